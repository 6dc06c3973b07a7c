/*
 * Runs one screen that collects a vehicle sign-in record and submits it, optionally through an
 * approval flow, then prints a ticket. init() fills the car fields from the arguments and the
 * project fields from the first stored User, and sets the mode: "approve_add" by default,
 * "direct_add" when the arguments ask for it, or "bulu_add" when the stored "time" setting is 1.
 * Pickers, popups and EventBus events write the chosen bill item, stake, stock, fleet and location
 * into fields, and the CarSignContract.View getters expose those fields. Pressing the sign button
 * runs judge(), then either requests the server time straight away or first builds approvers
 * (approvalCustom, getExamers, setCheckApprove). The server time then leads to CarSign and
 * dataSignSuccess. After a success, onBillClick requests the record detail, and datailArrived
 * queues a ticket job and, one second later, a QR job.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ExamersChooseAdapter;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectStockHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.NewSignSuccessOrFailedListener;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.MaterialStock;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.CarSignPresenter;
import com.fenvalix.projectmanager.presenter.contract.CarSignContract;
import com.fenvalix.projectmanager.projectmessage.carmessage.ChoseCarFragment;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.EncryptUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintCarRecordTicket;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.DumpInfo;
import www.hy.com.DumpInfoDao;
import www.hy.com.Netdisconnected;
import www.hy.com.Signcache;
import www.hy.com.User;

/**
 * Besides the presenter contract, the fragment implements the popup, stake, place, location,
 * printer and sign-result listener interfaces, so each picker or dialog it opens reports back by
 * calling one of its methods.
 */
