/*
 * Binds one row per month of time cost. Each row shows the month, a day range that starts at the
 * 1st, the planned and actual cost for the month, and the accumulated actual cost. The range end
 * comes from getLastDayOfMonth. For the current month it is yesterday's day number, and for any
 * other month it is the month's last day. The whole item view is clickable and reports the view
 * and adapter position to a listener declared inside the holder. setDates swaps the list and
 * redraws every row.
 */
package com.fenvalix.projectmanager.timecost.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ListByMonthBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *  项目管理 时间成本一级页面
 */

public class TimeCostOneAdapter extends RecyclerView.Adapter<TimeCostOneAdapter.CarMessageVH> {

    private List<ListByMonthBean.BodyBean.ListBean>  mDatas;//数据源
    private LayoutInflater mInflater;
    private Context mContext;//上下文
    /**
     * Passed to each holder when it is created, so a listener set after rows exist reaches only
     * holders created later.
     */
    private CarMessageVH.MyItemClickListener mItemClickListener;

    public TimeCostOneAdapter(List<ListByMonthBean.BodyBean.ListBean>  datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is bound
     * again from the new data.
     */
    public void setDates(List<ListByMonthBean.BodyBean.ListBean>  datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_time_cost_one, parent, false);
        //这个是监听事件的接口
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, int position) {
        // showDate is split on "-"; part 0 is the year and part 1 the month. Both must be numeric
        // for the parseInt calls below.
        String[] split = mDatas.get(position).getShowDate().split("-");
        holder.tv_month.setText(split[1]+"月");
        // The range text starts at the 1st of the month and ends with the "MM-dd" string from
        // getLastDayOfMonth. For a past month with 30 days and split[1] "04", this gives
        // 04-01~04-30.
        holder.tv_day.setText(split[1]+"-01~"+ getLastDayOfMonth(Integer.parseInt(split[0]),Integer.parseInt(split[1])));
        holder.tv_complete.setText(mDatas.get(position).getPlanDoneTotalCostMonth());
        holder.tv_complete1.setText(mDatas.get(position).getActualTotalCostMonth());
        // Prefixes the accumulated actual cost with the label 累计.
        holder.tv_complete2.setText("累计:"+mDatas.get(position).getActualTotalCost());


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(CarMessageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }



    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_day;
        private TextView tv_month;
        private TextView tv_complete;
        private TextView tv_complete1;
        private TextView tv_complete2;

        private TimeCostOneAdapter.CarMessageVH.MyItemClickListener mListener;

        /**
         * The listener is stored here and used by onClick. The holder registers itself as the item
         * view's click handler, so the whole row is the tap target.
         */
        public CarMessageVH(View itemView, TimeCostOneAdapter.CarMessageVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            mListener = listener;
            itemView.setOnClickListener(this);
            tv_day = (TextView) itemView.findViewById(R.id.tv_day);
            tv_month = (TextView) itemView.findViewById(R.id.tv_month);
            tv_complete = (TextView) itemView.findViewById(R.id.tv_complete);
            tv_complete1 = (TextView) itemView.findViewById(R.id.tv_complete1);
            tv_complete2 = (TextView) itemView.findViewById(R.id.tv_complete2);



        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set are ignored.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
    /**
     * Returns the end of the day range as "MM-dd". The month text comes from today's date in the
     * current-month branch and from the calendar otherwise.
     */
    public String getLastDayOfMonth(int year, int month) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String[] split = sdf.format(curDate).split("-");
        String lastDay="";
        // The year is compared as text and the month as a number, so a leading zero in the month
        // does not matter. For the current month the range ends the day before today, or on the
        // 1st when today is the 1st.
        if (split[0].equals(year+"")&&Integer.parseInt(split[1])==month){
            // Day-number examples for the current month: today the 7th gives "-06", the 10th gives
            // "-09", the 1st gives "-01" because Math.max keeps the day at 1, and the 15th gives
            // "-14".
            int i = Integer.parseInt(split[2]);
            if (i<=10){
                lastDay=split[1]+"-0"+Math.max(i-1,1);
            }else {
                lastDay=split[1]+"-"+(i-1);
            }

        }else {
            // The calendar starts at the current time. The day is set to the 1st and year and month
            // are replaced before the month length is read.
            Calendar cal = Calendar.getInstance();
            // Setting the day to 1 first keeps the later year and month changes from rolling into
            // the next month when today's day is larger than the target month's length, such as
            // day 31 into a 30-day month.
            cal.set(Calendar.DAY_OF_MONTH, 1);

            //年
            cal.set(Calendar.YEAR, year);
            //月，因为Calendar里的月是从0开始，所以要-1
            cal.set(Calendar.MONTH, month - 1);
            // getActualMaximum gives 28 to 31 for the chosen year and month, so a February in a
            // leap year yields 29.
            int i = cal.getActualMaximum(Calendar.DAY_OF_MONTH);//获得月末是几号
            cal.set(Calendar.DAY_OF_MONTH, i);//设置本月最后一天的具体时间
            lastDay=sdf.format(cal.getTime());
            String[] split1 = lastDay.split("-");
            // Reformatting the calendar date gives a two-digit month and day, such as 02-29.
            return split1[1]+"-"+split1[2];

        }

        // Only the current-month branch reaches this return.
        return lastDay;

    }



}
