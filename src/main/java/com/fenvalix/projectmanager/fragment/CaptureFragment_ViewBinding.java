/*
 * Binds a CaptureFragment's view fields to views inside a given root view and releases them again:
 * the constructor fills eight fields, and unbind clears them and drops the held fragment so it
 * stops pointing at the layout. Each binding instance can be unbound only once.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.FinderView;

public class CaptureFragment_ViewBinding implements Unbinder {
	private CaptureFragment target;

	@UiThread
	public CaptureFragment_ViewBinding(CaptureFragment target, View source) {
		this.target = target;

		// Each lookup is required: ButterKnife's Utils throws IllegalStateException when the id is
		// absent from source or the view has another type, and the quoted field name goes into
		// that message.
		target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
		target.finderView = Utils.findRequiredViewAsType(source, R.id.finder_view, "field 'finderView'", FinderView.class);
		target.ivCancelScan = Utils.findRequiredViewAsType(source, R.id.iv_cancel_scan, "field 'ivCancelScan'", ImageView.class);
		target.fragmentSignTvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_sign_tv_title, "field 'fragmentSignTvTitle'", TextView.class);
		target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
		target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
		target.tvWrite = Utils.findRequiredViewAsType(source, R.id.tv_write, "field 'tvWrite'", TextView.class);
		target.ivWrite = Utils.findRequiredViewAsType(source, R.id.iv_write, "field 'ivWrite'", ImageView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CaptureFragment target = this.target;
		// A second unbind reaches this check because the first call nulled target before clearing
		// the fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.previewView = null;
		target.finderView = null;
		target.ivCancelScan = null;
		target.fragmentSignTvTitle = null;
		target.ivLight = null;
		target.tvLight = null;
		target.tvWrite = null;
		target.ivWrite = null;
	}
}
