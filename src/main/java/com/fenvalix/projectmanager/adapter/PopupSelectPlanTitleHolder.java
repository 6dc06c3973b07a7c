/*
 * Shows a plan's name in a popup title row. A tap on the LinearLayout reports the plan's id and
 * getPlanName() to the inherited listener with code 21, with empty last arguments.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PlanListBean;

public class PopupSelectPlanTitleHolder extends BaseHolder<PlanListBean.DataBean> implements View.OnClickListener {
    private TextView feeType;
    private LinearLayout rl;

    public PopupSelectPlanTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        feeType = (TextView) view.findViewById(R.id.tv_fee_type);
        rl = (LinearLayout) view.findViewById(R.id.ll_fee_type);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(PlanListBean.DataBean mData) {
        super.setData(mData);
        // getPlanName() is both shown here and sent in onClick, so the row text matches what the
        // listener receives.
        feeType.setText(mData.getPlanName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fee_type:
                // Code 21 is also sent by PopupSelectProgressTitleHolder, though that holder
                // reports a plan id taken from a different bean type.
                mSignItemClickedListener.onItemClicked(21, mData.getId()+"", mData.getPlanName(), "", "");
                break;
            default:
                break;
        }
    }


}
