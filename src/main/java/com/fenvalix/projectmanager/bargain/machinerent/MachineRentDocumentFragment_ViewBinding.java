/*
 * Links the fragment's view fields to views in its inflated layout and clears them again. The
 * constructor looks up each field by its id, and the view must exist and have the stated type.
 * unbind sets the same fields back to null.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class MachineRentDocumentFragment_ViewBinding implements Unbinder {
  private MachineRentDocumentFragment target;

  @UiThread
  public MachineRentDocumentFragment_ViewBinding(MachineRentDocumentFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This lookup takes the tv_title id from io.rong.imkit.R rather than from the app's own R
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineRentDocumentFragment target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every field assigned in the constructor to null, so the fragment no longer holds these
    // views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.search = null;
    target.rv = null;
    target.refresh = null;
  }
}
