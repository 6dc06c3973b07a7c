/*
 * Runs the screen where a user signs a material delivery into stock. init fills the material
 * fields from fragment arguments or from a nine-field comma-separated QR string, restores the last
 * cached project, material type and list item, and asks the presenter whether examination is
 * needed. The submit button's label selects the mode: confirm_sign fetches server time and then
 * signs, confirm_sign_and_exam first collects examiners in a dialog, and confirm_sign_and_print,
 * used offline, stores a Netdisconnected record locally. Popups for project, type and list item
 * report back through onItemClicked, and location arrives from LocationFragment or EventBus.
 * EventBus also delivers network changes and printer results, and the first successful printer
 * result prints a ticket.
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
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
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
import com.fenvalix.projectmanager.presenter.MaterialIntoDBSignPresenter;
import com.fenvalix.projectmanager.presenter.contract.MaterialIntoDBSignContract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ProPopWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.StringUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintMaterialSignCache;
import com.fenvalix.projectmanager.widget.AlignTextView;

import com.fenvalix.projectmanager.R;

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
 * Acts as the presenter's View: the presenter reads every form value through the contract getters
 * below. Several getters return the live text of a view rather than a stored field, so editing a
 * view changes what is submitted.
 */
public class MaterialToDBSignFragment extends BaseFragment implements MaterialIntoDBSignContract.View, PopUpItemClickedListener, SignSuccessOrFailedListener, OnLocationArrivedListener, SelectZhuanghaoListener, ConnectPrinterListener, SelectPlacePointListener {
    private static final String TAG = "TAG";
    private TextView title;
    private RelativeLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvMaterialToDbSignEncoding;
    private TextView tvMaterialToDbSignEncodingContent;
    private TextView tvMaterialToDbSignName;
    private TextView tvMaterialToDbSignNameContent;
    private TextView tvMaterialToDbSignUnit;
    private TextView tvMaterialToDbSignUnitContent;
    private TextView tvMaterialToDbSignNorms;
    private TextView tvMaterialToDbSignNormsContent;
    private TextView tvMaterialToDbSignSupplier;
    private TextView tvMaterialToDbSignSupplierContent;
    private TextView tvMaterialToDbSignPlace;
    private TextView tvMaterialToDbSignPlaceContent;
    private TextView tvMaterialToDbMaterialType;
    private TextView tvMaterialToDbMaterialTypeContent;
    private TextView tvMaterialToDbProjectName;
    private TextView tvMaterialToDbProjectNameContent;
    private AlignTextView tvMaterialToDbDetailItem;
    private TextView tvMaterialToDbDetailItemContent;
    private AlignTextView tvMaterialToDbStartNum;
    private TextView tvMaterialToDbStartNumContent;
    private TextView tvMaterialToDbAcceptAmount;
    private TextView tvMaterialToDbCreateDate;
    private TextView tvMaterialToDbSignCreateDate;
    private TextView tvMaterialToDbCreateMan;
    private TextView tvMaterialToDbSignCreateManContent;
    private Button bt_material_out_db;
    private ImageView ivMaterialSignProName;
    private ImageView ivMaterialSignTypeDetailItem;
    private ImageView ivMaterialSignType;
    private ImageView ivStartStack;
    private ImageView ivLocation;
    private View view;
    private ExamersChooseAdapter examersAdapter;
    private RecyclerView rv;
    /**
     * Examiner choices from the last getExamers reply. assignDialogView hands this list to the
     * adapter, so it must be set before initDialog runs, which is the order onExamersArrived
     * follows.
     */
    private List<ExamersRes.BodyBean> list;
    private Dialog mCheckedDialog;
    /**
     * Selection string that the adapter builds when the dialog's confirm button is tapped.
     * getExamers returns it for the sign request, and it stays null on the plain confirm path.
     */
    private String arrayString;
    private String materialType;
    /**
     * Holds the selected project's id, not its display name. init sets it from the user's default
     * project id, fillViews sets it from the cache, and onItemClicked type 2 sets it from the
     * popup id. List-item queries are filtered by it.
     */
    private String proName;
    private String qingDanId;
    /**
     * Set only in onServerTimeArrived, just before sign is requested, and shown as the sign date
     * on success. getTime returns it unless the "time" preference is 1.
     */
    private String serverTime;
    /**
     * Stays null until onQingDanTimeArrived. That reply is only requested when init finds a
     * network; until then getQingDanTime substitutes the device's current time.
     */
    private String mQingdanTime;
    private ProPopWindow proPopWindow;
    private HYPopupWindow hyPopupWindow;
    private PopupWindow pWindow;
    private SelectZhuangHaoUtils stackUtils;
    private SelectProjectPointUtils proPointUtils;
    private SignSuccessOrFailed utils;
    private String encode;
    private String name;
    private String unit;
    private String unitPrice;
    private String normNum;
    private String provider;
    private String id;
    private double latitude;
    private double longtitude;
    private EditText etCarNumber;
    /**
     * Read from the "tag" argument, or -1 if absent. It decides how init fills the material fields
     * (0 means bundle extras, any other value means the QR string) and which screen moveBack
     * returns to.
     */
    private int tag;
    private String address;
    private String pricingCode;
    private String industryTypeCode;
    /**
     * Evaluated once when the fragment object is constructed, so a later tenant change is not
     * seen. A missing preference yields "-1".
     */
    private String tenantID = String.valueOf(SPTool.getInt("TENANTID", -1));
    /**
     * Time of the last accepted submit tap. It starts at 0, so the first tap always passes the
     * 1000 ms gate.
     */
    private long lastClick;
    private TextView contractCodeTv;
    /**
     * 0 means day and 1 means night. It is passed to sign and stored in the offline record; init
     * sets 0 and hides the row that holds the two radio buttons.
     */
    private int dayOrNight;
    private RadioButton rbDay;
    private RadioButton rbNight;
    private RelativeLayout rl_confirm;
    private RelativeLayout rl_back;
    private RelativeLayout rl_night_day;
    private EditText tvMaterialToDbAcceptAmountContent;
    private EditText tvMaterialToDbSuggestPartContent;
    private TextView tvMaterialToDbSuggestPart;
    private String materialName;
    private String materialUnit;
    private String onSetStake;
    private String total;
    private String acceptNum;
    private HashMap<String, String> printerMap;
    private String materialId;
    private String signPlace;
    private String suggestPart;

