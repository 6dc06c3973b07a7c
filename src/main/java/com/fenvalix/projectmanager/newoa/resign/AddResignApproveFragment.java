/*
 * Collects and submits an employee resignation approval: a subtitle, entry, planned departure and
 * application times, a reason, optional photos, and a default, stepwise or custom approval chain.
 * Submitting validates the form. For a stepwise or custom chain it sends the chain from getData
 * through presenter.approvalCustom and keeps the returned definedId; every chain type then goes on
 * to presenter.checkFeeApprove. setCheckApprove settles the approver string, asking the user in a
 * people dialog when several candidates come back, and then saves a draft; setApproveSaveDraft
 * uploads any photos and, unless only a draft was wanted, ends with getApproveSubmit. The many
 * getters are the contract's View side, which the presenter reads during those requests, so they
 * depend on fields set along the way: status, isSelected, approveMainId, arrayString and
 * checkFeeBean.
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
import com.fenvalix.projectmanager.newoa.resign.contract.AddResignApproveContract;
import com.fenvalix.projectmanager.newoa.resign.presenter.AddResignAprovePresenter;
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

/**
 * The fragment is its own listener for the photo popup, the image grid's add icon, the time
 * dialog, the project and leave-type popups, the subtitle popup and the presenter contract, so
 * every popup result comes back through one of the callbacks below.
 */
public class AddResignApproveFragment extends BaseFragment implements ChangeHeadPortraitListener, AddClickedListener, SelectSecondTimeDialog.OnBirthListener, AddResignApproveContract.View, ProSelectionListener, SupplierTypeListener, PopUpItemClickedListener {

