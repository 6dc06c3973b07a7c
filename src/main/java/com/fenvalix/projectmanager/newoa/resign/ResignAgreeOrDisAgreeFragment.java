/*
 * Shows one resignation-type approval record and lets the current approver agree or disagree,
 * recording whether an interview took place and its outcome. init maps the approveName argument to
 * belongId, builds the dialogs and adapters, then asks the presenter for the details.
 * setApproveDetails fills the views, picks which buttons and menu entries appear from the state
 * and the applicant, then asks for the approver chain, which may switch the screen to a custom
 * chain built by the user. An agree or disagree click sets acceptNotId and starts checkFeeApprove;
 * setCheckApprove then fills arrayString with approver ids before getApproveSubmit. The presenter
 * reads the form back through this fragment's contract getters, and attached forms are downloaded
 * into dir and opened by their suffix.
 */
package com.fenvalix.projectmanager.newoa.resign;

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
import com.fenvalix.projectmanager.newoa.resign.contract.ResignAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.newoa.resign.presenter.ResignAgreeOrDisAgreePresenter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewOaChoseDialog;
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

import www.hy.com.User;

/**
 * Serves as the contract view the presenter reads from and reports to. It is also the
 * ClickListener for the header, buttons and image grid, and the UpdateOrDeleteListener for the
 * two-entry popup menu.
 */
