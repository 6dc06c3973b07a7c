/*
 * Connects MaterialBargainAttachFragment's view fields to the views in its inflated layout and
 * clears them again on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the target. unbind releases the target and nulls every field, and
 * it may be called only once per binding.
 */
package com.fenvalix.projectmanager.bargain.material;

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

public class MaterialBargainAttachFragment_ViewBinding implements Unbinder {
  private MaterialBargainAttachFragment target;

  @UiThread
  public MaterialBargainAttachFragment_ViewBinding(MaterialBargainAttachFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id is resolved through the imported io.rong.imkit.R class, while the other ids use the
    // app's own R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialBargainAttachFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.search = null;
    target.rv = null;
    target.refresh = null;
    target.ll_no_data = null;
  }
}
