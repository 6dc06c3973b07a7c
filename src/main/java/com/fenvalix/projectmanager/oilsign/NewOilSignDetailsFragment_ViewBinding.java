/*
 * Wires the views of one layout into the fields of a NewOilSignDetailsFragment and later releases
 * them, using ButterKnife's Unbinder contract. The constructor looks up each view in the given
 * root view by resource id, checks its type and assigns it straight to the fragment's matching
 * field. unbind() reverses this by nulling the same fields and the stored target, so it can
 * succeed only once. The caller must construct the binding after the layout is inflated and call
 * unbind() once the views are no longer in use.
 */
package com.fenvalix.projectmanager.oilsign;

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

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class NewOilSignDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it stays set from construction until the first unbind()
   * call, and a null value marks the binding as already released.
   */
  private NewOilSignDetailsFragment target;

  /**
   * Runs every lookup eagerly and in source order against the root view passed in, on the UI
   * thread; if any lookup throws, the fields assigned before it keep their views and the rest stay
   * untouched.
   */
  @UiThread
  public NewOilSignDetailsFragment_ViewBinding(NewOilSignDetailsFragment target, View source) {
    // Kept so unbind() can reach the same fragment later without the caller passing it again.
    this.target = target;

    // findRequiredViewAsType finds the view by id under source, casts it to the given class and
    // throws IllegalStateException if it is missing or of another type, quoting the description
    // string so the failing field can be identified.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The id here comes from the io.rong.imkit resource class rather than this app's R, so the
    // lookup only succeeds if the inflated layout contains a view carrying that library id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlCreateGroup = Utils.findRequiredViewAsType(source, R.id.rl_create_group, "field 'rlCreateGroup'", RelativeLayout.class);
    // Fields from here on mostly come in pairs: an AlignTextView label followed by a plain
    // TextView, typically named with Content or Show, each checked against its own declared class.
    target.tvMaterialToDbSignEncoding = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_sign_encoding, "field 'tvMaterialToDbSignEncoding'", AlignTextView.class);
    target.tvMaterialExitSignEncodingContent = Utils.findRequiredViewAsType(source, R.id.tv_material_exit_sign_encoding_content, "field 'tvMaterialExitSignEncodingContent'", TextView.class);
    target.contractCode = Utils.findRequiredViewAsType(source, R.id.contract_code, "field 'contractCode'", AlignTextView.class);
    target.tvContractCodeShow = Utils.findRequiredViewAsType(source, R.id.tv_contract_code_show, "field 'tvContractCodeShow'", TextView.class);
    target.tvOilName = Utils.findRequiredViewAsType(source, R.id.tv_oil_name, "field 'tvOilName'", AlignTextView.class);
    target.tvOilNameShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_name_show, "field 'tvOilNameShow'", TextView.class);
    target.tvOilUnit = Utils.findRequiredViewAsType(source, R.id.tv_oil_unit, "field 'tvOilUnit'", AlignTextView.class);
    target.tvOilUnitShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_unit_show, "field 'tvOilUnitShow'", TextView.class);
    target.tvOilMoudle = Utils.findRequiredViewAsType(source, R.id.tv_oil_moudle, "field 'tvOilMoudle'", AlignTextView.class);
    target.tvOilMoudleShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_moudle_show, "field 'tvOilMoudleShow'", TextView.class);
    target.tvOilOutDbExist = Utils.findRequiredViewAsType(source, R.id.tv_oil_out_db_exist, "field 'tvOilOutDbExist'", AlignTextView.class);
    target.tvOilOutDbExistContent = Utils.findRequiredViewAsType(source, R.id.tv_oil_out_db_exist_content, "field 'tvOilOutDbExistContent'", TextView.class);
    // Typed as LinearLayout, so the layout element with this id must be a LinearLayout or a
    // subclass, or the cast check fails at bind time.
    target.llOilExist = Utils.findRequiredViewAsType(source, R.id.ll_oil_exist, "field 'llOilExist'", LinearLayout.class);
    target.tvLineOilExist = Utils.findRequiredViewAsType(source, R.id.tv_line_oil_exist, "field 'tvLineOilExist'", TextView.class);
    target.tvOilSupplier = Utils.findRequiredViewAsType(source, R.id.tv_oil_supplier, "field 'tvOilSupplier'", AlignTextView.class);
    target.tvOilSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_supplier_show, "field 'tvOilSupplierShow'", TextView.class);
    // A single TextView with no AlignTextView partner, unlike the surrounding pairs.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.tvDayNight = Utils.findRequiredViewAsType(source, R.id.tv_day_night, "field 'tvDayNight'", AlignTextView.class);
    // The two RadioButton fields and the RadioGroup are bound separately; the lookups only confirm
    // each id and type, not that the buttons sit inside the group.
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbNight = Utils.findRequiredViewAsType(source, R.id.rb_night, "field 'rbNight'", RadioButton.class);
    target.rgDay = Utils.findRequiredViewAsType(source, R.id.rg_day, "field 'rgDay'", RadioGroup.class);
    target.rlNightDay = Utils.findRequiredViewAsType(source, R.id.rl_night_day, "field 'rlNightDay'", RelativeLayout.class);
    // Both views of this pair are plain TextView, so a different label widget in the layout would
    // still pass here as long as it extends TextView.
    target.tvMaterialType = Utils.findRequiredViewAsType(source, R.id.tv_material_type, "field 'tvMaterialType'", TextView.class);
    target.tvMaterialTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_material_type_content, "field 'tvMaterialTypeContent'", TextView.class);
    target.tvOilSignAddress = Utils.findRequiredViewAsType(source, R.id.tv_oil_sign_address, "field 'tvOilSignAddress'", AlignTextView.class);
    target.tvOilSignAddressShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_sign_address_show, "field 'tvOilSignAddressShow'", TextView.class);
    target.tvSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tvSignType'", AlignTextView.class);
    target.tvSignTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_sign_type_show, "field 'tvSignTypeShow'", TextView.class);
    target.tvOilDevice = Utils.findRequiredViewAsType(source, R.id.tv_oil_device, "field 'tvOilDevice'", AlignTextView.class);
    target.tvOilDeviceShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_device_show, "field 'tvOilDeviceShow'", TextView.class);
    // Rows from here follow a four-field shape: label, value, RelativeLayout container and a
    // TextView typically named with Line, each needing its own id in the layout.
    target.rlOilDevice = Utils.findRequiredViewAsType(source, R.id.rl_oil_device, "field 'rlOilDevice'", RelativeLayout.class);
    target.tvLineOilDevice = Utils.findRequiredViewAsType(source, R.id.tv_line_oil_device, "field 'tvLineOilDevice'", TextView.class);
    target.tvOilProjectName = Utils.findRequiredViewAsType(source, R.id.tv_oil_project_name, "field 'tvOilProjectName'", AlignTextView.class);
    target.tvOilProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_project_name_show, "field 'tvOilProjectNameShow'", TextView.class);
    target.rlOilProjectName = Utils.findRequiredViewAsType(source, R.id.rl_oil_project_name, "field 'rlOilProjectName'", RelativeLayout.class);
    target.tvLineOilProjectName = Utils.findRequiredViewAsType(source, R.id.tv_line_oil_project_name, "field 'tvLineOilProjectName'", TextView.class);
    target.tvOilQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_oil_qingdan_name, "field 'tvOilQingdanName'", AlignTextView.class);
    target.tvOilQingdanNameShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_qingdan_name_show, "field 'tvOilQingdanNameShow'", TextView.class);
    target.rlQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_qingdan_name, "field 'rlQingdanName'", RelativeLayout.class);
    target.tvLineOilQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_line_oil_qingdan_name, "field 'tvLineOilQingdanName'", TextView.class);
    target.tvOilStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_oil_start_zhuanghao, "field 'tvOilStartZhuanghao'", AlignTextView.class);
    target.tvOilStartZhuanghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_start_zhuanghao_show, "field 'tvOilStartZhuanghaoShow'", TextView.class);
    target.rlStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_start_zhuanghao, "field 'rlStartZhuanghao'", RelativeLayout.class);
    target.tvLineStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_start_zhuanghao, "field 'tvLineStartZhuanghao'", TextView.class);
    target.tvOilDbProjectName = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_project_name, "field 'tvOilDbProjectName'", AlignTextView.class);
    target.tvOilDbProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_project_name_show, "field 'tvOilDbProjectNameShow'", TextView.class);
    target.rlDbProjectName = Utils.findRequiredViewAsType(source, R.id.rl_db_project_name, "field 'rlDbProjectName'", RelativeLayout.class);
    target.tvLineDbProjectName = Utils.findRequiredViewAsType(source, R.id.tv_line_db_project_name, "field 'tvLineDbProjectName'", TextView.class);
    target.tvOilDbQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_qingdan_name, "field 'tvOilDbQingdanName'", AlignTextView.class);
    target.tvOilDbQingdanNameShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_qingdan_name_show, "field 'tvOilDbQingdanNameShow'", TextView.class);
    target.rlDbQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_db_qingdan_name, "field 'rlDbQingdanName'", RelativeLayout.class);
    target.tvLineDbQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_line_db_qingdan_name, "field 'tvLineDbQingdanName'", TextView.class);
    target.tvOilDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_start_zhuanghao, "field 'tvOilDbStartZhuanghao'", AlignTextView.class);
    target.tvOilDbStartZhuanghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_start_zhuanghao_show, "field 'tvOilDbStartZhuanghaoShow'", TextView.class);
    target.rlDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_db_start_zhuanghao, "field 'rlDbStartZhuanghao'", RelativeLayout.class);
    target.tvLineDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_db_start_zhuanghao, "field 'tvLineDbStartZhuanghao'", TextView.class);
    // Bound as LinearLayout; it is looked up independently of the rows above, so nothing here
    // checks whether those rows are its children.
    target.llDbAll = Utils.findRequiredViewAsType(source, R.id.ll_db_all, "field 'llDbAll'", LinearLayout.class);
    target.tvOilNum = Utils.findRequiredViewAsType(source, R.id.tv_oil_num, "field 'tvOilNum'", AlignTextView.class);
    target.tvOilNumShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_num_show, "field 'tvOilNumShow'", TextView.class);
    target.rlOilNum = Utils.findRequiredViewAsType(source, R.id.rl_oil_num, "field 'rlOilNum'", RelativeLayout.class);
    target.tvLineNum = Utils.findRequiredViewAsType(source, R.id.tv_line_num, "field 'tvLineNum'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AlignTextView.class);
    // Last lookup; the constructor returns only after every field above has been assigned without
    // an exception.
    target.tvExplainShow = Utils.findRequiredViewAsType(source, R.id.tv_explain_show, "field 'tvExplainShow'", TextView.class);
  }

  /**
   * Part of the Unbinder contract; it may be called exactly once per binding instance.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the fragment can still be reached after this.target is
    // cleared below.
    NewOilSignDetailsFragment target = this.target;
    // A second call finds target already null and throws here, which makes a double unbind fail
    // loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if a later step failed, a repeat call would still be
    // rejected by the check above.
    this.target = null;

    // From here every field assigned in the constructor is set back to null, so the fragment no
    // longer holds any view from this layout; code that touches these fields after unbind() will
    // get a NullPointerException.
    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlCreateGroup = null;
    target.tvMaterialToDbSignEncoding = null;
    target.tvMaterialExitSignEncodingContent = null;
    target.contractCode = null;
    target.tvContractCodeShow = null;
    target.tvOilName = null;
    target.tvOilNameShow = null;
    target.tvOilUnit = null;
    target.tvOilUnitShow = null;
    target.tvOilMoudle = null;
    target.tvOilMoudleShow = null;
    target.tvOilOutDbExist = null;
    target.tvOilOutDbExistContent = null;
    target.llOilExist = null;
    target.tvLineOilExist = null;
    target.tvOilSupplier = null;
    target.tvOilSupplierShow = null;
    target.tvMessage = null;
    // Container and value fields are nulled just like labels, whatever their type, since all are
    // plain references on the fragment.
    target.rlDetail = null;
    target.tvDayNight = null;
    target.rbDay = null;
    target.rbNight = null;
    // The RadioGroup is released after its buttons, matching the order of the lookups in the
    // constructor.
    target.rgDay = null;
    target.rlNightDay = null;
    target.tvMaterialType = null;
    target.tvMaterialTypeContent = null;
    target.tvOilSignAddress = null;
    target.tvOilSignAddressShow = null;
    target.tvSignType = null;
    target.tvSignTypeShow = null;
    target.tvOilDevice = null;
    target.tvOilDeviceShow = null;
    target.rlOilDevice = null;
    target.tvLineOilDevice = null;
    target.tvOilProjectName = null;
    target.tvOilProjectNameShow = null;
    target.rlOilProjectName = null;
    target.tvLineOilProjectName = null;
    target.tvOilQingdanName = null;
    target.tvOilQingdanNameShow = null;
    target.rlQingdanName = null;
    target.tvLineOilQingdanName = null;
    target.tvOilStartZhuanghao = null;
    target.tvOilStartZhuanghaoShow = null;
    target.rlStartZhuanghao = null;
    target.tvLineStartZhuanghao = null;
    target.tvOilDbProjectName = null;
    target.tvOilDbProjectNameShow = null;
    target.rlDbProjectName = null;
    target.tvLineDbProjectName = null;
    target.tvOilDbQingdanName = null;
    target.tvOilDbQingdanNameShow = null;
    target.rlDbQingdanName = null;
    target.tvLineDbQingdanName = null;
    target.tvOilDbStartZhuanghao = null;
    target.tvOilDbStartZhuanghaoShow = null;
    target.rlDbStartZhuanghao = null;
    target.tvLineDbStartZhuanghao = null;
    // Nulling the container does not detach its children; each child view field is cleared on its
    // own line.
    target.llDbAll = null;
    target.tvOilNum = null;
    target.tvOilNumShow = null;
    target.rlOilNum = null;
    target.tvLineNum = null;
    target.tvExplain = null;
    // The list mirrors the constructor field for field, so a view added to or removed from one
    // must be handled in the other, or a field is left holding a view after unbind().
    target.tvExplainShow = null;
  }
}
