/*
 * Drives the password step through PasswordPresenter, which calls back into this view for its
 * inputs and results. On confirm, the password is checked (checkPassword then passwordArrived). On
 * success, init posts the company and returns the user id to userIdArrived, which starts the
 * second login, and secLoginSucceed opens WelcomeActivity. The IP address and the city are fetched
 * alongside, from the presenter and from LocationService, so they are ready to send.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.CheckPasswordBean;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.password.PasswordContract;
import com.fenvalix.projectmanager.presenter.password.PasswordPresenter;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.MD5Util;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Password step after a company was picked in SelectCompanyActivity: the password is checked, then
 * the picked company is posted (init) and the id of the phone's account in it goes through the
 * second login, which opens the app. With "create" = "yes" (the new
 * company row) it leads on to AddCompanyActivity, where the new company is named.
 */
public class PasswordActivity extends BaseActivity implements PasswordContract.View {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvCompanyName;
    private EditText mEtPassword;
    private Button mBtConfirm;

    private PasswordPresenter passwordPresenter;
    /**
     * telephone, comId, comName and create come from the launching intent in init. userId is
     * filled only once the presenter returns it.
     */
    private String telephone;
    private String comId;
    private String comName;
    private String create;
    private String userId;
    /**
     * Both start empty: ip() then falls back to a fixed address, and city() returns "" until a
     * location event arrives.
     */
    private String ip = "";
    private String mCity = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location events fill mCity for the second login.
        EventBus.getDefault().register(this);
        // Starts the location lookup whose events feed onEventMainThread.
        startService(new Intent(this, LocationService.class));
    }

    @Override
    protected void findViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mBtConfirm = (Button) findViewById(R.id.bt_confirm);
    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        telephone = intent.getStringExtra("telephone");
        comId = intent.getStringExtra("comId");
        comName = intent.getStringExtra("comName");
        create = intent.getStringExtra("create");
        mTvTitle.setText("输入密码");
        mTvCompanyName.setText(comName);
        // Registers the screen's back-key hook; here it just closes the screen.
        setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                finish();
            }
        });
        // The presenter is assumed to be assigned already by createPresenter. The answer arrives
        // later in onIpArrived.
        passwordPresenter.getIp();
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mBtConfirm.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Input that is only spaces counts as empty, because the text is trimmed first.
                if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入密码");
                } else if ("yes".equals(create)) {
                    // a new company: its name is asked next, and the account registered with it
                    Intent intent = new Intent(this, AddCompanyActivity.class);
                    intent.putExtra("telephone", telephone);
                    intent.putExtra("password", password());
                    startActivity(intent);
                } else {
                    // The answer comes back through passwordArrived.
                    passwordPresenter.checkPassword();
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so mCity is only written from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationEvent locationEvent) {
        mCity = locationEvent.getCity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The field is assigned as the base class receives it, so init and the click handler can
        // call the presenter directly.
        return passwordPresenter = new PasswordPresenter();
    }

    @Override
    public void onFailed(String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    public String password() {
        // sent as the login screens send it
        return MD5Util.EncoderByMd5(mEtPassword.getText().toString().trim());
    }

    @Override
    public String companyName() {
        return comName;
    }

    @Override
    public String tenantId() {
        return comId;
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
    public String userId() {
        return userId;
    }

    /**
     * Second hop of the chain: the user id from init is stored, then used by secLogin through
     * userId().
     */
    @Override
    public void userIdArrived(RegisterBean registerBean) {
        userId = registerBean.getUserId();
        passwordPresenter.secLogin();
    }

    @Override
    public void passwordArrived(CheckPasswordBean registerBean) {
        // Only status "1" counts as success. Any other status shows the server's message, or
        // "密码错误" when that message is empty.
        if ("1".equals(registerBean.getStatusCode())) {
            // the picked company's account: init posts it, and userIdArrived logs that account in
            passwordPresenter.init();
        } else {
            ToastUtil.showToast(this, TextUtils.isEmpty(registerBean.getMsg()) ? "密码错误" : registerBean.getMsg());
        }
    }

    @Override
    public String phoneNum() {
        return telephone;
    }

    @Override
    public String secInit() {
        // Always "1" on this screen, which the presenter reads as the second-init flag.
        return "1";
    }

    @Override
    public String ip() {
        // Fallback used while the IP has not arrived, as in AddCompanyActivity.
        if (ip == null || ip.length() == 0) {
            return "203.0.113.80";
        }
        return ip;
    }

    @Override
    public String city() {
        return mCity;
    }

    @Override
    public void secLoginSucceed() {
        // The password screen closes so back does not return to it after login.
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    @Override
    public void onIpArrived(String s) {
        // Replaces the fallback, unless the value itself is null or empty, in which case ip()
        // still returns the fixed address.
        this.ip = s;
    }
}
