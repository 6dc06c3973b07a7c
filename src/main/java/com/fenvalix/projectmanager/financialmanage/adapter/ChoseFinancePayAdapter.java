/*
 * Supplies the two pages of a tabbed pager: page 0 holds SelectFinancePayLeftFragment, and every
 * other position holds SelectFinancePayRightFragment. Both fragments get the same five supplier
 * and project strings passed to the constructor. They also get an int "from" of 0 or 1 that tells
 * each which page it is on. getCount fixes the pager at two pages, and getPageTitle returns the
 * matching tab label.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.financialmanage.SelectFinancePayLeftFragment;
import com.fenvalix.projectmanager.financialmanage.SelectFinancePayRightFragment;

public class ChoseFinancePayAdapter extends FragmentPagerAdapter {
    //tab数量
    final int PAGE_COUNT = 2;
    //tab名字
    private String[] tabTitles = {"零星结算", "合同结算"};
    private Context context;
    /**
     * Values copied into each new fragment's argument Bundle under keys of the same names. They
     * are fixed once the adapter is built, so new values need a new adapter.
     */
    private String supplierName, supplierId, belongType, code, proId;
    public ChoseFinancePayAdapter(FragmentManager fm, Context context, String supplierName, String supplierId, String belongType, String code, String proId) {
        super(fm);
        this.context = context;
        this.supplierName = supplierName;
        this.supplierId = supplierId;
        this.belongType = belongType;
        this.code = code;
        this.proId = proId;
    }

    @Override
    public Fragment getItem(int position) {
        // Called when the pager needs a fragment for a position. Each call builds a fresh fragment
        // and Bundle, and arguments are set before the fragment is returned.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new SelectFinancePayLeftFragment();
                Bundle bundle = new Bundle();
                bundle.putString("supplierName", supplierName);
                bundle.putString("supplierId", supplierId);
                bundle.putString("belongType", belongType);
                bundle.putString("code", code);
                bundle.putString("proId", proId);
                bundle.putInt("from", 0);
                fragment.setArguments(bundle);
                break;
            // Every position other than 0 lands here. With getCount at 2, that is only position 1,
            // which receives "from" = 1.
            default:
                fragment = new SelectFinancePayRightFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("supplierName", supplierName);
                bundle1.putString("supplierId", supplierId);
                bundle1.putString("belongType", belongType);
                bundle1.putString("code", code);
                bundle1.putString("proId", proId);
                bundle1.putInt("from", 1);
                fragment.setArguments(bundle1);
                break;
        }
        return fragment;
    }


    @Override
    public int getCount() {
        // Must match the length of tabTitles, since getPageTitle indexes that array with the same
        // positions.
        return PAGE_COUNT;//viewpager的长度
    }

    /**
     * Position 0 gives the first tab label and position 1 the second. The pager asks only within
     * getCount, so the index stays in range.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // 生成页卡的标题
        return tabTitles[position];
    }
}
