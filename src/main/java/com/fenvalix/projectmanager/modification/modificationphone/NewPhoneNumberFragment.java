/*
 * Second step of changing the phone number. The progress line spans two thirds of the screen
 * width, and the user enters the new number. A tap on next checks that it is non-empty, has at
 * least 11 characters, passes the format check and differs from the "oldPhone" argument, then asks
 * the presenter to send a code. The presenter reads the number through getPhoneNumber.
 * msgDataArrived then opens PhoneVerificationCodeFragment on success, shows a popup when the
 * number is not unique, and otherwise toasts the server message. Back returns to
 * ModificationPhoneFragment.
 */
package com.fenvalix.projectmanager.modification.modificationphone;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.modification.modificationphone.presenter.NewPhonePresenter;
import com.fenvalix.projectmanager.modification.modificationphone.presenter.contract.NewPhoneContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.InPutUtils;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 此类用于：填写新的手机号码的界面
 */

public class NewPhoneNumberFragment extends BaseFragment implements NewPhoneContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.view_progress_line)
    View viewProgressLine;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.btn_login)
    Button btnLogin;
    private NewPhonePresenter presenter;
    private String phoneNumber;
    /**
     * Holds the text form of the response code, which is passed on to the next screen as
     * "msgCode".
     */
    private String msgCode;
    /**
     * view and pWindow are overwritten on each phoneUsed call, so only the latest popup is kept.
     */
    private View view;
    private PopupWindow pWindow;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewPhonePresenter();
        return presenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_phone;
    }

    @Override
    protected void init() {
        tvTitle.setText("修改手机号码");
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewProgressLine.getLayoutParams();
        // Integer division runs before the multiply; for example 1080 becomes 360 and then 720,
        // and 1000 becomes 333 and then 666.
        linearParams.width = width / 3 * 2;
        viewProgressLine.setLayoutParams(linearParams);
        etPhoneNumber.requestFocus();

    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    protected void setListeners() {
        // Navigation is hidden here in setListeners, since initViews is empty in this class.
        isShowNavigation(false);
        ivBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneNumber = s.toString();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    btnLogin.setBackgroundResource(R.drawable.shape_to_index);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_second_login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    KeyBoardUtils.openKeybord(etPhoneNumber, getActivity());
                }
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //点击了返回
                moveBack();
                break;
            case R.id.btn_login:
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "手机号不能为空");
                } else if (etPhoneNumber.getText().toString().length() < 11) {
                    ToastUtil.showToast(getActivity(), "请核对手机号是否为11位");
                } else if (!InPutUtils.isMobilePhone(etPhoneNumber.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "输入的不是手机号，请核对");
                } else if ((etPhoneNumber.getText().toString()).equals(getArguments().getString("oldPhone"))) {
                    ToastUtil.showToast(getActivity(), "输入的新手机号与之前绑定的一致，请更换新手机号");
                } else { // 否则请求发送验证码
                    // The presenter takes the number from getPhoneNumber, and its reply comes back
                    // through msgDataArrived.
                    presenter.sendMsgRequest();
                }
                break;
        }
    }


    //返回
    private void moveBack() {
        FragmentFactory.startFragment(ModificationPhoneFragment.class);

    }

    @Override
    public void onFailed(String failed) {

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
    public void msgDataArrived(MsgCheckBean checkOtherBean) {
        // With the literal first, a null message does not throw here. It does throw at the next
        // branch's equals call.
        if ("成功".equals(checkOtherBean.getMsg())) {
            // String.valueOf turns whatever getCode returns into text; for example 4821 becomes
            // "4821".
            msgCode = String.valueOf(checkOtherBean.getCode());
            Bundle bundle = new Bundle();
            PhoneVerificationCodeFragment forgetPasswordMsgFragment = new PhoneVerificationCodeFragment();
            // Reads the field again at reply time, so any edit made after the tap is what gets
            // passed on.
            bundle.putString("newPhone", etPhoneNumber.getText().toString());
            bundle.putString("oldPhone", getArguments().getString("oldPhone"));
            bundle.putString("msgCode", msgCode);
            forgetPasswordMsgFragment.setArguments(bundle);
            FragmentFactory.startFragment(forgetPasswordMsgFragment);
        } else if (checkOtherBean.getMsg().equals("不符合唯一性")) {

            // Shows the popup for a number whose message says it is not unique.
            phoneUsed();

        } else {
            ToastUtil.showToast(getActivity(), checkOtherBean.getMsg());
        }


    }

    @Override
    public String getPhoneNumber() {
        // Returns the live field text, so the presenter sends whatever is typed when it calls
        // this.
        return etPhoneNumber.getText().toString();

    }


    //这里我们需要引入正则表达式来验证手机号码（包含11位数字、第一位数字为1，仅以中国的为例）
    public static boolean IsValidMobileNo(String mobileNumber) {
        //设置正则表达式
        Pattern regex = Pattern.compile("(^1((3[0-9]|4[57]|5[0-35-9]|7[0678]|8[0-9])\\d{8}$))");
        // The pattern accepts 11 digits: a 1, then 30-39, 45, 47, 50-53, 55-59, 70, 76-78 or
        // 80-89, then eight more digits. For example "13812345678" matches, but "14612345678" does
        // not.
        Matcher matcher = regex.matcher(mobileNumber);

        // matches() must cover the whole string, so extra characters before or after the number
        // make it fail.
        return matcher.matches();
    }


    public void phoneUsed() {
        // Inflating with a null parent means the layout root's own layout params are ignored; the
        // PopupWindow size sets it to fill the screen.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_phone_is_used, null);
        //创建PopupWindow对象，指定宽度和高度
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置背景颜色
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));
        //居中显示
        pWindow.showAtLocation((getActivity().getWindow().getDecorView()), Gravity.CENTER, 0, 0);
        // tv_sure is looked up in the newly inflated popup view, not in the fragment layout.
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only the popup held in pWindow, which is the latest one created.
                pWindow.dismiss();
            }
        });
    }
}
