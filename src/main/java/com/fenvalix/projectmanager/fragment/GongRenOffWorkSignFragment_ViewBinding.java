/*
 * ButterKnife view binding for GongRenOffWorkSignFragment: the constructor finds three required
 * views in the source view and assigns them to the fragment's fields, and unbind clears them
 * again.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class GongRenOffWorkSignFragment_ViewBinding implements Unbinder {
  private GongRenOffWorkSignFragment target;

  @UiThread
  public GongRenOffWorkSignFragment_ViewBinding(GongRenOffWorkSignFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted text
    // names the field in that error.
    target.tvLine9 = Utils.findRequiredViewAsType(source, R.id.tv_line9, "field 'tvLine9'", TextView.class);
    target.rlPro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'rlPro'", RelativeLayout.class);
    target.tvGongzhongShow = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong_show, "field 'tvGongzhongShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongRenOffWorkSignFragment target = this.target;
    // A second unbind throws because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLine9 = null;
    target.rlPro = null;
    target.tvGongzhongShow = null;
  }
}
