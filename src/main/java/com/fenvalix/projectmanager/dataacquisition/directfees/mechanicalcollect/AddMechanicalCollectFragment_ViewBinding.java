/*
 * Connects each view field of AddMechanicalCollectFragment to the view with the matching id inside
 * the given root. A missing view or one of the wrong type stops the binding with a message that
 * names the field. unbind later sets every field back to null.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class AddMechanicalCollectFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared.
   */
  private AddMechanicalCollectFragment target;

  @UiThread
  public AddMechanicalCollectFragment_ViewBinding(AddMechanicalCollectFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent, so every
    // listed view must exist in the layout.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ll_chose_name = Utils.findRequiredViewAsType(source, R.id.ll_chose_name, "field 'll_chose_name'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_gongying = Utils.findRequiredViewAsType(source, R.id.tv_gongying, "field 'tv_gongying'", TextView.class);
    target.et_taiban = Utils.findRequiredViewAsType(source, R.id.et_taiban, "field 'et_taiban'", EditText.class);
    target.tv_sign_address_show = Utils.findRequiredViewAsType(source, R.id.tv_sign_address_show, "field 'tv_sign_address_show'", TextView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMechanicalCollectFragment target = this.target;
    // A second call fails instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset, so the fragment no longer holds these views once they are
    // unbound.
    target.llBack = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.btn_submit = null;
    target.ll_chose_name = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_gongying = null;
    target.et_taiban = null;
    target.tv_sign_address_show = null;
    target.iv_location = null;
    target.et_remark = null;
    target.tv_create = null;
    target.iv_image = null;
    target.ll_parent = null;
    target.tv_line = null;
    target.ll_time = null;
    target.tv_time = null;
  }
}
