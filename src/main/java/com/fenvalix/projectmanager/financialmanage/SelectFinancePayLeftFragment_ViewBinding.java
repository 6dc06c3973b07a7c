/*
 * Wires SelectFinancePayLeftFragment's layout views into its fields and later releases them. The
 * constructor finds each required view by id in the source view, casts it to the field's type and
 * assigns it. The fragment's own onCreateView calls ButterKnife.bind after inflating its layout.
 * unbind nulls the target and each bound field, and a second call throws.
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

public class SelectFinancePayLeftFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that is how a repeated unbind is detected.
   */
  private SelectFinancePayLeftFragment target;

  @UiThread
  public SelectFinancePayLeftFragment_ViewBinding(SelectFinancePayLeftFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType reports the quoted field name when an id is absent from the inflated
    // layout or the view has another type.
    target.gv_name = Utils.findRequiredViewAsType(source, R.id.gv_name, "field 'gv_name'", MyGridView.class);
    target.ll_chose_name = Utils.findRequiredViewAsType(source, R.id.ll_chose_name, "field 'll_chose_name'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.tv_supplier_name = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tv_supplier_name'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFinancePayLeftFragment target = this.target;
    // Clearing target before the fields means any later unbind fails fast rather than touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_name = null;
    target.ll_chose_name = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_name = null;
    target.ll_type = null;
    target.tv_prompt = null;
    target.tv_supplier_name = null;
    target.ll_time = null;
  }
}
