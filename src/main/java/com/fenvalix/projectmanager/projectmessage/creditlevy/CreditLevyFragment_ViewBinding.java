/*
 * Connects the fields of `CreditLevyFragment` to the views of its layout and disconnects them
 * again. The constructor looks up each view by id in the given root view and assigns it to the
 * matching field. `Utils.findRequiredViewAsType` fails when a view is missing or of the wrong
 * type. `unbind()` sets the same fields to null, and it can run only once per binding.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

public class CreditLevyFragment_ViewBinding implements Unbinder {
  private CreditLevyFragment target;

  /**
   * Runs when `ButterKnife.bind(this, rootView)` is called in the fragment's `onCreateView`, so
   * every field below is set before the fragment's listeners and `init` code use it.
   */
  @UiThread
  public CreditLevyFragment_ViewBinding(CreditLevyFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
    target.rbCar = Utils.findRequiredViewAsType(source, R.id.rb_car, "field 'rbCar'", RadioButton.class);
    target.rbMachine = Utils.findRequiredViewAsType(source, R.id.rb_machine, "field 'rbMachine'", RadioButton.class);
    target.rgRecord = Utils.findRequiredViewAsType(source, R.id.rg_record, "field 'rgRecord'", RadioGroup.class);
    target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.ll_icon_set = Utils.findRequiredViewAsType(source, R.id.ll_icon_set, "field 'll_icon_set'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditLevyFragment target = this.target;
    // A second call finds `target` already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer refers to the
    // fragment after `onDestroyView`.
    this.target = null;

    target.ivBack = null;
    target.rv = null;
    target.refresh = null;
    target.tvClearCondition = null;
    target.rbCar = null;
    target.rbMachine = null;
    target.rgRecord = null;
    target.fragmentAlldataSearch = null;
    target.ll_no_data = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.ll_icon_set = null;
    target.ll_right = null;
  }
}
