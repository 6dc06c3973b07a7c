/*
 * Shows approval records as RecyclerView rows, each with applicant, approval type, a coloured
 * state label and submit time taken from the ListBean at that position. The adapter keeps the list
 * it is given, not a copy. Row clicks reach the listener the adapter held when that row's holder
 * was created, so setOnItemClickListener has to come before rows are first created.
 */
package com.fenvalix.projectmanager.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ApproveListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ApproveAdapter extends RecyclerView.Adapter<ApproveAdapter.ApproveVH> {

    // 上下文
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ApproveListBean.BodyBean.ListBean> mDatas;

    public ApproveAdapter(List<ApproveListBean.BodyBean.ListBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        // One inflater, built from the context here, serves every onCreateViewHolder call.
        mInflater = LayoutInflater.from(mContext);

    }

    // 事件回调监听
    private ApproveVH.MyItemClickListener mItemClickListener;

    @Override
    public ApproveVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_approve, parent, false);
        // The listener is handed to the holder at creation, so a listener set later only reaches
        // holders created after that.
        ApproveVH holder = new ApproveVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ApproveVH holder, int position) {

        // String concatenation turns a null name into the text "null", for example "申请人:null".
        holder.approvePeople.setText("申请人:"+ mDatas.get(position).getApplicantName());
        holder.approveType.setText("审批类型:"+ mDatas.get(position).getApprovalTypeName());
        // The state code picks both label and colour: "C" gives "草稿", "D" gives "审批中", "Y" gives
        // "已通过". Every branch sets the colour, so a recycled row never keeps another row's colour.
        if ("C".equals(mDatas.get(position).getState())){
            holder.approveState.setText("草稿");
            holder.approveState.setTextColor(mContext.getResources().getColor(R.color.color_f19149));
        }else if("D".equals(mDatas.get(position).getState())){
            holder.approveState.setText("审批中");
            holder.approveState.setTextColor(mContext.getResources().getColor(R.color.color_1777cb));
        }else if("Y".equals(mDatas.get(position).getState())){
            holder.approveState.setText("已通过");
            holder.approveState.setTextColor(mContext.getResources().getColor(R.color.color_32b16c));
        }else {
            holder.approveState.setText("进行中");
            holder.approveState.setTextColor(mContext.getResources().getColor(R.color.color_ff6666));
        }
        holder.submitTime.setText("提交时间:"+mDatas.get(position).getUpdateAt());

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, so an adapter built with null shows no rows instead of
        // failing.
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    // 设置单击事件监听
    public void setOnItemClickListener(ApproveVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public static class ApproveVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        // 创建事件监听接口
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        private TextView approvePeople;
        private TextView approveType;
        private TextView approveState;
        private TextView submitTime;

        public ApproveVH(View itemView,ApproveVH.MyItemClickListener listener) {
            super(itemView);
            // AutoUtils scales the inflated row's sizes before the child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            mListener = listener;
            itemView.setOnClickListener(this);

            approvePeople = itemView.findViewById(R.id.tv_approve_people);
            approveType = itemView.findViewById(R.id.tv_approve_type);
            approveState = itemView.findViewById(R.id.tv_approve_state);
            submitTime = itemView.findViewById(R.id.tv_submit_time);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Sends the holder's current position. With a null listener a click does nothing.
                mListener.onItemClick(v, getPosition());
            }
        }

        private ApproveVH.MyItemClickListener mListener;

    }
}
