/*
 * Shows a project's list of branch work items together with a three-bar cost chart built from the
 * labor, material and machine fees, over a date range the user picks. The date-range radio
 * buttons, the custom range dialog and the debounced search box each set the query fields, reset
 * the offset, clear the rows and call presenter.getList(). The presenter reads those fields back
 * through the View getters and answers through setList, which draws the chart only from the first
 * response and fills the shared row list behind the adapter. Tapping a row opens one of two detail
 * fragments according to the row's type, while other buttons open an all-data screen, a landscape
 * chart activity or scroll back to the top.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.branchlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.alldata.AllDataFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkTotalDepartDetailFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkTotalDetailFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.branchlist.contrant.BranchWorkListContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.branchlist.presenter.BranchWorkListPresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ColumnBean;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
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
 * 类描述：
 * 分部分项工程业务列表页面
 */
public class BranchWorkListFragment extends BaseFragment implements BranchWorkListContract.View, RadioGroup.OnCheckedChangeListener, TextWatcher, NewTimeDialog.sureClick {
    private BarChart mChart;
    /**
     * Data set returned by MPChartHelper in initChart; it stays null until the first setList, and
     * the chart tap handler does nothing while it is null.
     */
    private BarDataSet set;
    private RadioGroup mRg;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;
    private RecyclerView mRecyclerView;
    private LinearLayout projectNameRl;
    private TextView projectNameTv;
    private TextView startTimeTv;
    /**
     * Rows shown by the adapter; the same list instance is handed to BranchWorkListAdapter, so the
     * fragment changes it in place and then notifies the adapter instead of replacing it.
     */
    private List<ItemBillActionListBean.BodyBean.ItemBillsBean> rowsBeanList;
    /**
     * Offset sent with each query through getLimitStart; every new range, search or custom dialog
     * sets it back to 0.
     */
    private int limitStart;
    /**
     * Start (mOtherDate) and end (mNowDate) of the query range as yyyy-MM-dd strings, read by
     * getSearchStartTime and getSearchEndTime.
     */
    private String mOtherDate, mNowDate;
    private String mProjectName;
    private int mProjectId;
    private BranchWorkListAdapter adapter;
    private BranchWorkListPresenter presenter;
    private boolean isLoadingMoreData;
    private MyScrollView mScrollView;
    private ImageView mBack;
    private ImageView mBackToTop;
    private ClearEditText mSearch;
    private String mSearchName = "";
    /**
     * Time of the latest keystroke in the search box, compared by splashhandler to decide whether
     * typing has paused.
     */
    private long mill;
    private TextView mTitle;
    private String status;
    private ImageView changeLand;
    private String pricingCodeState;
    private ItemBillActionListBean.BodyBean body;
    private RelativeLayout ll;
    private String titleName;
    private int mParentId;
    private String industryType;
    /**
     * Toggle state for the chart tap: when true the next tap turns value labels on, when false it
     * turns them off; it starts false.
     */
    private boolean isShowValue;
    private boolean needRefresh;
    /**
     * Makes setList build the chart only from the first response, so later pages or ranges leave
     * the chart unchanged.
     */
    private boolean isFirst = true;
    /**
     * Axis divisor, written by each USVolumeYAxisFormatter constructor and read by
     * getFormattedValue, so it is shared by every formatter instance.
     */
    private int divisor;

    /**
     * Bound by ButterKnife in onCreateView rather than in initViews; tvProjectNameShow points to
     * the same view id as projectNameTv.
     */
    @BindView(R.id.all_data)
    TextView allData;

