/*
 * Lists measure costs day by day, each day row holding a nested list of individual measures. The
 * type given to the constructor selects the data shape. Type 1 takes list beans directly, and type
 * 2 takes by-date beans whose body carries the same fields. For each day the row shows the date
 * with its weekday and the total cost, then a fresh TimeCostMeasureCostTwoAdapter lists that day's
 * measures. A tap in the nested list is reported upward as the pair of day position and measure
 * position.
 */
package com.fenvalix.projectmanager.timecost.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 *  项目管理  措施费用
 */

public class TimeCostMeasureCostAdapter extends RecyclerView.Adapter<TimeCostMeasureCostAdapter.CarMessageVH> {

    /**
     * Used only when type is 1.
     */
    private List<ShowMeasureCostDetailListBean.BodyBean> mDatas;//数据源
    /**
     * Used only when type is 2.
     */
    private List<ShowMeasureCostDetailByDateBean> mDatas1;//数据源
    private LayoutInflater mInflater;
    private Context mContext;//上下文
    private MyItemClickListener mItemClickListener;
    /**
     * Chosen once in the constructor; getItemCount and onBindViewHolder branch on it to pick the
     * matching list.
     */
    private int type;
    /**
     * The cast to the chosen list type is unchecked. If the elements do not match the type, the
     * error shows up only when an element is read during binding.
     */
    public TimeCostMeasureCostAdapter(List<?> datas, Context context, int type) {
        this.type=type;
        if (type==1){
            this.mDatas = (List<ShowMeasureCostDetailListBean.BodyBean>) datas;
        }else if (type==2){
            this.mDatas1=(List<ShowMeasureCostDetailByDateBean>) datas;
        }

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_time_cost_measure_cost, parent, false);
        //这个是监听事件的接口
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, final int position) {
        // Both branches do the same work and differ only in whether the fields are read directly
        // or through getBody().
        if (type==1){
            String[] split = mDatas.get(position).getShowDate().split("-");
            holder.tv_time.setText(split[1] + "月" + split[2] + "日 "+getWeek(mDatas.get(position).getShowDate()));
            holder.tv_all_cost.setText("产生成本：" + mDatas.get(position).getMeasureCost());
            // A new child adapter and layout manager are created on every bind, so a recycled
            // holder always shows the measures of the day it is bound to.
            TimeCostMeasureCostTwoAdapter mRecyclerViewAdapter = new TimeCostMeasureCostTwoAdapter(mDatas.get(position).getStatisticalMeasures(), mContext);
            holder.rv_view.setLayoutManager(new LinearLayoutManager(mContext)); //这里用线性显示 类似于listview
            holder.rv_view.setAdapter(mRecyclerViewAdapter);
            //设置子布局的点击事件
            mRecyclerViewAdapter.setOnItemClickListener(new TimeCostMeasureCostTwoAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    // The outer position is the day captured at bind time, and postion is the
                    // measure's index within that day. The outer listener is read at tap time.
                    mItemClickListener.onItemClick(position,postion);
                }
            });
        }else if (type==2){

            // Same yyyy-MM-dd split as in type 1: part 1 is the month and part 2 the day.
            String[] split = mDatas1.get(position).getBody().getShowDate().split("-");
            holder.tv_time.setText(split[1] + "月" + split[2] + "日 "+getWeek(mDatas1.get(position).getBody().getShowDate()));
            holder.tv_all_cost.setText("产生成本：" + mDatas1.get(position).getBody().getMeasureCost());
            TimeCostMeasureCostTwoAdapter mRecyclerViewAdapter = new TimeCostMeasureCostTwoAdapter(mDatas1.get(position).getBody().getStatisticalMeasures(), mContext);
            holder.rv_view.setLayoutManager(new LinearLayoutManager(mContext)); //这里用线性显示 类似于listview
            holder.rv_view.setAdapter(mRecyclerViewAdapter);
            //设置子布局的点击事件
            mRecyclerViewAdapter.setOnItemClickListener(new TimeCostMeasureCostTwoAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    mItemClickListener.onItemClick(position,postion);
                }
            });
        }



    }

    @Override
    public int getItemCount() {
        // Any type other than 1 counts mDatas1, which is set only for type 2.
        return type==1?mDatas.size():mDatas1.size();
    }

    public void setOnItemClickListener(TimeCostMeasureCostAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * groupPostion is the day row and childPostion is the measure inside it.
     */
    public interface MyItemClickListener {
        void onItemClick(int groupPostion,int childPostion);
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder{

        private TextView tv_all_cost;
        private TextView tv_time;
        private RecyclerView rv_view;

        /**
         * The holder only looks up its views; the listener argument is not stored.
         */
        public CarMessageVH(View itemView, TimeCostMeasureCostAdapter.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            tv_all_cost = (TextView) itemView.findViewById(R.id.tv_all_cost);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            rv_view = (RecyclerView) itemView.findViewById(R.id.rv_view);
        }



    }
    /**
     * Same weekday lookup as the main cost adapter. Calendar.DAY_OF_WEEK runs from 1 for Sunday to
     * 7 for Saturday, and on a parse failure the current day's weekday is returned.
     */
    private String getWeek(String pTime) {
        String week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "星期日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "星期一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "星期二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "星期三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "星期四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "星期五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "星期六";
        }
        return week;
    }
}
