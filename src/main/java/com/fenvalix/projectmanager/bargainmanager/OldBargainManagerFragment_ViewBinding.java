/*
 * Connects an OldBargainManagerFragment to five views: the rl_pro layout, a radio group, the total
 * price text, the indicator row and a ViewPager. The constructor stores each view found by id
 * under source in its field, and unbind nulls all five fields, after which the binding cannot be
 * used again.
 */
package com.fenvalix.projectmanager.bargainmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class OldBargainManagerFragment_ViewBinding implements Unbinder {
  private OldBargainManagerFragment target;

  @UiThread
  public OldBargainManagerFragment_ViewBinding(OldBargainManagerFragment target, View source) {
    this.target = target;

    target.rlPro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'rlPro'", RelativeLayout.class);
    // The radio group with id rg_pcm_owned is kept in the field rg; a missing id or a view of
    // another type throws here.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_pcm_owned, "field 'rg'", RadioGroup.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldBargainManagerFragment target = this.target;
    // A repeated unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPro = null;
    target.rg = null;
    target.tvTotalPrice = null;
    target.indicator = null;
    target.viewpager = null;
  }
}
