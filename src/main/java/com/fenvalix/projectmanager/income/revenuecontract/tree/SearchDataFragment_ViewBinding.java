/*
 * Connects SearchDataFragment's annotated view fields to the views of an inflated layout and
 * releases them again. The constructor looks up each id under source and assigns the matching
 * field. It fails with an exception if a required view is missing or has the wrong type. unbind()
 * clears the fields and may be called once.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class SearchDataFragment_ViewBinding implements Unbinder {
  private SearchDataFragment target;

  @UiThread
  public SearchDataFragment_ViewBinding(SearchDataFragment target, View source) {
    this.target = target;

    // tv_title is resolved through the R class imported above, while the other ids use the app's
    // own R class.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.empty, "field 'empty'");
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_search, "field 'et_search'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDataFragment target = this.target;
    // A second unbind() call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected once the layout is gone, even while the
    // fragment object lives on.
    target.ivBack = null;
    target.tvTitle = null;
    target.tv_confirm = null;
    target.rv = null;
    target.empty = null;
    target.ll_parent = null;
    target.et_search = null;
  }
}
