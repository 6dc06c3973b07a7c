/*
 * Inflates its layout through the base class and binds two image views. It creates no presenter,
 * and its listener, view, init and back-key hooks do nothing.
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

public class SimpleModeFragment extends BaseFragment {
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
        return R.layout.fragment_simple_mode;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, because the @BindView fields are looked up
        // inside the root view it returns. Until this call, ivWords and ivPictures stay null.
        ButterKnife.bind(this, view);
        return view;
    }
}
