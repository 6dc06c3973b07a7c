/*
 * Fills the view fields of a NewFinancePayMentFragment from one inflated layout and later clears
 * them. The constructor searches the given root view for each id, checks and casts the view, and
 * assigns it to the fragment; unbind() nulls the same set of fields. Many of the ids match those
 * of the detail binding alongside it, but this list differs in some entries. Construction must
 * come before unbind(), and unbind() may run only once.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * Implements Unbinder so the owner can release every bound view through one call.
 */
public class NewFinancePayMentFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound and null after unbind(); a null here is what makes a repeated unbind()
     * throw.
     */
    private NewFinancePayMentFragment target;

    /**
     * Expects the main thread. source must hold every id below. A lookup that throws leaves the
     * fields assigned before it in place on the fragment.
     */
    @UiThread
    public NewFinancePayMentFragment_ViewBinding(NewFinancePayMentFragment target, View source) {
        this.target = target;

        // A required lookup: a missing view, or one of another class, ends construction with an
        // IllegalStateException that quotes the field description.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // This id is taken from the imported R class, while the others use the app's fully
        // qualified R, so the title view's id must be the one that class defines.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_project = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project, "field 'tv_project'", TextView.class);
        target.tv_supplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tv_code'", TextView.class);
        target.tv_allPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_allPrice, "field 'tv_allPrice'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price, "field 'tv_price'", TextView.class);
        // Typed as EditText although its name starts with tv_. The fragment field and the layout
        // view must both be compatible with EditText.
        target.tv_price_small = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price_small, "field 'tv_price_small'", EditText.class);
        target.tv_price_big = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price_big, "field 'tv_price_big'", TextView.class);
        target.tv_creatBy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_creatBy, "field 'tv_creatBy'", TextView.class);
        target.et_pay_company = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_pay_company, "field 'et_pay_company'", EditText.class);
        target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
        target.iv_add_picture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'iv_add_picture'", ImageView.class);
        target.iv_del = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_del, "field 'iv_del'", ImageView.class);
        target.btn_finished = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_finished, "field 'btn_finished'", Button.class);
        target.rl_content = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.ll_creatBy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_creatBy, "field 'll_creatBy'", LinearLayout.class);
        target.ll_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_time, "field 'll_time'", LinearLayout.class);
        target.ll_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_image, "field 'll_image'", LinearLayout.class);
        target.tv_supplier_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_name, "field 'tv_supplier_name'", TextView.class);
        target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
        target.ll_ment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_ment, "field 'll_ment'", LinearLayout.class);
        target.tv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_form, "field 'tv_form'", TextView.class);
        target.tv_form_size = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_form_size, "field 'tv_form_size'", TextView.class);
        target.tv_no_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_no_price, "field 'tv_no_price'", TextView.class);
        target.et_rangli_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_rangli_price, "field 'et_rangli_price'", EditText.class);
        target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
        // ll_chose_approve and tv_chose_approve are bound only in this class, not in the detail
        // binding, so the layout used here must contain both ids.
        target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
        target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
        target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
        target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
        // Only located; the fragment must attach an adapter and a layout manager before the list
        // shows anything.
        target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    }

    /**
     * Overriding subclasses must call this method; each binding may be released once.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewFinancePayMentFragment target = this.target;
        // A call after the binding is already cleared fails here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields; this is the state the check above relies on.
        this.target = null;

        // Every field set in the constructor is nulled so the fragment no longer keeps the old
        // views reachable. Any new lookup needs a matching line here.
        target.ivBack = null;
        target.tvTitle = null;
        target.tv_project = null;
        target.tv_supplier = null;
        target.tv_code = null;
        target.tv_allPrice = null;
        target.tv_price = null;
        target.tv_price_small = null;
        target.tv_price_big = null;
        target.tv_creatBy = null;
        target.et_pay_company = null;
        target.tv_time = null;
        target.et_remark = null;
        target.iv_add_picture = null;
        target.iv_del = null;
        target.btn_finished = null;
        target.rl_content = null;
        target.ll_creatBy = null;
        target.ll_time = null;
        target.ll_image = null;
        target.tv_supplier_name = null;
        target.ll_form = null;
        target.ll_ment = null;
        target.tv_form = null;
        target.tv_form_size = null;
        target.tv_no_price = null;
        target.et_rangli_price = null;
        target.ll_approve_parent = null;
        target.ll_chose_approve = null;
        target.ll_look_help = null;
        target.tv_chose_approve = null;
        target.ll_chose_parent = null;
        // Last clear, matching the constructor's final lookup; from here on these fields are null
        // until the fragment is bound again.
        target.rv_chose_approve = null;
    }
}
