/*
 * Connects FeeFragment's view fields to the views in its layout. The constructor looks up each id
 * in the source view and assigns it, cast to the field's type, and unbind sets every field back to
 * null. The ids come from the app's R class, except tv_title, which resolves through the imported
 * io.rong.imkit.R.
 */
package com.fenvalix.projectmanager.costmanager.fee;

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
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class FeeFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it becomes null after unbind, which is how a second unbind is detected.
     */
    private FeeFragment target;

    @UiThread
    public FeeFragment_ViewBinding(FeeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when an id is
        // missing from the layout, so a missing view fails at bind time.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.empty, "field 'emptyLayout'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.mRefresh, "field 'mRefresh'", MaterialRefreshLayout.class);
        target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeeFragment target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer holds references to the views once it is
        // unbound.
        target.ivBack = null;
        target.tvTitle = null;
        target.rv = null;
        target.emptyLayout = null;
        target.mRefresh = null;
        target.fragmentAlldataSearch = null;
        target.ivIconSet = null;
    }
}
