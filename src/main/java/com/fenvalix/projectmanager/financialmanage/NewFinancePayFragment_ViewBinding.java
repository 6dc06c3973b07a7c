/*
 * Binds the fragment's view fields: the constructor looks up each id in the inflated root view and
 * assigns the match to the fragment field of the same name, and unbind sets those fields back to
 * null. Each instance is tied to one fragment and can be unbound only once.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

public class NewFinancePayFragment_ViewBinding implements Unbinder {
  private NewFinancePayFragment target;

  @UiThread
  public NewFinancePayFragment_ViewBinding(NewFinancePayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the quoted text, if the id is missing
    // from source, so a layout without any of these views fails at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    // Bound as a plain View, so no type check is applied to it.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFinancePayFragment target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields leaves the fragment holding no views after its view hierarchy is gone.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.fragmentAlldataSearch = null;
    target.tvEmpty = null;
    target.rv = null;
    target.refresh = null;
    target.empty = null;
    target.ll_parent = null;
  }
}
