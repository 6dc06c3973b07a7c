/*
 * Lists vehicle rows in a RecyclerView, with a header row at position 0 followed by one row per
 * vehicle item from either a record list (type 0) or a statistics list (type 1). setRecordDatas
 * and setStatisticsDatas store their list, set the shared type field and trigger a full redraw.
 * getItemCount and onBindViewHolder both read that field to choose a list. The row layout holds
 * two alternative sections: ll1 for record columns and ll2 for statistics columns. Each bind shows
 * one and hides the other, then writes header labels and finally item values on data rows.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DataRecordBean;
import com.fenvalix.projectmanager.model.bean.DataStatisticsBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DataStatisticsCarAdapter extends RecyclerView.Adapter<DataStatisticsCarAdapter.WorkStateGCLVH> {

    /**
     * Last mode set by the constructor or a setter. Binding tests for 1 and counting tests for 0,
     * so only these two values keep both in step.
     */
    private int type;
    /**
     * Read with equals in record mode only, to choose the bill-item or quota-item header label; it
     * must be set before a record-mode bind.
     */
    private String pricingCodeState;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<DataStatisticsBean.BodyBean.CarBean> statisticsDatas;
    private List<DataRecordBean.BodyBean.CarBean> recordDatas;
    /**
     * Copied into each holder when it is created, so it must be registered before the list first
     * lays out rows to reach every holder.
     */
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;

    public DataStatisticsCarAdapter(Context context,int type){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    public void setPricingCodeState(String pricingCodeState) {
        this.pricingCodeState = pricingCodeState;
    }

    /**
     * Stores the caller's list object itself and switches to statistics mode.
     */
    public void setStatisticsDatas(List<DataStatisticsBean.BodyBean.CarBean> datas){
        this.statisticsDatas = datas;
        this.type = 1;
        notifyDataSetChanged();
    }

    public void setRecordDatas(List<DataRecordBean.BodyBean.CarBean> datas){
        this.recordDatas = datas;
        this.type = 0;
        notifyDataSetChanged();
    }

    /**
     * Clears both lists in place, which affects the caller's lists as well, leaving only the
     * header row.
     */
    public void clearData(){
        if (statisticsDatas != null){
            statisticsDatas.clear();
        }
        if (recordDatas != null){
            recordDatas.clear();
        }
        notifyDataSetChanged();
    }

    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves the header and all data rows, with viewType unused.
        View view = mInflater.inflate(R.layout.item_data_statistics_car, parent, false);
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    /**
     * The section swap and the time column's visibility are reset on every bind because a recycled
     * holder may have last shown the other mode.
     */
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {
        if (type == 1){
            holder.llStatistics.setVisibility(View.VISIBLE);
            holder.llRecord.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.name.setText("车牌号");
            // The pay-type icon and text are made visible here but never hidden in record mode;
            // they are only used inside the statistics section.
            holder.iv_pay_type.setVisibility(View.VISIBLE);
            holder.tv_pay_type.setVisibility(View.VISIBLE);
            holder.tv_pay_type.setText("车队计价");
            holder.money.setText("运输费用");
            holder.road.setText("运输次数");
        } else {
            holder.llStatistics.setVisibility(View.GONE);
            holder.llRecord.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText("时间");
            holder.name.setText("车辆");
            if (pricingCodeState.equals("1")){
                holder.billName.setText("清单项");
            } else {
                holder.billName.setText("定额项");
            }
            holder.person.setText("负责人");
        }
        // Row 0 keeps the header labels and data rows map to list index position - 1.
        if (position == 0){
            holder.tv_delete_data.setVisibility(View.GONE);
        } else {
            if (type == 0){
                DataRecordBean.BodyBean.CarBean bean = recordDatas.get(position-1);
                // The delete marker appears only on record rows whose ftype equals "0".
                if (bean.getFtype().equals("0")){
                    holder.tv_delete_data.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_delete_data.setVisibility(View.GONE);
                }
                holder.time.setText(bean.getSigneddate());
                holder.billName.setText(bean.getBillName());
                // Builds the vehicle label from name and plate number, each passed through
                // CheckNullUtil.checkStringNull. If the number is empty, only the name is shown,
                // and if the name is empty, only the number is shown. Otherwise both are joined
                // with an underscore, so name "A" and number "B1" give "A_B1".
                if ("".equals(CheckNullUtil.checkStringNull(bean.getVehiclenumber()))){
                    holder.name.setText(bean.getVehiclename());
                } else if ("".equals(CheckNullUtil.checkStringNull(bean.getVehiclename()))){
                    holder.name.setText(CheckNullUtil.checkStringNull(bean.getVehiclenumber()));
                } else {
                    holder.name.setText(bean.getVehiclename() + "_" + CheckNullUtil.checkStringNull(bean.getVehiclenumber()));
                }
                holder.person.setText(bean.getCreateName());
            } else {
                DataStatisticsBean.BodyBean.CarBean bean = statisticsDatas.get(position-1);
                // Statistics rows never show the delete marker. The vehicle label joins name and
                // number with a space, without the empty checks used for record rows.
                holder.tv_delete_data.setVisibility(View.GONE);
                holder.name.setText(CheckNullUtil.checkStringNull(bean.getVehiclename()) + " " + CheckNullUtil.checkStringNull(bean.getVehiclenumber()));
                holder.tv_pay_type.setText(bean.getFleetName());
                // Transport count is converted to text by string concatenation before display.
                holder.road.setText(bean.getTransportTimes()+"");
                holder.money.setText(bean.getTransportprice());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus the active list's size, so a null list yields just the header.
        if (type == 0){
            return recordDatas==null?1:recordDatas.size()+1;
        } else {
            return statisticsDatas==null?1:statisticsDatas.size()+1;
        }
    }

    /**
     * Affects only holders created after this call.
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView time;
        private TextView billName;
        private TextView name;
        private TextView road;
        private TextView money;
        private TextView person;
        private TextView tv_pay_type;
        private LinearLayout llStatistics;
        private LinearLayout llRecord;
        private TextView tv_delete_data;
        private ImageView iv_pay_type;

        private WorkStateGCLVH.MyItemClickListener mListener;

        /**
         * Scales the row with AutoUtils, requests layout, registers this holder as the row's click
         * handler, and caches the views of both sections.
         */
        public WorkStateGCLVH(View itemView,WorkStateGCLVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            time = (TextView) itemView.findViewById(R.id.tv_time_value);
            billName = (TextView) itemView.findViewById(R.id.tv_bill_name);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            road = (TextView) itemView.findViewById(R.id.tv_load);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            person = (TextView) itemView.findViewById(R.id.tv_person);
            tv_pay_type = (TextView) itemView.findViewById(R.id.tv_pay_type);
            llRecord = (LinearLayout) itemView.findViewById(R.id.ll1);
            llStatistics = (LinearLayout) itemView.findViewById(R.id.ll2);
            tv_delete_data = (TextView) itemView.findViewById(R.id.tv_delete_data);
            iv_pay_type = (ImageView) itemView.findViewById(R.id.iv_pay_type);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

}
