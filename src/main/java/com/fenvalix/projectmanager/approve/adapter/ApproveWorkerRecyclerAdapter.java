/*
 * Shows worker attendance records in a RecyclerView, one row per bean, with the worker name,
 * pricing item, pay type, sign status, sign time, and stake number or construction location. The
 * list is fixed at construction, and getItemCount treats a null list as empty. The sign-out date
 * decides whether a row shows sign-in or sign-out data. Clicks go through ApproveVH, which calls
 * the listener it received when created with the view and position. For that reason,
 * setOnItemClickListener must be called before rows are built.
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
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerListBean;

import java.util.List;

public class ApproveWorkerRecyclerAdapter extends RecyclerView.Adapter<ApproveWorkerRecyclerAdapter.ApproveVH> {
    private Context mContext;
    /**
     * The listener is stored here and handed to each ApproveVH in onCreateViewHolder.
     */
    private ApproveVH.MyItemClickListener mItemClickListener;
    private List<ApproveWorkerListBean.BodyBean> mDatas;
    private LayoutInflater mInflater;

    public ApproveWorkerRecyclerAdapter(Context context, List<ApproveWorkerListBean.BodyBean> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ApproveVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_approve_recycler, parent, false);
        //将创建的View注册点击事件
        final ApproveVH vh = new ApproveVH(v, mItemClickListener);

        return vh;
    }

    @Override
    public void onBindViewHolder(ApproveVH holder, int position) {
        // Every bean field shown is read on each bind, because rows are recycled.
        ApproveWorkerListBean.BodyBean bean = mDatas.get(position);
        holder.name.setText(bean.getName());

        // A pricing code of "2" labels the item as a quota item (定额项), and any other code,
        // including null, labels it as a bill item (清单项). An empty or null bill name leaves only
        // the label.
        if ("2".equals(bean.getPricingCode())) {
            if (TextUtils.isEmpty(bean.getBillname())) {
                holder.list.setText("定额项 : ");
            } else {
                holder.list.setText("定额项 : " + bean.getBillname());
            }
        } else {
            if (TextUtils.isEmpty(bean.getBillname())) {
                holder.list.setText("清单项 : ");
            } else {
                holder.list.setText("清单项 : " + bean.getBillname());
            }
        }
        // Only types 0, 1 and 2 set text. Any other value leaves the type view as it was.
        switch (bean.getSignedtype()) {
            case 0:
                holder.type.setText("类型 : 按天计算");
                break;
            case 1:
                holder.type.setText("类型 : 按件计算");
                break;
            case 2:
                holder.type.setText("类型 : 零星");
                break;
        }
        // An empty or null sign-out date means the worker has not signed out. The row then shows
        // the sign-in time and the start pile number. Otherwise it shows the sign-out time and the
        // end pile number.
        if (TextUtils.isEmpty(bean.getSignedoutdate())) {
            holder.status.setText("状态 : 下班未采集");
            holder.signDate.setText("签到时间 : " + bean.getSigneddate());
            String stakeNum = bean.getStartpilenum() == null ? "" : bean.getStartpilenum();
            // Industry codes "1", "4", "5" and "6" label the location as a construction part
            // (所属施工部位). All other codes label it as a stake number (所属桩号).
            if (("1".equals(bean.getIndustryTypeCode()) | "4".equals(bean.getIndustryTypeCode()) | "5".equals(bean.getIndustryTypeCode())) || "6".equals(bean.getIndustryTypeCode())) {
                holder.stakeNumber.setText("所属施工部位 : " + stakeNum);
            } else {
                holder.stakeNumber.setText("所属桩号 : " + stakeNum);
            }
        } else {
            holder.status.setText("状态 : 上班未采集");
            holder.signDate.setText("签退时间 : " + bean.getSignedoutdate());
            String stakeNum = bean.getEndpilenum() == null ? "" : bean.getEndpilenum();

            if (("1".equals(bean.getIndustryTypeCode()) | "4".equals(bean.getIndustryTypeCode()) | "5".equals(bean.getIndustryTypeCode())) || "6".equals(bean.getIndustryTypeCode())) {
                holder.stakeNumber.setText("所属施工部位 : " + stakeNum);
            } else {
                holder.stakeNumber.setText("所属桩号 : " + stakeNum);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView never calls onBindViewHolder against
        // it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ApproveVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    //创建ViewHolder
    public static class ApproveVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView name;
        private TextView status;
        private TextView type;
        private TextView signDate;
        private TextView list;
        private TextView stakeNumber;

        public ApproveVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The holder itself is the click handler and forwards clicks to mListener.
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
                // getPosition is the holder's layout position at click time.
                mListener.onItemClick(v, getPosition());
            }
        }

        //写接口,监听RecyclerView点击事件
        public interface MyItemClickListener {
            void onItemClick(View v, int position);
        }
    }
}
