/*
 * Connects a NewSearchWorkerFragment to six views of its inflated layout, setting its fields in
 * the constructor and nulling them in unbind. Any id that is missing or has another view class
 * makes construction fail, so the layout and these fields must change together. A binding can be
 * cleared only once.
 */
package com.fenvalix.projectmanager.projectmessage.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class NewSearchWorkerFragment_ViewBinding implements Unbinder {
  private NewSearchWorkerFragment target;

  @UiThread
  public NewSearchWorkerFragment_ViewBinding(NewSearchWorkerFragment target, View source) {
    this.target = target;

    // The text in quotes names the field in the error raised when the view is missing or of the
    // wrong type.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.clear_search, "field 'clearSearch'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchWorkerFragment target = this.target;
    // Nulling the target first marks the binding as cleared; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.etSearch = null;
    target.clearSearch = null;
    target.rv = null;
    target.empty = null;
    target.refresh = null;
  }
}
