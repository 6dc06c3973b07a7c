/*
 * Binds the views of GPSFragment's layout to that fragment's fields through ButterKnife and
 * releases them again. The constructor looks up each view by id inside the given source view,
 * casts it to the field's type and stores it on the target. unbind nulls those same fields so the
 * fragment stops holding the views. The constructor must run before unbind, and unbind may run
 * only once for each binding object.
 */
package com.fenvalix.projectmanager.smartsite.gps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;

import io.rong.imkit.R;

public class GPSFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, and that null marks the binding
   * as already cleared.
   */
  private GPSFragment target;

  /**
   * Must run on the UI thread with source as a view containing every listed id.
   * findRequiredViewAsType throws if an id is absent or the view is not of the requested class, so
   * dropping or retyping one of these views in the layout fails here.
   */
  @UiThread
  public GPSFragment_ViewBinding(GPSFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The id for tv_title comes from the imported io.rong.imkit R class, while every other id in
    // this constructor is taken from the app's own R class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    // chart and chart1 are both bound as CombinedChart, the chart view that can draw several data
    // types, such as lines and bars, in one plot.
    target.chart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chart, "field 'chart'", CombinedChart.class);
    target.chart1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chart1, "field 'chart1'", CombinedChart.class);
    target.ll_chose_gps1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_gps1, "field 'll_chose_gps1'", LinearLayout.class);
    target.ll_chose_gps2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_gps2, "field 'll_chose_gps2'", LinearLayout.class);
    target.ll_chose_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_time, "field 'll_chose_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.rl_view1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_view1, "field 'rl_view1'", RelativeLayout.class);
    target.rl_view2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_view2, "field 'rl_view2'", RelativeLayout.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_text4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text4, "field 'tv_text4'", TextView.class);
    target.tv_text5 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text5, "field 'tv_text5'", TextView.class);
    target.tv_text11 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text11, "field 'tv_text11'", TextView.class);
    target.tv_text22 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text22, "field 'tv_text22'", TextView.class);
    target.tv_text33 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text33, "field 'tv_text33'", TextView.class);
    target.tv_text44 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text44, "field 'tv_text44'", TextView.class);
    target.tv_text55 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text55, "field 'tv_text55'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSFragment target = this.target;
    // A second call finds target already null and throws, so the release happens only once and
    // repeated unbinding is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the binding counts as released from this point on.
    this.target = null;

    // Each field assigned in the constructor is nulled here. A view added to the constructor must
    // also be added to this list, or the fragment keeps a reference to that view after unbinding.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.chart = null;
    target.chart1 = null;
    target.ll_chose_gps1 = null;
    target.ll_chose_gps2 = null;
    target.ll_chose_time = null;
    target.tv_time = null;
    target.ll_parent = null;
    target.ll_parent1 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.rl_view1 = null;
    target.rl_view2 = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_text5 = null;
    target.tv_text11 = null;
    target.tv_text22 = null;
    target.tv_text33 = null;
    target.tv_text44 = null;
    target.tv_text55 = null;
  }
}
