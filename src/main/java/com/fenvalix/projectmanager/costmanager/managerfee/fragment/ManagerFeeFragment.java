/*
 * Shows management-fee totals per fee type for one project and date range, as a paged list and a
 * horizontally scrolling bar chart. init takes the project from the arguments or from the first
 * stored user, then asks the presenter for the project list. setProjectList builds the project
 * popup and, when a project id is set, calls today(), which loads the first page. The contract's
 * getters expose the current query: project, parent, dates, search text and offset. Results come
 * back through setList, which merges pages into rowsBeanList and redraws both views. Range
 * buttons, the custom-date dialog, search typing and project selection each reset the offset,
 * clear the rows and fetch again.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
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
import com.fenvalix.projectmanager.costmanager.managerfee.FastManagerFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.ManagerApproveTypeListFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.adapter.ManagerFeeAdapter;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.ManagerFeePresenter;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.ManagerFeeContract;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ManagerFeeColumnBean;
import com.fenvalix.projectmanager.model.bean.ManagerNewListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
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

import www.hy.com.User;

/**
 * Acts as its own click, radio-group, text-change and popup-item listener, so each view callback
 * is dispatched by view id in the methods below.
 */
public class ManagerFeeFragment extends BaseFragment implements ManagerFeeContract.View, PopUpItemClickedListener, RadioGroup.OnCheckedChangeListener, TextWatcher {

