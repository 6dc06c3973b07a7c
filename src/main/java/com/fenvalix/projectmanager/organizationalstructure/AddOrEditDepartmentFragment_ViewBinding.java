/*
 * Binds the views of an AddOrEditDepartmentFragment in Butter Knife style. The constructor looks
 * up thirteen views by id inside the given root view and writes each into a package-visible field
 * of the fragment. unbind() later sets the same fields back to null and detaches the binding from
 * the fragment.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class AddOrEditDepartmentFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, or null once unbind() has run; unbind() uses null to detect a second
     * call.
     */
    private AddOrEditDepartmentFragment target;

    @UiThread
    public AddOrEditDepartmentFragment_ViewBinding(AddOrEditDepartmentFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if source has no view with that id or the view is
        // not of the given class; the quoted field name only labels that error.
        target.llBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // tv_title is resolved through the imported io.rong.imkit.R, while most neighbouring lines
        // name the app's own R in full. The tv_line lookup below does the same.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.etDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_department, "field 'etDepartment'", EditText.class);
        target.tvDepartmentName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
        target.llSelect = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        target.llSetDepartmentAdmin = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_set_department_admin, "field 'llSetDepartmentAdmin'", LinearLayout.class);
        target.btCreateSure = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_sure, "field 'btCreateSure'", Button.class);
        target.ll_charger = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_charger, "field 'll_charger'", RelativeLayout.class);
        target.tv_charger = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_charger, "field 'tv_charger'", TextView.class);
        target.iv_charger = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_charger, "field 'iv_charger'", ImageView.class);
        target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrEditDepartmentFragment target = this.target;
        // A binding can be cleared only once; a repeated unbind() fails here instead of nulling
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the fragment whatever happens next.
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.etDepartment = null;
        target.tvDepartmentName = null;
        target.llSelect = null;
        target.llSetDepartmentAdmin = null;
        target.btCreateSure = null;
        target.ll_charger = null;
        target.tv_charger = null;
        target.iv_charger = null;
        target.tv_line = null;
    }
}
