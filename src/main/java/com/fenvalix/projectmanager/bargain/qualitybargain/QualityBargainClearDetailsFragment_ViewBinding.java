/*
 * Binds the details fragment's views by finding each required view ID in the inflated root view,
 * casting it to the expected widget type and storing it in the fragment's field. unbind later
 * clears all of those fields again. The constructor has to run on the UI thread once the layout
 * exists. unbind works only once, because a second call finds no stored target and throws.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * Keeps the fragment it filled, so unbind can null exactly the same fields through the Unbinder
 * interface.
 */
public class QualityBargainClearDetailsFragment_ViewBinding implements Unbinder {
  private QualityBargainClearDetailsFragment target;

  @UiThread
  public QualityBargainClearDetailsFragment_ViewBinding(
      QualityBargainClearDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the ID is missing or the view has
    // another type, so a layout mismatch shows up here rather than as a later null field.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title ID comes from the unqualified R, which the imports resolve to io.rong.imkit.R.
    // Every other ID names the app's own R class explicitly.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.etName, "field 'etName'", EditText.class);
    target.etTotal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_total, "field 'etTotal'", EditText.class);
    target.etDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_date, "field 'etDate'", EditText.class);
    target.etPerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_person, "field 'etPerson'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etCreatePerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_create_person, "field 'etCreatePerson'", EditText.class);
    target.etCreateAt = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_create_at, "field 'etCreateAt'", EditText.class);
    target.img1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img3, "field 'img3'", ImageView.class);
    target.llPaper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_paper, "field 'llPaper'", LinearLayout.class);
    target.tvUpdateName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_name, "field 'tvUpdateName'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.update_time, "field 'updateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityBargainClearDetailsFragment target = this.target;
    // After the first unbind the target is null, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binder no longer holds the fragment.
    this.target = null;

    // Nulling the view fields lets the view hierarchy be released while the fragment object itself
    // stays alive.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.etName = null;
    target.etTotal = null;
    target.etDate = null;
    target.etPerson = null;
    target.etRemark = null;
    target.etCreatePerson = null;
    target.etCreateAt = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.llPaper = null;
    target.tvUpdateName = null;
    target.updateTime = null;
  }
}
