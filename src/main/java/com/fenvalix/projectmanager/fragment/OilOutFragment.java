/*
 * Runs the oil outbound sign screen. It loads the material from fragment arguments or from a
 * comma-separated scan result, lets the user pick a project, a bill or quota item, a fuel device,
 * a stake or construction part and a location, then checks the form and submits it. The submit
 * button's text also serves as the mode. Online without approval, it fetches server time and calls
 * the presenter's sign. Online with approval, it first collects approvers in a dialog. Offline, it
 * stores a Netdisconnected row and opens the success dialog. Pickers ask the presenter when the
 * network is up and read greenDAO caches otherwise; project, bill and device lists fetched online
 * are written back to those caches. EventBus delivers location, network and printer events between
 * init's register and onDestroy's unregister, and the presenter reads the form back through the
 * getters.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.DeviceNameHolder;
import com.fenvalix.projectmanager.adapter.ExamersChooseAdapter;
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
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.NetChangeBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.OilOutPresenter;
import com.fenvalix.projectmanager.presenter.contract.OilOutConstruct;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DBUtil;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.StringUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintMaterialSignCache;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Netdisconnected;
import www.hy.com.OilDevice;
import www.hy.com.OilDeviceDao;
import www.hy.com.ProNames;
import www.hy.com.QingDans;
import www.hy.com.QingDansDao;
import www.hy.com.Signcache;
import www.hy.com.SigncacheDao;
import www.hy.com.User;

public class OilOutFragment extends BaseFragment implements OilOutConstruct.View, SelectZhuanghaoListener, PopUpItemClickedListener, OnLocationArrivedListener, SignSuccessOrFailedListener, ConnectPrinterListener, SelectPlacePointListener {

    private static final String TAG = "TAG";
    /**
     * Approver picker, built anew each time onExamersArrived runs; its confirm button dismisses it
     * before the selection is checked.
     */
    private Dialog mCheckedDialog;
    /**
     * Approvers last delivered by onExamersArrived, used as the data of ExamersChooseAdapter.
     */
    private List<ExamersRes.BodyBean> list;
    private RecyclerView rv;
    /**
     * Stake picker; its results come back through setStartString and setEndString.
     */
    private SelectZhuangHaoUtils stackUtils;
    /**
     * The popup shown most recently. onItemClicked dismisses it after every choice, so a popup
     * must be assigned here before its items can be clicked.
     */
    private HYPopupWindow hyPopupWindow;
    /**
     * Holds the selected project's id, not its display name. It is seeded from the user's default
     * project id, replaced by a cached sign or a popup choice, and used to filter bill items.
     */
    private String proName;
    /**
     * Time delivered by onServerTimeArrived. It is shown as the create date after an online sign,
     * and getCreateTime returns it unless the "time" preference is 1.
     */
    private String serverTime;
    /**
     * Milliseconds of the last accepted submit tap, used for the one-second debounce in click.
     */
    private long lastClick;
    /**
     * Bill or quota item id. It becomes "" when the project changes or when machine data comes
     * back empty, and isValide requires it.
     */
    private String qingDanId;
    /**
     * Fuel device id, set by a device pick (popup type 8), by a cached sign, or by machine data
     * from dataArrivedMessage.
     */
    private String deviceId;
    /**
     * Material fields from the hand-input arguments or the scan result. They are copied into both
     * the offline row and the print map.
     */
    private String encode;
    private String id;
    private String name;
    private String unit;
    private String normNum;
    private String provider;
    /**
     * Set to "" on the scan path and left null on the hand-input path; popup type 1 overwrites it.
     */
    private String materialType;
    /**
     * Stays 0 until a LocationEvent or the LocationFragment callback arrives; saveTicket then
     * stores it as "0.0".
     */
    private double latitude;
    private double longtitude;
    private String address;
    /**
     * Approver string from the adapter's getArrays; an empty value means no approver was chosen.
     */
    private String arrayString;
    /**
     * Success dialog helper; this fragment is its listener.
     */
    private SignSuccessOrFailed utils;
    private ExamersChooseAdapter examersAdapter;
    /**
     * Print data, rebuilt on every printTicket call.
     */
    private HashMap<String, String> printerMap;
    /**
     * Read from the "oilType" argument, -1 when absent. A value of 2 selects the hand-input path
     * and makes back open HandInputOilFragment; 3 makes back pop this fragment.
     */
    private int oilType;
    private String price;
    /**
     * With industryType, decides the two labels set by adaptViewsByPro; both are replaced only
     * when a different project is picked.
     */
    private String pricingCode;
    private String industryType;
    private ImageView ivBack;
    private RelativeLayout llTitle;
    private TextView tvTitle;
    private ImageView ivIconSet;
    private ImageView ivDevice;
    private ImageView ivLocation;
    private TextView tvMaterialToDbSignEncoding;
    private ImageView ivStartStack;
    private ImageView ivEndStack;
    private TextView tvMaterialExitSignEncodingContent;
    private TextView tvMaterialToDbSignName;
    private TextView tvMaterialExitSignNameContent;
    private TextView tvMaterialToDbSignUnit;
    private TextView tvMaterialExitSignUnitContent;
    private TextView tvMaterialToDbSignNorms;
    private TextView tvMaterialExitSignNormsContent;
    private TextView tvOilOutDbExist;
    private TextView tvOilOutDbExistContent;

    private TextView tvMaterialToDbSignStored;
    private TextView tvMaterialExitSignStoredContent;
    private TextView tvMaterialType;
    private TextView tvMaterialTypeContent;
    private TextView tvMaterialToDbSignPlace;
    private TextView tvMaterialExitSignPlaceContent;
    private TextView tvOilDevice;
    private TextView tvOilDeviceContent;
    private TextView tvMaterialToDbProjectName;
    private TextView tvMaterialExitProjectNameContent;
    private ImageView ivMaterialExitSignProName;
    /**
     * Label whose text ("清单项:" or "定额项:") is read back as state to title the bill popup and choose
     * the empty-list toast.
     */
    private AlignTextView qingDanConstant;
    private TextView tvMaterialExitDetailItemContent;
    private ImageView ivMaterialSignExitTypeDetailItem;
    /**
     * Label whose text decides whether the start button opens the stake picker or the
     * construction-part picker.
     */
    private AlignTextView startStack;
    private TextView tvMaterialExitStartNumContent;
    private TextView tvEndStakeNum;
    private TextView tvEndStakeNumContent;
    private TextView tvMaterialJustOutRealPart;
    private EditText tvMaterialExitRealPartShow;
    private TextView tvMaterialToDbAcceptAmount;
    /**
     * Outbound amount input; getOutDBNum reads an empty field as "0".
     */
    private EditText tvMaterialExitAcceptAmountContent;
    private TextView tvMaterialToDbCreateDate;
    private TextView tvMaterialToDbSignCreateDate;
    private TextView tvMaterialToDbCreateMan;
    private TextView tvMaterialToDbSignCreateManContent;
    private Button btMaterialOutDb;
    private EditText explainEt;
    /**
     * Construction-part picker; its result arrives in setPlacePoint and fills the same start field
     * as a stake.
     */
    private SelectProjectPointUtils proPointUtils;
    //白天是0，晚上是1
    private int dayOrNight = 0;
    private RadioButton rbDay;
    private RadioButton rbNight;
    /**
     * Cleared after the first successful printer result, so that result can print at most one
     * ticket per fragment instance.
     */
    private boolean first = true;
    /**
     * Text form of the stock from onDBStoreArrived, "" after a machine-data reset; getStoredAmount
     * falls back to "0".
     */
    private String storeAmount;
    private RelativeLayout rl_back;
    private RelativeLayout rl_confirm;
    /**
     * Contract code shown on screen, taken from the arguments or from field 8 of the scan result;
     * saveTicket and the print map read it back.
     */
    private TextView contractCodeTv;

    /**
     * Every presenter call in this fragment casts mPresenter to OilOutPresenter, so this must keep
     * returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new OilOutPresenter();
    }

    @Override
    protected void setListeners() {
        // Image and button clicks are routed to click(View), which switches on the view id.
        ivMaterialExitSignProName.setOnClickListener(this);
        ivMaterialSignExitTypeDetailItem.setOnClickListener(this);
        btMaterialOutDb.setOnClickListener(this);
        ivDevice.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivStartStack.setOnClickListener(this);
        ivEndStack.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        // The radio listeners act only on isChecked true. When the sibling is unchecked, its
        // callback does not overwrite dayOrNight.
        rbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dayOrNight = 0;
                }
            }
        });
        rbNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dayOrNight = 1;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        llTitle = rootView.findViewById(R.id.ll_head);
        ivBack = rootView.findViewById(R.id.iv_back);
        // This title id comes from the imported IM kit's R class, not the app's R; init calls
        // setText on the result.
        tvTitle = rootView.findViewById(io.rong.imkit.R.id.tv_title);
        ivIconSet = rootView.findViewById(R.id.iv_icon_set);
        ivDevice = rootView.findViewById(R.id.iv_device_oil);
        ivLocation = rootView.findViewById(R.id.iv_location);
        tvMaterialToDbSignEncoding = rootView.findViewById(R.id.tv_material_to_db_sign_encoding);
        ivStartStack = rootView.findViewById(R.id.iv_start_stack);
        ivEndStack = rootView.findViewById(R.id.iv_end_stack);
        tvMaterialExitSignEncodingContent = rootView.findViewById(R.id.tv_material_exit_sign_encoding_content);
        tvMaterialToDbSignName = rootView.findViewById(R.id.tv_material_to_db_sign_name);
        tvMaterialExitSignNameContent = rootView.findViewById(R.id.tv_material_exit_sign_name_content);
        tvMaterialToDbSignUnit = rootView.findViewById(R.id.tv_material_to_db_sign_unit);
        tvMaterialExitSignUnitContent = rootView.findViewById(R.id.tv_material_exit_sign_unit_content);
        tvMaterialToDbSignNorms = rootView.findViewById(R.id.tv_material_to_db_sign_norms);
        tvMaterialExitSignNormsContent = rootView.findViewById(R.id.tv_material_exit_sign_norms_content);
        tvOilOutDbExist = rootView.findViewById(R.id.tv_oil_out_db_exist);
        tvOilOutDbExistContent = rootView.findViewById(R.id.tv_oil_out_db_exist_content);
        tvMaterialToDbSignStored = rootView.findViewById(R.id.tv_material_to_db_sign_stored);
        tvMaterialExitSignStoredContent = rootView.findViewById(R.id.tv_material_exit_sign_stored_content);
        tvMaterialType = rootView.findViewById(R.id.tv_material_type);
        tvMaterialTypeContent = rootView.findViewById(R.id.tv_material_type_content);
        tvMaterialToDbSignPlace = rootView.findViewById(R.id.tv_material_to_db_sign_place);
        tvMaterialExitSignPlaceContent = rootView.findViewById(R.id.tv_material_exit_sign_place_content);
        tvOilDevice = rootView.findViewById(R.id.tv_oil_device);
        tvOilDeviceContent = rootView.findViewById(R.id.tv_oil_device_content);
        tvMaterialToDbProjectName = rootView.findViewById(R.id.tv_material_to_db_project_name);
        tvMaterialExitProjectNameContent = rootView.findViewById(R.id.tv_material_exit_project_name_content);
        ivMaterialExitSignProName = rootView.findViewById(R.id.iv_material_exit_sign_pro_name);
        qingDanConstant = rootView.findViewById(R.id.tv_material_to_db_detail_item);
        tvMaterialExitDetailItemContent = rootView.findViewById(R.id.tv_material_exit_detail_item_content);
        ivMaterialSignExitTypeDetailItem = rootView.findViewById(R.id.iv_material_sign_exit_type_detail_item);
        startStack = rootView.findViewById(R.id.tv_material_to_db_start_num);
        tvMaterialExitStartNumContent = rootView.findViewById(R.id.tv_material_exit_start_num_content);
        tvEndStakeNum = rootView.findViewById(R.id.tv_end_stake_num);
        tvEndStakeNumContent = rootView.findViewById(R.id.tv_end_stake_num_content);
        tvMaterialJustOutRealPart = rootView.findViewById(R.id.tv_material_just_out_real_part);
        tvMaterialExitRealPartShow = rootView.findViewById(R.id.tv_material_exit_real_part_show);
        tvMaterialToDbAcceptAmount = rootView.findViewById(R.id.tv_material_to_db_accept_amount);
        tvMaterialExitAcceptAmountContent = rootView.findViewById(R.id.tv_material_exit_accept_amount_content);
        tvMaterialToDbCreateDate = rootView.findViewById(R.id.tv_material_to_db_create_date);
        tvMaterialToDbSignCreateDate = rootView.findViewById(R.id.tv_material_to_db_sign_create_date);
        tvMaterialToDbCreateMan = rootView.findViewById(R.id.tv_material_to_db_create_man);
        tvMaterialToDbSignCreateManContent = rootView.findViewById(R.id.tv_material_to_db_sign_create_man_content);
        btMaterialOutDb = rootView.findViewById(R.id.bt_material_out_db);
        explainEt = rootView.findViewById(R.id.et_explain);
        contractCodeTv = rootView.findViewById(R.id.tv_contract_code_show);
        rl_back = rootView.findViewById(R.id.rl_back);
        rl_confirm = rootView.findViewById(R.id.rl_confirm);
        rbDay = rootView.findViewById(R.id.rb_day);
        rbNight = rootView.findViewById(R.id.rb_night);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_oil_out;
    }

    @Override
    protected void init() {
        tvTitle.setText(getString(R.string.oil_out_db_sign));
        // Registered here so location, network and printer events reach onEventMainThread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        // Takes the first stored user, so at least one User row must exist, or get(0) throws
        // IndexOutOfBoundsException.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = list.get(0);
        adaptViewsByPro(user.getPricingCode(), user.getIndustryTypeCode());
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        // Starts from the user's default project id and name; a cached sign restored below may
        // replace both.
        proName = String.valueOf(user.getDefaultProjectId());
        tvMaterialExitProjectNameContent.setText(user.getDefaultProjectName());
        stackUtils = new SelectZhuangHaoUtils();
        stackUtils.setListener(this);
        utils = new SignSuccessOrFailed();
        utils.setListener(this);


        proPointUtils = new SelectProjectPointUtils();
        proPointUtils.setListener(this);
        tvMaterialToDbSignCreateManContent.setText(SPTool.getString("USER_NAME", ""));
        Bundle arguments = getArguments();
        // The mode decides where the material data comes from: 2 reads named argument keys, and
        // any other value parses "QR_RES".
        oilType = arguments.getInt("oilType", -1);
        if (oilType == 2) {
            id = arguments.getString("oilId");
            encode = arguments.getString("oilCode");
            name = arguments.getString("oilName");
            unit = arguments.getString("oilUnit");
            normNum = arguments.getString("oilModle");
            provider = arguments.getString("oilSupplier");
            price = arguments.getString("oilPrice");
            contractCodeTv.setText(arguments.getString("contractCode"));
        } else {
            String qr_res = arguments.getString("QR_RES");
            // The limit -1 keeps trailing empty fields, so a string with nine commas always yields
            // 10 parts even when the last fields are blank. Parts 1 to 8 are used, and parts 0 and
            // 9 are ignored.
            String[] splite = qr_res.split(",", -1);
            // Defaults used when the scan result does not have exactly 10 fields, so the views
            // show blanks instead of stale values.
            id = "";
            encode = "";
            name = "";
            unit = "";
            normNum = "";
            provider = "";
            materialType = "";
            price = "";
            if (splite != null && splite.length == 10) {
                id = splite[1];
                encode = splite[2];
                name = splite[3];
                unit = splite[4];
                normNum = splite[5];
                provider = splite[6];
                price = splite[7];
                contractCodeTv.setText(splite[8]);
            }
        }
        tvMaterialExitSignEncodingContent.setText(encode);
        tvMaterialExitSignNameContent.setText(name);
        tvMaterialExitSignUnitContent.setText(unit);
        tvMaterialExitSignNormsContent.setText(normNum);
        tvMaterialExitSignStoredContent.setText(provider);
        tvMaterialTypeContent.setText(materialType);
        // Restores the selections of the first cached sign of type "ylck" (device, project, item,
        // stakes) over the defaults set above.
        List<Signcache> signList = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("ylck")).list();
        if (signList != null && signList.size() > 0) {
            Signcache signcache = signList.get(0);
            fillViews(signcache);
        }
        // The network state sets the button mode. Offline, the offline text is set directly.
        // Online, the text waits for onExamArrived.
        if (isNetworkAvailable(getActivity())) {
            ((OilOutPresenter) mPresenter).isExamNeeded();
        } else {
            rl_confirm.setVisibility(View.VISIBLE);
            btMaterialOutDb.setVisibility(View.VISIBLE);
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
        }
        ((OilOutPresenter) mPresenter).getDBStore();
    }

    private void fillViews(Signcache signcache) {
        // Reads the previous sign's selections and writes the ids into the fields that isValide
        // and the presenter read, and the names into the views.
        String oilMachine = signcache.getOilMachine();
        String oilMachineId = signcache.getOilMachineId();
        String proTureName = signcache.getProName();
        String proId = signcache.getProId();
        // This local shadows the field, so the assignment below must use this.qingDanId.
        String qingDanId = signcache.getQingDanId();
        String qingDanName = signcache.getQingDanName();
        String startStack = signcache.getStartStack();
        String endStack = signcache.getEndStack();
        // Labels follow the cached sign's pricing and industry codes, which may differ from the
        // user's defaults applied in init.
        adaptViewsByPro(signcache.getPricingCode(), signcache.getIndustryType());
        deviceId = oilMachineId;
        this.proName = proId;
        this.qingDanId = qingDanId;
        tvOilDeviceContent.setText(oilMachine);
        tvMaterialExitProjectNameContent.setText(proTureName);
        tvMaterialExitDetailItemContent.setText(qingDanName);
        tvMaterialExitStartNumContent.setText(startStack);
        tvEndStakeNumContent.setText(endStack);
    }

    /**
     * 将"无"替换为""
     */
    private String replaceWU(String text) {
        if ("无".equals(text)) {
            return "";
        }
        return text;
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        // Each event type is tested on its own, so one event object only ever matches the branch
        // for its class.
        if (event != null) {
            if (event instanceof LocationEvent) {
                LocationEvent locationEvent = (LocationEvent) event;
                latitude = locationEvent.getLati();
                longtitude = locationEvent.getLongti();
                address = locationEvent.getAddress();
                tvMaterialExitSignPlaceContent.setText(address);
            }
            if (event instanceof NetChangeBean) {
                NetChangeBean netChangeBean = (NetChangeBean) event;
                String net = netChangeBean.getNet();
                // "NO" switches to offline mode. Any other value asks again whether approval is
                // needed, and onExamArrived then resets the button text.
                if ("NO".equals(net)) {
                    rl_confirm.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
                } else {
                    ((OilOutPresenter) mPresenter).isExamNeeded();
                }
            }
            if (event instanceof PrinterBlooenBean) {
                PrinterBlooenBean bean = (PrinterBlooenBean) event;
                // Only the first successful printer result prints the ticket (the offline record was
                // saved on the tap); later successes are ignored, and a failure starts a new printer
                // connection.
                if (bean.isPrinterResult()) {
                    if (first) {
                        first = false;
                        printTicket();
                    }
                } else {
                    // A new ConnectPrinter is made per failed result, with this fragment as its
                    // listener.
                    ConnectPrinter utils = new ConnectPrinter();
                    utils.setListener(this);
                    utils.Connect(getActivity());
                }
            }
        }
    }

    private String getUserId() {
        // unique() expects at most one user row; with none, the id falls back to "".
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user != null ? String.valueOf(user.getUserId()) : "";
    }


    /**
     * 打印数据存储到数据库(离线签到)
     */
    private void saveTicket() {
        // Every value is read at tap time. The time is local device time, lat/lng are "0.0" with
        // no location yet, and dayOrNight comes from the radio listeners.
        Netdisconnected data = new Netdisconnected();
        data.setType("ylck");
        data.setDayornight(dayOrNight);
        data.setContract(contractCode());
        data.setMId(id);
        data.setUserId(getUserId());
        data.setPrice(price);
        data.setCode(encode);
        data.setName(name);
        data.setUnit(getUnit());
        data.setModel(getNormNum());
        data.setTime(DateCalculator.getSpecificCurrentTime());
        data.setProvider(provider);
        data.setAddress(getAddress());
        data.setLat(String.valueOf(getLatitude()));
        data.setLgt(String.valueOf(getLongtitude()));
        data.setMaterialTypeId(getMaterialType());
        data.setOilMachine(tvOilDeviceContent.getText().toString());
        data.setOilMachineId(getDeviceId());
        data.setProName(getProTrueName());
        data.setProId(getProName());
        data.setQingDanId(getQingDanId());
        data.setQingDanName(getQingDanName());
        data.setStartStack(getOnSetStake());
        data.setOutDBNum(getOutDBNum());
        data.setExplain(explainEt.getText().toString());
        data.setUserName(DBUtil.getUserName());
        data.setPricingCode(pricingCode);
        data.setIndustryType(industryType);
        // Only this insert records the offline sign; the success dialog opened after it does not
        // write anything.
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(data);
    }

    @Override
    protected void setCodeBack() {
        // Points MainActivity's back handler at this fragment's moveBack.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back handler again when this fragment becomes visible, so back keeps
        // calling this fragment's moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    private boolean isValide() {
        // Checks run in order and stop at the first failure, so only one toast appears per tap.
        boolean res = false;
        if (!StringUtil.isValid(getProName())) {
            showToast("请完整填写信息，再进行签到！");
            return res;
        }
        if (!StringUtil.isValid(getOnSetStake())) {
            showToast("请完整填写信息，再进行签到！");
            return res;
        }
        if (!StringUtil.isValid(getDeviceId())) {
            showToast("请完整填写信息，再进行签到！");
            return res;
        }
        if (!StringUtil.isValid(getQingDanId())) {
            showToast("请完整填写信息，再进行签到！");
            return res;
        }
        if (!StringUtil.isValid(getOutDBNum())) {
            showToast("请完整填写信息，再进行签到！");
            return res;
        }
        // getOutDBNum turns an empty field into "0", so the isValid check above passes and this
        // check catches it. Text that does not parse as a number counts as 0 here.
        if (parseAmount(getOutDBNum()) <= 0) {
            showToast("出库量不能为零！");
            return res;
        }
        // The stock check runs only in the online modes, because offline the stock from the server
        // is not known to be current.
        if (wifi()) {
            // Example: an amount of 12.5 against a stock of "10.0" shows the toast, while exactly
            // 10 passes. With no stock loaded, getStoredAmount gives "0", so any positive amount
            // fails online.
            if (Double.valueOf(getOutDBNum()) > Double.valueOf(getStoredAmount())) {
                showToast("出库量应小于库存量(" + getStoredAmount() + ")");
                return res;
            }
        }
        return true;
    }

    private double parseAmount(String s) {
        // Example: "3.5" gives 3.5 and "abc" gives 0, so isValide treats unparsable text like
        // zero.
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 首先判断是否有网
     * 如果没网：只能点击"确认签到并打印"
     * 如果有网：不一定是否需要审批，btn可能显示"确认签到"和"审批"
     */
    private boolean wifi() {
        // Returns true for both online texts (confirm_sign and confirm_sign_and_exam) and false
        // only for the offline text.
        String text = getString(R.string.confirm_sign_and_print);
        return !text.equals(btMaterialOutDb.getText().toString());
    }


    private void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_material_out_db:
                // Taps within 1000 ms of the last accepted tap are dropped. The time is stored
                // before validation, so a tap that fails validation also starts a new window.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    //判断填写数据的完整性
                    if (isValide()) {
                        // The button text picks the path. confirm_sign fetches server time and
                        // then signs. The offline text saves a row and opens the success dialog.
                        // Any other text fetches approvers first.
                        String btnText = btMaterialOutDb.getText().toString();
                        if (getString(R.string.confirm_sign).equals(btnText)) {
                            ((OilOutPresenter) mPresenter).getServerTime();
                        } else if (getString(R.string.confirm_sign_and_print).equals(btnText)) {
                            saveTicket();
                            utils.SignSuccess(getActivity());
                        } else {
                            ((OilOutPresenter) mPresenter).getExamers();
                        }
                    }
                }
                break;
            case R.id.iv_device_oil:
                // Online, the device list comes from onDeviceListArrived. Offline, cached
                // OilDevice rows are converted to the network type so the same holder can show
                // them.
                if (isNetworkAvailable(getActivity())) {
                    ((OilOutPresenter) mPresenter).getDeviceList();
                } else {
                    List<OilDevice> list = HongYouApplication.getDaoSession().getOilDeviceDao().queryBuilder().list();
                    if (list != null && list.size() > 0) {
                        hyPopupWindow = new HYPopupWindow<>
                                (getActivity(), R.layout.dialog_select_device_name, R.layout.item_select_device_name,
                                        this, DeviceNameHolder.class, refillOilDevices(list));
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无加油设备");
                    }
                }
                break;
            case R.id.iv_end_stack:
                stackUtils.showEndZhuanghao(getActivity());
                break;
            case R.id.iv_location:
                // FRAGMENT_TYPE 2 is passed to LocationFragment, and its result comes back through
                // onLocationArrived.
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 2);
                locationFragment.setArguments(bundle);
                FragmentFactory.addFragment(locationFragment, OilOutFragment.this);
                break;
            case R.id.iv_material_exit_sign_pro_name:
                // Online, the project list comes from proNamesArrived. Offline, cached ProNames
                // are converted for the same popup.
                if (isNetworkAvailable(getActivity())) {
                    ((OilOutPresenter) mPresenter).getProName();
                } else {
                    List<ProNames> proNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if (proNames != null && proNames.size() != 0) {
                        hyPopupWindow = new HYPopupWindow<>
                                (getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg,
                                        this, PopupSelectProjectNameHolder.class, convertPro(proNames));
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                    }
                }
                break;
            case R.id.iv_material_sign_exit_type_detail_item:
                // Only null is rejected here; offline, the cached bill items are filtered by this
                // project id.
                if (proName == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else {
                    if (isNetworkAvailable(getActivity())) {
                        ((OilOutPresenter) mPresenter).getQingDanName(proName);
                    } else {
                        List<QingDans> list = HongYouApplication.getDaoSession().getQingDansDao().queryBuilder().where(QingDansDao.Properties.ProID.eq(proName)).list();
                        if (list != null && list.size() != 0) {
                            hyPopupWindow = new HYPopupWindow<>
                                    (getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name,
                                            this, QingDanHolder.class, convertQingDan(list));
                            // When the label reads as quota, the popup is retitled and init is
                            // called again before parameters are injected.
                            if (qingDanConstant.getText().toString().contains("定额")) {
                                hyPopupWindow.setTitle("请选择定额");
                                hyPopupWindow.init();
                            }
                            hyPopupWindow.injectParams(proName, getCreateTime(), 1);
                            hyPopupWindow.showPopWindow();
                        } else {
                            ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                        }
                    }
                }
                break;
            case R.id.iv_start_stack:
                // With the stake label the stake picker opens; with the construction-part label
                // the part picker opens. Both write to the same start field.
                String viewText = startStack.getText().toString();
                if ("起始桩号:".equals(viewText)) {
                    stackUtils.setListener(this);
                    stackUtils.showStartZhuanghao(getActivity());
                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                }
                break;
            case R.id.rl_back:
                // The screen's back area follows the same routing as the hardware back key.
                moveBack();
                break;
        }
    }

    private List<DeviceListRes.BodyBean.MaterialInfoListBean> refillOilDevices(List<OilDevice> list) {
        // Null rows are skipped, and a null price stays unset. A non-null price that is not a
        // decimal string makes new BigDecimal throw NumberFormatException.
        List<DeviceListRes.BodyBean.MaterialInfoListBean> devices = new ArrayList<>();
        for (OilDevice device : list) {
            if (device != null) {
                String name = device.getName();
                Integer deviceId = device.getOilDeviceId();
                String price = device.getPrice();
                DeviceListRes.BodyBean.MaterialInfoListBean device_ = new DeviceListRes.BodyBean.MaterialInfoListBean();
                device_.setName(name);
                device_.setId(deviceId);
                if (price != null) {
                    device_.setPrice(new BigDecimal(price));
                }
                devices.add(device_);
            }
        }
        return devices;
    }

    /**
     * 提交打印任务,按钮在5s内不可点击
     */
    private void printTicket() {
        // The button stays unclickable for 5000 ms so a second tap cannot submit another print
        // right away. The Handler posts on the calling thread's looper.
        btMaterialOutDb.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btMaterialOutDb.setClickable(true);
            }
        }, 5000);
        printerMap = new HashMap<>();
        fillPrintData(printerMap);
        // Printing is queued on SearchPrinterFragment's shared executor, using its page object and
        // this map.
        SearchPrinterFragment.es.submit(new PrintMaterialSignCache(SearchPrinterFragment.mPage, printerMap, getActivity()));
    }

    private void fillPrintData(HashMap<String, String> printerMap) {
        // PrintMaterialSignCache reads these keys. Values such as place may be null when no
        // location has arrived yet.
        printerMap.put("oilCode", encode);
        printerMap.put("contractCode", contractCode());
        printerMap.put("oilName", name);
        printerMap.put("unit", getUnit());
        printerMap.put("model", getNormNum());
        printerMap.put("provider", provider);
        printerMap.put("place", getAddress());
        printerMap.put("proTrueName", getProTrueName());
        printerMap.put("qingDan", getQingDanName());
        printerMap.put("instruction", getExPlain());
        printerMap.put("oilMachine", tvOilDeviceContent.getText().toString());
        printerMap.put("start", getOnSetStake());
        printerMap.put("outDBNum", getOutDBNum());
    }


    private void moveBack() {
        // Back depends on how this screen was opened: 2 returns to the hand-input form, 3 pops
        // this fragment, and everything else uses backStoreOrLive.
        if (oilType == 2) {
            HandInputOilFragment fragment = new HandInputOilFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tag", oilType);
            fragment.setArguments(bundle);
            FragmentFactory.startFragment(fragment);

        } else if (oilType == 3) {
            FragmentFactory.backFragment(OilOutFragment.this);
        } else {
            backStoreOrLive();
        }
    }

    @Override
    public void signSucceed() {
        // Last step of the online sign: shows the server time as the create date, then opens the
        // same success dialog as the offline path.
        tvMaterialToDbSignCreateDate.setText(serverTime);
        utils.SignSuccess(getActivity());
    }

    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // An empty or null list shows nothing. Otherwise the list is cached for offline use before
        // the popup opens.
        if (list != null && list.size() > 0) {
            cachePro(list);
            hyPopupWindow = new HYPopupWindow<>
                    (getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg,
                            this, PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // The label is read first because it also picks the toast wording when the list is empty.
        String viewText = qingDanConstant.getText().toString();
        if (list != null && list.size() > 0) {
            // Cached under the current project id so the offline branch in click can filter by
            // ProID.
            cacheQingDan(list, proName);
            hyPopupWindow = new HYPopupWindow<>
                    (getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name,
                            this, QingDanHolder.class, list);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            // Unlike the offline branch in click, which passes getCreateTime(), this passes the
            // current time from DateCalculator.
            hyPopupWindow.injectParams(proName, DateCalculator.getCurrentTime(), 1);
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
    public void onDBStoreArrived(double store) {
        // String.valueOf of a double keeps the decimal form, so a stock of 12 is stored and shown
        // as "12.0", and isValide compares against that text.
        storeAmount = String.valueOf(store);
        tvOilOutDbExistContent.setText(String.valueOf(store));
    }

    private int getDayOrNight() {
        // Reads the radio button directly: day gives 0, and anything else, including neither
        // checked, gives 1.
        return rbDay.isChecked() ? 0 : 1;
    }

    @Override
    public void onServerTimeArrived(String time) {
        // Both online paths arrive here after getServerTime, so the time is stored before sign
        // runs and signSucceed can show it.
        serverTime = time;
        ((OilOutPresenter) mPresenter).sign(getDayOrNight());
    }

    /**
     * 这些数据是从后台拿到的
     */
    @Override
    public void onDeviceListArrived(List<DeviceListRes.BodyBean.MaterialInfoListBean> list) {
        // A non-empty list is cached and shown; a null or empty one shows the no-device toast.
        if (list != null && list.size() > 0) {
            cacheDeviceList(list);
            hyPopupWindow = new HYPopupWindow<>
                    (getActivity(), R.layout.dialog_select_device_name, R.layout.item_select_device_name,
                            this, DeviceNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        } else {
            ToastUtil.showToast(getActivity(), "暂无加油设备");
        }
    }

    @Override
    public void onExamArrived(boolean isNeeded) {
        // Shows the submit controls after each approval check. This runs after init, after the
        // network comes back and after a project change.
        rl_confirm.setVisibility(View.VISIBLE);
        btMaterialOutDb.setVisibility(View.VISIBLE);
        if (isNeeded) {
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_exam));
        } else {
            btMaterialOutDb.setText(getString(R.string.confirm_sign));
        }
    }

    @Override
    public void onExamersArrived(List<ExamersRes.BodyBean> list) {
        // The list is stored before initDialog because assignDialogView builds the adapter from
        // this field.
        this.list = list;
        initDialog();
    }

    private void cacheDeviceList(List<DeviceListRes.BodyBean.MaterialInfoListBean> list) {
        // Only device ids not yet cached are inserted; an existing row keeps its old name and
        // price.
        for (DeviceListRes.BodyBean.MaterialInfoListBean item : list) {
            OilDevice device = new OilDevice();
            device.setName(item.getName());
            device.setOilDeviceId(item.getId());
            BigDecimal price = item.getPrice();
            if (price != null) {
                device.setPrice(price.toPlainString());
            }
            OilDevice unique = HongYouApplication.getDaoSession().getOilDeviceDao().queryBuilder().where(OilDeviceDao.Properties.OilDeviceId.eq(item.getId())).unique();
            if (unique == null) {
                HongYouApplication.getDaoSession().getOilDeviceDao().insert(device);
            }
        }
    }

    private void initDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        // Touches outside the dialog do not dismiss it; the custom view is put on the window after
        // show().
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
    }

    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        examersAdapter = new ExamersChooseAdapter(list, getContext());
        examersAdapter.setOnItemClickListener(new ExamersChooseAdapter.LoginAddressVH.ExamerClickListener() {
            @Override
            public void onExamerClicked(View view, int postion) {
                // The adapter records the tapped position, and the full refresh redraws the
                // selection state.
                examersAdapter.setSeclection(postion);
                examersAdapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(examersAdapter);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the check. With nothing selected, the user must tap
                // submit again, which fetches approvers and builds a new dialog.
                mCheckedDialog.dismiss();
                arrayString = examersAdapter.getArrays();
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    ((OilOutPresenter) mPresenter).getServerTime();
                }
            }
        });
    }

    @Override
    public void dataArrivedMessage(MachineOffWorkMessage.BodyBean.MechanicSignedBean data) {
        // Null clears the stock, item and start stake that belonged to the previous machine, so
        // stale values cannot pass isValide.
        if (data == null) {
            //清空信息
            tvOilOutDbExistContent.setText("");
            storeAmount = "";
            tvMaterialExitDetailItemContent.setText("");
            qingDanId = "";
            tvMaterialExitStartNumContent.setText("");
        } else {
            tvMaterialExitDetailItemContent.setText(data.getBillname());
            tvMaterialExitStartNumContent.setText(data.getStartpilenum());
            // The item id comes from the record's buildDepartId, and the device id is replaced by
            // the record's own id.
            qingDanId = String.valueOf(data.getBuildDepartId());
            deviceId = String.valueOf(data.getId());
            ((OilOutPresenter) mPresenter).getDBStore();
        }
    }

    @Override
    public String getOilEncode() {
        return encode;
    }

    @Override
    public String getOilName() {
        return name;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getNormNum() {
        return normNum;
    }

    @Override
    public String getStoredAmount() {
        // Null or empty gives "0" so the Double parse in isValide does not fail.
        return (storeAmount != null && storeAmount.length() > 0) ? storeAmount : "0";
    }

    @Override
    public String getSupplier() {
        return provider;
    }

    @Override
    public String getMaterialType() {
        return materialType;
    }

    @Override
    public String getSignPlace() {
        return "";
    }

    @Override
    public String getOilDevice() {
        return "device";
    }

    @Override
    public String getProName() {
        return proName;
    }

    @Override
    public String getQingDanId() {
        return qingDanId;
    }

    @Override
    public String getOnSetStake() {
        return tvMaterialExitStartNumContent.getText().toString();
    }

    @Override
    public String getEndSetStake() {
        return tvEndStakeNumContent.getText().toString();
    }

    @Override
    public String getRealPart() {
        return tvMaterialExitRealPartShow.getText().toString();
    }

    @Override
    public String getOutDBNum() {
        // An empty field reads as "0"; whitespace is not trimmed and is returned as is.
        String outDB = tvMaterialExitAcceptAmountContent.getText().toString();
        if (outDB.length() <= 0) {
            outDB = "0";
        }
        return outDB;
    }

    @Override
    public String getOilId() {
        return id;
    }

    @Override
    public String getTenantId() {
        // With no stored tenant, -1 is returned as the text "-1".
        return String.valueOf(SPTool.getInt("TENANTID", -1));
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getSuggestPart() {
        return "";
    }

    @Override
    public String getCreateTime() {
        // A "time" preference of 1 gives local device time; otherwise serverTime, which is null
        // until the first server time arrives.
        return SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getExamers() {
        return arrayString;
    }

    @Override
    public String getProTrueName() {
        return tvMaterialExitProjectNameContent.getText().toString();
    }

    @Override
    public String getQingDanName() {
        return tvMaterialExitDetailItemContent.getText().toString();
    }

    @Override
    public String getOilMachineName() {
        return tvOilDeviceContent.getText().toString();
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
    public String getExPlain() {
        return explainEt.getText().toString();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Both loading methods use the dialog from getDialog(), which the presenter shows and
        // cancels around its calls.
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
    public String contractCode() {
        return contractCodeTv.getText().toString();
    }

    @Override
    public String getPricingCode() {
        return pricingCode;
    }

    @Override
    public String getIndustryTypeCode() {
        return industryType;
    }

    @Override
    public void onFailed(String msg) {
        // Presenter failures are passed as text to toastException.
        toastException(msg);
    }


    private void adaptViewsByPro(String pricingCode, String industryType) {
        // Example: pricing "2" with industry "4" gives "定额项:" and "施工部位:". Null codes give "清单项:"
        // and "起始桩号:". click and onQingDanListArrived read these texts back.
        if (pricingCode != null && "2".equals(pricingCode)) {
            qingDanConstant.setAlingText("定额项:");
        } else {
            qingDanConstant.setAlingText("清单项:");
        }
        boolean isSpecialType = industryType != null && ("1".equals(industryType) || "4".equals(industryType)
                || "5".equals(industryType) || "6".equals(industryType));
        if (isSpecialType) {
            startStack.setAlingText("施工部位:");
        } else {
            startStack.setAlingText("起始桩号:");
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        Log.d(TAG, "onItemClicked() called with: type = [" + type + "], id = [" + id + "], content = [" + content + "]");
        // The type codes come from the popup holders: 1 is material type, 2 project, 3 bill or
        // quota item, and 8 fuel device.
        switch (type) {
            case 1:
                materialType = id;
                tvMaterialExitProjectNameContent.setText(content);
                break;
            case 2:
                // Picking the current project again changes nothing. A new project clears the
                // stock and item, then asks again for stock and approval need.
                if (!id.equals(proName)) {
                    this.pricingCode = pricingCode;
                    this.industryType = industryType;
                    adaptViewsByPro(pricingCode, industryType);
                    tvOilOutDbExistContent.setText("");
                    qingDanId = "";
                    tvMaterialExitDetailItemContent.setText("");
                    proName = id;
                    tvMaterialExitProjectNameContent.setText(content);
                    ((OilOutPresenter) mPresenter).getDBStore();
                    ((OilOutPresenter) mPresenter).isExamNeeded();
                }
                break;
            case 3:
                qingDanId = id;
                tvMaterialExitDetailItemContent.setText(content);
                break;
            case 8:
                // The picked device's id; machineMessage asks for that machine's data.
                deviceId = id;
                tvOilDeviceContent.setText(content);
                //补给某些数据(清单项和起始桩号)
                ((OilOutPresenter) mPresenter).machineMessage();
                break;

        }
        // Runs for every type, including codes not handled above, and closes whatever popup was
        // shown last.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    public String getMaterialId() {
        return id;
    }

    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        tvMaterialExitSignPlaceContent.setText(address);
        this.latitude = lat;
        this.longtitude = longt;
        this.address = address;
    }

    @Override
    public void onItemClick() {
        // Leaves this screen the same way moveBack's default branch does.
        backStoreOrLive();
    }

    @Override
    public void setStartString(String text) {
        // Stake picker result; written to the same field that setPlacePoint uses.
        tvMaterialExitStartNumContent.setText(text);
    }

    @Override
    public void setEndString(String text) {
        tvEndStakeNumContent.setText(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with init's registration. Hiding this fragment does not unregister it, so printer
        // events still arrive while PrinterFragment is shown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        // Opens the printer screen with tag 56 and hides this fragment instead of removing it.
        // Form state is kept, and a later PrinterBlooenBean can still trigger printTicket.
        bundle.putInt("tag", 56);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void setPlacePoint(String placePoint) {
        // Construction-part result, written to the start field, so getOnSetStake returns either a
        // stake or a part.
        tvMaterialExitStartNumContent.setText(placePoint);
    }

    @Override
    public void setPlacePointIn(String placePoint) {

    }
}