    @BindView(R.id.project_name_tv)
    TextView tvProjectNameShow;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the query methods can call getList() directly on the
        // presenter.
        presenter = new BranchWorkListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mRg.setOnCheckedChangeListener(this);
        mBack.setOnClickListener(this);
        mRtn5.setOnClickListener(this);
        mBackToTop.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        allData.setOnClickListener(this);
        tvProjectNameShow.setOnClickListener(this);
        mSearch.addTextChangedListener(this);
        // Each tap flips whether bar values are drawn and redraws the chart; invalidate is needed
        // because changing the data set alone does not repaint.
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (set == null) {
                    return;
                }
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
                // The back-to-top button appears only after scrolling past 300 pixels and hides
                // again below that.
                if (scrollY > 300) {          //  滚动超过300时显示返回顶部按钮
                    mBackToTop.setVisibility(View.VISIBLE);
                } else {
                    mBackToTop.setVisibility(View.GONE);
                }
            }
        });

        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        mRg = rootView.findViewById(R.id.radio_group);
        mRtn1 = rootView.findViewById(R.id.fragment_reportforms_list_rb1);
        mRtn2 = rootView.findViewById(R.id.fragment_reportforms_list_rb2);
        mRtn3 = rootView.findViewById(R.id.fragment_reportforms_list_rb3);
        mRtn4 = rootView.findViewById(R.id.fragment_reportforms_list_rb4);
        // The fifth button opens the custom range dialog through its click listener in click(),
        // because onCheckedChanged handles only the first four buttons.
        mRtn5 = rootView.findViewById(R.id.fragment_reportforms_list_rb5);
        mChart = rootView.findViewById(R.id.chart);
        mScrollView = rootView.findViewById(R.id.scroll);
        mBack = rootView.findViewById(R.id.fragment_reportforms_button_back);                 //  返回键
        mBackToTop = rootView.findViewById(R.id.fragment_reportforms_button_i);               //  返回顶部
        mTitle = rootView.findViewById(R.id.tv_title);
        startTimeTv = rootView.findViewById(R.id.tv_start_time);
        mSearch = rootView.findViewById(R.id.fragment_branch_work_search);
        projectNameTv = rootView.findViewById(R.id.project_name_tv);
        mRecyclerView = rootView.findViewById(R.id.fragment_branch_work_rv);
        projectNameRl = rootView.findViewById(R.id.project_name_rl);
        ll = rootView.findViewById(R.id.ll);
        changeLand = (ImageView) rootView.findViewById(R.id.change_land);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_branch_work_list;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        // Registered here and unregistered in onDestroy, so BackToHomeEvent reaches
        // onEventMainThread while the fragment exists.
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        /**
         * 开启平滑滚动条
         */
        layoutManager.setSmoothScrollbarEnabled(true);
        /**
         * 是否自动测量
         */
        layoutManager.setAutoMeasureEnabled(true);

        mChart.setNoDataText("");
        // With arguments, the project and query context come from the caller; without them, the
        // project falls back to the first stored User, so at least one User row must exist or
        // get(0) throws.
        if (getArguments() != null) {
            titleName = getArguments().getString("titleName");
            mProjectId = getArguments().getInt("projectId");
            mProjectName = getArguments().getString("projectName");
            pricingCodeState = getArguments().getString("pricingCodeState");
            mParentId = getArguments().getInt("parentId");
            status = getArguments().getString("status");
            industryType = getArguments().getString("industryType");
        } else {
            List<User> users = HongYouApplication.getDaoSession().getUserDao()
                    .queryBuilder()
                    .list();
            User user = users.get(0);
            mProjectId = user.getDefaultProjectId();
            mProjectName = user.getDefaultProjectName();
            pricingCodeState = user.getPricingCode();
        }
        mTitle.setText(titleName);
        // An empty project name leaves whatever text the layout gives the project name view.
        if (!TextUtils.isEmpty(mProjectName)) {
            projectNameTv.setText(mProjectName);
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off because the list sits inside MyScrollView, which does the
        // scrolling and reports the offset for the back-to-top button.
        mRecyclerView.setNestedScrollingEnabled(false);
        rowsBeanList = new ArrayList<>();

        adapter = new BranchWorkListAdapter(rowsBeanList, getActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BranchWorkListAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows whose type equals this fixed string open the total detail fragment with ids
                // only; every other row opens the depart detail fragment, which also receives
                // name, code, unit and quantities.
                if (rowsBeanList.get(position).getType().equals("\u6e05\u5355")) {
                    //跳转到清单详情页面
                    BranchWorkTotalDetailFragment branchWorkTotalDetailFragment = new BranchWorkTotalDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", rowsBeanList.get(position).getId());
                    bundle.putInt("projectId", mProjectId);
                    bundle.putInt("masterId", rowsBeanList.get(position).getPriceMasterId());
                    bundle.putString("status", "B");
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putInt("parentId", mParentId);
                    bundle.putBoolean("leaderStatus", true);
                    branchWorkTotalDetailFragment.setArguments(bundle);

                    FragmentFactory.addFragment(branchWorkTotalDetailFragment, BranchWorkListFragment.this);
                } else {
                    //跳转到定额详情页面
                    BranchWorkTotalDepartDetailFragment branchWorkTotalDepartDetailFragment = new BranchWorkTotalDepartDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", rowsBeanList.get(position).getId());
                    bundle.putInt("projectId", mProjectId);
                    bundle.putInt("masterId", rowsBeanList.get(position).getPriceMasterId());
                    bundle.putString("status", "B");
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("name", rowsBeanList.get(position).getName());
                    // Null quantities are passed as an empty string; otherwise the value is turned
                    // into a string by concatenation.
                    if (rowsBeanList.get(position).getPredictquantities() == null) {
                        bundle.putString("predictquantities", "");
                    } else {
                        bundle.putString("predictquantities", rowsBeanList.get(position).getPredictquantities() + "");
                    }
                    bundle.putString("code", rowsBeanList.get(position).getCode());
                    if (rowsBeanList.get(position).getQuantities() == null) {
                        bundle.putString("quantities", "");
                    } else {
                        bundle.putString("quantities", rowsBeanList.get(position).getQuantities() + "");
                    }
                    bundle.putString("unit", rowsBeanList.get(position).getUnit());
                    bundle.putBoolean("leaderStatus", true);
                    branchWorkTotalDepartDetailFragment.setArguments(bundle);

                    FragmentFactory.addFragment(branchWorkTotalDepartDetailFragment, BranchWorkListFragment.this);
                }
            }
        });

        // Both dates are set to today first, but today() replaces them right away with yesterday
        // and starts the first query.
        mNowDate = mOtherDate = LocalDate.now().toString();
        today();
    }

    /**
     * 统计人材机的数据
     */
    private void initChart(ItemBillActionListBean.BodyBean datas) {
        // Builds three bars in a fixed order of labor, material and machine fee, each parsed from
        // its string; a null or non-numeric fee makes the parse throw.
        List<Float> list = new ArrayList<>();
        String[] labels = {"\u4eba\u5de5\u8d39", "\u6750\u6599\u8d39", "\u673a\u68b0\u8d39"};
        Double itemBill = Double.parseDouble(datas.getLaborFee());
        Double ItemMeasureFee = Double.parseDouble(datas.getMaterialFee());
        Double ItemOtherFee = Double.parseDouble(datas.getMachineFee());
        List<Double> doubles = new ArrayList<>();
        doubles.add(itemBill);
        doubles.add(ItemMeasureFee);
        doubles.add(ItemOtherFee);
        list.add(Float.parseFloat(datas.getLaborFee() + ""));
        list.add(Float.parseFloat(datas.getMaterialFee() + ""));
        list.add(Float.parseFloat(datas.getMachineFee() + ""));
        int[] colors;
        // All three bars and the set itself use the same color resource.
        colors = new int[]{
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff)
        };
        set = MPChartHelper.setPoolBarChart(mChart, labels, colors, list, doubles, "\u6210\u672c\u6c47\u603b", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        mChart.animateY(2500);
        mChart.setExtraBottomOffset(15);
        mChart.getDescription().setEnabled(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setLabelCount(3);
        mChart.getXAxis().setGranularity(1f);
        mChart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        mChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
        // Installed after the LargeValueFormatter above; once the axis is computed with more than
        // one label, the renderer replaces that formatter with a USVolumeYAxisFormatter.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRenderer);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to moveBack while this fragment has set the callback.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.fragment_reportforms_button_back:
                moveBack();
                break;
            case R.id.fragment_reportforms_list_rb5:
                custom();
                break;
            case R.id.fragment_reportforms_button_i:
                mScrollView.smoothScrollTo(0, 0);
                mBackToTop.setVisibility(View.GONE);
                break;
            case R.id.all_data:
                AllDataFragment allDataFragment = new AllDataFragment();
                Bundle bundle = new Bundle();
                // The AllDataFragment receives the same project, parent, status and industry
                // context with tag BRANCH, is added under the tag ALLDATA, and this fragment is
                // then hidden through FragmentFactory.
                bundle.putString("tag", "BRANCH");
                bundle.putInt("projectId", mProjectId);
                bundle.putInt("parentId", mParentId);
                bundle.putString("status", status);
                bundle.putString("pricingCodeState", pricingCodeState);
                bundle.putString("industryType", industryType);
                allDataFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(allDataFragment, "ALLDATA");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "BRANCH");
                // body is set only in setList, which is also where the landscape button is made
                // visible.
                bundle1.putSerializable("bean", body);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
        }
        // Runs after every handled or unhandled click, so any click closes the soft keyboard.
        KeyBoardUtils.closeKeybord(mSearch, getActivity());
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        // The range and search methods clear rowsBeanList before querying, so on failure the
        // adapter is told to show the emptied list before the error toast.
        adapter.notifyDataSetChanged();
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Only stores the event's refresh flag.
        needRefresh = event.isNeedRefresh();
    }

    @Override
    public void setList(ItemBillActionListBean list) {
        changeLand.setVisibility(View.VISIBLE);
        body = list.getBody();
        if (isFirst) {
            initChart(body);
            isFirst = false;
        }

        // A non-empty page is appended; an empty page clears the list and shows a toast only when
        // no rows are held yet; an empty page while rows exist changes nothing.
        if (list.getBody().getItemBills().size() != 0 || rowsBeanList.size() == 0) {
            if (list.getBody().getItemBills().size() == 0) {
                ToastUtil.showToast(getActivity(), "\u67e5\u8be2\u51fa\u6ca1\u6709\u4fe1\u606f");
                rowsBeanList.clear();
                adapter.notifyDataSetChanged();
            } else {
                rowsBeanList.addAll(list.getBody().getItemBills());
                adapter.notifyDataSetChanged();
            }
        }

        isLoadingMoreData = false;
    }

    @Override
    public void updateChartData(ColumnBean list) {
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
    public String getStatus() {
        return status;
    }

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

    @Override
    public int getLimitStart() {
        return limitStart;
    }

    @Override
    public String getIndustryType() {
        return industryType;
    }

    @Override
    public String getType() {

        // Reads the type from the arguments on each call and returns an empty string when it is
        // absent.
        return getArguments().getString("type") == null ? "" : getArguments().getString("type");
    }

    @Override
    public String getName() {
        return titleName;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.fragment_reportforms_list_rb1:
                // Each preset scrolls so the top of the ll layout is in view, then recomputes the
                // range and reloads.
                mScrollView.smoothScrollTo(0, ll.getTop());
                today();
                break;
            case R.id.fragment_reportforms_list_rb2:
                mScrollView.smoothScrollTo(0, ll.getTop());
                week();
                break;

            case R.id.fragment_reportforms_list_rb3:
                mScrollView.smoothScrollTo(0, ll.getTop());
                month();
                break;

            case R.id.fragment_reportforms_list_rb4:
                mScrollView.smoothScrollTo(0, ll.getTop());
                year();
                break;
            default:
                break;
        }
        EditTextChangeUtils.edit(mSearch, getActivity());
    }

    /**
     * Queries one single day, yesterday: start and end are both set to the day before today.
     */
    public void today() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //取前一天的时间
        Calendar curr = Calendar.getInstance();
        // Calendar is lenient by default, so a day below 1 rolls back into the previous month; on
        // the 1st, 1 - 1 = 0 becomes the last day of the previous month.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 1);
        long millis = curr.getTime().getTime();
        mNowDate = mOtherDate = sdf.format(millis);
        startTimeTv.setText(mNowDate);
        rowsBeanList.clear();
        limitStart = 0;
        presenter.getList();
    }

    /**
     * Covers seven days including today: the start is six days back, so today the 10th gives a
     * range from the 4th to the 10th.
     */
    public void week() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        //取一周前的时间
        Calendar curr = Calendar.getInstance();
        // On the 3rd of a month after a 31-day month, 3 - 6 = -3 rolls back to the 28th of that
        // month.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);
        long millis = curr.getTime().getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        rowsBeanList.clear();
        limitStart = 0;
        presenter.getList();
    }

    /**
     * Covers 30 days including today, with the start 29 days back.
     */
    public void month() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        //取一个月前的时间
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);
        long millis = curr.getTime().getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        rowsBeanList.clear();
        limitStart = 0;
        presenter.getList();
    }

    /**
     * Covers 365 days including today, with the start 364 days back, so the day field rolls back
     * across several months.
     */
    public void year() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        //取一年前的时间
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);
        long millis = curr.getTime().getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        rowsBeanList.clear();
        limitStart = 0;
        presenter.getList();
    }

    public void custom() {
        // The dialog reports the chosen range through click(String, String), which clears the rows
        // and runs the query; here only the offset is reset.
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), BranchWorkListFragment.this, 0);
        newTimeDialog.showPop(projectNameTv);
        limitStart = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty box sends an empty name, so the query is not filtered by name.
        if (TextUtils.isEmpty(s)) {
            mSearchName = "";
        } else {
            mSearchName = mSearch.getText().toString();
        }
        limitStart = 0;
        // Every keystroke stamps the time and posts its own delayed check; only a check that finds
        // no newer stamp runs the query.
        mill = System.currentTimeMillis();
        Handler handler = new Handler();
        handler.postDelayed(new splashhandler(), 1000);
    }

    // 输入停止1秒后再查询
    class splashhandler implements Runnable {
        /**
         * With keystrokes at t=0 and t=400 ms, the first check at 1000 sees 600 ms and skips, and
         * the second at 1400 sees 1000 ms and queries, so one query follows a burst of typing.
         */
        public void run() {
            long tt = System.currentTimeMillis();
            if (tt - mill >= 1000) {
                // The offset was already reset in onTextChanged, so the query starts from the
                // first page.
                rowsBeanList.clear();
                presenter.getList();
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void click(String time1, String time2) {
        mOtherDate = time1;
        mNowDate = time2;
        // The custom range is shown joined by " - ", while the presets join their dates with " ~
        // ".
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        limitStart = 0;
        rowsBeanList.clear();
        presenter.getList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Y轴数值格式化
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {

        private static final int TEN_THOUSAND = 1000; // 千
        private static final int HUNDRED_MILLION = 100000000; // 亿

        /**
         * Stores its divisor in the outer fragment field, so creating a formatter changes the
         * divisor for any earlier instance too.
         */
        public USVolumeYAxisFormatter(float maxVal) {
            divisor = getDivisor(maxVal);
        }

        public int getDivisor(float maxVal) {
            // Always returns 10000 (1000 * 10), whatever maxVal is.
            return TEN_THOUSAND * 10;
        }


        @Override
        public String getFormattedValue(float value, AxisBase gXaxis) {
            // Below 70000 the label keeps two decimals, for example 35000 / 10000 gives "3.50";
            // above that the cast comes first and integer division drops the fraction, so 150000
            // gives "15".
            if (value == 0) {
                return "0";
            } else if (value < 70000f) {
                return String.format("%.2f", value / divisor);
            } else {
                return "" + (int) (value) / divisor;
            }
        }

    }

    /**
     * 自定义左侧Y轴渲染，按最大刻度设置数值格式
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {

        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            // The base class fills mEntries with the axis labels; the last entry is the largest,
            // and its absolute value goes to the new formatter only when there are at least two
            // labels.
            super.computeAxis(yMin, yMax, inverted);
            // 最大值的索引
            int index = mYAxis.mEntryCount - 1;
            if (mYAxis.mEntryCount > 1) {
                float topLabel = Math.abs(mYAxis.mEntries[index]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }
    }


}
