/*
 * Connects a MaterialBargainDetailsFragment to the views of its inflated layout using the Butter
 * Knife library. The constructor looks up each view by resource id inside the given source view,
 * casts it to the declared type, and stores it directly in a field of the fragment. The fragment's
 * fields therefore cannot be private, and the layout must contain every id. unbind reverses this
 * by clearing each of those fields, and it may run only once per binding. The two calls must
 * happen in order: construct once the view exists, and unbind before that view is discarded.
 */
package com.fenvalix.projectmanager.bargain.material;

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

/**
 * Holds no views itself; every lookup result is written into the target fragment. The Unbinder
 * interface lets the fragment keep this object and release all of the views later with a single
 * unbind call.
 */
public class MaterialBargainDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, or null once unbind has run; unbind treats that null as its record that
   * the bindings were already cleared.
   */
  private MaterialBargainDetailsFragment target;

  /**
   * Must run on the main thread, after source has been inflated with the fragment's layout.
   * Lookups happen in the written order and no handler surrounds them. If an id is missing or its
   * view has another type, Butter Knife throws an IllegalStateException naming the quoted field.
   * Fields assigned before that point stay set, and the remaining ones stay untouched.
   */
  @UiThread
  public MaterialBargainDetailsFragment_ViewBinding(MaterialBargainDetailsFragment target,
      View source) {
    this.target = target;

    // Each call searches source's view tree for the id, fails if nothing is found, and casts the
    // match to the given class. The quoted text only feeds the error message, so keep it in step
    // when a field is renamed.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id is read from io.rong.imkit.R rather than the app's R class. The lookup only compares
    // the integer value, so it succeeds as long as that value matches a view inside source.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ivIconSet1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_set1, "field 'ivIconSet1'", ImageView.class);
    // These four ids bind as TextView. A Button or any other TextView subclass in the layout still
    // passes the cast, but changing a field type to Button would require the layout element to be
    // a Button.
    target.btnBanzuMember = Utils.findRequiredViewAsType(source, R.id.btn_banzu_member, "field 'btnBanzuMember'", TextView.class);
    target.btnProjectDocument = Utils.findRequiredViewAsType(source, R.id.btn_project_document, "field 'btnProjectDocument'", TextView.class);
    target.btnMonthMachine = Utils.findRequiredViewAsType(source, R.id.btn_month_machine, "field 'btnMonthMachine'", TextView.class);
    target.btn_hetong_member = Utils.findRequiredViewAsType(source, R.id.btn_hetong_member, "field 'btn_hetong_member'", TextView.class);
    // The chart is cast to the MPAndroidChart BarChart class, so the layout element for R.id.chart
    // must be that class or a subclass of it.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.partya = Utils.findRequiredViewAsType(source, R.id.partya, "field 'partya'", TextView.class);
    target.partyb = Utils.findRequiredViewAsType(source, R.id.partyb, "field 'partyb'", TextView.class);
    target.signedDate = Utils.findRequiredViewAsType(source, R.id.signed_date, "field 'signedDate'", TextView.class);
    target.signedPlace = Utils.findRequiredViewAsType(source, R.id.signed_place, "field 'signedPlace'", TextView.class);
    target.subcontractScope = Utils.findRequiredViewAsType(source, R.id.subcontract_scope, "field 'subcontractScope'", TextView.class);
    target.subcontractedServices = Utils.findRequiredViewAsType(source, R.id.subcontracted_services, "field 'subcontractedServices'", TextView.class);
    target.achieveQualityRating = Utils.findRequiredViewAsType(source, R.id.achieve_quality_rating, "field 'achieveQualityRating'", TextView.class);
    target.contractAmount = Utils.findRequiredViewAsType(source, R.id.contract_amount, "field 'contractAmount'", TextView.class);
    target.gatheringUnit = Utils.findRequiredViewAsType(source, R.id.gathering_unit, "field 'gatheringUnit'", TextView.class);
    target.gatheringType = Utils.findRequiredViewAsType(source, R.id.gathering_type, "field 'gatheringType'", TextView.class);
    target.gatheringCondition = Utils.findRequiredViewAsType(source, R.id.gathering_condition, "field 'gatheringCondition'", TextView.class);
    // Three parallel groups start here, one per letter a, b and c. Each binds a payment method
    // plus the signatory, address, postal code, phone, bank and account for that party. Adding a
    // field to one group means adding it here, in unbind, and in the fragment.
    target.paymentaMethod = Utils.findRequiredViewAsType(source, R.id.paymenta_method, "field 'paymentaMethod'", TextView.class);
    target.partyaSignatory = Utils.findRequiredViewAsType(source, R.id.partya_signatory, "field 'partyaSignatory'", TextView.class);
    target.partyaAddress = Utils.findRequiredViewAsType(source, R.id.partya_address, "field 'partyaAddress'", TextView.class);
    target.partyaPostalCode = Utils.findRequiredViewAsType(source, R.id.partya_postal_code, "field 'partyaPostalCode'", TextView.class);
    target.partyaPhone = Utils.findRequiredViewAsType(source, R.id.partya_phone, "field 'partyaPhone'", TextView.class);
    target.partyaBank = Utils.findRequiredViewAsType(source, R.id.partya_bank, "field 'partyaBank'", TextView.class);
    target.partyaAccount = Utils.findRequiredViewAsType(source, R.id.partya_account, "field 'partyaAccount'", TextView.class);
    target.paymentbMethod = Utils.findRequiredViewAsType(source, R.id.paymentb_method, "field 'paymentbMethod'", TextView.class);
    target.partybSignatory = Utils.findRequiredViewAsType(source, R.id.partyb_signatory, "field 'partybSignatory'", TextView.class);
    target.partybAddress = Utils.findRequiredViewAsType(source, R.id.partyb_address, "field 'partybAddress'", TextView.class);
    target.partybPostalCode = Utils.findRequiredViewAsType(source, R.id.partyb_postal_code, "field 'partybPostalCode'", TextView.class);
    target.partybPhone = Utils.findRequiredViewAsType(source, R.id.partyb_phone, "field 'partybPhone'", TextView.class);
    target.partybBank = Utils.findRequiredViewAsType(source, R.id.partyb_bank, "field 'partybBank'", TextView.class);
    target.partybAccount = Utils.findRequiredViewAsType(source, R.id.partyb_account, "field 'partybAccount'", TextView.class);
    target.paymentcMethod = Utils.findRequiredViewAsType(source, R.id.paymentc_method, "field 'paymentcMethod'", TextView.class);
    target.partycSignatory = Utils.findRequiredViewAsType(source, R.id.partyc_signatory, "field 'partycSignatory'", TextView.class);
    target.partycAddress = Utils.findRequiredViewAsType(source, R.id.partyc_address, "field 'partycAddress'", TextView.class);
    target.partycPostalCode = Utils.findRequiredViewAsType(source, R.id.partyc_postal_code, "field 'partycPostalCode'", TextView.class);
    target.partycPhone = Utils.findRequiredViewAsType(source, R.id.partyc_phone, "field 'partycPhone'", TextView.class);
    target.partycBank = Utils.findRequiredViewAsType(source, R.id.partyc_bank, "field 'partycBank'", TextView.class);
    target.partycAccount = Utils.findRequiredViewAsType(source, R.id.partyc_account, "field 'partycAccount'", TextView.class);
    target.createName = Utils.findRequiredViewAsType(source, R.id.create_name, "field 'createName'", TextView.class);
    target.createAt = Utils.findRequiredViewAsType(source, R.id.create_at, "field 'createAt'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.bargainPlan = Utils.findRequiredViewAsType(source, R.id.bargain_plan, "field 'bargainPlan'", TextView.class);
    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", TextView.class);
    target.updateAt = Utils.findRequiredViewAsType(source, R.id.update_at, "field 'updateAt'", TextView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // ll_parent is bound as RelativeLayout, while the numbered ll_parent fields are LinearLayout.
    // The class passed here must match the element type in the layout, or the cast fails at bind
    // time.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.ll_parent3 = Utils.findRequiredViewAsType(source, R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
    target.ll_pass_or_not = Utils.findRequiredViewAsType(source, R.id.ll_pass_or_not, "field 'll_pass_or_not'", LinearLayout.class);
    target.iv_have_read = Utils.findRequiredViewAsType(source, R.id.iv_have_read, "field 'iv_have_read'", ImageView.class);
    target.ll_opinion1 = Utils.findRequiredViewAsType(source, R.id.ll_opinion1, "field 'll_opinion1'", LinearLayout.class);
    target.ll_opinion2 = Utils.findRequiredViewAsType(source, R.id.ll_opinion2, "field 'll_opinion2'", LinearLayout.class);
    // The two opinion inputs are bound as EditText, so the fragment can read or edit their text
    // through that type rather than the plain TextView fields above.
    target.et_opinion1 = Utils.findRequiredViewAsType(source, R.id.et_opinion1, "field 'et_opinion1'", EditText.class);
    target.et_opinion2 = Utils.findRequiredViewAsType(source, R.id.et_opinion2, "field 'et_opinion2'", EditText.class);
    target.btn_finished = Utils.findRequiredViewAsType(source, R.id.btn_finished, "field 'btn_finished'", Button.class);
    target.btn_abandon = Utils.findRequiredViewAsType(source, R.id.btn_abandon, "field 'btn_abandon'", Button.class);
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tv_right1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tv_right1'", TextView.class);
    target.ll_parent4 = Utils.findRequiredViewAsType(source, R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // rv_img, rv_file, rv_view and rv_view1 are bound as the project's MyRecyclerView, whereas
    // rv_chose_approve below is bound as a plain RecyclerView. Each class argument has to agree
    // with its element in the layout.
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", MyRecyclerView.class);
    target.rv_view1 = Utils.findRequiredViewAsType(source, R.id.rv_view1, "field 'rv_view1'", MyRecyclerView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, because it is the one that clears the
   * fragment's fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any view field is touched. A second call
    // therefore sees null and throws instead of running again.
    MaterialBargainDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to views of a layout being torn down, so
    // those views can be reclaimed while the fragment object lives on. Any fragment code that
    // reads these fields after unbind gets null.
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
    target.projectName = null;
    target.partya = null;
    target.partyb = null;
    target.signedDate = null;
    target.signedPlace = null;
    target.subcontractScope = null;
    target.subcontractedServices = null;
    target.achieveQualityRating = null;
    target.contractAmount = null;
    target.gatheringUnit = null;
    target.gatheringType = null;
    target.gatheringCondition = null;
    target.paymentaMethod = null;
    target.partyaSignatory = null;
    target.partyaAddress = null;
    target.partyaPostalCode = null;
    target.partyaPhone = null;
    target.partyaBank = null;
    target.partyaAccount = null;
    target.paymentbMethod = null;
    target.partybSignatory = null;
    target.partybAddress = null;
    target.partybPostalCode = null;
    target.partybPhone = null;
    target.partybBank = null;
    target.partybAccount = null;
    target.paymentcMethod = null;
    target.partycSignatory = null;
    target.partycAddress = null;
    target.partycPostalCode = null;
    target.partycPhone = null;
    target.partycBank = null;
    target.partycAccount = null;
    target.createName = null;
    target.createAt = null;
    target.ll = null;
    target.bargainPlan = null;
    target.updateName = null;
    target.updateAt = null;
    target.ll_show = null;
    target.tv_show = null;
    target.iv_show = null;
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
    target.ivBack1 = null;
    target.tvTitle1 = null;
    target.tv_right1 = null;
    target.ll_parent4 = null;
    target.tv_remark = null;
    target.rv_img = null;
    target.ll_image = null;
    target.rv_file = null;
    target.ll_file = null;
    target.tv_name = null;
    target.rv_view = null;
    target.rv_view1 = null;
    target.tv_invoice = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    // Every field assigned in the constructor is cleared in this method. A field added to the
    // constructor without a matching line here would keep its view reachable from the fragment
    // after unbind.
    target.ll_look_help = null;
  }
}
