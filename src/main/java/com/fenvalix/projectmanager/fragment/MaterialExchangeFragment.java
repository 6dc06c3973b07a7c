/*
 * Records a material transfer from an outgoing project (its bill item and stakes) to an incoming
 * project, with the material identified either by fragment arguments or by a scanned
 * comma-separated string. init fills both sides from the first stored User and then from the last
 * Signcache of type "cldb". Popups, stake pickers and location sources fill the rest of the form
 * through listener callbacks, and the getters hand the form back to MaterialExchangePresenter. The
 * confirm button's text selects the mode: online signing chains getServerTime, onServerTimeArrived
 * and sign, with an examiner dialog first when approval is needed. Offline signing saves a
 * Netdisconnected row, and a ticket is printed when a PrinterBlooenBean event reports success.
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
import com.fenvalix.projectmanager.adapter.ProjectNameInHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.adapter.QingDanInHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;
import com.fenvalix.projectmanager.listener.StackListener;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.MaterialType;
import com.fenvalix.projectmanager.model.bean.NetChangeBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MaterialExchangePresenter;
import com.fenvalix.projectmanager.presenter.contract.MaterialExchangeContract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.StackUtils;
import com.fenvalix.projectmanager.utils.StringUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintMaterialSignCache;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Netdisconnected;
import www.hy.com.ProNames;
import www.hy.com.QingDans;
import www.hy.com.QingDansDao;
import www.hy.com.Signcache;
import www.hy.com.SigncacheDao;
import www.hy.com.User;

/**
 * Implements the presenter's View contract and several listener interfaces, so this fragment is
 * the single callback target for the popups, the stack and place-point pickers, the sign utility,
 * the location screen and the printer connection it creates; each callback writes into the fields
 * or views below.
 */
