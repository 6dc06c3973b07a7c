/*
 * Binds one list row per day of main cost. Each row shows the date with its weekday, the day's
 * total cost and up to eight cost categories. A category whose value is the empty string is hidden
 * together with its divider line. Otherwise its amount is shown, and a tap on it reports the
 * adapter position to the listener callback numbered like the category. The date text is split on
 * "-" to get the month and day, and getWeek parses the same text to get the weekday name. Rows
 * read the listener field at tap time, so it has to be set through setOnItemClickListener before
 * any category is tapped.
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
import com.fenvalix.projectmanager.model.bean.ShowMainCostDetailListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 主务成本
 */

public class TimeCostMainCostAdapter extends RecyclerView.Adapter<TimeCostMainCostAdapter.CarMessageVH> {

    /**
     * The caller's list is stored as given, not copied, so row count and contents follow whatever
     * the caller later puts in it.
     */
    private List<ShowMainCostDetailListBean.BodyBean> mDatas;//数据源
    private LayoutInflater mInflater;
    private Context mContext;//上下文
    /**
     * Null until setOnItemClickListener is called. The click handlers read this field when a tap
     * happens, not when the row is bound, so a listener set after rows exist still receives taps.
     */
    private MyItemClickListener mItemClickListener;

    /**
     * The inflater is taken from the given context once and reused for every row created later.
     */
    public TimeCostMainCostAdapter(List<ShowMainCostDetailListBean.BodyBean> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the view unattached, because RecyclerView adds it itself; the
        // parent only supplies layout parameters.
        View view = mInflater.inflate(R.layout.item_time_cost_main_cost, parent, false);
        //这个是监听事件的接口
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, final int position) {
        // showDate is expected as yyyy-MM-dd: part 1 is the month and part 2 the day, with leading
        // zeros kept. For example "…-05-08" shows as 05月08日. A value with fewer than two dashes
        // makes the index access throw.
        String[] split = mDatas.get(position).getShowDate().split("-");
        // The weekday is computed from the full date string, not from the split parts.
        holder.tv_time.setText(split[1] + "月" + split[2] + "日"+" "+getWeek(mDatas.get(position).getShowDate()));
        holder.tv_all_cost.setText("产生成本：" + mDatas.get(position).getMainCost());
        // Each category repeats this pattern. An empty string hides both the container and its
        // divider, and any other value shows them with the amount. Visibility is set in both
        // branches because holders are recycled, so a row hidden for one day must be made visible
        // again for another. A null value would throw from equals.
        if (mDatas.get(position).getMemberCost().equals("")) {
            holder.ll_parent1.setVisibility(View.GONE);
            holder.tv_line1.setVisibility(View.GONE);
        } else {
            holder.ll_parent1.setVisibility(View.VISIBLE);
            holder.tv_line1.setVisibility(View.VISIBLE);
            //人工
            holder.tv_cost1.setText(mDatas.get(position).getMemberCost());
            // The click reports the position captured when this row was bound; it is the same
            // position for all eight categories of a row.
            holder.ll_parent1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick1(position);
                }
            });
        }

        // Category 2, material cost, reported through onItemClick2.
        if (mDatas.get(position).getMaterialPrice().equals("")) {
            holder.ll_parent2.setVisibility(View.GONE);
            holder.tv_line2.setVisibility(View.GONE);
        } else {
            holder.ll_parent2.setVisibility(View.VISIBLE);
            holder.tv_line2.setVisibility(View.VISIBLE);
            //材料
            holder.tv_cost2.setText(mDatas.get(position).getMaterialPrice());
            holder.ll_parent2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick2(position);
                }
            });
        }
        // Category 3, fuel cost, reported through onItemClick3.
        if (mDatas.get(position).getOilPrice().equals("")) {
            holder.ll_parent3.setVisibility(View.GONE);
            holder.tv_line3.setVisibility(View.GONE);
        } else {
            holder.ll_parent3.setVisibility(View.VISIBLE);
            holder.tv_line3.setVisibility(View.VISIBLE);
            //燃油
            holder.tv_cost3.setText(mDatas.get(position).getOilPrice());
            holder.ll_parent3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick3(position);
                }
            });
        }

        // Category 4, machinery cost, reported through onItemClick4.
        if (mDatas.get(position).getMechanicPrice().equals("")) {
            holder.ll_parent4.setVisibility(View.GONE);
            holder.tv_line4.setVisibility(View.GONE);
        } else {
            holder.ll_parent4.setVisibility(View.VISIBLE);
            holder.tv_line4.setVisibility(View.VISIBLE);
            //机械费用
            holder.tv_cost4.setText(mDatas.get(position).getMechanicPrice());
            holder.ll_parent4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick4(position);
                }
            });
        }

        // Category 5, vehicle freight, reported through onItemClick5.
        if (mDatas.get(position).getVehiclePrice().equals("")) {
            holder.ll_parent5.setVisibility(View.GONE);
            holder.tv_line5.setVisibility(View.GONE);
        } else {
            holder.ll_parent5.setVisibility(View.VISIBLE);
            holder.tv_line5.setVisibility(View.VISIBLE);
            //车辆运费
            holder.tv_cost5.setText(mDatas.get(position).getVehiclePrice());
            holder.ll_parent5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick5(position);
                }
            });
        }

        // Category 6, professional cost, reported through onItemClick6.
        if (mDatas.get(position).getProfessionCost().equals("")) {
            holder.ll_parent6.setVisibility(View.GONE);
            holder.tv_line6.setVisibility(View.GONE);
        } else {
            holder.ll_parent6.setVisibility(View.VISIBLE);
            holder.tv_line6.setVisibility(View.VISIBLE);
            //专业费用
            holder.tv_cost6.setText(mDatas.get(position).getProfessionCost());
            holder.ll_parent6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick6(position);
                }
            });
        }

        // Category 7, labor service cost, reported through onItemClick7.
        if (mDatas.get(position).getLaborCost().equals("")) {
            holder.ll_parent7.setVisibility(View.GONE);
            holder.tv_line7.setVisibility(View.GONE);
        } else {
            holder.ll_parent7.setVisibility(View.VISIBLE);
            holder.tv_line7.setVisibility(View.VISIBLE);
            //劳务费用
            holder.tv_cost7.setText(mDatas.get(position).getLaborCost());
            holder.ll_parent7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick7(position);
                }
            });
        }

        // Category 8, measure allocation. Here the divider is hidden before the container, which
        // has the same effect as the reverse order used elsewhere.
        if (mDatas.get(position).getMeasureBillCost().equals("")) {
            holder.tv_line8.setVisibility(View.GONE);
            holder.ll_parent8.setVisibility(View.GONE);
        } else {
            holder.ll_parent8.setVisibility(View.VISIBLE);
            holder.tv_line8.setVisibility(View.VISIBLE);
            //措施待摊费用
            holder.tv_cost8.setText(mDatas.get(position).getMeasureBillCost());
            holder.ll_parent8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick8(position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // One row per bean; the list must not be null.
        return mDatas.size();
    }

    /**
     * Replaces any earlier listener. Rows already on screen pick up the new one on their next tap.
     */
    public void setOnItemClickListener(TimeCostMainCostAdapter.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Callback n belongs to cost category n in the row. Each callback receives the adapter
     * position of the day row, despite the parameter name.
     */
    public interface MyItemClickListener {
        public void onItemClick1(int member);
        public void onItemClick2(int member);
        public void onItemClick3(int member);
        public void onItemClick4(int member);
        public void onItemClick5(int member);
        public void onItemClick6(int member);
        public void onItemClick7(int member);
        public void onItemClick8(int member);
    }

    /**
     * Holds eight parallel groups of views: amount text, clickable container and divider line.
     * Index n of each group belongs to the same category n.
     */
    public static class CarMessageVH extends RecyclerView.ViewHolder {

        private TextView tv_all_cost;
        private TextView tv_time;
        private TextView tv_cost1;
        private TextView tv_cost2;
        private TextView tv_cost3;
        private TextView tv_cost4;
        private TextView tv_cost5;
        private TextView tv_cost6;
        private TextView tv_cost7;
        private TextView tv_cost8;

        private LinearLayout ll_parent1;
        private LinearLayout ll_parent2;
        private LinearLayout ll_parent3;
        private LinearLayout ll_parent4;
        private LinearLayout ll_parent5;
        private LinearLayout ll_parent6;
        private LinearLayout ll_parent7;
        private LinearLayout ll_parent8;
        private TextView tv_line1;
        private TextView tv_line2;
        private TextView tv_line3;
        private TextView tv_line4;
        private TextView tv_line5;
        private TextView tv_line6;
        private TextView tv_line7;
        private TextView tv_line8;

        /**
         * AutoUtils.autoSize rescales the item's sizes for the screen, and requestLayout asks for
         * a layout pass with them. The listener argument is not kept by the holder; clicks go
         * through the adapter's field instead.
         */
        public CarMessageVH(View itemView, TimeCostMainCostAdapter.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            tv_all_cost = (TextView) itemView.findViewById(R.id.tv_all_cost);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

            tv_cost1 = (TextView) itemView.findViewById(R.id.tv_cost1);
            tv_cost2 = (TextView) itemView.findViewById(R.id.tv_cost2);
            tv_cost3 = (TextView) itemView.findViewById(R.id.tv_cost3);
            tv_cost4 = (TextView) itemView.findViewById(R.id.tv_cost4);
            tv_cost5 = (TextView) itemView.findViewById(R.id.tv_cost5);
            tv_cost6 = (TextView) itemView.findViewById(R.id.tv_cost6);
            tv_cost7 = (TextView) itemView.findViewById(R.id.tv_cost7);
            tv_cost8 = (TextView) itemView.findViewById(R.id.tv_cost8);


            ll_parent1 = (LinearLayout) itemView. findViewById(R.id.ll_parent1);
            ll_parent2 = (LinearLayout) itemView. findViewById(R.id.ll_parent2);
            ll_parent3 = (LinearLayout) itemView. findViewById(R.id.ll_parent3);
            ll_parent4 = (LinearLayout) itemView. findViewById(R.id.ll_parent4);
            ll_parent5 = (LinearLayout) itemView. findViewById(R.id.ll_parent5);
            ll_parent6 = (LinearLayout) itemView. findViewById(R.id.ll_parent6);
            ll_parent7 = (LinearLayout) itemView. findViewById(R.id.ll_parent7);
            ll_parent8 = (LinearLayout) itemView. findViewById(R.id.ll_parent8);
            tv_line1 = (TextView) itemView.findViewById(R.id.tv_line1);
            tv_line2 = (TextView) itemView.findViewById(R.id.tv_line2);
            tv_line3 = (TextView) itemView.findViewById(R.id.tv_line3);
            tv_line4 = (TextView) itemView.findViewById(R.id.tv_line4);
            tv_line5 = (TextView) itemView.findViewById(R.id.tv_line5);
            tv_line6 = (TextView) itemView.findViewById(R.id.tv_line6);
            tv_line7 = (TextView) itemView.findViewById(R.id.tv_line7);
            tv_line8 = (TextView) itemView.findViewById(R.id.tv_line8);

        }


    }
    /**
     * Returns the weekday name for a yyyy-MM-dd string by reading Calendar.DAY_OF_WEEK, where 1 is
     * Sunday and 7 is Saturday.
     */
    private String getWeek(String pTime) {
        String week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, the stack trace is printed and the calendar keeps the current
            // time, so the name of today's weekday is returned instead.
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK is always between 1 and 7, so exactly one of these checks appends a name and
        // the result is never left empty.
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
