/*
 * Shows material collection records in a RecyclerView, using the same row layout and holder
 * pattern as the other approval lists. onCreateViewHolder inflates a row and hands it the current
 * click listener. onBindViewHolder fills the bill item, location, quantity, unit and collection
 * type from the BodyBean at the position. The holder forwards row clicks with its position. Set
 * the listener before rows are created, because each holder keeps the listener it was built with.
 */
package com.fenvalix.projectmanager.approve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import java.util.List;

public class ApproveMaterialsRecyclerAdapter extends RecyclerView.Adapter<ApproveMaterialsRecyclerAdapter.ApproveVH> {
    /**
     * This list may be null. getItemCount then returns 0 and no bind happens.
     */
    private List<ApproveMaterialsListBean.BodyBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private ApproveMaterialsRecyclerAdapter.ApproveVH.MyItemClickListener mItemClickListener;

    public ApproveMaterialsRecyclerAdapter(Context context, List<ApproveMaterialsListBean.BodyBean> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ApproveMaterialsRecyclerAdapter.ApproveVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_approve_recycler, parent, false);
        // The listener is captured here, so later calls to setOnItemClickListener do not reach
        // holders that already exist.
        ApproveMaterialsRecyclerAdapter.ApproveVH holder = new ApproveMaterialsRecyclerAdapter.ApproveVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ApproveMaterialsRecyclerAdapter.ApproveVH holder, int position) {
        ApproveMaterialsListBean.BodyBean bean = mDatas.get(position);
        holder.name.setText(bean.getName());


        // Code "2" prefixes the bill name as a quota item. Every other value, null included, uses
        // the bill-list prefix.
        if ("2".equals(bean.getPricingCode())) {
            holder.list.setText("定额项 : " + CheckNullUtil.checkStringNull(bean.getBillname()));
        } else {
            holder.list.setText("清单项 : " + CheckNullUtil.checkStringNull(bean.getBillname()));

        }
        // Only the start pile number is shown for materials. A null value is replaced with "" so
        // no "null" text appears.
        String stakeNum;
        if (bean.getStartpilenum() == null) {
            stakeNum = "";
        } else {
            stakeNum = bean.getStartpilenum();
        }
        // Codes 1, 4, 5 and 6 call the location a construction part, and the rest call it a stake
        // number. All four comparisons are evaluated because | does not short-circuit.
        if ("1".equals(bean.getIndustryTypeCode()) | "4".equals(bean.getIndustryTypeCode())
                | "5".equals(bean.getIndustryTypeCode()) | "6".equals(bean.getIndustryTypeCode())) {
            holder.stakeNumber.setText("所属施工部位 : " + stakeNum);
        } else {
            holder.stakeNumber.setText("所属桩号 : " + stakeNum);
        }
        // Quantity and unit go into the views named type and signDate. The shared layout's view
        // names do not match what this adapter puts in them.
        holder.type.setText("材料量 : " + bean.getTotal());
        holder.signDate.setText("单位 : " + bean.getUnit());
        // Storage types 0 to 7 map to inbound, outbound, return, transfer out, transfer in, site
        // consumption, store transfer out and store transfer in. Any other value leaves status
        // unchanged, so a recycled row keeps the text from its previous record.
        switch (bean.getStoragetype()) {
            case 0:
                holder.status.setText("采集类型 : 入库");
                break;
            case 1:
                holder.status.setText("采集类型 : 出库");

                break;
            case 2:
                holder.status.setText("采集类型 : 退库");
                break;
            case 3:
                holder.status.setText("采集类型 : 调出");
                break;
            case 4:
                holder.status.setText("采集类型 : 调入");
                break;
            case 5:
                holder.status.setText("采集类型 : 现场消耗");
                break;
            case 6:
                holder.status.setText("采集类型 : 库调出");
                break;
            case 7:
                holder.status.setText("采集类型 : 库调入");
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ApproveMaterialsRecyclerAdapter.ApproveVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ApproveVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ApproveMaterialsRecyclerAdapter.ApproveVH.MyItemClickListener mListener;
        private TextView name;
        private TextView status;
        private TextView type;
        private TextView signDate;
        private TextView list;
        private TextView stakeNumber;

        public ApproveVH(View itemView, ApproveMaterialsRecyclerAdapter.ApproveVH.MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole row is clickable and sends its clicks to onClick below.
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
                // Reports the position this holder is bound to at the moment of the click.
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }
}
