/*
 * Shows a paged list of work-day consumption statistics for one project, filtered by a date range,
 * an optional qingdan item and optional start and end zhuanghao values. init reads the first
 * stored user for the default project, then today() builds the adapter and requests the first
 * page. Every filter change resets the paging offset, clears the rows and calls getRecord, which
 * hands off to the presenter. The presenter meets this fragment through the contract's view
 * methods: the getters expose the current filters and offset, dataToday appends a page, and
 * dataArrived and dataBack open selection popups whose picks return through onItemClicked.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.fragment;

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
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.adapter.WorkDayReplaceAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter.WorkDayConsumptionStatisticsReplacePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter.contract.WorkDayConsumptionStatisticsReplaceContract;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.search.SearchFragment;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import www.hy.com.User;

/**
 * Serves as the contract view for the statistics presenter and as the listener for the radio tabs,
 * popup picks, zhuanghao pickers and the custom date dialog. All of those callbacks therefore read
 * and write the same filter fields below.
 */
public class WorkDayStatisticsReplaceFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, WorkDayConsumptionStatisticsReplaceContract.View, PopUpItemClickedListener, SelectZhuanghaoListener, NewTimeDialog.sureClick {

    View rootView;
    private TextView projectNameTv;
    private TextView qingdanNameTv;
    private TextView startZhuanghaoTv;
    private TextView endZhuanghaoTv;
    private TextView title;
    private MaterialRefreshLayout mRefresh;
    private RecyclerView rv;
    private ImageView back;
    private TextView startTimeTv;
    private RadioGroup mRg;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;
    /**
     * Project id kept as a string. It starts from the stored user's default and is replaced by
     * type 2 popup picks. It is parsed back to int when building the search and detail arguments,
     * so it must hold digits.
     */
    private String mProjectId;
    /**
     * Selected qingdan id, or null when no qingdan filter is set. getBuildDepartId returns it as
     * is.
     */
    private String mQingDanId;
    private WorkDayConsumptionStatisticsReplacePresenter workDayConsumptionStatisticsReplacePresenter;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    private HYPopupWindow hyPopupWindow;
    private WorkDayReplaceAdapter adapter;
    private List<WorkDayStatisticsData.BodyBean.ListsBean> mDatas;
    /**
     * Paging offset for the next request. It is reset to 0 on every filter change and raised by 10
     * after each non-empty page in dataToday.
     */
    private int limitStart;
    private String mStartZhuanghao;
    private String mEndZhuanghao;
    private ImageView projectNameIv;
    private ImageView qingdanNameIv;
    private ImageView startZhuanghaoIv;
    private ImageView endZhuanghaoIv;
    private ImageView search;
    private RelativeLayout projectNameRl;
    private ImageView delectQingdanIv;
    private ImageView delectStartZhuanghaoIv;
    private ImageView delectEndZhuanghaoIv;
    /**
     * End of the date range as yyyy-MM-dd, returned by getStartTime. mOtherDate below is the
     * start, returned by getOtherTime.
     */
    private String mNowDate;
    private String mOtherDate;
    /**
     * Pricing code of the current project. "2" switches the label to the 定额项 wording; any other
     * value, including null, keeps 清单项.
     */
    private String pricingCodeState;

