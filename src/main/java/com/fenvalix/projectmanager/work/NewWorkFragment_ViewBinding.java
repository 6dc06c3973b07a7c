/*
 * Binds twenty-six views of a NewWorkFragment layout to its fields and clears them in unbind. It
 * looks up the same twenty-four ids as the NewWorkEditFragment binding, plus red_dot, a TextView,
 * and ll_general, a LinearLayout. Each lookup either returns the view cast to the stated class or
 * throws, so a layout missing any of these ids fails at bind time, not at first use. unbind nulls
 * all twenty-six fields and throws if the binding was already cleared.
 */
package com.fenvalix.projectmanager.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

public class NewWorkFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, and that null is what the check in
   * unbind tests.
   */
  private NewWorkFragment target;

  @UiThread
  public NewWorkFragment_ViewBinding(NewWorkFragment target, View source) {
    this.target = target;

    // Lookups run top to bottom, so if one throws, the fields assigned above it stay set on the
    // fragment and no binder is returned to unbind them.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // tvTitle resolves its id through io.rong.imkit's R class, while all other ids in this
    // constructor use the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // The search field must be the project's ClearEditText, and another view class under this id
    // makes the lookup throw.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearEditText.class);
    target.llApprove = Utils.findRequiredViewAsType(source, R.id.ll_approve, "field 'llApprove'", RelativeLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", RelativeLayout.class);
    target.llContract = Utils.findRequiredViewAsType(source, R.id.ll_contract, "field 'llContract'", RelativeLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rvGeneral = Utils.findRequiredViewAsType(source, R.id.rv_general, "field 'rvGeneral'", RecyclerView.class);
    target.rvEfficiencyWork = Utils.findRequiredViewAsType(source, R.id.rv_efficiency_work, "field 'rvEfficiencyWork'", RecyclerView.class);
    target.rvInnerOfficerWork = Utils.findRequiredViewAsType(source, R.id.rv_inner_officer_work, "field 'rvInnerOfficerWork'", RecyclerView.class);
    target.rvSaleManager = Utils.findRequiredViewAsType(source, R.id.rv_sale_manager, "field 'rvSaleManager'", RecyclerView.class);
    target.rvFinanceManager = Utils.findRequiredViewAsType(source, R.id.rv_finance_manager, "field 'rvFinanceManager'", RecyclerView.class);
    target.rvAdministrativeManager = Utils.findRequiredViewAsType(source, R.id.rv_administrative_manager, "field 'rvAdministrativeManager'", RecyclerView.class);
    target.rvKnowledgeBase = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_base, "field 'rvKnowledgeBase'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llCrm = Utils.findRequiredViewAsType(source, R.id.ll_crm, "field 'llCrm'", LinearLayout.class);
    target.llKnowledge = Utils.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'llKnowledge'", LinearLayout.class);
    // red_dot and ll_general are the two views this fragment binds that the edit fragment's
    // binding does not.
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", TextView.class);
    target.ll_general = Utils.findRequiredViewAsType(source, R.id.ll_general, "field 'll_general'", LinearLayout.class);
    target.ll_efficiency_work = Utils.findRequiredViewAsType(source, R.id.ll_efficiency_work, "field 'll_efficiency_work'", LinearLayout.class);
    target.ll_inner_officer_work = Utils.findRequiredViewAsType(source, R.id.ll_inner_officer_work, "field 'll_inner_officer_work'", LinearLayout.class);
    target.ll_finance_manager = Utils.findRequiredViewAsType(source, R.id.ll_finance_manager, "field 'll_finance_manager'", LinearLayout.class);
    target.ll_administrative_manager = Utils.findRequiredViewAsType(source, R.id.ll_administrative_manager, "field 'll_administrative_manager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means a repeated unbind fails at the check above instead of
    // running on a detached fragment.
    this.target = null;

    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.search = null;
    target.llApprove = null;
    target.llMessage = null;
    target.llContract = null;
    target.tvEdit = null;
    target.rvGeneral = null;
    target.rvEfficiencyWork = null;
    target.rvInnerOfficerWork = null;
    target.rvSaleManager = null;
    target.rvFinanceManager = null;
    target.rvAdministrativeManager = null;
    target.rvKnowledgeBase = null;
    target.ll = null;
    target.llCrm = null;
    target.llKnowledge = null;
    // red_dot and ll_general are released here as well, keeping this list in step with the
    // constructor's twenty-six lookups.
    target.red_dot = null;
    target.ll_general = null;
    target.ll_efficiency_work = null;
    target.ll_inner_officer_work = null;
    target.ll_finance_manager = null;
    target.ll_administrative_manager = null;
  }
}
