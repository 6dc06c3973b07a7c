/*
 * Loads an existing approval record for hiring a person at a level (name, department, post, major,
 * education, entry date, level, probation period, salaries, time and 定编), lets the user edit it,
 * and either saves it as a draft or submits it. Loading runs as a chain: init requests personal
 * data, dataPersonalMsg builds the approver-chain UI and requests the details, and
 * setApproveDetails fills the form, re-downloads attached images and requests the approval flow.
 * Submitting validates the fields and may first post a custom flow. It then runs the approver
 * check, saves the draft, uploads images and submits; saving a draft stops after the upload.
 */
package com.fenvalix.projectmanager.newoa.grading;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.fenvalix.projectmanager.adapter.PopupSelectDeputyTitleHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.ChoseWorkTypeFragment;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.ProSelectionListener;
import com.fenvalix.projectmanager.listener.SupplierTypeListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.FileModels;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.adapter.NewOaFormAdapter;
import com.fenvalix.projectmanager.newoa.grading.contract.EditGradingApproveContract;
import com.fenvalix.projectmanager.newoa.grading.presenter.EditGradingApprovePresenter;
import com.fenvalix.projectmanager.organizationalstructure.AllDepartmentFragment;
import com.fenvalix.projectmanager.organizationalstructure.CommonListFragment;
import com.fenvalix.projectmanager.projectmessage.creditlevy.adapter.AddCreditLevyImageAdapter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FormatUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.LeaveTypePopWindow;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewOaChoseDialog;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * 包    名： com.fenvalix.projectmanager.newoa.grading
 * 描    述：审批-定级表
 */

public class EditGradingApproveFragment extends BaseFragment implements EditGradingApproveContract.View, ChangeHeadPortraitListener, AddClickedListener, SelectSecondTimeDialog.OnBirthListener, SupplierTypeListener, ProSelectionListener, PopUpItemClickedListener {

    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;

    /**
     * Camera output file name under the external storage root; onCreameClick points the capture
     * there and onActivityResult deletes it after reading.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera result from a gallery pick.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_recruitment_department)
    TextView mTvRecruitmentDepartment;
    @BindView(R.id.ll_select_recruitment_department)
    LinearLayout mLlSelectRecruitmentDepartment;
    @BindView(R.id.ll_select_post)
    LinearLayout mLlSelectPost;
    @BindView(R.id.tv_post)
    TextView mTvPost;
    @BindView(R.id.et_major)
    EditText mEtMajor;
    @BindView(R.id.ll_select_education)
    LinearLayout mLlSelectEducation;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.ll_select_entry_time)
    LinearLayout mLlSelectEntryTime;
    @BindView(R.id.tv_entry_time)
    TextView mTvEntryTime;
    @BindView(R.id.ll_select_level)
    LinearLayout mLlSelectLevel;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.et_num_informal)
    SecondEditText mEtNumInformal;
    @BindView(R.id.et_salary_informal)
    SecondEditText mEtSalaryInformal;
    @BindView(R.id.et_salary_formal)
    SecondEditText mEtSalaryFormal;
    @BindView(R.id.ll_select_time)
    LinearLayout mLlSelectTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_select_ordering)
    LinearLayout mLlSelectOrdering;
    @BindView(R.id.tv_ordering)
    TextView mTvOrdering;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Grid adapter over local image paths; handleSelectImage pushes pathList into it after every
     * change.
     */
    private AddCreditLevyImageAdapter adapter;
    private File tempFile;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;

    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    /**
     * Approver chain shown in rv_chose_approve: index 0 is the submitter, later entries are
     * approvers, and the tail is either a 添加 placeholder with id 0 or a 结束 marker. getData, the
     * item-click handlers and onEventMainThread all index into it.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used only while truncating approveData after a node is turned into 结束.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Index of the chain node the user last tapped; both the member-picker result in
     * onEventMainThread and the 审批流结束 action write to this index.
     */
    private int selectPosition;
    /**
     * 0 uses the default flow and skips custom-flow creation; 1 is the stepwise chain, sent as
     * isOA 3 by getData, and 2 the user-built chain, sent as isOA 2.
     */
    private int approveType = 0;
    private String myUrl = "";
    private String myName = "";
    private int myId;
    private ApproveHelpDialog approveHelpDialog;
    private LeaveTypePopWindow supplierTypePopWindow;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Read from SPTool in init; "1" hides the chooser, "2" preselects the stepwise mode, any other
     * value offers all three modes in dataPersonalMsg.
     */
    private String approveSwitchType;
    //审批归属类型
    private int belongId;
    private String approveTypeName;
    private String approveTypeId;
    /**
     * Kept in a field so view callbacks can start the next request of each chain.
     */
    private EditGradingApprovePresenter presenter;
    /**
     * Local paths of attached images, both downloaded and newly picked; getFeeFiles hands this
     * same list to the presenter, and download worker threads append to it.
     */
    private List<String> pathList;
    private File logoFile;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> gmApprovalFileListBeans;
    /**
     * Queue of full image URLs still to fetch; its head is the one in flight, and downPic or
     * skipPic removes it before starting the next.
     */
    private ArrayList<String> internetUrls;
    private long beginStartTime;
    private long beginEndTime;

    private int timeTag = 0;//0:入职时间，1：时间

