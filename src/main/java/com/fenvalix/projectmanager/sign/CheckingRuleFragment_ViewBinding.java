/*
 * Connects CheckingRuleFragment's view fields to the views of a given layout root and clears them
 * again. The constructor looks up each view by id and casts it to the field's type. unbind sets
 * every field to null so the fragment stops referring to views it no longer shows.
 */
package com.fenvalix.projectmanager.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * Holds the fragment only while it is bound; unbind clears this reference.
 */
public class CheckingRuleFragment_ViewBinding implements Unbinder {
  private CheckingRuleFragment target;

  @UiThread
  public CheckingRuleFragment_ViewBinding(CheckingRuleFragment target, View source) {
    // The fragment is stored before the lookups so unbind can reach it.
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvGradeReasonShow = Utils.findRequiredViewAsType(source, R.id.tv_grade_reason_show, "field 'tvGradeReasonShow'", TextView.class);
    target.fragmentHomePageOneRtn1 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn1, "field 'fragmentHomePageOneRtn1'", RadioButton.class);
    target.fragmentHomePageOneRtn2 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn2, "field 'fragmentHomePageOneRtn2'", RadioButton.class);
    target.fragmentHomePageOneRg = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rg, "field 'fragmentHomePageOneRg'", RadioGroup.class);
    target.tvCheckingTime = Utils.findRequiredViewAsType(source, R.id.tv_checking_time, "field 'tvCheckingTime'", TextView.class);
    target.llSelectCheckingTime = Utils.findRequiredViewAsType(source, R.id.ll_select_checking_time, "field 'llSelectCheckingTime'", LinearLayout.class);
    target.tvCheckingDate = Utils.findRequiredViewAsType(source, R.id.tv_checking_date, "field 'tvCheckingDate'", TextView.class);
    target.llSelectCheckingDate = Utils.findRequiredViewAsType(source, R.id.ll_select_checking_date, "field 'llSelectCheckingDate'", LinearLayout.class);
    target.tvCheckingRange = Utils.findRequiredViewAsType(source, R.id.tv_checking_range, "field 'tvCheckingRange'", TextView.class);
    target.llSelectCheckingRange = Utils.findRequiredViewAsType(source, R.id.ll_select_checking_range, "field 'llSelectCheckingRange'", LinearLayout.class);
    target.btnSurePrinter = Utils.findRequiredViewAsType(source, R.id.btn_sure_printer, "field 'btnSurePrinter'", Button.class);
    target.tvDateKey = Utils.findRequiredViewAsType(source, R.id.tv_date_key, "field 'tvDateKey'", TextView.class);
    target.llAddWorkAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_work_address, "field 'llAddWorkAddress'", LinearLayout.class);
    target.detailItems = Utils.findRequiredViewAsType(source, R.id.detail_items, "field 'detailItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckingRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvGrade = null;
    target.tvGradeReasonShow = null;
    target.fragmentHomePageOneRtn1 = null;
    target.fragmentHomePageOneRtn2 = null;
    target.fragmentHomePageOneRg = null;
    target.tvCheckingTime = null;
    target.llSelectCheckingTime = null;
    target.tvCheckingDate = null;
    target.llSelectCheckingDate = null;
    target.tvCheckingRange = null;
    target.llSelectCheckingRange = null;
    target.btnSurePrinter = null;
    target.tvDateKey = null;
    target.llAddWorkAddress = null;
    target.detailItems = null;
  }
}
