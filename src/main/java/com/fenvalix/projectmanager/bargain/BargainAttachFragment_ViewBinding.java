/*
 * Looks up the five view fields of BargainAttachFragment by id inside the given root view and
 * clears them again on unbind. findRequiredViewAsType throws an exception naming the field when a
 * view is missing or has the wrong type, so the layout must contain all five ids.
 */
package com.fenvalix.projectmanager.bargain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class BargainAttachFragment_ViewBinding implements Unbinder {
  private BargainAttachFragment target;

  @UiThread
  public BargainAttachFragment_ViewBinding(BargainAttachFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the R class imported from io.rong.imkit, while the other ids
    // use the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainAttachFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the fragment object stays
    // alive.
    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.search = null;
    target.ll_no_data = null;
  }
}
