/*
 * Two-step password reset screen: first the phone number and SMS code are checked, then the same
 * activity swaps in the new-password form. Requesting a code snapshots the phone number and calls
 * ForgetPwdPresenter. msgDataArrived keeps the returned code, locks the send button and starts a
 * 60 s resend countdown and a 3 minute expiry that resets the code to "0". "Next" compares the
 * typed code locally, then hides the check part and shows the update part. "Update" validates both
 * passwords before sendUpdateRequest, and dataArrived opens the login screen on the "成功" message.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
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
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.presenter.ForgetPwdPresenter;
import com.fenvalix.projectmanager.presenter.contract.ForgetPwdContract;
import com.fenvalix.projectmanager.utils.InPutUtils;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.MD5Util;
import com.fenvalix.projectmanager.utils.ToastUtil;

/**
 *         填手机号，获取验证码界面
 *         activity还需要转变修改密码界面
 *
 */

public class ForgetPasswordActivity extends BaseActivity implements ForgetPwdContract.View, TextWatcher {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_verification_code)
    Button btnGetVerificationCode;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_verification_code)
    ImageView ivVerificationCode;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.cb_password_confirm)
    CheckBox cbPasswordConfirm;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_check_part)
    LinearLayout llCheckPart;
    @BindView(R.id.ll_update_part)
    LinearLayout llUpdatePart;
    @BindView(R.id.view_progress_line)
    View viewProgressLine;
    /**
     * Used to size the progress line to half the screen width in step one and the full width in
     * step two.
     */
    DisplayMetrics displayMetrics;

    private ForgetPwdPresenter pwdPresenter;//控制器
    private TimeCount time;
    private boolean isHidden1 = true;//是否隐藏密码
    private boolean isHidden2 = true;//是否隐藏密码
    private String verificationCode;//修改密码时输入的验证码
    private String phoneNumber;//修改密码时输入的手机号
    /**
     * Empty until a code arrives and "0" after the 3 minute expiry, so both states fail the "next"
     * check.
     */
    private String msgCode = "";//本地显示的验证码
    /**
     * Snapshot of the phone number taken when the code is requested, copied to codePhone only when
     * the request succeeds.
     */
    private String sentPhone;//获取验证码时的手机号
    private String codePhone;//验证码发往的手机号
    private LimitTimeCount limitTimeCount;

    @Override
    protected void findViews() {

    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        displayMetrics = getResources().getDisplayMetrics();
        // Half the screen width marks the first of the two steps.
        viewProgressLine.getLayoutParams().width = displayMetrics.widthPixels / 2;
        tvTitle.setText("忘记密码");
        // 60s的验证码时间
        time = new TimeCount(60000, 1000);
        // 3分钟的超时时间
        limitTimeCount = new LimitTimeCount(3 * 60 * 1000, 1000);
        btnLogin.setBackgroundResource(R.drawable.button_login_bg1);
        btnLogin.setTextColor(getResources().getColor(R.color.color_B1D4F3));
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnGetVerificationCode.setOnClickListener(this);
        etPassword.addTextChangedListener(this);
        etPasswordConfirm.addTextChangedListener(this);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the field on every change. The button shows the active background only
                // when both phone and code are non-empty, and TextUtils.isEmpty treats a
                // still-null verificationCode as empty.
                phoneNumber = charSequence.toString();
                if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verificationCode)) {
                    btnLogin.setBackgroundResource(R.drawable.shape_second_login);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_to_index);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                verificationCode = charSequence.toString();
                if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verificationCode)) {
                    btnLogin.setBackgroundResource(R.drawable.shape_second_login);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_to_index);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isChecked argument is ignored; isHidden1 flips on every change, so the
                // plain-text or masked state depends on the number of toggles.
                if (isHidden1) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                isHidden1 = !isHidden1;
                etPassword.postInvalidate();
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                CharSequence charSequence = etPassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
        cbPasswordConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same toggle as the first password box, tracked separately by isHidden2.
                if (isHidden2) {
                    etPasswordConfirm.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etPasswordConfirm.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                isHidden2 = !isHidden2;
                etPasswordConfirm.postInvalidate();
                CharSequence charSequence = etPasswordConfirm.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The keyboard is only opened when the field gains focus; losing focus does
                // nothing.
                if (b) {
                    KeyBoardUtils.openKeybord(etPhoneNumber, getBaseContext());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected BasePresenter createPresenter() {
        pwdPresenter = new ForgetPwdPresenter();
        return pwdPresenter;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回上一级
                KeyBoardUtils.closeKeybord(etPhoneNumber, getBaseContext());
                finish();
                break;
            case R.id.btn_get_verification_code://获取验证码
                // Validates the field's text directly, while the value sent is the phoneNumber
                // mirror set by the text watcher.
                if (!InPutUtils.isMobilePhone(etPhoneNumber.getText().toString())) {
                    ToastUtil.showToast(getBaseContext(), "请输入正确的手机号");
                } else {
                    // Records which number the code is being sent to, so later edits to the field
                    // can be detected.
                    sentPhone = phoneNumber;
                    pwdPresenter.sendMsgRequest();
                }
                break;
            case R.id.btn_login: //下一步
                if (!InPutUtils.isMobilePhone(etPhoneNumber.getText().toString())) {
                    ToastUtil.showToast(getBaseContext(), "请输入正确的手机号");
                } else if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                    ToastUtil.showToast(getBaseContext(), "请输入验证码");
                } else {
                    // Asks for a new code if it expired or was sent to another number. For
                    // example, a code sent to number A followed by editing the field to B fails
                    // here. With no code requested yet, codePhone is null and equals returns
                    // false, so this branch is also taken.
                    if (msgCode.equals("0") || !phoneNumber.equals(codePhone)) {
                        ToastUtil.showToast(getBaseContext(), "请重新发送验证码");
                    } else if (!etVerificationCode.getText().toString().equals(msgCode)) {
                        ToastUtil.showToast(getBaseContext(), "验证码错误");
                    } else {
                        //三处需要修改的地方（1，滚动条  2，标题  3，输入框以及点击事件的实现）
                        viewProgressLine.getLayoutParams().width = displayMetrics.widthPixels;
                        // Step two: the progress line (widened above), visibility swap and title
                        // change all switch the screen to the new-password form.
                        llCheckPart.setVisibility(View.GONE);//验证手机号部分隐藏
                        llUpdatePart.setVisibility(View.VISIBLE);//更新密码部分展示
                        tvTitle.setText("修改密码");

                    }
                }
                break;
            case R.id.btn_update:
                // Checks run in order: password empty, length 6–16, confirm empty, confirm length,
                // then equality. For example, a 5-character or 17-character entry is rejected
                // while 16 passes. The single | evaluates both length tests but gives the same
                // result as ||.
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showToast(getBaseContext(), "请输入密码");
                } else if (etPassword.getText().toString().length() < 6 |
                        etPassword.getText().toString().length() > 16) {
                    ToastUtil.showToast(getBaseContext(), "请输入6到16位的密码");
                } else if (TextUtils.isEmpty(etPasswordConfirm.getText().toString())) {
                    ToastUtil.showToast(getBaseContext(), "请再次输入密码");
                } else if (etPasswordConfirm.getText().toString().length() < 6 |
                        etPasswordConfirm.getText().toString().length() > 16) {
                    ToastUtil.showToast(getBaseContext(), "请输入6到16位的密码");
                } else if (!etPassword.getText().toString().equals(etPasswordConfirm.
                        getText().toString())) {
                    ToastUtil.showToast(getBaseContext(), "输入的密码不一致");
                } else {
                    // Reached only when both entries are 6–16 characters and identical.
                    pwdPresenter.sendUpdateRequest();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; every key, back or not, returns false without reaching the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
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
    public String getTel() {
        // Returns the last typed number, which may differ from codePhone if the field was edited
        // after the code check.
        return phoneNumber;
    }

    @Override
    public String getPwd() {
        // The password is passed on as an MD5 hash of the field text, produced by MD5Util.
        return MD5Util.EncoderByMd5(etPassword.getText().toString());
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(RequestStatusBean bean) {
        // Success is recognised by the message text "成功", not a status code. On success the login
        // screen is started and both timers are stopped before finishing.
        if ("成功".equals(bean.getMsg())) {
            ToastUtil.showToast(getBaseContext(), "修改成功");
            startActivity(new Intent(this, LoginActivity.class));
            time.cancel();
            limitTimeCount.cancel();
            finish();
        } else {
            ToastUtil.showToast(getBaseContext(), bean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks allow for the screen being destroyed before init created the timers.
        if (time != null) {
            time.cancel();
        }
        if (limitTimeCount != null) {
            limitTimeCount.cancel();
        }
    }

    @Override
    public void msgDataArrived(MsgCheckBean bean) {
        if ("成功".equals(bean.getMsg())) {
            // The numeric code from the reply is stored as a string so it can be compared with the
            // typed text.
            msgCode = String.valueOf(bean.getCode());
            codePhone = sentPhone;
            // The button stays unclickable until TimeCount.onFinish re-enables it 60 seconds
            // later.
            btnGetVerificationCode.setClickable(false);
            btnGetVerificationCode.setBackgroundResource(R.drawable.forget_password_button_bg);
            time.start();
            // The expiry timer starts together with the resend countdown, so a code stays usable
            // for 3 minutes from this reply.
            limitTimeCount.start();
        } else {
            ToastUtil.showToast(getBaseContext(), bean.getMsg());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Registered on both password fields, so editing either one rechecks both before choosing
        // the update button's background.
        if (TextUtils.isEmpty(etPassword.getText().toString()) ||
                TextUtils.isEmpty(etPasswordConfirm.getText().toString())) {
            btnUpdate.setBackgroundResource(R.drawable.shape_second_login);
        } else {
            btnUpdate.setBackgroundResource(R.drawable.shape_to_index);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 验证码倒计时
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 45500 ms left shows "(45) 重新发送".
            btnGetVerificationCode.setText("(" + millisUntilFinished / 1000 + ") 重新发送");
            btnGetVerificationCode.setTextColor(ContextCompat.getColor(getBaseContext(),
                    R.color.color_b2b2b2));
        }

        @Override
        public void onFinish() {
            // Restores the clickable blue "重新发送" button once the 60 s countdown ends.
            btnGetVerificationCode.setBackgroundResource(R.drawable.forget_password_button_blue_bg);
            btnGetVerificationCode.setClickable(true);
            btnGetVerificationCode.setText("重新发送");
            btnGetVerificationCode.setTextColor(ContextCompat.getColor(getBaseContext(),
                    R.color.color_48a0ec));
        }
    }

    /**
     * 超时之后验证码不可以使用
     */
    class LimitTimeCount extends CountDownTimer {

        public LimitTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Because the "0" check comes before the code comparison, even a typed "0" cannot pass
            // after expiry.
            msgCode = "0";
        }
    }

}
