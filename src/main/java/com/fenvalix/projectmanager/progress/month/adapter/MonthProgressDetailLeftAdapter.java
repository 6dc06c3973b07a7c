/*
 * Shows one row per monthly progress bill item in a RecyclerView. onBindViewHolder writes into
 * seven text views a 1-based row number, a status label and colour chosen from the item's state,
 * and the bill's name, quantities, completion rate and actual end date. Clicks go through the
 * holder to a listener that the holder captures when it is created. So setOnItemClickListener has
 * to be called before the list creates its holders.
 */
package com.fenvalix.projectmanager.progress.month.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProgressMonthDetailBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MonthProgressDetailLeftAdapter extends RecyclerView.Adapter<MonthProgressDetailLeftAdapter.ProjectMsgItemVH> {

    /**
     * Rows are read from this list as given; getItemCount and each bind use it directly, so
     * changes to it only show after the adapter is notified.
     */
    private List<ProgressMonthDetailBean.DataBean.MonthProgressBillBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Handed to each holder in onCreateViewHolder; holders made earlier keep whatever listener was
     * set at that time, possibly none.
     */
    private ProjectMsgItemVH.MyItemClickListener mItemClickListener; // 声明自定义的接口


    public MonthProgressDetailLeftAdapter(List<ProgressMonthDetailBean.DataBean.MonthProgressBillBean> datas, Context context, RecyclerView rv) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Caches the seven text views of one row and forwards clicks on the whole row to its listener.
     */
    public static class ProjectMsgItemVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_text1, tv_text2, tv_text3, tv_text4, tv_text5, tv_text6, tv_text7;
        private MonthProgressDetailLeftAdapter.ProjectMsgItemVH.MyItemClickListener mListener;

        public ProjectMsgItemVH(View itemView, MonthProgressDetailLeftAdapter.ProjectMsgItemVH.MyItemClickListener listener) {
            super(itemView);
            // Scales the row's sizes through AutoUtils before the child views are looked up, then
            // asks for a new layout pass.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            tv_text4 = (TextView) itemView.findViewById(R.id.tv_text4);
            tv_text5 = (TextView) itemView.findViewById(R.id.tv_text5);
            tv_text6 = (TextView) itemView.findViewById(R.id.tv_text6);
            tv_text7 = (TextView) itemView.findViewById(R.id.tv_text7);

        }

        @Override
        public void onClick(View v) {
            // Without a listener the click is ignored; otherwise the listener gets the row view
            // and the holder's position.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }

    }

    @Override
    public MonthProgressDetailLeftAdapter.ProjectMsgItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_month_progress_detail_left, parent, false);
        MonthProgressDetailLeftAdapter.ProjectMsgItemVH holder = new MonthProgressDetailLeftAdapter.ProjectMsgItemVH(view, mItemClickListener);
        return holder;

    }

    @Override
    public void onBindViewHolder(MonthProgressDetailLeftAdapter.ProjectMsgItemVH holder, final int position) {
                // The row number is 1-based: position 0 shows "1" and position 4 shows "5".
                holder.tv_text1.setText((position + 1) + "");
                // States 0, 1 and 2 mean done, not started and in progress. Each of these sets the
                // label and gives the completion rate in tv_text6 the same colour. For any other
                // state neither text nor colour is set here, so a reused holder keeps what it last
                // showed.
                if (mDatas.get(position).getState() == 0) {//完成
                    holder.tv_text2.setText("已完成");
                    holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_129772));
                    holder.tv_text6.setTextColor(mContext.getResources().getColor(R.color.color_129772));
                } else if (mDatas.get(position).getState() == 1) {//未开始
                    holder.tv_text2.setText("未开始");
                    holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_cb3d3d));
                    holder.tv_text6.setTextColor(mContext.getResources().getColor(R.color.color_cb3d3d));
                } else if (mDatas.get(position).getState() == 2) {//进行中
                    holder.tv_text2.setText("进行中");
                    holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.handle_now));
                    holder.tv_text6.setTextColor(mContext.getResources().getColor(R.color.handle_now));
                }
                holder.tv_text3.setText((mDatas.get(position).getBillName()));
                // Numbers are turned into text by concatenating them with an empty string.
                holder.tv_text4.setText(mDatas.get(position).getQuantities() + "");
                holder.tv_text5.setText(mDatas.get(position).getCompletquanty() + "");
                // A rate of 75 is shown as "75%".
                holder.tv_text6.setText(mDatas.get(position).getCompletionRate() + "%");
                holder.tv_text7.setText(mDatas.get(position).getActualEndDate());

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(MonthProgressDetailLeftAdapter.ProjectMsgItemVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
