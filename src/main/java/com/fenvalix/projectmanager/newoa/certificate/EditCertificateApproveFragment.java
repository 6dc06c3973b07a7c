/*
 * Edits an existing certificate-use application. It loads the saved record named by the "id"
 * argument, fills the form, downloads the record's pictures into local files, and lets the user
 * change fields, pictures and the approval chain before saving a draft or submitting. Control runs
 * init → presenter.getPersonalMsg → dataPersonalMsg, which builds the approval UI and asks for
 * details; setApproveDetails then fills the form, starts the picture downloads and asks for the
 * approval users. Submitting runs validation → optional approvalCustom/customBeanData →
 * checkFeeApprove → setCheckApprove → getApproveSaveDraft → setApproveSaveDraft →
 * addApprovePictureFiles, and draftFilesSucceed either ends a draft or calls getApproveSubmit. The
 * presenter reads every value it sends through this class's getters, so approveData, pathList,
 * status, isSelected and checkFeeBean are the shared state that steers each step.
 */
package com.fenvalix.projectmanager.newoa.certificate;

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
import com.fenvalix.projectmanager.newoa.certificate.contract.EditCertificateApproveContract;
import com.fenvalix.projectmanager.newoa.certificate.presenter.EditCertificateApprovePresenter;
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
 * Acts as the presenter's View and also as the callback target for the photo popup, the picture
 * grid, the time dialog, the project picker and the deputy-title popup. Most presenter requests
 * take no arguments and read their inputs back through the getters below, so a field must hold its
 * value before the request that reads it starts.
 */
