/*
 * Binds five views of the ChoseWorkTypeFragment layout into the fragment's fields and releases
 * them on unbind. The constructor expects an inflated root that contains every listed id. Unbind
 * may follow at most once, after which the fragment's view fields are null and must not be used.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ChoseWorkTypeFragment_ViewBinding implements Unbinder {
  private ChoseWorkTypeFragment target;

  @UiThread
  public ChoseWorkTypeFragment_ViewBinding(ChoseWorkTypeFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The no-data holder is looked up and cast as a RelativeLayout. Declaring another widget type
    // under ll_no_data in the layout makes this lookup throw.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseWorkTypeFragment target = this.target;
    // Guards against a second unbind, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvRight = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llNoData = null;
  }
}
