/*
 * Binds the fragment's five view fields by looking up each required view of the expected type
 * inside source, and clears them again on unbind. The constructor must run on the UI thread before
 * the fields are used; unbind releases the target, so a second call throws IllegalStateException.
 */
package com.fenvalix.projectmanager.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class InComeManagerFragment_ViewBinding implements Unbinder {
  private InComeManagerFragment target;

  @UiThread
  public InComeManagerFragment_ViewBinding(InComeManagerFragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The title id comes from the imported io.rong.imkit.R, while the other ids use the app's own
    // R class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mRvView = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'mRvView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later unbind.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mRvView = null;
  }
}
