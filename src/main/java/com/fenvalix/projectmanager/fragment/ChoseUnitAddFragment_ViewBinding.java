/*
 * Binds five views of the ChoseUnitAddFragment layout into the fragment's fields when built from
 * the inflated root, and clears the same five on unbind. Ids and field names do not always share a
 * style: R.id.tv_title feeds tvTitle while R.id.ivBack feeds ivBack. A renamed id in the layout
 * must be matched here.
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

import com.fenvalix.projectmanager.R;

public class ChoseUnitAddFragment_ViewBinding implements Unbinder {
  private ChoseUnitAddFragment target;

  @UiThread
  public ChoseUnitAddFragment_ViewBinding(ChoseUnitAddFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks et_describe or it is not an EditText, so the fragment never sees
    // a null form field.
    target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", EditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseUnitAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind hit the check above.
    this.target = null;

    target.et_describe = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.et_name = null;
  }
}
