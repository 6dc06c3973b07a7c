/*
 * Connects NewAddCarTeamDetailsFragment's annotated fields to the views of its layout. The
 * constructor looks each one up by id in the given root view and casts it to the field's type, and
 * unbind later sets every field back to null. The fragment's onCreateView and onDestroyView reach
 * these two steps through ButterKnife.bind and the returned Unbinder.
 */
package com.fenvalix.projectmanager.projectmessage.carteam;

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
import com.fenvalix.projectmanager.widget.SecondEditText;

public class NewAddCarTeamDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks bindings that are already
   * cleared.
   */
  private NewAddCarTeamDetailsFragment target;

  @UiThread
  public NewAddCarTeamDetailsFragment_ViewBinding(NewAddCarTeamDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing from the
    // layout or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etCarTeamName = Utils.findRequiredViewAsType(source, R.id.et_car_team_name, "field 'etCarTeamName'", EditText.class);
    target.etBeginPrice = Utils.findRequiredViewAsType(source, R.id.et_begin_price, "field 'etBeginPrice'", SecondEditText.class);
    target.etBeginDistance = Utils.findRequiredViewAsType(source, R.id.et_begin_distance, "field 'etBeginDistance'", SecondEditText.class);
    target.etAddOnePrice = Utils.findRequiredViewAsType(source, R.id.et_add_one_price, "field 'etAddOnePrice'", SecondEditText.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddCarTeamDetailsFragment target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views after its view is destroyed.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etCarTeamName = null;
    target.etBeginPrice = null;
    target.etBeginDistance = null;
    target.etAddOnePrice = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.tvUpdateMan = null;
    target.tvUpdateTime = null;
    target.llCreate = null;
  }
}
