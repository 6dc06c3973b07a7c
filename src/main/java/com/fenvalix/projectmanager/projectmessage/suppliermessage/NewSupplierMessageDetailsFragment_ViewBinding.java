/*
 * Binds the views of the supplier details layout into the fields of
 * NewSupplierMessageDetailsFragment, and later releases them. The constructor looks up each view
 * by resource id in the given root view and assigns it to the matching fragment field. unbind
 * clears those same fields and drops the fragment reference. The constructor runs on the UI thread
 * once the layout is inflated, and unbind can succeed only once per instance.
 */
package com.fenvalix.projectmanager.projectmessage.suppliermessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class NewSupplierMessageDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value is how unbind detects a
   * second call.
   */
  private NewSupplierMessageDetailsFragment target;

  /**
   * Each lookup throws an IllegalStateException, with the quoted field description in its message,
   * when the id is absent from source or the view is not of the requested class. A layout change
   * that drops or retypes one of these views therefore fails here on the first bind rather than
   * later as a null field.
   */
  @UiThread
  public NewSupplierMessageDetailsFragment_ViewBinding(NewSupplierMessageDetailsFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id comes from the io.rong.imkit R class rather than the app's own, so the inflated
    // layout must contain a view with that library id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvCompanyNameShow = Utils.findRequiredViewAsType(source, R.id.tv_company_name_show, "field 'tvCompanyNameShow'", TextView.class);
    target.tvLegalRepresentativeShow = Utils.findRequiredViewAsType(source, R.id.tv_legal_representative_show, "field 'tvLegalRepresentativeShow'", TextView.class);
    target.tvRegisteredFundsShow = Utils.findRequiredViewAsType(source, R.id.tv_registered_funds_show, "field 'tvRegisteredFundsShow'", TextView.class);
    target.tvInitialArrearsShow = Utils.findRequiredViewAsType(source, R.id.tv_initial_arrears_show, "field 'tvInitialArrearsShow'", TextView.class);
    target.tvChargeShow = Utils.findRequiredViewAsType(source, R.id.tv_charge_show, "field 'tvChargeShow'", TextView.class);
    target.tvPhoneNumberShow = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_show, "field 'tvPhoneNumberShow'", TextView.class);
    target.tvAddressShow = Utils.findRequiredViewAsType(source, R.id.tv_address_show, "field 'tvAddressShow'", TextView.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.rlMoreData = Utils.findRequiredViewAsType(source, R.id.rl_more_data, "field 'rlMoreData'", RelativeLayout.class);
    // Looked up as a LinearLayout, so the layout element with this id must be a LinearLayout or a
    // subclass of it.
    target.rlMoreDataShow = Utils.findRequiredViewAsType(source, R.id.rl_more_data_show, "field 'rlMoreDataShow'", LinearLayout.class);
    target.tvXmZk = Utils.findRequiredViewAsType(source, R.id.tv_xm_zk, "field 'tvXmZk'", TextView.class);
    target.ivXmZk = Utils.findRequiredViewAsType(source, R.id.iv_xm_zk, "field 'ivXmZk'", ImageView.class);
    target.ll_staff_team_information = Utils.findRequiredViewAsType(source, R.id.ll_staff_team_information, "field 'll_staff_team_information'", LinearLayout.class);
    target.tv_staff_team_information = Utils.findRequiredViewAsType(source, R.id.tv_staff_team_information, "field 'tv_staff_team_information'", TextView.class);
    // Uses the untyped lookup, so any View class with this id satisfies it.
    target.view_staff_team_information = Utils.findRequiredView(source, R.id.view_staff_team_information, "field 'view_staff_team_information'");
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", TextView.class);
    target.tv_text6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tv_text6'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSupplierMessageDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's hold on the views once its view hierarchy is
    // gone, so later access from the fragment sees null rather than a detached view.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvCompanyNameShow = null;
    target.tvLegalRepresentativeShow = null;
    target.tvRegisteredFundsShow = null;
    target.tvInitialArrearsShow = null;
    target.tvChargeShow = null;
    target.tvPhoneNumberShow = null;
    target.tvAddressShow = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.tvUpdateMan = null;
    target.tvUpdateTime = null;
    target.llCreate = null;
    target.llPicture = null;
    target.rlMoreData = null;
    target.rlMoreDataShow = null;
    target.tvXmZk = null;
    target.ivXmZk = null;
    target.ll_staff_team_information = null;
    target.tv_staff_team_information = null;
    target.view_staff_team_information = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_text5 = null;
    target.tv_text6 = null;
    target.tv_card = null;
    target.tv_card_number = null;
    target.ll_parent = null;
  }
}
