/*
 * Supplies a two-page pager for one project. Page 0 is TimeCostOneFragment and page 1 is
 * TimeCostTwoFragment, and each gets the project id in its arguments under "projectId". Pages have
 * no titles.
 */
package com.fenvalix.projectmanager.timecost.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.timecost.TimeCostOneFragment;
import com.fenvalix.projectmanager.timecost.TimeCostTwoFragment;

import java.util.List;

public class TimeCostFragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private int projectId;

    public TimeCostFragmentPageAdapter(FragmentManager fm,  int projectId) {
        super(fm);
        this.projectId = projectId;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter only calls getItem when its
        // manager holds no fragment for that position yet.
        BaseFragment fragment = null;
        if (position == 0) {
            fragment = new TimeCostOneFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("projectId", projectId);
            fragment.setArguments(bundle);
        } else {
            // Any position other than 0 yields the second page.
            fragment = new TimeCostTwoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("projectId", projectId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * With an empty body, the superclass step that detaches the fragment is skipped, so pages
     * scrolled away stay attached to the fragment manager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
