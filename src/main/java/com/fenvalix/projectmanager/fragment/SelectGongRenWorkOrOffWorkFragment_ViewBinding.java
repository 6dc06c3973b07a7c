/*
 * Binds the seven view fields of a SelectGongRenWorkOrOffWorkFragment from a root view by id, and
 * clears them again in unbind.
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

public class SelectGongRenWorkOrOffWorkFragment_ViewBinding implements Unbinder {
  private SelectGongRenWorkOrOffWorkFragment target;

  @UiThread
  public SelectGongRenWorkOrOffWorkFragment_ViewBinding(
      SelectGongRenWorkOrOffWorkFragment target, View source) {
    // Each findRequiredViewAsType call below throws if source has no view with that id or the view
    // is not of the requested class.
    this.target = target;

    // Here the imported R is the io.rong.imkit resource class. The app's own ids are written with
    // the full com.fenvalix.projectmanager.R name, and only tv_title is taken from the imported
    // class.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_iconSet, "field 'ivIconSet'", ImageView.class);
    target.llLabour = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_labour, "field 'llLabour'", LinearLayout.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGongRenWorkOrOffWorkFragment target = this.target;
    // Throws on a second call because the first one set target to null; clearing the fields drops
    // the fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llLabour = null;
    target.llMaterial = null;
    target.ll = null;
  }
}
