/*
 * Binds MontorcadeMsgFragment's @BindView fields to views found by id under the given root view,
 * and unbind sets them all back to null. Each lookup both finds the view and casts it to the
 * field's type. The description string names the field in the error raised when a required view is
 * missing or of another type. The binding keeps a reference to the fragment until unbind, and a
 * second unbind throws because the target is cleared on the first call.
 */
package com.fenvalix.projectmanager.motorcademessage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class MontorcadeMsgFragment_ViewBinding implements Unbinder {
  private MontorcadeMsgFragment target;

  @UiThread
  public MontorcadeMsgFragment_ViewBinding(MontorcadeMsgFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the imported io.rong.imkit.R, matching the annotation on
    // tvTitle; every other id uses the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ibTestNotifyItemchanged = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ib_test_notifyItemchanged, "field 'ibTestNotifyItemchanged'", ImageButton.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MontorcadeMsgFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.ibTestNotifyItemchanged = null;
    target.search = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
  }
}