    @BindView(R.id.all_data)
    TextView allData;
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.rbt3)
    LinearLayout rbt3;
    @BindView(R.id.rbt2)
    LinearLayout rbt2;
    @BindView(R.id.rbt1)
    LinearLayout rbt1;
    /**
     * Project queried by the presenter; zero means no project is chosen yet, and then
     * setProjectList loads nothing.
     */
    private int mProjectId;
    private ClearEditText mSearch;

    /**
     * End of the queried range, as yyyy-MM-dd or as returned by the custom-date dialog.
     */
    private String mNowDate;

    /**
     * Start of the queried range; equal to mNowDate for the "today" range.
     */
    private String mOtherDate;

    /**
     * Set from BackToHomeEvent and consumed in onHiddenChanged, so a reload waits until this
     * fragment is shown again.
     */
    private boolean needRefresh;
    private ManagerFeePresenter presenter;
    /**
     * Written by each USVolumeYAxisFormatter constructor and read by getFormattedValue, so it
     * holds the divisor of the most recently built formatter.
     */
    private int divisor = 0;

    private RadioGroup mRg;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;

    private BarChart mChart;
    /**
     * Dataset of the chart built last; tapping the chart toggles its value labels.
     */
    private BarDataSet sets;
    private MyScrollView mScrollView;
    private ImageView mAdd;

    private ImageView mBack;

    private TextView mTitle;

    private TextView startTimeTv;

    private TextView projectNameTv;

    private ImageView mBackToTop;

    private RecyclerView mRecyclerView;

    private ImageView mSelectProject;

    private LinearLayout projectNameRl;
    private String mProjectName;
    private HYPopupWindow hyPopupWindow;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> branchWorkProjectListBean;
    /**
     * Keeps one drag near the bottom from requesting the same next page many times; setList and
     * onFailed clear it.
     */
    private boolean isLoadingMoreData;
    /**
     * Paging offset sent to the presenter: 0 for a fresh query, then raised by 10 per load-more.
     */
    private int limitStart;
    private TextView mChartText;

    private String mSearchName = "";

    /**
     * Stays 0 until a project is picked from the popup, then equals the picked id.
     */
    private int mParentId;

    private ManagerFeeAdapter adapter;
    /**
     * Rows shared by the adapter, the chart, the item-click handler and the landscape chart
     * screen; it is cleared and refilled in place so the adapter keeps the same list.
     */
    private List<ManagerNewListBean.ListBean> rowsBeanList;
    Unbinder unbinder;
    private ManagerFeeColumnBean bean;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ManagerFeePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // rtn5 gets a click listener as well as the group listener because onCheckedChanged
        // ignores it; a click still opens the dialog when rtn5 is already checked.
        mRg.setOnCheckedChangeListener(this);
        mAdd.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRtn5.setOnClickListener(this);
        mBackToTop.setOnClickListener(this);

        mSelectProject.setOnClickListener(this);
        projectNameTv.setOnClickListener(this);
        mSearch.addTextChangedListener(this);

        allData.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        // isShowValue starts false, so the first tap turns value labels off and sets it true; the
        // second tap turns them on again.
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowValue) {
                    sets.setDrawValues(true);
                    isShowValue = false;
                } else {
                    sets.setDrawValues(false);
                    isShowValue = true;
                }
            }
        });
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The back-to-top button appears only after scrolling more than 300 px.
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

                // Near-bottom check, e.g. child height 2000, view height 800, scrollY 1150: 1150 +
                // 800 = 1950 ≥ 2000 − 50, so the next page is requested.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        int scrollViewMeasuredHeight = mScrollView.getChildAt(0).getMeasuredHeight();
                        //到底了
                        if ((scrollY + height) >= (scrollViewMeasuredHeight - 50)) {
                            if (!isLoadingMoreData) {
                                isLoadingMoreData = true;
                                limitStart = limitStart + 10;
                                presenter.getList();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the scroll view still handle the touch and scroll normally.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        // These views are looked up by hand, while the fields marked @BindView are filled by
        // ButterKnife in onCreateView.
        mRg = (RadioGroup) rootView.findViewById(R.id.rg);
        mRtn1 = (RadioButton) rootView.findViewById(R.id.rtn1);
        mRtn2 = (RadioButton) rootView.findViewById(R.id.rtn2);
        mRtn3 = (RadioButton) rootView.findViewById(R.id.rtn3);
        mRtn4 = (RadioButton) rootView.findViewById(R.id.rtn4);
        mRtn5 = (RadioButton) rootView.findViewById(R.id.rtn5);

        mChart = (BarChart) rootView.findViewById(R.id.chart);
        mScrollView = (MyScrollView) rootView.findViewById(R.id.scroll);
        mAdd = (ImageView) rootView.findViewById(R.id.add);
        mBack = (ImageView) rootView.findViewById(R.id.back);
        mBackToTop = (ImageView) rootView.findViewById(R.id.back_to_top);
        mTitle = (TextView) rootView.findViewById(R.id.tv_title);
        startTimeTv = (TextView) rootView.findViewById(R.id.start_time_tv);
        mSearch = (ClearEditText) rootView.findViewById(R.id.fragment_branch_work_search);
        projectNameTv = (TextView) rootView.findViewById(R.id.project_name_tv);
        mSelectProject = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_branch_work_rv);
        projectNameRl = (LinearLayout) rootView.findViewById(R.id.project_name_rl);
        mChartText = (TextView) rootView.findViewById(R.id.chart_text);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_branch_work;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        EventBus.getDefault().register(this);
        mTitle.setText("管理费用");
        // The layout serves 分部分项, 措施项目, 其他项目 and 管理费用: each shows its own row of range buttons.
        for (View range : new View[]{mRtn1, mRtn2, mRtn3, mRtn4, mRtn5}) {
            range.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Only the rbt3 row stays visible; the add button stays hidden unless dataFuctionFlag
        // finds the permission.
        rbt2.setVisibility(View.GONE);
        rbt1.setVisibility(View.GONE);
        mAdd.setVisibility(View.GONE);
        if (getArguments() != null) {
            mProjectId = getArguments().getInt("projectId");
            mProjectName = getArguments().getString("projectName");
        } else {
            // Without arguments the first stored user supplies the default project, so at least
            // one user row must exist.
            List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
            mProjectId = users.get(0).getDefaultProjectId();
            mProjectName = users.get(0).getDefaultProjectName();
        }
        if (!TextUtils.isEmpty(mProjectName)) {
            projectNameTv.setText(mProjectName);
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        rowsBeanList = new ArrayList<>();
        adapter = new ManagerFeeAdapter(rowsBeanList, getActivity());
        mRecyclerView.setAdapter(adapter);
        // The first data load is started from setProjectList, after this request answers.
        presenter.getProjectList();

        // A tapped row opens the approval list for that fee type, passing its id and name along
        // with the current project.
        adapter.setOnItemClickListener(new ManagerFeeAdapter.ManagerFeeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ManagerApproveTypeListFragment fragment = new ManagerApproveTypeListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", rowsBeanList.get(position).getFeeTypeId());
                bundle.putInt("projectId", mProjectId);
                bundle.putString("name", rowsBeanList.get(position).getFeeTypeName());
                bundle.putString("from", "ManagerFeeFragment");
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, ManagerFeeFragment.this);
            }
        });

        // Seeds both dates with today's ISO date; today() later writes the same format through
        // SimpleDateFormat.
        mOtherDate = mNowDate = LocalDate.now().toString();
        presenter.getFuctionFlag();
    }

    /**
     * Needs a non-empty rowsBeanList because colors[0] is written directly; updateChart only calls
     * it in that case.
     */
    private void initChart() {
        mChart.clear();
        mChart.setNoDataText("");
        mChart.setNoDataText("");
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable dragging and scaling
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);
        mChart.setDragDecelerationEnabled(true);

        // Zooming the x axis by count / 6 keeps about six bars in view. For example, 12 entries
        // give a ratio of 2, and the rest is reached by dragging. zoom multiplies the current
        // scale, so the chart is first set back to its initial scale.
        float ratio = Float.parseFloat("" + rowsBeanList.size()) / (float) 6;
        mChart.zoom(0, 0, 0, 0);
        mChart.zoom(ratio, 0, 0, 0);
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // animate calls invalidate()...
        mChart.animateY(2000);
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
        // Builds one bar per row: blank fee-type names become empty labels, and money is passed
        // both as float for plotting and as the original double.
        String[] x = new String[rowsBeanList.size()];
        List<Float> y1 = new ArrayList<>();
        List<Double> y2 = new ArrayList<>();
        for (int i = 0; i < rowsBeanList.size(); i++) {
            if (TextUtils.isEmpty(rowsBeanList.get(i).getFeeTypeName())) {
                x[i] = "";
            } else {
                x[i] = rowsBeanList.get(i).getFeeTypeName();
            }
            y1.add(rowsBeanList.get(i).getMoney().floatValue());
            y2.add(rowsBeanList.get(i).getMoney());
        }
        // Every bar gets the first colour, so all bars share one colour.
        int[] colors = new int[rowsBeanList.size()];
        colors[0] = ContextCompat.getColor(getContext(), R.color.color_6dbbff);
        for (int j = 0; j < colors.length; j++) {
            colors[j] = colors[0];
        }

        // The helper builds and attaches the dataset; highlighting and the legend are then turned
        // off on the result.
        sets = MPChartHelper.setCanScrollBarChart(mChart, x, colors, y1, y2, "管理费用", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        sets.setHighlightEnabled(false);
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        // Installs the renderer that swaps in the wan-based label formatter each time the axis is
        // computed.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRenderer);

    }

    /**
     * 使用一个自定义的Renderer并重写computeAxis()
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {

        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            super.computeAxis(yMin, yMax, inverted);
            if (mYAxis.mEntryCount > 1) {
                //这段代码用来设置y轴坐标刻度值格式
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }
    }

    /**
     * Y轴数值格式化，用来设置y轴坐标刻度值格式
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {
        /**
         * getDivisor ignores its argument and returns TEN_THOUSAND * 10, that is 10000.
         */
        private static final int TEN_THOUSAND = 1000;
        private static final int HUNDRED_MILLION = 100000000;

        /**
         * Y轴数值格式化
         * @param maxValue 传入的数值
         */
        public USVolumeYAxisFormatter(float maxValue) {
            // Stores the divisor in the enclosing fragment's field, not in this formatter.
            divisor = getDivisor(maxValue);
        }

        /**
         * 决定使用哪个除数，固定为一万
         * @param maxLabelValue float
         * @return 除数
         */
        public int getDivisor(float maxLabelValue) {
            return TEN_THOUSAND * 10;
        }

        /**
         * 重写该方法，自定义显示
         * @param value float
         * @param yAxis AxisBase
         * @return 格式化后的字符串
         */
        @Override
        public String getFormattedValue(float value, AxisBase yAxis) {
            // With divisor 10000: 0 gives "0"; 25000 is below 70000 and gives "2.50"; 150000 gives
            // (int) 150000 / 10000 = "15" by integer division.
            return value == 0 ? "0" : value < 70000 ? String.format("%.2f", value / divisor) : (int) value / divisor + "";
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to the same fragment pop as the back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Display flag for the chart's value labels; see the chart click listener.
     */
    private boolean isShowValue;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_data:
                // Opens the full data list with this screen's tag, project and parent ids, and
                // hides this fragment instead of removing it.
                AllDataFragment fragment1 = new AllDataFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "MANGER_FEE");
                bundle1.putInt("projectId", mProjectId);
                bundle1.putInt("parentId", mParentId);
                fragment1.setArguments(bundle1);
                FragmentFactory.addFragmentByTag(fragment1, "ALLDATA");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.change_land:
                //横屏
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "MANGER_FEE");
                bean = new ManagerFeeColumnBean();
                bean.setListBeans(rowsBeanList);
                b.putSerializable("bean", bean);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.rtn5:
                custom();
                break;
            case R.id.add:
                FastManagerFragment fragment = new FastManagerFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("projectId", mProjectId);
                bundle.putString("from", "ManagerFeeFragment");
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.back:
                moveBack();
                break;
            case R.id.back_to_top:
                mScrollView.smoothScrollTo(0, 0);
                mBackToTop.setVisibility(View.GONE);
                break;
            case R.id.iv_select_project_name:
                // The popup exists only after setProjectList has run; taps before that do nothing.
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.project_name_tv:
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
        }
        // Runs after every click, including ids that match no case.
        EditTextChangeUtils.edit(mSearch, getActivity());
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        // Clearing the flag lets the next drag to the bottom retry the page.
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
        // Each time it is shown again, this fragment re-registers its back handler and reloads
        // from offset 0 if a BackToHomeEvent asked for it.
        if (!hidden) {
            setCodeBack();
            if (needRefresh) {
                rowsBeanList.clear();
                adapter.notifyDataSetChanged();
                limitStart = 0;
                presenter.getList();
                needRefresh = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Only records the flag; no request is sent here.
        needRefresh = event.isNeedRefresh();
    }

    @Override
    public void setProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        branchWorkProjectListBean = list;
        // The popup is created only here, from the fetched project list.
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, branchWorkProjectListBean);
        // A project id of 0 means no default project, so nothing loads until one is picked.
        if (mProjectId != 0) {
            today();
        }
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Any missing part of the response throws and is swallowed, leaving the add button hidden;
        // it becomes visible if any function is named 新增.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    mAdd.setVisibility(View.VISIBLE);
                    mAdd.setImageResource(R.mipmap.pcm_add);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setList(ManagerNewListBean list) {
        // A first-page response replaces whatever earlier first-page responses added.
        if (limitStart == 0) {
            // A page at offset 0 replaces the list; later pages append to it.
            rowsBeanList.clear();
        }
        // an empty page after data was already loaded leaves the list unchanged
        if (list.getList().size() != 0 || rowsBeanList.size() == 0) {
            if (list.getList().size() == 0) {
                ToastUtil.showToast(getActivity(), "查询出没有信息");
                rowsBeanList.clear();
                adapter.notifyDataSetChanged();
                updateChart(rowsBeanList);
            } else {
                rowsBeanList.addAll(list.getList());
                adapter.notifyDataSetChanged();
                updateChart(rowsBeanList);
            }
        }
        // Cleared in every case so a later drag can load again.
        isLoadingMoreData = false;
    }

    @Override
    public void onUnitComing(String unit) {

    }

    public void updateChart(List<ManagerNewListBean.ListBean> listBeans) {
        // An empty list hides the chart and the landscape button, but keeps their space with
        // INVISIBLE.
        if (listBeans.size() == 0) {
            mChart.setData(null);
            mChart.setVisibility(View.INVISIBLE);
            changeLand.setVisibility(View.INVISIBLE);
            mChart.notifyDataSetChanged();
        } else {
            mChart.setVisibility(View.VISIBLE);
            changeLand.setVisibility(View.VISIBLE);
            initChart();
        }

    }

    @Override
    public void updateChartData(ManagerFeeColumnBean list) {
        if (list.getListBeans().size() == 0) {
            mChart.setData(null);
            mChart.setVisibility(View.INVISIBLE);
            changeLand.setVisibility(View.INVISIBLE);
            mChart.notifyDataSetChanged();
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
        // The start of the range is mOtherDate, and the end is mNowDate.
        return mOtherDate;
    }

    @Override
    public String getSearchEndTime() {
        return mNowDate;
    }

    @Override
    public String getSearchName() {
        // Passes the text through CheckNullUtil before it reaches the query.
        return CheckNullUtil.checkStringNull(mSearchName);
    }

    @Override
    public int getLimitStart() {
        return limitStart;
    }

    @Override
    public void onItemClicked(int position, String id, String projectId, String pricingCode, String industryType) {
        // The picked id becomes both project and parent id, and Integer.parseInt throws on a
        // non-numeric id. The label shows the argument named projectId. The date range is kept,
        // and the list reloads from offset 0.
        mProjectId = Integer.parseInt(id);
        mParentId = Integer.parseInt(id);
        projectNameTv.setText(projectId);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
        hyPopupWindow.dimiss();
    }

    /**
     * checkedId：按钮的ID;
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each range scrolls the page back to ll's top before reloading; rtn5 is handled by
        // onClick instead.
        switch (checkedId) {
            case R.id.rtn1:
                mScrollView.smoothScrollTo(0, ll.getTop());
                today();
                break;
            case R.id.rtn2:
                mScrollView.smoothScrollTo(0, ll.getTop());
                week();
                break;
            case R.id.rtn3:
                mScrollView.smoothScrollTo(0, ll.getTop());
                month();
                break;
            case R.id.rtn4:
                mScrollView.smoothScrollTo(0, ll.getTop());
                year();
                break;


            default:
                break;
        }
        EditTextChangeUtils.edit(mSearch, getActivity());

    }

    //今日按钮
    public void today() {
        // Start and end are both today's date, so the query covers one day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        mOtherDate = sdf.format(new Date());
        startTimeTv.setText(mNowDate);

        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();

    }

    //一周
    public void week() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currTime = sdf.format(new Date());
        mNowDate = currTime;
        Calendar curr = Calendar.getInstance();
        int reduceNum = 6;
        // Calendar is lenient, so a negative day rolls back into the previous month; e.g. on March
        // 3 of a non-leap year, 3 − 6 = −3 gives Feb 25, and the range covers 7 days including
        // today.
        int reduce = curr.get(Calendar.DATE) - reduceNum;
        curr.set(Calendar.DATE, reduce);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);

        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    //一个月
    public void month() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currTime = sdf.format(new Date());
        mNowDate = currTime;
        Calendar curr = Calendar.getInstance();
        // Going back 29 days gives a 30-day range including today, normalised across month ends in
        // the same way as week().
        int reduceNum = 29;
        int reduce = curr.get(Calendar.DATE) - reduceNum;
        curr.set(Calendar.DATE, reduce);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);

        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    //一年
    public void year() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currTime = sdf.format(new Date());
        mNowDate = currTime;
        Calendar curr = Calendar.getInstance();
        //注意这里并不是直接把DATE设为364，而是在当前DATE基础上减去364天
        int reduceNum = 364;
        int reduce = curr.get(Calendar.DATE) - reduceNum;
        curr.set(Calendar.DATE, reduce);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);

        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();

    }

    public void custom() {
        // The dialog returns time1 as the start and time2 as the end; note the " - " separator
        // here against " ~ " for the preset ranges.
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
        // Every keystroke starts a new query from offset 0, and an empty field searches with "".
        if (TextUtils.isEmpty(s)) {
            mSearchName = "";
        } else {
            mSearchName = mSearch.getText().toString();
        }
        rowsBeanList.clear();
        limitStart = 0;
        adapter.notifyDataSetChanged();
        presenter.getList();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view created by the base class; the unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
