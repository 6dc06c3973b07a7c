/*
 * Connects each view field of SignFragment to the view with the matching id inside the given root
 * view, and clears those fields again on unbind. The constructor must run once the layout is
 * inflated and before the fragment reads its fields. unbind may run once only.
 */
package com.fenvalix.projectmanager.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyRadioButton;

public class SignFragment_ViewBinding implements Unbinder {
  private SignFragment target;

  @UiThread
  public SignFragment_ViewBinding(SignFragment target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.idRbHome = Utils.findRequiredViewAsType(source, R.id.id_rbHome, "field 'idRbHome'", MyRadioButton.class);
    target.idRbPCM = Utils.findRequiredViewAsType(source, R.id.id_rbPCM, "field 'idRbPCM'", MyRadioButton.class);
    target.idRbContacts = Utils.findRequiredViewAsType(source, R.id.id_rbContacts, "field 'idRbContacts'", MyRadioButton.class);
    target.idGroupMain = Utils.findRequiredViewAsType(source, R.id.group_main, "field 'idGroupMain'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFragment target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind is detected.
    this.target = null;

    // Nulling each field lets the fragment drop its view references once its views are torn down.
    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.fragmentContainer = null;
    target.idRbHome = null;
    target.idRbPCM = null;
    target.idRbContacts = null;
    target.idGroupMain = null;
  }
}
