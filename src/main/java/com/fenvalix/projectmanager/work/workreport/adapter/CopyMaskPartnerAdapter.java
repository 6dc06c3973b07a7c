/*
 * Shows the chosen copy recipients as avatar-and-name cells backed by a list, followed by one
 * trailing cell that either opens the member picker or is hidden. The adapter holds the caller's
 * list by reference, so deletions here change that list, and the add cell passes the same list to
 * the picker. When deletion is enabled, tapping an avatar records its row and shows a confirmation
 * dialog built in the constructor. Confirming removes that row and redraws every cell.
 */
package com.fenvalix.projectmanager.work.workreport.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.workreport.CopyChooseMemberFragment;
import com.fenvalix.projectmanager.work.workreport.CopyMaskPartnerFragment;
import com.yanzhenjie.album.task.ImageLocalLoader;

import java.util.ArrayList;

/**
 * <pre>
 *    desc   : 立即抄送adapter
 * </pre>
 */
public class CopyMaskPartnerAdapter extends RecyclerView.Adapter<CopyMaskPartnerAdapter.CopyMaskPartnerVH> {

    private Activity context;
    /**
     * Points back to this instance so the dialog's confirm listener can refresh the grid.
     */
    private CopyMaskPartnerAdapter adapter;
    private CopyMaskPartnerFragment fragment;

    private ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean;
    private LayoutInflater mLayoutInflater;

    /**
     * Row index saved when an avatar is tapped; the confirm button removes the entry at this
     * index.
     */
    private int PHOTO_POSITION = 0;

    /**
     * When false, the trailing cell is hidden instead of opening the picker.
     */
    private boolean addShow = true;

    private Dialog mDeletePhotoDialog;
    /**
     * Zero, the default, makes avatars deletable on tap; any other value clears the tap listener.
     */
    private int tag;
    /**
     * Sent to the picker as titleType; only the first constructor sets it, so it stays 0
     * otherwise.
     */
    private int titleTag;

    public CopyMaskPartnerAdapter(Activity context, ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean, CopyMaskPartnerFragment fragment, int titleTag) {
        this.context = context;
        this.personalInfoBean = personalInfoBean;

        this.adapter = this;
        this.fragment = fragment;
        this.titleTag = titleTag;

        // The delete dialog is built up front, so it exists before any avatar tap calls show().
        initDialog();
    }

    public CopyMaskPartnerAdapter(Activity context, ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean, CopyMaskPartnerFragment fragment, boolean addShow) {
        this.context = context;
        this.personalInfoBean = personalInfoBean;

        this.adapter = this;
        this.fragment = fragment;

        this.addShow = addShow;

        initDialog();
    }

    public CopyMaskPartnerAdapter(Activity context, ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean, CopyMaskPartnerFragment fragment, boolean addShow, int tag) {
        this.context = context;
        this.personalInfoBean = personalInfoBean;

        this.adapter = this;
        this.fragment = fragment;

        this.addShow = addShow;
        this.tag = tag;

        initDialog();
    }

    /**
     * Swaps in the new list before refreshing, so later binds, deletions and the add cell all use
     * it.
     */
    public void notifyDataSetChanged(ArrayList<ContactListBean.PersonalInfoBean> imagePathList) {

        this.personalInfoBean = imagePathList;

        super.notifyDataSetChanged();
    }

    public void createLayoutInflater(Context context) {
        // Created once from the first parent's context and reused for every later row.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public CopyMaskPartnerAdapter.CopyMaskPartnerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        createLayoutInflater(parent.getContext());
        return new CopyMaskPartnerAdapter.CopyMaskPartnerVH(mLayoutInflater.inflate(R.layout.item_mask_partner, parent, false));
    }

