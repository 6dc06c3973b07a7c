/*
 * Shows a paged list of equipment consumption records for one project, filtered by a date range,
 * an optional bill item and optional start and end position values. The fragment is the View for
 * its presenter. Each filter change resets the offset limitStart to 0, clears mDatas and calls
 * getRecord. The presenter then reads the filters back through getPorjectId, getBuildDepartId,
 * getStartTime, getOtherTime and getStartLimit, and rows arrive through the contract method
 * dataToday. Popups and dialogs answer through the listener methods, which store the chosen value
 * and repeat that reset-and-fetch step. init must run before the other date methods, because it
 * creates mDatas and, through today, the adapter they reuse.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.fragment;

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
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.adapter.EquipmentRecordReplaceAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter.EquipmentConsumptionRecordReplacePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter.contract.EquipmentConsumptionRecordReplaceContract;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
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
 * setListeners registers this instance as the click listener for every button, and click(View)
 * dispatches those clicks by view id. The remaining interfaces are callbacks through which the
 * presenter, the selection popups, the position pickers and the time dialog deliver results back
 * here.
 */
public class EquipmentRecordReplaceFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, EquipmentConsumptionRecordReplaceContract.View,
        PopUpItemClickedListener, SelectZhuanghaoListener, NewTimeDialog.sureClick, SelectPlacePointListener {
    /**
     * Set in onCreateView and used by initViews for every findViewById lookup, so it must be
     * inflated before initViews runs.
     */
    View rootView;
    private TextView title;
    private ImageView search, back;
    private RadioGroup mRg;
    private RadioButton mRtn1, mRtn2, mRtn3, mRtn4, mRtn5;
    private EquipmentConsumptionRecordReplacePresenter equipmentConsumptionRecordReplacePresenter;
    private TextView projectNameTv, qingdanNameTv, startZhuanghaoTv, endZhuanghaoTv, startTimeTv;
    private ImageView projectNameIv, qingdanNameIv, startZhuanghaoIv, endZhuanghaoIv;
    private RecyclerView rv;
    /**
     * mNowDate is the end of the date range and mOtherDate its start, both as yyyy-MM-dd text from
     * the date methods or the custom dialog. mQingDanId, mStartZhuanghao and mEndZhuanghao stay
     * null until a value is picked, and the delete buttons set them back to null.
     */
    private String mNowDate, mOtherDate, mProjectId, mQingDanId, mStartZhuanghao, mEndZhuanghao;
    private RelativeLayout projectNameRl;
    private SelectProjectPointUtils proPointUtils;
    private ImageView delectQingdanIv, delectStartZhuanghaoIv, delectEndZhuanghaoIv;
    /**
     * Holds the rows the adapter shows. It is created once in init and afterwards only cleared or
     * appended to, each time followed by notifyDataSetChanged, so the adapter built on this list
     * sees every change.
     */
    private List<EquipmentStatisticsData.BodyBean.ListsBean> mDatas;
    /**
     * Offset of the next page to request, sent as text by getStartLimit. 0 means the first page,
     * and it grows by 10 for each non-empty response in dataToday.
     */
    private int limitStart;
    private MaterialRefreshLayout mRefresh;
    private EquipmentRecordReplaceAdapter adapter;
    private HYPopupWindow hyPopupWindow;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    @BindView(R.id.rl_end_zhuanghao) RelativeLayout rlEndZhuanghao;
    @BindView(R.id.tv_qingdan_name) AlignTextView tvQingdanName;
    @BindView(R.id.tv_start_zhuanghao) AlignTextView tvStartZhuanghao;
    /**
     * Copied from the user record in init and replaced by the project popup in onItemClicked. "2"
     * switches the bill label to the quota wording; any other value, including null, keeps the
     * list wording.
     */
    private String pricingCodeState;
    /**
     * Codes "1", "4", "5" and "6" turn the start position into a single position field and hide
     * the end row. Any other value, including null, shows both the start and end rows.
     */
    private String industryTypeCodeState;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife then binds the three @BindView fields from this
        // same root, and init needs those fields for its labels.
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field as well as returned, so the fragment can call presenter-specific
        // methods such as statistics, selectProjectName, selectQingdanName and setLoading.
        equipmentConsumptionRecordReplacePresenter = new EquipmentConsumptionRecordReplacePresenter();
        return equipmentConsumptionRecordReplacePresenter;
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
        mRtn5.setOnClickListener(this);
        delectQingdanIv.setOnClickListener(this);
        delectStartZhuanghaoIv.setOnClickListener(this);
        delectEndZhuanghaoIv.setOnClickListener(this);
        //刷新控件
        //下拉刷新上拉加载
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            // Pull-down restarts from offset 0 with an empty list. Both gestures pass false to
            // setLoading, whereas the date-range methods pass true.
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                equipmentConsumptionRecordReplacePresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // limitStart is left as is, so the presenter fetches the page after the rows
                // already shown and dataToday appends it.
                equipmentConsumptionRecordReplacePresenter.setLoading(false);
                getRecord();//加载数据
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        back = rootView.findViewById(R.id.iv_back);
        search = rootView.findViewById(R.id.iv_search_main);
        mRg = rootView.findViewById(R.id.rg_date_tab);
        mRtn1 = rootView.findViewById(R.id.rg_my_today);
        mRtn2 = rootView.findViewById(R.id.rg_my_week);
        mRtn3 = rootView.findViewById(R.id.rg_my_month);
        mRtn4 = rootView.findViewById(R.id.rg_my_year);
        mRtn5 = rootView.findViewById(R.id.rg_custom);
        projectNameTv = rootView.findViewById(R.id.tv_project_name_show);
        qingdanNameTv = rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = rootView.findViewById(R.id.tv_end_zhuanghao_show);
        startTimeTv = rootView.findViewById(R.id.tv_datetime);
        projectNameIv = rootView.findViewById(R.id.iv_select_project_name);
        qingdanNameIv = rootView.findViewById(R.id.iv_select_qingdan_name);
        startZhuanghaoIv = rootView.findViewById(R.id.iv_select_start_zhuanghao);
        endZhuanghaoIv = rootView.findViewById(R.id.iv_select_end_zhuanghao);
        rv = rootView.findViewById(R.id.rv);
        projectNameRl = rootView.findViewById(R.id.rl_project_title);
        delectQingdanIv = rootView.findViewById(R.id.iv_delect_qingdan_name);
        delectStartZhuanghaoIv = rootView.findViewById(R.id.iv_delect_start_zhuanghao);
        delectEndZhuanghaoIv = rootView.findViewById(R.id.iv_delect_end_zhuanghao);
        mRefresh = rootView.findViewById(R.id.refresh);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_day_consumption_replace;
    }

    @Override
    protected void init() {
        title.setText(("设备消耗量记录"));
        search.setBackgroundResource(R.mipmap.search);
        // Takes the first row of the local user table as the current user. get(0) throws
        // IndexOutOfBoundsException if the table is empty, so a user row must already be stored.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        // String.valueOf never yields null, which lets onItemClicked call mProjectId.equals
        // safely. click later parses this text back with Integer.parseInt for the search screen.
        mProjectId = String.valueOf(user.getDefaultProjectId());
        //根据pricingCode获取是定额或者清单
        pricingCodeState = user.getPricingCode();
        if ("2".equals(pricingCodeState)) {
            //定额类
            tvQingdanName.setAlingText("定额项");
        } else {
            tvQingdanName.setAlingText("清单项");
        }
        industryTypeCodeState = user.getIndustryTypeCode();
        // The same four-code test appears in click and onItemClicked, so a change to the code set
        // has to be made in all three places. The non-short-circuit | runs every equals call but
        // gives the same result as ||.
        if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)){
            tvStartZhuanghao.setAlingText("施工部位");
            rlEndZhuanghao.setVisibility(View.GONE);
        } else {
            tvStartZhuanghao.setAlingText("起始桩号");
            rlEndZhuanghao.setVisibility(View.VISIBLE);
        }
        // Enables the pull-up gesture that triggers onRefreshLoadMore.
        mRefresh.setLoadMore(true);
        // mDatas must exist before today runs, because today hands it to the new adapter.
        mDatas = new ArrayList<>();
        projectNameDatas = new ArrayList<>();
        qingdanNameDatas = new ArrayList<>();
        // The first screen is today's range, loaded from offset 0.
        today();
    }

    @Override
    protected void setCodeBack() {
        // Sends a system back press to moveBack. onHiddenChanged registers the handler again each
        // time this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // A new picker helper is built on every click. Only the start and end position cases use
        // it.
        SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_search_main:
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                // Tag 11 plus the current filters give the search screen the same query state,
                // with mOtherDate as the start time and mNowDate as the end time. Integer.parseInt
                // throws NumberFormatException unless mProjectId is decimal digits. This fragment
                // is then hidden rather than removed, so its list and filters survive the trip.
                bundle.putInt("tag", 11);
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
            // Handled as a click rather than in onCheckedChanged, because RadioGroup reports only
            // changes of the checked button. A click fires every time, so the dialog can be
            // reopened while custom is already checked.
            case R.id.rg_custom:
                changeDateTab(4);
                custom();
                break;
            case R.id.iv_select_project_name:
                equipmentConsumptionRecordReplacePresenter.selectProjectName();
                break;
            case R.id.iv_select_qingdan_name:
                // A project must be chosen first; an empty name or the prompt text itself counts
                // as none. In that case the prompt is written into the name field in red on a
                // highlighted background, and no request is made. The same guard repeats for both
                // position buttons.
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                    return;
                }
                //获取相应的清单名称
                equipmentConsumptionRecordReplacePresenter.selectQingdanName();
                // The bill items come back through dataBack.
                break;
            case R.id.iv_select_start_zhuanghao:
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                    return;
                }
                // For codes 1, 4, 5 and 6 the position picker opens and answers through
                // setPlacePoint. Other codes open the start value picker, which answers through
                // setStartString.
                if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)){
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
                // The end picker answers through setEndString.
                utils.setListener(this);
                utils.showEndZhuanghao(getActivity());
                break;
            case R.id.iv_delect_qingdan_name:
                // Each delete button clears its text, sets its filter to null so the presenter
                // gets no value, hides itself and reloads from offset 0.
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
            default:
                break;
        }
    }

    private void moveBack() {
        // Shared by the back icon and the system back press. It opens DatasManagerFragment through
        // FragmentFactory.
        FragmentFactory.startFragment(DatasManagerFragment.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reclaims back-press handling when shown again, such as after the search or details
        // screen, both of which hide this fragment.
        if (!hidden)
            setCodeBack();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the four preset tabs are handled here. The custom button has its own click case, so
        // its id falls to default.
        switch (checkedId) {
            case R.id.rg_my_today:
                changeDateTab(0);
                today();
                break;
            case R.id.rg_my_week:
                changeDateTab(1);
                week();
                break;
            case R.id.rg_my_month:
                changeDateTab(2);
                month();
                break;
            case R.id.rg_my_year:
                changeDateTab(3);
                year();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all five tabs to the same background, then highlights one by index: 0 today, 1 week,
     * 2 month, 3 year, 4 custom. Any other index leaves none highlighted.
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

    public void today() {
        // true here, as in the other range methods, versus false from the pull gestures.
        equipmentConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        // The layout manager and adapter are set again on every range change, then paging restarts
        // at 0 with an empty list. init() calls this, so this is where the adapter is created.
        adapter = new EquipmentRecordReplaceAdapter(getContext(), mDatas);
        adapter.setPricingCodeState(pricingCodeState);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        mDatas.clear();
        //返回今天
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both ends are today's date, so the range covers a single day.
        mNowDate = sdf.format(new java.util.Date());
        startTimeTv.setText(mNowDate);
        mOtherDate = sdf.format(new java.util.Date());
        getRecord();
    }

    public void week() {
        equipmentConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        // The adapter already exists from today during init, so week, month, year and custom only
        // notify it and attach it again.
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new java.util.Date());
        Calendar curr = Calendar.getInstance();
        // Going back 6 days makes a 7-day span counting today. Calendar is lenient by default, so
        // on day 3 of a month DATE becomes -3 and rolls back into the previous month instead of
        // failing.
        curr.set(Calendar.DATE, curr.get(Calendar.DATE) - 6);
        Date date = curr.getTime();
        long i = date.getTime();
        mOtherDate = sdf.format(new java.util.Date(i));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    public void month() {
        equipmentConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new java.util.Date());
        Calendar curr = Calendar.getInstance();
        // Going back 29 days makes a 30-day span counting today, not a calendar month. On day 30,
        // for example, the start is day 1 of the same month.
        curr.set(Calendar.DATE, curr.get(Calendar.DATE) - 29);
        Date date = curr.getTime();
        long i = date.getTime();
        mOtherDate = sdf.format(new java.util.Date(i));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    public void year() {
        equipmentConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new java.util.Date());
        Calendar curr = Calendar.getInstance();
        // Going back 364 days makes a 365-day span counting today.
        curr.set(Calendar.DATE, curr.get(Calendar.DATE) - 364);
        Date date = curr.getTime();
        long i = date.getTime();
        mOtherDate = sdf.format(new java.util.Date(i));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    /**
     * Paging is reset and the list emptied now, but the dates and the fetch are set only when the
     * dialog calls click(String, String). Until then the list stays empty and the previous dates
     * remain in mNowDate and mOtherDate.
     */
    public void custom() {
        equipmentConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        //弹窗选择起止时间
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(title);
    }

    /**
     * The presenter reads the filters and offset through the getters below. Results come back
     * through dataToday, and failures through onFailed.
     */
    public void getRecord() {
        equipmentConsumptionRecordReplacePresenter.statistics();
    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * showLoading and hideLoading share BaseFragment's dialog; hiding uses cancel.
     */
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
        // Receives the answer to selectProjectName and lists the projects in a popup. The chosen
        // project comes back through onItemClicked.
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        qingdanNameDatas = list;
        // The label text set in init or onItemClicked picks the wording. A quota label retitles
        // the popup and calls init on it. A null or empty list shows a toast naming the matching
        // item kind instead of a popup.
        String viewText = tvQingdanName.getText().toString();
        if (list != null && list.size() > 0) {
            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, qingdanNameDatas);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // The popup also receives the project id and the current time.
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime());
            hyPopupWindow.showPopWindow();
        } else {
            if (viewText.contains("清单")){
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }

    @Override
    public void dataToday(EquipmentStatisticsData statisticsData) {
        // Example with total 25: responses move limitStart 0 to 10 to 20 to 30. The next load-more
        // then sees 25 <= 30 with a positive offset and only shows the no-more-data toast. The
        // first page is never judged exhausted, since limitStart is 0 there.
        if (statisticsData.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            // A zero total shows the no-results toast and leaves limitStart unchanged. Otherwise
            // the page is appended and the offset moves by a fixed 10, whatever number of rows
            // came back.
            if (statisticsData.getBody().getTotal() == 0) {
                ToastUtil.showToast(getContext(), "查询无数据");
            } else {
                limitStart += 10;
                mDatas.addAll(statisticsData.getBody().getLists());
                adapter.notifyDataSetChanged();
            }
            // Both finish calls run, so whichever gesture started the load stops its animation.
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The listener is set again on every such response. It reads the row by position from
            // mDatas and opens the details screen with that row's id and both state codes. It then
            // hides the fragment registered under the tag EquipmentRecordReplaceFragment, which
            // must be the tag this fragment was added with.
            adapter.setOnItemClickListener(new EquipmentRecordReplaceAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    EquipmentRecordDetailsFragment workAmountConsumptionStatisticsDetailsFragment = new EquipmentRecordDetailsFragment();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    workAmountConsumptionStatisticsDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(workAmountConsumptionStatisticsDetailsFragment, "EquipmentRecordDetailsFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("EquipmentRecordReplaceFragment"));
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

    /**
     * getStartTime returns mNowDate, the end of the range, and getOtherTime returns mOtherDate,
     * the start. On the week tab, for example, getStartTime is today and getOtherTime is six days
     * earlier.
     */
    @Override
    public String getStartTime() {
        return mNowDate;
    }

    @Override
    public String getOtherTime() {
        return mOtherDate;
    }

    /**
     * The offset as decimal text, such as "20" when the third page is requested.
     */
    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 2:
                pricingCodeState = pricingCode;
                //根据pricingCode获取是定额或者清单
                if ("2".equals(pricingCodeState)) {
                    //定额类
                    tvQingdanName.setAlingText("定额项");
                } else {
                    tvQingdanName.setAlingText("清单项");
                }
                industryTypeCodeState = industryType;
                if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)){
                    tvStartZhuanghao.setAlingText("施工部位");
                    rlEndZhuanghao.setVisibility(View.GONE);
                } else {
                    tvStartZhuanghao.setAlingText("起始桩号");
                    rlEndZhuanghao.setVisibility(View.VISIBLE);
                }
                //项目名称
                if (mProjectId.equals(id)) {
                    //如果相同,保留清单
                    mProjectId = id;
                    // Same project: the chosen bill item is kept. The background and text color go
                    // back to normal after any red prompt, and the list reloads from offset 0.
                    projectNameTv.setText(content);
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getRecord();
                } else {
                    //如果不同,清空清单
                    mProjectId = id;
                    projectNameTv.setText(content);
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                    // Different project: the bill filter is cleared as well. Start and end
                    // position filters are kept in both branches.
                    qingdanNameTv.setText("");
                    mQingDanId = null;
                    delectQingdanIv.setVisibility(View.GONE);
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getRecord();
                }
                break;
            //清单名称
            case 3:
                // A bill item is stored as the filter and its delete button shown, then the list
                // reloads from offset 0.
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
        // Runs for every type, so hyPopupWindow must still hold the popup opened by dataArrived or
        // dataBack.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void setStartString(String zhuanghao) {
        // Result of the start value picker: it becomes the start filter, the delete button is
        // shown and the list reloads from offset 0.
        startZhuanghaoTv.setText(zhuanghao);
        mStartZhuanghao = zhuanghao;
        delectStartZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecord();
    }

    @Override
    public void setEndString(String zhuanghao) {
        // Result of the end value picker, handled the same way as the start value.
        endZhuanghaoTv.setText(zhuanghao);
        mEndZhuanghao = zhuanghao;
        delectEndZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecord();
    }

    //时间选择中的确定
    @Override
    public void click(String time1, String time2) {
        // time1 becomes the start and time2 the end. Paging was already reset in custom before the
        // dialog opened, so this fetch starts at offset 0.
        mOtherDate = time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        getRecord();
    }

    @Override
    public void setPlacePoint(String placePoint) {
        // The position picker used for codes 1, 4, 5 and 6 writes into the same start filter and
        // delete button as the start value, so the presenter receives it as the start position.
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
