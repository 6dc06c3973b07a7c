/*
 * Connects each view field of EditPersonalMsgFragment to its widget in the inflated layout, and
 * later releases them. The constructor looks up every id in the source view and assigns the cast
 * result to the fragment field. unbind nulls the same fields so the fragment no longer holds
 * widgets after its view is gone. The two must be used in that order, with one unbind per binding.
 */
package com.fenvalix.projectmanager.personalinformation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class EditPersonalMsgFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private EditPersonalMsgFragment target;

  /**
   * Must run on the main thread after the layout is inflated, because every lookup goes through
   * the source view hierarchy.
   */
  @UiThread
  public EditPersonalMsgFragment_ViewBinding(EditPersonalMsgFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception quoting the field description when the id is
    // absent from source or the widget is not of the requested class, so the layout must contain
    // each of these ids.
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivUserHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_user_head_portrait, "field 'ivUserHeadPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AlignTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", AlignTextView.class);
    // Phone number is requested as TextView rather than ClearEditText, so any TextView subclass in
    // the layout satisfies it. The ClearEditText fields need that class or a subclass.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", TextView.class);
    target.tvEMail = Utils.findRequiredViewAsType(source, R.id.tv_e_mail, "field 'tvEMail'", AlignTextView.class);
    target.etEMail = Utils.findRequiredViewAsType(source, R.id.et_e_mail, "field 'etEMail'", ClearEditText.class);
    target.tvPostionName = Utils.findRequiredViewAsType(source, R.id.tv_postion_name, "field 'tvPostionName'", AlignTextView.class);
    // Position, like phone number, is looked up as TextView, and the next two bindings pair it
    // with a delete icon and a container.
    target.etPostionName = Utils.findRequiredViewAsType(source, R.id.et_postion_name, "field 'etPostionName'", TextView.class);
    target.ivDelectPosition = Utils.findRequiredViewAsType(source, R.id.iv_delect_position, "field 'ivDelectPosition'", ImageView.class);
    target.llSelectPos = Utils.findRequiredViewAsType(source, R.id.ll_select_pos, "field 'llSelectPos'", LinearLayout.class);
    target.tvBusinessSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_business_speciality, "field 'tvBusinessSpeciality'", AlignTextView.class);
    target.etBusinessSpeciality = Utils.findRequiredViewAsType(source, R.id.et_business_speciality, "field 'etBusinessSpeciality'", ClearEditText.class);
    target.tvWorkDate = Utils.findRequiredViewAsType(source, R.id.tv_work_date, "field 'tvWorkDate'", AlignTextView.class);
    target.tvWorkDateShow = Utils.findRequiredViewAsType(source, R.id.tv_work_date_show, "field 'tvWorkDateShow'", TextView.class);
    target.ivDelectWorkDate = Utils.findRequiredViewAsType(source, R.id.iv_delect_work_date, "field 'ivDelectWorkDate'", ImageView.class);
    target.llSelectWorkDate = Utils.findRequiredViewAsType(source, R.id.ll_select_work_date, "field 'llSelectWorkDate'", LinearLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", AlignTextView.class);
    // The two radio buttons and their RadioGroup are bound separately, so code can read either the
    // group or each button.
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", AlignTextView.class);
    target.tvBirthdayShow = Utils.findRequiredViewAsType(source, R.id.tv_birthday_show, "field 'tvBirthdayShow'", TextView.class);
    target.ivDelectSelectBirthday = Utils.findRequiredViewAsType(source, R.id.iv_delect_select_birthday, "field 'ivDelectSelectBirthday'", ImageView.class);
    target.llSelectBirthday = Utils.findRequiredViewAsType(source, R.id.ll_select_birthday, "field 'llSelectBirthday'", LinearLayout.class);
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", AlignTextView.class);
    target.etHometown = Utils.findRequiredViewAsType(source, R.id.et_hometown, "field 'etHometown'", ClearEditText.class);
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", AlignTextView.class);
    target.etLove = Utils.findRequiredViewAsType(source, R.id.et_love, "field 'etLove'", ClearEditText.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", AlignTextView.class);
    // The introduction input is a plain EditText, unlike the ClearEditText inputs above.
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EditPersonalMsgFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view references, so the binding drops its hold on the
    // fragment. The local copy still reaches the fragment for the assignments below.
    this.target = null;

    target.tvCancle = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivUserHeadPortrait = null;
    target.tvName = null;
    target.etName = null;
    target.tvPhoneNumber = null;
    target.etPhoneNumber = null;
    target.tvEMail = null;
    target.etEMail = null;
    target.tvPostionName = null;
    target.etPostionName = null;
    target.ivDelectPosition = null;
    target.llSelectPos = null;
    target.tvBusinessSpeciality = null;
    target.etBusinessSpeciality = null;
    target.tvWorkDate = null;
    target.tvWorkDateShow = null;
    target.ivDelectWorkDate = null;
    target.llSelectWorkDate = null;
    target.tvSex = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.rg = null;
    target.tvBirthday = null;
    target.tvBirthdayShow = null;
    target.ivDelectSelectBirthday = null;
    target.llSelectBirthday = null;
    target.tvHometown = null;
    target.etHometown = null;
    target.tvLove = null;
    target.etLove = null;
    target.tvIntroduce = null;
    target.etIntroduce = null;
  }
}
