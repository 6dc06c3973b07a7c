/*
 * Connects a MachineRentDetailsFragment to the views of an inflated layout and later disconnects
 * it, following Butter Knife's Unbinder contract. The constructor runs once per inflated
 * hierarchy. It looks up each id under the given root view, checks the view's class, and writes
 * the view straight into a field of the fragment, so those fields must not be private. unbind
 * reverses this by dropping the stored fragment and setting each of those same fields back to
 * null, so the fragment keeps no views from the old hierarchy. Each binding object is single-use:
 * after unbind, a second call throws, and a new view needs a new binding object.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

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
import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

/**
 * Implements Unbinder so the caller that created this binding can later call unbind without
 * knowing the fragment's concrete type. Every field assigned in the constructor is cleared in
 * unbind in the same order, so adding a bound view means editing both lists.
 */
public class MachineRentDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null means unbind has already run, and
   * unbind uses that as its guard.
   */
  private MachineRentDetailsFragment target;

  /**
   * Must be called on the UI thread, because it reads views from the hierarchy. source must
   * already hold every id listed below. The first id that is missing, or whose view is not of the
   * requested class, makes Butter Knife throw IllegalStateException. The description string such
   * as "field 'ivBack'" is used only to build that error message. Lookups run top to bottom, so
   * fields bound before a failure stay set on the fragment.
   */
  @UiThread
  public MachineRentDetailsFragment_ViewBinding(MachineRentDetailsFragment target, View source) {
    // Stored before any lookup so that unbind can later find the fragment to clear; nothing in the
    // constructor itself reads it back.
    this.target = target;

    // The id is written as com.fenvalix.projectmanager.R.id.iv_back because the bare name R in
    // this file refers to the imported io.rong.imkit.R. Here the id comes from the app's own
    // resource class.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Unlike its neighbours, this lookup uses the bare R, which resolves to the imported
    // io.rong.imkit.R. So tv_title is the id from that library's resource class, and the layout
    // must contain a view carrying that exact id value.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ivIconSet1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set1, "field 'ivIconSet1'", ImageView.class);
    // Though these three are named like buttons, they are looked up as TextView. The layout may
    // put any TextView subclass at these ids, Button included, since Button extends TextView.
    target.btnBanzuMember = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_banzu_member, "field 'btnBanzuMember'", TextView.class);
    target.btnProjectDocument = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_project_document, "field 'btnProjectDocument'", TextView.class);
    target.btnMonthMachine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_month_machine, "field 'btnMonthMachine'", TextView.class);
    target.btn_hetong_member = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_hetong_member, "field 'btn_hetong_member'", TextView.class);
    // Bound as the MPAndroidChart BarChart type. If the layout element at id chart is any other
    // view class, the type check fails and binding stops here with an exception.
    target.mChart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chart, "field 'mChart'", BarChart.class);
    target.changeLand = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.change_land, "field 'changeLand'", ImageView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tv_code'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_name, "field 'projectName'", TextView.class);
    target.partya = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya, "field 'partya'", TextView.class);
    target.partyb = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb, "field 'partyb'", TextView.class);
    target.signedDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signed_date, "field 'signedDate'", TextView.class);
    target.signedPlace = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signed_place, "field 'signedPlace'", TextView.class);
    target.epcName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.epc_name, "field 'epcName'", TextView.class);
    target.constructionSite = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.construction_site, "field 'constructionSite'", TextView.class);
    target.subcontractScope = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.subcontract_scope, "field 'subcontractScope'", TextView.class);
    target.subcontractedServices = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.subcontracted_services, "field 'subcontractedServices'", TextView.class);
    target.bargainMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bargain_money, "field 'bargainMoney'", TextView.class);
    target.gatheringUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.gathering_unit, "field 'gatheringUnit'", TextView.class);
    target.gatheringType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.gathering_type, "field 'gatheringType'", TextView.class);
    target.gatheringCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.gathering_condition, "field 'gatheringCondition'", TextView.class);
    target.paymentaMethod = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.paymenta_method, "field 'paymentaMethod'", TextView.class);
    target.partyaSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_signatory, "field 'partyaSignatory'", TextView.class);
    target.partyaAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_address, "field 'partyaAddress'", TextView.class);
    target.partyaPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_postal_code, "field 'partyaPostalCode'", TextView.class);
    target.partyaPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_phone, "field 'partyaPhone'", TextView.class);
    target.partyaBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_bank, "field 'partyaBank'", TextView.class);
    target.partyaAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_account, "field 'partyaAccount'", TextView.class);
    target.paymentbMethod = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.paymentb_method, "field 'paymentbMethod'", TextView.class);
    target.partybSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_signatory, "field 'partybSignatory'", TextView.class);
    target.partybAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_address, "field 'partybAddress'", TextView.class);
    target.partybPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_postal_code, "field 'partybPostalCode'", TextView.class);
    target.partybPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_phone, "field 'partybPhone'", TextView.class);
    target.partybBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_bank, "field 'partybBank'", TextView.class);
    target.partybAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_account, "field 'partybAccount'", TextView.class);
    target.createName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_name, "field 'createName'", TextView.class);
    target.createAt = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_at, "field 'createAt'", TextView.class);
    // Container views are bound with their exact layout class. Changing the element type in the
    // XML without changing the class here makes the lookup throw.
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
    target.manufacturer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.manufacturer, "field 'manufacturer'", TextView.class);
    target.outNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.out_number, "field 'outNumber'", TextView.class);
    target.bargainPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bargain_plan, "field 'bargainPlan'", TextView.class);
    target.updateName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.update_name, "field 'updateName'", TextView.class);
    target.updateAt = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.update_at, "field 'updateAt'", TextView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_show, "field 'tv_show'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // ll_parent is requested as RelativeLayout while ll_parent1 to ll_parent4 are requested as
    // LinearLayout. Each class must match what the layout really declares at that id, whatever the
    // field name suggests.
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.ll_parent3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
    target.ll_pass_or_not = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_pass_or_not, "field 'll_pass_or_not'", LinearLayout.class);
    target.iv_have_read = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'iv_have_read'", ImageView.class);
    target.ll_opinion1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion1, "field 'll_opinion1'", LinearLayout.class);
    target.ll_opinion2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion2, "field 'll_opinion2'", LinearLayout.class);
    // The two opinion inputs are bound as EditText, so the fragment gets editable text fields here
    // rather than plain TextViews.
    target.et_opinion1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_opinion1, "field 'et_opinion1'", EditText.class);
    target.et_opinion2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_opinion2, "field 'et_opinion2'", EditText.class);
    // These two are requested as Button, the narrowest class in this list. A layout that places a
    // plain TextView at these ids fails the type check.
    target.btn_finished = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_finished, "field 'btn_finished'", Button.class);
    target.btn_abandon = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_abandon, "field 'btn_abandon'", Button.class);
    target.ivBack1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tv_right1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right1, "field 'tv_right1'", TextView.class);
    target.ll_parent4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    // rv_view, rv_view1, rv_img and rv_file are requested as MyRecyclerView. The layout must use
    // that class at these ids, and a plain RecyclerView there fails the check.
    target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", MyRecyclerView.class);
    target.rv_view1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view1, "field 'rv_view1'", MyRecyclerView.class);
    target.rv_img = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.paymentcMethod = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.paymentc_method, "field 'paymentcMethod'", TextView.class);
    target.partycSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_signatory, "field 'partycSignatory'", TextView.class);
    target.partycAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_address, "field 'partycAddress'", TextView.class);
    target.partycPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_postal_code, "field 'partycPostalCode'", TextView.class);
    target.partycPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_phone, "field 'partycPhone'", TextView.class);
    target.partycBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_bank, "field 'partycBank'", TextView.class);
    target.partycAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_account, "field 'partycAccount'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    // Unlike the MyRecyclerView fields above, this list is requested as the support-library
    // RecyclerView. Any RecyclerView subclass in the layout satisfies it.
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    // Last lookup. Only if this succeeds has the fragment received every view, since an earlier
    // failure aborts the constructor.
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version. Otherwise the
   * fields declared here stay bound and the guard below never sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the nulling below can still reach the
    // fragment after this.target becomes null.
    MachineRentDetailsFragment target = this.target;
    // A second unbind, or one after the constructor stored nothing, finds null here and throws. So
    // unbind may run only once for each construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled. This binding object then drops its hold on the
    // fragment even if a later line were to throw.
    this.target = null;

    // Each field is set back to null so the fragment no longer keeps views from a layout that is
    // being discarded. After this, any fragment code that touches these fields without a null
    // check throws NullPointerException until a new binding is made.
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
    target.epcName = null;
    target.constructionSite = null;
    target.subcontractScope = null;
    target.subcontractedServices = null;
    target.bargainMoney = null;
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
    target.createName = null;
    target.createAt = null;
    // Container and list views are cleared just like the text views, so a later rebind must set
    // them again before use.
    target.ll = null;
    target.manufacturer = null;
    target.outNumber = null;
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
    target.tv_name = null;
    // The list views are nulled only on the fragment. Adapters or listeners that the fragment
    // attached to them are left as they were.
    target.rv_view = null;
    target.rv_view1 = null;
    target.rv_img = null;
    target.ll_image = null;
    target.rv_file = null;
    target.ll_file = null;
    target.paymentcMethod = null;
    target.partycSignatory = null;
    target.partycAddress = null;
    target.partycPostalCode = null;
    target.partycPhone = null;
    target.partycBank = null;
    target.partycAccount = null;
    target.tv_invoice = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    // Final field cleared. At this point neither this object nor the fragment's bound fields refer
    // to the old views, and the binding cannot be reused.
    target.ll_look_help = null;
  }
}
