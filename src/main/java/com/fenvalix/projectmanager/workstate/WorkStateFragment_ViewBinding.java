/*
 * Fills the view fields of WorkStateFragment from a source view, looking up each one by resource
 * id, and clears them all in unbind. The constructor must run before the fragment uses any of
 * these fields. unbind nulls the same fields in the same order the constructor set them, and it
 * may be called only once per binding. Most fields are grouped as a title TextView, a RecyclerView
 * and a LinearLayout container for each kind of record (amount, worker, machine, material, oil,
 * car). A second set of "more" and "other" views follows the same pattern for those kinds.
 */
package com.fenvalix.projectmanager.workstate;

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

public class WorkStateFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null here marks the bindings as already cleared.
   */
  private WorkStateFragment target;

  @UiThread
  public WorkStateFragment_ViewBinding(WorkStateFragment target, View source) {
    this.target = target;

    // Project header row: a label, the text showing the chosen name, a selection icon and the row
    // that contains them.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, R.id.iv_select_project_name, "field 'ivSelectProjectName'", ImageView.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, R.id.rl_project_name, "field 'rlProjectName'", RelativeLayout.class);
    // Five radio buttons are bound one by one, and their RadioGroup is bound separately. The
    // fragment can then read a single button's state or the group's checked id.
    target.fragmentHomePageOneRtn1 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn1, "field 'fragmentHomePageOneRtn1'", RadioButton.class);
    target.fragmentHomePageOneRtn2 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn2, "field 'fragmentHomePageOneRtn2'", RadioButton.class);
    target.fragmentHomePageOneRtn3 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn3, "field 'fragmentHomePageOneRtn3'", RadioButton.class);
    target.fragmentHomePageOneRtn4 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn4, "field 'fragmentHomePageOneRtn4'", RadioButton.class);
    target.fragmentHomePageOneRtn5 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn5, "field 'fragmentHomePageOneRtn5'", RadioButton.class);
    target.fragmentHomePageOneRg = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rg, "field 'fragmentHomePageOneRg'", RadioGroup.class);
    // Start-time text and three fee text fields (worker, material, machine).
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvWorkerFee = Utils.findRequiredViewAsType(source, R.id.tv_worker_fee, "field 'tvWorkerFee'", TextView.class);
    target.tvMaterialFee = Utils.findRequiredViewAsType(source, R.id.tv_material_fee, "field 'tvMaterialFee'", TextView.class);
    target.tvMachineFee = Utils.findRequiredViewAsType(source, R.id.tv_machine_fee, "field 'tvMachineFee'", TextView.class);
    // rvPeople is bound together with its llSigner container, so the container can be shown or
    // hidden apart from the list's content.
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'rvPeople'", RecyclerView.class);
    target.llSigner = Utils.findRequiredViewAsType(source, R.id.ll_signer, "field 'llSigner'", LinearLayout.class);
    // From here on, each record kind binds three views in this order: a bill TextView, a
    // RecyclerView and the LinearLayout around them. The kinds are amount, worker, machine,
    // material, oil and car.
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
    target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'rvAmount'", RecyclerView.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    target.tvBillWorker = Utils.findRequiredViewAsType(source, R.id.tv_bill_worker, "field 'tvBillWorker'", TextView.class);
    target.rvWorker = Utils.findRequiredViewAsType(source, R.id.rv_worker, "field 'rvWorker'", RecyclerView.class);
    target.llWorker = Utils.findRequiredViewAsType(source, R.id.ll_worker, "field 'llWorker'", LinearLayout.class);
    target.tvBillMachine = Utils.findRequiredViewAsType(source, R.id.tv_bill_machine, "field 'tvBillMachine'", TextView.class);
    target.rvMachine = Utils.findRequiredViewAsType(source, R.id.rv_machine, "field 'rvMachine'", RecyclerView.class);
    target.llMachine = Utils.findRequiredViewAsType(source, R.id.ll_machine, "field 'llMachine'", LinearLayout.class);
    target.tvBillMaterial = Utils.findRequiredViewAsType(source, R.id.tv_bill_material, "field 'tvBillMaterial'", TextView.class);
    target.rvMaterial = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'rvMaterial'", RecyclerView.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    target.tvBillOil = Utils.findRequiredViewAsType(source, R.id.tv_bill_oil, "field 'tvBillOil'", TextView.class);
    target.rvOil = Utils.findRequiredViewAsType(source, R.id.rv_oil, "field 'rvOil'", RecyclerView.class);
    target.llOil = Utils.findRequiredViewAsType(source, R.id.ll_oil, "field 'llOil'", LinearLayout.class);
    target.tvBillCar = Utils.findRequiredViewAsType(source, R.id.tv_bill_car, "field 'tvBillCar'", TextView.class);
    // rv_car here is a field of WorkStateFragment; it is a separate binding from the rvCar field
    // in WorkStateCarDetailsFragment_ViewBinding, even though the id name is the same.
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    // llDay is a lone container with no list or text bound next to it.
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    // The second block binds a "more" row, an "other" RecyclerView and an "other" container for
    // each kind. Only the amount kind also has its own TextView, tvOtherBillAmount.
    target.llAmountMore = Utils.findRequiredViewAsType(source, R.id.ll_amount_more, "field 'llAmountMore'", LinearLayout.class);
    target.tvOtherBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_other_bill_amount, "field 'tvOtherBillAmount'", TextView.class);
    target.rvOtherAmount = Utils.findRequiredViewAsType(source, R.id.rv_other_amount, "field 'rvOtherAmount'", RecyclerView.class);
    target.llOtherAmount = Utils.findRequiredViewAsType(source, R.id.ll_other_amount, "field 'llOtherAmount'", LinearLayout.class);
    target.llWorkerMore = Utils.findRequiredViewAsType(source, R.id.ll_worker_more, "field 'llWorkerMore'", LinearLayout.class);
    target.rvOtherWorker = Utils.findRequiredViewAsType(source, R.id.rv_other_worker, "field 'rvOtherWorker'", RecyclerView.class);
    target.llOtherWorker = Utils.findRequiredViewAsType(source, R.id.ll_other_worker, "field 'llOtherWorker'", LinearLayout.class);
    target.llMachineMore = Utils.findRequiredViewAsType(source, R.id.ll_machine_more, "field 'llMachineMore'", LinearLayout.class);
    target.rvOtherMachine = Utils.findRequiredViewAsType(source, R.id.rv_other_machine, "field 'rvOtherMachine'", RecyclerView.class);
    target.llOtherMachine = Utils.findRequiredViewAsType(source, R.id.ll_other_machine, "field 'llOtherMachine'", LinearLayout.class);
    target.llOtherMaterialMore = Utils.findRequiredViewAsType(source, R.id.ll_other_material_more, "field 'llOtherMaterialMore'", LinearLayout.class);
    target.rvOtherMaterial = Utils.findRequiredViewAsType(source, R.id.rv_other_material, "field 'rvOtherMaterial'", RecyclerView.class);
    target.llOtherMaterial = Utils.findRequiredViewAsType(source, R.id.ll_other_material, "field 'llOtherMaterial'", LinearLayout.class);
    target.llOtherOilMore = Utils.findRequiredViewAsType(source, R.id.ll_other_oil_more, "field 'llOtherOilMore'", LinearLayout.class);
    target.rvOtherOil = Utils.findRequiredViewAsType(source, R.id.rv_other_oil, "field 'rvOtherOil'", RecyclerView.class);
    target.llOtherOil = Utils.findRequiredViewAsType(source, R.id.ll_other_oil, "field 'llOtherOil'", LinearLayout.class);
    // The car group closes the "more" and "other" pattern, with llCarMore, rvOtherCar and
    // llOtherCar in the same order as the other kinds.
    target.llCarMore = Utils.findRequiredViewAsType(source, R.id.ll_car_more, "field 'llCarMore'", LinearLayout.class);
    target.rvOtherCar = Utils.findRequiredViewAsType(source, R.id.rv_other_car, "field 'rvOtherCar'", RecyclerView.class);
    target.llOtherCar = Utils.findRequiredViewAsType(source, R.id.ll_other_car, "field 'llOtherCar'", LinearLayout.class);
    // llOther is bound on its own, apart from the per-kind "other" containers.
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // Back button container and title text.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Although its name starts with ll, this field is typed as RelativeLayout. That type argument
    // has to match both the field's declared type and the view in the layout, or the lookup fails.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    // llNoProject is a LinearLayout, unlike the RelativeLayout bound for llNoData.
    target.llNoProject = Utils.findRequiredViewAsType(source, R.id.ll_no_project, "field 'llNoProject'", LinearLayout.class);
  }

  /**
   * Meant to be called once when the fragment's view goes away; after it runs, every field listed
   * below is null in the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkStateFragment target = this.target;
    // A second call throws IllegalStateException, because the first call has already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied into a local variable and the field is cleared before the views are
    // released. The check above then catches any later call, even one made while this method is
    // still running.
    this.target = null;

    // Setting these fields to null drops the fragment's references to the old view tree. Code in
    // the fragment that reads them after unbind gets null.
    target.tvProjectName = null;
    target.tvProjectNameShow = null;
    target.ivSelectProjectName = null;
    target.rlProjectName = null;
    target.fragmentHomePageOneRtn1 = null;
    target.fragmentHomePageOneRtn2 = null;
    target.fragmentHomePageOneRtn3 = null;
    target.fragmentHomePageOneRtn4 = null;
    target.fragmentHomePageOneRtn5 = null;
    target.fragmentHomePageOneRg = null;
    target.tvStartTime = null;
    target.tvWorkerFee = null;
    target.tvMaterialFee = null;
    target.tvMachineFee = null;
    target.rvPeople = null;
    target.llSigner = null;
    target.tvBillAmount = null;
    target.rvAmount = null;
    target.llAmount = null;
    target.tvBillWorker = null;
    target.rvWorker = null;
    target.llWorker = null;
    target.tvBillMachine = null;
    target.rvMachine = null;
    target.llMachine = null;
    target.tvBillMaterial = null;
    target.rvMaterial = null;
    target.llMaterial = null;
    target.tvBillOil = null;
    target.rvOil = null;
    target.llOil = null;
    target.tvBillCar = null;
    target.rvCar = null;
    target.llCar = null;
    target.llDay = null;
    target.llAmountMore = null;
    target.tvOtherBillAmount = null;
    target.rvOtherAmount = null;
    target.llOtherAmount = null;
    target.llWorkerMore = null;
    target.rvOtherWorker = null;
    target.llOtherWorker = null;
    target.llMachineMore = null;
    target.rvOtherMachine = null;
    target.llOtherMachine = null;
    target.llOtherMaterialMore = null;
    target.rvOtherMaterial = null;
    target.llOtherMaterial = null;
    target.llOtherOilMore = null;
    target.rvOtherOil = null;
    target.llOtherOil = null;
    target.llCarMore = null;
    target.rvOtherCar = null;
    target.llOtherCar = null;
    target.llOther = null;
    target.llBack = null;
    target.tvTitle = null;
    target.llNoData = null;
    // llNoProject is the last field cleared, matching the last lookup in the constructor.
    target.llNoProject = null;
  }
}
