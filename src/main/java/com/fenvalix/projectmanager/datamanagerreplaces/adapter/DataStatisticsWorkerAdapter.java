/*
 * Feeds a RecyclerView with worker rows in two modes: record mode (type 0) shows sign-in entries
 * with time, bill or quota item, sign type and person, and statistics mode (type 1) shows per-team
 * totals with daily wage, worked days and amount. Row 0 is a header of column labels, so
 * getItemCount adds one to the active list's size and binding reads position - 1. The row layout
 * holds two groups, and the mode picks which one is visible. pricingCodeState chooses the header
 * label for the bill column in record mode, so it has to be set before record rows are bound.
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

public class DataStatisticsWorkerAdapter extends RecyclerView.Adapter<DataStatisticsWorkerAdapter.WorkStateGCLVH> {

    /**
     * Set to 0 or 1 by the setters. Counting and data binding test for 0, while header labels test
     * for 1.
     */
    private int type;
    /**
     * Kept by reference, so clearData empties the caller's list too.
     */
    private List<DataRecordBean.BodyBean.MemberBean> recordDatas;
    private List<DataStatisticsBean.BodyBean.MemberBean> statisticsDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Given to holders only when they are created.
     */
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;
    /**
     * Compared with "1" while binding in record mode, so it must be non-null before any such bind.
     */
    private String pricingCodeState;

    public DataStatisticsWorkerAdapter(Context context, int type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    /**
     * Only stored; the new value appears when rows are next bound, which this setter does not
     * trigger.
     */
    public void setPricingCodeState(String pricingCodeState) {
        this.pricingCodeState = pricingCodeState;
    }

    /**
     * Switches to statistics mode and rebinds all rows.
     */
    public void setStatisticsDatas(List<DataStatisticsBean.BodyBean.MemberBean> statisticsDatas) {
        this.statisticsDatas = statisticsDatas;
        type = 1;
        notifyDataSetChanged();
    }

    /**
     * Switches to record mode and rebinds all rows.
     */
    public void setRecordDatas(List<DataRecordBean.BodyBean.MemberBean> datas) {
        this.recordDatas = datas;
        type = 0;
        notifyDataSetChanged();
    }

    /**
     * Clears both lists in place, so only the header row remains.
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
        View view = mInflater.inflate(R.layout.item_data_statistics_worker, parent, false);
        WorkStateGCLVH workStateGCLVH = new WorkStateGCLVH(view, mItemClickListener);

        return workStateGCLVH;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {

        // Runs on every bind so recycled holders get the right group visible and fresh header
        // labels, which data rows then overwrite.
        if (type == 1) {
            holder.llStatistics.setVisibility(View.VISIBLE);
            holder.llRecord.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.name.setText("施工队");
            holder.dayPrice.setText("日工资");
            holder.dayAmount.setText("累计工日");
            holder.money.setText("签到金额");
        } else {
            holder.llStatistics.setVisibility(View.GONE);
            holder.llRecord.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText("时间");
            // A value of "1" picks one label for the bill column, and any other value picks the
            // other label.
            if (pricingCodeState.equals("1")) {
                holder.billName.setText("清单项");
            } else {
                holder.billName.setText("定额项");
            }
            holder.name.setText("姓名");
            holder.signType.setText("签到类型");
            holder.person.setText("负责人");
        }


        // The header row has no delete control.
        if (position == 0) {

            holder.tv_delete_data.setVisibility(View.GONE);
        } else {
            if (type == 0) {
                // Skips the header row: position 1 maps to recordDatas.get(0).
                DataRecordBean.BodyBean.MemberBean record = recordDatas.get(position - 1);

                // Visibility is set in both branches because holders are reused across rows.
                if (record.getFtype().equals("0")) {
                    holder.tv_delete_data.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_delete_data.setVisibility(View.GONE);
                }

                holder.time.setText(record.getSigneddate());
                holder.billName.setText(record.getBillname());

                //lotSign为1时只展示buildType
                if (record.getLotSign() == 1){
                    holder.name.setText(CheckNullUtil.checkStringNull(record.getBuildType()));
                }else {
                    // Without lotSign, the name is joined to buildType by an underscore, for
                    // example "Li" and "Rebar" give "Li_Rebar". When buildType equals the empty
                    // string after checkStringNull, only the name is shown.
                    if ("".equals(CheckNullUtil.checkStringNull(record.getBuildType()))) {
                        holder.name.setText(record.getName());
                    } else {
                        holder.name.setText(record.getName() + "_" + CheckNullUtil.checkStringNull(record.getBuildType()));
                    }
                }

                // Codes 0 to 2 map to labels. There is no default case, so another code leaves the
                // header label in place.
                switch (record.getSignedtype()) {
                    case 0:
                        holder.signType.setText("按天");

                        break;
                    case 1:
                        holder.signType.setText("按件");

                        break;
                    case 2:
                        holder.signType.setText("零星工作");

                        break;
                }
                holder.person.setText(record.getCreatename());
            } else {
                // Same one-position shift, applied to statisticsDatas. Statistics rows never show
                // delete.
                DataStatisticsBean.BodyBean.MemberBean statistics = statisticsDatas.get(position - 1);
                holder.tv_delete_data.setVisibility(View.GONE);

                //thinFat为1时只展示buildType
                if (statistics.getThinFat() == 1){
                    holder.name.setText(CheckNullUtil.checkStringNull(statistics.getBuildType()));
                }else {
                    // With an empty buildType, the name cell shows workType alone.
                    if ("".equals(CheckNullUtil.checkStringNull(statistics.getBuildType()))) {
                        holder.name.setText(CheckNullUtil.checkStringNull(statistics.getWorkType()));
                    } else {
                        // With buildType present, workType is appended after an underscore only
                        // when it is non-empty: "TeamA" with "Welder" gives "TeamA_Welder", and
                        // "TeamA" with an empty workType gives "TeamA".
                        if ("".equals(CheckNullUtil.checkStringNull(statistics.getWorkType()))) {
                            holder.name.setText(statistics.getBuildType());
                        } else {
                            holder.name.setText(statistics.getBuildType() + "_" + CheckNullUtil.checkStringNull(statistics.getWorkType()));
                        }
                    }
                }

                // These three values fill the statistics group and replace its header labels.
                holder.dayPrice.setText(statistics.getDayMoney());
                holder.dayAmount.setText(statistics.getActualnumber());
                holder.money.setText(statistics.getActualtotal());
                // Same three-code table as the record branch, with no default.
                switch (statistics.getSignedtype()) {
                    case 0:
                        holder.signType.setText("按天");

                        break;
                    case 1:
                        holder.signType.setText("按件");

                        break;
                    case 2:
                        holder.signType.setText("零星工作");

                        break;
                }

            }

        }

    }

    @Override
    public int getItemCount() {
        // Starts at 1 for the header, so a null active list still yields one row.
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
     * Holders take the listener in their constructor, so set it before rows are created for it to
     * reach them all.
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {

        this.mItemClickListener = listener;
    }

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * billName and person sit in the record group and dayPrice, dayAmount and money in the
         * statistics group, according to how binding fills them.
         */
        private TextView time, name, signType, dayPrice, dayAmount, money, person, tv_delete_data, billName;
        private LinearLayout llStatistics, llRecord;
        private MyItemClickListener mListener;

        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated row with AutoUtils before requesting layout.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            //为ItemView添加点击事件
            itemView.setOnClickListener(this);

            time = itemView.findViewById(R.id.tv_time);
            billName = itemView.findViewById(R.id.tv_bill_name);
            name = itemView.findViewById(R.id.tv_name);
            signType = itemView.findViewById(R.id.tv_sign_type);
            dayPrice = itemView.findViewById(R.id.tv_day_price);
            dayAmount = itemView.findViewById(R.id.tv_day_amount);
            money = itemView.findViewById(R.id.tv_money);
            person = itemView.findViewById(R.id.tv_person);
            // ll1 is the record group and ll2 the statistics group; the mode shows one and hides
            // the other.
            llRecord = itemView.findViewById(R.id.ll1);
            llStatistics = itemView.findViewById(R.id.ll2);
            tv_delete_data = itemView.findViewById(R.id.tv_delete_data);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position counts the header row, so list index = position - 1.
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
