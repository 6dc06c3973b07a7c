/*
 * Connects each view field of NewCarMessageFragment to the view with the matching id inside the
 * given root view, and unbind sets them all to null again. Utils.findRequiredViewAsType throws if
 * a view is missing or has the wrong type, so the layout must contain all fourteen ids.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage;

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
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerCarMessageView;

import io.rong.imkit.R;

public class NewCarMessageFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; it becomes null once unbind runs, which also marks
   * the bindings as cleared.
   */
  private NewCarMessageFragment target;

  @UiThread
  public NewCarMessageFragment_ViewBinding(NewCarMessageFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The unqualified R here is the imported io.rong.imkit.R, so tv_title is looked up by that
    // library's id, while every other id uses the app's fully qualified R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvCarTeam = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_team, "field 'tvCarTeam'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.select, "field 'select'", TextView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlGrey = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_grey, "field 'rlGrey'", RelativeLayout.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", ItemRemoveRecyclerCarMessageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCarMessageFragment target = this.target;
    // A second unbind call throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so fragment code must not use
    // them once unbind has run.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvCarTeam = null;
    target.search = null;
    target.select = null;
    target.llFilter = null;
    target.llSearch = null;
    target.rlGrey = null;
    target.tvClearCondition = null;
    target.llNoData = null;
    target.rv = null;
    target.refresh = null;
  }
}
