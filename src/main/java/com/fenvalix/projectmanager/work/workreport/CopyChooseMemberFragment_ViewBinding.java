/*
 * Connects the fragment's view fields to the views in its layout by id and makes the back icon
 * call onViewClicked. unbind undoes this: it clears the fields and removes the click listener, and
 * it may be called only once.
 */
package com.fenvalix.projectmanager.work.workreport;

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

public class CopyChooseMemberFragment_ViewBinding implements Unbinder {
  private CopyChooseMemberFragment target;

  /**
   * Keeps the back icon so unbind can remove its listener later.
   */
  private View view2131297212;

  @UiThread
  public CopyChooseMemberFragment_ViewBinding(final CopyChooseMemberFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the layout has no view with this id, so a missing view
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.fenvalix.projectmanager.R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131297212 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run moveBack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // This id comes from the imported io.rong.imkit R class, while the other ids use the app's own
    // R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.pinnedListView = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.pinnedListView, "field 'pinnedListView'", PinnedHeaderListView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tvRight, "field 'tvRight'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sideBar, "field 'sideBar'", MySideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyChooseMemberFragment target = this.target;
    // A second call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.search = null;
    target.pinnedListView = null;
    target.tvRight = null;
    target.sideBar = null;

    // Removes the listener so the icon no longer holds a reference to the fragment.
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
  }
}
