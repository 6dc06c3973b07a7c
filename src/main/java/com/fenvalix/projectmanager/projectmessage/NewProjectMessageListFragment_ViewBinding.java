/*
 * Connects the fragment's view fields to the inflated layout. ButterKnife.bind in the fragment's
 * onCreateView returns an instance of this class as the Unbinder. The constructor looks up each
 * required view by id and casts it to the field's type, and unbind later nulls every one of those
 * fields. unbind works once per instance.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerProjectMessageListView;

import io.rong.imkit.R;

public class NewProjectMessageListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind to mark the bindings as cleared.
   */
  private NewProjectMessageListFragment target;

  @UiThread
  public NewProjectMessageListFragment_ViewBinding(NewProjectMessageListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is absent or of another type, so the layout must
    // contain all twelve ids.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Only tvTitle takes its id from the imported io.rong.imkit R class; the others use the app's
    // R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.select, "field 'select'", TextView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", ItemRemoveRecyclerProjectMessageListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.rlGrey = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_grey, "field 'rlGrey'", RelativeLayout.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProjectMessageListFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the old views be released after the fragment's view is destroyed.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.search = null;
    target.select = null;
    target.llFilter = null;
    target.llSearch = null;
    target.rv = null;
    target.refresh = null;
    target.rlGrey = null;
    target.tvClearCondition = null;
  }
}
