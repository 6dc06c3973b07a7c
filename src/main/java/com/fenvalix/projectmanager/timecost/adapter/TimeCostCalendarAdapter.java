/*
 * Renders a month as a grid of day cells, each showing a day number and a cost from a list of
 * beans, with one highlighted selected cell. The host passes the list, addDay (the grid offset of
 * day 1) and whether the month is the current one. setDatas derives the default selection from
 * these, and setSelect moves it; both redraw the whole grid. Cells whose showDate is the string
 * "null" are drawn blank, and a click reports the tapped cell's position to a listener held by
 * each view holder.
 */
package com.fenvalix.projectmanager.timecost.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ShowListByMonthBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TimeCostCalendarAdapter extends RecyclerView.Adapter<TimeCostCalendarAdapter.CarMessageVH> {
    private List<ShowListByMonthBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private CarMessageVH.MyItemClickListener mItemClickListener;
    private int addDay;
    private boolean isNowMonth;

    /**
     * Replaces the data and picks the default selection. In the current month it is today + addDay
     * - 2: with today 10 and addDay 3 that gives 11, which is drawn as day 9 (11 + 1 - 3), the day
     * before today. Otherwise it is addDay, the cell drawn as day 1.
     */
    public void setDatas(List<ShowListByMonthBean.BodyBean> datas, int addDay, boolean isNowMonth) {
        mDatas = datas;
        this.addDay = addDay;
        this.isNowMonth = isNowMonth;
        if (isNowMonth) {
            select = getDay() + addDay - 2;
        } else {
            select = addDay;
        }
        notifyDataSetChanged();
    }

    public void setSelect(int postion) {
        select = postion;
        notifyDataSetChanged();
    }

    /**
     * The constructor leaves select at 0 until setDatas or setSelect is called. datas must be
     * non-null because getItemCount reads its size.
     */
    public TimeCostCalendarAdapter(List<ShowListByMonthBean.BodyBean> datas, Context context, int addDay, boolean isNowMonth) {
        mDatas = datas;
        mContext = context;
        this.addDay = addDay;
        this.isNowMonth = isNowMonth;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public TimeCostCalendarAdapter.CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_time_cost_calendar, parent, false);
        // The listener is copied into each holder when the holder is created, so
        // setOnItemClickListener must run before rows are laid out to reach them.
        TimeCostCalendarAdapter.CarMessageVH holder = new TimeCostCalendarAdapter.CarMessageVH(view, mItemClickListener);
        return holder;
    }

    private int select = 0;

    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        if (select == position) {
            holder.ll_parent.setBackgroundColor(mContext.getResources().getColor(R.color.color_9fcce5));
            holder.tv_image.setVisibility(View.VISIBLE);
        } else {
            holder.ll_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tv_image.setVisibility(View.GONE);
        }
        // This check runs after the highlight, so a placeholder cell never shows the marker even
        // when it is the selected position.
        if (mDatas.get(position).getShowDate().equals("null")) {
            holder.tv_date.setText("");
            holder.tv_price.setText("");
            holder.tv_image.setVisibility(View.GONE);
        } else {
            // Turns a position into a day number by removing the leading offset; for example,
            // position 5 with addDay 3 shows day 3.
            holder.tv_date.setText("" + (position+1-addDay));
            holder.tv_price.setText(mDatas.get(position).getProjectCost());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(TimeCostCalendarAdapter.CarMessageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_date;
        private TextView tv_price;
        private TextView tv_image;
        private LinearLayout ll_parent;
        private TimeCostCalendarAdapter.CarMessageVH.MyItemClickListener mListener;

        public CarMessageVH(View itemView, TimeCostCalendarAdapter.CarMessageVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_image = itemView.findViewById(R.id.tv_image);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's position at click time, which callers can pass straight to
                // setSelect.
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

    //获取当天是几号
    public int getDay() {
        // Takes the third dash-separated part of the formatted current date, a day of month from 1
        // to 31 in the default time zone.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        return Integer.parseInt(dayFormat.format(new Date()).split("-")[2]);
    }
}
