/*
 * Butter Knife binder for ProfessionBargainFragment. The constructor finds each view in the given
 * root by id and assigns it to the matching fragment field, and unbind clears those fields. Every
 * lookup is required, so a missing view or a wrong type fails at bind time, with the quoted field
 * name in the error. The binder holds the fragment only until unbind.
 */
package com.fenvalix.projectmanager.bargain.profession;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class ProfessionBargainFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  private ProfessionBargainFragment target;

  @UiThread
  public ProfessionBargainFragment_ViewBinding(ProfessionBargainFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.fragmentQualityBargainDownload = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_quality_bargain_download, "field 'fragmentQualityBargainDownload'", RelativeLayout.class);
    // Bound as a plain View through findRequiredView, so no type is checked for this field.
    target.view = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view, "field 'view'");
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_project_name, "field 'rlProjectName'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_quality_bargain_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionBargainFragment target = this.target;
    // A second call throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder stops holding the fragment.
    this.target = null;

    // Nulling each field lets the view tree be released while the fragment object lives on.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.fragmentQualityBargainDownload = null;
    target.view = null;
    target.tvProjectName = null;
    target.tvProjectNameShow = null;
    target.rlProjectName = null;
    target.rv = null;
    target.refresh = null;
    target.etSearch = null;
  }
}
