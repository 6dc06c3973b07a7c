/*
 * Shows a unit's name in a popup list. The title TextView is itself the click target, and a tap
 * reports the unit's id and name to the inherited listener with code 4.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DanweiData;

public class PopupSelectUnitHolder extends BaseHolder<DanweiData.BodyBean.UnitSetVosBean> implements View.OnClickListener {
    private TextView unitTv;

    public PopupSelectUnitHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_title:
                // The name is sent in both the third and fourth arguments.
                mSignItemClickedListener.onItemClicked(4, String.valueOf(mData.getId()), mData.getName(), mData.getName(), "");
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(DanweiData.BodyBean.UnitSetVosBean mData) {
        super.setData(mData);
        unitTv.setText(mData.getName());
    }

    @Override
    public void initView(View view) {
        // The title view both shows the name and receives the click, so only taps on the text
        // report; the case in onClick matches this same id.
        unitTv = (TextView) view.findViewById(R.id.item_title);
        unitTv.setOnClickListener(this);

    }
}
