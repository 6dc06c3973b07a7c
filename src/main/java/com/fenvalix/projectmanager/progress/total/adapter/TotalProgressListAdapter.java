/*
 * Shows total-progress plan entries as list rows, each with a task name, a milestone block, two
 * status images and six text fields for period, dates and deviation. Holders are inflated from
 * item_total_progress_list and keep the click listener that was set when they were created.
 * Binding reads the entry at the position and sets every visibility and image explicitly, so a
 * recycled row never keeps another entry's state.
 */
package com.fenvalix.projectmanager.progress.total.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProgressTotaListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TotalProgressListAdapter extends RecyclerView.Adapter<TotalProgressListAdapter.TotalProgressViewHolder> {

    private LayoutInflater mInflater;
    private List<ProgressTotaListBean.DataBeanX.DataBean> mDatas;
    private TotalProgressViewHolder.MyItemClickListener mItemClickListener;
    private Context mContext;

    public TotalProgressListAdapter(List<ProgressTotaListBean.DataBeanX.DataBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public TotalProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_total_progress_list, parent, false);
        // The listener is captured here, so setOnItemClickListener has to be called before rows
        // are created for clicks to reach it.
        TotalProgressViewHolder holder = new TotalProgressViewHolder(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(TotalProgressViewHolder holder, int position) {
        // The task name is shown after a fixed text label.
        holder.tv_name.setText("任务名称：" + mDatas.get(position).getPlanName());
        // Any isMilestone value other than 0 shows the milestone block. Both branches set
        // visibility because a recycled holder still carries the previous row's setting.
        if (mDatas.get(position).getIsMilestone() == 0) {
            holder.ll_milestone.setVisibility(View.GONE);
        } else {
            holder.ll_milestone.setVisibility(View.VISIBLE);
        }
        // The iv_yujing image appears only for a positive period deviation: a deviation of 3 shows
        // it, while 0 or -2 hides it.
        if (mDatas.get(position).getPeriodDeviate() > 0) {
            holder.iv_yujing.setVisibility(View.VISIBLE);
        } else {
            holder.iv_yujing.setVisibility(View.GONE);
        }
        // State picks the status image: 0 gives img_state_start, 1 gives img_state_no_start, and
        // every other value falls through to bg_icon_jxz.
        if (mDatas.get(position).getState() == 0) {
            holder.iv_approve_state.setImageResource(R.mipmap.img_state_start);
        } else if (mDatas.get(position).getState() == 1) {
            holder.iv_approve_state.setImageResource(R.mipmap.img_state_no_start);
        } else {
            holder.iv_approve_state.setImageResource(R.mipmap.bg_icon_jxz);
        }

        // Period and deviation are turned into text by appending ""; the four date fields are
        // passed straight through as the bean returns them.
        holder.tv_text1.setText(mDatas.get(position).getPlanPeriod() + "");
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

    public void setOnItemClickListener(TotalProgressViewHolder.MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public static class TotalProgressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        TextView tv_name, tv_text1, tv_text2, tv_text3, tv_text4, tv_text5, tv_text6;
        ImageView iv_approve_state, iv_yujing;
        LinearLayout ll_milestone;

        public TotalProgressViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            // The autolayout library adjusts the inflated row's dimensions here, and requestLayout
            // then asks for a layout pass with the new sizes.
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
            ll_milestone = (LinearLayout) itemView.findViewById(R.id.ll_milestone);
        }

        @Override
        public void onClick(View v) {
            // A null listener, which is the case when none was set before this holder was created,
            // leaves the click unhandled.
            if (mListener != null) {
                mListener.onItemClick(v, this.getPosition());
            }
        }

        //define interface
        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
