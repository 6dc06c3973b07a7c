/*
 * Binds a list of contract plan entries to RecyclerView rows, one row per list element, each built
 * from the item_bargain_plan layout. onCreateViewHolder inflates a row and wraps it in a
 * BargainPlanVH, which caches the row's five text views and the click listener current at that
 * moment. onBindViewHolder then fills those views from the entry at the given position and colors
 * the status text. A click on a row goes from the holder to the listener along with the holder's
 * position.
 */
package com.fenvalix.projectmanager.bargainplan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BargainPlanAdapter extends RecyclerView.Adapter<BargainPlanAdapter.BargainPlanVH> {
    /**
     * The adapter keeps the caller's list reference rather than a copy, so changes to that list
     * appear after a notify call; a null list means zero rows.
     */
    private List<BargainPlanListBean.BodyBean.ContractPlanListBean> mDatas;
    private BargainPlanVH.MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;

    public BargainPlanAdapter(List<BargainPlanListBean.BodyBean.ContractPlanListBean> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BargainPlanVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bargain_plan, parent, false);
        // The listener is captured here, when the holder is created, and is never read again from
        // the adapter for this holder.
        BargainPlanVH holder = new BargainPlanVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(BargainPlanVH holder, int position) {
        holder.planName.setText(mDatas.get(position).getName());
        holder.bargainName.setText("合同类别："+mDatas.get(position).getType());
        // A missing responsible-person name shows as an empty string instead of the text "null".
        holder.principal.setText(mDatas.get(position).getUserName() == null ? "" : mDatas.get(position).getUserName());
        holder.signTime.setText(mDatas.get(position).getSigneddate());
        holder.state.setText("状态："+mDatas.get(position).getStatus());
        // The status must be non-null here; the exact completed value picks color_ff6 and any
        // other value picks color_48a0ec.
        if (mDatas.get(position).getStatus().equals("已完成")){
            holder.state.setTextColor(UIUtils.getResources().getColor(R.color.color_ff6));//已完成
        }else {
            holder.state.setTextColor(UIUtils.getResources().getColor(R.color.color_48a0ec));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Only holders created after this call receive the new listener, so it must be set before the
     * first rows are created; existing holders keep whatever listener they got.
     */
    public void setOnItemClickListener(BargainPlanVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class BargainPlanVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView planName;
        private TextView bargainName;
        private TextView principal;
        private TextView signTime;
        private TextView state;

        public BargainPlanVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            // The inflated row is resized once per holder, at creation, and not again on each
            // bind.
            AutoUtils.autoSize(itemView);
            this.mListener = listener;
            itemView.setOnClickListener(this);
            planName = (TextView) itemView.findViewById(R.id.tv_plan_name);
            bargainName = (TextView) itemView.findViewById(R.id.tv_bargian_name);
            principal = (TextView) itemView.findViewById(R.id.tv_principal_man);
            signTime = (TextView) itemView.findViewById(R.id.tv_sign_time);
            state = (TextView) itemView.findViewById(R.id.tv_state);
        }

        @Override
        public void onClick(View v) {
            // Rows created before a listener was set hold null and ignore clicks.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }


        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }

    }

}
