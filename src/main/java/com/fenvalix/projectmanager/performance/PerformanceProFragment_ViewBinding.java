/*
 * Connects each view field of PerformanceProFragment to the view with the matching id under a
 * given root, and clears those links again. The constructor looks every id up with
 * findRequiredViewAsType, which fails if the view is absent or not of the named type, so the
 * layout must contain all fifteen views. unbind sets every field back to null and drops the
 * target, and a second call throws IllegalStateException.
 */
package com.fenvalix.projectmanager.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.ChartView;

import io.rong.imkit.R;

public class PerformanceProFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; null once unbind has run, which is how a repeated unbind
     * is detected.
     */
    private PerformanceProFragment target;

    @UiThread
    public PerformanceProFragment_ViewBinding(PerformanceProFragment target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
        // The title id comes from the io.rong.imkit R class imported here, while every other id
        // uses the app's own R.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_arrow_left = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_arrow_left, "field 'iv_arrow_left'", ImageView.class);
        target.iv_arrow_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_arrow_right, "field 'iv_arrow_right'", ImageView.class);
        target.rl_arrow_pro = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_arrow_pro, "field 'rl_arrow_pro'", RelativeLayout.class);
        target.tv_pro_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pro_name, "field 'tv_pro_name'", TextView.class);
        target.tv_pro_name_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pro_name_show, "field 'tv_pro_name_show'", TextView.class);
        target.chartview = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chartview, "field 'chartview'", ChartView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_year, "field 'tv_year'", TextView.class);
        target.tv_average = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_average, "field 'tv_average'", TextView.class);
        target.rv_year_scores = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_year_scores, "field 'rv_year_scores'", RecyclerView.class);
        target.rl_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
        target.ll_back_ground = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back_ground, "field 'll_back_ground'", RelativeLayout.class);
        target.change_land = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.change_land, "field 'change_land'", ImageView.class);
        target.ll_project = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'll_project'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformanceProFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the check above trips on any later call.
        this.target = null;

        // Nulling each field means the fragment no longer refers to these views once unbind has
        // run.
        target.iv_back = null;
        target.tv_title = null;
        target.iv_arrow_left = null;
        target.iv_arrow_right = null;
        target.rl_arrow_pro = null;
        target.tv_pro_name = null;
        target.tv_pro_name_show = null;
        target.chartview = null;
        target.tv_year = null;
        target.tv_average = null;
        target.rv_year_scores = null;
        target.rl_data = null;
        target.ll_back_ground = null;
        target.change_land = null;
        target.ll_project = null;
    }
}
