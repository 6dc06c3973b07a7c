/*
 * Shows a project's monthly performance as one tab per duty. init reads proId and a "yyyy-MM"
 * monthDetail string, puts the month number in the title, creates an empty mList and asks the
 * presenter for duties. dutiesArrived replaces mList and installs a fresh pager adapter tied to
 * the TabLayout. Each page is a DutyProMemberFragment given pid, dutyId and month arguments from
 * the duty at its position.
 */
package com.fenvalix.projectmanager.performance;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DutiesBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.performance.mvp.ProMonthPerformanceContract;
import com.fenvalix.projectmanager.performance.mvp.ProMonthPerformancePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProMonthDetailFragment extends BaseFragment implements ProMonthPerformanceContract.View {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ProMonthPerformancePresenter monthPresenter;
    private String proId;
    /**
     * Backing list for the pager adapter; created in init before the request so dutiesArrived can
     * clear and refill it.
     */
    private List<DutiesBean.DataBean> mList;
    private String monthDetail;
    /**
     * Parses the month argument; destiSDF then prints only the month number with no leading zero,
     * so a month part of 03 becomes 3.
     */
    private SimpleDateFormat originSDF = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat destiSDF = new SimpleDateFormat("M");
    private String neatMonth;

    @Override
    protected BasePresenter createPresenter() {
        return monthPresenter = new ProMonthPerformancePresenter();
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
    }

    /**
     * A new adapter is set on every call, and setupWithViewPager rebuilds the tabs from
     * getPageTitle.
     */
    private void updateViewpager() {
        viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        tab.setupWithViewPager(viewpager);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    public void onFailed(String msg) {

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
    public String getProId() {
        return proId;
    }

    /**
     * Replaces the list contents rather than the list, so the adapter built next reads the new
     * duties.
     */
    @Override
    public void dutiesArrived(List<DutiesBean.DataBean> duties) {
        mList.clear();
        mList.addAll(duties);
        updateViewpager();
    }

    @Override
    protected void initViews() {

    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_month_detail_performance;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            proId = bundle.getString("proId");
            monthDetail = bundle.getString("monthDetail");
            // If parsing fails the stack trace is printed and neatMonth keeps its earlier value,
            // null on the first call, which then appears at the start of the title.
            try {
                Date parse = originSDF.parse(monthDetail);
                neatMonth = destiSDF.format(parse);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_title.setText(neatMonth + "月份绩效详情");
        }
        mList = new ArrayList<>();
        monthPresenter.getDuties();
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

    /**
     * getItem runs only when the pager needs a page that the child fragment manager does not
     * already hold; tab titles come from each duty's name.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            DutyProMemberFragment dutyMemberFragment = new DutyProMemberFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pid", proId);
            // position always indexes mList safely, because getCount returns mList.size().
            bundle.putString("dutyId", mList.get(position).getId());
            bundle.putString("month", monthDetail);
            dutyMemberFragment.setArguments(bundle);
            return dutyMemberFragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getName();
        }
    }
}
