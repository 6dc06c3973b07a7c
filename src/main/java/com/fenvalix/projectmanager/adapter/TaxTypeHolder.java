/*
 * Binds one TaxTypeBean.TypeBean row through BaseHolder. initView finds the row container and the
 * name view, setData shows the type's name, and a tap on the container reports the type through
 * the inherited item-click listener with code 17.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.TaxTypeBean;

public class TaxTypeHolder extends BaseHolder<TaxTypeBean.TypeBean> implements View.OnClickListener {
    private RelativeLayout rl;
    private TextView deviceName;
    public TaxTypeHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        this.rl=v.findViewById(R.id.rl);
        this.deviceName=v.findViewById(R.id.tv_device_name);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(TaxTypeBean.TypeBean data) {
        super.setData(data);
        deviceName.setText(data.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl:
                // Sends code 17, the id as text, the name twice and an empty string. mData and
                // mSignItemClickedListener are inherited from BaseHolder. TaxWayHolder passes 16
                // in the first argument instead.
                mSignItemClickedListener.onItemClicked(17,String.valueOf(mData.getId()),mData.getName(),mData.getName(),"");
                break;
        }
    }
}
