/*
 * Row holder for a supplier picker. initView finds the label and the row layout and makes the
 * holder the layout's click listener. setData shows the supplier name. A tap reports code 200, the
 * id as text and the name in two slots to the inherited selection listener.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;

/**
 * 选择供应商
 */
public class PopupSelectFinanceSupplierHolder extends BaseHolder<FinanceSupplierBean.BodyBean.ListBean> implements View.OnClickListener {

    private TextView feeType;
    private LinearLayout rl;

    public PopupSelectFinanceSupplierHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        feeType = (TextView) v.findViewById(R.id.tv_fee_type);
        rl = (LinearLayout) v.findViewById(R.id.ll_fee_type);
        rl.setOnClickListener(this);

    }

    @Override
    public void setData(FinanceSupplierBean.BodyBean.ListBean mData) {
        super.setData(mData);
        // Relies on initView having assigned feeType. The view ids are the same ones the fee-type
        // rows use.
        feeType.setText( mData.getName());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fee_type:
                // mData is read at tap time, so the report belongs to the item last bound. Code
                // 200 differs from the codes the other popup holders here pass.
                mSignItemClickedListener.onItemClicked(200, String.valueOf(mData.getId()), mData.getName(),mData.getName(), "");
                break;
        }
    }
}
