/*
 * Drives one receivables form from loading through saving and approval. init reads the mode from
 * the arguments, then either fills the sign user for a new record or loads an existing one by id.
 * The contract, kind and declaration pickers set contractId, declareType and declareId in that
 * order, and changing an earlier choice clears the declaration. Submit validates and calls add or
 * update, whose success fixes reimburseId and runs the approval check; setCheckApprove then ends
 * the save, commits at once or opens the approver dialog, whose button commits. The getters expose
 * this state through the contract, and the approval ones return 0 until checkFeeBean is set.
 */
package com.fenvalix.projectmanager.income.contractreceivables.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesDetailBean;
import com.fenvalix.projectmanager.income.contractreceivables.popupwindow.contract.CollectContractListBean;
import com.fenvalix.projectmanager.income.contractreceivables.popupwindow.contract.ContractPopupWindow;
import com.fenvalix.projectmanager.income.contractreceivables.popupwindow.decalar.ContractDecalarListBean;
import com.fenvalix.projectmanager.income.contractreceivables.popupwindow.decalar.ContractDecalarPopupWindow;
import com.fenvalix.projectmanager.income.contractreceivables.presenter.ContractRecivablesAddPresenter;
import com.fenvalix.projectmanager.income.contractreceivables.presenter.contract.ContractRecivablesAddContract;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 合同收款: add ("type" add, with the list's project), edit ("type" edit with the record "id")
 * and approve ("type" approve with "id" and "isApprovaler"). The money is collected against a
 * declaration of the chosen contract (a progress payment or a completion settlement); saving posts
 * the form through add or update, then the approval check and the commit of the first approval step.
 */
public class ContractRecivablesAddFragment extends BaseFragment implements ContractRecivablesAddContract.View {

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
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.rl_contract_name)
    RelativeLayout mRlContractName;
    @BindView(R.id.tv_collect_type)
    TextView mTvCollectType;
    @BindView(R.id.rl_collect_type)
    RelativeLayout mRlCollectType;
    @BindView(R.id.tv_collect_name)
    TextView mTvCollectName;
    @BindView(R.id.rl_collect_name)
    RelativeLayout mRlCollectName;
    @BindView(R.id.tv_contract_money)
    TextView mTvContractMoney;
    @BindView(R.id.tv_party_unit)
    TextView mTvPartyUnit;
    @BindView(R.id.tv_decalar_money)
    TextView mTvDecalarMoney;
    @BindView(R.id.tv_decalar_money_show)
    TextView mTvDecalarMoneyShow;
    @BindView(R.id.tv_decalar_uncollected_money)
    TextView mTvDecalarUncollectedMoney;
    @BindView(R.id.tv_decalar_uncollected_money_show)
    TextView mTvDecalarUncollectedMoneyShow;
    @BindView(R.id.ll_decalar_uncollected_money)
    LinearLayout mLlDecalarUncollectedMoney;
    @BindView(R.id.line_decalar_uncollected_money)
    View mLineDecalarUncollectedMoney;
    @BindView(R.id.et_collect_money)
    SecondEditText mEtCollectMoney;
    @BindView(R.id.tv_collect_money_captical)
    TextView mTvCollectMoneyCaptical;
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
     * 收款申请单的审批归属
     */
    private static final int BELONG_ID = 65;
    /**
     * The declaration kinds, sent to the declaration list as "0" and "1".
     */
    private static final String[] TYPES = {"进度款申报", "竣工结算"};

    private ContractRecivablesAddPresenter presenter;
    private String projectId;
    private String contractId;
    private String declareId;
    /**
     * Index into TYPES. It is -1 until a kind is picked, which blocks the declaration picker;
     * after that it is 0 or 1, also when set from a loaded record.
     */
    private int declareType = -1;
    /**
     * Attachment path, never null: it is "" until a loaded record brings one, and the file getters
     * build on it.
     */
    private String fileImg = "";
    private String type;
    /**
     * Record id from the "id" argument; null in add mode.
     */
    private String detailId;
    /**
     * Id sent with the approval calls: taken from the add response, or set to detailId after an
     * update. getReimburseId ignores it in approve mode.
     */
    private String reimburseId;
    private boolean isApprovaler;
    private int definedId;
    /**
     * 0 agrees and 1 disagrees. It stays 0 on the submit path, so a saved record goes through the
     * approver choice in setCheckApprove.
     */
    private int acceptNot;
    /**
     * Approver ids handed out by approveIds; reset to "" whenever no choice is needed.
     */
    private String arrayString = "";
    /**
     * "D" submits for approval.
     */
    private String status = "D";
    /**
     * Result of the last approval check. It is null until setCheckApprove, so the step getters
     * return 0 before then and afterwards read only the first body entry.
     */
    private CheckFeeApproveBean checkFeeBean;
    private Dialog mCheckedDialog;
    /**
     * rv is set up once in initChooseDialog; the adapter is rebuilt on each check that offers more
     * than one candidate.
     */
    private RecyclerView rv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_contract_recivables_add;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ContractRecivablesAddPresenter();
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
        mRlCollectType.setOnClickListener(this);
        mRlCollectName.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mEtCollectMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the capital form on every edit; text Double.parseDouble cannot read,
                // such as "" or "1.2.3", clears it.
                mTvCollectMoneyCaptical.setText(capital(s.toString()));
            }
        });
    }

    @Override
    protected void init() {
        // Arguments are required here, because the bundle is used without a null check.
        Bundle bundle = getArguments();
        // A missing "type" counts as add.
        type = bundle.getString("type", "add");
        detailId = bundle.getString("id");
        isApprovaler = bundle.getBoolean("isApprovaler", false);
        boolean approve = "approve".equals(type);
        // Builds the approver dialog first, so rv and mCheckedDialog exist before any check result
        // arrives.
        initChooseDialog();
        mIvIconSet.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        mLlLookHelp.setVisibility(View.GONE);
        mLlChoseParent.setVisibility(View.GONE);
        mLlLastOpinion.setVisibility(View.GONE);
        mLlFile.setVisibility(View.GONE);
        mTvChoseApprove.setText("默认审批");
        if ("add".equals(type)) {
            mTvTitle.setText("新增合同收款");
            // getInt falls back to 0, so a missing project id becomes "0".
            projectId = String.valueOf(bundle.getInt("projectId"));
            mTvProjectName.setText(bundle.getString("projectName"));
            mTvDate.setText(DateUtils.getCurrentDate());
            // The sign user is filled later by dataPersonalMsg.
            presenter.getPersonalMsg();
        } else {
            mTvTitle.setText(approve ? "合同收款审批" : "编辑合同收款");
            // Edit and approve both load the record; getDetailSuccess then restores the ids and
            // fields.
            presenter.getDetails();
        }
        IncomeApproval.show(bundle.getString("status", ""), approve, isApprovaler, mLlOpinion, mLlAgreeOrDisagree, mIvHaveRead, mEtOpinion);
        mBtnSubmit.setVisibility(approve ? View.GONE : View.VISIBLE);
        // Approvers only read the form and give an opinion: the pickers and inputs are locked, and
        // submit is hidden just above.
        if (approve) {
            mRlContractName.setEnabled(false);
            mRlCollectType.setEnabled(false);
            mRlCollectName.setEnabled(false);
            mEtCollectMoney.setEnabled(false);
            mEtRemark.setEnabled(false);
        }
    }

    private void initChooseDialog() {
        // The dialog is shown once, given this view and dismissed straight away. AlertDialog
        // installs its own layout on first show, so the custom view must be set after that; later
        // show() calls from setCheckApprove then keep it.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.dialog_choose_people_rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is always set by setCheckApprove before the dialog is shown, so the
                // picked ids can be read here before committing.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.commit();
            }
        });
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(dialogView);
        mCheckedDialog.dismiss();
    }

    private static String money(String str) {
        // Two decimals, rounded half up; "" for an empty or unreadable amount.
        try {
            // For example "1234.5" becomes "1234.50" and "0.125" becomes "0.13"; a null str throws
            // in the constructor and also gives "".
            return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "";
        }
    }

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
            case R.id.rl_contract_name:
                // Lists the contracts of projectId. A pick stores the id as text and shows the
                // contract amount with two decimals.
                new ContractPopupWindow(getActivity(), projectId, new ContractPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(CollectContractListBean.DataBean item) {
                        contractId = String.valueOf(item.getId());
                        mTvContractName.setText(item.getContractName());
                        mTvPartyUnit.setText(item.getFirstParty());
                        mTvContractMoney.setText(money(item.getContractMoney()));
                        // A new contract drops the declaration picked for the old one.
                        declareId = null;
                        mTvCollectName.setText("");
                        mTvDecalarMoney.setText("");
                        mTvDecalarUncollectedMoney.setText("");
                    }
                }).showPopWindow();
                break;
            case R.id.rl_collect_type:
                new AlertDialog.Builder(getContext()).setItems(TYPES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the TYPES index, 0 or 1. Changing the kind drops the chosen
                        // declaration, just as picking a new contract does.
                        declareType = which;
                        mTvCollectType.setText(TYPES[which]);
                        declareId = null;
                        mTvCollectName.setText("");
                        mTvDecalarMoney.setText("");
                        mTvDecalarUncollectedMoney.setText("");
                    }
                }).show();
                break;
            case R.id.rl_collect_name:
                // Declarations can be listed only for a chosen contract and kind; the kind is sent
                // as its index, e.g. 1 becomes "1".
                if (TextUtils.isEmpty(contractId)) {
                    ToastUtil.showToast(getContext(), "请选择合同");
                } else if (declareType < 0) {
                    ToastUtil.showToast(getContext(), "请选择收款类型");
                } else {
                    new ContractDecalarPopupWindow(getActivity(), contractId, String.valueOf(declareType), new ContractDecalarPopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(ContractDecalarListBean.DataBean item) {
                            declareId = String.valueOf(item.getId());
                            mTvCollectName.setText(item.getDeclareName());
                            mTvDecalarMoney.setText(money(item.getMoney()));
                            mTvDecalarUncollectedMoney.setText(money(item.getUncollectedMoney()));
                        }
                    }).showPopWindow();
                }
                break;
            case R.id.btn_submit:
                // Checks contract, then declaration, then money, and reports only the first gap.
                // The money is trimmed, so "  " counts as empty.
                if (TextUtils.isEmpty(contractId)) {
                    ToastUtil.showToast(getContext(), "请选择合同");
                } else if (TextUtils.isEmpty(declareId)) {
                    ToastUtil.showToast(getContext(), "请选择收款申报");
                } else if (TextUtils.isEmpty(getMoney())) {
                    ToastUtil.showToast(getContext(), "请填写收款金额");
                } else if ("add".equals(type)) {
                    presenter.add();
                } else {
                    presenter.update();
                }
                break;
            case R.id.btn_agree:
                // Agreeing keeps any earlier approver ids; the check decides whether more are
                // needed.
                acceptNot = 0;
                presenter.checkApprove();
                break;
            case R.id.btn_disagree:
                // Disagreeing needs an opinion and clears the approver ids, since setCheckApprove
                // commits at once when acceptNot is 1.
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
        FragmentFactory.backFragment(ContractRecivablesAddFragment.this);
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
    public void showErrorMsg() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public String getDetailId() {
        return detailId;
    }

    @Override
    public void getDetailSuccess(ContractRecivablesDetailBean bean) {
        ContractRecivablesDetailBean.DataBean data = bean.getData();
        if (data == null) {
            return;
        }
        // Restores the ids so a later submit or picker behaves as after a fresh pick. The amounts
        // shown are formatted, while the collected money goes into the input unchanged.
        mEtOpinion.setText(data.getAdvice());
        projectId = data.getProjectId();
        contractId = data.getContractId();
        declareId = data.getDeclareId();
        fileImg = data.getFileImg() == null ? "" : data.getFileImg();
        mTvProjectName.setText(data.getProjectName());
        mTvSignUser.setText(data.getUserName());
        mTvContractName.setText(data.getContractName());
        mTvPartyUnit.setText(data.getFirstParty());
        mTvContractMoney.setText(money(data.getContractMoney()));
        // "1" maps to 1 and any other value, null included, to 0, so declareType stays a valid
        // TYPES index.
        declareType = "1".equals(data.getDeclareType()) ? 1 : 0;
        mTvCollectType.setText("1".equals(data.getDeclareType()) ? TYPES[1] : TYPES[0]);
        mTvCollectName.setText(data.getDeclareName());
        mTvDecalarMoney.setText(money(data.getDeclareMoney()));
        mTvDecalarUncollectedMoney.setText(money(data.getUncollectedMoney()));
        mEtCollectMoney.setText(data.getMoney());
        mEtRemark.setText(data.getRemark());
        mTvDate.setText(data.getCreateAt());
    }

    @Override
    public String getContractId() {
        return contractId;
    }

    @Override
    public String getData() {
        // Always returns "".
        return "";
    }

    @Override
    public String getMoney() {
        // Trimmed input text; the submit check treats "" as missing.
        return mEtCollectMoney.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return mEtRemark.getText().toString().trim();
    }

    @Override
    public String getFile() {
        return fileImg;
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public void addSuccess(RequestSpecialBean bean) {
        // The new record's id carries the approval that follows.
        reimburseId = bean.getReimburseId();
        presenter.checkApprove();
    }

    @Override
    public void updateSuccess(RequestSpecialBean bean) {
        // An edited record keeps its id, so the approval runs on detailId.
        reimburseId = detailId;
        presenter.checkApprove();
    }

    @Override
    public String getDeclareId() {
        return declareId;
    }

    @Override
    public int getApprovalNumber() {
        return checkFeeBean != null ? checkFeeBean.getApprovalNumber() : 0;
    }

    /**
     * Parses the first body entry's type as an int.
     */
    @Override
    public int getType() {
        return checkFeeBean != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
    }

    @Override
    public String getApproveRemark() {
        return mEtOpinion.getText().toString().trim();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getFileFormUrl() {
        return SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + fileImg;
    }

    @Override
    public String getFileFormName() {
        return fileImg.contains("/") ? fileImg.substring(fileImg.lastIndexOf("/") + 1) : fileImg;
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getContext(), "下载失败");
    }

    @Override
    public void downLoadSucceed() {
        ToastUtil.showToast(getContext(), "下载成功");
    }

    @Override
    public void commitSucceed(RequestStatusBean bean) {
        ToastUtil.showToast(getContext(), "提交成功");
        // Posts the same WorkUpdateBean("approve") as the save-only path, then closes the form.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public int getAcceptNot() {
        return acceptNot;
    }

    @Override
    public List<String> getFilePathList() {
        // Always a new empty list, so there are never local files to upload from this form.
        return new ArrayList<>();
    }

    @Override
    public void postFileListSuccess(UrlsStringListBean quotedBeanList) {

    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserBean) {

    }

    @Override
    public int getListId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getMaxStep() : 0;
    }

    @Override
    public int getStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getStep() : 0;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public boolean isApprovalar() {
        return isApprovaler;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public void customBeanData(ApprovalCustomBean bean) {
        // Stores the defined id, then runs the approval check again.
        definedId = bean.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public int getBackId() {
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        // approvalNumber 0 has no approval step: the record stays saved. -1 and 1 commit at once
        // (with no approver or the only one); more candidates are picked in the dialog, unless the
        // approver disagreed.
        checkFeeBean = bean;
        if (bean.getApprovalNumber() == 0) {
            // Save only: there is no commit, the same refresh event as a commit is posted, and the
            // form closes.
            arrayString = "";
            ToastUtil.showToast(getContext(), "保存成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        } else if (bean.getApprovalNumber() == -1 || acceptNot == 1) {
            arrayString = "";
            presenter.commit();
        } else if (bean.getApprovalNumber() == 1) {
            // The single candidate's userId becomes the id list, e.g. 42 becomes "42".
            arrayString = bean.getBody().get(0).getUserId() + "";
            presenter.commit();
        } else {
            // A fresh adapter per check holds every candidate; tapping one marks it and redraws,
            // and the dialog button reads the selection.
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
    public void dataPersonalMsg(PersonalMsgBean bean) {
        // Fills the sign user in add mode from the personal info name.
        mTvSignUser.setText(bean.getBody().getPersonalInfo().getName());
    }

    @Override
    public int getBelongId() {
        return BELONG_ID;
    }

    @Override
    public String getReimburseId() {
        // In approve mode the record is detailId; otherwise it is the id set by addSuccess or
        // updateSuccess, which is null before either runs.
        return "approve".equals(type) ? detailId : reimburseId;
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }
}
