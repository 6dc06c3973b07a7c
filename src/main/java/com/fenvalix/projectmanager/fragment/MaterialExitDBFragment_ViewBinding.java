/*
 * Wires six views of a MaterialExitDBFragment's layout into its fields when constructed, and
 * clears them again in unbind. The target is held only so unbind knows whose fields to null, so
 * once it is cleared the binding cannot be reused.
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

public class MaterialExitDBFragment_ViewBinding implements Unbinder {
  private MaterialExitDBFragment target;

  @UiThread
  public MaterialExitDBFragment_ViewBinding(MaterialExitDBFragment target, View source) {
    this.target = target;

    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    // startStack and qingDanConstant are bound as the custom AlignTextView, so the type check
    // fails if the layout holds a plain TextView under these ids.
    target.startStack = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_start_num, "field 'startStack'", AlignTextView.class);
    target.qingDanConstant = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_detail_item, "field 'qingDanConstant'", AlignTextView.class);
    target.rlEndStack = Utils.findRequiredViewAsType(source, R.id.rl_end_stack, "field 'rlEndStack'", RelativeLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialExitDBFragment target = this.target;
    // Repeat calls are rejected, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields is what makes the guard above trip on any
    // later call.
    this.target = null;

    target.tvSupplier = null;
    target.startStack = null;
    target.qingDanConstant = null;
    target.rlEndStack = null;
    target.rl_back = null;
    target.rl_confirm = null;
  }
}