    /**
     * 清单项或定额项的标签，随计价方式切换
     */
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout_* attributes are not resolved against
        // the container.
        rootView = inflater.inflate(this.getFragmentLayoutId(), null);
        // Binds only the annotated tvQingdanName field; every other view is looked up by hand in
        // initViews.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so statistics, setLoading and the select calls can be made
        // without casting the base presenter.
        workDayConsumptionStatisticsReplacePresenter = new WorkDayConsumptionStatisticsReplacePresenter();
        return workDayConsumptionStatisticsReplacePresenter;
    }

    @Override
    protected void setListeners() {
        // Each of these routes taps into click(View). fragment_rtn5 also gets a click listener
        // because onCheckedChanged does not handle it, and a click fires on every tap, even when
        // the custom tab is already checked.
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        mRg.setOnCheckedChangeListener(this);
        projectNameIv.setOnClickListener(this);
        qingdanNameIv.setOnClickListener(this);
        startZhuanghaoIv.setOnClickListener(this);
        endZhuanghaoIv.setOnClickListener(this);
        mRtn5.setOnClickListener(this);
        delectQingdanIv.setOnClickListener(this);
        delectStartZhuanghaoIv.setOnClickListener(this);
        delectEndZhuanghaoIv.setOnClickListener(this);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh restarts at offset 0 and clears the rows, so the reply replaces
                // the list rather than extending it. It passes false to setLoading, whereas the
                // tab switches pass true.
                workDayConsumptionStatisticsReplacePresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart, so the request asks for the next page. For example,
                // after two non-empty pages limitStart is 20.
                workDayConsumptionStatisticsReplacePresenter.setLoading(false);
                getRecord();
            }
        });
    }

    @Override
    protected void initViews() {
        // These lookups must be done before init runs, because init writes to title, search,
        // projectNameTv and mRefresh, and today() uses rv and startTimeTv.
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        back = rootView.findViewById(R.id.iv_navigate_back);
        search = rootView.findViewById(R.id.iv_navigate_search);
        mRg = rootView.findViewById(R.id.fragment_rg);
        mRtn1 = rootView.findViewById(R.id.fragment_rtn1);
        mRtn2 = rootView.findViewById(R.id.fragment_rtn2);
        mRtn3 = rootView.findViewById(R.id.fragment_rtn3);
        mRtn4 = rootView.findViewById(R.id.fragment_rtn4);
        mRtn5 = rootView.findViewById(R.id.fragment_rtn5);
        projectNameTv = rootView.findViewById(R.id.fragment_station);
        qingdanNameTv = rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = rootView.findViewById(R.id.tv_end_zhuanghao_show);
        startTimeTv = rootView.findViewById(R.id.fragment_item_station);
        projectNameIv = rootView.findViewById(R.id.iv_select_project_name);
        qingdanNameIv = rootView.findViewById(R.id.iv_select_qingdan_name);
        startZhuanghaoIv = rootView.findViewById(R.id.iv_select_start_zhuanghao);
        endZhuanghaoIv = rootView.findViewById(R.id.iv_select_end_zhuanghao);
        rv = rootView.findViewById(R.id.fragment_rv_item_statistics);
        projectNameRl = rootView.findViewById(R.id.fragment_project_ll);
        delectQingdanIv = rootView.findViewById(R.id.iv_delect_qingdan_name);
        delectStartZhuanghaoIv = rootView.findViewById(R.id.iv_delect_start_zhuanghao);
        delectEndZhuanghaoIv = rootView.findViewById(R.id.iv_delect_end_zhuanghao);
        mRefresh = rootView.findViewById(R.id.fragment_main_rl);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_statistics_replace;
    }

    @Override
    protected void init() {
        title.setText("工日消耗量统计");
        search.setBackgroundResource(R.mipmap.search);
        // Takes the first stored User row. If the table is empty, get(0) throws
        // IndexOutOfBoundsException.
        User user = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        // String.valueOf keeps the id textual, so it can be compared with the String ids passed to
        // onItemClicked.
        mProjectId = String.valueOf(user.getDefaultProjectId());
        pricingCodeState = user.getPricingCode();
        if ("2".equals(pricingCodeState)) {
            tvQingdanName.setAlingText("定额项");
        } else {
            tvQingdanName.setAlingText("清单项");
        }
        mRefresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        projectNameDatas = new ArrayList<>();
        qingdanNameDatas = new ArrayList<>();
        // today() must run here because it is the only method that creates the adapter. The
        // refresh, delete, tab and picker paths all call adapter.notifyDataSetChanged and rely on
        // it being set.
        today();
    }

    @Override
    protected void setCodeBack() {
        // Registers a back-press callback with MainActivity that routes to moveBack.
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
            case R.id.iv_navigate_back:
                moveBack();
                break;
            case R.id.iv_navigate_search:
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                // Passes the current filters to the search screen. The range start goes out as
                // mOtherDate and the end as mNowDate, and the qingdan id travels under the key
                // buildDepartId.
                bundle.putInt("tag", 8);
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("startpilenum", mStartZhuanghao);
                bundle.putString("endpilenum", mEndZhuanghao);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                // Hides this fragment rather than removing it, so the filters and loaded rows are
                // still in place when the user returns.
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_select_project_name:
                workDayConsumptionStatisticsReplacePresenter.selectProjectName();
                break;
            case R.id.iv_select_qingdan_name:
                // The guard treats both an empty name and the warning text itself as no project. A
                // second tap after a warning therefore shows the warning again instead of opening
                // the picker.
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    workDayConsumptionStatisticsReplacePresenter.selectQingdanName();
                }
                break;
            case R.id.iv_select_start_zhuanghao:
                // A fresh picker is created on each tap, even when the guard fails. A start pick
                // returns through setStartString.
                SelectZhuangHaoUtils utils1 = new SelectZhuangHaoUtils();
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    utils1.setListener(this);
                    utils1.showStartZhuanghao(getActivity());
                }
                break;
            case R.id.iv_select_end_zhuanghao:
                // An end pick returns through setEndString.
                SelectZhuangHaoUtils utils2 = new SelectZhuangHaoUtils();
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    utils2.setListener(this);
                    utils2.showEndZhuanghao(getActivity());
                }
                break;
            case R.id.iv_delect_qingdan_name:
                // Clearing the qingdan filter nulls mQingDanId, hides the delete icon and reloads
                // from offset 0 with an empty list. The two zhuanghao cases below follow the same
                // steps for their own fields.
                qingdanNameTv.setText("");
                mQingDanId = null;
                delectQingdanIv.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
                break;
            case R.id.iv_delect_start_zhuanghao:
                startZhuanghaoTv.setText("");
                mStartZhuanghao = null;
                delectStartZhuanghaoIv.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
                break;
            case R.id.iv_delect_end_zhuanghao:
                endZhuanghaoTv.setText("");
                mEndZhuanghao = null;
                delectEndZhuanghaoIv.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
                break;
            case R.id.fragment_rtn5:
                // Highlights the fifth tab and opens the date dialog. No query is sent until the
                // dialog reports a range through click(String, String).
                changeDateTab(4);
                custom();
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.startFragment(DatasManagerFragment.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time this fragment becomes visible again, for example after the search or detail
        // screen that hid it, its back callback is set again.
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Takes no arguments. The filter state is exposed through the contract getters below, and the
     * rows come back in dataToday.
     */
    public void getRecord() {
        workDayConsumptionStatisticsReplacePresenter.statistics();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the first four tabs are handled here. fragment_rtn5 falls to default and is served
        // by its click listener.
        switch (checkedId) {
            case R.id.fragment_rtn1:
                changeDateTab(0);
                today();
                break;
            case R.id.fragment_rtn2:
                changeDateTab(1);
                week();
                break;
            case R.id.fragment_rtn3:
                changeDateTab(2);
                month();
                break;
            case R.id.fragment_rtn4:
                changeDateTab(3);
                year();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all five tabs to the unselected colour, then paints the one at index id (0 to 4 for
     * rtn1 to rtn5). Any other id leaves none highlighted.
     */
    public void changeDateTab(int id) {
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
            default:
                break;
        }
    }

    /**
     * Unlike the other range methods, this one builds a new adapter over mDatas and attaches it.
     * init relies on that, and so does each later return to the first tab.
     */
    public void today() {
        workDayConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        adapter = new WorkDayReplaceAdapter(getContext(), mDatas, 1);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        mDatas.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        // Both ends are today's date, so the range covers a single day.
        mOtherDate = sdf.format(new Date());
        startTimeTv.setText(mNowDate);
        getRecord();
    }

    public void week() {
        workDayConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        // Subtracting 6 from DAY_OF_MONTH gives a seven-day range that includes today. Calendar is
        // lenient by default, so on day 3 the value -3 rolls back into the previous month instead
        // of failing.
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.DAY_OF_MONTH,
                curr.get(Calendar.DAY_OF_MONTH) - 6);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    public void month() {
        workDayConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date()); //获取当前时间
        Calendar curr = Calendar.getInstance();
        // Subtracting 29 gives a 30-day range that includes today, with the same month rollback as
        // week().
        curr.set(Calendar.DAY_OF_MONTH,
                curr.get(Calendar.DAY_OF_MONTH) - 29);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l)); //获取29天前时间
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    public void year() {
        workDayConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date()); //获取当前时间
        Calendar curr = Calendar.getInstance();
        // Subtracting 364 gives a 365-day range that includes today. The lenient Calendar carries
        // the large negative day back across months and years.
        curr.set(Calendar.DAY_OF_MONTH,
                curr.get(Calendar.DAY_OF_MONTH) - 364);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    public void custom() {
        // Paging is reset and the rows cleared before the dialog shows, because the dialog's
        // click(String, String) callback calls getRecord without resetting them.
        workDayConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        // The dialog is anchored to the title view.
        newTimeDialog.showPop(title);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the dialog supplied by the base fragment; hideLoading cancels the same dialog.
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
    public String getPorjectId() {
        return mProjectId;
    }

    @Override
    public String getBuildDepartId() {
        return mQingDanId;
    }

    /**
     * Returns mNowDate, the end of the range; the start goes out through getOtherTime.
     */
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
        // Offset as a decimal string, for example "20" when the third page is requested.
        return "" + limitStart;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Type 2 carries a project pick and type 3 a qingdan pick, judging by how each branch uses
        // id and content. Any other type only dismisses the popup.
        switch (type) {
            case 2:
                pricingCodeState = pricingCode;
                if ("2".equals(pricingCodeState)) {
                    tvQingdanName.setAlingText("定额项");
                } else {
                    tvQingdanName.setAlingText("清单项");
                }
                // Re-picking the current project keeps the qingdan filter; it only restores the
                // normal style and reloads from offset 0.
                if (mProjectId.equals(id)) {
                    mProjectId = id;
                    projectNameTv.setText(content);
                    // Restores the background and text colour that the missing-project warning in
                    // click(View) replaced.
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getRecord();
                } else {
                    mProjectId = id;
                    projectNameTv.setText(content);
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                    //切换项目后 清除清单项的选择
                    qingdanNameTv.setText("");
                    mQingDanId = null;
                    delectQingdanIv.setVisibility(View.GONE);
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getRecord();
                }
                break;
            case 3:
                mQingDanId = id;
                qingdanNameTv.setText(content);
                delectQingdanIv.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
                break;
            default:
                break;
        }
        // hyPopupWindow is the popup most recently created in dataArrived or dataBack. It is
        // dismissed for every type.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void setStartString(String str) {
        // Stores the picked start zhuanghao, shows its delete icon and reloads from offset 0.
        // setEndString does the same for the end value.
        startZhuanghaoTv.setText(str);
        mStartZhuanghao = str;
        delectStartZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecord();
    }

    @Override
    public void setEndString(String str) {
        endZhuanghaoTv.setText(str);
        mEndZhuanghao = str;
        delectEndZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecord();
    }

    @Override
    public void click(String time1, String time2) {
        // time1 becomes the range start and time2 the end. Paging was already reset in custom()
        // before the dialog opened. The label uses " - " here, while the preset tabs use " ~ ".
        mOtherDate = time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        getRecord();
    }

    @Override
    public void dataToday(WorkDayStatisticsData list) {
        // A reply counts as past the end only after the first page, and only when the total does
        // not exceed the offset already consumed. For example, with a total of 25, pages at 0, 10
        // and 20 raise limitStart to 30. The next load-more then gets 25 <= 30, shows the
        // no-more-data toast and adds no rows.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            // A zero total shows the no-data toast and leaves the offset unchanged. Otherwise the
            // offset grows by exactly 10, whatever number of rows arrived.
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mDatas.addAll(list.getBody().getLists());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both finish calls run, so the indicator stops whichever of refresh or load-more
            // triggered the request.
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The item listener is set again on every reply that is not past the end. It reads
            // mDatas at tap time, so it sees the rows loaded by then.
            adapter.setOnItemClickListener(new WorkDayReplaceAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    WorkDayStatisticsDetailsReplaceFragment workDayStatisticsDetailsReplaceFragment = new WorkDayStatisticsDetailsReplaceFragment();
                    // The detail screen receives the tapped row together with the current project,
                    // date range and zhuanghao filters. The cast requires the row object to be
                    // Serializable.
                    bundle.putSerializable("bean", (Serializable) mDatas.get(postion));
                    bundle.putInt("projectMemberId", mDatas.get(postion).getId());
                    bundle.putInt("signedtype", mDatas.get(postion).getSignedtype());
                    bundle.putInt("projectId", Integer.parseInt(mProjectId));
                    bundle.putString("searchStartTime", mOtherDate);
                    bundle.putString("searchEndTime", mNowDate);
                    bundle.putString("startpilenum", mStartZhuanghao);
                    bundle.putString("endpilenum", mEndZhuanghao);
                    bundle.putString("contractCode", mDatas.get(postion).getContractCode());
                    bundle.putString("searchName", mDatas.get(postion).getName());
                    workDayStatisticsDetailsReplaceFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(workDayStatisticsDetailsReplaceFragment, "WorkDayStatisticsDetailsReplaceFragment");
                    // Hides this screen by looking up its tag rather than using this, so it
                    // depends on the fragment being registered under
                    // WorkDayStatisticsReplaceFragment.
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkDayStatisticsReplaceFragment"));
                }
            });
        }
    }

    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Stores the project list and opens the project popup. This fragment is passed as the
        // popup's listener, so a pick arrives in onItemClicked.
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
        if (projectNameDatas.size() > 0) {
            projectNameDatas.get(0).getId();
        }
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        qingdanNameDatas = list;
        // The label text read here decides both the popup title and the empty-list toast, so it
        // reflects the pricing code last applied in init or onItemClicked.
        String viewText = tvQingdanName.getText().toString();
        // A null or empty list opens no popup and shows a toast instead, so hyPopupWindow keeps
        // its previous value.
        if (list != null && list.size() > 0) {
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, this, QingDanHolder.class, list);
            // For the 定额 wording, the title is replaced and init is called after setTitle, before
            // the popup is shown.
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // The popup receives the project id and the current time before it is shown.
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime());
            hyPopupWindow.showPopWindow();
        } else {
            // The empty-list toast is worded from the label, so it names either 清单项 or 定额项 to
            // match what the screen shows.
            if(viewText.contains("清单")){
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }
}
