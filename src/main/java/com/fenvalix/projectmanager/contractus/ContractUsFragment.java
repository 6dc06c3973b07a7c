/*
 * Static contact page with no presenter; it only sets its title and sends the user back to
 * SetFragment. The on-screen back arrow and the hardware back key both reach the same moveBack, so
 * the return target is set in one place.
 */
package com.fenvalix.projectmanager.contractus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.SetFragment;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import io.rong.imkit.R;

public class ContractUsFragment extends BaseFragment{
    private TextView title;
    private ImageView back;

    @Override
    protected BasePresenter createPresenter() {
        // The page makes no requests, so no presenter is created.
        return null;
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title= (TextView) rootView.findViewById(R.id.tv_title);
        back= (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_back);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_contract_us;
    }

    @Override
    protected void init() {
        title.setText("联系我们");
    }

    @Override
    protected void setCodeBack() {
        // Replaces MainActivity's back handler with one for this page, so while it is shown the
        // hardware back key also leads to SetFragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch(v.getId()){
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
        }
    }
    private void moveBack() {
        FragmentFactory.startFragment(SetFragment.class);
    }
}
