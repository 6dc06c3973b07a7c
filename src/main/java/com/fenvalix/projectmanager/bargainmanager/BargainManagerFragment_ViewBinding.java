/*
 * Connects the views of a BargainManagerFragment layout to the fragment's fields, and later
 * disconnects them. The constructor looks up each id in the source view and assigns the result to
 * the matching field. unbind nulls the same fields. The constructor must run before the fragment
 * reads any of these fields. unbind can succeed only once for each binding.
 */
package com.fenvalix.projectmanager.bargainmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class BargainManagerFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs. After that it is null, which marks this binding as
     * cleared.
     */
    private BargainManagerFragment target;

    @UiThread
    public BargainManagerFragment_ViewBinding(BargainManagerFragment target, View source) {
        this.target = target;

        // The quoted description is used only in the error that findRequiredViewAsType raises when
        // the id is missing from the source view or the view is not of the expected class.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.proTv = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proTv'", TextView.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg_pcm_owned, "field 'rg'", RadioGroup.class);
        target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
        target.rbReal = Utils.findRequiredViewAsType(source, R.id.rb_real, "field 'rbReal'", RadioButton.class);
        target.rbContract = Utils.findRequiredViewAsType(source, R.id.rb_contract, "field 'rbContract'", RadioButton.class);
        target.rbBalance = Utils.findRequiredViewAsType(source, R.id.rb_balance, "field 'rbBalance'", RadioButton.class);
        target.rbPayment = Utils.findRequiredViewAsType(source, R.id.rb_payment, "field 'rbPayment'", RadioButton.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        // dot1 and dot2 are bound as plain View, so no class check is made for them.
        target.dot1 = Utils.findRequiredView(source, R.id.dot_1, "field 'dot1'");
        target.dot2 = Utils.findRequiredView(source, R.id.dot_2, "field 'dot2'");
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BargainManagerFragment target = this.target;
        // A second unbind call throws instead of doing nothing, because the first call already
        // dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment no longer keeps
        // references to views from a layout that has been torn down.
        target.viewpager = null;
        target.proTv = null;
        target.rg = null;
        target.ll_project = null;
        target.rbReal = null;
        target.rbContract = null;
        target.rbBalance = null;
        target.rbPayment = null;
        target.tvTotalPrice = null;
        target.container = null;
        target.dot1 = null;
        target.dot2 = null;
        target.ll_parent = null;
    }
}
