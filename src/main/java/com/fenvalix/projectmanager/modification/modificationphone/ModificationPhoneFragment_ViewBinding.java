/*
 * Wires each @BindView field of ModificationPhoneFragment to its view in the inflated layout, and
 * clears all eight fields on unbind. Butter Knife's findRequiredViewAsType throws if an id is
 * missing from the layout or the view has the wrong type, so layout and field types must stay in
 * step.
 */
package com.fenvalix.projectmanager.modification.modificationphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ModificationPhoneFragment_ViewBinding implements Unbinder {
  private ModificationPhoneFragment target;

  @UiThread
  public ModificationPhoneFragment_ViewBinding(ModificationPhoneFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id is resolved through the io.rong.imkit R class imported above, while the other ids
    // use the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // Fetched as a plain View with no type check, matching the field's View type.
    target.viewProgressLine = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view_progress_line, "field 'viewProgressLine'");
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.tvOldPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModificationPhoneFragment target = this.target;
    // A second unbind throws here, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.viewProgressLine = null;
    target.etPhoneNumber = null;
    target.tvOldPhone = null;
    target.btnLogin = null;
  }
}
