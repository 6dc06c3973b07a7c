/*
 * Attaches the fragment's view fields. The constructor finds each view by id in the given root
 * view and assigns it to the matching field of the fragment, and unbind clears those fields again.
 * A binding holds a reference to its fragment until unbind, which can succeed only once.
 */
package com.fenvalix.projectmanager.bargain.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class MaterialBargainClearFragment_ViewBinding implements Unbinder {
  private MaterialBargainClearFragment target;

  @UiThread
  public MaterialBargainClearFragment_ViewBinding(MaterialBargainClearFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // source or the view has another type, so a layout lacking any of these views fails here.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ibTestNotifyItemchanged = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ib_test_notifyItemchanged, "field 'ibTestNotifyItemchanged'", ImageButton.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialBargainClearFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are nulled, the fragment no longer keeps the views reachable, and any later
    // use of them fails with NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.ibTestNotifyItemchanged = null;
    target.search = null;
    target.rv = null;
    target.refresh = null;
  }
}
