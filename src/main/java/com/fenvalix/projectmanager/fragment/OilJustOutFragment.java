/*
 * Drives the sign-out form for a liquid material (oil) and submits it either online to a presenter
 * or offline as a local record. The material details come from the fragment arguments: either
 * single keys when the oil was typed in by hand, or a comma-separated QR result. The project, bill
 * item, device, stakes and amount are picked or typed on screen. The presenter reads every value
 * back through the getter methods. The button's text is the state switch. Network and exam checks
 * set it, and click reads it to choose among three paths. The signed path is server time, then
 * sign, then signSucceed. The approval path first asks for approvers in a dialog. The offline path
 * saves a Netdisconnected row and later prints when a printer event arrives. Each picker loads
 * from the presenter when online and from the local greenDAO tables when offline, and online
 * results are written into those tables for later offline use.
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
import com.fenvalix.projectmanager.presenter.OilJustoutPresenter;
import com.fenvalix.projectmanager.presenter.contract.OilJustOutConstruct;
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

/**
 * 液体直接进行提交审核
 */

public class OilJustOutFragment extends BaseFragment implements OilJustOutConstruct.View, SelectZhuanghaoListener, PopUpItemClickedListener, OnLocationArrivedListener, SignSuccessOrFailedListener, ConnectPrinterListener, SelectPlacePointListener {

    private ImageView ivMaterialSignExitTypeDetailItem;
    private Button btMaterialOutDb;
    private ImageView ivMaterialExitSignProName;
    private TextView tvMaterialToDbSignEncoding;
    private TextView tvMaterialExitSignEncodingContent;
    private TextView tvMaterialToDbSignName;
    private TextView tvMaterialExitSignNameContent;
    private TextView tvMaterialToDbSignUnit;
    private TextView tvMaterialExitSignUnitContent;
    private TextView tvMaterialToDbSignNorms;
    private TextView tvMaterialExitSignNormsContent;
    private TextView tvMaterialToDbSignStored;
    private TextView tvMaterialExitSignStoredContent;
    private TextView tvMaterialType;
    private TextView tvMaterialTypeContent;
    private EditText mSuggestPart;
    private TextView tvMaterialToDbSignPlace;
    private TextView tvMaterialExitSignPlaceContent;
    private TextView tvMaterialToDbProjectName;
    private TextView tvMaterialExitProjectNameContent;
    private AlignTextView qingDanConstant;
    private TextView tvMaterialExitDetailItemContent;
    private TextView tvMaterialExitStartNumContent;
    private TextView tvMaterialJustOutRealPart;
    private EditText tvMaterialExitRealPartShow;
    private TextView tvMaterialToDbAcceptAmount;
    private TextView tvOilDevice;
    private TextView tvOilDeviceContent;
    private EditText tvMaterialExitAcceptAmountContent;
    private TextView tvMaterialToDbCreateDate;
    private TextView tvMaterialToDbSignCreateDate;
    private TextView tvMaterialToDbCreateMan;
    private TextView tvMaterialToDbSignCreateManContent;
    private ImageView ivDeviceName;
    private ExamersChooseAdapter examersAdapter;

    /**
     * One popup reference is shared by the project, bill item and device pickers; onItemClicked
     * dismisses whatever it holds, so a picker must assign it before its items can be clicked.
     */
    private HYPopupWindow hyPopupWindow;

    /**
     * Address and coordinates are filled either by a LocationEvent or by the LocationFragment
     * callback; until then address is null and both coordinates are 0.0, and those values go into
     * the offline record and the ticket.
     */
    private String address;
    private double latitude;
    private double longtitude;
    private SignSuccessOrFailed utils;
    private SelectProjectPointUtils proPointUtils;

    /**
     * Device id, set by the device picker, by a restored draft, or overwritten by
     * dataArrivedMessage with the id from the machine message.
     */
    private String deviceId;
    /**
     * Holds the project id as a string, not the display name; the display name lives only in the
     * project name view and is read back by getProTrueName.
     */
    private String proName;
    /**
     * Bill item id; cleared to "" whenever the project changes or the machine message is empty, so
     * validation forces a new choice.
     */
    private String qingDanId;
    /**
     * Server time received before signing; shown as the create date on success and returned by
     * getCreateTime unless the local-time preference is set.
     */
    private String serverTime;

    /**
     * Material fields filled once in init from the arguments; they are blank strings on the QR
     * path when the QR result does not have exactly ten fields.
     */
    private String id;
    private String encode;
    private String name;
    private String unit;
    private String normNum;
    private String provider;
    private String materialType;
    private EditText explainEt;
    private RadioButton rbDay;
    private RadioButton rbNight;


