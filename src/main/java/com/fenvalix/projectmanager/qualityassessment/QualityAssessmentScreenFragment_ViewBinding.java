/*
 * Connects the filter fragment's annotated view fields to views in its inflated layout, and later
 * clears them. The constructor looks up each view by id through Butter Knife's Utils, which fails
 * with the quoted field name when a view is missing or has another type. unbind nulls every field
 * and the stored target.
 */
package com.fenvalix.projectmanager.qualityassessment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class QualityAssessmentScreenFragment_ViewBinding implements Unbinder {
    private QualityAssessmentScreenFragment target;

    @UiThread
    public QualityAssessmentScreenFragment_ViewBinding(QualityAssessmentScreenFragment target, View source) {
        this.target = target;

        // Each lookup runs on the UI thread against the layout passed as source; the fields must
        // not be private for these assignments to compile.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.mRvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'mRvStatus'", RecyclerView.class);
        target.mRvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'mRvLevel'", RecyclerView.class);
        target.mTvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'mTvReset'", TextView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QualityAssessmentScreenFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again, so each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.mRvStatus = null;
        target.mRvLevel = null;
        target.mTvReset = null;
        target.mTvSubmit = null;
    }
}
