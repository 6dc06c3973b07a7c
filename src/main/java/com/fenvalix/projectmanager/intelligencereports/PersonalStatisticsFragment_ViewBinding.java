/*
 * Puts the seven views of a PersonalStatisticsFragment's layout into that fragment's fields and
 * takes them out again. The constructor finds each id under the given root view and casts it to
 * the field's type. It throws at once if an id is missing or its view has another type. unbind
 * sets every field back to null and forgets the fragment, so the views are no longer held once the
 * fragment's view is gone.
 */
package com.fenvalix.projectmanager.intelligencereports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class PersonalStatisticsFragment_ViewBinding implements Unbinder {
  private PersonalStatisticsFragment target;

  @UiThread
  public PersonalStatisticsFragment_ViewBinding(PersonalStatisticsFragment target, View source) {
    // Kept only so unbind knows which fragment to clear; it is null after the first unbind.
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTotalNumberShow = Utils.findRequiredViewAsType(source, R.id.tv_total_number_show, "field 'tvTotalNumberShow'", TextView.class);
    target.expandLv = Utils.findRequiredViewAsType(source, R.id.expand_lv, "field 'expandLv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalStatisticsFragment target = this.target;
    // A second unbind finds no target and fails here, so clearing twice is reported instead of
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvCompany = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvTotalNumberShow = null;
    target.expandLv = null;
  }
}
