/*
 * Builds an expense claim form, saves it as a draft and can submit it for approval. The header
 * fields and the fee rows are held in views, and each row keeps its fee type id in its view tag.
 * Validation, the total and the JSON that is sent are all read back from those views. The
 * presenter replies through the View methods: a save ends in afterSaved, and a submit goes through
 * approvalCustom (custom chain only), then getFeeExamers, then setFeeExamers, then submmit. The
 * approval chain approveData is edited through NewChoseDialog menus and ChooseMemberFragment,
 * whose picks come back over EventBus; the fragment registers for EventBus in initChain and
 * unregisters in onDestroy.
 */
package com.fenvalix.projectmanager.newoa.reimbursement;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectDeputyTitleHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeReimburseDetailsListBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.NewReimbursementDetailsBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementAddRes;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.reimbursement.contract.NewReimbursementAddContruct;
import com.fenvalix.projectmanager.newoa.reimbursement.presenter.NewReimbursementAddPresenter;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import www.hy.com.User;

/**
 * 费用报销 (OA): a new expense claim ("type" add) or the edit of a draft ("type" edit with "id").
 * Besides the fee rows of ReimbursementAddFragment it has a title and subtitle, the claim's fee
 * type, pay type and day of use. "存草稿" saves the draft; "提交" saves it and submits its first
 * approval step.
 */
