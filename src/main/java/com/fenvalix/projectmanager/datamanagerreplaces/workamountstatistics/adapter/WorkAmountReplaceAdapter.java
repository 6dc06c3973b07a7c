/*
 * Binds a list of statistics entries to rows of item_data_statistics_gcl. Each row shows a kind
 * label chosen by pricingCodeState, then the name, unit, planned total and completed total. The
 * adapter holds the caller's list, and each holder receives the listener when it is created, so
 * the listener must be set before the rows are first built.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkAmountStatisticsData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 工程量统计列表的适配器：每个清单项（或定额项）一行，显示单位、计划量和完成量。
 * A tap reports the row's position, which indexes the caller's list directly.
 */
public class WorkAmountReplaceAdapter extends RecyclerView.Adapter<WorkAmountReplaceAdapter.WorkAmountConsumptionStatisticsVH> {

    private List<WorkAmountStatisticsData.BodyBean.ListsBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Until it is set, this is null, which labels every row 定额项.
     */
    private String pricingCodeState;
    private WorkAmountConsumptionStatisticsVH.MyItemClickListener mItemClickListener;

    public WorkAmountReplaceAdapter(List<WorkAmountStatisticsData.BodyBean.ListsBean> datas, Context context, RecyclerView rv) {
        // The list is stored by reference, not copied, so the caller's later changes show up after
        // a notify call.
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * "1" names the rows 清单项, anything else 定额项.
     */
    public void setPricingCodeState(String pricingCodeState) {
        this.pricingCodeState = pricingCodeState;
    }

    @Override
    public WorkAmountConsumptionStatisticsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_gcl, parent, false);
        // Each holder keeps the listener it gets here, so a listener set later reaches only
        // holders created afterwards.
        return new WorkAmountConsumptionStatisticsVH(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(WorkAmountConsumptionStatisticsVH holder, int position) {
        WorkAmountStatisticsData.BodyBean.ListsBean bean = mDatas.get(position);
        // The kind label goes into the row's time view.
        holder.time.setText("1".equals(pricingCodeState) ? "清单项" : "定额项");
        holder.billName.setText(bean.getName());
        holder.unit.setText(bean.getUnit());
        holder.planNumber.setText(bean.getSumPlanTotal());
        holder.completeNumber.setText(bean.getSumTotal());
        // The person text and the delete button are reset on every bind, so a recycled row never
        // keeps them.
        holder.person.setText("");
        holder.tv_delete_data.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(WorkAmountConsumptionStatisticsVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class WorkAmountConsumptionStatisticsVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView time;
        private TextView billName;//清单项名称
        private TextView unit;//单位
        private TextView planNumber;//计划量
        private TextView completeNumber;//完成量
        private TextView person;
        private TextView tv_delete_data;
        private MyItemClickListener mListener;

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        public WorkAmountConsumptionStatisticsVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Size scaling runs on the whole row before its child views are looked up.
            AutoUtils.autoSize(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
            time = itemView.findViewById(R.id.tv_time);
            billName = itemView.findViewById(R.id.tv_bill_amount);
            unit = itemView.findViewById(R.id.tv_unit);
            planNumber = itemView.findViewById(R.id.tv_plan_number);
            completeNumber = itemView.findViewById(R.id.tv_complete_number);
            person = itemView.findViewById(R.id.tv_person);
            tv_delete_data = itemView.findViewById(R.id.tv_delete_data);
        }

        @Override
        public void onClick(View v) {
            // With no listener a tap does nothing; otherwise the listener gets the row view and
            // its position.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
