/*
 * Shows a bill configuration's name in a list row. A tap reports the configuration, with its row
 * position, through BaseHolder's mSignItemClickedListener.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationBean;

public class BillLibraryHolder extends BaseHolder<GeneralConfigurationBean.BillConfigsBean> implements View.OnClickListener {

    private TextView deviceName;
    private RelativeLayout rl;

    public BillLibraryHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View view) {
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        deviceName = (TextView) view.findViewById(R.id.tv_device_name);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(GeneralConfigurationBean.BillConfigsBean data) {
        super.setData(data);
        deviceName.setText(data.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // Passes 12 as the first argument, the id and the name twice, then the adapter
                // position as a string. It is the only holder here that sends a position.
                mSignItemClickedListener.onItemClicked(12, String.valueOf(mData.getId()), mData.getName(), mData.getName(), String.valueOf(getAdapterPosition()));
                break;
        }
    }
}
