/*
 * Lets the user change a group's settings: an invitation flag set by a toggle, and a member picked
 * on the contact screen. init reads the group id, the current invite flag and the member list from
 * the intent extras, then sets the toggle. The contact screen is started with those members, and
 * the chosen member comes back as a GroupMemberBean.BodyBean posted on the EventBus. Submitting
 * triggers the presenter's manageGroup, while the getters groupId, isInvite and groupOwner expose
 * the current choices. The outcome returns through onManageArrived.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.presenter.GroupManagePresenter;
import com.fenvalix.projectmanager.presenter.contract.GroupManageContract;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupManageActivity extends BaseActivity implements GroupManageContract.View {
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.tb_rights)
	ToggleButton tb_rights;
	@BindView(R.id.rl_give_rights)
	RelativeLayout rl_give_rights;
	@BindView(R.id.bt_sure)
	Button bt_sure;
	@BindView(R.id.tv_name)
	TextView tv_name;
	@BindView(R.id.tv_right)
	TextView tv_right;
	private String groupId;
	/**
	 * Invite flag from the intent, where 1 means on; it only sets the toggle's initial state.
	 */
	private int isInvite;
	/**
	 * Holds the value that isInvite reports. It starts false and changes only through the toggle's
	 * change listener.
	 */
	private boolean clicked = false;
	private ArrayList<GroupMemberBean.BodyBean> mList;
	private String selectedUserName;
	/**
	 * Id of the member chosen on the contact screen, returned as groupOwner. It stays null until a
	 * selection event arrives.
	 */
	private String selectedUserId;
	private GroupManagePresenter groupManagePresenter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_manage;
	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void setListeners() {
		iv_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		rl_give_rights.setOnClickListener(this);
		bt_sure.setOnClickListener(this);
		tb_rights.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				clicked = isChecked;
			}
		});
	}

	@Override
	protected void init() {
		// Registering before the contact screen can be opened lets a selection posted from it
		// reach onEventMainThread. onDestroy undoes the registration.
		EventBus.getDefault().register(this);
		Intent intent = getIntent();
		if(intent != null){
			Bundle extras = intent.getExtras();
			groupId = extras.getString("groupId");
			isInvite = extras.getInt("isInvite");
			mList = extras.getParcelableArrayList("members");
			// Any value other than 1 leaves the toggle off, including the 0 that a missing extra
			// yields.
			if(isInvite == 1){
				tb_rights.setChecked(true);
			}else{
				tb_rights.setChecked(false);
			}
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		return groupManagePresenter = new GroupManagePresenter();
	}

	@Subscribe
	public void onEventMainThread(GroupMemberBean.BodyBean event) {
		// Converts the numeric member id to the string form that groupOwner returns.
		selectedUserId = String.valueOf(event.getId());
		selectedUserName = event.getName();
		tv_name.setText(selectedUserName == null ? "" : selectedUserName);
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
		getDialog().show();
	}

	@Override
	public void hideLoading() {
		getDialog().cancel();
	}

	@Override
	public void showErrorMsg() {

	}

	@Override
	public String groupId() {
		return groupId;
	}

	@Override
	public String isInvite() {
		// Reports "1" or "0" from the toggle's current state, not from the original extra.
		return clicked ? "1" : "0";
	}

	@Override
	public String groupOwner() {
		return selectedUserId;
	}

	@Override
	public void onManageArrived(BackData backData) {
		// A status code of "1" means success and closes the screen. Any other code keeps the
		// screen open and shows the server message.
		if ("1".equals(backData.getStatusCode())) {
			ToastUtil.showToast(this, "提交成功");
			finish();
		} else {
			ToastUtil.showToast(this, "提交失败：" + backData.getMsg());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.bt_sure:
			// The confirm button and the title-bar action send the same request.
			case R.id.tv_right:
				groupManagePresenter.manageGroup();
				break;
			case R.id.rl_give_rights:
				Intent intent = new Intent(this, ContactActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("from", "GroupManageActivity");
				// Passes the member list received from the intent along to the contact screen.
				bundle.putParcelableArrayList("members", mList);
				bundle.putString("type", "single");
				intent.putExtras(bundle);
				startActivity(intent);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in init.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
