/*
 * Shows a grid of attachment thumbnails from FileTypeBean entries, in edit mode followed by an add
 * slot, and reports add, delete or view taps to listeners. Three flags select the layout:
 * mHasAddCancel turns on edit mode, mIsAttachAdd picks which add view the extra slot shows, and
 * mIsOss picks the base URL for relative paths. Entries of type 0 load their url as given; other
 * types, and every entry in view-only mode, load the url appended to a base URL. The setters do
 * not refresh the grid, so flags should be set before setDates, which triggers the redraw. In edit
 * mode setDates must supply a list before the first count, since getItemCount then reads its size
 * without a null check.
 */
package com.fenvalix.projectmanager.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.bean.FileTypeBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NineImageWithTypeAdapter extends RecyclerView.Adapter<NineImageWithTypeAdapter.NineImageVH> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<FileTypeBean> mDatas;
    private onAddDeleteListener mOnAddDeleteListener;
    private onItemClickListener mOnItemClickListener;
    /**
     * Edit mode: adds the extra add slot and shows a delete button on each thumbnail.
     */
    private boolean mHasAddCancel;
    /**
     * When true the add slot shows the ll_add layout; when false it shows iv_add_picture with the
     * plus image.
     */
    private boolean mIsAttachAdd;
    /**
     * Chooses the base URL: HYConstant.NEW_IMAGE_URL when true, otherwise the stored "MANAGE_URL"
     * preference with HYConstant.DEFAULT_WEB as fallback.
     */
    private boolean mIsOss;

    public void setHasAddCancel(boolean hasAddCancel) {
        this.mHasAddCancel = hasAddCancel;
    }

    public void setOss(boolean OSS) {
        mIsOss = OSS;
    }

    public void setIsAttachAdd(boolean isAdd) {
        mIsAttachAdd = isAdd;
    }

    public void setOnAddDeleteListener(onAddDeleteListener listener) {
        this.mOnAddDeleteListener = listener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class NineImageVH extends RecyclerView.ViewHolder {
        private ImageView iv_add_picture;
        private LinearLayout ll_add;
        private ImageView iv_del;

        public NineImageVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            iv_add_picture = itemView.findViewById(R.id.iv_add_picture);
            iv_del = itemView.findViewById(R.id.iv_del);
            ll_add = itemView.findViewById(R.id.ll_add);
        }
    }

    public NineImageWithTypeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the list by reference and rebinds every row.
     */
    public void setDates(List<FileTypeBean> dates) {
        mDatas = dates;
        notifyDataSetChanged();
    }

    @Override
    public NineImageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_nine_image,
                parent, false);
        final NineImageVH holder = new NineImageVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NineImageVH holder, final int position) {
        // Four branches, OSS or not times edit or view-only; they differ only in the base URL
        // prefixed to relative paths.
        if (mIsOss) {
            if (mHasAddCancel) {
                // The add slot is the position just past the data, and exists only when
                // getItemCount returned size + 1; with nine items no position equals 9, so no add
                // slot is bound.
                if (position == mDatas.size()) {
                    if (mIsAttachAdd) {
                        holder.iv_add_picture.setVisibility(View.GONE);
                        holder.ll_add.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_add_picture.setVisibility(View.VISIBLE);
                        holder.ll_add.setVisibility(View.GONE);
                        holder.iv_add_picture.setImageResource(R.mipmap.me_add_picture);
                    }
                    holder.iv_del.setVisibility(View.GONE);
                    if (mOnAddDeleteListener != null) {
                        holder.iv_add_picture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnAddDeleteListener.onAdd();
                            }
                        });
                        holder.ll_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnAddDeleteListener.onAdd();
                            }
                        });
                        // Clears any delete handler a recycled holder may still carry from an
                        // earlier thumbnail binding.
                        holder.iv_del.setOnClickListener(null);
                    }
                } else {
                    holder.iv_add_picture.setVisibility(View.VISIBLE);
                    holder.ll_add.setVisibility(View.GONE);
                    // Type 0 entries hold a url that is loaded exactly as stored; any other type
                    // holds a path relative to the base URL.
                    if (mDatas.get(position).getType() == 0) {
                        // Names ending in ".mp4" get a fixed video icon instead of a loaded image;
                        // the match is case-sensitive, so ".MP4" is sent to Glide.
                        if (mDatas.get(position).getUrl().endsWith(".mp4")) {
                            holder.iv_add_picture.setImageResource(R.mipmap.zlaq_icon_sp);
                        } else {
                            // Both Glide caches are bypassed, so every bind fetches the image
                            // again and a file replaced under the same path shows its new content.
                            Glide.with(mContext).load(mDatas.get(position).getUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_add_picture);
                        }
                        holder.iv_del.setVisibility(View.VISIBLE);
                    } else {
                        if (mDatas.get(position).getUrl().endsWith(".mp4")) {
                            holder.iv_add_picture.setImageResource(R.mipmap.zlaq_icon_sp);
                        } else {
                            Glide.with(mContext).load(HYConstant.NEW_IMAGE_URL + mDatas.get(position).getUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_add_picture);
                        }
                        holder.iv_del.setVisibility(View.VISIBLE);
                    }
                    if (mOnAddDeleteListener != null) {
                        // Clears the add handler this holder may have kept from an earlier binding
                        // as the add slot.
                        holder.iv_add_picture.setOnClickListener(null);
                        holder.iv_del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports the bind-time index into mDatas; the caller has to
                                // remove the entry and refresh the adapter so later rows rebind
                                // with their new positions.
                                mOnAddDeleteListener.onDelete(position);
                            }
                        });
                    }
                }
            } else {
                // View-only mode: no add slot or delete button, every url is treated as relative
                // to NEW_IMAGE_URL regardless of type, and taps go to mOnItemClickListener.
                holder.iv_add_picture.setVisibility(View.VISIBLE);
                holder.ll_add.setVisibility(View.GONE);
                Glide.with(mContext).load(HYConstant.NEW_IMAGE_URL + mDatas.get(position).getUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_add_picture);
                holder.iv_del.setVisibility(View.GONE);
                if (mOnItemClickListener != null) {
                    holder.iv_add_picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnItemClickListener.onClick(position);
                        }
                    });
                }
            }
        } else {
            // Same as the OSS branch above, except relative paths use the stored management URL as
            // base.
            if (mHasAddCancel) {
                if (position == mDatas.size()) {
                    if (mIsAttachAdd) {
                        holder.iv_add_picture.setVisibility(View.GONE);
                        holder.ll_add.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_add_picture.setVisibility(View.VISIBLE);
                        holder.ll_add.setVisibility(View.GONE);
                        holder.iv_add_picture.setImageResource(R.mipmap.me_add_picture);
                    }
                    holder.iv_del.setVisibility(View.GONE);
                    if (mOnAddDeleteListener != null) {
                        holder.iv_add_picture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnAddDeleteListener.onAdd();
                            }
                        });
                        holder.ll_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnAddDeleteListener.onAdd();
                            }
                        });
                        holder.iv_del.setOnClickListener(null);
                    }
                } else {
                    holder.iv_add_picture.setVisibility(View.VISIBLE);
                    holder.ll_add.setVisibility(View.GONE);
                    if (mDatas.get(position).getType() == 0) {
                        if (mDatas.get(position).getUrl().endsWith(".mp4")) {
                            holder.iv_add_picture.setImageResource(R.mipmap.zlaq_icon_sp);
                        } else {
                            Glide.with(mContext).load(mDatas.get(position).getUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_add_picture);
                        }
                        holder.iv_del.setVisibility(View.VISIBLE);
                    } else {
                        if (mDatas.get(position).getUrl().endsWith(".mp4")) {
                            holder.iv_add_picture.setImageResource(R.mipmap.zlaq_icon_sp);
                        } else {
                            // Reads the base from the "MANAGE_URL" preference at each bind, using
                            // HYConstant.DEFAULT_WEB when it is not set, so a changed preference
                            // takes effect on the next bind.
                            Glide.with(mContext).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + mDatas.get(position).getUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_add_picture);
                        }
                        holder.iv_del.setVisibility(View.VISIBLE);
                    }
                    if (mOnAddDeleteListener != null) {
                        holder.iv_add_picture.setOnClickListener(null);
                        holder.iv_del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnAddDeleteListener.onDelete(position);
                            }
                        });
                    }
                }
            } else {
                // View-only rows without OSS, every url being prefixed with the stored management
                // base URL.
                holder.iv_add_picture.setVisibility(View.VISIBLE);
                holder.ll_add.setVisibility(View.GONE);
                Glide.with(mContext).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + mDatas.get(position).getUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_add_picture);
                holder.iv_del.setVisibility(View.GONE);
                if (mOnItemClickListener != null) {
                    holder.iv_add_picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnItemClickListener.onClick(position);
                        }
                    });
                }

            }
        }

    }

    @Override
    public int getItemCount() {
        // For example 4 items give 5 rows with the add slot at position 4, and 9 items give 9 rows
        // with none; 10 items would give 11, since only exactly nine suppresses the slot.
        if (mHasAddCancel) {
            // one extra slot for the add button, unless exactly nine items are shown
            return mDatas.size() == 9 ? 9 : mDatas.size() + 1;
        } else {
            // Outside edit mode a null list gives zero rows.
            return mDatas == null ? 0 : mDatas.size();
        }
    }

    /**
     * Receives the tapped thumbnail's bind-time position in view-only mode.
     */
    public interface onItemClickListener {
        void onClick(int position);
    }

    /**
     * onAdd fires from either add view; onDelete receives the bind-time index of the entry whose
     * delete button was tapped.
     */
    public interface onAddDeleteListener {
        void onAdd();

        void onDelete(int position);
    }


}
