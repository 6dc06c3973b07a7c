/*
 * Connects ScheduleDetailsFragment's fields to the views of its inflated layout, one lookup per
 * field, and nulls them all again on unbind. The constructor runs on the UI thread once the layout
 * exists, and the fragment must not touch these fields before binding or after unbinding.
 */
package com.fenvalix.projectmanager.mask;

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

public class ScheduleDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ScheduleDetailsFragment target;

  @UiThread
  public ScheduleDetailsFragment_ViewBinding(ScheduleDetailsFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type, so a layout
    // change that drops or retypes a view breaks binding, not later use.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Only the title id comes from the io.rong.imkit R class; every other id comes from the app's
    // R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    // The theme, location and description fields are bound as EditText, so the layout must declare
    // them as editable text views even though their names start with tv.
    target.tvTheme = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_theme, "field 'tvTheme'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_location, "field 'tvLocation'", EditText.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // The start, end, person, partner, notification and repeat values are plain TextViews; their
    // enclosing ll containers, bound below, are separate views.
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvPartner = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_partner, "field 'tvPartner'", TextView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_notification, "field 'tvNotification'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_describe, "field 'tvDescribe'", EditText.class);
    // The ll rows are bound apart from the TextViews inside them, so the fragment can act on a
    // whole row.
    target.llStart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.llEnd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.llPerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    target.llPart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_part, "field 'llPart'", LinearLayout.class);
    target.llNotify = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
    // Importance is bound after the other rows, but the order of lookups has no effect on the
    // result.
    target.tvImportance = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_importance, "field 'tvImportance'", TextView.class);
    target.llImportance = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_importance, "field 'llImportance'", LinearLayout.class);
    target.llRepeat = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_repeat, "field 'llRepeat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDetailsFragment target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so an exception during the field resets below still leaves the
    // binding marked as unbound.
    this.target = null;

    // Every bound field is reset to null so the fragment does not keep destroyed views; a new
    // bound field needs a matching line here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTheme = null;
    target.tvLocation = null;
    target.ivLocation = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPerson = null;
    target.tvPartner = null;
    target.tvNotification = null;
    target.tvRepeat = null;
    target.tvDescribe = null;
    target.llStart = null;
    target.llEnd = null;
    target.llPerson = null;
    target.llPart = null;
    target.llNotify = null;
    target.tvImportance = null;
    target.llImportance = null;
    target.llRepeat = null;
  }
}
