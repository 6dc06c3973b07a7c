/*
 * Shows one row per monthly plan in a RecyclerView. Each bind fills in, from the item at that
 * position, a task name, a warning icon, a state icon, the completion rate, the planned and actual
 * start and end dates, and the period deviation. Row clicks reach a listener that each holder
 * takes when it is created. So setOnItemClickListener needs to be called before holders are made.
 */
package com.fenvalix.projectmanager.progress.month.adapter;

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

public class MonthProgressListAdapter extends RecyclerView.Adapter<MonthProgressListAdapter.TotalProgressViewHolder> {

    private List<ProgressMonthListBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Passed to holders at creation only; changing it later does not reach holders that already
     * exist.
     */
    private TotalProgressViewHolder.MyItemClickListener mItemClickListener; // 声明自定义的接口

    public MonthProgressListAdapter(List<ProgressMonthListBean.DataBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Caches a row's name view, six text views and two icons, and forwards row clicks to its
     * listener.
     */
    public static class TotalProgressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name, tv_text1, tv_text2, tv_text3, tv_text4, tv_text5, tv_text6;
        ImageView iv_approve_state, iv_yujing;
        private TotalProgressViewHolder.MyItemClickListener mListener;

        public TotalProgressViewHolder(View itemView, TotalProgressViewHolder.MyItemClickListener listener) {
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


        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }

        /**
         * Does nothing when no listener was given; otherwise reports the clicked view and the
         * holder's position.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

    }

    @Override
    public TotalProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_month_progress_list, parent, false);
        TotalProgressViewHolder holder = new TotalProgressViewHolder(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TotalProgressViewHolder holder, final int position) {
        // The name is prefixed with the label "任务名称：".
        holder.tv_name.setText("任务名称：" + mDatas.get(position).getPlanName());
        // The warning icon shows only for a positive deviation: 3 shows it, while 0 or -2 hide it
        // with GONE so it takes no space. Both branches set visibility, which matters because
        // holders are reused.
        if (mDatas.get(position).getPeriodDeviate() > 0) holder.iv_yujing.setVisibility(View.VISIBLE);
        else holder.iv_yujing.setVisibility(View.GONE);
        // States 0 and 1 get their own images, and every other value, including unexpected ones,
        // falls to the in-progress image, so the icon is always replaced on reuse.
        if (mDatas.get(position).getState() == 0)
            holder.iv_approve_state.setImageResource(R.mipmap.img_state_start);
        else if (mDatas.get(position).getState() == 1)
            holder.iv_approve_state.setImageResource(R.mipmap.img_state_no_start);
        else holder.iv_approve_state.setImageResource(R.mipmap.bg_icon_jxz);
        holder.tv_text1.setText(mDatas.get(position).getCompletionRate() + "%");
        holder.tv_text2.setText(mDatas.get(position).getPlanStartDate());
        holder.tv_text3.setText(mDatas.get(position).getActualStartDate());
        holder.tv_text4.setText(mDatas.get(position).getPlanEndDate());
        holder.tv_text5.setText(mDatas.get(position).getActualEndDate());
        // The deviation is shown as a plain number with no unit, so 3 appears as "3".
        holder.tv_text6.setText("" + mDatas.get(position).getPeriodDeviate());


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(TotalProgressViewHolder.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
