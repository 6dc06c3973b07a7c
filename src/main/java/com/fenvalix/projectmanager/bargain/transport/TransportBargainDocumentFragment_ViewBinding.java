/*
 * Binds the fragment's view fields to views looked up by id under a root view, and clears them
 * again. The constructor fills each field through Butter Knife's findRequiredViewAsType, which
 * throws if a view is missing or has the wrong type. unbind nulls the same fields and can run only
 * once. The title id comes from io.rong.imkit.R, matching the fragment's @BindView; the other ids
 * come from the app's R.
 */
package com.fenvalix.projectmanager.bargain.transport;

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

public class TransportBargainDocumentFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; null after unbind, which marks the bindings as cleared.
     */
    private TransportBargainDocumentFragment target;

    @UiThread
    public TransportBargainDocumentFragment_ViewBinding(TransportBargainDocumentFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Uses R, imported here as io.rong.imkit.R, unlike the qualified app ids on the other
        // lines.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
        target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransportBargainDocumentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind throws instead of running
        // again.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.search = null;
        target.rv = null;
        target.refresh = null;
    }
}
