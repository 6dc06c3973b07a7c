/*
 * Connects the views of the fragment_mask_detail layout to AddMaskFragment's @BindView fields. The
 * constructor looks up each id in the given root view and assigns it to the matching field on the
 * target. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and it
 * uses the quoted field name in the message. unbind reverses this by clearing every field. The
 * binding is therefore valid only between construction and a single unbind call.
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

public class AddMaskFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards, which marks the binding as already cleared.
   */
  private AddMaskFragment target;

  @UiThread
  public AddMaskFragment_ViewBinding(AddMaskFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_theme, "field 'tvTheme'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.llPerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    target.tvPartner = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_partner, "field 'tvPartner'", TextView.class);
    target.llPart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_part, "field 'llPart'", LinearLayout.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_notification, "field 'tvNotification'", TextView.class);
    target.llNotify = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.llRepeat = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_repeat, "field 'llRepeat'", LinearLayout.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_describe, "field 'tvDescribe'", EditText.class);
    target.tvImportance = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_importance, "field 'tvImportance'", TextView.class);
    target.llImportance = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_importance, "field 'llImportance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMaskFragment target = this.target;
    // A second unbind fails fast here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled. The local copy keeps the fragment
    // reachable for the assignments below, so the views are no longer held once this method
    // returns.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTheme = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvPerson = null;
    target.llPerson = null;
    target.tvPartner = null;
    target.llPart = null;
    target.tvNotification = null;
    target.llNotify = null;
    target.tvRepeat = null;
    target.llRepeat = null;
    target.tvDescribe = null;
    target.tvImportance = null;
    target.llImportance = null;
  }
}
