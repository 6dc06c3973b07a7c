/*
 * Shows one QuotaProfessionalBean type's name in a row. initView wires the row layout's click to
 * this holder, setData fills in the name, and a tap reports the bound type.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.QuotaProfessionalBean;

public class QuotaProfessionalHolder extends BaseHolder<QuotaProfessionalBean.TypeBean> implements View.OnClickListener{
    private RelativeLayout rl;
    private TextView deviceName;

    public QuotaProfessionalHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        rl=(RelativeLayout)v.findViewById(R.id.rl);
        deviceName=(TextView)v.findViewById(R.id.tv_device_name);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(QuotaProfessionalBean.TypeBean mData) {
        super.setData(mData);
        deviceName.setText(mData.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl:
                // Sends event code 19 with the type id as a string, and the name fills all three
                // remaining text arguments.
                mSignItemClickedListener.onItemClicked(19,String.valueOf(mData.getId()),mData.getName(),mData.getName(),mData.getName());
                break;
        }
    }
}
