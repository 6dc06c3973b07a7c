/*
 * Connects a FinancePayFragment to the views of an inflated layout. The constructor looks up six
 * views by resource id under the given root and stores each one, cast to its declared type, in a
 * field of the fragment. unbind later sets those same fields back to null. The constructor must
 * run before the fragment reads any of these fields, and unbind may run only once per binding.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

public class FinancePayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  private FinancePayFragment target;

  @UiThread
  public FinancePayFragment_ViewBinding(FinancePayFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancePayFragment target = this.target;
    // A second call finds this field already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.fragmentAlldataSearch = null;
    target.rv = null;
    target.refresh = null;
  }
}
