/*
 * Binds the views of MachineRentClearFragment's layout to its fields. The constructor looks up
 * each required view by id in the given root view, casts it to the field's type and assigns it;
 * unbind sets the same fields back to null. The binder holds the fragment only until unbind runs.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class MachineRentClearFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind fail.
   */
  private MachineRentClearFragment target;

  @UiThread
  public MachineRentClearFragment_ViewBinding(MachineRentClearFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id comes from the imported R class; the other lookups name the app's own R class in
    // full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ibTestNotifyItemchanged = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ib_test_notifyItemchanged, "field 'ibTestNotifyItemchanged'", ImageButton.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineRentClearFragment target = this.target;
    // Unbinding twice is rejected; the reference is dropped before the fields are nulled.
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
  }
}
