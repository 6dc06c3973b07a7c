/*
 * Edits an existing declaration approval request: it loads the saved request and the user's
 * profile, lets the user change the form fields, photos and approver chain, and then saves it as a
 * draft or submits it through EditDeclareApprovePresenter. Loading is chained. init asks for the
 * profile and the subtitle list; dataPersonalMsg builds the approver list and then asks for the
 * details; setApproveDetails fills the form and then asks for the approver configuration.
 * Submitting is chained as well: an optional custom-flow save, an approver check, a draft save,
 * the picture files step, and finally the submit call. The presenter reads the fragment's state
 * through the getters of EditDeclareApproveContract.View, and the callbacks share approveData,
 * pathList, checkFeeBean and approveMainId.
 */
package com.fenvalix.projectmanager.newoa.declare;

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
import com.fenvalix.projectmanager.newoa.declare.contract.EditDeclareApproveContract;
import com.fenvalix.projectmanager.newoa.declare.presenter.EditDeclareApprovePresenter;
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
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.adapter.ApproveImageAdapter;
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

/**
 * Serves as the presenter's view and as the listener for the photo source popup, the image grid's
 * add icon, the time dialog, project selection and popup item clicks, all wired to this one
 * instance.
 */
public class EditDeclareApproveFragment extends BaseFragment
        implements EditDeclareApproveContract.View, ChangeHeadPortraitListener
        , AddClickedListener, SelectTimeDialog.OnBirthListener, ProSelectionListener, PopUpItemClickedListener {

    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;//姓名
    @BindView(R.id.tv_department)
    TextView tvDepartment;//部门
    @BindView(R.id.et_seals_name)
    EditText et_seals_name;//申报事项
    @BindView(R.id.et_destination)
    EditText et_destination;//致(部门或审批人)
    @BindView(R.id.tv_trip_reasons)
    TextView tv_trip_reasons;//审批等级
    @BindView(R.id.tv_start_time)
    TextView tvStartTime; // 申报时间
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent; //审批人
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;//审批人列表
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;  //逐级创建下级审批人父布局
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.rl_trip_reasons)
    RelativeLayout rl_trip_reasons;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Filled by setTitleData. The subtitle popup shows this list, and click refuses to open the
     * popup while the list is empty.
     */
    private List<NewOaTitleBean.BodyBean> mDeputyTitleData;//副标题集合
    private List<FileModels> fileFormData; //表单文件
    private NewOaFormAdapter formAdapter;
    private EditDeclareApprovePresenter presenter;
    private SelectTimeDialog mTimeDialog;
    private ApproveImageAdapter adapter;
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Index in approveData of the approver slot tapped last. The adapter click listener sets it,
     * and it is read later by the end-node choice and by onEventMainThread when the picked member
     * comes back.
     */
    private int selectPosition;
    private Dialog mCheckedDialog; //查询结果的浮窗
    private RecyclerView mRecyclerView;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private static final String PHOTO_FILE_NAME = "approve.jpg";
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private ChangeHeadPortraitPopupWindow popupWindow;
    private ProSelectionWindow proSelectionWindow;
    private ApproveHelpDialog approveHelpDialog;
    private NewOaChoseDialog newChoseTripReasons;//审批等级
    private LeaveTypePopWindow supplierTypePopWindow;
    private File tempFile;
    /**
     * Local image paths shown in the grid and returned by getFeeFiles. It holds both downloaded
     * server images and new camera or gallery picks.
     */
    private List<String> pathList;
    /**
     * Queue of server image URLs still to download. The head is the one in flight, and it is
     * removed once it has finished or been skipped.
     */
    private ArrayList<String> internetUrls;
    private int belongId;
    private int chargeId;
    private String status;
    private CheckFeeApproveBean checkFeeBean;
    private String partInId = "";
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    public boolean isSelected = false;
    private File logoFile;
    private int definedId;
    /**
     * getData maps mode 1 to isOA 3 and mode 2 to isOA 2, and setApprovalUserByBelongId maps those
     * values back the same way.
     */
    private int approveType = 0; // 0-默认  1-逐级创建下级审批人  2-创建审批流程
    /**
     * Starts as the "id" argument, or "-1" when that argument is absent. It is replaced by the id
     * returned from a successful draft save, so later calls refer to the saved record.
     */
    private String approveMainId;
    /**
     * Index 0 is always the submitter and the following entries are the chosen approvers. The tail
     * is either an id-0 "添加" placeholder or, for a closed chain, an id-0 "结束" node.
     */
    private List<ContactPassPersonIdevent> approveData; //审批人集合
    private String approveSwitchType;
    private String approveTypeId;
    private List<ContactPassPersonIdevent> approveKeepData;
    private String myUrl = "";
    private int myId;
    private String myName = "";
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> gmApprovalFileListBeans;
    /**
     * Read in init from the same "id" argument as approveMainId, but with getInt and no default,
     * so a missing id gives "0" here and "-1" there.
     */
    private String reimburseId = null;
    private String fileFormName;
    private String fileFormUrl;
    /**
     * Folder in which downLoadSucceed and isFileExist look for fileFormName.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * Number of server images expected to end up in pathList. initPhotos adds one per file and
     * skipPic subtracts one per failure, and the grid is refreshed when pathList.size() reaches
     * this count.
     */
    private int fileNums = 0;
    /**
     * Approver id text passed to the presenter through approveIds(). It is "" when the check
     * returns 0 or -1, a single user id when it returns 1, and the adapter's selection otherwise.
     */
    private String arrayString;
    private HYPopupWindow titlePopupWindow;//标题选择浮窗
    private String title_id;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so this class can call EditDeclareApprovePresenter's own
        // methods; the same object is handed back to the base class.
        presenter = new EditDeclareApprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llSelectApproverType.setOnClickListener(this);
        llSelectStartTime.setOnClickListener(this);
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        mLlDeputyTitle.setOnClickListener(this);
        rl_trip_reasons.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_declare_approve;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy. It lets onEventMainThread receive
        // ContactPassPersonIdevent posts carrying the approver picked in ChooseMemberFragment.
        EventBus.getDefault().register(this);
        // Read once. dataPersonalMsg treats "1" as hiding the approver section and "2" as offering
        // only the two custom modes; any other value offers all three modes.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        tvTitle.setText("申报申请");
        // Fixed value, sent to the presenter through getBelongId and written into getData's bean.
        belongId = 68;
        reimburseId = getArguments().getInt("id") + "";
        mDeputyTitleData = new ArrayList<>();
        List<String> listTrip = new ArrayList<>();
        listTrip.add("紧急2天");
        listTrip.add("紧急3天");
        listTrip.add("普通5天");
        // The chosen label is written straight into tv_trip_reasons, and getTripReasons reads that
        // text back, so the label itself is what gets saved.
        newChoseTripReasons = new NewOaChoseDialog(getContext(), getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_trip_reasons.setText(name);
            }
        }, listTrip);
        approveMainId = getArguments().getInt("id", -1) + "";
        // Must run before any setCheckApprove call, because that callback fills mRecyclerView and
        // shows mCheckedDialog, both created here.
        initChooseDialog();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);//设置项目被选中监听
        pathList = new ArrayList<>();
        internetUrls = new ArrayList<>();
        rv.setHasFixedSize(true);
        // Four-column grid of picked images. Its add icon reaches addIconClicked through the
        // listener set below.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ApproveImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        // Both dialogs are built once and shown by onFailed for two specific failure messages.
        // This fragment is passed as their listener.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        // A tap stores the file name and its full URL (NEW_IMAGE_URL plus the stored path) before
        // the download starts. The presenter reads them through getFileFormName and
        // getFileFormUrl, and downLoadSucceed then opens the file.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                presenter.downLoadFile();
            }
        });
        // Only these two requests start here. The details are requested later from
        // dataPersonalMsg, once approveData exists.
        presenter.getPersonalMsg();
        presenter.getTitleList();
    }

    @Override
    public void click(View v) {
        // The keyboard is closed for every click, including back.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.btn_submit://提交
                // Checks run in order and stop at the first empty field with a single toast. The
                // break leaves status and isSelected unchanged, so a failed check sends nothing.
                if ("".equals(mTvDeputyTitle.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                    break;
                } else if ("".equals(et_seals_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入申报事项");
                    break;
                } else if ("".equals(et_destination.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入致(部门或审批人)");
                    break;
                } else if ("".equals(tv_trip_reasons.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择审批等级/用");
                    break;
                } else if ("".equals(tvStartTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择申报时间");
                    break;
                } else if (TextUtils.isEmpty(problem.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入申报说明");
                    break;
                }
                // When a "from" argument is present, the approver mode is not consulted and the
                // default check runs straight away.
                if (getArguments().getString("from") != null) {
                    presenter.checkFeeApprove();
                } else {
                    if (approveType == 0) {
                        presenter.checkFeeApprove();
                    } else if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                    } else if (approveType == 2) {
                        // Mode 2 needs the chain closed by an end node. For example, [me, A, 添加]
                        // is refused, while [me, A, 结束] goes on to approvalCustom.
                        if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                            presenter.approvalCustom();
                        } else
                            ToastUtil.showToast(getContext(), "请添加结束节点");
                    } else {
                        // Mode 1 saves the custom flow first; customBeanData then stores definedId
                        // and continues with checkFeeApprove.
                        presenter.approvalCustom();
                    }
                }
                // Status "D" with isSelected false marks a real submit, so draftFilesSucceed
                // continues to getApproveSubmit instead of finishing after the draft step.
                status = "D";
                isSelected = false;
                break;
            case R.id.ll_select_start_time:
                selectTime();
                break;
            case R.id.tv_save:
                // Saving a draft skips the approver check and goes straight to the draft save.
                // isSelected true makes draftFilesSucceed stop there and leave the screen.
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.rl_trip_reasons:
                newChoseTripReasons.showPop(tvTitle);
                break;
            case R.id.ll_deputy_title:   //副标题
                if (mDeputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                } else {
                    // The popup is built on first open and reused, and it holds the same
                    // mDeputyTitleData list object.
                    if (titlePopupWindow == null) {
                        titlePopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_deputy_title,
                                R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, mDeputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }
                break;
        }
    }

    @Override
    public String getData() {
        // Builds a one-element JSON array describing the custom approver chain. The tenant comes
        // from the first stored user, and the submitter id comes from USER_ID (-1 when absent).
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // Mode 0 leaves isOA unset.
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            // Placeholder and end entries are skipped, but x still counts them, so proId follows
            // list position. For [me, A, B, 添加] the nodes get proId 10, 20 and 30.
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Entry 0 is the submitter node with an empty type. Every later entry gets type
                // "1" and the same node name text.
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
        // The brackets are added by hand so the result is a JSON array holding the single bean.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The definedId stored here is returned by both getDefinedId and getApprovalUserListId.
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
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // These fields are stored before the list is seeded, because entry 0 of approveData is
        // built from myId, myName and myUrl.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        //审批帮助弹出框
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        // approveData is created here rather than in init, so setApprovalUserByBelongId, the
        // submit checks and getData all rely on this callback having run first.
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        // Switch type "1" hides the whole approver section and leaves approveType at 0.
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
        // Choosing mode 1 or 2 resets the list to [me, 添加], dropping any approvers already picked.
        // Choosing the default flow only hides the section and leaves approveData as it is.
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
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Offered in mode 2 for slots after index 1: the user either picks an approver or ends the
        // chain at that slot.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    // The current list is passed to the picker as a Serializable. The choice comes
                    // back as a ContactPassPersonIdevent through EventBus.
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, EditDeclareApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Ending turns the tapped slot into an id-0 "结束" entry and drops everything
                    // after it. For example, [me, A, B, 添加] with selectPosition 2 becomes [me, A,
                    // 结束]. Tapping the last slot only renames it, with no truncation.
                    ContactPassPersonIdevent approveBean = approveData.get(selectPosition);
                    approveBean.setIds(0);
                    approveBean.setName("结束");
                    approveBean.setUrl("");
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
        List<String> list2 = new ArrayList<>();
        list2.add("选择节点审批人");
        // Offers only the approver pick. It is used for every slot in mode 1 and for slot 1 in
        // mode 2, so the first approver can never be turned into an end node.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, EditDeclareApproveFragment.this);
                }
            }
        }, list2);
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Position 0 is the submitter and can't be changed. In mode 0 taps are ignored
                // altogether.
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
        // Requested only now that approveData and its adapter exist, because setApproveDetails
        // continues to setApprovalUserByBelongId, which uses both.
        presenter.getApproveDetails();
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // A null body leaves the mode and the list untouched.
        if (data.getBody() != null) {
            // Maps isOA 3 to mode 1 and 2 to mode 2; any other value keeps the current
            // approveType.
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;
            }
            // Seeds the list only when it is empty, so a list already seeded for switch type "2"
            // is not doubled.
            if (approveType != 0 && approveData.isEmpty()) {
                approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                approveAdapter.setDates(approveData);
                ll_chose_parent.setVisibility(View.VISIBLE);
            }
            // alreadyApproval 0 shows the picker unless the switch type is "1". Any other value
            // treats the stored flow as fixed: the section is hidden and definedId comes from
            // listId.
            if (data.getBody().getAlreadyApproval() == 0) {
                if (!approveSwitchType.equals("1")) {
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            } else {
                ll_approve_parent.setVisibility(View.GONE);
                definedId = data.getBody().getListId();
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                approveData = new ArrayList<>();

                // Each product's first person string becomes the id, so a non-numeric value throws
                // NumberFormatException. The rebuilt list ends with an end entry, like a closed
                // mode-2 chain.
                for (int x = 0; x < addProduct.size(); x++) {
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                }
                approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent approveBean) {
        // Mode 1 overwrites the slot and appends no new placeholder, so [me, 添加] becomes [me, A]
        // and the chain keeps a single approver.
        if (approveType == 1) {
            ContactPassPersonIdevent approveBeans = approveData.get(selectPosition);
            approveBeans.setIds(approveBean.getIds());
            approveBeans.setName(approveBean.getName());
            approveBeans.setUrl(approveBean.getUrl());
        } else if (approveType == 2) {
            // In mode 2, filling the trailing slot appends a fresh placeholder, so [me, 添加]
            // becomes [me, A, 添加]. Filling an earlier slot only replaces its person.
            if (selectPosition == approveData.size() - 1) {
                ContactPassPersonIdevent approveBeans = approveData.get(selectPosition);
                approveBeans.setIds(approveBean.getIds());
                approveBeans.setName(approveBean.getName());
                approveBeans.setUrl(approveBean.getUrl());
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            } else {
                ContactPassPersonIdevent approve = approveData.get(selectPosition);
                approve.setIds(approveBean.getIds());
                approve.setName(approveBean.getName());
                approve.setUrl(approveBean.getUrl());
            }
        }
        approveAdapter.setDates(approveData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    public void selectTime() {
        mTimeDialog = new SelectTimeDialog(getContext());
        // The split yields year, month, day, hour and minute in that order, matching setDate's
        // arguments, so the dialog opens at the current time.
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        final long timeMillis = System.currentTimeMillis();
        // '-' separates every field, so a single split gives all five numbers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return sdf.format(timeMillis);
    }

    @Override
    protected void setCodeBack() {
        // MainActivity keeps one back callback. Setting it here, and again in onHiddenChanged,
        // routes system back to moveBack while this fragment is showing.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        String statusCode = approveSaveDraft.getStatusCode();
        // Only status "1" continues: the returned id replaces approveMainId and the picture files
        // step runs. Any other code stops here without a message.
        if ("1".equals(statusCode)) {
            approveMainId = approveSaveDraft.getId() + "";
            presenter.addApprovePictureFiles();
        }
    }


    private void initPhotos() {
        // Server image paths are relative. The prefix comes from MANAGE_URL, or DEFAULT_WEB when
        // that is absent.
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();
        // With no server images nothing is downloaded and the loading dialog is not shown.
        if (gmApprovalFileListBeans != null && gmApprovalFileListBeans.size() > 0) {
            for (int i = 0; i < gmApprovalFileListBeans.size(); i++) {
                internetUrls.add(prefix + gmApprovalFileListBeans.get(i).getUrl());
                fileNums++;
            }
            // Only the first URL is started here; downPic and skipPic walk through the rest one at
            // a time. The local name is the text after the last "/", so ".../files/a.jpg" gives
            // "a.jpg".
            String url = internetUrls.get(0);
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            // The loading dialog stays up until handleSelectImage hides it after the last image.
            showLoading();
            downPic(fileName, url);
        }
    }

    //将服务器的图片下载到本地
    private void downPic(final String fileName, final String url) {
        // The folder is created on demand, and a download with the same file name writes to the
        // same file.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/approve/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);
        // A new client with 90-second connect, read and write timeouts is built for each image.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
        OkHttpClient okhttpClient = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = builder.client(okhttpClient).baseUrl(HYConstant.BASE_URL).build();
        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only HTTP 200 writes a file; any other code, a failed write or a failure skips
                // that image and moves on to the next one.
                if (response.code() == 200) {
                    // The body is written on a new thread. pathList and internetUrls are changed
                    // from this thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink bufferedSink = null;
                            try {
                                // 合并 dst path, dst 写操作将写入到硬盘中
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                // 把 response 写入到 dst path
                                bufferedSink.writeAll(response.body().source());
                                // The path is added before the next download starts. The head URL
                                // is removed only while more remain, so the last URL stays in the
                                // list.
                                pathList.add(file.getAbsolutePath());
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String url = internetUrls.get(0);
                                    String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                                    downPic(fileName, url);
                                }
                                // Once every expected image is stored, the grid is updated on the
                                // main thread through a Handler. For example, with 3 images all
                                // succeeding the size goes 1, 2, 3 and the refresh fires at 3.
                                if (pathList.size() == fileNums) {
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleSelectImage(pathList);
                                        }
                                    });
                                }
                            } catch (Exception e1) {
                                // A failed write is treated like a failed download and skipped.
                                e1.printStackTrace();
                                skipPic();
                            } finally {
                                if (bufferedSink != null) {
                                    try {
                                        bufferedSink.close();
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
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
        // Lowering the expected count keeps a missing image from blocking the refresh. With 3
        // expected and the second failing, fileNums becomes 2 and the third success brings
        // pathList to 2. If the only image fails, both are 0 and the empty grid is shown, which
        // also hides the loading dialog.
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
        /**
         * 当选择的图片不为空的话，在获取到图片的途径
         */
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    //作压缩处理
                    try {
                        Bitmap mBitmap = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(mBitmap);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // tempFile is deleted on both paths. A gallery pick before any camera use leaves
            // tempFile null, and the resulting NullPointerException is caught and only logged.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // The camera writes to tempFile through EXTRA_OUTPUT, so the result is read from that
            // file rather than from the intent.
            if (hasSdcard()) {
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap mBitmap = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(mBitmap);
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
     * 通过URI获取bitmap
     *
     * @param uri
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // The first pass reads only the dimensions, so the full image is never loaded at this
        // stage. The stream is closed and reopened for the second pass because the first pass
        // consumed it.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // When the bounds can't be read the method returns null. saveBitmapToFile then returns
        // null as well, and the caller adds nothing.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // The sample size is the integer ratio on the longer side. A 3000x2000 image gives
        // 3000/480 = 6, and a 2000x4000 image gives 4000/800 = 5. A square image is scaled by
        // its width.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0) be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // BitmapFactory rounds the sample size down to a power of two, so a computed 6 or 5 acts
        // as 4.
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        // The result has its pixel size reduced and is then passed through the JPEG quality loop.
        return compressImage(bitmap);//再进行质量压缩
    }

    /**
     * 质量压缩
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Integer division means the loop stops below 101 KB; for example, 103,423 bytes gives 100
        // and ends it. The first pass re-encodes at quality 100, then steps down through 90, 80
        // and so on to 0. If the output is 250 KB at 100, 180 KB at 90 and 95 KB at 80, it stops
        // after 80.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        // Decoding the bytes again gives the caller JPEG-degraded pixels. saveBitmapToFile then
        // encodes them once more at quality 90.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 把位图保存为存储卡上的jpg文件，失败时返回null
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        File mFile = null;
        // Returns null when there is no bitmap, storage is not mounted or the file cannot be
        // opened. The callers then add nothing.
        if (mBitmap != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String storage = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(storage);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // The nanoTime name gives each save its own file. The delete only matters if a file
            // with that name already exists.
            mFile = new File(storage, System.nanoTime() + ".jpg");
            if (mFile.exists()) {
                mFile.delete();
            }
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(mFile);
                // 把位图输出到指定的文件中
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // An open failure yields null. The finally block still closes the stream whenever
                // it was opened.
                mFile = null;
            } finally {
                if (outStream != null) {
                    try {
                        outStream.flush();
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mFile;
    }

    private void handleSelectImage(List<String> pathList) {
        // Hiding the loader here also ends the dialog shown by initPhotos. An empty list brings
        // back the add icon and hides the grid.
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

    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onCreameClick() {
        // Without camera permission this only requests it, with request code 0, and returns. The
        // user has to tap the camera option again once permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    0);
        } else {
            Intent intentFromCapture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            /* 判断存储卡是否可以用，可用进行存储 */
            if (hasSdcard()) {

                tempFile = new File(Environment
                        .getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            }
            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
        }
    }

    /*
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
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

    @Override
    public void onFailed(String msg) {
        // Only these two failure messages show a dialog. Any other message is ignored without a
        // toast.
        if ("10006".equals(msg)) {
            errorDialog.show();
        }else if ("10005".equals(msg)){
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
        // The department is read from the single stored user through unique().
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getProposer() {
        // The proposer is the stored user id as text, or "-1" when it is absent.
        return SPTool.getInt("USER_ID", -1) + "";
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
        // Same text as getReason, but passed through CheckNullUtil.
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    @Override
    public int getListId() {
        // These getters read the first entry of the last check result and return 0 before
        // setCheckApprove has run.
        return checkFeeBean != null ?
                checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ?
                checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The type arrives as text and is parsed here, so a non-numeric value throws.
        return checkFeeBean != null ?
                Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
    }

    @Override
    public int getBackId() {
        return checkFeeBean != null ?
                checkFeeBean.getBackId() : 0;
    }

    @Override
    public int getStep() {
        return checkFeeBean != null ?
                checkFeeBean.getBody().get(0).getStep() : 0;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null ?
                checkFeeBean.getBody().get(0).getMaxStep() : 0;
    }

    @Override
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        // There is no null guard here, so this is only valid after setCheckApprove has stored a
        // result.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public void draftFilesSucceed() {
        // The draft-save path ends here. The submit path continues to getApproveSubmit, whose
        // result reaches setSaveApproveSubmit.
        if (isSelected) {
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            // Only the two named list fragments are recognised as return targets. Any other "from"
            // value navigates nowhere, and without "from" the fragment goes back.
            if (getArguments().getString("from") != null) {
                if (getArguments().getString("from").equals("NewApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(EditDeclareApproveFragment.this, new NewApproveListFragment());
                } else if (getArguments().getString("from").equals("NewWorkApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(EditDeclareApproveFragment.this, new NewWorkApproveListFragment());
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
        // title_id is kept so that submitting with the loaded subtitle unchanged sends its id;
        // picking a new subtitle replaces it in onItemClicked.
        title_id = bean.getBody().getTitle_id();
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        problem.setText(bean.getBody().getReason());
        // Keeps the text before the first space, so a value holding a date and a time keeps only
        // the date, in the same form onClick writes.
        tvStartTime.setText(bean.getBody().getInductionDate().split(" ")[0]);
        et_seals_name.setText(bean.getBody().getSealsName());
        et_destination.setText(bean.getBody().getDestination());
        tv_trip_reasons.setText(bean.getBody().getTripReasons());
        approveTypeId = bean.getBody().getApprovalTypeId() + "";
        gmApprovalFileListBeans = bean.getBody().getGmApprovalFileList();
        // Image downloads start here, before the approver request, and finish in the background.
        initPhotos();
        if (bean.getBody().getFileModels() != null) {
            // fileFormData is the adapter's own list, so appending to it and notifying shows the
            // new rows.
            fileFormData.addAll(bean.getBody().getFileModels());
        }
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }
        // Last loading step; its result goes to setApprovalUserByBelongId.
        presenter.getApprovalUserByBelongId();
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only status "1" leads on, with the same navigation as a successful draft save.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            if (getArguments().getString("from") != null) {
                if (getArguments().getString("from").equals("NewApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(EditDeclareApproveFragment.this, new NewApproveListFragment());
                } else if (getArguments().getString("from").equals("NewWorkApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(EditDeclareApproveFragment.this, new NewWorkApproveListFragment());
                }
            } else {
                moveBack();
            }
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean feeApproveBean) {
        checkFeeBean = feeApproveBean;
        // A count of 0 ends the flow with arrayString "". A count of -1 still saves with no
        // approver. A count of 1 picks the only approver automatically. Any larger count opens the
        // chooser, whose confirm button triggers the save.
        if (checkFeeBean.getApprovalNumber() == 0) { //无审批人
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) { //未配置审批流
            //提交申请
            arrayString = "";
            presenter.getApproveSaveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            //提交申请
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            presenter.getApproveSaveDraft();
        } else {
            // The adapter is rebuilt for each check result.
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
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        //创建AlertDialog
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        // This is the list that setCheckApprove fills with approver candidates.
        mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckedDialog.dismiss();
                // The selection is read at confirmation and reaches the presenter through
                // approveIds.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });
    }

    @Override
    public List<String> getFeeFiles() {
        // The same list object the grid shows, holding both downloaded images and new picks.
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores this fragment's back callback whenever it is shown again.
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super has created the root, so the bound fields are null before
        // this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        // Opens NowProjectFragment on top of this fragment, with "from" set to
        // "EditApproveFragment".
        bundle.putString("from", "EditApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragment(nowProjectFragment, this);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            // Only type 20, the subtitle popup, is handled: it stores the id and text and closes
            // the popup. Other types are ignored.
            case 20://副标题
                title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void setTitleData(NewOaTitleBean data) {
        if (data.getBody() != null) {
            // Entries are appended rather than replaced, so a second result would add them again.
            mDeputyTitleData.addAll(data.getBody());
        }
    }

    @Override
    public String getTitle() {
        return mTvPositiveTitle.getText().toString();
    }

    @Override
    public String getSubtitle() {
        return mTvDeputyTitle.getText().toString();
    }

    @Override
    public String getTitle_id() {
        return title_id;
    }

    @Override
    public String getSealsName() {
        return et_seals_name.getText().toString();
    }

    @Override
    public String getDestination() {
        return et_destination.getText().toString();
    }

    @Override
    public String getTripReasons() {
        return tv_trip_reasons.getText().toString();
    }

    @Override
    public String getInductionDate() {
        return tvStartTime.getText().toString();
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
        // A file is opened only if it exists in dir. The suffix match is case-sensitive, so "PDF"
        // or any unlisted type opens nothing and shows no message.
        if (fileFormName != null) {
            if (isFileExist(fileFormName)) {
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
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    private String getSuffix(String fileName) {
        String suffix = "";
        int idx = fileName.lastIndexOf(".");
        // idx > 0 excludes names that start with a dot: ".txt" gives "" and "a.b.pdf" gives "pdf".
        if (idx > 0) {
            suffix = fileName.substring(idx + 1);
        }
        return suffix;
    }

    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
        // Only the start date is used; the end values from the dialog are ignored.
        tvStartTime.setText(year + "-" + month + "-" + day);
        mTimeDialog.dismiss();
    }
}
