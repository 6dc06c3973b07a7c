/*
 * Collects a staff-supplement approval form and takes it through the presenter to a saved draft or
 * a submitted approval. The user fills in the title, post, amount, entry date, reason, candidate
 * details and optional photos, and picks a routing mode that either uses the default flow or
 * builds an approver chain in approveData. Submit runs checkFeeApprove directly, or runs
 * approvalCustom first, whose customBeanData callback then calls checkFeeApprove. setCheckApprove
 * fixes the approver ids and calls getApproveSaveDraft, and setApproveSaveDraft either uploads
 * pictures (continuing in draftFilesSucceed) or calls getApproveSubmit. The status and isSelected
 * fields steer these callbacks, and the presenter reads every form value back through the getter
 * overrides.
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
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.supplement.contract.AddSupplementApproveContract;
import com.fenvalix.projectmanager.newoa.supplement.presenter.AddSupplementAprovePresenter;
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
import www.hy.com.User;

/**
 * 添加人员增补申请fragment
 */

public class AddSupplementApproveFragment extends BaseFragment implements ChangeHeadPortraitListener,
        AddClickedListener,
        SelectSecondTimeDialog.OnBirthListener,
        AddSupplementApproveContract.View,
        ProSelectionListener,
        SupplierTypeListener, PopUpItemClickedListener {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a camera result from a gallery result.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Grid adapter for the chosen photos; its add cell reports back through addIconClicked.
     */
    private AddCreditLevyImageAdapter adapter;
    /**
     * Absolute paths of the JPEG files written by saveBitmapToFile. The adapter displays them,
     * getFeeFiles hands them to the presenter, and the save callback only uploads attachments when
     * this list is non-empty.
     */
    private List<String> pathList;
    private ChangeHeadPortraitPopupWindow popupWindow;
    private AddSupplementAprovePresenter presenter;
    private ProSelectionWindow proSelectionWindow;
    //照片文件
    private File tempFile;
    /**
     * Dialog that lists candidate approvers. It is built once in initChooseDialog and shown by
     * setCheckApprove only when the check returns more than one candidate.
     */
    private Dialog mCheckedDialog;
    private Dialog errorDialog;//审批流失败弹窗
    private Dialog checkErrorDialog;//审批流程异常弹窗
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;
    //审批图片资源
    private File logoFile;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    private LeaveTypePopWindow supplierTypePopWindow;
    private String approveTypeName;
    /**
     * Numeric category chosen in init from the approveName argument; it stays 0 when the name
     * matches no case, and it is sent both by getBelongId and inside getData.
     */
    private int belongId;
    @BindView(R.id.problem)
    EditText problem;//提示信息
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    /**
     * Read by click to decide whether submitting goes straight to checkFeeApprove (0) or first
     * builds a custom flow with approvalCustom (1 or 2).
     */
    private int approveType = 0; // 0默认审批流程 1逐级创建下级审批人 2创建审批流程
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Index in approveData of the node the user last tapped. The end-node handler and the
     * member-picked event handler both modify the entry at this index.
     */
    private int selectPosition;
    /**
     * Approver ids for the submission. setCheckApprove fills it directly, or the picker dialog's
     * confirm button fills it, and approveIds returns it to the presenter.
     */
    private String arrayString;
    private String myUrl = "";
    private String myName = "";
    private String approveMainId;//审批主表id，添加附件时用到
    private String status;// 是否是草稿 D是提交 C是草稿
    private ApproveHelpDialog approveHelpDialog;
    private List<ContactPassPersonIdevent> approveData;//审批人集合
    /**
     * Scratch list used only while truncating approveData after a node is marked as the end.
     */
    private List<ContactPassPersonIdevent> approveKeepData;//审批人集合
    private String approveSwitchType;//审批配置类型，1关闭 2自定义 其他默认
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.ll_select_reason)
    LinearLayout mLlSelectReason;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.ll_select_sex)
    LinearLayout mLlSelectSex;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.et_age)
    SecondEditText mEtAge;
    @BindView(R.id.et_major)
    EditText mEtMajor;
    @BindView(R.id.et_job)
    EditText mEtJob;
    private NewOaChoseDialog mNewOaChoseDialogReason;
    private NewOaChoseDialog mNewOaChoseDialogSex;
    @BindView(R.id.et_duty)
    EditText mEtDuty;
    @BindView(R.id.et_skill)
    EditText mEtSkill;
    @BindView(R.id.et_other)
    EditText mEtOther;
    @BindView(R.id.et_explain)
    EditText mEtExplain;
    @BindView(R.id.ll_duty)
    LinearLayout mLlDuty;
    @BindView(R.id.ll_skill)
    LinearLayout mLlSkill;
    @BindView(R.id.ll_explain)
    LinearLayout mLlExplain;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_entry_time)
    TextView mTvEntryTime;
    @BindView(R.id.ll_select_entry_time)
    LinearLayout mLlSelectEntryTime;
    @BindView(R.id.tv_post)
    TextView mTvPost;
    @BindView(R.id.ll_select_post)
    LinearLayout mLlSelectPost;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.ll_select_education)
    LinearLayout mLlSelectEducation;
    /**
     * Subtitle options appended by setTitleData when the title-list request answers; click refuses
     * to open the picker while this list is still empty.
     */
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    /**
     * Id of the chosen subtitle, set when the title popup reports item type 20 and read back by
     * getTitle_id.
     */
    private String title_id;
    private HYPopupWindow titlePopupWindow;
    @BindView(R.id.et_name)
    EditText mEtName;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a typed field as well as returned, because this fragment calls
        // its specific request methods directly.
        presenter = new AddSupplementAprovePresenter();
        return presenter;
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Each tappable view registers this fragment as its listener, and click dispatches on the view
     * id.
     */
    @Override
    protected void setListeners() {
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

    @Override
    public void click(View v) {
        // Closes the keyboard opened from the remark field before any popup, picker or new
        // fragment appears over the form.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_deputy_title:
                // The list fills only after the title request returns, so tapping early, or after
                // an empty body, just shows a toast.
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                    return;
                }
                // The popup is built on the first tap and reused afterwards; its selection returns
                // through onItemClicked.
                if (titlePopupWindow == null) {
                    titlePopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_deputy_title,
                            R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                }
                titlePopupWindow.showPopWindow();
                break;
            case R.id.ll_select_post:
                // 选择岗位
                CommonListFragment commonListFragment = new CommonListFragment();
                // The position picker reports its choice over EventBus as a
                // PositionListBean.DataBeanX.DataBean, which the Object subscriber writes into
                // mTvPost.
                Bundle commonBundle = new Bundle();
                commonBundle.putString("title", "选择工作岗位");
                commonListFragment.setArguments(commonBundle);
                FragmentFactory.addFragment(commonListFragment, this);
                break;
            // The time dialog's onClick writes its result into the entry-time field.
            case R.id.ll_select_entry_time:
                selectTime();
                break;
            case R.id.ll_select_reason:
                mNewOaChoseDialogReason.showPop(tvTitle);
                break;
            case R.id.ll_select_sex:
                mNewOaChoseDialogSex.showPop(tvTitle);
                break;
            case R.id.ll_select_education:
                // The education picker answers with a DataUpdateBean whose type is
                // "ChoseWorkTypeFragment" and whose title is "education"; the Object subscriber
                // looks for exactly that pair.
                ChoseWorkTypeFragment choseWorkTypeFragment = new ChoseWorkTypeFragment();
                Bundle choseWorkTypeBundle = new Bundle();
                choseWorkTypeBundle.putString("type", "education");
                choseWorkTypeFragment.setArguments(choseWorkTypeBundle);
                FragmentFactory.addFragment(choseWorkTypeFragment, this);
                break;
            case R.id.iv_add_picture:
                //添加图片
                photoChoice();
                break;
            case R.id.ll_select_start_time:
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
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            // Saves as a draft: isSelected=true and status "C" make setApproveSaveDraft and
            // draftFilesSucceed finish with a toast and go back instead of continuing to submit.
            case R.id.tv_save:
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.btn_submit:
                // The checks run in screen order, and the first missing field shows its toast and
                // stops. Pickers count as unset while they still show the placeholder "请选择", and
                // text fields count as unset while empty. Example: with the post chosen but the
                // amount blank, only the amount toast appears.
                if (TextUtils.isEmpty(mTvDeputyTitle.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                } else if ("请选择".equals(mTvPost.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择增补职位");
                } else if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入增补额");
                } else if ("请选择".equals(mTvEntryTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择希望到职日期");
                } else if ("请选择".equals(mTvReason.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择增补理由");
                } else if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入姓名");
                } else if (TextUtils.isEmpty(mEtAge.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入年龄");
                } else if ("请选择".equals(mTvSex.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择性别");
                } else if ("请选择".equals(mTvEducation.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择学历");
                } else if (TextUtils.isEmpty(mEtMajor.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入专业");
                } else if (TextUtils.isEmpty(mEtJob.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入职称");
                } else if (TextUtils.isEmpty(mEtDuty.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入工作职责（工作内容）");
                } else if (TextUtils.isEmpty(mEtSkill.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入专业技能");
                } else {
                    // Mode 0 needs no chain and goes straight to the approval check. The custom
                    // modes first check that index 1, the first approver after the submitter,
                    // holds a real person, because the "添加" placeholder and the "结束" node both
                    // carry id 0.
                    if (approveType == 0) {
                        presenter.checkFeeApprove();
                    } else if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                    } else if (approveType == 2) {
                        if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                            presenter.approvalCustom();
                        } else {
                            ToastUtil.showToast(getContext(), "请添加结束节点");
                        }
                    } else {
                        presenter.approvalCustom();
                    }
                    // These values are read later by the save callbacks: status through status(),
                    // and isSelected=false so the draft step continues into submission.
                    status = "D";
                    isSelected = false;
                }
                break;
        }
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * true while saving a draft, false while submitting; setApproveSaveDraft and draftFilesSucceed
     * branch on it.
     */
    public boolean isSelected = false;
    /**
     * Draft id taken from the save response and returned by getReimburseId.
     */
    private String reimburseId = "";//草稿id

    /**
     * Dialogs, lists and the adapters are created here before the two presenter requests at the
     * end, whose callbacks rely on them. initChooseDialog has to run before any check response,
     * because it assigns the recyclerView used by setCheckApprove.
     */
    @Override
    protected void init() {
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        EventBus.getDefault().register(this);
        initChooseDialog();
        // Reads the first stored user row, so at least one local user record is expected when this
        // screen opens.
        tvProposer.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());//设置申请人姓名
        tvDepartment.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartName());//设置申请人部门
        // The company name of the first tenant row becomes the main title, which getTitle sends.
        // With no tenant row the view keeps its layout text.
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (list.size() > 0) {
            mTvPositiveTitle.setText(list.get(0).getCompanyName());
        }
        // 增补人员相关view
        deputyTitleData = new ArrayList<>();
        // Fixed reason options; the chosen text is copied into mTvReason and sent through
        // getTripReasons.
        List<String> listReason = new ArrayList<>();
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
        // The chosen sex is sent to the presenter through getPeers.
        List<String> listSex = new ArrayList<>();
        listSex.add("男");
        listSex.add("女");
        mNewOaChoseDialogSex = new NewOaChoseDialog(getContext(), getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                mTvSex.setText(name);
            }
        }, listSex);
        pathList = new ArrayList<>();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        // Expects the caller to pass "approveName". It sets the page title and the approval type
        // label and selects belongId; "请假" also reveals the leave-type row.
        if (getArguments() != null) {
            approveTypeName = getArguments().getString("approveName");
            tvTitle.setText(approveTypeName);
            tvApproveType.setText(approveTypeName);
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
                case "人员增补":
                    belongId = 71;
                    break;
            }
        }
        // Shows four attachment thumbnails per row; the grid stays hidden until handleSelectImage
        // receives a non-empty list.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        // The two error dialogs are only shown from onFailed, one for each failure code it
        // recognises.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        // 选择流程相关功能
        approveKeepData = new ArrayList<>();
        // approveData is shared by reference with approveAdapter, the picker fragment bundle, the
        // EventBus handler and getData, so every mutation is followed by setDates to refresh the
        // grid.
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);

        List<String> data = new ArrayList<>();
        // Switch type "1" hides the routing section, leaving approveType at 0 (default flow). Type
        // "2" offers only the two custom modes and preselects mode 1. Any other value offers all
        // three modes with the default one active.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            // myId, myName and myUrl still hold their initial values here; dataPersonalMsg
            // rebuilds the same two-entry chain once the profile arrives.
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }
        // Choosing a custom mode resets the chain to the submitter plus an "添加" placeholder.
        // Choosing the default mode only hides the chain, so approveData keeps whatever it held.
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
        // Options for nodes after index 1 in mode 2: pick a person, or turn the tapped node into
        // the end of the flow.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");

        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    // The picker gets the current chain and answers with a
                    // ContactPassPersonIdevent over EventBus, which the typed subscriber writes
                    // into the entry at selectPosition.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, AddSupplementApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // The tapped node becomes "结束" with id 0, and every node after it is dropped.
                    // Example: [me, A, B, 添加] with index 2 tapped keeps indices 0 to 2 and gives
                    // [me, A, 结束].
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

        // Person-only options, used for every node in mode 1 and for index 1 in mode 2, so the
        // first approver cannot be an end node.
        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, AddSupplementApproveFragment.this);
                }
            }
        }, data2);
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Index 0 is the submitter and does not react to taps; in the default mode taps do
                // nothing either.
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

        // The profile answer arrives in dataPersonalMsg and the subtitle list in setTitleData.
        presenter.getPersonalMsg();//获取个人信息
        presenter.getTitleList();//获取标题信息
    }

    /**
     * Builds the custom-flow payload that approvalCustom sends, as a JSON array with a single
     * object. Mode 1 sends isOA 3, mode 2 sends 2, and mode 0 leaves it unset.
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
        // Placeholder and end entries are skipped. proId is (index+1)*10: for [me(id 5), A(id 8),
        // 添加] the output is node proId 10 with person ["5"], type "" and name "提交人", then proId 20
        // with person ["8"], type "1" and name "节点1".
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
        String json = gson.toJson(addCustomDataBean);
        return "[" + json + "]";
    }

    /**
     * Stores the id of the newly created custom flow, which getDefinedId exposes, and then runs
     * the same approval check as the default route, so both routes continue in setCheckApprove.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    private int definedId;

    @Override
    public int getDefinedId() {
        return definedId;
    }

    /**
     * Adds the subtitles to the list the popup was built with; a null body adds nothing.
     */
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

    /**
     * Like the other picker getters below, this maps the placeholder "请选择" to an empty string so
     * unset pickers are sent as "".
     */
    @Override
    public String getDuty() {
        return "请选择".equals(mTvPost.getText().toString()) ? "" : mTvPost.getText().toString();
    }

    @Override
    public String getNumberOfCopies() {
        // A blank amount is sent as "0"; submitting cannot reach here blank, but saving a draft
        // can.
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
     * The presenter receives the candidate's age through this getter.
     */
    @Override
    public String getSealsName() {
        return mEtAge.getText().toString();
    }

    @Override
    public String getEmployMajor() {
        return mEtMajor.getText().toString();
    }

    /**
     * The presenter receives the chosen sex through this getter.
     */
    @Override
    public String getPeers() {
        return "请选择".equals(mTvSex.getText().toString()) ? "" : mTvSex.getText().toString();
    }

    @Override
    public String getOtherInstructions() {
        return mEtOther.getText().toString();
    }

    @Override
    public String getEmployPeriod() {
        return mEtDuty.getText().toString();
    }

    @Override
    public String getEmployDelimit() {
        return mEtSkill.getText().toString();
    }

    @Override
    public String getReason() {
        return mEtExplain.getText().toString();
    }

    /**
     * Stores the user's id, name and avatar and resets the chain to [self, 添加]; any chain the user
     * built before this answer arrived is replaced.
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    /**
     * Receives the member picked in ChooseMemberFragment. Mode 1 overwrites the tapped node and
     * adds no new placeholder, so its chain holds the submitter and one approver.
     */
    @Subscribe()
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            // In mode 2, filling the trailing "添加" node appends a fresh placeholder so the chain
            // can grow. Example: [me, 添加] with index 1 filled by A becomes [me, A, 添加], while
            // tapping an existing middle node only replaces that person.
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

    /**
     * Unregisters from EventBus, matching the register call in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private SelectSecondTimeDialog mTimeDialog;

    /**
     * A new dialog is created on each call and preset to the current time. The five dash-separated
     * parts of getSystemTime are year, month, day, hour and minute, in that order.
     */
    public void selectTime() {
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        long currentMillis = System.currentTimeMillis();
        // Dashes separate every field so that one split call in selectTime yields all five
        // numbers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(currentMillis);
    }

    /**
     * Routes the activity's back handling to moveBack; onHiddenChanged calls this again whenever
     * the fragment becomes visible.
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
     * Only a status code of "1" is acted on, and other answers are ignored here. The returned id
     * serves both as the approval main id for attachment uploads and as the draft id.
     */
    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = approveSaveDraft.getId() + "";
            reimburseId = approveSaveDraft.getId() + "";
            // Draft: upload the photos if there are any (draftFilesSucceed finishes later),
            // otherwise notify listeners with WorkUpdateBean("approve") and close.
            if (isSelected) {
                if (pathList != null && pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    ToastUtil.showToast(getActivity(), "添加草稿成功");
                    moveBack();
                }
            } else {
                // Submit: photos are uploaded first, and draftFilesSucceed then calls
                // getApproveSubmit; without photos the submit runs immediately.
                if (pathList != null && pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    presenter.getApproveSubmit();
                }
            }
        }
    }

    /**
     * resultCode is not examined. A cancelled pick returns null data and adds nothing, and a
     * cancelled capture leaves no file, so opening it throws FileNotFoundException, which the
     * IOException catch absorbs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        //取得bitmap图像
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        //保存到文件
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
            // tempFile is only set by the camera path; when it is still null, delete throws and
            // the catch swallows the NullPointerException.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            //如果当前系统的存储卡是可用的
            if (hasSdcard()) {
                // Reads the full-size photo that the camera wrote to tempFile through
                // EXTRA_OUTPUT, not a thumbnail from the result intent.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        //取得bitmap图像
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        //保存到文件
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
            // Removes the fixed-name capture file once its scaled copy has been saved under its
            // own name.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes in two passes. The first pass reads only the bounds, and the second decodes with a
     * sample size chosen from them. The stream is reopened because the bounds pass consumes it. A
     * null return means the bounds could not be read.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        //optional
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比1，表示不缩放
        int be = 1;
        //缩放比，由于是固定比例缩放只用高或者宽其中一个数据进行计算即可
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            // Landscape images are scaled by width against 480. Example: 3000x2000 gives
            // (int)(3000/480)=6, so inSampleSize is 6, which the decoder may round down to a power
            // of two.
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            // Portrait images are scaled by height against 800. Example: 1080x1920 gives
            // (int)2.4=2. Square images match neither branch and keep 1.
            be = (int) (originalHeight / hh);
        }
        // Guards against a zero ratio so the sample size stays at least 1.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        //optional
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        // After the pixel scaling, JPEG quality reduction brings the image near the 100 KB target.
        bitmap = compressImage(bitmap);//再进行质量压缩
        return bitmap;
    }

    /**
     * 质量压缩方法
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        // Re-encodes as JPEG at falling quality until the data is at most 100 KB or quality 0 has
        // been tried, then decodes the bytes back into a Bitmap with the same pixel size. The
        // caller's bitmap is not modified.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // The integer division means the loop stops once the data is under 103424 bytes
        // (101×1024). The first pass re-encodes at 100, and later passes drop the quality by 10
        // each time (90, 80, …, 0), so there are at most 11 passes.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            //重置baos即清空baos
            baos.reset();
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把ByteArrayInputStream数据生成图片
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    //保存bitmap
    private File saveBitmapToFile(Bitmap mBitmap) {
        //判断sd卡是否挂载
        if (mBitmap != null && Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //路径
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            // Creates the app's picture directory on external storage if needed; its mkdirs result
            // is not checked, so a failure shows up when the file is opened.
            File dirFile = new File(sdCardDir);  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }                           //文件夹有啦，就可以保存图片啦
            // Naming each file by nanoTime keeps earlier attachments from being overwritten by
            // later ones.
            File file = new File(sdCardDir, System.nanoTime() + ".jpg");// 在SDcard的目录下创建图片文件
            //如果文件已经存在了
            if (file.exists()) {
                file.delete();//就删除
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // Written at quality 90. The method returns null when there is no bitmap, storage
                // is not mounted or the file cannot be opened.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/目录文件夹下");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 处理选择的图片，显示
     *
     * @param pathList
     */
    private void handleSelectImage(List<String> pathList) {
        // The adapter receives the path list, and then either the standalone add icon or the
        // thumbnail grid is shown, depending on whether any photos exist.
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
     * Pops this fragment; used by the back arrow, the back key, a successful draft save and a
     * successful submit.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * 添加图片
     */
    private void photoChoice() {
        // A new chooser popup is built on each call; its choices come back through onCreameClick,
        // onPictureClick and onLocalFileClick.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    /**
     * Without camera permission this tap only requests it, with request code 0, and the camera
     * does not open until a later tap after permission is granted.
     */
    @Override
    public void onCreameClick() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            //校验是否可以使用相机、没有允许、
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            // 调用系统相机
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //判断sd卡是否插入
            if (hasSdcard()) {
                //放在SD卡下，起名为approve.jpg
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                // The capture goes to a fixed file at the storage root. Without mounted storage no
                // output is set, and onActivityResult then shows the missing-storage toast.
                Uri uri = Uri.fromFile(tempFile);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            //开始启动相机activity并获取照片
            startActivityForResult(intentCamera, PHOTO_REQUEST_CAREMA);
        }
    }

    //判断sd存在否
    private boolean hasSdcard() {
        // Mounted external storage is what both the capture file and saveBitmapToFile need.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPictureClick() {
        // 在相册中获取
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The gallery result's content Uri arrives in onActivityResult as data.getData().
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * Each capture reuses and overwrites this file; onActivityResult deletes it after copying the
     * image.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";

    @Override
    public void onLocalFileClick() {

    }

    /**
     * The adapter's add cell opens the same photo chooser as the standalone add icon.
     */
    @Override
    public void addIconClicked() {
        photoChoice();
    }


    private int timeTag = 0;

    /**
     * Joins the picked parts as "year-month-day hour:minute" into the entry-time field and
     * recolours it; any non-placeholder text then passes validation.
     */
    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {

        mTvEntryTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
        mTvEntryTime.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    /**
     * Failure message "10006" shows the dialog built for a missing flow and "10005" the one for a
     * broken flow configuration; any other message shows nothing here.
     */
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

    /**
     * Replaces the applicant name and department that init read from the local user table with the
     * values from the server response.
     */
    @Override
    public void setTypeBean(FeeTypeBean backData) {
        tvProposer.setText(backData.getBody().getName());
        tvDepartment.setText(backData.getBody().getDepartName());
    }

    /**
     * unique() expects the local user table to hold a single row.
     */
    @Override
    public int getDepartId() {
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    private int myId;

    /**
     * The logged-in id comes from preferences; when it is missing, the default -1 is sent as "-1".
     */
    @Override
    public String getProposer() {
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

    /**
     * This getter and the ones below read the first candidate of the latest approval check, and
     * fall back to 0 until setCheckApprove has stored a response.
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
        // The node type arrives as a string and is parsed, so it must hold digits.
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
     * Reads checkFeeBean without a fallback, so it is only usable after setCheckApprove has run.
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
     * 审批类型二级（请假时要传类型）
     *
     * @return
     */
    @Override
    public String getTypeTwo() {
        // For "请假" this sends the chosen leave type (or "" while the placeholder shows); every
        // other approval type sends its own name.
        return "请假".equals(getArguments().getString("approveName")) ?
                "请选择".equals(tvLeaveType.getText().toString()) ? "" : tvLeaveType.getText().toString() : approveTypeName;
    }

    /**
     * Runs after the attachment upload. A draft ends here with a toast and a list refresh, while a
     * submission proceeds to getApproveSubmit.
     */
    @Override
    public void draftFilesSucceed() {
        if (isSelected) {
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            moveBack();
        } else {
            presenter.getApproveSubmit();
        }

    }

    /**
     * 返回审批提交信息
     *
     * @param feedBackRes
     */
    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // On status "1" the screen closes after posting WorkUpdateBean("approve"), so any
        // subscribers can reload approval data.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    /**
     * The chosen leave type returns through onSupplierTypeClick.
     */
    private void supplierType() {
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    /**
     * Latest approval-check response; the step and node getters read its first body entry.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * List inside the approver dialog, assigned in assignChooseDialogView and filled with a new
     * adapter on each multi-candidate check.
     */
    private RecyclerView recyclerView;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    /**
     * Decides how the approver ids are fixed before the save. A count of 0 clears them and stops,
     * since no save is called.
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
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            presenter.getApproveSaveDraft();
        } else {
            // Any other count, for example 3, lists the candidates for the user to choose from.
            // The save waits for the dialog's confirm button, which reads the selection from this
            // adapter.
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
        // Cannot be dismissed by touching outside, so leaving this dialog goes through its confirm
        // button.
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show(); // 不做设置show一下，在下面立刻dismiss 防止第一次调用弹不出问题
        // The content view is set only after the first show; the existing note gives the reason.
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * Looks up the confirm button and the candidate list in the inflated dialog layout, and sets
     * the list to two columns.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2)); // 默认2列
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // Reads the chosen ids from the adapter that setCheckApprove created before
                // showing the dialog, and then saves, which leads on to submission.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });
    }

    /**
     * 返回已选择的图片路径
     *
     * @return
     */
    @Override
    public List<String> getFeeFiles() {
        // Returns the live list, so the presenter sees every photo added up to the moment it
        // uploads.
        return pathList;
    }

    /**
     * When the fragment becomes visible again after being hidden, for example by sure, it takes
     * back the activity's back handling.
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
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Opens the project screen tagged with where the user came from, and hides this fragment
     * instead of removing it, so the form keeps its input for when it is shown again.
     */
    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "AddApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    /**
     * Shows the chosen leave type, which getTypeTwo sends for "请假" approvals.
     */
    @Override
    public void onSupplierTypeClick(String typeName) {
        tvLeaveType.setText(typeName);
        tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    /**
     * Type 20 comes from the subtitle popup: it stores the id for getTitle_id, shows the text that
     * the submit check requires, and closes the popup.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            case 20:// 副标题
                title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * 选择工作岗位或学历后传递数据到这里
     *
     * @param o
     */
    @Subscribe
    public void onEventMainThread(Object o) {
        // Because this subscriber takes Object, EventBus with its default event inheritance also
        // delivers every other event posted on the default bus, including ContactPassPersonIdevent
        // and WorkUpdateBean; types not tested below are ignored.
        if (o != null) {
            if (o instanceof PositionListBean.DataBeanX.DataBean) {
                PositionListBean.DataBeanX.DataBean position = (PositionListBean.DataBeanX.DataBean) o;
                mTvPost.setText(position.getName());
            } else if (o instanceof DataUpdateBean) {
                DataUpdateBean data = (DataUpdateBean) o;
                // Only an education result from the work-type picker is used; other DataUpdateBean
                // events are left alone.
                if (data.getType().equals("ChoseWorkTypeFragment") && data.getTitle().equals("education")) {
                    // 学历
                    mTvEducation.setText(data.getProjectName());
                }
            }
        }
    }
}
