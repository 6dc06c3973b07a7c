/*
 * Row holder for a popup list of titles. initView finds the text and the row layout and makes the
 * holder the layout's click listener. setData shows the title. A tap sends code 20, the id and the
 * title to the inherited selection listener.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;

public class PopupSelectDeputyTitleHolder extends BaseHolder<NewOaTitleBean.BodyBean> implements View.OnClickListener {

    private TextView feeType;
    private LinearLayout rl;

    public PopupSelectDeputyTitleHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        feeType = (TextView) v.findViewById(R.id.tv_fee_type);
        rl = (LinearLayout) v.findViewById(R.id.ll_fee_type);
        rl.setOnClickListener(this);

    }

    @Override
    public void setData(NewOaTitleBean.BodyBean mData) {
        super.setData(mData);
        // Relies on initView having assigned feeType; the view ids are shared with the fee-type
        // and supplier rows.
        feeType.setText( mData.getTitle());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fee_type:
                // The id becomes text through string concatenation. Only the first name slot
                // carries the title here, unlike the other holders, which repeat the name.
                mSignItemClickedListener.onItemClicked(20, mData.getId()+"", mData.getTitle(),"","");
                break;
        }
    }
}
