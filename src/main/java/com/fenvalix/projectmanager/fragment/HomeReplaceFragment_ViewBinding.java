/*
 * Binds the five annotated view fields of HomeReplaceFragment and clears them again. The
 * constructor looks up each id in the given root view and casts it to the field's type;
 * findRequiredViewAsType fails if a view is missing or has another type. unbind nulls the same
 * fields and drops the target, so a second call throws IllegalStateException. HomeReplaceFragment
 * reaches it through the Unbinder returned by ButterKnife.bind.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeReplaceFragment_ViewBinding implements Unbinder {
  private HomeReplaceFragment target;

  @UiThread
  public HomeReplaceFragment_ViewBinding(HomeReplaceFragment target, View source) {
    this.target = target;

    target.mineMessage = Utils.findRequiredViewAsType(source, R.id.mine_message, "field 'mineMessage'", ImageView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", CircleImageView.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.rl_rg = Utils.findRequiredViewAsType(source, R.id.rl_rg, "field 'rl_rg'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReplaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineMessage = null;
    target.point = null;
    target.rl_parent = null;
    target.rl_rg = null;
    target.tv_title = null;
  }
}
