/*
 * Fills TaskAddFragment's two ButterKnife-annotated layout fields from a view and clears them
 * again in unbind, which throws if it is called a second time.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class TaskAddFragment_ViewBinding implements Unbinder {
  private TaskAddFragment target;

  @UiThread
  public TaskAddFragment_ViewBinding(TaskAddFragment target, View source) {
    this.target = target;

    // These two are the only fields TaskAddFragment leaves to ButterKnife; its other views come
    // from its own lookups in initViews.
    target.rlTheme = Utils.findRequiredViewAsType(source, R.id.rl_theme, "field 'rlTheme'", RelativeLayout.class);
    target.llTaskDescrible = Utils.findRequiredViewAsType(source, R.id.ll_task_describle, "field 'llTaskDescrible'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTheme = null;
    target.llTaskDescrible = null;
  }
}
