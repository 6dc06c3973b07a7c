/*
 * Hosts a pager of child fragments from PCMFragmentPagerAdapter and opens it on the page given by
 * the "tag" argument. On init it asks PCMPresenter for the default project. dataArrived then
 * copies that project's name, id and two codes onto the first stored User row and saves it. While
 * this fragment is visible, MainActivity sends back presses to moveBack. There, isQuit and a Timer
 * form a two-second window for a second press.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PCMFragmentPagerAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.PCMPresenter;
import com.fenvalix.projectmanager.presenter.contract.PCMContract;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.NoScrollViewPager;

import java.util.Timer;
import java.util.TimerTask;

import www.hy.com.User;

/**
 * Home screen with paged child fragments in a pager. Also holds the
 * press-back-twice-to-exit rule and stores the default project the presenter reports.
 */
public class PCMFragment extends BaseFragment implements ViewPager.OnPageChangeListener, PCMContract.View {
    /**
     * Set in initViews; init and setListeners both dereference it, so initViews must run first.
     */
    private NoScrollViewPager mViewPager;

    /**
     * Kept from createPresenter so that init can call checkDefaultProjectName on it.
     */
    private PCMPresenter presenter;
    /**
     * Set in onCreateView; initViews looks up the pager through it.
     */
    View rootView;

    /**
     * True only between a first back press and the timer task that resets it two seconds later.
     */
    private Boolean isQuit = false;
    /**
     * One timer for the fragment's lifetime; onDestroy cancels it, and a cancelled Timer throws on
     * schedule.
     */
    private Timer timer = new Timer();
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_pcm;
    }

    @Override
    protected void initViews() {
        isShowNavigation(true);
        mViewPager = (NoScrollViewPager) rootView.findViewById(R.id.viewPager);
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void init() {
        // The user swipes between the two pages; a screen of page 1 returns with "tag" 1.
        mViewPager.setNoScroll(false);
        mViewPager.setAdapter(new PCMFragmentPagerAdapter(getChildFragmentManager()));
        // Without arguments, or without a "tag" key (getInt then returns 0), the pager opens on
        // page 0; a "tag" of 1 opens page 1.
        mViewPager.setCurrentItem(getArguments() == null ? 0 : getArguments().getInt("tag"));
        presenter.checkDefaultProjectName();
    }

    @Override
    protected void setCodeBack() {
        // Replaces whatever back handler MainActivity holds. Other screens, such as
        // PCMSetFragment, install their own, so onHiddenChanged reinstalls this one.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * First press: sets isQuit, shows the toast and schedules the reset 2000 ms later. A second
     * press inside that window exits the app. A press after the reset starts a new window.
     */
    private void moveBack() {
        if (!isQuit) {
            isQuit = true;
            ToastUtil.showToast(getActivity(), "再按一次返回键退出");
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            timer.schedule(timerTask, 2000);
        } else {
            HongYouApplication.getInstance().exitApp();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new PCMPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible again; hiding leaves the handler to the screen now shown.
        if (!hidden) {
            isShowNavigation(true);

            setCodeBack();
        }

    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void dataArrived(DefaultProjectNameBean list) {
        // Assumes the User table has at least one row; with none, get(0) throws.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        user.setDefaultProjectName(list.getBody().getProjectName());
        user.setDefaultProjectId(list.getBody().getId());
        user.setPricingCode(list.getPricingCode());
        user.setIndustryTypeCode(list.getIndustryTypeCode());
        // Writes the changed row back; without it the new defaults exist only on this object.
        HongYouApplication.getDaoSession().getUserDao().update(user);
    }
}
