/*
 * ButterKnife binding for BasketDetailFragment. The constructor looks up each of the fourteen
 * views by id in the source view and assigns it to the matching fragment field, and unbind sets
 * those same fields back to null.
 */
package com.fenvalix.projectmanager.smartsite.basket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.MyScrollView;

public class BasketDetailFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private BasketDetailFragment target;

  @UiThread
  public BasketDetailFragment_ViewBinding(BasketDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has a
    // different type; the quoted field description is used in that message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_return = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'iv_return'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.msv_scroll = Utils.findRequiredViewAsType(source, R.id.msv_scroll, "field 'msv_scroll'", MyScrollView.class);
    target.ll_switch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", TextView.class);
    target.tv_text6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tv_text6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketDetailFragment target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call is rejected by the check above.
    this.target = null;

    // Dropping the references means the fragment no longer holds these views after unbinding.
    target.iv_back = null;
    target.iv_return = null;
    target.tv_title = null;
    target.tv_right = null;
    target.tv_name = null;
    target.msv_scroll = null;
    target.ll_switch = null;
    target.ll_no_data = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_text5 = null;
    target.tv_text6 = null;
  }
}