    /**
     * Time of the last accepted tap on the submit button, in milliseconds, used for the one-second
     * debounce in click.
     */
    private long lastClick;
    private AlignTextView startStack;
    private ImageView ivStartStack;
    private ImageView ivEndStack;
    private TextView tvEndStakeNum;
    private RelativeLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvEndStakeNumContent;
    private SelectZhuangHaoUtils stackUtils;
    private String industryType;
    /**
     * Limits printTicket on a PrinterBlooenBean event to the first successful printer result.
     */
    private boolean first = true;
    private String price;
    /**
     * Key/value data for the ticket, rebuilt on every print by fillPrintData.
     */
    private HashMap<String, String> printerMap;
    private Dialog mCheckedDialog;
    /**
     * Approver list from the presenter, bound into the approver dialog's adapter.
     */
    private List<ExamersRes.BodyBean> list;
    private RecyclerView rv;
    /**
     * Approvers picked in the dialog, returned to the presenter by getExamers; null until the
     * dialog is confirmed with a selection.
     */
    private String arrayString;
    private ImageView ivLocation;
    private ImageView ivIconSet;
    /**
     * pricingCode and industryType start from the stored user and change only when another project
     * is picked; they decide the labels and are copied into the offline record.
     */
    private String pricingCode;
    private TextView contractCodeTv;
    /**
     * -1 when the argument is absent; 3 means the material came as separate argument keys, and
     * moveBack also branches on 3 and 4.
     */
    private int oilType;
    private RelativeLayout rl_back;
    /**
     * 0 for day, 1 for night; kept by the radio listeners and written into the offline record,
     * while the online sign call reads the radios directly through getDayOrNight.
     */
    private int dayOrNight = 0;
    private String storeAmount;
    private RelativeLayout rl_confirm;
    private RelativeLayout rl_night_day;

    @Override
    protected BasePresenter createPresenter() {
        return new OilJustoutPresenter();
    }

