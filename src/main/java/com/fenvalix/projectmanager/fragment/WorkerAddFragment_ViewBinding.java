/*
 * Binds each @BindView field of WorkerAddFragment to its view in the inflated layout and clears
 * those fields again on unbind. The constructor looks up every id inside source.
 * findRequiredViewAsType throws, naming the field, when a view is missing or has the wrong type.
 * unbind nulls the same sixteen fields so the fragment stops referencing the views.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class WorkerAddFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as released.
   */
  private WorkerAddFragment target;

  @UiThread
  public WorkerAddFragment_ViewBinding(WorkerAddFragment target, View source) {
    this.target = target;

    // The order differs from the field declarations, but each assignment is independent of the
    // others.
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    // The title id comes from a library's R class rather than the app's own.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etGongrenName = Utils.findRequiredViewAsType(source, R.id.et_gongren_name, "field 'etGongrenName'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.etGongrenIdcard = Utils.findRequiredViewAsType(source, R.id.et_gongren_idcard, "field 'etGongrenIdcard'", EditText.class);
    target.etGongzhong = Utils.findRequiredViewAsType(source, R.id.et_gongzhong, "field 'etGongzhong'", EditText.class);
    // Must be the custom SecondEditText to match the field's declared type, or the lookup throws.
    target.etDaySalay = Utils.findRequiredViewAsType(source, R.id.et_day_salay, "field 'etDaySalay'", SecondEditText.class);
    target.tvContractShow = Utils.findRequiredViewAsType(source, R.id.tv_contract_show, "field 'tvContractShow'", TextView.class);
    target.ivContract = Utils.findRequiredViewAsType(source, R.id.iv_contract, "field 'ivContract'", ImageView.class);
    target.ivNoQingdan = Utils.findRequiredViewAsType(source, R.id.iv_no_qingdan, "field 'ivNoQingdan'", ImageView.class);
    target.tvConstructionTeamShow = Utils.findRequiredViewAsType(source, R.id.tv_construction_team_show, "field 'tvConstructionTeamShow'", TextView.class);
    target.ivConstructionTeam = Utils.findRequiredViewAsType(source, R.id.iv_construction_team, "field 'ivConstructionTeam'", ImageView.class);
    target.ivDeleteConstructionTeam = Utils.findRequiredViewAsType(source, R.id.iv_delete_construction_team, "field 'ivDeleteConstructionTeam'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerAddFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A new @BindView field needs a line
    // in both places.
    target.tvCancle = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etGongrenName = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.rg = null;
    target.etGongrenIdcard = null;
    target.etGongzhong = null;
    target.etDaySalay = null;
    target.tvContractShow = null;
    target.ivContract = null;
    target.ivNoQingdan = null;
    target.tvConstructionTeamShow = null;
    target.ivConstructionTeam = null;
    target.ivDeleteConstructionTeam = null;
  }
}
