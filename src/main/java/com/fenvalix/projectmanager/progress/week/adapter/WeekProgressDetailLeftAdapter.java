/*
 * Binds week progress bill rows into a RecyclerView, one row per WeekProgressBillBean. Each row
 * shows a 1-based row number, a state label, the bill name, quantities, completion rate and actual
 * end date. Rows are inflated from item_month_progress_detail_left and wrapped in
 * ProjectMsgItemVH, which looks up its seven TextViews once and passes row clicks to the listener
 * it was given. setOnItemClickListener must be called before rows are created, because the
 * listener is copied into each holder when the holder is built.
 */
package com.fenvalix.projectmanager.progress.week.adapter;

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

/**
 * 周进度详情列表适配器
 */

public class WeekProgressDetailLeftAdapter extends RecyclerView.Adapter<WeekProgressDetailLeftAdapter.ProjectMsgItemVH> {

    private List<ProgressMonthDetailBean.DataBean.WeekProgressBillBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private ProjectMsgItemVH.MyItemClickListener mItemClickListener;

    /**
     * The list is kept by reference, so later changes to it show up once the adapter is notified.
     */
    public WeekProgressDetailLeftAdapter(List<ProgressMonthDetailBean.DataBean.WeekProgressBillBean> datas, Context context, RecyclerView rv) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ProjectMsgItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_month_progress_detail_left, parent, false);
        // The holder gets the listener that is set at this moment. A holder built before
        // setOnItemClickListener keeps a null listener and ignores clicks.
        ProjectMsgItemVH holder = new ProjectMsgItemVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProjectMsgItemVH holder, int position) {
        // Row numbers start at 1, so position 0 shows "1".
        holder.tv_text1.setText((position + 1) + "");
        // States 0, 1 and 2 each set the label text and a matching color. The same color goes on
        // the label and on the completion rate in tv_text6, so the two always match.
        if (mDatas.get(position).getState() == 0) {
            holder.tv_text2.setText("已完成");
            holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_129772));
            holder.tv_text6.setTextColor(mContext.getResources().getColor(R.color.color_129772));
        } else if (mDatas.get(position).getState() == 1) {
            holder.tv_text2.setText("未开始");
            holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.color_cb3d3d));
            holder.tv_text6.setTextColor(mContext.getResources().getColor(R.color.color_cb3d3d));
        } else if (mDatas.get(position).getState() == 2) {
            holder.tv_text2.setText("进行中");
            holder.tv_text2.setTextColor(mContext.getResources().getColor(R.color.handle_now));
            holder.tv_text6.setTextColor(mContext.getResources().getColor(R.color.handle_now));
        }

        holder.tv_text3.setText(mDatas.get(position).getBillName());
        holder.tv_text4.setText(mDatas.get(position).getQuantities() + "");
        holder.tv_text5.setText(mDatas.get(position).getCompletquanty() + "");
        // A percent sign is added to the completion rate, so 75 is shown as "75%".
        holder.tv_text6.setText(mDatas.get(position).getCompletionRate() + "%");
        holder.tv_text7.setText(mDatas.get(position).getActualEndDate());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(ProjectMsgItemVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class ProjectMsgItemVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_text5;
        private TextView tv_text6;
        private TextView tv_text7;


        public ProjectMsgItemVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated row with AutoUtils, then asks for layout again so the new sizes
            // take effect.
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
        public void onClick(View view) {
            // Clicks do nothing when no listener was set. Otherwise the listener gets the clicked
            // view and the holder's position at the time of the click.
            if (mListener != null) mListener.onItemClick(view, getPosition());
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
