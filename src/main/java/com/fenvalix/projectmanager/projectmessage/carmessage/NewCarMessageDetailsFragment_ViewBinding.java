/*
 * Wires the views of a NewCarMessageDetailsFragment to its fields and later clears them again. The
 * constructor looks up each view by id inside the given root view and assigns it, checked against
 * its expected type, straight into the fragment's fields, so those fields must be reachable from
 * this package. unbind then sets every one of those fields to null and drops the fragment
 * reference, so each binding is meant to be unbound once. Each field assigned in the constructor
 * has a matching null assignment in unbind, and the two lists must stay in step when a view is
 * added or removed.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this instance can release the bound views
 * through unbind.
 */
public class NewCarMessageDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; non-null from construction until unbind, and null afterwards,
     * which is how unbind detects a second call.
     */
    private NewCarMessageDetailsFragment target;

    /**
     * source is the view whose hierarchy is searched for every id below; target only receives the
     * results.
     */
    @UiThread
    public NewCarMessageDetailsFragment_ViewBinding(NewCarMessageDetailsFragment target, View source) {
        // Stored first so unbind can later reach and clear the same fragment.
        this.target = target;

        // These four ids resolve through io.rong.imkit.R, the class imported at the top, while
        // most ids below are written with the full com.fenvalix.projectmanager.R name. Changing
        // the import changes which R these unqualified ids come from.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Each lookup, like the one above, throws an IllegalStateException if the id is absent
        // from source or the view found is not of the given class; the quoted string names the
        // field in that message, so one missing or mistyped view stops the whole binding.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        // Written with the full name because the simple name R is already taken by the
        // io.rong.imkit.R import.
        target.tvCarNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_name_show, "field 'tvCarNameShow'", TextView.class);
        target.tvCarXinghaoShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_xinghao_show, "field 'tvCarXinghaoShow'", TextView.class);
        target.tvCarNumberShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_number_show, "field 'tvCarNumberShow'", TextView.class);
        target.tvSupplierShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
        target.tvCarTeamShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_team_show, "field 'tvCarTeamShow'", TextView.class);
        target.tvCarZaizhongNumberShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_zaizhong_number_show, "field 'tvCarZaizhongNumberShow'", TextView.class);
        target.tvCarEdingzairongShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_edingzairong_show, "field 'tvCarEdingzairongShow'", TextView.class);
        target.llStartAndEndZhuanghao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_start_and_end_zhuanghao, "field 'llStartAndEndZhuanghao'", LinearLayout.class);
        target.tvCarYouhaoShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_youhao_show, "field 'tvCarYouhaoShow'", TextView.class);
        // Bound as EditText rather than TextView, so the layout must place editable fields at
        // these three ids; a plain TextView there fails the type check.
        target.etCarLong = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_long, "field 'etCarLong'", EditText.class);
        target.etCarWidth = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_width, "field 'etCarWidth'", EditText.class);
        target.etCarHigh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_high, "field 'etCarHigh'", EditText.class);
        target.tvCarAddHeightShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_add_height_show, "field 'tvCarAddHeightShow'", TextView.class);
        target.tvCarPingxiangTijiShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_pingxiang_tiji_show, "field 'tvCarPingxiangTijiShow'", TextView.class);
        target.tvCarAddHeightTijiShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_add_height_tiji_show, "field 'tvCarAddHeightTijiShow'", TextView.class);
        target.tvCarTypeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_type_show, "field 'tvCarTypeShow'", TextView.class);
        target.tvCarDriverNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_driver_name_show, "field 'tvCarDriverNameShow'", TextView.class);
        target.tvCarRemarkShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_remark_show, "field 'tvCarRemarkShow'", TextView.class);
        target.tvContractShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_show, "field 'tvContractShow'", TextView.class);
        target.tvCreateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvUpdateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        target.llCreate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_create, "field 'llCreate'", LinearLayout.class);
        // Like the four ids at the top, these two resolve through the imported io.rong.imkit.R
        // rather than the app's own R.
        target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
        target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
        // The only Button bound here; this class attaches no click listener to it or to any other
        // view.
        target.btnPrinter = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_printer, "field 'btnPrinter'", Button.class);
        target.tvCarCodeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_code_show, "field 'tvCarCodeShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the fragment can still be reached after this.target is cleared
        // two lines down.
        NewCarMessageDetailsFragment target = this.target;
        // A second call finds target already null and throws, so unbind must run at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding holds no reference to the fragment from this
        // point on.
        this.target = null;

        // After these assignments any fragment code that touches these fields sees null, so it
        // must not use them once unbind has run.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.tvCarNameShow = null;
        target.tvCarXinghaoShow = null;
        target.tvCarNumberShow = null;
        target.tvSupplierShow = null;
        target.tvCarTeamShow = null;
        target.tvCarZaizhongNumberShow = null;
        target.tvCarEdingzairongShow = null;
        target.llStartAndEndZhuanghao = null;
        target.tvCarYouhaoShow = null;
        target.etCarLong = null;
        target.etCarWidth = null;
        target.etCarHigh = null;
        target.tvCarAddHeightShow = null;
        target.tvCarPingxiangTijiShow = null;
        target.tvCarAddHeightTijiShow = null;
        target.tvCarTypeShow = null;
        target.tvCarDriverNameShow = null;
        target.tvCarRemarkShow = null;
        target.tvContractShow = null;
        target.tvCreateMan = null;
        target.tvCreateTime = null;
        target.tvUpdateMan = null;
        target.tvUpdateTime = null;
        target.llCreate = null;
        target.ivAddPicture = null;
        target.llPicture = null;
        target.btnPrinter = null;
        target.tvCarCodeShow = null;
    }
}
