/*
 * Connects the five view fields of CompanyDetailsFragment to their views in the layout and clears
 * them again on unbind. Each lookup uses the layout id and casts the view to the field's type.
 * unbind can run only once.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class CompanyDetailsFragment_ViewBinding implements Unbinder {
    private CompanyDetailsFragment target;

    @UiThread
    public CompanyDetailsFragment_ViewBinding(CompanyDetailsFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id, so all five views, including the
        // edit icon, must be present even when the fragment hides the icon.
        target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
        target.tv_profession_type = Utils.findRequiredViewAsType(source, R.id.tv_profession_type, "field 'tv_profession_type'", TextView.class);
        target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
        target.tv_remark_show = Utils.findRequiredViewAsType(source, R.id.tv_remark_show, "field 'tv_remark_show'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyDetailsFragment target = this.target;
        // The first unbind sets target to null, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, code that still touches the view fields, such as
        // onCompanyInfoArrived, would get null.
        target.tv_district = null;
        target.tv_profession_type = null;
        target.tv_product = null;
        target.tv_remark_show = null;
        target.ivEdit = null;
    }
}
