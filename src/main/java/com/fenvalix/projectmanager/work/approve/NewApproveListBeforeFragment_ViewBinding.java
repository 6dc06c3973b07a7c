/*
 * Connects the views of a layout to the fields of a NewApproveListBeforeFragment. The constructor
 * looks up each view under the given root by resource id and stores it in the matching field, and
 * unbind later sets all those fields back to null. Both methods share the target reference, which
 * unbind clears so that it can succeed only once per binding. Besides the title bar, the bound
 * views cover filter rows for relation, type and date, state buttons, a time range, two
 * RecyclerViews inside a MaterialRefreshLayout and a no-data panel.
 */
package com.fenvalix.projectmanager.work.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class NewApproveListBeforeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is non-null from construction until the first unbind
   * call.
   */
  private NewApproveListBeforeFragment target;

  /**
   * Must run on the UI thread after source has been inflated, because every lookup is required. A
   * missing id or a view of the wrong class makes Utils throw an IllegalStateException that names
   * the field, and the fields assigned before that point stay set.
   */
  @UiThread
  public NewApproveListBeforeFragment_ViewBinding(NewApproveListBeforeFragment target,
      View source) {
    this.target = target;

    // Each lookup takes the first view with that id in the subtree of source; the quoted text is
    // used only in the error message.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.ivRelation = Utils.findRequiredViewAsType(source, R.id.iv_relation, "field 'ivRelation'", ImageView.class);
    target.llApporveRelation = Utils.findRequiredViewAsType(source, R.id.ll_apporve_relation, "field 'llApporveRelation'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.llApporveType = Utils.findRequiredViewAsType(source, R.id.ll_apporve_type, "field 'llApporveType'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.llApporveDate = Utils.findRequiredViewAsType(source, R.id.ll_apporve_date, "field 'llApporveDate'", LinearLayout.class);
    target.llUnderway = Utils.findRequiredViewAsType(source, R.id.ll_underway, "field 'llUnderway'", LinearLayout.class);
    target.llMySubmit = Utils.findRequiredViewAsType(source, R.id.ll_my_submit, "field 'llMySubmit'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llSelectWorkState = Utils.findRequiredViewAsType(source, R.id.ll_select_work_state, "field 'llSelectWorkState'", LinearLayout.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.llWorkType = Utils.findRequiredViewAsType(source, R.id.ll_work_type, "field 'llWorkType'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'btnAll'", Button.class);
    // view1 is bound to the id view without a type check, so it stays a plain View, and its field
    // name differs from the id.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.btnUnderway = Utils.findRequiredViewAsType(source, R.id.btn_underway, "field 'btnUnderway'", Button.class);
    target.btnMySubmit = Utils.findRequiredViewAsType(source, R.id.btn_my_submit, "field 'btnMySubmit'", Button.class);
    // llNoData is requested as a RelativeLayout despite its ll prefix, so the layout must declare
    // a RelativeLayout or a subclass under ll_no_data.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the member is cleared before the fields are nulled, so a
    // second unbind finds null and throws instead of repeating the work.
    NewApproveListBeforeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy from the fragment; after this, any fragment
    // code that dereferences these fields throws NullPointerException until a new binding is made.
    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvRelation = null;
    target.ivRelation = null;
    target.llApporveRelation = null;
    target.tvType = null;
    target.ivType = null;
    target.llApporveType = null;
    target.tvDate = null;
    target.ivDate = null;
    target.llApporveDate = null;
    target.llUnderway = null;
    target.llMySubmit = null;
    target.llAll = null;
    target.llSelectWorkState = null;
    target.rvType = null;
    target.llWorkType = null;
    target.rv = null;
    target.refresh = null;
    target.btnAll = null;
    target.view1 = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llTime = null;
    target.btnUnderway = null;
    target.btnMySubmit = null;
    target.llNoData = null;
    target.red_dot = null;
  }
}
