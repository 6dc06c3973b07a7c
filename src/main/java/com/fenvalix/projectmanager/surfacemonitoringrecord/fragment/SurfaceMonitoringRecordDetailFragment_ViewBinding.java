/*
 * Connects SurfaceMonitoringRecordDetailFragment's view fields to the views of its inflated layout
 * and clears them again. The constructor looks up each id in the source view and assigns the
 * result, cast to the field's type, to the matching field. unbind drops the target reference and
 * sets all those fields to null, and it may run only once per binding.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class SurfaceMonitoringRecordDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as cleared.
   */
  private SurfaceMonitoringRecordDetailFragment target;

  @UiThread
  public SurfaceMonitoringRecordDetailFragment_ViewBinding(
      SurfaceMonitoringRecordDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // a layout missing any of these views fails at bind time rather than at first use.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // R here is io.rong.imkit.R from the import, so tv_title is resolved with that resource class,
    // while every other id names the app's R in full, matching the fragment's BindView
    // annotations.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProjectname = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
    target.tvConstructionunit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_constructionunit, "field 'tvConstructionunit'", TextView.class);
    target.tvInstrumentmodel = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_instrumentmodel, "field 'tvInstrumentmodel'", TextView.class);
    target.tvMeasurepoint = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_measurepoint, "field 'tvMeasurepoint'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvInitialmeasurementtime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_initialmeasurementtime, "field 'tvInitialmeasurementtime'", TextView.class);
    target.tvInitialvalue = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_initialvalue, "field 'tvInitialvalue'", TextView.class);
    target.tvLastobservedvalue = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_lastobservedvalue, "field 'tvLastobservedvalue'", TextView.class);
    target.tvObservedvalue = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_observedvalue, "field 'tvObservedvalue'", TextView.class);
    target.tvSettlementamount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_settlementamount, "field 'tvSettlementamount'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvAllsettlementamount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_allsettlementamount, "field 'tvAllsettlementamount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvCreateby = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_createby, "field 'tvCreateby'", TextView.class);
    target.tvUpdatetime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_updatetime, "field 'tvUpdatetime'", TextView.class);
    target.tvUpdateby = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_updateby, "field 'tvUpdateby'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    SurfaceMonitoringRecordDetailFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulling each view lets the old view hierarchy be released while the fragment object itself
    // lives on.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.tvProjectname = null;
    target.tvConstructionunit = null;
    target.tvInstrumentmodel = null;
    target.tvMeasurepoint = null;
    target.tvMileage = null;
    target.tvInitialmeasurementtime = null;
    target.tvInitialvalue = null;
    target.tvLastobservedvalue = null;
    target.tvObservedvalue = null;
    target.tvSettlementamount = null;
    target.tvSpeed = null;
    target.tvAllsettlementamount = null;
    target.tvRemark = null;
    target.llUpdate = null;
    target.tvCreatetime = null;
    target.tvCreateby = null;
    target.tvUpdatetime = null;
    target.tvUpdateby = null;
  }
}
