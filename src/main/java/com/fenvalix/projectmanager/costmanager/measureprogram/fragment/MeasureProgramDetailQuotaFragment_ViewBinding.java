/*
 * Binds and releases the four views that MeasureProgramDetailQuotaFragment needs: title bar, empty
 * layout, list and refresh layout. The constructor finds each one by id in the source view and
 * assigns it to the fragment. unbind nulls those fields and the target.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class MeasureProgramDetailQuotaFragment_ViewBinding implements Unbinder {
  private MeasureProgramDetailQuotaFragment target;

  @UiThread
  public MeasureProgramDetailQuotaFragment_ViewBinding(MeasureProgramDetailQuotaFragment target,
      View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'llTitle'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLayout'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureProgramDetailQuotaFragment target = this.target;
    // Throws on a second call, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.emptyLayout = null;
    target.rv = null;
    target.refresh = null;
  }
}
