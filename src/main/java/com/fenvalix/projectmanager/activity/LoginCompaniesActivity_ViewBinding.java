package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * Assigns the activity's view fields from the inflated layout and clears them again on unbind.
 */
public class LoginCompaniesActivity_ViewBinding implements Unbinder {
  private LoginCompaniesActivity target;

  /**
   * The clicked views are kept so unbind() can detach their click listeners.
   */
  private View view2131297093;
  private View view2131297693;
  private View view2131296373;

  @UiThread
  public LoginCompaniesActivity_ViewBinding(LoginCompaniesActivity target) {
    // Uses the window's decor view as the root, so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCompaniesActivity_ViewBinding(final LoginCompaniesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has a different view type.
    target.mBtEnter = Utils.findRequiredViewAsType(source, R.id.bt_enter, "field 'mBtEnter'", Button.class);
    target.mHello = Utils.findRequiredViewAsType(source, R.id.hello, "field 'mHello'", TextView.class);
    target.mLlCompanies = Utils.findRequiredViewAsType(source, R.id.ll_companies, "field 'mLlCompanies'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hello, "method 'onClick'");
    view2131297093 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_companies, "method 'onClick'");
    view2131297693 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_enter, "method 'onClick'");
    view2131296373 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCompaniesActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtEnter = null;
    target.mHello = null;
    target.mLlCompanies = null;

    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
