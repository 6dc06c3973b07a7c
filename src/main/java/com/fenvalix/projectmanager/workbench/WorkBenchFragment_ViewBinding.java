/*
 * Connects WorkBenchFragment's ten view fields to the views of an inflated layout and later clears
 * them. ButterKnife.bind in the fragment locates this class by its name. The constructor resolves
 * each id in the given root view through Utils.findRequiredViewAsType, which throws with the
 * quoted field description when a view is missing or of the wrong type. unbind() nulls the same
 * ten fields and rejects a second call.
 */
package com.fenvalix.projectmanager.workbench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class WorkBenchFragment_ViewBinding implements Unbinder{
    /**
     * Set by the constructor and nulled by unbind(); a null value marks the binding as already
     * cleared.
     */
    private WorkBenchFragment target;

    @UiThread
    public WorkBenchFragment_ViewBinding(WorkBenchFragment target, View source) {
        this.target = target;
        // The string argument is used only in the exception message when this required view cannot
        // be found or cast.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.ivWorkState = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_work_state, "field 'ivWorkState'", ImageView.class);
        target.ivDataAcquisition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_data_acquisition, "field 'ivDataAcquisition'", ImageView.class);
        target.ivManagerFee = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_manager_fee, "field 'ivManagerFee'", ImageView.class);
        target.ivDataStatistics = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_data_statistics, "field 'ivDataStatistics'", ImageView.class);
        target.ivWork = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_work, "field 'ivWork'", ImageView.class);
        target.ivBuilderDiary = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_builder_diary, "field 'ivBuilderDiary'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkBenchFragment target = this.target;
        // A second unbind() reaches this throw, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the state check above also fails for any later
        // call.
        this.target = null;

        // Releases every view reference so the fragment holds no views after unbinding; the fields
        // must not be used until the fragment binds again.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.ivWorkState = null;
        target.ivDataAcquisition = null;
        target.ivManagerFee = null;
        target.ivDataStatistics = null;
        target.ivWork = null;
        target.ivBuilderDiary = null;
    }
}
