/*
 * Assigns the fragment's five @BindView fields from the given root view and clears them again on
 * unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent
 * or the view has a different type, and names the field in its message.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class StatisticOilDetailFragment_ViewBinding implements Unbinder {
    private StatisticOilDetailFragment target;

    @UiThread
    public StatisticOilDetailFragment_ViewBinding(StatisticOilDetailFragment target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvMaterialModelShow = Utils.findRequiredViewAsType(source, R.id.tv_material_model_show, "field 'tvMaterialModelShow'", TextView.class);
        target.llQingdan = Utils.findRequiredViewAsType(source, R.id.ll_qingdan, "field 'llQingdan'", LinearLayout.class);
        target.tvLineQingdan = Utils.findRequiredViewAsType(source, R.id.tv_line_qingdan, "field 'tvLineQingdan'", TextView.class);
        target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticOilDetailFragment target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so no later call can reach the
        // fragment through this binding.
        this.target = null;

        target.llBack = null;
        target.tvMaterialModelShow = null;
        target.llQingdan = null;
        target.tvLineQingdan = null;
        target.rl_confirm = null;
    }
}
