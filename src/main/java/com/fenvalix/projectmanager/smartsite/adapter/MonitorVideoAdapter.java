/*
 * Lists video monitoring devices in a RecyclerView, where each row shows a cover image, a display
 * name and a serial number. onCreateViewHolder inflates item_monitor_video, and the holder caches
 * its views. onBindViewHolder fills those views from the list element at the row position and
 * connects a click on the row container to the listener set through setOnItemClickListener.
 * setData swaps in a new list and redraws every row, and getItemCount follows whichever list is
 * current.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.VideoMonitorActionBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MonitorVideoAdapter extends RecyclerView.Adapter<MonitorVideoAdapter.WorkStateGCLVH> {

    private List<VideoMonitorActionBean.BodyBean> mdatas;
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder {
        private TextView tv_project;
        private LinearLayout ll_parent;
        private WorkStateGCLVH.MyItemClickListener mListener;
        private TextView tv_name;
        private ImageView iv_image;
        private TextView tv_line;

        public WorkStateGCLVH(View itemView, WorkStateGCLVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            //绑定接口
            mListener = listener;
            tv_project = (TextView) itemView.findViewById(R.id.tv_project);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
        }

        /**
         * 定义一个自己的接口
         */
        public interface MyItemClickListener {
            public void onItemClick(int position);
        }

    }

    public MonitorVideoAdapter(Context ctx, List<VideoMonitorActionBean.BodyBean> data) {

        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        mdatas = data;
    }

    /**
     * Replaces the list reference rather than copying the list, then calls notifyDataSetChanged so
     * that every visible row is rebound against the new list and the item count is read again.
     */
    public void setData(List<VideoMonitorActionBean.BodyBean> data) {
        this.mdatas = data;
        notifyDataSetChanged();
    }

    // 此方法用以创建每个View
    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_monitor_video, parent, false);
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    // 此方法是为每一个item赋值
    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, final int position) {
        // tv_line is hidden only on the first row; the else branch is needed because a recycled
        // holder that last showed row 0 would otherwise keep the line hidden.
        if (position == 0) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        // Glide loads the cover URL asynchronously into the image, shows zb_icon_jz both while
        // loading and when loading fails, and cross-fades in the result.
        Glide.with(mContext)
                .load(mdatas.get(position).getCoverUrl())
                .placeholder(R.mipmap.zb_icon_jz)
                .error(R.mipmap.zb_icon_jz)
                .crossFade()
                .into(holder.iv_image);
        holder.tv_project.setText(mdatas.get(position).getShowName());
        holder.tv_name.setText(mdatas.get(position).getSerialNo());
        //跳转接口
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });

    }

    /**
     * 定义注册监听函数的方法
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    //    此方法返回Item项的个数总和，必须要实现
    @Override
    public int getItemCount() {
        return mdatas.size();
    }

}
