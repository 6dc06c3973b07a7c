/*
 * Fills a RecyclerView with attendance cycle entries, each row showing the entry name, a time span
 * from its first work time to its last filled-in rest time, the total hours and a selection icon
 * chosen from its select flag. Taps on the edit or content area of a row are forwarded by the view
 * holder to the listener set with setOnItemClickListener, which each holder captures when it is
 * created. notifyAdapter stores a count for getCount and redraws the whole list.
 */
package com.fenvalix.projectmanager.sign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CycleBean;
import com.fenvalix.projectmanager.sign.AttendanceCycleFragment;
import com.fenvalix.projectmanager.utils.NumberUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @description 考勤周期适配器
 */
public class AttendanceCycleAdapter extends RecyclerView.Adapter<AttendanceCycleAdapter.AttendanceCycleVH> {
    /**
     * ItemClick事件
     */
    private AttendanceCycleVH.MyItemClickListener mItemClickListener;
    private AllDepartmentListener listener;
    /**
     * 数据源/Context/布局加载器
     */
    private List<CycleBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private AttendanceCycleFragment fragment;
    /**
     * Kept for callers; notifyAdapter sets it and getCount returns it, while binding never reads
     * it.
     */
    public int count = 0;

    /**
     * 数据源传入
     */
    public AttendanceCycleAdapter(List<CycleBean.ListBean> datas, Context context, AttendanceCycleFragment fragment) {
        this.mDatas = datas;
        this.mContext = context;
        this.fragment = fragment;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setListener(AllDepartmentListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind from mDatas after the count is stored.
     */
    public void notifyAdapter(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    public int getCount() {
        return count;
    }

    @Override
    public AttendanceCycleVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout as the arrangement list, so the holder looks up the same view
        // ids.
        View view = mInflater.inflate(R.layout.item_attendance_arrangement, parent, false);
        // The listener field is read at creation time; setting it later does not reach holders
        // that already exist.
        AttendanceCycleVH holder = new AttendanceCycleVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(AttendanceCycleVH holder, final int position) {

        holder.classesName.setText(mDatas.get(position).getName());
        // Both second-shift values must be null for the one-shift branch, where the first hour
        // value is shown without NumberUtils formatting; if only one of them is null the next
        // branch is tried.
        if (mDatas.get(position).getWorkTime2() == null & mDatas.get(position).getRestTime2() == null) {
            holder.time.setText(mDatas.get(position).getWorkTime1() + "-" + mDatas.get(position).getRestTime1());
            holder.hour.setText(mDatas.get(position).getHour1()+"小时");
        } else if (mDatas.get(position).getWorkTime3() == null & mDatas.get(position).getRestTime3() == null) {
            // Two shifts are shown as one span, from the first work time to the second rest time,
            // e.g. "08:30-17:30".
            holder.time.setText(mDatas.get(position).getWorkTime1() + "-" + mDatas.get(position).getRestTime2());
            // For example hour1 = 4 and hour2 = 4.5 sum to 8.5, which NumberUtils.doubleToString
            // turns into the displayed text.
            double sencond = mDatas.get(position).getHour1()+mDatas.get(position).getHour2();
            holder.hour.setText(NumberUtils.doubleToString(sencond)+"小时");
        } else {
            // Any non-null third-shift value lands here, so the span ends at the third rest time
            // and three hour values are added.
            holder.time.setText(mDatas.get(position).getWorkTime1() + "-" + mDatas.get(position).getRestTime3());
            double third = mDatas.get(position).getHour1()+mDatas.get(position).getHour2()+mDatas.get(position).getHour3();
            holder.hour.setText(NumberUtils.doubleToString(third)+"小时");
        }
        // A flag of 0 means unselected; every other value draws the selected icon.
        if (mDatas.get(position).getSelectFlag() == 0) {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_unselect);
        } else {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_select);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list so the RecyclerView shows nothing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(AttendanceCycleVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public static class AttendanceCycleVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView classesName;
        private TextView time;
        private TextView hour;
        private ImageView checkBox;
        private LinearLayout llEdit;
        private LinearLayout ll_content;
        private MyItemClickListener mListener;

        public AttendanceCycleVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Resizes the row through the AutoLayout helper before its child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            classesName = itemView.findViewById(R.id.tv_classes_name_show);
            time = itemView.findViewById(R.id.tv_time_show);
            hour = itemView.findViewById(R.id.tv_hour_show);
            checkBox = itemView.findViewById(R.id.cx);
            llEdit = itemView.findViewById(R.id.ll_edit);
            ll_content = itemView.findViewById(R.id.ll_content);
            llEdit.setOnClickListener(this);
            ll_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The edit and content areas share this handler; the clicked view lets the receiver
            // tell which one fired.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }

        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }

    public interface AllDepartmentListener {
        void click(Object object);
    }
}
