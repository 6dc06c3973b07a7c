/*
 * Binds the four views that TotalProgressDetailLeftFragment uses, the name and remark texts, the
 * empty-data layout and the RecyclerView, by looking each id up in source. unbind nulls them and
 * throws IllegalStateException if called a second time.
 */
package com.fenvalix.projectmanager.progress.total;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class TotalProgressDetailLeftFragment_ViewBinding implements Unbinder {
    private TotalProgressDetailLeftFragment target;

    @UiThread
    public TotalProgressDetailLeftFragment_ViewBinding(TotalProgressDetailLeftFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested type, and the
        // message names the field.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name,"field 'tv_name'",TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark,"field 'tv_remark'",TextView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data,"field 'll_no_data'",LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv,"field 'rv'",RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TotalProgressDetailLeftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared after target is nulled, so the fragment no longer holds these views
        // once unbound.
        target.tv_name = null;
        target.tv_remark = null;
        target.ll_no_data = null;
        target.rv = null;

    }
}
