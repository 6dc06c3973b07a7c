/*
 * Wires seventeen views of the HomePageOneFragment layout into its fields, one required lookup per
 * field. On unbind it nulls the same seventeen fields in the same order. Each id must exist in the
 * inflated layout passed as source, with the declared widget type, or construction throws. After
 * unbind the binding holds no target and a second call throws, so the fragment must not touch
 * these fields once they are cleared.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class HomePageOneFragment_ViewBinding implements Unbinder {
  private HomePageOneFragment target;

  @UiThread
  public HomePageOneFragment_ViewBinding(HomePageOneFragment target, View source) {
    this.target = target;

    // Lookups run top to bottom, so a failing id stops binding partway and the fields after it
    // stay unset.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.rbt1Tv = Utils.findRequiredViewAsType(source, R.id.rbt1_tv, "field 'rbt1Tv'", TextView.class);
    target.rbt2Tv = Utils.findRequiredViewAsType(source, R.id.rbt2_tv, "field 'rbt2Tv'", TextView.class);
    target.rbt3Tv = Utils.findRequiredViewAsType(source, R.id.rbt3_tv, "field 'rbt3Tv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.positionTag = Utils.findRequiredViewAsType(source, R.id.position_tag, "field 'positionTag'", TextView.class);
    target.tvChartText = Utils.findRequiredViewAsType(source, R.id.tv_chart_text, "field 'tvChartText'", TextView.class);
    target.chartHint = Utils.findRequiredViewAsType(source, R.id.chart_hint, "field 'chartHint'", TextView.class);
    // The field name and the layout id differ here, mRecycleView against recycleview. Only the id
    // has to exist in the layout.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mHomeProjectFeedback = Utils.findRequiredViewAsType(source, R.id.home_project_feedback, "field 'mHomeProjectFeedback'", TextView.class);
    target.iv_unit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'iv_unit'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    // The id is rl_uit exactly as written, and it must match the layout character for character.
    target.rl_uit = Utils.findRequiredViewAsType(source, R.id.rl_uit, "field 'rl_uit'", RelativeLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    // Nulling each field lets the fragment outlive its view tree without keeping the views, and
    // the images they hold, in memory.
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.rbt1Tv = null;
    target.rbt2Tv = null;
    target.rbt3Tv = null;
    target.scroll = null;
    target.positionTag = null;
    target.tvChartText = null;
    target.chartHint = null;
    target.mRecycleView = null;
    target.mHomeProjectFeedback = null;
    target.iv_unit = null;
    target.iv_image = null;
    target.tv_more = null;
    target.rl_uit = null;
    target.tv_unit = null;
  }
}
