/*
 * Shows a group bean's name in a one-line popup title row. A tap on the row's LinearLayout reports
 * the group's id and name to the inherited listener with code 20, and empty strings in the last
 * two slots.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;

public class PopupSelectKaoqinTitleHolder extends BaseHolder<GroupMobileListBean.List0Bean> implements View.OnClickListener {
    private TextView feeType;
    private LinearLayout rl;

    public PopupSelectKaoqinTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        feeType = (TextView) view.findViewById(R.id.tv_fee_type);
        rl = (LinearLayout) view.findViewById(R.id.ll_fee_type);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(GroupMobileListBean.List0Bean mData) {
        super.setData(mData);
        // Only the name is shown; the id is read later in onClick from the inherited mData.
        feeType.setText(mData.getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fee_type:
                // Code 20 differs from the 5 that PopupSelectGroupHolder sends for the same bean
                // type. Appending "" turns the id into text.
                mSignItemClickedListener.onItemClicked(20, mData.getId()+"", mData.getName(), "", "");
                break;
            default:
                break;
        }
    }


}
