/*
 * Records a machine's work sign from one screen. It fills machine, contract and supplier details
 * from the fragment arguments, either as a comma-separated scan result or as separate extras. The
 * sign person and default project come from the first stored user, and coordinates come from
 * location events. After judge confirms a project, a bill item and a start value, an online sign
 * fetches server time first: dataserverTime computes the clock drift and calls machineWorkSign,
 * whose reply lands in dataSignSuccess. Offline, a Netdisconnected row is written to the local
 * database instead. The getters implement the contract view and expose the current selections, and
 * the EventBus registration made in init is undone in onDestroy.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.NetChangeBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MachineWorkSignPresenter;
import com.fenvalix.projectmanager.presenter.contract.MachineWorkSignContract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Netdisconnected;
import www.hy.com.ProNames;
import www.hy.com.User;

/***********************************************************************
 * Module:  MachineWorkSignFragment.java
 * Description:  机械上班签到
 ***********************************************************************/
public class MachineWorkSignFragment extends BaseFragment implements SelectZhuanghaoListener,
        MachineWorkSignContract.View,
        PopUpItemClickedListener,
        SignSuccessOrFailedListener,
        OnLocationArrivedListener,
        ConnectPrinterListener,
        SelectPlacePointListener {

    private static final String TAG = "TAG";
    private ImageView back;
    private TextView signTimeTv;
    private TextView signPersonTv;
    private TextView signPlaceTv;
    private AlignTextView qingDanConstant;
    private TextView machineCodeTv;
    private TextView machineNameTv;
    private TextView machineXinghao;
    private TextView projectNameTv;
    private TextView qingdanNameTv;
    private TextView zhuanghaoTv;
    private AlignTextView startStack;
    private ImageView ivLocation;
    /**
     * Holds whichever popup was shown last; onItemClicked dismisses it, so a popup must already
     * have been shown before an item callback arrives.
     */
    private HYPopupWindow hyPopupWindow;
    //选择项目点击事件
    private ImageView selectProjectNameIv;
    //选择清单点击事件
    private ImageView selectQingdanNameIv;
    //选择起始桩点击事件
    private ImageView selectStartZhuanghaoIv;
    //签到
    private Button sign;
    /**
     * Project list from the last dataArrived, kept as the popup's data.
     */
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    /**
     * Bill items from the last dataBack, kept as the popup's data.
     */
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;

    /**
     * Starts as the user's default project id in init and is replaced by the mProId argument or by
     * onItemClicked; judge rejects it when empty.
     */
    private String mProjectId;
    /**
     * Null until a bill is chosen, cleared when a different project is picked, and required by
     * judge.
     */
    private String mQingDanId;
    /**
     * Set by setStartString or setPlacePoint, depending on which picker the start label selects;
     * required by judge.
     */
    private String mStartZhuanghao;
    /**
     * These stay 0.0 until a LocationEvent or onLocationArrived supplies a position, so saveTicket
     * can store "0.0".
     */
    private double latitude, longtitude;
    private String address;
    /**
     * Raw server time body; it is null before dataserverTime runs, and getSeverTime may return it.
     */
    private String mServerTime;
    /**
     * Absolute drift in whole minutes between the device clock and server time, compared with
     * times in dataSignSuccess.
     */
    private long time;
    /**
     * Read from preference key "time" with default 0; only the value 1 makes getSeverTime return
     * device time.
     */
    private int timeChoice;
    private TextView contractCodeTv;
    private RadioButton rbDay;
    private RadioButton rbNight;

    /**
     * Device time captured in dataserverTime, shown as the sign time when the drift is small.
     */
    private String date;
    private String mSignedflag;
    /**
     * Allowed drift in minutes: at or below it the device time is displayed after signing, above
     * it the server time.
     */
    private long times = 15;
    /**
     * Recreated for each sign reply with this fragment as its listener.
     */
    private SignSuccessOrFailed utils;
    private TextView title;
    private RelativeLayout rl_back;
    /**
     * With industryType, these hold the current project's codes. pricingCode "2" selects the "定额"
     * wording, and industry codes 1, 4, 5 and 6 select the "施工部位" wording, in both adaptViewsByPro
     * and judge.
     */
    private String pricingCode;
    private String industryType;
    /**
     * Comma-separated scan result. Indexes up to 9 are read, so it must split into at least ten
     * fields.
     */
    private String machineMessage;
    private String mMachineId;
    private String mMachineCode;
    private String mMachineName;
    private String mMachineXinghao;
    private String mMachinePrice;
    @BindView(R.id.tv_machine_supplier_show)
    TextView tvMachineSupplierShow;
    /**
     * Taken from field 9 of the scan result or from the supplierId extra.
     */
    private String supplierId;
    private String zhang;

    /**
     * The same instance createPresenter returns, kept so clicks and replies can call it directly.
     */
    private MachineWorkSignPresenter presenter;
    /**
     * Kept from the last place picker, which reports through setPlacePoint.
     */
    private SelectProjectPointUtils proPointUtils;
    @BindView(R.id.tv_line8)
    TextView tvLine8;

    /**
     * This and the three views below are hidden when a buildDepartName argument fixes the project
     * and bill.
     */
    @BindView(R.id.rl_pro)
    RelativeLayout rlPro;
    @BindView(R.id.rl_qingdan_name)
    RelativeLayout rlQingdanName;
    @BindView(R.id.tv_line9)
    TextView tvLine9;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MachineWorkSignPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every target routes to click(View). The project selector stays wired even though init
        // hides it.
        selectProjectNameIv.setOnClickListener(this);
        selectQingdanNameIv.setOnClickListener(this);
        selectStartZhuanghaoIv.setOnClickListener(this);
        sign.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        //隐藏MainMenu
        isShowNavigation(false);

        //设置标题
        title = rootView.findViewById(io.rong.imkit.R.id.tv_title);

        //获取控件
        signTimeTv = rootView.findViewById(R.id.tv_sign_time_show);
        signPersonTv = rootView.findViewById(R.id.tv_sign_leading_person_show);
        signPlaceTv = rootView.findViewById(R.id.tv_sign_address_show);
        qingDanConstant = rootView.findViewById(R.id.tv_qingdan_name);

        machineCodeTv = rootView.findViewById(R.id.tv_machine_code_show);
        machineNameTv = rootView.findViewById(R.id.tv_machine_name_show);
        machineXinghao = rootView.findViewById(R.id.tv_machine_xinghao_show);


        //设置控件
        projectNameTv = rootView.findViewById(R.id.tv_project_name_show);
        qingdanNameTv = rootView.findViewById(R.id.tv_qingdan_name_show);
        zhuanghaoTv = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        ivLocation = rootView.findViewById(R.id.iv_location);
        startStack = rootView.findViewById(R.id.tv_start_zhuanghao);
        //设置返回
        back = rootView.findViewById(R.id.back);
        //选择项目点击事件
        selectProjectNameIv = rootView.findViewById(R.id.iv_select_project_name);
        //选择清单点击事件
        selectQingdanNameIv = rootView.findViewById(R.id.iv_select_qingdan_name);
        //选择起始桩点击事件
        selectStartZhuanghaoIv = rootView.findViewById(R.id.iv_select_start_zhuanghao);
        //签到
        sign = rootView.findViewById(R.id.btn_sure_sign);
        //设置合同编号
        contractCodeTv = rootView.findViewById(R.id.tv_contract_code_show);

        rl_back = rootView.findViewById(R.id.rl_back);

        rbDay = rootView.findViewById(R.id.rb_day);
        rbNight = rootView.findViewById(R.id.rb_night);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_machine_work_sign;
    }

    @Override
    protected void init() {
        title.setText("上班签到");
        timeChoice = SPTool.getInt("time", 0);
        //注册eventbus
        EventBus.getDefault().register(this);

        // Day until getSignedflag reads the day and night buttons, as saveTicket does too.
        mSignedflag = "0";

        //启动定位服务
        getActivity().startService(new Intent(getActivity(), LocationService.class));


        // The "name" extra has two roles. The value "QRCode", or no name at all, means the machine
        // data is in the "result" string. Any other value is the machine name itself, with the
        // other details in separate extras.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getString("name") != null) {
                if (getArguments().getString("name").equals("QRCode")) {
                    machineMessage = arguments.getString("result");
                    // Limit -1 keeps trailing empty fields, so "a,b,c,d,e,f,g,h,i," still yields
                    // ten entries and index 9 is "" rather than out of range.
                    String[] splite = machineMessage.split(",", -1);
                    machineCodeTv.setText(splite[2]);
                    machineNameTv.setText(splite[3]);
                    machineXinghao.setText(splite[5]);

                    // Field map of the scan: 1 id, 2 code, 3 name, 5 model, 6 supplier name, 7
                    // price, 8 contract code, 9 supplier id. Fields 0 and 4 are not read.
                    mMachineId = splite[1];
                    mMachineCode = splite[2];
                    mMachineName = splite[3];
                    mMachineXinghao = splite[5];
                    mMachinePrice = splite[7];

                    contractCodeTv.setText(splite[8]);
                    tvMachineSupplierShow.setText(splite[6]);
                    supplierId = splite[9];
                } else {
                    machineCodeTv.setText(arguments.getString("code"));
                    machineNameTv.setText(arguments.getString("name"));
                    machineXinghao.setText(arguments.getString("models"));
                    contractCodeTv.setText(arguments.getString("contractCode"));
                    tvMachineSupplierShow.setText(arguments.getString("supplierName"));


                    // The id extra is read as an int, so a missing id becomes "0".
                    mMachineId = String.valueOf(arguments.getInt("id"));
                    mMachineCode = arguments.getString("code");
                    mMachineName = arguments.getString("name");
                    mMachineXinghao = arguments.getString("models");
                    mMachinePrice = arguments.getString("price");

                    supplierId = getArguments().getString("supplierId");
                }

            } else {
                // Same parsing as the QRCode branch, used when arguments carry a result but no
                // name.
                machineMessage = arguments.getString("result");
                String[] splite = machineMessage.split(",", -1);
                machineCodeTv.setText(splite[2]);
                machineNameTv.setText(splite[3]);
                machineXinghao.setText(splite[5]);

                mMachineId = splite[1];
                mMachineCode = splite[2];
                mMachineName = splite[3];
                mMachineXinghao = splite[5];
                mMachinePrice = splite[7];

                contractCodeTv.setText(splite[8]);
                tvMachineSupplierShow.setText(splite[6]);
                supplierId = splite[9];
            }
        }
        //获取登陆的人的姓名
        signPersonTv.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());
        //获取用户默认的项目名称
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        // Relabels the bill row and the start row to match the default project's codes.
        adaptViewsByPro(user.getPricingCode(), user.getIndustryTypeCode());
        projectNameTv.setText(user.getDefaultProjectName());
        mProjectId = String.valueOf(user.getDefaultProjectId());

        //判断网络状态
        if (!isNetworkAvailable(getActivity())) {
            sign.setVisibility(View.VISIBLE);
            sign.setText("确认采集");
        }

        // A non-empty buildDepartName fixes the project, bill and codes from the arguments. It
        // hides the selection rows and sets thinFat to 1. mQingDanId comes from the int
        // buildDepartId, so it is never empty, and judge then only still requires a start value.
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            thinFat = 1;
            rlPro.setVisibility(View.GONE);
            rlQingdanName.setVisibility(View.GONE);
            tvLine8.setVisibility(View.GONE);
            tvLine9.setVisibility(View.GONE);
            mProjectId = String.valueOf(getArguments().getInt("mProId"));
            pricingCode = getArguments().getString("pricingCode");
            industryType = getArguments().getString("industryType");
            mQingDanId = String.valueOf(getArguments().getInt("buildDepartId"));
            adaptViewsByPro(pricingCode, industryType);
        }

        // Hidden on every path, so the project normally stays the default or the mProId argument.
        selectProjectNameIv.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof LocationEvent) {
                LocationEvent locationEvent = (LocationEvent) event;
                this.latitude = locationEvent.getLati();
                this.longtitude = locationEvent.getLongti();
                this.address = locationEvent.getAddress();
                signPlaceTv.setText(address);
            }

            if (event instanceof NetChangeBean) {
                NetChangeBean netChangeBean = (NetChangeBean) event;
                String net = netChangeBean.getNet();
                // Only the exact strings "NO" and "YES" act. Going online restores the text but
                // leaves the button's visibility as it was.
                if ("NO".equals(net)) {
                    sign.setVisibility(View.VISIBLE);
                    sign.setText("确认采集");
                } else if ("YES".equals(net)) {
                    sign.setText("确认签到");
                }
            }

            if (event instanceof PrinterBlooenBean) {
                PrinterBlooenBean printerBean = (PrinterBlooenBean) event;
                // The first successful printer result saves one ticket and sets first to false.
                // Later successes then fall into the else branch and reconnect the printer
                // instead.
                if (printerBean.isPrinterResult() && first) {
                    first = false;
                    saveTicket();
                } else {
                    ConnectPrinter utils = new ConnectPrinter();
                    utils.setListener(this);
                    utils.Connect(getActivity());
                }
            }
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack; onHiddenChanged installs this again each
        // time the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Guards saveTicket against repeated printer-success events; nothing in this class sets it
     * back to true.
     */
    private boolean first = true;

    @Override
    public void click(View v) {

        switch (v.getId()) {

            //定位
            case R.id.iv_location:
                // The location picker reports back through onLocationArrived.
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                FragmentFactory.addFragment(locationFragment, this);
                break;

            //选择项目名称
            case R.id.iv_select_project_name:
                // Online, the list comes from the presenter and is shown in dataArrived. Offline,
                // cached ProNames rows are converted and shown at once, or a toast appears when
                // none are cached.
                if (isNetworkAvailable(getActivity())) {
                    presenter.selectProjectName();
                } else {
                    List<ProNames> proNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if (proNames == null || proNames.size() == 0) {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                        return;
                    }
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, convertPro(proNames));
                    hyPopupWindow.showPopWindow();
                }
                break;
            //选择清单项名称
            case R.id.iv_select_qingdan_name:
                // Only a null id is rejected here; judge later rejects an empty one as well.
                if (mProjectId == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    return;
                }
                // The picker gets the project id. A bill choice is applied in this class either by
                // a WorkUpdateBean of type "ok" or by onItemClicked type 3.
                ChoseBillFragment fragment = new ChoseBillFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projectId", mProjectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;

            //选择起始桩号
            case R.id.iv_select_start_zhuanghao:
                // The label decides the picker. Exactly "起始桩号:", as written by adaptViewsByPro,
                // opens the stake picker with this fragment as its SelectZhuanghaoListener. Any
                // other label opens the place picker with this fragment as its
                // SelectPlacePointListener.
                String viewText = startStack.getText().toString();
                if ("起始桩号:".equals(viewText)) {
                    SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
                    utils.setListener(this);
                    utils.showStartZhuanghao(getActivity());
                } else {
                    proPointUtils = new SelectProjectPointUtils();
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                }
                break;


            //确认签到
            case R.id.btn_sure_sign:
                // judge shows its own toast when it fails. Online, the sign takes two steps,
                // server time and then machineWorkSign, started from dataserverTime; offline, the
                // record is cached locally.
                if (judge()) {
                    if (isNetworkAvailable(getActivity())) {
                        presenter.servertime();
                    } else {
                        printTicket();
                    }
                }
                break;

            case R.id.rl_back:
                moveBack();
                break;

            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only type "ok" sets the bill: the title carries the id and the name the label. Because
        // the Object subscriber also receives this event, both handlers run for each
        // WorkUpdateBean.
        if ("ok".equals(event.getType())) {
            mQingDanId = event.getTitle();
            qingdanNameTv.setText(event.getName());
        }
    }

    /**
     * 保存打印数据
     */
    private void printTicket() {
        // Blocks further taps so one press caches one record; nothing in this class makes the
        // button clickable again.
        sign.setClickable(false);
        saveTicket();
    }

    private void saveTicket() {
        // Builds the offline record with type "sbqd". It is only inserted into the local table;
        // nothing is sent to the server here.
        Netdisconnected data = new Netdisconnected();
        data.setType("sbqd");
        // getSignedflag returns only "0" or "1", so this parse yields 0 for day and 1 for night.
        data.setDayornight(Integer.parseInt(getSignedflag()));
        data.setMId(getMachineId());
        data.setPrice(getMachinePrice());
        data.setCode(getMachineCode());
        data.setName(getMachineName());

        // When no user row is found, the record is saved without a user id.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            data.setUserId(String.valueOf(user.getUserId()));
        }

        data.setModel(getMachineXinghao());
        // Uses the device's current time, since no server time is fetched on this path.
        data.setTime(DateCalculator.getSpecificCurrentTime());
        data.setAddress(getAddress());
        data.setLat(String.valueOf(getLatitude()));
        data.setLgt(String.valueOf(getLongtitude()));
        data.setProName(projectNameTv.getText().toString());
        data.setProId(getProjectId());
        // The printer-event path reaches saveTicket without judge, so this bill id and the start
        // value can still be null there.
        data.setQingDanId(getQingDanId());
        data.setQingDanName(qingdanNameTv.getText().toString());
        data.setStartStack(mStartZhuanghao);

        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(data);
        ToastUtil.showToast(getContext(), "缓存成功");
    }

    /**
     * 完善打印数据
     */
    private void fillPrintData(HashMap<String, String> printerMap) {

        // Fills the caller's map in place. Keys whose fields are still unset, such as "start"
        // before a pick, get null values.
        printerMap.put("code", getMachineCode());
        printerMap.put("name", getMachineName());
        printerMap.put("model", getMachineXinghao());
        printerMap.put("place", getAddress());
        printerMap.put("proTrueName", projectNameTv.getText().toString());
        printerMap.put("qingDan", qingdanNameTv.getText().toString());
        printerMap.put("start", mStartZhuanghao);
    }

    /**
     * 返回
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * 隐藏显示Fragment
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-installs the back handler whenever the fragment becomes visible again, for example
        // after onItemClickPrinter has hidden it.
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

    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Caches the list first, then shows it; the picked project arrives in onItemClicked with
        // type 2.
        cachePro(list);
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // Both the empty-list toast and the popup title follow the label text. A label containing
        // "清单" gets the bill message; otherwise the "定额" message is shown. A "定额" label also
        // retitles the popup and runs init again before the parameters are injected.
        String viewText = qingDanConstant.getText().toString();
        qingdanNameDatas = list;
        if (list.size() == 0) {
            if (viewText.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        } else {
            cacheQingDan(list, mProjectId);
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, qingdanNameDatas);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            // Passes the current project, today's date and 1 to the popup before showing it.
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime(), 1);
            hyPopupWindow.showPopWindow();
        }
    }

    @Override
    public void dataserverTime(ServerTime serverTime) throws ParseException {
        mServerTime = serverTime.getBody();
        // Device time is formatted and then parsed with the same pattern, so, like the server
        // time, it keeps whole seconds only.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = sDateFormat.format(new Date());
        Calendar cal = Calendar.getInstance();
        // Throws ParseException, which the method declares, when the server body does not match
        // the pattern.
        cal.setTime(sDateFormat.parse(mServerTime));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sDateFormat.parse(date));
        long time2 = cal.getTimeInMillis();
        // Integer division truncates to whole minutes, and abs ignores which clock is ahead. With
        // server 08:00:00 and device 08:20:30, the gap is 1,230,000 ms, which gives 20 minutes.
        // With device 07:50:59, it is -541,000 ms, truncated to -9 and then made 9.
        long cha = (time2 - time1) / (1000 * 60);
        time = Math.abs(cha);
        // Sent only after time and date are set, because dataSignSuccess picks the displayed time
        // from them.
        presenter.machineWorkSign();
    }

    @Override
    public void dataSignSuccess(RengGongSign rengGongSign) {

        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        // Only a successful sign disables the button; after a failure it can be tried again.
        if (rengGongSign.getStatusCode() == 1) {
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            sign.setBackgroundResource(R.color.grgray);
            sign.setEnabled(false);
            // A drift of at most times (15) minutes shows the device time; a 20-minute drift shows
            // the server time instead.
            if (time <= times) {
                signTimeTv.setText(date);
            } else {
                signTimeTv.setText(mServerTime);
            }
            utils.SignSuccess(getActivity());
        } else if (rengGongSign.getStatusCode() == 10004) {
            utils.SignMachineFailed(getActivity());
        }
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
    public String getSignedflag() {
        // Night is assumed whenever the day button is unchecked, including when neither button is
        // checked.
        if (rbDay.isChecked()) {
            mSignedflag = "0";
        } else {
            mSignedflag = "1";
        }
        return mSignedflag;
    }

    @Override
    public String getSeverTime() {
        // A buildDepartName forces server time regardless of timeChoice. Otherwise, timeChoice 1
        // gives the device time and any other value the server time, which is null before
        // dataserverTime.
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            return mServerTime;
        }
        if (timeChoice == 1) {
            return DateCalculator.getSpecificCurrentTime();
        } else {
            return mServerTime;
        }
    }

    @Override
    public int getTimeChoice() {
        return timeChoice;
    }

    @Override
    public String getStartZhuanghao() {
        return mStartZhuanghao;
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
        // 0 by default, 1 once init has seen a buildDepartName.
        return thinFat;
    }

    @Override
    public String getZhang() {
        // A missing or empty extra comes back as "" rather than null; getIndustry does the same.
        return !TextUtils.isEmpty(getArguments().getString("zhang")) ? getArguments().getString("zhang") : "";
    }

    @Override
    public String getIndustry() {
        return !TextUtils.isEmpty(getArguments().getString("industry")) ? getArguments().getString("industry") : "";
    }

    @Override
    public String getSupplierId() {
        return supplierId;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    private void adaptViewsByPro(String pricingCode, String industryType) {
        //对定额与清单适配
        if (pricingCode != null && "2".equals(pricingCode)) {
            qingDanConstant.setAlingText("定额项:");
        } else {
            qingDanConstant.setAlingText("清单项:");
        }

        boolean isSpecialType = false;
        //对特殊行业适配
        if (industryType != null && ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType))) {
            isSpecialType = true;
        }
        if (isSpecialType) {
            startStack.setAlingText("施工部位:");
        } else {
            startStack.setAlingText("起始桩号:");
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        Log.d(TAG, "点击了： onItemClicked() called with: type = [" + type + "], id = [" + id + "], content = [" + content + "]");
        switch (type) {
            case 2:
                // mProjectId must not be null here. Picking the current project again only
                // refreshes its name. A different project takes its own codes, relabels the rows
                // and clears the bill, so a bill from the old project is not kept.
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
        // Dismisses the last popup for every type, unknown ones included.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onItemClick() {
        moveBack();
    }

    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        // Same effect as a LocationEvent, but coming from the location picker.
        signPlaceTv.setText(address);
        this.latitude = lat;
        this.longtitude = longt;
        this.address = address;
    }

    @Override
    public void setStartString(String zhuanghao) {
        // Result of the stake picker; setEndString leaves end values unused.
        zhuanghaoTv.setText(zhuanghao);
        mStartZhuanghao = zhuanghao;
    }

    @Override
    public void setEndString(String zhuanghao) {

    }

    /**
     * 判断选择项目名称和清单项名称是否为空
     */
    private boolean judge() {
        // Checks run in the order project, bill, start value; the first empty one shows a toast
        // and returns, so at most one message appears.
        if (TextUtils.isEmpty(mProjectId)) {
            ToastUtil.showToast(getActivity(), "请选择项目名称");
            return false;
        } else if (TextUtils.isEmpty(mQingDanId)) {
            // Only pricingCode "2" gets the 定额 prompt; any other value, null included, gets the 清单
            // prompt, matching the label set by adaptViewsByPro.
            if (!"2".equals(pricingCode)) {
                ToastUtil.showToast(getActivity(), "请选择清单项");
                return false;
            } else {
                ToastUtil.showToast(getActivity(), "请选择定额项");
                return false;
            }
        } else if (TextUtils.isEmpty(mStartZhuanghao)) {
            // The same industry codes as in adaptViewsByPro choose the wording of the message.
            if ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType)) {
                ToastUtil.showToast(getActivity(), "请选择施工部位");
                return false;
            } else {
                ToastUtil.showToast(getActivity(), "请选择起始桩号");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        // Opens the printer screen with tag 18 and hides this fragment rather than removing it, so
        // its fields survive; onHiddenChanged restores the back handler when it is shown again.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 18);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void setPlacePoint(String placePoint) {
        // Result of the place picker, stored in the same field as a start value so judge and the
        // sign request treat both alike.
        mStartZhuanghao = placePoint;
        zhuanghaoTv.setText(placePoint);
    }

    @Override
    public void setPlacePointIn(String placePoint) {

    }

    /**
     * Declared here but set in init; getThinFat returns it.
     */
    private int thinFat = 0;
}