    @Override
    protected BasePresenter createPresenter() {
        return new MaterialIntoDBSignPresenter();
    }

    @Override
    protected void setListeners() {
        bt_material_out_db.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMaterialSignProName.setOnClickListener(this);
        ivMaterialSignTypeDetailItem.setOnClickListener(this);
        ivMaterialSignType.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivStartStack.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        // The day listener writes 0 only when its button becomes checked. The night listener below
        // writes 1 on every state change of its button, checked or not.
        rbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    dayOrNight = 0;
            }
        });
        rbNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dayOrNight = 1;
            }
        });
    }

    @Override
    protected void initViews() {
        // title and tvTitle are looked up with the same id from the io.rong.imkit R class; only
        // title is written, in init.
        title = rootView.findViewById(io.rong.imkit.R.id.tv_title);
        llTitle = rootView.findViewById(R.id.ll_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        ivLocation = rootView.findViewById(R.id.iv_location);
        tvTitle = rootView.findViewById(io.rong.imkit.R.id.tv_title);
        tvMaterialToDbSignEncoding = rootView.findViewById(R.id.tv_material_to_db_sign_encoding);
        ivStartStack = rootView.findViewById(R.id.iv_start_stack);
        tvMaterialToDbSignEncodingContent = rootView.findViewById(R.id.tv_material_to_db_sign_encoding_content);
        tvMaterialToDbSignName = rootView.findViewById(R.id.tv_material_to_db_sign_name);
        tvMaterialToDbSignNameContent = rootView.findViewById(R.id.tv_material_to_db_sign_name_content);
        tvMaterialToDbSignUnit = rootView.findViewById(R.id.tv_material_to_db_sign_unit);
        tvMaterialToDbSignUnitContent = rootView.findViewById(R.id.tv_material_to_db_sign_unit_content);
        tvMaterialToDbSignNorms = rootView.findViewById(R.id.tv_material_to_db_sign_norms);
        tvMaterialToDbSignNormsContent = rootView.findViewById(R.id.tv_material_to_db_sign_norms_content);
        tvMaterialToDbSignSupplier = rootView.findViewById(R.id.tv_material_to_db_sign_supplier);
        tvMaterialToDbSignSupplierContent = rootView.findViewById(R.id.tv_material_to_db_sign_supplier_content);
        tvMaterialToDbSignPlace = rootView.findViewById(R.id.tv_material_to_db_sign_place);
        tvMaterialToDbSignPlaceContent = rootView.findViewById(R.id.tv_material_to_db_sign_place_content);
        tvMaterialToDbMaterialType = rootView.findViewById(R.id.tv_material_to_db_material_type);
        tvMaterialToDbMaterialTypeContent = rootView.findViewById(R.id.tv_material_to_db_material_type_content);
        tvMaterialToDbProjectName = rootView.findViewById(R.id.tv_material_to_db_project_name);
        tvMaterialToDbProjectNameContent = rootView.findViewById(R.id.tv_material_to_db_project_name_content);
        tvMaterialToDbDetailItem = rootView.findViewById(R.id.tv_material_to_db_detail_item);
        tvMaterialToDbDetailItemContent = rootView.findViewById(R.id.tv_material_to_db_detail_item_content);
        tvMaterialToDbStartNum = rootView.findViewById(R.id.tv_material_to_db_start_num);
        tvMaterialToDbStartNumContent = rootView.findViewById(R.id.tv_material_to_db_start_num_content);
        tvMaterialToDbAcceptAmount = rootView.findViewById(R.id.tv_material_to_db_accept_amount);
        tvMaterialToDbAcceptAmountContent = rootView.findViewById(R.id.tv_material_to_db_accept_amount_content);
        tvMaterialToDbCreateDate = rootView.findViewById(R.id.tv_material_to_db_create_date);
        tvMaterialToDbSignCreateDate = rootView.findViewById(R.id.tv_material_to_db_sign_create_date);
        tvMaterialToDbCreateMan = rootView.findViewById(R.id.tv_material_to_db_create_man);
        tvMaterialToDbSignCreateManContent = rootView.findViewById(R.id.tv_material_to_db_sign_create_man_content);
        bt_material_out_db = rootView.findViewById(R.id.bt_material_out_db);
        ivMaterialSignProName = rootView.findViewById(R.id.iv_material_sign_pro_name);
        ivMaterialSignTypeDetailItem = rootView.findViewById(R.id.iv_material_sign_type_detail_item);
        ivMaterialSignType = rootView.findViewById(R.id.iv_material_sign_type);
        etCarNumber = rootView.findViewById(R.id.tv_car_num_show);
        contractCodeTv = rootView.findViewById(R.id.tv_contract_code_show);
        rl_confirm = rootView.findViewById(R.id.rl_confirm);
        rbDay = rootView.findViewById(R.id.rb_day);
        rbNight = rootView.findViewById(R.id.rb_night);
        rl_back = rootView.findViewById(R.id.rl_back);
        rl_night_day = rootView.findViewById(R.id.rl_night_day);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_to_db_sign;
    }

    @Override
    protected void init() {
        title.setText(getResources().getString(R.string.material_to_db_sign));
        rl_night_day.setVisibility(View.GONE);
        dayOrNight = 0;
        // Registration here is paired with the unregister in onDestroy. It must happen before the
        // LocationService starts, so that location events posted right away are received.
        EventBus.getDefault().register(this);
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        // Requires at least one User row: List.get(0) on an empty result throws
        // IndexOutOfBoundsException.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // String.valueOf never returns null, so proName is non-null after this line unless
        // fillViews later replaces it with a cached id.
        proName = String.valueOf(user.getDefaultProjectId());
        adaptViewsByPro(user.getPricingCode(), user.getIndustryTypeCode());
        pricingCode = user.getPricingCode();
        industryTypeCode = user.getIndustryTypeCode();
        tvMaterialToDbProjectNameContent.setText(user.getDefaultProjectName());
        stackUtils = new SelectZhuangHaoUtils();
        utils = new SignSuccessOrFailed();
        proPointUtils = new SelectProjectPointUtils();
        utils.setListener(this);
        proPointUtils.setListener(this);
        tvMaterialToDbSignCreateManContent.setText(SPTool.getString("USER_NAME", ""));
        Bundle arguments = getArguments();
        // tag 0 reads named extras, whose keys keep the "materila" spellings they are stored
        // under. Any other tag parses QR_RES.
        tag = arguments.getInt("tag", -1);
        if (tag == 0) {
            id = arguments.getString("materialId");
            encode = arguments.getString("materilaCode");
            name = arguments.getString("materialName");
            unit = arguments.getString("materialUnit");
            normNum = arguments.getString("materialModle");
            provider = arguments.getString("materilaSupplier");
            unitPrice = arguments.getString("materialPrice");
            contractCodeTv.setText(arguments.getString("contractCode"));
        } else {
            String QR_RES = arguments.getString("QR_RES");
            // The limit -1 keeps trailing empty fields. For example, a code ending in an empty
            // contract code still splits into 9 parts; with the default limit the trailing empty
            // field would be dropped, leaving 8 parts and failing the check.
            String[] splite = QR_RES.split(",", -1);

            // Defaults so that a QR string without exactly 9 parts leaves every material field
            // empty instead of null.
            id = "";
            encode = "";
            name = "";
            unit = "";
            normNum = "";
            provider = "";
            unitPrice = "";
            // Part 0 is skipped. Parts 1 to 7 are id, code, name, unit, model, supplier and unit
            // price, and part 8 is the contract code.
            if (splite != null && splite.length == 9) {
                id = splite[1];
                encode = splite[2];
                name = splite[3];
                unit = splite[4];
                normNum = splite[5];
                provider = splite[6];
                unitPrice = splite[7];
                contractCodeTv.setText(splite[8]);
            }
        }
        tvMaterialToDbSignEncodingContent.setText(encode);
        tvMaterialToDbSignNameContent.setText(name);
        tvMaterialToDbSignUnitContent.setText(unit);
        tvMaterialToDbSignNormsContent.setText(normNum);
        tvMaterialToDbSignSupplierContent.setText(provider);
        // Restores the selections last cached under type "clrk", overriding the default project
        // set above. When several rows match, only the first is used.
        List<Signcache> list = HongYouApplication.getDaoSession()
                .getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
        if (list != null && list.size() > 0) {
            Signcache signcache = list.get(0);
            fillViews(signcache);
        }
        // Online, the presenter fetches the list-item time and the examination flag; onExamArrived
        // then reveals the button and sets its label.
        if (isNetworkAvailable(getActivity())) {
            ((MaterialIntoDBSignPresenter) mPresenter).getQingDanTime();
            ((MaterialIntoDBSignPresenter) mPresenter).isExamNeeded();
        } else {
            // Offline, the button is shown at once in the save-and-print mode, since the
            // examination question cannot be asked.
            rl_confirm.setVisibility(View.VISIBLE);
            bt_material_out_db.setVisibility(View.VISIBLE);
            bt_material_out_db.setText(getString(R.string.confirm_sign_and_print));
        }
    }

    /**
     * Only relabels through adaptViewsByPro. The pricingCode and industryTypeCode fields keep the
     * user's values from init, and those are what getPricingCode, getIndustryTypeCode and
     * saveTicket return.
     */
    private void fillViews(Signcache signcache) {
        String materialTypeId = signcache.getMaterialTypeId();
        String materialTypeName = signcache.getMaterialTypeName();
        String proTureName = signcache.getProName();
        String proId = signcache.getProId();
        String qingDanId = signcache.getQingDanId();
        String qingDanName = signcache.getQingDanName();
        String startStack = signcache.getStartStack();
        adaptViewsByPro(signcache.getPricingCode(), signcache.getIndustryType());
        materialType = materialTypeId;
        tvMaterialToDbMaterialTypeContent.setText(materialTypeName);
        proName = proId;
        tvMaterialToDbProjectNameContent.setText(proTureName);
        this.qingDanId = qingDanId;
        tvMaterialToDbDetailItemContent.setText(qingDanName);
        tvMaterialToDbStartNumContent.setText(startStack);
    }

    /**
     * Maps the placeholder "无" to an empty string. Any other value, including null, is returned
     * unchanged.
     */
    private String replaceWU(String qingDanName) {
        if ("无".equals(qingDanName)) {
            return "";
        }
        return qingDanName;
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack. onHiddenChanged installs it again each
        // time this fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // For the submit button, the button's current label is the state that picks the submit
        // path.
        switch (v.getId()) {
            case R.id.bt_material_out_db:
                // Debounce example: with a tap accepted at t=1000 ms, a tap at 1800 ms is ignored
                // (800 ≤ 1000) and a tap at 2100 ms is accepted.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    // lastClick is updated before validation, so a rejected tap still blocks taps
                    // for the next second.
                    if (isValide()) {
                        String btnText = bt_material_out_db.getText().toString();
                        // The three labels map to three paths: sign directly, save offline and
                        // show success, or pick examiners first.
                        if (getString(R.string.confirm_sign).equals(btnText)) {
                            ((MaterialIntoDBSignPresenter) mPresenter).getServerTime();
                        } else if (getString(R.string.confirm_sign_and_print).equals(btnText)) {
                            // The offline path writes the local record and shows success with no
                            // server round trip. Printing happens later, when a PrinterBlooenBean
                            // reports success.
                            saveTicket();
                            utils.SignSuccess(getActivity());
                        } else {
                            ((MaterialIntoDBSignPresenter) mPresenter).getExamers();
                        }
                    }
                }
                break;
            case R.id.iv_location:
                LocationFragment fragment = new LocationFragment();
                fragment.setListener(this);
                Bundle bundle = new Bundle();
                // Type 7 identifies this caller to LocationFragment; the chosen place comes back
                // through onLocationArrived.
                bundle.putInt("FRAGMENT_TYPE", 7);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.iv_material_sign_pro_name:
                // Online, the list comes back through proNamesArrived. Offline, it is built from
                // the ProNames table and converted with convertPro.
                if (isNetworkAvailable(getActivity())) {
                    ((MaterialIntoDBSignPresenter) mPresenter).getProName();
                } else {
                    List<ProNames> proNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if (proNames == null || proNames.size() == 0) {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                    } else {
                        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(),
                                R.layout.dialog_select_project_name, R.layout.item_project_msg, this,
                                PopupSelectProjectNameHolder.class, convertPro(proNames));
                        hyPopupWindow.showPopWindow();
                    }
                }
                break;
            case R.id.iv_material_sign_type:
                // Only one material type is offered, with id 0.
                List<MaterialType> list = new ArrayList<>();
                list.add(new MaterialType(0, getResources().getString(R.string.costing_type_material)));
                hyPopupWindow = new HYPopupWindow<MaterialType>(getActivity(),
                        R.layout.dialog_material_sign_type, R.layout.item_pop_material_type, this,
                        PopupMaterialTypeHolder.class, list);
                hyPopupWindow.showPopWindow();
                break;
            case R.id.iv_material_sign_type_detail_item:
                // Guards against a null project id, which is only possible after fillViews
                // restored a cached null.
                if (proName == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else {
                    if (isNetworkAvailable(getActivity())) {
                        ((MaterialIntoDBSignPresenter) mPresenter).getQingDanName(proName);
                    } else {
                        // Offline list items are filtered by ProID equal to the current project
                        // id.
                        List<QingDans> qingDans = HongYouApplication.getDaoSession().getQingDansDao()
                                .queryBuilder().where(QingDansDao.Properties.ProID.eq(proName)).list();
                        if (qingDans == null || qingDans.size() == 0) {
                            ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                        } else {
                            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(),
                                    R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this,
                                    QingDanHolder.class, convertQingDan(qingDans));
                            String viewText = tvMaterialToDbDetailItem.getText().toString();
                            // When the label has switched to the quota wording, the popup's title
                            // is replaced and init is called again on the popup.
                            if (viewText.contains("定额")) {
                                hyPopupWindow.setTitle("请选择定额");
                                hyPopupWindow.init();
                            }
                            // Passes the project id, the list-item time (falling back to the
                            // device time) and the constant 1 to the popup.
                            hyPopupWindow.injectParams(proName, getQingDanTime(), 1);
                            hyPopupWindow.showPopWindow();
                        }
                    }
                }
                break;
            case R.id.iv_start_stack:
                // The label text chooses the picker: exactly "起始桩号" opens the stake picker, and
                // any other text opens the place-point picker. Both results land in
                // tvMaterialToDbStartNumContent, through setStartString or setPlacePoint.
                String viewText = tvMaterialToDbStartNum.getText().toString();
                if ("起始桩号".equals(viewText)) {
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
     * Blocks the submit button for 5000 ms so a second tap cannot queue another print. The map is
     * built from the current view state, then passed with the static es and mPage of
     * SearchPrinterFragment.
     */
    private void printTicket() {
        //防止多次点击打印机
        bt_material_out_db.setClickable(false);
        // The Handler is bound to the looper of the thread that calls printTicket.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bt_material_out_db.setClickable(true);
            }
        }, 5000);
        printerMap = new HashMap<>();
        fillPrintData(printerMap);
        SearchPrinterFragment.es.submit(new PrintMaterialSignCache(SearchPrinterFragment.mPage, printerMap, getActivity()));
    }

    /**
     * Fills the keys the ticket printer reads. "place" is the located address, which is null if no
     * location has arrived yet.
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
        printerMap.put("carNum", getCarNum());
        printerMap.put("acceptNum", getAcceptNum());
    }

    /**
     * Checks run in order and stop at the first failure. The project and material type share one
     * message, and the amount gets its own.
     */
    private boolean isValide() {
        boolean valide = false;
        if (!StringUtil.isValid(getProName())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
        } else if (!StringUtil.isValid(getMaterialType())) {
            ToastUtil.showToast(getActivity(), "请完整填写信息，再进行签到！");
        } else if (StringUtil.isValid(getAcceptNum()) && !(parseAmount(getAcceptNum()) <= 0)) {
            valide = true;
        } else {
            ToastUtil.showToast(getActivity(), "接收量有误！");
        }
        return valide;
    }

    /**
     * Returns 0 for unparseable text, which isValide then treats as an invalid amount.
     */
    private double parseAmount(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The content view is set after show(), because AlertDialog builds its own content when it is
     * first shown and would replace an earlier setContentView.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        // Touching outside does not close the dialog, so it ends only through its confirm button.
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
    }

    private void assignDialogView(View DialogView) {
        TextView sure = DialogView.findViewById(R.id.btn_into_home_page);
        rv = DialogView.findViewById(R.id.rv);
        // Two-column grid. Tapping an item marks it in the adapter and rebinds all rows so the
        // marks redraw.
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
                // The dialog is dismissed before the selection is checked. With no examiner
                // chosen, only a toast appears, and the user must tap submit again, which fetches
                // the examiners anew.
                mCheckedDialog.dismiss();
                arrayString = examersAdapter.getArrays();
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    ((MaterialIntoDBSignPresenter) mPresenter).getServerTime();
                }
            }
        });
    }

    /**
     * Return target by entry point: tag 0 with type "materialIn" goes back to the hand-input list
     * and removes this fragment; other tag 0 entries use backFragment; tag 1 shows the QR manager;
     * any other tag uses backStoreOrLive.
     */
    private void moveBack() {
        if (tag == 0) {
            if ("materialIn".equals(getArguments().getString("type"))) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("HandInputMaterialOtherListFragment"));
                FragmentFactory.delFragment(this);
            } else {
                FragmentFactory.backFragment(this);
            }
        } else if (tag == 1) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QRcodeManagerFragment"));
            FragmentFactory.delFragment(this);
        } else {
            backStoreOrLive();
        }
    }

    @Override
    public void showSuccessMsg() {
    }

    @Override
    public void showErrorMsg() {
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Final step of the online chain: the server time fetched before signing becomes the displayed
     * sign date.
     */
    @Override
    public void signSucceed() {
        tvMaterialToDbSignCreateDate.setText(serverTime);
        utils.SignSuccess(getActivity());
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * The list is passed to cachePro before the popup is shown, and the offline branch in click
     * reads project names from the ProNames table.
     */
    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        cachePro(list);
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    private int getDayOrNight() {
        return dayOrNight;
    }

    @Override
    public void onServerTimeArrived(String time) {
        serverTime = time;
        ((MaterialIntoDBSignPresenter) mPresenter).sign(getDayOrNight());
    }

    @Override
    public void onQingDanTimeArrived(String qdTime) {
        mQingdanTime = qdTime;
    }

    /**
     * Reveals the submit button and sets its label, which click later reads to choose the submit
     * path.
     */
    @Override
    public void onExamArrived(boolean isNeeded) {
        rl_confirm.setVisibility(View.VISIBLE);
        bt_material_out_db.setVisibility(View.VISIBLE);
        if (isNeeded) {
            bt_material_out_db.setText(getString(R.string.confirm_sign_and_exam));
        } else {
            bt_material_out_db.setText(getString(R.string.confirm_sign));
        }
    }

    /**
     * Third step of the examination path: stores the examiners, then builds and shows the choice
     * dialog.
     */
    @Override
    public void onExamersArrived(List<ExamersRes.BodyBean> list) {
        this.list = list;
        initDialog();
    }

    /**
     * An empty reply gives a message matching the label: "清单" means list items, anything else
     * means quota items.
     */
    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        String viewText = tvMaterialToDbDetailItem.getText().toString();
        if (list != null && list.size() > 0) {
            // A non-empty list is passed to cacheQingDan with the project id, and the offline
            // branch in click filters the QingDans table by that same id.
            cacheQingDan(list, proName);
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, this, QingDanHolder.class, list);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(proName, getQingDanTime(), 1);
            hyPopupWindow.showPopWindow();
        } else {
            if (viewText.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }

    /**
     * Example: pricingCode "2" shows the quota label, while null or any other value shows the
     * bill-item label. Industry codes "1", "4", "5" and "6" show the construction-part label, and
     * anything else, including null, shows the start-stake label that click compares against.
     */
    private void adaptViewsByPro(String pricingCode, String industryTypeCode) {
        if (pricingCode != null && "2".equals(pricingCode)) {
            tvMaterialToDbDetailItem.setAlingText("定额项:");
        } else {
            tvMaterialToDbDetailItem.setAlingText("清单项:");
        }
        boolean isSpecialType;
        if (industryTypeCode != null && ("1".equals(industryTypeCode) || "4".equals(industryTypeCode)
                || "5".equals(industryTypeCode) || "6".equals(industryTypeCode))) {
            isSpecialType = true;
        } else {
            isSpecialType = false;
        }
        if (isSpecialType) {
            tvMaterialToDbStartNum.setAlingText("施工部位:");
        } else {
            tvMaterialToDbStartNum.setAlingText("起始桩号:");
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        Log.d(TAG, "onItemClicked() called with: type = [" + type + "], id = [" + id + "], content = [" + content + "]");
        switch (type) {
            case 1:
                materialType = id;
                tvMaterialToDbMaterialTypeContent.setText(content);
                break;
            case 2:
                // Reselecting the current project changes nothing and keeps the chosen list item.
                // A different project clears the list item, because items belong to one project.
                // id must be non-null for this comparison.
                if (!id.equals(proName)) {
                    this.pricingCode = pricingCode;
                    this.industryTypeCode = industryTypeCode;
                    adaptViewsByPro(pricingCode, industryTypeCode);
                    qingDanId = "";
                    tvMaterialToDbDetailItemContent.setText("");
                    proName = id;
                    tvMaterialToDbProjectNameContent.setText(content);
                    ((MaterialIntoDBSignPresenter) mPresenter).isExamNeeded();
                }
                break;
            case 3:
                qingDanId = id;
                tvMaterialToDbDetailItemContent.setText(content);
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
    }

    @Override
    public String getEncode() {
        // Returns the displayed text, which init filled from the arguments or the QR string.
        return tvMaterialToDbSignEncodingContent.getText().toString();
    }

    @Override
    public String getName() {
        return tvMaterialToDbSignNameContent.getText().toString();
    }

    @Override
    public String getUnit() {
        return tvMaterialToDbSignUnitContent.getText().toString();
    }

    @Override
    public String getUnitPrice() {
        return unitPrice;
    }

    @Override
    public String getNormNum() {
        return tvMaterialToDbSignNormsContent.getText().toString();
    }

    @Override
    public String getProvider() {
        return provider;
    }

    /**
     * Returns a fixed literal; the located address is supplied separately through getAddress.
     */
    @Override
    public String getSignPlace() {
        return "签到地点";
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
    public String getTime() {
        // If the "time" preference is 1, the device time is used; otherwise the server time
        // fetched just before sign.
        return SPTool.getInt("time", -1) == 1
                ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }

    @Override
    public String getOnSetStake() {
        return tvMaterialToDbStartNumContent.getText().toString();
    }

    @Override
    public String getAcceptNum() {
        return tvMaterialToDbAcceptAmountContent.getText().toString();
    }

    @Override
    public String getTenantID() {
        return tenantID;
    }

    @Override
    public String getMaterialId() {
        return id;
    }

    @Override
    public int getCreater() {
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getQingDanTime() {
        // Falls back to the device's current time whenever no list-item time has arrived, for
        // example when offline.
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
        return tvMaterialToDbProjectNameContent.getText().toString();
    }

    @Override
    public String getQingDanName() {
        return tvMaterialToDbDetailItemContent.getText().toString();
    }

    @Override
    public String getMaterialTypeName() {
        return tvMaterialToDbMaterialTypeContent.getText().toString();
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
     * Multiplies unit price by accepted amount, treating an empty or null value as "0". Example:
     * price "12.5" and amount "4" give "50.0"; an empty price gives "0.0".
     */
    @Override
    public String getInstockPrice() {
        String price = getUnitPrice();
        String num = getAcceptNum();
        if (price == null || price.length() == 0) price = "0";
        if (num == null || num.length() == 0) num = "0";
        String result = String.valueOf(Double.valueOf(price) * Double.valueOf(num));
        return result;
    }

    @Override
    public String contractCode() {
        return contractCodeTv.getText().toString();
    }

    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        // Same updates as the LocationEvent subscribers, fed by the LocationFragment opened from
        // click.
        tvMaterialToDbSignPlaceContent.setText(address);
        latitude = lat;
        longtitude = longt;
        this.address = address;
    }

    /**
     * EventBus delivers every posted event to an Object-typed subscriber, so this method sees all
     * event types. A LocationEvent reaches both this method and the typed one below, and both
     * write the same fields.
     */
    @Subscribe
    public void onEventMainThread(Object obj) {
        if (obj != null) {
            if (obj instanceof LocationEvent) {
                LocationEvent event = (LocationEvent) obj;
                latitude = event.getLati();
                longtitude = event.getLongti();
                address = event.getAddress();
                tvMaterialToDbSignPlaceContent.setText(address);
            }
            // "NO" switches to offline save-and-print mode. Any other value asks the presenter
            // again, and onExamArrived resets the label.
            if (obj instanceof NetChangeBean) {
                NetChangeBean netChangeBean = (NetChangeBean) obj;
                String net = netChangeBean.getNet();
                if ("NO".equals(net)) {
                    rl_confirm.setVisibility(View.VISIBLE);
                    bt_material_out_db.setVisibility(View.VISIBLE);
                    bt_material_out_db.setText(getString(R.string.confirm_sign_and_print));
                } else {
                    ((MaterialIntoDBSignPresenter) mPresenter).isExamNeeded();
                }
            }
            if (obj instanceof PrinterBlooenBean) {
                PrinterBlooenBean b = (PrinterBlooenBean) obj;
                // Only the first successful printer result prints the ticket (the offline record was
                // saved on the tap); later successes are ignored, and a failure starts a new printer
                // connection.
                if (b.isPrinterResult()) {
                    if (first) {
                        first = false;
                        printTicket();
                    }
                } else {
                    // A failed printer result starts a new printer connection, with this fragment
                    // as its listener.
                    ConnectPrinter utils = new ConnectPrinter();
                    utils.setListener(this);
                    utils.Connect(getActivity());
                }
            }
        }
    }

    private String getUserId() {
        // Reads the single stored User; when there is no row the record gets an empty user id.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user != null ? String.valueOf(user.getUserId()) : "";
    }

    /**
     * 保存到本地缓存
     */
    private void saveTicket() {
        // Stores the record in the Netdisconnected table under type "clrk". It uses the device's
        // current time rather than server time, and latitude and longitude are saved as strings,
        // "0.0" if no location arrived.
        Netdisconnected data = new Netdisconnected();
        data.setType("clrk");
        data.setDayornight(dayOrNight);
        data.setContract(contractCode());
        data.setMId(getMaterialId());
        data.setUserId(getUserId());
        data.setPrice(unitPrice);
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
        data.setCarnumber(getCarNum());
        data.setAcceptNum(getAcceptNum());
        data.setPricingCode(pricingCode);
        data.setIndustryType(industryTypeCode);
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(data);
    }

    /**
     * Set to false on the first successful printer result and never set back to true, so at most
     * one ticket is printed per fragment instance.
     */
    private boolean first = true;

    /**
     * Typed subscriber for location updates from LocationService; the Object subscriber above also
     * receives each of these events.
     */
    @Subscribe
    public void onEventMainThread(LocationEvent event) {
        Log.d(TAG, "onEventMainThread() called with: event = [" + event + "]");
        latitude = event.getLati();
        longtitude = event.getLongti();
        address = event.getAddress();
        tvMaterialToDbSignPlaceContent.setText(address);
    }

    @Override
    public void onItemClick() {
        // Leaves through backStoreOrLive, the same route moveBack takes for an unmatched tag.
        backStoreOrLive();
    }

    @Override
    public void onItemClickPrinter() {
        // Opens the printer screen with tag 51 and only hides this fragment. It stays registered
        // with EventBus, so the printer result still reaches onEventMainThread.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 51);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void setStartString(String text) {
        // Result of the stake picker opened from click.
        tvMaterialToDbStartNumContent.setText(text);
    }

    @Override
    public void setEndString(String text) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Installs the back handler again whenever this fragment is shown after being hidden, for
        // example on return from the printer screen.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPlacePoint(String text) {
        // Result of the place-point picker; it overwrites the same view that setStartString fills.
        tvMaterialToDbStartNumContent.setText(text);
    }

    @Override
    public void setPlacePointIn(String placePoint) {

    }

}
