/*
 * Drives a form for a new approval whose type comes from the "approveName" argument, which also
 * fixes belongId. The errand fields (subtitle, places, advance money, times, reason, peers) are
 * checked on submit. Besides the default flow, the user can build an approval chain in
 * approveData, which getData turns into a custom flow that approvalCustom sends first. The submit
 * path then runs checkFeeApprove, keeps the answer in checkFeeBean and picks approver ids into
 * arrayString, through a dialog when several are possible. It then saves a draft, uploads the
 * pictures in pathList and calls getApproveSubmit. The presenter reads every form value back
 * through this view's getters, and EventBus delivers the picked approvers and peers.
 */
package com.fenvalix.projectmanager.newoa.errand;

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
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassMemberIdvent;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.errand.contract.AddErrandApproveContract;
import com.fenvalix.projectmanager.newoa.errand.presenter.AddErrandAprovePresenter;
import com.fenvalix.projectmanager.projectmessage.creditlevy.adapter.AddCreditLevyImageAdapter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.ErrandReasonPopWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.work.workreport.CopyMaskPartnerFragment;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 新增出差审批: the same form as EditErrandApproveFragment, for a new errand ("approveName" from the
 * approval list). Submitting checks the flow, saves the draft with its pictures, then submits it.
 */
public class AddErrandApproveFragment extends BaseFragment implements AddErrandApproveContract.View, ChangeHeadPortraitListener, AddClickedListener, SelectSecondTimeDialog.OnBirthListener, SupplierTypeListener, ProSelectionListener, PopUpItemClickedListener {

    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;

    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;

    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;

    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;

    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;

    /**
     * Read from SPTool in init and used in dataPersonalMsg. "1" hides the whole flow chooser; "2"
     * offers only the two custom flows and starts in approveType 1; any other value offers all
     * three.
     */
    private String approveSwitchType;

    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;

    //审批人员
    private List<ContactPassPersonIdevent> approveData;

    /**
     * Scratch list used only when a node becomes the end node: it receives the nodes up to that
     * one so approveData can be cut short.
     */
    private List<ContactPassPersonIdevent> approveKeepData;

    private ChoseApproveAdapter approveAdapter;

    //审批类型 0：默认审批流程，1：逐级创建下级审批人，2：创建审批流程
    private int approveType = 0;

    /**
     * Flow chooser (default, step by step, custom). It is built in dataPersonalMsg, so it is null
     * until the personal info has arrived.
     */
    private NewChoseDialog newChoseDialog;

    private ApproveHelpDialog approveHelpDialog;

    /**
     * Current user's portrait, id and name from dataPersonalMsg; they form node 0 of every custom
     * chain.
     */
    private String myUrl = "";
    private int myId;
    private String myName = "";

    //选择节点类型
    private NewChoseDialog newChoseDialog1;

