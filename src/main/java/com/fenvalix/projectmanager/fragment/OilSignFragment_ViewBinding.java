/*
 * Binds the nine views of OilSignFragment's layout into its fields and clears them again. The
 * constructor assigns each field from the root view by id, failing if a view is missing or of the
 * wrong type. unbind nulls every field once, and a second call throws.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class OilSignFragment_ViewBinding implements Unbinder {
  private OilSignFragment target;

  @UiThread
  public OilSignFragment_ViewBinding(OilSignFragment target, View source) {
    this.target = target;

    // Each lookup is independent of the others, so the order of these assignments does not matter.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.llIn = Utils.findRequiredViewAsType(source, R.id.ll_in, "field 'llIn'", LinearLayout.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    target.llJustOut = Utils.findRequiredViewAsType(source, R.id.ll_just_out, "field 'llJustOut'", LinearLayout.class);
    target.llDb = Utils.findRequiredViewAsType(source, R.id.ll_db, "field 'llDb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any repeat call hits the check above.
    this.target = null;

    target.ll = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llIn = null;
    target.llOut = null;
    target.llJustOut = null;
    target.llDb = null;
  }
}