public class EditCertificateApproveFragment extends BaseFragment implements EditCertificateApproveContract.View,
        ChangeHeadPortraitListener, AddClickedListener, SelectTimeDialog.OnBirthListener,SupplierTypeListener, ProSelectionListener, PopUpItemClickedListener {

    /**
     * File name of the camera's output, created in the root of external storage by onCreameClick
     * and deleted again in onActivityResult.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";//name
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result; they
     * only need to differ from each other.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;//camera
    private static final int PHOTO_REQUEST_GALLERY = 2;//select from standard album

    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_numberOfCopies)
    EditText et_numberOfCopies;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    /**
     * Resolved from a library's resource class instead of the app's R, so the title view must
     * carry that id in the inflated layout.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    private SelectTimeDialog mTimeDialog;
    /**
     * getData maps 1 to isOA 3 and 2 to isOA 2, and leaves isOA unset for 0. The value is written
     * by the approval-type dialog, by dataPersonalMsg when the switch is "2", and by
     * setApprovalUserByBelongId from the server's isOA.
     */
    private int approveType = 0;//0表示默认审批流程1表示逐级创建下级审批人，2表示创建审批流程
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Index 0 holds the submitter. While the chain is edited, the last entry is either a
     * placeholder named "添加" (ids 0) or an end node named "结束" (ids 0). Submit validation, getData
     * and the event handler recognise these entries only by comparing the name strings.
     */
    private List<ContactPassPersonIdevent> approveData;//审批节点的人员
    /**
     * Queue of full picture URLs still to be downloaded; downPic and skipPic consume it from the
     * front, one request at a time.
     */
    private ArrayList<String> internetUrls;//保存网络图片URL
    /**
     * Holds both downloaded pictures and pictures added from the camera or gallery, in the order
     * they became available; getFeeFiles hands this list to the presenter for upload.
     */
    private List<String> pathList;//保存本地绝对路径
    private ChoseApproveAdapter approveAdapter;
    /**
     * Scratch list used only to keep the prefix of approveData when the user ends the flow at a
     * middle node.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private NewChoseDialog newChoseDialog;//选择逐级创建下级审批人和创建审批流程
    private NewChoseDialog newChoseDialog1;//创建审批流程时节点的操作
    private NewChoseDialog newChoseDialog2;//逐级创建下级审批人的操作
    /**
     * Index into approveData of the node the user last tapped. It is set before a node dialog
     * opens and read later, when the member picker's EventBus result arrives, so it must not
     * change between those two moments.
     */
    private int selectPosition;//点击的布局
    private Dialog errorDialog;//错误弹框
    private Dialog checkErrorDialog;//错误弹框
    /**
     * Loaded from preferences in init. "1" hides the whole approval section, "2" offers only the
     * two custom modes, and any other value also offers the default flow.
     */
    private String approveSwitchType = "";//开关
    private int myId;//自己id
    private String myUrl="";//自己头像
    private String myName="";
    private NewOaFormAdapter formAdapter;
    private List<FileModels> fileFormData;
    private String fileFormName;
    private String fileFormUrl;

    private EditCertificateApprovePresenter presenter;

    private LeaveTypePopWindow supplierTypePopWindow;
    private ChangeHeadPortraitPopupWindow popupWindow;
    private AddCreditLevyImageAdapter adapter;
    private ProSelectionWindow proSelectionWindow;
    private File tempFile;
    /**
     * Written after selectTime opens the dialog; onClick fills the start time whatever its value.
     */
    private int timeTag = 0; // 0,1 : start,end

    private int belongId;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;//选择审批人多人适配器

    @BindView(R.id.rv)
    RecyclerView rv;
    private HYPopupWindow titlePopupWindow;

    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    private String title_id;
    private String approveTypeId;
    private String  partInId="";
    /**
     * True while saving a draft (tv_save) and false while submitting. draftFilesSucceed reads it
     * to decide whether to stop after the draft or continue with getApproveSubmit.
     */
    public boolean isSelected=false;
    /**
     * Number of pictures the download pass expects. initPhotos adds one per server file and
     * skipPic subtracts one per failed file; the pass ends when pathList.size() equals it.
     */
    private int fileNums = 0;
    /**
     * Built with getInt("id"), which yields 0 when the argument is absent, whereas approveMainId
     * uses -1 for the same case.
     */
    private String reimburseId = null;
    /**
     * Approver ids sent through approveIds(). setCheckApprove fills it from the check result, or
     * the chooser dialog fills it from the people the user selected.
     */
    private String arrayString;
    private int chargeId;
    /**
     * "C" for a draft save and "D" for a submission; the presenter reads it through status().
     */
    private String status;
    private Dialog mCheckedDialog;
    /**
     * Result of the last approval check. The getListId/getNodeId/getStep style getters read its
     * first body entry and fall back to 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * The grid inside the approver chooser dialog, created by initChooseDialog and filled with an
     * adapter by setCheckApprove.
     */
    private RecyclerView mRecyclerView;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the fragment can call the presenter's own request methods,
        // not just the BasePresenter API.
        presenter = new EditCertificateApprovePresenter();
        return presenter;
    }

    private File logoFile;
    /**
     * Folder where downloaded form files are looked for. The trailing slash matters because
     * downLoadSucceed builds paths as dir + fileFormName.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * Starts as the "id" argument (or "-1") and is replaced by the id returned from a successful
     * draft save, so the picture upload and the submit that follow address that saved record.
     */
    private String approveMainId;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> gmApprovalFileListBeans;
    /**
     * Flow id from customBeanData, or the server list id from setApprovalUserByBelongId when
     * approval has already started; both getDefinedId and getApprovalUserListId report it.
     */
    private int definedId;


    @Override
    protected void setListeners() {
        // Every clickable view uses this fragment as its listener; click(View) tells them apart by
        // view id.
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
        // Hides the app's bottom navigation while this form is open.
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_certificate_approve;
    }

    @Override
    protected void init() {
        // Needed so the member picker's ContactPassPersonIdevent reaches onEventMainThread;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        tvTitle.setText("用证申请");
        belongId = 67;
        // reimburseId and approveMainId both come from the same "id" argument, but only
        // approveMainId is later replaced by a saved draft id.
        reimburseId = getArguments().getInt("id") + "";
        deputyTitleData = new ArrayList<>();//副标题的数据
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE,"");
        approveMainId = getArguments().getInt("id",-1)+"";
        // Has to run before any check result arrives, because setCheckApprove uses mCheckedDialog
        // and mRecyclerView, which this call creates.
        initChooseDialog();


        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);

        pathList = new ArrayList<>();
        internetUrls = new ArrayList<>();
        rv.setHasFixedSize(true);
        // Four-column grid of attached pictures, hidden until handleSelectImage has at least one
        // path to show.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);

        // Both dialogs pass this fragment as their listener; its sure() callback runs when the
        // confirm button is tapped. onFailed picks which one to show from the error code.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        // Tapping a form file stores its name and full URL in fields, because downLoadFile takes
        // no arguments and reads them through getFileFormName and getFileFormUrl; downLoadSucceed
        // then opens the local copy.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                presenter .downLoadFile();
            }
        });


        // The personal info has to come first, because dataPersonalMsg creates approveData, the
        // adapter and the dialogs and only then requests the record details. The subtitle list is
        // fetched separately and fills deputyTitleData.
        presenter.getPersonalMsg();//个人信息
        presenter.getTitleList();//获取副标题
    }

    @Override
    public void click(View v) {
        // The keyboard is closed on every click so popups and dialogs are not covered; only the
        // problem field's window token is used.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_submit:
                // Fields are checked top to bottom, and the first empty one shows its toast and
                // stops the submit. The check is for an exactly empty string, so text made only of
                // spaces passes.
                if ("".equals(mTvDeputyTitle.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                } else if ("".equals(et_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入用证名称");
                } else if ("".equals(tvStartTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择申请时间");
                }  else if ("".equals(et_numberOfCopies.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入用证份数");
                } else if(TextUtils.isEmpty(problem.getText().toString())){
                    ToastUtil.showToast(getActivity(), "文件名称及内容简要说明");
                }else {

                    // When the fragment was opened with a "from" argument, the custom-flow path is
                    // skipped and the check runs directly, whatever approveType the user chose.
                    if (getArguments().getString("from") != null) {
                        presenter.checkFeeApprove();
                    } else {
                        if (approveType == 0) {
                            presenter.checkFeeApprove();
                        } else {
                            // Index 1 is the first approver slot after the submitter; ids 0 there
                            // means it is still the "添加" placeholder, so no approver was chosen.
                            if (approveData.get(1).getIds() == 0) {
                                ToastUtil.showToast(getContext(), "请添加审批人");
                            } else {
                                if (approveType == 2) {
                                    // In create-flow mode the chain must finish with an end node.
                                    // For example, [me, A, 添加] is rejected, while [me, A, 结束] goes
                                    // on to approvalCustom.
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
                    // isSelected false sends draftFilesSucceed on to getApproveSubmit, and status
                    // "D" is what status() reports for this save.
                    isSelected = false;
                    status = "D";
                }

                break;
            case R.id.ll_select_start_time:
                // Only the start-time row is wired up in setListeners.
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_select_end_time:
                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_chose_approve:
                // newChoseDialog and approveHelpDialog are created in dataPersonalMsg, so these
                // rows work only after the personal info has arrived.
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_select_leave_type:
                supplierType();
                break;
            case R.id.ll_deputy_title:
                // Without this guard the popup would open over an empty list; deputyTitleData is
                // filled only by setTitleData.
                if(deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                    return;
                }
                // The popup is built once with the title list and reused; onItemClicked receives
                // the choice with type 20 and closes it.
                if (titlePopupWindow == null) {
                    titlePopupWindow = new HYPopupWindow<NewOaTitleBean.BodyBean>(getActivity(), R.layout.dialog_select_deputy_title,
                            R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                }
                titlePopupWindow.showPopWindow();
                break;
            case R.id.tv_save:
                // A draft skips validation and the approval check and goes straight to
                // getApproveSaveDraft, then setApproveSaveDraft and the picture upload;
                // draftFilesSucceed ends the chain because isSelected is true.
                isSelected=true;
                status="C";
                presenter.getApproveSaveDraft();
                break;
        }
    }

    @Override
    public String getData() {
        // Serialises the user-built approval chain for approvalCustom. The tenant id comes from
        // the first locally stored user and the submitter id from the USER_ID preference.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();

        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());//租户id
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));//用户id
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);//代表子节点定义
        } else if(approveType == 2){
            //代表定死的审批流
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);

        // Placeholder and end entries are skipped but still advance x, so proId is the list
        // position times ten. For example, [me, A, 结束] yields two nodes, proId 10 for the
        // submitter (type "", node name "提交人") and proId 20 for A (type "1").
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
                    addProduct.setNodeName("节点" + (1));
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        // Wrapped in brackets so the body is a one-element JSON array rather than a bare object.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void setTitleData(NewOaTitleBean data) {
        // Appends the titles; a null body leaves the list unchanged, and the deputy-title row then
        // reports that no title is available.
        if (data.getBody()!=null){
            deputyTitleData.addAll(data.getBody());
        }
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The custom flow has been created on the server; its id is kept for getDefinedId before
        // the approval check starts.
        definedId = backData.getDefinedId();//审批流程ID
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
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();

        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);


        // The switch value decides which modes the dialog offers. With "2", level-by-level mode is
        // preselected and the chain starts as [me, 添加], because the default flow is not offered.
        List<String> data = new ArrayList<>();
        if(approveSwitchType.equals("1")){
            ll_approve_parent.setVisibility(View.GONE);//总开关
        }else if(approveSwitchType.equals("2")){
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId,myName, myUrl));//头像
            approveData.add(new ContactPassPersonIdevent(0, "添加",  ""));
            approveAdapter.setDates(approveData);
        }else{
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }

        // Choosing either custom mode resets the chain to [me, 添加] and drops earlier picks;
        // choosing the default flow only hides the chain and keeps approveData as it is.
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
        // Node actions in create-flow mode for positions after the first approver: pick a person,
        // or turn the tapped node into the end of the flow.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {

                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    // The current chain is passed to the member picker, which reports the chosen
                    // person back through EventBus to onEventMainThread.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, EditCertificateApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    //规则是将当前位置添加点结束点之后全部干掉
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    // The tapped node itself becomes the end node, with ids 0 and an empty avatar
                    // URL.
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    // Everything after the new end node is dropped. For example, [me, A, B, 添加]
                    // with position 2 tapped becomes [me, A, 结束]; when the tapped node is already
                    // last, no copying is needed.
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
        // Node action for level-by-level mode and for the first approver slot in create-flow mode,
        // where ending the flow is not offered.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, EditCertificateApproveFragment.this);

                }
            }
        }, data2);


        // Position 0 is the submitter and cannot be edited. In create-flow mode position 1 offers
        // only a person pick, so the flow cannot end before a first approver exists; in default
        // mode taps do nothing.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {
                        if(postion == 1){
                            newChoseDialog2.showPop(tvTitle);
                        }else{
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });

        // Requested last because setApproveDetails goes on to getApprovalUserByBelongId, whose
        // handler uses approveData and approveAdapter created above.
        presenter.getApproveDetails();

    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if(data.getBody()!=null){
            //有审批流程展示信息
            if(data.getBody().getIsOA() == 3){
                approveType = 1;
            }else if(data.getBody().getIsOA() == 2){
                approveType = 2;
            }
            // Seeds [me, 添加] only when the chain is still empty, so a chain already set up by the
            // switch "2" branch is not duplicated.
            if(approveType != 0 && approveData.isEmpty()){
                approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                approveAdapter.setDates(approveData);
                ll_chose_parent.setVisibility(View.VISIBLE);
            }
            // AlreadyApproval 0 means the flow can still be chosen, so the section is shown unless
            // the global switch "1" hides it.
            if(data.getBody().getAlreadyApproval() == 0){
                if(!approveSwitchType.equals("1")){
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }

            }else{
                ll_approve_parent.setVisibility(View.GONE);
                // Once approval has started, the server's list id becomes definedId and the chain
                // is rebuilt from the server nodes plus a final end node.
                definedId = data.getBody().getListId();

                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();

                approveData = new ArrayList<>();
                for(int x = 0;x < addProduct.size();x ++){
                    // Each node's first person entry is parsed as the approver id; a non-numeric
                    // value throws NumberFormatException and stops this handler.
                    approveData.add(new ContactPassPersonIdevent( Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                }
                approveData.add(new ContactPassPersonIdevent( 0,"结束","" ));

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
            // Filling the trailing "添加" placeholder appends a new placeholder, so the chain grows
            // one node per pick. For example, [me, 添加] with position 1 picked as A becomes [me, A,
            // 添加].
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
        // The adapter is refreshed in every mode, including the default mode where nothing
        // changed.
        approveAdapter.setDates(approveData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a destroyed fragment no longer receives picker
        // events.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Builds a new popup on every call with this fragment as its listener; onSupplierTypeClick
     * receives the choice and leaves it unused.
     */
    private void supplierType() {
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    /**
     * Opens the date dialog at the current minute. getSystemTime returns five dash-separated
     * fields (year, month, day, hour, minute), and each is parsed as an int for setDate.
     */
    public void selectTime() {
        mTimeDialog = new SelectTimeDialog(getContext());
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]),Integer.parseInt(split[3]),Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    /**
     * get current time
     */
    private String getSystemTime() {
        // The format string fixes both the order of the fields and the dash separator that
        // selectTime splits on.
        long l = System.currentTimeMillis();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return f.format(l);
    }



    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack while this fragment is in front;
        // onHiddenChanged installs it again whenever the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {

        if("1".equals(approveSaveDraft.getStatusCode())){

            approveMainId = approveSaveDraft.getId()+"";

            presenter.addApprovePictureFiles();

        }
    }

    /**
     * get the pictures
     */
    private void initPhotos() {
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();
        if (gmApprovalFileListBeans!= null && gmApprovalFileListBeans.size() > 0) {
            for (int i = 0; i < gmApprovalFileListBeans.size(); i++) {
                internetUrls.add(prefix + gmApprovalFileListBeans.get(i).getUrl());
                fileNums++;
            }

            String filePath = internetUrls.get(0);
            // The last path segment becomes the local file name; for example, ".../upload/a.jpg"
            // is saved as "a.jpg" in the approve folder.
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            // The loading dialog stays up until handleSelectImage hides it when the last download
            // finishes or is skipped.
            showLoading();
            downPic(suffix, filePath);

        }

    }

    /**
     * download the pictures
     */
    private void downPic(final String fileName, final String url) {
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/approve/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = builder.client(client).baseUrl(HYConstant.BASE_URL).build();
        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(url);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                // The body is written on a separate thread because writing the stream to disk
                // blocks. A non-200 response counts the file as failed through skipPic.
                if (response.code() == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                // Once the file is written, the finished head of the queue is
                                // removed and the next URL is started, so the downloads run one
                                // after another and each one starts from this background thread.
                                pathList.add(file.getAbsolutePath());
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String filePath = internetUrls.get(0);
                                    String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                                    downPic(suffix, filePath);
                                }
                                // When every expected file is present, the list is handed to the
                                // main looper, because handleSelectImage touches views.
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
     * Treats the current file as failed: lowering fileNums keeps the completion count reachable,
     * and the queue advances the same way as on success. For example, with three files and the
     * second failing, fileNums drops to 2, and once the third is written pathList.size() is 2 and
     * the grid is shown.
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
     * Both branches decode the image scaled down and compressed, save it as a new JPEG and append
     * its path to pathList. The resultCode is not read, so a cancelled camera shot still goes
     * through the decode attempt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // 图片解析成bitmap对象
                    Bitmap photoBmp;
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
                        // 转换为file类型并保存到sd卡
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
                            // 处理本地添加的和网络下载好的两种图片到列表中
                            handleSelectImage(pathList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The try/catch also absorbs a NullPointerException when tempFile was never created,
            // which happens on gallery picks made before any camera shot.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (hasSdcard()) {
                // The camera app was told in onCreameClick to write its photo to tempFile, so the
                // result is read from that file and not from the returned Intent.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    // 图片解析成bitmap对象
                    Bitmap photoBmp = null;
                    // 转换为file类型并保存到sd卡
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
                            // 处理本地添加的和网络下载好的两种图片到列表中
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
     * @param ac   :actvity
     * @param uri  :resource uri
     * @return :bitmap object
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
            throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        //not have the pic
        if (originalWidth == -1 || originalHeight == -1)
            return null;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // For example, a 3000×2000 landscape photo gives (int)(3000/480) = 6, so it decodes at
        // about 500×333; a 1200×1600 portrait gives 1600/800 = 2. A square image matches neither
        // branch and keeps a factor of 1.
        if (originalWidth > originalHeight && originalWidth > ww) {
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
        // The stream is opened again because the first decode has consumed the first one.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);
    }

    /**
     *
     * @param image :resource image 100K
     * @return :bitmap
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            // reset
            baos.reset();
            // compress（options）
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // ratio
            options -= 10;
        }
        // 读取baos中压缩后的数据
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // create bitmap
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * @param mBitmap :bitmap
     * @return :file object
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        if (mBitmap == null) return null;
        File file = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            file = new File(sdCardDir, System.nanoTime() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file = null;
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
        return file;
    }

    /**
     *
     * @param pathList :picture path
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
     * Used by the back button, the hardware back press and the end of a draft or submit opened
     * without a "from" argument.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * choice by views
     */
    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    /**
     * When the camera permission is missing, it is only requested with code 0 and the camera is
     * not opened; the user has to tap again after granting it.
     */
    @Override
    public void onCreameClick() {
        //Permission application of Android6.0
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (hasSdcard()) { //判断手机是否有SD卡
                // The photo goes to a fixed file, so a new shot overwrites any earlier one that
                // was not deleted. Without external storage no output extra is set, and
                // onActivityResult then shows the no-storage toast.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lets the user pick any image; the chosen content URI comes back in onActivityResult under
     * PHOTO_REQUEST_GALLERY.
     */
    @Override
    public void onPictureClick() {
        //select from local album
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    /**
     * Called by the picture grid's add cell, and opens the same popup as the add-picture icon.
     */
    @Override
    public void addIconClicked() {
        photoChoice();
    }

    /**
     * Error code "10006" shows the no-flow-configured dialog and "10005" the flow-error dialog;
     * any other message is dropped without feedback.
     */
    @Override
    public void onFailed(String msg) {

        if("10006".equals(msg)){
            errorDialog.show();
        }else if("10005".equals(msg)){
            checkErrorDialog.show();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Both use the base fragment's shared loading dialog, so a hide cancels it no matter which
        // request showed it.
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
        // Reads the department from the locally stored user with unique(), which relies on the
        // user table holding a single row; getData reads the same table with list().get(0).
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
        return id;
    }

    @Override
    public String getProposer() {
        // Reported as "-1" when no user id is stored in preferences.
        return SPTool.getInt("USER_ID",-1)+"";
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
    public String status() {
        return status;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public String getRemark() {
        // The same text as getReason, passed through CheckNullUtil before it is sent.
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }


    @Override
    public int getListId() {
        // These getters read the first body entry of the last check result and return 0 while no
        // result exists. getType also parses that entry's type string as an int.
        return checkFeeBean!=null?checkFeeBean.getBody().get(0).getListId():0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean!=null?checkFeeBean.getBody().get(0).getNodeId():0;
    }


    @Override
    public int getType() {
        return checkFeeBean!=null?Integer.parseInt(checkFeeBean.getBody().get(0).getType()):0;
    }

    @Override
    public int getBackId() {
        return checkFeeBean!=null?checkFeeBean.getBackId():0;
    }

    @Override
    public int getStep() {
        return checkFeeBean!=null?checkFeeBean.getBody().get(0).getStep():0;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean!=null?checkFeeBean.getBody().get(0).getMaxStep():0;
    }
    @Override
    public int getAcceptNot() {
        return 0;
    }
    @Override
    public int getApprovalNumber() {
        // Unlike the getters above, this dereferences checkFeeBean directly, so it may only be
        // called after setCheckApprove has stored a result.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public String getSubtitle() {
        return mTvDeputyTitle.getText().toString();
    }

    @Override
    public void draftFilesSucceed() {
        if(isSelected){
            ToastUtil.showToast(getActivity(),"保存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            if(getArguments().getString("from") != null){
                if(getArguments().getString("from").equals("NewApproveListFragment")){
                    FragmentFactory.showSpecialFragment(this,new NewApproveListFragment());
                }else if(getArguments().getString("from").equals("NewWorkApproveListFragment")){
                    FragmentFactory.showSpecialFragment(this,new NewWorkApproveListFragment());
                }
            }else{
                moveBack();
            }
        }else{
            presenter.getApproveSubmit();

        }

    }

    @Override
    public void setApproveDetails(ApproveDetailsBean bean) {

        mTvPositiveTitle.setText(bean.getBody().getTitle());
        mTvDeputyTitle.setText(bean.getBody().getSubtitle());
        title_id=bean.getBody().getTitle_id();
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        et_name.setText(bean.getBody().getSealsName());
        tvStartTime.setText(bean.getBody().getInductionDate().split(" ")[0]);
        et_numberOfCopies.setText(bean.getBody().getNumberOfCopies());
        problem.setText(bean.getBody().getReason());
        approveTypeId = bean.getBody().getApprovalTypeId()+"";

        // Picture downloads start here, and the form-file list is appended to; fileFormData is not
        // cleared first.
        gmApprovalFileListBeans = bean.getBody().getGmApprovalFileList();
        initPhotos();
        if(bean.getBody().getFileModels() != null){
            fileFormData.addAll(bean.getBody().getFileModels());
        }
        if(fileFormData.size() > 0){
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        }else{
            ll_form.setVisibility(View.GONE);
        }
        // Requested last, so the approval chain from the server is applied after the form is
        // filled.
        presenter.getApprovalUserByBelongId();

    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        if("1".equals(feedBackRes.getStatusCode())){
            ToastUtil.showToast(getActivity(),"提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            if(getArguments().getString("from") != null){
                if(getArguments().getString("from").equals("NewApproveListFragment")){
                    FragmentFactory.showSpecialFragment(this,new NewApproveListFragment());
                }else if(getArguments().getString("from").equals("NewWorkApproveListFragment")){
                    FragmentFactory.showSpecialFragment(this,new NewWorkApproveListFragment());
                }
            }else{
                moveBack();
            }
        }

    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString="";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString="";
            presenter.getApproveSaveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString=checkFeeBean.getBody().get(0).getUserId()+"";
            presenter.getApproveSaveDraft();
        } else {

            // A new adapter per result, so the chooser always shows the candidates from the latest
            // check; tapping a row moves the selection.
            approveChoosePeopleAdapter=new FeeApplyChoosePeopleAdapter(checkFeeBean,getContext());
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
        // The dialog is shown once, given the custom view and dismissed right away, because an
        // AlertDialog's window content has to be set after its first show. This leaves
        // mCheckedDialog ready to show the chooser later.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(dialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(dialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * The confirm button reads the selected ids from the adapter that setCheckApprove created
     * before showing the dialog, then starts the draft save that continues the submit chain.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        mRecyclerView=dialogView.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString=approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();

            }
        });
    }

    /**
     * Returns the live list, so downloaded pictures and pictures added on this screen are uploaded
     * together.
     */
    @Override
    public List<String> getFeeFiles() {
        return pathList;
    }

    /**
     * Only the visible transition re-installs the back handler, so the fragment that is shown owns
     * the back press.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onSupplierTypeClick(final String typeName) {

    }

    @Override
    public void sure() {

        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from","EditApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragment(nowProjectFragment,this);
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
        switch (type) {
            case 20:
                title_id =id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
            default:break;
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

    @Override
    public void downLoadSucceed() {
        if(isFileExist(fileFormName) && fileFormName != null){
            String suffix = getSuffix(fileFormName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileFormName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileFormName));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir+fileFormName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir+fileFormName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir+fileFormName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir+fileFormName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir+fileFormName));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    /**
     * A dot at index 0 or no dot gives "". For example, ".profile" yields "" and
     * "report.final.pdf" yields "pdf".
     */
    private String getSuffix(String name) {
        String extention = "";
        int idx = name.lastIndexOf(".");

        if (idx > 0) {
            extention = name.substring(idx + 1);
        }

        return extention;
    }

    /**
     * Looks in dir, the same folder downLoadSucceed builds its open path from.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }


    @Override
    public void onClick(String StartYear, String StartMonth, String StartDay, String EndYear, String EndMonth, String EndDay) {

        tvStartTime.setText(StartYear + "-" + StartMonth + "-" + StartDay);
        mTimeDialog.dismiss();

    }
}
