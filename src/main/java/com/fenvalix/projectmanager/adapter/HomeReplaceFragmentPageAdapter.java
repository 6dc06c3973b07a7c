package com.fenvalix.projectmanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the home screen, one per fragment in the given list, in list order. A page keeps its
 * view while the home screen lives: the pages register for events once, as their view is set up,
 * and leave in onDestroy.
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // kept, not detached
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
