/*
 * Binds the views of the add-people direct-fees screen to its fragment's fields and releases them
 * again. The constructor looks up each required view under the given root and assigns it to the
 * matching field. unbind may run only once; after it the fragment keeps no view references from
 * this binding.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class AddPeopleDirectFeesFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private AddPeopleDirectFeesFragment target;

  @UiThread
  public AddPeopleDirectFeesFragment_ViewBinding(AddPeopleDirectFeesFragment target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. ButterKnife throws
    // IllegalStateException naming the quoted field if the view is absent or of another type, so
    // the layout must contain all twelve ids.
    target.llBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Unlike the other lookups, this id comes from the imported R class and not the project's own
    // R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ll_chose_team = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_team, "field 'll_chose_team'", LinearLayout.class);
    target.ll_chose_work = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_work, "field 'll_chose_work'", LinearLayout.class);
    target.tv_team = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_team, "field 'tv_team'", TextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_work, "field 'tv_work'", TextView.class);
    target.et_people = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_people, "field 'et_people'", EditText.class);
    target.et_work_day = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_work_day, "field 'et_work_day'", EditText.class);
    target.tv_creat = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_creat, "field 'tv_creat'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_contractCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contractCode, "field 'tv_contractCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPeopleDirectFeesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree, so the
    // fragment must not use these views after unbinding.
    target.llBack = null;
    target.tvTitle = null;
    target.btn_submit = null;
    target.ll_chose_team = null;
    target.ll_chose_work = null;
    target.tv_team = null;
    target.tv_work = null;
    target.et_people = null;
    target.et_work_day = null;
    target.tv_creat = null;
    target.et_remark = null;
    target.tv_contractCode = null;
  }
}
