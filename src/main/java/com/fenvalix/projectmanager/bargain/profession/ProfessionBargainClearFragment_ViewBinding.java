/*
 * Connects ProfessionBargainClearFragment's view fields to views in its inflated layout, and later
 * clears them. The constructor finds each id in source with Utils.findRequiredViewAsType, which
 * fails if a view is missing or of another class. unbind sets the same fields to null.
 */
package com.fenvalix.projectmanager.bargain.profession;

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
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

public class ProfessionBargainClearFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the bindings as cleared.
   */
  private ProfessionBargainClearFragment target;

  @UiThread
  public ProfessionBargainClearFragment_ViewBinding(ProfessionBargainClearFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ibTestNotifyItemchanged = Utils.findRequiredViewAsType(source, R.id.ib_test_notifyItemchanged, "field 'ibTestNotifyItemchanged'", ImageButton.class);
    // search is bound as the project's ClearEditText, so the view under R.id.search must be of
    // that class or the cast check fails.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionBargainClearFragment target = this.target;
    // A second call to unbind throws here, because the reference is dropped on the next line
    // before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
