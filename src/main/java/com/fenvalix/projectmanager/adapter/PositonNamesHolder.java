/*
 * Shows a position's name in a list row. A tap reports the view, the bean and the adapter position
 * through the inherited mOnItemClickListener, rather than through a numeric code as the popup
 * holders do.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PositionListBean;

public class PositonNamesHolder extends BaseHolder<PositionListBean.DataBeanX.DataBean> implements View.OnClickListener {
    private TextView tvRole;

    private RelativeLayout rl;

    public PositonNamesHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        tvRole = view.findViewById(R.id.tv_item_role);
        rl = view.findViewById(R.id.rl_role_item);
    }

    @Override
    public void setData(PositionListBean.DataBeanX.DataBean mData) {
        super.setData(mData);
        // The click listener is attached again on every bind, after the name is set; initView only
        // looks up the views.
        tvRole.setText(mData.getName());
       rl.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // There is no default case, so a click from any view other than the role item layout does
        // nothing.
        switch (view.getId()){
            case R.id.rl_role_item:
                // getAdapterPosition() gives the row's current position in the adapter.
                mOnItemClickListener.onItemClick(view,mData,getAdapterPosition());
                break;
        }
    }
}
