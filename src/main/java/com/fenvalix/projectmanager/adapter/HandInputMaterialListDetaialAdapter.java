/*
 * Shows a list of quoted materials in a RecyclerView, one row per entry of the supplied list,
 * using the item_project_msg row layout. onCreateViewHolder inflates a row and builds a holder
 * that receives the click listener stored at that moment. onBindViewHolder then fills in the name,
 * specification, supplier and market price for the row's position. Clicks on a row go from the
 * holder to MyItemClickListener with the row position, so setOnItemClickListener has to run before
 * the list creates its holders for the listener to reach them.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListDetailsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HandInputMaterialListDetaialAdapter extends RecyclerView.Adapter<HandInputMaterialListDetaialAdapter.HandInputMaterialListDetaialVH> {
    /**
     * Backing list, read directly by position; a null list makes the adapter report zero rows.
     */
    private List<HandInputMaterialListDetailsBean.BodyBean.QuoatMaterialsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private HandInputMaterialListDetaialVH.MyItemClickListener mItemClickListener;

    public HandInputMaterialListDetaialAdapter(List<HandInputMaterialListDetailsBean.BodyBean.QuoatMaterialsBean> datas, Context context, RecyclerView rv) {
        this.mDatas = datas;
        mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public HandInputMaterialListDetaialVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.item_project_msg, parent, false);
        // The holder keeps the listener it receives here, so a listener set later reaches only
        // holders created afterwards.
        HandInputMaterialListDetaialVH holder = new HandInputMaterialListDetaialVH(view, this.mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(HandInputMaterialListDetaialVH holder, int position) {
        holder.memberName.setText(mDatas.get(position).getName());
        // A null specification shows only the label rather than the text null; the supplier line
        // below follows the same rule.
        holder.gongzhong.setText(mDatas.get(position).getSpecifications() == null ? "规格型号：" : "规格型号：" + mDatas.get(position).getSpecifications());
        holder.shigongTeam.setText(mDatas.get(position).getSuppliers() == null ? "供货商：" : "供货商：" + mDatas.get(position).getSuppliers());
        holder.markPriceTv.setText("市场价:" + mDatas.get(position).getMarketPrice());
    }


    @Override
    public int getItemCount() {
        return mDatas != null && mDatas != null ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(HandInputMaterialListDetaialVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Looks up the row's text views once, after AutoUtils has scaled the inflated layout, and
     * forwards clicks on the whole row.
     */
    public static class HandInputMaterialListDetaialVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView memberName;
        private TextView gongzhong;
        private TextView shigongTeam;
        private TextView markPriceTv;
        private  TextView gongzhongTv;//规格型号
        private  TextView shitongTeamTv;//供货商
        private MyItemClickListener mListener;

        public HandInputMaterialListDetaialVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            memberName = itemView.findViewById(R.id.tv_project);
            gongzhong = itemView.findViewById(R.id.tv_start_time_show);
            shigongTeam = itemView.findViewById(R.id.tv_end_time_show);
            markPriceTv = itemView.findViewById(R.id.tv_price);
        }

        @Override
        public void onClick(View v) {
            if (this.mListener != null) {
                // A holder created without a listener ignores clicks.
                this.mListener.onItemClick(v, this.getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
