/*
 * Collects a declaration approval request (subtitle, matter, recipient, urgency, date, explanation
 * and optional photo attachments) and drives AddDeclareAprovePresenter through route check, draft
 * save, attachment upload and final submit. A submit tap validates the form, then either checks
 * the default route (checkFeeApprove) or first sends a custom route built from approveData
 * (approvalCustom, whose customBeanData reply runs the same check). setCheckApprove picks the
 * approver ids and calls getApproveSaveDraft; setApproveSaveDraft uploads attachments or submits,
 * and draftFilesSucceed continues after an upload. The flags isSelected and status, plus
 * approveType, approveData and checkFeeBean, are shared by these callbacks. Member picks for route
 * nodes arrive as ContactPassPersonIdevent events, so EventBus is registered in init and
 * unregistered in onDestroy.
 */
package com.fenvalix.projectmanager.newoa.declare;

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
import com.fenvalix.projectmanager.newoa.declare.contract.AddDeclareApproveContract;
import com.fenvalix.projectmanager.newoa.declare.presenter.AddDeclareAprovePresenter;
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

public class AddDeclareApproveFragment extends BaseFragment implements ChangeHeadPortraitListener, AddClickedListener, SelectTimeDialog.OnBirthListener, AddDeclareApproveContract.View, ProSelectionListener, PopUpItemClickedListener {
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera capture from a gallery pick.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择

    /**
     * Camera output is written to this fixed name in the external storage root, so each capture
     * overwrites the previous one; onActivityResult deletes it after reading.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";//临时的头像文件
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Shows thumbnails of pathList in a 4-column grid; its add icon calls back addIconClicked.
     */
    private AddCreditLevyImageAdapter adapter;
    private ProSelectionWindow proSelectionWindow;
    /**
     * Absolute paths of the compressed copies of every attached image, in the order added; the
     * presenter reads this list through getFeeFiles, and a non-empty list makes
     * setApproveSaveDraft upload files before finishing.
     */
    private List<String> pathList;
    private SelectTimeDialog mTimeDialog;
    private File tempFile;
    private File logoFile;
    /**
     * True when the draft button started the chain, false for a formal submit; setApproveSaveDraft
     * and draftFilesSucceed branch on it to either stop after saving or go on to getApproveSubmit.
     */
    public boolean isSelected = false;


    private RecyclerView recyclerView;//选择审批人
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;//审批人Adapter
    /**
     * Approver ids returned by approveIds(): empty when the route check returns 0 or -1 approvers,
     * the single user id when it returns 1, or the adapter's selection after the chooser dialog is
     * confirmed.
     */
    private String arrayString;//审批人ids
    /**
     * Built once in initChooseDialog and shown only when the route check returns more than one
     * candidate approver.
     */
    private Dialog mCheckedDialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    /**
     * "D" after a submit tap and "C" after a draft tap; handed to the presenter through status().
     */
    private String status;
    /**
     * Fixed in init and sent both in the custom route JSON from getData and through getBelongId.
     */
    private int belongId;
    private NewChoseDialog newChoseDialog;
    private ChoseApproveAdapter approveAdapter;
    private NewChoseDialog newChoseDialog1;
    /**
     * Route nodes shown in rv_chose_approve. Index 0 is the submitter; a node with id 0 named "添加"
     * is the placeholder the user taps to add an approver, and one named "结束" marks the end of a
     * custom route.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used only to cut approveData back to the nodes up to an end marker.
     */
    private List<ContactPassPersonIdevent> approveKeepData;//存储需要恢复的数据
    /**
     * Index of the last tapped route node; the member-pick event and the end-marker option both
     * write into approveData at this index.
     */
    private int selectPosition;
    private NewChoseDialog newChoseDialog2;
    private Dialog errorDialog;
    /**
     * Read from SPTool in init: "1" hides the whole route section, "2" offers only the two
     * user-built modes and starts in mode 1, anything else also offers the default route.
     */
    private String approveSwitchType;
    private ApproveHelpDialog approveHelpDialog;
    private AddDeclareAprovePresenter presenter;
    /**
     * 0 uses the server's default route, 1 builds approvers one per level, 2 builds a custom route
     * that must end with an end marker.
     */
    private int approveType = 0;
    /**
     * Last route check result; the getters below return 0 while it is null, as it is for a plain
     * draft save.
     */
    private CheckFeeApproveBean checkFeeBean; // 检查审批流回的数据
    private Dialog checkErrorDialog;
    /**
     * Returned by approvalCustom and handed back through getDefinedId when the following route
     * check runs.
     */
    private int definedId;//创建审批流回的id

