/*
 * Binds twelve views of a NewWorkApproveListFragment layout to its fields and releases them on
 * unbind. It also binds the list, refresh and empty-state views that the submit fragments use.
 * Beside these it binds back and title views, two icon containers, two RadioGroups, a
 * clear-condition TextView and two RadioButtons. The constructor fills every field or throws, and
 * unbind nulls the same twelve fields and refuses a second call.
 */
package com.fenvalix.projectmanager.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class NewWorkApproveListFragment_ViewBinding implements Unbinder {
  private NewWorkApproveListFragment target;

  @UiThread
  public NewWorkApproveListFragment_ViewBinding(NewWorkApproveListFragment target, View source) {
    this.target = target;

    // Lookups run top to bottom, so if one throws, the fields assigned before it stay set on
    // target.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The title id is read from io.rong.imkit's R class rather than the app's R, so this lookup
    // depends on that id being present in the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_icon_set = Utils.findRequiredViewAsType(source, R.id.ll_icon_set, "field 'll_icon_set'", LinearLayout.class);
    target.ll_icon_add = Utils.findRequiredViewAsType(source, R.id.ll_icon_add, "field 'll_icon_add'", LinearLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'rg2'", RadioGroup.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.clearCondition = Utils.findRequiredViewAsType(source, R.id.clear_condition, "field 'clearCondition'", TextView.class);
    target.tvApproveByMe = Utils.findRequiredViewAsType(source, R.id.tv_approve_by_me, "field 'tvApproveByMe'", RadioButton.class);
    target.tvSubmitByMe = Utils.findRequiredViewAsType(source, R.id.tv_submit_by_me, "field 'tvSubmitByMe'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWorkApproveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes a repeated unbind fail at the null check rather
    // than touch the fragment again.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.ll_icon_set = null;
    target.ll_icon_add = null;
    target.rg = null;
    target.rg2 = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
    target.clearCondition = null;
    target.tvApproveByMe = null;
    target.tvSubmitByMe = null;
  }
}
