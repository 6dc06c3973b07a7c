/*
 * Runs the first login screen. On creation it asks for storage write permission and starts
 * LocationService, and in init it skips straight to WelcomeActivity when the stored login_time is
 * 1. Buttons either open other screens or hand off to LoginPresenter, which reads the IP, city,
 * type and third-party id back through the LoginContract.View getters. For QQ and WeChat, ShareSDK
 * listener callbacks are packed into Messages with an outcome code in arg1 and replayed through
 * UIHandler to handleMessage, which stores the platform user id and calls the presenter's login.
 * Results come back through loginSuccess or onFailed, which open the welcome, company-list or
 * binding screen.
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
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvalix.projectmanager.invite.activity.InviteActivity;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.presenter.LoginPresenter;
import com.fenvalix.projectmanager.presenter.contract.LoginContract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements
        LoginContract.View, PlatformActionListener, Handler.Callback {

    private Button loginBtn;

    private ImageView set;

    private TextView tvSweepCodeAddition;

    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult acts only on
     * results carrying it.
     */
    private static final int REQUEST_CODE_FILE = 321;

    /**
     * Single-entry array: index 0 is the permission both checked and requested, and the whole
     * array goes to requestPermissions.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request code for the app-settings page opened by goToAppSetting; onActivityResult checks the
     * permission again when the user returns with it.
     */
    private static final int ACTIVITY_CODE_FILE = 123;

    /**
     * The settings-tip dialog, kept so onActivityResult can dismiss it once access is granted;
     * null until the tip is first shown.
     */
    private AlertDialog dialog;

    /**
     * Default address returned by getIp until onIpArrived replaces it with the value the presenter
     * fetched.
     */
    private String ipAddress = "203.0.113.10";

    /**
     * Built once in init and shown by loginSuccess when the company's tenant type is "0" (under
     * review); its single button only dismisses it.
     */
    private Dialog confirmDialog;

    private boolean isHidden = true;

    private LoginPresenter loginPresenter;

    @BindView(R.id.btn_login1)
    Button btn_login1;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.ll_weChart)
    LinearLayout ll_weChart;
    @BindView(R.id.ll_QQ)
    LinearLayout ll_QQ;


    //第三方登陆
    private String ChatOrQqId;
    /**
     * Set to "QQ" or "Wechat" when a third-party button is tapped; the presenter reads it through
     * getType and onFailed forwards it to BindingActivity.
     */
    private String type;

    /**
     * Filled by LocationEvent posts and null until the first one arrives; getCity then falls back
     * to 北京, but the register screen receives the raw null.
     */
    private String mCity;
    private int userId;
    private String userName;
    private String passWord;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered before the service starts so LocationEvent posts reach onEventMainThread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Runtime permissions exist only from API 23 (M); earlier versions grant manifest
        // permissions at install, so no check is made there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int permissionResult = ContextCompat.checkSelfPermission(this, permissions[0]);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                // The user's answer arrives in onRequestPermissionsResult under REQUEST_CODE_FILE.
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_FILE);
            }
        }
        //启动服务
        Intent intent_service = new Intent(this, LocationService.class);
        // If the service is already running, startService does not create a second instance; it
        // only delivers another start command.
        startService(intent_service);


    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so clicks and callbacks can call LoginPresenter
        // methods such as performLogin1, login and getIpAddress.
        loginPresenter = new LoginPresenter();
        return loginPresenter;
    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void findViews() {
        loginBtn = (Button) findViewById(R.id.btn_login);
        set = (ImageView) findViewById(R.id.iv_login_set);
        tvSweepCodeAddition = (TextView) findViewById(R.id.tv_sweep_code_addition);
    }

    @Override
    protected void init() {

        // Checked first. When login_time is 1 this starts WelcomeActivity and calls finish, but
        // the rest of init still runs afterwards.
        toNextActivity();
        // The fetched address is delivered to onIpArrived, which overwrites the default in
        // ipAddress.
        loginPresenter.getIpAddress();

        confirmDialog = ConfirmDialog.createConfirmLoading(this, "提示", "该公司正在审核，请耐心等待", "", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled here; the camera request from the scan-code button
        // uses code 0 and gets no follow-up.
        if (requestCode == REQUEST_CODE_FILE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // An empty result array means the request was interrupted, so neither a dialog nor
                // a toast is shown.
                if (grantResults.length == 0) {
                    return;
                }
                // On denial the tip dialog offers the settings page; on grant a toast confirms it.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings page carries no grant result, so the permission is read
        // directly again.
        if (requestCode == ACTIVITY_CODE_FILE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionResult = ContextCompat.checkSelfPermission(this, permissions[0]);
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    // Still denied: the tip is shown again as a new dialog instance stored in
                    // dialog.
                    showDialogTipUserGoToAppSettting();
                } else {
                    // Guarded because the tip dialog may never have been created or may already be
                    // closed.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void showDialogTipUserGoToAppSettting() {
        // Not cancelable, so it closes only through one of its two buttons; the positive button
        // leads to goToAppSetting.
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许筑智使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI holding this app's package name makes the settings action open this app's
        // own details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Started for a result so that onActivityResult receives ACTIVITY_CODE_FILE on return and
        // checks the permission again.
        startActivityForResult(intent, ACTIVITY_CODE_FILE);
    }

    @Override
    protected void setListeners() {

        // All seven views use the activity itself as their listener, so taps are told apart by
        // view id in click.
        loginBtn.setOnClickListener(this);
        set.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tvSweepCodeAddition.setOnClickListener(this);
        ll_weChart.setOnClickListener(this);
        ll_QQ.setOnClickListener(this);
        btn_login1.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public View[] filterViewByIds() {
        return null;
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    @Override
    public String getUsername() {
        // This screen has no credential fields. The empty value is also what loginSuccess forwards
        // to the company list as the username.
        return "";
    }

    @Override
    public String getUserpwd() {
        return "";
    }

    @Override
    public String getIp() {
        return ipAddress;
    }

    @Override
    public String getCity() {
        // Falls back to 北京 until a LocationEvent has set mCity.
        return mCity == null ? "北京" : mCity;
    }

    @Override
    public String userId() {
        return String.valueOf(userId);
    }

    @Override
    public String getType() {
        // Null until a QQ or WeChat button has been tapped.
        return type;
    }

    @Override
    public String getChatOrQqId() {
        // Set from the platform's user id in handleMessage just before the presenter's login is
        // called.
        return ChatOrQqId;
    }

    @Override
    public void loginSuccess(LoginRes data) {
        // Closes the progress opened by authorize or the presenter before routing.
        cancelProgress();
        if (data.getBody() != null && "0".equals(data.getBody().getSetCode())) {
        }

        // A number of 1 or -11 goes to the single-company path and opens the welcome screen. Any
        // other value, for example 3, opens the company list instead.
        int number = data.getNumber();
        //多个公司,跳转到公司列表
        if (number == 1 || number == -11) {
            // Tenant type "0" blocks entry: the under-review dialog appears and no screen is
            // opened.
            if ("0".equals(data.getBody().getUser().getTenantModel().getTenantType())) {
                confirmDialog.show();
                return;
            }
            Intent intent = new Intent(LoginActivity.this,
                    WelcomeActivity.class);
            startActivity(intent);
        } else {
            // ArrayList is Serializable, which lets putExtra carry it; LoginCompaniesActivity
            // reads it back with getSerializableExtra("list").
            ArrayList<LoginRes.BodyBean.CompanyBean> companies = new ArrayList<>();
            companies.addAll(data.getBody().getCompany());
            Intent intent = new Intent(LoginActivity.this,
                    LoginCompaniesActivity.class);
            // These extra keys (ip, city, username, passWord, list) must match the ones
            // LoginCompaniesActivity.init reads.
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
        // From here on the fetched address is used by getIp and by the register and binding
        // extras.
        this.ipAddress = ipAddress;
    }

    @Override
    public void secLoginSucceed() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
    }

    @Override
    public String getOriginPwd() {
        return "";
    }


    @Override
    public void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_login:
                intent = new Intent(LoginActivity.this, Login1Activity.class);
                startActivity(intent);
                break;
            case R.id.btn_login1:
                //进行登陆处理
                loginPresenter.performLogin1();
                break;
            case R.id.btn_register:
                intent = new Intent(new Intent(LoginActivity.this,
                        RegisterActivity.class));
                intent.putExtra("title", "注册");
                // Raw fields are passed here, so city can be null if no location has arrived yet;
                // getCity would instead give the fallback.
                intent.putExtra("ip", ipAddress);
                intent.putExtra("city", mCity);
                startActivity(intent);
                break;
            case R.id.iv_login_set:
                intent = new Intent(LoginActivity.this,
                        SetLoginAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_QQ:
                // type is set before authorizing so getType and the binding screen can tell which
                // platform was used.
                type = "QQ";
                //mType=2
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                qq.SSOSetting(false);
                authorize(qq, 2);
                break;

            case R.id.ll_weChart:
                //mType=1
                type = "Wechat";
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this);
                wechat.SSOSetting(false);
                authorize(wechat, 1);
                break;
            case R.id.tv_sweep_code_addition:
                // If camera permission is missing it is requested with code 0, and the invite
                // screen opens only on a later tap once access has been granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    intent = new Intent(new Intent(LoginActivity.this, InviteActivity.class));
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * 第三方平台授权登录
     */
    private void authorize(Platform plat, int mType) {
        // Progress is shown here and closed by handleMessage on every outcome. An existing valid
        // authorization is removed first so that showUser starts a new one instead of reusing the
        // stored account.
        showProgress();
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // Asks for the current user's info; the outcome comes back through onComplete, onError or
        // onCancel on this listener.
        plat.showUser(null);
    }




    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The outcome is not handled here. It is posted through UIHandler to handleMessage with
        // arg1 = 1 for success and the platform as obj.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = android.R.attr.action;
        // The throwable travels in obj, but for arg1 2 handleMessage only shows a failure toast.
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // arg1 3 marks a cancelled authorization.
        msg.arg1 = 3;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Shared what value for all three callbacks; handleMessage switches on arg1 only.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;

    /**
     * 处理操作结果
     */
    @Override
    public boolean handleMessage(Message msg) {

        // Closes the progress opened by authorize, whatever the outcome.
        cancelProgress();


        switch (msg.arg1) {
            case 1: {
                Platform platform = (Platform) msg.obj;

                // The platform's stored user id becomes the third-party id that the presenter
                // reads through getChatOrQqId.
                ChatOrQqId = platform.getDb().getUserId();
                loginPresenter.login();
                break;
            }
            case 2: {
                Toast.makeText(this, "授权登录失败", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                Toast.makeText(this, "授权登录取消", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    @Subscribe
    //定位
    public void onEventMainThread(LocationEvent locationEvent){
        // Each location event overwrites the city, so the latest one wins; EventBus finds this
        // method through @Subscribe.
        mCity = locationEvent.getCity();
    }


    @Override
    public void onFailed(String reason) {
        cancelProgress();
        // An exact match on the reason 尚未绑定 (not yet bound) opens the binding screen with the
        // platform type and third-party id. Any other reason is shown as a toast.
        if (reason.equals("尚未绑定")) {
            Intent intent = new Intent(this, BindingActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("userId", ChatOrQqId);
            intent.putExtra("ip", getIp() == null ? "203.0.113.10" : getIp());
            intent.putExtra("city", getCity() == null ? "北京" : getCity());
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, reason);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void toNextActivity() {

        // Gives -1 when the key is absent, so only a stored value of exactly 1 skips this screen.
        int login_time = SPTool.getInt("login_time", -1);

        if (login_time == 1) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        }

    }

}
