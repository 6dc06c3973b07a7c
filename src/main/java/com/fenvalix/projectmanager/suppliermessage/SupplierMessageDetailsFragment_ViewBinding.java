/*
 * Binds the supplier details screen's 20 views from an inflated root into the fragment's fields,
 * and nulls them again on unbind. It uses the same ids as the subcontractor details binding, but
 * binds no supplier code or name fields. Any missing id or wrong type throws and stops binding at
 * that field.
 */
package com.fenvalix.projectmanager.suppliermessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class SupplierMessageDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime and null after unbind, which the check there relies on.
   */
  private SupplierMessageDetailsFragment target;

  @UiThread
  public SupplierMessageDetailsFragment_ViewBinding(SupplierMessageDetailsFragment target, View source) {
    this.target = target;

    // Lookups walk the whole tree under source, so views inside the ScrollView are found from the
    // same root.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tvGongrenNameShow = Utils.findRequiredViewAsType(source, R.id.tv_gongren_name_show, "field 'tvGongrenNameShow'", TextView.class);
    target.tvGongrenIdcardShow = Utils.findRequiredViewAsType(source, R.id.tv_gongren_idcard_show, "field 'tvGongrenIdcardShow'", TextView.class);
    target.tvGongrenSexShow = Utils.findRequiredViewAsType(source, R.id.tv_gongren_sex_show, "field 'tvGongrenSexShow'", TextView.class);
    target.tvGongzhongShow = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong_show, "field 'tvGongzhongShow'", TextView.class);
    target.tvShigongTeamShow = Utils.findRequiredViewAsType(source, R.id.tv_shigong_team_show, "field 'tvShigongTeamShow'", TextView.class);
    target.tvInfoShow = Utils.findRequiredViewAsType(source, R.id.tv_info_show, "field 'tvInfoShow'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvBank1 = Utils.findRequiredViewAsType(source, R.id.tv_bank1, "field 'tvBank1'", TextView.class);
    target.tvAccount1 = Utils.findRequiredViewAsType(source, R.id.tv_account1, "field 'tvAccount1'", TextView.class);
    target.tvBank2 = Utils.findRequiredViewAsType(source, R.id.tv_bank2, "field 'tvBank2'", TextView.class);
    target.tvAccount2 = Utils.findRequiredViewAsType(source, R.id.tv_account2, "field 'tvAccount2'", TextView.class);
    target.tvBank3 = Utils.findRequiredViewAsType(source, R.id.tv_bank3, "field 'tvBank3'", TextView.class);
    target.tvAccount3 = Utils.findRequiredViewAsType(source, R.id.tv_account3, "field 'tvAccount3'", TextView.class);
    target.tvLegalPerson = Utils.findRequiredViewAsType(source, R.id.tv_legal_person, "field 'tvLegalPerson'", TextView.class);
    // Only tvInfo is an AlignTextView here, so the layout must declare tv_info with that type.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierMessageDetailsFragment target = this.target;
    // unbind may run once, and a repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old views while the fragment
    // object itself lives on.
    target.sv = null;
    target.tvGongrenNameShow = null;
    target.tvGongrenIdcardShow = null;
    target.tvGongrenSexShow = null;
    target.tvGongzhongShow = null;
    target.tvShigongTeamShow = null;
    target.tvInfoShow = null;
    target.ivIconSet = null;
    target.tvState = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvBank1 = null;
    target.tvAccount1 = null;
    target.tvBank2 = null;
    target.tvAccount2 = null;
    target.tvBank3 = null;
    target.tvAccount3 = null;
    target.tvLegalPerson = null;
    target.tvInfo = null;
  }
}
