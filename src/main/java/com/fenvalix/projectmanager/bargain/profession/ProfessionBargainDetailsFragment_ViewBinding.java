/*
 * Connects the many views of ProfessionBargainDetailsFragment's layout to its fields by id, and
 * clears them again. The constructor looks up each id in source with Utils.findRequiredViewAsType
 * and stores the view on the fragment. That call fails with an error naming the field if the view
 * is missing or not of the requested class. unbind sets the same fields to null and drops the
 * reference to the fragment, and it can only succeed once per binding.
 */
package com.fenvalix.projectmanager.bargain.profession;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyRecyclerView;

public class ProfessionBargainDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared and makes later unbind calls
   * throw.
   */
  private ProfessionBargainDetailsFragment target;

  /**
   * Must run on the UI thread, with source being the root of the inflated layout. Every id is
   * required, so a layout without, for example, R.id.ll_look_help makes construction fail instead
   * of leaving that field null.
   */
  @UiThread
  public ProfessionBargainDetailsFragment_ViewBinding(ProfessionBargainDetailsFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ivIconSet1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_set1, "field 'ivIconSet1'", ImageView.class);
    // The btn_ ids are read as TextView. A Button in the layout also passes this cast, since
    // Button extends TextView.
    target.btnBanzuMember = Utils.findRequiredViewAsType(source, R.id.btn_banzu_member, "field 'btnBanzuMember'", TextView.class);
    target.btnProjectDocument = Utils.findRequiredViewAsType(source, R.id.btn_project_document, "field 'btnProjectDocument'", TextView.class);
    target.btnMonthMachine = Utils.findRequiredViewAsType(source, R.id.btn_month_machine, "field 'btnMonthMachine'", TextView.class);
    target.btn_hetong_member = Utils.findRequiredViewAsType(source, R.id.btn_hetong_member, "field 'btn_hetong_member'", TextView.class);
    // The chart id is bound as an MPAndroidChart BarChart into the field mChart, so here the id
    // and the field name differ.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
    // Field names mix camel case and underscore styles. Each description string repeats its
    // field's name exactly, and that name is what appears in the error when a lookup fails.
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.bargainPlan = Utils.findRequiredViewAsType(source, R.id.bargain_plan, "field 'bargainPlan'", TextView.class);
    target.signedDate = Utils.findRequiredViewAsType(source, R.id.signed_date, "field 'signedDate'", TextView.class);
    target.signedPlace = Utils.findRequiredViewAsType(source, R.id.signed_place, "field 'signedPlace'", TextView.class);
    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", TextView.class);
    target.updateAt = Utils.findRequiredViewAsType(source, R.id.update_at, "field 'updateAt'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    // A second header set (back icon, title and right text), with ids ending in 1, is bound
    // alongside the first.
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tv_right1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tv_right1'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // ll_parent is a RelativeLayout, while ll_parent1 to ll_parent4 are LinearLayouts. Changing a
    // container's type in the layout requires changing the class here and the field's type, or the
    // cast check fails.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.ll_parent3 = Utils.findRequiredViewAsType(source, R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
    target.ll_pass_or_not = Utils.findRequiredViewAsType(source, R.id.ll_pass_or_not, "field 'll_pass_or_not'", LinearLayout.class);
    target.iv_have_read = Utils.findRequiredViewAsType(source, R.id.iv_have_read, "field 'iv_have_read'", ImageView.class);
    target.ll_opinion1 = Utils.findRequiredViewAsType(source, R.id.ll_opinion1, "field 'll_opinion1'", LinearLayout.class);
    target.ll_opinion2 = Utils.findRequiredViewAsType(source, R.id.ll_opinion2, "field 'll_opinion2'", LinearLayout.class);
    // The two opinion inputs are bound as EditText, so the fragment can read their text.
    target.et_opinion1 = Utils.findRequiredViewAsType(source, R.id.et_opinion1, "field 'et_opinion1'", EditText.class);
    target.et_opinion2 = Utils.findRequiredViewAsType(source, R.id.et_opinion2, "field 'et_opinion2'", EditText.class);
    target.btn_finished = Utils.findRequiredViewAsType(source, R.id.btn_finished, "field 'btn_finished'", Button.class);
    target.btn_abandon = Utils.findRequiredViewAsType(source, R.id.btn_abandon, "field 'btn_abandon'", Button.class);
    target.ll_parent4 = Utils.findRequiredViewAsType(source, R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // rv_img and rv_file use the project's MyRecyclerView class, while rv_chose_approve below is a
    // plain RecyclerView.
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionBargainDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order the constructor bound them, covering every field the
    // constructor set.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.ivIconSet1 = null;
    target.btnBanzuMember = null;
    target.btnProjectDocument = null;
    target.btnMonthMachine = null;
    target.btn_hetong_member = null;
    target.mChart = null;
    target.changeLand = null;
    target.tv_project_name = null;
    target.tv_code = null;
    target.bargainPlan = null;
    target.signedDate = null;
    target.signedPlace = null;
    target.updateName = null;
    target.updateAt = null;
    target.ll = null;
    target.ll_show = null;
    target.tv_show = null;
    target.iv_show = null;
    target.ivBack1 = null;
    target.tvTitle1 = null;
    target.tv_right1 = null;
    target.iv_bg = null;
    target.ll_parent = null;
    target.ll_parent1 = null;
    target.ll_parent2 = null;
    target.ll_parent3 = null;
    target.ll_pass_or_not = null;
    target.iv_have_read = null;
    target.ll_opinion1 = null;
    target.ll_opinion2 = null;
    target.et_opinion1 = null;
    target.et_opinion2 = null;
    target.btn_finished = null;
    target.btn_abandon = null;
    target.ll_parent4 = null;
    target.tv_remark = null;
    target.rv_img = null;
    target.ll_image = null;
    target.rv_file = null;
    target.ll_file = null;
    target.tv_invoice = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_look_help = null;
  }
}
