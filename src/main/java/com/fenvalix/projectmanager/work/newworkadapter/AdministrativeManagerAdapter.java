/*
 * Fills a RecyclerView with one tile per PublicAdministrationBean, each showing the item's name
 * and an icon that Glide loads from a stored base address followed by the item's url.
 * onCreateViewHolder inflates item_new_work into an AdministrativeManagerVH, which looks up the
 * tile's views once and keeps the click listener. onBindViewHolder then fills those views from the
 * list by position, and the tag decides how the delete image looks.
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

public class AdministrativeManagerAdapter extends RecyclerView.Adapter<AdministrativeManagerAdapter.AdministrativeManagerVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewWorkBean.BodyBean.PublicAdministrationBean> mDatas;
    /**
     * Read on every bind: 0 hides the channel_delete image, and any other value puts the
     * bgbj_icon_tj resource into it.
     */
    private int tag;
    private AdministrativeManagerVH.MyItemClickListener mItemClickListener;

    public AdministrativeManagerAdapter(List<NewWorkBean.BodyBean.PublicAdministrationBean> datas, Context context, int tag) {
        // The caller's list is stored as is, not copied, so the count and the binding follow that
        // same list object.
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.tag = tag;
    }

    @Override
    public AdministrativeManagerAdapter.AdministrativeManagerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_work, parent, false);
        // The holder takes the listener set at this moment, so setOnItemClickListener must run
        // before the first tiles are created, or those tiles ignore taps.
        AdministrativeManagerAdapter.AdministrativeManagerVH holder = new AdministrativeManagerAdapter.AdministrativeManagerVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(AdministrativeManagerAdapter.AdministrativeManagerVH holder, int position) {
        if (tag == 0) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setImageResource(R.mipmap.bgbj_icon_tj);
        }
        holder.name.setText(mDatas.get(position).getName());
        // The icon address is plain concatenation: a stored MANAGE_URL of "B/" and an item url of
        // "x.png" load "B/x.png". DiskCacheStrategy.NONE keeps Glide from writing the image to
        // disk.
        Glide.with(mContext)
                .load(SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB) +mDatas.get(position).getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 tiles, so the adapter can be attached before data exists.
        return mDatas != null ? (mDatas != null ? mDatas.size() : 0) : 0;
    }

    public void setOnItemClickListener(AdministrativeManagerVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class AdministrativeManagerVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView name;
        private ImageView icon;
        private ImageView delete;

        public AdministrativeManagerVH(View itemView, MyItemClickListener listener) {
            super(itemView);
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
                // Taps are dropped without a listener; otherwise the position the holder is bound
                // to at tap time is reported.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
