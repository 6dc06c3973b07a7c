/*
 * Connects each view field of NewAddProjectMessageFragment to its widget in the inflated layout,
 * and clears them all again. The constructor finds each id under source with
 * Utils.findRequiredViewAsType. That call throws, with a message naming the field, when the view
 * is missing or is not of the expected class. unbind nulls every field once and throws on a second
 * call. The fragment's layout must be inflated before construction, and no field may be used after
 * unbind.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class NewAddProjectMessageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; it becomes null in unbind, and that is how a second unbind
     * is detected.
     */
    private NewAddProjectMessageFragment target;

    /**
     * Must run on the main thread, as the UiThread annotation marks. source must be the root of
     * the fragment's inflated view hierarchy.
     */
    @UiThread
    public NewAddProjectMessageFragment_ViewBinding(NewAddProjectMessageFragment target, View source) {
        this.target = target;

        // All ids except the title's are written with the app's own R class in full, because the
        // imported R class belongs to another library.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Only this id comes from the imported io.rong.imkit.R class. The lookup still searches
        // the same source view, so the layout must hold a view with that id, or binding fails
        // here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        // The quoted text after each id is used only in the exception message, so it should name
        // the field being assigned to keep errors readable.
        target.etProjectName =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_project_name, "field 'etProjectName'", EditText.class);
        target.etOwenerName =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_owener_name, "field 'etOwenerName'", EditText.class);
        // Project state and start state each bind a marker text, a label and a Spinner. The widget
        // under each id must be a Spinner or a subclass of it, or the cast check throws.
        target.tvStarState = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_state, "field 'tvStarState'", TextView.class);
        target.tvProjectState =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_state, "field 'tvProjectState'", TextView.class);
        target.spProjectState =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sp_project_state, "field 'spProjectState'", Spinner.class);
        target.tvStarStartState =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_start_state, "field 'tvStarStartState'", TextView.class);
        target.tvProjectStartState =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_start_state, "field 'tvProjectStartState'", TextView.class);
        target.spProjectUseState =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sp_project_use_state, "field 'spProjectUseState'", Spinner.class);
        // Area, department, and expected start and end time rows each bind a marker, a label, a
        // value text and a clickable LinearLayout container.
        target.tvStarArea = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_area, "field 'tvStarArea'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvAreaShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_area_show, "field 'tvAreaShow'", TextView.class);
        target.llSelectArea = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_area, "field 'llSelectArea'", LinearLayout.class);
        target.tvStarDepartment =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_department, "field 'tvStarDepartment'", TextView.class);
        target.tvDepartmentName =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
        target.tvDepartmentNameShow =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department_name_show, "field 'tvDepartmentNameShow'", TextView.class);
        target.llSelectDepartmentName =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_department_name, "field 'llSelectDepartmentName'", LinearLayout.class);
        // Two date rows follow, one for the start time and one for the end time, laid out the same
        // way as the area and department rows above.
        target.tvStarStartTime =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_start_time, "field 'tvStarStartTime'", TextView.class);
        target.tvYujiStartTime =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_yuji_start_time, "field 'tvYujiStartTime'", TextView.class);
        target.tvYujiStartTimeShow =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_yuji_start_time_show, "field 'tvYujiStartTimeShow'", TextView.class);
        target.llSelectYujiStartTime =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_yuji_start_time, "field 'llSelectYujiStartTime'", LinearLayout.class);
        target.tvStarEndTime =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_end_time, "field 'tvStarEndTime'", TextView.class);
        target.tvYujiEndTime =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_yuji_end_time, "field 'tvYujiEndTime'", TextView.class);
        target.tvYujiEndTimeShow =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_yuji_end_time_show, "field 'tvYujiEndTimeShow'", TextView.class);
        target.llSelectYujiEndTime =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_yuji_end_time, "field 'llSelectYujiEndTime'", LinearLayout.class);
        target.tvStarProjectBidMoney =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_project_bid_money, "field 'tvStarProjectBidMoney'", TextView.class);
        target.tvProjectBidMoney =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_bid_money, "field 'tvProjectBidMoney'", TextView.class);
        // The bid money input is expected as the project's SecondEditText, so a plain EditText in
        // the layout under this id makes binding throw. The field name in the message is split
        // over two string pieces but reads as one.
        target.etProjectBidMoneyShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_project_bid_money_show, "field '" +
                "etProjectBidMoneyShow'", SecondEditText.class);
        // Text and image for the expandable section, plus rlMoreData, which is expected to be a
        // RelativeLayout.
        target.tvXmZk = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_xm_zk, "field 'tvXmZk'", TextView.class);
        target.ivXmZk = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_xm_zk, "field 'ivXmZk'", ImageView.class);
        target.rlMoreData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_more_data, "field 'rlMoreData'",
                RelativeLayout.class);
        // Five team name inputs, all plain EditText fields.
        target.etShigongTeam =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_shigong_team, "field 'etShigongTeam'", EditText.class);
        target.etBuildTeam = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_build_team, "field 'etBuildTeam'",
                EditText.class);
        target.etDesginTeam =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_desgin_team, "field 'etDesginTeam'", EditText.class);
        target.etJianliTeam =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_jianli_team, "field 'etJianliTeam'", EditText.class);
        target.etKanceTeam =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_kance_team, "field 'etKanceTeam'", EditText.class);
        // Owner phone and three manager inputs, also plain EditText fields; the shengchan manager
        // message string is split over two pieces but reads as one.
        target.etOwnerPhone =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_owner_phone, "field 'etOwnerPhone'", EditText.class);
        target.etProjectManager =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_project_manager, "field 'etProjectManager'", EditText.class);
        target.etShengchanManager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_shengchan_manager, "field " +
                "'etShengchanManager'", EditText.class);
        target.etTotalManager =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_total_manager, "field 'etTotalManager'", EditText.class);
        // Expected class here is LinearLayout, so the layout element under rl_more_data_show must
        // be a LinearLayout or a subclass of it.
        target.rlMoreDataShow =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_more_data_show, "field 'rlMoreDataShow'", LinearLayout.class);
        // Creator, creation time, updater and update time texts, grouped under the llCreate
        // container.
        target.tvCreateMan =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
        target.tvCreateTime =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvUpdateMan =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
        target.tvUpdateTime =
                Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        target.llCreate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_create, "field 'llCreate'",
                LinearLayout.class);
        // Bound last; its field name keeps the layout id's underscore form, and the message text
        // matches that name.
        target.et_project_judge_code = Utils.findRequiredViewAsType(source,com.fenvalix.projectmanager.R.id.et_project_judge_code,
                "field 'et_project_judge_code'", EditText.class);

    }

    /**
     * CallSuper requires any subclass overriding unbind to call this version, so the fields are
     * still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewAddProjectMessageFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding counts as unbound even if a
        // later step fails.
        this.target = null;

        // Nulling drops the fragment's references to the old views, so the discarded view
        // hierarchy is not held through these fields. Any later read of a field gives null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.etProjectName = null;
        target.etOwenerName = null;
        target.tvStarState = null;
        target.tvProjectState = null;
        target.spProjectState = null;
        target.tvStarStartState = null;
        target.tvProjectStartState = null;
        target.spProjectUseState = null;
        target.tvStarArea = null;
        target.tvArea = null;
        target.tvAreaShow = null;
        target.llSelectArea = null;
        target.tvStarDepartment = null;
        target.tvDepartmentName = null;
        target.tvDepartmentNameShow = null;
        target.llSelectDepartmentName = null;
        target.tvStarStartTime = null;
        target.tvYujiStartTime = null;
        target.tvYujiStartTimeShow = null;
        target.llSelectYujiStartTime = null;
        target.tvStarEndTime = null;
        target.tvYujiEndTime = null;
        target.tvYujiEndTimeShow = null;
        target.llSelectYujiEndTime = null;
        target.tvStarProjectBidMoney = null;
        target.tvProjectBidMoney = null;
        target.etProjectBidMoneyShow = null;
        target.tvXmZk = null;
        target.ivXmZk = null;
        target.rlMoreData = null;
        target.etShigongTeam = null;
        target.etBuildTeam = null;
        target.etDesginTeam = null;
        target.etJianliTeam = null;
        target.etKanceTeam = null;
        target.etOwnerPhone = null;
        target.etProjectManager = null;
        target.etShengchanManager = null;
        target.etTotalManager = null;
        target.rlMoreDataShow = null;
        target.tvCreateMan = null;
        target.tvCreateTime = null;
        target.tvUpdateMan = null;
        target.tvUpdateTime = null;
        target.llCreate = null;
        // Each field assigned in the constructor is nulled here, so a new binding added there
        // needs a matching line in this list.
        target.et_project_judge_code = null;
    }
}
