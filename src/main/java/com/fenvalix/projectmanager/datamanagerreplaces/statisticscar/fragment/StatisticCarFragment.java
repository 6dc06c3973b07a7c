/*
 * Shows a paged list of vehicle usage statistics for one project, filtered by a date range, an
 * optional list item (mQingDanId) and an optional start value (mStartZhuanghao). Every filter
 * change follows the same path: reset the offset limitStart to 0, empty mDatas, then call
 * getStatistic. The presenter's reply arrives in dataToday, which appends a page and moves the
 * offset forward. Project and list-item choices come back from the presenter through dataArrived
 * and dataBack, are shown in HYPopupWindow pop-ups, and return through onItemClicked. today()
 * creates the adapter, so it must run (as init does) before any other path touches adapter.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.adapter.CarStatisticsAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.mvp.StatisticCarPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.mvp.StatisticsCarContract;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.CarStatisticsRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.search.SearchFragment;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import www.hy.com.User;

/**
 * Acts as the contract view for StatisticCarPresenter and as the callback target for the pop-ups,
 * the start-value selector, the radio group and the time dialog.
 */
public class StatisticCarFragment extends BaseFragment implements PopUpItemClickedListener, StatisticsCarContract.View,
        SelectZhuanghaoListener, RadioGroup.OnCheckedChangeListener,NewTimeDialog.sureClick {

    private TextView title;
    private ImageView back;
    private ImageView search;
    private RadioGroup mRg;
    private RadioButton mRtn1, mRtn2, mRtn3, mRtn4,mRtn5;
    private RelativeLayout projectNameRl;
    private TextView projectNameTv;
    private TextView qingdanNameTv;
    /**
     * Bound by ButterKnife in onCreateView rather than looked up in initViews; its text decides
     * the pop-up title and the empty-result message in dataBack.
     */
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    private TextView startZhuanghaoTv;
    private TextView startTimeTv;
    private ImageView projectNameIv;
    private ImageView qingdanNameIv;
    private ImageView startZhuanghaoIv;
    private ImageView delectQingdanIv;
    private ImageView delectStartZhuanghaoIv;
    private RecyclerView rv;
    View rootView;
    /**
     * End of the query range as yyyy-MM-dd, always today except after a custom range is confirmed.
     */
    private String mNowDate;
    /**
     * Start of the query range as yyyy-MM-dd; equal to mNowDate for the single-day tab.
     */
    private String mOtherDate;
    private String mProjectId;
    /**
     * Selected list-item id; null means no list-item filter, and it is cleared whenever a
     * different project is chosen.
     */
    private String mQingDanId;
    private String pricingCodeState;
    private String mStartZhuanghao;
    /**
     * Paging offset for the next request; set to 0 on every filter change and raised by 10 after
     * each non-empty page in dataToday.
     */
    private int limitStart;

    private CarStatisticsAdapter adapter;
    private List<CarStatisticsRes.BodyBean.ListsBean> mDatas;
    private StatisticCarPresenter statisticCarPresenter;
    private MaterialRefreshLayout mRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the container's layout params are not applied to the
        // root view.
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        statisticCarPresenter = new StatisticCarPresenter();
        return statisticCarPresenter;
    }


    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        mRg.setOnCheckedChangeListener(this);
        projectNameIv.setOnClickListener(this);
        qingdanNameIv.setOnClickListener(this);
        startZhuanghaoIv.setOnClickListener(this);
        mRtn5.setOnClickListener(this);
        delectQingdanIv.setOnClickListener(this);
        delectStartZhuanghaoIv.setOnClickListener(this);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh and load-more both pass false to setLoading, while the date-tab methods
                // pass true.
                statisticCarPresenter.setLoading(false);
                // A pull-to-refresh restarts from offset 0 and drops the rows already shown before
                // fetching.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getStatistic();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart and mDatas, so the reply is appended after the
                // current rows.
                statisticCarPresenter.setLoading(false);
                getStatistic();
            }
        });
    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
        // Every view field used by setListeners and init is assigned here, so this lookup must
        // happen before either of them runs.
        title = rootView.findViewById(R.id.tv_title);
        back = rootView.findViewById(R.id.iv_left);
        search = rootView.findViewById(R.id.iv_search);
        mRg = rootView.findViewById(R.id.rg);
        mRtn1 = rootView.findViewById(R.id.btn_day);
        mRtn2 = rootView.findViewById(R.id.btn_week);
        mRtn3 = rootView.findViewById(R.id.btn_month);
        mRtn4 = rootView.findViewById(R.id.btn_quarter);
        mRtn5 = rootView.findViewById(R.id.btn_custom);
        projectNameTv = rootView.findViewById(R.id.tv_project_name_show);
        qingdanNameTv = rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        startTimeTv = rootView.findViewById(R.id.tv_start_time_show);
        projectNameIv = rootView.findViewById(R.id.iv_select_project_name);
        qingdanNameIv = rootView.findViewById(R.id.iv_select_qingdan_name);
        startZhuanghaoIv = rootView.findViewById(R.id.iv_select_start_zhuanghao);
        rv = rootView.findViewById(R.id.rv);
        projectNameRl = rootView.findViewById(R.id.rl_project_name);
        delectQingdanIv = rootView.findViewById(R.id.iv_delect_qingdan_name);
        delectStartZhuanghaoIv = rootView.findViewById(R.id.iv_delect_start_zhuanghao);
        mRefresh = rootView.findViewById(R.id.refresh);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_statistics_replace;
    }

    @Override
    protected void init() {
        title.setText("车辆使用统计");
        search.setBackgroundResource(R.mipmap.search);
        // Expects at least one stored User; with an empty table get(0) throws. The first row
        // supplies the default project and pricing code.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        mProjectId = String.valueOf(user.getDefaultProjectId());
        pricingCodeState = user.getPricingCode();
        // A pricing code of "2" switches the filter label to one wording and any other value to
        // the other; dataBack later checks this label text.
        if ("2".equals(pricingCodeState)) {
            tvQingdanName.setAlingText("定额项");
        } else {
            tvQingdanName.setAlingText("清单项");
        }
        mRefresh.setLoadMore(true);
        // The lists must exist before today() runs, because today() hands mDatas to the new
        // adapter.
        mDatas = new ArrayList();
        projectNameDatas = new ArrayList<>();
        qingdanNameDatas = new ArrayList<>();
        today();
    }

    /**
     * 设置监听
     */
    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to this fragment, which then opens DatasManagerFragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.startFragment(DatasManagerFragment.class);
    }

    @Override
    public void click(View v) {
        // A fresh selector is built on every click, but it is only used by the start-value case.
        SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
        switch (v.getId()) {
            // The custom button is handled here, not in onCheckedChanged, whose default case
            // ignores it.
            case R.id.btn_custom:
                changeDateTab(4);
                custom();
                break;
            case R.id.iv_left:
                moveBack();
                break;
            // Removing the list-item filter nulls the id, hides the delete icon and reloads from
            // offset 0.
            case R.id.iv_delect_qingdan_name:
                qingdanNameTv.setText("");
                mQingDanId = null;
                delectQingdanIv.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getStatistic();
                break;
            // Removing the start-value filter works the same way as the list-item delete above.
            case R.id.iv_delect_start_zhuanghao:
                startZhuanghaoTv.setText("");
                mStartZhuanghao = null;
                delectStartZhuanghaoIv.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getStatistic();
                break;
            case R.id.iv_select_project_name:
                statisticCarPresenter.selectProjectName();
                break;
            case R.id.iv_search:
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 12);
                // parseInt throws if mProjectId is not numeric. The search screen gets the same
                // range and filters, with tag 12 and null for any filter that is not set.
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("startpilenum", mStartZhuanghao);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                // The search fragment is added and this one is hidden, not removed, so its state
                // is still there when it is shown again.
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_select_qingdan_name:
                // Treats both an empty name and the warning text as "no project", so repeated taps
                // keep showing the warning instead of opening the list.
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor((ContextCompat.getColor(getContext(), R.color.color_ff0)));
                } else {
                    statisticCarPresenter.selectQingdanName();
                }
                break;
            case R.id.iv_select_start_zhuanghao:
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor((ContextCompat.getColor(getContext(), R.color.color_ff0)));
                } else {
                    // This fragment receives the chosen value in setStartString.
                    utils.setListener(this);
                    utils.showStartZhuanghao(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back-key handler again each time the fragment is shown after being hidden
        // by the search or detail screens.
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * 选择今天
     */
    public void today() {
        statisticCarPresenter.setLoading(true);
        limitStart = 0;
        // Creates the only adapter over mDatas; week, month, year, custom and every reset path
        // call notifyDataSetChanged on it, so this must run first.
        adapter = new CarStatisticsAdapter(getContext(), mDatas);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        mDatas.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        // Both ends are today, so the single-day range has equal start and end.
        mOtherDate = sdf.format(new Date());
        startTimeTv.setText(mNowDate);
        getStatistic();
    }

    /**
     * 选择一周内
     */
    public void week() {
        statisticCarPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Six days back plus today gives seven days. Calendar is lenient: on the 3rd of a month,
        // day -3 rolls into the previous month.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getStatistic();
    }

    /**
     * 选择一月内
     */
    public void month() {
        statisticCarPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Twenty-nine days back plus today gives a thirty-day range, with the same month rollover
        // as week().
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getStatistic();
    }

    /**
     * 一年
     */
    public void year() {
        statisticCarPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Sets the start 364 days back, a 365-day range including today; the quarter button leads
        // here.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getStatistic();
    }

    /**
     * 选择自定义
     */
    public void custom() {
        // Clears the list and resets the offset before the dialog opens; the fetch only happens
        // when the dialog calls click(otherDate, nowDate).
        statisticCarPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(title);
    }

    /**
     * 获取系统时间
     */
    private String getSystemTime() {
        long time = System.currentTimeMillis();
        // Formats to minute precision with dashes between each field.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(time);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab first highlights its button through changeDateTab, then recomputes the range
        // and fetches.
        switch (checkedId) {
            case R.id.btn_day:
                changeDateTab(0);
                today();
                break;
            case R.id.btn_week:
                changeDateTab(1);
                week();
                break;
            case R.id.btn_month:
                changeDateTab(2);
                month();
                break;
            case R.id.btn_quarter:
                changeDateTab(3);
                year();
                break;
            default:
                break;
        }
    }

    /**
     * 标签改变
     */
    public void changeDateTab(int id) {
        // Resets all five buttons to the base color, then highlights the one at index 0 to 4; any
        // other index leaves none highlighted.
        mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        switch (id) {
            case 0:
                mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 1:
                mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 2:
                mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 3:
                mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 4:
                mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
        }
    }

    @Override
    public void setStartString(String zhuanghao) {
        startZhuanghaoTv.setText(zhuanghao);
        mStartZhuanghao = zhuanghao;
        delectStartZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getStatistic();
    }

    @Override
    public void setEndString(String str) {

    }

    /**
     * All fetches go through here; the presenter's today() gets its filter and offset through the
     * getters below.
     */
    public void getStatistic() {
        statisticCarPresenter.today();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows the base class dialog; hideLoading cancels that same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    private HYPopupWindow hyPopupWindow;

    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Receives the project list from selectProjectName and shows it in a pop-up; the choice
        // returns as type 2 in onItemClicked.
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
        if (projectNameDatas.size() > 0) {
            projectNameDatas.get(0).getId();
        }
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // Receives the list items for the current project; the choice returns as type 3 in
        // onItemClicked.
        qingdanNameDatas = list;
        String viewText = tvQingdanName.getText().toString();
        if (list != null && list.size() > 0) {
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, list);
            // Only the "定额" wording changes the pop-up title, and init() is called after setTitle.
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // Passes the project id and the current time to the pop-up before it is shown.
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime());
            hyPopupWindow.showPopWindow();
        } else if (viewText.contains("清单")) {
            ToastUtil.showToast(getActivity(), "该项目下没有清单项");
        } else {
            ToastUtil.showToast(getActivity(), "该项目下没有定额项");
        }
    }

    @Override
    public void dataToday(CarStatisticsRes res) {
        // Stops paging once the offset has reached the total. For a total of 25, requests at
        // offsets 0, 10 and 20 each add a page (offset becomes 10, 20, 30); the next load-more at
        // 30 shows the no-more toast. The limitStart > 0 check keeps a first request from ending
        // here.
        if ((res.getBody().getTotal()<=limitStart)&(limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (res.getBody().getTotal() != 0) {
                // The offset always grows by 10, whatever number of rows the page held.
                limitStart += 10;
                mDatas.addAll(res.getBody().getLists());
                adapter.notifyDataSetChanged();
            } else {
                // A total of 0 on the first page only shows a toast; the offset stays at 0.
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The click listener is set again after every page; it reads the row from mDatas by
            // position, so positions must match the adapter's list.
            adapter.setOnItemClickListener(new CarStatisticsAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    adapter.notifyDataSetChanged();
                    CarStatisticsRes.BodyBean.ListsBean carItem = mDatas.get(postion);
                    Bundle bundle = new Bundle();
                    StatisticCarDetailFragment carStatisticDetailFragment = new StatisticCarDetailFragment();
                    // The detail screen gets the current project, list-item filter and date range,
                    // plus the clicked vehicle's id, contract code, name and code.
                    bundle.putInt("projectId", Integer.valueOf(mProjectId));
                    bundle.putString("buildDepartId", mQingDanId);
                    bundle.putString("searchStartTime", mOtherDate);
                    bundle.putString("searchEndTime", mNowDate);
                    bundle.putInt("vehicleId", carItem.getVehicleId());
                    bundle.putString("contractCode", mDatas.get(postion).getContractCode());
                    bundle.putString("searchName", mDatas.get(postion).getVehiclename());
                    bundle.putString("code", mDatas.get(postion).getVehiclecode());
                    carStatisticDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(carStatisticDetailFragment, "StatisticCarDetailFragment");
                    // Hides this fragment by its tag, so it must have been added under
                    // "StatisticCarFragment".
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("StatisticCarFragment"));
                }
            });
        }
    }

    /**
     * These getters expose the current filter and paging state through the contract interface.
     */
    @Override
    public String getPorjectId() {
        return mProjectId;
    }

    @Override
    public String getBuildDepartId() {
        return mQingDanId;
    }

    @Override
    public String getStartTime() {
        return mNowDate;
    }

    @Override
    public String getOtherTime() {
        return mOtherDate;
    }

    @Override
    public String getStartLimit() {
        // Returns the offset as a decimal string, for example "20" after two pages.
        return "" + limitStart;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Type 2 comes from the project pop-up and type 3 from the list-item pop-up.
        switch (type) {
            case 2:
                // The pricing code of the chosen project replaces the one from the stored user and
                // switches the label.
                pricingCodeState = pricingCode;
                if ("2".equals(pricingCodeState)) {
                    tvQingdanName.setAlingText("定额项");
                } else {
                    tvQingdanName.setAlingText("清单项");
                }
                // Picking the current project again keeps the list-item filter; picking another
                // project clears it, because the list-item id belongs to the old project.
                if (mProjectId.equals(id)){
                    mProjectId = id;
                    projectNameTv.setText(content);
                    // Both branches restore the normal row background and text color set by the
                    // missing-project warning.
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor((ContextCompat.getColor(getContext(), R.color.color_3)));
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getStatistic();
                }else {
                    mProjectId = id;
                    projectNameTv.setText(content);
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor((ContextCompat.getColor(getContext(), R.color.color_3)));
                    qingdanNameTv.setText("");
                    mQingDanId = null;
                    delectQingdanIv.setVisibility(View.GONE);
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getStatistic();
                }
                break;
            case 3:
                mQingDanId = id;
                qingdanNameTv.setText(content);
                delectQingdanIv.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getStatistic();
                break;
        }
        // Runs after either type, so it expects hyPopupWindow to be the pop-up that sent this
        // callback.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void click(String otherDate, String nowDate) {
        mOtherDate = otherDate;
        mNowDate = nowDate;
        startTimeTv.setText(mOtherDate+" - "+mNowDate);
        getStatistic();
    }
}
