/*
 * Connects MachineRentClearDetailsFragment's view fields to views in an inflated layout, and
 * disconnects them later. The constructor looks up each field's id in the source view, checks its
 * type and assigns it. The ids match the fragment's @BindView annotations one for one, including
 * the ones taken from the io.rong R classes. unbind then drops the stored fragment and clears each
 * field, and it works only once per binding.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.AlignTextView;

import io.rong.imkit.R;

/**
 * ButterKnife.bind finds this class by its name next to the fragment's class and makes an instance
 * of it to do the binding.
 */
public class MachineRentClearDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it is null after unbind, which is how a second
   * unbind call is detected.
   */
  private MachineRentClearDetailsFragment target;

  /**
   * The fragment calls bind with the root view returned by its base onCreateView, so every id here
   * must exist inside that layout.
   */
  @UiThread
  public MachineRentClearDetailsFragment_ViewBinding(MachineRentClearDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view has another type, so a layout change shows up at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The bare R here is the imported io.rong.imkit.R, the same class the fragment's @BindView for
    // tvTitle uses.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // Uses io.rong.callkit.R, as the fragment's annotation on name does; the other fields use the
    // app's own R.
    target.name =  Utils.findRequiredViewAsType(source, io.rong.callkit.R.id.name, "field 'name'", AlignTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_name, "field 'etName'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.money, "field 'money'", AlignTextView.class);

    target.etTotal= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_total, "field 'etTotal'", EditText.class);
    target.date = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.date, "field 'date'", AlignTextView.class);
    target.etDate= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_date, "field 'etDate'", EditText.class);
    target.payer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.payer, "field 'payer'", AlignTextView.class);

    target.etPerson= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_person, "field 'etPerson'", EditText.class);
    target.remark =  Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.remark, "field 'remark'", AlignTextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'etRemark'", EditText.class);
    target.pic = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.pic, "field 'pic'", AlignTextView.class);

    target.img1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img3, "field 'img3'", ImageView.class);
    target.llPaper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_paper, "field 'llPaper'", LinearLayout.class);

    target.createMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_man, "field 'createMan'", AlignTextView.class);
    target.etCreatePerson= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_create_person, "field 'etCreatePerson'", EditText.class);
    target.createTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_time, "field 'createTime'", AlignTextView.class);
    target.etCreateAt= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_create_at, "field 'etCreateAt'", EditText.class);
    target.tvUpdateName= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_name, "field 'tvUpdateName'", TextView.class);
    target.updateTime= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.update_time, "field 'updateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineRentClearDetailsFragment target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field keeps the fragment from holding on to views once the binding is dropped.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.name = null;

    target.etName= null;
    target.money = null;
    target.etTotal= null;
    target.date = null;

    target.etDate= null;
    target.payer = null;
    target.etPerson= null;
    target.remark = null;

    target.etRemark= null;
    target.pic = null;
    target.img1 = null;
    target.img2 = null;

    target.img3 = null;
    target.llPaper = null;
    target.createMan = null;
    target.etCreatePerson = null;

    target.createTime = null;
    target.etCreateAt = null;
    target.tvUpdateName = null;
    target.updateTime = null;
  }
}
