/*
 * Connects the views of one inflated layout to fields of StockerTotalDetailsFragment and later
 * lets them go. The constructor looks up each view by resource id inside a given root view, checks
 * it against the expected widget class and writes it straight into the fragment's field, so those
 * fields must be reachable from this class. unbind reverses that work by nulling the same fields,
 * and it works only once per binding, because the stored target doubles as the "still bound" flag.
 * A caller builds the binding once the layout exists and calls unbind before dropping that layout;
 * otherwise the fragment keeps every bound view reachable.
 */
package com.fenvalix.projectmanager.stockertotal;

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

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.SecondEditText;

/**
 * Implementing Unbinder lets the owner hold this object as a plain Unbinder and release the views
 * without knowing the fragment type.
 */
public class StockerTotalDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment: non-null from construction until unbind, then null, which is how a
   * repeated unbind is detected.
   */
  private StockerTotalDetailsFragment target;

  /**
   * Must run on the main thread, since it reads the view hierarchy under source. Every id below
   * must exist in that hierarchy with a compatible class, or findRequiredViewAsType throws
   * IllegalStateException whose message names the field from the quoted description string; fields
   * assigned before the failing lookup stay set on the fragment.
   */
  @UiThread
  public StockerTotalDetailsFragment_ViewBinding(StockerTotalDetailsFragment target,
      View source) {
    // Stored before any lookup so unbind can later reach the same fragment instance.
    this.target = target;

    // Header row: back icon, title text and right-hand text come first, then the icon views and
    // top bar that open the basic section.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_iconSet, "field 'ivIconSet'", ImageView.class);
    target.ivBasicMessage = Utils.findRequiredViewAsType(source, R.id.iv_basic_message, "field 'ivBasicMessage'", ImageView.class);
    target.llBasicTop = Utils.findRequiredViewAsType(source, R.id.ll_basic_top, "field 'llBasicTop'", LinearLayout.class);
    target.tvCodeShow = Utils.findRequiredViewAsType(source, R.id.tv_code_show, "field 'tvCodeShow'", TextView.class);
    target.tvNameShow = Utils.findRequiredViewAsType(source, R.id.tv_name_show, "field 'tvNameShow'", TextView.class);
    target.tvTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_type_show, "field 'tvTypeShow'", TextView.class);
    // ivSelectType and the other select or delete holders bound as LinearLayout are containers,
    // not images, whatever their prefix; declaring one of these ids on an ImageView in the layout
    // would make the type check fail when binding.
    target.ivSelectType = Utils.findRequiredViewAsType(source, R.id.iv_select_type, "field 'ivSelectType'", LinearLayout.class);
    target.tvMoudleShow = Utils.findRequiredViewAsType(source, R.id.tv_moudle_show, "field 'tvMoudleShow'", TextView.class);
    target.tvUnitShow = Utils.findRequiredViewAsType(source, R.id.tv_unit_show, "field 'tvUnitShow'", TextView.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.ivDeleteSupplier = Utils.findRequiredViewAsType(source, R.id.iv_delete_supplier, "field 'ivDeleteSupplier'", LinearLayout.class);
    target.tvContractCodeShow = Utils.findRequiredViewAsType(source, R.id.tv_contract_code_show, "field 'tvContractCodeShow'", TextView.class);
    target.ivSelectContractCode = Utils.findRequiredViewAsType(source, R.id.iv_select_contract_code, "field 'ivSelectContractCode'", LinearLayout.class);
    target.ivErweimaShow = Utils.findRequiredViewAsType(source, R.id.iv_erweima_show, "field 'ivErweimaShow'", ImageView.class);
    target.llBasicMessage = Utils.findRequiredViewAsType(source, R.id.ll_basic_message, "field 'llBasicMessage'", LinearLayout.class);
    // Wastage section: its top bar, the number and supplier type texts, and the row used to pick
    // the supplier type.
    target.ivWastage = Utils.findRequiredViewAsType(source, R.id.iv_wastage, "field 'ivWastage'", ImageView.class);
    target.llWastageTop = Utils.findRequiredViewAsType(source, R.id.ll_wastage_top, "field 'llWastageTop'", LinearLayout.class);
    target.tvNumberShow = Utils.findRequiredViewAsType(source, R.id.tv_number_show, "field 'tvNumberShow'", TextView.class);
    target.tvSupplierTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_type_show, "field 'tvSupplierTypeShow'", TextView.class);
    target.ivSelectSupplierType = Utils.findRequiredViewAsType(source, R.id.iv_select_supplier_type, "field 'ivSelectSupplierType'", LinearLayout.class);
    // The quantity and fee inputs are typed as SecondEditText, so the layout must declare that
    // widget, or a subclass of it, for these ids; a plain EditText there fails the type check at
    // bind time.
    target.tvPartANumberShow = Utils.findRequiredViewAsType(source, R.id.tv_partA_number_show, "field 'tvPartANumberShow'", SecondEditText.class);
    target.ivDeletePartANumber = Utils.findRequiredViewAsType(source, R.id.iv_delete_partA_number, "field 'ivDeletePartANumber'", ImageView.class);
    target.tvFeeShow = Utils.findRequiredViewAsType(source, R.id.tv_fee_show, "field 'tvFeeShow'", SecondEditText.class);
    target.ivDeleteFee = Utils.findRequiredViewAsType(source, R.id.iv_delete_fee, "field 'ivDeleteFee'", ImageView.class);
    target.llWastage = Utils.findRequiredViewAsType(source, R.id.ll_wastage, "field 'llWastage'", LinearLayout.class);
    // Price section: estimated cost is a TextView while market cost is a SecondEditText, each
    // paired with a delete icon, followed by the cost gap text and the section container.
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.llPriceTop = Utils.findRequiredViewAsType(source, R.id.ll_price_top, "field 'llPriceTop'", LinearLayout.class);
    target.ivDeletePreMarketCost = Utils.findRequiredViewAsType(source, R.id.iv_delete_pre_market_cost, "field 'ivDeletePreMarketCost'", ImageView.class);
    target.tvEstimatedCostShow = Utils.findRequiredViewAsType(source, R.id.tv_estimated_cost_show, "field 'tvEstimatedCostShow'", TextView.class);
    target.tvMarketCostShow = Utils.findRequiredViewAsType(source, R.id.tv_market_cost_show, "field 'tvMarketCostShow'", SecondEditText.class);
    target.ivDeleteMarketCost = Utils.findRequiredViewAsType(source, R.id.iv_delete_market_cost, "field 'ivDeleteMarketCost'", ImageView.class);
    target.tvPreCostGapShow = Utils.findRequiredViewAsType(source, R.id.tv_pre_cost_gap_show, "field 'tvPreCostGapShow'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    // Totals section: three TextView figures sit between its top bar and its container.
    target.ivTotalPrice = Utils.findRequiredViewAsType(source, R.id.iv_total_price, "field 'ivTotalPrice'", ImageView.class);
    target.llTotalPriceTop = Utils.findRequiredViewAsType(source, R.id.ll_total_price_top, "field 'llTotalPriceTop'", LinearLayout.class);
    target.tvPreEstimatedAllShow = Utils.findRequiredViewAsType(source, R.id.tv_pre_estimated_all_show, "field 'tvPreEstimatedAllShow'", TextView.class);
    target.tvPreMarketAllShow = Utils.findRequiredViewAsType(source, R.id.tv_pre_market_all_show, "field 'tvPreMarketAllShow'", TextView.class);
    target.tvEstimatedAllShow = Utils.findRequiredViewAsType(source, R.id.tv_estimated_all_show, "field 'tvEstimatedAllShow'", TextView.class);
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    // Other-message section starts here; each select row is again a LinearLayout holder next to
    // the TextView that shows the chosen value.
    target.ivOtherMessage = Utils.findRequiredViewAsType(source, R.id.iv_other_message, "field 'ivOtherMessage'", ImageView.class);
    target.llOtherMessageTop = Utils.findRequiredViewAsType(source, R.id.ll_other_message_top, "field 'llOtherMessageTop'", LinearLayout.class);
    target.tvIsEstimateShow = Utils.findRequiredViewAsType(source, R.id.tv_is_estimate_show, "field 'tvIsEstimateShow'", TextView.class);
    target.ivSelectIsEstimate = Utils.findRequiredViewAsType(source, R.id.iv_select_is_estimate, "field 'ivSelectIsEstimate'", LinearLayout.class);
    target.tvMainMaterialShow = Utils.findRequiredViewAsType(source, R.id.tv_main_material_show, "field 'tvMainMaterialShow'", TextView.class);
    target.ivSelectMainMaterial = Utils.findRequiredViewAsType(source, R.id.iv_select_main_material, "field 'ivSelectMainMaterial'", LinearLayout.class);
    target.tvIsFeeShow = Utils.findRequiredViewAsType(source, R.id.tv_is_fee_show, "field 'tvIsFeeShow'", TextView.class);
    target.ivSelectIsFee = Utils.findRequiredViewAsType(source, R.id.iv_select_is_fee, "field 'ivSelectIsFee'", LinearLayout.class);
    // These six free-text fields are typed as the platform EditText, each followed by its delete
    // icon; any EditText subclass in the layout also passes the check.
    target.tvProducingAreaShow = Utils.findRequiredViewAsType(source, R.id.tv_producing_area_show, "field 'tvProducingAreaShow'", EditText.class);
    target.ivDeleteProducingArea = Utils.findRequiredViewAsType(source, R.id.iv_delete_producing_area, "field 'ivDeleteProducingArea'", ImageView.class);
    target.tvVenderShow = Utils.findRequiredViewAsType(source, R.id.tv_vender_show, "field 'tvVenderShow'", EditText.class);
    target.ivDeleteVender = Utils.findRequiredViewAsType(source, R.id.iv_delete_vender, "field 'ivDeleteVender'", ImageView.class);
    target.tvDeliverTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_deliver_type_show, "field 'tvDeliverTypeShow'", EditText.class);
    target.ivDeleteDeliverType = Utils.findRequiredViewAsType(source, R.id.iv_delete_deliver_type, "field 'ivDeleteDeliverType'", ImageView.class);
    target.tvArrivePlaceShow = Utils.findRequiredViewAsType(source, R.id.tv_arrive_place_show, "field 'tvArrivePlaceShow'", EditText.class);
    target.ivDeleteArrivePlace = Utils.findRequiredViewAsType(source, R.id.iv_delete_arrive_place, "field 'ivDeleteArrivePlace'", ImageView.class);
    target.tvQualityGradeShow = Utils.findRequiredViewAsType(source, R.id.tv_quality_grade_show, "field 'tvQualityGradeShow'", EditText.class);
    target.ivDeleteQualityGrade = Utils.findRequiredViewAsType(source, R.id.iv_delete_quality_grade, "field 'ivDeleteQualityGrade'", ImageView.class);
    target.tvRemarkShow = Utils.findRequiredViewAsType(source, R.id.tv_remark_show, "field 'tvRemarkShow'", EditText.class);
    target.ivDeleteRemark = Utils.findRequiredViewAsType(source, R.id.iv_delete_remark, "field 'ivDeleteRemark'", ImageView.class);
    // Lock state and out remark are bound as TextView, unlike the editable fields just above them.
    target.tvLockShow = Utils.findRequiredViewAsType(source, R.id.tv_lock_show, "field 'tvLockShow'", TextView.class);
    target.tvOutRemarkShow = Utils.findRequiredViewAsType(source, R.id.tv_out_remark_show, "field 'tvOutRemarkShow'", TextView.class);
    target.llOtherMessage = Utils.findRequiredViewAsType(source, R.id.ll_other_message, "field 'llOtherMessage'", LinearLayout.class);
    // The print button and the llErweima container close the layout; both lookups are required
    // like the rest, so removing either view from the layout breaks binding.
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'btnPrint'", Button.class);
    target.llErweima = Utils.findRequiredViewAsType(source, R.id.ll_erweima, "field 'llErweima'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields while the nulling below
    // still has a reference to work with.
    StockerTotalDetailsFragment target = this.target;
    // A second call finds null and throws rather than silently doing nothing, which exposes a
    // double release in the calling code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so this binding stops referring to the fragment and marks
    // itself spent.
    this.target = null;

    // Nulls the same fields the constructor set, in the same order. A field added to the
    // constructor needs a matching line here, or the fragment keeps that view alive after its
    // layout is gone.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.ivBasicMessage = null;
    target.llBasicTop = null;
    target.tvCodeShow = null;
    target.tvNameShow = null;
    target.tvTypeShow = null;
    target.ivSelectType = null;
    target.tvMoudleShow = null;
    target.tvUnitShow = null;
    target.tvSupplierShow = null;
    target.ivDeleteSupplier = null;
    target.tvContractCodeShow = null;
    target.ivSelectContractCode = null;
    target.ivErweimaShow = null;
    target.llBasicMessage = null;
    target.ivWastage = null;
    target.llWastageTop = null;
    target.tvNumberShow = null;
    target.tvSupplierTypeShow = null;
    target.ivSelectSupplierType = null;
    target.tvPartANumberShow = null;
    target.ivDeletePartANumber = null;
    target.tvFeeShow = null;
    target.ivDeleteFee = null;
    target.llWastage = null;
    target.ivPrice = null;
    target.llPriceTop = null;
    target.ivDeletePreMarketCost = null;
    target.tvEstimatedCostShow = null;
    target.tvMarketCostShow = null;
    target.ivDeleteMarketCost = null;
    target.tvPreCostGapShow = null;
    target.llPrice = null;
    target.ivTotalPrice = null;
    target.llTotalPriceTop = null;
    target.tvPreEstimatedAllShow = null;
    target.tvPreMarketAllShow = null;
    target.tvEstimatedAllShow = null;
    target.llTotalPrice = null;
    target.ivOtherMessage = null;
    target.llOtherMessageTop = null;
    target.tvIsEstimateShow = null;
    target.ivSelectIsEstimate = null;
    target.tvMainMaterialShow = null;
    target.ivSelectMainMaterial = null;
    target.tvIsFeeShow = null;
    target.ivSelectIsFee = null;
    target.tvProducingAreaShow = null;
    target.ivDeleteProducingArea = null;
    target.tvVenderShow = null;
    target.ivDeleteVender = null;
    target.tvDeliverTypeShow = null;
    target.ivDeleteDeliverType = null;
    target.tvArrivePlaceShow = null;
    target.ivDeleteArrivePlace = null;
    target.tvQualityGradeShow = null;
    target.ivDeleteQualityGrade = null;
    target.tvRemarkShow = null;
    target.ivDeleteRemark = null;
    target.tvLockShow = null;
    target.tvOutRemarkShow = null;
    target.llOtherMessage = null;
    target.btnPrint = null;
    target.llErweima = null;
  }
}
