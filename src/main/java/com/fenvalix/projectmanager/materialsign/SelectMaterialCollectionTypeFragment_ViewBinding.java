/*
 * Binds the fragment's title bar views and its RecyclerView by resource id, then releases them.
 * The constructor looks up each view in the given root and writes it straight into the target's
 * fields. unbind nulls those fields and drops the target so the views are not held after teardown,
 * and it can run only once per binding.
 */
package com.fenvalix.projectmanager.materialsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class SelectMaterialCollectionTypeFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how unbind detects a second call.
     */
    private SelectMaterialCollectionTypeFragment target;

    @UiThread
    public SelectMaterialCollectionTypeFragment_ViewBinding(SelectMaterialCollectionTypeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted field name appears in the message.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectMaterialCollectionTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.rv = null;
    }
}
