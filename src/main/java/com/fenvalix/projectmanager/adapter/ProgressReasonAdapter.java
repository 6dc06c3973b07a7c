/*
 * Shows the warning messages of one feedback row as a list of user name and reason pairs, built
 * from a List of WarnMsg and a Context. ProgressFeedBackAdapter creates one instance per bound row
 * and nests it. onCreateViewHolder inflates item_progress_reason and gives each ProgressReasonVH
 * the listener set so far, and onBindViewHolder fills the two TextViews.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WarnMsg;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ProgressReasonAdapter extends RecyclerView.Adapter<ProgressReasonAdapter.ProgressReasonVH> {
    private List<WarnMsg> mDatas;
    /**
     * Passed into holders at creation. Instances built by ProgressFeedBackAdapter never set it, so
     * their rows ignore taps.
     */
    private ProgressReasonVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private Context mContext;

    public ProgressReasonAdapter(List<WarnMsg> datas, Context context) {
        mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    //创建 ViewHolder 调用次数是根据具体占满多少个屏幕来确定的
    @Override
    public ProgressReasonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_progress_reason, parent, false);
        ProgressReasonVH holder = new ProgressReasonVH(view, mItemClickListener);
        return holder;
    }

    //绑定数据 调用次数是根据具体数据量 能否一屏全部展示 无下拉滑动加载数据
    @Override
    public void onBindViewHolder(ProgressReasonVH holder, final int position) {
        // A colon is appended to the user name, so a name A shows as A: beside its reason; a null
        // name shows as null:.
        holder.progressName.setText(mDatas.get(position).getUserName()+":");
        holder.progressReason.setText(mDatas.get(position).getReason());
    }

    //得到总的数据条目
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached without a list.
        return mDatas == null && mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ProgressReasonVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ProgressReasonVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView progressName;
        private TextView progressReason;
        private MyItemClickListener mListener;

        public ProgressReasonVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            // Stored once here; a later setOnItemClickListener call does not reach an existing
            // holder.
            mListener = listener;
            itemView.setOnClickListener(this);
            progressName = (TextView) itemView.findViewById(R.id.progress_name);
            progressReason = (TextView) itemView.findViewById(R.id.progress_reason);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }

    }



}
