/*
 * Binds one cached Netdisconnected record to a list row, showing its operation type as a readable
 * label, its name, its time and the stored user name. initView looks up the row's views and makes
 * the row container clickable. setData stores the record through the base class, then fills the
 * texts. Taps are passed on to the base class's item listener together with the holder position.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.SPTool;

import www.hy.com.Netdisconnected;

public class SignCacheItemHolder extends BaseHolder<Netdisconnected> implements View.OnClickListener {
    private TextView tvSignContent, tvMaterialContent, tvDateContent, tvCreatorContent;
    private LinearLayout llItemCache;

    public SignCacheItemHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        llItemCache = v.findViewById(R.id.ll_item_cache);
        tvSignContent = v.findViewById(R.id.tv_sign_content);
        tvMaterialContent = v.findViewById(R.id.tv_material_content);
        tvDateContent = v.findViewById(R.id.tv_date_content);
        tvCreatorContent = v.findViewById(R.id.tv_creator_content);
        llItemCache.setOnClickListener(this);
    }


    @Override
    public void setData(Netdisconnected mData) {
        super.setData(mData);
        // wrapType turns the type code into its display label.
        tvSignContent.setText(wrapType(mData.getType()));
        tvMaterialContent.setText(mData.getName());
        tvDateContent.setText(mData.getTime());
        // The creator column comes from the stored USER_NAME setting, not from the record, so
        // every row shows the same name, or empty text if none is stored.
        tvCreatorContent.setText(SPTool.getString("USER_NAME", ""));
    }

    /**
     * Maps each of the twelve known operation codes to a display label. Any other code gives an
     * empty string. A null code throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    private String wrapType(String type) {
        String result = "";
        switch (type) {
            case "clzrzk":
                result = "材料直入直出";
                break;
            case "clrk":
                result = "材料入库";
                break;
            case "clck":
                result = "材料出库";
                break;
            case "cldb":
                result = "材料调拨";
                break;
            case "cldk":
                result = "材料退库";
                break;
            case "sbqd":
                result = "设备签到";
                break;
            case "sbqt":
                result = "设备签退";
                break;
            case "ylrk":
                result = "油料入库";
                break;
            case "clqd":
                result = "车辆签到";
                break;
            case "ylck":
                result = "油料出库";
                break;
            case "ylzrzk":
                result = "油料直入直出";
                break;
            case "yldb":
                result = "油料调拨";
                break;

        }
        return result;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item_cache:
                // Passes an empty string as the middle argument, together with this holder's
                // position. The listener and position fields come from BaseHolder.
                mOnItemClickListener.onItemClick(v, "", position);
                break;
        }
    }
}
