/*
 * Row holder for one industry type: it binds the type's name to a text view and turns a click on
 * the row's container into a call on the inherited item-click listener, passing the type's id and
 * name.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.IndustryTypeBean;

public class IndustryTypeHolder extends BaseHolder<IndustryTypeBean.TypeBean>  implements View.OnClickListener {

    private TextView deviceName;
    private RelativeLayout rl;

    public IndustryTypeHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        rl = v.findViewById(R.id.rl);
        deviceName = v.findViewById(R.id.tv_device_name);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(IndustryTypeBean.TypeBean camaraBean) {
        super.setData(camaraBean);
        deviceName.setText(camaraBean.getName());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // Passes 10 as the first argument, then the id converted to text, the name twice
                // and an empty string last.
                mSignItemClickedListener.onItemClicked(10, String.valueOf(mData.getId()), mData.getName(), mData.getName(), "");
                break;
            default:
                break;
        }
    }
}
