/*
 * Builds a fixed two-page pager for one plan: page 0 is a TotalProgressDetailLeftFragment and page
 * 1 a TotalProgressDetailRightFragment, each created on request and given the plan id held by this
 * adapter. Page titles are read from the caller's title list by position.
 */
package com.fenvalix.projectmanager.progress.total.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.progress.total.TotalProgressDetailLeftFragment;
import com.fenvalix.projectmanager.progress.total.TotalProgressDetailRightFragment;

import java.util.List;

public class TotalProgressDetailAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;
    private int planId;

    public TotalProgressDetailAdapter(FragmentManager fm, List<String> titles, int planId) {
        super(fm);
        this.mTitles = titles;
        this.planId = planId;
    }

    @Override
    public Fragment getItem(int position) {
        Log.i("TAG", "ok");
        BaseFragment fragment = null;
        // getCount fixes the page count at two, so 0 and 1 are the only positions the pager asks
        // for, and this switch covers both.
        switch (position) {
            case 0:
                fragment = new TotalProgressDetailLeftFragment();
                // Each page gets its own Bundle carrying the plan id under the same "planId" key,
                // set before the fragment is returned.
                Bundle bundle0 = new Bundle();
                bundle0.putInt("planId", planId);
                fragment.setArguments(bundle0);
                break;
            case 1:
                fragment = new TotalProgressDetailRightFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("planId", planId);
                fragment.setArguments(bundle1);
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
        // mTitles must hold at least two entries; a shorter list throws IndexOutOfBoundsException
        // when the pager asks for the missing title.
        return mTitles.get(position);
    }
}
