/*
 * Binds StockerTotalAllFragment's eight annotated view fields and clears them again on unbind.
 * Each field is filled by looking its id up in the given root view and casting the result to the
 * field's type. findRequiredViewAsType throws if a view is missing or has the wrong type, so the
 * layout must contain all eight ids. The target is held until unbind, which can succeed only once.
 */
package com.fenvalix.projectmanager.stockertotal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class StockerTotalAllFragment_ViewBinding implements Unbinder {
  private StockerTotalAllFragment target;

  @UiThread
  public StockerTotalAllFragment_ViewBinding(StockerTotalAllFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id is resolved through the imported io.rong.imkit.R class, while the other seven
    // use the fully qualified app R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockerTotalAllFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException. Clearing
    // this.target first makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no references into the
    // view hierarchy it was bound to.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvEmpty = null;
    target.fragmentAlldataSearch = null;
    target.rv = null;
    target.refresh = null;
  }
}
