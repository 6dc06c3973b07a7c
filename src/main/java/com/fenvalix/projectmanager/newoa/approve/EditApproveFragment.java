/*
 * Edits an existing leave-style approval (vacation, leave, outing, overtime), then saves it again
 * as a draft or submits it. init reads the arguments and settings and starts a chain of presenter
 * calls. The personal-info reply builds the approver-flow pickers and asks for the approval
 * details. The details reply fills the form, starts the image downloads and asks for the approver
 * definition. Submit runs checkFeeApprove (after approvalCustom for a custom flow), then
 * setCheckApprove, the draft save, the picture upload and draftFilesSucceed; save jumps straight
 * to the draft save. The contract getters hand the chained requests the form text, approveData,
 * checkFeeBean, status and the approver ids, and approver picks come back over EventBus into
 * approveData.
 */
package com.fenvalix.projectmanager.newoa.approve;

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
import com.fenvalix.projectmanager.newoa.approve.contract.EditApproveContract;
import com.fenvalix.projectmanager.newoa.approve.presenter.EditApprovePresenter;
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

/**
 * 新oa编辑审批
 */
public class EditApproveFragment extends BaseFragment implements EditApproveContract.View, ChangeHeadPortraitListener, AddClickedListener, SelectSecondTimeDialog.OnBirthListener, SupplierTypeListener, ProSelectionListener, PopUpItemClickedListener {
    @BindView(R.id.tv_title)//标题
    TextView tvTitle;
    @BindView(R.id.iv_plus)
    ImageView ivAddPicture;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_title_problem)
    TextView tvTitleProblem;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.tv_from_title)
    TextView tv_from_title;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;

    @BindView(R.id.tv_positive_title)//正标题
            TextView mTvPositiveTitle;
    @BindView(R.id.tv_deputy_title)//副标题
            TextView mTvDeputyTitle;
    @BindView(R.id.ll_deputy_title)//副标题
            LinearLayout mLlDeputyTitle;
    /**
     * The same instance returned by createPresenter, kept with its concrete type so the chained
     * calls can use EditApprovePresenter's methods directly.
     */
    private EditApprovePresenter presenter;
    private ChoseApproveAdapter approveAdapter;
    private LeaveTypePopWindow supplierTypePopWindow;
    private ProSelectionWindow proSelectionWindow;
    /**
     * Set from three places: the flow dialog, approveSwitchType "2" (which starts at 1), and the
     * server definition's isOA (3 gives 1, 2 gives 2). Submit uses it to choose between
     * checkFeeApprove and approvalCustom, and getData maps 1 to isOA 3 and 2 to isOA 2.
     */
    private int approveType = 0;//0.默认审批  1.逐级创建下级审批人  2.创建审批流程
    private String myUrl = "";
    private String myName = "";
    /**
     * approveData is the ordered node list shown in rv_chose_approve. When built here, index 0 is
     * the current user as submitter, then the picked approvers, ending in a "添加" placeholder with
     * id 0 or a "结束" end node. approveKeepData is only a scratch copy used while cutting the list
     * short.
     */
    private List<ContactPassPersonIdevent> approveData, approveKeepData;
    /**
     * Three pickers: newChoseDialog chooses the flow mode, newChoseDialog1 offers "pick approver"
     * or "end flow" for a custom-flow node, and newChoseDialog2 offers only "pick approver".
     */
    private NewChoseDialog newChoseDialog, newChoseDialog1, newChoseDialog2;
    private ApproveHelpDialog approveHelpDialog;
    private HYPopupWindow titlePopupWindow;
    private List<NewOaTitleBean.BodyBean> deputyTitleData;//职务列表
    //审批选择人弹窗
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Built once by initChooseDialog and filled by setCheckApprove when the check returns more
     * than one candidate approver; mRecyclerView is its two-column list.
     */
    private Dialog mCheckedDialog;
    private RecyclerView mRecyclerView;
    /**
     * Last reply of checkFeeApprove. The node getters read body element 0 and return 0 while this
     * is still null, for example on the save path, which never runs the check.
     */
    private CheckFeeApproveBean checkFeeBean;
    private SelectSecondTimeDialog mTimeDialog;
    private int myId;
    /**
     * Index in approveData of the node last tapped. The EventBus pick and the "end flow" choice
     * both write into this node.
     */
    private int selectPosition;
    /**
     * Read once in init from preferences. "1" hides the approver section, "2" offers only
     * step-by-step and custom flow, and any other value also offers the default flow.
     */
    private String approveSwitchType;//新oa审批流规则
    /**
     * fileFormData holds the attachments from the details. fileFormName and fileFormUrl name the
     * one the user tapped last, which the presenter downloads and downLoadSucceed opens.
     */
    private List<FileModels> fileFormData;//附件
    private String fileFormName;
    private String fileFormUrl;
    private NewOaFormAdapter formAdapter;

    /**
     * onCreameClick passes the literal request code 1, which matches PHOTO_REQUEST_CAREMA, so the
     * camera result reaches the right branch in onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final String PHOTO_FILE_NAME = "approve.jpg";
    private AddCreditLevyImageAdapter adapter;
    /**
     * internetUrls is the queue of remote image URLs still to download; its head is the one in
     * flight. pathList holds local file paths, downloaded and newly picked alike, and is what
     * getFeeFiles returns for upload.
     */
    private ArrayList<String> internetUrls;
    private List<String> pathList;
    /**
     * Where the camera is told to write its photo; it is deleted after the result has been copied.
     */
    private File tempFile;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> gmApprovalFileListBeans;
    /**
     * Id of the approver-flow definition. It comes from the server's listId or from
     * approvalCustom's reply, and both getDefinedId and getApprovalUserListId return it.
     */
    private int definedId;//自定义的listId，用于区分是否是修改的
    /**
     * Server code for the form kind, set in init from the approval name: 32, 33, 34 or 36. It
     * stays 0 when the name matches none of the four cases.
     */
    private int belongId;
    private int chargeId;
    /**
     * Epoch milliseconds of the chosen or loaded start and end. They are used only to check that
     * the end is not earlier than the start.
     */
    private long beginStartTime, beginEndTime;//开始、结束时间
    /**
     * Tells the shared time-picker callback which field it fills: 0 for start, 1 for end.
     */
    private int timeTag = 0;
    private String partInId = "";
    /**
     * Approver ids sent with the submit. setCheckApprove sets it to "" for zero or -1 approvers or
     * to the single user id; with several candidates the chooser dialog sets it to the adapter's
     * joined ids.
     */
    private String arrayString;//流程id拼接
    /**
     * "C" when saving a draft and "D" when submitting; status() returns it to the requests.
     */
    private String status;//状态
    private String approveTypeId;//审批类型id
    private String approveMainId;//审批id
    private String approveTypeName;//审批类型名
    /**
     * True after the save button and false after a submit that passes the checks;
     * draftFilesSucceed reads it to decide between leaving and calling the real submit.
     */
    public boolean isSelected = false;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * How many remote images are expected. skipPic lowers it by one for each failed image, so
     * comparing it with pathList's size still detects the end of the downloads.
     */
    private int fileNums = 0;//图片个数
    private String reimburseId = null;
    /**
     * Id of the chosen subtitle. The details set it first, and a pick in the subtitle popup
     * replaces it.
     */
    private String title_id;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new EditApprovePresenter();
        return presenter;
    }

    /**
     * Every view routes to click(View), which tells them apart by view id.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llSelectApproverType.setOnClickListener(this);//审批类型
        llSelectStartTime.setOnClickListener(this);//开始时间
        llSelectEndTime.setOnClickListener(this);//结束时间
        llSelectLeaveType.setOnClickListener(this);//请假类型
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        mLlDeputyTitle.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_approve_newoa;
    }


    /**
     * The order matters. EventBus is registered before any approver can be picked,
     * initChooseDialog runs before a check reply can need the chooser dialog, and the presenter
     * calls come last because their replies fill the views and lists set up above.
     */
    @Override
    protected void init() {
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");//新oa下，1不显示审批人，2显示逐级下发审批人，其他显示默认审批
        EventBus.getDefault().register(this);
        // Starts as the "id" argument (-1 when missing) and is replaced by the id the draft save
        // returns.
        approveMainId = getArguments().getInt("id", -1) + "";
        initChooseDialog();
        // The layout serves the add and the edit form: each shows its own "+" (iv_add_picture, iv_plus).
        ivAddPicture.setVisibility(View.VISIBLE);
        deputyTitleData = new ArrayList<>();
        // This local only turns the approval name into an index 0 to 3. The second switch turns
        // that index into the field's server code, for example "请假" gives 1 and then 33, and also
        // shows the leave-type row.
        int belongId = -1;
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        if (getArguments() != null) {
            approveTypeName = getArguments().getString("approveName");
            tvTitle.setText(approveTypeName);
            tvTitleProblem.setText(approveTypeName + "原因：");
            tvApproveType.setText(approveTypeName);
            tv_from_title.setText(approveTypeName + "申请单附件");
            reimburseId = getArguments().getInt("id") + "";
            switch (getArguments().getString("approveName")) {
                case "休假":
                    belongId = 0;
                    break;
                case "请假":
                    belongId = 1;
                    break;
                case "外出":
                    belongId = 2;
                    break;
                case "加班":
                    belongId = 3;
                    break;
            }
            switch (belongId) {
                case 0:
                    this.belongId = 32;//休假
                    break;
                case 1:
                    this.belongId = 33;//请假
                    rlLeaveType.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    this.belongId = 34;//外出
                    break;
                case 3:
                    this.belongId = 36;//加班
                    break;
            }
        }
        //图片
        pathList = new ArrayList<>();
        internetUrls = new ArrayList<>();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        //初始化适配器
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        // Both failure dialogs are built once here and shown again by onFailed.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        //设置附件
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        // Tapping an attachment records its file name and its full URL (the image URL prefix plus
        // the stored path) before asking the presenter to download it; downLoadSucceed then opens
        // it.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                presenter.downLoadFile();
            }
        });
        // getPersonalMsg starts the chain that leads to dataPersonalMsg, getApproveDetails and
        // getApprovalUserByBelongId. getTitleList runs on its own and only fills the subtitle
        // list.
        presenter.getPersonalMsg();//读取个人信息
        presenter.getTitleList();//职务列表
    }

    @Override
    public void click(View v) {
        // The keyboard is closed on every click before any dialog or popup opens over the form.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_plus://添加图片
                photoChoice();
                break;
            case R.id.iv_back://返回上一层
                moveBack();
                break;
            // The dialog is only shown here. The time is set later in onClick when the user
            // confirms, so setting timeTag after selectTime still happens before the callback
            // reads it.
            case R.id.ll_select_start_time://开始时间
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_select_end_time://结束时间
                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_select_leave_type://选择请假类型
                supplierType();
                break;
            // Save skips all form checks and the approver check and goes straight to the draft
            // save. isSelected tells draftFilesSucceed to stop after the pictures upload.
            case R.id.tv_save://保存
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            // The checks run in this order: subtitle, leave type (only for "请假"), start time, end
            // time, reason. The first one that fails shows a toast and leaves isSelected and
            // status unchanged.
            case R.id.btn_submit://提交
                if ("请选择".equals(mTvDeputyTitle.getText().toString())){
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                }else {
                    if ("请假".equals(getArguments().getString("approveName")) && ("".equals(tvLeaveType.getText().toString()) || "点击选择".equals(tvLeaveType.getText().toString()))) {//判断请假状态
                        ToastUtil.showToast(getActivity(), "请选择请假类型");
                    } else {
                        if ("点击选择".equals(tvStartTime.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "请选择开始时间");
                        } else {
                            if ("点击选择".equals(tvEndTime.getText().toString())) {
                                ToastUtil.showToast(getActivity(), "请选择结束时间");
                            } else {
                                if (TextUtils.isEmpty(problem.getText().toString())) {
                                    ToastUtil.showToast(getActivity(), "请输入" + approveTypeName + "原因");
                                } else {
                                    // When a "from" argument is present, the check always goes
                                    // through checkFeeApprove, whatever approveType is. Without
                                    // it, a chosen step-by-step or custom flow is first registered
                                    // through approvalCustom, whose reply then calls
                                    // checkFeeApprove.
                                    if (getArguments().getString("from") != null) {
                                        presenter.checkFeeApprove();
                                    } else {//调用新oa接口进行审批流的选择
                                        if (approveType == 0) {
                                            presenter.checkFeeApprove();
                                        } else {
                                            // Index 1 is the first node after the submitter; an id
                                            // of 0 means it is still the "添加" placeholder, so no
                                            // approver has been picked.
                                            if (approveData.get(1).getIds() == 0) {
                                                ToastUtil.showToast(getContext(), "请添加审批人");
                                            } else {
                                                //创建审批流程
                                                if (approveType == 2) {
                                                    // A custom flow must end with a "结束" node, which
                                                    // only the "end flow" choice in newChoseDialog1
                                                    // creates.
                                                    if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                                        presenter.approvalCustom();
                                                    } else {
                                                        ToastUtil.showToast(getContext(), "请添加结束节点");
                                                    }
                                                } else {//逐级创建
                                                    presenter.approvalCustom();
                                                }
                                            }
                                        }
                                    }
                                    // Marks this run as a submit, so draftFilesSucceed goes on to
                                    // getApproveSubmit instead of leaving.
                                    isSelected = false;
                                    status = "D";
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
            // The popup is created on first use and reused afterwards, showing the list loaded by
            // setTitleData; while that list is empty a toast is shown instead.
            case R.id.ll_deputy_title:
                if (deputyTitleData.size()<1){
                    ToastUtil.showToast(getContext(),"无可用标题");
                }else {
                    if (titlePopupWindow == null) {
                        titlePopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_deputy_title, R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }
                break;
        }
    }

    /**
     * Builds the approvalCustom request from approveData. Tenant and submitter come from the first
     * stored user and from preferences. Each real node (not "添加" or "结束") becomes one product with
     * a single person. Its proId is (index+1)*10, so [me, A, B, 结束] gives 10, 20 and 30, and "结束"
     * is skipped. Index 0 is the submitter with an empty type; every later node gets type "1" and
     * the node name "节点1".
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        //获取tenantId
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // With approveType 0, isOA is not set at all. Submit only calls approvalCustom for types 1
        // and 2.
        if (approveType == 1) {//传逐级下发的isOa值
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }//belongId
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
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
                    addProduct.setNodeName("节点" + 1);
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        // The single bean is wrapped in brackets, so the body is a one-element JSON array.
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
        if (data.getBody()!=null){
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
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();//审批人数据缓存
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        //添加dialog的数据
        List<String> data = new ArrayList<>();
        // Switch "1" hides the whole approver section. The dialog data stays empty, but the
        // dialogs are still built below.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else {
            // Switch "2" has no default flow, so step-by-step is selected at once and the list is
            // seeded with the submitter and one placeholder.
            if (approveSwitchType.equals("2")) {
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
        }

        // Choosing step-by-step or custom flow always resets the list to [me, 添加], so switching
        // modes throws away approvers already picked. Choosing the default flow only hides the
        // grid and leaves approveData as it is.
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
        //创建审批流程的选择节点
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // "pick approver" opens the member chooser with the current list, and the pick returns
        // through onEventMainThread. "end flow" turns the tapped node into "结束" and drops every
        // node after it. For example, [me, A, B, 添加] with index 2 tapped becomes [me, A, 结束].
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, EditApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    // When the tapped node is already the last one (usually the placeholder), it
                    // is simply renamed and nothing needs cutting.
                    if (selectPosition != approveData.size() - 1) {//当选择的不是最后一个节点时
                        approveKeepData.clear();
                        for (int x = 0; x < selectPosition + 1; x++) {//截取掉后面的点位
                            approveKeepData.add(approveData.get(x));
                        }
                        approveData.clear();
                        approveData.addAll(approveKeepData);
                    }
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
        //逐级审批的选择节点
        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        // Step-by-step nodes can only take an approver; there is no end choice in this mode.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, EditApproveFragment.this);
                }
            }
        }, data2);
        // The submitter at index 0 cannot be changed. In a custom flow, index 1 only offers a
        // pick, so the first approver can never be the end; later nodes get both choices. With
        // approveType 0 a tap does nothing.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {//逐级审批人
                        newChoseDialog2.showPop(tvTitle);
                    } else {//制定审批流程
                        if (approveType == 2) {
                            if (postion == 1) {
                                newChoseDialog2.showPop(tvTitle);
                            } else {
                                newChoseDialog1.showPop(tvTitle);
                            }
                        }
                    }
                }
            }
        });
        // The details are asked for only now, after the approver list and its adapter exist,
        // because setApproveDetails later leads to setApprovalUserByBelongId, which uses them.
        presenter.getApproveDetails();
    }
    //=================新接口的数据=======================
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {//有值就代表有定义
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;//显示是逐级下发审批人
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;//显示的是审批流程
            }
            if (approveType != 0 && approveData.isEmpty()) {
                approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                approveAdapter.setDates(approveData);
                ll_chose_parent.setVisibility(View.VISIBLE);
            }
            // An AlreadyApproval of 0 shows the section unless the switch is "1". Any other value
            // hides the section, records the definition id and rebuilds approveData from the
            // server nodes followed by a "结束" node.
            if (data.getBody().getAlreadyApproval() == 0) {//隐藏模式
                if (!approveSwitchType.equals("1")) {//不隐藏
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            } else {//显示模式   隐藏
                ll_approve_parent.setVisibility(View.GONE);
                definedId = data.getBody().getListId();//listId为定义审批主键id，用于下次进去时是否区别是修改还是新建定义
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                approveData = new ArrayList<>();
                for (int x = 0; x < addProduct.size(); x++) {
                    // Only the first person of each server node is kept, parsed from its string
                    // id.
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                }
                //添加结束节点
                approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
            }
        }
    }
    //=================新接口的数据=======================

    //选中审批人
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Writes the picked person into the node at selectPosition. In a custom flow, filling the
        // last slot also appends a new "添加", so the flow can keep growing: [me, 添加] with index 1
        // picked as A gives [me, A, 添加]. Step-by-step fills the slot without adding a new one, and
        // approveType 0 changes nothing.
        if (approveType == 1) {//一级级审批人添加的是审批人
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else {
            if (approveType == 2) {//审批流程添加审批人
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
        }
        approveAdapter.setDates(approveData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so no later pick reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A new popup each time; the chosen leave type comes back through onSupplierTypeClick.
     */
    private void supplierType() {
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    /**
     * 打开时间Dialog
     */
    public void selectTime() {
        // A new dialog each time, preset to the current time. getSystemTime's five dash-separated
        // fields are read as year, month, day, hour and minute, in that order.
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    /**
     * 获取系统时间
     *
     * @return
     */
    private String getSystemTime() {
        long currentTime = System.currentTimeMillis();
        // Uses the device's default locale and time zone; the dash between every field is what
        // lets selectTime split it into exactly five numbers.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return df.format(currentTime);
    }

    @Override
    protected void setCodeBack() {
        // While this fragment is visible, the hardware back key goes to moveBack. onHiddenChanged
        // installs this again each time the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        // Only status "1" continues. The returned draft id becomes approveMainId, so the picture
        // upload and the later submit refer to this draft; any other status ends the chain here.
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = approveSaveDraft.getId() + "";
            presenter.addApprovePictureFiles();
        }
    }

    /**
     * Turns the server's file list into full URLs by putting the MANAGE_URL preference (or the
     * default) in front of each one. It queues them, counts them into fileNums and downloads only
     * the first; each finished or skipped image starts the next. The loading dialog stays up until
     * handleSelectImage. With no files, nothing is downloaded and no loading is shown.
     */
    private void initPhotos() {//初始化图片
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();
        if (gmApprovalFileListBeans != null && gmApprovalFileListBeans.size() > 0) {
            for (int i = 0; i < gmApprovalFileListBeans.size(); i++) {
                internetUrls.add(prefix + gmApprovalFileListBeans.get(i).getUrl());
                fileNums++;//全部下载完后才去显示
            }
            String url = internetUrls.get(0);
            // The local file name is the part after the last "/", so "…/a/b.jpg" is saved as
            // "b.jpg".
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            showLoading();
            downPic(fileName, url);
        }
    }

    //下载审批图片，下完一张再下一张
    private void downPic(final String fileName, String fileURL) {
        // Each call downloads one URL. On a 200 reply the body is written on a new thread, the
        // head of internetUrls is dropped and the next URL is started from there. Images are shown
        // only when pathList reaches fileNums. A non-200 reply, a failed write or a failure skips
        // that image and moves on to the next one.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/approve/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);
        // A new client with 90-second connect, read and write timeouts is built for every image.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        HYService api = builder.client(client).baseUrl(HYConstant.BASE_URL).build().create(HYService.class);
        Call<ResponseBody> call = api.upData(fileURL);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // The body is written on its own thread, so file I/O stays off the thread that
                    // runs the Retrofit callback.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                pathList.add(file.getAbsolutePath());
                                // A size above 1 means other URLs remain behind the current head.
                                // The next download is started from this worker thread before the
                                // completion check below.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String newUrl = internetUrls.get(0);
                                    String newFileName = newUrl.substring(newUrl.lastIndexOf("/") + 1, newUrl.length());
                                    downPic(newFileName, newUrl);
                                }
                                // When every expected image is on disk, the UI update is posted to
                                // the main looper because handleSelectImage changes views.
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
     * Counts a failed image out of the total, moves the queue on and repeats the completion check.
     * For example, with 3 URLs and the second one failing, fileNums drops to 2 and the grid
     * appears once 2 paths are in pathList. When the failed URL was the last one in the queue,
     * only the completion check runs.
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
        // For the gallery, data is null when nothing was picked. A picked image is scaled, saved
        // as a new local JPEG and added to the grid; if decoding fails, nothing is added.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {//可能没有选中照片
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
            // On the gallery path tempFile may never have been created. The catch also takes the
            // exception that deleting it would then throw.
            try {
                tempFile.delete();  //删除生成的临时照片
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // Reads the file the camera was told to write. If it cannot be opened, the IOException
            // is caught and nothing is added.
            if (hasSdcard()) {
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
                tempFile.delete();  //删除生成的临时照片
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Two passes over the stream. The first reads only the bounds; the second decodes with a
     * sample size chosen from them. be is an integer quotient: 3000x2000 gives 3000/480 = 6.25 →
     * 6, and 1000x3000 gives 3000/800 = 3.75 → 3. A square image matches neither strict comparison
     * and keeps 1. The decoder applies the power of two at or below that value. Bounds of -1 mean
     * the decode failed, and null is returned.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        Bitmap newBm = null;
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return newBm;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0) be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The stream is opened again because the bounds pass has already read and closed the first
        // one.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return compressImage(bitmap);//再进行质量压缩
    }

    /**
     * 质量压缩方法
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            //重置baos即清空baos
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 under /hongyou with a nanoTime name. Returns null
     * when there is no bitmap, storage isn't mounted or the file can't be opened. Callers add a path only when the
     * result is non-null.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        if (mBitmap == null) return null;
        File file = null;
        // When storage is not mounted, file stays null and the caller adds nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File f = new File(sdCardDir);
            if (!f.exists()) {
                f.mkdirs();
            }
            file = new File(sdCardDir, System.nanoTime() + ".jpg");
            // A nanoTime name rarely exists already; if it does, the old file is removed so the
            // new picture replaces it.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Set to null so the caller does not record a path for a file that could not be
                // opened.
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
     * Always hides the loading dialog first, since the download chain shows it. The lone plus icon
     * appears only while there are no images; otherwise the grid is shown, and its own add item
     * calls addIconClicked.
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
        FragmentFactory.backFragment(this);
    }

    private ChangeHeadPortraitPopupWindow popupWindow;

    /**
     * Opens the camera / gallery / local-file popup. The choice returns through onCreameClick,
     * onPictureClick or onLocalFileClick, and the last one does nothing.
     */
    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }


    @Override
    public void onCreameClick() {
        // Without the camera permission this branch only asks for it and does not start the
        // camera, so the user has to tap again.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            //跳转到调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
            //根据文件地址创建文件
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);//保存到SD卡
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, 1);
        }
    }

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onPictureClick() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*"); // 设置文件类型
        startActivityForResult(intentFromGallery, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {
    }

    @Override
    public void addIconClicked() {
        photoChoice();
    }

    private File logoFile;

    /**
     * Time-picker callback for both fields. If the other field is still unset, the time is taken
     * as it is. Otherwise an end earlier than the start is refused: the field being set goes back
     * to "点击选择" in grey, but its millisecond value keeps the refused time. Equal times are
     * accepted. For example, with the end at 10:00, picking 11:00 as the start shows the toast and
     * clears the start.
     */
    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {//开始时间
            try {
                // On a ParseException the previous millisecond value stays and the text is still
                // set from the picked parts.
                beginStartTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if ("点击选择".equals(tvEndTime.getText().toString())) {
                tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else {
                if (beginEndTime < beginStartTime) {//判断结束时间是否小于开始时间
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    tvStartTime.setText("点击选择");
                    tvStartTime.setTextColor(getResources().getColor(R.color.color_898989));
                } else {
                    tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            }
        } else {
            try {
                beginEndTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if ("点击选择".equals(tvStartTime.getText().toString())) {
                tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else {
                if (beginEndTime < beginStartTime) {//判断结束时间是否小于开始时间
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    tvEndTime.setText("点击选择");
                    tvEndTime.setTextColor(getResources().getColor(R.color.color_898989));
                } else {
                    tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes react, each with its prepared dialog; any other message is ignored
        // here.
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else {
            if ("10005".equals(msg)) {
                checkErrorDialog.show();
            }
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
        // Reads the single stored user; the department id comes from that row.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    @Override
    public String getProposer() {
        // The proposer is the USER_ID preference as text, "-1" when it is missing.
        return SPTool.getInt("USER_ID", -1) + "";
    }

    @Override
    public String getBeginDate() {//开始时间
        // The placeholder text stands for "not chosen", so it is sent as an empty string.
        return "点击选择".equals(tvStartTime.getText().toString()) ? "" : tvStartTime.getText().toString();
    }

    @Override
    public String getEndDate() {//结束时间
        return "点击选择".equals(tvEndTime.getText().toString()) ? "" : tvEndTime.getText().toString();
    }

    @Override
    public String getReason() {//理由
        return problem.getText().toString();
    }

    @Override
    public String getApproverId() {//审批人id
        return chargeId + "";
    }

    @Override
    public String getApproveMainId() {//审批id
        return approveMainId;
    }

    @Override
    public String getParentId() {
        return approveTypeId;
    }

    @Override
    public int getBelongId() {//审批配置用到，Id索引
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
        // The node getters all read the first element of the check reply's body and return 0
        // before any check has run.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The type comes back as a string and is parsed into a number here.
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
        // For leave, this is the chosen leave type, or "" while it still shows the placeholder;
        // every other form sends its approval name instead.
        return "请假".equals(getArguments().getString("approveName")) ? ("点击选择".equals(tvLeaveType.getText().toString()) ? "" : tvLeaveType.getText().toString()) : approveTypeName;
    }

    /**
     * This is the last step of both save and submit. The draft save result leads to the picture
     * upload, which ends here. isSelected is set by the save button and cleared by submit, so true means return to
     * the list and false means go on to the real submit.
     */
    @Override
    public void draftFilesSucceed() {
        if (isSelected) {
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            // A "from" argument selects which list fragment to show; an unknown value does
            // nothing, and a missing one goes back one step.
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
     * Fills the form from the saved approval. A missing leave type or date shows "点击选择" in grey,
     * and loaded dates are also parsed into milliseconds so the order check in onClick works for
     * them. It then starts the image downloads, appends the attachments, and asks for the approver
     * definition, the last link of the loading chain.
     */
    @Override
    public void setApproveDetails(ApproveDetailsBean bean) {
        mTvPositiveTitle.setText(bean.getBody().getTitle());
        mTvDeputyTitle.setText(bean.getBody().getSubtitle());
        title_id=bean.getBody().getTitle_id();
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        tvApproveType.setText(bean.getBody().getType());
        // Leave type uses isEmpty, so both null and "" show the placeholder; the dates below only
        // check for null.
        tvLeaveType.setText(TextUtils.isEmpty(bean.getBody().getTypeTwo()) ? "点击选择" : bean.getBody().getTypeTwo());
        tvStartTime.setText(bean.getBody().getBeginDate() == null ? "点击选择" : bean.getBody().getBeginDate());
        tvEndTime.setText(bean.getBody().getEndDate() == null ? "点击选择" : bean.getBody().getEndDate());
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

        approveTypeId = bean.getBody().getApprovalTypeId() + "";
        tvApproveType.setTextColor(getResources().getColor(R.color.color_1777cb));
        if (TextUtils.isEmpty(bean.getBody().getTypeTwo())) {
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
            // Appended rather than replaced, and the attachment section is shown only when the
            // list ends up non-empty.
            fileFormData.addAll(bean.getBody().getFileModels());
        }
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }

        //查询审批人列表
        presenter.getApprovalUserByBelongId();
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only status "1" counts as success. It tells the lists to refresh through EventBus and
        // navigates the same way as a saved draft.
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

    /**
     * Decides the approver ids before the draft save. A count of 0 sets "" and makes no further
     * call here; -1 sets "" and still saves; 1 takes the single user id; more than 1 fills the
     * chooser dialog and waits for its confirm button to go on.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if (checkFeeBean.getApprovalNumber() == 0) {//无审批人
            arrayString = "";
        } else {
            if (checkFeeBean.getApprovalNumber() == -1) {//审批流异常
                arrayString = "";
                presenter.getApproveSaveDraft();
            } else {
                if (checkFeeBean.getApprovalNumber() == 1) {//有唯一审批人
                    arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
                    presenter.getApproveSaveDraft();
                } else {
                    approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
                    mRecyclerView.setAdapter(approveChoosePeopleAdapter);
                    approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // The adapter keeps the selection itself; the grid is redrawn so the
                            // new choice shows.
                            approveChoosePeopleAdapter.setSeclection(postion);
                            approveChoosePeopleAdapter.notifyDataSetChanged();
                        }
                    });
                    mCheckedDialog.show();
                }
            }
        }
    }

    /**
     * The window content is swapped between show and dismiss, so the custom layout replaces the
     * dialog's own content after the dialog has been created. Touching outside does not close it,
     * so the user has to confirm.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();//为了让adapter可以拿到context
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();//为了让adapter可以拿到context
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Confirm takes the adapter's joined ids and continues to the draft save. It is only
        // reachable after setCheckApprove has created the adapter and shown the dialog.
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
        // Returns the live list, not a copy: downloaded and newly picked local paths together,
        // which the picture upload sends.
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The back handler is shared, so it is installed again whenever this fragment becomes
        // visible after being hidden.
        if (!hidden) {
            setCodeBack();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout. The bound views exist only after this call, before
        // setListeners and init use them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    //请假类型
    @Override
    public void onSupplierTypeClick(String typeName) {
        // The chosen type is shown in the active colour; the submit check and getTypeTwo read it
        // back from this text.
        tvLeaveType.setText(typeName);
        tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    @Override
    public void sure() {
        // Opens the project list with "from" set to this fragment's name, adds it by tag and hides
        // this form without removing it.
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "EditApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Type 20 is the subtitle popup. The id becomes title_id for the request, the text is
        // shown, and the popup closes.
        switch (type) {
            case 20://请选择职务
                title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {
    }

    //=============附件下载与打开========
    @Override
    public String getFileFormName() {
        return fileFormName;
    }

    @Override
    public String getFileFormUrl() {
        return fileFormUrl;
    }

    /**
     * Opens the downloaded attachment from dir with an intent chosen by its lowercase suffix.
     * Other suffixes, a file that is not there, or a suffix in a different case do nothing.
     */
    @Override
    public void downLoadSucceed() {
        if (isFileExist(fileFormName) && fileFormName != null) {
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
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    /**
     * Takes the text after the last dot only when that dot is not the first character. "a.b.pdf"
     * gives "pdf", while ".txt" and "readme" give "".
     */
    private String getSuffix(String name) {
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (0 < idx) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * downLoadSucceed and isFileExist both look for the downloaded attachment in this folder.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }
}
