/*
 * Collects a vehicle-use request (subtitle, car type, places, times, kilometres, fees, reason,
 * photos) and sends it through AddCarAprovePresenter, which reads every field back through this
 * fragment's getters. Submitting runs a chain of callbacks: an optional custom-flow step
 * (approvalCustom, then customBeanData), then checkFeeApprove, then setCheckApprove, which may ask
 * the user to pick approvers, then getApproveSaveDraft, then setApproveSaveDraft, then picture
 * upload and draftFilesSucceed, and finally getApproveSubmit and setSaveApproveSubmit. Saving as a
 * draft enters the same chain at getApproveSaveDraft and stops once the draft and its pictures are
 * stored. The approver grid, the flow mode and the isSelected and status flags are shared across
 * these steps. They decide which branch each callback takes.
 */
package com.fenvalix.projectmanager.newoa.car;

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
import com.fenvalix.projectmanager.newoa.car.contract.AddCarApproveContract;
import com.fenvalix.projectmanager.newoa.car.presenter.AddCarAprovePresenter;
import com.fenvalix.projectmanager.projectmessage.creditlevy.adapter.AddCreditLevyImageAdapter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewOaChoseDialog;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.TenantModel;
import www.hy.com.User;

/**
 * Acts as the presenter's view and as the listener for the photo source popup, the image grid's
 * add icon, the time wheel, the title popup and the confirm dialogs, so most of its methods are
 * callbacks driven from outside.
 */
