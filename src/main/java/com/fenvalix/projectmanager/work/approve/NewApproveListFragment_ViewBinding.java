/*
 * Binds the views of a layout to the fields of a NewApproveListFragment and releases them again.
 * The constructor fills thirteen fields from the source view by resource id, and unbind sets the
 * same thirteen to null and clears the stored target, so a repeated unbind throws. The constructor
 * must run on the UI thread after inflation, and every id is required.
 */
package com.fenvalix.projectmanager.work.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class NewApproveListFragment_ViewBinding implements Unbinder {
  private NewApproveListFragment target;

  @UiThread
  public NewApproveListFragment_ViewBinding(NewApproveListFragment target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // The two RadioGroups are bound separately from the two RadioButtons below. The buttons are
    // looked up from source directly, so the lookup succeeds wherever they sit in the tree.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    // As in the sibling binding, ll_no_data must be a RelativeLayout.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.clearCondition = Utils.findRequiredViewAsType(source, R.id.clearCondition, "field 'clearCondition'", TextView.class);
    // tv_approve_by_me and tv_submit_by_me must be RadioButtons in the layout despite the tv
    // prefix; a plain TextView there fails the type check.
    target.tvApproveByMe = Utils.findRequiredViewAsType(source, R.id.tv_approve_by_me, "field 'tvApproveByMe'", RadioButton.class);
    target.tvSubmitByMe = Utils.findRequiredViewAsType(source, R.id.tv_submit_by_me, "field 'tvSubmitByMe'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewApproveListFragment target = this.target;
    // A second call throws here because the target is cleared just below, before the fields are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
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
