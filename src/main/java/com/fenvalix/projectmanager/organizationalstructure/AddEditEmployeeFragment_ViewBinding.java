/*
 * Binds the views of AddEditEmployeeFragment's layout to the fragment's fields and later releases
 * them. The constructor finds each view by id inside the given root view, checks its type and
 * stores it in the matching field. unbind() must be called at most once: it forgets the fragment
 * and sets every bound field back to null.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class AddEditEmployeeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is set to null by unbind(), which marks the
   * bindings as already cleared.
   */
  private AddEditEmployeeFragment target;

  @UiThread
  public AddEditEmployeeFragment_ViewBinding(AddEditEmployeeFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // tvTitle here and tv_line below take their ids from the imported io.rong.imkit R class, while
    // every other field names com.fenvalix.projectmanager.R in full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.tvRoleShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_role_show, "field 'tvRoleShow'", TextView.class);
    target.llSelectRole = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_role, "field 'llSelectRole'", LinearLayout.class);
    target.tvFunctionShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_function_show, "field 'tvFunctionShow'", TextView.class);
    target.llSelectFunction = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_function, "field 'llSelectFunction'", LinearLayout.class);
    target.tvDepartmentShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department_show, "field 'tvDepartmentShow'", TextView.class);
    target.llSelectDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_department, "field 'llSelectDepartment'", LinearLayout.class);
    target.etEMail = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_e_mail, "field 'etEMail'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_card, "field 'etCard'", EditText.class);
    target.tbPushMessageMusic = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tb_push_message_music, "field 'tbPushMessageMusic'", ToggleButton.class);
    target.btnSaveAndAdd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_save_and_add, "field 'btnSaveAndAdd'", Button.class);
    // et_position is bound as a TextView, not an EditText, despite its prefix.
    target.et_position = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_position, "field 'et_position'", TextView.class);
    target.ll_select_pos = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_pos, "field 'll_select_pos'", LinearLayout.class);
    target.ll_no_use = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_use, "field 'll_no_use'", LinearLayout.class);
    target.tb_no_use = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tb_no_use, "field 'tb_no_use'", ToggleButton.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so a second unbind() finds
    // null and throws instead of nulling fields twice.
    AddEditEmployeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to these views once the binding is
    // released.
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etName = null;
    target.etPhoneNumber = null;
    target.tvRoleShow = null;
    target.llSelectRole = null;
    target.tvFunctionShow = null;
    target.llSelectFunction = null;
    target.tvDepartmentShow = null;
    target.llSelectDepartment = null;
    target.etEMail = null;
    target.etCard = null;
    target.tbPushMessageMusic = null;
    target.btnSaveAndAdd = null;
    target.et_position = null;
    target.ll_select_pos = null;
    target.ll_no_use = null;
    target.tb_no_use = null;
    target.tv_line = null;
  }
}
