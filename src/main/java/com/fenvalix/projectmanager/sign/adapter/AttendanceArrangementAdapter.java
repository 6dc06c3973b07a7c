/*
 * Binds one list row per scheduling day, showing the week label, a single span from the first work
 * time to the last filled-in rest time, the summed hours and a selected or unselected icon taken
 * from the day's select flag. Taps on a row's edit area or content area go from the view holder to
 * the click listener registered through setOnItemClickListener, together with the row position.
 * That listener is handed to each holder when it is created, so it has to be set before the
 * RecyclerView starts creating rows. A separate count value is kept for callers and refreshed
 * through notifyAdapter.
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
import com.fenvalix.projectmanager.model.bean.SchedulingDateBean;
import com.fenvalix.projectmanager.sign.AttendanceArrangementFragment;
import com.fenvalix.projectmanager.utils.NumberUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @description 考勤安排适配器
 */
public class AttendanceArrangementAdapter extends RecyclerView.Adapter<AttendanceArrangementAdapter.AttendanceArrangementVH> {
    /**
     * ItemClick事件
     */
    private AttendanceArrangementVH.MyItemClickListener mItemClickListener;
    private AllDepartmentListener listener;
    /**
     * 数据源/Context/布局加载器
     */
    private List<SchedulingDateBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private AttendanceArrangementFragment fragment;
    /**
     * Written only by notifyAdapter and read back by getCount; row binding does not depend on it.
     */
    public int count = 0;

    /**
     * 数据源传入
     */
    public AttendanceArrangementAdapter(List<SchedulingDateBean.BodyBean> datas, Context context, AttendanceArrangementFragment fragment) {
        this.mDatas = datas;
        this.mContext = context;
        this.fragment = fragment;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the count and then redraws every row, since notifyDataSetChanged rebinds all visible
     * items from mDatas.
     */
    public void notifyAdapter(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    public int getCount() {
        return count;
    }

    public void setListener(AllDepartmentListener listener) {
        this.listener = listener;
    }

    @Override
    public AttendanceArrangementVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_attendance_arrangement, parent, false);
        // The current item listener is passed in here, so holders created before
        // setOnItemClickListener keep a null listener and ignore taps.
        AttendanceArrangementVH holder = new AttendanceArrangementVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(AttendanceArrangementVH holder, final int position) {

        holder.classesName.setText(mDatas.get(position).getWeek());
        // The single & evaluates both null checks; only when both the second work time and the
        // second rest time are null is the day treated as one shift, and its hour value is shown
        // as-is with the hours suffix.
        if (mDatas.get(position).getWorkTime2() == null & mDatas.get(position).getRestTime2() == null) {
            holder.time.setText(mDatas.get(position).getWorkTime1() + "-" + mDatas.get(position).getRestTime1());
            holder.hour.setText(mDatas.get(position).getHour1()+"小时");
        } else if (mDatas.get(position).getWorkTime3() == null & mDatas.get(position).getRestTime3() == null) {
            // Two shifts: the span runs from the first work time to the second rest time, e.g.
            // work1 09:00 and rest2 18:00 give "09:00-18:00".
            holder.time.setText(mDatas.get(position).getWorkTime1() + "-" + mDatas.get(position).getRestTime2());
            // With hour1 = 3 and hour2 = 5 the sum 8.0 is passed through
            // NumberUtils.doubleToString before the hours suffix is appended.
            double sencond = mDatas.get(position).getHour1()+mDatas.get(position).getHour2();
            holder.hour.setText(NumberUtils.doubleToString(sencond)+"小时");
        } else {
            // Reached when either third-shift value is present, so the span ends at the third rest
            // time and all three hour values are summed.
            holder.time.setText(mDatas.get(position).getWorkTime1() + "-" + mDatas.get(position).getRestTime3());
            double third = mDatas.get(position).getHour1()+mDatas.get(position).getHour2()+mDatas.get(position).getHour3();
            holder.hour.setText(NumberUtils.doubleToString(third)+"小时");
        }
        // Only a flag of 0 shows the unselected icon; any other value shows the selected one.
        if (mDatas.get(position).getSelectFlag() == 0) {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_unselect);
        } else {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_select);
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(AttendanceArrangementVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public static class AttendanceArrangementVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView classesName;
        private TextView time;
        private TextView hour;
        private ImageView checkBox;
        private LinearLayout llEdit;
        private LinearLayout ll_content;
        private MyItemClickListener mListener;

        public AttendanceArrangementVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated row with the AutoLayout helper and requests a new layout before
            // the child views are looked up.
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
            // Both the edit area and the content area land here; the receiver tells them apart by
            // the view passed in.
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
