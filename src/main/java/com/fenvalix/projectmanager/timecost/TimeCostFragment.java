/*
 * Hosts a two-page time-cost screen: a ViewPager fed by TimeCostFragmentPageAdapter, with a
 * two-button radio group kept in step with the current page in both directions. The project id
 * from the fragment arguments goes to the page adapter and, through the right-hand header button,
 * to a newly added TimeCostCalendarFragment. Views are bound in onCreateView and released in
 * onDestroyView, and init and setListeners use the bound fields. Back handling goes through
 * MainActivity's code-back hook and is registered again each time the fragment is shown.
 */
package com.fenvalix.projectmanager.timecost;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.contract.HomeReplaceContract;
import com.fenvalix.projectmanager.timecost.adapter.TimeCostFragmentPageAdapter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import www.hy.com.User;

public class TimeCostFragment extends BaseFragment implements HomeReplaceContract.View, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.fragment_home_replace_rg)
    RadioGroup mRg;
    @BindView(R.id.fragment_home_replace_rtn1)
    RadioButton mRb1;
    @BindView(R.id.fragment_home_replace_rtn2)
    RadioButton mRb2;
    @BindView(R.id.fragment_home_replace_vp)
    ViewPager mViewPager;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    private TimeCostFragmentPageAdapter mAdapter;
    /**
     * Project whose costs are shown. It stays 0 when the fragment was created without arguments.
     */
    private int projectId;

    /**
     * Handle returned by ButterKnife.bind in onCreateView. onDestroyView calls unbind on it, and
     * the binding throws on a second unbind.
     */
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, so BaseFragment receives null for this screen.
        return null;
    }

    @Override
    protected void setListeners() {
        mRg.setOnCheckedChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // Both header buttons share this fragment's onClick, which branches on the view id.
        rl_back.setOnClickListener(this);
        rl_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_time_cost;
    }

    @Override
    protected void init() {
        Bundle args = getArguments();
        // projectId is read only when arguments were supplied; otherwise the default 0 is passed
        // to the adapter.
        if (args != null){
            projectId = getArguments().getInt("projectId");
        }

        // The child fragment manager is used because the pages live inside this fragment.
        mAdapter = new TimeCostFragmentPageAdapter(getChildFragmentManager(), projectId);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                moveBack();
                break;
            case R.id.rl_right:
                // Opens the calendar view for the same project by passing projectId in a fresh
                // argument bundle. FragmentFactory adds the new fragment on top of this one.
                TimeCostCalendarFragment fragment = new TimeCostCalendarFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("projectId",projectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment,this);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super.onCreateView inflates the layout, so binding has to come after it. The returned
        // Unbinder is kept for onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Radio button 1 or 2 moves the pager to page 0 or 1, and onPageSelected does the reverse.
        // RadioGroup.check does nothing when the id is already checked, so the two listeners stop
        // after one round instead of calling each other back and forth.
        switch (checkedId) {
            case R.id.fragment_home_replace_rtn1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.fragment_home_replace_rtn2:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                mRg.check(R.id.fragment_home_replace_rtn1);
                break;
            case 1:
                mRg.check(R.id.fragment_home_replace_rtn2);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the back-key hook is registered again so the
        // back key leaves this screen.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void dataArrived(DefaultProjectNameBean list) {
        // Stores the received default project on the first User row from the local DAO, so at
        // least one user row must exist. Name and id come from the body, the pricing and industry
        // codes from the top level, and update writes the row back.
        User loginUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        loginUser.setDefaultProjectName(list.getBody().getProjectName());
        loginUser.setDefaultProjectId(list.getBody().getId());
        loginUser.setPricingCode(list.getPricingCode());
        loginUser.setIndustryTypeCode(list.getIndustryTypeCode());
        HongYouApplication.getDaoSession().getUserDao().update(loginUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The stored unbinder is set only once onCreateView has run.
        unbinder.unbind();
    }
}
