/*
 * Runs the screen where a user signs for material going out of stock. Material details come from
 * list arguments or a scanned comma-separated code, and the user adds project, material type, bill
 * item, stakes, car number and amount. The button's text picks the submit path: plain sign asks
 * the presenter for server time and then signs; sign-and-exam first shows an approver dialog;
 * offline sign-and-print stores a Netdisconnected row and shows the success dialog. Location,
 * network and printer results arrive through EventBus, registered in init and unregistered in
 * onDestroy. The presenter reads the form back through the View getters.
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

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ExamersChooseAdapter;
import com.fenvalix.projectmanager.adapter.PopupMaterialTypeHolder;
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
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.MaterialType;
import com.fenvalix.projectmanager.model.bean.NetChangeBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MaterialJustOutPresenter;
import com.fenvalix.projectmanager.presenter.contract.MaterialJustOutDbContract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.JustOut;
import www.hy.com.Netdisconnected;
import www.hy.com.ProNames;
import www.hy.com.QingDans;
import www.hy.com.QingDansDao;
import www.hy.com.Signcache;
import www.hy.com.SigncacheDao;
import www.hy.com.User;

/**
 * 材料完全出库登记签字界面
 */

public class MaterialJustOutFragment extends BaseFragment implements MaterialJustOutDbContract.View, SelectZhuanghaoListener, PopUpItemClickedListener, OnLocationArrivedListener, SignSuccessOrFailedListener, ConnectPrinterListener, SelectPlacePointListener {


