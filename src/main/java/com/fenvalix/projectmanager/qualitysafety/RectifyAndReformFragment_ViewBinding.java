/*
 * Binds RectifyAndReformFragment's eight @BindView fields from the given root view and clears them
 * on unbind. Each lookup throws if its id is missing or has another type. unbind throws on a
 * second call, because the first call nulls target.
 */
package com.fenvalix.projectmanager.qualitysafety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class RectifyAndReformFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private RectifyAndReformFragment target;

  @UiThread
  public RectifyAndReformFragment_ViewBinding(RectifyAndReformFragment target, View source) {
    this.target = target;

    // The quoted field names only feed the error message for a failed lookup.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.rlSelectPerson = Utils.findRequiredViewAsType(source, R.id.rl_select_person, "field 'rlSelectPerson'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RectifyAndReformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the views; the fragment triggers this from
    // onDestroyView through its stored Unbinder.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvPerson = null;
    target.rlSelectPerson = null;
    target.tvDate = null;
    target.rlSelectDate = null;
  }
}
