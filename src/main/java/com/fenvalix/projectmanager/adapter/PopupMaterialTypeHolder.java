/*
 * Row holder for a popup list of material types. initView finds the label and makes the holder the
 * row container's click listener. setData shows the type name. A tap reports the selection to the
 * inherited selection listener with code 1, the id as text and the name in both name slots.
 */
package com.fenvalix.projectmanager.adapter;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialType;

public class PopupMaterialTypeHolder extends BaseHolder<MaterialType> implements View.OnClickListener {
    private static final java.lang.String TAG = "TAG";
    private TextView textView;
    LinearLayout ll;

    public PopupMaterialTypeHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        this.textView = (TextView) v.findViewById(R.id.tv_sign_type);
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_material_type);
        ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "点击onClick");
        // mData is read at click time, so the tap reports whichever item was last bound to this
        // holder.
        mSignItemClickedListener.onItemClicked(1, String.valueOf(mData.getId()), mData.getName(), mData.getName(), "");
    }

    @Override
    public void setData(MaterialType mData) {
        super.setData(mData);
        textView.setText(mData.getName());
    }
}
