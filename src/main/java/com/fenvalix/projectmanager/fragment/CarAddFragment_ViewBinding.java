/*
 * Binds the three ButterKnife-annotated CarAddFragment fields (supplier label, supplier picker
 * icon, supplier delete icon) from the fragment's root view and clears them on unbind; its other
 * views are found in CarAddFragment.initViews.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class CarAddFragment_ViewBinding implements Unbinder {
	private CarAddFragment target;

	@UiThread
	public CarAddFragment_ViewBinding(CarAddFragment target, View source) {
		this.target = target;

		target.tvSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
		target.ivSupplier = Utils.findRequiredViewAsType(source, R.id.iv_supplier, "field 'ivSupplier'", ImageView.class);
		target.ivDeleteSupplier = Utils.findRequiredViewAsType(source, R.id.iv_delete_supplier, "field 'ivDeleteSupplier'", ImageView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CarAddFragment target = this.target;
		// Clearing target first makes a repeated unbind fail here instead of nulling the fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvSupplierShow = null;
		target.ivSupplier = null;
		target.ivDeleteSupplier = null;
	}
}
