/*
 * Fills the view fields of a NewMaterialSignDetailsFragment from a given view tree and later
 * clears them again, following ButterKnife's Unbinder contract. The constructor looks up each view
 * once in the source view and casts it to the field's declared widget type, and unbind nulls the
 * same fields in the same order. The only state held here is the target reference, which also
 * records whether the bindings are still live. The expected sequence is one constructor call
 * followed by at most one unbind; a second unbind throws.
 */
package com.fenvalix.projectmanager.materialsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

/**
 * Holds no views itself. Every view it finds is written straight into fields of the target
 * fragment, so those fields must be visible from this package and cannot be private.
 */
public class NewMaterialSignDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Unbind sets it to null, and that is how a
     * repeated unbind is detected.
     */
    private NewMaterialSignDetailsFragment target;

    /**
     * Annotated for the UI thread because it reads Android views, which belong to the main thread;
     * lint can flag calls made from other threads.
     */
    @UiThread
    public NewMaterialSignDetailsFragment_ViewBinding(NewMaterialSignDetailsFragment target, View source) {
        // Kept so that unbind can reach the same fragment later; the source view itself is not
        // stored.
        this.target = target;

        // Each findRequiredViewAsType call searches source for the id and casts the view to the
        // given class. A missing id or a view of another type makes ButterKnife throw an
        // IllegalStateException whose message includes the quoted description, such as "field
        // 'ivBack'", so a layout mismatch names the field it affected.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlCreateGroup = Utils.findRequiredViewAsType(source, R.id.rl_create_group, "field 'rlCreateGroup'", RelativeLayout.class);
        // These value views (encoding, contract code, name, unit, model) are plain TextViews, and
        // none of them has a separate label view bound in this class.
        target.tvMaterialEncodingShow = Utils.findRequiredViewAsType(source, R.id.tv_material_encoding_show, "field 'tvMaterialEncodingShow'", TextView.class);
        target.tvContractCodeShow = Utils.findRequiredViewAsType(source, R.id.tv_contract_code_show, "field 'tvContractCodeShow'", TextView.class);
        target.tvMaterialNameShow = Utils.findRequiredViewAsType(source, R.id.tv_material_name_show, "field 'tvMaterialNameShow'", TextView.class);
        target.tvMaterialUnitShow = Utils.findRequiredViewAsType(source, R.id.tv_material_unit_show, "field 'tvMaterialUnitShow'", TextView.class);
        target.tvMaterialModelShow = Utils.findRequiredViewAsType(source, R.id.tv_material_model_show, "field 'tvMaterialModelShow'", TextView.class);
        // The kucun value, its LinearLayout row and the tv_line view under it are bound as three
        // separate fields, so the fragment can reach the row container as well as the text.
        target.tvMaterialKucunShow = Utils.findRequiredViewAsType(source, R.id.tv_material_kucun_show, "field 'tvMaterialKucunShow'", TextView.class);
        target.llMaterialKucun = Utils.findRequiredViewAsType(source, R.id.ll_material_kucun, "field 'llMaterialKucun'", LinearLayout.class);
        target.tvLineMaterialKucun = Utils.findRequiredViewAsType(source, R.id.tv_line_material_kucun, "field 'tvLineMaterialKucun'", TextView.class);
        target.tvSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
        // Label views typed as AlignTextView must be that class or a subclass in the layout, or
        // the cast check throws; the matching "Show" views only need to be a TextView.
        target.tvDayNight = Utils.findRequiredViewAsType(source, R.id.tv_day_night, "field 'tvDayNight'", AlignTextView.class);
        // Both radio buttons and their RadioGroup get their own fields, so the fragment can read
        // or set either button and also work with the group as a whole.
        target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
        target.rbNight = Utils.findRequiredViewAsType(source, R.id.rb_night, "field 'rbNight'", RadioButton.class);
        target.rgDay = Utils.findRequiredViewAsType(source, R.id.rg_day, "field 'rgDay'", RadioGroup.class);
        target.rlNightDay = Utils.findRequiredViewAsType(source, R.id.rl_night_day, "field 'rlNightDay'", RelativeLayout.class);
        target.tvMaterialSignAddress = Utils.findRequiredViewAsType(source, R.id.tv_material_sign_address, "field 'tvMaterialSignAddress'", AlignTextView.class);
        target.tvMaterialSignAddressShow = Utils.findRequiredViewAsType(source, R.id.tv_material_sign_address_show, "field 'tvMaterialSignAddressShow'", TextView.class);
        target.tvMaterialSignType = Utils.findRequiredViewAsType(source, R.id.tv_material_sign_type, "field 'tvMaterialSignType'", AlignTextView.class);
        target.tvMaterialSignTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_material_sign_type_show, "field 'tvMaterialSignTypeShow'", TextView.class);
        target.tvMaterialProjectName = Utils.findRequiredViewAsType(source, R.id.tv_material_project_name, "field 'tvMaterialProjectName'", AlignTextView.class);
        target.tvMaterialProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_material_project_name_show, "field 'tvMaterialProjectNameShow'", TextView.class);
        // From here on, each labelled row usually comes as a label, a value, a RelativeLayout row
        // and a tv_line view, with each part bound to a field of its own.
        target.rlMaterialProjectName = Utils.findRequiredViewAsType(source, R.id.rl_material_project_name, "field 'rlMaterialProjectName'", RelativeLayout.class);
        target.tvLineMaterialProjectName = Utils.findRequiredViewAsType(source, R.id.tv_line_material_project_name, "field 'tvLineMaterialProjectName'", TextView.class);
        target.tvMaterialQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_material_qingdan_name, "field 'tvMaterialQingdanName'", AlignTextView.class);
        target.tvMaterialQingdanNameShow = Utils.findRequiredViewAsType(source, R.id.tv_material_qingdan_name_show, "field 'tvMaterialQingdanNameShow'", TextView.class);
        target.rlMaterialQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_material_qingdan_name, "field 'rlMaterialQingdanName'", RelativeLayout.class);
        target.tvLineQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_line_qingdan_name, "field 'tvLineQingdanName'", TextView.class);
        // The field and id here are spelled Zhaunghao, while the row id below uses zhuanghao. Each
        // name must match its declaration in the fragment or in R exactly, or compilation fails.
        target.tvMaterialStartZhaunghao = Utils.findRequiredViewAsType(source, R.id.tv_material_start_zhaunghao, "field 'tvMaterialStartZhaunghao'", AlignTextView.class);
        target.tvMaterialStartZhaunghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_material_start_zhaunghao_show, "field 'tvMaterialStartZhaunghaoShow'", TextView.class);
        target.rlStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_start_zhuanghao, "field 'rlStartZhuanghao'", RelativeLayout.class);
        target.tvLineStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_start_zhuanghao, "field 'tvLineStartZhuanghao'", TextView.class);
        target.tvMaterialEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_material_end_zhuanghao, "field 'tvMaterialEndZhuanghao'", AlignTextView.class);
        target.tvMaterialEndZhuanghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_material_end_zhuanghao_show, "field 'tvMaterialEndZhuanghaoShow'", TextView.class);
        target.rlEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_end_zhuanghao, "field 'rlEndZhuanghao'", RelativeLayout.class);
        target.tvLineEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_end_zhuanghao, "field 'tvLineEndZhuanghao'", TextView.class);
        // llAll and, further down, llDbAll are looked up like any other view; binding them does
        // not change their visibility or contents.
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.tvMaterialDbProjectName = Utils.findRequiredViewAsType(source, R.id.tv_material_db_project_name, "field 'tvMaterialDbProjectName'", AlignTextView.class);
        target.tvMaterialDbProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_material_db_project_name_show, "field 'tvMaterialDbProjectNameShow'", TextView.class);
        target.tvMaterialDbQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_material_db_qingdan_name, "field 'tvMaterialDbQingdanName'", AlignTextView.class);
        target.tvMaterialDbQingdanNameShow = Utils.findRequiredViewAsType(source, R.id.tv_material_db_qingdan_name_show, "field 'tvMaterialDbQingdanNameShow'", TextView.class);
        target.rlDbQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_db_qingdan_name, "field 'rlDbQingdanName'", RelativeLayout.class);
        target.tvLineDbQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_line_db_qingdan_name, "field 'tvLineDbQingdanName'", TextView.class);
        // Lookups need not follow layout order. This tv_line view for the Db start row is bound
        // before that row's label and value, and the order has no effect because each call stands
        // on its own.
        target.tvLineDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_db_start_zhuanghao, "field 'tvLineDbStartZhuanghao'", TextView.class);
        target.tvMaterialDbEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_material_db_end_zhuanghao, "field 'tvMaterialDbEndZhuanghao'", AlignTextView.class);
        target.tvMaterialDbEndZhuanghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_material_db_end_zhuanghao_show, "field 'tvMaterialDbEndZhuanghaoShow'", TextView.class);
        target.tvMaterialDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_material_db_start_zhuanghao, "field 'tvMaterialDbStartZhuanghao'", AlignTextView.class);
        target.tvMaterialDbStartZhuanghaoShow = Utils.findRequiredViewAsType(source, R.id.tv_material_db_start_zhuanghao_show, "field 'tvMaterialDbStartZhuanghaoShow'", TextView.class);
        target.rlDbStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_db_start_zhuanghao, "field 'rlDbStartZhuanghao'", RelativeLayout.class);
        target.rlMaterialDbEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_material_db_end_zhuanghao, "field 'rlMaterialDbEndZhuanghao'", RelativeLayout.class);
        target.tvLineDbEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_db_end_zhuanghao, "field 'tvLineDbEndZhuanghao'", TextView.class);
        // A missing llDbAll in the layout stops the constructor here, and the lookups below it are
        // never run.
        target.llDbAll = Utils.findRequiredViewAsType(source, R.id.ll_db_all, "field 'llDbAll'", LinearLayout.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", AlignTextView.class);
        target.tvCarNumberShow = Utils.findRequiredViewAsType(source, R.id.tv_car_number_show, "field 'tvCarNumberShow'", TextView.class);
        target.tvMaterialDbNum = Utils.findRequiredViewAsType(source, R.id.tv_material_db_num, "field 'tvMaterialDbNum'", AlignTextView.class);
        // Last lookup. Once it returns, every field set above is non-null, because a required
        // lookup throws rather than returning null.
        target.tvMaterialDbNumShow = Utils.findRequiredViewAsType(source, R.id.tv_material_db_num_show, "field 'tvMaterialDbNumShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the field can be cleared before the assignments below while the
        // fragment stays reachable through the local.
        NewMaterialSignDetailsFragment target = this.target;
        // A second call fails fast with IllegalStateException instead of quietly doing nothing,
        // which exposes a lifecycle that unbinds twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above trips on any later call, even if one
        // of the assignments below were to be skipped.
        this.target = null;

        // Each field assigned in the constructor is nulled here in the same order, so the fragment
        // no longer refers to the old views. Afterwards these fields read null until a new binding
        // is created.
        target.ivBack = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rlCreateGroup = null;
        target.tvMaterialEncodingShow = null;
        target.tvContractCodeShow = null;
        target.tvMaterialNameShow = null;
        target.tvMaterialUnitShow = null;
        target.tvMaterialModelShow = null;
        target.tvMaterialKucunShow = null;
        target.llMaterialKucun = null;
        target.tvLineMaterialKucun = null;
        target.tvSupplierShow = null;
        target.tvMessage = null;
        target.rlDetail = null;
        target.tvDayNight = null;
        target.rbDay = null;
        target.rbNight = null;
        target.rgDay = null;
        target.rlNightDay = null;
        target.tvMaterialSignAddress = null;
        target.tvMaterialSignAddressShow = null;
        target.tvMaterialSignType = null;
        target.tvMaterialSignTypeShow = null;
        target.tvMaterialProjectName = null;
        target.tvMaterialProjectNameShow = null;
        target.rlMaterialProjectName = null;
        target.tvLineMaterialProjectName = null;
        target.tvMaterialQingdanName = null;
        target.tvMaterialQingdanNameShow = null;
        target.rlMaterialQingdanName = null;
        target.tvLineQingdanName = null;
        target.tvMaterialStartZhaunghao = null;
        target.tvMaterialStartZhaunghaoShow = null;
        target.rlStartZhuanghao = null;
        target.tvLineStartZhuanghao = null;
        target.tvMaterialEndZhuanghao = null;
        target.tvMaterialEndZhuanghaoShow = null;
        target.rlEndZhuanghao = null;
        target.tvLineEndZhuanghao = null;
        target.llAll = null;
        target.tvMaterialDbProjectName = null;
        target.tvMaterialDbProjectNameShow = null;
        target.tvMaterialDbQingdanName = null;
        target.tvMaterialDbQingdanNameShow = null;
        target.rlDbQingdanName = null;
        target.tvLineDbQingdanName = null;
        target.tvLineDbStartZhuanghao = null;
        target.tvMaterialDbEndZhuanghao = null;
        target.tvMaterialDbEndZhuanghaoShow = null;
        target.tvMaterialDbStartZhuanghao = null;
        target.tvMaterialDbStartZhuanghaoShow = null;
        target.rlDbStartZhuanghao = null;
        target.rlMaterialDbEndZhuanghao = null;
        target.tvLineDbEndZhuanghao = null;
        target.llDbAll = null;
        target.tvCarNumber = null;
        target.tvCarNumberShow = null;
        target.tvMaterialDbNum = null;
        // Final field. This list must stay in step with the constructor, because a view added
        // there but not here would keep its reference after unbind.
        target.tvMaterialDbNumShow = null;
    }
}