public class ResignAgreeOrDisAgreeFragment extends BaseFragment implements ResignAgreeOrDisAgreeContract.View, ClickListener, UpdateOrDeleteListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_official_title)
    TextView mTvOfficialTitle;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_application_time)
    TextView mTvApplicationTime;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_select_interview)
    LinearLayout mLlSelectInterview;
    @BindView(R.id.tv_interview)
    TextView mTvInterview;
    @BindView(R.id.ll_select_interview_result)
    LinearLayout mLlSelectInterviewResult;
    @BindView(R.id.tv_interview_result)
    TextView mTvInterviewResult;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.ll_select_last_interview)
    LinearLayout mLlSelectLastInterview;
    @BindView(R.id.tv_last_interview)
    TextView mTvLastInterview;
    @BindView(R.id.ll_select_last_interview_result)
    LinearLayout mLlSelectLastInterviewResult;
    @BindView(R.id.tv_last_interview_result)
    TextView mTvLastInterviewResult;
    /**
     * Kept as the concrete type so callbacks can call presenter methods that BasePresenter does
     * not declare.
     */
    private ResignAgreeOrDisAgreePresenter presenter;
    private String address;

    /**
     * These five flags map in order to the five entries of UpdateOrDeleteFivePopupWindow built in
     * setApproveDetails. The code here only ever sets them to true.
     */
    private boolean one;
    private boolean two;
    private boolean three;
    private boolean four;
    private boolean five;
    /**
     * Holds the full image URLs built by initPhotos; clicked hands the same list to
     * ShowImageActivity, so positions match the grid.
     */
    private ArrayList<String> pathList;
    /**
     * Starts as the list id from setApprovalUserByBelongId and is replaced by customBeanData once
     * a custom chain is saved. getDefinedId and getApprovalUserListId both return it.
     */
    private int definedId;
    private String status;
    /**
     * Chosen in init from the approveName argument; it stays 0 if the name matches no case.
     */
    private int belongId;
    private Dialog sureRevokeDialog;
    private Dialog sureDeleteDialog;
    /**
     * Handed to ShowImageActivity by the img1 to img3 click cases.
     */
    private ArrayList<String> urls;
    /**
     * Image attachments of the record; initPhotos turns them into pathList.
     */
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> approvalFileListBeanList;

    /**
     * Built only in setApproveDetails, for a record in neither state "D" nor "Y" viewed by its
     * applicant. Otherwise it stays null, which is why the back handler checks it.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Rebuilt on every setApproveDetails. ivIconSet stays hidden until then, so the iv_icon_set
     * click never finds it null.
     */
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;

    private int myPosition; //这个是当前审批人在审批人队列中的位置
    private ChoseApproveAdapter approveAdapter;
    /**
     * The custom approver chain shown in rv_chose_approve. Its last entry is the slot this
     * approver fills: the "添加" placeholder, a chosen person, or "结束" for ending the flow.
     */
    private List<ContactPassPersonIdevent> approveData;
    private NewChoseDialog newChoseDialog1;
    /**
     * RecyclerView inside mCheckedDialog's layout, found in assignChooseDialogView and given an
     * adapter in setCheckApprove.
     */
    private RecyclerView rv;
    private Dialog mCheckedDialog;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * Latest checkFeeApprove result. The step getters below read its first body entry and return 0
     * while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Approver ids sent with the submit; an empty string means none are sent.
     */
    private String arrayString;
    private NewOaFormAdapter formAdapter;
    /**
     * Form files listed in rv_form. setApproveDetails appends a generated PDF as the last entry,
     * which the item click treats differently.
     */
    private List<FileModels> fileFormData;
    /**
     * fileFormName and fileFormUrl are set by a form item click just before
     * presenter.downLoadFile, and the presenter reads them back through getFileFormName and
     * getFileFormUrl.
     */
    private String fileFormName;
    private String fileFormUrl;
    /**
     * The record's state letter from the details; "Y" adds the pass flag when opening
     * ApproveStepActivity.
     */
    private String state;
    /**
     * Download folder on external storage; downLoadSucceed opens dir plus fileFormName.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    private ApproveHelpDialog approveHelpDialog;
    /**
     * Becomes true once setApprovalUserByBelongId enables the custom chain. It then sends an agree
     * click to presenter.approvalCustom instead of checkFeeApprove.
     */
    private boolean approvalCustom = false;
    /**
     * The "id" argument as text, e.g. id 125 gives "125". Edit and progress screens receive it
     * converted back with Integer.valueOf.
     */
    private String reimburseId = null;
    private ApproveDetailsImageAdapter adapter;
    private NewOaChoseDialog mNewOaChoseDialogInterView;
    /**
     * interview and interviewResult hold "0" or "1" once chosen. Both agree and disagree are
     * refused while either is still empty.
     */
    private String interview = "";
    private String interviewResult = "";
    private NewOaChoseDialog mNewOaChoseDialogInterViewResult;

    @Override
    protected BasePresenter createPresenter() {
        // Created here and returned so the base class owns it, while the field keeps a typed
        // handle.
        presenter = new ResignAgreeOrDisAgreePresenter();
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
        mLlSelectInterview.setOnClickListener(this);
        mLlSelectInterviewResult.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_resign_agree_or_disagree;
    }

    /**
     * The EventBus registration here is undone in onDestroy. initChooseDialog runs first so rv
     * exists before any check result arrives.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        ivIconSet.setVisibility(View.GONE);
        initChooseDialog();

        // Maps the approveName argument to the belongId sent with the chain lookup and custom
        // chain. Both resignation names share 70.
        if (getArguments() != null) {
            reimburseId = getArguments().getInt("id") + "";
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
                case "员工辞职":
                case "辞职":
                    belongId = 70;
                    break;
            }
        }


        // Attachment images show in a four-column grid; initPhotos fills the adapter once details
        // arrive.
        urls = new ArrayList<>();
        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<>();
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);

        // Both dialogs are shown by onFailed for the matching error codes and use this fragment as
        // their click listener.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        // Offers two choices for the last chain slot. The first opens ChooseMemberFragment with
        // the current chain; the second ends the flow.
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
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, ResignAgreeOrDisAgreeFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Ending the flow turns the last entry into id 0 named "结束". getData then
                    // leaves that entry out, and the agree check no longer sees "添加".
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);


        // "是" is stored as "0" and any other choice as "1"; choosing "否" sends interview "1".
        List<String> listInterView = new ArrayList<>();
        listInterView.add("是");
        listInterView.add("否");
        this.mNewOaChoseDialogInterView = new NewOaChoseDialog(this.getContext(), this.getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                mTvInterview.setText(name);
                interview = "是".equals(name) ? "0" : "1";
            }
        }, listInterView);


        // "留任" is stored as "0" and any other choice as "1"; choosing "离职" sends interviewResult
        // "1".
        List<String> listInterViewResult = new ArrayList<>();
        listInterViewResult.add("留任");
        listInterViewResult.add("离职");
        this.mNewOaChoseDialogInterViewResult = new NewOaChoseDialog(this.getContext(), this.getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                mTvInterviewResult.setText(name);
                interviewResult = "留任".equals(name) ? "0" : "1";
            }
        }, listInterViewResult);

        /**
         * initFileForm
         */
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        // The last entry is the generated PDF, so its URL is built on the "URL" base; every
        // earlier file uses NEW_IMAGE_URL. With two server files plus the PDF, position 2 takes
        // the first branch.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                if (postion == fileFormData.size() - 1) {
                    fileFormUrl = SPTool.getString("URL", HYConstant.BASE_URL) + fileFormData.get(postion).getFileUrl();
                } else {
                    fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                }
                // The presenter downloads using the getters above, then calls downLoadSucceed or
                // downLoadFailed.
                presenter.downLoadFile();
            }
        });


        // Each confirm dialog closes itself before calling the presenter. Success comes back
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
        // Starts the load chain: setApproveDetails then calls getApprovalUserByBelongId, whose
        // result reaches setApprovalUserByBelongId.
        presenter.getApproveDetails();
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // The custom chain applies only when isOA is 3, isMaxStep is 1 and llBtn is visible.
        // setApproveDetails made llBtn visible only for a pending record this user can act on, and
        // it runs before this callback.
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            //  这里添加自定义审批流
            if (data.getBody().getIsOA() == 3 && llBtn.getVisibility() == View.VISIBLE) {
                if (data.getBody().getIsMaxStep() == 1) {
                    approvalCustom = true;
                    List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData = new ArrayList<>();
                    // Each node adds its first person id, name and avatar URL. The only difference
                    // between branches is that the current user's index is saved in myPosition.
                    // Integer.parseInt throws if an id is not numeric.
                    for (int x = 0; x < addProduct.size(); x++) {
                        if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        } else {
                            myPosition = x;
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        }
                    }

                    // If the current user is the last node, a "添加" placeholder is appended for
                    // choosing the next approver. Example: chain [A, me] gives myPosition 1, equal
                    // to size minus 1, so the list becomes [A, me, 添加].
                    if (myPosition == approveData.size() - 1) {
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    }
                    rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                    rv_chose_approve.setAdapter(approveAdapter);
                    approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // Only the last tile, the slot this approver fills, opens the choice
                            // dialog.
                            if (postion == approveData.size() - 1) {
                                newChoseDialog1.showPop(tvTitle);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives a ContactPassPersonIdevent from the EventBus. It copies the id, name and URL into
     * the last chain entry, replacing the placeholder or an earlier choice, then refreshes the
     * grid.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
// 修改adapter中的数据
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    /**
     * Builds the custom chain request as a one-element JSON array. Tenant id comes from the first
     * stored user row and submitter id from USER_ID.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();

        // Skips the placeholder and "结束" entries. proId is the list index plus one, times ten;
        // index 0 becomes the submitter node with an empty type, and later ones get type "1".
        // Example: [me, B, 结束] yields nodes with proId 10 and 20.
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
                    addProduct.setNodeName("节点" + 1);
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);

        Gson gson = new Gson();

        // Gson output is wrapped in brackets, e.g. "[{...}]", giving a single-element array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    /**
     * After the custom chain is saved, its new id replaces definedId, and the normal
     * check-and-submit path continues from here.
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

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 0 for agree and 1 for disagree. It is set in click before the presenter call and read by
     * setCheckApprove and getAcceptNot.
     */
    private int acceptNotId;

    /**
     * The "编辑" entry of the two-entry popup. It opens EditResignApproveFragment with the same id,
     * approveName and optional "from". This fragment is hidden rather than removed, so it stays in
     * place underneath.
     */
    @Override
    public void onUpdateClick() {
        EditResignApproveFragment editApproveFragment = new EditResignApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.valueOf(reimburseId));
        bundle.putString("approveName", getArguments().getString("approveName"));
        if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
        }
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
        FragmentFactory.hideFragment(this);
    }

    /**
     * The second entry of the two-entry popup, labelled "审批进度". It opens ApproveStepActivity for
     * this record and marks it passed when state is "Y".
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
        // Every click closes the keyboard first, so an open keyboard cannot cover the dialogs and
        // popups shown below.
        KeyBoardUtils.closeKeybord(etApproveRemark, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                updateOrDeleteFivePopupWindow.show();
                break;
            case R.id.btn_agree:
                // 1、提交同意
                if (TextUtils.isEmpty(interview)) {
                    ToastUtil.showToast(getActivity(), "请选择是否面谈");
                } else if (TextUtils.isEmpty(interviewResult)) {
                    ToastUtil.showToast(getActivity(), "请选择面谈结果");
                } else {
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
                }
                break;
            case R.id.btn_disagree:
                // 2、提交不同意
                if (TextUtils.isEmpty(interview)) {
                    ToastUtil.showToast(getActivity(), "请选择是否面谈");
                } else if (TextUtils.isEmpty(interviewResult)) {
                    ToastUtil.showToast(getActivity(), "请选择面谈结果");
                } else if (TextUtils.isEmpty(etApproveRemark.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            // Opens the image viewer at a fixed position; img2 and img3 use positions 1 and 2.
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
            case R.id.ll_select_interview:
                this.mNewOaChoseDialogInterView.showPop(this.tvTitle);
                break;
            case R.id.ll_select_interview_result:
                this.mNewOaChoseDialogInterViewResult.showPop(this.tvTitle);
                break;
        }
    }

    /**
     * Pushes the list into the adapter and hides the grid when the list is null or empty.
     */
    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears pathList first, so a repeated details load does not duplicate images. Each URL is
     * MANAGE_URL plus the file's relative url, and this fragment becomes the adapter listener so
     * taps reach clicked.
     */
    private void initPhotos() {
        pathList.clear();
        if (approvalFileListBeanList != null && approvalFileListBeanList.size() > 0) {
            adapter.setListener(this);
            for (ApproveDetailsBean.BodyBean.GmApprovalFileListBean item : approvalFileListBeanList) {
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getUrl());
            }
            handleSelectImage(pathList);
        } else {
            // With no images, the whole attachment section is hidden, not just the grid.
            llAccessory.setVisibility(View.GONE);
        }
    }


    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * MainActivity keeps one back handler. This one closes whichever popup is showing, checking
     * the two-entry popup first, and leaves the fragment only when neither is open.
     */
    @Override
    protected void setCodeBack() {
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
        // Puts the back handler back each time the fragment is shown again, e.g. on returning from
        // the edit screen that hid it.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view inflated by the base class; they are null before
        // this.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes show a dialog: "10006" for a missing approval flow and "10005" for
        // a broken one. Any other message is ignored here.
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
        // showLoading and hideLoading share the base class dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void setApproveDetails(ApproveDetailsBean bean) {
        mTvCode.setText(bean.getBody().getDocumentCode());
        mTvOfficialTitle.setText(bean.getBody().getTitle());
        mTvSubtitle.setText(bean.getBody().getSubtitle());
        tvTitle.setText(bean.getBody().getTypeTwo());
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        tvApproveType.setText(bean.getBody().getParentName());
        tvStartTime.setText(bean.getBody().getInductionDate());
        tvEndTime.setText(bean.getBody().getPlanLeave());
        mTvApplicationTime.setText(bean.getBody().getLeaveDate());
        problem.setText(bean.getBody().getReason());

        // Replaces the parent name set a few lines above, so tvApproveType ends up showing
        // getType.
        tvApproveType.setText(bean.getBody().getType());
        if ("请假".equals(bean.getBody().getType())) {
            rlLeaveType.setVisibility(View.VISIBLE);
            tvLeaveType.setText(bean.getBody().getTypeTwo());
        }
        etLastApproveRemark.setText(bean.getBody().getAdvice());
        // 上一级的面谈和结果
        if (!TextUtils.isEmpty(bean.getBody().getInterview())) {
            // The previous approver's codes are turned back into text: "0" shows "是" or "留任", any
            // other value "否" or "离职".
            mTvLastInterview.setText("0".equals(bean.getBody().getInterview()) ? "是" : "否");
        }
        if (!TextUtils.isEmpty(bean.getBody().getInterviewResult())) {
            mTvLastInterviewResult.setText("0".equals(bean.getBody().getInterviewResult()) ? "留任" : "离职");
        }

        state = bean.getBody().getState();
        // "D" is pending, "Y" is approved, and any other state is shown with the not-passed stamp.
        // Only the pending branch, with isShowApproval not 1, leaves the agree and disagree
        // buttons visible.
        if ("D".equals(bean.getBody().getState())) {
            // 待审批状态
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
                // The previous approver's interview block appears only when both the interview and
                // its result are present.
                if (!TextUtils.isEmpty(bean.getBody().getInterview()) && !TextUtils.isEmpty(bean.getBody().getInterviewResult())) {
                    llLastRemark.setVisibility(View.VISIBLE);
                } else {
                    llLastRemark.setVisibility(View.GONE);
                }
            }
            two = true;
            // On a pending record, the applicant also gets revoke and delete.
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
                three = true;
                five = true;
            }
        } else if ("Y".equals(bean.getBody().getState())) {
            // 已审批状态
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            upper.setText("审批意见");
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_pass);
            two = true;
        } else {
            // For a record in any other state, the applicant gets edit and delete plus the
            // two-entry popup used by onUpdateClick and onDeleteClick.
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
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

        // The menu icon is only shown once the popup below exists; init kept it hidden until now.
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);
        // The flags enable, in order, the entries "存草稿", "审批进度", "撤回", "编辑" and "删除"; onOneClick
        // through onFiveClick handle them in the same order.
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two, three, four, five, "存草稿", "审批进度", "撤回", "编辑", "删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {

            }

            @Override
            public void onTwoClick() {
                // Same as onDeleteClick: opens approval progress, with the pass flag for state
                // "Y".
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(state)) {
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", Integer.valueOf(reimburseId));
                procedure.putExtra("type", "approveordisapprove");
                startActivity(procedure);
            }

            @Override
            public void onThreeClick() {
                // Only shows the confirmation; the revoke itself runs from the dialog's confirm
                // button set up in init.
                sureRevokeDialog.show();
            }

            @Override
            public void onFourClick() {
                // Same as onUpdateClick: opens the edit screen with the same arguments and hides
                // this fragment.
                EditResignApproveFragment editApproveFragment = new EditResignApproveFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(reimburseId));
                bundle.putString("approveName", getArguments().getString("approveName"));
                if (getArguments().getString("from") != null) {
                    bundle.putString("from", getArguments().getString("from"));
                }
                editApproveFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
                FragmentFactory.hideFragment(ResignAgreeOrDisAgreeFragment.this);
            }

            @Override
            public void onFiveClick() {
                sureDeleteDialog.show();
            }
        });

        // Image attachments are loaded before the form list; initPhotos hides the section when
        // there are none.
        approvalFileListBeanList = bean.getBody().getGmApprovalFileList();
        initPhotos();


        if (bean.getBody().getFileModels() != null) {
            fileFormData.addAll(bean.getBody().getFileModels());
        }

        //系统单子
        FileModels mode = new FileModels();
        mode.setFileName(bean.getBody().getTitle() + bean.getBody().getSubtitle() + ".pdf");
        // The generated PDF is named from the title and subtitle. Its relative URL carries the
        // record id, approval type, tenant id and stored token as query parameters, and it is
        // added last so the item click builds it on the "URL" base.
        mode.setFileUrl("/mobile/oaPdf/resignApplication?id=" + reimburseId + "&approvalTypeName=辞职" + "&tenantId=" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId() + "&token=" + SPTool.getString("token", ""));
        fileFormData.add(mode);


        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }
        // Runs after the button visibility above is settled, because setApprovalUserByBelongId
        // checks llBtn before enabling the custom chain.
        presenter.getApprovalUserByBelongId();
    }

    @Override
    public void revokeSuccess() {
        // After a revoke or delete, a WorkUpdateBean("approve") is posted for its subscribers and
        // the fragment closes.
        ToastUtil.showToast(getContext(), "撤回成功");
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
        // Only status code "1" counts as success here. Any other code shows nothing and keeps the
        // screen open.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    /**
     * approvalNumber decides how the submit goes. 0 submits nothing. -1 submits with no approver
     * ids. 1 submits with the single returned user id when agreeing. Any other value lists the candidates, and
     * agreeing lets the user pick from them in mCheckedDialog. Disagreeing submits at once, with
     * the empty arrayString set in click.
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
            // Agreeing sends the first candidate's id; disagreeing sends none. Example: agree with
            // userId 57 gives arrayString "57".
            arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
            presenter.getApproveSubmit();
        } else {
            // The candidate grid is rebuilt for each result. Item taps only move the selection,
            // and the dialog's confirm button reads it with getArrays.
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


    private void initChooseDialog() {
        // The dialog is set up once, so setCheckApprove only needs to attach an adapter to rv and
        // show it.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // AlertDialog installs its own content on first show, so the custom view is set after show
        // and the dialog is dismissed at once. Later show calls reuse the same window content.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        // The confirm button closes the dialog, takes the selected ids into arrayString and
        // submits. setCheckApprove always creates approveChoosePeopleAdapter before showing the
        // dialog.
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv_choose_approve);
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
        // Reads the id argument with a default of -1, so a missing id gives "-1". reimburseId gets
        // 0 in that case.
        return getArguments().getInt("id", -1) + "";
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    @Override
    public String getDetails() {
        // The contract getters that return null or 0 supply nothing for those fields; this screen
        // does not collect them.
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
        // getListId, getNodeId, getType, getStep and getMaxStep all read the first candidate entry
        // of the latest check result, and give 0 before any result.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The server sends the type as text, so it is parsed here; a non-numeric value throws.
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
        // Unlike the getters above, this reads checkFeeBean without a null guard, so it needs a
        // check result first.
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
        // Called by the image adapter with the tapped position; a null item is ignored. Otherwise
        // the viewer opens on pathList at that position.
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
        // Opens the downloaded file only if it exists in dir, choosing the viewer intent by
        // suffix. Suffixes are compared exactly, so "a.PDF" matches nothing and no viewer opens.
        if (fileFormName != null && isFileExist(fileFormName)) {
            String suffix = getSuffix(fileFormName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileFormName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity((FileOpenUtil.getExcelFileIntent(dir + fileFormName)));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileFormName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileFormName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileFormName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileFormName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity((FileOpenUtil.getChmFileIntent(dir + fileFormName)));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        // Shown when the presenter reports the download failed; nothing is opened.
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    @Override
    public String getInterview() {
        return interview;
    }

    @Override
    public String getInterviewResult() {
        return interviewResult;
    }

    /**
     * Returns the text after the last dot, e.g. "plan.v2.docx" gives "docx". A name with no dot,
     * or whose only dot is the first character, gives an empty string.
     */
    private String getSuffix(String name) {
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    private boolean isFileExist(String fileName) {
        // Looks for the file directly under dir, the same path downLoadSucceed opens.
        File file = new File(dir, fileName);
        return file.exists();
    }
}
