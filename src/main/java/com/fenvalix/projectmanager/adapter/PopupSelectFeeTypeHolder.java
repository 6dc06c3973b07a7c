/*
 * Row holder for a fee-type picker. initView looks up the label and the row layout and makes the
 * holder the layout's click listener. setData shows the fee type's name. A tap reports code 9, the
 * id as text and the name twice to the inherited selection listener.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;

public class PopupSelectFeeTypeHolder extends BaseHolder<FeeTypeBean.BodyBean.FeeTypeListBean> implements View.OnClickListener {

    private TextView feeType;
    private LinearLayout rl;

    public PopupSelectFeeTypeHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        feeType = (TextView) v.findViewById(R.id.tv_fee_type);
        rl = (LinearLayout) v.findViewById(R.id.ll_fee_type);
        rl.setOnClickListener(this);

    }

    @Override
    public void setData(FeeTypeBean.BodyBean.FeeTypeListBean mData) {
        super.setData(mData);
        // Needs initView to have assigned feeType before the first bind.
        feeType.setText(mData.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fee_type:
                // mData is read when the tap happens, so the report matches the item last bound.
                // Code 9 differs from the codes the other popup holders here pass.
                mSignItemClickedListener.onItemClicked(9, String.valueOf(mData.getId()), mData.getName(),mData.getName(),"");
                break;
        }
    }
}
