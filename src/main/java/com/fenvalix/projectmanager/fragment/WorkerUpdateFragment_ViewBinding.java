/*
 * Binds the views of a worker-editing layout onto fields of WorkerUpdateFragment and later
 * releases them. The constructor looks up each view by id inside the given root view and assigns
 * it straight to the fragment's fields, so those fields must be non-private and the layout must
 * contain every listed id. unbind drops the stored fragment reference and then nulls each bound
 * field. Construct once after the layout exists; unbind may then run only once per instance.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class WorkerUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state is how unbind detects a repeated
   * call.
   */
  private WorkerUpdateFragment target;

  /**
   * Must run on the UI thread. Each lookup is required: if an id is absent from source or its view
   * is not of the stated class, Butter Knife throws, quoting the field description in the message,
   * and the fields after it stay unbound.
   */
  @UiThread
  public WorkerUpdateFragment_ViewBinding(WorkerUpdateFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The title id comes from the imported io.rong.imkit.R class, while every other id here is
    // taken from the app's own R class by full name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.etGongrenName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_gongren_name, "field 'etGongrenName'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rg, "field 'rg'", RadioGroup.class);
    target.etGongrenIdcard = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_gongren_idcard, "field 'etGongrenIdcard'", EditText.class);
    target.etGongzhong = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_gongzhong, "field 'etGongzhong'", EditText.class);
    target.tvConstructionTeamShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_construction_team_show, "field 'tvConstructionTeamShow'", TextView.class);
    target.ll_construction_team = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_construction_team, "field 'll_construction_team'", LinearLayout.class);
    target.ivDeleteConstructionTeam = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delete_construction_team, "field 'ivDeleteConstructionTeam'", ImageView.class);
    // The day-salary field is bound as the custom SecondEditText widget, so the view with this id
    // must be of that type.
    target.etDaySalay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_day_salay, "field 'etDaySalay'", SecondEditText.class);
    target.tvMaterialToDbProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_material_to_db_project_name, "field 'tvMaterialToDbProjectName'", TextView.class);
    target.tvContractShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_show, "field 'tvContractShow'", TextView.class);
    target.ll_contract = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_contract, "field 'll_contract'", LinearLayout.class);
    target.ivNoQingdan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_no_qingdan, "field 'ivNoQingdan'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it. The local copy lets the instance field be cleared
   * before the fragment's fields are nulled; a second call finds it null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkerUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.etGongrenName = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.rg = null;
    target.etGongrenIdcard = null;
    target.etGongzhong = null;
    target.tvConstructionTeamShow = null;
    target.ll_construction_team = null;
    target.ivDeleteConstructionTeam = null;
    target.etDaySalay = null;
    target.tvMaterialToDbProjectName = null;
    target.tvContractShow = null;
    target.ll_contract = null;
    target.ivNoQingdan = null;
  }
}
