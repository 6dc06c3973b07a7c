/*
 * First step of changing the bound phone number. On init it sizes the progress line to a third of
 * the screen width and asks the presenter for the personal info. dataPersonalMsg stores the bound
 * number and shows it with the middle digits masked. The user must retype that same number. A tap
 * on next runs the checks in order and then opens NewPhoneNumberFragment, passing the number under
 * "oldPhone". The back icon and the hardware back key both return to SetFragment.
 */
package com.fenvalix.projectmanager.modification.modificationphone;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.SetFragment;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.modification.modificationphone.presenter.ModificationPhonePresenter;
import com.fenvalix.projectmanager.modification.modificationphone.presenter.contract.ModificationPhoneContract;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.InPutUtils;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

/**
 * 此类用于：修改手机号的第一步
 */

public class ModificationPhoneFragment extends BaseFragment implements ModificationPhoneContract.View {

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
    /**
     * Updated on every keystroke for the button styling; the click checks read the EditText
     * directly instead.
     */
    private String phoneNumber;
    private ModificationPhonePresenter presenter;
    /**
     * Stays null until dataPersonalMsg runs. A tap on next before then fails the equality check
     * and shows the mismatch toast.
     */
    private String oldPhoneNumber;
    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ModificationPhonePresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_modification_phone;
    }

    @Override
    protected void init() {
        tvTitle.setText("修改手机号码");
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewProgressLine.getLayoutParams();
        // One third of the width marks step one of three; for example a 1080 px wide screen gives
        // a 360 px line.
        linearParams.width = width / 3;
        viewProgressLine.setLayoutParams(linearParams);
        etPhoneNumber.requestFocus();
        // Asynchronous; the bound number arrives later in dataPersonalMsg.
        presenter.getPersonalMsg();
    }

    @Override
    protected void setCodeBack() {
        // Replaces the activity-wide back handler, so the hardware back key leads to SetFragment
        // instead of the default behaviour.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneNumber = s.toString();
                // An empty field switches the button to the second background and any text to the
                // first; the button stays clickable either way.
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
                    // Only gaining focus opens the keyboard; losing focus does nothing here.
                    KeyBoardUtils.openKeybord(etPhoneNumber, getActivity());
                }
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //点击返回
                moveBack();
                EditTextChangeUtils.editSearch(etPhoneNumber,getActivity());
                break;
            case R.id.btn_login: //点击下一步
                // Checks run in order and stop at the first failure. For example "1381234" fails
                // the length check. An 11-character number that passes the format check still
                // fails if it differs from oldPhoneNumber.
                if (etPhoneNumber.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "手机号不能为空");
                } else if (etPhoneNumber.getText().toString().length() < 11) {
                    ToastUtil.showToast(getActivity(), "请核对手机号是否为11位");
                } else if (!InPutUtils.isMobilePhone(etPhoneNumber.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "输入的不是手机号，请核对");
                } else if (!(etPhoneNumber.getText().toString()).equals(oldPhoneNumber)) {
                    ToastUtil.showToast(getActivity(), "输入的手机号与之前绑定的不一致");
                } else { // 否则进入填写新手机号的界面

                    Bundle bundle = new Bundle();
                    NewPhoneNumberFragment newPhoneNumberFragment = new NewPhoneNumberFragment();
                    // By this point the text equals oldPhoneNumber, so the next screen receives
                    // the currently bound number.
                    bundle.putString("oldPhone", etPhoneNumber.getText().toString());
                    newPhoneNumberFragment.setArguments(bundle);
                    FragmentFactory.startFragment(newPhoneNumberFragment);
                }
                break;
        }
    }

    //返回
    private void moveBack() {
        FragmentFactory.startFragment(SetFragment.class);
    }


    /**
     * These view callbacks are empty, so a failed personal-info request leaves the screen
     * unchanged and oldPhoneNumber null.
     */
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
    public void onSucceed() {

    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Dereferences the body and personal info with no null check, so a response missing either
        // one throws here.
        oldPhoneNumber = personalMsgBean.getBody().getPersonalInfo().getMobilenumber();
        tvOldPhone.setText(settingphone(personalMsgBean.getBody().getPersonalInfo().getMobilenumber()));

    }


    //隐藏手机号中间四位
    public static String settingphone(String phone) {
        //设置正则表达式
        String phone_s = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        // The regex keeps three digits, masks the next four and keeps the last four. For example
        // "13812345678" becomes "138****5678". A string with no run of 11 digits comes back
        // unchanged, and a null phone throws before reaching this line.
        return phone_s;
    }
}
