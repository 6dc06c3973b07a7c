/*
 * Connects the detail fragment's annotated fields to views in its inflated layout and later clears
 * them. The constructor looks up each id under the given root view, checks the view's type and
 * assigns it to the matching field of the target. unbind drops the target reference and sets every
 * field back to null. Each instance binds one fragment and can be unbound only once.
 */
package com.fenvalix.projectmanager.bargain.profession;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

/**
 * Implements Unbinder so the owner can release the view references through unbind.
 */
public class ProfessionBargainClearDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  private ProfessionBargainClearDetailsFragment target;

  /**
   * Must run on the main thread after the layout is inflated, because every lookup needs the view
   * to exist under source.
   */
  @UiThread
  public ProfessionBargainClearDetailsFragment_ViewBinding(ProfessionBargainClearDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field when the id is missing from the
    // layout or the view has a different class. A layout change that removes a view therefore
    // fails here rather than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // Label views use the custom AlignTextView type, so the layout must declare them with that
    // class.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AlignTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", AlignTextView.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AlignTextView.class);
    target.etDate = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'etDate'", EditText.class);
    target.payer = Utils.findRequiredViewAsType(source, R.id.payer, "field 'payer'", AlignTextView.class);
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", AlignTextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", AlignTextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.llPaper = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'llPaper'", LinearLayout.class);
    target.createMan = Utils.findRequiredViewAsType(source, R.id.create_man, "field 'createMan'", AlignTextView.class);
    target.etCreatePerson = Utils.findRequiredViewAsType(source, R.id.et_create_person, "field 'etCreatePerson'", EditText.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", AlignTextView.class);
    target.etCreateAt = Utils.findRequiredViewAsType(source, R.id.et_create_at, "field 'etCreateAt'", EditText.class);
    target.tvUpdateName = Utils.findRequiredViewAsType(source, R.id.tv_update_name, "field 'tvUpdateName'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
  }

  /**
   * CallSuper marks that overrides must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfessionBargainClearDetailsFragment target = this.target;
    // A second call throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails at once.
    this.target = null;

    // Setting every field to null stops the fragment from holding the views after its view
    // hierarchy is gone.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.name = null;
    target.etName = null;
    target.money = null;
    target.etTotal = null;
    target.date = null;
    target.etDate = null;
    target.payer = null;
    target.etPerson = null;
    target.remark = null;
    target.etRemark = null;
    target.pic = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.llPaper = null;
    target.createMan = null;
    target.etCreatePerson = null;
    target.createTime = null;
    target.etCreateAt = null;
    target.tvUpdateName = null;
    target.updateTime = null;
  }
}
