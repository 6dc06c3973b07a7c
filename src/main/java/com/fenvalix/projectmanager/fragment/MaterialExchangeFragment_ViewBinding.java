/*
 * Binds seven views of a MaterialExchangeFragment's layout into its fields and clears them again
 * in unbind. The constructor finds each view by id under the source view and checks its type. The
 * fragment is kept only so that unbind can null the same fields, and a binding can be cleared only
 * once.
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

public class MaterialExchangeFragment_ViewBinding implements Unbinder {
  private MaterialExchangeFragment target;

  @UiThread
  public MaterialExchangeFragment_ViewBinding(MaterialExchangeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // class, and the quoted field name appears in that error.
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.qingDanConstant = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_detail_item, "field 'qingDanConstant'", AlignTextView.class);
    target.rlEndStack = Utils.findRequiredViewAsType(source, R.id.rl_end_stack, "field 'rlEndStack'", RelativeLayout.class);
    target.startStack = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_start_num, "field 'startStack'", AlignTextView.class);
    target.rlEndStackIn = Utils.findRequiredViewAsType(source, R.id.rl_end_stack_in, "field 'rlEndStackIn'", RelativeLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialExchangeFragment target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupplier = null;
    target.qingDanConstant = null;
    target.rlEndStack = null;
    target.startStack = null;
    target.rlEndStackIn = null;
    target.rl_back = null;
    target.rl_confirm = null;
  }
}
