/*
 * Drives a form that records one movement of a material under one of six storage-type codes (0, 1,
 * 2, 3, 5, 6) and submits it through NewMaterialSignPresenter, which reads form values back
 * through the getters here. init picks an entry mode from the arguments and fills material data
 * from a scanned QR string, a cached entry or an edited record. Each type change reshapes the
 * layout and sets belongId. Submitting runs a per-type check, an optional approval setup, a
 * server-time fetch and then the sign call for that type. Picks made in child fragments and popups
 * come back through EventBus subscribers and listener callbacks.
 */
package com.fenvalix.projectmanager.materialsign;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ExamersChooseAdapter;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.ProjectNameInHolder;
import com.fenvalix.projectmanager.adapter.ProjectNameInOilHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.adapter.QingDanInHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.fragment.ChoseBillFragment;
import com.fenvalix.projectmanager.fragment.LocationFragment;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.ReportFormDetailsFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.NewSignSuccessOrFailedListener;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.StackListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.materialsign.presenter.NewMaterialSignContract;
import com.fenvalix.projectmanager.materialsign.presenter.NewMaterialSignPresenter;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.EncryptUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ItemTypeUtil;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;
import com.fenvalix.projectmanager.utils.StackUtils;
import com.fenvalix.projectmanager.utils.StringUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintMaterialRecordTicket;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.ProNames;
import www.hy.com.Signcache;
import www.hy.com.SigncacheDao;
import www.hy.com.User;

/**
 * The type field holds the entry mode: "direct_add" when the arguments carry a non-empty
 * buildDepartName, "edit" for an existing record, "approve_add" otherwise, and "bulu_add" whenever
 * the stored time flag is 1. Only "approve_add" goes through approval before submitting.
 * storageType and belongId always change together: 0 to "9", 1 to "10", 2 to "13", 3 to "11", 5 to
 * "12" and 6 to "41".
 */
public class NewMaterialSignFragment extends BaseFragment implements NewMaterialSignContract.View, StackListener, PopUpItemClickedListener, NewSignSuccessOrFailedListener, OnLocationArrivedListener, ConnectPrinterListener, SelectPlacePointListener {

