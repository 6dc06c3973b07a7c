/*
 * Shows a material entry's name and, when its row is tapped, reports the entry's id and name to
 * mSignItemClickedListener, followed by its unit price if one is set.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;

import java.math.BigDecimal;

public class DeviceNameHolder extends BaseHolder<DeviceListRes.BodyBean.MaterialInfoListBean> implements View.OnClickListener {


    private TextView deviceName;
    private RelativeLayout rl;

    public DeviceNameHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void initView(View view) {
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        deviceName = (TextView) view.findViewById(R.id.tv_device_name);
        // The row listener is set once when the views are found, not on each bind.
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(DeviceListRes.BodyBean.MaterialInfoListBean mData) {
        super.setData(mData);
        deviceName.setText(mData.getName());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl:
                mSignItemClickedListener.onItemClicked(8, String.valueOf(mData.getId()),
                        mData.getName(), mData.getName(), "");
                BigDecimal price = mData.getPrice();
                if (price != null) {//回传单价
                    // The price is sent as the string of a double: 12.50 becomes "12.5" and 100
                    // becomes "100.0"; a null price sends nothing.
                    mSignItemClickedListener.onUnitComing(String.valueOf(mData.getPrice().doubleValue()));

                }
                break;
        }
    }

}
