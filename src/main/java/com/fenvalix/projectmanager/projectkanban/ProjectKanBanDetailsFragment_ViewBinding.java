/*
 * Connects the views of a ProjectKanBanDetailsFragment layout to the fragment's fields, and later
 * releases them, through Butter Knife's Unbinder contract. The constructor looks up each view id
 * inside the given source view, checks that the view has the expected widget type, and stores it
 * on the target fragment. unbind() nulls the same fields and forgets the target. The constructor
 * must run before the fragment touches any of these fields, and unbind() may be called only once
 * for each binding.
 */
package com.fenvalix.projectmanager.projectkanban;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenvalix.projectmanager.R;

public class ProjectKanBanDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind(), which is how a second
   * unbind() call is detected.
   */
  private ProjectKanBanDetailsFragment target;

  /**
   * Must be called on the UI thread with the fragment's inflated root view.
   * Utils.findRequiredViewAsType throws if an id is missing from source or if the view cannot be
   * cast to the requested class. Because of this, a layout change that removes or retypes one of
   * these views fails at bind time rather than later as a null field. The quoted field
   * descriptions only go into that error message.
   */
  @UiThread
  public ProjectKanBanDetailsFragment_ViewBinding(ProjectKanBanDetailsFragment target,
      View source) {
    // The reference is kept so that unbind() can reach and clear exactly the fragment it filled.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlCreateGroup = Utils.findRequiredViewAsType(source, R.id.rl_create_group, "field 'rlCreateGroup'", RelativeLayout.class);
    target.fragmentHomePageOneRtn1 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn1, "field 'fragmentHomePageOneRtn1'", RadioButton.class);
    target.fragmentHomePageOneRtn2 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn2, "field 'fragmentHomePageOneRtn2'", RadioButton.class);
    target.fragmentHomePageOneRtn3 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn3, "field 'fragmentHomePageOneRtn3'", RadioButton.class);
    target.fragmentHomePageOneRtn4 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn4, "field 'fragmentHomePageOneRtn4'", RadioButton.class);
    // The radio group is bound separately from its four buttons above, so the fragment can use the
    // group and each individual button.
    target.fragmentHomePageOneRg = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rg, "field 'fragmentHomePageOneRg'", RadioGroup.class);
    target.fragmentHomePageOneTime = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_time, "field 'fragmentHomePageOneTime'", TextView.class);
    target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.rbt1Tv = Utils.findRequiredViewAsType(source, R.id.rbt1_tv, "field 'rbt1Tv'", TextView.class);
    target.rbt1 = Utils.findRequiredViewAsType(source, R.id.rbt1, "field 'rbt1'", LinearLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.rbt2Tv = Utils.findRequiredViewAsType(source, R.id.rbt2_tv, "field 'rbt2Tv'", TextView.class);
    target.rbt2 = Utils.findRequiredViewAsType(source, R.id.rbt2, "field 'rbt2'", LinearLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.rbt3Tv = Utils.findRequiredViewAsType(source, R.id.rbt3_tv, "field 'rbt3Tv'", TextView.class);
    target.rbt3 = Utils.findRequiredViewAsType(source, R.id.rbt3, "field 'rbt3'", LinearLayout.class);
    target.chartHint = Utils.findRequiredViewAsType(source, R.id.chart_hint, "field 'chartHint'", TextView.class);
    // The chart class comes from the MPAndroidChart library, so the layout must declare that exact
    // view class for the cast to succeed.
    target.fragmentHomePageOneChart = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_chart, "field 'fragmentHomePageOneChart'", LineChart.class);
    target.ivBiaopan=Utils.findRequiredViewAsType(source,R.id.iv_biaopan,"field 'ivBiaopan'",ImageView.class);
    target.ivZhizhen=Utils.findRequiredViewAsType(source,R.id.iv_zhizhen,"field 'ivZhizhen'",ImageView.class);
    target.ivYuan=Utils.findRequiredViewAsType(source,R.id.iv_yuan,"field 'ivYuan'",ImageView.class);
    target.ivIconSafe=Utils.findRequiredViewAsType(source,R.id.iv_icon_safe,"field 'ivIconSafe'",ImageView.class);
    target.ivIconWarn=Utils.findRequiredViewAsType(source,R.id.iv_icon_warn,"field 'ivIconWarn'",ImageView.class);
    target.mark1=Utils.findRequiredViewAsType(source,R.id.mark1,"field 'mark1'",TextView.class);
    target.mark2=Utils.findRequiredViewAsType(source,R.id.mark2,"field 'mark2'",TextView.class);
    target.mark3=Utils.findRequiredViewAsType(source,R.id.mark3,"field 'mark3'",TextView.class);
    target.jianyi=Utils.findRequiredViewAsType(source,R.id.jianyi,"field 'jianyi'",TextView.class);
    target.tvProjectAdvise=Utils.findRequiredViewAsType(source,R.id.tv_project_advise,"field 'tvProjectAdvise'",TextView.class);
    target.tvBid=Utils.findRequiredViewAsType(source,R.id.tv_bid,"field 'tvBid'",TextView.class);
    target.tvPlan=Utils.findRequiredViewAsType(source,R.id.tv_plan,"field 'tvPlan'",TextView.class);
    target.tvActual=Utils.findRequiredViewAsType(source,R.id.tv_actual,"field 'tvActual'",TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivUnit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'ivUnit'", ImageView.class);
    target.rlUit = Utils.findRequiredViewAsType(source, R.id.rl_uit, "field 'rlUit'", RelativeLayout.class);
    // The field name tv_unit is kept as the fragment declares it. A rename on either side must
    // match, or the code will not compile.
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is cleared before the views are nulled. A
    // repeated call therefore sees null and throws IllegalStateException instead of silently
    // passing.
    ProjectKanBanDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 40 fields assigned in the constructor is nulled here in the same order. This
    // lets the views be garbage collected while the fragment instance stays alive, so every
    // binding added above needs a matching line here.
    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlCreateGroup = null;
    target.fragmentHomePageOneRtn1 = null;
    target.fragmentHomePageOneRtn2 = null;
    target.fragmentHomePageOneRtn3 = null;
    target.fragmentHomePageOneRtn4 = null;
    target.fragmentHomePageOneRg = null;
    target.fragmentHomePageOneTime = null;
    target.changeLand = null;
    target.img1 = null;
    target.rbt1Tv = null;
    target.rbt1 = null;
    target.img2 = null;
    target.rbt2Tv = null;
    target.rbt2 = null;
    target.img3 = null;
    target.rbt3Tv = null;
    target.rbt3 = null;
    target.chartHint = null;
    target.fragmentHomePageOneChart = null;
    target.ivBiaopan=null;
    target.ivZhizhen=null;
    target.ivYuan=null;
    target.ivIconSafe=null;
    target.ivIconWarn=null;
    target.mark1=null;
    target.mark2=null;
    target.mark3=null;
    target.jianyi=null;
    target.tvProjectAdvise=null;
    target.tvBid=null;
    target.tvPlan=null;
    target.tvActual=null;
    target.ivImage = null;
    target.ivUnit = null;
    target.rlUit = null;
    target.tv_unit = null;
  }
}
