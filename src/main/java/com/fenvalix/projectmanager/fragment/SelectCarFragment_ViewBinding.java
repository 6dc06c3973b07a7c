/*
 * Binds and later releases the view fields of a SelectCarFragment. The constructor looks each one
 * up in the given root view by id and stores it in the fragment, and unbind clears them all.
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

public class SelectCarFragment_ViewBinding implements Unbinder {
  private SelectCarFragment target;

  @UiThread
  public SelectCarFragment_ViewBinding(SelectCarFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the requested
    // class, so the layout must contain all seven views.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tvTitle's id comes from the io.rong.imkit resource class rather than the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_iconSet, "field 'ivIconSet'", ImageView.class);
    target.llLabour = Utils.findRequiredViewAsType(source, R.id.ll_labour, "field 'llLabour'", LinearLayout.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarFragment target = this.target;
    // A second unbind call throws, since the first one set target to null; nulling the fields
    // drops the fragment's references to the views.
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