    @Override
    public void onBindViewHolder(final CopyMaskPartnerAdapter.CopyMaskPartnerVH holder, final int position) {
        // The position equal to the list size is the extra cell that getItemCount adds; with 3
        // people, positions 0 to 2 are people and 3 is this cell.
        if (position == personalInfoBean.size()) {
            if (addShow) {
                holder.mIvIcon.setImageResource(R.mipmap.me_add_picture);
                holder.mTvName.setText("添加");
                holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the current list, type "part", titleTag as titleType and copyTag 1
                        // to the picker, then adds the picker and removes this fragment through
                        // FragmentFactory.
                        CopyChooseMemberFragment chooseMemberFragment = new CopyChooseMemberFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("list", personalInfoBean);
                        bundle.putString("type","part");
                        bundle.putInt("titleType", titleTag);
                        bundle.putInt("copyTag", 1);
                        chooseMemberFragment.setArguments(bundle);
                        FragmentFactory.addFragment(chooseMemberFragment);
                        FragmentFactory.delFragment(fragment);
                    }
                });

            } else {
                holder.mIvIcon.setVisibility(View.GONE);
                holder.mTvName.setVisibility(View.GONE);
            }
        } else {
            // Visibility is reset because a recycled holder may come from a hidden trailing cell.
            holder.mIvIcon.setVisibility(View.VISIBLE);
            holder.mTvName.setVisibility(View.VISIBLE);
            // A null portrait shows the default photo. Otherwise the saved MANAGE_URL prefix, or
            // HYConstant.DEFAULT_WEB when none is saved, is joined to the path, and a failed load
            // also shows the default photo.
            if (personalInfoBean.get(holder.getAdapterPosition()).getWebheadportrait() == null) {
                holder.mIvIcon.setImageResource(R.mipmap.userdefaultphoto);
            } else {
                Glide.with(fragment).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + personalInfoBean.get(holder.getAdapterPosition()).getWebheadportrait())
                        .error(R.mipmap.userdefaultphoto).into(holder.mIvIcon);
            }
            holder.mTvName.setText(personalInfoBean.get(holder.getAdapterPosition()).getName());


            if (tag == 0) {
                holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PHOTO_POSITION = position;
                        mDeletePhotoDialog.show();
                    }
                });
            } else {
                // Clears a listener that a recycled holder may still carry from a deletable row.
                holder.mIvIcon.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One cell per person plus the trailing cell; a null list shows no cells at all.
        return personalInfoBean == null ? 0 : personalInfoBean.size() + 1;
    }

    public static class CopyMaskPartnerVH extends RecyclerView.ViewHolder {

        ImageView mIvIcon;
        TextView mTvName;

        public CopyMaskPartnerVH(View itemView) {
            super(itemView);

            itemView.requestLayout();

            mIvIcon = itemView.findViewById(R.id.item_mask_partner_pic);
            mTvName = itemView.findViewById(R.id.item_mask_partner_name);
        }

        public void loadImage(String imagePath) {
            ImageLocalLoader.getInstance().loadImage(mIvIcon, imagePath);
        }
    }

    private void initDialog() {
        //使用AlertDialog样式
        View DialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_help_publish_photo, null); //加载布局文件
        assignDialogView(DialogView); //给获已经处理好的布局文件View指定相关的资源
        mDeletePhotoDialog = new AlertDialog.Builder(context).create();
        // Showing first lets AlertDialog install its own layout before the window content is
        // replaced; the dismiss right after keeps it hidden until an avatar is tapped.
        mDeletePhotoDialog.show();
        //主要是这行代码将自己设置的样式加载进dialog中,解决某些手机上面，dialog宽度很小很小的问题
        mDeletePhotoDialog.getWindow().setContentView(DialogView);
        mDeletePhotoDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView text = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        TextView cancel = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView sure = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);

        text.setText("确认删除当前选中抄送人？");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePhotoDialog.cancel();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes by the index saved on tap, then redraws the whole grid, which also
                // shifts the trailing cell up by one.
                personalInfoBean.remove(PHOTO_POSITION);
                adapter.notifyDataSetChanged();

                mDeletePhotoDialog.dismiss();
            }
        });
    }
}
