/*
 * Builds and submits a new office approval request (leave, overtime, business trip, vehicle or
 * seal use and similar), chosen through the "approveName" argument. init fills in the applicant,
 * sets up the dialogs and asks the presenter for personal info and deputy titles. A submit tap is
 * checked first. It then runs either the default flow check (checkFeeApprove) or creates a custom
 * flow (approvalCustom, then customBeanData, then checkFeeApprove). setCheckApprove picks the
 * approver ids and saves a draft. setApproveSaveDraft uploads any pictures, and draftFilesSucceed
 * or the no-picture branch then calls getApproveSubmit. The fields status, isSelected,
 * approveData, pathList, checkFeeBean and arrayString carry state between these callbacks.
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
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.approve.contract.AddApproveContract;
import com.fenvalix.projectmanager.newoa.approve.presenter.AddAprovePresenter;
import com.fenvalix.projectmanager.projectmessage.creditlevy.adapter.AddCreditLevyImageAdapter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.LeaveTypePopWindow;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.popwindow.SelectNormalTypePopWindow;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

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

import www.hy.com.TenantModel;
import www.hy.com.User;

/**
 * 申请新建页面
 */

public class AddApproveFragment extends BaseFragment implements ChangeHeadPortraitListener,
        AddClickedListener, SelectSecondTimeDialog.OnBirthListener, AddApproveContract.View,
        ProSelectionListener, SupplierTypeListener, PopUpItemClickedListener {
    /**
     * Fixed name of the camera output file in the external storage root. onCreameClick creates it,
     * and both branches of onActivityResult try to delete it once the result is handled.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. They must
     * stay distinct, or a gallery result would be handled as a camera result.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2; // 图库选择
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created only by supplierType, which registers this fragment as its listener; the chosen name
     * comes back through onSupplierTypeClick.
     */
    private LeaveTypePopWindow supplierTypePopWindow;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;
    @BindView(R.id.tv_title_problem)
    TextView tvTitleProblem;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Result of the last approval-flow check. getListId, getNodeId, getType, getStep and
     * getMaxStep read its first body entry and return 0 while it is still null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private RecyclerView recyclerView;
    /**
     * newChoseDialog picks the flow mode. newChoseDialog1 offers "pick approver" or "end the flow"
     * for a node. newChoseDialog2 offers only "pick approver".
     */
    private NewChoseDialog newChoseDialog, newChoseDialog1, newChoseDialog2;
    /**
     * Built once by initChooseDialog and shown by setCheckApprove when more than one approver
     * candidate comes back.
     */
    private Dialog mCheckedDialog;
    private Dialog errorDialog, checkErrorDialog;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private AddCreditLevyImageAdapter adapter;
    private File tempFile;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Nodes shown in rv_chose_approve. Index 0 is the current user as submitter, and onItemClick
     * ignores taps on it. In modes 1 and 2 the list ends with an "添加" placeholder whose id is 0,
     * or in mode 2 with a "结束" end node.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used by the "审批流结束" branch to keep the nodes up to the tapped one.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private ChangeHeadPortraitPopupWindow popupWindow;
    private File logoFile;
    /**
     * "D" on the submit path and "C" on the draft path; handed to the presenter through status().
     */
    private String status;
    /**
     * Index of the node last tapped in rv_chose_approve. The chooser dialogs and onEventMainThread
     * use it to decide which entry to overwrite.
     */
    private int selectPosition;
    private String approveMainId;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * 0 = default flow, 1 = step-by-step subordinate approvers, 2 = user-built flow. getData maps
     * 1 and 2 to isOA 3 and 2, and click uses it to choose the submit path.
     */
    private int approveType = 0;
    private SelectSecondTimeDialog mTimeDialog;
    /**
     * 0 when the time dialog was opened for the start time, 1 for the end time; read in onClick.
     */
    private int timeTag;
    private ProSelectionWindow proSelectionWindow;
    private AddAprovePresenter presenter;
    /**
     * Set from the approval name in init. It stays 0 for names the switch does not list.
     */
    private int belongId;
    private String approveTypeName;
    /**
     * Approver ids returned by approveIds. It is set in setCheckApprove or by the chooser dialog's
     * confirm button.
     */
    private String arrayString;
    private SelectNormalTypePopWindow mPopWindowLeaveType;
    /**
     * Epoch milliseconds of the last picked end and start times, compared in onClick. Both are 0
     * until the matching time is picked.
     */
    private long beginEndTime;
    private long beginStartTime;
    /**
     * Id of the custom flow returned by approvalCustom, exposed through getDefinedId.
     */
    private int definedId;
    /**
     * Read from SPTool in init. "1" hides the flow selector, "2" offers only modes 1 and 2, and
     * any other value offers all three modes.
     */
    private String approveSwitchType;
    /**
     * Filled by setTitleData. The deputy-title row refuses to open while this list is empty.
     */
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    private HYPopupWindow titlePopupWindow;
    /**
     * Id of the chosen deputy title, set in onItemClicked and returned by getTitle_id.
     */
    private String title_id;

    @Override
    protected BasePresenter createPresenter() {
        // The same instance is kept in a field so the fragment can call its request methods
        // directly.
        presenter = new AddAprovePresenter();
        return presenter;
    }

    /**
     * Filled by dataPersonalMsg. Until then, a mode switch builds the submitter node with id 0 and
     * empty name and url.
     */
    private String myUrl = "";
    private String myName = "";
    private int myId;

    /**
     * true on the draft path and false on submit. setApproveSaveDraft and draftFilesSucceed read
     * it to decide whether to stop at the draft or go on to getApproveSubmit.
     */
    public boolean isSelected = false;
    /**
     * Absolute paths of the compressed pictures. The same list is given to the image adapter and
     * returned by getFeeFiles for upload.
     */
    private List<String> pathList;
    /**
     * Set from the saved draft's id in setApproveSaveDraft and returned by getReimburseId.
     */
    private String reimburseId = "";

    @Override
    protected void setListeners() {
        // Each of these views uses this fragment as its click listener; the handling for all of
        // them is in click(View).
        ivBack.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        llSelectStartTime.setOnClickListener(this);
        llSelectEndTime.setOnClickListener(this);
        llSelectLeaveType.setOnClickListener(this);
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

    @Override
    public void click(View v) {
        // Hides the soft keyboard of the reason field before any branch runs, including the
        // validation branches that return early.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks run in order, and the first failure shows a toast and returns without
                // touching status or isSelected. Order: deputy title, leave type (leave form
                // only), start time, end time, reason.
                if (TextUtils.isEmpty(mTvDeputyTitle.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                    return;
                }
                // "点击选择" is the placeholder text; a field still showing it counts as not chosen.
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
                    ToastUtil.showToast(getActivity(), "请输入" + approveTypeName + "原因");
                    return;
                }
                // Default mode goes straight to the flow check. Modes 1 and 2 first require that
                // node 1 holds a real person. For example, [me, 添加] has id 0 at index 1 and only
                // shows a toast.
                if (approveType == 0) {
                    presenter.checkFeeApprove();
                } else {
                    if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                    } else {
                        if (approveType == 2) {
                            // A user-built flow must end in a "结束" node. For example, [me, A, 添加]
                            // is rejected and [me, A, 结束] is accepted.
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
                // Marks this as a submit, so the later draft callbacks continue to
                // getApproveSubmit instead of closing the page.
                isSelected = false;
                status = "D";
                break;
            case R.id.tv_save:
                // Saving a draft skips every validation above and calls the presenter directly
                // with status "C".
                isSelected = true;
                status = "C";
                // 保存草稿
                presenter.getApproveSaveDraft();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_select_start_time:
                // 选择开始时间
                selectTime();
                // timeTag is assigned after the dialog is shown. onClick only runs once the user
                // confirms a time, so it already sees the right value.
                timeTag = 0;
                break;
            case R.id.ll_select_end_time:
                // 选择结束时间
                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_select_leave_type:
                // 选择请假类型 年假 事假 病假等
                mPopWindowLeaveType.show();
                break;
            case R.id.ll_chose_approve:
                // Opens the flow-mode chooser anchored at the title. Its callback resets
                // approveData for modes 1 and 2.
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.iv_back:
                // 返回
                moveBack();
                break;
            case R.id.iv_add_picture:
                // 添加图片
                photoChoice();
                break;
            case R.id.ll_deputy_title:
                // 副标题
                if (deputyTitleData.size() < 1) {
                    // deputyTitleData stays empty until setTitleData has delivered at least one
                    // title.
                    ToastUtil.showToast(getContext(), "无可用标题");
                    return;
                }
                // The popup is built once, over the shared deputyTitleData list. Its selection
                // comes back through onItemClicked with type 20.
                if (titlePopupWindow == null) {
                    titlePopupWindow = new HYPopupWindow<NewOaTitleBean.BodyBean>(getActivity(), R.layout.dialog_select_deputy_title, R.layout.item_fee_type, AddApproveFragment.this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                }
                titlePopupWindow.showPopWindow();
                break;
        }
    }


    @Override
    protected void init() {

        // Must be read before the flow-mode option list is built further down.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Needed for onEventMainThread to receive ContactPassPersonIdevent posts; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Must run early, because setCheckApprove uses the recyclerView and mCheckedDialog it
        // creates.
        initChooseDialog();
        // The layout serves the add and the edit form: each shows its own "+" (iv_add_picture, iv_plus).
        ivAddPicture.setVisibility(View.VISIBLE);
        // 审批申请人
        tvProposer.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());
        // The applicant and department come from the first stored User row; setTypeBean may
        // overwrite them later.
        tvDepartment.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartName());

        // The main title is the first tenant's company name and stays unchanged when no tenant row
        // exists. getTitle returns whatever this label shows.
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (list.size() > 0) {
            mTvPositiveTitle.setText(list.get(0).getCompanyName());
        }
        deputyTitleData = new ArrayList<>();
        pathList = new ArrayList<>();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);

        // Without arguments, approveTypeName stays null and belongId stays 0.
        if (getArguments() != null) {
            approveTypeName = getArguments().getString("approveName");
            tvTitle.setText(approveTypeName);
            tvTitleProblem.setText(approveTypeName + "原因：");
            tvApproveType.setText(approveTypeName);

            // Maps the approval name to the belongId sent through getBelongId. Only the leave form
            // ("请假") also shows the leave-type row.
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


        // 初始化添加照片的recyclerview
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Picture grid of four columns. handleSelectImage passes pathList in, and the adapter's
        // add cell calls addIconClicked.
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);

        // Shown by onFailed for two specific codes. This fragment is passed in as their callback
        // target.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());


        // The lists must exist before approveAdapter wraps approveData. Later calls pass the same
        // list instance to setDates.
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);

        List<String> data = new ArrayList<>();
        // With "1" the selector block is hidden and approveType stays 0, so submit always uses the
        // default flow. With "2" the form starts in mode 1 with a fresh [me, 添加] list.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            // At this point myId is 0 and myName is empty. dataPersonalMsg later rebuilds the list
            // with the real values.
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }
        // Picking mode 1 or 2 discards any nodes already chosen and restarts from [me, 添加].
        // Picking the default mode only hides the block and leaves approveData as it was.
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

        // Used in mode 2 for nodes after index 1. "审批流结束" turns the tapped node into an end node
        // and drops everything after it. For example, [me, A, B, 添加] with a tap on index 2 becomes
        // [me, A, 结束]. Tapping the trailing placeholder turns it into "结束" and adds no new
        // placeholder.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    // The live approveData list goes to the member picker; the pick comes back as
                    // a ContactPassPersonIdevent event.
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddApproveFragment.this);
                } else if (name.equals("审批流结束")) {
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

        // Used for every node in mode 1 and for node 1 in mode 2. This is why node 1 cannot be
        // turned into an end node.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddApproveFragment.this);
                }
            }
        }, data2);

        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Position 0 (the submitter) is never editable. In mode 0 a tap only updates
                // selectPosition.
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
        // The personal info and title requests are answered in dataPersonalMsg and setTitleData.
        initSelectNormalTypePopWindow();
        presenter.getPersonalMsg();
        presenter.getTitleList();
    }

    private void initSelectNormalTypePopWindow() {
        List<String> listLeaveType = new ArrayList<>();
        listLeaveType.add("年假");
        listLeaveType.add("事假");
        listLeaveType.add("病假");
        listLeaveType.add("婚假");
        listLeaveType.add("丧假");
        listLeaveType.add("产假");
        listLeaveType.add("陪护假");
        listLeaveType.add("流产假");
        listLeaveType.add("产检假");
        listLeaveType.add("串休");
        listLeaveType.add("其他");
        // Picking a type replaces the placeholder text, which is what lets the leave-type check in
        // click pass.
        mPopWindowLeaveType = new SelectNormalTypePopWindow(getActivity(), new SelectNormalTypePopWindow.SelectListener() {
            @Override
            public void onSelected(String type, int position) {
                tvLeaveType.setText(type);
                tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
            }
        }, "请假类型", listLeaveType);
    }

    /**
     * 初始化自定义审批
     */
    @Override
    public String getData() {
        // Builds the request body for approvalCustom: one AddCustomDataBean, serialized by Gson
        // and wrapped in "[...]" to form a one-element JSON array.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));

        //isOA: 2 多级审批  3下级审批人
        if (approveType == 1) {
            // In mode 0 isOA is left unset. click only calls approvalCustom, and so this method,
            // in modes 1 and 2.
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // Placeholder and end nodes are skipped. proId is (index+1)*10, so [me, A, B, 结束] yields
        // nodes 10, 20 and 30.
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Index 0 becomes the submitter node with empty type. Every later node gets type
                // "1" and the same name, "节点1".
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

    /**
     * 自定义审批接口返回值
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The custom flow id is stored first, so the flow check that follows can read it through
        // getDefinedId.
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void setTitleData(NewOaTitleBean data) {
        // Titles are appended, so a second call adds to the existing list rather than replacing
        // it.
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
     * 获取个人信息
     *
     * @param dataBeen
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean dataBeen) {

        // Besides storing the user's identity, this rebuilds approveData as [me, 添加] and so drops
        // any nodes chosen before the reply arrived.
        myUrl = dataBeen.getBody().getPersonalInfo().getWebheadportrait();
        myId = dataBeen.getBody().getPersonalInfo().getId();
        myName = dataBeen.getBody().getPersonalInfo().getName();

        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Mode 1 overwrites the tapped node in place; replacing the "添加" placeholder leaves no new
        // one, so the chain stops there. In mode 0 nothing changes, but the adapter is still
        // refreshed.
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            // In mode 2, filling the trailing placeholder appends a fresh one, which grows the
            // chain. For example, [me, 添加] with A picked at index 1 becomes [me, A, 添加]. Picking
            // for an inner node just replaces that person.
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
        // Pairs with the register call in init, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);
    }

    public void selectTime() {
        // A new dialog is built on every tap, preset to the current minute.
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String date = getSystemTime();
        String[] d = date.split("-");
        // getSystemTime's pattern splits into exactly five numeric parts (year, month, day, hour,
        // minute). parseInt drops leading zeros, so "07" becomes 7.
        mTimeDialog.setDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]), Integer.parseInt(d[3]), Integer.parseInt(d[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        long time = System.currentTimeMillis();
        // Dashes between all fields make a single split on "-" enough in selectTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String date = sdf.format(time);
        return date;
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to moveBack. onHiddenChanged registers it again whenever
        // this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    //保存草稿回调
    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            // The saved id is stored under both names, which the presenter reads for the picture
            // upload and the submit. Any status code other than "1" ends the chain silently.
            approveMainId = approveSaveDraft.getId() + "";
            reimburseId = approveSaveDraft.getId() + "";
            // Both paths upload pictures first when there are any, and draftFilesSucceed then
            // continues. Without pictures, a draft closes the page here and a submit goes straight
            // to getApproveSubmit.
            if (isSelected) {
                if (pathList != null && pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    ToastUtil.showToast(getActivity(), "添加草稿成功");
                    moveBack();
                }
            } else {
                if (pathList != null && pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    presenter.getApproveSubmit();
                }
            }

        }
    }

    /**
     * 处理拍照或图库选择返回的图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // The gallery result carries the picked image's uri. A cancelled pick gives null
                // data and only reaches the tempFile cleanup.
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        // saveBitmapToFile returns null when decoding or saving failed; then no
                        // path is added.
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
                // Runs even if the camera was never used. The catch also covers tempFile still
                // being null.
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // The camera wrote into tempFile through EXTRA_OUTPUT, so the image is read back from
            // that file, not from the Intent.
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
     * 处理图片大小
     *
     * @param ac  当前activity
     * @param uri 图片的uri
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // Two-pass decode: this pass reads only the dimensions, and the second pass decodes at the
        // chosen sample size.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // Dimensions of -1 mean the stream could not be read as an image; null is returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Scales by the longer side against 480 (width) or 800 (height). A 4000x3000 image gives
        // be = 8, about 500x375. A 1080x1920 image gives be = 2. Square images match neither
        // branch and keep be = 1.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Keeps the sample size at least 1 when the integer division yields 0.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The first stream was consumed by the bounds pass, so the uri is opened again.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return compressImage(bitmap);
    }

    /**
     * 压缩图片
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法
        int options = 100;
        // The first pass encodes at quality 100. While the data exceeds 100 KB it re-encodes at
        // 100, 90, 80 and so on down to 0, then stops even if still too large. Only the quality
        // drops here, not the pixel size.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The JPEG bytes are decoded back into a Bitmap, so the caller gets pixels that already
        // carry the lossy quality.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 将图片保存到指定的文件夹
     *
     * @param mBitmap
     * @return
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        // Null is returned when there is no bitmap, storage is not mounted or the file cannot be
        // opened. The callers then add nothing to pathList.
        if (mBitmap != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Pictures go to a "hongyou" folder under external storage. The folder is created if
            // it does not exist.
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }                         //文件夹有啦，就可以保存图片啦
            // nanoTime names keep successive pictures from overwriting each other.
            File file = new File(sdCardDir, System.nanoTime() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // 格式为 JPEG
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Returns inside the try; the finally block still closes the stream.
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 展示选择的图片
     */
    private void handleSelectImage(List<String> pathList) {
        // The add button shows only while the list is empty. Once a picture exists the grid takes
        // over, and further picks come through addIconClicked.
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
        // Also used as the back-key handler and after a successful submit or draft.
        FragmentFactory.backFragment(this);
    }

    /**
     * 选择图片
     */
    private void photoChoice() {
        // A new chooser popup on each tap; its choices come back through onCreameClick,
        // onPictureClick and onLocalFileClick.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    /**
     * 照相
     */
    @Override
    public void onCreameClick() {
        // Without the camera permission this tap only asks for it and does not start the camera; a
        // later tap after granting does.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    0);
        } else {
            @SuppressWarnings("static-access")
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //判断的是否有内存卡是否插入
            if (hasSdcard()) {
                // Without external storage, EXTRA_OUTPUT is not set. onActivityResult then shows
                // the "no storage" toast for the camera result.
                tempFile = new File(Environment
                        .getExternalStorageDirectory(), PHOTO_FILE_NAME);

                //从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            //开启拍照并传递请求码
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }


    }

    /**
     * 是否有sdcard
     *
     * @return
     */
    private boolean hasSdcard() {
        // Storage counts as present only in the MEDIA_MOUNTED state; read-only or missing states
        // return false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //有存储卡
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从图库选择
     */
    @Override
    public void onPictureClick() {
        // ACTION_PICK with an image type; the chosen uri is handled in the gallery branch of
        // onActivityResult.
        Intent intentPick = new Intent(Intent.ACTION_PICK);
        intentPick.setType("image/*");
        startActivityForResult(
                intentPick, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 本地文件点击
     */
    @Override
    public void onLocalFileClick() {

    }

    /**
     * Called by the picture adapter's add cell, so it opens the same chooser as the top add
     * button.
     */
    @Override
    public void addIconClicked() {
        photoChoice();
    }

    /**
     * 所选的时间
     *
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     */
    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        // Each pick is parsed to milliseconds and checked against the other time, but only once
        // both are set. For example, end 10:00 then start 11:00 triggers the toast and resets the
        // start to the placeholder. Equal times are accepted because the check is strictly
        // less-than.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {
            try {
                beginStartTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // While the end is still the placeholder, no ordering check is made.
            if ("点击选择".equals(tvEndTime.getText().toString())) {
                tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else if (beginEndTime < beginStartTime) {
                ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                tvStartTime.setText("点击选择");
                tvStartTime.setTextColor(getResources().getColor(R.color.color_898989));
            } else {
                tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            }

        } else {
            try {
                beginEndTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The end-time branch mirrors the start-time branch, but on rejection it resets the
            // end label.
            if ("点击选择".equals(tvStartTime.getText().toString())) {
                tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else if (beginEndTime < beginStartTime) {
                ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                tvEndTime.setText("点击选择");
                tvEndTime.setTextColor(getResources().getColor(R.color.color_898989));
            } else {
                tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes show a dialog; other failure messages are ignored here.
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
        // getDialog comes from the base class; hideLoading cancels the same instance.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void setTypeBean(FeeTypeBean backData) {
        // Overwrites the applicant and department set from the local database in init.
        tvProposer.setText(backData.getBody().getName());
        tvDepartment.setText(backData.getBody().getDepartName());
    }

    @Override
    public int getDepartId() {
        // Uses unique() on the User table, whereas init reads list().get(0).
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    @Override
    public String getProposer() {
        // The stored user id as text; "-1" when none is saved.
        return SPTool.getInt("USER_ID", -1) + "";
    }

    @Override
    public String getBeginDate() {
        // Turns the placeholder into an empty string, so a draft saved without times sends "".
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
        // This form has no fields for these four values, so null goes to the presenter.
        return null;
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
        // Same text as getReason, passed through CheckNullUtil.
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    @Override
    public int getListId() {
        // Like the getters below, this reads the first entry of the last flow check and returns 0
        // before any check has arrived.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The node type arrives as a string and is parsed to an int here.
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
        // Always 0 for this form.
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        // Number of approvers returned by the last flow check, as used in setCheckApprove.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public String getTypeTwo() {
        // The leave form sends the chosen leave type, or "" while unchosen; every other form sends
        // its approval name.
        return "请假".equals(getArguments().getString("approveName")) ? ("点击选择".equals(tvLeaveType.getText().toString()) ? "" : tvLeaveType.getText().toString()) : approveTypeName;
    }

    @Override
    public void draftFilesSucceed() {
        // Runs after the pictures are uploaded. On a draft it closes the page; on a submit it
        // continues to the final submit call.
        if (isSelected) {
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            moveBack();
        } else {
            presenter.getApproveSubmit();
        }
    }

    //提交成功回调
    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // On success it posts a WorkUpdateBean("approve") event and leaves the page; other status
        // codes leave the form open.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    /**
     * 请假的类型
     */
    private void supplierType() {
        // A new popup each call, reporting back through onSupplierTypeClick.
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void setCheckApprove(final CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // 0 clears the ids and goes no further. -1 saves with no ids. 1 saves with the single
        // user's id. Any other count shows the chooser, whose confirm button sets arrayString and
        // then saves.
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getApproveSaveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            presenter.getApproveSaveDraft();
        } else {
            //展示人员信息
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            // The adapter is created here, which is why the dialog's confirm button can only read
            // ids after this branch has run.
            recyclerView.setAdapter(approveChoosePeopleAdapter);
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
        // Built once. setContentView is applied after show() so the AlertDialog's own layout is
        // already in place and does not replace it; dismiss() then hides the dialog until
        // setCheckApprove shows it.
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        // Wires the chooser layout. recyclerView is kept in a field so setCheckApprove can attach
        // an adapter later.
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = dialogView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // Reads the selected ids from the adapter and then saves the draft, which starts
                // the upload and submit chain.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });
    }

    @Override
    public List<String> getFeeFiles() {
        // Returns the same list the picture adapter shows.
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The back-key handler is registered again each time this fragment becomes visible.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the BindView fields from the root view the base class inflated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void sure() {
        // Opens NowProjectFragment under its tag with "from" set, and hides this fragment instead
        // of removing it.
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "AddApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onSupplierTypeClick(String typeName) {
        // Same display update as the leave-type popup in initSelectNormalTypePopWindow.
        tvLeaveType.setText(typeName);
        tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    @Override
    public void onUnitComing(String unit) {
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Type 20 is the deputy-title popup. It stores the id for getTitle_id, shows the text,
        // which satisfies the first submit check, and closes the popup.
        switch (type) {
            case 20:
                // 副标题选择
                title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
        }
    }
}
