/*
 * Shows project function entries as an icon with a label, using item_project_message_six rows
 * built from a list of Function. onBindViewHolder sets the label and picks an icon by matching the
 * function name against fixed names, falling back to the icon the layout itself carries. setData
 * swaps the list and refreshes the whole view. Taps on a row go to MyItemClickListener, which each
 * ProjectMsgItemVH receives at creation, so the listener must be set before holders are made.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import www.hy.com.Function;

/**
 * Project msg item adapter 项目信息/功能模块
 */

public class ProjectMsgItemAdapter extends RecyclerView.Adapter<ProjectMsgItemAdapter.ProjectMsgItemVH> {
    private List<Function> mDatas;
    private ProjectMsgItemVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private Context mContext;

    public ProjectMsgItemAdapter(List<Function> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list by reference and calls notifyDataSetChanged, so every row is rebound;
     * passing null leaves an empty list.
     */
    public void setData(List<Function> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public ProjectMsgItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_message_six, parent, false);
        ProjectMsgItemVH holder = new ProjectMsgItemVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProjectMsgItemVH holder, int position) {
        holder.name.setText(mDatas.get(position).getFunctionName());
        // The icon is chosen by exact function name, and a null name throws here. A name not
        // listed shows the layout's default icon.
        if (mDatas.get(position).getFunctionName().equals("通用配置")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_typz);
        } else if (mDatas.get(position).getFunctionName().equals("班组成员")) {
            // This entry's label is overwritten, so the text shown differs from the data: 班组成员
            // appears as 管理班子. A tap still reports the same position.
            holder.name.setText("管理班子");
            holder.nameIcon.setImageResource(R.mipmap.xm_button_bzcy);
        } else if (mDatas.get(position).getFunctionName().equals("项目文档")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_xmwd);
        } else if (mDatas.get(position).getFunctionName().equals("包月设备")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_bysb);
        } else if (mDatas.get(position).getFunctionName().equals("料场信息")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_lcxx);
        } else if (mDatas.get(position).getFunctionName().equals("合同计划")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_htjh);
        } else if (mDatas.get(position).getFunctionName().equals("项目监控")) {
            holder.nameIcon.setImageResource(R.mipmap.xm_button_xmjk);
        } else {
            // Resetting to defaultIcon matters for recycled holders, which would otherwise keep
            // the icon of the function they showed before.
            holder.nameIcon.setImageDrawable(holder.defaultIcon);
        }


    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ProjectMsgItemVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ProjectMsgItemVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView name;
        private ImageView nameIcon;
        private Drawable defaultIcon;

        public ProjectMsgItemVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_general_configuration);
            nameIcon = (ImageView) itemView.findViewById(R.id.iv_general_configuration);
            // The layout's own drawable is saved before any bind changes it, giving
            // onBindViewHolder the fallback for unlisted names.
            defaultIcon = nameIcon.getDrawable();

        }

        @Override
        public void onClick(View v) {
            // With no listener the tap is ignored; otherwise only the position is passed on.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

}
