/*
 * Connects QualitySafetyFragment's thirteen @BindView fields to views under the given root, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is
 * missing or the view has another type, so the layout must contain all thirteen ids.
 */
package com.fenvalix.projectmanager.qualitysafety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class QualitySafetyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and the first unbind; null means the bindings have
   * already been cleared.
   */
  private QualitySafetyFragment target;

  @UiThread
  public QualitySafetyFragment_ViewBinding(QualitySafetyFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when a lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.llQualityCheck = Utils.findRequiredViewAsType(source, R.id.ll_quality_check, "field 'llQualityCheck'", LinearLayout.class);
    target.llSafetyCheck = Utils.findRequiredViewAsType(source, R.id.ll_safety_check, "field 'llSafetyCheck'", LinearLayout.class);
    target.llAcceptance = Utils.findRequiredViewAsType(source, R.id.ll_acceptance, "field 'llAcceptance'", LinearLayout.class);
    target.llMachine = Utils.findRequiredViewAsType(source, R.id.ll_machine, "field 'llMachine'", LinearLayout.class);
    target.cv_card1 = Utils.findRequiredViewAsType(source, R.id.cv_card1, "field 'cv_card1'", CardView.class);
    target.cv_card2 = Utils.findRequiredViewAsType(source, R.id.cv_card2, "field 'cv_card2'", CardView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualitySafetyFragment target = this.target;
    // A second unbind throws here rather than touching a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment keeps no references to views that are going away.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llQualityCheck = null;
    target.llSafetyCheck = null;
    target.llAcceptance = null;
    target.llMachine = null;
    target.cv_card1 = null;
    target.cv_card2 = null;
    target.tv_text = null;
    target.ll_text = null;
    target.ll_no_data = null;
  }
}
