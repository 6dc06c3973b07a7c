/*
 * Screen for changing the login password. Three text watchers keep copies of the old, new and
 * repeated password and switch the submit button between an active and an inactive drawable,
 * depending on whether all three are non-empty. Pressing the button runs the validation chain in
 * click, and the presenter's changePassword is called only when every check passes. The contract's
 * getOldPassword and getNewPassword return MD5Util-encoded text, and the result is handled in
 * password(). The back arrow, the back-key callback from setCodeBack and a successful change all
 * lead to SetFragment.
 */
package com.fenvalix.projectmanager.modification.modificationpassword;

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
import com.fenvalix.projectmanager.modification.modificationpassword.presenter.ModificationPasswordPresenter;
import com.fenvalix.projectmanager.modification.modificationpassword.presenter.contract.ModificationPasswordContract;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.MD5Util;
import com.fenvalix.projectmanager.utils.ToastUtil;

public class ModificationPasswordFragment extends BaseFragment implements ModificationPasswordContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_second_password)
    EditText etSecondPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Copies of the field text, written only by the watchers. They are null until the first edit,
     * and TextUtils.isEmpty treats null as empty, so the button keeps the inactive drawable until
     * all three fields have text.
     */
    private String oldPassword;
    private String newPassword;
    private String secondPassword;
    /**
     * Kept with its concrete type so that click can call changePassword; createPresenter assigns
     * it.
     */
    private ModificationPasswordPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ModificationPasswordPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // Each watcher updates its own copy and then rechecks all three copies, so an edit in any
        // field can toggle the button. For example, clearing the new password switches it back to
        // shape_second_login.
        etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                oldPassword = s.toString();
                if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(secondPassword)) {
                    btnLogin.setBackgroundResource(R.drawable.shape_to_index);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_second_login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPassword = s.toString();
                if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(secondPassword)) {
                    btnLogin.setBackgroundResource(R.drawable.shape_to_index);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_second_login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSecondPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                secondPassword = s.toString();
                if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(secondPassword)) {
                    btnLogin.setBackgroundResource(R.drawable.shape_to_index);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_second_login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Opens the soft keyboard whenever the old-password field gains focus; init requests that
        // focus.
        etOldPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    KeyBoardUtils.openKeybord(etOldPassword,getActivity());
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
        return R.layout.fragment_moification_password;
    }

    @Override
    protected void init() {
        tvTitle.setText("密码修改");
        etOldPassword.requestFocus();
    }

    @Override
    protected void setCodeBack() {
        // Points MainActivity's back-key callback at this screen, so the back key goes to
        // SetFragment, the same target as the back arrow.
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
                EditTextChangeUtils.editSearch(etOldPassword, getActivity());
                break;
            case R.id.btn_login:
                // Checks run in a fixed order: old, new, repeated. Each field must be non-empty
                // and 6 to 16 characters long, and the first failure shows its toast and stops.
                // For example, an old password of 5 characters is rejected even if the other two
                // fields are valid.
                if(TextUtils.isEmpty(etOldPassword.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入原密码");
                }else {
                    // The single | evaluates both comparisons and rejects if either is true, so
                    // lengths 6 through 16 inclusive pass while 5 and 17 fail.
                    if (etOldPassword.getText().toString().length() < 6 | etOldPassword.getText().toString().length() > 16) {
                        ToastUtil.showToast(getActivity(), "请输入6到16位的密码");
                    }else {
                        if(TextUtils.isEmpty(etNewPassword.getText().toString())){
                            ToastUtil.showToast(getActivity(),"请输入新密码");
                        }else {
                            if(etNewPassword.getText().toString().length() < 6 | etNewPassword.getText().toString().length() > 16){
                                ToastUtil.showToast(getActivity(),"请输入6到16位的密码");
                            }else {
                                if(TextUtils.isEmpty(etSecondPassword.getText().toString())){
                                    ToastUtil.showToast(getActivity(),"请再次输入新密码");
                                }else {
                                    if(etSecondPassword.getText().toString().length() < 6 | etSecondPassword.getText().toString().length() > 16){
                                        ToastUtil.showToast(getActivity(),"请输入6到16位的密码");
                                    }else {
                                        // Only the repeated entry is compared with the new
                                        // password. The old password is never compared with the
                                        // new one, so reusing it passes this check.
                                        if (!(etSecondPassword.getText().toString().equals(etNewPassword.getText().toString()))) {
                                            ToastUtil.showToast(getActivity(), "两次输入密码不一致");
                                        } else {
                                            // Reached only after all seven checks pass: three
                                            // empty checks, three length checks and the match.
                                            presenter.changePassword();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows SetFragment through FragmentFactory; the back arrow, the back key and a successful
     * change all call it.
     */
    private void moveBack(){
        FragmentFactory.startFragment(SetFragment.class);
    }
    @Override
    public void onFailed(String describe) {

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
    public void password(BackData bean) {
        // Success is recognised only by the exact message "成功". Any other message is shown as the
        // toast and the screen stays open so the user can retry. Calling equals on the literal
        // keeps a null message from throwing here.
        if("成功".equals(bean.getMsg())){
            ToastUtil.showToast(getActivity(),"修改成功");
            EditTextChangeUtils.editSearch(etOldPassword, getActivity());
            moveBack();
        }else {
            ToastUtil.showToast(getActivity(),bean.getMsg());
        }
    }

    @Override
    public void msgDataArrived(MsgCheckBean bean) {

    }

    @Override
    public String getOldPassword() {
        // Reads the field directly rather than the oldPassword copy and returns the
        // MD5Util-encoded text, not the raw input.
        return MD5Util.EncoderByMd5(etOldPassword.getText().toString());
    }

    @Override
    public String getNewPassword() {
        return MD5Util.EncoderByMd5(etNewPassword.getText().toString());
    }
}
