/*
 * Connects each annotated view field of the diary list fragment to the view with the matching id
 * in the inflated layout, and releases those references again. The constructor finds every view
 * with a required lookup, and unbind clears the fields so the fragment no longer holds the views.
 */
package com.fenvalix.projectmanager.buildersdiary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class BuildersDiaryListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BuildersDiaryListFragment target;

  @UiThread
  public BuildersDiaryListFragment_ViewBinding(BuildersDiaryListFragment target, View source) {
    this.target = target;

    // Each required lookup throws at once if the layout lacks the id or the view has another type,
    // naming the field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id is read through the R class imported at the top of the file, while the others use
    // the application package's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.llProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project_name, "field 'llProjectName'", LinearLayout.class);
    target.tvAllDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_all_date, "field 'tvAllDate'", TextView.class);
    target.llAllDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_all_date, "field 'llAllDate'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", RelativeLayout.class);
    target.ivDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildersDiaryListFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so the target is already marked as cleared
    // while they are released.
    this.target = null;

    // After this the fragment's bound fields are null, so code that runs after unbind must not
    // touch them.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProjectName = null;
    target.llProjectName = null;
    target.tvAllDate = null;
    target.llAllDate = null;
    target.ll = null;
    target.rv = null;
    target.refresh = null;
    target.fab = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llTime = null;
    target.ll_no_data = null;
    target.ivDate = null;
    target.fragmentAlldataSearch = null;
  }
}
