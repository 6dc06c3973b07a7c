/*
 * Shows the complete-mode layout with two bound image views and no presenter. Apart from returning
 * the layout id, every BaseFragment hook here is empty. onCreateView lets the base class create
 * the root view, then binds ivWords and ivPictures with ButterKnife.
 */
package com.fenvalix.projectmanager.changemode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;

public class CompleteModeFragment extends BaseFragment {

    @BindView(R.id.iv_words)
    ImageView ivWords;
    @BindView(R.id.iv_pictures)
    ImageView ivPictures;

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
        // The same layout ChangeModeFragment inflates as its first pager page.
        return R.layout.fragment_complete_mode;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

}
