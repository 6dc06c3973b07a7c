/*
 * Finds each view field of MachineRentFragment by its id under the given root view. unbind sets
 * every one of those fields back to null. The target reference is dropped before the fields are
 * cleared, so only the first unbind does any work. A second call throws IllegalStateException.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

/**
 * 设备租赁合同viewBinding
 */
public class MachineRentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null to mark them cleared.
   */
  private MachineRentFragment target;

  @UiThread
  public MachineRentFragment_ViewBinding(MachineRentFragment target, View source) {
    this.target = target;

    // Each lookup also passes a field description, which names the field in the error raised when
    // the view is missing or has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.fragmentQualityBargainDownload = Utils.findRequiredViewAsType(source, R.id.fragment_quality_bargain_download, "field 'fragmentQualityBargainDownload'", RelativeLayout.class);
    // This one is looked up without a type check because the field is a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, R.id.rl_project_name, "field 'rlProjectName'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.fragmentQualityBargainSearch = Utils.findRequiredViewAsType(source, R.id.fragment_quality_bargain_search, "field 'fragmentQualityBargainSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineRentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so a repeated unbind fails at the check above rather than
    // clearing fields again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.fragmentQualityBargainDownload = null;
    target.view = null;
    target.tvProjectName = null;
    target.tvProjectNameShow = null;
    target.rlProjectName = null;
    target.rv = null;
    target.refresh = null;
    target.fragmentQualityBargainSearch = null;
  }
}
