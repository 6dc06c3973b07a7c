/*
 * Shows a paged cost report for one project, with totals per cost category and one row per bill
 * item, filtered by a time range. DataStatisticsBillPresenter reads this view's state (project id,
 * start and end time, row offset) back through the contract getters whenever getData asks it for a
 * page. Every path therefore sets that state first, resets the offset when a new query starts, and
 * only then calls getData. Pages come back through onDataArrived or onFailed, and the server's
 * default project comes back through dataArrived. The radio group or a custom date dialog sets the
 * time range, a popup sets the project, and a tapped row opens a detail page that carries the
 * current filters.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.databill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.TodayFragmentHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsMaterialRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsOilRecordListFragment;
import com.fenvalix.projectmanager.fragment.FPageDetailFragment;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.fragment.WorkAmountRemarkFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BillPageBean;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.FrontPageBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.MyScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * 数据统计
 */

public class DataStatisticsBillFragment extends BaseFragment implements
        DataStatisticsBillContract.View, RadioGroup.OnCheckedChangeListener, PopUpItemClickedListener,
        NewTimeDialog.sureClick {

    private TextView tvPro;
    private ImageView ivChoice;
    private RecyclerView mRecyclerview;
    private LinearLayout ll_no_data;
    private RadioGroup fragmentHomePageOneRg;
    private RadioButton fragmentHomePageOneRtn1, fragmentHomePageOneRtn2, fragmentHomePageOneRtn3,
            fragmentHomePageOneRtn4, fragmentHomePageOneRtn5;
    private TextView tvStartTime;
    private RelativeLayout rlPro;
    /**
     * Created in createPresenter. It serves both the page requests and the default-project check.
     */
    private DataStatisticsBillPresenter indexStatisticsPresenter;
    private TextView tvGap;
    /**
     * In the shown code the timer is only created in init and cancelled in onDestroy.
     */
    private Timer timer;
    private Boolean isQuit = false;
    private TextView tv_total;
    private MaterialRefreshLayout refresh;
    private LinearLayout ll_total;
    /**
     * Kind of time range: -1 at start (no range sent), 0 today, 1 this week, 2 this month, 3 this
     * year, 4 custom dialog range. Row clicks forward it as timeType.
     */
    private int type = 0;
    /**
     * limitStart is the row offset the presenter reads through getStartLimit, and it returns to 0
     * whenever a new query starts. pageSize is the step, in rows, for each load-more.
     */
    private int limitStart = 0, limitEnd = 0, pageSize = 15;
    private TextView tvWorkerFee,tvMaterialFee,tvMachineFee,tvFenBaoFee,tvQingdanFee,tvManageFee;
    private DataStatisticsBillAdapter mAdapter;
    /**
     * The same list object goes to the adapter in init and again through setStatisticsDatas, so
     * clearing it empties what the adapter shows once the adapter is notified.
     */
    private List<BillPageBean.BodyBean.ListBean> mData;
    /**
     * True from the moment the bottom is reached until onDataArrived or onFailed clears it. While
     * it is set, further bottom pulls send no request.
     */
    private boolean isLoadingMoreData;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_data_statistics_bill;
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListeners() {
        // Only the fifth button gets a click listener. A RadioGroup reports a change only when the
        // checked button changes, so a click lets the custom-range dialog reopen even when that
        // button is already checked.
        fragmentHomePageOneRg.setOnCheckedChangeListener(this);
        fragmentHomePageOneRtn5.setOnClickListener(this);
        rlPro.setOnClickListener(this);
        mBackToTop.setOnClickListener(this);
        ((ImageView)rootView.findViewById(R.id.iv_head_back)).setOnClickListener(this);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh starts over at the first page. The rows are cleared and redrawn
                // before the request so stale rows do not stay on screen while it runs.
                limitStart = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                indexStatisticsPresenter.getFrontPage();
            }

            // Load-more from the refresh layout does nothing here. Paging is driven by the scroll
            // view's touch listener below.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

            }
        });

        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The back-to-top button appears once the content is scrolled more than 300 pixels
                // down.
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
                    // The bottom test runs when the finger lifts. For example, 2000 px of content
                    // in an 800 px scroll view is at the bottom when scrollY is 1200.
                    case MotionEvent.ACTION_UP:
                        //判断滚动条是否滚动至底部（注意：ScrollView的第0个子View才是用户界面的容器）
                        if ((mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight()) ==
                                mScrollView.getScrollY()) {
                            if (!isLoadingMoreData) {
                                //加载更多
                                isLoadingMoreData = true;
                                // The offset returned by getStartLimit moves forward a page (15) for
                                // each load-more, giving offsets 0, 15, 30 and so on. The flag set just
                                // before blocks a second request until onDataArrived clears it.
                                limitStart += pageSize;
                                getData();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // and flings as usual.
                return false;
            }
        });
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initViews() {
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("成本报表分析(按清单项统计)");
        tvPro = ((TextView) rootView.findViewById(R.id.tv_pro));
        ivChoice = ((ImageView) rootView.findViewById(R.id.iv_select_project_name));
        mRecyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview_fpage);
        ll_no_data = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
        fragmentHomePageOneRg = (RadioGroup) rootView.findViewById(R.id.fragment_home_page_one_rg);
        fragmentHomePageOneRtn1 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rtn_1);
        fragmentHomePageOneRtn2 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rtn_2);
        fragmentHomePageOneRtn3 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rtn_3);
        fragmentHomePageOneRtn4 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rtn_4);
        fragmentHomePageOneRtn5 = (RadioButton) rootView.findViewById(R.id.fragment_home_page_one_rtn_5);
        tvStartTime = (TextView) rootView.findViewById(R.id.tv_start_time);
        rlPro = (RelativeLayout) rootView.findViewById(R.id.rl_pro);
        tvGap = (TextView) rootView.findViewById(R.id.tv_gap);
        tv_total = (TextView) rootView.findViewById(R.id.tv_total);
        refresh = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
        ll_total = (LinearLayout) rootView.findViewById(R.id.ll_total);
        tvWorkerFee = (TextView) rootView.findViewById(R.id.tv_worker_fee);
        tvMaterialFee = (TextView) rootView.findViewById(R.id.tv_material_fee);
        tvMachineFee = (TextView) rootView.findViewById(R.id.tv_machine_fee);
        tvFenBaoFee = ((TextView) rootView.findViewById(R.id.tv_fenbao_fee));
        tvQingdanFee = ((TextView) rootView.findViewById(R.id.tv_qingdan_fee));
        mScrollView = (MyScrollView) rootView.findViewById(R.id.scroll);
        mBackToTop = (ImageView) rootView.findViewById(R.id.back_to_top);
        tvManageFee = ((TextView) rootView.findViewById(R.id.tv_manage_fee));
    }

    /**
     * Scroll container. Its bottom triggers paging and its offset drives the back-to-top button.
     */
    private MyScrollView mScrollView;
    private ImageView mBackToTop;
    /**
     * Project chooser. It is built on the first project-bar tap or replaced in onProNamesArrived,
     * and it is dismissed after a pick.
     */
    private HYPopupWindow hyPopupWindow;

    /**
     * Pricing and industry codes of the current project. They come from the stored User, the
     * server default or a popup pick, and are copied into detail bundles.
     */
    private String pricingCodeState;
    private String industryTypeCodeState;

    /**
     * 初始化数据
     */
    @Override
    protected void init() {
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        isShowNavigation(false);
        timer = new Timer();
        // Empty start and end times, together with type -1 set below, make the first request carry
        // no time range.
        mEndTime = mStartTime = "";
        // The first stored User row supplies the default project id, its name and the two codes.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        mProId = String.valueOf(user.getDefaultProjectId());
        // An id of "0" only raises a toast. The request below still runs with that id.
        if (mProId.equals("0")) {
            ToastUtil.showToast(getContext(), "请设置默认项目");
        }
        tvPro.setText(user.getDefaultProjectName());
        pricingCodeState = user.getPricingCode();
        industryTypeCodeState = user.getIndustryTypeCode();
        // Asks the presenter for the server's default project. dataArrived applies the answer and
        // reloads only if the id differs.
        indexStatisticsPresenter.checkDefaultProjectName();

        mData = new ArrayList<>();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DataStatisticsBillAdapter(getActivity(), mData);
        mRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new DataStatisticsBillAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Adapter position 0 opens nothing, and position n maps to mData item n-1. For
                // example, tapping position 3 opens mData.get(2) together with the current
                // project, time type and range.
                if(postion!=0){
                    DataStatisticsBillDetailFragment detailFragment =
                            new DataStatisticsBillDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("mProId",mProId);
                    bundle.putString("mProName",tvPro.getText().toString());
                    bundle.putInt("departId",mData.get(postion-1).getBuildDepartId());
                    bundle.putString("departName",mData.get(postion-1).getName());
                    bundle.putInt("timeType",type);
                    bundle.putString("startTime",mStartTime);
                    bundle.putString("endTime",mEndTime);
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState",industryTypeCodeState);
                    detailFragment.setArguments(bundle);

                    FragmentFactory.addFragment(detailFragment,DataStatisticsBillFragment.this);
                }
            }
        });

        type = -1;
        tvStartTime.setText("");//起始时间不传
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        // Loads the first page at offset 0.
        getData();
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through MainActivity to the same moveBack used by the
        // header back icon, which pops this fragment through FragmentFactory.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 创建Presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        // Assigning the field while returning lets this fragment call the same presenter instance
        // the base class receives.
        return indexStatisticsPresenter = new DataStatisticsBillPresenter();
    }

    /**
     * 数据到达
     */
    @Override
    public void onDataArrived(BillPageBean data) {
        // The refresh indicator stops on every result, whether it is a first page or a later page.
        refresh.finishRefresh();

        // The no-data layout appears only when the first page (offset 0) is empty. An empty later
        // page keeps the rows already on screen.
        if (data.getBody().getList().size() < 1 && limitStart == 0) {
            mRecyclerview.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
            tvGap.setVisibility(View.GONE);
            ll_total.setVisibility(View.GONE);
            ToastUtil.showToast(getContext(), "查询无数据");
        } else {

            tvGap.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);

            ll_total.setVisibility(View.VISIBLE);
            // Each response overwrites the totals, so after a load-more they show the values from
            // the latest page's body.
            tv_total.setText("￥" + data.getBody().getMainCost());
            tvWorkerFee.setText(data.getBody().getMemberCost());
            tvMaterialFee.setText(data.getBody().getMaterialCost());
            tvMachineFee.setText(data.getBody().getMechanicCost());
            tvFenBaoFee.setText(data.getBody().getProLaborCost());
            tvQingdanFee.setText(data.getBody().getMeasureCost());
            tvManageFee.setText(data.getBody().getManageCost());

            // Later pages are appended to mData. A first page (limitStart 0) replaces the rows, so
            // a page still on its way for the project shown before is not kept beside it.
            if (limitStart == 0) mData.clear();
            mData.addAll(data.getBody().getList());
            mAdapter.setStatisticsDatas(mData);
        }

        // Example: with total 20, offset 30 and an empty list, the toast shows and the flag stays
        // set, so later bottom pulls send nothing. With total 30, offset 30 and an empty list, the
        // flag is cleared and no toast appears.
        if(data.getBody().getList().size()==0&&data.getBody().getTotal()<limitStart){
            ToastUtil.showToast(getContext(),"无更多数据");
        }else{
            isLoadingMoreData = false;
        }
    }

    @Override
    public void onProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Each delivery of project names builds a new popup holding the list and shows it,
        // replacing any earlier instance.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, DataStatisticsBillFragment.this, PopupSelectProjectNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void onSuccess(List<Cook> list) {

    }

    private String mProId, mStartTime, mEndTime;

    /**
     * 获取项目id
     */
    @Override
    public String getProjectId() {
        // The presenter reads these getters when building a request, so their values must be set
        // before getData runs.
        return mProId;
    }

    /**
     * 获取起始时间
     */
    @Override
    public String getStartTime() {
        return mStartTime;
    }

    @Override
    public String getEndTime() {
        return mEndTime;
    }

    @Override
    public String getStartLimit() {
        // The offset as text. For example, "30" is the third page of 15 rows.
        return "" + limitStart;
    }

    @Override
    public void showLoading() {
        // Uses the loading dialog provided by the base fragment. hideLoading cancels it.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * 获取默认项目名称返回结果
     */
    @Override
    public void dataArrived(DefaultProjectNameBean list) {
        // The server's default project is written back into the first stored User, so the next
        // init starts from it.
        User user =
                HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        user.setDefaultProjectName(list.getBody().getProjectName());
        user.setDefaultProjectId(list.getBody().getId());
        user.setPricingCode(list.getPricingCode());
        user.setIndustryTypeCode(list.getIndustryTypeCode());

        user.setIndustryTypeName(list.getIndustryTypeName());
        // The new default project is saved to the stored User and shown in the title. mProId and
        // the pricing codes follow it, and the list reloads when the project changed.
        HongYouApplication.getDaoSession().getUserDao().update(user);
        tvPro.setText(user.getDefaultProjectName());
        pricingCodeState = user.getPricingCode();
        industryTypeCodeState = user.getIndustryTypeCode();
        String newProId = String.valueOf(user.getDefaultProjectId());
        // Offset 0 and cleared rows are set before getData, so the reply is handled as a first
        // page. When the id is unchanged, only the title and codes are refreshed.
        if (!newProId.equals(mProId)) {
            mProId = newProId;
            limitStart = 0;
            limitEnd = limitStart + pageSize;
            mData.clear();
            getData();
        }
    }

    @Override
    public void onFailed(String msg) {
        // The refresh indicator stops on failure as well as on success.
        refresh.finishRefresh();
        // Undoes the load-more advance. For example, a failed load at offset 30 goes back to 15,
        // so the next bottom pull asks for 30 again. A failed first-page request leaves the offset
        // unchanged.
        if (isLoadingMoreData) {
            limitStart -= pageSize;
            isLoadingMoreData = false;
        }
        toastException(msg);
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_home_page_one_rtn_5:
                mBackToTop.setVisibility(View.GONE);
                // Type 4 is set before the dialog opens. The chosen dates are applied only when
                // the dialog calls back into click.
                type = 4;
                custom();
                break;
            case R.id.rl_pro:
                // The first tap builds the popup without a list. Later taps reshow the existing
                // instance through showPopWindow1.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                            R.layout.item_project_msg, DataStatisticsBillFragment.this,
                            PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.back_to_top:
                // Hides the button immediately instead of waiting for onScroll to report the new
                // offset.
                mScrollView.smoothScrollTo(0, 0);
                mBackToTop.setVisibility(View.GONE);
                break;
            case R.id.iv_head_back:
                moveBack();
                break;
        }
    }

    public void custom() {
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(),getActivity(),this,0);
        // The dialog is anchored to the project title view and reports the chosen dates through
        // click.
        newTimeDialog.showPop(tvPro);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each preset sets the type and a range from DateCalculator, resets the offset through
        // updateView, clears the rows and fetches. Today uses the same date for start and end,
        // with a single-date label.
        switch (checkedId) {
            case R.id.fragment_home_page_one_rtn_1:
                mBackToTop.setVisibility(View.GONE);
                type = 0;
                mStartTime = mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime);
                mData.clear();
                getData();
                break;
            case R.id.fragment_home_page_one_rtn_2:
                mBackToTop.setVisibility(View.GONE);
                type = 1;
                mStartTime = DateCalculator.getCurrentWeek();
                mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime, mEndTime);
                mData.clear();
                getData();
                break;
            case R.id.fragment_home_page_one_rtn_3:
                mBackToTop.setVisibility(View.GONE);
                type = 2;
                mStartTime = DateCalculator.getCurrentMonth();
                mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime, mEndTime);
                mData.clear();
                getData();
                break;
            case R.id.fragment_home_page_one_rtn_4:
                mBackToTop.setVisibility(View.GONE);
                type = 3;
                mStartTime = DateCalculator.getCurrentYear();
                mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime, mEndTime);
                mData.clear();
                getData();
                break;
        }
    }

    /**
     * Shows the range as "start~end". Both overloads reset the offset to the first page.
     */
    private void updateView(String startTime, String endTime) {
        limitStart = 0;//变换类型时，让它等于0
        limitEnd = limitStart + pageSize;
        tvStartTime.setText(startTime+"~"+endTime);
    }

    /**
     * Single-date label, used by the today preset.
     */
    private void updateView(String yestoday) {
        tvStartTime.setText(yestoday);
        limitStart = 0;//变换类型时，让它等于0
        limitEnd = limitStart + pageSize;
    }

    /**
     * 选择项目的回调方法
     */
    @Override
    public void onItemClicked(int type, String id, String content,
                              String pricingCode, String industryType) {
        // Picking the current project again only closes the popup. A different project replaces
        // the id, codes and title, then reloads from the first row.
        if (!id.equals(mProId)) {
            pricingCodeState = pricingCode;
            industryTypeCodeState = industryType;
            mProId = id;
            tvPro.setText(content);
            limitStart = 0;
            limitEnd = limitStart + pageSize;
            mData.clear();
            getData();
        }
        hyPopupWindow.dimiss();
    }

    /**
     * 跳转到新增项目页面
     */
    @Override
    public void onUnitComing(String unit) {
        // Only the "refresh" signal acts. It closes the popup and opens the add-project page,
        // passing this class name under "type".
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "DataStatisticsBillFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {//事件处理
        // Reloads the popup's data when a "GeneralConfigurationFragment" event arrives. If no
        // popup exists yet, the event is ignored.
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    private void getData() {
        // Every fetch goes through the presenter, which pulls its filters from the getters above.
        indexStatisticsPresenter.getFrontPage();
    }

    @Override
    public void click(String time1, String time2) {
        // Applies the dialog's range. The offset resets and the rows clear, while type keeps the
        // value 4 set when the custom button was clicked.
        mStartTime = time1;
        mEndTime = time2;
        updateView(time1, time2);
        mData.clear();
        getData();
    }

    /**
     * 列表项点击监听内部类
     */
    private class ItemListener implements OnRecyclerViewItemClickListener {

        /**
         * Handles clicks on parts of a row backed by FrontPageBean.BodyBean. The cost areas open
         * FPageDetailFragment with a tag naming the cost kind, but only when that cost is
         * positive. The material and oil areas open record lists, but only when the stored
         * functions grant access.
         */
        @Override
        public void onItemClick(View view, Object data, int position) {

            FrontPageBean.BodyBean mData = (FrontPageBean.BodyBean) data;
            FPageDetailFragment fPageDetailFragment = new FPageDetailFragment();
            // One bundle carries the time range, project, department and codes for every branch.
            // Each branch adds its own tag.
            Bundle bundle = new Bundle();
            bundle.putString("startTime", getStartTime());
            bundle.putString("endTime", getEndTime());
            bundle.putString("proId", getProjectId());
            bundle.putString("buildId", mData.getBuildDepartId() + "");
            bundle.putString("pricingCodeState", pricingCodeState);
            bundle.putString("industryTypeCodeState", industryTypeCodeState);

            BigDecimal engineerTotal = mData.getEngineerTotal();
            BigDecimal mechanicTotal = mData.getMechanicCost();
            BigDecimal vehicleTotal = mData.getVehicleCost();
            BigDecimal memberCost = mData.getMemberCost();

            switch (view.getId()) {
                case R.id.tv_remark://备注
                    WorkAmountRemarkFragment workAmountRemarkFragment =
                            new WorkAmountRemarkFragment();
                    Bundle workBundle = new Bundle();
                    workBundle.putInt("departmentId", mData.getBuildDepartId());
                    workAmountRemarkFragment.setArguments(workBundle);
                    FragmentFactory.addFragmentByTag(workAmountRemarkFragment,
                            "WorkAmountRemarkFragment");
                    hideHome();
                    break;
                case R.id.rl_finish://完成成本
                    // A null or non-positive total, 0.00 for example, shows a no-data toast and
                    // opens no page. The worker, machine and transport branches below use the same
                    // test.
                    if (engineerTotal == null || engineerTotal.floatValue() <= 0) {
                        ToastUtil.showToast(getActivity(), "暂无数据");
                    } else {
                        bundle.putString("tag", "wcl");
                        fPageDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fPageDetailFragment, "FPageDetailFragment");
                        hideHome();
                    }
                    break;
                case R.id.rl_worker://人工成本
                    if (memberCost == null || memberCost.floatValue() <= 0) {
                        ToastUtil.showToast(getActivity(), "暂无数据");
                    } else {
                        bundle.putString("tag", "gr");
                        fPageDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fPageDetailFragment, "FPageDetailFragment");
                        hideHome();
                    }
                    break;
                case R.id.rl_machine://机械成本
                    if (mechanicTotal == null || mechanicTotal.floatValue() <= 0) {
                        ToastUtil.showToast(getActivity(), "暂无数据");
                    } else {
                        bundle.putString("tag", "sb");
                        fPageDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fPageDetailFragment, "FPageDetailFragment");
                        hideHome();
                    }
                    break;
                case R.id.rl_transport://运输成本
                    if (vehicleTotal == null || vehicleTotal.floatValue() <= 0) {
                        ToastUtil.showToast(getActivity(), "暂无数据");
                    } else {
                        bundle.putString("tag", "car");
                        fPageDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fPageDetailFragment, "FPageDetailFragment");
                        hideHome();
                    }
                    break;
                case R.id.rl_material:
                    // Material and oil pages also receive the time type, project name, bill item
                    // name and codes. The permission check raises its own toast on refusal.
                    if (hasMaterialRight()) {
                        bundle.putString("tag", "cl");
                        bundle.putInt("type", type);
                        bundle.putString("proName", tvPro.getText().toString());
                        bundle.putString("qingDanName", mData.getName());
                        bundle.putString("pricingCodeState",pricingCodeState);
                        bundle.putString("industryTypeCodeState",industryTypeCodeState);
                        DataStatisticsMaterialRecordListFragment materialSignRecordFragment =
                                new DataStatisticsMaterialRecordListFragment();
                        materialSignRecordFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialSignRecordFragment,
                                DataStatisticsBillFragment.this);
                    }
                    break;
                case R.id.rl_oil:
                    if (hasOilRight()) {
                        bundle.putString("tag", "yl");
                        bundle.putInt("type", type);
                        bundle.putString("proName", tvPro.getText().toString());
                        bundle.putString("qingDanName", mData.getName());
                        bundle.putString("pricingCodeState",pricingCodeState);
                        bundle.putString("industryTypeCodeState",industryTypeCodeState);
                        DataStatisticsOilRecordListFragment recordsOilSignFragment =
                                new DataStatisticsOilRecordListFragment();
                        recordsOilSignFragment.setArguments(bundle);
                        FragmentFactory.addFragment(recordsOilSignFragment,
                                DataStatisticsBillFragment.this);
                    }
                    break;
            }
        }

        private boolean hasOilRight(){
            boolean has = false;

            // Scans Function rows whose SettingFunctionFlg is "3" for the oil-record function
            // name, and the first match grants access. An empty result or no match toasts and
            // returns false.
            List<Function> mDatas =
                    HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.SettingFunctionFlg.eq("3")).list();
            if(mDatas!=null && mDatas.size()>0){
                for (int i = 0; i < mDatas.size(); i++) {
                    Function function = mDatas.get(i);
                    String functionName = function.getFunctionName();
                    if(functionName!=null&&functionName.equals("油料消耗量记录")){
                        has = true;
                        return has;
                    }
                }
            }
            ToastUtil.showToast(getActivity(), "暂无权限");
            return has;
        }

        private boolean hasMaterialRight(){
            boolean has = false;

            // Same scan as hasOilRight, but for the material-record function name.
            List<Function> mDatas =
                    HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.SettingFunctionFlg.eq("3")).list();
            if(mDatas!=null && mDatas.size()>0){
                for (int i = 0; i < mDatas.size(); i++) {
                    Function function = mDatas.get(i);
                    String functionName = function.getFunctionName();
                    if(functionName!=null&&functionName.equals("材料消耗量记录")){
                        has = true;
                        return has;
                    }
                }
            }
            ToastUtil.showToast(getActivity(), "暂无权限");
            return has;
        }

        private void hideHome() {
            // Hides the fragment tagged "HomeReplaceFragment" if one is found, otherwise hides
            // this fragment.
            HomeReplaceFragment homeFragment = (HomeReplaceFragment) FragmentFactory.findFragmentByTag("HomeReplaceFragment");
            if (homeFragment != null) {
                FragmentFactory.hideFragment(homeFragment);
            } else {
                FragmentFactory.hideFragment(DataStatisticsBillFragment.this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the setup from init: unregisters from EventBus and cancels the timer. It also
        // clears the TodayFragmentHolder cache before the base teardown runs.
        EventBus.getDefault().unregister(this);
        timer.cancel();
        TodayFragmentHolder.clearCache();
        super.onDestroy();
    }
}
