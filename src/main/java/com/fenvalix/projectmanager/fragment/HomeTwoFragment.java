/*
 * A nearly empty home page whose only behaviour is a click on the ll_parent layout, which opens a
 * new work task screen. onClick builds a NewWorkTaskFragment, gives it a "from" argument of
 * "HomeOneFragment" and passes it to FragmentFactory.addFragment along with the parent fragment,
 * which must be a HomeFragment because of the cast. createPresenter returns null, so no presenter
 * backs this page.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.work.worktask.NewWorkTaskFragment;

public class HomeTwoFragment extends BaseFragment {
    @BindView(R.id.ll_parent)
    LinearLayout llParent1;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        llParent1.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }



    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_two;
    }

    @Override
    protected void init() {

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void setCodeBack() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_parent:
                NewWorkTaskFragment mF = new NewWorkTaskFragment();
                Bundle btd = new Bundle();
                btd.putString("from","HomeOneFragment");
                mF.setArguments(btd);
                FragmentFactory.addFragment(mF,(HomeFragment)getParentFragment());
                break;
        }
    }
}