public class NewReimbursementAddFragment extends BaseFragment implements NewReimbursementAddContruct.View, PopUpItemClickedListener {

    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.ll_fee_type)
    LinearLayout ll_fee_type;
    @BindView(R.id.tv_fee_type)
    TextView tv_fee_type;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;

    /**
     * Created in createPresenter and kept so the fragment can start each request itself; every
     * reply comes back through the View methods below.
     */
    private NewReimbursementAddPresenter presenter;
    /**
     * Subtitle options from getTitleList, appended in setTitleData and shown by titlePopupWindow;
     * while the list is empty, tapping the subtitle row only shows a toast.
     */
    private final List<NewOaTitleBean.BodyBean> deputyTitleData = new ArrayList<>();
    /**
     * Built on the first subtitle tap and reused afterwards.
     */
    private HYPopupWindow titlePopupWindow;
    /**
     * The chosen subtitle's id; it is null until one is picked or a draft is loaded, and save
     * refuses to run while it is empty.
     */
    private String titleId;
    /**
     * Fee type of the whole claim; 0 means none has been picked, which save rejects. Each row
     * keeps its own fee type id in its view tag.
     */
    private int feeTypeId;
    /**
     * Options of the pay type picker; only the chosen text is kept, and getPayType reads it back
     * from tv_pay_type.
     */
    private static final String[] PAY_TYPES = {"现金", "转账", "支票"};

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvApplicant;
    private TextView tvDepart;
    private LinearLayout llDetails;
    private TextView tvAddDetail;
    private TextView tvTotal;
    private EditText etRemark;
    private Button btnSubmit;

    /**
     * add or edit
     */
    private String type;
    /**
     * 0 until the claim exists on the server. While it is 0, save calls addDraft;
     * addDraftWordsSuccess then stores the new id, so later saves go through
     * editReimbursementWord.
     */
    private int id;
    /**
     * Parsed from the "proId" argument string, otherwise the user's default project; a loaded
     * draft overwrites it.
     */
    private int proId;
    private int thinFat;
    private int buildDepartId;
    /**
     * "C" keeps a draft, "D" submits it.
     */
    private String state = "C";
    private final List<FeeTypeBean.BodyBean.FeeTypeListBean> feeTypes = new ArrayList<>();
    /**
     * Approver ids handed to submmit through both getUserIds and getApproveIds: empty for
     * approvalNumber -1, the single userId for 1, or the dialog's picks for more.
     */
    private String arrayString = "";
    /**
     * The last reply of getFeeExamers; the node, step, list and type getters read its first body
     * entry and return 0 or "" while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Approver choice dialog, built once in initChooseDialog and shown by setFeeExamers when
     * several candidates come back.
     */
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * The chain being built, the submitter first: 审批方式 0 默认审批, 1 逐级创建下级审批人, 2 创建审批流程.
     */
    private final List<ContactPassPersonIdevent> approveData = new ArrayList<>();
    private ChoseApproveAdapter approveAdapter;
    private NewChoseDialog newChoseDialog, newChoseDialog1, newChoseDialog2;
    /**
     * 0 for the default flow, 1 for 逐级创建下级审批人, 2 for 创建审批流程. It is set from the chosen text in
     * initChain and read by save, afterSaved, getData and the chain editors.
     */
    private int approveType;
    /**
     * Chain index last tapped; both the node menu and the member pick that returns over EventBus
     * act on this index.
     */
    private int selectPosition;
    /**
     * Submitter's id, name and photo url from dataPersonalMsg; resetChain puts them into the
     * chain's first node.
     */
    private int myId;
    private String myName = "", myUrl = "";
    /**
     * Set from approvalCustom's reply in customBeanData before the approvers are fetched; it stays
     * 0 for the default flow.
     */
    private int definedId;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_reimbursement_add;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewReimbursementAddPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        tvApplicant = (TextView) rootView.findViewById(R.id.tv_applicant);
        tvDepart = (TextView) rootView.findViewById(R.id.tv_depart);
        llDetails = (LinearLayout) rootView.findViewById(R.id.ll_details);
        tvAddDetail = (TextView) rootView.findViewById(R.id.tv_add_detail);
        tvTotal = (TextView) rootView.findViewById(R.id.tv_total);
        etRemark = (EditText) rootView.findViewById(R.id.et_remark);
        btnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvAddDetail.setOnClickListener(this);
        mLlDeputyTitle.setOnClickListener(this);
        ll_fee_type.setOnClickListener(this);
        ll_pay_type.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_chose_approve.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Missing arguments fall back to an empty bundle: a new claim with id, thinFat and
        // buildDepartId all 0.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        type = bundle.getString("type", "add");
        id = bundle.getInt("id");
        thinFat = bundle.getInt("thinFat");
        buildDepartId = bundle.getInt("buildDepartId");
        String project = bundle.getString("proId");
        // An empty or missing "proId" falls back to the stored default project; with no default
        // either, proId stays 0.
        if (!TextUtils.isEmpty(project)) {
            proId = Integer.parseInt(project);
        } else if (user().getDefaultProjectId() != null) {
            proId = user().getDefaultProjectId();
        }
        initChooseDialog();
        tvTitle.setText("edit".equals(type) ? "编辑费用报销" : "费用报销");
        mTvPositiveTitle.setText("费用报销");
        tv_time.setText(DateUtils.getCurrentDate());
        ll_form.setVisibility(View.GONE);
        tvRight.setText("存草稿");
        tv_chose_approve.setText("默认审批");
        ll_look_help.setVisibility(View.GONE);
        ll_chose_parent.setVisibility(View.GONE);
        initChain();
        // setTypeBean and reimbursementDetailArrived also set the department text, so the reply
        // that lands last decides what is shown.
        tvDepart.setText(user().getDepartName());
        showTotal();
        // Three requests always start here and a fourth only when editing; each reply fills its
        // own part of the form. A loaded draft overwrites the day, titles and rows set above.
        presenter.getPersonalMsg();
        presenter.getFeeType();
        presenter.getTitleList();
        if ("edit".equals(type)) {
            presenter.getReimbursementDetail();
        }
    }

    /**
     * Reads the first row of the local user table on every call; it needs a stored user, since
     * get(0) throws on an empty list.
     */
    private User user() {
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
    }

    /**
     * Lenient parse of money text: the text is trimmed and any parse failure counts as 0. For
     * example " 12.5" gives 12.5, while "" or "abc" give 0, which save then rejects as a missing
     * amount.
     */
    private static double amount(String money) {
        try {
            return Double.parseDouble(money.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Builds the hidden approver dialog: a two-column grid of candidates, whose confirm button
     * takes the adapter's picks into arrayString and submits.
     */
    private void initChooseDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.dialog_choose_people_rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // The picks are read before submmit, because submmit sends arrayString through
                // getUserIds and getApproveIds.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.submmit();
            }
        });
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown once before setContentView, because an AlertDialog installs its own
        // content when it is first shown and would replace a view set earlier. It is then
        // dismissed until setFeeExamers needs it.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(dialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * 审批方式 as 费用申请 offers it: the flow's own, or a chain that starts with the submitter and is
     * posted through approvalCustom before the claim's approvers are asked for.
     */
    private void initChain() {
        EventBus.getDefault().register(this);
        // A stored switch decides what is offered. "1" hides the approval block, so approveType
        // stays 0. "2" forces 逐级 with no default option. Any other value lists 默认审批流程 first.
        String approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        NewChoseDialog.sureClick choseApprove = new NewChoseDialog.sureClick() {
            @Override
            public void click(String s) {
                tv_chose_approve.setText(s);
                // Any other text, including 默认审批流程, maps to 0 and hides the chain.
                approveType = s.equals("逐级创建下级审批人") ? 1 : s.equals("创建审批流程") ? 2 : 0;
                ll_chose_parent.setVisibility(approveType == 0 ? View.GONE : View.VISIBLE);
                if (approveType != 0) {
                    // Switching to a custom mode starts over from the submitter plus an empty 添加
                    // node, discarding earlier picks.
                    resetChain();
                }
            }
        };
        List<String> l = new ArrayList<>(Arrays.asList("逐级创建下级审批人", "创建审批流程"));
        if ("1".equals(approveSwitchType)) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if ("2".equals(approveSwitchType)) {
            // This runs before the personal info arrives, so the first node holds id 0 and an
            // empty name until dataPersonalMsg resets the chain.
            choseApprove.click("逐级创建下级审批人");
        } else {
            l.add(0, "默认审批流程");
        }
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), choseApprove, l);
        NewChoseDialog.sureClick choseNode = new NewChoseDialog.sureClick() {
            @Override
            public void click(String s) {
                if (s.equals("选择节点审批人")) {
                    Bundle bundle = new Bundle();
                    ChooseMemberFragment choseApproveFragment = new ChooseMemberFragment();
                    bundle.putString("type", "choseApprove");
                    // The current chain goes along to the member picker. The chosen member comes
                    // back as a ContactPassPersonIdevent on EventBus and lands in
                    // onEventMainThread.
                    bundle.putSerializable("data", (Serializable) approveData);
                    choseApproveFragment.setArguments(bundle);
                    FragmentFactory.addFragment(choseApproveFragment, NewReimbursementAddFragment.this);
                } else if (s.equals("审批流结束")) {
                    // the picked node ends the chain: those after it go
                    ContactPassPersonIdevent keepData = approveData.get(selectPosition);
                    keepData.setIds(0);
                    keepData.setName("结束");
                    keepData.setUrl("");
                    // For example, the chain [submitter, A, B, 添加] with index 2 marked as the end
                    // becomes [submitter, A, 结束]; getData skips that node, and save looks for it
                    // as the last node.
                    approveData.subList(selectPosition + 1, approveData.size()).clear();
                    approveAdapter.setDates(approveData);
                }
            }
        };
        // The first menu offers 审批流结束 as well; the second offers only the approver pick.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), choseNode, Arrays.asList("选择节点审批人", "审批流结束"));
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), choseNode, Arrays.asList("选择节点审批人"));
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // the submitter stays; 创建审批流程's first approver can't be its end
                if (postion != 0 && approveType != 0) {
                    // Stored before the menu opens, since both of its choices act on this index
                    // later.
                    selectPosition = postion;
                    (approveType == 2 && postion != 1 ? newChoseDialog1 : newChoseDialog2).showPop(tvTitle);
                }
            }
        });
    }

    private void resetChain() {
        // The chain becomes [submitter, 添加]. save checks index 1, which relies on this second node
        // existing in both custom modes.
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent dto) {
        // 逐级 names the one next approver; 创建审批流程 grows by a new 添加 when its last is filled
        if (approveType == 0) {
            // With the default flow there is no chain to fill, so a pick is ignored.
            return;
        }
        ContactPassPersonIdevent node = approveData.get(selectPosition);
        // In 创建审批流程, the chain [submitter, 添加] with index 1 tapped becomes [submitter, picked,
        // 添加]; tapping a filled middle node only replaces it. In 逐级 the chain stays at two nodes.
        if (approveType == 2 && selectPosition == approveData.size() - 1) {
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        }
        node.setIds(dto.getIds());
        node.setName(dto.getName());
        node.setUrl(dto.getUrl());
        approveAdapter.setDates(approveData);
    }

    /**
     * Adds one fee row; its fee type id is kept as the row's tag.
     */
    private void addRow(int feeTypeId, String feeTypeName, String money, String useTime, String remark) {
        final View row = LayoutInflater.from(getContext()).inflate(R.layout.item_reimbursement_add_detail, llDetails, false);
        final TextView tvType = (TextView) row.findViewById(R.id.tv_detail_type);
        final TextView tvTime = (TextView) row.findViewById(R.id.tv_detail_time);
        EditText etMoney = (EditText) row.findViewById(R.id.et_detail_money);
        // The tag, not the type text, is what getFeeReimburseDetails sends as feeTypeId. A new row
        // starts with tag 0 and empty type text.
        row.setTag(feeTypeId);
        tvType.setText(feeTypeName);
        etMoney.setText(money);
        tvTime.setText(TextUtils.isEmpty(useTime) ? DateUtils.getCurrentDate() : useTime);
        ((EditText) row.findViewById(R.id.et_detail_remark)).setText(remark);
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are rebuilt from feeTypes on each tap, so types that arrive later are
                // offered; while feeTypes is empty the list is empty.
                final String[] names = new String[feeTypes.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = feeTypes.get(i).getName();
                }
                new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tag and the text change together, so the id that is sent matches the
                        // name that is shown.
                        row.setTag(feeTypes.get(which).getId());
                        tvType.setText(names[which]);
                    }
                }).show();
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1; %02d pads the month and
                        // day to two digits.
                        tvTime.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit recomputes the total from all rows instead of adjusting it.
                showTotal();
            }
        });
        row.findViewById(R.id.iv_detail_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view also drops the row from the saved details, which are read from
                // llDetails.
                llDetails.removeView(row);
                showTotal();
            }
        });
        llDetails.addView(row);
    }

    private void showTotal() {
        // Shows getTotal to two decimals; for example, rows holding "12.5", "abc" and "7" show
        // 19.50.
        tvTotal.setText(String.format(Locale.CHINA, "%.2f", getTotal()));
    }

    /**
     * A saved draft ends here, a submitted one goes on to its approvers.
     */
    private void afterSaved() {
        // Both save replies end here, with state already set by save. A submit with a custom chain
        // posts the chain first, and customBeanData then fetches the approvers. A submit with the
        // default flow fetches them at once.
        if ("D".equals(state) && approveType != 0) {
            presenter.approvalCustom();
        } else if ("D".equals(state)) {
            presenter.getFeeExamers();
        } else {
            ToastUtil.showToast(getContext(), "存草稿成功");
            // The same update event is posted before leaving in setFeeExamers and submitSucceed.
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    private void save(String newState) {
        // Checks run in this order and stop at the first failure with a toast: subtitle, claim fee
        // type, at least one row, each row's type and positive amount, and then the chain for a
        // submit.
        if (TextUtils.isEmpty(titleId)) {
            ToastUtil.showToast(getContext(), "请选择副标题");
            return;
        }
        if (feeTypeId == 0) {
            ToastUtil.showToast(getContext(), "请选择费用类型");
            return;
        }
        if (llDetails.getChildCount() == 0) {
            ToastUtil.showToast(getContext(), "请添加报销明细");
            return;
        }
        for (int i = 0; i < llDetails.getChildCount(); i++) {
            View row = llDetails.getChildAt(i);
            if (TextUtils.isEmpty(((TextView) row.findViewById(R.id.tv_detail_type)).getText())) {
                ToastUtil.showToast(getContext(), "请选择费用类型");
                return;
            }
            if (amount(((EditText) row.findViewById(R.id.et_detail_money)).getText().toString()) <= 0) {
                ToastUtil.showToast(getContext(), "请填写金额");
                return;
            }
        }
        // In a custom mode, the node after the submitter must hold a picked approver; the 添加
        // placeholder has id 0.
        if ("D".equals(newState) && approveType != 0 && approveData.get(1).getIds() == 0) {
            ToastUtil.showToast(getContext(), "请添加审批人");
            return;
        }
        // A 创建审批流程 chain must end in a 结束 node before it can be submitted.
        if ("D".equals(newState) && approveType == 2 && !approveData.get(approveData.size() - 1).getName().equals("结束")) {
            ToastUtil.showToast(getContext(), "请添加结束节点");
            return;
        }
        // state changes only after every check passes, so a rejected submit leaves the previous
        // value for getState and getCommitState.
        state = newState;
        // A claim not yet on the server is created; one with an id is updated.
        if (id == 0) {
            presenter.addDraft();
        } else {
            presenter.editReimbursementWord();
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_add_detail:
                // A blank row has fee type tag 0 and empty fields; its day defaults to today.
                addRow(0, "", "", "", "");
                break;
            case R.id.tv_right:
                // The title bar action saves with state C; the submit button saves with state D.
                save("C");
                break;
            case R.id.ll_deputy_title:
                // Subtitles come through setTitleData; before that, or when none exist, tapping
                // only shows a toast.
                if (deputyTitleData.isEmpty()) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                } else {
                    if (titlePopupWindow == null) {
                        // Created once from deputyTitleData; picks come back through
                        // onItemClicked.
                        titlePopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_deputy_title, R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }
                break;
            case R.id.ll_fee_type:
                // As with the row picker, the names are read from feeTypes at tap time.
                final String[] names = new String[feeTypes.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = feeTypes.get(i).getName();
                }
                new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This sets only the claim's fee type; the rows keep their own.
                        feeTypeId = feeTypes.get(which).getId();
                        tv_fee_type.setText(names[which]);
                    }
                }).show();
                break;
            case R.id.ll_pay_type:
                new AlertDialog.Builder(getContext()).setItems(PAY_TYPES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_pay_type.setText(PAY_TYPES[which]);
                    }
                }).show();
                break;
            case R.id.ll_time:
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        tv_time.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btn_submit:
                save("D");
                break;
            case R.id.ll_chose_approve:
                // The chosen mode lands in the choseApprove callback set up in initChain.
                newChoseDialog.showPop(tvTitle);
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // The activity's back key is routed to moveBack, so it leaves this fragment the same way
        // as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(NewReimbursementAddFragment.this);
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
    public void reimbursementDetailArrived(NewReimbursementDetailsBean bean) {
        NewReimbursementDetailsBean.BodyBean body = bean.getBody();
        if (body == null) {
            return;
        }
        // The draft's project replaces the one taken from the arguments.
        proId = body.getProjectId();
        tvApplicant.setText(body.getApplicantName());
        tvDepart.setText(body.getDepartName());
        mTvPositiveTitle.setText(body.getTitle());
        mTvDeputyTitle.setText(body.getSubTitle());
        // title_id and feeTypeId are restored as well, so save's checks pass without picking them
        // again.
        titleId = body.getTitle_id();
        feeTypeId = body.getFeeTypeId();
        tv_fee_type.setText(body.getFeeTypeName());
        tv_pay_type.setText(body.getPayType());
        tv_time.setText(body.getUseTime());
        // Rows are cleared first so a repeated reply does not double them; each loaded row keeps
        // its own fee type id as its tag.
        llDetails.removeAllViews();
        if (body.getFeeReimburseDetailsList() != null) {
            for (FeeReimburseDetailsListBean item : body.getFeeReimburseDetailsList()) {
                addRow(item.getFeeTypeId(), item.getFeeTypeName(), item.getMoney(), item.getUseTime(), item.getRemark());
            }
        }
        showTotal();
    }

    @Override
    public int departId() {
        // departId and getDepartId both read the stored user's department, not the one shown from
        // the replies.
        return user().getDepartId();
    }

    @Override
    public int getThinFat() {
        return thinFat;
    }

    @Override
    public int getTenantId() {
        return user().getTenantId();
    }

    @Override
    public int getMineId() {
        // USER_ID from shared preferences, -1 when absent; getSubmitId, getApplicantId and getData
        // read the same key.
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public int getBackId() {
        // 0 until setFeeExamers has stored a reply.
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public void setTitleData(NewOaTitleBean bean) {
        if (bean.getBody() != null) {
            // Appended without clearing, so a second reply adds to the existing list.
            deputyTitleData.addAll(bean.getBody());
        }
    }

    @Override
    public void setTypeBean(FeeTypeBean bean) {
        // Cleared first, so each reply replaces the types; with no body or no list, none are left
        // and the department text is unchanged.
        feeTypes.clear();
        if (bean.getBody() != null && bean.getBody().getFeeTypeList() != null) {
            feeTypes.addAll(bean.getBody().getFeeTypeList());
            tvDepart.setText(bean.getBody().getDepartName());
        }
    }

    @Override
    public void onEidtWordArrived(SimpleRes bean) {
        // The edit reply carries nothing that is needed, because the id is already known.
        afterSaved();
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean bean) {
        tvApplicant.setText(bean.getBody().getPersonalInfo().getName());
        myId = bean.getBody().getPersonalInfo().getId();
        myName = bean.getBody().getPersonalInfo().getName();
        myUrl = bean.getBody().getPersonalInfo().getWebheadportrait();
        // Rebuilds a custom chain so its first node holds the submitter now known; this also drops
        // any approvers picked before the reply came.
        if (approveType != 0) {
            resetChain();
        }
    }

    @Override
    public void addDraftWordsSuccess(ReimbursementAddRes bean) {
        // The draft's id carries the approval that follows a submit.
        id = bean.getId();
        afterSaved();
    }

    @Override
    public void draftFilesSucceed() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public List<String> getFeeFiles() {
        return new ArrayList<>();
    }

    @Override
    public int getFeeTypeId() {
        return feeTypeId;
    }

    @Override
    public String getReimburseId() {
        // null marks a claim not yet saved; otherwise the id is sent as text.
        return id == 0 ? null : String.valueOf(id);
    }

    @Override
    public String getFeeReimburseDetails() {
        // One object a row: its fee type, amount, day of use and remark.
        JSONArray details = new JSONArray();
        try {
            for (int i = 0; i < llDetails.getChildCount(); i++) {
                View row = llDetails.getChildAt(i);
                JSONObject detail = new JSONObject();
                // The tag holds the Integer fee type id set in addRow or by the row's type picker.
                detail.put("feeTypeId", row.getTag());
                detail.put("feeTypeName", ((TextView) row.findViewById(R.id.tv_detail_type)).getText().toString());
                detail.put("money", ((EditText) row.findViewById(R.id.et_detail_money)).getText().toString().trim());
                detail.put("useTime", ((TextView) row.findViewById(R.id.tv_detail_time)).getText().toString());
                detail.put("remark", ((EditText) row.findViewById(R.id.et_detail_remark)).getText().toString().trim());
                detail.put("urlAttachment", ""); // a row takes no attachment here; the detail compares it with ""
                details.put(detail);
            }
        } catch (JSONException e) {
            // A JSONException ends the loop and drops the row being built; the rows already added
            // are still returned.
            e.printStackTrace();
        }
        return details.toString();
    }

    @Override
    public String getFeeReimburseIdList() {
        return "";
    }

    @Override
    public String getTitle() {
        // This is the fixed 费用报销 set in init unless a loaded draft replaced it.
        return mTvPositiveTitle.getText().toString();
    }

    @Override
    public String getSubtitle() {
        return mTvDeputyTitle.getText().toString();
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public long getSubmitId() {
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public String getUserIds() {
        // getUserIds and getApproveIds both return the chosen approvers.
        return arrayString;
    }

    @Override
    public String getApproveIds() {
        return arrayString;
    }

    @Override
    public int getApprovalUserListId() {
        return 0;
    }

    @Override
    public void downLoadSucceed() {

    }

    @Override
    public void downLoadFailed() {

    }

    @Override
    public int getBuildId() {
        return buildDepartId;
    }

    @Override
    public String getFileFormUrl() {
        return "";
    }

    @Override
    public String getFileFormName() {
        return "";
    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }

    @Override
    public String getData() {
        // the chain in approvalCustom's form: 逐级 isOA 3, 创建审批流程 2; 添加 and 结束 are no nodes
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(user().getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // In 逐级, the chain sent has at most two nodes, the submitter and one approver.
        addCustomDataBean.setIsOA(approveType == 1 ? 3 : 2);
        addCustomDataBean.setBelongId(69);
        List<AddCustomDataBean.AddProductBean> bl = new ArrayList<>();
        for (int i = 0; i < approveData.size(); i++) {
            if (!approveData.get(i).getName().equals("添加") && !approveData.get(i).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean bean = new AddCustomDataBean.AddProductBean();
                // Steps go 10, 20, 30 by chain index. For example, [submitter id 7, approver id
                // 12, 结束] gives two nodes: proId 10 with person "7", type "" and name 提交人, then
                // proId 20 with "12", type "1" and name 节点1. The skipped 添加 and 结束 nodes sit last,
                // so the steps stay unbroken.
                bean.setProId((i + 1) * 10);
                bean.setPerson(Arrays.asList(approveData.get(i).getIds() + ""));
                bean.setType(i == 0 ? "" : "1");
                bean.setNodeName(i == 0 ? "提交人" : "节点1");
                bl.add(bean);
            }
        }
        addCustomDataBean.setAddProduct(bl);
        // The single bean is sent wrapped in a JSON array.
        return "[" + new Gson().toJson(addCustomDataBean) + "]";
    }

    @Override
    public int getProId() {
        return proId;
    }

    @Override
    public int getNodeId() {
        // These read the first candidate of the getFeeExamers reply; before that reply they give
        // 0, "" or 0L.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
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
    public String getTitle_id() {
        return titleId;
    }

    @Override
    public String getSubmitType() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getType() : "";
    }

    @Override
    public int getClickedItemId() {
        return id;
    }

    @Override
    public int getApprovalNumber() {
        return checkFeeBean != null ? checkFeeBean.getApprovalNumber() : 0;
    }

    @Override
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public String getUseTime() {
        return tv_time.getText().toString();
    }

    @Override
    public double getTotal() {
        double total = 0;
        // Each row's money goes through amount, so empty or unparsable amounts add 0.
        for (int i = 0; i < llDetails.getChildCount(); i++) {
            total += amount(((EditText) llDetails.getChildAt(i).findViewById(R.id.et_detail_money)).getText().toString());
        }
        return total;
    }

    @Override
    public String getPayType() {
        return tv_pay_type.getText().toString();
    }

    @Override
    public String getRemark() {
        return etRemark.getText().toString().trim();
    }

    @Override
    public String getCommitState() {
        return state;
    }

    @Override
    public int getApplicantId() {
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public Long getListId() {
        return checkFeeBean != null ? (long) checkFeeBean.getBody().get(0).getListId() : 0L;
    }

    @Override
    public void editFilesSucceed(SimpleRes simpleRes) {

    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getDepartId() {
        return user().getDepartId();
    }

    @Override
    public int draftFilesId() {
        return id;
    }

    @Override
    public void customBeanData(ApprovalCustomBean bean) {
        // The posted chain's definedId is kept for getDefinedId, and then the approvers for that
        // chain are fetched.
        definedId = bean.getDefinedId();
        presenter.getFeeExamers();
    }

    @Override
    public void setFeeExamers(CheckFeeApproveBean bean) {
        // approvalNumber 0 has no approval step: the draft stays. -1 and 1 submit at once (with no
        // approver or the only one); more candidates are picked in the dialog.
        checkFeeBean = bean;
        if (bean.getApprovalNumber() == 0) {
            arrayString = "";
            ToastUtil.showToast(getContext(), "暂无审批流程，已存为草稿");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        } else if (bean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.submmit();
        } else if (bean.getApprovalNumber() == 1) {
            arrayString = bean.getBody().get(0).getUserId() + "";
            presenter.submmit();
        } else {
            // With several candidates, a fresh adapter is built each time; a tap marks one
            // selection, and the dialog's confirm button reads it back through getArrays.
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
    public void submitSucceed(RequestStatusBean bean) {
        // The end of a successful submit: notify, then leave the form.
        ToastUtil.showToast(getContext(), "提交成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // 副标题选择
        if (type == 20) {
            // The popup returns the subtitle's id as a string; it becomes title_id, and the
            // content becomes the subtitle that is shown.
            titleId = id;
            mTvDeputyTitle.setText(content);
            titlePopupWindow.dimiss();
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }
}
