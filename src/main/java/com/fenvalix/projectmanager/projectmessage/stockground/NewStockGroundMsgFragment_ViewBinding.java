/*
 * Wires the list fragment's eight annotated view fields to views inside its root, and releases
 * them in unbind. The fields include the search box, the empty-state layout, the recycler view and
 * the refresh layout. NewStockGroundMsgFragment gets this binding from ButterKnife.bind in
 * onCreateView and unbinds it in onDestroyView. The fields are therefore valid only between those
 * two calls.
 */
package com.fenvalix.projectmanager.projectmessage.stockground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerStockGroundView;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import io.rong.imkit.R;

public class NewStockGroundMsgFragment_ViewBinding implements Unbinder {
  private NewStockGroundMsgFragment target;

  @UiThread
  public NewStockGroundMsgFragment_ViewBinding(NewStockGroundMsgFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Unqualified R is io.rong.imkit.R, matching the library id named in the fragment's @BindView
    // for tvTitle.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", ItemRemoveRecyclerStockGroundView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MyMaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStockGroundMsgFragment target = this.target;
    // Throws on a second call, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eight fields, so the fragment stops referencing views from the destroyed layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.search = null;
    target.llNoData = null;
    target.rv = null;
    target.refresh = null;
  }
}
