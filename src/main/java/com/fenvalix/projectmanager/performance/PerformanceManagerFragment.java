/*
 * Shows a two-column menu of the performance features the current user may open and routes each
 * choice to its screen. init binds the grid adapter to mdata and calls getFuctionFlag;
 * dataFuctionFlag rebuilds mdata from the platform permissions and then calls getUserRight, whose
 * reply in onUserRightArrived may append the scoring entry and refreshes the grid. Because mdata
 * is cleared only in dataFuctionFlag, the two replies must arrive in that order. Grid taps and the
 * fixed rows in the layout lead to the same three navigation methods.
 */
package com.fenvalix.projectmanager.performance;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PerformanceManagerAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.UserRightBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.performance.mvp.PerformanceManagerContract;
import com.fenvalix.projectmanager.performance.mvp.PerformanceManagerPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

public class PerformanceManagerFragment extends BaseFragment implements PerformanceManagerContract.View {
    private PerformanceManagerAdapter adapter;
    private TextView title;
    private ImageView back;
    private LinearLayout ll_person, ll_score, ll_pro, ll_person_right, ll_pro_right;
    private MyRecyclerView rv_view;
    /**
     * Menu labels shown by the grid; item clicks match on these exact strings, so the labels in
     * init, dataFuctionFlag and onUserRightArrived must stay identical.
     */
    private List<String> mdata;
    private LinearLayout ll_one, ll_two, ll_three;
    private PerformanceManagerPresenter performancePresenter;

    @Override
    protected BasePresenter createPresenter() {
        performancePresenter = new PerformanceManagerPresenter();
        return performancePresenter;
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        ll_person.setOnClickListener(this);
        ll_score.setOnClickListener(this);
        ll_pro.setOnClickListener(this);
        ll_person_right.setOnClickListener(this);
        ll_pro_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // R here is io.rong.imkit.R, so tv_title and iv_back resolve through that class, while the
        // other views use the app's own R by full name.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(R.id.iv_back);
        back = (ImageView) rootView.findViewById(R.id.iv_back);

        ll_person = (LinearLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.ll_person);
        ll_score = (LinearLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.ll_score);
        ll_pro = (LinearLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.ll_pro);

        ll_person_right = (LinearLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.ll_person_right);
        ll_pro_right = (LinearLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.ll_pro_right);

        ll_one = (LinearLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.ll_one);
        ll_two = (LinearLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.ll_two);
        ll_three = (LinearLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.ll_three);

        rv_view = (MyRecyclerView) rootView.findViewById(com.fenvalix.projectmanager.R.id.rv_view);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_performance_manager;
    }

    @Override
    protected void init() {
        title.setText("绩效管理");
        mdata = new ArrayList<>();
        // Two columns, e.g. three entries fill one row of two and put the third alone below.
        rv_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new PerformanceManagerAdapter(mdata, getContext());
        rv_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new PerformanceManagerAdapter.PCMMsgVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Dispatches by label instead of position because the order and number of entries
                // depend on the permissions returned.
                if (mdata.get(postion).equals("个人绩效")) {
                    toPersonPerformance();
                } else if (mdata.get(postion).equals("绩效打分")) {
                    toScorePerformance();
                } else if (mdata.get(postion).equals("项目绩效")) {
                    toProPerformance();
                }
            }
        });
        performancePresenter.getFuctionFlag();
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Takes back the activity's back handler each time this fragment is shown again, so a back
        // press then leaves this screen.
        if (!hidden) {
            setCodeBack();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This id also comes from io.rong.imkit.R, matching the lookup in initViews.
            case R.id.iv_back:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.ll_person:
            case com.fenvalix.projectmanager.R.id.ll_person_right:
                toPersonPerformance();
                break;
            case com.fenvalix.projectmanager.R.id.ll_score:
                toScorePerformance();
                break;
            case com.fenvalix.projectmanager.R.id.ll_pro:
            case com.fenvalix.projectmanager.R.id.ll_pro_right:
                toProPerformance();
                break;
        }
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // The list is rebuilt from scratch on every permission reply, before getUserRight appends
        // the scoring entry.
        mdata.clear();
        try {
            List<PlatformAuthoBean.DataBean> functionList = data.getData();
            for (int x = 0; x < functionList.size(); x++) {
                if (functionList.get(x).getFunctionName().equals("个人绩效")) {
                    // A label is added once per "查看" child, so a group with two such children
                    // shows its entry twice.
                    for (int i = 0; i < functionList.get(x).getList().size(); i++) {
                        if (functionList.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            mdata.add("个人绩效");
                        }
                    }
                } else if (functionList.get(x).getFunctionName().equals("项目绩效")) {
                    for (int i = 0; i < functionList.get(x).getList().size(); i++) {
                        if (functionList.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            mdata.add("项目绩效");
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // Chained here so the scoring entry always lands after the other entries.
        performancePresenter.getUserRight();
    }

    private void toProPerformance() {
        PerformanceProFragment fragmentPro = new PerformanceProFragment();
        FragmentFactory.addFragment(fragmentPro, PerformanceManagerFragment.this);
    }

    private void toScorePerformance() {
        // The scoring entry opens the tabbed duty screen PerformanceManageFragment.
        PerformanceManageFragment fragmentScore = new PerformanceManageFragment();
        FragmentFactory.addFragment(fragmentScore, PerformanceManagerFragment.this);
    }

    private void toPersonPerformance() {
        PerformancePersonFragment fragmentPerson = new PerformancePersonFragment();
        Bundle bundle = new Bundle();
        // Tells the person screen which screen opened it.
        bundle.putString("from", "PerformanceManagerFragment");
        fragmentPerson.setArguments(bundle);
        FragmentFactory.addFragment(fragmentPerson, PerformanceManagerFragment.this);
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void onUserRightArrived(UserRightBean bean) {
        String data = bean.getData();
        // Any value other than "0", null included, adds the scoring entry; e.g. "1" shows it and
        // "0" leaves it out.
        if (!"0".equals(data)) {
            mdata.add("绩效打分");
        }
        // The grid is refreshed only here, so it shows the entries from both replies together.
        adapter.notifyDataSetChanged();
    }
}