    /**
     * Stake picker; it reports its choice through setStartString and setEndString on this
     * fragment.
     */
    private SelectZhuangHaoUtils stackUtils;
    /**
     * Place-point picker used instead of the stake picker when the start label reads as a
     * construction part; it reports back through setPlacePoint.
     */
    private SelectProjectPointUtils proPointUtils;
    private String encode;
    private String name;
    private String unit;
    private String normnum;
    /**
     * Id of the chosen material type, set from the type popup (callback type 1) or restored from
     * the sign cache.
     */
    private String materialType;
    /**
     * Holds the project id, not its display name; the display name lives in the project text view
     * and is read by getProTrueName.
     */
    private String proName;
    /**
     * Id of the chosen bill or quota item; cleared to an empty string whenever a different project
     * is picked.
     */
    private String qingDanId;
    /**
     * Time of the last accepted button press, used to ignore presses closer than 1000 ms apart.
     */
    private long lastClick;
    /**
     * Bill time from the presenter; until it arrives, getQingDanTime falls back to the local
     * current time.
     */
    private String mQingDanTime;
    /**
     * Material id, from the "materialId" argument or field 1 of the scanned code; empty when the
     * scan does not have exactly nine fields.
     */
    private String id;
    /**
     * Rebuilt on each print so a ticket never carries values from an earlier one.
     */
    private HashMap<String, String> printerMap;
    private SignSuccessOrFailed utils;
    /**
     * Entry mode from the "tag" argument: 2 means opened from a list, 3 is handled by moveBack
     * with backFragment, and anything else, including the default -1, is treated as a scan.
     */
    private int tag;
    private TextView tvTitle;
    private ImageView ivBack;
    private TextView createMan;
    private TextView tvPlace;
    private TextView etEndStackNum;
    private String provider;
    /**
     * Latitude and longitude are zero until a LocationEvent or the map picker supplies a position.
     */
    private double latitude;
    private double longtitude;
    private String address;
    private ImageView ivLocation;
    private ImageView ivStartStack;
    private ImageView ivEndStack;
    private TextView tvMaterialJustOutSignEncodingContent;
    private TextView tvMaterialJustOutSignNameContent;
    private TextView tvMaterialJustOutSignUnitContent;
    private TextView tvMaterialJustOutSignNormsContent;
    private TextView tvMaterialJustOutSignPlaceContent;
    private TextView tvMaterialJustOutMaterialTypeContent;
    private TextView tvMaterialJustOutProjectNameContent;
    private TextView tvMaterialJustOutDetailItemContent;
    private TextView tvMaterialJustOutStartNumContent;
    private EditText tvMaterialJustOutAcceptAmountContent;
    /**
     * Approver selection dialog, shown only on the sign-and-exam path.
     */
    private Dialog mCheckedDialog;
    private ImageView ivMaterialType;
    private ImageView ivProName;
    private Button btMaterialOutDb;
    private ImageView ivQingDan;
    /**
     * Shared by every selection popup; onItemClicked dismisses whichever one was shown last.
     */
    private HYPopupWindow hyPopupWindow;
    private String price;
    private TextView tvTime;
    /**
     * Server time saved in onServerTimeArrived; shown after a successful sign and returned by
     * getTime unless the "time" preference is 1.
     */
    private String serverTime;
    private ExamersChooseAdapter examersAdapter;
    /**
     * Approver selection from the adapter, sent to the presenter through getExamers; an empty
     * value stops the sign.
     */
    private String arrayString;
    /**
     * Approvers list handed to the dialog adapter.
     */
    private List<ExamersRes.BodyBean> list;
    private RecyclerView rv;
    private EditText etCarNumber;
    /**
     * Shift flag kept in step with the radio buttons: 0 for day, 1 for night; saveTicket stores
     * this field for offline records.
     */
    private int dayOrNight;
    private RadioButton rbDay;
    private RadioButton rbNight;
    private RelativeLayout rl_night_day;
    private TextView contractCodeTv;
    private String pricingCode;//计价方式,2为定额计价，其余为清单计价
    /**
     * Industry code that decides whether the end stake row is shown and how the start field is
     * labelled.
     */
    private String industryType;//行业类型

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is cast back to MaterialJustOutPresenter wherever the fragment calls it.
        return new MaterialJustOutPresenter();
    }


    @Override
    protected void setListeners() {
        // Every click listener set here routes into click(View), which switches on the view id.
        btMaterialOutDb.setOnClickListener(this);
        ivMaterialType.setOnClickListener(this);
        ivProName.setOnClickListener(this);
        ivQingDan.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivStartStack.setOnClickListener(this);
        ivEndStack.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        // The two radio listeners only react when a button becomes checked, so the one being
        // unchecked never overwrites dayOrNight.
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

    /**
     * Installs the hardware back handler on MainActivity; onHiddenChanged calls this again each
     * time the fragment becomes visible, so back goes to this screen's moveBack and not to
     * whichever fragment set it last.
     */
    @Override
    protected void setCodeBack() {
        ((MainActivity) getActivity()).setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @BindView(R.id.tv_material_to_db_detail_item)
    AlignTextView qingDanConstant;
    @BindView(R.id.tv_material_to_db_start_num)
    AlignTextView startStack;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_end_stack)
    RelativeLayout rlEndStack;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;

    /**
     * Checks the required fields in a fixed order and shows one toast for the first gap found. The
     * end stake is only required when the start label does not contain "施工", which is the layout
     * adaptViewsByPro gives to industry types 1, 4, 5 and 6. The amount must parse to a number
     * above zero: "abc" and "0" are both rejected with the zero-amount toast, while "0.5" passes.
     */
    private boolean isValide() {
        if (!StringUtil.isValid(getProName())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        } else if (!StringUtil.isValid(getCarNum())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        } else if (!StringUtil.isValid(getMaterialType())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        } else if (!StringUtil.isValid(getEndStackNum()) && !startStack.getText().contains("施工")) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        } else if (!StringUtil.isValid(getOnSetStake())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        } else if (!StringUtil.isValid(getQingDanId())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        } else {
            String outDBNum = getOutDBNum();
            if (!StringUtil.isValid(outDBNum) || parseAmount(outDBNum) <= 0) {
                ToastUtil.showToast(getActivity(), "接收量不能为零!");
                return false;
            } else {
                return true;
            }

        }
    }

    /**
     * Turns the amount text into a number, mapping unparseable text to 0 so the caller rejects it
     * as a zero amount instead of crashing.
     */
    private double parseAmount(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void initViews() {
        // Manual lookups from the inflated root view; the fields marked with BindView are bound
        // separately and are not looked up here.
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
        createMan = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_create_man_content);
        tvPlace = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_place_content);
        etEndStackNum = (TextView) rootView.findViewById(R.id.tv_material_just_out_end_num_content);
        ivStartStack = (ImageView) rootView.findViewById(R.id.iv_start_stack);
        ivEndStack = (ImageView) rootView.findViewById(R.id.iv_end_stack);
        tvMaterialJustOutSignEncodingContent = (TextView) rootView.findViewById(R.id.tv_material_just_out_sign_encoding_content);
        tvMaterialJustOutSignNameContent = (TextView) rootView.findViewById(R.id.tv_material_just_out_sign_name_content);
        tvMaterialJustOutSignUnitContent = (TextView) rootView.findViewById(R.id.tv_material_just_out_sign_unit_content);
        tvMaterialJustOutSignNormsContent = (TextView) rootView.findViewById(R.id.tv_material_just_out_sign_norms_content);
        tvMaterialJustOutSignPlaceContent = (TextView) rootView.findViewById(R.id.tv_material_just_out_sign_place_content);
        tvMaterialJustOutMaterialTypeContent = (TextView) rootView.findViewById(R.id.tv_material_just_out_material_type_content);
        tvMaterialJustOutProjectNameContent = (TextView) rootView.findViewById(R.id.tv_material_just_out_project_name_content);
        tvMaterialJustOutDetailItemContent = (TextView) rootView.findViewById(R.id.tv_material_just_out_detail_item_content);
        tvMaterialJustOutStartNumContent = (TextView) rootView.findViewById(R.id.tv_material_just_out_start_num_content);
        tvMaterialJustOutAcceptAmountContent = (EditText) rootView.findViewById(R.id.tv_material_just_out_accept_amount_content);
        ivMaterialType = (ImageView) rootView.findViewById(R.id.iv_material_sign_type);
        ivProName = (ImageView) rootView.findViewById(R.id.iv_material_sign_pro_name);
        btMaterialOutDb = (Button) rootView.findViewById(R.id.bt_material_out_db);
        ivQingDan = (ImageView) rootView.findViewById(R.id.iv_material_sign_type_detail_item);
        tvTime = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_create_date);
        etCarNumber = (EditText) rootView.findViewById(R.id.tv_car_num_show);
        contractCodeTv = (TextView) rootView.findViewById(R.id.tv_contract_code_show);
        rbDay = (RadioButton) rootView.findViewById(R.id.rb_day);
        rbNight = (RadioButton) rootView.findViewById(R.id.rb_night);
        rl_night_day = (RelativeLayout) rootView.findViewById(R.id.rl_night_day);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_just_out_sign;
    }

    @Override
    protected void init() {
        // Order matters: EventBus is registered before the location service starts so that the
        // first LocationEvent can be received.
        tvTitle.setText(getResources().getString(R.string.material_to_out_db_sign));
        this.dayOrNight = 0;
        EventBus.getDefault().register(this);
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        //填充当前默认项目
        User unique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // The default project becomes the initial selection, and its pricing and industry codes
        // set the labels before any cached values are applied.
        proName = String.valueOf(unique.getDefaultProjectId());
        adaptViewsByPro(unique.getPricingCode(), unique.getIndustryTypeCode());
        pricingCode = unique.getPricingCode();
        industryType = unique.getIndustryTypeCode();
        tvMaterialJustOutProjectNameContent.setText(unique.getDefaultProjectName());

        stackUtils = new SelectZhuangHaoUtils();
        stackUtils.setListener(this);
        proPointUtils = new SelectProjectPointUtils();
        proPointUtils.setListener(this);
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        // Creator name comes from the saved "USER_NAME" preference, or is blank if none is saved.
        createMan.setText(SPTool.getString("USER_NAME", ""));
        Bundle arguments = getArguments();
        // Arguments are required here; a fragment created without a Bundle fails on this call.
        tag = arguments.getInt("tag", -1);
        // List entry: every material field comes from named arguments, including the contract
        // code.
        if (tag == 2) {
            //点击列表进入的界面
            id = arguments.getString("materialId");
            encode = arguments.getString("materilaCode");
            name = arguments.getString("materialName");
            unit = arguments.getString("materialUnit");
            normnum = arguments.getString("materialModle");
            provider = arguments.getString("materilaSupplier");
            price = arguments.getString("materialPrice");
            contractCodeTv.setText(arguments.getString("contractCode"));
        } else {
            //扫码进入的界面
            String qr_res = arguments.getString("QR_RES");
            // The limit of -1 keeps trailing empty fields, so "a,b,c,d,e,f,g,h," still yields nine
            // parts with an empty contract code. Any other count leaves all material fields empty.
            String[] split = qr_res.split(",", -1);
            id = "";
            encode = "";
            name = "";
            unit = "";
            normnum = "";
            price = "";
            provider = "";
            // Field 0 of the scan is not read; fields 1 to 8 map in order to id, code, name, unit,
            // model, supplier, price and contract code.
            if (split != null && split.length == 9) {
                id = split[1];
                encode = split[2];
                name = split[3];
                unit = split[4];
                normnum = split[5];
                provider = split[6];
                price = split[7];
                contractCodeTv.setText(split[8]);
            }
        }
        tvMaterialJustOutSignEncodingContent.setText(encode);
        tvMaterialJustOutSignNameContent.setText(name);
        tvMaterialJustOutSignUnitContent.setText(unit);
        tvMaterialJustOutSignNormsContent.setText(normnum);
        tvSupplier.setText(provider);

        // Restores the last selection cached under this screen's sign type, replacing the default
        // project and adding type, bill item and stakes.
        List<Signcache> signcaches = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clzrzk")).list();
        if (signcaches != null && signcaches.size() > 0) {
            Signcache signcache = signcaches.get(0);
            fillViews(signcache);
        }
        // Online, the button stays as laid out until onExamArrived sets its text; offline, it
        // switches straight to sign-and-print so that click stores the record locally.
        if (isNetworkAvailable(getActivity())) {
            ((MaterialJustOutPresenter) mPresenter).getQingDanTime();
            ((MaterialJustOutPresenter) mPresenter).isExamNeeded();
        } else {
            //若没网络，直接签到并打印
            btMaterialOutDb.setVisibility(View.VISIBLE);
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
        }

    }

    /**
     * Copies a cached sign selection into the form and the id fields. The cached pricing and
     * industry codes go only to adaptViewsByPro, so the pricingCode and industryType fields keep
     * the default user's values until a project is picked.
     */
    private void fillViews(Signcache signcache) {
        String materialTypeId = signcache.getMaterialTypeId();
        String materialTypeName = signcache.getMaterialTypeName();
        String proTureName = signcache.getProName();
        String proId = signcache.getProId();
        String qingDanId = signcache.getQingDanId();
        String qingDanName = signcache.getQingDanName();
        String startStack = signcache.getStartStack();
        String endStack = signcache.getEndStack();
        adaptViewsByPro(signcache.getPricingCode(), signcache.getIndustryType());
        etEndStackNum.setText(endStack);
        materialType = materialTypeId;
        tvMaterialJustOutMaterialTypeContent.setText(materialTypeName);
        proName = proId;
        tvMaterialJustOutProjectNameContent.setText(proTureName);
        this.qingDanId = qingDanId;
        tvMaterialJustOutDetailItemContent.setText(qingDanName);
        tvMaterialJustOutStartNumContent.setText(startStack);
    }

    /**
     * Maps the placeholder "无" to an empty string and returns every other value unchanged.
     */
    private String replaceWU(String str) {
        return "无".equals(str) ? "" : str;

    }

    //接收EventBus事件
    @Subscribe
    public void onEventMainThread(Object obj) {
        // One subscriber takes all event types and branches on the concrete class; an object
        // matching none of the three is ignored.
        if (obj != null) {
            if (obj instanceof LocationEvent) {
                LocationEvent locationEvent = (LocationEvent) obj;
                latitude = locationEvent.getLati();
                longtitude = locationEvent.getLongti();
                address = locationEvent.getAddress();
                // Stores the position for the save and print paths and shows the address in the
                // place field.
                tvMaterialJustOutSignPlaceContent.setText(address);
            }
            if (obj instanceof NetChangeBean) {
                NetChangeBean netChangeBean = (NetChangeBean) obj;
                String net = netChangeBean.getNet();
                // Any net value other than "NO" counts as connected and asks the presenter again
                // whether approval is needed, which resets the button text through onExamArrived.
                if ("NO".equals(net)) {
                    btMaterialOutDb.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
                } else {
                    ((MaterialJustOutPresenter) mPresenter).isExamNeeded();
                }
            }
            if (obj instanceof PrinterBlooenBean) {
                PrinterBlooenBean printerBean = (PrinterBlooenBean) obj;
                // Only the first successful printer result prints the ticket (the offline record was
                // saved on the tap); later successes are ignored, and a failure starts a new printer
                // connection.
                if (printerBean.isPrinterResult()) {
                    if (first) {
                        first = false;
                        printTicket();
                    }
                } else {
                    // A fresh connector is made on each failure, with this fragment as its
                    // listener.
                    ConnectPrinter connectPrinter = new ConnectPrinter();
                    connectPrinter.setListener(this);
                    connectPrinter.Connect(getActivity());
                }

            }


        }
    }

    /**
     * Stays false once the first ticket has printed, so later success events for the life of this
     * fragment print nothing.
     */
    private boolean first = true;

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_material_out_db:
                // Presses within one second of the last accepted one are dropped, and the clock
                // only moves forward when a press gets past this check.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    if (isValide()) {
                        //点击材料信息签字登记
                        String text = btMaterialOutDb.getText().toString();
                        // The button's visible text is the state switch, so these string resources
                        // must match what onExamArrived and the offline branches set.
                        if (getString(R.string.confirm_sign).equals(text)) {
                            //直接签到
                            ((MaterialJustOutPresenter) mPresenter).getServerTime();
                        } else if (getString(R.string.confirm_sign_and_exam).equals(text)) {
                            ((MaterialJustOutPresenter) mPresenter).getExamers();
                        } else if (getString(R.string.confirm_sign_and_print).equals(text)) {
                            // The record is inserted before the success dialog shows, so it is
                            // stored even if printing never happens.
                            saveTicket();
                            utils.SignSuccess(getActivity());//直接弹出提示框
                        }
                    }
                }
                break;
            case R.id.iv_end_stack:
                //点击结束桩号
                stackUtils.showEndZhuanghao(getActivity());
                break;
            case R.id.iv_location:
                //点击位置定位，启动地图界面，让用户选择当前位置
                LocationFragment fragment = new LocationFragment();
                fragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 9);
                fragment.setArguments(bundle);
                FragmentFactory.hideFragment(this);
                FragmentFactory.addFragment(fragment);
                break;
            case R.id.iv_material_sign_pro_name:
                //点击选择项目名称
                if (isNetworkAvailable(getActivity())) {
                    ((MaterialJustOutPresenter) mPresenter).getProName();
                } else {
                    // Offline, projects come from the local table that the online path fills
                    // through cachePro.
                    List<ProNames> proNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if (proNames == null || proNames.size() == 0) {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                    } else {
                        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, convertPro(proNames));
                        hyPopupWindow.showPopWindow();
                    }
                }

                break;
            case R.id.iv_material_sign_type:
                //材料类型固定选项
                List<MaterialType> typeList = new ArrayList<>();
                MaterialType type = new MaterialType(0, getResources().getString(R.string.costing_type_material));
                typeList.add(type);
                hyPopupWindow = new HYPopupWindow<MaterialType>(getActivity(),

                        R.layout.dialog_material_sign_type, R.layout.item_pop_material_type, this,
                        PopupMaterialTypeHolder.class, typeList);
                hyPopupWindow.showPopWindow();
                break;
            case R.id.iv_material_sign_type_detail_item:
                //点击选择清单或定额
                if (proName == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else {
                    if (isNetworkAvailable(getActivity())) {
                        ((MaterialJustOutPresenter) mPresenter).getQingDanName(proName);
                    } else {
                        // Offline, only items stored under the current project id are shown.
                        List<QingDans> qingDans = HongYouApplication.getDaoSession().getQingDansDao().queryBuilder().where(QingDansDao.Properties.ProID.eq(proName)).list();
                        if (qingDans == null || qingDans.size() == 0) {
                            ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                        } else {
                            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name,
                                    R.layout.item_select_qingdan_name, this, QingDanHolder.class, convertQingDan(qingDans));
                            String charSequence = qingDanConstant.getText().toString();
                            // When the label shows quota mode (pricing code 2), the popup title is
                            // changed and the popup is initialised again before the params are
                            // passed in.
                            if (charSequence.contains("定额")) {
                                hyPopupWindow.setTitle("请选择定额");
                                hyPopupWindow.init();

                            }
                            // The 1 passed with the project id and bill time matches the value the
                            // online path passes.
                            hyPopupWindow.injectParams(proName, getQingDanTime(), 1);
                            hyPopupWindow.showPopWindow();
                        }
                    }
                }
                break;
            case R.id.iv_start_stack:
                //点击起始桩号
                String charSequence = startStack.getText().toString();
                // The label text picks the picker: "起始桩号:" opens the stake picker, and any other
                // label, such as the construction-part one, opens the place-point picker. This
                // must match the strings set in adaptViewsByPro.
                if ("起始桩号:".equals(charSequence)) {
                    stackUtils.setListener(this);
                    stackUtils.showStartZhuanghao(getActivity());
                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                }
                break;
            case R.id.rl_back:
                moveBack();
                break;
        }
    }


    /**
     * Returns the stored user's id as text, or an empty string when no single user row is found.
     */
    private String getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user != null ? String.valueOf(user.getUserId()) : "";
    }

    /**
     * Builds the offline record from the current form: material fields, time taken from the device
     * clock, position, selections, stakes, car number, amount, pricing and industry codes. It uses
     * the dayOrNight field, not the radio state read by getDayOrNight.
     */
    private void saveTicket() {
        Netdisconnected netdisconnected = new Netdisconnected();
        netdisconnected.setType("clzrzk");
        netdisconnected.setDayornight(dayOrNight);
        netdisconnected.setMId(id);
        netdisconnected.setPrice(price);
        netdisconnected.setCode(getEncode());
        netdisconnected.setName(getName());
        netdisconnected.setUnit(getUnit());
        netdisconnected.setUserId(getUserId());
        netdisconnected.setModel(getNormNum());
        netdisconnected.setTime(DateCalculator.getSpecificCurrentTime());
        netdisconnected.setProvider(getProvider());
        netdisconnected.setContract(contractCodeTv.getText().toString());

        netdisconnected.setAddress(getAddress());
        netdisconnected.setLat(String.valueOf(getLatitude()));
        netdisconnected.setLgt(String.valueOf(getLongtitude()));

        netdisconnected.setMaterialTypeName(getMaterialTypeName());
        netdisconnected.setMaterialTypeId(getMaterialType());
        netdisconnected.setProName(getProTrueName());
        netdisconnected.setProId(getProName());
        netdisconnected.setQingDanId(getQingDanId());
        netdisconnected.setQingDanName(getQingDanName());
        netdisconnected.setStartStack(getOnSetStake());
        netdisconnected.setEndStack(getEndStackNum());
        netdisconnected.setCarnumber(getCarNum());
        netdisconnected.setAcceptNum(getOutDBNum());
        netdisconnected.setPricingCode(pricingCode);//计价方式，2：定额计价
        netdisconnected.setIndustryType(industryType);
        // Inserted as a new row on every call, so each confirmed offline sign adds one record.
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(netdisconnected);

    }

    /**
     * Sends the current form to the shared printer executor on SearchPrinterFragment, using its
     * page object as the print target.
     */
    private void printTicket() {
        //点击打印
        //防止重复点击
        btMaterialOutDb.setClickable(false);
        // The button is re-enabled after 5000 ms by a handler made on the calling thread.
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
     * Fills the ticket map with keys the print task reads. Values come live from the getters, so
     * any form change made before this runs shows up on the ticket.
     */
    private void fillPrintData(HashMap<String, String> printerMap) {
        printerMap.put("code", getEncode());
        printerMap.put("name", getName());
        printerMap.put("unit", getUnit());
        printerMap.put("model", getNormNum());
        printerMap.put("place", getAddress());
        printerMap.put("materialTypeName", getMaterialTypeName());
        printerMap.put("proTrueName", getProTrueName());
        printerMap.put("qingDan", getQingDanName());
        printerMap.put("start", getOnSetStake());
        printerMap.put("end", getEndStackNum());
        printerMap.put("carNum", getCarNum());
        printerMap.put("acceptNum", getOutDBNum());
    }


    /**
     * 展示本地数据库的数据供用户选择
     */
    private void showLocalData(List<JustOut> justOuts) {
        List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> bills = new ArrayList<>();
        SelectQingDanNameData.BodyBean.ItemBillModelsBean bean = null;
        for (JustOut justOut : justOuts) {
            bean = new SelectQingDanNameData.BodyBean.ItemBillModelsBean();
            bean.setWorkContent(justOut.getWorkContent());
            bean.setUnit(justOut.getUnit());
            bean.setName(justOut.getName());
            bean.setCode(justOut.getCode());
            bills.add(bean);
        }
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name,
                R.layout.item_select_qingdan_name, this, QingDanHolder.class, bills);
        hyPopupWindow.injectParams(proName, getQingDanTime(), 1);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void signSucceed() {
        tvTime.setText(serverTime);
        utils.SignSuccess(getActivity());
    }


    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        if (list != null && list.size() > 0) {
            cachePro(list);
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                    R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }


    /**
     * 白班返回0，夜班返回1
     */
    private int getDayOrNight() {
        // Reads the shift straight from the radio buttons: any state where day is not checked
        // counts as night.
        return rbDay.isChecked() ? 0 : 1;
    }

    @Override
    public void onServerTimeArrived(String serverTime) {
        this.serverTime = serverTime;
        ((MaterialJustOutPresenter) mPresenter).sign(getDayOrNight());
    }

    @Override
    public void onQingDanTimeArrived(String time) {
        mQingDanTime = time;
    }

    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        String charSequence = qingDanConstant.getText().toString();
        if (list != null && list.size() > 0) {
            // Caches the list under the current project id so the offline branch in click can show
            // it later.
            cacheQingDan(list, proName);
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, this, QingDanHolder.class, list);
            if (charSequence.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();

            }
            hyPopupWindow.injectParams(proName, getQingDanTime(), 1);
            hyPopupWindow.showPopWindow();
        } else {
            //若无该项目下清单或定额数据
            if (charSequence.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }

        }
    }

    @Override
    public void onExamArrived(boolean needed) {
        btMaterialOutDb.setVisibility(View.VISIBLE);
        if (needed) {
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
     * The dialog is shown before its content view is set, and touches outside it do not close it,
     * so the sure button is the way out.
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
     * The grid has two columns; tapping an approver updates the adapter's selection and redraws
     * the list.
     */
    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.item_randing_home_special_rv);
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
                // The dialog closes before the selection is checked, so an empty choice closes it
                // with a toast and the button must be pressed again to reopen it.
                mCheckedDialog.dismiss();
                arrayString = examersAdapter.getArrays();
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    ((MaterialJustOutPresenter) mPresenter).getServerTime();
                }
            }
        });
    }


    @Override
    public String getEncode() {
        return encode;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getNormNum() {
        return normnum;
    }

    @Override
    public String getSignPlace() {
        return "";
    }

    @Override
    public String getMaterialType() {
        return materialType;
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
    public String getEndStackNum() {
        return etEndStackNum.getText().toString();
    }

    @Override
    public String getOnSetStake() {
        return tvMaterialJustOutStartNumContent.getText().toString();
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public String getOutDBNum() {
        return tvMaterialJustOutAcceptAmountContent.getText().toString();
    }

    @Override
    public String getTenantID() {
        // Yields "-1" when no tenant id is saved.
        return String.valueOf(SPTool.getInt("TENANTID", -1));
    }

    @Override
    public String getTime() {
        // A "time" preference of 1 switches to the device clock; any other value uses the server
        // time fetched just before signing.
        return SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }

    @Override
    public String getMaterialId() {
        return id;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public int getCreater() {
        // Returns -1 when no user id is saved.
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getExamers() {
        // Holds the last approver choice; it is only set when the sure button in the approver
        // dialog is pressed.
        return arrayString;
    }

    @Override
    public String getCarNum() {
        return etCarNumber.getText().toString();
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
        // Null until a location event or the map picker supplies an address.
        return address;
    }

    @Override
    public String getQingDanTime() {
        // Falls back to the current device time when the presenter has not yet returned a bill
        // time.
        return mQingDanTime == null ? DateCalculator.getSpecificCurrentTime() : mQingDanTime;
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
    public String getProTrueName() {
        // The three name getters read the display text, while the matching id getters return the
        // stored ids.
        return tvMaterialJustOutProjectNameContent.getText().toString();
    }

    @Override
    public String getQingDanName() {
        return tvMaterialJustOutDetailItemContent.getText().toString();
    }

    @Override
    public String getMaterialTypeName() {
        return tvMaterialJustOutMaterialTypeContent.getText().toString();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows and cancels the shared loading dialog from the base class around presenter calls.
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
        // Contract code comes from arguments or field 8 of the scan, read back from its text view.
        return contractCodeTv.getText().toString();
    }

    @Override
    public void onFailed(String errorMsg) {
        // Presenter failures are passed to the base class's exception toast.
        toastException(errorMsg);
    }


    /**
     * Pricing code "2" labels the item row as quota, and any other value, or null, as bill.
     * Industry codes 1, 4, 5 and 6 hide the end stake row and relabel the start field for a
     * construction part, which also changes what isValide requires and which picker the start icon
     * opens.
     */
    private void adaptViewsByPro(String pricingCode, String industryType) {
        if (pricingCode != null && "2".equals(pricingCode)) {
            qingDanConstant.setAlingText("定额项:");
        } else {
            qingDanConstant.setAlingText("清单项:");
        }

        boolean city = false;
        if (industryType != null) {
            if ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType)) {
                city = true;
            }
        }
        if (city) {
            rlEndStack.setVisibility(View.GONE);
            startStack.setAlingText("施工部位:");
        } else {
            rlEndStack.setVisibility(View.VISIBLE);
            startStack.setAlingText("起始桩号:");
        }

    }

    @Override
    public void onItemClicked(int callBackType, String id, String displayMsg, String pricingCode, String industryType) {
        switch (callBackType) {
            case 1:
                materialType = id;
                tvMaterialJustOutMaterialTypeContent.setText(displayMsg);
                break;
            case 2:
                // The project's pricing and industry codes are stored even when the same project
                // is picked again, but the form only resets when the id differs.
                this.pricingCode = pricingCode;
                this.industryType = industryType;
                if (!id.equals(proName)) {
                    adaptViewsByPro(pricingCode, industryType);
                    // A new project clears the bill item, because items are listed per project and
                    // the old choice would not belong to it.
                    qingDanId = "";
                    tvMaterialJustOutDetailItemContent.setText("");
                    proName = id;
                    tvMaterialJustOutProjectNameContent.setText(displayMsg);
                    //更改项目时，项目下审批人可能不同，因此需要重新获取
                    ((MaterialJustOutPresenter) mPresenter).isExamNeeded();
                }
                break;
            case 3:
                qingDanId = id;
                tvMaterialJustOutDetailItemContent.setText(displayMsg);
                break;
        }
        hyPopupWindow.dimiss();
    }


    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        tvMaterialJustOutSignPlaceContent.setText(address);
        latitude = lat;
        longtitude = longt;
        this.address = address;
    }


    private void moveBack() {
        // Opened from a list, the "type" argument picks which list fragment is shown again before
        // this one is removed; tag 3 uses backFragment, and any other tag goes through
        // backStoreOrLive.
        if (tag == 2) {
            //从列表进入
            String materialJustOut = getArguments().getString("type");
            if ("materialJustOut".equals(materialJustOut)) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("HandInputMaterialOtherListFragment"));
                FragmentFactory.delFragment(this);
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("HandInputMaterialListFragment"));
                FragmentFactory.delFragment(this);
            }

        } else if (tag == 3) {
            FragmentFactory.backFragment(this);
        } else {
            backStoreOrLive();
        }
    }

    @Override
    public void onItemClick() {
        // After the success dialog is answered, the user leaves the screen the same way as an
        // unrecognised tag does in moveBack.
        backStoreOrLive();
    }

    @Override
    public void setStartString(String startNum) {
        tvMaterialJustOutStartNumContent.setText(startNum);
    }

    @Override
    public void setEndString(String endNum) {
        etEndStackNum.setText(endNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so events stop reaching this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        // Opens the printer screen with tag 16 and hides this one, keeping this fragment so it can
        // be shown again.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tag", 16);
        printerFragment.setArguments(arguments);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible again is the back handler put back.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void setPlacePoint(String startNum) {
        tvMaterialJustOutStartNumContent.setText(startNum);
    }

    @Override
    public void setPlacePointIn(String startNum) {

    }

}
