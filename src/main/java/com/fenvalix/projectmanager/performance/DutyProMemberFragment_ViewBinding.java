/*
 * ButterKnife binding for DutyProMemberFragment. The constructor resolves rv_members from the
 * source view as a required RecyclerView, and unbind nulls both that field and the held fragment
 * reference.
 */
package com.fenvalix.projectmanager.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class DutyProMemberFragment_ViewBinding implements Unbinder {
  private DutyProMemberFragment target;

  @UiThread
  public DutyProMemberFragment_ViewBinding(DutyProMemberFragment target, View source) {
    this.target = target;

    target.rv_members = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rv_members'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyProMemberFragment target = this.target;
    // Guards against unbinding twice; the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_members = null;
  }
}
