/*
 * Connects NoticeDetailsFragment's view fields to its inflated layout and releases them again. The
 * constructor looks up each id in the source view and stores the view, cast to the field's type,
 * in the matching field of the fragment. unbind nulls every one of those twelve fields and drops
 * the fragment reference, so a second unbind throws IllegalStateException.
 */
package com.fenvalix.projectmanager.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class NoticeDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private NoticeDetailsFragment target;

  @UiThread
  public NoticeDetailsFragment_ViewBinding(NoticeDetailsFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to exist with the given type; the quoted field name identifies the
    // field in the error raised when it does not.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.tvNoticeDetails = Utils.findRequiredViewAsType(source, R.id.tv_notice_details, "field 'tvNoticeDetails'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvHasRead = Utils.findRequiredViewAsType(source, R.id.rvHasRead, "field 'rvHasRead'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the fields below can still be cleared on
    // the fragment.
    NoticeDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to the old view tree.
    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvNoticeTitle = null;
    target.tvAuthor = null;
    target.rv = null;
    target.llAccessory = null;
    target.tvNoticeDetails = null;
    target.tvTime = null;
    target.rvHasRead = null;
  }
}
