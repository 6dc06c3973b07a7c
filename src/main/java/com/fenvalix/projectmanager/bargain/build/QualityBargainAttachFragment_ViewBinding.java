/*
 * Connects QualityBargainAttachFragment's seven view fields to the inflated layout. The
 * constructor looks up each view by id in the given root view and stores it in the matching field
 * of the target fragment. unbind clears the target reference and all seven fields again. The
 * fragment's widgets are usable only between these two calls.
 */
package com.fenvalix.projectmanager.bargain.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class QualityBargainAttachFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is set to null by unbind, which is also how a
     * second unbind is detected.
     */
    private QualityBargainAttachFragment target;

    @UiThread
    public QualityBargainAttachFragment_ViewBinding(QualityBargainAttachFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted field name is used in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", RelativeLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
        target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QualityBargainAttachFragment target = this.target;
        // A second unbind throws instead of silently clearing the fields again. The target is
        // nulled before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivIconSet = null;
        target.ll_no_data = null;
        target.rv = null;
        target.refresh = null;
        target.search = null;
    }
}