    @BindView(R.id.et_seals_name)
    EditText et_seals_name;
    @BindView(R.id.et_destination)
    EditText et_destination;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
     @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
      @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
     @BindView(R.id.tv_trip_reasons)
    TextView tv_trip_reasons;
    @BindView(R.id.rl_trip_reasons)
    RelativeLayout rl_trip_reasons;
    /**
     * Filled by dataPersonalMsg; until that reply arrives the submitter node is built with id 0
     * and empty name and avatar.
     */
    private int myId;
    private String myName = "";
    private String myUrl = "";
    /**
     * Id of the saved draft, kept as a string for the attachment upload and submit calls.
     */
    private String approveMainId;
    private HYPopupWindow titlePopupWindow;
    /**
     * Subtitle options; setTitleData appends to it and the subtitle popup lists it.
     */
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    /**
     * Id of the chosen subtitle, set in onItemClicked and sent through getTitle_id.
     */
    private String title_id;
    private NewOaChoseDialog newChoseTripReasons;

    @Override
    protected BasePresenter createPresenter() {
        // The reference is kept so view callbacks can start the next presenter step directly.
        presenter = new AddDeclareAprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every view listed here is dispatched through click(View).
        ivBack.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llSelectStartTime.setOnClickListener(this);
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        mLlDeputyTitle.setOnClickListener(this);
        rl_trip_reasons.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_declare_approve;
    }

