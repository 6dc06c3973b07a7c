/*
 * Fills a month grid of day cells from SignCountByMonthBean rows, highlights one selected cell and
 * shows a marker on days that have records. addDay is the number of leading cells before day 1, so
 * the cell at position p shows day p+1-addDay. Rows whose showDate is the text "null" are blank
 * filler cells. select holds the highlighted position, and setDatas recomputes it: today's cell
 * for the current month, otherwise day 1.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SignCountByMonthBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AttendanceCalendarAdapter extends RecyclerView.Adapter<AttendanceCalendarAdapter.CarMessageVH> {

    private List<SignCountByMonthBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private CarMessageVH.MyItemClickListener mItemClickListener;
    /**
     * Count of blank cells before day 1; if day 1 is in the fourth cell, addDay is 3.
     */
    private int addDay;
    private boolean isNowMonth;
    /**
     * Adapter position of the highlighted cell; 0 until setDatas or setSelect sets it.
     */
    private int select = 0;

    public AttendanceCalendarAdapter(List<SignCountByMonthBean.BodyBean> datas, Context context, int addDay, boolean isNowMonth) {
        this.mDatas = datas;
        this.mContext = context;
        this.addDay=addDay;
        this.isNowMonth=isNowMonth;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDatas(List<SignCountByMonthBean.BodyBean> datas,int addDay,boolean isNowMonth) {
        this.mDatas = datas;
        this.addDay = addDay;
        this.isNowMonth = isNowMonth;
        if (isNowMonth){
            // Today's cell: on day 15 with addDay 3, the position is 17, and that cell shows
            // 17+1-3 = 15.
            select = getDay()+addDay-1;
        }else{
            // Position addDay is the first real day, because it shows addDay+1-addDay = 1.
            select=addDay;
        }
        notifyDataSetChanged();
    }

    /**
     * 选位置
     * @param postion
     */
    public void setSelect(int postion){
        // The position is not checked against the item count.
        select = postion;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_attendance_calendar, viewGroup, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH carMessageVH, int position) {
        // Holders are recycled, so the cells that are not selected must be reset to normal colours
        // here, or an old highlight would stay.
        if (select==position){
            carMessageVH.tv_date.setTextColor(Color.WHITE);
            carMessageVH.ll_parent.setBackgroundResource(R.drawable.select_bg);
        }else{
            carMessageVH.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_31));
            carMessageVH.ll_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Compares with the text "null", not with a null reference.
        if (mDatas.get(position).getShowDate().equals("null")){
            carMessageVH.tv_date.setText("");
        }else{
            carMessageVH.tv_date.setText((position+1-addDay)+"");
        }
        // The marker is hidden when the count is empty or "0" and shown for any other value.
        if (mDatas.get(position).getRecordCount().equals("")||mDatas.get(position).getRecordCount().equals("0")){
            carMessageVH.tv_image.setVisibility(View.GONE);
        }else{
            carMessageVH.tv_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 自定义RecyclerView点击事件
     */
    public void setOnItemClickListener(CarMessageVH.MyItemClickListener listener) {
        // Holders take the listener when onCreateViewHolder creates them, so a listener set later
        // does not reach holders that already exist.
        mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private LinearLayout ll_parent;
        private TextView tv_date;
        private TextView tv_image;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_image = itemView.findViewById(R.id.tv_image);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }

        /**
         * 内部接口 为了响应点击事件
         */
        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the holder's current position in the adapter, which callers can pass
                // straight to setSelect.
                mListener.onItemClick(v, getPosition());
            }
        }

    }

    /**
     * Day of the month of the device's current date, found by formatting as yyyy-MM-dd and parsing
     * the third part; a date ending in -07 gives 7.
     */
    public int getDay() {
        SimpleDateFormat dateFormat4 = new SimpleDateFormat("yyyy-MM-dd");
        int day = Integer.parseInt(dateFormat4.format(new Date()).split("-")[2]);
        return day;
    }

}
