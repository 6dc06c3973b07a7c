/*
 * Drives a login screen that signs in by phone and password, by phone and a text-message code, or
 * through `Wechat` or `QQ` authorization via ShareSDK. Network work goes to a `Login1Presenter`,
 * which reads the inputs back through the `Login1Contract.View` getters here and reports through
 * `loginSuccess`, `platFormArrived`, `msgDataArrived`, `onIpArrived` and `onFailed`. The login
 * button runs `getByPlatForm`; an empty platform body then leads to `login(1)`. A third-party
 * result goes through `handleMessage`, which calls `login(2)`. State shared across these steps:
 * the `isMessage` mode flag, the sent code in `msgCode`, the third-party `type` and `ChatOrQqId`,
 * and the IP and city supplied by the presenter and by `LocationEvent` posts. Two countdown timers
 * limit code resends and code lifetime, and a storage-permission request with a settings fallback
 * runs at creation.
 */
package com.fenvalix.projectmanager.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.bean.PlatFormBean;
import com.fenvalix.projectmanager.presenter.Login1Presenter;
import com.fenvalix.projectmanager.presenter.contract.Login1Contract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.InPutUtils;
import com.fenvalix.projectmanager.utils.MD5Util;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's view contract, ShareSDK's authorization listener, and
 * `Handler.Callback` so that authorization outcomes reach `handleMessage`.
 */
public class Login1Activity extends BaseActivity implements Login1Contract.View, PlatformActionListener, Handler.Callback {
    private EditText userNameEt;
    private EditText passwordEt;
    private Button loginBtn;
    private RelativeLayout loadingView;
    private String userName;
    private String passWord;
    /**
     * Value of `Message.what` for every authorization callback; the actual outcome is carried in
     * `arg1`.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;
    /**
     * Named like its class, so in calls such as `Login1Presenter.login(1)` the simple name
     * resolves to this field, not to a static call. Java prefers a variable over a type in that
     * position.
     */
    private Login1Presenter Login1Presenter;
    private ImageView mClearUserName;
    private ImageView mClearPassword;
    /**
     * Resend cooldown started after a code is sent; it disables `bt_code` for 60 seconds.
     */
    private TimeCount time;
    /**
     * Set to "Wechat" or "QQ" when a third-party button is tapped; exposed through `getType` and
     * passed on to the binding screen.
     */
    private String type;
    private Dialog confirmDialog;
    private Dialog showDialog;
    /**
     * Platform user id stored after successful authorization; read by the presenter through
     * `getChatOrQqId` and passed to `BindingActivity`.
     */
    private String ChatOrQqId;
    /**
     * Never assigned in this class, so `userId()` reports the int default, "0".
     */
    private int userId;
    /**
     * Returned by `getIp` until `onIpArrived` replaces it with the presenter's lookup result.
     */
    private String ipAddress = "203.0.113.80";
    private String mCity;
    /**
     * Request code for returning from the app-settings screen; kept separate from
     * `REQUEST_CODE_FILE`, which is used by the runtime permission prompt.
     */
    private static final int ACTIVITY_CODE_FILE = 123;//SD卡存储权限设置请求码

    //未授权dialog
    private AlertDialog dialog;
    /**
     * Counts down the three-minute code lifetime; when it finishes it sets `msgCode` to "0", which
     * the login branch treats as an expired code.
     */
    private LimitTimeCount limitTimeCount;

