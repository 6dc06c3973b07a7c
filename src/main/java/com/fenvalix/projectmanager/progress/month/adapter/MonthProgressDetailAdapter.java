/*
 * Supplies a two-page pager: page 0 is a left detail fragment and page 1 a right detail fragment,
 * each created with the same plan id in its arguments. Page titles come from the given list by
 * position.
 */
package com.fenvalix.projectmanager.progress.month.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.progress.month.MonthProgressDetailLeftFragment;
import com.fenvalix.projectmanager.progress.month.MonthProgressDetailRightFragment;

import java.util.List;

public class MonthProgressDetailAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    /**
     * Plan id passed to both pages under the "planId" key.
     */
    private int planId;

    public MonthProgressDetailAdapter(FragmentManager fm, List<String> titles, int planId) {
        super(fm);
        this.mTitles = titles;
        this.planId = planId;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls through the switch and returns null; getCount keeps
        // callers to those two positions.
        BaseFragment fragment = null;
        Log.i("TAG", "ok");
        switch (position) {
            case 0:
                MonthProgressDetailLeftFragment leftFragment = new MonthProgressDetailLeftFragment();
                fragment = leftFragment;
                // Putting the id in the arguments Bundle, rather than using a setter, lets the
                // framework restore it when it recreates the fragment.
                Bundle leftBundle = new Bundle();
                leftBundle.putInt("planId", planId);
                fragment.setArguments(leftBundle);
                break;

            case 1:
                MonthProgressDetailRightFragment rightFragment = new MonthProgressDetailRightFragment();
                fragment = rightFragment;
                Bundle rightBundle = new Bundle();
                rightBundle.putInt("planId", planId);
                fragment.setArguments(rightBundle);
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs at least two entries, one for each page, or this index throws.
        return mTitles.get(position);
    }

}
