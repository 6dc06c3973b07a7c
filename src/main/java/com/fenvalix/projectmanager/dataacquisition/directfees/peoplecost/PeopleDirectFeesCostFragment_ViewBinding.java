/*
 * Binds the people-cost fragment's views by looking up each one by id in the source view and
 * storing it on the fragment's matching field. unbind sets those fields back to null. The
 * constructor must run first, and unbind can succeed only once, because it clears the stored
 * target and a second call throws.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class PeopleDirectFeesCostFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private PeopleDirectFeesCostFragment target;

  @UiThread
  public PeopleDirectFeesCostFragment_ViewBinding(PeopleDirectFeesCostFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing from the source view or the view
    // has another type, and the quoted field name appears in the error. So the layout must hold
    // all twelve views. Some ids come from the imported R class, others from the app's own R
    // class, written out in full.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_team = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_team, "field 'tv_team'", TextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_work, "field 'tv_work'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_work_day = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_work_day, "field 'tv_work_day'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_creat = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_creat, "field 'tv_creat'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_contractCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contractCode, "field 'tv_contractCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleDirectFeesCostFragment target = this.target;
    // Reading the target and then nulling it makes a repeated unbind fail loudly instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment keeps no references to the bound views.
    target.llBack = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.tv_team = null;
    target.tv_work = null;
    target.tv_people = null;
    target.tv_work_day = null;
    target.tv_day = null;
    target.tv_creat = null;
    target.tv_remark = null;
    target.tv_time = null;
    target.tv_contractCode = null;
  }
}
