/*
 * Connects the view fields of a DeclareAgreeOrDisAgreeFragment to the views in its inflated
 * layout, and releases them again. The constructor resolves each id under the root view passed in
 * and assigns the typed view directly into a fragment field. unbind nulls every one of those
 * fields, and it is guarded so it can run only once. The agree and disagree buttons, the remark
 * inputs and several RecyclerViews are all found here, so the layout must contain every one of
 * these ids.
 */
package com.fenvalix.projectmanager.newoa.declare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class DeclareAgreeOrDisAgreeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and null afterwards,
   * which is how a second unbind is detected.
   */
  private DeclareAgreeOrDisAgreeFragment target;

  /**
   * Runs on the main thread against the fragment's layout root. Each lookup throws
   * IllegalStateException, quoting the field name, if its id is missing or the view has an
   * incompatible type. Lookups run in order, so a failure leaves the later fields unset.
   */
  @UiThread
  public DeclareAgreeOrDisAgreeFragment_ViewBinding(DeclareAgreeOrDisAgreeFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id is resolved through the imported io.rong.imkit R class, while every other id here
    // uses the app's R class by its full name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    // Bound as a TextView, unlike the other two fragments that bind problem as an EditText. Since
    // EditText extends TextView, either view type in the layout passes this cast.
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.upper, "field 'upper'", TextView.class);
    // Both remark fields must be EditText views in the layout, and each sits beside a LinearLayout
    // container that is bound separately.
    target.etLastApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_last_approve_remark, "field 'etLastApproveRemark'", EditText.class);
    target.llLastRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_last_remark, "field 'llLastRemark'", LinearLayout.class);
    target.etApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_remark, "field 'etApproveRemark'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    // The two buttons and their container llBtn are separate lookups, so all three ids must exist
    // even if the fragment only ever toggles the container.
    target.btnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'btnAgree'", Button.class);
    target.btnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'btnDisagree'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.ivHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'ivHaveRead'", ImageView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_positive_title = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'tv_positive_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tv_seals_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_seals_name, "field 'tv_seals_name'", TextView.class);
    target.tv_destination = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_destination, "field 'tv_destination'", TextView.class);
    target.tv_trip_reasons = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_trip_reasons, "field 'tv_trip_reasons'", TextView.class);
    // A second RecyclerView besides rvPhoto and rv_chose_approve; each needs its own id so the
    // lookups do not return the same view.
    target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
  }

  /**
   * Clears the references to the fragment's views. Overriding subclasses must call this because of
   * CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so this.target can be nulled before the fields are cleared.
    DeclareAgreeOrDisAgreeFragment target = this.target;
    // Fails fast on a second unbind, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field. Any binding added above needs a matching null here,
    // or that view outlives the binding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProposer = null;
    target.tvDepartment = null;
    target.problem = null;
    target.rvPhoto = null;
    target.llAccessory = null;
    target.upper = null;
    target.etLastApproveRemark = null;
    target.llLastRemark = null;
    target.etApproveRemark = null;
    target.llRemark = null;
    target.btnAgree = null;
    target.btnDisagree = null;
    target.llBtn = null;
    target.ivHaveRead = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_look_help = null;
    target.tv_code = null;
    target.tv_positive_title = null;
    target.tv_subtitle = null;
    target.tvStartTime = null;
    target.tv_seals_name = null;
    target.tv_destination = null;
    target.tv_trip_reasons = null;
    target.rv_form = null;
    target.ll_form = null;
  }
}
