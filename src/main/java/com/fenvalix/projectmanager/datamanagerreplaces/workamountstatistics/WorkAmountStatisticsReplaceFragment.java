/*
 * Shows a paged list of work-amount statistics for one project, filtered by an optional bill or
 * quota item, optional start and end pile numbers and a date range. Every filter change clears the
 * shared mDatas list and resets the page offset, then getRecord asks the presenter for data, and
 * the view-contract getters expose the current project id, item id, dates and offset. Pages arrive
 * in dataToday, which appends them and raises the offset by 10. Pull-to-refresh starts again from
 * zero, and load-more appends the next page. Project and item pickers report back through
 * onItemClicked, the pile-number pickers through setStartString and setEndString, and the custom
 * date dialog through click(String, String).
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics;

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
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.adapter.WorkAmountReplaceAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter.WorkAmountConsumptionStatisticsReplacePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter.contract.WorkAmountConsumptionStatisticsReplaceContract;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkAmountStatisticsData;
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
 * Acts as its own click, radio-group, popup-item, pile-number and time-dialog listener, so every
 * user choice comes back into the same filter fields declared below.
 */
public class WorkAmountStatisticsReplaceFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, WorkAmountConsumptionStatisticsReplaceContract.View, PopUpItemClickedListener, SelectZhuanghaoListener, NewTimeDialog.sureClick {
    View rootView;
    private TextView title;
    private ImageView back;
    private TextView projectNameTv;
    private TextView qingdanNameTv;
    private TextView startTimeTv;
    private ImageView search;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;
    private RadioGroup mRg;
    /**
     * ButterKnife binds only this label in onCreateView; every other view is looked up by id in
     * initViews and stays null until that has run.
     */
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    private RecyclerView rv;
    private RelativeLayout projectNameRl;
    private TextView startZhuanghaoTv;
    /**
     * Replaced by a new instance in today, week, month, year and custom, and null until one of
     * them runs, so each notifyDataSetChanged elsewhere relies on today having run from init
     * first.
     */
    private WorkAmountReplaceAdapter adapter;
    /**
     * The same list object is handed to each new adapter, so clearing or appending here changes
     * what the list shows once notifyDataSetChanged is called.
     */
    private List<WorkAmountStatisticsData.BodyBean.ListsBean> mDatas;
    /**
     * End date of the query range as yyyy-MM-dd, returned by getStartTime despite that name;
     * mOtherDate holds the range start and is returned by getOtherTime.
     */
    private String mNowDate;
    /**
     * Selected item id, passed on as the build-depart id filter; null means no item filter.
     */
    private String mQingDanId;
    /**
     * Chosen start pile number, null when none is chosen or after the delete icon clears it;
     * mEndZhuanghao works the same way for the end.
     */
    private String mStartZhuanghao;
    private String mEndZhuanghao;
    private String mOtherDate;
    /**
     * Pricing code of the current project; "2" switches the item label to 定额项 and any other value,
     * null included, to 清单项.
     */
    private String pricingCodeState;
    private ImageView projectNameIv;
    private ImageView qingdanNameIv;
    private ImageView startZhuanghaoIv;
    private ImageView endZhuanghaoIv;
    private TextView endZhuanghaoTv;
    private ImageView delectQingdanIv;
    private ImageView delectStartZhuanghaoIv;
    private ImageView delectEndZhuanghaoIv;
    private String mProjectId;
    private WorkAmountConsumptionStatisticsReplacePresenter workAmountConsumptionStatisticsReplacePresenter;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    private HYPopupWindow hyPopupWindow;
    /**
     * Paging offset passed as the start limit; reset to 0 on every filter change and raised by 10
     * for each non-empty page in dataToday.
     */
    private int limitStart;
    private MaterialRefreshLayout mRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, then ButterKnife binds the annotated label against this root.
        rootView = inflater.inflate(getFragmentLayoutId(), null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the refresh callbacks and date methods can call setLoading
        // without casting mPresenter.
        workAmountConsumptionStatisticsReplacePresenter = new WorkAmountConsumptionStatisticsReplacePresenter();
        return workAmountConsumptionStatisticsReplacePresenter;
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        mRg.setOnCheckedChangeListener(this);
        projectNameIv.setOnClickListener(this);
        qingdanNameIv.setOnClickListener(this);
        startZhuanghaoIv.setOnClickListener(this);
        endZhuanghaoIv.setOnClickListener(this);
        delectQingdanIv.setOnClickListener(this);
        delectStartZhuanghaoIv.setOnClickListener(this);
        delectEndZhuanghaoIv.setOnClickListener(this);
        // The custom-range button gets a click listener because tapping an already checked radio
        // button raises no check change; this way each tap reopens the date dialog.
        mRtn5.setOnClickListener(this);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh passes false to setLoading, while the date-tab methods pass
                // true.
                workAmountConsumptionStatisticsReplacePresenter.setLoading(false);

                // Emptying the list and starting at offset 0 makes the reply replace the rows
                // instead of adding to them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                workAmountConsumptionStatisticsReplacePresenter.setLoading(false);

                // Load-more keeps limitStart and the current rows, so the reply is appended after
                // them in dataToday.
                getRecord();
            }

        });
    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        back = rootView.findViewById(R.id.iv_back);
        search = rootView.findViewById(R.id.iv_select_time);
        mRg = rootView.findViewById(R.id.rg);
        mRtn1 = rootView.findViewById(R.id.rtn_1);
        mRtn2 = rootView.findViewById(R.id.rtn_2);
        mRtn3 = rootView.findViewById(R.id.rtn_3);
        mRtn4 = rootView.findViewById(R.id.rtn_4);
        mRtn5 = rootView.findViewById(R.id.rtn_5);
        projectNameTv = rootView.findViewById(R.id.tv_project_name);
        qingdanNameTv = rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = rootView.findViewById(R.id.tv_end_zhuanghao_show);
        startTimeTv = rootView.findViewById(R.id.tv_time);
        projectNameIv = rootView.findViewById(R.id.iv_select_project_name);
        qingdanNameIv = rootView.findViewById(R.id.iv_select_qingdan_name);
        startZhuanghaoIv = rootView.findViewById(R.id.iv_select_start_zhuanghao);
        endZhuanghaoIv = rootView.findViewById(R.id.iv_select_end_zhuanghao);
        rv = rootView.findViewById(R.id.rv);
        projectNameRl = rootView.findViewById(R.id.rl_project_name);
        delectQingdanIv = rootView.findViewById(R.id.iv_delect_qingdan_name);
        delectStartZhuanghaoIv = rootView.findViewById(R.id.iv_delect_start_zhuanghao);
        delectEndZhuanghaoIv = rootView.findViewById(R.id.iv_delect_end_zhuanghao);
        mRefresh = rootView.findViewById(R.id.refresh);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_statistics_replace;
    }

    @Override
    protected void init() {
        title.setText("工程量统计");
        search.setBackgroundResource(R.mipmap.search);
        // Takes the first stored user row as the source of the default project and its pricing
        // code; with no stored user, get(0) throws.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        mProjectId = String.valueOf(user.getDefaultProjectId());
        pricingCodeState = user.getPricingCode();
        if ("2".equals(pricingCodeState)) {
            tvQingdanName.setAlingText("定额项");
        } else {
            tvQingdanName.setAlingText("清单项");
        }
        // The three lists are created here before today uses them; today also builds the first
        // adapter and loads the first page for the current day.
        mRefresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        projectNameDatas = new ArrayList<>();
        qingdanNameDatas = new ArrayList<>();
        today();
    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back press to moveBack, which opens the data-manager screen instead
        // of popping a back stack.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Created on each click but used only by the two pile-number branches, which register this
        // fragment to receive the chosen value.
        SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_select_time:
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                // Hands the search screen the current filters plus the fixed tag 14; mOtherDate
                // goes out as the start time and mNowDate as the end time.
                bundle.putInt("tag", 14);
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("startpilenum", mStartZhuanghao);
                bundle.putString("endpilenum", mEndZhuanghao);
                bundle.putString("pricingCodeState", pricingCodeState);
                searchFragment.setArguments(bundle);
                // The search screen is added and this fragment only hidden, so its filters and
                // rows survive; onHiddenChanged re-registers the back handler when it shows again.
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                FragmentFactory.hideFragment(WorkAmountStatisticsReplaceFragment.this);
                break;
            case R.id.iv_select_project_name:
                ((WorkAmountConsumptionStatisticsReplacePresenter) mPresenter).selectProjectName();
                break;
            case R.id.iv_select_qingdan_name:
                // The item and pile-number pickers need a project. The non-short-circuit |
                // evaluates both comparisons. Because the warning text is written into the project
                // field, later taps fail the same check until a project is picked.
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    ((WorkAmountConsumptionStatisticsReplacePresenter) mPresenter).selectQingdanName();
                }
                break;
            case R.id.iv_select_start_zhuanghao:
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    utils.setListener(this);
                    utils.showStartZhuanghao(getActivity());
                }
                break;
            case R.id.iv_select_end_zhuanghao:
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    utils.setListener(this);
                    utils.showEndZhuanghao(getActivity());
                }
                break;
            // Clearing a filter sets its value to null so the next query leaves it out, hides the
            // delete icon, and reloads from offset 0.
            case R.id.iv_delect_qingdan_name:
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
            // Highlights the fifth tab and opens the custom dialog; no fetch happens until the
            // dialog returns a range.
            case R.id.rtn_5:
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

        // setCodeBack hands the activity a new back callback, so it runs each time this fragment
        // becomes visible again, for example after the search or details screen.
        if (!hidden) {
            setCodeBack();

        }
    }

    /**
     * Each caller sets the filter fields and limitStart first, because the getters below read them
     * through the view contract.
     */
    public void getRecord() {
        ((WorkAmountConsumptionStatisticsReplacePresenter) mPresenter).statistics();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the first four tabs are handled here; the custom tab goes through click so that
        // repeated taps still work.
        switch (checkedId) {
            case R.id.rtn_1:
                changeDateTab(0);
                today();
                break;
            case R.id.rtn_2:
                changeDateTab(1);
                week();
                break;
            case R.id.rtn_3:
                changeDateTab(2);
                month();
                break;
            case R.id.rtn_4:
                changeDateTab(3);
                year();
                break;
        }
    }


    /**
     * Resets all five tab backgrounds to the unselected colour, then highlights the one at index
     * id, from 0 for today to 4 for custom; any other index leaves none highlighted.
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
        }
    }

    /**
     * 点击今天
     */
    public void today() {
        // Unlike the other tabs, this builds the first adapter and layout manager, so init can
        // call it before anything else touches the adapter.
        workAmountConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        adapter = new WorkAmountReplaceAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        // Start and end are both today, so the range covers a single day and the label shows one
        // date.
        mDatas.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        mOtherDate = sdf.format(new Date());
        startTimeTv.setText(mNowDate);

        getRecord();

    }

    /**
     * 点击本周
     */
    public void week() {
        workAmountConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        // The old adapter is told the list is empty before it is replaced with a new one over the
        // same list.
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new WorkAmountReplaceAdapter(mDatas, getContext(), rv);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 6 gives a seven-day range that ends today. Calendar is lenient by default,
        // so a day below 1 rolls back into the previous month: day 3 minus 6 gives -3, the
        // fourth-to-last day of that month.
        curr.set(Calendar.DATE, curr.get(Calendar.DATE) - 6);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        // Preset ranges are shown as "start ~ end"; the custom dialog result uses " - ".
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    /**
     * 点击本月
     */
    public void month() {
        workAmountConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new WorkAmountReplaceAdapter(mDatas, getContext(), rv);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 29 gives a rolling 30-day window that includes today, not the calendar
        // month.
        curr.set(Calendar.DATE, curr.get(Calendar.DATE) - 29);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    /**
     * 点击本年
     */
    public void year() {
        workAmountConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new WorkAmountReplaceAdapter(mDatas, getContext(), rv);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 364 gives a rolling 365-day window that includes today, not the calendar
        // year.
        curr.set(Calendar.DATE, curr.get(Calendar.DATE) - 364);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    /**
     * 点击自定义
     */
    public void custom() {
        workAmountConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new WorkAmountReplaceAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // The dialog is anchored on the title view and reports the chosen range to click(String,
        // String). The offset reset above is what makes that later fetch start at page one.
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(title);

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
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Opens the project picker over the received list; the choice comes back to onItemClicked,
        // where type 2 handles projects.
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<>(getActivity(),
                R.layout.dialog_select_project_name,
                R.layout.item_project_msg,
                this,
                PopupSelectProjectNameHolder.class,
                projectNameDatas);
        hyPopupWindow.showPopWindow();
        if (!projectNameDatas.isEmpty()) {
            projectNameDatas.get(0).getId();
        }

    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        qingdanNameDatas = list;
        // The current label decides the wording: containing 定额 retitles the picker, and on an
        // empty or null list it picks which "no items" toast to show.
        String viewText = tvQingdanName.getText().toString();
        if (list != null && list.size() > 0) {
            hyPopupWindow = new HYPopupWindow<>(getActivity(),
                    R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name,
                    this,
                    QingDanHolder.class,
                    list);
            // For quota items the popup is retitled and re-initialised before the project id and
            // current time are injected and it is shown.
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime());
            hyPopupWindow.showPopWindow();
        } else {
            if (viewText.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }

    @Override
    public void dataToday(WorkAmountStatisticsData list) {
        // Stops paging once the offset reaches the total, but never on the first page. With a
        // total of 23 the offsets go 0, 10, 20, 30. At 20, 23 <= 20 fails, so rows are appended
        // and the offset becomes 30. The next load-more reply has 23 <= 30 with 30 > 0, so it only
        // shows a toast and ends the spinner.
        if ((list.getBody().getTotal() <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            // On a zero total the toast reports an empty result and the list stays blank; the
            // offset grows only when rows were added.
            if (list.getBody().getTotal()!=0){
                limitStart += 10;
                mDatas.addAll(list.getBody().getLists());
                adapter.notifyDataSetChanged();
            }else{
                ToastUtil.showToast(getContext(), "查询无数据");
            }

            // Both spinners are finished here, whichever gesture started the request.
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The item listener is set again on every reply, on whichever adapter is current, so
            // an adapter built by a tab change gets it once its first page arrives.
            adapter.setOnItemClickListener(new WorkAmountReplaceAdapter.WorkAmountConsumptionStatisticsVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    WorkAmountConsumptionStatisticsDetailsFragment workAmountConsumptionStatisticsDetailsFragment = new WorkAmountConsumptionStatisticsDetailsFragment();
                    bundle.putInt("projectId", Integer.parseInt(mProjectId));
                    bundle.putString("searchStartTime", mOtherDate);
                    bundle.putString("searchEndTime", mNowDate);
                    // Opens details for the tapped row, using that row's own build-depart id
                    // instead of the item filter; dates, pile numbers and pricing code carry over,
                    // and this fragment is hidden by its tag, not removed.
                    bundle.putString("buildDepartId", mDatas.get(postion).getBuildDepartId() + "");

                    bundle.putString("startpilenum", mStartZhuanghao);
                    bundle.putString("endpilenum", mEndZhuanghao);
                    bundle.putString("pricingCodeState", pricingCodeState);
                    workAmountConsumptionStatisticsDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(workAmountConsumptionStatisticsDetailsFragment, "WorkAmountConsumptionStatisticsDetailsFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkAmountStatisticsReplaceFragment"));
                }
            });
        }

    }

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
        // Returns the range end even though the method is called start time; getOtherTime returns
        // the range start.
        return mNowDate;
    }

    @Override
    public String getOtherTime() {
        return mOtherDate;
    }

    @Override
    public String getStartLimit() {
        // Offset as a decimal string, for example "20" when the third page is requested.
        return limitStart + "";
    }


    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }


    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Type 2 is a project choice and type 3 an item choice; any other type only dismisses the
        // popup. The pricing code and item label update before the project is compared.
        switch (type) {
            case 2:
                pricingCodeState = pricingCode;
                if ("2".equals(pricingCodeState)) {
                    tvQingdanName.setAlingText("定额项");
                } else {
                    tvQingdanName.setAlingText("清单项");
                }
                // Picking the current project again keeps the item filter and only reloads; a
                // different project also clears the item filter before reloading from offset 0.
                if (mProjectId.equals(id)) {
                    mProjectId = id;
                    projectNameTv.setText(content);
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
        }
        // Runs for every type and dismisses whichever popup dataArrived or dataBack built last.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }


    @Override
    public void setStartString(String str) {
        // Receives the chosen start pile number, shows its delete icon and reloads from offset 0;
        // setEndString does the same for the end number.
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

    private String getSystemTime() {
        long l = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(l);
    }

    @Override
    public void click(String time1, String time2) {
        // time1 becomes the range start and time2 the end; custom already cleared the list and
        // reset the offset when the dialog opened, so this fetch loads page one.
        mOtherDate = time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate+" - "+mNowDate);
        getRecord();
    }


}
