/*
 * Shows fee applications as rows with a fixed money icon, applicant, amount, submit time,
 * department and a coloured state label. Each row is filled straight from the ListBean at its
 * position, with CheckNullUtil applied to the time and the department. Row clicks reach the
 * listener the adapter held when the row's holder was created, so setOnItemClickListener should be
 * called before rows are first created.
 */
package com.fenvalix.projectmanager.work.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FeeApplyListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FeeApplyUnderwayAdapter extends RecyclerView.Adapter<FeeApplyUnderwayAdapter.TaskUnderwayVH> {

    // 上下文
    private Context mContext;
    private LayoutInflater mInflater;
    private List<FeeApplyListBean.BodyBean.ListBean> mDatas;

    public FeeApplyUnderwayAdapter(List<FeeApplyListBean.BodyBean.ListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    // 事件回调监听
    private TaskUnderwayVH.MyItemClickListener mItemClickListener;

    @Override
    public TaskUnderwayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_underway_task, parent, false);
        TaskUnderwayVH holder = new TaskUnderwayVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(TaskUnderwayVH holder, int position) {

        FeeApplyListBean.BodyBean.ListBean officeTasksBean = mDatas.get(position);
        // The icon is set before the null check, so even the row of a null entry gets it.
        holder.icon.setBackgroundResource(R.mipmap.bg_money_1);
        // A null entry leaves the row's text views as they were from the holder's previous
        // binding.
        if(officeTasksBean!=null) {
            holder.title.setText("申请人：" + officeTasksBean.getApplicantName());
            // A null total shows " 0" after the label instead of "null".
            if (officeTasksBean.getTotal() != null) {
                holder.inCharge.setText("费用金额：" + officeTasksBean.getTotal());
            } else {
                holder.inCharge.setText("费用金额：" + " 0");
            }
            holder.endLine.setText("提交时间：" + CheckNullUtil.checkStringNull(officeTasksBean.getUpdateAt()));
            holder.depart.setText(CheckNullUtil.checkStringNull(officeTasksBean.getDepartName()));
            String status = "";
            // A switch on a String throws NullPointerException when getState() is null, so every
            // bean needs a state.
            switch (officeTasksBean
                    .getState()) {
                case "D":
                    status = "审批中";
                    // The red flag must be null or an integer string, since Integer.parseInt
                    // throws on anything else. A value of 1 gives the in-approval label color_ff6;
                    // otherwise it gets color_1777cb.
                    if (officeTasksBean.getRed() != null && Integer.parseInt(officeTasksBean.getRed()) == 1) {
                        holder.status.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff6));
                    } else {
                        holder.status.setTextColor(ContextCompat.getColor(mContext, R.color.color_1777cb));
                    }
                    break;
                case "Y":
                    status = "审批通过";
                    holder.status.setTextColor(ContextCompat.getColor(mContext, R.color.color_32b16c));
                    break;
                case "C":
                    status = "草稿";
                    holder.status.setTextColor(ContextCompat.getColor(mContext, R.color.color_f19149));
                    break;

            }
            // A state other than "D", "Y" or "C" shows empty text and keeps the colour from the
            // holder's previous binding.
            holder.status.setText(status);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    // 设置单击事件监听
    public void setOnItemClickListener(TaskUnderwayVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public static class TaskUnderwayVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        // 创建事件监听接口
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        private LinearLayout llLabour;

        private ImageView icon;

        private TextView title;

        private TextView inCharge;

        private TextView status;
        private TextView endLine;
        private TextView depart;

        public TaskUnderwayVH(View itemView, TaskUnderwayVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            mListener = listener;
            itemView.setOnClickListener(this);

            llLabour = itemView.findViewById(R.id.ll_labour);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            inCharge = itemView.findViewById(R.id.in_charge);
            status = itemView.findViewById(R.id.status);
            endLine = itemView.findViewById(R.id.end_line);
            depart = itemView.findViewById(R.id.depart);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Sends the holder's current position. With a null listener a click does nothing.
                mListener.onItemClick(v, getPosition());
            }
        }

        private TaskUnderwayVH.MyItemClickListener mListener;

    }
}
