/*
 * Binds the views of the goods-detail fragment's layout to its fields, and releases them, using
 * the same ButterKnife Unbinder pattern as the add binding. The constructor looks up each id under
 * the root view, type-checks it and assigns it to the fragment. unbind clears the target and then
 * every one of those fields, and it refuses a second call. Compared with the add form, this layout
 * shows the goods and remark as TextViews and binds abandon, finish, pass-or-not, read-mark and
 * attachment views. The constructor and unbind must list the same fields.
 */
package com.fenvalix.projectmanager.work.goodsobtain;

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

import io.rong.callkit.R;

/**
 * Implements butterknife.Unbinder, so the holder releases these bindings by calling unbind through
 * that interface.
 */
public class GoodsDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. The null value is what marks the binding as
     * already released.
     */
    private GoodsDetailFragment target;

    @UiThread
    public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
        this.target = target;

        // name reads its id from the imported io.rong.callkit.R, unlike most fields here, which
        // use the app's own R class.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.department = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.department, "field 'department'", TextView.class);
        // tv_goods is a TextView here, whereas the add binding uses an EditText named et_goods, so
        // this screen binds the goods text as display-only.
        target.tv_goods = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_goods, "field 'tv_goods'", TextView.class);
        target.add_item = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.add_item, "field 'add_item'", Button.class);
        // tv_remark_show is likewise a TextView, in place of the add form's editable
        // et_remark_show.
        target.tv_remark_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark_show, "field 'tv_remark_show'", TextView.class);
        target.iv_add_picture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'iv_add_picture'", ImageView.class);
        target.rv_photos = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
        target.detail_items = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.detail_items, "field 'detail_items'", LinearLayout.class);
        // tv_title takes its id from io.rong.imkit.R, a third R class besides the app's and
        // callkit's.
        target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
        // The field name ivIconSet differs from its id iv_icon_set. The description string uses
        // the field name, so any failure message names ivIconSet.
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.tv_mine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_mine, "field 'tv_mine'", TextView.class);
        target.tv_upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_upper, "field 'tv_upper'", TextView.class);
        target.suggestion_upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.suggestion_upper, "field 'suggestion_upper'", TextView.class);
        // suggestion_mine is the one EditText bound in this detail layout. Every other text view
        // here is a read-only TextView.
        target.suggestion_mine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.suggestion_mine, "field 'suggestion_mine'", EditText.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
        // btn_abandon and btn_finished on the next line are bound only in this binding, not in the
        // add binding.
        target.btn_abandon = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_abandon, "field 'btn_abandon'", Button.class);
        target.btn_finished = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_finished, "field 'btn_finished'", Button.class);
        target.ll_attachment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_attachment, "field 'll_attachment'", LinearLayout.class);
        target.ll_pass_or_not = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_pass_or_not, "field 'll_pass_or_not'", LinearLayout.class);
        target.ll_mine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
        // findRequiredView checks only that the id exists and does no type cast, so blank stays a
        // plain View and accepts any view type in the layout.
        target.blank = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.blank, "field 'blank'");
        target.iv_have_read = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'iv_have_read'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_unpass = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_unpass, "field 'iv_unpass'", ImageView.class);
        // photo_cut_line is bound as a TextView, so replacing it in the layout with a non-TextView
        // view fails the type check at bind time.
        target.photo_cut_line = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.photo_cut_line, "field 'photo_cut_line'", TextView.class);
        target.tv_time_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time_show, "field 'tv_time_show'", TextView.class);
        target.rl_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
        target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
        target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
        target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the shared field can be nulled first and the fragment's fields
        // cleared afterwards.
        GoodsDetailFragment target = this.target;
        // A repeated unbind finds target already null and throws. For example, calling unbind()
        // twice makes the second call fail with this message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first means a later call always hits the guard above, even if clearing the
        // fields below fails partway through.
        this.target = null;

        // Nulling each field drops the fragment's references to its view tree, so the views are
        // not held once the fragment's view is gone. The order mirrors the constructor's
        // assignments.
        target.name = null;
        target.department = null;
        target.tv_goods = null;
        target.add_item = null;
        target.tv_remark_show = null;
        target.iv_add_picture = null;
        target.rv_photos = null;
        target.detail_items = null;
        target.tv_title = null;
        target.tv_right = null;
        target.ivIconSet = null;
        target.tv_mine = null;
        target.tv_upper = null;
        target.suggestion_upper = null;
        target.suggestion_mine = null;
        target.btn_submit = null;
        target.btn_abandon = null;
        target.btn_finished = null;
        target.ll_attachment = null;
        target.ll_pass_or_not = null;
        target.ll_mine = null;
        // blank is cleared like the typed fields, even though it was bound without a type check.
        target.blank = null;
        target.iv_have_read = null;
        target.iv_back = null;
        target.iv_unpass = null;
        target.photo_cut_line = null;
        target.tv_time_show = null;
        target.rl_time = null;
        target.ll_chose_parent = null;
        target.rv_chose_approve = null;
        target.ll_look_help = null;
    }
}
