/*
 * Shows each Function from the given list as a button labelled with its function name, using
 * item_project_message rows. A tap on a row is reported to MyItemClickListener with the row's
 * position. Each ProjectMessageVH receives the listener when it is created, so
 * setOnItemClickListener has to be called before the RecyclerView creates holders.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import www.hy.com.Function;

/**
 * Project message adapter 功能模块
 */

public class ProjectMessageAdapter extends RecyclerView.Adapter<ProjectMessageAdapter.ProjectMessageVH> {
    private List<Function> mDatas;
    private ProjectMessageVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private Context mContext;

    public ProjectMessageAdapter(List<Function> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ProjectMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_message, parent, false);
        ProjectMessageVH holder = new ProjectMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProjectMessageVH holder, int position) {
        // Only the name is bound, so a recycled holder needs no other reset.
        holder.basicMsg.setText(mDatas.get(position).getFunctionName());

    }

    @Override
    public int getItemCount() {
        // The list is read by reference, so changes to the caller's list appear only after the
        // caller notifies the adapter.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ProjectMessageVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ProjectMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Button basicMsg;
        private MyItemClickListener mListener;

        /**
         * AutoUtils sizes the inflated row before layout is requested. The listener is then stored
         * and the item view set to forward its clicks to onClick.
         */
        public ProjectMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            basicMsg = (Button) itemView.findViewById(R.id.btn_item);
        }

        @Override
        public void onClick(View v) {
            // A null listener makes the tap do nothing; otherwise the holder's current position
            // goes to the listener.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

}
