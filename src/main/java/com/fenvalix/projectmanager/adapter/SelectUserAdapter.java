/*
 * Lists group members with avatar, name and radio button, and lets the user pick one or several of
 * them. Selection is stored on the member beans themselves through setSelected, so the caller's
 * list carries the state, and getClickedItems collects it by scanning that list. In single-choice
 * mode a row click clears every bean and redraws the whole list; in multi-choice mode only the
 * tapped row changes. hideRadioButton and isSingleChoice only set flags, so they take effect on
 * the next bind or click.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectUserAdapter extends RecyclerView.Adapter<SelectUserAdapter.ContractHolder> {
    private List<GroupMemberBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * When true, the radio buttons are hidden but clicks still change the selection.
     */
    private boolean hide = false;
    private boolean singleChoice = false;
    /**
     * Rebuilt on every getClickedItems call, so each call returns a fresh list.
     */
    private ArrayList<GroupMemberBean.BodyBean> clickedDatas;

    public SelectUserAdapter(List<GroupMemberBean.BodyBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ContractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_user_selection, parent, false);
        ContractHolder holder = new ContractHolder(view);
        return holder;
    }

    public void hideRadioButton(boolean hide) {
        this.hide = hide;
    }

    private void clearState() {
        // Resets the flag on every bean, including rows that are off screen, so single-choice mode
        // starts from no selection.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setSelected(false);
        }
    }

    @Override
    public void onBindViewHolder(ContractHolder holder, int position) {
        final ContractHolder mHolder = holder;
        final GroupMemberBean.BodyBean user = mDatas.get(position);
        if (user != null) {
            holder.tv_name.setText(user.getName());
        }
        if (hide) {
            holder.rb_user.setVisibility(View.GONE);
            // The checked state is kept in step with the bean even while the button is hidden.
            holder.rb_user.setChecked(user.isSelected());
        } else {
            holder.rb_user.setVisibility(View.VISIBLE);
            if (user.isSelected()) {
                holder.rb_user.setChecked(true);
            } else {
                holder.rb_user.setChecked(false);
            }
        }
        // A new listener is set on each bind so it captures the bean at the current position; a
        // recycled holder therefore never toggles the member it showed before.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (singleChoice) {
                    // Tapping the already checked member clears everything, which works as a
                    // deselect. Tapping any other member clears all, then selects only it.
                    // notifyDataSetChanged is needed because the previously checked row may sit in
                    // another holder.
                    if (mHolder.rb_user.isChecked()) {
                        clearState();
                    } else {
                        clearState();
                        user.setSelected(true);
                    }
                    notifyDataSetChanged();
                } else {
                    // Multi-choice toggles the button and the bean directly. No redraw is needed
                    // because only this row changes.
                    if (mHolder.rb_user.isChecked()) {
                        mHolder.rb_user.setChecked(false);
                        user.setSelected(false);
                    } else {
                        mHolder.rb_user.setChecked(true);
                        user.setSelected(true);
                    }
                }
            }
        });
        // The avatar URL is the stored MANAGE_URL setting, or HYConstant.DEFAULT_WEB when none is
        // stored, with the member's portrait path appended. GlideCircleTransform crops the image,
        // and a placeholder shows until it loads.
        Glide.with(mContext)
                .load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + user.getWebHeadPortrait())
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.me_touxiang)
                .into(holder.iv_head);
    }

    /**
     * Returns the selected members in list order. For three members where the first and third are
     * selected, the result is [first, third]; it is an empty list when none is selected.
     */
    public ArrayList<GroupMemberBean.BodyBean> getClickedItems() {
        clickedDatas = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            GroupMemberBean.BodyBean bodyBean = mDatas.get(i);
            if (bodyBean.isSelected()) {
                clickedDatas.add(bodyBean);
            }
        }
        return clickedDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    public static class ContractHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_head;
        private RadioButton rb_user;
        private ImageView iv_head;
        private LinearLayout ll_content;

        public ContractHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_head = (TextView) itemView.findViewById(R.id.tv_head);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            rb_user = (RadioButton) itemView.findViewById(R.id.rb_user);
        }
    }

    /**
     * Sets single- or multi-choice mode for later clicks. Existing selections are not cleared.
     */
    public void isSingleChoice(boolean choice) {
        singleChoice = choice;
    }
}
