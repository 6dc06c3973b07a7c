/*
 * Binds the six views of the group management screen to the activity's fields. Each view is looked
 * up by id in the window's decor view, or in a given source view, and its type is checked. unbind
 * may be called once: it drops the target and nulls every bound field, and a second call throws.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
	private GroupManageActivity target;

	@UiThread
	public GroupManageActivity_ViewBinding(GroupManageActivity target) {
		// Uses the decor view, so the activity's content must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GroupManageActivity_ViewBinding(GroupManageActivity target, View source) {
		this.target = target;

		// A missing id or a mismatched view type throws an exception naming the field.
		target.tb_rights = Utils.findRequiredViewAsType(source, R.id.tb_rights, "field 'tb_rights'", ToggleButton.class);
		target.rl_give_rights = Utils.findRequiredViewAsType(source, R.id.rl_give_rights, "field 'rl_give_rights'", RelativeLayout.class);
		target.bt_sure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'bt_sure'", Button.class);
		target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
		target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
		target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GroupManageActivity target = this.target;
		// Clearing target before nulling the fields is what makes a repeated call fail here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tb_rights = null;
		target.rl_give_rights = null;
		target.bt_sure = null;
		target.iv_back = null;
		target.tv_right = null;
		target.tv_name = null;
	}
}
