/*
 * Shows the name of a professional bill type in a list row. A tap reports that type through
 * BaseHolder's mSignItemClickedListener.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BillProfessionalBean;

public class BillProfessionalHolder extends BaseHolder<BillProfessionalBean.TypeBean> implements View.OnClickListener {

    private TextView deviceName;
    private RelativeLayout rl;

    public BillProfessionalHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View view) {
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        deviceName = (TextView) view.findViewById(R.id.tv_device_name);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(BillProfessionalBean.TypeBean data) {
        super.setData(data);
        deviceName.setText(data.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // Passes 13 as the first argument, the id as a string, the name twice and an empty
                // last argument.
                mSignItemClickedListener.onItemClicked(13, String.valueOf(mData.getId()), mData.getName(), mData.getName(), "");
                break;
        }
    }
}
