/*
 * Connects the fragment's annotated view fields to the views in its inflated layout, and later
 * clears them. The constructor does the lookups, and unbind releases them. Each object serves one
 * target.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyRecyclerView;

public class WorkTaskDetailsFragment_ViewBinding implements Unbinder {
    private WorkTaskDetailsFragment target;

    /**
     * Each lookup must find the id in source and cast the view to the field's class; a missing or
     * wrongly typed view makes the binding fail, naming the field in the error text.
     */
    @UiThread
    public WorkTaskDetailsFragment_ViewBinding(WorkTaskDetailsFragment target, View source) {
        this.target = target;

        target.tv_content_show = Utils.findRequiredViewAsType(source, R.id.tv_content_show, "field 'tv_content_show'", TextView.class);
        target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
        target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", MyRecyclerView.class);
        target.llAccessory = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
        target.rv_work = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'rv_work'", MyRecyclerView.class);
        target.cv_work = Utils.findRequiredViewAsType(source, R.id.cv_work, "field 'cv_work'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind finds null and throws
        // instead of running twice.
        WorkTaskDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the views so they are not held
        // after unbinding.
        target.tv_content_show = null;
        target.tv_schedule = null;
        target.tv_people = null;
        target.tv_project = null;
        target.tv_data = null;
        target.iv_back = null;
        target.tvTitle = null;
        target.tv_content = null;
        target.tv_type = null;
        target.tv_add_time = null;
        target.tv_name = null;
        target.tv_result = null;
        target.rv = null;
        target.llAccessory = null;
        target.rv_work = null;
        target.cv_work = null;
    }
}
