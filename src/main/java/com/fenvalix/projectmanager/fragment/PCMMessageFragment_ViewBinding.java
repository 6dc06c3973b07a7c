/*
 * Binds the views of a PCMMessageFragment layout onto that fragment's fields and later clears
 * them. The constructor looks each view up by resource id under the source view and assigns it,
 * cast to the field's class. unbind nulls the same fields and drops the target, so it may succeed
 * only once.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.MyScrollView;

public class PCMMessageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null once unbind has run.
   */
  private PCMMessageFragment target;

  /**
   * Must run on the UI thread. A missing id or a view of another class makes the lookup throw, and
   * the error names the quoted field.
   */
  @UiThread
  public PCMMessageFragment_ViewBinding(PCMMessageFragment target, View source) {
    this.target = target;

    target.pcmRv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'pcmRv1'", MyRecyclerView.class);
    // msv1 is bound as a LinearLayout, so the layout's msv1 view must be one.
    target.msv1 = Utils.findRequiredViewAsType(source, R.id.msv1, "field 'msv1'", LinearLayout.class);
    target.msv2 = Utils.findRequiredViewAsType(source, R.id.msv2, "field 'msv2'", MyScrollView.class);
    target.tv_workerCount = Utils.findRequiredViewAsType(source, R.id.tv_workerCount, "field 'tv_workerCount'", TextView.class);
    target.tv_videoCount = Utils.findRequiredViewAsType(source, R.id.tv_videoCount, "field 'tv_videoCount'", TextView.class);
    target.tv_mechanicCount = Utils.findRequiredViewAsType(source, R.id.tv_mechanicCount, "field 'tv_mechanicCount'", TextView.class);
    target.tv_environment = Utils.findRequiredViewAsType(source, R.id.tv_environment, "field 'tv_environment'", TextView.class);
    target.ll_workerCount = Utils.findRequiredViewAsType(source, R.id.ll_workerCount, "field 'll_workerCount'", LinearLayout.class);
    target.ll_videoCount = Utils.findRequiredViewAsType(source, R.id.ll_videoCount, "field 'll_videoCount'", LinearLayout.class);
    target.ll_mechanicCount = Utils.findRequiredViewAsType(source, R.id.ll_mechanicCount, "field 'll_mechanicCount'", LinearLayout.class);
    target.ll_environment = Utils.findRequiredViewAsType(source, R.id.ll_environment, "field 'll_environment'", LinearLayout.class);
    target.rv_smart = Utils.findRequiredViewAsType(source, R.id.rv_smart, "field 'rv_smart'", RecyclerView.class);
    target.cv_card = Utils.findRequiredViewAsType(source, R.id.cv_card, "field 'cv_card'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PCMMessageFragment target = this.target;
    // Calling unbind twice throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment stops referencing the destroyed
    // views.
    target.pcmRv1 = null;
    target.msv1 = null;
    target.msv2 = null;
    target.tv_workerCount = null;
    target.tv_videoCount = null;
    target.tv_mechanicCount = null;
    target.tv_environment = null;
    target.ll_workerCount = null;
    target.ll_videoCount = null;
    target.ll_mechanicCount = null;
    target.ll_environment = null;
    target.rv_smart = null;
    target.cv_card = null;
  }
}
