/*
 * Shows one quota configuration's name in a list row. initView wires the row layout's click to
 * this holder, and a tap is reported to mSignItemClickedListener with event code 18.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoBean;

public class QuotaLirbraryHolder extends BaseHolder<ProjectCommonInfoBean.QuotaConfigsBean> implements View.OnClickListener {
    private RelativeLayout rl;
    private TextView deviceName;

    public QuotaLirbraryHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        rl = (RelativeLayout) v.findViewById(R.id.rl);
        deviceName = (TextView) v.findViewById(R.id.tv_device_name);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(ProjectCommonInfoBean.QuotaConfigsBean mData) {
        super.setData(mData);
        deviceName.setText(mData.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // Unlike the id-based holders, this passes the item's code, and it puts the
                // holder's adapter position as a string in the last slot, for example "2" for the
                // third row.
                mSignItemClickedListener.onItemClicked(18, String.valueOf(mData.getCode()), mData.getName(), mData.getName(), String.valueOf(getAdapterPosition()));
                break;
        }

    }
}
