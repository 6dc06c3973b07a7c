/*
 * Builds and sends a seal-use (用印) approval request: a form with subtitle, name, date, copy count,
 * description and optional photos, plus a choice of approval flow. Submitting checks the fields,
 * then for the default flow asks the presenter to check the configured approvers; for the two
 * user-built flows it first sends the approver list and then runs the same check. The check result
 * picks the approver ids, then the record is saved as a draft, its photos are uploaded, and it is
 * submitted. The presenter reads all form values back through the View getters below, so fields
 * such as status, isSelected, arrayString and the stored ids must be set before each presenter
 * call that reads them.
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
import com.fenvalix.projectmanager.newoa.print.contract.AddPrintApproveContract;
import com.fenvalix.projectmanager.newoa.print.presenter.AddPrintAprovePresenter;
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
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;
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

public class AddPrintApproveFragment extends BaseFragment implements ChangeHeadPortraitListener,
        AddClickedListener, SelectTimeDialog.OnBirthListener, AddPrintApproveContract.View,
        ProSelectionListener, SupplierTypeListener, PopUpItemClickedListener {

    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    /**
     * Adapter of the pick-approver dialog, created only when the check result offers several
     * approvers; the dialog's confirm button reads the chosen ids from it.
     */
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    /**
     * Dialog listing the candidate approvers; built once in initChooseDialog and shown by
     * setCheckApprove.
     */
    private Dialog mCheckedDialog;
    private RecyclerView recyclerView;
    private ProSelectionWindow proSelectionWindow;
    private NewChoseDialog newChoseDialog, newChoseDialog1, newChoseDialog2;
    /**
     * Index in approveData of the slot last tapped; the member-pick event and the "审批流结束" choice
     * both write to this slot.
     */
    private int selectPosition;
    private Dialog errorDialog, checkErrorDialog;
    /**
     * Own user id, name and avatar url, filled by dataPersonalMsg and always placed first in
     * approveData as the submitter.
     */
    private int myId;
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择

    private static final String PHOTO_FILE_NAME = "approve.jpg";
    /**
     * Camera output file in the storage root; set only when the camera is opened with storage
     * mounted, and deleted after each photo result.
     */
    private File tempFile;
    private File logoFile;
    private ChoseApproveAdapter approveAdapter;
    /**
     * approveData is the approver chain shown in the grid: the submitter at index 0, chosen
     * approvers after it, and a trailing "添加" placeholder with id 0 or a "结束" end marker.
     * approveKeepData is a scratch list used while cutting the chain short.
     */
    private List<ContactPassPersonIdevent> approveData, approveKeepData;
    /**
     * Approval flow mode: 0 is the default configured flow, 1 builds one next approver, 2 builds a
     * full chain that must end with "结束".
     */
    private int approveType = 0;
    /**
     * arrayString holds the approver user ids chosen from the check result; approveMainId is the
     * id of the saved draft that later calls refer to.
     */
    private String arrayString, approveMainId;
    private String myUrl = "", myName = "";
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Written as 0 before a date is picked; onClick does not read it.
     */
    private int timeTag = 0;
    private AddCreditLevyImageAdapter adapter;
    /**
     * True when the current request is a draft save, false when it is a submit; decides whether
     * the flow stops after the draft or goes on to submit.
     */
    public boolean isSelected = false;
    /**
     * Absolute paths of the compressed photo copies to upload; also the data behind the photo
     * grid.
     */
    private List<String> pathList;
    /**
     * Request status returned by status(): "C" for a draft save, "D" for a submit.
     */
    private String status, approveSwitchType;
    /**
     * Set to the same saved draft id as approveMainId.
     */
    private String reimburseId = "";
    /**
     * Last approver check result; null until setCheckApprove runs, in which case the getters below
     * return 0.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Subtitle options filled by setTitleData; the subtitle popup reads this same list.
     */
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    private HYPopupWindow titlePopupWindow;
    /**
     * Id of the chosen subtitle, set from the subtitle popup in onItemClicked.
     */
    private String title_id;
    /**
     * Flow id returned after sending a user-built approver chain; read by the presenter through
     * getDefinedId.
     */
    private int definedId;
    private AddPrintAprovePresenter presenter;
    /**
     * Business type id sent with the request and the custom chain; set to 38 in init.
     */
    private int belongId;
    private LeaveTypePopWindow supplierTypePopWindow;

    /**
     * Keeps a typed reference so the fragment can call this presenter's own methods; the base
     * class receives the same instance.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddPrintAprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Click listeners are routed to click(View), which switches on the view id.
        ivBack.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llSelectStartTime.setOnClickListener(this);
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        mLlDeputyTitle.setOnClickListener(this);
    }

    private SelectTimeDialog mTimeDialog;

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_print_approve;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_numberOfCopies)
    EditText et_numberOfCopies;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @Override
    public void click(View v) {
        // Hides the keyboard opened by the description field before any click is handled.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.btn_submit:
                // Checks the required fields in order and reports only the first empty one:
                // subtitle, seal name, date, copies, then description.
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
                    // A submit, not a draft, so setApproveSaveDraft will go on to upload photos
                    // and submit.
                    isSelected = false;
                    // The default flow goes straight to the approver check; the user-built flows
                    // first send their chain through approvalCustom, whose reply calls
                    // checkFeeApprove from customBeanData.
                    if (approveType == 0) {
                        presenter.checkFeeApprove();
                    } else {
                        // Index 1 still holding id 0 means it is the "添加" placeholder, so no
                        // approver has been picked yet.
                        if (approveData.get(1).getIds() == 0) {
                            ToastUtil.showToast(getContext(), "请添加审批人");
                        } else {
                            // In mode 2 the chain must end with the "结束" marker; e.g. [self, A,
                            // 添加] is rejected while [self, A, 结束] is sent.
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
                    // Set in every case that passed the field checks, even when the approver check
                    // above only showed a toast.
                    status = "D";
                }
                break;
            case R.id.tv_save:
                // Draft path: isSelected true makes setApproveSaveDraft and draftFilesSucceed stop
                // after saving, and no approver check is run.
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.ll_select_leave_type:
                supplierType();
                break;
            case R.id.ll_select_start_time:
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_deputy_title:
                // deputyTitleData is filled by setTitleData when the subtitle list arrives; until
                // then, or when it is empty, no popup opens.
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                    return;
                }
                // The popup is built once on first use and reused, and it is given the
                // deputyTitleData list itself.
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

    private ApproveHelpDialog approveHelpDialog;

    @Override
    protected void init() {
        tvTitle.setText("用印申请");
        // Fixed business type id for this request, returned by getBelongId and sent in getData.
        belongId = 38;
        // Stored flow switch: "1" allows only the default flow, "2" allows only the two user-built
        // flows, any other value offers all three.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Registers for ContactPassPersonIdevent posts that carry the picked approver;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Builds the pick-approver dialog here, before any approver check can show it.
        initChooseDialog();
        // Proposer and department come from the first locally stored user row; setTypeBean can
        // later overwrite them.
        tvProposer.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());
        tvDepartment.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartName());
        // The main title is the first stored tenant's company name; with no tenant row it stays as
        // in the layout.
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (list.size() > 0) {
            mTvPositiveTitle.setText(list.get(0).getCompanyName());
        }
        deputyTitleData = new ArrayList<>();
        pathList = new ArrayList<>();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        // Both error dialogs pass this fragment as listener; onFailed picks which to show from the
        // failure code.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                "审批流异常，请检查相关配置", "确定", "确定", this);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        // Mode "1" hides the approver section, so approveType stays 0 and only the default flow is
        // used.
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
        // Flow picker: modes 1 and 2 reset the chain to [self, 添加]; the default flow only hides
        // the chain and leaves approveData as it was.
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
        // Picker for chain slots after index 1 in mode 2: choose a member for the slot, or end the
        // flow at it.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Picking a member opens ChooseMemberFragment with the current chain; the picked member
        // comes back through onEventMainThread.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddPrintApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped slot into the "结束" marker with id 0 and drops every slot
                    // after it; e.g. [self, A, B, 添加] with slot 2 tapped becomes [self, A, 结束].
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    // When the tapped slot is already last there is nothing to drop, so the list
                    // is left as is.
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
        // Picker with only the member choice, used in mode 1 and for slot 1 in mode 2 so the first
        // approver slot can never be the end marker.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddPrintApproveFragment.this);
                }
            }
        }, data2);
        // Routes taps on the chain grid to the right picker; position 0 is the submitter and
        // cannot be changed.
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
        // Requests own profile (handled by dataPersonalMsg) and the subtitle list (handled by
        // setTitleData).
        presenter.getPersonalMsg();
        presenter.getTitleList();
    }

    /**
     * Builds the custom chain payload: a JSON array holding one object with tenant, submitter,
     * flow kind and one entry per real chain member. isOA is 3 for mode 1 and 2 for mode 2, and is
     * not set in the default flow.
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
        for (int x = 0; x < approveData.size(); x++) {
            // Skips the "添加" placeholder and the "结束" marker, so only people become entries.
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // Entry ids step by 10 from the list index; e.g. [self, A, B, 结束] gives 10, 20 and
                // 30.
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Index 0 is the submitter node with an empty type; every later entry gets type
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
        // Gson serialises the single bean, and the brackets wrap it as a one-element JSON array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    /**
     * Reply to the sent custom chain: keeps its flow id for getDefinedId, then runs the same
     * approver check as the default flow.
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
     * Appends the fetched subtitles to the list the subtitle popup shows; a null body adds
     * nothing.
     */
    @Override
    public void setTitleData(NewOaTitleBean data) {
        if (data.getBody() != null) {
            deputyTitleData.addAll(data.getBody());
        }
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

    /**
     * Stores own id, name and avatar, then resets the chain to [self, 添加] so the submitter slot
     * holds the real values.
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
     * Receives a picked member and writes it into the slot at selectPosition; in the default flow
     * nothing changes beyond refreshing the grid.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Mode 1 only replaces the slot, so the chain keeps exactly the submitter and one
        // approver.
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            // In mode 2, filling the trailing placeholder also adds a new "添加" at the end; e.g.
            // [self, 添加] becomes [self, A, 添加]. Filling an earlier slot just replaces that person.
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
        // Pairs with the register call in init; EventBus would otherwise keep sending events to
        // this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Popup item callback; only type 20, the subtitle popup, is handled: it stores the id, shows
     * the text and closes the popup.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type){
            case 20:
                title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
        }
    }

    /**
     * 选择时间
     */
    public void selectTime() {
        // Opens the date wheel preset to the current time, split from getSystemTime's five
        // dash-separated fields: year, month, day, hour, minute.
        mTimeDialog = new SelectTimeDialog(getContext());
        String time = getSystemTime();
        String[] split = time.split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        //获取系统时间
        long time = System.currentTimeMillis();
        // The dash between every field lets selectTime split the text into five integers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String d = format.format(time);
        return d;
    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back press to moveBack; it is registered again in onHiddenChanged
        // each time this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * Only the start date is used; the end-date values are ignored and the time of day is dropped.
     */
    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
        tvStartTime.setText(year + "-" + month + "-" + day);
        mTimeDialog.dismiss();
    }


    /**
     * Handles the save-draft reply; any status code other than "1" leaves the flow where it is.
     */
    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            // The saved record id is stored for later calls, which then refer to this record.
            approveMainId = approveSaveDraft.getId() + "";
            reimburseId = approveSaveDraft.getId() + "";
            // With photos both paths upload first and continue in draftFilesSucceed; without
            // photos a draft ends here and a submit is sent right away.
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
     * Handles both photo sources: the image is scaled and compressed, saved as a new JPEG, and its
     * path added to pathList. The result code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // The picked image is read through its content URI and saved as a copy, so
                        // the upload uses a local file path.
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
            // tempFile is null when the camera was never opened; the exception that delete then
            // throws is caught here.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // The camera wrote its full-size photo to tempFile through EXTRA_OUTPUT, so it is read
            // back from that file.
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
     * Decodes in two passes. The first reads only the bounds; the second decodes with a sample
     * size fitted to 480x800. A 1920x1080 landscape image gives be = 1920 / 480 = 4. A 1080x1920
     * portrait gives be = (int) 2.4 = 2. Square images follow the width branch.
     * Returns null when the bounds cannot be read.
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
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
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
        // Lowers JPEG quality by 10 per pass (100, 100, 90, 80, ...) while the size divided by
        // 1024 with integer division is above 100. The loop stops once the data is under 103424
        // bytes or quality 0 has been tried, and the result is decoded back to a Bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /*
     * 保存文件，文件名为当前纳秒时间
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        // Returns null when external storage is not mounted or the write fails, and callers then
        // skip adding a path.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }                        //文件夹有啦，就可以保存图片啦
            // Naming by System.nanoTime gives each saved photo its own file, so earlier copies in
            // pathList are not overwritten.
            File file = new File(sdCardDir, System.nanoTime() + ".jpg");// 在SD卡上创建文件
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // Written as JPEG at quality 90 on top of the earlier compression.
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
                ToastUtil.showToast(getActivity(),
                        "保存已经至" + Environment.getExternalStorageDirectory()
                                + "/CoolImage/" + "目录文件夹下");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Refreshes the photo grid and shows either the add icon, when the list is empty, or the grid,
     * when it has photos.
     */
    private void handleSelectImage(List<String> pathList) {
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
     * Opens the camera or gallery chooser; its choices come back to onCreameClick and
     * onPictureClick.
     */
    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onCreameClick() {

        // Without camera permission this only asks for it and does not open the camera.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.CAMERA}, 0);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (hasSdcard()) {
                // With storage mounted the photo goes to approve.jpg in the storage root, which
                // onActivityResult reads and then deletes.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                //从文件中创建uri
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

    @Override
    public void onPictureClick() {
        // Opens a picker for any image type; the chosen URI arrives in onActivityResult under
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

    /**
     * Maps server failure codes to dialogs: "10006" means no approval flow is configured, "10005"
     * means the flow is faulty; other messages show nothing.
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

    @Override
    public void setTypeBean(FeeTypeBean backData) {
        tvProposer.setText(backData.getBody().getName());
        tvDepartment.setText(backData.getBody().getDepartName());
    }

    @Override
    public int getDepartId() {
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getProposer() {
        return SPTool.getInt("USER_ID", -1) + "";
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
     * 提交、草稿
     */
    @Override
    public String status() {
        return status;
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
    public String approveIds() {
        return arrayString;
    }

    @Override
    public String getRemark() {
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    /**
     * These getters read the first entry of the last check result, or return 0 when no check has
     * run, as on a draft save.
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

    /**
     * Called once the photos are uploaded: a draft ends here with an update event and a return,
     * while a submit goes on to the final submit call.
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
     * On status "1" posts an update event so other views can refresh, then leaves this screen.
     */
    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    private void supplierType() {
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onSupplierTypeClick(String typeName) {

    }

    /**
     * Chooses the approver ids from the check result by the number of approvers reported. Zero
     * only clears the ids and goes no further; -1 and 1 save right away; any other count lets the
     * user pick in a dialog.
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
            // With several approvers a fresh adapter is built from this result, and tapping an
            // item marks it selected.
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
     * Builds the pick-approver dialog once; it is shown so its window exists before setContentView
     * swaps in the custom layout, then hidden until needed.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * Takes the list and confirm button from the dialog layout; the list uses a two-column grid.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // The confirm button reads the chosen ids from the adapter created in
                // setCheckApprove, then saves the draft.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });
    }

    /**
     * Returns the live list of saved photo paths to the presenter for upload.
     */
    @Override
    public List<String> getFeeFiles() {
        return pathList;
    }

    /**
     * When the fragment is shown again, the back press is pointed back at this fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @BindView field from the root view built by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Opens the project list screen, tagged as coming from the add-approval flow, and hides this
     * fragment instead of removing it.
     */
    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from","AddApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }
}
