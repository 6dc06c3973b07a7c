/*
 * ButterKnife view binding for SmartTelBookFragment. The constructor looks up each required view
 * in source by id, casts it and assigns the matching fragment field, and unbind later clears the
 * same fields. The title id comes from the imported io.rong.imkit R class, while the other ids use
 * the app's own R.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.MySideBar;
import com.fenvalix.projectmanager.widget.PinnedHeaderListView;

import io.rong.imkit.R;

public class SmartTelBookFragment_ViewBinding implements Unbinder {
  private SmartTelBookFragment target;

  /**
   * Utils.findRequiredViewAsType throws if a view with that id is missing or has another type, so
   * the layout must contain all seven views.
   */
  @UiThread
  public SmartTelBookFragment_ViewBinding(SmartTelBookFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_search, "field 'et_search'", EditText.class);
    target.pinnedListView = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.pinnedListView, "field 'pinnedListView'", PinnedHeaderListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sideBar, "field 'sideBar'", MySideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartTelBookFragment target = this.target;
    // target is nulled by the first unbind call, so any second call throws and the binding works
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.et_search = null;
    target.pinnedListView = null;
    target.sideBar = null;
  }
}
