/*
 * Form screen for creating a new construction contract or editing a stored one, whose bound views
 * are read back through the many getters the presenter calls when it builds its requests. Startup
 * runs as a chain: init asks for the user's profile and the project list, dataPersonalMsg then
 * sets up the approval chain and, in edit mode only, requests the stored record, and
 * setDetailsData fills the form, asks for the saved approval flow and downloads saved images one
 * after another. A draft save uploads picked images if there are any and sends the add or edit
 * request. A full submit validates required fields, may first register a custom approval chain,
 * checks the approval flow, may ask the user to pick approvers, then uploads, sends the record and
 * finally calls submit. Member and supplier picks arrive as EventBus events, while plan and
 * project picks arrive through the popup listener callbacks.
 */
package com.fenvalix.projectmanager.bargain.build;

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
import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.bargain.build.presenter.BuildAddPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.BuildAddContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.fee.AddContractPicAdapter;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FormatUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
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
 * Acts as the presenter's view: every value the presenter needs is pulled through a getter here,
 * and each server reply comes back through a callback that decides the next request. Step fields
 * such as choseType, approveType and the values captured from the approval check are shared
 * between those callbacks, so each must be set before the request that reads it is sent.
 */
public class BuildBargainAddFragment extends BaseFragment implements BuildAddContract.View, PopUpItemClickedListener {

