/*
 * Binds a list of dated cost records to RecyclerView rows for one cost category, chosen by the
 * type string given at construction. onCreateViewHolder inflates each row, and CarMessageVH
 * resizes the row and looks up its views. onBindViewHolder shows the record's month and day plus a
 * weekday from getWeek, then uses type to pick the icon, the label and which cost getter fills the
 * amount. A tap on the row's parent layout sends the bound position to whatever listener the
 * adapter field holds at that moment, so setOnItemClickListener must be called before the user
 * taps a row.
 */
package com.fenvalix.projectmanager.timecost.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.OtherCostDetailListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TimeCostOtherCostAdapter extends RecyclerView.Adapter<TimeCostOtherCostAdapter.CarMessageVH> {
    /**
     * Holds the caller's list by reference, and getItemCount reads its size on each call. If the
     * owner changes that list, it must call a notify method for the rows to follow.
     */
    private List<OtherCostDetailListBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;
    /**
     * Compared against four fixed labels in onBindViewHolder. It never changes after construction,
     * so every row takes the same branch. A value that matches none leaves the icon, label and
     * amount as inflated.
     */
    private String type;

    /**
     * 监听回调接口
     */
    public interface MyItemClickListener {
        /**
         * Receives the adapter position that was captured when the tapped row was bound.
         */
        void onItemClick(int position);
    }

    /**
     * type must be non-null because onBindViewHolder calls equals on it, and datas must be
     * non-null because getItemCount reads its size.
     */
    public TimeCostOtherCostAdapter(List<OtherCostDetailListBean.BodyBean> datas, Context context, String type) {
        mDatas = datas;
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);//new 一个inflater做xml到view的实例化
    }


    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        //item控件的承载布局
        View view = mInflater.inflate(R.layout.item_time_cost_other_cost, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    /**
     * 绑定ViewHolder数据
     */
    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        // The total-cost line is hidden for every row, so the text that the branches below set on
        // it is never visible.
        holder.tv_all_cost.setVisibility(View.GONE);
        // showDate is split on hyphens into year, month and day. split[1] and split[2] are shown
        // exactly as given, so leading zeros stay. A date with fewer than three parts throws.
        String[] split = mDatas.get(position).getShowDate().split("-");
        holder.tv_time.setText(split[1] + "月" + split[2] + "日 " + getWeek(mDatas.get(position).getShowDate()));

        // Each of the four branches sets the icon, the label and the cost getter that belongs to
        // that category. The same amount goes into both the visible cost view and the hidden total
        // line.
        if (type.equals("其他项目费")) {
            holder.iv_image.setImageResource(R.mipmap.bb_icon_qtxmf);
            holder.tv_name.setText("其他项目费");
            holder.tv_all_cost.setText("产生成本：" + mDatas.get(position).getItemOtherCost());
            holder.tv_cost.setText(mDatas.get(position).getItemOtherCost());
        } else if (type.equals("管理费")) {
            holder.iv_image.setImageResource(R.mipmap.bb_icon_glf);
            holder.tv_name.setText("管理费");
            holder.tv_all_cost.setText("产生成本：" + mDatas.get(position).getManageCost());
            holder.tv_cost.setText(mDatas.get(position).getManageCost());
        } else if (type.equals("规费")) {
            holder.iv_image.setImageResource(R.mipmap.bb_icon_gf2);
            holder.tv_name.setText("规费");
            holder.tv_all_cost.setText("产生成本：" + mDatas.get(position).getFeesCost());
            holder.tv_cost.setText(mDatas.get(position).getFeesCost());
        } else if (type.equals("税金")) {
            holder.iv_image.setImageResource(R.mipmap.bb_icon_sj2);
            holder.tv_name.setText("税金");
            holder.tv_all_cost.setText("产生成本：" + mDatas.get(position).getTaxCost());
            holder.tv_cost.setText(mDatas.get(position).getTaxCost());
        }

        // The click handler is set outside the type branches, so every row is clickable. position
        // is the final value from this bind, and mItemClickListener is read only when the row is
        // tapped.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 设置item的监听事件的接口
     *
     * @param listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Clicks read this field at tap time, so setting or replacing the listener also affects
        // rows that are already bound.
        mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_cost, tv_time, tv_all_cost;
        private ImageView iv_image;
        private LinearLayout ll_parent;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // AutoUtils.autoSize resizes the inflated row through the autolayout library, and
            // requestLayout then asks for a layout pass that uses those sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_all_cost = (TextView) itemView.findViewById(R.id.tv_all_cost);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_cost = (TextView) itemView.findViewById(R.id.tv_cost);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }


    /**
     * Parses pTime as yyyy-MM-dd and turns Calendar.DAY_OF_WEEK into a weekday name. On a parse
     * error the exception is only printed and the calendar keeps the current time, so today's
     * weekday is returned.
     */
    private String getWeek(String pTime) {
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one of the seven checks
        // appends a name.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "星期日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "星期一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "星期二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "星期三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "星期四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "星期五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "星期六";
        }
        return Week;
    }
}
