/*
 * Binds the views of a sign detail fragment's layout to that fragment's fields and later clears
 * those fields. The constructor takes the inflated root view, looks up each child by its resource
 * id and stores it on the target fragment. unbind() reverses this by nulling every field it set
 * and dropping the link to the fragment. Calls must come in order: construct once the layout
 * exists, then unbind once; a second unbind throws.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps the returned object and
 * calls unbind() when the fragment's views should be released.
 */
public class CacheMachineSignDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null while bindings are active and set to null
   * by unbind(), which is how a repeated unbind is detected.
   */
  private CacheMachineSignDetailFragment target;

  /**
   * Runs on the main thread because it touches views. Every lookup is "required", so construction
   * fails on the first id that is absent from source or whose view is not of the expected class.
   * The fragment is then left only partly bound.
   */
  @UiThread
  public CacheMachineSignDetailFragment_ViewBinding(CacheMachineSignDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup searches source's view tree for the id, casts the result to the given class and
    // assigns it. The quoted description names the field in the exception message if the view is
    // missing or has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id is taken from the io.rong.imkit R class rather than the app's own R. The layout must
    // contain a view carrying that library's tv_title id for the lookup to succeed.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    // Label views such as this one are typed as the app's AlignTextView. The matching value view
    // on the next line is a plain TextView, so the layout must declare each label with that widget
    // class.
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", AlignTextView.class);
    target.tvSignTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_sign_time_show, "field 'tvSignTimeShow'", TextView.class);
    target.tvLine99 = Utils.findRequiredViewAsType(source, R.id.tv_line99, "field 'tvLine99'", TextView.class);
    target.contractCode = Utils.findRequiredViewAsType(source, R.id.contract_code, "field 'contractCode'", AlignTextView.class);
    target.tvContractCodeShow = Utils.findRequiredViewAsType(source, R.id.tv_contract_code_show, "field 'tvContractCodeShow'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvSignLeadingPerson = Utils.findRequiredViewAsType(source, R.id.tv_sign_leading_person, "field 'tvSignLeadingPerson'", AlignTextView.class);
    target.tvSignLeadingPersonShow = Utils.findRequiredViewAsType(source, R.id.tv_sign_leading_person_show, "field 'tvSignLeadingPersonShow'", TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tvLine3'", TextView.class);
    target.tvMachineCode = Utils.findRequiredViewAsType(source, R.id.tv_machine_code, "field 'tvMachineCode'", AlignTextView.class);
    target.tvMachineCodeShow = Utils.findRequiredViewAsType(source, R.id.tv_machine_code_show, "field 'tvMachineCodeShow'", TextView.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tv_line4, "field 'tvLine4'", TextView.class);
    target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", AlignTextView.class);
    target.tvMachineNameShow = Utils.findRequiredViewAsType(source, R.id.tv_machine_name_show, "field 'tvMachineNameShow'", TextView.class);
    target.tvLine5 = Utils.findRequiredViewAsType(source, R.id.tv_line5, "field 'tvLine5'", TextView.class);
    target.tvMachineXinghao = Utils.findRequiredViewAsType(source, R.id.tv_machine_xinghao, "field 'tvMachineXinghao'", AlignTextView.class);
    target.tvMachineXinghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_machine_xinghao_show, "field 'tvMachineXinghaoShow'", TextView.class);
    target.tvLine6 = Utils.findRequiredViewAsType(source, R.id.tv_line6, "field 'tvLine6'", TextView.class);
    target.tvSignAddress = Utils.findRequiredViewAsType(source, R.id.tv_sign_address, "field 'tvSignAddress'", AlignTextView.class);
    target.tvSignAddressShow = Utils.findRequiredViewAsType(source, R.id.tv_sign_address_show, "field 'tvSignAddressShow'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLine7 = Utils.findRequiredViewAsType(source, R.id.tv_line7, "field 'tvLine7'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", AlignTextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, R.id.iv_select_project_name, "field 'ivSelectProjectName'", ImageView.class);
    target.tvLine8 = Utils.findRequiredViewAsType(source, R.id.tv_line8, "field 'tvLine8'", TextView.class);
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvQingdanNameShow = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name_show, "field 'tvQingdanNameShow'", TextView.class);
    target.ivSelectQingdanName = Utils.findRequiredViewAsType(source, R.id.iv_select_qingdan_name, "field 'ivSelectQingdanName'", ImageView.class);
    // The row containers are bound alongside the views inside them, so the fragment can act on a
    // whole row at once, for example its visibility or clicks.
    target.rlQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_qingdan_name, "field 'rlQingdanName'", RelativeLayout.class);
    target.tvLine9 = Utils.findRequiredViewAsType(source, R.id.tv_line9, "field 'tvLine9'", TextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    target.tvStartZhuanghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao_show, "field 'tvStartZhuanghaoShow'", TextView.class);
    target.ivSelectStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.iv_select_start_zhuanghao, "field 'ivSelectStartZhuanghao'", ImageView.class);
    target.rlStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_start_zhuanghao, "field 'rlStartZhuanghao'", RelativeLayout.class);
    target.tvLine10 = Utils.findRequiredViewAsType(source, R.id.tv_line10, "field 'tvLine10'", TextView.class);
    // Only fields are assigned here; no click listeners are attached. Any handling of the commit,
    // print and delete buttons has to be set up by the fragment itself.
    target.btCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'btCommit'", Button.class);
    target.btPrint = Utils.findRequiredViewAsType(source, R.id.bt_print, "field 'btPrint'", Button.class);
    target.btDel = Utils.findRequiredViewAsType(source, R.id.bt_del, "field 'btDel'", Button.class);
    // The scroll view is bound last. Reordering these lookups only changes which missing view is
    // reported first when several are absent.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheMachineSignDetailFragment target = this.target;
    // A null target means unbind() already ran; this check makes a second call fail immediately
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. If clearing were somehow
    // interrupted, a retry would still hit the check above rather than repeat the work.
    this.target = null;

    // Nulling each view field keeps the fragment from holding the old view hierarchy after its
    // views are torn down. Any field left out here would keep its view reachable.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvLine1 = null;
    target.tvSignTime = null;
    target.tvSignTimeShow = null;
    target.tvLine99 = null;
    target.contractCode = null;
    target.tvContractCodeShow = null;
    target.tvLine2 = null;
    target.tvSignLeadingPerson = null;
    target.tvSignLeadingPersonShow = null;
    target.tvLine3 = null;
    target.tvMachineCode = null;
    target.tvMachineCodeShow = null;
    target.tvLine4 = null;
    target.tvMachineName = null;
    target.tvMachineNameShow = null;
    target.tvLine5 = null;
    target.tvMachineXinghao = null;
    target.tvMachineXinghaoShow = null;
    target.tvLine6 = null;
    target.tvSignAddress = null;
    target.tvSignAddressShow = null;
    target.ivLocation = null;
    target.tvLine7 = null;
    target.tvProjectName = null;
    target.tvProjectNameShow = null;
    target.ivSelectProjectName = null;
    target.tvLine8 = null;
    target.tvQingdanName = null;
    target.tvQingdanNameShow = null;
    target.ivSelectQingdanName = null;
    target.rlQingdanName = null;
    target.tvLine9 = null;
    target.tvStartZhuanghao = null;
    target.tvStartZhuanghaoShow = null;
    target.ivSelectStartZhuanghao = null;
    target.rlStartZhuanghao = null;
    target.tvLine10 = null;
    target.btCommit = null;
    target.btPrint = null;
    target.btDel = null;
    // After this line the fragment's view fields are all null, so fragment code that runs after
    // unbind() must not dereference them.
    target.sv = null;
  }
}
