/*
 * Connects a CacheCarSignDetailFragment to the views of its inflated layout and later releases
 * them, following ButterKnife's Unbinder contract. The constructor looks up each view by resource
 * id inside the given root view. It checks each view against the expected widget class and stores
 * it in the matching fragment field. unbind reverses this by setting each of those fields back to
 * null. The only state is the target reference, which is non-null from construction until the
 * first unbind call and guards against unbinding twice. Create the binding only when every id
 * below exists under source, and call unbind at most once.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

/**
 * Implementing Unbinder lets the binding be held and released through that interface without
 * knowing the fragment type.
 */
public class CacheCarSignDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is kept only so unbind can reach the same object, and
   * unbind sets it to null to mark the binding as spent.
   */
  private CacheCarSignDetailFragment target;

  /**
   * The annotation marks this for the UI thread, since it reads the view hierarchy. Each lookup
   * uses Utils.findRequiredViewAsType, which throws IllegalStateException when an id is absent
   * from source or the view found is not an instance of the given class. The quoted field string
   * only feeds that error message. If a lookup throws partway, the fields assigned so far stay set
   * on the fragment, and no binding object is returned that could clear them.
   */
  @UiThread
  public CacheCarSignDetailFragment_ViewBinding(CacheCarSignDetailFragment target, View source) {
    // Saved so unbind can later clear the same fragment's fields.
    this.target = target;

    // Each lookup is independent and runs in the order written. Reordering them changes only which
    // missing or mistyped view is reported first, not the final field values.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The id for tvTitle resolves through the imported R class from the io.rong.imkit package.
    // Every other id here is written against the fully qualified com.fenvalix.projectmanager.R, so
    // editing the import changes where this one id comes from.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line1, "field 'tvLine1'", TextView.class);
    // Label-side fields such as tvCarCode are cast to AlignTextView, so the layout must declare
    // that widget or a subclass of it for this id. The paired show fields are only required to be
    // TextView.
    target.tvCarCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_code, "field 'tvCarCode'", AlignTextView.class);
    target.tvCarCodeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_code_show, "field 'tvCarCodeShow'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.contractCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.contract_code, "field 'contractCode'", AlignTextView.class);
    target.tvContractCodeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_code_show, "field 'tvContractCodeShow'", TextView.class);
    // The tvLine fields are numbered out of sequence (99, 11, 12, 98, 19, End). They are all
    // required TextView lookups, and their numbers follow the ids, not their position in this
    // list.
    target.tvLine99 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line99, "field 'tvLine99'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_name, "field 'tvCarName'", AlignTextView.class);
    target.tvCarNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_name_show, "field 'tvCarNameShow'", TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line3, "field 'tvLine3'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_number, "field 'tvCarNumber'", AlignTextView.class);
    target.tvCarNumberShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_number_show, "field 'tvCarNumberShow'", TextView.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line4, "field 'tvLine4'", TextView.class);
    target.tvCarTheRatedLoadCapacity = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_the_rated_load_capacity, "field 'tvCarTheRatedLoadCapacity'", AlignTextView.class);
    target.tvCarTheRatedLoadCapacityShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_the_rated_load_capacity_show, "field 'tvCarTheRatedLoadCapacityShow'", TextView.class);
    target.tvLine5 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line5, "field 'tvLine5'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_time, "field 'tvSignTime'", AlignTextView.class);
    target.tvSignTimeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_time_show, "field 'tvSignTimeShow'", TextView.class);
    target.tvLine11 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line11, "field 'tvLine11'", TextView.class);
    target.tvSignLeadingPerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_leading_person, "field 'tvSignLeadingPerson'", AlignTextView.class);
    target.tvSignLeadingPersonShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_leading_person_show, "field 'tvSignLeadingPersonShow'", TextView.class);
    target.tvLine12 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line12, "field 'tvLine12'", TextView.class);
    target.tvSignAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_address, "field 'tvSignAddress'", AlignTextView.class);
    target.tvSignAddressShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_address_show, "field 'tvSignAddressShow'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLine6 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line6, "field 'tvLine6'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", AlignTextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    // ivSelectProjectName and the other ivSelect fields are bound as plain ImageView references.
    // No click behaviour is attached to them here.
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'ivSelectProjectName'", ImageView.class);
    target.tvLine7 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line7, "field 'tvLine7'", TextView.class);
    // Field names and id names diverge in several places: qingDanConstant comes from
    // tv_qingdan_name, startStack from tv_start_zhuanghao, and rlEndStack from rl_roll_end.
    // Searching the code by id will not find these fields, and the reverse also fails.
    target.qingDanConstant = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_qingdan_name, "field 'qingDanConstant'", AlignTextView.class);
    target.tvQingdanNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_qingdan_name_show, "field 'tvQingdanNameShow'", TextView.class);
    target.ivSelectQingdanName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_qingdan_name, "field 'ivSelectQingdanName'", ImageView.class);
    target.rlQingdanName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_qingdan_name, "field 'rlQingdanName'", RelativeLayout.class);
    target.tvLine8 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line8, "field 'tvLine8'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_stock, "field 'tvStock'", AlignTextView.class);
    target.tvStockShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_stock_show, "field 'tvStockShow'", TextView.class);
    target.ivSelectStock = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_stock, "field 'ivSelectStock'", ImageView.class);
    target.rlStock = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_stock, "field 'rlStock'", RelativeLayout.class);
    target.tvLine98 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line98, "field 'tvLine98'", TextView.class);
    target.tvRollBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_roll_back, "field 'tvRollBack'", AlignTextView.class);
    // cbRollBack is bound as a CheckBox with no listener, so any reaction to its checked state is
    // left entirely to the fragment.
    target.cbRollBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.cb_roll_back, "field 'cbRollBack'", CheckBox.class);
    target.rlRollBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_roll_back, "field 'rlRollBack'", RelativeLayout.class);
    target.tvLine19 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line19, "field 'tvLine19'", TextView.class);
    target.startStack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_zhuanghao, "field 'startStack'", AlignTextView.class);
    target.tvStartZhuanghaoShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_zhuanghao_show, "field 'tvStartZhuanghaoShow'", TextView.class);
    target.ivSelectStartZhuanghao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_start_zhuanghao, "field 'ivSelectStartZhuanghao'", ImageView.class);
    target.rlStartZhuanghao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_start_zhuanghao, "field 'rlStartZhuanghao'", RelativeLayout.class);
    target.tvLineEnd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line_end, "field 'tvLineEnd'", TextView.class);
    target.tvRollEnd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_roll_end, "field 'tvRollEnd'", AlignTextView.class);
    target.tvRollEndShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_roll_end_show, "field 'tvRollEndShow'", TextView.class);
    target.ivSelectRollEnd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_roll_end, "field 'ivSelectRollEnd'", ImageView.class);
    target.rlEndStack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_roll_end, "field 'rlEndStack'", RelativeLayout.class);
    target.tvLine9 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line9, "field 'tvLine9'", TextView.class);
    target.tvDistanceType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_distance_type, "field 'tvDistanceType'", AlignTextView.class);
    // The two radio buttons and their group are bound as three separate fields. Nothing here
    // attaches a checked-change listener or picks a default, so the initial choice comes only from
    // the layout.
    target.rbRateload = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_rateload, "field 'rbRateload'", RadioButton.class);
    target.rbLoad = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_load, "field 'rbLoad'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvLine10 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line10, "field 'tvLine10'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_distance, "field 'tvDistance'", AlignTextView.class);
    // etDistance, etActualNumber, etActualLoad and etUnitPrice require SecondEditText, whereas
    // etInfo further down only needs a plain EditText. Changing the widget class in the layout
    // without updating the class named here makes the lookup throw.
    target.etDistance = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_distance, "field 'etDistance'", SecondEditText.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.tvLine13 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line13, "field 'tvLine13'", TextView.class);
    target.tvActualNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_actual_number, "field 'tvActualNumber'", AlignTextView.class);
    target.tvMustNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_must_number, "field 'tvMustNumber'", TextView.class);
    target.etActualNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_actual_number, "field 'etActualNumber'", SecondEditText.class);
    // rvZairong and rvLoad are bound as RelativeLayout, so the view under each of these ids must
    // be a RelativeLayout or a subclass of it.
    target.rvZairong = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_zairong, "field 'rvZairong'", RelativeLayout.class);
    target.tvLine14 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line14, "field 'tvLine14'", TextView.class);
    target.tvActualLoad = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_actual_load, "field 'tvActualLoad'", AlignTextView.class);
    target.tvMustLoad = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_must_load, "field 'tvMustLoad'", TextView.class);
    target.etActualLoad = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_actual_load, "field 'etActualLoad'", SecondEditText.class);
    target.rvLoad = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_load, "field 'rvLoad'", RelativeLayout.class);
    target.tvLine15 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line15, "field 'tvLine15'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit_price, "field 'tvUnitPrice'", AlignTextView.class);
    target.etUnitPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_unit_price, "field 'etUnitPrice'", SecondEditText.class);
    target.tvLine16 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line16, "field 'tvLine16'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_info, "field 'tvInfo'", AlignTextView.class);
    target.tvMust1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_must1, "field 'tvMust1'", TextView.class);
    target.etInfo = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_info, "field 'etInfo'", EditText.class);
    target.tvLine17 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line17, "field 'tvLine17'", TextView.class);
    // The buttons are only stored, and no click listeners are bound in this class. Every action on
    // commit, print, delete and sure-sign must be wired by the fragment itself.
    target.btCommit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bt_commit, "field 'btCommit'", Button.class);
    target.btPrint = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bt_print, "field 'btPrint'", Button.class);
    target.btDel = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bt_del, "field 'btDel'", Button.class);
    target.sv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sv, "field 'sv'", ScrollView.class);
    target.btnSureSign = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_sure_sign, "field 'btnSureSign'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local first, so the field can be cleared before the resets while
    // the method still reaches the fragment through the copy.
    CacheCarSignDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding stops holding the fragment and any later
    // unbind call fails the null check above.
    this.target = null;

    // Each field set by the constructor is reset to null in the same order, releasing the
    // fragment's references into the view hierarchy. After this, fragment code that dereferences
    // any of these fields throws NullPointerException until a new binding is constructed.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvLine1 = null;
    target.tvCarCode = null;
    target.tvCarCodeShow = null;
    target.tvLine2 = null;
    target.contractCode = null;
    target.tvContractCodeShow = null;
    target.tvLine99 = null;
    target.tvCarName = null;
    target.tvCarNameShow = null;
    target.tvLine3 = null;
    target.tvCarNumber = null;
    target.tvCarNumberShow = null;
    target.tvLine4 = null;
    target.tvCarTheRatedLoadCapacity = null;
    target.tvCarTheRatedLoadCapacityShow = null;
    target.tvLine5 = null;
    target.tvSignTime = null;
    target.tvSignTimeShow = null;
    target.tvLine11 = null;
    target.tvSignLeadingPerson = null;
    target.tvSignLeadingPersonShow = null;
    target.tvLine12 = null;
    target.tvSignAddress = null;
    target.tvSignAddressShow = null;
    target.ivLocation = null;
    target.tvLine6 = null;
    target.tvProjectName = null;
    target.tvProjectNameShow = null;
    target.ivSelectProjectName = null;
    target.tvLine7 = null;
    target.qingDanConstant = null;
    target.tvQingdanNameShow = null;
    target.ivSelectQingdanName = null;
    target.rlQingdanName = null;
    target.tvLine8 = null;
    target.tvStock = null;
    target.tvStockShow = null;
    target.ivSelectStock = null;
    target.rlStock = null;
    target.tvLine98 = null;
    target.tvRollBack = null;
    target.cbRollBack = null;
    target.rlRollBack = null;
    target.tvLine19 = null;
    target.startStack = null;
    target.tvStartZhuanghaoShow = null;
    target.ivSelectStartZhuanghao = null;
    target.rlStartZhuanghao = null;
    target.tvLineEnd = null;
    target.tvRollEnd = null;
    target.tvRollEndShow = null;
    target.ivSelectRollEnd = null;
    target.rlEndStack = null;
    target.tvLine9 = null;
    target.tvDistanceType = null;
    target.rbRateload = null;
    target.rbLoad = null;
    target.rg = null;
    target.tvLine10 = null;
    target.tvDistance = null;
    target.etDistance = null;
    target.tvDanwei = null;
    target.tvLine13 = null;
    target.tvActualNumber = null;
    target.tvMustNumber = null;
    target.etActualNumber = null;
    target.rvZairong = null;
    target.tvLine14 = null;
    target.tvActualLoad = null;
    target.tvMustLoad = null;
    target.etActualLoad = null;
    target.rvLoad = null;
    target.tvLine15 = null;
    target.tvUnitPrice = null;
    target.etUnitPrice = null;
    target.tvLine16 = null;
    target.tvInfo = null;
    target.tvMust1 = null;
    target.etInfo = null;
    target.tvLine17 = null;
    target.btCommit = null;
    target.btPrint = null;
    target.btDel = null;
    target.sv = null;
    // This is also the last field assigned in the constructor. A view added to the binding needs
    // both a lookup above and a matching reset here, or its reference survives unbind.
    target.btnSureSign = null;
  }
}
