package com.fenvalix.projectmanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalix.projectmanager.fragment.ProjectMsgDetailsItemFragment;

import java.util.List;

/**
 * Pages of the project detail screen, one per title: the details at position 0. The site photo
 * page (position 1) has no screen of its own in this code and shows empty. The details page reads
 * the project id itself, so projectId and editRight are not needed here.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<String> titles, int projectId, boolean editRight) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new ProjectMsgDetailsItemFragment();
        }
        return new Fragment();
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
