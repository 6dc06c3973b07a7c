/*
 * Binds the views of a DischargeRecordFragment layout into the fragment's fields and later
 * releases them. The constructor looks up each view under source by id and casts it to the field's
 * type, and unbind nulls the same fields so the fragment no longer holds the views. The two calls
 * are meant to be paired: construct once, then unbind once.
 */
package com.fenvalix.projectmanager.smartsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.view.DataView;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class DischargeRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  private DischargeRecordFragment target;

  @UiThread
  public DischargeRecordFragment_ViewBinding(DischargeRecordFragment target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife throws an IllegalStateException naming the quoted field
    // if the id is absent under source, and a cast failure if the view has another type.
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    // This id comes from the imported R class, while every other lookup names the project's own R
    // class in full.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The dataView field is bound to the view with id week.
    target.dataView = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.week, "field 'dataView'", DataView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", MyRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_back, "field 'tv_back'", TextView.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.ll_parent3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
    target.ll_parent4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
    target.ll_parent5 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent5, "field 'll_parent5'", LinearLayout.class);
    target.ll_parent6 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent6, "field 'll_parent6'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DischargeRecordFragment target = this.target;
    // A second call fails here at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the object records that unbinding has happened.
    this.target = null;

    // Nulls the same fourteen fields set in the constructor, in the same order; a field added to
    // one list must also be added to the other.
    target.iv_back = null;
    target.tv_title = null;
    target.dataView = null;
    target.tv_time = null;
    target.rv_view = null;
    target.refresh = null;
    target.tv_back = null;
    target.ll_parent1 = null;
    target.ll_parent2 = null;
    target.ll_parent3 = null;
    target.ll_parent4 = null;
    target.ll_parent5 = null;
    target.ll_parent6 = null;
    target.tv_code = null;
  }
}
