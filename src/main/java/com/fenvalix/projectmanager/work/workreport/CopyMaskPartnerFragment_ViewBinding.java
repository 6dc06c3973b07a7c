/*
 * Connects CopyMaskPartnerFragment's view fields to the views in an inflated layout, and clears
 * them again when unbinding. The constructor looks up each field's view by id in the source view
 * and casts it to the field's type. unbind nulls the same five fields and drops the target, so the
 * binder can be used only once.
 */
package com.fenvalix.projectmanager.work.workreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class CopyMaskPartnerFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private CopyMaskPartnerFragment target;

    @UiThread
    public CopyMaskPartnerFragment_ViewBinding(CopyMaskPartnerFragment target, View source) {
        this.target = target;

        // A "Required" lookup fails at once, reporting the quoted field, when the id is absent or
        // the view has another type, instead of leaving a null field.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CopyMaskPartnerFragment target = this.target;
        // A second unbind fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the views lets them be collected while the fragment object itself lives on.
        target.ivBack = null;
        target.tvTitle = null;
        target.rv = null;
        target.refresh = null;
        target.ll_parent = null;
    }
}
