/*
 * Fills a RecyclerView with one tile per InternalOfficeWorkBean, each showing the item's name and
 * an icon that Glide loads from a stored base address followed by the item's url.
 * onCreateViewHolder inflates item_new_work into an InnerOfficerWorkVH that finds the views once
 * and keeps the click listener; onBindViewHolder fills them by position. The tag set in the
 * constructor chooses whether the delete image is hidden, and taps reach MyItemClickListener with
 * the tapped position.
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

public class InnerOfficerWorkAdapter extends RecyclerView.Adapter<InnerOfficerWorkAdapter.InnerOfficerWorkVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewWorkBean.BodyBean.InternalOfficeWorkBean> mDatas;
    /**
     * Selects the delete image's look on every bind: 0 hides it, any other value loads
     * bgbj_icon_tj into it.
     */
    private int tag;
    private InnerOfficerWorkVH.MyItemClickListener mItemClickListener;

    public InnerOfficerWorkAdapter(List<NewWorkBean.BodyBean.InternalOfficeWorkBean> datas, Context context, int tag) {
        mDatas = datas;
        mContext = context;
        // The inflater is made once here from the given context and reused for every tile.
        mInflater = LayoutInflater.from(mContext);
        this.tag = tag;
    }

    @Override
    public InnerOfficerWorkAdapter.InnerOfficerWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the tile the parent's layout params
        // while RecyclerView does the attaching itself.
        View view = mInflater.inflate(R.layout.item_new_work, parent, false);
        // The listener is captured now, so holders created before setOnItemClickListener keep
        // none.
        InnerOfficerWorkAdapter.InnerOfficerWorkVH holder = new InnerOfficerWorkAdapter.InnerOfficerWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(InnerOfficerWorkAdapter.InnerOfficerWorkVH holder, int position) {
        if (tag == 0) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setImageResource(R.mipmap.bgbj_icon_tj);
        }
        holder.name.setText(mDatas.get(position).getName());
        // For a MANAGE_URL of "B/" and an item url of "z.png" the load target is "B/z.png";
        // DiskCacheStrategy.NONE means Glide writes nothing to disk.
        Glide.with(mContext)
                .load(SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB) +mDatas.get(position).getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        // A null list shows as 0 tiles.
        return mDatas != null ? (mDatas != null ? mDatas.size() : 0) : 0;
    }

    public void setOnItemClickListener(InnerOfficerWorkAdapter.InnerOfficerWorkVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class InnerOfficerWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView name;
        private ImageView icon;
        private ImageView delete;

        public InnerOfficerWorkVH(View itemView, InnerOfficerWorkAdapter.InnerOfficerWorkVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // AutoUtils resizes the tile first, and requestLayout then measures it again with the
            // new sizes.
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
                // Without a listener the tap does nothing; with one, the position currently bound
                // to this holder is passed on.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
