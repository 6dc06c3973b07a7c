/*
 * Shows a piece of equipment in a popup title row by its serial number. A tap on the row reports
 * the serial number and serial name to the inherited listener with code 24.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AllEquipmentBean;

public class PopupSelectSmartTitleHolder extends BaseHolder<AllEquipmentBean.BodyBean> implements View.OnClickListener {
    private TextView feeType;
    private LinearLayout rl;

    public PopupSelectSmartTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        feeType = (TextView) view.findViewById(R.id.tv_fee_type);
        rl = (LinearLayout) view.findViewById(R.id.ll_fee_type);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(AllEquipmentBean.BodyBean mData) {
        super.setData(mData);
        // The row displays getSerialNo(), not a name, and onClick sends that same value.
        feeType.setText(mData.getSerialNo());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fee_type:
                // The serial number takes the id slot, so no numeric id reaches the listener; the
                // name slot gets getSerialName().
                mSignItemClickedListener.onItemClicked(24, mData.getSerialNo(), mData.getSerialName(), "", "");
                break;
            default:
                break;
        }
    }


}
