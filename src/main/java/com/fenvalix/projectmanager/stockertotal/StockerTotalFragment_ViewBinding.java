/*
 * Connects the summary host fragment's thirteen annotated view fields to the views in its inflated
 * layout, and clears them again on unbind. The constructor finds each id under the given root view
 * and casts the view to the field's type. unbind checks that binding has not already been cleared,
 * forgets the target and nulls the same thirteen fields. The host relies on these fields in its
 * setListeners and init, so the bind must have run before those use them.
 */
package com.fenvalix.projectmanager.stockertotal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.widget.AlignTextView;

import io.rong.imkit.R;

public class StockerTotalFragment_ViewBinding implements Unbinder {
	private StockerTotalFragment target;

	@UiThread
	public StockerTotalFragment_ViewBinding(StockerTotalFragment target, View source) {
		this.target = target;

		// Each lookup is required: an id absent from the layout, or a view of a different class,
		// fails at bind time with the field name in the message rather than leaving a null field.
		target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
		target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
		target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", AlignTextView.class);
		target.tvMust = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_must, "field 'tvMust'", TextView.class);
		target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
		target.ivSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'ivSelectProjectName'", ImageView.class);
		target.rlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_project_name, "field 'rlProjectName'", LinearLayout.class);
		// search receives the host's text watcher, and st and viewpager receive the tab and pager
		// setup, so these three must be bound before setListeners and init run.
		target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
		target.st = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.st, "field 'st'", SlidingTabLayout.class);
		target.viewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewpager'", ViewPager.class);
		target.llSelectProject = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_project, "field 'llSelectProject'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StockerTotalFragment target = this.target;
		// A second unbind throws because the first call set target to null; the guard runs before
		// any field is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing every field means the fragment no longer references the views once it is
		// unbound.
		target.ivBack = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.ivIconSet = null;
		target.tvProjectName = null;
		target.tvMust = null;
		target.tvProjectNameShow = null;
		target.ivSelectProjectName = null;
		target.rlProjectName = null;
		target.search = null;
		target.st = null;
		target.viewpager = null;
		target.llSelectProject = null;
	}
}
