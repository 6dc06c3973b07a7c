/*
 * Connects a TimeCostFragment to its layout. The constructor finds the two header buttons, the
 * radio group with its two buttons, and the ViewPager by id and assigns them to the fragment's
 * fields, and unbind clears them once the view is destroyed.
 */
package com.fenvalix.projectmanager.timecost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class TimeCostFragment_ViewBinding implements Unbinder {
  private TimeCostFragment target;

  @UiThread
  public TimeCostFragment_ViewBinding(TimeCostFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched view class throws here at bind time, naming the field in the
    // message.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.fragment_home_replace_rg, "field 'mRg'", RadioGroup.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.fragment_home_replace_rtn1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.fragment_home_replace_rtn2, "field 'mRb2'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_home_replace_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCostFragment target = this.target;
    // Nulling target before clearing the fields makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.rl_right = null;
    target.mRg = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mViewPager = null;
  }
}
