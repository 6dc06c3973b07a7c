/*
 * Shows a role's name in a popup row. A tap on the role item layout reports the role's id to the
 * inherited listener with code 202, and the name fills all three remaining slots.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.RoleBean;

public class PopupSelectRoleHolder extends BaseHolder<RoleBean.BodyBean> implements View.OnClickListener {
    private TextView roleName;
    private RelativeLayout rl;

    public PopupSelectRoleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        roleName = (TextView) view.findViewById(R.id.tv_item_role);
        rl = (RelativeLayout) view.findViewById(R.id.rl_role_item);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(RoleBean.BodyBean mData) {
        super.setData(mData);
        // The parameter shadows the inherited mData, and onClick reads that field rather than this
        // argument.
        roleName.setText(mData.getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_role_item:
                // The name is repeated in the third, fourth and fifth arguments; no other role
                // fields are sent.
                mSignItemClickedListener.onItemClicked(202, String.valueOf(mData.getId()), mData.getName(), mData.getName(), mData.getName());
                break;
            default:
                break;
        }
    }
}
