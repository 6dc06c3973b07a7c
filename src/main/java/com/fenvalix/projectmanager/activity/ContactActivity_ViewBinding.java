/*
 * Binds the views of a ContactActivity layout to the activity's fields and clears them again. The
 * two-argument constructor looks up each view by id under a source view and casts it to the
 * field's type, while the one-argument form uses the activity window as the source. unbind() drops
 * the held activity and nulls every bound field. It can succeed only once per binding, because a
 * second call finds no target and throws IllegalStateException.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.widget.MySideBar;
import com.fenvalix.projectmanager.widget.PinnedHeaderListView;

import io.rong.imkit.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id comes from the imported io.rong.imkit R class, while the other ids are written with
    // the app's own R package.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.pinnedListView = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.pinnedListView, "field 'pinnedListView'", PinnedHeaderListView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sideBar, "field 'sideBar'", MySideBar.class);
    target.fl_users = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fl_users, "field 'fl_users'", FrameLayout.class);
    target.rv_users = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_users, "field 'rv_users'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // The target is read and nulled before the fields are cleared, so a repeated unbind sees null
    // here and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.search = null;
    target.pinnedListView = null;
    target.tvRight = null;
    target.sideBar = null;
    target.fl_users = null;
    target.rv_users = null;
  }
}
