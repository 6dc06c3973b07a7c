/*
 * Drives one completion settlement form in three modes chosen by the "type" argument, and hands
 * its fields to the presenter through the View getters. Loading fills the form either with the
 * personal info name (add) or from the stored record. Picking a contract replaces the bill rows
 * and refreshes the contract amounts. Submitting validates, then calls add or update; each success
 * stores the record id and asks for the approval check. setCheckApprove answers that check by
 * finishing, committing at once, or opening the approver dialog, whose confirm button commits.
 * checkFeeBean, acceptNot and arrayString carry state between these calls, and every commit
 * follows a check answer, so the step, node and approver getters read that answer.
 */
package com.fenvalix.projectmanager.income.completionsettlement.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.fenvalix.projectmanager.income.completionsettlement.adapter.BillListWGJSAdapter;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementDetailBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.UnCollectedMoneyBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.WGJSBillAddBean;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.CompletionSettlementAddPresenter;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.contract.CompletionSettlementAddContract;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.JDKSBBillBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.popupwindow.ContractPopupWindow;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.popupwindow.DecalarContractListBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 竣工结算: add ("type" add, with the list's project), edit ("type" edit with the record "id")
 * and approve ("type" approve with "id" and "isApprovaler"). The chosen contract brings its bills,
 * whose settled quantities are entered here; saving posts the form through add or update, then the
 * approval check and the commit of the first approval step.
 */
public class CompletionSettlementAddFragment extends BaseFragment implements CompletionSettlementAddContract.View {

    /**
     * ButterKnife fills each of these fields from the view with the given id; they are null until
     * binding has run.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.tv_projectName)
    TextView mTvProjectName;
    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_sign_user)
    TextView mTvSignUser;
    @BindView(R.id.et_settlement_name)
    EditText mEtSettlementName;
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.rl_contract_name)
    RelativeLayout mRlContractName;
    @BindView(R.id.tv_contract_money)
    TextView mTvContractMoney;
    @BindView(R.id.tv_party_unit)
    TextView mTvPartyUnit;
    @BindView(R.id.tv_other_money)
    TextView mTvOtherMoney;
    @BindView(R.id.tv_decalar_uncollet_money)
    TextView mTvDecalarUncolletMoney;
    @BindView(R.id.tv_change_money)
    TextView mTvChangeMoney;
    @BindView(R.id.et_settlement_money)
    SecondEditText mEtSettlementMoney;
    @BindView(R.id.tv_settlement_money_captical)
    TextView mTvSettlementMoneyCaptical;
    @BindView(R.id.et_other_money)
    SecondEditText mEtOtherMoney;
    @BindView(R.id.et_deduction)
    SecondEditText mEtDeduction;
    @BindView(R.id.et_fine)
    SecondEditText mEtFine;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rv_attachment)
    RecyclerView mRvAttachment;
    @BindView(R.id.rv_files)
    RecyclerView mRvFiles;
    @BindView(R.id.ll_file)
    LinearLayout mLlFile;
    @BindView(R.id.ll_file_show)
    LinearLayout mLlFileShow;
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
    @BindView(R.id.rv_bill)
    RecyclerView mRvBill;
    @BindView(R.id.tv_bill_total_money)
    TextView mTvBillTotalMoney;
    @BindView(R.id.tv_bill_total_money_captical)
    TextView mTvBillTotalMoneyCaptical;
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
     * Shows the quantities amount from the uncollected money response.
     */
    @BindView(R.id.tv_quantities)
    TextView mTvQuantities;

    /**
     * 竣工结算的审批归属
     */
    private static final int BELONG_ID = 64;

    /**
     * Kept from createPresenter so that clicks and callbacks can start requests directly.
     */
    private CompletionSettlementAddPresenter presenter;
    /**
     * In add mode this comes from an int argument, so a missing "projectId" becomes "0". Other
     * modes take it from the loaded record.
     */
    private String projectId;
    /**
     * Null until a contract is picked or the record loads; submit refuses to proceed while it is
     * empty.
     */
    private String contractId;
    /**
     * Never null: the record's null file becomes "". getFileFormName calls contains on it and
     * would throw on null.
     */
    private String fileImg = "";
    /**
     * The same list instance is given to the adapter and is cleared and refilled in place, never
     * replaced.
     */
    private final List<WGJSBillAddBean> billList = new ArrayList<>();
    private BillListWGJSAdapter billAdapter;
    /**
     * "add", "edit" or "approve"; defaults to "add". Only "edit" makes getIsUpdate return 1.
     */
    private String type;
    private String detailId;
    /**
     * Null until addSuccess or updateSuccess runs; approve mode ignores it and uses detailId.
     */
    private String reimburseId;
    private boolean isApprovaler;
    /**
     * 0 until customBeanData supplies a value.
     */
    private int definedId;
    /**
     * 0 for agree, 1 for disagree; it starts at 0, so a save from submit is sent as agree.
     */
    private int acceptNot;
    /**
     * Approver ids sent with commit, or "" when no approver is picked.
     */
    private String arrayString = "";
    /**
     * "D" submits for approval.
     */
    private String status = "D";
    /**
     * Null until the first check answer; every getter reading it returns 0 while it is null and
     * otherwise reads body element 0.
     */
    private CheckFeeApproveBean checkFeeBean;
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_completion_settlement_add;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CompletionSettlementAddPresenter();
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
        // Refreshes the capital text on every edit, including text set by getDetailSuccess.
        mEtSettlementMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvSettlementMoneyCaptical.setText(capital(s.toString()));
            }
        });
    }

    @Override
    protected void init() {
        // The fragment must be created with arguments; a null bundle would throw on the next line.
        Bundle bundle = getArguments();
        type = bundle.getString("type", "add");
        detailId = bundle.getString("id");
        isApprovaler = bundle.getBoolean("isApprovaler", false);
        boolean approve = "approve".equals(type);
        // Built before any request starts, so the dialog and its list exist when a check answer
        // arrives.
        initChooseDialog();
        // The second argument is false only in approve mode, matching the read-only form below.
        billAdapter = new BillListWGJSAdapter(getActivity(), !approve);
        billAdapter.setOnEditListener(new BillListWGJSAdapter.onEditListener() {
            @Override
            public void onEdited() {
                // Any edit in a row recomputes the bill total.
                showBillTotal();
            }
        });
        mRvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBill.setNestedScrollingEnabled(false);
        mRvBill.setAdapter(billAdapter);
        // Starts empty; rows arrive from the record or from a picked contract.
        billAdapter.setDates(billList);
        // These parts of the layout stay hidden in every mode.
        mIvIconSet.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        mLlLookHelp.setVisibility(View.GONE);
        mLlChoseParent.setVisibility(View.GONE);
        mLlLastOpinion.setVisibility(View.GONE);
        mLlFile.setVisibility(View.GONE);
        mTvChoseApprove.setText("默认审批");
        if ("add".equals(type)) {
            mTvTitle.setText("新增竣工结算");
            projectId = String.valueOf(bundle.getInt("projectId"));
            mTvProjectName.setText(bundle.getString("projectName"));
            mTvDate.setText(DateUtils.getCurrentDate());
            // The answer arrives in dataPersonalMsg and fills the signer.
            presenter.getPersonalMsg();
        } else {
            mTvTitle.setText(approve ? "竣工结算审批" : "编辑竣工结算");
            // Edit and approve both load the record for detailId; the answer arrives in
            // getDetailSuccess.
            presenter.getDetails();
        }
        IncomeApproval.show(bundle.getString("status", ""), approve, isApprovaler, mLlOpinion, mLlAgreeOrDisagree, mIvHaveRead, mEtOpinion);
        mBtnSubmit.setVisibility(approve ? View.GONE : View.VISIBLE);
        // Approve mode makes the form read-only, so only the opinion and the agree or disagree
        // buttons act.
        if (approve) {
            mRlContractName.setEnabled(false);
            mEtSettlementName.setEnabled(false);
            mEtSettlementMoney.setEnabled(false);
            mEtOtherMoney.setEnabled(false);
            mEtDeduction.setEnabled(false);
            mEtFine.setEnabled(false);
            mEtRemark.setEnabled(false);
        }
    }

    /**
     * Builds the approver dialog once; setCheckApprove later fills its list and shows it.
     */
    private void initChooseDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.dialog_choose_people_rv);
        // Candidates are laid out two per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // The adapter was set in setCheckApprove just before the dialog was shown for
                // picking, so the chosen ids are read from it.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.commit();
            }
        });
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        // Touching outside does not close it.
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // Shown once before its content is set, because AlertDialog installs its own layout on
        // first show and would replace a view set earlier; it is then hidden until needed.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(dialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * Sums the rows' totals into the bill total and its capital form.
     */
    private void showBillTotal() {
        // For example, row totals "12.5", "", "abc" and "7.5" give 20.0, shown as "20.00". An
        // empty list shows "0.00".
        BigDecimal total = BigDecimal.ZERO;
        for (WGJSBillAddBean bill : billList) {
            if (!TextUtils.isEmpty(bill.getTotal())) {
                try {
                    total = total.add(new BigDecimal(bill.getTotal()));
                } catch (NumberFormatException e) {
                    // an unreadable row adds nothing
                }
            }
        }
        mTvBillTotalMoney.setText(money(total.toString()));
        mTvBillTotalMoneyCaptical.setText(capital(total.toString()));
    }

    /**
     * For example, "1234.565" becomes "1234.57". A null value throws inside new BigDecimal and
     * also yields "".
     */
    private static String money(String str) {
        // Two decimals, rounded half up; "" for an empty or unreadable amount.
        try {
            return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String capital(String str) {
        try {
            // Both null and "" throw during parsing and end in "".
            return MoneyCapitalUtil.upper(Double.parseDouble(str));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_contract_name:
                // Lists the contracts of projectId; picking one replaces the contract, its bills
                // and its amounts.
                new ContractPopupWindow(getActivity(), projectId, new ContractPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(DecalarContractListBean.DataBean item) {
                        // Stored before the two requests so that getContractId already returns the
                        // new id while they run.
                        contractId = String.valueOf(item.getId());
                        mTvContractName.setText(item.getContractName());
                        mTvPartyUnit.setText(item.getFirstParty());
                        presenter.selectContractBill();
                        presenter.selectUncollectedMoney();
                    }
                }).showPopWindow();
                break;
            case R.id.btn_submit:
                // Checks run in order (contract, name, money) and test only for emptiness; the
                // other amounts may stay blank.
                if (TextUtils.isEmpty(contractId)) {
                    ToastUtil.showToast(getContext(), "请选择合同");
                } else if (TextUtils.isEmpty(getDeclareName())) {
                    ToastUtil.showToast(getContext(), "请填写结算名称");
                } else if (TextUtils.isEmpty(getMoney())) {
                    ToastUtil.showToast(getContext(), "请填写结算金额");
                } else if ("add".equals(type)) {
                    presenter.add();
                } else {
                    presenter.update();
                }
                break;
            case R.id.btn_agree:
                // An agreement keeps arrayString, since approvers may still be picked after the
                // check.
                acceptNot = 0;
                presenter.checkApprove();
                break;
            case R.id.btn_disagree:
                // Disagreeing needs an opinion and sends no approvers.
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
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(CompletionSettlementAddFragment.this);
    }

    @Override
    public int getListId() {
        // Reads only the first body element of the check answer.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public String getDetailId() {
        return detailId;
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public int getType() {
        return checkFeeBean != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
    }

    @Override
    public String getMoney() {
        return mEtSettlementMoney.getText().toString().trim();
    }

    @Override
    public String getContractId() {
        return contractId;
    }

    @Override
    public String getDeduction() {
        return mEtDeduction.getText().toString().trim();
    }

    @Override
    public String getFine() {
        return mEtFine.getText().toString().trim();
    }

    @Override
    public String getOtherMoney() {
        return mEtOtherMoney.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return mEtRemark.getText().toString().trim();
    }

    @Override
    public String getReimburseId() {
        // In approve mode the opened record is the one being approved.
        return "approve".equals(type) ? detailId : reimburseId;
    }

    @Override
    public void addSuccess(RequestSpecialBean bean) {
        // The new record's id carries the approval that follows.
        reimburseId = bean.getReimburseId();
        presenter.checkApprove();
    }

    @Override
    public void updateSuccess(RequestSpecialBean bean) {
        // An update keeps the existing record, so its id drives the approval.
        reimburseId = detailId;
        presenter.checkApprove();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void getDetailSuccess(CompletionSettlementDetailBean bean) {
        // A null data leaves the form as it was.
        CompletionSettlementDetailBean.DataBean data = bean.getData();
        if (data == null) {
            return;
        }
        mEtOpinion.setText(data.getAdvice());
        projectId = data.getProjectId();
        contractId = data.getContractId();
        // Null becomes "" so the file name and URL getters never meet null.
        fileImg = data.getFileImg() == null ? "" : data.getFileImg();
        mTvProjectName.setText(data.getProjectName());
        mTvSignUser.setText(data.getUserName());
        mTvContractName.setText(data.getContractName());
        mTvPartyUnit.setText(data.getFirstParty());
        mEtSettlementName.setText(data.getDeclareName());
        // This set fires the text watcher, so the capital text follows the loaded amount.
        mEtSettlementMoney.setText(data.getMoney());
        mEtOtherMoney.setText(data.getOtherMoney());
        mEtDeduction.setText(data.getDeduction());
        mEtFine.setText(data.getFine());
        mEtRemark.setText(data.getRemark());
        mTvDate.setText(data.getCreateAt());
        // The loaded rows replace any current rows before the total is recomputed.
        billList.clear();
        if (data.getDeclareBill() != null) {
            billList.addAll(data.getDeclareBill());
        }
        billAdapter.setDates(billList);
        showBillTotal();
        // Requested only now because contractId has just been set from the record.
        presenter.selectUncollectedMoney();
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean bean) {
        mTvSignUser.setText(bean.getBody().getPersonalInfo().getName());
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
    public int getStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getStep() : 0;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getMaxStep() : 0;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public String getData() {
        return "";
    }

    @Override
    public int getBackId() {
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public int getAcceptNot() {
        return acceptNot;
    }

    @Override
    public int getApprovalNumber() {
        return checkFeeBean != null ? checkFeeBean.getApprovalNumber() : 0;
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public String getDeclareName() {
        return mEtSettlementName.getText().toString().trim();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        // approvalNumber 0 has no approval step: the record stays saved. -1 and 1 commit at once
        // (with no approver or the only one); more candidates are picked in the dialog, unless the
        // approver disagreed.
        checkFeeBean = bean;
        if (bean.getApprovalNumber() == 0) {
            arrayString = "";
            ToastUtil.showToast(getContext(), "保存成功");
            // Posted on EventBus so any subscriber for "approve" can refresh.
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        } else if (bean.getApprovalNumber() == -1 || acceptNot == 1) {
            arrayString = "";
            presenter.commit();
        } else if (bean.getApprovalNumber() == 1) {
            // The single candidate's user id, made a string by the concatenation.
            arrayString = bean.getBody().get(0).getUserId() + "";
            presenter.commit();
        } else {
            // A fresh adapter is built from the whole answer on each check; clicking marks one
            // selection, and the confirm button reads it.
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
    public void customBeanData(ApprovalCustomBean bean) {
        // The check is asked again once definedId is known.
        definedId = bean.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean) {

    }

    @Override
    public boolean isApprovalar() {
        return isApprovaler;
    }

    @Override
    public int getBelongId() {
        return BELONG_ID;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public String getFile() {
        return fileImg;
    }

    @Override
    public String getApproveRemark() {
        return mEtOpinion.getText().toString().trim();
    }

    @Override
    public void commitSucceed(RequestStatusBean bean) {
        ToastUtil.showToast(getContext(), "提交成功");
        // Same refresh event as a plain save, then the screen closes.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public String getDeclareBillList() {
        // For example, an empty list gives "[]". By default Gson leaves out fields that are null,
        // such as a total never entered.
        return new Gson().toJson(billList);
    }

    @Override
    public void postFileListSuccess(UrlsStringListBean bean) {

    }

    @Override
    public List<String> getFilePathList() {
        // No local file paths are supplied from this screen.
        return new ArrayList<>();
    }

    @Override
    public void selectContractBillSuccess(JDKSBBillBean bean) {
        // The contract's bills become the settlement rows; their quantities are filled in here.
        billList.clear();
        // A null data leaves no rows.
        if (bean.getData() != null) {
            for (JDKSBBillBean.DataBean item : bean.getData()) {
                WGJSBillAddBean bill = new WGJSBillAddBean();
                // Only bill identity, unit, quantities and unit price are copied, so here the rows
                // have no total and the bill total shows "0.00".
                bill.setBillId(item.getId());
                bill.setCode(item.getCode());
                bill.setBillName(item.getBillName());
                bill.setUnit(item.getUnit());
                bill.setQuantities(item.getQuantities());
                bill.setUnitPrice(item.getUnitPrice());
                billList.add(bill);
            }
        }
        billAdapter.setDates(billList);
        showBillTotal();
    }

    @Override
    public String getFileFormName() {
        // For example, "a/b/c.pdf" gives "c.pdf"; a path with no slash is returned whole.
        return fileImg.contains("/") ? fileImg.substring(fileImg.lastIndexOf("/") + 1) : fileImg;
    }

    @Override
    public String getFileFormUrl() {
        // The stored "MANAGE_URL" value, or HYConstant.DEFAULT_WEB when none is stored, is
        // prefixed to the relative path.
        return SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + fileImg;
    }

    @Override
    public void downLoadSucceed() {
        ToastUtil.showToast(getContext(), "下载成功");
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getContext(), "下载失败");
    }

    @Override
    public void selectUncollectedMoneySuccess(UnCollectedMoneyBean bean) {
        UnCollectedMoneyBean.DataBean data = bean.getData();
        // A null data leaves the amount views unchanged; each amount is rounded to two decimals,
        // or shown empty when unreadable.
        if (data != null) {
            mTvContractMoney.setText(money(data.getContractMoney()));
            mTvChangeMoney.setText(money(data.getChangeMoney()));
            mTvOtherMoney.setText(money(data.getOtherMoney()));
            mTvQuantities.setText(money(data.getQuantitiesMoney()));
            mTvDecalarUncolletMoney.setText(money(data.getUncollectedMoney()));
        }
    }

    @Override
    public int getIsUpdate() {
        // Add and approve both send 0.
        return "edit".equals(type) ? 1 : 0;
    }

    @Override
    public void onFailed(String error) {
        // Every request failure is reported through the base class toast.
        toastException(error);
    }
}
