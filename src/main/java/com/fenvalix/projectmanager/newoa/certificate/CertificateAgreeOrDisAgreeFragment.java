/*
 * Shows one certificate-use approval record, chosen by the "id" argument, and lets the user agree,
 * disagree, revoke, edit, delete or open the approval progress. init builds the dialogs and
 * adapters and then calls presenter.getApproveDetails. setApproveDetails fills the views, works
 * out which menu actions are on, lists the attachments and then asks for the approver list.
 * setApprovalUserByBelongId may switch the screen into custom-approver mode. Agree and disagree
 * run through checkFeeApprove, then setCheckApprove, then getApproveSubmit; custom mode first goes
 * through approvalCustom and customBeanData. The presenter reads the screen's state through the
 * contract getters, and EventBus carries picked approvers in and refresh notices out.
 */
package com.fenvalix.projectmanager.newoa.certificate;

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
import com.fenvalix.projectmanager.newoa.certificate.contract.CertificateAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.newoa.certificate.presenter.CertificateAgreeOrDisAgreePresenter;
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

import www.hy.com.User;

/**
 * Plays three roles: the contract's View for the presenter, the ClickListener for its own buttons
 * and the image grid, and the UpdateOrDeleteListener for the edit/progress popup that is built for
 * a rejected record the user submitted.
 */
