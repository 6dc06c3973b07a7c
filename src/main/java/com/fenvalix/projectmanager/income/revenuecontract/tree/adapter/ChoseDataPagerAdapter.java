/*
 * Supplies a fixed two-page pager: position 0 builds a ChoseBranchFragment and every other
 * position builds a ChoseMeasureFragment. Each fragment gets the same canChoseAll flag and
 * hasChoosed string through its arguments Bundle. getCount and getPageTitle rely on the same
 * two-page layout, so PAGE_COUNT, the titles array and the branch in getItem have to change
 * together.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.income.revenuecontract.tree.ChoseBranchFragment;
import com.fenvalix.projectmanager.income.revenuecontract.tree.ChoseMeasureFragment;

public class ChoseDataPagerAdapter extends FragmentPagerAdapter {

	final int PAGE_COUNT = 2;
	private Context context;
	/**
	 * getPageTitle indexes this array directly, so it needs one entry for each page up to
	 * PAGE_COUNT.
	 */
	private String tabTitles[] = new String[]{"分部分项清单", "措施清单"};
	private boolean canChoseAll;
	private String hasChoosed;

	public ChoseDataPagerAdapter(android.support.v4.app.FragmentManager fm,
								 Context context, boolean canChoseAll, String hasChoosed) {
		super(fm);
		this.context = context;
		this.canChoseAll = canChoseAll;
		this.hasChoosed = hasChoosed;
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment f = null;
		// Only position 0 gets the branch fragment; any other position, such as 1, falls through
		// to the measure fragment.
		if (position == 0) {
			f = new ChoseBranchFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("canChoseAll", canChoseAll);
			bundle.putString("hasChoosed", hasChoosed);
			f.setArguments(bundle);
		} else {
			f = new ChoseMeasureFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("canChoseAll", canChoseAll);
			bundle.putString("hasChoosed", hasChoosed);
			f.setArguments(bundle);
		}
		return f;
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	// 设置tab标题
	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}

}
