/*
 * Lists expense reimbursement claims, showing applicant, amount, submit time and a colour-coded
 * state for each. onBindViewHolder turns the one-letter state code into a label and picks its
 * colour; for the approval case a red flag switches the colour. Taps on a whole row are handled in
 * the holder, which passes the view and position to the listener it was given when created. That
 * listener is fixed at creation, so setOnItemClickListener must run before the rows are first
 * created to reach them.
 */
package com.fenvalix.projectmanager.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ReimbursementListRes;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

public class ReimbursementAdapter extends RecyclerView.Adapter<ReimbursementAdapter.TaskUnderwayVH> {

    /**
     * Stored by reference; getItemCount treats a null list as empty.
     */
    private List<ReimbursementListRes.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Handed to each holder in onCreateViewHolder; holders created before setOnItemClickListener
     * keep the old value, possibly null.
     */
    private TaskUnderwayVH.MyItemClickListener mItemClickListener;

    public ReimbursementAdapter(List<ReimbursementListRes.BodyBean.ListBean> datas, Context context,RecyclerView rv) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public TaskUnderwayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the in-progress task list, so the holder's ids come from
        // that layout.
        View view = mInflater.inflate(R.layout.item_underway_task, parent, false);
        TaskUnderwayVH holder = new TaskUnderwayVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(TaskUnderwayVH holder, int position) {
        ReimbursementListRes.BodyBean.ListBean reimbursementBean = mDatas.get(position);
        // A null entry binds nothing, so the row keeps whatever the recycled holder last showed.
        if (reimbursementBean != null) {
            String applicantName = reimbursementBean.getApplicantName();
            String createAt = reimbursementBean.getCreateAt();
            reimbursementBean.getId();
            BigDecimal total = reimbursementBean.getTotal();
            holder.title.setText("申请人：" +applicantName );
            // The amount is concatenated through its string form, so a total of 12.50 shows as
            // "费用金额：12.50" with the scale kept.
            holder.inCharge.setText("费用金额：" + total);
            if (createAt != null && createAt.length() > 0) {
                holder.endLine.setText("提交时间：" + createAt);
            } else {
                // Empty or null submit times still set the label, so a recycled row never shows
                // the previous claim's time.
                holder.endLine.setText("提交时间：");
            }

            String state = reimbursementBean.getState();
            String red = reimbursementBean.getRed();
            // Codes map as C to 草稿, D to 审批中 and Y to 已通过; any other code is shown as is, with the
            // icon and text colour left from the row's last bind.
            switch (state){
                case "C":
                    state = "草稿";
                    holder.icon.setBackgroundResource(R.mipmap.bg_money_1);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_f19149));
                    break;
                case "D":
                    state = "审批中";
                    // For a claim under approval, a red flag of exactly "1" picks the red colour;
                    // any other value, or null, picks the blue one.
                    if (red !=null && "1".equals(red)){
                        holder.status.setTextColor(mContext.getResources().getColor(R.color.color_ff6666));
                    }else {
                        holder.status.setTextColor(mContext.getResources().getColor(R.color.color_1777cb));
                    }
                    holder.icon.setBackgroundResource(R.mipmap.bg_money_1);
                    break;
                case "Y":
                    state = "已通过";
                    holder.icon.setBackgroundResource(R.mipmap.bg_money_1);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_32b16c));
                    break;
            }

            // Runs after the switch, so the mapped label, or the raw code when none matched,
            // becomes the visible text.
            holder.status.setText(state);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (mDatas != null && mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    public void setOnItemClickListener(TaskUnderwayVH.MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Registers itself as the click handler of the whole row, so a tap anywhere in it reaches
     * onClick.
     */
    public static class TaskUnderwayVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView title;
        private TextView inCharge;
        private TextView status;
        private TextView endLine;
        private LinearLayout llLabour;
        private TaskUnderwayVH.MyItemClickListener mListener;

        public TaskUnderwayVH(View itemView, TaskUnderwayVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            // The listener is copied once here, so a later setOnItemClickListener call does not
            // reach this holder.
            mListener = listener;
            itemView.setOnClickListener(this);
            this.llLabour = (LinearLayout) itemView.findViewById(R.id.ll_labour);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.inCharge = (TextView) itemView.findViewById(R.id.in_charge);
            this.status = (TextView) itemView.findViewById(R.id.status);
            this.endLine = (TextView) itemView.findViewById(R.id.end_line);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition gives the holder's position when tapped, not when bound, so the
                // index stays correct after rows above it change.
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * Receives the tapped row view and its position; the caller maps the position back to its
         * own list.
         */
        public interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

}
