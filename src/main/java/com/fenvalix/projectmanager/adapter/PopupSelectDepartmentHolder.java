/*
 * Row holder for a department list in a popup. initView looks up the name label and the row layout
 * and makes the holder the layout's click listener. setData shows the department name. A tap sends
 * code 201, the id as text and the name in three slots to the inherited selection listener.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;

public class PopupSelectDepartmentHolder extends BaseHolder<DepartmentDataBean.DataBean> implements View.OnClickListener {

    private TextView departmentName;
    private RelativeLayout rl;

    public PopupSelectDepartmentHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        departmentName = (TextView) v.findViewById(R.id.tv_item_depart);
        rl = (RelativeLayout) v.findViewById(R.id.rl_department_item);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(DepartmentDataBean.DataBean mData) {
        super.setData(mData);
        // Needs initView to have run first, because departmentName is assigned there.
        departmentName.setText(mData.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_department_item:
                // mData is read at click time, so the report reflects the item last bound. Code
                // 201 differs from the codes the other popup holders here pass.
                mSignItemClickedListener.onItemClicked(201, String.valueOf(mData.getId()), mData.getName(), mData.getName(),mData.getName());
                break;
        }
    }
}
