/*
 * Links PeopleInformationFragment's eighteen view fields to the views of an inflated layout and
 * clears them again. The constructor looks up each id in source, checks that the view exists and
 * has the field's type, and writes it into the target. unbind sets all those fields and the stored
 * target to null, and it can succeed only once per binding.
 */
package com.fenvalix.projectmanager.smartsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class PeopleInformationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the binding has been cleared.
   */
  private PeopleInformationFragment target;

  @UiThread
  public PeopleInformationFragment_ViewBinding(PeopleInformationFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the id is missing from source
    // or the view is not of the given class. A layout change therefore fails at bind time rather
    // than later as a null view.
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    // tv_title is resolved through the R class imported at the top of the file, while every other
    // id uses the project's R by its full name.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_projectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_projectName, "field 'tv_projectName'", TextView.class);
    target.tv_workerGroupName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_workerGroupName, "field 'tv_workerGroupName'", TextView.class);
    target.tv_joinDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_joinDate, "field 'tv_joinDate'", TextView.class);
    target.tv_leaveDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_leaveDate, "field 'tv_leaveDate'", TextView.class);
    target.tv_createdAt = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_createdAt, "field 'tv_createdAt'", TextView.class);
    target.tv_updatedAt = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_updatedAt, "field 'tv_updatedAt'", TextView.class);
    target.tv_workerTypeName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_workerTypeName, "field 'tv_workerTypeName'", TextView.class);
    target.tv_workPostName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_workPostName, "field 'tv_workPostName'", TextView.class);
    target.tv_workerCategory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_workerCategory, "field 'tv_workerCategory'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_cardNo = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_cardNo, "field 'tv_cardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any views are cleared. A
    // second call then finds null and throws rather than touching the fragment again.
    PeopleInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the views; after this, any view
    // access in the fragment fails on null.
    target.iv_back = null;
    target.tv_title = null;
    target.iv_image = null;
    target.tv_card = null;
    target.tv_name = null;
    target.tv_gender = null;
    target.tv_education = null;
    target.tv_projectName = null;
    target.tv_workerGroupName = null;
    target.tv_joinDate = null;
    target.tv_leaveDate = null;
    target.tv_createdAt = null;
    target.tv_updatedAt = null;
    target.tv_workerTypeName = null;
    target.tv_workPostName = null;
    target.tv_workerCategory = null;
    target.tv_status = null;
    target.tv_cardNo = null;
  }
}
