/*
 * Lists chat entries and filters them through a search box, in one of two modes chosen by the
 * "from" intent extra. In "group" mode the presenter requests the group list, which arrives in
 * onGroupListArrived and fills mList. In "search" mode the IM client's conversation list is loaded
 * asynchronously and becomes the data. Each mode keeps a full list with its own adapter and a
 * filtered list with a second adapter, and onTextChanged swaps the RecyclerView between the two. A
 * tap opens a group or private chat through the IM kit, depending on what the tapped item holds.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.ConversationListHolder;
import com.fenvalix.projectmanager.adapter.GroupListHolder;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.GroupListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.presenter.GroupListPresenter;
import com.fenvalix.projectmanager.presenter.contract.GroupListContract;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity implements GroupListContract.View, OnRecyclerViewItemClickListener, TextWatcher {
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.rv_group)
	RecyclerView rv_group;
	@BindView(R.id.search)
	ClearEditText search;
	private GroupListPresenter groupListPresenter;
	/**
	 * Full group list in "group" mode. mAdapter holds this same list, so it is cleared and
	 * refilled in place rather than replaced.
	 */
	private List<GroupListBean.BodyBean> mList;
	private BaseRecyclerAdapter mAdapter;
	/**
	 * Filtered subset shown while the search box is non-empty. It is rebuilt on every keystroke
	 * and bound to mSearchAdapter.
	 */
	private List<GroupListBean.BodyBean> mSearchList;
	private BaseRecyclerAdapter mSearchAdapter;
	/**
	 * Mode read from the intent. Any value other than "group" or "search", or no value, leaves the
	 * lists, adapters and layout manager unset.
	 */
	private String from;
	/**
	 * Conversation lists for "search" mode; both stay null until the IM callback succeeds.
	 */
	private List<Conversation> mConversationList;
	private List<Conversation> mSearchConversationList;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_list;
	}

	@Override
	protected void findViews() {
	}

	@Override
	protected void setListeners() {
		iv_back.setOnClickListener(this);
		search.addTextChangedListener(this);
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		if (intent != null) {
			from = intent.getStringExtra("from");
			if ("group".equals(from)) {
				mList = new ArrayList<>();
				mSearchList = new ArrayList<>();
				mAdapter = new BaseRecyclerAdapter<GroupListBean.BodyBean>(this, mList, R.layout.item_group_list, GroupListHolder.class, this);
				mSearchAdapter = new BaseRecyclerAdapter<GroupListBean.BodyBean>(this, mSearchList, R.layout.item_group_list, GroupListHolder.class, this);
				rv_group.setLayoutManager(new LinearLayoutManager(this));
				rv_group.setAdapter(mAdapter);
				// The adapters must exist before this request, since onGroupListArrived writes
				// into mList and notifies mAdapter. It also relies on createPresenter having
				// already assigned groupListPresenter.
				groupListPresenter.groupList();
			} else if ("search".equals(from)) {
				// The adapters are built only inside this callback. Until it succeeds the list
				// stays empty and typing is ignored, and on error nothing is ever shown.
				RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
					@Override
					public void onSuccess(List<Conversation> conversations) {
						if (conversations != null) {
							mConversationList = conversations;
							mSearchConversationList = new ArrayList<>();
							mAdapter = new BaseRecyclerAdapter<Conversation>(GroupListActivity.this, mConversationList, R.layout.item_group_list, ConversationListHolder.class, GroupListActivity.this);
							mSearchAdapter = new BaseRecyclerAdapter<Conversation>(GroupListActivity.this, mSearchConversationList, R.layout.item_group_list, ConversationListHolder.class, GroupListActivity.this);
							rv_group.setLayoutManager(new LinearLayoutManager(GroupListActivity.this));
							rv_group.setAdapter(mAdapter);
						}
					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {
					}
				});
			}
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		// Assigns the field as well as returning it, so the activity can call the typed presenter
		// directly.
		return groupListPresenter = new GroupListPresenter();
	}

	@Override
	protected void initDialog() {

	}

	@Override
	public void onFailed(String msg) {
		ToastUtil.showToast(this, msg);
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
	public void onGroupListArrived(GroupListBean groupListBean) {
		// Clearing before adding makes a repeated response replace the list instead of appending
		// duplicates.
		mList.clear();
		mList.addAll(groupListBean.getBody());
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(View view, Object data, int position) {
		if (data instanceof GroupListBean.BodyBean) {
			GroupListBean.BodyBean bodyBean = (GroupListBean.BodyBean) data;
			String groupName = bodyBean.getGroupName();
			int groupId = bodyBean.getGroupId();
			// A missing or empty group name falls back to a fixed title, and the numeric id is
			// passed as a string target id.
			RongIM.getInstance().startGroupChat(this, String.valueOf(groupId), (groupName == null || groupName.length() == 0) ? "群组" : groupName);
		} else if (data instanceof Conversation) {
			Conversation conversation = (Conversation) data;
			Conversation.ConversationType conversationType = conversation.getConversationType();
			// Only private and group conversations open a chat; tapping any other conversation
			// type does nothing.
			if (Conversation.ConversationType.PRIVATE == conversationType) {
				RongIM.getInstance().startPrivateChat(this, conversation.getTargetId(), conversation.getConversationTitle());
			} else if (Conversation.ConversationType.GROUP == conversationType) {
				RongIM.getInstance().startGroupChat(this, conversation.getTargetId(), conversation.getConversationTitle());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String searchName = s.toString();
		// Clearing the box restores the full-list adapter, while the filtered list keeps its last
		// contents until the next search.
		if (searchName.length() == 0) {
			rv_group.setAdapter(mAdapter);
			return;
		}
		if ("group".equals(from)) {
			mSearchList.clear();
			for (int j = 0; j < mList.size(); j++) {
				GroupListBean.BodyBean bodyBean = mList.get(j);
				String groupName = bodyBean.getGroupName();
				// Matching is a case-sensitive substring test, and entries without a name never
				// match. Example: typing "Dev" keeps "Dev Team" but not "dev ops".
				if (groupName != null && groupName.contains(searchName)) {
					mSearchList.add(bodyBean);
				}
			}

			// The adapter is swapped rather than notified, so the RecyclerView rebinds the
			// filtered list from scratch on each keystroke.
			rv_group.setAdapter(mSearchAdapter);
		} else if ("search".equals(from)) {
			// conversations not loaded yet
			if (mSearchConversationList == null) {
				return;
			}
			mSearchConversationList.clear();
			// Applies the same substring test as group mode, this time to conversation titles.
			for (int j = 0; j < mConversationList.size(); j++) {
				Conversation bodyBean = mConversationList.get(j);
				String title = bodyBean.getConversationTitle();
				if (title != null && title.contains(searchName)) {
					mSearchConversationList.add(bodyBean);
				}
			}

			rv_group.setAdapter(mSearchAdapter);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key closes the screen; other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Returning true marks the key as consumed, so the default back handling does not run
			// as well.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
