/*
 * Supplies three fixed ViewPager pages, UnderwayFragment, MySubmitFragment and AllSubmitFragment,
 * in that order. Each new page fragment receives the constructor's workTag under the argument key
 * "tag", and page titles are read from the titles list by position.
 */
package com.fenvalix.projectmanager.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.work.AllSubmitFragment;
import com.fenvalix.projectmanager.work.MySubmitFragment;
import com.fenvalix.projectmanager.work.UnderwayFragment;

import java.util.List;

public class WorkFragmentAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private int workTag;

    public WorkFragmentAdapter(FragmentManager fm, List<String> titles, int workTag) {
        super(fm);
        mTitles = titles;
        this.workTag = workTag;
    }

    /**
     * FragmentPagerAdapter asks for a page only when its manager holds no fragment for that
     * position yet. A position outside 0 to 2 would return null, but getCount keeps positions in
     * that range.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment mFragment = null;
        switch (position) {
            case 0:
                mFragment = new UnderwayFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tag",workTag);
                mFragment.setArguments(bundle);
                break;
            case 1:
                mFragment = new MySubmitFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("tag",workTag);
                mFragment.setArguments(bundle1);
                break;
            case 2:
                mFragment = new AllSubmitFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("tag",workTag);
                mFragment.setArguments(bundle2);
                break;
        }
        return mFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * The titles list must hold at least three entries, or asking for a later page's title throws
     * IndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
