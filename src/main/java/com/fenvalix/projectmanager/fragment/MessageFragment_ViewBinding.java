/*
 * Fills eight view fields of MessageFragment from its inflated layout and clears them on unbind.
 * Besides platform widgets it binds a ViewPager and the app's own IndicatorView, so the layout
 * must declare exactly those classes under viewpager and indicator. The binding holds its target
 * only between construction and the single allowed unbind.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.IndicatorView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // The close control is looked up as a RelativeLayout, so the layout must declare that type
    // under R.id.close.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", RelativeLayout.class);
    target.fragmentMessageCheck = Utils.findRequiredViewAsType(source, R.id.fragment_message_check, "field 'fragmentMessageCheck'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.fragmentMessagePic = Utils.findRequiredViewAsType(source, R.id.fragment_message_pic, "field 'fragmentMessagePic'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.fragmentMessageAdd = Utils.findRequiredViewAsType(source, R.id.fragment_message_add, "field 'fragmentMessageAdd'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Cast to the project's IndicatorView, so a plain View under this id would throw here.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", IndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first lets the check above reject any repeated unbind.
    this.target = null;

    target.close = null;
    target.fragmentMessageCheck = null;
    target.empty = null;
    target.fragmentMessagePic = null;
    target.ll = null;
    target.fragmentMessageAdd = null;
    target.viewpager = null;
    target.indicator = null;
  }
}
