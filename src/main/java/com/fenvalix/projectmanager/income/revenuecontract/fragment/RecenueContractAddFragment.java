/*
 * Runs one form in three modes chosen from the arguments. On add it fills the signer from the
 * personal info call; on edit and approve it fills the fields from the detail call. The presenter
 * reads every value through the contract View getters. Bills sit in billList, which the event
 * subscriber, the adapter's delete callback and the detail loader all change, each time followed
 * by showBills. Saving chains add or update, then addSuccess or updateSuccess, then checkApprove,
 * then setCheckApprove, which ends, commits at once or opens the people dialog whose confirm
 * button commits. Agree and disagree join that chain at checkApprove, and checkFeeBean, acceptNot
 * and arrayString carry state between the callbacks.
 */
package com.fenvalix.projectmanager.income.revenuecontract.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.DatePicker;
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
import com.fenvalix.projectmanager.income.revenuecontract.adapter.BillListHTSRAdapter;
import com.fenvalix.projectmanager.income.revenuecontract.bean.BillAddHTSRBean;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractDetailBean;
import com.fenvalix.projectmanager.income.revenuecontract.presenter.RecenueContractAddPresenter;
import com.fenvalix.projectmanager.income.revenuecontract.presenter.contract.RecenueContractAddContract;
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 合同收入 (revenue contract): add ("type" add, with the list's project), edit ("type" edit with the
 * record "id") and approve ("type" approve with "id" and "isApprovaler"). Bills are entered on
 * BillAddHTSRFragment and come back as events; saving posts the form through add or update, then the
 * approval check and the commit of the first approval step.
 */
