/*
 * Binds one TaxWayBean.TypeBean row through BaseHolder. initView finds the row container and the
 * name view, setData shows the way's name, and a tap on the container reports it through the
 * inherited item-click listener with code 16.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.TaxWayBean;

public class TaxWayHolder extends BaseHolder<TaxWayBean.TypeBean> implements View.OnClickListener {
    private RelativeLayout rl;
    private TextView deviceName;
    public TaxWayHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        this.rl=v.findViewById(R.id.rl);
        this.deviceName=v.findViewById(R.id.tv_device_name);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(TaxWayBean.TypeBean data) {
        super.setData(data);
        deviceName.setText(data.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl:
                // Sends code 16, the id as text, the name twice and an empty string, reading the
                // inherited mData. TaxTypeHolder passes 17 in the first argument instead.
                mSignItemClickedListener.onItemClicked(16,String.valueOf(mData.getId()),mData.getName(),mData.getName(),"");
                break;
        }
    }
}
