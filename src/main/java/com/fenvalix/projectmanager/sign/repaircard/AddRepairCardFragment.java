/*
 * Builds and sends an attendance correction request from the arguments approveName, signId and
 * time: the type name sets the title, the time fields and belongId. The user writes a reason,
 * attaches photos that are shrunk and saved as JPEG files, and picks an approval flow, which
 * approveType and approveData hold and getData turns into JSON. Submit runs checkFeeApprove;
 * setCheckApprove sets arrayString, photos upload first when pathList is non-empty, then the draft
 * is saved. setApproveSaveDraft then either finishes (draft, isSelected true) or calls
 * getApproveSubmit. The getters near the end hand form state back to the presenter.
 */
package com.fenvalix.projectmanager.sign.repaircard;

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
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.ProSelectionListener;
import com.fenvalix.projectmanager.listener.SupplierTypeListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.repaircard.contract.AddRepairCardContract;
import com.fenvalix.projectmanager.sign.repaircard.prensenter.AddRepairCardPresenter;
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
import com.fenvalix.projectmanager.view.SelectHourDialog;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;
import com.fenvalix.projectmanager.work.adapter.ApproveImageAdapter;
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

import www.hy.com.User;

/**
 * 补卡
 */
public class AddRepairCardFragment extends BaseFragment implements ChangeHeadPortraitListener, AddClickedListener, SelectTimeDialog.OnBirthListener, SelectHourDialog.OnBirthListener, AddRepairCardContract.View, ProSelectionListener, SupplierTypeListener {
    /**
     * Typed reference kept by createPresenter so the fragment can call the contract methods
     * directly instead of going through the BasePresenter returned to the base class.
     */
    private AddRepairCardPresenter presenter;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result; each
     * must be distinct from the other.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * Fixed file name in the external storage root that the camera writes its full-size photo to;
     * the same name is reused for every capture and the file is deleted after each result.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Set only in onCreameClick when storage is mounted, so it stays null if the camera was never
     * opened from here.
     */
    private File tempFile;
    private File logoFile;
    /**
     * Absolute paths of the saved, compressed attachment files, in the order they were added; a
     * non-empty list is what makes every send path upload pictures before saving the draft.
     */
    private List<String> pathList;
    private ApproveImageAdapter adapter;

    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;