    /**
     * Offers only picking an approver. It is used for approveType 1 and for index 1 of a custom
     * chain, where ending the flow is not offered.
     */
    private NewChoseDialog newChoseDialog2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.rv)
    RecyclerView rv;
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
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title_problem)
    TextView tvTitleProblem;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_select_reason)
    LinearLayout mLlSelectReason;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.et_start_adress)
    EditText mEtStartAdress;
    @BindView(R.id.et_end_adress)
    EditText mEtEndAdress;
    @BindView(R.id.et_advance_money)
    SecondEditText mEtAdvanceMoney;
    @BindView(R.id.ll_select_peer)
    LinearLayout mLlSelectPeer;
    @BindView(R.id.tv_peer)
    TextView mTvPeer;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.tv_post)
    TextView mTvPost;

    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private Dialog mCheckedDialog;
    private RecyclerView mRecyclerView;
    /**
     * Absolute paths of the compressed copies written by saveBitmapToFile, in pick order. The
     * presenter reads the same list through getFeeFiles, and its size decides in
     * setApproveSaveDraft whether an upload runs.
     */
    private List<String> pathList;
    private File logoFile;
    /**
     * Fixed camera output name at the storage root. Each capture overwrites it, and
     * onActivityResult deletes it after copying.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";
    private File tempFile;
    /**
     * Request codes matched in onActivityResult to tell a camera return from a gallery return.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private AddCreditLevyImageAdapter adapter;
    private ChangeHeadPortraitPopupWindow popupWindow;
    private SelectSecondTimeDialog mTimeDialog;
    private ErrandReasonPopWindow supplierTypePopWindow;
    private String approveTypeId;
    /**
     * Set in init from approveName, returned by getBelongId and written into getData. It stays 0
     * when the name matches none of the cases.
     */
    private int belongId;
    private String approveTypeName;
    /**
     * "C" after the save button, "D" after a submit attempt; the presenter reads it through
     * status().
     */
    private String status;
    /**
     * Comma-separated ids of the chosen peers, built in the ContactPassMemberIdvent handler; empty
     * when none are chosen.
     */
    private String partInId = "";
    private ProSelectionWindow proSelectionWindow;
    /**
     * Index in approveData of the node last tapped. The chooser dialogs and the
     * ContactPassPersonIdevent handler both write to this slot.
     */
    private int selectPosition;
    private String title_id;
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    /**
     * True only for a plain draft save. draftFilesSucceed reads it to decide between stopping
     * after the save and going on to submit.
     */
    public boolean isSelected = false;
    /**
     * Empty until a draft is saved, then that draft's id.
     */
    private String reimburseId = "";
    /**
     * Starts as the "id" argument in text form ("-1" when absent) and is replaced by the id of
     * each saved draft.
     */
    private String approveMainId;
    private AddErrandAprovePresenter presenter;
    /**
     * 0 while the start time is being picked and 1 for the end time; read by the time dialog
     * callback onClick.
     */
    private int timeTag = 0;
    /**
     * Millisecond values of the last parsed start and end picks. onClick compares them so that the
     * start never lies after the end.
     */
    private long beginStartTime;
    private long beginEndTime;
    /**
     * Last answer of checkFeeApprove. getListId, getNodeId, getType, getStep and getMaxStep read
     * its first body entry and fall back to 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Approver ids for the submit, returned by approveIds(): empty, the single userId, or the
     * choice made in the choose-people dialog.
     */
    private String arrayString;

    /**
     * Created on the first tap of the subtitle row and reused afterwards.
     */
    private HYPopupWindow titlePopupWindow;

    @Override
    protected BasePresenter createPresenter() {
        // The typed reference is kept so the fragment can call the errand-specific presenter
        // methods; the same object is returned to the base class.
        presenter = new AddErrandAprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Each view registered here is handled by its id in click(View).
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
        mLlSelectPeer.setOnClickListener(this);
        mLlSelectReason.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_errand_approve;
    }

    @Override
    protected void init() {
        // Must be read before dataPersonalMsg runs, because that callback builds the flow chooser
        // from it.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Registered here and unregistered in onDestroy. The two @Subscribe handlers below receive
        // the picked approvers and peers.
        EventBus.getDefault().register(this);
        // getInt returns -1 when no id was passed, which gives "-1".
        approveMainId = getArguments().getInt("id", -1) + "";
        // The choose-people dialog is prepared up front so that setCheckApprove can fill its list
        // and show it later.
        initChooseDialog();
        deputyTitleData = new ArrayList<>();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        if (getArguments() != null) {
            approveTypeName = getArguments().getString("approveName");
            tvTitle.setText(approveTypeName);
            tvApproveType.setText(approveTypeName);
            // Maps the approval name to belongId, and only "请假" also shows the leave type row. A
            // name not listed leaves belongId at 0.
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
                case  "用车申请":
                    belongId = 37;
                    break;
                case "用印申请":
                    belongId = 38;
                    break;
            }
        }
        // Pictures show in a four-column grid; the adapter reports add requests through
        // addIconClicked.
        pathList = new ArrayList<>();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        // Both dialogs get this fragment as listener. onFailed shows the first for "10006" and the
        // second for "10005".
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        // Three requests are fired together. dataPersonalMsg, which handles the personal info, is
        // where the approval chain and its dialogs get built.
        presenter.getPersonalMsg();
        presenter.getTitleList();
        presenter.getDepartment();
    }

    private Dialog errorDialog;
    private Dialog checkErrorDialog;

    @Override
    public void click(View v) {
        // The keyboard is closed on every tap, before the tapped view is handled.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.tv_save:
                // A draft save skips every field check and the flow check. It saves straight away,
                // and draftFilesSucceed then ends the flow.
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.btn_submit:
                // The checks run in this order and only the first failing one is reported. "请选择"
                // is the placeholder text, so a picker left untouched counts as empty.
                if ("请选择".equals(mTvDeputyTitle.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                } else if (TextUtils.isEmpty(mEtStartAdress.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入出发地");
                } else if (TextUtils.isEmpty(mEtEndAdress.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入目的地");
                } else if (TextUtils.isEmpty(mEtAdvanceMoney.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入预借费用");
                } else if ("请选择".equals(tvStartTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择开始时间");
                } else if ("请选择".equals(tvEndTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择结束时间");
                } else if ("请选择".equals(mTvReason.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择出差事由");
                } else if ("其他".equals(mTvReason.getText().toString()) && TextUtils.isEmpty(problem.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入出差事由");
                } else {
                    // When the form was opened with a "from" argument, it always uses the server's
                    // flow check and ignores any chain built here.
                    if (getArguments().getString("from") != null) {
                        presenter.checkFeeApprove();
                    } else {
                        if (approveType == 0) {
                            presenter.checkFeeApprove();
                        } else {
                            // If index 1 still holds id 0, it is the "添加" placeholder and no
                            // approver was added. Example: [me, 添加] is refused, while [me, A, 添加]
                            // passes.
                            if (approveData.get(1).getIds() == 0) {
                                ToastUtil.showToast(getContext(), "请添加审批人");
                            } else {
                                if (approveType == 2) {
                                    // A custom chain must end with the "结束" node. approvalCustom
                                    // answers in customBeanData, which goes on with
                                    // checkFeeApprove.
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
                    // Set once the field checks pass, whichever branch ran, including those that
                    // only showed a toast. draftFilesSucceed later reads isSelected false and
                    // submits.
                    status = "D";
                    isSelected = false;
                }
                break;
            case R.id.ll_select_start_time:
                // timeTag is read only when the dialog reports a choice, which happens after
                // show() has returned, so setting it after selectTime still takes effect.
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_select_end_time:
                selectTime();
                timeTag = 1;
                break;
            // The leave type row and the reason row open the same reason picker, and its choice
            // lands in onSupplierTypeClick.
            case R.id.ll_select_leave_type:
                supplierType();
                break;
            case R.id.ll_select_reason:
                supplierType();
                break;
            case R.id.ll_deputy_title:
                // Subtitles come from setTitleData. Until that request has answered, the list is
                // empty and this toast shows.
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                } else {
                    if (titlePopupWindow == null) {
                        titlePopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_deputy_title, R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }
                break;
            case R.id.ll_select_peer:
                // The refer-names answer arrives in refersArrived, which opens the peer picker.
                presenter.getReferNames();
                break;
        }
    }

    @Override
    public String getData() {
        // Builds the custom chain that approvalCustom sends, as a JSON array holding one object.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // The tenant id comes from the first stored User row.
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // approveType 1 sends isOA 3 and approveType 2 sends isOA 2; approveType 0 leaves isOA
        // unset.
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }

        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // Placeholder nodes ("添加", "结束") are skipped, but proId still uses the list position.
        // Example: [me, A, B, 添加] gives proIds 10, 20 and 30 for me, A and B.
        for (int x = 0; x < approveData.size(); x++) {
            if (!(approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束"))) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Node 0 is the submitter and gets an empty type and the node name "提交人"; every
                // later node gets type "1".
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
        // The bean is wrapped in brackets to make a one-element JSON array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Keeps the id of the stored custom flow for getDefinedId, then runs the usual flow check.
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    private int definedId;

    @Override
    public int getDefinedId() {
        return definedId;
    }

    /**
     * 加载标题
     *
     * @param data
     */
    @Override
    public void setTitleData(NewOaTitleBean data) {
        // Each answer is appended to deputyTitleData without clearing, so a repeated call lists
        // every title twice.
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
        // A picker still showing "请选择" is sent as an empty string; the reason, start and end
        // getters follow the same rule.
        return "请选择".equals(mTvPost.getText().toString()) ? "" : mTvPost.getText().toString();
    }

    @Override
    public String getSetOut() {
        return TextUtils.isEmpty(mEtStartAdress.getText().toString()) ? "" : mEtStartAdress.getText().toString();
    }

    @Override
    public String getDestination() {
        return TextUtils.isEmpty(mEtEndAdress.getText().toString()) ? "" : mEtEndAdress.getText().toString();
    }

    @Override
    public String getOtherExpenses() {
        return TextUtils.isEmpty(mEtAdvanceMoney.getText().toString()) ? "" : mEtAdvanceMoney.getText().toString();
    }

    @Override
    public String getTripReasons() {
        return "请选择".equals(mTvReason.getText().toString()) ? "" : mTvReason.getText().toString();
    }

    /**
     * 加载个人信息
     *
     * @param personalMsgBean
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Node 0 of every chain is built from these three values.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        // Both lists are created here, so the approval chain exists only after this callback.
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        //"1"时不显示审批流程选择
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else {
            // Switch type "2" drops the default flow. The chooser lists only the two custom flows,
            // and the form starts in approveType 1 with the chain [me, 添加].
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
                // Any other value keeps approveType 0 and hides nothing; the chain is built only
                // when a custom flow is chosen.
                data.add("默认审批流程");
                data.add("逐级创建下级审批人");
                data.add("创建审批流程");
            }
        }

        // Choosing either custom flow resets the chain to [me, 添加], dropping any approvers already
        // added. Choosing the default flow only hides the chain and leaves approveData as it was.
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

        // Dialog for later nodes of a custom chain: pick an approver, or end the flow at the
        // tapped node.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    // The picker gets the current chain. Its choice comes back as a
                    // ContactPassPersonIdevent and is written into approveData at selectPosition.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);

                    FragmentFactory.addFragment(chooseMemberFragment, AddErrandApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // The tapped node becomes the end node, and if it was not the last, everything
                    // after it is dropped. Example: [me, A, B, 添加] with B tapped (index 2) becomes
                    // [me, A, 结束].
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    if (!(selectPosition == (approveData.size() - 1))) {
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
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);

                    FragmentFactory.addFragment(chooseMemberFragment, AddErrandApproveFragment.this);
                }
            }
        }, data2);

        // Node 0, the submitter, cannot be changed. In a step-by-step chain, a tap only lets the
        // user pick an approver. In a custom chain, index 1 offers the same, and later indexes
        // also offer ending the flow. approveType 0 ignores taps.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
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

    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Step by step: the tapped slot is overwritten and no new placeholder is added, so the
        // chain stays at the submitter plus one approver.
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            // Custom chain: filling the trailing placeholder appends a new one, so [me, 添加]
            // becomes [me, A, 添加]. Filling any other slot only replaces that node, even a "结束"
            // node.
            if (selectPosition == (approveData.size() - 1)) {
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
        // setDates gets the same list again so that the grid redraws.
        approveAdapter.setDates(approveData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    private void supplierType() {
        // A new picker is created on each tap, and this fragment receives the choice in
        // onSupplierTypeClick.
        supplierTypePopWindow = new ErrandReasonPopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    public void selectTime() {
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        // The current time, split into year, month, day, hour and minute and parsed to ints,
        // becomes the dialog's starting position; "05" parses to 5.
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        long time = System.currentTimeMillis();
        String t1 = "yyyy-MM-dd-HH-mm";
        // Uses the default locale and time zone; the dash-separated pattern is what selectTime
        // splits on.
        SimpleDateFormat format1 = new SimpleDateFormat(t1);
        String timeLong1 = format1.format(time);
        return timeLong1;
    }

    @Override
    protected void setCodeBack() {
        // Routes the back press through MainActivity to the same moveBack the back icon uses.
        // onHiddenChanged installs it again each time the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void setApproveSaveDraft(final ApproveSaveDraftBean approveSaveDraft) {
        // Any other status code ends the chain here, with no message.
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = approveSaveDraft.getId() + "";
            // The new draft is what the approval check and the submit then name.
            reimburseId = approveMainId;
            // With no picture there is nothing to upload (an empty multipart body is refused).
            if (pathList.size() > 0) {
                presenter.addApprovePictureFiles();
            } else {
                draftFilesSucceed();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so a cancelled pick or capture also arrives here. A null
        // intent or a missing camera file ends without adding a picture, because opening the file
        // throws and is caught.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            //从相册返回的数据
            if (data != null) {
                //得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        // The picked image is copied into a new compressed file, and the copy's
                        // path, not the source URI, goes into pathList.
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
            // tempFile is set only when a camera capture starts, so in this branch it may still be
            // null; that exception is caught and printed.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            //从相机返回的数据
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

    /**
     * Decodes in two passes: the first reads only the size, the second decodes at the chosen
     * inSampleSize, and the result is then quality-compressed. The stream is opened twice because
     * the first pass consumes it.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // -1 means the stream could not be read as an image. null is returned, and
        // saveBitmapToFile then returns null too.
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }

        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Only the longer side is compared with its limit. Examples: 3000 x 2000 is wider than
        // 480, so be = (int)(3000 / 480) = 6. 1000 x 2000 is taller than 800, so be = 2. 400 x 600
        // keeps be = 1.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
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

        // Re-encodes as JPEG while the result is over the limit. Because of the integer division,
        // anything below 103424 bytes (101 x 1024) already counts as 100 KB or less.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // The first pass repeats quality 100, so the sequence is 100, 100, 90, and so on down to
        // 0. The loop stops after quality 0 even if the image is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//如果图片大于100kb，更换质量压缩
            options -= 10;
        }
        // The bytes are decoded back into a Bitmap, so the returned object keeps the JPEG quality
        // loss but not the smaller byte size. saveBitmapToFile then encodes it again at quality
        // 90.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 将bitmap保存为文件
     *
     * @param mBitmap 需要缓存的bitmap
     * @return file
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        // Each image gets a System.nanoTime() name, so picks in one session do not overwrite each
        // other. Returns null when the bitmap is null, storage is not mounted or the file cannot
        // be opened, and callers skip null.
        FileOutputStream out = null;
        File file = null;
        if (mBitmap != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File sdCardDirFile = new File(sdCardDir);
            if (!sdCardDirFile.exists()) {
                sdCardDirFile.mkdirs();
            }
            file = new File(sdCardDir, System.nanoTime() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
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

    private void handleSelectImage(List<String> pathList) {
        hideLoading();
        adapter.notifyDataSetChanged(pathList);
        // Either the standalone add icon or the picture grid is visible. Once there is a picture,
        // further adds go through the adapter's addIconClicked.
        if (pathList == null || pathList.size() == 0) {
            ivAddPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {//控件二选一
            ivAddPicture.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    private void photoChoice() {
        // The popup reports back through onCreameClick, onPictureClick or onLocalFileClick.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    /**
     * 拍照
     */
    @Override
    public void onCreameClick() {
        // 激活相机
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission this call only asks for it, with request code 0, and the
            // camera is not started. A later tap starts it once permission is granted.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 0);
            // 0为自定义的请求码;

        } else {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Uri u = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            }
            //调用系统拍照的意图
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 选择图库
     */
    @Override
    public void onPictureClick() {
        // The gallery result comes back with PHOTO_REQUEST_GALLERY and the picked image's URI in
        // the intent data.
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

    /**
     * 选择时间点击事件
     *
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     */
    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        //开始时间不能晚于结束时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Each pick is parsed to milliseconds and compared with the other time only when that time
        // is already set. Equal times pass because the check is strict. Example: with end 10:00, a
        // start of 11:00 on the same day resets the start to "请选择".
        if (timeTag == 0) {
            try {
                beginStartTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if ("请选择".equals(tvEndTime.getText().toString())) {
                tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else {
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    tvStartTime.setText("请选择");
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
            // The end pick mirrors the start pick: a rejected end time resets only the end text.
            if ("请选择".equals(tvStartTime.getText().toString())) {
                tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else {
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    tvEndTime.setText("请选择");
                    tvEndTime.setTextColor(getResources().getColor(R.color.color_898989));
                } else {
                    tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            }
        }
    }

    @Override
    public void onFailed(String message) {
        // Only these two codes open a dialog; any other failure message is ignored here.
        if ("10006".equals(message)) {
            errorDialog.show();
        } else if ("10005".equals(message)) {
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

    /**
     * loading隐藏
     */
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
        // Reads the single stored User row; getData instead takes the first row of the list.
        User unique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return unique.getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    @Override
    public String getProposer() {
        // "-1" when no USER_ID is stored.
        return SPTool.getInt("USER_ID", -1) + "";
    }

    @Override
    public String getBeginDate() {
        return "请选择".equals(tvStartTime.getText().toString()) ? "" : tvStartTime.getText().toString();
    }

    @Override
    public String getEndDate() {
        return "请选择".equals(tvEndTime.getText().toString()) ? "" : tvEndTime.getText().toString();
    }

    @Override
    public String getReason() {
        // The free-text reason; getRemark sends the same text after CheckNullUtil.
        return problem.getText().toString();
    }

    private int chargeId;

    @Override
    public String getApproverId() {
        return chargeId + "";
    }

    @Override
    public String getApproveMainId() {
        return approveMainId;
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    @Override
    public String getDetails() {
        // This form supplies no details, subscription or total, so these three getters return
        // null.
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
        // Each of these getters reads only the first flow entry of the check answer.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The flow type arrives as text and is parsed to an int here.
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
        // Unlike the getters above, this one reads checkFeeBean without a null check, so it may be
        // called only after setCheckApprove has stored an answer.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public String getTypeTwo() {
        // For leave ("请假") it returns the chosen leave type, or "" while the placeholder shows.
        // For every other approval it returns the approval name itself.
        return "请假".equals(getArguments().getString("approveName")) ? ("请选择".equals(tvLeaveType.getText().toString()) ? "" : tvLeaveType.getText().toString()) : approveTypeName;
    }

    /**
     * Reached after the draft and its files have gone up. A draft save (isSelected set by the save
     * button) ends with a toast and navigation. Otherwise the same draft is then submitted with
     * getApproveSubmit. The submit button clears isSelected again.
     */
    /**
     * The applicant's department, shown on the form.
     */
    @Override
    public void setTypeBean(FeeTypeBean bean) {
        if (bean.getBody() != null) {
            tvDepartment.setText(bean.getBody().getDepartName());
        }
    }

    @Override
    public void draftFilesSucceed() {
        if (isSelected) {
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            // An "approve" WorkUpdateBean is posted first, then navigation follows "from". The two
            // list screens are shown directly, any other non-null value stays on this form, and no
            // "from" goes back one step.
            if (getArguments().getString("from") != null) {
                if (getArguments().getString("from").equals("NewApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(AddErrandApproveFragment.this, new NewApproveListFragment());
                } else {
                    if (getArguments().getString("from").equals("NewWorkApproveListFragment")) {
                        FragmentFactory.showSpecialFragment(AddErrandApproveFragment.this, new NewWorkApproveListFragment());
                    }
                }
            } else {
                moveBack();
            }
        } else {
            // Submits the draft whose id setApproveSaveDraft stored, with status "D".
            presenter.getApproveSubmit();
        }
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // A failed submit shows no message, and the form stays open.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            if (getArguments().getString("from") != null) {
                if (getArguments().getString("from").equals("NewApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(AddErrandApproveFragment.this, new NewApproveListFragment());
                } else {
                    if (getArguments().getString("from").equals("NewWorkApproveListFragment")) {
                        FragmentFactory.showSpecialFragment(AddErrandApproveFragment.this, new NewWorkApproveListFragment());
                    }
                }
            } else {
                moveBack();
            }
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // approvalNumber decides the next step. 0: no approver ids and nothing further happens, so
        // no draft is saved. -1: no ids, then save. 1: the only flow entry's userId, then save.
        // Any other value: the user chooses in the dialog, and its button saves.
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else {
            if (checkFeeBean.getApprovalNumber() == -1) {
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
                        // setSeclection marks the tapped person, and the list is redrawn so the
                        // mark shows.
                        approveChoosePeopleAdapter.setSeclection(postion);
                        approveChoosePeopleAdapter.notifyDataSetChanged();
                    }
                });
                mCheckedDialog.show();
            }
        }

    }

    @Override
    public void refersArrived(ReferNamesRes referNamesRes){
        CopyMaskPartnerFragment maskPartnerFragment = new CopyMaskPartnerFragment();
        Bundle bundle = new Bundle();
        // The peer picker receives the refer names copied to PersonalInfoBean. For an empty answer
        // convert returns null, and the bundle carries null. Picked peers come back as a
        // ContactPassMemberIdvent.
        bundle.putParcelableArrayList("list",convert(referNamesRes.getBody().getPersonalInfos()));
        bundle.putInt("titleType", 2);
        maskPartnerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(maskPartnerFragment,"MaskPartnerFragment");
        // This form is hidden while the picker is open.
        FragmentFactory.hideFragment(this);
    }

    /**
     * Copies each entry into a new PersonalInfoBean with only name, portrait and id. Null or empty
     * input gives null, not an empty list.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> convert(ArrayList<ContactListBean.PersonalInfoBean> origins){
        ArrayList<ContactListBean.PersonalInfoBean> goals = new ArrayList<>();
        if (origins != null && origins.size() > 0){
            for (int i = 0; i < origins.size(); i++){
                ContactListBean.PersonalInfoBean origin = origins.get(i);
                ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(origin.getName(), origin.getWebheadportrait(), origin.getId());
                goals.add(goal);
            }
        }else {
            goals = null;
        }
        return goals;
    }

    /**
     * Same copying for refer-name entries, with the same null result for null or empty input.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> convert(List<ReferNamesRes.BodyBean.PersonalInfosBean> origins){
        ArrayList<ContactListBean.PersonalInfoBean> goals;
        if (origins!= null &&origins.size()>0){
            goals = new ArrayList<>();
            for (int i = 0; i < origins.size(); i++){
                ReferNamesRes.BodyBean.PersonalInfosBean origin = origins.get(i);
                ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(origin.getName(), origin.getWebheadportrait(), origin.getId());
                goals.add(goal);
            }
        }else {
            goals = null;
        }
        return goals;
    }

    private void initChooseDialog() {
        // AlertDialog sets up its own layout when first shown. So the custom view is installed
        // after a first show(), the dialog is dismissed at once, and later show() calls display
        // that view.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        // Two-column grid of candidate approvers, filled by setCheckApprove.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the choice, the chain goes on as in the single-approver case, and the
                // draft is saved next.
                mCheckedDialog.dismiss();
                //全局变量为string
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });
    }

    @Override
    public List<String> getFeeFiles() {
        // Returns the live list rather than a copy, so the presenter sees every picture added so
        // far.
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again after being hidden, for example on return from the peer picker, the back
        // handler is installed again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds after the base class has inflated the layout, so the @BindView fields
        // are null before this returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onSupplierTypeClick(String typeName) {
        mTvReason.setText(typeName);
        mTvReason.setTextColor(getResources().getColor(R.color.color_1777cb));
        // "其他" shows the free-text reason, which the submit check then requires. Other reasons
        // hide it, but text already typed stays and getReason still returns it.
        if ("其他".equals(typeName)) {
            tvTitleProblem.setVisibility(View.VISIBLE);
            llProblem.setVisibility(View.VISIBLE);
        } else {
            tvTitleProblem.setVisibility(View.GONE);
            llProblem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void sure() {
        // Opens NowProjectFragment under the tag "NowProjectFragment" with "from" set to
        // "EditApproveFragment", and hides this form.
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "EditApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            // 副标题选择
            case 20:
                // title_id goes out through getTitle_id, and replacing the "请选择" text clears the
                // first submit check.
                title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassMemberIdvent event) {
        int size = event.getIds().size();
        // Rebuilt from scratch on each event. The ids are joined with commas and the trailing
        // comma is cut, so ids 5 and 8 give "5,8" and the label "共2人". An empty selection resets
        // the label to "请选择".
        partInId = "";
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                partInId = partInId + event.getIds().get(i).getId() + ",";
            }
            partInId = partInId.substring(0, partInId.length() - 1);
            mTvPeer.setText("共" + size + "人");
            mTvPeer.setTextColor(getResources().getColor(R.color.color_1777cb));
        } else {
            mTvPeer.setText("请选择");
            mTvPeer.setTextColor(getResources().getColor(R.color.color_898989));
        }
    }

}
