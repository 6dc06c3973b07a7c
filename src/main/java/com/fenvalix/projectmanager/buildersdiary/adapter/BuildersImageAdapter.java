/*
 * Shows picked photo paths as thumbnails, followed by an extra "add" tile until a limit is
 * reached, and asks for confirmation before a photo is removed. Tapping the add tile calls
 * addIconClicked. Tapping a photo records its position in PHOTO_POSITION and opens a confirm
 * dialog, whose confirm button passes that position to deleteIconClicked. The listener owns the
 * list: it changes it and hands the new list over through notifyDataSetChanged(List). The limit is
 * 9 by default, or the value given to setSize.
 */
package com.fenvalix.projectmanager.buildersdiary.adapter;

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
import com.fenvalix.projectmanager.listener.AddBuildersClickedListener;
import com.yanzhenjie.album.task.ImageLocalLoader;

import java.util.List;

/**
 * 描述：图片列表适配器
 */

public class BuildersImageAdapter extends RecyclerView.Adapter<BuildersImageAdapter.FeedBackVH> {

    /**
     * Receives both add and delete events. While it is null, taps on the add tile do nothing, and
     * confirming a delete only closes the dialog.
     */
    private AddBuildersClickedListener addClickedListener;
    private BuildersImageAdapter adapter;
    private Activity context;
    private List<String> mImagePathList;
    private LayoutInflater mLayoutInflater;
    /**
     * One dialog, built in the constructor and reused for every delete. This is why the
     * constructor needs an Activity: the dialog is created from it.
     */
    private Dialog mDeletePhotoDialog;
    /**
     * Position of the last photo tapped; it is read when the delete is confirmed.
     */
    private int PHOTO_POSITION = 0;

    /**
     * 图片数量
     */
    private int photoSize = 0;

    public BuildersImageAdapter(Activity context, List<String> mImagePathList) {
        this.context = context;
        this.mImagePathList = mImagePathList;
        adapter = this;
        //初始化dialog
        initDialog();
    }

    public void setAddClickedListener(AddBuildersClickedListener addClickedListener) {
        this.addClickedListener = addClickedListener;
    }

    /**
     * Replaces the list reference, then refreshes all rows.
     */
    public void notifyDataSetChanged(List<String> imagePathList) {
        mImagePathList = imagePathList;
        super.notifyDataSetChanged();
    }

    /**
     * Created on first use from the first parent's context, then reused.
     */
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
        // A position equal to the list size is the trailing add tile. That position exists only
        // while getItemCount counts one item beyond the list.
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


            // Glide shows the color_b3 placeholder while the path loads.
            Glide.with(context).load(mImagePathList.get(position)).placeholder(R.color.color_b3).into(holder.mIvIcon);
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the recorded index is where
                    // the photo sat at bind time.
                    PHOTO_POSITION = position;
                    mDeletePhotoDialog.show();
                }
            });
        }
    }

    @Override
    public void onViewRecycled(FeedBackVH holder) {
        // Clears the pending Glide load so that a recycled view does not receive an image meant
        // for its old row.
        if (holder != null)
            Glide.clear(holder.mIvIcon);
        super.onViewRecycled(holder);
    }

    /**
     * 设置照片的数量
     *  @param size 如果size = 0 那么就设置为默认值 ；大于0的表示用户设置的值
     */
    public void setSize(int size) {
        photoSize = size;
     }

    /**
     * With the default limit, 3 paths give 4 items (3 photos plus the add tile), and 9 paths give
     * 9 items with no add tile. After setSize(5), 5 paths give 5 items. A null list gives 0. The
     * add tile is dropped only when the list size equals the limit exactly, so a longer list still
     * shows it.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (mImagePathList != null){
            if (photoSize == 0){
                if (mImagePathList.size() == 9){
                    count = mImagePathList.size();
                }else {
                    if (mImagePathList != null){
                        count = mImagePathList.size() + 1;
                    }
                }
            }else {
                if (mImagePathList.size() == photoSize){
                    count = mImagePathList.size();
                }else {
                    if (mImagePathList != null){
                        count = mImagePathList.size() + 1;
                    }
                }
            }
        }
        return count ;
    }

    public static class FeedBackVH extends RecyclerView.ViewHolder {

        ImageView mIvIcon;

        public FeedBackVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }

        /**
         * Loads a path through the album library's ImageLocalLoader instead of Glide.
         */
        public void loadImage(String imagePath) {
            ImageLocalLoader.getInstance().loadImage(mIvIcon, imagePath);
        }
    }

    /**
     * 创建确定删除照片的Dialog
     */
    private void initDialog() {
        //自定义的View
        View DialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDialogView(DialogView);
        mDeletePhotoDialog = new AlertDialog.Builder(context).create();
        // Showing the dialog once before setting its content lets AlertDialog build its window
        // first, so the custom layout set next replaces that window's content. Dismissing right
        // away keeps the dialog hidden until a photo is tapped.
        mDeletePhotoDialog.show();
        //加入自定义的布局
        mDeletePhotoDialog.getWindow().setContentView(DialogView);
        mDeletePhotoDialog.dismiss();
    }

    /**
     * dialog 监听
     *
     * @param dialogView
     */
    private void assignDialogView(View dialogView) {
        TextView cancel = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView sure = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and leaves PHOTO_POSITION and the list untouched.
                mDeletePhotoDialog.cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the stored position; the adapter itself removes
                // nothing.
                mDeletePhotoDialog.dismiss();
                if (addClickedListener != null) {
                    addClickedListener.deleteIconClicked(PHOTO_POSITION);
                }
            }
        });
    }
}
