/*
 * Shows week progress plans in a RecyclerView, one row per ProgressMonthListBean.DataBean. Each
 * row has the plan name, a state image, planned and actual start and end dates, completion rate
 * and period deviation. Rows are inflated from item_month_progress_list and held in
 * TotalProgressViewHolder, which finds its views once and passes row clicks to the listener it
 * received. The listener goes into each holder when the holder is created, so
 * setOnItemClickListener has to be called before the first rows are laid out.
 */
package com.fenvalix.projectmanager.progress.week.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 周进度列表页面Adapter
 */

public class WeekProgressListAdapter extends RecyclerView.Adapter<WeekProgressListAdapter.TotalProgressViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ProgressMonthListBean.DataBean> mDatas;
    private TotalProgressViewHolder.MyItemClickListener mItemClickListener;

    public WeekProgressListAdapter(List<ProgressMonthListBean.DataBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public TotalProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_month_progress_list, parent, false);
        TotalProgressViewHolder holder = new TotalProgressViewHolder(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(TotalProgressViewHolder holder, int position) {
        // Puts the fixed label 任务名称： in front of the plan name.
        holder.tv_name.setText("任务名称：" + mDatas.get(position).getPlanName());

        // Both branches are needed because holders are reused for other rows. A deviation of 3
        // shows iv_yujing and prints "3" in tv_text6. A value of 0 or below hides it with GONE, so
        // the icon takes no space in the row.
        if (mDatas.get(position).getPeriodDeviate() > 0) {
            holder.iv_yujing.setVisibility(View.VISIBLE);
        } else {
            holder.iv_yujing.setVisibility(View.GONE);
        }

        // States 0 and 1 each get their own image. Every other state value, not only 2, falls
        // through to bg_icon_jxz.
        if (mDatas.get(position).getState() == 0) {
            holder.iv_approve_state.setImageResource(R.mipmap.img_state_start);
        } else if (mDatas.get(position).getState() == 1) {
            holder.iv_approve_state.setImageResource(R.mipmap.img_state_no_start);
        } else {
            holder.iv_approve_state.setImageResource(R.mipmap.bg_icon_jxz);
        }
        // A percent sign is added to the completion rate, so 40 is shown as "40%". The four dates
        // below are shown as given.
        holder.tv_text1.setText(mDatas.get(position).getCompletionRate() + "%");
        holder.tv_text2.setText(mDatas.get(position).getPlanStartDate());
        holder.tv_text3.setText(mDatas.get(position).getActualStartDate());
        holder.tv_text4.setText(mDatas.get(position).getPlanEndDate());
        holder.tv_text5.setText(mDatas.get(position).getActualEndDate());
        holder.tv_text6.setText(mDatas.get(position).getPeriodDeviate() + "");
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(TotalProgressViewHolder.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public static class TotalProgressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_text6;
        TextView tv_text5;
        TextView tv_text4;
        TextView tv_text3;
        TextView tv_text2;
        TextView tv_text1;
        TextView tv_name;

        ImageView iv_approve_state;
        ImageView iv_yujing;

        private MyItemClickListener mListener;

        /**
         * Looks up all nine views once per holder, so binding only has to set their content.
         */
        public TotalProgressViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            tv_text4 = (TextView) itemView.findViewById(R.id.tv_text4);
            tv_text5 = (TextView) itemView.findViewById(R.id.tv_text5);
            tv_text6 = (TextView) itemView.findViewById(R.id.tv_text6);

            iv_approve_state = (ImageView) itemView.findViewById(R.id.iv_approve_state);
            iv_yujing = (ImageView) itemView.findViewById(R.id.iv_yujing);
        }

        @Override
        public void onClick(View view) {
            // A null listener makes clicks do nothing. Otherwise the listener gets the clicked row
            // view and the holder's position.
            if (mListener != null) mListener.onItemClick(view, getPosition());
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
