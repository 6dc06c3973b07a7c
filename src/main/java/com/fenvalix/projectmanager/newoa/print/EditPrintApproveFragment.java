/*
 * Edits an existing seal-use approval request and resubmits it or saves it as a draft. Loading
 * runs as a chain: getPersonalMsg leads to dataPersonalMsg, which builds the approver-chain state
 * and then asks for details. setApproveDetails fills the form, starts downloading the saved
 * pictures one at a time, and finally requests the stored flow setup. On submit the fields are
 * checked, a custom flow is optionally saved, and the approver check chooses the approver ids. The
 * draft is then saved, its pictures uploaded, and draftFilesSucceed either stops there or submits.
 * Shared fields such as approveType, approveData, status, isSelected, arrayString and
 * approveMainId carry state between these callbacks, and the presenter reads them back through the
 * view getters.
 */
package com.fenvalix.projectmanager.newoa.print;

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
import com.fenvalix.projectmanager.newoa.print.contract.EditPrintApproveContract;
import com.fenvalix.projectmanager.newoa.print.presenter.EditPrintApprovePresenter;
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
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;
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
 * Acts as the presenter's view, which pulls every form value through the getters near the end of
 * the class. It also receives callbacks from the photo source popup, the image grid's add button,
 * the date dialog and the subtitle popup list.
 */
