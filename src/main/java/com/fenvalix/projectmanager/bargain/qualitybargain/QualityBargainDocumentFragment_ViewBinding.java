/*
 * ButterKnife view binding for QualityBargainDocumentFragment: the constructor finds the back and
 * settings icons, the title, the recycler view, the refresh layout and the search box in the root
 * view and stores them on the fragment, and unbind() sets those fields back to null. The
 * fragment's setListeners and init rely on these fields being set before they run.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class QualityBargainDocumentFragment_ViewBinding implements Unbinder {
  private QualityBargainDocumentFragment target;

  @UiThread
  public QualityBargainDocumentFragment_ViewBinding(QualityBargainDocumentFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different view type, naming
    // the field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityBargainDocumentFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.rv = null;
    target.refresh = null;
    target.search = null;
  }
}
