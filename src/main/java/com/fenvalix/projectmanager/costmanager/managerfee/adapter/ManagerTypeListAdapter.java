/*
 * Binds management-fee entries into RecyclerView rows. It reuses a shared row layout and hides the
 * views these rows do not use. The adapter inflates each row, and the nested holder looks up its
 * views once and forwards row taps to a listener. onBindViewHolder fills labels and values from
 * the entry at that position. The from string passed to the constructor decides which date is
 * shown and whether the right-hand icon appears.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ManagerTypeListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 管理费适配器
 */

public class ManagerTypeListAdapter extends RecyclerView.Adapter<ManagerTypeListAdapter.NewApproveListVH> {
    private Context mContext;
    private List<ManagerTypeListBean.ListBean> mDatas;


    private LayoutInflater mInflater;
    /**
     * Handed to each holder when it is created; see setOnItemClickListener for the ordering this
     * imposes.
     */
    private NewApproveListVH.MyItemClickListener mItemClickListener;

    /**
     * Caller tag; only the exact value DataStatisticsBillDetailFragment changes binding, and any
     * other value gives the default row.
     */
    private String from;

    public ManagerTypeListAdapter(List<ManagerTypeListBean.ListBean> datas, Context context, String from) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.from = from;
    }

    @Override
    public NewApproveListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_work_approve_list, parent, false);

        // The current listener is captured here, so a holder created before setOnItemClickListener
        // keeps whatever listener, possibly null, was set at that moment.
        NewApproveListVH holder = new NewApproveListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewApproveListVH holder, int position) {
        // Rows are recycled, so the four views this layout does not use are hidden on every bind;
        // reasonTv is shown again below to carry the date line.
        holder.timeIv.setVisibility(View.GONE);
        holder.submitTimeTv.setVisibility(View.GONE);
        holder.reasonTv.setVisibility(View.GONE);
        holder.approveStateIv.setVisibility(View.GONE);

        ManagerTypeListBean.ListBean bean = mDatas.get(position);
        // Prefixes the total's text with its label, so a total printing as 150.5 shows as
        // 金额:150.5.
        holder.approveNameTv.setText("金额:" + CheckNullUtil.checkStringNull(bean.getTotal().toString()));

        // Left-hand labels go through setAlingText on the AlignTextView, while the matching values
        // use plain setText.
        holder.approveTypeTv.setAlingText("提交人:");
        holder.approveTypeShowTv.setText(bean.getApplicantName());
        holder.unitTv.setAlingText("所属部门:");
        holder.unitShowTv.setText(bean.getDepartName());
        holder.supplierTv.setAlingText("费用类型:");
        holder.supplierShowTv.setText(bean.getFeeName());
        holder.reasonTv.setVisibility(View.VISIBLE);
        // Statistics callers get the creation time and no right-hand icon, and every other caller
        // gets the use time with the icon visible. Both branches set the icon, so a recycled row
        // never keeps the other state.
        if (from.equals("DataStatisticsBillDetailFragment")) {
            holder.iv_right.setVisibility(View.GONE);
            holder.reasonTv.setText("提交时间:" +
                    CheckNullUtil.checkStringNull(bean.getCreateAt()));
        } else {
            holder.iv_right.setVisibility(View.VISIBLE);
            holder.reasonTv.setText("使用时间:" +
                    CheckNullUtil.checkStringNull(bean.getUseTime()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Must be called before holders are created for the listener to reach them, because each
     * holder keeps only the listener passed to its constructor.
     */
    public void setOnItemClickListener(NewApproveListVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class NewApproveListVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView approveNameTv;
        private TextView approveTypeShowTv;
        private ImageView approveStateIv;
        private TextView unitShowTv;
        private TextView supplierShowTv;
        private ImageView timeIv;
        private TextView submitTimeTv;
        private TextView reasonTv;
        private AlignTextView approveTypeTv;

        private AlignTextView unitTv;
        private AlignTextView supplierTv;
        private ImageView iv_right;

        private MyItemClickListener mListener;

        public NewApproveListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated row with AutoUtils and asks for a new layout pass before the
            // child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            this.approveNameTv = (TextView) itemView.findViewById(com.fenvalix.projectmanager.R.id.tv_approve_name);
            this.approveTypeTv = (AlignTextView) itemView.findViewById(com.fenvalix.projectmanager.R.id.tv_type);
            this.approveTypeShowTv = (TextView) itemView.findViewById(com.fenvalix.projectmanager.R.id.tv_type_show);
            this.approveStateIv = (ImageView) itemView.findViewById(com.fenvalix.projectmanager.R.id.iv_approve_state);
            this.unitTv = (AlignTextView) itemView.findViewById(com.fenvalix.projectmanager.R.id.tv_unit);
            this.unitShowTv = (TextView) itemView.findViewById(com.fenvalix.projectmanager.R.id.tv_unit_show);
            this.supplierTv = (AlignTextView) itemView.findViewById(com.fenvalix.projectmanager.R.id.tv_supplier);
            this.supplierShowTv = (TextView) itemView.findViewById(com.fenvalix.projectmanager.R.id.tv_supplier_show);
            this.timeIv = (ImageView) itemView.findViewById(com.fenvalix.projectmanager.R.id.iv_time);
            this.submitTimeTv = (TextView) itemView.findViewById(com.fenvalix.projectmanager.R.id.tv_submit_time);
            this.reasonTv = (TextView) itemView.findViewById(com.fenvalix.projectmanager.R.id.tv_reason);
            this.iv_right = (ImageView) itemView.findViewById(com.fenvalix.projectmanager.R.id.iv_right);
        }

        @Override
        public void onClick(View v) {
            // With no listener set the tap is ignored; otherwise the tapped view and the position
            // from getPosition are passed on.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
