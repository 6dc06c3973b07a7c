/*
 * Binds six views from an inflated root to the matching fields of an ActualRCJFragment, and clears
 * them again in unbind. The constructor runs on the UI thread after inflation, and every lookup is
 * required. unbind works only once, because it nulls the target first and a second call throws.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ActualRCJFragment_ViewBinding implements Unbinder {
  private ActualRCJFragment target;

  @UiThread
  public ActualRCJFragment_ViewBinding(ActualRCJFragment target, View source) {
    // Keeps the fragment so that unbind can later null the same fields. A null value here also
    // marks the bindings as already cleared.
    this.target = target;

    // Each required lookup throws, naming the field in its message, if the id is absent from the
    // layout or the view there has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the imported R class, while the other ids use the app's own R
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActualRCJFragment target = this.target;
    // A second call to unbind ends here, so callers must call it only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.rv = null;
    target.llNoData = null;
  }
}
