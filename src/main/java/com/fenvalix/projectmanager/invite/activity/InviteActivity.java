package com.fenvalix.projectmanager.invite.activity;

import android.os.Bundle;
import android.view.View;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.invite.fragment.InviteCheckQrFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Joining a company by invitation, opened from the login screen's "scan to join". It starts with
 * the QR scan; each invite step then opens over the previous one in this activity's container
 * (FragmentFactory.addInviteFragment) and sets the back key through setCodeBack. The steps
 * post "INVITE_TO_LOGIN" to leave, which closes this activity and shows the login screen again.
 */
public class InviteActivity extends BaseActivity {

    private static InviteActivity inviteActivity;

    public static InviteActivity getInviteActivity() {
        return inviteActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("INVITE_TO_LOGIN".equals(event)) {
            finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void findViews() {
        inviteActivity = this;
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_invite, new InviteCheckQrFragment(), "InviteCheckQrFragment")
                .commit();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void click(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (inviteActivity == this) {
            inviteActivity = null;
        }
    }
}
