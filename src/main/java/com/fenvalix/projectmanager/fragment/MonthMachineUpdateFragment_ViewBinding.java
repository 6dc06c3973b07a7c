/*
 * Connects six views of the MonthMachineUpdateFragment layout to the fragment's @BindView fields
 * and later releases them; the fragment looks up its other views itself. The constructor resolves
 * each id inside the source view and casts it to the field's type. unbind nulls the same six
 * fields once and then drops the target.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class MonthMachineUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards means the bindings are cleared.
   */
  private MonthMachineUpdateFragment target;

  @UiThread
  public MonthMachineUpdateFragment_ViewBinding(MonthMachineUpdateFragment target,
      View source) {
    this.target = target;

    target.ivDelectEndTime = Utils.findRequiredViewAsType(source, R.id.iv_delect_end_time, "field 'ivDelectEndTime'", ImageView.class);
    target.ivDelectStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.iv_delect_start_zhuanghao, "field 'ivDelectStartZhuanghao'", ImageView.class);
    target.ivDelectEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.iv_delect_end_zhuanghao, "field 'ivDelectEndZhuanghao'", ImageView.class);
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    target.rlEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_end_zhuanghao, "field 'rlEndZhuanghao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthMachineUpdateFragment target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelectEndTime = null;
    target.ivDelectStartZhuanghao = null;
    target.ivDelectEndZhuanghao = null;
    target.tvQingdanName = null;
    target.tvStartZhuanghao = null;
    target.rlEndZhuanghao = null;
  }
}
