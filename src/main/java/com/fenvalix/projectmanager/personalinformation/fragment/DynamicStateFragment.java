/*
 * Displays only a static empty dynamic-state layout; it needs no presenter, views, listeners or
 * back handling.
 */
package com.fenvalix.projectmanager.personalinformation.fragment;

import android.view.View;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;

public class DynamicStateFragment extends BaseFragment {


    @Override
    protected BasePresenter createPresenter() {
        // Returning null means no presenter is created. Every other hook is left empty, so only
        // the layout id matters.
        return null;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.layout_dynamic_state_empty;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onClick(View v) {

    }
}
