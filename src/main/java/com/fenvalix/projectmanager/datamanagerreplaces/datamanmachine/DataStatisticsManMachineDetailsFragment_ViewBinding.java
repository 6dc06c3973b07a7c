/*
 * Connects the detail fragment's view fields to the views of its inflated layout and later
 * releases them. The constructor looks up each id in source and assigns the result to the matching
 * field of target. It fails if a view is missing or has the wrong type. unbind sets those same
 * fields back to null and drops target, so it can succeed only once. The title view is not among
 * these fields, so the fragment sets it up itself.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class DataStatisticsManMachineDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards, which marks the bindings as cleared.
     */
    private DataStatisticsManMachineDetailsFragment target;

    @UiThread
    public DataStatisticsManMachineDetailsFragment_ViewBinding(DataStatisticsManMachineDetailsFragment target,
            View source) {
        this.target = target;

        // Each lookup throws with the quoted field description when the id is absent from source
        // or the view is not of the given class.
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", AlignTextView.class);
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", AlignTextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", AlignTextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", AlignTextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", AlignTextView.class);
        target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", TextView.class);
        target.tv_text6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tv_text6'", TextView.class);
        target.tv_text7 = Utils.findRequiredViewAsType(source, R.id.tv_text7, "field 'tv_text7'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tv_line4 = Utils.findRequiredViewAsType(source, R.id.tv_line4, "field 'tv_line4'", TextView.class);
        target.tv_line5 = Utils.findRequiredViewAsType(source, R.id.tv_line5, "field 'tv_line5'", TextView.class);
        target.ll_parent4 = Utils.findRequiredViewAsType(source, R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
        target.ll_parent5 = Utils.findRequiredViewAsType(source, R.id.ll_parent5, "field 'll_parent5'", LinearLayout.class);
        target.mLlMaterialSecond = Utils.findRequiredViewAsType(source, R.id.ll_material_second, "field 'mLlMaterialSecond'", LinearLayout.class);
        target.mRvMaterialSecond = Utils.findRequiredViewAsType(source, R.id.rv_material_second, "field 'mRvMaterialSecond'", RecyclerView.class);
        target.ll_new_car = Utils.findRequiredViewAsType(source, R.id.ll_new_car, "field 'll_new_car'", LinearLayout.class);
        target.tv_zairong = Utils.findRequiredViewAsType(source, R.id.tv_zairong, "field 'tv_zairong'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataStatisticsManMachineDetailsFragment target = this.target;
        // A second unbind call finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, so the fragment keeps no references to the
        // released views.
        target.text1 = null;
        target.tv_text1 = null;
        target.text2 = null;
        target.tv_text2 = null;
        target.text3 = null;
        target.tv_text3 = null;
        target.text4 = null;
        target.tv_text4 = null;
        target.text5 = null;
        target.tv_text5 = null;
        target.tv_text6 = null;
        target.tv_text7 = null;
        target.llBack = null;
        target.tv_line4 = null;
        target.tv_line5 = null;
        target.ll_parent4 = null;
        target.ll_parent5 = null;
        target.mLlMaterialSecond = null;
        target.mRvMaterialSecond = null;
        target.ll_new_car = null;
        target.tv_zairong = null;
        target.tv_number = null;
    }
}
