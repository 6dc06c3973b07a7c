/*
 * Feeds a RecyclerView with oil rows in two modes: record mode (type 0) shows single entries with
 * time, amount and person, and statistics mode (type 1) shows summed entries with unit, unit price
 * and total. Row 0 is a header of column labels, so getItemCount adds one to the active list's
 * size and binding reads list index position - 1. It reuses the material row layout, so both
 * adapters share the same cell ids. The setters change the list and the mode together, and the
 * click listener is fixed into each holder when it is created.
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

public class DataStatisticsOilAdapter extends RecyclerView.Adapter<DataStatisticsOilAdapter.WorkStateGCLVH> {

    /**
     * Only the setters change this after construction, and they store 0 or 1. Counting and data
     * binding test for 0, while the header labels test for 1.
     */
    private int type;
    /**
     * Kept by reference, so clearData empties the caller's list as well.
     */
    private List<DataRecordBean.BodyBean.OilBean> recordDatas;
    private List<DataStatisticsBean.BodyBean.OilBean> statisticsDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Passed to holders at creation time only.
     */
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;

    public DataStatisticsOilAdapter(Context context, int type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    /**
     * Switches to statistics mode and rebinds all rows, so the header labels change along with the
     * data.
     */
    public void setStatisticsDatas(List<DataStatisticsBean.BodyBean.OilBean> statisticsDatas) {
        this.statisticsDatas = statisticsDatas;
        type = 1;
        notifyDataSetChanged();
    }

    /**
     * Switches to record mode and rebinds all rows.
     */
    public void setRecordDatas(List<DataRecordBean.BodyBean.OilBean> datas) {
        this.recordDatas = datas;
        type = 0;
        notifyDataSetChanged();
    }

    /**
     * Clears in place, leaving only the header row. Both lists are cleared whatever the current
     * mode is.
     */
    public void clearData() {
        if (statisticsDatas != null) {
            statisticsDatas.clear();
        }
        if (recordDatas != null) {
            recordDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the material row layout; the cell ids bound below are the ones that layout
        // provides.
        View view = mInflater.inflate(R.layout.item_data_statistics_material, parent, false);

        WorkStateGCLVH workStateGCLVH = new WorkStateGCLVH(view, mItemClickListener);
        return workStateGCLVH;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {

        // Runs for every row, because recycled holders may move between header and data positions.
        // It resets visibility and writes header labels that data rows then overwrite.
        if (type == 1) {
            holder.llStatistics.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.GONE);
            holder.amount.setVisibility(View.GONE);
            holder.person.setVisibility(View.GONE);
            holder.name.setText("油料");
            holder.totalAmount.setText("油料量");
            holder.unit.setText("单位");
            holder.dayPrice.setText("单价");
            holder.signType.setText("采集类型");
        } else {
            holder.llStatistics.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            holder.amount.setVisibility(View.VISIBLE);
            holder.person.setVisibility(View.VISIBLE);
            holder.time.setText("时间");
            holder.name.setText("油料");
            holder.totalAmount.setText("油料量");
            holder.amount.setText("数量");
            holder.signType.setText("采集类型");
            holder.person.setText("负责人");
        }


        // The header row has no delete control.
        if (position == 0) {
            holder.tv_delete_data.setVisibility(View.GONE);
        } else {
            if (type == 0) {
                // Position shifted past the header: position 1 reads recordDatas.get(0).
                DataRecordBean.BodyBean.OilBean record = recordDatas.get(position - 1);

                // Both branches set visibility explicitly so a recycled holder does not keep the
                // previous row's state.
                if (record.getFtype().equals("0")){
                    holder.tv_delete_data.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_delete_data.setVisibility(View.GONE);
                }

                holder.time.setText(record.getSigneddate());
                holder.amount.setText(record.getTotal());
                // Model is appended after an underscore unless it equals the empty string after
                // CheckNullUtil.checkStringNull; for example, name "Diesel" with model "0#" gives
                // "Diesel_0#".
                if ("".equals(CheckNullUtil.checkStringNull(record.getMaterialmodel()))) {
                    holder.name.setText(record.getName());
                } else {
                    holder.name.setText(record.getName() + "_" + CheckNullUtil.checkStringNull(record.getMaterialmodel()));
                }
                // Oil uses codes 0 to 4, and codes 2 and 3 carry different labels than the
                // material table. There is no default case, so any other code leaves the header
                // label written above in the cell.
                switch (record.getStoragetype()) {
                    case 0:
                        holder.signType.setText("入库");

                        break;
                    case 1:
                        holder.signType.setText("出库");

                        break;
                    case 2:
                        holder.signType.setText("调出");

                        break;
                    case 3:
                        holder.signType.setText("调入");

                        break;
                    case 4:
                        holder.signType.setText("现场消耗");

                        break;
                }
                holder.person.setText(record.getCreatename());
            } else {
                // Same one-position shift as the record branch, applied to statisticsDatas.
                DataStatisticsBean.BodyBean.OilBean statistics = statisticsDatas.get(position - 1);
                holder.tv_delete_data.setVisibility(View.GONE);

                // Same name-and-model joining rule as for records.
                if ("".equals(CheckNullUtil.checkStringNull(statistics.getMaterialmodel()))) {
                    holder.name.setText(statistics.getName());
                } else {
                    holder.name.setText(statistics.getName() + "_" + CheckNullUtil.checkStringNull(statistics.getMaterialmodel()));
                }
                // Overwrites the header labels that the first block put into these cells.
                holder.dayPrice.setText(statistics.getUnitprice());
                holder.unit.setText(statistics.getUnit());
                holder.totalAmount.setText(statistics.getTotal());
                // Same five-code table as the record branch, and an unmatched code likewise keeps
                // the header label.
                switch (statistics.getStoragetype()) {
                    case 0:
                        holder.signType.setText("入库");

                        break;
                    case 1:
                        holder.signType.setText("出库");

                        break;
                    case 2:
                        holder.signType.setText("调出");

                        break;
                    case 3:
                        holder.signType.setText("调入");

                        break;
                    case 4:
                        holder.signType.setText("现场消耗");

                        break;
                }

            }

        }

    }

    @Override
    public int getItemCount() {
        // Begins at 1 so the header is shown even when the active list is null.
        int count = 1;
        if (type == 0) {
            if (recordDatas != null) {
                count = recordDatas.size() + 1;
            }
        } else {
            if (statisticsDatas != null) {
                count = statisticsDatas.size() + 1;
            }
        }
        return count;
    }

    /**
     * Must be called before holders are created; holders made earlier keep the listener they were
     * built with.
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {

        this.mItemClickListener = listener;
    }

    /**
     * Caches the row's cells and reports whole-row clicks to its listener.
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView time, amount, name, signType, dayPrice, unit, totalAmount, person , tv_delete_data;
        private LinearLayout llStatistics;
        private MyItemClickListener mListener;

        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated view with AutoUtils before requesting layout.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            //为ItemView添加点击事件
            itemView.setOnClickListener(this);

            time = itemView.findViewById(R.id.tv_time);
            amount = itemView.findViewById(R.id.tv_amount);
            name = itemView.findViewById(R.id.tv_name);
            signType = itemView.findViewById(R.id.tv_sign_type);
            dayPrice = itemView.findViewById(R.id.tv_price);
            unit = itemView.findViewById(R.id.tv_unit);
            totalAmount = itemView.findViewById(R.id.tv_total_amount);
            person = itemView.findViewById(R.id.tv_person);
            llStatistics = itemView.findViewById(R.id.ll);
            tv_delete_data = itemView.findViewById(R.id.tv_delete_data);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position includes the header row, so list index = position - 1.
                mListener.onItemClick(v, getPosition());
            }
        }

        //自定义一个回调接口来实现Click事件
        public interface MyItemClickListener {

            /**
             * Click事件的实现方法
             *
             * @param v
             * @param position
             */
            void onItemClick(View v, int position);
        }
    }

}
