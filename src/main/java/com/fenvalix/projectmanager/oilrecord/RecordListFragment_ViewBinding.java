/*
 * Connects each @BindView field of RecordListFragment to the view with the matching id in the
 * inflated layout, and unbind clears them again. Every lookup is required, so a missing id or a
 * view of the wrong class fails with an exception during binding rather than later on use.
 */
package com.fenvalix.projectmanager.oilrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

public class RecordListFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment. Setting it to null marks the bindings as cleared.
   */
  private RecordListFragment target;

  @UiThread
  public RecordListFragment_ViewBinding(RecordListFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the view is missing.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyMaterialRefreshLayout.class);
    target.rlGrey = Utils.findRequiredViewAsType(source, R.id.rl_grey, "field 'rlGrey'", RelativeLayout.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
    target.rbCar = Utils.findRequiredViewAsType(source, R.id.rb_car, "field 'rbCar'", RadioButton.class);
    target.rbMachine = Utils.findRequiredViewAsType(source, R.id.rb_machine, "field 'rbMachine'", RadioButton.class);
    target.rgRecord = Utils.findRequiredViewAsType(source, R.id.rg_record, "field 'rgRecord'", RadioGroup.class);
    // empty is declared as a plain View, so it is found without a type check.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListFragment target = this.target;
    // A second unbind finds target null and throws, so the bindings can be released only once. The
    // fragment does this from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's references to the destroyed view hierarchy. Only the 14 bound view
    // fields are touched; presenter, adapter and list data are left as they are.
    target.ivBack = null;
    target.search = null;
    target.select = null;
    target.llFilter = null;
    target.llSearch = null;
    target.rv = null;
    target.refresh = null;
    target.rlGrey = null;
    target.tvClearCondition = null;
    target.rbCar = null;
    target.rbMachine = null;
    target.rgRecord = null;
    target.empty = null;
    target.rg = null;
  }
}
