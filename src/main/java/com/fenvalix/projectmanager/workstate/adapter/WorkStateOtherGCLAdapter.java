/*
 * Shows one row per engineering-quantity entry, with its name, planned total, actual total, unit
 * and sum price. Each value is copied unchanged from the bean into its own text view. The
 * constructor stores the list and the Context. onCreateViewHolder inflates the row and builds a
 * WorkStateOtherGCLVH with the listener current at that moment, and onBindViewHolder fills it for
 * a position. The holder forwards row clicks with its position when it was given a listener.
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

/**
 * Describe : 工程量
 */
public class WorkStateOtherGCLAdapter extends RecyclerView.Adapter<WorkStateOtherGCLAdapter.WorkStateOtherGCLVH> {
    /**
     * Kept by reference; a null list yields zero rows instead of an exception in getItemCount.
     */
    private List<WorkStateDataListBean.DataBeanXXXXXX.EngineerListBean.DataBeanX> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Handed to each holder at creation, so a listener set later reaches only holders built
     * afterwards.
     */
    private WorkStateOtherGCLVH.MyItemClickListener mItemClickListener;

    public WorkStateOtherGCLAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.EngineerListBean.DataBeanX> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkStateOtherGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.item_work_state_other_gcl, parent, false);
        WorkStateOtherGCLVH holder = new WorkStateOtherGCLVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkStateOtherGCLVH holder, int position) {
        // The name is shown as is, with no material model joined to it.
        holder.billName.setText(mDatas.get(position).getName());
        // Planned and actual totals are shown side by side; no difference or ratio is computed
        // here.
        holder.planTotal.setText(mDatas.get(position).getSumPlanTotal());
        holder.actualTotal.setText(mDatas.get(position).getSumTotal());
        holder.unit.setText(mDatas.get(position).getUnit());
        holder.moneyTotal.setText(mDatas.get(position).getSumPrice());

    }

    @Override
    public int getItemCount() {
        // Zero rows while the list is null.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(WorkStateOtherGCLVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }


    public static class WorkStateOtherGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView billName, unit, planTotal, actualTotal, moneyTotal;
        private MyItemClickListener mListener;

        /**
         * Sizes the row through AutoUtils and requests layout first, then registers the click
         * handler and finds the five views; the name view has the id tv_other_bill_amount in this
         * layout.
         */
        public WorkStateOtherGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            billName = itemView.findViewById(R.id.tv_other_bill_amount);
            unit = itemView.findViewById(R.id.tv_unit);
            planTotal = itemView.findViewById(R.id.tv_plan_total);
            actualTotal = itemView.findViewById(R.id.tv_actual_total);
            moneyTotal = itemView.findViewById(R.id.tv_money_total);

        }

        @Override
        public void onClick(View v) {
            // A holder built before any listener was set ignores clicks.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);

        }
    }
}
