/*
 * Fills the view fields of a RongIMFragment from an inflated layout and later clears them again.
 * The constructor looks up each id in the source view, checks that it is present and of the
 * expected class, and assigns it straight into the fragment's fields. unbind reverses this by
 * nulling the same fields. Both methods share the target reference, which the constructor sets and
 * the first unbind empties, so each instance supports one bind followed by one unbind.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class RongIMFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are written; it is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private RongIMFragment target;

  @UiThread
  public RongIMFragment_ViewBinding(RongIMFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Unlike the other lookups, this id comes from the imported io.rong.imkit R class rather than
    // the app's own R, so the layout's tv_title must match the id that library defines.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    // Bound as a TextView, so the view at iv_icon_set in the layout has to be a TextView or a
    // subclass for the class check to pass.
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", TextView.class);
    target.rlCreateGroup = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_create_group, "field 'rlCreateGroup'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.ivInform = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_inform, "field 'ivInform'", ImageView.class);
    target.tvTitleInform = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_inform, "field 'tvTitleInform'", TextView.class);
    target.tvInformNew = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_inform_new, "field 'tvInformNew'", TextView.class);
    target.tvInformProcessing = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_inform_processing, "field 'tvInformProcessing'", TextView.class);
    target.rlInform = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_inform, "field 'rlInform'", RelativeLayout.class);
    target.ivTask = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_task, "field 'ivTask'", ImageView.class);
    target.tvTitleTask = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_task, "field 'tvTitleTask'", TextView.class);
    target.tvTaskNew = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_task_new, "field 'tvTaskNew'", TextView.class);
    target.tvTaskProcessing = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_task_processing, "field 'tvTaskProcessing'", TextView.class);
    target.rlTask = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_task, "field 'rlTask'", RelativeLayout.class);
    target.ivRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_read, "field 'ivRead'", ImageView.class);
    target.tvTitleRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_read, "field 'tvTitleRead'", TextView.class);
    target.tvReadNew = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_read_new, "field 'tvReadNew'", TextView.class);
    target.tvReadProcessing = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_read_processing, "field 'tvReadProcessing'", TextView.class);
    target.rlRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.tvTitleGroup = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_group, "field 'tvTitleGroup'", TextView.class);
    target.tvGroupNew = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_group_new, "field 'tvGroupNew'", TextView.class);
    target.tvGroupProcessing = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_group_processing, "field 'tvGroupProcessing'", TextView.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    target.fragmentsContainer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragments_container, "field 'fragmentsContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the member reference is emptied
    // below.
    RongIMFragment target = this.target;
    // A second call finds the reference already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Emptied first, so this binding object stops referring to the fragment as well as to its
    // views.
    this.target = null;

    // Nulling every bound field drops the fragment's references to its view hierarchy, so the
    // views can be collected while the fragment itself lives on. This list must mirror the
    // constructor's assignments one for one.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.rlCreateGroup = null;
    target.search = null;
    target.ivInform = null;
    target.tvTitleInform = null;
    target.tvInformNew = null;
    target.tvInformProcessing = null;
    target.rlInform = null;
    target.ivTask = null;
    target.tvTitleTask = null;
    target.tvTaskNew = null;
    target.tvTaskProcessing = null;
    target.rlTask = null;
    target.ivRead = null;
    target.tvTitleRead = null;
    target.tvReadNew = null;
    target.tvReadProcessing = null;
    target.rlRead = null;
    target.ivGroup = null;
    target.tvTitleGroup = null;
    target.tvGroupNew = null;
    target.tvGroupProcessing = null;
    target.rlGroup = null;
    target.fragmentsContainer = null;
  }
}
