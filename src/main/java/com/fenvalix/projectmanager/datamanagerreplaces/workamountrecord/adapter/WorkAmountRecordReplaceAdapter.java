/*
 * Drives a RecyclerView table of work-amount records in which adapter position 0 is a header row
 * of fixed column titles and position n shows record n-1 of the list passed to the constructor.
 * onBindViewHolder fills either the header or a record row, and it picks the second header title
 * from the value given to setPricingCodeState. getItemCount adds the header row only when there is
 * at least one record. Row clicks go from the view holder to the listener registered with
 * setOnItemClickListener, together with the adapter position, which counts the header.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 工程量记录列表的适配器(录入工程完成量)
 */

public class WorkAmountRecordReplaceAdapter extends RecyclerView.Adapter<WorkAmountRecordReplaceAdapter.WorkAmountRecordVH> {

    /**
     * Held by reference and not copied, so changes the caller makes to this list show up once the
     * adapter is told to refresh.
     */
    private List<WorkAmountRecordData.BodyBean.ListsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Only the value "1" selects the first title for the second header column; any other value,
     * including null before setPricingCodeState is called, selects the other title.
     */
    private String pricingCodeState;
    private WorkAmountRecordReplaceAdapter.WorkAmountRecordVH.MyItemClickListener mItemClickListener;

    public WorkAmountRecordReplaceAdapter(List<WorkAmountRecordData.BodyBean.ListsBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setPricingCodeState(String pricingCodeState) {
        this.pricingCodeState = pricingCodeState;
    }

    @Override
    public WorkAmountRecordReplaceAdapter.WorkAmountRecordVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_gcl, parent, false);
        // The listener is captured when the holder is built, so setOnItemClickListener must be
        // called before rows are created; holders built earlier keep the previous listener, which
        // may be null.
        WorkAmountRecordReplaceAdapter.WorkAmountRecordVH holder = new WorkAmountRecordReplaceAdapter.WorkAmountRecordVH(view, mItemClickListener);
        return holder;
    }


    @Override
    public void onBindViewHolder(WorkAmountRecordReplaceAdapter.WorkAmountRecordVH holder, int position) {


        // Position 0 is always the header, so record rows read mDatas at position - 1; for
        // example, position 3 shows the third record, at index 2.
        if (position == 0) {
                holder.time.setText("时间");
            if("1".equals(pricingCodeState)){
                holder.billName.setText("清单项");
            }else{
                holder.billName.setText("定额项");
            }

            holder.unit.setText("单位");
            holder.completeNumber.setText("完成量");
            holder.person.setText("负责人");
                holder.tv_delete_data.setVisibility(View.GONE);
        }else {
            WorkAmountRecordData.BodyBean.ListsBean bean = mDatas.get(position - 1);
            // Visibility is set in both branches because holders are reused, so a holder that last
            // showed a deletable row would otherwise keep its delete view. Only records whose
            // ftype is "0" show it.
            if (bean.getFtype().equals("0")){
                holder.tv_delete_data.setVisibility(View.VISIBLE);
            }else {
                holder.tv_delete_data.setVisibility(View.GONE);
            }
            holder.time.setText(bean.getSigneddate());
                holder.billName.setText(bean.getName());
            holder.unit.setText(bean.getUnit());
            holder.completeNumber.setText(String.valueOf(bean.getCompletquanty()));
            holder.person.setText(bean.getCreatename());
        }
    }

    /**
     * 有数据时多出一行表头
     */
    @Override
    public int getItemCount() {
        // Example: 3 records give 4 rows, and a null or empty list gives 0, so the header never
        // appears on its own.
        int itemNUm = mDatas == null || mDatas.size() == 0 ? 0 : mDatas.size();
        return itemNUm == 0 ? 0 : itemNUm + 1;
    }

    public void setOnItemClickListener(WorkAmountRecordReplaceAdapter.WorkAmountRecordVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }


    public static class WorkAmountRecordVH extends RecyclerView.ViewHolder implements View
            .OnClickListener {

        private TextView time;//日期
        private TextView billName;//清单项名称
        private TextView unit;//单位
        private TextView planNumber;//计划量
        private TextView person;//负责人
        private TextView completeNumber;//完成量
        private MyItemClickListener mListener;
        private TextView tv_delete_data;

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        public WorkAmountRecordVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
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
            if (mListener != null) {
                // getPosition is the adapter position including the header, so a listener must
                // subtract 1 to index the data list, and position 0 is the header itself.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
