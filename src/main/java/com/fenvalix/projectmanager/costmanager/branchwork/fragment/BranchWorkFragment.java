/*
 * Shows one project's cost data as a three-series bar chart of labour, material and machine fees
 * above a paged list of rows, filtered by a date range, a search term and a chosen project. init
 * picks the project from the arguments or the stored user and asks the presenter for the project
 * list; setProjectList then builds the project popup and loads the first range. Every filter
 * change clears the shared rowsBeanList, sets limitStart to 0 and calls presenter.getList, and the
 * presenter reads the query through the getters near the end. setList merges each page and asks
 * for a chart update, which arrives in updateChartData. Scrolling near the bottom requests the
 * next page, guarded by isLoadingMoreData until setList or onFailed clears it.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.fenvalix.projectmanager.costmanager.branchwork.adapter.BranchWorkAdapter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.BranchWorkPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkContract;
import com.fenvalix.projectmanager.costmanager.pooledanalysis.PooledAnalysisFragment;
import com.fenvalix.projectmanager.fragment.CostManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.BranchWorkListBean;
import com.fenvalix.projectmanager.model.bean.ColumnBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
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

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * The fragment registers itself for the radio group, search text, project popup and date dialog
 * callbacks, so all of those events arrive in its own methods.
 */
public class BranchWorkFragment extends BaseFragment
        implements BranchWorkContract.View, PopUpItemClickedListener, RadioGroup.OnCheckedChangeListener,
        TextWatcher,NewTimeDialog.sureClick {

    private RadioGroup mRg;
    private RadioButton mRtn1, mRtn2, mRtn3, mRtn4, mRtn5;
    private ImageView changeLand;
    private BarChart mChart;
    private MyScrollView mScrollView;
    private ImageView mAdd, mBack, mBackToTop;
    private TextView mTitle;
    private TextView startTimeTv;
    private ClearEditText mSearch;
    private TextView projectNameTv;
    private ImageView mSelectProject;
    private RecyclerView mRecyclerView;
    private BranchWorkAdapter adapter;
    private BranchWorkPresenter presenter;
    /**
     * Row offset of the next request: 0 marks a first page, which makes setList replace the rows,
     * and scroll paging adds 10 each time.
     */
    private int limitStart;
    /**
     * 0 means no project, and setProjectList then skips the initial load.
     */
    private int mProjectId;
    private int mParentId;
    private String mProjectName;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> branchWorkProjectListBean;
    /**
     * End of the query range as yyyy-MM-dd; mOtherDate below holds the start.
     */
    private String mNowDate;
    private String mOtherDate;
    /**
     * Starts empty so getSearchName never returns null.
     */
    private String mSearchName = "";
    /**
     * The adapter holds this same list instance, so the code clears and refills it in place and
     * then notifies the adapter; assigning a new list would leave the adapter showing the old one.
     */
    private List<BranchWorkListBean.BodyBean.RowsBean> rowsBeanList;
    /**
     * True while a scroll-triggered page request is in flight, so repeated move events don't send
     * duplicate requests.
     */
    private boolean isLoadingMoreData;
    /**
     * Set by BackToHomeEvent and read when the fragment is shown again.
     */
    private boolean needRefresh;
    /**
     * Starts false, so the first tap on the chart hides the labels; while true, the next tap shows
     * them again.
     */
    private boolean isShowValue;
    /**
     * Null until initChart runs; index 0, 1 and 2 are the 投标, 计划 and 实际 series.
     */
    private List<BarDataSet> sets;
    @BindView(R.id.all_data)
    TextView allData;

    /**
     * Bound to the same id as projectNameTv, so tapping the project name opens the project popup.
     */
    @BindView(R.id.tv_project_name)
    TextView tvProjectNameShow;

    private LinearLayout projectNameRl;
    private String pricingCodeState;
    /**
     * Last non-empty chart data, handed to the landscape chart; null until updateChartData
     * receives a non-empty labour list.
     */
    private ColumnBean bean;
    /**
     * Null until setProjectList builds it, which is why the popup clicks check for null.
     */
    private HYPopupWindow hyPopupWindow;
    private RelativeLayout ll;

    @Override
    protected BasePresenter createPresenter() {
        // A typed reference is kept so this class can call getProjectList, getList and
        // updateColumnChart directly.
        presenter = new BranchWorkPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mRg.setOnCheckedChangeListener(this);
        mAdd.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRtn5.setOnClickListener(this);
        mBackToTop.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        allData.setOnClickListener(this);
        mSelectProject.setOnClickListener(this);
        tvProjectNameShow.setOnClickListener(this);
        mSearch.addTextChangedListener(this);
        // Tapping the chart toggles the value labels on the bars
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chart can be tapped before any data has been drawn.
                if (sets == null) {
                    return;
                }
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
                // Beyond 300 pixels of scroll the back-to-top button appears; scrolling back up
                // hides it again.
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
                        // Load the next page once the scroll view nears its bottom
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        int scrollViewMeasuredHeight = mScrollView.getChildAt(0).getMeasuredHeight();
                        // For example, with a content height of 2000, a view height of 800 and
                        // scrollY 1150, the sum is 1950, which reaches 2000 - 50 and triggers a
                        // load.
                        if (scrollY + height >= scrollViewMeasuredHeight - 50 && !isLoadingMoreData) {
                            isLoadingMoreData = true;
                            // The offset advances before the request, so getLimitStart already
                            // reports the new page when the presenter reads it.
                            limitStart = limitStart + 10;
                            presenter.getList();
                        }
                        break;
                }
                // Returning false lets the scroll view go on handling the touch and scroll
                // normally.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        mRg = rootView.findViewById(R.id.fragment_branch_work_rg);
        mRtn1 = rootView.findViewById(R.id.fragment_branch_work_today);
        mRtn2 = rootView.findViewById(R.id.fragment_branch_work_last_seven_days);
        mRtn3 = rootView.findViewById(R.id.fragment_branch_work_last_thirty_days);
        mRtn4 = rootView.findViewById(R.id.fragment_branch_work_last_year);
        mRtn5 = rootView.findViewById(R.id.fragment_branch_work_custom);
        mChart = rootView.findViewById(R.id.chart);
        mScrollView = rootView.findViewById(R.id.scroll);
        mAdd = rootView.findViewById(R.id.right_btn);
        mBack = rootView.findViewById(R.id.left_btn);
        mBackToTop = rootView.findViewById(R.id.fragment_purchase_back);
        mTitle = rootView.findViewById(R.id.tv_title);
        startTimeTv = rootView.findViewById(R.id.start_time_tv);
        mSearch = rootView.findViewById(R.id.fragment_branch_work_search);
        projectNameTv = rootView.findViewById(R.id.tv_project_name);
        mSelectProject = rootView.findViewById(R.id.iv_select_project_name);
        mRecyclerView = rootView.findViewById(R.id.fragment_branch_work_rv);
        projectNameRl = rootView.findViewById(R.id.project_name_rl);
        ll = rootView.findViewById(R.id.ll);
        changeLand = rootView.findViewById(R.id.change_land);

    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_branch_work;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        // Paired with the unregister in onDestroy; the subscription feeds needRefresh.
        EventBus.getDefault().register(this);
        mTitle.setText("分部分项");
        // The layout serves 分部分项, 措施项目, 其他项目 and 管理费用: each shows its own row of range buttons.
        for (View range : new View[]{mRtn1, mRtn2, mRtn3, mRtn4, mRtn5}) {
            range.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        mChart.setNoDataText("");
        // Arguments take priority; without them the default project comes from the stored user.
        if (getArguments() != null) {
            mProjectId = getArguments().getInt("projectId");
            mProjectName = getArguments().getString("projectName");
            pricingCodeState = getArguments().getString("pricingCodeState");
        } else {
            // Requires at least one stored user, because get(0) on an empty result throws.
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            mProjectId = user.getDefaultProjectId();
            mProjectName = user.getDefaultProjectName();
            pricingCodeState = user.getPricingCode();
        }

        if (!TextUtils.isEmpty(mProjectName)) {
            projectNameTv.setText(mProjectName);
        } else {
            // INVISIBLE rather than GONE, so the title bar keeps its layout.
            mAdd.setVisibility(View.INVISIBLE);
        }

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the outer scroll view does all the scrolling, and its touch
        // listener drives the paging.
        mRecyclerView.setNestedScrollingEnabled(false);
        rowsBeanList = new ArrayList<>();
        adapter = new BranchWorkAdapter(rowsBeanList, getActivity());
        mRecyclerView.setAdapter(adapter);
        // The first list load waits for setProjectList, which calls today() once the projects have
        // arrived.
        presenter.getProjectList();

        adapter.setOnItemClickListener(new BranchWorkAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail of the tapped row, passing its id and price master id with the
                // current project, parent id and pricing code.
                BranchWorkTotalDetailFragment fragment = new BranchWorkTotalDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", rowsBeanList.get(position).getId());
                bundle.putInt("projectId", mProjectId);
                bundle.putInt("parentId", mParentId);
                bundle.putInt("masterId", rowsBeanList.get(position).getPriceMasterId());
                bundle.putString("pricingCodeState", pricingCodeState);
                bundle.putString("status", "B");
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, BranchWorkFragment.this);
            }
        });

        // Both ends start as today's ISO date (yyyy-MM-dd) until a range method or the date dialog
        // replaces them.
        mNowDate = mOtherDate = LocalDate.now().toString();
    }

    /**
     * Draws grouped bars with categories 人工费, 材料费 and 机械费 along the bottom axis and re-runs the
     * 2000 ms Y animation on each redraw.
     */
    private void initChart(ColumnBean bean) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.animateY(2000);
        List<String> x = new ArrayList<>();
        List<Float> y1 = new ArrayList<>();
        List<Float> y2 = new ArrayList<>();
        List<Float> y3 = new ArrayList<>();
        // Each fee list is read at indices 0 to 2, one per series. With laborfee ["5","7","9"],
        // the 人工费 bars are 5 in 投标, 7 in 计划 and 9 in 实际. Each list needs three numeric strings, or
        // get throws IndexOutOfBoundsException or parseFloat throws NumberFormatException.
        y1.add(Float.parseFloat(bean.getLaborfee().get(0)));
        y1.add(Float.parseFloat(bean.getMaterialfee().get(0)));
        y1.add(Float.parseFloat(bean.getMachinefee().get(0)));
        y2.add(Float.parseFloat(bean.getLaborfee().get(1)));
        y2.add(Float.parseFloat(bean.getMaterialfee().get(1)));
        y2.add(Float.parseFloat(bean.getMachinefee().get(1)));
        y3.add(Float.parseFloat(bean.getLaborfee().get(2)));
        y3.add(Float.parseFloat(bean.getMaterialfee().get(2)));
        y3.add(Float.parseFloat(bean.getMachinefee().get(2)));

        x.add("人工费");
        x.add("材料费");
        x.add("机械费");
        sets = MPChartHelper.setThreeBarChart(mChart, x, y1, y2, y3, "投标", "计划", "实际", new int[]{
                ContextCompat.getColor(getContext(), R.color.color_ffbc65),
                ContextCompat.getColor(getContext(), R.color.color_f29c9f),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff)});
        // Highlighting is off on all three sets, so taps reach the chart's click listener and
        // toggle the labels instead of selecting a bar.
        sets.get(0).setHighlightEnabled(false);
        sets.get(1).setHighlightEnabled(false);
        sets.get(2).setHighlightEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to moveBack; onHiddenChanged re-registers it each time
        // this fragment is shown again.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Dispatches the taps registered in setListeners; whichever branch runs, the keyboard is
        // closed after the switch.
        switch (v.getId()) {
            case R.id.all_data:
                AllDataFragment fragment1 = new AllDataFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "BRANCH");
                bundle1.putInt("projectId", mProjectId);
                bundle1.putInt("parentId", mParentId);
                bundle1.putString("pricingCodeState", pricingCodeState);
                bundle1.putString("status", "B");
                bundle1.putString("industryType", "");   // as the list here, of every industry type
                fragment1.setArguments(bundle1);
                // The all-data screen is added under the tag "ALLDATA" and this fragment is hidden
                // rather than removed, so it can be shown again later.
                FragmentFactory.addFragmentByTag(fragment1, "ALLDATA");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "BRANCH");
                // bean may still be null here if no chart data has arrived yet.
                b.putSerializable("bean", bean);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.fragment_branch_work_custom:
                custom();
                break;
            case R.id.left_btn:
                moveBack();
                break;
            case R.id.fragment_purchase_back:
                // Scrolls to the top and hides the button at once instead of waiting for the
                // scroll listener.
                mScrollView.smoothScrollTo(0, 0);
                mBackToTop.setVisibility(View.GONE);
                break;
            case R.id.right_btn:
                BranchWorkAddFragment fragment = new BranchWorkAddFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("projectId", mProjectId);
                bundle.putInt("parentId", mParentId);
                fragment.setArguments(bundle);
                // This fragment is only hidden, so a BackToHomeEvent with needRefresh set makes it
                // reload when it reappears.
                FragmentFactory.addFragment(fragment);
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_select_project_name:
                // Before the project list arrives the popup doesn't exist and the tap does
                // nothing.
                if(hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.tv_project_name:
                if(hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
        }
        KeyBoardUtils.closeKeybord(mSearch, getActivity());
    }

    /**
     * Returns to pooled analysis when a stored function with flag "2" is named 成本费用汇总, and
     * otherwise to the cost manager screen.
     */
    private void moveBack() {
        List<Function> mDatas = HongYouApplication
                .getDaoSession()
                .getFunctionDao()
                .queryBuilder()
                .where(FunctionDao.Properties.SettingFunctionFlg.eq("2"))
                .list();
        boolean jump = false;
        // The loop checks every row and doesn't stop at the first match; one match is enough to
        // set jump.
        for (int i = 0; i < mDatas.size(); i++) {
            if ("成本费用汇总".equals(mDatas.get(i).getFunctionName())) {
                jump = true;
            }
        }
        if (jump) {
            BaseFragment fragment = FragmentFactory.findFragmentByTag("POOLED_ANALYSIS");
            // An existing pooled analysis fragment is shown again and this one deleted; otherwise
            // a new one is started under the same tag.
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
        // Clearing the guard lets the next scroll near the bottom send another request, with
        // limitStart still at its advanced value.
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
        // Runs only when the fragment becomes visible again after being hidden by the add or
        // all-data screens.
        if (!hidden) {
            setCodeBack();
            // needRefresh isn't reset here, so each later show reloads from offset 0 until an
            // event sets it to false.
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

    /**
     * With no thread mode given, EventBus delivers on the posting thread; the handler only stores
     * a boolean.
     */
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        needRefresh = event.isNeedRefresh();
    }

    @Override
    public void setProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfo) {
        branchWorkProjectListBean = projectInfo;
        hyPopupWindow = new HYPopupWindow(getActivity(),R.layout.dialog_select_project_name,R.layout.item_project_msg,this,
                PopupSelectProjectNameHolder.class,branchWorkProjectListBean);
        // A project id of 0 means no default project, so nothing loads until one is picked in the
        // popup.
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
        // Three cases. Rows present: they are appended and the chart refreshed. No rows on an
        // empty list: a "查询出没有信息" toast and an empty chart. No rows on a later page: nothing
        // changes, so existing rows and chart stay.
        if (list.getBody().getRows().size() != 0 || rowsBeanList.size() == 0) {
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
        // Reset on every response, including an empty one, so paging can fire again.
        isLoadingMoreData = false;
    }

    @Override
    public void updateChartData(ColumnBean list) {
        // Only the labour list is checked; a non-empty labour list with shorter material or
        // machine lists still reaches initChart.
        if (list.getLaborfee().size() == 0) {
            mChart.setData(null);
            mChart.setVisibility(View.INVISIBLE);
            // The landscape button is hidden with the chart, so it can't open with missing data.
            changeLand.setVisibility(View.INVISIBLE);
        } else {
            bean = list;
            initChart(list);
            mChart.setVisibility(View.VISIBLE);
            changeLand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Contract getters through which the presenter reads the query: project, parent, start date
     * (mOtherDate), end date (mNowDate), search text and offset.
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
    public void onItemClicked(int position, String id, String content, String pricingCode, String industryType) {
        pricingCodeState = pricingCode;
        // id must be a decimal string, or parseInt throws NumberFormatException.
        mProjectId = Integer.parseInt(id);
        projectNameTv.setText(content);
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
        // Only the four fixed ranges are handled here; the custom button goes through click(View),
        // which also lets it reopen the dialog when it is already checked.
        switch (checkedId) {
            case R.id.fragment_branch_work_today:
                mScrollView.smoothScrollTo(0, ll.getTop());
                today();
                break;
            case R.id.fragment_branch_work_last_seven_days:
                mScrollView.smoothScrollTo(0, ll.getTop());
                week();
                break;
            case R.id.fragment_branch_work_last_thirty_days:
                mScrollView.smoothScrollTo(0, ll.getTop());
                month();
                break;
            case R.id.fragment_branch_work_last_year:
                mScrollView.smoothScrollTo(0, ll.getTop());
                year();
                break;
        }
        KeyBoardUtils.closeKeybord(mSearch, getActivity());
    }

    /**
     * Despite the name, both ends are set to yesterday, so the query covers one day and the label
     * shows a single date.
     */
    public void today() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar curr = Calendar.getInstance();
        // Calendar is lenient, so on the 1st, day 1 - 1 = 0 rolls back to the last day of the
        // previous month.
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
        // Going back 6 days from today makes a 7-day range counting both ends; for example, on the
        // 10th the start is the 4th.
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
        // Going back 29 days makes a 30-day range counting both ends, with the day rolled into
        // earlier months as needed.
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
        // Going back 364 days makes a 365-day range counting both ends.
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
     * The chosen range arrives later in click(String, String). Rows and offset are reset only
     * there, so cancelling the dialog leaves the current list and paging as they are.
     */
    public void custom() {
        NewTimeDialog newTimeDialog  = new NewTimeDialog(getContext(),getActivity(),this,0);
        newTimeDialog.showPop(projectNameTv);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each keystroke reloads from offset 0 with the current box text as the search term.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A cleared box sends an empty string, not null.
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

    /**
     * Date dialog callback: time1 becomes the start and time2 the end, used as given without
     * checking their order; unlike the preset ranges, the label joins them with " - ".
     */
    @Override
    public void click(String time1, String time2) {
        mOtherDate=time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);

        limitStart = 0;
        rowsBeanList.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The local rootView comes from the base class inflation; ButterKnife then binds allData
        // and tvProjectNameShow from it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
