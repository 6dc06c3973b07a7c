/*
 * Binds six views of ManagerFeeFragment by id and clears them again. The constructor uses
 * ButterKnife's Utils.findRequiredViewAsType, which fails with the quoted field name when a view
 * is missing or of another type. unbind clears target and then nulls every field, and a repeated
 * call throws.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ManagerFeeFragment_ViewBinding implements Unbinder  {

    private ManagerFeeFragment target;

    @UiThread
    public ManagerFeeFragment_ViewBinding(ManagerFeeFragment target, View source) {
        this.target = target;

        target.allData = Utils.findRequiredViewAsType(source, R.id.all_data, "field 'allData'", TextView.class);
        target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
        // ll is bound as a RelativeLayout, and rbt1, rbt2 and rbt3 as LinearLayouts, so the layout
        // must use those types for these ids.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.rbt2 = Utils.findRequiredViewAsType(source, R.id.rbt2, "field 'rbt2'", LinearLayout.class);
        target.rbt1 = Utils.findRequiredViewAsType(source, R.id.rbt1, "field 'rbt1'", LinearLayout.class);
        target.rbt3 = Utils.findRequiredViewAsType(source, R.id.rbt3, "field 'rbt3'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerFeeFragment target = this.target;
        // A repeated unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allData = null;
        target.changeLand = null;
        target.ll = null;
        target.rbt2 = null;
        target.rbt1 = null;
        target.rbt3 = null;
    }
}
