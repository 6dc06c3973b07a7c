/*
 * Binds the add-picture icon, the list and the no-data image of ProjectFollowUpRecordsFragment by
 * id, and unbind drops those references again. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ProjectFollowUpRecordsFragment_ViewBinding implements Unbinder {
  private ProjectFollowUpRecordsFragment target;

  @UiThread
  public ProjectFollowUpRecordsFragment_ViewBinding(ProjectFollowUpRecordsFragment target,
      View source) {
    this.target = target;

    // Each lookup requires a view with this id and type in source; if there is none, the error
    // names the quoted field.
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFollowUpRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddPicture = null;
    target.rv = null;
    target.ivNoData = null;
  }
}
