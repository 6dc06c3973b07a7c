/*
 * Connects each @BindView field of AddNoticeFragment to the view with the matching id in the
 * inflated layout, and clears those fields again on unbind. The constructor runs when
 * ButterKnife.bind is called from onCreateView. The unbind method reverses it field for field.
 * Both methods must cover the same set of fields.
 */
package com.fenvalix.projectmanager.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class AddNoticeFragment_ViewBinding implements Unbinder {
  private AddNoticeFragment target;

  @UiThread
  public AddNoticeFragment_ViewBinding(AddNoticeFragment target, View source) {
    this.target = target;

    // A view that is missing or has another type causes a failure here, and the quoted field name
    // appears in that error. So a layout that lacks any of these ids cannot be bound at all.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etNoticeTitle = Utils.findRequiredViewAsType(source, R.id.et_notice_title, "field 'etNoticeTitle'", EditText.class);
    target.etAuthor = Utils.findRequiredViewAsType(source, R.id.et_author, "field 'etAuthor'", EditText.class);
    target.etNoticeDetails = Utils.findRequiredViewAsType(source, R.id.et_notice_details, "field 'etNoticeDetails'", EditText.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.tvSendRange = Utils.findRequiredViewAsType(source, R.id.tv_send_range, "field 'tvSendRange'", TextView.class);
    target.llSelectSendRange = Utils.findRequiredViewAsType(source, R.id.ll_select_send_range, "field 'llSelectSendRange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoticeFragment target = this.target;
    // Unbinding twice is rejected; target is cleared before the fields so that a second call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old views once the binding is
    // released.
    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etNoticeTitle = null;
    target.etAuthor = null;
    target.etNoticeDetails = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.llAccessory = null;
    target.tvSendRange = null;
    target.llSelectSendRange = null;
  }
}
