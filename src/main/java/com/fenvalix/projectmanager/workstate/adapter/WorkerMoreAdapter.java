/*
 * Shows worker records from WorkerAllDatasBean as RecyclerView rows, each with a name, a time
 * total, a work-day total and a money total. The row layout and the title rule are the same as in
 * WorkStateOtherWorkerAdapter, but the bean type differs and the price is turned into a string
 * before display. Holders are built in onCreateViewHolder and filled in onBindViewHolder. Each
 * holder keeps the click listener that was set when it was created and reports taps with the row
 * position.
 */
package com.fenvalix.projectmanager.workstate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkerAllDatasBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WorkerMoreAdapter extends RecyclerView.Adapter<WorkerMoreAdapter.WorkerMoreVH> {
    private List<WorkerAllDatasBean.DataBeanX.DataBean> mDatas;//数据源
    private LayoutInflater mInflater;
    /**
     * Read only when a holder is created, so setOnItemClickListener has to run before the first
     * rows are inflated.
     */
    private WorkerMoreVH.MyItemClickListener mItemClickListener;
    private Context mContext;

    public WorkerMoreAdapter(List<WorkerAllDatasBean.DataBeanX.DataBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkerMoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout as the other-worker list, so the tv_name, tv_time_total,
        // tv_work_day and tv_money ids must stay in that layout for both adapters.
        View view = mInflater.inflate(R.layout.item_work_state_other_worker, parent, false);
        WorkerMoreVH holder = new WorkerMoreVH(view, this.mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkerMoreVH holder, int position) {
        // With a null model the name shows alone; with lotSign 1 only the model shows; otherwise
        // "name_model" is shown, so "Ali" and "M5" give "Ali_M5".
        if (mDatas.get(position).getMaterialModel() == null) {
            holder.name.setText(mDatas.get(position).getName());
        } else if (mDatas.get(position).getLotSign() == 1) {
            holder.name.setText(mDatas.get(position).getMaterialModel());
        }else {
            holder.name.setText(mDatas.get(position).getName()+"_"+mDatas.get(position).getMaterialModel());
        }
        holder.timeTotal.setText(mDatas.get(position).getSumTimes());
        holder.workDayTotal.setText(mDatas.get(position).getSumTotal());
        // String.valueOf turns any price type into text, and a null object price is shown as the
        // word null rather than causing an error.
        holder.moneyTotal.setText(String.valueOf(mDatas.get(position).getSumPrice()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(WorkerMoreVH.MyItemClickListener myItemClickListener) {
        mItemClickListener = myItemClickListener;
    }

    public static class WorkerMoreVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, timeTotal, workDayTotal, moneyTotal;

        private MyItemClickListener mListener;

        public WorkerMoreVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Sizes are adjusted before the child views are looked up, and requestLayout then
            // applies the new measurements.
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
            // Does nothing unless a listener existed when this holder was made.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }
}
