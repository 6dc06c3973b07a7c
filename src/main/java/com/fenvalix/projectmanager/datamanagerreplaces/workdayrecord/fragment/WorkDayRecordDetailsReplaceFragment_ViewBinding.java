/*
 * Connects a WorkDayRecordDetailsReplaceFragment to its inflated layout. The constructor looks up
 * seven views in the source view by resource id and stores each one in a field of the fragment.
 * unbind later clears the same fields and drops the target. Construction must come first, and
 * unbind may then be called only once.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class WorkDayRecordDetailsReplaceFragment_ViewBinding implements Unbinder {
  private WorkDayRecordDetailsReplaceFragment target;

  @UiThread
  public WorkDayRecordDetailsReplaceFragment_ViewBinding(WorkDayRecordDetailsReplaceFragment target,
                                                         View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class. The quoted field name is only text used in that error message.
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    target.llEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_end_zhuanghao, "field 'llEndZhuanghao'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvBuildTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_build_type_show, "field 'tvBuildTypeShow'", TextView.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
    target.tv_total_people = Utils.findRequiredViewAsType(source, R.id.tv_total_people, "field 'tv_total_people'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDayRecordDetailsReplaceFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing. Clearing this.target before the fields is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
    target.tvStartZhuanghao = null;
    target.llEndZhuanghao = null;
    target.llBack = null;
    target.tvBuildTypeShow = null;
    target.rl_confirm = null;
    target.tv_total_people = null;
  }
}
