/*
 * Shows one approval request (leave, time off, outing or overtime), lets the current approver
 * agree or disagree, and offers view-progress, revoke, edit and delete actions in a popup. init
 * builds the dialogs and adapters and then asks the presenter for details. setApproveDetails fills
 * the views, sets the popup flags and the attachment list, then asks for the approver setup.
 * setApprovalUserByBelongId may turn on an editable approver chain. A decision runs through
 * checkFeeApprove (after approvalCustom and customBeanData on the custom path), then
 * setCheckApprove and getApproveSubmit, ending in setSaveApproveSubmit. The presenter reads its
 * inputs back through this class's getters, so fields such as acceptNotId, arrayString,
 * checkFeeBean and the file name and URL must be set before the matching presenter call.
 */
package com.fenvalix.projectmanager.newoa.approve;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteFiveListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FileModels;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.adapter.NewOaFormAdapter;
import com.fenvalix.projectmanager.newoa.approve.contract.ApproveAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.newoa.approve.presenter.ApproveAgreeOrDisAgreePresenter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteFivePopupWindow;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.work.adapter.ApproveDetailsImageAdapter;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Serves as the contract's View for the presenter and as the ClickListener for its own views and
 * the image adapter. It is also the UpdateOrDeleteListener for the two-entry popup built in
 * setApproveDetails.
 */
