/*
 * Fills a grid of image cells from a list of picture paths, loading each one with Glide into the
 * cell's ImageView. The list arrives through notifyDataSetChanged(List) and stays null until then,
 * so the grid starts empty. Every bind puts a new click handler on the cell that captures that
 * cell's path and position. Recycling clears the pending Glide load, so a reused cell does not
 * show an earlier picture.
 */
package com.fenvalix.projectmanager.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.ClickListener;

import java.util.List;

/**
 * Read-only thumbnail grid of attached pictures, one cell per path. A tap hands the path and its
 * position to the ClickListener, e.g. to open the picture viewer.
 */
public class ReimbursementDetailAdapter extends RecyclerView.Adapter<ReimbursementDetailAdapter.ImageVH> {

    private Activity context;
    private List<String> mImagePathList;
    private ClickListener listener;

    /**
     * The Activity is passed to Glide.with on every load, which ties those requests to that
     * Activity's lifecycle.
     */
    public ReimbursementDetailAdapter(Activity context) {
        this.context = context;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and redraws.
     */
    public void notifyDataSetChanged(List<String> imagePathList) {
        this.mImagePathList = imagePathList;
        super.notifyDataSetChanged();
    }

    @Override
    public ImageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageVH holder, final int position) {
        // The handler below captures path and position from this bind. A rebind replaces the
        // handler, so a tap reports what the cell shows now.
        final String path = mImagePathList.get(position);
        Glide.with(context).load(path).into(holder.mIvIcon);
        holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clicked(path, position);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(ImageVH holder) {
        // Cancels any load still running for this cell and frees its image before the holder goes
        // back to the pool.
        Glide.clear(holder.mIvIcon);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Zero until a list has been passed in.
        return mImagePathList == null ? 0 : mImagePathList.size();
    }

    public static class ImageVH extends RecyclerView.ViewHolder {
        ImageView mIvIcon;

        public ImageVH(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
