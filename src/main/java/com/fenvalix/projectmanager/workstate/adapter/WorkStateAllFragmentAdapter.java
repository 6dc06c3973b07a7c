/*
 * Supplies the work state pager with a new details fragment per position, choosing the fragment
 * class by position, while the page count and tab titles come from the titles list handed in. The
 * titles list and the switch must stay in the same order, since nothing ties a title to its
 * fragment but the index.
 */
package com.fenvalix.projectmanager.workstate.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalix.projectmanager.workstate.WorkStateAmountDetailsFragment;
import com.fenvalix.projectmanager.workstate.WorkStateCarDetailsFragment;
import com.fenvalix.projectmanager.workstate.WorkStateMachineDetailsFragment;
import com.fenvalix.projectmanager.workstate.WorkStateMaterialDetailsFragment;
import com.fenvalix.projectmanager.workstate.WorkStateOilDetailsFragment;
import com.fenvalix.projectmanager.workstate.WorkStateWorkerDetailsFragment;

import java.util.List;

/**
 * Pages of the work state details, in the order of the titles: 0 工程量, 1 人工, 2 设备, 3 材料,
 * 4 油料, 5 车辆. The pages read the project and period from SPTool.
 */
public class WorkStateAllFragmentAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;

    public WorkStateAllFragmentAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment; FragmentPagerAdapter asks for one only when it holds
        // none for that position.
        switch (position) {
            case 0:
                return new WorkStateAmountDetailsFragment();
            case 1:
                return new WorkStateWorkerDetailsFragment();
            case 2:
                return new WorkStateMachineDetailsFragment();
            case 3:
                return new WorkStateMaterialDetailsFragment();
            case 4:
                return new WorkStateOilDetailsFragment();
            // Position 5 and any higher position get the car page.
            default:
                return new WorkStateCarDetailsFragment();
        }
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
