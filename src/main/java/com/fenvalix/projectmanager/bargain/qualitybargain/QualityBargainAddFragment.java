/*
 * Builds and submits the form for creating or editing a labour subcontract: three parties' contact
 * and bank details, project, plan, supplier, dates, invoice type, photos, attachments and an
 * optional hand-built approval chain. init reads the "type" argument and starts two presenter
 * requests. Their callbacks (dataPersonalMsg, projectList, then setDetailsData when editing)
 * prepare the approval editor and fill the fields. Submitting validates the required fields, then
 * chains checkApprove or approvalCustom, an optional approver picker, photo upload, the add or
 * edit request and finally submit. Each step runs from the previous step's callback. The View
 * getters hand the presenter the field values and the approval state those callbacks store in
 * fields. Replies from child screens arrive as EventBus events.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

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
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.QualityAddPresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityAddContract;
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
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import www.hy.com.User;

//用工合同提交
public class QualityBargainAddFragment extends BaseFragment implements QualityAddContract.View, PopUpItemClickedListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.signed_date)
    TextView signedDate;
    @BindView(R.id.partya)
    EditText partya;
    @BindView(R.id.signed_place)
    EditText signedPlace;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.total_days)
    EditText totalDays;
    @BindView(R.id.epc_name)
    EditText epcName;
    @BindView(R.id.construction_site)
    EditText constructionSite;
    @BindView(R.id.subcontract_scope)
    EditText subcontractScope;
    @BindView(R.id.subcontracted_services)
    EditText subcontractedServices;
    @BindView(R.id.achieve_quality_rating)
    EditText achieveQualityRating;
    @BindView(R.id.contract_amount)
    EditText contractAmount;
    @BindView(R.id.payment_method)
    EditText paymentMethod;
    @BindView(R.id.gathering_condition)
    EditText gatheringCondition;
    @BindView(R.id.clearing_amount)
    EditText clearingAmount;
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
    @BindView(R.id.partyb_professional_grade)
    EditText partybProfessionalGrade;
    @BindView(R.id.partyb_number)
    EditText partybNumber;
    @BindView(R.id.partyb_authority)
    EditText partybAuthority;
    @BindView(R.id.partyb_reviewtime_validity_period)
    EditText partybReviewtimeValidityPeriod;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.bargain_number)
    EditText bargainNumber;
    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    @BindView(R.id.ivIconSet)
    ImageView ivIconSet;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_select_project_name)
    LinearLayout ivSelectProjectName;
    @BindView(R.id.iv_select_plan)
    LinearLayout ivSelectPlan;
    @BindView(R.id.iv_select_sign_date)
    LinearLayout ivSelectSignDate;
    @BindView(R.id.iv_select_start_time)
    LinearLayout ivSelectStartTime;
    @BindView(R.id.iv_select_end_time)
    LinearLayout ivSelectEndTime;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.iv_supplier)
    LinearLayout ivSupplier;
    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.rl_plan)
    RelativeLayout rlPlan;
    @BindView(R.id.line_project)
    View lineProject;
    @BindView(R.id.line_plan)
    View linePlan;
    @BindView(R.id.iv_delete_plan)
    ImageView ivDeletePlan;
    @BindView(R.id.iv_delete_sign_date)
    ImageView ivDeleteSignDate;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    /**
     * Kept as the concrete type so the fragment can call the presenter's own request methods, not
     * just those of BasePresenter.
     */
    private QualityAddPresenter presenter;
    private AddContractPicAdapter adapter;
    /**
     * Local paths of every photo shown in rv_img, whether picked from the album or downloaded for
     * an edited contract. A non-empty list makes every save path upload photos first.
     */
    private ArrayList<String> pathList;
    /**
     * Set only by dataSuccess after a successful upload, so getUrls returns "" when no photos were
     * uploaded.
     */
    private String urls = "";
    /**
     * Queue of absolute image URLs for downPic. Its head is the image being fetched, and the head
     * is removed once that file is written.
     */
    private ArrayList<String> internetUrls;
    /**
     * Number of images initPhotos expects. The download chain shows the photos once pathList
     * reaches this count.
     */
    private int fileNums = 0;
    /**
     * Folder where downLoadSucceed expects a downloaded attachment to sit under its own name.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * Full download URLs of the contract's attachments, index-aligned with fileData, so a tap at
     * position p downloads fileList[p] under the name fileData[p].
     */
    private ArrayList<String> fileList;
    private ArrayList<String> fileData;
    private BargainFileAdapter adapter1;
    /**
     * Name of the attachment tapped last. downLoadSucceed reads it after the download to find and
     * open the file.
     */
    private String fileName;
    /**
     * Comma-separated attachment paths as loaded by setDetailsData, handed back unchanged by
     * getFileUrls. In add mode it stays "".
     */
    private String fileUrl = "";
    private HYPopupWindow hyPopupWindow;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModelsBeans;
    /**
     * "" means no project is chosen. The supplier picker refuses to open until a project id is
     * set, either from the arguments or from the project popup.
     */
    private String projectId = "";
    /**
     * Null until a plan is picked or loaded, and "" after the plan is cleared. getPlanId passes it
     * through CheckNullUtil before it is sent.
     */
    private String planId;
    private HYPopupWindow planPopupWindow;
    @BindView(R.id.ll_select_invoice)
    LinearLayout ll_select_invoice;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    /**
     * "add" or "edit", read from the arguments in init. A missing argument makes init fail at its
     * first equals call.
     */
    private String type;
    private int itemId;
    /**
     * Supplier id, parsed from the name of an "updateTeam" DataUpdateBean or loaded with the
     * details. It stays 0 until one of those sets it.
     */
    private int provideId;
    private Dialog checkErrorDialog;
    /**
     * Approval chain shown in rv_chose_approve. Slot 0 is the submitter, and the list ends in an
     * "添加" placeholder (id 0) that opens the member picker or a "结束" end marker (id 0). Created in
     * dataPersonalMsg, so it is null before that callback.
     */
    private List<ContactPassPersonIdevent> approveData;
    private String myUrl = "";
    private String myName = "";
    private int myId;
    private ChoseApproveAdapter approveAdapter;
    private boolean needRefresh;
    private Dialog errorDialog;
    /**
     * Set from the chain-type dialog, from the approveSwitchType default in dataPersonalMsg, and
     * from the isOA value in setApprovalUserByBelongId. It decides which item taps and which
     * submit checks apply.
     */
    private int approveType = 0;//0是默认审批流程，1是逐级审批，2是自定义审批
    private NewChoseDialog newChoseDialog;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    private NewChoseDialog newChoseDialog1;
    /**
     * Index of the chain slot last tapped. The member-picker event and the end-flow option both
     * write into approveData at this index.
     */
    private int selectPosition;
    /**
     * Scratch list used to copy the head of the chain when the end-flow option cuts it short.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    private ApproveHelpDialog approveHelpDialog;
    private boolean backToHome;
    private NewChoseDialog newChoseDialog2;
    /**
     * Id of the custom flow. It comes from customBeanData, or from the list id of an existing
     * approval, and getDefinedId and getApprovalUserListId both return it.
     */
    private int definedId;
    /**
     * Sent as belongId in the JSON built by getData.
     */
    private int belongId = 45;
    private String choseType;//提交类型，草稿或者审批
    /**
     * listId, nodeId, submitType, step, maxStep, backId and approvalNumber are copied from the
     * approval-check reply, either from its first body entry or from the entry picked in the
     * approver dialog, and read back by the getters before the final submit.
     */
    private long listId;
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    private int backId;
    /**
     * Approver user ids for the submit: "" when the check needs none, the single id when there is
     * one, or whatever the picker adapter's getArrays returns.
     */
    private String arrayString;
    /**
     * Approver picker built once in initChooseDialog and shown only when the approval check
     * returns more than one candidate.
     */
    private Dialog mCheckedDialog;
    private CheckFeeApproveBean checkFeeBean;
    private int approvalNumber;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Grid inside the picker dialog. It gets a fresh adapter each time setCheckApprove needs a
     * choice.
     */
    private RecyclerView submitRv;
    // A new contract has no id yet: its approval check sends it empty.
    private String mReimburseId = "";
    /**
     * Read from preferences in init, before dataPersonalMsg and setApprovalUserByBelongId compare
     * it with "1" and "2". "" is the default when nothing is stored.
     */
    private String approveSwitchType;

    @Override
    protected BasePresenter createPresenter() {
        // The reference is stored here, and init and the callbacks use it directly.
        presenter = new QualityAddPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Each view registered with this is handled by the matching case of the switch in
        // click(View).
        btn_submit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivSelectProjectName.setOnClickListener(this);
        ivSelectPlan.setOnClickListener(this);
        ivSelectSignDate.setOnClickListener(this);
        ivSelectStartTime.setOnClickListener(this);
        ivSelectEndTime.setOnClickListener(this);
        ivSupplier.setOnClickListener(this);
        ivDeletePlan.setOnClickListener(this);
        ivDeleteSignDate.setOnClickListener(this);
        ll_select_invoice.setOnClickListener(this);
        // The label text doubles as the state flag. While it reads "展开" the next tap shows ll,
        // switches the icon and relabels the toggle, and the tap after that reverses all three.
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        return R.layout.fragment_quality_add;
    }

    @Override
    protected void init() {
        // Must be read before the presenter callbacks run, because dataPersonalMsg and
        // setApprovalUserByBelongId call equals on it.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Registered here and unregistered in onDestroy. Between those calls the two
        // onEventMainThread methods receive the member-picker and supplier-picker replies.
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        // Edit mode opened with both "from" and "approveEdit" hides the plan row and leaves
        // tv_right without the draft label. Any other edit keeps both.
        if (type.equals("edit")) {
            if (getArguments().getString("from") != null && getArguments().getString("approveEdit") != null) {
                linePlan.setVisibility(View.GONE);
                rlPlan.setVisibility(View.GONE);
            } else {
                tvRight.setText("存草稿");
            }
            itemId = getArguments().getInt("id");
            tvTitle.setText("编辑劳务分包合同");
        } else {//添加
            tvRight.setText("存草稿");
            backToHome = true;
            tvTitle.setText("新建劳务分包合同");
            // Add mode takes the project from the caller, so supplier selection can open without
            // first choosing a project.
            projectId = getArguments().getString("projectId");
            projectName.setText(getArguments().getString("projectName"));
        }
        // Mode 1 returns a single date for the signing date. Only then does the clear icon appear,
        // and iv_delete_sign_date hides it again.
        singleTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String name, String end) {
                signedDate.setText(name);
                ivDeleteSignDate.setVisibility(View.VISIBLE);
            }
        }, 1);
        // Mode 0 returns a range, so one pick fills both start and end. The start-time and
        // end-time rows both open this same dialog.
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String name, String end) {
                startTime.setText(name);
                endTime.setText(end);
            }
        }, 0);
        // Built before any approval check can finish, since setCheckApprove shows mCheckedDialog
        // and uses submitRv.
        initChooseDialog();
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        pathList = new ArrayList<>();
        adapter = new AddContractPicAdapter(pathList, getContext());
        // Any tap in the photo grid opens the album with a limit of 9 and the current count. The
        // result returns to onActivityResult under request code 100.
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
        // A tap downloads the attachment under its display name. downLoadSucceed then looks for it
        // in dir by fileName.
        adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));
            }
        });
        initSelectNormalTypePopWindow();


        // Both requests run in parallel. dataPersonalMsg finishes the approval setup, and
        // projectList makes the project picker available.
        presenter.getPersonalMsg();
        presenter.selectProject();

    }

    /**
     * Offers two invoice kinds. The chosen label goes into tv_invoice, which getInvoice reads back
     * as the value sent.
     */
    private void initSelectNormalTypePopWindow() {
        List<String> list = new ArrayList<>();
        list.add("普通发票");
        list.add("增值税专用发票");
        mSelectInvoicePopWindow = new SelectNormalTypePopWindow(getActivity(), new SelectNormalTypePopWindow.SelectListener() {
            @Override
            public void onSelected(String name, int pos) {
                tv_invoice.setText(name);
            }
        }, "选择发票类型", list);
    }

    @Override
    public void downLoadSucceed() {
        // Opens the downloaded file with the viewer intent for its extension. Matching is exact
        // and case-sensitive, so "plan.PDF" or an unlisted extension opens nothing and shows no
        // message.
        if (isFileExist(fileName) && fileName != null) {
            String suffix = getSuffix(fileName);//文件后缀名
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

    /**
     * Checks under dir, the same folder downLoadSucceed builds its paths from.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    /**
     * Returns the text after the last dot, only when that dot is not the first character.
     * "a.b.pdf" gives "pdf", while ".txt" and "readme" both give "".
     */
    private String getSuffix(String name) {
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
        // Adds the whole batch or none of it. With 7 photos held and 3 picked, 7 + 3 = 10 > 9, so
        // a toast is shown and pathList is left unchanged.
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
     * Builds the custom flow as a JSON array with one object. Tenant comes from the first stored
     * user, submitter from USER_ID (-1 if unset), and isOA is 3 for approveType 1, 2 for
     * approveType 2 and left unset otherwise.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // The "添加" and "结束" slots are skipped and every other slot becomes a node with proId
        // (index + 1) * 10. For [me, A, B, 结束] this gives proIds 10, 20 and 30. Slot 0 gets an
        // empty type and the submitter node name, and later slots get type "1".
        for (int x = 0; x < approveData.size(); x++) {
            if (approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束")) {

            } else {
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
        String s = gson.toJson(addCustomDataBean);
        return "[" + s + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The custom flow has to be registered before the check. The id returned here is what
        // getDefinedId supplies to the checkApprove call that follows.
        definedId = backData.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // Maps isOA back to approveType: 3 becomes 1 and 2 becomes 2, the reverse of getData.
        // Other values leave approveType unchanged.
        if (data.getBody() != null) {
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;
            }
            if (data.getBody().getAlreadyApproval() == 0) {//0是没有审批
                if (!approveSwitchType.equals("1")) {//创建审批流类型，1是无需审批 2是逐级和自定义
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            } else {//已有审批
                // An approval already exists, so the chain editor is hidden and the stored chain
                // is rebuilt from the reply. Each node takes its first person id (parseInt throws
                // on a non-numeric id), and a "结束" marker is appended.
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

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // The approval list, its adapter and the help dialog are created only here. Submitting
        // before this reply arrives finds approveData still null.
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        // In add mode the chain starts as the user plus an "添加" slot. Edit mode waits for
        // setApprovalUserByBelongId to supply it.
        if (type.equals("add")) {
            approveData.clear();//默认添加自己
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        }

        List<String> data = new ArrayList<>();
        // "1" hides the approval section entirely. "2" offers only the step-by-step and custom
        // options and preselects step-by-step with a fresh chain. Any other value adds the
        // default-flow option and leaves approveType at 0.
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
        // Switching chain type resets the chain to [user, 添加] for step-by-step and custom,
        // discarding earlier picks. Choosing the default flow only hides the editor and keeps
        // approveData as it is.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();//默认添加自己
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();//默认添加自己
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);


                }
            }
        }, data);
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    // Passes the current chain to the member picker. The chosen person comes back
                    // as a ContactPassPersonIdevent handled by onEventMainThread.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, QualityBargainAddFragment.this);
                } else if (name.equals("审批流结束")) {

                    // Turns the tapped slot into "结束" and drops every slot after it. [me, A, B,
                    // 添加] with slot 2 tapped becomes [me, A, 结束], and tapping the last slot just
                    // converts it.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    if (selectPosition != approveData.size() - 1) {//不是最后一个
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
        // Offers only the member picker. Used where ending the flow is not allowed at the tapped
        // position.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, QualityBargainAddFragment.this);
                }
            }
        }, data2);
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Slot 0 is never editable. Step-by-step chains only ever offer a replacement.
                // Custom chains cannot end at slot 1, so that slot gets the picker-only dialog and
                // later slots also get the end-flow option. With approveType 0 a tap does nothing.
                if (postion != 0) {//第一个是自己，不能操作
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {
                        if (postion == 1) {//第二个是节点审批人
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });
        // Fetched only after approveData and its adapter exist, because setDetailsData triggers
        // getApprovalUserByBelongId, which may replace the chain.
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
        // Step-by-step only overwrites the tapped slot, so [me, 添加] becomes [me, A] and no new
        // placeholder is added.
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            // In a custom chain, filling the trailing placeholder appends a new one, so [me, 添加]
            // becomes [me, A, 添加]. A middle slot is simply replaced.
            if (selectPosition == approveData.size() - 1) {//当前角标为最后一个，就追加一个节点审批人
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
        // Hides the keyboard before every click, whichever field had focus.
        KeyBoardUtils.closeKeybord(epcName, getContext());
        switch (v.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(projectName.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择项目");
                } else {
                    // The non-short-circuit | still yields true if any of the eight required
                    // fields is empty. The project name was checked on its own just before this.
                    if (TextUtils.isEmpty(partya.getText().toString()) |
                            TextUtils.isEmpty(tvSupplierShow.getText().toString()) |
                            TextUtils.isEmpty(startTime.getText().toString()) |
                            TextUtils.isEmpty(endTime.getText().toString()) |
                            TextUtils.isEmpty(epcName.getText().toString()) |
                            TextUtils.isEmpty(subcontractScope.getText().toString()) |
                            TextUtils.isEmpty(signedDate.getText().toString()) |
                            TextUtils.isEmpty(contractAmount.getText().toString())) {
                        ToastUtil.showToast(getContext(), "请完整填写必填项");

                    } else {
                        // Marks the save as "shenpi", so AddResponse or EditResponse go on to
                        // updatePlanStatus and submit instead of finishing.
                        choseType = "shenpi";
                        // Approval edits and the default flow go straight to the check. Hand-built
                        // chains must first have a real person in slot 1 (a placeholder or end
                        // marker has id 0). Custom chains must also end in "结束" before
                        // approvalCustom registers them.
                        if (type.equals("edit") && getArguments().getString("from") != null && getArguments().getString("approveEdit") != null) {
                            presenter.checkApprove();
                        } else if (approveType == 0) {
                            presenter.checkApprove();
                        } else {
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
                    }
                }

                break;
            case R.id.iv_back:
                moveback();
                break;
            case R.id.tv_right:
                // A draft skips field validation and the approval check. With photos it uploads
                // first and dataSuccess sends the save, otherwise it saves at once.
                choseType = "caogao";
                if (pathList.size() > 0) {
                    presenter.uploadPic();
                } else if (type.equals("edit")) {
                    presenter.sendEditRequest(choseType);
                } else {
                    presenter.sendAddRequest(choseType);
                }
                break;
            case R.id.iv_select_plan:
                String proName = projectName.getText().toString();
                // Tests the visible project name, not projectId, before loading plans.
                // contractPlansArrived shows the result.
                if ("".equals(proName)) {
                    ToastUtil.showToast(getActivity(), "请先选择项目");
                } else {
                    presenter.getContractPlans();
                }
                break;
            case R.id.iv_select_sign_date:
                singleTimeDialog.showPop(tvTitle);
                break;
            case R.id.iv_select_start_time:
                newTimeDialog.showPop(tvTitle);
                //工期开始时间
                break;
            case R.id.iv_select_end_time:
                newTimeDialog.showPop(tvTitle);
                //工期结束时间
                break;
            case R.id.iv_select_project_name:
                // Does nothing until projectList has built the popup.
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.iv_supplier:

                // Opens the supplier picker only for a known project. The choice returns as an
                // "updateTeam" DataUpdateBean.
                if (!projectId.equals("")) {
                    BaseFragment fragment = new ChoseSupplierFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("project", projectId);
                    bundle.putString("from", "QualityBargainAddFragment");
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
            case R.id.iv_delete_plan:
                bargainPlan.setText("");
                // Clears the plan to "" rather than null. getPlanId sends whatever CheckNullUtil
                // makes of it.
                planId = "";
                ivDeletePlan.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_sign_date:
                signedDate.setText("");
                ivDeleteSignDate.setVisibility(View.GONE);
                break;
            case R.id.ll_select_invoice:
                mSelectInvoicePopWindow.show();
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
        }

    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to this fragment. onHiddenChanged re-registers it
        // whenever the fragment is shown again.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveback();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        // The event's name carries the supplier id and must parse as an int. Only add mode fetches
        // the contract defaults that setContractMsg copies into the party A and B blocks. Edit
        // mode keeps the loaded values.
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

    @Override
    public void showLoading() {
        // Any exception from the shared loading dialog is ignored, so showing or hiding it is a
        // no-op when it cannot be used.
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
        // planId may still be null here. CheckNullUtil turns that into whatever value it uses for
        // a missing string.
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
        // Sends the supplier's displayed name as party B. The id goes separately through
        // getSupplierId.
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
    public String getStartTime() {
        return CheckNullUtil.checkStringNull(startTime.getText().toString());
    }

    @Override
    public String getEndTime() {
        return CheckNullUtil.checkStringNull(endTime.getText().toString());
    }

    @Override
    public String getTotalDay() {
        return CheckNullUtil.checkStringNull(totalDays.getText().toString());
    }

    @Override
    public String getSupplierId() {
        // Concatenation always yields a string, so "0" is sent when no supplier was chosen or
        // loaded.
        return provideId + "";
    }

    @Override
    public String getEPCName() {
        return CheckNullUtil.checkStringNull(epcName.getText().toString());
    }

    @Override
    public String getConstructionsite() {
        return CheckNullUtil.checkStringNull(constructionSite.getText().toString());
    }

    @Override
    public String getSubcontractscope() {
        return CheckNullUtil.checkStringNull(subcontractScope.getText().toString());
    }

    @Override
    public String getSubcontractedservices() {
        return CheckNullUtil.checkStringNull(subcontractedServices.getText().toString());
    }

    @Override
    public String getAchievequalityrating() {

        return CheckNullUtil.checkStringNull(achieveQualityRating.getText().toString());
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
    public String getClearingamount() {
        return CheckNullUtil.checkStringNull(clearingAmount.getText().toString());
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
    public String getComment() {
        // The only text getter not wrapped in CheckNullUtil. The remark is sent exactly as typed.
        return et_remark.getText().toString();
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
    public String getPartybprofessionalandgrade() {
        return CheckNullUtil.checkStringNull(partybProfessionalGrade.getText().toString());
    }


    @Override
    public String getPartybnumber() {
        return CheckNullUtil.checkStringNull(partybNumber.getText().toString());
    }

    @Override
    public String getItemId() {
        // Reads the arguments again each time, so Bundle.getInt gives 0 when no "id" was passed.
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public String getPartybauthority() {
        return CheckNullUtil.checkStringNull(partybAuthority.getText().toString());
    }

    @Override
    public String getPartybreviewtimeandvalidityperiod() {
        return CheckNullUtil.checkStringNull(partybReviewtimeValidityPeriod.getText().toString());
    }

    @Override
    public String getPaymentterms() {
        // The payment-terms value comes from the gathering_condition field.
        return CheckNullUtil.checkStringNull(gatheringCondition.getText().toString());
    }

    @Override
    public void AddResponse(QualityAddSuccessBean list) {
        // The saved record's belongId becomes the id used by the approval calls, replacing the ""
        // that a new contract starts with.
        mReimburseId = list.getBelongId() + "";
        if (choseType.equals("shenpi")) {
            presenter.updatePlanStatus();
            presenter.submit();

        } else {
            String statusCode = list.getStatusCode();
            // Draft saves finish only on status "1", posting an event and showing the approval
            // list when "from" was given or the contract list otherwise. Other codes leave the
            // screen open with no message.
            if ("1".equals(statusCode)) {
                ToastUtil.showToast(getActivity(), "提交成功");
                if (getArguments().getString("from") != null) {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    FragmentFactory.showSpecialFragment(QualityBargainAddFragment.this, new NewApproveListFragment());
                } else {
                    EventBus.getDefault().post(new BackToHomeEvent(true));
                    FragmentFactory.showSpecialFragment(QualityBargainAddFragment.this, new QualityBargainFragment());
                }
            }
        }

    }

    @Override
    public void EditResponse(BackData list) {
        if (choseType.equals("shenpi")) {
            presenter.updatePlanStatus();
            presenter.submit();
        } else {
            // Edit replies are judged by their msg text, not a status code. Only "成功" closes the
            // screen.
            if ("成功".equals(list.getMsg())) {
                ToastUtil.showToast(getContext(), "提交成功");
                backToHome = true;
                needRefresh = true;
                if (getArguments().getString("from") != null) {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
                } else {
                    EventBus.getDefault().post(new BackToHomeEvent(true));
                    FragmentFactory.showSpecialFragment(this, new QualityBargainFragment());
                }
            }
        }
    }

    @Override
    public void contractPlansArrived(BargainPlanListBean list) {
        List<BargainPlanListBean.BodyBean.ContractPlanListBean> contractPlanList = list.getBody().getContractPlanList();
        if (contractPlanList != null && contractPlanList.size() > 0) {
            // Builds a new popup for each reply, tagged with the current project and contract type
            // "L". An empty or null plan list only shows a toast.
            planPopupWindow = new HYPopupWindow(getActivity(),
                    R.layout.dialog_select_plan_name,
                    R.layout.item_plan_msg,
                    this,
                    PopupSelectPlanHolder.class,
                    contractPlanList);
            planPopupWindow.injectProjectId(projectId);
            planPopupWindow.injectContractType("L");
            planPopupWindow.showPopWindow();
        } else {
            ToastUtil.showToast(getActivity(), "暂无可用可同计划");
        }
    }

    @Override
    public void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> selectProjectNameData) {
        projectInfoModelsBeans = selectProjectNameData;
        // The popup is only built here. It opens when the project row is tapped, and picks come
        // back through onItemClicked type 2.
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectInfoModelsBeans);
    }

    @Override
    public void setDetailsData(QualityDetailsOneBean list) {
        QualityDetailsOneBean.BodyBean.LaborContractBean bean = list.getBody().getLaborContract();
        partya.setText(bean.getPartya());
        tvSupplierShow.setText(bean.getPartyb());
        // A null signing date leaves the field empty and the clear icon hidden. Any other value is
        // shown with the icon.
        if (bean.getSigndate() == null) {
            signedDate.setText("");
        } else {

            signedDate.setText(bean.getSigndate() + "");
            ivDeleteSignDate.setVisibility(View.VISIBLE);
        }
        projectId = bean.getProjectId() + "";
        provideId = bean.getSupplierId();
        projectName.setText(bean.getProjectName());
        // Stored before getApprovalUserByBelongId so that request can look up approval state for
        // this record.
        mReimburseId = bean.getBelongId();
        planId = bean.getPlanId();
        bargainPlan.setText(bean.getPlanName());
        tv_invoice.setText(bean.getBillType());
        signedPlace.setText(bean.getSignsite());
        startTime.setText(bean.getStartdate());
        endTime.setText(bean.getEnddate());
        totalDays.setText(bean.getTotaldays());
        epcName.setText(bean.getEpcname());
        constructionSite.setText(bean.getConstructionsite());
        subcontractScope.setText(bean.getSubcontractscope());
        subcontractedServices.setText(bean.getSubcontractedservices());
        achieveQualityRating.setText(bean.getAchievequalityrating());
        contractAmount.setText(CheckNullUtil.checkStringNull(bean.getContractamount()));
        paymentMethod.setText(bean.getPaymentmethod());
        gatheringCondition.setText(bean.getPaymentterms());
        clearingAmount.setText(bean.getClearingmethod());
        partyaComplianceOfficer.setText(bean.getPartyacomplianceofficer());
        partyaSignatory.setText(bean.getPartyASignatory());
        partyaAddress.setText(bean.getPartyaaddress());
        partyaPostalCode.setText(bean.getPartyapostalcode());
        partyaPhone.setText(bean.getPartyaphone());
        partyaBank.setText(bean.getPartyabank());
        partyaAccount.setText(bean.getPartyaaccount());
        partybComplianceOfficer.setText(bean.getPartybcomplianceofficer());
        partybSignatory.setText(bean.getPartyBSignatory());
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
        partybProfessionalGrade.setText(bean.getPartybprofessionalandgrade());
        partybNumber.setText(bean.getPartybnumber());
        partybAuthority.setText(bean.getPartybauthority());
        partybReviewtimeValidityPeriod.setText(bean.getPartybreviewtimeandvalidityperiod());
        et_remark.setText(bean.getComment());
        presenter.getApprovalUserByBelongId();
        // Each image path is downloaded before it can be shown. An empty imgUrl skips the download
        // and the loading dialog.
        if (!bean.getImgUrl().equals("")) {
            initPhotos(bean.getImgUrl());
        }
        fileUrl = bean.getFileUrl();
        if (bean.getFileUrl().equals("")) {
            ll_file.setVisibility(View.GONE);
        } else {
            ll_file.setVisibility(View.VISIBLE);
            // Each comma-separated path is prefixed with MANAGE_URL for download, and its last
            // segment is the name shown. "docs/plan.pdf" yields the URL prefix + "docs/plan.pdf"
            // and the name "plan.pdf".
            String[] split = bean.getFileUrl().split(",");
            for (int x = 0; x < split.length; x++) {
                fileList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
                String[] split1 = split[x].split("/");
                fileData.add(split1[split1.length - 1]);
            }
            adapter1.notifyDataSetChanged();
        }
    }

    @Override
    public void dataSuccess(FeedBackRes feedBackRes) {
        // The save continues only after an upload with status "1", reusing the choseType set by
        // the action that started it. Other replies stop the chain without a message.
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
     * Downloads the comma-separated images one at a time. "a/x.jpg,b/y.png" queues two full URLs,
     * adds 2 to fileNums and starts with x.jpg, and each later file is saved under its last path
     * segment.
     */
    private void initPhotos(String urls) {
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls = new ArrayList<>();
        // Cleared so that the count comparison in downPic only counts downloaded images.
        pathList.clear();
        String[] split = urls.split(",");
        for (int i = 0; i < split.length; i++) {
            internetUrls.add(prefix + split[i]);
            fileNums++;
        }
        String filePath = internetUrls.get(0);
        String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        // The loading dialog stays up until the last image has been written and handed to the
        // adapter, or until a download fails.
        showLoading();
        downPic(suffix, filePath);
    }

    private void downPic(final String fileName, String url) {
        // Images go to a separate imbursement folder and are overwritten when a file of the same
        // name already exists there.
        final String dir = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);
        // A fresh client with 90-second timeouts is built per image, and upData is handed the
        // absolute URL.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS).build();
        HYService api = builder
                .client(client)
                .baseUrl(HYConstant.BASE_URL)
                .build()
                .create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Non-200 responses and failed calls end the chain. The file is neither added nor
                // counted, the next download is not started, and the images fetched so far are shown.
                if (response.code() == 200) {
                    // Retrofit on Android calls back on the main thread, so writing the body to
                    // disk is moved to a worker thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                final String path = file.getAbsolutePath();
                                // Pops the finished URL and starts the next download straight
                                // away, so the queue is drained in order. The last file reaches
                                // pathList without starting another request.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String filePath = internetUrls.get(0);
                                    String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                                    downPic(suffix, filePath);
                                }
                                // pathList and the adapter are touched only on the main looper,
                                // since this code runs on the worker thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pathList.add(path);
                                        // When the count of added paths reaches fileNums, the grid
                                        // is filled and the loading dialog closed. Fewer
                                        // completions leave both waiting.
                                        if (pathList.size() == fileNums) {
                                            handleSelectImage(pathList);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A write failure stops the chain the same way as a failed
                                // request: whatever is in pathList is shown with a toast.
                                downPicFailed();
                            } finally {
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
                    downPicFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                downPicFailed();
            }
        });
    }

    private void handleSelectImage(List<String> pathList) {
        // Hides the loading dialog opened in initPhotos, then gives the grid the full path list.
        hideLoading();
        adapter.setData(pathList);
    }

    private void downPicFailed() {
        // Posted to the main looper because it can be reached from the worker thread as well as
        // from a Retrofit callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handleSelectImage(pathList);
                ToastUtil.showToast(getActivity(), "图片加载失败");
            }
        });
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // Two status codes stop the submit and show one of the two error dialogs built in init.
        // Any other reply is routed by its approvalNumber.
        if ("10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();
        } else {
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            // With an approvalNumber of 0 only arrayString is reset, and no save is started from
            // this method.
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
                    if (pathList.size() > 0) {
                        presenter.uploadPic();
                    } else if (type.equals("edit")) {
                        presenter.sendEditRequest(choseType);
                    } else {
                        presenter.sendAddRequest(choseType);
		            }
	        } else if (checkFeeBean.getApprovalNumber() == 1) {
		            arrayString = checkFeeBean.getBody().get(0).getUserId()+"";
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
                    } else if (type.equals("edit")) {
                        presenter.sendEditRequest(choseType);
                    } else {
                        presenter.sendAddRequest(choseType);
		            }
	        } else {
                // Several candidates: a new adapter is bound and tapping a cell marks it. The
                // confirm button in assignChooseDialogView reads the choice.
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

    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        // Showing once before setContentView lets the AlertDialog create its window, so the custom
        // layout stays in place for later show calls. Dismissing at once keeps it hidden until
        // needed.
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = dialogView.findViewById(R.id.rv_choose_people);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the choice is checked, so an empty selection shows a
                // toast and the whole submit must be started again.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();

                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    // selectedId indexes checkFeeBean's body, so the step data comes from the
                    // candidate the user marked.
                    CheckFeeApproveBean.BodyBean bodyBean = body.get(selectedId);
                    listId = bodyBean.getListId();
                    nodeId = bodyBean.getNodeId();
                    submitType = bodyBean.getType();
                    step = bodyBean.getStep();
                    maxStep = bodyBean.getMaxStep();
                } else {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                    return;
                }
                if (pathList.size() > 0) {
                    presenter.uploadPic();
                } else if (type.equals("edit")) {
                    presenter.sendEditRequest(choseType);
                } else {
                    presenter.sendAddRequest(choseType);
                }
            }
        });
    }

    @Override
    public void submitSucceed(RequestStatusBean res) {
        String statusCode = res.getStatusCode();
        // Only status "1" navigates away, using the same "from" rule as the draft path. Other
        // codes leave the form as it was.
        if ("1".equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            if (getArguments().getString("from") != null) {
                EventBus.getDefault().post(new WorkUpdateBean("approve"));
                FragmentFactory.showSpecialFragment(QualityBargainAddFragment.this, new NewApproveListFragment());
            } else {
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showSpecialFragment(QualityBargainAddFragment.this, new QualityBargainFragment());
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
        // Queries the local user table for a single row and returns its user id, independent of
        // the USER_ID preference that getData uses.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId().intValue();
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        // A constant 0 is always sent.
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    private void moveback() {
        // Both the back icon and the hardware back press end up here.
        FragmentFactory.backFragment(this);
    }

    private NewTimeDialog singleTimeDialog;
    private NewTimeDialog newTimeDialog;
    private SelectNormalTypePopWindow mSelectInvoicePopWindow;

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Both popups report through this one listener. Type 2 is a project pick and type 111 a
        // plan pick, and any other type is ignored.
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
        // Only the project popup is closed, and the unit is ignored.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setContractMsg(ContractMsgBean data) {
        // Copies the supplier's stored contract contacts into the party A and B blocks,
        // overwriting what was typed. Party C fields are left unchanged.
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
