/*
 * Drives the screen that links an externally signed-in account to a phone number, using the login
 * type, external user id, ip and city supplied by the launching intent. The user asks for an SMS
 * code, which the presenter fetches and msgDataArrived stores in msgCode. Tapping login compares
 * the typed code with that value before the presenter looks the platform account up. The presenter
 * reads input through the getter methods and reports back through loginSuccess, platFormArrived,
 * bindingSuccess, msgDataArrived and onFailed, which switch panels, show dialogs or open other
 * activities. Two countdown timers, started together, control resending and how long the stored
 * code is accepted.
 */
package com.fenvalix.projectmanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.bean.PlatFormBean;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
import com.fenvalix.projectmanager.presenter.BindingPresenter;
import com.fenvalix.projectmanager.presenter.contract.BindingContract;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.InPutUtils;
import com.fenvalix.projectmanager.utils.MD5Util;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;

import java.util.ArrayList;

public class BindingActivity extends BaseActivity implements BindingContract.View {
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_login)
    Button btn_login;
    /**
     * Despite its name, holds the current text of et_phone, written by the first text watcher.
     */
    private String userName;
    /**
     * Holds the current text of et_code, the SMS code field, written by the second watcher; both
     * values must be non-empty for btn_login to be enabled.
     */
    private String passWord;
    /**
     * Tracks whether et_password is masked; it is flipped on every checkbox change instead of
     * reading isChecked, so it starts true to match a masked field.
     */
    private boolean isHidden = true;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.cbDisplayPassword)
    CheckBox cbDisplayPassword;
    @BindView(R.id.bt_code)
    Button bt_code;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.btn_login_in)
    Button btn_login_in;
    @BindView(R.id.ll_login_in)
    LinearLayout ll_login_in;
    @BindView(R.id.ll_rule)
    LinearLayout ll_rule;
    private Dialog showDialog;
    /**
     * Sixty-second countdown that locks bt_code and shows the remaining seconds after a code is
     * sent.
     */
    private TimeCount time;
    /**
     * Three-minute countdown after which the stored SMS code is replaced, limiting how long a
     * received code is accepted.
     */
    private LimitTimeCount limitTimeCount;
    /**
     * Last code reported by the presenter; starts empty and is compared as a string with et_code
     * in click.
     */
    private String msgCode = "";
    private String secondInitNumber = "";
    private String type;
    private String ChatOrQqId;
    private String ip;
    private String city;
    /**
     * Typed reference to the presenter, set in createPresenter so the click handlers and
     * platFormArrived can call its request methods.
     */
    private BindingPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The assignment inside return keeps the typed field pointing at the same instance handed
        // to the base class.
        return presenter = new BindingPresenter();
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

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        ChatOrQqId = intent.getStringExtra("userId");
        ip = intent.getStringExtra("ip");
        city = intent.getStringExtra("city");
        // type must be present in the intent, since equals is called on it directly; "Wechat"
        // selects one title, and every other value, including a different letter case, selects the
        // other.
        if (type.equals("Wechat")) {
            tv_title.setText("微信联合登录");
        } else {
            tv_title.setText("QQ联合登录");
        }
        // btn_login starts disabled and greyed until both the phone and code fields have text.
        btn_login.setTextColor(getResources().getColor(R.color.color_B1D4F3));
        btn_login.setBackgroundResource(R.drawable.button_login_bg1);
        btn_login.setEnabled(false);
        //新建一个限制发送短信次数的TimeCount，参数是毫秒数，
        time = new TimeCount(60000, 1000);
        // Arguments are total milliseconds and tick interval: 60000/1000 above gives one-second
        // updates for a minute, and 180000 here is three minutes, so a code stays accepted for a
        // while after bt_code becomes clickable again.
        limitTimeCount = new LimitTimeCount(180000, 1000);
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        bt_code.setOnClickListener(this);
        ll_rule.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        btn_login_in.setOnClickListener(this);
        // Each watcher records its own field and then re-checks both values, so clearing either
        // field disables btn_login again; the second watcher repeats the same two branches.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userName = s.toString();
                // TextUtils.isEmpty treats null as empty, so while the other field has never been
                // typed in (its value still null) the button stays disabled.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
                    btn_login.setBackgroundResource(R.drawable.button_login_bg);
                    btn_login.setTextColor(getResources().getColor(R.color.color_f));
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setBackgroundResource(R.drawable.button_login_bg1);
                    btn_login.setTextColor(getResources().getColor(R.color.color_B1D4F3));
                    btn_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passWord = s.toString();
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
                    btn_login.setBackgroundResource(R.drawable.button_login_bg);
                    btn_login.setTextColor(getResources().getColor(R.color.color_f));
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setBackgroundResource(R.drawable.button_login_bg1);
                    btn_login.setTextColor(getResources().getColor(R.color.color_B1D4F3));
                    btn_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        cbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //切换密码明文/密文显示
                if (isHidden) {
                    // HideReturnsTransformationMethod shows the text plainly;
                    // PasswordTransformationMethod masks it with dots.
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                isHidden = !isHidden;

                et_password.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = et_password.getText();
                // Setting the selection to the text length puts the cursor after the last
                // character, e.g. length 8 places it at offset 8; the instanceof check guards the
                // cast.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding;
    }

    /**
     * These getters are the inputs the presenter reads when building its requests; each reads the
     * field's text at the moment it is called.
     */
    @Override
    public String getPhone() {
        return et_phone.getText().toString();
    }

    @Override
    public String getCode() {
        return et_code.getText().toString();
    }

    @Override
    public String getCompany() {
        return et_company_name.getText().toString();
    }

    @Override
    public String getSecondInit() {
        return secondInitNumber;
    }

    @Override
    public String getUserName() {
        return et_user_name.getText().toString();
    }

    /**
     * Returns an MD5 hash of the typed password, not the raw text, so the presenter receives only
     * the hash.
     */
    @Override
    public String getPassWord() {
        return MD5Util.EncoderByMd5(et_password.getText().toString());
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
    public String getIp() {
        return ip;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public void loginSuccess(LoginRes data) {
        // Both countdowns stop once a login result arrives, so their callbacks no longer change
        // bt_code or msgCode.
        time.cancel();
        limitTimeCount.cancel();
        // A body whose setCode is "0" sends the user to set a password, passing the phone number
        // as "tel", and skips the number checks below.
        if (data.getBody() != null&&"0".equals(data.getBody().getSetCode())) {
            //若为第一次登录
            Intent intent = new Intent(this, LoginEditPwdActivity.class);
            intent.putExtra("tel", getPhone());
            startActivity(intent);
            return;
        }
        int number = data.getNumber();
        // For number 1 or -11, WelcomeActivity opens only when the body exists and its tenant type
        // is not "0"; otherwise nothing is opened here.
        if (number == 1 || number == -11) {
            if (data.getBody() != null && !"0".equals(data.getBody().getUser().getTenantModel().getTenantType())) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            }
        } else {
            // Any other number opens the company picker; the companies are copied into an
            // ArrayList so the list can go into the intent as an extra, with ip and city passed
            // along.
            ArrayList<LoginRes.BodyBean.CompanyBean> list = new ArrayList<>();
            list.addAll(data.getBody().getCompany());
            Intent intent = new Intent(this, LoginCompaniesActivity.class);
            intent.putExtra("ip", getIp());
            intent.putExtra("city", getCity());
            intent.putExtra("list", list);
            startActivity(intent);
        }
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
    public void secLoginSucceed() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void msgDataArrived(MsgCheckBean bean) {
        // Only a message equal to the success string stores the code and starts both timers; any
        // other message is shown as a toast and leaves msgCode unchanged.
        if ("成功".equals(bean.getMsg())) {
            // Concatenating with "" turns the code into its string form, e.g. 4821 becomes "4821",
            // which click compares against et_code.
            msgCode = bean.getCode() + "";
            bt_code.setClickable(false);
            bt_code.setBackgroundResource(R.drawable.forget_password_button_bg);
            time.start();
            limitTimeCount.start();
        } else {
            ToastUtil.showToast(getBaseContext(), bean.getMsg());
        }
    }

    @Override
    public void bindingSuccess(RegisterBean bean) {

        // On success the ll_login_in panel appears, where btn_login_in opens LoginActivity.
        if (bean.getMsg().equals("成功")) {
            ll_login_in.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void platFormArrived(final PlatFormBean data) {
        // With a null body, binding is requested straight away; otherwise a confirm dialog is
        // shown.
        if (data.getBody() == null) {
            presenter.sendBinding();
        } else {
            // showDialog is a field so both button listeners can dismiss it; the confirm listener
            // also opens RegisterActivity with the body as "data", fromType "0", ip and city,
            // while the cancel listener only dismisses.
            showDialog = ConfirmDialog.createSingleConfirmLoading(this, "提示", "“筑智”检测到该账户已存在，请完善信息后继续使用。", "取消", "完善信息", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showDialog.dismiss();
                    Intent intent = new Intent(BindingActivity.this, RegisterActivity.class);
                    intent.putExtra("title", "完善信息");
                    intent.putExtra("data", data.getBody());
                    intent.putExtra("fromType", "0");
                    intent.putExtra("ip", ip);
                    intent.putExtra("city", city);
                    startActivity(intent);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog.dismiss();
                }
            });
            showDialog.show();
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                BindingActivity.this.finish();
                break;
            case R.id.bt_code:
                // The phone number is validated locally before the presenter is asked to send the
                // SMS.
                if (!InPutUtils.isMobilePhone(et_phone.getText().toString())) {
                    ToastUtil.showToast(getBaseContext(), "请输入正确的手机号");
                } else {
                    presenter.sendMsgRequest();
                }
                break;
            case R.id.btn_login:
                // The code is checked here against msgCode; since btn_login is only enabled when
                // et_code has text, the initial empty msgCode never matches a click.
                if (et_code.getText().toString().equals(msgCode)) {
                    presenter.getByPlatForm();
                } else {
                    ToastUtil.showToast(getBaseContext(), "请输入正确的验证码");
                }
                break;
            case R.id.btn_login_in:
                startActivity(new Intent(BindingActivity.this, LoginActivity.class));
                break;
            case R.id.btn_register:
                // Checks run in order and stop at the first failure: user name, company name,
                // non-empty password, then a length from 6 to 16 inclusive, so 5 or 17 characters
                // are rejected.
                if (TextUtils.isEmpty(et_user_name.getText().toString())) {
                    ToastUtil.showToast(this, "请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(et_company_name.getText().toString())) {
                    ToastUtil.showToast(this, "请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(et_password.getText().toString())) {
                    ToastUtil.showToast(this, "请输入密码");
                    return;
                }
                if (et_password.getText().toString().length() < 6 || et_password.getText().toString().length() > 16) {
                    ToastUtil.showToast(this, "请输入6到16位的密码");
                    return;
                }
                presenter.sendRegisterRequest();
                break;
            case R.id.ll_rule:
                startActivity(new Intent(BindingActivity.this, AppRuleActivity.class));
                break;
        }
    }

    @Override
    public void onFailed(String reason) {
        // Reasons are matched as exact strings: the "phone number not yet registered" reason swaps
        // ll_parent1 for ll_parent2, the "company not reviewed" reason shows a toast and closes
        // the screen, and any other reason is only shown as a toast.
        if (reason.equals("该手机号尚未注册")) {
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
        } else if (reason.equals("该公司未审核")) {
            ToastUtil.showToast(this, reason);
            finish();
        } else {
            ToastUtil.showToast(this, reason);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers keep running after the activity is gone unless cancelled, and their callbacks
        // would then touch its views; the null checks cover destruction before init ran.
        if (time != null) {
            time.cancel();
        }
        if (limitTimeCount != null) {
            limitTimeCount.cancel();
        }
    }

    /**
     * 以下是计时
     */

    class TimeCount extends CountDownTimer {
        /**
         * Counts down the resend lockout for bt_code; it is created in init on the UI thread, so
         * its callbacks can update the button directly.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // On finish bt_code becomes clickable again with the blue background, reversing what
            // msgDataArrived set.
            bt_code.setBackgroundResource(R.drawable.forget_password_button_blue_bg);
            bt_code.setClickable(true);
            bt_code.setText("重新发送");
            bt_code.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_48a0ec));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 42500 ms left shows "(42) " before the resend text.
            bt_code.setText("(" + millisUntilFinished / 1000 + ") 重新发送");
            bt_code.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_b2b2b2));
        }
    }

    class LimitTimeCount extends CountDownTimer {
        /**
         * Limits how long a received code is accepted, running for 180 seconds with no work on
         * each tick.
         */
        public LimitTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Replacing msgCode with "0" means the code received earlier no longer matches in
            // click.
            msgCode = "0";
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

}
