/*
 * Binds StatisticsFragment's six view fields to views found by id under the given root, and clears
 * them again on unbind. The constructor looks up and casts each view, failing if one is missing or
 * of the wrong type. Unbind nulls the fields and may run only once per binding.
 */
package com.fenvalix.projectmanager.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
    private StatisticsFragment target;

    @UiThread
    public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent from the layout or the view is not the stated class.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.btnHead = Utils.findRequiredViewAsType(source, R.id.btn_head, "field 'btnHead'", TextView.class);
        target.tvEmployeeNameShow = Utils.findRequiredViewAsType(source, R.id.tv_employee_name_show, "field 'tvEmployeeNameShow'", TextView.class);
        target.tvCheckingTeamShow = Utils.findRequiredViewAsType(source, R.id.tv_checking_team_show, "field 'tvCheckingTeamShow'", TextView.class);
        target.tvDateShow = Utils.findRequiredViewAsType(source, R.id.tv_date_show, "field 'tvDateShow'", TextView.class);
        target.llSelectDate = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsFragment target = this.target;
        // The target is nulled below, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field is set to null, so the fragment keeps no views after its layout is torn
        // down.
        target.ivHead = null;
        target.btnHead = null;
        target.tvEmployeeNameShow = null;
        target.tvCheckingTeamShow = null;
        target.tvDateShow = null;
        target.llSelectDate = null;
    }
}
