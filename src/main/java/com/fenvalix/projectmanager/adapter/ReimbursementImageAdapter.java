/*
 * Drives a RecyclerView of picked image paths with a trailing add tile and a delete confirmation
 * dialog. The caller hands in the path list through notifyDataSetChanged(List). getItemCount adds
 * one extra slot for the add tile until the list reaches its cap, and onBindViewHolder draws that
 * slot with the add icon, which calls addClickedListener. Tapping a photo records its position in
 * PHOTO_POSITION and shows the dialog, which the constructor builds once. Confirming removes that
 * path from the caller's list and refreshes the views.
 */
package com.fenvalix.projectmanager.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.yanzhenjie.album.task.ImageLocalLoader;

import java.util.List;

public class ReimbursementImageAdapter extends RecyclerView.Adapter<ReimbursementImageAdapter.FeedBackVH>{
    private LayoutInflater mLayoutInflater;
    private AddClickedListener addClickedListener;
    private int PHOTO_POSITION = 0; // 记录被点击、待删除图片的位置
    private Dialog mDeletePhotoDialog;
    private List<String> mImagePathList;
    // 图片数量上限，为0时上限为9
    private int photoSize = 0;

    private Activity context;
    /**
     * Holds this adapter so that the dialog's anonymous click listeners can call
     * notifyDataSetChanged() on it.
     */
    private ReimbursementImageAdapter adapter;

    public ReimbursementImageAdapter(Activity context) {
        this.context = context;
        adapter = this;
        initDialog();
    }
    public void setAddClickedListener(AddClickedListener listener) {
        this.addClickedListener = listener;
    }

    /**
     * Stores the caller's list reference rather than a copy, so deletions made from the dialog
     * change the caller's list too.
     */
    public void notifyDataSetChanged(List<String> imagePathList) {
        this.mImagePathList = imagePathList;
        super.notifyDataSetChanged();
    }

    public void createLayoutInflater(Context context) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public FeedBackVH onCreateViewHolder(ViewGroup parent, int viewType) {
        createLayoutInflater(parent.getContext());
        return new FeedBackVH(mLayoutInflater.inflate(R.layout.item_recycler_image, parent, false));
    }

    @Override
    public void onBindViewHolder(FeedBackVH holder, final int position) {
        // The slot at index size() exists only while getItemCount adds the add tile, so that slot
        // is the add tile. For example, with 3 paths, position 3 shows me_add_picture.
        if (position == mImagePathList.size()) {

            holder.mIvIcon.setImageResource(R.mipmap.me_add_picture);
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addClickedListener != null) {
                        addClickedListener.addIconClicked();
                    }
                }
            });
        } else {
            Glide.with(context).load(mImagePathList.get(position)).into(holder.mIvIcon);
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value at bind time. After a deletion, the full
                    // notifyDataSetChanged rebinds every row, so each listener gets its new index.
                    PHOTO_POSITION = position;
                    mDeletePhotoDialog.show();
                }
            });
        }
    }

    @Override
    public void onViewRecycled(FeedBackVH holder) {
        if (holder != null) {
            // Clears any pending Glide load for the recycled view, so that a late image does not
            // land in a reused tile.
            Glide.clear(holder.mIvIcon);
        }
        super.onViewRecycled(holder);
    }

    public void setSize(int size){
        this.photoSize=size;
    }

    @Override
    public int getItemCount() {

        // The count is the number of paths, plus one for the add tile unless the cap is reached.
        // With photoSize 0, 4 paths give 5 and 9 paths give 9; with photoSize 3, 3 paths give 3.
        if (mImagePathList != null) {
            int size=photoSize;
            if (size == 0) {
                if (mImagePathList.size() == 9) {
                    return mImagePathList.size();
                } else if (mImagePathList != null) {
                    return mImagePathList.size() + 1;
                } else {
                    return 0;
                }
            }else {
                if (mImagePathList.size() == size) {
                    return mImagePathList.size();
                } else if (mImagePathList != null) {
                    return mImagePathList.size() + 1;
                } else {
                    return 0;
                }
            }

        } else {
            return 0;
        }
    }
    public static class FeedBackVH extends RecyclerView.ViewHolder {
        ImageView mIvIcon;

        public FeedBackVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
        public void loadImage(String imagePath) {
            ImageLocalLoader.getInstance().loadImage(mIvIcon, imagePath);
        }
    }

    private void initDialog() {
        View DialogView = LayoutInflater.from(context).inflate(
                R.layout.layout_dialog_help_publish_photo, null);
        assignDialogView(DialogView);
        mDeletePhotoDialog = new AlertDialog.Builder(context).create();
        // AlertDialog builds its own content the first time it is shown. The window content is
        // therefore replaced after show(), and the dialog is dismissed at once so it is ready for
        // later show() calls.
        mDeletePhotoDialog.show();
        mDeletePhotoDialog.getWindow().setContentView(DialogView);
        mDeletePhotoDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView cancel = (TextView) dialogView
                .findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView sure = (TextView) dialogView
                .findViewById(R.id.layout_dialog_help_publish_photo_sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePhotoDialog.cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the path at the last tapped position. The add tile never opens this
                // dialog, so the index always refers to a photo.
                mImagePathList.remove(PHOTO_POSITION);
                adapter.notifyDataSetChanged();
                mDeletePhotoDialog.dismiss();
            }
        });
    }

}
