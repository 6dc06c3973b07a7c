/*
 * Attaches the views of the approval screen's layout to CertificateAgreeOrDisAgreeFragment's
 * fields and releases them again on unbind. The constructor resolves each id under the root view
 * passed in, verifies the widget class and writes the view into the fragment. Here the request
 * details are plain TextViews for display. The only input fields are the two remark EditTexts, and
 * the agree and disagree buttons act on the request. unbind nulls the same set of fields and can
 * succeed only once per binding.
 */
package com.fenvalix.projectmanager.newoa.certificate;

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

public class CertificateAgreeOrDisAgreeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the views are bound; unbind uses a null value to detect that it already
   * ran.
   */
  private CertificateAgreeOrDisAgreeFragment target;

  /**
   * Has to be called on the UI thread with the fragment's inflated root view. Each
   * findRequiredViewAsType call throws IllegalStateException if the id is missing under source or
   * the view has a different class, and the quoted field name appears in that message. As a
   * result, a partial layout stops the binding at the first missing view.
   */
  @UiThread
  public CertificateAgreeOrDisAgreeFragment_ViewBinding(
      CertificateAgreeOrDisAgreeFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id is resolved through the imported io.rong.imkit R class, while all the other ids use
    // the app's fully qualified R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    // Here problem is a TextView, which makes it read-only on this screen; a layout that places an
    // EditText under this id still passes the class check, because EditText extends TextView.
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.upper, "field 'upper'", TextView.class);
    // The previous approver's remark and the current approver's remark are separate EditTexts,
    // each with its own LinearLayout container bound next to it, so the fragment can show or hide
    // each remark row independently.
    target.etLastApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_last_approve_remark, "field 'etLastApproveRemark'", EditText.class);
    target.llLastRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_last_remark, "field 'llLastRemark'", LinearLayout.class);
    target.etApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_remark, "field 'etApproveRemark'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    // The agree and disagree buttons share the llBtn container bound below, which lets the
    // fragment show or hide both at once.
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
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_numberOfCopies = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_numberOfCopies, "field 'tv_numberOfCopies'", TextView.class);
    // rv_form lists form entries inside the ll_form container, and both ids must be present in the
    // layout.
    target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
  }

  /**
   * Overrides must call this, as CallSuper requires. It throws IllegalStateException on a second
   * call because the first call clears target.
   */
  @Override
  @CallSuper
  public void unbind() {
    CertificateAgreeOrDisAgreeFragment target = this.target;
    // A repeat call is caught here, since target was set to null by the earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the binding no longer reaches the fragment, and so
    // any further unbind fails at the check above.
    this.target = null;

    // Nulls each field assigned in the constructor, in the same order, so the fragment drops its
    // references to views that are being destroyed. Every new binding line needs a matching reset
    // here.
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
    target.tv_name = null;
    target.tv_time = null;
    target.tv_numberOfCopies = null;
    target.rv_form = null;
    target.ll_form = null;
  }
}
