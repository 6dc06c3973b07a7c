/*
 * Shows car entries from WorkStateDataListBean, one row each with a display name, a fleet and a
 * sum price. The constructor stores the list and the Context. onCreateViewHolder inflates the car
 * row layout and builds a WorkStateOtherCarVH carrying the listener current at that moment.
 * onBindViewHolder then fills the three text views for a position. Clicks go from the row to its
 * holder, which forwards them with the position only when a listener was present at construction.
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

public class WorkStateOtherCarAdapter extends RecyclerView.Adapter<WorkStateOtherCarAdapter.WorkStateOtherCarVH> {
    /**
     * Held by reference, not copied; a null list gives zero rows through getItemCount.
     */
    private List<WorkStateDataListBean.DataBeanXXXXXX.CarListBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Copied into each holder as it is created, so setOnItemClickListener must be called before
     * rows are built for every row to report clicks.
     */
    private WorkStateOtherCarVH.MyItemClickListener mItemClickListener;

    public WorkStateOtherCarAdapter(List<WorkStateDataListBean.DataBeanXXXXXX.CarListBean.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkStateOtherCarVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.item_work_state_other_car, parent, false);
        WorkStateOtherCarVH holder = new WorkStateOtherCarVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkStateOtherCarVH holder, int position) {
        // Only a null model leaves the name on its own; any other value, including "", is appended
        // after an underscore, so name "Truck" with model "" shows "Truck_".
        if (mDatas.get(position).getMaterialModel() == null) {
            holder.name.setText(mDatas.get(position).getName());
        }else {
            holder.name.setText(mDatas.get(position).getName() + "_" + mDatas.get(position).getMaterialModel());
        }

        // Fleet and sum price are written to their views as returned by the bean, with no
        // formatting.
        holder.carTeam.setText(mDatas.get(position).getFleet());
        holder.moneyTotal.setText(mDatas.get(position).getSumPrice());

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(WorkStateOtherCarVH.MyItemClickListener listener){
        mItemClickListener = listener;
    }

    public static class WorkStateOtherCarVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView name, carTeam, moneyTotal;
        private MyItemClickListener mListener;

        /**
         * Sizes the row through AutoUtils and requests a layout pass, then makes this holder the
         * row's click handler before finding the three text views.
         */
        public WorkStateOtherCarVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            name = itemView.findViewById(R.id.tv_other_bill_name);
            carTeam = itemView.findViewById(R.id.tv_car_team);
            moneyTotal = itemView.findViewById(R.id.tv_money_total);


        }

        @Override
        public void onClick(View v) {
            // When no listener was passed in, a click does nothing.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);

        }
    }
}
