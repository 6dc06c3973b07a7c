/*
 * Binds a list of work entries into item_new_work cells, each showing a name, an icon loaded by
 * Glide from a stored base URL plus the entry's relative path, a delete badge and a red dot. The
 * red dot depends on two flags set from outside through setNotice and setWorkReport. The delete
 * badge depends on the tag given at construction. Clicks go from each cell's view holder to one
 * listener. setOnItemClickListener must be called before holders are created, because each holder
 * keeps the listener it was given in onCreateViewHolder.
 */
package com.fenvalix.projectmanager.work.newworkadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewWorkBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WorkGeneralAdapter extends RecyclerView.Adapter<WorkGeneralAdapter.WorkGeneralVH> {

    private List<NewWorkBean.BodyBean.NormalBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private WorkGeneralVH.MyItemClickListener mItemClickListener;
    private int notice;//１未读　０已读
    private int workReport;//１未读　０已读
    /**
     * A value of 0 hides the delete badge in every cell; any other value sets the badge image
     * instead.
     */
    private int tag;

    public WorkGeneralAdapter(List<NewWorkBean.BodyBean.NormalBean> datas, Context context, int tag) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.tag = tag;
    }

    @Override
    public WorkGeneralVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_work, parent, false);
        // Passes the listener as it is now, so holders created before setOnItemClickListener keep
        // null and ignore clicks.
        WorkGeneralVH vh = new WorkGeneralVH(view, mItemClickListener);
        return vh;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public void setWorkReport(int workReport) {
        this.workReport = workReport;
    }

    @Override
    public void onBindViewHolder(WorkGeneralVH holder, int position) {
        // Reset first because holders are reused; without this, a recycled cell would keep a dot
        // that was shown for an earlier row.
        holder.redDot.setVisibility(View.GONE);
        // Matches on the display name, so a dot appears only when the flag is 1 and the name
        // equals the literal exactly.
        if (notice == 1 && mDatas.get(position).getName().equals("公告")) {
            holder.redDot.setVisibility(View.VISIBLE);
        }
        if (workReport == 1 && mDatas.get(position).getName().equals("工作报告")) {
            holder.redDot.setVisibility(View.VISIBLE);
        }
        if (tag == 0) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setImageResource(R.mipmap.bgbj_icon_jq);
        }
        holder.name.setText(mDatas.get(position).getName());
        // The base URL comes from the stored MANAGE_URL, falling back to HYConstant.DEFAULT_WEB,
        // and the entry's url is appended with no separator, so it must be a path relative to that
        // base. Disk caching is turned off for these icons.
        Glide.with(mContext).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + mDatas.get(position).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.icon);
    }

    /**
     * 获取数据长度
     *
     * @return data length
     */
    @Override
    public int getItemCount() {
        return mDatas != null && mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Holds one cell's views and reports clicks on the whole cell to the listener, with the
     * position from getPosition().
     */
    public static class WorkGeneralVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView name, redDot;
        private ImageView icon, delete;

        private MyItemClickListener mListener;

        public WorkGeneralVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // AutoUtils scales the inflated layout before the child views are looked up below.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.tv_item_workgeneral_name);
            icon = itemView.findViewById(R.id.iv_name);
            delete = itemView.findViewById(R.id.channel_delete);
            redDot = itemView.findViewById(R.id.red_dot);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

    }

    /**
     * Affects only holders created after this call; existing holders keep their earlier listener.
     */
    public void setOnItemClickListener(WorkGeneralVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
