/*
 * Looks up the twelve annotated view fields of FeedBackDetailsActivity by id, checking each one's
 * type, and sets them back to null on unbind. The constructor fills every field at once. unbind
 * can run only once for a given instance, after which the activity holds no references to those
 * views.
 */
package com.fenvalix.projectmanager.feedback.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.AlignTextView;

import io.rong.imkit.R;

public class FeedBackDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the bindings have already been cleared.
   */
  private FeedBackDetailsActivity target;

  @UiThread
  public FeedBackDetailsActivity_ViewBinding(FeedBackDetailsActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDetailsActivity_ViewBinding(FeedBackDetailsActivity target, View source) {
    this.target = target;

    // Ids without a package name resolve against the imported io.rong.imkit.R, and the fully
    // qualified ones against the app's R. A missing view or one of the wrong type throws, and the
    // error names the quoted field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_feedback, "field 'tvFeedback'", AlignTextView.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvPhoneNumberShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_phone_number_show, "field 'tvPhoneNumberShow'", TextView.class);
    target.feedbackHandleMessage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.feedback_handle_message, "field 'feedbackHandleMessage'", TextView.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.cvFeedbackHandle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.cv_feedback_handle, "field 'cvFeedbackHandle'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDetailsActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind attempt hits the check above.
    this.target = null;

    // Drops the view references so the activity no longer holds its views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvFeedback = null;
    target.llFeedback = null;
    target.rv = null;
    target.tvPhoneNumber = null;
    target.tvPhoneNumberShow = null;
    target.feedbackHandleMessage = null;
    target.llPicture = null;
    target.cvFeedbackHandle = null;
  }
}
