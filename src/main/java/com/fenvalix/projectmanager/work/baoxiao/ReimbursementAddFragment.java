/*
 * Form for a new or edited expense claim. Fee rows live as child views of llDetails, each row's
 * fee type id held in its tag; the totals and the JSON sent to the server are read back from those
 * views. Saving is a chain of presenter calls that come back through the View callbacks: addDraft
 * or editReimbursementWord, then afterSaved. For a submit, afterSaved leads to getFeeExamers
 * (after approvalCustom for a custom chain), then setFeeExamers, then submmit, then submitSucceed.
 * The approval chain picked under 审批方式 is kept in approveData and shown by approveAdapter.
 */
package com.fenvalix.projectmanager.work.baoxiao;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.ManagerFeeStoreBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementAddRes;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.baoxiao.mvp.ReimbursementContruct;
import com.fenvalix.projectmanager.work.baoxiao.mvp.ReimbursementPresenter;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import www.hy.com.User;

/**
 * 报销: a new expense claim ("type" add, or no type from the quick fee screen, which hands its fee
 * entries under "bean" with "proId", "thinFat" and "buildDepartId"), or the edit of a draft ("type"
 * edit with "id"). Each fee row has its type, amount, day and remark. "存草稿" saves the draft; "提交"
 * saves it and submits its first approval step, of the default flow or of the chain picked under 审批方式.
 */
public class ReimbursementAddFragment extends BaseFragment implements ReimbursementContruct.View {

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

