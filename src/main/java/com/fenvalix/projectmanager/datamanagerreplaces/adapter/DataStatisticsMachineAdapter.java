/*
 * Lists machine rows in a RecyclerView, with a header row at position 0 followed by one row per
 * machine item from a record list (type 0) or a statistics list (type 1). Setting either list
 * switches the shared type field and redraws everything. getItemCount and onBindViewHolder choose
 * their list from that field. Each row has two sections, ll1 for record columns and ll2 for
 * statistics columns. A bind shows the section for the current mode, writes its header labels, and
 * for data rows replaces those labels with item values.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DataRecordBean;
import com.fenvalix.projectmanager.model.bean.DataStatisticsBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DataStatisticsMachineAdapter extends RecyclerView.Adapter<DataStatisticsMachineAdapter.WorkStateGCLVH> {

    /**
     * Holds the mode last chosen by the constructor or by setStatisticsDatas or setRecordDatas.
     * Binding checks for 1 and counting checks for 0.
     */
    private int type;
    /**
     * Compared with "1" in record mode to choose both the header label and whether a row shows the
     * bill name or the item name. It must be set before any record-mode bind.
     */
    private String pricingCodeState;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<DataStatisticsBean.BodyBean.MachineBean> statisticsDatas;
    private List<DataRecordBean.BodyBean.MachineBean> recordDatas;
    /**
     * Handed to each holder as it is constructed, so later changes reach only new holders.
     */
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;

    public DataStatisticsMachineAdapter(Context context, int type){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    /**
     * Keeps the caller's list object, not a copy, and switches to statistics mode.
     */
    public void setStatisticsDatas(List<DataStatisticsBean.BodyBean.MachineBean> datas){
        this.statisticsDatas = datas;
        this.type = 1;
        notifyDataSetChanged();
    }

    public void setPricingCodeState(String pricingCodeState) {
        this.pricingCodeState = pricingCodeState;
    }

    public void setRecordDatas(List<DataRecordBean.BodyBean.MachineBean> datas){
        this.recordDatas = datas;
        this.type = 0;
        notifyDataSetChanged();
    }

    /**
     * Empties both lists in place, so the caller's lists are emptied too, and the list shrinks to
     * the header row.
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
        // The same layout is inflated for every position, and viewType is ignored.
        View view = mInflater.inflate(R.layout.item_data_statistics_machine, parent, false);
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    /**
     * All visibility changes are repeated on each bind because holders are recycled across
     * positions and modes. Without this, a row could keep the other mode's section.
     */
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {
        if (type == 1){
            holder.llStatistics.setVisibility(View.VISIBLE);
            holder.llRecord.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.name.setText("设备");
            holder.taibanAmount.setText("台班量");
            holder.dayOil.setText("日租单价");
            holder.money.setText("签到金额");
        } else {
            holder.llStatistics.setVisibility(View.GONE);
            holder.llRecord.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText("时间");
            if (pricingCodeState.equals("1")){
                holder.billName.setText("清单项");
            } else {
                holder.billName.setText("定额项");
            }
            holder.name.setText("设备");
            holder.taiban.setText("台班");
            holder.person.setText("负责人");
        }
        // The header is position 0 and data rows read index position - 1. For example, position 1
        // binds element 0.
        if (position == 0){
            holder.tv_delete_data.setVisibility(View.GONE);
        } else {
            if (type == 0){
                DataRecordBean.BodyBean.MachineBean bean = recordDatas.get(position - 1);
                // The delete marker is shown only for record rows whose ftype equals "0".
                if (bean.getFtype().equals("0")){
                    holder.tv_delete_data.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_delete_data.setVisibility(View.GONE);
                }
                holder.time.setText(bean.getSigneddate());
                // With pricing state "1" the bill name is shown, and with any other value the item
                // name is shown, matching the header label chosen above.
                if (pricingCodeState.equals("1")){
                    holder.billName.setText(bean.getBillname());
                } else {
                    holder.billName.setText(bean.getItemname());
                }
                // The machine label is the name alone when the model is empty after
                // CheckNullUtil.checkStringNull, otherwise name and model joined by an underscore.
                // For example, "Crane" with model "X2" gives "Crane_X2".
                if ("".equals(CheckNullUtil.checkStringNull(bean.getMaterialmodel()))){
                    holder.name.setText(bean.getName());
                } else {
                    holder.name.setText(bean.getName() + "_" + CheckNullUtil.checkStringNull(bean.getMaterialmodel()));
                }
                // The completed amount goes through String.valueOf and then
                // CheckNullUtil.checkStringNull before display.
                holder.taiban.setText(CheckNullUtil.checkStringNull(String.valueOf(bean.getComplete())));
                holder.person.setText(bean.getCreateName());
            } else {
                DataStatisticsBean.BodyBean.MachineBean bean = statisticsDatas.get(position - 1);
                // Statistics rows never offer deletion and use the same name-and-model label rule
                // as record rows.
                holder.tv_delete_data.setVisibility(View.GONE);
                if ("".equals(CheckNullUtil.checkStringNull(bean.getMaterialmodel()))){
                    holder.name.setText(bean.getName());
                } else {
                    holder.name.setText(bean.getName() + "_" + CheckNullUtil.checkStringNull(bean.getMaterialmodel()));
                }
                // Completed amount, unit price and total price fill the statistics section, and
                // the record section stays hidden.
                holder.taibanAmount.setText(CheckNullUtil.checkStringNull(String.valueOf(bean.getComplete())));
                holder.dayOil.setText(bean.getUnitprice());
                holder.money.setText(bean.getTotalprice());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Count is the active list's size plus the header row, so 2 machines give 3 rows and a
        // null list gives 1.
        if (type == 0){
            return recordDatas==null?1:recordDatas.size()+1;
        } else {
            return statisticsDatas==null?1:statisticsDatas.size()+1;
        }
    }

    /**
     * Must be called before rows are created for every holder to receive the listener.
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView time;
        private TextView billName;
        private TextView name;
        private TextView taiban;
        private TextView dayOil;
        private TextView taibanAmount;
        private TextView money;
        private TextView person;
        private LinearLayout llRecord;
        private LinearLayout llStatistics;
        private TextView tv_delete_data;

        private WorkStateGCLVH.MyItemClickListener mListener;

        /**
         * Applies AutoUtils scaling and requests layout, routes clicks on the whole row to this
         * holder, and caches the views of both sections.
         */
        public WorkStateGCLVH(View itemView, WorkStateGCLVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            time = (TextView) itemView.findViewById(R.id.tv_time_value);
            billName = (TextView) itemView.findViewById(R.id.tv_bill_name);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            taiban = (TextView) itemView.findViewById(R.id.tv_sign_amount);
            dayOil = (TextView) itemView.findViewById(R.id.tv_day_oil);
            taibanAmount = (TextView) itemView.findViewById(R.id.tv_taiban_amount);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            person = (TextView) itemView.findViewById(R.id.tv_person);
            llRecord = (LinearLayout) itemView.findViewById(R.id.ll1);
            llStatistics = (LinearLayout) itemView.findViewById(R.id.ll2);
            tv_delete_data = (TextView) itemView.findViewById(R.id.tv_delete_data);
        }

        @Override
        public void onClick(View v) {
            // The position passed on includes the header row, so a data row's list index is that
            // position minus one.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

}
