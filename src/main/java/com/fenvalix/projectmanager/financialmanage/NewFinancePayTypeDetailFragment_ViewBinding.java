/*
 * Connects NewFinancePayTypeDetailFragment's @BindView fields to views in a layout tree and later
 * releases them. The constructor looks up each id under source and writes the typed view into the
 * matching fragment field. unbind nulls the same set of fields. The constructor must run before
 * the fragment reads its views, and unbind can succeed only once per binder.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class NewFinancePayTypeDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are written; set to null by unbind, which marks the binding as
     * cleared.
     */
    private NewFinancePayTypeDetailFragment target;

    @UiThread
    public NewFinancePayTypeDetailFragment_ViewBinding(NewFinancePayTypeDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted field description goes into that error message, so a layout
        // missing any of these ids fails here at bind time rather than later with a
        // NullPointerException.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ll_parent7 = Utils.findRequiredViewAsType(source, R.id.ll_parent7, "field 'll_parent7'", LinearLayout.class);
        target.ll_parent8 = Utils.findRequiredViewAsType(source, R.id.ll_parent8, "field 'll_parent8'", LinearLayout.class);
        target.ll_parent9 = Utils.findRequiredViewAsType(source, R.id.ll_parent9, "field 'll_parent9'", LinearLayout.class);
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", TextView.class);
        target.tv_text6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tv_text6'", TextView.class);
        target.tv_text9 = Utils.findRequiredViewAsType(source, R.id.tv_text9, "field 'tv_text9'", TextView.class);
        target.tv_text11 = Utils.findRequiredViewAsType(source, R.id.tv_text11, "field 'tv_text11'", TextView.class);
        target.tv_text22 = Utils.findRequiredViewAsType(source, R.id.tv_text22, "field 'tv_text22'", TextView.class);
        target.tv_text33 = Utils.findRequiredViewAsType(source, R.id.tv_text33, "field 'tv_text33'", TextView.class);
        target.tv_text44 = Utils.findRequiredViewAsType(source, R.id.tv_text44, "field 'tv_text44'", TextView.class);
        target.tv_text55 = Utils.findRequiredViewAsType(source, R.id.tv_text55, "field 'tv_text55'", TextView.class);
        target.tv_text66 = Utils.findRequiredViewAsType(source, R.id.tv_text66, "field 'tv_text66'", TextView.class);
        target.tv_text77 = Utils.findRequiredViewAsType(source, R.id.tv_text77, "field 'tv_text77'", TextView.class);
        target.tv_text88 = Utils.findRequiredViewAsType(source, R.id.tv_text88, "field 'tv_text88'", TextView.class);
        target.tv_text99 = Utils.findRequiredViewAsType(source, R.id.tv_text99, "field 'tv_text99'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFinancePayTypeDetailFragment target = this.target;
        // The first call clears target, so a second unbind reaches this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing every view reference lets the view tree be collected while the fragment object
        // lives on. This list must stay in step with the fields assigned in the constructor.
        target.ivBack = null;
        target.tvTitle = null;
        target.ll_parent7 = null;
        target.ll_parent8 = null;
        target.ll_parent9 = null;
        target.tv_text1 = null;
        target.tv_text2 = null;
        target.tv_text3 = null;
        target.tv_text4 = null;
        target.tv_text5 = null;
        target.tv_text6 = null;
        target.tv_text9 = null;
        target.tv_text11 = null;
        target.tv_text22 = null;
        target.tv_text33 = null;
        target.tv_text44 = null;
        target.tv_text55 = null;
        target.tv_text66 = null;
        target.tv_text77 = null;
        target.tv_text88 = null;
        target.tv_text99 = null;
    }
}
