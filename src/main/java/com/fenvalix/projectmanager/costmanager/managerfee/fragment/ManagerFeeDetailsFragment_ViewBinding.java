/*
 * Binds the six annotated views of ManagerFeeDetailsFragment from its inflated layout and clears
 * them again. The constructor looks up each one by id with ButterKnife's
 * Utils.findRequiredViewAsType, which fails with the quoted field name when the view is missing or
 * of another type. unbind nulls the same fields.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ManagerFeeDetailsFragment_ViewBinding implements Unbinder {

    private ManagerFeeDetailsFragment target;

    @UiThread
    public ManagerFeeDetailsFragment_ViewBinding(ManagerFeeDetailsFragment target, View source) {
        this.target = target;

        target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
        target.updatePerson = Utils.findRequiredViewAsType(source, R.id.update_person, "field 'updatePerson'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.createPerson = Utils.findRequiredViewAsType(source, R.id.create_person, "field 'createPerson'", TextView.class);
        target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", ImageView.class);
        target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerFeeDetailsFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any later unbind fail at the check above.
        this.target = null;

        target.updateTime = null;
        target.updatePerson = null;
        target.createTime = null;
        target.createPerson = null;
        target.ivDetails = null;
        target.llPic = null;
    }
}
