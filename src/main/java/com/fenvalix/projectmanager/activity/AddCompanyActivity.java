/*
 * Screen for creating a company during registration. It takes the phone number and password from
 * the launching intent, starts a location service, listens on the EventBus for the city and asks
 * the presenter for the device IP. The confirm button calls the presenter only after the
 * company-name field has received text. The presenter then reads the values it needs back through
 * this view's getters: phone, password, city, IP and company name. userIdArrived or
 * secLoginSucceed reveals the success panel, whose button leads to LoginActivity.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
import com.fenvalix.projectmanager.presenter.createCompany.CreateCompanyContract;
import com.fenvalix.projectmanager.presenter.createCompany.CreateCompanyPresenter;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCompanyActivity extends BaseActivity implements CreateCompanyContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    private CreateCompanyPresenter createCompanyPresenter;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    /**
     * Enables the confirm action. The text watcher sets it once the name field has any text, and
     * nothing in this class clears it afterwards.
     */
    private boolean clicked = false;
    @BindView(R.id.et_company)
    EditText mEtCompany;
    private String telephone;
    private String userId;
    @BindView(R.id.register_succeed)
    Button btRegisterSucceed;
    @BindView(R.id.ll_register_succeed)
    LinearLayout llRegister_succeed;
    /**
     * Filled by onIpArrived. It stays empty until the presenter reports, and in that case ip()
     * substitutes a fixed address.
     */
    private String ip = "";
    /**
     * Latest city from a LocationEvent. It stays empty if no event has arrived by the time the
     * presenter asks.
     */
    private String mCity="";
    private String passWord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the service starts so this activity is already subscribed when
        // LocationEvents are posted. onDestroy unregisters it to match.
        EventBus.getDefault().register(this);//订阅接收广播
        Intent intent = new Intent(AddCompanyActivity.this, LocationService.class);
        startService(intent);//开启定位
    }

    @Override
    protected void findViews() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_confirm:
                // Taps made before any name is typed are ignored without feedback.
                if (clicked) {
                    createCompanyPresenter.init();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.register_succeed:
                toLoginActivity();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        mTvTitle.setText("创建");
        mTvSave.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            telephone = intent.getStringExtra("telephone");
            passWord = intent.getStringExtra("password");
        }

        // The IP arrives later through onIpArrived, and until then ip() returns the fallback.
        createCompanyPresenter.getIp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationEvent locationEvent) {
        mCity = locationEvent.getCity();
    }

    @Override
    protected void setListeners() {
        mBtConfirm.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        btRegisterSucceed.setOnClickListener(this);
        btRegisterSucceed.setOnClickListener(this);
        mEtCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button and swaps its background. Deleting the
                // text afterwards reverts neither.
                if (s.toString().length() > 0) {
                    clicked = true;
                    mBtConfirm.setBackgroundResource(R.drawable.shape_to_index);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_company;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the new presenter in the field so that the init() and getIp() calls in this class
        // reach the same instance.
        return createCompanyPresenter = new CreateCompanyPresenter();
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(this, msg);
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
    public String phoneNum() {
        return telephone;
    }

    @Override
    public String secInit() {
        return "2";
    }

    @Override
    public String userId() {
        return userId;
    }

    @Override
    public String ip() {
        // Null and empty both fall back to the fixed address, so the presenter always gets a
        // non-empty value.
        if (ip == null || ip.length() == 0) {
            return "203.0.113.80";
        }
        return ip;
    }

    @Override
    public String companyName() {
        return mEtCompany.getText().toString();
    }

    @Override
    public void userIdArrived(RegisterBean registerBean) {
        // userId is stored even when the name is reported taken, so later presenter calls through
        // userId() still see it.
        userId = registerBean.getUserId();
        //公司名
        if ("已被占用".equals(registerBean.getMsg())) {
            ToastUtil.showToast(this, "公司名已被占用");
        } else {
            llRegister_succeed.setVisibility(View.VISIBLE);
        }
    }

    private void toLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so pressing Back on the login screen does not return
        // here.
        finish();
    }

    @Override
    public void onIpArrived(String ip) {
        this.ip = ip;
    }

    @Override
    public void secLoginSucceed() {
        llRegister_succeed.setVisibility(View.VISIBLE);
    }

    @Override
    public String city() {
        return mCity;
    }

    @Override
    public String passWord() {
        return passWord;
    }

}
