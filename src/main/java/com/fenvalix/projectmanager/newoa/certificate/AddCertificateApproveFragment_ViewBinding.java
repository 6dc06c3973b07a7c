/*
 * Attaches the views of an inflated layout to AddCertificateApproveFragment's widget fields and
 * later detaches them. The constructor looks up each id under the given root view, checks it
 * against the field's widget class and assigns it straight into the fragment. unbind reverses this
 * by nulling the same fields. The fragment must be bound to a hierarchy that holds every id listed
 * here, and each binding instance can be unbound once.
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

public class AddCertificateApproveFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null value marks the binding
   * as already released.
   */
  private AddCertificateApproveFragment target;

  /**
   * Must run on the UI thread because it reads the view tree. Every lookup is required:
   * findRequiredViewAsType throws IllegalStateException when an id is absent under source or the
   * view is not of the requested class, and it uses the quoted description to name the field. A
   * layout lacking any of these ids therefore fails during binding rather than later with a
   * NullPointerException in the fragment.
   */
  @UiThread
  public AddCertificateApproveFragment_ViewBinding(AddCertificateApproveFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Unlike the other lookups, this id is taken from the imported io.rong.imkit R class instead
    // of the app's own R, so the view found is whichever one carries that id value in the inflated
    // layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.llSelectStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
    // Bound as an EditText, so the fragment can read and edit this text; the lookup throws if the
    // layout declares a different widget class under this id.
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", EditText.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The approver-selection views below use underscore field names, and the description strings
    // repeat them exactly so that any error message names the real field.
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_name, "field 'et_name'", EditText.class);
    target.et_numberOfCopies = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_numberOfCopies, "field 'et_numberOfCopies'", EditText.class);
  }

  /**
   * Subclasses that override this must call through, as CallSuper requires. A second call throws,
   * because the first call has already cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCertificateApproveFragment target = this.target;
    // This line is reached on a repeat call, after the previous call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binding's own reference before the resets is what makes any later unbind fail
    // fast at the check above.
    this.target = null;

    // Clears every field the constructor set, one for one, so the fragment stops holding views
    // from a hierarchy that is being torn down. A field added to the constructor needs a matching
    // null here, or that view stays referenced after unbind.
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
  }
}