public class MaterialExchangeFragment extends BaseFragment implements MaterialExchangeContract.View, StackListener, PopUpItemClickedListener,
        SignSuccessOrFailedListener, OnLocationArrivedListener, ConnectPrinterListener, SelectPlacePointListener {


    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Examiner candidates from onExamersArrived; assignDialogView hands this list to
     * ExamersChooseAdapter, so it must be set before initDialog runs.
     */
    private List<ExamersRes.BodyBean> list;
    private RecyclerView rv;
    private ExamersChooseAdapter examersAdapter;
    private TextView createMan;
    private ImageView ivLocation;
    private TextView contractCodeTv;

    /**
     * Holds the outgoing project's id as a String, not its display name, which sits in
     * tvMaterialExchangeProjectNameContent; it is set in init, fillViews and popup type 2, and is
     * the key for bill-item lookups.
     */
    private String proName;
    /**
     * Outgoing bill item id; it is reset to "" whenever a different outgoing project is chosen,
     * which makes isValide reject the form until a new item is picked.
     */
    private String qingDanId;
    /**
     * Time in milliseconds of the last accepted tap on the confirm button, used by click to ignore
     * repeat taps within one second.
     */
    private long lastClick;
    /**
     * The material fields from here to provider are filled once in init, from separate arguments
     * when tag is 3 and from the scanned string otherwise, and are only read afterwards.
     */
    private String id;
    private String encode;
    private String name;
    private String unit;
    private String normnum;
    private String price;
    private String provider;
    /**
     * Argument "tag"; 3 selects argument-based material data and one of two list screens in
     * moveBack, 4 returns to the QR code manager, any other value uses the scanned string and
     * backStoreOrLive.
     */
    private int tag;

    private SignSuccessOrFailed utils;
    private StackUtils stackUtils;
    private SelectProjectPointUtils proPointUtils;
    private HYPopupWindow hyPopupWindow;
    private Dialog mCheckedDialog;
    /**
     * Time returned by getServerTime; getTime returns it unless the "time" preference is 1, and
     * signSucceed shows it in tvTime.
     */
    private String serverTime;
    /**
     * Bill-item time from the presenter; it stays null until onQingDanTimeArrived, and
     * getQingDanTime falls back to the device time while it is null.
     */
    private String mQingDanTime;
    /**
     * Outgoing stock limit for the selected bill item, written only by onOutStoreArrived; it keeps
     * the default 0.0 until the first getDBStore answer, so online validation rejects any positive
     * amount before then.
     */
    private double outStore;
    /**
     * The pricing and industry codes of each side decide which labels adaptViewsByPro and
     * adaptViewsByProIn show; they are also passed to the presenter and stored in the offline row.
     */
    private String pricingCode;
    private String industryType;
    private String materialType;
    private String pricingCodeIn;
    private String industryTypeIn;
    /**
     * Incoming project id and bill item id, mirroring proName and qingDanId for the incoming side
     * and reset the same way by popup type 4.
     */
    private String inProName;
    private String inQingDanId;
    /**
     * Last known location; LocationEvent posts and onLocationArrived both overwrite these three
     * fields, so whichever arrives last is what gets signed, saved and printed.
     */
    private String address;
    private double latitude;
    private double longtitude;
    private ImageView ivStartStack;
    private ImageView ivEndStack;
    @BindView(R.id.tv_material_to_db_start_num)
    AlignTextView startStack;
    private TextView tvMaterialExchangeProjectNameContent;
    private TextView tvMaterialExchangeDetailItemContent;
    @BindView(R.id.tv_material_to_db_detail_item)
    AlignTextView qingDanConstant;
    private TextView tvMaterialExchangeStartNumContent;
    private TextView tvMaterialExchangeEndNumContent;
    private RadioButton rbDay;
    private RadioButton rbNight;
    /**
     * 0 for day and 1 for night; this field goes into the offline row, while the online sign call
     * uses getDayOrNight, which reads the radio button directly.
     */
    private int dayOrNight = 0;
    /**
     * Comma-joined or otherwise encoded examiner selection from ExamersChooseAdapter.getArrays,
     * returned by getExamers; it stays null until the examiner dialog is confirmed with a
     * selection.
     */
    private String arrayString;
    private TextView tvMaterialInExchangeProjectName;
    private TextView tvMaterialInExchangeProjectNameContent;
    private TextView tvMaterialInExchangeListContent;
    private EditText tvMaterialInExchangeRealContent;
    private EditText tvMaterialInExchangeOutContent;
    private ImageView ivMaterialInExchangeListName;
    private AlignTextView qingDanConstantIn;
    private ImageView ivMaterialInExchangeSignProName;
    private TextView tvMaterialInExchangeStartNumContent;
    private TextView tvMaterialInExchangeEndNumContent;
    /**
     * Rebuilt on every printTicket call, so each print job gets a map that holds only the current
     * form values.
     */
    private HashMap<String, String> printerMap;
    private EditText etCarNumber;
    private ImageView ivMaterialExchangeSignProName;
    private TextView tvMaterialExchangeMaterialTypeContent;
    private ImageView ivMaterialExchangeSignType;
    private ImageView ivMaterialSignExchangeTypeDetailItem;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    private RelativeLayout rl_night_day;
    private TextView tvMaterialExchangeSignEncodingContent;
    private TextView tvMaterialExchangeSignNameContent;
    private TextView tvMaterialExchangeSignUnitContent;
    private TextView tvMaterialExchangeSignNormsContent;
    private TextView tvMaterialExchangeSignPlaceContent;
    private Button btMaterialOutDb;
    private TextView tvMaterialExchangeEndNum;
    private TextView tvMaterialExchangeRealNum;
    private TextView tvMaterialExchangeOutNum;
    private TextView tvTime;
    private EditText tvMaterialExchangeRealPartShow;
    private ImageView ivEndStackt;
    private ImageView ivStartStackt;
    @BindView(R.id.rl_end_stack)
    RelativeLayout rlEndStack;
    @BindView(R.id.rl_end_stack_in)
    RelativeLayout rlEndStackIn;
    private AlignTextView startStackIn;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    /**
     * Guards printTicket so that only the first successful printer event prints a ticket.
     */
    private boolean first = true;


    /**
     * Every presenter call in this class casts mPresenter to MaterialExchangePresenter, so this
     * factory must keep returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new MaterialExchangePresenter();
    }

    /**
     * Registers this fragment as click listener for the pickers, the confirm button and the back
     * controls; the handling is the switch in click(View).
     */
    @Override
    protected void setListeners() {
        ivMaterialExchangeSignType.setOnClickListener(this);
        ivMaterialExchangeSignProName.setOnClickListener(this);
        ivMaterialSignExchangeTypeDetailItem.setOnClickListener(this);
        ivMaterialInExchangeSignProName.setOnClickListener(this);
        ivMaterialInExchangeListName.setOnClickListener(this);
        btMaterialOutDb.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivStartStackt.setOnClickListener(this);
        ivStartStack.setOnClickListener(this);
        ivEndStackt.setOnClickListener(this);
        ivEndStack.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        // dayOrNight is written only when the day button becomes checked, not when it is
        // unchecked.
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
                dayOrNight = 1;
            }
        });
    }

    /**
     * Checks the form in a fixed order and shows one toast for the first failure, returning false;
     * it returns true only when every required field is present and the amount passes the stock
     * rule. Project, material type, outgoing start stake, incoming start stake, both bill item ids
     * and the incoming project id are always required.
     */
    private boolean isValide() {
        if (!StringUtil.isValid(getProName())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
        } else if (!StringUtil.isValid(getMaterialType())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
        } else if (!StringUtil.isValid(getOnSetStake())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
        } else if (!StringUtil.isValid(getEndStake()) && !startStack.getText().contains("施工")) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
        } else if (!StringUtil.isValid(getInFirstStake())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
        } else if (!StringUtil.isValid(getInEndStake()) && !startStackIn.getText().contains("施工")) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
        } else if (!StringUtil.isValid(getQingDanId())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
        } else if (!StringUtil.isValid(getInProName())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
        } else if (!StringUtil.isValid(getInDetailList())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
        } else if (!StringUtil.isValid(getExitDBNum()) || parseAmount(getExitDBNum()) <= 0) {
            ToastUtil.showToast(getActivity(), "调拨量不能为零!");
        } else if (!wifi() || Double.valueOf(getExitDBNum()) <= getOutStored()) {
            return true;
        } else {
            ToastUtil.showToast(getActivity(), "调拨量应小于出库量(" + getOutStored() + ")");
        }
        return false;
    }

    /**
     * Parses the amount text, returning 0 instead of throwing on a NumberFormatException; isValide
     * treats that 0 as an invalid amount.
     */
    private double parseAmount(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Each time this fragment becomes visible again, the back-press handler in MainActivity is
     * pointed back at moveBack, because another fragment shown on top may have replaced it while
     * this one was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void initViews() {
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        createMan = rootView.findViewById(R.id.tv_material_to_db_sign_create_man_content);
        ivLocation = rootView.findViewById(R.id.iv_location);
        tvMaterialExchangeSignEncodingContent = rootView.findViewById(R.id.tv_material_exchange_sign_encoding_content);
        tvMaterialExchangeSignNameContent = rootView.findViewById(R.id.tv_material_exchange_sign_name_content);
        tvMaterialExchangeSignUnitContent = rootView.findViewById(R.id.tv_material_exchange_sign_unit_content);
        tvMaterialExchangeSignNormsContent = rootView.findViewById(R.id.tv_material_exchange_sign_norms_content);
        tvMaterialExchangeSignPlaceContent = rootView.findViewById(R.id.tv_material_exchange_sign_place_content);
        tvMaterialExchangeMaterialTypeContent = rootView.findViewById(R.id.tv_material_exchange_material_type_content);
        ivMaterialExchangeSignType = rootView.findViewById(R.id.iv_material_exchange_sign_type);


        //调出方面
        ivStartStack = rootView.findViewById(R.id.iv_start_stack);
        ivEndStack = rootView.findViewById(R.id.iv_end_stack);
        ivStartStackt = rootView.findViewById(R.id.iv_start_stack_t);
        ivEndStackt = rootView.findViewById(R.id.iv_end_stack_t);
        tvMaterialExchangeProjectNameContent = rootView.findViewById(R.id.tv_material_exchange_project_name_content);
        ivMaterialExchangeSignProName = rootView.findViewById(R.id.iv_material_exchange_sign_pro_name);
        tvMaterialExchangeDetailItemContent = rootView.findViewById(R.id.tv_material_exchange_detail_item_content);
        ivMaterialSignExchangeTypeDetailItem = rootView.findViewById(R.id.iv_material_sign_exchange_type_detail_item);
        tvMaterialExchangeStartNumContent = rootView.findViewById(R.id.tv_material_exchange_start_num_content);
        tvMaterialExchangeEndNumContent = rootView.findViewById(R.id.tv_material_exchange_end_num_content);

        //调入方面
        tvMaterialInExchangeProjectName = rootView.findViewById(R.id.tv_material_in_exchange_project_name);
        tvMaterialInExchangeProjectNameContent = rootView.findViewById(R.id.tv_material_in_exchange_project_name_content);
        ivMaterialInExchangeSignProName = rootView.findViewById(R.id.iv_material_in_exchange_sign_pro_name);
        // qingDanConstantIn and startStackIn are the incoming side's labels; adaptViewsByProIn
        // writes their text, and isValide and click branch on it.
        qingDanConstantIn = rootView.findViewById(R.id.tv_material_in_exchange_list_name);
        tvMaterialInExchangeListContent = rootView.findViewById(R.id.tv_material_in_exchange_list_content);
        ivMaterialInExchangeListName = rootView.findViewById(R.id.iv_material_in_exchange_list_name);
        // Despite its id, this view is the incoming start-stake label compared with "调入起始桩号:" in
        // click.
        startStackIn = rootView.findViewById(R.id.tv_material_exchange_start_num);
        tvMaterialInExchangeStartNumContent = rootView.findViewById(R.id.tv_material_in_exchange_start_num_content);
        tvMaterialExchangeEndNum = rootView.findViewById(R.id.tv_material_exchange_end_num);
        tvMaterialInExchangeEndNumContent = rootView.findViewById(R.id.tv_material_in_exchange_end_num_content);

        //剩余部分
        tvMaterialExchangeRealNum = rootView.findViewById(R.id.tv_material_exchange_real_num);
        tvMaterialInExchangeRealContent = rootView.findViewById(R.id.tv_material_in_exchange_real_content);
        tvMaterialExchangeOutNum = rootView.findViewById(R.id.tv_material_exchange_out_num);
        tvMaterialInExchangeOutContent = rootView.findViewById(R.id.tv_material_in_exchange_out_content);
        btMaterialOutDb = rootView.findViewById(R.id.bt_material_out_db);
        tvTime = rootView.findViewById(R.id.tv_material_to_db_sign_create_date);
        etCarNumber = rootView.findViewById(R.id.tv_car_num_show);

        contractCodeTv = rootView.findViewById(R.id.tv_contract_code_show);
        rbDay = rootView.findViewById(R.id.rb_day);
        rbNight = rootView.findViewById(R.id.rb_night);
        rl_night_day = rootView.findViewById(R.id.rl_night_day);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_exchange_db;
    }

    /**
     * Sets up the screen in this order: title, EventBus and location, defaults from the stored
     * user, material data from the arguments, a restore from the cache, and then the button mode
     * by network state. Later steps overwrite earlier ones, so a cached Signcache replaces the
     * user defaults.
     */
    @Override
    protected void init() {
        tvTitle.setText(getResources().getString(R.string.material_change_place_sign));
        // The day and night radio row is hidden, so the radio buttons and dayOrNight keep their
        // initial values on this screen.
        rl_night_day.setVisibility(View.GONE);

        // Registering with EventBus before starting LocationService means that any LocationEvent
        // posted after the service starts reaches onEventMainThread; onDestroy undoes this
        // registration.
        EventBus.getDefault().register(this);
        getActivity().startService(new Intent(getActivity(), LocationService.class));

        // Takes the first stored User, so at least one user row must exist; both sides start with
        // that user's pricing and industry codes and the same default project id and name.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        adaptViewsByPro(user.getPricingCode(), user.getIndustryTypeCode());
        //调出方面
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        pricingCodeIn = pricingCode;
        industryTypeIn = industryType;
        adaptViewsByPro(pricingCode, industryType);
        adaptViewsByProIn(pricingCode, industryType);
        proName = String.valueOf(user.getDefaultProjectId());
        inProName = String.valueOf(user.getDefaultProjectId());
        tvMaterialExchangeProjectNameContent.setText(user.getDefaultProjectName());
        tvMaterialInExchangeProjectNameContent.setText(user.getDefaultProjectName());
        utils = new SignSuccessOrFailed();
        stackUtils = new StackUtils();
        stackUtils.setListener(this);
        utils.setListener(this);
        proPointUtils = new SelectProjectPointUtils();
        proPointUtils.setListener(this);
        createMan.setText(SPTool.getString("USER_NAME", ""));
        Bundle arguments = getArguments();
        // Defaults to -1 when the argument is absent, which selects the scanned-string branch
        // below and backStoreOrLive in moveBack.
        tag = arguments.getInt("tag", -1);


        if (tag == 3) {
            id = arguments.getString("materialId");
            encode = arguments.getString("materilaCode");
            name = arguments.getString("materialName");
            unit = arguments.getString("materialUnit");
            normnum = arguments.getString("materialModle");
            provider = arguments.getString("materilaSupplier");
            price = arguments.getString("materialPrice");
            contractCodeTv.setText(arguments.getString("contractCode"));
        } else {
            // The limit -1 keeps trailing empty fields, so a string ending in a comma still counts
            // 9 parts. For "x,7,M01,Rebar,t,HRB400,SupA,4.2,C-1", id becomes "7", encode "M01",
            // name "Rebar", unit "t", normnum "HRB400", provider "SupA", price "4.2" and the
            // contract "C-1"; part 0 is not used. With any other count, every material field stays
            // "".
            String qr_res = arguments.getString("QR_RES");
            String[] split = qr_res.split(",", -1);
            id = "";
            encode = "";
            name = "";
            unit = "";
            normnum = "";
            price = "";
            provider = "";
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

        tvMaterialExchangeSignEncodingContent.setText(encode);
        tvMaterialExchangeSignNameContent.setText(name);
        tvMaterialExchangeSignUnitContent.setText(unit);
        tvMaterialExchangeSignNormsContent.setText(normnum);
        tvSupplier.setText(provider);
        // Restores the form from the first cached row of type "cldb", the same type string that
        // saveTicket writes to Netdisconnected. When a row exists, getDBStore also refreshes
        // outStore for the restored bill item.
        List<Signcache> list1 = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder()
                .where(SigncacheDao.Properties.Type.eq("cldb")).list();
        if (list1 != null && list1.size() > 0) {
            Signcache signcache = list1.get(0);
            fillViews(signcache);
            ((MaterialExchangePresenter) mPresenter).getDBStore();
        }

        // Online, the bill-item time and the exam requirement are requested, and onExamArrived
        // later reveals the button and sets its text. Offline, the button is shown at once with
        // the print text, which wifi() reads as offline mode.
        if (isNetworkAvailable(getActivity())) {
            ((MaterialExchangePresenter) mPresenter).getQingDanTime();
            ((MaterialExchangePresenter) mPresenter).isExamNeeded();
        } else {
            rl_confirm.setVisibility(View.VISIBLE);
            btMaterialOutDb.setVisibility(View.VISIBLE);
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
        }
    }

    /**
     * Copies a cached sign back into both sides. Labels are adapted from the cached codes first,
     * the codes and ids go into fields, and the names and stakes go into the views that the
     * getters read. Null cached values become empty views and null ids, which isValide then
     * rejects.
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
        String proNameIn = signcache.getProNameIn();
        String proIdIn = signcache.getProIdIn();
        String qingDanIdIn = signcache.getQingDanIdIn();
        String qingDanNameIn = signcache.getQingDanNameIn();
        String startStackIn = signcache.getStartStackIn();
        String endStackIn = signcache.getEndStackIn();


        adaptViewsByPro(signcache.getPricingCode(), signcache.getIndustryType());
        adaptViewsByProIn(signcache.getPricingCodeIn(), signcache.getIndustryTypeIn());
        pricingCode = signcache.getPricingCode();
        industryType = signcache.getIndustryType();
        pricingCodeIn = signcache.getPricingCodeIn();
        industryTypeIn = signcache.getIndustryTypeIn();
        materialType = materialTypeId;
        proName = proId;
        this.qingDanId = qingDanId;
        inProName = proIdIn;
        inQingDanId = qingDanIdIn;
        tvMaterialExchangeMaterialTypeContent.setText(materialTypeName);
        tvMaterialExchangeProjectNameContent.setText(proTureName);
        tvMaterialExchangeDetailItemContent.setText(qingDanName);
        tvMaterialExchangeStartNumContent.setText(startStack);
        tvMaterialExchangeEndNumContent.setText(endStack);
        tvMaterialInExchangeProjectNameContent.setText(proNameIn);
        tvMaterialInExchangeListContent.setText(qingDanNameIn);
        tvMaterialInExchangeStartNumContent.setText(startStackIn);
        tvMaterialInExchangeEndNumContent.setText(endStackIn);
    }

    @Subscribe
    public void onEventMainThread(Object obj) {
        if (obj != null) {
            if (obj instanceof LocationEvent) {
                LocationEvent event = (LocationEvent) obj;
                latitude = event.getLati();
                longtitude = event.getLongti();
                address = event.getAddress();
                tvMaterialExchangeSignPlaceContent.setText(address);
            }
            // "NO" switches the screen into offline print mode. Any other value asks again whether
            // an exam is needed, and the answer in onExamArrived replaces the print text with an
            // online one.
            if (obj instanceof NetChangeBean) {
                NetChangeBean bean = (NetChangeBean) obj;
                String net = bean.getNet();
                if ("NO".equals(net)) {
                    rl_confirm.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
                } else {
                    ((MaterialExchangePresenter) mPresenter).isExamNeeded();
                }
            }
            if (obj instanceof PrinterBlooenBean) {
                PrinterBlooenBean mPrinterBlooenBean = (PrinterBlooenBean) obj;
                // Only the first successful printer result prints the ticket (the offline record was
                // saved on the tap); later successes are ignored, and a failure starts a new printer
                // connection.
                if (mPrinterBlooenBean.isPrinterResult()) {
                    if (first) {
                        first = false;
                        printTicket();
                    }
                } else {
                    ConnectPrinter utils = new ConnectPrinter();
                    utils.setListener(this);
                    utils.Connect(getActivity());
                }
            }
        }
    }

    /**
     * Reads the single user row with greenDAO's unique() and returns its id as text, or "" when no
     * row exists.
     */
    private String getUserId() {

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            return String.valueOf(user.getUserId());
        }
        return "";
    }

    /**
     * Stores a snapshot of the whole form as one Netdisconnected row of type "cldb". It is used
     * only in offline mode, after isValide has passed. The time comes from the device clock, and
     * latitude and longitude are stored as text, for example "0.0" when no location has arrived
     * yet.
     */
    private void saveTicket() {
        Netdisconnected data = new Netdisconnected();

        data.setType("cldb");
        data.setDayornight(dayOrNight);
        data.setMId(id);
        data.setPrice(price);
        data.setUserId(getUserId());
        data.setContract(contractCode());
        data.setCode(getEncode());
        data.setName(getName());
        data.setUnit(getUnit());
        data.setModel(getNormNum());
        data.setTime(DateCalculator.getSpecificCurrentTime());
        data.setProvider(getProvider());
        data.setAddress(getAddress());
        data.setLat(String.valueOf(getLatitude()));
        data.setLgt(String.valueOf(getLongtitude()));

        data.setMaterialTypeName(getMaterialTypeName());
        data.setMaterialTypeId(getMaterialType());
        data.setProName(getProTrueName());
        data.setProId(getProName());
        data.setQingDanId(getQingDanId());
        data.setQingDanName(getQingDanName());
        data.setStartStack(getOnSetStake());
        data.setEndStack(getEndStake());
        data.setCarnumber(getCarNum());
        data.setAcceptNum(getExitDBNum());

        data.setPricingCode(pricingCode);
        data.setIndustryType(industryType);

        data.setProIdIn(getInProName());
        data.setProNameIn(getInProTrueName());
        data.setQingDanIdIn(getInDetailList());
        data.setQingDanNameIn(getInQingDanName());
        data.setStartStackIn(getInFirstStake());
        data.setEndStackIn(getInEndStake());

        data.setPricingCodeIn(pricingCodeIn);
        data.setIndustryTypeIn(industryTypeIn);
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(data);
    }

    /**
     * Returns true unless the button shows the print text, so it reflects the mode set by init,
     * NetChangeBean and onExamArrived rather than a live connectivity check.
     */
    private boolean wifi() {
        return !getString(R.string.confirm_sign_and_print).equals(btMaterialOutDb.getText().toString());
    }

    private String replaceWU(String str) {
        return "无".equals(str) ? "" : str;
    }

    /**
     * Makes MainActivity route the system back press to moveBack while this fragment is in front.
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

    /**
     * Handles every registered click through one switch on the view id.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_material_out_db:
                // Ignores a second tap within one second; taps at 5000 ms and 5600 ms differ by
                // 600, so the second is dropped and lastClick stays at 5000.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    if (isValide()) {
                        String string = btMaterialOutDb.getText().toString();
                        // The button text picks the path. confirm_sign goes straight to the server
                        // time and sign chain. The print text saves offline and calls SignSuccess.
                        // Any other text, in practice the exam text from onExamArrived, first
                        // loads the examiners and opens the selection dialog.
                        if (getString(R.string.confirm_sign).equals(string)) {
                            ((MaterialExchangePresenter) mPresenter).getServerTime();
                        } else if (getString(R.string.confirm_sign_and_print).equals(string)) {
                            // The row is saved before SignSuccess, and printing happens only when
                            // a later PrinterBlooenBean event reports success.
                            saveTicket();
                            utils.SignSuccess(getActivity());
                        } else {
                            ((MaterialExchangePresenter) mPresenter).getExamers();
                        }


                    }
                }
                break;


            case R.id.iv_end_stack:
                stackUtils.showEndZhuanghao(getActivity());
                break;
            case R.id.iv_end_stack_t:
                stackUtils.showEndTZhuanghao(getActivity());
                break;
            // Opens LocationFragment with FRAGMENT_TYPE 10 and this fragment as its listener. This
            // fragment is hidden rather than removed, so the form survives, and the result comes
            // back through onLocationArrived.
            case R.id.iv_location: {
                LocationFragment fragment = new LocationFragment();
                fragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 10);
                fragment.setArguments(bundle);
                FragmentFactory.hideFragment(this);
                FragmentFactory.addFragment(fragment);
                break;
            }
            // Online, the project list is fetched and arrives in proNamesArrived. Offline, the
            // stored ProNames rows are shown in the same popup, and an empty table gives a toast
            // instead. The outgoing and incoming pickers use different holder classes,
            // PopupSelectProjectNameHolder here and ProjectNameInHolder for the incoming side.
            case R.id.iv_material_exchange_sign_pro_name: {
                if (isNetworkAvailable(getActivity())) {
                    ((MaterialExchangePresenter) mPresenter).getProName();
                } else {
                    List<ProNames> proNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if (proNames != null && proNames.size() != 0) {
                        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, convertPro(proNames));
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                    }
                }
                break;
            }
            // The material type popup always offers a single entry built from the
            // costing_type_material string.
            case R.id.iv_material_exchange_sign_type: {
                List<MaterialType> types = new ArrayList<>();
                types.add(new MaterialType(0, getResources().getString(R.string.costing_type_material)));
                hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_material_sign_type, R.layout.item_pop_material_type, this, PopupMaterialTypeHolder.class, types);
                hyPopupWindow.showPopWindow();
                break;
            }
            case R.id.iv_material_sign_exchange_type_detail_item: {
                if (proName == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else if (isNetworkAvailable(getActivity())) {
                    ((MaterialExchangePresenter) mPresenter).getQingDanName(proName);
                } else {
                    // Offline bill items are the stored QingDans rows whose ProID equals proName.
                    // The popup is retitled when the label says 定额, and it receives the project,
                    // getQingDanTime and 1.
                    List<QingDans> details = HongYouApplication.getDaoSession().getQingDansDao().queryBuilder().where(QingDansDao.Properties.ProID.eq(proName)).list();
                    if (details != null && details.size() != 0) {
                        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, convertQingDan(details));
                        String text = qingDanConstant.getText().toString();
                        if (text.contains("定额")) {
                            hyPopupWindow.setTitle("请选择定额");
                            hyPopupWindow.init();
                        }
                        hyPopupWindow.injectParams(proName, getQingDanTime(), 1);
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                    }
                }
                break;
            }
            case R.id.iv_material_in_exchange_sign_pro_name: {
                if (isNetworkAvailable(getActivity())) {
                    ((MaterialExchangePresenter) mPresenter).getInProName();
                } else {
                    List<ProNames> proNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if (proNames != null && proNames.size() != 0) {
                        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, ProjectNameInHolder.class, convertPro(proNames));
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                    }
                }
                break;
            }
            case R.id.iv_material_in_exchange_list_name: {
                if (inProName == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else if (isNetworkAvailable(getActivity())) {
                    ((MaterialExchangePresenter) mPresenter).getInQingDanName(inProName);
                } else {
                    // The incoming offline lookup mirrors the outgoing one but passes
                    // DateCalculator.getCurrentTime() instead of getQingDanTime.
                    List<QingDans> details = HongYouApplication.getDaoSession().getQingDansDao().queryBuilder().where(QingDansDao.Properties.ProID.eq(getInProName())).list();
                    if (details != null && details.size() != 0) {
                        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanInHolder.class, convertQingDan(details));
                        String text = qingDanConstantIn.getText().toString();
                        if (text.contains("定额")) {
                            hyPopupWindow.setTitle("请选择定额");
                            hyPopupWindow.init();
                        }
                        hyPopupWindow.injectParams(getInProName(), DateCalculator.getCurrentTime(), 1);
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                    }
                }
                break;
            }
            // Only the exact label "起始桩号:" opens the stake picker; any other label, such as
            // "施工部位:", opens the place-point picker. The listener is set again before each use so
            // the answer returns to this fragment.
            case R.id.iv_start_stack: {
                String start = startStack.getText().toString();
                if ("起始桩号:".equals(start)) {
                    stackUtils.setListener(this);
                    stackUtils.showStartZhuanghao(getActivity());
                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                }
                break;
            }
            // The incoming counterpart compares the label with "调入起始桩号:", and its answers arrive
            // in setStartTString or setPlacePointIn.
            case R.id.iv_start_stack_t: {
                String startIn = startStackIn.getText().toString();
                if ("调入起始桩号:".equals(startIn)) {
                    stackUtils.setListener(this);
                    stackUtils.showStartTZhuanghao(getActivity());
                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePointIn(getActivity());
                }
                break;
            }
            case R.id.rl_back:
                moveBack();
                break;
        }
    }

    /**
     * Makes the confirm button unclickable for 5000 ms, then builds a fresh data map and submits a
     * PrintMaterialSignCache job built with SearchPrinterFragment.mPage to
     * SearchPrinterFragment.es.
     */
    private void printTicket() {
        //5秒内只能点击一次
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
     * Fills the print map from the current getters and views, so a field edited after saving would
     * print its new value rather than the saved one. Missing values are put into the map as null.
     */
    private void fillPrintData(HashMap<String, String> printerMap) {
        printerMap.put("code", getEncode());
        printerMap.put("name", getName());
        printerMap.put("unit", getUnit());
        printerMap.put("model", getNormNum());
        printerMap.put("place", getAddress());
        printerMap.put("materialTypeName", getMaterialTypeName());
        //调出部分
        printerMap.put("proTrueName", getProTrueName());
        printerMap.put("qingDan", getQingDanName());
        printerMap.put("start", getOnSetStake());
        printerMap.put("end", getEndStake());
        //调入部分
        printerMap.put("proTrueNameIn", getInProTrueName());
        printerMap.put("qingDanIn", getInQingDanName());
        printerMap.put("startIn", getInFirstStake());
        printerMap.put("endIn", getInEndStake());
        //剩余部分
        printerMap.put("carNum", getCarNum());
        printerMap.put("acceptNum", getExitDBNum());
    }

    /**
     * Shows the server time that was fetched before sign was called, then runs the same
     * SignSuccess step that the offline branch uses.
     */
    @Override
    public void signSucceed() {
        tvTime.setText(serverTime);
        utils.SignSuccess(getActivity());
    }

    /**
     * Passes the fetched projects to cachePro and shows them in the outgoing project popup. An
     * empty or null list shows nothing and gives no toast.
     */
    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        if (list != null && list.size() > 0) {
            cachePro(list);
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    /**
     * The label text is read before the empty check so that the toast can say 清单 or 定额. A
     * non-empty list is passed to cacheQingDan under proName and shown with the same title rules
     * as the offline branch.
     */
    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> returnData) {
        String constant1 = qingDanConstant.getText().toString();
        if (returnData != null && returnData.size() > 0) {
            cacheQingDan(returnData, proName);
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, returnData);
            if (constant1.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(proName, getQingDanTime(), 1);
            hyPopupWindow.showPopWindow();
        } else {
            if (constant1.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }

    /**
     * Reveals the confirm row and sets the text that click later branches on: the exam text when
     * approval is needed, otherwise the plain sign text.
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

    /**
     * Keeps the examiners for the adapter and opens the selection dialog; the dialog's confirm
     * button then continues the sign chain.
     */
    @Override
    public void onExamersArrived(List<ExamersRes.BodyBean> body) {
        list = body;
        initDialog();
    }

    /**
     * Builds the examiner dialog from dialog_choose_people; it cannot be cancelled by touching
     * outside, so it closes only through its confirm button.
     */
    private void initDialog() {

        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);

        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The content view is set on the window after show(), because AlertDialog installs its own
        // layout when it is first shown and would otherwise replace this one.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
    }

    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv_examers);
        // Lays out the examiners in a two-column grid; tapping an item marks it as selected in the
        // adapter and refreshes every row.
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
                // The dialog is dismissed before the selection is checked, so an empty selection
                // shows the toast and the user must tap the confirm button again to reopen it.
                mCheckedDialog.dismiss();
                arrayString = examersAdapter.getArrays();
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    ((MaterialExchangePresenter) mPresenter).getServerTime();
                }
            }
        });


    }

    /**
     * Incoming counterpart of proNamesArrived; it uses ProjectNameInHolder so the popup's
     * selection is treated as an incoming project.
     */
    @Override
    public void inProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        if (list != null && list.size() > 0) {
            cachePro(list);
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, ProjectNameInHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    /**
     * Incoming counterpart of onQingDanListArrived; it caches under inProName and passes the
     * current device time instead of the bill-item time.
     */
    @Override
    public void inQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> returnData) {
        String constant1 = qingDanConstantIn.getText().toString();
        if (returnData != null && returnData.size() > 0) {
            cacheQingDan(returnData, inProName);
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanInHolder.class, returnData);
            if (constant1.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(inProName, DateCalculator.getCurrentTime(), 1);
            hyPopupWindow.showPopWindow();
        } else {
            if (constant1.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }

    /**
     * Stores the bill-item time that getQingDanTime prefers over the device time.
     */
    @Override
    public void onQingDanTimeArrived(String qdTime) {
        mQingDanTime = qdTime;
    }

    /**
     * Reads the day radio directly: 0 when it is checked and 1 otherwise.
     */
    private int getDayOrNight() {
        return rbDay.isChecked() ? 0 : 1;
    }

    /**
     * Second step of the online chain: it keeps the time that signSucceed and getTime will use,
     * then asks the presenter to sign with the radio-derived day or night value.
     */
    @Override
    public void onServerTimeArrived(String time) {
        serverTime = time;
        ((MaterialExchangePresenter) mPresenter).sign(getDayOrNight());
    }

    /**
     * Updates the stock limit that isValide checks online; it is requested after a cache restore
     * and after each outgoing bill-item choice.
     */
    @Override
    public void onOutStoreArrived(double outStore) {
        this.outStore = outStore;
    }

    /**
     * When the "time" preference is 1 the device clock is used; otherwise it returns serverTime,
     * which is null before the first getServerTime answer.
     */
    @Override
    public String getTime() {
        if (SPTool.getInt("time", -1) == 1) {
            return DateCalculator.getSpecificCurrentTime();
        }
        return serverTime;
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

    /**
     * The stake getters read their views, so values from fillViews, the stake pickers and the
     * place-point pickers are all reported the same way.
     */
    @Override
    public String getOnSetStake() {
        return tvMaterialExchangeStartNumContent.getText().toString();
    }

    @Override
    public String getEndStake() {
        return tvMaterialExchangeEndNumContent.getText().toString();
    }

    @Override
    public double getOutStored() {
        return outStore;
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
    public String getPricingCodeIn() {
        return pricingCodeIn;
    }

    @Override
    public String getIndustryTypeCodeIn() {
        return industryTypeIn;
    }

    @Override
    public String getInProName() {
        return inProName;
    }

    @Override
    public String getInDetailList() {
        return inQingDanId;
    }

    @Override
    public String getInFirstStake() {
        return tvMaterialInExchangeStartNumContent.getText().toString();
    }

    @Override
    public String getInEndStake() {
        return tvMaterialInExchangeEndNumContent.getText().toString();
    }

    /**
     * The transfer amount is whatever text is in tvMaterialInExchangeOutContent; isValide checks
     * it against outStore online.
     */
    @Override
    public String getExitDBNum() {
        return tvMaterialInExchangeOutContent.getText().toString();
    }

    /**
     * Returns "-1" when the TENANTID preference is missing; getCreater likewise returns -1 without
     * USER_ID.
     */
    @Override
    public String getTenantID() {
        return String.valueOf(SPTool.getInt("TENANTID", -1));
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
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getProvider() {
        return provider;
    }

    /**
     * Uses the presenter's bill-item time once it has arrived, and the specific device time until
     * then.
     */
    @Override
    public String getQingDanTime() {
        return mQingDanTime == null ? DateCalculator.getSpecificCurrentTime() : mQingDanTime;
    }

    @Override
    public String getExamers() {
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
        return address;
    }

    @Override
    public String getProTrueName() {
        return tvMaterialExchangeProjectNameContent.getText().toString();
    }

    @Override
    public String getQingDanName() {
        return tvMaterialExchangeDetailItemContent.getText().toString();
    }

    @Override
    public String getMaterialTypeName() {
        return tvMaterialExchangeMaterialTypeContent.getText().toString();
    }

    @Override
    public String getInProTrueName() {
        return tvMaterialInExchangeProjectNameContent.getText().toString();
    }

    @Override
    public String getInQingDanName() {
        return tvMaterialInExchangeListContent.getText().toString();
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
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Pricing code "2" labels the outgoing item row 定额项 and any other code 清单项. Industry types 1,
     * 4, 5 and 6 hide the end-stake row and relabel the start row 施工部位; for example, "4" hides the
     * row, while "3" or null shows it with 起始桩号. isValide and click both depend on these exact
     * label texts.
     */
    private void adaptViewsByPro(String pricingCode, String industryType) {
        if (pricingCode != null && "2".equals(pricingCode)) {
            qingDanConstant.setAlingText("定额项:");
        } else {
            qingDanConstant.setAlingText("清单项:");
        }
        boolean isSpecialType = industryType != null && ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType));
        if (isSpecialType) {
            rlEndStack.setVisibility(View.GONE);
            startStack.setAlingText("施工部位:");
        } else {
            rlEndStack.setVisibility(View.VISIBLE);
            startStack.setAlingText("起始桩号:");
        }
    }

    /**
     * Same rules as adaptViewsByPro for the incoming labels, with the 调入 prefix that click
     * compares against.
     */
    private void adaptViewsByProIn(String pricingCode, String industryType) {
        if (pricingCode != null && "2".equals(pricingCode)) {
            qingDanConstantIn.setAlingText("调入定额项:");
        } else {
            qingDanConstantIn.setAlingText("调入清单项:");
        }
        boolean isSpecialType = industryType != null && ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType));
        if (isSpecialType) {
            rlEndStackIn.setVisibility(View.GONE);
            startStackIn.setAlingText("调入施工部位:");
        } else {
            rlEndStackIn.setVisibility(View.VISIBLE);
            startStackIn.setAlingText("调入起始桩号:");
        }
    }

    /**
     * Applies a popup selection by type: 1 sets the material type, 2 the outgoing project, 3 the
     * outgoing bill item, 4 the incoming project and 5 the incoming bill item; then the current
     * popup is dismissed. hyPopupWindow must therefore be the popup that raised the click.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 1:
                materialType = id;
                tvMaterialExchangeMaterialTypeContent.setText(content);
                break;
            case 2:
                // Choosing the same project again changes nothing. A different project relabels
                // the side, clears its bill item while keeping the stakes, and asks again whether
                // an exam is needed.
                if (!id.equals(proName)) {
                    this.pricingCode = pricingCode;
                    this.industryType = industryType;
                    adaptViewsByPro(pricingCode, industryType);
                    qingDanId = "";
                    tvMaterialExchangeDetailItemContent.setText("");
                    proName = id;
                    tvMaterialExchangeProjectNameContent.setText(content);
                    ((MaterialExchangePresenter) mPresenter).isExamNeeded();//同时查询是否需要审核
                }
                break;
            case 3:
                // Choosing an outgoing bill item also requests its stock, which arrives in
                // onOutStoreArrived and sets the limit isValide uses.
                qingDanId = id;
                tvMaterialExchangeDetailItemContent.setText(content);
                ((MaterialExchangePresenter) mPresenter).getDBStore();
                break;
            case 4:
                if (!id.equals(inProName)) {
                    this.pricingCodeIn = pricingCode;
                    this.industryTypeIn = industryType;
                    adaptViewsByProIn(pricingCode, industryType);
                    inQingDanId = "";
                    tvMaterialInExchangeListContent.setText("");
                    inProName = id;
                    tvMaterialInExchangeProjectNameContent.setText(content);
                }
                break;
            case 5:
                inQingDanId = id;
                tvMaterialInExchangeListContent.setText(content);
                break;
        }
        hyPopupWindow.dimiss();
    }


    @Override
    public void onUnitComing(String mUnit) {

    }

    /**
     * Returns to the screen that opened this one. For tag 3 the "type" argument picks between the
     * two hand-input list fragments, tag 4 returns to QRcodeManagerFragment, and any other tag
     * uses backStoreOrLive. Both named-fragment paths show the target first and then delete this
     * fragment.
     */
    private void moveBack() {
        if (tag == 3) {
            Bundle bundle = getArguments();
            String type = bundle.getString("type");
            if ("materialExchange".equals(type)) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("HandInputMaterialOtherListFragment"));
                FragmentFactory.delFragment(this);
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("HandInputMaterialListFragment"));
                FragmentFactory.delFragment(this);
            }
        } else if (tag == 4) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));
            FragmentFactory.delFragment(this);
        } else {
            backStoreOrLive();
        }
    }

    /**
     * Result of the LocationFragment opened from iv_location; it overwrites the same fields as a
     * LocationEvent, so the later of the two wins.
     */
    @Override
    public void onLocationArrived(int fragmentType, double lati, double longti, String address) {
        this.tvMaterialExchangeSignPlaceContent.setText(address);
        this.latitude = lati;
        this.longtitude = longti;
        this.address = address;
    }

    /**
     * Leaves this screen through backStoreOrLive, the same exit as moveBack's default branch.
     */
    @Override
    public void onItemClick() {
        backStoreOrLive();
    }

    /**
     * Stake picker callbacks write straight into the views that the stake getters read;
     * setStartTString and setEndTString fill the incoming side.
     */
    @Override
    public void setStartString(String start) {
        tvMaterialExchangeStartNumContent.setText(start);
    }

    @Override
    public void setEndString(String end) {
        tvMaterialExchangeEndNumContent.setText(end);
    }

    @Override
    public void setStartTString(String tstart) {
        tvMaterialInExchangeStartNumContent.setText(tstart);
    }

    @Override
    public void setEndTString(String tend) {
        tvMaterialInExchangeEndNumContent.setText(tend);
    }

    /**
     * Undoes the EventBus registration made in init so that the destroyed fragment no longer
     * receives events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens PrinterFragment with tag 53 under the tag "PrinterFragment" and hides this fragment,
     * keeping its state for when it is shown again.
     */
    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 53);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    /**
     * Place-point answers go into the same start views as stakes, which is why isValide and
     * fillPrintData treat the two alike.
     */
    @Override
    public void setPlacePoint(String placePoint) {
        tvMaterialExchangeStartNumContent.setText(placePoint);
    }

    @Override
    public void setPlacePointIn(String placePoint) {
        tvMaterialInExchangeStartNumContent.setText(placePoint);
    }
}