    @BindView(R.id.tv_proposer)
    TextView tvProposer;//申请人
    @BindView(R.id.tv_department)
    TextView tvDepartment;//部门
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;//审批类型
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;//开始时间（点击选择）
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;//结束时间（点击选择）
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;//请假类型
    @BindView(R.id.problem)
    EditText problem;//事由详情
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;//添加附件
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R.id.tv_start_name)
    TextView tv_start_name;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    /**
     * Approval flow mode: 0 uses the configured default flow, 1 builds a chain one approver deep,
     * 2 builds a custom chain that must end in a "结束" node; it steers submit checks, getData, item
     * clicks and member events.
     */
    private int approveType = 0;
    private ChoseApproveAdapter approveAdapter;//添加的审批人
    private NewChoseDialog newChoseDialog;//选择审批流程
    private NewChoseDialog newChoseDialog1;//选择节点审批人
    private NewChoseDialog newChoseDialog2;//选择没有结束的审批人
    /**
     * Chain shown in rv_chose_approve. Index 0 is always the submitter (myId); a trailing entry
     * named "添加" with id 0 is the add slot, and an entry named "结束" with id 0 marks the end of a
     * custom chain.
     */
    private List<ContactPassPersonIdevent> approveData;//自定义审核人
    /**
     * Index in approveData that was last tapped; onEventMainThread and the "审批流结束" option both
     * write to this slot, so it must be set before either runs.
     */
    private int selectPosition;
    /**
     * Scratch list used only to copy the head of approveData when a custom chain is cut short.
     */
    private List<ContactPassPersonIdevent> approveKeepData;// 保存审批人

    private String myUrl = "";//我的头像
    private String myName = "";//我的名字
    /**
     * Which field the date dialog writes: 0 for start, 1 for end; set when the matching row is
     * tapped.
     */
    private int timeTag = 0;//0代表开始时间

    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private Dialog mCheckedDialog;
    /**
     * Last answer from the approval check; the getList/Node/Type/Step getters read its first body
     * entry and fall back to 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private RecyclerView recyclerView;
    /**
     * "D" for a submission and "C" for a draft, returned to the presenter by status().
     */
    private String status;
    /**
     * Approver id string passed on through approveIds(): empty, a single userId, or whatever the
     * chooser adapter joins.
     */
    private String arrayString;
    private ApproveHelpDialog approveHelpDialog;
    private int myId;
    /**
     * Id of the custom flow created for types 1 and 2, returned through getDefinedId.
     */
    private int definedId;
    private String signId;

    /**
     * True while saving a draft; setApproveSaveDraft uses it to stop after the save instead of
     * going on to submit.
     */
    public boolean isSelected = false;
    /**
     * Filled from the draft-save answer and returned by getReimburseId for the submit that
     * follows.
     */
    private String reimburseId = "";

    private LeaveTypePopWindow supplierTypePopWindow;
    /**
     * Epoch milliseconds of the chosen start and end days, used only to check that end is not
     * before start.
     */
    private long beginStartTime;
    private long beginEndTime;
    /**
     * Comma-joined upload result strings, kept for getUrls.
     */
    private String urls = "";
    /**
     * Id picked from the type name in init; any other name leaves it 0.
     */
    private int belongId;

    private String approveMainId;
    private ProSelectionWindow proSelectionWindow;
    private String approveTypeName;
    /**
     * Shown by onFailed for codes "10006" and "10005"; both use this fragment as confirm listener,
     * so their button leads to sure().
     */
    private Dialog errorDialog;
    private Dialog checkErrorDialog;


    @Override
    protected BasePresenter createPresenter() {
        // Stores the presenter in the typed field before handing it to the base class.
        presenter = new AddRepairCardPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every click source routes to click(View) below, which dispatches on the view id.
        ivBack.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llSelectStartTime.setOnClickListener(this);
        llSelectEndTime.setOnClickListener(this);
        llSelectLeaveType.setOnClickListener(this);
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Hides the host's bottom navigation while this form is open.
        isShowNavigation(false);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_repair_card;
    }

    @Override
    public void click(View v) {
        // Closes the soft keyboard on any click so it does not cover dialogs or popups opened by
        // the action.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.btn_submit://点击提交
                // Submit checks stop at the first failure with a toast; "点击选择" is the placeholder
                // text, so a field still showing it counts as unset.
                if ("点击选择".equals(tvApproveType.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择审批类型");
                    break;
                }
                // The leave type is only required for the "请假" type; every other type skips this
                // check.
                if ("请假".equals(getArguments().getString("approveName"))
                        && "点击选择".equals(tvLeaveType.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择请假类型");
                    break;
                }
                // "旷工" needs both days, and the other types need only the single correction time
                // shown in tvStartTime.
                if (approveTypeName.equals("旷工")) {
                    if (tvStartTime.getText().toString().contains("点击选择")) {
                        ToastUtil.showToast(getActivity(), "请选择开始时间");
                        break;
                    }
                    if (tvEndTime.getText().toString().contains("点击选择")) {
                        ToastUtil.showToast(getActivity(), "请选择结束时间");
                        break;
                    }
                } else if (tvStartTime.getText().toString().contains("点击选择")) {
                    ToastUtil.showToast(getActivity(), "请选择补卡时间");
                    break;
                }
                if (TextUtils.isEmpty(problem.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入事由详情");
                    break;
                }
                // The default flow goes straight to the approval check; the custom flows first
                // have to create their chain.
                if (approveType == 0) {//提交
                    presenter.checkFeeApprove();
                } else {
                    // Index 1 with id 0 means the first approver slot still holds the "添加"
                    // placeholder, so no approver was chosen yet.
                    if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                    } else {//创建审批流程
                        if (approveType == 2) {
                            // A custom chain is accepted only when its last entry is the "结束" node
                            // set through newChoseDialog1.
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
                // These two flags are set after every submit press that passes the field checks,
                // including the cases that only showed an approver toast, and status() and
                // setApproveSaveDraft read them back later.
                status = "D";
                isSelected = false;
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_add_picture://添加附件
                photoChoice();
                break;
            case R.id.tv_save://保存草稿
                // A draft skips the approval check and goes straight to the picture upload or the
                // draft save.
                isSelected = true;
                status = "C";
                if (pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    presenter.getApproveSaveDraft();
                }
                break;
            case R.id.ll_select_start_time:
                // Dialog show returns without waiting, so the tag is in place before the user
                // confirms a date in onClick.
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
            case R.id.ll_chose_approve://审批类型

                // Anchored to the title view; selecting an item runs the sureClick set up in init.
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help://帮助
                approveHelpDialog.showPop(tvTitle);
                break;
        }
    }

    private String approveSwitchType;

    @Override
    protected void init() {
        // Registered so ContactPassPersonIdevent posts reach onEventMainThread; undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Stored setting that decides which flow options init offers: "1" hides the picker, "2"
        // drops the default flow, any other value offers all three.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Built before the type is known because setCheckApprove may need the approver chooser
        // dialog at any later point.
        initChooseDialog();
        pathList = new ArrayList<>();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        if (getArguments() != null) {
            // Both values come from the caller's bundle; signId is returned unchanged by
            // getSignId.
            approveTypeName = getArguments().getString("approveName");
            signId = getArguments().getString("signId");
            tvTitle.setText("补卡");
            // The type name plus "补卡" is shown as the approval type, so the submit check against
            // "点击选择" passes whenever arguments were given.
            tvApproveType.setText(approveTypeName + "补卡");
            if (approveTypeName.equals("旷工")) {
                // The day dialog exists only for "旷工"; selectTime and the date onClick rely on
                // this instance.
                mTimeDialog1 = new SelectTimeDialog(getContext());
                mTimeDialog1.setBirthdayListener(this);
                //选择时间
                tvStartTime.setText("(时间到天)   点击选择");
                tv_remark.setText("缺卡原因：");
                tvStartTime.setText(getArguments().getString("time"));
                tvEndTime.setText(getArguments().getString("time"));

                tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                try {
                    // Both day bounds start at the argument day, so the first pick is compared
                    // against that day rather than an empty field.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    beginStartTime = sdf.parse(getArguments().getString("time")).getTime();
                    beginEndTime = sdf.parse(getArguments().getString("time")).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else {
                // Other types use a single time point, so the end row is hidden and tvStartTime
                // holds an "HH:mm" value that selectTime later splits.
                ll_time.setVisibility(View.GONE);
                tv_type_name.setText("补卡类型：");
                tv_start_name.setText("补卡时间：");
                tvStartTime.setText("(这里是时间点)   点击选择");

                tv_remark.setText("补卡原因：");
                tvStartTime.setText(getArguments().getString("time"));
                tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            }
            // Maps the type name to belongId, which reaches the server through getBelongId and the
            // custom flow JSON.
            switch (getArguments().getString("approveName")) {
                case "旷工":
                    belongId = 57;
                    break;
                case "缺卡":
                    belongId = 58;
                    break;
                case "迟到":
                    belongId = 59;
                    break;
                case "早退":
                    belongId = 60;
                    break;
            }
        }
        // Attachment previews in three columns; the adapter's add icon calls back into
        // addIconClicked.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ApproveImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                "审批流异常，请检查相关配置", "确定", "确定", this);

        // Help popup opened from ll_look_help.
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());//帮助文本

        // Lists must exist before the adapter is built on approveData and before dataPersonalMsg
        // clears it.
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        // With setting "1" the picker stays hidden, approveType stays 0 and only the default flow
        // is used.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");

            tv_chose_approve.setText("逐级创建下级审批人");
            // Setting "2" starts in the one-step chain with the submitter plus an add slot; myId
            // and myName are still their defaults here and dataPersonalMsg rebuilds the chain once
            // the profile arrives.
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
        // Flow picker: each choice sets approveType and shows or hides the chain; both chain modes
        // restart from [submitter, "添加"], which discards approvers picked earlier.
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

        // Menu for custom chain nodes after the first: pick a member for the slot, or make the
        // slot the end node.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    // Opens the member picker with the current chain; the picked member is
                    // expected back as a ContactPassPersonIdevent post handled in
                    // onEventMainThread.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddRepairCardFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped slot into the end node in place, then drops anything after
                    // it. Example: [me, A, B, "添加"] with slot 2 tapped becomes [me, A, "结束"].
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");

                    // When the last slot (the add slot) is tapped, nothing follows it, so no
                    // truncation is needed.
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

        // Menu without the end option, used for the one-step chain and for the first approver of a
        // custom chain so at least one real approver precedes "结束".
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddRepairCardFragment.this);
                }
            }
        }, data2);

        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Slot 0 is the submitter and cannot be changed; any other tap records
                // selectPosition before a menu opens.
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {
                        // In a custom chain only slots beyond the first may become the end node.
                        if (postion == 1) {
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }

                    }
                }

            }
        });
        // Loads the user's profile (dataPersonalMsg) and department (setTypeBean) to fill the
        // header and chain.
        presenter.getPersonalMsg();
        presenter.getDepartment();
    }


    @Override
    public String getData() {
        // Builds the custom flow JSON from approveData, wrapped in "[...]" as a one-element array;
        // tenant and submitter ids come from stored settings with -1 when missing.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(SPTool.getInt("TENANTID", -1));//租户id
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));//提交人id
        // isOA 3 marks the one-step chain and 2 the custom chain; approveType 0 leaves it unset.
        if (approveType == 1) {//逐级建立
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {//自定义
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        AddCustomDataBean.AddProductBean addProduct;
        for (int x = 0; x < approveData.size(); x++) {
            // Placeholder entries ("添加" and "结束") are skipped, so only real people become nodes.
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                addProduct = new AddCustomDataBean.AddProductBean();
                // proId is the list position times ten, counting skipped slots. Example: [me,
                // member 7, "结束"] gives proId 10 with person [myId] and proId 20 with person
                // ["7"].
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Index 0 is the submitter node with an empty type; every later node gets type
                // "1".
                if (x == 0) {
                    addProduct.setType("");//类型：默认 空 提交人 1 节点1
                    addProduct.setNodeName("提交人");//节点名字
                } else {
                    addProduct.setType("1");//类型：默认 空 提交人 1 节点1
                    addProduct.setNodeName("节点" + 1);//节点名字
                }
                list.add(addProduct);
            }

        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        return "[" + (gson.toJson(addCustomDataBean)) + "]";
    }


    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Stores the id of the chain just created and then runs the same approval check the
        // default flow uses.
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void dataSuccess(FeedBackRes feedBackRes) {
        // Only status "1" continues; the body strings are joined with commas without a trailing
        // one, e.g. ["a","b"] becomes "a,b", and then the draft is saved.
        if (feedBackRes.getStatusCode().equals("1")) {
            List<String> body = feedBackRes.getBody();
            StringBuffer sb = new StringBuffer();
            for (int x = 0; x < body.size(); x++) {
                if (x == body.size() - 1) {
                    sb.append(body.get(x));
                } else {
                    sb.append(body.get(x) + ",");
                }
            }
            urls = sb.toString();
            presenter.getApproveSaveDraft();
        }

    }

    @Override
    public String getUrls() {
        return urls;
    }

    @Override
    public String getSignId() {
        return signId;
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Keeps the user's id, name and avatar for slot 0, then resets the chain to [me, "添加"],
        // dropping any approvers already picked.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    /**
     * Receives the member picked in ChooseMemberFragment and writes it into the slot at
     * selectPosition.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // The one-step chain overwrites its slot and adds no new add slot, so it never grows
        // beyond one approver.
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            // Filling the trailing add slot in a custom chain appends a new "添加" so the chain can
            // keep growing; filling an earlier slot just replaces that person.
            if (selectPosition == approveData.size() - 1) {
                //添加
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
        // Balances the register in init so the bus does not keep posting to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private SelectTimeDialog mTimeDialog1;
    private SelectHourDialog mTimeDialog;

    /**
     * 选择时间
     */
    public void selectTime() {

        if (approveTypeName.equals("旷工")) {
            // The time argument is read as "yyyy-MM-dd", so its three dash-separated parts seed
            // the day dialog; the last two arguments set hour and minute to 0.
            String[] split = getArguments().getString("time").split("-");
            mTimeDialog1.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), 0, 0);
            mTimeDialog1.show();
        } else {

            // A new hour dialog each time, seeded from tvStartTime, which must then read "HH:mm"
            // for the split and parse to succeed.
            mTimeDialog = new SelectHourDialog(getContext());
            mTimeDialog.setBirthdayListener(this);
            String[] split = tvStartTime.getText().toString().split(":");
            mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            mTimeDialog.show();
        }
    }

    private String getSystemTime() {
        // Formats the current time with dashes between every field, year first down to the minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        long time = System.currentTimeMillis();
        String CurTime = format.format(time);
        return CurTime;
    }

    /**
     * 返回键监听
     */
    @Override
    protected void setCodeBack() {
        // Sends the device back button to moveBack while this fragment is visible; onHiddenChanged
        // installs it again when the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 返回草稿id
     *
     * @param approveSaveDraft
     */
    @Override
    public void setApproveSaveDraft(BackResultBean approveSaveDraft) {
        // Stores the id from the save answer; a draft stops here with a refresh event for
        // "approve" listeners, while a submission continues to getApproveSubmit.
        reimburseId = approveSaveDraft.getBelongId() + "";
        if (isSelected) {
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            ToastUtil.showToast(getActivity(), "添加草稿成功");
            moveBack();
        } else {
            presenter.getApproveSubmit();
        }
    }

    /**
     * 从回调结果中获取图片源文件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery result gives a content Uri, which is downscaled, compressed and saved to a
        // new file before its path is added.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // Null from either step (unreadable image, no storage, write failure)
                        // simply adds nothing.
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath().toString());
                            handleSelectImage(pathList);
                        }
                    } catch ( IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The catch-all also covers tempFile still being null when no camera capture happened
            // before.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // The camera wrote to tempFile through EXTRA_OUTPUT, so the photo is read back from
            // that file's Uri.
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
                    } catch ( IOException e) {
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
     * 裁剪uri格式的图片大小*
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws
      FileNotFoundException, IOException {
        // Two passes over the same Uri: the first reads only the size, the second decodes with a
        // sample size; each stream is closed before the next is opened.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true; //只解析图片边沿，获取宽高
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // An outWidth or outHeight of -1 means the bounds pass could not read the image, so null
        // is returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;

        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据计算即可
        int be = 1;
        // The longer side sets the ratio against 480 wide or 800 high. Example: 3000x2000 gives
        // (int)(3000/480)=6; 1080x1920 gives (int)(1920/800)=2; a square image keeps 1.
        if (originalWidth > originalHeight && originalWidth > ww) {
            //如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            be = (int) (originalHeight / hh);
        }
        // Keeps the sample size at least 1 so decoding never gets an invalid ratio.
        if (be <= 0)
            be = 1; // 设置缩放比例
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // BitmapFactory rounds the sample size down to a power of two, so a ratio of 6 decodes at
        // one quarter of each side.
        bitmapOptions.inSampleSize = be;
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        // The downscaled bitmap then goes through the JPEG quality loop in compressImage.
        return compressImage(bitmap);//再进行质量压缩
    }

    /**
     * 质量压缩方法*
     */
    public static Bitmap compressImage(Bitmap image) {

        // The first encode is at quality 100; the loop re-encodes only while the result exceeds
        // 100 KB (integer kilobytes).
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Qualities tried are 100, 100, 90 down to 0, stopping at the first result of 100 KB or
        // less or after quality 0; reset keeps only the latest encoding in the buffer.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//将压缩后的图片保存的baos中
            options -= 10;//图片质量每次减少10
        }
        // Decodes the last encoding back into a bitmap, so the returned image carries that quality
        // loss at its decoded size.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把压缩后的数据baos存放到ByteArrayInputStream中
        return bitmap;
    }

    /**
     * 保存图片到hongyou文件夹中
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        // Returns null without storage or bitmap; callers treat null as "nothing to attach".
        if (mBitmap == null)
            return null;
        FileOutputStream out = null;
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            String fileUrl = Environment.getExternalStorageDirectory()
              + "/hongyou";
            File file = new File(fileUrl);
            if (!file.exists())
                file.mkdirs();
            // nanoTime gives each save its own name so earlier attachments are not overwritten.
            File saveFile = new File(fileUrl, System.nanoTime() + ".jpg");
            if (saveFile.exists()) {
                saveFile.delete();
            }
            try {
                out = new FileOutputStream(saveFile);
                // Writes at JPEG quality 90, re-encoding the bitmap already reduced by
                // compressImage.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                return saveFile;
            } catch ( FileNotFoundException e) {
                e.printStackTrace();
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch ( IOException e1) {
                    e1.printStackTrace();
                }
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory()
                  + "/CoolImage/" + "目录文件夹下");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 照片显示
     */
    private void handleSelectImage(List<String> pathList) {
        // Refreshes the grid, then swaps the add icon for the grid once any picture exists, and
        // back when the list is empty.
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
        // Leaves this fragment through FragmentFactory; used by back, after a draft save and after
        // a successful submit.
        FragmentFactory.backFragment(this);
    }


    /**
     * 选择图片方式
     */
    private void photoChoice() {
        // A new popup each time; its camera and gallery choices call back into onCreameClick and
        // onPictureClick.
        popupWindow = new ChangeHeadPortraitPopupWindow();

        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    /**
     * 拍照
     */
    @Override
    public void onCreameClick() {
        // Without camera permission this call only asks for it and does not open the camera.
        if (ContextCompat.checkSelfPermission(getActivity(),
          Manifest.permission.CAMERA)
          != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
              0);
        } else {// 激活相机
            Intent intentFromCapture = new Intent(
              MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                  PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);

        }
    }

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
          Environment.MEDIA_MOUNTED);
    }

    /**
     * 选择相册
     */
    @Override
    public void onPictureClick() {
        Intent intent;
        // ACTION_PICK with an image type opens the gallery; the chosen Uri comes back in
        // onActivityResult.
        intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

    }

    /**
     * 点击选择本地文件
     */
    @Override
    public void onLocalFileClick() {//暂时没有

    }

    /**
     * 图片处理的点击事件
     */
    @Override
    public void addIconClicked() {
        // Adding from the preview grid opens the same camera or gallery choice as the add icon.
        photoChoice();
    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes get a dialog; any other failure message is ignored here.
        if ("10006".equals(msg)) {//提示尚未配置审批流程
            errorDialog.show();
        } else if ("10005".equals(msg)) {//提示审批流异常
            checkErrorDialog.show();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the loading dialog provided by the base fragment, shown and cancelled around
        // presenter requests.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void setTypeBean(FeeTypeBean backData) {
        // Fills the applicant name and department header from the department lookup started in
        // init.
        tvProposer.setText(backData.getBody().getName());
        tvDepartment.setText(backData.getBody().getDepartName());
    }


    /**
     * ----------------------------------接口值--------------------------------------------------
     */
    @Override
    public int getDepartId() {
        // Takes the first locally stored User row, so at least one row must exist when the
        // presenter asks.
        User currentUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        return currentUser.getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    @Override
    public String getProposer() {//申请人
        // The applicant is the stored USER_ID as text, "-1" if none is stored.
        return SPTool.getInt("USER_ID", -1) + "";
    }

    @Override
    public String getBeginDate() {//开始时间
        // The placeholder counts as empty, so the presenter gets "" instead of "点击选择".
        return tvStartTime.getText().toString().contains("点击选择") ? "" : tvStartTime.getText().toString();
    }

    @Override
    public String getEndDate() {//结束时间
        return tvEndTime.getText().toString().contains("点击选择") ? "" : tvEndTime.getText().toString();
    }


    @Override
    public String getReason() {//事由详情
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
        // Same reason text as getReason, passed through CheckNullUtil before it is sent.
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    @Override
    public int getListId() {
        // These read the first body entry of the approval check; before setCheckApprove has run
        // they return 0.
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
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        // Empty until a draft save answers; the submit that follows it uses the stored id.
        return reimburseId;
    }

    @Override
    public String getTypeTwo() {
        // For "请假" this is the chosen leave type, or "" while still the placeholder; for every
        // other type it is the type name itself.
        return "请假".equals(getArguments().getString("approveName")) ? "点击选择".equals(tvLeaveType.getText().toString()) ? "" : tvLeaveType.getText().toString() : approveTypeName;
    }

    /**
     * 提交成功之后返回相关数据
     *
     * @param feedBackRes
     */
    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {

        // Only status "1" counts as success: it toasts, posts the "approve" refresh event and
        // leaves the form.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    /**
     * @Description: 选择请假类型
     */
    private void supplierType() {
        // New leave type popup each time; the chosen name comes back through onSupplierTypeClick.
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        // Keeps the check answer for the getters, then branches on approvalNumber to decide how
        // approvers are fixed before the upload and draft steps.
        checkFeeBean = bean;
        //根据approveNumber不同决定调用的接口
        if (checkFeeBean.getApprovalNumber() == 0) {
            // With approvalNumber 0 only arrayString is cleared; no upload, draft save or dialog
            // follows from this callback.
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            // -1 goes on with no approver ids; 1 goes on with the single listed userId as the
            // approver string.
            arrayString = "";
            if (pathList.size() > 0) {
                presenter.addApprovePictureFiles();
            } else {
                presenter.getApproveSaveDraft();
            }
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            if (pathList.size() > 0) {
                presenter.addApprovePictureFiles();
            } else {
                presenter.getApproveSaveDraft();
            }
        } else {
            // Any other count lets the user pick from the listed approvers in the prepared dialog;
            // its confirm button continues the chain.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            recyclerView.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // The dialog view was bound in initChooseDialog, so only the adapter is new here.
            mCheckedDialog.show();
        }
    }

    /**
     * 初始化选择审批人弹窗
     */
    private void initChooseDialog() {
        // Builds the approver chooser once; setCheckApprove fills its list later.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // Showing first makes the AlertDialog build its own window content, so the custom view set
        // next replaces it; the dialog is then hidden until needed.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * 选择审批人
     */
    private void assignChooseDialogView(View DialogView) {
        // The confirm button and grid come from the custom layout; recyclerView is kept so
        // setCheckApprove can attach its adapter.
        TextView sure = (TextView) DialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = (RecyclerView) DialogView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // Reads the picked approvers from the adapter, then continues with the same upload
                // or draft step as the other approval counts.
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    presenter.getApproveSaveDraft();
                }

            }
        });
    }

    @Override
    public List<String> getFeeFiles() {
        // Returns the live list, so paths added later are also seen by the presenter.
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again the back handler is set back to this fragment.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the ButterKnife views to the root the base class inflated from
        // getFragmentLayoutId.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void sure() {
        // Confirming either error dialog opens the project screen marked as coming from
        // "AddApproveFragment" and hides this form rather than removing it.
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "AddApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    /**
     * 设置请假类型
     *
     * @param typeName
     */
    @Override
    public void onSupplierTypeClick(String typeName) {
        // Shows the picked leave type in the selected color, which also clears the "点击选择" check on
        // submit.
        tvLeaveType.setText(typeName);
        tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    /**
     * 设置开始时间与结束时间
     *
     * @param year
     * @param month
     * @param day
     * @param endYear
     * @param endMonth
     * @param endDay
     */
    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
        // Date dialog result for "旷工". The new day is applied only if it keeps end on or after
        // start; otherwise the toast shows and the old millisecond value is restored so the fields
        // and stored values stay in step.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (timeTag == 0) {//开始时间
            // Saved first so a rejected pick can be rolled back.
            long oldStartTime = beginStartTime;
            try {
                beginStartTime = sdf.parse(year + "-" + month + "-" + day).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If the other field is still the placeholder there is nothing to compare against, so
            // the pick is accepted.
            if (tvEndTime.getText().toString().contains("点击选择")) {
                tvStartTime.setText(year + "-" + month + "-" + day);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else {
                // Equal days pass; only an end before the start is rejected.
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    beginStartTime = oldStartTime;
                } else {
                    tvStartTime.setText(year + "-" + month + "-" + day);
                    tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            }
        } else {
            long oldEndTime = beginEndTime;
            try {
                beginEndTime = sdf.parse(year + "-" + month + "-" + day).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (tvStartTime.getText().toString().contains("点击选择")) {
                tvEndTime.setText(year + "-" + month + "-" + day);
                tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else {
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    beginEndTime = oldEndTime;
                } else {
                    tvEndTime.setText(year + "-" + month + "-" + day);
                    tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            }
        }
        // Closes the day dialog whether or not the pick was accepted.
        mTimeDialog1.dismiss();
    }

    @Override
    public void onClick(String hour, String minute) {
        // Builds "HH:mm" with zero padding, e.g. hour "9" and minute "5" give "09:05", which
        // selectTime can split again.
        StringBuffer sb = new StringBuffer();
        if (hour.length() < 2) {
            sb.append("0" + hour + ":");
        } else {
            sb.append(hour + ":");
        }
        if (minute.length() < 2) {
            sb.append("0" + minute);
        } else {
            sb.append(minute);
        }
        // Only the start field is set, since the end row is hidden for the single time-point
        // types.
        tvStartTime.setText(sb.toString());
    }
}
