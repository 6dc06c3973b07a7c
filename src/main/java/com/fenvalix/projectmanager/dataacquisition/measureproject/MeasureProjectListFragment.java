/*
 * Shows one project's measurement rows as a paged list, with a bar chart of their totals, filtered
 * by a date range. The fragment takes its project from its arguments or from the first stored
 * user. Each range button, custom pick, project pick, update event or bottom-of-scroll release
 * resets or advances limitStart and calls presenter.getList(). The presenter reads the project,
 * parent, dates, name and offset back through the getters. setList then asks for chart data, which
 * comes back through updateChartData and is drawn by initChart with a left-axis renderer whose
 * labels are divided by the shared divisor.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.alldata.AllDataFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.fragment.MeasureProgramAddFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.MeasureProjectListPresenter;
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract.MeasureProjectListContract;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.MeasurePeojectListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectColumnBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.MPChartHelper;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.MyScrollView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;

import www.hy.com.User;

/**
 * < 计量项目列表页>
 *
 */

public class MeasureProjectListFragment extends BaseFragment implements MeasureProjectListContract.View, PopUpItemClickedListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Landscape-chart button; updateChartData hides it whenever the chart data is empty.
     */
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    private MeasureProjectListAdapter adapter;
    /**
     * Backing list shared with the adapter; every reload clears it and notifies before calling
     * getList, so the first page lands in an empty list and later pages are appended.
     */
    private List<MeasurePeojectListBean.BodyBean.RowsBean> rowsBeanList;
    private RadioGroup mRg;
    private ImageView mAdd;
    private TextView mChartText;
    private RadioButton mRtn1, mRtn2, mRtn3, mRtn4, mRtn5;
    private MeasureProjectListPresenter presenter;
    private MyScrollView mScrollView;
    private BarChart mChart;
    private int mProjectId;
    /**
     * Stays 0 until a project is picked in the popup, where it is set to the same id as
     * mProjectId; the add screen receives it as parentId.
     */
    private int mParentId;
    private ImageView mBackToTop;
    /**
     * Drives the tap toggle on the chart; it starts false, so the first tap takes the branch that
     * turns value labels off.
     */
    private boolean isShowValue = false;
    /**
     * Written by the USVolumeYAxisFormatter constructor and read by getFormattedValue, so the most
     * recently built formatter sets it for all labels.
     */
    private int divisor;
    /**
     * Guards against firing a second page request while one is pending; set on a bottom-of-scroll
     * release and cleared at the end of setList.
     */
    private boolean isLoadingMoreData;
    /**
     * Row offset the presenter reads through getLimitStart; 0 for a fresh query and raised by 10
     * per extra page, so 0, 10, 20 and so on.
     */
    private int limitStart;
    /**
     * Start of the query range (returned by getSearchStartTime), formatted yyyy-MM-dd except when
     * set from the custom dialog.
     */
    private String mOtherDate;
    /**
     * End of the query range, returned by getSearchEndTime.
     */
    private String mNowDate;
    private String mSearchName;
    private TextView startTimeTv, projectNameTv;
    private LinearLayout projectNameRl;
    private String pricingCodeState;
    private String industryType;
    @BindView(R.id.tv_projectNameShow)
    TextView tv_projectNameShow;
    private ImageView mSelectProject;
    private HYPopupWindow hyPopupWindow;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> branchWorkProjectListBean;
    private RecyclerView mRecyclerView;
    /**
     * Function list from the latest setList response, passed on to the next-level list when a
     * non-"部" row is tapped.
     */
    private List<MeasurePeojectListBean.FunctionBean> function;
    /**
     * Bar data set from the latest chart build; null until the first non-empty chart, which the
     * chart tap handler checks.
     */
    private BarDataSet set;
    /**
     * Last non-empty chart data, kept so the landscape activity can redraw the same bars.
     */
    private MeasureProjectColumnBean bean;
    private TextView mTitle;
    private ImageView mBack;
    private String mProjectName;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so the view can call getList and updateColumnChart
        // on it directly.
        presenter = new MeasureProjectListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mRg.setOnCheckedChangeListener(this);
        mAdd.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // The custom range button gets a click listener as well as the group listener because a
        // checked-change callback does not fire when an already checked button is tapped again;
        // this way each tap reopens the date dialog.
        mRtn5.setOnClickListener(this);
        mBackToTop.setOnClickListener(this);
        ll_data.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        tv_projectNameShow.setOnClickListener(this);
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No chart has been built yet, so there are no value labels to toggle.
                if (set == null) {
                    return;
                }
                // Flips value labels on the single data set and redraws; invalidate is needed for
                // the change to appear.
                if (isShowValue) {
                    set.setDrawValues(true);
                    isShowValue = false;
                } else {
                    set.setDrawValues(false);
                    isShowValue = true;
                }
                mChart.invalidate();
            }
        });

        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The back-to-top button shows only once the content has scrolled more than 300
                // pixels.
                if (scrollY > 300) {
                    mBackToTop.setVisibility(View.VISIBLE);
                } else {
                    mBackToTop.setVisibility(View.GONE);
                }
            }
        });

        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 检测滑动到底部,开始加载数据
                        if (mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight() == mScrollView.getScrollY() &&
                                !isLoadingMoreData) {
                            // The bottom test is exact equality: with a 2000 px child inside an
                            // 800 px view, it passes only when scrollY is exactly 1200. The flag
                            // blocks repeated releases until setList clears it.
                            isLoadingMoreData = true;
                            // Moves to the next page of 10 rows, for example from 10 to 20, before
                            // the presenter reads getLimitStart.
                            limitStart = limitStart + 10;
                            presenter.getList();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch to the scroll view, so normal scrolling still
                // works.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        mRg = (RadioGroup) rootView.findViewById(R.id.rg);
        mRtn1 = (RadioButton) rootView.findViewById(R.id.rbtn_1);
        mRtn2 = (RadioButton) rootView.findViewById(R.id.rbtn_2);
        mRtn3 = (RadioButton) rootView.findViewById(R.id.rbtn_3);
        mRtn4 = (RadioButton) rootView.findViewById(R.id.rbtn_4);
        mRtn5 = (RadioButton) rootView.findViewById(R.id.rbtn_5);
        mChartText = (TextView) rootView.findViewById(R.id.chart_text);
        mChart = (BarChart) rootView.findViewById(R.id.chart);
        mScrollView = (MyScrollView) rootView.findViewById(R.id.scroll);
        mAdd = (ImageView) rootView.findViewById(R.id.iv_add);
        mBack = (ImageView) rootView.findViewById(R.id.iv_back);
        mBackToTop = (ImageView) rootView.findViewById(R.id.back_to_top);
        mTitle = (TextView) rootView.findViewById(R.id.tv_title);
        startTimeTv = (TextView) rootView.findViewById(R.id.tv_startTime);
        projectNameTv = (TextView) rootView.findViewById(R.id.tv_projectNameShow);
        mSelectProject = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_branch_work_rv);
        projectNameRl = (LinearLayout) rootView.findViewById(R.id.rl_project_name);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_measure_project_list;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        // Registration is paired with the unregister in onDestroy; onEventMainThread receives
        // WorkUpdateBean posts in between.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mTitle.setText(getArguments().getString("titleName"));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        //获取带过来的参数
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent; with a project id of 0,
            // setProjectList does not rerun today().
            mProjectId = getArguments().getInt("projectId");
            mProjectName = getArguments().getString("projectName");
            pricingCodeState = getArguments().getString("pricingCodeState");
            industryType = getArguments().getString("industryType");
        } else {
            //从数据库查询默认项目id
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            // Reads the first stored user row, so at least one user must be stored or get(0)
            // throws; industryType stays null on this path.
            mProjectId = user.getDefaultProjectId();
            mProjectName = user.getDefaultProjectName();
            pricingCodeState = user.getPricingCode();
        }

        // Without a project name there is nothing to add to, so the add button is hidden but keeps
        // its space.
        if (!TextUtils.isEmpty(mProjectName)) {
            projectNameTv.setText(mProjectName);
        } else {
            mAdd.setVisibility(View.INVISIBLE);
        }

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list moves with the outer MyScrollView, whose touch
        // listener handles paging.
        mRecyclerView.setNestedScrollingEnabled(false);

        rowsBeanList = new ArrayList<>();
        adapter = new MeasureProjectListAdapter(rowsBeanList, getActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MeasureProjectListAdapter.MeasureProgramVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows typed "部" open the all-data screen with the row id as parentId and tag
                // MEASURE_PROJECT; any other type opens the next-level list titled with the row
                // name.
                if (rowsBeanList.get(position).getType().equals("部")) {
                    AllDataFragment fragment = new AllDataFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "MEASURE_PROJECT");
                    bundle.putInt("projectId", mProjectId);
                    bundle.putInt("parentId", rowsBeanList.get(position).getId());
                    bundle.putString("status", "M");
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryType", industryType);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, MeasureProjectListFragment.this);
                } else {
                    MeasureProjectNextListFragment fragment = new MeasureProjectNextListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("titleName", rowsBeanList.get(position).getName());
                    // The function list from the last response is passed through the Serializable
                    // cast.
                    bundle.putSerializable("function", (Serializable) function);
                    bundle.putInt("id", rowsBeanList.get(position).getId());
                    bundle.putInt("projectId", mProjectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, MeasureProjectListFragment.this);
                }
            }
        });
        // today() runs immediately afterwards, overwriting both dates with yesterday and loading
        // the first page.
        mNowDate = mOtherDate = LocalDate.now().toString();
        today();
    }

    private void initChart(MeasureProjectColumnBean bean) {
        // An empty no-data text keeps the chart area blank while it has no data.
        mChart.setNoDataText("");
        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);
        mChart.setDragDecelerationEnabled(true);

        // The X scale is the bar count divided by 4, so about four bars fit on screen, e.g. 12
        // bars zoom 3x. With fewer than 4 bars the factor drops below 1. zoom multiplies the
        // current scale, so the chart is first set back to its initial scale.
        mChart.zoom(0, 0, 0, 0);
        mChart.zoom(Float.parseFloat("" + bean.getList().size()) / 4, 0, 0, 0);
        // add a nice and smooth animation
        mChart.animateY(2000);

        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Builds one label and one value per entry, in list order, so bar i matches label i.
        String[] labels = new String[bean.getList().size()];
        List<Float> y1 = new ArrayList<Float>();
        List<Double> y2 = new ArrayList<Double>();
        for (int i = 0; i < bean.getList().size(); i++) {
            // Labels longer than seven characters are cut and marked, for example "ABCDEFGHIJ"
            // becomes "ABCDEFG...".
            if (bean.getList().get(i).getName().length() > 7) {
                labels[i]=bean.getList().get(i).getName().substring(0,7)+"...";
            } else {
                labels[i] = bean.getList().get(i).getName();
            }
            // A null total is drawn as a zero bar. Otherwise the total string is parsed twice:
            // once as a float for the bars and once as a double for the helper's second list.
            if (bean.getList().get(i).getTotal() == null) {
                y1.add(0f);
                y2.add(0d);
            } else {
                y1.add(Float.parseFloat("" + bean.getList().get(i).getTotal()));
                y2.add(Double.parseDouble(bean.getList().get(i).getTotal()));
            }
        }
        // All bars share one colour. Indexing colors[0] needs at least one entry, which
        // updateChartData guarantees by calling this only for non-empty lists.
        int[] colors = new int[bean.getList().size()];
        colors[0] = ContextCompat.getColor(getContext(), R.color.color_6dbbff);
        for (int i = 0; i < colors.length; i++) {
            colors[i] = colors[0];
        }
        set = MPChartHelper.setCanScrollBarChart(mChart, labels, colors, y1, y2, "管理费用", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        // Highlighting is off so a tap on a bar does not highlight it; the chart's click listener
        // toggles value labels instead.
        set.setHighlightEnabled(false);
        mChart.getLegend().setEnabled(false);
        // Replaces the default left-axis renderer so the axis labels go through
        // USVolumeYAxisFormatter.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRenderer);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack, the same path as the back icon.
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
            case R.id.iv_back://返回
                moveBack();
                break;
            case R.id.iv_add://添加
                // The add screen gets the current project and parent ids; parentId is 0 unless a
                // project was picked from the popup.
                MeasureProgramAddFragment fragment = new MeasureProgramAddFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("projectId", mProjectId);
                bundle.putInt("parentId", mParentId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment);
                FragmentFactory.hideFragment(this);
                break;
            case R.id.rbtn_5://自定义
                custom();
                break;
            case R.id.back_to_top:
                mScrollView.smoothScrollTo(0, 0);
                mBackToTop.setVisibility(View.GONE);
                break;
            case R.id.ll_data:
                // Opens the all-data screen for the whole project, tagged MEASURE_PROGRAM, unlike
                // the row click, which passes a parentId and tag MEASURE_PROJECT.
                AllDataFragment fragment1 = new AllDataFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "MEASURE_PROGRAM");
                bundle1.putInt("projectId", mProjectId);
                bundle1.putString("pricingCodeState", pricingCodeState);
                bundle1.putString("industryType", industryType);
                fragment1.setArguments(bundle1);
                FragmentFactory.addFragmentByTag(fragment1, "ALLDATA");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "MEASURE_PROJECT_ZHUZHUANGTU");
                // Passes the last non-empty chart data, which the landscape activity reads under
                // the "bean" key.
                b.putSerializable("bean", bean);
                intent.putExtras(b);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 点击返回
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows the base class's loading dialog; hideLoading cancels the same dialog.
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // An "update" event drops the loaded rows and reloads from offset 0 with the current
        // project and date range.
        if (event.getType().equals("update")) {
            rowsBeanList.clear();
            adapter.notifyDataSetChanged();
            limitStart = 0;
            presenter.getList();
        }
    }

    @Override
    public void setProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfo) {
        branchWorkProjectListBean = projectInfo;
        // The popup is rebuilt each time a project list arrives, with this fragment as its item
        // listener, so a pick lands in onItemClicked.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg,
                this, PopupSelectProjectNameHolder.class, branchWorkProjectListBean);
        // With a known project, today() resets the range to yesterday and reloads the first page.
        if (mProjectId != 0) {
            today();
        }
    }

    @Override
    public void setList(MeasurePeojectListBean list) {
        function = list.getFunction();
        // An empty page while rows are already shown means paging has run out: the list and chart
        // stay as they are, and only the loading flag is cleared below.
        if (list.getBody().getRows().size() == 0 && rowsBeanList.size() != 0) {

        } else {
            // An empty first page shows a toast and an empty list, and still requests chart data
            // so the chart can be hidden.
            if (list.getBody().getRows().size() == 0) {
                ToastUtil.showToast(getActivity(), "查询出没有信息");
                rowsBeanList.clear();
                adapter.notifyDataSetChanged();
                presenter.updateColumnChart();
            } else {
                // New rows are appended after any earlier pages; the chart is requested again
                // after each page.
                rowsBeanList.addAll(list.getBody().getRows());
                adapter.notifyDataSetChanged();
                presenter.updateColumnChart();
            }
        }
        // Cleared on every response path, so the next bottom-of-scroll release can request another
        // page.
        isLoadingMoreData = false;
    }

    @Override
    public void updateChartData(MeasureProjectColumnBean list) {
        // Clearing the data and hiding both the chart and the landscape button leaves bean holding
        // the previous non-empty data.
        if (list.getList().size() == 0) {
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

    @Override
    public String getSearchStartTime() {
        // The start of the range is held in mOtherDate, not in a field named for the start.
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

    @Override
    public int getLimitStart() {
        return limitStart;
    }

    @Override
    public String getIndustryType() {
        return industryType;
    }

    @Override
    public void onItemClicked(int position, String id, String projectId, String pricingCode, String industryType) {
        // The popup passes the project's id as a string; it is parsed into both the project and
        // parent id, so a non-numeric id throws NumberFormatException.
        pricingCodeState = pricingCode;
        mProjectId = Integer.parseInt(id);
        mParentId = Integer.parseInt(id);
        // The displayed name comes from the projectId argument of this callback.
        projectNameTv.setText(projectId);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
        // The popup closes only after the reload has been requested.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The custom button has no case here; its click listener opens the dialog instead.
        switch (checkedId) {
            case R.id.rbtn_1://今日
                today();
                break;
            case R.id.rbtn_2://本周
                week();
                break;
            case R.id.rbtn_3://本月
                month();
                break;
            case R.id.rbtn_4://今年
                year();
                break;
            default:
                break;
        }
    }

    /**
     * 今天
     */
    public void today() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //以下四句是将当前时间减去一天即可
        Calendar curr = Calendar.getInstance();
        // The default lenient Calendar rolls day 0 back into the previous month, so on March 1
        // this gives the last day of February. Start and end are both yesterday, so today is left
        // out.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 1);
        Date date = curr.getTime();
        long millis = date.getTime();
        mNowDate = mOtherDate = sdf.format(millis);
        startTimeTv.setText(mNowDate);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    /**
     * 本周
     */
    public void week() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Six days back plus today gives seven days inclusive; for example, on the 10th the range
        // is the 4th to the 10th.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    /**
     * 本月
     */
    public void month() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Twenty-nine days back plus today gives a 30-day window ending today, not the calendar
        // month.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    /**
     * 今年
     */
    public void year() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // A negative day of month rolls across months and years, so 364 days back plus today gives
        // a 365-day window ending today.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    /**
     * 自定义时间展示
     */
    public void custom() {
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                // The dialog's first time becomes the start and its second the end, with no check
                // that the start comes first.
                mOtherDate = time1;
                mNowDate = time2;
                limitStart = 0;
                // The custom range is shown with " - " as separator, while the preset ranges use "
                // ~ ".
                startTimeTv.setText(mOtherDate + " - " + mNowDate);
                rowsBeanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
        }, 0);
        // The date dialog is anchored to the project name view.
        newTimeDialog.showPop(projectNameTv);
        // limitStart is reset only after a pick.
    }


    /**
     * 自定义Y轴渲染（按最大刻度的绝对值设置格式化器）
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {

        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            // super must run first, because it fills mEntries and mEntryCount, which are read
            // next.
            super.computeAxis(yMin, yMax, inverted);
            // With fewer than two computed labels the previous formatter is kept.
            if (mYAxis.mEntryCount > 1) {
                float absTopLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                // Each axis computation builds a new formatter, and its constructor rewrites the
                // shared divisor.
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(absTopLabel));
            }
        }
    }

    /**
     * 自定义y轴格式（以万为单位显示）
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {
        private static final int TEN_THOUSAND = 1000;
        private static final int HUNDRED_MILLION = 100000000;

        //在构造函数中计算divider
        public USVolumeYAxisFormatter(float maxValue) {
            // Runs while the renderer computes the axis, so divisor is set before any label is
            // formatted.
            divisor = getDivisor(maxValue);
        }

        /**
         * The maximum value is not consulted; the result is 10000 for any input.
         */
        public int getDivisor(float maxValue) {
            return 10000;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // 小于70000保留两位小数，否则取整
            if (value == 0) {
                return "0";
            } else if (value < 70000) {
                return String.format("%.2f", value / divisor);
            } else {
                return "" + (int) value / divisor;
            }
        }
    }
}
