/*
 * Builds and submits an employment-grading approval form. The fragment gathers candidate details
 * from text inputs, pop-up pickers, child picker fragments and attached photos, and hands them to
 * its presenter through the contract getters below. Routing depends on approveType: mode 0 goes
 * straight to the presenter's flow check, while modes 1 and 2 let the user build an approver chain
 * in approveData, which is posted through approvalCustom before the same check. The save runs as a
 * chain of callbacks: setCheckApprove resolves approver ids, getApproveSaveDraft stores the
 * record, setApproveSaveDraft uploads pictures when there are any, and draftFilesSucceed or the
 * save callback then calls getApproveSubmit. isSelected and status tell a draft save apart from a
 * real submission on that shared path, and picker results arrive over EventBus between the
 * register in init and the unregister in onDestroy.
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
import com.fenvalix.projectmanager.fragment.ChoseWorkTypeFragment;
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
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.grading.contract.AddGradingApproveContract;
import com.fenvalix.projectmanager.newoa.grading.presenter.AddGradingAprovePresenter;
import com.fenvalix.projectmanager.organizationalstructure.AllDepartmentFragment;
import com.fenvalix.projectmanager.organizationalstructure.CommonListFragment;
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
import com.fenvalix.projectmanager.utils.NewOaChoseDialog;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.TenantModel;

/**
 * 录用定级审批申请Fragment
 */

public class AddGradingApproveFragment extends BaseFragment implements ChangeHeadPortraitListener, AddClickedListener, SelectSecondTimeDialog.OnBirthListener, AddGradingApproveContract.View, ProSelectionListener, SupplierTypeListener, PopUpItemClickedListener {


    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2; // 相册
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final String PHOTO_FILE_NAME = "approve.jpg";// 临时文件名
    /**
     * Created in onCreameClick as the camera's output target and deleted after either kind of
     * result; it stays null until a camera shot has been started.
     */
    private File tempFile;// 拍照临时文件
    /**
     * The id comes from the imkit library's R class, not the app's. This view is also the anchor
     * for every showPop call in this fragment.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;
    /**
     * Made visible in init only when the approveName argument is "请假"; for other forms it keeps
     * its layout visibility.
     */
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;

