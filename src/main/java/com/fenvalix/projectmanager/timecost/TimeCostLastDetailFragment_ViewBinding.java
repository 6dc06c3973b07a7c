/*
 * Wires the views of a TimeCostLastDetailFragment layout into the fragment's fields, and clears
 * them again. The constructor looks up each view in the given root by resource id, checks it
 * against the field's type and stores it on the target. unbind later nulls the same fields and
 * drops the target. The constructor must run before the fragment uses any of these fields, and
 * unbind can succeed only once per binding.
 */
package com.fenvalix.projectmanager.timecost;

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

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class TimeCostLastDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private TimeCostLastDetailFragment target;

    /**
     * Runs on the UI thread with the inflated root view. If a view is missing or has the wrong
     * type, findRequiredViewAsType throws, naming the field from the description string, so a
     * layout lacking one of these ids fails here rather than at first use.
     */
    @UiThread
    public TimeCostLastDetailFragment_ViewBinding(TimeCostLastDetailFragment target, View source) {
        this.target = target;

        target.ll_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'll_back'", LinearLayout.class);
        // tv_title's id resolves through the imported R class, while every other id here is
        // qualified with the app's own R.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_cost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_cost, "field 'tv_cost'", TextView.class);
        target.tv_percent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_percent, "field 'tv_percent'", TextView.class);
        target.tv_body = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_body, "field 'tv_body'", TextView.class);
        target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", RelativeLayout.class);
        target.tv_text1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.tv_text5 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text5, "field 'tv_text5'", TextView.class);
        target.tv_text6 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text6, "field 'tv_text6'", TextView.class);
        target.iv_line1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_line1, "field 'iv_line1'", ImageView.class);
        target.iv_line2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_line2, "field 'iv_line2'", ImageView.class);
        target.iv_line3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_line3, "field 'iv_line3'", ImageView.class);
        target.iv_line4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_line4, "field 'iv_line4'", ImageView.class);
        target.iv_line6 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_line6, "field 'iv_line6'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first, so its fields can still be cleared after
        // this.target is set to null.
        TimeCostLastDetailFragment target = this.target;
        // A repeated call finds target already null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field leaves the fragment holding no references into the old view
        // tree.
        target.ll_back = null;
        target.tv_title = null;
        target.tv_cost = null;
        target.tv_percent = null;
        target.tv_body = null;
        target.rv_view = null;
        target.refresh = null;
        target.ll_no_data = null;
        target.tv_text1 = null;
        target.tv_text2 = null;
        target.tv_text3 = null;
        target.tv_text4 = null;
        target.tv_text5 = null;
        target.tv_text6 = null;
        target.iv_line1 = null;
        target.iv_line2 = null;
        target.iv_line3 = null;
        target.iv_line4 = null;
        target.iv_line6 = null;
    }
}
