/*
 * Binds the group information screen's views to the activity's fields, and clears them again.
 * Either constructor looks up each required view by id in a source view, which by default is the
 * window's decor view, and casts it to the field's type. unbind must then be called once; it drops
 * the target and sets every bound field to null.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
	private GroupInfoActivity target;

	@UiThread
	public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
		// Binding against the decor view searches the whole window content, so it only works after
		// the activity's layout has been set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GroupInfoActivity_ViewBinding(GroupInfoActivity target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is absent from the source or
		// the view has a different type, so the layout must contain every one of these ids.
		target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
		target.rv_group_member = Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'rv_group_member'", RecyclerView.class);
		target.rl_all_member = Utils.findRequiredViewAsType(source, R.id.rl_all_member, "field 'rl_all_member'", RelativeLayout.class);
		target.rl_group_photo = Utils.findRequiredViewAsType(source, R.id.rl_group_photo, "field 'rl_group_photo'", RelativeLayout.class);
		target.iv_group = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'iv_group'", ImageView.class);
		target.rl_group_name = Utils.findRequiredViewAsType(source, R.id.rl_group_name, "field 'rl_group_name'", RelativeLayout.class);
		target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
		target.rl_group_report = Utils.findRequiredViewAsType(source, R.id.rl_group_report, "field 'rl_group_report'", RelativeLayout.class);
		target.rl_group_manage = Utils.findRequiredViewAsType(source, R.id.rl_group_manage, "field 'rl_group_manage'", RelativeLayout.class);
		target.tb_disturb = Utils.findRequiredViewAsType(source, R.id.tb_disturb, "field 'tb_disturb'", ToggleButton.class);
		target.bt_exit_group = Utils.findRequiredViewAsType(source, R.id.bt_exit_group, "field 'bt_exit_group'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GroupInfoActivity target = this.target;
		// A second unbind is rejected rather than ignored, because the first call already cleared
		// the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field drops the activity's references to the views.
		target.iv_back = null;
		target.rv_group_member = null;
		target.rl_all_member = null;
		target.rl_group_photo = null;
		target.iv_group = null;
		target.rl_group_name = null;
		target.tv_group_name = null;
		target.rl_group_report = null;
		target.rl_group_manage = null;
		target.tb_disturb = null;
		target.bt_exit_group = null;
	}
}
