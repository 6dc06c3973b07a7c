/*
 * Connects NewChoseWorkerFragment's six view fields to the views of an inflated layout, and clears
 * them again. The constructor finds each id under source and stores the cast view in the fragment.
 * unbind nulls the same fields, forgets the fragment, and may run only once.
 */
package com.fenvalix.projectmanager.projectmessage.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class NewChoseWorkerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private NewChoseWorkerFragment target;

  @UiThread
  public NewChoseWorkerFragment_ViewBinding(NewChoseWorkerFragment target, View source) {
    this.target = target;

    // Any id missing from source, or a view of another type, makes findRequiredViewAsType throw
    // IllegalStateException. tv_title comes from io.rong.imkit.R, the rest from the app's R.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_all, "field 'tv_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewChoseWorkerFragment target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the fragment must not use its views until it is bound again.
    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.refresh = null;
    target.tv_submit = null;
    target.tv_all = null;
  }
}
