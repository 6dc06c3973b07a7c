/*
 * Connects the detail fragment's view fields to views in its inflated layout and clears them again
 * afterwards. The constructor looks up each id under source and assigns the view with its type
 * checked. unbind nulls the same fields, so the fragment holds no views once it is torn down.
 */
package com.fenvalix.projectmanager.projectmessage.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class PeopleRecordDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set in the constructor and cleared by unbind, which is how a
   * second unbind is detected.
   */
  private PeopleRecordDetailFragment target;

  @UiThread
  public PeopleRecordDetailFragment_ViewBinding(PeopleRecordDetailFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType finds the id under source and casts the view to the given
    // class. The quoted field name appears in the error raised when the view is missing or has
    // another type.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ll_month_left = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_month_left, "field 'll_month_left'", LinearLayout.class);
    target.ll_month_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_month_right, "field 'll_month_right'", LinearLayout.class);
    target.tv_month = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project, "field 'tv_project'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleRecordDetailFragment target = this.target;
    // A second unbind is refused: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding itself keeps no reference to the
    // fragment.
    this.target = null;

    // Every field the constructor set is nulled here, so binding again needs a new binding object.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
    target.ll_month_left = null;
    target.ll_month_right = null;
    target.tv_month = null;
    target.tv_name = null;
    target.tv_day = null;
    target.tv_project = null;
  }
}
