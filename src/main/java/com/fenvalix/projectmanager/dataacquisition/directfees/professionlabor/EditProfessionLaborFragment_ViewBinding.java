/*
 * Looks up each view the edit-labor screen needs in a given root view and stores it in the
 * matching field of the target fragment, then clears those fields again on unbind. The constructor
 * must run once the fragment's layout exists, because each lookup is required and fails at once if
 * the id is absent or the view has a different class. After unbind the fragment's view fields are
 * null, so code that touches them must not run later. A second unbind call throws instead of
 * clearing twice.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor;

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

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class EditProfessionLaborFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks a binding that has already been
     * released, which unbind checks.
     */
    private EditProfessionLaborFragment target;

    @UiThread
    public EditProfessionLaborFragment_ViewBinding(EditProfessionLaborFragment target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // The title and tv_line ids come from the io.rong.imkit R class while the rest come from
        // the app's own R class, so the layout must give these two views ids from that resource
        // set.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
        target.tv_create = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create, "field 'tv_create'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price, "field 'tv_price'", TextView.class);
        target.et_unit_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_unit_price, "field 'et_unit_price'", EditText.class);
        target.et_work_days = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_work_days, "field 'et_work_days'", EditText.class);
        // et_name and et_unit are bound as TextView, not EditText, so fragment code can only rely
        // on TextView methods for them.
        target.et_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_name, "field 'et_name'", TextView.class);
        target.tv_work_days = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_work_days, "field 'tv_work_days'", TextView.class);
        target.et_unit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_unit, "field 'et_unit'", TextView.class);
        target.rl_unit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_unit, "field 'rl_unit'", RelativeLayout.class);
        target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
        target.ivSelectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_name, "field 'ivSelectName'", ImageView.class);
        target.ivSelectUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_unit, "field 'ivSelectUnit'", ImageView.class);
        target.ll_qingdan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_qingdan, "field 'll_qingdan'", LinearLayout.class);
        // Bound as the app's SecondEditText type; the layout view must be that class or a subclass
        // for the lookup to succeed.
        target.et_qingdan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_qingdan, "field 'et_qingdan'", SecondEditText.class);
        target.rl_jlfs = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_jlfs, "field 'rl_jlfs'", RelativeLayout.class);
        target.tv_jlfs = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_jlfs, "field 'tv_jlfs'", TextView.class);
        target.tv_line_jlfs = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line_jlfs, "field 'tv_line_jlfs'", TextView.class);
        target.rl_contractcode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_contractcode, "field 'rl_contractcode'", RelativeLayout.class);
        target.tv_contractcode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contractcode, "field 'tv_contractcode'", TextView.class);
        target.iv_cancel_contractcode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_cancel_contractcode, "field 'iv_cancel_contractcode'", ImageView.class);
        target.rl_sgd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_sgd, "field 'rl_sgd'", RelativeLayout.class);
        target.tv_sgd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sgd, "field 'tv_sgd'", TextView.class);
        target.iv_cancel_sgd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_cancel_sgd, "field 'iv_cancel_sgd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local first lets the field be nulled before the view fields are cleared,
        // so a repeated call hits the guard below and throws IllegalStateException.
        EditProfessionLaborFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same set of fields the constructor assigned; a field added to one list must
        // be added to the other.
        target.llBack = null;
        target.tvTitle = null;
        target.btn_submit = null;
        target.et_remark = null;
        target.tv_create = null;
        target.tv_price = null;
        target.et_unit_price = null;
        target.et_work_days = null;
        target.et_name = null;
        target.tv_work_days = null;
        target.et_unit = null;
        target.rl_unit = null;
        target.tv_line = null;
        target.ivSelectName = null;
        target.ivSelectUnit = null;
        target.ll_qingdan = null;
        target.et_qingdan = null;
        target.rl_jlfs = null;
        target.tv_jlfs = null;
        target.tv_line_jlfs = null;
        target.rl_contractcode = null;
        target.tv_contractcode = null;
        target.iv_cancel_contractcode = null;
        target.rl_sgd = null;
        target.tv_sgd = null;
        target.iv_cancel_sgd = null;
    }
}
