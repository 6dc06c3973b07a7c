package com.fenvalix.projectmanager.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

/**
 * Assigns the fragment's view fields from the inflated layout and clears them again on unbind.
 */
public class SignSetFragment_ViewBinding implements Unbinder {
  private SignSetFragment target;

  @UiThread
  public SignSetFragment_ViewBinding(SignSetFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different view type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSetFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refresh = null;
    target.search = null;
  }
}
