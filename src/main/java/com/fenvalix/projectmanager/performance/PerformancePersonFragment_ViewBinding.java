/*
 * Binds the fragment's eight view fields to views found by id in the given layout, and clears them
 * again on unbind. The constructor fills each field through Utils.findRequiredViewAsType, which
 * fails if a view is absent or of another type. unbind nulls the same eight fields and drops the
 * target, so a second call throws.
 */
package com.fenvalix.projectmanager.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.calendar.weiget.CalendarView;

public class PerformancePersonFragment_ViewBinding implements Unbinder {
    private PerformancePersonFragment target;

    @UiThread
    public PerformancePersonFragment_ViewBinding(PerformancePersonFragment target, View source) {
        this.target = target;

        // The field name is passed as text so that a failed lookup can name the field.
        target.iv_arrow_left = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'iv_arrow_left'", ImageView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.iv_arrow_right = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'iv_arrow_right'", ImageView.class);
        target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", CalendarView.class);
        target.tv_average_score = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tv_average_score'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_personal_score = Utils.findRequiredViewAsType(source, R.id.rv_personal_score, "field 'rv_personal_score'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformancePersonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail the check above instead of
        // touching the fragment again.
        this.target = null;

        target.iv_arrow_left = null;
        target.tv_year = null;
        target.iv_arrow_right = null;
        target.calendar = null;
        target.tv_average_score = null;
        target.iv_back = null;
        target.tv_title = null;
        target.rv_personal_score = null;
    }
}
