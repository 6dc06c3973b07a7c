/*
 * Shows a project's measure-item cost records as a paged list, with a bar chart that compares bid,
 * planned and actual labour, material and machine fees. The user can pick a project, a date range
 * and a name filter. Each filter change resets the offset, clears the list and calls
 * presenter.getList(). The range, name, ids and offset are kept in fields and exposed through the
 * contract getters. setList appends the returned rows and asks for chart data, which arrives in
 * updateChartData. Scrolling near the bottom advances the offset by 10, and isLoadingMoreData
 * blocks further requests until setList or onFailed clears it.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.alldata.AllDataFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.MeasureProgramAdapter;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.MeasureProgramPresenter;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramContract;
import com.fenvalix.projectmanager.costmanager.pooledanalysis.PooledAnalysisFragment;
import com.fenvalix.projectmanager.fragment.CostManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.BranchWorkListBean;
import com.fenvalix.projectmanager.model.bean.ColumnBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.MPChartHelper;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.MyScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * One instance serves as the contract view and as its own click, radio-group, popup-item and
 * search-text listener, so all of these callbacks land on the same fields.
 */
public class MeasureProgramFragment extends BaseFragment implements MeasureProgramContract.View, PopUpItemClickedListener, RadioGroup.OnCheckedChangeListener, TextWatcher {
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, and each change
     * is followed by notifyDataSetChanged so the RecyclerView stays in step.
     */
    private List<BranchWorkListBean.BodyBean.RowsBean> rowsBeanList;
    private MeasureProgramAdapter adapter;
    private MeasureProgramPresenter presenter;
    /**
     * Project whose records are shown. 0 means no project is known, and in that case
     * setProjectList skips the first load.
     */
    private int mProjectId;
    /**
     * Assigned only when a project is picked from the popup. Until then it keeps its default of 0
     * and is passed as 0 to the add, detail and all-data screens.
     */
    private int mParentId;
    /**
     * Row offset for paging. It is 0 for a fresh query and rises by 10 for each further page the
     * scroll listener requests.
     */
    private int limitStart;
    /**
     * Start date of the query range. mNowDate holds the end date.
     */
    private String mOtherDate;
    @BindView(R.id.change_land)
    ImageView changeLand;
    private String mNowDate;
    private String mSearchName = "";
    private HYPopupWindow hyPopupWindow;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> branchWorkProjectListBean;
    private TextView startTimeTv;
    private BarChart mChart;
    /**
     * True while a next-page request is pending. Repeated move events at the bottom then cannot
     * ask for the same page twice.
     */
    private boolean isLoadingMoreData;
    private RadioGroup mRg;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;
    @BindView(R.id.tv_projectName_show)
    TextView tvProjectNameShow;
    private ImageView mBack;
    private ImageView mBackToTop;
    private TextView mTitle;
    private ClearEditText mSearch;
    private String mProjectName;
    private RecyclerView mRecyclerView;
    private ImageView mSelectProject;
    private TextView projectNameTv;
    private LinearLayout projectNameRl;
    private MyScrollView mScrollView;
    private ImageView mAdd;
    @BindView(R.id.all_data)
    TextView allData;
    /**
     * Pricing code of the current project, forwarded to the detail and all-data screens.
     */
    private String pricingCodeState;
    /**
     * Set from BackToHomeEvent. When the fragment is shown again and this is true, the list
     * reloads from the first page.
     */
    private boolean needRefresh;
    private TextView mChartText;
    private RelativeLayout ll;
    /**
     * Tap toggle for the chart's value labels. While false, the next tap hides them; while true,
     * it shows them.
     */
    private boolean isShowValue;
    /**
     * The three bar series from the last initChart call, in the order bid, plan, actual. Null
     * until chart data has arrived.
     */
    private List<BarDataSet> sets;
    /**
     * Last non-empty chart data, handed to the landscape chart screen.
     */
    private ColumnBean bean;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the fragment can call the measure-program presenter's own
        // methods.
        presenter = new MeasureProgramPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Uses the views assigned in initViews, so that method must run before this one.
        mRg.setOnCheckedChangeListener(this);
        mAdd.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRtn5.setOnClickListener(this);
        mBackToTop.setOnClickListener(this);
        mSelectProject.setOnClickListener(this);
        mSearch.addTextChangedListener(this);
        allData.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        tvProjectNameShow.setOnClickListener(this);
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the chart has been built at least once.
                if (sets == null) {
                    return;
                }
                // Only the flag and the series flags change here; the three series are always
                // switched together.
                if (isShowValue) {
                    sets.get(0).setDrawValues(true);
                    sets.get(1).setDrawValues(true);
                    sets.get(2).setDrawValues(true);
                    isShowValue = false;
                } else {
                    sets.get(0).setDrawValues(false);
                    sets.get(1).setDrawValues(false);
                    sets.get(2).setDrawValues(false);
                    isShowValue = true;
                }
            }
        });
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The back-to-top button appears once the content has scrolled more than 300 px.
                if (scrollY > 300) {
                    mBackToTop.setVisibility(View.VISIBLE);
                } else {
                    mBackToTop.setVisibility(View.GONE);
                }
            }
        });

        // 为scrollview 创建滚动过程中的监听
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // 判断滚动条是否滑到底部
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        int scrollViewMeasuredHeight = mScrollView.getChildAt(0).getMeasuredHeight();
                        // Bottom test with a 50 px margin. For example, content 2000 px tall, a
                        // view 800 px high and scrollY 1160 give 1960 ≥ 1950, so the next page is
                        // requested.
                        if ((scrollY + height) >= (scrollViewMeasuredHeight - 50)) {
                            // 滚动到底部,异步加载更多的数据
                            if (!isLoadingMoreData) {
                                isLoadingMoreData = true;
                                // The next page starts 10 rows further on. The flag set just above
                                // blocks further requests until a response or a failure arrives.
                                limitStart = limitStart + 10;
                                presenter.getList();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the scroll view, so scrolling itself still
                // works.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        mRg = rootView.findViewById(R.id.rg);
        mRtn1 = rootView.findViewById(R.id.rbtn_today);
        mRtn2 = rootView.findViewById(R.id.rbtn_week);
        mRtn3 = rootView.findViewById(R.id.rbtn_month);
        mRtn4 = rootView.findViewById(R.id.rbtn_year);
        mRtn5 = rootView.findViewById(R.id.rbtn_custom);
        mChartText = rootView.findViewById(R.id.chart_text);
        mChart = rootView.findViewById(R.id.chart);
        mScrollView = rootView.findViewById(R.id.scroll);
        mAdd = rootView.findViewById(R.id.iv_add);
        mBack = rootView.findViewById(R.id.back);
        mBackToTop = rootView.findViewById(R.id.iv_to_top);
        mTitle = rootView.findViewById(R.id.tv_title);
        startTimeTv = rootView.findViewById(R.id.start_time_tv);
        mSearch = rootView.findViewById(R.id.fragment_branch_work_search);
        projectNameTv = rootView.findViewById(R.id.tv_projectName_show);
        mSelectProject = rootView.findViewById(R.id.iv_select_project_name);
        mRecyclerView = rootView.findViewById(R.id.fragment_branch_work_rv);
        projectNameRl = rootView.findViewById(R.id.ll_projectName);
        ll = rootView.findViewById(R.id.ll);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_branch_work;
    }

    @Override
    protected void init() {

        isShowNavigation(false);
        // Registration lets onEventMainThread receive BackToHomeEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        mTitle.setText("措施项目");
        // The layout serves 分部分项, 措施项目, 其他项目 and 管理费用: each shows its own row of range buttons.
        for (View range : new View[]{mRtn1, mRtn2, mRtn3, mRtn4, mRtn5}) {
            range.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mChart.setNoDataText("");
        // Arguments from the opening screen take precedence. Otherwise the first stored user's
        // default project and pricing code are used, which needs at least one user row because
        // get(0) throws on an empty list.
        if (getArguments() != null) {
            mProjectId = getArguments().getInt("projectId");
            mProjectName = getArguments().getString("projectName");
            pricingCodeState = getArguments().getString("pricingCodeState");
        } else {
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            mProjectId = user.getDefaultProjectId();
            mProjectName = user.getDefaultProjectName();
            pricingCodeState = user.getPricingCode();
        }
        if (!TextUtils.isEmpty(mProjectName)) {
            projectNameTv.setText(mProjectName);
        } else {
            // Without a project name the add button is hidden, and picking a project later does
            // not make it visible again here.
            mAdd.setVisibility(View.INVISIBLE);
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the list moves with the outer scroll view, whose touch
        // listener drives paging.
        mRecyclerView.setNestedScrollingEnabled(false);
        rowsBeanList = new ArrayList<>();

        adapter = new MeasureProgramAdapter(rowsBeanList, getActivity());
        mRecyclerView.setAdapter(adapter);
        // Requests the project list. setProjectList then builds the picker and may start the first
        // load.
        presenter.getProjectList();
        adapter.setOnItemClickListener(new MeasureProgramAdapter.MeasureProgramVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen receives the tapped row's id and price master id, plus the
                // current project, parent and pricing code.
                MeasureProgramTotalDetailFragment fragment = new MeasureProgramTotalDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", rowsBeanList.get(position).getId());
                bundle.putInt("projectId", mProjectId);
                bundle.putInt("parentId", mParentId);
                bundle.putInt("masterId", rowsBeanList.get(position).getPriceMasterId());
                bundle.putString("pricingCodeState", pricingCodeState);
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "MEASURE_PROGRAM_TOTAL");
                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("MEASURE_PROGRAM"));
            }
        });

        // Both range ends start as today's date in ISO form, the same yyyy-MM-dd pattern the range
        // methods use, until one of those methods replaces them.
        mNowDate = mOtherDate = LocalDate.now().toString();
    }


    /**
     * Each of the three fee lists must hold at least three numeric strings: index 0 is bid, 1 is
     * plan and 2 is actual. y1 takes index 0 of labour, material and machine fees, so each series
     * spans the three fee categories. For example, labour ["100","90","95"] puts 100 in the bid
     * series, 90 in plan and 95 in actual. A non-numeric entry makes parseFloat throw.
     */
    private void initChart(ColumnBean bean) {

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.animateY(2000);


        List<String> x = new ArrayList<>();
        List<Float> y1 = new ArrayList<>();
        List<Float> y2 = new ArrayList<>();
        List<Float> y3 = new ArrayList<>();
        y1.add(Float.parseFloat(bean.getLaborfee().get(0)));
        y1.add(Float.parseFloat(bean.getMaterialfee().get(0)));
        y1.add(Float.parseFloat(bean.getMachinefee().get(0)));
        y2.add(Float.parseFloat(bean.getLaborfee().get(1)));
        y2.add(Float.parseFloat(bean.getMaterialfee().get(1)));
        y2.add(Float.parseFloat(bean.getMachinefee().get(1)));
        y3.add(Float.parseFloat(bean.getLaborfee().get(2)));
        y3.add(Float.parseFloat(bean.getMaterialfee().get(2)));
        y3.add(Float.parseFloat(bean.getMachinefee().get(2)));

        // The x labels are the labour, material and machine fee categories, in the same order as
        // the values in each series.
        x.add("人工费");
        x.add("材料费");
        x.add("机械费");

        // Stores the returned series so the chart tap listener can toggle their value labels
        // later.
        sets = MPChartHelper.setThreeBarChart(mChart, x, y1, y2, y3, "投标", "计划", "实际", new int[]{ContextCompat.getColor(getContext(), R.color.color_ffbc65), ContextCompat.getColor(getContext(), R.color.color_f29c9f), ContextCompat.getColor(getContext(), R.color.color_6dbbff)});
        sets.get(0).setHighlightEnabled(false);
        sets.get(1).setHighlightEnabled(false);
        sets.get(2).setHighlightEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack. onHiddenChanged installs it again each
        // time the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                // The landscape screen gets the last chart data, which is still null if no chart
                // data has arrived yet.
                b.putString("type", "BRANCH");
                b.putSerializable("bean", bean);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.all_data:
                AllDataFragment fragment1 = new AllDataFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "MEASURE_PROGRAM");
                bundle1.putInt("projectId", mProjectId);
                bundle1.putInt("parentId", mParentId);
                bundle1.putString("pricingCodeState", pricingCodeState);
                bundle1.putString("industryType", "");   // as the list here, of every industry type
                fragment1.setArguments(bundle1);
                FragmentFactory.addFragmentByTag(fragment1, "ALLDATA");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.tv_projectName_show:
            case R.id.iv_select_project_name:
                // The picker exists only after setProjectList has run, so taps before the project
                // list arrives do nothing.
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.back:
                moveBack();
                break;
            case R.id.rbtn_custom:
                custom();
                break;
            case R.id.iv_add:
                MeasureProgramAddFragment fragment = new MeasureProgramAddFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("projectId", mProjectId);
                bundle.putInt("parentId", mParentId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment);
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_to_top:
                mScrollView.smoothScrollTo(0, 0);
                mBackToTop.setVisibility(View.GONE);
                break;
        }
        // Runs after every click, whichever case matched.
        EditTextChangeUtils.edit(mSearch, getActivity());
    }

    private void moveBack() {
        // Back goes to the pooled analysis screen if any function row flagged "2" is named 成本费用汇总.
        // An existing instance is shown and this fragment removed; if none exists, a new one is
        // started. Otherwise back starts the cost manager screen.
        List<Function> mDatas = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.SettingFunctionFlg.eq("2")).list();
        boolean jump = false;
        for (int i = 0; i < mDatas.size(); i++) {
            if ("成本费用汇总".equals(mDatas.get(i).getFunctionName())) {
                jump = true;
            }
        }
        if (jump) {
            BaseFragment fragment = FragmentFactory.findFragmentByTag("POOLED_ANALYSIS");
            if (fragment != null) {
                FragmentFactory.showFragment(fragment);
                FragmentFactory.delFragment(this);
            } else {
                FragmentFactory.startFragment(new PooledAnalysisFragment(), "POOLED_ANALYSIS");
            }
        } else {
            FragmentFactory.startFragment(new CostManagerFragment());
        }
    }

    @Override
    public void onFailed(String msg) {
        // Clears the paging guard so a later scroll can request the page again.
        isLoadingMoreData = false;
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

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
    public void showErrorMsg() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible it reclaims back handling. If an event asked for
        // a refresh, it also reloads from offset 0.
        if (!hidden) {
            setCodeBack();
            if (needRefresh) {
                rowsBeanList.clear();
                adapter.notifyDataSetChanged();
                limitStart = 0;
                presenter.getList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Only stores the flag; the reload happens in onHiddenChanged. The flag keeps its value
        // until another event changes it.
        needRefresh = event.isNeedRefresh();
    }

    @Override
    public void setProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfo) {
        branchWorkProjectListBean = projectInfo;
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, branchWorkProjectListBean);
        // The first load happens only when a project id is known. With 0, the list stays empty
        // until a project is picked.
        if (mProjectId != 0) {
            today();
        }
    }

    @Override
    public void setList(BranchWorkListBean list) {
        // A first-page response replaces whatever earlier first-page responses added.
        if (limitStart == 0) {
            rowsBeanList.clear();
        }
        // An empty page while rows are already shown means paging has run past the end, so nothing
        // changes.
        if (list.getBody().getRows().size() == 0 && rowsBeanList.size() != 0) {

        } else {
            // An empty first result shows a toast and clears the list, but still asks for chart
            // data.
            if (list.getBody().getRows().size() == 0) {
                ToastUtil.showToast(getActivity(), "查询出没有信息");
                rowsBeanList.clear();
                adapter.notifyDataSetChanged();
                presenter.updateColumnChart();
            } else {
                rowsBeanList.addAll(list.getBody().getRows());
                adapter.notifyDataSetChanged();
                presenter.updateColumnChart();
            }
        }
        // Reset after every response so the scroll listener may request again.
        isLoadingMoreData = false;
    }

    @Override
    public void updateChartData(ColumnBean list) {
        // Emptiness is judged by the labour list alone. With data, the chart and its landscape
        // button are shown and the bean is kept for the landscape screen.
        if (list.getLaborfee().size() == 0) {
            mChart.setData(null);
            mChart.setVisibility(View.INVISIBLE);
            changeLand.setVisibility(View.INVISIBLE);
        } else {
            bean = list;
            initChart(list);
            mChart.setVisibility(View.VISIBLE);
            changeLand.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public int getParentId() {
        return mParentId;
    }

    /**
     * The two range getters return start and end: mOtherDate first, mNowDate second.
     */
    @Override
    public String getSearchStartTime() {
        return mOtherDate;
    }

    @Override
    public String getSearchEndTime() {
        return mNowDate;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    /**
     * The offset here is 0 for fresh queries and a multiple of 10 after scroll paging.
     */
    @Override
    public int getLimitStart() {
        return limitStart;
    }

    @Override
    public void onItemClicked(int position, String id, String projectId, String pricingCode, String industryType) {
        // The chosen id becomes both the project and the parent id, and the projectId parameter
        // supplies the displayed text. parseInt throws if id is not numeric. The list then reloads
        // from offset 0 with the current range and search text.
        pricingCodeState = pricingCode;
        mProjectId = Integer.parseInt(id);
        mParentId = Integer.parseInt(id);
        projectNameTv.setText(projectId);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The custom button has no case here; its taps reach custom() through onClick instead.
        switch (checkedId) {
            case R.id.rbtn_today:
                //当天
                mScrollView.smoothScrollTo(0, ll.getTop());
                today();
                break;
            case R.id.rbtn_week:
                //最近一周
                mScrollView.smoothScrollTo(0, ll.getTop());
                week();
                break;
            case R.id.rbtn_month:
                //最近一月
                mScrollView.smoothScrollTo(0, ll.getTop());
                month();
                break;
            case R.id.rbtn_year:
                //最近一年
                mScrollView.smoothScrollTo(0, ll.getTop());
                year();
                break;
        }
        EditTextChangeUtils.edit(mSearch, getActivity());
    }

    public void today() {      //获取系统日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar curr = Calendar.getInstance();
        // Both ends are set to the day before today. On the 1st, the lenient Calendar turns day 0
        // into the last day of the previous month.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 1);
        Date date = curr.getTime();
        long l = date.getTime();
        mNowDate = mOtherDate = sdf.format(l);
        startTimeTv.setText(mNowDate);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    public void week() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Going back 6 days gives a 7-day range that includes today. The lenient Calendar rolls
        // into the previous month, so the 3rd minus 6 is day -3, which becomes the 28th after a
        // 31-day month.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    public void month() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Going back 29 days gives a 30-day range that includes today.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    public void year() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Going back 364 days gives a 365-day range that includes today. The lenient Calendar
        // carries the negative day back across months and into the previous year.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    public void custom() {
        // The dialog's two strings are stored unchanged as start and end, so their format is
        // whatever the dialog returns.
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                mOtherDate = time1;
                mNowDate = time2;
                limitStart = 0;
                startTimeTv.setText(mOtherDate + " - " + mNowDate);
                rowsBeanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
        }, 0);
        newTimeDialog.showPop(projectNameTv);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke resets paging and reloads. Empty text clears the name filter.
        if (TextUtils.isEmpty(s)) {
            mSearchName = "";
        } else {
            mSearchName = mSearch.getText().toString();
        }
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
