/*
 * ButterKnife view binding for GongRenWorkSignFragment: the constructor finds four required views
 * in the source view and assigns them to the fragment's fields, and unbind sets those fields back
 * to null.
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

public class GongRenWorkSignFragment_ViewBinding implements Unbinder {
  private GongRenWorkSignFragment target;

  @UiThread
  public GongRenWorkSignFragment_ViewBinding(GongRenWorkSignFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted text
    // names the field in that error.
    target.rlProName = Utils.findRequiredViewAsType(source, R.id.rl_pro_name, "field 'rlProName'", RelativeLayout.class);
    target.tvLine8 = Utils.findRequiredViewAsType(source, R.id.tv_line8, "field 'tvLine8'", TextView.class);
    target.tvGongzhongShow = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong_show, "field 'tvGongzhongShow'", TextView.class);
    target.tvQingdanNameShow = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name_show, "field 'tvQingdanNameShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongRenWorkSignFragment target = this.target;
    // A second unbind throws because the first one dropped the target reference, so bindings are
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlProName = null;
    target.tvLine8 = null;
    target.tvGongzhongShow = null;
    target.tvQingdanNameShow = null;
  }
}
