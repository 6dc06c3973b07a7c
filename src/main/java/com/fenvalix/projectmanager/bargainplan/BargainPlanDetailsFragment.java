/*
 * Shows one contract plan's details, identified by the "id" argument, and offers edit and delete
 * actions only when the permission list allows them. init asks the presenter for the details and
 * for the function permissions. dataArrived fills the text views and caches the values that
 * onUpdateClick passes on. dataFuctionFlag enables the settings icon and builds the
 * update-or-delete popup, and deleting goes through a second confirmation popup before the
 * presenter is asked, with deleteRes handling the result. The back arrow, the system back key and
 * a successful delete all end in moveBack, which picks the fragment to return to and then removes
 * this one.
 */
package com.fenvalix.projectmanager.bargainplan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargainplan.presenter.BargainPlanDetailsPresenter;
import com.fenvalix.projectmanager.bargainplan.presenter.contract.BargainPlanDetailsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.fragment.IndexStatisticsFragment;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.BargainPlanDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class BargainPlanDetailsFragment extends BaseFragment implements BargainPlanDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {
    /**
     * When true, moveBack returns to the plan list and posts a BackToHomeEvent if that list
     * already exists; only a successful delete sets it, and the back arrow clears it.
     */
    private boolean backToHome;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_bargain_plan_name)
    AlignTextView tvBargainPlanName;
    @BindView(R.id.tv_bargain_plan_describle)
    AlignTextView tvBargainPlanDescrible;
    @BindView(R.id.tv_approve_name)
    TextView tvApproveName;
    @BindView(R.id.tv_bargain_type)
    TextView tvBargainType;
    @BindView(R.id.tv_plan_sign_time)
    TextView tvPlanSignTime;
    @BindView(R.id.tv_submit_name)
    TextView tvSubmitName;
    @BindView(R.id.tv_state)
    TextView tvState;
    private BargainPlanDetailsPresenter presenter;
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;

    /**
     * Read from the "id" argument in init and handed out through getBargainId and to the update
     * screen.
     */
    private int bargainId;
    /**
     * Only the value 1 changes navigation: moveBack then reveals SearchFragment instead of the
     * plan list.
     */
    private int tag;
    /**
     * These cached values are filled by dataArrived for onUpdateClick; until the details arrive
     * they are null and chargeId is 0.
     */
    private String bargainPlanName;
    private String bargainPlanDescrible;
    private String approveName;
    private String bargainType;
    private String signDate;
    private int chargeId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BargainPlanDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // Stays disabled until dataFuctionFlag finds an edit or delete function in the permission
        // list.
        ivIconSet.setEnabled(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bargain_plan_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("合同计划详情");
        Bundle bundle = getArguments();
        // A key missing from the bundle reads as 0.
        bargainId = bundle.getInt("id");//接收bargainPlanId
        tag = bundle.getInt("tag");//标识位

        // bargainId is stored before these requests, so getBargainId already returns it from here
        // on.
        presenter.getBanZuMumberDetails();

        //获取功能权限
        presenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // Replaces the activity-wide back handler; onHiddenChanged registers it again each time
        // this fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Back closes the delete confirmation first, then the update-or-delete popup, and
                // navigates only when neither is showing; backToHome keeps whatever value it last
                // had.
                if (utils != null && utils.getpWindow().isShowing()) {
                    utils.getpWindow().dismiss();
                } else if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                // Cleared so a manual back never takes the after-delete path in moveBack.
                backToHome = false;
                moveBack();
                break;
            case R.id.iv_icon_set://设置
                updateOrDeletePopupWindow.show();
                break;
            default:
                break;
        }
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
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Both flags start false, so a list with neither function still builds the popup with both
        // false and leaves the icon disabled.
        boolean isUpDate = false;
        boolean isDelete = false;
        try {
            // Only the first data entry is read; an empty or null data list throws into the catch,
            // and the popup is then not built.
            List<PlatformAuthoBean.DataBean.ListBean> fuctionList = data.getData().get(0).getList();
            for (int i = 0; i < fuctionList.size(); i++) {
                // Matches by exact function-name text; either match switches the icon to the more
                // image and enables it, and a duplicate entry only repeats the same assignments.
                if (fuctionList.get(i).getFunctionName().equals("编辑")) {
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    isUpDate = true;
                }
                if (fuctionList.get(i).getFunctionName().equals("删除")) {
                    //获取是否出现设置
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    isDelete = true;
                }
            }
            // Built after the loop so it receives both final flags.
            updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), isUpDate, isDelete);
            updateOrDeletePopupWindow.setListener(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void dataArrived(BargainPlanDetailsBean contractPlanBean) {
        // Besides being displayed, the values are cached for onUpdateClick, with chargeId taken
        // from the plan's user id.
        BargainPlanDetailsBean.BodyBean.ContractPlanBean bargainPlanBean = contractPlanBean.getBody().getContractPlan();
        tvBargainPlanName.setText(bargainPlanBean.getName());
        tvBargainPlanDescrible.setText(bargainPlanBean.getRemark());
        tvApproveName.setText(bargainPlanBean.getUserName());
        tvBargainType.setText(bargainPlanBean.getType());
        tvPlanSignTime.setText(bargainPlanBean.getSigneddate());
        tvSubmitName.setText(bargainPlanBean.getCreateName());
        tvState.setText(bargainPlanBean.getStatus());

        bargainPlanName = bargainPlanBean.getName();
        bargainPlanDescrible = bargainPlanBean.getRemark();
        approveName = bargainPlanBean.getUserName();
        bargainType = bargainPlanBean.getType();
        signDate = bargainPlanBean.getSigneddate();
        chargeId = bargainPlanBean.getUserId();

        // A plan whose status equals this literal hides and disables the icon; nothing here
        // restores visibility, so a later dataFuctionFlag can re-enable the icon but not show it.
        if (bargainPlanBean.getStatus().equals("已完成")) {
            ivIconSet.setVisibility(View.GONE);
            ivIconSet.setEnabled(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void deleteRes(String flag) {
        // Only the flag "1" counts as success; any other value shows the failure toast and stays
        // on this screen.
        if (flag.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // tag becomes -1 so it can no longer equal 1, and backToHome routes moveBack to the
            // plan list.
            tag = -1;
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getProjectState() {
        // Reads the stored int with -1 as default and returns it as text, so a value that was
        // never stored yields "-1".
        String projectStatus = SPTool.getInt("projectStatus", -1) + "";
        return projectStatus;
    }

    @Override
    public String getEnableStatus() {
        return (SPTool.getInt("enableStatus", -1) + "");
    }

    @Override
    public int getBargainId() {
        return bargainId;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onCancleClick() {

    }

    /**
     * After a delete, reveals the plan list, posting BackToHomeEvent(true) when it already exists
     * or starting a fresh one otherwise. Without a delete it shows SearchFragment when tag is 1,
     * else the plan list, found or created under its simple class name. Example: back arrow with
     * tag 1 shows SearchFragment; a successful delete with tag 1 still goes to the plan list.
     */
    private void moveBack() {
        if (backToHome) {
            BargainPlanFragment bargainPlanFragment = (BargainPlanFragment) FragmentFactory.findFragmentByTag(BargainPlanFragment.class.getSimpleName());
            if (bargainPlanFragment == null) {
                FragmentFactory.startFragment(new BargainPlanFragment(), BargainPlanFragment.class.getSimpleName());
            } else {
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showFragment(bargainPlanFragment);
            }
        } else {
            if (tag == 1) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SearchFragment"));
            } else {
                BargainPlanFragment bargainPlanFragment = (BargainPlanFragment) FragmentFactory.findFragmentByTag(BargainPlanFragment.class.getSimpleName());
                if (bargainPlanFragment == null) {
                    FragmentFactory.startFragment(new BargainPlanFragment(), BargainPlanFragment.class.getSimpleName());
                } else {
                    FragmentFactory.showFragment(FragmentFactory.findFragmentByTag(BargainPlanFragment.class.getSimpleName()));
                }
            }
        }
        // Runs on every path, after the target is shown or started, so this details fragment is
        // never left behind.
        FragmentFactory.delFragment(BargainPlanDetailsFragment.this);
    }

    /**
     * Opens HomeReplaceFragment when the local Function table holds a row with exactly that name;
     * otherwise it opens an IndexStatisticsFragment with tag 1.
     */
    private void indexSwitch() {
        String functionName = "";
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目成本曲线图分析")).unique();
        if (function != null) {
            functionName = function.getFunctionName();
            if ("项目成本曲线图分析".equals(functionName)) {
                FragmentFactory.startFragment(new HomeReplaceFragment(), HomeReplaceFragment.class.getSimpleName());
                return;
            }
        }
        IndexStatisticsFragment indexStatisticsFragment = new IndexStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 1);
        indexStatisticsFragment.setArguments(bundle);
        FragmentFactory.startFragment(indexStatisticsFragment, IndexStatisticsFragment.class.getSimpleName());
    }

    @Override
    public void onDeleteItemClick() {
        // Asks the presenter to delete; deleteRes then decides between leaving and staying by the
        // returned flag.
        presenter.deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        // Passes the values cached by dataArrived, so opening it before the details arrive sends
        // nulls and chargeId 0. This fragment is only hidden, and onHiddenChanged restores its
        // back handler when it is shown again.
        BargainPlanUpdateFragment bargainPlanUpdateFragment = new BargainPlanUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", bargainId);
        bundle.putInt("chargeId", chargeId);
        bundle.putString("bargainPlanName", bargainPlanName);
        bundle.putString("bargainPlanDescrible", bargainPlanDescrible);
        bundle.putString("approveName", approveName);
        bundle.putString("bargainType", bargainType);
        bundle.putString("signDate", signDate);

        bargainPlanUpdateFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(bargainPlanUpdateFragment, BargainPlanUpdateFragment.class.getSimpleName());
        FragmentFactory.hideFragment(this);
    }

    /**
     * The confirmation popup is null until the first delete click; setCodeBack checks it before
     * the update-or-delete popup.
     */
    private DeleteOrCanclePopupWindow utils;

    @Override
    public void onDeleteClick() {
        // A new popup is created on each click and replaces the previous reference.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }
}
