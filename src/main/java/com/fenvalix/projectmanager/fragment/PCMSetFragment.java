/*
 * Shows a settings screen with a title, a back icon and a RecyclerView, without a presenter and
 * with the bottom navigation hidden. While it is visible, both the back icon and the device back
 * key route through MainActivity's handler to moveBack, which switches to PCMFragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PCMSetAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import io.rong.imkit.R;

public class PCMSetFragment extends BaseFragment{
    private RecyclerView setRv;
    private TextView title;
    private ImageView back;
    private PCMSetAdapter adapter;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        setRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // R here is the io.rong.imkit R class imported above, so tv_title resolves there. The
        // other ids are qualified with the app's own R.
        title=(TextView)rootView.findViewById(R.id.tv_title);
        setRv=(RecyclerView)rootView.findViewById(com.fenvalix.projectmanager.R.id.set_rv);
        back=(ImageView)rootView.findViewById(com.fenvalix.projectmanager.R.id.be_back);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.pcm_set;
    }

    @Override
    protected void init() {
        // The title is set in code to the string "设置".
        title.setText("设置");
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Only the be_back id is handled; clicks from any other view fall through the switch.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.be_back:
                moveBack();
                break;
        }
    }

    /**
     * Uses the same path for the back icon and the back key, so both lead to PCMFragment.
     */
    private void moveBack() {
        FragmentFactory.startFragment(PCMFragment.class);
    }
}