public class CarSignFragment extends BaseFragment implements CarSignContract.View, PopUpItemClickedListener,
        SelectZhuanghaoListener, NewSignSuccessOrFailedListener, OnLocationArrivedListener, SelectPlacePointListener, ConnectPrinterListener {
    /**
     * Used only by the Log.d call in onItemClicked.
     */
    private static final String TAG = "TAG";
    private TextView title, carCodeTv, projectNameTv,qingdanNameTv,
        carNameTv, carNumber, signTimeTv, signPersonTv, zhuanghaoTv,
        ratedLoadCapacityTv, tvPlace,contractCodeTv,endStackShow;
    private AlignTextView startZhuangHao;
    /**
     * Starts as "approve_add" and becomes "direct_add" when the arguments carry buildDepartName or
     * from is "粗犷式". It becomes "bulu_add" when timeChoice is 1, and that check runs last, so it
     * overrides both. click() uses this value to decide whether approvers are needed, and
     * dataSignSuccess uses it to decide whether an approval submit follows.
     */
    private String type = "approve_add";
    private int detailId;
    /**
     * Approver multi-select dialog, built once by initChooseDialog() and shown by setCheckApprove
     * when more than one approver is possible.
     */
    private  Dialog mCheckedDialog;
    private ImageView back, selectQingdanNameIv, selectStartZhuanghaoIv, ivLocation;
    private ImageView stockIv,ivRollEnd;
    private TextView stockTv;
    private Button sign;
    private EditText distanceEt, actualNumberEt, actualLoadEt, unitPriceEt, infoEt;
    private RadioGroup rg;
    private RecyclerView rv,recyclerView;
    private TextView rateMustTv, loadMustTv;
    private RelativeLayout zairongRv, loadRv,rollEnd;
    private TextView lineEnd;
    private CheckBox cbRollBack;
    private RelativeLayout rlStock;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rl_pay_type;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.rl_qingdan_name)
    RelativeLayout rlQingdanName;
    @BindView(R.id.rl_pro)
    RelativeLayout rlPro;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView qingDanConstant;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_night)
    RadioButton rbNight;//夜班和白班选择
    @BindView(R.id.tv_line7)
    TextView tvLine7;
    @BindView(R.id.tv_line8)
    TextView tvLine8;
    @BindView(R.id.tv_line14)
    TextView tvLine14;
    @BindView(R.id.tv_line15)
    TextView tvLine15;
    @BindView(R.id.tv_line98)
    TextView tvLine98;

    /**
     * "0" means the capacity row (actualNumberEt) is active and "1" means the load row
     * (actualLoadEt) is; the rg listener switches it and clears the hidden row.
     */
    private String mTransportType;//传送到后台的那一个值
    private String mProjectId;//传送到后台的那一个值
    private String mQingDanId, mActualNumber, mLoad,
            mUnitPrice, mInfo, mCarId, mServerTime, fleetId;
    private String pricingCode, industryType;
    private String carMessage;
    private String from;
    private String mCarCode;
    private String mCarName;
    private String mCarNumber;
    private String mRatedLoadCapacity;
    private String mStartZhuanghao;
    private String mDistance;
    /**
     * "0" for day and "1" for night; it is refreshed only when getSignedflag() runs, and saveData
     * parses it with Integer.parseInt.
     */
    private String mSignedflag;
    private String supplierId;
    /**
     * Absolute difference in whole minutes between the device clock and the server time, set by
     * dataserverTime and compared with times in getSeverTime.
     */
    private long time;
    /**
     * Device time formatted as yyyy-MM-dd HH:mm:ss at the moment the server time arrived.
     */
    private String date;
    /**
     * Read from SPTool key "time"; 1 switches the page to "bulu_add" and makes getSeverTime return
     * the device's current time.
     */
    private int timeChoice;

    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;
    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;
    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    /**
     * Also filled by setCheckApprove with a single approver id, or by the multi-select confirm
     * button with the adapter's selection; approveIds() and getExamers() both return it.
     */
    private String arrayString = ""; // no approvers in a direct add
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    private String myUrl = "";
    private String myName = "";

    /**
     * Approver chain shown in rv_chose_approve: index 0 is the submitter, id-0 entries named "添加"
     * are placeholders for the next approver, and a "结束" entry marks the end of a custom flow.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used only to cut approveData down after an end node is chosen.
     */
    private List<ContactPassPersonIdevent> approveKeepData;

    /**
     * 0 uses the default flow, 1 builds approvers step by step, and 2 builds a custom flow ending
     * in "结束"; getData maps 1 to isOA 3 and 2 to isOA 2.
     */
    private int approveType = 0;
    private NewChoseDialog newChoseDialog, newChoseDialog1, newChoseDialog2;
    private String approveSwitchType;
    private int myId;
    /**
     * Index of the approver node last tapped; the chooser dialogs and the ContactPassPersonIdevent
     * handler both edit the node at this index.
     */
    private int selectPosition;
    private ChoseApproveAdapter approveAdapter;

    private CheckFeeApproveBean checkFeeBean;
    private ExamersChooseAdapter examersAdapter;
    private List<ExamersRes.BodyBean> list;
    private int definedId;  //定制流id
    private int carSignId;  //签到id
    private String carSignNumber;   //签到编号
    /**
     * Stays null except in "approve_add", where dataSignSuccess sets it from the sign result's
     * belongid before the approval submit.
     */
    private String reimburseId = null;
    private ApproveHelpDialog approveHelpDialog;
    private SignSuccessOrFailed utils;
    private Dialog errorDialog, checkErrorDialog;
    private String stockId;
    private String industryTypeCode="";//当前项目的类型
    /**
     * Tolerance in minutes: when the device clock is within this of the server time, the device
     * time is sent instead of the server time.
     */
    private long times = 15;

    /**
     * 0 normally and 1 in either "direct_add" branch of init; only getThinFat reads it.
     */
    private int thinFat=0;

    @Override
    protected BasePresenter createPresenter() {
        return new CarSignPresenter();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_car_sign;
    }

    /**
     * The two popup lists are created here, before init() runs, so they are never null;
     * dataArrived and dataBack later replace them with the presenter's lists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        projectNameDatas=new ArrayList<>();
        qingdanNameDatas=new ArrayList<>();
    }

    /**
     * Sets up the page in a fixed order: mode-independent state, car data from the arguments,
     * project data from the stored user, the page mode, then approval widgets. It ends by asking
     * the presenter for personal info and car details, whose results reach dataPersonalMsg and
     * dataArrived(CarDetails).
     */
    @Override
    protected void init() {
        title.setText("车辆签到采集");
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        timeChoice = SPTool.getInt("time", 0);
        printerMap = new ArrayList<>();
        // Must run before any setCheckApprove result arrives, because that method fills
        // recyclerView and shows mCheckedDialog, both created here.
        initChooseDialog();
        rollEnd.setVisibility(View.GONE);
        lineEnd.setVisibility(View.GONE);
        mSignedflag = "0";

        // Needed for the @Subscribe handlers below (location, bill choice, fleet choice, approver
        // choice, printer state); onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The service's fixes come back as LocationEvent objects through
        // onEventMainThread(Object).
        getActivity().startService(new Intent(getActivity(), LocationService.class));

        Bundle arguments = getArguments();
        // The "name" key does two jobs: the value "QRCode", or no value at all, means "result"
        // holds a scanned string; any other value is the car name from a car list, with the other
        // fields in separate keys.
        if (arguments != null) {
            if (getArguments().getString("name") != null) {
                if (getArguments().getString("name").equals("QRCode")) {
                    carMessage = arguments.getString("result");
                    //解析二维码数据
                    String[] splite = carMessage.split(",", -1);
                    if (splite != null) {
                        if (splite.length == 9) {
                            carCodeTv.setText(splite[2]);
                            carNameTv.setText(splite[3]);
                            carNumber.setText(splite[4]);
                            ratedLoadCapacityTv.setText(splite[5]);

                            mCarId = splite[1];
                            mCarCode = splite[2];
                            mCarName = splite[3];
                            mCarNumber = splite[4];
                            mRatedLoadCapacity = splite[5];
                            contractCodeTv.setText(splite[7]);
                            supplierId = splite[8];
                        }
                    }
                } else {
                    from = arguments.getString("from");
                    carCodeTv.setText(arguments.getString("code"));
                    carNameTv.setText(arguments.getString("name"));
                    carNumber.setText(arguments.getString("carNumber"));
                    ratedLoadCapacityTv.setText(arguments.getString("load"));
                    supplierId = arguments.getString("supplierId");
                    // getInt returns 0 when "id" is absent, so mCarId becomes "0" rather than
                    // null.
                    mCarId = String.valueOf(arguments.getInt("id"));
                    mCarCode = arguments.getString("code");
                    mCarName = arguments.getString("name");
                    mCarNumber = arguments.getString("carNumber");
                    mRatedLoadCapacity = arguments.getString("load");
                    if (arguments.getString("contractCode") != null) {
                        contractCodeTv.setText(arguments.getString("contractCode"));
                    }
                }
            } else {
                carMessage = arguments.getString("result");
                //解析二维码数据
                String[] splite = carMessage.split(",", -1);
                if (splite != null) {
                    if (splite.length == 9) {
                        carCodeTv.setText(splite[2]);
                        carNameTv.setText(splite[3]);
                        carNumber.setText(splite[4]);
                        ratedLoadCapacityTv.setText(splite[5]);

                        mCarId = splite[1];
                        mCarCode = splite[2];
                        mCarName = splite[3];
                        mCarNumber = splite[4];
                        mRatedLoadCapacity = splite[5];
                        contractCodeTv.setText(splite[7]);
                        supplierId = splite[8];
                    }
                }
            }
        }

        // Requires at least one User row: list().get(0) throws on an empty table.
        User user0 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        signPersonTv.setText(user0.getName());

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        industryTypeCode = industryType;
        // mQingDanId stays null here, so in the default mode the user must pick a bill item before
        // judge() passes.
        mProjectId = String.valueOf(user.getDefaultProjectId());
        // Chooses the bill label text; dataBack later reads this label to word its messages.
        adaptViewsByPro(user.getPricingCode());

        mTransportType = "0";

        // Mode "0" is active at start, so the load field shows no hint.
        actualLoadEt.setHint("");

        //切换转载模式，获取模式
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_rateload) {
                    mTransportType = "0";
                    zairongRv.setVisibility(View.VISIBLE);
                    tvLine14.setVisibility(View.VISIBLE);
                    loadRv.setVisibility(View.GONE);
                    tvLine15.setVisibility(View.GONE);
                    actualNumberEt.setHint("请输入实际载容");
                    actualLoadEt.setHint("");
                    actualLoadEt.setText("");
                } else {
                    mTransportType = "1";
                    loadRv.setVisibility(View.VISIBLE);
                    tvLine15.setVisibility(View.VISIBLE);
                    zairongRv.setVisibility(View.GONE);
                    tvLine14.setVisibility(View.GONE);
                    actualLoadEt.setHint("请输入实际载重");
                    actualNumberEt.setHint("");
                    actualNumberEt.setText("");
                }
            }
        });
        //获取页面的type值
        Bundle bundle = getArguments();
        // A non-empty buildDepartName takes the page to "direct_add": approval and the four
        // ll_parent groups are hidden, and the project, pricing, industry and bill ids come from
        // the arguments instead of the stored user.
        if(!TextUtils.isEmpty(bundle.getString("buildDepartName"))){
            type = "direct_add";
            ll_approve_parent.setVisibility(View.GONE);
            thinFat=1;
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.GONE);
            ll_parent4.setVisibility(View.GONE);

            // Missing int keys give 0, which becomes "0": a non-empty string that passes judge().
            mProjectId = String.valueOf(bundle.getInt("mProId"));
            pricingCode = bundle.getString("pricingCode");
            industryType = bundle.getString("industryType");
            industryTypeCode = industryType;
            mQingDanId = String.valueOf(bundle.getInt("buildDepartId"));
            sign.setVisibility(View.VISIBLE);
            sign.setText(getString(R.string.confirm_sign));
        }
        //获取页面的type值
        if (from != null) {
            // Same layout as the buildDepartName branch, but pricingCode and industryType keep the
            // stored user's values.
            if (from.equals("粗犷式")) {
                type = "direct_add";

                ll_approve_parent.setVisibility(View.GONE);
                thinFat=1;
                ll_parent1.setVisibility(View.GONE);
                ll_parent2.setVisibility(View.GONE);
                ll_parent3.setVisibility(View.GONE);
                ll_parent4.setVisibility(View.GONE);

                sign.setVisibility(View.VISIBLE);
                sign.setText(getString(R.string.confirm_sign));
                mProjectId = "" + bundle.getInt("mProId");
                mQingDanId = "" + bundle.getInt("buildDepartId");
            }
        }

        // Runs after both direct checks, so backfill mode wins; click() then skips approval the
        // same way it does for "direct_add".
        if (timeChoice == 1) {
            type = "bulu_add";
            sign.setText("确认采集");
        }
        // The success/failure dialog reports the user's choice back through onBillClick,
        // onConfirmClick and onItemClickPrinter.
        utils = new SignSuccessOrFailed();
        utils.setNewListener(this);

        // onFailed shows the first dialog for code "10006" and the second for "10005".
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        // Approver chain laid out four entries to a row.
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);


        // approveSwitchType "1" hides approval entirely. "2" offers only the two build-your-own
        // options and preselects step-by-step (approveType 1). Any other value also offers the
        // default flow and keeps approveType 0. myId, myName and myUrl are still 0 and empty here;
        // dataPersonalMsg rebuilds the list once they arrive.
        List<String> data = new ArrayList<>();
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else {
            if (approveSwitchType.equals("2")) {
                data.add("逐级创建下级审批人");
                data.add("创建审批流程");
                tv_chose_approve.setText("逐级创建下级审批人");
                approveType = 1;
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData.clear();
                approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                approveAdapter.setDates(approveData);
            } else {
                data.add("默认审批流程");
                data.add("逐级创建下级审批人");
                data.add("创建审批流程");
            }
        }
        // Every choice that builds a chain resets it to [self, 添加], so switching options discards
        // any approvers already picked.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                } else {
                    if (name.equals("默认审批流程")) {
                        approveType = 0;
                        ll_chose_parent.setVisibility(View.GONE);
                    } else {
                        if (name.equals("创建审批流程")) {
                            approveType = 2;
                            ll_chose_parent.setVisibility(View.VISIBLE);
                            approveData.clear();
                            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                            approveAdapter.setDates(approveData);
                        }
                    }
                }
            }
        }, data);

        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Dialog for custom-flow nodes after index 1: pick a member, or end the flow at the tapped
        // node. For example, with [self, A, B, 添加] and selectPosition 2, B becomes "结束" and the
        // list is cut to [self, A, 结束]. Tapping the last node only renames it.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment choseMember = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    // The picked member comes back as a ContactPassPersonIdevent event and is
                    // written into approveData by onEventMainThread(ContactPassPersonIdevent).
                    bundle.putSerializable("data", (Serializable) approveData);
                    choseMember.setArguments(bundle);
                    FragmentFactory.addFragment(choseMember, CarSignFragment.this);
                } else {
                    if (name.equals("审批流结束")) {
                        ContactPassPersonIdevent item1 = approveData.get(selectPosition);
                        item1.setIds(0);
                        item1.setName("结束");
                        item1.setUrl("");
                        if (selectPosition == approveData.size() - 1) {
                        } else {
                            approveKeepData.clear();
                            for (int i = 0; i < selectPosition + 1; i++) {
                                approveKeepData.add(approveData.get(i));
                            }
                            approveData.clear();
                            approveData.addAll(approveKeepData);
                        }
                        approveAdapter.setDates(approveData);
                    }
                }
            }
        }, data1);


        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        // Pick-only variant, used where ending the flow is not allowed.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment choseMember = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    choseMember.setArguments(bundle);
                    FragmentFactory.addFragment(choseMember, CarSignFragment.this);
                }
            }
        }, data2);

        // Index 0, the submitter, cannot be edited. In step-by-step mode every other node only
        // allows picking; in custom mode index 1 only allows picking, so the flow cannot end
        // before a first approver, and later nodes also allow ending. In default mode taps do
        // nothing.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(title);
                    } else {
                        if (approveType == 2) {
                            if (postion == 1) {
                                newChoseDialog2.showPop(title);
                            } else {
                                newChoseDialog1.showPop(title);
                            }
                        }
                    }
                }
            }
        });

        ((CarSignPresenter) mPresenter).getPersonalMsg();
        ((CarSignPresenter) mPresenter).carMessageDetails();

    }

    @Override
    protected void initViews() {
        // Fields bound by findViewById here; the @BindView fields are bound separately in
        // onCreateView through ButterKnife.
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        carCodeTv = (TextView) rootView.findViewById(R.id.tv_car_code_show);
        carNameTv = (TextView) rootView.findViewById(R.id.tv_car_name_show);
        ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
        carNumber = (TextView) rootView.findViewById(R.id.tv_car_number_show);
        tvPlace = (TextView) rootView.findViewById(R.id.tv_sign_address_show);
        ratedLoadCapacityTv = (TextView) rootView.findViewById(R.id.tv_car_the_rated_load_capacity_show);
        signTimeTv = (TextView) rootView.findViewById(R.id.tv_sign_time_show);
        signPersonTv = (TextView) rootView.findViewById(R.id.tv_sign_leading_person_show);
        projectNameTv = (TextView) rootView.findViewById(R.id.tv_pro_name_show);
        qingdanNameTv = (TextView) rootView.findViewById(R.id.tv_qingdan_name_show);
        zhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_start_zhuanghao_show);
        back = (ImageView) rootView.findViewById(R.id.iv_back);
        selectQingdanNameIv = (ImageView) rootView.findViewById(R.id.iv_select_qingdan_name);
        selectStartZhuanghaoIv = (ImageView) rootView.findViewById(R.id.iv_select_start_zhuanghao);
        sign = (Button) rootView.findViewById(R.id.btn_sure_sign);
        distanceEt = (EditText) rootView.findViewById(R.id.et_distance);
        actualNumberEt = (EditText) rootView.findViewById(R.id.et_actual_number);
        actualLoadEt = (EditText) rootView.findViewById(R.id.et_actual_load);
        unitPriceEt = (EditText) rootView.findViewById(R.id.et_unit_price);
        infoEt = (EditText) rootView.findViewById(R.id.et_info);
        rg = (RadioGroup) rootView.findViewById(R.id.rg_transport_type);
        rateMustTv = (TextView) rootView.findViewById(R.id.tv_must_number);
        loadMustTv = (TextView) rootView.findViewById(R.id.tv_must_load);
        zairongRv = (RelativeLayout) rootView.findViewById(R.id.rv_zairong);
        loadRv = (RelativeLayout) rootView.findViewById(R.id.rv_load);
        stockIv = (ImageView) rootView.findViewById(R.id.iv_select_stock);
        stockTv = (TextView) rootView.findViewById(R.id.tv_stock_show);
        rollEnd = (RelativeLayout) rootView.findViewById(R.id.rl_roll_end);
        lineEnd = (TextView) rootView.findViewById(R.id.tv_line_end);
        cbRollBack = (CheckBox) rootView.findViewById(R.id.cb_roll_back);
        startZhuangHao = (AlignTextView) rootView.findViewById(R.id.tv_start_zhuanghao);
        endStackShow = (TextView) rootView.findViewById(R.id.tv_roll_end_show);
        ivRollEnd = (ImageView) rootView.findViewById(R.id.iv_select_roll_end);
        contractCodeTv = (TextView) rootView.findViewById(R.id.tv_contract_code_show);
        rlStock = (RelativeLayout) rootView.findViewById(R.id.rl_stock);
    }

    @Override
    protected void setListeners() {
        ivRollEnd.setOnClickListener(this);
        selectQingdanNameIv.setOnClickListener(this);
        selectStartZhuanghaoIv.setOnClickListener(this);
        sign.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        stockIv.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        // Toggling roll-back reshapes the stake and stock rows through initRoll.
        cbRollBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                initRoll(isChecked);
            }
        });
        rl_pay_type.setOnClickListener(this);

        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    /**
     * One dispatcher for every click listener set in setListeners.
     */
    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_select_qingdan_name:
                //选择清单名称
                if (mProjectId == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    return;
                }
                ChoseBillFragment choseBillFragment = new ChoseBillFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("projectId", mProjectId);
                choseBillFragment.setArguments(bundle1);
                FragmentFactory.addFragment(choseBillFragment,this);

                break;
            case R.id.iv_select_start_zhuanghao:
                // The picker depends on the label text that initRoll set. "施工部位:" opens the
                // place-point picker, which answers through setPlacePoint. "签到桩号:" opens the sign
                // stake picker. Any other label, including "起始桩号:" in roll-back mode, opens the
                // start stake picker. Both stake pickers answer through setStartString.
                String content = startZhuangHao.getText().toString();
                if ("施工部位:".equals(content)) {
                    SelectProjectPointUtils utils = new SelectProjectPointUtils();
                    utils.setListener(this);
                    utils.showPlacePoint(getActivity());
                } else {
                    if ("签到桩号:".equals(content)) {
                        SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
                        utils.setListener(this);
                        utils.showQianZhuanghao(getActivity());
                    } else {
                        SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
                        utils.setListener(this);
                        utils.showStartZhuanghao(getActivity());
                    }
                }
                break;
            case R.id.iv_select_roll_end:
                // The end stake only applies in roll-back mode; the picker answers through
                // setEndString.
                SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
                utils.setListener(this);
                utils.showEndZhuanghao(getActivity());
                break;

            //加载料场
            case R.id.iv_select_stock:

                // Online, the presenter loads the stock list and onStockArrived shows it. Offline,
                // the DumpInfo rows cached for this project are converted back into the online
                // bean type, so the same popup and holder can show them. Either way, the pick
                // returns through onItemClicked.
                if (isNetworkAvailable(getActivity())) {
                    ((CarSignPresenter) mPresenter).materialStocks();
                } else {
                    List<DumpInfo> dumpInfos = HongYouApplication.getDaoSession().getDumpInfoDao().queryBuilder()
                            .where(DumpInfoDao.Properties.ProId.eq(mProjectId)).list();
                    if (dumpInfos != null && dumpInfos.size() > 0) {
                        hyPopupWindow = new HYPopupWindow<List<MaterialStock.BodyBean.DumpInfoListBean>>(getActivity(), R.layout.dialog_select_stock_name,
                                R.layout.item_stock_msg, this, PopupSelectStockHolder.class, refillDumpInfo(dumpInfos));
                        hyPopupWindow.injectParams(mProjectId, "");
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无料场信息");
                    }
                }

                break;
            // The chosen place returns through onLocationArrived.
            case R.id.iv_location:
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                FragmentFactory.addFragment(locationFragment,this);
                break;
            case R.id.btn_sure_sign://点击确认签到按钮
                // judge() copies the text fields into members first, so the getters return current
                // input. Direct and backfill modes go straight to the server time. In approval
                // mode with the default flow the presenter is asked for examiners. A self-built
                // flow needs a real approver at index 1, and a custom flow also needs "结束" as its
                // last node; approvalCustom then creates it, and customBeanData continues to
                // getExamers.
                if (judge()) {
                    String s = sign.getText().toString();

                    if (type.equals("direct_add") || type.equals("bulu_add")) {
                        ((CarSignPresenter) mPresenter).servertime();
                    } else {
                        if (type.equals("edit")) {
                            ((CarSignPresenter) mPresenter).getExamers();
                        } else {
                            if (approveType == 0) {
                                ((CarSignPresenter) mPresenter).getExamers();
                            } else {
                                // The chain always has at least two entries here, because every
                                // reset leaves [self, 添加]; an id of 0 at index 1 means that
                                // placeholder was never filled.
                                if (approveData.get(1).getIds() == 0) {
                                    ToastUtil.showToast(getContext(), "请添加审批人");
                                } else {
                                    if (approveType == 2) {
                                        if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                            ((CarSignPresenter) mPresenter).approvalCustom();
                                        } else {
                                            ToastUtil.showToast(getContext(), "请添加结束节点");
                                        }
                                    } else {
                                        ((CarSignPresenter) mPresenter).approvalCustom();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.rl_back:
                moveBack();
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(title);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(title);
                break;
            // The fleet choice returns as a DataUpdateBean with type "choseCar"; judge() rejects
            // the form while fleetId is empty.
            case R.id.rl_pay_type:
                ChoseCarFragment choseCarFragment = new ChoseCarFragment();
                Bundle bundle = new Bundle();
                bundle.putString("project", mProjectId);
                bundle.putString("from", "CarSignFragment");
                choseCarFragment.setArguments(bundle);
                FragmentFactory.addFragment(choseCarFragment,this);
                break;
        }
    }

    /**
     * The event's name carries the fleet id and its title the text shown.
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        if (event.getType().equals("choseCar")) {
            fleetId = event.getName();
            tv_pay_type.setText(event.getTitle());
        }
    }

    /**
     * Roll-back on hides the stock row, and getStockId then returns "". For industry codes where
     * isOfSpecialType() is true, the start label reads "施工部位:" and the end row stays hidden;
     * otherwise the end row appears and the label reads "起始桩号:". Roll-back off clears the end
     * stake, so getEndStack returns "".
     */
    private void initRoll(boolean isChecked) {
        if (isChecked) {
            if (isOfSpecialType()){
                startZhuangHao.setAlingText("施工部位:");
                rollEnd.setVisibility(View.GONE);
                lineEnd.setVisibility(View.GONE);
            }else {
                rollEnd.setVisibility(View.VISIBLE);
                lineEnd.setVisibility(View.VISIBLE);
                startZhuangHao.setAlingText("起始桩号:");
            }
            rlStock.setVisibility(View.GONE);
            tvLine98.setVisibility(View.GONE);
        } else {
            rollEnd.setVisibility(View.GONE);
            lineEnd.setVisibility(View.GONE);
            rlStock.setVisibility(View.VISIBLE);
            tvLine98.setVisibility(View.VISIBLE);
            endStackShow.setText("");
            if (isOfSpecialType()){
                startZhuangHao.setAlingText("施工部位:");
            }else {
                startZhuangHao.setAlingText("签到桩号:");
            }

        }
    }

    /**
     * Builds the custom-flow JSON as a one-element array. Placeholder and end nodes are skipped,
     * and each real node gets proId (index+1)*10. For example, [self id 5, A id 8, 结束] gives nodes
     * {proId 10, person ["5"], nodeName "提交人", type ""} and {proId 20, person ["8"], nodeName
     * "节点1", type "1"}. isOA is left unset for approveType 0.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        // Falls back to -1 when no USER_ID is stored.
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else {
            if (approveType == 2) {
                addCustomDataBean.setIsOA(2);
            }
        }
        addCustomDataBean.setBelongId(20);
        List<AddCustomDataBean.AddProductBean> addProductBeans = new ArrayList<>();
        for (int i = 0; i < approveData.size(); i++) {
            if (approveData.get(i).getName().equals("添加") ||
                    approveData.get(i).getName().equals("结束")) {
            } else {
                AddCustomDataBean.AddProductBean bean = new AddCustomDataBean.AddProductBean();
                bean.setProId((i + 1) * 10);
                List<String> staffId = new ArrayList<>();
                staffId.add("" + approveData.get(i).getIds());
                bean.setPerson(staffId);
                if (i == 0) {
                    bean.setType("");
                    bean.setNodeName("提交人");
                } else {
                    bean.setType("1");
                    bean.setNodeName("节点1");
                }
                addProductBeans.add(bean);
            }
        }
        addCustomDataBean.setAddProduct(addProductBeans);
        Gson gson = new Gson();
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    /**
     * Second step of a self-built flow: the new flow's id is stored for getDefinedId before
     * examiners are fetched.
     */
    @Override
    public void customBeanData(ApprovalCustomBean bean) {
        definedId = bean.getDefinedId();
        ((CarSignPresenter) mPresenter).getExamers();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getDetailId() {
        return detailId;
    }

    /**
     * Replaces the chain with the server's nodes, taking the first person of each as an int id,
     * and appends "结束". When the server still requires approval, personal info is fetched again,
     * and in "approve_add" mode dataPersonalMsg then resets the chain to [self, 添加].
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean) {
        if (bean.getBody() != null) {
            if (bean.getBody().getIsOA() == 3) {
                approveType = 1;
            } else {
                if (bean.getBody().getIsOA() == 2) {
                    approveType = 2;
                }
            }
            if (bean.getBody().getAlreadyApproval() == 0) {
                //后端认定走审批流
                ll_approve_parent.setVisibility(View.VISIBLE);
                ((CarSignPresenter) mPresenter).getPersonalMsg();
            } else {
                ll_approve_parent.setVisibility(View.GONE);
            }
            definedId = bean.getBody().getListId();
            List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addPro = bean.getBody().getAddProduct();
            approveData = new ArrayList<>();
            for (int i = 0; i < addPro.size(); i++) {
                // Integer.parseInt throws if a node's first person is not numeric.
                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addPro.get(i).getPerson().get(0)),
                        addPro.get(i).getUserName(), addPro.get(i).getUrl()));
            }
            approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
            approveAdapter.setDates(approveData);
        }
    }

    /**
     * Stores the current user's id, name and avatar, which every chain reset uses as node 0; in
     * "approve_add" the chain is rebuilt now because init() built it before these values existed.
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean bean) {
        myUrl = bean.getBody().getPersonalInfo().getWebheadportrait();
        myId = bean.getBody().getPersonalInfo().getId();
        myName = bean.getBody().getPersonalInfo().getName();
        if (type.equals("approve_add")) {
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        }
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    /**
     * Fills the node at selectPosition with the picked member. In custom mode, filling the last
     * node also appends a new "添加" placeholder, so [self, 添加] with index 1 picked becomes [self,
     * A, 添加]. The list is refreshed even in default mode, where nothing changes.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent userIdsMsg) {
        if (approveType == 1) {
            ContactPassPersonIdevent item1 = approveData.get(selectPosition);
            item1.setIds(userIdsMsg.getIds());
            item1.setName(userIdsMsg.getName());
            item1.setUrl(userIdsMsg.getUrl());
        } else {
            if (approveType == 2) {
                if (selectPosition == approveData.size() - 1) {
                    ContactPassPersonIdevent item2 = approveData.get(selectPosition);
                    item2.setIds(userIdsMsg.getIds());
                    item2.setName(userIdsMsg.getName());
                    item2.setUrl(userIdsMsg.getUrl());
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                } else {
                    ContactPassPersonIdevent item2 = approveData.get(selectPosition);
                    item2.setIds(userIdsMsg.getIds());
                    item2.setName(userIdsMsg.getName());
                    item2.setUrl(userIdsMsg.getUrl());
                }
            }
        }
        approveAdapter.setDates(approveData);
    }


    /**
     * Decides how the approver ids are chosen before signing. A count of 0 clears them and
     * requests nothing further from this method. Counts of -1 and 1 go straight to servertime.
     * Larger counts show the multi-select dialog, whose confirm button continues the chain.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean checkFeeBean1) {
        checkFeeBean = checkFeeBean1;
        if (checkFeeBean.getApprovalNumber() == 0) {
            //没有审批流程的
            arrayString = "";
        } else {
            if (checkFeeBean.getApprovalNumber() == -1) {
                //请检察人员分组的
                arrayString = "";
                ((CarSignPresenter) mPresenter).servertime();
            } else {
                if (checkFeeBean.getApprovalNumber() == 1) {
                    //单审批人
                    arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
                    ((CarSignPresenter) mPresenter).servertime();
                } else {
                    //多审批人
                    approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
                    recyclerView.setAdapter(approveChoosePeopleAdapter);
                    approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // Marks the tapped approver in the adapter and redraws the list so the
                            // selection shows.
                            approveChoosePeopleAdapter.setSeclection(postion);
                            approveChoosePeopleAdapter.notifyDataSetChanged();
                        }
                    });
                    mCheckedDialog.show();
                }
            }
        }
    }

    /**
     * The AlertDialog is shown once before setContentView because it sets up its own layout when
     * first shown; replacing the content afterwards and dismissing leaves a prepared dialog for
     * setCheckApprove to reuse.
     */
    private void initChooseDialog() {
        View DialogView=LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people,null);
        assignChooseDialogView(DialogView);
        mCheckedDialog=new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * recyclerView here is the dialog's two-column approver list, not a view on the page.
     */
    private void assignChooseDialogView(View DialogView) {
        TextView tv_sure=(TextView) DialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = (RecyclerView) DialogView.findViewById(R.id.rv_user_picker);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // The adapter exists by now, because setCheckApprove creates it before showing the
                // dialog.
                arrayString = approveChoosePeopleAdapter.getArrays();
                ((CarSignPresenter) mPresenter).servertime();
            }
        });
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Success posts WorkUpdateBean("update") for other listeners and greys out and disables
        // the button so the same record cannot be sent twice; this fragment's own WorkUpdateBean
        // handler ignores the "update" type.
        if ("1".equals(feedBackRes.getStatusCode())) {
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            sign.setBackgroundResource(R.color.grgray);
            sign.setEnabled(false);
            utils.NewSignSuccess(getActivity());
        } else {
            ToastUtil.showToast(getContext(), "采集失败");
        }
    }

    /**
     * Keeps the new record's id and number: getMainId and the printed QR use the id, and
     * getReceiptCode returns the number. In "approve_add" the approval is then submitted and
     * setSaveApproveSubmit finishes; other modes finish here, based on the status code.
     */
    @Override
    public void dataSignSuccess(RengGongSign rengGongSign) {
        carSignId = rengGongSign.getBody().getId();
        carSignNumber = rengGongSign.getBody().getNumber();
        if (type.equals("approve_add")) {
            reimburseId = rengGongSign.getBody().getBelongid() + "";
            ((CarSignPresenter) mPresenter).getApproveSubmit();
        } else {
            if (rengGongSign.getStatusCode() == 1) {
                EventBus.getDefault().post(new WorkUpdateBean("update"));
                sign.setBackgroundResource(R.color.grgray);
                sign.setEnabled(false);
                utils.NewSignSuccess(getActivity());
            } else {
                ToastUtil.showToast(getContext(), "采集失败");
            }
        }

    }

    /**
     * These getters all read the first body entry of the last setCheckApprove result and return 0
     * until one has arrived.
     */
    @Override
    public int getBackId() {
        return checkFeeBean!=null?checkFeeBean.getBackId():0;
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public int getListId() {
        return checkFeeBean!=null?checkFeeBean.getBody().get(0).getListId():0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean!=null?checkFeeBean.getBody().get(0).getNodeId():0;
    }

    @Override
    public int getType() {
        // The first entry's type is a string and is parsed to int here.
        return checkFeeBean!=null?Integer.parseInt(checkFeeBean.getBody().get(0).getType()):0;
    }

    @Override
    public int getStep() {
        return checkFeeBean!=null?checkFeeBean.getBody().get(0).getStep():0;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean!=null?checkFeeBean.getBody().get(0).getMaxStep():0;
    }

    /**
     * Same value as getExamers(): the approver ids chosen in setCheckApprove or in the
     * multi-select dialog.
     */
    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return checkFeeBean.getApprovalNumber();
    }

    /**
     * Re-registers the back handler each time the page becomes visible again, so the activity's
     * back press leads to moveBack for this page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            setCodeBack();
        }
    }

    /**
     * 用缓存数据回填页面
     * @param data
     */
    private void fillViews(Signcache data) {
        // Restores the page from a Signcache row. The cached start stake fills both
        // mStartZhuanghao and the start label. A roll value of "1" restores roll-back mode without
        // stock, "2" restores stock mode, and other values leave the stake and stock views as they
        // were.
        final String pro = data.getProName();
        final String proId = data.getProId();
        final String qingdanId = data.getQingDanId();
        final String qingdanName = data.getQingDanName();
        final String endStack = data.getStartStack();
        final String stockId = data.getDumpId();
        final String stockName = data.getDumpName();

        mProjectId = proId;
        mQingDanId = qingdanId;
        mStartZhuanghao = endStack;

        projectNameTv.setText(pro);
        qingdanNameTv.setText(qingdanName);
        adaptViewsByPro(data.getPricingCode());

        if ("1".equals(data.getRoll())){
            zhuanghaoTv.setText(endStack);
            endStackShow.setText(data.getEndStack());
            this.stockId = "";
            stockTv.setText("");
            // setChecked fires the listener only when the state changes, so initRoll is also
            // called directly to lay out the rows in every case.
            cbRollBack.setChecked(true);
            initRoll(true);
        }else if ("2".equals(data.getRoll())){
            zhuanghaoTv.setText(endStack);
            endStackShow.setText("");
            this.stockId = stockId;
            stockTv.setText(stockName);
            cbRollBack.setChecked(false);
            initRoll(false);
        }
    }

    /**
     * An Object parameter makes EventBus deliver posted events of any type here, so the handler
     * filters for LocationEvent from LocationService.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (null != event) {
            if (event instanceof LocationEvent) {
                LocationEvent locationEvent = (LocationEvent) event;
                latitude = locationEvent.getLati();
                longtitude = locationEvent.getLongti();
                address = locationEvent.getAddress();
                tvPlace.setText(address);
            }
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean bean) {
        // "ok" comes from the bill picker, with the bill id in the title and its name in name;
        // "show_SignSuccessOrFailed" reopens the success dialog.
        if ("ok".equals(bean.getType())) {
            mQingDanId = bean.getTitle();
            qingdanNameTv.setText(bean.getName());
        } else if ("show_SignSuccessOrFailed".equals(bean.getType())) {
            utils.NewSignSuccess(getActivity());
        }
    }

    //保存离线数据
    private void saveData() {
        // Stores the current form as a Netdisconnected row of type "clqd". The amount comes from
        // whichever row the current mode uses, transDistance is "1" only in roll-back mode, and
        // the day/night flag is whatever getSignedflag() last computed.
        Netdisconnected data = new Netdisconnected();
        data.setType("clqd");
        data.setDayornight(Integer.parseInt(mSignedflag));
        data.setCarnumber(carNumber.getText().toString());
        data.setCode(carCodeTv.getText().toString());
        data.setMaterialTypeId(mCarId);
        data.setProId(mProjectId);
        data.setStockId(stockId);
        data.setQingDanId(mQingDanId);
        data.setFleetId(fleetId);

        data.setContract(contractCodeTv.getText().toString());


        data.setStartStack(getStartZhuanghao());
        data.setEndStack(getEndStack());
        data.setWorkTypeId(mTransportType);
        data.setMaterialRemark(infoEt.getText().toString());
        if ("0".equals(mTransportType)) {
            data.setActualAmount(actualNumberEt.getText().toString());
        } else {
            data.setActualAmount(actualLoadEt.getText().toString());
        }

        data.setName(carNameTv.getText().toString());
        data.setStockName(stockTv.getText().toString());
        data.setRatedLoad(ratedLoadCapacityTv.getText().toString());
        // When no user row is found, userId is left unset.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            data.setUserId(String.valueOf(user.getUserId()));
        }
        data.setTime(DateCalculator.getSpecificCurrentTime());
        if (cbRollBack.isChecked()) {
            data.setTransDistance("1");
        }

        data.setAddress(getAddress());
        data.setLat(String.valueOf(getLatitude()));
        data.setLgt(String.valueOf(getLongtitude()));

        data.setProName(projectNameTv.getText().toString());
        data.setProId(getProjectId());
        data.setQingDanId(getQingDanId());
        data.setQingDanName(qingdanNameTv.getText().toString());
        data.setPricingCode(pricingCode);
        data.setIndustryType(industryType);

        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(data);
        ToastUtil.showToast(getContext(), "缓存成功");
    }

    private void moveBack() {
        FragmentFactory.backFragment(this); //fragment的退出
    }

    /**
     * A pricing code of "2" labels the row "定额项:", and null or any other value labels it "清单项:";
     * dataBack decides its wording by looking for "清单" or "定额" in this label.
     */
    private void adaptViewsByPro(String proType) {
        if (proType != null && "2".equals(proType)) {
            qingDanConstant.setAlingText("定额项:");
        } else {
            qingDanConstant.setAlingText("清单项:");
        }
    }

    /**
     * The popups report every pick here, but only type 11 is handled: its proName argument carries
     * the stock id and proId the name to show. Whichever popup is current is then dismissed.
     */
    @Override
    public void onItemClicked(int type, String proName, String proId,String pricingCode,String industryType) {
        Log.d(TAG, "点击了： onItemClicked() called with: type = [" + type + "], id = [" + proName + "], content = [" + proId + "]");
        switch (type) {
            case 11:
                stockTv.setText(proId);
                stockId = proName;
                break;
        }
        hyPopupWindow.dimiss();
    }

    //特殊兼容处理
    private boolean isOfSpecialType(){
        // These industry codes switch the stake label to "施工部位:" in initRoll.
        if("1".equals(industryTypeCode) ||"4".equals(industryTypeCode) ||
                "5".equals(industryTypeCode) ||"6".equals(industryTypeCode)
                ){
            return true;
        }
        return false;
    }



    @Override
    public void onUnitComing(String unit) {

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
     * One reference shared by the project, bill and stock popups; each new popup replaces it, and
     * onItemClicked dismisses whichever is current.
     */
    private HYPopupWindow hyPopupWindow;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;

    /**
     * Caches the project list through cachePro, then shows the project popup.
     */
    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels) {
        cachePro(projectInfoModels);

        projectNameDatas = projectInfoModels;
            hyPopupWindow = new HYPopupWindow<List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>>(getActivity(), R.layout.dialog_select_project_name,
                    R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
    }

    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    /**
     * An empty list shows a message worded after the bill label. Otherwise the list is cached for
     * this project and shown; in quota mode the popup is retitled and re-initialised before the
     * project id, current time and 1 are injected.
     */
    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> itemBillModels) {
        String content = qingDanConstant.getText().toString();

        qingdanNameDatas = itemBillModels;
        if (qingdanNameDatas.size()==0){
            if (content.contains("清单")){
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            }else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }else {
            cacheQingDan(itemBillModels, mProjectId);
            hyPopupWindow = new HYPopupWindow<List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>>(getActivity(), R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, this, QingDanHolder.class, qingdanNameDatas);
            if (content.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime(),1);
            hyPopupWindow.showPopWindow();
        }

    }

    /**
     * Compares server and device clocks before signing, since getSeverTime chooses between them.
     * Both strings use the same pattern, so the difference counts whole seconds. The division
     * truncates before abs, so -90 s gives -1 and then 1. For example, server 10:00:00 and device
     * 10:20:30 give 1,230,000 ms, which is 20 minutes; that exceeds 15, so the server time is
     * sent.
     */
    @Override
    public void dataserverTime(ServerTime time1) throws ParseException {
        mServerTime = time1.getBody();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = sDateFormat.format(new Date());

        Calendar cal = Calendar.getInstance();
        // Throws ParseException when the server body does not match the pattern, and CarSign is
        // then never called.
        cal.setTime(sDateFormat.parse(mServerTime));
        long time2 = cal.getTimeInMillis();
        cal.setTime(sDateFormat.parse(date));
        long time3 = cal.getTimeInMillis();
        time = Math.abs((time3 - time2) / (1000 * 60));

        ((CarSignPresenter) mPresenter).CarSign();
    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public String getQingDanId() {
        return mQingDanId;
    }


    @Override
    public String getActualNumber() {
        return mActualNumber;
    }

    @Override
    public String getCarCoden() {
        return mCarCode;
    }

    @Override
    public String getCarId() {
        return mCarId;
    }

    @Override
    public String getCarName() {
        return mCarName;
    }

    @Override
    public String getCarNumber() {
        return mCarNumber;
    }

    @Override
    public String getRatedLoad() {
        return mRatedLoadCapacity;
    }

    @Override
    public String getLoad() {
        return mLoad;
    }

    @Override
    public String getTransportType() {
        return mTransportType;
    }


    @Override
    public String getUnitPrice() {
        return mUnitPrice;
    }


    @Override
    public String getInfo() {
        return mInfo;
    }

    @Override
    public String getExamers() {
        return arrayString;
    }

    /**
     * Roll-back mode reports no stock even when one was picked before the box was checked.
     */
    @Override
    public String getStockId() {
        if (cbRollBack.isChecked()){
            return "";
        }else{
            return stockId;
        }
    }

    @Override
    public String getStockName() {
        return stockTv.getText().toString();
    }

    @Override
    public String getRollTag() {
        // Same "1" and "2" values that fillViews reads from a cached row's roll field.
        return cbRollBack.isChecked()?"1":"2";
    }

    @Override
    public String getProTrueName() {
        return projectNameTv.getText().toString();
    }

    @Override
    public String getQingDanName() {
        return qingdanNameTv.getText().toString();
    }

    @Override
    public String getPricingCode() {
        return pricingCode;
    }

    @Override
    public String getIndustryTypeCode() {
        return industryTypeCode;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongtitude() {
        return longtitude;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getFleetId() {
        return fleetId;
    }

    @Override
    public String contractCode() {
        return contractCodeTv.getText().toString();
    }

    @Override
    public int getThinFat(){
        return thinFat;
    }

    /**
     * Both read optional arguments and return "" when the key is absent or empty; they require a
     * non-null Bundle.
     */
    @Override
    public String getZhang() {
        return !TextUtils.isEmpty(getArguments().getString("zhang"))?getArguments().getString("zhang"):"";
    }

    @Override
    public String getIndustry() {
        return !TextUtils.isEmpty(getArguments().getString("industry"))?getArguments().getString("industry"):"";
    }

    @Override
    public String getSupplierId() {
        return supplierId;
    }

    @Override
    public int getTimeChoice() {
        return timeChoice;
    }

    /**
     * Online stock list: it is cached for offline use and shown in the stock popup. A null list
     * shows nothing and an empty one shows a message.
     */
    @Override
    public void onStockArrived(MaterialStock.BodyBean body) {
        if (body.getDumpInfoList() != null) {

            List<MaterialStock.BodyBean.DumpInfoListBean> dumpInfoListBeans = body.getDumpInfoList();
            if (dumpInfoListBeans != null && dumpInfoListBeans.size() > 0) {
                cacheDump(dumpInfoListBeans);
                hyPopupWindow = new HYPopupWindow<List<MaterialStock.BodyBean.DumpInfoListBean>>(getActivity(), R.layout.dialog_select_stock_name,
                        R.layout.item_stock_msg, this, PopupSelectStockHolder.class, dumpInfoListBeans);
                hyPopupWindow.injectParams(mProjectId, "");
                hyPopupWindow.showPopWindow();
            } else {
                ToastUtil.showToast(getActivity(), "暂无料场信息");
            }
        }
    }

    private int getTenantId() {
        // Like init(), this requires at least one User row.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        return tenantId;
    }

    //缓存料场信息:料场的名称
    private void cacheDump(List<MaterialStock.BodyBean.DumpInfoListBean> dumpInfoListBeans) {
        // Inserts a row only when no row with the same dump id exists. The lookup ignores the
        // project, so a stored row keeps its first proId and field values, and repeated loads add
        // no duplicates.
        DumpInfo dumpInfo ;
        for (MaterialStock.BodyBean.DumpInfoListBean dumpInfoListBean : dumpInfoListBeans) {
            dumpInfo = new DumpInfo();
            dumpInfo.setName(dumpInfoListBean.getName());//插入名字
            dumpInfo.setDelflag(dumpInfoListBean.getDelflag());
            dumpInfo.setDistance(dumpInfoListBean.getDistance());
            dumpInfo.setDumpId(dumpInfoListBean.getId());
            dumpInfo.setPilenum(dumpInfoListBean.getPilenum());
            dumpInfo.setProId(mProjectId);
            dumpInfo.setTenantId(String.valueOf(getTenantId()));
            DumpInfo unique = HongYouApplication.getDaoSession().getDumpInfoDao().queryBuilder()
                    .where(DumpInfoDao.Properties.DumpId.eq(dumpInfoListBean.getId()) ).unique();
            if (unique == null){
                HongYouApplication.getDaoSession().getDumpInfoDao().insert(dumpInfo);
            }
        }
    }

    private List<MaterialStock.BodyBean.DumpInfoListBean> refillDumpInfo(List<DumpInfo> dumpInfos){
        // Turns cached rows back into the online bean type, copying name, delflag, distance, id
        // and pilenum but not the project or tenant.
        List<MaterialStock.BodyBean.DumpInfoListBean> dumpInfoListBeans = new ArrayList<>();
        for (DumpInfo dumpInfo : dumpInfos) {
            MaterialStock.BodyBean.DumpInfoListBean dumpInfoListBean = new MaterialStock.BodyBean.DumpInfoListBean();
            dumpInfoListBean.setName(dumpInfo.getName());
            dumpInfoListBean.setDelflag(dumpInfo.getDelflag());
            dumpInfoListBean.setDistance(dumpInfo.getDistance());
            dumpInfoListBean.setId(dumpInfo.getDumpId());
            dumpInfoListBean.setPilenum(dumpInfo.getPilenum());

            dumpInfoListBeans.add(dumpInfoListBean);
        }
        return dumpInfoListBeans;
    }
    /**
     * Computed from rbDay each time it is called; the stored flag is what saveData later parses.
     */
    @Override
    public String getSignedflag() {
        if(rbDay.isChecked()){
            mSignedflag = "0";
        }else{
            mSignedflag = "1";
        }
        return mSignedflag;
    }

    /**
     * The mode is checked in order. With buildDepartName set the server time is always used, and
     * in backfill mode the device's current time is used. Otherwise the device time from
     * dataserverTime is used when within times minutes of the server, and the server time when
     * not. dataserverTime must have run first, or both values are null.
     */
    @Override
    public String getSeverTime() {
            if(!TextUtils.isEmpty(getArguments().getString("buildDepartName"))){
                   return mServerTime;

            }else if(timeChoice==1){
                   return DateCalculator.getSpecificCurrentTime();
            }
            else if(time<=times){
                return date;
            }else{
                return mServerTime;
            }
    }

    @Override
    public String getStartZhuanghao() {
        return mStartZhuanghao;
    }

    @Override
    public String getEndStack() {
        return endStackShow.getText().toString();
    }

    @Override
    public String getDistance() {
        return mDistance;
    }

    /**
     * Only these two codes open a dialog; other codes are ignored here.
     */
    @Override
    public void onFailed(String code) {
        if ("10006".equals(code)) {
            errorDialog.show();
        } else if ("10005".equals(code)) {
            checkErrorDialog.show();
        }
    }

    /**
     * Copies the inputs into the fields the getters return, then checks the required ones. The
     * single | evaluates every isEmpty call, but the result matches ||. Mode "0" needs the
     * capacity and mode "1" the load; both need project, bill, stake, remark and fleet. Roll-back
     * also needs an end stake, and stock mode a stock id. Distance and unit price are read but not
     * required.
     */
    public boolean judge() {
        mDistance = distanceEt.getText().toString();
        mActualNumber = actualNumberEt.getText().toString();
        mLoad = actualLoadEt.getText().toString();
        mUnitPrice = unitPriceEt.getText().toString();
        mInfo = infoEt.getText().toString();

        //正常情况下
        if (mTransportType.equals("0")) {
            if (TextUtils.isEmpty(mProjectId)|TextUtils.isEmpty(mQingDanId)|TextUtils.isEmpty(mStartZhuanghao)|TextUtils.isEmpty(mActualNumber)|TextUtils.isEmpty(mInfo)|TextUtils.isEmpty(fleetId)) {
                ToastUtil.showToast(getActivity(), "请完整填写信息，在进行签到！");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(mProjectId)|TextUtils.isEmpty(mQingDanId)|TextUtils.isEmpty(mStartZhuanghao)|TextUtils.isEmpty(mLoad)|TextUtils.isEmpty(mInfo)|TextUtils.isEmpty(fleetId)) {
                ToastUtil.showToast(getActivity(), "请完整填写信息，在进行签到！");
                return false;
            }
        }
        if(cbRollBack.isChecked()){
            if (TextUtils.isEmpty(endStackShow.getText().toString())){
                ToastUtil.showToast(getActivity(), "请完整填写信息，在进行签到！");
                return false;
            }
        }else{
            if (stockId==null||"".equals(stockId)){
                ToastUtil.showToast(getActivity(), "请完整填写信息，在进行签到！");
                return false;
            }
        }

        return true;
    }

    /**
     * Stay 0.0 and null until a location arrives from the service or the picker; whichever arrives
     * last wins.
     */
    private double latitude;
    private double longtitude;
    private String address;

    /**
     * A place picked by hand overwrites the service's values, and the next LocationEvent
     * overwrites it in turn.
     */
    @Override
    public void onLocationArrived(int fragmentType, double latitude, double longitude, String address) {
        tvPlace.setText(address);
        this.latitude = latitude;
        this.longtitude = longitude;
        this.address = address;
    }

    /**
     * Stake pickers answer here; the value becomes the required start stake checked by judge().
     */
    @Override
    public void setStartString(String s) {
        zhuanghaoTv.setText(s);
        mStartZhuanghao = s;
    }

    /**
     * getEndStack reads this text back, so roll-back validation depends on it.
     */
    @Override
    public void setEndString(String s) {
        endStackShow.setText(s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Stores the picked place as the start stake value; the visible stake text is not changed
     * here.
     */
    @Override
    public void setPlacePoint(String point) {
        mStartZhuanghao = point;
    }

    @Override
    public void setPlacePointIn(String pointIn) {

    }

    /**
     * A successful printer result closes the page, and any other result starts a printer
     * connection that reports back to this fragment.
     */
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean printer) {
        if (printer.isPrinterResult()) {
            moveBack();
        } else {
            ConnectPrinter p = new ConnectPrinter();
            p.setListener(this);
            p.Connect(getActivity());
        }
    }

    @Override
    public String getReceiptCode() {
        return carSignNumber;
    }

    private List<String> printerMap;

    /**
     * Builds the ticket text as 18 entries, in positional order from receipt number through
     * remark. The fifth entry is "载容" when the record's type is "0" and "载重" otherwise. printerMap
     * is created once in init() and only ever added to here.
     */
    @Override
    public void datailArrived(CarRecordInfo.BodyBean.VehicleSignedBean vehicleSignedBean) {
        printerMap.add(vehicleSignedBean.getReceiptnumber());
        printerMap.add(vehicleSignedBean.getVehiclecode());
        printerMap.add(vehicleSignedBean.getVehiclename());
        printerMap.add(vehicleSignedBean.getVehiclenumber());
        if (vehicleSignedBean.getType().equals("0")) {
            printerMap.add("载容");
        } else {
            printerMap.add("载重");
        }
        printerMap.add(vehicleSignedBean.getRatedload());
        printerMap.add(String.valueOf(vehicleSignedBean.getRealitycapacity()));
        printerMap.add(String.valueOf(vehicleSignedBean.getWeight()));
        printerMap.add(String.valueOf(vehicleSignedBean.getHauldistance()));
        printerMap.add(String.valueOf(vehicleSignedBean.getTransportprice()));
        printerMap.add(vehicleSignedBean.getSigneddate());
        printerMap.add(vehicleSignedBean.getSignedaddress());
        printerMap.add(vehicleSignedBean.getUserName());
        printerMap.add(vehicleSignedBean.getProjectName());
        printerMap.add(vehicleSignedBean.getItemName());
        printerMap.add(vehicleSignedBean.getStartpilenum());
        printerMap.add(vehicleSignedBean.getEndpilenum());
        printerMap.add(vehicleSignedBean.getAddinfo());
        SearchPrinterFragment.es.submit(new PrintCarRecordTicket(SearchPrinterFragment.mPage, printerMap,getActivity()));
        //延迟一秒打印 (a Handler delays the QR job; the calling thread is not paused)
        // The QR payload is "car," plus the sign id, passed through encryptBASE64 twice.
        final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage,
                EncryptUtil.encryptBASE64(EncryptUtil.encryptBASE64("car," + String.valueOf(carSignId))),getActivity());
        // The Handler posts to the current thread's looper, so this method must run on a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchPrinterFragment.es.submit(printQR);
            }
        }, 1000);
    }

    @Override
    public int getMainId() {
        return carSignId;
    }


    /**
     * Pre-fills the fleet from the car's owner when the owner name is not empty; otherwise fleetId
     * stays unset until the user picks one.
     */
    @Override
    public void dataArrived(CarDetails bean) {
        CarDetails.BodyBean.VehicleInformationBean car = bean.getBody().getVehicleInformation();
        if (!car.getOwnername().equals("")) {
            fleetId =""+car.getFleetId();
            tv_pay_type.setText(car.getOwnername());
        }
    }

    /**
     * Prints after a successful sign. If Bluetooth is present but off, an enable request is made,
     * and printing is abandoned when that request is refused. A device without Bluetooth carries
     * on. The ticket is then uploaded and the record detail requested, whose arrival in
     * datailArrived queues the print jobs.
     */
    @Override
    public void onBillClick() {
        BluetoothAdapter mBltAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBltAdapter != null) {
            //如果发现bluetooth尚未开启
            if (!mBltAdapter.isEnabled()) {
                if (!mBltAdapter.enable()) {
                    return;
                }
            }
        }
        utils.setSucceed();
        ((CarSignPresenter) mPresenter).uploadTicket();
        ((CarSignPresenter) mPresenter).getDetail();
    }

    @Override
    public void onConfirmClick() {
        moveBack();
    }

    /**
     * Opens the printer page with tag 23 so it can connect before printing.
     */
    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 23);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment,this);
    }
}
