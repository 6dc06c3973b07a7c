/*
 * Binds the fragment's four package-private TextView fields to views in the inflated layout and
 * clears them again on unbind. The constructor looks each view up by its id in the source view and
 * checks its type. unbind nulls those fields and drops the target, so it can run only once.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class OtherItemDetailsFragment_ViewBinding implements Unbinder {
    private OtherItemDetailsFragment target;

    @UiThread
    public OtherItemDetailsFragment_ViewBinding(OtherItemDetailsFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails if the id is missing or the view is not a TextView;
        // the string names the field in that error.
        target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
        target.updatePerson = Utils.findRequiredViewAsType(source, R.id.update_person, "field 'updatePerson'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.createPerson = Utils.findRequiredViewAsType(source, R.id.create_person, "field 'createPerson'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherItemDetailsFragment target = this.target;
        // A second unbind throws here because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateTime = null;
        target.updatePerson = null;
        target.createTime = null;
        target.createPerson = null;
    }
}
