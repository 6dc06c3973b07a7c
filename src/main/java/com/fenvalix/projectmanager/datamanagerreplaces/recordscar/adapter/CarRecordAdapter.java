/*
 * Shows vehicle sign-in records in a RecyclerView with an extra header row at position 0. Data
 * rows are offset by one, so adapter position p binds statisticsDatas.get(p - 1) and the count is
 * the list size plus one. The header's bill column label depends on pricingCodeState. Clicks are
 * forwarded through a listener that each view holder captures when it is created. The caller's
 * list reference is kept, so its later changes appear once the adapter is notified.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.recordscar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CarRecordAdapter extends RecyclerView.Adapter<CarRecordAdapter.WorkStateGCLVH> {

    private Context mContext;
    private List<CarRecordRes.BodyBean.VehicleSignedsBean> statisticsDatas;
    private LayoutInflater mInflater;
    /**
     * Handed to holders only in onCreateViewHolder, so a listener set after holders exist is not
     * seen by those holders.
     */
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;
    /**
     * Must be set before the first bind, because the header row calls equals on it and a null
     * value throws NullPointerException.
     */
    private String pricingCodeState;


    public CarRecordAdapter(Context mContext, List<CarRecordRes.BodyBean.VehicleSignedsBean> statisticsDatas) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.statisticsDatas = statisticsDatas;
    }
    public void setPricingCodeState(String pricingCodeState) {
        this.pricingCodeState = pricingCodeState;
    }
    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_data_statistics_car, parent, false);
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {
        // Holders are recycled between header and data rows, so every bind resets visibility:
        // record layout shown, statistics block hidden.
        holder.llStatistics.setVisibility(View.GONE);
        holder.llRecord.setVisibility(View.VISIBLE);
        holder.time.setVisibility(View.VISIBLE);
        if (position == 0) {
            // first row is the header
            holder.tv_delete_data.setVisibility(View.GONE);
            holder.time.setText("时间");
            holder.name.setText("车辆");
            // "1" labels the column as bill items; any other value labels it as quota items.
            if (pricingCodeState.equals("1")){
                holder.billName.setText("清单项");
            }else {
                holder.billName.setText("定额项");
            }
            holder.person.setText("负责人");
        } else {

            // Shifted by one to skip the header: position 1 maps to index 0.
            CarRecordRes.BodyBean.VehicleSignedsBean bean = statisticsDatas.get(position - 1);
            // Only records with ftype "0" show the delete view; it is set back to GONE otherwise
            // so a recycled holder does not keep the old state.
            if (bean.getFtype().equals("0")){
                holder.tv_delete_data.setVisibility(View.VISIBLE);
            }else {
                holder.tv_delete_data.setVisibility(View.GONE);
            }
            holder.time.setText(bean.getSigneddate());
            holder.billName.setText(bean.getBillName());
            // With no vehicle number only the name is shown, with no name only the number, and
            // with both, for example name "Truck" and number "A12", the text is "Truck_A12".
            if ("".equals(CheckNullUtil.checkStringNull(bean.getVehiclenumber()))){
                holder.name.setText(bean.getVehiclename());
            }else if ("".equals(CheckNullUtil.checkStringNull(bean.getVehiclename()))){
                holder.name.setText(CheckNullUtil.checkStringNull(bean.getVehiclenumber()));
            }else {
                holder.name.setText(bean.getVehiclename() + "_" + CheckNullUtil.checkStringNull(bean.getVehiclenumber()));
            }
            holder.person.setText(bean.getCreateName());
        }
    }

    @Override
    public int getItemCount() {

        // True when the list is null or empty, despite its name; the count is then 0, so not even
        // the header appears. Three records give a count of 4.
        boolean dataSuccess = statisticsDatas == null || statisticsDatas.size()==0 ? true : false;
        if (!dataSuccess) {
            return statisticsDatas.size() + 1;
        }
        return 0;
    }

    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {


        /**
         * Receives the adapter position including the header, so the matching record index is
         * position - 1.
         */
        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }

        private MyItemClickListener mListener;
        private TextView time;
        private TextView billName;
        private TextView name;
        private TextView road;
        private TextView money;
        private TextView person;
        private LinearLayout llRecord;
        private LinearLayout llStatistics;
        private TextView tv_delete_data;

        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);

            // Scales the inflated views with the autolayout library before the children are looked
            // up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);

            time = (TextView) itemView.findViewById(R.id.tv_time);
            billName = (TextView) itemView.findViewById(R.id.tv_bill_name);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            road = (TextView) itemView.findViewById(R.id.tv_load);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            person = (TextView) itemView.findViewById(R.id.tv_person);

            llRecord = (LinearLayout) itemView.findViewById(R.id.ll1);
            llStatistics = (LinearLayout) itemView.findViewById(R.id.ll2);
            tv_delete_data = (TextView) itemView.findViewById(R.id.tv_delete_data);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The header row also reaches the listener, at position 0.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
