/*
 * Connects each annotated view field of SurfaceMonitoringRecordAddFragment to its view in the
 * inflated layout and clears those fields again. The constructor fills every field from the given
 * root view, and unbind, which may run once only, sets them all back to null.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class SurfaceMonitoringRecordAddFragment_ViewBinding implements Unbinder {
  private SurfaceMonitoringRecordAddFragment target;

  /**
   * Each lookup finds the view by id inside source and casts it to the field's type; the quoted
   * field name is used only in the error raised when the view is missing or of the wrong type, so
   * every id here must exist in the fragment's layout.
   */
  @UiThread
  public SurfaceMonitoringRecordAddFragment_ViewBinding(SurfaceMonitoringRecordAddFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
    target.tvConstructionunit = Utils.findRequiredViewAsType(source, R.id.tv_constructionunit, "field 'tvConstructionunit'", TextView.class);
    target.tvInstrumentmodel = Utils.findRequiredViewAsType(source, R.id.tv_instrumentmodel, "field 'tvInstrumentmodel'", TextView.class);
    target.etMeasurepoint = Utils.findRequiredViewAsType(source, R.id.et_measurepoint, "field 'etMeasurepoint'", EditText.class);
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'etMileage'", EditText.class);
    target.tvInitialmeasurementtime = Utils.findRequiredViewAsType(source, R.id.tv_initialmeasurementtime, "field 'tvInitialmeasurementtime'", TextView.class);
    target.etInitialvalue = Utils.findRequiredViewAsType(source, R.id.et_initialvalue, "field 'etInitialvalue'", EditText.class);
    target.etLastobservedvalue = Utils.findRequiredViewAsType(source, R.id.et_lastobservedvalue, "field 'etLastobservedvalue'", EditText.class);
    target.etObservedvalue = Utils.findRequiredViewAsType(source, R.id.et_observedvalue, "field 'etObservedvalue'", EditText.class);
    target.etSettlementamount = Utils.findRequiredViewAsType(source, R.id.et_settlementamount, "field 'etSettlementamount'", EditText.class);
    target.etSpeed = Utils.findRequiredViewAsType(source, R.id.et_speed, "field 'etSpeed'", EditText.class);
    target.etAllsettlementamount = Utils.findRequiredViewAsType(source, R.id.et_allsettlementamount, "field 'etAllsettlementamount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rlInstrumentmodel = Utils.findRequiredViewAsType(source, R.id.rl_instrumentmodel, "field 'rlInstrumentmodel'", RelativeLayout.class);
    target.rlInitialmeasurementtime = Utils.findRequiredViewAsType(source, R.id.rl_initialmeasurementtime, "field 'rlInitialmeasurementtime'", RelativeLayout.class);
    target.tvCreatetimebefore = Utils.findRequiredViewAsType(source, R.id.tv_createtimebefore, "field 'tvCreatetimebefore'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvCreatebybefore = Utils.findRequiredViewAsType(source, R.id.tv_createbybefore, "field 'tvCreatebybefore'", TextView.class);
    target.tvCreateby = Utils.findRequiredViewAsType(source, R.id.tv_createby, "field 'tvCreateby'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  /**
   * Drops the target reference first, so a second call hits the check below and fails rather than
   * touching a fragment already unbound.
   */
  @Override
  @CallSuper
  public void unbind() {
    SurfaceMonitoringRecordAddFragment target = this.target;
    // Stops a repeated unbind with an IllegalStateException instead of silently nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from keeping its old views after the layout is
    // gone; any use of these fields after unbind will see null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvProjectname = null;
    target.tvConstructionunit = null;
    target.tvInstrumentmodel = null;
    target.etMeasurepoint = null;
    target.etMileage = null;
    target.tvInitialmeasurementtime = null;
    target.etInitialvalue = null;
    target.etLastobservedvalue = null;
    target.etObservedvalue = null;
    target.etSettlementamount = null;
    target.etSpeed = null;
    target.etAllsettlementamount = null;
    target.etRemark = null;
    target.rlInstrumentmodel = null;
    target.rlInitialmeasurementtime = null;
    target.tvCreatetimebefore = null;
    target.tvCreatetime = null;
    target.tvCreatebybefore = null;
    target.tvCreateby = null;
    target.tvSave = null;
  }
}
