/*
 * Activity that only hands the fragment_reimbursement_add layout to BaseActivity. It creates no
 * presenter, and its view, dialog, init and listener hooks do nothing.
 */
package com.fenvalix.projectmanager.work.baoxiao;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;

public class ReimbursementActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reimbursement_add;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }
}
