/*
 * Edits a saved staff-supplement approval: it fills the form from the stored record, lets the user
 * change fields, attach photos and choose an approval flow, then saves a draft or submits. Loading
 * runs as a chain: init requests personal info and subtitles, dataPersonalMsg builds the flow
 * widgets and requests details, and setApproveDetails fills the form, downloads stored images and
 * requests the approver setup. Submitting validates, may register a custom flow, runs the approval
 * check, saves the draft, adds the pictures and then submits; the draft button joins that chain at
 * the save step. Fields such as status, isSelected, approveData and approveType carry state
 * between these steps.
 */
package com.fenvalix.projectmanager.newoa.supplement;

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
import com.fenvalix.projectmanager.model.bean.FileModels;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.adapter.NewOaFormAdapter;
import com.fenvalix.projectmanager.newoa.supplement.contract.EditSupplementApproveContract;
import com.fenvalix.projectmanager.newoa.supplement.presenter.EditSupplementApprovePresenter;
import com.fenvalix.projectmanager.organizationalstructure.CommonListFragment;
import com.fenvalix.projectmanager.projectmessage.creditlevy.adapter.AddCreditLevyImageAdapter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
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
 * 人员增补申请
 */

public class EditSupplementApproveFragment extends BaseFragment
        implements EditSupplementApproveContract.View, ChangeHeadPortraitListener, AddClickedListener, SelectSecondTimeDialog.OnBirthListener, SupplierTypeListener, ProSelectionListener, PopUpItemClickedListener {

    /**
     * Created in createPresenter and kept typed, so click handlers and view callbacks can call
     * EditSupplementApprovePresenter methods such as checkFeeApprove, approvalCustom and
     * getApproveSaveDraft directly.
     */
    private EditSupplementApprovePresenter presenter;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * The camera writes to this fixed name in the external storage root, so each capture replaces
     * the previous one; onActivityResult deletes it after the image has been compressed into its
     * own file.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";   //临时的照片文件名
    /**
     * Assigned only in onCreameClick when storage is mounted; onActivityResult reads it for camera
     * results and deletes it on both camera and gallery results, inside a catch so a missing file
     * object does not end the callback.
     */
    private File tempFile;
    private File logoFile;
    /**
     * Request codes handed to startActivityForResult and matched in onActivityResult; they only
     * need to differ from each other.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择

    private ProSelectionWindow proSelectionWindow;

    /**
     * Grid adapter for attached images, fed from pathList by handleSelectImage; its add tile calls
     * back into addIconClicked.
     */
    private AddCreditLevyImageAdapter adapter;

    /**
     * All three are built in dataPersonalMsg: the first picks the flow mode, the second offers
     * "choose approver" or "end flow" for later nodes, the third offers only "choose approver".
     */
    private NewChoseDialog newChoseDialog,newChoseDialog1,newChoseDialog2;
    private ChoseApproveAdapter approveAdapter;
    /**
     * 0 is the default flow, 1 builds approvers step by step and 2 builds a custom flow ending in
     * a "结束" node; getData sends 1 as isOA 3 and 2 as isOA 2, and setApprovalUserByBelongId maps
     * them back the same way.
     */
    private int approveType = 0;
    /**
     * Node list shown in rv_chose_approve: index 0 is the applicant, an entry named "添加" with id 0
     * is the add slot, and in mode 2 an entry named "结束" marks the end. approveKeepData is scratch
     * space used when a flow is cut short.
     */
    private List<ContactPassPersonIdevent> approveData, approveKeepData;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Applicant's portrait URL, name and id, filled in dataPersonalMsg and used to build the first
     * node of approveData whenever the list is reset.
     */
    private String myUrl = "";
    private String myName = "";
    /**
     * Read from SPTool in init; dataPersonalMsg treats "1" as hide the flow picker, "2" as offer
     * only modes 1 and 2, and anything else as offer all three modes.
     */
    private String approveSwitchType;
    private int myId;

    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    /**
     * Index of the approval node last tapped; the second dialog and the ContactPassPersonIdevent
     * handler both write into approveData at this index, so it must be set before either runs.
     */
    private int selectPosition;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Starts as the "id" argument as text ("-1" when absent) and is replaced by the id returned
     * from a successful draft save, so the later picture upload and submit refer to that record.
     */
    private String approveMainId;
    private int chargeId;
    /**
     * Approval type id taken from the loaded details and returned by getParentId.
     */
    private String approveTypeId;
    /**
     * Chosen from the approval name in init; the presenter reads it through getBelongId and
     * getData sends it with a custom flow.
     */
    private int belongId;
    /**
     * "C" when saving a draft and "D" when submitting; read by the presenter through status().
     */
    private String status;
    /**
     * Comma-free list of approver ids built by setCheckApprove or by the choose-people dialog
     * button, returned by approveIds().
     */
    private String arrayString;
    /**------审批类型为请假时单独要求的-----**/
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    //start time
    private long beginStartTime;
    //end time
    private long beginEndTime;
    /**
     * The "approveName" argument, shown as the page title and type, and returned by getTypeTwo for
     * any approval that is not a leave request.
     */
    private String approveTypeName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;


    /**
     * Queue of full image URLs still to download: the head is fetched, then removed once it is
     * saved or skipped, and the next head is fetched.
     */
    private ArrayList<String> internetUrls;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> gmApprovalFileListBeans;
    /**
     * Expected number of images: initPhotos counts one per URL and skipPic subtracts one per
     * failed image, so handleSelectImage runs once pathList reaches this count.
     */
    private int fileNums = 0;
    /**
     * Both are built once in init and shown by onFailed for the codes "10006" and "10005"
     * respectively.
     */
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * Approver picker shown by setCheckApprove when the check returns more than one candidate; its
     * view is installed once by initChooseDialog.
     */
    private Dialog mCheckedDialog;
    /**
     * Result of the latest approval check; the getters from getListId to getMaxStep read its first
     * body entry and fall back to 0 before any check has arrived.
     */
    private CheckFeeApproveBean checkFeeBean;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Local file paths of every attached image, both downloaded originals and newly picked photos;
     * getFeeFiles hands this same list to the presenter.
     */
    private List<String> pathList;
    /**
     * Non-image attachments from the loaded record, listed in rv_form; tapping one downloads and
     * opens it.
     */
    private List<FileModels> fileFormData;
    private NewOaFormAdapter formAdapter;

    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;

    /**
     * Also taken from the "id" argument, but unlike approveMainId it keeps that value after a
     * draft is saved.
     */
    private String reimburseId = null;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private int timeTag = 0;
    private String partInId = "";
    /**
     * True while saving a draft and false once submit validation passes; draftFilesSucceed uses it
     * to decide between finishing and going on to submit.
     */
    public boolean isSelected = false;
    /**
     * Flow id from the custom-flow callback or from stored approver data; returned by both
     * getDefinedId and getApprovalUserListId.
     */
    private int definedId;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new EditSupplementApprovePresenter();
        return presenter;
    }

    /**
     * Every clickable row passes this fragment as its listener and is dispatched by view id in
     * click(View); the views are ButterKnife bindings made in onCreateView.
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
        mLlSelectPost.setOnClickListener(this);
        mLlSelectEntryTime.setOnClickListener(this);
        mLlSelectReason.setOnClickListener(this);
        mLlSelectSex.setOnClickListener(this);
        mLlSelectEducation.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_supplement_approve;
    }

    /**
     * Registration here pairs with unregister in onDestroy, so both event handlers below receive
     * events only while the fragment exists.
     */
    @Override
    protected void init() {
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        EventBus.getDefault().register(this);
        // getArguments() is used here without a null check, so the fragment needs its arguments; a
        // missing "id" yields "-1".
        approveMainId = "" + getArguments().getInt("id", -1);


        // Built before any network callback so setCheckApprove can reuse mRecyclerView and
        // mCheckedDialog when several approvers are offered.
        initChooseDialog();

        // 选择标题
        deputyTitleData = new ArrayList<>();

        //选择事由
        List<String> listReason = new ArrayList<>();
        // The chosen reason replaces the "请选择" placeholder, which submit validation and
        // getTripReasons both test for.
        listReason.add("辞职补充");
        listReason.add("扩大编制");
        listReason.add("短期需要");
        listReason.add("储备人力");
        listReason.add("职能增加");
        listReason.add("其他");
        mNewOaChoseDialogReason = new NewOaChoseDialog(getContext(), getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                mTvReason.setText(name);
            }
        }, listReason);


        //选择性别
        List<String> listSex = new ArrayList<>();
        // The chosen sex is written into mTvSex and later sent through getPeers.
        listSex.add("男");
        listSex.add("女");
        mNewOaChoseDialogSex = new NewOaChoseDialog(getContext(), getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                mTvSex.setText(name);
            }
        }, listSex);


        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        // The switch maps the approval name to belongId; for this form "人员增补" gives 71, "请假" also
        // reveals the leave-type row, and any other name leaves belongId at 0.
        if (getArguments() != null) {
            approveTypeName = getArguments().getString("approveName");
            tvTitle.setText(approveTypeName);
            tvApproveType.setText(approveTypeName);
            reimburseId = "" + getArguments().getInt("id");
            // A switch on a String throws NullPointerException when the value is null, so
            // "approveName" must be present in the arguments.
            switch (getArguments().getString("approveName")) {
                case "休假":
                    belongId = 32;
                    break;
                case "请假":
                    rlLeaveType.setVisibility(View.VISIBLE);
                    belongId = 33;
                    break;
                case "外出":
                    belongId = 34;
                    break;
                case "出差":
                    belongId = 35;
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
                case "人员增补":
                    belongId = 71;
                    break;
                default:
                    break;
            }
        }
        // Created before initPhotos and the photo callbacks, which all append to or clear these
        // lists.
        pathList = new ArrayList<>();
        internetUrls = new ArrayList<>();
        rv.setHasFixedSize(true);
        // Four images per row; handleSelectImage switches between this grid and the single add
        // icon.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds fileFormData itself, so setApproveDetails only appends to the list and
        // calls notifyDataSetChanged.
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The server path is joined to NEW_IMAGE_URL to form the download URL; the name is
                // kept so downLoadSucceed can find the file in dir and pick an opener by
                // extension.
                fileFormName = fileFormData.get(postion).getFileName();
                fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                presenter.downLoadFile();
            }
        });


        // dataPersonalMsg, the callback that carries the personal info, builds the approval-flow
        // widgets and only then requests the record details; getTitleList fills the subtitle
        // choices through setTitleData.
        presenter.getPersonalMsg();
        presenter.getTitleList();
    }

    /**
     * 文件形式相关
     */
    private String fileFormName;
    private String fileFormUrl;
    /**
     * Folder where downloaded form files are looked up; isFileExist and downLoadSucceed both join
     * file names onto it.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    @Override
    public void click(View v) {
        // The keyboard is closed before any action so popups and pickers are not covered by it.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.btn_submit:

                // Required fields are checked in screen order and the first missing one stops with
                // a toast: choice rows are compared with the "请选择" placeholder, text boxes with
                // empty. Other notes and explanation are optional.
                if("请选择".equals(mTvDeputyTitle.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请选择副标题");
                }else if("请选择".equals(mTvPost.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请选择增补职位");
                }else if(TextUtils.isEmpty(mEtMoney.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入增补额");
                }else if("请选择".equals(mTvEntryTime.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请选择希望到职日期");
                }else if("请选择".equals(mTvReason.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请选择增补理由");
                }else if(TextUtils.isEmpty(mEtName.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入姓名");
                }else if(TextUtils.isEmpty(mEtAge.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入年龄");
                }else if("请选择".equals(mTvSex.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请选择性别");
                }else if("请选择".equals(mTvEducation.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请选择学历");
                }else if(TextUtils.isEmpty(mEtMajor.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入专业");
                }else if(TextUtils.isEmpty(mEtJob.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入职称");
                }else if(TextUtils.isEmpty(mEtDuty.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入工作职责（工作内容）");
                }else if(TextUtils.isEmpty(mEtSkill.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入专业技能");
                }else {
                    // With a "from" argument the approval-mode choice is skipped and the default
                    // check always runs. Otherwise mode 0 checks directly, while modes 1 and 2
                    // first register a custom flow through approvalCustom, whose callback
                    // customBeanData runs the check.
                    if (getArguments().getString("from") != null) {
                        presenter.checkFeeApprove();
                    } else {
                        if (approveType == 0) {
                            presenter.checkFeeApprove();
                        } else {
                            // Relies on approveData holding at least two nodes, which the mode
                            // switches seed as applicant plus add slot; an id of 0 at index 1
                            // means no approver has been picked yet.
                            if (approveData.get(1).getIds() == 0) {
                                ToastUtil.showToast(getContext(), "请添加审批人");
                            } else if (approveType == 2) {
                                // Mode 2 also requires the last node to be the "结束" end marker set
                                // through the second dialog.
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

                    // Set whenever validation passes, even when a toast rejected the approver
                    // list; "D" and isSelected false make draftFilesSucceed go on to submit.
                    status = "D";
                    isSelected = false;
                }

                break;
            case R.id.tv_save:
                // Saving a draft skips validation and the approval check: it marks the record "C"
                // and saves at once, and draftFilesSucceed then stops after the pictures are
                // added.
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();


                break;
            case R.id.ll_select_start_time:
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_select_end_time:
                selectTime();
                timeTag = 1;
                break;
            // newChoseDialog and approveHelpDialog are created in dataPersonalMsg, so these rows
            // depend on that callback having run; both popups are anchored to tvTitle.
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_select_leave_type:
                supplierType();
                break;
            case R.id.ll_deputy_title:
                //选择副标题
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                } else {
                    if (titlePopupWindow == null) {
                        titlePopupWindow = new HYPopupWindow<NewOaTitleBean.BodyBean>(getActivity(),
                                R.layout.dialog_select_deputy_title, R.layout.item_fee_type, this,
                                PopupSelectDeputyTitleHolder.class, deputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }
                break;

            case R.id.ll_select_post:
                //选择增补职位
                CommonListFragment commonListFragment = new CommonListFragment();
                Bundle commonBundle = new Bundle();
                commonBundle.putString("title", "选择工作岗位");
                commonListFragment.setArguments(commonBundle);
                FragmentFactory.addFragment(commonListFragment, this);
                break;

            case R.id.ll_select_entry_time:
                //选择希望到职日期
                selectTime();
                break;


            case R.id.ll_select_reason:
                //选择增补理由
                mNewOaChoseDialogReason.showPop(tvTitle);
                break;


            case R.id.ll_select_sex:
                //选择性别
                mNewOaChoseDialogSex.showPop(tvTitle);
                break;

            case R.id.ll_select_education:
                //选择学历
                ChoseWorkTypeFragment choseWorkTypeFragment = new ChoseWorkTypeFragment();
                Bundle choseWorkTypeBundle = new Bundle();
                choseWorkTypeBundle.putString("type", "education");
                choseWorkTypeFragment.setArguments(choseWorkTypeBundle);
                FragmentFactory.addFragment(choseWorkTypeFragment, this);
                break;

            default:
                break;

        }

    }

    //////////////选择副标题//////////////////
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    private HYPopupWindow titlePopupWindow;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    /**
     * Id of the chosen subtitle, first taken from the loaded details and replaced by a pick in
     * onItemClicked; sent through getTitle_id.
     */
    private String title_id;

    ////////////////一、员工基本信息///////////////////////
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;  //主标题

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.ll_select_sex)
    LinearLayout mLlSelectSex;
    private NewOaChoseDialog mNewOaChoseDialogSex;

    @BindView(R.id.ll_select_education)
    LinearLayout mLlSelectEducation;
    @BindView(R.id.tv_education)
    TextView mTvEducation;

    /**
     * The age entered here is sent through getSealsName and loaded back from the same field.
     */
    @BindView(R.id.et_age)
    SecondEditText mEtAge;

    /**
     * Sent through getPeers, with the "请选择" placeholder mapped to an empty string.
     */
    @BindView(R.id.tv_sex)
    TextView mTvSex;

    @BindView(R.id.et_major)
    EditText mEtMajor;

    /**
     * The title entered here is sent through getEmployLevel.
     */
    @BindView(R.id.et_job)
    EditText mEtJob;

    ////////////////二、增补信息///////////////////////
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;  //副标题

    /**
     * The head count is sent through getNumberOfCopies, which turns an empty box into "0".
     */
    @BindView(R.id.et_money)
    EditText mEtMoney;

    @BindView(R.id.tv_post)
    TextView mTvPost;  //工作岗位

    @BindView(R.id.ll_select_post)
    LinearLayout mLlSelectPost;

    @BindView(R.id.ll_select_entry_time)
    LinearLayout mLlSelectEntryTime;
    @BindView(R.id.tv_entry_time)
    TextView mTvEntryTime;

    /**
     * Sent through getTripReasons; filled from the reason dialog built in init.
     */
    @BindView(R.id.tv_reason)
    TextView mTvReason;

    @BindView(R.id.ll_select_reason)
    LinearLayout mLlSelectReason;
    private NewOaChoseDialog mNewOaChoseDialogReason;

    ////////////////三、工作信息///////////////////////
    @BindView(R.id.et_duty)
    EditText mEtDuty;

    @BindView(R.id.ll_duty)
    LinearLayout mLlDuty;

    @BindView(R.id.et_skill)
    EditText mEtSkill;

    @BindView(R.id.ll_skill)
    LinearLayout mLlSkill;

    ////////////////四、其他说明///////////////////////
    @BindView(R.id.et_other)
    EditText mEtOther;

    @BindView(R.id.ll_explain)
    LinearLayout mLlExplain;

    /**
     * Sent through getReason; setApproveDetails also copies the stored reason into the problem box
     * read by getRemark.
     */
    @BindView(R.id.et_explain)
    EditText mEtExplain;

    /**
     * Builds the custom-flow JSON for approvalCustom. The tenant comes from the first stored user
     * row and the submitter from USER_ID; mode 1 sends isOA 3, mode 2 isOA 2, and mode 0 leaves it
     * unset.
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
        for (int x = 0; x < approveData.size(); x++) {
            // Add slots and end markers are skipped, but proId still uses the node's list index:
            // for [me, A, 添加] the nodes get proIds 10 and 20.
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add("" + approveData.get(x).getIds());
                addProduct.setPerson(person);
                // Index 0 is the applicant node with an empty type; every other node gets type "1"
                // and the name "节点" + 1, which is "节点1".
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

        // Wraps the single object in brackets so the body is a JSON array with one element.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();


    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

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

    @Override
    public String getDuty() {
        return "请选择".equals(mTvPost.getText().toString()) ? "" : mTvPost.getText().toString();
    }

    @Override
    public String getNumberOfCopies() {
       return TextUtils.isEmpty(mEtMoney.getText().toString()) ? "0" : mEtMoney.getText().toString();
    }

    @Override
    public String getInductionDate() {
        return "请选择".equals(mTvEntryTime.getText().toString()) ? "" : mTvEntryTime.getText().toString();
    }

    @Override
    public String getTripReasons() {
        return "请选择".equals(mTvReason.getText().toString()) ? "" : mTvReason.getText().toString();
    }

    @Override
    public String getEmployName() {
        return mEtName.getText().toString();
    }

    @Override
    public String getEmployEducation() {
        return "请选择".equals(mTvEducation.getText().toString()) ? "" : mTvEducation.getText().toString();
    }

    @Override
    public String getEmployLevel() {
        return mEtJob.getText().toString();
    }

    /**
     * Returns the age box; setApproveDetails fills that box from the same field.
     */
    @Override
    public String getSealsName() {
        return mEtAge.getText().toString();
    }

    @Override
    public String getEmployMajor() {
        return mEtMajor.getText().toString();
    }

    @Override
    public String getPeers() {
        return "请选择".equals(mTvSex.getText().toString()) ? "" : mTvSex.getText().toString();
    }

    @Override
    public String getOtherInstructions() {
        return mEtOther.getText().toString();
    }

    /**
     * Returns the duties text from mEtDuty.
     */
    @Override
    public String getEmployPeriod() {
        return mEtDuty.getText().toString();
    }

    /**
     * Returns the skills text from mEtSkill.
     */
    @Override
    public String getEmployDelimit() {
        return mEtSkill.getText().toString();
    }

    @Override
    public String getReason() {
        return mEtExplain.getText().toString();
    }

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
        // "1" hides the picker; "2" offers modes 1 and 2 and starts in mode 1 with applicant plus
        // add slot; any other value offers all three and stays in mode 0.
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

        /**-----------第一个审批弹窗-----------**/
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
          /**-----------第二个审批弹窗-----------**/
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Used for mode-2 nodes after the first: choosing a member opens ChooseMemberFragment,
        // whose pick returns as a ContactPassPersonIdevent; ending turns the tapped node into
        // "结束".
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    // The live list is passed; the cast holds because approveData is always
                    // created as an ArrayList here.
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, EditSupplementApproveFragment.this);

                } else if (name.equals("审批流结束")) {

                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    // When the tapped node is already last there is nothing after it to drop.
                    if (selectPosition == approveData.size() - 1) {

                    } else {
                        // Keeps nodes up to and including the new end marker: [me, A, B, 添加] ended
                        // at index 2 becomes [me, A, 结束].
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
        /**-----------第三个审批弹窗-----------**/
        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        // Offers no end option, so it is used in mode 1 and for the first approver in mode 2,
        // keeping index 1 a real approver.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, EditSupplementApproveFragment.this);

                }
            }
        }, data2);
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Index 0 is the applicant and cannot be edited; mode 0 ignores taps, mode 1
                // always uses the third dialog, and mode 2 uses it only for index 1.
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


        presenter.getApproveDetails();
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;
            }
            if (approveType != 0 && approveData.isEmpty()) {
                approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                approveAdapter.setDates(approveData);
                ll_chose_parent.setVisibility(View.VISIBLE);
            }
            // alreadyApproval 0 shows the picker unless the switch type is "1"; otherwise the
            // stored flow is reused, its list id becomes definedId and the nodes are rebuilt from
            // addProduct, ending with "结束".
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
                    // Each node takes the first entry of its person list, which Integer.parseInt
                    // must be able to read as a number.
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                }
                approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
            }
        }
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    private LeaveTypePopWindow supplierTypePopWindow;

    /**
     * A new popup is built on each tap; the chosen type arrives in onSupplierTypeClick.
     */
    private void supplierType() {
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());

    }

    /**
     * 时间选择
     */
    private SelectSecondTimeDialog mTimeDialog;

    /**
     * Seeds the picker with the current time: the string is split on "-" into five parts, and
     * parseInt turns a part such as "07" into 7.
     */
    public void selectTime() {
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        // The pattern uses dashes between every part so that selectTime can split it into year,
        // month, day, hour and minute.
        long time = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return formatter.format(time);
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through MainActivity to moveBack; onHiddenChanged
        // reinstalls it each time this fragment is shown again.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        // Only status code "1" continues; the returned id replaces approveMainId before the
        // presenter adds the pictures to that record.
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = "" + approveSaveDraft.getId();
            presenter.addApprovePictureFiles();
        }


    }

    private void initPhotos() {
        // Image URLs are the stored relative paths prefixed with MANAGE_URL, falling back to
        // DEFAULT_WEB; both lists are cleared so a reload does not repeat entries.
        String ip = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();
        // Only the first URL is fetched here; each download starts the next, so images come down
        // one at a time. With no stored images nothing is fetched and no loading dialog is shown.
        if (gmApprovalFileListBeans != null && gmApprovalFileListBeans.size() > 0) {
            for (int i = 0; i < gmApprovalFileListBeans.size(); i++) {
                internetUrls.add(ip + gmApprovalFileListBeans.get(i).getUrl());
                fileNums++;
            }
            String url = "";
            url = internetUrls.get(0);
            // The local name is the text after the last "/": ".../a/b.jpg" gives "b.jpg", so two
            // URLs ending in the same name share one file.
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            // Hidden again by handleSelectImage once every image has been saved or skipped.
            showLoading();
            downPic(fileName, url);
        }

    }

    /**
     * Downloads one image into an approve subfolder of external storage, using a fresh Retrofit
     * and OkHttp client with 90-second connect, read and write timeouts.
     */
    private void downPic(String fileName, String url) {

        String dir = Environment.getExternalStorageDirectory() + "/hongyou/approve/";

        File fileFolder = new File(dir);
        if (!fileFolder.exists()) { //如果目录不存在，则创建一个目录
            fileFolder.mkdirs();
        }


        final File file = new File(dir + fileName);


        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS).build();
        Retrofit retrofit = builder.client(client)
                .baseUrl(HYConstant.BASE_URL)
                .build();

        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(url);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only a 200 response is written to disk. Any other status, a failed write or
                // onFailure skips that image and moves on to the next one.
                if (response.code() == 200) {
                    // Retrofit on Android delivers callbacks on the main thread, so the blocking
                    // body copy runs on a new thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                // The path is recorded only after writeAll returns; the next
                                // download is started from this worker thread before checking
                                // whether all are done.
                                pathList.add(file.getAbsolutePath());

                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String url = internetUrls.get(0);
                                    String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                                    downPic(fileName, url);
                                }

                                // Completion is a count match: with three URLs and one failure,
                                // fileNums drops from 3 to 2, and the two saved paths trigger the
                                // refresh, posted to the main looper because it touches views.
                                if (pathList.size() == fileNums) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //获取所有图片在这里刷新
                                            handleSelectImage(pathList);
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure while writing counts as a skipped image, so the
                                // chain carries on with the next URL.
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

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                skipPic();
            }
        });

    }

    private void skipPic() {
        // Lowers the expected count, starts the next URL if one remains, and finishes at once if
        // the remaining count already matches the saved paths.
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
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的uri
                Uri uri = data.getData();
                if (uri != null) {
                    Bitmap photoBmp = null;
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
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
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (hasSdcard()) {
                // The camera wrote its full-size photo to tempFile through EXTRA_OUTPUT, so the
                // result Intent is not read here.
                Uri uri = Uri.fromFile(tempFile);
                /**
                 * 加载到内存中进行处理
                 */
                if (uri != null) {
                    Bitmap photoBmp = null;
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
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
     * Decodes in two passes: the first reads only the dimensions, the second decodes with a sample
     * size chosen against 480 by 800, then compressImage reduces the JPEG size. Returns null when
     * the bounds cannot be read.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException,
            IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        int be = 1;
        // Landscape 3000x2000 gives 3000/480 = 6, portrait 1080x1920 gives 1920/800 = 2, and a
        // square image takes neither branch and stays at 1; BitmapFactory may round the sample
        // size down to a power of two.
        if (originalWidth > originalHeight && originalWidth > ww) {
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;// 设置缩放比例
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return compressImage(bitmap);// 再进行质量压缩
    }

    /**
     * Re-encodes as JPEG at quality 100, 90, 80 and so on while the result is over 100 KB by
     * integer division, that is 103424 bytes or more, stopping after quality 0. The returned
     * bitmap is decoded from those bytes, so it keeps its pixel size.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the app folder on external storage and
     * returns the file.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        File file = null;
        if (mBitmap != null && Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            String dir = Environment.getExternalStorageDirectory() + "/hongyou";
            File fileFolder = new File(dir);
            if (!fileFolder.exists()) { //如果目录不存在，则创建一个目录
                fileFolder.mkdirs();
            }
            // nanoTime keeps each saved photo under its own name. Null is returned when there is no
            // bitmap, storage is not mounted or the file cannot be opened.
            file = new File(dir,System.nanoTime() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file = null;
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Hides the loading dialog and shows either the image grid or the lone add icon, depending on
     * whether any path is present.
     */
    private void handleSelectImage(List<String> pathList) {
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

    private void moveBack() {
        FragmentFactory.backFragment(EditSupplementApproveFragment.this);
    }

    private void photoChoice() {
        // The popup reports back through onCreameClick, onPictureClick or onLocalFileClick.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onCreameClick() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                    0);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                // Without mounted storage no output file is set; onActivityResult checks hasSdcard
                // again before reading tempFile.
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CAREMA
            startActivityForResult(cameraIntent, PHOTO_REQUEST_CAREMA);
        }
    }

    /*
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPictureClick() {
        // The picked image comes back as a content URI in onActivityResult under
        // PHOTO_REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    @Override
    public void addIconClicked() {
        photoChoice();
    }

    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        mTvEntryTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
        mTvEntryTime.setTextColor(getResources().getColor(R.color.color_1777cb));



    }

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
    public String partInId() {
        return partInId;
    }

    @Override
    public int getDepartId() {
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    @Override
    public String getProposer() {
        // USER_ID as text, "-1" when it was never stored.
        return SPTool.getInt("USER_ID", -1) + "";
    }

    @Override
    public String getBeginDate() {
        return "点击选择".equals(tvStartTime.getText().toString()) ? "" : tvStartTime.getText().toString();
    }

    @Override
    public String getEndDate() {
        return "点击选择".equals(tvEndTime.getText().toString()) ? "" : tvEndTime.getText().toString();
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
        return CheckNullUtil.checkStringNull(problem.getText().toString());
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
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public String getTypeTwo() {
        return "请假".equals(getArguments().getString("approveName")) ? "点击选择".equals(tvLeaveType.getText().toString()) ? "" : tvLeaveType.getText().toString()
                : approveTypeName;
    }

    @Override
    public void draftFilesSucceed() {
        if (isSelected) {
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            if (getArguments().getString("from") != null) {
                if (getArguments().getString("from").equals("NewApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
                } else if (getArguments().getString("from").equals("NewWorkApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(this, new NewWorkApproveListFragment());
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
        mTvPositiveTitle.setText(bean.getBody().getTitle());
        mTvDeputyTitle.setText(bean.getBody().getSubtitle());
        title_id = bean.getBody().getTitle_id();

        mTvPost.setText(bean.getBody().getDuty());
        mEtMoney.setText(bean.getBody().getNumberOfCopies());
        mTvEntryTime.setText(bean.getBody().getInductionDate());
        mTvReason.setText(bean.getBody().getTripReasons());

        mEtName.setText(bean.getBody().getEmployName());
        mEtAge.setText(bean.getBody().getSealsName());
        mEtMajor.setText(bean.getBody().getEmployMajor());
        mTvSex.setText(bean.getBody().getPeers());
        mTvEducation.setText(bean.getBody().getEmployEducation());
        mEtJob.setText(bean.getBody().getEmployLevel());
        mEtOther.setText(bean.getBody().getOtherInstructions());
        mEtDuty.setText(bean.getBody().getEmployPeriod());
        mEtSkill.setText(bean.getBody().getEmployDelimit());
        mEtExplain.setText(bean.getBody().getReason());

        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        tvApproveType.setText(bean.getBody().getType());
        // Null values fall back to the placeholders that the date and type getters map back to
        // empty strings, and they are coloured grey below instead of blue.
        tvLeaveType.setText(bean.getBody().getTypeTwo() == null ? "点击选择" : bean.getBody().getTypeTwo());
        tvStartTime.setText(bean.getBody().getBeginDate() == null ? "点击选择" : bean.getBody().getBeginDate());
        tvEndTime.setText(bean.getBody().getEndDate() == null ? "点击选择" : bean.getBody().getEndDate());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (bean.getBody().getBeginDate() != null) {
            try {
                // Parse failures are only printed, leaving the previous millisecond value in
                // place.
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
        approveTypeId = bean.getBody().getApprovalTypeId() + "";
        tvApproveType.setTextColor(getResources().getColor(R.color.color_1777cb));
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
            // Form files are appended to the list the adapter already holds, so the adapter only
            // needs a refresh.
            fileFormData.addAll(bean.getBody().getFileModels());
        }
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }

        presenter.getApprovalUserByBelongId();
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            if (getArguments().getString("from") != null) {
                if (getArguments().getString("from").equals("NewApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
                } else if (getArguments().getString("from").equals("NewWorkApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(this, new NewWorkApproveListFragment());
                }
            } else {
                moveBack();
            }
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getApproveSaveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            presenter.getApproveSaveDraft();
        } else {
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            mRecyclerView.setAdapter(approveChoosePeopleAdapter);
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
        // An AlertDialog installs its own layout when first shown, so it is shown, given this
        // content view and dismissed at once; later show calls then keep this view.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View DialogView) {
        TextView mBtnSubmit = (TextView) DialogView.findViewById(R.id.btn_into_home_page);
        mRecyclerView = (RecyclerView) DialogView.findViewById(R.id.rv);
        // Two candidates per row; the adapter is attached later by setCheckApprove, so the button
        // must not be reachable before that.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // The ids come from the adapter's current selection and are saved before the draft
                // save runs.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });
    }

    @Override
    public List<String> getFeeFiles() {
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls the back-key hook each time this fragment becomes visible again.
        if (!hidden) {
            setCodeBack();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view built by the base class; they are only usable
        // after this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSupplierTypeClick(String typeName) {
        tvLeaveType.setText(typeName);
        tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "EditApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Type 20 is the only value handled: it stores the chosen subtitle id and text and closes
        // the subtitle popup.
        switch (type) {
            case 20:
                title_id = id;
                mTvDeputyTitle.setText(content);

                titlePopupWindow.dimiss();//每次选栏目时都关闭栏目弹窗
                break;

        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null) {

            // 选择的工作岗位
            if (event instanceof PositionListBean.DataBeanX.DataBean) {
                PositionListBean.DataBeanX.DataBean position = (PositionListBean.DataBeanX.DataBean) event;
                mTvPost.setText(position.getName());
            }else if(event instanceof DataUpdateBean){
                DataUpdateBean data = (DataUpdateBean) event;
                // The sender's type and the "education" title must both match, so other
                // DataUpdateBean events leave the education row unchanged.
                if (data.getType().equals("ChoseWorkTypeFragment") && data.getTitle().equals("education")) {


                    mTvEducation.setText(data.getProjectName());
                }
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

    @Override
    public void downLoadSucceed() {
        if (isFileExist(fileFormName)) {
            if (fileFormName != null) {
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
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");

    }

    private String getSuffix(String name) {
        // 取最后一个点之后的扩展名，没有则返回空串
        int idx = name.lastIndexOf(".");
        String extension = "";
        // idx > 0 excludes a dot at index 0, so ".txt" gives "" while "a.txt" gives "txt".
        if (idx > 0) {
            extension = name.substring(idx + 1);
        }
        return extension;

    }

    /**
     * 判断文件是否存在
     */
    private boolean isFileExist(String fileName) {
        // Looks only in dir, the same folder downLoadSucceed builds its open paths from.
        File file = new File(dir, fileName);
        return file.exists();
    }
}
