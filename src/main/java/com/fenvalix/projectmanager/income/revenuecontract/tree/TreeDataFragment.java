/*
 * Hosts two tabs of bill lists in a ViewPager, each backed by a child fragment, and acts on the
 * user's picks when the confirm view is tapped. Selecting a tab sets status to "B" or "M" and
 * moves the underline indicator. In bulk mode (canChoseAll) the ids picked on both tabs are joined
 * into two comma-separated strings for presenter.addData(), and setSaveSuccess closes the screen
 * on success. Otherwise the items picked on the current tab are posted on EventBus and the screen
 * closes at once.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.revenuecontract.tree.adapter.ChoseDataPagerAdapter;
import com.fenvalix.projectmanager.income.revenuecontract.tree.presenter.TreeDataContract;
import com.fenvalix.projectmanager.income.revenuecontract.tree.presenter.TreeDataPresenter;
import com.fenvalix.projectmanager.income.revenuecontract.tree.util.Node;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分部分项清单、措施清单 清单选择的Fragment
 */

public class TreeDataFragment extends BaseFragment implements TreeDataContract.View {
    private TreeDataPresenter presenter;
    /**
     * Read from the arguments and returned by projectId().
     */
    private int projectId;
    //当前选中的清单类型：B-分部分项清单  M-措施清单
    private String status = "B";
    /**
     * Given the child fragment manager, so the two list pages are child fragments of this one.
     */
    private ChoseDataPagerAdapter pagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    //是否可以一键添加
    private boolean canChoseAll;
    //记录从哪个页面跳转
    private String from;
    private String hasChoosed;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new TreeDataPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        tv_show.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_tree_data;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_show:
                // Child fragment 0 is cast to the branch list and 1 to the measure list, so the
                // pager's page order has to match this.
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                ChoseBranchFragment branchData = (ChoseBranchFragment) fragments.get(0);
                ChoseMeasureFragment measureData = (ChoseMeasureFragment) fragments.get(1);
                // With nothing picked on either tab, a toast is shown and the screen stays open.
                if (branchData.sendData().size() < 1 && measureData.sendData().size() < 1) {
                    ToastUtil.showToast(getContext(), "请选择清单");

                } else {
                    //是否可以一键添加
                    if (canChoseAll) {
                        // sb1 takes the branch ids and sb2 the measure ids; the last id gets no
                        // comma, e.g. picks 4 and 9 give "4,9", and a tab with no picks gives an
                        // empty string.
                        StringBuffer sb1 = new StringBuffer();
                        StringBuffer sb2 = new StringBuffer();
                        for (int i = 0; i < branchData.sendData().size(); i++) {
                            if (i == branchData.sendData().size() - 1) {
                                sb1.append(branchData.sendData().get(i).getId());
                            } else
                                sb1.append(branchData.sendData().get(i).getId() + ",");
                        }

                        for (int i = 0; i < measureData.sendData().size(); i++) {
                            if (i == measureData.sendData().size() - 1) {
                                sb2.append(measureData.sendData().get(i).getId());
                            } else
                                sb2.append(measureData.sendData().get(i).getId() + ",");
                        }
                        presenter.addData(sb1.toString(), sb2.toString());
                    } else {
                        // Only the current tab's picks are posted, as the objects sendData()
                        // returns; picks on the other tab are not sent when the screen closes.
                        if ("B".equals(status)) {
                            for (int i = 0; i < branchData.sendData().size(); i++) {
                                EventBus.getDefault().post(branchData.sendData().get(i));
                            }
                        } else {
                            for (int i = 0; i < measureData.sendData().size(); i++) {
                                EventBus.getDefault().post(measureData.sendData().get(i));
                            }
                        }

                        moveBack();
                    }

                }
                break;
            case R.id.iv_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        tvTitle.setText("清单选择");
        // The arguments are read without a null check, so this fragment expects a bundle.
        canChoseAll = getArguments().getBoolean("canChoseAll");
        projectId = getArguments().getInt("projectId");
        from = getArguments().getString("from");
        hasChoosed = getArguments().getString("hasChoosed");

        // The pager adapter is given canChoseAll and hasChoosed from the arguments.
        pagerAdapter = new ChoseDataPagerAdapter(getChildFragmentManager(), getContext(), canChoseAll, hasChoosed);
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the pager adapter's page titles, and the listener below matches on
        // those title strings.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A title matching neither string leaves status and the indicators unchanged.
                if (tab.getText().equals("分部分项清单")) {
                    tv_tab1.setVisibility(View.VISIBLE);
                    tv_tab2.setVisibility(View.INVISIBLE);
                    status = "B";
                } else if (tab.getText().equals("措施清单")) {
                    tv_tab1.setVisibility(View.INVISIBLE);
                    tv_tab2.setVisibility(View.VISIBLE);
                    status = "M";
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through MainActivity to moveBack().
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(TreeDataFragment.this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to views inside the root view the base class returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public String getStatus() {
        return status;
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
    public void setSaveSuccess(ItemBillVoActionBean data) {
        // Status code "1" means the bulk add succeeded: toast, post an "update" event and pop this
        // screen; otherwise show the returned message and stay.
        if (data.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "添加成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            FragmentFactory.backFragment(TreeDataFragment.this);
        } else {
            ToastUtil.showToast(getContext(), data.getMsg());
        }
    }

    @Override
    public int projectId() {
        return projectId;
    }
}
