/*
 * RecyclerView adapter that shows work-day statistics entries as a table: a header row at position
 * 0, then one row per list entry. The constructor's type picks between two column sets. Type 1
 * shows statistics columns: team, day wage, accumulated days and sign-in amount. Otherwise record
 * columns show: time, bill or quota item, name, sign type and responsible person. The click
 * listener reaches each holder only when the holder is created.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WorkDayReplaceAdapter extends RecyclerView.Adapter<WorkDayReplaceAdapter.WorkStateGCLVH> {
    private Context mContext;
    private List<WorkDayStatisticsData.BodyBean.ListsBean> statisticsDatas;
    private LayoutInflater mInflater;
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;
    /**
     * This must be set before a type-0 header row binds, because equals is called on it there. The
     * value "1" labels the item column as a bill item; anything else labels it as a quota item.
     */
    private String pricingCodeState;//1是清单 其他是定额

    /**
     * Column visibility branches on type == 1, while header text branches on type == 0.
     */
    private int type;

    /**
     * The list is held by reference, so a caller that changes it must notify the adapter before
     * new rows appear.
     */
    public WorkDayReplaceAdapter(Context context, List<WorkDayStatisticsData.BodyBean.ListsBean> data,
                          int type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.type = type;
        this.statisticsDatas = data;
    }

    public void setPricingCodeState(String pricingCodeState) {
        this.pricingCodeState = pricingCodeState;
    }

    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_worker, parent, false);
        // The listener is captured here, so setOnItemClickListener affects only holders created
        // after the call.
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, final int position) {

        // Visibility is set on every bind because recycled holders keep whatever state the last
        // bind left.
        if (type == 1) {
            holder.llStatistics.setVisibility(View.VISIBLE);
            holder.llRecord.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
        } else {
            holder.llStatistics.setVisibility(View.GONE);
            holder.llRecord.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
        }
        // Position 0 is the header, so data rows read entry position - 1. For example, position 3
        // shows the list's third entry.
        if (position == 0) {
            if (type == 0) {
                holder.time.setText("时间");
                //有可能是清单
                if (pricingCodeState.equals("1")) {
                    holder.billName.setText("清单项");
                } else {
                    holder.billName.setText("定额项");
                }

                holder.name.setText("姓名");
                holder.signType.setText("签到类型");
                holder.person.setText("负责人");
                // The delete marker is hidden on the header in case a recycled data holder had
                // shown it.
                holder.tv_delete_data.setVisibility(View.GONE);
            } else {
                holder.name.setText("施工队");
                holder.dayPrice.setText("日工资");
                holder.dayAmount.setText("累计工日");
                holder.money.setText("签到金额");
            }
        } else {
            WorkDayStatisticsData.BodyBean.ListsBean data = statisticsDatas.get(position - 1);
            if (type == 0) {

                // The delete marker appears only when ftype is the string "0".
                if (data.getFtype().equals("0")) {
                    holder.tv_delete_data.setVisibility(View.VISIBLE);

                } else {
                    holder.tv_delete_data.setVisibility(View.GONE);
                }

                holder.time.setText(data.getSigneddate());
                holder.billName.setText(data.getBillname());
                // With lotSign 1, only the build type is shown. Otherwise the name is joined to a
                // non-empty build type with "_", e.g. name "N" and build type "B" give "N_B".
                if (data.getLotSign()==1){
                    holder.name.setText(CheckNullUtil.checkStringNull(data.getBuildType()));
                }else {
                    if ("".equals(CheckNullUtil.checkStringNull(data.getBuildType()))){
                        holder.name.setText(data.getName());
                    }else {
                        holder.name.setText(data.getName()+"_"+CheckNullUtil.checkStringNull(data.getBuildType()));
                    }
                }

                // A signedtype other than 0, 1 or 2 matches no case, so a recycled holder keeps
                // its earlier sign-type text.
                switch (data.getSignedtype()) {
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
                holder.person.setText(data.getCreatename());
            } else {
                //实际工日
                if (data.getLotSign()==1){
                    holder.name.setText(CheckNullUtil.checkStringNull(data.getBuildType()));
                }else {
                    if ("".equals(CheckNullUtil.checkStringNull(data.getBuildType()))) {
                        holder.name.setText(CheckNullUtil.checkStringNull(data.getWorkType()));
                    } else {
                        if ("".equals(CheckNullUtil.checkStringNull(data.getWorkType()))) {
                            holder.name.setText(data.getBuildType());

                        } else {
                            holder.name.setText(data.getBuildType() + "_" + CheckNullUtil.checkStringNull(data.getWorkType()));
                        }
                    }
                }

                holder.dayPrice.setText(data.getDayMoney());
                holder.dayAmount.setText(data.getActualNumber());
                holder.money.setText(data.getActualtotal());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so no lone header is drawn. Otherwise it adds one
        // row for the header, e.g. 3 entries give 4 rows.
        return (statisticsDatas == null | (statisticsDatas != null ? statisticsDatas.size() : 0) == 0) ? 0 : (statisticsDatas.size() + 1);
    }

    /**
     * Call this before rows are created, since holders copy the listener when they are built.
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * A single holder carries both column sets, and binding switches between them by visibility.
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView
                time, billName, name, signType, dayPrice, dayAmount, money, person, tv_delete_data;
        private LinearLayout
                llRecord, llStatistics;
        private MyItemClickListener mListener;

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // The item view is resized before its children are looked up, and the layout request
            // applies the new sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            billName = (TextView) itemView.findViewById(R.id.tv_bill_name);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            signType = (TextView) itemView.findViewById(R.id.tv_sign_type);
            dayPrice = (TextView) itemView.findViewById(R.id.tv_day_price);
            dayAmount = (TextView) itemView.findViewById(R.id.tv_day_amount);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            person = (TextView) itemView.findViewById(R.id.tv_person);
            llRecord = (LinearLayout) itemView.findViewById(R.id.ll1);
            llStatistics = (LinearLayout) itemView.findViewById(R.id.ll2);
            tv_delete_data = (TextView) itemView.findViewById(R.id.tv_delete_data);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position passed on counts the header as 0, so a data entry's index is
                // position - 1.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
