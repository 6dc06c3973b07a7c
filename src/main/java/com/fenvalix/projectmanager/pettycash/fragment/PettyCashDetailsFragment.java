/*
 * Shows one petty cash application and runs its draft, submit, agree and reject actions through
 * PettyCashDetailsPresenter, which reads its inputs from this view's getters and reports back
 * through the set and succeed callbacks. init asks for the details, and setDetails lays out the
 * screen from the record state and then requests the approval setup; that reply may switch on a
 * custom flow in which the current approver picks the next node. The buttons set status,
 * agreeOrNot and canEdit, then go through saveDraft, approvalCustom or checkFeeApprove.
 * setCheckApprove then either commits with the approver ids it derives or opens the picker dialog,
 * whose confirm button commits. A successful draft or commit posts WorkUpdateBean("approve") and
 * leaves the screen.
 */
package com.fenvalix.projectmanager.pettycash.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectFeeTypeHolder;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.PettyCashDetailsBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.pettycash.presenter.PettyCashDetailsPresenter;
import com.fenvalix.projectmanager.pettycash.presenter.contract.PettyCashDetailsContract;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FormatUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.hy.com.User;

public class PettyCashDetailsFragment extends BaseFragment implements PettyCashDetailsContract.View, PopUpItemClickedListener, UpdateOrDeleteListener {

