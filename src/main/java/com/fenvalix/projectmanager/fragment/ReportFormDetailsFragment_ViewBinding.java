/*
 * Connects the widgets of the report-form details layout to a ReportFormDetailsFragment and
 * releases them later. The constructor runs once per inflated root, finding each required view by
 * id and assigning it to the fragment field of the matching name. unbind sets each of those fields
 * back to null and detaches the binder from its target. The two method bodies list the same
 * fields, so a field added to one must be added to the other, or it will either stay unset or keep
 * a stale view after unbind.
 */
package com.fenvalix.projectmanager.fragment;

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

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class ReportFormDetailsFragment_ViewBinding implements Unbinder {
  private ReportFormDetailsFragment target;

  @UiThread
  public ReportFormDetailsFragment_ViewBinding(ReportFormDetailsFragment target, View source) {
    // Stored so unbind can later reach the same fragment; this reference is the only state the
    // binder keeps.
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // tv_title resolves through the imkit R class imported at the top, not the app's R class used
    // for the other ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rv1 is requested as the app's MyRecyclerView, so the view at that id has to be that subclass
    // rather than a plain RecyclerView.
    target.rv1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv1, "field 'rv1'", MyRecyclerView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.suggestionUpper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.suggestion_upper, "field 'suggestionUpper'", TextView.class);
    target.llUpper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_upper, "field 'llUpper'", LinearLayout.class);
    target.suggestionMine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.suggestion_mine, "field 'suggestionMine'", EditText.class);
    target.llMine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnFinished = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_finished, "field 'btnFinished'", Button.class);
    target.btnAbandon = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_abandon, "field 'btnAbandon'", Button.class);
    target.llPassOrNot = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_pass_or_not, "field 'llPassOrNot'", LinearLayout.class);
    target.suggestionRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.suggestion_remark, "field 'suggestionRemark'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    // blank is fetched with findRequiredView and no class, so any View type at that id is
    // accepted.
    target.blank = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.blank, "field 'blank'");
    // The field passedIv is filled from the id iv_have_read; the field name and the id differ, so
    // a search by either name alone misses the link.
    target.passedIv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'passedIv'", ImageView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.tvListNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_list_name_show, "field 'tvListNameShow'", TextView.class);
    target.tv_upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_upper, "field 'tv_upper'", TextView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
    target.ll_ment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_ment, "field 'll_ment'", LinearLayout.class);
    target.tv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_form, "field 'tv_form'", TextView.class);
    target.tv_form_size = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_form_size, "field 'tv_form_size'", TextView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    // rv_chose_approve is requested as the plain support RecyclerView, unlike rv1.
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFormDetailsFragment target = this.target;
    // A null target means unbind already ran; the exception makes double unbinding visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the guard above trips on any later call. The
    // fragment stays reachable through the local variable until its fields are nulled.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rv1 = null;
    target.ll_parent = null;
    target.tvRight = null;
    target.suggestionUpper = null;
    target.llUpper = null;
    target.suggestionMine = null;
    target.llMine = null;
    target.btnSubmit = null;
    target.btnFinished = null;
    target.btnAbandon = null;
    target.llPassOrNot = null;
    target.suggestionRemark = null;
    target.llRemark = null;
    target.blank = null;
    target.passedIv = null;
    target.tvProjectNameShow = null;
    target.tvListNameShow = null;
    target.tv_upper = null;
    target.ll_form = null;
    target.ll_ment = null;
    target.tv_form = null;
    target.tv_form_size = null;
    target.ll_approve_parent = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_look_help = null;
    target.iv_image = null;
    target.ll_chose_approve = null;
    target.tv_chose_approve = null;
  }
}
