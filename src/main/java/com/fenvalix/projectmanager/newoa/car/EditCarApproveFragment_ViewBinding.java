/*
 * Connects an EditCarApproveFragment to the views of its inflated layout and later lets go of
 * them. The constructor finds each view by id inside the given source view, checks it against the
 * declared widget class and writes it straight into the matching fragment field. unbind nulls
 * those same fields. The binding keeps the fragment in its only field between the two calls, so
 * the expected order is one construction followed by at most one unbind.
 */
package com.fenvalix.projectmanager.newoa.car;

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

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind when its
 * view is torn down. Because the fragment fields are written from this class, Java requires them
 * to be visible here rather than private.
 */
public class EditCarApproveFragment_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and reset to null by unbind. Null marks that the bindings have
	 * already been cleared.
	 */
	private EditCarApproveFragment target;

	/**
	 * Marked to run on the main thread. source has to be a view that contains every id looked up
	 * below.
	 */
	@UiThread
	public EditCarApproveFragment_ViewBinding(EditCarApproveFragment target, View source) {
		this.target = target;

		// If an id is absent under source, or the view found is not of the given class,
		// ButterKnife throws IllegalStateException. The quoted text, here "field 'ivBack'", goes
		// into the message to name the failing field. Lookups run top to bottom, so the first
		// failure stops the constructor with earlier fields already set and later ones untouched.
		target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
		// This id comes from the imported R class, while every other lookup names the
		// application's R in full. Both are searched for in the same source view.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
		target.tvSave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_save, "field 'tvSave'", TextView.class);
		target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
		target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
		target.tvApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
		target.llSelectApproverType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_approver_type, "field 'llSelectApproverType'", LinearLayout.class);
		target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
		target.llSelectStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
		target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
		target.llSelectEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_end_time, "field 'llSelectEndTime'", LinearLayout.class);
		target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", EditText.class);
		target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
		target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
		target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
		target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
		// Checked as a RelativeLayout, unlike the LinearLayout rows around it, so the layout
		// element for this id must be a RelativeLayout or a subclass.
		target.llSelectLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_leave_type, "field 'llSelectLeaveType'", RelativeLayout.class);
		target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
		target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
		target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
		target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
		target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
		target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
		target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
		target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
		target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
		target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
		target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
		target.tvCarType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_leave_type, "field 'tvCarType'", TextView.class);
		target.et_start_place = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_start_place, "field 'et_start_place'", EditText.class);
		target.et_end_place = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_end_place, "field 'et_end_place'", EditText.class);
		// These five fields are checked against the project's SecondEditText, so the layout must
		// declare that class or a subclass for these ids; a plain EditText here fails the type
		// check and throws.
		target.et_bridge_toll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_bridge_toll, "field 'et_bridge_toll'", SecondEditText.class);
		target.et_parking_rate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_parking_rate, "field 'et_parking_rate'", SecondEditText.class);
		target.et_other_expenses = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_other_expenses, "field 'et_other_expenses'", SecondEditText.class);
		target.et_start_kilometre = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_start_kilometre, "field 'et_start_kilometre'", SecondEditText.class);
		target.et_end_kilometre = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_end_kilometre, "field 'et_end_kilometre'", SecondEditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EditCarApproveFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Dropping the reference before nulling the fields means the binding no longer holds the
		// fragment, and any later call hits the check above.
		this.target = null;

		// Every field assigned in the constructor is nulled here, in the same order. A field added
		// to the constructor must be added here too, or the fragment keeps that view after
		// unbinding. Fragment code that reads these fields after unbind sees null.
		target.ivBack = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.tvSave = null;
		target.tvProposer = null;
		target.tvDepartment = null;
		target.tvApproveType = null;
		target.llSelectApproverType = null;
		target.tvStartTime = null;
		target.llSelectStartTime = null;
		target.tvEndTime = null;
		target.llSelectEndTime = null;
		target.problem = null;
		target.ivAddPicture = null;
		target.rv = null;
		target.llAccessory = null;
		target.btnSubmit = null;
		target.llSelectLeaveType = null;
		target.ll_chose_approve = null;
		target.ll_look_help = null;
		target.tv_chose_approve = null;
		target.ll_chose_parent = null;
		target.rv_chose_approve = null;
		target.ll_approve_parent = null;
		target.rv_form = null;
		target.ll_form = null;
		target.mLlDeputyTitle = null;
		target.mTvDeputyTitle = null;
		target.mTvPositiveTitle = null;
		target.tvCarType = null;
		target.et_start_place = null;
		target.et_end_place = null;
		target.et_bridge_toll = null;
		target.et_parking_rate = null;
		target.et_other_expenses = null;
		target.et_start_kilometre = null;
		target.et_end_kilometre = null;
	}
}
