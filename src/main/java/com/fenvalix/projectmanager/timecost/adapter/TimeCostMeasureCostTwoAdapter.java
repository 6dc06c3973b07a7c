/*
 * Shows the measures of a single day as rows of name and cost, each separated from the one above
 * by a divider line. It is created by TimeCostMeasureCostAdapter for each day row, which sets its
 * listener right after construction. A tap on a row's container reports that row's position. The
 * parent adapter then turns it into a pair of day and measure positions.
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
import com.fenvalix.projectmanager.model.bean.StatisticalMeasuresBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TimeCostMeasureCostTwoAdapter extends RecyclerView.Adapter<TimeCostMeasureCostTwoAdapter.CarMessageVH> {

    private List<StatisticalMeasuresBean> mDatas;//数据源
    private LayoutInflater mInflater;
    private Context mContext;//上下文
    private MyItemClickListener mItemClickListener;

    public TimeCostMeasureCostTwoAdapter(List<StatisticalMeasuresBean> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_time_cost_measure_cost_two, parent, false);
        //这个是监听事件的接口
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, final int position) {
        // The first row hides its divider so that the nested list does not start with a line;
        // every other row shows one, which also resets recycled holders.
        if (position==0){
            holder.tv_line.setVisibility(View.GONE);
        }else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        holder.tv_name.setText(mDatas.get(position).getName());
        // The cost comes from the bean as it is, with no prefix or formatting.
        holder.tv_cost.setText(mDatas.get(position).getMeasureCost());



        // The position is the one captured at bind time. The listener is read when the tap happens
        // and is expected to have been set by the parent adapter.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list handed over by the parent row must not be null.
        return mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(int member);
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder{

        private TextView tv_line;
        private TextView tv_cost;
        private TextView tv_name;
        private LinearLayout ll_parent;

        /**
         * autoSize rescales the item for the screen. The listener argument is not kept; clicks use
         * the adapter's field.
         */
        public CarMessageVH(View itemView, TimeCostMeasureCostTwoAdapter.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
            tv_cost = (TextView) itemView.findViewById(R.id.tv_cost);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_parent = (LinearLayout) itemView. findViewById(R.id.ll_parent);
        }


    }
}
