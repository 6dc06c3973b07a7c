/*
 * Shows a finance supplier's name in a popup row. A tap on the row reports its id, name, code and
 * leader to the inherited listener with code 200, so all four data slots of onItemClicked carry
 * values.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;

public class PopupSelectNewFinanceSupplierHolder extends BaseHolder<NewFinanceListBean.DataBeanX.DataBean> implements View.OnClickListener {
    private TextView feeType;
    private LinearLayout rl;

    public PopupSelectNewFinanceSupplierHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        feeType = (TextView) view.findViewById(R.id.tv_fee_type);
        rl = (LinearLayout) view.findViewById(R.id.ll_fee_type);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(NewFinanceListBean.DataBeanX.DataBean mData) {
        super.setData(mData);
        // Only the name is displayed, but onClick also reads the code and leader from the
        // inherited mData.
        feeType.setText(mData.getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fee_type:
                // getCode() and getLeader() are passed on as returned; only the id is converted to
                // text.
                mSignItemClickedListener.onItemClicked(200, String.valueOf(mData.getId()), mData.getName(), mData.getCode(), mData.getLeader());
                break;
            default:
                break;
        }
    }


}
