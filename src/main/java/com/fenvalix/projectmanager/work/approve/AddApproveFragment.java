/*
 * Runs a form for filing one approval request of the kind named in the fragment arguments. The
 * form takes the applicant, a type, a start and end time, a reason and any number of compressed
 * photos, and the user picks a default, step-by-step or custom approver chain. Submitting runs
 * through the presenter in stages: an optional custom-flow save returns definedId, then an
 * approval check sets arrayString, then a draft save returns the record id, then photos upload,
 * and only then the final submit. The save button runs the same draft and upload stages but stops
 * there, steered by isSelected and status. Member picks arrive over EventBus and fill the chain
 * slot held in selectPosition.
 */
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
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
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
import com.fenvalix.projectmanager.utils.popwindow.SelectNormalTypePopWindow;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;
import com.fenvalix.projectmanager.work.adapter.ApproveImageAdapter;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.presenter.AddApproveContract;
import com.fenvalix.projectmanager.work.approve.presenter.AddAprovePresenter;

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
 * Acts as the view side of AddApproveContract: presenter results come back through the set/data
 * callbacks, and the get methods hand out the current form state. The other interfaces deliver
 * camera or gallery choices, the add-picture tile, picked times, project selections and leave
 * types.
 */
public class AddApproveFragment extends BaseFragment implements ChangeHeadPortraitListener, AddClickedListener, SelectSecondTimeDialog.OnBirthListener, AddApproveContract.View, ProSelectionListener, SupplierTypeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;

    /**
     * Created in createPresenter and kept so that click handlers and the result callbacks can call
     * the next stage directly.
     */
    private AddAprovePresenter presenter;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Holds the last compressed picture written by saveBitmapToFile; its path is also appended to
     * pathList.
     */
    private File logoFile;
    // 拍照
    private static final int PHOTO_REQUEST_CAREMA = 1;
    // 从相册选择
    private static final int PHOTO_REQUEST_GALLERY = 2;
    // 拍照保存的文件
    private File tempFile;
    // 拍照文件名称
    private static final String PHOTO_FILE_NAME = "approve.jpg";
    //弹出框
    private ProSelectionWindow proSelectionWindow;
    private int approveType = 0;//不选默认0   逐级1   审批流程2
    /**
     * Absolute paths of the saved, compressed photos in the order they were added. The image grid
     * shows this list, getFeeFiles hands it out, and a non-empty list makes the draft callback
     * upload photos before anything else.
     */
    private List<String> pathList;
    private ApproveImageAdapter adapter;
    /**
     * Epoch milliseconds of the last picked start and end times, used only to compare the two in
     * onClick.
     */
    private long beginStartTime;
    private long beginEndTime;
    private String approveTypeName;
    /**
     * Record id returned by a successful draft save (status code "1"); null until the first save
     * succeeds.
     */
    private String approveMainId;
    /**
     * Set to "C" by the save button and to "D" by a valid submit; returned by status().
     */
    private String status;
    /**
     * Approver ids chosen by the check stage: empty, one user id, or the string built by the
     * choose-people dialog.
     */
    private String arrayString;
    private Dialog checkErrorDialog;
    /**
     * Fixed id chosen from the approval name in init; stays 0 when the name matches no case.
     */
    private int belongId;
    private Dialog errorDialog;
    /**
     * Result of the last approval check; null before it, so the getters below return 0 until then.
     */
    private CheckFeeApproveBean checkFeeBean;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private Dialog mCheckedDialog;
    private RecyclerView recyclerView;
    /**
     * The user's own id, head portrait and name, filled by dataPersonalMsg; until then slot 0 of
     * the chain is built from 0 and empty strings.
     */
    private int myId;
    private String myUrl = "";
    private String myName = "";
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Scratch list used only to cut approveData down after an end node is set.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    /**
     * Approver chain shown in rv_chose_approve. Index 0 is always the submitter; later entries are
     * chosen approvers; the last entry is usually a placeholder named "添加" with id 0, or an end
     * node named "结束" with id 0 in the custom flow.
     */
    private List<ContactPassPersonIdevent> approveData;
    private NewChoseDialog newChoseDialog;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Tells onClick which label a picked time belongs to: 0 for start, 1 for end.
     */
    private int timeTag = 0;
    /**
     * Chain index the user last tapped; the member-pick event and the end-node choice both write
     * into this slot.
     */
    private int selectPosition;
    //请假类型
    private SelectNormalTypePopWindow mPopWindowLeaveType;
    /**
     * Stored switch that decides which approver-chain options init offers; empty when nothing is
     * stored.
     */
    private String approveSwitchType;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    /**
     * Id returned by the custom-flow save in customBeanData; 0 until then.
     */
    private int definedId;

    /**
     * Set by the save button to mark the draft-only path. The submit button sets it back to
     * false.
     */
    public boolean isSelected = false;
    private LeaveTypePopWindow supplierTypePopWindow;
    private SelectSecondTimeDialog mTimeDialog;

    /**
     * BaseFragment takes this presenter as its own, and the field keeps a typed reference for the
     * calls in this class.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddAprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Each view registers this fragment as its listener, so every tap is routed through the
        // switch in click.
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
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_approve;
    }

    /**
     * Set together with approveMainId from the same draft-save id.
     */
    private String reimburseId = "";

    @Override
    public void click(View v) {

        // Hides the soft keyboard of the reason field on every tap, before any dialog or popup
        // opens.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.btn_submit:
                // Checks run in order and stop at the first failure, so only one toast shows.
                // Unset labels still hold the placeholder text, which is what each check compares
                // against.
                if ("点击选择".equals(tvApproveType.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择审批类型");
                } else if ("请假".equals(getArguments().getString("approveName")) && "点击选择".equals(tvLeaveType.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择请假类型");
                } else if ("点击选择".equals(tvStartTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择开始时间");
                } else if ("点击选择".equals(tvEndTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择结束时间");
                } else if (TextUtils.isEmpty(problem.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入事由详情");
                } else {
                    // With the default flow (0) the check runs directly. Otherwise index 1 must
                    // hold a real person: id 0 there means it is still the add placeholder or has
                    // been made the end node.
                    if (approveType == 0) {
                        presenter.checkFeeApprove();
                    } else {
                        if (approveData.get(1).getIds() == 0) {
                            ToastUtil.showToast(getContext(), "请添加审批人");
                        } else {
                            // A custom flow must end in an end node before its chain is saved; a
                            // step-by-step chain is saved as it stands.
                            if (approveType == 2) {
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
                    // Only reached after validation passes; these values mark the submit path for
                    // the draft-save and upload callbacks that follow.
                    status = "D";
                    isSelected = false;
                }
                break;
            case R.id.tv_save:
                // Saving skips validation and the approver check and goes straight to the draft
                // save, flagged as the draft-only path.
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.ll_select_start_time:
                selectTime();
                // The time dialog does not block, so setting timeTag after show still happens
                // before the user can confirm a time.
                timeTag = 0;
                break;
            case R.id.ll_select_leave_type:
                mPopWindowLeaveType.show();
                break;
            case R.id.ll_select_end_time:
                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
        }
    }

    @Override
    protected void init() {
        // With no stored value the empty string falls to the last branch below, which offers all
        // three chain options.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Registered here and unregistered in onDestroy, so member picks reach onEventMainThread
        // while the fragment exists.
        EventBus.getDefault().register(this);
        // Builds the choose-people dialog first, so recyclerView and mCheckedDialog exist before
        // setCheckApprove can need them.
        initChooseDialog();
        pathList = new ArrayList<>();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        if (getArguments() != null) {
            approveTypeName = getArguments().getString("approveName");
            tvTitle.setText(approveTypeName);
            tvApproveType.setText(approveTypeName);
            // Each known approval name maps to a fixed belongId sent with the request. Only "请假"
            // also shows the leave-type row, and a name with no case leaves belongId at 0.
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
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ApproveImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        // Four chain entries per row; each entry is an approver avatar, the add placeholder or the
        // end node.
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        // "1" hides the chain choice, so approveType stays 0. "2" offers only the two user-built
        // flows and starts in step-by-step mode with a fresh chain. Any other value offers all
        // three, starting in the default flow.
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
        // Choosing a user-built flow resets the chain to the submitter plus one add placeholder,
        // which discards earlier picks. Choosing the default flow only hides the chain and leaves
        // the list as it was.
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
        // Offered for custom-flow slots after index 1: either pick a person for the slot or close
        // the flow at that slot.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    // Hands the live chain list to the picker; the cast holds because approveData
                    // is always an ArrayList.
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped slot into the end node and drops everything after it.
                    // Example: [self, A, B, 添加] with selectPosition 2 becomes [self, A, 结束].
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
        // Offers only the person pick; used for every step-by-step slot and for slot 1 of a custom
        // flow, so slot 1 can never become the end node.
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
                // Slot 0 is the submitter and cannot be changed. In the default flow the chain is
                // hidden, so neither branch applies.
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
        initSelectNormalTypePopWindow();
        // The answers come back in dataPersonalMsg (chain slot 0) and setTypeBean (applicant and
        // department labels).
        presenter.getPersonalMsg();
        presenter.getDepartment();
    }

    private void initSelectNormalTypePopWindow() {
        // Fixed list of leave types; the chosen text goes into tvLeaveType and is read back by
        // getTypeTwo.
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
        mPopWindowLeaveType = new SelectNormalTypePopWindow(getActivity(), new SelectNormalTypePopWindow.SelectListener() {
            @Override
            public void onSelected(String type, int position) {
                tvLeaveType.setText(type);
                tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));

            }
        }, "请假类型", listLeaveType);
    }

    @Override
    public String getData() {
        // Builds the custom-flow payload as JSON. The tenant id comes from the first stored user,
        // and the submitter from the stored USER_ID, with -1 when none is stored.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // IsOA is 3 for step-by-step and 2 for a custom flow. In the default flow it is left
        // unset, but this method is only used on the approvalCustom path.
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            // Placeholder and end entries are skipped, so each node carries one real person id.
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // Node ids step by ten from the list index. Example: the submitter at x=0 gets 10
                // and the approver at x=1 gets 20.
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // The first node marks the submitter with an empty type; all later nodes get type
                // "1".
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
        // The single bean is wrapped in brackets, so the result is a JSON array of one object.
        String text = "[" + gson.toJson(addCustomDataBean) + "]";
        return text;
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Keeps the id of the saved custom flow and then runs the same approval check as the
        // default flow.
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Rebuilds the chain with the real self entry and a fresh add placeholder, replacing the 0
        // and empty values used before this arrived.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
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
            // In a custom flow, filling the trailing placeholder appends a new one. Example:
            // [self, 添加] with slot 1 picked as A becomes [self, A, 添加]; picking an inner slot just
            // replaces it.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * 时间选择
     */
    public void selectTime() {
        // Builds a new dialog on each open, preset to the current minute; the pick comes back
        // through onClick.
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]),Integer.parseInt(split[1]),Integer.parseInt(split[2]),
                Integer.parseInt(split[3]),Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    /**
     * 得到系统当前时间
     *
     * @return
     */
    private String getSystemTime() {
        long time = System.currentTimeMillis();
        // The dashed pattern yields exactly five numeric parts for the split in selectTime: year,
        // month, day, hour and minute.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(time);
    }

    @Override
    protected void setCodeBack() {
        // Hands MainActivity a back handler that pops this fragment; onHiddenChanged installs it
        // again whenever the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        // Any status code other than "1" is ignored here, leaving the form open with no message.
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = approveSaveDraft.getId() + "";
            reimburseId = approveSaveDraft.getId() + "";
            // On the draft-only path photos upload first when there are any, otherwise the save is
            // announced and the fragment closes. On the submit path photos upload first, otherwise
            // it submits straight away.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches compress the chosen picture, save it as a new file and append its path.
        // The fixed camera file is deleted afterwards in either case.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的Uri
                Uri uri = data.getData();
                if (uri != null) {
                    //压缩相册中的图片
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // tempFile stays null until a camera capture has been started; the catch absorbs
            // whatever the delete throws.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // Reads the photo back from the fixed file that onCreameClick told the camera to
            // write.
            if (hasSdcard()) {
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        //压缩相机中的图片
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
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


    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // Decodes in two passes. The first reads only the size, the second decodes with a
        // whole-number sample size aimed at about 480x800, and the result then goes through JPEG
        // quality compression.
        Bitmap bitmap = null;
        // 只读取图片的宽高，不加载到内存
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();

        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A width or height of -1 means the stream could not be decoded, so null is returned and
        // the caller saves nothing.
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }

        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Landscape images scale by width, portrait by height. Example: 3000x2000 gives
        // (int)(3000/480) = 6, 2000x3000 gives (int)(3000/800) = 3, and a square image is never
        // scaled.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Truncation can give 0 when the side is under twice the target, for example 700/480; the
        // minimum sample size is 1.
        if (be <= 0) be = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        bitmap = compressImage(bitmap2);//再进行质量压缩
        return bitmap;
    }

    /**
     * 图片压缩处理
     *
     * @param image
     * @return bitmap
     */
    public static Bitmap compressImage(Bitmap image) {
        // Re-encodes as JPEG at falling quality until the data is at most 100 KB, then decodes
        // those bytes back into a Bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //第一个参数的意思是输出图片的格式为jpeg格式，第二个参数的意思是输出质量油百分之100
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        //判断baos输出流的大小是否大于100kb，若大于100kb，则进行压缩
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }


    /**
     * 保存图片
     *
     * @param mBitmap
     * @return
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        // A picture that could not be decoded gives no file.
        if (mBitmap == null) {
            return null;
        }
        // 获取sd卡路径
        String path = "";
        FileOutputStream out = null;
        // Writes only when external storage is mounted; otherwise, or when writing fails, null is
        // returned and no path is added.
        boolean sdCardExist = Environment.getExternalStorageState() // 判断sd卡是否存在
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            path = Environment.getExternalStorageDirectory() + "/hongyou";
            File baseFile = new File(path);
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            // The nanoTime name gives each saved picture its own file in the hongyou folder.
            File file = new File(path, System.nanoTime() + ".jpg");
            if (file.exists()) {
                file.delete();

            }
            try {
                out = new FileOutputStream(file);
                // Saved at JPEG quality 90, after compressImage has already cut the quality.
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
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 刷新选中的图片列表
     */
    private void handleSelectImage(List<String> pathList) {
        // 刷新列表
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
        // FragmentFactory takes care of the pop; the back handler, the success paths and the back
        // icon all leave through here.
        FragmentFactory.backFragment(this);
    }

    /**
     * 选择图片
     */
    private void photoChoice() {
        // A new popup is built on each open; its choices return through onCreameClick,
        // onPictureClick or onLocalFileClick.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onCreameClick() {
        // Without the camera permission this only asks for it and returns, so the user has to tap
        // the camera option again after granting it.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求摄像头权限
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            // 通过相机拍摄照片
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                // A fixed file name, so each capture overwrites the previous temporary photo;
                // onActivityResult deletes it after use.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // When no storage is mounted the intent has no output file, yet the result is still
            // handled under PHOTO_REQUEST_CAREMA, where the missing storage is reported.
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onPictureClick() {
        // Lets the user pick any image; the chosen Uri comes back under PHOTO_REQUEST_GALLERY.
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
    public void onClick(String year, String month, String day, String hour, String minute) {
        // The picked parts are rebuilt into text for parsing, so the stored milliseconds and the
        // label always match.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {
            try {
                beginStartTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A time is accepted as is while the other label is unset. Otherwise the end must not
            // be earlier than the start, and equal times pass. Example: start 10:00 and end picked
            // 09:30 resets the end label to the placeholder.
            if ("点击选择".equals(tvEndTime.getText().toString())) {
                tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else {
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

    @Override
    public void onFailed(String msg) {
        // Only these two message strings open an error dialog; any other failure message is
        // ignored here.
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
        // Both use the loading dialog supplied by BaseFragment.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void setTypeBean(FeeTypeBean backData) {
        // Fills the applicant and department labels from the getDepartment reply.
        tvProposer.setText(backData.getBody().getName());
        tvDepartment.setText(backData.getBody().getDepartName());
    }

    @Override
    public int getDepartId() {
        // Reads the department from the single stored user; unique() expects exactly one match.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    @Override
    public String getProposer() {
        return SPTool.getInt("USER_ID", -1) + "";
    }

    @Override
    public String getBeginDate() {
        // Returns an empty string while the placeholder is showing, so an unset time never goes
        // out as text.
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
        // These values come from the first entry of the check result's body; before any check has
        // run they are 0.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The type arrives as a string and is parsed, so a non-numeric value throws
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
        return reimburseId;
    }

    @Override
    public String getTypeTwo() {
        // For "请假" this returns the chosen leave type, or an empty string while unset; for every
        // other kind it returns the approval name.
        return "请假".equals(getArguments().getString("approveName")) ? "点击选择".equals(tvLeaveType.getText().toString()) ? "" : tvLeaveType.getText().toString() : approveTypeName;
    }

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

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only status code "1" counts as success. The posted WorkUpdateBean tells subscribers that
        // approval data changed, and then the fragment closes.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    /**
     * 类型
     */
    private void supplierType() {
        // Opens the leave-type popup whose choice comes back through onSupplierTypeClick.
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        // The approval count picks the next step. With 0 nothing further happens. With -1 the
        // draft is saved with no approver ids. With 1 the single approver's id is used. Any other
        // count lets the user choose in a dialog.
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
            // A new adapter is built for each check result, and tapping an item moves the
            // selection to it.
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
        // Builds the choose-people dialog once and keeps it hidden until setCheckApprove needs it.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // show() runs first so the AlertDialog has built its window, then setContentView swaps in
        // the custom layout and dismiss() hides it again.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // Takes the approver ids built by the adapter and continues with the draft save,
                // just as the single-approver case does.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });
    }

    @Override
    public List<String> getFeeFiles() {
        // Returns the live list, so photos added later are included as well.
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-installs the back handler each time the fragment comes back into view, so back
        // presses close this fragment again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout, and binding after that fills every @BindView field
        // before init and setListeners use them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 错误提示dialog点击确定按钮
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

    @Override
    public void onSupplierTypeClick(String typeName) {
        // Shows the chosen leave type in the highlighted color, just like a choice made in the
        // leave-type popup window.
        tvLeaveType.setText(typeName);
        tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
    }
}
