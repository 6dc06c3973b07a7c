/*
 * Connects the view fields of MachineRentAttachmentFragment to the views in an inflated layout and
 * later releases them. The constructor looks up each view by id in source and casts it to its
 * field type, and unbind sets all of those fields back to null. Unbinding is allowed only once,
 * since this.target is cleared on the first call.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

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

public class MachineRentAttachmentFragment_ViewBinding implements Unbinder {
  private MachineRentAttachmentFragment target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which fails if the id is missing or the view
   * has a different type. The string argument names the field so that failure can be reported.
   */
  @UiThread
  public MachineRentAttachmentFragment_ViewBinding(MachineRentAttachmentFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", RelativeLayout.class);
  }

  /**
   * After this runs, the fragment's view fields are null, so any fragment code that touches them
   * must not run after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MachineRentAttachmentFragment target = this.target;
    // A second call finds target already null and throws, rather than silently doing nothing.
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