    private SelectSecondTimeDialog mTimeDialog;
    private String partInId = "";
    private ProSelectionWindow proSelectionWindow;
    /**
     * draftFilesSucceed reads this: true stops after the draft upload, false continues to
     * getApproveSubmit.
     */
    public boolean isSelected = false;//判断是提交还是保存草稿
    private RecyclerView mRecyclerView;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private Dialog mCheckedDialog;

    /**
     * Expected image count: incremented per URL in initPhotos and decremented per failure in
     * skipPic, so the grid refresh fires when pathList.size() reaches it.
     */
    private int fileNums = 0;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    private String reimburseId = null;
    /**
     * Result of the last approver check; getListId, getNodeId, getType, getStep and getMaxStep
     * read its first body entry and return 0 until it is set.
     */
    private CheckFeeApproveBean checkFeeBean;


    /**
     * Approver id string returned by approveIds: empty, a single user id, or the picker dialog's
     * selection, all set in setCheckApprove or the dialog's confirm button.
     */
    private String arrayString;
    /**
     * The save button sets "C"; the submit path sets "D".
     */
    private String status;//提交OR保存草稿
    /**
     * Record id taken from the "id" argument, becoming "-1" when absent, and replaced by the id
     * the draft save returns.
     */
    private String approveMainId;
    private HYPopupWindow titlePopupWindow;
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    /**
     * Subtitle id sent with the form; restored from details and replaced by a choice in
     * onItemClicked.
     */
    private String title_id;
    private List<FileModels> fileFormData;
    private NewOaFormAdapter formAdapter;
    private NewOaChoseDialog mNewOaChoseDialogLevel;
    private NewOaChoseDialog mNewOaChoseDialogOrdering;
    /**
     * Name and URL of the form file last tapped, read back by the presenter through
     * getFileFormName and getFileFormUrl.
     */
    private String fileFormName;
    private String fileFormUrl;
    /**
     * Employing department id; empty until restored from details or picked in
     * AllDepartmentFragment, and the submit check rejects it while empty.
     */
    private String departId = "";
    private int chargeId;
    /**
     * Custom flow id: set by customBeanData after approvalCustom, or from the server's listId when
     * a flow already exists; getApprovalUserListId and getDefinedId both return it.
     */
    private int definedId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new EditGradingApprovePresenter();
        return presenter;
    }

    /**
     * Every clickable row routes to click(View), the single dispatcher for this form.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llSelectApproverType.setOnClickListener(this);
        llSelectStartTime.setOnClickListener(this);
        llSelectEndTime.setOnClickListener(this);
        llSelectLeaveType.setOnClickListener(this);
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        mLlDeputyTitle.setOnClickListener(this);
        mLlSelectRecruitmentDepartment.setOnClickListener(this);
        mLlSelectPost.setOnClickListener(this);
        mLlSelectEducation.setOnClickListener(this);
        mLlSelectEntryTime.setOnClickListener(this);
        mLlSelectTime.setOnClickListener(this);
        mLlSelectLevel.setOnClickListener(this);
        mLlSelectOrdering.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_grading_approve;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void init() {
        // Read before getPersonalMsg so dataPersonalMsg can choose the chooser options from it.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Paired with unregister in onDestroy; the member, post, education and department pickers
        // report back only through these subscriptions.
        EventBus.getDefault().register(this);
        // getInt falls back to -1, so a missing id becomes the string "-1".
        approveMainId = getArguments().getInt("id", -1) + "";
        // Built up front because setCheckApprove fills mRecyclerView, which lives inside this
        // dialog.
        initChooseDialog();
        deputyTitleData = new ArrayList<>();
        //级别选择框
        List<String> listLevel = new ArrayList<>();
        listLevel.add("副总经理级");
        listLevel.add("总经理助理级");
        listLevel.add("总监级");
        listLevel.add("经理级");
        listLevel.add("副经理级");
        listLevel.add("主管级（或专业级）");
        listLevel.add("专员级");
        listLevel.add("普通职员");
        listLevel.add("见习员");
        listLevel.add("临时工");
        // Picking a level writes the string straight into mTvLevel, which getEmployLevel and the
        // submit check read.
        mNewOaChoseDialogLevel = new NewOaChoseDialog(getContext(), getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                mTvLevel.setText(name);
            }
        }, listLevel);
        //定编框
        List<String> listOrdering = new ArrayList<>();
        listOrdering.add("内");
        listOrdering.add("外");
        // The chosen 内 or 外 lands in mTvOrdering, which getEmployDelimit and the submit check
        // read.
        mNewOaChoseDialogOrdering = new NewOaChoseDialog(getContext(), getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                mTvOrdering.setText(name);
            }
        }, listOrdering);
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        if (getArguments() != null) {
            approveTypeName = getArguments().getString("approveName");
            tvTitle.setText(approveTypeName);
            tvApproveType.setText(approveTypeName);
            reimburseId = getArguments().getInt("id")+"";
            // approveName picks belongId, which both getBelongId and getData send; a name matching
            // no case leaves belongId at 0, and only 请假 reveals the leave-type row.
            switch (getArguments().getString("approveName")) {
                case "休假":
                    belongId = 32;
                    break;
                case "请假":
                    belongId = 33;
                    rlLeaveType.setVisibility(View.VISIBLE);
                    break;
                case "出差":
                    belongId = 35;
                    break;
                case "外出":
                    belongId = 34;
                    break;
                case "加班":
                    belongId = 36;
                    break;
                case "用车申请":
                    belongId = 37;
                    break;
                case "用印申请":
                    belongId = 38;
                    break;
                //录用定级
                case "录用定级":
                    belongId = 72;
                    break;
                default:
                    break;
            }
        }
        pathList = new ArrayList<>();
        internetUrls = new ArrayList<>();
        // Attached images show in a four-column grid; the adapter's add cell calls addIconClicked,
        // which opens the same photo chooser as iv_add_picture.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        // Both dialogs get this fragment as their listener; onFailed picks which one to show.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        // A tap stores the file's name and full URL, which presenter.downLoadFile reads back
        // through getFileFormName and getFileFormUrl; downLoadSucceed then opens the saved file.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                presenter.downLoadFile();
            }
        });
        // First step of the load chain; dataPersonalMsg, the personal-data callback, builds the
        // approver UI and requests details.
        presenter.getPersonalMsg();
        presenter.getTitleList();
    }

    /**
     * Dispatches each tapped view by id; submit and save each start a different request chain, and
     * the rest open pickers or dialogs.
     */
    @Override
    public void click(View v) {
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.btn_submit:
                // Fields are checked in screen order and only the first missing one is reported.
                // Picker rows compare against the 请选择 placeholder, edit boxes against empty text,
                // and the department uses departId rather than its label.
                if ("请选择".equals(mTvDeputyTitle.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                } else if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入姓名");
                } else if (TextUtils.isEmpty(departId)) {
                    ToastUtil.showToast(getActivity(), "请选择录用部门");
                } else if ("请选择".equals(mTvPost.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择岗位");
                } else if (TextUtils.isEmpty(mEtMajor.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入专业");
                } else if ("请选择".equals(mTvEducation.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择学历");
                } else if ("请选择".equals(mTvEntryTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择入职日期");
                } else if ("请选择".equals(mTvLevel.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择级别");
                } else if (TextUtils.isEmpty(mEtNumInformal.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入建议试用期");
                } else if (TextUtils.isEmpty(mEtSalaryInformal.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入建议试用期工资");
                } else if (TextUtils.isEmpty(mEtSalaryFormal.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入建议转正工资");
                } else if ("请选择".equals(mTvTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择时间");
                } else if ("请选择".equals(mTvOrdering.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择定编");
                } else {
                    // Opening from a list (a non-null "from" argument) or using the default flow
                    // goes straight to the approver check; otherwise the user-built chain is
                    // posted first and customBeanData continues to the check.
                    if (getArguments().getString("from") != null) {
                        presenter.checkFeeApprove();
                    } else if (approveType == 0) {
                        presenter.checkFeeApprove();
                    } else {
                        // Index 1 is the first approver slot; it still holds the 添加 placeholder
                        // with id 0 until someone is picked, so [submitter, 添加] is rejected.
                        if (approveData.get(1).getIds() == 0) {
                            ToastUtil.showToast(getContext(), "请添加审批人");
                        } else {
                            if (approveType == 2) {
                                // A user-built chain must end with the 结束 marker set through
                                // newChoseDialog1.
                                if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                    //添加自定义审批流
                                    presenter.approvalCustom();
                                } else {
                                    ToastUtil.showToast(getContext(), "请添加结束节点");
                                }
                            } else {
                                //添加自定义审批流
                                presenter.approvalCustom();
                            }
                        }
                    }
                    // These mark the submit path so draftFilesSucceed goes on to getApproveSubmit
                    // instead of closing the form.
                    status = "D";
                    isSelected = false;
                }
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            //审批帮助弹窗
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.tv_save:
                isSelected = true;
                // Save-draft path: skips validation and the approver check and goes directly to
                // saving.
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            //请假类型  弹窗形式
            case R.id.ll_select_leave_type:
                supplierType();
                break;
            //选择开始时间
            case R.id.ll_select_start_time:
                selectTime();
                // timeTag 0 routes the value chosen in onClick into mTvEntryTime; 1 routes it into
                // mTvTime.
                timeTag = 0;
                break;
            //选择结束时间
            case R.id.ll_select_end_time:
                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_deputy_title:
                // Subtitles come from setTitleData; the popup is built once and keeps the same
                // deputyTitleData list.
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                } else {
                    if (titlePopupWindow == null) {
                        titlePopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_deputy_title, R.layout.item_fee_type,
                                EditGradingApproveFragment.this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }
                break;
            // 录用部门
            case R.id.ll_select_recruitment_department:
                // The department picker is added by tag while this fragment is hidden; the choice
                // returns as a DepartmentTreeBean.DepartListBean event.
                AllDepartmentFragment allDepartmentFragment = new AllDepartmentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "EditGradingApproveFragment");
                allDepartmentFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(allDepartmentFragment, "AllDepartmentFragment");
                FragmentFactory.hideFragment(EditGradingApproveFragment.this);
                break;
            case R.id.ll_select_post:
                // The chosen post comes back as a PositionListBean.DataBeanX.DataBean event
                // handled in onEventMainThread(Object).
                CommonListFragment commonListFragment = new CommonListFragment();
                Bundle commonBundle = new Bundle();
                commonBundle.putString("title", "选择工作岗位");
                commonListFragment.setArguments(commonBundle);
                FragmentFactory.addFragment(commonListFragment, EditGradingApproveFragment.this);
                break;
            case R.id.ll_select_education:
                // The chosen education comes back as a DataUpdateBean whose title is "education".
                ChoseWorkTypeFragment choseWorkTypeFragment = new ChoseWorkTypeFragment();
                Bundle choseWorkTypeBundle = new Bundle();
                choseWorkTypeBundle.putString("type", "education");
                choseWorkTypeFragment.setArguments(choseWorkTypeBundle);
                FragmentFactory.addFragment(choseWorkTypeFragment, EditGradingApproveFragment.this);
                break;
            case R.id.ll_select_entry_time:
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_select_time:
                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_select_level:
                mNewOaChoseDialogLevel.showPop(tvTitle);
                break;
            case R.id.ll_select_ordering:
                mNewOaChoseDialogOrdering.showPop(tvTitle);
                break;

            default:
                break;
        }

    }
    /**
     * Returns the custom flow id, the same value getDefinedId returns.
     */
    @Override
    public int getApprovalUserListId() {
        return definedId;
    }
    /**
     * Serializes the on-screen approver chain into a one-element JSON array holding tenant,
     * submitter, flow kind, belongId and one node per person. For [me, A, B, 结束] the loop yields
     * proIds 10, 20, 30 named 提交人, 节点1, 节点1; placeholder and end nodes are skipped but still
     * advance x.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        List<User> allUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Tenant comes from the first locally stored user; get(0) throws if the user table is
        // empty.
        addCustomDataBean.setTenantId(allUser.get(0).getTenantId());//租户id
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1)); //提交人id
        // With approveType 0 no isOA value is set here.
        if(approveType==1){
            addCustomDataBean.setIsOA(3);//是否为OA审批( 0 ：默认流程  1：OA审批  2：自定义  3：逐级审批)
        }else if(approveType==2){
            addCustomDataBean.setIsOA(2);//是否为OA审批( 0 ：默认流程  1：OA审批  2：自定义  3：逐级审批)
        }
        addCustomDataBean.setBelongId(belongId);//审批归属
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            //排除“添加”和“结束”节点
            if ((!(approveData.get(x).getName().equals("添加")))&&(!(approveData.get(x).getName().equals("结束")))) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // Ids step by 10 from list position: x = 0 gives 10, x = 2 gives 30.
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Only index 0, the submitter, gets an empty type and the 提交人 name; every later
                // node gets type "1" and name 节点1.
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
        String dataStr = gson.toJson(addCustomDataBean);
        // Gson emits a single object, so the brackets turn it into a one-item array.
        dataStr = "[" + dataStr + "]";
        return dataStr;
    }

    /**
     * Stores the new flow's id and continues to the approver check, where getDefinedId supplies
     * it.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }
    @Override
    public int getDefinedId() {
        return definedId;
    }

    /**
     * Appends to the same list the subtitle popup holds; a null body adds nothing.
     */
    @Override
    public void setTitleData(NewOaTitleBean data) {
        if (data.getBody() != null) {
            deputyTitleData.addAll(data.getBody());
        }
    }

    @Override
    public String getTitle() {
        return mTvPositiveTitle.getText().toString();
    }

    @Override
    public String getTitle_id() {
        return title_id;
    }

    /**
     * The picker getters below turn the 请选择 placeholder into an empty string, so an unselected row
     * sends nothing.
     */
    @Override
    public String getDuty() {
        return "请选择".equals(mTvPost.getText().toString()) ? "" : mTvPost.getText().toString();
    }

    @Override
    public String getEmployDepartId() {
        return departId;
    }

    @Override
    public String getEmployName() {
        return mEtName.getText().toString();
    }

    @Override
    public String getEmployMajor() {
        return mEtMajor.getText().toString();
    }

    @Override
    public String getEmployEducation() {
        return "请选择".equals(mTvEducation.getText().toString()) ? "" : mTvEducation.getText().toString();
    }

    @Override
    public String getEmployLevel() {
        return "请选择".equals(mTvLevel.getText().toString()) ? "" : mTvLevel.getText().toString();
    }

    @Override
    public String getEmployPeriod() {
        return mEtNumInformal.getText().toString();
    }

    @Override
    public String getEmployDelimit() {
        return "请选择".equals(mTvOrdering.getText().toString()) ? "" : mTvOrdering.getText().toString();
    }

    @Override
    public String getTime() {
        return "请选择".equals(mTvTime.getText().toString()) ? "" : mTvTime.getText().toString();
    }

    @Override
    public String getInductionDate() {
        return "请选择".equals(mTvEntryTime.getText().toString()) ? "" : mTvEntryTime.getText().toString();
    }

    /**
     * The probation salary is sent under this field and getParkingRate carries the regular salary;
     * setApproveDetails reads them back from the same two fields.
     */
    @Override
    public String getBridgeToll() {
        return mEtSalaryInformal.getText().toString();
    }

    @Override
    public String getParkingRate() {
        return mEtSalaryFormal.getText().toString();
    }

    /**
     * Second step of the load chain: records the user's id, name and portrait for the submitter
     * node, creates the approver list and adapter, builds the three chooser dialogs, and finally
     * requests the details. approveData is created here, so the chain handlers depend on this
     * having run.
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        //审批流类型  1：系统默认   2：逐级审批  其他：可自选
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);

        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            // The submitter sits at index 0 with the 添加 placeholder after it; getData emits index
            // 0 as 提交人.
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }
        // Choosing the stepwise or custom mode resets the chain to [submitter, 添加], discarding
        // approvers picked so far; the default mode only hides the chain.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    //末尾添加一个“添加”节点
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else if(name.equals("创建审批流程")){
                    approveType = 2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    //末尾添加一个“添加”节点
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, data);
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Options for a custom chain node after the first approver: pick a person or end the flow
        // at that node.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, EditGradingApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped node into the 结束 marker and drops every node after it. For
                    // [me, A, B, 添加] with selectPosition 2 the result is [me, A, 结束]; on the last
                    // node nothing is dropped.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    if (selectPosition != (approveData.size() - 1)) {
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
        // Stepwise chains and the first custom approver can only be assigned a person.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    // The chain is passed to the member picker; the chosen member comes back as a
                    // ContactPassPersonIdevent event.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, EditGradingApproveFragment.this);
                }
            }
        }, data2);
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Index 0 is the submitter and ignores taps.
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {
                        //第一个审批节点不能设为结束
                        if (postion == 1) {
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });
        // Third step of the load chain; setApproveDetails handles the result.
        presenter.getApproveDetails();
    }
    /**
     * Final step of the load chain. It adopts the server's flow kind and seeds an empty chain.
     * When a flow already exists it hides the chooser, keeps the server's listId as definedId and
     * rebuilds the chain from the server's nodes.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            //isOA  3：逐级审批   2：自定义
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;
            }
            // Only seeds an empty list, so a chain already built in dataPersonalMsg is kept.
            if (approveType != 0 && approveData.isEmpty()) {
                approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                approveAdapter.setDates(approveData);
                ll_chose_parent.setVisibility(View.VISIBLE);
            }
            //是否创建审批流0-否1-是
            if (data.getBody().getAlreadyApproval() == 0) {
                if (!approveSwitchType.equals("1")) {
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            } else {
                ll_approve_parent.setVisibility(View.GONE);
                definedId = data.getBody().getListId();
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                approveData = new ArrayList<>();
                for (int x = 0; x < addProduct.size(); x++) {
                    // Each node's first person string is parsed as its id; a non-numeric value
                    // throws NumberFormatException.
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                }
                // The trailing 结束 meets the rule in click that a custom chain must end with 结束.
                approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
            }
        }
    }

    /**
     * Writes the member picked in ChooseMemberFragment into the tapped node in place. In a custom
     * chain, filling the trailing 添加 node appends a new one, so [me, 添加] with selectPosition 1
     * becomes [me, A, 添加]; a stepwise chain keeps its length.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent ident) {
        //逐级审批
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(ident.getIds());
            contactPassPersonIdevent.setName(ident.getName());
            contactPassPersonIdevent.setUrl(ident.getUrl());
        } else if (approveType == 2) {
            if (selectPosition == approveData.size() - 1) {
                //选中最后一个节点时，在末尾追加一个“添加”节点
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(ident.getIds());
                contactPassPersonIdevent.setName(ident.getName());
                contactPassPersonIdevent.setUrl(ident.getUrl());
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            } else {
                //修改已有节点
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(ident.getIds());
                contactPassPersonIdevent.setName(ident.getName());
                contactPassPersonIdevent.setUrl(ident.getUrl());
            }
        }
        approveAdapter.setDates(approveData);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends both subscriptions made in init.
        EventBus.getDefault().unregister(this);
    }

    //选择请假类型  弹窗
    private void supplierType() {
        // A new leave-type popup is built on each tap, with onSupplierTypeClick receiving the
        // choice.
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    /**
     * 时间选择器
     */
    public void selectTime() {
        // Opens the picker preset to the current time; the choice arrives in onClick, where
        // timeTag selects the target row.
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        // getSystemTime's pattern yields five dash-separated numbers, year, month, day, hour and
        // minute, matching the five setDate arguments in order.
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String date = sdf.format(time);
        return date;
    }

    /**
     * 系统返回键调用
     */
    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to moveBack; onHiddenChanged installs it again each time
        // this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        // Only statusCode "1" continues: the returned id becomes approveMainId and the image
        // upload follows, after which draftFilesSucceed decides the next step. Any other status
        // ends the chain with no message.
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = approveSaveDraft.getId() + "";
            presenter.addApprovePictureFiles();
        }
    }


    /**
     * 初始化取到的网络图片
     */
    private void initPhotos() {
        // Rebuilds the attachment list from the server's file entries: each url gets the
        // MANAGE_URL prefix and is counted in fileNums, then the first one is downloaded. Later
        // downloads follow one by one from downPic and skipPic.
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();
        if (gmApprovalFileListBeans != null && gmApprovalFileListBeans.size() > 0) {
            for (int i = 0; i < gmApprovalFileListBeans.size(); i++) {
                internetUrls.add(prefix + gmApprovalFileListBeans.get(i).getUrl());
                fileNums++;
            }
            String first = internetUrls.get(0);
            // The part after the last "/" becomes the local file name, e.g. ".../a/b.jpg" gives
            // "b.jpg".
            String substring = first.substring(first.lastIndexOf("/") + 1, first.length());
            // The loading dialog stays up until handleSelectImage hides it.
            showLoading();
            downPic(substring, first);
        }
    }

    /**
     * Directory where downloaded form files are looked up and opened; downPic writes images to its
     * own approve subfolder instead.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    /**
     * 下载网络图片
     *
     * @param fileName
     * @param url      网络地址
     */
    private void downPic(String fileName, String url) {
        // Fetches one image with its own Retrofit client, using 90-second timeouts, and writes it
        // into the approve folder. Each saved or skipped download starts the next URL, so files
        // arrive one at a time in list order.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/approve/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        HYService api = builder.client(okHttpClient).baseUrl(HYConstant.BASE_URL).build().create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 is written; any other code skips this image.
                if (response.code() == 200) {
                    // The body is streamed to disk on a new thread rather than in the callback.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                pathList.add(file.getAbsolutePath());
                                // The head URL is the one just saved; removing it exposes the
                                // next, which starts before this file's completion check runs.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String first = internetUrls.get(0);
                                    String substring = first.substring(first.lastIndexOf("/") + 1, first.length());
                                    downPic(substring, first);
                                }
                                // pathList grows on worker threads, so handleSelectImage is posted
                                // to the main looper, where views can be updated.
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
                                // A write failure is handled like a failed request.
                                skipPic();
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
                    skipPic();
                }
            }

            // A failed request skips that image and moves on to the next one.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                skipPic();
            }
        });
    }

    /**
     * Drops the current image: lowers fileNums so completion counts only successes, then starts
     * the next URL. With three URLs where the second fails, fileNums goes from 3 to 2 and the
     * refresh fires when the third file makes pathList size 2; if every download fails both reach
     * 0 and the loading dialog is still hidden.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both paths downscale the image, save it as a new JPEG under /hongyou, append its path
        // and refresh the grid; the camera temp file is deleted afterwards.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // tempFile is only set by the camera path; after a gallery pick it can still be null,
            // and the catch absorbs the resulting exception.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (hasSdcard()) {
                // The camera wrote to tempFile through EXTRA_OUTPUT, so the result intent is not
                // read here.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            } else {
                ToastUtil.showToast(getActivity(), "未找到存储卡，无法存储照片！");
            }
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the image twice, first for its size only and then at the sample size worked out
     * below, and finally recompresses the result toward 100 KB. Returns null when the size can't
     * be read.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // With inJustDecodeBounds only outWidth and outHeight are filled; this read uses up the
        // stream, so it is closed and a new one opened for the real decode.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // Sample size is the integer ratio of the longer side to a 480×800 box. A 1920×1080
        // landscape image gives 1920/480 = 4. A 1080×2400 portrait image gives 2400/800 = 3. A
        // square image is scaled by its width.
        if (originalWidth >= originalHeight && originalWidth > ww) {
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return compressImage(bitmap);
    }

    /**
     * Lowers JPEG quality in steps of 10 until the encoded size, in whole KB by integer division,
     * is 100 or less; 102,900 bytes counts as 100 and stops. The first loop pass re-encodes at 100
     * before stepping to 90, 80 and down to 0, and the bytes are then decoded into a new Bitmap.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Writes the bitmap as a quality-90 JPEG named after System.nanoTime() under /hongyou. Returns
     * null when the bitmap is null, storage is not mounted, or the file can't be opened.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        File clipFileLocal = null;
        if (mBitmap != null && Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //保存路径
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);
            if (!dirFile.exists())
                dirFile.mkdirs();
            //随机名字
            clipFileLocal = new File(sdCardDir, System.nanoTime() + ".jpg");
            if (clipFileLocal.exists())
                clipFileLocal.delete();
            FileOutputStream b = null;
            try {
                b = new FileOutputStream(clipFileLocal);
                //把数据写入文件
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, b);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                clipFileLocal = null;
            } finally {
                try {
                    //关闭流
                    if (b != null) {
                        b.flush();
                        b.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return clipFileLocal;
    }

    /**
     * 处理所选图片并展示
     *
     * @param pathList
     */
    private void handleSelectImage(List<String> pathList) {
        // Also ends the loading dialog shown by initPhotos; with paths the grid shows, otherwise
        // only the standalone add icon.
        hideLoading();
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            ivAddPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            ivAddPicture.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回
     */
    private void moveBack() {
        FragmentFactory.backFragment(EditGradingApproveFragment.this);
    }

    /**
     * 选择图片
     */
    private void photoChoice() {
        // A new chooser popup is made per call, with this fragment as its listener for camera,
        // gallery and local-file choices.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    /**
     * 拍照
     */
    @Override
    public void onCreameClick() {
        // Without camera permission it only requests it with request code 0 and returns, so the
        // user taps again once it is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The capture target is attached only when storage is mounted; onActivityResult checks
            // the same condition before reading it.
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }

    }

    /**
     * 检查是否存在SD卡
     *
     * @return
     */
    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 从相册中选取
     */
    @Override
    public void onPictureClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 本地文件
     */
    @Override
    public void onLocalFileClick() {

    }

    @Override
    public void addIconClicked() {
        photoChoice();
    }

    @Override
    public void onClick(String years, String months, String days, String hours, String minute) {
        // Builds "year-month-day hour:minute" from the picker parts, writes it to the row timeTag
        // selects and recolors that row to mark it filled.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {
            mTvEntryTime.setText(years + "-" + months + "-" + days + " " + hours + ":" + minute);
            mTvEntryTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        } else {
            mTvTime.setText(years + "-" + months + "-" + days + " " + hours + ":" + minute);
            mTvTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        }
    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes open a dialog; any other message is ignored.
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
    public String partInId() {
        return partInId;
    }

    @Override
    public int getDepartId() {
        // Reads the department of the single stored user through unique().
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    @Override
    public String getProposer() {
        // The submitter is the SPTool USER_ID, sent as "-1" when missing.
        return SPTool.getInt("USER_ID", -1) + "";
    }

    @Override
    public String getBeginDate() {
        // Start and end dates send an empty string while their rows show the placeholder.
        return "请选择".equals(tvStartTime.getText().toString()) ? "" : tvStartTime.getText().toString();
    }

    @Override
    public String getEndDate() {
        return "请选择".equals(tvEndTime.getText().toString()) ? "" : tvEndTime.getText().toString();
    }

    @Override
    public String getReason() {
        return problem.getText().toString();
    }

    @Override
    public String getApproverId() {
        return chargeId + "";
    }

    @Override
    public String getApproveMainId() {
        return approveMainId;
    }

    @Override
    public String getParentId() {
        return approveTypeId;
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    @Override
    public String getDetails() {
        return null;
    }

    @Override
    public String getSubscription() {
        return null;
    }

    @Override
    public String getTotal() {
        return null;
    }

    @Override
    public String status() {
        return status;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public String getRemark() {
        return CheckNullUtil.checkStringNull(this.problem.getText().toString());
    }

    @Override
    public int getListId() {
        // These read the first body entry of the last approver check and return 0 before any check
        // has run.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The stored type is a string parsed to int; a non-numeric value throws
        // NumberFormatException.
        return checkFeeBean != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
    }

    @Override
    public int getBackId() {
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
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
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        // Unlike the getters above, this has no fallback and needs setCheckApprove to have stored
        // a result.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public String getTypeTwo() {
        // For 请假 it sends the chosen leave type, or an empty string while the placeholder shows;
        // for every other type it sends approveTypeName.
        return "请假".equals(getArguments().getString("approveName")) ? "请选择".equals(tvLeaveType.getText().toString()) ? "" : tvLeaveType.getText().toString() : approveTypeName;
    }


    @Override
    public void draftFilesSucceed() {
        // Reached after the draft images upload. A save posts WorkUpdateBean("approve") on
        // EventBus and returns to the list named in "from", or simply goes back; the submit path
        // continues to getApproveSubmit.
        if (isSelected) {
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            if (getArguments().getString("from") != null) {
                // A "from" value naming neither list leaves this fragment on screen.
                if (getArguments().getString("from").equals("NewApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(EditGradingApproveFragment.this, new NewApproveListFragment());
                } else if (getArguments().getString("from").equals("NewWorkApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(EditGradingApproveFragment.this, new NewWorkApproveListFragment());
                }
            } else {
                moveBack();
            }
        } else {
            presenter.getApproveSubmit();
        }

    }

    @Override
    public void setApproveDetails(ApproveDetailsBean bean) {
        // Fills every field from the saved record and restores the ids submission needs (title_id,
        // departId, approveTypeId). It then starts the image downloads, lists attached form files
        // and requests the approval flow as the last load step.
        mTvPositiveTitle.setText(bean.getBody().getTitle());
        mTvDeputyTitle.setText(bean.getBody().getSubtitle());
        title_id = bean.getBody().getTitle_id();
        mEtName.setText(bean.getBody().getEmployName());
        departId = bean.getBody().getEmployDepartId();
        mTvRecruitmentDepartment.setText(bean.getBody().getEmployDepartName());
        mTvPost.setText(bean.getBody().getDuty());
        mEtMajor.setText(bean.getBody().getEmployMajor());
        mTvEducation.setText(bean.getBody().getEmployEducation());
        mTvEntryTime.setText(bean.getBody().getInductionDate());
        mTvLevel.setText(bean.getBody().getEmployLevel());
        mEtNumInformal.setText(bean.getBody().getEmployPeriod());
        // Probation and regular salaries come back in bridgeToll and parkingRate and are formatted
        // by FormatUtils before display.
        mEtSalaryInformal.setText(FormatUtils.getBigDecimalNumber(bean.getBody().getBridgeToll()));
        mEtSalaryFormal.setText(FormatUtils.getBigDecimalNumber(bean.getBody().getParkingRate()));
        mTvTime.setText(bean.getBody().getLeaveDate());
        mTvOrdering.setText(bean.getBody().getEmployDelimit());
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());

        tvApproveType.setText(bean.getBody().getType());
        tvLeaveType.setText(bean.getBody().getTypeTwo() == null ? "请选择" : bean.getBody().getTypeTwo());
        tvStartTime.setText(bean.getBody().getBeginDate() == null ? "请选择" : bean.getBody().getBeginDate());
        tvEndTime.setText(bean.getBody().getEndDate() == null ? "请选择" : bean.getBody().getEndDate());
        // Start and end times are parsed into beginStartTime and beginEndTime; text not in
        // "yyyy-MM-dd HH:mm" form leaves the field unchanged and logs the ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (bean.getBody().getBeginDate() != null) {
            try {
                beginStartTime = sdf.parse(bean.getBody().getBeginDate()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (bean.getBody().getEndDate() != null) {
            try {
                beginEndTime = sdf.parse(bean.getBody().getEndDate()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        problem.setText(bean.getBody().getReason());
        approveTypeId = "" + bean.getBody().getApprovalTypeId();
        tvApproveType.setTextColor(getResources().getColor(R.color.color_1777cb));
        // Gray marks a row still at its placeholder, blue one that holds a value.
        if (bean.getBody().getTypeTwo() == null) {
            tvLeaveType.setTextColor(getResources().getColor(R.color.color_898989));
        } else {
            tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
        }
        if (bean.getBody().getBeginDate() == null) {
            tvStartTime.setTextColor(getResources().getColor(R.color.color_898989));
        } else {
            tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        }
        if (bean.getBody().getEndDate() == null) {
            tvEndTime.setTextColor(getResources().getColor(R.color.color_898989));
        } else {
            tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        }
        gmApprovalFileListBeans = bean.getBody().getGmApprovalFileList();

        initPhotos();
        if (bean.getBody().getFileModels() != null) {
            // Appended, not replaced: each call adds the record's files to the existing list.
            fileFormData.addAll(bean.getBody().getFileModels());
        }
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }
        //获取审批流数据
        presenter.getApprovalUserByBelongId();

    }


    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        //判断是否提交成功
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            if (getArguments().getString("from") != null) {
                if (getArguments().getString("from").equals("NewApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(EditGradingApproveFragment.this, new NewApproveListFragment());
                } else if (getArguments().getString("from").equals("NewWorkApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(EditGradingApproveFragment.this, new NewWorkApproveListFragment());
                }
            } else {
                moveBack();
            }
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean2) {
        // Settles the approver ids from the check result. approvalNumber 0 stops here; -1
        // continues with no ids; 1 uses the single candidate's userId; any larger count opens the
        // picker dialog, whose confirm button stores the chosen ids. Each continuing case saves
        // the draft next.
        checkFeeBean = bean2;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getApproveSaveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId() + "";
            presenter.getApproveSaveDraft();
        } else {
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            mRecyclerView.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The selection is kept in the adapter, and getArrays reads it when the dialog
                    // is confirmed.
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            mCheckedDialog.show();
        }
    }

    /**
     * 初始化 Dialog
     */
    private void initChooseDialog() {
        // The approver picker dialog is built once from dialog_choose_people and reused by
        // setCheckApprove.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        // 找控件
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);//设置点击Dialog外部任意区域不关闭Dialog
        // show() creates the dialog's window so its content can be replaced; dismiss() then hides
        // it until setCheckApprove needs it.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * 初始化控件
     */
    private void assignChooseDialogView(View dialogView) {
        // Confirm passes the adapter's selected ids to approveIds through arrayString and resumes
        // with the draft save.
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });
    }

    @Override
    public List<String> getFeeFiles() {
        // The presenter gets the same list instance that downloads and new picks append to.
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Child pickers hide this fragment; when it is shown again the back-key handler is
        // installed anew.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the inflated root; those views are null until this runs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onSupplierTypeClick(String typeName) {
        //请假类型点击
        tvLeaveType.setText(typeName);
        tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    @Override
    public void sure() {
        // Opens NowProjectFragment by tag with "from" set to EditApproveFragment and hides this
        // form, the same pattern the department picker uses.
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle  = new Bundle();
        bundle.putString("from", "EditApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(EditGradingApproveFragment.this);
    }

    @Override
    public void onItemClicked(int status, String ids, String name, String code, String url) {
        // Status 20 comes from the subtitle popup: it stores the id later sent as title_id, shows
        // the name and closes the popup; other statuses are ignored.
        switch (status) {
            // 选择的标题
            case 20:
                title_id = ids;
                mTvDeputyTitle.setText(name);
                titlePopupWindow.dimiss();
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Subscribe
    public void onEventMainThread(Object object) {
        // Takes results from the post, education and department pickers by type; because the
        // parameter is Object, other events on the bus arrive here too and fall through unmatched.
        if (object != null) {
            if (object instanceof PositionListBean.DataBeanX.DataBean) {
                PositionListBean.DataBeanX.DataBean data = (PositionListBean.DataBeanX.DataBean) object;
                mTvPost.setText(data.getName());
            } else if (object instanceof DataUpdateBean) {
                DataUpdateBean dataUpdateBean = (DataUpdateBean) object;
                // Only ChoseWorkTypeFragment results titled "education" are used.
                if (dataUpdateBean.getType().equals("ChoseWorkTypeFragment")) {
                    if (dataUpdateBean.getTitle().equals("education")) {
                        mTvEducation.setText(dataUpdateBean.getProjectName());
                    }
                }
            } else if (object instanceof DepartmentTreeBean.DepartListBean) {
                DepartmentTreeBean.DepartListBean departListBean = (DepartmentTreeBean.DepartListBean) object;
                // The numeric id is stored as a string; getEmployDepartId sends it and the submit
                // check requires it.
                departId = String.valueOf(departListBean.getId());
                mTvRecruitmentDepartment.setText(departListBean.getName());
            }
        }
    }


    @Override
    public String getFileFormName() {
        return fileFormName;
    }

    @Override
    public String getFileFormUrl() {
        return fileFormUrl;
    }

    /**
     * 打开下载的文件
     */
    @Override
    public void downLoadSucceed() {
        // Opens the downloaded form file from dir with a viewer intent chosen by extension; a
        // missing file or an unlisted extension does nothing.
        boolean file = fileFormName != null && isFileExist(fileFormName);
        if (file) {
            String suffix = getSuffix(fileFormName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileFormName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileFormName));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileFormName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileFormName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileFormName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileFormName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileFormName));
            }

        }
    }

    @Override
    public void downLoadFailed() {
        // Shown when the presenter reports the form file could not be fetched.
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    private String getSuffix(String name) {
        // Extension after the last dot: "plan.docx" gives "docx". idx > 0 excludes a leading dot,
        // so ".txt" and names without a dot give an empty string.
        int idx = name.lastIndexOf(".");
        String suffix = "";
        if (idx > 0) {
            suffix = name.substring(idx + 1);
        }
        return suffix;
    }

    private boolean isFileExist(String fileName) {
        // Looks in dir, the same folder downLoadSucceed opens the file from.
        File file = new File(dir, fileName);
        return file.exists();
    }

}
