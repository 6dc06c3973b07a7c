/*
 * Connects SelectOilCollectionTypeFragment to its layout: the constructor looks up six views by id
 * inside the source view and assigns each to the matching fragment field. unbind clears those six
 * fields and drops the target reference, so bindings can be cleared only once, and a second call
 * throws.
 */
package com.fenvalix.projectmanager.oilsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class SelectOilCollectionTypeFragment_ViewBinding implements Unbinder {
  private SelectOilCollectionTypeFragment target;

  @UiThread
  public SelectOilCollectionTypeFragment_ViewBinding(SelectOilCollectionTypeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another class; the
    // quoted field name is used only in that error message.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOilCollectionTypeFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.rv = null;
  }
}