    PettyCashDetailsPresenter presenter;
    /**
     * Approver ids sent with a commit through approveIds(). It is set to "" for a rejection or for
     * approval numbers 0 and -1, to the single user id for number 1, and to the picker's selection
     * otherwise.
     */
    private String arrayString;
    private int projectId;
    /**
     * Result of the last approval check. It stays null until setCheckApprove runs, and the submit
     * path and every node getter below branch on that null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private PettyCashDetailsBean pettyCashDetailsBean;
    /**
     * Record state sent through status(): "C" when saving a draft, "D" when submitting or acting
     * as approver.
     */
    private String status;
    private int reimburseId;
    /**
     * "0" for agree or submit and "1" for reject. getAcceptNot parses it and setCheckApprove uses
     * it to decide between showing the picker and committing at once, so a button must set it
     * before either runs.
     */
    private String agreeOrNot;
    private Dialog mChooseFeeTypeDialog;
    private Dialog mCheckedDialog;
    private Dialog errorDialog;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private String feeType;
    private int applicantId;
    private int feeTypeId;
    private List<FeeTypeBean.BodyBean.FeeTypeListBean> feeTypeListBeen;
    private Dialog checkErrorDialog;
    /**
     * True on the submit path and false on the plain save-draft path. saveDraftSucceed reads it to
     * decide whether to go on to the check or commit, or to stop and close.
     */
    private boolean canEdit;

    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.et_pettycash_reason)
    EditText etPettycashReason;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.et_pettycash_remark)
    EditText etPettycashRemark;
    @BindView(R.id.btn_tv_right)
    TextView tvRight;
    @BindView(R.id.btn_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.pettycash_number)
    TextView pettycashNumber;
    @BindView(R.id.pettycash_add_departname)
    TextView pettycashAddDepartname;
    @BindView(R.id.pettycash_add_applyname)
    TextView pettycashAddApplyname;
    @BindView(R.id.pettycash_add_projectname)
    TextView pettycashAddProjectname;
    @BindView(R.id.pettycash_add_reason)
    EditText pettycashAddReason;
    @BindView(R.id.pettycash_add_money)
    SecondEditText pettycashAddMoney;
    @BindView(R.id.pettycash_add_usetime)
    TextView pettycashAddUsetime;
    @BindView(R.id.pettycash_add_remark)
    EditText pettycashAddRemark;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;

    /**
     * Grid inside the approver picker dialog. It is created once in assignChooseDialogView and
     * given a fresh adapter on each multi-approver check.
     */
    private RecyclerView rv;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private int belongId;
    /**
     * Approver chain for the custom flow, in order. Its last slot may be the "添加" placeholder, a
     * chosen person, or the "结束" marker, and only that last slot is ever edited.
     */
    private List<ContactPassPersonIdevent> approveData;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Index of the current user within the custom chain. It keeps its default 0 when the user is
     * not found.
     */
    private int myPosition;
    private NewChoseDialog newChoseDialog1;
    /**
     * Approval list id. setApprovalUserByBelongId sets it, and after a custom chain is saved
     * customBeanData replaces it with the returned defined id.
     */
    private int definedId;
    private ApproveHelpDialog approveHelpDialog;
    private NewChoseDialog newChoseDialog2;
    /**
     * Set only by setApprovalUserByBelongId. It makes Agree go through approvalCustom instead of
     * the direct approval check.
     */
    private boolean approvalCustom = false;
    private int departId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new PettyCashDetailsPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_pettycash_details;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        pettycashAddDepartname.setOnClickListener(this);
        pettycashAddApplyname.setOnClickListener(this);
        pettycashAddProjectname.setOnClickListener(this);
        pettycashAddUsetime.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so chosen-approver events reach
        // onEventMainThread for the whole life of the fragment.
        EventBus.getDefault().register(this);
        isShowNavigation(false);
        etPettycashReason.setEnabled(false);
        etPettycashRemark.setEnabled(false);
        tvTitle.setText("备用金申请");
        // The picker dialog must exist before any click can reach mCheckedDialog.show() or
        // setCheckApprove.
        initChooseDialog();

        if (getArguments() != null) {
            // The caller's record id, or -1 without that key. setDetails later overwrites it with
            // the id from the loaded body.
            reimburseId = getArguments().getInt("id", -1);
        }
        feeTypeListBeen = new ArrayList<>();

        // Starts in approver layout with the fields locked. setDetails then switches the buttons
        // and editability to match the record state.
        btnSubmit.setVisibility(View.GONE);
        llBtn.setVisibility(View.VISIBLE);
        pettycashAddReason.setEnabled(false);
        pettycashAddMoney.setEnabled(false);
        pettycashAddRemark.setEnabled(false);
        // The two dialogs carry different messages and are shown by onFailed for different failure
        // codes.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        // Options for tapping the last node of the custom chain: pick the next approver, or end
        // the flow at this node.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Opens the member chooser with the current chain. The chosen person comes back as
                // a ContactPassPersonIdevent on the event bus and fills the last slot in
                // onEventMainThread.
                if (name.equals("选择节点审批人")) {
                    //去选人
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, PettyCashDetailsFragment.this);
                } else if (name.equals("审批流结束")) {//审批流结束
                    // Replaces the last slot in place with id 0 and the name "结束". getData skips
                    // that name, so the chain ends after the current approver.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");

                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
        // Starts the load chain: the details arrive in setDetails, which then requests the
        // approval setup.
        presenter.getDetails();
    }

    @Override
    public void click(View v) {
        Log.i("TAG", "YES");
        // Hides the keyboard from both editable fields before any action, so dialogs and toasts
        // are not covered.
        KeyBoardUtils.closeKeybord(pettycashAddReason, getActivity());
        KeyBoardUtils.closeKeybord(pettycashAddRemark, getActivity());
        switch (v.getId()) {
            case R.id.btn_agree:  //同意审批
                status = "D";
                agreeOrNot = "0";
                // In the custom flow the last slot must no longer be the "添加" placeholder.
                // Example: chain [applicant, me, 添加] is refused with a toast, while [applicant,
                // me, 结束] or [applicant, me, someone] goes on.
                if (approvalCustom) {//如果是自定义流程
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                        return;
                    }
                    // The custom chain is saved first, and customBeanData then runs the regular
                    // approval check with the new defined id.
                    presenter.approvalCustom();
                } else {
                    presenter.checkFeeApprove();
                }
                break;

            case R.id.btn_disagree://不同意审批
                // A rejection clears the approver ids and needs a written opinion. setCheckApprove
                // then commits directly for a multi-approver result, because agreeOrNot is "1".
                status = "D";
                agreeOrNot = "1";
                arrayString = "";
                if (TextUtils.isEmpty(etApproveRemark.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请填写审批意见");
                    return;
                }
                presenter.checkFeeApprove();
                break;

            case R.id.btn_submit://提交审批
                // Submit needs a reason, an amount and a use time. Each one is checked in that
                // order and stops at the first empty one with its own toast.
                if (TextUtils.isEmpty(pettycashAddReason.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请填写申请事由");
                    return;
                } else if (TextUtils.isEmpty(pettycashAddMoney.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请填写金额");
                    return;
                } else if (TextUtils.isEmpty(pettycashAddUsetime.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择使用时间");
                    return;
                }
                status = "D";
                agreeOrNot = "0";
                // Marks the submit path, so that a successful saveDraft continues to the check or
                // commit instead of closing.
                canEdit = true;
                // For approvalNumber -1 and 1 the draft is saved and then committed. Any other
                // value opens the approver picker first. With no check run yet (a draft opened
                // here), the draft is saved and saveDraftSucceed runs the check.
                if (checkFeeBean == null || checkFeeBean.getApprovalNumber() == -1) {
                    presenter.saveDraft();
                    return;
                } else if (checkFeeBean.getApprovalNumber() == 1) {
                    presenter.saveDraft();
                    return;
                }
                mCheckedDialog.show();
                break;
            case R.id.tv_fee_type:
                if (feeTypeListBeen.size() == 0) {
                    ToastUtil.showToast(getContext(), "无可用费用类型");
                    return;
                }
                hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_fee_type, R.layout.item_fee_type, this, PopupSelectFeeTypeHolder.class, feeTypeListBeen);
                hyPopupWindow.showPopWindow();
                break;
            case R.id.btn_tv_right:
                // The right-hand button changes meaning with the text setDetails gave it, so the
                // case labels must match those strings exactly.
                switch (tvRight.getText().toString()) {
                    case "存草稿":
                        // Keeps the draft state "C" and clears canEdit, so saveDraftSucceed only
                        // confirms and leaves the screen.
                        status = "C";
                        canEdit = false;
                        presenter.saveDraft();
                        break;
                    case "编辑":
                        // Opens the editor on belongId, passes on the caller's "from" value, and
                        // hides this screen instead of closing it.
                        EditPettyCashFragment editPettyCashFragment = new EditPettyCashFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", belongId);
                        if (getArguments().getString("from") != null) {
                            bundle.putString("from", getArguments().getString("from"));
                        }
                        editPettyCashFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(editPettyCashFragment,"EditPettyCashFragment");
                        FragmentFactory.hideFragment(this);
                        break;
                    case "审批进度":
                        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                        // The progress screen gets a "pass" flag only for a record in state "Y".
                        // The record is identified by belongId with the type "feeApply".
                        if ("Y".equals(pettyCashDetailsBean.getBody().getState())) {
                            procedure.putExtra("pass", true);
                        }
                        procedure.putExtra("signId", Integer.valueOf(belongId));
                        procedure.putExtra("type", "feeApply");
                        startActivity(procedure);
                        break;
                }
                break;
            case R.id.btn_icon_set:
                // This popup exists only when setDetails took its last branch for the applicant,
                // which is also the only case where this icon is made visible.
                updateOrDeletePopupWindow.show();
                break;
            case R.id.btn_back://返回键
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;

        }
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // A null body leaves definedId and the custom flow untouched.
        if (data.getBody()!=null){
            definedId = data.getBody().getListId();
            // The custom flow turns on only for isOA 3 with isMaxStep 1, and only while the
            // approve buttons are visible. setDetails shows those buttons just for the current
            // approver of a "D" record, which is why it must run first.
            if (data.getBody().getIsOA() == 3 && llBtn.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData = new ArrayList<>();
                // Each node becomes one chain entry built from its first person id, name and url.
                // The node holding the current user also records its index in myPosition.
                for (int x = 0; x < addProduct.size(); x++) {
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    }
                }
                // A placeholder is appended only when the current user sits at the last node.
                // Example: three nodes with the user at index 2 give [a, b, me, 添加]; with the user
                // at index 1 no slot is added.
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }
                // Four-column grid of the chain.
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);

                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only a tap on the last entry opens the choice dialog, because only that
                        // slot may be changed.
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
        // Overwrites the last chain slot with the chosen person and redraws the grid. This works
        // whether the slot held the placeholder, "结束" or an earlier choice. The @Subscribe
        // annotation sets no thread mode, so EventBus delivers on the posting thread.
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // Takes the tenant from the first locally stored user, so at least one user row must
        // exist.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        addCustomDataBean.setTenantId(users.get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // isOA and belongId are fixed values for this payload and are not taken from the loaded
        // record.
        addCustomDataBean.setIsOA(3);//类型定死
        addCustomDataBean.setBelongId(50);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();

        // Builds one node for each real entry of the chain, in chain order.
        for (int x = 0; x < approveData.size(); x++) {
            //跳过“添加”和“结束”占位节点
            if (approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束")) {
                continue;
            } else {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // proId comes from the entry's position in approveData, so a skipped placeholder
                // still uses up its position. Example: [applicant, me, 结束] yields proIds 10 and
                // 20, and [applicant, me, X] yields 10, 20 and 30.
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // The first entry is labelled as the submitter with an empty type. Every later
                // entry gets type "1" and the same node name.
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
        // Gson serialises the bean, and the brackets wrap it as a one-element JSON array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The returned defined id replaces the list id, so the following check, which reads
        // getDefinedId and getApprovalUserListId, runs against the chain just saved.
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
    public void onUpdateClick() {
        // Reached from the popup's first action, labelled "编辑". It opens the editor the same way
        // as the right-hand "编辑" button.
        EditPettyCashFragment editPettyCashFragment = new EditPettyCashFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", belongId);
        if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
        }
        editPettyCashFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(editPettyCashFragment,"EditPettyCashFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // Reached from the popup's second action, which was constructed with the label "审批进度". It
        // opens the same progress screen as the right-hand button.
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(pettyCashDetailsBean.getBody().getState())) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", Integer.valueOf(belongId));
        procedure.putExtra("type", "feeApply");
        startActivity(procedure);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    //返回键监听
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // A back press first closes the edit/progress popup if it is open, and only leaves
                // the screen on a later press. The null check covers records whose state never
                // created the popup.
                if (updateOrDeletePopupWindow != null) {
                    if (updateOrDeletePopupWindow.getpWindow().isShowing()) {
                        updateOrDeletePopupWindow.getpWindow().dismiss();
                        return;
                    }
                }
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        // Each known code opens the dialog built for it in init. Any other message is ignored,
        // with no feedback.
        if ("10006".equals(msg)) {
            errorDialog.show();
            return;
        } else if ("10005".equals(msg)) {//审批流异常
            checkErrorDialog.show();
            return;
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Both loading calls go through the same dialog from the base class.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public String getDetails() {
        // Wraps the chosen fee type id in a one-object array. Example: with feeTypeId 7 it returns
        // [{"feeTypeId":7}], and with none chosen the id is still 0.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feeTypeId", feeTypeId);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    @Override
    public String getSubscription() {
        return null;
    }

    @Override
    public String getTotal() {
        return CheckNullUtil.checkStringNull(pettycashAddMoney.getText().toString());
    }

    @Override
    public int getDepartId() {
        return departId;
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
        return CheckNullUtil.checkStringNull(pettycashAddRemark.getText().toString());
    }

    @Override
    public int getListId() {
        // This and the node getters below read the first body entry of the last check. Before any
        // check has run, they return -1.
        if (checkFeeBean != null && checkFeeBean.getBody() != null) {
            return checkFeeBean.getBody().get(0).getListId();
        }
        return -1;
    }

    @Override
    public int getNodeId() {
        if (checkFeeBean != null && checkFeeBean.getBody() != null) {
            return checkFeeBean.getBody().get(0).getNodeId();
        }
        return -1;
    }

    @Override
    public int getType() {
        if (checkFeeBean != null && checkFeeBean.getBody() != null) {
            // The type is held as a string in the bean and parsed here. A non-numeric value throws
            // NumberFormatException.
            return Integer.parseInt(checkFeeBean.getBody().get(0).getType());
        }
        return -1;
    }

    @Override
    public int getBackId() {
        // The back id lives on the bean itself, not on the body entry, yet it uses the same body
        // guard.
        if (checkFeeBean != null && checkFeeBean.getBody() != null) {
            return checkFeeBean.getBackId();
        }
        return -1;
    }

    @Override
    public int getStep() {
        if (checkFeeBean != null && checkFeeBean.getBody() != null) {
            return checkFeeBean.getBody().get(0).getStep();
        }
        return -1;
    }

    @Override
    public int getMaxStep() {
        if (checkFeeBean != null && checkFeeBean.getBody() != null) {
            return checkFeeBean.getBody().get(0).getMaxStep();
        }
        return -1;
    }

    @Override
    public int getAcceptNot() {
        // Valid only after a button has set agreeOrNot to "0" or "1".
        return Integer.parseInt(agreeOrNot);
    }

    @Override
    public int getApprovalNumber() {
        // Needs a completed check, because it reads checkFeeBean without a null guard.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public int getItemId() {
        // Reads the caller's id argument directly, defaulting to 0, unlike reimburseId which is
        // replaced by the loaded body id.
        return getArguments().getInt("id");
    }

    @Override
    public String getReimburseId() {
        return String.valueOf(reimburseId);
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public int getApplicantId() {
        return applicantId;
    }

    /**
     * Continues only when the message is exactly "成功". Submitting chains to commit, through the
     * approval check when none has run yet; otherwise the draft is kept and the screen closes.
     */
    @Override
    public void saveDraftSucceed(RequestSpecialBean bean) {
        if ("成功".equals(bean.getMsg())) {
            if (canEdit && checkFeeBean == null) {
                presenter.checkFeeApprove();
            } else if (canEdit) {
                presenter.commit();
            } else {
                ToastUtil.showToast(getContext(), "存草稿成功");
                EventBus.getDefault().post(new WorkUpdateBean("approve"));
                moveBack();
            }
        }
    }

    @Override
    public void setFeeType(FeeTypeBean bean) {
        // Appends to the list, so the list keeps what earlier replies added. The dialog is built
        // after the list is filled because assignDialogView copies the names when it is built.
        feeTypeListBeen.addAll(bean.getBody().getFeeTypeList());
        initChooseFeeTypeDialog();
    }

    @Override
    public void commitDraftSucceed() {
        // Same finish as a plain draft save: notify listeners and leave the screen.
        ToastUtil.showToast(getContext(), "提交成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public String getApproveRemark() {
        return CheckNullUtil.checkStringNull(etApproveRemark.getText().toString());
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean) {
        // Stored before branching, so getApprovalNumber and the node getters used by the commit
        // see this result.
        checkFeeBean = checkFeeApproveBean;
        // Number 0 only clears the ids and does not commit.
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.commit();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            presenter.commit();
        } else {
            // Any other number fills the picker, where a tap marks that entry through
            // setSeclection. The confirm button then reads the selection with getArrays.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });


            // Agreeing or submitting asks the user to choose. A rejection needs no next approver
            // and commits at once with empty ids.
            if ("0".equals(agreeOrNot)) {
                mCheckedDialog.show();
            } else {
                arrayString = "";
                presenter.commit();
            }
        }
    }

    @Override
    public void setDetails(PettyCashDetailsBean pettyCashDetails) {
        pettyCashDetailsBean = pettyCashDetails;
        // A draft ("C") unlocks the fields and shows Submit, and the right-hand button becomes
        // save-draft.
        if ("C".equals(pettyCashDetails.getBody().getState())) {
            btnSubmit.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.GONE);
            llLastRemark.setVisibility(View.GONE);
            tvRight.setText("存草稿");
            pettycashAddReason.setEnabled(true);
            pettycashAddMoney.setEnabled(true);
            pettycashAddRemark.setEnabled(true);
        } else if ("Y".equals(pettyCashDetails.getBody().getState())) {
            btnSubmit.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
            ivHaveRead.setVisibility(View.VISIBLE);
            upper.setText("审批意见");
            llRemark.setVisibility(View.GONE);
            etApproveRemark.setEnabled(false);
            tvRight.setText("审批进度");
        } else if ("D".equals(pettyCashDetails.getBody().getState())) {
            if (SPTool.getInt("USER_ID", 0) != pettyCashDetails.getBody().getApprovalerId()) {
                btnSubmit.setVisibility(View.GONE);
                upper.setText("审批意见");
                llBtn.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                tvRight.setText("审批进度");

            } else {
                llLastRemark.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                llRemark.setVisibility(View.VISIBLE);
                upper.setText("上级审批意见");
                tvRight.setText("审批进度");
            }
        } else {
            if (SPTool.getInt("USER_ID", -1) == pettyCashDetails.getBody().getApplicantId()) {
                ivIconSet.setVisibility(View.VISIBLE);
                ivIconSet.setImageResource(R.mipmap.more);
                tvRight.setVisibility(View.GONE);
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);
            } else {
                ivIconSet.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("审批进度");
            }

            btnSubmit.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_unpass);
            upper.setText("审批意见");
        }
        // These ids feed the getters the presenter reads, so they must be stored before the next
        // request.
        reimburseId = pettyCashDetails.getBody().getId();
        belongId = pettyCashDetails.getBody().getBelongId();
        // Called after belongId is set because getBelongId feeds this request. The reply lands in
        // setApprovalUserByBelongId, which relies on the llBtn visibility chosen above.
        presenter.getApprovalUserByBelongId();
        departId = pettyCashDetails.getBody().getDepartId();
        applicantId = pettyCashDetails.getBody().getApplicantId();
        projectId = pettyCashDetails.getBody().getProjectId();//项目id
        pettycashNumber.setText(pettyCashDetails.getBody().getBillCode());//编码
        pettycashAddDepartname.setText(pettyCashDetails.getBody().getDepartName());//部门名称
        pettycashAddApplyname.setText(pettyCashDetails.getBody().getCreateName());//申请人名称
        pettycashAddProjectname.setText(pettyCashDetails.getBody().getProjectName());//申请项目名称
        etPettycashReason.setText(pettyCashDetails.getBody().getCause());//申请事由
        // A zero amount leaves the field empty instead of showing a formatted zero.
        if (pettyCashDetails.getBody().getMoney() != 0) {
            pettycashAddMoney.setText(FormatUtils.df2(pettyCashDetails.getBody().getMoney()));
        }
        pettycashAddUsetime.setText(pettyCashDetails.getBody().getUseDate());//使用时间
        etPettycashRemark.setText(pettyCashDetails.getBody().getRemark());//申请备注
        etLastApproveRemark.setText(CheckNullUtil.checkStringNull(pettyCashDetails.getBody().getUpOpinion()));//上级审批意见
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        // The dialog cannot be dismissed by touching outside, so it closes through its confirm
        // button or the system back key.
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its content is set, because AlertDialog installs its own
        // layout when it is first shown and would replace earlier content. It is then dismissed
        // until it is needed.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv_choose_people);
        // Two-column grid of candidate approvers.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // Closes the dialog, takes the selected ids from the adapter filled by the last
                // setCheckApprove, and commits.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.commit();
            }
        });
    }

    private void initChooseFeeTypeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_fee_type, null);
        assignDialogView(DialogView);
        mChooseFeeTypeDialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
        // Same show, set content, dismiss sequence as the approver dialog.
        mChooseFeeTypeDialog.show();
        mChooseFeeTypeDialog.getWindow().setContentView(DialogView);
        mChooseFeeTypeDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        // Without a confirm button, tapping a row selects it and closes the dialog in one step.
        sure.setVisibility(View.GONE);
        for (FeeTypeBean.BodyBean.FeeTypeListBean b : feeTypeListBeen) {
            resource.add(b.getName());
        }
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores both the name and the id of the tapped row. getDetails later sends the
                // id.
                feeType = feeTypeListBeen.get(position).getName();
                feeTypeId = feeTypeListBeen.get(position).getId();
                mChooseFeeTypeDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseFeeTypeDialog.dismiss();
            }
        });

    }

    private HYPopupWindow hyPopupWindow;

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Only type 9 is handled. It takes the fee type from the popup's content and parses the id
        // string with Integer.valueOf, which throws on non-numeric text, then closes the popup.
        // Other types are ignored.
        switch (type) {
            case 9:
                feeType = content;
                feeTypeId = Integer.valueOf(id);
                hyPopupWindow.dimiss();
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }
}
