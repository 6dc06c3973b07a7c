/*
 * Lists in-progress work tasks, showing the person in charge, deadline, title and a status line
 * with a matching icon and colour. onBindViewHolder marks a task as overdue when its deadline,
 * parsed as "yyyy-MM-dd HH:mm", is earlier than the current time. Status text and styling are
 * chosen separately: the text is blank for finished tasks, while drafts and in-progress tasks
 * share the doing icon and every other status gets the done icon in red. Row taps reach the
 * listener the holder got when it was created.
 */
package com.fenvalix.projectmanager.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.TaskProceedingBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TaskUnderwayAdapter extends RecyclerView.Adapter<TaskUnderwayAdapter.TaskUnderwayVH> {

    /**
     * Stored by reference; a null list gives zero rows.
     */
    private List<TaskProceedingBean.BodyBean.OfficeTasksBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Given to each holder at creation, so it must be set before the first rows are created.
     */
    private TaskUnderwayVH.MyItemClickListener mItemClickListener;

    public TaskUnderwayAdapter(List<TaskProceedingBean.BodyBean.OfficeTasksBean> datas, Context context,RecyclerView rv) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public TaskUnderwayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the reimbursement list, with icon, title, in-charge, status
        // and end-line views.
        View view = mInflater.inflate(R.layout.item_underway_task, parent, false);
        TaskUnderwayVH holder = new TaskUnderwayVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(TaskUnderwayVH holder, int position) {
        TaskProceedingBean.BodyBean.OfficeTasksBean officeTasksBean = mDatas.get(position);
        // A null task skips all text updates, and the status below then resolves to null, so the
        // recycled row is left as it was.
        if (officeTasksBean != null) {
            holder.inCharge.setText("负责人：" + officeTasksBean.getReviewName());

            String enddate = officeTasksBean.getEnddate();
            if (enddate != null && enddate.length() > 0) {
                holder.endLine.setText("截止时间：" + enddate);
            } else {
                // An empty or null deadline still resets the label, so a recycled row does not
                // keep the previous task's deadline.
                holder.endLine.setText("截止时间：");
            }
            holder.title.setText(officeTasksBean.getTittle());
            String endTime = officeTasksBean.getEnddate();
            if (!TextUtils.isEmpty(endTime)) {
                // The text is parsed from its start in "yyyy-MM-dd HH:mm" form; any text that does
                // not match throws ParseException and keeps the plain title.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date date = format.parse(endTime);
                    Date dateNow = new Date();
                    long timeNow = dateNow.getTime();
                    long endTimeLong = date.getTime();
                    //截止时间早于现在时间，标记为延期
                    if (endTimeLong < timeNow) {
                        holder.title.setText(officeTasksBean.getTittle() + "(延期)");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            String status = officeTasksBean.getStatus();
            // A finished task (完成) shows no status text; any other status, including null, is
            // shown after "状态：".
            if ("完成".equals(status)) {
                holder.status.setText("");
            } else {
                holder.status.setText("状态：" + officeTasksBean.getStatus());
            }
        }

        // Read again outside the null check so the styling below can treat a missing task and a
        // missing status alike.
        String status = officeTasksBean != null ? officeTasksBean.getStatus() : null;
        if (status != null && status.length() > 0) {
            // 草稿 and 进行中 use the doing icon with orange or blue text; every other non-empty status
            // uses the done icon and red text. An empty status leaves the previous styling.
            switch (status) {
                case "草稿":
                    holder.icon.setBackgroundResource(R.mipmap.bg_doing);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_f19149));
                    break;
                case "进行中":
                    holder.icon.setBackgroundResource(R.mipmap.bg_doing);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_1777cb));
                    break;
                default:
                    holder.icon.setBackgroundResource(R.mipmap.bg_done);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_ff6666));
            }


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
     * The holder handles its own row taps and passes the view and current position to the listener
     * it got when created.
     */
    public static class TaskUnderwayVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView title;
        private TextView inCharge;
        private TextView status;
        private TextView endLine;
        private LinearLayout llLabour;
        private MyItemClickListener mListener;

        public TaskUnderwayVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            // Copied once at creation; later listener changes on the adapter do not reach this
            // holder.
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
                // getPosition is read at tap time, so the reported index follows the row's current
                // place in the list.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

}
