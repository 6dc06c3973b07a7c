/*
 * Feeds a RecyclerView of camera rows from one of two data sets, chosen by the type string given
 * to the constructor. With "smart_video" the rows come from AllVideosBean.ListBean items, and with
 * any other type from LiveVideoBean.ProjectWithCamerasBean items. The row at select is collapsed,
 * so the list shows every item except the one being played. Row taps go to the listener set with
 * setOnItemClickListener, and the host calls setSelect to move the hidden row.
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

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AllVideosBean;
import com.fenvalix.projectmanager.model.bean.LiveVideoBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LiveVideoAdapter extends RecyclerView.Adapter<LiveVideoAdapter.WorkStateGCLVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;
    /**
     * Only one of mdatas and mSmartData is assigned, depending on type, and every read below
     * checks type first, so the other list stays null.
     */
    private List<LiveVideoBean.ProjectWithCamerasBean> mdatas;
    /**
     * Position of the row to hide, as an index into the active list rather than an item id.
     */
    private int select;
    private String type;
    private List<AllVideosBean.ListBean> mSmartData;


    /**
     * type must not be null, because equals is called on it here and in later methods. The
     * unchecked casts only hold if the list's element type matches type.
     */
    public LiveVideoAdapter(Context context, List<?> datas,int select, String type) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.type = type;
        this.select = select;
        if (type.equals("smart_video")){
            mSmartData = (List<AllVideosBean.ListBean>)datas;
        }else {
            mdatas = (List<LiveVideoBean.ProjectWithCamerasBean>)datas;
        }

    }

    /**
     * Rebinds all rows, so the previously hidden row reappears and the newly selected one
     * collapses.
     */
    public void setSelect(int select){
        this.select = select;
        notifyDataSetChanged();
    }



    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_live_video, parent,false);
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }



    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, final int position) {
        // The selected row is hidden with GONE and gets no click listener here. For example, with
        // select 2 and four items, rows 0, 1 and 3 are visible.
        if (position == select){
            holder.ll_parent.setVisibility(View.GONE);
        }else {
            holder.ll_parent.setVisibility(View.VISIBLE);
            // Each type has its own sub-layout inside item_live_video, and both visibilities are
            // set on every bind because a recycled holder may carry the state of an earlier row.
            if (type.equals("smart_video")){
                holder.ll_parent1.setVisibility(View.GONE);
                holder.ll_parent2.setVisibility(View.VISIBLE);
                holder.tv_project1.setText(mSmartData.get(position).getCameraName());
                holder.tv_name1.setText(mSmartData.get(position).getSerialNum());
                // The item's cover path is appended to HYConstant.NEW_IMAGE_URL, and the same
                // mipmap is shown while loading and on failure.
                Glide.with(mContext)
                        .load(HYConstant.NEW_IMAGE_URL+mSmartData.get(position).getCoverUrl())
                        .placeholder(R.mipmap.zb_icon_jz)
                        .error(R.mipmap.zb_icon_jz)
                        .into(holder.iv_image);
            }else {
                holder.ll_parent1.setVisibility(View.VISIBLE);
                holder.ll_parent2.setVisibility(View.GONE);
                holder.tv_project.setText(mdatas.get(position).getName());
                holder.tv_name.setText(mdatas.get(position).getDes());
                holder.tv_num.setText(mdatas.get(position).getNum()+"人");
            }


            // The listener field is read at tap time, not at bind time, so setOnItemClickListener
            // may be called after setAdapter. position is the value captured when the row was
            // bound.
            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return type.equals("smart_video") ? mSmartData.size() : mdatas.size();
    }

    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public static class WorkStateGCLVH extends RecyclerView.ViewHolder {
        private MyItemClickListener mListener;
        private TextView tv_project,tv_name,tv_num,tv_project1,tv_name1;
        private LinearLayout ll_parent,ll_parent1,ll_parent2;
        private ImageView iv_image;

        public WorkStateGCLVH(View itemView, WorkStateGCLVH.MyItemClickListener listener) {
            super(itemView);
            // AutoUtils.autoSize rescales the inflated view's dimensions before the layout pass
            // that requestLayout schedules.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            tv_project = (TextView)itemView.findViewById(R.id.tv_project);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_project1 = (TextView)itemView.findViewById(R.id.tv_project1);
            tv_name1 = (TextView)itemView.findViewById(R.id.tv_name1);
            tv_num = (TextView)itemView.findViewById(R.id.tv_num);
            ll_parent = (LinearLayout)itemView.findViewById(R.id.ll_parent);
            ll_parent1 = (LinearLayout)itemView.findViewById(R.id.ll_parent1);
            ll_parent2 = (LinearLayout)itemView.findViewById(R.id.ll_parent2);
            iv_image = (ImageView)itemView.findViewById(R.id.iv_image);

        }

        public interface MyItemClickListener {
            void onItemClick(int position);
        }
    }
}
