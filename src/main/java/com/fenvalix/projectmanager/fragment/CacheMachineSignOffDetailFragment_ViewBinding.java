/*
 * Connects a CacheMachineSignOffDetailFragment to the views of its inflated layout. The
 * constructor looks up each view by resource id inside a given root view and stores it in the
 * matching fragment field. unbind later sets those same fields back to null. Both steps share the
 * single target reference: the constructor sets it and unbind clears it, so an instance binds once
 * and can be unbound once. The bound views are labels, value displays, divider lines, selection
 * icons, input fields, three buttons and the enclosing scroll view.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

/**
 * Implements the Unbinder contract, so whoever creates this object keeps it and calls unbind when
 * the fragment's views are no longer needed.
 */
public class CacheMachineSignOffDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in. It is non-null from construction until the
   * first unbind, and unbind uses it to detect a second call.
   */
  private CacheMachineSignOffDetailFragment target;

  /**
   * Must run on the UI thread, because it reads the view hierarchy under source. Source is
   * expected to be the root of the fragment's inflated layout; every id below has to exist
   * somewhere beneath it.
   */
  @UiThread
  public CacheMachineSignOffDetailFragment_ViewBinding(CacheMachineSignOffDetailFragment target,
      View source) {
    // Stored before any lookup. If a later lookup throws, the fields assigned up to that point
    // stay set on the fragment.
    this.target = target;

    // Each lookup uses Butter Knife's Utils.findRequiredViewAsType, which searches source for the
    // id and casts the result to the given class. A missing id, or a view of another class, throws
    // an IllegalStateException whose message includes the quoted field description, such as field
    // 'ivBack'. No field is ever left null by a successful constructor.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The tv_title id is taken from the imported R class. Every other lookup names the project's R
    // class in full, so changing the import changes only this one lookup.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line1, "field 'tvLine1'", TextView.class);
    // Label views such as this one are cast to the custom AlignTextView. The paired value views,
    // whose names end in Show, are plain TextView.
    target.tvSignTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_time, "field 'tvSignTime'", AlignTextView.class);
    target.tvSignTimeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_time_show, "field 'tvSignTimeShow'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.contractCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.contract_code, "field 'contractCode'", AlignTextView.class);
    target.tvContractCodeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_code_show, "field 'tvContractCodeShow'", TextView.class);
    // The divider fields numbered tvLine1 to tvLine14 plus tvLine99 are bound like every other
    // view, so the layout must contain each of these ids even if a row is hidden.
    target.tvLine99 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line99, "field 'tvLine99'", TextView.class);
    target.tvSignOffworkTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_offwork_time, "field 'tvSignOffworkTime'", AlignTextView.class);
    target.tvSignOffworkTimeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_offwork_time_show, "field 'tvSignOffworkTimeShow'", TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line3, "field 'tvLine3'", TextView.class);
    target.tvSignLeadingPerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_leading_person, "field 'tvSignLeadingPerson'", AlignTextView.class);
    target.tvSignLeadingPersonShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_leading_person_show, "field 'tvSignLeadingPersonShow'", TextView.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line4, "field 'tvLine4'", TextView.class);
    target.tvMachineCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_machine_code, "field 'tvMachineCode'", AlignTextView.class);
    target.tvMachineCodeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_machine_code_show, "field 'tvMachineCodeShow'", TextView.class);
    target.tvLine5 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line5, "field 'tvLine5'", TextView.class);
    target.tvMachineName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_machine_name, "field 'tvMachineName'", AlignTextView.class);
    target.tvMachineNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_machine_name_show, "field 'tvMachineNameShow'", TextView.class);
    target.tvLine6 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line6, "field 'tvLine6'", TextView.class);
    target.tvMachineXinghao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_machine_xinghao, "field 'tvMachineXinghao'", AlignTextView.class);
    target.tvMachineXinghaoShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_machine_xinghao_show, "field 'tvMachineXinghaoShow'", TextView.class);
    target.tvLine7 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line7, "field 'tvLine7'", TextView.class);
    target.tvSignWorkAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_work_address, "field 'tvSignWorkAddress'", AlignTextView.class);
    target.tvSignWorkAddressShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_work_address_show, "field 'tvSignWorkAddressShow'", TextView.class);
    target.tvLine8 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line8, "field 'tvLine8'", TextView.class);
    target.tvSignAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_address, "field 'tvSignAddress'", AlignTextView.class);
    target.tvSignAddressShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_address_show, "field 'tvSignAddressShow'", TextView.class);
    // Only the sign address row has an extra location icon bound next to its value.
    target.ivLocation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLine9 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line9, "field 'tvLine9'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", AlignTextView.class);
    // The Must views bound here and for the clearance list name and the sign completion row are
    // separate TextViews, so code can show or hide a required-field marker independently of the
    // label.
    target.tvProjectNameMust = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_must, "field 'tvProjectNameMust'", TextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'ivSelectProjectName'", ImageView.class);
    target.tvLine10 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line10, "field 'tvLine10'", TextView.class);
    target.tvQingdanName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvQingdanNameMust = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_qingdan_name_must, "field 'tvQingdanNameMust'", TextView.class);
    target.tvQingdanNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_qingdan_name_show, "field 'tvQingdanNameShow'", TextView.class);
    target.ivSelectQingdanName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_qingdan_name, "field 'ivSelectQingdanName'", ImageView.class);
    // The clearance list row is bound as a whole RelativeLayout. The same holds for the start row
    // as a LinearLayout and the end row as a RelativeLayout, letting code toggle a complete row at
    // once.
    target.rlQingdanName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_qingdan_name, "field 'rlQingdanName'", RelativeLayout.class);
    target.tvLine11 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line11, "field 'tvLine11'", TextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    target.tvStartZhuanghaoShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_zhuanghao_show, "field 'tvStartZhuanghaoShow'", TextView.class);
    target.llStartZhuanghao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_start_zhuanghao, "field 'llStartZhuanghao'", LinearLayout.class);
    target.tvLine12 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line12, "field 'tvLine12'", TextView.class);
    target.tvEndZhuanghao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_zhuanghao, "field 'tvEndZhuanghao'", AlignTextView.class);
    target.tvEndZhuanghaoShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_zhuanghao_show, "field 'tvEndZhuanghaoShow'", TextView.class);
    // This icon uses the iv_select_start_zhuanghao id even though it is bound among the end-row
    // views. Its field name and id must stay in step with the layout.
    target.ivSelectStartZhuanghao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_start_zhuanghao, "field 'ivSelectStartZhuanghao'", ImageView.class);
    target.rlEndZhuanghao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_end_zhuanghao, "field 'rlEndZhuanghao'", RelativeLayout.class);
    target.tvLine13 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line13, "field 'tvLine13'", TextView.class);
    target.tvMachineOilWear = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_machine_oil_wear, "field 'tvMachineOilWear'", AlignTextView.class);
    // Two of the three input fields use the custom SecondEditText, while the explanation field is
    // a plain EditText. The class passed here must match the layout tag or the cast fails.
    target.etMachineOilWear = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_machine_oil_wear, "field 'etMachineOilWear'", SecondEditText.class);
    target.tvLine14 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line14, "field 'tvLine14'", TextView.class);
    target.tvMachineSignComplete = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_machine_sign_complete, "field 'tvMachineSignComplete'", AlignTextView.class);
    target.tvMust = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_must, "field 'tvMust'", TextView.class);
    target.etMachineSignComplete = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_machine_sign_complete, "field 'etMachineSignComplete'", SecondEditText.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_explain, "field 'tvExplain'", AlignTextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_explain, "field 'etExplain'", EditText.class);
    // The commit, print and delete buttons are only stored here; no click listeners are attached
    // by this binding.
    target.btCommit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bt_commit, "field 'btCommit'", Button.class);
    target.btPrint = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bt_print, "field 'btPrint'", Button.class);
    target.btDel = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bt_del, "field 'btDel'", Button.class);
    // The ScrollView is bound last. Since each lookup can throw, a missing sv id surfaces only
    // after all the other fields have already been assigned.
    target.sv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the nulling below can still reach the
    // fragment.
    CacheMachineSignOffDetailFragment target = this.target;
    // A second call finds target already null and throws, which makes double unbinding an error
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call even if something below
    // fails.
    this.target = null;

    // Every field set in the constructor is set back to null here. Once the views are destroyed,
    // the fragment then holds no references to them, and any fragment code touching these fields
    // afterwards must handle null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvLine1 = null;
    target.tvSignTime = null;
    target.tvSignTimeShow = null;
    target.tvLine2 = null;
    target.contractCode = null;
    target.tvContractCodeShow = null;
    target.tvLine99 = null;
    target.tvSignOffworkTime = null;
    target.tvSignOffworkTimeShow = null;
    target.tvLine3 = null;
    target.tvSignLeadingPerson = null;
    target.tvSignLeadingPersonShow = null;
    target.tvLine4 = null;
    target.tvMachineCode = null;
    target.tvMachineCodeShow = null;
    target.tvLine5 = null;
    target.tvMachineName = null;
    target.tvMachineNameShow = null;
    target.tvLine6 = null;
    target.tvMachineXinghao = null;
    target.tvMachineXinghaoShow = null;
    target.tvLine7 = null;
    target.tvSignWorkAddress = null;
    target.tvSignWorkAddressShow = null;
    target.tvLine8 = null;
    target.tvSignAddress = null;
    target.tvSignAddressShow = null;
    target.ivLocation = null;
    target.tvLine9 = null;
    target.tvProjectName = null;
    target.tvProjectNameMust = null;
    target.tvProjectNameShow = null;
    target.ivSelectProjectName = null;
    target.tvLine10 = null;
    target.tvQingdanName = null;
    target.tvQingdanNameMust = null;
    target.tvQingdanNameShow = null;
    target.ivSelectQingdanName = null;
    target.rlQingdanName = null;
    target.tvLine11 = null;
    target.tvStartZhuanghao = null;
    target.tvStartZhuanghaoShow = null;
    target.llStartZhuanghao = null;
    target.tvLine12 = null;
    target.tvEndZhuanghao = null;
    target.tvEndZhuanghaoShow = null;
    target.ivSelectStartZhuanghao = null;
    target.rlEndZhuanghao = null;
    target.tvLine13 = null;
    target.tvMachineOilWear = null;
    target.etMachineOilWear = null;
    target.tvLine14 = null;
    target.tvMachineSignComplete = null;
    target.tvMust = null;
    target.etMachineSignComplete = null;
    target.tvExplain = null;
    target.etExplain = null;
    target.btCommit = null;
    target.btPrint = null;
    target.btDel = null;
    // The list of fields cleared here mirrors the constructor one for one. A field added to the
    // constructor must also be added here, or its view stays referenced after unbind.
    target.sv = null;
  }
}
