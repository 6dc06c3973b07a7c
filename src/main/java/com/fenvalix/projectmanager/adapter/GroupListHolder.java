/*
 * Shows a group's icon and name and passes a tap on the row to the listener that the adapter set,
 * together with the group data and its position.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.GroupListBean;

/**
 * One group row in item_group_list, laid out like ConversationListHolder: the group icon and the
 * group name. A tap reports the group and its adapter position.
 */
public class GroupListHolder extends BaseHolder<GroupListBean.BodyBean> implements View.OnClickListener {

    private ImageView iv_list_head;
    private TextView item_group_list_name;
    private RelativeLayout rl_group_item;

    public GroupListHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        iv_list_head = (ImageView) v.findViewById(R.id.iv_list_head);//图标
        item_group_list_name = (TextView) v.findViewById(R.id.item_group_list_name);//群名字
        rl_group_item = (RelativeLayout) v.findViewById(R.id.rl_group_item);//item
        // The whole row container takes the click.
        rl_group_item.setOnClickListener(this);
    }

    @Override
    public void setData(GroupListBean.BodyBean mData) {
        super.setData(mData);
        // The same group icon is used for every row; only the name changes with the data.
        iv_list_head.setBackgroundResource(R.mipmap.ql_icon_ql);
        item_group_list_name.setText(mData.getGroupName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_group_item:
                if (mOnItemClickListener != null) {
                    // Sends the bound group and its current adapter position; nothing happens when
                    // no listener was given.
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
            default:
                break;
        }
    }
}
