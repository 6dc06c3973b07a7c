/*
 * Shows a list of plan-type label strings as RecyclerView rows, each with its text and a matching
 * icon. Labels equal to one of three fixed strings get that string as their text and a specific
 * icon. The adapter stores the click listener and passes it into each view holder when the holder
 * is built. The holder then reports row clicks back with an adapter position.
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
import com.fenvalix.projectmanager.utils.SDFileHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ProgressMamagerListAdapter extends RecyclerView.Adapter<ProgressMamagerListAdapter.PCMMsgVH> {
    /**
     * Label strings in row order; a null list is shown as an empty list.
     */
    private List<String> mDatas;
    private Context mContext;
    private PCMMsgVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private SDFileHelper helper;

    public ProgressMamagerListAdapter(List<String> datas, Context mContext) {
        mDatas = datas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public PCMMsgVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_progress_manager_list, parent, false);
        PCMMsgVH holder = new PCMMsgVH(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(PCMMsgVH holder, int position) {
        // Only exact matches to the three fixed labels change the row; any other string leaves the
        // text and icon as they were last bound, which on a recycled holder are the previous row's
        // values.
        if (mDatas.get(position).equals("总进度计划")){
            holder.tvDataStatistic.setText(mDatas.get(position));
            holder.ivDataStatistic.setImageResource(R.mipmap.icon_jdjh);
        } else if(mDatas.get(position).equals("月进度计划")){
            holder.tvDataStatistic.setText(mDatas.get(position));
            holder.ivDataStatistic.setImageResource(R.mipmap.icon_yjdjh);
        } else if (mDatas.get(position).equals("周进度计划")){
            holder.tvDataStatistic.setText(mDatas.get(position));
            holder.ivDataStatistic.setImageResource(R.mipmap.icon_zjdjh);
        }

    }

    @Override
    public int getItemCount() {
        // Null-safe: returns 0 when no list was given.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class PCMMsgVH extends RecyclerView.ViewHolder  implements View.OnClickListener  {
        private MyItemClickListener mListener;
        private ImageView ivDataStatistic;
        private TextView tvDataStatistic;

        public PCMMsgVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Rescales the row for the screen and requests a new layout before the views are
            // looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            ivDataStatistic = (ImageView) itemView.findViewById(R.id.ivDataStatistic);
            tvDataStatistic = (TextView) itemView.findViewById(R.id.tvDataStatistic);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null){
                // getAdapterPosition gives the row's index in the current adapter data, or
                // RecyclerView.NO_POSITION while the item is being removed, so the listener may
                // receive -1.
                mListener.onItemClick(v,getAdapterPosition());
            }
        }

        public interface MyItemClickListener{
            void onItemClick(View view, int position);
        }
    }

    /**
     * The listener is captured by holders at creation, so set it before rows are built.
     */
    public void setOnItemClickListener(final PCMMsgVH.MyItemClickListener listener){
        this.mItemClickListener = listener;
    }
}
