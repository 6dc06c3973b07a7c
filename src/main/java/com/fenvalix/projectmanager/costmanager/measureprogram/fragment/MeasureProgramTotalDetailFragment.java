/*
 * Runs the detail screen for one measure item. init reads "pricingCodeState": "2" hides the tab
 * strip and the quota-composition row and gives the pager a single details page; any other value
 * gives it a details page and a quota page. Each clickable row opens a sub-screen through
 * FragmentFactory and hides this fragment, so it can be shown again later. A BranchDialogEvent
 * from EventBus stores the item bean and decides whether the set-principal row appears. The
 * presenter's callbacks run in a chain: checkUpdateLimit triggers checkDelete, and a successful
 * delete sets backToHome before moveBack removes this fragment and its page fragments.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.ActualRCJFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BidRCJFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.PlanRCJFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.PriceConstituteFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.SetPrincipalFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.MeasureProgramTotalDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramDetailsContract;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToAllDataHomeEvent;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.BranchDialogEvent;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 措施项目详情
 */
public class MeasureProgramTotalDetailFragment extends BaseFragment implements
        UpdateOrDeleteListener, DeleteOrCancleListener, MeasureProgramDetailsContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rl_rcj_tb)
    RelativeLayout rlRcjTb;
    @BindView(R.id.rl_rcj_fact)
    RelativeLayout rlRcjFact;
    @BindView(R.id.rl_rcj_prepare)
    RelativeLayout rlRcjPrepare;
    @BindView(R.id.rl_unit_cell)
    RelativeLayout rlUnitCell;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Created in init; its update and delete flags are set later by checkUpdateLimit and
     * checkDeleteLimit and read back to decide whether the settings icon stays visible.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    /**
     * ANDed with the server reply in checkUpdateLimit, so while this is false the update option
     * stays off whatever the reply says; hasDelete plays the same role in checkDeleteLimit.
     */
    private boolean hasEdit;
    private boolean hasDelete;
    private DeleteOrCanclePopupWindow utils;
    /**
     * Set only by onEventMainThread; onUpdateClick dereferences it, so the event must arrive
     * before an update is started.
     */
    private BranchWorkDetailsBean bean;
    /**
     * Stays null unless the event's function list holds "添加"; it is passed as-is to
     * SetPrincipalFragment.
     */
    private String type;
    /**
     * Assigned by the pager adapters when they build their pages, and removed in moveBack;
     * fragment1 is only created on the two-page layout.
     */
    private MeasureProgramDetailsFragment fragment;
    private MeasureProgramDetailQuotaFragment fragment1;
    private String pricingCodeState;
    /**
     * Chooses whether moveBack posts a refresh event; it is true only after a successful delete,
     * and the back icon resets it to false.
     */
    private boolean backToHome;
    private MeasureProgramTotalDetailsPresenter presenter;
    @BindView(R.id.rl_set_principal)
    RelativeLayout rlSetPrincipal;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so the delete button and the update-check callback can call deleteItem
        // and checkDelete on it.
        presenter = new MeasureProgramTotalDetailsPresenter();
        return presenter;
    }

    @Override
    public void onClick(View view) {
        // Each row case builds a new child fragment, copies ids from this fragment's arguments
        // into its Bundle, adds it by tag and hides this fragment rather than removing it; a
        // missing key reads as 0.
        switch (view.getId()) {
            case R.id.iv_back:
                // Reset so that leaving with the back icon never posts a refresh event.
                backToHome = false;
                moveBack();
                break;
            case R.id.rl_rcj_tb:
                //投标人材机
                BidRCJFragment fragment1 = new BidRCJFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", getArguments().getInt("id"));//实体id
                bundle1.putInt("tag", 1);//控制设置材机人、材机下达
                fragment1.setArguments(bundle1);
                FragmentFactory.addFragmentByTag(fragment1, "BidRCJFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.rl_rcj_fact:
                //实际人材机
                ActualRCJFragment fragment2 = new ActualRCJFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("id", getArguments().getInt("id"));//实体id
                bundle2.putInt("tag", 1);//控制设置材机人、材机下达
                bundle2.putInt("projectId", getArguments().getInt("projectId"));//项目id
                fragment2.setArguments(bundle2);
                FragmentFactory.addFragmentByTag(fragment2, "ActualRCJFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.rl_rcj_prepare:
                //企业计划人材机
                PlanRCJFragment fragment3 = new PlanRCJFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("id", getArguments().getInt("id"));//实体id
                bundle3.putInt("tag", 1);//控制设置材机人、材机下达
                fragment3.setArguments(bundle3);
                FragmentFactory.addFragmentByTag(fragment3, "PlanRCJFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.rl_unit_cell:
                //定额组成
                PriceConstituteFragment fragment4 = new PriceConstituteFragment();
                Bundle bundle = new Bundle();
                // The quota-composition screen is keyed by "masterId" from the arguments, not by
                // "id" as the other rows are.
                bundle.putInt("masterId", getArguments().getInt("masterId"));//实体id
                bundle.putInt("tag", 1);//控制设置材机人、材机下达
                bundle.putInt("projectId", getArguments().getInt("projectId"));//项目id
                fragment4.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment4, "PriceConstituteFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.rl_set_principal:
                //设置负责人
                SetPrincipalFragment fragment = new SetPrincipalFragment();
                Bundle bundle4 = new Bundle();
                // May be null when no BranchDialogEvent has arrived; in that case the row is also
                // not shown by the event handler.
                bundle4.putString("type", type);
                bundle4.putInt("id", getArguments().getInt("id"));//实体id
                bundle4.putInt("tag", 1);//控制设置材机人、材机下达
                bundle4.putInt("projectId", getArguments().getInt("projectId"));//项目id
                fragment.setArguments(bundle4);
                FragmentFactory.addFragmentByTag(fragment, "SetPrincipalFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }


    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        rlRcjTb.setOnClickListener(this);
        rlRcjFact.setOnClickListener(this);
        rlRcjPrepare.setOnClickListener(this);
        rlUnitCell.setOnClickListener(this);
        rlSetPrincipal.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.activity_branch_details;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; the popup must exist before the
        // permission callbacks call setUpdate and setDelete on it.
        EventBus.getDefault().register(this);
        isShowNavigation(false);
        tvTitle.setText("措施项目详情");
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), hasEdit, hasDelete);
        pricingCodeState = getArguments().getString("pricingCodeState");
        // pricingCodeState must be read before initViewPager, which uses the same "2" test to pick
        // the adapter.
        if ("2".equals(pricingCodeState)) {
            tab.setVisibility(View.GONE);
            rlUnitCell.setVisibility(View.GONE);
        } else {
            tab.setVisibility(View.VISIBLE);
            rlUnitCell.setVisibility(View.VISIBLE);
        }
        initViewPager();
    }

    @Override
    protected void setCodeBack() {
        // Routes the system back press to moveBack; onHiddenChanged calls this again whenever the
        // fragment is shown, so back presses come here once more after a sub-screen is closed.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    /**
     * Adds two tabs by hand, then chooses the adapter: "2" uses FmQuoatAdapter with one page,
     * anything else uses FmAdapter with two. setupWithViewPager then fills the tabs from the
     * adapter's page titles.
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("详细信息");
        titles.add("定额组成");
        for (int i = 0; i < titles.size(); i++) {
            //将tab包含到tablayout中
            tab.addTab(tab.newTab().setText(titles.get(i)));
        }
        if ("2".equals(pricingCodeState)) {
            FmQuoatAdapter fmQuoatAdapter = new FmQuoatAdapter(getChildFragmentManager());
            viewpager.setAdapter(fmQuoatAdapter);
            viewpager.setCurrentItem(0);
            tab.setupWithViewPager(viewpager);
            tab.setTabsFromPagerAdapter(fmQuoatAdapter);
        } else {
            FmAdapter mFragmentAdapter = new FmAdapter(getChildFragmentManager());
            viewpager.setAdapter(mFragmentAdapter);
            viewpager.setCurrentItem(0);
            tab.setupWithViewPager(viewpager);
            tab.setTabsFromPagerAdapter(mFragmentAdapter);
        }
    }

    private void moveBack() {
        // An "alldata" value of 1 means the screen is returned to the "ALLDATA" fragment;
        // otherwise it returns to "MEASURE_PROGRAM". When backToHome is set, the matching event is
        // posted so that screen can refresh after a delete.
        if (getArguments().getInt("alldata", 0) == 1) {
            if (backToHome) {
                EventBus.getDefault().post(new BackToAllDataHomeEvent(true));
            }
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ALLDATA"));

        } else {
            if (backToHome) {
                MeasureProgramFragment fragment = (MeasureProgramFragment) FragmentFactory.findFragmentByTag("MEASURE_PROGRAM");
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showFragment(fragment);
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MEASURE_PROGRAM"));
            }
        }
        // Removes this fragment and the details page. The quota page is removed only when it can
        // exist, that is when pricingCodeState is not "2".
        FragmentFactory.delFragment(this);
        FragmentFactory.delFragment(fragment);
        if (!"2".equals(pricingCodeState)) {
            FragmentFactory.delFragment(fragment1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only when the fragment becomes visible, so that back handling is restored after a
        // sub-screen hid it.
        if (hidden == false) {
            setCodeBack();
        }
    }

    @Subscribe
    public void onEventMainThread(BranchDialogEvent event) {
        // Scans every function entry; any entry named exactly "添加" sets type. For example, with
        // the names ["修改","添加"], type becomes "success" and the set-principal row is shown and
        // enabled, while with ["修改"] the row stays gone.
        bean = event.getBranchWorkDetailsBean();
        for (int i = 0; i < bean.getFunction().size(); i++) {
            if (bean.getFunction().get(i).getFunctionName().equals("添加")) {
                type = "success";
            }
        }
        if (type != null) {
            rlSetPrincipal.setVisibility(View.VISIBLE);
            rlSetPrincipal.setEnabled(true);
        } else {
            rlSetPrincipal.setVisibility(View.GONE);
            rlSetPrincipal.setEnabled(false);
        }
    }

    @Override
    public void onUpdateClick() {
        //修改
        MeasureProgramAddFragment branchWorkAddFragment = new MeasureProgramAddFragment();
        Bundle bundle = new Bundle();
        // The ints are turned into strings before the item bill is serialized into the edit
        // screen, so projectId 12 becomes "12"; a missing key gives "0".
        bean.getBody().getItemBill().setProjectId("" + getArguments().getInt("projectId"));
        bean.getBody().getItemBill().setParentId("" + getArguments().getInt("parentId"));
        bundle.putSerializable("bean", bean.getBody().getItemBill());
        branchWorkAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(branchWorkAddFragment);
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // A new popup is built on every delete press; onCancleClick dismisses the window held by
        // utils, so cancel assumes delete was pressed first.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onCancleClick() {
        utils.getpWindow().dismiss();
    }

    @Override
    public void onDeleteItemClick() {
        // The result arrives later in checkedDeleteResponse.
        presenter.deleteItem();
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
    public String getProjectId() {
        // Bundle.getInt returns 0 for a missing key, so this yields "0" in that case.
        return "" + getArguments().getInt("projectId");
    }

    @Override
    public int getItemId() {
        return getArguments().getInt("id");
    }

    @Override
    public void setData(BranchWorkDetailsBean bean) {

    }

    @Override
    public void checkedDeleteResponse(RequestStatusBean bean) {
        // A status code of "1" counts as success; backToHome is set first so that moveBack posts
        // the refresh event before it removes this screen.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public void checkUpdateLimit(RequestStatusBean bean) {
        // Update is allowed only when the reply message is "成功" and hasEdit is true; the delete
        // check is requested afterwards, so checkDeleteLimit always runs after this one.
        if ("成功".equals(bean.getMsg()) && hasEdit) {
            updateOrDeletePopupWindow.setUpdate(true);
        } else {
            updateOrDeletePopupWindow.setUpdate(false);
        }
        presenter.checkDelete();
    }

    @Override
    public void checkDeleteLimit(RequestStatusBean bean) {
        if ("成功".equals(bean.getMsg()) && hasDelete) {
            updateOrDeletePopupWindow.setDelete(true);
        } else {
            updateOrDeletePopupWindow.setDelete(false);
        }
        // When both options are off, the settings icon is hidden; INVISIBLE keeps its space in the
        // layout. Nothing here makes it visible again.
        if (!updateOrDeletePopupWindow.getDelete() && !updateOrDeletePopupWindow.getUpdate()) {
            ivIconSet.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * The two-page adapter; each page gets "id", "projectId" and "parentId" from this fragment's
     * arguments, and the created page is stored in a field so moveBack can remove it.
     */
    class FmAdapter extends FragmentPagerAdapter {

        public FmAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int postion) {
            switch (postion) {
                case 0:
                    fragment = new MeasureProgramDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", getArguments().getInt("id"));
                    bundle.putInt("projectId", getArguments().getInt("projectId"));
                    bundle.putInt("parentId", getArguments().getInt("parentId"));
                    fragment.setArguments(bundle);
                    return fragment;
                case 1:
                    fragment1 = new MeasureProgramDetailQuotaFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("id", getArguments().getInt("id"));
                    bundle1.putInt("projectId", getArguments().getInt("projectId"));
                    bundle1.putInt("parentId", getArguments().getInt("parentId"));
                    fragment1.setArguments(bundle1);
                    return fragment1;
                // Not reached through the pager, because getCount limits positions to 0 and 1.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Builds the title list on each call; valid positions are 0 and 1, matching getCount.
            List<String> titles = new ArrayList<>();
            titles.add("详细信息");
            titles.add("定额构成");
            return titles.get(position);
        }
    }

    /**
     * Single-page adapter used when pricingCodeState is "2"; it only ever creates the details
     * page, so fragment1 stays unset.
     */
    class FmQuoatAdapter extends FragmentPagerAdapter {

        public FmQuoatAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int postion) {
            switch (postion) {
                case 0:
                    fragment = new MeasureProgramDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", getArguments().getInt("id"));
                    bundle.putInt("projectId", getArguments().getInt("projectId"));
                    bundle.putInt("parentId", getArguments().getInt("parentId"));
                    fragment.setArguments(bundle);
                    return fragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 1;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are filled only after this bind on the root view from the base
        // class; before that they are null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so events stop reaching this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
