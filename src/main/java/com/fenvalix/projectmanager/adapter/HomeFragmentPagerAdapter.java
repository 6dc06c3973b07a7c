/*
 * Supplies the four tabs of a ViewPager: each position gets a newly built fragment and the title
 * from mTitles at the same index. getCount follows the title array, so adding a tab needs both a
 * title and a matching branch in getItem.
 */
package com.fenvalix.projectmanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalix.projectmanager.fragment.LastWeekFragment;
import com.fenvalix.projectmanager.fragment.SelfCustomedFragment;
import com.fenvalix.projectmanager.fragment.TodayFragment;
import com.fenvalix.projectmanager.fragment.YesterdayFragment;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * 标题
     */
    private String[] mTitles = new String[]{"今天", "昨天", "上周", "自定义"};


    public HomeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 and any index not matched here fall through to TodayFragment.
        return position == 1 ? new YesterdayFragment() : position == 2 ? new LastWeekFragment() : position == 3 ? new SelfCustomedFragment() : new TodayFragment();
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
