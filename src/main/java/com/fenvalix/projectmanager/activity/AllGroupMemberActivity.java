/*
 * Lists the members of a group. The group id comes from the launching intent, and the presenter
 * fetches the members by reading it through groupId(). onGroupMemberArrived fills a RecyclerView
 * through SelectUserAdapter, or shows a toast when there are none. Back, by button or by key,
 * finishes the screen.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.SelectUserAdapter;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.presenter.AllGroupMemberPresenter;
import com.fenvalix.projectmanager.presenter.contract.AllGroupMemberContract;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.List;

public class AllGroupMemberActivity extends BaseActivity implements AllGroupMemberContract.View {

    @BindView(R.id.rv_all_group_members)
    RecyclerView rv_all_group_members;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private AllGroupMemberPresenter allMemberPresenter;
    private String groupId;
    private SelectUserAdapter selectUserAdapter;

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
    protected void findViews() {

    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("groupId");
            // groupId must be assigned first because the presenter reads it back through
            // groupId(). A missing extra leaves it null, and the request is still made.
            allMemberPresenter.groupMembers();
        }
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_group_members;
    }

    @Override
    protected BasePresenter createPresenter() {
        return allMemberPresenter = new AllGroupMemberPresenter();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String groupId() {
        return groupId;
    }

    @Override
    public void onGroupMemberArrived(GroupMemberBean groupListBean) {
        List<GroupMemberBean.BodyBean> body = groupListBean.getBody();
        // A null or empty body shows the no-members toast and leaves any earlier list in place.
        if (body != null && body.size() > 0) {
            // Each arrival builds a new layout manager and adapter, replacing whatever the list
            // showed before.
            rv_all_group_members.setLayoutManager(new LinearLayoutManager(AllGroupMemberActivity.this));
            selectUserAdapter = new SelectUserAdapter(groupListBean.getBody(), AllGroupMemberActivity.this);
            // hideRadioButton(true) is applied before the adapter is attached, so the first bind
            // already sees that setting.
            selectUserAdapter.hideRadioButton(true);
            rv_all_group_members.setAdapter(selectUserAdapter);
        } else {
            ToastUtil.showToast(this,"暂无成员");
        }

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
        // Only Back finishes the screen. Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
