/*
 * Shows a group's announcement text and lets the group owner edit and publish it. init fills the
 * editor from the "report" extra and compares the stored user's id with the "groupOwner" extra.
 * Anyone else gets a read-only editor and no publish action. Publishing, and leaving with text in
 * the editor, both go through a confirmation dialog built by initReleaseDialog. A successful
 * publish opens the conversation screen and closes this one.
 */
package com.fenvalix.projectmanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.GroupReportPresenter;
import com.fenvalix.projectmanager.presenter.contract.GroupReportContract;
import com.fenvalix.projectmanager.utils.ToastUtil;

import www.hy.com.User;

public class GroupReportActivity extends BaseActivity implements GroupReportContract.View {
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.tv_right)
	TextView tv_right;
	@BindView(R.id.et_group_report)
	EditText et_group_report;
	/**
	 * 发布对话框
	 */
	private Dialog releaseDialog;
	private String groupId;
	private String report;
	private int groupOwner;
	private int userId;
	private GroupReportPresenter groupReportPresenter;

	/**
	 * 初始化releaseDialog
	 */
	public void initReleaseDialog(int type) {
		// Rebuilds the dialog on every call and leaves it hidden, so callers show it afterwards.
		// Type 1 asks about leaving without publishing, and type 2 asks about publishing.
		View DialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_help_publish_photo, null);
		assignReleaseDialogView(DialogView, type);
		releaseDialog = new AlertDialog.Builder(this).create();
		// The dialog is shown once before its window content is replaced with the custom view,
		// then dismissed until the caller shows it again.
		releaseDialog.show();
		releaseDialog.getWindow().setContentView(DialogView);
		releaseDialog.dismiss();
	}

	/**
	 * 对Dialog控件进行初始化
	 */
	private void assignReleaseDialogView(View DialogView, final int type) {
		TextView text = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
		TextView cancel = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
		TextView sure = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
		// Any type other than 1 or 2 keeps the layout's own texts, and the confirm button then
		// only closes the dialog.
		if (type == 1) {
			text.setText("是否退出本次编辑？");
			sure.setText("退出");
			cancel.setText("继续编辑");
		} else if (type == 2) {
			text.setText("该公告会通知全部成员，是否发布？");
			sure.setText("确定");
			cancel.setText("取消");
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				releaseDialog.cancel();
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type == 1) {
					finish();
				} else if (type == 2) {
					// The result arrives later in onSendReportArrived; the dialog closes right
					// away either way.
					groupReportPresenter.submitReport();
				}
				releaseDialog.dismiss();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_report;
	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void setListeners() {
		iv_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		if (intent != null) {
			groupId = intent.getStringExtra("groupId");
			report = intent.getStringExtra("report");
			// Defaults to -1 when the extra is missing.
			groupOwner = intent.getIntExtra("groupOwner", -1);
			if (report != null && report.length() > 0) {
				et_group_report.setText(report);
			}
			// Reads the single stored user record. If there is none, userId stays 0 and the editor
			// stays editable.
			User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
			if (user != null) {
				userId = user.getUserId();
				// Non-owners lose the publish action and keyboard focus, which leaves the text
				// read-only.
				if (userId != groupOwner) {
					tv_right.setText("");
					tv_right.setOnClickListener(null);
					et_group_report.setCursorVisible(false);
					et_group_report.setFocusable(false);
					et_group_report.setFocusableInTouchMode(false);
				}
			}
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		return groupReportPresenter = new GroupReportPresenter();
	}

	@Override
	protected void initDialog() {

	}

	@Override
	public void onFailed(String msg) {

	}

	@Override
	public void showSuccessMsg() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showErrorMsg() {

	}

	@Override
	public String groupId() {
		return groupId;
	}

	@Override
	public String content() {
		// Publishes whatever the editor holds when the user confirms, even an empty string.
		return et_group_report.getText().toString();
	}

	@Override
	public void onSendReportArrived(BackData backData) {
		// A status code of "1" counts as success; any other code keeps the editor open and shows
		// the server message.
		if ("1".equals(backData.getStatusCode())) {
			ToastUtil.showToast(this, "发布成功");
			startActivity(new Intent(this, ConversationActivity.class));
			finish();
		} else {
			ToastUtil.showToast(this, "发布失败：" + backData.getMsg());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				// Only the owner with non-empty text is asked to confirm leaving, and everyone
				// else leaves at once. Example: a non-owner viewing preloaded text exits
				// immediately.
				if (userId == groupOwner) {
					String toString = et_group_report.getText().toString();
					if (toString.length() != 0) {
						initReleaseDialog(1);
						releaseDialog.show();
						return;
					}
				}
				finish();
				break;
			case R.id.tv_right:
				// Publishing is always confirmed through the type 2 dialog; non-owners never reach
				// this, because init removed the listener.
				initReleaseDialog(2);
				releaseDialog.show();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key behaves like the back button, including the confirmation dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onClick(iv_back);
			// Returning true stops the default back handling, so the dialog can hold the screen
			// open.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
