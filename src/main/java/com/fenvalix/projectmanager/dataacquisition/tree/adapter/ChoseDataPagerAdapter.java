/*
 * Builds a two-page tab pager: position 0 creates a ChoseBranchFragment and every other position a
 * ChoseMeasureFragment. Both fragments get the same canChoseAll, isPlan and planId values, which
 * are fixed when the adapter is constructed. Tab labels come from a fixed two-entry array indexed
 * by page position.
 */
package com.fenvalix.projectmanager.dataacquisition.tree.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.dataacquisition.tree.ChoseBranchFragment;
import com.fenvalix.projectmanager.dataacquisition.tree.ChoseMeasureFragment;

public class ChoseDataPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the length of tabTitles, because getPageTitle indexes that array directly by
     * position.
     */
    final int PAGE_COUNT = 2;
    private Context context;
    private String tabTitles[] = new String[]{"分部分项清单", "措施清单"};// tab名的列表
    private String planId;
    private boolean canChoseAll;
    private boolean isPlan;


    public ChoseDataPagerAdapter(FragmentManager fm, Context context, boolean canChoseAll,boolean isPlan,String planId) {
        super(fm);
        this.context = context;
        this.canChoseAll = canChoseAll;
        this.isPlan = isPlan;
        this.planId = planId;
    }

    @Override
    public Fragment getItem(int position) {

        BaseFragment fragment;
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // each page is built once with these arguments.
        if (position == 0) {
            fragment = new ChoseBranchFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("canChoseAll", canChoseAll);
            bundle.putBoolean("isPlan", isPlan);
            bundle.putString("planId", planId);
            // Passing values through arguments lets the fragment read them back after the system
            // recreates it.
            fragment.setArguments(bundle);
        } else{
            fragment = new ChoseMeasureFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("canChoseAll", canChoseAll);
            bundle.putBoolean("isPlan", isPlan);
            bundle.putString("planId", planId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
