/*
 * Supplies the two pages of the car/equipment chooser. Position 0 is a car list and any other
 * position is an equipment list. Each page is created with an argument bundle carrying the project
 * and supplier given to the constructor.
 */
package com.fenvalix.projectmanager.financialmanage.carequipment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.financialmanage.carequipment.car.ChooseCarMessageFragment;
import com.fenvalix.projectmanager.financialmanage.carequipment.equipment.ChooseEquipmentMessageFragment;

public class ChooseCarEquipmentPageAdapter extends FragmentPagerAdapter {
    private String project;
    private String supplier;

    public ChooseCarEquipmentPageAdapter(FragmentManager fm, String project, String supplier) {
        super(fm);
        this.project = project;
        this.supplier = supplier;
    }

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
     * position yet, so a page's bundle is fixed when that page is first made.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment;
        if (position == 0) {
            ChooseCarMessageFragment carMessageFragment = new ChooseCarMessageFragment();
            baseFragment = carMessageFragment;
            Bundle carMessageBundle = new Bundle();
            carMessageBundle.putBoolean("choseNoProject", true);
            carMessageBundle.putString("project", project);
            carMessageBundle.putInt("signTag", 200);
            carMessageBundle.putString("supplier", supplier);
            carMessageFragment.setArguments(carMessageBundle);
        } else {
            ChooseEquipmentMessageFragment equipmentMessageFragment = new ChooseEquipmentMessageFragment();
            baseFragment = equipmentMessageFragment;
            Bundle equipmentMessageBundle = new Bundle();
            // Both pages get the same choseNoProject flag, signTag, project and supplier; only the
            // equipment page also gets a type of "设备".
            equipmentMessageBundle.putBoolean("choseNoProject", true);
            equipmentMessageBundle.putString("type", "设备");
            equipmentMessageBundle.putString("project", project);
            equipmentMessageBundle.putInt("signTag", 200);
            equipmentMessageBundle.putString("supplier", supplier);
            equipmentMessageFragment.setArguments(equipmentMessageBundle);
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        // Fixed at two to match the two radio buttons in ChooseCarEquipmentFragment.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * The empty body keeps a page's fragment attached instead of detaching it when the page leaves
     * the kept range. With two pages and ViewPager's default offscreen limit of one, both pages
     * stay in range anyway.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
