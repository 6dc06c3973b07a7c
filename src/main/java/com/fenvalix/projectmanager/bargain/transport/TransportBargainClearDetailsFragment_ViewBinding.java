/*
 * Connects every @BindView field of TransportBargainClearDetailsFragment to its view inside the
 * inflated layout, and releases those references again on unbind. The constructor fills the fields
 * in one pass. unbind sets the same fields back to null and can run only once per binding.
 */
package com.fenvalix.projectmanager.bargain.transport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.AlignTextView;

import io.rong.imkit.R;

public class TransportBargainClearDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled; setting it to null marks the binding as released.
     */
    private TransportBargainClearDetailsFragment target;

    /**
     * Looks up each id in source with Butter Knife's findRequiredViewAsType. A missing view or a
     * view of the wrong class makes it throw, and its message uses the quoted field description to
     * name the field at fault.
     */
    @UiThread
    public TransportBargainClearDetailsFragment_ViewBinding(TransportBargainClearDetailsFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, io.rong.callkit.R.id.name, "field 'name'", AlignTextView.class);
        target.etName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_name, "field 'etName'", EditText.class);
        target.money = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.money, "field 'money'", AlignTextView.class);
        target.etTotal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_total, "field 'etTotal'", EditText.class);
        target.date = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.date, "field 'date'", AlignTextView.class);
        target.etDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_date, "field 'etDate'", EditText.class);
        target.payer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.payer, "field 'payer'", AlignTextView.class);
        target.etPerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_person, "field 'etPerson'", EditText.class);
        target.remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.remark, "field 'remark'", AlignTextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'etRemark'", EditText.class);
        target.pic = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.pic, "field 'pic'", AlignTextView.class);
        target.img1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img3, "field 'img3'", ImageView.class);
        target.llPaper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_paper, "field 'llPaper'", LinearLayout.class);
        target.createMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_man, "field 'createMan'", AlignTextView.class);
        target.etCreatePerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_create_person, "field 'etCreatePerson'", EditText.class);
        target.createTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_time, "field 'createTime'", AlignTextView.class);
        target.etCreateAt = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_create_at, "field 'etCreateAt'", EditText.class);
        target.tvUpdateName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_name, "field 'tvUpdateName'", TextView.class);
        target.updateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.update_time, "field 'updateTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes the target into a local first, so the check and the clearing below work on the
        // same reference.
        TransportBargainClearDetailsFragment target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared before the fields, so the binding no longer holds
        // the fragment even while the fields are being reset.
        this.target = null;

        // Every view field is reset to null so the fragment keeps no references to views of a
        // layout that has been torn down; after this, any use of these fields before a new binding
        // gets null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.name = null;
        target.etName = null;
        target.money = null;
        target.etTotal = null;
        target.date = null;
        target.etDate = null;
        target.payer = null;
        target.etPerson = null;
        target.remark = null;
        target.etRemark = null;
        target.pic = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.llPaper = null;
        target.createMan = null;
        target.etCreatePerson = null;
        target.createTime = null;
        target.etCreateAt = null;
        target.tvUpdateName = null;
        target.updateTime = null;
    }
}
