/*
 * Copies views from an inflated layout into the view fields of a NewMaterialSignFragment, then
 * clears those fields again on demand. The constructor does every lookup once: for each layout id
 * it asks ButterKnife's Utils for the view under the source root, checks its type, and writes it
 * into the fragment's field of the same name. The binding keeps a reference to the fragment until
 * unbind() runs. unbind() drops that reference and sets every bound field back to null. The two
 * methods must be called in that order, and unbind() only once per binding instance.
 */
package com.fenvalix.projectmanager.materialsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

/**
 * Pairs one fragment with one inflated view tree, and acts as the Unbinder the fragment keeps for
 * that pairing.
 */
public class NewMaterialSignFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null value is what marks the binding as already
   * released.
   */
  private NewMaterialSignFragment target;

  /**
   * Runs on the UI thread because it reads the view hierarchy. Any id missing from the source
   * layout makes ButterKnife throw, so the layout and this list of ids must stay in step. A
   * failure partway leaves the earlier fields assigned and the later ones untouched.
   */
  @UiThread
  public NewMaterialSignFragment_ViewBinding(NewMaterialSignFragment target, View source) {
    this.target = target;

    // The quoted text (for example "field 'ivBack'") only names the field in the error ButterKnife
    // raises when the id is missing or the view has a different class. It should match the real
    // field name so the message points at the right member.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlCreateGroup = Utils.findRequiredViewAsType(source, R.id.rl_create_group, "field 'rlCreateGroup'", RelativeLayout.class);
    target.tvMaterialEncodingShow = Utils.findRequiredViewAsType(source, R.id.tv_material_encoding_show, "field 'tvMaterialEncodingShow'", TextView.class);
    target.tvContractCodeShow = Utils.findRequiredViewAsType(source, R.id.tv_contract_code_show, "field 'tvContractCodeShow'", TextView.class);
    target.tvMaterialNameShow = Utils.findRequiredViewAsType(source, R.id.tv_material_name_show, "field 'tvMaterialNameShow'", TextView.class);
    target.tvMaterialUnitShow = Utils.findRequiredViewAsType(source, R.id.tv_material_unit_show, "field 'tvMaterialUnitShow'", TextView.class);
    target.tvMaterialModelShow = Utils.findRequiredViewAsType(source, R.id.tv_material_model_show, "field 'tvMaterialModelShow'", TextView.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    // AlignTextView is this app's own widget class. The view under R.id.tv_day_night must be that
    // class or a subclass, or the type check throws.
    target.tvDayNight = Utils.findRequiredViewAsType(source, R.id.tv_day_night, "field 'tvDayNight'", AlignTextView.class);
    // Both radio buttons are fetched separately. Nothing here groups them, so how they interact is
    // set by the layout or by the fragment.
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbNight = Utils.findRequiredViewAsType(source, R.id.rb_night, "field 'rbNight'", RadioButton.class);
    target.rlNightDay = Utils.findRequiredViewAsType(source, R.id.rl_night_day, "field 'rlNightDay'", RelativeLayout.class);
    target.tvMaterialSignAddress = Utils.findRequiredViewAsType(source, R.id.tv_material_sign_address, "field 'tvMaterialSignAddress'", AlignTextView.class);
    target.tvMaterialSignAddressShow = Utils.findRequiredViewAsType(source, R.id.tv_material_sign_address_show, "field 'tvMaterialSignAddressShow'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvMaterialSignType = Utils.findRequiredViewAsType(source, R.id.tv_material_sign_type, "field 'tvMaterialSignType'", AlignTextView.class);
    target.tvMaterialSignTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_material_sign_type_show, "field 'tvMaterialSignTypeShow'", TextView.class);
    target.ivMaterialSignType = Utils.findRequiredViewAsType(source, R.id.iv_material_sign_type, "field 'ivMaterialSignType'", ImageView.class);
    target.tvMaterialProjectName = Utils.findRequiredViewAsType(source, R.id.tv_material_project_name, "field 'tvMaterialProjectName'", AlignTextView.class);
    target.tvMaterialProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_material_project_name_show, "field 'tvMaterialProjectNameShow'", TextView.class);
    target.ivMaterialProjectName = Utils.findRequiredViewAsType(source, R.id.iv_material_project_name, "field 'ivMaterialProjectName'", ImageView.class);
    target.tvMaterialQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_material_qingdan_name, "field 'tvMaterialQingdanName'", AlignTextView.class);
    target.tvMaterialQingdanNameShow = Utils.findRequiredViewAsType(source, R.id.tv_material_qingdan_name_show, "field 'tvMaterialQingdanNameShow'", TextView.class);
    target.ivMaterialQingdanName = Utils.findRequiredViewAsType(source, R.id.iv_material_qingdan_name, "field 'ivMaterialQingdanName'", ImageView.class);
    target.rlMaterialQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_material_qingdan_name, "field 'rlMaterialQingdanName'", RelativeLayout.class);
    target.tvLineQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_line_qingdan_name, "field 'tvLineQingdanName'", TextView.class);
    target.tvMaterialStartZhaunghao = Utils.findRequiredViewAsType(source, R.id.tv_material_start_zhaunghao, "field 'tvMaterialStartZhaunghao'", AlignTextView.class);
    target.tvMaterialStartZhaunghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_material_start_zhaunghao_show, "field 'tvMaterialStartZhaunghaoShow'", TextView.class);
    target.ivMaterialStartZhaunghao = Utils.findRequiredViewAsType(source, R.id.iv_material_start_zhaunghao, "field 'ivMaterialStartZhaunghao'", ImageView.class);
    target.rlStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_start_zhuanghao, "field 'rlStartZhuanghao'", RelativeLayout.class);
    target.tvLineStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_start_zhuanghao, "field 'tvLineStartZhuanghao'", TextView.class);
    target.tvMaterialEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_material_end_zhuanghao, "field 'tvMaterialEndZhuanghao'", AlignTextView.class);
    target.tvMaterialEndZhuanghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_material_end_zhuanghao_show, "field 'tvMaterialEndZhuanghaoShow'", TextView.class);
    target.ivMaterialEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.iv_material_end_zhuanghao, "field 'ivMaterialEndZhuanghao'", ImageView.class);
    target.rlEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_end_zhuanghao, "field 'rlEndZhuanghao'", RelativeLayout.class);
    target.tvLineEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_end_zhuanghao, "field 'tvLineEndZhuanghao'", TextView.class);
    // viewBg is fetched without a type check, so any View under R.id.view_bg is accepted and the
    // field only needs to be typed as View.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.tvMaterialDbProjectName = Utils.findRequiredViewAsType(source, R.id.tv_material_db_project_name, "field 'tvMaterialDbProjectName'", AlignTextView.class);
    target.tvMaterialDbProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_material_db_project_name_show, "field 'tvMaterialDbProjectNameShow'", TextView.class);
    target.ivMaterialDbProjectName = Utils.findRequiredViewAsType(source, R.id.iv_material_db_project_name, "field 'ivMaterialDbProjectName'", ImageView.class);
    target.tvMaterialDbQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_material_db_qingdan_name, "field 'tvMaterialDbQingdanName'", AlignTextView.class);
    target.tvMaterialDbQingdanNameShow = Utils.findRequiredViewAsType(source, R.id.tv_material_db_qingdan_name_show, "field 'tvMaterialDbQingdanNameShow'", TextView.class);
    target.ivMaterialDbQingdanName = Utils.findRequiredViewAsType(source, R.id.iv_material_db_qingdan_name, "field 'ivMaterialDbQingdanName'", ImageView.class);
    target.tvMaterialDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_material_db_start_zhuanghao, "field 'tvMaterialDbStartZhuanghao'", AlignTextView.class);
    target.tvMaterialDbStartZhuanghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_material_db_start_zhuanghao_show, "field 'tvMaterialDbStartZhuanghaoShow'", TextView.class);
    target.ivMaterialDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.iv_material_db_start_zhuanghao, "field 'ivMaterialDbStartZhuanghao'", ImageView.class);
    target.tvMaterialDbEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_material_db_end_zhuanghao, "field 'tvMaterialDbEndZhuanghao'", AlignTextView.class);
    target.tvMaterialDbEndZhuanghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_material_db_end_zhuanghao_show, "field 'tvMaterialDbEndZhuanghaoShow'", TextView.class);
    target.ivMaterialDbEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.iv_material_db_end_zhuanghao, "field 'ivMaterialDbEndZhuanghao'", ImageView.class);
    target.rlMaterialDbEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_material_db_end_zhuanghao, "field 'rlMaterialDbEndZhuanghao'", RelativeLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", AlignTextView.class);
    // Despite its tv prefix, this field is bound as an EditText. Any code that reads it as plain
    // display text still gets an editable widget.
    target.tvCarNumberShow = Utils.findRequiredViewAsType(source, R.id.tv_car_number_show, "field 'tvCarNumberShow'", EditText.class);
    target.tvMaterialDbNum = Utils.findRequiredViewAsType(source, R.id.tv_material_db_num, "field 'tvMaterialDbNum'", AlignTextView.class);
    // SecondEditText is another of the app's own widgets. Swapping the view in the layout for a
    // stock EditText would make this cast fail at bind time.
    target.tvMaterialDbNumShow = Utils.findRequiredViewAsType(source, R.id.tv_material_db_num_show, "field 'tvMaterialDbNumShow'", SecondEditText.class);
    target.tvMaterialCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_material_create_man, "field 'tvMaterialCreateMan'", AlignTextView.class);
    target.tvMaterialCreateManShow = Utils.findRequiredViewAsType(source, R.id.tv_material_create_man_show, "field 'tvMaterialCreateManShow'", TextView.class);
    // btMaterialOutDb is fetched here, but no click listener is attached in this class. Any
    // handling of its clicks has to be set up by the fragment itself.
    target.btMaterialOutDb = Utils.findRequiredViewAsType(source, R.id.bt_material_out_db, "field 'btMaterialOutDb'", Button.class);
    target.tvMaterialKucunShow = Utils.findRequiredViewAsType(source, R.id.tv_material_kucun_show, "field 'tvMaterialKucunShow'", TextView.class);
    target.llMaterialKucun = Utils.findRequiredViewAsType(source, R.id.ll_material_kucun, "field 'llMaterialKucun'", LinearLayout.class);
    target.tvLineMaterialKucun = Utils.findRequiredViewAsType(source, R.id.tv_line_material_kucun, "field 'tvLineMaterialKucun'", TextView.class);
    target.llDbAll = Utils.findRequiredViewAsType(source, R.id.ll_db_all, "field 'llDbAll'", LinearLayout.class);
    target.rlDbQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_db_qingdan_name, "field 'rlDbQingdanName'", RelativeLayout.class);
    target.tvLineDbQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_line_db_qingdan_name, "field 'tvLineDbQingdanName'", TextView.class);
    target.rlDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_db_start_zhuanghao, "field 'rlDbStartZhuanghao'", RelativeLayout.class);
    target.tvLineDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_db_start_zhuanghao, "field 'tvLineDbStartZhuanghao'", TextView.class);
    target.tvLineDbEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_db_end_zhuanghao, "field 'tvLineDbEndZhuanghao'", TextView.class);
    target.rlMaterialProjectName = Utils.findRequiredViewAsType(source, R.id.rl_material_project_name, "field 'rlMaterialProjectName'", RelativeLayout.class);
    target.tvLineMaterialProjectName = Utils.findRequiredViewAsType(source, R.id.tv_line_material_project_name, "field 'tvLineMaterialProjectName'", TextView.class);
    // The snake_case fields from here on are bound the same way. Their names must match the
    // fragment's field names exactly, including the underscores.
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    // This RecyclerView is the support-library class imported above. A layout that used the
    // AndroidX RecyclerView instead would fail the type check.
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works from a local copy so the instance field can be cleared before the fragment's fields
    // are touched.
    NewMaterialSignFragment target = this.target;
    // A second call finds the field already null and throws instead of clearing things twice. For
    // example, calling unbind() twice on the same binding raises IllegalStateException on the
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a failure in the clearing steps below still leaves the
    // binding marked as used.
    this.target = null;

    // Nulling each field releases the fragment's hold on views that may no longer be on screen.
    // After this, any fragment code that touches these fields sees null until a new binding is
    // made.
    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlCreateGroup = null;
    target.tvMaterialEncodingShow = null;
    target.tvContractCodeShow = null;
    target.tvMaterialNameShow = null;
    target.tvMaterialUnitShow = null;
    target.tvMaterialModelShow = null;
    target.tvSupplierShow = null;
    target.rlDetail = null;
    target.tvDayNight = null;
    target.rbDay = null;
    target.rbNight = null;
    target.rlNightDay = null;
    target.tvMaterialSignAddress = null;
    target.tvMaterialSignAddressShow = null;
    target.ivLocation = null;
    target.tvMaterialSignType = null;
    target.tvMaterialSignTypeShow = null;
    target.ivMaterialSignType = null;
    target.tvMaterialProjectName = null;
    target.tvMaterialProjectNameShow = null;
    target.ivMaterialProjectName = null;
    target.tvMaterialQingdanName = null;
    target.tvMaterialQingdanNameShow = null;
    target.ivMaterialQingdanName = null;
    target.rlMaterialQingdanName = null;
    target.tvLineQingdanName = null;
    target.tvMaterialStartZhaunghao = null;
    target.tvMaterialStartZhaunghaoShow = null;
    target.ivMaterialStartZhaunghao = null;
    target.rlStartZhuanghao = null;
    target.tvLineStartZhuanghao = null;
    target.tvMaterialEndZhuanghao = null;
    target.tvMaterialEndZhuanghaoShow = null;
    target.ivMaterialEndZhuanghao = null;
    target.rlEndZhuanghao = null;
    target.tvLineEndZhuanghao = null;
    // viewBg is cleared just like the typed fields, even though it was looked up without a type
    // check.
    target.viewBg = null;
    target.tvMaterialDbProjectName = null;
    target.tvMaterialDbProjectNameShow = null;
    target.ivMaterialDbProjectName = null;
    target.tvMaterialDbQingdanName = null;
    target.tvMaterialDbQingdanNameShow = null;
    target.ivMaterialDbQingdanName = null;
    target.tvMaterialDbStartZhuanghao = null;
    target.tvMaterialDbStartZhuanghaoShow = null;
    target.ivMaterialDbStartZhuanghao = null;
    target.tvMaterialDbEndZhuanghao = null;
    target.tvMaterialDbEndZhuanghaoShow = null;
    target.ivMaterialDbEndZhuanghao = null;
    target.rlMaterialDbEndZhuanghao = null;
    // The container fields (llAll, llDbAll and the others) are cleared along with their children.
    // None of them is kept alive through a parent reference held here.
    target.llAll = null;
    target.tvCarNumber = null;
    target.tvCarNumberShow = null;
    target.tvMaterialDbNum = null;
    target.tvMaterialDbNumShow = null;
    target.tvMaterialCreateMan = null;
    target.tvMaterialCreateManShow = null;
    target.btMaterialOutDb = null;
    target.tvMaterialKucunShow = null;
    target.llMaterialKucun = null;
    target.tvLineMaterialKucun = null;
    target.llDbAll = null;
    target.rlDbQingdanName = null;
    target.tvLineDbQingdanName = null;
    target.rlDbStartZhuanghao = null;
    target.tvLineDbStartZhuanghao = null;
    target.tvLineDbEndZhuanghao = null;
    target.rlMaterialProjectName = null;
    target.tvLineMaterialProjectName = null;
    // The approval-related fields are cleared last because they were bound last. Each field bound
    // in the constructor needs a matching null here, or it would survive unbind.
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    // This is the final field. Any new binding added to the constructor needs a matching line in
    // this list.
    target.ll_approve_parent = null;
  }
}
