/*
 * Shows one role's name in a row and forwards taps on the row layout to mOnItemClickListener,
 * passing the view, the bound role and the adapter position.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.RoleBean;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;

public class RoleNamesHolder extends BaseHolder<RoleBean.BodyBean> implements OnRecyclerViewItemClickListener<RoleBean.BodyBean>, View.OnClickListener {


    private TextView tvRole;
    private RelativeLayout rl;

    public RoleNamesHolder(View view) {
        super(view);
    }

    @Override
    public void onItemClick(View view, RoleBean.BodyBean data, int position) {


    }

    @Override
    public void initView(View v) {
        tvRole = (TextView) v.findViewById(R.id.tv_item_role);
        rl = (RelativeLayout) v.findViewById(R.id.rl_role_item);
    }


    @Override
    public void setData(RoleBean.BodyBean mData) {

        super.setData(mData);

        tvRole.setText(mData.getName());

        // The click listener is attached on every bind rather than in initView. It is this holder
        // either way, so repeated binds only reassign the same listener.
        rl.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_role_item:
                // There is no null check here, so mOnItemClickListener has to be set before the
                // row can be tapped.
                mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                break;
            default:
                break;
        }
    }
}
