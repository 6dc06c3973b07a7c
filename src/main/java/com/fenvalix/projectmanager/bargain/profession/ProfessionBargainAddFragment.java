/*
 * Runs the form for creating or editing a professional subcontract: it fills the inputs, lets the
 * user pick a project, plan, supplier, sign date, invoice type, pictures and an approval chain,
 * and exposes every value to ProfessionAddPresenter through the contract getters. The presenter
 * reports back through the view callbacks, and those callbacks chain the flow. Submit runs a
 * check, optionally preceded by approvalCustom and customBeanData, then setCheckApprove, an
 * optional picture upload in dataSuccess, the add or edit request in AddResponse/EditResponse, and
 * finally updatePlanStatus, submit and submitSucceed. A draft skips the approval check and ends
 * after the add or edit response. The flow depends on shared fields: choseType picks the branch
 * after a save, approveType and approveData describe the approval chain, and pathList holds the
 * images waiting for upload. In edit mode the details are loaded only after the personal info has
 * arrived.
 */
package com.fenvalix.projectmanager.bargain.profession;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectPlanHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.BargainFileAdapter;
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionAddPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionAddContract;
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
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.ProfessionDetailBean;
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
import com.fenvalix.projectmanager.widget.SecondEditText;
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

import www.hy.com.User;

/**
 * Besides the presenter's view contract, this fragment is the PopUpItemClickedListener for both
 * the project and plan popups, so their picks come back through onItemClicked with different type
 * codes.
 */
