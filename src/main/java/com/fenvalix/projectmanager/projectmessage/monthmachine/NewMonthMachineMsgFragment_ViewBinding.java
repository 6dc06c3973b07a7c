/*
 * Connects the month-machine list fragment to its layout: the constructor finds 8 views in the
 * inflated tree and stores each one in a field of the fragment, and unbind sets the same 8 fields
 * back to null. The lookups use ButterKnife's Utils.findRequiredViewAsType, so a missing id or a
 * view of the wrong type throws during binding. unbind may run only once for each binding.
 */
package com.fenvalix.projectmanager.projectmessage.monthmachine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerMonthMachineView;

import io.rong.imkit.R;

public class NewMonthMachineMsgFragment_ViewBinding implements Unbinder {
    private NewMonthMachineMsgFragment target;

    @UiThread
    public NewMonthMachineMsgFragment_ViewBinding(NewMonthMachineMsgFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
        target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
        target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", ItemRemoveRecyclerMonthMachineView.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field first, so a second call throws
        // IllegalStateException instead of clearing the fields again.
        NewMonthMachineMsgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.llNoData = null;
        target.search = null;
        target.rv = null;
        target.refresh = null;
    }
}
