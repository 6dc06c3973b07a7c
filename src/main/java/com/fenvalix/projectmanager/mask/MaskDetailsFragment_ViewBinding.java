/*
 * Connects a MaskDetailsFragment to seventeen views of an inflated layout, then disconnects them
 * again. The constructor looks up each view by id in the given root and stores it in the matching
 * fragment field. unbind() sets this binder's own reference to null first, then sets every one of
 * those fields to null. It must run after the constructor and only once, because a second call
 * throws.
 */
package com.fenvalix.projectmanager.mask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class MaskDetailsFragment_ViewBinding implements Unbinder{
    /**
     * The fragment whose fields are filled in; it is null after unbind(), and that null is how a
     * repeated unbind() is detected.
     */
    private MaskDetailsFragment target;

    /**
     * Each lookup throws if the id is missing under view or the view found is not of the given
     * class; the quoted field name only labels that error message.
     */
    @UiThread
    public MaskDetailsFragment_ViewBinding(MaskDetailsFragment target, View view) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Unlike the other ids, tv_title resolves through the imported io.rong.imkit R class
        // rather than the fully qualified app R.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        // tvTheme and, below, tvDescribe are bound as EditText despite their tv prefix, so the
        // fragment fields must be typed to accept EditText.
        target.tvTheme = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.tv_theme, "field 'tvTheme'", EditText.class);
        target.tvTime = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPerson = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.tv_person, "field 'tvPerson'", TextView.class);
        target.tvPartner = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.tv_partner, "field 'tvPartner'", TextView.class);
        target.tvNotification = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.tv_notification, "field 'tvNotification'", TextView.class);
        target.tvRepeat = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.tv_describe, "field 'tvDescribe'", EditText.class);
        target.llTime = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.llPerson = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.ll_person, "field 'llPerson'", LinearLayout.class);
        target.llPart = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.ll_part, "field 'llPart'", LinearLayout.class);
        target.llNotify = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
        target.tvImportance = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.tv_importance, "field 'tvImportance'",TextView.class);
        target.llImportance = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.ll_importance, "field 'llImportance'", LinearLayout.class);
        target.llRepeat = Utils.findRequiredViewAsType(view, com.fenvalix.projectmanager.R.id.ll_repeat, "field 'llRepeat'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before the views, so any later
        // call reaches the null check and throws.
        MaskDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each of the seventeen fields set in the constructor is set back to null here, so the
        // fragment no longer refers to these views.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvTheme = null;
        target.tvTime = null;
        target.tvPerson = null;
        target.tvPartner = null;
        target.tvNotification = null;
        target.tvRepeat = null;
        target.tvDescribe = null;
        target.llTime = null;
        target.llPerson = null;
        target.llPart = null;
        target.llNotify = null;
        target.tvImportance = null;
        target.llImportance = null;
        target.llRepeat =null;

    }
}
