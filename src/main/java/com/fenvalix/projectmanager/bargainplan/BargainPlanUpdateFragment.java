/*
 * Edits an existing contract plan. init fills the form from the fragment arguments and turns the
 * stored type label into a short type code. The user can then change the name and description, the
 * responsible person (picked in ChooseMemberFragment and returned as a ContactPassPersonIdevent
 * over EventBus), the type (from a popup list) and the sign date (from a date dialog). Submit runs
 * judge and then asks the presenter to update; the contract getters hand out chargeId,
 * mBargainType and the current field texts, and updataRes handles the reply. Both the header back
 * icon and the system back key go through moveBack.
 */
package com.fenvalix.projectmanager.bargainplan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.SelectBargainTypeAdapter;
import com.fenvalix.projectmanager.bargainplan.presenter.BargainPlanUpdatePresenter;
import com.fenvalix.projectmanager.bargainplan.presenter.contract.BargainPlanUpdateContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.SelectBargainTypeBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 重新编辑合同计划
 */

public class BargainPlanUpdateFragment extends BaseFragment implements BargainPlanUpdateContract.View {
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_bargain_plan_name)
    EditText etBargainPlanName;
    @BindView(R.id.et_bargain_plan_describle)
    EditText etBargainPlanDescrible;
    @BindView(R.id.tv_approve_name)
    TextView tvApproveName;
    @BindView(R.id.ll_select_approver)
    LinearLayout llSelectApprover;
    @BindView(R.id.tv_copy_name)
    TextView tvCopyName;
    @BindView(R.id.ll_select_copy_to)
    LinearLayout llSelectCopyTo;
    @BindView(R.id.tv_plan_time)
    TextView tvPlanTime;
    @BindView(R.id.ll_plan_sign_time)
    LinearLayout llPlanSignTime;
    @BindView(R.id.tv_submit_name)
    TextView tvSubmitName;
    /**
     * Assigned in createPresenter; the submit click calls it.
     */
    private BargainPlanUpdatePresenter presenter;
    private boolean backToHome;
    private String signDate, bargainPlanName, bargainPlanDescrible, bargainType, approveName;
    /**
     * bargainId comes only from the arguments and names the plan being edited; chargeId starts
     * from the arguments and is replaced whenever a person is picked.
     */
    private int chargeId,bargainId;
    private List<SelectBargainTypeBean> mDatas;
    /**
     * Short type code: L, P, M, E, T or QT. It stays null if the label passed in matches none of
     * the six.
     */
    private String mBargainType;
    private SelectBargainTypeAdapter adapter;
    private PopupWindow pWindow;
    private View view;
    private NewTimeDialog mTimeDialog1;
    private String charger;

    @Override
    protected BasePresenter createPresenter() {
        // Also keeps a typed reference so click can reach projectMemberUpdata.
        return presenter = new BargainPlanUpdatePresenter();
    }

    @Override
    protected void setListeners() {
        btnSubmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llSelectApprover.setOnClickListener(this);
        llSelectCopyTo.setOnClickListener(this);
        llPlanSignTime.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bargain_plan_add;
    }

    @Override
    protected void init() {
        tvTitle.setText("编辑合同计划");
        // Registered here so onEventMainThread receives the chooser's pick; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // The arguments must be present, or the calls below throw. A missing int key reads as 0.
        Bundle bundle = getArguments();
        bargainId = bundle.getInt("id");
        chargeId = bundle.getInt("chargeId");
        etBargainPlanName.setText(bundle.getString("bargainPlanName"));
        etBargainPlanDescrible.setText(bundle.getString("bargainPlanDescrible"));
        tvApproveName.setText(bundle.getString("approveName"));
        tvCopyName.setText(bundle.getString("bargainType"));
        tvPlanTime.setText(bundle.getString("signDate"));
        tvApproveName.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvCopyName.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvPlanTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        // Shows the name of the first stored user as submitter. If the user table is empty, get(0)
        // throws.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        String name = user.getName();
        tvSubmitName.setText(name);
        // Maps the label to the same codes the popup uses, e.g. "运输合同" gives "T". The bargainType
        // argument must be non-null, or equals throws.
        if (bundle.getString("bargainType").equals("劳务分包合同")) {
            mBargainType = "L";
        } else if (bundle.getString("bargainType").equals("专业分包合同")) {
            mBargainType = "P";
        } else if (bundle.getString("bargainType").equals("材料采购合同")) {
            mBargainType = "M";
        } else if (bundle.getString("bargainType").equals("设备租赁合同")) {
            mBargainType = "E";
        } else if (bundle.getString("bargainType").equals("运输合同")) {
            mBargainType = "T";
        } else if (bundle.getString("bargainType").equals("其他合同")) {
            mBargainType = "QT";
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the system back key through the same path as the header back icon.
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
            case R.id.btn_submit:
                // judge shows a toast for the first missing field and returns false, so no update
                // request is sent.
                if (judge()) {
                    presenter.projectMemberUpdata();
                }
                break;
            case R.id.iv_back:
                backToHome = false;
                moveBack();
                break;
            case R.id.ll_select_approver:
                ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                Bundle bundle = new Bundle();
                // The chooser is told the "person9" type; its selection comes back through the
                // EventBus subscriber below. This fragment is hidden rather than removed, so the
                // entered values survive.
                bundle.putString("type", "person9");
                chooseMemberFragment.setArguments(bundle);
                FragmentFactory.addFragment(chooseMemberFragment);
                FragmentFactory.hideFragment(this);
                break;
            case R.id.ll_select_copy_to:
                selectBargainType();
                break;
            case R.id.ll_plan_sign_time:
                day();
                break;
        }
    }

    private void selectBargainType() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_bargain_type, null);
        // A full-screen, focusable popup, so taps outside the list do not reach the form.
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.select_sign_type_rv);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        // The list is rebuilt on every open. Its order must match the position-to-code chain in
        // the click listener.
        mDatas = new ArrayList<>();
        mDatas.add(new SelectBargainTypeBean("劳务分包合同"));
        mDatas.add(new SelectBargainTypeBean("专业分包合同"));
        mDatas.add(new SelectBargainTypeBean("材料采购合同"));
        mDatas.add(new SelectBargainTypeBean("设备租赁合同"));
        mDatas.add(new SelectBargainTypeBean("运输合同"));
        mDatas.add(new SelectBargainTypeBean("其他合同"));
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectBargainTypeAdapter(mDatas, getActivity(), rv);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectBargainTypeAdapter.SelectBargainTypeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                tvCopyName.setText(mDatas.get(postion).getName());
                tvCopyName.setTextColor(getResources().getColor(R.color.color_1777cb));
                // Position indexes the list above, e.g. 4 shows "运输合同" and sets "T", the same code
                // init derives from that label.
                if (postion == 0) {
                    mBargainType = "L";
                } else if (postion == 1) {
                    mBargainType = "P";
                } else if (postion == 2) {
                    mBargainType = "M";
                } else if (postion == 3) {
                    mBargainType = "E";
                } else if (postion == 4) {
                    mBargainType = "T";
                } else if (postion == 5) {
                    mBargainType = "QT";
                }
                pWindow.dismiss();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pWindow.dismiss();
            }
        });
    }

    private boolean judge() {
        boolean b = false;
        // Checks run in order: name, type, then time. The placeholder text "点击选择" counts as
        // nothing selected.
        if (etBargainPlanName.getText().toString().equals("")) {
            showToast("请填写合同计划名称");
        } else if (tvCopyName.getText().toString().equals("点击选择")) {
            showToast("请选择合同类别");
        } else if (tvPlanTime.getText().toString().equals("点击选择")) {
            showToast("请选择计划签订时间");
        } else {
            b = true;
        }
        return b;
    }

    private void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    private void moveBack() {
        BargainPlanDetailsFragment bargainPlanDetailsFragment = new BargainPlanDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", bargainId);
        bargainPlanDetailsFragment.setArguments(bundle);
        // The details fragment is reshown by its tag if it exists. This fragment is removed in
        // either case.
        BargainPlanDetailsFragment fragment1 = (BargainPlanDetailsFragment) FragmentFactory.findFragmentByTag("BargainPlanDetailsFragment");
        if (fragment1 != null) {
            FragmentFactory.showFragment(fragment1);
        }
        FragmentFactory.delFragment(this);
    }

    public void day() {
        // Only yearAndMoth is shown, and getSignDate later returns that text as it is. The
        // trailing 1 is passed to the dialog unchanged.
        mTimeDialog1 = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String yearAndMoth, String time) {
                tvPlanTime.setText(yearAndMoth);
                tvPlanTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            }
        }, 1);
        // The picker is anchored on the title view.
        mTimeDialog1.showPop(tvTitle);
    }


    @Override
    public void showSuccessMsg() {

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
    public void showErrorMsg() {

    }

    @Override
    public void updataRes(String s) {
        // A reply of "1" means success; any other value shows a failure toast and keeps the form
        // open. On success, an existing list fragment gets a BackToHomeEvent(true), is shown, and
        // this fragment is removed; otherwise a new list fragment is started.
        if (s.equals("1")) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            BargainPlanFragment bargainPlanFragment = (BargainPlanFragment) FragmentFactory.findFragmentByTag("BargainPlanFragment");
            if (bargainPlanFragment == null) {
                FragmentFactory.startFragment(new BargainPlanFragment(), "BargainPlanFragment");
            } else {
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showFragment(bargainPlanFragment);
                FragmentFactory.delFragment(this);
            }
        } else
            ToastUtil.showToast(getActivity(), "编辑失败");
    }

    @Override
    public String getBargainPlanName() {
        return etBargainPlanName.getText().toString();
    }

    @Override
    public String getBargainPlanDescrible() {
        return etBargainPlanDescrible.getText().toString();
    }

    @Override
    public int getPrincipalId() {
        return chargeId;
    }

    @Override
    public int getBargainPlanId() {
        return bargainId;
    }

    /**
     * Returns the short code, not the displayed label.
     */
    @Override
    public String getBargainType() {
        return mBargainType;
    }

    /**
     * Returns the label text as it is; judge has already rejected the placeholder before submit.
     */
    @Override
    public String getSignDate() {
        return tvPlanTime.getText().toString();
    }



    @Override
    public void onFailed(String s) {

    }

    /**
     * Receives the person picked in ChooseMemberFragment. The id replaces chargeId, which
     * getPrincipalId returns, and the name replaces the shown approver.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent ids) {
        chargeId = ids.getIds();
        charger = ids.getName();
        tvApproveName.setText(charger);
        tvApproveName.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    @Override
    public void onDestroy() {
        // Balances the register call in init so EventBus stops holding this fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
