/*
 * Looks up each view of ProfessionLaborDetailFragment in a given root view and stores it in the
 * fragment's matching field, then clears those fields again on unbind. The constructor does every
 * lookup at once through ButterKnife's Utils.findRequiredViewAsType, which fails if an id is
 * missing or a view has another type, so the fragment's layout must hold every listed id. unbind
 * works only once: the first call clears the target reference, and a second call throws.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ProfessionLaborDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null so the fragment is no longer
   * held and a repeat unbind is detected.
   */
  private ProfessionLaborDetailFragment target;

  /**
   * Must run on the UI thread because it reads the view hierarchy; source is the root view
   * inflated for the fragment.
   */
  @UiThread
  public ProfessionLaborDetailFragment_ViewBinding(ProfessionLaborDetailFragment target,
      View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // R here is the imported io.rong.imkit.R, so tv_title resolves from that class while most ids
    // use the fully qualified projectmanager R; changing the import changes which id this line
    // resolves to.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // et_work_days is bound as a TextView, so the view in the layout only has to be a TextView or
    // a subclass of it.
    target.et_work_days = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_work_days, "field 'et_work_days'", TextView.class);
    target.tv_unit_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit_price, "field 'tv_unit_price'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create, "field 'tv_create'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price_name, "field 'tv_price_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_work_days = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_work_days, "field 'tv_work_days'", TextView.class);
    target.rl_unit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_unit, "field 'rl_unit'", RelativeLayout.class);
    // Like tv_title, tv_line takes its id from the imported io.rong.imkit.R.
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.ll_qingdan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_qingdan, "field 'll_qingdan'", LinearLayout.class);
    target.tv_qingdan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_qingdan, "field 'tv_qingdan'", TextView.class);
    target.rl_jlfs = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_jlfs, "field 'rl_jlfs'", RelativeLayout.class);
    target.tv_jlfs = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_jlfs, "field 'tv_jlfs'", TextView.class);
    target.tv_line_jlfs = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line_jlfs, "field 'tv_line_jlfs'", TextView.class);
    target.tv_contractcode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contractcode, "field 'tv_contractcode'", TextView.class);
    target.tv_sgd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sgd, "field 'tv_sgd'", TextView.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must call this version, so every field is
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfessionLaborDetailFragment target = this.target;
    // After the first unbind target is null, so a second call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment does not keep views of a destroyed layout alive;
    // this list must match the fields set in the constructor.
    target.llBack = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.tv_name = null;
    target.tv_unit = null;
    target.et_work_days = null;
    target.tv_unit_price = null;
    target.tv_remark = null;
    target.tv_create = null;
    target.tv_price = null;
    target.tv_price_name = null;
    target.tv_time = null;
    target.tv_work_days = null;
    target.rl_unit = null;
    target.tv_line = null;
    target.ll_qingdan = null;
    target.tv_qingdan = null;
    target.rl_jlfs = null;
    target.tv_jlfs = null;
    target.tv_line_jlfs = null;
    target.tv_contractcode = null;
    target.tv_sgd = null;
  }
}
