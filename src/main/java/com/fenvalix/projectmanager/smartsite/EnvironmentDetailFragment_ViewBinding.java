/*
 * Binds the twelve annotated views of EnvironmentDetailFragment to its fields and later releases
 * them. The constructor resolves each id under source as a required view of the field's type, so a
 * missing or wrongly typed view makes ButterKnife throw with the quoted field name. unbind may run
 * once: it drops the target first, then nulls the same twelve fields.
 */
package com.fenvalix.projectmanager.smartsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.MyScrollView;

public class EnvironmentDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private EnvironmentDetailFragment target;

  @UiThread
  public EnvironmentDetailFragment_ViewBinding(EnvironmentDetailFragment target, View source) {
    this.target = target;

    // Every id comes from the project's R class and matches the @BindView id on the fragment field
    // it fills.
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", MyRecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_return = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'iv_return'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", CombinedChart.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", CombinedChart.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", CombinedChart.class);
    target.chart4 = Utils.findRequiredViewAsType(source, R.id.chart4, "field 'chart4'", CombinedChart.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.msv_scroll = Utils.findRequiredViewAsType(source, R.id.msv_scroll, "field 'msv_scroll'", MyScrollView.class);
    target.ll_switch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvironmentDetailFragment target = this.target;
    // A repeated unbind throws rather than passing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fields the constructor sets, so a view added to the fragment needs a line
    // in both places.
    target.rv_label = null;
    target.iv_back = null;
    target.iv_return = null;
    target.tv_title = null;
    target.chart1 = null;
    target.chart2 = null;
    target.chart3 = null;
    target.chart4 = null;
    target.tv_name = null;
    target.msv_scroll = null;
    target.ll_switch = null;
    target.ll_no_data = null;
  }
}
