/*
 * Connects a RecordDetailFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view inside the source view by resource id and stores it,
 * cast to the expected type, in the fragment's matching field. unbind then clears those same
 * fields and drops the fragment reference. The constructor must run on the UI thread after the
 * layout exists, and unbind may run only once per binding.
 */
package com.fenvalix.projectmanager.oilrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.github.mikephil.charting.charts.CombinedChart;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class RecordDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterward, which is how a repeated unbind is
   * detected.
   */
  private RecordDetailFragment target;

  /**
   * One binding serves one fragment and one view tree, so a freshly inflated layout needs a new
   * binding.
   */
  @UiThread
  public RecordDetailFragment_ViewBinding(RecordDetailFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException naming the quoted field
    // if the id is absent from source. A layout missing any of these views therefore fails here
    // rather than with a later null pointer.
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_week = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_week, "field 'rl_week'", RelativeLayout.class);
    target.rl_month = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_month, "field 'rl_month'", RelativeLayout.class);
    target.rl_year = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_year, "field 'rl_year'", RelativeLayout.class);
    target.ll_time_left = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_time_left, "field 'll_time_left'", LinearLayout.class);
    target.ll_time_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_time_right, "field 'll_time_right'", LinearLayout.class);
    target.tv_week = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    // The field name differs from the id: the view is found under the chart id and stored in
    // combinedChart.
    target.combinedChart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chart, "field 'combinedChart'", CombinedChart.class);
    target.rv_record = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_record, "field 'rv_record'", MyRecyclerView.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the method null this.target first and still reach the fragment's
    // fields below.
    RecordDetailFragment target = this.target;
    // A second call finds target already null and fails here, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be garbage collected once the fragment's view is gone,
    // even while the fragment itself lives on. Any fragment code that reads these fields after
    // unbind gets null.
    target.iv_back = null;
    target.tv_title = null;
    target.rl_week = null;
    target.rl_month = null;
    target.rl_year = null;
    target.ll_time_left = null;
    target.ll_time_right = null;
    target.tv_week = null;
    target.tv_month = null;
    target.tv_year = null;
    target.tv_time = null;
    target.combinedChart = null;
    target.rv_record = null;
    target.ll_detail = null;
    target.ll_parent = null;
    target.refresh = null;
    target.tv_text = null;
    target.tv_name = null;
    target.tv_code = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.ll_no_data = null;
  }
}
