/*
 * Shows a location result's title and address in a list row. Taps on the row layout are forwarded
 * to BaseHolder's mOnItemClickListener, together with the bound item and the adapter position.
 */
package com.fenvalix.projectmanager.adapter;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.LacationMapBean;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;

public class AddressMapHolder extends BaseHolder<LacationMapBean> implements OnRecyclerViewItemClickListener<LacationMapBean>, View.OnClickListener {
    private TextView tvTitle;
    private TextView tvAddress;
    private LinearLayout llItem;
    private static final String TAG = "TAG";

    public AddressMapHolder(View view) {
        super(view);
    }

    @Override
    public void setData(LacationMapBean data) {
        super.setData(data);
        tvTitle.setText(data.getTitle());
        tvAddress.setText(data.getAddress());
    }

    @Override
    public void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_address_name);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        llItem = (LinearLayout) view.findViewById(R.id.ll_map_item);
        // The click listener is attached once, when the view is created. The handler reads mData
        // at click time, so it reports whichever item was bound last.
        llItem.setOnClickListener(this);
        Log.d(TAG, "initView() called with: v = [" + view + "]");
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick() called with: v = [" + v + "]");
        switch (v.getId()) {
            case R.id.ll_map_item:
                // Clicks are dropped when no item listener has been set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, LacationMapBean item, int position) {

    }


}
