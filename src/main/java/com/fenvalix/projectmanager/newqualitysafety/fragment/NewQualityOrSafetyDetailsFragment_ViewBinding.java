/*
 * Binds the views of the quality-or-safety details layout to a NewQualityOrSafetyDetailsFragment
 * and clears them again. The constructor assigns each fragment field from a required, type-checked
 * lookup inside source; unbind forgets the fragment and nulls every one of those fields. The
 * constructor must run after the layout exists and before the fragment reads these fields, and
 * unbind works only once.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

/**
 * Single-use: after unbind the instance holds no fragment and refuses a second unbind.
 */
public class NewQualityOrSafetyDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private NewQualityOrSafetyDetailsFragment target;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is missing from source or
   * its view has the wrong class, naming the field from the quoted string. One bad id therefore
   * stops the bind part-way, leaving earlier fields set and later ones unassigned. Runs on the UI
   * thread.
   */
  @UiThread
  public NewQualityOrSafetyDetailsFragment_ViewBinding(NewQualityOrSafetyDetailsFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // Summary text views for project name, pass state, check type, date, content, result and
    // picture label, each checked as a TextView.
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.tvCheckType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_type, "field 'tvCheckType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCheckContent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_content, "field 'tvCheckContent'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_result, "field 'tvCheckResult'", TextView.class);
    target.tvPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_picture, "field 'tvPicture'", TextView.class);
    // rv must be a MyRecyclerView in the layout, while the participants and questions lists
    // further down need only be RecyclerViews.
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", MyRecyclerView.class);
    // The delete, edit and plan rows and ll_parent are checked only as LinearLayout.
    target.llDelete = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    // Tag and status text views; the tag ids match those in the add-form binding, so each layout
    // must define its own tv_tag1 to tv_tag3.
    target.mTvTag1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tag1, "field 'mTvTag1'", TextView.class);
    target.mTvTag2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tag2, "field 'mTvTag2'", TextView.class);
    target.mTvTag3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tag3, "field 'mTvTag3'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // These ids are camel-cased (tv_rectificationLimit, tv_responsibleUnit), so they are distinct
    // resource names from the lower-case ids in the add-form binding.
    target.mTvRectificationLimit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_rectificationLimit, "field 'mTvRectificationLimit'", TextView.class);
    target.mTvResponsibleUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_responsibleUnit, "field 'mTvResponsibleUnit'", TextView.class);
    // Three icon-and-label pairs bound with matching fqr, zgr and ysr ids; each icon is an
    // ImageView and each label a TextView.
    target.mIvFqr = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_fqr, "field 'mIvFqr'", ImageView.class);
    target.mTvFqr = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_fqr, "field 'mTvFqr'", TextView.class);
    target.mIvZgr = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_zgr, "field 'mIvZgr'", ImageView.class);
    target.mTvZgr = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_zgr, "field 'mTvZgr'", TextView.class);
    target.mIvYsr = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_ysr, "field 'mIvYsr'", ImageView.class);
    target.mTvYsr = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_ysr, "field 'mTvYsr'", TextView.class);
    target.mRvParticipants = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_participants, "field 'mRvParticipants'", RecyclerView.class);
    target.mRvQuestions = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_questions, "field 'mRvQuestions'", RecyclerView.class);
    // The four action buttons are checked as TextView, so the layout may use any TextView subclass
    // for them.
    target.mBtnDiscuss = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_discuss, "field 'mBtnDiscuss'", TextView.class);
    target.mBtnUnpass = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_unpass, "field 'mBtnUnpass'", TextView.class);
    target.mBtnPass = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_pass, "field 'mBtnPass'", TextView.class);
    target.mBtnComplete = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_complete, "field 'mBtnComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling the field lets the copy be used for clearing while the
    // nulled field makes any later unbind throw.
    NewQualityOrSafetyDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 36 bound fields are nulled, so the fragment keeps no view from a layout that is being
    // torn down.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProjectName = null;
    target.tvPass = null;
    target.tvCheckType = null;
    target.tvDate = null;
    target.tvCheckContent = null;
    target.tvCheckResult = null;
    target.tvPicture = null;
    target.rv = null;
    target.llDelete = null;
    target.llEdit = null;
    target.llPlan = null;
    target.ll_parent = null;
    target.mTvTag1 = null;
    target.mTvTag2 = null;
    target.mTvTag3 = null;
    target.mTvStatus = null;
    target.mTvDescription = null;
    target.mTvRemark = null;
    target.mTvRectificationLimit = null;
    target.mTvResponsibleUnit = null;
    target.mIvFqr = null;
    target.mTvFqr = null;
    target.mIvZgr = null;
    target.mTvZgr = null;
    target.mIvYsr = null;
    target.mTvYsr = null;
    target.mRvParticipants = null;
    target.mRvQuestions = null;
    target.mBtnDiscuss = null;
    target.mBtnUnpass = null;
    target.mBtnPass = null;
    target.mBtnComplete = null;
  }
}
