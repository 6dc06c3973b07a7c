/*
 * Binds the view fields of MaskFragment to the views with matching ids in the inflated layout, in
 * the way ButterKnife does. The constructor looks up and casts each of the twelve views.
 * Utils.findRequiredViewAsType throws an exception naming the field if a view is missing or has
 * another type, so the layout must contain every id. unbind sets each bound field and its own
 * target to null, and a second call throws because the target is already gone.
 */
package com.fenvalix.projectmanager.mask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.calendar.CollapseCalendarView;

public class MaskFragment_ViewBinding implements Unbinder {
  private MaskFragment target;

  @UiThread
  public MaskFragment_ViewBinding(MaskFragment target, View source) {
    this.target = target;

    target.fragmentMessageWeatherTv = Utils.findRequiredViewAsType(source, R.id.fragment_message_weather_tv, "field 'fragmentMessageWeatherTv'", TextView.class);
    target.fragmentMessageBackTv = Utils.findRequiredViewAsType(source, R.id.fragment_message_back_tv, "field 'fragmentMessageBackTv'", TextView.class);
    target.fragmentMessageCalendar = Utils.findRequiredViewAsType(source, R.id.fragment_message_calendar, "field 'fragmentMessageCalendar'", CollapseCalendarView.class);
    target.fragmentMessagePic = Utils.findRequiredViewAsType(source, R.id.fragment_message_pic, "field 'fragmentMessagePic'", TextView.class);
    target.fragmentMessageAdd = Utils.findRequiredViewAsType(source, R.id.fragment_message_add, "field 'fragmentMessageAdd'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaskFragment target = this.target;
    // Clearing target right after this check makes unbind single-use, since a repeated call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMessageWeatherTv = null;
    target.fragmentMessageBackTv = null;
    target.fragmentMessageCalendar = null;
    target.fragmentMessagePic = null;
    target.fragmentMessageAdd = null;
    target.empty = null;
    target.rv = null;
    target.ll = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.refresh = null;
  }
}
