/*
 * Shows a contract plan's name in a popup row. A tap on the row container reports the plan's id to
 * the inherited listener with code 111, passing the name twice and an empty string last.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;

public class PopupSelectPlanHolder extends BaseHolder<BargainPlanListBean.BodyBean.ContractPlanListBean> implements View.OnClickListener {
    private TextView projectNameTv;
    private RelativeLayout rl;

    public PopupSelectPlanHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        projectNameTv = (TextView) view.findViewById(R.id.tv_project);
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(BargainPlanListBean.BodyBean.ContractPlanListBean mData) {
        // The parameter shadows the inherited mData, and onClick reads that field rather than this
        // argument.
        super.setData(mData);
        projectNameTv.setText(mData.getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl:
                // The name fills both the third and fourth arguments; the fifth is empty.
                mSignItemClickedListener.onItemClicked(111, String.valueOf(mData.getId()), mData.getName(), mData.getName(), "");
                break;
            default:
                break;
        }
    }
}
