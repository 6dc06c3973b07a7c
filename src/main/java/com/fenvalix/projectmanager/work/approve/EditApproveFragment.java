package com.fenvalix.projectmanager.work.approve;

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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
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
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.LeaveTypePopWindow;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.adapter.ApproveImageAdapter;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.presenter.EditApproveContract;
import com.fenvalix.projectmanager.work.approve.presenter.EditApprovePresenter;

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

/*
 * 编辑审批Fragment
 * */
public class EditApproveFragment extends BaseFragment implements EditApproveContract.View,
        ChangeHeadPortraitListener, AddClickedListener, SelectSecondTimeDialog.OnBirthListener, SupplierTypeListener, ProSelectionListener {
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * Fixed name for the camera's output file in the external storage root; each capture reuses
     * this name and onActivityResult deletes the file afterwards.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";
    /**
     * The views below are bound by ButterKnife in onCreateView and stay null until that bind runs.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    /**
     * Grid adapter for the attachment images; handleSelectImage hands it pathList through
     * notifyDataSetChanged(List).
     */
    private ApproveImageAdapter adapter;
    private EditApprovePresenter presenter;
    /**
     * Camera output file, set by onCreameClick only when external storage is mounted;
     * onActivityResult reads it and then deletes it.
     */
    private File tempFile;
    private int belongId;//类型
    private File logoFile;//拍照照片文件
    private String approveTypeName;//申请类型名称
    private LeaveTypePopWindow supplierTypePopWindow;
    private ChangeHeadPortraitPopupWindow popupWindow;
    private SelectSecondTimeDialog mTimeDialog;
    private String approveTypeId;//申请类型Id
    private List<String> pathList;//照片路径
    private ArrayList<String> internetUrls;//网络图片路径
    private CheckFeeApproveBean checkFeeBean;//审批检测实体类
    /**
     * Draft id sent with the save and upload requests; it starts as the "id" argument ("-1" when
     * absent) and is replaced by the id returned from each successful draft save.
     */
    private String approveMainId;
    /**
     * RecyclerView inside the approver-choice dialog, assigned in assignChooseDialogView;
     * setCheckApprove attaches a fresh adapter to it.
     */
    private RecyclerView mRecyclerView;
    private int timeTag = 0;//0:开始时间，1:结束时间
    /**
     * Millisecond values of the chosen start and end times, filled from the loaded details or from
     * the time dialog and compared in onClick so that start is never later than end.
     */
    private long beginStartTime;
    private long beginEndTime;
    /**
     * Approver-choice dialog built once in initChooseDialog and shown by setCheckApprove only when
     * several approvers are possible.
     */
    private Dialog mCheckedDialog;
    private ProSelectionWindow proSelectionWindow;
    private String partInId = "";
    /**
     * "D" for a submission or "C" for a draft, set by the click handler and returned by status().
     */
    private String status;
    private String arrayString;//审批人Id拼接的字符串
    public boolean isSelected = false;
    /**
     * Built once in init and shown only from onFailed, each one for a specific server code.
     */
    private Dialog errorDialog, checkErrorDialog;//错误提示Dialog
    /**
     * Flow definition id: customBeanData sets it after a custom flow is created,
     * setApprovalUserByBelongId sets it from the server's list id, and both getDefinedId and
     * getApprovalUserListId return it.
     */
    private int definedId;
    private int chargeId;
    /**
     * Current user's id, name and head-image URL from dataPersonalMsg; they fill the fixed first
     * entry of approveData each time the strip is reset.
     */
    private int myId;
    private String myName = "";
    private String myUrl = "";
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> gmApprovalFileListBeans;
    private int fileNums = 0;//需下载的文件总数
    /**
     * String form of the "id" argument; Bundle.getInt defaults to 0, so a missing id gives "0"
     * here but "-1" in approveMainId.
     */
    private String reimburseId = null;

    /**
     * Keeps a typed reference so the view can call EditApprovePresenter methods directly, and
     * returns the same instance to the base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new EditApprovePresenter();
        return presenter;
    }

    /**
     * Registers this fragment for every tappable control; click(View) below tells them apart by
     * view id.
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
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_approve;
    }

    @Override
    protected void init() {
        // The approval-flow switch is read before anything else because dataPersonalMsg compares
        // it with equals and needs it non-null; the empty default offers all three flow modes.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Pairs with the unregister in onDestroy; approvers picked in the member-picker fragment
        // arrive through onEventMainThread.
        EventBus.getDefault().register(this);
        // A missing id gives "-1" from the getInt default.
        approveMainId = "" + getArguments().getInt("id", -1);
        // The approver-choice dialog is built up front so setCheckApprove can show it later
        // without rebuilding it.
        initChooseDialog();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);

        if (getArguments() != null) {
            approveTypeName = getArguments().getString("approveName");
            tvTitle.setText(approveTypeName);
            tvApproveType.setText(approveTypeName);
            reimburseId = "" + getArguments().getInt("id");
            // Each known approval name selects a fixed belongId, which is sent with the flow
            // lookup and with the custom-flow data; an unknown name leaves belongId at 0. Only the
            // leave-request case shows the leave-type row.
            switch (getArguments().getString("approveName")) {
                case "休假":
                    belongId = 32;
                    break;
                case "请假":
                    belongId = 33;
                    rlLeaveType.setVisibility(View.VISIBLE);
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
            }
        }
        // Both lists start empty here; initPhotos clears and refills them once the details arrive.
        pathList = new ArrayList<>();
        internetUrls = new ArrayList<>();
        rv.setHasFixedSize(true);
        // Attachment thumbnails are laid out in three columns.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ApproveImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        //获取个人信息
        presenter.getPersonalMsg();
    }

    @Override
    public void click(View v) {
        // The keyboard is closed on every tap, whatever the control.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            // Validation runs in screen order and stops at the first field that still shows the
            // placeholder text, so each tap shows at most one toast.
            case R.id.btn_submit:
                if ("点击选择".equals(tvApproveType.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择审批类型");
                    return;
                }
                //请假时，判断请假类型
                if ("请假".equals(getArguments().getString("approveName")) && "点击选择".equals(tvLeaveType.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择请假类型");
                    return;
                }
                if ("点击选择".equals(tvStartTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择开始时间");
                    return;
                }
                if ("点击选择".equals(tvEndTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择结束时间");
                    return;
                }
                if (TextUtils.isEmpty(problem.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入事由详情");
                    return;
                }
                // With a "from" argument, or in default-flow mode 0, submission goes straight to
                // the flow check. Modes 1 and 2 first need a real approver at index 1, where a
                // placeholder has id 0, and mode 2 also needs the strip to end with the end node
                // before approvalCustom sends the flow built by getData.
                if (getArguments().getString("from") != null) {
                    presenter.checkFeeApprove();
                } else {
                    if (approveType == 0) {
                        presenter.checkFeeApprove();
                    } else if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                    } else {
                        if (approveType == 2) {
                            if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                presenter.approvalCustom();
                            } else {
                                ToastUtil.showToast(getContext(), "请添加结束节点");
                            }
                        } else {
                            //自定义流程
                            presenter.approvalCustom();
                        }
                    }
                }
                // Marks the chain as a submission: status() returns "D", and isSelected false
                // makes draftFilesSucceed continue into getApproveSubmit instead of stopping as a
                // draft.
                status = "D";//提交
                isSelected = false;
                break;
            // timeTag is set after show() returns, which is before the user can confirm a time, so
            // onClick(year, ...) knows which field to fill.
            case R.id.ll_select_start_time:
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_select_end_time:
                selectTime();
                timeTag = 1;
                break;
            // Saving a draft skips both validation and the flow check and goes straight to the
            // draft request; isSelected true makes draftFilesSucceed stop after the image upload.
            case R.id.tv_save:
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.ll_select_leave_type:
                supplierType();
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            default:
                break;
        }
    }

    @Override
    public String getData() {
        // Builds the custom flow as a one-element JSON array. isOA is 3 for mode 1 and 2 for mode
        // 2, the reverse of the mapping in setApprovalUserByBelongId; mode 0 leaves the bean's
        // default.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // The tenant id comes from the first stored user row, so the local user table must hold at
        // least one row.
        User userInfo = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        addCustomDataBean.setTenantId(userInfo.getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // Placeholder tiles named add or end are skipped, so only real people become nodes. proId
        // is (index + 1) * 10 from the position in approveData: for [me, A, B, add] the nodes get
        // 10, 20 and 30, and index 0 becomes the submitter node with an empty type.
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId(((x + 1) * 10));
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
        // The single object is wrapped in brackets by hand, which gives a JSON array with one
        // element.
        String strText = "[" + gson.toJson(addCustomDataBean) + "]";
        return strText;
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Second step of a custom-flow submission: the id of the newly created flow is stored
        // before the flow check starts, so getDefinedId can return it.
        definedId = backData.getDefinedId();
        //调用自定义请求接口-调用检测信息接口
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

    /**
     * approveData is the approver strip shown by approveAdapter. Index 0 is the current user, real
     * approvers follow, and the last tile is either the add placeholder or the end node, both with
     * id 0. approveKeepData is scratch space used when the strip is cut at an end node.
     */
    private List<ContactPassPersonIdevent> approveData, approveKeepData;//审批人数据源
    private ChoseApproveAdapter approveAdapter;//审批人选择适配器
    private NewChoseDialog newChoseDialog, newChoseDialog1, newChoseDialog2;
    private int approveType = 0;//审批方式状态标示   0：默认审批流程   1：逐级创建下级审批人   2：创建审批流程
    private String approveSwitchType;//审批流程开关
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Index of the approver tile last tapped; the chooser callbacks and onEventMainThread write to
     * this entry.
     */
    private int selectPosition;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;//审批人选择Adapter

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // The profile is stored first because every strip reset below puts the current user at
        // index 0.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        // Approver tiles are laid out in four columns.
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);

        List<String> data = new ArrayList<>();
        // Switch "1" hides flow selection entirely. Switch "2" offers only the two custom modes
        // and starts in mode 1 with [me, add]. Any other value offers all three modes and leaves
        // approveType at 0.
        if (approveSwitchType.equals("1")) {
            //隐藏按钮
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            //默认初始化为从下级创建审批人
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
        // Picking a mode resets the strip: modes 1 and 2 both restart from [me, add] and drop
        // approvers already chosen, while mode 0 only hides the strip and leaves approveData as it
        // was.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    //从下级创建审批流程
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
                    //自定义审批流程
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, data);
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Chooser for mode-2 tiles after the first: the user can pick a person or turn the tapped
        // tile into the end node.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    // The current strip goes to the member picker as a Serializable; the chosen
                    // person comes back through EventBus to onEventMainThread, which writes it at
                    // selectPosition.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, EditApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // The tapped entry is turned into the end node in place, with id 0 and no
                    // image.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    //这里点击了结束流程后，把结束节点后的数据去除
                    if (selectPosition != (approveData.size() - 1)) {
                        // Indexes 0 through selectPosition are copied and the strip is rebuilt
                        // from the copy: for [me, A, B, add] with selectPosition 2 the result is
                        // [me, A, end].
                        approveKeepData.clear();
                        for (int x = 0; x < selectPosition + 1; x++) {
                            approveKeepData.add(approveData.get(x));
                        }
                        approveData.clear();
                        approveData.addAll(approveKeepData);
                    }
                    // The strip is refreshed in both cases, since the tile's name changed even
                    // when nothing was cut.
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);

        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        // Chooser with only the pick-person option, used for every tappable tile in mode 1 and for
        // index 1 in mode 2, so the first approver after the submitter can never become the end
        // node.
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
        // Index 0, the submitter, cannot be edited, and in mode 0 no chooser opens.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {
                        //自定义
                        if (postion == 1) {
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });

        //获取审批详情
        presenter.getApproveDetails();
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // A null body leaves the mode and the strip unchanged. isOA 3 maps to mode 1 and isOA 2 to
        // mode 2; any other value keeps the current mode.
        if (data.getBody() != null) {
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;
            }
            // alreadyApproval 0 shows the flow selector unless the switch hides it. Otherwise the
            // flow is fixed: the selector is hidden, definedId takes the server's list id, and
            // approveData is rebuilt from the server's approvers.
            if (data.getBody().getAlreadyApproval() == 0) {
                if (!approveSwitchType.equals("1")) {
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            } else {
                ll_approve_parent.setVisibility(View.GONE);
                //展示审批人列表  根据返回的ListId
                definedId = data.getBody().getListId();
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                approveData = new ArrayList<>();
                for (int x = 0; x < addProduct.size(); x++) {
                    // Each node's first person id is parsed as an int, so ids must be numeric
                    // strings and every node needs at least one person.
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                }
                // Because the rebuilt strip ends with the end node, the mode-2 submit check passes
                // without edits by the user.
                approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
            }
        }
    }


    /**
     * Receives the person picked in the member-picker fragment. Mode 1 overwrites the tapped tile
     * in place, so the strip keeps its length. Mode 2 does the same, and when the tapped tile was
     * the last one it also appends a fresh add tile: [me, add] with index 1 tapped and A picked
     * becomes [me, A, add]. In mode 0 only the adapter refresh runs.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        //接收Eventbus发送过来的数据
        if (approveType == 1) {
            //更新审批人
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            //判断选择的是否是最后一个节点
            if (selectPosition == (approveData.size() - 1)) {
                //选择的是最后一个对象  更新审批人
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
                //在后面添加一个最新的结尾对象
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            } else {
                //把选择的那个修改了
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
            }
        }
        approveAdapter.setDates(approveData);
    }

    /**
     * Unregisters after super so the EventBus registration made in init ends with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the leave-type pop-up; the choice comes back through onSupplierTypeClick.
     */
    private void supplierType() {
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    /**
     * Opens a date-time wheel set to the current minute. getSystemTime's pattern puts "-" between
     * all five fields, so split yields year, month, day, hour and minute in that order. The
     * confirmed choice arrives in onClick(year, ...).
     */
    public void selectTime() {
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String date = getSystemTime();
        String[] times = date.split("-");
        int year = Integer.parseInt(times[0]);
        int month = Integer.parseInt(times[1]);
        int day = Integer.parseInt(times[2]);
        int hour = Integer.parseInt(times[3]);
        int minutes = Integer.parseInt(times[4]);
        mTimeDialog.setDate(year, month, day, hour, minutes);
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    /**
     * Formatted in the device's default time zone.
     */
    private String getSystemTime() {
        Long tsLong = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String ts = df.format(tsLong);
        return ts;
    }

    /**
     * Sends the hardware back key to moveBack while this fragment is showing; onHiddenChanged sets
     * it again each time the fragment becomes visible.
     */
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
     * Any status code other than "1" ends the chain here with no message from this method. On
     * success the saved draft's id replaces approveMainId before the upload request starts.
     */
    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = "" + approveSaveDraft.getId();
            //2. 上传文件
            presenter.addApprovePictureFiles();
        }
    }

    /**
     * Relative file URLs are prefixed with the management base URL stored in preferences, or
     * HYConstant.DEFAULT_WEB when none is stored. Both lists are cleared first, so images picked
     * earlier are dropped. Only the first download starts here; downPic and skipPic start the rest
     * one at a time.
     */
    private void initPhotos() {
        String baPath = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();
        if (gmApprovalFileListBeans != null && gmApprovalFileListBeans.size() > 0) {
            // fileNums drops by one for each skipped download and is never reset. handleSelectImage
            // runs when pathList.size() equals it.
            for (int i = 0; i < gmApprovalFileListBeans.size(); i++) {
                internetUrls.add(baPath + gmApprovalFileListBeans.get(i).getUrl());
                //记录需下载的文件数量
                fileNums++;
            }
            // The file name is the text after the last "/", for example b.jpg from .../a/b.jpg,
            // and downPic uses it as the local file name too.
            String url = internetUrls.get(0);
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            // The loading dialog stays up until handleSelectImage runs after the last file.
            showLoading();
            downPic(fileName, url);
        }
    }

    /**
     * 将网络文件下载至本地
     */
    private void downPic(final String fileName, String url) {
        // Downloads go into a fixed folder under external storage, created on first use; a local
        // file with the same name is overwritten.
        String path1 = Environment.getExternalStorageDirectory() + "/hongyou/approve/";
        File file1 = new File(path1);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        final File file = new File(path1 + fileName);
        // A separate Retrofit client with 90-second timeouts is built for each file, and the full
        // address from internetUrls is passed to upData.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                //设置连接超时时间
                .connectTimeout(90, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(90, TimeUnit.SECONDS)
                //设置写的超时时间
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = builder.client(httpClient)
                .baseUrl(HYConstant.BASE_URL)
                .build();
        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Any non-200 response, a failed write or onFailure skips that image and moves on
                // to the next one.
                if (response.code() == 200) {
                    // The body is written on a new thread because Retrofit on Android runs
                    // onResponse on the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink bufferedSink = null;
                            try {
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                bufferedSink.writeAll(response.body().source());
                                // The list and the image grid are updated on the main looper,
                                // because this code runs on the worker thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //文件获取完毕 加入list
                                        pathList.add(file.getAbsolutePath());
                                        if (pathList.size() == fileNums) {
                                            handleSelectImage(pathList);
                                        }
                                    }
                                });
                                // The next download starts from this worker thread right after the
                                // write. The head is removed first so that get(0) returns the next
                                // URL; when one URL is left nothing more starts, and that last URL
                                // stays in the list.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String url = internetUrls.get(0);
                                    String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                                    downPic(fileName, url);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed write counts as a skip, which lowers fileNums so the
                                // completion check still matches the number of files that arrive.
                                skipPic();
                            } finally {
                                try {
                                    if (bufferedSink != null) {
                                        bufferedSink.close();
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
     * Lowers the expected count by one and starts the next download if there is one. Example: with
     * three files where the second fails, fileNums goes from 3 to 2, and when the third file lands
     * pathList holds 2 entries, so the grid is refreshed. When the failed file was the last one,
     * the check at the end of this method triggers the refresh itself.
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
     * resultCode is not checked. A cancelled gallery pick returns null data and nothing happens; a
     * cancelled camera shot leaves no file, so opening the stream throws an IOException, which the
     * catch handles.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // Each chosen image is downscaled, recompressed and saved as a new JPEG,
                        // and only the saved copy's path is added to pathList, after the
                        // downloaded attachments.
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
            // Deleting inside a try also covers a gallery pick made when no photo was ever taken
            // and tempFile is still null.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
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
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
            throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        // The first pass reads only the dimensions, so no pixel memory is used; a width or height
        // of -1 means the stream could not be decoded, and null is returned.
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
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // The sample factor fits the image to 480 by 800. 1920x1080 gives 1920/480 = 4, and
        // 1080x1920 gives 1920/800 = 2.4, cut to 2. A square image uses the width branch.
        if (originalWidth >= originalHeight && originalWidth > ww) {
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // The decoder rounds inSampleSize down to a power of two, so a factor of 3 decodes at half
        // size, 1920 wide becoming 960.
        bitmapOptions.inSampleSize = be;// 设置缩放比例
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        // The stream is opened again because the bounds pass used up the first one.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);// 再进行质量压缩
    }

    /**
     * Re-encodes until the JPEG is at most 100 KB or quality runs out. The first loop pass repeats
     * quality 100, then 90, 80 and so on down to 0; after the pass at 0, options becomes -10 and
     * the loop ends whatever the size. Sizes are whole KB from integer division, so 103,300 bytes
     * counts as 100 KB and stops the loop.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Returns null when external storage is not mounted or the file cannot be opened. Each save
     * gets a new name from System.nanoTime, and the quality-90 encoding here is separate from the
     * size search in compressImage.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory() + "/hongyou";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(path, System.nanoTime() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream foutputstream = null;
            try {
                foutputstream = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, foutputstream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file = null;
            } finally {
                // Flush and close run in finally, whether or not writing succeeded.
                if (foutputstream != null) {
                    try {
                        foutputstream.flush();
                        foutputstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return file;
    }

    /**
     * This is also the end point of a download run: it hides the loading dialog opened by
     * initPhotos, then shows the grid, or the add-picture button when the list is empty.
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

    /**
     * Pops this fragment through FragmentFactory. It is used by the back icon, the hardware back
     * key, and a draft save or submission opened without a "from" argument.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Shows the camera-or-gallery pop-up; the choice arrives in onCreameClick or onPictureClick.
     */
    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    /**
     * Without camera permission this only asks for it, with request code 0, and the user has to
     * tap again after granting. Without mounted storage no EXTRA_OUTPUT is set, and
     * onActivityResult then only shows the no-storage toast.
     */
    @Override
    public void onCreameClick() {
        //检查是否有调用摄像头的权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                //下面方式为:把所拍的照片存储在指定路径
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPictureClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // 获取相册的数据
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    /**
     * The adapter's add tile opens the same chooser as the add-picture button.
     */
    @Override
    public void addIconClicked() {
        photoChoice();
    }

    /**
     * Receives the time dialog's confirmed fields; timeTag from the last tap decides whether start
     * or end is set. Text is parsed as yyyy-MM-dd HH:mm into millis, and a value is rejected only
     * when the other field is already set and end is earlier than start, so equal times are
     * accepted. Example: with end at 10:00, picking 11:00 as start makes beginEndTime <
     * beginStartTime, so a toast shows and start goes back to the placeholder and its color.
     */
    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {
            //验证开始时间是否小于结束时间
            try {
                beginStartTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if ("点击选择".equals(tvEndTime.getText().toString())) {
                tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else {
                //如果开始时间大于结束时间，弹框提示，并把时间置为空
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    tvStartTime.setText("点击选择");
                    tvStartTime.setTextColor(getResources().getColor(R.color.color_898989));
                } else {
                    tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            }
        } else {
            //验证开始时间是否小于结束时间
            try {
                beginEndTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if ("点击选择".equals(tvStartTime.getText().toString())) {
                tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else {
                if (beginEndTime < beginStartTime) {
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

    /**
     * Only two server codes open a dialog: 10006 shows errorDialog and 10005 shows
     * checkErrorDialog. Any other message shows nothing here.
     */
    @Override
    public void onFailed(String msg) {
        //提示用户
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else if ("10005".equals(msg)) {
            checkErrorDialog.show();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * Both use the base class's shared loading dialog; hideLoading cancels it, which also runs its
     * cancel listener if one is set.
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

    /**
     * unique() expects at most one stored user row, while getData takes the first row of a list.
     */
    @Override
    public int getDepartId() {
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    /**
     * The USER_ID preference as text, "-1" when it is not set.
     */
    @Override
    public String getProposer() {
        return SPTool.getInt("USER_ID", -1) + "";
    }

    /**
     * The placeholder counts as no date and becomes an empty string; otherwise the displayed
     * yyyy-MM-dd HH:mm text is returned as it is.
     */
    @Override
    public String getBeginDate() {
        return "点击选择".equals(tvStartTime.getText().toString()) ? "" : tvStartTime.getText().toString();
    }

    @Override
    public String getEndDate() {
        return "点击选择".equals(tvEndTime.getText().toString()) ? "" : tvEndTime.getText().toString();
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

    /**
     * approveTypeId comes from the loaded details' approval type id, so it is null until
     * setApproveDetails runs.
     */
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

    /**
     * These flow-position getters read the first body entry of the last flow check and return 0
     * before any check has run; once checkFeeBean is set they need a non-empty body.
     */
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
        // The type text must be numeric for parseInt.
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

    /**
     * There is no null guard here, so this is valid only after setCheckApprove has stored a
     * result.
     */
    @Override
    public int getApprovalNumber() {
        return checkFeeBean.getApprovalNumber();
    }


    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    /**
     * For a leave request this is the chosen leave type, or an empty string while the placeholder
     * shows; for every other kind it is the approval type name.
     */
    @Override
    public String getTypeTwo() {
        return "请假".equals(getArguments().getString("approveName")) ? ("点击选择".equals(tvLeaveType.getText().toString()) ? "" : tvLeaveType.getText().toString()) : approveTypeName;
    }

    @Override
    public void draftFilesSucceed() {
        // isSelected separates the draft button from submit. Only the save button sets it, and
        // submit sets it back to false.
        if (isSelected) {
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            // Subscribers of WorkUpdateBean receive "approve" after a successful save.
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            // After success, a "from" of NewApproveListFragment or NewWorkApproveListFragment
            // shows a fresh list of that kind, any other non-null value stays on this screen, and
            // no "from" pops back.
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
            // For a submission the image upload was only one stage: the submit request follows,
            // and its result arrives in setSaveApproveSubmit.
            presenter.getApproveSubmit();
        }
    }

    /**
     * Fills the form from the saved record. A null leave type, begin date or end date falls back
     * to the placeholder text and color, so validation and the date getters treat it as unset.
     */
    @Override
    public void setApproveDetails(ApproveDetailsBean bean) {
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        tvApproveType.setText(bean.getBody().getType());
        tvLeaveType.setText(bean.getBody().getTypeTwo() == null ? "点击选择" : bean.getBody().getTypeTwo());
        tvStartTime.setText(bean.getBody().getBeginDate() == null ? "点击选择" : bean.getBody().getBeginDate());
        tvEndTime.setText(bean.getBody().getEndDate() == null ? "点击选择" : bean.getBody().getEndDate());
        //记录开始时间、结束时间秒时间，用于比较大小
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Stored dates are turned into millis so the ordering check in onClick works when only one
        // side is changed; text that does not match yyyy-MM-dd HH:mm leaves the earlier value.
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

        // initPhotos only starts the first download, so the flow lookup below is requested without
        // waiting for the files.
        gmApprovalFileListBeans = bean.getBody().getGmApprovalFileList();
        initPhotos();
        //进行审批流程判断  默认审批流程还是自定义
        presenter.getApprovalUserByBelongId();
    }

    /**
     * Only status code "1" counts as success; any other code leaves the form open with no message
     * from this method. Navigation matches draftFilesSucceed.
     */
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

    /**
     * approvalNumber decides who approves. -1 sends no approver and 1 sends the single user id,
     * and both save the draft at once. More than 1 opens the choice dialog, whose confirm button
     * saves with the chosen ids. 0 only clears the ids, and nothing is saved.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";

        } else if (checkFeeBean.getApprovalNumber() == -1) {
            //无需选择审批人 直接发送请求
            arrayString = "";
            presenter.getApproveSaveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            //审批人为1 直接发送请求
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            presenter.getApproveSaveDraft();
        } else {
            //审批人为多 则选择审批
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
     * Init chooseDialog
     */
    private void initChooseDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(dialogView);
        // The AlertDialog installs its own layout while it is first shown, so the custom view is
        // set after show() and the dialog is dismissed right away; later show() calls reuse this
        // content.
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        Window window = mCheckedDialog.getWindow();
        window.setContentView(dialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Confirm reads the selected ids from approveChoosePeopleAdapter, which setCheckApprove
        // creates before it shows the dialog, and then joins the draft-save chain.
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
     * The same pathList that holds downloaded attachments and newly picked photos is returned for
     * upload.
     */
    @Override
    public List<String> getFeeFiles() {
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Result of the leave-type pop-up: the chosen name replaces the placeholder and gets the
     * chosen-value color, and getTypeTwo and submit validation then see it.
     */
    @Override
    public void onSupplierTypeClick(String typeName) {
        tvLeaveType.setText(typeName);
        tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
    }


    /**
     * Override used as the listener of both error dialogs built in init. It opens
     * NowProjectFragment with a tag, tells it it came from this screen, and hides this form
     * instead of removing it.
     */
    @Override
    public void sure() {
        NowProjectFragment reportBackFrgament = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "EditApproveFragment");
        reportBackFrgament.setArguments(bundle);
        FragmentFactory.addFragmentByTag(reportBackFrgament, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }
}
