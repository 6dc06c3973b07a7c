/*
 * Binds FastManagerFragment's view fields from its inflated layout and clears them again. The
 * constructor looks up nine views by id and assigns them to the fragment. ButterKnife's
 * findRequiredViewAsType throws IllegalStateException when an id is missing or points to a view of
 * another type, and uses the quoted field description in the message. unbind clears the stored
 * target before the fields, so unbind may succeed only once.
 */
package com.fenvalix.projectmanager.costmanager.managerfee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class FastManagerFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. A null value marks the bindings as already cleared.
   */
  private FastManagerFragment target;

  @UiThread
  public FastManagerFragment_ViewBinding(FastManagerFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.fragmentFastManagerIcon = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_fast_manager_icon, "field 'fragmentFastManagerIcon'", ImageView.class);
    target.fragmentFastManagerTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_fast_manager_title, "field 'fragmentFastManagerTitle'", TextView.class);
    // The total is bound as an EditText, so the fragment can read the text the user types into it.
    target.fragmentFastManagerTotal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_fast_manager_total, "field 'fragmentFastManagerTotal'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastManagerFragment target = this.target;
    // A second call to unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind hits the check above instead of
    // clearing the fields again.
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the unbound layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvEmpty = null;
    target.rv = null;
    target.refresh = null;
    target.fragmentFastManagerIcon = null;
    target.fragmentFastManagerTitle = null;
    target.fragmentFastManagerTotal = null;
  }
}
