/*
 * Connects PooledAnalysisFragment's view fields to its layout through ButterKnife. The constructor
 * looks each view up by id and assigns it directly to the fragment's field, and unbind clears
 * those fields again. Create one binding per inflated layout and unbind it once when the views are
 * discarded.
 */
package com.fenvalix.projectmanager.costmanager.pooledanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyRecyclerView;

public class PooledAnalysisFragment_ViewBinding implements Unbinder {
    private PooledAnalysisFragment target;

    @UiThread
    public PooledAnalysisFragment_ViewBinding(PooledAnalysisFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or the view has a different type, so
        // the layout must contain all eight ids with exactly these classes.
        target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.fragmentPooledRv1 = Utils.findRequiredViewAsType(source, R.id.fragment_pooled_rv1, "field 'fragmentPooledRv1'", MyRecyclerView.class);
        target.fragmentPooledRv2 = Utils.findRequiredViewAsType(source, R.id.fragment_pooled_rv2, "field 'fragmentPooledRv2'", MyRecyclerView.class);
        target.fragmentPooledRv3 = Utils.findRequiredViewAsType(source, R.id.fragment_pooled_rv3, "field 'fragmentPooledRv3'", MyRecyclerView.class);
        target.rlProjectName = Utils.findRequiredViewAsType(source, R.id.rl_project_name, "field 'rlProjectName'", LinearLayout.class);
        target.ll_pooled1 = Utils.findRequiredViewAsType(source, R.id.ll_pooled1, "field 'll_pooled1'", LinearLayout.class);
        target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PooledAnalysisFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its views without keeping references to
        // them.
        target.changeLand = null;
        target.tvTotalPrice = null;
        target.fragmentPooledRv1 = null;
        target.fragmentPooledRv2 = null;
        target.fragmentPooledRv3 = null;
        target.rlProjectName = null;
        target.ll_pooled1 = null;
        target.ll_project = null;
    }
}
