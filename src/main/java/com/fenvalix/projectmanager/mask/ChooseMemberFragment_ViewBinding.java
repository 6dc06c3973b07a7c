/*
 * Connects a ChooseMemberFragment to its inflated layout. The constructor looks up each required
 * view in source, casts it and stores it in the fragment's fields, and wires the back image so a
 * click calls onViewClicked through a debouncing listener. unbind undoes this by nulling the
 * fields and removing the listener, and it may run only once per instance.
 */
package com.fenvalix.projectmanager.mask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.widget.MySideBar;
import com.fenvalix.projectmanager.widget.PinnedHeaderListView;

import io.rong.imkit.R;

public class ChooseMemberFragment_ViewBinding implements Unbinder {
  private ChooseMemberFragment target;

  /**
   * Keeps the back image view so unbind can detach its click listener after the fragment's own
   * field has been nulled.
   */
  private View view2131297212;

  @UiThread
  public ChooseMemberFragment_ViewBinding(final ChooseMemberFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string if the layout lacks this id, so a missing
    // view is caught at bind time rather than at the first click.
    view = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297212 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Only tv_title is resolved through the imported R class; every other id here comes from the
    // app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.pinnedListView = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.pinnedListView, "field 'pinnedListView'", PinnedHeaderListView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sideBar, "field 'sideBar'", MySideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMemberFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.search = null;
    target.pinnedListView = null;
    target.tvRight = null;
    target.sideBar = null;

    view2131297212.setOnClickListener(null);
    view2131297212 = null;
  }
}
