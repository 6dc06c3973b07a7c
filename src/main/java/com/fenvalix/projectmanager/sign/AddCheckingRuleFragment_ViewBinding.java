/*
 * Connects the views of an AddCheckingRuleFragment layout to that fragment's fields, and later
 * detaches them, as a Butter Knife Unbinder. The constructor looks up each view by resource id
 * inside the given root view. It assigns each one straight into the target's package-visible
 * fields, so it must run on the UI thread after the layout has been inflated. unbind may be called
 * at most once after that. It drops the stored target and sets each bound field back to null, so
 * the fragment keeps no views from a destroyed layout.
 */
package com.fenvalix.projectmanager.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * One instance serves exactly one target: the constructor fills the fields and unbind clears them,
 * and afterwards the instance cannot bind again.
 */
public class AddCheckingRuleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private AddCheckingRuleFragment target;

  /**
   * Butter Knife's findRequiredViewAsType throws an IllegalStateException if an id is missing from
   * source or the view has another type, and the quoted field name goes into that message. Binding
   * therefore stops at the first mismatch, and fields assigned before it stay set.
   */
  @UiThread
  public AddCheckingRuleFragment_ViewBinding(AddCheckingRuleFragment target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etRuleName = Utils.findRequiredViewAsType(source, R.id.et_rule_name, "field 'etRuleName'", EditText.class);
    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
    target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
    target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // Work-time rows 1 to 3 each get an on-time and an off-time TextView with its LinearLayout.
    // Only row 1 also has RelativeLayout wrappers, while rows 2 and 3 have an outer llTime2 or
    // llTime3 container instead.
    target.tvWorkTime1 = Utils.findRequiredViewAsType(source, R.id.tv_work_time_1, "field 'tvWorkTime1'", TextView.class);
    target.llWorkTime1 = Utils.findRequiredViewAsType(source, R.id.ll_work_time_1, "field 'llWorkTime1'", LinearLayout.class);
    target.rlWorkTime1 = Utils.findRequiredViewAsType(source, R.id.rl_work_time_1, "field 'rlWorkTime1'", RelativeLayout.class);
    target.tvWorkOfftime1 = Utils.findRequiredViewAsType(source, R.id.tv_work_offtime_1, "field 'tvWorkOfftime1'", TextView.class);
    target.llWorkOfftime1 = Utils.findRequiredViewAsType(source, R.id.ll_work_offtime_1, "field 'llWorkOfftime1'", LinearLayout.class);
    target.rlWorkOfftime1 = Utils.findRequiredViewAsType(source, R.id.rl_work_offtime_1, "field 'rlWorkOfftime1'", RelativeLayout.class);
    target.tvWorkTime2 = Utils.findRequiredViewAsType(source, R.id.tv_work_time_2, "field 'tvWorkTime2'", TextView.class);
    target.llWorkTime2 = Utils.findRequiredViewAsType(source, R.id.ll_work_time_2, "field 'llWorkTime2'", LinearLayout.class);
    target.tvWorkOfftime2 = Utils.findRequiredViewAsType(source, R.id.tv_work_offtime_2, "field 'tvWorkOfftime2'", TextView.class);
    target.llWorkOfftime2 = Utils.findRequiredViewAsType(source, R.id.ll_work_offtime_2, "field 'llWorkOfftime2'", LinearLayout.class);
    target.llTime2 = Utils.findRequiredViewAsType(source, R.id.ll_time_2, "field 'llTime2'", LinearLayout.class);
    target.tvWorkTime3 = Utils.findRequiredViewAsType(source, R.id.tv_work_time_3, "field 'tvWorkTime3'", TextView.class);
    target.llWorkTime3 = Utils.findRequiredViewAsType(source, R.id.ll_work_time_3, "field 'llWorkTime3'", LinearLayout.class);
    target.tvWorkOfftime3 = Utils.findRequiredViewAsType(source, R.id.tv_work_offtime_3, "field 'tvWorkOfftime3'", TextView.class);
    target.llWorkOfftime3 = Utils.findRequiredViewAsType(source, R.id.ll_work_offtime_3, "field 'llWorkOfftime3'", LinearLayout.class);
    target.llTime3 = Utils.findRequiredViewAsType(source, R.id.ll_time_3, "field 'llTime3'", LinearLayout.class);
    target.tvClockTimeChecking = Utils.findRequiredViewAsType(source, R.id.tv_clock_time_checking, "field 'tvClockTimeChecking'", TextView.class);
    target.llClockTimeChecking = Utils.findRequiredViewAsType(source, R.id.ll_clock_time_checking, "field 'llClockTimeChecking'", LinearLayout.class);
    target.tvSetElasticityTime = Utils.findRequiredViewAsType(source, R.id.tv_set_elasticity_time, "field 'tvSetElasticityTime'", TextView.class);
    target.llSetElasticityTime = Utils.findRequiredViewAsType(source, R.id.ll_set_elasticity_time, "field 'llSetElasticityTime'", LinearLayout.class);
    target.btnSurePrinter = Utils.findRequiredViewAsType(source, R.id.btn_sure_printer, "field 'btnSurePrinter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared before the views are nulled, so a second call sees null and
    // throws instead of silently repeating the work.
    AddCheckingRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added to one list must also be
    // added to the other, or it keeps a stale view after unbind.
    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etRuleName = null;
    target.rbOne = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.rg = null;
    target.tvWorkTime1 = null;
    target.llWorkTime1 = null;
    target.rlWorkTime1 = null;
    target.tvWorkOfftime1 = null;
    target.llWorkOfftime1 = null;
    target.rlWorkOfftime1 = null;
    target.tvWorkTime2 = null;
    target.llWorkTime2 = null;
    target.tvWorkOfftime2 = null;
    target.llWorkOfftime2 = null;
    target.llTime2 = null;
    target.tvWorkTime3 = null;
    target.llWorkTime3 = null;
    target.tvWorkOfftime3 = null;
    target.llWorkOfftime3 = null;
    target.llTime3 = null;
    target.tvClockTimeChecking = null;
    target.llClockTimeChecking = null;
    target.tvSetElasticityTime = null;
    target.llSetElasticityTime = null;
    target.btnSurePrinter = null;
  }
}
