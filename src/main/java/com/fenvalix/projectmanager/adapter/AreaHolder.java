/*
 * Shows an area's name in a list row. A tap on the row reports that area through BaseHolder's
 * mSignItemClickedListener.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationBean;

public class AreaHolder extends BaseHolder<GeneralConfigurationBean.AreaInfosBean> implements View.OnClickListener {

    private TextView deviceName;
    private RelativeLayout rl;

    public AreaHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View view) {
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        deviceName = (TextView) view.findViewById(R.id.tv_device_name);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(GeneralConfigurationBean.AreaInfosBean data) {
        super.setData(data);
        deviceName.setText(data.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // Passes 11 as the first argument, where the bill holders in this package pass 12
                // and 13. The area code is turned into a string, the name is sent twice and the
                // last argument is empty. The listener is called without a null check.
                mSignItemClickedListener.onItemClicked(11, String.valueOf(mData.getCode()), mData.getName(), mData.getName(), "");
                break;
        }
    }
}
