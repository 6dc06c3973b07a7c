/*
 * Screen for adding or editing an equipment rental contract. It gathers form fields, a list of
 * equipment rows, images and attached files, and MachineRentAddPresenter reads them through the
 * many View getters. The "type" argument chooses add or edit mode; edit mode loads the contract
 * only after personal info arrives, because that callback builds the approver chain and its
 * chooser dialogs. A draft save uploads images first when there are any, then sends an add or edit
 * request. A submit validates the form, may post a custom approval flow, runs the approval check,
 * saves, and finally calls submit, with results arriving through the View callbacks and EventBus
 * events.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectPlanHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.BargainFileAdapter;
import com.fenvalix.projectmanager.bargain.machinerent.adapter.MachineBill1Adapter;
import com.fenvalix.projectmanager.bargain.machinerent.adapter.MachineBillAdapter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.MachineRentAddPresenter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentAddContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.fee.AddContractPicAdapter;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.popwindow.SelectNormalTypePopWindow;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import www.hy.com.User;

/**
 * Implements the presenter's View contract, made of getters it reads at request time and callbacks
 * it invokes, plus PopUpItemClickedListener for the project and plan popups; the switch in click
 * covers the view ids registered with this in setListeners.
 */
public class MachineRentAddFragment extends BaseFragment implements MachineRentAddContract.View, PopUpItemClickedListener {
    /**
     * Tapping this label appends an empty equipment row to mDatas.
     */
    @BindView(R.id.tv_material)
    TextView    tv_material;
    /**
     * Opens the contract plan popup, but only once a project name is shown.
     */
    @BindView(R.id.iv_select_plan)
    LinearLayout ivSelectPlan;
    @BindView(R.id.btn_submit)
    Button       btn_submit;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id._iv_back)
    ImageView    ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView    ivIconSet;
    @BindView(R.id._tv_right)
    TextView     tvRight;
    @BindView(R.id.epc_name)
    EditText       epcName;
    /**
     * Shows the chosen plan's name; the matching id is kept in planId and cleared together with
     * it.
     */
    @BindView(R.id.bargain_plan)
    TextView       bargainPlan;
    @BindView(R.id.gathering_condition)
    EditText       gatheringCondition;
    @BindView(R.id.payment_method)
    EditText       paymentMethod;
    /**
     * Its text is sent as the ownership value by getOwnership.
     */
    @BindView(R.id.construction_site)
    EditText       constructionSite;
    /**
     * Sent by getSubcontractscope; in edit mode it is filled from the contract's equipment number.
     */
    @BindView(R.id.subcontract_scope)
    EditText       subcontractScope;
    /**
     * Its text is sent as the manufacturer by getManufacturer.
     */
    @BindView(R.id.product)
    EditText       product;
    /**
     * Displays the project; the id the presenter reads is held separately in projectId.
     */
    @BindView(R.id.project_name)
    TextView       projectName;
    /**
     * Contract name; submit is refused while it is empty, and getName returns it.
     */
    @BindView(R.id.in_name)
    EditText       tv_name;
    /**
     * Party A; required for submit, and the focus anchor used to close the soft keyboard on every
     * click.
     */
    @BindView(R.id.partya)
    EditText       partya;
    @BindView(R.id.partya_compliance_officer)
    EditText       partyaComplianceOfficer;
    @BindView(R.id.partya_signatory)
    EditText       partyaSignatory;
    @BindView(R.id.partya_address)
    EditText       partyaAddress;
    @BindView(R.id.partya_postal_code)
    EditText       partyaPostalCode;
    @BindView(R.id.partya_phone)
    EditText       partyaPhone;
    @BindView(R.id.partya_bank)
    EditText       partyaBank;
    @BindView(R.id.partya_account)
    EditText       partyaAccount;
    @BindView(R.id.partyb_compliance_officer)
    EditText       partybComplianceOfficer;
    @BindView(R.id.partyb_signatory)
    EditText       partybSignatory;
    @BindView(R.id.partyb_address)
    EditText       partybAddress;
    @BindView(R.id.partyb_postal_code)
    EditText       partybPostalCode;
    @BindView(R.id.partyb_phone)
    EditText       partybPhone;
    @BindView(R.id.partyb_bank)
    EditText       partybBank;
    @BindView(R.id.partyb_account)
    EditText       partybAccount;
    @BindView(R.id.partyc_compliance_officer)
    EditText       partycComplianceOfficer;
    @BindView(R.id.partyc_signatory)
    EditText       partycSignatory;
    @BindView(R.id.partyc_address)
    EditText       partycAddress;
    @BindView(R.id.partyc_postal_code)
    EditText       partycPostalCode;
    @BindView(R.id.partyc_phone)
    EditText       partycPhone;
    @BindView(R.id.partyc_bank)
    EditText       partycBank;
    @BindView(R.id.partyc_account)
    EditText       partycAccount;
    @BindView(R.id.signed_place)
    EditText       signedPlace;
    /**
     * Sent as the receiving unit by getReceivingUnit.
     */
    @BindView(R.id.clearing_amount)
    EditText       clearingAmount;
    @BindView(R.id.contract_amount)
    EditText       contractAmount;
    @BindView(R.id.bargain_number)
    EditText       bargainNumber;
    /**
     * Sign date, written by the date dialog when tag is 0; required for submit.
     */
    @BindView(R.id.signed_date)
    TextView       signedDate;
    /**
     * Delivery time, written by the date dialog when tag is 2.
     */
    @BindView(R.id.et_in)
    TextView       etIn;
    /**
     * Entry date, written by the date dialog when tag is 1; unlike the other two dates it has no
     * delete icon.
     */
    @BindView(R.id.et_in_date)
    TextView       etInDate;
    @BindView(R.id.iv_select_sign_date)
    LinearLayout   ivSelectSignDate;
    @BindView(R.id.iv_select_in_date)
    LinearLayout   ivSelectInDate;
    @BindView(R.id.iv_select_in)
    LinearLayout   ivSelectIn;
    @BindView(R.id.et_remark)
    EditText       et_remark;
    @BindView(R.id.iv_supplier)
    LinearLayout   ivSupplier;
    /**
     * Shows the chosen supplier's title; it doubles as party B, so submit needs it non-empty.
     */
    @BindView(R.id.tv_supplier_show)
    TextView       tvSupplierShow;
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;

    /**
     * Kept so click handlers and callbacks can start presenter requests directly.
     */
    private MachineRentAddPresenter presenter;

    private NewTimeDialog singleTimeDialog;
    /**
     * Target of the next date pick: 0 is the sign date, 1 the entry date, any other value the
     * delivery time.
     */
    private int           tag;
    /**
     * Either "add" or "edit", taken from the arguments in init and tested by equals in many
     * places.
     */
    private String type;
    private int itemId;

    private HYPopupWindow hyPopupWindow;
    private HYPopupWindow planPopupWindow;
    /**
     * Image URLs returned by the last upload; stays empty when no images were uploaded.
     */
    private              String               urls       = "";
    /**
     * Number of images edit mode expects to download; handleSelectImage fires when pathList
     * reaches it.
     */
    private int fileNums = 0;
    /**
     * Queue of absolute image URLs still to fetch; its head is the one being downloaded.
     */
    private ArrayList<String> internetUrls;
    /**
     * Local image paths shown in the image grid, capped at 9 when picking from the album.
     */
    private ArrayList<String> pathList;
    private AddContractPicAdapter adapter;
    /**
     * Full download URLs of attached files, index-aligned with the names in fileData.
     */
    private ArrayList<String>     fileList;
    /**
     * Display names of attached files, the part after the last slash, shown by adapter1.
     */
    private ArrayList<String>     fileData;
    /**
     * Name of the file last tapped, read again by downLoadSucceed to find and open it.
     */
    private String                fileName;
    private BargainFileAdapter adapter1;
    /**
     * Folder where a downloaded attachment is looked up before it is opened.
     */
    private String             dir      = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * Comma-separated relative attachment paths from the loaded contract, returned unchanged by
     * getFileUrls.
     */
    private              String               fileUrl    = "";
    private String planId;
    /**
     * Supplier id parsed from the supplier-pick event; stays 0 until a supplier is chosen.
     */
    private int    provideId;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModelsBeans;
    private boolean backToHome;
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Approver user ids sent with the submit; empty when the check needs none.
     */
    private String                                              arrayString;
    /**
     * Approver picker shown when the check returns more than one candidate node.
     */
    private Dialog mCheckedDialog;
    private RecyclerView          submitRv;
    /**
     * The fields from here to maxStep are copied from the chosen node of the approval check and
     * returned by the submit getters.
     */
    private int                   backId;
    private int                   approvalNumber;
    private long                  listId;
    private int                   nodeId;
    private String                submitType;
    private int                   step;
    private int                   maxStep;
    private Dialog errorDialog;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * "caogao" for a draft save, "shenpi" for an approval submit; the add and edit responses
     * branch on it.
     */
    private String                      choseType;
    private MachineBillAdapter          billAdapter;
    private MachineBill1Adapter         billAdapter1;
    /**
     * Equipment rows shared by both bill adapters, so an edit made in either adapter changes the
     * same row objects.
     */
    private List<MachineRentDetailsOneBean.BodyBean.EquipmentContractBean.EquipmentContractMaterialList> mDatas;
    private SelectNormalTypePopWindow mSelectInvoicePopWindow;
    @BindView(R.id.ll_approve_parent)    LinearLayout             ll_approve_parent;
    @BindView(R.id.rv_chose_approve)     RecyclerView             rv_chose_approve;
    @BindView(R.id.ll_chose_approve)     LinearLayout             ll_chose_approve;
    @BindView(R.id.tv_chose_approve)     TextView                 tv_chose_approve;
    @BindView(R.id.ll_look_help)         LinearLayout             ll_look_help;
    @BindView(R.id.tv_show)              TextView                 tv_show;
    @BindView(R.id.ll)                   LinearLayout             ll;
    @BindView(R.id.iv_show)              ImageView                iv_show;
    @BindView(R.id.ll_show)              LinearLayout             ll_show;
    @BindView(R.id.ll_chose_parent)      LinearLayout             ll_chose_parent;
    @BindView(R.id.rv_view)              MyRecyclerView           rv_view;
    @BindView(R.id.rv_view1)             MyRecyclerView           rv_view1;
    @BindView(R.id.line_plan)            View                     linePlan;
    @BindView(R.id.rl_plan)              RelativeLayout           rlPlan;
    @BindView(R.id.iv_select_project_name)LinearLayout            ivSelectProjectName;
    @BindView(R.id.line_project)         View                     lineProject;
    @BindView(R.id.ll_project)           LinearLayout             llProject;
    @BindView(R.id.ll_image)             LinearLayout             ll_image;
    @BindView(R.id.iv_delete_plan)       ImageView                ivDeletePlan;
    @BindView(R.id.iv_delete_sign_date)  ImageView                ivDeleteSignDate;
    @BindView(R.id.iv_delete_in)         ImageView                ivDeleteIn;
    @BindView(R.id.tv_invoice)           TextView                 tv_invoice;
    @BindView(R.id.ll_select_invoice)    LinearLayout             ll_select_invoice;
    @BindView(R.id.ll_file)              LinearLayout             ll_file;
    @BindView(R.id.ll_out_date)          LinearLayout             llOutDate;
    @BindView(R.id.ll_supplier)          LinearLayout             llSupplier;
    // A new contract has no id yet: its approval check sends it empty.
    private String mReimburseId = "";
    /**
     * Index in approveData of the node last tapped; the picked approver or the end marker is
     * written there.
     */
    private int selectPosition;
    /**
     * Id of the approval flow: returned by approvalCustom or taken from the existing flow in edit
     * mode.
     */
    private int definedId;
    /**
     * Approval mode: 0 uses the default flow, 1 builds approvers level by level, 2 builds a custom
     * flow that must end with an end node.
     */
    private int approveType = 0;
    /**
     * Sent as belongId in the custom flow built by getData.
     */
    private int belongId    = 47;
    private ApproveHelpDialog approveHelpDialog;
    private NewChoseDialog    newChoseDialog;
    private NewChoseDialog    newChoseDialog1;
    private NewChoseDialog    newChoseDialog2;
    private String myUrl = "";
    private int               myId;
    private String myName = "";
    /**
     * Approver chain: index 0 is the submitter, and the last entry is either the "添加" placeholder
     * with id 0 or the "结束" end node.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used to cut the chain after an end node is placed.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private Dialog checkErrorDialog;
    private ChoseApproveAdapter approveAdapter;
    private boolean             needRefresh;
    /**
     * Empty until a project is set; the supplier picker does nothing while it is empty.
     */
    private String projectId    = "";
    /**
     * Stored approval switch: "1" hides the approval chooser, "2" forces level-by-level mode.
     */
    private String approveSwitchType;

    @Override
    protected BasePresenter createPresenter() {
        // The reference is kept because the fragment calls the presenter directly instead of going
        // through the base type.
        presenter = new MachineRentAddPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void setListeners() {
        // Every view registered with this is handled by the switch in click.
        btn_submit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivSelectProjectName.setOnClickListener(this);
        ivSelectPlan.setOnClickListener(this);
        ivSelectSignDate.setOnClickListener(this);
        ivSelectInDate.setOnClickListener(this);
        ivSelectIn.setOnClickListener(this);
        ivSupplier.setOnClickListener(this);
        ivDeletePlan.setOnClickListener(this);
        ivDeleteSignDate.setOnClickListener(this);
        ivDeleteIn.setOnClickListener(this);
        ll_select_invoice.setOnClickListener(this);
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label decides the state: the expand label opens the extra section,
                // any other label closes it.
                if(tv_show.getText().toString().equals("展开")){
                    tv_show.setText("收起");
                    iv_show.setImageResource(R.mipmap.xm_button_sq);
                    ll.setVisibility(View.VISIBLE);
                }else{
                    tv_show.setText("展开");
                    iv_show.setImageResource(R.mipmap.xm_button_zk);
                    ll.setVisibility(View.GONE);
                }
            }
        });
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        tv_material.setOnClickListener(this);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_machine_rent_add;
    }

    @Override
    protected void init() {
        // Read first, because the approval chooser built later depends on it.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Registration is needed for the supplier and approver events and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The "type" argument must be present, since equals is called on it right away.
        type = getArguments().getString("type");
        if (type.equals("edit")) {
            // An edit opened from the approval list with approveEdit hides the plan row and shows
            // no draft button.
            if(getArguments().getString("from") != null&&getArguments().getString("approveEdit") != null){
                linePlan.setVisibility(View.GONE);
                rlPlan.setVisibility(View.GONE);
            }else{
                tvRight.setText("存草稿");
            }
            itemId = getArguments().getInt("id");
            tvTitle.setText("编辑设备租赁合同");
        } else {
            // Add mode offers a draft save and takes the project from the arguments, so the
            // project field starts filled.
            tvRight.setText("存草稿");
            backToHome = true;
            tvTitle.setText("添加设备租赁合同");
            projectId = getArguments().getString("projectId");
            projectName.setText(getArguments().getString("projectName"));
        }
        // Built here, before any approval check can need the approver dialog.
        initChooseDialog();
        // Both error dialogs are created once and shown again by setCheckApprove on the matching
        // status code.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                "审批流异常，请检查相关配置", "确定", "确定", this);
        pathList = new ArrayList<>();
        adapter = new AddContractPicAdapter(pathList, getContext());
        // Any tap in the grid opens the album, limited to 9 with the current count passed along;
        // request code 100 is matched in onActivityResult.
        adapter.setOnItemClickListener(new AddContractPicAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getContext(), AlbumActivity.class);
                intent.putExtra("limitCount", 9);
                intent.putExtra("picCount", pathList.size());
                startActivityForResult(intent, 100);

            }
        });

        // Four image cells per row.
        rv_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_img.setAdapter(adapter);
        //初始化文件列表
        fileList = new ArrayList<>();
        fileData = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter1 = new BargainFileAdapter(fileData, getContext());
        rv_file.setAdapter(adapter1);
        // Downloads the tapped attachment using the name and URL at the same index; the presenter
        // answers with downLoadSucceed or downLoadFailed.
        adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));
            }
        });
        // billAdapter edits the name and billAdapter1 the model, count, price and lease period,
        // and each writes straight into the shared mDatas.
        mDatas = new ArrayList<>();
        billAdapter = new MachineBillAdapter(mDatas, getContext(), "add");
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        billAdapter.setOnItemClickListener(new MachineBillAdapter.MyItemClickListener() {
            @Override
            public void onNameClick(int postion, String name) {
                    // The callbacks index the mDatas field, so they also work after setDetailsData
                    // replaces the list.
                    mDatas.get(postion).setName(name);
            }
        });
        rv_view.setAdapter(billAdapter);
        billAdapter1 = new MachineBill1Adapter(mDatas, getContext(), "add");
        rv_view1.setLayoutManager(new LinearLayoutManager(getContext()));
        billAdapter1.setOnItemClickListener(new MachineBill1Adapter.MyItemClickListener() {
            @Override
            public void onModelClick(int postion, String sum) {
                    mDatas.get(postion).setModel(sum);
            }
            @Override
            public void onNumClick(int postion, String sum) {
                    mDatas.get(postion).setNum(sum);

            }
            @Override
            public void onPriceClick(int postion, String sum) {
                    mDatas.get(postion).setPrice(sum);
            }


            @Override
            public void onLeasePeriodClick(int postion, String sum) {
                    mDatas.get(postion).setLeasePeriod(sum);
            }

            // Removal refreshes both adapters so the two row lists stay aligned by index.
            @Override
            public void onItemDeleteClick(int postion) {
                    mDatas.remove(postion);
                    billAdapter.setData(mDatas);
                    billAdapter1.setData(mDatas);
            }
        });
        rv_view1.setAdapter(billAdapter1);
        initSelectNormalTypePopWindow();
        // The personal info answer builds the approver chain and, in edit mode, then loads the
        // contract details; selectProject fills the project popup.
        presenter.getPersonalMsg();
        presenter.selectProject();
    }

    /**
     *发票
     */
    private void initSelectNormalTypePopWindow() {
        // The two invoice types; the picked label is sent as-is by getInvoice.
        List<String> list = new ArrayList<>();
        list.add("普通发票");
        list.add("增值税专用发票");

        //点击发票类型
        mSelectInvoicePopWindow = new SelectNormalTypePopWindow(getActivity(), new SelectNormalTypePopWindow.SelectListener() {
            @Override
            public void onSelected(String type, int position) {
                tv_invoice.setText(type);
            }
        }, "选择发票类型", list);
    }


    @Override
    public void downLoadSucceed() {
        // Opens the downloaded file with an intent chosen by its extension. The match is
        // case-sensitive, so "plan.DOCX" yields "DOCX" and nothing opens; unknown extensions also
        // open nothing.
        if(isFileExist(fileName)&&fileName != null){
            String suffix = getSuffix(fileName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
            }
        }

    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(),"打开失败");
    }

    /**
     * Serialises each equipment row into a JSON array, for example one row gives
     * [{"name":"crane","model":"X1","num":"2","price":"500","leasePeriod":"3"}]. A row that fails
     * to serialise is skipped and the rest are kept.
     */
    @Override
    public String getMaterialList() {
        JSONArray jsonArray = new JSONArray();
        for(int x = 0;x < mDatas.size();x++){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name",mDatas.get(x).getName());
                jsonObject.put("model",mDatas.get(x).getModel());
                jsonObject.put("num",mDatas.get(x).getNum());
                jsonObject.put("price",mDatas.get(x).getPrice());
                jsonObject.put("leasePeriod",mDatas.get(x).getLeasePeriod());

                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonArray.toString();
    }

    /**
     * Looks the file up in dir by name.
     */
    private boolean isFileExist(String fileName) {

        File file = new File(dir, fileName);
        return file.exists();
    }

    /**
     * Returns the text after the last dot, so "a.b.pdf" gives "pdf". Because the index must be
     * above 0, both ".txt" and "readme" give an empty suffix.
     */
    private String getSuffix(String fileName) {
        int idx = fileName.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = fileName.substring(idx + 1);
        }

        return extention;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only album results for request 100 are taken. With 7 images already present, picking 3
        // gives 10, which is over 9, so none are added and a toast asks the user to delete some
        // first.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            //获取选择器返回的数据
            if (pathList.size() + Album.parseResult(data).size() > 9) {
                ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择");
            } else {
                pathList.addAll(Album.parseResult(data));
                adapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * 审批流内容上传
     */
    @Override
    public String getData() {
        // Builds the custom approval flow sent by approvalCustom. The tenant comes from the first
        // stored user and the submitter from USER_ID. Each real node gets proId (index + 1) * 10,
        // so [me, A, B, 结束] becomes 10, 20, 30. The entry at index 0 is the submitter with an
        // empty type, and every later node has type "1". The result is wrapped in brackets as a
        // one-element JSON array.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // Approval mode 1 is sent as isOA 3 and mode 2 as isOA 2; mode 0 leaves isOA unset.
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            // The "添加" placeholder and the "结束" end node are not people, so they are left out of
            // the flow.
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                if (x == 0) {
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                } else {
                    addProduct.setType("1");
                    addProduct.setNodeName("节点1");
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    /**
     * Edit-mode answer about the flow already attached. isOA 3 maps back to mode 1 and isOA 2 to
     * mode 2. When the contract has no flow yet, the chooser is shown unless the switch is "1".
     * Otherwise the chooser is hidden and the chain is rebuilt from the server's nodes, each using
     * the first person id parsed as an integer, followed by an end node.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;
            }

            if (data.getBody().getAlreadyApproval() == 0) {
                if(!approveSwitchType.equals("1")){
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            } else {
                ll_approve_parent.setVisibility(View.GONE);
                definedId = data.getBody().getListId();
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                approveData = new ArrayList<>();
                for (int x = 0; x < addProduct.size(); x++) {
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                }
                // The end node is appended so the rebuilt chain passes the end-node check on
                // submit.
                approveData.add(new ContactPassPersonIdevent(0, "结束", ""));

            }
        }

    }

    /**
     * Runs once the user's profile arrives. It builds the approver grid and chooser dialogs, and
     * in edit mode it then loads the contract.
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        // A new contract starts its chain with the user and a "添加" placeholder to tap.
        if (type.equals("add")) {
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        }
        List<String> data = new ArrayList<>();
        // Switch "1" hides approval choice entirely. Switch "2" offers only the two manual modes
        // and preselects level-by-level mode. Any other value also offers the default flow.
        if(approveSwitchType.equals("1")){
            ll_approve_parent.setVisibility(View.GONE);
        }else if(approveSwitchType.equals("2")){


            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        }else{
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }
        // Choosing a manual mode restarts the chain with the user and a placeholder; choosing the
        // default flow only hides the grid and keeps the chain.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, data);


        // Menu for custom-mode nodes after the first approver: either pick a person or turn the
        // node into an end node.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, MachineRentAddFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Placing an end node drops everything after it. For example, [me, A, B, 添加]
                    // with index 2 ended becomes [me, A, 结束].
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


        // Menu with only the approver pick. It is used in level-by-level mode and for the first
        // approver slot, so the flow can never end right after the submitter.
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
                    FragmentFactory.addFragment(chooseMemberFragment, MachineRentAddFragment.this);
                }

            }
        }, data2);
        // Taps on the submitter at index 0 are ignored, and in mode 0 no menu opens. Mode 1 always
        // offers the approver pick. Mode 2 offers the end option only from index 2 onwards.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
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
        // Details load only after the chain objects above exist, because setDetailsData leads on
        // to setApprovalUserByBelongId, which replaces approveData.
        if (type.equals("edit")) {
            presenter.getDetailsData();
        }
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    /**
     * Writes the picked person into the slot at selectPosition. In mode 2, filling the trailing
     * placeholder appends a new one, so [me, 添加] with A picked at index 1 becomes [me, A, 添加]. In
     * mode 1 the slot is overwritten and no placeholder is appended.
     */
    @Subscribe()
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            if (selectPosition == approveData.size() - 1) {
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            } else {
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
            }
        }
        approveAdapter.setDates(approveData);

    }

    @Override
    public void click(View v) {
        // The keyboard is closed before any action so popups and dialogs are not covered.
        KeyBoardUtils.closeKeybord(partya, getActivity());
        switch (v.getId()) {
            case R.id.ll_select_invoice:
                mSelectInvoicePopWindow.show();
                break;
            case R.id._iv_back:
                //返回
                moveback();
                break;
            case R.id.iv_select_project_name:
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.iv_select_plan:
                // Plans are fetched for the current project, so a project must be shown first.
                String proName = projectName.getText().toString();
                if("".equals(proName)){
                    ToastUtil.showToast(getActivity(),"请先选择项目");
                }else{
                    presenter.getContractPlans();
                }
                break;
            // Clearing the plan also clears its id, so getPlanId no longer sends it.
            case R.id.iv_delete_plan:
                bargainPlan.setText("");
                planId = "";
                ivDeletePlan.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_sign_date:
                signedDate.setText("");
                ivDeleteSignDate.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_in:
                etIn.setText("");
                ivDeleteIn.setVisibility(View.GONE);
                break;
            // The tag is set before the dialog opens, because the dialog's callback reads it to
            // pick the target field.
            case R.id.iv_select_sign_date:
                tag = 0;
                custom();
                break;
            case R.id.iv_select_in_date:
                tag = 1;
                custom();
                break;
            case R.id.iv_select_in:
                tag = 2;
                custom();
                break;
            // A draft still uploads pending images first; dataSuccess then sends the add or edit
            // request with the same choseType.
            case R.id._tv_right:
                //保存草稿：有图片先上传图片，否则直接保存
                choseType  = "caogao";
                if (pathList.size() > 0){
                    presenter.uploadPic();
                } else {
                    if (type.equals("edit")) {
                        presenter.sendEditRequest(choseType);
                    } else {
                        presenter.sendAddRequest(choseType);
                    }                }
                break;
            case R.id.btn_submit:
                //提交
                if (type.equals("add")&& TextUtils.isEmpty(projectName.getText().toString())){
                    ToastUtil.showToast(getContext(), "请选择项目");
                }else{
                    if (tv_name.getText().toString().equals("")) {
                        ToastUtil.showToast(getActivity(), "请填写合同名称");
                    } else if (TextUtils.isEmpty(partya.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请填写承租方(甲方)");
                    } else if (TextUtils.isEmpty(tvSupplierShow.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请填写出租方(乙方)");
                    } else if (TextUtils.isEmpty(signedDate.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请选择签订时间");
                    } else if (TextUtils.isEmpty(contractAmount.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请输入合同金额");
                    }else if(mDatas.size() < 1){
                        ToastUtil.showToast(getContext(), "请添加设备采购明细");
                    }else{
                        // Every row needs a name, model, count and price; the lease period is not
                        // checked here.
                        for(int x = 0 ;x < mDatas.size();x++){
                            if (mDatas.get(x).getName().equals("")) {
                                ToastUtil.showToast(getContext(), "请填写设备名称");
                                return;
                            }  if (mDatas.get(x).getModel().equals("")) {
                                ToastUtil.showToast(getContext(), "请填写规格型号");
                                return;
                            }  if (mDatas.get(x).getNum().equals("")) {
                                ToastUtil.showToast(getContext(), "请填写数量");
                                return;
                            }  if (mDatas.get(x).getPrice().equals("")) {
                                ToastUtil.showToast(getContext(), "请填写单价");
                                return;
                            }

                        }
                        choseType = "shenpi";
                        // An edit of a contract already in approval skips flow building and goes
                        // straight to the check.
                        if (type.equals("edit") && getArguments().getString("from") != null&&getArguments().getString("approveEdit") != null){
                            presenter.checkApprove();
                        }else{
                            // Mode 0 relies on the server's configured flow, so only the check is
                            // run.
                            if (approveType == 0) {
                                //校验接口
                                presenter.checkApprove();
                            } else {
                                // The slot after the submitter must hold a real person; the
                                // placeholder has id 0.
                                if (approveData.get(1).getIds() == 0) {
                                    ToastUtil.showToast(getContext(), "请添加审批人");
                                } else {
                                    if (approveType == 2) {
                                        // A custom flow is accepted only when its last node is the
                                        // end node.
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
                        }
                    }
                }
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_supplier:
                // Supplier choice is scoped to the project; without a project id the tap does
                // nothing.
                if(!projectId.equals("")){
                    ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("project", projectId);
                    bundle.putString("from","MachineRentAddFragment");
                    choseSupplierFragment.setArguments(bundle);
                    FragmentFactory.addFragment(choseSupplierFragment, this);
                }
                break;
            case R.id.tv_material:
                // The new row starts with empty strings, so the equals checks on submit and
                // getMaterialList never see unset values.
                MachineRentDetailsOneBean.BodyBean.EquipmentContractBean.EquipmentContractMaterialList MaterialData = new MachineRentDetailsOneBean.BodyBean.EquipmentContractBean.EquipmentContractMaterialList();
                MaterialData.setName("");
                MaterialData.setModel("");
                MaterialData.setNum("");
                MaterialData.setPrice("");
                MaterialData.setLeasePeriod("");
                mDatas.add(MaterialData);
                billAdapter.setData(mDatas);
                billAdapter1.setData(mDatas);
                break;
            default:
                break;
        }
    }

    /**
     * 获取时间
     */
    public void custom() {
        // A new dialog is built for each pick. Its callback uses only the start time, and the
        // field it fills depends on tag.
        singleTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String startTime, String endTime) {

                if(tag == 0){
                    signedDate.setText(startTime);
                    ivDeleteSignDate.setVisibility(View.VISIBLE);
                }else if(tag == 1){
                    etInDate.setText(startTime);
                }else{
                    etIn.setText(startTime);
                    ivDeleteIn.setVisibility(View.VISIBLE);
                }
            }
        }, 1);
        singleTimeDialog.showPop(tvTitle);
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back key to moveback while this fragment is shown; onHiddenChanged
        // sets it again when the fragment reappears.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveback();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        if (event.getType().equals("updateTeam")) {
            tvSupplierShow.setText(event.getTitle());
            provideId = Integer.parseInt(event.getName());
            if(type.equals("add")){
                presenter.getContractMsg();
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Any exception from showing or cancelling the dialog is swallowed so it never reaches the
        // caller.
        try {
            getDialog().show();
        } catch (Exception e) {

        }
    }

    @Override
    public void hideLoading() {
        try {
            getDialog().cancel();
        } catch (Exception e) {

        }
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getProjectId() {
        // The form getters below read each view's current text at the moment the presenter builds
        // a request, passing it through CheckNullUtil.
        return projectId;
    }

    @Override
    public String getPlanId() {
        return CheckNullUtil.checkStringNull(planId);
    }

    @Override
    public String getPartyA() {
        return CheckNullUtil.checkStringNull(partya.getText().toString());
    }

    @Override
    public String getInvoice() {
        return CheckNullUtil.checkStringNull(tv_invoice.getText().toString());
    }

    @Override
    public String getPartyB() {
        return CheckNullUtil.checkStringNull(tvSupplierShow.getText().toString());
    }

    @Override
    public String getSignDate() {
        return CheckNullUtil.checkStringNull(signedDate.getText().toString());
    }

    @Override
    public String getSignSite() {
        return CheckNullUtil.checkStringNull(signedPlace.getText().toString());
    }

    @Override
    public String getManufacturer() {
        return CheckNullUtil.checkStringNull(product.getText().toString());
    }

    @Override
    public String getDeliveryCode() {
        return CheckNullUtil.checkStringNull(epcName.getText().toString());
    }

    @Override
    public String getOwnership() {
        return CheckNullUtil.checkStringNull(constructionSite.getText().toString());
    }

    @Override
    public String getDeliveryTime() {
        return CheckNullUtil.checkStringNull(etIn.getText().toString());
    }

    @Override
    public String getEntryDate() {
        return CheckNullUtil.checkStringNull(etInDate.getText().toString());
    }

    @Override
    public String getContractamount() {
        return CheckNullUtil.checkStringNull(contractAmount.getText().toString());
    }
    @Override
    public String getPartyacomplianceofficer() {
        return CheckNullUtil.checkStringNull(partyaComplianceOfficer.getText().toString());
    }

    @Override
    public String getPartyasignatory() {
        return CheckNullUtil.checkStringNull(partyaSignatory.getText().toString());
    }

    @Override
    public String getPartyaaddress() {
        return CheckNullUtil.checkStringNull(partyaAddress.getText().toString());
    }

    @Override
    public String getPartyapostalcode() {
        return CheckNullUtil.checkStringNull(partyaPostalCode.getText().toString());
    }

    @Override
    public String getPartyaphone() {
        return CheckNullUtil.checkStringNull(partyaPhone.getText().toString());
    }

    @Override
    public String getPartyabank() {
        return CheckNullUtil.checkStringNull(partyaBank.getText().toString());
    }

    @Override
    public String getPartyaaccount() {
        return CheckNullUtil.checkStringNull(partyaAccount.getText().toString());
    }

    @Override
    public String getPartybcomplianceofficer() {
        return CheckNullUtil.checkStringNull(partybComplianceOfficer.getText().toString());
    }

    @Override
    public String getPartybsignatory() {
        return CheckNullUtil.checkStringNull(partybSignatory.getText().toString());
    }

    @Override
    public String getPartybaddress() {
        return CheckNullUtil.checkStringNull(partybAddress.getText().toString());
    }

    @Override
    public String getPartybpostalcode() {
        return CheckNullUtil.checkStringNull(partybPostalCode.getText().toString());
    }

    @Override
    public String getPartybphone() {
        return CheckNullUtil.checkStringNull(partybPhone.getText().toString());
    }

    @Override
    public String getPartybbank() {
        return CheckNullUtil.checkStringNull(partybBank.getText().toString());
    }

    @Override
    public String getPartybaccount() {
        return CheckNullUtil.checkStringNull(partybAccount.getText().toString());
    }

    @Override
    public String getPartyccomplianceofficer() {
        return CheckNullUtil.checkStringNull(partycComplianceOfficer.getText().toString());
    }

    @Override
    public String getPartycsignatory() {
        return CheckNullUtil.checkStringNull(partycSignatory.getText().toString());
    }

    @Override
    public String getPartycaddress() {
        return CheckNullUtil.checkStringNull(partycAddress.getText().toString());
    }

    @Override
    public String getPartycpostalcode() {
        return CheckNullUtil.checkStringNull(partycPostalCode.getText().toString());
    }

    @Override
    public String getPartycphone() {
        return CheckNullUtil.checkStringNull(partycPhone.getText().toString());
    }

    @Override
    public String getPartycbank() {
        return CheckNullUtil.checkStringNull(partycBank.getText().toString());
    }

    @Override
    public String getPartycaccount() {
        return CheckNullUtil.checkStringNull(partycAccount.getText().toString());
    }

    @Override
    public String getPaymentTerms() {
        return CheckNullUtil.checkStringNull(gatheringCondition.getText().toString());
    }

    @Override
    public String getPaymentMethod() {
        return CheckNullUtil.checkStringNull(paymentMethod.getText().toString());
    }

    @Override
    public String getSupplierId() {
        // Sends "0" when no supplier has been chosen yet.
        return provideId + "";
    }
    @Override
    public String getItemId() {
        // Reads the argument again on each call; in add mode the missing key gives Bundle's
        // default of 0.
        return String.valueOf(getArguments().getInt("id"));
    }

    //结算单位
    @Override
    public String getReceivingUnit() {
        return CheckNullUtil.checkStringNull(clearingAmount.getText().toString());
    }

    //分包范围
    @Override
    public String getSubcontractscope() {
        return CheckNullUtil.checkStringNull(subcontractScope.getText().toString());
    }

    @Override
    public String getComment() {
        // Unlike the other text getters, the remark is returned without CheckNullUtil.
        return et_remark.getText().toString();
    }

    @Override
    public void AddResponse(QualityAddSuccessBean list) {
        // The id of the newly added record becomes the id the submit and the approval calls use.
        mReimburseId = list.getBelongId() + "";
        // For an approval, saving is only the first step: the plan status is updated and the
        // approval is submitted, with the result arriving in submitSucceed. A draft instead
        // navigates away at once when the status is "1".
        if (choseType.equals("shenpi")) {
            //发起审批
            presenter.updatePlanStatus();
            presenter.submit();

        } else {
            String statusCode = list.getStatusCode();
            if (("1").equals(statusCode)) {
                ToastUtil.showToast(getActivity(), "提交成功");
                // Screens opened with a "from" argument return to the approval list; all others
                // post a home refresh and return to the rental contract list.
                if (getArguments().getString("from") != null) {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
                } else {
                    EventBus.getDefault().post(new BackToHomeEvent(true));
                    FragmentFactory.showSpecialFragment(this, new MachineRentFragment());
                }
            }
        }
    }


    @Override
    public void contractPlansArrived(BargainPlanListBean bargainPlanListBean) {
        List<BargainPlanListBean.BodyBean.ContractPlanListBean> contractPlanList = bargainPlanListBean.getBody().getContractPlanList();
        if (contractPlanList != null && contractPlanList.size() > 0) {
            planPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_plan_name, R.layout.item_plan_msg, this, PopupSelectPlanHolder.class, contractPlanList);
            planPopupWindow.injectProjectId(projectId);
            planPopupWindow.injectContractType("E");
            planPopupWindow.showPopWindow();
        } else {
            ToastUtil.showToast(getActivity(), "暂无可用可同计划");
        }
    }

    @Override
    public void EditResponse(QualityAddSuccessBean list) {
        if (choseType.equals("shenpi")) {
            //发起审批
            presenter.updatePlanStatus();
            presenter.submit();

        } else {

            String statusCode = list.getStatusCode();
            if (("1").equals(statusCode)) {
                ToastUtil.showToast(getActivity(), "提交成功");
                if (getArguments().getString("from") != null) {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
                } else {
                    EventBus.getDefault().post(new BackToHomeEvent(true));
                    FragmentFactory.showSpecialFragment(this, new MachineRentFragment());
                }
            }
        }
    }

    @Override
    public void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> selectProjectNameData) {
        // The project popup exists only after this arrives; before that, tapping the project field
        // does nothing.
        projectInfoModelsBeans = selectProjectNameData;
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectInfoModelsBeans);
    }

    @Override
    public void setDetailsData(MachineRentDetailsOneBean list) {
        MachineRentDetailsOneBean.BodyBean.EquipmentContractBean bean = list.getBody().getEquipmentContract();
        // The numeric project id is kept as text, because the supplier picker compares it with the
        // empty string.
        projectId = bean.getProjectId()+ "";
        provideId = bean.getSupplierId();
        projectName.setText(bean.getProjectName());
        tv_name.setText(bean.getEquipmentName());
        mReimburseId = bean.getBelongId();
        planId = bean.getPlanId();
        bargainPlan.setText(bean.getPlanName());
        if (!TextUtils.isEmpty(planId)) {
            ivDeletePlan.setVisibility(View.VISIBLE);
        }

        partya.setText(bean.getPartyA());
        tvSupplierShow.setText(bean.getPartyB());
        product.setText(bean.getManufacturer());
        constructionSite.setText(bean.getOwnership());
        subcontractScope.setText(bean.getEquipmentNumber());
        etInDate.setText(bean.getEntryDate());
        tv_invoice.setText(bean.getBillType());
        if (bean.getSignDate()==null){
            signedDate.setText("");
        }else {
            signedDate.setText(bean.getSignDate()+"");
            ivDeleteSignDate.setVisibility(View.VISIBLE);
        }
        signedPlace.setText(bean.getSignSite());

        if (bean.getDeliveryTime()==null){
            etIn.setText("");
        }else {
            etIn.setText(bean.getDeliveryTime()+"");
            ivDeleteIn.setVisibility(View.VISIBLE);
        }
        epcName.setText(bean.getDeliveryCode());
        if (bean.getContractAmount()==null){
            contractAmount.setText("");
        }else {
            contractAmount.setText(bean.getContractAmount()+"");
        }

        clearingAmount.setText(bean.getReceivingUnit());
        paymentMethod.setText(bean.getPaymentMethod());
        gatheringCondition.setText(bean.getPaymentTerms());
        partyaComplianceOfficer.setText(bean.getPartyAComplianceOfficer());
        partyaSignatory.setText(bean.getPartyASignatory());
        partyaAddress.setText(bean.getPartyAAddress());
        partyaPostalCode.setText(bean.getPartyAPostalCode());
        partyaPhone.setText(bean.getPartyAPhone());
        partyaBank.setText(bean.getPartyABank());
        partyaAccount.setText(bean.getPartyAAccount());
        partybComplianceOfficer.setText(bean.getPartyBComplianceOfficer());
        partybSignatory.setText(bean.getPartyBSignatory());
        partybAddress.setText(bean.getPartyBAddress());
        partybPostalCode.setText(bean.getPartyBPostalCode());
        partybPhone.setText(bean.getPartyBPhone());
        partybBank.setText(bean.getPartyBBank());
        partybAccount.setText(bean.getPartyBAccount());
        partycComplianceOfficer.setText(bean.getPartyCComplianceOfficer());
        partycSignatory.setText(bean.getPartyCSignatory());
        partycAddress.setText(bean.getPartyCAddress());
        partycPostalCode.setText(bean.getPartyCPostalCode());
        partycPhone.setText(bean.getPartyCPhone());
        partycBank.setText(bean.getPartyCBank());
        partycAccount.setText(bean.getPartyCAccount());
        et_remark.setText(bean.getComment());

        // The answer arrives in setApprovalUserByBelongId and decides whether the approval chooser
        // stays visible.
        presenter.getApprovalUserByBelongId();

        // An empty image string means there are no images; anything else starts the sequential
        // download into pathList.
        if (!bean.getImgUrl().equals("")) {
            //获取图片
            initPhotos(bean.getImgUrl());
        }
        fileUrl = bean.getFileUrl();
        // Each comma-separated path gets the MANAGE_URL prefix for download and is shown by its
        // last segment. For example, "up/a/x.pdf,up/b/y.doc" lists "x.pdf" and "y.doc".
        if(!bean.getFileUrl().equals("")){
            ll_file.setVisibility(View.VISIBLE);
            String[] split = bean.getFileUrl().split(",");
            for (int x = 0; x < split.length; x++) {
                fileList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
                String[] split1 = split[x].split("/");
                fileData.add(split1[split1.length - 1]);
            }
            adapter1.notifyDataSetChanged();
        }else{
            ll_file.setVisibility(View.GONE);
        }




        // The server's list replaces mDatas. Both adapters get the new list, and the row callbacks
        // read the field, so later edits go to the new rows.
        if (list.getBody().getEquipmentContract().getEquipmentContractMaterialList() != null) {
            mDatas = list.getBody().getEquipmentContract().getEquipmentContractMaterialList();
            billAdapter.setData(mDatas);
            billAdapter1.setData(mDatas);
        }
    }

    @Override
    public void dataSuccess(FeedBackRes feedBackRes) {
        if (feedBackRes.getStatusCode().equals("1")) {
            urls = feedBackRes.getUrls();
            if (type.equals("edit")) {
                presenter.sendEditRequest(choseType);
            } else {
                presenter.sendAddRequest(choseType);
            }
        }
    }

    @Override
    public String getUrls() {
        return urls;
    }

    @Override
    public String getFileUrls() {
        return fileUrl;
    }

    @Override
    public List<String> getPath() {
        return pathList;
    }

    /**
     * Prefixes each path with MANAGE_URL, clears pathList and starts the first download. downPic
     * fetches the rest one by one, and the loading dialog stays up until all fileNums images are
     * stored or a download fails.
     */
    private void initPhotos(String urls) {
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls = new ArrayList<>();
        // The grid is rebuilt from the downloads, so any earlier paths are dropped.
        pathList.clear();
        String[] split = urls.split(",");
        for (int i = 0; i < split.length; i++) {
            internetUrls.add(prefix + split[i]);
            // One count per comma-separated entry, so "a/1.jpg,a/2.jpg" expects 2 files.
            fileNums++;
        }
        String filePath = internetUrls.get(0);
        // Each file is saved under its last URL segment, so two URLs ending in the same name share
        // one local file.
        String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        showLoading();
        downPic(suffix, filePath);
    }

    /**
     * Saves one image under hongyou/imbursement and then starts the next download. A failed call
     * or a code other than 200 ends the chain. handleSelectImage runs when pathList reaches
     * fileNums or when a download fails.
     */
    private void downPic(String fileName, String url) {
        // Images go into their own subfolder, separate from the attachment folder in the field
        // dir.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(dir + fileName);
        // A client with 90-second connect, read and write timeouts is built for each image.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        //配置okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        HYService api = builder.client(client).baseUrl(HYConstant.BASE_URL).build().create(HYService.class);
        // The full prefixed URL is passed, so the base URL plays no part in where the image comes
        // from.
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // The body is streamed to disk on a new thread, keeping blocking file and
                    // network I/O off the callback thread.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                //写入到本地
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                // The next download starts only after this file is written, so
                                // images arrive one at a time in their listed order.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String filePath = internetUrls.get(0);
                                    String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                                    downPic(suffix, filePath);
                                }
                                // The grid adapter and pathList must be updated on the main thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pathList.add(file.getAbsolutePath());
                                        // The grid is refreshed once, when the count reaches
                                        // fileNums. For three URLs, the third completed write
                                        // triggers it.
                                        if (pathList.size() == fileNums) {
                                            handleSelectImage(pathList);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleSelectImage(pathList);
                                    }
                                });
                            } finally {
                                // The sink is closed whether or not the write succeeded.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    };
                    thread.start();
                } else {
                    // A status other than 200 ends the chain and shows the images loaded so far.
                    handleSelectImage(pathList);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure shows the partial grid and reports that the images failed to
                // load.
                handleSelectImage(pathList);
                ToastUtil.showToast(getActivity(), "图片加载失败");
            }
        });
    }

    private void handleSelectImage(List<String> path) {
        // Ends the loading dialog started in initPhotos and gives the grid the downloaded paths.
        hideLoading();
        adapter.setData(path);
    }

    private void moveback() {

        // Used by both the back icon and the hardware back key.
        FragmentFactory.backFragment(this);

    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 111:
                planId = id;
                bargainPlan.setText(content);
                ivDeletePlan.setVisibility(View.VISIBLE);
                planPopupWindow.dimiss();
                break;
            case 2:
                projectId = id;
                projectName.setText(content);
                hyPopupWindow.dimiss();
                break;
            default:
                break;

        }
    }

    @Override
    public void onUnitComing(String unit) {
        hyPopupWindow.dimiss();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The back handler is shared through MainActivity, so it is taken back whenever this
        // fragment becomes visible again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in init, so the events stop arriving once the fragment is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if (("10006").equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if (("10005").equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();
        } else {
            // The adapter is created for every successful check, because the dialog's confirm
            // button later reads the selection from it.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            if (checkFeeBean.getApprovalNumber() == 0) {
                arrayString = "";
            } else if (checkFeeBean.getApprovalNumber() == -1) {
                arrayString = "";
                List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                CheckFeeApproveBean.BodyBean bodyBean = body.get(0);
                listId = bodyBean.getListId();
                nodeId = bodyBean.getNodeId();
                submitType = bodyBean.getType();
                step = bodyBean.getStep();
                maxStep = bodyBean.getMaxStep();
                // Any pending images are uploaded first; dataSuccess then completes the save with
                // choseType "shenpi".
                if (pathList.size() > 0) {
                    presenter.uploadPic();
                } else {
                    if (type.equals("edit")) {
                        presenter.sendEditRequest(choseType);
                    } else {
                        presenter.sendAddRequest(choseType);
                    }
                }
            } else if (checkFeeBean.getApprovalNumber() == 1) {
                arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
                List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                CheckFeeApproveBean.BodyBean bodyBean = body.get(0);
                listId = bodyBean.getListId();
                nodeId = bodyBean.getNodeId();
                submitType = bodyBean.getType();
                step = bodyBean.getStep();
                maxStep = bodyBean.getMaxStep();
                if (pathList.size() > 0) {
                    presenter.uploadPic();
                } else {
                    if (type.equals("edit")) {
                        presenter.sendEditRequest(choseType);
                    } else {
                        presenter.sendAddRequest(choseType);
                    }
                }
            } else {
                // Several candidates: the user picks one in the dialog, and its confirm button
                // does the save.
                submitRv.setAdapter(approveChoosePeopleAdapter);
                approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {

                        // Tapping marks a single candidate as selected, and the list is redrawn to
                        // show it.
                        approveChoosePeopleAdapter.setSeclection(postion);
                        approveChoosePeopleAdapter.notifyDataSetChanged();
                    }
                });


                mCheckedDialog.show();
            }

        }

    }

    /**
     * 初始化选择审批人的dialog
     */
    private void initChooseDialog() {
        // Builds the approver dialog once. show creates its window so setContentView can replace
        // the layout, and dismiss hides it until setCheckApprove shows it again.
        View DialogView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);//点击外部不关闭
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View view) {
        // The confirm button and the two-column list come from the custom layout.
        TextView sure = (TextView) view.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) view.findViewById(R.id.rv_submit);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hides the dialog first. With at least one id selected, it takes the step
                // data from the selected node and saves as in the automatic cases; otherwise it
                // asks for an approver.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    CheckFeeApproveBean.BodyBean bodyBean = body.get(selectedId);
                    listId = bodyBean.getListId();
                    nodeId = bodyBean.getNodeId();
                    submitType = bodyBean.getType();
                    step = bodyBean.getStep();
                    maxStep = bodyBean.getMaxStep();
                    if (pathList.size() > 0) {
                        presenter.uploadPic();
                    } else {
                        if (type.equals("edit")) {
                            presenter.sendEditRequest(choseType);
                        } else {
                            presenter.sendAddRequest(choseType);
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                }
            }
        });

    }

    @Override
    public void submitSucceed(RequestStatusBean res) {
        String statusCode = res.getStatusCode();
        if (("1").equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            if (getArguments().getString("from") != null) {
                EventBus.getDefault().post(new WorkUpdateBean("approve"));
                FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
            } else {
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showSpecialFragment(this, new MachineRentFragment());
            }
        }
    }

    @Override
    public int getBackId() {
        return backId;
    }

    @Override
    public String getReimburseId() {
        return mReimburseId;
    }

    @Override
    public Long getListId() {
        return listId;
    }

    @Override
    public int getNodeId() {
        return nodeId;
    }

    @Override
    public String getSubmitType() {
        return submitType;
    }

    @Override
    public int getStep() {
        return step;
    }

    @Override
    public int getMaxStep() {
        return maxStep;
    }

    @Override
    public long getApproveSubmitId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getUserId().intValue();
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    @Override
    public String getName() {
        return tv_name.getText().toString();
    }

    @Override
    public void setContractMsg(ContractMsgBean data) {
        ContractMsgBean.BodyBean body = data.getBody();
        partyaComplianceOfficer.setText(body.getPartyAComplianceOfficer());
        partyaSignatory.setText(body.getPartyASignatory());
        partyaAddress.setText(body.getPartyAAddress());
        partyaPostalCode.setText(body.getPartyAPostalCode());
        partyaPhone.setText(body.getPartyAPhone());
        partyaBank.setText(body.getPartyABank());
        partyaAccount.setText(body.getPartyAAccount());
        partybComplianceOfficer.setText(body.getPartyBComplianceOfficer());
        partybSignatory.setText(body.getPartyBSignatory());
        partybAddress.setText(body.getPartyBAddress());
        partybPostalCode.setText(body.getPartyBPostalCode());
        partybPhone.setText(body.getPartyBPhone());
        partybBank.setText(body.getPartyBBank());
        partybAccount.setText(body.getPartyBAccount());
    }
}
