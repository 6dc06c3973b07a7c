/*
 * Binds FeedBackHistoryActivity's single annotated field, llNoData, to its view by id, checking
 * its type, and sets it back to null on unbind. The activity's other views are looked up by hand
 * in its findViews.
 */
package com.fenvalix.projectmanager.feedback.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class FeedBackHistoryActivity_ViewBinding implements Unbinder {
  private FeedBackHistoryActivity target;

  @UiThread
  public FeedBackHistoryActivity_ViewBinding(FeedBackHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackHistoryActivity_ViewBinding(FeedBackHistoryActivity target, View source) {
    this.target = target;

    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackHistoryActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoData = null;
  }
}
