/*
 * Looks up 23 views in CarSignFragment's layout by resource ID and stores each one in the matching
 * fragment field; unbind later nulls exactly the same fields. Only references are assigned here
 * and no listeners are attached, so the fields hold views only between construction and unbind.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class CarSignFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private CarSignFragment target;

  @UiThread
  public CarSignFragment_ViewBinding(CarSignFragment target, View source) {
    // Lookups run in the order written, and the first missing or wrongly typed view throws, which
    // leaves the fields after it unassigned.
    this.target = target;

    target.tvLine14 = Utils.findRequiredViewAsType(source, R.id.tv_line14, "field 'tvLine14'", TextView.class);
    target.tvLine15 = Utils.findRequiredViewAsType(source, R.id.tv_line15, "field 'tvLine15'", TextView.class);
    target.tvLine98 = Utils.findRequiredViewAsType(source, R.id.tv_line98, "field 'tvLine98'", TextView.class);
    // tv_qingdan_name has to be an AlignTextView in the layout, or the type check rejects it.
    target.qingDanConstant = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'qingDanConstant'", AlignTextView.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbNight = Utils.findRequiredViewAsType(source, R.id.rb_night, "field 'rbNight'", RadioButton.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rlPro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'rlPro'", RelativeLayout.class);
    target.tvLine7 = Utils.findRequiredViewAsType(source, R.id.tv_line7, "field 'tvLine7'", TextView.class);
    target.rlQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_qingdan_name, "field 'rlQingdanName'", RelativeLayout.class);
    target.tvLine8 = Utils.findRequiredViewAsType(source, R.id.tv_line8, "field 'tvLine8'", TextView.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.ll_parent3 = Utils.findRequiredViewAsType(source, R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
    target.ll_parent4 = Utils.findRequiredViewAsType(source, R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
    target.rl_pay_type = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rl_pay_type'", RelativeLayout.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSignFragment target = this.target;
    // Guards against a repeated unbind, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so the fragment keeps no reference to
    // the views of the released layout.
    target.tvLine14 = null;
    target.tvLine15 = null;
    target.tvLine98 = null;
    target.qingDanConstant = null;
    target.rbDay = null;
    target.rbNight = null;
    target.rl_back = null;
    target.rlPro = null;
    target.tvLine7 = null;
    target.rlQingdanName = null;
    target.tvLine8 = null;
    target.ll_parent1 = null;
    target.ll_parent2 = null;
    target.ll_parent3 = null;
    target.ll_parent4 = null;
    target.rl_pay_type = null;
    target.tv_pay_type = null;
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_approve_parent = null;
  }
}
