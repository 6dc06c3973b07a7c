/*
 * Connects a SignDetailOilFragment to the views of its inflated layout and later releases them.
 * The constructor looks up each id in the given root view, checks the view's type, and stores it
 * in the matching field of the fragment; unbind reverses this by nulling the same fields. The two
 * steps must run in that order and unbind only once, because the stored target reference is what
 * marks the binding as live. Each field assigned in the constructor is cleared again in unbind, so
 * a field added to one list must be added to the other.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

/**
 * Implementing Unbinder lets a holder release all these bindings through a single unbind call
 * without knowing the field list.
 */
public class SignDetailOilFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SignDetailOilFragment target;

  /**
   * Marked for the UI thread because it reads views out of the live hierarchy.
   */
  @UiThread
  public SignDetailOilFragment_ViewBinding(SignDetailOilFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source or the view is not of the stated
    // class, the lookup throws with the quoted field description, so a layout change shows up at
    // bind time rather than as a later null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id is taken from the IM kit's R class instead of the app's R, so the lookup depends on
    // that library's tv_title id matching the view in this layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    // Fields typed AlignTextView need that widget class, or a subclass of it, in the layout; a
    // plain TextView with the same id would fail the type check.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", AlignTextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.tvContractCode = Utils.findRequiredViewAsType(source, R.id.tv_contract_code, "field 'tvContractCode'", AlignTextView.class);
    target.contractCode = Utils.findRequiredViewAsType(source, R.id.contract_code, "field 'contractCode'", TextView.class);
    target.tvLine99 = Utils.findRequiredViewAsType(source, R.id.tv_line99, "field 'tvLine99'", TextView.class);
    target.tvOilName = Utils.findRequiredViewAsType(source, R.id.tv_oil_name, "field 'tvOilName'", AlignTextView.class);
    target.oilName = Utils.findRequiredViewAsType(source, R.id.oil_name, "field 'oilName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", AlignTextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.tvNorm = Utils.findRequiredViewAsType(source, R.id.tv_norm, "field 'tvNorm'", AlignTextView.class);
    target.norm = Utils.findRequiredViewAsType(source, R.id.norm, "field 'norm'", TextView.class);
    target.tvProvider = Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'tvProvider'", AlignTextView.class);
    target.provider = Utils.findRequiredViewAsType(source, R.id.provider, "field 'provider'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AlignTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", AlignTextView.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proName'", TextView.class);
    target.qingDanConstant = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'qingDanConstant'", AlignTextView.class);
    target.qingDanConstantIn = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_in, "field 'qingDanConstantIn'", AlignTextView.class);
    target.startStack = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_start_num, "field 'startStack'", AlignTextView.class);
    target.startStackIIn = Utils.findRequiredViewAsType(source, R.id.tv_start_stack_in, "field 'startStackIIn'", AlignTextView.class);
    target.qingdanName = Utils.findRequiredViewAsType(source, R.id.qingdan_name, "field 'qingdanName'", TextView.class);
    target.tvAcceptNum = Utils.findRequiredViewAsType(source, R.id.tv_accept_num, "field 'tvAcceptNum'", AlignTextView.class);
    target.acceptNum = Utils.findRequiredViewAsType(source, R.id.accept_num, "field 'acceptNum'", TextView.class);
    target.tvMaterialToDbCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_create_date, "field 'tvMaterialToDbCreateDate'", AlignTextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.tvMaterialToDbCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_create_man, "field 'tvMaterialToDbCreateMan'", AlignTextView.class);
    target.creater = Utils.findRequiredViewAsType(source, R.id.creater, "field 'creater'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AlignTextView.class);
    // etExplain is checked only as a TextView, so any TextView subclass, an editable one included,
    // passes.
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", TextView.class);
    target.btCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'btCommit'", Button.class);
    target.btPrint = Utils.findRequiredViewAsType(source, R.id.bt_print, "field 'btPrint'", Button.class);
    target.btDel = Utils.findRequiredViewAsType(source, R.id.bt_del, "field 'btDel'", Button.class);
    target.tvOilMachineName = Utils.findRequiredViewAsType(source, R.id.tv_oil_device_content, "field 'tvOilMachineName'", TextView.class);
    target.tvStartStack = Utils.findRequiredViewAsType(source, R.id.start_stack, "field 'tvStartStack'", TextView.class);
    target.tvOutDB = Utils.findRequiredViewAsType(source, R.id.outdb_num, "field 'tvOutDB'", TextView.class);
    // The remaining rows are layout containers bound as LinearLayout or RelativeLayout; changing a
    // container's type in the layout means changing the class named here too.
    target.ll_pro_related = Utils.findRequiredViewAsType(source, R.id.ll_pro_related, "field 'll_pro_related'", LinearLayout.class);
    target.pro_name_in = Utils.findRequiredViewAsType(source, R.id.pro_name_in, "field 'pro_name_in'", TextView.class);
    target.qingdan_in = Utils.findRequiredViewAsType(source, R.id.qingdan_in, "field 'qingdan_in'", TextView.class);
    target.start_stack_in = Utils.findRequiredViewAsType(source, R.id.start_stack_in, "field 'start_stack_in'", TextView.class);
    // The field name db_num differs from its id db_num_amount; the quoted description names the
    // field, not the id.
    target.db_num = Utils.findRequiredViewAsType(source, R.id.db_num_amount, "field 'db_num'", TextView.class);
    target.rl_accept_num = Utils.findRequiredViewAsType(source, R.id.rl_accept_num, "field 'rl_accept_num'", RelativeLayout.class);
    target.rl_out_db = Utils.findRequiredViewAsType(source, R.id.rl_out_db, "field 'rl_out_db'", RelativeLayout.class);
    target.rl_db_num = Utils.findRequiredViewAsType(source, R.id.rl_db_num, "field 'rl_db_num'", RelativeLayout.class);
    target.rl_oil_machine = Utils.findRequiredViewAsType(source, R.id.rl_oil_machine, "field 'rl_oil_machine'", RelativeLayout.class);
    target.rl_start_stack = Utils.findRequiredViewAsType(source, R.id.rl_start_stack, "field 'rl_start_stack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDetailOilFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the nulling below works on the local copy.
    this.target = null;

    // Dropping each view reference lets the fragment outlive its view without holding on to the
    // old hierarchy.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llTitle = null;
    target.tvCode = null;
    target.code = null;
    target.tvContractCode = null;
    target.contractCode = null;
    target.tvLine99 = null;
    target.tvOilName = null;
    target.oilName = null;
    target.tvUnit = null;
    target.unit = null;
    target.tvNorm = null;
    target.norm = null;
    target.tvProvider = null;
    target.provider = null;
    target.tvAddress = null;
    target.address = null;
    target.tvProName = null;
    target.proName = null;
    target.qingDanConstant = null;
    target.qingDanConstantIn = null;
    target.startStack = null;
    target.startStackIIn = null;
    target.qingdanName = null;
    target.tvAcceptNum = null;
    target.acceptNum = null;
    target.tvMaterialToDbCreateDate = null;
    target.createTime = null;
    target.tvMaterialToDbCreateMan = null;
    target.creater = null;
    target.tvExplain = null;
    target.etExplain = null;
    target.btCommit = null;
    target.btPrint = null;
    target.btDel = null;
    target.tvOilMachineName = null;
    target.tvStartStack = null;
    target.tvOutDB = null;
    target.ll_pro_related = null;
    target.pro_name_in = null;
    target.qingdan_in = null;
    target.start_stack_in = null;
    target.db_num = null;
    target.rl_accept_num = null;
    target.rl_out_db = null;
    target.rl_db_num = null;
    target.rl_oil_machine = null;
    target.rl_start_stack = null;
  }
}
