/*
 * Connects NewCarTeamFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each id in source and assigns the result to the matching field.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and the string names
 * the field in that error. unbind sets every field back to null and may only run once, since the
 * fragment reference is dropped on the first call.
 */
package com.fenvalix.projectmanager.projectmessage.carteam;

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

import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import io.rong.imkit.R;

public class NewCarTeamFragment_ViewBinding implements Unbinder {
  private NewCarTeamFragment target;

  @UiThread
  public NewCarTeamFragment_ViewBinding(NewCarTeamFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the io.rong.imkit R class imported here, matching the
    // fragment's annotation. The other ids go through the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llChose = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose, "field 'llChose'", LinearLayout.class);
    target.rlGrey = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_grey, "field 'rlGrey'", RelativeLayout.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MyMaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCarTeamFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before the fields are nulled, so this binder no longer
    // holds the fragment.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llSearch = null;
    target.llChose = null;
    target.rlGrey = null;
    target.tvClearCondition = null;
    target.llNoData = null;
    target.rv = null;
    target.refresh = null;
  }
}
