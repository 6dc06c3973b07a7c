/*
 * Lists project members in a RecyclerView. Each row shows the member name plus two labelled fields
 * built from the record's work type and build type name. Binding reads mDatas by position. Clicks
 * on the whole row go through WorkerVH to MyItemClickListener, which is captured when each holder
 * is created, so it must be set before rows are inflated.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WorkerAdapter extends RecyclerView.Adapter<WorkerAdapter.WorkerVH> {
    private List<WorkerData.BodyBean.ProjectMemberModelListBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private WorkerVH.MyItemClickListener mItemClickListener;

    public WorkerAdapter(List<WorkerData.BodyBean.ProjectMemberModelListBean> mDatas, Context context, RecyclerView mRecyclerView) {
        this.mDatas = mDatas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WorkerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_msg, parent, false);
        WorkerVH holder = new WorkerVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkerVH holder, final int position) {
        holder.memberName.setText(mDatas.get(position).getName());
        // A null work type or build type name shows the label prefix alone; otherwise the value is
        // appended right after the colon.
        holder.gongzhong.setText((mDatas.get(position).getWorktype() == null) ? "工种：" : "工种：" + mDatas.get(position).getWorktype());
        holder.shigongTeam.setText((mDatas.get(position).getBuildTypeName() == null) ? "施工队：" : "施工队：" + mDatas.get(position).getBuildTypeName());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty, with no rows.
        return (mDatas == null) ? 0 : mDatas.size();
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(WorkerVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class WorkerVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WorkerVH.MyItemClickListener mListener;
        private TextView gongzhongTv;
        private TextView shitongTeamTv;
        private TextView memberName;
        private TextView gongzhong;
        private TextView shigongTeam;


        public WorkerVH(View itemView, WorkerVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            // The ids come from item_project_msg: memberName, gongzhong and shigongTeam map to
            // tv_project, tv_start_time_show and tv_end_time_show.
            memberName = (TextView) itemView.findViewById(R.id.tv_project);
            gongzhong = (TextView) itemView.findViewById(R.id.tv_start_time_show);
            shigongTeam = (TextView) itemView.findViewById(R.id.tv_end_time_show);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Only the item view is registered, so v is always the whole row and position is
                // this holder's position.
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * 自定义接口
         */
        public interface MyItemClickListener {
            public void onItemClick(View v, int position);
        }
    }
}
