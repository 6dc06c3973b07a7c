/*
 * Finds each widget of a fragment's layout by resource id inside a given root view and stores it,
 * cast to a fixed class, in the fragment field of the same name. unbind later sets every one of
 * those fields back to null. The constructor and unbind share one piece of state, the target
 * reference: it is set once at construction and cleared on the first unbind. The only valid order
 * is therefore to construct, then unbind at most once. A field added to or removed from the
 * constructor needs the same change in unbind, or that view stays referenced after unbinding.
 */
package com.fenvalix.projectmanager.oilsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.fenvalix.projectmanager.widget.SecondEditText;

/**
 * Implements the Unbinder interface of the ButterKnife library, so whatever holds this object can
 * keep it as a plain Unbinder and call unbind when the fragment's views must be released.
 */
public class NewOilSignFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until the first unbind,
   * and its null value is what marks the bindings as already cleared.
   */
  private NewOilSignFragment target;

  /**
   * Must run on the UI thread, and source must be an inflated root that contains every id looked
   * up below. A view that is absent or of the wrong class makes Utils throw IllegalStateException,
   * and the lookups after it never run.
   */
  @UiThread
  public NewOilSignFragment_ViewBinding(NewOilSignFragment target, View source) {
    // Kept so unbind can reach the same fragment. The binding does not keep source itself, so the
    // views are reachable only through the fragment's fields.
    this.target = target;

    // Each call searches source for the id and casts the found view to the class argument. The
    // quoted string names the field being filled, so a failure message points at the fragment
    // field rather than only at the numeric id.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Worked case: if the view with id tv_title were an ImageView, this call would throw naming
    // field 'tvTitle'. ivBack and rlBack would already be set, while tvRight and every later field
    // would stay unassigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlCreateGroup = Utils.findRequiredViewAsType(source, R.id.rl_create_group, "field 'rlCreateGroup'", RelativeLayout.class);
    // From here most rows come in pairs: a label cast to AlignTextView and a value cast to
    // TextView, such as tvOilName with tvOilNameShow. The layout must declare each label with that
    // class or a subclass, or the cast fails.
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
    // Containers and divider rows such as llOilExist and tvLineOilExist are bound as their own
    // fields, separate from the texts inside them.
    target.llOilExist = Utils.findRequiredViewAsType(source, R.id.ll_oil_exist, "field 'llOilExist'", LinearLayout.class);
    target.tvLineOilExist = Utils.findRequiredViewAsType(source, R.id.tv_line_oil_exist, "field 'tvLineOilExist'", TextView.class);
    target.tvOilSupplier = Utils.findRequiredViewAsType(source, R.id.tv_oil_supplier, "field 'tvOilSupplier'", AlignTextView.class);
    target.tvOilSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_supplier_show, "field 'tvOilSupplierShow'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.tvDayNight = Utils.findRequiredViewAsType(source, R.id.tv_day_night, "field 'tvDayNight'", AlignTextView.class);
    // The two radio buttons and their group are bound as three separate fields. Code can read the
    // group's checked id or a single button's checked state, and all three ids must exist in the
    // layout.
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbNight = Utils.findRequiredViewAsType(source, R.id.rb_night, "field 'rbNight'", RadioButton.class);
    target.rgDay = Utils.findRequiredViewAsType(source, R.id.rg_day, "field 'rgDay'", RadioGroup.class);
    target.rlNightDay = Utils.findRequiredViewAsType(source, R.id.rl_night_day, "field 'rlNightDay'", RelativeLayout.class);
    target.tvMaterialType = Utils.findRequiredViewAsType(source, R.id.tv_material_type, "field 'tvMaterialType'", TextView.class);
    target.tvMaterialTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_material_type_content, "field 'tvMaterialTypeContent'", TextView.class);
    target.tvOilSignAddress = Utils.findRequiredViewAsType(source, R.id.tv_oil_sign_address, "field 'tvOilSignAddress'", AlignTextView.class);
    target.tvOilSignAddressShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_sign_address_show, "field 'tvOilSignAddressShow'", TextView.class);
    // Image views such as ivLocation and ivSelectCollectionType are bound as plain ImageView. Any
    // click handling for them has to be set up on these fields elsewhere, because this constructor
    // attaches no listeners.
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tvSignType'", AlignTextView.class);
    target.tvSignTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_sign_type_show, "field 'tvSignTypeShow'", TextView.class);
    target.ivSelectCollectionType = Utils.findRequiredViewAsType(source, R.id.iv_select_collection_type, "field 'ivSelectCollectionType'", ImageView.class);
    target.tvOilDevice = Utils.findRequiredViewAsType(source, R.id.tv_oil_device, "field 'tvOilDevice'", AlignTextView.class);
    target.tvOilDeviceShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_device_show, "field 'tvOilDeviceShow'", TextView.class);
    target.ivDeviceOil = Utils.findRequiredViewAsType(source, R.id.iv_device_oil, "field 'ivDeviceOil'", ImageView.class);
    target.rlOilDevice = Utils.findRequiredViewAsType(source, R.id.rl_oil_device, "field 'rlOilDevice'", RelativeLayout.class);
    target.tvLineOilDevice = Utils.findRequiredViewAsType(source, R.id.tv_line_oil_device, "field 'tvLineOilDevice'", TextView.class);
    target.tvOilProjectName = Utils.findRequiredViewAsType(source, R.id.tv_oil_project_name, "field 'tvOilProjectName'", AlignTextView.class);
    target.tvOilProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_project_name_show, "field 'tvOilProjectNameShow'", TextView.class);
    target.ivOilProjectName = Utils.findRequiredViewAsType(source, R.id.iv_oil_project_name, "field 'ivOilProjectName'", ImageView.class);
    target.rlOilProjectName = Utils.findRequiredViewAsType(source, R.id.rl_oil_project_name, "field 'rlOilProjectName'", RelativeLayout.class);
    target.tvLineOilProjectName = Utils.findRequiredViewAsType(source, R.id.tv_line_oil_project_name, "field 'tvLineOilProjectName'", TextView.class);
    target.tvOilQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_oil_qingdan_name, "field 'tvOilQingdanName'", AlignTextView.class);
    target.tvOilQingdanNameShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_qingdan_name_show, "field 'tvOilQingdanNameShow'", TextView.class);
    target.ivOilQingdanName = Utils.findRequiredViewAsType(source, R.id.iv_oil_qingdan_name, "field 'ivOilQingdanName'", ImageView.class);
    target.rlQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_qingdan_name, "field 'rlQingdanName'", RelativeLayout.class);
    target.tvLineOilQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_line_oil_qingdan_name, "field 'tvLineOilQingdanName'", TextView.class);
    target.tvOilStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_oil_start_zhuanghao, "field 'tvOilStartZhuanghao'", AlignTextView.class);
    target.tvOilStartZhuanghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_start_zhuanghao_show, "field 'tvOilStartZhuanghaoShow'", TextView.class);
    target.ivStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.iv_start_zhuanghao, "field 'ivStartZhuanghao'", ImageView.class);
    target.rlStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_start_zhuanghao, "field 'rlStartZhuanghao'", RelativeLayout.class);
    target.tvLineStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_start_zhuanghao, "field 'tvLineStartZhuanghao'", TextView.class);
    // Unlike the neighbouring rows, the end stake number binds its image before its content text.
    // Lookup order only decides which fields are already set when a later lookup fails.
    target.tvEndStakeNum = Utils.findRequiredViewAsType(source, R.id.tv_end_stake_num, "field 'tvEndStakeNum'", AlignTextView.class);
    target.ivEndStack = Utils.findRequiredViewAsType(source, R.id.iv_end_stack, "field 'ivEndStack'", ImageView.class);
    target.tvEndStakeNumContent = Utils.findRequiredViewAsType(source, R.id.tv_end_stake_num_content, "field 'tvEndStakeNumContent'", TextView.class);
    target.tvSuggestPart = Utils.findRequiredViewAsType(source, R.id.tv_suggest_part, "field 'tvSuggestPart'", TextView.class);
    // etSuggestPart is cast to EditText, so the view with this id must be editable text, not just
    // a TextView.
    target.etSuggestPart = Utils.findRequiredViewAsType(source, R.id.et_suggest_part, "field 'etSuggestPart'", EditText.class);
    target.tvMaterialJustOutRealPart = Utils.findRequiredViewAsType(source, R.id.tv_material_just_out_real_part, "field 'tvMaterialJustOutRealPart'", TextView.class);
    // Despite its tv prefix, this field is cast to EditText. The cast class, not the prefix,
    // decides what the view under this id must be and what type the fragment field must accept.
    target.tvMaterialExitRealPartShow = Utils.findRequiredViewAsType(source, R.id.tv_material_exit_real_part_show, "field 'tvMaterialExitRealPartShow'", EditText.class);
    target.tvOilDbProjectName = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_project_name, "field 'tvOilDbProjectName'", AlignTextView.class);
    target.tvOilDbProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_project_name_show, "field 'tvOilDbProjectNameShow'", TextView.class);
    target.ivOilDbProjectName = Utils.findRequiredViewAsType(source, R.id.iv_oil_db_project_name, "field 'ivOilDbProjectName'", ImageView.class);
    target.rlDbProjectName = Utils.findRequiredViewAsType(source, R.id.rl_db_project_name, "field 'rlDbProjectName'", RelativeLayout.class);
    target.tvLineDbProjectName = Utils.findRequiredViewAsType(source, R.id.tv_line_db_project_name, "field 'tvLineDbProjectName'", TextView.class);
    target.tvOilDbQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_qingdan_name, "field 'tvOilDbQingdanName'", AlignTextView.class);
    target.tvOilDbQingdanNameShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_qingdan_name_show, "field 'tvOilDbQingdanNameShow'", TextView.class);
    target.ivOilDbQingdanName = Utils.findRequiredViewAsType(source, R.id.iv_oil_db_qingdan_name, "field 'ivOilDbQingdanName'", ImageView.class);
    target.rlDbQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_db_qingdan_name, "field 'rlDbQingdanName'", RelativeLayout.class);
    target.tvLineDbQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_line_db_qingdan_name, "field 'tvLineDbQingdanName'", TextView.class);
    target.tvOilDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_start_zhuanghao, "field 'tvOilDbStartZhuanghao'", AlignTextView.class);
    target.tvOilDbStartZhuanghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_db_start_zhuanghao_show, "field 'tvOilDbStartZhuanghaoShow'", TextView.class);
    target.ivOilDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.iv_oil_db_start_zhuanghao, "field 'ivOilDbStartZhuanghao'", ImageView.class);
    target.rlDbStartZhanghao = Utils.findRequiredViewAsType(source, R.id.rl_db_start_zhanghao, "field 'rlDbStartZhanghao'", RelativeLayout.class);
    target.tvLineDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_db_start_zhuanghao, "field 'tvLineDbStartZhuanghao'", TextView.class);
    // llDbAll is a LinearLayout bound alongside the rows it encloses. Each row keeps its own
    // field, so code can address the whole block or any row inside it.
    target.llDbAll = Utils.findRequiredViewAsType(source, R.id.ll_db_all, "field 'llDbAll'", LinearLayout.class);
    target.tvOilNum = Utils.findRequiredViewAsType(source, R.id.tv_oil_num, "field 'tvOilNum'", AlignTextView.class);
    // Cast to SecondEditText, a widget class of this project. The view under tv_oil_num_show must
    // be that class or a subclass, or binding fails here.
    target.tvOilNumShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_num_show, "field 'tvOilNumShow'", SecondEditText.class);
    target.rlOilNum = Utils.findRequiredViewAsType(source, R.id.rl_oil_num, "field 'rlOilNum'", RelativeLayout.class);
    target.tvLineNum = Utils.findRequiredViewAsType(source, R.id.tv_line_num, "field 'tvLineNum'", TextView.class);
    // The create-date and create-man rows follow the label/value pattern: labels are cast to
    // AlignTextView and the values to TextView.
    target.tvMaterialToDbCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_create_date, "field 'tvMaterialToDbCreateDate'", AlignTextView.class);
    target.tvMaterialToDbSignCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_sign_create_date, "field 'tvMaterialToDbSignCreateDate'", TextView.class);
    target.tvMaterialToDbCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_create_man, "field 'tvMaterialToDbCreateMan'", AlignTextView.class);
    target.tvMaterialToDbSignCreateManContent = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_sign_create_man_content, "field 'tvMaterialToDbSignCreateManContent'", TextView.class);
    // The explanation row pairs an AlignTextView label with an EditText input, so its text comes
    // from the user instead of being only displayed.
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AlignTextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    // The button is bound only as a field. No click listener is set here, so its action must be
    // attached elsewhere after binding.
    target.btMaterialOutDb = Utils.findRequiredViewAsType(source, R.id.bt_material_out_db, "field 'btMaterialOutDb'", Button.class);
    // The last six fields use snake_case names that match their ids. They are still bound with the
    // same required-view rule, so each of these ids must exist too.
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    // Cast to the RecyclerView of the android.support.v7 library. The layout must declare that
    // exact class or a subclass for the cast to succeed.
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared just below, while the fragment is still
    // needed to null its fields.
    NewOilSignFragment target = this.target;
    // A second call finds null here and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order. The views themselves
    // are not changed, only the fragment's references to them, so code that reads one of these
    // fields after unbind gets null.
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
    target.rlDetail = null;
    target.tvDayNight = null;
    target.rbDay = null;
    target.rbNight = null;
    target.rgDay = null;
    target.rlNightDay = null;
    target.tvMaterialType = null;
    target.tvMaterialTypeContent = null;
    target.tvOilSignAddress = null;
    target.tvOilSignAddressShow = null;
    target.ivLocation = null;
    target.tvSignType = null;
    target.tvSignTypeShow = null;
    target.ivSelectCollectionType = null;
    target.tvOilDevice = null;
    target.tvOilDeviceShow = null;
    target.ivDeviceOil = null;
    target.rlOilDevice = null;
    target.tvLineOilDevice = null;
    target.tvOilProjectName = null;
    target.tvOilProjectNameShow = null;
    target.ivOilProjectName = null;
    target.rlOilProjectName = null;
    target.tvLineOilProjectName = null;
    target.tvOilQingdanName = null;
    target.tvOilQingdanNameShow = null;
    target.ivOilQingdanName = null;
    target.rlQingdanName = null;
    target.tvLineOilQingdanName = null;
    target.tvOilStartZhuanghao = null;
    target.tvOilStartZhuanghaoShow = null;
    target.ivStartZhuanghao = null;
    target.rlStartZhuanghao = null;
    target.tvLineStartZhuanghao = null;
    target.tvEndStakeNum = null;
    target.ivEndStack = null;
    target.tvEndStakeNumContent = null;
    target.tvSuggestPart = null;
    target.etSuggestPart = null;
    target.tvMaterialJustOutRealPart = null;
    target.tvMaterialExitRealPartShow = null;
    target.tvOilDbProjectName = null;
    target.tvOilDbProjectNameShow = null;
    target.ivOilDbProjectName = null;
    target.rlDbProjectName = null;
    target.tvLineDbProjectName = null;
    target.tvOilDbQingdanName = null;
    target.tvOilDbQingdanNameShow = null;
    target.ivOilDbQingdanName = null;
    target.rlDbQingdanName = null;
    target.tvLineDbQingdanName = null;
    target.tvOilDbStartZhuanghao = null;
    target.tvOilDbStartZhuanghaoShow = null;
    target.ivOilDbStartZhuanghao = null;
    target.rlDbStartZhanghao = null;
    target.tvLineDbStartZhuanghao = null;
    target.llDbAll = null;
    target.tvOilNum = null;
    target.tvOilNumShow = null;
    target.rlOilNum = null;
    target.tvLineNum = null;
    target.tvMaterialToDbCreateDate = null;
    target.tvMaterialToDbSignCreateDate = null;
    target.tvMaterialToDbCreateMan = null;
    target.tvMaterialToDbSignCreateManContent = null;
    target.tvExplain = null;
    target.etExplain = null;
    target.btMaterialOutDb = null;
    // The snake_case fields are cleared like the rest. Forgetting one here would keep that view,
    // and through it the old layout, reachable from the fragment.
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    // After this point the fragment must not use any bound view until a new binding is built on a
    // fresh root view.
    target.ll_approve_parent = null;
  }
}