    @Override
    public void click(View v) {
        //隐藏软键盘
        KeyBoardUtils.closeKeybord(problem, getActivity());
        // The keyboard is closed first so a toast or popup is not hidden behind it.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_submit:
                // Fields are checked top to bottom and only the first empty one is reported;
                // nothing reaches the presenter until all six have text.
                if ("".equals((mTvDeputyTitle.getText().toString()))) {
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                } else if ("".equals(et_seals_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入申报事项");
                } else if ("".equals(et_destination.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入致(部门或审批人)");
                } else if ("".equals(tv_trip_reasons.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择审批等级/用");
                } else if ("".equals(tvStartTime.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择申报时间");
                } else if (TextUtils.isEmpty(problem.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入申报说明");
                } else {
                    // Marks the chain as a formal submit so later callbacks do not stop at the
                    // draft stage.
                    isSelected=false;
                    if (approveType==0){
                    presenter.checkFeeApprove();
                    }else {
                        // Index 1 is the first approver slot; an id of 0 there means it is still
                        // the "添加" placeholder, so no approver has been chosen.
                        if (approveData.get(1).getIds()==0){
                            ToastUtil.showToast(getContext(),"请添加审批人");
                        }else{
                            if (approveType==2){
                            // A custom route is sent only when its last node is the end marker,
                            // e.g. [self, A, 结束] passes while [self, A, 添加] does not.
                            if (approveData.get(approveData.size()-1).getName().equals("结束")){
                                presenter.approvalCustom();
                                }else{
                                    ToastUtil.showToast(getContext(),"请添加结束节点");

                               }
                           }else{
                                presenter.approvalCustom();
                            }
                        }
                    }
                    // Assigned on every path past the field checks, including the ones above that
                    // only show a toast.
                    status="D";
                }
                break;
            case R.id.ll_select_start_time:
                selectTime();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.tv_save:
                // A draft skips validation and the route check entirely, so checkFeeBean may be
                // null and arrayString unset when the presenter reads them.
                isSelected=true;
                status="C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_deputy_title:
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                } else {
                    // Created on the first tap and reused; the empty-list check above keeps an
                    // empty popup from opening.
                    if (titlePopupWindow == null) {
                        titlePopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_deputy_title, R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }
                break;
            case R.id.rl_trip_reasons:
                newChoseTripReasons.showPop(tvTitle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        tvTitle.setText("申报申请");
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Needed before any member pick returns, since the pick arrives as an event handled by
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // Must run before any route check reply, because setCheckApprove fills the recyclerView
        // this builds.
        initChooseDialog();
        belongId=68;
        // Both reads take the first stored user, so at least one user row must exist or get(0)
        // throws.
        tvProposer.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());
        tvDepartment.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartName());
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        // Without a stored tenant the main title stays blank, and getTitle then returns an empty
        // string.
        if(list.size() > 0) {
            mTvPositiveTitle.setText(list.get(0).getCompanyName());
        }
        deputyTitleData = new ArrayList<>();
        // Fixed urgency choices; the picked text is shown in tv_trip_reasons and sent unchanged
        // through getTripReasons.
        List<String> tripReasonsData = new ArrayList<>();
        tripReasonsData.add("紧急2天");
        tripReasonsData.add("紧急3天");
        tripReasonsData.add("普通5天");
        newChoseTripReasons= new NewOaChoseDialog(getContext(), getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
               tv_trip_reasons.setText(name);
            }
        },tripReasonsData);
        pathList = new ArrayList<>();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        // Kept for onFailed, which shows one of them depending on the failure code.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        // With "2" the default option is left out and the form starts in mode 1 with [submitter,
        // 添加] already shown.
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

        // Switching to mode 1 or 2 always resets the route to [submitter, 添加], discarding any
        // approvers picked so far; switching to the default only hides the route list.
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
        //创建审批流程
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Options for a custom-route node past the first approver slot: pick a member, or end the
        // route at that node.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    // The current route is passed so the member picker can see who is already on
                    // it; the cast holds because approveData is an ArrayList.
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddDeclareApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped node into the end marker and drops every node after it.
                    // Example: [self, A, B, 添加] with index 2 tapped becomes [self, A, 结束].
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

        //逐级创建审批流程
        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        // Used for mode 1 and for the first approver slot in mode 2, where ending the route is not
        // offered.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddDeclareApproveFragment.this);
                }
            }
        }, data2);

        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The submitter node at index 0 never opens a dialog; in mode 0 the list is
                // hidden, so taps do nothing.
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {
                        // In mode 2 the first approver slot can only be filled, so a route cannot
                        // end before it has an approver.
                        if (postion == 1) {
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });

        // Both replies arrive later: dataPersonalMsg rebuilds the route with the real submitter
        // and setTitleData fills the subtitle options.
        presenter.getPersonalMsg();
        presenter.getTitleList();
    }


     @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // Builds the body for approvalCustom as a one-element JSON array; isOA is 3 for mode 1, 2
        // for mode 2 and left unset otherwise.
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
            // Placeholder and end-marker nodes are skipped. proId is (index + 1) * 10, so [self,
            // A, 结束] yields proIds 10 and 20 with the self and A ids as persons.
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add("" + approveData.get(x).getIds());
                addProduct.setPerson(person);
                // Only the submitter node gets an empty type and the submitter node name; every
                // approver node gets type "1".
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
        // Gson serialises one object, and the brackets make the payload an array holding it.
        String json = "[" + gson.toJson(addCustomDataBean) + "]";
        return json;
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Keeps the new route id, then runs the same route check as mode 0, so both custom modes
        // rejoin the default chain here.
        definedId = backData.getDefinedId();
      presenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // The submitter's own data fills index 0 of the route, replacing whatever approveData held
        // before the reply arrived.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId,myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (approveType == 1) {
            // Mode 1 only overwrites the tapped node, so the route stays at two nodes.
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            // Filling the trailing placeholder in mode 2 appends a new one, so the route grows:
            // [self, 添加] becomes [self, A, 添加].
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
        // Pairs with the registration in init so the destroyed fragment stops receiving member
        // picks.
        EventBus.getDefault().unregister(this);
    }

    public void selectTime() {
        mTimeDialog = new SelectTimeDialog(getContext());
        // getSystemTime yields yyyy-MM-dd-HH-mm, so splitting on "-" gives five numeric fields:
        // year, month, day, hour and minute, in the order setDate takes them.
        String[] split = getSystemTime().split("-");//截取：分隔符
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer
                .parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

      /**
     * 获取系统时间
     *
     * @return
     */
    private String getSystemTime() {
        //定义系统时间
        long seconds = System.currentTimeMillis();
        //定义时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        //通过格式化把当前时间设置成该格式
        String date = sdf.format(seconds);
        return date;
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back press to moveBack; it is set again in onHiddenChanged because
        // another screen may take the handler while this one is hidden.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    //保存申请草稿回调
    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        // Only status code "1" continues the chain; any other reply does nothing here.
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = "" + approveSaveDraft.getId();
            // The same draft id is kept in both forms the presenter asks for later.
            reimburseId= approveSaveDraft.getId() + "";
            //判断保存草稿还是提交
            if(isSelected){
                //草稿
                if(pathList!=null && pathList.size()>0){
                    //调用保存草稿附件方法
                    presenter.addApprovePictureFiles();
                }else{
                    //草稿
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    ToastUtil.showToast(getActivity(), "添加草稿成功");
                    //返回上一页
                    moveBack();
                }
            }else{
                //正式提交
                if(pathList!=null && pathList.size()>0){
                    //如果附件存在 则调用保存附件方法
                    presenter.addApprovePictureFiles();
                }else{

                    // A submit without attachments goes straight to the final submit; with
                    // attachments, draftFilesSucceed makes this call after the upload.
                    presenter.getApproveSubmit();
                }
            }
        }

    }

    //选择图片的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: the picked image is decoded, shrunk, written as a new file and its path
        // appended; a null intent or URI adds nothing.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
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
            /**
             * 删除临时缓存文件
             */
            try {
                // Runs after every gallery result; tempFile is only set by a camera launch, so the
                // try block absorbs a failed delete.
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**
             * 拍照返回结果
             */
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // Camera result: the photo is read back from tempFile, which onCreameClick pointed the
            // camera at.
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
                ToastUtil.showToast(getActivity(),"未找到存储卡，无法存储照片！");
            }
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 根据Uri获取将要加载的bitmap
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        Bitmap bitmap = null;
        // First pass reads only the dimensions; the stream is then closed and reopened because
        // decoding consumed it.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // -1 means the dimensions could not be read; the null result then makes saveBitmapToFile
        // return null, so no path is added.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准

        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放

        // Only the longer side decides, and integer truncation applies. Example: 3000x4000 gives
        // 4000/800 = 5. A square image is scaled by its width; images within bounds stay at 1.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }


        if (be <= 0) be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // BitmapFactory uses a power-of-two sample size, rounding down, so be = 5 decodes at one
        // quarter per side.
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        // The decoded bitmap is re-encoded by compressImage before the caller saves it.
        bitmap = compressImage(bitmap2);

        return bitmap;
    }

    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first encoding at quality 100 only measures the size; the loop re-encodes when it is
        // too large.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        //调整粗略的压缩之后的图片的大小
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把ByteArrayInputStream数据生成图片
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);

        return bitmap;

    }

    /**
     * 保存Bitmap 为文件
     *
     * @param mBitmap
     * @return
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        // Writes the bitmap as JPEG (quality 90) to a new file under "hongyou" on external
        // storage. Returns null when there is no bitmap, storage is not mounted or the file cannot
        // be opened.
        File file = null;
        // With no bitmap or no mounted storage nothing is written and null is returned.
        if (mBitmap != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }                      //文件夹有啦，就可以保存图片啦
            // The nanosecond timestamp gives each saved attachment its own name.
            file = new File(sdCardDir, System.nanoTime() + ".jpg");// 在SDcard的目录下创建图片文件
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                // The file is returned only after a successful write; the IOException path below
                // falls through to null.
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                // Shown only when writing fails; null is returned afterwards, so onActivityResult
                // adds nothing.
                ToastUtil.showToast(getActivity(),"保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            }

        }
        return null;
    }

    private void handleSelectImage(List<String> pathList)
    {
        // Once any image exists the separate add icon is hidden and more images are added through
        // the grid's own add icon.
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
        // Used by the back icon, the back press and every successful finish.
        FragmentFactory.backFragment(this);
    }


    private void photoChoice() {
        //更新或者删除头像
        ChangeHeadPortraitPopupWindow photoDialog = new ChangeHeadPortraitPopupWindow();
        popupWindow = photoDialog;
        photoDialog.setListener(this);
        // The popup calls back onCreameClick, onPictureClick or onLocalFileClick on this fragment.
        photoDialog.UpdateOrDelete((Activity) getActivity());
    }

    private ChangeHeadPortraitPopupWindow popupWindow;





    @Override
    public void onCreameClick() {
        //没有相机权限则申请
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // When the permission is missing only the request is made; the camera is not launched
            // in this call.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            //激活相机
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {

                // The output URI is attached only when storage is mounted; otherwise the camera
                // starts without one.
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);

                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intentFromCapture,
                    PHOTO_REQUEST_CAREMA);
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
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The picked image comes back through the PHOTO_REQUEST_GALLERY branch of
        // onActivityResult.
        intent.setType("image/*");
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_GALLERY
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {
    }

    @Override
    public void addIconClicked() {
        // 弹出菜单让用户选择
        photoChoice();
    }

    @Override
    public void onFailed(String msg) {
        // "10006" opens errorDialog and "10005" opens checkErrorDialog; any other message is
        // ignored.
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
        // The loading dialog comes from BaseFragment; hideLoading cancels the same one.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;


    @Override
    public void setTypeBean(FeeTypeBean backData) {
        // Replaces the proposer and department that init read from the local user table.
        tvProposer.setText(backData.getBody().getName());
        tvDepartment.setText(backData.getBody().getDepartName());
    }


    @Override
    public int getDepartId() {
        // Reads the department through unique() on the user table, unlike the list().get(0) reads
        // in init and getData.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getProposer() {
        // The stored user id as text, "-1" when none is stored.
        return SPTool.getInt("USER_ID",-1)+"";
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
        // Same text as getReason, passed through CheckNullUtil.
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    @Override
    public int getListId() {
        // These route values all come from the first entry of the last check result, and are 0 for
        // a draft saved without any route check.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The entry's type is a string and is parsed to an int here.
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
        // Reads checkFeeBean directly, so it has a value only after setCheckApprove has run.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    /**
     * Set from the saved draft id in setApproveSaveDraft; empty until then.
     */
    private String reimburseId = "";

    @Override
    public void draftFilesSucceed() {
        //判断保存草稿还是提交 来分别处理
        if(isSelected){
            // Runs after attachments are uploaded: a draft posts the list-refresh event and
            // leaves, while a submit goes on to the final submit.
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            //返回上一页
            moveBack();
        }else{
            presenter.getApproveSubmit();
        }
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
         // Only status code "1" refreshes the work list and closes the form; other replies leave
         // it open.
         if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
             //返回上一页
            moveBack();
        }

    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // 0 candidates clears the ids and ends the chain with no draft saved; -1 saves with no
        // ids; 1 saves with that user's id; more than one opens the chooser.
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getApproveSaveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1){
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            presenter.getApproveSaveDraft();
        } else {
            // A new adapter is built for each result, so the chooser lists only the current
            // candidates.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            recyclerView.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // The chain resumes only when the chooser's confirm button calls getApproveSaveDraft.
            mCheckedDialog.show();
        }
    }

    private void initChooseDialog() {
        // Prepared once from init; the view is reused for every later multi-approver check.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        //示例化我们的Dialog
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        //点击对话框外部时不取消
        mCheckedDialog.setCanceledOnTouchOutside(false);
        //将视图赋予给我的Dialog
        mCheckedDialog.show();
        // The AlertDialog is shown first so its own window content is built; the custom view then
        // replaces it and the dialog is hidden until setCheckApprove shows it.
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        // The confirm button reads the selection from approveChoosePeopleAdapter, which
        // setCheckApprove creates before showing the dialog.
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();//审批人数据
                presenter.getApproveSaveDraft();
            }
        });
    }

    @Override
    public List<String> getFeeFiles() {
        // The live list is returned, so the presenter sees every attachment added so far.
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when this fragment is shown again, e.g. after the project screen opened from
        // sure(), so back presses return here.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view; listeners and init rely on them being
        // bound.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    //关联项目
    @Override
    public void sure() {
        // The project list is added by tag and this fragment is only hidden, so the form keeps its
        // state while away.
        NowProjectFragment fragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from","AddApproveFragment");
        fragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(fragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // For type 20 the id is kept as title_id, the text shown as the subtitle and the popup
        // closed; other types are ignored.
        switch (type) {
            case 20:
                title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void setTitleData(NewOaTitleBean data) {
        if (data.getBody() != null) {
            // Appends to the list the subtitle popup shows, and a null body leaves it unchanged.
            deputyTitleData.addAll(data.getBody());
        }
    }

    @Override
    public String getTitle() {
        // These getters read the current view text when the presenter asks, not a copy taken at
        // submit time.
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
    public String getSealsName() {
        return et_seals_name.getText().toString();
    }

    @Override
    public String getDestination() {
        return et_destination.getText().toString();
    }

    @Override
    public String getTripReasons() {
        return tv_trip_reasons.getText().toString();
    }

    @Override
    public String getInductionDate() {
        return tvStartTime.getText().toString();
    }


    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
        // Only the start year, month and day are used; the time and end values from the dialog are
        // dropped.
        tvStartTime.setText(year + "-" + month + "-" + day);

        mTimeDialog.dismiss();
    }
}
