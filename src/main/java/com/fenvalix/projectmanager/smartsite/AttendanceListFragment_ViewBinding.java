/*
 * Attaches and detaches the view fields of AttendanceListFragment for one inflated layout. The
 * constructor looks up ten views by resource id in the root view and casts each one to its field
 * type. unbind nulls the same ten fields and may run only once.
 */
package com.fenvalix.projectmanager.smartsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class AttendanceListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private AttendanceListFragment target;

  /**
   * Runs on the UI thread. A missing id, or a view of another class, makes findRequiredViewAsType
   * throw, so the layout and these fields must stay in step.
   */
  @UiThread
  public AttendanceListFragment_ViewBinding(AttendanceListFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rv_view1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view1, "field 'rv_view1'", MyRecyclerView.class);
    target.rv_view2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view2, "field 'rv_view2'", MyRecyclerView.class);
    target.rv_view3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view3, "field 'rv_view3'", MyRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", RelativeLayout.class);
    // The card views are bound separately from the three lists, since the fragment toggles the
    // visibility of the cards.
    target.cv_view1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.cv_view1, "field 'cv_view1'", CardView.class);
    target.cv_view2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.cv_view2, "field 'cv_view2'", CardView.class);
    target.cv_view3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.cv_view3, "field 'cv_view3'", CardView.class);
  }

  /**
   * Overrides must call through, as CallSuper marks. Afterwards the fragment's fields are null and
   * must not be used until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    AttendanceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_name = null;
    target.rv_view1 = null;
    target.rv_view2 = null;
    target.rv_view3 = null;
    target.ll_no_data = null;
    target.cv_view1 = null;
    target.cv_view2 = null;
    target.cv_view3 = null;
  }
}
