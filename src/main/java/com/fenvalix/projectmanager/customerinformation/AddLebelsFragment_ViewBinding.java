/*
 * Connects each view field of AddLebelsFragment to its view in the layout and clears those fields
 * again on unbind. The constructor looks up every id in the given root view and casts it to the
 * field's type. unbind nulls the same nine fields and may run only once per binding.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class AddLebelsFragment_ViewBinding implements Unbinder {
    private AddLebelsFragment target;

    @UiThread
    public AddLebelsFragment_ViewBinding(AddLebelsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source, so every bound view
        // must exist in the inflated layout. The quoted field name is used in the error message.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
        target.rvState = Utils.findRequiredViewAsType(source, R.id.rv_state, "field 'rvState'", RecyclerView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddLebelsFragment target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the fragment no longer holds views after unbind. Any code that
        // touches them afterwards gets null.
        target.tvLeft = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.rvLevel = null;
        target.rvState = null;
        target.btnSure = null;
        target.rvType = null;
    }
}
