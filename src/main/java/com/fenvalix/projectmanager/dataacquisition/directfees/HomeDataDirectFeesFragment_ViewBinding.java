/*
 * Binds the views of HomeDataDirectFeesFragment's layout to the fragment's fields and releases
 * them again. The constructor looks up each view under the given root by resource id and assigns
 * it to the matching fragment field. unbind() later sets those same fields to null. A binding
 * object can be unbound only once.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.MyScrollView;

import io.rong.imkit.R;

public class HomeDataDirectFeesFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the fragment. It becomes null once unbind() has run, which is
   * how a second call is detected.
   */
  private HomeDataDirectFeesFragment target;

  @UiThread
  public HomeDataDirectFeesFragment_ViewBinding(HomeDataDirectFeesFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    // This id is read from the imported io.rong.imkit.R class rather than the app's own R, so it
    // resolves to whatever value that class assigns to tv_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv1, "field 'rv1'", MyRecyclerView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.suggestionRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.suggestion_remark, "field 'suggestionRemark'", EditText.class);
    target.btnFinished = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_finished, "field 'btnFinished'", Button.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    // The scroll id is likewise taken from cn.yhq.dialog.R instead of the app's R class.
    target.mScrollView = Utils.findRequiredViewAsType(source, cn.yhq.dialog.R.id.scroll, "field 'mScrollView'", MyScrollView.class);
    target.startBtn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.startBtn, "field 'startBtn'", Button.class);
    target.rv_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_no_data, "field 'rv_no_data'", RelativeLayout.class);
    target.rv_yes_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_yes_data, "field 'rv_yes_data'", RelativeLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_chose_plan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_plan, "field 'll_chose_plan'", LinearLayout.class);
    target.tv_plan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_plan, "field 'tv_plan'", TextView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // repeated call therefore finds null and throws instead of clearing the fields twice.
    HomeDataDirectFeesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references, so touching any of these fields before
    // binding again throws NullPointerException.
    target.iv_back = null;
    target.tvTitle = null;
    target.rv1 = null;
    target.ll_parent = null;
    target.tvRight = null;
    target.suggestionRemark = null;
    target.btnFinished = null;
    target.mRefresh = null;
    target.mScrollView = null;
    target.startBtn = null;
    target.rv_no_data = null;
    target.rv_yes_data = null;
    target.tv_add = null;
    target.tv_remark = null;
    target.ll_chose_plan = null;
    target.tv_plan = null;
    target.ll_approve_parent = null;
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
  }
}
