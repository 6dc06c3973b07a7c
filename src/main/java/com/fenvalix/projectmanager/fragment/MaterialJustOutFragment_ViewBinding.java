/*
 * Binds five views of a MaterialJustOutFragment into its fields and releases them in unbind.
 * Unlike the exit and exchange bindings, it looks up no rl_confirm view. Every lookup is required,
 * so it must be built after the layout exists.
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

public class MaterialJustOutFragment_ViewBinding implements Unbinder {
  private MaterialJustOutFragment target;

  @UiThread
  public MaterialJustOutFragment_ViewBinding(MaterialJustOutFragment target, View source) {
    this.target = target;

    // Throws if tv_supplier is absent from source or is not a TextView.
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.startStack = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_start_num, "field 'startStack'", AlignTextView.class);
    target.qingDanConstant = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_detail_item, "field 'qingDanConstant'", AlignTextView.class);
    target.rlEndStack = Utils.findRequiredViewAsType(source, R.id.rl_end_stack, "field 'rlEndStack'", RelativeLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialJustOutFragment target = this.target;
    // Guards against a second unbind, since this.target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupplier = null;
    target.startStack = null;
    target.qingDanConstant = null;
    target.rlEndStack = null;
    target.rl_back = null;
  }
}