    private ReimbursementPresenter presenter;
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
     * 0 for a new claim. After addDraftWordsSuccess it holds the saved draft's id, so a second
     * save edits that draft instead of adding a new one.
     */
    private int id;
    /**
     * Taken from the "proId" argument string, else from the stored user's default project, else 0.
     * An edit's loaded detail overwrites it.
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
     * Picked approver ids, returned by both getUserIds and getApproveIds. It is set by
     * setFeeExamers or by the picker dialog right before submmit.
     */
    private String arrayString = "";
    /**
     * Null until setFeeExamers. Until then the getters that read it return 0 or an empty string.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Picker for approvers when more than one candidate comes back. It is built once in
     * initChooseDialog and reused.
     */
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private ChoseApproveAdapter approveAdapter;
    private NewChoseDialog newChoseDialog, newChoseDialog1, newChoseDialog2;
    /**
     * The approval chain: index 0 is the submitter, then the approver nodes. A node named "添加"
     * with id 0 is still empty, and "结束" marks the end of a 创建审批流程 chain.
     */
    private final List<ContactPassPersonIdevent> approveData = new ArrayList<>();
    private int approveType = 0;//审批方式 0普通 1创建下级审批人 2审批流程
    private String myUrl = "", myName = "";
    private int myId;
    /**
     * Index of the node last tapped; onEventMainThread writes the picked approver into it.
     */
    private int selectPosition;
    /**
     * Id of the custom flow returned by approvalCustom, passed on through getDefinedId.
     */
    private int definedId;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_reimbursement_add_form;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ReimbursementPresenter();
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
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Missing arguments act as an empty bundle, so the defaults apply: type "add" and id,
        // thinFat and buildDepartId 0.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        type = bundle.getString("type", "add");
        id = bundle.getInt("id");
        thinFat = bundle.getInt("thinFat");
        buildDepartId = bundle.getInt("buildDepartId");
        String project = bundle.getString("proId");
        if (!TextUtils.isEmpty(project)) {
            proId = Integer.parseInt(project);
        } else if (user().getDefaultProjectId() != null) {
            proId = user().getDefaultProjectId();
        }
        // Registered before any member picker can post the approver events handled in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initChooseDialog();
        tvTitle.setText("edit".equals(type) ? "编辑报销" : "报销");
        tvRight.setText("存草稿");
        tv_chose_approve.setText("默认审批");
        ll_look_help.setVisibility(View.GONE);
        ll_chose_parent.setVisibility(View.GONE);
        // Must run before getPersonalMsg, whose reply fills approveData through approveAdapter.
        initApproveChain();
        tvDepart.setText(user().getDepartName());
        // Fee entries handed over by the quick fee screen each become a row. A non-numeric fee id
        // gives type id 0.
        List<ManagerFeeStoreBean> fees = bundle.getParcelableArrayList("bean");
        if (fees != null) {
            for (ManagerFeeStoreBean fee : fees) {
                addRow(parseId(fee.getFeeId()), fee.getName(), fee.getActualFee(), fee.getUseTime(), fee.getRemark());
            }
        }
        showTotal();
        presenter.getPersonalMsg();
        presenter.getFeeType();
        if ("edit".equals(type)) {
            // For an edit, the loaded detail replaces all rows and fields in
            // reimbursementDetailArrived.
            presenter.getReimbursementDetail();
        }
    }

    private User user() {
        // First user in the local user table; tenant, department and default project all come from
        // it.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
    }

    /**
     * Returns 0 for null or non-numeric text, since the NumberFormatException is caught.
     */
    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Blank, null or non-numeric text counts as 0; for example " 12.5 " gives 12.5. Rows of 0 fail
     * the amount check in save.
     */
    private static double amount(String money) {
        try {
            return Double.parseDouble(money.trim());
        } catch (Exception e) {
            return 0;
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
                mCheckedDialog.dismiss();
                // The ids picked in the dialog are read before submmit, because the presenter
                // takes them through getUserIds and getApproveIds.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.submmit();
            }
        });
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown once so the AlertDialog builds its own content first. Its window
        // content is then replaced with the picker layout, and it is hidden until setFeeExamers
        // needs it.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(dialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * 审批方式, as 费用申请's form offers it: 默认审批流程, or a chain from the submitter, 逐级创建下级审批人 (its next
     * approver) or 创建审批流程 (each approver, then 结束); a tapped node picks its approver.
     */
    private void initApproveChain() {
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        ll_chose_approve.setOnClickListener(this);
        List<String> l = new ArrayList<>();
        // "1" hides the choice, so approveType stays 0 and the default flow is used. "2" offers
        // only the two chains and starts 逐级 at once. Any other value offers all three, with the
        // default flow selected.
        String approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            l.add("逐级创建下级审批人");
            l.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            // The submitter node may still be empty here; dataPersonalMsg later rebuilds the chain
            // with the real submitter.
            startChain(1);
        } else {
            l.add("默认审批流程");
            l.add("逐级创建下级审批人");
            l.add("创建审批流程");
        }
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String s) {
                tv_chose_approve.setText(s);
                if (s.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else {
                    // Choosing a chain mode always starts a fresh chain, dropping any approvers
                    // picked before.
                    startChain(s.equals("逐级创建下级审批人") ? 1 : 2);
                }
            }
        }, l);
        List<String> l1 = new ArrayList<>();
        l1.add("选择节点审批人");
        l1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String s) {
                if (s.equals("选择节点审批人")) {
                    chooseApprover();
                } else if (s.equals("审批流结束")) {
                    // the tapped node becomes the end; the nodes after it go
                    ContactPassPersonIdevent keepData = approveData.get(selectPosition);
                    // Id 0 with the name "结束" is the end marker that save looks for before a
                    // 创建审批流程 submit.
                    keepData.setIds(0);
                    keepData.setName("结束");
                    keepData.setUrl("");
                    approveData.subList(selectPosition + 1, approveData.size()).clear();
                    approveAdapter.setDates(approveData);
                }
            }
        }, l1);
        List<String> l2 = new ArrayList<>();
        l2.add("选择节点审批人");
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String s) {
                chooseApprover();
            }
        }, l2);
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // the submitter stays; a 创建审批流程 chain's first approver can't be its end
                if (postion != 0) {
                    // Only a 创建审批流程 chain past its first approver offers 审批流结束. A 逐级 chain only
                    // picks the one approver at index 1.
                    selectPosition = postion;
                    (approveType == 2 && postion != 1 ? newChoseDialog1 : newChoseDialog2).showPop(tvTitle);
                }
            }
        });
    }

    /** A chain of the submitter and an empty node (添加). */
    private void startChain(int type) {
        // Any earlier chain is dropped: only the submitter and one empty node are left.
        approveType = type;
        ll_chose_parent.setVisibility(View.VISIBLE);
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    private void chooseApprover() {
        Bundle bundle = new Bundle();
        ChooseMemberFragment choseApproveFragment = new ChooseMemberFragment();
        bundle.putString("type", "choseApprove");
        // The current chain is passed to the member picker along with its mode.
        bundle.putSerializable("data", (Serializable) approveData);
        choseApproveFragment.setArguments(bundle);
        FragmentFactory.addFragment(choseApproveFragment, ReimbursementAddFragment.this);
    }

    /**
     * The approver picked for the tapped node; in a 创建审批流程 chain, one picked for its last node adds an empty one.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent dto) {
        // Any ContactPassPersonIdevent posted while this fragment is registered arrives here, so
        // events are ignored while no chain is in use.
        if (approveType == 0) {
            return;
        }
        ContactPassPersonIdevent node = approveData.get(selectPosition);
        node.setIds(dto.getIds());
        node.setName(dto.getName());
        node.setUrl(dto.getUrl());
        // A 逐级 chain keeps exactly one approver. A 创建审批流程 chain grows by one empty node each time
        // its last node is filled.
        if (approveType == 2 && selectPosition == approveData.size() - 1) {
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        }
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
        // The tag is the Integer fee type id, 0 until a type is picked. getFeeReimburseDetails
        // sends it as feeTypeId.
        row.setTag(feeTypeId);
        tvType.setText(feeTypeName);
        etMoney.setText(money);
        // A row with no day defaults to today.
        tvTime.setText(TextUtils.isEmpty(useTime) ? DateUtils.getCurrentDate() : useTime);
        ((EditText) row.findViewById(R.id.et_detail_remark)).setText(remark);
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are built at tap time from feeTypes, so the list is empty until
                // setTypeBean has arrived.
                final String[] names = new String[feeTypes.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = feeTypes.get(i).getName();
                }
                new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes feeTypes in the same order as names.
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
                        // DatePickerDialog months are zero-based, hence + 1. Month and day are
                        // padded to two digits.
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
                // The total is recomputed after every change to any row's amount.
                showTotal();
            }
        });
        row.findViewById(R.id.iv_detail_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a row drops its values from the total and from the sent details at
                // once, since both are read from the views.
                llDetails.removeView(row);
                showTotal();
            }
        });
        llDetails.addView(row);
    }

    private void showTotal() {
        // Shown with two decimals.
        tvTotal.setText(String.format(Locale.CHINA, "%.2f", getTotal()));
    }

    /**
     * A saved draft ends here, a submitted one goes on to its approvers.
     */
    private void afterSaved() {
        if ("D".equals(state)) {
            if (approveType == 0) {
                // A default submit asks for the default flow's first step. A chain first creates
                // its custom flow, and customBeanData then asks for that flow's examers.
                presenter.getFeeExamers();
            } else {
                //创建其他审批流程: customBeanData then asks for its approvers
                presenter.approvalCustom();
            }
        } else {
            ToastUtil.showToast(getContext(), "存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            // A draft save posts the "approve" refresh event and leaves the form.
            moveBack();
        }
    }

    private void save(String newState) {
        // Checks run in order and stop at the first failure: at least one row, a type and an
        // amount above 0 on every row, then for a chain submit a picked first approver and, in a
        // 创建审批流程 chain, an end node.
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
        if ("D".equals(newState) && approveType != 0) {
            // Index 1 is the first node after the submitter; id 0 means it is still "添加".
            if (approveData.get(1).getIds() == 0) {
                ToastUtil.showToast(getContext(), "请添加审批人");
                return;
            }
            if (approveType == 2 && !approveData.get(approveData.size() - 1).getName().equals("结束")) {
                ToastUtil.showToast(getContext(), "请添加结束节点");
                return;
            }
        }
        // state changes only after every check has passed, so a rejected submit leaves the
        // previous state in place.
        state = newState;
        // id is 0 only before the first save; after that addDraftWordsSuccess has set it, so later
        // saves edit.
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
                // A blank row: type id 0, no type name, today's date.
                addRow(0, "", "", "", "");
                break;
            case R.id.tv_right:
                save("C");
                break;
            case R.id.btn_submit:
                save("D");
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
        }
    }

    /**
     * Reads a picked picture, scaled down so that its longer side is at most 800 pixels.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first pass decodes only the size. The stream is then closed and opened again,
        // because decoding consumed it.
        BitmapFactory.decodeStream(input, null, bounds);
        input.close();
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (longer > 800 * sample) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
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
        FragmentFactory.backFragment(ReimbursementAddFragment.this);
    }

    @Override
    public int getTenantId() {
        return user().getTenantId();
    }

    @Override
    public long getSubmitId() {
        // -1 when no user id is stored.
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public void customBeanData(ApprovalCustomBean bean) {
        // Keeps the id of the flow just created, then asks that flow's first step through
        // getFeeExamers.
        definedId = bean.getDefinedId();
        presenter.getFeeExamers();
    }

    @Override
    public String getData() {
        // the chain as one flow: the submitter, then each approver picked (isOA 3 逐级, 2 a whole flow)
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // 逐级 is sent as isOA 3 and a whole flow as 2.
        addCustomDataBean.setIsOA(approveType == 1 ? 3 : 2);
        addCustomDataBean.setBelongId(31);
        List<AddCustomDataBean.AddProductBean> bl = new ArrayList<>();
        for (int i = 0; i < approveData.size(); i++) {
            // Empty "添加" nodes and the "结束" marker are left out, so only real people are sent.
            if (!approveData.get(i).getName().equals("添加") && !approveData.get(i).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean bean = new AddCustomDataBean.AddProductBean();
                // Node ids step by ten in chain order: the submitter is 10 and the first approver
                // 20. Every node after the submitter is type "1" and named "节点1".
                bean.setProId((i + 1) * 10);
                List<String> strIds = new ArrayList<>();
                strIds.add(approveData.get(i).getIds() + "");
                bean.setPerson(strIds);
                bean.setType(i == 0 ? "" : "1");
                bean.setNodeName(i == 0 ? "提交人" : "节点1");
                bl.add(bean);
            }
        }
        addCustomDataBean.setAddProduct(bl);
        // The single flow is wrapped as a one-element JSON array.
        return "[" + new Gson().toJson(addCustomDataBean) + "]";
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean) {

    }

    @Override
    public int getMineId() {
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public int getNodeId() {
        // This and the other step getters read the first body entry of the examers reply, and
        // return 0 or an empty string before it arrives.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getApprovalUserListId() {
        return 0;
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
            // A new adapter for each reply. Taps mark one row through setSeclection, and the
            // dialog's confirm reads the picks through getArrays.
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
    public String getReimburseId() {
        // null for a claim not yet saved.
        return id == 0 ? null : String.valueOf(id);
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
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public String getApproveIds() {
        return arrayString;
    }

    @Override
    public int getThinFat() {
        return thinFat;
    }

    @Override
    public String getRemark() {
        return etRemark.getText().toString().trim();
    }

    @Override
    public double getTotal() {
        double total = 0;
        // Sums the parsed amounts of all rows, with unparsable ones counting as 0.
        for (int i = 0; i < llDetails.getChildCount(); i++) {
            total += amount(((EditText) llDetails.getChildAt(i).findViewById(R.id.et_detail_money)).getText().toString());
        }
        return total;
    }

    @Override
    public String getFeeReimburseIdList() {
        return "";
    }

    @Override
    public String getFeeReimburseDetails() {
        // One object a row: its fee type, amount, day of use and remark.
        JSONArray details = new JSONArray();
        try {
            for (int i = 0; i < llDetails.getChildCount(); i++) {
                View row = llDetails.getChildAt(i);
                JSONObject detail = new JSONObject();
                // row.getTag() is the Integer fee type id, 0 when none was picked.
                detail.put("feeTypeId", row.getTag());
                detail.put("feeTypeName", ((TextView) row.findViewById(R.id.tv_detail_type)).getText().toString());
                detail.put("money", ((EditText) row.findViewById(R.id.et_detail_money)).getText().toString().trim());
                detail.put("useTime", ((TextView) row.findViewById(R.id.tv_detail_time)).getText().toString());
                detail.put("remark", ((EditText) row.findViewById(R.id.et_detail_remark)).getText().toString().trim());
                details.put(detail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return details.toString();
    }

    @Override
    public void setTypeBean(FeeTypeBean bean) {
        feeTypes.clear();
        // Types and department are replaced only when the reply has a body and a list; otherwise
        // the list stays empty.
        if (bean.getBody() != null && bean.getBody().getFeeTypeList() != null) {
            feeTypes.addAll(bean.getBody().getFeeTypeList());
            tvDepart.setText(bean.getBody().getDepartName());
        }
    }

    @Override
    public int getBackId() {
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public String getSubmitType() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getType() : "";
    }

    @Override
    public String getCommitState() {
        return state;
    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }

    @Override
    public List<String> getFeeFiles() {
        return new ArrayList<>();
    }

    @Override
    public Long getListId() {
        return checkFeeBean != null ? (long) checkFeeBean.getBody().get(0).getListId() : 0L;
    }

    @Override
    public void reimbursementDetailArrived(ReimbursementNewDetailsBean bean) {
        ReimbursementNewDetailsBean.BodyBean body = bean.getBody();
        if (body == null) {
            return;
        }
        // The loaded claim overwrites the project and replaces all rows, including any from the
        // arguments.
        proId = body.getProjectId();
        tvApplicant.setText(body.getApplicantName());
        tvDepart.setText(body.getDepartName());
        etRemark.setText(body.getRemark());
        llDetails.removeAllViews();
        if (body.getFeeReimburseDetailsList() != null) {
            for (ReimbursementNewDetailsBean.BodyBean.FeeReimburseDetailsListBean item : body.getFeeReimburseDetailsList()) {
                addRow(item.getFeeTypeId(), item.getFeeTypeName(), item.getMoney(), item.getUseTime(), item.getRemark());
            }
        }
        showTotal();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean bean) {
        tvApplicant.setText(bean.getBody().getPersonalInfo().getName());
        myUrl = bean.getBody().getPersonalInfo().getWebheadportrait();
        myId = bean.getBody().getPersonalInfo().getId();
        myName = bean.getBody().getPersonalInfo().getName();
        // The chain is rebuilt with the real submitter and one empty node, dropping any approvers
        // picked before this reply. approveType stays as it was.
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void draftFilesSucceed() {

    }

    @Override
    public void submitSucceed(RequestStatusBean bean) {
        ToastUtil.showToast(getContext(), "提交成功");
        // Posts the same refresh event as a draft save before leaving the form.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void dataSuccess(FeedBackRes bean) {

    }

    @Override
    public int departId() {
        return user().getDepartId();
    }

    @Override
    public int draftFilesId() {
        return id;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public void addDraftWordsSuccess(ReimbursementAddRes bean) {
        // The draft's id carries the approval that follows a submit.
        id = bean.getId();
        afterSaved();
    }

    @Override
    public int getApplicantId() {
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public int getProId() {
        return proId;
    }

    @Override
    public int getDepartId() {
        return user().getDepartId();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public int getClickedItemId() {
        return id;
    }

    @Override
    public void hideLoading() {
        // Hiding cancels the shared loading dialog from the base fragment.
        getDialog().cancel();
    }

    @Override
    public void onEidtWordArrived(SimpleRes bean) {
        // An edit save continues exactly like a new draft: a draft ends, a submit goes on to its
        // approvers.
        afterSaved();
    }

    @Override
    public void editFilesSucceed(SimpleRes response) {

    }

    @Override
    public int getBuildId() {
        return buildDepartId;
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }
}
