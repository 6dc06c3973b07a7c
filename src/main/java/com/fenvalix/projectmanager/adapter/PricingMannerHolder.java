/*
 * Shows a pricing manner's name in a popup row. A tap on the row container reports its id to the
 * inherited listener with code 15, passing the name twice.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PricingMannerBean;

public class PricingMannerHolder extends BaseHolder<PricingMannerBean.TypeBean> implements View.OnClickListener {
    private TextView deviceName;
    private RelativeLayout rl;

    public PricingMannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        // The bean's name is shown in the view with the device-name id.
        deviceName = (TextView) view.findViewById(R.id.tv_device_name);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(PricingMannerBean.TypeBean mData) {
        super.setData(mData);
        deviceName.setText(mData.getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl:
                // The name fills both the third and fourth arguments, and the fifth is empty.
                mSignItemClickedListener.onItemClicked(15, String.valueOf(mData.getId()), mData.getName(), mData.getName(), "");
                break;
            default:
                break;
        }
    }
}
