/*
 * Provides the screen for signing material out of stock: it fills the material fields from
 * fragment arguments, restores the last cached selections and lets the user pick material type,
 * project, item and stake or site through popups. Location, network-change and printer results
 * arrive as EventBus objects; the other results arrive as callbacks from MaterialOutDBPresenter.
 * The confirm button's text doubles as the mode. Direct sign fetches server time and then signs.
 * Approval mode first collects approvers. Offline mode saves a Netdisconnected record and prints
 * the ticket after the first successful printer event.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.fenvalix.projectmanager.presenter.MaterialOutDBPresenter;
import com.fenvalix.projectmanager.presenter.contract.MaterialOutDBContract;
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

import www.hy.com.Netdisconnected;
import www.hy.com.ProNames;
import www.hy.com.QingDans;
import www.hy.com.QingDansDao;
import www.hy.com.Signcache;
import www.hy.com.SigncacheDao;
import www.hy.com.User;

public class MaterialOutDBFragment extends BaseFragment implements MaterialOutDBContract.View,
        PopUpItemClickedListener, SignSuccessOrFailedListener, OnLocationArrivedListener,
        SelectZhuanghaoListener, ConnectPrinterListener,SelectPlacePointListener {

    private static final String TAG = "TAG";
    /**
     * Created in init with this fragment as its listener; SignSuccess is called after an offline
     * save and after an online sign succeeds.
     */
    private SignSuccessOrFailed utils;

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivLocation;
    private TextView tvMaterialOutDbSignEncodingContent;
    private TextView tvMaterialOutDbSignNameContent;
    private TextView tvMaterialOutDbSignUnitContent;
    private TextView tvMaterialOutDbSignNormsContent;
    private TextView tvMaterialOutDbSignSupplierContent;
    private TextView tvMaterialOutDbSignPlaceContent;
    private TextView tvMaterialOutDbMaterialTypeContent;
    private ImageView ivMaterialSignOut;
    private ImageView ivMaterialSignProNameOut;
    private TextView tvMaterialOutDbProjectNameContent;
    private ImageView ivMaterialSignTypeDetailItemOut;
    private TextView tvMaterialOutDbDetailItemContent;
    private ImageView ivStartStack;
    private TextView tvMaterialOutDbStartNumContent;
    private ImageView ivEndStack;
    private TextView endStakeNum;
    private EditText tvMaterialOutDbAcceptAmountContent;
    private EditText tvMaterialOutDbSuggestPartContent;
    private TextView tvMaterialOutDbSignCreateDate;
    private TextView tvMaterialOutDbSignCreateManContent;
    private Button btMaterialOutDb;
    private String signPlace = "";
    private HYPopupWindow hyPopupWindow;
    /**
     * Id of the chosen material type, set by the type popup (always "0" as only one entry is
     * offered) or by fillViews from the cache; isValide requires it.
     */
    private String materialType;
    /**
     * Holds a project id, not a display name: it starts as the user's default project id, is
     * overwritten by the cache or the project popup, and is the key for item lookups online and
     * offline.
     */
    private String proName;
    /**
     * Id of the chosen item; reset to "" whenever a different project is picked, so a stale item
     * from the old project can't pass validation.
     */
    private String qingDanId;
    private EditText etCarNumber;
    /**
     * Latitude, longitude and address are written both by LocationEvent posts and by
     * onLocationArrived, whichever came last; they stay 0.0 and null until one arrives.
     */
    private double latitude;
    private double longtitude;
    private String address;
    /**
     * Set in onServerTimeArrived just before the presenter signs, then shown as the creation date
     * in signSucceed and returned by getTime unless the "time" setting forces the device clock.
     */
    private String serverTime;
    /**
     * Guards printTicket so that only the first successful printer event prints a ticket.
     */
    private boolean first = true;
    private HashMap<String, String> printerMap;
    /**
     * Timestamp of the last accepted confirm tap; starting at 0 lets the first tap through the
     * one-second debounce.
     */
    private long lastClick;
    /**
     * Time returned by the presenter for item queries; null until it arrives, in which case
     * getQingDanTime falls back to the current device time.
     */
    private String mQingdanTime;
    private List<ExamersRes.BodyBean> list;
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private ExamersChooseAdapter examersAdapter;
    /**
     * Approver selection produced by ExamersChooseAdapter.getArrays when the dialog is confirmed;
     * returned to the presenter through getExamers.
     */
    private String arrayString;
    private SelectZhuangHaoUtils stackUtils;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    /**
     * Source of this screen, read from the "tag" argument (default -1): 1 means material fields
     * come from bundle keys; any other value means they are parsed from "QR_RES". It also picks
     * the back-navigation target in moveBack.
     */
    private int tag;
    private RadioButton rbDay;
    private RadioButton rbNight;
    /**
     * 0 for day, 1 for night; the radio listeners keep it in step for the offline record, while
     * the online sign reads the radio directly through getDayOrNight.
     */
    private int dayOrNight;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    /**
     * Label whose text adaptViewsByPro switches between "定额项:" and "清单项:"; the click and list
     * handlers read it back to choose popup titles and empty-list messages.
     */
    @BindView(R.id.tv_material_to_db_detail_item) AlignTextView qingDanConstant;

    private String id;
    private String encode;
    private String name;
    private String storedNum;
    private String price;
    private String provider;
    private String unit;
    private String normNum;
    private TextView contractCodeTv;
    private String pricingCode;
    private String industryTypeCode;
    /**
     * Label switched between "起始桩号:" and "施工部位:"; its text decides which picker the start icon
     * opens and whether the end stake is required.
     */
    @BindView(R.id.tv_material_to_db_start_num) AlignTextView startStack;
    private SelectProjectPointUtils proPointUtils;
    private TextView cut_line;