    /**
     * Feeds both getReason and getRemark. click closes the soft keyboard against this field before
     * handling any tap.
     */
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.et_major)
    EditText mEtMajor;
    /**
     * Returned raw by getEmployPeriod; getBridgeToll reads mEtSalaryInformal and getParkingRate
     * reads mEtSalaryFormal.
     */
    @BindView(R.id.et_num_informal)
    SecondEditText mEtNumInformal;
    @BindView(R.id.et_salary_formal)
    SecondEditText mEtSalaryFormal;
    @BindView(R.id.et_salary_informal)
    SecondEditText mEtSalaryInformal;
    /**
     * Four-column grid of attached images; handleSelectImage swaps it with ivAddPicture depending
     * on whether pathList is empty.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_entry_time)
    TextView mTvEntryTime;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.tv_recruitment_department)
    TextView mTvRecruitmentDepartment;
    @BindView(R.id.ll_select_recruitment_department)
    LinearLayout mLlSelectRecruitmentDepartment;
    @BindView(R.id.tv_post)
    TextView mTvPost;
    @BindView(R.id.ll_select_post)
    LinearLayout mLlSelectPost;
    @BindView(R.id.ll_select_entry_time)
    LinearLayout mLlSelectEntryTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.ll_select_education)
    LinearLayout mLlSelectEducation;
    @BindView(R.id.ll_select_time)
    LinearLayout mLlSelectTime;
    @BindView(R.id.tv_ordering)
    TextView mTvOrdering;
    @BindView(R.id.ll_select_ordering)
    LinearLayout mLlSelectOrdering;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.ll_select_level)
    LinearLayout mLlSelectLevel;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    private File logoFile;
    /**
     * Absolute paths of the compressed JPEGs written by saveBitmapToFile. The same list object
     * goes to the adapter and to getFeeFiles, and a non-empty list makes the save callback upload
     * pictures before finishing.
     */
    private List<String> pathList;
    private SelectSecondTimeDialog mTimeDialog;
    private String approveTypeName;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    private ProSelectionWindow proSelectionWindow;
    @SuppressWarnings("all")
    private LeaveTypePopWindow supplierTypePopWindow;
    private AddCreditLevyImageAdapter adapter;
    /**
     * 0 is the default flow, 1 is step-by-step approvers and 2 is a custom flow. It is set by
     * newChoseDialog, or forced to 1 in init when approveSwitchType is "2".
     */
    private int approveType = 0;
    private RecyclerView recyclerView;//弹窗人员列表
    /**
     * Approver id string returned by approveIds. setCheckApprove sets it directly, or the confirm
     * button of mCheckedDialog fills it from the selection adapter.
     */
    private String arrayString;//弹窗接口传递人员列表
    private ApproveHelpDialog approveHelpDialog;
    private ChoseApproveAdapter approveAdapter;
    private List<ContactPassPersonIdevent> approveKeepData;
    /**
     * The approver chain shown in rv_chose_approve. Index 0 is the applicant, then the chosen
     * approvers, and the last entry is either the id-0 placeholder named "添加" or, in mode 2, the
     * id-0 terminator named "结束". approveKeepData is only scratch space for truncating it.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * These hold 0 and empty strings until dataPersonalMsg fills them, so a chain built before
     * that reply starts with an empty applicant entry.
     */
    private int myId;
    private String myUrl = "";
    private String myName = "";
    private Dialog mCheckedDialog;
    /**
     * The presenter's flow-check result. The getters near the end of the file read its first body
     * entry and fall back to 0 while it is still null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private NewChoseDialog newChoseDialog;
    /**
     * definedId is stored by customBeanData; belongId is chosen in init from the approveName
     * argument and stays 0 for names the switch does not list.
     */
    private int definedId, belongId;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    private long beginStartTime;
    private long beginEndTime;
    /**
     * Read by onClick: 0 sends the picked time to mTvEntryTime, and any other value sends it to
     * mTvTime.
     */
    private int timeTag = 0;//点击时间.默认入职日期
    /**
     * true on the draft-save path and false on the submit path; setApproveSaveDraft and
     * draftFilesSucceed branch on it.
     */
    public boolean isSelected = false;
    /**
     * Both this and approveMainId receive the record id returned by the draft save.
     */
    private String reimburseId = "";
    private AddGradingAprovePresenter presenter;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    private String approveSwitchType;
    private String approveMainId;//审批主表ID

    /**
     * Empty until a department event arrives in onEventMainThread(Object); the submit validation
     * checks this instead of the department label.
     */
    private String departId = "";//员工部门ID
    /**
     * The submit path assigns "D" after its presenter call, and the draft path assigns "C" before
     * calling getApproveSaveDraft; status() hands the value to the presenter.
     */
    private String status;
    private String title_id;
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    private HYPopupWindow titlePopupWindow;
    /**
     * Index in approveData of the last tapped chain node. The item listener sets it before opening
     * a dialog, and newChoseDialog1 and the ContactPassPersonIdevent handler read it.
     */
    private int selectPosition;
    //新OA-级别
    private NewOaChoseDialog mNewOaChoseDialogLevel;
    //新OA-定编
    private NewOaChoseDialog mNewOaChoseDialogOrdering;


    @Override
    protected BasePresenter createPresenter() {
        // A typed reference is kept alongside the returned base type so the fragment can call
        // presenter-specific methods.
        presenter = new AddGradingAprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every registered view routes to click(View) through this fragment.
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

    @Override
    public void click(View v) {
        // Runs for every tap, so a picker never opens with the keyboard still covering it.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_select_start_time:
                // The time dialog does not block, so timeTag is already set by the time the user
                // confirms and onClick reads it. With timeTag 0 the value lands in mTvEntryTime.
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_select_end_time:
                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_select_leave_type:
                supplierType();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            //送审
            case R.id.btn_submit:
                // The first failing check shows its toast and stops. Selection labels count as
                // unset while they still read the placeholder "请选择", free-text fields count as
                // unset when empty, and the department is checked through departId.
                if (TextUtils.isEmpty(mTvDeputyTitle.getText().toString())) {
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
                    isSelected = false;
                    // Mode 0 goes straight to checkFeeApprove. The other modes first post the
                    // custom chain, and the reply in customBeanData then calls checkFeeApprove.
                    if (approveType == 0) {//默认审批流程
                        presenter.checkFeeApprove();
                    } else if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                    } else if (approveType == 2) {
                        // In mode 2 the chain must have been closed with the "结束" terminator
                        // through newChoseDialog1 before it is posted.
                        if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                            presenter.approvalCustom();
                        } else {
                            ToastUtil.showToast(getContext(), "请添加结束节点");
                        }
                    } else {
                        presenter.approvalCustom();
                    }
                    status = "D";
                }
                break;
            //保存草稿箱
            case R.id.tv_save:
                // The draft path skips both the field validation and the flow check and goes
                // straight to the save.
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            //副标题
            case R.id.ll_deputy_title:
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                } else {
                    // The popup is built once, on first use, over deputyTitleData with this
                    // fragment as its item listener; selections return through onItemClicked with
                    // type 20.
                    if (titlePopupWindow == null) {
                        titlePopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_deputy_title,
                                R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }
                break;
            //录用部门
            case R.id.ll_select_recruitment_department:
                // Hides this fragment behind the department picker. The chosen
                // DepartmentTreeBean.DepartListBean comes back as an event handled in
                // onEventMainThread(Object).
                AllDepartmentFragment allDepartmentFragment = new AllDepartmentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "AddGradingApproveFragment");
                allDepartmentFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(allDepartmentFragment, "AllDepartmentFragment");
                FragmentFactory.hideFragment(this);
                break;
            //岗位
            case R.id.ll_select_post:
                // The chosen position returns as a PositionListBean.DataBeanX.DataBean event,
                // which sets mTvPost.
                CommonListFragment commonListFragment = new CommonListFragment();
                Bundle commonBundle = new Bundle();
                commonBundle.putString("title", "选择工作岗位");
                commonListFragment.setArguments(commonBundle);
                FragmentFactory.addFragment(commonListFragment, this);
                break;
            //学历
            case R.id.ll_select_education:
                ChoseWorkTypeFragment choseWorkTypeFragment = new ChoseWorkTypeFragment();
                Bundle choseWorkTypeBundle = new Bundle();
                // The education picker reports back with a DataUpdateBean whose type is
                // "ChoseWorkTypeFragment" and whose title is "education".
                choseWorkTypeBundle.putString("type", "education");
                choseWorkTypeFragment.setArguments(choseWorkTypeBundle);
                FragmentFactory.addFragment(choseWorkTypeFragment, this);
                break;
            //时间
            case R.id.ll_select_time:
                selectTime();
                timeTag = 1;
                break;
            //入职日期
            case R.id.ll_select_entry_time:
                selectTime();
                timeTag = 0;
                break;
            //级别
            case R.id.ll_select_level:
                // Both dialogs are built in init and write the chosen entry straight into their
                // labels.
                mNewOaChoseDialogLevel.showPop(tvTitle);
                break;
            //定编
            case R.id.ll_select_ordering:
                mNewOaChoseDialogOrdering.showPop(tvTitle);
                break;
        }
    }

    @Override
    protected void init() {
        // Must be read before the approval-mode branch further down, which compares this value.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        EventBus.getDefault().register(this);
        // Must run before any setCheckApprove call, because that method fills recyclerView and
        // shows mCheckedDialog.
        initChooseDialog();
        // Reads the first locally stored user row; get(0) requires at least one row to exist.
        tvProposer.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());
        tvDepartment.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartName());
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        // With no tenant rows the positive title keeps its layout text, and getTitle returns that
        // text.
        if (list.size() > 0) {
            mTvPositiveTitle.setText(list.get(0).getCompanyName());
        }
        // Must exist before setTitleData appends to it and before the deputy-title click tests its
        // size.
        deputyTitleData = new ArrayList<>();

        //级别
        List<String> listLevel = new ArrayList<>();
        // The dialog offers the levels in the order they are added here, and the chosen string is
        // sent as-is through getEmployLevel.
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
        mNewOaChoseDialogLevel = new NewOaChoseDialog(getContext(), getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                mTvLevel.setText(name);
            }
        }, listLevel);

        //定编
        List<String> listOrdering = new ArrayList<>();
        listOrdering.add("内");
        listOrdering.add("外");
        mNewOaChoseDialogOrdering = new NewOaChoseDialog(getContext(), getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                mTvOrdering.setText(name);
            }
        }, listOrdering);

        pathList = new ArrayList<>();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        if (getArguments() != null) {
            approveTypeName = getArguments().getString("approveName");
            tvTitle.setText(approveTypeName);
            tvApproveType.setText(approveTypeName);
            // Switching on the argument needs approveName to be present whenever arguments exist,
            // since a null string in a switch throws. Only "录用定级" and the other listed names set
            // belongId.
            switch (getArguments().getString("approveName")) {
                case "用印申请":
                    belongId = 38;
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
                case "用车申请":
                    belongId = 37;
                    break;
                case "休假":
                    belongId = 32;
                    break;
                case "加班":
                    belongId = 36;
                    break;
                case "录用定级":
                    belongId = 72;
                    break;
                default:
                    break;
            }

        }
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);

        // onFailed shows errorDialog for the message "10006" and checkErrorDialog for "10005".
        errorDialog = ConfirmDialog.createErrorLoading(getContext(),
                "失败",
                "尚未配置审批流程",
                "确定",
                "确定", this);

        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(),
                "失败",
                "审批流异常，请检查相关配置",
                "确定",
                "确定", this);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter is given the approveData list itself, and every later change is pushed with
        // setDates(approveData).
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        // "1" hides the whole approval section and leaves approveType at 0. "2" starts in mode 1
        // and offers only the two custom modes. Any other value offers all three modes and starts
        // in the default flow.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            //第一个数据是自己的
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            //第二个数据是添加
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }
        // Picking either custom mode resets the chain to the applicant plus a placeholder and
        // discards earlier picks. Picking the default flow only hides the chain and leaves
        // approveData as it was.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    //第一个数据是自己的
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    //第二个数据是添加
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    //第一个数据是自己的
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    //第二个数据是添加
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, data);


        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Used only in mode 2, for nodes after index 1; it offers picking an approver or closing
        // the flow at that node.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    // Hands the current chain to the member picker. The pick returns as a
                    // ContactPassPersonIdevent event that fills the node at selectPosition.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, AddGradingApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped node into the terminator and drops everything after it. For
                    // example, [me, A, B, 添加] with a tap on index 2 becomes [me, A, 结束]; a tap on
                    // the trailing placeholder at index 3 gives [me, A, B, 结束] with nothing
                    // removed.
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
        // Offers only picking an approver. Mode 1 uses it for every node and mode 2 uses it for
        // index 1, so neither can end the flow there.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, AddGradingApproveFragment.this);
                }
            }
        }, data2);


        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Index 0 is the applicant and cannot be edited. In mode 0 taps do nothing,
                // because neither mode branch matches.
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {//创建下级审批人
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {//创建审批流
                        if (postion == 1) {
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });

        //人员信息(新数据)
        presenter.getPersonalMsg();

        //副标题
        presenter.getTitleList();


    }


    @Override
    public String getData() {
        // Serialises the custom chain for approvalCustom. isOA is 3 in mode 1, 2 in mode 2, and
        // left unset otherwise. Entries named "添加" or "结束" are skipped, and the others become
        // nodes with proId (index+1)*10.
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
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // For [me, A, 结束], me gets proId 10, type "" and node name "提交人", and A gets proId
                // 20 with type "1". The id is sent as a one-element string list.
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
        // The single bean is wrapped in brackets, so the presenter receives a one-element JSON
        // array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The second step of custom routing: definedId is kept for getDefinedId, then the same
        // flow check as mode 0 runs.
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    //标题刷新
    @Override
    public void setTitleData(NewOaTitleBean data) {
        if (data.getBody() != null) {
            // Appends to the list, so a second reply would add its titles again; a null body
            // leaves the list unchanged.
            deputyTitleData.addAll(data.getBody());
        }
    }

    @Override
    public String getTitle() {
        return mTvPositiveTitle.getText().toString();
    }

    //title_id 副标题id
    @Override
    public String getTitle_id() {
        return title_id;
    }

    //岗位
    @Override
    public String getDuty() {
        // Selection getters turn the placeholder "请选择" into an empty string, so a draft saved with
        // unset pickers does not carry the placeholder text.
        return "请选择".equals(mTvPost.getText().toString()) ? "" : mTvPost.getText().toString();
    }

    //录用部门
    @Override
    public String getEmployDepartId() {
        return departId;
    }

    //姓名
    @Override
    public String getEmployName() {
        // Free-text getters return the raw input, which can be empty on the draft path because
        // drafts skip validation.
        return mEtName.getText().toString();
    }

    //专业
    @Override
    public String getEmployMajor() {
        return mEtMajor.getText().toString();
    }

    //学历
    @Override
    public String getEmployEducation() {
        return "请选择".equals(mTvEducation.getText().toString()) ? "" : mTvEducation.getText().toString();
    }

    //级别
    @Override
    public String getEmployLevel() {
        return "请选择".equals(mTvLevel.getText().toString()) ? "" : mTvLevel.getText().toString();
    }

    //建议试用期
    @Override
    public String getEmployPeriod() {
        return mEtNumInformal.getText().toString();
    }

    //定编
    @Override
    public String getEmployDelimit() {
        return "请选择".equals(mTvOrdering.getText().toString()) ? "" : mTvOrdering.getText().toString();
    }

    //时间
    @Override
    public String getTime() {
        return "请选择".equals(mTvTime.getText().toString()) ? "" : mTvTime.getText().toString();
    }

    //入职日期
    @Override
    public String getInductionDate() {
        return "请选择".equals(mTvEntryTime.getText().toString()) ? "" : mTvEntryTime.getText().toString();
    }

    //建议试用期工资
    @Override
    public String getBridgeToll() {
        // The contract's getBridgeToll slot carries the probation-salary input, and getParkingRate
        // below carries the formal-salary input.
        return mEtSalaryInformal.getText().toString();
    }

    //建议转正工资
    @Override
    public String getParkingRate() {
        return mEtSalaryFormal.getText().toString();
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Also resets the chain to the applicant plus a placeholder whatever mode is active, so
        // any nodes picked before this reply arrives are lost.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveData.clear();
        //第一个数据是自己的
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        //第二个数据是添加
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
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
        // Pairs with the register call in init; both subscriber methods stop receiving events from
        // here on.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A new dialog is built on every call and preset to the current minute. The formatted string
     * is split on "-" into five integers in the order year, month, day, hour, minute, and leading
     * zeros parse away, so "05" becomes 5.
     */
    public void selectTime() {
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]),
                Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        long l = System.currentTimeMillis();
        // Uses the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(l);
    }

    //监听返回键
    @Override
    protected void setCodeBack() {
        // Sends the hardware back key to moveBack. onHiddenChanged installs it again whenever this
        // fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        // Only status code "1" continues; any other reply ends the chain silently. The returned id
        // is kept for the later picture upload and submit calls.
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = "" + approveSaveDraft.getId();
            reimburseId = "" + approveSaveDraft.getId();
            if (isSelected) {
                // When pictures are attached, draftFilesSucceed takes over after the upload.
                // Otherwise a draft finishes here with an update broadcast, and a submission moves
                // straight on to getApproveSubmit.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches use the same route: scale the image from its URI, save it as a new JPEG,
        // append the path and refresh the grid. An IOException is only logged, and a null bitmap
        // or file adds nothing.
        if (requestCode == PHOTO_REQUEST_GALLERY) { //相册后存储为图片
            if (data != null) {
                // 得到图片的全路径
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
            // tempFile is still null if no camera shot was ever started; the resulting exception
            // is caught and printed.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) { //拍照
            // The camera result is read from the file handed over as EXTRA_OUTPUT, not from the
            // returned intent.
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

    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // The first pass decodes only the bounds, and that read uses up the stream, so the second
        // pass opens the URI again. Unreadable bounds (-1) return null, which saveBitmapToFile
        // turns into a null file.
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
            return null;
        // 图片分辨率以480x800为标准
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Only the longer side decides the sample size, using integer division. Example: 3000x2000
        // gives 3000/480 = 6.25, so 6. Example: 2000x4000 gives 4000/800 = 5. A square image
        // is scaled by its width. The decoder may round this down to a power of
        // two.
        if (originalWidth >= originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0) be = 1;
        // 比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;// 设置缩放比例
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        // The sampled bitmap then goes through the quality loop in compressImage.
        return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

    /**
     * 图片质量压缩
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        // Re-encodes as JPEG at falling quality (100, then 100, 90, 80 and so on) until the
        // encoded size in whole kilobytes is 100 or less, or quality drops below 0. For example,
        // 150000 bytes is 146 KB and keeps looping, while 102399 bytes is 99 KB and stops. It
        // returns the bitmap decoded from the last encoding.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();           //重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());   //把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    private File saveBitmapToFile(Bitmap mBitmap) {
        // Returns null on a null bitmap or when external storage is not mounted; callers test for
        // null before using the file.
        if (mBitmap == null) return null;

        // 判断sd卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);  //目录转化成文件夹

            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }                      //文件夹有啦，就可以保存图片啦
            // Naming by nanoTime gives each photo its own file, so several attachments do not
            // overwrite each other.
            File file = new File(sdCardDir, System.nanoTime() + ".jpg");// 在SDcard的目录下创建图片,以当前纳秒时间命名

            // 保存图片
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // 根据图片压缩
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure the stream is flushed and closed, a toast is shown, and the
                // method falls through to return null.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            }
        }
        return null;
    }

    /**
     * 处理选择的图片
     *
     * @param pathList
     */
    @SuppressWarnings("all")
    private void handleSelectImage(List<String> pathList) {
        // Once any image exists the standalone add icon is hidden, and further adds come through
        // the adapter's own add cell via addIconClicked.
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

    private void photoChoice() {
        // A new chooser is built on each call; its callbacks are onCreameClick, onPictureClick and
        // onLocalFileClick.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }


    //拍照
    @Override
    public void onCreameClick() {
        // Without camera permission this tap only requests it, with request code 0, and opens no
        // camera.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //申请相机权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            // 激活相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                // 从文件中创建uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA); // 拍照
        }
    }

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    //相册
    @Override
    public void onPictureClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY); // 图库
    }

    @Override
    public void onLocalFileClick() {

    }

    @Override
    public void addIconClicked() {
        // The adapter's add cell opens the same photo or gallery chooser as ivAddPicture.
        photoChoice();
    }

    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {
            // The dialog's strings are joined as "year-month-day hour:minute" exactly as supplied,
            // and the colour change marks the label as chosen.
            mTvEntryTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            mTvEntryTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        } else {
            mTvTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            mTvTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        }
    }

    /**
     * 申请页面加载失败
     *
     * @param msg
     */
    @Override
    public void onFailed(String msg) {
        // Only these two codes get a dialog; any other failure message is dropped.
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
    public void setTypeBean(FeeTypeBean backData) {
        // Replaces the proposer and department values that init read from the local user row.
        tvProposer.setText(backData.getBody().getName());
        tvDepartment.setText(backData.getBody().getDepartName());
    }

    @Override
    public int getDepartId() {
        // Reads the user row with unique() rather than the get(0) used elsewhere in this class.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    @Override
    public String getProposer() {
        // Returns the stored user id as text, or "-1" when none is stored.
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
        return problem.getText().toString();
    }

    @Override
    public String getApproverId() {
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
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    @Override
    public int getListId() {
        // These getters fall back to 0 until setCheckApprove has stored checkFeeBean, and they
        // read only the first body entry.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The type arrives as a string and is parsed here, so a non-numeric value throws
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
        // Has no null fallback, unlike its neighbours, so it may only be called after
        // setCheckApprove has run.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public String getTypeTwo() {
        // For the leave form it returns the chosen leave type, or empty while the placeholder is
        // shown; every other form, this grading form included, returns approveTypeName.
        return "请假".equals(getArguments().getString("approveName")) ? "请选择".equals(tvLeaveType.getText().toString())
                ? "" : tvLeaveType.getText().toString() : approveTypeName;
    }

    @Override
    public void draftFilesSucceed() {
        // Runs after the picture upload; a draft finishes here, while a submission continues to
        // getApproveSubmit.
        if (isSelected) {
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            moveBack();
        } else {
            presenter.getApproveSubmit();
        }
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only status code "1" gives the success toast, the "approve" update broadcast and the
        // return; other replies leave the form open.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    private void supplierType() {
        // A new leave-type popup is built on each call, and the choice comes back through
        // onSupplierTypeClick.
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    //显示选择对话框
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // The approval count decides what happens next. 0 clears the ids and stops without saving.
        // -1 saves with no ids. 1 saves with the single candidate's userId. Any other count shows
        // the picker dialog, whose confirm button does the save. With a count of 3, for example, a
        // tap only marks an item, and confirm sends the adapter's getArrays result.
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
        // AlertDialog sets up its own content during show, so show runs first, then the custom
        // view is installed and the dialog is dismissed at once. Later shows reuse that view, and
        // tapping outside cannot cancel it.
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // approveChoosePeopleAdapter is assigned in setCheckApprove before the dialog is shown,
        // which is the only way this button becomes reachable.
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
        // Returns the live list, so the presenter sees every path added so far.
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again after a child picker is closed re-installs this fragment's
            // back-key handler.
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view that the base class inflated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void sure() {
        // Opens the project list with a "from" argument and hides this fragment underneath it.
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "AddApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onSupplierTypeClick(String typeName) {
        tvLeaveType.setText(typeName);
        tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Only type 20, the deputy-title popup, is handled. It stores the id that getTitle_id
        // returns and closes the popup.
        switch (type) {
            case 20:    //标题选择
                title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof PositionListBean.DataBeanX.DataBean) {
                PositionListBean.DataBeanX.DataBean position = (PositionListBean.DataBeanX.DataBean) event;
                mTvPost.setText(position.getName());
            }
            else if (event instanceof DataUpdateBean) {
                DataUpdateBean data = (DataUpdateBean) event;
                // Checking the type and the title keeps DataUpdateBean events from other screens
                // or other picker kinds from overwriting the education label.
                if (data.getType().equals("ChoseWorkTypeFragment") && data.getTitle().equals("education")) {
                    mTvEducation.setText(data.getProjectName());
                }
            }
            else if (event instanceof DepartmentTreeBean.DepartListBean) {
                DepartmentTreeBean.DepartListBean departBean = (DepartmentTreeBean.DepartListBean) event;
                // The id is stored as text because the submit validation and getEmployDepartId
                // work with departId as a string.
                departId = String.valueOf(departBean.getId());
                mTvRecruitmentDepartment.setText(departBean.getName());
            }
        }
    }
}
