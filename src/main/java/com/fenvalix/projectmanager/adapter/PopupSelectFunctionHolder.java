/*
 * Row holder for a function picker. initView finds the name text and the row layout and makes the
 * holder the layout's click listener. setData shows the function name. A tap sends code 203, the
 * id as text and the name in all three name slots to the inherited selection listener.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FunctionBean;

public class PopupSelectFunctionHolder extends BaseHolder<FunctionBean.BodyBean> implements View.OnClickListener {

    private TextView functionName;
    private RelativeLayout rl;

    public PopupSelectFunctionHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        functionName = (TextView) v.findViewById(R.id.tv_item_function);
        rl = (RelativeLayout) v.findViewById(R.id.rl_function_item);
        rl.setOnClickListener(this);

    }

    @Override
    public void setData(FunctionBean.BodyBean mData) {
        super.setData(mData);
        // Needs initView to have assigned functionName first. It uses the same view ids as the
        // department picker rows.
        functionName.setText(mData.getName());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_function_item:
                // mData is read at tap time, so the report belongs to the item last bound. Code
                // 203 differs from the codes the other popup holders here pass.
                mSignItemClickedListener.onItemClicked(203, String.valueOf(mData.getId()), mData.getName(), mData.getName(),mData.getName());
                break;
        }

    }
}
