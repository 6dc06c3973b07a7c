/*
 * Fills the fragment's view fields by finding each id in the inflated root view and casting it to
 * the field's type, and sets the fields back to null on unbind. The constructor does all the
 * lookups at once. A view that is missing from the layout or has the wrong type therefore fails
 * while binding, not later when it is used.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class CustomerInformationDetailsFragment_ViewBinding implements Unbinder {
  private CustomerInformationDetailsFragment target;

  /**
   * Must run on the UI thread, since it reads the view hierarchy.
   */
  @UiThread
  public CustomerInformationDetailsFragment_ViewBinding(CustomerInformationDetailsFragment target,
      View source) {
    this.target = target;

    // Throws when the view is absent or of another type; the quoted text names the field in that
    // error.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_date, "field 'tvUpdateDate'", TextView.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvLebles = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_lebles, "field 'tvLebles'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_date = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInformationDetailsFragment target = this.target;
    // unbind works only once; target is cleared first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone; any later
    // use of a field in the fragment finds null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvUpdateDate = null;
    target.tvCreateMan = null;
    target.tvLebles = null;
    target.tab = null;
    target.viewpager = null;
    target.tv_date = null;
    target.tv_man = null;
    target.tv_level = null;
    target.tv_status = null;
    target.tv_type = null;
  }
}
