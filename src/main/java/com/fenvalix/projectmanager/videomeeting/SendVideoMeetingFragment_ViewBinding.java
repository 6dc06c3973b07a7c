/*
 * Butter Knife Unbinder for SendVideoMeetingFragment: the constructor looks up each of the nine
 * bound views in the source view by id, casts it and stores it in the fragment's matching field,
 * and unbind() clears those fields again.
 */
package com.fenvalix.projectmanager.videomeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class SendVideoMeetingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null to detect a second call.
     */
    private SendVideoMeetingFragment target;

    @UiThread
    public SendVideoMeetingFragment_ViewBinding(SendVideoMeetingFragment target, View source) {
        this.target = target;

        // The quoted description names the field in the exception raised when the id is missing or
        // the view has a different type.
        target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
        // Here the id comes from the imported io.rong.imkit.R, while every other lookup uses the
        // fully qualified project R.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.rv_people = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_people, "field 'rv_people'", RecyclerView.class);
        target.people_sum = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.people_sum, "field 'people_sum'", TextView.class);
        target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
        target.ll_add_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_add_file, "field 'll_add_file'", LinearLayout.class);
        target.tv_button = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_button, "field 'tv_button'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendVideoMeetingFragment target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so a later unbind sees null and throws.
        this.target = null;

        // Nulling each field drops the fragment's references to the views.
        target.iv_back = null;
        target.tv_title = null;
        target.tv_right = null;
        target.ivIconSet = null;
        target.rv_people = null;
        target.people_sum = null;
        target.rv_file = null;
        target.ll_add_file = null;
        target.tv_button = null;
    }
}
