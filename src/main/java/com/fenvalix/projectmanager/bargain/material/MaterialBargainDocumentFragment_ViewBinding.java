/*
 * Connects the fragment's view fields to views found by id under the given root view, and clears
 * them again on unbind. The constructor must run before the fragment touches any of these fields.
 * unbind can run only once, since it drops its target reference and a second call throws.
 */
package com.fenvalix.projectmanager.bargain.material;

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

public class MaterialBargainDocumentFragment_ViewBinding implements Unbinder {
    private MaterialBargainDocumentFragment target;

    @UiThread
    public MaterialBargainDocumentFragment_ViewBinding(MaterialBargainDocumentFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type, so a layout change shows up here rather than as a later null.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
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
        MaterialBargainDocumentFragment target = this.target;
        // Guards against a second unbind after the target has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the fragment itself lives on.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.search = null;
        target.rv = null;
        target.refresh = null;
    }
}
