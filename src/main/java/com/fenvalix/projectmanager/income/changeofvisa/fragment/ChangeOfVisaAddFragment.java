/*
 * Drives one form through the modes chosen by the "type" argument and chains the presenter's
 * requests through this view's callbacks. Saving calls add or update; their success callbacks
 * record the record id and call checkApprove. setCheckApprove then uses the approval count to
 * finish, commit at once, or open the approver-picking dialog, whose confirm button commits. Agree
 * and disagree skip saving and go straight to checkApprove with acceptNot set. Form values and the
 * last check response are exposed through the contract's getters, so checkFeeBean, arrayString,
 * acceptNot and reimburseId hold what commit will see.
 */
package com.fenvalix.projectmanager.income.changeofvisa.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.IncomeApproval;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaDetailBean;
import com.fenvalix.projectmanager.income.changeofvisa.popupwindow.ContractPopupWindow;
import com.fenvalix.projectmanager.income.changeofvisa.popupwindow.VisaContractListBean;
import com.fenvalix.projectmanager.income.changeofvisa.presenter.ChangeOfVisaAddPresenter;
import com.fenvalix.projectmanager.income.changeofvisa.presenter.contract.ChangeOfVisaAddContract;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 签证变更: add ("type" add, with the list's project), edit ("type" edit with the record "id")
 * and approve ("type" approve with "id" and "isApprovaler"). Saving posts the form through add or
 * update, then the approval check and the commit of the first approval step.
 */
public class ChangeOfVisaAddFragment extends BaseFragment implements ChangeOfVisaAddContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.ll_change_code)
    LinearLayout mLlChangeCode;
    @BindView(R.id.tv_change_code)
    TextView mTvChangeCode;
    @BindView(R.id.line_change_code)
    View mLineChangeCode;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_sign_user)
    TextView mTvSignUser;
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.rl_contract_name)
    RelativeLayout mRlContractName;
    @BindView(R.id.et_change_name)
    EditText mEtChangeName;
    @BindView(R.id.et_change_cause)
    EditText mEtChangeCause;
    @BindView(R.id.et_change_money)
    SecondEditText mEtChangeMoney;
    @BindView(R.id.tv_change_money_captical)
    TextView mTvChangeMoneyCaptical;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.ll_last_opinion)
    LinearLayout mLlLastOpinion;
    @BindView(R.id.ll_last_opinion_show)
    LinearLayout mLlLastOpinionShow;
    @BindView(R.id.et_last_opinion)
    EditText mEtLastOpinion;
    @BindView(R.id.ll_opinion)
    LinearLayout mLlOpinion;
    @BindView(R.id.ll_opinion_show)
    LinearLayout mLlOpinionShow;
    @BindView(R.id.et_opinion)
    EditText mEtOpinion;
    @BindView(R.id.ll_look_help)
    LinearLayout mLlLookHelp;
    @BindView(R.id.tv_chose_approve)
    TextView mTvChoseApprove;
    @BindView(R.id.ll_chose_approve)
    LinearLayout mLlChoseApprove;
    @BindView(R.id.rv_chose_approve)
    RecyclerView mRvChoseApprove;
    @BindView(R.id.ll_chose_approve_rv)
    LinearLayout mLlChoseApproveRv;
    @BindView(R.id.ll_chose_parent)
    LinearLayout mLlChoseParent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.ll_agree_or_disagree)
    LinearLayout mLlAgreeOrDisagree;
    @BindView(R.id.iv_have_read)
    ImageView mIvHaveRead;

    /**
     * 签证变更的审批归属
     */
    private static final int BELONG_ID = 66;

    /**
     * Created in createPresenter and kept with its own type, so add, update, getDetails,
     * checkApprove and commit can be called directly.
     */
    private ChangeOfVisaAddPresenter presenter;
    /**
     * add, edit or approve
     */
    private String type;
    /**
     * Record id from the "id" argument; null in add mode. It serves as the reimburse id after an
     * update and in approve mode.
     */
    private String detailId;
    /**
     * In add mode this is the int "projectId" argument as text ("0" when absent, since getInt
     * defaults to 0). In other modes the detail's project id replaces it. It scopes the contract
     * popup.
     */
    private String projectId;
    /**
     * Set by the contract popup or by the detail response; submit is refused while it is empty.
     */
    private String contractId;
    /**
     * Id of the saved record in add and edit modes, set by addSuccess or updateSuccess before the
     * approval check.
     */
    private String reimburseId;
    private boolean isApprovaler;
    /**
     * 0 until customBeanData supplies a value.
     */
    private int definedId;
    /**
     * 0 for agree or a plain save, 1 for disagree. 1 makes setCheckApprove commit without picking
     * approvers.
     */
    private int acceptNot;
    /**
     * Chosen approver ids returned by approveIds. Cleared to empty whenever nobody is to be
     * picked.
     */
    private String arrayString = "";
    /**
     * "D" submits for approval.
     */
    private String status = "D";
    /**
     * Last approval check response; null until the first one arrives, so the step getters below
     * return 0 until then.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Approver-picking dialog, built once in init and shown only from setCheckApprove.
     */
    private Dialog mCheckedDialog;
    /**
     * Two-column grid inside the dialog; it receives a new adapter with each multi-candidate check
     * response.
     */
    private RecyclerView rv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_change_of_visa_add;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChangeOfVisaAddPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mRlContractName.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        // Every change to the amount, whether typed or set by getDetailSuccess, recomputes the
        // capital text.
        mEtChangeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showCapital(s.toString());
            }
        });
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // Defaults to add. Any value other than add or approve takes the edit path: the edit title
        // and update on submit.
        type = bundle.getString("type", "add");
        detailId = bundle.getString("id");
        isApprovaler = bundle.getBoolean("isApprovaler", false);
        // Built before any request, so the dialog exists when the first check response arrives.
        initChooseDialog();
        mIvIconSet.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        mLlLookHelp.setVisibility(View.GONE);
        mLlChoseParent.setVisibility(View.GONE);
        mLlLastOpinion.setVisibility(View.GONE);
        mTvChoseApprove.setText("默认审批");
        if ("add".equals(type)) {
            mTvTitle.setText("新增签证变更");
            projectId = String.valueOf(bundle.getInt("projectId"));
            mTvProjectName.setText(bundle.getString("projectName"));
            mTvDate.setText(DateUtils.getCurrentDate());
            mLlChangeCode.setVisibility(View.GONE);
            mLineChangeCode.setVisibility(View.GONE);
            // Only add mode asks for the current user, whose name fills the signer field; the
            // other modes take the signer from the detail.
            presenter.getPersonalMsg();
        } else {
            mTvTitle.setText("approve".equals(type) ? "签证变更审批" : "编辑签证变更");
            // getDetails fetches the record named by getDetailId, and getDetailSuccess fills the
            // form.
            presenter.getDetails();
        }
        boolean approve = "approve".equals(type);
        // With no "status" argument the state is empty, so the opinion, the answer buttons and the
        // stamp all stay hidden. For example, state "D" in approve mode for the approver shows the
        // opinion as editable along with agree and disagree.
        IncomeApproval.show(bundle.getString("status", ""), approve, isApprovaler, mLlOpinion, mLlAgreeOrDisagree, mIvHaveRead, mEtOpinion);
        mBtnSubmit.setVisibility(approve ? View.GONE : View.VISIBLE);
        // Approve mode only reviews, so the contract picker and the form fields are locked; the
        // opinion's enabled state comes from IncomeApproval.show.
        if (approve) {
            mRlContractName.setEnabled(false);
            mEtChangeName.setEnabled(false);
            mEtChangeCause.setEnabled(false);
            mEtChangeMoney.setEnabled(false);
            mEtRemark.setEnabled(false);
        }
    }

    private void initChooseDialog() {
        // The confirm button closes the dialog, takes the selected ids from the adapter and
        // commits.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.dialog_choose_people_rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is assigned in setCheckApprove just before the dialog's only show,
                // so it is non-null whenever this button can be pressed.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.commit();
            }
        });
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown once so AlertDialog installs its own content first; the custom view
        // set afterwards replaces it, and the immediate dismiss leaves the dialog ready to reuse.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(dialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * Empty or non-numeric text throws NumberFormatException, which blanks the capital. For
     * example, "1200.5" parses to 1200.5 and is passed to MoneyCapitalUtil.upper.
     */
    private void showCapital(String money) {
        try {
            mTvChangeMoneyCaptical.setText(MoneyCapitalUtil.upper(Double.parseDouble(money)));
        } catch (NumberFormatException e) {
            mTvChangeMoneyCaptical.setText("");
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_contract_name:
                // The popup lists contracts for projectId. Picking one stores its id as text and
                // shows its name.
                new ContractPopupWindow(getActivity(), projectId, new ContractPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(VisaContractListBean.DataBean item) {
                        contractId = String.valueOf(item.getId());
                        mTvContractName.setText(item.getContractName());
                    }
                }).showPopWindow();
                break;
            case R.id.btn_submit:
                // Checks run in the order contract, name, amount and stop at the first one
                // missing; cause and remark may be left empty.
                if (TextUtils.isEmpty(contractId)) {
                    ToastUtil.showToast(getContext(), "请选择合同");
                } else if (TextUtils.isEmpty(getChangeName())) {
                    ToastUtil.showToast(getContext(), "请填写变更名称");
                } else if (TextUtils.isEmpty(getChangeMoney())) {
                    ToastUtil.showToast(getContext(), "请填写变更金额");
                } else if ("add".equals(type)) {
                    presenter.add();
                } else {
                    presenter.update();
                }
                break;
            case R.id.btn_agree:
                // Agreeing needs no opinion text.
                acceptNot = 0;
                presenter.checkApprove();
                break;
            case R.id.btn_disagree:
                // Disagreeing requires an opinion, and it clears any picked approvers because the
                // commit carries none.
                if (TextUtils.isEmpty(getApproveRemark())) {
                    ToastUtil.showToast(getContext(), "请填写审批意见");
                } else {
                    acceptNot = 1;
                    arrayString = "";
                    presenter.checkApprove();
                }
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the device back key to the same back navigation as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public int getStep() {
        // These step getters read the first body entry of the last check response and return 0
        // before any response; an empty body throws IndexOutOfBoundsException.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getStep() : 0;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getMaxStep() : 0;
    }

    @Override
    public int getApprovalNumber() {
        return checkFeeBean != null ? checkFeeBean.getApprovalNumber() : 0;
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows and cancels the dialog returned by getDialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public int getType() {
        // The type arrives as text and is parsed, so a non-numeric value throws
        // NumberFormatException.
        return checkFeeBean != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
    }

    @Override
    public String getData() {
        return "";
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public String getRemark() {
        // The form's remark. The approver's opinion is read separately through getApproveRemark.
        return mEtRemark.getText().toString().trim();
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getContractId() {
        return contractId;
    }

    @Override
    public String getChangeName() {
        return mEtChangeName.getText().toString().trim();
    }

    @Override
    public String getChangeMoney() {
        return mEtChangeMoney.getText().toString().trim();
    }

    @Override
    public String getChangeCause() {
        return mEtChangeCause.getText().toString().trim();
    }

    @Override
    public void addSuccess(RequestSpecialBean bean) {
        // The new record's id carries the approval that follows.
        reimburseId = bean.getReimburseId();
        presenter.checkApprove();
    }

    @Override
    public void updateSuccess(RequestSpecialBean bean) {
        // An edit keeps the record's own id as the reimburse id for the approval check.
        reimburseId = detailId;
        presenter.checkApprove();
    }

    @Override
    public String getDetailId() {
        return detailId;
    }

    @Override
    public void getDetailSuccess(ChangeOfVisaDetailBean bean) {
        ChangeOfVisaDetailBean.DataBean data = bean.getData();
        // A response without data leaves the form as init set it up.
        if (data == null) {
            return;
        }
        // The stored opinion goes into the opinion field, which IncomeApproval.show leaves
        // editable only when a pending item is being answered.
        mEtOpinion.setText(data.getAdvice());
        // Replacing projectId makes the contract popup list the contracts of the record's own
        // project.
        projectId = data.getProjectId();
        contractId = data.getContractId();
        mTvChangeCode.setText(data.getChangeCode());
        mTvProjectName.setText(data.getProjectName());
        mTvSignUser.setText(data.getUserName());
        mTvContractName.setText(data.getContractName());
        mEtChangeName.setText(data.getChangeName());
        mEtChangeCause.setText(data.getChangeCause());
        // Setting the amount fires the TextWatcher, so the capital text follows it.
        mEtChangeMoney.setText(data.getChangeMoney());
        mTvDate.setText(data.getCreateAt());
        mEtRemark.setText(data.getRemark());
    }

    @Override
    public int getBelongId() {
        return BELONG_ID;
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean) {

    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void customBeanData(ApprovalCustomBean bean) {
        // Keeps the defined id and runs the approval check again with it.
        definedId = bean.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean bean) {
        mTvSignUser.setText(bean.getBody().getPersonalInfo().getName());
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public void commitSucceed(RequestStatusBean bean) {
        ToastUtil.showToast(getContext(), "提交成功");
        // Posts WorkUpdateBean("approve") on the default EventBus for its subscribers, then leaves
        // the form.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public String getApproveRemark() {
        return mEtOpinion.getText().toString().trim();
    }

    @Override
    public int getListId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getBackId() {
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getReimburseId() {
        // Approve mode answers the opened record; add and edit use the id stored after saving.
        return "approve".equals(type) ? detailId : reimburseId;
    }

    @Override
    public int getAcceptNot() {
        return acceptNot;
    }

    @Override
    public boolean isApprovalar() {
        return isApprovaler;
    }

    /**
     * approvalNumber 0 has no approval step: the record stays saved. -1 and 1 commit at once
     * (with no approver or the only one); more candidates are picked in the dialog, unless the
     * approver disagreed.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // This is tested before acceptNot, so a disagree that gets count 0 also just shows the
        // saved toast and leaves.
        if (bean.getApprovalNumber() == 0) {
            arrayString = "";
            ToastUtil.showToast(getContext(), "保存成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        } else if (bean.getApprovalNumber() == -1 || acceptNot == 1) {
            arrayString = "";
            presenter.commit();
        } else if (bean.getApprovalNumber() == 1) {
            // The only candidate's user id becomes the approver list.
            arrayString = bean.getBody().get(0).getUserId() + "";
            presenter.commit();
        } else {
            // A fresh adapter is made for each response. Tapping an item marks it as the selection
            // and redraws the grid; confirming in the dialog commits.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(bean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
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

    @Override
    public void onFailed(String error) {
        // Errors from any request show as a toast, and the form stays open.
        toastException(error);
    }
}
