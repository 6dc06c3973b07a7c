/*
 * A list screen for work amount records. It filters the records by project, by bill or quota item,
 * by start and end pile number or construction site, and by a date range, and it loads them ten at
 * a time. Every filter change follows the same order: store the value, reset the offset limitStart
 * to 0, clear the shared mDatas list, notify the adapter, then call getRecord(), which asks the
 * presenter for statistics. The contract getters hand the presenter the project id, the item id,
 * both dates and the offset. The presenter's callbacks (dataArrived, dataBack, dataToday) open
 * selection popups or append rows. Picks made in the popups and dialogs come back through the
 * listener methods that this fragment implements.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord;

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
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.adapter.WorkAmountRecordReplaceAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter.WorkAmountConsumptionRecordReplacePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter.contract.WorkAmountConsumptionRecordReplaceContract;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;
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
 * 工程量记录列表界面
 */
public class WorkAmountRecordReplaceFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        WorkAmountConsumptionRecordReplaceContract.View, PopUpItemClickedListener,
        SelectZhuanghaoListener, NewTimeDialog.sureClick, SelectPlacePointListener {
    private TextView title;
    private ImageView back;
    private ImageView search;
    private RadioGroup mRg;
    private RadioButton mRtn1, mRtn2, mRtn3, mRtn4, mRtn5;
    /**
     * Set by onCreateView and used for every findViewById in initViews, so those lookups only work
     * after the inflation has run.
     */
    View rootView;
    /**
     * Offset of the next page to request. It goes back to 0 on every filter or date change and
     * grows by 10 each time dataToday appends a non-empty result.
     */
    private int limitStart;//分页数据
    private RecyclerView rv;
    /**
     * Replaced by a new instance on each date-range change. Every instance wraps the same mDatas
     * list, so clearing or appending to mDatas and then notifying updates the visible rows.
     */
    private WorkAmountRecordReplaceAdapter adapter;
    private RelativeLayout projectNameRl;//项目名称UI
    private TextView projectNameTv, qingdanNameTv, endZhuanghaoTv, startZhuanghaoTv, startTimeTv;//项目名称，清单名称，结束桩号，起始桩号，时间
    //分别对应名称为清单项目和定额项目,起始桩号和施工部位
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView tvStartZhuanghao;
    /**
     * mNowDate is the end of the range and mOtherDate is the start, both formatted yyyy-MM-dd, or
     * whatever strings the custom date dialog returns.
     */
    private String mNowDate, mOtherDate;//结束和开始时间date
    private ImageView projectNameIv, qingdanNameIv, startZhuanghaoIv, endZhuanghaoIv;
    private ImageView delectQingdanIv, delectStartZhuanghaoIv, delectEndZhuanghaoIv;//清除清单，起始桩号，结束桩号
    private MaterialRefreshLayout mRefresh;
    private HYPopupWindow hyPopupWindow;//选择项目和清单的弹框
    /**
     * Backing list shared with the adapter. It is created in init before today() builds the first
     * adapter, so init must keep that order.
     */
    private List<WorkAmountRecordData.BodyBean.ListsBean> mDatas;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;//项目名称数据集合
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;//清单项目数据集合
    private String mProjectId;//项目id
    /**
     * Selected bill or quota item. Null means no item filter, and getBuildDepartId returns this
     * value as it stands.
     */
    private String mQingDanId;//清单id
    /**
     * Read in this class only when building the search screen's arguments. It is set by the start
     * pile or construction site picker and reset to null by its delete button.
     */
    private String mStartZhuanghao;//起始桩号
    private String mEndZhuanghao;//结束桩号
    /**
     * When it equals "2", the item row is labelled as a quota item (定额项). Any other value,
     * including null, is labelled as a bill item (清单项).
     */
    private String pricingCodeState;//定额清单定额编码标志 2为定额编码
    /**
     * Values "1", "4", "5" and "6" switch the screen to construction-site mode, where the start
     * pile row picks a site and the end pile row is hidden.
     */
    private String industryTypeCodeState;//行业类型
    /**
     * 结束桩号布局，施工部位模式下隐藏
     */
    @BindView(R.id.rl_end_zhuanghao)
    RelativeLayout rlEndZhuanghao;
    /**
     * A new instance is created on each tap of the start row in construction-site mode, and the
     * picked site comes back through setPlacePoint.
     */
    private SelectProjectPointUtils proPointUtils;//施工部位选择弹出框


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Also kept in a field so that the click handlers, the refresh handlers and getRecord can
        // call presenter methods other than those of the base class.
        workAmountConsumptionRecordReplacePresenter = new WorkAmountConsumptionRecordReplacePresenter();
        return workAmountConsumptionRecordReplacePresenter;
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
        // The custom button gets a plain click listener as well as the group listener. Tapping it
        // again while it is already checked still reaches click() and reopens the date dialog,
        // which a checked-change event would not do.
        mRtn5.setOnClickListener(this);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh passes false to setLoading, while the date-range methods pass
                // true. It then restarts from offset 0 with an empty list, so the same range and
                // filters are fetched again from the first page.
                workAmountConsumptionRecordReplacePresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart and the current rows, so the request continues from
                // the offset that the last dataToday left behind.
                workAmountConsumptionRecordReplacePresenter.setLoading(false);
                getRecord();
            }
        });
    }

    @Override
    protected void initViews() {
        // Only plain view lookups are done here. Labels, defaults and the first query happen in
        // init.
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        back = rootView.findViewById(R.id.iv_back);
        search = rootView.findViewById(R.id.iv_search);
        mRg = rootView.findViewById(R.id.rg);
        mRtn1 = rootView.findViewById(R.id.today);
        mRtn2 = rootView.findViewById(R.id.week);
        mRtn3 = rootView.findViewById(R.id.month);
        mRtn4 = rootView.findViewById(R.id.year);
        mRtn5 = rootView.findViewById(R.id.custom);
        projectNameTv = rootView.findViewById(R.id.tv_project_name_show);
        qingdanNameTv = rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = rootView.findViewById(R.id.tv_end_zhuanghao_show);
        startTimeTv = rootView.findViewById(R.id.tv_time_show);
        projectNameIv = rootView.findViewById(R.id.iv_select_project_name);
        qingdanNameIv = rootView.findViewById(R.id.iv_select_qingdan_name);
        startZhuanghaoIv = rootView.findViewById(R.id.iv_select_start_zhuanghao);
        endZhuanghaoIv = rootView.findViewById(R.id.iv_select_end_zhuanghao);
        rv = rootView.findViewById(R.id.rv_mark_fragment);
        projectNameRl = rootView.findViewById(R.id.rl_project_name_show);
        delectQingdanIv = rootView.findViewById(R.id.iv_delect_qingdan_name);
        delectStartZhuanghaoIv = rootView.findViewById(R.id.iv_delect_start_zhuanghao);
        delectEndZhuanghaoIv = rootView.findViewById(R.id.iv_delect_end_zhuanghao);
        mRefresh = rootView.findViewById(R.id.refresh_mark_fragment);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_day_consumption_replace;
    }

    @Override
    protected void init() {
        title.setText("工程量记录");
        search.setBackgroundResource(R.mipmap.search);
        // Takes the first stored user row as the source of the default project, pricing code and
        // industry type. If no user row has been stored, get(0) throws.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        mProjectId = String.valueOf(user.getDefaultProjectId());
        pricingCodeState = user.getPricingCode();
        // The same labelling rules are applied again in onItemClicked when another project is
        // picked, so both places must change together.
        if("2".equals(pricingCodeState)){
            tvQingdanName.setAlingText("定额项");
        }else{
            tvQingdanName.setAlingText("清单项");
        }
        industryTypeCodeState = user.getIndustryTypeCode();
        // Uses the non-short-circuit | operator. Each equals call has no side effects, so the
        // result is the same as with ||.
        if ("1".equals(industryTypeCodeState)|"4".equals(industryTypeCodeState)|"5".equals(industryTypeCodeState)|"6".equals(industryTypeCodeState)){
            //这些行业类型下，将起始桩号改为施工部位
            tvStartZhuanghao.setAlingText("施工部位");
            rlEndZhuanghao.setVisibility(View.GONE);
        }else{
            tvStartZhuanghao.setAlingText("起始桩号");
            rlEndZhuanghao.setVisibility(View.VISIBLE);
        }
        // Turns on the pull-up gesture that triggers onRefreshLoadMore.
        mRefresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        projectNameDatas = new ArrayList<>();
        qingdanNameDatas = new ArrayList<>();
        // Runs last because today() needs mDatas, startTimeTv and the presenter, and because it
        // creates the first adapter that later refreshes rely on.
        today();
    }

    @Override
    protected void setCodeBack() {
        // Points the activity's back handling at moveBack, so a hardware back press returns to the
        // data manager screen.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Created on every click but used only by the start and end pile branches. It is given
        // this fragment as listener, so picks arrive in setStartString and setEndString.
        SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_search:
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                // Tag 15 tells the search screen which list opened it. The current filters and
                // dates go with it, and this fragment is hidden rather than removed.
                bundle.putInt("tag", 15);//搜索修改传入的数据判断是哪个UI过来的
                // mProjectId is stored as a String, so it is turned back into an int here.
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("startpilenum", mStartZhuanghao);
                bundle.putString("endpilenum", mEndZhuanghao);
                bundle.putString("pricingCodeState",pricingCodeState);
                bundle.putString("industryTypeCodeState",industryTypeCodeState);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                FragmentFactory.hideFragment(this);
                break;
            // The four preset range buttons do nothing here, because onCheckedChanged handles
            // them. Only the custom button is acted on in click.
            case R.id.today:
                break;
            case R.id.week:
                break;
            case R.id.month:
                break;
            case R.id.year:
                break;
            // Highlights the fifth tab (index 4) and opens the date dialog. The query runs only
            // after the dialog reports both dates through click(String, String).
            case R.id.custom:
                changeDateTab(4);
                custom();
                break;
            case R.id.iv_select_project_name:
                //请求项目名称数据
                workAmountConsumptionRecordReplacePresenter.selectProjectName();
                break;
            case R.id.iv_select_qingdan_name://选择清单定额项目（也能自动区分名称）
                // If the project label is empty or already shows the warning text, the label is
                // turned red with the warning and the item list is not requested, because items
                // belong to a project.
                if (projectNameTv.getText().toString().equals("") |
                        projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    workAmountConsumptionRecordReplacePresenter.selectQingdanName();
                }
                break;
            case R.id.iv_select_start_zhuanghao:
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    //这些行业类型下，改为选择施工部位
                    if ("1".equals(industryTypeCodeState)|"4".equals(industryTypeCodeState)|"5".equals(industryTypeCodeState)|"6".equals(industryTypeCodeState)) {
                        proPointUtils = new SelectProjectPointUtils();
                        proPointUtils.setListener(this);
                        proPointUtils.showPlacePoint(getActivity());
                    }else{
                        utils.setListener(this);
                        utils.showStartZhuanghao(getActivity());
                    }
                }

                break;
            case R.id.iv_select_end_zhuanghao:
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    // The end pile row is hidden in construction-site mode, so this branch is only
                    // reachable in pile mode.
                    utils.setListener(this);
                    utils.showEndZhuanghao(getActivity());
                }
                break;
            // Each delete button clears its own filter, hides itself and restarts the query from
            // offset 0 with an empty list.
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
            default:
                break;
        }
    }

    private void moveBack() {
        // Navigation goes through FragmentFactory to the data manager screen.
        FragmentFactory.startFragment(DatasManagerFragment.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the screen is shown again after search or details has hidden it, the back handler
        // is registered again so it leads back to the data manager screen.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Handles only the four preset ranges. The custom id falls through to default, because
        // click() handles it.
        switch (checkedId) {
            case R.id.today://今日
                changeDateTab(0);
                today();
                break;
            case R.id.week://本周
                changeDateTab(1);
                week();
                break;
            case R.id.month://本月
                changeDateTab(2);
                month();
                break;
            case R.id.year://本年
                changeDateTab(3);
                year();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all five tab backgrounds to the normal color first, then highlights the one matching
     * the index: 0 today, 1 week, 2 month, 3 year, 4 custom. Any other index leaves none
     * highlighted.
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
        workAmountConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        // Unlike the other range methods, this one calls no notifyDataSetChanged before replacing
        // the adapter, because on the first call from init no adapter exists yet.
        adapter = new WorkAmountRecordReplaceAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        mDatas.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        // Start and end are both today's date, so the query covers a single day.
        mOtherDate = sdf.format(new Date());
        startTimeTv.setText(mNowDate);
        getRecord();
    }

    public void week() {
        workAmountConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        // The old adapter is notified of the cleared list before a new adapter replaces it.
        adapter.notifyDataSetChanged();
        adapter = new WorkAmountRecordReplaceAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();//获得当前时间
        // The lenient Calendar rolls a day number below 1 back into the previous month. For
        // example, on the 3rd, 3 - 6 = -3 resolves to six days earlier, and together with today
        // this gives a seven-day range.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);//设置为前6天
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    public void month() {
        workAmountConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new WorkAmountRecordReplaceAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();//获得当前时间
        // Subtracting 29 days gives a 30-day range that includes today, crossing month boundaries
        // the same way as week().
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);//设置为前29天
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    public void year() {
        workAmountConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new WorkAmountRecordReplaceAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();//获得当前时间
        // Subtracting 364 days gives a 365-day range that includes today. The Calendar carries the
        // day count back across months and into the previous year.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);//设置为前364天
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRecord();
    }

    public void custom() {
        workAmountConsumptionRecordReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new WorkAmountRecordReplaceAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // Nothing is queried here. The dialog calls click(String, String) with the chosen start
        // and end, and that method sets the dates and calls getRecord.
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(title);
    }

    public void getRecord() {
        // Every list reload goes through this method. The presenter gets the project, item, dates
        // and offset from the getters below.
        workAmountConsumptionRecordReplacePresenter.statistics();
    }

    /**
     * Assigned in createPresenter. The refresh and click handlers use it, so it must be set before
     * they fire.
     */
    private WorkAmountConsumptionRecordReplacePresenter workAmountConsumptionRecordReplacePresenter;

    @Override
    public void showSuccessMsg() {
        //不用实现
    }

    @Override
    public void showLoading() {
        // Uses the shared progress dialog from the base class. hideLoading cancels the same
        // dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {
        //不用实现
    }

    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Builds a project picker from the returned list and shows it. The pick comes back through
        // onItemClicked with type 2.
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(),
                R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class,
                projectNameDatas);
        hyPopupWindow.showPopWindow();
        if (!projectNameDatas.isEmpty()) {
            projectNameDatas.get(0).getId();
        }
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // The item label set by the pricing code decides the wording: a label containing 定额 gives
        // the popup a quota title and re-inits it, and an empty or null list gives a toast naming
        // the matching kind of item.
        qingdanNameDatas = list;
        String viewText = tvQingdanName.getText().toString();
        if (null != list && list.size() > 0) {
            //显示清单项目
            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(),
                    R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name,
                    this, QingDanHolder.class, list);
            // setTitle is followed by init() here, while the default bill title needs no re-init.
            if (viewText.contains("定额")){
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // Passes the current project id and the current time to the popup before it is shown.
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime());
            hyPopupWindow.showPopWindow();
        } else {
            if (viewText.contains("清单")){
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            }else {
                ToastUtil.showToast(getActivity(),"该项目下没有定额项");
            }
        }
    }

    @Override
    public void dataToday(WorkAmountRecordData record) {
        // A later page is treated as past the end when the total is no larger than the offset.
        // With a total of 23, pages at offsets 0, 10 and 20 append rows and move the offset to 30,
        // then the next load-more finds 23 <= 30 and only shows 无更多数据.
        if (record.getBody().getTotal() <= limitStart
                & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (record.getBody().getTotal() != 0) {
                // The step of 10 is the assumed page size. A total of zero on the first page shows
                // 查询无数据 and leaves the offset at 0.
                limitStart = limitStart + 10;
                mDatas.addAll(record.getBody().getLists());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The item click listener is set again after every non-empty or first-page response,
            // replacing the previous one on the current adapter.
            adapter.setOnItemClickListener(new WorkAmountRecordReplaceAdapter.WorkAmountRecordVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    WorkAmountRecordDetailsFragment workAmountRecordDetailsFragment = new WorkAmountRecordDetailsFragment();
                    // The row's record id and both state flags are passed to the details screen,
                    // so it can label its fields the same way as this list.
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putString("pricingCodeState",pricingCodeState);
                    bundle.putString("industryTypeCodeState",industryTypeCodeState);
                    workAmountRecordDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(workAmountRecordDetailsFragment, "workAmountRecordDetailsFragment");
                    // Looks this screen up by the tag WorkAmountRecordReplaceFragment and hides
                    // it, so its filters and rows survive while the details screen is open.
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkAmountRecordReplaceFragment"));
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
     * Returns the end of the range (mNowDate), despite the method name.
     */
    @Override
    public String getStartTime() {
        return mNowDate;
    }

    /**
     * Returns the start of the range (mOtherDate).
     */
    @Override
    public String getOtherTime() {
        return mOtherDate;
    }

    @Override
    public String getStartLimit() {
        // The offset is sent as a string, for example "20" for the third page.
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Type 2 is a project pick from dataArrived and type 3 is an item pick from dataBack. Any
        // other type only dismisses the popup.
        switch (type) {
            case 2://项目
                pricingCodeState = pricingCode;
                if("2".equals(pricingCodeState)){
                    tvQingdanName.setAlingText("定额项");
                }else{
                    tvQingdanName.setAlingText("清单项");
                }
                industryTypeCodeState = industryType;
                if ("1".equals(industryTypeCodeState)|"4".equals(industryTypeCodeState)|"5".equals(industryTypeCodeState)|"6".equals(industryTypeCodeState)){
                    //这些行业类型下，将起始桩号改为施工部位
                    tvStartZhuanghao.setAlingText("施工部位");
                    rlEndZhuanghao.setVisibility(View.GONE);
                }else{
                    tvStartZhuanghao.setAlingText("起始桩号");
                    rlEndZhuanghao.setVisibility(View.VISIBLE);
                }
                // Picking the same project again keeps the item filter and just reloads. A
                // different project also clears the item filter, because items belong to a
                // project. Both paths reset the red warning style of the project row.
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
                    //更换项目清除清单
                    qingdanNameTv.setText("");
                    mQingDanId = null;
                    delectQingdanIv.setVisibility(View.GONE);
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getRecord();
                }
                break;
            case 3://清单
                //设置清单相关参数
                mQingDanId = id;
                // Stores the item id and shows its delete button. The list then restarts from
                // offset 0 filtered by the new item.
                qingdanNameTv.setText(content);
                delectQingdanIv.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
                break;
        }
        // Dismisses the popup for every type, after the filters have been updated.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        //不实现
    }

    @Override
    public void setStartString(String zhuanghao) {
        // Called by SelectZhuangHaoUtils with the chosen start pile. Like every other filter
        // change, it restarts from offset 0.
        startZhuanghaoTv.setText(zhuanghao);
        mStartZhuanghao = zhuanghao;
        delectStartZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecord();

    }

    @Override
    public void setEndString(String str) {
        // Called by SelectZhuangHaoUtils with the chosen end pile. It sets mEndZhuanghao and shows
        // the delete button, then reloads from offset 0.
        endZhuanghaoTv.setText(str);
        mEndZhuanghao = str;
        delectEndZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecord();
    }

    /**
     * 获取当前系统时间，格式为 yyyy-MM-dd-HH-mm
     */
    private String getSystemTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String date = sdf.format(time);
        return date;
    }

    @Override
    public void click(String time1, String time2) {
        // The dialog's first value becomes the start (mOtherDate) and the second the end
        // (mNowDate). custom() already reset the offset and cleared the rows, so this only updates
        // the label and queries.
        mOtherDate = time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        getRecord();
    }

    @Override
    public void setPlacePoint(String placePoint){
        // In construction-site mode the picked site goes into the start pile field and label, so
        // the start row's delete button also clears a site.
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
