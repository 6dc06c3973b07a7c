/*
 * Binds the twelve widgets of the member-edit form into a ProjectMemberUpdateFragment and releases
 * them again. The constructor finds each view by id under the root and casts it to the declared
 * type. unbind then nulls the same fields and may run only once per binding.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class ProjectMemberUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; null afterwards.
   */
  private ProjectMemberUpdateFragment target;

  /**
   * Runs on the UI thread; source is the root view returned by the fragment's onCreateView.
   */
  @UiThread
  public ProjectMemberUpdateFragment_ViewBinding(ProjectMemberUpdateFragment target, View source) {
    this.target = target;

    // Throws if tv_cancle is missing or is not a TextView; the quoted field name appears in that
    // error.
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etGongrenName = Utils.findRequiredViewAsType(source, R.id.et_gongren_name, "field 'etGongrenName'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.etGongrenIdcard = Utils.findRequiredViewAsType(source, R.id.et_gongren_idcard, "field 'etGongrenIdcard'", EditText.class);
    // tv_gongzhong must be the custom AlignTextView, not a plain TextView, or the checked cast
    // fails.
    target.tvGongzhong = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong, "field 'tvGongzhong'", AlignTextView.class);
    target.tvMust = Utils.findRequiredViewAsType(source, R.id.tv_must, "field 'tvMust'", TextView.class);
    target.etGongzhong = Utils.findRequiredViewAsType(source, R.id.et_gongzhong, "field 'etGongzhong'", EditText.class);
    target.llSelectPos = Utils.findRequiredViewAsType(source, R.id.ll_select_pos, "field 'llSelectPos'", LinearLayout.class);
  }

  /**
   * Overrides must call super so these references are dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectMemberUpdateFragment target = this.target;
    // A repeat call throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that touches them must run while the
    // binding is live.
    target.tvCancle = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etGongrenName = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.rg = null;
    target.etGongrenIdcard = null;
    target.tvGongzhong = null;
    target.tvMust = null;
    target.etGongzhong = null;
    target.llSelectPos = null;
  }
}
