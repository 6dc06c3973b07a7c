/*
 * ButterKnife binder that fills CarRecordListFragment's @BindView fields from its inflated view
 * and clears them again on unbind. The fragment obtains it through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView. The target reference is its only state, and a
 * null target marks the binding as released.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.carrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

public class CarRecordListFragment_ViewBinding implements Unbinder {
  private CarRecordListFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the layout or the
   * view has the wrong class, so layout ids and field types must stay in step.
   */
  @UiThread
  public CarRecordListFragment_ViewBinding(CarRecordListFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyMaterialRefreshLayout.class);
    target.rbCar = Utils.findRequiredViewAsType(source, R.id.rb_car, "field 'rbCar'", RadioButton.class);
    target.rbMachine = Utils.findRequiredViewAsType(source, R.id.rb_machine, "field 'rbMachine'", RadioButton.class);
    target.rgRecord = Utils.findRequiredViewAsType(source, R.id.rg_record, "field 'rgRecord'", RadioGroup.class);
    // empty and search_time are declared as plain View, so they are looked up without a type cast.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
    target.rl_projectName = Utils.findRequiredViewAsType(source, R.id.rl_projectName, "field 'rl_projectName'", RelativeLayout.class);
    target.tv_project_name_show = Utils.findRequiredViewAsType(source, R.id.tv_project_name_show, "field 'tv_project_name_show'", TextView.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_time_name_show = Utils.findRequiredViewAsType(source, R.id.tv_time_name_show, "field 'tv_time_name_show'", TextView.class);
    target.search_time = Utils.findRequiredView(source, R.id.search_time, "field 'search_time'");
    target.tvTongJiTime = Utils.findRequiredViewAsType(source, R.id.tv_tongji_time, "field 'tvTongJiTime'", TextView.class);
    target.fragmentHomePageOneRg = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rg, "field 'fragmentHomePageOneRg'", RadioGroup.class);
    target.fragmentHomePageOneRtn5 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rb5, "field 'fragmentHomePageOneRtn5'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRecordListFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops references to the destroyed view hierarchy; using these fields
    // after onDestroyView throws NullPointerException.
    target.ivBack = null;
    target.rv = null;
    target.refresh = null;
    target.rbCar = null;
    target.rbMachine = null;
    target.rgRecord = null;
    target.empty = null;
    target.fragmentAlldataSearch = null;
    target.rl_projectName = null;
    target.tv_project_name_show = null;
    target.rl_time = null;
    target.tv_time_name_show = null;
    target.search_time = null;
    target.tvTongJiTime = null;
    target.fragmentHomePageOneRg = null;
    target.fragmentHomePageOneRtn5 = null;
  }
}
