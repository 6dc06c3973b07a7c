/*
 * Connects the fragment's view fields to views in its inflated layout through ButterKnife, and
 * releases them again. The constructor looks up each id in source and assigns the view to the
 * matching fragment field. findRequiredViewAsType fails if a view is missing or has another type.
 * unbind sets those same fields and the stored target to null. Binding and unbinding are meant for
 * the UI thread.
 */
package com.fenvalix.projectmanager.intelligencereports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class MonthStatisticsFragment_ViewBinding implements Unbinder {
  private MonthStatisticsFragment target;

  @UiThread
  public MonthStatisticsFragment_ViewBinding(MonthStatisticsFragment target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The title id comes from the io.rong.imkit R class rather than the app's own, matching the
    // field's annotation.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.llSelectCheckingTeam = Utils.findRequiredViewAsType(source, R.id.ll_select_checking_team, "field 'llSelectCheckingTeam'", LinearLayout.class);
    target.ivArrowLeft = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'ivArrowLeft'", ImageView.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.expandLv = Utils.findRequiredViewAsType(source, R.id.expand_lv, "field 'expandLv'", ExpandableListView.class);
    target.tvCheckingTeamShow = Utils.findRequiredViewAsType(source, R.id.tv_checking_team_show, "field 'tvCheckingTeamShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthStatisticsFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llSelectCheckingTeam = null;
    target.ivArrowLeft = null;
    target.ivArrowRight = null;
    target.tvDate = null;
    target.expandLv = null;
    target.tvCheckingTeamShow = null;

    // Clearing the target stops this binding from holding on to the fragment and marks the
    // bindings as cleared.
    this.target = null;
  }
}
