/*
 * Shows labour entries as RecyclerView rows, each with a name, a time total, a work-day total and
 * a money total. onCreateViewHolder inflates the row layout and builds a holder that keeps
 * whatever click listener the adapter holds at that moment. onBindViewHolder fills the four text
 * views from the bean at that position. A tap on a row goes from the holder's onClick to that
 * listener along with the row position. The adapter keeps the caller's list itself rather than a
 * copy, so later edits to that list appear only after a RecyclerView notify call.
 */
package com.fenvalix.projectmanager.workstate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkStateDataListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WorkStateOtherWorkerAdapter extends RecyclerView.Adapter<WorkStateOtherWorkerAdapter.WorkStateOtherWorkerVH> {
    private List<WorkStateDataListBean.DataBeanXXXXXX.LaborListBean.DataBeanXX> mDatas;//数据源
    private LayoutInflater mInflater;
    /**
     * Each holder copies this value when it is built and never reads it again, so a listener set
     * after rows exist reaches only holders created later.
     */
    private WorkStateOtherWorkerVH.MyItemClickListener mItemClickListener;
    private Context mContext;

    public WorkStateOtherWorkerAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.LaborListBean.DataBeanXX> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkStateOtherWorkerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_work_state_other_worker, parent, false);
        // The listener is passed in now, and RecyclerView reuses holders, so recycled rows keep
        // the listener they were built with.
        WorkStateOtherWorkerVH holder = new WorkStateOtherWorkerVH(view, this.mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateOtherWorkerVH holder, int position) {
        // Picks the row title: with no material model the name shows alone; with lotSign 1 only
        // the model shows; otherwise both are joined by an underscore, so name "Pump" and model
        // "X2" with lotSign 0 give "Pump_X2".
        if (mDatas.get(position).getMaterialModel() == null) {
            holder.name.setText(mDatas.get(position).getName());
        } else if (mDatas.get(position).getLotSign() == 1) {
            holder.name.setText(mDatas.get(position).getMaterialModel());

        } else {
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }
        holder.timeTotal.setText(mDatas.get(position).getSumTimes());
        holder.workDayTotal.setText(mDatas.get(position).getSumTotal());
        holder.moneyTotal.setText(mDatas.get(position).getSumPrice());


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException, so the adapter can be
        // attached before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Must be called before the first rows are created, for the reason given on the field.
     */
    public void setOnItemClickListener(WorkStateOtherWorkerVH.MyItemClickListener myItemClickListener) {
        mItemClickListener = myItemClickListener;

    }

    public static class WorkStateOtherWorkerVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, timeTotal, workDayTotal, moneyTotal;

        private MyItemClickListener mListener;

        public WorkStateOtherWorkerVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Rescales the inflated row through AutoUtils before the views are looked up, and
            // requestLayout asks for a new layout pass so the adjusted sizes take effect.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);//为整个条目设置点击事件
            name = (TextView) itemView.findViewById(R.id.tv_name);
            timeTotal = (TextView) itemView.findViewById(R.id.tv_time_total);
            workDayTotal = (TextView) itemView.findViewById(R.id.tv_work_day);
            moneyTotal = (TextView) itemView.findViewById(R.id.tv_money);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener had been set at the time this holder was built.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }
}
