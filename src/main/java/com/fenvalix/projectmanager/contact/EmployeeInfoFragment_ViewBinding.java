/*
 * Binds the views of EmployeeInfoFragment from its inflated layout into the fragment's fields, and
 * clears them again as a butterknife Unbinder. The constructor fills every field from the source
 * view, and unbind nulls the same fields. A binding can be unbound once; the second call throws.
 */
package com.fenvalix.projectmanager.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class EmployeeInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null once unbind has run, and that is how a
   * repeated unbind is detected.
   */
  private EmployeeInfoFragment target;

  /**
   * Runs on the main thread. Each lookup searches source by id and casts to the given class. A
   * missing id, or a view of another class, throws IllegalStateException, and the quoted field
   * text names the field in that message.
   */
  @UiThread
  public EmployeeInfoFragment_ViewBinding(EmployeeInfoFragment target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    target.tv_pos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tv_pos'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.tv_name_only = Utils.findRequiredViewAsType(source, R.id.tv_name_only, "field 'tv_name_only'", TextView.class);
    target.iv_icon_phone = Utils.findRequiredViewAsType(source, R.id.iv_icon_phone, "field 'iv_icon_phone'", ImageView.class);
    target.tv_text_collection = Utils.findRequiredViewAsType(source, R.id.tv_text_collection, "field 'tv_text_collection'", TextView.class);
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeInfoFragment target = this.target;
    // A second unbind finds the target already cleared and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binding stops referring to the
    // fragment even if a later step failed.
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without holding on to
    // those views.
    target.tv_name = null;
    target.tv_num = null;
    target.tv_department = null;
    target.tv_pos = null;
    target.tv_email = null;
    target.tv_tel = null;
    target.iv_head = null;
    target.ll_collect = null;
    target.iv_message = null;
    target.tv_name_only = null;
    target.iv_icon_phone = null;
    target.tv_text_collection = null;
    target.iv_collection = null;
    target.iv_back = null;
  }
}
