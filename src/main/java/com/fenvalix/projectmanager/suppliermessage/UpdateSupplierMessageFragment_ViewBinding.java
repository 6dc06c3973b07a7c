/*
 * Connects the fragment's annotated view fields to the views inside a given root. The constructor
 * looks up each id in source and assigns the view, cast to the field's type. unbind() later clears
 * those same fields. The binding keeps the fragment in target between the two calls, so unbind()
 * may run only once.
 */
package com.fenvalix.projectmanager.suppliermessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class UpdateSupplierMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); a null value marks the bindings as
   * already released.
   */
  private UpdateSupplierMessageFragment target;

  @UiThread
  public UpdateSupplierMessageFragment_ViewBinding(UpdateSupplierMessageFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent from source
    // or the view has the wrong type, naming the field in the message. Every id below must
    // therefore be present in the layout.
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etGongrenName = Utils.findRequiredViewAsType(source, R.id.et_gongren_name, "field 'etGongrenName'", EditText.class);
    target.etGongrenIdcard = Utils.findRequiredViewAsType(source, R.id.et_gongren_idcard, "field 'etGongrenIdcard'", EditText.class);
    target.spState = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'spState'", Spinner.class);
    target.etShigongTeam = Utils.findRequiredViewAsType(source, R.id.et_shigong_team, "field 'etShigongTeam'", EditText.class);
    target.etDaySalay = Utils.findRequiredViewAsType(source, R.id.et_day_salay, "field 'etDaySalay'", SecondEditText.class);
    target.etBank1 = Utils.findRequiredViewAsType(source, R.id.et_bank1, "field 'etBank1'", EditText.class);
    target.etAccount1 = Utils.findRequiredViewAsType(source, R.id.et_account1, "field 'etAccount1'", EditText.class);
    target.etBank2 = Utils.findRequiredViewAsType(source, R.id.et_bank2, "field 'etBank2'", SecondEditText.class);
    target.etAccount2 = Utils.findRequiredViewAsType(source, R.id.et_account2, "field 'etAccount2'", EditText.class);
    target.etBank3 = Utils.findRequiredViewAsType(source, R.id.et_bank3, "field 'etBank3'", SecondEditText.class);
    target.etAccount3 = Utils.findRequiredViewAsType(source, R.id.et_account3, "field 'etAccount3'", SecondEditText.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", AlignTextView.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateSupplierMessageFragment target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its hold on the fragment even though the
    // fragment object outlives it.
    this.target = null;

    // Nulling each view reference stops the fragment from keeping the released view hierarchy
    // reachable.
    target.tvCancle = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etGongrenName = null;
    target.etGongrenIdcard = null;
    target.spState = null;
    target.etShigongTeam = null;
    target.etDaySalay = null;
    target.etBank1 = null;
    target.etAccount1 = null;
    target.etBank2 = null;
    target.etAccount2 = null;
    target.etBank3 = null;
    target.etAccount3 = null;
    target.tvInfo = null;
    target.etInfo = null;
  }
}
