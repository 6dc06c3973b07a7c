/*
 * Shows a grid of remote photo paths and can add a trailing "add" cell, letting users enlarge, add
 * or delete photos through listeners the caller supplies. The path list arrives through
 * notifyDataSetChanged(List). getItemCount decides whether the extra add cell exists, and
 * onBindViewHolder treats the position equal to the list size as that cell. A delete tap stores
 * the row in PHOTO_POSITION and opens the dialog built in the constructor. The dialog's confirm
 * button later reads that position to report the path to delete.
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
import com.fenvalix.projectmanager.listener.DelIconListener;
import com.fenvalix.projectmanager.listener.PhotoEnlargeListener;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.yanzhenjie.album.task.ImageLocalLoader;

import java.util.List;

/*******************************************************
 * description：图片采集 和 拍照取证图 展示， 可编辑或只允许添加 adapter
 ********************************************************/
public class ProjectSitePictureAdapter extends RecyclerView.Adapter<ProjectSitePictureAdapter.ProjectSitePictureVH> {

    private Activity context;
    private List<String> mImagePathList;
    private LayoutInflater mLayoutInflater;

    private PhotoEnlargeListener enlargeListener;
    private AddClickedListener addClickedListener;
    private DelIconListener delIconListener;

    private boolean editRight;  //是否有编辑权限
    private ProjectSitePictureAdapter adapter;
    /**
     * Set by a delete tap and read by the dialog's confirm button, so it links the two clicks:
     * tapping delete on row 2 makes confirm report mImagePathList.get(2).
     */
    private int PHOTO_POSITION = 0;
    private Dialog mDeletePhotoDialog;


    /**
     * Every shown path is appended to this prefix before Glide loads it, so the list holds paths
     * relative to the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none is stored.
     */
    private String preffix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);  //图片地址前缀

    public ProjectSitePictureAdapter(Activity context) {
        this.context = context;
        adapter = this;
        initDialog();
    }

    public void setAddClickedListener(AddClickedListener listener) {
        this.addClickedListener = listener;
    }

    public void setEnlargeListener(PhotoEnlargeListener listener) {
        this.enlargeListener = listener;
    }

    public void setDelListener(DelIconListener l) {
        this.delIconListener = l;
    }

    public void setEditRight(boolean right) {
        this.editRight = right;
    }

    //更新图片列表并刷新
    public void notifyDataSetChanged(List<String> mImagePathList) {
        // Replaces the list reference rather than copying it, then refreshes every row;
        // getItemCount returns 0 until this has been called with a non-null list.
        this.mImagePathList = mImagePathList;
        super.notifyDataSetChanged();
    }


    public void createLayoutInflater(Context context) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public ProjectSitePictureVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created lazily from the parent's context the first time a holder is
        // needed and reused after that.
        createLayoutInflater(parent.getContext());
        View convertView = mLayoutInflater.inflate(R.layout.item_project_picture, parent, false);
        ProjectSitePictureVH vh = new ProjectSitePictureVH(convertView);
        return vh;
    }


    @Override
    public void onBindViewHolder(ProjectSitePictureVH holder, int position) {

        // Only reachable when getItemCount added the extra cell, that is for fewer or more than 9
        // paths: with 3 paths, position 3 is the add cell.
        if (position == mImagePathList.size()) {  //最后一位，添加图标
            if (editRight) {
                holder.mIvIcon.setImageResource(R.mipmap.me_add_picture);
                holder.mIvDel.setVisibility(View.GONE);
                holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addClickedListener != null) {
                            addClickedListener.addIconClicked();
                        }
                    }
                });
            } else {
                // Without edit rights the add cell is hidden and loses its listener, so a recycled
                // holder cannot still trigger an add.
                holder.mIvIcon.setVisibility(View.GONE);
                holder.mIvIcon.setOnClickListener(null);
            }

        } else {
            holder.mIvIcon.setVisibility(View.VISIBLE);
            holder.mIvIcon.setBackgroundColor(context.getResources().getColor(R.color.color_b2b2b2));
            // The image is looked up by the holder's adapter position, while the click listeners
            // below capture the bound position.
            Glide.with(context).load(preffix + mImagePathList.get(holder.getAdapterPosition())).into(holder.mIvIcon);
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (enlargeListener != null) {
                        enlargeListener.enlarge(position);
                    }
                }
            });

            // Edit rights decide per row whether the delete icon shows; the else branch hides it
            // and clears its listener for recycled holders.
            if (editRight) {
                //有编辑权限可删除
                holder.mIvDel.setVisibility(View.VISIBLE);
                holder.mIvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the position is recorded here; the path is looked up when the
                        // dialog is confirmed.
                        PHOTO_POSITION = position;
                        mDeletePhotoDialog.show();
                    }
                });
            } else {
                holder.mIvDel.setVisibility(View.GONE);
                holder.mIvDel.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Worked counts: a null list gives 0; 9 paths give 9 with no add cell; 3 paths give 4, the
        // last being the add cell.
        int size = 0;

        if (mImagePathList != null) {
            if (mImagePathList.size() == 9) {
                size = mImagePathList.size();
            } else if (mImagePathList != null) {
                size = mImagePathList.size() + 1;
            }
        }
        return size;
    }

    //    转换本地路径 并显示在界面上
    public static class ProjectSitePictureVH extends RecyclerView.ViewHolder {

        ImageView mIvIcon;
        ImageView mIvDel;


        public ProjectSitePictureVH(View itemView) {
            super(itemView);
            // Holds the icon and delete views of one grid cell.
            itemView.requestLayout();
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mIvDel = (ImageView) itemView.findViewById(R.id.iv_del);
        }

        /**
         * Loads a local file path through ImageLocalLoader, without the URL prefix that
         * onBindViewHolder adds for Glide.
         */
        public void loadImage(String imagePath) {
            ImageLocalLoader.getInstance().loadImage(mIvIcon, imagePath);
        }
    }

    private void initDialog() {
        View DialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDialogView(DialogView);
        // The dialog is shown once so its window exists, the custom layout then replaces its
        // content, and it is dismissed at once so it stays hidden until a delete icon is tapped.
        mDeletePhotoDialog = new AlertDialog.Builder(context).create();
        mDeletePhotoDialog.show();
        mDeletePhotoDialog.getWindow().setContentView(DialogView);
        mDeletePhotoDialog.dismiss();

    }

    private void assignDialogView(View dialogView) {
        TextView cancel = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView sure = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePhotoDialog.cancel();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only reports the stored path to delIconListener; the adapter leaves
                // its own list as it is.
                mDeletePhotoDialog.cancel();
                if (delIconListener != null) {
                    delIconListener.delClicked(mImagePathList.get(PHOTO_POSITION));
                }
            }
        });
    }

}
