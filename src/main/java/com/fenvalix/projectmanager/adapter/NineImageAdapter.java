/*
 * Shows a grid of up to nine image paths. While there are fewer than nine, an add tile follows the
 * images. Each image tile has a delete icon. Taps are sent to onAddDeleteListener as onAdd or as
 * onDelete with the tile's index. setDates must run before the grid asks for its item count,
 * because the count reads the list's size.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NineImageAdapter extends RecyclerView.Adapter<NineImageAdapter.NineImageVH> {

    private LayoutInflater mInflater;
    private List<String> mDatas;
    private Context mContext;
    private onAddDeleteListener mOnAddDeleteListener;

    public void setOnAddDeleteListener(onAddDeleteListener onAddDeleteListener) {
        mOnAddDeleteListener = onAddDeleteListener;
    }

    //构造方法
    public NineImageAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    //数据源
    public void setDates(List<String> datas) {
        // notifyDataSetChanged rebinds every tile, which also refreshes the indices captured for
        // onDelete.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public NineImageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_nine_image, parent, false);
        NineImageVH holder = new NineImageVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NineImageVH holder, int position) {
        //末尾的加号按钮
        if (position == mDatas.size()) {
            holder.iv_add_picture.setImageResource(R.mipmap.me_add_picture);
            holder.iv_del.setVisibility(View.GONE);

            //添加和删除事件
            if (mOnAddDeleteListener != null) {
                holder.iv_add_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnAddDeleteListener.onAdd();
                    }
                });
                // Holders are reused for both roles, so each branch clears the click listener that
                // the other role set.
                holder.iv_del.setOnClickListener(null);
            }
        } else {
            // Memory and disk caching are both off, so every bind reloads the image from its path.
            Glide.with(mContext)
                    .load(mDatas.get(position)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iv_add_picture);
            holder.iv_del.setVisibility(View.VISIBLE);
            if (mOnAddDeleteListener != null) {
                holder.iv_add_picture.setOnClickListener(null);
                holder.iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is the one captured at bind time; it stays correct because
                        // setDates rebinds all tiles.
                        mOnAddDeleteListener.onDelete(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 images give 4 items (3 plus the add tile), and 9 images give 9.
        return mDatas.size() != 9 ? mDatas.size() + 1 : 9;
    }


    public static class NineImageVH extends RecyclerView.ViewHolder {
        private ImageView iv_add_picture, iv_del;

        public NineImageVH(View itemView) {
            super(itemView);
            // Scales the tile for the screen and asks for a new layout pass so the scaled sizes
            // take effect.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            iv_add_picture = (ImageView) itemView.findViewById(R.id.iv_add_picture);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

    /**
     * onAdd fires from the add tile, and onDelete fires with the index of the image whose delete
     * icon was tapped.
     */
    public interface onAddDeleteListener {
        void onAdd();

        void onDelete(int position);
    }
}
