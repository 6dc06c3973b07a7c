/*
 * Supplies the two pages of a ViewPager: page 0 is a new PCMMessageFragment and page 1 is a new
 * BasicMessageFragment.
 */
package com.fenvalix.projectmanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalix.projectmanager.fragment.BasicMessageFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;

public class PCMFragmentPagerAdapter extends FragmentPagerAdapter {
    public PCMFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;
        // Any position other than 1 falls back to PCMMessageFragment; getCount keeps positions to
        // 0 and 1.
        if (position == 1) {
            f = new BasicMessageFragment();
        } else {
            f = new PCMMessageFragment();
        }

        return f;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
