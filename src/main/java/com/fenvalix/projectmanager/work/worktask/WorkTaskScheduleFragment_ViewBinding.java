/*
 * Connects the fragment's annotated fields to views in the inflated layout and clears them again.
 * The constructor looks up each id under the given root view and casts it to the field's type.
 * unbind drops the target and nulls every field.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class WorkTaskScheduleFragment_ViewBinding implements Unbinder {
    private WorkTaskScheduleFragment target;

    @UiThread
    public WorkTaskScheduleFragment_ViewBinding(WorkTaskScheduleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or of another type; the quoted field
        // name goes into that error message.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkTaskScheduleFragment target = this.target;
        // A second call to unbind throws, because the target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views after its layout is gone.
        target.rl_back = null;
        target.tv_right = null;
        target.tvTitle = null;
        target.seekBar = null;
        target.tv_sum = null;
    }
}
