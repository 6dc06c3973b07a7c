/*
 * Binds WMMMsgFragment's eight view fields by id in the constructor and sets them back to null in
 * unbind. Utils.findRequiredViewAsType throws, naming the field in its message, when a view is
 * missing or has the wrong type. tv_title is looked up through io.rong.imkit.R, and every other id
 * uses the app's own R class.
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

import io.rong.imkit.R;

public class WMMMsgFragment_ViewBinding implements Unbinder {
  private WMMMsgFragment target;

  @UiThread
  public WMMMsgFragment_ViewBinding(WMMMsgFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.llLabour = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_labour, "field 'llLabour'", LinearLayout.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    target.llOil = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_oil, "field 'llOil'", LinearLayout.class);
    target.llMachine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_machine, "field 'llMachine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WMMMsgFragment target = this.target;
    // unbind works only once. A second call finds target already null and throws
    // IllegalStateException. Clearing this.target before the fields releases the binder's
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llLabour = null;
    target.llMaterial = null;
    target.llOil = null;
    target.llMachine = null;
  }
}
