/*
 * Assigns the fragment's seven view fields from views found by id in the inflated layout, and
 * clears them on unbind.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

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
    private QualityBargainAttachFragment target;

    @UiThread
    public QualityBargainAttachFragment_ViewBinding(QualityBargainAttachFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from source or the view has another
        // type, so the layout must contain all seven ids.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // tv_title is resolved through the imported R class, while the other ids name the app's
        // own R.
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
        // A second unbind throws. target is nulled first, so afterwards the binder holds no
        // reference to the fragment.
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
