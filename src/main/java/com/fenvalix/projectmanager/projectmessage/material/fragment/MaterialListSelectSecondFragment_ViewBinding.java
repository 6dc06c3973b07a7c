/*
 * Binds the same eleven fields as the list binding, here on MaterialListSelectSecondFragment. Four
 * of those fields come from different ids in its layout. The constructor assigns the views, and
 * unbind clears them once; a second call throws.
 */
package com.fenvalix.projectmanager.projectmessage.material.fragment;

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

public class MaterialListSelectSecondFragment_ViewBinding implements Unbinder {
  private MaterialListSelectSecondFragment target;

  @UiThread
  public MaterialListSelectSecondFragment_ViewBinding(MaterialListSelectSecondFragment target,
      View source) {
    this.target = target;

    // ivBack reads iv_back_title_layout, and ivIconSet below reads iv_edit_title_layout. This
    // fragment therefore needs a title bar with those ids rather than iv_back and iv_icon_set.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_edit_title_layout, "field 'ivIconSet'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Here llChose maps to ll_chose, whereas MaterialListFragment's binding maps it to ll_add.
    target.llChose = Utils.findRequiredViewAsType(source, R.id.ll_chose, "field 'llChose'", LinearLayout.class);
    target.rlGrey = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_grey, "field 'rlGrey'", RelativeLayout.class);
    // Here tvClearCondition reads tv_cancel_condition instead of tv_clear_condition.
    target.tvClearCondition = Utils.findRequiredViewAsType(source, R.id.tv_cancel_condition, "field 'tvClearCondition'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialListSelectSecondFragment target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
