/*
 * Fills a RecyclerView with one tile per QuickOfficeBean, showing the item's name, an icon fetched
 * by Glide from a stored base address plus the item's url, and a red dot on chosen tiles. Two
 * flags, set through setNotice and setWorkReport, decide the dot: each is matched against one
 * fixed item name during binding. Holders are built from item_new_work and capture the click
 * listener at creation. The tag given at construction switches the delete image between hidden and
 * showing a resource.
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

public class EfficiencyWorkAdapter extends RecyclerView.Adapter<EfficiencyWorkAdapter.EfficiencyWorkVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewWorkBean.BodyBean.QuickOfficeBean> mDatas;
    private int tag;
    private EfficiencyWorkVH.MyItemClickListener mItemClickListener;
    /**
     * 1 puts the red dot on the tile named "公告"; any other value leaves it off.
     */
    private int notice;
    /**
     * 1 puts the red dot on the tile named "工作报告"; any other value leaves it off.
     */
    private int workReport;

    public EfficiencyWorkAdapter(List<NewWorkBean.BodyBean.QuickOfficeBean> datas, Context context, int tag) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.tag = tag;
    }

    public void setNotice(int notice) {
        // Only stores the flag and redraws nothing, so tiles already on screen keep their dot
        // until they are bound again.
        this.notice = notice;
    }

    public void setWorkReport(int workReport) {
        this.workReport = workReport;
    }

    @Override
    public EfficiencyWorkAdapter.EfficiencyWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_work, parent, false);
        // The listener current at this point is the one the holder keeps, so set it before
        // RecyclerView first asks for holders.
        EfficiencyWorkAdapter.EfficiencyWorkVH holder = new EfficiencyWorkAdapter.EfficiencyWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(EfficiencyWorkAdapter.EfficiencyWorkVH holder, int position) {
        //设置小红点
        holder.redDot.setVisibility(View.GONE);
        // The dot is reset to GONE above because holders are reused, so a dot from a previous item
        // would otherwise stay. With notice 1 and workReport 0, only a tile named "公告" shows it.
        // Both flags at 1 light both named tiles.
        if (notice == 1 && mDatas.get(position).getName().equals("公告")) {
            holder.redDot.setVisibility(View.VISIBLE);
        }
        if (workReport == 1 && mDatas.get(position).getName().equals("工作报告")) {
            holder.redDot.setVisibility(View.VISIBLE);
        }


        // tag 0 hides the delete image; any other tag sets the bgbj_icon_tj image without changing
        // visibility.
        if (tag == 0) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setImageResource(R.mipmap.bgbj_icon_tj);
        }
        holder.name.setText(mDatas.get(position).getName());
        // A stored MANAGE_URL of "B/" and an item url of "y.png" make Glide load "B/y.png", with
        // nothing written to its disk cache.
        Glide.with(mContext)
                .load(SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB) +mDatas.get(position).getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 tiles instead of throwing.
        return (mDatas != null && mDatas != null) ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(EfficiencyWorkAdapter.EfficiencyWorkVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class EfficiencyWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView name;
        private ImageView icon;
        private ImageView delete;
        private TextView redDot;

        public EfficiencyWorkVH(View itemView, EfficiencyWorkVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.tv_name);
            icon = itemView.findViewById(R.id.iv_name);
            delete = itemView.findViewById(R.id.channel_delete);
            redDot = itemView.findViewById(R.id.red_dot);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // A missing listener swallows the tap; otherwise the holder's position at tap time
                // goes out.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
