/*
 * Fills ChenJiangFragment's view fields from an inflated layout and clears them again. The
 * constructor looks up each field by its id and checks its type, so every listed view must exist
 * in the layout. unbind nulls the stored target first and then each field, so the fragment no
 * longer holds its views and a second unbind fails at once.
 */
package com.fenvalix.projectmanager.smartsite.chenjiang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;

import io.rong.imkit.R;

/**
 * 描述：地表沉降
 */

public class ChenJiangFragment_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind; null afterwards marks the bindings as cleared.
     */
    private ChenJiangFragment target;

    /**
     * Utils.findRequiredViewAsType finds each id under source and casts it, and throws if the view
     * is missing or has another type, naming the field in the message.
     */
    @UiThread
    public ChenJiangFragment_ViewBinding(ChenJiangFragment target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source,
                R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.chart = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.chart, "field 'chart'", CombinedChart.class);
        target.chart1 = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.chart1, "field 'chart1'", CombinedChart.class);
        target.ll_chose_time = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.ll_chose_time, "field 'll_chose_time'", LinearLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
        target.ll_record1 = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.ll_record1, "field 'll_record1'", LinearLayout.class);
        target.ll_record2 = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.ll_record2, "field 'll_record2'", LinearLayout.class);
        target.ll_parent = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
        target.ll_parent1 = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
        target.tv_text1 = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.tv_text2, "field 'tv_text2'", TextView.class);

    }

    /**
     * Clears the stored target before the fields, so a repeated call hits the null check instead
     * of running twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChenJiangFragment target = this.target;
        // A second call to unbind ends here with an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is set back to null, the same fourteen fields in the
        // same order.
        target.iv_back = null;
        target.tv_title = null;
        target.tv_right = null;
        target.ll_no_data = null;
        target.chart = null;
        target.chart1 = null;
        target.ll_chose_time = null;
        target.tv_time = null;
        target.ll_record1 = null;
        target.ll_record2 = null;
        target.ll_parent = null;
        target.ll_parent1 = null;
        target.tv_text1 = null;
        target.tv_text2 = null;
    }
}
