/*
 * Connects the views of one inflated layout to the fields of a NewFinancePayMentDetailFragment,
 * then releases them again. The constructor finds each view by id inside the given root view and
 * writes it straight into the matching fragment field, so the fragment can use those fields only
 * after this object exists. unbind() undoes that work: it marks the binding as released and nulls
 * the same fields. The two calls must happen in that order, and unbind() only once, with the
 * target field recording whether the binding is still live.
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
 * Implements Unbinder so the owner can keep this object and release every view through one
 * interface call.
 */
public class NewFinancePayMentDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. It is non-null from construction until unbind(),
     * and null afterwards, which is how a second unbind() is detected.
     */
    private NewFinancePayMentDetailFragment target;

    /**
     * Must run on the main thread because it reads a view hierarchy. source is the root that is
     * searched and must contain every id below. If one lookup throws, the fields assigned before
     * it stay set on the fragment.
     */
    @UiThread
    public NewFinancePayMentDetailFragment_ViewBinding(NewFinancePayMentDetailFragment target, View source) {
        // Saved before any lookup; unbind() later reads this reference to find the fragment whose
        // fields it clears.
        this.target = target;

        // Each lookup searches source for the id, checks the view's class and casts it. A missing
        // or mismatched view raises an IllegalStateException whose message includes the quoted
        // description, so that string should name the field being assigned.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Unlike the other lookups, this id comes from the imported R class rather than the app's
        // fully qualified R. The layout's title view must therefore carry the id defined in that
        // class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tv_project = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project, "field 'tv_project'", TextView.class);
        target.tv_supplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tv_code'", TextView.class);
        target.tv_allPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_allPrice, "field 'tv_allPrice'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price, "field 'tv_price'", TextView.class);
        // Bound as an EditText despite its tv_ prefix. The fragment field must be declared as
        // EditText or a supertype, and the view in the layout must be an EditText, or the type
        // check fails.
        target.tv_price_small = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price_small, "field 'tv_price_small'", EditText.class);
        target.tv_price_big = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price_big, "field 'tv_price_big'", TextView.class);
        target.tv_creatBy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_creatBy, "field 'tv_creatBy'", TextView.class);
        // Editable inputs are located here like the plain labels; no text or listener is set on
        // them, so any initial content comes from the layout or the fragment.
        target.et_pay_company = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_pay_company, "field 'et_pay_company'", EditText.class);
        target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
        target.iv_add_picture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'iv_add_picture'", ImageView.class);
        target.iv_del = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_del, "field 'iv_del'", ImageView.class);
        target.btn_finished = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_finished, "field 'btn_finished'", Button.class);
        target.rl_content = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.ll_creatBy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_creatBy, "field 'll_creatBy'", LinearLayout.class);
        target.ll_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_time, "field 'll_time'", LinearLayout.class);
        target.ll_pass_or_not = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_pass_or_not, "field 'll_pass_or_not'", LinearLayout.class);
        target.iv_img1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_img1, "field 'iv_img1'", ImageView.class);
        target.iv_img2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_img2, "field 'iv_img2'", ImageView.class);
        target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
        target.ll_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_image, "field 'll_image'", LinearLayout.class);
        target.ll_ment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_ment, "field 'll_ment'", LinearLayout.class);
        target.tv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_form, "field 'tv_form'", TextView.class);
        target.tv_form_size = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_form_size, "field 'tv_form_size'", TextView.class);
        target.iv_have_read = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'iv_have_read'", ImageView.class);
        target.ll_opinion1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion1, "field 'll_opinion1'", LinearLayout.class);
        target.ll_opinion2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion2, "field 'll_opinion2'", LinearLayout.class);
        target.et_opinion1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_opinion1, "field 'et_opinion1'", EditText.class);
        target.et_opinion2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_opinion2, "field 'et_opinion2'", EditText.class);
        target.btn_abandon = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_abandon, "field 'btn_abandon'", Button.class);
        target.tv_supplier_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_name, "field 'tv_supplier_name'", TextView.class);
        target.tv_no_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_no_price, "field 'tv_no_price'", TextView.class);
        target.et_rangli_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_rangli_price, "field 'et_rangli_price'", EditText.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
        target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
        // The RecyclerView is only found and stored here; its adapter and layout manager are left
        // for the fragment to set after binding.
        target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
        target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
        // Last lookup; because every lookup is required, one id left out of the layout stops the
        // whole binding at that point.
        target.ll_chose_approve1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve1, "field 'll_chose_approve1'", LinearLayout.class);
    }

    /**
     * Marked so that an overriding subclass must call this method; it can be called only once per
     * binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewFinancePayMentDetailFragment target = this.target;
        // A second call sees target already null and fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first; this is what marks the binding as released for the check above.
        this.target = null;

        // Nulling every field set in the constructor lets the fragment outlive its view without
        // keeping the old views reachable. Any field added to the constructor needs a matching
        // line here. After this point the fragment must not use these fields until a new binding
        // is made.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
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
        target.ll_pass_or_not = null;
        target.iv_img1 = null;
        target.iv_img2 = null;
        target.ll_form = null;
        target.ll_image = null;
        target.ll_ment = null;
        target.tv_form = null;
        target.tv_form_size = null;
        target.iv_have_read = null;
        target.ll_opinion1 = null;
        target.ll_opinion2 = null;
        target.et_opinion1 = null;
        target.et_opinion2 = null;
        target.btn_abandon = null;
        target.tv_supplier_name = null;
        target.tv_no_price = null;
        target.et_rangli_price = null;
        target.ivIconSet = null;
        target.ll_approve_parent = null;
        target.ll_chose_parent = null;
        target.rv_chose_approve = null;
        target.ll_look_help = null;
        // Ends the list, which mirrors the constructor's lookups one for one.
        target.ll_chose_approve1 = null;
    }
}
