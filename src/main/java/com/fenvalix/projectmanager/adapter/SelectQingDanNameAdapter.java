/*
 * Shows a list of bill items in a RecyclerView, one row per item with its name, code, unit and
 * work content. Rows are inflated in onCreateViewHolder and filled from the list in
 * onBindViewHolder. Taps go from the holder to the listener given through setOnItemClickListener,
 * along with the tapped position. Each holder receives the listener when it is created, so it must
 * be set before rows are first laid out; holders made earlier keep whatever listener was current
 * then, possibly null.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectQingDanNameAdapter extends RecyclerView.Adapter<SelectQingDanNameAdapter.SelectQingDanNameVH> {
    /**
     * The backing list is held by reference, not copied. Changes the caller makes to it appear
     * only after the caller notifies the adapter.
     */
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> mDatas;
    private Context mContext;
    private SelectQingDanNameVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public SelectQingDanNameAdapter(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public SelectQingDanNameVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_qingdan_name, parent, false);
        SelectQingDanNameVH holder = new SelectQingDanNameVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectQingDanNameVH holder, final int position) {

        // Each of the four text views reads one getter of the item at this position. Nothing is
        // cached between binds.
        holder.qingdanNameTv.setText(mDatas.get(position).getName());
        holder.qingdanCodeTv.setText(mDatas.get(position).getCode());
        holder.qingdanDanweiv.setText(mDatas.get(position).getUnit());
        holder.qingdanContentTv.setText(mDatas.get(position).getWorkContent());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }


    public void setOnItemClickListener(SelectQingDanNameVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class SelectQingDanNameVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView qingdanNameTv;
        private TextView qingdanCodeTv;
        private TextView qingdanDanweiv;
        private TextView qingdanContentTv;

        public SelectQingDanNameVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole row view is the click target and is routed to onClick below.
            itemView.setOnClickListener(this);
            qingdanNameTv = (TextView) itemView.findViewById(R.id.tv_qingdan_name);
            qingdanCodeTv = (TextView) itemView.findViewById(R.id.tv_qingdan_code_show);
            qingdanDanweiv = (TextView) itemView.findViewById(R.id.tv_qingdan_danwei_show);
            qingdanContentTv = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void onClick(View v) {
            // With no listener, taps are ignored.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {

            void onItemClick(View view, int postion);
        }
    }
}
