/*
 * View binder for TaxFragment: the constructor finds each annotated view in the inflated layout by
 * id, casts it to the field's type and stores it in the fragment. unbind reverses this by nulling
 * every bound field, and it may be called only once per binder. Butter Knife's Utils throws
 * IllegalStateException with the quoted field name if a required view is missing.
 */
package com.fenvalix.projectmanager.costmanager.tax;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

public class TaxFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind call is detected.
   */
  private TaxFragment target;

  @UiThread
  public TaxFragment_ViewBinding(TaxFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLayout'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view reference so the fragment holds no views after its layout is released.
    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.emptyLayout = null;
    target.mRefresh = null;
    target.fragmentAlldataSearch = null;
    target.ivIconSet = null;
  }
}
