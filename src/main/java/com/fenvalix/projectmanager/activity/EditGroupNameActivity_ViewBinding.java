/*
 * Binds the five views of an EditGroupNameActivity layout to its fields and clears them again. The
 * two-argument constructor finds each view by id under the given source and casts it to the
 * field's type, while the one-argument form searches the activity's decor view. unbind() nulls the
 * held activity first and then every bound field, so any later call throws IllegalStateException.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class EditGroupNameActivity_ViewBinding implements Unbinder {
  private EditGroupNameActivity target;

  @UiThread
  public EditGroupNameActivity_ViewBinding(EditGroupNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupNameActivity_ViewBinding(EditGroupNameActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rl_del = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rl_del'", RelativeLayout.class);
    target.et_group_name = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'et_group_name'", EditText.class);
    target.bt_sure_group = Utils.findRequiredViewAsType(source, R.id.bt_sure_group, "field 'bt_sure_group'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroupNameActivity target = this.target;
    // A second unbind finds the target already null and fails here rather than touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_right = null;
    target.rl_del = null;
    target.et_group_name = null;
    target.bt_sure_group = null;
  }
}
