/*
 * BaseFragment subclass in which every hook is empty: no presenter (null), layout id 0, and no
 * listeners, view setup, initialisation or back-key handling.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;

public class AllDepartmentCheckBoxFragment extends BaseFragment {

    @Override
    protected BasePresenter createPresenter() {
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
        return 0;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setCodeBack() {

    }
}
