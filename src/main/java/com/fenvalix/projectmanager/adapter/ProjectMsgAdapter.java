/*
 * Lists projects from ProjectInfo models, one row per project with its name, begin date and
 * expected end date. onCreateViewHolder inflates item_project_msg and gives each ProjectMsgVH the
 * listener set so far. onBindViewHolder fills the three TextViews, and a tap on a row reports its
 * position to MyItemClickListener. setOnItemClickListener therefore needs to run before holders
 * are created.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 项目信息/项目列表
 */

public class ProjectMsgAdapter extends RecyclerView.Adapter<ProjectMsgAdapter.ProjectMsgVH> {
    private List<ProjectInfo.BodyBean.ProjectInfoModelsBean> mDatas;
    private ProjectMsgVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private Context mContext;

    public ProjectMsgAdapter(List<ProjectInfo.BodyBean.ProjectInfoModelsBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    //创建 ViewHolder 调用次数是根据具体占满多少个屏幕来确定的
    @Override
    public ProjectMsgVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_msg, parent, false);
        ProjectMsgVH holder = new ProjectMsgVH(view, mItemClickListener);
        return holder;
    }

    //绑定数据 调用次数是根据具体数据量 能否一屏全部展示 无下拉滑动加载数据
    @Override
    public void onBindViewHolder(ProjectMsgVH holder, int position) {
        holder.projectName.setText(mDatas.get(position).getProjectName());
        // A null date leaves only the 开始日期： label instead of appending the text null; otherwise
        // the date string follows the label. The end date on the next line follows the same rule
        // with its own label.
        holder.startTime.setText(mDatas.get(position).getBeginDate() == null ? "开始日期：" : "开始日期：" + mDatas.get(position).getBeginDate());
        holder.endTime.setText(mDatas.get(position).getEndDate() == null ? "预计结束日期：" : "预计结束日期：" + mDatas.get(position).getEndDate());
    }

    //得到总的数据条目
    @Override
    public int getItemCount() {
        // A null list counts as empty. The list is held by reference, so changes the caller makes
        // to it show only after the caller notifies the adapter.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ProjectMsgVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ProjectMsgVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView projectName;
        private TextView startTime;
        private TextView endTime;

        private MyItemClickListener mListener;

        public ProjectMsgVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            // Stored at creation; later calls to setOnItemClickListener do not reach this holder.
            mListener = listener;
            itemView.setOnClickListener(this);
            projectName = (TextView) itemView.findViewById(R.id.tv_project);
            startTime = (TextView) itemView.findViewById(R.id.tv_start_time_show);
            endTime = (TextView) itemView.findViewById(R.id.tv_end_time_show);
        }

        @Override
        public void onClick(View v) {
            // With no listener the tap is ignored.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }

    }

}