    /**
     * Every clickable view routes to click(View) through this fragment; the radios only write
     * dayOrNight when they become checked, so an unchecked event leaves the last value.
     */
    @Override
    protected void setListeners() {
        ivMaterialExitSignProName.setOnClickListener(this);
        btMaterialOutDb.setOnClickListener(this);
        ivMaterialSignExitTypeDetailItem.setOnClickListener(this);
        ivDeviceName.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivStartStack.setOnClickListener(this);
        ivEndStack.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    dayOrNight = 0;
                }
            }
        });
        rbNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    dayOrNight = 1;
                }
            }
        });

    }

    /**
     * Checks the fields in a fixed order and shows one toast for the first gap, so only one
     * message appears per tap. The amount is parsed last: "2.5" passes, while "0", "-1" and a
     * non-number such as "abc" (parsed to 0) all get the must-be-greater-than-zero toast.
     */
    private boolean isValide() {
        boolean isValide = true;
        if (!StringUtil.isValid(getProName())) {
            showToast("请完整填写信息，再进行签到！");
            isValide = false;
        } else if (!StringUtil.isValid(getOnSetStake())) {
            showToast("请完整填写信息，再进行签到！");
            isValide = false;
        } else if (!StringUtil.isValid(getQingDanId())) {
            showToast("请完整填写信息，再进行签到！");
            isValide = false;
        } else if (!StringUtil.isValid(getOutDBNum())) {
            showToast("请完整填写信息，再进行签到！");
            isValide = false;
        } else if (!StringUtil.isValid(getDeviceId())) {
            showToast("请完整填写信息，再进行签到！");
            isValide = false;
        } else if (!TextUtils.isEmpty(getOutDBNum()) && parseAmount(getOutDBNum()) <= 0) {
            showToast("接收量应大于零！");
            isValide = false;
        }
        return isValide;
    }

    /**
     * Any text that Double cannot parse yields 0, which isValide then rejects as a non-positive
     * amount.
     */
    private double parseAmount(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    /**
     * Binds every widget field from rootView; init, setListeners and the getters dereference these
     * fields, so this must run before them.
     */
    @Override
    protected void initViews() {
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
        ivDeviceName = (ImageView) rootView.findViewById(R.id.iv_device_name);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_icon_set);
        ivStartStack = (ImageView) rootView.findViewById(R.id.iv_start_stack);
        ivEndStack = (ImageView) rootView.findViewById(R.id.iv_end_stack);
        tvMaterialToDbSignEncoding = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_encoding);
        tvMaterialExitSignEncodingContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_encoding_content);
        tvMaterialToDbSignName = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_name);
        tvMaterialExitSignNameContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_name_content);
        tvMaterialToDbSignUnit = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_unit);
        tvMaterialExitSignUnitContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_unit_content);
        tvMaterialToDbSignNorms = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_norms);
        tvMaterialExitSignNormsContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_norms_content);
        tvMaterialToDbSignStored = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_stored);
        tvMaterialExitSignStoredContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_stored_content);
        tvMaterialType = (TextView) rootView.findViewById(R.id.tv_material_type);
        tvMaterialTypeContent = (TextView) rootView.findViewById(R.id.tv_material_type_content);
        mSuggestPart = (EditText) rootView.findViewById(R.id.tv_suggest_part);
        tvMaterialToDbSignPlace = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_place);
        tvMaterialExitSignPlaceContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_place_content);
        tvOilDevice = (TextView) rootView.findViewById(R.id.tv_oil_device);
        tvOilDeviceContent = (TextView) rootView.findViewById(R.id.tv_oil_device_content);
        tvMaterialToDbProjectName = (TextView) rootView.findViewById(R.id.tv_material_to_db_project_name);
        tvMaterialExitProjectNameContent = (TextView) rootView.findViewById(R.id.tv_material_exit_project_name_content);
        ivMaterialExitSignProName = (ImageView) rootView.findViewById(R.id.iv_material_exit_sign_pro_name);
        qingDanConstant = (AlignTextView) rootView.findViewById(R.id.tv_material_to_db_detail_item);
        tvMaterialExitDetailItemContent = (TextView) rootView.findViewById(R.id.tv_material_exit_detail_item_content);
        ivMaterialSignExitTypeDetailItem = (ImageView) rootView.findViewById(R.id.iv_material_sign_exit_type_detail_item);
        startStack = (AlignTextView) rootView.findViewById(R.id.tv_material_to_db_start_num);
        tvMaterialExitStartNumContent = (TextView) rootView.findViewById(R.id.tv_material_exit_start_num_content);
        tvEndStakeNum = (TextView) rootView.findViewById(R.id.tv_end_stake_num);
        tvEndStakeNumContent = (TextView) rootView.findViewById(R.id.tv_end_stake_num_content);
        tvMaterialJustOutRealPart = (TextView) rootView.findViewById(R.id.tv_material_just_out_real_part);
        tvMaterialExitRealPartShow = (EditText) rootView.findViewById(R.id.tv_material_exit_real_part_show);
        tvMaterialJustOutRealPart = (TextView) rootView.findViewById(R.id.tv_material_just_out_real_part);
        tvMaterialExitRealPartShow = (EditText) rootView.findViewById(R.id.tv_material_exit_real_part_show);
        tvMaterialToDbAcceptAmount = (TextView) rootView.findViewById(R.id.tv_material_to_db_accept_amount);
        tvMaterialExitAcceptAmountContent = (EditText) rootView.findViewById(R.id.tv_material_exit_accept_amount_content);
        tvMaterialToDbCreateDate = (TextView) rootView.findViewById(R.id.tv_material_to_db_create_date);
        tvMaterialToDbSignCreateDate = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_create_date);
        tvMaterialToDbCreateMan = (TextView) rootView.findViewById(R.id.tv_material_to_db_create_man);
        tvMaterialToDbSignCreateManContent = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_create_man_content);
        btMaterialOutDb = (Button) rootView.findViewById(R.id.bt_material_out_db);
        explainEt = (EditText) rootView.findViewById(R.id.et_explain);
        contractCodeTv = (TextView) rootView.findViewById(R.id.tv_contract_code_show);
        rl_back = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        rl_confirm = (RelativeLayout) rootView.findViewById(R.id.rl_confirm);
        rbDay = (RadioButton) rootView.findViewById(R.id.rb_day);
        rbNight = (RadioButton) rootView.findViewById(R.id.rb_night);
        rl_night_day = (RelativeLayout) rootView.findViewById(R.id.rl_night_day);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_oil_just_out;
    }

    /**
     * Sets up the whole form: labels, default project, material details, draft restore and the
     * initial button mode.
     */
    @Override
    protected void init() {
        tvTitle.setText(getString(R.string.oil_just_out_db_sign));

        // Registered here and unregistered in onDestroy; while registered, every posted event
        // reaches onEventMainThread.
        EventBus.getDefault().register(this);
        //开启定位服务
        getActivity().startService(new Intent(getActivity(), LocationService.class));

        // Expects at least one stored user; get(0) on an empty list throws, and the first row
        // supplies the pricing code, industry type and default project.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        adaptViewsByPro(user.getPricingCode(), user.getIndustryTypeCode());
        proName = String.valueOf(user.getDefaultProjectId());
        String proNameName = user.getDefaultProjectName();
        tvMaterialExitProjectNameContent.setText(proNameName);
        utils = new SignSuccessOrFailed();

        stackUtils = new SelectZhuangHaoUtils();
        stackUtils.setListener(this);
        utils.setListener(this);
        proPointUtils = new SelectProjectPointUtils();
        proPointUtils.setListener(this);

        String userName = SPTool.getString("USER_NAME", "");
        tvMaterialToDbSignCreateManContent.setText(userName);

        // Arguments are required. When oilType is not 3 they must also carry QR_RES, since split
        // is called on it directly.
        Bundle bundle = getArguments();
        oilType = bundle.getInt("oilType", -1);
        if (oilType == 3) {
            id = bundle.getString("oilId");
            encode = bundle.getString("oilCode");
            this.name = bundle.getString("oilName");
            unit = bundle.getString("oilUnit");
            normNum = bundle.getString("oilModle");
            provider = bundle.getString("oilSupplier");
            price = bundle.getString("oilPrice");
            contractCodeTv.setText(bundle.getString("contractCode"));
        } else {
            String qrRes = bundle.getString("QR_RES");
            // The limit of -1 keeps trailing empty fields, so a QR string ending in commas still
            // counts ten fields. Only an exact count of ten is used: fields 1 to 7 fill the
            // material values and field 8 the contract code, while fields 0 and 9 are not read.
            String[] splite = qrRes.split(",", -1);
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

        /**
         * 如果草稿箱中有数据
         */
        List<Signcache> ylzrzks = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("ylzrzk")).list();
        if (ylzrzks != null && ylzrzks.size() > 0) {
            Signcache data = ylzrzks.get(0);
            fillViews(data);
        }

        // Online, the button stays hidden until onExamArrived sets its text; offline, it is shown
        // at once in sign-and-print mode, which click treats as the local save path.
        boolean isHasNet = isNetworkAvailable(getActivity());
        if (isHasNet) {
            //获取现在是否需要考核
            ((OilJustoutPresenter) mPresenter).isExamNeeded();
        } else {
            rl_confirm.setVisibility(View.VISIBLE);
            btMaterialOutDb.setVisibility(View.VISIBLE);
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
        }
    }

    /**
     * Copies the draft into the device, project and bill item ids and their views. The labels
     * follow the draft's pricing code and industry type, but the pricingCode and industryType
     * fields keep the user's values.
     */
    private void fillViews(Signcache data) {
        String deviceName = data.getOilMachine();
        String deviceId = data.getOilMachineId();
        String proTrueName = data.getProName();
        String proName = data.getProId();
        String qingDanId = data.getQingDanId();
        String qingDanName = data.getQingDanName();
        String startStake = data.getStartStack();
        String endStake = data.getEndStack();

        adaptViewsByPro(data.getPricingCode(), data.getIndustryType());
        this.deviceId = deviceId;
        this.proName = proName;
        this.qingDanId = qingDanId;

        tvOilDeviceContent.setText(deviceName);
        tvMaterialExitProjectNameContent.setText(proTrueName);
        tvMaterialExitDetailItemContent.setText(qingDanName);
        tvMaterialExitStartNumContent.setText(startStake);
        tvEndStakeNumContent.setText(endStake);
    }

    /**
     * Turns the literal "无" into an empty string and returns any other value, null included,
     * unchanged.
     */
    private String replaceWU(String str) {
        if ("无".equals(str)) {
            return "";
        }
        return str;
    }

    /**
     * Subscribes to Object, so every posted event arrives here and is sorted by instanceof; one
     * object can match only one of the three branches.
     */
    @Subscribe
    public void onEventMainThread(Object obj) {
        if (obj != null) {
            if (obj instanceof LocationEvent) {
                LocationEvent locationEvent = (LocationEvent) obj;
                latitude = locationEvent.getLati();
                longtitude = locationEvent.getLongti();
                address = locationEvent.getAddress();
                tvMaterialExitSignPlaceContent.setText(address);
            }
            if (obj instanceof NetChangeBean) {
                NetChangeBean test = (NetChangeBean) obj;
                String isNetOk = test.getNet();
                // Losing the network switches the button to sign-and-print. Regaining it asks the
                // presenter again, and onExamArrived then restores the online text.
                if ("NO".equals(isNetOk)) {
                    //改为直接签到，并且打印小票
                    rl_confirm.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
                } else {
                    //获取现在是否需要考核
                    ((OilJustoutPresenter) mPresenter).isExamNeeded();
                }
            }
            if (obj instanceof PrinterBlooenBean) {
                PrinterBlooenBean printerBlooenBean = (PrinterBlooenBean) obj;
                // Only the first successful printer result prints the ticket (the offline record was
                // saved on the tap); later successes are ignored, and a failure starts a new printer
                // connection.
                if (printerBlooenBean.isPrinterResult()) {
                    if (first) {
                        first = false;
                        printTicket();
                    }
                } else {
                    //打印提示
                    ConnectPrinter utils = new ConnectPrinter();
                    utils.setListener(this);
                    utils.Connect(getActivity());
                }
            }
        }
    }

    /**
     * Returns "" when no user row exists. greenDAO's unique() throws if more than one row matches.
     */
    private String getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            return String.valueOf(user.getUserId());
        }
        return "";
    }

    /**
     * Builds the offline sign record of type "ylzrzk" from the current fields and views and
     * inserts it into the local Netdisconnected table. Its time is the device clock, not server
     * time, and coordinates are stored as strings, so "0.0" is saved when no location has arrived.
     */
    private void saveTicket() {
        Netdisconnected netdisconnected = new Netdisconnected();
        netdisconnected.setType("ylzrzk");
        netdisconnected.setDayornight(dayOrNight);
        netdisconnected.setContract(contractCode());
        netdisconnected.setMId(id);
        netdisconnected.setUserId(getUserId());
        netdisconnected.setPrice(price);
        netdisconnected.setCode(encode);
        netdisconnected.setName(name);
        netdisconnected.setUnit(getUnit());
        netdisconnected.setModel(getNormNum());
        netdisconnected.setTime(DateCalculator.getSpecificCurrentTime());
        netdisconnected.setProvider(provider);
        netdisconnected.setAddress(getAddress());
        netdisconnected.setLat(String.valueOf(getLatitude()));
        netdisconnected.setLgt(String.valueOf(getLongtitude()));
        netdisconnected.setMaterialTypeId(getMaterialType());
        netdisconnected.setOilMachine(tvOilDeviceContent.getText().toString());
        netdisconnected.setOilMachineId(getDeviceId());
        netdisconnected.setProName(getProTrueName());
        netdisconnected.setProId(getProName());
        netdisconnected.setQingDanId(getQingDanId());
        netdisconnected.setQingDanName(getQingDanName());
        netdisconnected.setStartStack(getOnSetStake());
        netdisconnected.setOutDBNum(getOutDBNum());
        netdisconnected.setExplain(explainEt.getText().toString());
        netdisconnected.setUserName(DBUtil.getUserName());
        netdisconnected.setPricingCode(pricingCode);
        netdisconnected.setIndustryType(industryType);
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(netdisconnected);

    }

    /**
     * Points MainActivity's back handling at moveBack. onHiddenChanged calls this again when the
     * fragment is shown, so the handler follows this fragment after another one had taken it over.
     */
    @Override
    protected void setCodeBack() {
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
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Handles every click wired in setListeners, branching on the view id.
     */
    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_material_out_db:
                // Taps within one second of the last accepted tap are ignored. Taps at 5000 ms and
                // 5600 ms leave only the first; a tap at 6100 ms passes. lastClick is updated
                // before validation, so a rejected tap also starts the window.
                if ((System.currentTimeMillis() - lastClick) > 1000) {
                    lastClick = System.currentTimeMillis();
                    if (isValide()) {
                        String text = btMaterialOutDb.getText().toString();
                        // The button text picks the path. Plain sign fetches server time and then
                        // signs. Sign-and-print saves the offline record before the sign helper
                        // runs. Any other text, such as the exam mode set by onExamArrived, first
                        // loads approvers for the dialog.
                        if (getString(R.string.confirm_sign).equals(text)) {
                                ((OilJustoutPresenter)mPresenter).getServerTime();
                        } else if (getString(R.string.confirm_sign_and_print).equals(text)) {
                            saveTicket();//缓存数据
                            utils.SignSuccess(getActivity());
                        } else {
                            //获取审批人
                            ((OilJustoutPresenter) mPresenter).getExamers();
                        }
                    }
                }
                break;
            case R.id.iv_material_exit_sign_pro_name://项目名称
                // Online, the presenter answers through proNamesArrived; offline, the cached
                // project rows feed the same popup and holder.
                boolean connect1 = isNetworkAvailable(getActivity());
                if (connect1) {
                    ((OilJustoutPresenter) mPresenter).getProName();
                } else {
                    List<ProNames> proNameList = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if ((proNameList != null) && (proNameList.size() != 0)) {
                        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, convertPro(proNameList));
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                    }
                }
                break;
            case R.id.iv_material_sign_exit_type_detail_item://清单详细项目
                // Offline bill items are filtered by the current project id. The popup title
                // switches to the quota wording when the label contains "定额", which
                // adaptViewsByPro sets for pricing code "2".
                if (proName == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else {

                    boolean connect = isNetworkAvailable(getActivity());
                    if (connect) {
                        ((OilJustoutPresenter) mPresenter).getQingDanName(proName);
                    } else {
                        List<QingDans> qingDans = HongYouApplication.getDaoSession().getQingDansDao().queryBuilder().where(QingDansDao.Properties.ProID.eq(proName)).list();
                        if (qingDans == null || qingDans.size() == 0) {
                            ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                        } else {
                            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, convertQingDan(qingDans));
                            String qRes = qingDanConstant.getText().toString();
                            if (qRes.contains("定额")) {
                                hyPopupWindow.setTitle("请选择定额");
                                hyPopupWindow.init();
                            }

                            // The offline path passes getCreateTime, which is server time unless
                            // the local-time preference is 1, while the online callback passes the
                            // current local time.
                            hyPopupWindow.injectParams(proName, getCreateTime(), 1);
                            hyPopupWindow.showPopWindow();
                        }
                    }
                }

                break;
            case R.id.iv_start_stack://起始桩号选择
                // The label chosen by adaptViewsByPro decides the picker: a stake number picker
                // for ordinary industries, a place-point picker otherwise. Both write their result
                // into the same start field, through setStartString or setPlacePoint.
                String startStakeNum = startStack.getText().toString();
                if ("起始桩号:".equals(startStakeNum)) {
                    //桩号
                    stackUtils.setListener(this);
                    stackUtils.showStartZhuanghao(getActivity());
                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                }
                break;
            case R.id.iv_device_name:
                // Online, the presenter answers through onDeviceListArrived; offline, cached
                // device rows are converted by refillOilDevices for the same popup.
                boolean connect2 = isNetworkAvailable(getActivity());
                if (connect2) {
                    ((OilJustoutPresenter) mPresenter).getDeviceList();
                } else {
                    List<OilDevice> oilDevices = HongYouApplication.getDaoSession().getOilDeviceDao().queryBuilder().list();
                    if (oilDevices != null && oilDevices.size() > 0) {
                        hyPopupWindow = new HYPopupWindow<DeviceListRes.BodyBean.MaterialInfoListBean>(getActivity(), R.layout.dialog_select_device_name, R.layout.item_select_device_name, this, DeviceNameHolder.class, refillOilDevices(oilDevices));
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无加油设备");
                    }
                }
                break;
            case R.id.iv_location:
                // Opens the map picker with type 3; the chosen place comes back through
                // onLocationArrived.
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 3);
                locationFragment.setArguments(bundle);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            case R.id.iv_end_stack://结束桩号选择
                stackUtils.showEndZhuanghao(getActivity());
                break;
            case R.id.rl_back:
                moveBack();
                break;
        }
    }


    /**
     * Rebuilds popup beans from cached device rows, skipping null rows. Prices go back from the
     * stored plain string to BigDecimal, for example "1000" stored from 1E+3 becomes 1000; a null
     * price stays null, and a non-numeric string would throw NumberFormatException.
     */
    private List<DeviceListRes.BodyBean.MaterialInfoListBean> refillOilDevices(List<OilDevice> oilDevices) {
        List<DeviceListRes.BodyBean.MaterialInfoListBean> deviceLists = new ArrayList<>();
        for (OilDevice oilDevice : oilDevices) {
            if (oilDevice != null) {
                String name = oilDevice.getName();
                Integer id = oilDevice.getOilDeviceId();
                String price = oilDevice.getPrice();
                DeviceListRes.BodyBean.MaterialInfoListBean bean = new DeviceListRes.BodyBean.MaterialInfoListBean();
                bean.setName(name);
                bean.setId(id);
                bean.setPrice(price != null ? new BigDecimal(price) : null);
                deviceLists.add(bean);
            }
        }
        return deviceLists;
    }

    /**
     * Disables the submit button for 5000 ms on the current thread's looper, then hands a freshly
     * built ticket map to the shared executor and page held by SearchPrinterFragment.
     */
    private void printTicket() {
        btMaterialOutDb.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btMaterialOutDb.setClickable(true);
            }
        }, 5000);
        printerMap = new HashMap<>();
        fillPrintData(printerMap);
        SearchPrinterFragment.es.submit(new PrintMaterialSignCache(SearchPrinterFragment.mPage, printerMap, getActivity()));
    }

    /**
     * Ticket values are read when printing happens, so edits made after the offline save show on
     * the ticket. The price and day/night choice are not put on the ticket. "place" is null when
     * no location has arrived.
     */
    private void fillPrintData(HashMap<String, String> printerMap) {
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
        printerMap.put("acceptNum", getOutDBNum());
    }

    /**
     * Where back goes depends on how the form was opened. Hand-entered oil (type 3) returns to a
     * new HandInputOilFragment tagged with that type, type 4 pops this fragment, and every other
     * type goes to backStoreOrLive.
     */
    private void moveBack() {
        if (oilType == 3) {
            HandInputOilFragment handInputOilFragment = new HandInputOilFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tag", oilType);
            handInputOilFragment.setArguments(bundle);
            FragmentFactory.startFragment(handInputOilFragment);
        } else if (oilType == 4) {
            FragmentFactory.backFragment(this);
        } else {
            backStoreOrLive();
        }
    }


    /**
     * Last step of the online path: shows the stored server time as the create date and then hands
     * off to the sign helper.
     */
    @Override
    public void signSucceed() {
        tvMaterialToDbSignCreateDate.setText(serverTime);
        utils.SignSuccess(getActivity());

    }

    /**
     * Caches the projects for offline use and then shows them; an empty or null list shows nothing
     * and gives no message.
     */
    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proNames) {
        if (proNames != null && proNames.size() > 0) {
            cachePro(proNames);
            hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, proNames);
            hyPopupWindow.showPopWindow();

        }
    }

    /**
     * 清单名称数据回调
     *
     * @param body
     */
    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> body) {
        // The label text read here also decides which empty-list message appears: "清单" gives the
        // bill message, anything else the quota message.
        String qRes = qingDanConstant.getText().toString();
        if (body != null && body.size() > 0) {
            // Cached under the current project id, which is the column the offline query filters
            // on.
            cacheQingDan(body, proName);//缓存数据
            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, body);
            if (qRes.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(proName, DateCalculator.getCurrentTime(), 1);
            hyPopupWindow.showPopWindow();
        } else {
            if (qRes.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }

    @Override
    public void onDeviceListArrived(List<DeviceListRes.BodyBean.MaterialInfoListBean> deviceLists) {
        if (deviceLists != null && deviceLists.size() > 0) {
            cacheDeviceList(deviceLists);
            hyPopupWindow = new HYPopupWindow<DeviceListRes.BodyBean.MaterialInfoListBean>(getActivity(), R.layout.dialog_select_device_name, R.layout.item_select_device_name, this, DeviceNameHolder.class, deviceLists);
            hyPopupWindow.showPopWindow();
        } else {
            ToastUtil.showToast(getActivity(), "暂无加油设备");
        }
    }

    /**
     * Inserts only devices whose id is not yet stored; existing rows are never updated, so a
     * server price change does not reach the offline list. A null price leaves the stored price
     * unset, which refillOilDevices maps back to null.
     */
    private void cacheDeviceList(List<DeviceListRes.BodyBean.MaterialInfoListBean> deviceLists) {
        for (DeviceListRes.BodyBean.MaterialInfoListBean item : deviceLists) {
            OilDevice oilDevice = new OilDevice();
            oilDevice.setName(item.getName());
            oilDevice.setOilDeviceId(item.getId());
            BigDecimal price = item.getPrice();
            if (price != null) {
                String s = price.toPlainString();
                oilDevice.setPrice(s);
            }
            OilDevice o = HongYouApplication.getDaoSession().getOilDeviceDao().queryBuilder().where(OilDeviceDao.Properties.OilDeviceId.eq(item.getId())).unique();
            if (o == null) {
                HongYouApplication.getDaoSession().getOilDeviceDao().insert(oilDevice);
            }
        }
    }

    /**
     * Reads the radios directly and returns 1 whenever day is not checked, including when neither
     * is checked.
     */
    private int getDayOrNight() {
        return rbDay.isChecked() ? 0 : 1;
    }

    /**
     * Server time must be stored before calling sign, because the presenter reads it back through
     * getCreateTime and signSucceed shows it.
     */
    @Override
    public void onServerTimeArrived(String serverTime) {
        this.serverTime = serverTime;
        ((OilJustoutPresenter) mPresenter).sign(getDayOrNight());
    }

    /**
     * Answer to machineMessage after a device is picked. Null clears the bill item and start
     * stake. Otherwise both are filled, and the device and bill item ids are replaced with the ids
     * from the message.
     */
    @Override
    public void dataArrivedMessage(MachineOffWorkMessage.BodyBean.MechanicSignedBean projectMemberSignedBean) {
        //信息发送给多个展示框
        if (projectMemberSignedBean == null) {
            tvMaterialExitDetailItemContent.setText("");
            qingDanId = "";
            tvMaterialExitStartNumContent.setText("");
        } else {
            tvMaterialExitDetailItemContent.setText(projectMemberSignedBean.getBillname());
            tvMaterialExitStartNumContent.setText(projectMemberSignedBean.getStartpilenum());
            deviceId = String.valueOf(projectMemberSignedBean.getId());
            qingDanId = String.valueOf(projectMemberSignedBean.getBuildDepartId());
        }
    }

    /**
     * The only place the online button becomes visible; the text chosen here is the mode that
     * click reads on the next tap.
     */
    @Override
    public void onExamArrived(boolean isNeeded) {
        rl_confirm.setVisibility(View.VISIBLE);
        btMaterialOutDb.setVisibility(View.VISIBLE);
        if (isNeeded) {
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_exam));
        } else {
            btMaterialOutDb.setText(getString(R.string.confirm_sign));
        }
    }

    @Override
    public void onExamersArrived(List<ExamersRes.BodyBean> body) {
        list = body;
        initDialog();
    }

    /**
     * The content view is set after show(), once the dialog window exists, replacing its default
     * layout; the dialog cannot be closed by tapping outside it.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
    }

    /**
     * Approvers are shown in two columns; tapping one marks it selected in the adapter and redraws
     * the list.
     */
    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        examersAdapter = new ExamersChooseAdapter(list, getContext());
        examersAdapter.setOnItemClickListener(new ExamersChooseAdapter.LoginAddressVH.ExamerClickListener() {
            @Override
            public void onExamerClicked(View view, int postion) {
                examersAdapter.setSeclection(postion);
                examersAdapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(examersAdapter);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the selection is checked, so an empty choice
                // shows a toast and needs a new tap on submit, which loads the approvers again.
                mCheckedDialog.dismiss();
                arrayString = examersAdapter.getArrays();
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    ((OilJustoutPresenter) mPresenter).getServerTime();
                }
            }
        });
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
    public String getSupplier() {
        return provider;
    }

    @Override
    public String getMaterialType() {
        return materialType;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns a constant empty string; the place text and oil device name reach the presenter
     * through getAddress and getOilMachineName.
     */
    @Override
    public String getSignPlace() {
        return "";
    }

    @Override
    public String getOilDevice() {
        return "";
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
    public String getMaterialId() {
        return id;
    }

    @Override
    public String getSuggestPart() {
        return mSuggestPart.getText().toString();
    }

    @Override
    public String getRealPart() {
        return tvMaterialExitRealPartShow.getText().toString();
    }

    @Override
    public String getOutDBNum() {
        //接收量
        return tvMaterialExitAcceptAmountContent.getText().toString();
    }

    /**
     * When the "time" preference is 1, returns the device's current time; in every other case, -1
     * when unset included, returns serverTime, which is null before onServerTimeArrived.
     */
    @Override
    public String getCreateTime() {
        int time = SPTool.getInt("time", -1);
        if (time == 1) {
            return DateCalculator.getSpecificCurrentTime();
        } else {
            return serverTime;
        }
    }

    @Override
    public String getOilId() {
        return id;
    }

    /**
     * Returns -1 when no tenant id is stored.
     */
    @Override
    public int getTenantId() {
        return SPTool.getInt("TENANTID", -1);
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getExamers() {
        return arrayString;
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
    public String getExPlain() {
        return explainEt.getText().toString();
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
        toastException(msg);//显示异常信息
    }


    /**
     * Chooses the two labels that other code branches on. Pricing code "2" gives the quota label,
     * and anything else, null included, gives the bill label. Industry types "1", "4", "5" and "6"
     * give the construction-part label, anything else the start-stake label. So ("2", "4") gives
     * quota plus construction part, and (null, "3") gives bill plus start stake.
     */
    private void adaptViewsByPro(String pricingCode, String industryType) {
        if (pricingCode != null) {
            if ("2".equals(pricingCode)) {//定额
                qingDanConstant.setAlingText("定额项:");
            } else {//清单
                qingDanConstant.setAlingText("清单项:");
            }
        } else {//清单
            qingDanConstant.setAlingText("清单项:");
        }
        boolean specil = false;
        if (industryType != null) {
            if ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType)) {
                specil = true;
            }
        }
        if (specil) {//特殊行业
            startStack.setAlingText("施工部位:");
        } else {//非特殊行业
            startStack.setAlingText("起始桩号:");
        }
    }

    /**
     * 项目选择回调
     */
    @Override
    public void onItemClicked(int type, String id1, String name, String pricingCode, String industryType) {
        // Case 2 acts only for a different project id. Re-picking the same project keeps the
        // chosen bill item. A new project clears the bill item, updates the labels and codes, and
        // asks again whether an exam is needed. Case 8 stores the device and requests its machine
        // message, answered in dataArrivedMessage; other types change nothing before the popup is
        // closed.
        switch (type) {
            case 1:
                materialType = id1;
                tvMaterialExitProjectNameContent.setText(name);
                break;
            case 2:
                if (!id1.equals(proName)) {
                    this.pricingCode = pricingCode;
                    this.industryType = industryType;
                    adaptViewsByPro(pricingCode, industryType);
                    qingDanId = "";
                    tvMaterialExitDetailItemContent.setText("");
                    proName = id1;
                    tvMaterialExitProjectNameContent.setText(name);
                    ((OilJustoutPresenter)mPresenter).isExamNeeded();

                }
                break;
            case 3:
                qingDanId = id1;
                tvMaterialExitDetailItemContent.setText(name);
                break;
            case 8:
                this.deviceId = id1;
                tvOilDeviceContent.setText(name);
                ((OilJustoutPresenter)mPresenter).machineMessage();
                break;
        }
        // Runs for every type, so hyPopupWindow must already hold the popup that reported the
        // click.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
    }


    /**
     * Result of the LocationFragment opened from the location icon; it overwrites whatever the
     * last LocationEvent set.
     */
    @Override
    public void onLocationArrived(int fragmentType, double lati, double logi, String address) {
        tvMaterialExitSignPlaceContent.setText(address);
        latitude = lati;
        longtitude = logi;
        this.address = address;
    }

    @Override
    public void onItemClick() {
        backStoreOrLive();
    }

    /**
     * The stake and place pickers all write into the start field that getOnSetStake reads for
     * validation, sign and print.
     */
    @Override
    public void setStartString(String start) {
        tvMaterialExitStartNumContent.setText(start);
    }

    @Override
    public void setEndString(String end) {
        tvEndStakeNumContent.setText(end);
    }

    /**
     * Ends the EventBus registration made in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the printer screen tagged 57 and only hides this fragment. It stays alive and
     * registered, so a later printer result event can still trigger printTicket here.
     */
    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 57);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void setPlacePoint(String strPlace) {
        tvMaterialExitStartNumContent.setText(strPlace);
    }

    @Override
    public void setPlacePointIn(String strPlace) {

    }
}
