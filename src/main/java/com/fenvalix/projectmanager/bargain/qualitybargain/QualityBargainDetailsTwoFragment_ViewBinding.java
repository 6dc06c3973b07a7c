/*
 * ButterKnife view binding for QualityBargainDetailsTwoFragment: the constructor looks up the
 * project name and bargain number text views, the bar chart and the change_land image in the given
 * root view and assigns them to the fragment's fields, and unbind() clears them again.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.fenvalix.projectmanager.R;

public class QualityBargainDetailsTwoFragment_ViewBinding implements Unbinder {
  private QualityBargainDetailsTwoFragment target;

  @UiThread
  public QualityBargainDetailsTwoFragment_ViewBinding(QualityBargainDetailsTwoFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has a different view
    // type, so a bad layout fails here at bind time.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.bargainNumber = Utils.findRequiredViewAsType(source, R.id.bargain_number, "field 'bargainNumber'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityBargainDetailsTwoFragment target = this.target;
    // unbind may run only once; the second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.bargainNumber = null;
    target.mChart = null;
    target.changeLand = null;
  }
}
