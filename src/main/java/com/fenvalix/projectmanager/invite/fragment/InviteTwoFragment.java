/*
 * Second step of an invite flow, where the user enters a phone number and proves it with an SMS
 * code before moving to the third step. Asking for a code hands off to the presenter, which
 * answers through checkMsgCode. On success the code and the number it was sent to are kept, and
 * the resend control is locked behind a countdown driven by RxTimer. Pressing join first checks
 * the number, the entered code, and that a code was issued for this same number. It then compares
 * the entered code with the kept one locally and, if they match, pushes InviteThreeFragment with
 * the tenant id and phone.
 */
package com.fenvalix.projectmanager.invite.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.invite.activity.InviteActivity;
import com.fenvalix.projectmanager.invite.presenter.InviteTwoPresenter;
import com.fenvalix.projectmanager.invite.presenter.contract.InviteTwoContract;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.InPutUtils;
import com.fenvalix.projectmanager.utils.RxTimer;
import com.fenvalix.projectmanager.utils.ToastUtil;

public class InviteTwoFragment extends BaseFragment implements InviteTwoContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_invite_two_phonenumber)
    EditText etInviteTwoPhonenumber;
    @BindView(R.id.et_invite_two_verifycode)
    EditText etInviteTwoVerifycode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.et_invite_two_password_first)
    EditText etInviteTwoPasswordFirst;
    @BindView(R.id.et_invite_two_password_second)
    EditText etInviteTwoPasswordSecond;
    @BindView(R.id.btn_invite_two_jion)
    Button btnInviteTwoJion;

    /**
     * Countdown value shown on the resend control; the timer callback decrements it and sets it
     * back to 60 when it reaches zero.
     */
    private int count = 60;
    /**
     * A value of "0" means no usable code. It starts that way and goes back to it when the
     * countdown expires, so join then asks for a new code.
     */
    private String msgCode="0";
    /**
     * Number captured when a code is requested; it becomes codePhone only if the request succeeds.
     */
    private String sentPhone;
    /**
     * Number the current msgCode was issued for. Join requires the phone field to still equal it,
     * so if a code came for number A and the user then types number B, join asks to resend.
     */
    private String codePhone;

    /**
     * Kept with its concrete type so click can call sendMsgCode.
     */
    private InviteTwoPresenter inviteTwoPresenter;
    /**
     * Stays 0 when the fragment has no arguments; passed on unchanged to the third step.
     */
    private int tenantId;
    @Override
    protected BasePresenter createPresenter() {
        inviteTwoPresenter = new InviteTwoPresenter();
        return inviteTwoPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvGetVerificationCode.setOnClickListener(this);
        btnInviteTwoJion.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_invite_two;
    }

    @Override
    protected void init() {

        tvTitle.setText("邀请加入筑智");
        // Without arguments the tenant id keeps its default 0 instead of failing.
        if (getArguments()!=null){
            tenantId = getArguments().getInt("tenantId");
        }
    }

    //    重写返回按钮方法
    @Override
    protected void setCodeBack() {
        // Gives the host activity a back callback that leaves this step the same way the back
        // arrow does.
        InviteActivity.getInviteActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_get_verification_code:
                // The number is copied into sentPhone only after it passes the phone check, just
                // before the request goes out.
                if (InPutUtils.isMobilePhone(etInviteTwoPhonenumber.getText().toString())){
//              发送验证码
                    sentPhone = getPhone();
                    inviteTwoPresenter.sendMsgCode();
                } else {
                    ToastUtil.showToast(getActivity(),"请输入正确的手机号");
                }
                break;
            case R.id.btn_invite_two_jion:
                if (!InPutUtils.isMobilePhone(etInviteTwoPhonenumber.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入正确的手机号");
                } else if (TextUtils.isEmpty(etInviteTwoVerifycode.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入验证码");
                } else if (msgCode.equals("0") || !getPhone().equals(codePhone)){
                    ToastUtil.showToast(getActivity(),"请重新发送验证码");
                } else if (!msgCode.equals(etInviteTwoVerifycode.getText().toString())){
                    ToastUtil.showToast(getActivity(),"验证码错误");
                } else {
                    // The third step receives the tenant id and the checked phone number through
                    // its arguments.
                    InviteThreeFragment inviteThreeFragment = new InviteThreeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tenantId",tenantId);
                    bundle.putString("telphone",getPhone());
                    inviteThreeFragment.setArguments(bundle);
                    FragmentFactory.addInviteFragment(inviteThreeFragment,this);
                }
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backInviteFragment(this);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its callback no longer updates this fragment's views once it is
        // destroyed.
        RxTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(getActivity(),msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void checkMsgCode(MsgCheckBean backData) {
        // The send counts as successful only when the response message equals this exact text.
        if ("成功".equals(backData.getMsg())){
            msgCode = backData.getCode();
            codePhone = sentPhone;
            tvGetVerificationCode.setEnabled(false);
            tvGetVerificationCode.setText("(" + String.valueOf(count) + ") 重新发送");
            tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color_b2b2b2));
            tvGetVerificationCode.setBackgroundResource(R.drawable.forget_password_button_bg);
            // On each tick count is decremented and the label updated, so a start of 60 shows 59
            // down to 0. The next tick finds 0, clears msgCode so the code expires, re-enables and
            // restyles the control, resets count to 60 and cancels the timer.
            RxTimer.interval_delayed(1, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    if (count == 0) {
                        msgCode = "0";
                        tvGetVerificationCode.setText("获取验证码");
                        tvGetVerificationCode.setEnabled(true);
                        tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color_48a0ec));
                        tvGetVerificationCode.setBackgroundResource(R.drawable.forget_password_button_blue_bg);
                        count = 60;
                        RxTimer.cancel();
                    } else {
                        count--;
                        tvGetVerificationCode.setText("(" + String.valueOf(count) + ") 重新发送");
                    }
                }
            });
        } else {
            // This status code gets its own fixed message; any other failure shows the server's
            // message.
            if (backData.getStatusCode().equals("20010")){
                ToastUtil.showToast(getActivity(), "该手机号已加入该项目");
            } else {
                ToastUtil.showToast(getActivity(),backData.getMsg());
            }
        }
    }

    @Override
    public String getPhone() {
        // Read fresh from the field on every call, with no trimming, so later edits are seen by
        // the join checks.
        return etInviteTwoPhonenumber.getText().toString();
    }

    @Override
    public int getTenantId() {
        return tenantId;
    }

}
