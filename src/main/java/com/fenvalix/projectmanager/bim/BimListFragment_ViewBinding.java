/*
 * Connects the list fragment's view fields to views looked up by id in its inflated layout, and
 * releases them again. The constructor fetches each view and assigns it straight to the matching
 * field. unbind sets every one of those fields back to null. A binding can be released only once,
 * because unbind drops its target first and a later call throws.
 */
package com.fenvalix.projectmanager.bim;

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

import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import io.rong.imkit.R;

public class BimListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled, kept so unbind clears the same instance.
   */
  private BimListFragment target;

  @UiThread
  public BimListFragment_ViewBinding(BimListFragment target, View source) {
    this.target = target;

    // Each description string names the field and is used in the error raised when a required view
    // is missing or has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The bare R here is io.rong.imkit.R, so tv_title's id comes from that library; every other id
    // is qualified with the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MyMaterialRefreshLayout.class);
    // Bound as a plain View, so no type check is applied to the empty placeholder.
    target.empty = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.empty, "field 'empty'");
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_project_name, "field 'rlProjectName'", RelativeLayout.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.ll_project = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'll_project'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BimListFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references into the view hierarchy, and reading these
    // fields gives null.
    target.ivBack = null;
    target.tvTitle = null;
    target.fragmentAlldataSearch = null;
    target.tvEmpty = null;
    target.rv = null;
    target.refresh = null;
    target.empty = null;
    target.ll_parent = null;
    target.rlProjectName = null;
    target.tvProjectNameShow = null;
    target.ll_project = null;
  }
}
