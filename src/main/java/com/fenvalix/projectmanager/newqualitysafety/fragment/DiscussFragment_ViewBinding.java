/*
 * Connects DiscussFragment's nine @BindView fields to views of the inflated layout by id, and
 * clears them again. The constructor looks up each view, and findRequiredViewAsType fails with an
 * exception naming the field when the id is absent or the view has another type. unbind sets every
 * field to null and drops the target reference.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class DiscussFragment_ViewBinding implements Unbinder {
  private DiscussFragment target;

  @UiThread
  public DiscussFragment_ViewBinding(DiscussFragment target, View source) {
    this.target = target;

    // Lookups run in field declaration order, and every one of them must succeed before the
    // fragment can use any field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    target.mTvAttachmentCount = Utils.findRequiredViewAsType(source, R.id.tv_attachment_count, "field 'mTvAttachmentCount'", TextView.class);
    target.mRvAttachment = Utils.findRequiredViewAsType(source, R.id.recyclerview_attachment, "field 'mRvAttachment'", RecyclerView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.mEtMessage = null;
    target.mTvAttachmentCount = null;
    target.mRvAttachment = null;
    target.mBtnBack = null;
    target.mBtnSubmit = null;
  }
}
