/*
 * Binds the list fragment's seven views by finding each required ID in the inflated root, casting
 * it to the field's type and storing it on the fragment. unbind clears them again. The constructor
 * has to run before the fragment touches any of these fields. unbind works only once, because a
 * repeat call finds the stored target already null and throws.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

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

public class QualityBargainClearFragment_ViewBinding implements Unbinder {
  private QualityBargainClearFragment target;

  @UiThread
  public QualityBargainClearFragment_ViewBinding(QualityBargainClearFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title resolves through the imported io.rong.imkit.R, unlike the other IDs, which name the
    // app's R class explicitly.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ibTestNotifyItemchanged = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ib_test_notifyItemchanged, "field 'ibTestNotifyItemchanged'", ImageButton.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    // The layout's search view must be a ClearEditText, or this typed lookup throws.
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityBargainClearFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.ibTestNotifyItemchanged = null;
    target.rv = null;
    target.refresh = null;
    target.search = null;
  }
}
