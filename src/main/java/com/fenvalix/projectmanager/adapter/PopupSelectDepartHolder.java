/*
 * Row holder for a department picker. initView finds the name text and the row layout and makes
 * the holder the layout's click listener. setData shows the department name. A tap sends code 204,
 * the id as text and the name to the inherited selection listener.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;

public class PopupSelectDepartHolder extends BaseHolder<DepartmentTreeBean.DepartListBean> implements View.OnClickListener {

    private TextView departName;
    private RelativeLayout rl;

    public PopupSelectDepartHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        departName = (TextView) v.findViewById(R.id.tv_item_function);
        rl = (RelativeLayout) v.findViewById(R.id.rl_function_item);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(DepartmentTreeBean.DepartListBean mData) {
        super.setData(mData);
        // Relies on initView having assigned departName before data is bound.
        departName.setText(mData.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_function_item:
                // The name fills all three name slots, and the id goes through String.valueOf.
                // Code 204 differs from the codes the other popup holders here pass.
                mSignItemClickedListener.onItemClicked(204, String.valueOf(mData.getId()), mData.getName(), mData.getName(),mData.getName());
                break;
        }

    }
}
