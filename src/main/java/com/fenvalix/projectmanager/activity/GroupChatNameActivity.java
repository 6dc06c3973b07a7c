/*
 * Overrides every BaseActivity hook with an empty or null result: layout id 0, no presenter, and
 * no views, listeners or dialog set up.
 */
package com.fenvalix.projectmanager.activity;

import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;

public class GroupChatNameActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initDialog() {

    }
}
