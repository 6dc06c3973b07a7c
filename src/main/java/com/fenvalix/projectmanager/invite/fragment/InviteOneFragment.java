/*
 * Shows an invitation landing page and lets the user go on to the next invite step. init asks the
 * presenter for invite info when a "result" argument is present, and getUserId supplies the userId
 * query parameter parsed from that text. showInfo fills the inviter name, company and logo and
 * unlocks the join button, which pushes InviteTwoFragment with the tenant id. Back, by icon or by
 * the activity's back callback, posts "INVITE_TO_LOGIN" on EventBus rather than popping a
 * fragment.
 */
package com.fenvalix.projectmanager.invite.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.invite.activity.InviteActivity;
import com.fenvalix.projectmanager.invite.presenter.InvitePresenter;
import com.fenvalix.projectmanager.invite.presenter.contract.InviteContract;
import com.fenvalix.projectmanager.model.bean.InviteMsgBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class InviteOneFragment extends BaseFragment implements InviteContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invite_one_invitename)
    TextView tvInviteOneInvitename;
    @BindView(R.id.tv_invite_one_company)
    TextView tvInviteOneCompany;
    @BindView(R.id.iv_invite_one_qr)
    ImageView ivInviteOneQr;
    @BindView(R.id.btn_invite_one_jion)
    Button btnInviteOneJion;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private InvitePresenter invitePresenter;


    private String result;
    private String[] arr;
    private int userId;
    private String userName;
    private int tenantId;
    private String tenantName;
    private String logoUrl;


    /**
     * Stays false until showInfo has stored the tenant, so join clicks do nothing before the
     * invite info has loaded.
     */
    private boolean canJion;

    /**
     * Keeps a typed reference to the presenter so init can call getInfo on it; the base class gets
     * the same instance back.
     */
    @Override
    protected BasePresenter createPresenter() {
        invitePresenter = new InvitePresenter();
        return invitePresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnInviteOneJion.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_invite_one;
    }

    @Override
    protected void init() {
        tvTitle.setText("邀请加入筑智");
        // The result text is kept for getUserId to parse later; when it is null no request is made
        // and the page keeps its empty views.
        result = getArguments().getString("result");
        if (result != null) {
            invitePresenter.getInfo();

        }

    }

    /**
     * Takes the text after the first "?", splits it on "&", and returns the first pair whose text
     * contains name, minus "name=". Example: "a?x=1&userId=42" gives "x=1" and "userId=42", so
     * ("userId") returns "42". With no "?", indexOf is -1 and the whole string is scanned; with no
     * match the result is "".
     */
    public static String getValueByName(String url, String name) {

        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }




    @Override
    protected void setCodeBack() {
        // Routes the activity's back key through the same moveBack as the back icon while this
        // fragment is active.
        InviteActivity.getInviteActivity().setCodeBack(new OnCodeBack() {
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
            case R.id.btn_invite_one_jion:
                if (canJion) {
                    InviteTwoFragment inviteTwoFragment = new InviteTwoFragment();
                    Bundle bundle = new Bundle();
                    // The tenant id saved by showInfo is handed to the next step through its
                    // arguments.
                    bundle.putInt("tenantId", tenantId);
                    inviteTwoFragment.setArguments(bundle);
                    FragmentFactory.addInviteFragment(inviteTwoFragment, this);
                }
                break;


        }
    }


    private void moveBack() {

        // Leaving this page is signalled as a string event, so whoever subscribes to
        // "INVITE_TO_LOGIN" decides where to go.
        EventBus.getDefault().post("INVITE_TO_LOGIN");
    }

    @Override
    public String getUserId() {
        return getValueByName(result, "userId");
    }


    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(getActivity(), msg);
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
    public void showInfo(InviteMsgBean backData) {
        userId = backData.getTenantModelCode().getUserId();
        userName = backData.getTenantModelCode().getUserName();
        tenantId = backData.getTenantModelCode().getTenantId();
        tenantName = backData.getTenantModelCode().getTenantName();
        logoUrl = backData.getTenantModelCode().getLogoUrl();
        canJion = true;

        tvInviteOneInvitename.setText(userName);
        tvInviteOneCompany.setText("["+backData.getTenantModelCode().getTenantName()+"]");
        // The logo path is appended to the stored "MANAGE_URL" base, or HYConstant.DEFAULT_WEB
        // when none is stored; the default photo shows while loading and on error.
        Glide.with(getActivity()).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + logoUrl).placeholder(R.mipmap.userdefaultphoto).error(R.mipmap.userdefaultphoto).crossFade().into(ivInviteOneQr);
    }


}
