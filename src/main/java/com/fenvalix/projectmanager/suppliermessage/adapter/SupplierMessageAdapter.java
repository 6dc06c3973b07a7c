/*
 * Renders a list of supplier entries into rows of the item_project_msg layout, one row per list
 * element, showing the name, the opening debt and the legal person. onCreateViewHolder builds each
 * SupplierMessageVH with whatever click listener is stored at that moment, and the holder reports
 * clicks back with its adapter position. Because the listener is copied into holders when they are
 * created, setOnItemClickListener has to run before the RecyclerView creates rows; holders made
 * earlier keep the older listener. The data list is held by reference, so changes to it show up on
 * the next bind.
 */
package com.fenvalix.projectmanager.suppliermessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 描述:供应商信息
 */
public class SupplierMessageAdapter extends RecyclerView.Adapter<SupplierMessageAdapter.SupplierMessageVH> {

    private List<SuppilerMessageListBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;


    public SupplierMessageAdapter(List<SuppilerMessageListBean.BodyBean.ListBean> datas, Context context, RecyclerView rv) {
        this.mDatas = datas;
        this.mContext = context;
        // The inflater is built once from the constructor's context and reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    private SupplierMessageVH.MyItemClickListener mItemClickListener;

    @Override
    public SupplierMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_msg, parent, false);
        SupplierMessageVH holder = new SupplierMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(SupplierMessageVH holder, final int position) {

        holder.memberName.setText(mDatas.get(position).getName());
        // A null opening debt shows as 0.00; any other value is concatenated as it is, so a debt
        // whose text is 1500.5 shows 期初欠款：1500.5 with no padding to two decimals.
        if (mDatas.get(position).getBeginDebt() == null) {
            holder.gongzhong.setText("期初欠款：0.00");
        } else {
            holder.gongzhong.setText("期初欠款：" + mDatas.get(position).getBeginDebt());
        }
        holder.shigongTeam.setText("法人：" + mDatas.get(position).getLegalPerson());
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when no list was supplied, so a null list renders an empty view rather
        // than failing in size().
        return mDatas != null & mDatas != null ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(SupplierMessageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class SupplierMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView memberName, gongzhongTv, shitongTeamTv, gongzhong, shigongTeam;
        private MyItemClickListener mListener;

        public SupplierMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            memberName = (TextView) itemView.findViewById(R.id.tv_project);
            // The views with ids tv_start_time_show and tv_end_time_show carry the opening-debt
            // and legal-person lines that onBindViewHolder fills.
            gongzhong = (TextView) itemView.findViewById(R.id.tv_start_time_show);
            shigongTeam = (TextView) itemView.findViewById(R.id.tv_end_time_show);


        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener had been set by the time this holder was
            // created.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }

}
