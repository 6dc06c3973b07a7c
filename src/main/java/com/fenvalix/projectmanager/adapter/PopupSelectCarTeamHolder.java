/*
 * Row holder for the fleet picker popup. The title text view both shows the vehicle name and acts
 * as the tap target. A tap reports code 5, the fleet id as text and the vehicle name to the
 * inherited selection listener.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;

/**
 *    选择车队
 */
public class PopupSelectCarTeamHolder extends BaseHolder<CarTeamListBean.BodyBean.FleetInfosBean> implements View.OnClickListener {

    private TextView unitTv;

    public PopupSelectCarTeamHolder(View view) {
        super(view);
    }

    @Override
    public void onClick(View v) {
        // initView registers only the title view with this listener, so its id is the single case
        // that acts.
        switch (v.getId()) {
            case R.id.item_title:
                mSignItemClickedListener.onItemClicked(5, String.valueOf(mData.getFleetId()), mData.getVehicleName(), mData.getVehicleName(),"");
                break;
        }
    }

    @Override
    public void setData(CarTeamListBean.BodyBean.FleetInfosBean mData) {
        super.setData(mData);
            // Depends on initView having assigned unitTv before the first bind.
            unitTv.setText(mData.getVehicleName());
    }

    @Override
    public void initView(View v) {
        unitTv = (TextView) v.findViewById(R.id.item_title);
        unitTv.setOnClickListener(this);
    }
}
