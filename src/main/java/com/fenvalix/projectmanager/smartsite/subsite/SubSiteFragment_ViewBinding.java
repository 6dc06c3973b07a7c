/*
 * ButterKnife binding for SubSiteFragment. The constructor looks up each @BindView field's view in
 * the given root by its id and assigns it with a type check. unbind clears those same fields and
 * drops the target. A binding can be cleared only once.
 */
package com.fenvalix.projectmanager.smartsite.subsite;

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

public class SubSiteFragment_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
	 */
	private SubSiteFragment target;

	@UiThread
	public SubSiteFragment_ViewBinding(SubSiteFragment target, View source) {
		this.target = target;

		target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
		target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
		target.chart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chart, "field 'chart'", CombinedChart.class);
		target.ll_chose_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_time, "field 'll_chose_time'", LinearLayout.class);
		target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
		target.ll_chose_site = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_site, "field 'll_chose_site'", LinearLayout.class);
		target.tv_site = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_site, "field 'tv_site'", TextView.class);
		target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
		target.tv_text1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text1, "field 'tv_text1'", TextView.class);
		target.tv_text2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text2, "field 'tv_text2'", TextView.class);
		target.tv_text3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text3, "field 'tv_text3'", TextView.class);
		target.tv_text4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text4, "field 'tv_text4'", TextView.class);
		target.tv_text5 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text5, "field 'tv_text5'", TextView.class);
		target.ll_record = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_record, "field 'll_record'", LinearLayout.class);
		target.ll_point = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_point, "field 'll_point'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SubSiteFragment target = this.target;
		// A second unbind call throws here instead of silently clearing an already released
		// target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so the binding no longer holds the fragment.
		this.target = null;

		// Nulls exactly the fields assigned in the constructor so the views can be released with
		// the fragment.
		target.iv_back = null;
		target.tv_title = null;
		target.tv_right = null;
		target.ll_no_data = null;
		target.chart = null;
		target.ll_chose_time = null;
		target.tv_time = null;
		target.ll_chose_site = null;
		target.tv_site = null;
		target.tv_name = null;
		target.tv_text1 = null;
		target.tv_text2 = null;
		target.tv_text3 = null;
		target.tv_text4 = null;
		target.tv_text5 = null;
		target.ll_record = null;
		target.ll_point = null;
	}
}
