/*
 * Connects the fragment's @BindView fields to views in its inflated layout, and releases them
 * again. The constructor looks up each id in the source view and casts it to the field's type.
 * unbind nulls every field and the target, so the views are no longer referenced from the
 * fragment.
 */
package com.fenvalix.projectmanager.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ProgressManagerSearchFragment_ViewBinding implements Unbinder {
  private ProgressManagerSearchFragment target;

  @UiThread
  public ProgressManagerSearchFragment_ViewBinding(ProgressManagerSearchFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and uses the
    // quoted field name in its message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvResetTime = Utils.findRequiredViewAsType(source, R.id.tv_reset_time, "field 'tvResetTime'", TextView.class);
    target.rv_time = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rv_time'", RelativeLayout.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_show = Utils.findRequiredViewAsType(source, R.id.tv_name_show, "field 'tv_name_show'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressManagerSearchFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.tvSubmit = null;
    target.tvTime = null;
    target.tvResetTime = null;
    target.rv_time = null;
    target.ll_name = null;
    target.tv_name = null;
    target.tv_name_show = null;
    target.tv_line = null;
    target.ll_delete = null;
  }
}