public class ProfessionBargainAddFragment extends BaseFragment implements ProfessionAddContract.View, PopUpItemClickedListener {
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_plan)
    View linePlan;
    @BindView(R.id.rl_plan)
    RelativeLayout rlPlan;
    @BindView(R.id.line_project)
    View lineProject;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.package_type)
    EditText packageType;
    @BindView(R.id.ll_select_invoice)
    LinearLayout ll_select_invoice;
    @BindView(R.id.signed_place)
    EditText signedPlace;

    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.iv_select_plan)
    LinearLayout ivSelectPlan;
    @BindView(R.id.iv_select_project_name)
    LinearLayout ivSelectProjectName;
    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_delete_sign_date)
    ImageView ivDeleteSignDate;
    @BindView(R.id.iv_delete_plan)
    ImageView ivDeletePlan;
    @BindView(R.id.iv_select_sign_date)
    LinearLayout ivSelectSignDate;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.bargain_number)
    EditText bargainNumber;
    @BindView(R.id.partya)
    EditText partya;
    @BindView(R.id.package_name)
    EditText packageName;
    @BindView(R.id.package_method)
    EditText packageMethod;
    @BindView(R.id.signed_date)
    TextView signedDate;
    @BindView(R.id.contract_amount)
    SecondEditText contractAmount;
    @BindView(R.id.payee)
    EditText payee;
    @BindView(R.id.contract_scope)
    EditText contractScope;
    @BindView(R.id.gathering_condition)
    EditText gatheringCondition;
    @BindView(R.id.payment_method)
    EditText paymentMethod;
    @BindView(R.id.clearing_amount)
    EditText clearingAmount;
    @BindView(R.id.crews)
    EditText crews;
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
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.iv_supplier)
    LinearLayout ivSupplier;
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.et_remark)
    EditText et_remark;
    /**
     * Approval chain shown in the grid. Index 0 is always the submitter, and the rest are approver
     * nodes, optionally followed by a placeholder named "添加" with id 0, or ended by a node named
     * "结束" with id 0. getData skips both kinds of marker.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used only to cut the chain down to the selected node when the end node is
     * chosen.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    /**
     * Approver ids handed to the presenter via getUserIds. It is empty when the check result needs
     * no choice, the single approver's id when there is exactly one, and the adapter's selection
     * when the user picks in the dialog.
     */
    private String arrayString;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Supplier id, taken from the supplier picker event or from loaded details. It stays 0 when
     * neither has set it, and getSupplierId then returns "0".
     */
    private int provideId;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModelsBeans;
    private HYPopupWindow hyPopupWindow;
    private HYPopupWindow planPopupWindow;
    private String planId;
    private NewTimeDialog singleTimeDialog;
    private NewChoseDialog newChoseDialog1;
    private ProfessionAddPresenter presenter;
    private AddContractPicAdapter adapter;
    /**
     * Local image paths, either picked from the album or downloaded by initPhotos.
     * onActivityResult keeps the list at no more than 9 entries. Any non-empty list forces an
     * upload before the add or edit request.
     */
    private ArrayList<String> pathList;
    /**
     * Image URLs returned by the picture upload. They are filled in dataSuccess before the add or
     * edit request reads them through getUrls.
     */
    private String urls = "";
    /**
     * Number of stored images still expected from initPhotos. Each failed download lowers it, so
     * downNextPic can tell when every image has been handled.
     */
    private int fileNums = 0;
    /**
     * Queue of full image URLs that are still to be downloaded. The head of the queue is the one
     * in progress.
     */
    private ArrayList<String> internetUrls;
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog2;
    private BargainFileAdapter adapter1;
    /**
     * Full download URLs of attachments. Entries share their index with fileData.
     */
    private ArrayList<String> fileList;
    /**
     * Attachment names shown in the file list, one per entry in fileList.
     */
    private ArrayList<String> fileData;
    /**
     * Name of the attachment last tapped, kept so downLoadSucceed knows which file to open.
     */
    private String fileName;
    /**
     * Folder where downloaded attachments are looked up and opened from.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Chosen approval mode: 0 is the default flow, 1 builds approvers one level at a time, and 2
     * builds a custom flow. getData sends 1 as isOA 3 and 2 as isOA 2, and
     * setApprovalUserByBelongId maps them back.
     */
    private int approveType = 0;
    private NewTimeDialog newTimeDialog;
    private int myId;
    private String myName = "";
    private String myUrl = "";
    /**
     * Index of the approval node last tapped. The member-picker event and the end-node option both
     * act on this index.
     */
    private int selectPosition;
    /**
     * Comma-joined attachment paths from the loaded details, returned unchanged by getFileUrls.
     */
    private String fileUrl = "";
    private int belongId = 49;
    // A new contract has no id yet: its approval check sends it empty.
    private String mReimburseId = "";
    /**
     * Set to "shenpi" by the submit button and to "caogao" by the draft button. AddResponse and
     * EditResponse read it to decide whether to go on to the approval submit.
     */
    private String choseType;
    /**
     * Id of the approval list, set either by customBeanData or from the existing flow in
     * setApprovalUserByBelongId. getDefinedId and getApprovalUserListId both return it.
     */
    private int definedId;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * submitType, nodeId, step and maxStep, together with listId and backId below, are copied from
     * one body entry of the check result and passed back to the presenter through their getters.
     */
    private String submitType;
    private int nodeId;
    private int step, maxStep;
    private int approvalNumber;
    /**
     * Grid inside mCheckedDialog where the approvers offered by the check result are listed for
     * picking.
     */
    private RecyclerView submitRv;
    private long listId;
    private int backId;
    /**
     * "add" or "edit", read from the arguments in init. It is dereferenced without a null check,
     * so the argument must be present.
     */
    private String type;
    private boolean needRefresh;
    private ApproveHelpDialog approveHelpDialog;
    private boolean backToHome;
    /**
     * Approval switch from preferences. "1" hides the approval section, "2" forces the
     * level-by-level mode, and any other value offers all three modes.
     */
    private String approveSwitchType;
    private SelectNormalTypePopWindow mSelectInvoicePopWindow;
    private Dialog mCheckedDialog;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * Starts empty for edits and is filled by the arguments, a project pick or the loaded details.
     * The supplier picker will not open while it is empty.
     */
    private  String projectId="";
    private int itemId;


    /**
     * The presenter is kept in a field as well as returned, because the callbacks below call it
     * directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProfessionAddPresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_profession_add;
    }

    /**
     * Each view registered with this is handled by the id checks in click, and the fold toggle
     * uses its own listener.
     */
    @Override
    protected void setListeners() {
        btn_submit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivSelectProjectName.setOnClickListener(this);
        ivSelectPlan.setOnClickListener(this);
        ivSelectSignDate.setOnClickListener(this);
        ivSupplier.setOnClickListener(this);
        ivDeletePlan.setOnClickListener(this);
        ivDeleteSignDate.setOnClickListener(this);
        ll_select_invoice.setOnClickListener(this);
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the fold state, so changing the strings "展开" (expand)
                // or "收起" (collapse) here changes how the toggle behaves.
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

    /**
     * Sets up the screen according to the mode, builds the dialogs and lists, and then asks for
     * personal info and the project list. Most of the later setup waits on those two callbacks.
     */
    @Override
    protected void init() {
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        // Editing that opens from the approval list carries both "from" and "approveEdit". In that
        // case the plan row is hidden and there is no draft button text, which matches the
        // shortcut taken on submit.
        if(type.equals("edit")){
            if(getArguments().getString("from")!=null&&getArguments().getString("approveEdit")!=null){

                linePlan.setVisibility( View.GONE);
                rlPlan.setVisibility( View.GONE);
            }else {
                tvRight.setText("存草稿");
            }
            // itemId is stored here, but getItemId reads the argument again.
            itemId = getArguments().getInt("id");
            tvTitle.setText("编辑专业分包合同");
        }else {
            tvRight.setText("存草稿");

            tvTitle.setText("新建专业分包合同");
            backToHome=true;
            projectId = getArguments().getString("projectId");
            projectName.setText(getArguments().getString("projectName"));

        }

        // Only the first returned time string is used; it becomes the sign date and reveals the
        // button that clears it.
        singleTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                signedDate.setText(time1);
                ivDeleteSignDate.setVisibility(View.VISIBLE);
            }
        }, 1);
        initChooseDialog();
        errorDialog = ConfirmDialog.createErrorLoading(ProfessionBargainAddFragment.this.getContext(), "失败", "尚未配置审批流程", "确定", "确定", ProfessionBargainAddFragment.this);

        checkErrorDialog = ConfirmDialog.createErrorLoading(ProfessionBargainAddFragment.this.getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", ProfessionBargainAddFragment.this);
        pathList = new ArrayList<>();
        adapter = new AddContractPicAdapter(pathList, getContext());
        // A tap on any picture item opens the album with a limit of 9 and the current count. The
        // picks come back in onActivityResult under request code 100.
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
        adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // fileData and fileList share indices, so one position gives both the display name
                // and the download URL. The name is kept for downLoadSucceed.
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));
            }
        });
        initSelectNormalTypePopWindow();
        // dataPersonalMsg builds the approval grid and, in edit mode, requests the details. Detail
        // loading therefore always comes after the personal info.
        presenter.getPersonalMsg();
        presenter.selectProject();

    }


    /**
     * Offers the ordinary-invoice and VAT-special-invoice labels. The chosen label text itself
     * goes into tv_invoice, and getInvoice sends that text.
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
     * Opens the downloaded attachment with an intent chosen by its suffix. The match is
     * case-sensitive, so "a.PDF" gives "PDF", matches nothing and opens nothing. An unknown suffix
     * is silently ignored too.
     */
    @Override
    public void downLoadSucceed() {
        if (!isFileExist(fileName) || fileName == null) {
            return;
        }
        String suffix = getSuffix(fileName);
        if ("doc".equals(suffix) || "docx".equals(suffix)) {      //word文件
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

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    /**
     * 判断文件是否存在
     *
     * @param fileName
     * @return
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    /**
     * 获取文件后缀名
     *
     * @param name
     * @return
     */
    private String getSuffix(String name) {
        // Only a dot after the first character counts. "report.final.pdf" gives "pdf", while
        // ".txt" and "readme" both give an empty suffix.
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            // The whole new selection is rejected if it would exceed 9 images. With 7 stored and 3
            // picked, the total of 10 shows the toast and none of the 3 are added.
            if (pathList.size() + Album.parseResult(data).size() > 9) {
                ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择");
            } else {
                // Store path list.
                pathList.addAll(Album.parseResult(data));
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Builds the custom-flow request as a one-element JSON array. tenantId comes from the first
     * stored user row, so at least one row must exist. Markers are skipped, and each node's proId
     * is (index + 1) * 10. With the chain [me, A, 添加], node 0 gets proId 10 and is the submitter
     * node with an empty type, A gets proId 20, type "1" and the name "节点1", and the placeholder
     * is dropped. Every non-first node gets that same node name.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        addCustomDataBean.setTenantId(tenantId);
                addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // Mode 0 leaves isOA unset.
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }

                addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list1 = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加")) {
                        if (!approveData.get(x).getName().equals("结束")) {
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
                            list1.add(addProduct);
                        }
                    }
        }
                addCustomDataBean.setAddProduct(list1);

        Gson gson = new Gson();
        String s = gson.toJson(addCustomDataBean);

        return "[" + s + "]";
    }

    /**
     * Once the custom flow has been created, its id is stored and the same approval check as the
     * default mode runs, so both modes continue through setCheckApprove.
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
     * Restores the approval state of a loaded contract. isOA is mapped back to approveType. When
     * no approval exists yet, the section is shown unless the switch is "1". Otherwise the section
     * is hidden, definedId takes the stored list id, and approveData is rebuilt from the stored
     * nodes, using each node's first person id parsed as an int and adding a final "结束" node.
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
                if (approveSwitchType.equals("1")) {
                } else {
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
                approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
            }
        }
    }

    /**
     * Runs after the personal info arrives. It creates the chain list and its grid adapter and
     * remembers the user's id, name and avatar for the submitter node. It builds the three choice
     * dialogs, and in edit mode it then asks for the details.
     */
    @Override
    public void dataPersonalMsg(final PersonalMsgBean personalMsgBean) {
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
                myId = personalMsgBean.getBody().getPersonalInfo().getId();
                myName = personalMsgBean.getBody().getPersonalInfo().getName();
        // A new contract starts with the chain [me, 添加]. An edit starts empty here and is filled
        // by setApprovalUserByBelongId.
        if (type.equals("add")) {
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        }
        List<String> data = new ArrayList<>();
        // The option list decides which approval modes the flow dialog offers. With switch "2" the
        // level-by-level mode is also applied immediately.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }

        // Both the level-by-level and custom modes reset the chain to [me, 添加]. The default mode
        // only hides the grid and leaves approveData as it was.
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

        // Node dialog for the custom mode beyond the first approver: pick an approver or close the
        // chain there.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    // The member picker gets the current chain. The chosen person comes back as a
                    // ContactPassPersonIdevent posted on the EventBus.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, ProfessionBargainAddFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped node into the end node and drops every node after it. In
                    // [me, A, B, 添加], choosing node 1 gives [me, 结束], and choosing the last node
                    // only renames it.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    if (!(selectPosition == approveData.size() - 1)) {//如果选择的下标不是最后一个,就删除选择的数据之后所有节点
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

        // Node dialog that can only pick an approver. It is used for every node in level-by-level
        // mode and for the first approver in custom mode.
        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, ProfessionBargainAddFragment.this);
                }
            }
        }, data2);
        // Taps on the submitter at index 0, or in the default mode, open nothing. In custom mode
        // index 1 cannot become the end node, so a custom chain always keeps at least one
        // approver.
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


        // Edit details are requested only now, after the chain list, adapter and dialogs exist.
        if (type.equals("edit")) {
            presenter.getDetailsData();
        }
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    /**
     * Applies the member picked for the tapped node. In level-by-level mode the node is
     * overwritten, so [me, 添加] becomes [me, A] and gets no new placeholder. In custom mode,
     * filling the last node appends a new placeholder, so [me, 添加] becomes [me, A, 添加] and the
     * chain can keep growing; any other node is simply overwritten.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());         //设置节点人
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            if (selectPosition == approveData.size() - 1) {
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());         //设置节点人
                contactPassPersonIdevent.setUrl(event.getUrl());
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            } else {
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());         //设置节点人
                contactPassPersonIdevent.setUrl(event.getUrl());
            }
        }
        approveAdapter.setDates(approveData);
    }

    /**
     * Central click handler for the views registered in setListeners. The keyboard is closed
     * before any action.
     */
    @Override
    public void click(View v) {
        KeyBoardUtils.closeKeybord(bargainNumber, getContext());
        int id = v.getId();
        if (id == R.id.iv_select_sign_date) {
            singleTimeDialog.showPop(tvTitle);


        } else if (id == R.id.iv_back) {
            moveback();

        } else if (id == R.id.btn_submit) {
            // The project is checked first, then eight required fields. The single | operator
            // evaluates every check, and the result is the same as with ||.
            if (TextUtils.isEmpty(projectName.getText().toString())) {
                ToastUtil.showToast(getContext(), "请选择项目");
            } else {
                if (TextUtils.isEmpty(partya.getText().toString()) |
                        TextUtils.isEmpty(tvSupplierShow.getText().toString()) |
                        TextUtils.isEmpty(packageName.getText().toString()) |
                        TextUtils.isEmpty(packageMethod.getText().toString()) |
                        TextUtils.isEmpty(crews.getText().toString()) |
                        TextUtils.isEmpty(contractScope.getText().toString()) |
                        TextUtils.isEmpty(signedDate.getText().toString()) |
                        TextUtils.isEmpty(contractAmount.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请完整填写必填项");
                } else {
                    choseType = "shenpi";
                     // Every case except an edit opened from the approval list goes through the
                     // mode checks. That edit goes straight to checkApprove, as the default mode
                     // does.
                     if (!type.equals("edit")||getArguments().getString("from")==null||getArguments().getString("approveEdit")==null) {
                        if (approveType == 0) {
                            presenter.checkApprove();
                        } else {
                            // Index 1 always exists, because the chain starts with two entries in
                            // both non-default modes. An id of 0 there means it is still the "添加"
                            // placeholder.
                            if (approveData.get(1).getIds() == 0) {
                                ToastUtil.showToast(getContext(), "请添加审批人");
                            } else {
                                if (approveType == 2) {
                                    // A custom chain must end with the "结束" node before
                                    // approvalCustom is sent; its result continues in
                                    // customBeanData.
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
                        presenter.checkApprove();
                    }
                }
            }
         } else if (id == R.id.tv_right) {
            // A draft skips the approval check. Pictures are uploaded first when there are any,
            // and dataSuccess then sends the request; otherwise the add or edit request is sent
            // directly.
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

        } else if (id == R.id.iv_select_plan) {
            // Plans depend on the project, so asking for them requires a project name.
            // contractPlansArrived shows the results.
            String proName = projectName.getText().toString();
            if ("".equals(proName)) {
                ToastUtil.showToast(getActivity(), "请先选择项目");
            } else {
                presenter.getContractPlans();
            }

        } else if (id == R.id.iv_delete_sign_date) {
            signedDate.setText("");
            ivDeleteSignDate.setVisibility(View.GONE);

        } else if (id == R.id.iv_delete_plan) {
            bargainPlan.setText("");
            // An empty planId is what getPlanId then reports, marking that no plan is chosen.
            planId = "";
            ivDeletePlan.setVisibility(View.GONE);

        } else if (id == R.id.iv_supplier) {
            // With no project chosen the tap does nothing. The picked supplier comes back as a
            // DataUpdateBean of type "updateTeam".
            if(!projectId.equals("")){
                ChoseSupplierFragment choseSupplierFragment=new ChoseSupplierFragment();
                Bundle bundle = new Bundle();
                bundle.putString("project", projectId);
                bundle.putString("from","ProfessionBargainAddFragment");
                choseSupplierFragment.setArguments(bundle);
                FragmentFactory.addFragment(choseSupplierFragment, ProfessionBargainAddFragment.this);
            }
        } else if (id == R.id.iv_select_project_name) {
            // The project popup exists only after projectList has run, so a tap before then does
            // nothing.
            if (hyPopupWindow != null) {
                hyPopupWindow.showPopWindow();
            }
        } else if (id == R.id.ll_select_invoice) {  //选择发票
            mSelectInvoicePopWindow.show();
        } else if (id == R.id.ll_chose_approve) {
            newChoseDialog.showPop(tvTitle);
        } else if (id == R.id.ll_look_help) {

            approveHelpDialog.showPop(tvTitle);
        }
    }

    @Override
    protected void setCodeBack() {
        // The hardware back key follows the same path as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveback();
            }
        });
    }

    /**
     * Handles the supplier pick. The event name is parsed as the supplier id, so a non-numeric
     * name throws. Only a new contract then fetches contact data to fill in the party fields; an
     * edit keeps its loaded values.
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        if (event.getType().equals("updateTeam")) {
            tvSupplierShow.setText(event.getTitle());
            provideId = Integer.parseInt(event.getName());
            if(type.equals("add"))
            presenter.getContractMsg();
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Any exception thrown while showing or cancelling the base loading dialog is caught and
        // ignored.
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

       return projectId;
    }

    @Override
    public String getPlanId() {
        return CheckNullUtil.checkStringNull(planId);
    }

    /**
     * The contract getters read the current view text each time the presenter calls them, so they
     * always reflect what is on screen at request time, passed through CheckNullUtil.
     */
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
    public String getSubcontracttype() {
        return CheckNullUtil.checkStringNull(packageType.getText().toString());
    }

    @Override
    public String getSubcontractname() {
        return CheckNullUtil.checkStringNull(packageName.getText().toString());
    }

    @Override
    public String getSupplierId() {
        return provideId + "";
    }

    @Override
    public String getSubcontractorsmethod() {
        return CheckNullUtil.checkStringNull(packageMethod.getText().toString());
    }

    @Override
    public String getContractamount() {
        return CheckNullUtil.checkStringNull(contractAmount.getText().toString());
    }

    @Override
    public String getContractscope() {
        return CheckNullUtil.checkStringNull(contractScope.getText().toString());
    }

    @Override
    public String getPaymentterms() {
        return CheckNullUtil.checkStringNull(gatheringCondition.getText().toString());
    }

    @Override
    public String getPaymentmethod() {
        return CheckNullUtil.checkStringNull(paymentMethod.getText().toString());
    }

    @Override
    public String getClearingamount() {
        return CheckNullUtil.checkStringNull(clearingAmount.getText().toString());
    }

    @Override
    public String getPayee() {
        return CheckNullUtil.checkStringNull(payee.getText().toString());
    }

    @Override
    public String getCrews() {
        return CheckNullUtil.checkStringNull(crews.getText().toString());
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
    public String getItemId() {
        // Reads the "id" argument directly and gives "0" when it is absent, the default getInt
        // returns.
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public String getComment() {

        // Unlike the other text getters, the remark is returned without CheckNullUtil.
        return et_remark.getText().toString();
    }

    /**
     * The returned belong id becomes mReimburseId, so the later approval calls refer to the saved
     * record. For a submit, updatePlanStatus and submit run and submitSucceed handles navigation.
     * For a draft, only status "1" leads away: an edit opened with "from" returns to the approval
     * list, anything else returns to the contract list.
     */
    @Override
    public void AddResponse(QualityAddSuccessBean list) {
        mReimburseId=list.getBelongId()+"";
        if(choseType.equals("shenpi")){
            presenter.updatePlanStatus();
            presenter.submit();

        }else {
            String statusCode = list.getStatusCode();
            if ("1".equals(statusCode)) {
                ToastUtil.showToast(getActivity(), "提交成功");
                if (getArguments().getString("from")!=null) {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    FragmentFactory.showSpecialFragment(ProfessionBargainAddFragment.this, new NewApproveListFragment());
                } else {
                    EventBus.getDefault().post(new BackToHomeEvent(true));
                    FragmentFactory.showSpecialFragment(ProfessionBargainAddFragment.this, new ProfessionBargainFragment());
                }
            }
        }
    }

    /**
     * Same branching as AddResponse, except that draft success is judged by the message text "成功"
     * rather than by a status code.
     */
    @Override
    public void EditResponse(BackData list) {
        if (choseType.equals("shenpi")) {
            presenter.updatePlanStatus();
            presenter.submit();
        } else {
            if ("成功".equals(list.getMsg())) {
                ToastUtil.showToast(getContext(), "提交成功");
                backToHome = true;
                needRefresh=true;
                if (getArguments().getString("from")!=null) {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    FragmentFactory.showSpecialFragment(ProfessionBargainAddFragment.this, new NewApproveListFragment());
                } else {
                    EventBus.getDefault().post(new BackToHomeEvent(true));
                    FragmentFactory.showSpecialFragment(ProfessionBargainAddFragment.this, new ProfessionBargainFragment());
                }
            }
        }
    }


    /**
     * A new popup is built on each call, scoped to the current projectId and contract type "P". An
     * empty or missing plan list only shows a toast, and a pick comes back through onItemClicked
     * with code 111.
     */
    @Override
    public void contractPlansArrived(BargainPlanListBean list) {
        List<BargainPlanListBean.BodyBean.ContractPlanListBean> contractPlanList = list.getBody().getContractPlanList();
        if (contractPlanList != null && contractPlanList.size() > 0) {
            planPopupWindow = new HYPopupWindow
                    (getActivity(), R.layout
                            .dialog_select_plan_name, R.layout.item_plan_msg, this, PopupSelectPlanHolder.class, contractPlanList);
            planPopupWindow.injectProjectId(projectId);
            planPopupWindow.injectContractType("P");
            planPopupWindow.showPopWindow();
        } else {
            ToastUtil.showToast(getActivity(), "暂无可用可同计划");
        }
    }

    /**
     * The popup is only built here and waits for the project tap to be shown. A pick comes back
     * through onItemClicked with code 2.
     */
    @Override
    public void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> selectProjectNameData) {
        projectInfoModelsBeans = selectProjectNameData;
        hyPopupWindow = new HYPopupWindow
                (getActivity(), R.layout
                        .dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectInfoModelsBeans);
    }

    /**
     * Fills the form from the loaded contract and then asks for its approval state. A null sign
     * date leaves the field empty and keeps its clear button hidden. The project id is turned into
     * a string by concatenation.
     */
    @Override
    public void setDetailsData(ProfessionDetailBean list) {
        ProfessionDetailBean.BodyBean.ProfessionalContractBean bean = list.getBody().getProfessionalContract();
        partya.setText(bean.getPartya());
        tvSupplierShow.setText(bean.getPartyb());
        if (bean.getSigndate() == null) {
            signedDate.setText("");
        } else {
            signedDate.setText(bean.getSigndate() + "");

            ivDeleteSignDate.setVisibility(View.VISIBLE);
        }
        projectId=bean.getProjectId()+"";
                provideId = bean.getSupplierId();
                projectName.setText(bean.getProjectName());
                mReimburseId = bean.getBelongId();
                planId = bean.getPlanId();
                bargainPlan.setText(bean.getPlanName());
                tv_invoice.setText(bean.getBillType());
                signedPlace.setText(bean.getSignsite());
        contractAmount.setText(CheckNullUtil.checkStringNull(bean.getContractamount()));
        payee.setText(bean.getReceivingunit());
        packageName.setText(bean.getSubcontractorsname());
        packageMethod.setText(bean.getSubcontractorsmethod());
        packageType.setText(bean.getSubcontracttype());
        crews.setText(bean.getCrews());
        contractScope.setText(bean.getContractscope());
        gatheringCondition.setText(bean.getPaymentterms());
        paymentMethod.setText(bean.getPaymentmethod());
        clearingAmount.setText(bean.getClearingmethod());
        partyaComplianceOfficer.setText(bean.getPartyacomplianceofficer());
        partyaSignatory.setText(bean.getPartyasignatory());
        partyaAddress.setText(bean.getPartyaaddress());
        partyaPostalCode.setText(bean.getPartyapostalcode());
        partyaPhone.setText(bean.getPartyaphone());
        partyaBank.setText(bean.getPartyabank());
        partyaAccount.setText(bean.getPartyaaccount());
        partybComplianceOfficer.setText(bean.getPartybcomplianceofficer());
        partybSignatory.setText(bean.getPartybsignatory());
        partybAddress.setText(bean.getPartybaddress());
        partybPostalCode.setText(bean.getPartybpostalcode());
        partybPhone.setText(bean.getPartybphone());
        partybBank.setText(bean.getPartybbank());
        partybAccount.setText(bean.getPartybaccount());
        partycComplianceOfficer.setText(bean.getPartyCComplianceOfficer());
        partycSignatory.setText(bean.getPartyCSignatory());
        partycAddress.setText(bean.getPartyCAddress());
        partycPostalCode.setText(bean.getPartyCPostalCode());
        partycPhone.setText(bean.getPartyCPhone());
        partycBank.setText(bean.getPartyCBank());
        partycAccount.setText(bean.getPartyCAccount());

        gatheringCondition.setText(bean.getPaymentterms());
        et_remark.setText(bean.getComment());



        // mReimburseId has just been set from the contract's belong id, which the approval-state
        // request can use.
        presenter.getApprovalUserByBelongId();

        // Stored images are downloaded into pathList, so a later save uploads them again together
        // with any newly picked ones.
        if (!bean.getImgUrl().equals("")) {
            initPhotos(bean.getImgUrl());
        }
        fileUrl = bean.getFileUrl();

        // Each comma-separated relative path gets the server prefix for its download URL, and the
        // part after the last "/" becomes its display name. For "upload/doc/plan.pdf" the name is
        // "plan.pdf". Entries are appended to whatever the lists already hold.
        if (!bean.getFileUrl().equals("")) {
            ll_file.setVisibility(View.VISIBLE);
            String[] split = bean.getFileUrl().split(",");
            for (int x = 0; x < split.length; x++) {
                fileList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+split[x]);
                String[] split1 = split[x].split("/");
                fileData.add(split1[split1.length - 1]);
            }
            adapter1.notifyDataSetChanged();
        } else {
            ll_file.setVisibility(View.GONE);

        }
    }

    /**
     * Picture upload finished. On status "1" the returned URLs are stored and the add or edit
     * request goes out with the current choseType, so both the draft and submit paths continue
     * from here. Any other status stops the flow.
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

    @Override
    public List<String> getPath() {
        // The live list is returned, not a copy, so later picks or downloads show up in it.
        return pathList;
    }

    /**
     * Downloads the stored images one after another, so they can be shown in the same list as
     * locally picked pictures. pathList is cleared first, so it only holds downloaded files. The
     * loading dialog stays up until the last one has been handled.
     */
    private void initPhotos(String urls) {
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls = new ArrayList<>();
                pathList.clear();
        String[] split = urls.split(",");
        //获取网络图片地址
        for (int i = 0; i < split.length; i++) {
            internetUrls.add(prefix + split[i]);
            // Each URL adds one expected image. downNextPic compares this count with pathList to
            // know when every download has been handled.
            fileNums++;

        }
        // The last path segment of the first URL becomes its local file name. For ".../img/a1.jpg"
        // the file is saved as "a1.jpg".
        String filePath = internetUrls.get(0);
        String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        // Stays visible until handleSelectImage hides it after the last image.
        showLoading();
        downPic(suffix, filePath);
    }

    /**
     * Saves one image under /hongyou/imbursement/ with the given name, so an existing file of that
     * name is overwritten. Each call builds its own client with 90-second timeouts. Only an HTTP
     * 200 response writes the file; every outcome moves on to the next URL.
     */
    private void downPic(final String fileName, String url) {
        final String dir = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = builder.client(client).baseUrl(HYConstant.BASE_URL)
                .build();
        HYService api = retrofit.create(HYService.class);
        // The full URL is passed to the service call, so the Retrofit base URL is not used to
        // build this request.
        Call<ResponseBody> call = api.upData(url);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // The body is streamed to disk on a separate thread, so the write does not run
                    // on the thread that delivered the response.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                // pathList is changed on the main thread, because the adapter
                                // reads it there.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pathList.add(file.getAbsolutePath());
                                        downNextPic();
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        skipPic();
                                    }
                                });
                            } finally {
                                // The sink is closed whether or not the write succeeded, and a
                                // close error is only printed.
                                if (sink != null) {
                                    try {
                                        sink.close();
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

    private void skipPic() {
        // A failed image is no longer expected, so the remaining ones can still finish loading.
        fileNums--;
        downNextPic();
    }

    /**
     * Removes the finished head of the queue and starts the next download while more than one URL
     * remains. Then it checks whether everything is done. pathList counts successes and fileNums
     * equals the total minus failures, so they are equal only once every URL is handled. With 3
     * URLs where the second fails, fileNums drops to 2, and only after the third succeeds do both
     * equal 2.
     */
    private void downNextPic() {
        if (internetUrls != null && internetUrls.size() > 1) {
            internetUrls.remove(0);
            String filePath = internetUrls.get(0);
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            downPic(suffix, filePath);
        }
        // The list goes to the adapter only when every expected image has been handled.
        if (pathList.size() == fileNums) {
            handleSelectImage(pathList);
        }
    }

    /**
     * Closes the loading dialog opened in initPhotos and hands the downloaded paths to the picture
     * grid.
     */
    private void handleSelectImage(List<String> pathList) {
        hideLoading();
        adapter.setData(pathList);
    }

    /**
     * Acts on the approval check. Status "10006" shows the no-flow-configured dialog and "10005"
     * the flow-error dialog. Otherwise approvalNumber decides what happens: 0 only clears
     * arrayString, -1 proceeds with no user ids, 1 proceeds with the first entry's user id, and
     * any other value lets the user choose in mCheckedDialog.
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
                List<CheckFeeApproveBean.BodyBean> body2 = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                // With -1 or 1 the node data always comes from the first body entry, so the body
                // must not be empty.
                CheckFeeApproveBean.BodyBean bodyBean2 = body2.get(0);

                listId = bodyBean2.getListId();
                nodeId = bodyBean2.getNodeId();
                submitType = bodyBean2.getType();
                step = bodyBean2.getStep();
                maxStep = bodyBean2.getMaxStep();
                // Pictures are uploaded before the record is saved, and dataSuccess then sends the
                // add or edit request.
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
                List<CheckFeeApproveBean.BodyBean> body2 = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                CheckFeeApproveBean.BodyBean bodyBean2 = body2.get(0);

                listId = bodyBean2.getListId();
                nodeId = bodyBean2.getNodeId();
                submitType = bodyBean2.getType();
                step = bodyBean2.getStep();
                maxStep = bodyBean2.getMaxStep();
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
                // The adapter is rebuilt for each check result. Tapping an item marks it as the
                // selection, which the confirm button in assignChooseDialogView reads.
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


    private void moveback() {
        FragmentFactory.backFragment(ProfessionBargainAddFragment.this);
    }

    /**
     * Code 2 stores the picked project and code 111 stores the picked plan, and each dismisses its
     * own popup. Any other code is ignored.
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

    @Override
    public void onUnitComing(String unit) {
        // Only the project popup is dismissed, and the unit value is not used.
        hyPopupWindow.dimiss();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment becomes visible again, its back handler is registered again with the
        // main activity.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in init, so the two @Subscribe handlers stop receiving
        // events once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields stay null until this bind has run on the inflated root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定黄油刀
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        // The dialog is shown once so that its window exists before the custom layout is set on
        // it, and then dismissed at once. Later calls to show reuse that layout. Touches outside
        // the dialog do not cancel it.
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * The confirm button closes the dialog first. If the adapter reports selected ids, the node
     * data of the body entry at the selected index is copied and the save continues as in the
     * single-approver case. With no selection the user is told to pick an approver and has to
     * submit again.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) dialogView.findViewById(R.id.rv_list);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    //开始真实提交
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body2 = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    CheckFeeApproveBean.BodyBean bodyBean2 = body2.get(selectedId);

                    listId = bodyBean2.getListId();
                    nodeId = bodyBean2.getNodeId();
                    submitType = bodyBean2.getType();
                    step = bodyBean2.getStep();
                    maxStep = bodyBean2.getMaxStep();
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
        if ("1".equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            if (getArguments().getString("from")!=null) {
                EventBus.getDefault().post(new WorkUpdateBean("approve"));
                FragmentFactory.showSpecialFragment(ProfessionBargainAddFragment.this, new NewApproveListFragment());
            } else {
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showSpecialFragment(ProfessionBargainAddFragment.this, new ProfessionBargainFragment());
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
        // unique() expects at most one stored user row. If there is none, the getUserId call
        // throws.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId().intValue();
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        // Always 0 for this screen.
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    /**
     * Overwrites the party A and party B contact fields with the supplier's contract data,
     * replacing anything already typed. The party C fields are left as they are.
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
