/*
 * Wires the add/edit credit-record fragment's widget fields to views in an inflated layout, then
 * detaches them later. The constructor looks up each id in the given root view and stores the
 * typed view on the target fragment. unbind clears the same fields, so the fragment stops holding
 * views once its layout is gone. Construction must come before unbind, and unbind can run only
 * once per instance.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class AddCreditLevyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. It is set to null on unbind, which is also how a second
   * unbind is detected.
   */
  private AddCreditLevyFragment target;

  @UiThread
  public AddCreditLevyFragment_ViewBinding(AddCreditLevyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // class; the quoted field name goes into that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id is read from the imported R class, while the other ids name the application's R
    // class in full, so the layout's title view has to carry the id from that imported class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.rb_left = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_left, "field 'rb_left'", RadioButton.class);
    target.rb_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_right, "field 'rb_right'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rg, "field 'rg'", RadioGroup.class);
    target.ll_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_submit_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_submit_name, "field 'tv_submit_name'", TextView.class);
    target.ll_project = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'll_project'", LinearLayout.class);
    target.tv_project = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project, "field 'tv_project'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCreditLevyFragment target = this.target;
    // A second call finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the set of fields the constructor filled; a field added to one list needs
    // adding to the other.
    target.ivBack = null;
    target.tvTitle = null;
    target.ll_time = null;
    target.rb_left = null;
    target.rb_right = null;
    target.rg = null;
    target.ll_name = null;
    target.tv_name = null;
    target.tv_submit_name = null;
    target.ll_project = null;
    target.tv_project = null;
    target.btn_submit = null;
    target.et_remark = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.tv_time = null;
  }
}
