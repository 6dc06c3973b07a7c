/*
 * Shows an empty "my dynamic state" page with a title bar. The back icon and the system back key
 * both go through moveBack, which opens MyFragment via FragmentFactory.
 */
package com.fenvalix.projectmanager.personalinformation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.MyFragment;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import io.rong.imkit.R;

public class MyDynamicStateFragment extends BaseFragment {
    private TextView title;
    private ImageView back;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        // back is only assigned in initViews, so that hook must run before this one or this line
        // throws NullPointerException.
        back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // tv_title resolves through the imported io.rong.imkit R class, while the back icon and
        // layout use the app's R by full name.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_back);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.layout_my_dynamic_state_empty;
    }

    @Override
    protected void init() {
        title.setText("我的动态");
    }

    @Override
    protected void setCodeBack() {
        // System back presses are routed here through the handler registered on MainActivity's
        // shared instance, so they lead to the same screen as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });

    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        //返回
        FragmentFactory.startFragment(MyFragment.class);
    }
}
