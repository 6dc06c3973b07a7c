/*
 * Fragment screen that only supplies the fragment_yesterday layout id to BaseFragment and leaves
 * every lifecycle, click and listener hook empty.
 */
package com.fenvalix.projectmanager.fragment;

import android.view.View;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;

public class YesterdayFragment extends BaseFragment {
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_yesterday;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Returns null, so this fragment supplies no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setCodeBack() {

    }
}
