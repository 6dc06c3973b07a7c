/*
 * Lists schedule messages, one row each, with the sign date, planned quantity and completed
 * quantity. The completed quantity is drawn in color_ff6 when the bean's over-quantity flag is 1
 * and in color_313131 otherwise. Rows that carry warning messages fill a nested RecyclerView
 * through ProgressReasonAdapter. Clicks on a row go to the listener given at holder creation, with
 * the view and position.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProjectScheduleListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WorkAmountRemarkAdapter extends RecyclerView.Adapter<WorkAmountRemarkAdapter.WorkAmountRemarkVH>{
    private List<ProjectScheduleListBean.ProjectScheduleBean.ScheduleMsgListBean> mDatas;
    private LayoutInflater mInflater;

    /**
     * Holds the row's views, including the nested list for warning reasons, and forwards item
     * clicks to its listener only when one was given.
     */
    public static class WorkAmountRemarkVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView dateTv;
        private TextView planQuantityTv;
        private TextView completQuantityTv;
        private TextView remarkTv;
        private MyItemClickListener mListener;
        private RecyclerView mRecycleView;

        public WorkAmountRemarkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            dateTv = (TextView) itemView.findViewById(R.id.tv_date);
            remarkTv = (TextView) itemView.findViewById(R.id.tv_remark);
            planQuantityTv = (TextView) itemView.findViewById(R.id.tv_planQuantity);
            completQuantityTv = (TextView) itemView.findViewById(R.id.tv_completQuantity);
            mRecycleView = (RecyclerView) itemView.findViewById(R.id.progress_recycleview);

        }
        @Override
        public void onClick(View v) {
            if (mListener!=null){
                mListener.onItemClick(v,getPosition());
            }
        }

        public static interface MyItemClickListener{
            public void onItemClick(View view, int position);
        }

    }



    private Context mContext;
    /**
     * Passed to holders only when they are created, so it must be set before the list builds its
     * rows.
     */
    private WorkAmountRemarkAdapter.WorkAmountRemarkVH.MyItemClickListener mItemClickListener;

    public WorkAmountRemarkAdapter(List<ProjectScheduleListBean.ProjectScheduleBean.ScheduleMsgListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkAmountRemarkAdapter.WorkAmountRemarkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_work_amount_remark, parent, false);
        WorkAmountRemarkAdapter.WorkAmountRemarkVH holder = new WorkAmountRemarkAdapter.WorkAmountRemarkVH(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkAmountRemarkAdapter.WorkAmountRemarkVH holder, int position) {
        holder.dateTv.setText(mDatas.get(position).getSignDate());
        holder.planQuantityTv.setText(String.valueOf(mDatas.get(position).getPlanQuantity()));
        holder.completQuantityTv.setText(String.valueOf(mDatas.get(position).getCompletQuantity()));


        // Both branches set a color because a recycled holder would otherwise keep the color of
        // the row it showed before; any flag value other than 1 gives the default color.
        if (mDatas.get(position).getOverQuantity()==1){
            holder.completQuantityTv.setTextColor(mContext.getResources().getColor(R.color.color_ff6));
        }else {
            holder.completQuantityTv.setTextColor(mContext.getResources().getColor(R.color.color_313131));
        }


        // A null or empty warning list takes the else branch, which detaches the nested adapter so
        // a recycled row does not show the previous row's reasons.
        if(mDatas.get(position).getWarnMsgList()!=null&&mDatas.get(position).getWarnMsgList().size()!=0){

            ProgressReasonAdapter adapter = new ProgressReasonAdapter(mDatas.get(position).getWarnMsgList(),mContext);
            // A fresh adapter and layout manager are made on every bind. Vertical scrolling is
            // turned off so the nested list does not scroll by itself inside the outer row.
            holder.mRecycleView.setLayoutManager(new LinearLayoutManager(mContext){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            holder.mRecycleView.setAdapter(adapter);
        }else {
            holder.mRecycleView.setAdapter(null);
        }



    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas!= null && mDatas!= null ? mDatas.size():0;
    }



    public void setOnItemClickListener(WorkAmountRemarkAdapter.WorkAmountRemarkVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }
}
