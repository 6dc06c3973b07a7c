/*
 * Draws a grid of people, each with an avatar and a name, plus one trailing cell that either opens
 * a member picker or is hidden. The count is the list size plus one, and onBindViewHolder treats
 * position equal to the size as that trailing cell. In tag 0, tapping a member records its
 * position and shows a shared confirm dialog whose confirm button removes that entry from the list
 * and redraws the grid.
 */
package com.fenvalix.projectmanager.mask.adapter;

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
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.mask.MaskPartnerFragment;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.yanzhenjie.album.task.ImageLocalLoader;

import java.util.ArrayList;

public class MaskPartnerAdapter extends RecyclerView.Adapter<MaskPartnerAdapter.MaskPartnerVH> {

    private ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean;
    private LayoutInflater mLayoutInflater;
    private Activity context;
    private MaskPartnerFragment fragment;
    /**
     * Points to this instance so the dialog's click handlers can refresh the grid.
     */
    private MaskPartnerAdapter adapter;
    private Dialog mDeletePhotoDialog;
    /**
     * Set when a member is tapped and read when deletion is confirmed; the one dialog serves every
     * row.
     */
    private int PHOTO_POSITION = 0;
    /**
     * When false the trailing cell is hidden instead of offering to add members.
     */
    private boolean addShow = true;
    /**
     * 0, the default, lets taps open the delete dialog; any other value disables those taps.
     */
    private int tag;
    //来源于任务模块
    private String from = "";

    public MaskPartnerAdapter(Activity context, ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean, MaskPartnerFragment fragment) {
        this.context = context;
        this.personalInfoBean = personalInfoBean;
        this.adapter = this;
        this.fragment = fragment;
        initDialog();
    }

    public MaskPartnerAdapter(Activity context, ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean, MaskPartnerFragment fragment, boolean addShow) {
        this.context = context;
        this.personalInfoBean = personalInfoBean;
        this.adapter = this;
        this.fragment = fragment;
        this.addShow = addShow;
        initDialog();
    }

    public MaskPartnerAdapter(Activity context, ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean, MaskPartnerFragment fragment, boolean addShow, int tag) {
        this.context = context;
        this.personalInfoBean = personalInfoBean;
        this.adapter = this;
        this.fragment = fragment;
        this.addShow = addShow;
        this.tag = tag;
        initDialog();
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Swaps in a new list before redrawing, so the dialog deletes from the new list from then on.
     */
    public void notifyDataSetChanged(ArrayList<ContactListBean.PersonalInfoBean> imagePathList) {
        this.personalInfoBean = imagePathList;
        super.notifyDataSetChanged();
    }

    /**
     * The inflater is made once from the first parent's context and reused.
     */
    public void createLayoutInflater(Context context) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public MaskPartnerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        createLayoutInflater(parent.getContext());
        return new MaskPartnerVH(mLayoutInflater.inflate(R.layout.item_mask_partner, parent, false));
    }

    @Override
    public void onBindViewHolder(MaskPartnerVH holder, final int position) {
        // The position just past the last person is the trailing cell; with 3 people that is
        // position 3.
        if (position == personalInfoBean.size()) {
            if (addShow) {
                holder.mIvIcon.setImageResource(R.mipmap.me_add_picture);
                holder.mTvName.setText("添加");
                holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                        Bundle bundle = new Bundle();
                        // The picker gets the same list object, along with "part" and the from
                        // value passed to setFrom.
                        bundle.putParcelableArrayList("list", personalInfoBean);
                        bundle.putString("type", "part");
                        bundle.putString("from", from);
                        chooseMemberFragment.setArguments(bundle);
                        FragmentFactory.addFragment(chooseMemberFragment);
                        // The picker is added before this grid fragment is removed, so the picker
                        // takes its place.
                        FragmentFactory.delFragment(fragment);
                    }
                });
            } else {
                holder.mIvIcon.setVisibility(View.GONE);
                holder.mTvName.setVisibility(View.GONE);
            }
        } else {
            // Visibility is restored because a recycled holder may have been the hidden trailing
            // cell.
            holder.mIvIcon.setVisibility(View.VISIBLE);
            holder.mTvName.setVisibility(View.VISIBLE);
            if (personalInfoBean.get(holder.getAdapterPosition()).getWebheadportrait() == null) {
                holder.mIvIcon.setImageResource(R.mipmap.userdefaultphoto);
            } else {
                // The avatar URL is the stored MANAGE_URL, or HYConstant.DEFAULT_WEB if none is
                // stored, followed by the person's path; a failed load shows the default photo.
                Glide.with(fragment).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + personalInfoBean.get(holder.getAdapterPosition()).getWebheadportrait())
                        .error(R.mipmap.userdefaultphoto).into(holder.mIvIcon);
            }
            holder.mTvName.setText((personalInfoBean.get(holder.getAdapterPosition()).getName()));
            if (tag == 0) {
                holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the position this row was bound at; the sure button removes the
                        // entry at that index.
                        PHOTO_POSITION = position;
                        mDeletePhotoDialog.show();
                    }
                });
            } else {
                // Clears any listener left on a recycled holder so taps do nothing in this mode.
                holder.mIvIcon.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell for the trailing slot: 3 people give 4 cells, an empty list gives 1, and
        // a null list gives 0.
        return personalInfoBean != null ? personalInfoBean != null ? personalInfoBean.size() + 1 : 0 : 0;
    }

    public static class MaskPartnerVH extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;

        public MaskPartnerVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            mIvIcon = itemView.findViewById(R.id.item_mask_partner_pic);
            mTvName = itemView.findViewById(R.id.item_mask_partner_name);
        }

        public void loadImage(final String imagePath) {
            ImageLocalLoader.getInstance().loadImage(mIvIcon, imagePath);
        }
    }

    private void initDialog() {
        // No parent is given, so the dialog view is inflated with no root and is not attached to
        // any view.
        View DialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDialogView(DialogView);
        mDeletePhotoDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown once so that getWindow is usable for setContentView, then dismissed
        // at once; later show calls reuse this content.
        mDeletePhotoDialog.show();
        mDeletePhotoDialog.getWindow().setContentView(DialogView);
        mDeletePhotoDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView text = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        TextView cancel = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView sure = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        text.setText("确认删除当前选中参与人？");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePhotoDialog.cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from the list shared with the fragment, so the removal is in what the
                // fragment posts on EventBus.
                personalInfoBean.remove(PHOTO_POSITION);
                adapter.notifyDataSetChanged();
                mDeletePhotoDialog.dismiss();
            }
        });
    }
}
