/*
 * Binds ProjectAmountSignFragment's annotated view fields to views found under a source view, and
 * clears them again in unbind. The constructor looks up each field by id and expected type;
 * findRequiredViewAsType throws when a view is missing or has another type, naming the field from
 * the description string.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ProjectAmountSignFragment_ViewBinding implements Unbinder {
    private ProjectAmountSignFragment target;

    @UiThread
    public ProjectAmountSignFragment_ViewBinding(ProjectAmountSignFragment target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.llLabour = Utils.findRequiredViewAsType(source, R.id.ll_labour, "field 'llLabour'", LinearLayout.class);
        target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectAmountSignFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes unbind one-shot: a second call finds null and throws
        // IllegalStateException.
        this.target = null;

        target.ll = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.llLabour = null;
        target.llMaterial = null;
    }
}
