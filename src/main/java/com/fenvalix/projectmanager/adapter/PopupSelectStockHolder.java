/*
 * Shows a stock location's name and id in a popup row. A tap on the row container reports the id
 * to the inherited listener with code 11, passing the name twice.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialStock;

public class PopupSelectStockHolder extends BaseHolder<MaterialStock.BodyBean.DumpInfoListBean> implements View.OnClickListener {
    private TextView stockName;
    private RelativeLayout rl;
    private TextView stockID;

    public PopupSelectStockHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        stockName = (TextView) view.findViewById(R.id.tv_stock);
        stockID = (TextView) view.findViewById(R.id.tv_stockId);
        rl = (RelativeLayout) view.findViewById(R.id.rl);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(MaterialStock.BodyBean.DumpInfoListBean mData) {
        super.setData(mData);
        stockName.setText(mData.getName());
        // Appending "" turns the id into text for the TextView, which shows it beside the name.
        stockID.setText(mData.getId()+"");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl:
                // The name fills both the third and fourth arguments, and the fifth is empty.
                mSignItemClickedListener.onItemClicked(11, String.valueOf(mData.getId()), mData.getName(), mData.getName(), "");
                break;
            default:
                break;
        }
    }


}
