/*
 * Shows work tasks in the same row layout used for reports, adding an overdue mark and a state
 * icon for each task. onBindViewHolder clears the recycled holder, fills in the title and the
 * person in charge, and then handles department, deadline, status icon, creation time and click
 * handlers only when the task has a non-null status. The deadline is parsed as "yyyy-MM-dd HH:mm"
 * and compared with the current clock, so the same task can change from on-time to overdue between
 * binds. Row and delete taps go to the listener given to setOnItemClickListener, which is read
 * when the tap happens.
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
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewWorkTaskAdapter extends RecyclerView.Adapter<NewWorkTaskAdapter.NewWorkTaskVH> {

    /**
     * Kept by reference without copying; a null list yields zero items.
     */
    private List<TaskProceedingBean.BodyBean.OfficeTasksBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read inside each click handler at tap time, so it must be set before the user can tap a row.
     */
    private MyItemClickListener mItemClickListener;

    public NewWorkTaskAdapter(List<TaskProceedingBean.BodyBean.OfficeTasksBean> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewWorkTaskAdapter.NewWorkTaskVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the same layout as the report list, so the view ids in NewWorkTaskVH match that
        // layout.
        View view = mInflater.inflate(R.layout.item_new_work_approve_list, parent, false);
        NewWorkTaskVH holder = new NewWorkTaskVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewWorkTaskVH holder, final int position) {

        holder.timeIv.setVisibility(View.GONE);
        holder.submitTimeTv.setVisibility(View.GONE);
        holder.reasonTv.setVisibility(View.GONE);
        // The icon is made visible again here because a 完成 task hides it, and a recycled holder
        // would otherwise keep it hidden for the next task.
        holder.approveStateIv.setVisibility(View.VISIBLE);
        holder.ll_delete.setVisibility(View.GONE);
        holder.unitShowTv.setText("");
        holder.supplierShowTv.setText("");
        holder.ll_parent.setOnClickListener(null);
        holder.ll_delete.setOnClickListener(null);
        // Looked up after the reset; the title and person in charge are set for every task,
        // whatever its status.
        TaskProceedingBean.BodyBean.OfficeTasksBean bean = mDatas.get(position);
        holder.approveNameTv.setText(bean.getTittle());
        holder.approveTypeTv.setAlingText("负责人:");
        holder.approveTypeShowTv.setText(bean.getReviewName());

        if (bean.getStatus() != null) {
            holder.unitTv.setAlingText("所属部门:");
            holder.unitShowTv.setText(bean.getDepartName());
            holder.supplierTv.setAlingText("截止时间:");
            // A null or empty deadline leaves the field blank instead of showing "null".
            if (bean.getEnddate() != null && bean.getEnddate().length() > 0) {
                holder.supplierShowTv.setText(bean.getEnddate());
            } else {

                holder.supplierShowTv.setText("");

            }

            String endTime = bean.getEnddate();
            if (!TextUtils.isEmpty(endTime)) {
                // parse(String) reads from the start of the text and ignores anything after the
                // minutes, so a value with seconds still parses; a date with no time, or any other
                // form, throws ParseException and leaves the title unmarked.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date date = format.parse(endTime);
                    // Current device time in milliseconds; a deadline earlier than it, even by one
                    // minute, adds the overdue suffix.
                    Date dateNow = new Date();
                    long timeNow = dateNow.getTime();
                    long endTimeLong = date.getTime();
                    //截止时间早于现在时间，标记为延期
                    if (endTimeLong < timeNow) {
                        holder.approveNameTv.setText(bean.getTittle() + "(延期)");

                    }
                } catch (ParseException e) {
                    // A parse failure is only logged, and the row still shows the unmarked title.
                    e.printStackTrace();
                }

            }

            String status = bean.getStatus();
            // A 草稿 task shows the draft icon and the delete button; 完成 hides the icon; 进行中 and 废弃
            // show their own icons. An empty or unlisted status changes neither the icon nor the
            // delete button.
            if (status != null && status.length() > 0) {
                switch (status) {
                    case "草稿":
                        holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                        holder.ll_delete.setVisibility(View.VISIBLE);
                        break;
                    case "完成":
                        holder.approveStateIv.setVisibility(View.GONE);
                        holder.ll_delete.setVisibility(View.GONE);
                        break;
                    case "进行中":
                        holder.approveStateIv.setImageResource(R.mipmap.bg_icon_jxz);
                        holder.ll_delete.setVisibility(View.GONE);
                        break;
                    case "废弃":
                        holder.approveStateIv.setImageResource(R.mipmap.bg_icon_fq);
                        holder.ll_delete.setVisibility(View.GONE);
                        break;
                }
            }
            holder.timeIv.setVisibility(View.VISIBLE);
            holder.submitTimeTv.setVisibility(View.VISIBLE);
            // The bottom line shows the creation time, labelled 创建时间, where the report list shows
            // its submit time.
            holder.submitTimeTv.setText("创建时间:" + bean.getCreateat());

            // position is final and captured at bind time, so the listener gets the index from the
            // last bind of this row.
            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });

            // Set on every task that has a status, but only a draft shows the delete button, so
            // only drafts can trigger onDeleteClick.
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onDeleteClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Caches the row's child views once at creation; it takes no listener, because the click
     * handlers are attached during binding.
     */
    public static class NewWorkTaskVH extends RecyclerView.ViewHolder {

        private TextView approveNameTv;
        private AlignTextView approveTypeTv;
        private TextView approveTypeShowTv;
        private ImageView approveStateIv;
        private AlignTextView unitTv;
        private TextView unitShowTv;
        private AlignTextView supplierTv;
        private TextView supplierShowTv;
        private ImageView timeIv;
        private TextView submitTimeTv;
        private TextView reasonTv;
        private LinearLayout ll_delete;
        private LinearLayout ll_parent;

        public NewWorkTaskVH(View itemView) {
            super(itemView);
            // The inflated row is sized through AutoUtils and re-laid out before its children are
            // looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.approveNameTv = (TextView) itemView.findViewById(R.id.tv_approve_name);
            this.approveTypeTv = (AlignTextView) itemView.findViewById(R.id.tv_type);
            this.approveTypeShowTv = (TextView) itemView.findViewById(R.id.tv_type_show);
            this.approveStateIv = (ImageView) itemView.findViewById(R.id.iv_approve_state);
            this.unitTv = (AlignTextView) itemView.findViewById(R.id.tv_unit);
            this.unitShowTv = (TextView) itemView.findViewById(R.id.tv_unit_show);
            this.supplierTv = (AlignTextView) itemView.findViewById(R.id.tv_supplier);
            this.supplierShowTv = (TextView) itemView.findViewById(R.id.tv_supplier_show);
            this.timeIv = (ImageView) itemView.findViewById(R.id.iv_time);
            this.submitTimeTv = (TextView) itemView.findViewById(R.id.tv_submit_time);
            this.reasonTv = (TextView) itemView.findViewById(R.id.tv_reason);
            this.ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            this.ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);

        }


    }

    /**
     * Both callbacks get only the adapter position; the caller looks up the task in its own list.
     */
    public interface MyItemClickListener {
        public void onItemClick(int position);

        public void onDeleteClick(int position);

    }

}
