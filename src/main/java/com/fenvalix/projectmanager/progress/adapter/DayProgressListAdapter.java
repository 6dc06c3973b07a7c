/*
 * Adapts a list of day-progress records to RecyclerView rows, one inflated row layout per record,
 * with an optional click callback. The adapter captures the listener set through
 * setOnItemClickListener and hands it to every view holder as that holder is created. Each holder
 * looks up its row views once, and onBindViewHolder then writes the record at that position into
 * those cached views. Clicks come back to the listener as the clicked view and its row position.
 */
package com.fenvalix.projectmanager.progress.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WeekProgressDetailRightBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DayProgressListAdapter extends RecyclerView.Adapter<DayProgressListAdapter.TotalProgressViewHolder> {

    /**
     * Backing list, held by reference and never copied, so its size must not change unless the
     * adapter is notified; getItemCount reads it directly.
     */
    private List<WeekProgressDetailRightBean.DataBeanX.DataBean> mDatas;
    private Context mContext;
    /**
     * Read only when a holder is created, so a listener set after rows exist is not seen by
     * holders that were already built.
     */
    private TotalProgressViewHolder.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public DayProgressListAdapter(List<WeekProgressDetailRightBean.DataBeanX.DataBean> mDatas, Context context) {
        this.mDatas = mDatas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public TotalProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_day_progress_list, parent, false);
        // Passes the current listener into the holder; a later setOnItemClickListener call only
        // reaches holders created after it.
        TotalProgressViewHolder holder = new TotalProgressViewHolder(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(TotalProgressViewHolder holder, int position) {
        holder.tv_text1.setText(mDatas.get(position).getApplicantName());
        // Null name lists and null remarks become empty text, so a recycled row never keeps a
        // value left from a previous record.
        holder.tv_text2.setText(null == mDatas.get(position).getNameList() ? "" : mDatas.get(position).getNameList());
        holder.tv_text3.setText(mDatas.get(position).getUpdateAt());
        if (mDatas.get(position).getRemark() == null){
            holder.tv_text4.setText("");
        } else {
            holder.tv_text4.setText(mDatas.get(position).getRemark());
        }
        // The approval-state icon is hidden for every row, whatever the record contains.
        holder.iv_approve_state.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class TotalProgressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        TextView tv_text1;
        TextView tv_text2;
        ImageView iv_approve_state;
        TextView tv_text3;
        TextView tv_text4;

        public TotalProgressViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Rescales the inflated row for the screen before the child views are looked up, then
            // requests a new layout pass.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole row is the click target; clicks pass through this holder's onClick to the
            // stored listener.
            itemView.setOnClickListener(this);
            tv_text1 = itemView.findViewById(R.id.tv_text1);
            tv_text2 = itemView.findViewById(R.id.tv_text2);
            tv_text3 = itemView.findViewById(R.id.tv_text3);
            tv_text4 = itemView.findViewById(R.id.tv_text4);
            iv_approve_state = itemView.findViewById(R.id.iv_approve_state);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null){
                // Reports the holder's current layout position; nothing happens if the holder was
                // built without a listener.
                mListener.onItemClick(v,getPosition());
            }
        }

        public interface MyItemClickListener{
            void onItemClick(View view,int position);
        }
    }

    /**
     * Call this before the RecyclerView creates its rows; holders keep whatever listener they
     * received when they were built.
     */
    public void setOnItemClickListener(final TotalProgressViewHolder.MyItemClickListener listener){
        this.mItemClickListener = listener;
    }


}
