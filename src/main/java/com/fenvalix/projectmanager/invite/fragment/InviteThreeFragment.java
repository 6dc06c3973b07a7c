/*
 * Collects the new member's name, department and position for an invite registration and sends it
 * through the presenter. Department and position are picked on child fragments pushed on top;
 * their choices come back as EventBus events, a Node for a department and a position bean for a
 * position. The join button checks name, department and duty in that order and only then calls
 * inviteRegister, which reads the form through the getters. On success InviteFourFragment is
 * pushed.
 */
package com.fenvalix.projectmanager.invite.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.tree.util.Node;
import com.fenvalix.projectmanager.invite.activity.InviteActivity;
import com.fenvalix.projectmanager.invite.presenter.InviteThreePresenter;
import com.fenvalix.projectmanager.invite.presenter.contract.InviteThreeContract;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteThreeFragment extends BaseFragment implements InviteThreeContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_invite_three_depart)
    TextView tvInviteThreeDepart;
    @BindView(R.id.tv_invite_three_job)
    TextView tvInviteThreeJob;
    @BindView(R.id.btn_invite_three_jion)
    Button btnInviteThreeJion;
    @BindView(R.id.et_invite_three_name)
    EditText etInviteThreeName;


    private String passWord;
    private String surePassWord;
    /**
     * -1 means no department picked yet; click and the join check both rely on this value.
     */
    private int departId = -1;
    private String duty;
    private int orderId;
    private int tenantId;
    private String telphone;
    private InviteThreePresenter inviteThreePresenter;
    @BindView(R.id.ll_invite_three_depart)
    LinearLayout llInviteThreeDepart;
    @BindView(R.id.ll_invite_three_job)
    LinearLayout llInviteThreeJob;

    @Override
    protected BasePresenter createPresenter() {
        inviteThreePresenter = new InviteThreePresenter();
        return inviteThreePresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        llInviteThreeDepart.setOnClickListener(this);
        llInviteThreeJob.setOnClickListener(this);
        btnInviteThreeJion.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_invite_three;
    }

    @Override
    protected void init() {
        tvTitle.setText("邀请加入筑智");
        // Registered here so picks from the child pages reach this fragment; the registration is
        // undone in onDestroy, not when the view goes.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            tenantId = getArguments().getInt("tenantId");
            telphone = getArguments().getString("telphone");
        }


    }


    @Override
    protected void setCodeBack() {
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
            case R.id.ll_invite_three_depart:
                InviteDepartTreeFragment inviteDepartTreeFragment = new InviteDepartTreeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tenantId", tenantId);
                // The current department and its orderId are passed only after one has been
                // chosen, so the tree can start from the earlier choice.
                if (departId != -1) {
                    bundle.putInt("departId", departId);
                    bundle.putInt("orderId", orderId);
                }
                inviteDepartTreeFragment.setArguments(bundle);
                FragmentFactory.addInviteFragment(inviteDepartTreeFragment, this);
                break;
            case R.id.ll_invite_three_job:
                InvitePositionListFragment invitePositionListFragment = new InvitePositionListFragment();
                Bundle b = new Bundle();
                b.putInt("tenantId", tenantId);
                invitePositionListFragment.setArguments(b);
                FragmentFactory.addInviteFragment(invitePositionListFragment, this);
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_invite_three_jion:
                // Only the first missing value gets a toast; inviteRegister runs only when name,
                // department and duty are all set.
                if (TextUtils.isEmpty(etInviteThreeName.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入姓名");

                } else if (departId == -1) {
                    ToastUtil.showToast(getActivity(), "请选择部门");

                } else if (TextUtils.isEmpty(duty)) {
                    ToastUtil.showToast(getActivity(), "请选择职务");
                } else {
                    inviteThreePresenter.inviteRegister();
                }
                break;
        }
    }


    private void moveBack() {
        FragmentFactory.backInviteFragment(this);

    }

    /**
     * An Object parameter gets any posted event, so the type check keeps only position rows; the
     * stored id becomes duty, which the join check requires.
     */
    @Subscribe
    public void onEventMainThread(Object o) {
        if (o != null) {
            if (o instanceof PositionListBean.DataBeanX.DataBean) {
                PositionListBean.DataBeanX.DataBean position = (PositionListBean.DataBeanX.DataBean) o;
                tvInviteThreeJob.setText(position.getName());
                duty = position.getId();
            }
        }
    }

    /**
     * A department pick from the tree page; its id and orderId are kept for the request and for
     * reopening the tree.
     */
    @Subscribe
    public void onEventMainThread(Node node) {
        if (node != null) {
            tvInviteThreeDepart.setText(node.getName());
            departId = node.getId();
            orderId = node.getOrderId();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only after the fragment is destroyed, so picks made while it sits under the
        // child pages still arrive.
        EventBus.getDefault().unregister(this);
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
    public void success() {
        // Moves on to the final step on top of this one once the presenter reports success.
        FragmentFactory.addInviteFragment(new InviteFourFragment(), this);

    }


    @Override
    public int getTenantId() {
        return tenantId;
    }

    @Override
    public String getTelphone() {
        return telphone;
    }

    @Override
    public String getPassWord() {
        return passWord;
    }

    @Override
    public String getSurePassWord() {
        return surePassWord;
    }

    @Override
    public String getName() {
        return etInviteThreeName.getText().toString();
    }

    @Override
    public int getDepartId() {
        return departId;
    }

    @Override
    public String getDuty() {
        return duty;
    }
}
