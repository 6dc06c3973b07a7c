/*
 * Binds the views of an add-schedule layout into fields of an AddScheduleFragment and later
 * releases them. The constructor finds each view in the given root view by resource id, checks it
 * against the field's declared type and stores it directly on the target. unbind then sets every
 * one of those fields back to null. The bound target is the only state kept, so construction must
 * come first, and unbind may run only once per binding.
 */
package com.fenvalix.projectmanager.mask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * Implements Butter Knife's Unbinder so the owner can keep this object and release its views when
 * the view hierarchy is torn down.
 */
public class AddScheduleFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
     */
    private AddScheduleFragment target;

    /**
     * Must run on the UI thread and before any code reads the target's view fields. Each lookup
     * throws if the id is missing from source or the view is not of the requested class, and the
     * quoted field description names the field in that message. A layout change that drops or
     * retypes one of these views therefore fails here rather than later.
     */
    @UiThread
    public AddScheduleFragment_ViewBinding(AddScheduleFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        // tvTheme, tvLocation and tvDescribe are bound as EditText despite their tv prefix, so the
        // layout must declare editable fields for these ids.
        target.tvTheme = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_theme, "field 'tvTheme'", EditText.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_location, "field 'tvLocation'", EditText.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView .class);
        target.llStart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_start, "field 'llStart'", LinearLayout.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.llEnd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_end, "field 'llEnd'", LinearLayout.class);
        target.tvPerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_person, "field 'tvPerson'", TextView.class);
        target.llPerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_person, "field 'llPerson'", LinearLayout.class);
        target.tvPartner = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_partner, "field 'tvPartner'", TextView.class);
        target.llPart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_part, "field 'llPart'", LinearLayout.class);
        target.tvNotification = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_notification, "field 'tvNotification'", TextView.class);
        target.llNotify = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
        target.tvRepeat = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
        target.llRepeat = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_repeat, "field 'llRepeat'", LinearLayout.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_describe, "field 'tvDescribe'", EditText.class);
        target.tvImportance = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_importance, "field 'tvImportance'", TextView.class);
        target.llImportance = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_importance, "field 'llImportance'", LinearLayout.class);
        target.llDescribe = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_describe, "field 'llDescribe'", LinearLayout.class);
    }

    /**
     * CallSuper requires any overriding subclass to call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddScheduleFragment target = this.target;
        // A second call throws instead of doing nothing, so a double release shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call fails the check above.
        this.target = null;

        // Dropping these references lets the detached views be garbage-collected while the
        // fragment instance lives on; code touching these fields after unbind sees null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llTitle = null;
        target.tvTheme = null;
        target.tvLocation = null;
        target.ivLocation = null;
        target.tvStartTime = null;
        target.llStart = null;
        target.tvEndTime = null;
        target.llEnd = null;
        target.tvPerson = null;
        target.llPerson = null;
        target.tvPartner = null;
        target.llPart = null;
        target.tvNotification = null;
        target.llNotify = null;
        target.tvRepeat = null;
        target.llRepeat = null;
        target.tvDescribe = null;
        target.tvImportance = null;
        target.llImportance = null;
        target.llDescribe = null;
    }
}