    @BindView(R.id.ll_supplier)
    LinearLayout llSupplier;
    @BindView(R.id.iv_supplier)
    LinearLayout ivSupplier;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.iv_select_sign_date)
    LinearLayout ivSelectSignDate;
    @BindView(R.id.iv_delete_sign_date)
    ImageView ivDeleteSignDate;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    /**
     * Collapsible block of optional fields, shown or hidden by the ll_show toggle.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Panel holding the approval-mode chooser; hidden when the approval switch setting is "1" or
     * when the record already has an approval flow.
     */
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    /**
     * Four-column grid showing approveData, the approval chain being built.
     */
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;

    @BindView(R.id.rl_plan)
    RelativeLayout rlPlan;
    @BindView(R.id.bargain_plan)
    TextView bargainPlan;

    @BindView(R.id.iv_select_plan)
    LinearLayout ivSelectPlan;
    @BindView(R.id.iv_delete_plan)
    ImageView ivDeletePlan;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.iv_select_project_name)
    LinearLayout ivSelectProjectName;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.partya)
    EditText partya;
    @BindView(R.id.signed_date)
    TextView signedDate;
    @BindView(R.id.signed_place)
    EditText signedPlace;
    @BindView(R.id.iv_select_start_time)
    LinearLayout ivSelectStartTime;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.iv_select_end_time)
    LinearLayout ivSelectEndTime;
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
    @BindView(R.id.bargain_number)
    EditText bargainNumber;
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
    @BindView(R.id.partyb_professional_grade)
    EditText partybProfessionalGrade;
    @BindView(R.id.partyb_number)
    EditText partybNumber;
    @BindView(R.id.partyb_authority)
    EditText partybAuthority;
    @BindView(R.id.partyb_reviewtime_validity_period)
    EditText partybReviewtimeValidityPeriod;

    @BindView(R.id.et_employer)
    EditText et_employer;
    @BindView(R.id.et_contractor)
    EditText et_contractor;
    @BindView(R.id.et_money)
    SecondEditText et_money;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_scope)
    EditText et_scope;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Required engineering name checked on submit and returned by getEngineeringName; the separate
     * epcName field is optional and read by getEPCName.
     */
    @BindView(R.id.et_epc_name)
    EditText et_epc_name;
    @BindView(R.id.et_remark)
    EditText et_remark;
    /**
     * Attachments already stored on the record; tapping one downloads it into dir and opens it in
     * downLoadSucceed.
     */
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    /**
     * Image grid backed by pathList; it holds at most nine local paths, picked from the album or
     * downloaded from the record.
     */
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;

    @BindView(R.id.line_project)
    View lineProject;
    @BindView(R.id.line_plan)
    View linePlan;


    /**
     * The presenter is kept in a typed field as well as returned, so this fragment can call
     * BuildAddPresenter methods such as checkApprove and submit directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new BuildAddPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {


        // Each of these views is registered with this fragment as its click listener; their ids
        // are handled by the switch in click.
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

        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the expanded state: "展开" means the block is hidden, so
                // a tap shows it and switches label and icon; any other label hides the block
                // again.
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

    /**
     * Mode taken from the "type" argument: "edit" loads a stored record by id and anything else is
     * treated as a new contract in init, while dataPersonalMsg seeds the chain only for "add".
     */
    private String type;
    /**
     * Single-date picker (mode 1) for the signing date; only its first value is used.
     */
    private NewTimeDialog singleTimeDialog;
    /**
     * Range picker (mode 0) that fills both the start and the end time in one pick.
     */
    private NewTimeDialog newTimeDialog;
    /**
     * Chosen contract plan id; set by a plan popup pick and cleared to an empty string by the
     * delete icon.
     */
    private String planId;
    private HYPopupWindow planPopupWindow;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModelsBeans;//项目名列表
    /**
     * Project popup, null until projectList arrives; click checks for null before showing it.
     */
    private HYPopupWindow hyPopupWindow;
    private int itemId;
    /**
     * Approval chain shown in rv_chose_approve. Position 0 is the submitter, later entries are
     * approvers, and the tail may be a placeholder named "添加" with id 0 or an end node named "结束".
     * Null until dataPersonalMsg runs.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used when a middle node is turned into the end node, to keep only the nodes up
     * to it.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private BargainFileAdapter adapter1;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Index of the chain node last tapped; the member picker's result is written into this slot.
     */
    private int selectPosition;
    /**
     * Chooser for the approval mode; its options depend on approveSwitchType.
     */
    private NewChoseDialog newChoseDialog;
    /**
     * Node menu in create-flow mode: pick an approver for this node or end the flow here.
     */
    private NewChoseDialog newChoseDialog1;
    /**
     * Node menu offering only the approver pick; used in stepwise mode and for the first approver
     * slot in create-flow mode.
     */
    private NewChoseDialog newChoseDialog2;
    private int myId;
    private String myUrl = "";
    private String myName = "";
    /**
     * Sent unchanged as the belongId of the custom approval flow built in getData.
     */
    private int belongId = 73;
    private boolean backToHome;
    /**
     * Stored approval switch setting: "1" hides the approval panel, "2" forces stepwise mode,
     * anything else offers all three modes.
     */
    private String approveSwitchType;
    /**
     * Empty until a project is known; the supplier picker only opens once it is non-empty.
     */
    private String projectId = "";
    private AddContractPicAdapter adapter;
    /**
     * pathList holds local image paths for upload; fileList holds full download URLs of stored
     * attachments, index-aligned with fileData, which holds their display names.
     */
    private ArrayList<String> pathList, fileList;
    private ArrayList<String> fileData;
    /**
     * Download folder for attachments; downLoadSucceed and isFileExist look for files here by
     * name.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * fileName is the attachment last tapped; arrayString holds the approver user ids sent with
     * submit, empty when the check needs none.
     */
    private String fileName, arrayString;
    private boolean needRefresh;
    private BuildAddPresenter presenter;
    /**
     * RecyclerView inside the approver-picker dialog, assigned in assignChooseDialogView.
     */
    private RecyclerView submitRv;
    private Dialog mCheckedDialog;
    /**
     * Queue of image URLs still to download; its head is removed as each image finishes or is
     * skipped.
     */
    private ArrayList<String> internetUrls;
    /**
     * Number of images still expected; raised once per URL in initPhotos and lowered by each
     * skipped image. Loading ends when pathList reaches this count.
     */
    private int fileNums = 0;
    /**
     * Last approval-check reply; the picker dialog's confirm button reads its body again.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * backId through maxStep are copied from the approval-check reply and read back by the
     * presenter through the getters when it submits.
     */
    private int backId;
    private int approvalNumber;
    private long listId;
    private String submitType;
    private int step, maxStep, nodeId;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * "shenpi" for a full submit, "caogao" for a draft; AddResponse, EditResponse and the upload
     * path all branch on it.
     */
    private String choseType;
    private Dialog errorDialog;
    /**
     * Approval flow id: set from a custom flow reply or from an existing flow, and returned by
     * both getDefinedId and getApprovalUserListId.
     */
    private int definedId;
    /**
     * Comma-joined URLs of uploaded images, filled in dataSuccess before the record request is
     * sent.
     */
    private String urls = "";
    private Dialog checkErrorDialog;
    /**
     * Supplier id from the supplier picker event; stays 0 when none was chosen.
     */
    private int provideId;
    /**
     * Comma-separated attachment paths of the loaded record, sent back unchanged by getFileUrls.
     */
    private String fileUrl = "";
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Approval mode: 0 default flow, 1 stepwise with one next-level approver, 2 custom flow closed
     * by an explicit end node.
     */
    private int approveType = 0;
    // A new contract has no id yet: its approval check sends it empty.
    private String mReimburseId = "";

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_build_add;
    }

    /**
     * Needs arguments holding "type"; edit mode also reads "id", add mode reads "projectId" and
     * "projectName". An edit started with both "from" and "approveEdit" hides the plan row and
     * offers no draft button; any other edit keeps the draft option.
     */
    @Override
    protected void init() {
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Registered here and unregistered in onDestroy, so picker events reach this fragment for
        // its whole life.
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        if (type.equals("edit")) {
            if (getArguments().getString("from") == null || getArguments().getString("approveEdit") == null) {
                tvRight.setText("存草稿");
            } else {
                linePlan.setVisibility(View.GONE);
                rlPlan.setVisibility(View.GONE);
            }
            itemId = getArguments().getInt("id");
            tvTitle.setText("编辑施工合同");
        } else {
            tvRight.setText("存草稿");
            backToHome = true;
            tvTitle.setText("新建施工合同");
            projectId = getArguments().getString("projectId");
            projectName.setText(getArguments().getString("projectName"));
        }
        // Picking a signing date also shows the delete icon, whose click clears the date and hides
        // the icon again.
        singleTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                signedDate.setText(time1);
                ivDeleteSignDate.setVisibility(View.VISIBLE);
            }
        }, 1);
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                startTime.setText(time1);
                endTime.setText(time2);

            }
        }, 0);
        // Builds the approver-picker dialog now, because setCheckApprove and the confirm button
        // use mCheckedDialog and submitRv without null checks.
        initChooseDialog();
        // Both failure dialogs are given this fragment as their listener.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        pathList = new ArrayList<>();
        adapter = new AddContractPicAdapter(pathList, getContext());
        adapter.setOnItemClickListener(new AddContractPicAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Any tap on the image grid opens the album with a limit of nine and the current
                // count; the result comes back as request code 100 in onActivityResult.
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
                // fileData and fileList are index-aligned, so the tapped name and its URL come
                // from the same position; the name is kept for downLoadSucceed.
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));
            }
        });
        // Both requests start together; the record details are asked for only later, from
        // dataPersonalMsg, so approveData exists before the saved flow is loaded.
        presenter.getPersonalMsg();
        presenter.selectProject();

    }

    @Override
    public void downLoadSucceed() {
        // Opens the downloaded file with a viewer chosen by its lower-case suffix, e.g. "plan.pdf"
        // gives a PDF intent; an upper-case or unlisted suffix such as "plan.PDF" or "plan.zip"
        // matches no branch and nothing opens.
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

    /**
     * 获取工程名称
     *
     * @return
     */
    @Override
    public String getEngineeringName() {
        // Required field read as typed; unlike most getters here it is not passed through
        // CheckNullUtil.
        return et_epc_name.getText().toString();
    }

    /**
     * 获取发包人名称
     *
     * @return
     */
    @Override
    public String getEmployer() {
        return et_employer.getText().toString();
    }

    /**
     * 承包人名称
     *
     * @return
     */
    @Override
    public String getContractor() {
        return et_contractor.getText().toString();
    }

    /**
     * 合同金额
     *
     * @return
     */
    @Override
    public String getContractMoney() {
        return et_money.getText().toString();
    }

    /**
     * 工程内容
     *
     * @return
     */
    @Override
    public String getEngineeringContent() {
        return et_content.getText().toString();
    }

    /**
     * 承包范围
     *
     * @return
     */
    @Override
    public String getProjectScope() {
        return et_scope.getText().toString();
    }

    /**
     * 判断文件是否存在
     *
     * @param fileName
     * @return
     */
    private boolean isFileExist(String fileName) {
        // Looks only inside dir, where downloaded attachments are saved.
        File file = new File(dir, fileName);
        return file.exists();
    }

    /**
     * 获取文件的后缀
     *
     * @param name
     * @return
     */
    private String getSuffix(String name) {
        // Returns the text after the last dot, e.g. "a.b.docx" gives "docx"; a name with no dot,
        // or only a leading one such as ".txt", gives an empty string.
        String extention = "";  //存储文件后缀的变量
        int idx = name.lastIndexOf(".");  //找到文件名中 . 的位置
        if (idx > 0) {
            extention = name.substring(idx + 1); //从idx+1开始截取，就是文件后缀了
        }
        return extention;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The whole new selection is rejected when it would pass nine images: with 7 already
            // present, picking 3 makes 10 and adds none, while picking 2 adds both.
            if (pathList.size() + Album.parseResult(data).size() > 9) {
                ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择");
            } else {
                pathList.addAll(Album.parseResult(data));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置列表
     *
     * @return
     */
    @Override
    public String getData() {
        // Builds the custom approval flow for approvalCustom as a JSON array holding one object.
        // The tenant comes from the first stored user and the submitter from the saved USER_ID, -1
        // if absent. isOA is 3 in stepwise mode and 2 in create-flow mode; mode 0 leaves it unset.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId((HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId()));
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            // Placeholder and end nodes are skipped but still use up an index, so ids follow chain
            // positions: [me, A, B, 结束] gives proId 10, 20 and 30.
            if (approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束")) {
                //不处理
            } else {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add("" + approveData.get(x).getIds());
                addProduct.setPerson(person);
                // Position 0 is the submitter, named 提交人 with an empty type; every other node gets
                // type "1" and the name 节点1.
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
        // Gson output is wrapped in brackets by hand to form a one-element array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Reply to approvalCustom: keeps the new flow id, then runs the approval check, which
        // reads it back through getDefinedId.
        definedId = backData.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // A null body leaves the mode and the chain unchanged.
        if (data.getBody() == null) {

        } else {
            // Maps the stored isOA back to a mode, the reverse of getData: 3 gives stepwise, 2
            // gives create flow.
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;
            }
            // With no flow yet, the mode chooser is shown unless approvals are switched off by
            // setting "1".
            if (data.getBody().getAlreadyApproval() == 0) {
                if (!approveSwitchType.equals("1")) {
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            } else {
                // An existing flow is shown, not edited: the chooser is hidden, its list id
                // becomes definedId, and approveData is rebuilt from its nodes, each taking its
                // first person id as an int, with an end node appended.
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
     * 获取基本信息
     *
     * @param personalMsgBean
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Runs once the profile arrives and sets up the approval chain UI; approveData,
        // approveAdapter and approveHelpDialog stay null until this callback.
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        // A new contract starts with the chain [me, 添加]; edit mode waits for
        // setApprovalUserByBelongId to fill it.
        if (type.equals("add")) {
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        }
        List<String> data = new ArrayList<>();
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
            // Any other setting offers all three modes; approveType stays at its starting value of
            // 0.
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Choosing stepwise or create flow discards any chain built so far and restarts
                // with [me, 添加]; choosing the default flow hides the chain but keeps the list.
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

        //创建审批流程
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    // Opens the member picker with the current chain; the pick arrives later as a
                    // ContactPassPersonIdevent and is written into selectPosition.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, BuildBargainAddFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped node into the end node and drops every node after it.
                    // Example: chain [me, A, B, 添加] with position 2 tapped becomes [me, A, 结束];
                    // tapping the last slot only replaces it.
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

        //逐级创建审批流程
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
                    FragmentFactory.addFragment(chooseMemberFragment, BuildBargainAddFragment.this);
                }
            }
        }, data2);
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Position 0 is the submitter and cannot be changed. In create-flow mode position
                // 1 gets the menu without an end option, so the first approver slot cannot become
                // the end node; in mode 0 taps do nothing.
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
        // Edit details are requested here, once approveData exists, because setDetailsData leads
        // to the saved flow being loaded into it.
        if (type.equals("edit")) {
            presenter.getDetailsData();
        }
    }

    /**
     * 返回当前列表id
     *
     * @return
     */
    @Override
    public int getApprovalUserListId() {
        // Same value as getDefinedId.
        return definedId;
    }

    /**
     * 接收到发射的事件
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        //修改节点审批人
        if (approveType == 1) {
            // Stepwise mode overwrites the tapped slot in place and appends nothing, so [me, 添加]
            // becomes [me, A] and the chain does not grow past one approver.
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            // In create-flow mode, filling the trailing 添加 slot appends a new placeholder: [me,
            // 添加] becomes [me, A, 添加]. Any other slot is overwritten in place.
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
        // The keyboard is closed before every click, whichever view was tapped.
        KeyBoardUtils.closeKeybord(epcName, getContext());
        switch (v.getId()) {
            case R.id.iv_select_plan:
                // A plan list is only requested once a project name is shown; the reply arrives in
                // contractPlansArrived.
                String proName = projectName.getText().toString();
                if ("".equals(proName)) {
                    ToastUtil.showToast(getActivity(), "请先选择项目");
                    return;
                }
                presenter.getContractPlans();
                break;
            case R.id.iv_select_project_name:
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.iv_select_sign_date:
                singleTimeDialog.showPop(tvTitle);
                break;
            case R.id.iv_delete_sign_date:
                signedDate.setText("");
                ivDeleteSignDate.setVisibility(View.GONE);
                break;
            case R.id.iv_select_start_time:
            case R.id.iv_select_end_time:
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.back:
                moveback();
                break;
            case R.id.btn_submit:
                // Eight values must be non-empty before anything is sent: engineering name,
                // employer, contractor, amount, start time, end time, content and scope.
                if (TextUtils.isEmpty(et_epc_name.getText().toString()) | TextUtils.isEmpty(et_employer.getText().toString())
                        | TextUtils.isEmpty(et_contractor.getText().toString()) | TextUtils.isEmpty(et_money.getText().toString())
                        | TextUtils.isEmpty(startTime.getText().toString()) | TextUtils.isEmpty(endTime.getText().toString())
                        | TextUtils.isEmpty(et_content.getText().toString()) | TextUtils.isEmpty(et_scope.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请完整填写必填项");
                    return;
                }
                // Marks the flow as a full submit, so the add or edit reply goes on to call
                // submit.
                choseType = "shenpi";
                // Routes the submit: an approval edit and the default mode go straight to the
                // check; otherwise the first approver slot must hold a real person, since id 0
                // means it is still the placeholder.
                if (type.equals("edit") && getArguments().getString("from") != null && getArguments().getString("approveEdit") != null) {
                    presenter.checkApprove();
                } else if (approveType == 0) {
                    presenter.checkApprove();
                } else if (approveData.get(1).getIds() == 0) {//判断第二个人是否为空
                    ToastUtil.showToast(getContext(), "请添加审批人");
                } else if (approveType == 2) {
                    if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                        presenter.approvalCustom();
                    } else {
                        ToastUtil.showToast(getContext(), "请添加结束节点");
                    }
                } else {
                    presenter.approvalCustom();
                }
                break;
            case R.id.tv_right:
                // A draft skips every approval step: picked images are uploaded first and
                // dataSuccess then sends the record; with no images the record is sent at once.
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
            case R.id.iv_supplier:
                // The supplier picker needs a project id and reports back through a DataUpdateBean
                // event of type "updateTeam".
                if (!projectId.equals("")) {
                    ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("project", projectId);
                    bundle1.putString("from", "QualityBargainAddFragment");
                    choseSupplierFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(choseSupplierFragment, this);
                }
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_delete_plan:
                // Clears the plan, so getPlanId sends an empty string.
                bargainPlan.setText("");
                planId = "";
                ivDeletePlan.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hands the hardware back key to moveback; called again from onHiddenChanged whenever this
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
     * Supplier pick result: the title is shown as party B, and the name must hold a decimal
     * integer because Integer.parseInt throws on anything else.
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        if (event.getType().equals("updateTeam")) {
            tvSupplierShow.setText(event.getTitle());
            provideId = Integer.parseInt(event.getName());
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
        // Any exception from showing or cancelling the loading dialog is caught and ignored.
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
        // Most form values pass through CheckNullUtil before they are sent; planId stays null
        // until a plan is picked or cleared.
        return CheckNullUtil.checkStringNull(planId);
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
        // Sends "0" when no supplier was picked, since provideId starts at 0.
        return "" + provideId;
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
    public String getPartybprofessionalandgrade() {
        return CheckNullUtil.checkStringNull(partybProfessionalGrade.getText().toString());
    }

    @Override
    public String getPartybnumber() {
        return CheckNullUtil.checkStringNull(partybNumber.getText().toString());
    }

    @Override
    public String getItemId() {
        // Read from the arguments on each call; with no "id" passed, as in add mode, Bundle.getInt
        // gives 0 and this returns "0".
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
        return CheckNullUtil.checkStringNull(gatheringCondition.getText().toString());
    }

    /**
     * Reply to the add request. The new record id is stored first because submit, in the full
     * flow, reads it through getReimburseId; a draft instead shows success on status "1" and
     * leaves the screen.
     */
    @Override
    public void AddResponse(RequestSpecialBean list) {
        mReimburseId = list.getReimburseId() + "";
        if (choseType.equals("shenpi")) {
            presenter.submit();
        } else {
            String statusCode = list.getStatusCode();
            if ("1".equals(statusCode)) {
                ToastUtil.showToast(getActivity(), "提交成功");
                // Without a "from" argument the screen returns to the contract list and posts
                // BackToHomeEvent; with one it returns to the approval list and posts a
                // WorkUpdateBean.
                if (getArguments().getString("from") == null) {
                    EventBus.getDefault().post(new BackToHomeEvent(true));
                    FragmentFactory.showSpecialFragment(this, new BuildBargainFragment());
                } else {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());

                }
            }
        }
    }

    /**
     * Reply to the edit request; mReimburseId keeps the value loaded in setDetailsData. A draft
     * counts as saved only when the message is exactly "成功".
     */
    @Override
    public void EditResponse(BackData list) {
        if (choseType.equals("shenpi")) {
            presenter.submit();
        } else {
            if ("成功".equals(list.getMsg())) {
                ToastUtil.showToast(getContext(), "提交成功");
                backToHome = true;
                needRefresh = true;
                if (getArguments().getString("from") == null) {
                    EventBus.getDefault().post(new BackToHomeEvent(true));
                    FragmentFactory.showSpecialFragment(this, new BuildBargainFragment());
                } else {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());

                }
            }
        }
    }

    @Override
    public void contractPlansArrived(BargainPlanListBean list) {
        List<BargainPlanListBean.BodyBean.ContractPlanListBean> contractPlanList = list.getBody().getContractPlanList();
        // The plan popup is rebuilt on every request with the project id and contract type "L"; a
        // missing or empty list only shows a toast.
        if (contractPlanList != null && contractPlanList.size() > 0) {
            planPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_plan_name,
                    R.layout.item_plan_msg, this, PopupSelectPlanHolder.class, contractPlanList);
            planPopupWindow.injectProjectId(projectId);
            planPopupWindow.injectContractType("L");
            planPopupWindow.showPopWindow();
        } else {
            ToastUtil.showToast(getActivity(), "暂无可用可同计划");
        }
    }

    @Override
    public void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> selectProjectNameData) {
        // The project popup is replaced on each arrival; until the first one, tapping the project
        // selector does nothing.
        this.projectInfoModelsBeans = selectProjectNameData;
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectInfoModelsBeans);
    }

    @Override
    public void setDetailsData(BuildDetailsBean list) {
        // Fills the form from a stored record. Its belongId becomes mReimburseId, the id the
        // approval check and submit refer to, and the amount is reformatted by FormatUtils before
        // display.
        BuildDetailsBean.DataBean bean = list.getData();
        projectId = bean.getProjectId() + "";
        projectName.setText(bean.getProjectName());
        mReimburseId = bean.getBelongId();
        et_epc_name.setText(bean.getEngineeringName());
        et_employer.setText(bean.getEmployer());
        et_contractor.setText(bean.getContractor());
        et_money.setText(FormatUtils.getBigDecimalNumber(bean.getContractMoney()));
        et_content.setText(bean.getEngineeringContent());
        et_scope.setText(bean.getProjectScope());
        startTime.setText(bean.getPlanStartDate());
        endTime.setText(bean.getPlanEndDate());
        et_remark.setText(bean.getRemark());
        //获取审批流
        presenter.getApprovalUserByBelongId();
        // Saved images, if any, are downloaded one by one into pathList so they can be shown and
        // sent again with the next upload.
        if (!bean.getImgUrl().equals("")){
            initPhotos(bean.getImgUrl());
        }
        fileUrl = bean.getFileUrl();
        if (!bean.getFileUrl().equals("")) {
            ll_file.setVisibility(View.VISIBLE);
            // Attachment paths are comma-separated and relative: each is prefixed with the
            // MANAGE_URL setting, or the default web address, for download, and its last path
            // segment is listed, so "docs/x/spec.docx" shows as "spec.docx".
            String[] split = bean.getFileUrl().split(",");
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

    @Override
    public void dataSuccess(AddFeeApplyImageBean feedBackRes) {
        // Only status "1" continues: the returned URLs are joined with commas, e.g. [u1, u2, u3]
        // gives "u1,u2,u3", and the record request goes out with the same choseType that started
        // the upload.
        if (feedBackRes.getStatusCode().equals("1")) {
            List<String> body = feedBackRes.getUrls();
            StringBuffer sb = new StringBuffer();
            for (int x = 0; x < body.size(); x++) {
                if (x == body.size() - 1) {
                    sb.append(body.get(x));
                } else {
                    sb.append(body.get(x) + ",");
                }
            }
            urls = sb.toString();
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
     * Starts the sequential download of saved images: pathList is emptied, every URL is queued
     * with the MANAGE_URL prefix and counted in fileNums. Only the first is requested here; each
     * finished or skipped image starts the next one.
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
        String filePath = internetUrls.get(0);//取第一，下载第一张
        // The local file name is the part after the last slash of the URL.
        String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        //加载dialog
        showLoading();
        // The loading dialog stays up until handleSelectImage runs after the last image.
        downPic(suffix, filePath);
    }

    /**
     * Downloads one image into its own subfolder, created when absent, building a fresh Retrofit
     * client with 90-second timeouts for each call.
     */
    private void downPic(String fileName, String url) {
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);
        final Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        HYService api = builder.client(client)
                .baseUrl(HYConstant.BASE_URL)
                .build().create(HYService.class);

        Call<ResponseBody> call = api.upData(url);
        // Retrofit on Android delivers this callback on the main thread. The body is therefore
        // streamed to disk on a new thread, and the adapter update is posted back through a
        // main-looper Handler. Only a 200 response starts the write; any other code, a failed
        // write or onFailure skips that image and moves on to the next one.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.code() == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                // The path is added only after the whole body is written, so
                                // pathList holds finished files only.
                                pathList.add(file.getAbsolutePath());
                                // The next URL is dequeued and requested before the completion
                                // check, so images download one at a time in queue order.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String filePath = internetUrls.get(0);
                                    String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                                    downPic(suffix, filePath);
                                }
                                // Once the number of saved files reaches the expected count, the
                                // grid update is posted to the main thread.
                                if (pathList.size() == fileNums) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleSelectImage(pathList);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed write counts as a skipped image, so loading can still
                                // finish.
                                skipPic();
                            } finally {
                                try {
                                    if (sink != null) {
                                        sink.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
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
     * Drops one expected image and moves on. Example: three URLs where the second fails: fileNums
     * falls from 3 to 2, the third still downloads, and when pathList reaches 2 the grid is shown.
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
     * 避免下载图片处理的同步问题
     *
     * @param pathList
     */
    private void handleSelectImage(List<String> pathList) {
        // Runs on the main thread: ends the loading dialog started in initPhotos and hands the
        // collected images to the grid.
        hideLoading();
        adapter.setData(pathList);
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        // Reply to checkApprove. Status 10006 shows the dialog built with the not-configured
        // message and 10005 the flow-error dialog; any other status is handled by approvalNumber.
        checkFeeBean = bean;
        if ("10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {//审批流异常
            checkErrorDialog.show();
        } else {
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            // With 0 only the user ids are cleared; this branch sends no request.
            if (checkFeeBean.getApprovalNumber() == 0) {//不传userId
                arrayString = "";
            } else if (checkFeeBean.getApprovalNumber() == -1) {//不传userId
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
                } else {
                    if (type.equals("edit")) {
                        presenter.sendEditRequest(choseType);
                    } else {
                        presenter.sendAddRequest(choseType);
                    }
                }
            } else if (checkFeeBean.getApprovalNumber() == 1) {//取一个userId,取绑定的参数
                // With 1 the user id of the first body entry is sent, along with that entry's node
                // values.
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
            } else {//多个大于1，选人
                //选人
                submitRv.setAdapter(approveChoosePeopleAdapter);
                // More than one candidate: the picker dialog lists them and each tap moves the
                // selection; the confirm button set up in assignChooseDialogView continues the
                // flow.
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
     * Creates the picker dialog once. Its content view is set after show, once the dialog has
     * installed its own layout, so that layout does not replace it; dismiss then hides it until
     * setCheckApprove needs it.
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
        // Two-column grid of candidates; the confirm button reads the picked ids and the index of
        // the selected body entry.
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) dialogView.findViewById(R.id.check_feeApply);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                // An empty pick closes the dialog with a toast; the user must press submit again
                // to reopen it.
                if (arrayString != null && arrayString.length() > 0) {
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    // Node values come from the body entry at the selected index, so they match
                    // the approver picked.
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
        // Last step of a full submit; only status "1" shows success and leaves, with the same
        // destination rule as the add and edit replies.
        String statusCode = res.getStatusCode();
        if ("1".equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            //设置是否回到主页的标志
            if (getArguments().getString("from") == null) {
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showSpecialFragment(this, new BuildBargainFragment());
            } else {
                EventBus.getDefault().post(new WorkUpdateBean("approve"));
                FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());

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
        // Reads the single stored user; getData instead takes the first user of the list.
        User unique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        int userId = unique.getUserId().intValue();
        return userId;
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        // This screen always sends 0 here.
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    private void moveback() {
        // Pops this fragment through FragmentFactory; used by both the back icon and the hardware
        // back key.
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Popup item types: 111 comes from the plan popup and sets planId, 2 from the project
        // popup and sets projectId; other types are ignored. Each branch closes its own popup.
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
        }

    }

    @Override
    public void onUnitComing(String unit) {
        // Only closes the project popup; the unit value is not used here.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time this fragment becomes visible again it takes back the hardware back handler.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
