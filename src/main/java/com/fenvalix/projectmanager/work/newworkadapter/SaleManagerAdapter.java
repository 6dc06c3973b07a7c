/*
 * Fills a RecyclerView with one tile per SalesManagementBean, each showing the item's name and an
 * icon that Glide loads from a stored base address followed by the item's url. SaleManagerVH is
 * built from item_new_work, caches the tile's views and holds the click listener passed at
 * creation. onBindViewHolder fills those views by position, and the constructor's tag decides how
 * the delete image appears.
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

public class SaleManagerAdapter extends RecyclerView.Adapter<SaleManagerAdapter.SaleManagerVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewWorkBean.BodyBean.SalesManagementBean> mDatas;
    /**
     * 0 makes each bind hide the delete image; any other value shows bgbj_icon_tj there.
     */
    private int tag;
    private SaleManagerVH.MyItemClickListener mItemClickListener;

    public SaleManagerAdapter(List<NewWorkBean.BodyBean.SalesManagementBean> datas,Context context,int tag) {
        // Stored by reference, so the count and binding follow the caller's own list.
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.tag = tag;
    }

    @Override
    public SaleManagerAdapter.SaleManagerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_work, parent, false);
        // Taps only reach listeners set before this holder was created.
        SaleManagerAdapter.SaleManagerVH holder = new SaleManagerAdapter.SaleManagerVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(SaleManagerAdapter.SaleManagerVH holder, int position) {
        if (tag == 0) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setImageResource(R.mipmap.bgbj_icon_tj);
        }
        holder.name.setText(mDatas.get(position).getName());
        // MANAGE_URL "B/" plus item url "w.png" loads "B/w.png"; with DiskCacheStrategy.NONE Glide
        // keeps no disk copy.
        Glide.with(mContext)
                .load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) +mDatas.get(position).getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as 0 tiles.
        return (mDatas != null && mDatas != null) ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(SaleManagerAdapter.SaleManagerVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class SaleManagerVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView name;
        private ImageView icon;
        private ImageView delete;

        public SaleManagerVH(View itemView, SaleManagerVH.MyItemClickListener listener) {
            super(itemView);
            // AutoUtils resizes the tile, then requestLayout asks for a new measure with those
            // sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.tv_name);
            icon = itemView.findViewById(R.id.iv_name);
            delete = itemView.findViewById(R.id.channel_delete);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // A tap is ignored without a listener; otherwise the position bound to the holder
                // at that moment is reported.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
