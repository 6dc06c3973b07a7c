/*
 * Connects 45 view fields of AdvanceDetailFragment to views in an inflated layout and releases
 * them again in unbind. Each field is filled by ButterKnife's Utils.findRequiredViewAsType with an
 * id, a description naming the field and the expected class. The lookup fails with that
 * description if the id is missing or the view cannot be cast, so the layout must contain every id
 * listed here with a matching type. unbind later nulls all 45 fields in the same order and throws
 * if called a second time.
 */
package com.fenvalix.projectmanager.financialmanage.advance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class AdvanceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind. A null value means the bindings are
   * already cleared.
   */
  private AdvanceDetailFragment target;

  /**
   * Views are looked up under source, so source must be the root that contains all 45 ids, usually
   * the fragment's inflated layout.
   */
  @UiThread
  public AdvanceDetailFragment_ViewBinding(AdvanceDetailFragment target, View source) {
    this.target = target;

    // The title-bar fields come first. If any lookup fails, the exception stops the constructor
    // and every field after it stays unassigned.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_iconSet, "field 'mIvIconSet'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    // As in the adding screen, items come in pairs of a plain view and a Show view. This screen
    // adds a number pair ahead of the supplier pair.
    target.mTvAdvanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_advance_number, "field 'mTvAdvanceNumber'", TextView.class);
    target.mTvAdvanceNumberShow = Utils.findRequiredViewAsType(source, R.id.tv_advance_number_show, "field 'mTvAdvanceNumberShow'", TextView.class);
    target.mTvAdvanceSupplier = Utils.findRequiredViewAsType(source, R.id.tv_advance_supplier, "field 'mTvAdvanceSupplier'", TextView.class);
    target.mTvAdvanceSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_advance_supplier_show, "field 'mTvAdvanceSupplierShow'", TextView.class);
    target.mTvAdvanceCharger = Utils.findRequiredViewAsType(source, R.id.tv_advance_charger, "field 'mTvAdvanceCharger'", TextView.class);
    target.mTvAdvanceChargerShow = Utils.findRequiredViewAsType(source, R.id.tv_advance_charger_show, "field 'mTvAdvanceChargerShow'", TextView.class);
    target.mTvAdvanceChargerDepartment = Utils.findRequiredViewAsType(source, R.id.tv_advance_charger_department, "field 'mTvAdvanceChargerDepartment'", TextView.class);
    target.mTvAdvanceChargerDepartmentShow = Utils.findRequiredViewAsType(source, R.id.tv_advance_charger_department_show, "field 'mTvAdvanceChargerDepartmentShow'", TextView.class);
    target.mTvAdvanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_advance_money, "field 'mTvAdvanceMoney'", TextView.class);
    target.mTvAdvanceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_advance_money_show, "field 'mTvAdvanceMoneyShow'", TextView.class);
    target.mTvAdvanceMoneyCapital = Utils.findRequiredViewAsType(source, R.id.tv_advance_money_capital, "field 'mTvAdvanceMoneyCapital'", TextView.class);
    target.mTvAdvanceMoneyCapitalShow = Utils.findRequiredViewAsType(source, R.id.tv_advance_money_capital_show, "field 'mTvAdvanceMoneyCapitalShow'", TextView.class);
    // Bound from the id upper. Its field name is mUpper, not a paired label and Show view.
    target.mUpper = Utils.findRequiredViewAsType(source, R.id.upper, "field 'mUpper'", TextView.class);
    // The two opinion fields are requested as EditText. An id that points to a plain TextView in
    // the layout would fail the cast check, even though the label fields accept TextView.
    target.mEtSuperiorApproveOpinion = Utils.findRequiredViewAsType(source, R.id.et_superior_approve_opinion, "field 'mEtSuperiorApproveOpinion'", EditText.class);
    target.mLlSuperiorApproveOpinion = Utils.findRequiredViewAsType(source, R.id.ll_superior_approve_opinion, "field 'mLlSuperiorApproveOpinion'", LinearLayout.class);
    target.mEtApproveOpinion = Utils.findRequiredViewAsType(source, R.id.et_approve_opinion, "field 'mEtApproveOpinion'", EditText.class);
    target.mLlApproveOpinion = Utils.findRequiredViewAsType(source, R.id.ll_approve_opinion, "field 'mLlApproveOpinion'", LinearLayout.class);
    target.mLlLookHelp = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
    target.mTvChoseApprove = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
    target.mIvChoseArrow = Utils.findRequiredViewAsType(source, R.id.iv_chose_arrow, "field 'mIvChoseArrow'", ImageView.class);
    target.mLlChoseApprove = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
    target.mRvChoseApprove = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
    target.mLlChoseRv = Utils.findRequiredViewAsType(source, R.id.ll_chose_rv, "field 'mLlChoseRv'", LinearLayout.class);
    target.mLlChoseParent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
    // The agree and disagree buttons and their container are bound separately. The fragment can
    // then hide the row through mLlBtn without touching each button.
    target.mBtnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    target.mBtnDisagree = Utils.findRequiredViewAsType(source, R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    // Several fields keep underscore names such as iv_have_read. The description string copies
    // each field name exactly, so error messages match the fragment's declarations.
    target.iv_have_read = Utils.findRequiredViewAsType(source, R.id.iv_have_read, "field 'iv_have_read'", ImageView.class);
    target.mRecyclerviewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerview_detail, "field 'mRecyclerviewDetail'", RecyclerView.class);
    // The form, list and "ment" sections each bind a container plus the text views inside it. The
    // fragment reaches the children directly instead of searching inside the container.
    target.mLlForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'mLlForm'", LinearLayout.class);
    target.mLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
    target.mTvForm = Utils.findRequiredViewAsType(source, R.id.tv_form, "field 'mTvForm'", TextView.class);
    target.mTvFormSize = Utils.findRequiredViewAsType(source, R.id.tv_form_size, "field 'mTvFormSize'", TextView.class);
    target.mLlMent = Utils.findRequiredViewAsType(source, R.id.ll_ment, "field 'mLlMent'", LinearLayout.class);
    target.mTvFormDetail = Utils.findRequiredViewAsType(source, R.id.tv_form_detail, "field 'mTvFormDetail'", TextView.class);
    target.mTvFormSizeDetail = Utils.findRequiredViewAsType(source, R.id.tv_form_size_detail, "field 'mTvFormSizeDetail'", TextView.class);
    target.mLlMentDetail = Utils.findRequiredViewAsType(source, R.id.ll_ment_detail, "field 'mLlMentDetail'", LinearLayout.class);
    // The attachment line, the attachment area and its RecyclerView are bound last. A layout
    // missing the attachment block fails only after every earlier field has been assigned.
    target.tv_attach_line = Utils.findRequiredViewAsType(source, R.id.tv_attach_line, "field 'tv_attach_line'", TextView.class);
    target.rl_attachment = Utils.findRequiredViewAsType(source, R.id.rl_attachment, "field 'rl_attachment'", RelativeLayout.class);
    target.recyclerview_attachment = Utils.findRequiredViewAsType(source, R.id.recyclerview_attachment, "field 'recyclerview_attachment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceDetailFragment target = this.target;
    // Copying target to a local and checking for null makes a repeated unbind fail loudly instead
    // of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as released from this point on.
    this.target = null;

    // Nulls the same 45 fields that the constructor set, in the same order. The fragment then
    // keeps no view references after its view is destroyed, and the views can be garbage collected
    // while the fragment object lives on.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlTitle = null;
    target.mTvAdvanceNumber = null;
    target.mTvAdvanceNumberShow = null;
    target.mTvAdvanceSupplier = null;
    target.mTvAdvanceSupplierShow = null;
    target.mTvAdvanceCharger = null;
    target.mTvAdvanceChargerShow = null;
    target.mTvAdvanceChargerDepartment = null;
    target.mTvAdvanceChargerDepartmentShow = null;
    target.mTvAdvanceMoney = null;
    target.mTvAdvanceMoneyShow = null;
    target.mTvAdvanceMoneyCapital = null;
    target.mTvAdvanceMoneyCapitalShow = null;
    target.mUpper = null;
    target.mEtSuperiorApproveOpinion = null;
    target.mLlSuperiorApproveOpinion = null;
    target.mEtApproveOpinion = null;
    target.mLlApproveOpinion = null;
    target.mLlLookHelp = null;
    target.mTvChoseApprove = null;
    target.mIvChoseArrow = null;
    target.mLlChoseApprove = null;
    target.mRvChoseApprove = null;
    target.mLlChoseRv = null;
    target.mLlChoseParent = null;
    // The button references are dropped here too. Any click listeners set on those views stay with
    // the views, not with these fields.
    target.mBtnAgree = null;
    target.mBtnDisagree = null;
    target.mLlBtn = null;
    target.iv_have_read = null;
    target.mRecyclerviewDetail = null;
    target.mLlForm = null;
    target.mLlList = null;
    target.mTvForm = null;
    target.mTvFormSize = null;
    target.mLlMent = null;
    target.mTvFormDetail = null;
    target.mTvFormSizeDetail = null;
    target.mLlMentDetail = null;
    // The attachment fields are cleared last, mirroring their position at the end of the
    // constructor, so both lists can be checked against each other line by line when fields are
    // added or removed.
    target.tv_attach_line = null;
    target.rl_attachment = null;
    target.recyclerview_attachment = null;
  }
}
