/*
 * Fills a RecyclerView with one tile per KnowledgeBaseBean, each showing the item's name and an
 * icon that Glide loads from a stored base address followed by the item's url. Each
 * KnowledgeBaseVH wraps an inflated item_new_work, caches its views, and forwards taps with its
 * position to the listener it was created with. Binding reads the list by position, and the tag
 * decides whether the delete image is hidden or given a resource.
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

public class KnowledgeBaseAdapter extends RecyclerView.Adapter<KnowledgeBaseAdapter.KnowledgeBaseVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewWorkBean.BodyBean.KnowledgeBaseBean> mDatas;
    /**
     * 0 hides the channel_delete image at bind time, and every other value fills it with
     * bgbj_icon_tj.
     */
    private int tag;
    private KnowledgeBaseVH.MyItemClickListener mItemClickListener;

    public KnowledgeBaseAdapter(List<NewWorkBean.BodyBean.KnowledgeBaseBean> datas, Context context, int tag) {
        // Not copied: the adapter reads the caller's list directly for both the count and the
        // binding.
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.tag = tag;
    }

    @Override
    public KnowledgeBaseAdapter.KnowledgeBaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_work, parent, false);
        // Holders keep the listener present at creation, so set it before the list is first laid
        // out.
        KnowledgeBaseAdapter.KnowledgeBaseVH holder = new KnowledgeBaseAdapter.KnowledgeBaseVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(KnowledgeBaseAdapter.KnowledgeBaseVH holder, int position) {
        if (tag == 0) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setImageResource(R.mipmap.bgbj_icon_tj);
        }
        holder.name.setText(mDatas.get(position).getName());
        // The stored MANAGE_URL, or HYConstant.DEFAULT_WEB as fallback, is prefixed to the item
        // url unchanged, so the url must carry any needed separator; nothing is cached on disk.
        Glide.with(mContext)
                .load(SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB)+ mDatas.get(position).getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        // 0 tiles when the list is null, which keeps binding from touching a missing list.
        return mDatas != null ? (mDatas != null ? mDatas.size() : 0) : 0;
    }

    public void setOnItemClickListener(KnowledgeBaseAdapter.KnowledgeBaseVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class KnowledgeBaseVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView name;
        private ImageView icon;
        private ImageView delete;

        public KnowledgeBaseVH(View itemView, KnowledgeBaseVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // AutoUtils scales the tile's sizes, and requestLayout has them applied on the next
            // measure.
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
                // A null listener makes the tap a no-op; otherwise the holder's position at tap
                // time is sent.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