public class ApproveAgreeOrDisAgreeFragment extends BaseFragment implements ApproveAgreeOrDisAgreeContract.View, ClickListener, UpdateOrDeleteListener {
    @BindView(R.id.tv_title_problem)
    TextView tvTitleProblem;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_official_title)
    TextView mTvOfficialTitle;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    /**
     * 申请人
     */
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    /**
     * 部门
     */
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    /**
     * 申请类型
     */
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    /**
     * 开始时间
     */
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    /**
     * 结束时间
     */
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * 请假原因
     */
    @BindView(R.id.problem)
    TextView problem;
    /**
     * These two views are bound with ids from the io.rong.imkit R class, not the app's own R;
     * click matches the same ids for the back button.
     */
    @BindView(io.rong.imkit.R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.tv_from_title)
    TextView tv_from_title;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    /**
     * Set in init from the approveName argument; it stays 0 for any name outside the four switch
     * cases. The presenter reads it through getBelongId, and getData sends it.
     */
    private int belongId;
    /**
     * Every download check and every open path resolves against this folder under external
     * storage.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    private Dialog sureDeleteDialog;
    private String status;
    /**
     * Copy of the detail's state; only "Y" adds the "pass" extra when the progress screen is
     * opened.
     */
    private String state;
    /**
     * The "id" argument turned into a String; the edit and progress paths turn it back with
     * Integer.valueOf.
     */
    private String reimburseId = null;
    private Dialog sureRevokeDialog;
    //是否同意或拒绝
    private int acceptNotId;

    private Dialog mCheckedDialog;
    private Dialog checkErrorDialog;
    /**
     * Taken from listId in setApprovalUserByBelongId and replaced by customBeanData; both
     * getDefinedId and getApprovalUserListId return it.
     */
    private int definedId;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Null until setCheckApprove runs; most getters below return 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Approver ids sent on submit: the picked ids on agree, "" on disagree or when no approver
     * applies.
     */
    private String arrayString;
    /**
     * The picker list inside mCheckedDialog, assigned once in assignChooseDialogView.
     */
    private RecyclerView rv;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> approvalFileListBeanList;
    private ApproveDetailsImageAdapter adapter;
    /**
     * Full image URLs, rebuilt by initPhotos and handed to ShowImageActivity from clicked.
     */
    private ArrayList<String> pathList;
    /**
     * Created in init and passed to ShowImageActivity for the img1 to img3 clicks.
     */
    private ArrayList<String> urls;
    private ApproveAgreeOrDisAgreePresenter presenter;
    private String address;
    private ChoseApproveAdapter approveAdapter;
    private ApproveHelpDialog approveHelpDialog;
    private NewChoseDialog newChoseDialog1;
    /**
     * Index in the server's approver list of the entry whose person id equals the logged-in
     * USER_ID.
     */
    private int myPosition;
    private Dialog errorDialog;
    /**
     * Approver chain shown in rv_chose_approve; the last entry is the slot that the picker or the
     * "审批流结束" choice overwrites.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * True only after setApprovalUserByBelongId turns on the custom chain; click then sends agree
     * through presenter.approvalCustom instead of checkFeeApprove.
     */
    private boolean approvalCustom = false;
    /**
     * These switch on the five popup entries, in the order of the labels passed in
     * setApproveDetails: 存草稿, 审批进度, 撤回, 编辑, 删除.
     */
    private boolean one, two, three, four, five;
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private NewOaFormAdapter formAdapter;
    /**
     * Attachment entries from the details, with a generated PDF entry appended last.
     */
    private List<FileModels> fileFormData;
    /**
     * Name and URL of the file last tapped; the presenter reads them through getFileFormName and
     * getFileFormUrl during downLoadFile.
     */
    private String fileFormName;
    private String fileFormUrl;


    /**
     * Keeps the presenter in a field so the view can call it directly as well as hand it to the
     * base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApproveAgreeOrDisAgreePresenter();
        return presenter;
    }


    /**
     * Each of these views reports to click(View) through the ClickListener this class implements.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_agree_or_disagree_newoa;
    }

    /**
     * initChooseDialog runs first because setCheckApprove later relies on rv and mCheckedDialog.
     * getApproveDetails runs last because its callbacks use the adapters and dialogs built here.
     */
    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; picks from ChooseMemberFragment reach
        // onEventMainThread through this registration.
        EventBus.getDefault().register(this);
        ivIconSet.setVisibility(View.GONE);
        initChooseDialog();
        if (getArguments() != null) {
            // For example, approveName "请假" gives the header "请假申请单附件".
            tv_from_title.setText(getArguments().getString("approveName") + "申请单附件");
            // Bundle.getInt returns 0 for a missing key, so an absent id becomes "0".
            reimburseId = getArguments().getInt("id") + "";
            // approveName must be present here: a switch on a null String throws
            // NullPointerException.
            switch (getArguments().getString("approveName")) {
                case "休假":
                    belongId = 32;
                    break;
                case "请假":
                    belongId = 33;
                    break;
                case "外出":
                    belongId = 34;
                    break;
                case "加班":
                    belongId = 36;
                    break;
                default:
                    break;
            }
        }
        urls = new ArrayList<>();
        // Attachment images are laid out four to a row.
        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<>();
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(),4));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        //审批流程错误对话框
        errorDialog = ConfirmDialog.createErrorLoading(getContext(),"失败","尚未配置审批流程","确定","确定",this);
        // Both error dialogs are built up front and only shown by onFailed.
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(),"失败","审批流异常，请检查相关配置","确定","确定",this);
        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // This chooser is opened from the last cell of the approver grid. "选择节点审批人" opens
        // ChooseMemberFragment, whose pick comes back as a ContactPassPersonIdevent on the
        // EventBus. "审批流结束" marks the chain as finished.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    // The picker receives the current chain as a Serializable.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, ApproveAgreeOrDisAgreeFragment.this);
                } else if (name.equals("审批流结束")) {
                    // The last slot is rewritten to id 0 and the name "结束". getData skips that
                    // entry, and click accepts it because the name is no longer "添加".
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        // A tap sets fileFormName and fileFormUrl and then starts the download; downLoadSucceed
        // opens the file.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                // The name must resolve inside dir. For example, "../x.pdf" resolves to the parent
                // of dir, so the tap ends in downLoadFailed without a request.
                if (fileFormName != null && !isInsideDir(fileFormName)) {
                    downLoadFailed();
                    return;
                }
                // The last entry is the generated PDF appended in setApproveDetails, so it uses
                // the URL base; every other entry uses NEW_IMAGE_URL.
                if (postion == fileFormData.size() - 1) {
                    fileFormUrl = SPTool.getString("URL", HYConstant.BASE_URL) + fileFormData.get(postion).getFileUrl();
                } else {
                    fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                }
                // fileFormName and fileFormUrl are already set, because the presenter reads them
                // back through the getters.
                presenter.downLoadFile();
            }
        });
        // Each confirm dialog closes itself before calling the presenter; the outcome returns
        // through revokeSuccess or deleteSuccess.
        sureRevokeDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否撤回？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureRevokeDialog.dismiss();
                presenter.revoke();
            }
        });
        sureDeleteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDeleteDialog.dismiss();
                presenter.delete();
            }
        });
        // Starts the chain: setApproveDetails, then setApprovalUserByBelongId.
        presenter.getApproveDetails();

    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // The custom chain turns on only when isOA is 3, isMaxStep is 1 and the approve buttons
        // are visible. setApproveDetails has already set that visibility by the time this runs.
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            //是否可选
            if (data.getBody().getIsOA() == 3 && llBtn.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData = new ArrayList<>();
                for (int x = 0; x < addProduct.size(); x++) {
                    // Each person list must be non-empty and hold a number, or get(0) or parseInt
                    // throws. Both branches add the same entry; the else branch also records the
                    // current user's index.
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    }
                }
                // Example: three approvers with the current user at index 2 gives myPosition 2 ==
                // size-1, so an "添加" slot is appended and the size becomes 4. With the user at
                // index 1, no slot is added. If no entry matches, myPosition keeps its old value,
                // which starts at 0.
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last cell, the editable slot, opens the chooser.
                        if (postion == approveData.size() - 1) {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    @Override
    public String getData() {
        // Builds the custom chain the presenter sends. It skips the "添加" and "结束" placeholders and
        // numbers each node by its index: indices 0, 1, 2 give proId 10, 20, 30.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // The tenant comes from the first stored User row; an empty table makes get(0) throw.
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Index 0 is the submitter node with an empty type. Every later node gets type "1"
                // and the name "节点1".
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
        // The single object is wrapped in brackets so that a one-element JSON array is sent.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Once the custom chain is saved, its definedId replaces the earlier one before the usual
        // approver check runs.
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }


    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in init so that no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onUpdateClick() {
        // Reached through the "编辑" entry of the two-entry popup. This fragment is hidden, not
        // removed, so onHiddenChanged restores its back handling on return.
        EditApproveFragment editApproveFragment = new EditApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.valueOf(reimburseId));
        bundle.putString("approveName", getArguments().getString("approveName"));
        if (getArguments().getString("from") != null)
            bundle.putString("from", getArguments().getString("from"));
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
        FragmentFactory.hideFragment(this);
    }

    //跳转 审批详情
    @Override
    public void onDeleteClick() {
        // Reached through the popup's second label, "审批进度", so it opens the progress screen, just
        // like onTwoClick.
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(state)) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", Integer.valueOf(reimburseId));
        procedure.putExtra("type", "approveordisapprove");
        startActivity(procedure);
    }


    @Override
    public void click(View v) {
        // The keyboard is closed before every click is handled.
        KeyBoardUtils.closeKeybord(etApproveRemark, getActivity());
        switch (v.getId()) {
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.btn_agree:
                // acceptNotId is set before any presenter call, because getAcceptNot and
                // setCheckApprove read it.
                acceptNotId = 0;
//                如果可选，则走可选审批流，否走以前单一审批流
                if (approvalCustom) {
                    // Agree stays blocked while the last slot still reads "添加", that is, until a
                    // next approver or "结束" is chosen.
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }
                } else {
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.btn_disagree:
                // Disagree requires a remark. It sets acceptNotId to 1 and clears arrayString so
                // that no approver ids go with the rejection.
                if (TextUtils.isEmpty(etApproveRemark.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkFeeApprove();
                }
                break;
            case io.rong.imkit.R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The icon stays GONE until setApproveDetails builds this popup and shows the
                // icon.
                updateOrDeleteFivePopupWindow.show();
                break;
            case R.id.img1:
                // img1 to img3 open the viewer at positions 0, 1 and 2.
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.img2:
                Intent intent1 = new Intent(getActivity(), ShowImageActivity.class);
                intent1.putStringArrayListExtra("url", urls);
                intent1.putExtra("position", 1);
                startActivity(intent1);
                break;
            case R.id.img3:
                Intent intent2 = new Intent(getActivity(), ShowImageActivity.class);
                intent2.putStringArrayListExtra("url", urls);
                intent2.putExtra("position", 2);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }


    private void handleSelectImage(List<String> pathList) {
        // The grid is hidden when the list is null or empty.
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
        }
    }

    private void initPhotos() {
        // The list is cleared first so that a second call does not double the entries. Setting
        // this class as the listener routes image taps to clicked.
        pathList.clear();
        if (approvalFileListBeanList != null && approvalFileListBeanList.size() > 0) {
            adapter.setListener(this);
            for (ApproveDetailsBean.BodyBean.GmApprovalFileListBean item : approvalFileListBeanList) {
                // Server paths are prefixed with MANAGE_URL to form full URLs.
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getUrl());
            }
            handleSelectImage(pathList);
        } else {
            llAccessory.setVisibility(View.GONE);
        }
    }

    //退出
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // Back first closes whichever popup is open, checking the two-entry popup before the
        // five-entry one, and only then leaves the fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else if (updateOrDeleteFivePopupWindow != null && updateOrDeleteFivePopupWindow.getpWindow().isShowing()) {
                    updateOrDeleteFivePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reinstalls the back handler each time the fragment is shown again, for example after
        // EditApproveFragment.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view that the base class inflates.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // A message of "10006" shows errorDialog and "10005" shows checkErrorDialog; any other
        // message is ignored.
        if ("10006".equals(msg)){
            errorDialog.show();
        }else if ("10005".equals(msg)){
            checkErrorDialog.show();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Both loading methods use the one dialog from the base class's getDialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }


    @Override
    public void setApproveDetails(ApproveDetailsBean bean) {
        // Fills the header from the body; the state then decides the buttons, the stamp and the
        // popup flags.
        mTvCode.setText(bean.getBody().getDocumentCode());
        mTvOfficialTitle.setText(bean.getBody().getTitle());
        mTvSubtitle.setText(bean.getBody().getSubtitle());
        tvTitle.setText(bean.getBody().getTypeTwo());
        tvTitleProblem.setText(bean.getBody().getTypeTwo() + "原因：");
        //申请人
        tvProposer.setText(bean.getBody().getApplicantName());
        //申请部门
        tvDepartment.setText(bean.getBody().getDepartName());
        //申请类型
        tvApproveType.setText(bean.getBody().getParentName());
        //开始时间
        tvStartTime.setText(bean.getBody().getBeginDate());
        //结束时间
        tvEndTime.setText(bean.getBody().getEndDate());
        //描述
        problem.setText(bean.getBody().getReason());
        //请假类型
        tvApproveType.setText(bean.getBody().getType());
        // For "请假" the leave-type row is shown, and the title and reason label use the type
        // instead of typeTwo.
        if ("请假".equals(bean.getBody().getType())) {
            rlLeaveType.setVisibility(View.VISIBLE);
            tvLeaveType.setText(bean.getBody().getTypeTwo());
            tvTitle.setText(bean.getBody().getType());
            tvTitleProblem.setText("请假原因：");
        }
        //审批意见
        etLastApproveRemark.setText(bean.getBody().getAdvice());
        // Kept for the "pass" extra on the progress screen.
        state = bean.getBody().getState();
        //审批状态
        if ("D".equals(bean.getBody().getState())) {

            // In state D, isShowApproval 1 hides the approve buttons and the remark box. Otherwise
            // they show, and setApprovalUserByBelongId later checks llBtn's visibility.
            if (bean.getBody().getIsShowApproval() == 1) {
                llBtn.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("审批意见");
                etApproveRemark.setEnabled(false);
            } else {
                upper.setText("上级审批意见");
                llBtn.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
            }
            two = true;
            // Only the applicant gets revoke and delete while the request is pending.
            if (SPTool.getInt("USER_ID", -1) == (bean.getBody().getApplicantId())) {
                three = true;
                five = true;
            }

        } else if ("Y".equals(bean.getBody().getState())) {
            // A passed request offers progress only and shows the pass stamp.
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            upper.setText("审批意见");
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_pass);
            two = true;
            //审批驳回
        } else {
            //审批未通过或未开始显示编辑，审批详情，删除
            if (SPTool.getInt("USER_ID", -1) == (bean.getBody().getApplicantId())) {
                //若是创建人，可编辑删除
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                // This popup is built only for the applicant and reports to onUpdateClick and
                // onDeleteClick; setCodeBack checks it for null.
                updateOrDeletePopupWindow.setListener(this);
                // For the applicant in any other state, this turns on progress, edit and delete.
                two = true;
                four = true;
                five = true;
            } else {
                two = true;
            }
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_unpass);
            upper.setText("审批意见");

        }
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);
        // Example: the applicant in state D has two, three and five set, so the popup offers 审批进度,
        // 撤回 and 删除.
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two, three, four, five, "存草稿", "审批进度", "撤回", "编辑", "删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {
            }

            @Override
            public void onTwoClick() {
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(state)) {
                    procedure.putExtra("pass", true);
                }
                // The progress screen receives the request id as an int and a fixed type string.
                procedure.putExtra("signId", Integer.valueOf(reimburseId));
                procedure.putExtra("type", "approveordisapprove");
                startActivity(procedure);
            }

            @Override
            public void onThreeClick() {
                sureRevokeDialog.show();
            }

            @Override
            public void onFourClick() {
                EditApproveFragment editApproveFragment = new EditApproveFragment();
                Bundle bundle = new Bundle();
                // The edit screen receives the same id, approveName and optional "from" argument
                // that this fragment got.
                bundle.putInt("id", Integer.valueOf(reimburseId));
                bundle.putString("approveName", getArguments().getString("approveName"));
                if (getArguments().getString("from") != null)
                    bundle.putString("from", getArguments().getString("from"));
                editApproveFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
                FragmentFactory.hideFragment(ApproveAgreeOrDisAgreeFragment.this);
            }

            @Override
            public void onFiveClick() {
                sureDeleteDialog.show();
            }
        });
        //图片加载
        approvalFileListBeanList = bean.getBody().getGmApprovalFileList();
        // Rebuilds the image grid from the file list just read.
        initPhotos();
        if (bean.getBody().getFileModels() != null) {
            fileFormData.addAll(bean.getBody().getFileModels());
        }
        // The generated PDF is named from the title and subtitle and appended last, which makes
        // the item-click handler send it to the URL base.
        FileModels mode = new FileModels();
        mode.setFileName(bean.getBody().getTitle() + bean.getBody().getSubtitle() + ".pdf");
        // The query carries the request id, approveName, the stored tenant and the saved token.
        mode.setFileUrl("/mobile/oaPdf/leave?id=" + reimburseId + "&approvalTypeName=" + getArguments().getString("approveName") + "&tenantId=" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId() + "&token=" + SPTool.getString("token", ""));
        fileFormData.add(mode);
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }
        // Runs last, after llBtn's visibility is final, because the custom-chain check depends on
        // it.
        presenter.getApprovalUserByBelongId();
    }

    @Override
    public void revokeSuccess() {
        ToastUtil.showToast(getContext(), "撤回成功");
        // WorkUpdateBean("approve") is posted on the EventBus before leaving.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void deleteSuccess() {
        ToastUtil.showToast(getContext(), "删除成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only statusCode "1" counts as success; any other code leaves the screen unchanged.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    /**
     * approvalNumber decides how approver ids are chosen. With 0, nothing is submitted. With -1,
     * it submits with no ids. With 1, an agree submits the only candidate's userId. Any other count
     * fills the picker. On agree the picker dialog opens, and its button submits the chosen ids.
     * On disagree it submits at once, using the ids already cleared in click.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getApproveSubmit();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
            presenter.getApproveSubmit();
        } else {
            // A new adapter is bound to the picker list on each call; it tracks the selection that
            // the sure button reads through getArrays.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if (acceptNotId == 0) {
                mCheckedDialog.show();
            } else {
                presenter.getApproveSubmit();
            }
        }
    }

    /**
     * Builds the picker dialog once and reuses it. The dialog is shown before setContentView, then
     * dismissed, so that the custom layout replaces the content AlertDialog installs on first
     * show.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        // Touches outside the dialog do not close it; it closes through the sure button.
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        // The sure button needs approveChoosePeopleAdapter, which only setCheckApprove creates, so
        // the dialog must not be shown before that.
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv_add_people);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSubmit();
            }
        });

    }

    @Override
    public String getApproveMainId() {
        // Falls back to -1 when id is absent, while reimburseId falls back to 0.
        return getArguments().getInt("id", -1) + "";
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
        // The remark text goes through CheckNullUtil before the presenter gets it.
        return CheckNullUtil.checkStringNull(etApproveRemark.getText().toString());
    }

    @Override
    public int getListId() {
        // These getters read the first entry of the check result and return 0 before
        // setCheckApprove has run.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The type arrives as a String and must parse as an int.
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
        return acceptNotId;
    }

    @Override
    public int getApprovalNumber() {
        // Has no null guard, so setCheckApprove must already have run.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public List<String> getFeeFiles() {
        return null;
    }

    @Override
    public int getDepartId() {
        return 0;
    }

    @Override
    public String getApproveTypeName() {
        return null;
    }

    @Override
    public String getProposer() {
        return null;
    }

    @Override
    public String getBeginDate() {
        return null;
    }

    @Override
    public String getEndDate() {
        return null;
    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public String getApproverId() {
        return null;
    }

    @Override
    public void clicked(Object obj, int pos) {
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }


    @Override
    public String getFileFormName() {
        return fileFormName;
    }

    @Override
    public String getFileFormUrl() {
        return fileFormUrl;
    }

    @Override
    public void downLoadSucceed() {
        // The name is checked again, both inside dir and present on disk, before opening. The
        // suffix picks the viewer intent; any other suffix opens nothing.
        if (fileFormName != null && isInsideDir(fileFormName) && isFileExist(fileFormName)) {
            String suffix = getSuffix(fileFormName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileFormName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileFormName));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileFormName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileFormName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileFormName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileFormName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileFormName));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    private String getSuffix(String name) {
        // Example: "a.b.pdf" gives "pdf"; ".bashrc" (dot at index 0) and "notes" (no dot) both
        // give "".
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    private boolean isFileExist(String fileName) {
        // Looks only inside dir, the folder the download is read from.
        File file = new File(dir, fileName);
        return file.exists();
    }

    private boolean isInsideDir(String fileName) {
        try {
            // Canonical paths resolve ".." and links, and the trailing separator keeps a sibling
            // folder such as "hongyou2" from matching the "hongyou" prefix.
            String base = new File(dir).getCanonicalPath() + File.separator;
            return new File(dir, fileName).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // Any failure to resolve a path counts as outside the folder.
            return false;
        }
    }

}
