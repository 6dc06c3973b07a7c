/*
 * Shows one worker's work-day statistics detail and prints it as a ticket over Bluetooth. init
 * reads the search filters and a serialized record from the arguments, and the "from" argument
 * chooses which of two record types fills the views. It then asks the presenter for function flags
 * that decide whether the print area appears. If the presenter later delivers a record through
 * dataArrived, that record overwrites the same views and ticket strings, and click packs those
 * strings into a list for the print task. EventBus registration in init is paired with
 * unregistration in onDestroy; a printer event with a false result starts a connection whose
 * listener is this fragment.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.fragment;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter.WorkDayConsumptionStatisticsDetailsReplacePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter.contract.WorkDayConsumptionStatisticsDetailsReplaceContract;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.model.bean.DataStatisticsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.WorkDayConsumptionStatisticsDetailsData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.printer.PrintWorkDayStatisticsTicket;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves both as the presenter's view, supplying filter values through getters and receiving
 * results, and as the printer-connection listener.
 */
public class WorkDayStatisticsDetailsReplaceFragment extends BaseFragment implements WorkDayConsumptionStatisticsDetailsReplaceContract.View, ConnectPrinterListener {
    /**
     * Both views share this fragment as listener, so handling is keyed on view id; btnPrint is
     * assigned only in initViews, so this must run after it.
     */
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
    }
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private TextView workNameTv;
    private TextView sexTv;
    private TextView idCardTv;
    private TextView workTypeTv;
    private TextView signType;
    private TextView daySalary;
    private TextView signQuantitiesTv;
    private TextView totalMoneyTv;
    private TextView projectNameTv;
    /**
     * Read from the arguments and handed to the presenter through getProjectMemberId.
     */
    private int projectMemberId;
    private int mSignType;
    /**
     * Found by findViewById in initViews, not by the binding class, unlike llBack.
     */
    private Button btnPrint;
    private int tag;
    //姓名性别、身份证、工种、计量单位、日薪价格、工日数量、总金额
    private String mName, mSex, mIdCard, mWorkType, mType, mDayMoney, mWorkDay, mTotalMoney, mProjectName;
    //项目ID
    private int mProjectId;
    //清单ID
    private String mQingDanId;
    /**
     * Filter values copied from the arguments and returned unchanged through the contract getters
     * for the presenter's query.
     */
    private String mStartZhuanghao, mEndZhuanghao;
    private String mNowDate, mOtherDate, mContractCode;
    private String mSeachName;
    private LinearLayout dayMoneyll;
    private LinearLayout signQuantitiesll;
    private TextView lineDayMoney;
    private TextView lineSignQuantities;
    /**
     * Only one of bean and homeBean is set in init, depending on the "from" argument; the other
     * stays null.
     */
    private WorkDayStatisticsData.BodyBean.ListsBean bean;
    private DataStatisticsBean.BodyBean.MemberBean homeBean;
    private TextView title;
    private TextView contractTv;
    /**
     * Filled by the binding class rather than findViewById, so it is usable only after binding has
     * run.
     */
    @BindView(R.id.tv_build_type_show)
    TextView tvBuildTypeShow;
    @BindView(R.id.tv_total_people)
    TextView tv_total_people;
    @Override
    protected BasePresenter createPresenter() {
        // The concrete type matters: init casts mPresenter back to it to call getFuctionFlag.
        return new WorkDayConsumptionStatisticsDetailsReplacePresenter();
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // The title id comes from the io.rong.imkit R class, so the inflated layout must contain a
        // view with that id.
        title = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        workNameTv = (TextView) rootView.findViewById(R.id.tv_gongren_name_show);
        sexTv = rootView.findViewById(R.id.tv_sex_show);
        idCardTv = rootView.findViewById(R.id.tv_id_card_show);
        workTypeTv = rootView.findViewById(R.id.tv_work_type_show);
        signType = rootView.findViewById(R.id.tv_sign_type_show);
        daySalary = rootView.findViewById(R.id.tv_day_salay_show);
        signQuantitiesTv = rootView.findViewById(R.id.tv_sign_quantities_show);
        totalMoneyTv = rootView.findViewById(R.id.tv_total_money_show);
        projectNameTv = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        dayMoneyll = (LinearLayout) rootView.findViewById(R.id.ll_day_money);
        signQuantitiesll = (LinearLayout) rootView.findViewById(R.id.ll_sign_quantities);
        lineDayMoney = (TextView) rootView.findViewById(R.id.tv_line6);
        lineSignQuantities = (TextView) rootView.findViewById(R.id.tv_line7);
        btnPrint = (Button) rootView.findViewById(R.id.btn_sure_printer);
        contractTv = rootView.findViewById(R.id.ht_number_show);
    }

    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_workday_consumption_statistics_details;
    }

    /**
     * Depends on initViews having filled the view fields, since every filler below writes to them.
     */
    @Override
    protected void init() {
        // Balanced by unregister in onDestroy; EventBus rejects a second register of the same
        // subscriber, so init must not run twice without a destroy in between.
        EventBus.getDefault().register(this);
        title.setText("工日统计详情");
        // For absent keys getInt gives 0 and getString gives null, so missing filters reach the
        // presenter as 0 or null.
        Bundle arguments = getArguments();
        projectMemberId = arguments.getInt("projectMemberId");
        mSignType = arguments.getInt("signedtype");
        mProjectId = arguments.getInt("projectId");
        mQingDanId = arguments.getString("buildDepartId");
        mStartZhuanghao = arguments.getString("startpilenum");
        mEndZhuanghao = arguments.getString("endpilenum");
        mNowDate = arguments.getString("searchEndTime");
        mOtherDate = arguments.getString("searchStartTime");
        mContractCode = arguments.getString("contractCode");
        mSeachName = arguments.getString("searchName");
        tag = arguments.getInt("tag");
        // Any nonzero "from" selects the DataStatisticsBean record, while 0 or a missing key
        // selects WorkDayStatisticsData; the serialized "bean" must be of the chosen type or the
        // cast throws ClassCastException.
        if (arguments.getInt("from") != 0) {
            homeBean = (DataStatisticsBean.BodyBean.MemberBean) arguments.getSerializable("bean");
            initHomeData();
        } else {
            bean = (WorkDayStatisticsData.BodyBean.ListsBean) arguments.getSerializable("bean");
            initData();
        }
        ((WorkDayConsumptionStatisticsDetailsReplacePresenter) mPresenter).getFuctionFlag();
    }

    /**
     * The print area is shown only if the first entry's function list contains "打印小票". Any
     * exception (null data, empty list) is swallowed, and rl_confirm keeps its
     * layout visibility.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            // Each matching entry sets VISIBLE, and nothing here hides the area again.
            for (int i = 0; i < list.size(); i++) {
                if ("打印小票".equals(list.get(i).getFunctionName())) {
                    rl_confirm.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Fills the views and the ticket strings from bean. Sex is held as a string here: null gives
     * an empty value, "0" gives male, and any other value gives female.
     */
    private void initData() {
        workNameTv.setText(bean.getName());
        if (bean.getSex() == null) {
            sexTv.setText("");
            mSex = "";
        } else {
            if ("0".equals(bean.getSex())) {
                sexTv.setText("男");
                mSex = "男";
            } else {
                sexTv.setText("女");
                mSex = "女";
            }
        }
        idCardTv.setText(bean.getCardId());
        tvBuildTypeShow.setText(bean.getBuildType());
        workTypeTv.setText(CheckNullUtil.checkStringNull(bean.getWorkType()));
        // Type 0 shows the day rate. Type 1 and any other value hide the day-rate and quantity
        // rows with their divider lines, and record "0.0" as the ticket's rate.
        if (bean.getSignedtype() == 0) {
            signType.setText("按天计算");
            mType = "按天计算";
            daySalary.setText(bean.getDayMoney());
            mDayMoney = String.valueOf(bean.getDayMoney());
        } else if (bean.getSignedtype() == 1) {
            signType.setText("按件计算");
            mType = "按件计算";
            mDayMoney = "0.0";
            dayMoneyll.setVisibility(View.GONE);
            signQuantitiesll.setVisibility(View.GONE);
            lineDayMoney.setVisibility(View.GONE);
            lineSignQuantities.setVisibility(View.GONE);
        } else {
            signType.setText("零星工作");
            mType = "零星工作";
            mDayMoney = "0.0";
            dayMoneyll.setVisibility(View.GONE);
            signQuantitiesll.setVisibility(View.GONE);
            lineDayMoney.setVisibility(View.GONE);
            lineSignQuantities.setVisibility(View.GONE);
        }

        // The quantity text is still set even when its row was hidden above.
        signQuantitiesTv.setText(String.valueOf(bean.getActualnumber()));
        totalMoneyTv.setText(String.valueOf(bean.getActualtotal()));
        projectNameTv.setText(bean.getProjectName());
        contractTv.setText(bean.getContractCode());
        mName = bean.getName();
        mIdCard = bean.getCardId();
        mWorkType = bean.getWorkType();
        mWorkDay = String.valueOf(bean.getActualnumber());
        mTotalMoney = String.valueOf(bean.getActualtotal());
        mProjectName = bean.getProjectName();
    }

    /**
     * Same mapping as initData, except that sex is numeric here: 0 is male and every other value
     * is female, with no empty case.
     */
    private void initHomeData() {
        workNameTv.setText(homeBean.getName());
        if (homeBean.getSex() == 0) {
            sexTv.setText("男");
            mSex = "男";
        } else {
            sexTv.setText("女");
            mSex = "女";
        }
        idCardTv.setText(homeBean.getCardId());
        tvBuildTypeShow.setText(homeBean.getBuildType());
        workTypeTv.setText(CheckNullUtil.checkStringNull(homeBean.getWorkType()));
        if (homeBean.getSignedtype() == 0) {
            signType.setText("按天计算");
            mType = "按天计算";
            daySalary.setText(homeBean.getDayMoney());
            mDayMoney = String.valueOf(homeBean.getDayMoney());
        } else if (homeBean.getSignedtype() == 1) {
            signType.setText("按件计算");
            mType = "按件计算";
            mDayMoney = "0.0";
            dayMoneyll.setVisibility(View.GONE);
            signQuantitiesll.setVisibility(View.GONE);
            lineDayMoney.setVisibility(View.GONE);
            lineSignQuantities.setVisibility(View.GONE);
        } else {
            signType.setText("零星工作");
            mType = "零星工作";
            mDayMoney = "0.0";
            dayMoneyll.setVisibility(View.GONE);
            signQuantitiesll.setVisibility(View.GONE);
            lineDayMoney.setVisibility(View.GONE);
            lineSignQuantities.setVisibility(View.GONE);
        }

        signQuantitiesTv.setText(String.valueOf(homeBean.getActualnumber()));
        totalMoneyTv.setText(String.valueOf(homeBean.getActualtotal()));
        projectNameTv.setText(homeBean.getProjectName());
        contractTv.setText(homeBean.getContractCode());
        mName = homeBean.getName();
        mIdCard = homeBean.getCardId();
        mWorkType = homeBean.getWorkType();
        mWorkDay = String.valueOf(homeBean.getActualnumber());
        mTotalMoney = String.valueOf(homeBean.getActualtotal());
        mProjectName = homeBean.getProjectName();
    }

    @Override
    protected void setCodeBack() {
        // Replaces the activity's back handler with one that pops this fragment; onHiddenChanged
        // installs it again each time the fragment becomes visible.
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
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.btn_sure_printer:
                // getDefaultAdapter returns null on a device without Bluetooth.
                BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
                // With no adapter, the enable step is skipped and the print job is still
                // submitted.
                if (blueadapter != null)//设备可能没有蓝牙功能
                    if (!blueadapter.isEnabled()) {
                        //没开蓝牙
                        if (!blueadapter.enable()) {
                            // A false return from enable() stops here before the button is
                            // disabled, so the user can tap again.
                            return;
                        }
                    }
                // Disabling the button for 5000 ms keeps rapid taps from queuing several print
                // jobs; the Handler posts the re-enable to the thread that created it.
                btnPrint.setClickable(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnPrint.setClickable(true);
                    }
                }, 5000);
                // The list is positional, in this order: name, sex, ID card, work type, pricing
                // mode, day rate, day count, total and project name. An entry is null where the
                // loaded record's field was null.
                List<String> data = new ArrayList<>();
                data.add(mName);
                data.add(mSex);
                data.add(mIdCard);
                data.add(mWorkType);
                data.add(mType);
                data.add(mDayMoney);
                data.add(mWorkDay);
                data.add(mTotalMoney);
                data.add(mProjectName);
                // Runs on SearchPrinterFragment's shared executor with its mPage, so printing
                // happens off this click handler.
                SearchPrinterFragment.es.submit(new PrintWorkDayStatisticsTicket(SearchPrinterFragment.mPage, data, getActivity()));
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the back view and by the activity-level back handler installed in setCodeBack.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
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

    /**
     * Presenter result for the same member. It rewrites the views and ticket strings set in init,
     * so the ticket shows whichever record arrived last. Unlike the other fillers, it also sets
     * the total-people count and stores the day rate string as given.
     */
    @Override
    public void dataArrived(WorkDayConsumptionStatisticsDetailsData.BodyBean.ProjectMemberSignedBean projectMemberSignedBean) {
        workNameTv.setText(projectMemberSignedBean.getName());
        if (projectMemberSignedBean.getSex() == 0) {
            sexTv.setText("男");
            mSex = "男";
        } else {
            sexTv.setText("女");
            mSex = "女";
        }
        idCardTv.setText(projectMemberSignedBean.getCardId());
        tvBuildTypeShow.setText(projectMemberSignedBean.getBuildType());
        // The view shows work type and build type joined with no separator, while the ticket
        // string mWorkType keeps only the work type.
        workTypeTv.setText(projectMemberSignedBean.getWorkType() + projectMemberSignedBean.getBuildType());
        if (projectMemberSignedBean.getSignedtype() == 0) {
            signType.setText("按天计算");
            mType = "按天计算";
            daySalary.setText(projectMemberSignedBean.getDayMoney());
            mDayMoney = projectMemberSignedBean.getDayMoney();
        } else if (projectMemberSignedBean.getSignedtype() == 1) {
            signType.setText("按件计算");
            mType = "按件计算";
            mDayMoney = "0.0";
            dayMoneyll.setVisibility(View.GONE);
            signQuantitiesll.setVisibility(View.GONE);
            lineDayMoney.setVisibility(View.GONE);
            lineSignQuantities.setVisibility(View.GONE);
        } else {
            signType.setText("零星工作");
            mType = "零星工作";
            mDayMoney = "0.0";
            dayMoneyll.setVisibility(View.GONE);
            signQuantitiesll.setVisibility(View.GONE);
            lineDayMoney.setVisibility(View.GONE);
            lineSignQuantities.setVisibility(View.GONE);
        }
        signQuantitiesTv.setText(String.valueOf(projectMemberSignedBean.getActualnumber()));
        totalMoneyTv.setText(String.valueOf(projectMemberSignedBean.getActualtotal()));
        projectNameTv.setText(projectMemberSignedBean.getProjectName());
        contractTv.setText(projectMemberSignedBean.getContractCode());
        // Concatenating with "" turns the count into text; an int passed to setText would be read
        // as a string resource id.
        tv_total_people.setText(""+projectMemberSignedBean.getMemberNums());
        mName = projectMemberSignedBean.getName();
        mIdCard = projectMemberSignedBean.getCardId();
        mWorkType = projectMemberSignedBean.getWorkType();
        mWorkDay = String.valueOf(projectMemberSignedBean.getActualnumber());
        mTotalMoney = String.valueOf(projectMemberSignedBean.getActualtotal());
        mProjectName = projectMemberSignedBean.getProjectName();
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public int getProjectMemberId() {
        return projectMemberId;
    }

    @Override
    public int getSignType() {
        return mSignType;
    }

    @Override
    public String getBuildDepartId() {
        return mQingDanId;
    }

    @Override
    public String getStartZhuanghao() {
        return mStartZhuanghao;
    }

    @Override
    public String getEndZhuanghao() {
        return mEndZhuanghao;
    }

    /**
     * Returns the "searchEndTime" argument, while getOtherTime returns "searchStartTime".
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
    public String getContractCode() {
        return mContractCode;
    }

    @Override
    public String getSearchName() {
        return mSeachName;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread, whatever the method name
     * says.
     */
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean event) {
        // Only a false printer result starts a connection attempt; a true result does nothing
        // here.
        if (!event.isPrinterResult()) {
            //连接蓝牙打印机
            ConnectPrinter utils = new ConnectPrinter();
            // This fragment is the ConnectPrinterListener for the attempt, so its callback opens
            // the printer screen below.
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init, so this fragment gets no further events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 55);
        printerFragment.setArguments(bundle);
        // Adds the printer screen on top of this fragment with the "tag" argument set to 55.
        FragmentFactory.addFragment(printerFragment, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown again, so the activity's back handler points back
        // here.
        if (!hidden) {
            setCodeBack();
        }
    }
}
