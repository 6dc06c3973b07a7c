/*
 * Supplies the two pages of a tabbed pager. Position 0 builds a ChoseOilLeftFragment and any other
 * position a ChoseOilRightFragment, and each gets the projects string under the "projects" key.
 * Tab titles come from a fixed two-item array that matches PAGE_COUNT.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.fragment.ChoseOilLeftFragment;
import com.fenvalix.projectmanager.fragment.ChoseOilRightFragment;

/**
 * <pre>
 *     @desc : ChoseOilPagerAdapter
 * </pre>
 */

public class ChoseOilPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 2;
    private Context context;
    private String projects;

    private String tabTitles[] = new String[]{"机械列表", "车辆列表"};

    public ChoseOilPagerAdapter(FragmentManager fm, Context context, String projects) {
        super(fm);
        this.context = context;
        this.projects = projects;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when a page's fragment is not yet in the
        // manager, so this builds each page once while its fragment is kept.
        BaseFragment fragment = null;
        if (position == 0) {
            fragment = new ChoseOilLeftFragment();
            Bundle bundle = new Bundle();
            bundle.putString("projects", projects);
            fragment.setArguments(bundle);
        } else {
            fragment = new ChoseOilRightFragment();
            Bundle bundle = new Bundle();
            bundle.putString("projects", projects);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions outside 0 and 1 would throw, but the pager does not ask for them because
        // getCount returns 2.
        return tabTitles[position];
    }
}
