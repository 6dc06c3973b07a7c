/*
 * Wires AppRuleActivity's web view, title and back icon to the views in its layout, looking each
 * up by id under a root view, and nulls them again on unbind so the activity no longer holds them.
 * The title's id comes from the IM kit's R class, the other two from the app's own.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * Assigns the activity's view fields from the inflated layout and clears them again on unbind.
 */
public class AppRuleActivity_ViewBinding implements Unbinder {
  private AppRuleActivity target;

  @UiThread
  public AppRuleActivity_ViewBinding(AppRuleActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the layout must already
    // be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppRuleActivity_ViewBinding(AppRuleActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.webview, "field 'webview'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRuleActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
