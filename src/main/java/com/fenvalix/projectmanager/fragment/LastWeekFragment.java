/*
 * Provides a screen that only names its layout. Every lifecycle hook, the click handler and the
 * back hook are empty, and createPresenter returns null.
 */
package com.fenvalix.projectmanager.fragment;

import android.view.View;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;

public class LastWeekFragment extends BaseFragment{
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_lastweek;
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setCodeBack() {

    }
}
