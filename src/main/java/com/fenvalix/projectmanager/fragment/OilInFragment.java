/*
 * Handles sign-in for an oil delivery as a record of type "ylrk". The material details come either
 * from individual bundle arguments or from a comma-separated scan result, and the form is
 * pre-filled from the cached project, bill item and stake in Signcache. Location, network and
 * printer events arrive over EventBus. The confirm button's text picks the path: confirm_sign
 * fetches server time and then signs through the presenter; confirm_sign_and_print saves an
 * offline Netdisconnected record; any other text fetches approvers and shows a chooser. Project
 * and bill-item choices return through onItemClicked, and the presenter reads the form back
 * through the getter methods.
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
import com.fenvalix.projectmanager.adapter.ExamersChooseAdapter;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.NetChangeBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.OilInPresenter;
import com.fenvalix.projectmanager.presenter.contract.OilInConstruct;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DBUtil;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.StringUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintMaterialSignCache;
import com.fenvalix.projectmanager.widget.AlignTextView;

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
 * Implements several listener interfaces so that each helper can report back here. Stake pickers
 * call setStartString, popups call onItemClicked, the sign-result helper calls onItemClick, the
 * location picker calls onLocationArrived and the printer connector calls onItemClickPrinter.
 */
public class OilInFragment extends BaseFragment implements OilInConstruct.View, SelectZhuanghaoListener, PopUpItemClickedListener
        , SignSuccessOrFailedListener, OnLocationArrivedListener, ConnectPrinterListener {

    /**
     * Log tag, used only in onLocationArrived.
     */
    private static final String TAG = "TAG";
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivIconSet;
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
    private TextView tvMaterialToDbSignPlace;
    private TextView tvMaterialExitSignPlaceContent;
    private TextView tvMaterialToDbProjectName;
    private TextView tvMaterialExitProjectNameContent;
    private ImageView ivMaterialExitSignProName;
    private AlignTextView tvMaterialToDbDetailItem;
    private TextView tvMaterialExitDetailItemContent;
    private ImageView ivMaterialSignExitTypeDetailItem;
    private ImageView ivStartStack;
    private TextView tvMaterialToDbStartNum;
    private TextView tvMaterialExitStartNumContent;
    private TextView tvMaterialJustOutRealPart;
    private EditText tvMaterialExitRealPartShow;
    private TextView tvMaterialToDbAcceptAmount;
    private EditText tvMaterialExitAcceptAmountContent;
    private TextView tvMaterialToDbCreateDate;
    private TextView tvMaterialToDbSignCreateDate;
    private TextView tvMaterialToDbCreateMan;
    private TextView tvMaterialToDbSignCreateManContent;
    private Button btMaterialOutDb;
    private RelativeLayout llTitle;
    private EditText explainEt;
    private ImageView ivLocation;
    private TextView contractCodeTv;
    private RelativeLayout rl_back;
    private RelativeLayout rl_confirm;
    private RadioButton rbDay;
    private RadioButton rbNight;
    private RelativeLayout rl_night_day;
    private HYPopupWindow hyPopupWindow;
    /**
     * Holds the project id, not its display name. It is seeded from the user's default project,
     * overwritten by a cached Signcache or by a type-2 popup pick, and it is both the value
     * isValide requires and the key for bill-item queries.
     */
    private String proName;
    private SelectZhuangHaoUtils stackUtils;
    /**
     * Timestamp of the last accepted confirm tap, used by the one-second debounce in click.
     */
    private long lastClick;
    /**
     * Id of the chosen bill item. It is reset to "" whenever a different project is picked,
     * because items belong to a single project.
     */
    private String qingDanId;
    private SignSuccessOrFailed utils;
    /**
     * Set in onServerTimeArrived and shown after signSucceed. getCreateTime returns it unless the
     * "time" preference is 1, so it stays null until a server time has arrived.
     */
    private String serverTime;
    /**
     * Joined approver selection taken from the adapter when the chooser is confirmed; the
     * presenter reads it through getExamers.
     */
    private String arrayString;
    private Dialog mCheckedDialog;
    /**
     * Approvers from the last onExamersArrived, handed to the chooser adapter.
     */
    private List<ExamersRes.BodyBean> list;
    private RecyclerView rv;
    private ExamersChooseAdapter examersAdapter;
    /**
     * The material fields encode through name are filled once in init, from bundle keys or from
     * the scan fields; the record, the ticket and the price calculation read them directly.
     */
    private String encode;
    private String normNum;
    private String price;
    private String provider;
    private String id;

    private String unit;
    private String name;

    /**
     * Set to "" in the scan path and to the picked id by a type-1 popup click. getMaterialType
     * reads the material type text view instead.
     */
    private String materialType;
    /**
     * Location fields stay at 0.0, 0.0 and null until a LocationEvent or a manual pick arrives;
     * saveTicket then stores them as the strings "0.0" and "null".
     */
    private double longtitude;
    private double latitude;
    private String address;
    /**
     * Rebuilt on every printTicket call, so no values from an earlier ticket carry over.
     */
    private HashMap<String, String> printerMap;
    /**
     * A value of "2" switches the item label to 定额项 through adaptViewsByPro; the popup code then
     * checks that label text.
     */
    private String pricingCode;
    private String industryType;
    /**
     * Read from the arguments with -1 as the default. 1 means the material came from explicit
     * bundle keys, and the value also decides where moveBack goes.
     */
    private int oilType;
    /**
     * 0 for day and 1 for night, changed only by the radio listeners and stored by saveTicket. The
     * online sign path uses getDayOrNight instead, which reads the radio state directly.
     */
    private int dayOrNight = 0;
    /**
     * Cleared after the first successful printer event, so printTicket runs from that branch at
     * most once per fragment instance.
     */
    private boolean first = true;

    /**
     * Every later (OilInPresenter) cast of mPresenter depends on this returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new OilInPresenter();
    }


    /**
     * Sets this fragment as the click listener on the six tappable views; click switches on their
     * view ids.
     */
    @Override
    protected void setListeners() {
        ivMaterialExitSignProName.setOnClickListener(this);
        ivMaterialSignExitTypeDetailItem.setOnClickListener(this);
        btMaterialOutDb.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivStartStack.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        // 白天
        rbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reacts only to the button that becomes checked, so the matching uncheck of the
                // other radio does not overwrite the value.
                if (isChecked)
                    dayOrNight = 0;
            }
        });

        //晚上
        rbNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    dayOrNight = 1;
            }
        });
    }

    @Override
    protected void initViews() {
        llTitle = rootView.findViewById(R.id.ll_title);
        ivLocation = rootView.findViewById(R.id.iv_location);
        ivBack = rootView.findViewById(R.id.iv_back);
        // Looks up the title view with an id from the io.rong.imkit R class rather than the app's
        // own R.
        tvTitle = rootView.findViewById(io.rong.imkit.R.id.tv_title);
        ivIconSet = rootView.findViewById(R.id.iv_icon_set);
        tvMaterialToDbSignEncoding = rootView.findViewById(R.id.tv_material_to_db_sign_encoding);
        tvMaterialExitSignEncodingContent = rootView.findViewById(R.id.tv_material_exit_sign_encoding_content);
        tvMaterialToDbSignName = rootView.findViewById(R.id.tv_material_to_db_sign_name);
        tvMaterialExitSignNameContent = rootView.findViewById(R.id.tv_material_exit_sign_name_content);
        tvMaterialToDbSignUnit = rootView.findViewById(R.id.tv_material_to_db_sign_unit);
        tvMaterialExitSignUnitContent = rootView.findViewById(R.id.tv_material_exit_sign_unit_content);
        tvMaterialToDbSignNorms = rootView.findViewById(R.id.tv_material_to_db_sign_norms);
        tvMaterialExitSignNormsContent = rootView.findViewById(R.id.tv_material_exit_sign_norms_content);
        tvMaterialToDbSignStored = rootView.findViewById(R.id.tv_material_to_db_sign_stored);
        tvMaterialExitSignStoredContent = rootView.findViewById(R.id.tv_material_exit_sign_stored_content);
        tvMaterialType = rootView.findViewById(R.id.tv_material_type);
        tvMaterialTypeContent = rootView.findViewById(R.id.tv_material_type_content);
        tvMaterialToDbSignPlace = rootView.findViewById(R.id.tv_material_to_db_sign_place);
        tvMaterialExitSignPlaceContent = rootView.findViewById(R.id.tv_material_exit_sign_place_content);
        tvMaterialToDbProjectName = rootView.findViewById(R.id.tv_material_to_db_project_name);
        tvMaterialExitProjectNameContent = rootView.findViewById(R.id.tv_material_exit_project_name_content);
        ivMaterialExitSignProName = rootView.findViewById(R.id.iv_material_exit_sign_pro_name);
        tvMaterialToDbDetailItem = rootView.findViewById(R.id.tv_material_to_db_detail_item);
        tvMaterialExitDetailItemContent = rootView.findViewById(R.id.tv_material_exit_detail_item_content);
        ivMaterialSignExitTypeDetailItem = rootView.findViewById(R.id.iv_material_sign_exit_type_detail_item);
        ivStartStack = rootView.findViewById(R.id.iv_start_stack);
        tvMaterialToDbStartNum = rootView.findViewById(R.id.tv_material_to_db_start_num);
        tvMaterialExitStartNumContent = rootView.findViewById(R.id.tv_material_exit_start_num_content);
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
        rl_night_day = rootView.findViewById(R.id.rl_night_day);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_oil_in;
    }

    @Override
    protected void init() {
        // The order matters: views from initViews must exist, the user row must be loaded before
        // adaptViewsByPro, and the cache restore runs after the defaults so that it can override
        // them.
        tvTitle.setText(getString(R.string.oil_to_db_sign));
        // The day/night row is hidden, so dayOrNight normally keeps its default of 0.
        rl_night_day.setVisibility(View.GONE);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Location updates then reach this fragment as LocationEvent posts handled in
        // onEventMainThread.
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        // Assumes at least one User row exists; with an empty table get(0) throws
        // IndexOutOfBoundsException.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        adaptViewsByPro(user.getPricingCode());
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        proName = String.valueOf(user.getDefaultProjectId());
        tvMaterialExitProjectNameContent.setText(user.getDefaultProjectName());
        utils = new SignSuccessOrFailed();
        stackUtils = new SelectZhuangHaoUtils();
        stackUtils.setListener(this);
        utils.setListener(this);
        tvMaterialToDbSignCreateManContent.setText(SPTool.getString("USER_NAME", ""));
        Bundle arguments = getArguments();
        // Requires non-null arguments; a missing "oilType" key yields -1 and takes the scan-result
        // branch.
        oilType = arguments.getInt("oilType", -1);
        if (oilType == 1) {
            id = arguments.getString("oilId");
            encode = arguments.getString("oilCode");
            name = arguments.getString("oilName");
            unit = arguments.getString("oilUnit");
            normNum = arguments.getString("oilModle");
            provider = arguments.getString("oilSupplier");
            price = arguments.getString("oilPrice");
            contractCodeTv.setText(arguments.getString("contractCode"));
        } else {
            String tmp = arguments.getString("QR_RES");
            // The limit of -1 keeps trailing empty fields. Only exactly ten fields are accepted,
            // and indices 0 and 9 are ignored. For example,
            // "x,ID,CODE,NAME,UNIT,MODEL,SUP,PRICE,CONTRACT," splits into ten fields, which sets
            // id to "ID" and the contract to "CONTRACT". Any other count leaves every field as "".
            String[] splite = tmp.split(",", -1);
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
        // The first Signcache of type "ylrk" restores the last project, bill item and start stake,
        // replacing the user's default project set above.
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq
                ("ylrk")).list();

        if (list != null && list.size() > 0) {
            Signcache signcache = list.get(0);
            fillViews(signcache);
        }

        // Online, the presenter is asked whether approval is needed, and onExamArrived then
        // reveals the button. Offline, the button is shown at once with the sign-and-print text,
        // which routes the tap to the local save.
        if (isNetworkAvailable(getActivity())) {
            ((OilInPresenter) mPresenter).isExamNeeded();
        } else {
            rl_confirm.setVisibility(View.VISIBLE);
            btMaterialOutDb.setVisibility(View.VISIBLE);
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
        }
    }

    /**
     * Copies the cached project id into proName and the cached bill item id into qingDanId. The
     * label follows the cached pricing code, but the pricingCode field is left as it was.
     */
    private void fillViews(Signcache signcache) {
        String proTureName = signcache.getProName();
        String proId = signcache.getProId();
        String qingDanId = signcache.getQingDanId();
        String qingDanName = signcache.getQingDanName();
        String startStack = signcache.getStartStack();

        adaptViewsByPro(signcache.getPricingCode());

        proName = proId;
        tvMaterialExitProjectNameContent.setText(proTureName);

        this.qingDanId = qingDanId;
        tvMaterialExitDetailItemContent.setText(qingDanName);

        tvMaterialExitStartNumContent.setText(startStack);
    }

    /**
     * Maps the literal "无" to "" and returns any other input, including null, unchanged.
     */
    private String replaceWU(String name) {
        if ("无".equals(name))
            return "";
        else
            return name;
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof LocationEvent) {
                LocationEvent locationEvent = (LocationEvent) event;
                latitude = locationEvent.getLati();
                longtitude = locationEvent.getLongti();
                address = locationEvent.getAddress();
                tvMaterialExitSignPlaceContent.setText(address);
            }

            // "NO" switches the form to offline sign-and-print mode. Any other value asks the
            // server again, and onExamArrived then replaces the button text.
            if (event instanceof NetChangeBean) {
                NetChangeBean netChangeBean = (NetChangeBean) event;
                String net = netChangeBean.getNet();
                if ("NO".equals(net)) {
                    rl_confirm.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
                } else {
                    ((OilInPresenter) mPresenter).isExamNeeded();
                }
            }

            // 蓝牙连接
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
                    // Each failure builds a fresh ConnectPrinter with this fragment as its
                    // listener and retries the connection.
                    ConnectPrinter utils = new ConnectPrinter();
                    utils.setListener(this);
                    utils.Connect(getActivity());
                }
            }
        }
    }

    // 获取userId
    private String getUserId() {
        // Returns "" when no User row is stored.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            return String.valueOf(user.getUserId());
        } else {
            return "";
        }
    }

    /**
     * Builds the offline record from a mix of fields and live view text, so values typed after
     * init, such as the amount and the explanation, are captured at the moment of the tap.
     */
    private void saveTicket() {
        // 保存记录到本地
        Netdisconnected data = new Netdisconnected();

        data.setType("ylrk");
        data.setDayornight(dayOrNight);
        data.setContract(contractCode());
        data.setMId(id);
        data.setUserId(getUserId());
        data.setPrice(price);
        data.setCode(encode);
        data.setName(name);
        data.setUnit(getUnit());
        data.setModel(getNormNum());
        // Uses the device clock because the offline path never fetches server time.
        data.setTime(DateCalculator.getSpecificCurrentTime());
        data.setProvider(provider);
        data.setAddress(getAddress());
        data.setLat(String.valueOf(getLatitude()));
        data.setLgt(String.valueOf(getLongtitude()));
        data.setMaterialTypeId(getMaterialType());
        data.setProName(getProTrueName());
        data.setProId(getProName());
        data.setQingDanId(getQingDanId());
        data.setQingDanName(getQingDanName());
        data.setStartStack(getOnSetStake());
        data.setAcceptNum(getOutDBNum());
        data.setExplain(explainEt.getText().toString());
        data.setUserName(DBUtil.getUserName());
        data.setPricingCode(pricingCode);
        data.setIndustryType(industryType);

        // Only writes to the local Netdisconnected table; nothing in this method contacts the
        // server.
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(data);
    }

    /**
     * Requires a project id and an accept amount that pass StringUtil.isValid. Both failures show
     * the same toast, and the project is checked first.
     */
    private boolean isValide() {
        boolean isvalide = false;

        if (!StringUtil.isValid(getProName())) {
            showToast("请完整填写信息，再进行签到！");
        } else if (!StringUtil.isValid(getOutDBNum())) {
            showToast("请完整填写信息，再进行签到！");
        } else {
            isvalide = true;
        }

        return isvalide;
    }

    private void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }


    /**
     * Points MainActivity's back handler at moveBack.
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
     * Sets the back handler again each time the fragment becomes visible, because a fragment shown
     * in between may have replaced it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            setCodeBack();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_material_out_db:
                // Taps within 1000 ms of the last accepted tap are dropped. With lastClick at
                // 10000, a tap at 10800 is ignored and a tap at 11001 is accepted.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    if (isValide()) {
                        // The button text set by init, onExamArrived or a network event is the
                        // only thing that selects the path.
                        String btnText = btMaterialOutDb.getText().toString();
                        // Online without approval, the tap fetches server time, and
                        // onServerTimeArrived then calls sign.
                        if (getString(R.string.confirm_sign).equals(btnText)) {
                            ((OilInPresenter) mPresenter).getServerTime();
                        }
                        // 确定签到并打印小票
                        else if (getString(R.string.confirm_sign_and_print).equals(btnText)) {
                            // 保存记录到本地
                            saveTicket();
                            // Runs the same success flow that signSucceed uses online.
                            utils.SignSuccess(getActivity());
                        } else {
                            ((OilInPresenter) mPresenter).getExamers();
                        }
                    }
                }
                break;

            // The chosen stake comes back through setStartString.
            case R.id.iv_start_stack:
                stackUtils.showStartZhuanghao(getActivity());
                break;
            case R.id.iv_end_stack:
                stackUtils.showEndZhuanghao(getActivity());
                break;
            // Opens the location picker in mode 1; a manual pick comes back through
            // onLocationArrived.
            case R.id.iv_location:
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);

                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 1);

                locationFragment.setArguments(bundle);
                FragmentFactory.addFragment(locationFragment, this);
                break;

            // Online, the projects arrive in proNamesArrived, which also caches them. Offline, the
            // cached ProNames rows are shown instead.
            case R.id.iv_material_exit_sign_pro_name:
                //判断是否有网络
                if (isNetworkAvailable(getActivity())) {
                    ((OilInPresenter) mPresenter).getProName();
                } else {
                    List<ProNames> proNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if (proNames != null && proNames.size() != 0) {
                        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this,
                                PopupSelectProjectNameHolder.class, convertPro(proNames));
                        hyPopupWindow.showPopWindow();

                    } else {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                    }
                }
                break;

            case R.id.iv_material_sign_exit_type_detail_item:

                // Only a null project is rejected here; an empty id still passes to the query.
                if (proName == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    return;
                }
                if (isNetworkAvailable(getActivity())) {
                    ((OilInPresenter) mPresenter).getQingDanName(proName);
                } else {
                    // Offline bill items are filtered by the current project id, matching the
                    // cache written by onQingDanListArrived.
                    List<QingDans> qingDans = HongYouApplication.getDaoSession().getQingDansDao().queryBuilder().where(QingDansDao.Properties
                            .ProID.eq(proName)).list();
                    if (qingDans != null && qingDans.size() != 0) {
                        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout
                                .item_select_qingdan_name, this, QingDanHolder.class, convertQingDan(qingDans));
                        // The 定额 label comes from adaptViewsByPro with pricing code "2". In that
                        // case the popup is retitled, and init is called after setTitle.
                        if (tvMaterialToDbDetailItem.getText().toString().contains("定额")) {
                            hyPopupWindow.setTitle("请选择定额");
                            hyPopupWindow.init();
                        }
                        // Passes getCreateTime, which can be null offline unless the "time"
                        // preference is 1. The online path passes DateCalculator.getCurrentTime
                        // instead.
                        hyPopupWindow.injectParams(proName, getCreateTime(), 1);
                        hyPopupWindow.showPopWindow();

                    } else {
                        ToastUtil.showToast(getActivity(), "该项目下暂无清单项");
                    }
                }
                break;

            case R.id.rl_back:
                moveBack();
                break;

        }
    }

    private void printTicket() {
        // 点击按钮5秒之内不可点
        btMaterialOutDb.setClickable(false);
        // A Handler created with no arguments uses the calling thread's Looper to run the
        // re-enable 5000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btMaterialOutDb.setClickable(true);
            }
        }, 5000);

        printerMap = new HashMap<>();
        fillPrintData(printerMap);
        // Needs SearchPrinterFragment's static executor and page to be set, since the print job
        // runs on that executor.
        SearchPrinterFragment.es.submit(new PrintMaterialSignCache(SearchPrinterFragment.mPage, printerMap, getActivity()));
    }


    /**
     * These keys are what PrintMaterialSignCache receives. Price, date and day/night mode are not
     * included.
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
        printerMap.put("acceptNum", getOutDBNum());
        printerMap.put("instruction", getExPlain());
    }

    /**
     * oilType 1 restarts hand input with tag 1, oilType 2 pops back, and any other value,
     * including the scan default of -1, goes through backStoreOrLive.
     */
    private void moveBack() {
        if (oilType == 1) {
            HandInputOilFragment fragment1 = new HandInputOilFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("tag", oilType);
            fragment1.setArguments(bundle1);
            FragmentFactory.startFragment(fragment1);
        } else if (oilType == 2) {
            FragmentFactory.backFragment(this);
        } else {
            backStoreOrLive();
        }
    }


    /**
     * Shows the server time that onServerTimeArrived stored before calling sign.
     */
    @Override
    public void signSucceed() {
        tvMaterialToDbSignCreateDate.setText(serverTime);
        utils.SignSuccess(getActivity());
    }

    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        if (list != null && list.size() > 0) {
            // Cached so that the offline branch of the project click can offer the same list; an
            // empty or null list shows nothing.
            cachePro(list);
            hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout
                    .dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // The label text picks the wording of the empty-list toast: 清单 for bill items and 定额 for
        // quotas.
        String viewText = tvMaterialToDbDetailItem.getText().toString();
        if (list != null && list.size() > 0) {
            // Cached under the current project id, which is the key the offline query filters on.
            cacheQingDan(list, proName);
            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(), R.layout.dialog_select_qian_dan_name
                    , R.layout.item_select_qingdan_name, this, QingDanHolder.class, list);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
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

    /**
     * Returns 0 only when rbDay is checked; any other state, including neither button checked,
     * returns 1.
     */
    private int getDayOrNight() {
        if (rbDay.isChecked()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Stores the time before calling sign so that getCreateTime already returns it when the
     * presenter reads the form.
     */
    @Override
    public void onServerTimeArrived(String serverTime) {
        this.serverTime = serverTime;
        ((OilInPresenter) mPresenter).sign(getDayOrNight());
    }

    /**
     * Approval needed sets the exam text, which falls into click's final branch and fetches
     * approvers; otherwise the plain confirm_sign text is set.
     */
    @Override
    public void onExamArrived(boolean need) {
        rl_confirm.setVisibility(View.VISIBLE);
        btMaterialOutDb.setVisibility(View.VISIBLE);
        if (need) {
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
     * Builds a fresh dialog for each approver fetch; touching outside it does not cancel it.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        // The custom view is placed on the dialog's window after show().
        mCheckedDialog.getWindow().setContentView(DialogView);
    }

    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv_type);
        // Shows the approvers in a two-column grid.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        examersAdapter = new ExamersChooseAdapter(list, getContext());
        // A tap passes the position to setSeclection and then redraws the whole list.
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
                // The dialog closes before the selection is checked. With nothing chosen, the user
                // sees a toast and must tap confirm again to fetch the approvers anew.
                mCheckedDialog.dismiss();
                arrayString = examersAdapter.getArrays();
                if (TextUtils.isEmpty(arrayString)) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    ((OilInPresenter) mPresenter).getServerTime();
                }
            }
        });
    }


    // ----------------------------------------填充数据---------------------------------------------

    @Override
    public String getOilEncode() {
        return tvMaterialExitSignEncodingContent.getText().toString();
    }

    /**
     * The getters from here on are what the presenter reads. Most return live view text, while the
     * project id, the bill item id, the price and the location come from fields.
     */
    @Override
    public String getOilName() {
        return tvMaterialExitSignNameContent.getText().toString();
    }

    @Override
    public String getUnit() {
        return tvMaterialExitSignUnitContent.getText().toString();
    }

    @Override
    public String getNormNum() {
        return tvMaterialExitSignNormsContent.getText().toString();
    }

    @Override
    public String getSupplier() {
        return tvMaterialExitSignStoredContent.getText().toString();
    }

    @Override
    public String getMaterialType() {
        return tvMaterialTypeContent.getText().toString();
    }

    /**
     * Always returns ""; the picked place is exposed through getAddress.
     */
    @Override
    public String getSignPlace() {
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
    public String getSuggestPart() {
        return tvMaterialExitRealPartShow.getText().toString();
    }

    @Override
    public String getOutDBNum() {
        return tvMaterialExitAcceptAmountContent.getText().toString();
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getCreateTime() {

        // A "time" preference of 1 uses the device clock. Any other value, including a missing key
        // (-1), returns serverTime.
        if (SPTool.getInt("time", -1) == 1) {
            return DateCalculator.getSpecificCurrentTime();
        }

        return serverTime;
    }

    /**
     * Returns -1 when no tenant id has been stored.
     */
    @Override
    public int getTenantId() {
        return SPTool.getInt("TENANTID", -1);
    }

    /**
     * Null until the approver dialog has been confirmed at least once.
     */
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
    public String getExPlain() {
        return explainEt.getText().toString();
    }

    @Override
    public void showSuccessMsg() {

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

    /**
     * Empty or null inputs count as "0". Price "12.5" with amount "4" gives "50.0", and an empty
     * amount gives "0.0". Non-numeric text throws NumberFormatException.
     */
    @Override
    public String getInstockPrice() {
        String unitPrice = getPrice(), acceptNum = getOutDBNum();
        if (unitPrice == null || unitPrice.length() == 0)
            unitPrice = "0";
        if (acceptNum == null || acceptNum.length() == 0)
            acceptNum = "0";
        return String.valueOf(Double.valueOf(unitPrice) * Double.valueOf(acceptNum));
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    public String getOilId() {
        return id;
    }

    /**
     * Only the string "2" selects 定额项; null or any other code selects 清单项.
     */
    private void adaptViewsByPro(String pricingCode) {
        if (pricingCode != null && "2".equals(pricingCode)) {
            tvMaterialToDbDetailItem.setAlingText("定额项:");
        } else {
            tvMaterialToDbDetailItem.setAlingText("清单项:");
        }
    }


    // ---------------------------------------------项目名称，清单项名称弹窗点击监听---------------------------------------------
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Type 1 stores the id as the material type but writes the content into the project name
        // view. Type 2 is a project pick, and type 3 is a bill-item pick.
        switch (type) {
            case 1:
                materialType = id;
                tvMaterialExitProjectNameContent.setText(content);
                break;

            case 2:
                // Picking the current project again changes nothing, so the chosen bill item
                // survives.
                if (!id.equals(proName)) {
                    this.pricingCode = pricingCode;
                    this.industryType = industryTypeCode;
                    adaptViewsByPro(pricingCode);
                    // The old bill item is cleared because it belongs to the previous project.
                    // Approval need is then queried again, since it may differ per project.
                    qingDanId = "";
                    tvMaterialExitDetailItemContent.setText("");
                    proName = id;
                    tvMaterialExitProjectNameContent.setText(content);
                    ((OilInPresenter) mPresenter).isExamNeeded();
                }
                break;

            case 3:
                qingDanId = id;
                tvMaterialExitDetailItemContent.setText(content);
                break;
        }

        // Every type closes the popup, which requires hyPopupWindow to have been created by an
        // earlier show.
        hyPopupWindow.dimiss();
    }


    @Override
    public void onUnitComing(String unit) {

    }

    // ----------------------------------------------------位置信息接口监听------------------------------------------
    @Override
    public void onLocationArrived(int fragmentType, double latitude, double longtitude, String address) {
        // A manual pick overrides the automatic location, and a later LocationEvent can overwrite
        // it again.
        Log.d(TAG, "onLocationArrived() called with: fragmentType = [" + fragmentType + "], lat = [" + latitude + "], longt = ["
                + longtitude + "], address = [" + address + "]");
        tvMaterialExitSignPlaceContent.setText(address);
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.address = address;
    }

    // ----------------------------------------------------签到监听-------------------------------------------------
    @Override
    public void onItemClick() {
        // Callback from SignSuccessOrFailed; it leaves through backStoreOrLive regardless of
        // oilType.
        backStoreOrLive();
    }

    // ----------------------------------------------------设置起始站号------------------------------------------
    @Override
    public void setStartString(String startString) {
        // Only the start stake is shown; setEndString leaves the view untouched.
        tvMaterialExitStartNumContent.setText(startString);
    }

    @Override
    public void setEndString(String endString) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so that no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds PrinterFragment with tag 55 and hides this fragment instead of replacing it, so the
     * form's state is kept and onHiddenChanged sets the back handler again when this fragment
     * returns.
     */
    @Override
    public void onItemClickPrinter() {
        PrinterFragment fragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 55);
        fragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(fragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }
}
