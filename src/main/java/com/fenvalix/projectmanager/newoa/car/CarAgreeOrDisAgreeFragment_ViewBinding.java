/*
 * Binds the car approve/disapprove fragment's views to its fields and later releases them. Its
 * constructor finds each view by id under the given root, casts it to the expected widget class,
 * and stores it in the fragment. unbind() resets those fields to null and drops the binder's own
 * reference to the fragment. The fragment reference is the only state shared between the two
 * calls. Construction must follow layout inflation, and unbind() succeeds only once.
 */
package com.fenvalix.projectmanager.newoa.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class CarAgreeOrDisAgreeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which sets it to null; unbind() checks that null
     * to refuse a repeat call.
     */
    private CarAgreeOrDisAgreeFragment target;

    @UiThread
    public CarAgreeOrDisAgreeFragment_ViewBinding(CarAgreeOrDisAgreeFragment target, View source) {
        // Kept before the lookups start, so a failing lookup leaves the fragment with only the
        // fields bound before it.
        this.target = target;

        // Every lookup below throws an IllegalStateException naming the quoted field if its id is
        // absent from the source tree or the view is not of the given class.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // R without a package is the imported io.rong.imkit.R, so the tv_title id here is taken
        // from that class; the other ids come from com.fenvalix.projectmanager.R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
        // Here problem is bound as a TextView, unlike the add form where it is an EditText, so the
        // text is shown rather than entered on this screen.
        target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
        target.upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.upper, "field 'upper'", TextView.class);
        // Only the two remark fields are bound as EditText; both the current remark and the
        // earlier remark can take input.
        target.etLastApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_last_approve_remark, "field 'etLastApproveRemark'", EditText.class);
        target.llLastRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_last_remark, "field 'llLastRemark'", LinearLayout.class);
        target.etApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_remark, "field 'etApproveRemark'", EditText.class);
        target.llRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'btnAgree'", Button.class);
        target.btnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'btnDisagree'", Button.class);
        target.llBtn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        target.ivHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'ivHaveRead'", ImageView.class);
        target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
        target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
        target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
        target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
        target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
        target.tv_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tv_code'", TextView.class);
        target.tv_positive_title = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'tv_positive_title'", TextView.class);
        target.tv_subtitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        // The tvCarType field is bound from the tv_leave_type id; a layout without that id fails
        // here even though the field name differs.
        target.tvCarType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_leave_type, "field 'tvCarType'", TextView.class);
        // The start and end places, the three expense amounts and the two kilometre readings are
        // all plain TextViews on this screen, so these values are only shown, not typed in.
        target.tv_start_place = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_place, "field 'tv_start_place'", TextView.class);
        target.tv_end_place = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_place, "field 'tv_end_place'", TextView.class);
        target.tv_bridge_toll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_bridge_toll, "field 'tv_bridge_toll'", TextView.class);
        target.tv_parking_rate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_parking_rate, "field 'tv_parking_rate'", TextView.class);
        target.tv_other_expenses = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_other_expenses, "field 'tv_other_expenses'", TextView.class);
        target.tv_start_kilometre = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_kilometre, "field 'tv_start_kilometre'", TextView.class);
        target.tv_end_kilometre = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_kilometre, "field 'tv_end_kilometre'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the reference to a local so the binder's field can be cleared first and the local
        // used for the resets below.
        CarAgreeOrDisAgreeFragment target = this.target;
        // Calling unbind() again reaches here with a null target and throws rather than clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resets all 36 fields assigned in the constructor, in matching order; a new binding needs
        // a matching line here, or that view stays referenced after unbind().
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.tvProposer = null;
        target.tvDepartment = null;
        target.problem = null;
        target.rvPhoto = null;
        target.llAccessory = null;
        target.upper = null;
        target.etLastApproveRemark = null;
        target.llLastRemark = null;
        target.etApproveRemark = null;
        target.llRemark = null;
        target.btnAgree = null;
        target.btnDisagree = null;
        target.llBtn = null;
        target.ivHaveRead = null;
        target.ll_chose_parent = null;
        target.rv_chose_approve = null;
        target.ll_look_help = null;
        target.rv_form = null;
        target.ll_form = null;
        target.tv_code = null;
        target.tv_positive_title = null;
        target.tv_subtitle = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvCarType = null;
        target.tv_start_place = null;
        target.tv_end_place = null;
        target.tv_bridge_toll = null;
        target.tv_parking_rate = null;
        target.tv_other_expenses = null;
        target.tv_start_kilometre = null;
        target.tv_end_kilometre = null;
    }
}
