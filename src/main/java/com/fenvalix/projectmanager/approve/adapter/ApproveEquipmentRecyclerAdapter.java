/*
 * Shows equipment approval records in a RecyclerView, one record per row of the shared
 * item_approve_recycler layout. onCreateViewHolder inflates a row and gives it the click listener
 * that is set at that moment. onBindViewHolder fills the row's texts from the BodyBean at the
 * bound position. Each holder reports clicks on its row with its current position. Call
 * setOnItemClickListener before any rows are created, because each holder keeps the listener it
 * was built with. The list is kept as passed in, so changes made by the caller show up on the next
 * bind.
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
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentListBean;

import java.util.List;

public class ApproveEquipmentRecyclerAdapter extends RecyclerView.Adapter<ApproveEquipmentRecyclerAdapter.ApproveVH> {
    /**
     * This list may be null. getItemCount then reports 0, so onBindViewHolder never indexes into
     * it.
     */
    private List<ApproveEquipmentListBean.BodyBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Only onCreateViewHolder reads this field, so replacing the listener later reaches only
     * holders created after the change.
     */
    private ApproveEquipmentRecyclerAdapter.ApproveVH.MyItemClickListener mItemClickListener;

    public ApproveEquipmentRecyclerAdapter(Context context, List<ApproveEquipmentListBean.BodyBean> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ApproveEquipmentRecyclerAdapter.ApproveVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while parent still
        // supplies the row's layout params.
        View view = mInflater.inflate(R.layout.item_approve_recycler, parent, false);
        ApproveEquipmentRecyclerAdapter.ApproveVH holder = new ApproveEquipmentRecyclerAdapter.ApproveVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ApproveEquipmentRecyclerAdapter.ApproveVH holder, int position) {
        ApproveEquipmentListBean.BodyBean bean = mDatas.get(position);
        holder.name.setText(bean.getName());

        // Pricing code "2" labels the bill name as a quota item. Any other code, including null,
        // labels it as a bill-list item.
        if ("2".equals(bean.getPricingCode())) {
            holder.list.setText("定额项 : " + bean.getBillname());
        } else {
            holder.list.setText("清单项 : " + bean.getBillname());

        }
        // A null or empty sign-out date means only sign-in was captured, so the row shows the
        // sign-in time and the start pile number. Otherwise it shows the sign-out time and the end
        // pile number. The status text fits each case.
        if (TextUtils.isEmpty(bean.getSignedoutdate())) {
            holder.signDate.setText("状态 : 下班未采集");
            holder.type.setText("签到时间 : " + bean.getSigneddate());
            String stakeNum;
            // A missing pile number becomes an empty string, so the label is followed by nothing
            // rather than "null".
            if (bean.getStartpilenum() == null) {
                stakeNum = "";
            } else {
                stakeNum = bean.getStartpilenum();
            }
            // Industry codes 1, 4, 5 and 6 label the value as a construction part, and any other
            // code labels it as a stake number. With the non-short-circuit | all four equals calls
            // run, but the result matches ||.
            if ("1".equals(bean.getIndustryTypeCode()) | "4".equals(bean.getIndustryTypeCode())
                    | "5".equals(bean.getIndustryTypeCode()) | "6".equals(bean.getIndustryTypeCode())) {
                holder.stakeNumber.setText("所属施工部位 : " + stakeNum);
            } else {
                holder.stakeNumber.setText("所属桩号 : " + stakeNum);
            }

        } else {
            holder.signDate.setText("状态 : 上班未采集");
            holder.type.setText("签退时间 : " + bean.getSignedoutdate());
            String stakeNum;
            if (bean.getEndpilenum() == null) {
                stakeNum = "";
            } else {
                stakeNum = bean.getEndpilenum();
            }
            if ("1".equals(bean.getIndustryTypeCode()) | "4".equals(bean.getIndustryTypeCode())
                    | "5".equals(bean.getIndustryTypeCode()) | "6".equals(bean.getIndustryTypeCode())) {
                holder.stakeNumber.setText("所属施工部位 : " + stakeNum);
            } else {
                holder.stakeNumber.setText("所属桩号 : " + stakeNum);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ApproveEquipmentRecyclerAdapter.ApproveVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ApproveVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ApproveEquipmentRecyclerAdapter.ApproveVH.MyItemClickListener mListener;
        private TextView name;
        private TextView status;
        private TextView type;
        private TextView signDate;
        private TextView list;
        private TextView stakeNumber;

        public ApproveVH(View itemView, ApproveEquipmentRecyclerAdapter.ApproveVH.MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The holder itself listens for clicks on the whole row, not on a single TextView.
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
                // The callback gets the clicked row view and the position this holder is currently
                // bound to.
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * The screen implements this to react to a tapped row by its position.
         */
        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }
}
