/*
 * Drives a form for creating or editing a transport contract: it collects the contract fields,
 * pictures and attachments, lets the user shape an approval chain, and exposes everything through
 * TransportAddContract.View getters for the presenter to read. init() reads the arguments and
 * starts the loads. dataPersonalMsg then builds the approval-chain UI and, when editing, requests
 * the details that setDetailsData writes into the form and its pictures. Submitting runs judge,
 * then checkApprove or approvalCustom. setCheckApprove settles the approver and either uploads
 * pictures first or sends the add/edit request, and AddResponse/EditResponse then move on to
 * submit or navigation. Most methods share mutable state: approveData, approveType,
 * selectPosition, pathList and fileNums.
 */
package com.fenvalix.projectmanager.bargain.transport;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectPlanHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.BargainFileAdapter;
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportAddPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportAddContract;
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
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportDetailBean;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 运输合同新建添加
 */

public class TransportBargainAddFragment extends BaseFragment implements
        TransportAddContract.View, PopUpItemClickedListener {


    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    @BindView(R.id.et_contract_name)
    EditText et_contract_name;
    @BindView(R.id.partya)
    EditText partya;
    @BindView(R.id.signed_date)
    TextView signedDate;
    @BindView(R.id.signed_place)
    EditText signedPlace;
    @BindView(R.id.start_site)
    EditText startSite;
    @BindView(R.id.end_site)
    EditText endSite;
    @BindView(R.id.contract_amount)
    EditText contractAmount;
    @BindView(R.id.deposit)
    EditText deposit;
    @BindView(R.id.payment_method)
    EditText paymentMethod;
    @BindView(R.id.balance_method)
    EditText balanceMethod;
    @BindView(R.id.partya_compliance_officer)
    EditText partyaComplianceOfficer;
    @BindView(R.id.partya_signatory)
    EditText partyaSignatory;
    @BindView(R.id.partya_address)
    EditText partyaAddress;
    @BindView(R.id.partya_postal_code)
    EditText partyaPostalCode;
    @BindView(R.id.partya_phone)
    EditText partyaPhone;
    @BindView(R.id.partya_bank)
    EditText partyaBank;
    @BindView(R.id.partya_account)
    EditText partyaAccount;
    @BindView(R.id.partyb_compliance_officer)
    EditText partybComplianceOfficer;
    @BindView(R.id.partyb_signatory)
    EditText partybSignatory;
    @BindView(R.id.partyb_address)
    EditText partybAddress;
    @BindView(R.id.partyb_postal_code)
    EditText partybPostalCode;
    @BindView(R.id.partyb_phone)
    EditText partybPhone;
    @BindView(R.id.partyb_bank)
    EditText partybBank;
    @BindView(R.id.partyb_account)
    EditText partybAccount;
    @BindView(R.id.partyc_compliance_officer)
    EditText partycComplianceOfficer;
    @BindView(R.id.partyc_signatory)
    EditText partycSignatory;
    @BindView(R.id.partyc_address)
    EditText partycAddress;
    @BindView(R.id.partyc_postal_code)
    EditText partycPostalCode;
    @BindView(R.id.partyc_phone)
    EditText partycPhone;
    @BindView(R.id.partyc_bank)
    EditText partycBank;
    @BindView(R.id.partyc_account)
    EditText partycAccount;
    /**
     * Only written in setDetailsData, where it gets the same margin value as deposit; click(View)
     * also uses it as the view whose keyboard is closed.
     */
    @BindView(R.id.bargain_number)
    EditText bargainNumber;
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.et_remark)
    EditText et_remark;
    /**
     * The id comes from another library's R class; besides the title text, this view is the anchor
     * passed to every showPop call in this fragment.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Kept from createPresenter so every callback and click can call it directly.
     */
    private TransportAddPresenter presenter;
    /**
     * Either "edit" or, in practice, "add"; init and several callbacks compare against these
     * literals, and a missing "type" argument would make init throw on equals.
     */
    private String type;
    //编辑时传入的id
    private int itemId;
    @BindView(R.id.iv_select_project_name)
    LinearLayout ivSelectProjectName;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.line_project)
    View lineProject;
    @BindView(R.id.iv_select_plan)
    LinearLayout ivSelectPlan;
    @BindView(R.id.line_plan)
    View linePlan;
    @BindView(R.id.rl_plan)
    RelativeLayout rlPlan;
    @BindView(R.id.iv_select_sign_date)
    LinearLayout ivSelectSignDate;
    @BindView(R.id.iv_supplier)
    LinearLayout ivSupplier;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.iv_delete_sign_date)
    ImageView ivDeleteSignDate;
    @BindView(R.id.iv_delete_plan)
    ImageView ivDeletePlan;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;

    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    /**
     * Built once by initChooseDialog; setCheckApprove shows it only when the approval count is not
     * 0, -1 or 1, so the user must pick one approver node.
     */
    private Dialog mCheckedDialog;
    private HYPopupWindow hyPopupWindow;
    private HYPopupWindow planPopupWindow;
    private NewTimeDialog singleTimeDialog;
    /**
     * Set by a plan pick (onItemClicked case 111) or by setDetailsData, and reset to "" by the
     * delete icon; getPlanId passes it through CheckNullUtil.
     */
    private String planId;
    /**
     * listId through maxStep, plus backId, are copied from one CheckFeeApproveBean body entry
     * right before the add/edit request, and the getters near the end hand them back to the
     * presenter.
     */
    private long listId;
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    private int backId;
    private boolean backToHome;
    /**
     * Read from SPTool in init: "1" hides the approval section, "2" forces the stepwise option,
     * and anything else offers all three approval modes.
     */
    private String approveSwitchType;
    /**
     * Approver user ids returned by getUserIds: "" for approval counts 0 and -1, the single body
     * entry's userId for 1, and the adapter's selection otherwise.
     */
    private String arrayString;
    private Dialog checkErrorDialog;
    private Dialog errorDialog;
    private int approvalNumber;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    private NewChoseDialog newChoseDialog;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Index into approveData of the chain node last tapped; newChoseDialog1 and the member-picker
     * event handler both act on this position.
     */
    private int selectPosition;

    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Scratch list used only when the "审批流结束" option cuts the chain short.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    /**
     * The visible approval chain. Index 0 is the submitter, and entries named "添加" or "结束" are
     * placeholders whose id is 0. The code finds them by name, so renaming those labels breaks
     * getData, submit validation and truncation.
     */
    private List<ContactPassPersonIdevent> approveData;
    private ChoseApproveAdapter approveAdapter;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    /**
     * Current user's id, avatar url and name from dataPersonalMsg; each reset of the chain puts
     * them back as its first entry.
     */
    private int myId;
    private String myUrl = "";
    private String myName = "";
    private NewTimeDialog newTimeDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    /**
     * Sent unchanged as belongId in the JSON built by getData.
     */
    private int belongId = 48;
    private SelectNormalTypePopWindow mSelectInvoicePopWindow;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.ll_select_invoice)
    LinearLayout ll_select_invoice;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModelsBeans;
    private View view;
    private Unbinder unbinder;
    // A new contract has no id yet: its approval check sends it empty.
    private String mReimburseId = "";
    /**
     * Stays "" until a project is passed in, picked, or loaded from details; the supplier picker
     * does nothing while it is empty.
     */
    private String projectId = "";
    /**
     * Supplier id taken from a DataUpdateBean name or from the details; getSupplierId turns it
     * into a string, so "0" means none has been chosen.
     */
    private int provideId;
    /**
     * "caogao" from the draft button and "shenpi" from the submit button; AddResponse and
     * EditResponse branch on it to decide between finishing and going on to submit.
     */
    private String choseType;
    /**
     * RecyclerView inside mCheckedDialog's layout, created in assignChooseDialogView and given an
     * adapter per check result.
     */
    private RecyclerView submitRv;
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Set by customBeanData, or from listId when the record already has an approval; getDefinedId
     * and getApprovalUserListId both return it.
     */
    private int definedId;
    private String urls = "";
    private AddContractPicAdapter adapter;
    private BargainFileAdapter adapter1;
    /**
     * Local paths of the pictures shown in rv_img, capped at 9 by onActivityResult; in edit mode
     * it also receives downloaded copies of the saved pictures.
     */
    private ArrayList<String> pathList;
    /**
     * fileList holds full download URLs and fileData the matching display names; the two lists
     * share indexes, so they must always be filled together.
     */
    private ArrayList<String> fileList;
    private ArrayList<String> fileData;
    /**
     * Number of saved pictures still expected. skipPic lowers it for each failed download, and
     * when pathList reaches it the list goes to the adapter.
     */
    private int fileNums = 0;
    /**
     * Download queue; its head is always the picture currently being fetched, and it is removed
     * only when the next download starts.
     */
    private ArrayList<String> internetUrls;
    /**
     * Folder where tapped attachments are expected; downLoadSucceed opens dir + fileName from
     * here.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    private String fileName;
    /**
     * Raw comma-separated attachment string from the details, returned unchanged by getFileUrls,
     * so this form keeps existing attachments as they were.
     */
    private String fileUrl = "";
    /**
     * 0 is the default flow, 1 stepwise ("逐级创建下级审批人") and 2 custom ("创建审批流程"). The server's isOA
     * values 3 and 2 map to 1 and 2 in setApprovalUserByBelongId, and getData maps them back.
     */
    private int approveType = 0;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new TransportAddPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        // These listeners are the fragment itself and are handled by the switch in click(View);
        // only ll_show has its own listener.
        btn_submit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivSelectProjectName.setOnClickListener(this);
        ivSelectPlan.setOnClickListener(this);
        ivSelectSignDate.setOnClickListener(this);
        ivSupplier.setOnClickListener(this);
        ivDeleteSignDate.setOnClickListener(this);
        ivDeletePlan.setOnClickListener(this);
        ll_select_invoice.setOnClickListener(this);
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label itself is the expand/collapse state: "展开" means the detail block ll is
                // hidden, so changing either literal breaks the toggle.
                if (tv_show.getText().toString().equals("展开")) {
                    tv_show.setText("收起");
                    iv_show.setImageResource(R.mipmap.xm_button_sq);
                    ll.setVisibility(View.VISIBLE);
                } else {
                    tv_show.setText("展开");
                    iv_show.setImageResource(R.mipmap.xm_button_zk);
                    ll.setVisibility(View.GONE);
                }
            }
        });
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_transport_add;
    }

    /**
     * The order matters: approveSwitchType must be read before dataPersonalMsg uses it, and the
     * pickers, dialogs and lists must exist before any presenter callback touches them.
     */
    @Override
    protected void init() {
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Registration is paired with the unregister in onDestroy; the two @Subscribe handlers
        // below only receive events in between.
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        if (type.equals("edit")) {
            // Editing from the approval screen (both "from" and "approveEdit" present) hides the
            // plan row and leaves the draft label unset.
            if (getArguments().getString("from") != null && getArguments().getString("approveEdit") != null) {
                linePlan.setVisibility(View.GONE);
                rlPlan.setVisibility(View.GONE);
            } else {
                tvRight.setText("存草稿");
            }
            itemId = getArguments().getInt("id");
            tvTitle.setText("编辑运输合同");
        } else {
            tvRight.setText("存草稿");
            tvTitle.setText("新建运输合同");
            projectId = getArguments().getString("projectId");
            projectName.setText(getArguments().getString("projectName"));
        }
        // Only the first time string is used; choosing a date also reveals the clear icon.
        singleTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                signedDate.setText(time1);
                ivDeleteSignDate.setVisibility(View.VISIBLE);
            }
        }, 1);
        // Must run before any check result arrives, because setCheckApprove uses submitRv and
        // mCheckedDialog.
        initChooseDialog();
        // errorDialog's message says no approval flow is configured and checkErrorDialog's says
        // the flow is abnormal; setCheckApprove picks one by status code.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(),
                "失败", "尚未配置审批流程", "确定",
                "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(),
                "失败", "审批流异常，请检查相关配置", "确定",
                "确定", this);
        // Created here so onActivityResult, the click handlers and the picture download chain
        // always find a list.
        this.pathList = new ArrayList<>();
        this.adapter = new AddContractPicAdapter(pathList, getContext());
        // Any picture cell opens AlbumActivity with a limit of 9 and the current count; request
        // code 100 is what onActivityResult checks.
        adapter.setOnItemClickListener(new AddContractPicAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getContext(), AlbumActivity.class);
                intent.putExtra("limitCount", 9);
                intent.putExtra("picCount", pathList.size());
                startActivityForResult(intent, 100);
            }
        });
        rv_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_img.setAdapter(adapter);
        fileList = new ArrayList<>();
        fileData = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter1 = new BargainFileAdapter(fileData, getContext());
        rv_file.setAdapter(adapter1);
        // The tapped name is kept in fileName so downLoadSucceed can find the file afterwards; the
        // same position indexes both parallel lists.
        adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));
            }
        });
        initSelectNormalTypePopWindow();
        // approveData stays null until dataPersonalMsg runs, since only that callback and
        // setApprovalUserByBelongId create it.
        presenter.getPersonalMsg();
        presenter.selectProject();
    }

    /**
     * The position is ignored: the displayed label is stored in tv_invoice, and getInvoice later
     * sends that text as-is.
     */
    private void initSelectNormalTypePopWindow() {
        List<String> list = new ArrayList<>();
        list.add("普通发票");
        list.add("增值税专用发票");
        mSelectInvoicePopWindow = new SelectNormalTypePopWindow(getActivity(), new SelectNormalTypePopWindow.SelectListener() {
            @Override
            public void onSelected(String type, int position) {
                tv_invoice.setText(type);
            }
        }, "选择发票类型", list);
    }



    /**
     * Opens the file only if it exists under dir. The suffix picks the FileOpenUtil intent,
     * matched case-sensitively, so "a.PDF" or an unlisted type like "zip" silently does nothing.
     */
    @Override
    public void downLoadSucceed() {
        if (isFileExist(fileName) && fileName != null) {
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
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    //检测文件是否存在
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Takes the text after the last dot, but only if that dot is not the first character:
     * "plan.v2.pdf" gives "pdf", while ".hidden" and "readme" give "".
     */
    private String getSuffix(String filename) {
        String suffix = "";
        int pos = filename.lastIndexOf(".");
        if (pos > 0) {
            suffix = filename.substring(pos + 1);
        }
        return suffix;
    }

    /**
     * A batch is all-or-nothing: with 7 pictures held, picking 3 (total 10) is rejected with a
     * toast, while picking 2 adds both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (pathList.size() + Album.parseResult(data).size() > 9) {
                ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择");
            } else {
                pathList.addAll(Album.parseResult(data));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a one-element JSON array for the custom approval flow. It expects at least one stored
     * user row for the tenant id. Placeholders are skipped, but proId uses the original index: for
     * [me, A, 添加] the nodes get proIds 10 and 20. Index 0 is the submitter node with empty type;
     * later nodes get type "1".
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID",-1));
        // approveType 0 leaves isOA unset in the bean.
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add("" + approveData.get(x).getIds());
                addProduct.setPerson(person);
                if (x == 0) {
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                } else {
                    addProduct.setType("1");
                    addProduct.setNodeName("节点" + 1);
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        String jsonString = gson.toJson(addCustomDataBean);
        return "[" + jsonString + "]";
    }

    /**
     * definedId is stored before checkApprove is called, so getDefinedId already returns the new
     * id during that call.
     */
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
     * Maps the server's isOA onto approveType. With alreadyApproval 0, the approval section is
     * shown unless switch type is "1". Otherwise the section is hidden and approveData is rebuilt
     * from the server's nodes plus a trailing "结束" entry. Each node's first person must parse as
     * an int.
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
                if (!approveSwitchType.equals("1")) {
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            } else {
                ll_approve_parent.setVisibility(View.GONE);
                definedId = data.getBody().getListId();
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                approveData = new ArrayList<>();
                // Builds a new list object rather than clearing the old one, so anything still
                // holding the old approveData does not see these entries.
                for (int x = 0; x < addProduct.size(); x++) {
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                }
                approveData.add(new ContactPassPersonIdevent(0, "结束",""));
            }
        }
    }

    /**
     * Creates the approval-chain list, adapter and the three option dialogs, so nothing that
     * touches approveData can run earlier. Only at the end does edit mode request details, so
     * setDetailsData always finds this UI built.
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
        // A new contract starts with the chain [submitter, "添加"]; edit mode waits for
        // setApprovalUserByBelongId instead.
        if (type.equals("add")) {
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加",""));
            approveAdapter.setDates(approveData);
        }
        List<String> data = new ArrayList<>();

        // Switch "2" offers only stepwise or custom and starts in stepwise mode; "1" hides the
        // section and builds an empty option list.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加",""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");

        }
        // The chosen label decides approveType. Stepwise and custom both reset the chain to
        // [submitter, "添加"], discarding earlier picks; the default flow keeps the list but hides
        // it.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加",""));
                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加",""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, data);
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Offered for custom-mode nodes after index 1: pick a person, or end the flow at the
        // tapped node.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    // The chain is passed along as Serializable so the member picker can see who
                    // is already in it; its choice returns as a ContactPassPersonIdevent event.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, TransportBargainAddFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped node into the end marker and drops everything after it: for
                    // [me, A, B, 添加], ending at index 2 leaves [me, A, 结束].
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
        // Person-only variant, used for stepwise nodes and for the first approver in custom mode.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, TransportBargainAddFragment.this);
                }
            }
        }, data2);
        // Index 0 is the submitter and cannot be changed. In custom mode index 1 cannot be turned
        // into the end marker, so a chain always has one real approver before it can end. The
        // default mode ignores taps.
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

        if (type.equals("edit")) {
            presenter.getDetailsData();
        }
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    @Subscribe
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
                approveData.add(new ContactPassPersonIdevent(0, "添加",""));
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
        // Closes the keyboard before every click, so pickers and dialogs are not covered by it.
        KeyBoardUtils.closeKeybord(bargainNumber, getContext());
        switch (v.getId()) {
            case R.id.iv_supplier:
                // The supplier picker needs a project id; the "from" tag lets it identify this
                // screen, and its choice comes back as a DataUpdateBean "updateTeam" event.
                if (!projectId.equals("")) {
                    ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("project", projectId);
                    bundle1.putString("from", "TransportBargainAddFragment");
                    choseSupplierFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(choseSupplierFragment, this);
                }
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_select_sign_date:
                // Hides the keyboard from the whole window, since the focused field may be any of
                // the form's inputs.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }

                singleTimeDialog.showPop(tvTitle);
                break;
            // Clearing the plan sets planId to "" rather than null; getPlanId's null check covers
            // plans that were never set.
            case R.id.iv_delete_plan:
                bargainPlan.setText("");
                planId = "";
                ivDeletePlan.setVisibility(View.GONE);
                break;
            case R.id.ll_select_invoice:
                mSelectInvoicePopWindow.show();
                break;
            case R.id.iv_delete_sign_date:
                signedDate.setText("");
                ivDeleteSignDate.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                moveback();
                break;
            case R.id.tv_right:
                // Drafts skip judge, so they save with missing fields; pictures, if any, are
                // uploaded first, and dataSuccess then sends the request.
                choseType = "caogao";
                if (pathList.size() > 0) {
                    presenter.uploadPic();
                } else {
                    if (type.equals("edit")) {
                        presenter.sendEditRequest(choseType);
                    } else {
                        presenter.sendAddRequest(choseType);
                    }
                }
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.btn_submit:
                if (judge(0)) {
                    choseType = "shenpi";
                    // Editing from the approval screen goes straight to checkApprove, whatever
                    // approveType is.
                    if (type.equals("edit") && getArguments().getString("from") != null && getArguments().getString("approveEdit") != null) {
                        presenter.checkApprove();
                    } else {
                        if (approveType==0){
                            presenter.checkApprove();
                        }else {
                            // Index 1 still being the "添加" placeholder (id 0) means no approver
                            // was added; custom mode also requires the chain to end with "结束".
                            if (approveData.get(1).getIds()==0){
                                ToastUtil.showToast(getContext(), "请添加审批人");
                            }else {
                                if (approveType==2) {
                                    if (approveData.get(approveData.size()-1).getName().equals("结束")) {
                                        presenter.approvalCustom();
                                    } else {
                                        ToastUtil.showToast(getContext(), "请添加结束节点");
                                    }
                                }else {
                                    presenter.approvalCustom();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.iv_select_plan:
                // Checks the displayed project name rather than projectId, so a name loaded from
                // arguments or details counts as chosen.
                String proName = projectName.getText().toString();
                if ("".equals(proName)) {
                    ToastUtil.showToast(getActivity(), "请先选择项目");
                } else {
                    presenter.getContractPlans();
                }
                break;
            case R.id.iv_select_project_name:
                // hyPopupWindow stays null until projectList arrives, so an early tap does
                // nothing.
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
        }
    }

    /**
     * Routes the activity's back handling to moveback; onHiddenChanged arms it again whenever this
     * fragment is shown.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveback();
            }
        });
    }

    /**
     * Supplier pick result: the title becomes party B and the name must parse as an int id. New
     * contracts then fetch contract info, which setContractMsg writes into the party fields.
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        if (event.getType().equals("updateTeam")) {
            tvSupplierShow.setText(event.getTitle());
            provideId = Integer.parseInt(event.getName());
            if (type.equals("add")) {
                presenter.getContractMsg();
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * Exceptions from getDialog() are swallowed, so calls that fail with a missing dialog or
     * window have no effect.
     */
    @Override
    public void showLoading() {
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

    /**
     * Returned raw, without CheckNullUtil, unlike most getters below.
     */
    @Override
    public String getStartSite() {
        return startSite.getText().toString();
    }

    @Override
    public String getEndSite() {
        return endSite.getText().toString();
    }

    @Override
    public String getClearingmethod() {
        return balanceMethod.getText().toString();
    }

    /**
     * Reads the same field as getPaymentmethod, which also passes the text through CheckNullUtil.
     */
    @Override
    public String paymentMethod() {
        return paymentMethod.getText().toString();
    }

    @Override
    public String getMargin() {
        return deposit.getText().toString();
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getPlanId() {
        return CheckNullUtil.checkStringNull(planId);
    }

    @Override
    public String getInvoice() {
        return CheckNullUtil.checkStringNull(tv_invoice.getText().toString());
    }

    @Override
    public String getContractName() {
        return CheckNullUtil.checkStringNull(et_contract_name.getText().toString());
    }

    @Override
    public String getPartyA() {
        return CheckNullUtil.checkStringNull(partya.getText().toString());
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
    public String getComment() {
        return et_remark.getText().toString();
    }

    @Override
    public String getSignSite() {
        return CheckNullUtil.checkStringNull(signedPlace.getText().toString());
    }

    /**
     * Built by string concatenation, so an unset supplier gives "0".
     */
    @Override
    public String getSupplierId() {
        return "" + provideId;
    }

    @Override
    public String getContractamount() {
        return CheckNullUtil.checkStringNull(contractAmount.getText().toString());
    }

    @Override
    public String getPaymentmethod() {
        return CheckNullUtil.checkStringNull(paymentMethod.getText().toString());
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


    /**
     * Only type 0 checks the project, and the int parameter hides the field named type inside this
     * method. Checks run in form order and stop at the first empty field. They compare against ""
     * exactly, so a field holding only spaces passes.
     */
    private boolean judge(int type) {
        String mProName = projectName.getText().toString();
        if (type == 0 && "".equals(mProName)) {
            ToastUtil.showToast(getActivity(), "请选择项目");
            return false;
        }
        String contract_name = et_contract_name.getText().toString();
        if ("".equals(contract_name)) {
            ToastUtil.showToast(getActivity(), "请填写合同名称");
            return false;
        }
        String mPartyA = partya.getText().toString();
        if ("".equals(mPartyA)) {
            ToastUtil.showToast(getActivity(), "请填写甲方");
            return false;
        }
        String mPartyB = tvSupplierShow.getText().toString();
        if ("".equals(mPartyB)) {
            ToastUtil.showToast(getActivity(), "请填写乙方");
            return false;
        }
        String mStartSite = startSite.getText().toString();
        if ("".equals(mStartSite)) {
            ToastUtil.showToast(getActivity(), "请填写起始地");
            return false;
        }
        String mEndSite = endSite.getText().toString();
        if ("".equals(mEndSite)) {
            ToastUtil.showToast(getActivity(), "请填写到达地");
            return false;
        }
        String mContractTime = signedDate.getText().toString();
        if (mContractTime.equals("")) {
            ToastUtil.showToast(getActivity(), "请选择签订时间");
            return false;
        }
        String mContractAmount = contractAmount.getText().toString();
        if (mContractAmount.equals("")) {
            ToastUtil.showToast(getActivity(), "请填写合同金额");
            return false;
        }
        return true;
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

    /**
     * Reads the argument each time; Bundle.getInt returns 0 when "id" is absent, giving "0".
     */
    @Override
    public String getItemId() {
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public String getdimDepart() {
        return "";
    }

    /**
     * The returned belongId becomes mReimburseId so the following submit can refer to the saved
     * record. On submit, updatePlanStatus is called before submit. For drafts, a status other than
     * "1" leaves the user on the form with no message. "from" decides whether the approval list or
     * the transport list comes next.
     */
    @Override
    public void AddResponse(QualityAddSuccessBean list) {
        mReimburseId = list.getBelongId() + "";
        if (choseType.equals("shenpi")) {
            presenter.updatePlanStatus();
            presenter.submit();
        } else {
            String statusCode = list.getStatusCode();
            if ("1".equals(statusCode)) {
                ToastUtil.showToast(getActivity(), "提交成功");
                if (getArguments().getString("from") != null) {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
                } else {
                    EventBus.getDefault().post(new BackToHomeEvent(true));
                    FragmentFactory.showSpecialFragment(this, new TransportBargainFragment());
                }
            }
        }


    }

    @Override
    public void EditResponse(SimpleRes list) {
        // Same flow as AddResponse, except a draft's success is read from the message text "成功"
        // rather than a status code.
        if (choseType.equals("shenpi")) {
            presenter.updatePlanStatus();
            presenter.submit();
        } else {
            String statusCode = list.getMsg();
            if ("成功".equals(statusCode)) {
                ToastUtil.showToast(getContext(), "提交成功");
                backToHome = true;
                if (getArguments().getString("from") != null) {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
                } else {
                    EventBus.getDefault().post(new BackToHomeEvent(true));
                    FragmentFactory.showSpecialFragment(this, new TransportBargainFragment());
                }
            }
        }

    }

    /**
     * A new plan popup is built for each fetch, tagged with projectId and contract type "T"; a
     * pick comes back through onItemClicked case 111, which also dismisses it. An empty or null
     * list only shows a toast.
     */
    @Override
    public void contractPlansArrived(BargainPlanListBean list) {
        List<BargainPlanListBean.BodyBean.ContractPlanListBean> contractPlanList = list.getBody().getContractPlanList();
        if (contractPlanList != null && contractPlanList.size() > 0) {
            planPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_plan_name,
                    R.layout.item_plan_msg, this, PopupSelectPlanHolder.class, contractPlanList);
            planPopupWindow.injectProjectId(projectId);
            planPopupWindow.injectContractType("T");
            planPopupWindow.showPopWindow();
        } else {
            ToastUtil.showToast(getActivity(), "暂无可用可同计划");
        }
    }

    /**
     * Built once and only shown from the project icon; picks come back through onItemClicked case
     * 2.
     */
    @Override
    public void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> selectProjectNameData) {
        projectInfoModelsBeans = selectProjectNameData;
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectInfoModelsBeans);
    }

    /**
     * Fills the form from the saved contract. The margin goes into both bargainNumber and deposit,
     * and projectId, provideId, mReimburseId and planId are restored for later requests. imgUrl
     * and fileUrl are compared to "" with equals, so both must be non-null.
     */
    @Override
    public void setDetailsData(TransportDetailBean list) {
        TransportDetailBean.BodyBean.TransferContractBean bean = list.getBody().getTransferContract();
        paymentMethod.setText(bean.getPaymentMethod());
        balanceMethod.setText(bean.getClearingMethod());
        bargainNumber.setText(bean.getMargin() == null ? "" : bean.getMargin().toPlainString());
        projectName.setText(bean.getProjectName());
        bargainPlan.setText(bean.getPlanName());
        et_contract_name.setText(bean.getContractName());
        tv_invoice.setText(bean.getBillType());
        partya.setText(bean.getPartyA());
        tvSupplierShow.setText(bean.getPartyB());
        if (bean.getSignDate() == null) {
            signedDate.setText("");
        } else {
            signedDate.setText("" + bean.getSignDate());
            ivDeleteSignDate.setVisibility(View.VISIBLE);
        }
        projectId = "" + bean.getProjectId();
        provideId = bean.getSupplierId();
        projectName.setText(bean.getProjectName());
        mReimburseId = bean.getBelongId();
        planId = bean.getPlanId();
        bargainPlan.setText(bean.getPlanName());
        signedPlace.setText(bean.getSignSite());
        startSite.setText(bean.getStartSite());
        endSite.setText(bean.getEndSite());
        contractAmount.setText(bean.getContractAmount() == null ? "" : bean.getContractAmount().toPlainString());
        deposit.setText(bean.getMargin() == null ? "" : bean.getMargin().toPlainString());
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
        // Called only after mReimburseId is restored here.
        presenter.getApprovalUserByBelongId();
        if (!bean.getImgUrl().equals("")) {
            initPhotos(bean.getImgUrl());
        }
        fileUrl = bean.getFileUrl();
        if (!bean.getFileUrl().equals("")) {
            ll_file.setVisibility(View.VISIBLE);
            // "docs/a/spec.pdf,docs/b/list.xls" gives the prefix plus each path in fileList, and
            // "spec.pdf" and "list.xls" in fileData.
            String str = bean.getFileUrl();
            String[] split = str.split(",");
            for (int x = 0; x < split.length; x++) {
                fileList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
                String[] split1 = split[x].split("/");
                fileData.add(split1[split1.length - 1]);
            }
            adapter1.notifyDataSetChanged();
        } else {
            ll_file.setVisibility(View.GONE);
        }

    }

    /**
     * Only status "1" continues: the returned urls are stored for getUrls, then the add or edit
     * request goes out with the current choseType. Any other status stops the flow silently.
     */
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

    /**
     * Returns the live list, not a copy, so anything the caller does to it shows up in the picture
     * grid.
     */
    @Override
    public List<String> getPath() {
        return pathList;
    }

    /**
     * Sets up the sequential picture download. Each saved path counts toward fileNums, pathList is
     * emptied to receive local copies, and the first URL's last segment ("img/7/a.jpg" gives
     * "a.jpg") becomes its file name. The loading dialog stays up until handleSelectImage.
     */
    private void initPhotos(String urls) {
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls = new ArrayList<>();
        pathList.clear();
        String[] split = urls.split(",");
        for (int i = 0; i < split.length; i++) {
            internetUrls.add(prefix + split[i]);
            fileNums++;
        }
        String filePath = internetUrls.get(0);
        String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        showLoading();
        downPic(suffix, filePath);
    }

    /**
     * Saves under the imbursement subfolder, creating it if needed. A file with the same name is
     * overwritten, so two saved pictures with equal last segments share one local file.
     */
    private void downPic(String fileName, String url) {
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/";
        File dirFile = new File(dir);
        //如果文件夹不存在则创建
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);
        // Each call builds its own OkHttpClient with 90-second timeouts; upData is given the full
        // URL, so BASE_URL only satisfies Retrofit's builder.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = builder.client(client)
                .baseUrl(HYConstant.BASE_URL)
                .build();

        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only HTTP 200 writes a file; any other code, a failed write or onFailure skips
                // that image and moves on to the next one.
                if (response.code() == 200) {
                    // Retrofit delivers callbacks on Android's main thread, so the body is written
                    // to disk on a separate thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink bufferedSink = null;
                            try {
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                bufferedSink.writeAll(response.body().source());
                                // The next download starts only after this file is written, so
                                // pictures arrive in order; the last one leaves a single entry in
                                // the queue.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String filePath = internetUrls.get(0);
                                    String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                                    downPic(suffix, filePath);
                                }
                                // pathList and the adapter are updated on the main thread; when
                                // every expected image is on disk, the list is handed to the adapter.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pathList.add(file.getAbsolutePath());
                                        if (pathList.size() == fileNums) {
                                            handleSelectImage(pathList);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                skipPic();
                            } finally {
                                if (bufferedSink != null) {
                                    try {
                                        bufferedSink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }.start();
                } else {
                    skipPic();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                skipPic();
            }
        });
    }

    /**
     * Lowers the expected count before checking, so a failure can itself complete the set. For
     * example, with 3 pictures and the second failing, fileNums drops to 2 and the handoff happens
     * once two paths are saved.
     */
    private void skipPic() {
        fileNums--;
        if (internetUrls != null && internetUrls.size() > 1) {
            internetUrls.remove(0);
            String filePath = internetUrls.get(0);
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            downPic(suffix, filePath);
        }
        if (pathList.size() == fileNums) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handleSelectImage(pathList);
                }
            });
        }
    }

    /**
     * Ends the loading dialog started in initPhotos and hands the collected paths to the picture
     * adapter.
     */
    private void handleSelectImage(List<String> pathList) {
        hideLoading();
        adapter.setData(pathList);
    }

    private void moveback() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Popup type 2 is a project pick and 111 a plan pick; the id and label are stored and that
     * popup is dismissed.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 2:
                projectId = id;
                projectName.setText(content);
                hyPopupWindow.dimiss();
                break;
            case 111:
                planId = id;
                bargainPlan.setText(content);
                ivDeletePlan.setVisibility(View.VISIBLE);
                planPopupWindow.dimiss();
                break;
        }
    }

    /**
     * Only the project popup is dismissed here.
     */
    @Override
    public void onUnitComing(String unit) {
        hyPopupWindow.dimiss();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }


    /**
     * Pairs with the register call in init, so events stop reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Status 10006 or 10005 shows the matching error dialog. Otherwise the approval count decides
     * the rest. With 0, only arrayString is reset. With -1 or 1, the first body entry supplies the
     * node fields and sending starts at once; 1 also takes its userId. Any other count opens
     * mCheckedDialog so the user picks the entry.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if ("10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();
        } else {
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            if (checkFeeBean.getApprovalNumber() == 0) {
                arrayString = "";
            } else if (checkFeeBean.getApprovalNumber() == -1) {
                arrayString = "";
                List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                CheckFeeApproveBean.BodyBean bean1 = body.get(0);
                listId = bean1.getListId();
                nodeId = bean1.getNodeId();
                submitType = bean1.getType();
                step = bean1.getStep();
                maxStep = bean1.getMaxStep();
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
                arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
                List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                CheckFeeApproveBean.BodyBean bean1 = body.get(0);
                listId = bean1.getListId();
                nodeId = bean1.getNodeId();
                submitType = bean1.getType();
                step = bean1.getStep();
                maxStep = bean1.getMaxStep();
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
                submitRv.setAdapter(approveChoosePeopleAdapter);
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

    }

    /**
     * setContentView is applied after the first show(), so it replaces the content AlertDialog
     * installs; the dialog is then dismissed until setCheckApprove needs it.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();

    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) dialogView.findViewById(R.id.choose_people_recycler);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // An empty selection keeps the flow stopped with a toast. Otherwise the adapter's selected
        // index picks the body entry whose node fields go into the request, and pictures, if any,
        // are uploaded before sending.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    CheckFeeApproveBean.BodyBean bean1 = body.get(selectedId);
                    listId = bean1.getListId();
                    nodeId = bean1.getNodeId();
                    submitType = bean1.getType();
                    step = bean1.getStep();
                    maxStep = bean1.getMaxStep();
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

    /**
     * Only status "1" shows success and navigates; "from" chooses the approval list or the
     * transport contract list, and the matching refresh event is posted first.
     */
    @Override
    public void submitSucceed(RequestStatusBean res) {
        String statusCode = res.getStatusCode();
        if ("1".equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            if (getArguments().getString("from") != null) {
                EventBus.getDefault().post(new WorkUpdateBean("approve"));
                FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
            } else {
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showSpecialFragment(this, new TransportBargainFragment());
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

    /**
     * Uses greenDAO unique(), which expects exactly one stored user row; the id is narrowed to int
     * before being returned as long.
     */
    @Override
    public long getApproveSubmitId() {
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId().intValue();
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        // Always 0 for this form.
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    /**
     * Overwrites only the party A and party B detail fields, including anything the user already
     * typed; party C fields are left as they are.
     */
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
