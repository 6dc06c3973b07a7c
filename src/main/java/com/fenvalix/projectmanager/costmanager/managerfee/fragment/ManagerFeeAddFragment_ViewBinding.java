/*
 * Binds two ImageView fields and a LinearLayout field of ManagerFeeAddFragment from its inflated
 * layout, and nulls them on unbind. Unbinding is one-time; a second call throws
 * IllegalStateException.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ManagerFeeAddFragment_ViewBinding implements Unbinder {
  private ManagerFeeAddFragment target;

  /**
   * Must run on the main thread. A missing id or a view of another class throws
   * IllegalStateException naming the quoted field.
   */
  @UiThread
  public ManagerFeeAddFragment_ViewBinding(ManagerFeeAddFragment target, View source) {
    this.target = target;

    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", ImageView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind fail at the check.
    ManagerFeeAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDetails = null;
    target.llPic = null;
    target.ivDelete = null;
  }
}
