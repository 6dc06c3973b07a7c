/*
 * ButterKnife view binding for PeopleFragment: the constructor looks up each annotated view in the
 * source view by id and assigns it with a checked type, and unbind nulls those fields again.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
 * contain all of these ids. unbind may run only once per binding.
 */
package com.fenvalix.projectmanager.smartsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.CustomCircleProgressView;

public class PeopleFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PeopleFragment target;

  @UiThread
  public PeopleFragment_ViewBinding(PeopleFragment target, View source) {
    this.target = target;

    // The description string names the field in the error findRequiredViewAsType raises on a
    // missing or mistyped view.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.progress_bar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progress_bar1'", CustomCircleProgressView.class);
    target.progress_bar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'progress_bar2'", CustomCircleProgressView.class);
    target.progress_bar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'progress_bar3'", CustomCircleProgressView.class);
    target.progress_bar4 = Utils.findRequiredViewAsType(source, R.id.progress_bar4, "field 'progress_bar4'", CustomCircleProgressView.class);
    target.cv_view1 = Utils.findRequiredViewAsType(source, R.id.cv_view1, "field 'cv_view1'", CardView.class);
    target.cv_view2 = Utils.findRequiredViewAsType(source, R.id.cv_view2, "field 'cv_view2'", CardView.class);
    target.cv_view3 = Utils.findRequiredViewAsType(source, R.id.cv_view3, "field 'cv_view3'", CardView.class);
    target.cv_view4 = Utils.findRequiredViewAsType(source, R.id.cv_view4, "field 'cv_view4'", CardView.class);
    target.cv_view5 = Utils.findRequiredViewAsType(source, R.id.cv_view5, "field 'cv_view5'", CardView.class);
    target.cv_view6 = Utils.findRequiredViewAsType(source, R.id.cv_view6, "field 'cv_view6'", CardView.class);
    target.ll_chose_project = Utils.findRequiredViewAsType(source, R.id.ll_chose_project, "field 'll_chose_project'", LinearLayout.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvText11 = Utils.findRequiredViewAsType(source, R.id.tv_text11, "field 'tvText11'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.tvText22 = Utils.findRequiredViewAsType(source, R.id.tv_text22, "field 'tvText22'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvText3'", TextView.class);
    target.tvText33 = Utils.findRequiredViewAsType(source, R.id.tv_text33, "field 'tvText33'", TextView.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tvText4'", TextView.class);
    target.tvText44 = Utils.findRequiredViewAsType(source, R.id.tv_text44, "field 'tvText44'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleFragment target = this.target;
    // A second unbind call fails with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the views so they are not kept alive with the
    // fragment.
    target.iv_back = null;
    target.progress_bar1 = null;
    target.progress_bar2 = null;
    target.progress_bar3 = null;
    target.progress_bar4 = null;
    target.cv_view1 = null;
    target.cv_view2 = null;
    target.cv_view3 = null;
    target.cv_view4 = null;
    target.cv_view5 = null;
    target.cv_view6 = null;
    target.ll_chose_project = null;
    target.tv_project = null;
    target.tvText1 = null;
    target.tvText11 = null;
    target.tvText2 = null;
    target.tvText22 = null;
    target.tvText3 = null;
    target.tvText33 = null;
    target.tvText4 = null;
    target.tvText44 = null;
  }
}