    /**
     * Camera shots are written to this name in the external storage root and deleted once the
     * result has been copied into a rescaled file.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";//照片的命名
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a camera
     * return from a gallery return.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;//照相标识
    private static final int PHOTO_REQUEST_GALLERY = 2;//相册标识

    /**
     * Also picks the isOA value in getData and which node dialog opens when an approver cell is
     * tapped; init presets it to 1 when the switch type is "2".
     */
    private int approveType = 0;//审批流程类型，0默认，1逐级，2创建


    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.tv_application_time)
    TextView mTvApplicationTime;
    @BindView(R.id.ll_select_application_time)
    LinearLayout mLlSelectApplicationTime;

    /**
     * Renders approveData as a four-column grid. Every change to the list is followed by setDates
     * so the grid matches it.
     */
    private ChoseApproveAdapter approveAdapter;
    /**
     * Built again for each check result that has several candidate approvers, and read by the
     * people dialog's confirm button.
     */
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private AddResignAprovePresenter presenter;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * The most recently saved rescaled photo; only its path is kept, in pathList.
     */
    private File logoFile;
    private AddCreditLevyImageAdapter adapter;
    /**
     * Absolute paths of the saved photos, in the order they were added. getFeeFiles hands this
     * list to the presenter, and a non-empty list makes the draft step upload pictures before it
     * submits.
     */
    private List<String> pathList;
    /**
     * Tells onClick which field a picked time belongs to: 0 entry date, 1 planned departure date,
     * 2 application time.
     */
    private int timeTag = 0;
    private SelectSecondTimeDialog mTimeDialog;
    private String approveTypeName;

    /**
     * Id of the saved draft, set in setApproveSaveDraft and read back by the presenter through
     * getApproveMainId.
     */
    private String approveMainId;
    /**
     * Approval chain shown in the grid. Index 0 is the submitter, an entry named "添加" with id 0 is
     * the add-placeholder, and an entry named "结束" marks the end of a custom chain.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used only to cut approveData down to its first entries when an end node is set.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * Result of the last approval check. The getters below read their values from its first body
     * entry and fall back to 0 while it is still null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private Dialog mCheckedDialog;
    /**
     * Grid inside the people-choosing dialog, created in assignChooseDialogView and filled in
     * setCheckApprove.
     */
    private RecyclerView recyclerView;
    /**
     * Approval switch setting from shared preferences. "1" hides the chain section, "2" offers
     * only the two self-built chains, and any other value offers all three chains.
     */
    private String approveSwitchType;
    private NewChoseDialog newChoseDialog;
    /**
     * The submitter's avatar, name and id are empty or 0 until dataPersonalMsg fills them in, so
     * the chain seeded in init starts with a blank submitter cell.
     */
    private String myUrl = "";
    private String myName = "";
    private int myId;
    /**
     * selectPosition is the grid index of the approver cell last tapped, which the member and
     * end-node callbacks write into. definedId is the custom flow id returned by approvalCustom.
     */
    private int selectPosition, definedId;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Business type id, chosen from the approveName argument in init and sent both in getData and
     * through getBelongId.
     */
    private int belongId;
    private ProSelectionWindow proSelectionWindow;
    private LeaveTypePopWindow supplierTypePopWindow;
    private String arrayString;//存放审批人的字符串
    /**
     * Epoch milliseconds of the picked entry, departure and application times, compared in onClick
     * to keep entry ≤ application ≤ departure.
     */
    private long beginStartTime;
    private long beginEndTime;
    private long beginApplicationTime;
    /**
     * Subtitle choices, filled from getTitleList and shown in titlePopupWindow.
     */
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    private HYPopupWindow titlePopupWindow;
    /**
     * Id of the chosen subtitle; it stays null until the user picks one.
     */
    private String title_id;
    /**
     * Sent through status(): "D" for a submit, "C" for a draft save.
     */
    private String status;
    /**
     * Copy of the saved draft id, returned by getReimburseId.
     */
    private String reimburseId="";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddResignAprovePresenter();
        return presenter;
    }

    /**
     * Each view uses this fragment as its click listener, and click switches on these ids.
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
     * Central click dispatcher. It validates and starts a submit, saves a draft, opens the time,
     * leave-type, chain, help and subtitle pickers, or goes back.
     */
    @Override
    public void click(View v) {
        // Hides the keyboard of the reason field before any action, so pickers and dialogs are not
        // covered by it.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.btn_submit:

                // Checks run in the order subtitle, entry date, departure date, reason; the first
                // empty one shows a toast and stops the submit. The time fields count as unset
                // while they still show the placeholder "请选择".
                if (TextUtils.isEmpty(mTvDeputyTitle.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                    return;
                }
                if ("请选择".equals(tvStartTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择入职日期");
                    return;
                }
                if ("请选择".equals(tvEndTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择离职职日期");
                    return;
                }
                if (TextUtils.isEmpty(problem.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入辞职申请内容");
                    return;
                }

                // The default chain goes straight to the server-side check. A stepwise or custom
                // chain first has to be created through approvalCustom, whose reply in
                // customBeanData then starts the same check.
                if (approveType == 0) {
                    presenter.checkFeeApprove();
                } else {
                    // An id of 0 at index 1 means the first slot after the submitter is still the
                    // add-placeholder, so no approver has been chosen.
                    if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                    } else if (approveType == 2) {
                        // A custom chain is only accepted when its last cell is the "结束" node set
                        // through newChoseDialog1.
                        if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                            presenter.approvalCustom();
                        } else {
                            ToastUtil.showToast(getContext(), "请添加结束节点");
                        }
                    } else {
                        presenter.approvalCustom();
                    }
                }
                // Marks this as a real submit, so the draft save that follows goes on to the
                // picture upload and getApproveSubmit instead of closing.
                isSelected = false;
                status = "D";
                break;
            case R.id.tv_save:

                // Draft mode: the draft is saved and uploaded, and the screen closes without
                // submitting.
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.ll_select_start_time:

                // timeTag is only read later, when the user confirms a time in the dialog and
                // onClick runs.
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_select_end_time:

                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_select_application_time:

                selectTime();
                timeTag = 2;
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.ll_select_leave_type:
                supplierType();
                break;
            case R.id.ll_chose_approve:
                // Lets the user switch between the chain types; its callback in init resets
                // approveData for the two self-built chains.
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_deputy_title://副标题选择
                // The list stays empty until setTitleData receives the server's subtitles.
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                    return;
                }
                // The popup is built once over deputyTitleData and reused on later taps.
                if (titlePopupWindow == null) {
                    titlePopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_deputy_title, R.layout.item_fee_type,
                            this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                }
                titlePopupWindow.showPopWindow();
                break;
            default:
                break;
        }

    }

    @Override
    protected void init() {
        // Read first, because the chain set-up further down branches on it.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Registers for the ContactPassPersonIdevent posted after a member is picked; onDestroy
        // removes the registration.
        EventBus.getDefault().register(this);
        // The people dialog has to exist before setCheckApprove can fill and show it.
        initChooseDialog();

        // Proposer and department come from the first user row in the local database.
        tvProposer.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());
        tvDepartment.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartName());
        // The company name of the first stored tenant becomes the main title; with no tenant rows
        // the title keeps its layout text.
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (list.size() > 0) {
            mTvPositiveTitle.setText(list.get(0).getCompanyName());
        }

        deputyTitleData = new ArrayList<>();

        // The default application time is now, cut to minutes. Parsing the shown text back gives a
        // millisecond value with the same precision as the times picked in the dialog, so
        // comparisons in onClick are not thrown off by seconds.
        mTvApplicationTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis()));
        try {
            beginApplicationTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(mTvApplicationTime.getText().toString()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        pathList = new ArrayList<>();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        // The approveName argument sets the page title, the type label and belongId. Only "请假"
        // also shows the leave-type row, which getTypeTwo reads.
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
                case "员工辞职":
                    belongId = 70;
                    break;

                default:
                    break;
            }
        }
        // Photo thumbnails in four columns; the adapter's add cell calls addIconClicked.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);

        // Both dialogs call back sure() on confirm. onFailed shows the first for an unconfigured
        // approval flow and the second for a flow error.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();

        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);

        // Labels offered by the chain-type dialog, chosen by approveSwitchType below.
        List<String> data = new ArrayList<>();

        // With "2" the default chain is not offered, so stepwise is preselected and the chain grid
        // is seeded at once with the submitter and an add-placeholder.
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

        // Choosing a chain type. Both self-built types restart the chain as submitter plus
        // add-placeholder; the default type only hides the grid and leaves approveData untouched.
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

        // Menu for custom-chain cells after index 1: pick an approver, or end the chain at the
        // tapped cell.
        List<String> data1 = new ArrayList<>();

        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    // Opens the member picker with the current chain so it can see who is already
                    // listed; the pick comes back through onEventMainThread.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddResignApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped cell into the "结束" node with id 0 and drops every cell
                    // after it. Example: in [submitter, A, B, 添加], ending at index 2 keeps indexes
                    // 0 to 2 and gives [submitter, A, 结束].
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");

                    // When the tapped cell is already the last one, nothing follows it and the
                    // list is kept as is.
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

        // Menu with only the approver choice, used where an end node is not allowed: any cell of a
        // stepwise chain and index 1 of a custom chain.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddResignApproveFragment.this);

                }

            }
        }, data2);
        // Records the tapped index in selectPosition before opening a menu, because the member and
        // end-node callbacks write to that index.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Index 0 is the submitter and cannot be changed.
                if (postion != 0) {

                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);

                    } else if (approveType == 2) {

                        // A custom chain needs a real approver at index 1, so that cell cannot be
                        // made the end node.
                        if (postion == 1) {
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }

                }

            }
        });
        // Both replies arrive later: dataPersonalMsg re-seeds the chain with the real submitter,
        // and setTitleData fills the subtitle list.
        presenter.getPersonalMsg();
        presenter.getTitleList();
    }

    /**
     * Builds the custom-chain request body as a JSON array holding one object. Example: chain
     * [submitter id 5, member id 9, 结束] gives two nodes: proId 10 with person ["5"], type "" and
     * node name "提交人", then proId 20 with person ["9"], type "1" and node name "节点1". The end node
     * is left out.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // isOA is 3 for a stepwise chain and 2 for a custom one; for the default chain it is not
        // set.
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }

        addCustomDataBean.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            // Placeholder and end cells are skipped, but x still counts them, so proId follows the
            // grid position.
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // Node ids step by 10 from the grid index: index 0 gives 10, index 3 gives 40.
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Only the submitter node has an empty type and its own name; every later node
                // uses type "1" and the same node name.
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
        // The presenter receives the bean wrapped in square brackets, as a one-element JSON array.
        String data = "[" + gson.toJson(addCustomDataBean) + "]";

        return data;
    }

    /**
     * Reply to approvalCustom. Its defined id is kept for getDefinedId, and then the same approval
     * check as the default chain runs.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    /**
     * Appends, so a second reply would add to the subtitles already loaded; a null body adds
     * nothing.
     */
    @Override
    public void setTitleData(NewOaTitleBean data) {
        if (data.getBody() != null) {
            deputyTitleData.addAll(data.getBody());

        }

    }

    /**
     * 首标题
     */
    @Override
    public String getTitle() {
        return mTvPositiveTitle.getText().toString();
    }

    @Override
    public String getTitle_id() {
        return title_id;
    }

    /**
     * 申请时间
     */
    @Override
    public String getApplicationDate() {
        return mTvApplicationTime.getText().toString();
    }

    /**
     * Puts the real submitter at index 0 and drops any cells chosen so far. This replaces the
     * blank submitter seeded in init before the profile arrived.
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
     * Writes the picked member into the cell at selectPosition.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {

        // A stepwise chain only replaces the cell in place and appends nothing, so it keeps the
        // submitter plus one next approver.
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            // When the filled cell was the trailing add-placeholder, a new placeholder is appended
            // so the custom chain can keep growing; an inner cell is only replaced.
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

        // Refreshes the grid for both chain types; with the default chain approveData is not
        // touched.
        approveAdapter.setDates(approveData);
    }

    /**
     * Matches the register call in init, so events stop reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 选择时间
     */

    public void selectTime() {
        // A new dialog is built for every pick, preset to the current minute.
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        // The pattern uses dashes between all five fields, so the split yields exactly year,
        // month, day, hour and minute, in that order.
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]),
                Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    /**
     * 获取系统时间
     */
    private String getSystemTime() {
        // 当前毫秒数
        long curMillisTime = System.currentTimeMillis();
        // 准备日期格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        // 格式化日期，转换为字符串
        return formatter.format(curMillisTime);
    }


    /**
     * True while a draft save is running, false for a submit; setApproveSaveDraft and
     * draftFilesSucceed branch on it.
     */
    public boolean isSelected = false;

    /**
     * Sends the activity's back press to moveBack, so back closes this fragment the same way the
     * back icon does.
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
     * Reply to the draft save. Only status code "1" goes on; any other code stops the flow here
     * with no message.
     */
    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            // The draft id is stored twice because the presenter reads it through both
            // getApproveMainId and getReimburseId.
            approveMainId = approveSaveDraft.getId() + "";//草稿approvrID
            reimburseId = approveSaveDraft.getId() + "";
            // Both modes upload the photos first when there are any, and draftFilesSucceed then
            // picks close or submit. Without photos, a draft closes here and a submit goes on to
            // getApproveSubmit.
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
     * Handles camera and gallery returns. Each picture is decoded at a reduced size, saved as a
     * new JPEG, added to pathList and shown in the grid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read here; a gallery return without data adds nothing.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                // 得到图片的uri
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

            // Removes the camera temp file here as well. The catch also absorbs the case where
            // tempFile is still null because no photo has been taken yet.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // 从相机返回的数据
            if (hasSdcard()) {
                // The camera wrote its full image to tempFile through EXTRA_OUTPUT, so the picture
                // is read back from that file.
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
     * Decodes an image with two passes over the stream: the first reads only the size, the second
     * decodes at an inSampleSize chosen from it. The result is then passed through compressImage.
     * Returns null when the size cannot be read.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = null;
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight and allocates no pixels, so even
        // very large photos can be measured cheaply.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;

        // BitmapFactory reports -1 when the stream is not a decodable image.
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        int be = 1;//be=1表示不缩放
        // The downscale factor comes from the longer side. 4000x3000 gives be = (int)(4000 / 480)
        // = 8, and 600x1200 gives (int)(1200 / 800) = 1. A square image is scaled by its width.
        if (originalWidth >= originalHeight && originalWidth > ww) {
            //如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            //如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Keeps inSampleSize at least 1, which BitmapFactory treats as no downscaling.
        if (be <= 0) {
            be = 1;
        }

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The first stream has already been read and closed, so it is opened again for the real
        // decode.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        // The downscaled bitmap also goes through JPEG quality steps before it is returned.
        bitmap = compressImage(bitmap2);//再进行质量压缩
        return bitmap;
    }

    /**
     * 质量压缩方法
     */
    public static Bitmap compressImage(Bitmap image) {
        // Lowers JPEG quality until the encoded size is small enough, then decodes those bytes
        // back into a bitmap of the same dimensions.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // length / 1024 > 100 uses integer division, so data up to 103423 bytes passes. Quality
        // steps go 100, 90, down to 0, at most eleven tries, and the loop stops once options
        // reaches -10.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = null;
        // The returned bitmap carries the JPEG artifacts of the last quality used, while only its
        // pixels are kept.
        bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG into the "hongyou" folder of external storage and returns the
     * file, or null when storage is not mounted or writing fails.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        String SavePath;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            SavePath = Environment.getExternalStorageDirectory() + "/hongyou";
        } else {
            return null;
        }

        File filePic;
        File dirFile = new File(SavePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Naming by System.nanoTime keeps successive photos from replacing each other's files.
        filePic = new File(SavePath, System.nanoTime() + ".jpg");

        if (filePic.exists()) {
            filePic.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePic);

            // Encoded at quality 90, so the saved file size depends on this step rather than on
            // the 100 KB loop in compressImage.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            return filePic;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            ToastUtil.showToast(getActivity(), "保存已经至"
                    + Environment.getExternalStorageDirectory() + "/CoolImage/"
                    + "目录文件夹下");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 处理图片的展示
     *
     * @param pathList
     */
    private void handleSelectImage(List<String> pathList) {
        // Shows the grid once there is at least one photo and the large add icon only while the
        // list is empty.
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
     * Leaves this screen through FragmentFactory; back press, draft save and successful submit all
     * use it.
     */
    private void moveBack() {
        FragmentFactory.backFragment(AddResignApproveFragment.this);
    }

    //弹出图片选择框
    private void photoChoice() {
        // A new popup per tap; its camera, gallery and file choices come back to onCreameClick,
        // onPictureClick and onLocalFileClick.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onCreameClick() {
        // Without camera permission it only asks for it and takes no photo, so the user has to tap
        // the camera choice again after granting it.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            // 启动系统照相
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 存放照片的文件夹
            if (hasSdcard()) {
                // The temp file is only set when storage is mounted. onActivityResult checks the
                // same condition before reading the file back.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    /**
     * True only when external storage is mounted for reading and writing.
     */
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 调用系统的相册
     */
    @Override
    public void onPictureClick() {
        // ACTION_PICK with an image MIME type lets the user choose from the gallery; the chosen
        // URI comes back in data.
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
     * Handles a confirmed time for the field chosen by timeTag. A field is accepted only if entry
     * ≤ application ≤ departure still holds for whichever of the three are set; equal times pass
     * because every check uses strict less-than.
     */
    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        // Same pattern as the application time set in init, so all three values are parsed the
        // same way.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {//入职
            try {
                beginStartTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An entry date after the application time is rejected and its field goes back to the
            // placeholder in grey.
            if (beginApplicationTime < beginStartTime) {
                ToastUtil.showToast(getActivity(), "入职日期必须小于申请离职日期");
                tvStartTime.setText("请选择");
                tvStartTime.setTextColor(getResources().getColor(R.color.color_898989));
            } else {
                // With no departure date yet, only the application time limits the entry date.
                if ("请选择".equals(tvEndTime.getText().toString())) {
                    tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                } else if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "入职日期必须小于拟离职日期");
                    tvStartTime.setText("请选择");
                    tvStartTime.setTextColor(getResources().getColor(R.color.color_898989));
                } else {
                    tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            }

        } else if (timeTag == 1) {//离职时间
            try {
                beginEndTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A departure date before the application time is rejected. Example: with the
            // application at 10:00, a departure at 09:59 the same day shows the toast and resets
            // the field.
            if (beginEndTime < beginApplicationTime) {
                ToastUtil.showToast(getActivity(), "申请离职日期必须小于拟离职日期");
                tvEndTime.setText("请选择");
                tvEndTime.setTextColor(getResources().getColor(R.color.color_898989));
            } else {
                if ("请选择".equals(tvStartTime.getText().toString())) {
                    tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                } else if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "入职日期必须小于拟离职日期");
                    tvEndTime.setText("请选择");
                    tvEndTime.setTextColor(getResources().getColor(R.color.color_898989));
                } else {
                    tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            }
        } else {//申请离职时间
            // The previous value is kept because a rejected application time must not stay in
            // beginApplicationTime, which later checks against the other two dates read.
            long oldApplicationTime = beginApplicationTime;
            try {
                beginApplicationTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both flags are true when the matching field still shows the placeholder, meaning
            // that date is unset.
            boolean start_lt_apply = "请选择".equals(tvStartTime.getText().toString());
            boolean end_gt_apply = "请选择".equals(tvEndTime.getText().toString());
            if (start_lt_apply && end_gt_apply) {
                mTvApplicationTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                mTvApplicationTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else if (!start_lt_apply && end_gt_apply) {
                if (beginApplicationTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "入职日期必须小于申请离职日期");
                    beginApplicationTime = oldApplicationTime;
                } else {
                    mTvApplicationTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    mTvApplicationTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            } else if (start_lt_apply && !end_gt_apply) {
                if (beginEndTime < beginApplicationTime) {
                    ToastUtil.showToast(getActivity(), "申请离职日期必须小于拟离职日期");
                    beginApplicationTime = oldApplicationTime;
                } else {
                    mTvApplicationTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    mTvApplicationTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            } else if (!start_lt_apply && !end_gt_apply) {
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

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes get a dialog; any other failure message is ignored here.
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
        // getDialog comes from BaseFragment and serves as the shared loading indicator that the
        // presenter shows and hides.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * Replaces the proposer and department taken from the local database with the values in this
     * reply.
     */
    @Override
    public void setTypeBean(FeeTypeBean backData) {
        tvProposer.setText(backData.getBody().getName());
        tvDepartment.setText(backData.getBody().getDepartName());
    }

    @Override
    public int getDepartId() {

        // Reads the department through unique(), which expects exactly one stored user row.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }


    @Override
    public String getProposer() {

        // The submitter id from preferences, sent as text; "-1" when no USER_ID is stored.
        return "" + SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getBeginDate() {
        // The placeholder is sent as an empty string so the server never receives it as a date;
        // getEndDate does the same.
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

    /**
     * "D" or "C", set by the last submit or draft tap; null before either.
     */
    @Override
    public String status() {
        return status;
    }

    /**
     * Approver ids fixed by setCheckApprove or the people dialog; empty when the check reports 0
     * or -1.
     */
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
        // These check-based getters all read the first body entry of the last check result and
        // return 0 before any check has run.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The type comes as text in the check result and is parsed to an int here.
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

    /**
     * The same draft id as getApproveMainId; empty until a draft has been saved.
     */
    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public String getTypeTwo() {
        // For a leave request this is the chosen leave type, or empty while it still shows the
        // placeholder; every other type sends its approve name.
        return "请假".equals(getArguments().getString("approveName")) ?
                "请选择".equals(tvLeaveType.getText().toString()) ? "" : tvLeaveType.getText().toString() :
                approveTypeName;
    }

    /**
     * 草稿箱添加文件
     */
    @Override
    public void draftFilesSucceed() {
        // Called after the photo upload. In draft mode it reports the saved draft and closes,
        // otherwise the submit follows.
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
        // On status code "1" it reports success, posts a WorkUpdateBean with "approve" through
        // EventBus for screens that listen for it, and closes.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }


    /**
     * A new leave-type popup per tap; the choice comes back through onSupplierTypeClick.
     */
    private void supplierType() {
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Camera output file, shared by onCreameClick, where it is created, and onActivityResult,
     * where it is read and deleted.
     */
    private File tempFile;

    /**
     * Stores the check result and sets the approver string from its approval count: 0 sets it to
     * empty and goes no further; -1 leaves it empty and saves the draft; 1 uses the single user id
     * and saves the draft; any other count asks the user to pick in the people dialog.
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
            // The people dialog's grid gets a new adapter over this result; tapping an item marks
            // it as selected, and the confirm button reads the selection.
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

    /**
     * Builds the people dialog once, up front, so setCheckApprove only needs to fill its grid and
     * show it.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The AlertDialog installs its own layout on first show, so it is shown before its window
        // content is replaced and then dismissed until it is needed.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Confirm closes the dialog, takes the chosen ids from the adapter as the approver string
        // and goes on with the draft save.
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
        return pathList;
    }

    /**
     * Installs this fragment's back handler again each time it becomes visible.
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
     * Confirm handler of both error dialogs: it opens NowProjectFragment, tagged as coming from
     * "AddApproveFragment", and hides this screen rather than removing it.
     */
    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "AddApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(AddResignApproveFragment.this);
    }

    /**
     * Shows the chosen leave type in the active color; getTypeTwo reads it back.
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
            case 20://副标题
                this.title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
            default:
                break;
        }
    }
}
