/*
 * Binds six views of a MaterialOutDBFragment into its fields and clears them again in unbind. Each
 * field is found by id under the source view with a type check. The fragment reference is held
 * only until unbind, so the same fields can be reset.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class MaterialOutDBFragment_ViewBinding implements Unbinder {
  private MaterialOutDBFragment target;

  @UiThread
  public MaterialOutDBFragment_ViewBinding(MaterialOutDBFragment target, View source) {
    this.target = target;

    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    // rlEndStack is bound as a RelativeLayout, so a different view class under that id in the
    // layout makes this lookup throw.
    target.rlEndStack = Utils.findRequiredViewAsType(source, R.id.rl_end_stack, "field 'rlEndStack'", RelativeLayout.class);
    target.startStack = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_start_num, "field 'startStack'", AlignTextView.class);
    target.qingDanConstant = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_detail_item, "field 'qingDanConstant'", AlignTextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialOutDBFragment target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupplier = null;
    target.rlEndStack = null;
    target.startStack = null;
    target.qingDanConstant = null;
    target.rl_back = null;
    target.rl_confirm = null;
  }
}
