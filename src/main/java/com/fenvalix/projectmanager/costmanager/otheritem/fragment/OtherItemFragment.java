/*
 * Shows the 其他项目 cost list and a two-bar chart of 预计 against 实际 totals for one project and date
 * range. It acts as the view for an OtherItemPresenter, which reads its query values back through
 * the getters. Loading starts when the presenter returns the project list: setProjectList builds
 * the project popup and, if a project is set, runs today(), which asks for the first page. Every
 * filter change clears the rows, sets limitStart to 0 and calls getList. setList fills the adapter
 * and then asks the presenter for chart totals, which updateChartData draws. Scrolling near the
 * bottom requests further rows by moving the offset forward by 10.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.fragment;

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
import com.github.mikephil.charting.components.Legend;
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
import com.fenvalix.projectmanager.costmanager.otheritem.adapter.OtherItemAdapter;
import com.fenvalix.projectmanager.costmanager.otheritem.presenter.OtherItemPresenter;
import com.fenvalix.projectmanager.costmanager.otheritem.presenter.contract.OtherItemContract;
import com.fenvalix.projectmanager.costmanager.pooledanalysis.PooledAnalysisFragment;
import com.fenvalix.projectmanager.dataacquisition.otherproject.AddOtherProjectFragment;
import com.fenvalix.projectmanager.dataacquisition.otherproject.OtherProjectDetailsFragment;
import com.fenvalix.projectmanager.fragment.CostManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.OtherItemColumnBean;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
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

public class OtherItemFragment extends BaseFragment implements OtherItemContract.View, PopUpItemClickedListener, RadioGroup.OnCheckedChangeListener, TextWatcher {
    private OtherItemPresenter presenter;
    /**
     * Start date of the query, in yyyy-MM-dd form. It is returned by getSearchStartTime and is
     * equal to mNowDate for the "today" range.
     */
    private String mOtherDate;
    /**
     * End date of the query, in yyyy-MM-dd form, returned by getSearchEndTime. The range methods
     * set it to the current date, and the custom dialog sets it to the chosen end.
     */
    private String mNowDate;
    private String mProjectName;
    private RadioGroup mRg;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;
    private ImageView mBack;
    private ImageView mAdd;
    private ImageView mBackToTop;
    private MyScrollView mScrollView;
    private RecyclerView mRecyclerView;

    private BarChart mChart;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> branchWorkProjectListBean;
    private HYPopupWindow hyPopupWindow;
    private TextView startTimeTv;
    private TextView projectNameTv;
    private TextView mChartText;
    private ClearEditText mSearch;
    private ImageView mSelectProject;
    /**
     * Project used by the list query and passed to the add, detail and all-data screens. A value
     * of 0 stops setProjectList from starting the first load.
     */
    private int mProjectId;
    /**
     * Read by getParentId and passed to AllDataFragment. In this class only a project picked from
     * the popup sets it, to the same id as mProjectId.
     */
    private int mParentId;
    /**
     * Set by an "update" WorkUpdateBean event. The reload waits until onHiddenChanged shows this
     * fragment again, and that reload clears the flag.
     */
    private boolean needRefresh;
    /**
     * Row offset of the next request. It is reset to 0 for a fresh query and moved forward by 10
     * for each load-more. setList checks it to tell a first page from an appended one.
     */
    private int limitStart = 0;
    private String mSearchName = "";
    private List<OtherItemListBean.BodyBean.RowsBean> rowsBeanList;
    private OtherItemAdapter adapter;
    /**
     * Guards load-more so that repeated move events near the bottom send only one request. setList
     * and onFailed clear it when the response or error arrives.
     */
    private boolean isLoadingMoreData;
    private TextView mTitle;
    private LinearLayout projectNameRl;
    private boolean isShowValue = false;
    /**
     * The two bar data sets built by initChart: index 0 holds 预计 and index 1 holds 实际. The chart
     * tap handler toggles their value labels.
     */
    private List<BarDataSet> sets;
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.all_data)
    TextView allData;
    /**
     * Chart totals from the latest non-empty response, sent to the landscape chart screen. It
     * stays null until updateChartData has received data.
     */
    private OtherItemColumnBean bean;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new OtherItemPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // onCheckedChange handles only the preset ranges. The custom button rtn5 also gets a click
        // listener, because a tap on a button that is already checked does not fire a checked
        // change, and the date dialog must still open.
        mRg.setOnCheckedChangeListener(this);
        mAdd.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRtn5.setOnClickListener(this);
        mBackToTop.setOnClickListener(this);
        mSelectProject.setOnClickListener(this);
        allData.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        mSearch.addTextChangedListener(this);
        projectNameTv.setOnClickListener(this);
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShowValue is true while labels are hidden. It starts false with labels drawn,
                // so the first tap hides them. Both entries of sets come from initChart; a tap
                // before it has run does nothing.
                if (sets == null) {
                    return;
                }
                if (isShowValue) {
                    sets.get(0).setDrawValues(true);
                    sets.get(1).setDrawValues(true);
                    isShowValue = false;
                } else {
                    sets.get(0).setDrawValues(false);
                    sets.get(1).setDrawValues(false);
                    isShowValue = true;
                }
            }
        });

        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The back-to-top button shows only after the content has scrolled more than 300
                // px.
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
                    case MotionEvent.ACTION_MOVE:
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        int scrollViewMeasuredHeight = mScrollView.getChildAt(0).getMeasuredHeight();
                        // Load-more fires when the visible bottom comes within 50 px of the
                        // content's end. For example, with a height of 800 and content of 2000,
                        // scrollY 1160 gives 1960, which is at least 1950, so the next offset is
                        // requested.
                        if (scrollY + height >= scrollViewMeasuredHeight - 50) {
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
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        mRg = (RadioGroup) rootView.findViewById(R.id.rg);
        mRtn1 = (RadioButton) rootView.findViewById(R.id.rtn1);
        mRtn2 = (RadioButton) rootView.findViewById(R.id.rtn2);
        mRtn3 = (RadioButton) rootView.findViewById(R.id.rtn3);
        mRtn4 = (RadioButton) rootView.findViewById(R.id.rtn4);
        mRtn5 = (RadioButton) rootView.findViewById(R.id.rtn5);
        mChartText = (TextView) rootView.findViewById(R.id.chart_text);
        mChart = (BarChart) rootView.findViewById(R.id.chart);
        mScrollView = (MyScrollView) rootView.findViewById(R.id.scroll);
        mAdd = (ImageView) rootView.findViewById(R.id.add);
        mBack = (ImageView) rootView.findViewById(R.id.back);
        mBackToTop = (ImageView) rootView.findViewById(R.id.back_to_top);
        mTitle = (TextView) rootView.findViewById(R.id.tv_title);
        startTimeTv = (TextView) rootView.findViewById(R.id.start_time);
        mSearch = (ClearEditText) rootView.findViewById(R.id.fragment_branch_work_search);
        projectNameTv = (TextView) rootView.findViewById(R.id.project_name);
        mSelectProject = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_branch_work_rv);
        projectNameRl = (LinearLayout) rootView.findViewById(R.id.project_name_rl);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_branch_work;
    }

    @Override
    protected void init() {
        // Subscribes to WorkUpdateBean events so that edits made on other screens can mark this
        // list for reload. onDestroy unregisters it.
        isShowNavigation(false);
        EventBus.getDefault().register(this);
        mTitle.setText("其他项目");
        // The layout serves 分部分项, 措施项目, 其他项目 and 管理费用: each shows its own row of range buttons.
        for (View range : new View[]{mRtn1, mRtn2, mRtn3, mRtn4, mRtn5}) {
            range.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mChart.setNoDataText("");
        rbt2.setVisibility(View.GONE);
        // Arguments from the caller choose the project. Without them, the default project of the
        // first User row in the local database is used, which assumes that row exists.
        if (getArguments() != null) {
            mProjectId = getArguments().getInt("projectId");
            mProjectName = getArguments().getString("projectName");
        } else {
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            mProjectId = user.getDefaultProjectId();
            mProjectName = user.getDefaultProjectName();
        }
        if (!TextUtils.isEmpty(mProjectName)) {
            projectNameTv.setText(mProjectName);
        } else {
            // With no project name there is no project to add items to, so the add button is
            // hidden but keeps its space in the layout.
            mAdd.setVisibility(View.INVISIBLE);
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The list sits inside MyScrollView, so nested scrolling is turned off and the outer
        // scroll view does all scrolling and load-more detection.
        mRecyclerView.setNestedScrollingEnabled(false);
        rowsBeanList = new ArrayList<>();
        adapter = new OtherItemAdapter(rowsBeanList, getActivity());
        mRecyclerView.setAdapter(adapter);
        //项目弹窗列表
        presenter.getProjectList();
        adapter.setOnItemClickListener(new OtherItemAdapter.OtherItemVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BaseFragment fragment = new OtherProjectDetailsFragment();
                Bundle bundle = new Bundle();
                // The detail screen gets the current project and the id of the tapped row.
                bundle.putInt("mProjectId", mProjectId);
                bundle.putInt("id", rowsBeanList.get(position).getId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, OtherItemFragment.this);
            }
        });
        // Initial range is today, with start and end both set. LocalDate.toString gives ISO
        // yyyy-MM-dd, which matches the format used by the range methods.
        mNowDate = mOtherDate = LocalDate.now().toString();
    }

    /**
     * 柱状图
     */
    private void initChart(OtherItemColumnBean bean) {
        //X轴设置显示位置在底部
        XAxis xAxis = mChart.getXAxis();
        // Reads entries 0 and 1 of the totals as the 预计 and 实际 bars of a single category, so the
        // bean must hold at least two totals.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.animateY(2000);

        List<String> x = new ArrayList<>();
        List<Float> y1 = new ArrayList<>();
        List<Float> y2 = new ArrayList<>();
        y1.add(bean.getTotal().get(0).floatValue());
        y2.add(bean.getTotal().get(1).floatValue());
        x.add("其他项目费");
        int[] colors = {ContextCompat.getColor(getContext(), R.color.color_f29c9f), ContextCompat.getColor(getContext(), R.color.color_6dbbff)};
        sets = MPChartHelper.setTwoBarChart(mChart, x, y1, y2, "预计", "实际", colors);
        // Turning highlighting off means a tap is left to the chart's click listener, which
        // toggles the value labels.
        sets.get(0).setHighlightEnabled(false);
        sets.get(1).setHighlightEnabled(false);
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
    }

    /**
     * 重置手机原生返回键回调
     */
    @Override
    protected void setCodeBack() {
        // The back key follows the same route as the on-screen back button.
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
            case R.id.back:
                moveBack();
                break;
            case R.id.back_to_top:
                mScrollView.smoothScrollTo(0, 0);
                mBackToTop.setVisibility(View.GONE);
                break;
            case R.id.add:
                BaseFragment fragment = new AddOtherProjectFragment();
                Bundle bundle = new Bundle();
                // The add screen expects the project id as a string under "proId".
                bundle.putString("proId", "" + mProjectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.iv_select_project_name:
            case R.id.project_name:
                if (hyPopupWindow != null) {
                    // The popup exists only after setProjectList has run. Before then, a tap on
                    // the project name does nothing.
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.rtn5:
                /**
                 * 自定义时间
                 */
                custom();
                break;
            case R.id.all_data:
                BaseFragment fragment1 = new AllDataFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "OTHER_ITEM");
                bundle1.putInt("projectId", mProjectId);
                bundle1.putInt("parentId", mParentId);
                fragment1.setArguments(bundle1);
                // The all-data screen is added under the tag "ALLDATA" and this fragment is only
                // hidden, so it keeps its rows and filters for the return trip.
                FragmentFactory.addFragmentByTag(fragment1, "ALLDATA");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type","OTHER_ITEM");
                // Passes the last drawn totals. It is null if no non-empty chart data has arrived
                // yet, although the button stays hidden until then.
                b.putSerializable("bean",bean);
                intent.putExtras(b);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Runs after every click, including ones that match no case.
        EditTextChangeUtils.edit(mSearch, getActivity());
    }

    private void moveBack() {
        //判断是否跳转呢总览
        List<Function> mDatas = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.SettingFunctionFlg.eq("2")).list();
        boolean jump = false;
        for (int i = 0; i < mDatas.size(); i++) {
            if ("成本费用汇总".equals(mDatas.get(i).getFunctionName())) {
                jump = true;
            }
        }
        if (jump) {
            // An existing POOLED_ANALYSIS fragment is reused, and this fragment is deleted instead
            // of hidden. Only when none exists is a new one started under that tag.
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
        // Clears the load-more guard so that a failed page can be requested again by scrolling.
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

        // Runs whenever this fragment is shown again, for example after the add, detail or
        // all-data screen closes. It takes back the back-key handler and, if an update event
        // arrived, reloads from offset 0.
        if (!hidden) {
            setCodeBack();
            if (needRefresh) { //刷新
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only the "update" type marks the list stale. Other types are ignored.
        if (event.getType().equals("update")) {
            needRefresh = true;
        }
    }

    @Override
    public void setProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        this.branchWorkProjectListBean = list;
        // Builds the project picker from the returned list, with this fragment as the
        // PopUpItemClickedListener, so a pick arrives in onItemClicked.
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(),
                R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class,
                branchWorkProjectListBean);
        if (mProjectId != 0) {
            // A known project starts the first query through today(), which also sets both dates
            // and the date label.
            today();
        }
    }

    @Override
    public void setList(OtherItemListBean list) {
        for (int i = 0; i < list.getFunction().size(); i++) {
            // The add button gets its icon only when the response's function list contains "添加".
            if (list.getFunction().get(i).getFunctionName().equals("添加")) {
                mAdd.setBackgroundResource(R.mipmap.pcm_add);
            }
        }

        // A first-page response replaces whatever earlier first-page responses added.
        if (limitStart == 0) {
            rowsBeanList.clear();
        }
        // An empty page while rows are already shown means the offset has passed the end of the
        // data. Nothing is added and the chart is left as it is.
        if (list.getBody().getRows().size() == 0 && rowsBeanList.size() != 0) {

        } else {
            if (list.getBody().getRows().size() == 0) {
                // An empty result with no rows shown is reported to the user, and the chart is
                // still refreshed so that old totals are replaced.
                ToastUtil.showToast(getActivity(), "查询出没有信息");
                rowsBeanList.clear();
                adapter.notifyDataSetChanged();
                // The chart totals are requested only after the list response arrives, so the
                // chart follows the same filters as the list.
                presenter.updateColumnChart();
            } else {
                rowsBeanList.addAll(list.getBody().getRows());
                adapter.notifyDataSetChanged();
                presenter.updateColumnChart();
            }
        }
        // Cleared on every response path, so the next bottom scroll can request another page.
        isLoadingMoreData = false;
    }

    @Override
    public void updateChartData(OtherItemColumnBean list) {
        // No totals hides both the chart and its landscape button and clears the chart's data.
        // bean keeps the previous totals.
        if (list.getTotal().size() == 0) {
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

    /**
     * The getters give the presenter its query: project, parent, start date, end date, search text
     * and row offset.
     */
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
    public void onItemClicked(int position, String id, String projectId, String pricingCode, String industryType) {
        // The popup's id argument becomes both the project and parent id. The label shows the
        // value passed as projectId.
        mProjectId = Integer.parseInt(id);
        mParentId = Integer.parseInt(id);
        projectNameTv.setText(projectId);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
        // The list is cleared and a first-page query is sent before the popup closes.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * 日历状态切换
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rtn1:
                // Each preset range first scrolls so that the ll section is at the top, then sets
                // the dates and reloads from offset 0.
                mScrollView.smoothScrollTo(0, ll.getTop());
                today();
                break;
            case R.id.rtn2:
                mScrollView.smoothScrollTo(0, ll.getTop());
                week();
                break;
            case R.id.rtn3:
                mScrollView.smoothScrollTo(0, ll.getTop());
                //最近一个月
                month();
                break;
            case R.id.rtn4:
                mScrollView.smoothScrollTo(0, ll.getTop());
                //最近一年
                year();
                break;
        }
        EditTextChangeUtils.edit(mSearch, getActivity());
    }

    /**
     * 今日
     */
    public void today() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The start and end dates are both today, so the label shows one date rather than a range.
        mNowDate = sdf.format(new Date());
        mOtherDate = sdf.format(new Date());
        startTimeTv.setText(mNowDate);
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        limitStart = 0;
        presenter.getList();
    }

    /**
     * 7天
     */
    public void week() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Calendar is lenient, so a day below 1 rolls back into the previous month. On March 3 of
        // a non-leap year, 3 − 6 = −3 becomes February 25, which gives 7 days counting today.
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

    /**
     * 一个月
     */
    public void month() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 29 days gives a 30-day range that includes today, with month boundaries
        // handled by lenient rollover.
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

    /**
     * 一年
     */
    public void year() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 364 days gives a 365-day range that includes today. The rollover can cross
        // year boundaries.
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

    /**
     * 自定义时间
     */
    public void custom() {
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                // The dialog returns the start and end dates, which are used as given. The label
                // joins them with " - " rather than the " ~ " used by the preset ranges.
                mOtherDate = time1;
                mNowDate = time2;
                //回传数据刷新界面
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
        // Every keystroke runs a new first-page query. Clearing the field sets the search to "",
        // which matches the initial value.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view, and onDestroyView releases the binding. The
        // ButterKnife-bound views are usable only between these two calls.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @BindView(R.id.rbt1)
    LinearLayout rbt1;
    @BindView(R.id.rbt2)
    LinearLayout rbt2;
    @BindView(R.id.rbt3)
    LinearLayout rbt3;
    @BindView(R.id.ll)
    RelativeLayout ll;
}
