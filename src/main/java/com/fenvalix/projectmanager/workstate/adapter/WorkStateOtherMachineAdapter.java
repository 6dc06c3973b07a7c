/*
 * Shows machine entries from WorkStateDataListBean, one row each with a display name, time total,
 * quantity total and sum price. The constructor stores the list and the Context. RecyclerView
 * calls onCreateViewHolder to inflate the machine row and build a WorkStateOtherMachineVH with the
 * listener current at that moment, and calls onBindViewHolder to write the four texts for a
 * position. The holder forwards row clicks with its position when it has a listener.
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

public class WorkStateOtherMachineAdapter extends RecyclerView.Adapter<WorkStateOtherMachineAdapter.WorkStateOtherMachineVH> {
    /**
     * Stored by reference without copying; null is treated as an empty list by getItemCount.
     */
    private List<WorkStateDataListBean.DataBeanXXXXXX.MechanicListBean.DataBeanXXXX> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Read only in onCreateViewHolder, so setOnItemClickListener must run before rows are created
     * for all of them to report clicks.
     */
    private WorkStateOtherMachineVH.MyItemClickListener mItemClickListener;

    public WorkStateOtherMachineAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.MechanicListBean.DataBeanXXXX> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkStateOtherMachineVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.item_work_state_other_machine, parent, false);
        WorkStateOtherMachineVH holder = new WorkStateOtherMachineVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkStateOtherMachineVH holder, int position) {
        // The model is added after an underscore only when it is neither null nor "": name "Crane"
        // with model "Q25" shows "Crane_Q25", and with a null or empty model it shows "Crane".
        if(mDatas.get(position).getMaterialModel() == null){
            holder.name.setText(mDatas.get(position).getName());
        }else if(mDatas.get(position).getMaterialModel().equals("")){
            holder.name.setText(mDatas.get(position).getName());
        }else {
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }
        // Time, quantity and price totals are copied from the bean without computation or
        // formatting.
        holder.timeTotal.setText(mDatas.get(position).getSumTimes());
        holder.numberTotal.setText(mDatas.get(position).getSumTotal());
        holder.moneyTotal.setText(mDatas.get(position).getSumPrice());

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(WorkStateOtherMachineVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class WorkStateOtherMachineVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, timeTotal, numberTotal, moneyTotal;
        private MyItemClickListener mListener;

        /**
         * Sizes the row through AutoUtils and requests layout before the views are found; in this
         * layout the quantity view has the id tv_total_number.
         */
        public WorkStateOtherMachineVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.tv_other_bill_name);
            timeTotal = itemView.findViewById(R.id.tv_time_total);
            numberTotal = itemView.findViewById(R.id.tv_total_number);
            moneyTotal = itemView.findViewById(R.id.tv_money_total);


        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when the holder was built without a listener.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);

        }
    }
}
