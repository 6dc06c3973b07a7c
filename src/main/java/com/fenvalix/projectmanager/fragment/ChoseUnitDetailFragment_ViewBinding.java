package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * ButterKnife binding for ChoseUnitDetailFragment: the constructor looks up each annotated view in
 * the inflated layout and assigns it to the matching field, and unbind clears those fields again.
 * Both are meant for the UI thread, and unbind may run only once.
 */
public class ChoseUnitDetailFragment_ViewBinding implements Unbinder {
  private ChoseUnitDetailFragment target;

  @UiThread
  public ChoseUnitDetailFragment_ViewBinding(ChoseUnitDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, naming the field in its message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'tv_name'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'tv_describe'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.ivIconSet, "field 'ivIconSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseUnitDetailFragment target = this.target;
    // A second unbind throws; clearing target first is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tv_name = null;
    target.tv_describe = null;
    target.ivIconSet = null;
  }
}
