/*
 * Binds work-report entries to rows of a shared approval-list layout and forwards row and delete
 * taps to a caller-supplied listener. onCreateViewHolder inflates a row and caches its child views
 * in NewApproveListVH, and onBindViewHolder first resets those views and then fills them from the
 * report at that position. A report with a null status gets only its title and submitter, with no
 * click handlers. Clicks reach the listener set through setOnItemClickListener, which the adapter
 * reads at the moment of each tap.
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
import com.fenvalix.projectmanager.model.bean.NewReportListBean;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NewWorkReportListAdapter extends RecyclerView.Adapter<NewWorkReportListAdapter.NewApproveListVH> {

    /**
     * Held by reference as passed in, so getItemCount and onBindViewHolder see later changes to
     * the caller's list; a null list counts as empty.
     */
    private List<NewReportListBean.BodyBean.OfficeReportsBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Stays null until setOnItemClickListener is called; the click handlers set in
     * onBindViewHolder read this field when tapped, not when bound.
     */
    private MyItemClickListener mItemClickListener;

    public NewWorkReportListAdapter(List<NewReportListBean.BodyBean.OfficeReportsBean> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewApproveListVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View view = mInflater.inflate(R.layout.item_new_work_approve_list, parent, false);
        NewApproveListVH holder = new NewApproveListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewApproveListVH holder, final int position) {
        NewReportListBean.BodyBean.OfficeReportsBean bean = mDatas.get(position);
        // Holders are recycled, so every optional view, text and listener is cleared first;
        // without this a row could keep the delete button or click handler of the report it showed
        // before.
        holder.timeIv.setVisibility(View.GONE);
        holder.submitTimeTv.setVisibility(View.GONE);
        holder.reasonTv.setVisibility(View.GONE);
        holder.ll_delete.setVisibility(View.GONE);
        holder.approveStateIv.setImageDrawable(null);
        holder.unitShowTv.setText("");
        holder.supplierShowTv.setText("");
        holder.ll_parent.setOnClickListener(null);
        holder.ll_delete.setOnClickListener(null);

        // The type is shown in brackets after the fixed title, for example type 日报 gives "工作报告
        // (日报)".
        holder.approveNameTv.setText("工作报告" + " (" + bean.getType() + ")");
        // Splitting on runs of whitespace separates the date part from the time part, so element 0
        // holds only the date when the value looks like "yyyy-MM-dd HH:mm".
        String[] splitStart = bean.getStartdate().split("\\s+");
        String[] splitEnd = bean.getEnddate().split("\\s+");
        holder.approveTypeTv.setAlingText("提交人:");
        holder.approveTypeShowTv.setText(bean.getUserName());
        // With a null status the row keeps the cleared state from above: no state icon, no
        // department, period or submit time, and no click handlers.
        if (bean.getStatus() != null) {
            switch (bean.getStatus()) {
                // Only a draft (草稿) shows the delete button; any status outside these three cases
                // leaves the icon empty and the button hidden.
                case "草稿":
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_cg);
                    holder.ll_delete.setVisibility(View.VISIBLE);
                    break;
                case "待阅":
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_dy);
                    holder.ll_delete.setVisibility(View.GONE);
                    break;
                case "已批阅":
                    holder.approveStateIv.setImageResource(R.mipmap.bg_icon_ypy);
                    holder.ll_delete.setVisibility(View.GONE);
                    break;
            }
            holder.unitTv.setAlingText("所属部门:");
            holder.unitShowTv.setText(bean.getDepartName());
            holder.supplierTv.setAlingText("报告时间:");

            // 日报 shows the start date, 周报 shows start~end, and any other type shows year and
            // month, for example year 2 and month 3 give "2年3月".
            if (bean.getType().equals("日报")) {
                holder.supplierShowTv.setText(splitStart[0]);
            } else if (bean.getType().equals("周报")) {
                holder.supplierShowTv.setText(splitStart[0] + "~" + splitEnd[0]);
            } else {
                holder.supplierShowTv.setText(bean.getYear() + "年" + bean.getMonth() + "月");
            }

            holder.timeIv.setVisibility(View.VISIBLE);
            holder.submitTimeTv.setVisibility(View.VISIBLE);
            holder.submitTimeTv.setText("提交时间:" + bean.getCreateat());


            // position is captured when the row is bound, so the listener gets the index the row
            // had at bind time.
            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });

            // The handler is attached even when the delete button is hidden, but a hidden view
            // cannot be tapped.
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
        // A null list reports zero rows, so onBindViewHolder is never called for it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Looks up each child view once per inflated row so binding avoids repeated findViewById
     * calls.
     */
    public static class NewApproveListVH extends RecyclerView.ViewHolder {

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

        public NewApproveListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // AutoUtils.autoSize runs on the freshly inflated row before its children are looked
            // up, and requestLayout makes the resized row lay out again.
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
     * onItemClick fires on a tap anywhere in the row container; onDeleteClick fires only from the
     * delete button, which is visible just for drafts.
     */
    public interface MyItemClickListener {
        public void onItemClick(int position);

        void onDeleteClick(int position);

    }

}
