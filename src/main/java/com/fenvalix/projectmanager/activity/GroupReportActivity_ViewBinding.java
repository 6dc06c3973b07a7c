/*
 * Binds the report screen's back icon, right-hand text and report input box from the layout into
 * the activity's fields, and clears them again on unbind. Unbinding twice throws.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class GroupReportActivity_ViewBinding implements Unbinder {
  private GroupReportActivity target;

  @UiThread
  public GroupReportActivity_ViewBinding(GroupReportActivity target) {
    // Uses the window's decor view as the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupReportActivity_ViewBinding(GroupReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or has a different type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.et_group_report = Utils.findRequiredViewAsType(source, R.id.et_group_report, "field 'et_group_report'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail on the null check.
    this.target = null;

    target.iv_back = null;
    target.tv_right = null;
    target.et_group_report = null;
  }
}
