/*
 * Butter Knife binding for SelectCompanyActivity: it finds ll_companies, bt_enter and subscribe in
 * the source view (the decor view by default) and stores them in the activity's fields, throwing
 * if any is missing or of another type. unbind nulls those fields and throws if called a second
 * time.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class SelectCompanyActivity_ViewBinding implements Unbinder {
  private SelectCompanyActivity target;

  @UiThread
  public SelectCompanyActivity_ViewBinding(SelectCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCompanyActivity_ViewBinding(SelectCompanyActivity target, View source) {
    this.target = target;

    target.mLlCompanies = Utils.findRequiredViewAsType(source, R.id.ll_companies, "field 'mLlCompanies'", LinearLayout.class);
    target.bt_enter = Utils.findRequiredViewAsType(source, R.id.bt_enter, "field 'bt_enter'", Button.class);
    // The subscribe id is stored in the field named tv_ubscribe.
    target.tv_ubscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'tv_ubscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCompanies = null;
    target.bt_enter = null;
    target.tv_ubscribe = null;
  }
}