public class CertificateAgreeOrDisAgreeFragment extends BaseFragment implements CertificateAgreeOrDisAgreeContract.View, ClickListener, UpdateOrDeleteListener {
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_positive_title)
    TextView tv_positive_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_numberOfCopies)
    TextView tv_numberOfCopies;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.problem)
    TextView problem;

    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.upper)
    TextView upper;
    /**
     * Kept as a field so click handlers and callbacks can start the next request on the same
     * presenter that createPresenter handed to the base class.
     */
    private CertificateAgreeOrDisAgreePresenter presenter;
    private String status;
    /**
     * Decision flag sent to the presenter through getAcceptNot: 0 for agree and 1 for disagree.
     * setCheckApprove also reads it to decide whether next-approver ids are sent.
     */
    private int acceptNotId;
    private Dialog mCheckedDialog;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Comma-free id string of the chosen next approvers, returned by approveIds; it is emptied for
     * disagree and filled by setCheckApprove or by the chooser dialog.
     */
    private String arrayString;
    /**
     * Result of the last approval check; the step and node getters read its first candidate and
     * fall back to 0 while it is still null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private ArrayList<String> urls;
    private ApproveDetailsImageAdapter adapter;
    /**
     * Full image URLs built by initPhotos; the image viewer gets this list together with the
     * tapped index.
     */
    private ArrayList<String> pathList;
    private String address;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> approvalFileListBeanList;
    /**
     * String form of the "id" argument; it stays null if the fragment was created without
     * arguments.
     */
    private String reimburseId = null;
    private int belongId;
    /**
     * True only after setApprovalUserByBelongId has found a custom flow that this user can extend;
     * it routes the agree button to presenter.approvalCustom.
     */
    private boolean approvalCustom = false;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Approver chain for custom mode, in node order. Its last element is the editable slot that
     * the chooser dialog and the EventBus event overwrite.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Index of the current user inside the custom chain, which decides whether the "添加"
     * placeholder slot is appended.
     */
    private int myPosition;
    private Dialog errorDialog;
    /**
     * Flow id shared by getDefinedId and getApprovalUserListId; it holds the value from whichever
     * of the approver-list or custom-flow replies arrived last.
     */
    private int definedId;
    private Dialog checkErrorDialog;
    private ApproveHelpDialog approveHelpDialog;
    private NewChoseDialog newChoseDialog1;
    /**
     * Attachment rows shown in rv_form; setApproveDetails always appends the generated PDF row
     * last, which onItemClick relies on.
     */
    private List<FileModels> fileFormData;
    private NewOaFormAdapter formAdapter;
    private String fileFormName;
    private String fileFormUrl;
    /**
     * Folder on external storage where downloaded attachments are looked up by file name before
     * they are opened.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * State letter of the record ("D", "Y" or other), kept so the progress screens know whether to
     * pass the "pass" extra.
     */
    private String state;
    /**
     * Grid inside the next-approver dialog; setCheckApprove attaches a new adapter to it on each
     * multi-candidate check.
     */
    private RecyclerView rv;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    /**
     * Flags for the five entries of the more-menu, set in setApproveDetails and read once when the
     * popup is built there.
     */
    private boolean one;
    private boolean two;
    private boolean three;
    private boolean four;
    private boolean five;
    private Dialog sureRevokeDialog;
    private Dialog sureDeleteDialog;

    /**
     * Creates the presenter and keeps a reference, so the base class and this fragment use the
     * same instance.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new CertificateAgreeOrDisAgreePresenter();
        return presenter;
    }

    /**
     * All listed views go to click(View), which dispatches on the view id.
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
        return R.layout.fragment_certificate_agree_or_disagree;
    }

    /**
     * Runs the set-up in a fixed order: the chooser dialog, adapters and dialogs must exist before
     * presenter.getApproveDetails, because its replies end up in setCheckApprove and the adapters.
     * The EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void init() {
        tvTitle.setText("用证申请");
        ivIconSet.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        // Fixed belong id sent with the custom flow and the approver-list request through
        // getBelongId.
        belongId = 67;
        initChooseDialog();
        if (getArguments() != null) {
            // getInt returns 0 when "id" is missing, so an id of 42 becomes "42" and a missing one
            // becomes "0".
            reimburseId = getArguments().getInt("id") + "";
        }
        urls = new ArrayList<>();
        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<>();
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        // Both error dialogs are created once here and only shown by onFailed for its two matching
        // codes.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        ivIconSet.setVisibility(View.GONE);

        approveHelpDialog=new ApproveHelpDialog(getContext(),getActivity());
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Chooser with two actions for the last cell of the custom chain. The first opens
        // ChooseMemberFragment with the current chain; the pick comes back as a
        // ContactPassPersonIdevent through EventBus.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, CertificateAgreeOrDisAgreeFragment.this);
                }else if (name.equals("审批流结束")){
                    // Ending the flow turns the last slot into an id-0 "结束" entry; getData leaves
                    // that entry out, so no next node is sent.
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
        // Tapping a form row records its name and full URL for the presenter, which reads them
        // back through getFileFormName and getFileFormUrl.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                // The last row is always the generated PDF, whose path is relative to the
                // configured "URL" base; every other row is an uploaded file under NEW_IMAGE_URL.
                if (postion == fileFormData.size() - 1) {
                    fileFormUrl = SPTool.getString("URL", HYConstant.BASE_URL) + fileFormData.get(postion).getFileUrl();
                } else {
                    fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                }
                presenter.downLoadFile();
            }
        });
        // Each confirm dialog closes itself before calling the presenter; the results come back in
        // revokeSuccess or deleteSuccess.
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
        // Starts the load chain: details first, then the approver list requested at the end of
        // setApproveDetails.
        presenter.getApproveDetails();
    }

    /**
     * Custom mode needs three things at once: isOA 3, action buttons visible and isMaxStep 1.
     * llBtn visibility is set by setApproveDetails before it asks for this reply, so the order
     * matters. Each node adds its first person id, and the current user's index is kept. If the
     * user is the last node, a "添加" placeholder is appended. For example, nodes [5, 9] with
     * USER_ID 9 give myPosition 1 = size-1, so the chain becomes [5, 9, 添加].
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        //设置审批人列表
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            if (data.getBody().getIsOA() == 3 && llBtn.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData = new ArrayList<>();
                for (int x = 0; x < addProduct.size(); x++) {
                    // Both branches add the same entry; the else branch also records where the
                    // current user sits in the chain.
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    }
                }
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last cell can be changed, so only it opens the chooser.
                        if (postion == approveData.size() - 1) {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                });

            }
        }
    }

    /**
     * Copies the picked member into the last chain slot, replacing the placeholder or an earlier
     * pick, so the chain keeps one editable tail entry.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }


    /**
     * Builds the custom-flow payload as a JSON array with one object, using the tenant of the
     * first stored User. Placeholder and end entries are skipped. proId is (index+1)*10, so
     * indexes 0 and 2 give 10 and 30. Index 0 is sent as the submitter node with an empty type;
     * every later entry gets type "1" and the node name "节点1".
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
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    /**
     * After the custom flow is saved, its new definedId replaces the old one and the normal check
     * step runs, so both modes finish through setCheckApprove.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Action from the edit/progress popup. It opens the edit screen for the same id and passes on
     * "from" when present; it reads getArguments without a null check.
     */
    @Override
    public void onUpdateClick() {
        EditCertificateApproveFragment editApproveFragment = new EditCertificateApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.valueOf(reimburseId));
        if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
        }
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragment(editApproveFragment, this);
    }

    /**
     * Second action of that popup, labelled "审批进度": it opens ApproveStepActivity in the same way
     * as the more-menu progress entry, and adds "pass" only for state "Y".
     */
    @Override
    public void onDeleteClick() {
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(state)) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", Integer.valueOf(reimburseId));//标识ID 当前选定行的
        procedure.putExtra("type", "approveordisapprove");
        startActivity(procedure);
    }

    /**
     * The keyboard is closed first so that a toast or dialog is not hidden behind it. Agree sets
     * acceptNotId 0 and, in custom mode, refuses to go on while the tail slot is still the "添加"
     * placeholder. Disagree needs a remark, sends no next-approver ids, and skips the custom-flow
     * step.
     */
    @Override
    public void click(View v) {
        KeyBoardUtils.closeKeybord(etApproveRemark, getActivity());
        switch (v.getId()) {
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_icon_set:
                updateOrDeleteFivePopupWindow.show();
                break;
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
                if (TextUtils.isEmpty(etApproveRemark.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                    return;
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.img1:
                // The three fixed image cases open the viewer at positions 0 to 2 of urls.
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
     * Hides the grid when there is nothing to show, so an empty list leaves no blank area.
     */
    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) rvPhoto.setVisibility(View.GONE);
        else rvPhoto.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the list first so a repeated call does not add the same images twice. Each stored
     * relative path is prefixed with the MANAGE_URL base. The adapter reports taps to clicked().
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
            llAccessory.setVisibility(View.GONE);
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * The back key first closes whichever popup is open, checking the edit/progress popup before
     * the more-menu, and only pops the fragment when neither is showing.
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

    /**
     * Registers the back handler again when this fragment becomes visible, because a fragment
     * shown over it may have installed its own.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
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

    /**
     * Only the two known codes show a dialog; other failure messages get no feedback here.
     */
    @Override
    public void onFailed(String msg) {
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else if ("10005".equals(msg)) {
            checkErrorDialog.show();
        }
    }

    /**
     * Fills the read-only fields; the date field keeps the text before the first space. Then it
     * sets the buttons and menu flags by state. For "D", progress is always on, revoke and delete
     * are on for the applicant, and getIsShowApproval 1 hides the action area. For "Y", only
     * progress is on. For any other state, progress is on and the applicant also gets edit and
     * delete.
     */
    @Override
    public void setApproveDetails(ApproveDetailsBean bean) {
        tv_code.setText(bean.getBody().getDocumentCode());
        tv_positive_title.setText(bean.getBody().getTitle());
        tv_subtitle.setText(bean.getBody().getSubtitle());
        tv_name.setText(bean.getBody().getSealsName());
        tv_time.setText(bean.getBody().getInductionDate().split(" ")[0]);
        tv_numberOfCopies.setText(bean.getBody().getNumberOfCopies());
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        problem.setText(bean.getBody().getReason());
        etLastApproveRemark.setText(bean.getBody().getAdvice());
        state = bean.getBody().getState();
        if ("D".equals(bean.getBody().getState())) {//审批中
            if (bean.getBody().getIsShowApproval() == 1) {//查看详情
                llBtn.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("审批意见:");
                etApproveRemark.setEnabled(false);
            } else {//处理详情
                upper.setText("上级审批意见:");
                llBtn.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
            }
            two = true;//审批进度
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
                three = true;//撤回
                five = true;//删除
            }
        } else if ("Y".equals(bean.getBody().getState())) {//通过
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            upper.setText("审批意见:");
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_pass);
            two = true;//审批进度
        } else {//不通过
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
                //修改删除
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);
                two = true;
                four = true;//编辑
                five = true;//删除
            } else {
                //查看详情
                two = true;
            }
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_unpass);
            upper.setText("审批意见:");
        }
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);
        // The popup reads the five flags only here, so they must all be set above before it is
        // built.
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two, three, four, five, "存草稿", "审批进度", "撤回", "编辑", "删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {
                //存草稿
            }

            @Override
            public void onTwoClick() {
                //审批进度
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(state)) {
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", Integer.valueOf(reimburseId));//标识ID 当前选定行的
                procedure.putExtra("type", "approveordisapprove");
                startActivity(procedure);
            }

            @Override
            public void onThreeClick() {
                //撤回
                sureRevokeDialog.show();
            }

            @Override
            public void onFourClick() {
                //编辑
                EditCertificateApproveFragment editApproveFragment = new EditCertificateApproveFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(reimburseId));
                if (getArguments().getString("from") != null) {
                    bundle.putString("from", getArguments().getString("from"));
                }
                editApproveFragment.setArguments(bundle);
                FragmentFactory.addFragment(editApproveFragment, CertificateAgreeOrDisAgreeFragment.this);
            }

            @Override
            public void onFiveClick() {
                //删除
                sureDeleteDialog.show();
            }
        });
        // Attachments come first, then the generated PDF row carrying the record id, tenant id and
        // stored token, so it is always the last index.
        approvalFileListBeanList = bean.getBody().getGmApprovalFileList();
        initPhotos();
        if (bean.getBody().getFileModels() != null)
            fileFormData.addAll(bean.getBody().getFileModels());
        FileModels mode = new FileModels();
        mode.setFileName(bean.getBody().getTitle() + bean.getBody().getSubtitle() + ".pdf");
        mode.setFileUrl("/mobile/oaPdf/usingTheApplication?id=" + reimburseId + "&approvalTypeName=用证申请&tenantId=" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId() + "&token=" + SPTool.getString("token", ""));
        fileFormData.add(mode);
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }
        // Asked only now, because its handler checks the llBtn visibility set above.
        presenter.getApprovalUserByBelongId();
    }

    /**
     * Posts WorkUpdateBean("approve") so subscribed list screens can refresh, then leaves this
     * screen.
     */
    @Override
    public void revokeSuccess() {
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

    /**
     * Only status code "1" counts as success; other codes leave the screen open with no message.
     */
    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // approvalNumber 0 means there is no next approver. It clears the ids and submits nothing
        // here. -1 submits with no ids, and 1 submits an agree straight to the only candidate.
        if (checkFeeBean.getApprovalNumber() == 0) {
            //没有下级
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            //流程异常
            arrayString = "";
            // With -1, the answer is submitted without any next-approver ids.
            presenter.getApproveSubmit();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            //一个下级直接指定该下级审批
            arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
            presenter.getApproveSubmit();
        } else {
            //多个下级待选择
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // Agree waits for a pick in the dialog; disagree submits at once with the empty id
            // string set in click.
            if (acceptNotId == 0) {
                mCheckedDialog.show();
            } else {
                presenter.getApproveSubmit();
            }
        }
    }

    /**
     * The dialog is shown once so its window exists, given the custom content view, then
     * dismissed. setCheckApprove later only calls show(), and the sure button handles the submit.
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
     * The sure button reads the selected ids from the adapter set by setCheckApprove and submits
     * them. The dialog is only shown after that adapter exists.
     */
    private void assignChooseDialogView(View DialogView) {
        TextView sure = (TextView) DialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) DialogView.findViewById(R.id.rv);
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
        // Unlike reimburseId, a missing id gives "-1" here.
        return getArguments().getInt("id", -1) + "";
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    /**
     * This form has no details, subscription or total fields, so these contract getters return
     * null.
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

    /**
     * Gives the presenter the remark text, passed through CheckNullUtil.
     */
    @Override
    public String getRemark() {
        return CheckNullUtil.checkStringNull(etApproveRemark.getText().toString());
    }

    /**
     * This getter and the step, node, type and max-step getters below read the first candidate of
     * the last check and return 0 before any check has run.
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
        // The type arrives as a string and is parsed, so it must hold an integer.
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

    /**
     * Has no null guard, so it must only be called after setCheckApprove has stored a result.
     */
    @Override
    public int getApprovalNumber() {
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    /**
     * The fields asked for by these contract getters are not part of this form, so they return
     * null or 0.
     */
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

    /**
     * Callback from the image adapter: it opens the viewer at the tapped index of pathList and
     * ignores a null item.
     */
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

    /**
     * Opens the downloaded file with an intent chosen by its suffix. The match is case-sensitive,
     * so "Report.PDF" gives "PDF", matches nothing and opens nothing; unknown suffixes are also
     * ignored.
     */
    @Override
    public void downLoadSucceed() {
        if (isFileExist(fileFormName) && fileFormName != null) {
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

    /**
     * Takes the text after the last dot; "a.b.pdf" gives "pdf". A name with no dot, or whose only
     * dot is the first character such as ".txt", gives "".
     */
    private String getSuffix(String name) {
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0)
            extention = name.substring(idx + 1);
        return extention;
    }

    /**
     * Checks the download folder for a file of this name; downLoadSucceed opens nothing when it is
     * absent.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }
}
