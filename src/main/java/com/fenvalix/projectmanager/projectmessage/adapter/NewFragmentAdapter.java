/*
 * Supplies a ViewPager with two fixed pages. Position 0 is a NewProjectConfigureFragment and
 * position 1 is a NewProjectMsgDetailsItemFragment. Page titles are read by position from the list
 * passed in at construction.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectConfigureFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsItemFragment;

import java.util.List;

public class NewFragmentAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;
    private int projectId;
    private boolean editRight;

    public NewFragmentAdapter(FragmentManager fm, List<String> data, int projectId, boolean editRight) {
        super(fm);
        mTitles = data;
        this.projectId = projectId;
        this.editRight = editRight;
    }

    @Override
    public Fragment getItem(int position) {
        // Writes a fixed message to the log each time the pager asks for a page.
        Log.i("TAG","ok");
        BaseFragment baseFragment = null;
        // Any position other than 0 or 1 falls through the switch and returns null. getCount
        // returns 2, which keeps the pager from asking for any other position.
        switch (position) {
            case 0:
                NewProjectConfigureFragment generalConfigurationFragment = new NewProjectConfigureFragment();
                baseFragment = generalConfigurationFragment;

                break;
            case 1:
                NewProjectMsgDetailsItemFragment detailsFragment = new NewProjectMsgDetailsItemFragment();
                baseFragment = detailsFragment;

                break;

        }
        return baseFragment;
    }


    @Override
    public int getCount() {
        // The page count is fixed at 2, whatever the length of mTitles.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles needs at least two entries, because the pager may ask for the title of either
        // page. A shorter list throws IndexOutOfBoundsException.
        return mTitles.get(position);
    }
}
