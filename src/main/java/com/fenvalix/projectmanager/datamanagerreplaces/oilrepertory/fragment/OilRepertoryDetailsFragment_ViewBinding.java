/*
 * Binds the fragment's tvBillName field to the view with id tv_bill_name and clears it again
 * through the Butterknife Unbinder contract. A second unbind throws IllegalStateException.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class OilRepertoryDetailsFragment_ViewBinding implements Unbinder {
	private OilRepertoryDetailsFragment target;

	@UiThread
	public OilRepertoryDetailsFragment_ViewBinding(OilRepertoryDetailsFragment target, View source) {
		this.target = target;

		// Throws if the view is missing or has another type; the message names tvBillName.
		target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvBillName'", AlignTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OilRepertoryDetailsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the field, so a repeat call hits the null check above.
		this.target = null;

		target.tvBillName = null;
	}
}
