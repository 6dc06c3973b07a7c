/*
 * Edits a saved approval request for a resignation-style form. It loads the record, lets the user
 * change dates, reason, subtitle, photos and the approver chain, and then saves it as a draft or
 * submits it. init requests the user profile and the subtitle list. dataPersonalMsg builds the
 * approver list and then asks for the record, whose callback fills the form, starts photo
 * downloads and fetches the server's approver setup. Submitting runs a chain of presenter calls
 * and view callbacks, and fields such as approveData, approveType, status and isSelected carry
 * state between the steps.
 */
package com.fenvalix.projectmanager.newoa.resign;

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
import com.fenvalix.projectmanager.model.bean.FileModels;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.adapter.NewOaFormAdapter;
import com.fenvalix.projectmanager.newoa.resign.contract.EditResignApproveContract;
import com.fenvalix.projectmanager.newoa.resign.presenter.EditResignApprovePresenter;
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
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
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

public class EditResignApproveFragment extends BaseFragment implements EditResignApproveContract.View,
        ChangeHeadPortraitListener, AddClickedListener, SelectSecondTimeDialog.OnBirthListener,
SupplierTypeListener, ProSelectionListener, PopUpItemClickedListener {

    //请求相机码
    private static final int PHOTO_REQUEST_CAREMA = 1;
    //从相册中选择
    private static final int PHOTO_REQUEST_GALLERY = 2;

    //相机拍摄的照片名称
    private static final String PHOTO_FILE_NAME = "approve.jpg";

    //日历选取时间
    private SelectSecondTimeDialog mTimeDialog;

    /**
     * Grid showing the approver chain; its adapter is created in dataPersonalMsg, not in init.
     */
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    /**
     * Shown when one of the two user-built chain modes is chosen and hidden for the default flow.
     */
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;

    /**
     * Whole approver-mode section; hidden when the switch type is "1" or when the server reports
     * that a flow already exists.
     */
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    /**
     * Three choosers, all built in dataPersonalMsg: newChoseDialog picks the approver mode,
     * newChoseDialog1 offers pick-or-end for later custom-flow slots, and newChoseDialog2 offers
     * only picking.
     */
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;

    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;

    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;

    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;

    @BindView(R.id.ll_select_application_time)
    LinearLayout mLlSelectApplicationTime;
    @BindView(R.id.tv_application_time)
    TextView mTvApplicationTime;

    /**
     * Same instance that createPresenter returns, kept typed so this view can call the presenter's
     * specific request methods.
     */
    private EditResignApprovePresenter presenter;

    private LeaveTypePopWindow supplierTypePopWindow;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    private ChangeHeadPortraitPopupWindow popupWindow;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private String approveTypeName;
    /**
     * Filled from the loaded record's approval type id and returned by getParentId.
     */
    private String approveTypeId;
    /**
     * Starts from the "id" argument, or "-1" when it is absent. A successful draft save replaces
     * it with the draft id, so the later uploads and the submit target that draft.
     */
    private String approveMainId;
    /**
     * Approver ids returned by approveIds(): empty, one user id, or the selection from the people
     * dialog, depending on the check result in setCheckApprove.
     */
    private String arrayString;
    /**
     * Approver mode. 0 uses the default flow, and 1 and 2 are the two user-built chains offered by
     * the mode chooser; getData sends 1 as isOA 3 and 2 as isOA 2.
     */
    private int approveType = 0;
    /**
     * Approver chain. When it is built locally, index 0 is the current user and the tail is either
     * an id-0 placeholder named 添加 or an id-0 end marker named 结束; setApprovalUserByBelongId can
     * replace it with the server's chain.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used to cut approveData short when a middle slot is turned into the end marker.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private String myUrl = "";
    private String myName = "";
    private int myId;

    /**
     * Tells onClick which label the time dialog updates: 0 for tvStartTime, 1 for tvEndTime, 2 for
     * the application time.
     */
    private int timeTag = 0;
    private ChoseApproveAdapter approveAdapter;
    private File logoFile;

    /**
     * Millisecond values of the start, end and application times, kept beside the labels so
     * onClick can compare them; they have minute precision like the "yyyy-MM-dd HH:mm" labels.
     */
    private long beginStartTime;
    private long beginEndTime;
    private long beginApplicationTime;

    /**
     * Local paths of all photos, both downloaded and newly picked; handed to the image adapter and
     * returned by getFeeFiles.
     */
    private List<String> pathList;
    /**
     * Camera output file; set only when the camera is launched while storage is mounted.
     */
    private File tempFile;
    private AddCreditLevyImageAdapter adapter;

    private String partInId = "";
    /**
     * Index in approveData of the slot last tapped; read when the member picker posts its event or
     * when the end option is chosen.
     */
    private int selectPosition;
    /**
     * Result of the approver check. The list, node, type, step and back id getters read its first
     * body entry and return 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;

    private RecyclerView mRecyclerView;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * People-choice dialog, built hidden in init; its list is mRecyclerView and it is shown by
     * setCheckApprove when several approvers are possible.
     */
    private Dialog mCheckedDialog;
    /**
     * This is set by the save button and cleared by submit. draftFilesSucceed reads it.
     */
    public boolean isSelected = false;
    /**
     * "C" for a draft save and "D" for a submit; returned to the presenter by status().
     */
    private String status;
    /**
     * Taken from the "id" argument with getInt's default, so it is "0" when the argument is
     * absent, unlike approveMainId.
     */
    private String reimburseId = null;
    /**
     * Queue of remote photo URLs; downPic and skipPic remove the head and download the next URL
     * while more than one remains.
     */
    private ArrayList<String> internetUrls;
    /**
     * Number of photos expected from the loaded record. Each failed download lowers it, so the
     * completion check pathList.size() == fileNums still fires.
     */
    private int fileNums = 0;
    /**
     * Folder that isFileExist and downLoadSucceed look in for the attachment named fileFormName.
     */
    private String dir = Environment.getExternalStorageDirectory()+"/hongyou/";
    /**
     * Name and full URL of the attachment tapped in the form list; the presenter reads them back
     * through getFileFormName and getFileFormUrl.
     */
    private String fileFormName;
    private String fileFormUrl;
    private Dialog errorDialog;
    /**
     * File list of the loaded record; initPhotos turns it into download URLs.
     */
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> gmApprovalFileListBeans;
    private Dialog checkErrorDialog;
    /**
     * Flow id, set from a custom-flow save or from the server's existing list id; both
     * getDefinedId and getApprovalUserListId return it.
     */
    private int definedId;
    /**
     * Subtitle options from getTitleList. While the list is empty, the subtitle row shows a toast
     * instead of a popup.
     */
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    /**
     * Subtitle id, taken from the loaded record or from a popup pick.
     */
    private String title_id;
    private HYPopupWindow titlePopupWindow;
    private NewOaFormAdapter formAdapter;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;

    /**
     * Derived in init from the approveName argument; sent in getData and returned by getBelongId.
     */
    private int chargeId;
    private int belongId;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Attachment entries from the record, backing formAdapter; the form section is shown only when
     * the list is non-empty.
     */
    private List<FileModels> fileFormData;
    /**
     * Read from preferences in init. "1" hides the approver-mode section, "2" limits the chooser
     * to the two user-built modes, and any other value offers all three modes.
     */
    private String approveSwitchType;

    /**
     * Keeps the presenter in a typed field as well as returning it to the base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new EditResignApprovePresenter();
        return presenter;
    }

    /**
     * Registers this fragment for taps on each control; the switch in click handles them.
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

        mLlSelectApplicationTime.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_resign_approve;
    }

    /**
     * Reads the arguments, sets up the views and dialogs, then starts the two requests whose
     * callbacks drive the rest of the loading.
     */
    @Override
    protected void init() {
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE,"");
        EventBus.getDefault().register(this);
        // The "id" argument defaults to -1 here, which gives "-1" when it is absent.
        approveMainId = "" + getArguments().getInt("id", -1);

        // The people-choice dialog must exist before setCheckApprove can fill and show it.
        initChooseDialog();

        deputyTitleData = new ArrayList<>();
        // The label is formatted and then parsed back, so beginApplicationTime loses its seconds.
        // For example 10:30:45 becomes 10:30:00, which matches the minute precision of picked
        // times.
        mTvApplicationTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis()));
        try {
            beginApplicationTime = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .parse(mTvApplicationTime.getText().toString()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);

        if (getArguments() != null) {
            approveTypeName = getArguments().getString("approveName");
            tvTitle.setText(approveTypeName);
            tvApproveType.setText(approveTypeName);
            reimburseId =  ""+getArguments().getInt("id");
            int temp = -1;
            // Maps the approval name to an index from 0 to 7, and the second switch turns that
            // index into belongId: 32 to 38 in order, and 70 for the last name. A name outside the
            // list leaves temp at -1 and belongId at its default 0.
            switch (getArguments().getString("approveName")) {
                case "休假":
                    temp = 0;
                    break;
                case "请假":
                    temp = 1;
                    break;
                case "外出":
                    temp = 2;
                    break;
                case "出差":
                    temp = 3;
                    break;
                case "加班":
                    temp = 4;
                    break;
                case "用车申请":
                    temp = 5;
                    break;
                case "用印申请":
                    temp = 6;
                    break;
                case "员工辞职":
                    temp = 7;
                    break;
            }
            switch (temp) {
                case 0:
                    belongId = 32;
                    break;
                case 1:
                    belongId = 33;
                    // Only the index-1 name shows the leave-type row; getTypeTwo reads that row
                    // for the same name.
                    rlLeaveType.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    belongId = 34;
                    break;
                case 3:
                    belongId = 35;
                    break;
                case 4:
                    belongId = 36;
                    break;
                case 5:
                    belongId = 37;
                    break;
                case 6:
                    belongId = 38;
                    break;
                case 7:
                    belongId = 70;
                    break;
            }

        }
        // Photos appear in a four-column grid; the adapter reports taps on its add tile through
        // addIconClicked.
        pathList = new ArrayList<>();
        internetUrls = new ArrayList<>();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);

        // Shown by onFailed, one for each of the two error codes it handles.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(),
                "失败","尚未配置审批流程","确定","确定",this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(),
                "失败","审批流异常，请检查相关配置","确定","确定",this);

        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        // A tapped attachment sets fileFormName and fileFormUrl before the download starts,
        // because the presenter reads them through the getters.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                fileFormUrl = HYConstant.NEW_IMAGE_URL+fileFormData.get(postion).getFileUrl();
                presenter.downLoadFile();
            }
        });

        // The callback for getPersonalMsg goes on to request the record, so the form fills in only
        // after the profile arrives.
        presenter.getPersonalMsg();
        presenter.getTitleList();
    }

    @Override
    public void click(View v) {
        // Closes the keyboard for every tap before dispatching by view id.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.ll_select_leave_type:
                supplierType();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            //保存草稿
            case R.id.tv_save:
                // A draft save skips the approver check and goes straight to the draft request.
                // When the save chain finishes, draftFilesSucceed stops there because isSelected
                // is true.
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.btn_submit:
                // Required fields are checked in order and only the first missing one is reported.
                // The three labels count as unset while they still show the placeholder 请选择.
                if("请选择".equals(mTvDeputyTitle.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请选择副标题");
                }else if("请选择".equals(tvStartTime.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请选择入职日期");
                }else if("请选择".equals(tvEndTime.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请选择离职职日期");
                }else if(TextUtils.isEmpty(problem.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入事由详情");
                }else{
                    // With a "from" argument, or in the default mode, only the approver check
                    // runs. Otherwise the user-built chain must have a real first approver and, in
                    // mode 2, must end with the 结束 marker before approvalCustom saves it.
                    if (getArguments().getString("from") != null) {
                        presenter.checkFeeApprove();
                    } else {
                        if (approveType == 0) {
                            presenter.checkFeeApprove();
                        } else {
                            // Index 1 still holding id 0 means the first slot is the 添加
                            // placeholder or the end marker, so no approver has been chosen.
                            if (approveData.get(1).getIds() == 0) {
                                ToastUtil.showToast(getContext(), "请添加审批人");
                            } else {
                                if (approveType == 2){
                                    if (approveData.get(approveData.size() - 1).getName().equals("结束")){
                                        presenter.approvalCustom();
                                    }else{
                                        ToastUtil.showToast(getContext(), "请添加结束节点");
                                    }
                                }else {
                                    presenter.approvalCustom();
                                }
                            }
                        }
                    }
                    // Marks this run as a submit; status() and draftFilesSucceed read these values
                    // in the later steps of the chain started above.
                    status = "D";
                    isSelected = false;
                }
                break;
            //返回
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_select_start_time:
                // The dialog reports through onClick only after the user confirms, so setting
                // timeTag right after show() is enough.
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_select_end_time:
                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_deputy_title:
                // With no subtitles loaded, no popup is built.
                if(deputyTitleData.size() < 1 ){
                    ToastUtil.showToast(getContext(),"无可用标题");
                    return;
                }else{
                    // The popup is built once and reused; choosing an item reaches onItemClicked
                    // with type 20.
                    if (titlePopupWindow == null)
                        titlePopupWindow = new HYPopupWindow<>(getActivity(),
                                R.layout.dialog_select_deputy_title,
                                R.layout.item_fee_type, this,
                                PopupSelectDeputyTitleHolder.class,deputyTitleData);
                    titlePopupWindow.showPopWindow();
                }
                break;
            case R.id.ll_select_application_time:
                selectTime();
                timeTag = 2;
                break;
        }
    }

    private ProSelectionWindow proSelectionWindow;

    /**
     * Builds the custom-flow payload for approvalCustom from approveData. Entries named 添加 or 结束
     * are skipped, and each kept entry gets proId (x+1)*10 from its list index. For example [self,
     * A, B, 添加] yields nodes 10, 20 and 30: the first is marked as submitter with an empty type,
     * and the others have type "1". Gson serializes the bean and the result is wrapped in
     * brackets, giving a one-element JSON array.
     */
    @Override
    public String getData(){
        AddCustomDataBean data = new AddCustomDataBean();
        // Needs at least one row in the local user table to read the tenant id.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        data.setTenantId(userList.get(0).getTenantId());
        data.setSubmitId(SPTool.getInt("USER_ID",-1));
        // Mode 1 is sent as isOA 3 and mode 2 as isOA 2; mode 0 leaves isOA at the bean's default.
        if (approveType == 1){
            data.setIsOA(3);
        }else if (approveType == 2){

            data.setIsOA(2);
        }

        data.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> addProduct = new ArrayList<>();
        for (int x = 0;x < approveData.size();x++){
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean temp = new AddCustomDataBean.AddProductBean();
                temp.setProId((x + 1) * 10);
                List<String> perList = new ArrayList<>();
                perList.add("" + approveData.get(x).getIds());
                temp.setPerson(perList);
                if (x == 0) {
                    temp.setType("");
                    temp.setNodeName("提交人");
                } else {
                    temp.setType("1");
                    temp.setNodeName("节点"+ 1 );
                }
                addProduct.add(temp);
            }
        }

        data.setAddProduct(addProduct);

        Gson gson = new Gson();
        String dataStr = "[" + gson.toJson(data) +"]";
        return dataStr;
    }

    /**
     * After the custom flow is saved, its id becomes definedId and the approver check runs against
     * it.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    /**
     * getDefinedId and getApprovalUserListId both return definedId.
     */
    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    /**
     * Appends to the list created empty in init; a null body leaves it unchanged.
     */
    @Override
    public void setTitleData(NewOaTitleBean data) {
        if(data.getBody() != null)
            deputyTitleData.addAll(data.getBody());
    }


    @Override
    public String getTitle() {
        return mTvPositiveTitle.getText().toString();
    }

    @Override
    public String getTitle_id() {
        return title_id;
    };

    @Override
    public String getApplicationDate() {
        return mTvApplicationTime.getText().toString();
    }

    /**
     * Stores the user's id, name and avatar, then builds the approver list, its adapter and the
     * three choosers. The record is requested only at the end, because setApprovalUserByBelongId
     * runs after the record loads and needs approveData and approveAdapter to exist.
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();

        approveHelpDialog = new ApproveHelpDialog(getContext(),getActivity());

        approveKeepData = new ArrayList<>();

        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);

        // The mode options depend on approveSwitchType. With "2", mode 1 is preset and the chain
        // starts as [self, 添加].
        List<String> temp = new ArrayList<>();
        if (approveSwitchType.equals("1")){
            ll_approve_parent.setVisibility(View.GONE);
        }else if (approveSwitchType.equals("2")){
            temp.add("逐级创建下级审批人");
            temp.add("创建审批流程");

            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
            approveData.add(new ContactPassPersonIdevent(0,"添加",""));

            approveAdapter.setDates(approveData);
        }else {
            temp.add("默认审批流程");
            temp.add("逐级创建下级审批人");
            temp.add("创建审批流程");
        }

        // Picking mode 1 or mode 2 resets the chain to [self, 添加] and discards earlier picks. The
        // default mode only hides the chain and leaves approveData as it was.
        newChoseDialog = new NewChoseDialog(getContext(),getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent(0,"添加",""));

                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                    approveAdapter.setDates(approveData);
                }
            }
        },temp);

        List<String> approveEndData = new ArrayList<>();
        approveEndData.add("选择节点审批人");
        approveEndData.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(),getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Opens the member picker with the current chain; the picked member comes back
                // through onEventMainThread.
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment mh = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    mh.setArguments(bundle);
                    FragmentFactory.addFragment(mh, EditResignApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turning a slot into the end marker drops every slot after it. For example,
                    // tapping index 2 in [self, A, B, 添加] gives [self, A, 结束].
                    ContactPassPersonIdevent temp = approveData.get(selectPosition);
                    temp.setIds(0);
                    temp.setName("结束");
                    temp.setUrl("");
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
        },approveEndData);

        List<String> approveEndData1 = new ArrayList<>();
        approveEndData1.add("选择节点审批人");
        // Used in mode 1 and for the first slot in mode 2, where ending the chain is not offered.
        newChoseDialog2 = new NewChoseDialog(getContext(),getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment mh = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    mh.setArguments(bundle);
                    FragmentFactory.addFragment(mh, EditResignApproveFragment.this);
                }
            }
        },approveEndData1);

        // Index 0 is the submitter, and taps on it are ignored. In mode 2, later slots may pick an
        // approver or end the chain, but index 1 may only pick, so a chain cannot end before its
        // first approver.
        approveAdapter.setOnItemClickListener((view,postion)->{
            if (postion != 0){
                selectPosition = postion;
                if (approveType == 1) {
                    newChoseDialog2.showPop(tvTitle);
                }else if (approveType == 2){
                    if (postion == 1){
                        newChoseDialog2.showPop(tvTitle);
                    }else {
                        newChoseDialog1.showPop(tvTitle);
                    }
                }
            }
        });


        presenter.getApproveDetails();
    }

    //1逐级创建下级审批人2创建审批流
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // isOA 3 selects mode 1 and isOA 2 selects mode 2, mirroring getData; other values keep
        // the current mode. For modes 1 and 2, a locally empty chain is seeded as [self, 添加].
        if (data.getBody() != null) {
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;
            }
            if (approveType != 0 && approveData.isEmpty()) {
                approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                approveAdapter.setDates(approveData);
                ll_chose_parent.setVisibility(View.VISIBLE);
            }
            // AlreadyApproval 0 means no flow exists yet, so the mode section is shown unless the
            // switch type hides it. Otherwise definedId takes the server's list id. The server's
            // chain also replaces approveData: each entry takes the first id in its person list,
            // which must parse as an int, and an end marker is appended.
            if (data.getBody().getAlreadyApproval() == 0){
                if (!approveSwitchType.equals("1")) {
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            }else{
                ll_approve_parent.setVisibility(View.GONE);
                definedId = data.getBody().getListId();
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> temp = data.getBody().getAddProduct();
                approveData = new ArrayList<>();
                for (int x = 0;x < temp.size();x++){
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(temp.get(x).getPerson().get(0)),
                            temp.get(x).getUserName(),
                            temp.get(x).getUrl()));
                }
                approveData.add(new ContactPassPersonIdevent(0,"结束",""));
            }
        }
    }


    /**
     * Receives the member picked in ChooseMemberFragment. In mode 1 the tapped slot is overwritten
     * and no placeholder is added, so [self, 添加] becomes [self, A]. In mode 2, filling the last
     * slot appends a new 添加 placeholder, so [self, 添加] becomes [self, A, 添加]; filling an earlier
     * slot only replaces it.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (approveType == 1){
            ContactPassPersonIdevent temp = approveData.get(selectPosition);
            temp.setIds(event.getIds());
            temp.setName(event.getName());
            temp.setUrl(event.getUrl());
        }else if (approveType == 2){
            if (selectPosition == approveData.size() - 1){
                ContactPassPersonIdevent temp = approveData.get(selectPosition);
                temp.setIds(event.getIds());
                temp.setName(event.getName());
                temp.setUrl(event.getUrl());
                approveData.add(new ContactPassPersonIdevent(0,"添加",""));
            }else {
                ContactPassPersonIdevent temp = approveData.get(selectPosition);
                temp.setIds(event.getIds());
                temp.setName(event.getName());
                temp.setUrl(event.getUrl());
            }
        }
        approveAdapter.setDates(approveData);
    }

    /**
     * Unregisters from the event bus that init registered with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 选择请假类型
     */
    private void supplierType() {
        // A new leave-type popup is built for each tap; the choice comes back through
        // onSupplierTypeClick.
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    /**
     * 日历选择
     */
    public void selectTime() {
        // Presets the dialog to the current time. getSystemTime's yyyy-MM-dd-HH-mm string splits
        // on '-' into five fields, and parseInt drops leading zeros, so "09" becomes 9.
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(
                Integer.parseInt(split[0]),
                Integer.parseInt(split[1]),
                Integer.parseInt(split[2]),
                Integer.parseInt(split[3]),
                Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    private String getSystemTime() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return formatter.format(currentTime);
    }

    /**
     * Sends the activity's back press to moveBack; onHiddenChanged installs it again whenever the
     * fragment becomes visible.
     */
    @Override
    protected void setCodeBack(){
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        // On a "1" status the draft id is stored in approveMainId before the photos are uploaded,
        // so the upload refers to that draft. Any other status code ends the chain here.
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = "" + approveSaveDraft.getId();
            presenter.addApprovePictureFiles();
        }
    }

    /**
     * Turns the record's file list into full URLs under the MANAGE_URL preference, counts them
     * into fileNums and starts the first download; downPic then works through the rest. With no
     * files, nothing happens and no loading dialog appears.
     */
    private void initPhotos() {
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();
        if (gmApprovalFileListBeans != null && gmApprovalFileListBeans.size() > 0) {
            for (int i = 0; i < gmApprovalFileListBeans.size(); i++) {
                internetUrls.add(url + gmApprovalFileListBeans.get(i).getUrl());
                ++fileNums;
            }
            String realUrl = internetUrls.get(0);
            // The file name is the text after the last '/'; for example ".../a/b.jpg" gives
            // "b.jpg".
            String name = realUrl.substring(realUrl.lastIndexOf("/") + 1, realUrl.length());
            showLoading();
            downPic(name, realUrl);
        }
    }

    /**
     * Downloads one photo into hongyou/approve on external storage. On a 200 response a new thread
     * streams the body to the file, records its path and starts the next queued download; any
     * other code, a failure or an exception goes to skipPic instead.
     */
    private void downPic(String name, String url) {
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/approve/";
        File fP = new File(dir);
        if (!fP.exists()) {
            fP.mkdirs();
        }
        final File file = new File(dir + name);
        // Connect, read and write timeouts are each 90 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        HYService api = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL)
                .client(client)
                .baseUrl(HYConstant.BASE_URL)
                .build()
                .create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.code() == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink bufferedSink = null;

                            try {
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                bufferedSink.writeAll(response.body().source());
                                pathList.add(file.getAbsolutePath());
                                // The head of the queue is the URL just finished; it is removed
                                // only while another URL remains, so the last URL stays in the
                                // list.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String url = internetUrls.get(0);
                                    String realName = url.substring(url.lastIndexOf("/") + 1, url.length());
                                    downPic(realName, url);
                                }
                                // Checked after each successful write. Once every expected photo
                                // is in, the grid is refreshed on the main thread, because
                                // handleSelectImage touches views.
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
     * Lowers the expected count for a failed photo and moves on to the next one. For example, with
     * three photos where the second fails, fileNums drops from 3 to 2, and after the third
     * succeeds pathList.size() is 2, so the grid still shows.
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
     * Handles gallery and camera results the same way: the image is decoded scaled and compressed,
     * saved as a new JPEG, added to pathList, and the grid is refreshed. The camera photo is read
     * from tempFile, where EXTRA_OUTPUT told the camera to write.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //在相册中选取
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    //获取到的图片路径
                    try {
                        Bitmap bitmap = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(bitmap);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only the camera path sets tempFile; when it is null the delete throws, and the catch
            // absorbs it.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            //判断是否有SD卡
            if (hasSdcard()) {
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    //获取到的图片路径
                    try {
                        Bitmap bitmap = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(bitmap);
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
     * Decodes an image in two passes: the first reads only its size, and the second decodes with
     * an inSampleSize based on that size. Landscape images wider than 480 scale by width and
     * portrait images taller than 800 scale by height: 1920×1080 gives (int)(1920/480)=4, and
     * 1080×1920 gives (int)(1920/800)=2. Square images match neither branch and keep 1. The result
     * then goes through compressImage.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;// 只读取图片尺寸
        onlyBoundsOptions.inDither = true;// 是否抖动
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// 默认是Bitmap.Config.ARGB_8888
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;// 原始图片的宽
        int originalHeight = onlyBoundsOptions.outHeight;// 原始图片的高
        // A size of -1 means the first pass could not decode the stream, so null is returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        if (originalWidth > originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;// 设置缩放比例
        bitmapOptions.inDither = true;// 是否抖动
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// 默认是Bitmap.Config.ARGB_8888
        // The bounds pass consumed the stream, so it is opened again for the real decode.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);// 再进行质量压缩
    }

    /**
     * 质量压缩
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        // Encodes as JPEG and lowers the quality by 10 each time the bytes exceed 100 KB by
        // integer division, which means at least 101 KB. The loop tries qualities 100, 90 and so
        // on down to 0, and stops after 0 even if the data is still large. The final bytes are
        // decoded back into a Bitmap, so the caller receives an image with the JPEG artifacts, not
        // the byte array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 将bitmap写到磁盘上去
     *
     * @param mBitmap
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        // Writes the bitmap as a quality-90 JPEG under hongyou on external storage. The file is
        // named by System.nanoTime(), so each call creates a new file. Returns null when storage
        // is not mounted or the file cannot be opened.
        File file = null;
        //获取SDCard状态
        String SDCardStatus = Environment.getExternalStorageState();
        //判断是否已经安装了SDCard，确保操作的安全性
        if (SDCardStatus.equals(Environment.MEDIA_MOUNTED)) {
            //创文件夹
            String folderPath = Environment.getExternalStorageDirectory()
                    + "/hongyou";
            File folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            //创建文件路径
            String filePath = folderPath
                    + "/" + System.nanoTime() + ".jpg";
            file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file = null;
            } finally {
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Also closes the loading dialog opened by initPhotos. An empty list shows the single add
     * icon; otherwise the grid replaces it.
     */
    private void handleSelectImage(List<String> pathList) {
        hideLoading();
        // The adapter receives the same list object that later picks append to.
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
     * 回退到上一个界面
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    /**
     * 拍照按钮触发事件
     */
    private void photoChoice() {
        // The popup reports the user's choice through onCreameClick, onPictureClick or
        // onLocalFileClick.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    /**
     * Without camera permission this only requests it and launches nothing; the camera opens on a
     * later tap once permission is granted. With no storage mounted, the camera starts without
     * EXTRA_OUTPUT and tempFile keeps its previous value.
     */
    @Override
    public void onCreameClick() {
        //申请CAMERA权限
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.CAMERA
            }, 0);
        } else {
            Intent intentFromCapture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            //判断是否有SD卡
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                //从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                //设置拍摄照片的位置
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                        uri);
            }
            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
        }
    }

    /**
     * True only when external storage is mounted with read and write access.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Opens an image picker; the chosen URI arrives in onActivityResult under
     * PHOTO_REQUEST_GALLERY.
     */
    @Override
    public void onPictureClick() {
        //调用系统相册
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    /**
     * The grid's add tile opens the same source popup as the add icon.
     */
    @Override
    public void addIconClicked() {
        photoChoice();
    }


    /**
     * Applies the picked time to the label that timeTag selects, keeping start ≤ application time
     * ≤ end. A start or end that breaks this order resets its label to the placeholder. An
     * application time that breaks it restores the previous value and leaves the label as it was.
     * For example, with an application time of 10:00, a start of 11:00 is rejected; a start of
     * 09:00 is accepted if no end is set or the end is at or after 09:00.
     */
    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {
            try {
                beginStartTime = sdr.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The start must not be after the application time, whatever the end is.
            if (beginApplicationTime < beginStartTime) {
                ToastUtil.showToast(getActivity(), "入职日期必须小于申请离职日期");
                tvStartTime.setText("请选择");
                tvStartTime.setTextColor(getResources().getColor(R.color.color_898989));
            } else {
                if ("请选择".equals(tvEndTime.getText().toString())) {
                    tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                } else {
                    if (beginEndTime < beginStartTime) {
                        ToastUtil.showToast(getActivity(), "入职日期必须小于拟离职日期");
                        tvStartTime.setText("请选择");
                        tvStartTime.setTextColor(getResources().getColor(R.color.color_898989));
                    } else {
                        tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                        tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                    }
                }
            }
        } else if (timeTag == 1) {

            try {
                beginEndTime = sdr.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The end must not be before the application time, and then not before the start when
            // a start is set.
            if (beginEndTime < beginApplicationTime) {
                ToastUtil.showToast(getActivity(), "申请离职日期必须小于拟离职日期");
                tvEndTime.setText("请选择");
                tvEndTime.setTextColor(getResources().getColor(R.color.color_898989));
            } else {
                if ("请选择".equals(tvStartTime.getText().toString())) {
                    tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                } else {
                    if (beginEndTime < beginStartTime) {
                        ToastUtil.showToast(getActivity(), "入职日期必须小于拟离职日期");
                        tvEndTime.setText("请选择");
                        tvEndTime.setTextColor(getResources().getColor(R.color.color_898989));
                    } else {
                        tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                        tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                    }
                }
            }
        } else {
            //申请离职时间
            long oldApplicationTime = beginApplicationTime;

            // The previous value is kept so a rejected pick can be undone. The four branches
            // compare against whichever of start and end are set.
            try {
                beginApplicationTime = sdr.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // When neither date is set there is nothing to compare, so any application time is
            // accepted.
            if ("请选择".equals(tvStartTime.getText().toString()) && "请选择".equals(tvEndTime.getText().toString())) {
                mTvApplicationTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                mTvApplicationTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else if (!"请选择".equals(tvStartTime.getText().toString()) && "请选择".equals(tvEndTime.getText().toString())) {
                //入职时间和申请时间
                if (beginApplicationTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "入职日期必须小于申请离职日期");
                    beginApplicationTime = oldApplicationTime;
                } else {
                    mTvApplicationTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    mTvApplicationTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            } else if ("请选择".equals(tvStartTime.getText().toString()) && !"请选择".equals(tvEndTime.getText().toString())) {
                //申请时间和离职时间
                if (beginEndTime < beginApplicationTime) {
                    ToastUtil.showToast(getActivity(), "申请离职日期必须小于拟离职日期");
                    beginApplicationTime = oldApplicationTime;
                } else {
                    mTvApplicationTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    mTvApplicationTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            } else if (!"请选择".equals(tvStartTime.getText().toString()) && !"请选择".equals(tvEndTime.getText().toString())) {
                //入职时间和申请时间
                if (beginApplicationTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "入职日期必须小于申请离职日期");
                    beginApplicationTime = oldApplicationTime;
                } else if (beginEndTime < beginApplicationTime) {
                    ToastUtil.showToast(getActivity(), "申请离职日期必须小于拟离职日期");
                    beginApplicationTime = oldApplicationTime;
                } else {
                    mTvApplicationTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    mTvApplicationTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            }

        }
    }

    /**
     * Only the codes "10006" and "10005" open a dialog: the unconfigured-flow dialog and the
     * flow-error dialog. Any other error string is ignored.
     */
    @Override
    public void onFailed(String error) {
        if ("10006".equals(error)){
            errorDialog.show();
        }else {
            if ("10005".equals(error)){
                checkErrorDialog.show();
            }
        }
    }

    @Override
    public void showSuccessMsg() {
    }

    /**
     * The photo downloads share this base-class dialog and close it through handleSelectImage.
     */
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
    public int getDepartId(){
        // Calls unique() on the local user table, so it expects exactly one stored user.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    @Override
    public String getProposer() {
        // Uses the same preference id as the submitter in getData, as a string; "-1" when it is
        // unset.
        return "" + SPTool.getInt("USER_ID", -1);
    }


    @Override
    public String getBeginDate() {
        // A label still showing the placeholder is sent as an empty string.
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
        return "" + chargeId;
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
        // The detail, subscription and total fields are returned as null.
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
        // Reads the first body entry of the check result; returns 0 before setCheckApprove has
        // run.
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
        // Has no null guard, so it must be called only after setCheckApprove has stored a result.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public String getTypeTwo() {
        // For the name 请假 it returns the chosen leave type, or an empty string while the
        // placeholder shows; for any other name it returns approveTypeName.
        return "请假".equals(getArguments().getString("approveName")) ? "请选择".equals(tvLeaveType.getText().toString()) ? "" : tvLeaveType.getText().toString() : approveTypeName;
    }

    /**
     * Both draft and submit first save the draft and its files. isSelected, set by the save
     * button and cleared by submit, decides whether to stop here or go on to the final submit.
     */
    @Override
    public void draftFilesSucceed() {
        if (isSelected) {
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            // After a draft save, navigation matches setSaveApproveSubmit.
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

    /**
     * Fills the form from the saved record. Missing type, start and end values show the
     * placeholder in grey, and present ones show in blue. It then parses stored times for the
     * order checks in onClick, starts the photo downloads, lists the attachments, and finally asks
     * for the server's approver setup.
     */
    @Override
    public void setApproveDetails (ApproveDetailsBean bean) {
        mTvPositiveTitle.setText(bean.getBody().getTitle());
        mTvDeputyTitle.setText(bean.getBody().getSubtitle());
        title_id = bean.getBody().getTitle_id();
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        tvApproveType.setText(bean.getBody().getType());
        tvLeaveType.setText(bean.getBody().getTypeTwo() == null ? "请选择" : bean.getBody().getTypeTwo());
        tvStartTime.setText(bean.getBody().getInductionDate() == null ? "请选择" : bean.getBody().getInductionDate());
        tvEndTime.setText(bean.getBody().getPlanLeave() == null ? "请选择" : bean.getBody().getPlanLeave());
        // The fallback keeps the time set in init, in the "yyyy-MM-dd HH:mm" used elsewhere.
        mTvApplicationTime.setText(bean.getBody().getLeaveDate() == null ? mTvApplicationTime.getText().toString() : bean.getBody().getLeaveDate());
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Parsed from the label, so the value matches whatever the label now shows, whether
            // saved or set in init.
            beginApplicationTime = sdr.parse(mTvApplicationTime.getText().toString()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (bean.getBody().getBeginDate() != null) {
            try {
                beginStartTime = sdr.parse(bean.getBody().getBeginDate()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (bean.getBody().getEndDate() != null) {
            try {
                beginEndTime = sdr.parse(bean.getBody().getEndDate()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        problem.setText(bean.getBody().getReason());
        approveTypeId = "" + bean.getBody().getApprovalTypeId();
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

        // initPhotos reads this field, so it must run after this assignment.
        gmApprovalFileListBeans = bean.getBody().getGmApprovalFileList();
        initPhotos();
        if (bean.getBody().getFileModels() != null)
            fileFormData.addAll(bean.getBody().getFileModels());
        // Appends to the list that formAdapter already holds, then refreshes the adapter.
        if (fileFormData.size() > 0){
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        }else {
            ll_form.setVisibility(View.GONE);
        }



        // Requested last, after dataPersonalMsg has created approveData.
        presenter.getApprovalUserByBelongId();

    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // On success, posts a WorkUpdateBean and returns to the list named by the "from" argument,
        // or goes back when there is no "from". A "from" value naming neither list leaves the
        // screen open.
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
        // Branches on approvalNumber. 0 clears arrayString and starts nothing else; -1 saves with
        // no approver ids; 1 saves with the single returned user id. Any other value fills the
        // people dialog and waits for its confirm button to save.
        checkFeeBean = bean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getApproveSaveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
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

    /**
     * An AlertDialog builds its own layout on first show, so the custom view is set after show()
     * and the dialog is dismissed at once, leaving it ready for setCheckApprove.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people,
                null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }


    /**
     * The list uses a two-column grid. The confirm button collects the selected ids from
     * approveChoosePeopleAdapter before saving; that adapter exists only after setCheckApprove has
     * reached its multi-approver branch.
     */
    private void assignChooseDialogView(View DialogView) {
        TextView sure = (TextView) DialogView.findViewById(R.id.btn_into_home_page);
        mRecyclerView = (RecyclerView) DialogView.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext (), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });
    }

    /**
     * Returns the same list the grid shows, not a copy.
     */
    @Override
    public List<String> getFeeFiles() {
        return pathList;
    }

    /**
     * Installs the back handler again whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            setCodeBack();
        }
    }

    /**
     * Binds the ButterKnife fields to the view that the base class inflates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSupplierTypeClick(String typeName) {
        tvLeaveType.setText(typeName);
        tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    /**
     * Confirm callback: opens NowProjectFragment with "from" set to EditApproveFragment and hides
     * this screen rather than removing it.
     */
    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from","EditApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment,"NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    /**
     * Only type 20, sent by the subtitle popup, is handled: it stores the id and the shown name,
     * then closes the popup.
     */
    @Override
    public void onItemClicked(int type,String id,String name,String code,String code1) {

        switch (type) {
            case 20:
                title_id = id;
                mTvDeputyTitle.setText(name);
                titlePopupWindow.dimiss();
                break;
        }

    }

    @Override
    public void onUnitComing(String unit) {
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
     * Opens the downloaded attachment from dir with a viewer intent chosen by its extension; an
     * extension not in the list opens nothing.
     */
    @Override
    public void downLoadSucceed() {
        if(isFileExist(fileFormName)){
            if(fileFormName!=null){
                String nameSuffix = getSuffix(fileFormName);
                if ("doc".equals(nameSuffix) || "docx".equals(nameSuffix)) {
                    //打开word类文件的的方法
                    getContext().startActivity(FileOpenUtil.getWordFileIntent(dir+fileFormName));
                } else if ("xlsx".equals(nameSuffix) || "xls".equals(nameSuffix)) {
                    //打开excel类文件的的方法
                    getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir+fileFormName));
                } else if ("jpg".equals(nameSuffix) || "png".equals(nameSuffix)) {
                    //打开图片类文件的的方法
                    getContext().startActivity(FileOpenUtil.getImageFileIntent(dir+fileFormName));
                } else if ("ppt".equals(nameSuffix) || "pptx".equals(nameSuffix)) {
                    //打开ppt类文件的的方法
                    getContext().startActivity(FileOpenUtil.getPptFileIntent(dir+fileFormName));
                } else if ("txt".equals(nameSuffix)) {
                    //打开txt类文件的的方法
                    getContext().startActivity(FileOpenUtil.getTextFileIntent(dir+fileFormName, false));
                } else if ("pdf".equals(nameSuffix)) {
                    //打开pdf类文件的的方法
                    getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir+fileFormName));
                } else if ("chm".equals(nameSuffix)) {
                    //打开chm类文件的的方法
                    getContext().startActivity(FileOpenUtil.getChmFileIntent(dir+fileFormName));
                }
            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(),"打开失败");
    }


    /**
     * Returns the text after the last dot, or an empty string when there is no dot or the only dot
     * is the first character: "a.b.pdf" gives "pdf" and ".txt" gives "".
     */
    private String getSuffix(String name) {
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * Looks for the file only in dir.
     */
    private boolean isFileExist(String fileName){
        File file = new File(dir,fileName);
        return file.exists();
    }
}
