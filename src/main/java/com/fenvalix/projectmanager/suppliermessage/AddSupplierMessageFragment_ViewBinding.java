/*
 * Connects AddSupplierMessageFragment's annotated fields to views found under a given root, and
 * clears them again. The constructor looks up each id under source and casts the view to the
 * field's declared type, and Butter Knife's findRequiredViewAsType throws if an id is missing or
 * of another type, naming the field in the message. unbind nulls every bound field and can run
 * only once per binding.
 */
package com.fenvalix.projectmanager.suppliermessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class AddSupplierMessageFragment_ViewBinding implements Unbinder {
    private AddSupplierMessageFragment target;

    /**
     * Must run on the UI thread. It assigns all sixteen bound fields in one pass, and the
     * presenter field is not among them.
     */
    @UiThread
    public AddSupplierMessageFragment_ViewBinding(AddSupplierMessageFragment target, View source) {
        this.target = target;

        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.etGongrenName = Utils.findRequiredViewAsType(source, R.id.et_gongren_name, "field 'etGongrenName'", EditText.class);
        target.etGongrenIdcard = Utils.findRequiredViewAsType(source, R.id.et_gongren_idcard, "field 'etGongrenIdcard'", EditText.class);
        target.etShigongTeam = Utils.findRequiredViewAsType(source, R.id.et_shigong_team, "field 'etShigongTeam'", EditText.class);
        // The layout must hold a SecondEditText under this id, not just an EditText.
        target.etDaySalay = Utils.findRequiredViewAsType(source, R.id.et_day_salay, "field 'etDaySalay'", SecondEditText.class);
        target.etBank1 = Utils.findRequiredViewAsType(source, R.id.et_bank1, "field 'etBank1'", EditText.class);
        target.etAccount1 = Utils.findRequiredViewAsType(source, R.id.et_account1, "field 'etAccount1'", EditText.class);
        target.etBank2 = Utils.findRequiredViewAsType(source, R.id.et_bank2, "field 'etBank2'", EditText.class);
        target.etAccount2 = Utils.findRequiredViewAsType(source, R.id.et_account2, "field 'etAccount2'", EditText.class);
        target.etBank3 = Utils.findRequiredViewAsType(source, R.id.et_bank3, "field 'etBank3'", EditText.class);
        target.etAccount3 = Utils.findRequiredViewAsType(source, R.id.et_account3, "field 'etAccount3'", EditText.class);
        // Likewise, this id must resolve to an AlignTextView.
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", AlignTextView.class);
        target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
        target.spState = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'spState'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSupplierMessageFragment target = this.target;
        // A second call throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree after unbinding.
        target.tvCancle = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.etGongrenName = null;
        target.etGongrenIdcard = null;
        target.etShigongTeam = null;
        target.etDaySalay = null;
        target.etBank1 = null;
        target.etAccount1 = null;
        target.etBank2 = null;
        target.etAccount2 = null;
        target.etBank3 = null;
        target.etAccount3 = null;
        target.tvInfo = null;
        target.etInfo = null;
        target.spState = null;
    }
}
