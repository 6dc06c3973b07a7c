/*
 * Builds the screen for adding a contract plan. The user types a name and a description, picks a
 * principal through a member chooser, picks a contract type from a popup list and a sign date from
 * a date dialog, then submits. Chosen values are kept in fields or shown in labels, and are
 * exposed to the presenter through the contract's getters. The bus registration made in init and
 * removed in onDestroy lets the chooser's event reach onEventMainThread. After a successful add,
 * or on going back, moveBack shows the list fragment and removes this one.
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
import com.fenvalix.projectmanager.bargainplan.presenter.BargainPlanAddPresenter;
import com.fenvalix.projectmanager.bargainplan.presenter.contract.BargainPlanAddContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.SelectBargainTypeBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * @描述 新增合同计划
 */
public class BargainPlanAddFragment extends BaseFragment
        implements BargainPlanAddContract.View {

    /**
     * Kept as the concrete type so that click can call addProjectMember; it is the same instance
     * that createPresenter hands to the base class.
     */
    private BargainPlanAddPresenter presenter;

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
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Principal id returned by getPrincipalId. It starts as the stored USER_ID, or -1 if none is
     * stored, and is replaced by the id carried in ContactPassPersonIdevent.
     */
    private int chargeId;
    private String charger;
    /**
     * Code set only by a popup item click. It stays null until a type is chosen; judge blocks
     * submission in that case by checking tvCopyName's text instead.
     */
    private String mBargainType;
    private SelectBargainTypeAdapter adapter;
    private List<SelectBargainTypeBean> mDatas;
    private PopupWindow pWindow;
    private View view;
    private NewTimeDialog mTimeDialog1;
    /**
     * Decides in moveBack whether BackToHomeEvent is posted. It is true only after a successful
     * add and is reset to false by the back icon; the system back callback uses whatever value it
     * holds, which is false at first.
     */
    private boolean backToHome;


    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bargain_plan_add;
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
    protected void init() {
        tvTitle.setText("新增合同计划");
        EventBus.getDefault().register(this);
        // Requires at least one stored user row, since get(0) on an empty result throws. The first
        // user's name fills both the submitter and approver labels, so the current user is the
        // default principal, matching chargeId taken from USER_ID.
        User userInfo = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        String usrename = userInfo.getName();
        chargeId = SPTool.getInt("USER_ID", -1);
        tvSubmitName.setText(usrename);
        tvApproveName.setText(usrename);
        tvApproveName.setTextColor(getResources().getColor(R.color.color_1777cb));


    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to the same moveBack used by the back icon, so both
        // leave the screen the same way.
        MainActivity.getMainActivity()
                .setCodeBack(
                        new OnCodeBack() {
                            @Override
                            public void onBackPressed() {
                                moveBack();
                            }
                        });
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BargainPlanAddPresenter();
        return presenter;
    }

    @Override
    public void onFailed(String msg) {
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
    public void addRes(String code) {

        // Only "1" counts as success. Any other code shows the failure toast and keeps the screen
        // open with the entered values intact.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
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
    public String getBargainType() {
        return mBargainType;
    }

    @Override
    public String getSignDate() {
        // Returns the label text, which stays as the placeholder until day() sets a date; judge
        // rejects the placeholder before submission.
        return tvPlanTime.getText().toString();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backToHome = false;
                moveBack();
                break;
            case R.id.btn_submit:
                // Nothing is sent unless every judge check passes; a failed check only shows a
                // toast.
                if (judge()) {

                    presenter.addProjectMember();
                }
                break;
            case R.id.ll_select_approver:
                ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                Bundle bundle = new Bundle();
                // The "person8" argument is passed as is to ChooseMemberFragment. The picked
                // person comes back later as a ContactPassPersonIdevent.
                bundle.putString("type", "person8");
                chooseMemberFragment.setArguments(bundle);
                FragmentFactory.addFragment(chooseMemberFragment);
                // This fragment is hidden rather than removed, so its fields and its EventBus
                // registration survive until the chooser returns.
                FragmentFactory.hideFragment(BargainPlanAddFragment.this);
                break;
            case R.id.ll_select_copy_to:
                selectBargainType();
                break;
            case R.id.ll_plan_sign_time:
                day();
                break;
        }
    }

    /**
     * Overwrites both the principal id and its name and highlights the label, so a later submit
     * uses the picked person instead of the current user.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        this.chargeId = event.getIds();
        this.charger = event.getName();
        tvApproveName.setText(charger);
        tvApproveName.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    private void selectBargainType() {
        // Each call inflates a fresh layout and builds a new popup, list and adapter, so nothing
        // carries over between openings.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_bargain_type, null);
        // The final true makes the full-screen popup focusable, so it takes touches and the back
        // key while shown.
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        RecyclerView signTypeRv = (RecyclerView) view.findViewById(R.id.rv_sign_type);
        ImageView cancelIv = (ImageView) view.findViewById(R.id.iv_cancel);


        // The order of this list fixes the codes below, because the click handler maps the row
        // position, not the text, to a code.
        mDatas = new ArrayList<>();
        mDatas.add(new SelectBargainTypeBean("劳务分包合同"));
        mDatas.add(new SelectBargainTypeBean("专业分包合同"));
        mDatas.add(new SelectBargainTypeBean("材料采购合同"));
        mDatas.add(new SelectBargainTypeBean("设备租赁合同"));
        mDatas.add(new SelectBargainTypeBean("运输合同"));
        mDatas.add(new SelectBargainTypeBean("其他合同"));


        signTypeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectBargainTypeAdapter(mDatas, getActivity(), signTypeRv);
        signTypeRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new SelectBargainTypeAdapter.SelectBargainTypeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                tvCopyName.setText(mDatas.get(postion).getName());
                tvCopyName.setTextColor(getResources().getColor(R.color.color_1777cb));
                // For example, tapping the third row (position 2) writes that row's name to
                // tvCopyName and sets mBargainType to "M". A position outside 0 to 5 would leave
                // the previous code in place.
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




                // Dismissing here means a choice closes the popup; the cancel icon below closes it
                // without changing anything.
                pWindow.dismiss();


            }

        });


        cancelIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pWindow.dismiss();


            }
        });

    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast; the
     * description is never checked. The name fails only when exactly empty, so whitespace passes.
     * Type and time are checked by comparing label text with the placeholder, since those labels
     * are what the pickers change.
     */
    private boolean judge() {
        if (etBargainPlanName.getText().toString().equals("")) {
            showToast("请填写合同计划名称");
            return false;
        } else if (tvCopyName.getText().toString().equals("点击选择")) {
            showToast("请选择合同类别");
            return false;
        } else if (tvPlanTime.getText().toString().equals("点击选择")) {
            showToast("请选择计划签订时间");
            return false;
        }

        return true;
    }

    private void showToast(String s) {
        ToastUtil.showToast(getActivity(), s);
    }

    public void day() {
        // Only the first callback value is written to the date label; the second is ignored.
        mTimeDialog1 = new NewTimeDialog(getContext(),
                getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String months, String years) {
                tvPlanTime.setText(months);
                tvPlanTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            }
        }, 1);
        // The dialog is anchored to the title view.
        mTimeDialog1.showPop(tvTitle);
    }

    private void moveBack() {

        // When true, BackToHomeEvent(true) is posted before the list fragment is shown so
        // subscribers can react to the new plan. When false, the list is shown without an event.
        // Both paths delete this fragment, so opening the screen again starts a new instance.
        if (backToHome) {
            BargainPlanFragment bpFragment = (BargainPlanFragment) FragmentFactory.findFragmentByTag("BargainPlanFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(bpFragment);

        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("BargainPlanFragment"));
        }
        FragmentFactory.delFragment(BargainPlanAddFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init; without it the bus would keep a reference to the
        // destroyed fragment and still deliver events to it.
        EventBus.getDefault().unregister(this);
    }
}
