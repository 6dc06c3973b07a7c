/*
 * Shows work-quantity bill rows from a list the adapter holds by reference. The owner changes the
 * rows by editing that list and notifying the adapter. Each row shows the bill name, planned
 * total, actual total, unit and summed price, copied straight from the bean with no formatting.
 * The click listener is stored in the adapter and given to each holder when the holder is created.
 */
package com.fenvalix.projectmanager.workstate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AmountAllDatasBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GCLMoreAdapter extends RecyclerView.Adapter<GCLMoreAdapter.GCLMoreVH> {
    private List<AmountAllDatasBean.DataBeanX.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private GCLMoreVH.MyItemClickListener mItemClickListener;

    public GCLMoreAdapter(List<AmountAllDatasBean.DataBeanX.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public GCLMoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        GCLMoreVH holder;

        view = mInflater.inflate(R.layout.item_work_state_other_gcl, parent, false);
        // The listener is captured at this point. A listener set through setOnItemClickListener
        // after a holder exists is not seen by that holder.
        holder = new GCLMoreVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(GCLMoreVH holder, int position) {
        // The fields are assigned straight across, so each bean getter must return text that
        // setText accepts.
        holder.billName.setText(mDatas.get(position).getName());
        holder.planTotal.setText(mDatas.get(position).getSumPlanTotal());
        holder.actualTotal.setText(mDatas.get(position).getSumTotal());
        holder.unit.setText(mDatas.get(position).getUnit());
        holder.moneyTotal.setText(mDatas.get(position).getSumPrice());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(GCLMoreVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class GCLMoreVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView billName;
        private TextView unit;
        private TextView planTotal;
        private TextView actualTotal;
        private TextView moneyTotal;

        public GCLMoreVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Rescales the row's sizes through the autolayout library, then requests layout so the
            // new sizes apply.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            mListener = listener;

            itemView.setOnClickListener(this);
            // The bill name goes into tv_other_bill_amount, which is the only view here whose id
            // does not match its field name.
            billName = (TextView) itemView.findViewById(R.id.tv_other_bill_amount);
            unit = (TextView) itemView.findViewById(R.id.tv_unit);
            planTotal = (TextView) itemView.findViewById(R.id.tv_plan_total);
            actualTotal = (TextView) itemView.findViewById(R.id.tv_actual_total);
            moneyTotal = (TextView) itemView.findViewById(R.id.tv_money_total);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the clicked view and its position on to the listener, and does nothing
                // when no listener was set.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
