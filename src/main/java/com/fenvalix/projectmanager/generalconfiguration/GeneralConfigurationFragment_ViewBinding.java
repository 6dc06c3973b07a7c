/*
 * Binds the views of the general-configuration layout to fields of GeneralConfigurationFragment
 * and releases them again. The constructor finds each view by id under the root view and writes it
 * directly into the fragment's non-private fields. unbind clears the stored fragment reference and
 * nulls every one of those fields. Each instance is used once: construct after the layout is
 * inflated, then call unbind once; a second unbind throws.
 */
package com.fenvalix.projectmanager.generalconfiguration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class GeneralConfigurationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null state marks the bindings as already
     * released.
     */
    private GeneralConfigurationFragment target;

    /**
     * Must run on the UI thread. Every lookup is required, so a missing id or a view of another
     * class makes Butter Knife throw with the quoted field description, leaving the remaining
     * fields unset.
     */
    @UiThread
    public GeneralConfigurationFragment_ViewBinding(GeneralConfigurationFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // tv_title is resolved through the imported io.rong.imkit.R, whereas every other id here
        // uses the app's R class by full name; the id must still match a view in this layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        // Most settings bind as a pair: a TextView and a LinearLayout whose id carries the same
        // name with a select prefix, for example tv_area with ll_select_area. The pattern repeats
        // down to the data library row.
        target.tvArea = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_area, "field 'tvArea'", TextView.class);
        target.llSelectArea = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_area, "field 'llSelectArea'", LinearLayout.class);
        target.tvIndustryType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_industry_type, "field 'tvIndustryType'", TextView.class);
        target.llSelectIndustryType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_industry_type, "field 'llSelectIndustryType'", LinearLayout.class);
        target.tvPricingManner = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pricing_manner, "field 'tvPricingManner'", TextView.class);
        target.llSelectPricingManner = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_pricing_manner, "field 'llSelectPricingManner'", LinearLayout.class);
        target.tvTaxWay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tax_way, "field 'tvTaxWay'", TextView.class);
        target.llSelectTaxWay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_tax_way, "field 'llSelectTaxWay'", LinearLayout.class);
        target.tvTaxTypes = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tax_types, "field 'tvTaxTypes'", TextView.class);
        target.llSelectTaxTypes = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_tax_types, "field 'llSelectTaxTypes'", LinearLayout.class);
        target.tvBillLibrary = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_bill_library, "field 'tvBillLibrary'", TextView.class);
        target.llSelectBillLibrary = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_bill_library, "field 'llSelectBillLibrary'", LinearLayout.class);
        target.tvBillProfessional = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_bill_professional, "field 'tvBillProfessional'", TextView.class);
        target.llSelectBillProfessional = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_bill_professional, "field 'llSelectBillProfessional'", LinearLayout.class);
        target.tvQuotaLibrary = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_quota_library, "field 'tvQuotaLibrary'", TextView.class);
        target.llSelectQuotaLibrary = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_quota_library, "field 'llSelectQuotaLibrary'", LinearLayout.class);
        target.tvQuotaProfessional = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_quota_professional, "field 'tvQuotaProfessional'", TextView.class);
        target.llSelectQuotaProfessional = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_quota_professional, "field 'llSelectQuotaProfessional'", LinearLayout.class);
        // The data library row binds an extra TextView, tvDataLibraryText, besides its value view
        // and its LinearLayout.
        target.tvDataLibraryText = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_data_library_text, "field 'tvDataLibraryText'", TextView.class);
        target.tvDataLibrary = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_data_library, "field 'tvDataLibrary'", TextView.class);
        target.llSelectDataLibrary = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_data_library, "field 'llSelectDataLibrary'", LinearLayout.class);
        // These are the only RelativeLayout bindings, made in addition to the LinearLayout rows
        // with matching names for tax types, bill library and bill professional.
        target.rlTaxTypes = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_tax_types, "field 'rlTaxTypes'", RelativeLayout.class);
        target.rlBillLibrary = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_bill_library, "field 'rlBillLibrary'", RelativeLayout.class);
        target.rlBillProfessional = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_bill_professional, "field 'rlBillProfessional'", RelativeLayout.class);
        // The field name differs from its id: toggleButton is bound to tb_push_message_music, and
        // that view must be a ToggleButton.
        target.toggleButton = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tb_push_message_music, "field 'toggleButton'", ToggleButton.class);
    }

    /**
     * Subclasses overriding this must call it. Copying target into a local lets the instance field
     * be cleared first, so a repeated call hits the null check and throws IllegalStateException
     * instead of nulling the fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        GeneralConfigurationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound, so afterwards none of them refers
        // to a view from this layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.tvArea = null;
        target.llSelectArea = null;
        target.tvIndustryType = null;
        target.llSelectIndustryType = null;
        target.tvPricingManner = null;
        target.llSelectPricingManner = null;
        target.tvTaxWay = null;
        target.llSelectTaxWay = null;
        target.tvTaxTypes = null;
        target.llSelectTaxTypes = null;
        target.tvBillLibrary = null;
        target.llSelectBillLibrary = null;
        target.tvBillProfessional = null;
        target.llSelectBillProfessional = null;
        target.tvQuotaLibrary = null;
        target.llSelectQuotaLibrary = null;
        target.tvQuotaProfessional = null;
        target.llSelectQuotaProfessional = null;
        target.tvDataLibraryText = null;
        target.tvDataLibrary = null;
        target.llSelectDataLibrary = null;
        target.rlTaxTypes = null;
        target.rlBillLibrary = null;
        target.rlBillProfessional = null;
        target.toggleButton = null;
    }
}
