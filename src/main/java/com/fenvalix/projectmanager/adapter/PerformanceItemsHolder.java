/*
 * Row holder for the performance menu built on BaseHolder. initView looks up the name label, the
 * icon and the row container, and makes the holder the container's click listener. setData shows
 * the item text and, for three known labels, sets the icon's background; it depends on initView
 * having filled those fields first. A tap on the container goes to the inherited item click
 * listener, along with the bound string and the adapter position.
 */
package com.fenvalix.projectmanager.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;

public class PerformanceItemsHolder extends BaseHolder<String> implements OnRecyclerViewItemClickListener<String>, View.OnClickListener {
    private static final java.lang.String TAG = "TAG";
    private TextView tv_name;
    private ImageView iv_photo;
    private LinearLayout ll_performance_item;

    public PerformanceItemsHolder(View view) {
        super(view);
    }

    @Override
    public void setData(String mData) {
        super.setData(mData);
        // A null item leaves the row's text and icon untouched.
        if (mData != null) {
            tv_name.setText(mData);
            // A switch on a String compares with equals. Any other text keeps whatever background
            // the icon view already had.
            switch (mData) {
                case "个人绩效":
                    iv_photo.setBackgroundResource(R.mipmap.icon_jxgl_grjx);
                    break;
                case "绩效打分":
                    iv_photo.setBackgroundResource(R.mipmap.icon_jxgl_jxdf);
                    break;
                case "项目绩效":
                    iv_photo.setBackgroundResource(R.mipmap.icon_jxgl_xmjx);
                    break;
            }

        }
    }

    @Override
    public void onItemClick(View view, String data, int position) {

    }

    @Override
    public void initView(View v) {
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
        ll_performance_item = (LinearLayout) v.findViewById(R.id.ll_performance_item);
        ll_performance_item.setOnClickListener(this);
        Log.d(TAG, "initView() called with: v = [" + v + "]");
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick() called with: v = [" + v + "]");
        // initView registers only the row container with this listener, so its id is the single
        // case handled.
        switch (v.getId()) {
            case R.id.ll_performance_item:
                // With no listener set, the tap is logged and then dropped.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
        }
    }
}
