/*
 * Shows one staffing-supplement approval request and lets the current approver agree or disagree,
 * while the applicant gets menu actions such as edit, revoke, delete and viewing progress. init
 * builds the dialogs and adapters and asks the presenter for details. setApproveDetails fills the
 * views, sets the menu flags from the request state and then requests the approval users.
 * setApprovalUserByBelongId may switch on a custom chain whose last slot is filled through
 * ChooseMemberFragment and an EventBus event. A decision goes either through approvalCustom,
 * customBeanData and checkFeeApprove, or straight to checkFeeApprove, then setCheckApprove and
 * getApproveSubmit; the presenter reads checkFeeBean, arrayString and acceptNotId back through the
 * getters.
 */
package com.fenvalix.projectmanager.newoa.supplement;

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
import com.fenvalix.projectmanager.newoa.supplement.contract.SupplementAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.newoa.supplement.presenter.SupplementAgreeOrDisAgreePresenter;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, as the image adapter's ClickListener and as the
 * UpdateOrDeleteListener of the two-item popup menu.
 */
public class SupplementAgreeOrDisAgreeFragment extends BaseFragment implements SupplementAgreeOrDisAgreeContract.View, ClickListener, UpdateOrDeleteListener {


    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    /**
     * Lists the server's file attachments plus one generated PDF, backed by fileFormData.
     */
    private NewOaFormAdapter formAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_duty)
    LinearLayout mLlDuty;
    @BindView(R.id.ll_skill)
    LinearLayout mLlSkill;
    @BindView(R.id.ll_explain)
    LinearLayout mLlExplain;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.tv_skill)
    TextView mTvSkill;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_post)
    TextView mTvPost;
    @BindView(R.id.tv_duty)
    TextView mTvDuty;
    @BindView(R.id.tv_entry_time)
    TextView mTvEntryTime;
    @BindView(R.id.tv_major)
    TextView mTvMajor;
    @BindView(R.id.tv_official_title)
    TextView mTvOfficialTitle;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    /**
     * Shows approveData as a grid; only its last cell reacts to taps.
     */
    private ChoseApproveAdapter approveAdapter;
    /**
     * Nodes of the custom approval chain; the last entry is either the "添加" placeholder, a chosen
     * next approver or the "结束" end marker.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Set to true only by setApprovalUserByBelongId; when true, agreeing goes through
     * presenter.approvalCustom instead of checkFeeApprove.
     */
    private boolean approvalCustom = false;
    /**
     * Taken from the approval-users response and replaced by customBeanData; both getDefinedId and
     * getApprovalUserListId return it.
     */
    private int definedId;
    /**
     * Holds the last check result; it stays null until setCheckApprove runs, and most getters
     * below fall back to 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;

    private SupplementAgreeOrDisAgreePresenter presenter;
    private ArrayList<String> urls;
    /**
     * Set to 0 for agree and 1 for disagree in click, and sent to the presenter through
     * getAcceptNot.
     */
    private int acceptNotId;
    private ApproveDetailsImageAdapter adapter;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> approvalFileListBeanList;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    private Dialog sureDeleteDialog;
    private Dialog sureRevokeDialog;
    /**
     * The "id" argument as text; getInt yields 0 when the key is absent, so the value would be
     * "0".
     */
    private String reimburseId = null;
    private String status;
    private String address;
    private List<FileModels> fileFormData;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * Request state copied from the details; "Y" adds the "pass" extra when the progress screen
     * opens.
     */
    private String state;

    /**
     * Flags passed in order, next to the five labels, to UpdateOrDeleteFivePopupWindow; one is
     * never set to true in the code shown.
     */
    private boolean one;
    private boolean two;
    private boolean three;
    private boolean four;

    private boolean five;

    /**
     * Full image URLs built by initPhotos and handed to the image viewer in clicked.
     */
    private ArrayList<String> pathList;

    /**
     * Chosen from the approveName argument in init; it is sent through getBelongId and in the
     * custom-chain JSON.
     */
    private int belongId;

    private ApproveHelpDialog approveHelpDialog;
    private NewChoseDialog newChoseDialog1;
    /**
     * Name and URL of the attachment being downloaded; the presenter reads them back through
     * getFileFormName and getFileFormUrl.
     */
    private String fileFormUrl;
    private String fileFormName;
    /**
     * Index of the current user in the custom chain; it stays 0 if the user is not in the list.
     */
    private int myPosition;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the fragment can call the presenter's own methods directly.
        presenter = new SupplementAgreeOrDisAgreePresenter();
        return presenter;
    }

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
        return R.layout.fragment_supplement_agree_or_disagree;
    }

    @Override
    protected void init() {
        // Needed for onEventMainThread to receive the chosen approver; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        ivIconSet.setVisibility(View.GONE);

        // Must run before any check result arrives, because setCheckApprove uses rv and
        // mCheckedDialog.
        initChooseDialog();

        if (getArguments() != null) {

            reimburseId = getArguments().getInt("id") + "";

            // Maps the approval name to a belong id; a name that matches no case leaves belongId
            // at 0.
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
        urls = new ArrayList<>();
        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<>();
        // Four columns of image thumbnails.
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);

        // onFailed shows errorDialog for code "10006" and checkErrorDialog for "10005".
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程",
                "确定", "确定", this);

        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置",
                "确定", "确定", this);

        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());


        // The click callback compares the chosen text against these exact strings, so the labels
        // and the checks must match.
        List<String> data1 = new ArrayList();
        data1.add("选择节点审批人");
        data1.add("审批流结束");

        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {

                    // Opens the member picker with the current chain. The picked person comes back
                    // as a ContactPassPersonIdevent and overwrites the last slot.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);

                    FragmentFactory.addFragment(chooseMemberFragment, SupplementAgreeOrDisAgreeFragment.this);


                } else if (name.equals("审批流结束")) {


                    // Turns the last slot into the end marker with ids 0. getData skips it, and
                    // its name no longer equals "添加", so agreeing passes the placeholder check.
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
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                // The last entry is always the PDF appended in setApproveDetails, so it resolves
                // against the stored "URL" base. Earlier entries use NEW_IMAGE_URL. For example,
                // with two server files the list has 3 entries and only position 2 uses the "URL"
                // base.
                if (postion == fileFormData.size() - 1) {
                    fileFormUrl = SPTool.getString("URL", HYConstant.BASE_URL) + fileFormData.get(postion).getFileUrl();
                } else {
                    fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                }

                // On success the presenter calls downLoadSucceed, which opens the saved file by
                // its extension.
                presenter.downLoadFile();
            }
        });


        // Each confirm dialog closes itself before the presenter call; revokeSuccess and
        // deleteSuccess then leave the screen.
        sureRevokeDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否撤回？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureRevokeDialog.dismiss();
                presenter.revoke();
            }
        });

        sureDeleteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDeleteDialog.dismiss();
                presenter.delete();
            }
        });

        // Starts the load chain; setApproveDetails handles the result.
        presenter.getApproveDetails();

    }


    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {

        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            // Runs only when the action buttons are visible. setApproveDetails sets that
            // visibility before it requests this data, so only a request that still awaits this
            // user's decision gets a selectable chain.
            if (data.getBody().getIsOA() == 3 && llBtn.getVisibility() == View.VISIBLE) {
                if (data.getBody().getIsMaxStep() == 1) {
                    //显示自定义流程，需要选择人
                    approvalCustom = true;
                    List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData = new ArrayList<>();
                    for (int x = 0; x < addProduct.size(); x++) {
                        // Both branches add the same entry; the else branch also records the
                        // current user's index. The first id in each node's person list is parsed
                        // as an int.
                        if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        } else {
                            myPosition = x;
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        }
                    }

                    // Adds the "添加" placeholder only when the current user is the last node. For
                    // example, with nodes [A, me] myPosition is 1, which equals size 2 minus 1, so
                    // the placeholder is appended; with [A, me, B] it is not.
                    if (myPosition == approveData.size() - 1) {
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    }


                    rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                    rv_chose_approve.setAdapter(approveAdapter);
                    approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {

                            // Only the last cell opens the choice between picking an approver and
                            // ending the flow.
                            if (postion == approveData.size() - 1) {
                                newChoseDialog1.showPop(tvTitle);
                            }


                        }
                    });

                }
            }
        }

    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {

        // Overwrites the last slot in place, so picking again replaces the earlier choice instead
        // of adding a node.
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);

    }

    /**
     * Builds the custom-chain payload as a one-element JSON array; the tenant id comes from the
     * first stored user row.
     */
    @Override
    public String getData() {

        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {

            // Skips the placeholder and the end marker. proId is (index+1)*10, so with [A, me,
            // "结束"] two products go out with proId 10 and 20. Index 0 becomes node "提交人" with type
            // "", and every later node gets type "1".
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
                    addProduct.setNodeName("节点" + 1);
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);

        Gson gson = new Gson();
        String json = gson.toJson(addCustomDataBean);
        String avc = "[" + json + "]";

        return avc;
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The server returns the id of the custom chain; checkFeeApprove then reads it through
        // getDefinedId.
        definedId = backData.getDefinedId();
        //定制流程，下级审批流程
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

    @Override
    public void onUpdateClick() {
        // Opens the edit screen with the same id and approveName, and forwards "from" only when it
        // was given. This fragment is hidden rather than removed, so it stays underneath.
        EditSupplementApproveFragment editApproveFragment = new EditSupplementApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.valueOf(reimburseId));
        bundle.putString("approveName", getArguments().getString("approveName"));
        if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
        }
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
        FragmentFactory.hideFragment(SupplementAgreeOrDisAgreeFragment.this);
    }

    @Override
    public void onDeleteClick() {
        // Invoked from the two-item popup built for the applicant; it opens the progress screen
        // and adds "pass" only for state "Y".
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if (("Y").equals(state)) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", Integer.valueOf(reimburseId));
        procedure.putExtra("type", "approveordisapprove");
        startActivity(procedure);
    }

    @Override
    public void click(View v) {
        // Closes the keyboard before any action so it does not stay over a dialog or a new screen.
        KeyBoardUtils.closeKeybord(etApproveRemark, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The popup exists only after setApproveDetails, which is also where the icon
                // first becomes visible.
                updateOrDeleteFivePopupWindow.show();
                break;
            case R.id.img1:
                goPhotoActivity(0);
                break;
            case R.id.img2:
                goPhotoActivity(1);
                break;
            case R.id.img3:
                goPhotoActivity(2);
                break;
            case R.id.ll_look_help://查看帮助 审批信息提示
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.btn_agree:
                // For a custom chain, agreeing is blocked until the last slot holds a person or
                // "结束"; otherwise the check runs directly.
                acceptNotId = 0;
                if (approvalCustom) {
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }
                } else presenter.checkFeeApprove();
                break;
            case R.id.btn_disagree://不同意
                // Disagreeing needs a remark and clears arrayString, so no next-approver ids are
                // sent; it never takes the custom-chain path.
                if (TextUtils.isEmpty(etApproveRemark.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkFeeApprove();
                }
                break;
        }
    }

    private void goPhotoActivity(int postion) {
        Intent intent = new Intent(getActivity(), ShowImageActivity.class);
        intent.putStringArrayListExtra("url", urls);
        intent.putExtra("position", postion);
        startActivity(intent);
    }

    /**
     * Hides the grid when the list is null or empty.
     */
    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if ((pathList != null) && (pathList.size() != 0))
            rvPhoto.setVisibility(View.VISIBLE);
        else
            rvPhoto.setVisibility(View.GONE);
    }

    private void initPhotos() {
        // Clearing first keeps a repeated details load from listing the images twice.
        pathList.clear();
        if (approvalFileListBeanList != null && approvalFileListBeanList.size() > 0) {
            // Image taps come back to clicked(Object, int).
            adapter.setListener(this);
            for (ApproveDetailsBean.BodyBean.GmApprovalFileListBean item : approvalFileListBeanList) {
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getUrl());
            }
            handleSelectImage(pathList);
        } else {
            // With no attachments the whole attachment section is hidden, not only the grid.
            llAccessory.setVisibility(View.GONE);
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // A back press first dismisses whichever popup is open, the two-item one before the
        // five-item one, and only leaves the screen when neither is showing.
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
        if (!hidden) {
            // Reinstalls this screen's back handler each time it is shown again, for example after
            // returning from the edit screen, which hides this one.
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes show a dialog; any other message is ignored.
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
    public void setApproveDetails(ApproveDetailsBean data) {


        // Fills the detail fields from the response body; each view shows the body field given
        // here, whatever the view's name suggests.
        mTvCode.setText(data.getBody().getDocumentCode());
        mTvOfficialTitle.setText(data.getBody().getTitle());
        mTvSubtitle.setText(data.getBody().getSubtitle());
        mTvPost.setText(data.getBody().getDuty());
        mTvMoney.setText(data.getBody().getNumberOfCopies());
        mTvEntryTime.setText(data.getBody().getInductionDate());
        mTvReason.setText(data.getBody().getTripReasons());
        mTvName.setText(data.getBody().getEmployName());
        mTvAge.setText(data.getBody().getSealsName());
        mTvMajor.setText(data.getBody().getEmployMajor());
        mTvSex.setText(data.getBody().getPeers());
        mTvEducation.setText(data.getBody().getEmployEducation());
        mTvJob.setText(data.getBody().getEmployLevel());
        mTvOther.setText(data.getBody().getOtherInstructions());
        mTvDuty.setText(data.getBody().getEmployPeriod());
        mTvSkill.setText(data.getBody().getEmployDelimit());
        mTvExplain.setText(data.getBody().getReason());


        tvTitle.setText(data.getBody().getTypeTwo());
        tvProposer.setText(data.getBody().getApplicantName());
        tvDepartment.setText(data.getBody().getDepartName());
        tvApproveType.setText(data.getBody().getParentName());
        tvStartTime.setText(data.getBody().getBeginDate());
        tvEndTime.setText(data.getBody().getEndDate());
        problem.setText(data.getBody().getReason());

        // Replaces the parent name set just above; the leave-type row appears only for type "请假".
        tvApproveType.setText(data.getBody().getType());
        if ("请假".equals(data.getBody().getType())) {
            rlLeaveType.setVisibility(View.VISIBLE);
            tvLeaveType.setText(data.getBody().getTypeTwo());
        }

        etLastApproveRemark.setText(data.getBody().getAdvice());


        state = data.getBody().getState();

        // State "D": with isShowApproval 1 the page is read-only; otherwise the approve buttons
        // and remark box are shown under the label "上级审批意见". The applicant also gets flags three
        // and five.
        if (("D").equals(data.getBody().getState())) {
            if (data.getBody().getIsShowApproval() == 1) {
                llBtn.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("审批意见");
                etApproveRemark.setEnabled(false);
            } else {
                //此时也要显示上级审批意见  并且审批操作
                upper.setText("上级审批意见");
                llBtn.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
            }
            two = true;
            if ((SPTool.getInt("USER_ID", -1)) == data.getBody().getApplicantId()) {
                three = true;
                five = true;
            }

        } else if (("Y").equals(data.getBody().getState())) {
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            upper.setText("审批意见");
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_pass);
            two = true;
        } else {

            // For any other state the applicant gets the two-item popup, whose callbacks are
            // onUpdateClick and onDeleteClick, and flags two, four and five; others get only two.
            if ((SPTool.getInt("USER_ID", -1)) == data.getBody().getApplicantId()) {
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);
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


        // The menu icon becomes visible only here, after the popup it opens has been built.
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);
        // The flags and labels are matched by position: one with "存草稿", two with "审批进度", and so on
        // through five with "删除".
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two,
                three, four, five, "存草稿", "审批进度", "撤回", "编辑", "删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {
            }

            @Override
            public void onTwoClick() {
                // Same action as onDeleteClick: it opens the progress screen for this request.
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if (("Y").equals(state)) {
                    procedure.putExtra("pass", true);
                }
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
                EditSupplementApproveFragment editApproveFragment = new EditSupplementApproveFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(reimburseId));
                bundle.putString("approveName", getArguments().getString("approveName"));
                if (getArguments().getString("from") != null) {
                    bundle.putString("from", getArguments().getString("from"));
                }
                editApproveFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
                FragmentFactory.hideFragment(SupplementAgreeOrDisAgreeFragment.this);
            }

            @Override
            public void onFiveClick() {
                sureDeleteDialog.show();
            }
        });

        approvalFileListBeanList = data.getBody().getGmApprovalFileList();
        // Must follow the assignment above, because initPhotos reads approvalFileListBeanList.
        initPhotos();

        if (data.getBody().getFileModels() != null) {
            fileFormData.addAll(data.getBody().getFileModels());
        }
        // Appends the generated PDF last, which the item click handler relies on. Its relative URL
        // carries the request id, the tenant id and the stored token.
        FileModels mode = new FileModels();
        mode.setFileName(data.getBody().getTitle() + data.getBody().getSubtitle() + ".pdf");
        mode.setFileUrl("/mobile/oaPdf/personnelApplication?id=" + reimburseId + "&approvalTypeName=人员增补" + "&tenantId=" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId() + "&token=" + SPTool.getString("token", ""));
        fileFormData.add(mode);
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else ll_form.setVisibility(View.GONE);
        // Requested only now, because setApprovalUserByBelongId checks the button visibility set
        // above.
        presenter.getApprovalUserByBelongId();


    }

    @Override
    public void revokeSuccess() {
        ToastUtil.showToast(getContext(), "撤回成功");
        // Posts WorkUpdateBean("approve") to EventBus subscribers before leaving.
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
        // Acts only on status code "1"; any other status leaves the screen as it is, with no
        // message.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }


    /**
     * Next-approver ids returned by approveIds. click clears it for disagree, setCheckApprove sets
     * it for zero or one candidate, and the picker's confirm button sets it from the selection.
     */
    private String arrayString;

    /**
     * approvalNumber decides the next step. With 0 nothing is submitted. With -1 the submission
     * goes out with no next approver, and with 1 agreeing goes to the single candidate. Larger values
     * mean several candidates: agreeing opens the picker, while disagreeing submits with the empty
     * ids set in click.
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
            // With one candidate, agreeing sends that candidate's userId as text, such as "57",
            // while disagreeing sends "".
            arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
            presenter.getApproveSubmit();
        } else {
            // A new adapter is made for each result and set on the picker's list from
            // initChooseDialog; a tap marks one row as the selection.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // Agreeing waits for the user to confirm in the picker, while disagreeing submits at
            // once with the empty arrayString.
            if (acceptNotId == 0) {
                mCheckedDialog.show();
            } else {
                presenter.getApproveSubmit();
            }
        }
    }

    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    /**
     * The dialog is shown once so its window exists, then given the custom layout and dismissed.
     * Later show calls reuse that layout, and it cannot be closed by tapping outside.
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

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv_choose_people);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // Reads the selected ids from the adapter built in setCheckApprove and submits
                // them.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSubmit();
            }
        });
    }

    @Override
    public String getApproveMainId() {
        // Reads the argument again with a default of -1, so a missing id gives "-1" here but "0"
        // in reimburseId.
        return getArguments().getInt("id", -1) + "";
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    @Override
    public String getDetails() {
        // These interface methods return null or 0 because this screen supplies no value for them.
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
        // The list, node, type, step and max-step getters read the first body entry and return 0
        // until a check result exists; getType parses its string to an int.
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
        return acceptNotId;
    }

    @Override
    public int getApprovalNumber() {
        // Has no null guard, so it may only be called after setCheckApprove has stored a result.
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
        // Called by the image adapter; opens the viewer on pathList at the tapped index and
        // ignores a null item.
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

    /**
     * Folder on external storage where the downloaded attachment is looked for by its file name.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    @Override
    public void downLoadSucceed() {

        // Does nothing when the file is missing or the extension is not listed; the match is
        // case-sensitive, so "a.PDF" is not opened.
        if (fileFormName != null && isFileExist(fileFormName)) {
            String suffix = getSuffix(fileFormName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent((dir + fileFormName)));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getExcelFileIntent((dir + fileFormName)));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent((dir + fileFormName)));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent((dir + fileFormName)));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent((dir + fileFormName), false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent((dir + fileFormName)));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent((dir + fileFormName)));
            }
        }




    }

    @Override
    public void downLoadFailed() {
        // Shown when the presenter reports that the download failed.
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    /**
     * 获取文件类型
     */
    private String getSuffix(String name) {
        // Takes the text after the last dot and needs the dot past position 0. "a.tar.gz" gives
        // "gz", while ".txt" and "readme" give "".
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }


    //判断文件是否存在
    private boolean isFileExist(String fileName) {
        // Checks only that a file with this name exists in dir, not that it comes from the
        // download just finished.
        File file = new File(dir, fileName);
        return file.exists();
    }


}
