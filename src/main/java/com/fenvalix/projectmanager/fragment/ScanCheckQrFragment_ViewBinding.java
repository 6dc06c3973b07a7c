/*
 * Looks up the six views of ScanCheckQrFragment's layout, stores them in its package-visible
 * fields, and clears them again on unbind. The constructor throws if any id is missing or has the
 * wrong class. unbind can run only once, because the first call empties the shared target
 * reference.
 */
package com.fenvalix.projectmanager.fragment;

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

public class ScanCheckQrFragment_ViewBinding implements Unbinder {
  private ScanCheckQrFragment target;

  @UiThread
  public ScanCheckQrFragment_ViewBinding(ScanCheckQrFragment target, View source) {
    this.target = target;

    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    // FinderView is the app's own widget, so the view at finder_view must be that class or a
    // subclass.
    target.finderView = Utils.findRequiredViewAsType(source, R.id.finder_view, "field 'finderView'", FinderView.class);
    target.ivCancelScan = Utils.findRequiredViewAsType(source, R.id.iv_cancel_scan, "field 'ivCancelScan'", ImageView.class);
    target.fragmentSignTvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_sign_tv_title, "field 'fragmentSignTvTitle'", TextView.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCheckQrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the fragment's hold on the view tree, including the SurfaceView whose
    // holder carries the fragment's surface callback.
    target.previewView = null;
    target.finderView = null;
    target.ivCancelScan = null;
    target.fragmentSignTvTitle = null;
    target.ivLight = null;
    target.tvLight = null;
  }
}
