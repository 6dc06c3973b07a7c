/*
 * Connects the fragment's view fields to views found in a root view, and releases them again. The
 * constructor looks up each id with findRequiredViewAsType, which fails when a view is missing or
 * has another type, and stores the result in the matching field. unbind clears the stored target
 * first and then sets every field to null. A second call finds no target and throws
 * IllegalStateException.
 */
package com.fenvalix.projectmanager.projectkanban;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.fenvalix.projectmanager.R;

/**
 * ButterKnife.bind in the fragment's onCreateView creates one of these. The fragment keeps it as
 * unbinder and calls unbind from onDestroyView.
 */
public class ProjectKanBanAreaFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state marks the bindings as cleared.
   */
  private ProjectKanBanAreaFragment target;

  @UiThread
  public ProjectKanBanAreaFragment_ViewBinding(ProjectKanBanAreaFragment target, View source) {
    this.target = target;

    // Each quoted string names the field in the error message when the lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlCreateGroup = Utils.findRequiredViewAsType(source, R.id.rl_create_group, "field 'rlCreateGroup'", RelativeLayout.class);
    target.chartHint = Utils.findRequiredViewAsType(source, R.id.chart_hint, "field 'chartHint'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
    target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivUnit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'ivUnit'", ImageView.class);
    target.rlUit = Utils.findRequiredViewAsType(source, R.id.rl_uit, "field 'rlUit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectKanBanAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlCreateGroup = null;
    target.chartHint = null;
    target.chart = null;
    target.changeLand = null;
    target.rv = null;
    target.ivImage = null;
    target.ivUnit = null;
    target.rlUit = null;
  }
}
