/*
 * Connects the fragment's fourteen view fields to views in its layout and releases them again. The
 * constructor looks up each view by id in the given root and assigns it to the fragment, and
 * unbind clears the same fields. A binding object works once: after unbind it holds no target, and
 * a second unbind throws.
 */
package com.fenvalix.projectmanager.buildersdiary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class BuildersDiaryDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this null is how a repeated unbind is detected.
     */
    private BuildersDiaryDetailsFragment target;

    @UiThread
    public BuildersDiaryDetailsFragment_ViewBinding(BuildersDiaryDetailsFragment target, View source) {
        this.target = target;

        target.tv_content_show = Utils.findRequiredViewAsType(source, R.id.tv_content_show, "field 'tv_content_show'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llAccessory = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
        target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
        target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is nulled before its fields are cleared, so even a half-finished unbind
        // counts as done. Nulling every view drops the fragment's references to them.
        BuildersDiaryDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content_show = null;
        target.iv_back = null;
        target.iv_weather = null;
        target.tvTitle = null;
        target.tv_weather = null;
        target.tv_content = null;
        target.tv_date = null;
        target.tv_add_time = null;
        target.tv_name = null;
        target.rv = null;
        target.llAccessory = null;
        target.rl_delete = null;
        target.rl_edit = null;
        target.ll_bottom = null;
    }
}
