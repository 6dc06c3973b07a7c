/*
 * Turns a list of bill items into numbered rows of five text fields and passes row clicks to an
 * optional listener. Each holder is inflated from item_total_progress_detail_left and receives
 * whatever listener is set at that moment. Binding then fills the fields from the list entry at
 * the bound position.
 */
package com.fenvalix.projectmanager.progress.total.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProgressTotaDetailBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TotalProgressDetailLeftAdapter extends RecyclerView.Adapter<TotalProgressDetailLeftAdapter.ProjectMsgItemVH> {
    private LayoutInflater mInflater;
    private List<ProgressTotaDetailBean.DataBean.TotalProgressBillBean> mDatas;
    private ProjectMsgItemVH.MyItemClickListener mItemClickListener;
    private Context mContext;

    public TotalProgressDetailLeftAdapter(List<ProgressTotaDetailBean.DataBean.TotalProgressBillBean> datas, Context context, RecyclerView rv) {
        // The list is kept by reference, not copied, so the item count and bound rows follow the
        // caller's list as it stands when RecyclerView next asks.
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ProjectMsgItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_total_progress_detail_left, parent, false);
        // The listener is captured when the holder is built, so setOnItemClickListener must run
        // before rows are created; holders made earlier keep the old, possibly null, listener.
        ProjectMsgItemVH holder = new ProjectMsgItemVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProjectMsgItemVH holder, int position) {
        // The first column is a 1-based row number: position 0 shows "1" and position 4 shows "5".
        // Appending "" makes it a String, because setText with a bare int would be read as a
        // string resource id.
        holder.tv_text1.setText((position + 1) + "");
        holder.tv_text2.setText(mDatas.get(position).getBillName());
        holder.tv_text3.setText(mDatas.get(position).getUnit());
        holder.tv_text4.setText(mDatas.get(position).getUnitPrice() + "");
        holder.tv_text5.setText(mDatas.get(position).getQuantities() + "");
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(ProjectMsgItemVH.MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public static class ProjectMsgItemVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_text1, tv_text2, tv_text3, tv_text4, tv_text5;

        public ProjectMsgItemVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // The autolayout library adjusts the inflated row's dimensions here, and requestLayout
            // then asks for a layout pass that uses them.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            this.tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            this.tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            this.tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            this.tv_text4 = (TextView) itemView.findViewById(R.id.tv_text4);
            this.tv_text5 = (TextView) itemView.findViewById(R.id.tv_text5);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // A click anywhere on the row reports the holder's position; with no listener the
                // click is simply ignored.
                mListener.onItemClick(v, this.getPosition());
            }
        }

        //define interface
        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
