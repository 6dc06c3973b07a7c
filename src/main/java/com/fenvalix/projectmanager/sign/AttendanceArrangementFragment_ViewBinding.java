/*
 * Binds the seven views of AttendanceArrangementFragment, including the RecyclerView rv, into its
 * fields and clears them again on unbind. The constructor fills the fields from the root view
 * passed in. unbind() works once and throws on a second call, because it nulls the stored target
 * before clearing the fields.
 */
package com.fenvalix.projectmanager.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class AttendanceArrangementFragment_ViewBinding implements Unbinder {
  private AttendanceArrangementFragment target;

  /**
   * Any ID that is missing under source, or whose view has the wrong class, makes the lookup throw
   * with the field name in its message.
   */
  @UiThread
  public AttendanceArrangementFragment_ViewBinding(AttendanceArrangementFragment target,
      View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnSurePrinter = Utils.findRequiredViewAsType(source, R.id.btn_sure_printer, "field 'btnSurePrinter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceArrangementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that a later unbind() hits the check above.
    this.target = null;

    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.rv = null;
    target.btnSurePrinter = null;
  }
}