/**
 * End-stake row, hidden together with cut_line for the special industry types in adaptViewsByPro.
 */
@BindView(R.id.rl_end_stack) RelativeLayout rlEndStack;
    @Override
    protected BasePresenter createPresenter() {
        return new MaterialOutDBPresenter();
    }

    @Override
    protected void setListeners() {
        // The fragment itself handles every icon and button tap through click(View).
        btMaterialOutDb.setOnClickListener(this);
        ivMaterialSignOut.setOnClickListener(this);
        ivMaterialSignProNameOut.setOnClickListener(this);
        ivMaterialSignTypeDetailItemOut.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivStartStack.setOnClickListener(this);
        ivEndStack.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        // Each radio listener acts only when its own button becomes checked, so dayOrNight follows
        // whichever of the pair was chosen last.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Whenever the fragment is shown again, for example after the location or printer screens
        // it hid itself for, it re-installs its back-press callback on the main activity.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void initViews() {
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
        ivEndStack = (ImageView) rootView.findViewById(R.id.iv_end_stack);
        tvMaterialOutDbSignEncodingContent = (TextView) rootView.findViewById(R.id.tv_material_out_db_sign_encoding_content);
        tvMaterialOutDbSignNameContent = (TextView) rootView.findViewById(R.id.tv_material_out_db_sign_name_content);
        tvMaterialOutDbSignUnitContent = (TextView) rootView.findViewById(R.id.tv_material_out_db_sign_unit_content);
        tvMaterialOutDbSignNormsContent = (TextView) rootView.findViewById(R.id.tv_material_out_db_sign_norms_content);
        ivStartStack = (ImageView) rootView.findViewById(R.id.iv_start_stack);
        tvMaterialOutDbSignSupplierContent = (TextView) rootView.findViewById(R.id.tv_material_out_db_sign_supplier_content);
        tvMaterialOutDbSignPlaceContent = (TextView) rootView.findViewById(R.id.tv_material_out_db_sign_place_content);
        tvMaterialOutDbMaterialTypeContent = (TextView) rootView.findViewById(R.id.tv_material_out_db_material_type_content);
        ivMaterialSignOut = (ImageView) rootView.findViewById(R.id.iv_material_sign_out);
        tvMaterialOutDbProjectNameContent = (TextView) rootView.findViewById(R.id.tv_material_out_db_project_name_content);
        ivMaterialSignProNameOut = (ImageView) rootView.findViewById(R.id.iv_material_sign_pro_name_out);
        tvMaterialOutDbDetailItemContent = (TextView) rootView.findViewById(R.id.tv_material_out_db_detail_item_content);
        ivMaterialSignTypeDetailItemOut = (ImageView) rootView.findViewById(R.id.iv_material_sign_type_detail_item_out);
        tvMaterialOutDbStartNumContent = (TextView) rootView.findViewById(R.id.tv_material_out_db_start_num_content);
        tvMaterialOutDbAcceptAmountContent = (EditText) rootView.findViewById(R.id.tv_material_out_db_accept_amount_content);
        tvMaterialOutDbSignCreateDate = (TextView) rootView.findViewById(R.id.tv_material_out_db_sign_create_date);
        tvMaterialOutDbSignCreateManContent = (TextView) rootView.findViewById(R.id.tv_material_out_db_sign_create_man_content);
        btMaterialOutDb = (Button) rootView.findViewById(R.id.bt_material_out_db);
        endStakeNum = (TextView) rootView.findViewById(R.id.tv_material_exit_end_num_content);
        etCarNumber = (EditText) rootView.findViewById(R.id.tv_car_num_show);
        contractCodeTv = (TextView) rootView.findViewById(R.id.tv_contract_code_show);
        rbDay = rootView.findViewById(R.id.rb_day);
        rbNight = rootView.findViewById(R.id.rb_night);
        cut_line=(TextView) rootView.findViewById(R.id.cut_line);
    }

    private String replaceWU(String replace) {
        return "无".equals(replace) ? "" : replace;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_out;
    }

    @Override
    protected void init() {
        tvTitle.setText(getResources().getString(R.string.material_out_db_sign));
        // Registration is needed for onEventMainThread to receive location, network and printer
        // posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The location service's results come back as LocationEvent posts handled in
        // onEventMainThread.
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The first stored user supplies the default project id and name plus the pricing and
        // industry codes that shape the labels.
        User user = users.get(0);
        proName = String.valueOf(user.getDefaultProjectId());
        adaptViewsByPro(user.getPricingCode(), user.getIndustryTypeCode());
        pricingCode = user.getPricingCode();
        industryTypeCode = user.getIndustryTypeCode();
        tvMaterialOutDbProjectNameContent.setText(user.getDefaultProjectName());
        proPointUtils = new SelectProjectPointUtils();
        proPointUtils.setListener(this);
        utils = new SignSuccessOrFailed();
        stackUtils = new SelectZhuangHaoUtils();
        stackUtils.setListener(this);
        utils.setListener(this);
        tvMaterialOutDbSignCreateManContent.setText(SPTool.getString("USER_NAME", ""));

        // Starts in day mode to match the default before any radio listener fires.
        dayOrNight = 0;

        Bundle bundle = getArguments();
        tag = bundle.getInt("tag", -1);
        // With tag 1 each material field has its own bundle key; otherwise the fields come from
        // the scanned string below.
        if (tag == 1) {
            id = bundle.getString("materialId");
            encode = bundle.getString("materilaCode");
            name = bundle.getString("materialName");
            unit = bundle.getString("materialUnit");
            normNum = bundle.getString("materialModle");
            provider = bundle.getString("materilaSupplier");
            price = bundle.getString("materialPrice");
            contractCodeTv.setText(bundle.getString("contractCode"));
        } else {
            String qr_res = bundle.getString("QR_RES");
            // The -1 limit keeps trailing empty fields, so a string like
            // "q,12,C01,Rebar,t,HRB400,Sup,3.5,K-7" always gives nine parts even if the last ones
            // are blank. Here id is "12", encode "C01", unit "t", price "3.5" and contract "K-7";
            // index 0 is ignored.
            String[] split = qr_res.split(",", -1);

            id = "";
            encode = "";
            name = "";
            unit = "";
            normNum = "";
            storedNum = "";
            price = "";
            // Any other field count leaves the material fields blank, so the scan fills nothing.
            if (split != null && split.length == 9) {
                id = split[1];
                encode = split[2];
                name = split[3];
                unit = split[4];
                normNum = split[5];
                provider = split[6];
                price = split[7];
                contractCodeTv.setText(split[8]);
            }

        }

        tvMaterialOutDbSignEncodingContent.setText(encode);
        tvMaterialOutDbSignNameContent.setText(name);
        tvMaterialOutDbSignUnitContent.setText(unit);
        tvMaterialOutDbSignNormsContent.setText(normNum);
        tvSupplier.setText(provider);

        // The first cached "clck" row, if any, replaces the user's default project and restores
        // type, item and stakes from the last signing.
        List<Signcache> signcaches = HongYouApplication.getDaoSession().getSigncacheDao()
                .queryBuilder().where(SigncacheDao.Properties.Type.eq("clck")).list();
        if (signcaches != null && signcaches.size() > 0) {
            Signcache detail = signcaches.get(0);
            fillViews(detail);
        }
        // Online, the button text is decided later by onExamArrived; offline, it goes straight to
        // sign-and-print mode.
        if (isNetworkAvailable(getActivity())) {
            ((MaterialOutDBPresenter) mPresenter).getQingDanTime();
            ((MaterialOutDBPresenter) mPresenter).isExamNeeded();
        } else {
            rl_confirm.setVisibility(View.VISIBLE);
            btMaterialOutDb.setVisibility(View.VISIBLE);
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
        }
        ((MaterialOutDBPresenter) mPresenter).getDBStore();
    }

    /**
     * Copies ids into the fields and names into the views, and re-applies the label layout from
     * the cached pricing code and industry type.
     */
    private void fillViews(Signcache detail) {
        String materialTypeId = detail.getMaterialTypeId();
        String materialTypeName = detail.getMaterialTypeName();

        String proTureName = detail.getProName();
        String proId = detail.getProId();

        String qingDanId = detail.getQingDanId();
        String qingDanName = detail.getQingDanName();

        String startStack = detail.getStartStack();
        String endStack = detail.getEndStack();

        adaptViewsByPro(detail.getPricingCode(), detail.getIndustryType());
        endStakeNum.setText(endStack);
        materialType = materialTypeId;
        tvMaterialOutDbMaterialTypeContent.setText(materialTypeName);

        proName = proId;
        tvMaterialOutDbProjectNameContent.setText(proTureName);

        this.qingDanId = qingDanId;
        tvMaterialOutDbDetailItemContent.setText(qingDanName);
        tvMaterialOutDbStartNumContent.setText(startStack);
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event == null) return;
        if (event instanceof LocationEvent) {
            LocationEvent locationEvent = (LocationEvent) event;
            Log.d(TAG, "onEventMainThread() called with: event = [" + event + "]");
            latitude = locationEvent.getLati();
            longtitude = locationEvent.getLongti();
            address = locationEvent.getAddress();
            tvMaterialOutDbSignPlaceContent.setText(address);
        }
        //每次网络变化后，都需要判断是否需要审批
        if (event instanceof NetChangeBean) {
            NetChangeBean netChangeBean = (NetChangeBean) event;
            String net = netChangeBean.getNet();
            // "NO" switches to offline sign-and-print mode; any other value re-queries approval,
            // and onExamArrived then resets the button text.
            if ("NO".equals(net)) {
                rl_confirm.setVisibility(View.VISIBLE);
                btMaterialOutDb.setVisibility(View.VISIBLE);
                btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
            } else {
                ((MaterialOutDBPresenter) mPresenter).isExamNeeded();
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
                return;
            }
            /**
             * 蓝牙连接失败或断开后去连接
             */
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    /**
     * Returns "" when no user row exists, so the offline record still gets a value.
     */
    private String getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user != null ? String.valueOf(user.getUserId()) : "";
    }

    /**
     * Saves the current screen as a Netdisconnected row of type "clck"; the time is the device
     * clock since no server time is fetched offline. Coordinates are saved as strings and read
     * "0.0" if no location has arrived yet.
     */
    private void saveTicket() {
        final Netdisconnected netdisconnected = new Netdisconnected();
        netdisconnected.setType("clck");
        netdisconnected.setDayornight(dayOrNight);
        netdisconnected.setContract(contractCode());
        netdisconnected.setUserId(getUserId());
        netdisconnected.setMId(id);
        netdisconnected.setPrice(price);
        netdisconnected.setCode(getEncode());
        netdisconnected.setName(getName());
        netdisconnected.setUnit(getUnit());
        netdisconnected.setModel(getNormNum());
        netdisconnected.setTime(DateCalculator.getSpecificCurrentTime());
        netdisconnected.setProvider(getProvider());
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
        netdisconnected.setEndStack(getEndStake());
        netdisconnected.setCarnumber(getCarNum());
        netdisconnected.setAcceptNum(getOutDBNum());
        netdisconnected.setPricingCode(pricingCode);
        netdisconnected.setIndustryType(industryTypeCode);
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(netdisconnected);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack, so hardware back follows the same
        // tag-based navigation as the back button.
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
            case R.id.bt_material_out_db:

                // Debounce: taps at 5000 ms and 5600 ms give a gap of 600, which is not over 1000,
                // so the second tap is dropped; lastClick moves only on accepted taps.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                } else {
                    return;
                }
                if (isValide()) {
                    // The button text selects the path: confirm_sign fetches server time and
                    // signs, confirm_sign_and_print saves offline, and any other text asks for
                    // approvers.
                    String btnText = btMaterialOutDb.getText().toString();
                    if (getString(R.string.confirm_sign).equals(btnText)) {
                        ((MaterialOutDBPresenter) mPresenter).getServerTime();
                    } else if (getString(R.string.confirm_sign_and_print).equals(btnText)) {
                        // The record is stored before SignSuccess so it exists whatever the
                        // printing outcome.
                        saveTicket();
                        utils.SignSuccess(getActivity());
                    } else {
                        /* 获取选择审批人对话框*/
                        ((MaterialOutDBPresenter) mPresenter).getExamers();
                    }
                }
                break;
            case R.id.iv_location:
                // Type 8 identifies this caller to LocationFragment; the chosen place returns
                // through onLocationArrived while this fragment is hidden.
                final LocationFragment locationFrgment = new LocationFragment();
                locationFrgment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 8);
                locationFrgment.setArguments(bundle);
                FragmentFactory.hideFragment(MaterialOutDBFragment.this);
                FragmentFactory.addFragment(locationFrgment);
                break;
            case R.id.iv_material_sign_out:
                // Only one material type, with id 0, is offered.
                List<MaterialType> materialTypes = new ArrayList<>();
                materialTypes.add(new MaterialType(0, getResources().getString(R.string.costing_type_material)));
                hyPopupWindow = new HYPopupWindow<MaterialType>(getActivity(), R.layout.dialog_material_sign_type, R.layout.item_pop_material_type, MaterialOutDBFragment.this, PopupMaterialTypeHolder.class, materialTypes);
                hyPopupWindow.showPopWindow();
                break;
            case R.id.iv_material_sign_pro_name_out:
                // Online, the list arrives in proNamesArrived, which also caches it; offline, the
                // cached ProNames rows are converted for the same popup.
                if (isNetworkAvailable(getActivity())) {
                    ((MaterialOutDBPresenter) mPresenter).getProName();
                } else {
                    List<ProNames> proNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if (proNames == null || proNames.size() == 0) {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                        break;
                    }
                    hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, MaterialOutDBFragment.this, PopupSelectProjectNameHolder.class, convertPro(proNames));
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.iv_material_sign_type_detail_item_out:
                // Items are looked up per project id, so nothing can be listed without one.
                if (proName == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    break;
                }
                if (isNetworkAvailable(getActivity())) {
                    ((MaterialOutDBPresenter) mPresenter).getQingDanName(proName);
                } else {
                    // Offline lookup uses the QingDans rows that onQingDanListArrived cached under
                    // the project id.
                    List<QingDans> qingdans = HongYouApplication.getDaoSession().getQingDansDao().queryBuilder().where(QingDansDao.Properties.ProID.eq(proName)).list();
                    if (qingdans == null || qingdans.size() == 0) {
                        ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                        break;
                    }
                    hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(),
                            R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, MaterialOutDBFragment.this,
                            QingDanHolder.class, convertQingDan(qingdans));
                    String viewText = qingDanConstant.getText().toString();
                    // The popup title changes only when the label reads the 定额 form, which
                    // adaptViewsByPro sets for pricing code "2".
                    if (viewText.contains("定额")) {
                        hyPopupWindow.setTitle("请选择定额");
                        hyPopupWindow.init();
                    }
                    hyPopupWindow.injectParams(proName, getQingDanTime(), 1);
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.iv_end_stack:
                stackUtils.showEndZhuanghao(getActivity());
                break;
            case R.id.iv_start_stack:
                // The text set by adaptViewsByPro decides the picker: stake numbers for the normal
                // layout, project place points for the special industry types.
                String viewText=startStack .getText().toString();
                if("起始桩号:".equals(viewText)){
                    stackUtils.setListener(this);
                    stackUtils.showStartZhuanghao(getActivity());
                }else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                }
                break;
            case R.id.rl_back:
                moveBack();
                break;
        }
    }

    private void printTicket() {
        // Blocks the confirm button for 5 seconds while the print job runs; the delayed runnable
        // re-enables it.
        btMaterialOutDb.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btMaterialOutDb.setClickable(true);
            }
        }, 5000);
        printerMap = new HashMap<>();
        fillPrintData(printerMap);
        // The print job is queued on SearchPrinterFragment's shared executor using its mPage, so
        // it runs off the UI thread with the map built here.
        final PrintMaterialSignCache thread = new PrintMaterialSignCache(SearchPrinterFragment.mPage, printerMap, getActivity());
        SearchPrinterFragment.es.submit(thread);
    }

    private void fillPrintData(HashMap<String, String> map) {
        // Values are read from the views at print time, so the ticket shows the screen as it is
        // when the printer event arrives.
        map.put("code", getEncode());
        map.put("name", getName());
        map.put("unit", getUnit());
        map.put("model", getNormNum());
        map.put("place", getAddress());
        map.put("materialTypeName", getMaterialTypeName());
        map.put("proTrueName", getProTrueName());
        map.put("qingDan", getQingDanName());
        map.put("start", getOnSetStake());
        map.put("end", getEndStake());
        map.put("carNum", getCarNum());
        map.put("acceptNum", getOutDBNum());
    }

    private boolean wifi() {
        // True in either online mode; only the offline sign-and-print text makes it false, which
        // skips the stock comparison.
        return !getString(R.string.confirm_sign_and_print).equals(btMaterialOutDb.getText().toString());
    }

    /**
     * 判空
     */
    private boolean isValide() {
        // Checks run in order and stop at the first failure with a toast: project, type, start
        // stake, end stake, item, stock, amount, then the stock limit.
        if (!StringUtil.isValid(getProName())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getMaterialType())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getOnSetStake())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        }
        // The end stake may be empty only when the start label contains "施工", the special-industry
        // layout with the end row hidden.
        if (!StringUtil.isValid(getEndStake())&&!startStack.getText().contains("施工")) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getQingDanId())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
            return false;
        }
        // Stock is required only while the network is available, since offline it may never have
        // been loaded.
        if (!StringUtil.isValid(getStoredAmount()) && isNetworkAvailable(getActivity())) {
            ToastUtil.showToast(getActivity(), "无可用库存");
            return false;
        }
        // Non-numeric input parses to 0 and is rejected with zero or negative amounts: "abc", "0"
        // and "-2" all fail here.
        if (!StringUtil.isValid(getOutDBNum()) || parseAmount(getOutDBNum()) <= 0) {
            ToastUtil.showToast(getActivity(), "出库量不能为零!");
            return false;
        }

        // With stock "12.5", an amount of 13 is rejected and 12.5 passes, so an amount equal to
        // the stock is allowed.
        if (wifi() && Double.valueOf(getOutDBNum()) > Double.valueOf(getStoredAmount())) {
            ToastUtil.showToast(getActivity(), "出库量应小于库存量(" + getStoredAmount() + ")");
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for text that is not a number, which the caller treats as an invalid amount.
     */
    private double parseAmount(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void signSucceed() {
        tvMaterialOutDbSignCreateDate.setText(serverTime);
        utils.SignSuccess(getActivity());
    }

    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        if (list != null && list.size() > 0) {
            cachePro(list);
            hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(),
                    R.layout.dialog_select_project_name, R.layout.item_project_msg, MaterialOutDBFragment.this,
                    PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        String viewText = qingDanConstant.getText().toString();
        if (list != null && list.size() > 0) {
            cacheQingDan(list, proName);
            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(),
                    R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name,
                    MaterialOutDBFragment.this, QingDanHolder.class, list);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(proName, getQingDanTime(), 1);
            hyPopupWindow.showPopWindow();
        } else {
            if (viewText.contains("清单"))
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            else
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
        }
    }

    private int getDayOrNight() {
        // Reads the radio state at call time rather than the dayOrNight field.
        return rbDay.isChecked() ? 0 : 1;
    }

    @Override
    public void onServerTimeArrived(String time) {
        serverTime = time;
        ((MaterialOutDBPresenter) mPresenter).sign(getDayOrNight());
    }

    @Override
    public void onQingDanTimeArrived(String qdTime) {
        mQingdanTime = qdTime;
    }

    @Override
    public void onDBStoreArrived(double store) {
        tvMaterialOutDbSignSupplierContent.setText(String.valueOf(store));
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

    /**
     * Touching outside does not cancel the dialog; the content view is set after show() on the
     * dialog's window.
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
     * Shows approvers in a two-column grid; each tap tells the adapter the selected position and
     * redraws.
     */
    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv_examer_list);
        rv.setLayoutManager(new GridLayoutManager(getContext(),2));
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
                // The dialog closes before the check, so an empty selection shows a toast and the
                // user must tap confirm again, which fetches approvers anew.
                mCheckedDialog.dismiss();
                arrayString = examersAdapter.getArrays();
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    ((MaterialOutDBPresenter) mPresenter).getServerTime();
                }
            }
        });

    }

    @Override
    public String getEncode() {
        return tvMaterialOutDbSignEncodingContent.getText().toString();
    }

    @Override
    public String getName() {
        return tvMaterialOutDbSignNameContent.getText().toString();
    }

    @Override
    public String getUnit() {
        return tvMaterialOutDbSignUnitContent.getText().toString();
    }

    @Override
    public String getNormNum() {
        return tvMaterialOutDbSignNormsContent.getText().toString();
    }

    @Override
    public String getSignPlace() {
        return signPlace;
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
    public String getTime() {
        // A stored "time" value of 1 forces the device clock; any other value, including the -1
        // default, uses the fetched server time, which is null before one arrives.
        return SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }

    @Override
    public String getQingDanId() {
        return qingDanId;
    }

    @Override
    public String getOnSetStake() {
        return tvMaterialOutDbStartNumContent.getText().toString();
    }

    @Override
    public String getEndStake() {
        return endStakeNum.getText().toString();
    }

    @Override
    public String getOutDBNum() {
        return tvMaterialOutDbAcceptAmountContent.getText().toString();
    }

    @Override
    public String getTenantID() {
        // Gives "-1" when no tenant id is stored.
        return String.valueOf(SPTool.getInt("TENANTID", -1));
    }

    @Override
    public String getMaterialId() {
        return id;
    }

    @Override
    public String getStoredAmount() {
        // Returns the text written by onDBStoreArrived, or "" after a project change clears it.
        return tvMaterialOutDbSignSupplierContent.getText().toString();
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public int getCreater() {
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getQingDanTime() {
        return mQingdanTime == null ? DateCalculator.getSpecificCurrentTime() : mQingdanTime;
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
    public String getPricingCode() {
        return pricingCode;
    }

    @Override
    public String getIndustryTypeCode() {
        return industryTypeCode;
    }

    @Override
    public String getProTrueName() {
        // Unlike getProName, which returns the project id, this returns the displayed project
        // name.
        return tvMaterialOutDbProjectNameContent.getText().toString();
    }

    @Override
    public String getQingDanName() {
        return tvMaterialOutDbDetailItemContent.getText().toString();
    }

    @Override
    public String getMaterialTypeName() {
        return tvMaterialOutDbMaterialTypeContent.getText().toString();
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


    private void moveBack() {
        // With tag 1, the "type" argument picks which list fragment to show again before this one
        // is removed; tag 2 goes back through FragmentFactory, and any other tag uses
        // backStoreOrLive.
        if (tag == 1) {
            Bundle arguments = getArguments();
            if ("materialOut".equals(arguments.getString("type"))) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("HandInputMaterialOtherListFragment"));
                FragmentFactory.delFragment(MaterialOutDBFragment.this);
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("HandInputMaterialListFragment"));
                FragmentFactory.delFragment(MaterialOutDBFragment.this);
            }
        } else if (tag == 2) {
            FragmentFactory.backFragment(MaterialOutDBFragment.this);
        } else {
            backStoreOrLive();
        }
    }

    private void adaptViewsByPro(String pricing, String industryType) {
        // Pricing code "2" selects the 定额 label; null or any other value selects 清单.
        if (pricing != null && "2".equals(pricing)) {
            qingDanConstant.setAlingText("定额项:");
        } else {
            qingDanConstant.setAlingText("清单项:");
        }
        boolean isSpecialType = false;
        if (industryType != null) {
            // Industry codes "1", "4", "5" and "6" use the site layout. For example, "4" hides the
            // end-stake row, relabels the start field and so makes the start icon open the
            // place-point picker.
            if ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType)) {
                isSpecialType = true;
            }
        }
        if (isSpecialType) {
            rlEndStack.setVisibility(View.GONE);
            cut_line.setVisibility(View.GONE);
            startStack.setAlingText("施工部位:");
        } else {
            rlEndStack.setVisibility(View.VISIBLE);
            cut_line.setVisibility(View.VISIBLE);
            startStack.setAlingText("起始桩号:");
        }
    }

    @Override
    public void onItemClicked(int tag, String id, String content, String pricingCode, String industryType) {
        switch (tag) {
            case 1:
                materialType = id;
                tvMaterialOutDbMaterialTypeContent.setText(content);
                break;
            case 2:
                // Picking the same project again changes nothing. A new one clears the item and
                // stock, re-adapts the labels and re-requests stock and approval.
                if (!id.equals(proName)) {
                    this.pricingCode = pricingCode;
                    this.industryTypeCode = industryType;
                    adaptViewsByPro(pricingCode, industryType);
                    qingDanId = "";
                    tvMaterialOutDbDetailItemContent.setText("");
                    tvMaterialOutDbSignSupplierContent.setText("");
                    proName = id;
                    tvMaterialOutDbProjectNameContent.setText(content);
                    ((MaterialOutDBPresenter) mPresenter).getDBStore();
                    ((MaterialOutDBPresenter) mPresenter).isExamNeeded();
                }
                break;
            case 3:
                qingDanId = id;
                tvMaterialOutDbDetailItemContent.setText(content);
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onLocationArrived(int fragmentType, double lati, double longti, String add) {
        tvMaterialOutDbSignPlaceContent.setText(add);
        latitude = lati;
        longtitude = longti;
        address = add;
    }

    @Override
    public void onItemClick() {
        backStoreOrLive();
    }

    @Override
    public void setStartString(String string) {
        tvMaterialOutDbStartNumContent.setText(string);
    }

    @Override
    public void setEndString(String string) {
        endStakeNum.setText(string);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so no events reach the fragment after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind runs on the view created by the base
        // class.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClickPrinter() {
        // Opens the printer screen with tag 52 under the "PrinterFragment" tag and hides this one
        // until it is shown again.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 52);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void setPlacePoint(String PlacePoint) {
        // The chosen place point is written into the start-stake view, so it satisfies the
        // start-stake check in the special-industry layout.
        tvMaterialOutDbStartNumContent.setText(PlacePoint);
    }

    @Override
    public void setPlacePointIn(String PlacePointIn) {

    }
}
