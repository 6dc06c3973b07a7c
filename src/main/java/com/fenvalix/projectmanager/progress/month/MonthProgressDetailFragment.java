/*
 * Shows one month plan as a two-tab screen titled with the plan name. A ViewPager holds two child
 * pages, the TabLayout follows it, and of the two line views only the one under the selected tab
 * is visible. init copies planId and planName from this fragment's arguments into each page's own
 * arguments. The back icon and the hardware back, routed through MainActivity, both leave through
 * FragmentFactory.
 */
package com.fenvalix.projectmanager.progress.month;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

/**
 * 月进度计划 ("planId", "planName"): the plan itself and its week plans, on two tabs.
 */
public class MonthProgressDetailFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.tv_line2)
    TextView tv_line2;

    /**
     * Tab titles by page position; must stay as long as pages, since getPageTitle indexes it with
     * the same positions.
     */
    private static final String[] TITLES = {"月计划", "周计划"};

    private final Fragment[] pages = new Fragment[2];

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen loads nothing itself.
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_progress_detail;
    }

    @Override
    protected void init() {
        // Arguments must be set before init runs; a missing planId reads as 0 and a missing
        // planName as null.
        Bundle bundle = getArguments();
        tvTitle.setText(bundle.getString("planName"));
        // Both pages get the plan; they are children of this screen, which they open further
        // screens over.
        pages[0] = new MonthProgressDetailLeftFragment();
        pages[1] = new MonthProgressDetailRightFragment();
        for (Fragment page : pages) {
            Bundle args = new Bundle();
            args.putInt("planId", bundle.getInt("planId"));
            args.putString("planName", bundle.getString("planName"));
            page.setArguments(args);
        }
        // FragmentPagerAdapter asks getItem only when the child manager holds no fragment for that
        // position yet.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tab.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showLine(position);
            }
        });
        // The listener covers later page changes, so the starting page's line is set here.
        showLine(0);
    }

    /**
     * The line under the chosen tab.
     */
    private void showLine(int position) {
        // INVISIBLE rather than GONE keeps each line's space, so nothing shifts; position 1 shows
        // tv_line2 and hides tv_line1.
        tv_line1.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        tv_line2.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.iv_back) {
            moveBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // Registers with MainActivity so hardware back takes the same exit as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(MonthProgressDetailFragment.this);
    }


}
