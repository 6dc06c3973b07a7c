/*
 * Binds the seven view fields of a SelectMachineWorkOrOffWorkFragment from a root view by id, and
 * clears them all in unbind.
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

public class SelectMachineWorkOrOffWorkFragment_ViewBinding implements Unbinder {
  private SelectMachineWorkOrOffWorkFragment target;

  @UiThread
  public SelectMachineWorkOrOffWorkFragment_ViewBinding(
      SelectMachineWorkOrOffWorkFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or holds a view of another class; only tvTitle's
    // id comes from io.rong.imkit's resource class.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_iconSet, "field 'ivIconSet'", ImageView.class);
    target.llLabour = Utils.findRequiredViewAsType(source, R.id.ll_labour, "field 'llLabour'", LinearLayout.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMachineWorkOrOffWorkFragment target = this.target;
    // A second call throws because the first set target to null; nulling the fields releases the
    // fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llLabour = null;
    target.llMaterial = null;
  }
}
