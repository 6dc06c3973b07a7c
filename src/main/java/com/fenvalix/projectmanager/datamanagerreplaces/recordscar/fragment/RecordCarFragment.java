/*
 * Shows a paged list of vehicle usage records for one project, and lets the user narrow it by bill
 * or quota item, start pile number and date range. Each filter change follows the same path: reset
 * the offset limitStart to 0, empty mDatas, notify the adapter, then call getRecord, which asks
 * RecordCarPresenter to load. Results come back through dataToday, which appends a page and moves
 * the offset forward. Project and item picks come back from popups through onItemClicked. Pile
 * numbers and custom dates arrive through listener callbacks, and the current filters are exposed
 * to the contract through the getters near the end.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.recordscar.fragment;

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
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.adapter.CarRecordAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.mvp.RecordCarContract;
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.mvp.RecordCarPresenter;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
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
 * Acts as the MVP view for RecordCarContract and as the callback target for popups, the
 * pile-number picker, the date-tab radio group and the time dialog. That is why it implements so
 * many listener interfaces.
 */
public class RecordCarFragment extends BaseFragment
        implements PopUpItemClickedListener,RecordCarContract.View,
        SelectZhuanghaoListener, RadioGroup.OnCheckedChangeListener,NewTimeDialog.sureClick,SelectPlacePointListener{
    private ImageView back, search;
    private TextView title;
    /**
     * Inflated in onCreateView. initViews looks up every manually found view from it, so it must
     * exist before initViews runs.
     */
    View rootView;
    private RecordCarPresenter recordCarPresenter;

    private RadioGroup mRg;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;
    private TextView projectNameTv;
    private TextView qingdanNameTv;
    private TextView startZhuanghaoTv;
    private TextView startTimeTv;
    private ImageView projectNameIv;
    private ImageView qingdanNameIv;
    private ImageView startZhuanghaoIv;
    private RecyclerView rv;
    private RelativeLayout projectNameRl;
    private ImageView delectQingdanIv;
    private ImageView delectStartZhuanghaoIv;

    private HYPopupWindow hyPopupWindow;
    private MaterialRefreshLayout mRefresh;

    //分页数据
    private int limitStart;
    /**
     * Start pile filter; null means the filter is not set. The picker callbacks set it and the
     * delete icon clears it.
     */
    private String mStartZhuanghao;
    private CarRecordAdapter adapter;

    private SelectProjectPointUtils proPointUtils;
    /**
     * Project id kept as a string. It starts from the stored user's default project, and a project
     * picked in the popup replaces it. It is parsed back to an int when the search screen is
     * opened.
     */
    private String mProjectId;
    /**
     * Pricing mode of the current project. The value "2" switches the item label to the quota
     * wording; any other value, null included, keeps the bill wording. It is also handed to the
     * adapter, search and detail screens.
     */
    private String pricingCodeState;
    //选择项目的名称
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    //选择清单的名称
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    //展示数据的List
    private List<CarRecordRes.BodyBean.VehicleSignedsBean> mDatas;
    //--日期--
    //当地时间
    private String mNowDate;
    //加减得到的时间
    private String mOtherDate;
    /**
     * Selected bill or quota item id; null means no item filter. It is cleared whenever a
     * different project is chosen.
     */
    private String mQingDanId;
    /**
     * These two labels are bound by ButterKnife in onCreateView. All other views are looked up by
     * hand in initViews.
     */
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView tvStartZhuanghao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied from a
        // container.
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, because the fragment calls the concrete presenter's
        // methods (setLoading, today, selectProjectName) directly.
        recordCarPresenter=new RecordCarPresenter();
        return recordCarPresenter;
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        mRg.setOnCheckedChangeListener(this);
        projectNameIv.setOnClickListener(this);
        qingdanNameIv.setOnClickListener(this);
        startZhuanghaoIv.setOnClickListener(this);

        // The custom-range button is handled as a click, not in onCheckedChanged, which has no
        // case for it. Tapping it while it is already checked therefore still reopens the date
        // dialog.
        mRtn5.setOnClickListener(this);
        delectQingdanIv.setOnClickListener(this);
        delectStartZhuanghaoIv.setOnClickListener(this);

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
               // Pull-to-refresh starts over from offset 0 with an empty list. It passes false to
               // setLoading, while the date-tab methods pass true.
               recordCarPresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
               // Load more leaves limitStart as dataToday last advanced it, so the next page after
               // the rows already shown is requested.
               recordCarPresenter.setLoading(false);
                getRecord();
            }
        });
    }

    @Override
    protected void initViews() {
        // Every view lookup below must finish before init runs, because init writes to title,
        // search, projectNameTv and startTimeTv.
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(R.id.iv_back);
        search = (ImageView) rootView.findViewById(R.id.iv_add);
        mRg =  rootView.findViewById(R.id.rg_in);
        mRtn1 = (RadioButton) rootView.findViewById(R.id.rbtn_today);
        mRtn2 = (RadioButton) rootView.findViewById(R.id.rbtn_week);
        mRtn3 = (RadioButton) rootView.findViewById(R.id.rbtn_month);
        mRtn4 = (RadioButton) rootView.findViewById(R.id.rbtn_year);
        mRtn5 = (RadioButton) rootView.findViewById(R.id.rbtn_other);
        projectNameTv = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        qingdanNameTv = (TextView) rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv = (TextView)rootView.findViewById(R.id.tv_start_zhuanghao_show);
        startTimeTv = (TextView)rootView.findViewById(R.id.tv_start_time_show);
        projectNameIv = (ImageView)rootView.findViewById(R.id.iv_select_project_name);
        qingdanNameIv = (ImageView)rootView.findViewById(R.id.iv_select_qingdan_name);
        startZhuanghaoIv = (ImageView)rootView.findViewById(R.id.iv_select_start_zhuanghao);
        rv=(RecyclerView)rootView.findViewById(R.id.rv_record_car_fragment);
        projectNameRl=(RelativeLayout)rootView.findViewById(R.id.rl_project_name);
        delectQingdanIv = (ImageView)rootView.findViewById(R.id.iv_delect_qingdan_name);
        delectStartZhuanghaoIv = (ImageView) rootView.findViewById(R.id.iv_delect_start_zhuanghao);
        mRefresh=rootView.findViewById(R.id.mr_record_car_fragment);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_record_car;
    }

    @Override
    protected void init() {
        // Sets the screen title to the vehicle usage record heading and shows the search icon in
        // the slot found as iv_add.
        title.setText("车辆使用记录");
        search.setBackgroundResource(R.mipmap.search);
        //得到用户的项目名称
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        //拿到项目id、定额还是清单
        mProjectId = String.valueOf(user.getDefaultProjectId());
        pricingCodeState = user.getPricingCode();
        // Same rule as in onItemClicked: pricing code "2" shows the quota label and anything else
        // the bill label. dataBack later reads this label text to pick its wording.
        if ("2".equals(pricingCodeState)) {
            tvQingdanName.setAlingText("定额项");
        } else {
            tvQingdanName.setAlingText("清单项");
        }
        mRefresh.setLoadMore(true);
        // The lists must be created before today(), because today() builds the adapter around
        // mDatas. Later clear and addAll calls on that same list are what the adapter shows.
        mDatas = new ArrayList<>();
        projectNameDatas = new ArrayList<>();
        qingdanNameDatas = new ArrayList<>();
        //加载当天的数据
        today();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack while this fragment is active.
        // onHiddenChanged registers it again whenever the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Back from this screen always returns to the data management fragment rather than popping
        // a back stack.
        FragmentFactory.startFragment(DatasManagerFragment.class);
    }

    @Override
    public void click(View v) {
        // Built on every click but used only in the start pile branch.
        SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_add:
                // Opens the shared search screen with this screen's tag and the current filters.
                // Start and end of the date range are passed as mOtherDate and mNowDate, and the
                // item and pile filters may be null. This fragment is then hidden, not removed.
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 13);//车辆使用记录的查询搜索
                // mProjectId must hold digits, since parseInt throws NumberFormatException
                // otherwise. It comes from String.valueOf of the stored id or from the popup's id.
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("startpilenum", mStartZhuanghao);
                bundle.putString("pricingCodeState", pricingCodeState);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_select_project_name:
                recordCarPresenter.selectProjectName();
                break;
            case R.id.iv_select_qingdan_name:
                // Item and pile selection need a project. An empty name or the red prompt text
                // counts as none, and in that case the row is marked and the prompt is shown
                // instead of opening a picker. The single | evaluates both checks.
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    recordCarPresenter.selectQingdanName();
                }
                break;
            case R.id.iv_select_start_zhuanghao:
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    // This fragment receives the chosen pile through setStartString or
                    // setPlacePoint. Both apply the filter and reload from offset 0.
                    utils.setListener(this);
                    utils.showStartZhuanghao(getActivity());
                }
                break;
            case R.id.rbtn_other:
                // Highlights the custom tab before the dialog opens. The list is only reloaded
                // once the dialog reports a range through click(String, String).
                changeDateTab(4);
                custom();
                break;
            case R.id.iv_delect_qingdan_name:
                // Clearing the item filter sets mQingDanId back to null and hides its delete icon.
                // The list then reloads from the first page so old filtered rows do not stay.
                qingdanNameTv.setText("");
                mQingDanId = null;
                delectQingdanIv.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
                break;

            case R.id.iv_delect_start_zhuanghao:
                // Same reset as the item filter, but for the start pile number.
                startZhuanghaoTv.setText("");
                mStartZhuanghao = null;
                delectStartZhuanghaoIv.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after being hidden, for example by the search or
        // detail screen it adds. Back presses then reach moveBack again.
        if (!hidden){
            setCodeBack();
        }
    }

    //defualt 加载当天的数据
    public void today() {
        // Unlike the other date methods, this creates a new adapter on the shared mDatas list.
        // That is why init must call it first: week, month, year and custom only reattach the
        // existing adapter.
        recordCarPresenter.setLoading(true);
        limitStart = 0;
        adapter = new CarRecordAdapter(getContext(), mDatas);
        adapter.setPricingCodeState(pricingCodeState);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        mDatas.clear();
        //当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 当前日期
        mNowDate = sdf.format(new Date());
        // Today's range has the same start and end date, so only one date is shown in startTimeTv.
        mOtherDate = sdf.format(new Date());
        //获取今天的日期把它放到控件中
        startTimeTv.setText(mNowDate);
        //请求网络加载数据
        getRecord();
    }

    /**
     * Covers seven days including today: the start date is six days back, and the end is today.
     */
    public void week() {
        recordCarPresenter.setLoading(true);
        limitStart = 0;
        //清空数据
        mDatas.clear();
        adapter.notifyDataSetChanged();
        //初始化recyclerView设置layoutManager，设置适配器
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        //设置日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //当前日期
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Calendar is lenient by default, so a negative day of month rolls back into earlier
        // months. On the 3rd, 3 - 6 = -3 lands six days earlier, in the previous month. The time
        // of day is kept, but only the yyyy-MM-dd part is formatted.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);//6天前的日期
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        //当地时间。把它放到控件中
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        //拿到时间之后调网络加载数据
        getRecord();
    }

    /**
     * Covers thirty days including today, built the same way as week().
     */
    public void month() {
       recordCarPresenter.setLoading(true);
        limitStart = 0;
        //初始化Adapter清空数据，初始化RecyclerView设置layoutManager,设置适配器
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        //设置日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //当前日期
        mNowDate = sdf.format(new Date());
        //当前日期减去29天
        Calendar curr = Calendar.getInstance();
        // Subtracting 29 from the day of month also rolls across month boundaries. On the 10th, 10
        // - 29 = -19 falls in the previous month, 29 days before today.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);//29天前的时间
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        //当地时间。把它放到控件中
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        //拿到时间之后调网络加载数据
        getRecord();
    }

    /**
     * Covers 365 days including today, built the same way as week().
     */
    public void year() {
        recordCarPresenter.setLoading(true);
        limitStart = 0;
        //初始化Adapter,清空数据初始化RecyclerView设置layoutManager，设置适配器
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        //设置日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //当前日期
        mNowDate = sdf.format(new Date());
        //当前日期减去364天
        Calendar curr = Calendar.getInstance();
        // A large negative day count such as day - 364 is normalised by the lenient Calendar
        // across months and years, and gives the date 364 days ago.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);//364天前的时间
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        //当地时间。把它放到控件中
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        //拿到时间之后调网络加载数据
        getRecord();
    }

    /**
     * Only resets the list and offset here. The fetch is left to click(String, String), which runs
     * when the dialog confirms a range.
     */
    public void custom() {
        recordCarPresenter.setLoading(true);
        limitStart = 0;
        //初始化Adapter，设置日期，初始化RecyclerView设置layoutManager，设置适配器
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        // This fragment is passed as the sureClick callback, so the chosen dates return through
        // click(String, String).
        NewTimeDialog newTimeDialog=new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(title);
    }

    private String getSystemTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return formatter.format(time);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rbtn_today:
                changeDateTab(0);
                today();
                break;
            case R.id.rbtn_week:
                changeDateTab(1);
                week();
                break;
            case R.id.rbtn_month:
                changeDateTab(2);
                month();
                break;
            case R.id.rbtn_year:
                changeDateTab(3);
                year();
                break;
        }
    }

    /**
     * 切换日期标签的选中背景
     *
     * @param id
     */
    public void changeDateTab(int id) {
        // Resets all five tabs to the unselected colour, then gives only the chosen one the
        // selected colour. Index 0 to 4 maps to today, week, month, year and custom; any other
        // index leaves no tab highlighted.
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
    public void setStartString(String startString) {
        //设置起始桩号的名字
        startZhuanghaoTv.setText(startString);
        mStartZhuanghao = startString;
        //显示取消起始桩号按钮
        delectStartZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        //然后刷新数据
        getRecord();
    }
    public void getRecord(){
        // Every reload goes through this one method whatever the filter or date range. The
        // fragment's current state at call time decides which rows are requested.
        recordCarPresenter.today();
    }

    @Override
    public void setEndString(String endString) {
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the base fragment's shared dialog; hideLoading cancels the same dialog.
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
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
        if (!projectNameDatas.isEmpty()) {
            projectNameDatas.get(0).getId();
        }
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // A null or empty list shows a toast instead of a popup. Its wording depends on whether
        // the label currently reads bill or quota, following the pricing mode set earlier.
        qingdanNameDatas = list;
        String viewText = tvQingdanName.getText().toString();
        if (list != null && list.size() > 0) {
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, list);
            // Only the quota mode changes the popup title and calls init again after that. Bill
            // mode keeps the layout's own title.
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // Passes the current project id and current time to the popup before showing it.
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
    public void dataToday(CarRecordRes list) {
        // Detects the end of the list when the server total is not more than the offset and at
        // least one page has already loaded. With a total of 25, loads at offsets 0, 10 and 20
        // each append, moving the offset to 30, and the next load more hits this branch. This
        // branch ends only the load-more spinner, not the refresh spinner.
        if ((list.getBody().getTotal() <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            // A total of 0 on a first load shows the no-data toast and adds nothing, so limitStart
            // stays 0.
            if (list.getBody().getTotal() != 0) {
                // The offset moves forward by 10 for every non-empty response, whatever the number
                // of rows returned. The next page request starts at the new value.
                limitStart = limitStart + 10;
                mDatas.addAll(list.getBody().getVehicleSigneds());
                adapter.notifyDataSetChanged();
            }else {
                ToastUtil.showToast(getContext(),"查询无数据");
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The item listener is set again on every response. It reads mDatas at click time, so
            // the position matches the current list.
            adapter.setOnItemClickListener(new CarRecordAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View v, int postion) {
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    RecordCarDetailFragment materialRecordsDetailFragment = new RecordCarDetailFragment();
                    // The detail screen gets only the record id and pricing mode. This fragment is
                    // then found by its "RecordCarFragment" tag and hidden, so it must have been
                    // added under that tag.
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putString("pricingCodeState", pricingCodeState);
                    materialRecordsDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(materialRecordsDetailFragment, "RecordCarDetailFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("RecordCarFragment"));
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
        return mNowDate;
    }

    @Override
    public String getOtherTime() {
        return mOtherDate;
    }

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
        // Type 2 updates the project and its pricing mode; type 3 sets the bill or quota item
        // filter. The popup is dismissed afterwards for any type, including ones that match no
        // case.
        switch (type) {
            case 2:
                pricingCodeState = pricingCode;
                if ("2".equals(pricingCodeState)) {
                    tvQingdanName.setAlingText("定额项");
                } else {
                    tvQingdanName.setAlingText("清单项");
                }
                // Choosing the same project again keeps the current item filter and just reloads
                // it. A different project drops the item filter, because that id was picked under
                // the previous project.
                if (mProjectId.equals(id)) {
                    mProjectId = id;
                    projectNameTv.setText(content);
                    // Restores the normal background and text colour that the missing-project
                    // prompt in click may have changed to the warning style.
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
                // Stores the picked item id, shows its name and delete icon, and restarts paging
                // from offset 0.
                mQingDanId = id;
                qingdanNameTv.setText(content);
                delectQingdanIv.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecord();
                break;
        }
        // hyPopupWindow holds whichever popup was shown last, the project or the item one, so that
        // one is the popup closed here.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void click(String startTime, String endTime) {
        mOtherDate = startTime;
        mNowDate = endTime;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        getRecord();
    }

    @Override
    public void setPlacePoint(String placePoint) {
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
