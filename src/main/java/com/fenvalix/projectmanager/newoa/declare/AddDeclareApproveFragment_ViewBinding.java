/*
 * Connects the view fields of an AddDeclareApproveFragment to the views in its inflated layout,
 * and later disconnects them. The constructor finds each view by resource id under the given root
 * view and writes it straight into the fragment's fields, so those fields are state shared between
 * this class and the fragment. unbind clears the same fields again. The constructor should run
 * once the layout exists, and unbind should run at most once after it; a second call throws.
 */
package com.fenvalix.projectmanager.newoa.declare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class AddDeclareApproveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this class fills. The constructor sets it and unbind resets it to
   * null, and unbind uses that null to detect a repeated call.
   */
  private AddDeclareApproveFragment target;

  /**
   * Must run on the main thread. Every id below must exist under source and have a compatible view
   * type. Otherwise findRequiredViewAsType throws IllegalStateException naming the quoted field,
   * and the fields after the failing lookup are left unassigned.
   */
  @UiThread
  public AddDeclareApproveFragment_ViewBinding(AddDeclareApproveFragment target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when the lookup fails, so it should keep
    // naming the field being assigned.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Unlike the other lookups, this id comes from the imported io.rong.imkit R class rather than
    // the app's own R. Moving or renaming tv_title therefore means checking which resource class
    // defines it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.llSelectStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
    // Bound as an EditText here, so the layout view with id problem must be an EditText or a
    // subclass of it.
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", EditText.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    // The lookup only finds the RecyclerView; its adapter and layout manager must be set by the
    // fragment.
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
    // The only RelativeLayout in this class; changing that view's type in the layout makes this
    // cast fail at bind time.
    target.rl_trip_reasons = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_trip_reasons, "field 'rl_trip_reasons'", RelativeLayout.class);
    target.et_seals_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_seals_name, "field 'et_seals_name'", EditText.class);
    target.et_destination = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_destination, "field 'et_destination'", EditText.class);
    target.tv_trip_reasons = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_trip_reasons, "field 'tv_trip_reasons'", TextView.class);
  }

  /**
   * Releases the view references so the fragment no longer keeps its views reachable. CallSuper
   * requires any overriding subclass to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first, while the local is still used to reach
    // the fragment's fields.
    AddDeclareApproveFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here. A field added to one list must also
    // be added to the other, or its view stays referenced. After this point, fragment code that
    // reads these fields gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvSave = null;
    target.tvProposer = null;
    target.tvDepartment = null;
    target.tvStartTime = null;
    target.llSelectStartTime = null;
    target.problem = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.llAccessory = null;
    target.btnSubmit = null;
    target.ll_approve_parent = null;
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.mLlDeputyTitle = null;
    target.mTvDeputyTitle = null;
    target.mTvPositiveTitle = null;
    target.rl_trip_reasons = null;
    target.et_seals_name = null;
    target.et_destination = null;
    target.tv_trip_reasons = null;
  }
}
