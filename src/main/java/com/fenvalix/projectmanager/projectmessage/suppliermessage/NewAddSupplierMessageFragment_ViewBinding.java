/*
 * Connects an add-supplier form fragment to the widgets of its inflated layout and later releases
 * them. The constructor looks up each widget by resource id inside the given root view and stores
 * it in the matching field of the fragment. unbind() clears the fragment reference and every one
 * of those fields again. The constructor must run before the fragment reads any of these fields,
 * and unbind() may run only once per binding.
 */
package com.fenvalix.projectmanager.projectmessage.suppliermessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.SecondEditText;

/**
 * Implements butterknife's Unbinder, so the fragment can hold this object and release all bound
 * widgets with one unbind() call.
 */
public class NewAddSupplierMessageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the widgets; it is set by the constructor, and unbind() sets it
   * to null so that a second unbind() can be detected.
   */
  private NewAddSupplierMessageFragment target;

  /**
   * Fills every widget field of target from source, which must be the root of a layout that
   * contains all the ids below. UiThread marks that it is meant to be called on the main thread,
   * where views are touched.
   */
  @UiThread
  public NewAddSupplierMessageFragment_ViewBinding(NewAddSupplierMessageFragment target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. If the id is
    // missing or the view has another type, the lookup throws, and the quoted text names the field
    // in the error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivback, "field 'ivBack'", ImageView.class);
    // The title id is taken from the R class of the io.rong.imkit package rather than the app's
    // own R, so the layout must use that library's id for this view.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRightGreen, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etLegalRepresentative = Utils.findRequiredViewAsType(source, R.id.et_legal_representative, "field 'etLegalRepresentative'", EditText.class);
    // The registered funds and initial arrears inputs are bound as the app's SecondEditText
    // widget, so the layout must declare them with that class and not a plain EditText.
    target.etRegisteredFunds = Utils.findRequiredViewAsType(source, R.id.et_registered_funds, "field 'etRegisteredFunds'", SecondEditText.class);
    target.etInitialArrears = Utils.findRequiredViewAsType(source, R.id.et_initial_arrears, "field 'etInitialArrears'", SecondEditText.class);
    target.etCharge = Utils.findRequiredViewAsType(source, R.id.et_charge, "field 'etCharge'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.ivAddPicture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    target.rlMoreData = Utils.findRequiredViewAsType(source, R.id.rl_more_data, "field 'rlMoreData'", RelativeLayout.class);
    target.rlMoreDataShow = Utils.findRequiredViewAsType(source, R.id.rl_more_data_show, "field 'rlMoreDataShow'", LinearLayout.class);
    target.tvXmZk = Utils.findRequiredViewAsType(source, R.id.tv_xm_zk, "field 'tvXmZk'", TextView.class);
    target.ivXmZk = Utils.findRequiredViewAsType(source, R.id.iv_xm_zk, "field 'ivXmZk'", ImageView.class);
    target.ll_staff_team_information = Utils.findRequiredViewAsType(source, R.id.ll_staff_team_information, "field 'll_staff_team_information'", LinearLayout.class);
    target.tv_staff_team_information = Utils.findRequiredViewAsType(source, R.id.tv_staff_team_information, "field 'tv_staff_team_information'", TextView.class);
    // Only this lookup skips the cast, so the field gets whatever View class the layout declares
    // for this id.
    target.view_staff_team_information = Utils.findRequiredView(source, R.id.view_staff_team_information, "field 'view_staff_team_information'");
    target.ll_start_time = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.ll_end_time = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.et_text1 = Utils.findRequiredViewAsType(source, R.id.et_text1, "field 'et_text1'", EditText.class);
    target.et_text2 = Utils.findRequiredViewAsType(source, R.id.et_text2, "field 'et_text2'", EditText.class);
    target.et_text3 = Utils.findRequiredViewAsType(source, R.id.et_text3, "field 'et_text3'", EditText.class);
    target.et_text4 = Utils.findRequiredViewAsType(source, R.id.et_text4, "field 'et_text4'", EditText.class);
    target.et_text5 = Utils.findRequiredViewAsType(source, R.id.et_text5, "field 'et_text5'", EditText.class);
    // The radio group and both of its buttons are bound separately, so the fragment can read the
    // checked state from either the group or a single button.
    target.mRgHeadman = Utils.findRequiredViewAsType(source, R.id.rg_headman, "field 'mRgHeadman'", RadioGroup.class);
    target.mRbNoheadman = Utils.findRequiredViewAsType(source, R.id.rb_noheadman, "field 'mRbNoheadman'", RadioButton.class);
    target.mRbIsheadman = Utils.findRequiredViewAsType(source, R.id.rb_isheadman, "field 'mRbIsheadman'", RadioButton.class);
    target.ll_chose_card = Utils.findRequiredViewAsType(source, R.id.ll_chose_card, "field 'll_chose_card'", LinearLayout.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.et_card_number = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'et_card_number'", EditText.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.iv_chose_card = Utils.findRequiredViewAsType(source, R.id.iv_chose_card, "field 'iv_chose_card'", ImageView.class);
    target.iv_start_time = Utils.findRequiredViewAsType(source, R.id.iv_start_time, "field 'iv_start_time'", ImageView.class);
    target.iv_end_time = Utils.findRequiredViewAsType(source, R.id.iv_end_time, "field 'iv_end_time'", ImageView.class);
  }

  /**
   * Releases the bindings made by the constructor. CallSuper requires any subclass that overrides
   * this method to call it as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local, so the fields can still be cleared after this.target has been
    // set to null.
    NewAddSupplierMessageFragment target = this.target;
    // A second call finds target already null and fails here, instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the widget fields, so the binding stops referring to the fragment even though
    // the fragment object itself lives on.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment no longer holds views
    // from a layout that has been torn down. A field added to the constructor must also be added
    // to this list.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etCompanyName = null;
    target.etLegalRepresentative = null;
    target.etRegisteredFunds = null;
    target.etInitialArrears = null;
    target.etCharge = null;
    target.etPhoneNumber = null;
    target.etAddress = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.tvUpdateMan = null;
    target.tvUpdateTime = null;
    target.llCreate = null;
    target.rlMoreData = null;
    target.rlMoreDataShow = null;
    target.tvXmZk = null;
    target.ivXmZk = null;
    target.ll_staff_team_information = null;
    target.tv_staff_team_information = null;
    target.view_staff_team_information = null;
    target.ll_start_time = null;
    target.tv_start_time = null;
    target.ll_end_time = null;
    target.tv_end_time = null;
    target.et_text1 = null;
    target.et_text2 = null;
    target.et_text3 = null;
    target.et_text4 = null;
    target.et_text5 = null;
    target.mRgHeadman = null;
    target.mRbNoheadman = null;
    target.mRbIsheadman = null;
    target.ll_chose_card = null;
    target.tv_card = null;
    target.et_card_number = null;
    target.ll_parent = null;
    target.iv_chose_card = null;
    target.iv_start_time = null;
    // After this line, reading any of these fields from the fragment yields null until a new
    // binding is constructed.
    target.iv_end_time = null;
  }
}
