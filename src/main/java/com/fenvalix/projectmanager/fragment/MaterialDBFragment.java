/*
 * Records a stock transfer of one material from a source project to a target project, under the
 * record type "cldb". init() takes the material fields either from fragment arguments (tag 5) or
 * from a nine-field comma-separated scan result. It restores the last cached "cldb" selections
 * and, when online, asks MaterialDBPresenter for stock, list time and whether approval is needed.
 * The confirm button's text doubles as the submit mode. The offline text saves a Netdisconnected
 * row and later prints once on a printer-success event. The plain sign text fetches server time
 * and then signs. Any other text first fetches approvers, shows a picker dialog, and then
 * continues like the plain sign. The presenter reads the form back through the View getters, and
 * location arrives either as a LocationEvent or through onLocationArrived().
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ExamersChooseAdapter;
import com.fenvalix.projectmanager.adapter.PopupMaterialTypeHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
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
import com.fenvalix.projectmanager.presenter.MaterialDBPresenter;
import com.fenvalix.projectmanager.presenter.contract.MaterialDBContract;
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
 * Form state is split between fields and views. proName and inProName hold project ids, while the
 * display names are read back from the TextViews. The material fields are fixed in init(), and
 * most other fields change only through popup, presenter or EventBus callbacks.
 */
