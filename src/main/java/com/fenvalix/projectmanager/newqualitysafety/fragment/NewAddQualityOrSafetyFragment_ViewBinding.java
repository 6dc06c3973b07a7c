/*
 * Binds the views of the add-quality-or-safety form layout to the fields of a
 * NewAddQualityOrSafetyFragment, and later clears them, through ButterKnife's Unbinder contract.
 * The constructor finds every view by id inside the given root view and assigns it to the matching
 * fragment field. unbind sets all those fields back to null and drops the stored fragment. The
 * constructor must run once the layout exists and before the fragment reads any of these fields;
 * unbind may run only once, and afterwards the fields read null.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * An instance holds one fragment between binding and unbinding, and is single-use because unbind
 * refuses to run twice.
 */
public class NewAddQualityOrSafetyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that the bindings
   * are already gone.
   */
  private NewAddQualityOrSafetyFragment target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which throws IllegalStateException if the id is
   * absent from source or the view is not of the requested class; the quoted field name goes into
   * that message. Every id below must therefore exist in the inflated layout, and one bad id stops
   * the bind part-way: earlier fields stay set and later ones stay unassigned. Must run on the UI
   * thread.
   */
  @UiThread
  public NewAddQualityOrSafetyFragment_ViewBinding(NewAddQualityOrSafetyFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.mTvApplicationName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_application_name, "field 'mTvApplicationName'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mLlSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_project_name, "field 'mLlSelectProjectName'", RelativeLayout.class);
    target.mTvApplicationTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_application_time, "field 'mTvApplicationTime'", TextView.class);
    target.mLlSelectApplicationTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_application_time, "field 'mLlSelectApplicationTime'", LinearLayout.class);
    // The three tag text views are bound one by one, so the layout must define each of tv_tag1 to
    // tv_tag3 as well as the ll_select_tag_type container.
    target.tv_tag1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    target.tv_tag2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    target.tv_tag3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tag3, "field 'tv_tag3'", TextView.class);
    target.mLlSelectTagType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_tag_type, "field 'mLlSelectTagType'", LinearLayout.class);
    target.mEtDescription = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_description, "field 'mEtDescription'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mTvRectificationlimit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_rectificationlimit, "field 'mTvRectificationlimit'", TextView.class);
    target.mLlSelectRectificationlimit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_rectificationlimit, "field 'mLlSelectRectificationlimit'", LinearLayout.class);
    // This field is looked up as an EditText despite its text-view prefix, so the view with this
    // id must be an EditText or a subclass, or the type check throws.
    target.mTvResponsibleunit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_responsibleunit, "field 'mTvResponsibleunit'", EditText.class);
    target.ll_select_unit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_unit, "field 'll_select_unit'", LinearLayout.class);
    target.mLlSelectResponsibleunit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_responsibleunit, "field 'mLlSelectResponsibleunit'", LinearLayout.class);
    target.mTvRectificationpeople = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_rectificationpeople, "field 'mTvRectificationpeople'", TextView.class);
    target.mLlSelectRectificationpeople = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_rectificationpeople, "field 'mLlSelectRectificationpeople'", LinearLayout.class);
    target.mTvAcceptor = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_acceptor, "field 'mTvAcceptor'", TextView.class);
    target.mLlSelectAcceptor = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_acceptor, "field 'mLlSelectAcceptor'", LinearLayout.class);
    target.mTvParticipants = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_participants, "field 'mTvParticipants'", TextView.class);
    // Participants and attachments are plain RecyclerViews, and any code that gives them adapters
    // or layout managers needs this constructor to have assigned them first.
    target.mRvParticipants = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_participants, "field 'mRvParticipants'", RecyclerView.class);
    target.mLlSelectParticipants = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_participants, "field 'mLlSelectParticipants'", LinearLayout.class);
    target.mRvAttachment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // The three action buttons are checked only as TextView, so any view class extending TextView
    // satisfies the lookup.
    target.mBtnCancel = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    target.mBtnSaveDraft = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_save_draft, "field 'mBtnSaveDraft'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second call throw
    // IllegalStateException instead of clearing again, while the local still lets the fields below
    // be cleared.
    NewAddQualityOrSafetyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment keeps no reference to views of a discarded
    // layout; code that reads these fields after unbind gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.mTvApplicationName = null;
    target.mTvProjectName = null;
    target.mLlSelectProjectName = null;
    target.mTvApplicationTime = null;
    target.mLlSelectApplicationTime = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.tv_tag3 = null;
    target.mLlSelectTagType = null;
    target.mEtDescription = null;
    target.mEtAddress = null;
    target.mTvRectificationlimit = null;
    target.mLlSelectRectificationlimit = null;
    target.mTvResponsibleunit = null;
    target.ll_select_unit = null;
    target.mLlSelectResponsibleunit = null;
    target.mTvRectificationpeople = null;
    target.mLlSelectRectificationpeople = null;
    target.mTvAcceptor = null;
    target.mLlSelectAcceptor = null;
    target.mTvParticipants = null;
    target.mRvParticipants = null;
    target.mLlSelectParticipants = null;
    target.mRvAttachment = null;
    target.mEtRemark = null;
    target.mBtnCancel = null;
    target.mBtnSaveDraft = null;
    target.mBtnSubmit = null;
  }
}
