/*
 * Supplies a two-page ViewPager with fresh fragments and their tab titles. getItem builds
 * ProvideItemOneFragment for page 0 and ProvideItemTwoFragment for page 1. Each fragment gets the
 * same type string, given to the constructor, under the argument key "tag". getPageTitle reads the
 * titles list passed in by the caller.
 */
package com.fenvalix.projectmanager.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.fragment.ProvideItemOneFragment;
import com.fenvalix.projectmanager.fragment.ProvideItemTwoFragment;

import java.util.List;

public class ProvideFragmentAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;
    private String mType;

    public ProvideFragmentAdapter(FragmentManager fm, List<String> titles,String type) {
        super(fm);
        this.mTitles = titles;
        this.mType = type;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment = null;
        Log.i("TAG", "ok");
        // getCount fixes the pager at two pages, so only positions 0 and 1 reach this switch.
        switch (position) {
            case 0:
                baseFragment = new ProvideItemOneFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag",mType);
                baseFragment.setArguments(bundle);
                break;
            case 1:
                baseFragment = new ProvideItemTwoFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag",mType);
                baseFragment.setArguments(bundle1);
                break;
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs at least two entries, one per page, or this lookup throws.
        return mTitles.get(position);
    }
}
