/*
 * Attaches the widgets of the editing layout to EditCertificateApproveFragment's fields and
 * detaches them on unbind. The constructor finds each id under the supplied root view, checks its
 * class and writes it into the fragment. The bound set matches the add form's views, with rv_form
 * and its ll_form container added on top. unbind clears exactly those fields and works once per
 * binding instance.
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

public class EditCertificateApproveFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null means the views were already
   * released.
   */
  private EditCertificateApproveFragment target;

  /**
   * Needs the UI thread and the fragment's inflated root. findRequiredViewAsType throws
   * IllegalStateException, quoting the field description, when an id cannot be found under source
   * or resolves to a view of another class. Every view is therefore guaranteed non-null and
   * correctly typed once the constructor returns.
   */
  @UiThread
  public EditCertificateApproveFragment_ViewBinding(EditCertificateApproveFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This is the single id read from the imported io.rong.imkit R class; the other ids all come
    // from the app's fully qualified R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.llSelectStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
    // problem is bound as an EditText, so on this screen the text stays editable.
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", EditText.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
    // The name and copy count are both bound as EditText, so the fragment receives the copy count
    // as text rather than as a number.
    target.et_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_name, "field 'et_name'", EditText.class);
    target.et_numberOfCopies = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_numberOfCopies, "field 'et_numberOfCopies'", EditText.class);
    // rv_form and ll_form are required like every other view, so the editing layout must contain
    // both ids.
    target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
  }

  /**
   * Marked CallSuper, so an overriding subclass must still call this. Calling it a second time
   * throws, because the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditCertificateApproveFragment target = this.target;
    // Reached on a repeat unbind, after the earlier call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference first is what turns every later call into an
    // IllegalStateException.
    this.target = null;

    // Resets each field the constructor assigned, rv_form and ll_form included, so the fragment no
    // longer holds views from the discarded hierarchy. Adding a binding without a reset here
    // leaves that view referenced after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvSave = null;
    target.tvProposer = null;
    target.tvDepartment = null;
    target.tvStartTime = null;
    target.llSelectStartTime = null;
    target.problem = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.llAccessory = null;
    target.btnSubmit = null;
    target.ll_approve_parent = null;
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.mLlDeputyTitle = null;
    target.mTvDeputyTitle = null;
    target.mTvPositiveTitle = null;
    target.et_name = null;
    target.et_numberOfCopies = null;
    target.rv_form = null;
    target.ll_form = null;
  }
}
