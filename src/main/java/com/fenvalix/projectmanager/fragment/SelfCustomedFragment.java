/*
 * Screen with its own layout, fragment_selfcustomed, and no behaviour: it has no presenter, and
 * every listener, setup, back-key and click hook is empty.
 */
package com.fenvalix.projectmanager.fragment;

import android.view.View;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;

public class SelfCustomedFragment extends BaseFragment {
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
        return R.layout.fragment_selfcustomed;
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
