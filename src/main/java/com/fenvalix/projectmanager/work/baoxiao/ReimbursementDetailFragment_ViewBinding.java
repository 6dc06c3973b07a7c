/*
 * Binds four views of a ReimbursementDetailFragment by id, including the iv_icon_set image that is
 * stored as ivIconSet, and clears them in unbind. target is nulled first, so a repeated unbind
 * throws instead of running twice.
 */
package com.fenvalix.projectmanager.work.baoxiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ReimbursementDetailFragment_ViewBinding implements Unbinder {
  private ReimbursementDetailFragment target;

  @UiThread
  public ReimbursementDetailFragment_ViewBinding(ReimbursementDetailFragment target, View source) {
    this.target = target;

    // The id iv_icon_set and the field ivIconSet are spelled differently. The quoted name is the
    // one a failed lookup reports.
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReimbursementDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above reject a second call.
    this.target = null;

    target.ivIconSet = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_look_help = null;
  }
}
