/*
 * Shows work-quantity rows in a RecyclerView in one of two modes, with a header row at position 0
 * followed by one row per item of the active list. The record mode (type 0) binds DataRecordBean
 * project items and the statistics mode (type 1) binds DataStatisticsBean project items. Calling
 * setRecordDatas or setStatisticsDatas stores the list, switches the mode and redraws.
 * getItemCount and onBindViewHolder both read the shared type field to choose a list. Every row
 * uses the same layout: binding first writes header labels for the mode, then replaces them with
 * item values on data rows.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DataRecordBean;
import com.fenvalix.projectmanager.model.bean.DataStatisticsBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DataStatisticsAmountAdapter extends RecyclerView.Adapter<DataStatisticsAmountAdapter.WorkStateGCLVH> {

    /**
     * Mode switch: 1 binds statisticsDatas, and any other value binds recordDatas. Each setter
     * overwrites it, so the list given to the most recent setter is the one displayed.
     */
    private int type;
    /**
     * Compared with "1" on every bind to pick the bill-item or quota-item header label, so it must
     * be set before the first bind, or equals is called on null.
     */
    private String pricingCodeState;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<DataStatisticsBean.BodyBean.ProjectBean> statisticsDatas;
    private List<DataRecordBean.BodyBean.ProjectBean> recordDatas;
    /**
     * Passed to holders only when they are constructed in onCreateViewHolder.
     */
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;

    public DataStatisticsAmountAdapter(Context context,int type){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    public void setPricingCodeState(String pricingCodeState) {
        this.pricingCodeState = pricingCodeState;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list show up on
     * the next redraw.
     */
    public void setStatisticsDatas(List<DataStatisticsBean.BodyBean.ProjectBean> datas){
        this.statisticsDatas = datas;
        this.type = 1;
        notifyDataSetChanged();
    }

    public void setRecordDatas(List<DataRecordBean.BodyBean.ProjectBean> datas){
        this.recordDatas = datas;
        this.type = 0;
        notifyDataSetChanged();
    }

    /**
     * Empties both lists in place, which also empties the caller's list objects. The count then
     * drops to the single header row, because the lists are empty but not null.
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

    public DataStatisticsAmountAdapter.WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and data rows share one layout and viewType is ignored, so any holder can be
        // rebound to any position.
        View view = mInflater.inflate(R.layout.item_data_statistics_gcl, parent, false);
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    /**
     * Visibility and labels are reset on every bind because holders are recycled. A holder that
     * last showed a record row would otherwise keep that row's visible time and person columns in
     * statistics mode.
     */
    public void onBindViewHolder(DataStatisticsAmountAdapter.WorkStateGCLVH holder, int position) {
        if (type == 1){
            holder.time.setVisibility(View.GONE);
            holder.person.setVisibility(View.GONE);
            holder.planNumber.setVisibility(View.VISIBLE);
            if (pricingCodeState.equals("1")){
                holder.billName.setText("清单项");
            } else {
                holder.billName.setText("定额项");
            }
            holder.unit.setText("单位");
            holder.planNumber.setText("计划量");
            holder.completeNumber.setText("完成量");
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.person.setVisibility(View.VISIBLE);
            holder.planNumber.setVisibility(View.GONE);
            holder.time.setText("时间");
            if (pricingCodeState.equals("1")){
                holder.billName.setText("清单项");
            } else {
                holder.billName.setText("定额项");
            }
            holder.unit.setText("单位");
            holder.completeNumber.setText("完成量");
            holder.person.setText("负责人");
        }
        // Position 0 is the header and data rows read index position - 1. For example, position 3
        // reads element 2.
        if (position==0){
            holder.tv_delete_data.setVisibility(View.GONE);
        } else {
            // Only record rows can show the delete marker, and only when their ftype equals "0".
            if (type == 0){
                DataRecordBean.BodyBean.ProjectBean bean = recordDatas.get(position-1);
                if (bean.getFtype().equals("0")){
                    holder.tv_delete_data.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_delete_data.setVisibility(View.GONE);
                }
                holder.time.setText(bean.getSigneddate());
                holder.billName.setText(bean.getItemBillName());
                holder.unit.setText(bean.getUnit());
                // The completed quantity is turned into text with String.valueOf and then passed
                // through CheckNullUtil.checkStringNull before display.
                holder.completeNumber.setText(CheckNullUtil.checkStringNull(String.valueOf(bean.getCompletquanty())));
                holder.person.setText(bean.getCreatename());
            } else {
                // Statistics rows leave the time and person columns hidden, as set above, and fill
                // the plan-quantity column instead.
                DataStatisticsBean.BodyBean.ProjectBean bean = statisticsDatas.get(position-1);
                holder.tv_delete_data.setVisibility(View.GONE);
                holder.billName.setText(bean.getName());
                holder.unit.setText(bean.getUnit());
                holder.planNumber.setText(bean.getPlanquanty());
                holder.completeNumber.setText(CheckNullUtil.checkStringNull(String.valueOf(bean.getCompletquanty())));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Count is the active list's size plus one header row, so 4 records give 5 rows and a null
        // list still shows the header alone.
        if (type == 0){
            return recordDatas==null?1:recordDatas.size()+1;
        } else {
            return statisticsDatas==null?1:statisticsDatas.size()+1;
        }
    }

    /**
     * Has no effect on holders that already exist, because each holder copies the listener when it
     * is created.
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView time;
        private TextView billName;
        private TextView unit;
        private TextView planNumber;
        private TextView completeNumber;
        private TextView person;
        private TextView tv_delete_data;

        private WorkStateGCLVH.MyItemClickListener mListener;

        /**
         * Scales the row with AutoUtils and requests a new layout, makes the whole row clickable
         * through this holder, and caches the child views that binding writes to.
         */
        public WorkStateGCLVH(View itemView,WorkStateGCLVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            time = (TextView) itemView.findViewById(R.id.tv_time_value);
            billName = (TextView) itemView.findViewById(R.id.tv_bill_amount);
            unit = (TextView) itemView.findViewById(R.id.tv_unit);
            planNumber = (TextView) itemView.findViewById(R.id.tv_plan_number);
            completeNumber = (TextView) itemView.findViewById(R.id.tv_complete_number);
            person = (TextView) itemView.findViewById(R.id.tv_person);
            tv_delete_data = (TextView) itemView.findViewById(R.id.tv_delete_data);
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