    /**
     * True while the screen is in text-message-code mode. The password field then holds the code,
     * and `platFormArrived` uses this flag to pick `fromType`.
     */
    private boolean isMessage = false;
    private CheckBox isDisplayPwd;
    /**
     * Tracks the password visibility itself, since the checkbox listener flips this flag instead
     * of reading `isChecked`; it starts true to match the masked input set in `init`.
     */
    private boolean isHidden = true;
    /**
     * Holds the last code reported by the server, or "0" once `LimitTimeCount` expires. It is
     * compared directly with the password field text when logging in by code.
     */
    private String msgCode = "";//验证码
    @BindView(R.id.rl_forget_password)
    RelativeLayout rlForgetPassword;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_login_set)
    ImageView iv_login_set;
    @BindView(R.id.ll_weChart)
    LinearLayout ll_weChart;
    @BindView(R.id.ll_QQ)
    LinearLayout ll_QQ;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.bt_code)
    Button bt_code;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;//隐私政策
    @BindView(R.id.tv_yonghu)
    TextView tv_yonghu;//用户协议

    private static final int REQUEST_CODE_FILE = 321;
    /**
     * Only index 0 is checked in `onCreate` and `onActivityResult`, so adding permissions here
     * would also need those checks widened.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in `onDestroy`, so `LocationEvent` posts are only
        // received while the activity exists.
        EventBus.getDefault().register(this);

        //运行时权限处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果没有获取存储空间权限,则动态获取
            int permissionState = ContextCompat.checkSelfPermission(this, permissions[0]);
            // Prompts only when the storage permission is missing; the answer arrives in
            // `onRequestPermissionsResult` with `REQUEST_CODE_FILE`.
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_FILE);
            }
        }

        // Starts the location service whose `LocationEvent` posts fill `mCity` through the
        // `@Subscribe` method below.
        startService(new Intent(Login1Activity.this, LocationService.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        // Assigns the field and returns the same instance, so the base class and this activity
        // share one presenter.
        return Login1Presenter = new Login1Presenter();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    protected void findViews() {
        userNameEt = (EditText) findViewById(R.id.et_user);
        passwordEt = (EditText) findViewById(R.id.et_pwd);
        loginBtn = (Button) findViewById(R.id.btn_login);
        loadingView = (RelativeLayout) findViewById(R.id.loading_view);
        mClearUserName = (ImageView) findViewById(R.id.iv_delect_user_name);
        mClearPassword = (ImageView) findViewById(R.id.iv_delect_password);
        isDisplayPwd = (CheckBox) findViewById(R.id.cbDisplayPassword);
    }

    @Override
    protected void init() {
        tv_title.setText("登录");
        // With no saved phone or password, the button starts disabled. Otherwise both fields are
        // prefilled and `userName`/`passWord` are seeded, because the text watchers only keep the
        // button state right if both fields already hold the saved values.
        if (TextUtils.isEmpty(SPTool.getString("phone", "")) || TextUtils.isEmpty(SPTool.getString("pwd", ""))) {
            //未启用时的背景色
            loginBtn.setTextColor(getResources().getColor(R.color.color_B1D4F3));
            loginBtn.setBackgroundResource(R.drawable.button_login_bg1);
            //禁用点击
            loginBtn.setEnabled(false);
        } else {
            userNameEt.setText(SPTool.getString("phone", ""));
            passwordEt.setText(SPTool.getString("pwd", ""));
            userName = SPTool.getString("phone", "");
            passWord = SPTool.getString("pwd", "");
            mClearUserName.setVisibility(View.VISIBLE);
            mClearPassword.setVisibility(View.VISIBLE);
            loginBtn.setBackgroundResource(R.drawable.button_login_bg);
            loginBtn.setTextColor(getResources().getColor(R.color.color_f));
            loginBtn.setEnabled(true);
        }

        // A 60000 ms total with 1000 ms ticks gives roughly 60 one-second updates of the resend
        // label.
        time = new TimeCount(60000, 1000);
        limitTimeCount = new LimitTimeCount(180000, 1000);//验证码有效期计时
        //初始化密码不可见
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Runs before the confirm dialog and the IP request are set up. When the saved
        // `login_time` is 1, it opens the welcome screen and finishes this one.
        toNextActivity();
        confirmDialog = ConfirmDialog.createConfirmLoading(this, "提示", "该公司正在审核，请耐心等待", "", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        // The result comes back asynchronously through `onIpArrived`; until then `getIp` returns
        // the default address.
        Login1Presenter.getIpAddress();
    }


    /**
     * SD卡存储权限设置回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_FILE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // An empty result array means the request was interrupted, so nothing is
                    // shown.
                    if (grantResults.length == 0) {
                        break;
                    }
                    // A denial does not re-request the permission; it shows a dialog that sends
                    // the user to the app settings instead.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // 如果没有存储权限，则提示用户并转到APP设置界面
                        showDialogTipUserGoToAppSettting();

                    } else {
                        Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTIVITY_CODE_FILE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Settings returns no result for the permission itself, so the permission is
                    // checked again here. A second denial shows the dialog again; a grant closes
                    // any dialog still showing.
                    int permissionState = ContextCompat.checkSelfPermission(this, permissions[0]);
                    if (permissionState != PackageManager.PERMISSION_GRANTED) {
                        //第二次提示用户开启权限
                        showDialogTipUserGoToAppSettting();
                    } else {
                        // `dialog` holds the most recent prompt built by
                        // `showDialogTipUserGoToAppSettting`, so only that instance is dismissed.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    /**
     * 提示用户去应用设置界面手动开启权限
     */
    private void showDialogTipUserGoToAppSettting() {

        // Creates a new dialog on each call and overwrites the field. It cannot be cancelled by
        // tapping outside, so the user must choose open or cancel.
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许筑智使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A `package:` URI for this app makes the details screen open on this app's own settings
        // page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Started for a result so that coming back triggers the `ACTIVITY_CODE_FILE` branch in
        // `onActivityResult`.
        startActivityForResult(intent, ACTIVITY_CODE_FILE);
    }

    @Override
    protected void setListeners() {
        // Every tappable view registers this activity; `click` then tells them apart by view id.
        loginBtn.setOnClickListener(this);
        mClearUserName.setOnClickListener(this);
        mClearPassword.setOnClickListener(this);
        rlForgetPassword.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        iv_login_set.setOnClickListener(this);
        ll_weChart.setOnClickListener(this);
        ll_QQ.setOnClickListener(this);
        rl_type.setOnClickListener(this);
        bt_code.setOnClickListener(this);
        tv_yinsi.setOnClickListener(this);
        tv_yonghu.setOnClickListener(this);
        // The username and password watchers share one rule: the button is enabled only when both
        // cached strings are non-empty. Each watcher updates its own string before checking the
        // rule.
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userName = s.toString();

                // 如果输入用户框有内容，出现小x图标
                if (!TextUtils.isEmpty(userName)) {
                    mClearUserName.setVisibility(View.VISIBLE);
                } else {
                    mClearUserName.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
                    // 如果输入用户名和密码都有内容，登录按钮启用,背景色为蓝色
                    loginBtn.setBackgroundResource(R.drawable.button_login_bg);
                    loginBtn.setTextColor(getResources().getColor(R.color.color_f));
                    loginBtn.setEnabled(true);

                } else {
                    // 否则登录按钮禁用,背景色为浅蓝色
                    loginBtn.setBackgroundResource(R.drawable.button_login_bg1);
                    loginBtn.setTextColor(getResources().getColor(R.color.color_B1D4F3));
                    loginBtn.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 密码框
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the cached `passWord` that the username watcher also reads; in code mode
                // this string is the typed code.
                passWord = s.toString();

                // 如果输入用密码框有内容，出现小x图标
                if (!TextUtils.isEmpty(passWord)) {
                    mClearPassword.setVisibility(View.VISIBLE);
                } else {
                    mClearPassword.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
                    // 如果输入用户名和密码都有内容，登录按钮启用,背景色为蓝色
                    loginBtn.setBackgroundResource(R.drawable.button_login_bg);
                    loginBtn.setTextColor(getResources().getColor(R.color.color_f));
                    loginBtn.setEnabled(true);

                } else {
                    // 否则登录按钮禁用,背景色为浅蓝色
                    loginBtn.setBackgroundResource(R.drawable.button_login_bg1);
                    loginBtn.setTextColor(getResources().getColor(R.color.color_B1D4F3));
                    loginBtn.setEnabled(false);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        isDisplayPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 开关是否显示框里的密码
                if (isHidden) {
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                passwordEt.postInvalidate();
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = passwordEt.getText();
                // Changing the transformation method can move the caret, so the caret is put back
                // at the end of the text when it is spannable.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login1;
    }

    @Override
    public View[] filterViewByIds() {
        View[] views = new View[]{userNameEt, loginBtn};
        return views;
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        int[] ids = new int[]{R.id.et_user, R.id.et_pwd};
        return ids;
    }

    @Override
    public String getUsername() {
        // Returns the raw field text rather than the watcher's cached `userName`.
        return userNameEt.getText().toString();
    }

    @Override
    public String getUserpwd() {
        // Hashes the current field text with MD5; this hashed form is also what `loginSuccess`
        // passes to the company chooser.
        return MD5Util.EncoderByMd5(passwordEt.getText().toString());
    }

    @Override
    public String getIp() {
        return ipAddress;
    }

    @Override
    public String getCity() {
        // Falls back to "北京" until a `LocationEvent` has set `mCity`, so callers never get null.
        return mCity == null ? "北京" : mCity;
    }

    @Override
    public String userId() {
        return String.valueOf(userId);
    }

    @Override
    public boolean isMessage() {
        return isMessage;
    }

    @Override
    public String getCode() {
        // Reads the same field as `getOriginPwd`, since in code mode the password input holds the
        // code.
        return passwordEt.getText().toString();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getChatOrQqId() {
        return ChatOrQqId;
    }

    @Override
    public void loginSuccess(LoginRes data, int type) {
        // Both timers are cancelled on any successful response, so the resend button stays as it
        // was at that moment.
        time.cancel();
        limitTimeCount.cancel();
        cancelProgress();
        if (data.getBody() != null) {
            // Only a type-1 login in password mode whose `setCode` is "0" goes to the
            // password-change screen, and it returns before the company checks. For example, type
            // 1, `setCode` "0" and `isMessage` false open `LoginEditPwdActivity` with the phone as
            // "tel".
            if (type == 1 && "0".equals(data.getBody().getSetCode()) && !isMessage) {
                //若为第一次登录
                Intent intent = new Intent(this, LoginEditPwdActivity.class);
                intent.putExtra("tel", userName);
                startActivity(intent);
                return;
            }
        } else {
            ToastUtil.showToast(this, "登录失败");
            return;
        }

        int number = data.getNumber();
        // A number of 1 or -11 is handled as a single company: a tenant type of "0" shows the
        // pending-review dialog, and any other value opens the welcome screen. Every other number
        // goes to the company chooser with the full list.
        if (number == 1 || number == -11) {
            if ("0".equals(data.getBody().getUser().getTenantModel().getTenantType())) {
                // 公司审核中，弹出提示
                confirmDialog.show();
            } else {
                //进入首页
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            }
        } else {
            //多家公司进入选择公司页面
            ArrayList<LoginRes.BodyBean.CompanyBean> companies = new ArrayList<>();
            // Copied into an `ArrayList` so that the list can go into the intent as a serializable
            // extra.
            companies.addAll(data.getBody().getCompany());
            Intent intent = new Intent(this, LoginCompaniesActivity.class);
            intent.putExtra("ip", getIp());
            intent.putExtra("city", getCity());
            intent.putExtra("username", getUsername());
            intent.putExtra("passWord", getUserpwd());
            intent.putExtra("list", companies);
            startActivity(intent);
        }

    }

    @Override
    public void showProgress() {
        getDialog().show();
    }

    @Override
    public void cancelProgress() {
        getDialog().cancel();
    }

    @Override
    public void onIpArrived(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public void secLoginSucceed() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
    }

    @Override
    public String getOriginPwd() {
        return passwordEt.getText().toString();
    }

    @Override
    public void msgDataArrived(MsgCheckBean bean) {
        // Success is detected by comparing the message text with "成功". On success the code is
        // stored and both timers start; otherwise the server message is shown as a toast.
        if ("成功".equals(bean.getMsg())) {
            msgCode = "" + bean.getCode();//验证码
            bt_code.setClickable(false);
            bt_code.setBackgroundResource(R.drawable.forget_password_button_bg);
            time.start();
            limitTimeCount.start();
        } else {
            ToastUtil.showToast(getBaseContext(), bean.getMsg());
        }
    }

    @Override
    public void platFormArrived(final PlatFormBean data) {
        // An empty body means no existing account data for this phone, so a type-1 login starts
        // directly. Otherwise the user is offered to complete the account details.
        if (data.getBody() == null) {
            Login1Presenter.login(1);
        } else {
            showDialog = ConfirmDialog.createSingleConfirmLoading(this, "提示", "“筑智”检测到该账户已存在，请完善信息后继续使用。", "取消", "完善信息", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog.dismiss();
                    // The two branches differ only in `fromType`: "0" for code mode and "1" for
                    // password mode.
                    if (isMessage) {
                        Intent intent = new Intent(Login1Activity.this, RegisterActivity.class);
                        intent.putExtra("title", "完善信息");
                        intent.putExtra("data", data.getBody());
                        intent.putExtra("fromType", "0");
                        intent.putExtra("ip", ipAddress);
                        intent.putExtra("city", mCity);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Login1Activity.this, RegisterActivity.class);
                        intent.putExtra("title", "完善信息");
                        intent.putExtra("data", data.getBody());
                        intent.putExtra("fromType", "1");
                        intent.putExtra("ip", ipAddress);
                        intent.putExtra("city", mCity);
                        startActivity(intent);
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog.dismiss();
                }
            });
            showDialog.show();
        }
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_delect_user_name:
                userNameEt.getText().clear();
                break;
            case R.id.iv_delect_password:
                passwordEt.getText().clear();
                break;
            case R.id.btn_login:
                //手机号验证
                if (InPutUtils.isMobilePhone(userNameEt.getText().toString())) {
                    if (isMessage) {
                        // "0" is the sentinel set by `LimitTimeCount` after three minutes, so the
                        // user must request a new code.
                        if (msgCode.equals("0")) {
                            ToastUtil.showToast(getBaseContext(), "请重新发送验证码");
                            break;
                        }
                        // The code is checked locally against `msgCode` before any request; only a
                        // match continues to `getByPlatForm`.
                        if (passwordEt.getText().toString().equals(msgCode)) {
                            Login1Presenter.getByPlatForm();
                            break;
                        } else {
                            ToastUtil.showToast(getBaseContext(), "验证码错误");
                            break;
                        }
                    } else {
                        // In password mode, both fields must be non-empty before `getByPlatForm`
                        // runs.
                        if ("".equals(userNameEt.getText().toString()) || "".equals(passwordEt.getText().toString())) {
                            ToastUtil.showToast(getBaseContext(), "账号密码不能为空");
                            break;
                        } else {
                            Login1Presenter.getByPlatForm();
                            break;
                        }
                    }
                } else {
                    ToastUtil.showToast(getBaseContext(), "请输入正确的手机号");
                    break;
                }
            case R.id.rl_forget_password:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_back://返回键
                finish();
                break;
            case R.id.iv_login_set:
                Intent i1 = new Intent(this, SetLoginAddressActivity.class);
                startActivity(i1);
                break;
            case R.id.ll_weChart:
                type = "Wechat";
                // 微信登录
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                wx.setPlatformActionListener(this); // 设置授权回调
                // `type` is set before authorization so that `getType` and `onFailed` know which
                // platform is in use; `SSOSetting(false)` is passed before `authorize`.
                wx.SSOSetting(false);
                authorize(wx, 1);
                break;
            case R.id.ll_QQ:
                type = "QQ";
                // QQ登录
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this); // 设置授权回调
                qq.SSOSetting(false);
                authorize(qq, 2);
                break;
            case R.id.rl_type:
                //验证登录 密码登录切换
                if (isMessage) {
                    isMessage = false;
                    bt_code.setVisibility(View.GONE);
                    passwordEt.setText("");
                    passwordEt.setHint("请输入6-16位密码");
                    rlForgetPassword.setVisibility(View.VISIBLE);
                    tv_type.setText("短信验证登录");
                } else {
                    isMessage = true;
                    bt_code.setVisibility(View.VISIBLE);
                    passwordEt.setText("");
                    passwordEt.setHint("请输验证码");
                    rlForgetPassword.setVisibility(View.GONE);
                    tv_type.setText("账号密码登录");
                }
                break;
            case R.id.bt_code://发送验证码
                // A code is requested only for a valid mobile number; the reply comes back through
                // `msgDataArrived`.
                if (InPutUtils.isMobilePhone(userNameEt.getText().toString())) {
                    Login1Presenter.sendMsgRequest();//获取短信验证码
                } else {
                    ToastUtil.showToast(getBaseContext(), "请输入正确的手机号");
                }
                break;
            case R.id.tv_yinsi://隐私政策
                Intent intent1 = new Intent(this, YinSiActivity.class);
                intent1.putExtra("name", "隐私政策");
                intent1.putExtra("url", "http://portal.example:18080/PrivacyPolicy.html");
                startActivity(intent1);
                break;
            case R.id.tv_yonghu:
                Intent yonghuIntent = new Intent(this, YinSiActivity.class);
                yonghuIntent.putExtra("name", "用户协议");
                yonghuIntent.putExtra("url", "http://portal.example:18080/registrationTerms.html");
                startActivity(yonghuIntent);
                break;
        }
    }

    /**
     * 第三方登录
     *
     * @param plat
     * @param type
     */
    private void authorize(Platform plat, int type) {
        showProgress();

        // A still-valid authorization is removed first, so `showUser` asks the platform for a
        // fresh authorization and user lookup.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // The result arrives in `onComplete`, `onError` or `onCancel`, each of which posts a
        // message for `handleMessage`.
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        // `arg1` encodes the outcome (1 complete, 2 error, 3 cancel) and `obj` carries the
        // platform. `handleMessage` reads both after `UIHandler` delivers the message.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = android.R.attr.action;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 关闭等待
        cancelProgress();
        // The progress dialog opened in `authorize` is closed for every outcome. Only success
        // (arg1 1) goes on to log in with the stored platform user id.
        switch (msg.arg1) {
            case 1: {
                // 成功
                Platform platform = (Platform) msg.obj;
                ChatOrQqId = platform.getDb().getUserId();
                Login1Presenter.login(2);
            }
            break;
            case 2: {
                // 失败
                Toast.makeText(this, "授权登录失败", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                // 取消
                Toast.makeText(this, "授权登录取消", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // Returning false from a `Handler.Callback` reports the message as not handled by this
        // callback.
        return false;
    }

    /**
     * 定位用
     */
    @Subscribe
    public void onEventMainThread(LocationEvent event) {
        // Without a thread mode in `@Subscribe`, EventBus calls this on the posting thread; it
        // only stores the city for `getCity`.
        mCity = event.getCity();
    }

    @Override
    public void onFailed(String reason) {
        cancelProgress();
        //toast显示错误信息
        if (reason.equals("尚未绑定")) {
            //尚未绑定，跳转绑定手机号页面
            Intent intent = new Intent(this, BindingActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("userId", ChatOrQqId);
            // The `getIp` result is passed through unless it is null, in which case the default
            // address is used.
            intent.putExtra("ip", getIp() == null ? "203.0.113.80" : getIp());
            intent.putExtra("city", getCity() == null ? "北京" : getCity());
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, reason);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in `onCreate`, then cancels both countdowns so
        // they do not keep running after the activity is gone.
        EventBus.getDefault().unregister(this);
        if (time != null) {
            time.cancel();
        }
        if (limitTimeCount != null) {
            limitTimeCount.cancel();
        }
    }

    //到下一个界面  避免重复登录
    private void toNextActivity() {
        // A missing key gives -1, so only a stored value of exactly 1 skips this screen.
        if (SPTool.getInt("login_time", -1) == 1) {
            Intent i = new Intent(this, WelcomeActivity.class);
            startActivity(i);
            finish();
        }
    }


    //重新发送计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are found by integer division; for example, 59500 ms left shows "(59) 重新发送".
            bt_code.setText("(" + millisUntilFinished / 1000 + ") 重新发送");
            bt_code.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_b2b2b2));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes clickable again with the resend label,
            // reversing what `msgDataArrived` did.
            bt_code.setBackgroundResource(R.drawable.forget_password_button_blue_bg);
            bt_code.setClickable(true);
            bt_code.setText("重新发送");
            bt_code.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_48a0ec));
        }
    }


    //三分钟后请重新发送验证码计时器
    class LimitTimeCount extends CountDownTimer {
        public LimitTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Marks the sent code as expired; the login branch then asks for a new code instead of
            // comparing.
            msgCode = "0";
        }
    }
}
