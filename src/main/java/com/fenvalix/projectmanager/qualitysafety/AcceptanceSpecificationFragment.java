/*
 * Supplies a BaseFragment whose every hook is empty: it has no presenter and a layout id of 0, and
 * it sets up no views, listeners, initialisation or back handling.
 */
package com.fenvalix.projectmanager.qualitysafety;

import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;

/**
 * 类作用描述：验收规范
 */
public class AcceptanceSpecificationFragment extends BaseFragment {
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
