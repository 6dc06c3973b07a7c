/*
 * Connects the credit-record detail fragment's widget fields to views in its layout and clears
 * them again when unbound. The constructor resolves each id in the supplied root view and assigns
 * the typed view to the matching field. unbind can be called once and nulls every field. The
 * fragment's ButterKnife.bind call in onCreateView is what creates this binding.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class CreditLevyDetailsFragment_ViewBinding implements Unbinder {
  private CreditLevyDetailsFragment target;

  @UiThread
  public CreditLevyDetailsFragment_ViewBinding(CreditLevyDetailsFragment target, View source) {
    this.target = target;

    // A lookup throws an IllegalStateException naming the quoted field if the layout lacks the id
    // or holds a view of another class. A layout change that drops one of these views therefore
    // fails at bind time.
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    // tv_title comes from the imported R class, unlike the other ids, which use the application's
    // R class by full name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project, "field 'tv_project'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_submit_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_submit_name, "field 'tv_submit_name'", TextView.class);
    target.tv_submit_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_submit_time, "field 'tv_submit_time'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditLevyDetailsFragment target = this.target;
    // Guards against a double unbind, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.iv_back = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_project = null;
    target.tv_remark = null;
    target.tv_name = null;
    target.tv_submit_name = null;
    target.tv_submit_time = null;
    target.ll_parent = null;
    target.ll_remark = null;
  }
}
