/*
 * Shows a project's work activity (labour, quantities, machinery, materials, oil and vehicles) for
 * today, this week, month or year, or a custom range, filtered to one signed-in person or to
 * everyone. Control starts in init, which reads the project and filter from the arguments, saved
 * preferences or the first stored user. It then runs a chain of presenter calls: getSignUser
 * answers in dataArrived, which picks the person and calls getDataList, whose result lands in
 * dataListArrived. The six item lists are created once and shared with whichever adapter set
 * showAdapter builds for the current type, so each refresh clears and refills them in place and
 * then notifies. Period buttons, the custom time dialog, the person strip and the project popup
 * each change the filter fields and restart the chain through getData; the filter is exposed
 * through the WorkStateContract.View getters.
 */
package com.fenvalix.projectmanager.workstate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.SignPeopleAdapter;
import com.fenvalix.projectmanager.adapter.WorkStateCarAdapter;
import com.fenvalix.projectmanager.adapter.WorkStateGCLAdapter;
import com.fenvalix.projectmanager.adapter.WorkStateMachineAdapter;
import com.fenvalix.projectmanager.adapter.WorkStateMaterialAdapter;
import com.fenvalix.projectmanager.adapter.WorkStateOilAdapter;
import com.fenvalix.projectmanager.adapter.WorkStateWorkerAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.GongRenOffWorkSignFragment;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.fragment.MachineOffWorkSignFragment;
import com.fenvalix.projectmanager.fragment.ProAmountUnworkingFragment;
import com.fenvalix.projectmanager.listener.CommonListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkStateDataListBean;
import com.fenvalix.projectmanager.model.bean.WorkStateSignUserBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.WorkStatePresenter;
import com.fenvalix.projectmanager.presenter.contract.WorkStateContract;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.NumberUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.workstate.adapter.WorkStateOtherCarAdapter;
import com.fenvalix.projectmanager.workstate.adapter.WorkStateOtherGCLAdapter;
import com.fenvalix.projectmanager.workstate.adapter.WorkStateOtherMachineAdapter;
import com.fenvalix.projectmanager.workstate.adapter.WorkStateOtherMaterialAdapter;
import com.fenvalix.projectmanager.workstate.adapter.WorkStateOtherOilAdapter;
import com.fenvalix.projectmanager.workstate.adapter.WorkStateOtherWorkerAdapter;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 工作状态
 */

public class WorkStateFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, WorkStateContract.View, PopUpItemClickedListener, NewTimeDialog.sureClick {

