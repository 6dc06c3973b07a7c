/*
 * Binds views from a car-message fragment's layout to that fragment's fields, and later releases
 * them. The constructor looks up each view by resource id in the given root view and assigns it,
 * cast to the expected widget type, to the matching field of the target. unbind forgets the target
 * and sets every one of those fields back to null. The constructor runs on the UI thread before
 * the fields are used, and unbind can succeed only once per binding.
 */
package com.fenvalix.projectmanager.financialmanage.carequipment.car;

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
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerCarMessageView;

public class ChooseCarMessageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards is how a repeated unbind is
   * detected.
   */
  private ChooseCarMessageFragment target;

  @UiThread
  public ChooseCarMessageFragment_ViewBinding(ChooseCarMessageFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view is
    // not of the given class, so the layout and these types must stay in step.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mRlTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvCarTeam = Utils.findRequiredViewAsType(source, R.id.tv_car_team, "field 'tvCarTeam'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlGrey = Utils.findRequiredViewAsType(source, R.id.rl_grey, "field 'rlGrey'", RelativeLayout.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ItemRemoveRecyclerCarMessageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarMessageFragment target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so any later call hits the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its view hierarchy is
    // gone.
    target.mRlTitle = null;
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