    /**
     * These view fields are filled by ButterKnife in onCreateView, so they are null until that
     * call returns and must not be touched earlier.
     */
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_night)
    RadioButton rbNight;
    @BindView(R.id.tv_material_create_man)
    AlignTextView tvMaterialCreateMan;
    @BindView(R.id.tv_material_create_man_show)
    TextView tvMaterialCreateManShow;
    @BindView(R.id.tv_material_name_show)
    TextView tvMaterialNameShow;
    @BindView(R.id.tv_material_unit_show)
    TextView tvMaterialUnitShow;
    @BindView(R.id.tv_material_encoding_show)
    TextView tvMaterialEncodingShow;
    @BindView(R.id.tv_material_model_show)
    TextView tvMaterialModelShow;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_material_sign_type)
    ImageView ivMaterialSignType;
    @BindView(R.id.tv_material_sign_type)
    AlignTextView tvMaterialSignType;
    @BindView(R.id.tv_material_sign_type_show)
    TextView tvMaterialSignTypeShow;
    @BindView(R.id.tv_material_project_name)
    AlignTextView tvMaterialProjectName;
    @BindView(R.id.tv_material_project_name_show)
    TextView tvMaterialProjectNameShow;
    @BindView(R.id.iv_material_project_name)
    ImageView ivMaterialProjectName;
    @BindView(R.id.tv_material_qingdan_name_show)
    TextView tvMaterialQingdanNameShow;
    @BindView(R.id.tv_material_qingdan_name)
    AlignTextView tvMaterialQingdanName;
    @BindView(R.id.iv_material_qingdan_name)
    ImageView ivMaterialQingdanName;
    @BindView(R.id.rl_material_project_name)
    RelativeLayout rlMaterialProjectName;
    @BindView(R.id.tv_line_material_project_name)
    TextView tvLineMaterialProjectName;
    @BindView(R.id.rl_material_qingdan_name)
    RelativeLayout rlMaterialQingdanName;
    @BindView(R.id.tv_line_qingdan_name)
    TextView tvLineQingdanName;
    @BindView(R.id.tv_material_start_zhaunghao)
    AlignTextView tvMaterialStartZhaunghao;
    @BindView(R.id.tv_material_start_zhaunghao_show)
    TextView tvMaterialStartZhaunghaoShow;
    @BindView(R.id.iv_material_start_zhaunghao)
    ImageView ivMaterialStartZhaunghao;
    @BindView(R.id.tv_line_start_zhuanghao)
    TextView tvLineStartZhuanghao;
    @BindView(R.id.rl_start_zhuanghao)
    RelativeLayout rlStartZhuanghao;
    @BindView(R.id.tv_material_end_zhuanghao)
    AlignTextView tvMaterialEndZhuanghao;
    @BindView(R.id.tv_material_end_zhuanghao_show)
    TextView tvMaterialEndZhuanghaoShow;
    @BindView(R.id.iv_material_end_zhuanghao)
    ImageView ivMaterialEndZhuanghao;
    @BindView(R.id.tv_line_end_zhuanghao)
    TextView tvLineEndZhuanghao;
    @BindView(R.id.rl_end_zhuanghao)
    RelativeLayout rlEndZhuanghao;
    @BindView(R.id.tv_car_number)
    AlignTextView tvCarNumber;
    @BindView(R.id.tv_car_number_show)
    EditText tvCarNumberShow;
    @BindView(R.id.tv_material_sign_address)
    AlignTextView tvMaterialSignAddress;
    @BindView(R.id.tv_material_sign_address_show)
    TextView tvMaterialSignAddressShow;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.bt_material_out_db)
    Button btMaterialOutDb;
    @BindView(R.id.rl_create_group)
    RelativeLayout rlCreateGroup;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.ll_material_kucun)
    LinearLayout llMaterialKucun;
    @BindView(R.id.tv_material_kucun_show)
    TextView tvMaterialKucunShow;
    @BindView(R.id.tv_material_db_num)
    AlignTextView tvMaterialDbNum;
    @BindView(R.id.tv_material_db_num_show)
    SecondEditText tvMaterialDbNumShow;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.tv_material_db_end_zhuanghao_show)
    TextView tvMaterialDbEndZhuanghaoShow;
    @BindView(R.id.tv_material_db_end_zhuanghao)
    AlignTextView tvMaterialDbEndZhuanghao;
    @BindView(R.id.iv_material_db_end_zhuanghao)
    ImageView ivMaterialDbEndZhuanghao;
    @BindView(R.id.rl_material_db_end_zhuanghao)
    RelativeLayout rlMaterialDbEndZhuanghao;
    @BindView(R.id.tv_material_db_start_zhuanghao_show)
    TextView tvMaterialDbStartZhuanghaoShow;
    @BindView(R.id.tv_material_db_start_zhuanghao)
    AlignTextView tvMaterialDbStartZhuanghao;
    @BindView(R.id.iv_material_db_start_zhuanghao)
    ImageView ivMaterialDbStartZhuanghao;
    @BindView(R.id.rl_db_start_zhuanghao)
    RelativeLayout rlDbStartZhuanghao;
    @BindView(R.id.tv_material_db_qingdan_name_show)
    TextView tvMaterialDbQingdanNameShow;
    @BindView(R.id.tv_material_db_qingdan_name)
    AlignTextView tvMaterialDbQingdanName;
    @BindView(R.id.iv_material_db_qingdan_name)
    ImageView ivMaterialDbQingdanName;
    @BindView(R.id.rl_db_qingdan_name)
    RelativeLayout rlDbQingdanName;
    @BindView(R.id.tv_material_db_project_name_show)
    TextView tvMaterialDbProjectNameShow;
    @BindView(R.id.tv_material_db_project_name)
    AlignTextView tvMaterialDbProjectName;
    @BindView(R.id.iv_material_db_project_name)
    ImageView ivMaterialDbProjectName;
    @BindView(R.id.ll_db_all)
    LinearLayout llDbAll;
    @BindView(R.id.tv_day_night)
    AlignTextView tvDayNight;
    @BindView(R.id.rl_night_day)
    RelativeLayout rlNightDay;
    @BindView(R.id.tv_contract_code_show)
    TextView tvContractCodeShow;
    @BindView(R.id.tv_line_db_end_zhuanghao)
    TextView tvLineDbEndZhuanghao;
    @BindView(R.id.tv_line_db_start_zhuanghao)
    TextView tvLineDbStartZhuanghao;
    @BindView(R.id.tv_line_db_qingdan_name)
    TextView tvLineDbQingdanName;

    private ExamersChooseAdapter examersAdapter;
    private List<ExamersRes.BodyBean> list;

    /**
     * definedId holds the approval list id. customBeanData sets it after a custom flow is saved,
     * and setApprovalUserByBelongId sets it from a fetched flow. getDefinedId and
     * getApprovalUserListId both return it.
     */
    private int definedId, detailId;

    /**
     * Index in approveData of the approver node last tapped. The "审批流结束" choice and the
     * ContactPassPersonIdevent subscriber both edit the node at this index, so it must be set
     * before either runs. Position 0 is never stored here.
     */
    private int selectPosition;

    /**
     * Material values filled from the ten-field QR string in init; id and price can also come from
     * the edited record. id, price and supplierId are read back directly by getters, while the
     * other values are copied into text views and read from those.
     */
    private String name;
    private String id;
    private int itemId;
    private String encode;
    private String unit;
    private String normNum;
    private String provider;
    private String price;
    private String supplierId;
    private int dayOrNight = 0;
    /**
     * Starts as "" and is changed only by getEditData, which copies the record total, so outside
     * edit mode getTotalNum returns "".
     */
    private String totalNum = "";
    private String address;
    @BindView(R.id.tv_line_material_kucun)
    TextView tvLineMaterialKucun;
    /**
     * Chosen list-item ids for the source side and the transfer-in side. Picking a different
     * project on either side resets that side's id to "".
     */
    private String qingDanId, qingDanDbId;
    /**
     * Coordinates from the latest location result; LocationEvent and onLocationArrived both write
     * them, so whichever arrives last wins.
     */
    private double latitude, longtitude;
    /**
     * Read from SPTool key "time". A value of 1 turns type into "bulu_add" after the mode branch
     * in init, and makes getTime return device time outside direct_add and edit.
     */
    private int timeChoice;
    /**
     * The popup opened most recently. onItemClicked dismisses whatever is stored here, so each new
     * popup replaces this reference before it is shown.
     */
    private HYPopupWindow hyPopupWindow;
    /**
     * Source and transfer-in project ids, kept as strings. The transfer-in side starts from the
     * user's default project. The source side starts from that default only in approve_add, from
     * the arguments in direct_add, and from the record in edit.
     */
    private String projectNameId;
    private String projectNameDbId;
    private SignSuccessOrFailed utils;
    private String storeAmount;
    /**
     * Codes for the transfer-in side, passed to adaptViewsByProIn and returned by getDbPricingCode
     * and getDbIndustryTypeCode. They change only during direct_add setup and when a different
     * transfer-in project is picked.
     */
    private String pricingCodeDb;
    private String industryTypeDb;
    private String industry = "";
    private String zhang;
    /**
     * 0 by default and 1 in direct_add and edit; getThinFat is its only reader.
     */
    private int thinFat = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    /**
     * A value of 1 or 2 routes the next "ok" WorkUpdateBean to the source or the transfer-in list
     * field. It is set just before ChoseBillFragment opens.
     */
    private int choseQingdan = 1;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    private ChoseApproveAdapter approveAdapter;
    /**
     * approveData is the chain shown in the grid. Index 0 is the submitter, and the tail may be a
     * placeholder named "添加" or an end node named "结束", both with id 0; getData skips both names.
     * approveKeepData is scratch space used when the chain is cut short.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private List<ContactPassPersonIdevent> approveData;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * 0 means "默认审批流程", 1 means "逐级创建下级审批人" and 2 means "创建审批流程". A fetched flow can also set it,
     * with isOA 3 mapping to 1 and isOA 2 mapping to 2.
     */
    private int approveType = 0;
    private String myUrl = "";
    private String myName="";
    /**
     * Stays null until signSucceed, in approve_add, stores the saved record's belongid as a
     * string.
     */
    private String reimburseId = null;
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    /**
     * Read once in init. "1" hides the approval panel. "2" limits the menu to the two manual modes
     * and starts in mode 1. Any other value offers all three modes with mode 0 in effect.
     */
    private String approveSwitchType;
    /**
     * onFailed shows these dialogs for the codes "10006" and "10005" respectively.
     */
    private Dialog errorDialog;
    private Dialog checkErrorDialog;

    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * The dialog and its grid are built once by initChooseDialog and reused whenever more than one
     * approver has to be picked.
     */
    private Dialog mCheckedDialog;
    private RecyclerView recyclerView;
    private RecyclerView rv;
    /**
     * checkFeeBean is the last approver lookup result, and the approval getters below read its
     * first body entry. arrayString carries the chosen approver ids back to the presenter through
     * approveIds and getExamers.
     */
    private CheckFeeApproveBean checkFeeBean;
    private String arrayString = "";
    /**
     * Id and number of the record just saved, set in signSucceed. The id becomes the QR payload
     * and the value of getMainId; the number is returned by getReceiptCode.
     */
    private int materialSignId;
    private String materialSignNumber;
    private NewMaterialSignPresenter presenter;
    /**
     * Time in milliseconds of the last accepted submit tap. It starts at 0, so the first tap is
     * always accepted.
     */
    private long lastClick;
    /**
     * Current storage-type code. It defaults to 0, so until a type is applied the submit check is
     * the inbound one.
     */
    private int storageType;
    private String type;
    /**
     * A numeric string that getData parses with Integer.parseInt. A type change, dataArrived or
     * getEditData must set it before a custom flow is saved.
     */
    private String belongId;
    /**
     * Time string from getServerTime, stored before any sign call so that getTime can return it.
     */
    private String serverTime;
    private String pricingCode;
    private String industryType;
    /**
     * Submitter data from dataPersonalMsg. These are 0 and "" until it arrives, so chains built in
     * init before then carry these blanks in node 0.
     */
    private int myId;
    /**
     * Material level from dataArrived; level 1 locks the type to outbound.
     */
    private int level;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the typed instance for direct calls such as getDetails and getExamers; the same
        // object is handed to the base class.
        presenter = new NewMaterialSignPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // All these views share click(View), which dispatches on the view id.
        rlBack.setOnClickListener(this);
        ivMaterialSignType.setOnClickListener(this);
        ivMaterialQingdanName.setOnClickListener(this);
        ivMaterialStartZhaunghao.setOnClickListener(this);
        ivMaterialEndZhuanghao.setOnClickListener(this);
        ivMaterialDbProjectName.setOnClickListener(this);
        ivMaterialDbQingdanName.setOnClickListener(this);
        ivMaterialDbStartZhuanghao.setOnClickListener(this);
        ivMaterialDbEndZhuanghao.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        btMaterialOutDb.setOnClickListener(this);
        // The submit path reads the radio state through getDayOrNight and getDayNight, not through
        // dayOrNight.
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
                dayOrNight = 1;
            }
        });

        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_material_sign;
    }

    @Override
    protected void init() {
        tvTitle.setText("材料采集");
        //分支切换使用
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        //补录标记
        timeChoice = SPTool.getInt("time", 0);

        // Built first so that the approver-picking grid already exists when a setCheckApprove
        // result reaches it.
        initChooseDialog();


        // This registration is paired with unregister in onDestroy. The @Subscribe methods below
        // receive approver picks, list picks, type names, location fixes and printer results.
        EventBus.getDefault().register(this);
        // Location fixes from the service come back to the LocationEvent subscriber below.
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        printerMap = new HashMap<>();


        // Reads the first row of the local user table. Its pricing and industry codes seed both
        // sides, and its default project seeds the transfer-in side.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        stackUtils = new StackUtils();
        utils = new SignSuccessOrFailed();

        proPointUtils = new SelectProjectPointUtils();

        utils.setNewListener(this);
        proPointUtils.setListener(this);

        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        pricingCodeDb = user.getPricingCode();
        industryTypeDb = user.getIndustryTypeCode();
        projectNameDbId = String.valueOf(user.getDefaultProjectId());
        tvMaterialDbProjectNameShow.setText(user.getDefaultProjectName());
        tvMaterialCreateManShow.setText(SPTool.getString("USER_NAME", ""));
        // When arguments exist, exactly one mode branch runs. A non-empty "buildDepartName" wins
        // over type "edit", and every other case becomes "approve_add".
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                btMaterialOutDb.setText("确认采集");
                type = "direct_add";
                ll_approve_parent.setVisibility(View.GONE);
                // In this mode the project and list item come from the arguments, so their rows
                // are hidden. getInt yields 0 for a missing key, which gives "0" as the id.
                thinFat = 1;
                rlMaterialProjectName.setVisibility(View.GONE);
                tvLineMaterialProjectName.setVisibility(View.GONE);
                rlMaterialQingdanName.setVisibility(View.GONE);
                tvLineQingdanName.setVisibility(View.GONE);
                zhang = getArguments().getString("zhang");
                pricingCode = getArguments().getString("pricingCode");
                industryType = getArguments().getString("industryType");
                pricingCodeDb = getArguments().getString("pricingCode");
                industryTypeDb = getArguments().getString("industryType");
                industry = getArguments().getString("industry");
                projectNameId = getArguments().getInt("mProId") + "";
                tvMaterialProjectNameShow.setText(getArguments().getString("mProName"));
                qingDanId = getArguments().getInt("buildDepartId") + "";
                tvMaterialQingdanNameShow.setText(getArguments().getString("buildDepartName"));
                // The first cached "clrk" row restores the last storage type through fillViews.
                // With no row, the type stays 0 until dataArrived.
                List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
                if (list != null && list.size() > 0) {
                    Signcache signcache = list.get(0);
                    fillViews(signcache);
                }
            } else if ("edit".equals(getArguments().getString("type"))) {
                btMaterialOutDb.setText("确认采集");
                type = "edit";
                ll_approve_parent.setVisibility(View.GONE);
                thinFat = 1;
                zhang = getArguments().getString("zhang");
                industry = getArguments().getString("industry");
                pricingCode = getArguments().getString("pricingCode");
                industryType = getArguments().getString("industryType");
                // getEditData loads every field from the serialized record passed as "bean".
                getEditData();
            } else {
                btMaterialOutDb.setText("确认采集并提交审核");
                type = "approve_add";
                // The source project starts as the user's default project, the same one the
                // transfer-in side got above.
                projectNameId = String.valueOf(user.getDefaultProjectId());
                tvMaterialProjectNameShow.setText(user.getDefaultProjectName());
                List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
                if (list != null && list.size() > 0) {
                    Signcache signcache = list.get(0);
                    fillViews(signcache);
                }
            }
            String result = getArguments().getString("QR_RES");
            if (result != null) {
                // The split uses limit -1, so trailing empty fields are kept and count toward the
                // ten. Only a ten-part string is used, and part 0 is skipped. For example,
                // "m,12,C01,Cement,t,P42,S,350,HT01,7" gives id "12", encode "C01", name "Cement",
                // unit "t", normNum "P42", provider "S", price "350", contract "HT01" and
                // supplierId "7". Any other count leaves the fields at "".
                String[] splite = result.split(",", -1);
                id = "";
                encode = "";
                name = "";
                unit = "";
                normNum = "";
                provider = "";
                price = "";
                if (splite!=null&&splite.length==10){
                    id = splite[1];
                    encode = splite[2];
                    name = splite[3];
                    unit = splite[4];
                    normNum = splite[5];
                    provider = splite[6];
                    price = splite[7];
                    tvContractCodeShow.setText(splite[8]);
                    supplierId = splite[9];
                }

                //设置的时候，判断一下是否为null，为null则设置为空字符串
                encode = CheckNullUtil.checkStringNull(encode);
                name = CheckNullUtil.checkStringNull(name);
                unit = CheckNullUtil.checkStringNull(unit);
                normNum = CheckNullUtil.checkStringNull(normNum);
                provider = CheckNullUtil.checkStringNull(provider);
                tvMaterialEncodingShow.setText(encode);
                tvMaterialNameShow.setText(name);
                tvMaterialUnitShow.setText(unit);
                tvMaterialModelShow.setText(normNum);
                tvSupplierShow.setText(provider);

                // After a QR scan the cache is read again, so fillViews can run twice in one init;
                // the second run reapplies the same row.
                List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
                if (list != null && list.size() > 0) {
                    Signcache signcache = list.get(0);
                    fillViews(signcache);
                }
            }

        }
        // Loads the material details. dataArrived then replaces the storage type in every mode
        // except edit.
        presenter.getDetails();

        // This runs after the mode branch, so it replaces direct_add, edit or approve_add with
        // "bulu_add". onServerTimeArrived still routes edits by the "edit" argument, not by this
        // field.
        if (timeChoice == 1) {
            type = "bulu_add";
            btMaterialOutDb.setText("确认采集");
        }
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();

        // Grid for the approver chain, four nodes per row. approveAdapter is given approveData
        // itself, and setDates refreshes the grid after each change.
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);

        List<String> data = new ArrayList<>();
        if(approveSwitchType.equals("1")){
            ll_approve_parent.setVisibility(View.GONE);
        }else if(approveSwitchType.equals("2")){
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl ));
            approveData.add(new ContactPassPersonIdevent(0, "添加",""));
            approveAdapter.setDates(approveData);
        }else{
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }

        // Choosing a manual mode resets the chain to the submitter plus "添加", which drops any
        // approvers already picked. Choosing the default mode only hides the chain.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl ));
                    approveData.add(new ContactPassPersonIdevent(0, "添加",""));
                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl ));
                    approveData.add(new ContactPassPersonIdevent(0, "添加",""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, data);

        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // "审批流结束" turns the tapped node into an end node with id 0 and drops every node after it.
        // For example, with [me, A, B, 添加] and B at index 2 tapped, the chain becomes [me, A, 结束].
        // Tapping the trailing 添加 at index 3 turns it into 结束 and cuts nothing.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    // The live approveData list is passed so that the picker sees the current
                    // chain; the pick comes back as a ContactPassPersonIdevent event.
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, NewMaterialSignFragment.this);
                } else if (name.equals("审批流结束")) {
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    if (selectPosition != approveData.size() - 1) {
                        approveKeepData.clear();
                        for (int x = 0; x < selectPosition + 1; x++) {
                            approveKeepData.add(approveData.get(x));
                        }
                        approveData.clear();
                        approveData.addAll(approveKeepData);
                    }
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);

        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, NewMaterialSignFragment.this);
                }
            }
        }, data2);
        // Taps on node 0 are ignored, and so is any tap in mode 0. In mode 2, position 1 only
        // offers a member pick, so the first approver can never become the end node; later
        // positions also offer "审批流结束".
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {   //当为逐级添加时
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {   //当为创建审批流程时
                        if (postion == 1) { //当点击添加第一个时
                            newChoseDialog2.showPop(tvTitle);
                        } else {  //当点击其他下级名字时
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });

        // Once the answer arrives, dataPersonalMsg rebuilds the chain with the real submitter, but
        // only in approve_add.
        presenter.getPersonalMsg();
    }


    /**
     * This arrives after fillViews has run in init, so it replaces any cached storage type. Level
     * 1 fixes the type to outbound (storageType 1) and hides the type picker. Any other level
     * defaults to on-site consumption (storageType 5). The two adapt calls must follow, because
     * they read storageType. An edit keeps the record's own type, read in getEditData.
     */
    @Override
    public void dataArrived(MaterialDetailBean bean) {
        MaterialDetailBean.BodyBean.MaterialInfoBean materialInfoBean = bean.getBody().getMaterialInfo();
        level = materialInfoBean.getLevel();
        if (getArguments() != null && "edit".equals(getArguments().getString("type"))) {
            if (level == 1) {
                ivMaterialSignType.setVisibility(View.GONE);
            }
            return;
        }
        if (level == 1) {  //级别为1时固定为材料出库
            ivMaterialSignType.setVisibility(View.GONE);
            tvMaterialSignTypeShow.setText("材料出库");
            storageType = 1;
            belongId = "10";
            materialOutHide();
            // Outbound needs the current stock for its limit check, so the stock is fetched right
            // away.
            presenter.getDBStore();
        } else {
            ivMaterialSignType.setVisibility(View.VISIBLE);
            tvMaterialSignTypeShow.setText("材料现场消耗");
            storageType = 5;
            belongId = "12";
            materialJustOutHide();
        }
        adaptViewsByPro(pricingCode, industryType);
        adaptViewsByProIn(pricingCodeDb, industryTypeDb);
    }

    /**
     * Central click dispatcher for every view registered in setListeners.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_material_out_db:
                // Taps within 1000 ms of the last accepted tap are dropped without updating
                // lastClick. For example, with lastClick at 10000, a tap at 10600 is ignored and a
                // tap at 11001 is accepted.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    // valide starts as true, so a code outside the six handled types is submitted
                    // without any check.
                    boolean valide = true;
                    if (storageType == 0) {  //入库
                        valide = isMaterialInValide();
                    } else if (storageType == 1) {   //出库
                        valide = isMaterialOutValide();
                    } else if (storageType == 2) {  //退库
                        valide = isMaterialExitValide();
                    } else if (storageType == 6) {  //材料调拨
                        valide = isMaterialKuCunValide();
                    } else if (storageType == 5) {  //材料现场消耗
                        valide = isMaterialJustOutValide();
                    } else if (storageType == 3) {  //材料现场调拨
                        valide = isMaterialDBValide();
                    }

                    if (valide) {
                        btMaterialOutDb.getText().toString();
                        // Only approve_add goes through approval. direct_add, edit and bulu_add
                        // fetch the server time and sign right away.
                        if (!type.equals("direct_add") && !type.equals("edit") && !type.equals("bulu_add")) {
                            if (approveType == 0) {
                                // Default flow: the approver lookup is answered by
                                // setCheckApprove.
                                presenter.getExamers();
                            } else {
                                // Index 1 must hold a real person; id 0 means it is still the "添加"
                                // placeholder. Mode 2 also requires the last node to be "结束".
                                // approvalCustom saves the chain built by getData and is answered
                                // by customBeanData.
                                if (approveData.get(1).getIds() == 0) {
                                    ToastUtil.showToast(getContext(), "请添加审批人");
                                } else {
                                    if (approveType == 2) {
                                        if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                            presenter.approvalCustom();
                                        } else {
                                            ToastUtil.showToast(getContext(), "请添加结束节点");
                                        }

                                    } else {
                                        presenter.approvalCustom();
                                    }
                                }
                            }
                        } else {
                            presenter.getServerTime();
                        }
                    }
                }
                break;
            case R.id.rl_back:       //返回上页
                moveBack();
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_material_start_zhaunghao:  //起始桩号
                // The label, set by adaptViewsByPro, decides which picker opens. Exactly "起始桩号:"
                // opens the stake picker; any other label, such as the "施工部位:" variant, opens the
                // place-point picker. Both pickers write to the same start field.
                String viewText = tvMaterialStartZhaunghao.getText().toString();
                if ("起始桩号:".equals(viewText)) {
                    stackUtils.setListener(this);
                    stackUtils.showStartZhuanghao(getActivity());

                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                }
                break;
            case R.id.iv_material_end_zhuanghao:  //结束桩号
                stackUtils.setListener(this);
                stackUtils.showEndZhuanghao(getActivity());

                break;
            case R.id.iv_material_db_start_zhuanghao:
                // Same rule for the transfer-in side: only the exact "调入起始桩号:" label opens the
                // stake picker.
                String viewTextIn = tvMaterialDbStartZhuanghao.getText().toString();
                if ("调入起始桩号:".equals(viewTextIn)) {
                    stackUtils.setListener(this);
                    stackUtils.showStartTZhuanghao(getActivity());
                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePointIn(getActivity());
                }
                break;
            case R.id.iv_material_db_end_zhuanghao:
                stackUtils.setListener(this);
                stackUtils.showEndTZhuanghao(getActivity());
                break;
            case R.id.iv_material_sign_type:      //选择类型
                // Type names that arrive as WorkUpdateBean events are applied by the subscriber
                // below, which sets the code, belongId and layout.
                FragmentFactory.addFragment(new SelectMaterialCollectionTypeFragment(), this);
                break;
            case R.id.iv_material_qingdan_name:   //清单名称
                // Only null blocks the list from opening; an id reset to "" after a project change
                // still lets it open. choseQingdan tells the "ok" result which side to fill.
                if (projectNameId == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else {
                    choseQingdan = 1;
                    ChoseBillFragment fragment = new ChoseBillFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("projectId", projectNameId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
            case R.id.iv_material_db_qingdan_name:

                if (projectNameDbId == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else {
                    choseQingdan = 2;
                    ChoseBillFragment fragment = new ChoseBillFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("projectId", projectNameDbId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
            case R.id.iv_location: //定位
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            case R.id.iv_material_db_project_name: //调拨项目名称
                // Online, the list comes from the server through proNamesDbArrived. Offline, the
                // cached ProNames rows are shown instead, and an empty cache gives a toast.
                if (isNetworkAvailable(getActivity())) {
                    presenter.getDbProName();
                } else {
                    List<ProNames> proInNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if (null == proInNames || proInNames.size() == 0) {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                    } else {
                        hyPopupWindow = new HYPopupWindow<>(
                                getActivity(), R.layout.dialog_select_project_name,
                                R.layout.item_project_msg, this, ProjectNameInOilHolder.class, convertPro(proInNames));
                        hyPopupWindow.showPopWindow();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getData() {
        // Builds the custom approval chain sent by approvalCustom; isOA is set only for modes 1
        // and 2.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if(approveType==1){
            addCustomDataBean.setIsOA(3);
        }else if(approveType==2){
            addCustomDataBean.setIsOA(2);
        }
        // belongId must already hold a numeric string, or parseInt throws NumberFormatException.
        addCustomDataBean.setBelongId(Integer.parseInt(belongId));

        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // proId comes from the node's position in approveData, not from a running count.
                // For example, [me(5), A(9), 结束] yields proId 10 with person "5" and proId 20 with
                // person "9", and the end node is skipped.
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Node 0 is the submitter, with an empty type. Every later person node gets type
                // "1" and the same node name, "节点1".
                if(x==0){
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                }else{
                    addProduct.setType("1");
                    addProduct.setNodeName("节点1");
                }

                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        // The result is a JSON array that holds one object.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Continues the custom-flow submit: the saved flow's id is kept, then the approver lookup
        // follows as in the default path.
        definedId = backData.getDefinedId();
        presenter.getExamers();
    }


    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getDetailId() {
        return detailId;
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // A null body leaves both the chain and the mode untouched.
        if (data.getBody() != null) {
            //判断进入的方式
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;
            }
            //判断是否在审批流程内
            if (data.getBody().getAlreadyApproval() == 0) {
                ll_approve_parent.setVisibility(View.VISIBLE);
                presenter.getPersonalMsg();
            } else {
                ll_approve_parent.setVisibility(View.GONE);
            }
            //解析
            definedId = data.getBody().getListId();
            // Each node takes the first entry of its person list, parsed as an int. An "结束" node
            // is then appended, so a fetched flow always ends closed.
            List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
            approveData.clear();
            for (int x = 0; x < addProduct.size(); x++) {
                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0))
                        , addProduct.get(x).getUserName(),
                        addProduct.get(x).getUrl()));
            }
            approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
            approveAdapter.setDates(approveData);
        }
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Stores the submitter's id, name and avatar url. In approve_add, the chain is then reset
        // to that submitter plus an "添加" slot.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        if (type.equals("approve_add")) {
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl ));
            approveData.add(new ContactPassPersonIdevent(0, "添加",""));
            approveAdapter.setDates(approveData);
        }
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }


    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Fills the node at selectPosition with the picked person. In mode 2, filling the trailing
        // slot also appends a new "添加", so [me, 添加] with index 1 picked as A becomes [me, A, 添加].
        // Mode 1 only replaces, so [me, 添加] becomes [me, A]. Mode 0 changes nothing but still
        // refreshes the grid.
        if (approveType == 1) {   //当为逐级添加时
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {   //当为创建审批流程时
            if (selectPosition == approveData.size() - 1) { //当点击添加时
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            } else {  //当点击其他的下级名字的时候
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());

            }
        }
        approveAdapter.setDates(approveData);
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // An approvalNumber of 0 clears the ids and stops here, so nothing is submitted.
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getServerTime();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            presenter.getServerTime();
        } else {
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            recyclerView.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            mCheckedDialog.show();

        }

    }


    private void initChooseDialog() {
        // The dialog is shown once so that its window is created and set up before the custom view
        // is placed in it, then dismissed at once so nothing stays on screen.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        // Two-column grid. The sure button reads approveChoosePeopleAdapter, which setCheckApprove
        // creates before it shows this dialog.
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = dialogView.findViewById(R.id.rv_choose_people);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getServerTime();
            }
        });
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Success here is the string status "1". Anything else only shows the "采集失败" toast.
        if ("1".equals(feedBackRes.getStatusCode())) {
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            // The button is greyed out and disabled so the same record cannot be submitted twice.
            btMaterialOutDb.setBackgroundResource(R.color.grgray);
            btMaterialOutDb.setEnabled(false);
            utils.NewSignSuccess(getActivity());
        } else {
            ToastUtil.showToast(getContext(), "采集失败");
        }
    }

    @Override
    public void signSucceed(SignMaterialRes data) {
        // Id and number are stored first because printing and the receipt getters need them later.
        materialSignId = data.getBody().getId();
        materialSignNumber = data.getBody().getNumber();
        // In approve_add, the record's belongid becomes reimburseId and the approval is submitted;
        // setSaveApproveSubmit then reports the outcome. Other modes check the int statusCode
        // here.
        if (type.equals("approve_add")) {
            reimburseId = data.getBody().getBelongid() + "";
            presenter.getApproveSubmit();

        } else {
            if (data.getStatusCode() == 1) {
                EventBus.getDefault().post(new WorkUpdateBean("update"));
                btMaterialOutDb.setBackgroundResource(R.color.grgray);
                btMaterialOutDb.setEnabled(false);
                utils.NewSignSuccess(getActivity());
            } else {
                ToastUtil.showToast(getContext(), "采集失败");
            }
        }
    }

    /**
     * The approval getters from here on read the first body entry of checkFeeBean and return 0
     * while no lookup result exists; getType parses its string type as an int.
     */
    @Override
    public int getBackId() {
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public int getListId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        return checkFeeBean != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
    }

    @Override
    public int getStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getStep() : 0;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getMaxStep() : 0;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return checkFeeBean.getApprovalNumber();
    }

    /**
     * 编辑状态下获取数据
     */
    private void getEditData() {
        // The source project and list rows stay hidden in edit mode, yet their ids and names are
        // still loaded below for submission.
        rlMaterialProjectName.setVisibility(View.GONE);
        tvLineMaterialProjectName.setVisibility(View.GONE);
        rlMaterialQingdanName.setVisibility(View.GONE);
        tvLineQingdanName.setVisibility(View.GONE);
        MaterialRecordDetailRes.BodyBean.MaterialSignedBean bean = (MaterialRecordDetailRes.BodyBean.MaterialSignedBean) getArguments().getSerializable("bean");
        itemId = bean.getId();
        id = bean.getMaterialInfoId() + "";
        tvMaterialEncodingShow.setText(bean.getCode());
        tvMaterialNameShow.setText(bean.getName());
        tvMaterialUnitShow.setText(bean.getUnit());
        price = bean.getUnitprice() + "";

        tvMaterialModelShow.setText(bean.getMaterialmodel());
        tvSupplierShow.setText(bean.getSupplier());
        tvMaterialDbNumShow.setText(bean.getTotal() + "");
        totalNum = bean.getTotal();
        tvMaterialProjectNameShow.setText(bean.getProjectName());
        projectNameId = bean.getProjectId() + "";
        // When the record has no list name, the id and name fall back to the "buildDepartId" and
        // "billName" arguments.
        if (bean.getBillname() == null) {
            qingDanId = getArguments().getInt("buildDepartId") + "";
            tvMaterialQingdanNameShow.setText(getArguments().getString("billName"));
        } else {
            tvMaterialQingdanNameShow.setText(bean.getBillname());
            qingDanId = bean.getBuildDepartId() + "";
        }

        tvMaterialStartZhaunghaoShow.setText(bean.getStartpilenum());
        tvMaterialEndZhuanghaoShow.setText(bean.getEndpilenum());
        tvMaterialDbProjectNameShow.setText(bean.getTProjectName());
        projectNameDbId = bean.getTProjectId() + "";
        tvMaterialDbQingdanNameShow.setText(bean.getTBillName());

        qingDanDbId = bean.getTBuildDepartId() + "";
        tvMaterialDbStartZhuanghaoShow.setText(bean.getTStartpilenum());
        tvMaterialDbEndZhuanghaoShow.setText(bean.getTEndpilenum());
        tvMaterialSignAddressShow.setText(bean.getSignedaddress());
        tvContractCodeShow.setText(bean.getContractCode());
        tvCarNumberShow.setText(bean.getAddinfo());
        // Material flag 0 checks day and 1 checks night. Any other value leaves the radio group as
        // it was.
        switch (bean.getMaterialflag()) {
            case 0:
                rbDay.setChecked(true);
                break;
            case 1:
                rbNight.setChecked(true);
                break;
        }
        // The switch applies the same code-to-belongId mapping and layout as the type picker, and
        // also sets the quantity label. Codes 0 and 6 skip the adapt calls, and codes 0 and 5 skip
        // the stock fetch.
        storageType = bean.getStoragetype();
        switch (bean.getStoragetype()) {
            case 0:
                tvMaterialSignTypeShow.setText("材料入库");
                tvMaterialDbNum.setAlingText("接收量:");
                belongId = "9";
                materialInHide();
                break;
            case 1:
                tvMaterialSignTypeShow.setText("材料出库");
                tvMaterialDbNum.setAlingText("出库量:");
                belongId = "10";
                materialOutHide();
                adaptViewsByPro(pricingCode, industryType);
                adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                presenter.getDBStore();
                break;
            case 2:
                tvMaterialSignTypeShow.setText("材料退库");
                tvMaterialDbNum.setAlingText("退库量:");
                belongId = "13";
                materialExitHide();
                adaptViewsByPro(pricingCode, industryType);
                adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                presenter.getDBStore();
                break;
            case 3:
                tvMaterialSignTypeShow.setText("材料现场调拨");
                tvMaterialDbNum.setAlingText("调拨量:");
                belongId = "11";
                materialDBHide();
                adaptViewsByPro(pricingCode, industryType);
                adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                presenter.getDBStore();
                break;
            case 5:
                tvMaterialSignTypeShow.setText("材料现场消耗");
                tvMaterialDbNum.setAlingText("接收量:");
                belongId = "12";
                materialJustOutHide();
                adaptViewsByPro(pricingCode, industryType);
                adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                break;
            case 6:
                tvMaterialSignTypeShow.setText("材料调拨");
                tvMaterialDbNum.setAlingText("调拨量:");
                belongId = "41";
                materialKuCunDBHide();
                presenter.getDBStore();
                break;
        }
    }


    private void fillViews(Signcache signcache) {
        // Applies a cached type: storageType and its shown name come from the cache row, then the
        // matching layout runs. belongId is not touched here; dataArrived sets it outside edit
        // when the details arrive.
        int storageTypeId = signcache.getStorageTypeId();
        String storageTypeName = signcache.getStorageTypeName();
        storageType = storageTypeId;
        tvMaterialSignTypeShow.setText(storageTypeName);
        switch (storageTypeId) {
            case 0:
                materialInHide();
                break;
            case 1:
                materialOutHide();
                adaptViewsByPro(pricingCode, industryType);
                adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                presenter.getDBStore();
                break;
            case 2:
                materialExitHide();
                adaptViewsByPro(pricingCode, industryType);
                adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                presenter.getDBStore();
                break;
            case 3:
                materialDBHide();
                adaptViewsByPro(pricingCode, industryType);
                adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                presenter.getDBStore();
                break;
            case 5:
                materialJustOutHide();
                adaptViewsByPro(pricingCode, industryType);
                adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                break;
            case 6:
                materialKuCunDBHide();
                presenter.getDBStore();
                break;
        }
    }

    private boolean isMaterialInValide() {
        // Inbound needs a project, a car number and a positive accept amount. The first failing
        // check shows its toast and the rest are skipped. Double.valueOf throws
        // NumberFormatException on text that is not a number.
        boolean result = false;
        if (!StringUtil.isValid(getStorageType() + "")) {
            ToastUtil.showToast(getActivity(), "请选择签到类型");
        } else if (!StringUtil.isValid(getProjectId())) {
            ToastUtil.showToast(getActivity(), "请选择项目名称");
        } else if (!StringUtil.isValid(getCarNum())) {
            ToastUtil.showToast(getActivity(),"请输入车牌号");
        }else if (!StringUtil.isValid(getAcceptNum()) || Double.valueOf(getAcceptNum()) <= 0) {
            ToastUtil.showToast(getActivity(),"接收量有误！");
        }else {
            result = true;
        }
        return result;
    }

    private boolean isMaterialOutValide() {
        // Outbound needs a project, list item, start stake and car number, plus an amount above
        // zero. Each failure shows its own toast and returns false.
        boolean result = false;
        if (!StringUtil.isValid(getStorageType() + "")) {
            ToastUtil.showToast(getActivity(), "请选择签到类型");
        } else if (!StringUtil.isValid(getProjectId())) {
            ToastUtil.showToast(getActivity(), "请选择项目名称");
        } else if (!StringUtil.isValid(getQingDanId())) {
            ToastUtil.showToast(getActivity(), "请选择清单项");
        } else if (!StringUtil.isValid(getStartZhuanghao())) {
            ToastUtil.showToast(getActivity(), "请选择起始桩号或施工部位");
        } else if (!StringUtil.isValid(getEndZhuanghao()) && !tvMaterialStartZhaunghao.getText().contains("施工")) {
            ToastUtil.showToast(getActivity(), "请选择结束桩号");
        } else if (!StringUtil.isValid(getStoredAmount()) && isNetworkAvailable(getActivity())) {
            ToastUtil.showToast(getActivity(), "无可用库存");
        } else if (!StringUtil.isValid(getCarNum())) {
            ToastUtil.showToast(getActivity(), "请输入车牌号");
        } else if (!StringUtil.isValid(getOutNum()) || Double.valueOf(getOutNum()) <= 0) {
            ToastUtil.showToast(getActivity(), "出库量不能为零!");
        } else if (wifi() && StringUtil.isValid(getStoredAmount())) {
            if (Double.valueOf(getOutNum()) > Double.valueOf(getStoredAmount())) {
                ToastUtil.showToast(getActivity(), "出库量不能大于库存量(" + getStoredAmount() + ")");
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Like the outbound check, but a return may not exceed the amount in the stock field. That
     * comparison is skipped while the stock field is empty.
     */
    private boolean isMaterialExitValide() {
        boolean result = false;
        if (!StringUtil.isValid(getStorageType() + "")) {
            ToastUtil.showToast(getActivity(), "请选择签到类型");
        } else if (!StringUtil.isValid(getProjectId())) {
            ToastUtil.showToast(getActivity(), "请选择项目名称");
        } else if (!StringUtil.isValid(getQingDanId())) {
            ToastUtil.showToast(getActivity(), "请选择清单名称");
        } else if (!StringUtil.isValid(getStartZhuanghao())) {
            ToastUtil.showToast(getActivity(), "请选择起始桩号或施工部位");
        } else if (!StringUtil.isValid(getEndZhuanghao()) && !tvMaterialStartZhaunghao.getText().contains("施工")) {
            ToastUtil.showToast(getActivity(), "请选择结束桩号");
        } else if (!StringUtil.isValid(getCarNum())) {
            ToastUtil.showToast(getActivity(), "请输入车牌号");
        } else if (!StringUtil.isValid(getExitNum()) || Double.valueOf(getExitNum()) <= 0) {
            ToastUtil.showToast(getActivity(), "退库量不能为零!");
        } else if (wifi() && StringUtil.isValid(getStoredAmount())) {
            if (Double.valueOf(getExitNum()) > Double.valueOf(getStoredAmount()))

                ToastUtil.showToast(getActivity(), "退库量不能大于有效出库量(" + getStoredAmount() + ")");
            else
                result = true;
        } else {
            result = true;
        }
        return result;
    }

    private boolean isMaterialKuCunValide() {
        // Stock transfer needs both project ids, a car number and a positive amount, but no list
        // item or stakes, which matches materialKuCunDBHide hiding those rows. The stock limit
        // applies as it does for outbound.
        boolean result = false;
        if (!StringUtil.isValid(getStorageType() + "")) {
            ToastUtil.showToast(getActivity(), "请选择签到类型");
        } else if (!StringUtil.isValid(getProjectId())) {
            ToastUtil.showToast(getActivity(), "请选择项目名称");
        } else if (!StringUtil.isValid(getDBProjectId())) {
            ToastUtil.showToast(getActivity(), "请选择调拨项目名称");
        } else if (!StringUtil.isValid(getCarNum())) {
            ToastUtil.showToast(getActivity(), "请输入车牌号");
        } else if (!StringUtil.isValid(getKunCunDBNum()) || Double.valueOf(getKunCunDBNum()) <= 0) {
            ToastUtil.showToast(getActivity(), "调拨量不能为零!");
        } else if (wifi() && StringUtil.isValid(getStoredAmount())) {
            if (Double.valueOf(getKunCunDBNum()) > Double.valueOf(getStoredAmount())) {
                ToastUtil.showToast(getActivity(), "调拨量不能大于库存量(" + getStoredAmount() + ")");
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    private boolean isMaterialJustOutValide() {
        // On-site consumption checks the source side only and has no stock limit, so it passes
        // offline even with no stock loaded.
        boolean result = false;
        if (!StringUtil.isValid(getStorageType() + "")) {
            ToastUtil.showToast(getActivity(), "请选择签到类型");
        } else if (!StringUtil.isValid(getProjectId())) {
            ToastUtil.showToast(getActivity(), "请选择项目名称");
        } else if (!StringUtil.isValid(getQingDanId())) {
            ToastUtil.showToast(getActivity(), "请选择清单");
        } else if (!StringUtil.isValid(getStartZhuanghao())) {
            ToastUtil.showToast(getActivity(), "请选择起始桩号或施工部位");
        } else if (!StringUtil.isValid(getEndZhuanghao()) && !tvMaterialStartZhaunghao.getText().contains("施工")) {
            ToastUtil.showToast(getActivity(), "请选择结束桩号");
        } else if (!StringUtil.isValid(getCarNum())) {
            ToastUtil.showToast(getActivity(), "请输入车牌号");
        } else if (!StringUtil.isValid(getJustOutNum()) || Double.valueOf(getJustOutNum()) <= 0) {
            ToastUtil.showToast(getActivity(), "接收量不能为零!");
        } else {
            result = true;
        }
        return result;
    }

    private boolean isMaterialDBValide() {
        // On-site transfer checks the source side and then the full transfer-in side, whose end
        // stake is likewise skipped when its start label contains "施工". The amount may not exceed
        // the stock field.
        boolean result = false;
        if (!StringUtil.isValid(getStorageType() + "")) {
            ToastUtil.showToast(getActivity(), "请选择签到类型");
        } else if (!StringUtil.isValid(getProjectId())) {
            ToastUtil.showToast(getActivity(), "请选择项目名称");
        } else if (!StringUtil.isValid(getQingDanId())) {
            ToastUtil.showToast(getActivity(), "请选择清单");
        } else if (!StringUtil.isValid(getStartZhuanghao())) {
            ToastUtil.showToast(getActivity(), "请选择起始桩号或施工部位");
        } else if (!StringUtil.isValid(getEndZhuanghao()) && !tvMaterialStartZhaunghao.getText().contains("施工")) {
            ToastUtil.showToast(getActivity(), "请选择结束桩号");
        } else if (!StringUtil.isValid(getDBProjectId())) {
            ToastUtil.showToast(getActivity(), "请选择调拨项目名称");
        } else if (!StringUtil.isValid(getDBQingDanId())) {
            ToastUtil.showToast(getActivity(), "请选择调拨清单");
        } else if (!StringUtil.isValid(getDBStartZhuanghao())) {
            ToastUtil.showToast(getActivity(), "请选择起始桩号或施工部位");
        } else if (!StringUtil.isValid(getDBEndZhuanghao()) && !tvMaterialDbStartZhuanghao.getText().contains("施工")) {
            ToastUtil.showToast(getActivity(), "请选择结束桩号！");
        } else if (!StringUtil.isValid(getCarNum())) {
            ToastUtil.showToast(getActivity(), "请输入车牌号");
        } else if (!StringUtil.isValid(getDBNum()) || Double.valueOf(getDBNum()) <= 0) {
            ToastUtil.showToast(getActivity(), "调拨量不能为零!");
        } else if (wifi() && StringUtil.isValid(getStoredAmount())) {
            if (Double.valueOf(getDBNum()) > Double.valueOf(getStoredAmount()))
                ToastUtil.showToast(getActivity(), "调拨量不能大于出库量(" + getStoredAmount() + ")");

            else
                result = true;
        } else {
            result = true;
        }
        return result;
    }

    private boolean wifi() {
        // True whenever the submit button's text differs from the confirm_sign_and_print string
        // resource; the stock limits above apply only while it is true.
        return !getString(R.string.confirm_sign_and_print).equals(btMaterialOutDb.getText().toString());
    }


    private void saveTicket() {
    }

    @Override
    protected void setCodeBack() {
        // Registers a back handler with MainActivity that pops this fragment. onHiddenChanged
        // registers it again each time the fragment is shown.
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

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // "ok" carries a chosen list item: getTitle is its id and getName is the name shown.
        if ("ok".equals(event.getType())) {
            if (choseQingdan == 1) {
                qingDanId = event.getTitle();
                tvMaterialQingdanNameShow.setText(event.getName());
                // A new source list item refreshes the stock for outbound, return and on-site
                // transfer.
                if (storageType == 1 || storageType == 2 || storageType == 3) {
                    presenter.getDBStore();
                }
            } else if (choseQingdan == 2) {
                qingDanDbId = event.getTitle();
                tvMaterialDbQingdanNameShow.setText(event.getName());
            }

        } else if ("show_SignSuccessOrFailed".equals(event.getType())) {
            utils.NewSignSuccess(getActivity());
        } else {
            // Any other type is matched as a storage-type name. This fragment's own "update"
            // events land here too and match no case.
            switch (event.getType()) {
                case "材料入库":
                    tvMaterialSignTypeShow.setText(event.getType());
                    storageType = 0;
                    belongId = "9";
                    materialInHide();
                    break;
                case "材料出库":
                    tvMaterialSignTypeShow.setText(event.getType());
                    storageType = 1;
                    belongId = "10";
                    materialOutHide();
                    adaptViewsByPro(pricingCode, industryType);
                    adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                    presenter.getDBStore();
                    break;
                case "材料现场消耗":
                    tvMaterialSignTypeShow.setText(event.getType());
                    storageType = 5;
                    belongId = "12";
                    materialJustOutHide();
                    adaptViewsByPro(pricingCode, industryType);
                    adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                    break;
                case "材料现场调拨":
                    tvMaterialSignTypeShow.setText(event.getType());
                    storageType = 3;
                    belongId = "11";
                    materialDBHide();
                    adaptViewsByPro(pricingCode, industryType);
                    adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                    presenter.getDBStore();
                    break;
                case "材料调拨":
                    tvMaterialSignTypeShow.setText(event.getType());
                    storageType = 6;
                    belongId = "41";
                    materialKuCunDBHide();
                    presenter.getDBStore();
                    break;
                case "材料退库":
                    tvMaterialSignTypeShow.setText(event.getType());
                    storageType = 2;
                    belongId = "13";
                    materialExitHide();
                    adaptViewsByPro(pricingCode, industryType);
                    adaptViewsByProIn(pricingCodeDb, industryTypeDb);
                    presenter.getDBStore();
                    break;
            }
        }

    }

    private void materialInHide() {
        // Each layout helper sets the quantity label and shows or hides the day-night row, the
        // llAll group and the llDbAll group for one type. Inbound hides all three.
        tvMaterialDbNum.setAlingText("接收量:");
        rlNightDay.setVisibility(View.GONE);
        llAll.setVisibility(View.GONE);
        llDbAll.setVisibility(View.GONE);
    }

    private void materialOutHide() {
        tvMaterialDbNum.setAlingText("出库量:");
        rlNightDay.setVisibility(View.VISIBLE);
        llAll.setVisibility(View.VISIBLE);
        rlStartZhuanghao.setVisibility(View.VISIBLE);
        tvLineStartZhuanghao.setVisibility(View.VISIBLE);
        rlEndZhuanghao.setVisibility(View.VISIBLE);
        tvLineEndZhuanghao.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.GONE);
    }

    private void materialExitHide() {
        tvMaterialDbNum.setAlingText("退库量:");
        rlNightDay.setVisibility(View.VISIBLE);
        llAll.setVisibility(View.VISIBLE);
        // Mirrors the mode test in init: direct_add and edit keep the source list row hidden, and
        // other modes show it. The arguments must be present when this runs.
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            rlMaterialQingdanName.setVisibility(View.GONE);
            tvLineQingdanName.setVisibility(View.GONE);
        } else if ("edit".equals(getArguments().getString("type"))) {
            rlMaterialQingdanName.setVisibility(View.GONE);
            tvLineQingdanName.setVisibility(View.GONE);
        } else {
            rlMaterialQingdanName.setVisibility(View.VISIBLE);
            tvLineQingdanName.setVisibility(View.VISIBLE);
        }
        rlStartZhuanghao.setVisibility(View.VISIBLE);
        tvLineStartZhuanghao.setVisibility(View.VISIBLE);
        rlEndZhuanghao.setVisibility(View.VISIBLE);
        tvLineEndZhuanghao.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.GONE);
    }

    private void materialKuCunDBHide() {
        // Both groups stay visible, but every list-item and stake row on both sides is hidden.
        tvMaterialDbNum.setAlingText("调拨量:");
        llAll.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.VISIBLE);
        rlNightDay.setVisibility(View.GONE);
        rlMaterialQingdanName.setVisibility(View.GONE);
        tvLineQingdanName.setVisibility(View.GONE);
        rlStartZhuanghao.setVisibility(View.GONE);
        tvLineStartZhuanghao.setVisibility(View.GONE);
        rlEndZhuanghao.setVisibility(View.GONE);
        tvLineEndZhuanghao.setVisibility(View.GONE);

        rlDbQingdanName.setVisibility(View.GONE);
        tvLineDbQingdanName.setVisibility(View.GONE);
        rlDbStartZhuanghao.setVisibility(View.GONE);
        tvLineDbStartZhuanghao.setVisibility(View.GONE);
        rlMaterialDbEndZhuanghao.setVisibility(View.GONE);
        tvLineDbEndZhuanghao.setVisibility(View.GONE);
    }


    private void materialJustOutHide() {
        // Shows the source stake rows and hides the llDbAll group. The source list row is left as
        // it was.
        tvMaterialDbNum.setAlingText("接收量:");
        llAll.setVisibility(View.VISIBLE);
        rlNightDay.setVisibility(View.VISIBLE);
        rlStartZhuanghao.setVisibility(View.VISIBLE);
        tvLineStartZhuanghao.setVisibility(View.VISIBLE);
        rlEndZhuanghao.setVisibility(View.VISIBLE);
        tvLineEndZhuanghao.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.GONE);


    }


    private void materialDBHide() {
        // Shows both sides in full. The source list row follows the same mode test as
        // materialExitHide.
        tvMaterialDbNum.setAlingText("调拨量:");
        llAll.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.VISIBLE);
        rlNightDay.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            rlMaterialQingdanName.setVisibility(View.GONE);
            tvLineQingdanName.setVisibility(View.GONE);
        } else if ("edit".equals(getArguments().getString("type"))) {
            rlMaterialQingdanName.setVisibility(View.GONE);
            tvLineQingdanName.setVisibility(View.GONE);
        } else {
            rlMaterialQingdanName.setVisibility(View.VISIBLE);
            tvLineQingdanName.setVisibility(View.VISIBLE);
        }
        rlStartZhuanghao.setVisibility(View.VISIBLE);
        tvLineStartZhuanghao.setVisibility(View.VISIBLE);
        rlEndZhuanghao.setVisibility(View.VISIBLE);
        tvLineEndZhuanghao.setVisibility(View.VISIBLE);

        rlDbQingdanName.setVisibility(View.VISIBLE);
        tvLineDbQingdanName.setVisibility(View.VISIBLE);

        rlDbStartZhuanghao.setVisibility(View.VISIBLE);
        tvLineDbStartZhuanghao.setVisibility(View.VISIBLE);
        rlMaterialDbEndZhuanghao.setVisibility(View.VISIBLE);
        tvLineDbEndZhuanghao.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEventMainThread(LocationEvent event) {
        // Fixes from LocationService land here. They overwrite the same fields as
        // onLocationArrived.
        latitude = event.getLati();
        longtitude = event.getLongti();
        address = event.getAddress();
        tvMaterialSignAddressShow.setText(address);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. Binding right after that is what fills the @BindView
        // fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes show a dialog. Any other failure message is ignored here.
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else if ("10005".equals(msg)) {
            checkErrorDialog.show();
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
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // A null or empty list shows nothing. The list is cached before the popup opens, and a
        // pick answers through onItemClicked.
        if (list != null && list.size() > 0) {
            cachePro(list);
            hyPopupWindow = new HYPopupWindow<>(
                    getActivity(), R.layout.dialog_select_project_name,
                    R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // The label text decides both the popup title and the empty-list toast. A label containing
        // "定额" retitles the popup and calls init again after the title change.
        String viewText = tvMaterialQingdanName.getText().toString();
        if (list != null && list.size() > 0) {
            cacheQingDan(list, projectNameId);
            hyPopupWindow = new HYPopupWindow<>(
                    getActivity(), R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, this, QingDanHolder.class, list);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            // The popup receives the source project id, the current time and 1.
            hyPopupWindow.injectParams(projectNameId, DateCalculator.getCurrentTime(), 1);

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
    public void onServerTimeArrived(String time) {
        serverTime = time;
        // Edits are routed by the "type" argument, not by the field, so an edit still goes to
        // editMaterialSign after timeChoice switched the field to "bulu_add". Other modes call the
        // sign method for the current code; a code outside the six does nothing.
        if ("edit".equals(getArguments().getString("type"))) {
            presenter.editMaterialSign();
        } else {
            switch (storageType) {
                case 0:
                    presenter.materialInsign(getDayOrNight());
                    break;
                case 1:
                    presenter.materialOutsign(getDayOrNight());
                    break;
                case 2:
                    presenter.materialExitsign(getDayOrNight());
                    break;
                case 3:
                    presenter.materialDBsign(getDayOrNight());
                    break;
                case 5:
                    presenter.materialJustOutsign(getDayOrNight());
                    break;
                case 6:
                    presenter.materialKuCunsign(getDayOrNight());
                    break;
            }
        }
    }

    private int getDayOrNight() {
        // Reads the radio group directly: day checked gives 0, and anything else gives 1.
        return rbDay.isChecked() ? 0 : 1;
    }

    @Override
    public void onDBStoreArrived(double store) {
        // The stock is kept as text. For example, 25 becomes "25.0", and the validators read it
        // back through getStoredAmount.
        storeAmount = String.valueOf(store);
        tvMaterialKucunShow.setText(String.valueOf(store));
    }

    @Override
    public void proNamesDbArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Same as proNamesArrived, but for the transfer-in project, using ProjectNameInHolder
        // rows.
        if (list != null && list.size() > 0) {
            cachePro(list);
            hyPopupWindow = new HYPopupWindow<>(
                    getActivity(), R.layout.dialog_select_project_name,
                    R.layout.item_project_msg, this, ProjectNameInHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    @Override
    public void onQingDanListDbArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // Mirrors onQingDanListArrived for the transfer-in side, keyed by its own label.
        String viewText = tvMaterialDbQingdanName.getText().toString();
        if (list != null && list.size() > 0) {
            cacheQingDan(list, projectNameDbId);
            hyPopupWindow = new HYPopupWindow<>(
                    getActivity(), R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, this, QingDanInHolder.class, list);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
            // The popup receives the transfer-in project id here.
            hyPopupWindow.injectParams(projectNameDbId, DateCalculator.getCurrentTime(), 1);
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
    public void editMaterialSignArrived(BackData bean) {
        // On status "1" an update event is posted. The screen then moves to report details when
        // "reportFormId" is non-zero, or to HomeDataDirectFeesFragment otherwise. Other statuses
        // show nothing.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            if (getArguments().getInt("reportFormId") != 0) {
                FragmentFactory.showSpecialFragment(this, new ReportFormDetailsFragment());
            } else {
                FragmentFactory.showSpecialFragment(this, new HomeDataDirectFeesFragment());
            }


        }
    }

    /**
     * The form getters used by the presenter return the current text of their views, so text typed
     * after a value was loaded is what gets submitted.
     */
    @Override
    public String getEncode() {
        return tvMaterialEncodingShow.getText().toString();
    }

    @Override
    public String getName() {
        return tvMaterialNameShow.getText().toString();
    }

    @Override
    public String getUnit() {
        return tvMaterialUnitShow.getText().toString();
    }

    @Override
    public String getUnitPrice() {
        return price;
    }

    @Override
    public String getNormNum() {
        return tvMaterialModelShow.getText().toString();
    }

    @Override
    public String getProvider() {
        return tvSupplierShow.getText().toString();
    }

    @Override
    public String getSignPlace() {
        return tvMaterialSignAddressShow.getText().toString();
    }

    /**
     * Constant "0"; getMaterialTypeName likewise always returns "消耗性材料".
     */
    @Override
    public String getMaterialType() {
        return "0";
    }

    @Override
    public String getStoredAmount() {
        return tvMaterialKucunShow.getText().toString();
    }

    /**
     * getOutNum, getExitNum, getKunCunDBNum, getJustOutNum, getDBNum and getAcceptNum all read the
     * one quantity field; only its label changes with the type.
     */
    @Override
    public String getOutNum() {
        return tvMaterialDbNumShow.getText().toString();
    }

    @Override
    public String getExitNum() {
        return tvMaterialDbNumShow.getText().toString();
    }

    @Override
    public String getKunCunDBNum() {
        return tvMaterialDbNumShow.getText().toString();
    }

    @Override
    public String getJustOutNum() {
        return tvMaterialDbNumShow.getText().toString();
    }

    @Override
    public String getDBNum() {
        return tvMaterialDbNumShow.getText().toString();
    }

    @Override
    public String getBelongId() {
        return belongId;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getDayNight() {
        return rbDay.isChecked() ? 0 : 1;
    }

    @Override
    public int getThinFat() {
        return thinFat;
    }

    @Override
    public String getZhang() {
        // A null zhang is sent as "".
        return TextUtils.isEmpty(zhang) ? "" : zhang;
    }

    @Override
    public String getIndustry() {
        return industry;
    }

    @Override
    public int getReportFormId() {
        // Bundle.getInt returns 0 when "reportFormId" is absent; editMaterialSignArrived treats 0
        // as having no report form.
        return getArguments().getInt("reportFormId");
    }

    @Override
    public String getDBProjectName() {
        return tvMaterialDbProjectNameShow.getText().toString();
    }

    @Override
    public String getBuildDepartId() {
        return qingDanId;
    }

    @Override
    public String getTotalNum() {
        if ("edit".equals(getArguments().getString("type"))) {
            return totalNum;
        } else
            return totalNum;
    }

    @Override
    public String getSupplierId() {
        return supplierId;
    }

    @Override
    public int getTimeChoice() {
        return timeChoice;
    }

    @Override
    public String getProjectId() {
        return projectNameId;
    }

    @Override
    public String getQingDanId() {
        return qingDanId;
    }

    @Override
    public String getDBProjectId() {
        return projectNameDbId;
    }

    @Override
    public String getDBQingDanId() {
        return qingDanDbId;
    }

    @Override
    public String getDBQingDanName() {
        return tvMaterialDbQingdanNameShow.getText().toString();
    }

    @Override
    public String getTime() {
        // direct_add and edit always use the server time. Other modes use device time when
        // timeChoice is 1, and the server time otherwise.
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            return serverTime;
        } else if ("edit".equals(getArguments().getString("type"))) {

            return serverTime;
        } else {
            if (timeChoice == 1) {
                return DateCalculator.getSpecificCurrentTime();
            } else {
                return serverTime;

            }
        }
    }

    @Override
    public String getStartZhuanghao() {
        return tvMaterialStartZhaunghaoShow.getText().toString();
    }

    @Override
    public String getEndZhuanghao() {
        return tvMaterialEndZhuanghaoShow.getText().toString();
    }

    @Override
    public String getDBStartZhuanghao() {
        return tvMaterialDbStartZhuanghaoShow.getText().toString();
    }

    @Override
    public String getDBEndZhuanghao() {
        return tvMaterialDbEndZhuanghaoShow.getText().toString();
    }

    @Override
    public String getAcceptNum() {
        return tvMaterialDbNumShow.getText().toString();
    }

    @Override
    public String getMaterialId() {
        return id;
    }

    @Override
    public int getCreater() {
        // Returns -1 when no user id is stored.
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getExamers() {
        return arrayString;
    }

    @Override
    public String getCarNum() {
        return tvCarNumberShow.getText().toString();
    }

    @Override
    public String getPricingCode() {
        return pricingCode;
    }


    @Override
    public String getDbPricingCode() {
        return pricingCodeDb;
    }

    @Override
    public String getIndustryTypeCode() {
        return industryType;
    }

    @Override
    public String getDbIndustryTypeCode() {
        return industryTypeDb;
    }

    @Override
    public String getProjectName() {
        return tvMaterialProjectNameShow.getText().toString();
    }

    @Override
    public String getQingDanName() {
        return tvMaterialQingdanNameShow.getText().toString();
    }

    @Override
    public String getMaterialTypeName() {
        return "消耗性材料";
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
        return tvMaterialSignAddressShow.getText().toString();
    }

    @Override
    public String getInstockPrice() {
        // Missing values count as "0". For example, price "12.5" and amount "4" give "50.0", and
        // an empty amount gives "0.0". Non-numeric text throws NumberFormatException.
        String unitPrice = getUnitPrice();
        String acceptNum = getAcceptNum();

        if (unitPrice == null || unitPrice.length() == 0) {
            unitPrice = "0";
        }
        if (acceptNum == null || acceptNum.length() == 0) {
            acceptNum = "0";
        }
        return String.valueOf(Double.valueOf(unitPrice) * Double.valueOf(acceptNum));
    }

    @Override
    public int getStorageType() {
        return storageType;
    }

    @Override
    public String contractCode() {
        return tvContractCodeShow.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in init, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {

        // Type 2 is the source project, 3 the source list item, 4 the transfer-in project and 5
        // the transfer-in list item.
        switch (type) {
            case 2:
                // Picking the same project again changes nothing. A new project adopts its codes,
                // relabels the rows and clears the list item, and for outbound it reloads the
                // stock. id must not be null.
                if (!id.equals(projectNameId)) {
                    // this. is required because the parameters shadow the fields of the same name.
                    this.pricingCode = pricingCode;
                    this.industryType = industryTypeCode;
                    adaptViewsByPro(pricingCode, industryTypeCode);
                    qingDanId = "";
                    tvMaterialQingdanNameShow.setText("");
                    projectNameId = id;
                    tvMaterialProjectNameShow.setText(content);
                    if (storageType == 1) {
                        presenter.getDBStore();
                    }
                }

                break;
            case 3:
                qingDanId = id;
                tvMaterialQingdanNameShow.setText(content);
                break;
            case 4:
                if (!id.equals(projectNameDbId)) {
                    this.pricingCodeDb = pricingCode;
                    this.industryTypeDb = industryTypeCode;
                    adaptViewsByProIn(pricingCode, industryTypeCode);
                    qingDanDbId = "";
                    tvMaterialDbQingdanNameShow.setText("");
                    projectNameDbId = id;
                    tvMaterialDbProjectNameShow.setText(content);
                }
                break;
            case 5:
                qingDanDbId = id;
                tvMaterialDbQingdanNameShow.setText(content);
                break;
        }
        // Dismisses the popup stored in hyPopupWindow, which must be the one that raised this
        // click.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * 针对项目名称做修改的操作
     */
    private void adaptViewsByPro(String pricingCode, String industryTypeCode) {
        // For example, pricingCode "2", industry "3" and storageType 1 give "定额项:", "起始桩号:" and a
        // visible end row. Industry "4" gives "施工部位:" and hides the end row.
        if (null != pricingCode && "2".equals(pricingCode)) {
            tvMaterialQingdanName.setAlingText("定额项:");
        } else {
            tvMaterialQingdanName.setAlingText("清单项:");
        }
        // Codes "1", "4", "5" and "6" switch to the construction-part label. click and the
        // validators test that label text, so changing these strings changes their behaviour.
        boolean isSpecialType = null != industryTypeCode &&
                ("1".equals(industryTypeCode) || "4".equals(industryTypeCode)
                        || "5".equals(industryTypeCode) || "6".equals(industryTypeCode));
        if (isSpecialType) {
            tvMaterialStartZhaunghao.setAlingText("施工部位:");
            rlEndZhuanghao.setVisibility(View.GONE);
            tvLineEndZhuanghao.setVisibility(View.GONE);
        } else {
            tvMaterialStartZhaunghao.setAlingText("起始桩号:");
            // storageType is read here, so it must be set before this call, as every caller does.
            if (storageType == 6) {
                rlEndZhuanghao.setVisibility(View.GONE);
                tvLineEndZhuanghao.setVisibility(View.GONE);
            } else {
                rlEndZhuanghao.setVisibility(View.VISIBLE);
                tvLineEndZhuanghao.setVisibility(View.VISIBLE);
            }
        }
    }

    private void adaptViewsByProIn(String pricingCode, String industryType) {
        // Same rules as adaptViewsByPro, applied to the transfer-in rows with "调入" labels.
        if (null != pricingCode && "2".equals(pricingCode)) {
            tvMaterialDbQingdanName.setAlingText("调入定额项:");
        } else {
            tvMaterialDbQingdanName.setAlingText("调入清单项:");
        }
        boolean isSpecialType = null != industryType &&
                ("1".equals(industryType) || "4".equals(industryType) || "5".equals(industryType) || "6".equals(industryType));
        if (isSpecialType) {
            tvMaterialDbStartZhuanghao.setAlingText("调入施工部位:");
            rlMaterialDbEndZhuanghao.setVisibility(View.GONE);
            tvLineDbEndZhuanghao.setVisibility(View.GONE);
        } else {
            tvMaterialDbStartZhuanghao.setAlingText("调入起始桩号:");
            if (storageType == 6) {
                rlMaterialDbEndZhuanghao.setVisibility(View.GONE);
                tvLineDbEndZhuanghao.setVisibility(View.GONE);
            } else {
                rlMaterialDbEndZhuanghao.setVisibility(View.VISIBLE);
                tvLineDbEndZhuanghao.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        // fragmentType is not used; the address is shown, and the coordinates and address are
        // stored for submission.
        tvMaterialSignAddressShow.setText(address);
        this.latitude = lat;
        this.longtitude = longt;
        this.address = address;
    }

    @Override
    public void setStartString(String str) {
        tvMaterialStartZhaunghaoShow.setText(str);
    }

    @Override
    public void setEndString(String str) {
        tvMaterialEndZhuanghaoShow.setText(str);
    }

    @Override
    public void setStartTString(String str) {
        tvMaterialDbStartZhuanghaoShow.setText(str);
    }

    @Override
    public void setEndTString(String str) {
        tvMaterialDbEndZhuanghaoShow.setText(str);
    }

    @Override
    public void setPlacePoint(String placePoint) {
        tvMaterialStartZhaunghaoShow.setText(placePoint);
    }

    @Override
    public void setPlacePointIn(String placePoint) {
        tvMaterialDbStartZhuanghaoShow.setText(placePoint);
    }

    /**
     * Created in init and used by click to open the stake and place-point pickers.
     */
    private StackUtils stackUtils;
    private SelectProjectPointUtils proPointUtils;

    @Subscribe
    public void onEventMainThread(PrinterBlooenBean b) {
        // A true result pops this fragment. Otherwise a printer connection starts, and its
        // listener callback onItemClickPrinter opens PrinterFragment with tag 23.
        if (b.isPrinterResult()) {
            moveBack();
        } else {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    /**
     * Created in init and reused for every print, with each key overwritten by the latest record.
     */
    private HashMap<String, String> printerMap;

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 23);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, this);
    }

    /**
     * 打印操作
     */
    @Override
    public void datailArrived(MaterialRecordDetailRes.BodyBean.MaterialSignedBean mathMaterialSigned) {
        // Fills the ticket fields from the saved record, whose detail is requested by onBillClick;
        // the storage type is turned into a label by ItemTypeUtil.
        printerMap.put("doccode", mathMaterialSigned.getNumber());
        printerMap.put("materialcode", mathMaterialSigned.getCode());
        printerMap.put("materialname", mathMaterialSigned.getName());
        printerMap.put("unit", mathMaterialSigned.getUnit());
        printerMap.put("unitprice", "" + mathMaterialSigned.getUnitprice());
        printerMap.put("materialamount", "" + mathMaterialSigned.getTotal());
        printerMap.put("money", "" + mathMaterialSigned.getActualtotal());
        printerMap.put("supplier", mathMaterialSigned.getSupplier());
        printerMap.put("type", ItemTypeUtil.getMaterialType(mathMaterialSigned.getStoragetype()));
        printerMap.put("proname", mathMaterialSigned.getProjectName());
        printerMap.put("listname", mathMaterialSigned.getBillname());
        printerMap.put("startnum", mathMaterialSigned.getStartpilenum());
        printerMap.put("endnum", mathMaterialSigned.getEndpilenum());
        printerMap.put("tproname", mathMaterialSigned.getTProjectName());
        printerMap.put("tlistname", mathMaterialSigned.getTBillName());
        printerMap.put("tstartnum", mathMaterialSigned.getTStartpilenum());
        printerMap.put("tendnum", mathMaterialSigned.getTEndpilenum());
        printerMap.put("car", mathMaterialSigned.getAddinfo());
        printerMap.put("address", mathMaterialSigned.getSignedaddress());
        printerMap.put("personincharge", mathMaterialSigned.getCreatename());
        printerMap.put("date", mathMaterialSigned.getSigneddate());
        // The ticket job runs on SearchPrinterFragment.es against its mPage. The QR payload is
        // "cl," followed by the record id, Base64-encoded twice by EncryptUtil; for id 57 the text
        // encoded is "cl,57".
        SearchPrinterFragment.es.submit(new PrintMaterialRecordTicket(SearchPrinterFragment.mPage, printerMap, getActivity()));
        // The QR job is queued one second after the ticket job, by a Handler, so the calling
        // thread does not block for that second.
        final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, EncryptUtil.encryptBASE64(EncryptUtil.encryptBASE64("cl," + String.valueOf(materialSignId))), getActivity());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchPrinterFragment.es.submit(printQR);
            }
        }, 1000);
    }

    @Override
    public String getReceiptCode() {
        return materialSignNumber;
    }

    @Override
    public int getMainId() {
        return materialSignId;
    }

    @Override
    public void onBillClick() {
        // Goes on when there is no adapter, when Bluetooth is already on, or when enable() accepts
        // the request. If enable() returns false, nothing happens. The ticket is then uploaded and
        // its detail fetched, and datailArrived prints it.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (null == adapter || adapter.isEnabled() || adapter.enable()) {
            utils.setSucceed();
            presenter.uploadTicket();
            presenter.getDetail();
        }
    }

    @Override
    public void onConfirmClick() {
        moveBack();
    }
}
