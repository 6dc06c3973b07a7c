/*
 * Connects the detail fragment's twelve view fields to views found under a given root view, and
 * clears them again on unbind. The constructor looks up each view by id and expected type, and the
 * lookup fails if a view is absent. unbind nulls every field and the stored target, so it can run
 * only once per binding.
 */
package com.fenvalix.projectmanager.projectmessage.stockground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class NewStockGroundDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private NewStockGroundDetailsFragment target;

  @UiThread
  public NewStockGroundDetailsFragment_ViewBinding(NewStockGroundDetailsFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The bare R here is the imported io.rong.imkit.R, so the title id comes from that library's
    // resources. Every other id is qualified with the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvGroundShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_ground_show, "field 'tvGroundShow'", TextView.class);
    target.tvDistanceShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_distance_show, "field 'tvDistanceShow'", TextView.class);
    target.tvRoadZhuanghaoShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_road_zhuanghao_show, "field 'tvRoadZhuanghaoShow'", TextView.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_create, "field 'llCreate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the views below can still be nulled
    // through it.
    NewStockGroundDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references means the fragment no longer holds its views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvGroundShow = null;
    target.tvDistanceShow = null;
    target.tvRoadZhuanghaoShow = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.tvUpdateMan = null;
    target.tvUpdateTime = null;
    target.llCreate = null;
  }
}
