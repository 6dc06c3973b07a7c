/*
 * Shows one approval request of a known kind (leave, vacation, outing, business trip, overtime,
 * vehicle or seal request) and lets the current approver agree or disagree with it. init asks the
 * presenter for details; setApproveDetails fills the views, decides which buttons show, then asks
 * for the flow's approvers, and setApprovalUserByBelongId may switch to a custom mode where the
 * approver picks or ends the next node. Agree and disagree clicks run checkFeeApprove, whose
 * result in setCheckApprove decides whether to submit directly or first let the user choose from a
 * candidates dialog, and setSaveApproveSubmit closes the screen on success. The presenter reads
 * its inputs back through the many getter methods, which depend on fields set along this chain.
 * The fragment is registered on the EventBus from init until onDestroy, to receive member picks.
 */
package com.fenvalix.projectmanager.work.approve;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.work.adapter.ApproveDetailsImageAdapter;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.presenter.ApproveAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.work.approve.presenter.ApproveAgreeOrDisAgreePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Acts as the presenter's view, as the click target for its own views and the image adapter, and
 * as listener for the edit/progress popup; the fields below carry state between the asynchronous
 * presenter callbacks.
 */
public class ApproveAgreeOrDisAgreeFragment extends BaseFragment implements ApproveAgreeOrDisAgreeContract.View, ClickListener, UpdateOrDeleteListener {


