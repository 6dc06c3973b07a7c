/*
 * Lets the user pick bill items for a project from two tabbed lists, either to link them to a week
 * plan or to hand them back to the calling screen. init reads the arguments. When from is
 * "HomeDataDirectFeesFragment" it asks the presenter for plans, and setPlanList sets the plan mode
 * and builds the pager. Any other non-null from builds the pager right away. tv_show reads the
 * selections from the two child fragments and then takes one of three routes: JSON plan rows,
 * comma-joined ids, or WorkUpdateBean events. The plan toggle and the popup broadcast
 * TreeDataPlanBean so the child lists follow the current plan, and status tracks the selected tab.
 */
package com.fenvalix.projectmanager.dataacquisition.tree;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectPlanTitleHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.tree.adapter.ChoseDataPagerAdapter;
import com.fenvalix.projectmanager.dataacquisition.tree.presenter.TreeDataContract;
import com.fenvalix.projectmanager.dataacquisition.tree.presenter.TreeDataPresenter;
import com.fenvalix.projectmanager.dataacquisition.tree.util.Node;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.PlanListBean;
import com.fenvalix.projectmanager.model.bean.TreeDataPlanBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the presenter's view and the plan popup's item listener. click receives every
 * registered click and branches on the view id.
 */
public class TreeDataFragment extends BaseFragment implements TreeDataContract.View, PopUpItemClickedListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_show)
    TextView tv_show;

    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;

    private ChoseDataPagerAdapter pagerAdapter;

    private TreeDataPresenter presenter;

    /**
     * When true, tv_show saves through the presenter. When false, the selections are posted as
     * events and the screen closes without a request.
     */
    private boolean canChoseAll;
    private String from;

    //当前项目的项目id
    private int projectId;
    /**
     * "B" for the "分部分项清单" tab and "M" for the "措施清单" tab. It starts at "B" because that tab is
     * the one selected when the pager appears.
     */
    private String status = "B";
    @BindView(R.id.tb_push_message_music)
    ToggleButton toggleButton;
    @BindView(R.id.ll_chose_plan)
    LinearLayout llChosePlan;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_plan_show)
    TextView tvPlanShow;
    private HYPopupWindow planPopupWindow;
    /**
     * Assigned only in setPlanList. It is an empty list when billType is 1 and the response
     * carried no data.
     */
    private List<PlanListBean.DataBean> planTitleData;
    /**
     * The selected plan id as text. It is "0" when billType is 1 and no plans came back. It is
     * passed to the pager adapter, the search screen and every TreeDataPlanBean event.
     */
    private String planId;
    private int weekPlanId;
    /**
     * When true, tv_show sends rows with quantities through addPlanData instead of bare ids. It is
     * set by setPlanList and by the toggle.
     */
    private boolean isPlan = false;
    /**
     * Read from the arguments. In setPlanList, 0 allows toggling and choosing a plan, 1 locks to
     * weekPlanId, and 2 hides the plan panel.
     */
    private int billType = 0;
    @BindView(R.id.rl_toggle)
    RelativeLayout rl_toggle;
    /**
     * Checked before the plan popup opens. The toggle and setPlanList set it, and billType 1
     * always leaves it false.
     */
    private boolean canChsoePlan = true;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the concrete type so the fragment can call getPlanList, addData and addPlanData.
        // The base class only receives it as BasePresenter.
        presenter = new TreeDataPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {

        tv_show.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llChosePlan.setOnClickListener(this);
        // Checking enables plan choice, hides search and darkens the plan texts. Unchecking does
        // the reverse and greys them.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isPlan = true;
                    tvRight.setVisibility(View.GONE);

                    llChosePlan.setEnabled(true);
                    canChsoePlan = true;
                    tvPlanName.setTextColor(getContext().getResources().getColor(R.color.color_31));
                    tvPlanShow.setTextColor(getContext().getResources().getColor(R.color.handle_now));
                } else {
                    isPlan = false;
                    tvRight.setVisibility(View.VISIBLE);

                    llChosePlan.setEnabled(false);
                    canChsoePlan = false;
                    tvPlanName.setTextColor(getContext().getResources().getColor(R.color.color_AAAAAA));
                    tvPlanShow.setTextColor(getContext().getResources().getColor(R.color.color_AAAAAA));
                }
                // Posted after either branch, so the child lists switch mode at once. It carries
                // planId even when plan mode is turned off.
                EventBus.getDefault().post(new TreeDataPlanBean("TreeDataFragment", isPlan, planId));
            }
        });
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
    protected void init() {
        tvTitle.setText("清单选择");
        tvRight.setText("搜索");
        // getArguments must be non-null here. Missing keys fall back to false, 0 or null.
        canChoseAll = getArguments().getBoolean("canChoseAll");
        projectId = getArguments().getInt("projectId");
        from = getArguments().getString("from");
        billType = getArguments().getInt("billType");
        weekPlanId = getArguments().getInt("weekPlanId");
        // With a null from, neither the plan request nor the pager setup runs.
        if (from != null) {
            if (from.equals("HomeDataDirectFeesFragment")) {//查询计划列表
                // The pager is not built yet. setPlanList builds it once the plan result arrives,
                // so the tabs appear only after that callback.
                presenter.getPlanList();
            } else {
                // isPlan is still false and planId still null on this path. The child lists
                // therefore start outside plan mode.
                pagerAdapter = new ChoseDataPagerAdapter(getChildFragmentManager(), getContext(), canChoseAll, isPlan, planId);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The tab title decides status. Any other title leaves status unchanged.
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
        }

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_chose_plan:
                //选择计划
                if (!canChsoePlan) {
                    ToastUtil.showToast(getContext(), "暂不可切换周计划");
                    return;
                }
                // Reached only when plan choice is enabled. It stops the popup from opening with
                // an empty list.
                if (planTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用计划");
                    return;
                }
                // The popup is built on first use and reused after that.
                if (planPopupWindow == null) {
                    planPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_plan_title, R.layout.item_fee_type,
                            this, PopupSelectPlanTitleHolder.class, planTitleData);
                }
                planPopupWindow.showPopWindow();
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                //进入搜索界面
                SearchDataFragment fragment = new SearchDataFragment();
                Bundle bundle = new Bundle();
                bundle.putString("status", status);
                bundle.putInt("projectId", projectId);
                bundle.putBoolean("canChoseAll", canChoseAll);
                bundle.putBoolean("isPlan", isPlan);
                bundle.putString("planId", planId);
                bundle.putString("from", from);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.tv_show:
                // The two child fragments are taken by position: index 0 as the branch list and
                // index 1 as the measure list.
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                ChoseBranchFragment branchData = (ChoseBranchFragment) fragments.get(0);
                ChoseMeasureFragment measureData = (ChoseMeasureFragment) fragments.get(1);
                // At least one item across both tabs must be selected before anything is sent.
                if (branchData.sendData().size() < 1 && measureData.sendData().size() < 1) {
                    ToastUtil.showToast(getContext(), "请选择清单");
                    return;
                }
                if (canChoseAll) {
                    if (isPlan) {
                        //添加到计划
                        try {
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < branchData.sendData().size(); i++) {
                                // One empty quantity cancels the whole submission before any row
                                // is sent, so no partial list ever reaches the presenter.
                                if (branchData.sendData().get(i).getTodayPlan().equals("")) {
                                    ToastUtil.showToast(getContext(), "请输入关联工程量！");
                                    return;
                                }
                                // Each selected item becomes one object with keys buildDepartId,
                                // weekPlanId and quantities. Two picks give a two-element array,
                                // sent as a single JSON string.
                                JSONObject bean = new JSONObject();
                                bean.put("buildDepartId", branchData.sendData().get(i).getId());    //清单ID
                                bean.put("weekPlanId", branchData.sendData().get(i).getWeekPlanId()); //计划ID
                                bean.put("quantities", branchData.sendData().get(i).getTodayPlan()); //关联工程量
                                array.put(bean);
                            }
                            for (int i = 0; i < measureData.sendData().size(); i++) {
                                if (measureData.sendData().get(i).getTodayPlan().equals("")) {
                                    ToastUtil.showToast(getContext(), "请输入关联工程量！");
                                    return;
                                }
                                JSONObject bean = new JSONObject();
                                bean.put("buildDepartId", measureData.sendData().get(i).getId());    //清单ID
                                bean.put("weekPlanId", measureData.sendData().get(i).getWeekPlanId()); //计划ID
                                bean.put("quantities", measureData.sendData().get(i).getTodayPlan()); //关联工程量
                                array.put(bean);
                            }
                            presenter.addPlanData(array.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Ids are joined without a trailing comma, so ids 4, 9 and 12 give
                        // "4,9,12". An empty tab gives "".
                        StringBuffer sb1 = new StringBuffer();
                        StringBuffer sb2 = new StringBuffer();
                        for (int i = 0; i < branchData.sendData().size(); i++) {
                            if (i == branchData.sendData().size() - 1) {
                                sb1.append(branchData.sendData().get(i).getId());
                            } else {
                                sb1.append(branchData.sendData().get(i).getId() + ",");
                            }
                        }
                        for (int i = 0; i < measureData.sendData().size(); i++) {
                            if (i == measureData.sendData().size() - 1) {
                                sb2.append(measureData.sendData().get(i).getId());
                            } else {
                                sb2.append(measureData.sendData().get(i).getId() + ",");
                            }
                        }
                        presenter.addData(sb1.toString(), sb2.toString());
                    }


                } else {
                    // Posts one "ok" event per selected item with its id as text and its name. It
                    // then closes without waiting for any listener.
                    for (int i = 0; i < branchData.sendData().size(); i++) {
                        EventBus.getDefault().post(new WorkUpdateBean("ok", branchData.sendData().get(i).getId() + "", branchData.sendData().get(i).getName()));
                    }

                    for (int i = 0; i < measureData.sendData().size(); i++) {
                        EventBus.getDefault().post(new WorkUpdateBean("ok", measureData.sendData().get(i).getId() + "", measureData.sendData().get(i).getName()));
                    }
                    moveBack();
                }

                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through MainActivity to the same close used by the back
        // icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that super inflated. They stay null until this
        // runs.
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
        // Success means getStatusCode equals "1". The "update" event lets other screens refresh
        // before this one closes. Otherwise the server message is shown and the screen stays open.
        if (data.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "添加成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            FragmentFactory.backFragment(this);
        } else {
            ToastUtil.showToast(getContext(), data.getMsg());
        }
    }

    @Override
    public void setSaveSuccess1(ItemBillVoActionBean data) {
        // Same flow as setSaveSuccess, but it reads getCode instead of getStatusCode.
        if (data.getCode().equals("1")) {
            ToastUtil.showToast(getContext(), "添加成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            FragmentFactory.backFragment(this);
        } else {
            ToastUtil.showToast(getContext(), data.getMsg());
        }
    }

    @Override
    public void setPlanList(PlanListBean data) {
        if (data.getData() != null) {
            if (data.getData().size() > 0) {

                // For billType 0, the first plan is preselected and the toggle stays usable, so
                // the user can switch plans or leave plan mode.
                if (billType == 0) {
                    toggleButton.setEnabled(true);
                    ll_parent.setVisibility(View.VISIBLE);
                    tabLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    isPlan = true;
                    tvRight.setVisibility(View.GONE);
                    llChosePlan.setEnabled(true);
                    canChsoePlan = true;
                    tvPlanName.setTextColor(getContext().getResources().getColor(R.color.color_31));
                    tvPlanShow.setTextColor(getContext().getResources().getColor(R.color.color_31));
                    planTitleData = new ArrayList<>();
                    planTitleData.addAll(data.getData());
                    planId = "" + planTitleData.get(0).getId();
                    tvPlanShow.setText(planTitleData.get(0).getPlanName());
                } else if (billType == 1) {
                    rl_toggle.setVisibility(View.GONE);
                    toggleButton.setEnabled(false);
                    ll_parent.setVisibility(View.VISIBLE);
                    tabLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    isPlan = true;
                    tvRight.setVisibility(View.GONE);
                    llChosePlan.setEnabled(true);
                    canChsoePlan = false;
                    tvPlanName.setTextColor(getContext().getResources().getColor(R.color.color_31));
                    tvPlanShow.setTextColor(getContext().getResources().getColor(R.color.color_31));
                    planTitleData = new ArrayList<>();
                    planTitleData.addAll(data.getData());
                    for (int x = 0; x < planTitleData.size(); x++) {
                        if (weekPlanId == planTitleData.get(x).getId()) {
                            planId = "" + planTitleData.get(x).getId();
                            tvPlanShow.setText(planTitleData.get(x).getPlanName());
                        }
                    }
                } else if (billType == 2) {
                    ll_parent.setVisibility(View.GONE);
                    isPlan = false;
                    tvRight.setVisibility(View.VISIBLE);
                }
            } else {
                ll_parent.setVisibility(View.GONE);
            }

        } else {
            // A null list is handled per billType, unlike the empty-list case above.
            if (billType == 0) {
                ll_parent.setVisibility(View.GONE);
                isPlan = false;
                tvRight.setVisibility(View.VISIBLE);
            } else if (billType == 1) {
                rl_toggle.setVisibility(View.GONE);
                ll_parent.setVisibility(View.VISIBLE);
                isPlan = true;
                tvRight.setVisibility(View.GONE);
                // For billType 1 with no data, plan mode stays on with planId "0", and the empty
                // planTitleData makes the chooser report that no plans exist.
                planId = "0";
                toggleButton.setEnabled(false);
                tabLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                llChosePlan.setEnabled(true);
                canChsoePlan = false;
                tvPlanName.setTextColor(getContext().getResources().getColor(R.color.color_31));
                tvPlanShow.setTextColor(getContext().getResources().getColor(R.color.color_31));
                planTitleData = new ArrayList<>();
            } else if (billType == 2) {
                ll_parent.setVisibility(View.GONE);
                isPlan = false;
                tvRight.setVisibility(View.VISIBLE);
            }
        }


        // Built last so the adapter receives the isPlan and planId just decided.
        pagerAdapter = new ChoseDataPagerAdapter(getChildFragmentManager(), getContext(), canChoseAll, isPlan, planId);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The same tab-to-status mapping as in init, applied to the pager built here.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
    public int projectId() {
        return projectId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            case 21:
                planId = id;
                tvPlanShow.setText(content);
                EventBus.getDefault().post(new TreeDataPlanBean("TreeDataFragment", isPlan, planId));
                planPopupWindow.dimiss();
                break;
        }

    }


    @Override
    public void onUnitComing(String unit) {

    }
}
