/*
 * Screen for signing an oil transfer between two projects: an outgoing project, item and stake,
 * plus an incoming project, item, stake and amount, shown beside material fields taken from either
 * the fragment arguments or a comma-separated QR result. init fills the form from the first stored
 * user, then from the first cached Signcache row of type "yldb", and asks the presenter whether
 * approval is needed, which sets the confirm button's text. Tapping confirm runs isValide, then
 * either signs online through the presenter or, offline, inserts a Netdisconnected row. Online
 * signing fetches server time first, and sometimes has the user choose approvers before that. Both
 * routes open the SignSuccessOrFailed dialog; a later printer result arriving over EventBus prints
 * a single ticket.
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
import android.view.Window;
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
import com.fenvalix.projectmanager.adapter.ProjectNameInOilHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.adapter.QingDanInOilHolder;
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
import com.fenvalix.projectmanager.model.bean.NetChangeBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.OilChangePresenter;
import com.fenvalix.projectmanager.presenter.contract.OilChangeContract;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DBUtil;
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
 * Serves as the presenter's view and as listener for stake pickers, place-point pickers, popups,
 * location, the sign result and the printer connection, so every picker writes its result straight
 * into the fields and text views that the getters below read back.
 */
public class OilChangeFragment extends BaseFragment implements OilChangeContract.View, StackListener, PopUpItemClickedListener, OnLocationArrivedListener,
        SignSuccessOrFailedListener, ConnectPrinterListener, SelectPlacePointListener {

    private RelativeLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivIconSet;
    private ImageView ivLocation;
    private TextView tvMaterialToDbSignEncoding, tvMaterialExitSignEncodingContent;
    private TextView tvMaterialToDbSignName, tvMaterialExitSignNameContent;
    private TextView tvMaterialToDbSignUnit, tvMaterialExitSignUnitContent;
    private TextView tvMaterialToDbSignNorms;
    private EditText etSuggestPart;
    private TextView tvMaterialExitSignNormsContent;
    private TextView tvMaterialToDbSignStored, tvMaterialExitSignStoredContent;
    private TextView tvMaterialType, tvMaterialTypeContent;
    private TextView tvMaterialToDbSignPlace, tvMaterialExitSignPlaceContent;
    private TextView tvMaterialToDbProjectName, tvMaterialExitProjectNameContent;
    private ImageView ivMaterialExitSignProName;
    private AlignTextView qingDanConstant;
    private TextView tvMaterialExitDetailItemContent;
    private ImageView ivMaterialSignExitTypeDetailItem;
    private AlignTextView startStack;
    private TextView tvMaterialExitStartNumContent;
    private TextView tvEndStakeNum;
    private ImageView ivStartStack;
    private ImageView ivEndStack;
    private ImageView ivStartStackt;
    private ImageView ivEndStackt;
    private TextView tvEndStakeNumContent;
    private TextView tvMaterialJustOutRealPart;
    private EditText tvMaterialExitRealPartShow;
    private TextView tvMaterialInExchangeProjectName, tvMaterialInExchangeProjectNameContent;
    private ImageView ivMaterialInExchangeSignProName;
    private AlignTextView qingDanConstantIn;
    private TextView tvMaterialInExchangeListContent;
    private ImageView ivMaterialInExchangeListName;
    private AlignTextView startStackIn;
    private TextView tvMaterialInExchangeStartNumContent;
    private TextView tvMaterialExchangeEndNum;
    private TextView tvMaterialInExchangeEndNumContent;
    private TextView tvMaterialExchangeRealNum;
    private EditText tvMaterialInExchangeRealContent;
    private TextView tvMaterialExchangeOutNum;
    private EditText tvMaterialInExchangeOutContent;
    private TextView tvMaterialToDbAcceptAmount;

    private TextView tvMaterialToDbCreateMan;
    private TextView tvMaterialToDbSignCreateManContent;
    private Button btMaterialOutDb;
    private TextView tvMaterialToDbCreateDate;
    private TextView tvMaterialToDbSignCreateDate;
    private EditText explainEt;
    private RelativeLayout rl_back, rl_confirm;
    /**
     * Last known sign address, set by either a LocationEvent or the LocationFragment callback;
     * null until one arrives, and saved or printed as it stands.
     */
    private String address;
    private String id;
    /**
     * Time in ms of the last accepted confirm tap, used by click to drop repeat taps within one
     * second.
     */
    private long lastClick;
    private HYPopupWindow hyPopupWindow;
    /**
     * Read from the "oilType" argument, -1 if absent; 4 takes material data from arguments and
     * makes moveBack start HandInputOilFragment, 5 makes moveBack pop this fragment, and other
     * values parse the QR result and leave through backStoreOrLive.
     */
    private int oilType;
    private double latitude;
    private double longtitude;
    private HashMap<String, String> printerMap;
    /**
     * Stock limit reported by onOutStoreArrived after getDBStore; 0.0 until then, and isValide
     * compares against it only when the button is not showing the offline label.
     */
    private double outStore;
    private SelectProjectPointUtils proPointUtils;
    private String encode;
    private String name;
    private String unit;
    private String normNum;
    private String provider;
    private String price;
    private String materialType;
    private String serverTime;
    private SignSuccessOrFailed utils;
    private StackUtils stackUtils;
    /**
     * Holds the outgoing project's id, not its display text, which getProTrueName reads from the
     * view; proNameIn plays the same role for the incoming side.
     */
    private String proName;
    /**
     * Id of the chosen outgoing item; cleared whenever a different outgoing project is picked,
     * since items are queried per project.
     */
    private String qingDanId;
    private String proNameIn;
    private String qingDanIdIn;

    @Override
    protected BasePresenter createPresenter() {
        // Every (OilChangePresenter) mPresenter cast in this class relies on this method returning
        // that type.
        return new OilChangePresenter();
    }

    @Override
    protected void setListeners() {

        // All clickable images, the confirm button and the back area are routed to click(View)
        // through this fragment.
        ivMaterialExitSignProName.setOnClickListener(this);
        ivMaterialSignExitTypeDetailItem.setOnClickListener(this);
        ivMaterialInExchangeSignProName.setOnClickListener(this);
        ivMaterialInExchangeListName.setOnClickListener(this);
        btMaterialOutDb.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivStartStackt.setOnClickListener(this);
        ivStartStack.setOnClickListener(this);
        ivEndStackt.setOnClickListener(this);
        ivEndStack.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        // The radio listeners keep dayOrNight in step with the day/night choice; in this class
        // only saveTicket reads that field, while online signing reads the radios through
        // getDayOrNight.
        rbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) dayOrNight = 0;
            }
        });
        rbNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dayOrNight = 1;
            }
        });
    }


    /**
     * 判断信息是否完整
     */
    private boolean isValide() {


        // Checks run in a fixed order and stop at the first failure, so only one toast appears;
        // the outgoing project id, stake, item id and amount and the incoming project id, item id
        // and stake must each pass StringUtil.isValid before the amount is parsed.
        String msg = "\u8bf7\u5b8c\u6574\u586b\u5199\u4fe1\u606f\uff0c\u518d\u8fdb\u884c\u7b7e\u5230\uff01";
        boolean isvalide = false;
        if (!StringUtil.isValid(getProName())) {
            showToast(msg);
        } else if (!StringUtil.isValid(getOnSetStake())) {
            showToast(msg);
        } else if (!StringUtil.isValid(getQingDanId())) {
            showToast(msg);
        } else if (!StringUtil.isValid(getOutDBNum())) {
            showToast(msg);
        } else if (!StringUtil.isValid(getProNameIn())) {
            showToast(msg);
        } else if (!StringUtil.isValid(getQingDanIdIn())) {
            showToast(msg);
        } else if (!StringUtil.isValid(getOnSetStakeIn())) {
            showToast(msg);
        } else if (parseAmount(getOutDBNum()) <= 0) {
            showToast("\u8c03\u62e8\u91cf\u4e0d\u80fd\u4e3a\u96f6\uff01");
        } else if (wifi()) {
            // The amount already parsed in the step above, so Double.valueOf cannot throw here;
            // with outStore 3.0, an amount of 3.0 passes and 3.5 is rejected with a toast that
            // includes the limit.
            if (Double.valueOf(getOutDBNum()) > getOutStore()) {
                showToast("\u8c03\u62e8\u91cf\u5e94\u5c0f\u4e8e\u51fa\u5e93\u91cf(" + getOutStore() + ")");
            } else {
                isvalide = true;
            }
        } else {
            isvalide = true;
        }

        return isvalide;

    }

    private boolean wifi() {
        // Returns true for every other button text, including the approval and plain sign labels
        // set by onExamArrived.
        if (getString(R.string.confirm_sign_and_print).equals(btMaterialOutDb.getText().toString())) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Returns 0 instead of throwing when the text is not a number, letting isValide treat it as a
     * zero amount.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-installs the back handler on MainActivity each time this fragment is shown again, for
        // instance after onItemClickPrinter hid it behind PrinterFragment.
        if (!hidden) {

            setCodeBack();
        }
    }

    @Override
    protected void initViews() {
        // init and setListeners use these views with no null checks, so they depend on this method
        // having bound them first; contractCodeTv and the day/night radios are bound here even
        // though their fields are declared further down.
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_icon_set);
        ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
        tvMaterialToDbSignEncoding = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_encoding);
        tvMaterialExitSignEncodingContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_encoding_content);
        tvMaterialToDbSignName = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_name);
        tvMaterialExitSignNameContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_name_content);
        tvMaterialToDbSignUnit = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_unit);
        tvMaterialExitSignUnitContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_unit_content);
        tvMaterialToDbSignNorms = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_norms);
        etSuggestPart = (EditText) rootView.findViewById(R.id.et_suggest_part);
        tvMaterialExitSignNormsContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_norms_content);
        tvMaterialToDbSignStored = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_stored);
        tvMaterialExitSignStoredContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_stored_content);
        tvMaterialType = (TextView) rootView.findViewById(R.id.tv_material_type);
        tvMaterialTypeContent = (TextView) rootView.findViewById(R.id.tv_material_type_content);
        tvMaterialToDbSignPlace = (TextView) rootView.findViewById(R.id.tv_material_to_db_sign_place);
        tvMaterialExitSignPlaceContent = (TextView) rootView.findViewById(R.id.tv_material_exit_sign_place_content);
        tvMaterialToDbProjectName = (TextView) rootView.findViewById(R.id.tv_material_to_db_project_name);
        tvMaterialExitProjectNameContent = (TextView) rootView.findViewById(R.id.tv_material_exit_project_name_content);
        ivMaterialExitSignProName = (ImageView) rootView.findViewById(R.id.iv_material_exit_sign_pro_name);

        //调出
        qingDanConstant = (AlignTextView) rootView.findViewById(R.id.tv_material_to_db_detail_item);
        tvMaterialExitDetailItemContent = (TextView) rootView.findViewById(R.id.tv_material_exit_detail_item_content);
        ivMaterialSignExitTypeDetailItem = (ImageView) rootView.findViewById(R.id.iv_material_sign_exit_type_detail_item);
        startStack = (AlignTextView) rootView.findViewById(R.id.tv_material_to_db_start_num);
        tvMaterialExitStartNumContent = (TextView) rootView.findViewById(R.id.tv_material_exit_start_num_content);
        tvEndStakeNum = (TextView) rootView.findViewById(R.id.tv_end_stake_num);
        ivStartStack = (ImageView) rootView.findViewById(R.id.iv_start_stack);
        ivEndStack = (ImageView) rootView.findViewById(R.id.iv_end_stack);
        ivStartStackt = (ImageView) rootView.findViewById(R.id.iv_start_stack_t);
        ivEndStackt = (ImageView) rootView.findViewById(R.id.iv_end_stack_t);
        tvEndStakeNumContent = (TextView) rootView.findViewById(R.id.tv_end_stake_num_content);
        tvMaterialJustOutRealPart = (TextView) rootView.findViewById(R.id.tv_material_just_out_real_part);
        tvMaterialExitRealPartShow = (EditText) rootView.findViewById(R.id.tv_material_exit_real_part_show);
        tvMaterialJustOutRealPart = (TextView) rootView.findViewById(R.id.tv_material_just_out_real_part);
        tvMaterialExitRealPartShow = (EditText) rootView.findViewById(R.id.tv_material_exit_real_part_show);
        tvMaterialToDbAcceptAmount = (TextView) rootView.findViewById(R.id.tv_material_to_db_accept_amount);
        //调入
        tvMaterialInExchangeProjectName = (TextView) rootView.findViewById(R.id.tv_material_in_exchange_project_name);
        tvMaterialInExchangeProjectNameContent = (TextView) rootView.findViewById(R.id.tv_material_in_exchange_project_name_content);
        ivMaterialInExchangeSignProName = (ImageView) rootView.findViewById(R.id.iv_material_in_exchange_sign_pro_name);
        qingDanConstantIn = (AlignTextView) rootView.findViewById(R.id.tv_material_in_exchange_list_name);
        tvMaterialInExchangeListContent = (TextView) rootView.findViewById(R.id.tv_material_in_exchange_list_content);
        ivMaterialInExchangeListName = (ImageView) rootView.findViewById(R.id.iv_material_in_exchange_list_name);
        startStackIn = (AlignTextView) rootView.findViewById(R.id.tv_material_exchange_start_num);
        tvMaterialInExchangeStartNumContent = (TextView) rootView.findViewById(R.id.tv_material_in_exchange_start_num_content);
        tvMaterialExchangeEndNum = (TextView) rootView.findViewById(R.id.tv_material_exchange_end_num);
        tvMaterialInExchangeEndNumContent = (TextView) rootView.findViewById(R.id.tv_material_in_exchange_end_num_content);
        tvMaterialExchangeRealNum = (TextView) rootView.findViewById(R.id.tv_material_exchange_real_num);
        tvMaterialInExchangeRealContent = (EditText) rootView.findViewById(R.id.tv_material_in_exchange_real_content);
        tvMaterialExchangeOutNum = (TextView) rootView.findViewById(R.id.tv_material_exchange_out_num);
        tvMaterialInExchangeOutContent = (EditText) rootView.findViewById(R.id.tv_material_in_exchange_out_content);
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
        return R.layout.fragment_oil_change;
    }

    @Override
    protected void init() {
        // Registers with EventBus here, paired with the unregister in onDestroy, and starts
        // LocationService; LocationEvent objects reaching onEventMainThread then update the sign
        // place.
        tvTitle.setText(getString(R.string.oil_exchange_sign));
        rl_night_day.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        // Needs at least one stored User row, because list().get(0) throws
        // IndexOutOfBoundsException on an empty table; both sides start from this user's pricing
        // code, industry type and default project.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        adaptViewsByPro(user.getPricingCode(), user.getIndustryTypeCode());
        adaptViewsByProIn(user.getPricingCode(), user.getIndustryTypeCode());
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        pricingCodeIn = user.getPricingCode();
        industryTypeIn = user.getIndustryTypeCode();
        // The default project id goes into both proName and proNameIn, while both visible project
        // texts get the default project name.
        proName = String.valueOf(user.getDefaultProjectId());
        proNameIn = String.valueOf(user.getDefaultProjectId());
        tvMaterialExitProjectNameContent.setText(user.getDefaultProjectName());
        tvMaterialInExchangeProjectNameContent.setText(user.getDefaultProjectName());

        utils = new SignSuccessOrFailed();
        stackUtils = new StackUtils();
        stackUtils.setListener(this);
        utils.setListener(this);
        proPointUtils = new SelectProjectPointUtils();
        proPointUtils.setListener(this);


        tvMaterialToDbSignCreateManContent.setText(SPTool.getString("USER_NAME", ""));
        // getArguments() is used without a null check, so the fragment must be created with a
        // Bundle; a missing "oilType" gives -1, which takes the QR branch and then needs "QR_RES".
        Bundle arguments = getArguments();
        oilType = arguments.getInt("oilType", -1);

        // With oilType 4 each material field comes from its own argument key; materialType is not
        // assigned on this branch and stays null on a new fragment.
        if (oilType == 4) {
            id = arguments.getString("oilId");
            encode = arguments.getString("oilCode");
            name = arguments.getString("oilName");
            unit = arguments.getString("oilUnit");
            normNum = arguments.getString("oilModle");
            provider = arguments.getString("oilSupplier");
            price = arguments.getString("oilPrice");
            contractCodeTv.setText(arguments.getString("contractCode"));


        } else {
            String QR_RES = arguments.getString("QR_RES");
            // The limit -1 keeps trailing empty pieces, so "a,b,,,,,,,," still splits into ten;
            // without it the trailing empties would be dropped, leaving two. Only an exact
            // ten-piece result fills the fields from indexes 1 to 8; otherwise they stay empty and
            // the contract code view is left as it was.
            String[] splite = QR_RES.split(",", -1);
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

        //获取缓存的数据
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder()
                .where(SigncacheDao.Properties.Type.eq("yldb")).list();
        if (list != null && list.size() > 0) {
            Signcache signcache = list.get(0);
            fillViews(signcache);
        }
        // Online, the button text waits for onExamArrived; offline it switches at once to the
        // offline label, so confirm stores a local record. In both cases getDBStore is then
        // requested so outStore can be filled for the stock check.
        if (isNetworkAvailable(getActivity())) {
            ((OilChangePresenter) mPresenter).isExamNeeded();

        } else {
            rl_confirm.setVisibility(View.VISIBLE);
            btMaterialOutDb.setVisibility(View.VISIBLE);
            btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
        }

        ((OilChangePresenter) mPresenter).getDBStore();
    }

    /**
     * Locals here share names with fields such as startStack and qingDanId, so the id fields are
     * written through this; the outgoing side is restored from proId and the incoming side from
     * proIdIn, each with its own labels via adaptViewsByPro or adaptViewsByProIn.
     */
    private void fillViews(Signcache signcache) {
        //调出
        String proTureName = signcache.getProName();
        String proId = signcache.getProId();
        String qingDanId = signcache.getQingDanId();
        String qingDanName = signcache.getQingDanName();
        String startStack = signcache.getStartStack();
        String endStack = signcache.getEndStack();
        //调入
        String proNameIn = signcache.getProNameIn();
        String proIdIn = signcache.getProIdIn();
        String qingDanIdIn = signcache.getQingDanIdIn();
        String qingDanNameIn = signcache.getQingDanNameIn();
        String startStackIn = signcache.getStartStackIn();
        String endStackIn = signcache.getEndStackIn();

        //施工部位，起始桩号等
        adaptViewsByPro(signcache.getPricingCode(), signcache.getIndustryType());
        adaptViewsByProIn(signcache.getPricingCodeIn(), signcache.getIndustryTypeIn());
        pricingCode = signcache.getPricingCode();
        pricingCodeIn = signcache.getPricingCodeIn();
        industryType = signcache.getIndustryType();
        industryTypeIn = signcache.getIndustryTypeIn();


        this.proName = proId;
        this.qingDanId = qingDanId;
        this.proNameIn = proIdIn;
        this.qingDanIdIn = qingDanIdIn;

        //调出
        tvMaterialExitProjectNameContent.setText(proTureName);
        tvMaterialExitDetailItemContent.setText(qingDanName);
        tvMaterialExitStartNumContent.setText(startStack);
        tvEndStakeNumContent.setText(endStack);
        //调入
        tvMaterialInExchangeProjectNameContent.setText(proNameIn);
        tvMaterialInExchangeListContent.setText(qingDanNameIn);
        tvMaterialInExchangeStartNumContent.setText(startStackIn);
        tvMaterialInExchangeEndNumContent.setText(endStackIn);
    }

    /**
     * 接收定位、网络变化和打印机连接事件
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        // Each event type is tested separately; objects of other types that reach this subscriber
        // are ignored.
        if (event != null) {


            if (event instanceof LocationEvent) {
                // Location from the bus overwrites whatever onLocationArrived stored and the other
                // way round; whichever arrives last is what saveTicket and the printout use.
                LocationEvent locationEvent = (LocationEvent) event;
                latitude = locationEvent.getLati();
                longtitude = locationEvent.getLongti();
                address = locationEvent.getAddress();
                tvMaterialExitSignPlaceContent.setText(address);
            }

            if (event instanceof NetChangeBean) {
                NetChangeBean netChangeBean = (NetChangeBean) event;
                String net = netChangeBean.getNet();
                // Only the exact text "NO" switches to offline mode; any other value asks the
                // presenter again, and onExamArrived then restores an online label.
                if ("NO".equals(net)) {
                    rl_confirm.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setVisibility(View.VISIBLE);
                    btMaterialOutDb.setText(getString(R.string.confirm_sign_and_print));
                } else {
                    ((OilChangePresenter) mPresenter).isExamNeeded();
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
                    // A failed printer result starts a new ConnectPrinter connection with this
                    // fragment as its listener.
                    ConnectPrinter utils = new ConnectPrinter();
                    utils.setListener(this);
                    utils.Connect(getActivity());
                }
            }
        }
    }

    /**
     * Nothing in this class sets it back to true, so one fragment instance prints at most one
     * ticket even if several successful printer results arrive.
     */
    private boolean first = true;

    /**
     * unique() yields the single stored user; when it returns null, the record gets an empty user
     * id.
     */
    private String getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user != null ? String.valueOf(user.getUserId()) : "";
    }

    /**
     * Writes the whole form as one Netdisconnected row of type "yldb"; latitude and longitude are
     * stored as text, so with no location yet they become "0.0", and address may be null.
     */
    private void saveTicket() {
        Netdisconnected data = new Netdisconnected();
        data.setType("yldb");
        // Uses the field kept by the radio listeners rather than getDayOrNight, which the online
        // sign path reads.
        data.setDayornight(dayOrNight);
        data.setContract(contractCode());
        data.setMId(id);
        data.setUserId(getUserId());
        data.setPrice(price);

        data.setCode(encode);
        data.setName(name);
        data.setUnit(getUnit());
        data.setModel(getNormNum());

        // This path never fetches server time, so the record time comes from the device clock.
        data.setTime(DateCalculator.getSpecificCurrentTime());
        data.setProvider(provider);
        data.setAddress(getAddress());
        data.setLat(String.valueOf(getLatitude()));
        data.setLgt(String.valueOf(getLongtitude()));

        data.setMaterialTypeId(getMaterialType());
        data.setPricingCode(pricingCode);
        data.setIndustryType(industryType);

        // Each side is stored both by display text and by id: getInProTrueName is the shown
        // incoming project name and getProNameIn its id, and likewise for the outgoing side below.
        data.setProNameIn(getInProTrueName());
        data.setProIdIn(getProNameIn());
        data.setQingDanNameIn(getInQingDanName());
        data.setQingDanIdIn(getQingDanIdIn());
        data.setStartStackIn(getOnSetStakeIn());
        data.setProName(getProTrueName());
        data.setProId(getProName());
        data.setQingDanId(getQingDanId());
        data.setQingDanName(getQingDanName());
        data.setStartStack(getOnSetStake());
        data.setDbAmount(getOutDBNum());
        data.setExplain(explainEt.getText().toString());
        data.setUserName(DBUtil.getUserName());
        data.setPricingCodeIn(pricingCodeIn);
        data.setIndustryTypeIn(industryTypeIn);
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(data);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to moveBack, so system back follows the same oilType
        // rules as the on-screen back area.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * oilType 4 starts a new HandInputOilFragment with "tag" set to 4 rather than popping this
     * one; 5 pops this fragment; any other value, -1 included, leaves through backStoreOrLive.
     */
    private void moveBack() {
        if (oilType == 4) {
            HandInputOilFragment fragment = new HandInputOilFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tag", oilType);
            fragment.setArguments(bundle);
            FragmentFactory.startFragment(fragment);
        } else if (oilType == 5) {
            FragmentFactory.backFragment(this);
        } else {
            backStoreOrLive();
        }
    }

    @Override
    public void click(View v) {


        // Each project and item picker has two branches. Online, the presenter is asked and the
        // list comes back through proNamesArrived or a similar callback. Offline, the local DAO is
        // read and the popup is shown at once.
        switch (v.getId()) {

            // Incoming project picker; it differs from the outgoing one only in the holder class
            // given to HYPopupWindow and in the presenter call.
            case R.id.iv_material_in_exchange_sign_pro_name:

                //判断是否有网络
                if (isNetworkAvailable(getActivity())) {
                    ((OilChangePresenter) mPresenter).getInProName();
                } else {
                    List<ProNames> proInNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    // An empty local project table gives a toast instead of a popup, whereas the
                    // online callbacks show nothing when the server list is empty.
                    if (proInNames != null && proInNames.size() != 0) {

                        //调起PopWindow
                        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, ProjectNameInOilHolder.class, convertPro(proInNames));
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "\u6682\u65e0\u9879\u76ee");
                    }
                }

                break;


            case R.id.iv_material_exit_sign_pro_name:

                //判断是否有网络
                if (isNetworkAvailable(getActivity())) {
                    ((OilChangePresenter) mPresenter).getProName();
                } else {
                    List<ProNames> proNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if (proNames != null && proNames.size() != 0) {

                        //调起PopWindow
                        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, convertPro(proNames));
                        hyPopupWindow.showPopWindow();
                    } else {
                        ToastUtil.showToast(getActivity(), "\u6682\u65e0\u9879\u76ee");
                    }
                }

                break;
            // Outgoing item picker; it needs a project id first, and offline it filters the cached
            // QingDans by that id.
            case R.id.iv_material_sign_exit_type_detail_item:
                //判断是否有网络
                if (proName == null) {
                    ToastUtil.showToast(getActivity(), "\u8bf7\u5fc5\u987b\u9009\u62e9\u9879\u76ee\u540d\u79f0");
                } else {
                    if (isNetworkAvailable(getActivity())) {
                        ((OilChangePresenter) mPresenter).getQingDanName(proName);
                    } else {
                        List<QingDans> qingDans = HongYouApplication.getDaoSession().getQingDansDao().queryBuilder().where(QingDansDao.Properties.ProID.eq(proName)).list();
                        if (qingDans != null && qingDans.size() != 0) {

                            //调起PopWindow
                            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name,
                                    R.layout.item_select_qingdan_name, this, QingDanHolder.class, convertQingDan(qingDans));
                            String viewText = qingDanConstant.getText().toString();
                            // The label set by adaptViewsByPro holds this substring only when the
                            // pricing code is "2"; the popup then gets the other title and init()
                            // is called before the parameters are injected.
                            if (viewText.contains("\u5b9a\u989d")) {
                                hyPopupWindow.setTitle("\u8bf7\u9009\u62e9\u5b9a\u989d");
                                hyPopupWindow.init();
                            }
                            // The offline popup gets getCreateTime(), which returns serverTime
                            // when the "time" flag is not 1 and is null before any server time has
                            // arrived; the online callbacks pass the current device time instead.
                            hyPopupWindow.injectParams(proName, getCreateTime(), 1);
                            hyPopupWindow.showPopWindow();
                        } else {
                            ToastUtil.showToast(getActivity(), "\u8be5\u9879\u76ee\u4e0b\u6682\u65e0\u6e05\u5355\u9879");
                        }
                    }
                }
                break;
            case R.id.iv_location:
                // Opens LocationFragment over this one with type 4 and this fragment as listener,
                // so a picked place comes back through onLocationArrived.
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 4);
                locationFragment.setArguments(bundle);
                FragmentFactory.addFragment(locationFragment, this);

                break;

            case R.id.bt_material_out_db:

                // A tap is taken only if more than 1000 ms have passed since the last accepted
                // one, so taps at 10 000 and 10 600 ms run once; lastClick is updated before
                // validation, so a rejected form also starts a new window.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    if (isValide()) {
                        // The button text picks the route. The plain sign label fetches server
                        // time and then signs. The offline label stores a local record and opens
                        // the result dialog at once. Any other text, such as the approval label,
                        // loads approvers first.
                        String btnText = btMaterialOutDb.getText().toString();
                        if (getString(R.string.confirm_sign).equals(btnText)) {
                            ((OilChangePresenter) mPresenter).getServerTime();
                        } else if (getString(R.string.confirm_sign_and_print).equals(btnText)) {  //缓存
                            saveTicket();
                            utils.SignSuccess(getActivity());
                        } else {
                            ((OilChangePresenter) mPresenter).getExamers();
                        }
                    }
                }
                break;
            case R.id.iv_start_stack:
                // The label set by adaptViewsByPro picks the picker: the plain stake label opens
                // the start-stake dialog, and the other label, used for industry types 1, 4, 5 and
                // 6, opens the place-point picker; both write the same text view.
                String viewText = startStack.getText().toString();
                if ("\u8d77\u59cb\u6869\u53f7:".equals(viewText)) {
                    stackUtils.setListener(this);
                    stackUtils.showStartZhuanghao(getActivity());
                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                }
                break;
            case R.id.iv_end_stack:
                // End stakes always use the stake dialog, whatever the industry type.
                stackUtils.showEndZhuanghao(getActivity());
                break;
            case R.id.iv_start_stack_t:
                // Same choice for the incoming side, comparing against the incoming stake label
                // that adaptViewsByProIn sets.
                String viewTextIn = startStackIn.getText().toString();
                if ("\u8c03\u5165\u8d77\u59cb\u6869\u53f7:".equals(viewTextIn)) {
                    stackUtils.setListener(this);
                    stackUtils.showStartTZhuanghao(getActivity());
                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePointIn(getActivity());
                }
                break;
            case R.id.iv_end_stack_t:
                stackUtils.showEndTZhuanghao(getActivity());
                break;
            case R.id.rl_back:
                moveBack();
                break;

            // Incoming item picker; it queries items of proNameIn and takes the popup title choice
            // from the incoming label.
            case R.id.iv_material_in_exchange_list_name: {
                if (proName == null) {
                    ToastUtil.showToast(getActivity(), "\u8bf7\u5fc5\u987b\u9009\u62e9\u9879\u76ee\u540d\u79f0");
                } else {

                    if (isNetworkAvailable(getActivity())) {
                        ((OilChangePresenter) mPresenter).getInQingDanName(proNameIn);
                    } else {
                        List<QingDans> qingInDans = HongYouApplication.getDaoSession().getQingDansDao().queryBuilder().where(QingDansDao.Properties.ProID.eq(proNameIn)).list();
                        if (qingInDans != null && qingInDans.size() != 0) {

                            //调起PopWindow
                            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanInOilHolder.class, convertQingDan(qingInDans));
                            String viewText1 = qingDanConstantIn.getText().toString();
                            if (viewText1.contains("\u5b9a\u989d")) {
                                hyPopupWindow.setTitle("\u8bf7\u9009\u62e9\u5b9a\u989d");
                                hyPopupWindow.init();
                            }
                            hyPopupWindow.injectParams(proNameIn, getCreateTime(), 1);
                            hyPopupWindow.showPopWindow();
                        } else {
                            ToastUtil.showToast(getActivity(), "\u8be5\u9879\u76ee\u4e0b\u6682\u65e0\u6e05\u5355\u9879");
                        }
                    }

                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Locks the confirm button for 5 seconds through a Handler on the calling thread's looper,
     * then builds the print map and submits a PrintMaterialSignCache job to
     * SearchPrinterFragment.es together with its mPage.
     */
    private void printTicket() {
        //点击频率限定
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
     * Values are read at print time from the current views and fields, so edits made between the
     * confirm tap and the printer result appear on the ticket but not in the saved offline row.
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
        printerMap.put("start", getOnSetStake());

        printerMap.put("proTrueNameIn", getInProTrueName());
        printerMap.put("qingDanIn", getInQingDanName());
        printerMap.put("startIn", getOnSetStakeIn());

        printerMap.put("dbAmount", getOutDBNum());
        printerMap.put("instruction", getExPlain());
    }


    @Override
    public void signSucceed() {
        // Runs after the presenter's sign call succeeds; it shows the server time stored by
        // onServerTimeArrived, then opens the same result dialog as the offline route.
        tvMaterialToDbSignCreateDate.setText(serverTime);
        utils.SignSuccess(getActivity());
    }


    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // The server project list is passed to cachePro and then shown; a null or empty list shows
        // neither a popup nor a toast.
        if (list != null && list.size() > 0) {
            cachePro(list);
            //调起PopWindow
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // The empty-list toast depends on which substring the outgoing label holds, so its wording
        // follows the pricing code applied by adaptViewsByPro.
        String viewText = qingDanConstant.getText().toString();
        if (list != null && list.size() > 0) {
            cacheQingDan(list, proName);
            //调起PopWindow
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, list);
            if (viewText.contains("\u5b9a\u989d")) {
                hyPopupWindow.setTitle("\u8bf7\u9009\u62e9\u5b9a\u989d");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(proName, DateCalculator.getCurrentTime(), 1);
            hyPopupWindow.showPopWindow();
        } else if (viewText.contains("\u6e05\u5355")) {
            ToastUtil.showToast(getActivity(), "\u8be5\u9879\u76ee\u4e0b\u6ca1\u6709\u6e05\u5355\u9879");
        } else {
            ToastUtil.showToast(getActivity(), "\u8be5\u9879\u76ee\u4e0b\u6ca1\u6709\u5b9a\u989d\u9879");
        }
    }

    @Override
    public void onOutStoreArrived(double store) {
        // Latest stock figure for isValide's amount check; every getDBStore call, including the
        // one after an outgoing item is chosen, replaces it.
        outStore = store;
    }

    @Override
    public void proNamesInArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        if (list != null && list.size() > 0) {
            cachePro(list);
            //调起PopWindow
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, ProjectNameInOilHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    @Override
    public void onQingDanListInArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // Same as onQingDanListArrived but for the incoming side: it caches under proNameIn, uses
        // QingDanInOilHolder, and takes its wording from the incoming label.
        String viewText = qingDanConstantIn.getText().toString();
        if (list != null && list.size() > 0) {
            cacheQingDan(list, proNameIn);
            //调起PopWindow
            hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanInOilHolder.class, list);
            if (viewText.contains("\u5b9a\u989d")) {
                hyPopupWindow.setTitle("\u8bf7\u9009\u62e9\u5b9a\u989d");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(proNameIn, DateCalculator.getCurrentTime(), 1);
            hyPopupWindow.showPopWindow();
        } else if (viewText.contains("\u6e05\u5355")) {
            ToastUtil.showToast(getActivity(), "\u8be5\u9879\u76ee\u4e0b\u6ca1\u6709\u6e05\u5355\u9879");
        } else {
            ToastUtil.showToast(getActivity(), "\u8be5\u9879\u76ee\u4e0b\u6ca1\u6709\u5b9a\u989d\u9879");
        }
    }
    /**
     * 0 or 1, kept by the radio listeners for the offline record.
     */
    private int  dayOrNight=0;
    private RadioButton rbDay;
    private RadioButton rbNight;
    private RelativeLayout rl_night_day;
    /**
     * Reads the radios directly: 0 when rbDay is checked and 1 otherwise, including when neither
     * is checked.
     */
    private int getDayOrNight() {
        return rbDay.isChecked()?0:1;
    }
    @Override
    public void onServerTimeArrived(String time) {
        // Stores the server time for signSucceed and getCreateTime, then starts the sign call;
        // both the plain route and the approval route pass through here.
        serverTime = time;
        ((OilChangePresenter) mPresenter).sign(getDayOrNight());
    }

    @Override
    public void onExamArrived(boolean isNeeded) {
        // Any answer from the presenter makes the confirm area visible; isNeeded selects the
        // approval label, which sends the next valid confirm tap to getExamers.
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
        // Keeps the approver list for the adapter that assignDialogView builds, then opens the
        // chooser dialog.
        this.list = list;
        initDialog();
    }

    private List<ExamersRes.BodyBean> list;
    private RecyclerView rv;
    private Dialog mCheckedDialog;
    private ExamersChooseAdapter examersAdapter;
    /**
     * Selection string taken from the adapter when the dialog is confirmed; getExamers hands it to
     * the presenter for the sign request.
     */
    private String arrayString;

    private void initDialog() {
        // The layout is inflated without a parent and set as the window content only after show();
        // outside taps do not close the dialog.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        Window window = mCheckedDialog.getWindow();

        window.setContentView(DialogView);


    }

    /**
     * Approvers are shown two per row, and a tap marks that position in the adapter and redraws
     * the grid. The confirm text always closes the dialog, then signs only if the selection string
     * is neither null nor empty; otherwise a toast appears, and the main confirm must be tapped
     * again, which reloads the approvers.
     */
    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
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
                arrayString=examersAdapter.getArrays();
                if(TextUtils.isEmpty(arrayString)){
                    ToastUtil.showToast(getActivity(),"\u8bf7\u9009\u62e9\u5ba1\u6279\u4eba");
                }else {
                    ((OilChangePresenter) mPresenter).getServerTime();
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
    public String getMaterialID() {
        return id;
    }

    @Override
    public String getSignPlace() {
        return "";
    }

    @Override
    public String getProName() {
        // Returns the project id, which isValide and the item queries use; getProTrueName gives
        // the displayed name.
        return proName;
    }

    @Override
    public String getQingDanId() {
        return qingDanId;
    }

    @Override
    public String getOnSetStake() {
        // Read from the view, so it holds either a stake or a place point, whichever picker last
        // wrote it.
        return tvMaterialExitStartNumContent.getText().toString();
    }

    @Override
    public String getEndSetStake() {
        return tvEndStakeNumContent.getText().toString();
    }

    @Override
    public String getSuggestPart() {
        return etSuggestPart.getText().toString();
    }

    @Override
    public String getRealPart() {
        return tvMaterialExitRealPartShow.getText().toString();
    }

    @Override
    public String getProNameIn() {
        return proNameIn;
    }

    @Override
    public String getQingDanIdIn() {
        return qingDanIdIn;
    }

    @Override
    public String getOnSetStakeIn() {
        return tvMaterialInExchangeStartNumContent.getText().toString();
    }

    @Override
    public String getEndSetStakeIn() {
        return tvMaterialInExchangeEndNumContent.getText().toString();
    }

    @Override
    public String getRealPartIn() {
        return tvMaterialInExchangeRealContent.getText().toString();
    }

    @Override
    public String getOutDBNum() {
        // The transfer amount typed in the incoming section; isValide parses it, while saveTicket
        // and the printout keep it as typed.
        return tvMaterialInExchangeOutContent.getText().toString();
    }

    @Override
    public double getOutStore() {
        return outStore;
    }


    @Override
    public String getOilId() {
        return id;
    }

    @Override
    public int getTenantId() {
        // -1 when no tenant id is stored.
        return SPTool.getInt("TENANTID", -1);
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getCreateTime() {
        // When the stored "time" flag is 1 the device clock is used; any other value, including
        // the -1 default, returns serverTime, which stays null until onServerTimeArrived.
        return SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }

    @Override
    public String getExamers() {

        // Null until the approver dialog has been confirmed at least once.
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
    public String getInProTrueName() {
        return tvMaterialInExchangeProjectNameContent.getText().toString();
    }

    @Override
    public String getInQingDanName() {
        return tvMaterialInExchangeListContent.getText().toString();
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
        // Read from the view, which init fills from the "contractCode" argument or from piece
        // index 8 of the QR split.
        return contractCodeTv.getText().toString();
    }

    /**
     * Pricing code and industry type for each side; they drive the label choice in adaptViewsByPro
     * and adaptViewsByProIn, are returned to the presenter, and are saved with the offline record.
     */
    private String pricingCode, industryType, pricingCodeIn, industryTypeIn;

    private TextView contractCodeTv;



    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    private void adaptViewsByPro(String pricingCode, String industryType) {
        // A pricing code of "2" selects the item label holding the substring that click and the
        // list callbacks check for. Industry types "1", "4", "5" and "6" select the label that
        // sends iv_start_stack to the place-point picker, and any other value, null included,
        // keeps the stake label. For example, pricing "2" with industry "3" gives the alternate
        // item label and the stake picker.
        if (pricingCode != null && "2".equals(pricingCode)) {
            qingDanConstant.setAlingText("\u5b9a\u989d\u9879:");
        } else {
            qingDanConstant.setAlingText("\u6e05\u5355\u9879:");
        }
        boolean isSpecialType = industryType != null && ("1".equals(industryType) || "4".equals(industryType)
                || "5".equals(industryType) || "6".equals(industryType));
        if (isSpecialType) {
            startStack.setAlingText("\u65bd\u5de5\u90e8\u4f4d:");
        } else {
            startStack.setAlingText("\u8d77\u59cb\u6869\u53f7:");
        }
    }

    private void adaptViewsByProIn(String pricingCode, String industryType) {
        // Same rules for the incoming labels, whose stake text matches what the iv_start_stack_t
        // branch compares against.
        if (pricingCode != null && "2".equals(pricingCode)) {
            qingDanConstantIn.setAlingText("\u8c03\u5165\u5b9a\u989d\u9879:");
        } else {
            qingDanConstantIn.setAlingText("\u8c03\u5165\u6e05\u5355\u9879:");
        }
        boolean isSpecialType = industryType != null && ("1".equals(industryType) || "4".equals(industryType)
                || "5".equals(industryType) || "6".equals(industryType));
        if (isSpecialType) {
            startStackIn.setAlingText("\u8c03\u5165\u65bd\u5de5\u90e8\u4f4d:");
        } else {
            startStackIn.setAlingText("\u8c03\u5165\u8d77\u59cb\u6869\u53f7:");
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Shared callback for every popup, where type tells which picker sent it; the popup in
        // hyPopupWindow is dismissed afterwards, so that field must still refer to the popup that
        // raised this click.
        switch (type) {
            case 1:
                materialType = id;
                tvMaterialExitProjectNameContent.setText(content);
                break;
            case 2:  //项目名称
                // Picking the project already chosen changes nothing; a new one resets the
                // outgoing item, because items belong to a project, and asks again whether
                // approval is needed.
                if (!id.equals(proName)) {
                    this.pricingCode = pricingCode;
                    this.industryType = industryType;
                    adaptViewsByPro(pricingCode, industryType);

                    qingDanId = "";
                    tvMaterialExitDetailItemContent.setText("");
                    proName = id;
                    tvMaterialExitProjectNameContent.setText(content);
                    ((OilChangePresenter) mPresenter).isExamNeeded();
                }
                break;
            case 3:    //清单项
                // Choosing an outgoing item also requests getDBStore, so outStore follows the
                // chosen item.
                qingDanId = id;
                tvMaterialExitDetailItemContent.setText(content);
                ((OilChangePresenter) mPresenter).getDBStore();
                break;

            case 6:    //调入项目名称
                // The incoming pricing code and industry type are stored even when the same
                // project is picked again, while the labels and the incoming item reset only for a
                // new id.
                this.pricingCodeIn = pricingCode;
                this.industryTypeIn = industryType;
                if (!id.equals(proNameIn)) {
                    adaptViewsByProIn(pricingCode, industryType);
                    qingDanIdIn = "";
                    tvMaterialInExchangeListContent.setText("");
                    proNameIn = id;
                    tvMaterialInExchangeProjectNameContent.setText(content);
                }
                break;
            case 7:    //调入清单项
                qingDanIdIn = id;
                tvMaterialInExchangeListContent.setText(content);
                break;

            default:
                break;
        }
        hyPopupWindow.dimiss();
    }


    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        // Result from the LocationFragment opened by iv_location; these values overwrite those
        // from the last LocationEvent.
        tvMaterialExitSignPlaceContent.setText(address);
        latitude = lat;
        longtitude = longt;
        this.address = address;
    }

    @Override
    public void onItemClick() {
        // This listener callback leaves through backStoreOrLive whatever oilType is, unlike
        // moveBack.
        backStoreOrLive();
    }

    @Override
    public void setStartString(String str) {
        // Stake dialog results go into the text views that the getters read, so picking again
        // replaces the earlier value.
        tvMaterialExitStartNumContent.setText(str);
        tvMaterialExitStartNumContent.setText(str);
    }

    @Override
    public void setEndString(String str) {
        tvEndStakeNumContent.setText(str);
    }

    @Override
    public void setStartTString(String str) {
        tvMaterialInExchangeStartNumContent.setText(str);
    }

    @Override
    public void setEndTString(String str) {
        tvMaterialInExchangeEndNumContent.setText(str);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in init, so the bus stops delivering events to this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        // Adds PrinterFragment with tag 58 and hides this fragment instead of removing it, so the
        // form and the first flag are kept until the printer result comes back; onHiddenChanged
        // reclaims the back key when this fragment is shown again.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 58);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void setPlacePoint(String placePoint) {
        // Place-point results share the stake text view, so getOnSetStake returns whichever value
        // was chosen last.
        tvMaterialExitStartNumContent.setText(placePoint);
    }

    @Override
    public void setPlacePointIn(String placePoint) {
        tvMaterialInExchangeStartNumContent.setText(placePoint);
    }

}
