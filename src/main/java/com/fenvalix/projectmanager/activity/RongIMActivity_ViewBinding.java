/*
 * Butter Knife binding for RongIMActivity. The constructor looks up each view id in a source view
 * and assigns it to the matching field, and unbind nulls the same fields. With one argument the
 * source is the activity window's decor view, so the layout must already be set. Each lookup uses
 * findRequiredViewAsType, which throws if the id is absent or the view has another type; the
 * description string names the field in that error.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

public class RongIMActivity_ViewBinding implements Unbinder {
    private RongIMActivity target;

    @UiThread
    public RongIMActivity_ViewBinding(RongIMActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RongIMActivity_ViewBinding(RongIMActivity target, View source) {
        this.target = target;

        // Fails at construction if the layout lacks iv_back, before any later field is assigned.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);

        target.iv_icon_set = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'iv_icon_set'", TextView.class);

        target.rl_create_group = Utils.findRequiredViewAsType(source, R.id.rl_create_group, "field 'rl_create_group'", RelativeLayout.class);

        target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearEditText.class);

        target.rl_inform = Utils.findRequiredViewAsType(source, R.id.rl_inform, "field 'rl_inform'", RelativeLayout.class);

        target.rl_task = Utils.findRequiredViewAsType(source, R.id.rl_task, "field 'rl_task'", RelativeLayout.class);

        target.rl_read = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rl_read'", RelativeLayout.class);

        // rl0–rl2 are required like the others, so a layout without them fails here even on
        // screens where init hides them.
        target.rl0 = Utils.findRequiredViewAsType(source ,R.id.rl0, "field 'rl0'", RelativeLayout.class);
        target.rl1 = Utils.findRequiredViewAsType(source ,R.id.rl1, "field 'rl1'", RelativeLayout.class);
        target.rl2 = Utils.findRequiredViewAsType(source ,R.id.rl2, "field 'rl2'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RongIMActivity target = this.target;
        // A second unbind call throws, because the first one cleared target before nulling the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_icon_set = null;
        target.rl_create_group = null;
        target.rl_group = null;
        target.search = null;
        target.rl_inform = null;
        target.rl_task = null;
        target.rl_read = null;
        target.rl0 = null;
        target.rl1 = null;
        target.rl2 = null;
    }
}
