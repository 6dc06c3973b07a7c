/*
 * Connects three fields of MeasureProgramFragment to views found by id in a source view, and
 * resets them to null on unbind. A missing id or a wrong view class makes construction fail. After
 * unbind the target is cleared, so a second unbind throws.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class MeasureProgramFragment_ViewBinding implements Unbinder {
    private MeasureProgramFragment target;

    @UiThread
    public MeasureProgramFragment_ViewBinding(MeasureProgramFragment target, View source) {
        this.target = target;

        target.allData = Utils.findRequiredViewAsType(source, R.id.all_data, "field 'allData'", TextView.class);
        target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
        target.tvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_projectName_show, "field 'tvProjectNameShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeasureProgramFragment target = this.target;
        // Once target is null the bindings are gone, and any further unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allData = null;
        target.changeLand = null;
        target.tvProjectNameShow = null;
    }
}
