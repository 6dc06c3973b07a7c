/*
 * Shows one principal's work records in a six-tab pager (quantities, labour, equipment, materials,
 * oil, vehicles) and opens the tab chosen by the "tag" argument. The search filters from the
 * arguments are copied into SPTool, where the tab fragments read them back;
 * WorkStateAmountDetailsFragment reads them in its init. The back arrow and the hardware back key
 * both call moveBack. moveBack rebuilds the screen the user came from and passes the original
 * flag, day type, principal and date range back as arguments.
 */
package com.fenvalix.projectmanager.workstate;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.workstate.adapter.WorkStateAllFragmentAdapter;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

/**
 * Has no presenter; all data loading happens in the child tab fragments.
 */
public class WorkStateAllDatasFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvalix.projectmanager.R.id.tv_right)
    TextView tvRight;
    @BindView(com.fenvalix.projectmanager.R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.fenvalix.projectmanager.R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.fenvalix.projectmanager.R.id.vp)
    ViewPager vp;

    /**
     * Index of the tab to open first, from 0 to 5. Any other value leaves tab 0 selected.
     */
    private int tag;
    private int projectId;
    private int principalId;
    private String searchStartTime;
    private String searchEndTime;
    private String principalName;
    /**
     * Passed through unchanged to whichever fragment moveBack opens.
     */
    private boolean isPretermission;
    /**
     * Set to "WorkBenchFragment" when opened from the work bench; moveBack uses it to choose the
     * return screen.
     */
    private String from;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_work_state_all_datas;
    }

    @Override
    protected void init() {

        // The pager and adapter must exist before the switch below calls setCurrentItem, so this
        // runs first.
        initViewPager();

        if (getArguments() != null) {
            tag = getArguments().getInt("tag");
            projectId = getArguments().getInt("projectId");
            principalId = getArguments().getInt("principalId");
            searchStartTime = getArguments().getString("searchStartTime");
            searchEndTime = getArguments().getString("searchEndTime");
            principalName = getArguments().getString("principalName");
            isPretermission = getArguments().getBoolean("isPretermission");
            from = getArguments().getString("from");
            // If no principalName argument is present, string concatenation makes the title start
            // with "null".
            tvTitle.setText(principalName + "的工作动态");

            // These keys are shared state: the tab fragments read projectId, principalId, the date
            // range and pricingCodeState from SPTool instead of receiving arguments.
            SPTool.saveInt("projectId", projectId);
            SPTool.saveInt("principalId", principalId);
            SPTool.saveString("searchStartTime", searchStartTime);
            SPTool.saveString("searchEndTime", searchEndTime);
            SPTool.saveString("pricingCodeState", getArguments().getString("pricingCodeState"));

            // Each tag from 0 to 5 selects the page with the same index; for example, tag 3 opens
            // the materials tab. Other values keep the page set in initViewPager.
            switch (tag) {
                case 0:
                    vp.setCurrentItem(0);
                    break;
                case 1:
                    vp.setCurrentItem(1);
                    break;
                case 2:
                    vp.setCurrentItem(2);
                    break;
                case 3:
                    vp.setCurrentItem(3);
                    break;
                case 4:
                    vp.setCurrentItem(4);
                    break;
                case 5:
                    vp.setCurrentItem(5);
                    break;
                default:
                    break;
            }
        }
    }

    private void initViewPager() {
        // The order of these titles fixes the page index that each tag value selects.
        List<String> titles = new ArrayList<>();
        titles.add("工程量");
        titles.add("人工");
        titles.add("设备");
        titles.add("材料");
        titles.add("油料");
        titles.add("车辆");

        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        // The same title list is given to the adapter, which owns the child fragment for each
        // page.
        WorkStateAllFragmentAdapter mFragmentAdapteradapter = new WorkStateAllFragmentAdapter(getChildFragmentManager(), titles);
        vp.setAdapter(mFragmentAdapteradapter);
        vp.setCurrentItem(0);
        // setupWithViewPager links tab taps and page swipes and rebuilds the tabs from the
        // adapter.
        tabLayout.setupWithViewPager(vp);
        tabLayout.setTabsFromPagerAdapter(mFragmentAdapteradapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because that call returns the inflated layout
        // holding the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void click(View v) {
        // Only the back arrow is registered as a click target in setListeners.
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through MainActivity to the same moveBack path as the back
        // arrow.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // When from is "WorkBenchFragment", getArguments() was non-null in init, so the
        // getArguments() calls below have a bundle to read from.
        if("WorkBenchFragment".equals(from)){
            WorkStateFragment workStateFragment = new WorkStateFragment();
            Bundle bundle = new Bundle();
            // A tag of 1 is passed to WorkStateFragment on both return paths.
            bundle.putInt("tag", 1);
            bundle.putInt("flag", getArguments().getInt("flag"));
            bundle.putInt("mDayType", getArguments().getInt("mDayType"));
            bundle.putInt("principalId", principalId);
            bundle.putBoolean("isPretermission", isPretermission);
            // from is forwarded only on this path, so WorkStateFragment can tell the user came
            // from the work bench.
            bundle.putString("from", from);//点从WorkBenchFragment进入的
            bundle.putString("searchStartTime", searchStartTime);
            bundle.putString("searchEndTime", searchEndTime);
            workStateFragment.setArguments(bundle);
            FragmentFactory.startFragment(workStateFragment, "WorkStateFragment");
        }else{
            indexSwitch();
        }
    }

    /**
     * Chooses the return screen from the locally stored Function rows, matched by exact function
     * name.
     */
    private void indexSwitch(){
        // unique() returns null when no row has this name, which is the case tested below.
        Function costStatistics = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目成本曲线图分析")).unique();
        Function projectCount = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目汇总")).unique();
        // Without the cost-chart function, the user returns to WorkStateFragment.
        if(costStatistics == null){
            WorkStateFragment workStateFragment = new WorkStateFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tag", 1);
            bundle.putInt("flag", getArguments().getInt("flag"));
            bundle.putInt("mDayType", getArguments().getInt("mDayType"));
            bundle.putInt("principalId", principalId);
            bundle.putBoolean("isPretermission", isPretermission);
            bundle.putString("searchStartTime", searchStartTime);
            bundle.putString("searchEndTime", searchEndTime);
            workStateFragment.setArguments(bundle);
            FragmentFactory.startFragment(workStateFragment, "WorkStateFragment");
        }else{
            String costFunctionName = costStatistics.getFunctionName();
            if ("项目成本曲线图分析".equals(costFunctionName)) {//项目成本曲线图分析（项目）
                HomeReplaceFragment homeReplaceFragment = new HomeReplaceFragment();
                Bundle bundle = new Bundle();
                // The type tells HomeReplaceFragment which functions exist: 3 when both the cost
                // chart and the project summary are present, 2 when only the cost chart is.
                if(projectCount != null && "项目汇总".equals(projectCount.getFunctionName())){
                    bundle.putInt("type", 3);
                }else{
                    bundle.putInt("type", 2);
                }
                bundle.putInt("flag", getArguments().getInt("flag"));
                bundle.putInt("mDayType", getArguments().getInt("mDayType"));
                bundle.putInt("principalId", principalId);
                bundle.putBoolean("isPretermission", isPretermission);
                bundle.putString("searchStartTime", searchStartTime);
                bundle.putString("searchEndTime", searchEndTime);
                homeReplaceFragment.setArguments(bundle);
                FragmentFactory.startFragment(homeReplaceFragment, "HomeReplaceFragment");
            }
        }
    }
}
