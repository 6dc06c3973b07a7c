/*
 * Connects the five views of MaskPartnerFragment's layout to its fields, and clears them again on
 * unbind. Each field must be bound before the fragment's init code reads it.
 */
package com.fenvalix.projectmanager.mask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class MaskPartnerFragment_ViewBinding implements Unbinder {
  private MaskPartnerFragment target;

  @UiThread
  public MaskPartnerFragment_ViewBinding(MaskPartnerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing from the layout or has the wrong
    // view type, so the layout and the field types must match.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id comes from the imported io.rong.imkit R class, not the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaskPartnerFragment target = this.target;
    // A second unbind throws, so the view teardown must call it only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding destroyed views after its view is gone.
    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.refresh = null;
    target.ll_parent = null;
  }
}
