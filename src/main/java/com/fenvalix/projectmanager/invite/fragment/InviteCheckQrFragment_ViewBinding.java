/*
 * Binds seven views from the source layout onto fields of InviteCheckQrFragment by resource id,
 * and clears them again on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType,
 * which throws an exception naming the field when the id is missing or the view has another type.
 * The layout must therefore contain all seven.
 */
package com.fenvalix.projectmanager.invite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.FinderView;

public class InviteCheckQrFragment_ViewBinding implements Unbinder {
  private InviteCheckQrFragment target;

  @UiThread
  public InviteCheckQrFragment_ViewBinding(InviteCheckQrFragment target, View source) {
    this.target = target;

    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.finderView = Utils.findRequiredViewAsType(source, R.id.finder_view, "field 'finderView'", FinderView.class);
    target.ivCancelScan = Utils.findRequiredViewAsType(source, R.id.iv_cancel_scan, "field 'ivCancelScan'", ImageView.class);
    target.fragmentSignTvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_sign_tv_title, "field 'fragmentSignTvTitle'", TextView.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCheckQrFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its view references; any code touching these
    // fields afterwards sees null.
    target.previewView = null;
    target.finderView = null;
    target.ivCancelScan = null;
    target.fragmentSignTvTitle = null;
    target.ivLight = null;
    target.tvLight = null;
    target.tv_right = null;
  }
}