public class RecenueContractAddFragment extends BaseFragment implements RecenueContractAddContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_sign_user)
    TextView mTvSignUser;
    @BindView(R.id.et_contract_name)
    EditText mEtContractName;
    @BindView(R.id.tv_contract_type)
    TextView mTvContractType;
    @BindView(R.id.rl_contract_type)
    RelativeLayout mRlContractType;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout mRlEndTime;
    @BindView(R.id.et_contract_money)
    SecondEditText mEtContractMoney;
    @BindView(R.id.tv_contract_money_captical)
    TextView mTvContractMoneyCaptical;
    @BindView(R.id.et_other_money)
    SecondEditText mEtOtherMoney;
    @BindView(R.id.tv_other_money_captical)
    TextView mTvOtherMoneyCaptical;
    @BindView(R.id.et_party_unit)
    EditText mEtPartyUnit;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.rl_pay_way)
    RelativeLayout mRlPayWay;
    @BindView(R.id.tv_collet_way)
    TextView mTvColletWay;
    @BindView(R.id.rl_collet_way)
    RelativeLayout mRlColletWay;
    @BindView(R.id.et_advance_receive)
    SecondEditText mEtAdvanceReceive;
    @BindView(R.id.et_deposit)
    SecondEditText mEtDeposit;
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
    @BindView(R.id.et_collection_terms)
    EditText mEtCollectionTerms;
    @BindView(R.id.et_main_caluse)
    EditText mEtMainCaluse;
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
    @BindView(R.id.ll_add_bill)
    LinearLayout mLlAddBill;
    @BindView(R.id.rv_bill)
    RecyclerView mRvBill;
    @BindView(R.id.tv_bill_total_money)
    TextView mTvBillTotalMoney;
    @BindView(R.id.tv_bill_total_money_captical)
    TextView mTvBillTotalMoneyCaptical;
    @BindView(R.id.tv_bill_delete)
    TextView mTvBillDelete;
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
     * 收入合同的审批归属
     */
    private static final int BELONG_ID = 62;
    /**
     * The picked label text itself is stored in the view and sent by the matching getter; no index
     * is kept.
     */
    private static final String[] CONTRACT_TYPES = {"总价合同", "单价合同", "成本加酬金合同"};
    private static final String[] SETTLEMENT_TYPES = {"按月结算", "按进度结算", "竣工后一次结算"};
    private static final String[] PAYMENT_TYPES = {"转账", "现金", "承兑汇票"};

    private RecenueContractAddPresenter presenter;
    /**
     * In add mode this is the integer argument turned into a string; otherwise it comes from the
     * detail record.
     */
    private String projectId;
    /**
     * A path relative to the server base; getFileFormUrl prepends the base and getFileFormName
     * takes the part after the last slash.
     */
    private String fileImg = "";
    /**
     * The one list of bills, changed by delete, by incoming events and by the detail load;
     * showBills must follow each change.
     */
    private final List<BillAddHTSRBean> billList = new ArrayList<>();
    private BillListHTSRAdapter billAdapter;
    private String type;
    private String detailId;
    /**
     * The record id sent with the approval; set by addSuccess or updateSuccess, and ignored in
     * approve mode, where getReimburseId returns detailId.
     */
    private String reimburseId;
    private boolean isApprovaler;
    /**
     * Stays 0 unless customBeanData supplies a value.
     */
    private int definedId;
    /**
     * 0 for agree and 1 for disagree; set before checkApprove because setCheckApprove reads it to
     * choose its branch. A plain save leaves it at 0.
     */
    private int acceptNot;
    /**
     * Approver ids handed to commit through approveIds; cleared whenever no choice of people is
     * needed.
     */
    private String arrayString = "";
    /**
     * "D" submits for approval.
     */
    private String status = "D";
    /**
     * Null until the first approval check answers; the getters that read it return 0 until then.
     */
    private CheckFeeApproveBean checkFeeBean;
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_recenue_contract_add;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new RecenueContractAddPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mRlContractType.setOnClickListener(this);
        mRlColletWay.setOnClickListener(this);
        mRlPayWay.setOnClickListener(this);
        mRlStartTime.setOnClickListener(this);
        mRlEndTime.setOnClickListener(this);
        mTvBillDelete.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mEtContractMoney.addTextChangedListener(new CapitalWatcher(mTvContractMoneyCaptical));
        mEtOtherMoney.addTextChangedListener(new CapitalWatcher(mTvOtherMoneyCaptical));
    }

    @Override
    protected void init() {
        // Registration has to happen before BillAddHTSRFragment is opened, or its posted bills
        // would find no subscriber.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // getArguments() must not be null here; a missing "type" means add mode.
        type = bundle.getString("type", "add");
        detailId = bundle.getString("id");
        isApprovaler = bundle.getBoolean("isApprovaler", false);
        boolean approve = "approve".equals(type);
        // Built early so that rv exists by the time setCheckApprove binds an adapter to it.
        initChooseDialog();
        // The flag passed to the adapter is false only in approve mode.
        billAdapter = new BillListHTSRAdapter(getActivity(), !approve);
        billAdapter.setOnDeleteListener(new BillListHTSRAdapter.onDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The position comes from the adapter and indexes the same billList it was given,
                // so removing and then calling showBills keeps the list and the totals in sync.
                billList.remove(position);
                showBills();
            }
        });
        mRvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBill.setNestedScrollingEnabled(false);
        mRvBill.setAdapter(billAdapter);
        // With no bills the sum is zero, and the figure shows "0.00".
        showBills();
        mIvIconSet.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        mLlLookHelp.setVisibility(View.GONE);
        mLlChoseParent.setVisibility(View.GONE);
        mLlLastOpinion.setVisibility(View.GONE);
        mLlFile.setVisibility(View.GONE);
        mTvChoseApprove.setText("默认审批");
        // In approve mode the add-bill link shows no text; it is also disabled further down.
        mTvBillDelete.setText(approve ? "" : "添加清单");
        if ("add".equals(type)) {
            mTvTitle.setText("新增收入合同");
            // A missing "projectId" argument reads as 0 and is sent as "0".
            projectId = String.valueOf(bundle.getInt("projectId"));
            mTvProjectName.setText(bundle.getString("projectName"));
            mTvDate.setText(DateUtils.getCurrentDate());
            // The signer's name arrives later in dataPersonalMsg; the other modes fill the form
            // later in getDetailSuccess.
            presenter.getPersonalMsg();
        } else {
            mTvTitle.setText(approve ? "收入合同审批" : "编辑收入合同");
            presenter.getDetails();
        }
        IncomeApproval.show(bundle.getString("status", ""), approve, isApprovaler, mLlOpinion, mLlAgreeOrDisagree, mIvHaveRead, mEtOpinion);
        mBtnSubmit.setVisibility(approve ? View.GONE : View.VISIBLE);
        if (approve) {
            // Disables every picker, the add-bill link and every editable field, so an approver
            // can read the record but not change it; the opinion box stays enabled.
            for (View view : new View[]{mRlContractType, mRlColletWay, mRlPayWay, mRlStartTime, mRlEndTime, mTvBillDelete,
                    mEtContractName, mEtPartyUnit, mEtContractMoney, mEtOtherMoney, mEtDeposit, mEtAdvanceReceive,
                    mEtCollectionTerms, mEtMainCaluse, mEtRemark}) {
                view.setEnabled(false);
            }
        }
    }

    private void initChooseDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.dialog_choose_people_rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // approveChoosePeopleAdapter is always set in setCheckApprove before this dialog
                // is shown, so it is not null when the button is pressed.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.commit();
            }
        });
        // The window is shown before setContentView because an AlertDialog builds its window
        // content on show(); dismissing straight after leaves the dialog ready with the custom
        // layout but hidden.
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(dialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * Shows the bills and their total, in figures and in capitals.
     */
    private void showBills() {
        billAdapter.setDates(billList);
        // Example: bills whose totals are "37.04", "10" and "" add up to 47.04; the empty total
        // fails in the BigDecimal constructor and is skipped, and money() shows "47.04".
        BigDecimal total = BigDecimal.ZERO;
        for (BillAddHTSRBean bill : billList) {
            try {
                total = total.add(new BigDecimal(bill.getTotalPrice()));
            } catch (Exception e) {
                // a bill without a total adds nothing
            }
        }
        mTvBillTotalMoney.setText(money(total.toString()));
        mTvBillTotalMoneyCaptical.setText(capital(total.toString()));
    }

    private void choose(final TextView target, final String[] items) {
        new AlertDialog.Builder(getContext()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen label itself becomes the field text, which the getters send as the
                // value.
                target.setText(items[which]);
            }
        }).show();
    }

    private void chooseDate(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1; %02d pads month and day so the
                // text reads year-month-day with two-digit parts.
                target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Writes an amount in capitals as it is typed.
     */
    private static class CapitalWatcher implements TextWatcher {
        private final TextView target;

        CapitalWatcher(TextView target) {
            this.target = target;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit rewrites the capitals; empty or unreadable input, such as a lone ".",
            // shows "".
            target.setText(capital(s.toString()));
        }
    }

    private static String money(String str) {
        // Two decimals, rounded half up; "" for an empty or unreadable amount.
        try {
            return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Goes through double, and any parse failure, including empty text, yields "" rather than an
     * exception.
     */
    private static String capital(String str) {
        try {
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
            case R.id.rl_contract_type:
                choose(mTvContractType, CONTRACT_TYPES);
                break;
            case R.id.rl_collet_way:
                choose(mTvColletWay, SETTLEMENT_TYPES);
                break;
            case R.id.rl_pay_way:
                choose(mTvPayWay, PAYMENT_TYPES);
                break;
            case R.id.rl_start_time:
                chooseDate(mTvStartTime);
                break;
            case R.id.rl_end_time:
                chooseDate(mTvEndTime);
                break;
            case R.id.tv_bill_delete:
                // The new bill comes back through onEventMainThread, not through a return value.
                FragmentFactory.addFragment(new BillAddHTSRFragment(), this);
                break;
            case R.id.btn_submit:
                // Only contract name, first party and contract money are required, in that order,
                // and only for being non-empty; the money is not checked to be a number here.
                if (TextUtils.isEmpty(getContractName())) {
                    ToastUtil.showToast(getContext(), "请填写合同名称");
                } else if (TextUtils.isEmpty(getFirstParty())) {
                    ToastUtil.showToast(getContext(), "请填写甲方单位");
                } else if (TextUtils.isEmpty(getContractMoney())) {
                    ToastUtil.showToast(getContext(), "请填写合同金额");
                } else if ("add".equals(type)) {
                    // The presenter's answer arrives in addSuccess or updateSuccess, which go on
                    // to the approval check.
                    presenter.add();
                } else {
                    presenter.update();
                }
                break;
            case R.id.btn_agree:
                // arrayString is left alone here; setCheckApprove fills or clears it from the
                // check result.
                acceptNot = 0;
                presenter.checkApprove();
                break;
            case R.id.btn_disagree:
                // Disagreeing needs an opinion; with acceptNot at 1, setCheckApprove commits
                // without the people dialog unless the approval number is 0.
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
        FragmentFactory.backFragment(RecenueContractAddFragment.this);
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean bean) {
        // Puts the current user's name in the signer field for a new contract.
        mTvSignUser.setText(bean.getBody().getPersonalInfo().getName());
    }

    @Override
    public int getBelongId() {
        return BELONG_ID;
    }

    @Override
    public int getType() {
        // This getter, like getStep, getListId, getNodeId and getMaxStep, reads the first entry of
        // the last approval check and returns 0 before any check has arrived; the body must not be
        // empty, and a non-numeric type throws NumberFormatException.
        return checkFeeBean != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getContractName() {
        return mEtContractName.getText().toString().trim();
    }

    @Override
    public String getContractMoney() {
        return mEtContractMoney.getText().toString().trim();
    }

    @Override
    public String getStartDate() {
        return mTvStartTime.getText().toString();
    }

    @Override
    public String getEndDate() {
        return mTvEndTime.getText().toString();
    }

    @Override
    public int getStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getStep() : 0;
    }

    @Override
    public String getFile() {
        return fileImg;
    }

    @Override
    public List<String> getFilePathList() {
        // A new empty list on each call: this screen sends no local files to upload.
        return new ArrayList<>();
    }

    @Override
    public void postFileListSuccess(UrlsStringListBean date) {

    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        // approvalNumber 0 has no approval step: the record stays saved. -1 and 1 commit at once
        // (with no approver or the only one); more candidates are picked in the dialog, unless the
        // approver disagreed.
        checkFeeBean = bean;
        // Example: approvalNumber 0 leaves "保存成功" and closes; 1 with userId 15 commits with ids
        // "15"; 3 opens the dialog, unless acceptNot is 1.
        if (bean.getApprovalNumber() == 0) {
            arrayString = "";
            ToastUtil.showToast(getContext(), "保存成功");
            // Tells WorkUpdateBean subscribers that the record changed before this screen pops.
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        } else if (bean.getApprovalNumber() == -1 || acceptNot == 1) {
            arrayString = "";
            presenter.commit();
        } else if (bean.getApprovalNumber() == 1) {
            arrayString = bean.getBody().get(0).getUserId() + "";
            presenter.commit();
        } else {
            // A new adapter is built from each check result and rebound to the dialog's list, so
            // choices from an earlier check do not carry over.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(bean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // This is the dialog built in initChooseDialog; its confirm button reads the chosen
            // ids and commits.
            mCheckedDialog.show();
        }
    }

    @Override
    public void addSuccess(RequestSpecialBean bean) {
        // The new record's id carries the approval that follows.
        reimburseId = bean.getReimburseId();
        presenter.checkApprove();
    }

    @Override
    public void updateSuccess(RequestSpecialBean bean) {
        // An edited record keeps its id, so the id from the arguments carries the approval.
        reimburseId = detailId;
        presenter.checkApprove();
    }

    @Override
    public String getDetailId() {
        return detailId;
    }

    @Override
    public void getDetailSuccess(RecenueContractDetailBean bean) {
        RecenueContractDetailBean.DataBean data = bean.getData();
        // A response without data leaves the form as it is.
        if (data == null) {
            return;
        }
        mEtOpinion.setText(data.getAdvice());
        projectId = data.getProjectId();
        // A null file path becomes "" so that getFileFormName and getFileFormUrl can work on it
        // without a null check.
        fileImg = data.getFileImg() == null ? "" : data.getFileImg();
        mTvProjectName.setText(data.getProjectName());
        mTvSignUser.setText(data.getUserName());
        mEtContractName.setText(data.getContractName());
        mEtPartyUnit.setText(data.getFirstParty());
        mTvContractType.setText(data.getContractType());
        mTvColletWay.setText(data.getSettlementType());
        mTvPayWay.setText(data.getPaymentType());
        mTvStartTime.setText(data.getStartDate());
        mTvEndTime.setText(data.getEndDate());
        mEtContractMoney.setText(data.getContractMoney());
        mEtOtherMoney.setText(data.getOtherMoney());
        mEtDeposit.setText(data.getCautionMoney());
        mEtAdvanceReceive.setText(data.getAdvancePayment());
        mEtCollectionTerms.setText(data.getCollectionTerms());
        mEtMainCaluse.setText(data.getMainProvisions());
        mEtRemark.setText(data.getRemark());
        mTvDate.setText(data.getCreateAt());
        // Cleared first so that a reload replaces the bills instead of adding to them.
        billList.clear();
        if (data.getBillList() != null) {
            billList.addAll(data.getBillList());
        }
        showBills();
    }

    @Override
    public String getData() {
        return "";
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
    public int getListId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public String getFileFormName() {
        // Example: "upload/contract/a.pdf" gives "a.pdf"; a path with no slash is returned whole.
        return fileImg.contains("/") ? fileImg.substring(fileImg.lastIndexOf("/") + 1) : fileImg;
    }

    @Override
    public String getFileFormUrl() {
        // The server base comes from the "MANAGE_URL" preference, with HYConstant.DEFAULT_WEB when
        // it is unset, followed by the relative file path.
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
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public String getApproveRemark() {
        return mEtOpinion.getText().toString().trim();
    }

    @Override
    public int getAcceptNot() {
        return acceptNot;
    }

    @Override
    public String getMainProvisions() {
        return mEtMainCaluse.getText().toString().trim();
    }

    @Override
    public void commitSucceed(RequestStatusBean bean) {
        ToastUtil.showToast(getContext(), "提交成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getBillList() {
        // The bills are sent as one JSON array; an empty list gives "[]".
        return new Gson().toJson(billList);
    }

    @Override
    public String getSettlementType() {
        return mTvColletWay.getText().toString();
    }

    @Override
    public int getApprovalNumber() {
        return checkFeeBean != null ? checkFeeBean.getApprovalNumber() : 0;
    }

    @Override
    public void customBeanData(ApprovalCustomBean bean) {
        // The defined id is stored before the check is run again, so the presenter can read it
        // through getDefinedId.
        definedId = bean.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean) {

    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public String getReimburseId() {
        // Approve mode saves nothing, so the record's id comes from the arguments; the other modes
        // use the id set after add or update, which is null before a save.
        return "approve".equals(type) ? detailId : reimburseId;
    }

    @Override
    public int getBackId() {
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public String getPaymentType() {
        return mTvPayWay.getText().toString();
    }

    @Override
    public String getFirstParty() {
        return mEtPartyUnit.getText().toString().trim();
    }

    @Override
    public String getContractType() {
        return mTvContractType.getText().toString();
    }

    @Override
    public String getCautionMoney() {
        return mEtDeposit.getText().toString().trim();
    }

    @Override
    public String getCollectionTerms() {
        return mEtCollectionTerms.getText().toString().trim();
    }

    @Override
    public String getAdvancePayment() {
        return mEtAdvanceReceive.getText().toString().trim();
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
    public boolean isApprovalar() {
        return isApprovaler;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getMaxStep() : 0;
    }

    @Override
    public void onFailed(String error) {
        // Presenter failures are shown through the base fragment's toastException.
        toastException(error);
    }

    /**
     * A bill entered on BillAddHTSRFragment joins the contract's bills.
     */
    @Subscribe
    public void onEventMainThread(BillAddHTSRBean bill) {
        // Runs inside BillAddHTSRFragment's post() on the main thread; the bill is appended and
        // the list and totals refreshed at once.
        billList.add(bill);
        showBills();
    }
}
