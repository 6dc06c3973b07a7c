/*
 * Binds the @BindView fields of BanZuMemberDetailsFragment to views under a given root. The
 * constructor looks up each id in the source view and assigns it straight into the fragment's
 * non-private fields. unbind later sets the same fields back to null and can run only once.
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

import com.fenvalix.projectmanager.widget.AlignTextView;

import io.rong.imkit.R;

public class BanZuMemberDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards, which is what unbind's guard checks.
     */
    private BanZuMemberDetailsFragment target;

    @UiThread
    public BanZuMemberDetailsFragment_ViewBinding(BanZuMemberDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is absent or the view has
        // the wrong type, and the quoted field name goes into the message. All thirteen bound
        // fields are assigned here.
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.icon_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.tvGongrenName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_gongren_name, "field 'tvGongrenName'", AlignTextView.class);
        target.tvGongrenNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_gongren_name_show, "field 'tvGongrenNameShow'", TextView.class);
        target.tvGongrenSex = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_gongren_sex, "field 'tvGongrenSex'", AlignTextView.class);
        target.tvGongrenSexShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_gongren_sex_show, "field 'tvGongrenSexShow'", TextView.class);
        target.tvCreateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvUpdateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        target.llCreate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BanZuMemberDetailsFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the guard above.
        this.target = null;

        // Drops every view reference, so the fragment no longer holds views from a destroyed
        // hierarchy.
        target.tvRight = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivIconSet = null;
        target.tvGongrenName = null;
        target.tvGongrenNameShow = null;
        target.tvGongrenSex = null;
        target.tvGongrenSexShow = null;
        target.tvCreateMan = null;
        target.tvCreateTime = null;
        target.tvUpdateMan = null;
        target.tvUpdateTime = null;
        target.llCreate = null;
    }
}