    /**
     * Period buttons as onCheckedChanged handles them: rtn1 today, rtn2 this week, rtn3 this
     * month, rtn4 this year; rtn5 is the custom range, handled in click instead.
     */
    @BindView(R.id.fragment_home_page_one_rtn1)
    RadioButton fragmentHomePageOneRtn1;
    @BindView(R.id.fragment_home_page_one_rtn2)
    RadioButton fragmentHomePageOneRtn2;
    @BindView(R.id.fragment_home_page_one_rtn3)
    RadioButton fragmentHomePageOneRtn3;
    @BindView(R.id.fragment_home_page_one_rtn4)
    RadioButton fragmentHomePageOneRtn4;
    @BindView(R.id.fragment_home_page_one_rtn5)
    RadioButton fragmentHomePageOneRtn5;
    @BindView(R.id.fragment_home_page_one_rg)
    RadioGroup fragmentHomePageOneRg;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.iv_select_project_name)
    ImageView ivSelectProjectName;
    @BindView(R.id.rl_project_name)
    RelativeLayout rlProjectName;
    @BindView(R.id.rv_people)
    RecyclerView rvPeople;
    @BindView(R.id.tv_worker_fee)
    TextView tvWorkerFee;
    @BindView(R.id.rv_worker)
    RecyclerView rvWorker;
    @BindView(R.id.tv_material_fee)
    TextView tvMaterialFee;
    @BindView(R.id.rv_material)
    RecyclerView rvMaterial;
    @BindView(R.id.tv_machine_fee)
    TextView tvMachineFee;
    @BindView(R.id.rv_machine)
    RecyclerView rvMachine;
    @BindView(R.id.rv_amount)
    RecyclerView rvAmount;
    @BindView(R.id.ll_signer)
    LinearLayout llSigner;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.ll_worker_more)
    LinearLayout llWorkerMore;
    @BindView(R.id.ll_amount_more)
    LinearLayout llAmountMore;
    @BindView(R.id.ll_machine_more)
    LinearLayout llMachineMore;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rv_oil)
    RecyclerView rvOil;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.ll_oil)
    LinearLayout llOil;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.ll_machine)
    LinearLayout llMachine;
    @BindView(R.id.ll_worker)
    LinearLayout llWorker;
    @BindView(R.id.ll_no_project)
    LinearLayout llNoProject;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.rv_other_amount)
    RecyclerView rvOtherAmount;
    @BindView(R.id.ll_other_amount)
    LinearLayout llOtherAmount;
    @BindView(R.id.tv_bill_amount)
    TextView tvBillAmount;
    @BindView(R.id.ll_other_material)
    LinearLayout llOtherMaterial;
    @BindView(R.id.ll_other_material_more)
    LinearLayout llOtherMaterialMore;
    @BindView(R.id.rv_other_material)
    RecyclerView rvOtherMaterial;
    @BindView(R.id.tv_bill_material)
    TextView tvBillMaterial;
    @BindView(R.id.ll_other_worker)
    LinearLayout llOtherWorker;
    @BindView(R.id.rv_other_worker)
    RecyclerView rvOtherWorker;
    @BindView(R.id.tv_bill_worker)
    TextView tvBillWorker;
    @BindView(R.id.ll_other_car)
    LinearLayout llOtherCar;
    @BindView(R.id.rv_other_car)
    RecyclerView rvOtherCar;
    @BindView(R.id.tv_bill_car)
    TextView tvBillCar;
    @BindView(R.id.ll_other_machine)
    LinearLayout llOtherMachine;
    @BindView(R.id.rv_other_machine)
    RecyclerView rvOtherMachine;
    @BindView(R.id.tv_bill_machine)
    TextView tvBillMachine;
    @BindView(R.id.ll_other_oil)
    LinearLayout llOtherOil;
    @BindView(R.id.rv_other_oil)
    RecyclerView rvOtherOil;
    @BindView(R.id.ll_other_oil_more)
    LinearLayout llOtherOilMore;
    @BindView(R.id.tv_bill_oil)
    TextView tvBillOil;
    @BindView(R.id.ll_car_more)
    LinearLayout llCarMore;
    @BindView(R.id.tv_other_bill_amount)
    TextView tvOtherBillAmount;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    /**
     * Created on the first tap of the project row and reused afterwards; onItemClicked and
     * onUnitComing dismiss it.
     */
    private HYPopupWindow hyPopupWindow;
    /**
     * Signer strip data; after dataArrived, index 0 is the synthetic "全部" entry whose userId is
     * "-1".
     */
    private List<WorkStateSignUserBean.DataBean> mDatas;
    /**
     * These six lists are allocated once in initializeData and passed by reference to both adapter
     * sets, so they are only cleared and refilled, never reassigned; a new list object would leave
     * the adapters showing the old one.
     */
    private List<WorkStateDataListBean.DataBeanXXXXXX.LaborListBean.DataBeanXX> laborDatas;
    private List<WorkStateDataListBean.DataBeanXXXXXX.MaterialListBean.DataBeanXXX> materialDatas;
    private List<WorkStateDataListBean.DataBeanXXXXXX.OilListBean.DataBeanXXXXX> oilDatas;
    private List<WorkStateDataListBean.DataBeanXXXXXX.MechanicListBean.DataBeanXXXX> machineDatas;
    private List<WorkStateDataListBean.DataBeanXXXXXX.EngineerListBean.DataBeanX> engineerDatas;
    private List<WorkStateDataListBean.DataBeanXXXXXX.CarListBean.DataBean> carDatas;
    private SignPeopleAdapter adapter;
    private WorkStateWorkerAdapter workStateWorkerAdapter;
    private WorkStateGCLAdapter workStateGCLAdapter;
    private WorkStateMachineAdapter workStateMachineAdapter;
    private WorkStateMaterialAdapter workStateMaterialAdapter;
    private WorkStateOilAdapter workStateOilAdapter;
    private WorkStateCarAdapter workStateCarAdapter;
    private WorkStateOtherWorkerAdapter otherWorkAdapter;
    private WorkStateOtherGCLAdapter otherGCLAdapter;
    private WorkStateOtherCarAdapter otherCarAdapter;
    private WorkStateOtherMachineAdapter otherMachineAdapter;
    private WorkStateOtherOilAdapter otherOilAdapter;
    private WorkStateOtherMaterialAdapter otherMaterialAdapter;
    //条件
    private String mProjectId;
    /**
     * Period index read from the arguments, using the same 0 to 4 scheme as type.
     */
    private int mDayType;
    /**
     * After dataArrived, -1 means everyone. A 0 in the arguments sends init down the
     * default-project path. Any other value reselects that signer if the signer list contains that
     * id.
     */
    private int principalId;
    private String principalName;
    private String mStartTime;
    private String mEndTime;
    /**
     * "1" makes updateView label the columns 清单项; anything else gives 定额项.
     */
    private String pricingCodeState;
    private String mPorjectName;

    /**
     * Reset from the Timer thread and read on the main thread in moveBack, hence volatile.
     */
    private volatile Boolean isQuit = false;
    /**
     * One timer per fragment, used only for the double-back window and cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    private WorkStatePresenter presenter;
    private int type = 0;//记录日、周、月、年、自定义的哪一个【0，1，2，3，4】
    private boolean isPretermission = false;//默认认可当前默认项目进入工作动态
    /**
     * Period changes in onCheckedChanged fetch only while this is true; init sets it true and each
     * dataListArrived sets it again.
     */
    private boolean isLoading = true;
    private boolean canAdd = false;//能否添加项目功能标识
    /**
     * 1 when the "全部" entry (index 0) is selected, 0 for a single person; reported through
     * getClickTag.
     */
    private int clickTag;//标记选中哪一个（全部、单个）
    /**
     * When "WorkBenchFragment", init shows the title with a back arrow and hides navigation, and
     * moveBack removes this fragment instead of counting presses toward exit.
     */
    private String from;
    private RelativeLayout llTitle;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the fragment can call WorkStatePresenter methods directly.
        presenter = new WorkStatePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // rtn5 gets a click listener as well as the group's checked-change listener. Tapping an
        // already checked radio button does not fire onCheckedChanged, but the click fires on
        // every tap, so the time dialog can be reopened.
        fragmentHomePageOneRtn5.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        llAmountMore.setOnClickListener(this);
        llWorkerMore.setOnClickListener(this);
        llMachineMore.setOnClickListener(this);
        llOtherMaterialMore.setOnClickListener(this);
        llOtherOilMore.setOnClickListener(this);
        llCarMore.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llNoProject.setOnClickListener(this);

        // Period changes for rtn1 to rtn4 arrive in onCheckedChanged; the clicks registered above
        // are the ids switched on in click(View).
        fragmentHomePageOneRg.setOnCheckedChangeListener(this);

    }

    @Override
    protected void initViews() {
        // The title bar is looked up by hand from rootView rather than bound with @BindView.
        llTitle = (RelativeLayout) rootView.findViewById(R.id.title);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_state;
    }

    @Override
    protected void init() {
        // Paired with unregister in onDestroy; greenrobot EventBus throws if the same subscriber
        // registers twice, so init must run once per instance.
        EventBus.getDefault().register(this);
        // Start and end both begin at today, the same single-day range the rtn1 case sets.
        mEndTime = mStartTime = DateCalculator.getCurrentTime();
        tvStartTime.setText(mStartTime);

        // The lists must exist before the signer adapter below and before showAdapter hands them
        // to the other adapters.
        initializeData();
        //人员
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPeople.setLayoutManager(linearLayoutManager);
        // This adapter shares mDatas; dataArrived later replaces it with a fresh one over the same
        // list.
        adapter = new SignPeopleAdapter(mDatas, getContext());
        rvPeople.setAdapter(adapter);


        // Starts the permission chain: dataFuctionFlag sets canAdd and then asks for project
        // names, whose result decides the empty-project layers.
        presenter.getFuctionFlag();

        if (getArguments() != null) {
            // tag 1 shows the title bar without a back arrow; a missing key gives -1, which
            // changes nothing.
            int tag = getArguments().getInt("tag", -1);
            from = getArguments().getString("from");
            if (tag == 1) {
                llTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("工作动态");
                llBack.setVisibility(View.GONE);
            }
            if ("WorkBenchFragment".equals(from)) {
                llTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("工作动态");
                llBack.setVisibility(View.VISIBLE);
            }

            // Bottom navigation is hidden only when opened from the work bench.
            if ("WorkBenchFragment".equals(from)) {
                isShowNavigation(false);
            } else {
                isShowNavigation(true);
            }

            //初始化mDayType = 默认
            mDayType = getArguments().getInt("mDayType");
            //初始化PrincipalId = 0 代表全部
            principalId = getArguments().getInt("principalId");
            //初始化默认项目id值
            if (principalId == 0) {
                // Takes the first stored user row as the source of the default project; an empty
                // table makes get(0) throw IndexOutOfBoundsException.
                User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
                mProjectId = String.valueOf(user.getDefaultProjectId());
                mPorjectName = user.getDefaultProjectName();
                tvProjectNameShow.setText(mPorjectName);
                pricingCodeState = user.getPricingCode();
            } else {
                // true means a project was chosen earlier in the popup, so its id, name and
                // pricing code are read back from what onItemClicked saved through SPTool.
                isPretermission = getArguments().getBoolean("isPretermission");
                if (isPretermission) {
                    mProjectId = SPTool.getString("mProjectId", null);
                    mPorjectName = SPTool.getString("mProjectName", null);
                    tvProjectNameShow.setText(mPorjectName);
                    pricingCodeState = SPTool.getString("mPricingCodeState", null);
                } else {
                    User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
                    mProjectId = String.valueOf(user.getDefaultProjectId());
                    mPorjectName = user.getDefaultProjectName();
                    tvProjectNameShow.setText(mPorjectName);
                    pricingCodeState = user.getPricingCode();
                }
            }
            // Project id "0" shows the multi-day layer in place of the single-day one.
            if (mProjectId.equals("0")) {
                showOrGoneView(llOther, llDay);
            }
            // Column labels must match pricingCodeState before any data is shown.
            updateView();

            //获取工作动态签到人数据
            if (mDayType == 0) {
                // Today is fetched directly because no button is checked for case 0 below.
                presenter.getSignUser();
            }

            // Cases 1 to 3 check a button, which fires onCheckedChanged if the listener from
            // setListeners is attached; that handler sets the range and fetches. Case 4 must fetch
            // itself, because checking rtn5 does nothing in onCheckedChanged.
            switch (mDayType) {
                case 0:
                    break;
                case 1:
                    fragmentHomePageOneRtn2.setChecked(true);
                    break;
                case 2:
                    fragmentHomePageOneRtn3.setChecked(true);
                    break;
                case 3:
                    fragmentHomePageOneRtn4.setChecked(true);
                    break;
                case 4:
                    type = 4;
                    // The custom range comes from the arguments, and type 4 makes showAdapter
                    // build the multi-day adapters.
                    mStartTime = getArguments().getString("searchStartTime");
                    mEndTime = getArguments().getString("searchEndTime");
                    tvStartTime.setText(mStartTime + "~" + mEndTime);
                    presenter.getSignUser();
                    fragmentHomePageOneRtn5.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each period case sets type and the range first, then relabels, rebuilds adapters for the
        // new type and fetches. showAdapter must run before getData, because getData notifies the
        // adapter set that matches type.
        switch (checkedId) {
            case R.id.fragment_home_page_one_rtn1:
                //今日
                type = 0;
                // A single-day range: start and end are both today, and the label shows one date
                // without "~".
                mEndTime = mStartTime = DateCalculator.getCurrentTime();
                updateView(mStartTime);
                showOrGoneView(llDay,llOther);
                updateView();
                showAdapter();
                if (isLoading) {
                    getData();
                }
                break;
            case R.id.fragment_home_page_one_rtn2:
                //本周
                type = 1;
                // For week, month and year, the start comes from DateCalculator and the end is
                // always today.
                mStartTime = DateCalculator.getCurrentWeek();
                mEndTime = DateCalculator.getCurrentTime();
                showOrGoneView(llOther,llDay);
                updateView(mStartTime, mEndTime);
                updateView();
                showAdapter();
                if (isLoading) {
                    getData();
                }
                break;
            case R.id.fragment_home_page_one_rtn3:
                //本月
                type = 2;
                mStartTime = DateCalculator.getCurrentMonth();
                mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime, mEndTime);
                showOrGoneView(llOther,llDay);
                updateView();
                showAdapter();
                if (isLoading) {
                    getData();
                }
                break;
            case R.id.fragment_home_page_one_rtn4:
                //全年
                type = 3;
                mStartTime = DateCalculator.getCurrentYear();
                mEndTime = DateCalculator.getCurrentTime();
                updateView(mStartTime, mEndTime);
                showOrGoneView(llOther,llDay);
                updateView();
                showAdapter();
                if (isLoading) {
                    getData();
                }
                break;
            // Nothing here: the custom range is chosen through the dialog opened in click.
            case R.id.fragment_home_page_one_rtn5:
                //自定义
                break;
        }
    }

    @Override
    public void click(View v) {
        // The "more" rows open WorkStateAllDatasFragment with tag 0 quantities, 1 workers, 2
        // machines, 3 other materials, 4 other oil, 5 cars.
        switch (v.getId()) {
            case R.id.ll_worker_more:
                toFragment(1);
                break;
            case R.id.ll_amount_more:
                toFragment(0);
                break;
            case R.id.ll_machine_more:
                toFragment(2);
                break;
            case R.id.ll_other_material_more:
                toFragment(3);
                break;
            case R.id.ll_other_oil_more:
                toFragment(4);
                break;
            case R.id.ll_car_more:
                toFragment(5);
                break;

            case R.id.fragment_home_page_one_rtn5:
                // type is set to 4 before the dialog opens, so the refresh after the range is
                // chosen builds and fills the multi-day adapters.
                type = 4;
                custom();
                break;

            case R.id.rl_project_name:
                // The first tap only constructs the popup with this fragment as its item listener;
                // later taps reuse it through showPopWindow1.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean>(getActivity(),
                            R.layout.dialog_select_project_name, R.layout.item_project_msg,
                            WorkStateFragment.this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }

                break;
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.ll_no_project:
                NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
                Bundle bundle = new Bundle();
                // The "type" extra tells the add-project screen it was opened from here, the same
                // as in onUnitComing.
                bundle.putString("type", "WorkStateFragment");
                fragment.setArguments(bundle);
                // Requires the parent fragment to be a HomeReplaceFragment; any other parent makes
                // the cast throw ClassCastException.
                FragmentFactory.addFragment(fragment, (HomeReplaceFragment) getParentFragment());
                break;

        }
    }

    private void initializeData() {
        mDatas = new ArrayList<>();
        laborDatas = new ArrayList<>();
        materialDatas = new ArrayList<>();
        oilDatas = new ArrayList<>();
        machineDatas = new ArrayList<>();
        engineerDatas = new ArrayList<>();
        carDatas = new ArrayList<>();
    }

    /**
     * Builds a new adapter set on each call, over the same shared lists. The type 0 adapters take
     * principalId at construction, so the person-click handler calls this again after principalId
     * changes. Any other type gets the multi-day adapters, whose views are in llOther.
     */
    private void showAdapter() {
        if (type == 0) {
            //工程量
            workStateGCLAdapter = new WorkStateGCLAdapter(engineerDatas, getContext(), principalId);
            rvAmount.setLayoutManager(new LinearLayoutManager(getContext()));
            rvAmount.setAdapter(workStateGCLAdapter);

            //工人
            workStateWorkerAdapter = new WorkStateWorkerAdapter(laborDatas, getContext(), principalId);
            rvWorker.setLayoutManager(new LinearLayoutManager(getContext()));
            rvWorker.setAdapter(workStateWorkerAdapter);

            //机械
            workStateMachineAdapter = new WorkStateMachineAdapter(machineDatas, getContext(), principalId);
            rvMachine.setLayoutManager(new LinearLayoutManager(getContext()));
            rvMachine.setAdapter(workStateMachineAdapter);

            //材料
            workStateMaterialAdapter = new WorkStateMaterialAdapter(materialDatas, getContext());
            rvMaterial.setLayoutManager(new LinearLayoutManager(getContext()));
            rvMaterial.setAdapter(workStateMaterialAdapter);

            //油料
            workStateOilAdapter = new WorkStateOilAdapter(oilDatas, getContext());
            rvOil.setLayoutManager(new LinearLayoutManager(getContext()));
            rvOil.setAdapter(workStateOilAdapter);

            //车辆
            workStateCarAdapter = new WorkStateCarAdapter(carDatas, getContext());
            rvCar.setLayoutManager(new LinearLayoutManager(getContext()));
            rvCar.setAdapter(workStateCarAdapter);
        } else {
            // Multi-day adapters take no principalId; their section totals come from the bean in
            // dataListArrived instead of from adapter callbacks.
            otherGCLAdapter = new WorkStateOtherGCLAdapter(engineerDatas, getContext());
            rvOtherAmount.setLayoutManager(new LinearLayoutManager(getContext()));
            rvOtherAmount.setAdapter(otherGCLAdapter);

            otherWorkAdapter = new WorkStateOtherWorkerAdapter(laborDatas, getContext());
            rvOtherWorker.setLayoutManager(new LinearLayoutManager(getContext()));
            rvOtherWorker.setAdapter(otherWorkAdapter);

            otherMachineAdapter = new WorkStateOtherMachineAdapter(machineDatas, getContext());
            rvOtherMachine.setLayoutManager(new LinearLayoutManager(getContext()));
            rvOtherMachine.setAdapter(otherMachineAdapter);

            otherMaterialAdapter = new WorkStateOtherMaterialAdapter(materialDatas, getContext());
            rvOtherMaterial.setLayoutManager(new LinearLayoutManager(getContext()));
            rvOtherMaterial.setAdapter(otherMaterialAdapter);

            otherOilAdapter = new WorkStateOtherOilAdapter(oilDatas, getContext());
            rvOtherOil.setLayoutManager(new LinearLayoutManager(getContext()));
            rvOtherOil.setAdapter(otherOilAdapter);

            otherCarAdapter = new WorkStateOtherCarAdapter(carDatas, getContext());
            rvOtherCar.setLayoutManager(new LinearLayoutManager(getContext()));
            rvOtherCar.setAdapter(otherCarAdapter);
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack while this fragment holds the callback.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // From the work bench, back posts "showIndexFragment" for the subscriber that shows the
        // index page, then removes this fragment.
        if ("WorkBenchFragment".equals(from)) {
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(WorkStateFragment.this);
        } else if (!isQuit) {
            isQuit = true;
            ToastUtil.showToast(getActivity(), "再按一次返回键退出");
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            timer.schedule(task, 2000);
        } else {
            HongYouApplication.getInstance().exitApp();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated from getFragmentLayoutId.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void custom() {
        // Passes this fragment as the dialog's sureClick listener, so the chosen range comes back
        // through click(String, String); the dialog is anchored at tvProjectName.
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(),
                WorkStateFragment.this, 0);
        newTimeDialog.showPop(tvProjectName);
    }

    private void updateView(String start, String end) {
        // Range label, for example a start and end joined as "start~end".
        tvStartTime.setText(start + "~" + end);
    }

    private void updateView(String todayOrYestoday) {
        tvStartTime.setText(todayOrYestoday);
    }

    /**
     * Shows the first layout and hides the second; swapping the arguments swaps the single-day
     * llDay and the multi-day llOther layers.
     */
    private void showOrGoneView(LinearLayout ll1, LinearLayout ll2) {
        ll1.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // canAdd becomes true if any function name in the first data entry's list is "新增". Any
        // exception, such as an empty data list, is swallowed, which leaves canAdd unchanged.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    canAdd = true;
                }
            }
        } catch (Exception e) {

        }
        // Runs whether or not the permission parse succeeded, so onProNamesArrived always sees the
        // final canAdd.
        presenter.getProName();
    }

    @Override
    public void onProNamesArrived(SelectProjectNameData data) {
        // With no project body, the no-data layer appears, and the add-project entry inside it
        // shows only with the "新增" permission.
        if (data.getBody() == null) {
            llNoData.setVisibility(View.VISIBLE);
            if (canAdd) {
                llNoProject.setVisibility(View.VISIBLE);
            } else {
                llNoProject.setVisibility(View.GONE);
            }
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSuccess(List<Cook> list) {

    }

    @Override
    public void dataArrived(WorkStateSignUserBean bean) {
        // Rebuilds the signer strip: real signers first, then the synthetic "全部" entry at index 0.
        // With no signers, the three fee labels are reset to "0" and the strip holds only "全部".
        mDatas.clear();
        if (bean.getData() == null) {
            tvWorkerFee.setText("0");
            tvMaterialFee.setText("0");
            tvMachineFee.setText("0");
        } else if (bean.getData().size() == 0) {
            tvWorkerFee.setText("0");
            tvMaterialFee.setText("0");
            tvMachineFee.setText("0");
        } else {
            mDatas.addAll(bean.getData());
        }
        llSigner.setVisibility(View.VISIBLE);
        // userId "-1" makes principalId -1 when this entry is chosen, which dataListArrived treats
        // as everyone.
        WorkStateSignUserBean.DataBean bean1 = new WorkStateSignUserBean.DataBean();
        bean1.setUserId("-1");
        bean1.setUname("全部");
        bean1.setDutyName("");
        mDatas.add(0, bean1);

        adapter.notifyDataSetChanged();

        // A new adapter over the same mDatas replaces the previous one, so the click listener
        // below has to be attached again on each arrival.
        adapter = new SignPeopleAdapter(mDatas, getContext());
        rvPeople.setAdapter(adapter);
        // 遍历自己，跳转回来还是当前选中的人。不然显示不对
        int a = 0;
        // Keeps the previously chosen person selected after a refresh. Example: principalId 57,
        // with "57" at index 3, gives a = 3 and clickTag 0. When no id matches, such as the 0
        // passed in by init, a stays 0, so "全部" is selected and principalId becomes -1.
        top:
        {
            for (int i = 0; i < mDatas.size(); i++) {
                if (principalId == Integer.parseInt(mDatas.get(i).getUserId())) {
                    adapter.setSelection(i);
                    principalId = Integer.parseInt(mDatas.get(i).getUserId());
                    principalName = mDatas.get(i).getUname();
                    a = i;
                    break top;
                }
            }
        }
        adapter.setSelection(a);
        // Every userId must parse as an int, or Integer.parseInt throws NumberFormatException here
        // or in the loop above.
        principalId = Integer.parseInt(mDatas.get(a).getUserId());
        principalName = mDatas.get(a).getUname();
        if (a == 0) {
            clickTag = 1;
        } else {
            clickTag = 0;
        }
        // Adapters are rebuilt before the data request, so dataListArrived always finds an adapter
        // set for the current type to notify.
        showAdapter();
        presenter.getDataList();
        adapter.setOnItemClickListener(new SignPeopleAdapter.SignPeopleVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //选择之后通知刷新
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    if (postion == 0) {
                        clickTag = 1;
                    } else {
                        clickTag = 0;
                    }
                    adapter.setSelection(postion);
                    principalId = Integer.parseInt(mDatas.get(postion).getUserId());
                    principalName = mDatas.get(postion).getUname();

                    // Lists are emptied before the new request, and showAdapter then binds fresh
                    // adapters to the empty lists until dataListArrived fills them.
                    laborDatas.clear();
                    engineerDatas.clear();
                    machineDatas.clear();
                    materialDatas.clear();
                    oilDatas.clear();
                    carDatas.clear();

                    showAdapter();
                    presenter.getDataList();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void dataListArrived(WorkStateDataListBean bean) {
        // Every category list is replaced from the bean. Each nested getData() must be non-null,
        // because its size is read directly.
        isLoading = true;
        laborDatas.clear();
        engineerDatas.clear();
        machineDatas.clear();
        materialDatas.clear();
        oilDatas.clear();
        carDatas.clear();
        // For a single person, each section and its multi-day twin are shown only when its list
        // has rows. Example: an empty oil list hides llOil and llOtherOil, while a non-empty car
        // list shows both car sections.
        if (principalId != -1) {//单个
            if (bean.getData().getLaborList().getData().size() == 0) {
                llWorker.setVisibility(View.GONE);
                llOtherWorker.setVisibility(View.GONE);
            } else {
                llWorker.setVisibility(View.VISIBLE);
                llOtherWorker.setVisibility(View.VISIBLE);
                laborDatas.addAll(bean.getData().getLaborList().getData());
            }
            if (bean.getData().getEngineerList().getData().size() == 0) {
                llAmount.setVisibility(View.GONE);
                llOtherAmount.setVisibility(View.GONE);
            } else {
                llAmount.setVisibility(View.VISIBLE);
                llOtherAmount.setVisibility(View.VISIBLE);
                engineerDatas.addAll(bean.getData().getEngineerList().getData());
            }
            if (bean.getData().getMaterialList().getData().size() == 0) {
                llMaterial.setVisibility(View.GONE);
                llOtherMaterial.setVisibility(View.GONE);
            } else {
                llMaterial.setVisibility(View.VISIBLE);
                llOtherMaterial.setVisibility(View.VISIBLE);
                materialDatas.addAll(bean.getData().getMaterialList().getData());
            }

            if (bean.getData().getMechanicList().getData().size() == 0) {
                llMachine.setVisibility(View.GONE);
                llOtherMachine.setVisibility(View.GONE);
            } else {
                llMachine.setVisibility(View.VISIBLE);
                llOtherMachine.setVisibility(View.VISIBLE);
                machineDatas.addAll(bean.getData().getMechanicList().getData());
            }

            if (bean.getData().getOilList().getData().size() == 0) {
                llOil.setVisibility(View.GONE);
                llOtherOil.setVisibility(View.GONE);
            } else {
                llOil.setVisibility(View.VISIBLE);
                llOtherOil.setVisibility(View.VISIBLE);
                oilDatas.addAll(bean.getData().getOilList().getData());
            }

            if (bean.getData().getCarList().getData().size() == 0) {
                llCar.setVisibility(View.GONE);
                llOtherCar.setVisibility(View.GONE);
            } else {
                llCar.setVisibility(View.VISIBLE);
                llOtherCar.setVisibility(View.VISIBLE);
                carDatas.addAll(bean.getData().getCarList().getData());
            }
        } else {//全部
            // For everyone, the layer follows type, and all sections stay visible even when empty.
            if (type == 0) {
                showOrGoneView(llDay,llOther);
            } else {
                showOrGoneView(llOther,llDay);
            }

            llWorker.setVisibility(View.VISIBLE);
            llOtherWorker.setVisibility(View.VISIBLE);
            llAmount.setVisibility(View.VISIBLE);
            llOtherAmount.setVisibility(View.VISIBLE);
            llMaterial.setVisibility(View.VISIBLE);
            llOtherMaterial.setVisibility(View.VISIBLE);
            llMachine.setVisibility(View.VISIBLE);
            llOtherMachine.setVisibility(View.VISIBLE);
            llOil.setVisibility(View.VISIBLE);
            llOtherOil.setVisibility(View.VISIBLE);
            llCar.setVisibility(View.VISIBLE);
            llOtherCar.setVisibility(View.VISIBLE);

            if (bean.getData().getLaborList().getData().size() != 0) {
                laborDatas.addAll(bean.getData().getLaborList().getData());
            }
            if (bean.getData().getEngineerList().getData().size() != 0) {
                engineerDatas.addAll(bean.getData().getEngineerList().getData());
            }
            if (bean.getData().getMaterialList().getData().size() != 0) {
                materialDatas.addAll(bean.getData().getMaterialList().getData());
            }
            if (bean.getData().getMechanicList().getData().size() != 0) {
                machineDatas.addAll(bean.getData().getMechanicList().getData());
            }
            if (bean.getData().getOilList().getData().size() != 0) {
                oilDatas.addAll(bean.getData().getOilList().getData());
            }
            if (bean.getData().getCarList().getData().size() != 0) {
                carDatas.addAll(bean.getData().getCarList().getData());
            }
        }

        // The single-day view gets its material fee straight from the bean; worker and machine
        // fees come from totals that the adapters report through CommonListener.
        if (type == 0) {
            workStateWorkerAdapter.notifyDataSetChanged();
            workStateGCLAdapter.notifyDataSetChanged();
            workStateMachineAdapter.notifyDataSetChanged();
            workStateMaterialAdapter.notifyDataSetChanged();
            workStateOilAdapter.notifyDataSetChanged();
            workStateCarAdapter.notifyDataSetChanged();

            tvMaterialFee.setText(bean.getData().getMaterialFee());

            if (laborDatas.size() == 0) {
                tvWorkerFee.setText("0");
            } else {
                // The worker adapter reports its total through this callback, which formats it
                // into tvWorkerFee; with no rows, the label is simply "0".
                workStateWorkerAdapter.setCommonListener(new CommonListener() {
                    @Override
                    public void commonClick(Object obj) {
                        tvWorkerFee.setText(NumberUtils.doubleToString(Double.parseDouble(String.valueOf(obj))));
                    }
                });
            }

            // Machine fee cases: no machines or cars gives "0"; only one kind shows that adapter's
            // reported total; both kinds add the two. Example: machine total 120.5 and car total
            // 30 show 150.5, formatted by NumberUtils.doubleToString.
            if (machineDatas.size()==0&carDatas.size()==0){
                tvMachineFee.setText("0");
            }else if (machineDatas.size()!=0&carDatas.size()==0){
                workStateMachineAdapter.setCommonListener(new CommonListener() {
                    @Override
                    public void commonClick(Object obj) {
                        machineTotalMoney = (BigDecimal) obj;
                        tvMachineFee.setText(NumberUtils.doubleToString(Double.parseDouble(String.valueOf(machineTotalMoney))));
                    }
                });
            }else if (machineDatas.size()==0&carDatas.size()!=0){
                workStateCarAdapter.setCommonListener(new CommonListener() {
                    @Override
                    public void commonClick(Object obj) {
                        carTotalMoney = (BigDecimal) obj;
                        tvMachineFee.setText(NumberUtils.doubleToString(Double.parseDouble(String.valueOf(carTotalMoney))));

                    }
                });
            }else{
                // The machine callback only stores its total. The car callback adds it, so it
                // relies on machineTotalMoney having been set by the machine adapter's report.
                workStateMachineAdapter.setCommonListener(new CommonListener() {
                    @Override
                    public void commonClick(Object obj) {
                        machineTotalMoney = (BigDecimal) obj;
                    }
                });
                workStateCarAdapter.setCommonListener(new CommonListener() {
                    @Override
                    public void commonClick(Object obj) {
                        carTotalMoney = (BigDecimal) obj;
                        BigDecimal machineFee = BigDecimal.valueOf(machineTotalMoney.add(carTotalMoney).doubleValue());
                        tvMachineFee.setText(NumberUtils.doubleToString(Double.parseDouble(String.valueOf(machineFee))));

                    }
                });

            }

            // The tv_sign button on a worker row opens worker sign-off. It passes the row's QR
            // code and id, plus the current person, the isPretermission flag and from, so that
            // screen can return to the same filter. The "LIVESOTRE" value records that it was
            // opened from here.
            workStateWorkerAdapter.setOnItemClickListener(new WorkStateWorkerAdapter.WorkStateWorkerVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    switch (view.getId()) {
                        case R.id.tv_sign:
                            SPTool.saveString("LIVESOTRE", "WORK_STATISTIC");// 定义为工作统计的跳转
                            GongRenOffWorkSignFragment gongRenOffWorkSignFragment = new GongRenOffWorkSignFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("flag", 1);
                            bundle.putString("result", laborDatas.get(postion).getQrCode());
                            bundle.putString("name", "QRCode_ws");
                            bundle.putInt("principalId", principalId);
                            bundle.putInt("id", laborDatas.get(postion).getId());
                            bundle.putBoolean("isPretermission", isPretermission);
                            bundle.putString("from",from);
                            gongRenOffWorkSignFragment.setArguments(bundle);
                            FragmentFactory.addFragmentByTag(gongRenOffWorkSignFragment, "M");
                            break;
                    }
                }
            });

            // Same as the worker handler, for machine rows.
            workStateMachineAdapter.setOnItemClickListener(new WorkStateMachineAdapter.WorkStateMachineVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    switch (view.getId()) {
                        case R.id.tv_sign:
                            SPTool.saveString("LIVESOTRE", "WORK_STATISTIC");// 定义为工作统计的跳转
                            MachineOffWorkSignFragment machineOffWorkSignFragment = new MachineOffWorkSignFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("flag", 1);
                            bundle.putString("result", machineDatas.get(postion).getQrCode());
                            bundle.putString("name", "QRCode_ws");
                            bundle.putInt("principalId", principalId);
                            bundle.putInt("id", machineDatas.get(postion).getId());
                            bundle.putBoolean("isPretermission", isPretermission);
                            bundle.putString("from",from);
                            machineOffWorkSignFragment.setArguments(bundle);
                            FragmentFactory.addFragmentByTag(machineOffWorkSignFragment, "O");
                            break;
                    }
                }
            });

            // Quantity rows open the sign-off screen with the current project and the row's
            // build-department id and name.
            workStateGCLAdapter.setOnItemClickListener(new WorkStateGCLAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    switch (view.getId()) {
                        case R.id.tv_sign:
                            SPTool.saveString("LIVESOTRE", "WORK_STATISTIC");// 定义为工作统计的跳转
                            //签认
                            ProAmountUnworkingFragment proAmountUnworkingFragment = new ProAmountUnworkingFragment();
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("flag", 1);
                            mBundle.putString("projectName", mPorjectName);
                            mBundle.putString("projectNameId", mProjectId);
                            mBundle.putString("billId", String.valueOf(engineerDatas.get(postion).getBuildDepartId()));
                            mBundle.putString("billName", engineerDatas.get(postion).getName());

                            proAmountUnworkingFragment.setArguments(mBundle);
                            FragmentFactory.startFragment(proAmountUnworkingFragment);
                            break;
                    }
                }
            });
        } else {
            // Multi-day views take all three fees directly from the bean.
            otherWorkAdapter.notifyDataSetChanged();
            otherGCLAdapter.notifyDataSetChanged();
            otherMachineAdapter.notifyDataSetChanged();
            otherMaterialAdapter.notifyDataSetChanged();
            otherOilAdapter.notifyDataSetChanged();
            otherCarAdapter.notifyDataSetChanged();
            //人工 材料 机械
            tvWorkerFee.setText(bean.getData().getLaborFee());
            tvMaterialFee.setText(bean.getData().getMaterialFee());
            tvMachineFee.setText(bean.getData().getMechanicFee());
        }

    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public String getStartTime() {
        return mStartTime;
    }

    @Override
    public String getEndTime() {
        return mEndTime;
    }

    @Override
    public int getPrincipalId() {
        return principalId;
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
    public int getType() {
        return type;
    }


    @Override
    public int getClickTag() {
        return clickTag;
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Choosing the current project only dismisses the popup. A new project is applied,
        // refreshed and saved under the SPTool keys that init reads back when isPretermission is
        // true.
        if (!id.equals(mProjectId)) {
            isPretermission = true;
            pricingCodeState = pricingCode;
            mProjectId = id;
            mPorjectName = content;
            tvProjectNameShow.setText(content);
            // Relabel before the refresh, since the new project may use a different pricing code.
            updateView();
            showAdapter();
            getData();
            isPretermission = true;
            SPTool.saveString("mProjectName", mPorjectName);
            SPTool.saveString("mProjectId", mProjectId);
            SPTool.saveString("mPricingCodeState", pricingCodeState);
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        // Only the "refresh" signal from the popup is acted on: it closes the popup and opens the
        // add-project screen.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "WorkStateFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, (HomeReplaceFragment) getParentFragment());
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Re-fetches the project list when the configuration screen posts an update, so the
        // empty-project layers stay current.
        if ("GeneralConfigurationFragment".equals(event.getType())) {
            presenter.getProName();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling the timer also drops a pending isQuit reset.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * pricingCodeState "1" labels the columns 清单项. Any other value, null included, gives 定额项.
     * tvOtherBillAmount is set in both branches.
     */
    private void updateView() {
        // Called from init, each period change and each project switch, so the labels always
        // follow the current pricing code.
        if ("1".equals(pricingCodeState)) {
            tvOtherBillAmount.setText("清单项");
            tvBillAmount.setText("清单项");
            tvBillWorker.setText("清单项");
            tvBillMachine.setText("清单项");
            tvBillMaterial.setText("清单项");
            tvBillOil.setText("清单项");
            tvBillCar.setText("清单项");
        } else {
            tvOtherBillAmount.setText("定额项");
            tvBillAmount.setText("定额项");
            tvBillWorker.setText("定额项");
            tvBillMachine.setText("定额项");
            tvBillMaterial.setText("定额项");
            tvBillOil.setText("定额项");
            tvBillCar.setText("定额项");
        }

    }

    /**
     * The last totals reported by the machine and car adapters, kept so the car callback can sum
     * them when both lists have rows.
     */
    private BigDecimal machineTotalMoney;
    private BigDecimal carTotalMoney;
    /**
     * Time of the last accepted tap on the signer strip, in milliseconds, for the 1000 ms
     * debounce.
     */
    private long lastClickTime=0;

    /**
     * Opens the detail list for one section with the full current filter: period, project, person,
     * range, pricing code, isPretermission and from.
     */
    private void toFragment(int tag) {
        WorkStateAllDatasFragment fragment = new WorkStateAllDatasFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putInt("mDayType", type);
        bundle.putInt("flag", 1);
        // mProjectId must be numeric; Integer.parseInt throws NumberFormatException on anything
        // else.
        bundle.putInt("projectId", Integer.parseInt(mProjectId));
        bundle.putInt("principalId", principalId);
        bundle.putString("principalName", principalName);
        bundle.putString("searchStartTime", mStartTime);
        bundle.putString("searchEndTime", mEndTime);
        bundle.putString("pricingCodeState",pricingCodeState);
        bundle.putBoolean("isPretermission",isPretermission);
        bundle.putString("from",from);
        fragment.setArguments(bundle);
        FragmentFactory.startFragment(fragment);
    }


    @Override
    public void click(String time1, String time2) {
        // The range is stored first so that the refresh below and the getters see it.
        mStartTime = time1;
        mEndTime = time2;

        try {
            // A range whose start and end both fall on today shows the single-day layer. Any other
            // range shows the multi-day layer. type stays 4, so showAdapter still builds the
            // multi-day adapters.
            if (dateToStamp(DateCalculator.getCurrentTime()).equals(dateToStamp(time1))
                    &&
                    dateToStamp(DateCalculator.getCurrentTime()).equals(dateToStamp(time2))) {
                showOrGoneView(llDay,llOther);
            } else {
                showOrGoneView(llOther,llDay);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        updateView(mStartTime, mEndTime);
        showAdapter();
        getData();

    }

    /**
     * Full refresh: empties the signer strip and every category, and notifies the adapter set for
     * the current type so stale rows disappear. It then restarts the getSignUser chain, which ends
     * in dataListArrived. The adapters for the current type must already exist, so callers run
     * showAdapter first.
     */
    private void getData() {
        mDatas.clear();
        laborDatas.clear();
        engineerDatas.clear();
        machineDatas.clear();
        materialDatas.clear();
        oilDatas.clear();
        carDatas.clear();

        if(type==0){
            adapter.notifyDataSetChanged();

            workStateWorkerAdapter.notifyDataSetChanged();
            workStateGCLAdapter.notifyDataSetChanged();
            workStateMachineAdapter.notifyDataSetChanged();
            workStateMaterialAdapter.notifyDataSetChanged();
            workStateOilAdapter.notifyDataSetChanged();
            workStateCarAdapter.notifyDataSetChanged();

        }else{
            adapter.notifyDataSetChanged();
            otherWorkAdapter.notifyDataSetChanged();
            otherGCLAdapter.notifyDataSetChanged();
            otherMachineAdapter.notifyDataSetChanged();
            otherMaterialAdapter.notifyDataSetChanged();
            otherOilAdapter.notifyDataSetChanged();
            otherCarAdapter.notifyDataSetChanged();

        }
        presenter.getSignUser();
    }

    /**
     * Parses the leading yyyy-MM-dd with the default time zone and returns midnight as epoch
     * milliseconds in a string. Text after the date is ignored, so two inputs compare equal
     * exactly when they name the same calendar day; text that does not start with a date throws
     * ParseException.
     */
    public static String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }
}
