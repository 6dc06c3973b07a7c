/*
 * Shows one row per TimeCostTwoBean with its name, its cost, how many entries it has and its share
 * of spending, plus a bar drawn from that share. setData swaps in a new list and redraws every
 * row. Each holder keeps the listener it was created with and reports taps on the whole row
 * itself, so setOnItemClickListener must be called before the rows are created; later calls do not
 * reach holders that already exist.
 */
package com.fenvalix.projectmanager.timecost.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.TimeCostTwoBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TimeCostTwoAdapter extends RecyclerView.Adapter<TimeCostTwoAdapter.CarMessageVH> {
    private List<TimeCostTwoBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private CarMessageVH.MyItemClickListener mItemClickListener;

    public TimeCostTwoAdapter(List<TimeCostTwoBean> datas, Context context) {
        mDatas = datas;
        mContext = context;

        mInflater = LayoutInflater.from(mContext);//new 一个inflater做xml到view的实例化
    }

    /**
     * Replaces the list reference, and notifyDataSetChanged rebinds every visible row. The new
     * list must be non-null because getItemCount reads its size.
     */
    public void setData(List<TimeCostTwoBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();

    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        //item控件的承载布局
        View view = mInflater.inflate(R.layout.item_time_cost_two, parent, false);
        // The current mItemClickListener is copied into the holder here, and that copy is what the
        // row's taps use from then on.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    /**
     * 绑定ViewHolder数据
     */
    @Override
    public void onBindViewHolder(CarMessageVH holder, int position) {
        holder.tv_name.setText(mDatas.get(position).getName());
        holder.tv_cost.setText(mDatas.get(position).getCost());
        holder.tv_count.setText("共" + mDatas.get(position).getCount() + "笔");
        holder.tv_percent.setText("总占支出：" + mDatas.get(position).getPercent());
        // percent is expected to end in one unit character, which the substring drops. The rest is
        // parsed as a fraction and multiplied by 100, so 0.35% gives 35. An empty string keeps the
        // value at 0, while a null or non-numeric remainder throws.
        String percent = mDatas.get(position).getPercent();
        float Progress = 0;
        if (!percent.equals("")) {
            String substring = percent.substring(0, percent.length() - 1);
            Progress = Float.parseFloat(substring) * 100;
        }

        // Positive values fill Progress. Zero and negative values switch to Progress1 and show the
        // magnitude, so -0.2% shows 20 and 0 shows an empty bar. The int cast drops any fraction.
        if (Progress > 0) {
            holder.Progress.setVisibility(View.VISIBLE);
            holder.Progress1.setVisibility(View.GONE);
            holder.Progress.setProgress((int) Progress);
        } else {
            holder.Progress.setVisibility(View.GONE);
            holder.Progress1.setVisibility(View.VISIBLE);
            holder.Progress1.setProgress((int) (0 - Progress));
        }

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
    public void setOnItemClickListener(CarMessageVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The holder owns the row's text views and two bars, and only one of the bars is visible
         * after binding.
         */
        private TextView tv_name, tv_cost, tv_count, tv_percent;
        private ProgressBar Progress, Progress1;
        private MyItemClickListener mListener;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole row is the tap target, and onClick reports the row view together with its
            // position.
            itemView.setOnClickListener(this);

            Progress = (ProgressBar) itemView.findViewById(R.id.Progress);
            Progress1 = (ProgressBar) itemView.findViewById(R.id.Progress1);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_cost = (TextView) itemView.findViewById(R.id.tv_cost);
            tv_percent = (TextView) itemView.findViewById(R.id.tv_percent);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }

        @Override
        public void onClick(View v) {
            // A holder created before any listener was set keeps null and ignores taps.
            if (mListener != null) {
                // getPosition gives the holder's position when the tap happens, not the position
                // it had when it was bound.
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * The interface is declared inside the holder, so callers refer to it as
         * CarMessageVH.MyItemClickListener.
         */
        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
