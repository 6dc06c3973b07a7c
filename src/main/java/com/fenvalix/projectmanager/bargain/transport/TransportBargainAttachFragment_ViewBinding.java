/*
 * Connects the fragment's view fields to views in its inflated layout and later releases them. The
 * constructor looks up each id in source and assigns the result to the matching field;
 * findRequiredViewAsType fails with an error naming the field when a view is missing or has the
 * wrong type. unbind nulls every field and the target, so the fragment stops holding views.
 */
package com.fenvalix.projectmanager.bargain.transport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class TransportBargainAttachFragment_ViewBinding implements Unbinder {
  private TransportBargainAttachFragment target;

  @UiThread
  public TransportBargainAttachFragment_ViewBinding(TransportBargainAttachFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh_layout, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportBargainAttachFragment target = this.target;
    // Guards against unbinding twice; target is cleared just below, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.ll_no_data = null;
    target.search = null;
    target.rv = null;
    target.refresh = null;
  }
}
