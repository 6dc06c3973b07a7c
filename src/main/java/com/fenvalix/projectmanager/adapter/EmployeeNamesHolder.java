/*
 * Puts one employee's name into a list row and, when the row is tapped, hands the bound employee
 * and the row's current adapter position to BaseHolder's mOnItemClickListener.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;

public class EmployeeNamesHolder extends BaseHolder<EmployeeListBean.BodyBean> implements OnRecyclerViewItemClickListener<EmployeeListBean.BodyBean>, View.OnClickListener {


    private TextView tvRole;
    private RelativeLayout rl;

    public EmployeeNamesHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void initView(View view) {
        tvRole = (TextView) view.findViewById(R.id.tv_item_role);
        rl = (RelativeLayout) view.findViewById(R.id.rl_role_item);
    }

    /**
     * An empty implementation; actual tap handling goes through onClick and mOnItemClickListener.
     */
    @Override
    public void onItemClick(View view, EmployeeListBean.BodyBean data, int position) {
    }


    @Override
    public void setData(EmployeeListBean.BodyBean mData) {
        super.setData(mData);
        tvRole.setText(mData.getName());
        // Attached during every bind, so a reused row always has this holder as its listener.
        rl.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_role_item:

                // The adapter position is looked up at tap time, not captured at bind time.
                mOnItemClickListener.onItemClick(view, mData, getAdapterPosition());
                break;
        }
    }
}
