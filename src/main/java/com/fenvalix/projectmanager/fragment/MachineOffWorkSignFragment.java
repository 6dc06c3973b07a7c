/*
 * Drives the machine clock-out screen. It reads the machine from its launch arguments, either a
 * comma-separated QR string or separate bundle values, and takes user and project defaults from
 * the local database. It then asks the presenter for the server time and, once that arrives, for
 * any open sign-in record of the machine. Whether that record exists decides the flow: with none,
 * the sign button creates a sign-in and the user must pick a project and an item; with one, its
 * fields are shown and the button clocks out against its id. Pickers, location, network and
 * printer results come back through listener callbacks and EventBus events, which update fields
 * that the presenter later reads through the getters.
 */
package com.fenvalix.projectmanager.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.NewSignSuccessOrFailedListener;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.EquipmentRecordDetailsBean;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.NetChangeBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkSign;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MachineOffWorkSignPresenter;
import com.fenvalix.projectmanager.presenter.contract.MachineOffWorkSignContract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.EncryptUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintEquipmentRecordsTicket;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.Netdisconnected;
import www.hy.com.ProNames;
import www.hy.com.QingDans;
import www.hy.com.QingDansDao;
import www.hy.com.User;

/**
 * Serves as the presenter's view and as the callback target for the stake picker, the list popups,
 * the sign result dialog, the map page, the printer connection and the construction-part picker,
 * so all their results land in the fields the getters return.
 */
public class MachineOffWorkSignFragment extends BaseFragment implements MachineOffWorkSignContract.View, SelectZhuanghaoListener, PopUpItemClickedListener, NewSignSuccessOrFailedListener, OnLocationArrivedListener, ConnectPrinterListener, SelectPlacePointListener {

    private static final String TAG = "TAG";

    private TextView title;
    private ImageView back, ivLocation;
    private MachineOffWorkSignPresenter presenter;
    private TextView workTimeTv, offWorkTimeTv, signPersonTv, machineCodeTv, machineNameTv, signAddressTv, signOutAddresssTv;
    private TextView machineXinghao;
    private TextView projectNameTv;
    private TextView qingdanNameTv;

    private TextView startZhuanghaoTv;
    private TextView endZhuanghaoTv;

    private EditText mSignCompleteEt;
    private ImageView selectProPointIv;
    private ImageView selectProjectNameIv;
    private ImageView selectQingdanNameIv;
    private ImageView endZhuanghaoIv;
    private EditText machineOilEt;
    private EditText explainEt;
    private Button sign;

    private String mProjectId;
    private String mQingDanId;
    private String mSignComplete;
    private String mEndZhuanghao;
    private String mMachineCode;
    private String mMachineName;
    private String mMachineXinghao;
    private String mMachinePrice;
    private String mMachineId;
    private String mMachineOil;
    private AlignTextView qingDanConstant, startStack;
    private String from;
    /**
     * Receipt number from the sign details, returned by getReceiptCode; it stays null until
     * dataArrived fills it.
     */
    private String machineSignNumber;
    /**
     * Lets a successful printer event save the offline ticket and leave the page only once; later
     * success events fall through to reconnecting the printer.
     */
    private boolean first = true;

    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    /**
     * Open sign-in record from the server. Null means no sign-in exists yet, which makes the
     * button sign in rather than clock out and makes judge ask for a project and an item.
     */
    private MachineOffWorkMessage.BodyBean.MechanicSignedBean machine;
    private String machineMessage;

    /**
     * Filled by dataArrived with the sign details and handed to the ticket print job in
     * uploadTicketData.
     */
    private HashMap<String, String> printerMap;
    private HYPopupWindow hyPopupWindow;
    private String pricingCode;
    private String industryType;
    private TextView contractCodeTv;
    /**
     * Phone time as text, captured once when the server time arrives and not refreshed afterwards;
     * it is shown or returned instead of the server time when the two differ by at most times
     * minutes.
     */
    private String date;
    //手机时间与服务器时间相差的分钟数，不超过times时显示手机时间，否则显示服务器时间
    private long time;
    /**
     * Server time text, which dataserverTime parses with the pattern yyyy-MM-dd HH:mm:ss.
     */
    private String mServerTime;
    /**
     * Threshold in whole minutes; a gap of exactly 15 still counts as close because every
     * comparison uses <=.
     */
    private long times = 15;
    /**
     * Day/night flag, "0" for day and "1" for night; saveTicket parses it with Integer.parseInt,
     * so it must stay numeric.
     */
    private String mSignedflag;
    private PopupWindow pWindow;
    private View view;
    private RadioButton rbDay;
    private RadioButton rbNight;
    private RelativeLayout rl_back;
    private RelativeLayout rl_night_day;
    private double latitude;
    private double longtitude;
    private String address;
    /**
     * Id of the open sign-in record, set only when dataArrivedMessage finds one; getMainId parses
     * it and the QR payload embeds it.
     */
    private String mBackId;
    private String startZhuanghao;
    private RelativeLayout rlEndStack;
    private TextView mustProjectName;
    private TextView mustQingdanName;
    private SignSuccessOrFailed utils;
    /**
     * Becomes 1 when the fragment opens with a buildDepartName argument; the project and item then
     * come from the arguments and their rows are hidden. The presenter can read it through
     * getThinFat.
     */
    private int thinFat = 0;

