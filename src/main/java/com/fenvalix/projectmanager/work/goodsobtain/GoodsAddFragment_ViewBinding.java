/*
 * Binds the views of the goods-add fragment's layout to that fragment's fields, and releases them
 * again, using the ButterKnife Unbinder pattern. The constructor finds each id under the given
 * root view, checks the view's type and stores it on the fragment, so those fields hold views only
 * once the binding exists. unbind nulls the stored target and then every field the constructor
 * set, and a second call throws. The two methods have to stay in step: a field bound in one needs
 * its matching line in the other.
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
 * Implements butterknife.Unbinder, so the code holding this object can release the bindings
 * through that interface alone.
 */
public class GoodsAddFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses the null state to detect a repeated
     * call.
     */
    private GoodsAddFragment target;

    @UiThread
    public GoodsAddFragment_ViewBinding(GoodsAddFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts the view to ImageView. It
        // throws if the id is missing or the view has another type, and the message uses the
        // description string "field 'iv_back'", so a layout edit that drops this view fails here
        // at bind time.
        target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
        // The id for name comes from the imported io.rong.callkit.R, not from the app's R.
        // Changing that import changes which id constant is looked up.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.department = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.department, "field 'department'", TextView.class);
        target.et_goods = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_goods, "field 'et_goods'", EditText.class);
        target.add_item = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.add_item, "field 'add_item'", Button.class);
        target.et_remark_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark_show, "field 'et_remark_show'", EditText.class);
        target.iv_add_picture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'iv_add_picture'", ImageView.class);
        target.rv_photos = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.detail_items = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.detail_items, "field 'detail_items'", LinearLayout.class);
        // tv_title takes its id from io.rong.imkit.R, the third R class this binder reads ids
        // from.
        target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_save, "field 'tv_save'", TextView.class);
        target.suggestion_upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.suggestion_upper, "field 'suggestion_upper'", TextView.class);
        // suggestion_mine is bound as an EditText, while suggestion_upper on the previous line is
        // a TextView, so only suggestion_mine is typed as editable input.
        target.suggestion_mine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.suggestion_mine, "field 'suggestion_mine'", EditText.class);
        target.tv_upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_upper, "field 'tv_upper'", TextView.class);
        target.tv_mine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_mine, "field 'tv_mine'", TextView.class);
        target.ll_upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_upper, "field 'll_upper'", LinearLayout.class);
        target.ll_mine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
        target.tv_time_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time_show, "field 'tv_time_show'", TextView.class);
        target.rl_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
        target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
        target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
        target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
        target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
        // Like rv_photos above, this RecyclerView is only stored; the binder sets no adapter or
        // layout manager on it.
        target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
        target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the shared reference can be cleared before the fields are
        // released.
        GoodsAddFragment target = this.target;
        // Guards against double release. Calling unbind() twice in a row makes the second call
        // find target null and throw with this message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before releasing the fields means even a failure further down
        // leaves this binder unusable, not half-bound.
        this.target = null;

        // Nulling each field drops the fragment's references into its view tree, so a fragment
        // that outlives its views no longer holds them. The order matches the constructor's.
        target.iv_back = null;
        target.name = null;
        target.department = null;
        target.et_goods = null;
        target.add_item = null;
        target.et_remark_show = null;
        target.iv_add_picture = null;
        target.rv_photos = null;
        target.btn_submit = null;
        target.detail_items = null;
        target.tv_title = null;
        target.tv_right = null;
        target.tv_save = null;
        target.suggestion_upper = null;
        target.suggestion_mine = null;
        target.tv_upper = null;
        target.tv_mine = null;
        target.ll_upper = null;
        target.ll_mine = null;
        target.tv_time_show = null;
        target.rl_time = null;
        target.ll_chose_approve = null;
        target.ll_look_help = null;
        target.tv_chose_approve = null;
        target.ll_chose_parent = null;
        target.rv_chose_approve = null;
        target.ll_approve_parent = null;
    }
}
