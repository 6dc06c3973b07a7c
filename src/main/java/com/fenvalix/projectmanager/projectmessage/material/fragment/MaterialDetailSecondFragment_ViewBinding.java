/*
 * Connects a MaterialDetailSecondFragment to the views of an inflated layout. The constructor
 * finds each required view by id in the source view and stores it in a field of the fragment.
 * unbind later sets each of those same fields back to null. The two calls form a pair: the
 * constructor runs first, and unbind may succeed only once, because a second call throws.
 */
package com.fenvalix.projectmanager.projectmessage.material.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class MaterialDetailSecondFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null means the bindings were already
   * cleared.
   */
  private MaterialDetailSecondFragment target;

  /**
   * Must run on the UI thread with a view tree that contains every id below.
   * Utils.findRequiredViewAsType throws when an id is missing or the view has another class, and
   * its message names the quoted field.
   */
  @UiThread
  public MaterialDetailSecondFragment_ViewBinding(MaterialDetailSecondFragment target,
      View source) {
    this.target = target;

    // These first four ids resolve through the imported io.rong.imkit.R, not through the app's own
    // R class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // From here the ids mostly come from com.fenvalix.projectmanager.R, written out in full
    // because the short name R already means io.rong.imkit.R. ivAddPicture and llPicture below
    // switch back to the imported class.
    target.tvMaterialNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_material_name_show, "field 'tvMaterialNameShow'", TextView.class);
    target.tvMaterialTypeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_material_type_show, "field 'tvMaterialTypeShow'", TextView.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.tvUnitShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit_show, "field 'tvUnitShow'", TextView.class);
    target.tvGuigeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_guige_show, "field 'tvGuigeShow'", TextView.class);
    target.tvPriceShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price_show, "field 'tvPriceShow'", TextView.class);
    target.tvContractShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_show, "field 'tvContractShow'", TextView.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    target.btnPrinter = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_printer, "field 'btnPrinter'", Button.class);
    target.tvCodeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code_show, "field 'tvCodeShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDetailSecondFragment target = this.target;
    // A repeated unbind finds target null and fails here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the local copy is then used to null the
    // fragment's fields.
    this.target = null;

    // After this, the fragment no longer holds any view from the source tree.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvMaterialNameShow = null;
    target.tvMaterialTypeShow = null;
    target.tvSupplierShow = null;
    target.tvUnitShow = null;
    target.tvGuigeShow = null;
    target.tvPriceShow = null;
    target.tvContractShow = null;
    target.ivAddPicture = null;
    target.llPicture = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.tvUpdateMan = null;
    target.tvUpdateTime = null;
    target.llCreate = null;
    target.btnPrinter = null;
    target.tvCodeShow = null;
  }
}
