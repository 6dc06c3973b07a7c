package com.fenvalix.projectmanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalix.projectmanager.personalinformation.fragment.DynamicStateFragment;
import com.fenvalix.projectmanager.personalinformation.fragment.IntroductionFragment;
import com.fenvalix.projectmanager.personalinformation.fragment.PersonalMsgFragment;

/**
 * The three tabs of the personal information screen: 个人信息, 动态 and 简介. The pages read
 * whose information they show ("mUserId" and "tag") from SPTool, where the screen saved them.
 */
public class PersonalInformationAdapter extends FragmentPagerAdapter {

    public PersonalInformationAdapter(FragmentManager fm, int tag) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PersonalMsgFragment();
            case 1:
                return new DynamicStateFragment();
            default:
                return new IntroductionFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
