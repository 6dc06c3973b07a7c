/*
 * Shows project cameras as rows of project name, user name and person count, and reports row taps
 * by position. The list passed in is held by reference, not copied, so clearing it from outside
 * changes what the adapter shows once it is notified. setData swaps in a different list. Clicks go
 * to whatever listener is stored on the adapter when the tap happens.
 */
package com.fenvalix.projectmanager.projectmessage.livevideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.LiveBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.WorkStateGCLVH> {
    private List<LiveBean.ProjectListCamerasBean> mdatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Must be set through setOnItemClickListener before any row is tapped, because
     * onBindViewHolder calls it without a null check.
     */
    private LiveAdapter.WorkStateGCLVH.MyItemClickListener mItemClickListener;

    public LiveAdapter(Context mContext, List<LiveBean.ProjectListCamerasBean> mdatas) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mdatas = mdatas;
    }

    public void setData(List<LiveBean.ProjectListCamerasBean> mdatas) {
        this.mdatas = mdatas;
        notifyDataSetChanged();
    }

    @Override
    public LiveAdapter.WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_live, parent, false);
        return new LiveAdapter.WorkStateGCLVH(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(LiveAdapter.WorkStateGCLVH holder, final int position) {
        holder.tv_project.setText(mdatas.get(position).getProjectName());
        holder.tv_name.setText(mdatas.get(position).getUserName());
        // The count is shown with the suffix 人 appended; for example, a count of 3 becomes 3人.
        holder.tv_num.setText(mdatas.get(position).getNum()+"人");
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public void setOnItemClickListener(LiveAdapter.WorkStateGCLVH.MyItemClickListener l) {
        this.mItemClickListener = l;
    }


    public static class WorkStateGCLVH extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_project;
        private TextView tv_num;
        private LinearLayout ll_parent;
        private ImageView iv_image;
        private LiveAdapter.WorkStateGCLVH.MyItemClickListener mListener;

        public WorkStateGCLVH(View itemView, LiveAdapter.WorkStateGCLVH.MyItemClickListener listener) {
            super(itemView);
            // AutoUtils rescales the inflated row before its child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            this.mListener = listener;
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_project = (TextView) itemView.findViewById(R.id.tv_project);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }

        public interface MyItemClickListener {
            void onItemClick(int position);
        }
    }
}
