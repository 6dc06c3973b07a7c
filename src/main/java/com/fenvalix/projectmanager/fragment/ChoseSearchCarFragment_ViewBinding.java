/*
 * Binds the view fields of ChoseSearchCarFragment to views found under a layout root, and later
 * clears them. The constructor looks up each id under source and fails when a view is missing or
 * has the wrong type. unbind nulls the same fields and throws if it is called twice.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class ChoseSearchCarFragment_ViewBinding implements Unbinder {
  private ChoseSearchCarFragment target;

  @UiThread
  public ChoseSearchCarFragment_ViewBinding(ChoseSearchCarFragment target, View source) {
    this.target = target;

    // Each lookup carries its field name for the message shown when the id is absent.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.clear_search, "field 'clearSearch'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseSearchCarFragment target = this.target;
    // Nulling target before clearing makes a second unbind fail here instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refresh = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.clearSearch = null;
    target.empty = null;
  }
}
