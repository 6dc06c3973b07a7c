/*
 * Connects WorkerMsgFragment's eleven @BindView fields to views in a given layout and clears them
 * again. The constructor fills each field from source by id, and unbind sets each one to null, so
 * the fragment's views are usable only between the two calls.
 */
package com.fenvalix.projectmanager.fragment;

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

import com.fenvalix.projectmanager.R;

public class WorkerMsgFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private WorkerMsgFragment target;

  @UiThread
  public WorkerMsgFragment_ViewBinding(WorkerMsgFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws IllegalStateException when the id is
    // missing from source or the view is not of the given class, and names the field in the
    // message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_chose = Utils.findRequiredViewAsType(source, R.id.ll_chose, "field 'll_chose'", LinearLayout.class);
    target.rlGrey = Utils.findRequiredViewAsType(source, R.id.rl_grey, "field 'rlGrey'", RelativeLayout.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerMsgFragment target = this.target;
    // The target is read and nulled before the fields are cleared, so a second unbind fails at
    // once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