    @BindView(R.id.tv_machine_supplier_show)
    TextView tvMachineSupplierShow;
    @BindView(R.id.tv_line10)
    TextView tvLine10;
    @BindView(R.id.tv_line11)
    TextView tvLine11;
    @BindView(R.id.tv_line12)
    TextView tvLine12;
    @BindView(R.id.rl_qingdan_name)
    RelativeLayout rlQingdanName;
    @BindView(R.id.rl_pro)
    RelativeLayout rlPro;

    @Override
    protected BasePresenter createPresenter() {
        // Also kept in a typed field so the fragment can call this presenter's own request
        // methods.
        presenter = new MachineOffWorkSignPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every clickable view shares this fragment as its listener, and click tells them apart by
        // view id.
        sign.setOnClickListener(this);
        selectQingdanNameIv.setOnClickListener(this);
        selectProjectNameIv.setOnClickListener(this);
        endZhuanghaoIv.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        selectProPointIv.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        workTimeTv = rootView.findViewById(R.id.tv_sign_time_show);//工作时间
        qingDanConstant = rootView.findViewById(R.id.tv_qingdan_name);
        offWorkTimeTv = rootView.findViewById(R.id.tv_sign_offwork_time_show);//下班时间
        signPersonTv = rootView.findViewById(R.id.tv_sign_leading_person_show);//签到人
        ivLocation = rootView.findViewById(R.id.iv_location);//地图图标
        machineCodeTv = rootView.findViewById(R.id.tv_machine_code_show);//机械code
        machineNameTv = rootView.findViewById(R.id.tv_machine_name_show);//机械名称
        machineXinghao = rootView.findViewById(R.id.tv_machine_xinghao_show);//机械型号
        signAddressTv = rootView.findViewById(R.id.tv_sign_work_address_show);//签到地址
        signOutAddresssTv = rootView.findViewById(R.id.tv_sign_address_show);//签退地址
        projectNameTv = rootView.findViewById(R.id.tv_select_project_name_show);//项目名称
        qingdanNameTv = rootView.findViewById(R.id.tv_qingdan_name_show);//清单项名称
        startStack = (AlignTextView) rootView.findViewById(R.id.tv_start_zhuanghao);
        selectProPointIv = rootView.findViewById(R.id.iv_select_proPoint);
        startZhuanghaoTv = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = rootView.findViewById(R.id.tv_end_zhuanghao_show);
        machineOilEt = rootView.findViewById(R.id.et_machine_oil_wear);
        mSignCompleteEt = rootView.findViewById(R.id.et_machine_sign_complete);//台班量

        back = rootView.findViewById(R.id.iv_back_machine_sign);//返回键

        selectProjectNameIv = rootView.findViewById(R.id.iv_select_project_name);//加号按钮
        selectQingdanNameIv = rootView.findViewById(R.id.iv_select_qingdan_name);//清单项
        endZhuanghaoIv = rootView.findViewById(R.id.iv_select_start_zhuanghao);//结束桩号小按钮
        sign = rootView.findViewById(R.id.btn_sure_sign);//确认签到按钮
        mustProjectName = rootView.findViewById(R.id.tv_project_name_must);
        mustQingdanName = rootView.findViewById(R.id.tv_qingdan_name_must);
        explainEt = rootView.findViewById(R.id.et_explain);
        rlEndStack = rootView.findViewById(R.id.rl_end_zhuanghao);
        contractCodeTv = rootView.findViewById(R.id.tv_contract_code_show);
        rbDay = rootView.findViewById(R.id.rb_day);
        rbNight = rootView.findViewById(R.id.rb_night);
        rl_back = rootView.findViewById(R.id.rl_back);
        rl_night_day = rootView.findViewById(R.id.rl_night_day);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_machine_offwork_sign;
    }