public class AddCarApproveFragment extends BaseFragment implements
        ChangeHeadPortraitListener, AddClickedListener,
        SelectSecondTimeDialog.OnBirthListener, AddCarApproveContract.View,
        ProSelectionListener, PopUpItemClickedListener {

    /**
     * Request codes that onActivityResult compares against to tell a camera result from a gallery
     * result.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * The camera always writes to this one name in the external storage root, so each capture
     * overwrites the previous temp file.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";// 得到新图片的名称
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.ll_select_leave_type)
    RelativeLayout llSelectLeaveType;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_start_place)
    EditText et_start_place;
    @BindView(R.id.et_end_place)
    EditText et_end_place;
    @BindView(R.id.tv_leave_type)
    TextView tvCarType;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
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
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Approvers shown in the grid. Index 0 is always the submitter, and the trailing entry named
     * "添加" with id 0 is the tap target for adding. In mode 2 an entry named "结束" marks the end of
     * the flow.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used only to copy the head of approveData when the flow is cut short at a
     * chosen cell.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private ChoseApproveAdapter approveAdapter;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Also selects the path taken on submit (checkFeeApprove directly, or approvalCustom first)
     * and the isOA value written by getData.
     */
    private int approveType = 0;//0默认审批流程，1逐级创建下级审批人，2创建审批流程
    /**
     * Read from preferences in init. "1" hides the whole approval section, "2" drops the
     * default-flow option and starts in mode 1, and any other value offers all three modes.
     */
    private String approveSwitchType;
    private int belongId;

    /**
     * myUrl, myName and myId keep their empty or zero defaults until dataPersonalMsg arrives, so
     * submitter entries built earlier carry id 0 and a blank name.
     */
    private String myUrl = "";
    private String myName = "";
    private int myId;
    private RecyclerView recyclerView;
    /**
     * Tells the shared time callback which field it fills: 0 for start, 1 for end.
     */
    private int timeTag = 0;
    /**
     * Epoch milliseconds of the accepted start and end picks. Both stay 0 until a pick parses, and
     * each is rolled back when a pick breaks start <= end.
     */
    private long beginStartTime;
    private long beginEndTime;
    /**
     * True on the save-draft path and false on submit. After the draft and its pictures are
     * stored, this flag decides whether to stop there or go on to getApproveSubmit.
     */
    public boolean isSelected = false;
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    private NewOaChoseDialog newChoseCarType;
    /**
     * Index of the last tapped approver cell. Both chooser dialogs and the member-picked event
     * handler write into this position.
     */
    private int selectPosition;
    private Dialog checkErrorDialog;
    /**
     * Both reimburseId and approveMainId receive the same draft id from setApproveSaveDraft, and
     * later presenter calls read them back through their getters.
     */
    private String reimburseId = "";
    private String approveMainId;
    private Dialog errorDialog;
    /**
     * Flow id returned by approvalCustom, exposed to the presenter through getDefinedId for the
     * following flow check.
     */
    private int definedId;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set to "C" when saving a draft and to "D" when submitting; the presenter reads it through
     * status().
     */
    private String status;
    private AddCreditLevyImageAdapter adapter;
    /**
     * Absolute paths of the compressed copies saved by saveBitmapToFile. The same list object is
     * handed to the image adapter and to the presenter.
     */
    private List<String> pathList;
    private HYPopupWindow titlePopupWindow;
    private File tempFile;
    /**
     * tempFile is the camera's output target; logoFile is the most recent compressed copy written
     * to disk.
     */
    private File logoFile;

    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private Dialog mCheckedDialog;
    /**
     * Approver ids sent with the submission. It is filled in setCheckApprove or by the
     * choose-people dialog's confirm button.
     */
    private String arrayString;
    /**
     * Null until setCheckApprove runs. Most getters below fall back to 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Subtitle options, filled in place by setTitleData. The title popup holds this same list
     * reference.
     */
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    private ChangeHeadPortraitPopupWindow popupWindow;
    private SelectSecondTimeDialog mTimeDialog;
    /**
     * Id of the subtitle chosen in the title popup; it stays null until one is picked.
     */
    private String title_id;
    private AddCarAprovePresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the fragment can call the car-specific presenter methods
        // directly.
        presenter = new AddCarAprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every view here uses this fragment as its listener; the switch in click(View) handles
        // each of these ids.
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
        return R.layout.fragment_add_car_approve;
    }

    @Override
    protected void init() {
        // Read before the dialogs are built, because it decides which flow modes the mode chooser
        // offers.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Registration is what lets onEventMainThread receive the approver picked in
        // ChooseMemberFragment. It is undone in onDestroy.
        EventBus.getDefault().register(this);

        tvTitle.setText("用车申请");
        // Constant sent as the belongId of the custom flow and returned by getBelongId.
        belongId = 37;
        // Proposer and department come from the first stored user row; get(0) throws if the user
        // table is empty.
        tvProposer.setText(HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getName());
        tvDepartment.setText(HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getDepartName());
        // The main title is the first tenant's company name. With no tenant rows, the title view
        // keeps its layout text.
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (list.size() > 0)
            mTvPositiveTitle.setText(list.get(0).getCompanyName());

        deputyTitleData = new ArrayList<>();

        // The car type chooser offers two fixed labels, and the picked label goes straight into
        // tvCarType, which getTypeTwo returns.
        List<String> carTypeData = new ArrayList<>();
        carTypeData.add("大车");
        carTypeData.add("小车");
        newChoseCarType = new NewOaChoseDialog(getContext(), getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tvCarType.setText(name);
            }
        }, carTypeData);

        // Must run before setCheckApprove can be called, because it creates recyclerView and
        // mCheckedDialog, which that callback uses.
        initChooseDialog();

        pathList = new ArrayList<>();
        // Four-column grid of picked photos, backed by pathList through handleSelectImage.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);

        // Both error dialogs pass this fragment as their callback; onFailed chooses which one to
        // show.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);

        // Options for the flow-mode chooser, filled according to approveSwitchType below.
        List<String> data = new ArrayList<>();
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            // At this point myId, myName and myUrl are still their defaults because personal info
            // is only requested at the end of init; dataPersonalMsg rebuilds the list once it
            // arrives.
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }

        // Flow-mode chooser. Choosing mode 1 or 2 resets the grid to submitter plus placeholder
        // and discards earlier picks. Choosing the default mode only hides the grid and leaves
        // approveData as it is, since mode 0 never reads it.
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

        // Chooser used in mode 2 for cells past index 1. It lets the user either pick a member for
        // the tapped cell or turn that cell into the end of the flow.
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
                    // The current list travels to the member chooser. The chosen member comes back
                    // as a ContactPassPersonIdevent on EventBus, not as a return value.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, AddCarApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // The tapped cell becomes "结束" with id 0, and every entry after it is dropped.
                    // Example: [self, A, B, 添加] with index 2 tapped gives [self, A, 结束]. Tapping
                    // the last index 3 only renames it, giving [self, A, B, 结束].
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

        // Chooser offering only "pick a member". It is used for every cell in mode 1 and for index
        // 1 in mode 2, so the first approver can never be turned into an end node.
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
                    FragmentFactory.addFragment(chooseMemberFragment, AddCarApproveFragment.this);
                }
            }
        }, data2);

        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Index 0, the submitter, never opens a chooser, and nothing opens in mode 0. In
                // mode 2, a tap on index 1 gets the pick-only chooser and taps further along get
                // the chooser that can also end the flow.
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
        // Both requests answer asynchronously, through dataPersonalMsg and setTitleData.
        presenter.getPersonalMsg();
        presenter.getTitleList();
    }

    @Override
    public void click(View v) {
        //强制关闭键盘
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_deputy_title:
                // The title list stays empty until setTitleData has run, so early taps only show a
                // toast.
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                    return;
                }
                // Created once, on the first tap. It shares deputyTitleData, so titles added later
                // still appear.
                if (titlePopupWindow == null)
                    titlePopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_deputy_title, R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                titlePopupWindow.showPopWindow();
                break;

            case R.id.btn_submit:
                // Checks run in this order, and only the first empty or invalid field gets a
                // toast. Fee fields and photos are optional.
                if (mTvDeputyTitle.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                } else if (tvCarType.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请选择用车类型");
                } else if (et_start_place.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请输入出发地点");
                } else if (et_end_place.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请输入目的地");
                } else if (tvStartTime.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请选择开始时间");
                } else if (tvEndTime.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请选择结束时间");
                } else if (TextUtils.isEmpty(et_start_kilometre.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入行驶起始公里");
                } else if (TextUtils.isEmpty(et_end_kilometre.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入行驶结束公里");
                } else if (Double.parseDouble(et_start_kilometre.getText().toString()) > Double.parseDouble(et_end_kilometre.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "行车起始距离应该小于行车结束距离");
                } else if (TextUtils.isEmpty(problem.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入用车事由");
                } else {
                    // isSelected is cleared so that, after the draft and pictures are saved, the
                    // chain continues to the final submit.
                    isSelected = false;
                    // Mode 0 goes straight to the flow check. Custom modes first need a real
                    // approver at index 1, and that index always exists because the list holds at
                    // least submitter and placeholder. Mode 2 also needs "结束" as its last entry.
                    // Both custom modes then call approvalCustom, whose answer reaches
                    // customBeanData.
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
                    // Assigned in every branch that passes field validation, including the ones
                    // that only show an approver toast.
                    status = "D";
                }
                break;

            case R.id.ll_select_start_time:
                // show() does not wait for a pick, so timeTag is set before the wheel's onClick
                // can arrive.
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_select_end_time:
                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_select_leave_type:
                newChoseCarType.showPop(tvTitle);
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.tv_save:
                // Saving skips all field and flow checks and goes straight to the draft request
                // with status "C".
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
        }

    }

    @Override
    public String getData() {
        // Builds the custom flow sent by approvalCustom: tenant, submitter id, isOA and one entry
        // per real approver, with proId derived from the list index.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // Mode 1 maps to isOA 3 and mode 2 to isOA 2; mode 0 leaves the bean's default.
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // The "添加" placeholder and the "结束" marker are skipped. Example: [self(5), A(8), 结束] gives
        // proId 10 with person ["5"], type "" and node "提交人", then proId 20 with person ["8"],
        // type "1" and node "节点1". Every approver after the submitter gets the same node name.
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
                    addProduct.setNodeName("节点1");
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        // The single bean is wrapped in JSON array brackets, so the request body is a one-element
        // array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The flow id must be stored before checkFeeApprove, because the presenter reads it back
        // through getDefinedId.
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Replaces the grid with the real submitter plus a placeholder. Any approvers picked
        // before this response arrived are discarded.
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
        // Pairs with the registration in init, so a destroyed fragment stops receiving picked
        // members.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 时间选择器
     */
    public void selectTime() {
        // A fresh wheel is created on every tap and preset to the current minute, whichever field
        // it is for.
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        // The yyyy-MM-dd-HH-mm pattern yields exactly five numeric parts, which setDate takes as
        // year, month, day, hour and minute.
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]),
                Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String time = format.format(currentTime);
        return time;
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to moveBack while this fragment is showing. onHiddenChanged
        // installs it again on return.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        // Only statusCode "1" moves the chain forward; any other code ends it silently here.
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = approveSaveDraft.getId() + "";
            reimburseId = approveSaveDraft.getId() + "";
            // On both paths, pictures are uploaded first if there are any, and draftFilesSucceed
            // then finishes by isSelected. Without pictures, a draft ends right here, while a
            // submit goes straight to getApproveSubmit.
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
        // resultCode is not checked. A cancelled gallery pick returns no data, so nothing is
        // added. A cancelled camera shot leaves no file, so opening it throws
        // FileNotFoundException, which the IOException catch absorbs.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            // Only successfully saved copies are listed, so pathList never holds
                            // the camera temp path itself.
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Removes the camera temp file after either result. Any exception, including tempFile
            // still being null when the camera was never used, is caught and printed.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // Reads back the file that onCreameClick told the camera to write to.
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
     * 根据Uri获取图片缩放后的图片
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // Decodes in two passes: bounds only, then a subsampled decode. The stream is opened again
        // for the second pass because the first decode consumed it.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // Bounds of -1 mean the stream could not be decoded. The null then makes saveBitmapToFile
        // return null, and no path is added.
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
        // Integer truncation cannot go below 1 here, but the guard keeps inSampleSize positive
        // whatever the inputs.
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
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes as JPEG, starting at quality 100 and then stepping down by 10 until the bytes
        // fit the limit or quality 0 has been tried. The first pass inside the loop repeats
        // quality 100, so the sequence is 100, 100, 90, … 0. The result is decoded back to a
        // Bitmap, so the limit applies to these JPEG bytes and not to the file later written at
        // quality 90.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division means anything under 101 KiB passes. For example, 103423 bytes gives
        // 100 and stops the loop, while 103424 gives 101 and compresses again.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {   //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//将压缩后的图片保存到baos中
            options -= 10;//图片质量每次减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 保存bitmap到本地
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        // A null bitmap from a failed decode ends here without touching storage.
        if (mBitmap == null) return null;

        String savePath;
        File filePic;
        // Copies are only written while external storage is mounted; otherwise the caller gets
        // null and adds nothing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory() + "/hongyou";
        } else {
            return null;
        }
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs(); // 创建文件夹
        }
        // The name comes from nanoTime, so successive copies in the same folder get distinct
        // names.
        filePic = new File(savePath, System.nanoTime() + ".jpg");
        if (filePic.exists()) {
            filePic.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePic);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            return filePic;
        } catch (IOException e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            ToastUtil.showToast(getActivity(), "保存已经至"
                    + Environment.getExternalStorageDirectory()
                    + "/CoolImage/" + "目录文件夹下");
        }
        return null;
    }

    private void handleSelectImage(List<String> pathList) {
        // The add button shows only while no photo exists. After the first photo, further picks
        // start from the grid's own add icon through addIconClicked.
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
        // Without camera permission this only requests it and opens nothing; the user has to tap
        // again after granting.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            // 激活相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                // The camera is pointed at a fixed file. With no storage mounted the intent has no
                // output, and onActivityResult then shows the no-storage toast instead of reading
                // a file.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

            // 开启一个带有返回值的Activity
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

    @Override
    public void onPictureClick() {
        // Any image type can be picked; the chosen Uri comes back in onActivityResult under
        // PHOTO_REQUEST_GALLERY.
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
        // A pick is accepted outright while the other field is empty. Otherwise the strict check
        // end < start rejects it: with end at 10:00, a start of 11:00 shows a toast and restores
        // the previous start, while a start of exactly 10:00 is accepted. On rejection only the
        // hint changes, so any earlier text stays.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {
            long previousStart = beginStartTime;
            try {
                // If parsing fails, the stored time stays at its previous value and the comparison
                // below uses that.
                beginStartTime = (sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (tvEndTime.getText().toString().equals("")) {
                tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            } else {
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    tvStartTime.setHint("请选择");
                    beginStartTime = previousStart;
                } else {
                    tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                }
            }
        } else {
            long previousEnd = beginEndTime;
            try {
                beginEndTime = (sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if ("".equals(tvStartTime.getText().toString())) {
                tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            } else {
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    tvEndTime.setHint("请选择");
                    beginEndTime = previousEnd;
                } else {
                    tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                }
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Only these two message codes open a dialog, "10006" for errorDialog and "10005" for
        // checkErrorDialog; any other failure message is ignored here.
        if ("10006".equals(msg))
            errorDialog.show();
        else if ("10005".equals(msg))
            checkErrorDialog.show();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the loading dialog from BaseFragment; hideLoading cancels the same instance.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void setTypeBean(FeeTypeBean backData) {
        tvProposer.setText(backData.getBody().getName());
        tvDepartment.setText(backData.getBody().getDepartName());
    }

    @Override
    public int getDepartId() {
        // Unlike init, which takes the first row of a list query, this uses unique(), so it
        // expects a single stored user.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getProposer() {
        // Proposer id comes from preferences; a missing key yields "-1".
        return SPTool.getInt("USER_ID", -1) + "";
    }

    @Override
    public String getBeginDate() {
        return tvStartTime.getText().toString();
    }

    @Override
    public String getEndDate() {
        return tvEndTime.getText().toString();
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
        // Sends the same text as getReason, passed through CheckNullUtil.
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    @Override
    public int getListId() {
        // These getters read the first body entry of the last flow check and return 0 until
        // setCheckApprove has stored a result.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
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
        return tvCarType.getText().toString();
    }

    @Override
    public void draftFilesSucceed() {
        // Continuation after the pictures are uploaded. A draft ends here with a refresh event and
        // a toast, while a submit goes on to the final request.
        if (isSelected == true) {
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            moveBack();
        } else {
            presenter.getApproveSubmit();
        }
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // On success, posts the "approve" update so listeners can refresh, then leaves the form.
        // Other status codes leave the form open.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // The approval count picks the next step. With 0, only arrayString is cleared and the
        // chain stops. With -1 the ids stay empty and the draft is saved. With 1 the single
        // approver from the first body entry is used. Any other count opens the picker dialog, and
        // its confirm button saves the draft.
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getApproveSaveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            presenter.getApproveSaveDraft();
        } else {
            // A new adapter is built for every check and placed in the recyclerView that
            // initChooseDialog created.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            recyclerView.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter
                    .setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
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
        // The dialog is shown once so its window exists, then given the custom layout and
        // dismissed right away, leaving it ready for setCheckApprove to show.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);

        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        // Tapping outside does not close the picker, so the chain continues only through its
        // confirm button.
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();

        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = dialogView.findViewById(R.id.rv);
        // Two-column grid of candidate approvers, filled by setCheckApprove.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // Reads the selection from the adapter that setCheckApprove created just before
                // showing this dialog.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });
    }

    @Override
    public List<String> getFeeFiles() {
        // Hands over the live list, so the presenter sees every photo added up to the moment it
        // reads it.
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls the back-key handler whenever this fragment becomes visible again, since
        // another fragment may have replaced it.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void sure() {
        // Opens the project list fragment with from=AddApproveFragment and hides this fragment
        // instead of removing it, so it remains in place.
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "AddApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onItemClicked(int type,String id, String content, String pricingCode, String industryTypeCode) {
        // Only type 20, sent by the subtitle popup, is handled; it stores the id for getTitle_id
        // and shows the text.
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
    public void setTitleData(NewOaTitleBean data) {
        // Appends to the list the popup already holds; a null body leaves the list empty, so the
        // subtitle tap keeps showing its toast.
        if (data.getBody() != null)
            deputyTitleData.addAll(data.getBody());
    }

    //下面是获取title

    @Override
    public String getTitle() {
        // The main title is the tenant company name that init put into the view.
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

    /**
     * The kilometre and fee fields are bound by the same ButterKnife call as the fields at the
     * top; only the two kilometre fields are validated on submit.
     */
    @BindView(R.id.et_start_kilometre)
    SecondEditText et_start_kilometre;//起始公里
    @BindView(R.id.et_end_kilometre)
    SecondEditText et_end_kilometre;//结束公里
    @BindView(R.id.et_bridge_toll)
    SecondEditText et_bridge_toll;//过路过桥费
    @BindView(R.id.et_parking_rate)
    SecondEditText et_parking_rate;//停车费
    @BindView(R.id.et_other_expenses)
    SecondEditText et_other_expenses;//其他费用

    @Override
    public String getSetOut() {
        return et_start_place.getText().toString();
    }

    @Override
    public String getDestination() {
        return et_end_place.getText().toString();
    }

    @Override
    public String getBridgeToll() {
        // The fee fields are optional and sent as raw text, so an untouched field gives an empty
        // string.
        return et_bridge_toll.getText().toString();
    }

    @Override
    public String getParkingRate() {
        return et_parking_rate.getText().toString();
    }

    @Override
    public String getOherExpenses() {
        return et_other_expenses.getText().toString();
    }

    @Override
    public String getStartKilometre() {
        return et_start_kilometre.getText().toString();
    }

    @Override
    public String getEndIdKilometre() {
        return et_end_kilometre.getText().toString();
    }


}
