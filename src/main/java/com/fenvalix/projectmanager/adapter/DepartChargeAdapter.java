/*
 * Lists a department's chosen members as avatar-and-name cells in a RecyclerView, followed by one
 * extra cell that either opens the member picker or is hidden. getItemCount reports the list size
 * plus one, and onBindViewHolder treats the position equal to the list size as that extra cell.
 * When tag is 0, tapping a member's icon records its position and shows a confirmation dialog
 * built once at construction. Confirming removes that entry from the list and refreshes the
 * adapter. The adapter holds the list it was given by reference, so these removals change that
 * same list.
 */
package com.fenvalix.projectmanager.adapter;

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
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.organizationalstructure.AddOrEditDepartmentFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.yanzhenjie.album.task.ImageLocalLoader;

import java.util.ArrayList;

public class DepartChargeAdapter extends RecyclerView.Adapter<DepartChargeAdapter.MaskPartnerVH> {
    private LayoutInflater mLayoutInflater;
    private ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean;
    private Activity context;

    /**
     * Refers to this adapter so the dialog's confirm listener can refresh it.
     */
    private DepartChargeAdapter adapter;
    /**
     * Index of the member whose icon was last tapped; the confirm button removes the entry at this
     * index.
     */
    private int PHOTO_POSITION = 0;
    private Dialog mDeletePhotoDialog;
    private AddOrEditDepartmentFragment fragment;
    /**
     * When false, the trailing cell is still counted, but its icon and name are hidden.
     */
    private boolean addShow = true;
    /**
     * Zero, which the first two constructors leave in place, lets a tap on a member icon open the
     * delete dialog; any other value clears that listener.
     */
    private int tag;
    /**
     * Passed unchanged to the member picker under the key "from"; it stays empty unless setFrom is
     * called.
     */
    private String from = "";

    public void setFrom(String from) {
        this.from = from;
    }

    public DepartChargeAdapter(Activity context, ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean, AddOrEditDepartmentFragment fragment) {
        this.context = context;
        this.personalInfoBean = personalInfoBean;
        adapter = this;
        this.fragment = fragment;
        initDialog();
    }

    public DepartChargeAdapter(Activity context, ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean, AddOrEditDepartmentFragment fragment, boolean addShow) {
        this.context = context;
        this.personalInfoBean = personalInfoBean;
        adapter = this;
        this.fragment = fragment;
        this.addShow = addShow;
        initDialog();
    }

    public DepartChargeAdapter(Activity context, ArrayList<ContactListBean.PersonalInfoBean> personalInfoBean, AddOrEditDepartmentFragment fragment, boolean addShow, int tag) {
        this.context = context;
        this.personalInfoBean = personalInfoBean;
        adapter = this;
        this.fragment = fragment;
        this.addShow = addShow;
        this.tag = tag;
        initDialog();
    }

    /**
     * Replaces the list reference and rebinds all cells; a null list makes getItemCount return 0,
     * so even the add cell disappears.
     */
    public void notifyDataSetChanged(ArrayList<ContactListBean.PersonalInfoBean> imagePathList) {
        this.personalInfoBean = imagePathList;
        super.notifyDataSetChanged();

    }

    /**
     * Created once from the first context seen and reused for every later view holder.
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
        // With three members, positions 0 to 2 are members and position 3 reaches this branch.
        if (position == personalInfoBean.size()) {//添加一个按钮
            if (addShow) {//显示按钮
                holder.mIvIcon.setImageResource(R.mipmap.me_add_picture);
                holder.mTvName.setText("添加");
                holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker gets the current list, the type "department" and the from
                        // value, and this fragment is hidden rather than removed.
                        ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("list", personalInfoBean);
                        bundle.putString("type", "department");
                        bundle.putString("from", from);
                        chooseMemberFragment.setArguments(bundle);
                        FragmentFactory.addFragment(chooseMemberFragment);
                        FragmentFactory.hideFragment(fragment);
                    }
                });
            } else {//隐藏按钮
                holder.mIvIcon.setVisibility(View.GONE);
                holder.mTvName.setVisibility(View.GONE);
            }
        } else {//成员头像
            holder.mIvIcon.setVisibility(View.VISIBLE);
            holder.mTvName.setVisibility(View.VISIBLE);
            // A null portrait path shows the default icon without starting a load.
            if (personalInfoBean.get(holder.getAdapterPosition()).getWebheadportrait() == null) {
                holder.mIvIcon.setImageResource(R.mipmap.icon_zw);
            } else {
                // The URL is the stored MANAGE_URL prefix, or HYConstant.DEFAULT_WEB when none is
                // stored, followed by the portrait path; a failed load falls back to the same
                // default icon.
                Glide.with(fragment)
                        .load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)
                        + personalInfoBean.get(holder.getAdapterPosition()).getWebheadportrait())
                        .error(R.mipmap.icon_zw).into(holder.mIvIcon);
            }
            holder.mTvName.setText(personalInfoBean.get(holder.getAdapterPosition()).getName());
            if (tag == 0) {//编辑部门成员
                holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PHOTO_POSITION = position;
                        mDeletePhotoDialog.show();
                    }
                });
            } else {
                // A holder last bound as the add cell still carries the picker listener; clearing
                // it stops a member icon from opening the picker.
                holder.mIvIcon.setOnClickListener(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Three members give four items; a null list gives zero, with no add cell.
        return personalInfoBean == null ? 0 : personalInfoBean.size() + 1;//added加号
    }

    public static class MaskPartnerVH extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;

        public MaskPartnerVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            mIvIcon = (ImageView) itemView.findViewById(R.id.item_mask_partner_pic);
            mTvName = (TextView) itemView.findViewById(R.id.item_mask_partner_name);
        }

        /**
         * Loads a local image path into the icon through ImageLocalLoader rather than Glide.
         */
        public void loadImage(String imagePath) {

            ImageLocalLoader.getInstance().loadImage(mIvIcon, imagePath);
        }
    }

    /**
     * Builds the delete confirmation once per adapter. Showing the new AlertDialog runs its
     * creation, which installs the default alert layout, so the custom view set afterwards
     * replaces that layout; dismissing then hides the dialog until an icon tap shows it again.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDialogView(DialogView);

        mDeletePhotoDialog = new AlertDialog.Builder(context).create();
        mDeletePhotoDialog.show();
        mDeletePhotoDialog.getWindow().setContentView(DialogView);
        mDeletePhotoDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView text = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        TextView cancel = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView sure = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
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
                // Removal shifts later members down one index, and notifyDataSetChanged rebinds
                // every cell so each click listener captures its new position.
                personalInfoBean.remove(PHOTO_POSITION);
                adapter.notifyDataSetChanged();
                mDeletePhotoDialog.dismiss();
            }
        });
    }


}
