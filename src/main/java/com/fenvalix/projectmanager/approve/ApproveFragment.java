/*
 * Hosts six approval categories as tabs of a ViewPager and shows a pending-count badge on each
 * tab. init() creates the tab fragments in a fixed order, wires the pager and tab strip, and
 * applies the optional page and from arguments. It then asks ApproveHomePresenter for counts,
 * which come back through setCount(). Counts are requested again whenever a BackToHomeEvent with
 * the refresh flag arrives. The on-screen back button and the back key both leave through
 * moveBack(), whose destination depends on from.
 */
package com.fenvalix.projectmanager.approve;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.ApproveCountListBean;
import com.fenvalix.projectmanager.approve.presenter.ApproveHomePresenter;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveHomeContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;

public class ApproveFragment extends BaseFragment implements ApproveHomeContract.View {
    private TextView mTitle;
    private ImageView back;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab labels by index. The order must match mFragments and the badge indices 0 to 5 used in
     * setCount().
     */
    private String[] mTitles = {"人工", "材料", "机械", "车辆", "油料", "工程量"};
    private List<Fragment> mFragments;
    private ApproveWorkerFragment approveWorkerFragment;
    private ApproveMaterialsFragment approveMaterialsFragment;
    private ApproveEquipmentFragment approveEquipmentFragment;
    private ApproveCarFragment approveCarFragment;
    private ApproveOilFragment approveOilFragment;
    private ApproveAmountFragment approveAmountFragment;

    private String from;

    private ApproveHomePresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApproveHomePresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        mTitle = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.back);
        mSlidingTabLayout = (SlidingTabLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.fragment_message_approve_st);
        mViewPager = (ViewPager) rootView.findViewById(com.fenvalix.projectmanager.R.id.fragment_message_approve_vp);
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_approve;
    }

    @Override
    protected void init() {
        // init() does the registration here, so it must run only once per instance, since EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        mTitle.setText("采集信息流程审批");
        mFragments = new ArrayList<>();
        approveWorkerFragment = new ApproveWorkerFragment();
        approveMaterialsFragment = new ApproveMaterialsFragment();
        approveEquipmentFragment = new ApproveEquipmentFragment();
        approveCarFragment = new ApproveCarFragment();
        approveOilFragment = new ApproveOilFragment();
        approveAmountFragment = new ApproveAmountFragment();
        mFragments.add(approveWorkerFragment);
        // Inserting at explicit indices after the first add gives the same order as plain appends:
        // worker, materials, equipment, car, oil, amount.
        mFragments.add(1, approveMaterialsFragment);
        mFragments.add(2, approveEquipmentFragment);
        mFragments.add(3, approveCarFragment);
        mFragments.add(4, approveOilFragment);
        mFragments.add(5, approveAmountFragment);
        // The child fragment manager ties the tab fragments to this host's lifecycle.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // One page on each side of the current tab is kept alive. FragmentStatePagerAdapter
        // destroys farther tabs, saves their state, and takes them again from the same instances
        // in mFragments.
        mViewPager.setOffscreenPageLimit(1);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setIndicatorColor(ContextCompat.getColor(getContext(), com.fenvalix.projectmanager.R.color.color_8bb8e0));
        // The page argument picks the first tab shown, so page 2 opens the equipment tab. Without
        // arguments, tab 0 shows and from stays null, which sends moveBack() to MessageFragment.
        if (getArguments() != null) {
            int page = getArguments().getInt("page", 0);
            from = getArguments().getString("from");
            mViewPager.setCurrentItem(page);
        }
        presenter.getApproveCount();
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent backToHomeEvent) {
        //EventBus 刷新fragment
        if (backToHomeEvent.isNeedRefresh()) {
            // Only the badge counts are reloaded here; the equipment tab handles the same event
            // itself.
            presenter.getApproveCount();
        }
    }

    /**
     * 返回键
     */
    @Override
    protected void setCodeBack() {
        // Routes the back key on the main activity to this fragment's moveBack().
        // onHiddenChanged() installs it again each time the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.back://返回
                moveBack();
                break;
            default:
                break;
        }
    }

    /**
     * 返回键
     */
    private void moveBack() {
        // Both known callers post the string event showIndexFragment and remove this fragment. Any
        // other value, null included, opens MessageFragment. Calling equals on the literals keeps
        // a null from from throwing.
        if ("MainActivity".equals(from)) {
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(this);
        } else if ("WorkBenchFragment".equals(from)) {
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.startFragment(MessageFragment.class);
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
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
    public void setCount(ApproveCountListBean bean) {
        // All six badges are hidden first, so a category whose count fell to 0 loses its old
        // badge. For example, a mechanic total of 3 with the rest 0 leaves a single badge showing
        // 3 on tab 2, the equipment tab.
        mSlidingTabLayout.hideMsg(0);
        mSlidingTabLayout.hideMsg(1);
        mSlidingTabLayout.hideMsg(2);
        mSlidingTabLayout.hideMsg(3);
        mSlidingTabLayout.hideMsg(4);
        mSlidingTabLayout.hideMsg(5);
        if (bean.getBody().getLaborTotal() != 0) {
            mSlidingTabLayout.showMsg(0, bean.getBody().getLaborTotal());
            mSlidingTabLayout.setMsgMargin(0, 0, 10);
        }
        if (bean.getBody().getMaterialTotal() != 0) {
            mSlidingTabLayout.showMsg(1, bean.getBody().getMaterialTotal());
            mSlidingTabLayout.setMsgMargin(1, 0, 10);
        }
        if (bean.getBody().getMechanicTotal() != 0) {
            mSlidingTabLayout.showMsg(2, bean.getBody().getMechanicTotal());
            mSlidingTabLayout.setMsgMargin(2, 0, 10);
        }
        if (bean.getBody().getVehicleTotal() != 0) {
            mSlidingTabLayout.showMsg(3, bean.getBody().getVehicleTotal());
            mSlidingTabLayout.setMsgMargin(3, 0, 10);
        }
        if (bean.getBody().getOilTotal() != 0) {
            mSlidingTabLayout.showMsg(4, bean.getBody().getOilTotal());
            mSlidingTabLayout.setMsgMargin(4, 0, 10);
        }
        if (bean.getBody().getEngineerTotal() != 0) {
            mSlidingTabLayout.showMsg(5, bean.getBody().getEngineerTotal());
            mSlidingTabLayout.setMsgMargin(5, 0, 10);
        }
    }

    @Override
    public String getStartTime() {
        // Start and end read the same stored date preference, falling back to today's ISO date, so
        // both bounds are always the same day.
        return SPTool.getString("date", LocalDate.now().toString());
    }

    @Override
    public String getEndTime() {
        return SPTool.getString("date", LocalDate.now().toString());
    }

    //ViewPaper适配器
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page count and titles come from mFragments and mTitles, which both hold six entries, so
         * positions 0 to 5 are valid.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // After the fragment has been hidden and is shown again, the back-key handler is put back
        // on the main activity.
        super.onHiddenChanged(hidden);
        if (!hidden) setCodeBack();
    }
}
