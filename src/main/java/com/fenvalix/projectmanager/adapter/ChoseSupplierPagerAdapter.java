/*
 * Supplies a two-tab pager whose pages are both ChoseSupplierLeftFragment instances. They differ
 * only in the "type" argument, "S" for position 0 and "C" for any other position, and both carry
 * the projects string given at construction. getCount fixes the page count at two, and
 * getPageTitle reads each tab label from tabTitles by position.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalix.projectmanager.fragment.ChoseSupplierLeftFragment;

public class ChoseSupplierPagerAdapter extends FragmentPagerAdapter {
    private String projects;

    final int PAGE_COUNT = 2;
    private String tabTitles[] = new String[]{"供应商", "分包方"};
    private Context context;

    public ChoseSupplierPagerAdapter(FragmentManager fm, Context context, String projects) {
        super(fm);
        this.context = context;
        this.projects = projects;

    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment with its own Bundle. FragmentPagerAdapter calls this
        // only when the fragment for a position is not already held by the FragmentManager.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new ChoseSupplierLeftFragment();
            Bundle supplierBundle = new Bundle();
            supplierBundle.putString("type", "S");
            supplierBundle.putString("projects", projects);
            fragment.setArguments(supplierBundle);
        } else {
            fragment = new ChoseSupplierLeftFragment();
            Bundle supplierBundle = new Bundle();
            supplierBundle.putString("type", "C");
            supplierBundle.putString("projects", projects);
            fragment.setArguments(supplierBundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be 0 or 1, since tabTitles has two entries and any other index throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }
}
