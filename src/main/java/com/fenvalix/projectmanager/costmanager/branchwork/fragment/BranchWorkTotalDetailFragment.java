/*
 * Shows the detail screen for one bill item: a TabLayout over a ViewPager holding the detail page
 * and, unless pricingCodeState is "2", a quota page, plus rows that open sub-screens. Everything
 * is driven by the fragment's arguments ("id", "projectId", "parentId", "masterId", "status",
 * "leaderStatus", "pricingCodeState"). Those arguments are read again on every click and every
 * page creation, so the bundle must be set before the fragment is shown. Row clicks push a new
 * fragment through FragmentFactory.addFragment, with a bundle copied from those arguments, while
 * both the back arrow and the registered back handler pop through FragmentFactory.backFragment.
 * The presenter runs a permission chain: checkUpdateLimit sets the popup's update flag and then
 * requests the delete check, and checkDeleteLimit sets the delete flag and hides the settings icon
 * when neither action is allowed.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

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
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.BranchWorkTotalDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkTotalDetailsContract;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BranchWorkTotalDetailFragment extends BaseFragment implements UpdateOrDeleteListener,
        DeleteOrCancleListener, BranchWorkTotalDetailsContract.View {

    @BindView(R.id.iv_top_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_rcj_tb)
    RelativeLayout rlRcjTb;
    @BindView(R.id.rl_rcj_prepare)
    RelativeLayout rlRcjPrepare;
    @BindView(R.id.rl_rcj_fact)
    RelativeLayout rlRcjFact;
    @BindView(R.id.rl_unit_cell)
    RelativeLayout rlUnitCell;
    @BindView(R.id.rl_set_principal)
    RelativeLayout rlSetPrincipal;
    /**
     * Copied from the arguments in init, then passed to each page and returned by getStatus. It is
     * null when the "status" key is absent.
     */
    private String status;
    private DeleteOrCanclePopupWindow utils;
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    /**
     * Each flag must be true, and the server message must also be "成功", for the matching action to
     * be enabled in checkUpdateLimit or checkDeleteLimit.
     */
    private boolean hasDelete, hasEdit;
    private BranchWorkTotalDetailsPresenter presenter;
    private BranchWorkDetailsBean bean;
    /**
     * Set to false by the back arrow and to true after a successful delete, in both cases just
     * before moveBack.
     */
    private boolean backToHome;
    /**
     * The value "2" selects the single-page layout: the tab strip and the unit-cell row are hidden
     * and FmQuoatAdapter is used. Any other value, including null, gives the two-page FmAdapter.
     */
    private String pricingCodeState;

    /**
     * The presenter is kept in a field as well as returned, because checkUpdateLimit calls
     * presenter.checkDelete on it directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new BranchWorkTotalDetailsPresenter();
        return presenter;
    }

    /**
     * Each row builds a fresh fragment and copies over only the argument keys that screen needs.
     * Bundle.getInt returns 0 for a missing key, so an absent "id" is passed on as 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back:
                backToHome = false;
                moveBack();
                break;
            case R.id.rl_rcj_tb:
                BidRCJFragment fragment1 = new BidRCJFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", getArguments().getInt("id"));
                fragment1.setArguments(bundle);
                FragmentFactory.addFragment(fragment1, this);
                break;
            case R.id.rl_rcj_prepare:
                PlanRCJFragment fragment2 = new PlanRCJFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("id", getArguments().getInt("id"));
                fragment2.setArguments(bundle2);
                FragmentFactory.addFragment(fragment2, this);
                break;
            case R.id.rl_rcj_fact:
                ActualRCJFragment fragment3 = new ActualRCJFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("id", getArguments().getInt("id"));
                bundle3.putInt("projectId", getArguments().getInt("projectId"));
                fragment3.setArguments(bundle3);
                FragmentFactory.addFragment(fragment3, this);
                break;
            // This is the only row keyed by "masterId" instead of "id".
            case R.id.rl_unit_cell:
                PriceConstituteFragment fragment4 = new PriceConstituteFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putInt("masterId", getArguments().getInt("masterId"));
                bundle4.putInt("projectId", getArguments().getInt("projectId"));
                fragment4.setArguments(bundle4);
                FragmentFactory.addFragment(fragment4, this);
                break;
            // Reachable only when leaderStatus was true, because init otherwise hides and disables
            // this row.
            case R.id.rl_set_principal:
                SetPrincipalFragment fragment = new SetPrincipalFragment();
                Bundle bun = new Bundle();
                bun.putInt("id", getArguments().getInt("id"));
                bun.putInt("projectId", getArguments().getInt("projectId"));
                fragment.setArguments(bun);
                FragmentFactory.addFragment(fragment, this);
                break;
        }
    }

    /**
     * Each view registered here needs a matching case in onClick; an id with no case falls through
     * the switch and does nothing.
     */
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

    /**
     * Bundle.getBoolean yields false when the key is absent, which hides the principal row.
     */
    private boolean leaderStatus;

    @Override
    protected void init() {
        status = getArguments().getString("status");
        leaderStatus = getArguments().getBoolean("leaderStatus");
        if (leaderStatus) {
            rlSetPrincipal.setVisibility(View.VISIBLE);
            rlSetPrincipal.setEnabled(true);
        } else {
            rlSetPrincipal.setVisibility(View.GONE);
            rlSetPrincipal.setEnabled(false);
        }
        isShowNavigation(false);
        tvTitle.setText("清单详情");
        // The popup is built with the values hasEdit and hasDelete hold at this moment; the
        // permission callbacks later override its flags.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), hasEdit, hasDelete);
        pricingCodeState = getArguments().getString("pricingCodeState");
        // pricingCodeState has to be read before initViewPager at the end of init, because that
        // method branches on the same value.
        if ("2".equals(pricingCodeState)) {
            tab.setVisibility(View.GONE);
            rlUnitCell.setVisibility(View.GONE);
        } else {
            tab.setVisibility(View.VISIBLE);
            rlUnitCell.setVisibility(View.VISIBLE);
        }
        initViewPager();
    }

    /**
     * Registers a back handler with MainActivity that pops this fragment. onHiddenChanged calls
     * this again whenever the fragment becomes visible, so the back key routes here after another
     * screen has covered it.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    //选项卡标题
    private void initViewPager() {
        // These tabs do not last: setupWithViewPager rebuilds the tab strip from the adapter, so
        // the titles shown come from the adapter's getPageTitle.
        List<String> titles = new ArrayList<>();
        titles.add("详细信息");
        titles.add("定额组成");
        //设置tab
        for (int i = 0; i < titles.size(); i++) {
            tab.addTab(tab.newTab().setText(titles.get(i)));
        }
        if ("2".equals(pricingCodeState)) {
            // getChildFragmentManager ties the pages to this fragment, so they are destroyed along
            // with it.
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
            tab.setTabsFromPagerAdapter(mFragmentAdapter);   //会清空Tab
        }
    }

    // 只有详细信息页，不含定额组成
    class FmQuoatAdapter extends FragmentPagerAdapter {

        public FmQuoatAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when it has no existing page for the position,
         * so the shared fragment field is reassigned only when a page is first created. The bundle
         * matches page 0 of FmAdapter.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    fragment = new BranchWorkDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", getArguments().getInt("id"));
                    bundle.putString("status", status);
                    bundle.putInt("projectId", getArguments().getInt("projectId"));
                    bundle.putInt("parentId", getArguments().getInt("parentId"));
                    fragment.setArguments(bundle);
                    return fragment;
            }
            // Since getCount returns 1, the pager asks only for position 0 and this null return is
            // not reached in normal paging.
            return null;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }


    /**
     * Written by getItem in whichever adapter is active, so each field holds the most recently
     * created page of its kind.
     */
    private BranchWorkDetailsFragment fragment;
    private BranchWorkDetailQuotaFragment fragment1;

    class FmAdapter extends FragmentPagerAdapter {
        public FmAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Example: with pricingCodeState "1", position 0 yields the detail page and position 1
            // the quota page, and both receive the same "id", "status", "projectId" and "parentId"
            // values.
            switch (position) {
                case 0:
                    fragment = new BranchWorkDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", getArguments().getInt("id"));
                    bundle.putString("status", status);
                    bundle.putInt("projectId", getArguments().getInt("projectId"));
                    bundle.putInt("parentId", getArguments().getInt("parentId"));
                    fragment.setArguments(bundle);
                    return fragment;
                case 1:
                    fragment1 = new BranchWorkDetailQuotaFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("status", status);
                    bundle1.putInt("id", getArguments().getInt("id"));
                    bundle1.putInt("projectId", getArguments().getInt("projectId"));
                    bundle1.putInt("parentId", getArguments().getInt("parentId"));
                    fragment1.setArguments(bundle1);
                    return fragment1;
            }

            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Only indexes 0 and 1 are requested because getCount is 2. These titles, not the ones
         * added in initViewPager, are what the tabs show after setupWithViewPager.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            List<String> titles = new ArrayList<>();
            titles.add("详细信息");
            titles.add("定额构成");
            return titles.get(position);
        }
    }

    /**
     * Used by both the back arrow and the MainActivity back handler, so both paths leave the
     * screen the same way.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Only the transition to visible re-registers the back handler; becoming hidden changes
     * nothing here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onUpdateClick() {

    }

    @Override
    public void onDeleteClick() {

    }

    @Override
    public void onCancleClick() {

    }

    @Override
    public void onDeleteItemClick() {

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
        // Dialog.cancel also fires any cancel listener set on the dialog before dismissing it.
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * The int argument becomes a string through concatenation, so a missing "projectId" yields "0"
     * and 12 yields "12".
     */
    @Override
    public String getProjectId() {
        return getArguments().getInt("projectId") + "";
    }

    @Override
    public int getItemId() {
        return getArguments().getInt("id");
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setData(BranchWorkDetailsBean bean) {

    }

    /**
     * Only status code "1" counts as success: backToHome is then set to true before the fragment
     * is popped. Any other code, including null, shows the failure toast and leaves the screen
     * open.
     */
    @Override
    public void checkedDeleteResponse(RequestStatusBean bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    /**
     * First step of the permission chain. It sets the update flag, then triggers the delete check,
     * whose answer arrives in checkDeleteLimit. Example: msg "成功" with hasEdit false still
     * disables update.
     */
    @Override
    public void checkUpdateLimit(RequestStatusBean bean) {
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

        // The settings icon is hidden only when both flags are off. INVISIBLE keeps the space it
        // occupies, and no code here makes it visible again.
        if (!updateOrDeletePopupWindow.getDelete() && !updateOrDeletePopupWindow.getUpdate()) {
            ivIconSet.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
