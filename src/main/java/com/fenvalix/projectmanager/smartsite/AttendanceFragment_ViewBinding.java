/*
 * Attaches an AttendanceFragment's view fields to the views of an inflated layout and later
 * detaches them. The constructor looks up each field by its resource id inside the given root
 * view, casts it to the declared type and writes it straight into the fragment's package-visible
 * field. unbind reverses this by nulling the same fields. A binding object is used once: construct
 * it on an inflated layout, and call unbind a single time when the views go away.
 */
package com.fenvalix.projectmanager.smartsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class AttendanceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AttendanceFragment target;

  /**
   * Must run on the UI thread with the layout already inflated into source. findRequiredViewAsType
   * throws if an id is absent from source or the found view is not of the requested class, so a
   * layout missing any of these nineteen views fails here rather than later with a null field.
   */
  @UiThread
  public AttendanceFragment_ViewBinding(AttendanceFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_chose_month = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_month, "field 'll_chose_month'", LinearLayout.class);
    target.rv_amount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_amount, "field 'rv_amount'", MyRecyclerView.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.ll_parent3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
    target.ll_parent4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
    target.ll_parent5 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent5, "field 'll_parent5'", LinearLayout.class);
    // Each count label comes as a pair of text views: the plain id and the same id with a 1
    // suffix. Each view is bound to its own field.
    target.mTvDg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_dg, "field 'mTvDg'", TextView.class);
    target.mTvDg1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_dg1, "field 'mTvDg1'", TextView.class);
    target.mTvSg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sg, "field 'mTvSg'", TextView.class);
    target.mTvSg1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sg1, "field 'mTvSg1'", TextView.class);
    target.mTvJl = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_jl, "field 'mTvJl'", TextView.class);
    target.mTvJl1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_jl1, "field 'mTvJl1'", TextView.class);
    target.mTvJs = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_js, "field 'mTvJs'", TextView.class);
    target.mTvJs1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_js1, "field 'mTvJs1'", TextView.class);
    target.mTvZy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_zy, "field 'mTvZy'", TextView.class);
    target.mTvZy1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_zy1, "field 'mTvZy1'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper mark requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    AttendanceFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding drops its reference to the fragment as
    // well as the fragment dropping its views.
    this.target = null;

    // Nulling lets the views be released with the layout while the fragment lives on. Any use of
    // these fields after unbind sees null.
    target.iv_back = null;
    target.tv_title = null;
    target.ll_chose_month = null;
    target.rv_amount = null;
    target.ll_parent1 = null;
    target.ll_parent2 = null;
    target.ll_parent3 = null;
    target.ll_parent4 = null;
    target.ll_parent5 = null;
    target.mTvDg = null;
    target.mTvDg1 = null;
    target.mTvSg = null;
    target.mTvSg1 = null;
    target.mTvJl = null;
    target.mTvJl1 = null;
    target.mTvJs = null;
    target.mTvJs1 = null;
    target.mTvZy = null;
    target.mTvZy1 = null;
  }
}
