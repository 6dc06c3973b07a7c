package com.fenvalix.projectmanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the home screen, one per fragment in the given list, in list order.
 */
public class HomeReplaceFragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public HomeReplaceFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
