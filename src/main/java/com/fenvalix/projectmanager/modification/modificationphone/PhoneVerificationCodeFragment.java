/*
 * Screen where the user types the SMS code sent to a new phone number before that number is
 * changed. Arguments carry msgCode, newPhone and oldPhone. init starts a 60-second resend
 * countdown and a 3-minute validity countdown; when the validity countdown ends, the stored code
 * is set to "0", which the submit handler treats as expired. Tapping resend marks the code expired
 * at once and asks the presenter for a new one, and msgDataArrived stores the result in msgCode.
 * Submit compares the typed text with msgCode, and only on a match does it ask the presenter to
 * update the number; the reply arrives in changePhone.
 */
package com.fenvalix.projectmanager.modification.modificationphone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.SetFragment;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.modification.modificationphone.presenter.PhoneVerificationCodePresenter;
import com.fenvalix.projectmanager.modification.modificationphone.presenter.contract.PhoneVerificationCodeContract;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

/**
 * 修改手机号验证码界面
 */
public class PhoneVerificationCodeFragment extends BaseFragment implements PhoneVerificationCodeContract.View {
    @BindView(R.id.tv_code_show)
    TextView tvCodeShow;
    /**
     * Code the server reported as sent. "0" means it has expired or a resend is still pending. The
     * msgCode argument is expected to be present, because the submit path calls equals on this
     * field.
     */
    private String msgCode;
    /**
     * Copy of the edit text, refreshed on each change. It is used only to choose the submit button
     * background.
     */
    private String verificationCode;
    private PhoneVerificationCodePresenter presenter;
    private TimeCount time;
    private LimitTimeCount limitTimeCount;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.iv_verification_code)
    ImageView ivVerificationCode;
    @BindView(R.id.view_progress_line)
    View viewProgressLine;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.btn_get_verification_code)
    TextView btnGetVerificationCode;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so the click handlers can call sendMsgRequest and
        // updatePhoneNumber on the concrete presenter type.
        presenter = new PhoneVerificationCodePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        isShowNavigation(false);
        ivBack.setOnClickListener(this);
        btnGetVerificationCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input shows the second-login background and any text shows the to-index
                // one, so the button's look tells whether submit will go past the empty-input
                // toast.
                verificationCode = s.toString();
                if (TextUtils.isEmpty(verificationCode)) {
                    btnLogin.setBackgroundResource(R.drawable.shape_second_login);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_to_index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Together with requestFocus in init, this opens the keyboard as soon as the
                    // screen is shown.
                    KeyBoardUtils.openKeybord(etVerificationCode, getActivity());
                }
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_phone_verification_code;
    }

    @Override
    protected void init() {

        tvTitle.setText("修改手机号码");
        // Read before the timers start, because the validity countdown may later overwrite it with
        // "0".
        msgCode = getArguments().getString("msgCode");
        // 弹出键盘
        etVerificationCode.requestFocus();
        // 初始化发送短信验证码的间隔时间
        time = new TimeCount(60000, 1000);
        // 初始化发送短信验证码的总限制时间
        limitTimeCount = new LimitTimeCount(3 * 60 * 1000, 1000);
        // Both countdowns run from entry because the screen treats a code as just sent, as the
        // message below states. Resend stays disabled until the 60-second TimeCount finishes.
        time.start();
        limitTimeCount.start();
        tvCodeShow.setText("验证码已发送至" + getArguments().getString("newPhone") + ",请注意查收");
        btnGetVerificationCode.setBackgroundResource(R.drawable.forget_password_button_bg);
        btnGetVerificationCode.setClickable(false);

    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back press through moveBack, so it lands on the same screen as the
        // back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_get_verification_code:
                // Calling onFinish directly sets msgCode to "0" at once, so the previous code is
                // rejected until msgDataArrived stores the new one. The running timer itself keeps
                // going.
                limitTimeCount.onFinish();
                btnGetVerificationCode.setBackgroundResource(R.drawable.forget_password_button_bg);
                btnGetVerificationCode.setClickable(false);
                // Starting both countdowns again disables resend for another 60 seconds and gives
                // the new code a fresh 3-minute window.
                time.start();
                limitTimeCount.start();
                presenter.sendMsgRequest();
                break;
            case R.id.btn_login:
                // Checks run in order: empty input, expired code, then mismatch. The update is
                // requested only when all three pass.
                if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入验证码");
                    break;
                }
                // "0" is the expiry marker written by LimitTimeCount.onFinish or by a resend tap.
                if (msgCode.equals("0")) {
                    ToastUtil.showToast(getContext(), "请重新发送验证码");
                    break;
                }
                if (!etVerificationCode.getText().toString().equals(msgCode)) {
                    ToastUtil.showToast(getActivity(), "验证码错误");
                    break;
                } else {
                    presenter.updatePhoneNumber();
                }
                break;
        }
    }

    /**
     * 计时器类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            // Seconds are millisUntilFinished divided by 1000 with truncation; for example, 42700
            // ms shows "(42) 重新发送".
            btnGetVerificationCode.setText("(" + millisUntilFinished / 1000 + ") 重新发送");
            btnGetVerificationCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_b2b2b2));
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the resend button that init and the resend tap disabled.
            btnGetVerificationCode.setBackgroundResource(R.drawable.forget_password_button_blue_bg);
            btnGetVerificationCode.setClickable(true);
            btnGetVerificationCode.setText("重新发送");
            btnGetVerificationCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_48a0ec));
        }
    }

    /**
     * 两次获取验证码失效时间
     */
    class LimitTimeCount extends CountDownTimer {
        public LimitTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程

        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Marks the code as expired. The submit handler then asks the user to resend instead
            // of comparing the input.
            msgCode = "0";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which use getActivity() and the
        // bound views after the fragment is gone.
        if (time != null) {
            time.cancel();
        }
        if (limitTimeCount != null) {
            limitTimeCount.cancel();
        }
    }

    /**
     * Builds a new new-number screen and passes only oldPhone through; the newPhone argument is
     * not handed back.
     */
    private void moveBack() {
        Bundle bundle = new Bundle();
        NewPhoneNumberFragment newPhoneNumberFragment = new NewPhoneNumberFragment();
        bundle.putString("oldPhone", getArguments().getString("oldPhone"));
        newPhoneNumberFragment.setArguments(bundle);
        FragmentFactory.startFragment(newPhoneNumberFragment);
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
    public void showErrorMsg() {

    }

    @Override
    public void msgDataArrived(MsgCheckBean bean) {
        // On success the code from the response replaces msgCode, which ends the expired state set
        // by the resend tap. Any other message is shown as a toast, and msgCode stays as it was.
        if ("成功".equals(bean.getMsg())) {
            msgCode = String.valueOf(bean.getCode());
        } else {
            ToastUtil.showToast(getActivity(), bean.getMsg());
        }
    }

    @Override
    public void changePhone(BackData bean) {
        // Success is decided by the reply's msg text, not by a numeric field.
        if ("成功".equals(bean.getMsg())) {
            ToastUtil.showToast(getActivity(), "修改成功");
            FragmentFactory.startFragment(SetFragment.class);
            EditTextChangeUtils.editSearch(etVerificationCode, getActivity());
        } else {
            ToastUtil.showToast(getActivity(), bean.getMsg());
        }
    }

    @Override
    public String getPhoneNumber() {
        // Taken from the arguments; it is the same value shown in the sent-to message in init.
        return getArguments().getString("newPhone");
    }
}
