package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;

/**
 * One tile of the group member grid: the member's head portrait and name. The entries named
 * "add_signal" and "minus_signal" are drawn as an add tile and a "移除" (remove) tile. A tap reports
 * the entry and its adapter position.
 */
public class GroupMemberHolder extends BaseHolder<GroupMemberBean.BodyBean> implements View.OnClickListener {

    private ImageView ivHead;
    private TextView tvName;

    public GroupMemberHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        ivHead = (ImageView) v.findViewById(R.id.iv_group_member_head);
        tvName = (TextView) v.findViewById(R.id.tv_group_member_name);
        v.setOnClickListener(this);
    }

    @Override
    public void setData(GroupMemberBean.BodyBean mData) {
        super.setData(mData);
        String name = mData.getName();
        Glide.clear(ivHead);
        if ("add_signal".equals(name)) {
            ivHead.setImageResource(R.mipmap.pcm_add);
            tvName.setText("");
        } else if ("minus_signal".equals(name)) {
            ivHead.setImageDrawable(null);
            tvName.setText("移除");
        } else {
            Glide.with(mContext)
                    .load(mData.getWebHeadPortrait())
                    .transform(new GlideCircleTransform(mContext))
                    .error(R.mipmap.userdefaultphoto)
                    .into(ivHead);
            tvName.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
        }
    }
}
