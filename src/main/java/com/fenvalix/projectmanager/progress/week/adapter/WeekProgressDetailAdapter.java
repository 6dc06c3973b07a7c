/*
 * Supplies the two pages of a ViewPager on the week progress detail screen. Page 0 is
 * WeekProgressDetailLeftFragment and page 1 is WeekProgressDetailRightFragment, and each gets the
 * same planId under the key "planId". Page titles are read from the titles list by position.
 */
package com.fenvalix.projectmanager.progress.week.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.fenvalix.projectmanager.progress.week.WeekProgressDetailLeftFragment;
import com.fenvalix.projectmanager.progress.week.WeekProgressDetailRightFragment;

import java.util.List;

/**
 * 周进度详情两个tab切换ViewPager适配器
 */
public class WeekProgressDetailAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;

    private int planId;

    public WeekProgressDetailAdapter(FragmentManager fm, List<String> titles, int planId) {
        super(fm);
        this.mTitles = titles;
        this.planId = planId;
    }

    /**
     * The planId Bundle is attached here, before the fragment is returned, so each page can read
     * it. With getCount fixed at 2, only positions 0 and 1 are asked for.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Log.i("TAG", "ok");
        switch (position) {
            case 0:
                // 周进度明细
                fragment = new WeekProgressDetailLeftFragment();
                Bundle bundle0 = new Bundle();
                bundle0.putInt("planId", planId);
                fragment.setArguments(bundle0);
                break;
            case 1:
                // 完成进展
                fragment = new WeekProgressDetailRightFragment();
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

    /**
     * The titles list needs at least two entries, one for each page.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
