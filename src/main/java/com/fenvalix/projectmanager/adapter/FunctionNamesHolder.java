/*
 * Shows a function's name in the role row layout and reports a tap on that row, with the bound
 * data, to the listener that the adapter set.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FunctionBean;

/**
 * Row holder for a function (职能) name, like RoleNamesHolder. A tap reports the bound function
 * and its adapter position through mOnItemClickListener.
 */
public class FunctionNamesHolder extends BaseHolder<FunctionBean.BodyBean> implements View.OnClickListener {

    private TextView tvFunction;
    private RelativeLayout rl;

    public FunctionNamesHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        tvFunction = (TextView) v.findViewById(R.id.tv_item_role);
        rl = (RelativeLayout) v.findViewById(R.id.rl_role_item);
        // The click is taken on the whole row container, not just the text.
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(FunctionBean.BodyBean mData) {
        super.setData(mData);
        // Filled from the row's data each time the adapter binds it.
        tvFunction.setText(mData.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_role_item:
                if (mOnItemClickListener != null) {
                    // getAdapterPosition can be -1 while the row is being removed; the listener
                    // receives that value unchanged.
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
            default:
                break;
        }
    }
}
