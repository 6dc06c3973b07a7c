/*
 * Shows member credit records in a RecyclerView, one row per record. Each row holds the member
 * name, the work type, a date formatted from the record's millisecond time, and a remark line that
 * is hidden when the remark is empty. Two flags, given at construction or through setData, decide
 * whether each row's edit and delete buttons appear. Taps on a row and on those buttons are
 * forwarded to one MyItemClickListener with the row's position, so the listener must be set before
 * the first tap. The two buttons first close any open swipe row.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MemberCreditListBean;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CreditLevyAdapter extends RecyclerView.Adapter<CreditLevyAdapter.CarMessageVH> {


    /**
     * Backing list, read by position on every bind and held as given.
     */
    private List<MemberCreditListBean.DataBeanX.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;
    /**
     * Both flags are applied per row in onBindViewHolder, so a change shows only after a rebind,
     * which setData triggers.
     */
    private boolean canEdit, canDelete;

    public CreditLevyAdapter(List<MemberCreditListBean.DataBeanX.DataBean> data, Context context, boolean canEdit, boolean canDelete) {
        mDatas = data;
        mContext = context;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list and both flags together and redraws every row, because the flags affect
     * all visible rows and not only the changed ones.
     */
    public void setData(List<MemberCreditListBean.DataBeanX.DataBean> data, boolean canEdit, boolean canDelete) {
        this.mDatas = data;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_credit_levy, parent, false);
        CarMessageVH holder = new CarMessageVH(view);
        return holder;
    }

    /**
     * position is captured as final in the listeners below, so each callback reports the position
     * the row had when it was bound.
     */
    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        holder.tv_name.setText(mDatas.get(position).getUserName());
        holder.tv_text.setText("岗位：" + mDatas.get(position).getWorkType());
        holder.tv_time.setText("时间：" + getTime(mDatas.get(position).getRecordTime()));
        // An empty remark hides the whole line instead of showing the label with nothing after it.
        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it showed before.
        if (mDatas.get(position).getRemark().equals("")) {
            holder.tv_remark.setVisibility(View.GONE);
        } else {
            holder.tv_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText("备注：" + mDatas.get(position).getRemark());
        }
        // Both branches set visibility because a recycled holder may come from a row bound under
        // earlier flags.
        if (canEdit) {
            holder.swipe_edit.setVisibility(View.VISIBLE);
        } else {
            holder.swipe_edit.setVisibility(View.GONE);
        }
        if (canDelete) {
            holder.swipe_delete.setVisibility(View.VISIBLE);
        } else {
            holder.swipe_delete.setVisibility(View.GONE);
        }
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open swipe row is closed before the listener is told, so it does not stay
                // open while the listener acts on the tap.
                SwipeLayoutManager.getInstance().closeOpenInstance();
                mItemClickListener.onDeleteClick(position);
            }
        });
        holder.swipe_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwipeLayoutManager.getInstance().closeOpenInstance();
                mItemClickListener.onEditClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener item) {
        this.mItemClickListener = item;
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int position);

        void onDeleteClick(int position);

        void onEditClick(int position);
    }

    /**
     * Looks up the row's views once, so later binds do not search the view tree again.
     */
    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_name, tv_text, tv_time, tv_remark, swipe_edit, swipe_delete;
        private LinearLayout ll_parent;

        public CarMessageVH(View itemView) {
            super(itemView);
            // Scales the inflated row's sizes through the layout-scaling library, then asks for a
            // new layout pass so the adjusted sizes take effect.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_text = itemView.findViewById(R.id.tv_text);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            swipe_edit = itemView.findViewById(R.id.swipe_edit);
            swipe_delete = itemView.findViewById(R.id.swipe_delete);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                //在這裡執行傳過來的點擊方法
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Formats a millisecond timestamp as year-month-day in the device's default time zone, so one
     * value can show different days on devices in different zones. For example, 86400000 gives
     * 1970-01-02 under UTC. A new formatter is built on each call.
     */
    public String getTime(long time) {
        Calendar calendar = Calendar.getInstance();
        //设置毫秒时间戳
        calendar.setTimeInMillis(time);
        //定义时间格式
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        //按照此格式设置时间信息
        String date = sf.format(calendar.getTime());
        return date;
    }
}
