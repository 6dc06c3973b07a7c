/*
 * Links each @BindView field of the customer form to its view in the inflated layout, and clears
 * those links again. The constructor looks up each id in the source view, checks its type and
 * assigns the matching field. unbind sets the same fields to null and can run once per instance.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class AddCustomerInformationFragment_ViewBinding implements Unbinder {
  private AddCustomerInformationFragment target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing or has a different
   * type, so the layout must contain all sixteen views.
   */
  @UiThread
  public AddCustomerInformationFragment_ViewBinding(AddCustomerInformationFragment target,
      View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyType = Utils.findRequiredViewAsType(source, R.id.et_company_type, "field 'etCompanyType'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etSaleProduct = Utils.findRequiredViewAsType(source, R.id.et_sale_product, "field 'etSaleProduct'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llSelectLabels = Utils.findRequiredViewAsType(source, R.id.ll_select_labels, "field 'llSelectLabels'", LinearLayout.class);
    target.llSelectDepartment = Utils.findRequiredViewAsType(source, R.id.ll_select_department, "field 'llSelectDepartment'", LinearLayout.class);
    target.detailItems = Utils.findRequiredViewAsType(source, R.id.detail_items, "field 'detailItems'", LinearLayout.class);
    target.addPeople = Utils.findRequiredViewAsType(source, R.id.add_people, "field 'addPeople'", LinearLayout.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    target.tvLeblesShow = Utils.findRequiredViewAsType(source, R.id.tv_lebles_show, "field 'tvLeblesShow'", TextView.class);
  }

  /**
   * Dropping target first lets a second call reach the IllegalStateException instead of clearing
   * an already unbound fragment. Nulling the fields releases the views, so the fragment must not
   * touch them after this.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCustomerInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etCompanyName = null;
    target.etCompanyType = null;
    target.etAddress = null;
    target.etSaleProduct = null;
    target.etRemark = null;
    target.llSelectLabels = null;
    target.llSelectDepartment = null;
    target.detailItems = null;
    target.addPeople = null;
    target.tvDepartmentName = null;
    target.tvLeblesShow = null;
  }
}
