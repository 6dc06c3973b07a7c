/*
 * Connects ChoseCarFragment's @BindView fields to the views in a layout with Butter Knife. The
 * constructor looks up each id in the source view and assigns the matching fragment field, and
 * unbind sets those same fields back to null and drops the fragment reference. Each instance can
 * be unbound only once.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage;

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

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

/**
 * target is held from construction until unbind, and unbind uses it as the marker that the
 * bindings are still live.
 */
public class ChoseCarFragment_ViewBinding implements Unbinder {
  private ChoseCarFragment target;

  @UiThread
  public ChoseCarFragment_ViewBinding(ChoseCarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Only tv_title is resolved through the imported io.rong.imkit.R class; every other id uses
    // the app's own R class written out in full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_chose = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose, "field 'll_chose'", LinearLayout.class);
    target.rlGrey = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_grey, "field 'rlGrey'", RelativeLayout.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseCarFragment target = this.target;
    // target is cleared before the fields, so a second call to unbind fails here with
    // IllegalStateException and touches nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment stop referring to views from the layout it was bound
    // to.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
    target.ll_search = null;
    target.ll_chose = null;
    target.rlGrey = null;
    target.tvClearCondition = null;
  }
}
