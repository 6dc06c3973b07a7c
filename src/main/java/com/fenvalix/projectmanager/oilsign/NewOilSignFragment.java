/*
 * Records one oil collection entry: the user picks a storage type (intake, outbound, on-site
 * consumption or on-site allocation), the oil item, project, bill item, stake or part, device and
 * amount, then submits. The arguments choose the mode kept in type, and the mode sets the button
 * text, the visible rows and whether the submit passes through an approval chain. Picker fragments
 * and popups report back through EventBus subscribers and listener callbacks, which write into
 * shared fields such as projectNameId, qingDanId, deviceId and storageType. On submit, a validator
 * chosen by storageType runs, then either the server time is requested at once or the approval
 * chain is settled first through presenter calls. onServerTimeArrived sends the record, and a
 * later success can lead to printing a ticket and a QR code.
 */
package com.fenvalix.projectmanager.oilsign;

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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.DeviceNameHolder;
import com.fenvalix.projectmanager.adapter.ExamersChooseAdapter;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.ProjectNameInOilHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.adapter.QingDanInOilHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.fragment.ChoseBillFragment;
import com.fenvalix.projectmanager.fragment.ChoseOilFragment;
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
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.OilSignRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.presenter.NewOilSignContract;
import com.fenvalix.projectmanager.oilsign.presenter.NewOilSignPresenter;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DBUtil;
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
import com.fenvalix.projectmanager.utils.printer.PrintOilRecordTicket;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.Serializable;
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
import www.hy.com.Signcache;
import www.hy.com.SigncacheDao;
import www.hy.com.User;

/**
 * Serves as the contract view for NewOilSignPresenter and as the callback target for the stake
 * pickers, popups, success dialog, location picker, printer connection and place-point pickers.
 * Most public methods are therefore either getters that expose the current form state or replies
 * that update fields and views.
 */
