/*
 * Shows fuel collection records in a RecyclerView, using the shared item_approve_recycler row.
 * onCreateViewHolder inflates a row and gives it the click listener that exists at that moment.
 * onBindViewHolder writes the bill item, fuel quantity, unit, location and collection type from
 * the BodyBean at the position. Each holder reports row clicks with its position. Set the listener
 * before rows are built.
 */
package com.fenvalix.projectmanager.approve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.approve.bean.ApproveOilListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import java.util.List;

public class ApproveOilRecyclerAdapter extends RecyclerView.Adapter<ApproveOilRecyclerAdapter.ApproveVH> {
    /**
     * This list may be null, which getItemCount treats as zero rows.
     */
    private List<ApproveOilListBean.BodyBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private ApproveOilRecyclerAdapter.ApproveVH.MyItemClickListener mItemClickListener;

    public ApproveOilRecyclerAdapter(Context context, List<ApproveOilListBean.BodyBean> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ApproveOilRecyclerAdapter.ApproveVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself while the parent still
        // supplies the layout params.
        View view = mInflater.inflate(R.layout.item_approve_recycler, parent, false);
        ApproveOilRecyclerAdapter.ApproveVH holder = new ApproveOilRecyclerAdapter.ApproveVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ApproveOilRecyclerAdapter.ApproveVH holder, int position) {
        ApproveOilListBean.BodyBean bean = mDatas.get(position);
        holder.name.setText(bean.getName());


        // Pricing code "2" marks the bill as a quota item, and anything else, including null,
        // marks it as a bill-list item.
        if ("2".equals(bean.getPricingCode())) {
            holder.list.setText("定额项 : " + CheckNullUtil.checkStringNull(bean.getBillName()));
        } else {
            holder.list.setText("清单项 : " + CheckNullUtil.checkStringNull(bean.getBillName()));

        }
        // Quantity and unit are written into the type and signDate views of the shared layout.
        holder.type.setText("油料量 : " + bean.getTotal());
        holder.signDate.setText("单位 : " + bean.getUnit());

        // Unlike the material list, an empty or null start pile number clears the location line
        // completely, with no label at all.
        if (TextUtils.isEmpty(bean.getStartpilenum())) {
            holder.stakeNumber.setText("");
        } else {
            String stakeNum;
            if (bean.getStartpilenum() == null) {
                stakeNum = "";
            } else {
                stakeNum = bean.getStartpilenum();
            }
            // Industry codes 1, 4, 5 and 6 label the location as a construction part, and all
            // others as a stake number.
            if ("1".equals(bean.getIndustryTypeCode()) | "4".equals(bean.getIndustryTypeCode())
                    | "5".equals(bean.getIndustryTypeCode()) | "6".equals(bean.getIndustryTypeCode())) {
                holder.stakeNumber.setText("所属施工部位 : " + stakeNum);
            } else {
                holder.stakeNumber.setText("所属桩号 : " + stakeNum);
            }
        }

        // The fuel codes differ from the material codes. Here 0 is inbound, 1 is outbound, 2 is
        // transfer out, 3 is transfer in and 4 is site consumption. Other values leave status as
        // it was, so a reused holder keeps the previous row's type.
        switch (bean.getStoragetype()) {
            case 0:
                holder.status.setText("采集类型 : 入库");
                break;
            case 1:
                holder.status.setText("采集类型 : 出库");

                break;
            case 2:
                holder.status.setText("采集类型 : 调出");
                break;
            case 3:
                holder.status.setText("采集类型 : 调入");
                break;
            case 4:
                holder.status.setText("采集类型 : 现场消耗");
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ApproveOilRecyclerAdapter.ApproveVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ApproveVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ApproveOilRecyclerAdapter.ApproveVH.MyItemClickListener mListener;
        private TextView name;
        private TextView status;
        private TextView type;
        private TextView signDate;
        private TextView list;
        private TextView stakeNumber;

        public ApproveVH(View itemView, ApproveOilRecyclerAdapter.ApproveVH.MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The holder handles clicks on the entire row view.
            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_item_approve_recycler_project);
            status = (TextView) itemView.findViewById(R.id.tv_item_approve_recycler_status);
            type = (TextView) itemView.findViewById(R.id.tv_item_approve_recycler_unit);
            signDate = (TextView) itemView.findViewById(R.id.tv_item_approve_recycler_completequanty);
            list = (TextView) itemView.findViewById(R.id.tv_item_approve_recycler_list);
            stakeNumber = (TextView) itemView.findViewById(R.id.tv_item_approve_recycler_stake);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the clicked view and the holder's current position to the caller's
                // listener.
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }
}
