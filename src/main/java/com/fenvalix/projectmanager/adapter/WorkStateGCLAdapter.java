/*
 * Binds a list of records to RecyclerView rows that show signed date, name, unit and total, and
 * styles a sign button by whether the record has a signed-out date. The click listener from
 * setOnItemClickListener is handed to each view holder when the holder is created, so it must be
 * set before rows are created for them to report clicks. The holder passes the clicked view and
 * its position to that listener. On every bind the sign button is hidden after its colour and
 * enabled state have been set.
 */
package com.fenvalix.projectmanager.adapter;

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
 * 工作状态-工程量清单
 */

public class WorkStateGCLAdapter extends RecyclerView.Adapter<WorkStateGCLAdapter.WorkStateGCLVH> {
    private List<WorkStateDataListBean.DataBeanXXXXXX.EngineerListBean.DataBeanX> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read only in onCreateViewHolder, so holders created before setOnItemClickListener keep the
     * listener that was set then, possibly null.
     */
    private WorkStateGCLAdapter.WorkStateGCLVH.MyItemClickListener mItemClickListener;
    private int principalId;

    public WorkStateGCLAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.EngineerListBean.DataBeanX> datas, Context context, int principalId) {
        this.mDatas = datas;
        this.mContext = context;
        this.principalId = principalId;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = mInflater.inflate(R.layout.item_work_state_gcl, parent, false);
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {
        holder.time.setText(mDatas.get(position).getSignedDate());
        holder.billName.setText(mDatas.get(position).getName());
        holder.unit.setText(mDatas.get(position).getUnit());
        holder.planNumber.setText(mDatas.get(position).getSumTotal());
        // A non-null signed-out date turns the button grey and disables it; otherwise it is blue
        // and enabled. Both branches set all three properties because a recycled holder keeps the
        // previous row's styling.
        if (mDatas.get(position).getSignedOutDate() != null) {
            holder.sign.setBackgroundColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            holder.sign.setTextColor(mContext.getResources().getColor(R.color.color_b2b2b2));
            holder.sign.setEnabled(false);
        } else {
            holder.sign.setBackgroundColor(mContext.getResources().getColor(R.color.color_48a0ec));
            holder.sign.setTextColor(mContext.getResources().getColor(R.color.color_f));
            holder.sign.setEnabled(true);
        }

        // This runs after the styling above, so the sign button ends up hidden on every row
        // whatever its signed-out state.
        holder.sign.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView time, billName, unit, planNumber, money, sign;
        private WorkStateGCLVH.MyItemClickListener mListener;

        public WorkStateGCLVH(View itemView, WorkStateGCLAdapter.WorkStateGCLVH.MyItemClickListener listener) {
            super(itemView);
            // AutoUtils scales the inflated row for the screen, and requestLayout asks for a new
            // layout pass.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            billName = (TextView) itemView.findViewById(R.id.tv_bill_amount);
            unit = (TextView) itemView.findViewById(R.id.tv_unit);
            planNumber = (TextView) itemView.findViewById(R.id.tv_plan_number);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            sign = (TextView) itemView.findViewById(R.id.tv_sign);
            // Both the whole row and the sign button call onClick, so a listener tells them apart
            // by the view it receives.
            sign.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition is read at click time, so it reflects the row's current place; with
                // no listener the click is ignored.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
