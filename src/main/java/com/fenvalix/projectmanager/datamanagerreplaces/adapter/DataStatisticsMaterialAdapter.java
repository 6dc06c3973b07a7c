/*
 * Feeds a RecyclerView with material rows in one of two modes: record mode (type 0) lists single
 * entries with time, amount and person, and statistics mode (type 1) lists summed entries with
 * unit, unit price and total. Row 0 is a header of column labels, so getItemCount adds one to the
 * active list's size and onBindViewHolder reads list index position - 1. Each setter swaps the
 * backing list and the mode together and then forces a full rebind. The click listener reaches a
 * holder only when that holder is created.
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

public class DataStatisticsMaterialAdapter extends RecyclerView.Adapter<DataStatisticsMaterialAdapter.WorkStateGCLVH> {

    /**
     * Mode flag, and the setters only ever store 0 or 1. getItemCount and the data branch treat
     * anything but 0 as statistics, while the header branch treats anything but 1 as record
     * labels, so only these two values keep the branches in step.
     */
    private int type;
    /**
     * Held by reference, not copied, so clearData also empties the list the caller passed in.
     */
    private List<DataRecordBean.BodyBean.MaterialBean> recordDatas;
    private List<DataStatisticsBean.BodyBean.MaterialBean> statisticsDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Copied into each holder when it is created, not read again at click time.
     */
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;

    public DataStatisticsMaterialAdapter(Context context, int type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    /**
     * Replacing the list also switches to statistics mode. notifyDataSetChanged rebinds every row,
     * including the header, whose labels depend on type.
     */
    public void setStatisticsDatas(List<DataStatisticsBean.BodyBean.MaterialBean> statisticsDatas) {
        this.statisticsDatas = statisticsDatas;
        type = 1;
        notifyDataSetChanged();
    }

    /**
     * Same as setStatisticsDatas but selects record mode.
     */
    public void setRecordDatas(List<DataRecordBean.BodyBean.MaterialBean> datas) {
        this.recordDatas = datas;
        type = 0;
        notifyDataSetChanged();
    }

    /**
     * Empties both lists in place instead of dropping them, so getItemCount falls to 1 and only
     * the header row remains. The mode is left unchanged.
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
        View view = mInflater.inflate(R.layout.item_data_statistics_material, parent, false);
        WorkStateGCLVH workStateGCLVH = new WorkStateGCLVH(view, mItemClickListener);
        return workStateGCLVH;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {

        // Header labels and cell visibility are written on every bind, not only for row 0, because
        // holders are recycled between header and data rows. For data rows, the branch below then
        // overwrites the cells it fills.
        if (type == 1) {
            holder.llStatistics.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.GONE);
            holder.amount.setVisibility(View.GONE);
            holder.person.setVisibility(View.GONE);
            holder.name.setText("材料");
            holder.totalAmount.setText("材料量");
            holder.unit.setText("单位");
            holder.dayPrice.setText("单价");
            holder.signType.setText("采集类型");
        } else {
            holder.llStatistics.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            holder.amount.setVisibility(View.VISIBLE);
            holder.person.setVisibility(View.VISIBLE);
            holder.time.setText("时间");
            holder.name.setText("材料");
            holder.totalAmount.setText("材料量");
            holder.amount.setText("数量");
            holder.signType.setText("采集类型");
            holder.person.setText("负责人");
        }


        // Row 0 is the header and never offers deletion.
        if (position == 0) {
            holder.tv_delete_data.setVisibility(View.GONE);
        } else {
            if (type == 0) {
                // The header takes position 0, so the data index is shifted by one. With three
                // records getItemCount returns 4, and position 3 reads recordDatas.get(2).
                DataRecordBean.BodyBean.MaterialBean record = recordDatas.get(position - 1);

                // Visibility is set in both branches because a recycled holder keeps whatever its
                // previous row left there.
                if (record.getFtype().equals("0")) {
                    holder.tv_delete_data.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_delete_data.setVisibility(View.GONE);
                }

                holder.time.setText(record.getSigneddate());
                holder.amount.setText(record.getTotal());
                // Name and model are joined with an underscore: name "Pipe" with model "DN50"
                // shows "Pipe_DN50". When the model, after CheckNullUtil.checkStringNull, equals
                // the empty string, the name is shown alone.
                if ("".equals(CheckNullUtil.checkStringNull(record.getMaterialmodel()))) {
                    holder.name.setText(record.getName());
                } else {
                    holder.name.setText(record.getName() + "_" + CheckNullUtil.checkStringNull(record.getMaterialmodel()));
                }
                // Maps storagetype codes 0 to 7 to fixed labels. Any other code clears the cell,
                // which also removes the header label written above.
                switch (record.getStoragetype()) {
                    case 0:
                        holder.signType.setText("入库");
                        break;
                    case 1:
                        holder.signType.setText("出库");
                        break;
                    case 2:
                        holder.signType.setText("退库");
                        break;
                    case 3:
                        holder.signType.setText("调出");
                        break;
                    case 4:
                        holder.signType.setText("调入");
                        break;
                    case 5:
                        holder.signType.setText("现场消耗");
                        break;
                    case 6:
                        holder.signType.setText("库调出"); //库---->其他
                        break;

                    case 7:
                        holder.signType.setText("库调入"); //其他---->库
                        break;
                    default:
                        holder.signType.setText("");
                        break;
                }
                holder.person.setText(record.getCreatename());
            } else {
                // Statistics rows never show the delete control, whatever the row held before
                // recycling.
                DataStatisticsBean.BodyBean.MaterialBean statistics = statisticsDatas.get(position - 1);
                holder.tv_delete_data.setVisibility(View.GONE);

                if ("".equals(CheckNullUtil.checkStringNull(statistics.getMaterialmodel()))) {
                    holder.name.setText(statistics.getName());
                } else {
                    holder.name.setText(statistics.getName() + "_" + CheckNullUtil.checkStringNull(statistics.getMaterialmodel()));
                }

                // These strings replace the header labels that the first block wrote into the same
                // cells.
                holder.dayPrice.setText(statistics.getUnitprice());
                holder.unit.setText(statistics.getUnit());
                holder.totalAmount.setText(statistics.getTotal());
                // Same code-to-label table as the record branch, including clearing the cell for
                // codes outside 0 to 7.
                switch (statistics.getStoragetype()) {
                    case 0:
                        holder.signType.setText("入库");
                        break;
                    case 1:
                        holder.signType.setText("出库");
                        break;
                    case 2:
                        holder.signType.setText("退库");
                        break;
                    case 3:
                        holder.signType.setText("调出");
                        break;
                    case 4:
                        holder.signType.setText("调入");
                        break;
                    case 5:
                        holder.signType.setText("现场消耗");
                        break;
                    case 6:
                        holder.signType.setText("库调出"); //库---->其他
                        break;

                    case 7:
                        holder.signType.setText("库调入"); //其他---->库
                        break;
                    default:
                        holder.signType.setText("");
                        break;
                }

            }

        }

    }

    @Override
    public int getItemCount() {
        // Starts at 1 for the header, so a null list for the active mode still yields a single
        // header row.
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
     * Holders read the listener only in their constructor, so it must be set before holders are
     * created to reach every row.
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {

        this.mItemClickListener = listener;
    }

    /**
     * Holds the row's cells and forwards clicks on the whole row to the listener it was built
     * with.
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView time, amount, name, signType, dayPrice, unit, totalAmount, person, tv_delete_data;
        private LinearLayout llStatistics;
        private MyItemClickListener mListener;

        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated row through AutoUtils, then requests a new layout pass.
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
                // The reported position counts the header: a click on the header passes 0, and for
                // data rows the matching list index is position - 1.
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