public class NewOilSignFragment extends BaseFragment implements NewOilSignContract.View, StackListener, PopUpItemClickedListener, NewSignSuccessOrFailedListener, OnLocationArrivedListener, ConnectPrinterListener, SelectPlacePointListener {

    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_night)
    RadioButton rbNight;
    @BindView(R.id.rg_day)
    RadioGroup rgDay;
    @BindView(R.id.tv_line_oil_project_name)
    TextView tvLineOilProjectName;
    @BindView(R.id.tv_line_oil_qingdan_name)
    TextView tvLineOilQingdanName;


    @BindView(R.id.iv_oil_qingdan_name)
    ImageView ivOilQingdanName;

    @BindView(R.id.iv_select_collection_type)
    ImageView ivSelectCollectionType;
    @BindView(R.id.bt_material_out_db)
    Button btMaterialOutDb;

    /**
     * Avatar and name of the current user, filled in by dataPersonalMsg; until that reply arrives,
     * any submitter entry added to approveData is built from these empty defaults and myId's 0.
     */
    private String myUrl = "";
    private String myName = "";
    /**
     * Stays null until signSucceed, in approve_add mode, sets it to the new record's belongid;
     * getReimburseId then exposes it for the approval submit.
     */
    private String reimburseId = null;

    private String arrayString = "";//审批人id拼装字符 (none in a direct add)


    /**
     * Created in createPresenter; every server request in this class is made through it.
     */
    private NewOilSignPresenter presenter;
    @BindView(R.id.tv_day_night)
    AlignTextView tvDayNight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_material_to_db_sign_encoding)
    AlignTextView tvMaterialToDbSignEncoding;
    @BindView(R.id.tv_material_to_db_create_man)
    AlignTextView tvMaterialToDbCreateMan;
    @BindView(R.id.tv_material_to_db_create_date)
    AlignTextView tvMaterialToDbCreateDate;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_oil_sign_address)
    AlignTextView tvOilSignAddress;
    @BindView(R.id.tv_oil_sign_address_show)
    TextView tvOilSignAddressShow;
    @BindView(R.id.tv_oil_name)
    AlignTextView tvOilName;
    @BindView(R.id.tv_oil_name_show)
    TextView tvOilNameShow;
    @BindView(R.id.tv_oil_unit)
    AlignTextView tvOilUnit;
    @BindView(R.id.tv_oil_unit_show)
    TextView tvOilUnitShow;
    @BindView(R.id.tv_oil_moudle)
    AlignTextView tvOilMoudle;
    @BindView(R.id.tv_oil_moudle_show)
    TextView tvOilMoudleShow;
    @BindView(R.id.tv_oil_supplier)
    AlignTextView tvOilSupplier;
    @BindView(R.id.tv_oil_supplier_show)
    TextView tvOilSupplierShow;

    @BindView(R.id.tv_oil_project_name)
    AlignTextView tvOilProjectName;
    @BindView(R.id.tv_oil_project_name_show)
    TextView tvOilProjectNameShow;
    @BindView(R.id.tv_oil_qingdan_name)
    AlignTextView tvOilQingdanName;
    @BindView(R.id.tv_oil_qingdan_name_show)
    TextView tvOilQingdanNameShow;
    @BindView(R.id.tv_oil_start_zhuanghao)
    AlignTextView tvOilStartZhuanghao;
    @BindView(R.id.tv_oil_start_zhuanghao_show)
    TextView tvOilStartZhuanghaoShow;
    @BindView(R.id.iv_start_zhuanghao)
    ImageView ivStartZhuanghao;
    @BindView(R.id.tv_material_type)
    TextView tvMaterialType;
    @BindView(R.id.tv_material_type_content)
    TextView tvMaterialTypeContent;
    @BindView(R.id.tv_oil_num)
    AlignTextView tvOilNum;
    @BindView(R.id.tv_oil_num_show)
    SecondEditText tvOilNumShow;
    @BindView(R.id.tv_explain)
    AlignTextView tvExplain;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_contract_code_show)
    TextView tvContractCodeShow;
    @BindView(R.id.contract_code)
    AlignTextView contractCode;

    @BindView(R.id.tv_oil_db_project_name_show)
    TextView tvOilDbProjectNameShow;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.iv_oil_db_project_name)
    ImageView ivOilDbProjectName;


    @BindView(R.id.tv_oil_db_qingdan_name)
    AlignTextView tvOilDbQingdanName;
    @BindView(R.id.tv_oil_db_qingdan_name_show)
    TextView tvOilDbQingdanNameShow;
    @BindView(R.id.iv_oil_db_qingdan_name)
    ImageView ivOilDbQingdanName;



    @BindView(R.id.tv_oil_db_start_zhuanghao)
    AlignTextView tvOilDbStartZhuanghao;
    @BindView(R.id.tv_oil_db_start_zhuanghao_show)
    TextView tvOilDbStartZhuanghaoShow;
    @BindView(R.id.iv_oil_db_start_zhuanghao)
    ImageView ivOilDbStartZhuanghao;

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_oil_out_db_exist)
    AlignTextView tvOilOutDbExist;
    @BindView(R.id.tv_oil_out_db_exist_content)
    TextView tvOilOutDbExistContent;
    @BindView(R.id.tv_material_exit_real_part_show)
    EditText tvMaterialExitRealPartShow;
    @BindView(R.id.tv_material_just_out_real_part)
    TextView tvMaterialJustOutRealPart;

    @BindView(R.id.rl_create_group)
    RelativeLayout rlCreateGroup;
    @BindView(R.id.rl_qingdan_name)
    RelativeLayout rlQingdanName;
    @BindView(R.id.rl_start_zhuanghao)
    RelativeLayout rlStartZhuanghao;
    @BindView(R.id.ll_db_all)
    LinearLayout llDbAll;


    @BindView(R.id.tv_suggest_part)
    TextView tvSuggestPart;
    @BindView(R.id.et_suggest_part)
    EditText etSuggestPart;


    @BindView(R.id.rl_night_day)
    RelativeLayout rlNightDay;


    @BindView(R.id.rl_oil_project_name)
    RelativeLayout rlOilProjectName;
    @BindView(R.id.rl_db_qingdan_name)
    RelativeLayout rlDbQingdanName;

    @BindView(R.id.tv_line_start_zhuanghao)
    TextView tvLineStartZhuanghao;


    @BindView(R.id.tv_sign_type)
    AlignTextView tvSignType;

    @BindView(R.id.rl_db_project_name)
    RelativeLayout rlDbProjectName;
    @BindView(R.id.rl_db_start_zhanghao)
    RelativeLayout rlDbStartZhanghao;
    @BindView(R.id.tv_line_db_project_name)
    TextView tvLineDbProjectName;
    @BindView(R.id.tv_line_db_qingdan_name)
    TextView tvLineDbQingdanName;
    @BindView(R.id.tv_line_db_start_zhuanghao)
    TextView tvLineDbStartZhuanghao;
    @BindView(R.id.tv_oil_db_project_name)
    AlignTextView tvOilDbProjectName;
    @BindView(R.id.tv_sign_type_show)
    TextView tvSignTypeShow;
    @BindView(R.id.tv_material_to_db_sign_create_man_content)
    TextView tvMaterialToDbSignCreateManContent;
    @BindView(R.id.tv_material_to_db_sign_create_date)
    TextView tvMaterialToDbSignCreateDate;
    @BindView(R.id.tv_material_exit_sign_encoding_content)
    TextView tvMaterialExitSignEncodingContent;
    @BindView(R.id.ll_oil_exist)
    LinearLayout llOilExist;
    @BindView(R.id.tv_oil_device)
    AlignTextView tvOilDevice;
    @BindView(R.id.tv_oil_device_show)
    TextView tvOilDeviceShow;
    @BindView(R.id.rl_oil_device)
    RelativeLayout rlOilDevice;
    @BindView(R.id.iv_device_oil)
    ImageView ivDeviceOil;


    @BindView(R.id.tv_line_oil_device)
    TextView tvLineOilDevice;
    @BindView(R.id.tv_line_num)
    TextView tvLineNum;
    @BindView(R.id.tv_line_oil_exist)
    TextView tvLineOilExist;
    @BindView(R.id.iv_oil_project_name)
    ImageView ivOilProjectName;
    @BindView(R.id.tv_end_stake_num_content)
    TextView tvEndStakeNumContent;
    @BindView(R.id.tv_end_stake_num)
    AlignTextView tvEndStakeNum;
    @BindView(R.id.iv_end_stack)
    ImageView ivEndStack;
    @BindView(R.id.rl_oil_num)
    RelativeLayout rlOilNum;
    private int timeChoice;  //为1时为补录，创建时间取当前时间
    /**
     * Id of the record returned by signSucceed; it goes into the QR payload in datailArrived and
     * is returned by getMainId.
     */
    private int oilSignId;
    /**
     * Holds the most recently opened selection popup; onItemClicked closes it, so a popup has to
     * have been shown before any item click arrives.
     */
    private HYPopupWindow hyPopupWindow;


    /**
     * Main project and bill ids kept as strings; qingDanId is cleared to an empty string whenever
     * a different project is picked, so a bill never stays attached to another project.
     */
    private String projectNameId;
    private String qingDanId;



    /**
     * Shows the success dialog; this fragment is its listener, so the dialog's two buttons come
     * back as onBillClick and onConfirmClick.
     */
    private SignSuccessOrFailed utils;
    /**
     * Target project and bill ids, which only the allocation type (storageType 2) validates and
     * shows.
     */
    private String projectNameDbId;
    private String qingDanDbId;

    /**
     * Oil item fields, filled from the QR_RES argument or from the edited record; id and price are
     * exposed directly, while the display values are also mirrored into the TextViews.
     */
    private String id;
    private String encode;
    private String provider;
    private String name;
    private String price;
    /**
     * Approval definition id, set by customBeanData or by setApprovalUserByBelongId; getDefinedId
     * and getApprovalUserListId both return it.
     */
    private int definedId;
    private int detailId;
    /**
     * Id of the record being edited, read from the serialized bean in getEditData.
     */
    private int itemId;
    /**
     * Changed together with storageType by the storage-type event: 14, 15, 16 and 17 pair with
     * types 0, 1, 2 and 4, and init starts at 17 with type 4.
     */
    private String belongId;
    /**
     * Passed in through the arguments; getZhang turns a null or empty value into an empty string.
     */
    private String zhang;
    private String industry = "";
    /**
     * Selects the visible rows, the validator and the send call. Values 0, 1, 2 and 4 each have
     * their own branch; any other value goes through the allocation validator on submit but
     * matches no send call in onServerTimeArrived.
     */
    private int storageType;
    private String unit;
    /**
     * Set either by a LocationEvent on the bus or by onLocationArrived from LocationFragment;
     * whichever arrives later wins.
     */
    private String address;
    private double latitude;
    private double longtitude;
    private String normNum;
    private StackUtils stackUtils;
    private SelectProjectPointUtils proPointUtils;
    private String pricingCode; //记录当前项目名称是否是定额项目
    private String industryType;//记录当前项目行业类型，1、4、5、6 显示施工部位
    private String pricingCodeDb; //记录当前项目名称是否是定额项目
    private String industryTypeDb;//记录当前项目行业类型，1、4、5、6 显示施工部位
    private String type;// 采集方式：direct_add、edit、approve_add、bulu_add
    /**
     * Set to 1 in the direct-add and edit modes and left at 0 otherwise; it is only returned
     * through getThinFat.
     */
    private int thinFat = 0;
    /**
     * Filled by onServerTimeArrived just before the record is sent, and returned by getCreateTime
     * in every case except a timeChoice of 1 outside direct add and edit.
     */
    private String serverTime;
    private int choseQingdan = 1; // 1 选择清单项 2 选择调入清单项


    private String deviceName;
    /**
     * Stock amount from onDBStoreArrived, kept as text; getStoredAmount reads it as "0" until a
     * reply has arrived.
     */
    private String storeAmount;
    /**
     * Original total of the record being edited; stays empty for new records.
     */
    private String totalNum = "";

    /**
     * Reused for every ticket; datailArrived overwrites each key on every call.
     */
    private HashMap<String, String> printerMap;

    /**
     * One-shot guard: only the first successful printer result saves the offline ticket and leaves
     * the screen, and later results take the reconnect branch.
     */
    private boolean first = true;
    /**
     * Both error dialogs are created once in init and shown by onFailed.
     */
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    private String oilSignNumber;
    /**
     * Kept in step by the day/night radio listeners and read only by saveTicket; the send path
     * uses getDayOrNight, which reads the radios directly.
     */
    private int dayOrNight = 0;
    private String supplierId;
    private String deviceId;
    /**
     * Either "jixie" or "cheliang", set with deviceId by DataUpdateBean events and by getEditData;
     * a device picked in the popup path of onItemClicked leaves it unchanged.
     */
    private String selectOilType;

    /**
     * Read once in init: "1" hides the approval panel, "2" offers only the two custom modes and
     * starts in step mode, and any other value also offers the default flow.
     */
    private String approveSwitchType;


    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;

    /**
     * In order: the mode switcher, the node menu that offers a person or an end marker, and the
     * node menu that offers only a person.
     */
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;

    private int approveType = 0;   //0 默认审批流程 1逐级创建下级审批人 2创建审批流程

    private ApproveHelpDialog approveHelpDialog;
    private List<ExamersRes.BodyBean> list;
    private ExamersChooseAdapter examersAdapter;

    /**
     * Approver-choice dialog built once by initChooseDialog and shown by setCheckApprove for any
     * approval number other than 0, -1 and 1.
     */
    private Dialog mCheckedDialog;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Index in approveData of the entry the user tapped last; the node menus and the
     * ContactPassPersonIdevent handler both act on this index.
     */
    private int selectPosition;

    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * List inside mCheckedDialog, not inside the fragment layout; setCheckApprove gives it a new
     * adapter each time.
     */
    private RecyclerView recyclerView;
    private RecyclerView rv;
    /**
     * Approval chain shown in rv_chose_approve. In the lists built locally, index 0 is the
     * submitter, chosen approvers follow, and the list may end in an "添加" placeholder or a "结束"
     * end marker, both with id 0.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list, used only when the chain is cut back after an end marker.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    /**
     * Last approval check result; the getters below read its first body entry and return 0 while
     * it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private int myId;

    /**
     * Time of the last accepted submit tap; a tap within 1000 ms of it is ignored.
     */
    private long lastClick;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewOilSignPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_oil_sign;
    }

    /**
     * Sets up in a fixed order: preferences, EventBus registration, LocationService, the stored
     * User's defaults, the mode taken from the arguments, the approval panel, and last the
     * personal-info request. A User row must exist, because the first one is read with get(0).
     */
    @Override
    protected void init() {
        tvTitle.setText("油料采集");
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");

        timeChoice = SPTool.getInt("time", 0);
        // Unregistered in onDestroy; every @Subscribe method below depends on this registration.
        EventBus.getDefault().register(this);
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        printerMap = new HashMap<>();
        // Has to run before setCheckApprove can be called, because it creates mCheckedDialog and
        // recyclerView.
        initChooseDialog();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();
        // The target fields start from the same user defaults as the main ones, so allocation
        // points at the default project until the user picks another.
        pricingCodeDb = user.getPricingCode();
        industryTypeDb = user.getIndustryTypeCode();
        projectNameDbId = String.valueOf(user.getDefaultProjectId());
        tvOilDbProjectNameShow.setText(user.getDefaultProjectName());
        tvMaterialToDbSignCreateManContent.setText(SPTool.getString("USER_NAME", ""));
        tvSignTypeShow.setText("油料现场消耗");
        // The default storage type is on-site consumption (4, with belongId 17); a cached type
        // from fillViews or the type of an edited record may replace it below.
        storageType = 4;
        belongId = "17";
        oilJustOutHide();
        utils = new SignSuccessOrFailed();
        stackUtils = new StackUtils();
        stackUtils.setListener(this);
        utils.setNewListener(this);
        proPointUtils = new SelectProjectPointUtils();
        proPointUtils.setListener(this);
        // A non-empty buildDepartName argument means direct add, a type argument of "edit" means
        // editing, and anything else means adding with approval. A timeChoice of 1 later overrides
        // all three with bulu_add.
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                btMaterialOutDb.setText("确认采集");
                type = "direct_add";
                // In direct add the project and bill come fixed from the caller, so their pickers
                // and the approval panel are hidden.
                ll_approve_parent.setVisibility(View.GONE);
                rlOilProjectName.setVisibility(View.GONE);
                tvLineOilProjectName.setVisibility(View.GONE);
                rlQingdanName.setVisibility(View.GONE);
                tvLineOilQingdanName.setVisibility(View.GONE);
                zhang = getArguments().getString("zhang");
                pricingCode = getArguments().getString("pricingCode");
                industryType = getArguments().getString("industryType");
                pricingCodeDb = getArguments().getString("pricingCode");
                industryTypeDb = getArguments().getString("industryType");
                // Bundle.getInt returns 0 when the key is missing, so a missing id becomes "0"
                // rather than null.
                projectNameId = getArguments().getInt("mProId") + "";
                tvOilProjectNameShow.setText(getArguments().getString("mProName"));
                qingDanId = getArguments().getInt("buildDepartId") + "";
                tvOilQingdanNameShow.setText(getArguments().getString("buildDepartName"));
                industry = getArguments().getString("industry");
                thinFat = 1;

                // Restores the storage type last cached under the "ylrk" key, if one exists; only
                // the first row is used.
                List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("ylrk")).list();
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
                //回显要编辑的数据
                getEditData();
            } else {
                btMaterialOutDb.setText("确认采集并提交审核");
                type = "approve_add";
                projectNameId = String.valueOf(user.getDefaultProjectId());
                tvOilProjectNameShow.setText(user.getDefaultProjectName());

                List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("ylrk")).list();
                if (list != null && list.size() > 0) {
                    Signcache signcache = list.get(0);
                    fillViews(signcache);
                }
            }
            // Labels follow the final pricing and industry codes: one call for the main bill
            // label, one for the main bill and stake labels, and one for the target labels.
            adaptViewsByPro(pricingCode);
            adaptViewsByPro(pricingCode, industryType);
            adaptViewsByProIn(pricingCodeDb, industryTypeDb);
            // QR_RES is a comma-separated scan result. Splitting with limit -1 keeps trailing
            // empty fields, so exactly 10 fields are required, and field 0 is skipped. For
            // "a,12,E1,Diesel,L,0#,S1,7.5,C9,33": id "12", encode "E1", price "7.5", contract
            // "C9", supplierId "33". Any other count leaves all item fields empty but still writes
            // them to the views.
            String result = getArguments().getString("QR_RES");
            if (result != null) {
                String[] splite = result.split(",", -1);
                id = "";
                encode = "";
                name = "";
                unit = "";
                normNum = "";
                provider = "";
                price = "";
                if (splite != null && splite.length == 10) {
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
                tvMaterialExitSignEncodingContent.setText(encode);
                tvOilNameShow.setText(name);
                tvOilUnitShow.setText(unit);
                tvOilMoudleShow.setText(normNum);
                tvOilSupplierShow.setText(provider);
                // fillViews runs again here because getOilEncode now returns the scanned encoding,
                // so outbound and allocation types can fetch stock.
                List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("ylrk")).list();
                if (list != null && list.size() > 0) {
                    Signcache signcache = list.get(0);
                    fillViews(signcache);
                }
            }
        }
        // Applied after the arguments, so a stored timeChoice of 1 takes over from every mode,
        // including edit, and onServerTimeArrived then no longer chooses editOilSign.
        if (timeChoice == 1) {
            type = "bulu_add";
            btMaterialOutDb.setText("确认采集");
        }


        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                "审批流异常，请检查相关配置", "确定", "确定", this);


        // 添加审批人初始化数据
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        // In mode "2" the chain starts as the submitter plus an "添加" placeholder; myId and myName
        // may still hold defaults here, and in approve_add mode dataPersonalMsg rebuilds the list
        // once they arrive.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, (myUrl)));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }

        // Picking either custom mode resets the chain to submitter plus placeholder and drops any
        // approvers already chosen; the default flow only hides the chain.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {   //审批模式切换
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, (myUrl)));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, (myUrl)));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                }

            }
        }, data);


        List<String> data1 = new ArrayList<>();    //选择节点审批人或结束审批流
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Either opens ChooseMemberFragment with the current chain, whose pick returns as a
        // ContactPassPersonIdevent, or turns the tapped node into an end marker and drops
        // everything after it. Example: [me, A, B, 添加] with B tapped becomes [me, A, 结束]; if the
        // tapped node is already last, only its contents change.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, NewOilSignFragment.this);
                } else if (name.equals("审批流结束")) {
                    ContactPassPersonIdevent item = approveData.get(selectPosition);
                    item.setIds(0);
                    item.setName("结束");
                    item.setUrl("");
                    if (selectPosition != approveData.size() - 1) {   //如果不是最后一项，删除他后面的数据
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
        // Offers only the person pick, for slots where the chain may not be ended.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, NewOilSignFragment.this);
                }

            }
        }, data2);
        // Position 0 is the submitter and is not editable. In step mode every other node gets the
        // person-only menu; in custom-flow mode slot 1 does too, so the flow cannot end before a
        // first approver, and later slots may be ended.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {   //点击选项弹出选择框
                if (postion != 0) {
                    selectPosition = postion;

                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {
                        if (postion == 1) {
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }

                }
            }
        });


        // Fills myId, myName and myUrl; in approve_add mode dataPersonalMsg then rebuilds the
        // chain with them.
        presenter.getPersonalMsg();
    }

    @Override
    protected void setListeners() {
        rlBack.setOnClickListener(this);
        ivSelectCollectionType.setOnClickListener(this);
        ivOilQingdanName.setOnClickListener(this);
        btMaterialOutDb.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivDeviceOil.setOnClickListener(this);
        ivStartZhuanghao.setOnClickListener(this);
        ivOilDbProjectName.setOnClickListener(this);
        ivOilDbQingdanName.setOnClickListener(this);
        ivOilDbStartZhuanghao.setOnClickListener(this);
        // The radio listeners only keep dayOrNight in step; an unchecked event does nothing,
        // because checking the other button sets the value.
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

        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                moveBack();
                break;
            case R.id.iv_select_collection_type:
                FragmentFactory.addFragment(new SelectOilCollectionTypeFragment(), this);
                break;
            case R.id.iv_oil_qingdan_name:
                // Bill items belong to a project, so a project must be chosen first; choseQingdan
                // tells the WorkUpdateBean handler which bill field the answer fills.
                if (projectNameId == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    return;
                }
                choseQingdan = 1;
                ChoseBillFragment fragment = new ChoseBillFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projectId", projectNameId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.bt_material_out_db:
                // A second tap within one second of the last accepted tap is dropped, so quick
                // double taps cannot start two submissions.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();

                    // Each storage type has its own validator, but all four branches then take the
                    // same path. Direct add, edit and bulu_add go straight to the server time
                    // request. approve_add with the default flow requests examiners. A custom flow
                    // first needs a real approver at index 1 and, in custom-flow mode, a trailing
                    // "结束" node, then calls approvalCustom. Every break inside leaves the outer
                    // switch, so no case runs on into the next.
                    switch (storageType) {
                        case 0:
                            if (!isOilInValide()) {
                                break;
                            } else {
                                String s = btMaterialOutDb.getText().toString();
                                if (type.equals("direct_add") || type.equals("edit") || type.equals("bulu_add")) {
                                    presenter.getServerTime();
                                } else {
                                    if (approveType == 0) {
                                        presenter.getExamers();
                                    } else {
                                        // Index 1 holds the first approver; an id of 0 there means
                                        // it is still the "添加" placeholder.
                                        if (approveData.get(1).getIds() == 0) {
                                            ToastUtil.showToast(getContext(), "请添加审批人");
                                            break;
                                        } else {
                                            if (approveType == 2) {
                                                if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                                    presenter.approvalCustom();
                                                } else {
                                                    ToastUtil.showToast(getContext(), "请添加结束节点");
                                                    break;
                                                }
                                            } else {
                                                presenter.approvalCustom();
                                            }


                                        }


                                    }
                                }
                                break;
                            }
                        case 1:
                            if (!isOilOutValide()) {
                                break;
                            } else {
                                String s = btMaterialOutDb.getText().toString();
                                if (type.equals("direct_add") || type.equals("edit") || type.equals("bulu_add")) {
                                    presenter.getServerTime();
                                } else {
                                    if (approveType == 0) {
                                        presenter.getExamers();
                                    } else {
                                        if (approveData.get(1).getIds() == 0) {
                                            ToastUtil.showToast(getContext(), "请添加审批人");
                                            break;
                                        } else {
                                            if (approveType == 2) {
                                                if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                                    presenter.approvalCustom();
                                                } else {
                                                    ToastUtil.showToast(getContext(), "请添加结束节点");
                                                    break;
                                                }
                                            } else {
                                                presenter.approvalCustom();
                                            }


                                        }
                                    }
                                }
                                break;
                            }
                        case 4:
                            if (!isOilJustValide()) {
                                break;
                            } else {
                                String s = btMaterialOutDb.getText().toString();
                                if (type.equals("direct_add") || type.equals("edit") || type.equals("bulu_add")) {
                                    presenter.getServerTime();
                                } else {
                                    if (approveType == 0) {
                                        presenter.getExamers();
                                    } else {
                                        if (approveData.get(1).getIds() == 0) {
                                            ToastUtil.showToast(getContext(), "请添加审批人");
                                            break;
                                        } else {
                                            if (approveType == 2) {
                                                if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                                    presenter.approvalCustom();
                                                } else {
                                                    ToastUtil.showToast(getContext(), "请添加结束节点");
                                                    break;
                                                }
                                            } else {
                                                presenter.approvalCustom();
                                            }


                                        }
                                    }
                                }
                                break;
                            }
                        default:
                            if (!isOilDbValide()) {
                                break;
                            } else {
                                String s = btMaterialOutDb.getText().toString();
                                if (type.equals("direct_add") || type.equals("edit") || type.equals("bulu_add")) {
                                    presenter.getServerTime();
                                } else {
                                    if (approveType == 0) {
                                        presenter.getExamers();
                                    } else {
                                        if (approveData.get(1).getIds() == 0) {
                                            ToastUtil.showToast(getContext(), "请添加审批人");
                                            break;
                                        } else {
                                            if (approveType == 2) {
                                                if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                                    presenter.approvalCustom();
                                                } else {
                                                    ToastUtil.showToast(getContext(), "请添加结束节点");
                                                    break;
                                                }
                                            } else {
                                                presenter.approvalCustom();
                                            }


                                        }
                                    }


                                }
                                break;
                            }
                    }
                }

                break;
            case R.id.iv_location:
                // The picked location comes back through onLocationArrived.
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            case R.id.iv_device_oil:
                // The chosen device comes back as a DataUpdateBean event.
                ChoseOilFragment choseSupplierFragment = new ChoseOilFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("project", projectNameId);
                bundle1.putString("from", "NewAddCarMessageFragment");
                choseSupplierFragment.setArguments(bundle1);
                FragmentFactory.addFragment(choseSupplierFragment, this);
                break;
            case R.id.iv_oil_db_project_name:
                // Online, the list arrives in proNamesDbArrived; offline, the cached ProNames rows
                // are shown directly, and an empty cache only shows a toast.
                if (isNetworkAvailable(getActivity())) {
                    presenter.getDbProName();
                } else {
                    List<ProNames> proInNames = HongYouApplication.getDaoSession().getProNamesDao().queryBuilder().list();
                    if (proInNames == null || proInNames.size() == 0) {
                        ToastUtil.showToast(getActivity(), "暂无项目");
                        return;
                    }
                    hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg,
                            this, ProjectNameInOilHolder.class, convertPro(proInNames));
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.iv_oil_db_qingdan_name:
                if (projectNameDbId == null) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    return;
                }
                choseQingdan = 2;
                ChoseBillFragment fragment1 = new ChoseBillFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("projectId", projectNameDbId);
                fragment1.setArguments(bundle2);
                FragmentFactory.addFragment(fragment1, this);
                break;
            case R.id.iv_oil_db_start_zhuanghao:
                // The label text, as set by adaptViewsByProIn, decides the picker: "调入起始桩号:" opens
                // the stake picker, and any other label opens the place-point picker.
                String viewTextIn = tvOilDbStartZhuanghao.getText().toString();
                if ("调入起始桩号:".equals(viewTextIn)) {
                    stackUtils.setListener(this);
                    stackUtils.showStartTZhuanghao(getActivity());
                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePointIn(getActivity());
                }
                break;
            case R.id.iv_start_zhuanghao:
                // Makes the same choice for the main field; results come back in setStartString or
                // setPlacePoint.
                String viewText = tvOilStartZhuanghao.getText().toString();
                if ("起始桩号:".equals(viewText)) {
                    stackUtils.setListener(this);
                    stackUtils.showStartZhuanghao(getActivity());
                } else {
                    proPointUtils.setListener(this);
                    proPointUtils.showPlacePoint(getActivity());
                }
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
        }
    }

    /**
     * Builds the custom approval flow as a one-element JSON array. isOA is 3 in step mode and 2 in
     * custom-flow mode, and is left unset otherwise. Each real person in approveData becomes a
     * node whose proId is (index + 1) × 10; placeholder and end entries are skipped but still
     * count toward the index. Example: [me(5), A(9), 结束] gives node 10 with person "5" named 提交人,
     * and node 20 with person "9", type "1", named 节点1.
     */
    @Override
    public String getData() {
        AddCustomDataBean agency = new AddCustomDataBean();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        agency.setTenantId(user.getTenantId());
        agency.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType == 1) {
            agency.setIsOA(3);
        } else if (approveType == 2) {
            agency.setIsOA(2);
        }
        agency.setBelongId(20);
        List<AddCustomDataBean.AddProductBean> addProduct = new ArrayList<>();
        for (int i = 0; i < approveData.size(); i++) {
            if (!approveData.get(i).getName().equals("添加") && !approveData.get(i).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProductBean = new AddCustomDataBean.AddProductBean();
                addProductBean.setProId((i + 1) * 10);
                List<String> nameList = new ArrayList<>();
                nameList.add(approveData.get(i).getIds() + "");
                addProductBean.setPerson(nameList);
                if (i == 0) {
                    addProductBean.setType("");
                    addProductBean.setNodeName("提交人");
                } else {
                    addProductBean.setType("1");
                    addProductBean.setNodeName("节点1");
                }
                addProduct.add(addProductBean);

            }
        }
        agency.setAddProduct(addProduct);

        Gson gson = new Gson();
        return "[" + gson.toJson(agency) + "]";
    }

    /**
     * Keeps the returned definition id, exposed by getDefinedId, then moves on to the examiner
     * request.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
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

    /**
     * Rebuilds the chain from a stored flow: isOA 3 and 2 switch to step and custom-flow mode, and
     * other values keep the current mode. Each node's first person id is parsed as an int, so a
     * non-numeric id throws NumberFormatException. A "结束" marker is appended at the end. In
     * approve_add mode, the getPersonalMsg reply that follows alreadyApproval 0 replaces this list
     * with submitter plus placeholder.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            if (data.getBody().getIsOA() == 3) {   //1逐级审批
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {  //2获取指定节点
                approveType = 2;
            }

            if (data.getBody().getAlreadyApproval() == 0) {  //0:未审批过；1:已审批过；
                ll_approve_parent.setVisibility(View.VISIBLE);
                presenter.getPersonalMsg();
            } else {
                ll_approve_parent.setVisibility(View.GONE);
            }

            definedId = data.getBody().getListId();
            List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
            approveData = new ArrayList<>();
            for (int x = 0; x < addProduct.size(); x++) {  //创建列表
                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
            }
            approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
            approveAdapter.setDates(approveData);
        }
    }

    /**
     * Only approve_add resets the chain here; other modes keep their chain, but the submitter data
     * is still stored for later mode switches.
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        if (type.equals("approve_add")) {
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, (myUrl)));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        }
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    /**
     * Writes the person picked in ChooseMemberFragment into the tapped node. In step mode the node
     * is replaced in place, so [me, 添加] becomes [me, A] with no new placeholder. In custom-flow
     * mode, filling the last node appends a fresh "添加", so [me, 添加] becomes [me, A, 添加]; other
     * nodes are replaced in place. In the default mode the chain is left unchanged.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (approveType == 1) {
            ContactPassPersonIdevent item = approveData.get(selectPosition);
            item.setIds(event.getIds());
            item.setName(event.getName());
            item.setUrl(event.getUrl());
        } else if (approveType == 2) {
            if (selectPosition == approveData.size() - 1) {
                ContactPassPersonIdevent item = approveData.get(selectPosition);
                item.setIds(event.getIds());
                item.setName(event.getName());
                item.setUrl(event.getUrl());
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            } else {
                ContactPassPersonIdevent item = approveData.get(selectPosition);
                item.setIds(event.getIds());
                item.setName(event.getName());
                item.setUrl(event.getUrl());
            }

        }

        approveAdapter.setDates(approveData);
    }


    /**
     * Chooses the approver ids from approvalNumber. 0 clears them and stops here. -1 clears them
     * and requests server time. 1 takes the only candidate's userId and requests server time. Any
     * other value fills mCheckedDialog with the candidates for the user to pick, and its confirm
     * button continues from there.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        this.checkFeeBean = bean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getServerTime();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            presenter.getServerTime();
        } else {
            // Tapping a candidate only moves the selection; the dialog's confirm button reads the
            // chosen ids through getArrays.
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


    /**
     * The dialog is shown once so that AlertDialog sets up its own layout, which setContentView
     * then replaces. It is dismissed at once, so it stays hidden until setCheckApprove shows it.
     */
    private void initChooseDialog() {

        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = dialogView.findViewById(R.id.lv_chose_people_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Closes the dialog, stores the selected ids as the approver string and continues with the
        // server time request.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getServerTime();
            }
        });
    }

    /**
     * Last step of the approval path: on status "1" it posts an update event, greys out and
     * disables the submit button so the record cannot be sent again, and opens the success dialog.
     */
    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        if ("1".equals(feedBackRes.getStatusCode())) {
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            btMaterialOutDb.setBackgroundResource(R.color.grgray);
            btMaterialOutDb.setEnabled(false);
            utils.NewSignSuccess(getActivity());
        } else {
            ToastUtil.showToast(getContext(), "采集失败");
        }
    }

    /**
     * These approval getters read the first body entry of checkFeeBean and return 0 before any
     * check has arrived.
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

    /**
     * The body stores type as a string, so it is parsed here; a non-numeric value throws
     * NumberFormatException.
     */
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
     * Keeps the new record's id and number for printing. In approve_add mode the record's belongid
     * becomes reimburseId and the approval submit follows, and its result is handled in
     * setSaveApproveSubmit. In the other modes the flow ends here when statusCode is 1.
     */
    @Override
    public void signSucceed(OilSignRes data) {
        oilSignId = data.getBody().getId();
        oilSignNumber = data.getBody().getNumber();
        if (type.equals("approve_add")) {   //走审批流程
            reimburseId = data.getBody().getBelongid() + "";
            presenter.getApproveSubmit();  //调用保存签字审批信息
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
     * Fills the form from the serialized record passed as "bean". The device comes from the
     * vehicle fields when oilVehicleId is non-empty and from the machine fields otherwise, and
     * selectOilType records which. A null bill name falls back to the buildDepartId and billName
     * arguments.
     */
    private void getEditData() {
        rlOilProjectName.setVisibility(View.GONE);
        tvLineOilProjectName.setVisibility(View.GONE);
        rlQingdanName.setVisibility(View.GONE);
        tvLineOilQingdanName.setVisibility(View.GONE);
        OilRecordInfo.BodyBean.OilSignedBean bean = (OilRecordInfo.BodyBean.OilSignedBean) getArguments().getSerializable("bean");

        itemId = bean.getId();
        id = String.valueOf(bean.getMaterialInfoId());
        tvMaterialExitSignEncodingContent.setText(bean.getCode());
        tvOilNameShow.setText(bean.getName());
        tvOilUnitShow.setText(bean.getUnit());
        price = String.valueOf(bean.getUnitprice());
        tvOilMoudleShow.setText(bean.getMaterialmodel());
        tvOilSupplierShow.setText(bean.getSupplier());
        tvOilNumShow.setText(String.valueOf(bean.getTotal()));
        totalNum = bean.getTotal();
        if (!TextUtils.isEmpty(bean.getOilVehicleId())) {
            deviceId = "" + bean.getOilVehicleId();
            deviceName = bean.getOilVehicleName();
            tvOilDeviceShow.setText(bean.getOilVehicleName());
            selectOilType = "cheliang";
        } else {
            deviceId = "" + bean.getOilMachineIdNew();
            deviceName = bean.getOilmachine();
            tvOilDeviceShow.setText(bean.getOilmachine());
            selectOilType = "jixie";
        }
        tvOilProjectNameShow.setText(bean.getProjectName());
        projectNameId = String.valueOf(bean.getProjectId());

        if (bean.getBillName() == null) {
            qingDanId = String.valueOf(getArguments().getInt("buildDepartId"));
            tvOilQingdanNameShow.setText(getArguments().getString("billName"));
        } else {
            tvOilQingdanNameShow.setText(bean.getBillName());
            qingDanId = String.valueOf(bean.getBuildDepartId());
        }
        tvOilStartZhuanghaoShow.setText(bean.getStartpilenum());
        tvOilDbProjectNameShow.setText(bean.getTProjectName());
        projectNameDbId = String.valueOf(bean.getTProjectId());
        tvOilDbQingdanNameShow.setText(bean.getTBillName());
        qingDanDbId = String.valueOf(bean.getTBuildDepartId());
        tvOilDbStartZhuanghaoShow.setText(bean.getTStartpilenum());
        tvOilSignAddressShow.setText(bean.getSignedaddress());
        tvContractCodeShow.setText(bean.getContractCode());
        etExplain.setText(bean.getAddInfo());
        // Only signedflag 0 and 1 check a radio button; any other value leaves the radios as they
        // are.
        switch (bean.getSignedflag()) {
            case 0:
                rbDay.setChecked(true);
                break;
            case 1:
                rbNight.setChecked(true);
                break;
        }
        // Outbound and allocation records also fetch stock here, so the stock limits in the
        // validators have a value; any storage type other than 0, 1, 2 or 4 keeps its number but
        // changes no rows.
        storageType = bean.getStoragetype();
        switch (bean.getStoragetype()) {
            case 0:
                tvSignTypeShow.setText("油料入库");
                tvOilNum.setAlingText("接收量:");
                oilInHide();
                break;
            case 1:
                tvSignTypeShow.setText("油料出库");
                tvOilNum.setAlingText("出库量:");
                oilOutHide();
                presenter.getDBStore();
                break;
            case 2:
                tvSignTypeShow.setText("油料现场调拨");
                tvOilNum.setAlingText("调拨量:");
                oilDbHide();
                presenter.getDBStore();
                break;
            case 4:
                tvSignTypeShow.setText("油料现场消耗");
                tvOilNum.setAlingText("接收量:");
                oilJustOutHide();
                break;
        }

    }

    /**
     * Restores a cached storage type and its row layout. Stock for outbound and allocation is
     * requested only once an item encoding is shown, which is why init calls this again after
     * reading QR_RES.
     */
    private void fillViews(Signcache signcache) {
        int storageTypeId = signcache.getStorageTypeId();
        String storageTypeName = signcache.getStorageTypeName();
        storageType = storageTypeId;
        tvSignTypeShow.setText(storageTypeName);
        switch (storageTypeId) {
            case 0:
                oilInHide();
                break;
            case 1:
                oilOutHide();
                if (!getOilEncode().equals("")) {
                    presenter.getDBStore();
                }
                break;
            case 2:
                oilDbHide();
                if (!getOilEncode().equals("")) {
                    presenter.getDBStore();
                }
                break;
            case 4:
                oilJustOutHide();
                break;
        }
    }


    /**
     * With EventBus's default event inheritance, a parameter of type Object receives every posted
     * event; this handler acts only on LocationEvent and PrinterBlooenBean. A successful printer
     * result is handled once through first, and a failure, or a success after the first one, opens
     * a new printer connection with this fragment as listener.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof LocationEvent) {
                LocationEvent locationEvent = (LocationEvent) event;
                latitude = locationEvent.getLati();
                longtitude = locationEvent.getLongti();
                address = locationEvent.getAddress();
                tvOilSignAddressShow.setText(address);
            }
            if (event instanceof PrinterBlooenBean) {
                PrinterBlooenBean b = (PrinterBlooenBean) event;
                if (b.isPrinterResult() && first) {
                    first = false;
                    saveTicket();
                    moveBack();
                } else {
                    ConnectPrinter utils = new ConnectPrinter();
                    utils.setListener(this);
                    utils.Connect(getActivity());
                }
            }
        }
    }

    /**
     * Device pick from ChoseOilFragment: title carries the id. Only the types "jixie" and
     * "cheliang" are accepted, and any other type leaves the device unchanged.
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean mDatas) {

        if (mDatas.getType().equals("jixie")) {
            deviceId = mDatas.getTitle();
            deviceName = mDatas.getName();
            tvOilDeviceShow.setText(mDatas.getName());
            selectOilType = "jixie";
        } else if (mDatas.getType().equals("cheliang")) {
            deviceId = mDatas.getTitle();
            deviceName = mDatas.getName();
            tvOilDeviceShow.setText(mDatas.getName());
            selectOilType = "cheliang";
        }

    }

    /**
     * Pricing code "2" switches the bill label to 定额项; any other value, including null, shows 清单项.
     */
    private void adaptViewsByPro(String pricingCode) {
        if (pricingCode != null && "2".equals(pricingCode)) {
            tvOilQingdanName.setAlingText("定额项:");
        } else {
            tvOilQingdanName.setAlingText("清单项:");
        }
    }

    /**
     * Three kinds of message share this type. "ok" carries a bill pick for the field chosen by
     * choseQingdan. "show_SignSuccessOrFailed" reopens the success dialog. A storage-type name
     * switches the form, setting storageType, belongId and the rows, and outbound or allocation
     * also refetch stock. The "update" messages this class posts itself match no case and are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("ok".equals(event.getType())) {
            if (choseQingdan == 1) {
                qingDanId = event.getTitle();
                tvOilQingdanNameShow.setText(event.getName());
                // In allocation mode, picking a main bill refetches stock for it.
                if (storageType == 2) {
                    presenter.getDBStore();
                }
            } else if (choseQingdan == 2) {
                qingDanDbId = event.getTitle();
                tvOilDbQingdanNameShow.setText(event.getName());
            }

        } else if ("show_SignSuccessOrFailed".equals(event.getType())) {
            utils.NewSignSuccess(getActivity());
        } else {
            switch (event.getType()) {
                case "油料入库":
                    tvSignTypeShow.setText(event.getType());
                    storageType = 0;
                    belongId = "14";
                    oilInHide();
                    break;
                case "油料出库":
                    tvSignTypeShow.setText(event.getType());
                    storageType = 1;
                    belongId = "15";
                    oilOutHide();
                    presenter.getDBStore();
                    break;
                case "油料现场消耗":
                    tvSignTypeShow.setText(event.getType());
                    storageType = 4;
                    belongId = "17";
                    oilJustOutHide();
                    break;
                case "油料现场调拨":
                    tvSignTypeShow.setText(event.getType());
                    storageType = 2;
                    belongId = "16";
                    oilDbHide();
                    presenter.getDBStore();
                    break;
            }

        }

    }

    /**
     * Intake is validated on project and amount only, so the shift, bill, stake, device and
     * allocation rows are hidden.
     */
    private void oilInHide() {
        tvOilNum.setAlingText("接收量:");
        rlNightDay.setVisibility(View.GONE);
        rlQingdanName.setVisibility(View.GONE);
        tvLineOilQingdanName.setVisibility(View.GONE);
        rlStartZhuanghao.setVisibility(View.GONE);
        tvLineStartZhuanghao.setVisibility(View.GONE);
        llDbAll.setVisibility(View.GONE);
        rlOilDevice.setVisibility(View.GONE);
        tvLineOilDevice.setVisibility(View.GONE);
    }

    /**
     * The bill row stays hidden when the caller fixed it (direct add) or while editing, and is
     * shown otherwise. This reads the arguments, so it expects them to be present.
     */
    private void oilOutHide() {
        tvOilNum.setAlingText("出库量:");
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            rlQingdanName.setVisibility(View.GONE);
            tvLineOilQingdanName.setVisibility(View.GONE);
        } else if ("edit".equals(type)) {
            rlQingdanName.setVisibility(View.GONE);
            tvLineOilQingdanName.setVisibility(View.GONE);
        } else {
            rlQingdanName.setVisibility(View.VISIBLE);
            tvLineOilQingdanName.setVisibility(View.VISIBLE);
        }
        rlOilDevice.setVisibility(View.VISIBLE);
        tvLineOilDevice.setVisibility(View.VISIBLE);
        rlStartZhuanghao.setVisibility(View.VISIBLE);
        tvLineStartZhuanghao.setVisibility(View.VISIBLE);
        rlNightDay.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.GONE);
    }

    /**
     * Shows the same rows as outbound; only the amount label differs.
     */
    private void oilJustOutHide() {
        tvOilNum.setAlingText("接收量:");
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            rlQingdanName.setVisibility(View.GONE);
            tvLineOilQingdanName.setVisibility(View.GONE);
        } else if ("edit".equals(type)) {
            rlQingdanName.setVisibility(View.GONE);
            tvLineOilQingdanName.setVisibility(View.GONE);
        } else {
            rlQingdanName.setVisibility(View.VISIBLE);
            tvLineOilQingdanName.setVisibility(View.VISIBLE);
        }

        rlStartZhuanghao.setVisibility(View.VISIBLE);
        tvLineStartZhuanghao.setVisibility(View.VISIBLE);
        rlOilDevice.setVisibility(View.VISIBLE);
        tvLineOilDevice.setVisibility(View.VISIBLE);
        rlNightDay.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.GONE);
    }

    /**
     * Allocation shows the target block and hides the shift and device rows.
     */
    private void oilDbHide() {
        tvOilNum.setAlingText("调拨量:");
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            rlQingdanName.setVisibility(View.GONE);
            tvLineOilQingdanName.setVisibility(View.GONE);
        } else if ("edit".equals(type)) {
            rlQingdanName.setVisibility(View.GONE);
            tvLineOilQingdanName.setVisibility(View.GONE);
        } else {
            rlQingdanName.setVisibility(View.VISIBLE);
            tvLineOilQingdanName.setVisibility(View.VISIBLE);
        }
        rlStartZhuanghao.setVisibility(View.VISIBLE);
        tvLineStartZhuanghao.setVisibility(View.VISIBLE);
        rlNightDay.setVisibility(View.GONE);
        llDbAll.setVisibility(View.VISIBLE);
        rlOilDevice.setVisibility(View.GONE);
        tvLineOilDevice.setVisibility(View.GONE);
    }


    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Each time the fragment becomes visible again, the activity's back handler is pointed back at
     * moveBack.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) setCodeBack();
    }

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
     * Turns cached OilDevice rows into popup items and skips null rows; a null or non-numeric
     * price makes the BigDecimal constructor throw.
     */
    private List<DeviceListRes.BodyBean.MaterialInfoListBean> refillOilDevices(List<OilDevice> list) {
        List<DeviceListRes.BodyBean.MaterialInfoListBean> devices = new ArrayList<>();
        for (OilDevice oilDevice : list) {
            if (oilDevice != null) {
                String name = oilDevice.getName();
                Integer oilDeviceId = oilDevice.getOilDeviceId();
                String price = oilDevice.getPrice();
                DeviceListRes.BodyBean.MaterialInfoListBean device = new DeviceListRes.BodyBean.MaterialInfoListBean();
                device.setName(name);
                device.setId(oilDeviceId);
                device.setPrice(new BigDecimal(price));
                devices.add(device);
            }
        }
        return devices;
    }

    /**
     * Intake checks only that a project and an amount are present.
     */
    private boolean isOilInValide() {
        if (!StringUtil.isValid(getProName())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getInDBNum())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        return true;
    }

    /**
     * Checks project, stake, device, bill and amount, in that order, then requires an amount above
     * zero. The stock limit applies only while wifi() is true; with no stock reply yet,
     * getStoredAmount gives "0" and any positive amount fails. Example: amount 12 against stock
     * 10.0 shows the limit toast ending in (10.0).
     */
    private boolean isOilOutValide() {
        if (!StringUtil.isValid(getProName())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getOnSetStake())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }

        if (!StringUtil.isValid(getDeviceName())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getQingDanId())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getOutDBNum())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (Double.valueOf(getOutDBNum()) <= 0) {
            showToast("出库量不能为零！");
            return false;
        }
        if (wifi())
            if (Double.valueOf(getOutDBNum()) > Double.valueOf(getStoredAmount())) {
                showToast("出库量不能大于库存量(" + getStoredAmount() + ")");
                return false;
            }

        return true;
    }

    /**
     * Consumption has no stock limit and requires only a positive amount after the presence
     * checks.
     */
    private boolean isOilJustValide() {
        if (!StringUtil.isValid(getProName())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getOnSetStake())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getQingDanId())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getInDBNum())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getDeviceName())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!TextUtils.isEmpty(getInDBNum()))
            if (Double.valueOf(getInDBNum()) <= 0) {
                showToast("接收量应大于零！");
                return false;
            }


        return true;
    }

    /**
     * Allocation also requires the target project, bill and stake; its stock limit works as in
     * outbound.
     */
    private boolean isOilDbValide() {
        if (!StringUtil.isValid(getProName())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getOnSetStake())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getQingDanId())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getDbProjectId())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getDBQingDanId())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getDBStartZhuanghao())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (!StringUtil.isValid(getDBNum())) {
            showToast("请完整填写信息，再进行签到！");
            return false;
        }
        if (Double.valueOf(getDBNum()) <= 0) {
            showToast("调拨量不能为零！");
            return false;
        }
        if (wifi())
            if (Double.valueOf(getDBNum()) > Double.valueOf(getStoredAmount())) {
                showToast("调拨量不能大于出库量(" + getStoredAmount() + ")");
                return false;
            }
        return true;

    }

    private void showToast(String param) {
        ToastUtil.showToast(getActivity(), param);
    }

    /**
     * Stores the current form as a local Netdisconnected row of type "ylrk", stamped with the
     * device's current time. The amount comes from getOutDBNum, which reads the same field as the
     * other amount getters.
     */
    private void saveTicket() {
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
        data.setExplain(etExplain.getText().toString());
        data.setUserName(DBUtil.getUserName());
        data.setPricingCode(pricingCode);
        data.setIndustryType(industryType);
        HongYouApplication.getDaoSession().getNetdisconnectedDao().insert(data);
    }

    /**
     * Uses unique(), so an empty User table gives an empty string instead of an exception.
     */
    private String getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user != null ? String.valueOf(user.getUserId()) : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);//这个中间隔了一个baseFragment 别忘了加
        return view;
    }

    /**
     * Pairs with the register call in init, so the destroyed fragment receives no more events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the codes "10006" and "10005" open a dialog, compared as strings; any other message is
     * ignored here.
     */
    @Override
    public void onFailed(String msg) {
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

    /**
     * A null or empty list shows nothing; otherwise the list is cached with cachePro before the
     * popup opens.
     */
    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        if (list != null && list.size() > 0) {   //cache数据
            cachePro(list);
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    /**
     * The label decides the popup title and the empty-list toast: a label containing 定额 uses the
     * 定额 wording, and otherwise the 清单 wording is used. A pick in the popup comes back through
     * onItemClicked.
     */
    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        String viewText = tvOilQingdanName.getText().toString();
        if (list != null && list.size() > 0) {
            cacheQingDan(list, projectNameId);
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name,
                    this, QingDanHolder.class, list);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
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

    /**
     * All record-sending calls in this class are made here. The server time is stored first
     * because getCreateTime may return it; then edit mode updates the record, and the other modes
     * call the send that matches storageType. Types outside 0, 1, 2 and 4 send nothing.
     */
    @Override
    public void onServerTimeArrived(String time) {
        serverTime = time;
        if ("edit".equals(type)) {
            presenter.editOilSign();
        } else {
            switch (storageType) {
                case 0:
                    presenter.sign(getDayOrNight());
                    break;
                case 1:
                    presenter.outSign(getDayOrNight());
                    break;
                case 2:
                    presenter.dbSign(getDayOrNight());
                    break;
                case 4:
                    presenter.justOutSign(getDayOrNight());
                    break;
            }
        }
    }

    private int getDayOrNight() {
        return rbDay.isChecked() ? 0 : 1;
    }

    /**
     * Stock is stored as text, because getStoredAmount and the validators parse it back with
     * Double.valueOf.
     */
    @Override
    public void onDBStoreArrived(double store) {
        storeAmount = String.valueOf(store);
        tvOilOutDbExistContent.setText(String.valueOf(store));
    }

    /**
     * Devices are cached before the popup opens; an empty result only shows a toast.
     */
    @Override
    public void onDeviceListArrived(List<DeviceListRes.BodyBean.MaterialInfoListBean> list) {
        if (list != null && list.size() > 0) {
            cacheDeviceList(list);
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_device_name, R.layout.item_select_device_name,
                    this, DeviceNameHolder.class, list);
            hyPopupWindow.showPopWindow();
        } else {
            ToastUtil.showToast(getActivity(), "暂无加油设备");
        }
    }

    @Override
    public void proNamesDbArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        if (list != null && list.size() > 0) {   //cache数据
            cachePro(list);
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, ProjectNameInOilHolder.class, list);
            hyPopupWindow.showPopWindow();
        }
    }

    /**
     * Works like onQingDanListArrived but for the target bill, using QingDanInOilHolder and the
     * target label; the cache is keyed by projectNameDbId.
     */
    @Override
    public void onQingDanListDbArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        String viewText = tvOilDbQingdanName.getText().toString();
        if (list != null && list.size() > 0) {
            cacheQingDan(list, projectNameDbId);
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name,
                    this, QingDanInOilHolder.class, list);
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额");
                hyPopupWindow.init();
            }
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

    /**
     * A status other than "1" does nothing here. After success the screen goes to the report
     * details when the reportFormId argument is non-zero, and to the direct fees home screen
     * otherwise.
     */
    @Override
    public void editOilSignArrived(BackData bean) {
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

    @Override
    public void machineArrived(MaterialMachineOilData list) {
    }

    /**
     * Inserts a device only if no cached row has the same OilDeviceId, so repeated lists do not
     * add duplicates; a null price leaves the cached price unset.
     */
    private void cacheDeviceList(List<DeviceListRes.BodyBean.MaterialInfoListBean>list) {
        for (DeviceListRes.BodyBean.MaterialInfoListBean item: list){
            OilDevice oilDevice = new OilDevice();
            oilDevice.setName(item.getName());
            oilDevice.setOilDeviceId(item.getId());
            BigDecimal price = item.getPrice();
            if (price != null)
                oilDevice.setPrice(price.toPlainString());
            OilDevice unique = HongYouApplication.getDaoSession().getOilDeviceDao().queryBuilder().where(OilDeviceDao.Properties.OilDeviceId.eq(item.getId())).unique();
            if (unique == null) {
                HongYouApplication.getDaoSession().getOilDeviceDao().insert(oilDevice);
            }
        }
    }

    /**
     * True unless the submit button shows the confirm-and-print text; the stock limits in the
     * validators apply only while this returns true.
     */
    private boolean wifi() {
        return !getString(R.string.confirm_sign_and_print).equals(btMaterialOutDb.getText().toString());
    }


    /**
     * A null or empty stock falls back to "0".
     */
    public String getStoredAmount() {
        return storeAmount != null && storeAmount.length() > 0 ? storeAmount : "0";
    }

    /**
     * The getters below expose the form: most read the visible TextViews at call time, while ids
     * come from fields set by the pickers.
     */
    @Override
    public String getOilEncode() {
        return tvMaterialExitSignEncodingContent.getText().toString();
    }

    @Override
    public String getOilName() {
        return tvOilNameShow.getText().toString();
    }

    @Override
    public String getUnit() {
        return tvOilUnitShow.getText().toString();
    }

    @Override
    public String getNormNum() {
        return tvOilMoudleShow.getText().toString();
    }

    @Override
    public String getSupplier() {
        return tvOilSupplierShow.getText().toString();
    }

    @Override
    public String getMaterialType() {
        return tvMaterialTypeContent.getText().toString();
    }

    @Override
    public String getSignPlace() {
        return "";
    }

    /**
     * Returns the project id, not its display name; getProTrueName returns the name.
     */
    @Override
    public String getProName() {
        return projectNameId;
    }

    @Override
    public String getQingDanId() {
        return qingDanId;
    }

    @Override
    public String getOnSetStake() {
        return tvOilStartZhuanghaoShow.getText().toString();
    }

    @Override
    public String getSuggestPart() {
        return tvMaterialExitRealPartShow.getText().toString();
    }

    /**
     * getInDBNum, getOutDBNum and getDBNum all read the same amount field; the label set by the
     * row methods is the only difference.
     */
    @Override
    public String getInDBNum() {
        return tvOilNumShow.getText().toString();
    }

    @Override
    public String getOutDBNum() {
        return tvOilNumShow.getText().toString();
    }

    @Override
    public String getPrice() {
        return price;
    }

    /**
     * A non-empty buildDepartName argument or type "edit" gives serverTime; otherwise timeChoice 1
     * gives the device's current time and 0 gives serverTime. The direct-add test reads the
     * argument rather than type, so a direct add keeps serverTime even after timeChoice 1 has
     * turned type into bulu_add.
     */
    @Override
    public String getCreateTime() {

        return !TextUtils.isEmpty(getArguments().getString("buildDepartName")) ?
                serverTime : "edit".equals(type) ?
                serverTime : timeChoice == 1 ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }

    /**
     * Returns the same value as approveIds.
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
        return tvOilProjectNameShow.getText().toString();
    }

    @Override
    public String getQingDanName() {
        return tvOilQingdanNameShow.getText().toString();
    }


    @Override
    public String getExPlain() {
        return etExplain.getText().toString();
    }

    @Override
    public String contractCode() {
        return tvContractCodeShow.getText().toString();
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
    public String getOilId() {
        return id;
    }

    @Override
    public int getStorageType() {
        return storageType;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getDeviceName() {
        return tvOilDeviceShow.getText().toString();
    }

    @Override
    public String getDbProjectId() {
        return projectNameDbId;
    }

    @Override
    public String getDbProjectName() {
        return tvOilDbProjectNameShow.getText().toString();
    }

    @Override
    public String getDBQingDanId() {
        return qingDanDbId;
    }

    @Override
    public String getDBQingDanName() {
        return tvOilDbQingdanNameShow.getText().toString();
    }

    @Override
    public String getDBStartZhuanghao() {
        return tvOilDbStartZhuanghaoShow.getText().toString();
    }

    @Override
    public String getDBNum() {
        return tvOilNumShow.getText().toString();
    }

    @Override
    public String getBelongId() {
        return belongId;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    /**
     * Same result as getDayOrNight: day when rbDay is checked, night otherwise.
     */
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
        return TextUtils.isEmpty(zhang) ? "" : zhang;
    }

    @Override
    public String getIndustry() {
        return industry;
    }

    /**
     * Bundle.getInt returns 0 when no reportFormId was passed.
     */
    @Override
    public int getReportFormId() {
        return getArguments().getInt("reportFormId");
    }

    @Override
    public String getTotalNum() {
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

    /**
     * Popup picks arrive with a type code: 2 main project, 3 main bill, 6 target project, 7 target
     * bill, 8 device. Picking a different project clears its bill, and picking the same one again
     * keeps it. For the target project the pricing and industry codes are stored even when the id
     * is unchanged, but the labels change only with the id. Every pick closes the current popup.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            case 2:
                if (!id.equals(projectNameId)) {
                    this.pricingCode = pricingCode;
                    this.industryType = industryTypeCode;
                    adaptViewsByPro(pricingCode);
                    qingDanId = "";
                    tvOilQingdanNameShow.setText("");
                    projectNameId = id;
                    tvOilProjectNameShow.setText(content);
                }
                break;
            case 3:
                qingDanId = id;
                tvOilQingdanNameShow.setText(content);
                if (storageType == 2) {
                    presenter.getDBStore();
                }
                break;
            case 6:
                this.pricingCodeDb = pricingCode;
                this.industryTypeDb = industryTypeCode;
                if (!id.equals(projectNameDbId)) {
                    adaptViewsByProIn(pricingCode, industryTypeCode);
                    qingDanDbId = "";
                    tvOilDbQingdanNameShow.setText("");
                    projectNameDbId = id;
                    tvOilDbProjectNameShow.setText(content);
                }
                break;
            case 7:
                qingDanDbId = id;
                tvOilDbQingdanNameShow.setText(content);
                break;
            case 8:
                deviceId = id;
                deviceName = content;
                tvOilDeviceShow.setText(content);
                break;
        }
        hyPopupWindow.dimiss();
    }

    /**
     * Industry types "1", "4", "5" and "6" show 施工部位 instead of 起始桩号, and the click handler then
     * opens the place-point picker instead of the stake picker. Example: industryType "5" gives
     * 施工部位; null gives 起始桩号.
     */
    private void adaptViewsByPro(String pricingCode, String industryType) {
        if (pricingCode != null && "2".equals(pricingCode)) {
            tvOilQingdanName.setAlingText("定额项:");
        } else {
            tvOilQingdanName.setAlingText("清单项:");
        }

        boolean isSpecialType = false;

        if (industryType != null && ("1".equals(industryType) || "4".equals(industryType)
                || "5".equals(industryType) || "6".equals(industryType))) {
            isSpecialType = true;
        }

        if (isSpecialType) {
            tvOilStartZhuanghao.setAlingText("施工部位:");
        } else {
            tvOilStartZhuanghao.setAlingText("起始桩号:");
        }
    }

    /**
     * Does the same for the target labels, which decide the picker behind the target stake icon.
     */
    private void adaptViewsByProIn(String pricingCode, String industryType) {
        if (pricingCode != null && "2".equals(pricingCode)) {
            tvOilDbQingdanName.setAlingText("调入定额项:");
        } else {
            tvOilDbQingdanName.setAlingText("调入清单项:");
        }

        boolean isSpecialType = false;

        if (industryType != null && ("1".equals(industryType) || "4".equals(industryType)
                || "5".equals(industryType) || "6".equals(industryType))) {
            isSpecialType = true;
        }

        if (isSpecialType) {
            tvOilDbStartZhuanghao.setAlingText("调入施工部位:");
        } else {
            tvOilDbStartZhuanghao.setAlingText("调入起始桩号:");
        }
    }


    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * Picked location from LocationFragment; it overwrites any location received from a
     * LocationEvent.
     */
    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        tvOilSignAddressShow.setText(address);
        latitude = lat;
        longtitude = longt;
        this.address = address;
    }

    /**
     * Start value from the stake picker for the main field; end values are not kept by this
     * screen.
     */
    @Override
    public void setStartString(String str) {
        tvOilStartZhuanghaoShow.setText(str);
    }

    @Override
    public void setEndString(String str) {


    }

    /**
     * Start value from the stake picker for the target field.
     */
    @Override
    public void setStartTString(String str) {
        tvOilDbStartZhuanghaoShow.setText(str);

    }

    @Override
    public void setEndTString(String str) {


    }

    /**
     * Opens the printer screen with tag 23 when the printer connection flow asks for one.
     */
    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 23);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, this);
    }

    @Override
    public void setPlacePoint(String placePoint) {
        tvOilStartZhuanghaoShow.setText(placePoint);
    }

    @Override
    public void setPlacePointIn(String placePoint) {
        tvOilDbStartZhuanghaoShow.setText(placePoint);
    }

    @Override
    public String getReceiptCode() {

        return oilSignNumber;
    }

    /**
     * Copies the saved record into printerMap under fixed keys for PrintOilRecordTicket. The unit
     * price, total and total price are joined with "", so a null becomes the text "null", while
     * the other keys store null as is. The QR payload is "yl," plus oilSignId, Base64-encoded
     * twice; for id 57 that is the double encoding of "yl,57".
     */
    @Override
    public void datailArrived(OilRecordInfo.BodyBean.OilSignedBean data) {
        String number = data.getNumber();
        printerMap.put("number",number);
        String code = data.getCode();
        printerMap.put("code",code);
        String name = data.getName();
        printerMap.put("name",name);
        String unit = data.getUnit();
        printerMap.put("unit",unit);
        String unitprice = data.getUnitprice();
        printerMap.put("unitprice",unitprice+"");
        String total = data.getTotal();
        printerMap.put("total",total+"");
        String totalprice = data.getTotalprice();
        printerMap.put("totalprice",totalprice+"");
        String supplier = data.getSupplier();
        printerMap.put("supplier",supplier);
        String oilType = ItemTypeUtil.getOillType(data.getStoragetype());
        printerMap.put("oilType",oilType);
        String projectName = data.getProjectName();
        printerMap.put("projectName",projectName);
        String billName = data.getBillName();
        printerMap.put("billName",billName);
        String startpilenum = data.getStartpilenum();
        printerMap.put("startpilenum",startpilenum);
        String endpilenum = data.getEndpilenum();
        printerMap.put("endpilenum",endpilenum);
        String tProjectName = data.getTProjectName();
        printerMap.put("tProjectName",tProjectName);
        String tBillName = data.getTBillName();
        printerMap.put("tBillName",tBillName);
        String tStartpilenum = data.getTStartpilenum();
        printerMap.put("tStartpilenum",tStartpilenum);
        String tEndpilenum = data.getTEndpilenum();
        printerMap.put("tEndpilenum",tEndpilenum);
        String signedaddress = data.getSignedaddress();
        printerMap.put("signedaddress",signedaddress);
        String signeddate = data.getSigneddate();
        printerMap.put("signeddate",signeddate);
        String oilmachine = data.getOilmachine();
        printerMap.put("oilmachine",oilmachine);
        String createname = data.getCreatename();
        printerMap.put("createname",createname);
        String remark = data.getAddInfo();
        printerMap.put("remark",remark);

        // The ticket job goes to the shared printer executor first. The QR job is queued one
        // second later, by a Handler, so the calling thread is not paused.
        SearchPrinterFragment.es.submit(new PrintOilRecordTicket(SearchPrinterFragment.mPage, printerMap, getActivity()));
        final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, EncryptUtil.encryptBASE64(EncryptUtil.encryptBASE64("yl," + String.valueOf(oilSignId))), getActivity());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchPrinterFragment.es.submit(printQR);
            }
        }, 1000);

    }

    @Override
    public int getMainId() {
        return oilSignId;
    }

    @Override
    public String getSelectOilType() {
        return selectOilType;
    }

    /**
     * The print path runs when the device has no Bluetooth adapter, when Bluetooth is already on,
     * or when enable() accepts the request; only a refused enable() skips it. The detail reply in
     * datailArrived does the printing.
     */
    @Override
    public void onBillClick() {
        // 蓝牙未开启时尝试开启，开启失败则不打印
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || adapter.isEnabled() || adapter.enable()) {
            utils.setSucceed();
            // 上传单据
            presenter.uploadTicket();
            presenter.getDetail();
        }
    }

    /**
     * Leaves the screen without printing.
     */
    @Override
    public void onConfirmClick() {
        moveBack();
    }


}
