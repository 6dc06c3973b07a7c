/*
 * Connects each view field of AddOtherProjectFragment to its view in the inflated layout, and
 * releases them again. The constructor looks up each id under source and casts the view to the
 * field's type. If a view is missing, Utils.findRequiredViewAsType fails and names the field in
 * its message. unbind drops the target and sets every bound field to null, so the fragment stops
 * holding references to the views. The fields have to be non-private and have the same names here,
 * because they are assigned directly.
 */
package com.fenvalix.projectmanager.dataacquisition.otherproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class AddOtherProjectFragment_ViewBinding implements Unbinder {
  private AddOtherProjectFragment target;

  @UiThread
  public AddOtherProjectFragment_ViewBinding(AddOtherProjectFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOtherProjectFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException, so a binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a later unbind call fails at the check
    // above.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.btn_submit = null;
    target.et_remark = null;
    target.tv_people = null;
    target.et_name = null;
    target.et_price = null;
    target.rv_img = null;
  }
}