public class MaterialDBFragment extends BaseFragment implements MaterialDBContract.View, StackListener,
        PopUpItemClickedListener, SignSuccessOrFailedListener, OnLocationArrivedListener, ConnectPrinterListener, SelectPlacePointListener {
    private RelativeLayout rl_night_day;
    private Button btMaterialOutDb;
    private TextView tvMaterialExchangeSignEncodingContent;
    private TextView tvMaterialExchangeSignNameContent;
    private TextView tvMaterialExchangeSignUnitContent;
    private TextView tvMaterialExchangeSignNormsContent;
    private TextView tvMaterialExchangeSignPlaceContent;
    private TextView tvMaterialExchangeMaterialTypeContent;
    private TextView tvMaterialExchangeOutNum;
    private ImageView ivMaterialExchangeSignType;
    private TextView tvMaterialExchangeProjectNameContent;
    private ImageView ivMaterialExchangeSignProName;
    private TextView tvMaterialInExchangeProjectName;
    private TextView tvMaterialInExchangeProjectNameContent;
    private ImageView ivMaterialInExchangeSignProName;
    private EditText tvMaterialInExchangeOutContent;
    private ImageView ivBack;
    /**
     * Material type id, set by popup type 1 or by the cached Signcache; isValide() rejects the
     * form while it is null or invalid.
     */
    private String materialType;
    /**
     * Source project id, not its name; it starts as the user's default project id and changes only
     * when popup type 2 delivers a different id.
     */
    private String proName;
    private String qingDanId;
    private TextView tvTitle;
    private ImageView ivLocation;
    private TextView tvTime;
    private TextView createMan;
    /**
     * Target list item id; cleared to "" whenever the target project changes through onItemClicked
     * type 4.
     */
    private String inQingDanId;
    /**
     * Target project id; it starts equal to proName and is changed by either target-project
     * picker.
     */
    private String inProName;
    private String encode;
    private String name;
    private String unit;
    private String normnum;
    private SelectProjectPointUtils proPointUtils;
    private HYPopupWindow hyPopupWindow;
    /**
     * latitude, longtitude and address stay 0, 0 and null until a LocationEvent or
     * onLocationArrived() fills them, so an early submit carries those defaults.
     */
    private double latitude;
    private double longtitude;
    private String address;
    private TextView contractCodeTv;
    private StackUtils stackUtils;
    private SignSuccessOrFailed utils;
    private String id;
    /**
     * Stock available for transfer, reported by onOutStoreArrived(). It stays 0 until then, and
     * isValide() compares against it only in online mode.
     */
    private double outStore;
    private String price, provider;
    /**
     * List time from the presenter; while null, getQingDanTime() falls back to the device's
     * current time.
     */
    private String mQingDanTime;
    private HashMap<String, String> printerMap;
    private EditText etCarNumber;
    /**
     * Time of the last accepted confirm tap, used for the 1000 ms debounce in click().
     */
    private long lastClick;
    /**
     * Server time from onServerTimeArrived(); getTime() returns it unless the "time" preference is
     * 1, and signSucceed() shows it.
     */
    private String serverTime;
    private String pricingCode;
    private String industryType;
    private RecyclerView rv;
    private ExamersChooseAdapter examersAdapter;
    /**
     * Approver selection string from the dialog adapter; getExamers() turns null into "".
     */
    private String arrayString;
    /**
     * Target project pricing code and industry type. They start as copies of the source values and
     * are replaced by whichever target picker the user uses.
     */
    private String pricingCodeIn, industryTypeIn;
    private Dialog mCheckedDialog;
    /**
     * Ensures printTicket() runs at most once per fragment instance; nothing in this class sets it
     * back to true.
     */
    private boolean first = true;
    /**
     * Approver list from onExamersArrived(); assignDialogView() hands it to the adapter, so it
     * must be assigned before initDialog() runs.
     */
    private List<ExamersRes.BodyBean> list;
    private RelativeLayout rl_back;
    private RelativeLayout rl_confirm;
    private int dayOrNight;
    /**
     * Entry tag from arguments: 5 means the material fields come as separate arguments and back
     * returns to a hand-input list; 4 goes back with backFragment(); anything else, including the
     * default -1, uses backStoreOrLive().
     */
    private int tag;
    /**
     * Bound by ButterKnife, while every other view is looked up by hand in initViews().
     */
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;

    @Override
    protected void initViews() {
        // init(), the getters and the click handlers all write to or read from these views, so
        // each lookup must succeed for the layout in getFragmentLayoutId().
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        createMan = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_create_man_content);
        ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
        tvMaterialExchangeSignEncodingContent = (TextView) rootView.findViewById(R.id.tv_material_exchange_sign_encoding_content);
        tvMaterialExchangeSignNameContent = (TextView) rootView.findViewById(R.id.tv_material_exchange_sign_name_content);
        tvMaterialExchangeSignUnitContent = (TextView) rootView.findViewById(R.id.tv_material_exchange_sign_unit_content);
        tvMaterialExchangeSignNormsContent = (TextView) rootView.findViewById(R.id.tv_material_exchange_sign_norms_content);
        tvMaterialExchangeSignPlaceContent = (TextView) rootView.findViewById(R.id.tv_material_exchange_sign_place_content);
        tvMaterialExchangeMaterialTypeContent = (TextView) rootView.findViewById(R.id.tv_material_exchange_material_type_content);
        ivMaterialExchangeSignType = (ImageView) rootView.findViewById(R.id.iv_material_exchange_sign_type);
        tvMaterialExchangeProjectNameContent = (TextView) rootView.findViewById(R.id.tv_material_exchange_project_name_content);
        ivMaterialExchangeSignProName = (ImageView) rootView.findViewById(R.id.iv_material_exchange_sign_pro_name);
        tvMaterialInExchangeProjectName = (TextView) rootView.findViewById(R.id.tv_material_in_exchange_project_name);
        tvMaterialInExchangeProjectNameContent = (TextView) rootView.findViewById(R.id.tv_material_in_exchange_project_name_content);
        ivMaterialInExchangeSignProName = (ImageView) rootView.findViewById(R.id.iv_material_in_exchange_sign_pro_name);
        tvMaterialExchangeOutNum = (TextView) rootView.findViewById(R.id.tv_material_exchange_out_num);
        tvMaterialInExchangeOutContent = (EditText) rootView.findViewById(R.id.tv_material_in_exchange_out_content);
        btMaterialOutDb = (Button) rootView.findViewById(R.id.bt_material_out_db);
        tvTime = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_create_date);
        etCarNumber = (EditText) rootView.findViewById(R.id.tv_car_num_show);
        contractCodeTv = (TextView) rootView.findViewById(R.id.tv_contract_code_show);
        rl_back = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        rl_night_day = (RelativeLayout) rootView.findViewById(R.id.rl_night_day);
        rl_confirm = (RelativeLayout) rootView.findViewById(R.id.rl_confirm);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every call site casts mPresenter to MaterialDBPresenter, so this must keep returning
        // that type.
        return new MaterialDBPresenter();
    }

    @Override
    protected void setListeners() {
        // All clicks go to click(View), which switches on the view id.
        ivMaterialExchangeSignType.setOnClickListener(this);
        ivMaterialExchangeSignProName.setOnClickListener(this);
        ivMaterialInExchangeSignProName.setOnClickListener(this);
        btMaterialOutDb.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    /**
     * 判断信息是否完整
     *
     * @return
     */
    private boolean isValide() {
        // Checks run in order and the first failure shows a toast and returns false: source
        // project, material type, target project, then amount. Unparsable text such as "abc"
        // becomes 0, so "abc", "0" and "-2" all get the zero-amount toast. Only in online mode
        // must the amount not exceed stock. For example, with outStore 10, an entry of 12 fails,
        // while 10 passes because the test is strictly greater.
        boolean flag = false;
        if (!StringUtil.isValid(getProName())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return flag;
        }
        if (!StringUtil.isValid(getMaterialType())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return flag;
        }
        if (!StringUtil.isValid(getInProName())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return flag;
        }
        String exitDBNum = getDBNum();
        double dbNum;
        try {
            dbNum = Double.valueOf(exitDBNum);
        } catch (NumberFormatException e) {
            dbNum = 0;
        }
        if (!StringUtil.isValid(exitDBNum) || dbNum <= 0) {
            ToastUtil.showToast(getActivity(), "调拨量不能为零!");
            return flag;
        }
        // wifi() is false in offline mode, where onOutStoreArrived() may never have run, so the
        // stock limit is skipped there.
        if (wifi() && dbNum > getOutStored()) {
            ToastUtil.showToast(getActivity(), "调拨量应小于出库量(" + getOutStored() + ")");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_db;
    }

    @Override
    protected void init() {
        tvTitle.setText("材料库存调拨");
        rl_night_day.setVisibility(View.GONE);
        // Registration is paired with unregister() in onDestroy(); between the two,
        // onEventMainThread() receives posted events.
        EventBus.getDefault().register(this);
        // Starts location tracking; results come back as LocationEvent through EventBus.
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        // Takes the first stored User row, so at least one row must exist. With an empty table,
        // List.get(0) throws IndexOutOfBoundsException.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        pricingCodeIn = pricingCode;
        industryTypeIn = industryType;
        // Both sides start on the user's default project, stored as a string id, and the target
        // pricing and industry codes were copied from the source just above.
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
        Bundle inputBundle = getArguments();
        // A missing "tag" reads as -1, which takes the scan-result path.
        tag = inputBundle.getInt("tag", -1);
        if (tag == 5) {
            id = inputBundle.getString("materialId");
            encode = inputBundle.getString("materilaCode");
            this.name = inputBundle.getString("materialName");
            unit = inputBundle.getString("materialUnit");
            normnum = inputBundle.getString("materialModle");
            provider = inputBundle.getString("materilaSupplier");
            price = inputBundle.getString("materialPrice");
            contractCodeTv.setText(inputBundle.getString("contractCode"));
        } else {
            // The scan path requires a non-null QR_RES. split with limit -1 keeps trailing empty
            // fields, so a result ending in a comma still counts all nine fields. Field 0 is
            // skipped and fields 1 to 8 fill id, code, name, unit, model, supplier, price and
            // contract. Any other field count leaves them all "" and the contract view untouched.
            String result = inputBundle.getString("QR_RES");
            dayOrNight = inputBundle.getInt("DAY_OR_NIGHT", -1);
            String[] splite = result.split(",", -1);
            id = "";
            encode = "";
            name = "";
            unit = "";
            normnum = "";
            price = "";
            provider = "";
            if (splite != null && splite.length == 9) {
                id = splite[1];
                encode = splite[2];
                name = splite[3];
                unit = splite[4];
                normnum = splite[5];
                provider = splite[6];
                price = splite[7];
                contractCodeTv.setText(splite[8]);
            }
        }
        tvMaterialExchangeSignEncodingContent.setText(encode);
        tvMaterialExchangeSignNameContent.setText(name);
        tvMaterialExchangeSignUnitContent.setText(unit);
        tvMaterialExchangeSignNormsContent.setText(normnum);
        tvSupplier.setText(provider);//供应商
        // Restores the first cached "cldb" selection, if one exists, and asks for stock for it.
        // Online, getDBStore() is called again just below, so both requests can be made.
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder()
                .where(SigncacheDao.Properties.Type.eq("cldb")).list();
        if (list != null && list.size() > 0) {
            Signcache signcache = list.get(0);
            fillViews(signcache);
            ((MaterialDBPresenter) mPresenter).getDBStore();
        }
        // Offline, the button shows the offline text at once. That turns off the stock check and
        // routes submit to saveTicket(). Online, the button stays as laid out until
        // onExamArrived() sets its text.
        if (isNetworkAvailable(getActivity())) {
            ((MaterialDBPresenter) mPresenter).getDBStore();
            ((MaterialDBPresenter) mPresenter).getQingDanTime();
            ((MaterialDBPresenter) mPresenter).isExamNeeded();
        } else {
            rl_confirm.setVisibility(View.VISIBLE);
            btMaterialOutDb.setVisibility(View.VISIBLE);
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
        }
    }

    /**
     * Copies only the ids and three labels into the form. The other Signcache getters are called
     * without using their results, and the target list name is not restored.
     */
    private void fillViews(Signcache signcache) {
        String materialTypeId = signcache.getMaterialTypeId();
        String materialTypeName = signcache.getMaterialTypeName();
        String proTureName = signcache.getProName();
        String proId = signcache.getProId();
        String qingDanId = signcache.getQingDanId();
        signcache.getQingDanName();
        signcache.getStartStack();
        signcache.getEndStack();
        String proNameIn = signcache.getProNameIn();
        String proIdIn = signcache.getProIdIn();
        String qingDanIdIn = signcache.getQingDanIdIn();
        signcache.getQingDanNameIn();
        signcache.getStartStackIn();
        signcache.getEndStackIn();
        materialType = materialTypeId;
        proName = proId;
        this.qingDanId = qingDanId;
        inProName = proIdIn;
        inQingDanId = qingDanIdIn;
        tvMaterialExchangeMaterialTypeContent.setText(materialTypeName);
        tvMaterialExchangeProjectNameContent.setText(proTureName);
        tvMaterialInExchangeProjectNameContent.setText(proNameIn);
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof LocationEvent) {
                LocationEvent locationEvent = (LocationEvent) event;
                latitude = locationEvent.getLati();
                longtitude = locationEvent.getLongti();
                address = locationEvent.getAddress();
                tvMaterialExchangeSignPlaceContent.setText(address);
            }
            if (event instanceof NetChangeBean) {
                NetChangeBean netChangeBean = (NetChangeBean) event;
                String net = netChangeBean.getNet();
                // "NO" switches to offline mode. Any other value asks the presenter again, and
                // onExamArrived() then replaces the text, which leaves offline mode.
                if ("NO".equals(net)) {
                    rl_confirm.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
                } else {
                    ((MaterialDBPresenter) mPresenter).isExamNeeded();
                }
            }

            if (event instanceof PrinterBlooenBean) {
                PrinterBlooenBean printerBean = (PrinterBlooenBean) event;
                // Only the first successful printer result prints the ticket (the offline record was
                // saved on the tap); later successes are ignored, and a failure starts a new printer
                // connection.
                if (printerBean.isPrinterResult()) {
                    if (first) {
                        first = false;
                        printTicket();
                    }
                } else {
                    // A failed printer result starts a new connection attempt with this fragment
                    // as its listener, without touching the first flag.
                    ConnectPrinter utils = new ConnectPrinter();
                    utils.setListener(this);
                    utils.Connect(getActivity());
                }
            }
        }
    }

    private String getUserId() {
        // Uses greenDAO unique(), which yields null when no row matches, and this returns "" in
        // that case.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            return String.valueOf(user.getUserId());
        }
        return "";
    }

    /**
     * Builds the offline record for later upload with type "cldb" and dayornight fixed at 0. The
     * time comes from the device clock, since no server time is fetched offline. The transfer
     * amount goes into acceptNum, and both project sides are stored with their own pricing and
     * industry codes. The target list name is always "" because getInQingDanName() returns "".
     */
    private void saveTicket() {
        Netdisconnected data = new Netdisconnected();
        data.setType("cldb");
        data.setDayornight(0);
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
        data.setCarnumber(getCarNum());
        data.setAcceptNum(getDBNum());     //调拨量记录
        data.setPricingCode(pricingCode);
        data.setIndustryType(industryType);
        data.setProIdIn(getInProName());
        data.setProNameIn(getInProTrueName());
        data.setQingDanNameIn(getInQingDanName());
        data.setPricingCodeIn(pricingCodeIn);
        data.setIndustryTypeIn(industryTypeIn);
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(data);
    }

    private boolean wifi() {
        // The button text acts as the mode flag: any text other than the offline string, including
        // both online sign texts, counts as online.
        return !getString(R.string.confirm_sign_and_print).equals(btMaterialOutDb.getText().toString());
    }

    private String replaceWU(String str) {
        // Maps exactly "无" to "" and returns every other input, including null, unchanged.
        if ("无".equals(str)) {
            return "";
        } else {
            return str;
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back press to moveBack(), so back follows the same tag-based route as
        // the back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_material_exchange_sign_type://材料类型
                List<MaterialType> list = new ArrayList<>();
                // The type popup offers a single entry with id 0, and the choice comes back
                // through onItemClicked().
                list.add(new MaterialType(0, getResources().getString(R.string.costing_type_material)));
                hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_material_sign_type,
                        R.layout.item_pop_material_type, this, PopupMaterialTypeHolder.class, list);
                hyPopupWindow.showPopWindow();
                break;
            case R.id.iv_material_exchange_sign_pro_name://选择调出项目名称
                // Online, the presenter's answer arrives in proNamesArrived(). Offline, cached
                // ProNames rows are shown, and an empty cache only shows a toast.
                if (isNetworkAvailable(getActivity())) {
                    ((MaterialDBPresenter) mPresenter).getProName();
                } else {
                    List<ProNames> proNames = HongYouApplication.getDaoSession()
                            .getProNamesDao().queryBuilder().list();
                    if (proNames != null && proNames.size() != 0) {
                        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class,
                                convertPro(proNames));
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                    }
                }
                break;
            case R.id.iv_material_in_exchange_sign_pro_name://选择调入项目名称
                // The target picker uses its own listener so the choice lands in the target fields
                // instead of going through onItemClicked().
                if (isNetworkAvailable(getActivity())) {
                    ((MaterialDBPresenter) mPresenter).getInProName();
                } else {
                    List<ProNames> proName = HongYouApplication.getDaoSession().
                            getProNamesDao().queryBuilder().list();
                    if (proName != null && proName.size() != 0) {
                        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                                R.layout.item_project_msg, new PopUpItemClickedListener() {
                            @Override
                            public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
                                // Offline target choice updates the id and label, and stores
                                // the project's pricing code and industry type, as type 4 in
                                // onItemClicked() does.
                                pricingCodeIn = pricingCode;
                                industryTypeIn = industryTypeCode;
                                if (!id.equals(inProName)) {
                                    inProName = id;
                                    tvMaterialInExchangeProjectNameContent.setText(content);
                                }
                                hyPopupWindow.dimiss();
                            }

                            @Override
                            public void onUnitComing(String unit) {
                                hyPopupWindow.dimiss();
                            }
                        }, PopupSelectProjectNameHolder.class, convertPro(proName));
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                    }
                }
                break;
            case R.id.iv_material_in_exchange_list_name://选择调入清单项名称
                if (inProName == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else {
                    // Online, the target list items are requested for the current target project
                    // id, and the result goes to inQingDanListArrived().
                    if (isNetworkAvailable(getActivity())) {
                        ((MaterialDBPresenter) mPresenter).getInQingDanName(inProName);
                    } else {
                        List<QingDans> qingDanIn = HongYouApplication.getDaoSession().
                                getQingDansDao().queryBuilder().where(QingDansDao.Properties.ProID.eq(getInProName())).list();
                        if (qingDanIn != null && qingDanIn.size() != 0) {
                        } else {
                            ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                        }
                    }
                }
                break;
            case R.id.iv_location:
                // Opens the map picker with FRAGMENT_TYPE 19, and the picked place returns through
                // onLocationArrived().
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 19);
                locationFragment.setArguments(bundle);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            case R.id.bt_material_out_db://点击签到
                // lastClick is updated before validation, so a tap that fails isValide() still
                // blocks taps for the next 1000 ms.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    if (isValide()) {
                        String btnText = btMaterialOutDb.getText().toString();
                        // Dispatches on the button text. The plain sign text goes straight to
                        // server time and then sign. The offline text saves locally. Any other
                        // text, such as the approval text, first loads approvers for the dialog.
                        if (getString(R.string.confirm_sign).equals(btnText)) {
                            ((MaterialDBPresenter) mPresenter).getServerTime();
                        } else if (getString(R.string.confirm_sign_and_print).equals(btnText)) {
                            // The record is inserted before utils.SignSuccess() is called, so it
                            // is stored whatever happens next. Printing happens only when a
                            // printer-success event arrives.
                            saveTicket();
                            utils.SignSuccess(getActivity());
                        } else {
                            ((MaterialDBPresenter) mPresenter).getExamers();
                        }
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

    /**
     * Makes the button unclickable for 5000 ms. new Handler() binds to the calling thread's
     * Looper, so this must run on the main thread. The print job goes to SearchPrinterFragment's
     * shared executor together with its mPage.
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
     * Fills the keys the print job reads from the current form. "qingDanIn" is always "" here, and
     * "place" is null if no location has arrived.
     */
    private void fillPrintData(HashMap<String, String> printerMap) {
        printerMap.put("code", getEncode());
        printerMap.put("name", getName());
        printerMap.put("unit", getUnit());
        printerMap.put("model", getNormNum());
        printerMap.put("place", getAddress());
        printerMap.put("materialTypeName", getMaterialTypeName());
        printerMap.put("proTrueName", getProTrueName());
        printerMap.put("proTrueNameIn", getInProTrueName());
        printerMap.put("qingDanIn", getInQingDanName());
        printerMap.put("carNum", getCarNum());
        printerMap.put("acceptNum", getDBNum());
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
                    R.layout.item_project_msg, MaterialDBFragment.this, PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
    }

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
    public void onExamersArrived(List<ExamersRes.BodyBean> list) {
        this.list = list;
        initDialog();
    }

    private void initDialog() {
        // The inflated view is installed on the dialog window after show(); the dialog cannot be
        // dismissed by touching outside it.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
    }

    /**
     * 选择审批人 Dialog 中的控件赋值
     */
    private void assignDialogView(View dialogView) {
        // Shows approvers in a two-column grid where a tap moves the adapter's selection. The
        // confirm tap dismisses the dialog before checking the selection. With nothing chosen, the
        // user sees a toast and must submit again, which fetches approvers and rebuilds the
        // dialog.
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv_choose_examers);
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
                mCheckedDialog.dismiss();
                // The stored selection is what getExamers() hands to the presenter for the sign
                // request that follows the server time.
                arrayString = examersAdapter.getArrays();
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    ((MaterialDBPresenter) mPresenter).getServerTime();
                }
            }
        });

    }

    @Override
    public void inProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        if (list != null && list.size() > 0) {
            cachePro(list);
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                    R.layout.item_project_msg, new PopUpItemClickedListener() {
                @Override
                public void onItemClicked(int type, String id, String content, String pricing, String industryType) {
                    // Same rule as the offline picker: the id and label change, and
                    // pricingCodeIn and industryTypeIn are taken from this list.
                    pricingCodeIn = pricing;
                    industryTypeIn = industryType;
                    if (!id.equals(inProName)) {
                        inProName = id;
                        tvMaterialInExchangeProjectNameContent.setText(content);
                    }
                    hyPopupWindow.dimiss();
                }

                @Override
                public void onUnitComing(String unit) {
                    hyPopupWindow.dimiss();
                }
            }, PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    @Override
    public void inQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
    }

    @Override
    public void onQingDanTimeArrived(String qdTime) {
        this.mQingDanTime = qdTime;
    }

    @Override
    public void onServerTimeArrived(String time) {
        this.serverTime = time;
        ((MaterialDBPresenter) mPresenter).sign(0);
    }

    @Override
    public void onOutStoreArrived(double outStore) {
        this.outStore = outStore;
    }

    @Override
    public String getTime() {
        if (SPTool.getInt("time", -1) == 1) {
            return DateCalculator.getSpecificCurrentTime();
        } else {
            return serverTime;
        }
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

    /**
     * Always "" here; the place reaches the presenter through getAddress() and the coordinate
     * getters.
     */
    @Override
    public String getSignPlace() {
        return "";
    }

    @Override
    public String getMaterialType() {
        return materialType;
    }

    /**
     * Returns the source project id, which the offline record stores as ProId, while
     * getProTrueName() gives the label.
     */
    @Override
    public String getProName() {
        return proName;
    }

    @Override
    public String getQingDanId() {
        return qingDanId;
    }

    @Override
    public double getOutStored() {
        return outStore;
    }

    @Override
    public String getInProName() {
        return inProName;
    }

    /**
     * Raw text of the amount field; isValide() does the parsing and range check.
     */
    @Override
    public String getDBNum() {
        return tvMaterialInExchangeOutContent.getText().toString();
    }

    /**
     * With no stored tenant the default -1 becomes the string "-1".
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

    /**
     * Falls back to -1 when no user id is stored.
     */
    @Override
    public int getCreater() {
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public String getQingDanTime() {
        return mQingDanTime == null ? DateCalculator.getSpecificCurrentTime() : mQingDanTime;
    }

    @Override
    public String getExamers() {
        return arrayString == null ? "" : arrayString;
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

    /**
     * The project display names are read from their labels, so they reflect whatever init(),
     * fillViews() or a picker last wrote there.
     */
    @Override
    public String getProTrueName() {
        return tvMaterialExchangeProjectNameContent.getText().toString();
    }

    @Override
    public String getMaterialTypeName() {
        return tvMaterialExchangeMaterialTypeContent.getText().toString();
    }

    @Override
    public String getInProTrueName() {
        return tvMaterialInExchangeProjectNameContent.getText().toString();
    }

    /**
     * Always "", so the print map and the offline record get an empty target list name.
     */
    @Override
    public String getInQingDanName() {
        return "";
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // showLoading() and hideLoading() show and cancel the dialog that getDialog() returns.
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
        // Presenter failures are only shown as a toast; the button mode and form stay as they
        // were.
        toastException(msg);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 1:
                materialType = id;
                tvMaterialExchangeMaterialTypeContent.setText(content);
                break;
            case 2:
                if (!id.equals(proName)) {
                    // A new source project brings its own pricing and industry codes and clears
                    // the source list id. Approval is asked again for it, and onExamArrived() may
                    // change the button mode.
                    this.pricingCode = pricingCode;
                    this.industryType = industryType;
                    qingDanId = "";
                    proName = id;
                    tvMaterialExchangeProjectNameContent.setText(content);
                    ((MaterialDBPresenter) mPresenter).isExamNeeded();
                }
                break;
            case 3:
                qingDanId = id;
                break;
            case 4:
                if (!id.equals(inProName)) {
                    pricingCodeIn = pricingCode;
                    industryTypeIn = industryType;
                    inQingDanId = "";
                    inProName = id;
                    tvMaterialInExchangeProjectNameContent.setText(content);
                }
                break;
            case 5:
                inQingDanId = id;
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * Tag 5 returns to one of two hand-input list fragments, depending on the "type" argument, and
     * deletes this fragment. Tag 4 goes back through backFragment(). Every other tag uses
     * backStoreOrLive().
     */
    private void moveBack() {
        if (tag == 5) {
            if ("materialDBStore".equals(getArguments().getString("type"))) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("HandInputMaterialOtherListFragment"));
                FragmentFactory.delFragment(this);
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("HandInputMaterialListFragment"));
                FragmentFactory.delFragment(this);
            }
        } else if (tag == 4) {
            FragmentFactory.backFragment(this);
        } else {
            backStoreOrLive();
        }
    }

    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        tvMaterialExchangeSignPlaceContent.setText(address);
        latitude = lat;
        longtitude = longt;
        this.address = address;
    }

    @Override
    public void onItemClick() {
        backStoreOrLive();
    }

    @Override
    public void setStartString(String startString) {

    }

    @Override
    public void setEndString(String endString) {

    }

    @Override
    public void setStartTString(String startTString) {

    }

    @Override
    public void setEndTString(String endTString) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends EventBus delivery to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 53);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void setPlacePoint(String placePoint) {

    }

    @Override
    public void setPlacePointIn(String placePoint) {

    }
}
