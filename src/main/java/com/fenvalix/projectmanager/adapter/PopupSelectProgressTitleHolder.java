/*
 * Shows a progress search entry's name in a popup title row. A tap on the row reports the entry's
 * plan id, not its own id, together with its name to the inherited listener with code 21.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProgressManagerSearchBean;

public class PopupSelectProgressTitleHolder extends BaseHolder<ProgressManagerSearchBean> implements View.OnClickListener {
    private TextView feeType;
    private LinearLayout rl;

    public PopupSelectProgressTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        feeType = (TextView) view.findViewById(R.id.tv_fee_type);
        rl = (LinearLayout) view.findViewById(R.id.ll_fee_type);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(ProgressManagerSearchBean mData) {
        super.setData(mData);
        // The row shows getName(), while onClick identifies the pick by getPlanId().
        feeType.setText(mData.getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fee_type:
                // The plan id fills the id slot, so the listener receives the same kind of id as
                // from PopupSelectPlanTitleHolder under the same code 21.
                mSignItemClickedListener.onItemClicked(21, mData.getPlanId()+"", mData.getName(), "", "");
                break;
            default:
                break;
        }
    }


}