    @Override
    protected void init() {
        // The success dialog helper and the EventBus registration are set up before any request is
        // sent, so later presenter callbacks and location or printer events find them ready.
        title.setText("下班签到");
        utils = new SignSuccessOrFailed();
        utils.setNewListener(this);
        mSignedflag = "0";
        printerMap = new HashMap<>();
        // Registered here and unregistered in onDestroy; the events arrive in onEventMainThread.
        EventBus.getDefault().register(this);
        // Location results reach this fragment either as LocationEvent posts handled in
        // onEventMainThread or through onLocationArrived from the map page.
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        //得到这个Bundle来源于机械二维码
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getString("name") != null) {
                // Both comparisons always run because | does not short-circuit; the null check
                // above keeps them from failing.
                if (arguments.getString("name").equals("QRCode") | arguments.getString("name").equals("QRCode_ws")) {

                    from = getArguments().getString("from");
                    //1,136,JX009,挖掘机,O-1021,100,23456,3000,G355 451
                    //"加密的机械二维码"
                    machineMessage = arguments.getString("result");
                    // Split with limit -1 keeps trailing empty fields as array entries. Fields are
                    // read by position: 1 id, 2 code, 3 name, 5 model, 6 supplier, 7 price, 8
                    // contract code; field 4 is not read. With the sample above, splite[2] is
                    // "JX009" and splite[7] is "3000".
                    String[] splite = machineMessage.split(",", -1);
                    machineCodeTv.setText(splite[2]);
                    machineNameTv.setText(splite[3]);
                    machineXinghao.setText(splite[5]);
                    mMachineId = splite[1];
                    mMachineCode = splite[2];
                    mMachineName = splite[3];
                    mMachineXinghao = splite[5];
                    mMachinePrice = splite[7];
                    //合同编号
                    contractCodeTv.setText(splite[8]);
                    //机械供应商
                    tvMachineSupplierShow.setText(splite[6]);
                } else {
                    // Bundle path: the machine comes as named values. The id is stored as an int
                    // and turned into text, so every machine getter returns a string.
                    machineCodeTv.setText(arguments.getString("code"));
                    machineNameTv.setText(arguments.getString("name"));
                    machineXinghao.setText(arguments.getString("models"));
                    //支持车辆的合同编号
                    contractCodeTv.setText(arguments.getString("contractCode"));
                    //机械供应商
                    tvMachineSupplierShow.setText(arguments.getString("supplierName"));

                    mMachineId = String.valueOf(arguments.getInt("id"));
                    mMachineCode = arguments.getString("code");
                    mMachineName = arguments.getString("name");
                    mMachineXinghao = arguments.getString("models");
                    mMachinePrice = arguments.getString("price");
                }
            } else {
                //1,136,JX009,挖掘机,O-1021,100,23456,3000
                //"加密的机械二维码"
                machineMessage = arguments.getString("result");
                // Same positional parse as the QR branch; the string must hold at least nine
                // fields because index 8 is read.
                String[] splite = machineMessage.split(",", -1);
                machineCodeTv.setText(splite[2]);
                machineNameTv.setText(splite[3]);
                machineXinghao.setText(splite[5]);
                mMachineId = splite[1];
                mMachineCode = splite[2];
                mMachineName = splite[3];
                mMachineXinghao = splite[5];
                mMachinePrice = splite[7];
                //合同编号
                contractCodeTv.setText(splite[8]);
                //机械供应商
                tvMachineSupplierShow.setText(splite[6]);
            }
        }
        //从数据库中获取的签到人信息
        signPersonTv.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());
        // Reads the first stored user again, so the user table must not be empty or get(0) throws.
        // The user's default project becomes the preselected one. Its pricing and industry codes
        // apply until the server reply or a project pick replaces them.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        projectNameTv.setText(user.getDefaultProjectName());
        mProjectId = String.valueOf(user.getDefaultProjectId());

        //当离线以后，则将确认签到改成确认采集
        boolean networkAvailable = isNetworkAvailable(getActivity());

        // Only the offline case changes the label here; the online label comes from the layout,
        // and later network changes are handled in onEventMainThread.
        if (!networkAvailable) {
            sign.setVisibility(View.VISIBLE);
            sign.setText("确认采集");
        }
        //适应项目
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            thinFat = 1;
            rlPro.setVisibility(View.GONE);
            rlQingdanName.setVisibility(View.GONE);
            tvLine10.setVisibility(View.GONE);
            tvLine11.setVisibility(View.GONE);
            mProjectId = String.valueOf(getArguments().getInt("mProId"));
            pricingCode = getArguments().getString("pricingCode");
            industryType = getArguments().getString("industryType");
            mQingDanId = String.valueOf(getArguments().getInt("buildDepartId"));
        }
        // Starts the request chain. The reply goes to dataserverTime, and the open-record query is
        // sent only from there, so it always follows the time offset calculation.
        presenter.servertime();
    }

    /**
     * With no thread mode given, EventBus calls this method on the thread that posted the event.
     * Each instanceof check runs on its own, so an object of a listed type takes its matching
     * branch and any other object is ignored.
     */
    @Subscribe
    public void onEventMainThread(Object obj) {
        if (obj != null) {
            if (obj instanceof WorkUpdateBean) {
                WorkUpdateBean data = (WorkUpdateBean) obj;
                // A WorkUpdateBean of type show_SignSuccessOrFailed reopens the success dialog;
                // other types do nothing here.
                if (data.getType().equals("show_SignSuccessOrFailed")) {
                    utils.NewSignSuccess(getActivity());
                }
            }
            if (obj instanceof LocationEvent) {
                LocationEvent loc = (LocationEvent) obj;
                latitude = loc.getLati();
                longtitude = loc.getLongti();
                address = loc.getAddress();
                signOutAddresssTv.setText(address);
            }
            if (obj instanceof NetChangeBean) {
                NetChangeBean data = (NetChangeBean) obj;
                String net = data.getNet();
                // "NO" shows the button with the offline collect label; "YES" only restores the
                // sign label; any other value changes nothing.
                if ("NO".equals(net)) {
                    sign.setVisibility(View.VISIBLE);
                    sign.setText("确认采集");
                } else if ("YES".equals(net)) {
                    sign.setText("确认签到");
                }
            }
            if (obj instanceof PrinterBlooenBean) {
                PrinterBlooenBean printerBean = (PrinterBlooenBean) obj;
                // A success result runs saveTicket and moveBack only on the first such event. A
                // failed result, or any later success, opens a new printer connection with this
                // fragment as its listener.
                if (printerBean.isPrinterResult() && first) {
                    first = false;
                    saveTicket();
                    moveBack();
                } else {
                    //连接打印机
                    ConnectPrinter utils = new ConnectPrinter();
                    utils.setListener(this);
                    utils.Connect(getActivity());
                }
            }
        }
    }

    /**
     * Turns the placeholder "无" into an empty string and returns any other value, null included,
     * unchanged.
     */
    private String replaceWU(String s) {
        return "无".equals(s) ? "" : s;
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through moveBack, so it reaches the same target page as the
        // on-screen back row; onHiddenChanged installs it again each time the fragment is shown.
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
            case R.id.btn_sure_sign:
                // The inputs are copied into fields before judge runs, because judge checks
                // mSignComplete and not the text box.
                mMachineOil = machineOilEt.getText().toString();
                mSignComplete = mSignCompleteEt.getText().toString();
                if (judge()) {
                    // With no open record the request creates a sign-in; with one it clocks out
                    // against mBackId. The replies arrive in dataWorkSignSuccess and
                    // dataOffWorkSignSuccess.
                    if (machine == null) {
                        //提交数据
                        presenter.machineSign();
                    } else {
                        presenter.machineOffWorkSign();

                    }
                }
                break;
            case R.id.iv_location:
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            case R.id.iv_select_proPoint:
                //点击选择施工部位
                SelectProjectPointUtils utils = new SelectProjectPointUtils();
                utils.setListener(this);
                utils.showPlacePoint(getActivity());
                break;
            case R.id.iv_select_project_name:
                // Online, the presenter loads the projects and dataArrived caches and shows them.
                // Offline, the cached ProNames rows are converted and shown in the same popup
                // layout.
                boolean isNetworkAvailable = isNetworkAvailable(getActivity());
                    if (isNetworkAvailable) {
                        presenter.selectProjectName();
                    } else {
                        List<ProNames> names = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                        //离线的时候，显示离线缓存的项目名称
                        if (names != null && names.size() != 0) {
                            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, convertPro(names));
                            hyPopupWindow.showPopWindow();
                        } else {
                            ToastUtil.showToast(getActivity(), "暂无项目");
                        }
                    }
                break;
            case R.id.iv_select_qingdan_name:
                // The item list depends on the project, so both the online request and the offline
                // query filter by mProjectId.
                if (mProjectId == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else {
                    boolean isSuccess = isNetworkAvailable(getActivity());
                        if (isSuccess) {
                            presenter.selectQingdanName();
                        } else {
                            List<QingDans> dans = HongYouApplication.getDaoSession().getQingDansDao().queryBuilder().where(QingDansDao.Properties.ProID.eq(mProjectId)).list();
                            if (dans != null && dans.size() != 0) {
                                hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, convertQingDan(dans));
                                // Offline lists get the adjusted time from getSeverTime, while
                                // dataBack passes the raw current time.
                                hyPopupWindow.injectParams(mProjectId, getSeverTime(), 1);
                                hyPopupWindow.showPopWindow();
                            } else {
                                ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                            }
                        }
                }
                break;
            case R.id.iv_select_start_zhuanghao:
                // The chosen end stake comes back through setEndString.
                SelectZhuangHaoUtils selectZhuangHaoUtils = new SelectZhuangHaoUtils();
                selectZhuangHaoUtils.setListener(this);
                selectZhuangHaoUtils.showEndZhuanghao(getActivity());
                break;
            case R.id.rl_back:
                moveBack();
                break;
        }
    }

    /**
     * Blocks further taps on the sign button and stores the current form as an offline record.
     */
    private void printTicket() {
        sign.setClickable(false);
        saveTicket();
    }

    /**
     * Builds an offline record of type sbqt from the form and the getters and inserts it into the
     * Netdisconnected table. The project name, the item name and the end stake come from this
     * screen's fields, not from the sign-in record. The stored time is the device's current time,
     * not the time chosen by getSeverTime.
     */
    private void saveTicket() {
        //在本地保存一条离线采集数据
        Netdisconnected bean = new Netdisconnected();
        //sbqt----设备确认采集
        bean.setType("sbqt");
        //dayornight---白夜模式
        bean.setDayornight(Integer.parseInt(mSignedflag));
        //设备ID
        bean.setMId(getMachineId());
        //单价
        bean.setPrice(getMachinePrice());
        bean.setCode(getMachineCode());
        bean.setName(getMachineName());
        //用户ID
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            bean.setUserId(String.valueOf(user.getUserId()));
        }
        bean.setModel(getMachineXinghao());
        //签到时间
        bean.setTime(DateCalculator.getSpecificCurrentTime());
        //设备耗油费
        bean.setOilMachine(getMachineOil());
        //地址
        bean.setAddress(getAddress());
        //说明
        bean.setExplain(getExPlain());
        bean.setLat(String.valueOf(getLatitude()));
        bean.setLgt(String.valueOf(getLongtitude()));
        //项目名称
        bean.setProName(projectNameTv.getText().toString());
        /** 项目ID */
        bean.setProId(getProjectId());
        /** 清单ID */
        bean.setQingDanId(getQingDanId());
        //清单名称
        bean.setQingDanName(qingdanNameTv.getText().toString());
        //结束桩号
        bean.setEndStack(mEndZhuanghao);
        //台班量
        bean.setTaiBanLiang(getSignComplete());
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(bean);
        ToastUtil.showToast(getContext(), "缓存成功");

    }

    /**
     * Copies the form into the given map under fixed keys; the end stake and address entries are
     * null if no stake or location was picked.
     */
    private void fillPrintData(HashMap<String, String> map) {
        map.put("code", getMachineCode());
        map.put("name", getMachineName());
        map.put("model", getMachineXinghao());
        map.put("place", getAddress());
        map.put("oilUse", getMachineOil());
        map.put("taiban", getSignComplete());
        map.put("proTrueName", projectNameTv.getText().toString());
        map.put("qingDan", qingdanNameTv.getText().toString());
        map.put("end", mEndZhuanghao);
        map.put("instruction", getExPlain());
    }

    /**
     * Picks the page to return to from the launch arguments. A plain QRCode launch, or a launch
     * without a name, goes back one step. The from check comes before the QRCode_ws check, so a
     * QRCode_ws launch from the work bench opens WorkStateFragment with its flag and principalId
     * instead of the home switch. Because from is set only in the QR branches of init, a bundle
     * launch goes back one step.
     */
    private void moveBack() {
        boolean abba = getArguments().getString("name") != null;
        if (abba) {
            if (getArguments().getString("name").equals("QRCode")) {
                FragmentFactory.backFragment(this);
            } else if ("WorkBenchFragment".equals(from)) {
                //从工作台进入
                WorkStateFragment workStateFragment = new WorkStateFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                bundle.putInt("flag", getArguments().getInt("flag"));
                bundle.putInt("principalId", getArguments().getInt("principalId"));
                workStateFragment.setArguments(bundle);
                FragmentFactory.startFragment(workStateFragment, "WorkStateFragment");
            } else if (getArguments().getString("name").equals("QRCode_ws")) {
                indexSwitch();
            } else {
                FragmentFactory.backFragment(this);
            }
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    /**
     * Chooses the home page from stored permissions. Without the cost-curve function, the work
     * state page opens with tag 1. With it, HomeReplaceFragment opens with type 3 when the project
     * summary function is also stored, and with type 2 otherwise. The launch flag, and for the
     * home page also isPretermission and principalId, are passed on.
     */
    private void indexSwitch() {
        /**
         * 如果没有项目成本曲线图分析的功能权限，直接显示工作状态界面
         */
        Function costShow = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目成本曲线图分析")).unique();
        Function projectPreview = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("项目汇总")).unique();
        if (costShow == null) {
            WorkStateFragment mfragment = new WorkStateFragment();
            Bundle mbundle = new Bundle();
            mbundle.putInt("tag", 1);
            mbundle.putInt("flag", getArguments().getInt("flag"));
            mfragment.setArguments(mbundle);
            FragmentFactory.startFragment(mfragment, "WorkStateFragment");
        } else {
            if ("项目成本曲线图分析".equals(costShow.getFunctionName())) {
                HomeReplaceFragment homeReplaceFragment = new HomeReplaceFragment();
                Bundle bundle = new Bundle();
                if (projectPreview != null && "项目汇总".equals(projectPreview.getFunctionName())) {
                    bundle.putInt("type", 3);
                } else {
                    bundle.putInt("type", 2);
                }
                bundle.putInt("flag", getArguments().getInt("flag"));
                bundle.putBoolean("isPretermission", getArguments().getBoolean("isPretermission"));
                bundle.putInt("principalId", getArguments().getInt("principalId"));
                homeReplaceFragment.setArguments(bundle);
                FragmentFactory.startFragment(homeReplaceFragment, "HomeReplaceFragment");
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when this fragment becomes visible again after another page covered it, so the back
        // key returns to this fragment's handler.
        if (!hidden) {
            setCodeBack();
        }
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
     * Caches the online project list for offline use before showing it; a pick returns through
     * onItemClicked with type 2.
     */
    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> data) {
        cachePro(data);
        projectNameDatas = data;
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> data) {
        //根据标签文字区分是清单项还是定额项
        String s = qingDanConstant.getText().toString();
        qingdanNameDatas = data;
        // An empty list only shows a toast, naming a quota or a bill item from the current label
        // text, and leaves the cache untouched.
        if (data.size() == 0) {
            if (s.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        } else {
            cacheQingDan(data, mProjectId);
            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, qingdanNameDatas);
            // Under the quota label the popup is retitled and rebuilt by init before its
            // parameters are injected; a pick returns through onItemClicked with type 3.
            if (s.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime(), 1);
            hyPopupWindow.showPopWindow();
        }
    }

    /**
     * Stores the open sign-in record and switches the screen mode. With none, the project and item
     * pickers and the day/night choice are shown. With one, day/night and the required marks are
     * hidden, and the record's time, address, project, item and start stake are displayed. The
     * pricing and industry codes from this reply then replace the defaults and reshape the labels.
     */
    @Override
    public void dataArrivedMessage(MachineOffWorkMessage machineOffWorkMessage) {
        MachineOffWorkMessage.BodyBean.MechanicSignedBean data = machineOffWorkMessage.getBody().getMechanicSigned();
        machine = data;
        if (machine == null) {
            selectProjectNameIv.setVisibility(View.VISIBLE);
            selectQingdanNameIv.setVisibility(View.VISIBLE);
            rl_night_day.setVisibility(View.VISIBLE);
        } else {
            rl_night_day.setVisibility(View.GONE);
            mustProjectName.setVisibility(View.GONE);
            mustQingdanName.setVisibility(View.GONE);
            workTimeTv.setText(data.getSigneddate());//设置签到时间
            signAddressTv.setText(data.getSignedaddress());//设置签到地址
            projectNameTv.setText(data.getProjectName());//设置项目名称
            qingdanNameTv.setText(data.getBillname());//设置清单项名称
            startZhuanghaoTv.setText(data.getStartpilenum());//设置起始桩号
            mBackId = String.valueOf(data.getId());//设置签到ID
            startZhuanghao = data.getStartpilenum();
        }
        pricingCode = machineOffWorkMessage.getPricingCode();
        industryType = machineOffWorkMessage.getIndustryTypeCode();
        adaptViewsByProForInit(pricingCode, industryType);
    }


    /**
     * Computes the phone-to-server gap in whole minutes. The millisecond difference is divided by
     * 60000, which truncates toward zero, and then made positive. Example: phone 10:20:30 against
     * server 10:05:00 gives 930000 ms, that is 15 minutes, which still counts as close. A server
     * string that does not fit the pattern throws ParseException to the caller, and then the open
     * record is not requested.
     */
    @Override
    public void dataserverTime(ServerTime serverTime) throws ParseException {
        //拿到服务器时间，然后再进行请求数据
        mServerTime = serverTime.getBody();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = sDateFormat.format(new Date());
        Calendar cal = Calendar.getInstance();
        cal.setTime(sDateFormat.parse(mServerTime));
        long server = cal.getTimeInMillis();
        // The phone time is parsed back from its formatted text, so both values drop their
        // milliseconds before they are compared.
        cal.setTime(sDateFormat.parse(date));
        long phone = cal.getTimeInMillis();
        time = Math.abs((phone - server) / (1000 * 60));

        presenter.machineOffWorkMessage();
    }

    @Override
    public void dataWorkSignSuccess(RengGongSign machineSignSuccess) {
        // Only status 1 counts; any other status leaves the button enabled and shows nothing. The
        // clock-out time shown is the phone time when the gap is at most 15 minutes and no
        // buildDepartName was given, and the server time otherwise.
        if (machineSignSuccess.getStatusCode() == 1) {
            if (time <= times && TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                //当差距时间小于等于15分钟的时候，工作时间与下班时间均取手机时间
                offWorkTimeTv.setText(date);
            } else {
                //当差距时间大于15分钟的时候，工作时间与下班时间均取服务器时间
                offWorkTimeTv.setText(mServerTime);
            }
            utils.NewSignSuccess(getActivity());

            sign.setBackgroundResource(R.color.grgray);
            sign.setEnabled(false);
        }

    }

    @Override
    public void dataOffWorkSignSuccess(RenGongOffWorkSign machineSignSuccess) {
        if (machineSignSuccess.getStatusCode() == 1) {
            // Posts a WorkUpdateBean carrying "update" on EventBus before the screen is updated.
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            // The button is disabled only on success.
            sign.setBackgroundResource(R.color.grgray);
            sign.setEnabled(false);
            if (time <= times && TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                //当差距时间小于等于15分钟的时候，工作时间与下班时间均取手机时间
                offWorkTimeTv.setText(date);
            } else {
                //当差距时间大于15分钟的时候，工作时间与下班时间均取服务器时间
                offWorkTimeTv.setText(mServerTime);
            }
            utils.NewSignSuccess(getActivity());

        } else if (machineSignSuccess.getStatusCode() == 10004) {
            utils.SignMachineFailed(getActivity());
        }
    }

    @Override
    public void onProPointArrived(MachineOffWorkMessage proPoint) {

    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public String getQingDanId() {
        return mQingDanId;
    }

    /**
     * Reads the radio buttons on every call and overwrites mSignedflag, so a value set by
     * showDayOrNight lasts only until the next call. An unchecked day button counts as night, "1".
     */
    @Override
    public String getSignedflag() {
        if (rbDay.isChecked()) {
            mSignedflag = "0";
        } else {
            mSignedflag = "1";
        }
        return mSignedflag;
    }

    /**
     * Returns the sign time. With buildDepartName set, it is the server time. Otherwise, when the
     * stored time setting is 1, it is the device's current time. Otherwise it is the phone time
     * captured in dataserverTime if the gap is at most 15 minutes, and the server time if not. A
     * missing setting reads as -1 and falls to the gap check.
     */
    @Override
    public String getSeverTime() {
        return !TextUtils.isEmpty(getArguments().getString("buildDepartName")) ? mServerTime :
                SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime()
                        : time <= times ? date : mServerTime;
    }

    @Override
    public String getEndZhuanghao() {
        return mEndZhuanghao;
    }

    @Override
    public String getMachineCode() {
        return mMachineCode;
    }

    @Override
    public String getMachineName() {
        return mMachineName;
    }

    @Override
    public String getMachineXinghao() {
        return mMachineXinghao;
    }

    @Override
    public String getMachinePrice() {
        return mMachinePrice;
    }

    @Override
    public String getMachineId() {
        return mMachineId;
    }

    /**
     * Reads the text box directly instead of mMachineOil, so it reflects edits made after the last
     * button tap.
     */
    @Override
    public String getMachineOil() {
        return machineOilEt.getText().toString();
    }

    @Override
    public String getbackId() {
        return mBackId;
    }

    /**
     * Also reads the text box directly, unlike judge, which checks the copy taken on the last tap.
     */
    @Override
    public String getSignComplete() {
        return mSignCompleteEt.getText().toString();
    }

    @Override
    public String getExPlain() {
        return explainEt.getText().toString();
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
    public String contractCode() {
        return contractCodeTv.getText().toString();
    }

    @Override
    public String getSupplierName() {
        return tvMachineSupplierShow.getText().toString();
    }

    @Override
    public int getThinFat() {
        return thinFat;
    }

    @Override
    public void onFailed(String message) {
        toastException(message);
    }

    //签到信息返回后，根据pricingCode,industryType调整界面
    private void adaptViewsByProForInit(String pricingCode, String industryType) {
        if (pricingCode != null && "2".equals(pricingCode)) {
            qingDanConstant.setAlingText("定额项:");
        } else {
            qingDanConstant.setAlingText("清单项:");
        }
        //industryType为1、4、5、6时，显示施工部位
        boolean condition = industryType != null && ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType));
        if (condition) {
            rlEndStack.setVisibility(View.GONE);
            startStack.setAlingText("施工部位:");
            tvLine12.setVisibility(View.GONE);
            selectProPointIv.setVisibility(View.GONE);
        } else {
            rlEndStack.setVisibility(View.VISIBLE);
            tvLine12.setVisibility(View.VISIBLE);
            startStack.setAlingText("起始桩号:");
        }
    }

    //根据不同的项目做一系列的view加载
    private void adaptViewsByPro(String pricingCode, String industryType) {
        if (pricingCode != null && "2".equals(pricingCode)) {
            qingDanConstant.setAlingText("定额项:");
        } else {
            qingDanConstant.setAlingText("清单项:");
        }
        //industryType为1、4、5、6时，显示施工部位
        boolean condition = industryType != null && ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType));
        if (condition) {
            rlEndStack.setVisibility(View.GONE);
            startStack.setAlingText("施工部位:");

        } else {
            rlEndStack.setVisibility(View.VISIBLE);
            startStack.setAlingText("起始桩号:");
        }
    }

    /**
     * Type 2 is a project pick. Picking the current project only rewrites its name. A different
     * project brings its pricing and industry codes, relabels the rows and clears the item, so
     * judge asks for a new one. Type 3 stores the bill or quota item. Other types change nothing,
     * and the popup closes in every case.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        Log.d(TAG, "点击了： onItemClicked() called with: type = [" + type + "], id = [" + id + "], content = [" + content + "]");
        switch (type) {
            case 2:
                if (mProjectId.equals(id)) {
                    mProjectId = id;
                    projectNameTv.setText(content);
                } else {
                    this.pricingCode = pricingCode;
                    this.industryType = industryType;
                    adaptViewsByPro(pricingCode, industryType);
                    mProjectId = id;
                    projectNameTv.setText(content);
                    qingdanNameTv.setText("");
                    mQingDanId = null;
                }
                break;
            case 3:
                mQingDanId = id;
                qingdanNameTv.setText(content);
                break;
            default:
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * Shows a full-screen, focusable popup whose day and night rows set mSignedflag to "0" or "1"
     * and then close it.
     */
    public void showDayOrNight() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_day_or_night, null);
        pWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        LinearLayout day = view.findViewById(R.id.ll_day);
        LinearLayout night = view.findViewById(R.id.ll_night);
        day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSignedflag = "0";
                pWindow.dismiss();
            }
        });
        night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSignedflag = "1";
                pWindow.dismiss();
            }
        });
    }

    /**
     * Checks the form before any request and shows the first missing value as a toast. With no
     * open record it needs a project, an item, an end stake unless the industry is 1, 4, 5 or 6,
     * and a machine-shift amount. With an open record only the end stake rule and the amount
     * apply. Example: an open record, industry "4", no end stake and amount "2" passes.
     */
    private boolean judge() {
        //industryType为1、4、5、6时不需要结束桩号
        boolean condition = industryType != null && ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType));
        if (machine == null) {
            if (TextUtils.isEmpty(mProjectId)) {
                ToastUtil.showToast(getActivity(), "请选择项目名称");
                return false;
            } else if (TextUtils.isEmpty(mQingDanId)) {
                // Only pricingCode "2" asks for a quota item. Any other value, including null, says
                // bill item.
                if (!"2".equals(pricingCode)) {
                    ToastUtil.showToast(getActivity(), "请选择清单项");
                    return false;
                } else {
                    ToastUtil.showToast(getActivity(), "请选择定额项");
                    return false;
                }
            } else if (TextUtils.isEmpty(mEndZhuanghao) && !condition) {
                ToastUtil.showToast(getActivity(), "请选择结束桩号");
                return false;
            } else if (TextUtils.isEmpty(mSignComplete)) {
                ToastUtil.showToast(getActivity(), "请输入台班量");
                return false;
            }
        } else {
            if ((TextUtils.isEmpty(mEndZhuanghao)) && !condition) {
                ToastUtil.showToast(getActivity(), "请选择结束桩号");
                return false;
            } else if (TextUtils.isEmpty(mSignComplete)) {
                ToastUtil.showToast(getActivity(), "请输入台班量");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLocationArrived(int fragmentType, double latitude, double longtitude, String address) {
        // A pick on the map page replaces the last LocationEvent values; whichever arrives last
        // supplies the address and coordinates that are saved and sent.
        signOutAddresssTv.setText(address);
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.address = address;
    }

    @Override
    public void setStartString(String trim) {

    }

    @Override
    public void setEndString(String trim) {
        // The picked end stake is both shown and stored; mEndZhuanghao is what judge checks.
        endZhuanghaoTv.setText(trim);
        mEndZhuanghao = trim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPlacePoint(String point) {
        // The construction part is shown in the start stake row but stored in mEndZhuanghao, the
        // field that getEndZhuanghao, saveTicket and fillPrintData read.
        startZhuanghaoTv.setText(point);
        mEndZhuanghao = point;
    }

    @Override
    public void setPlacePointIn(String point) {

    }

    @Override
    public String getZhang() {
        // Returns the zhang argument, or an empty string when it is absent or empty; getIndustry
        // below follows the same rule.
        return !TextUtils.isEmpty(getArguments().getString("zhang")) ? getArguments().getString("zhang") : "";
    }

    @Override
    public String getIndustry() {
        return !TextUtils.isEmpty(getArguments().getString("industry")) ? getArguments().getString("industry") : "";
    }

    @Override
    public String getReceiptCode() {
        return machineSignNumber;
    }

    @Override
    public int getMainId() {
        // Parses mBackId, so it works only after dataArrivedMessage has found an open record;
        // before that mBackId is null and parseInt throws NumberFormatException.
        return Integer.parseInt(mBackId);
    }

    /**
     * 小票数据上传成功后，打印小票和二维码
     *
     * @param body
     */
    @Override
    public void uploadTicketData(TicketRecordRes body) {
        // The ticket job receives printerMap as dataArrived filled it, and it runs on the executor
        // and page held statically by SearchPrinterFragment.
        SearchPrinterFragment.es.submit(new PrintEquipmentRecordsTicket(SearchPrinterFragment.mPage, printerMap, getActivity()));
        // A Handler submits the QR job one second after the ticket job, without pausing the
        // calling thread. The two print jobs go to the same executor and page.
        // The QR payload is "jx," plus the sign-in id, Base64-encoded twice. For example,
        // mBackId "12" encodes "jx,12". Whatever scans this ticket must decode both layers.
        final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, EncryptUtil.encryptBASE64(EncryptUtil.encryptBASE64("jx," + mBackId)), getActivity());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchPrinterFragment.es.submit(printQR);
            }
        }, 1000);
    }

    //根据返回的签到详情填充小票数据
    @Override
    public void dataArrived(EquipmentRecordDetailsBean.BodyBean.MechanicSignedBean datas) {
        // Stores the receipt number first, so getReceiptCode already returns it when the upload is
        // requested on the next line.
        machineSignNumber = datas.getNumber();
        presenter.uploadTicket();

        printerMap.put("mReceiptNumber", datas.getNumber());
        printerMap.put("mMachineCode", datas.getCode());
        printerMap.put("mMachineName", datas.getName());
        printerMap.put("mMachineType", datas.getMaterialmodel());
        // Price and total are turned into text by string concatenation, so a missing numeric value
        // would appear as its default printed form.
        printerMap.put("mPrice", datas.getUnitprice() + "");
        printerMap.put("mComelete", datas.getComplete());
        printerMap.put("mTotalMoney", datas.getTotalprice() + "");
        printerMap.put("mSignTime", datas.getSigneddate());
        printerMap.put("mSignOutTime", datas.getSignedoutdate());
        printerMap.put("mProjectName", datas.getProjectName());
        printerMap.put("mBillName", datas.getBillname());
        printerMap.put("mStartZhuanghao", datas.getStartpilenum());
        printerMap.put("mEndZhuanghao", datas.getEndpilenum());
        printerMap.put("mSignPerson", datas.getCreateName());
        printerMap.put("mSignAddress", datas.getSignedaddress());
        printerMap.put("mSignOutAddress", datas.getSignedoutaddress());
        // Type 0 is labelled owned equipment; any other type is labelled monthly equipment.
        if (datas.getType() == 0) {
            printerMap.put("mType", "自有设备");
        } else {
            printerMap.put("mType", "包月设备");
        }
        printerMap.put("mRemark", datas.getAddInfo());
    }

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        // Opens the printer page over this one with tag 23.
        bundle.putInt("tag", 23);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, this);
    }

    @Override
    public void onBillClick() {
        //蓝牙可用或打开成功后，再请求小票详情
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The checks short-circuit: a device without Bluetooth, or with Bluetooth already on, goes
        // ahead at once. Otherwise enable() is called, and the flow goes ahead only if that
        // request is accepted. The reply from getDetail arrives in dataArrived.
        if (mBluetoothAdapter == null || mBluetoothAdapter.isEnabled() || mBluetoothAdapter.enable()) {
            utils.setSucceed();
            presenter.getDetail();
        }
    }

    @Override
    public void onConfirmClick() {
        // Closing the result dialog leaves through the same routing as the back button.
        moveBack();
    }


}