    /**
     * Same object createPresenter hands to the base class, kept with its concrete type so the
     * fragment can call the approval-specific requests directly.
     */
    private ApproveAgreeOrDisAgreePresenter presenter;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    /**
     * Only created in setApproveDetails when the applicant views a request that is neither pending
     * nor passed, which is why the back handler null-checks it.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Approver chain for the custom flow, one entry per node in order; its last entry is the slot
     * the user fills, holding the "添加" placeholder, a picked member, or "结束" once the flow is
     * ended.
     */
    private List<ContactPassPersonIdevent> approveData;
    private ApproveDetailsImageAdapter adapter;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> approvalFileListBeanList;
    /**
     * Result of the last checkFeeApprove call; getters such as getListId read its first body entry
     * and fall back to 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Grid inside the choose-people dialog, assigned in assignChooseDialogView and given a new
     * adapter each time setCheckApprove gets several candidates.
     */
    private RecyclerView rv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Mapped from the approveName argument in init; stays 0 for any name the switch does not list.
     */
    private int belongId;
    /**
     * Next-approver ids handed to the presenter through approveIds(); emptied for disagreeing and
     * for the 0, -1 and disagreeing single-candidate results.
     */
    private String arrayString;
    /**
     * Request state from the details response, used to add the pass flag when opening the progress
     * screen.
     */
    private String state;
    private Dialog mCheckedDialog, errorDialog, checkErrorDialog;
    private int myPosition;//当前用户位置
    /**
     * Set when setApprovalUserByBelongId lets this approver extend the flow; switches the agree
     * button to the custom submission path.
     */
    private boolean approvalCustom = false;
    private NewChoseDialog newChoseDialog1;//弹出的审批人选项
    /**
     * 0 for agree and 1 for disagree; set before checkFeeApprove so setCheckApprove can tell
     * whether a next approver must be chosen.
     */
    private int acceptNotId;//是否同意
    private String address;
    private String reimburseId = null;
    /**
     * Flow definition id taken from the approval-user response and replaced by the id returned
     * after a custom submission; both getDefinedId and getApprovalUserListId return it.
     */
    private int definedId;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Full image URLs built in initPhotos and handed to the image viewer by clicked.
     */
    private ArrayList<String> pathList;//图片
    private ArrayList<String> urls;//图片
    private String status;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApproveAgreeOrDisAgreePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_agree_or_disagree;
    }

    @Override
    protected void init() {
        // Registration must happen before any member pick so its event reaches onEventMainThread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Built before the presenter is called, because setCheckApprove fills this dialog's grid
        // and may show it.
        initChooseDialog();
        if (getArguments() != null) {

            // Turns the int id into a string; a bundle without "id" makes getInt return 0, giving
            // "0".
            reimburseId = getArguments().getInt("id") + "";
            // A switch on a null string throws, so approveName must be present whenever arguments
            // exist.
            switch (getArguments().getString("approveName")) {
                case "请假":
                    belongId = 33;
                    break;
                case "休假":
                    belongId = 32;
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
        urls = new ArrayList<>();
        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<>();

        // Three columns of attachment thumbnails; the adapter's click listener is only set in
        // initPhotos when files exist.
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        // onFailed chooses between these two dialogs by the error code it receives.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        // The two choices offered when the last approver slot is tapped: pick a node approver, or
        // end the flow.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Opens the member picker with the current chain; the picked member comes back as
                // an EventBus event handled by onEventMainThread.
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, ApproveAgreeOrDisAgreeFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Ending the flow marks the last slot with id 0 and the name "结束", which
                    // getData skips and which lets the agree button proceed.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
        // Starts the load chain: details arrive in setApproveDetails, which then requests the
        // approval users.
        presenter.getApproveDetails();

    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            // Custom mode needs all three: flow type 3, the agree/disagree buttons made visible by
            // setApproveDetails, and an isMaxStep of 1.
            if (data.getBody().getIsOA() == 3 && llBtn.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData = new ArrayList<>();
                // The first person of each node becomes one chain entry, and the loop records the
                // index of the logged-in user; person ids must be numeric strings or parseInt
                // throws.
                for (int x = 0; x < addProduct.size(); x++) {
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    }
                }
                // When the user is the last node an "添加" slot is appended: three nodes with the
                // user at index 2 give a four-entry list ending in the placeholder, and agreeing
                // is blocked until it is replaced.
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last tile reacts, opening the choice between picking an
                        // approver and ending the flow.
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

    /**
     * Builds the custom-flow JSON handed to the presenter for the custom approval request.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // The tenant comes from the first user row in the local database; an empty user table
        // makes get(0) throw.
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // Placeholder and end entries are skipped but still counted in x, so proId follows chain
        // position: for [submitter, A, 结束] the products get proId 10 and 20.
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Position 0 is the submitter node with an empty type; every later node is typed
                // "1" and shares one node name.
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
        // Wrapped in brackets so the payload is a one-element JSON array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The newly saved flow's id replaces the old one before the normal check-and-submit path
        // runs.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Popup "编辑" item: opens the edit screen with the same id, approveName and optional "from"
     * argument, hiding this fragment rather than removing it.
     */
    @Override
    public void onUpdateClick() {
        EditApproveFragment editApproveFragment = new EditApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.valueOf(reimburseId));
        bundle.putString("approveName", getArguments().getString("approveName"));
        if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
        }
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
        FragmentFactory.hideFragment(ApproveAgreeOrDisAgreeFragment.this);
    }

    /**
     * Popup "审批进度" item: same progress screen as the "进度" text button, with the pass flag only for
     * state Y.
     */
    @Override
    public void onDeleteClick() {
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

        //hide keyboard before doing other work
        KeyBoardUtils.closeKeybord(etApproveRemark, getActivity());

        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                //查看审批详情
                switch (tvRight.getText().toString()) {
                    case "进度":
                        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                        if ("Y".equals(state)) {
                            procedure.putExtra("pass", true);
                        }
                        procedure.putExtra("signId", Integer.valueOf(reimburseId));
                        procedure.putExtra("type", "approveordisapprove");
                        startActivity(procedure);
                        break;
                    case "编辑":
                        EditApproveFragment editApproveFragment = new EditApproveFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", Integer.valueOf(reimburseId));
                        bundle.putString("approveName", getArguments().getString("approveName"));
                        if (getArguments().getString("from") != null) {
                            bundle.putString("from", getArguments().getString("from"));
                        }
                        editApproveFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
                        FragmentFactory.hideFragment(ApproveAgreeOrDisAgreeFragment.this);
                        break;
                }
                break;
            // Agree: in custom mode the last slot must hold a picked approver or "结束" first;
            // otherwise the node check starts right away.
            case R.id.btn_agree:
                acceptNotId = 0;
                if (!approvalCustom) {
                    presenter.checkFeeApprove();
                } else {
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }
                }
                break;
            case R.id.btn_disagree:


                //validate input is not empty
                if (TextUtils.isEmpty(etApproveRemark.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    // Disagreeing needs no next approver, so the id list is cleared before the
                    // check.
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            // These fixed tiles open the viewer at positions 0, 1 and 2 of urls.
            case R.id.img1:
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


    /**
     * Adapter callback for a thumbnail tap; i is the tapped index into pathList, and a null item
     * is ignored.
     */
    @Override
    public void clicked(Object obj, int i) {
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", i);
            startActivity(intent);
        }
    }


    /**
     * 图片列表
     *
     * @param pathList 列表
     */
    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        // A null or empty list hides the grid, so it only shows once images arrive.
        if (pathList == null || pathList.size() == 0) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化图片
     */
    private void initPhotos() {
        // Cleared first so a repeated details load does not duplicate images.
        pathList.clear();
        // No attachments hides the whole accessory section, not just the grid.
        if (approvalFileListBeanList == null || approvalFileListBeanList.size() <= 0) {
            llAccessory.setVisibility(View.GONE);
        } else {
            adapter.setListener(this);
            for (ApproveDetailsBean.BodyBean.GmApprovalFileListBean item : approvalFileListBeanList) {
                // Stored file paths are relative, so each is prefixed with the server base from
                // preferences, falling back to the default web address.
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getUrl());
            }
            handleSelectImage(pathList);
        }
    }


    /**
     * Used by the back icon, the back key handler and a successful submit.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    @Override
    protected void setCodeBack() {
        // MainActivity keeps one back handler; this one closes the edit/progress popup if it is
        // open and otherwise leaves the screen.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-installs the back handler each time the fragment becomes visible again, such as after
        // the edit screen had hidden it.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated layout; they are null before this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes show a dialog; any other failure message is ignored here.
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
        // Uses the base fragment's loading dialog, which hideLoading cancels.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void setApproveDetails(ApproveDetailsBean bean) {
        // tvApproveType ends up showing getType(), because that is set after getParentName().
        tvTitle.setText(bean.getBody().getTypeTwo());
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        tvApproveType.setText(bean.getBody().getParentName());
        tvStartTime.setText(bean.getBody().getBeginDate());
        tvEndTime.setText(bean.getBody().getEndDate());
        problem.setText(bean.getBody().getReason());
        tvApproveType.setText(bean.getBody().getType());
        // Leave requests also show their subtype in the leave-type row.
        if ("请假".equals(bean.getBody().getType())) {
            rlLeaveType.setVisibility(View.VISIBLE);
            tvLeaveType.setText(bean.getBody().getTypeTwo());
        }
        etLastApproveRemark.setText(bean.getBody().getAdvice());

        state = bean.getBody().getState();//Y状态是已通过，D状态是待审批
        if ("D".equals(bean.getBody().getState())) {
            tvRight.setText("进度");
            // isShowApproval 1 makes a pending request read-only: buttons, remark box and stamp
            // are hidden and the remark field disabled.
            if (bean.getBody().getIsShowApproval() == 1) {
                llBtn.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("审批意见");
                etApproveRemark.setEnabled(false);
            } else {
                // Otherwise the user can act; making llBtn visible here is what later lets
                // setApprovalUserByBelongId enable custom mode.
                upper.setText("上级审批意见");
                llBtn.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
            }
        } else if ("Y".equals(bean.getBody().getState())) {
            // Passed requests are read-only and carry the pass stamp.
            tvRight.setText("进度");
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            upper.setText("审批意见");
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_pass);
        } else {
            //是否是自己申请的请假，能否修改
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
                ivIconSet.setVisibility(View.VISIBLE);
                ivIconSet.setImageResource(R.mipmap.more);
                tvRight.setVisibility(View.GONE);
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);
            } else {
                ivIconSet.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("进度");
            }
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_unpass);
            upper.setText("审批意见");
        }
        approvalFileListBeanList = bean.getBody().getGmApprovalFileList();
        initPhotos();
        // Requested last, after llBtn's visibility is settled, because setApprovalUserByBelongId
        // checks it.
        presenter.getApprovalUserByBelongId();
    }


    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only status "1" counts as success: it posts a WorkUpdateBean tagged "approve" on the
        // EventBus and leaves; any other code keeps the screen open.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));

            moveBack();
        }
    }


    //审批的节点
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // approvalNumber picks the path: 0 empties the id list and submits nothing, -1 submits
        // with no next approver, 1 submits the single candidate's id when agreeing and an empty
        // list when disagreeing, anything else lists the candidates.
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getApproveSubmit();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
            presenter.getApproveSubmit();
        } else {
            // Several candidates: the dialog's grid gets a fresh adapter, and a tap marks the
            // chosen entry.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });


            // Only agreeing needs a choice, so the dialog is shown; disagreeing submits at once
            // with the empty list set by the click.
            if (acceptNotId == 0) {
                mCheckedDialog.show();
            } else {
                presenter.getApproveSubmit();
            }

        }
    }


    /**
     * Shown once so the AlertDialog creates its window, then given the custom layout and
     * dismissed; later show() calls display that layout.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people,
                null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Confirm: closes the dialog, takes the ids chosen in the adapter as the next approvers,
        // and submits.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // approveChoosePeopleAdapter is set by setCheckApprove before it shows this
                // dialog.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSubmit();
            }
        });
    }


    @Override
    public String getApproveMainId() {
        // Falls back to -1 when the id argument is missing, whereas reimburseId gets 0.
        return getArguments().getInt("id", -1) + "";
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    /**
     * This screen has no value for these form getters and returns null.
     */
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
        return CheckNullUtil.checkStringNull(etApproveRemark.getText().toString());
    }

    @Override
    public int getListId() {
        // Node details come from the first candidate entry, with 0 until a check result exists.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The type arrives as a string and is parsed; a non-numeric value throws.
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
        // No null guard here, so this is only valid after setCheckApprove has stored a result.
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
        // 0 because this screen sends no department.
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


}
