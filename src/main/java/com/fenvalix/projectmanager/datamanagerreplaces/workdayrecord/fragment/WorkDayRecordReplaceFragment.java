/*
 * Shows a paged, filterable list of work-day consumption records and holds the query state that
 * its presenter reads back through the getter methods. init loads the default project and label
 * modes from the first stored User, then today() builds the adapter and sends the first request.
 * Later filter changes (date tab, project, item, start or end point, delete icons,
 * pull-to-refresh) reset the offset, clear the shared list and call getRecord(). The presenter
 * answers through dataToday for records and through dataArrived and dataBack for the project and
 * item pickers, whose choices come back in onItemClicked. Paging is driven by limitStart, which
 * dataToday advances by 10 for each page it receives.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.fragment;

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
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter.WorkDayConsumptionRecordReplacePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter.contract.WorkDayConsumptionRecordReplaceContract;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.adapter.WorkDayReplaceAdapter;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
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
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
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
 * Serves as the presenter's view and as the callback target for the popup, pile-number, time-range
 * and place-point pickers, so those helpers report their choices by calling methods on this
 * instance.
 */
public class WorkDayRecordReplaceFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, WorkDayConsumptionRecordReplaceContract.View, PopUpItemClickedListener, SelectZhuanghaoListener, NewTimeDialog.sureClick, SelectPlacePointListener {
    private RecyclerView rv;
    private RadioGroup mRg;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;
    private TextView projectNameTv;
    private TextView qingdanNameTv;
    private TextView startZhuanghaoTv;
    private TextView endZhuanghaoTv;
    private TextView startTimeTv;
    private ImageView projectNameIv;
    private ImageView qingdanNameIv;
    private ImageView startZhuanghaoIv;
    private ImageView endZhuanghaoIv;
    private ImageView delectQingdanIv;
    private ImageView delectStartZhuanghaoIv;
    private ImageView delectEndZhuanghaoIv;
    /**
     * Backing list handed to every WorkDayReplaceAdapter this fragment creates; it is cleared and
     * refilled in place, so the adapter sees each change after notifyDataSetChanged.
     */
    private List<WorkDayStatisticsData.BodyBean.ListsBean> mDatas;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    private MaterialRefreshLayout mRefresh;
    /**
     * Project id sent with every query and passed to the search screen, where it goes through
     * Integer.parseInt, so it must hold a decimal integer.
     */
    private String mProjectId;
    /**
     * Selected item id, or null for no item filter; returned by getBuildDepartId and cleared when
     * a different project is picked.
     */
    private String mQingDanId;
    /**
     * Start pile number or, in place-point mode, the chosen place point; null when unfiltered.
     */
    private String mStartZhuanghao;
    private String mEndZhuanghao;
    /**
     * Later bound of the date range, in yyyy-MM-dd for the preset tabs; returned by getStartTime.
     */
    private String mNowDate;
    /**
     * Earlier bound of the date range; returned by getOtherTime and sent to search as
     * searchStartTime.
     */
    private String mOtherDate;
    private WorkDayReplaceAdapter adapter;
    /**
     * Row offset for the next page request; reset to 0 before each fresh query and raised by 10 in
     * dataToday for each non-empty page.
     */
    private int limitStart;
    private RelativeLayout projectNameRl;
    private ImageView search;
    private ImageView back;
    private TextView title;
    private SelectProjectPointUtils proPointUtils;
    private HYPopupWindow hyPopupWindow;
    private WorkDayConsumptionRecordReplacePresenter workDayConsumptionRecordReplacePresenter;
    /**
     * The value "2" switches the item label and picker title to the other wording; also forwarded
     * to the adapter, detail and search screens.
     */
    private String pricingCodeState;
    @BindView(R.id.rl_end_zhuanghao)
    RelativeLayout rlEndZhuanghao;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView tvStartZhuanghao;
    /**
     * Codes 1, 4, 5 and 6 select place-point mode, which hides the end pile row and uses
     * SelectProjectPointUtils for the start field.
     */
    private String industryTypeCodeState;
    /**
     * Set in onCreateView; initViews looks up every view not bound by ButterKnife inside it, so it
     * must be set first.
     */
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, then ButterKnife fills the three @BindView fields; the
        // remaining views are found later in initViews.
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field because the fragment calls presenter methods such as statistics
        // and setLoading directly.
        workDayConsumptionRecordReplacePresenter = new WorkDayConsumptionRecordReplacePresenter();
        return workDayConsumptionRecordReplacePresenter;
    }

    @Override
    protected void setListeners() {
        // This fragment is registered as the click listener here, and each id registered matches a
        // case in click(View).
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        mRg.setOnCheckedChangeListener(this);
        projectNameIv.setOnClickListener(this);
        qingdanNameIv.setOnClickListener(this);
        startZhuanghaoIv.setOnClickListener(this);
        endZhuanghaoIv.setOnClickListener(this);
        // The custom tab also gets a click listener because onCheckedChanged has no case for it; a
        // click fires on every tap, so the time dialog reopens even when the tab is already
        // checked.
        mRtn5.setOnClickListener(this);
        delectQingdanIv.setOnClickListener(this);
        delectStartZhuanghaoIv.setOnClickListener(this);
        delectEndZhuanghaoIv.setOnClickListener(this);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh passes false, unlike the range methods which pass true, and
                // restarts from offset 0 with an emptied list.
                workDayConsumptionRecordReplacePresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart, so the request asks for the page after the rows
                // already shown.
                workDayConsumptionRecordReplacePresenter.setLoading(false);
                getRecord();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // Every lookup goes through rootView, so this must run after onCreateView.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(R.id.img_back);
        search = (ImageView) rootView.findViewById(R.id.img_search);
        mRg = (RadioGroup) rootView.findViewById(R.id.mRgDay);
        mRtn1 = (RadioButton) rootView.findViewById(R.id.mRtnToday);
        mRtn2 = (RadioButton) rootView.findViewById(R.id.mRtnWeek);
        mRtn3 = (RadioButton) rootView.findViewById(R.id.mRtnMonth);
        mRtn4 = (RadioButton) rootView.findViewById(R.id.mRtnYear);
        mRtn5 = (RadioButton) rootView.findViewById(R.id.mRtnCustom);
        projectNameTv = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        qingdanNameTv = (TextView) rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_end_zhuanghao_show);
        startTimeTv = (TextView) rootView.findViewById(R.id.tv_date);
        projectNameIv = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        qingdanNameIv = (ImageView) rootView.findViewById(R.id.iv_select_qingdan_name);
        startZhuanghaoIv = (ImageView) rootView.findViewById(R.id.iv_select_start_zhuanghao);
        endZhuanghaoIv = (ImageView) rootView.findViewById(R.id.iv_select_end_zhuanghao);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);
        projectNameRl = (RelativeLayout) rootView.findViewById(R.id.rl_project_name);
        delectQingdanIv = (ImageView) rootView.findViewById(R.id.iv_delect_qingdan_name);
        delectStartZhuanghaoIv = (ImageView) rootView.findViewById(R.id.iv_delect_start_zhuanghao);
        delectEndZhuanghaoIv = (ImageView) rootView.findViewById(R.id.iv_delect_end_zhuanghao);
        mRefresh = (MaterialRefreshLayout) rootView.findViewById(R.id.mRefresh);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_day_consumption_replace;
    }

    @Override
    protected void init() {
        title.setText("工日消耗量记录");
        search.setBackgroundResource(R.mipmap.search);

        //默认项目
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        mProjectId = String.valueOf(user.getDefaultProjectId());
        pricingCodeState = user.getPricingCode();
        // Pricing code "2" relabels the item field; any other value, including null, keeps the
        // default label.
        if ("2".equals(pricingCodeState)) {
            tvQingdanName.setAlingText("定额项");
        } else {
            tvQingdanName.setAlingText("清单项");
        }
        industryTypeCodeState = user.getIndustryTypeCode();
        // Codes 1, 4, 5 and 6 turn the start field into a place-point field and hide the end pile
        // row; the same test is repeated in click and onItemClicked and must stay in step with
        // this one.
        if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
            tvStartZhuanghao.setAlingText("施工部位");
            rlEndZhuanghao.setVisibility(View.GONE);
        } else {
            tvStartZhuanghao.setAlingText("起始桩号");
            rlEndZhuanghao.setVisibility(View.VISIBLE);
        }

        mRefresh.setLoadMore(true);
        // The lists must exist before today(), which hands mDatas to the new adapter and clears
        // it.
        mDatas = new ArrayList<WorkDayStatisticsData.BodyBean.ListsBean>();
        projectNameDatas = new ArrayList<>();
        qingdanNameDatas = new ArrayList<>();
        // today() creates the adapter that week, month, year and custom reuse, so it must run
        // before any of them.
        today();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack while this fragment is shown;
        // onHiddenChanged registers it again when the fragment reappears.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Created on every click but only used by the start and end pile cases.
        SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
        switch (v.getId()) {
            // Each of the three delete cases clears one filter, hides its delete icon, resets
            // paging and reloads.
            case R.id.iv_delect_end_zhuanghao:
                endZhuanghaoTv.setText("");
                mEndZhuanghao = null;
                delectEndZhuanghaoIv.setVisibility(View.GONE);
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
            case R.id.iv_delect_qingdan_name:
                qingdanNameTv.setText("");
                mQingDanId = null;
                delectQingdanIv.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
                break;
            // Only highlights the tab and opens the dialog; records are fetched after the dialog
            // reports a range through click(String, String).
            case R.id.mRtnCustom:
                changeDateTab(4);
                custom();
                break;
            case R.id.img_search:
                // Hands the current filters to the search screen, the earlier bound as
                // searchStartTime and the later one as searchEndTime; this fragment is hidden
                // rather than removed.
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 9);
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("startpilenum", mStartZhuanghao);
                bundle.putString("endpilenum", mEndZhuanghao);
                bundle.putString("pricingCodeState", pricingCodeState);
                bundle.putString("industryTypeCodeState", industryTypeCodeState);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_select_project_name:
                // The project list arrives in dataArrived.
                workDayConsumptionRecordReplacePresenter.selectProjectName();
                break;
            case R.id.iv_select_qingdan_name:
                // A blank name or the prompt text itself means no project is chosen, so the row is
                // marked and the prompt shown instead of opening the picker; the start and end
                // pile buttons use the same guard.
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                    return;
                }
                // The item list arrives in dataBack.
                workDayConsumptionRecordReplacePresenter.selectQingdanName();
                break;
            case R.id.iv_select_start_zhuanghao:
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                    return;
                }
                // Place-point mode reports its choice through setPlacePoint, the other mode
                // through setStartString.
                if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
                    proPointUtils = new SelectProjectPointUtils();
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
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
                    return;
                }
                utils.setListener(this);
                // The chosen end pile comes back through setEndString.
                utils.showEndZhuanghao(getActivity());
                break;
            case R.id.img_back:
                moveBack();
                break;
        }
    }

    private void moveBack() {
        // Shared by the back icon and the activity back handler.
        FragmentFactory.startFragment(DatasManagerFragment.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible, so the back handler points here again after returning from the
        // search or detail screen.
        if (!hidden) {
            setCodeBack();
        }
    }

    public void getRecord() {
        // The presenter reads the filters back through the getters below and delivers the page to
        // dataToday.
        workDayConsumptionRecordReplacePresenter.statistics();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // mRtnCustom has no case here; it is handled as a click in click(View).
        switch (checkedId) {
            case R.id.mRtnToday:
                changeDateTab(0);
                today();
                break;
            case R.id.mRtnWeek:
                changeDateTab(1);
                week();
                break;
            case R.id.mRtnMonth:
                changeDateTab(2);
                month();
                break;
            case R.id.mRtnYear:
                changeDateTab(3);
                year();
                break;
        }
    }

    public void changeDateTab(int id) {
        // All five tabs are reset first, so exactly one is highlighted for ids 0 to 4 and none for
        // any other id.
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

    //今日
    public void today() {
        // Builds a fresh adapter over the same mDatas list, so rows added later by dataToday
        // appear in it.
        workDayConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;

        adapter = new WorkDayReplaceAdapter(getContext(), mDatas, 0);
        adapter.setPricingCodeState(pricingCodeState);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        //清空数据
        mDatas.clear();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both bounds are today, giving a one-day range.
        mNowDate = sdf.format(new Date());
        mOtherDate = sdf.format(new Date());
        startTimeTv.setText(mNowDate);
        getRecord();
    }

    public void week() {
        workDayConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Calendar is lenient, so a negative day rolls back into the previous month: if today is
        // the 3rd and the previous month has 30 days, 3 - 6 = -3 resolves to the 27th, six days
        // earlier. The range covers 7 days including today.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    //近30天
    public void month() {
        workDayConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());

        Calendar curr = Calendar.getInstance();
        // Subtracting 29 gives a 30-day range including today, with the same month rollover as
        // week().
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    //年
    public void year() {
        workDayConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());

        Calendar curr = Calendar.getInstance();
        // Subtracting 364 gives a 365-day range including today; lenient Calendar carries the
        // shift across months and years.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    public void custom() {
        workDayConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // Shown through showPop with the title view; the chosen range comes back in click(String,
        // String).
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
        // Keeps the project list and opens a popup over it with this fragment as listener, so the
        // choice comes back in onItemClicked.
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
        if (!projectNameDatas.isEmpty()) {
            projectNameDatas.get(0).getId();
        }
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        qingdanNameDatas = list;
        // The label set from the pricing code decides both the popup title and the empty-list
        // message.
        String viewText = tvQingdanName.getText().toString();
        if (list != null && list.size() > 0) {
            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, list);
            // Only in the alternate label mode is the title replaced, with init() called after
            // setTitle.
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // The popup receives the project id and current time before it is shown.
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
    public void dataToday(WorkDayStatisticsData list) {
        //判断数据是否加载完，加载完给出文字提示
        if ((list.getBody().getTotal() <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                // The offset advances by 10 for each received page, however many rows it held.
                limitStart += 10;
                mDatas.addAll(list.getBody().getLists());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            mRefresh.finishRefreshLoadMore();
            // Both the refresh and load-more indicators stop here; the no-more branch stops only
            // load-more.
            mRefresh.finishRefresh();
            // The listener is set again after each page; position indexes mDatas, so the adapter
            // and the list must stay in step.
            adapter.setOnItemClickListener(new WorkDayReplaceAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View v, int postion) {
                    Bundle bundle = new Bundle();
                    WorkDayRecordDetailsReplaceFragment workDayRecordDetailsReplaceFragment = new WorkDayRecordDetailsReplaceFragment();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    workDayRecordDetailsReplaceFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(workDayRecordDetailsReplaceFragment, "WorkDayRecordDetailsReplaceFragment");
                    // Hides this screen through its tag, so it relies on the fragment being
                    // registered as WorkDayRecordReplaceFragment.
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkDayRecordReplaceFragment"));
                }
            });
        }

    }

    @Override
    public String getPorjectId() {
        // Presenter query parameter: the current project id.
        return mProjectId;
    }

    @Override
    public String getBuildDepartId() {
        // The item filter is sent as the build-depart id; null when no item is chosen.
        return mQingDanId;
    }

    @Override
    public String getStartTime() {
        // Supplies mNowDate, the later bound of the range; getOtherTime supplies the earlier
        // bound.
        return mNowDate;
    }

    @Override
    public String getOtherTime() {
        return mOtherDate;
    }

    @Override
    public String getStartLimit() {
        // Offset sent as a decimal string, for example "20" for the third page.
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Type 2 is a project choice and type 3 an item choice; any other type only closes the
        // popup.
        switch (type) {
            case 2:
                // A new project brings its own pricing and industry codes, so both labels and the
                // end-row visibility are recomputed before reloading.
                pricingCodeState = pricingCode;
                if ("2".equals(pricingCodeState)) {
                    tvQingdanName.setAlingText("定额项");
                } else {
                    tvQingdanName.setAlingText("清单项");
                }
                industryTypeCodeState = industryType;
                if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
                    tvStartZhuanghao.setAlingText("施工部位");
                    rlEndZhuanghao.setVisibility(View.GONE);
                } else {
                    tvStartZhuanghao.setAlingText("起始桩号");
                    rlEndZhuanghao.setVisibility(View.VISIBLE);
                }
                // Picking the same project again keeps the item filter, while a different project
                // clears it and hides its delete icon; both paths reset paging and reload.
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
        // Closes the popup created last, whatever the type.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void setStartString(String str) {
        // Called by SelectZhuangHaoUtils with the chosen start pile; sets the filter, shows its
        // delete icon and reloads from offset 0.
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
        // Called by SelectZhuangHaoUtils with the chosen end pile; the end filter is sent along
        // with the start filter on the next query.
        endZhuanghaoTv.setText(str);
        mEndZhuanghao = str;
        delectEndZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecord();
    }

    private String getSystemTime(){
        // Local time to the minute, formatted yyyy-MM-dd-HH-mm with hyphens throughout.
        long l=System.currentTimeMillis();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String time=format.format(l);
        return time;
    }

    @Override
    public void click(String time1, String time2) {
        // time1 becomes the earlier bound and time2 the later one; custom() already reset paging
        // and cleared the list, so this only writes the range, joined by " - " instead of the
        // presets' " ~ ", and reloads.
        mOtherDate = time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        getRecord();
    }

    @Override
    public void setPlacePoint(String placePoint) {
        // Place-point mode stores its choice in the same start filter as the pile picker, so the
        // query, the search arguments and the delete icon behave the same way.
        startZhuanghaoTv.setText(placePoint);
        mStartZhuanghao = placePoint;
        delectStartZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecord();
    }

    @Override
    public void setPlacePointIn(String placePoint) {

    }
}