public class EditPrintApproveFragment extends BaseFragment implements EditPrintApproveContract.View, ChangeHeadPortraitListener, AddClickedListener,
        SelectTimeDialog.OnBirthListener, SupplierTypeListener, ProSelectionListener, PopUpItemClickedListener {


    /**
     * Filled from the loaded details and sent back unchanged through getTitle.
     */
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;//正式标题

    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;

    /**
     * Submit refuses to go on while this is empty. It is set either from the loaded details or by
     * picking an entry in the subtitle popup (onItemClicked type 20).
     */
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;//副标题

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;

    /**
     * Required on submit and read back through getSealsName.
     */
    @BindView(R.id.et_name)
    EditText et_name;   //用印名称

    /**
     * Holds only the date part; setApproveDetails strips any time and the picker writes
     * year-month-day.
     */
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;//申请时间

    /**
     * Required on submit and sent as text through getNumberOfCopies.
     */
    @BindView(R.id.et_numberOfCopies)
    EditText et_numberOfCopies;  //用印份数

    /**
     * Required on submit; the same text is returned by both getReason and getRemark.
     */
    @BindView(R.id.problem)
    EditText problem;   //原因
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;

    /**
     * Fixed name for the full-size camera output in the external storage root; onActivityResult
     * deletes it after reading it.
     */
    private final static String PHOTO_FILE_NAME = "approve.jpg";
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    /**
     * Compressed copy of the last picked or taken picture, written by saveBitmapToFile under a
     * nanoTime-based name.
     */
    private File logoFile;
    private File tempFile;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private final static int PHOTO_REQUEST_CAREMA = 1;
    private final static int PHOTO_REQUEST_GALLERY = 2;
    /**
     * Flow mode: 0 is the default flow ("默认审批流程"), 1 is level-by-level approvers ("逐级创建下级审批人"), 2
     * is a self-built flow ("创建审批流程"). getData sends 1 as isOA 3 and 2 as isOA 2, and
     * setApprovalUserByBelongId maps them back.
     */
    private int approveType = 0;
    private ProSelectionWindow proSelectionWindow;
    /**
     * Local paths of every attached picture, both downloaded ones and newly picked ones. The image
     * grid shows this list and getFeeFiles hands it to the presenter for upload.
     */
    private List<String> pathList;
    /**
     * Attachment entries from the loaded details; initPhotos turns their relative URLs into the
     * download queue.
     */
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> gmApprovalFileListBeans;
    /**
     * Queue of full picture URLs still to download; the head entry is the one in flight and is
     * removed before the next download starts.
     */
    private ArrayList<String> internetUrls;
    private AddCreditLevyImageAdapter adapter;
    private EditPrintApprovePresenter presenter;
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    private int myId;
    private String myUrl = "";
    private String myName = "";
    /**
     * Approver chain shown in rv_chose_approve. Index 0 is the submitter, an entry named "添加" is
     * an empty slot to fill, and "结束" marks the end. It is created in dataPersonalMsg and stays
     * null before that callback.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used only to cut approveData down when a node is turned into the end node.
     */
    private List<ContactPassPersonIdevent> approveKeepData;

    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    private ApproveHelpDialog approveHelpDialog;
    private ChoseApproveAdapter approveAdapter;
    private LeaveTypePopWindow supplierTypePopWindow;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    private int timeTag = 0;
    private SelectTimeDialog mTimeDialog;
    private String title_id;

    /**
     * Index in approveData of the node the user last tapped; the member chosen over EventBus is
     * written into this slot.
     */
    private int selectPosition;
    /**
     * Approval type id taken from the details and returned as getParentId.
     */
    private String approveTypeId;
    private int belongId;
    /**
     * Stored switch read in init. "1" hides the approval section, "2" offers only the two
     * self-built modes and starts in level-by-level mode, and any other value offers all three
     * modes.
     */
    private String approveSwitchType;
    /**
     * Id of the flow definition, set by customBeanData after a custom flow is saved, or from
     * listId when the flow was already set up. Both getDefinedId and getApprovalUserListId return
     * it.
     */
    private int definedId;
    private String partInId = "";
    private int chargeId;
    private String approveMainId;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * "C" for a draft saved with the save button and "D" for a submission; the presenter reads it
     * through status().
     */
    private String status;
    /**
     * Latest approver check result. The getters built on it return 0 while it is null, except
     * getApprovalNumber.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Approver user id or ids sent as approveIds. It is empty when no approver is needed, one id
     * for a single approver, or the chooser adapter's selection.
     */
    private String arrayString;
    private Dialog mCheckedDialog;
    private RecyclerView mRecyclerView;
    /**
     * True for the save-draft path; draftFilesSucceed uses it to decide whether to stop after the
     * draft or go on to submit.
     */
    public boolean isSelected = false;
    /**
     * Form files attached to the request, shown in rv_form. Tapping one downloads it and then
     * opens it.
     */
    private List<FileModels> fileFormData;
    private String fileFormName;
    private String fileFormUrl;
    private NewOaFormAdapter formAdapter;
    /**
     * Number of attachments still expected. It is raised per server entry and lowered for each
     * failed download; when pathList reaches it, the pictures are shown.
     */
    private int fileNums = 0;
    /**
     * Same "id" argument as approveMainId, but read with Bundle's default of 0 instead of -1.
     */
    private String reimburseId = null;
    /**
     * Folder where downloaded form files are looked up and opened from, by isFileExist and
     * downLoadSucceed.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    private HYPopupWindow titlePopupWindow;
    /**
     * Subtitle choices filled by setTitleData; the subtitle popup is built over this same list
     * instance.
     */
    private List<NewOaTitleBean.BodyBean> deputyTitleData;


    /**
     * Keeps its own typed reference to the presenter so this class can call the request methods
     * directly.
     */
    protected BasePresenter createPresenter() {
        presenter = new EditPrintApprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The fragment itself is the listener for each of these views; their ids are the cases
        // handled in click.
        ivBack.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llSelectStartTime.setOnClickListener(this);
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
        return R.layout.fragment_add_print_approve;
    }

    @Override
    protected void init() {
        // Registration lets onEventMainThread receive the member picked in ChooseMemberFragment;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tvTitle.setText("用印申请");
        // Fixed belong id sent with the custom flow and through getBelongId.
        belongId = 38;
        reimburseId = "" + getArguments().getInt("id");
        deputyTitleData = new ArrayList<>();
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Draft and submit calls target this id until setApproveSaveDraft replaces it with the id
        // the server returns.
        approveMainId = "" + getArguments().getInt("id", -1);
        // Builds the approver chooser dialog up front, because setCheckApprove uses mRecyclerView
        // and mCheckedDialog without creating them.
        initChooseDialog();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        pathList = new ArrayList<>();
        internetUrls = new ArrayList<>();
        rv.setHasFixedSize(true);
        // Picture grid with four columns.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        // Both error dialogs are built once with the fragment as their callback; onFailed picks
        // which one to show by error code.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        // Stores the tapped file's name and full URL before the download, because the presenter
        // reads them back through getFileFormName and getFileFormUrl, and downLoadSucceed reuses
        // the name.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                presenter.downLoadFile();
            }
        });
        // Starts the loading chain. dataPersonalMsg sets up the approver state and only then asks
        // for the details, so the details always arrive after approveData exists. getTitleList
        // fills the subtitle choices on its own.
        presenter.getPersonalMsg();
        presenter.getTitleList();

    }

    @Override
    public void click(View v) {
        // Hides the keyboard of the reason field before any action so popups and dialogs are not
        // covered.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.ll_select_leave_type:
                supplierType();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.ll_select_start_time:
                selectTime();
                timeTag = 0;
                break;
            // Saving a draft skips all field checks and the approver check and goes straight to
            // the draft request; draftFilesSucceed then ends the flow because isSelected is true.
            case R.id.tv_save:
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.ll_select_end_time:
                selectTime();
                timeTag = 1;
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_submit:
                // Required fields are checked in this order, and only the first empty one is
                // reported.
                if ("".equals(mTvDeputyTitle.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                } else if ("".equals(et_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入用印名称");
                } else if ("".equals(tvStartTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择申请时间");
                } else if ("".equals(et_numberOfCopies.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入用印份数");
                } else if (TextUtils.isEmpty(problem.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "文件名称及内容简要说明");
                } else {
                    isSelected = false;

                    // When the fragment was opened with a "from" argument, the approver check runs
                    // whatever flow mode is chosen, so the chain rules below are not applied.
                    if (getArguments().getString("from") != null) {
                        presenter.checkFeeApprove();
                    } else {
                        // Default flow needs no chain of its own and goes straight to the approver
                        // check.
                        if (approveType == 0) {
                            presenter.checkFeeApprove();
                        } else {
                            // Position 1 with id 0 means the first slot after the submitter is
                            // still the "添加" placeholder. For example, [me, 添加] stops here with a
                            // toast.
                            if (approveData.get(1).getIds() == 0) {
                                ToastUtil.showToast(getContext(), "请添加审批人");
                            } else {
                                if (approveType == 2) {
                                    // A self-built flow must end with the "结束" node before it is
                                    // saved. For example, [me, A, 添加] is refused and [me, A, 结束]
                                    // passes.
                                    if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                        presenter.approvalCustom();
                                    } else {
                                        ToastUtil.showToast(getContext(), "请添加结束节点");
                                    }
                                } else {
                                    // Level-by-level mode saves its chain without needing an end
                                    // node; customBeanData then continues with the approver check.
                                    presenter.approvalCustom();
                                }
                            }
                        }

                    }
                    // Marks the request as a submission for status() when the chain later reaches
                    // the draft save.
                    status = "D";

                }
                break;
            case R.id.ll_chose_approve:
                // This dialog is created in dataPersonalMsg, so it exists only after the personal
                // info has loaded.
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_deputy_title:
                // The popup is built once over deputyTitleData. Titles that arrive later still
                // show, because they are added to the same list.
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                } else {
                    if (titlePopupWindow == null) {
                        titlePopupWindow = new HYPopupWindow<NewOaTitleBean.BodyBean>(getActivity(), R.layout.dialog_select_deputy_title, R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }

                break;
        }
    }

    @Override
    public String getData() {
        // Serialises the approver chain into a one-element JSON array for saving a custom flow.
        // The tenant id comes from the first stored user row, so an empty user table throws here.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // Level-by-level is sent as isOA 3 and self-built as isOA 2. Default mode leaves isOA
        // unset.
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            // Placeholder and end nodes are not sent, but proId is derived from the original
            // index. For example, [me, A, 添加] gives proIds 10 and 20.
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add("" + approveData.get(x).getIds());
                addProduct.setPerson(person);
                // Position 0 is always the submitter node, with an empty type; every other kept
                // node gets type "1".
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
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void setTitleData(NewOaTitleBean data) {
        // Titles are appended without clearing, so a second response would add duplicates to the
        // popup list.
        if (data.getBody() != null) {
            deputyTitleData.addAll(data.getBody());
        }

    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // After a custom flow is saved, its id is kept for getDefinedId and the same approver
        // check as the default path follows.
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
        // Own id, name and picture become the fixed first node of every chain built below.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = (personalMsgBean.getBody().getPersonalInfo().getId());
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        // The chain lists are created here, so approveData is null until this callback has run.
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        // With switch "1" the approval section is hidden and approveType stays 0, so submission
        // uses the default flow.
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
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                // Picking either self-built mode resets the chain to [me, 添加] and drops earlier
                // picks. Picking the default flow only hides the chain and leaves its contents as
                // they were.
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
        // Menu for later nodes of a self-built flow: pick an approver for the slot, or make the
        // slot the end of the flow.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    // The current chain is passed to the member chooser; the picked member comes
                    // back as a ContactPassPersonIdevent event.
                    FragmentFactory.addFragment(chooseMemberFragment, EditPrintApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // The tapped node becomes the end node and every node after it is dropped. For
                    // example, [me, A, B, 添加] with selectPosition 2 becomes [me, A, 结束].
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
        // Menu offering only an approver pick. It is used for every node in level-by-level mode
        // and for position 1 of a self-built flow, so the first approver can never be made the
        // end.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, EditPrintApproveFragment.this);
                }
            }
        }, data2);
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The submitter at position 0 cannot be edited, and taps are ignored in default
                // mode because neither branch matches.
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
        // Details are requested only now, once the approver state they depend on exists.
        presenter.getApproveDetails();
    }

    /**
     * The server's stored flow type overrides the local mode: isOA 3 maps to mode 1 and isOA 2
     * maps to mode 2, mirroring getData.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;
            }

            // The chain is seeded only when it is still empty, so a mode already set up from the
            // switch keeps its nodes.
            if (approveType != 0 && approveData.isEmpty()) {
                approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                approveAdapter.setDates(approveData);
                ll_chose_parent.setVisibility(View.VISIBLE);
            }
            // An alreadyApproval value of 0 means the user may still shape the flow, so the
            // section is shown unless switch "1" hides it.
            if (data.getBody().getAlreadyApproval() == 0) {
                if (!approveSwitchType.equals("1")) {
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            } else {
                // Otherwise the saved flow is fixed. The section is hidden, definedId takes the
                // stored listId, and the chain is rebuilt from each node's first person id,
                // followed by an end node.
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


    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            // In a self-built flow, filling the trailing slot appends a new "添加", so the chain can
            // keep growing. For example, [me, 添加] with A picked at 1 becomes [me, A, 添加]; filling
            // an inner slot only replaces it.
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
        // Balances the register call in init so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void supplierType() {
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    /**
     * Opens the date picker preset to the current moment. The "yyyy-MM-dd-HH-mm" text splits on
     * "-" into exactly five numbers: year, month, day, hour and minute.
     */
    public void selectTime() {
        mTimeDialog = new SelectTimeDialog(getContext());
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        final long timeMillis = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(timeMillis);
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to moveBack; onHiddenChanged installs it again each time
        // the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {

        // Only status "1" continues. The returned id replaces approveMainId so that the picture
        // upload and the later submit target the saved draft.
        if ("1".equals(approveSaveDraft.getStatusCode())) {

            approveMainId = "" + approveSaveDraft.getId();
            presenter.addApprovePictureFiles();

        }

    }

    /**
     * Rebuilds the download queue from the server attachments, using the stored "MANAGE_URL"
     * prefix or the default one. Each entry raises fileNums, and nothing happens when there are no
     * attachments.
     */
    private void initPhotos() {
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();
        if (gmApprovalFileListBeans != null && gmApprovalFileListBeans.size() > 0) {
            for (int i = 0; i < gmApprovalFileListBeans.size(); i++) {
                internetUrls.add(prefix + gmApprovalFileListBeans.get(i).getUrl());
                fileNums++;
            }
            // Only the first download starts here; each finished or skipped download starts the
            // next one, so they run one at a time in list order.
            String filePath = internetUrls.get(0);
            // The local file name is the text after the last slash. For example, ".../files/a.jpg"
            // is saved as "a.jpg".
            String suffix = filePath.substring((filePath.lastIndexOf("/") + 1), filePath.length());
            showLoading();
            downPic(suffix, filePath);
        }
    }

    /**
     * Downloads one attachment into the approve subfolder of the app's external folder, using a
     * client with 90-second connect, read and write timeouts.
     */
    private void downPic(final String fileName, String url) {
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/approve/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = builder.client(client).baseUrl(HYConstant.BASE_URL).build();
        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only HTTP 200 writes the file; any other code is treated like a failed download.
                if (response.code() == 200) {
                    // The body is streamed to disk on a separate thread, because Retrofit delivers
                    // onResponse on the Android main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                // The path is added only after the whole body has been written, so
                                // pathList counts only complete files.
                                pathList.add(file.getAbsolutePath());
                                // 依次下载剩余的附件图片
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String filePath = internetUrls.get(0);
                                    String suffix = filePath.substring((filePath.lastIndexOf("/") + 1), filePath.length());
                                    downPic(suffix, filePath);
                                }

                                // Everything is done once pathList matches the expected count; the
                                // UI update is posted to the main looper because this code runs on
                                // the worker thread.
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
                                // A write error is counted as a skipped attachment, so the count
                                // can still be reached.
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

    /**
     * Lowers the expected count for a failed attachment, moves the queue on, and repeats the
     * completion check so a failure on the last item still shows the pictures. For example, with 3
     * attachments and the second failing, fileNums drops to 2 and the third success brings
     * pathList to 2.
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

    //返回处理照片结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: a null intent, for example after a cancel, adds nothing. When saving
        // fails the path is not added either.
        if (requestCode == PHOTO_REQUEST_GALLERY) {// 读取相册图片
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    Bitmap photoBmp;
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());

                            // 上传或保存图片
                            handleSelectImage(pathList);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // tempFile is null if the camera was never used; the resulting exception is caught
                // here.
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {// 拍照
            // Camera result: reads the photo the camera wrote to tempFile, then compresses it and
            // stores it the same way as a gallery pick.
            if (hasSdcard()) {

                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    Bitmap photoBmp = null;
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());

                            // 上传或保存图片
                            handleSelectImage(pathList);

                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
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

    @SuppressWarnings("deprecation")
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions
                .inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // The bounds are -1 when the stream cannot be decoded as an image; null is returned
        // instead of a bitmap.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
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
        // Guards against a sample size of 0; the branches above only divide when the side is
        // larger than the target.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The stream is opened again because the bounds-only pass already consumed and closed the
        // first one.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);//再进行质量压缩
    }

    /***
     * 质量压缩
     *
     * @param image 压缩大小
     * @return 位图
     */
    public static Bitmap compressImage(Bitmap image) {
        // Re-encodes as JPEG, lowering the quality by 10 each time until the data is under 101 KB
        // by integer division (length/1024 <= 100) or the quality passes 0. The bytes are then
        // decoded back into a new bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中

        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the app's external folder, using a
     * nanoTime-based name. It returns null when storage is not mounted or the file cannot be
     * opened, and callers then skip the picture.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        File picfile = null;
        // 判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            // 判断缓冲文件夹是否存在
            File dir = new File(sdCardDir);
            if (dir.exists() == false) {
                dir.mkdirs();
            }
            // 以当前纳秒时间为文件名
            Long filename = System.nanoTime();
            // 保存到指定目录下的图片名称
            picfile = new File(sdCardDir, filename + ".jpg");
            // 如果已存在相同文件名的文件则删除
            if (picfile.exists()) {
                picfile.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(picfile);
                // 保存bitmap到文件
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                picfile = null;
            } finally {
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return picfile;
    }

    /**
     * Hides the loading dialog that initPhotos showed and refreshes the grid. The standalone add
     * icon shows only when there are no pictures; otherwise more are added through the grid's own
     * add item (addIconClicked).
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

    /**
     * Opens the photo source popup, which calls back onCreameClick or onPictureClick.
     */
    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onCreameClick() {
        // Without camera permission this tap only asks for it and does not open the camera.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Intent intentFromCamera = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intentFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intentFromCamera, PHOTO_REQUEST_CAREMA);
        }
    }

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onPictureClick() {
        // Picks any image type from the gallery; the result arrives under PHOTO_REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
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
    public void onSupplierTypeClick(String typeName) {

    }

    @Override
    public void onClick(String year, String month, String day, String endYear, String
            endMonth, String endDay) {
        // Only the start date fields are used; the end date values passed in are ignored.
        tvStartTime.setText(year + "-" + month + "-" + day);
        mTimeDialog.dismiss();
    }

    @Override
    public void onFailed(String msg) {
        // Error code 10006 shows the dialog saying no approval flow is set up, 10005 shows the
        // flow-error dialog, and any other message is ignored.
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
        // Uses the loading dialog provided by the base fragment; hideLoading cancels the same
        // dialog.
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

        // Reads the department from the stored user row through unique(), unlike getData, which
        // takes the first row of the list.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getProposer() {
        // User id from preferences, sent as "-1" when none is stored.
        return "" + SPTool.getInt("USER_ID", -1);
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
    public String status() {
        return status;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public String getRemark() {
        // Same text as getReason, passed through CheckNullUtil before sending.
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    @Override
    public int getListId() {

        // These check getters read the first entry of the last check result, and fall back to 0
        // before any check has arrived.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The node type arrives as text and is parsed, so a non-numeric value throws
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
        // Always 0 in this screen.
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        // Unlike the getters above this one has no null fallback, so it may only be called after
        // setCheckApprove has stored a result.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    /**
     * Runs after the draft's pictures are uploaded. A draft save ends here and goes back; a
     * submission continues with getApproveSubmit, which finishes in setSaveApproveSubmit.
     */
    @Override
    public void draftFilesSucceed() {
        if (isSelected) {
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            // Opens a fresh list screen matching the "from" argument. Other non-null values leave
            // this fragment in place, and no argument means a plain back step.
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
        // Fills the form from the saved request, then starts the attachment downloads and asks for
        // the flow setup as the last loading step.
        mTvPositiveTitle.setText(bean.getBody().getTitle());
        mTvDeputyTitle.setText(bean.getBody().getSubtitle());
        title_id = bean.getBody().getTitle_id();
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        et_name.setText(bean.getBody().getSealsName());
        // Keeps only the text before the first space, so a "date time" value shows just its date.
        if (!bean.getBody().getInductionDate().equals("")) {
            String[] split = bean.getBody().getInductionDate().split(" ");
            tvStartTime.setText(split[0]);
        }
        et_numberOfCopies.setText(bean.getBody().getNumberOfCopies());
        problem.setText(bean.getBody().getReason());
        approveTypeId = "" + bean.getBody().getApprovalTypeId();
        gmApprovalFileListBeans = bean.getBody().getGmApprovalFileList();
        initPhotos();
        if (bean.getBody().getFileModels() != null) {
            // Form files are appended, so the list only grows if details arrive more than once.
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

        // Only status "1" counts as success; other statuses leave the screen open with no message.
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
     * Chooses how to pick approvers from approvalNumber. 0 stops with no draft saved. -1 saves
     * with no approver id, and 1 saves with the single returned user id. Any other value shows the
     * chooser dialog, whose confirm button saves with the selected ids.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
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
     * The dialog is shown once so its window exists, then gets the custom view, and is hidden
     * again. Later show() calls reuse it.
     */
    private void initChooseDialog() {
        View mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(mDialogView);

        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(mDialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * Two-column approver grid. Confirm reads the chosen ids from the adapter set in
     * setCheckApprove and then saves the draft.
     */
    private void assignChooseDialogView(View dialogView) {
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
        // Returns downloaded and newly added pictures together, since both go into pathList.
        return pathList;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls the back key handler each time this fragment becomes visible again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the layout, so the @BindView fields are
        // null until this point.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Confirm callback of the error dialogs (the fragment is their listener); it opens
     * NowProjectFragment tagged with a "from" value.
     */
    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "EditApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragment(nowProjectFragment, this);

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
        return et_name.getText().toString();
    }

    @Override
    public String getInductionDate() {
        return tvStartTime.getText().toString();
    }

    @Override
    public String getNumberOfCopies() {
        return et_numberOfCopies.getText().toString();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Only type 20, from the subtitle popup, is handled; it stores both the chosen title id
        // and its text.
        switch (type) {
            case 20:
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
    public String getFileFormName() {
        return fileFormName;
    }

    @Override
    public String getFileFormUrl() {
        return fileFormUrl;
    }

    /**
     * Opens the downloaded form file with an intent chosen by its extension; files with other
     * extensions are not opened.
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
     * Returns the text after the last dot, matched case-sensitively by the caller. For example,
     * "plan.docx" gives "docx" and ".profile" gives "".
     */
    private String getSuffix(String name) {
        //取.的左索引
        int idx = name.lastIndexOf(".");
        String extention = "";
        // 以点开头的名称不视为有扩展名
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * Looks only in the dir folder, the same place downLoadSucceed opens files from.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }
}
