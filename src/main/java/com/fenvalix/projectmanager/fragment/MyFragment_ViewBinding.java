/*
 * Binds MyFragment's annotated view fields to the views in a given layout and clears them again.
 * The constructor looks up each id in the source view, checks its type and assigns it to the
 * matching field, throwing with the field's name when a required view is missing or of the wrong
 * type. unbind releases the fragment and nulls every field, and it can run only once.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set; null once unbind has run, which marks the bindings as cleared.
   */
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The quoted description is used only in the error raised when the id is missing or the view
    // has another type.
    target.rlMyCollection = Utils.findRequiredViewAsType(source, R.id.rl_my_collection, "field 'rlMyCollection'", RelativeLayout.class);
    target.rlBusinessCard = Utils.findRequiredViewAsType(source, R.id.rl_business_card, "field 'rlBusinessCard'", RelativeLayout.class);
    target.ivUserHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_user_head_portrait, "field 'ivUserHeadPortrait'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // ivMeGuide is bound as a RelativeLayout, so the cast target must match the element in the
    // layout.
    target.ivMeGuide = Utils.findRequiredViewAsType(source, R.id.iv_me_guide, "field 'ivMeGuide'", RelativeLayout.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.llDynamicState = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_state, "field 'llDynamicState'", RelativeLayout.class);
    target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", ImageView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", ImageView.class);
    target.rlNowProject = Utils.findRequiredViewAsType(source, R.id.rl_now_project, "field 'rlNowProject'", LinearLayout.class);
    target.rlNowDepartment = Utils.findRequiredViewAsType(source, R.id.rl_now_department, "field 'rlNowDepartment'", LinearLayout.class);
    target.rlCompanyQrCode = Utils.findRequiredViewAsType(source, R.id.rl_company_qr_code, "field 'rlCompanyQrCode'", LinearLayout.class);
    target.rlIdea = Utils.findRequiredViewAsType(source, R.id.rl_idea, "field 'rlIdea'", LinearLayout.class);
    target.rlCache = Utils.findRequiredViewAsType(source, R.id.rl_cache, "field 'rlCache'", LinearLayout.class);
    target.rlSet = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rlSet'", LinearLayout.class);
    target.rlChange = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rlChange'", LinearLayout.class);
    target.tvChangeShow = Utils.findRequiredViewAsType(source, R.id.tv_change_show, "field 'tvChangeShow'", TextView.class);
    target.rlSupplierQrCode = Utils.findRequiredViewAsType(source, R.id.rl_supplier_qr_code, "field 'rlSupplierQrCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its layout without holding on to its views.
    target.rlMyCollection = null;
    target.rlBusinessCard = null;
    target.ivUserHeadPortrait = null;
    target.tvUserName = null;
    target.tvCompanyName = null;
    target.ivMeGuide = null;
    target.star = null;
    target.llDynamicState = null;
    target.heart = null;
    target.person = null;
    target.rlNowProject = null;
    target.rlNowDepartment = null;
    target.rlCompanyQrCode = null;
    target.rlIdea = null;
    target.rlCache = null;
    target.rlSet = null;
    target.rlChange = null;
    target.tvChangeShow = null;
    target.rlSupplierQrCode = null;
  }
}
