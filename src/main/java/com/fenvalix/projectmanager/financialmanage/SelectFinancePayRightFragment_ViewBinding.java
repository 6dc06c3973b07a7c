/*
 * Connects SelectFinancePayRightFragment to its layout. The constructor looks up each of the seven
 * bound ids in the source view and assigns the typed view to the matching fragment field, and
 * unbind clears those fields again.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.MyGridView;

public class SelectFinancePayRightFragment_ViewBinding implements Unbinder {
  private SelectFinancePayRightFragment target;

  @UiThread
  public SelectFinancePayRightFragment_ViewBinding(SelectFinancePayRightFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when an id is absent or has
    // the wrong type, so the layout must contain all seven views.
    target.gv_name = Utils.findRequiredViewAsType(source, R.id.gv_name, "field 'gv_name'", MyGridView.class);
    target.ll_chose_name = Utils.findRequiredViewAsType(source, R.id.ll_chose_name, "field 'll_chose_name'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.tv_supplier_name = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tv_supplier_name'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFinancePayRightFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws; afterwards every bound
    // field in the fragment is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_name = null;
    target.ll_chose_name = null;
    target.tv_name = null;
    target.ll_type = null;
    target.tv_prompt = null;
    target.tv_supplier_name = null;
    target.ll_time = null;
  }
}
