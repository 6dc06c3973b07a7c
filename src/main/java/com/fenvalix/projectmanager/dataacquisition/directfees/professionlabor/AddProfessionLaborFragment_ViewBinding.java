/*
 * Looks up the widgets of a fragment's add-labor form in an inflated view tree and stores each one
 * in a field of the fragment, then clears those fields again on request. The constructor does all
 * the lookups at once, and unbind reverses them. The Unbinder contract ties the two together:
 * unbind is allowed once per binding instance and must follow construction.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks a binding that has
 * already been released.
 */
public class AddProfessionLaborFragment_ViewBinding implements Unbinder {
  private AddProfessionLaborFragment target;

  /**
   * Must run on the main thread because it reads views. Each lookup finds the view by ID under
   * source, checks it against the given class, and writes it straight into the fragment's field,
   * so the fragment's view fields are filled as soon as this constructor returns.
   */
  @UiThread
  public AddProfessionLaborFragment_ViewBinding(AddProfessionLaborFragment target, View source) {
    this.target = target;

    // Each lookup is required. If the ID is absent from source, or the view is of another class,
    // the call throws and names the field from the description string. The fragment is then left
    // with some fields set and the rest untouched.
    target.llBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // This ID and tv_line resolve through the imported io.rong.imkit R class, while the others
    // name the app's own R class, so the layout must contain views whose IDs match those values.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_create = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create, "field 'tv_create'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price, "field 'tv_price'", TextView.class);
    target.et_unit_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_unit_price, "field 'et_unit_price'", EditText.class);
    target.et_work_days = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_work_days, "field 'et_work_days'", EditText.class);
    // Bound as a TextView, so code that needs EditText methods on this field would have to cast
    // it.
    target.et_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_name, "field 'et_name'", TextView.class);
    target.tv_work_days = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_work_days, "field 'tv_work_days'", TextView.class);
    target.et_unit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_unit, "field 'et_unit'", TextView.class);
    target.rl_unit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_unit, "field 'rl_unit'", RelativeLayout.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.ivSelectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_name, "field 'ivSelectName'", ImageView.class);
    target.ivSelectUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_unit, "field 'ivSelectUnit'", ImageView.class);
    target.ll_qingdan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_qingdan, "field 'll_qingdan'", LinearLayout.class);
    // The custom SecondEditText type is checked here, so the layout must declare this exact widget
    // class or a subclass of it.
    target.et_qingdan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_qingdan, "field 'et_qingdan'", SecondEditText.class);
    target.rl_jlfs = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_jlfs, "field 'rl_jlfs'", RelativeLayout.class);
    target.tv_jlfs = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_jlfs, "field 'tv_jlfs'", TextView.class);
    target.tv_line_jlfs = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line_jlfs, "field 'tv_line_jlfs'", TextView.class);
    target.rl_contractcode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_contractcode, "field 'rl_contractcode'", RelativeLayout.class);
    target.tv_contractcode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contractcode, "field 'tv_contractcode'", TextView.class);
    target.iv_cancel_contractcode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_cancel_contractcode, "field 'iv_cancel_contractcode'", ImageView.class);
    target.rl_sgd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_sgd, "field 'rl_sgd'", RelativeLayout.class);
    target.tv_sgd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sgd, "field 'tv_sgd'", TextView.class);
    target.iv_cancel_sgd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_cancel_sgd, "field 'iv_cancel_sgd'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it so that every field below is still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddProfessionLaborFragment target = this.target;
    // A second call lands here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulling every view field drops the fragment's references to the destroyed view tree, so
    // reading any of these fields after unbind yields null.
    target.llBack = null;
    target.tvTitle = null;
    target.btn_submit = null;
    target.et_remark = null;
    target.tv_create = null;
    target.tv_price = null;
    target.et_unit_price = null;
    target.et_work_days = null;
    target.et_name = null;
    target.tv_work_days = null;
    target.et_unit = null;
    target.rl_unit = null;
    target.tv_line = null;
    target.ivSelectName = null;
    target.ivSelectUnit = null;
    target.ll_qingdan = null;
    target.et_qingdan = null;
    target.rl_jlfs = null;
    target.tv_jlfs = null;
    target.tv_line_jlfs = null;
    target.rl_contractcode = null;
    target.tv_contractcode = null;
    target.iv_cancel_contractcode = null;
    target.rl_sgd = null;
    target.tv_sgd = null;
    target.iv_cancel_sgd = null;
  }
}
