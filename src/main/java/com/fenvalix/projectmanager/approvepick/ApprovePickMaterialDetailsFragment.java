/*
 * Shows one material pick/storage record for approval and lets the current approver agree,
 * disagree or submit it. init asks the presenter for the record, and
 * setApprovePickMaterialsDetailsData fills the screen and then requests the approval flow, whose
 * answer in setApprovalUserByBelongId may switch on a custom flow where the approver picks the
 * next node. A button click sets agreeOrNot; the chain then runs, optionally through
 * approvalCustom and customBeanData, to checkFeeApprove, setCheckApprove and finally
 * presenter.commit. The presenter reads its request values back through the contract getters, and
 * EventBus brings back the person chosen in ChooseMemberFragment.
 */
package com.fenvalix.projectmanager.approvepick;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickMaterialsDetailsBean;
import com.fenvalix.projectmanager.approvepick.presenter.ApprovePickMaterialDetailsPresenter;
import com.fenvalix.projectmanager.approvepick.presenter.contract.ApprovePickMaterialDetailsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class ApprovePickMaterialDetailsFragment extends BaseFragment implements ApprovePickMaterialDetailsContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_pick_material_code)
    TextView mTvPickMaterialCode;
    @BindView(R.id.tv_pick_material_name)
    TextView mTvPickMaterialName;
    @BindView(R.id.tv_pick_material_unit)
    TextView mTvPickMaterialUnit;
    @BindView(R.id.ll_db_aft_number)
    LinearLayout dbAftNumberLL;
    @BindView(R.id.ll_db_project_name)
    LinearLayout dbProjectNameLL;
    @BindView(R.id.tv_db_project_name_show)
    TextView dbProjectNameTv;

    @BindView(R.id.tv_pick_material_unit_price)
    TextView mTvPickMaterialUnitPrice;
    @BindView(R.id.tv_pick_material_quantity)
    TextView mTvPickMaterialQuantity;
    @BindView(R.id.tv_pick_material_aggregate_amount)
    TextView mTvPickMaterialAggregateAmount;
    @BindView(R.id.tv_pick_material_supplier)
    TextView mTvPickMaterialSupplier;
    @BindView(R.id.tv_pick_material_number)
    TextView mTvPickMaterialNumber;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.iv_have_read)
    ImageView mIvHaveRead;
    @BindView(R.id.tv_pick_material_pick_type)
    TextView mTvPickMaterialPickType;
    @BindView(R.id.aligntv_pick_material_bill_name)
    AlignTextView mAlignTvPickMaterialBillName;
    @BindView(R.id.tv_pick_material_bill_name)
    TextView mTvPickMaterialBillName;
    @BindView(R.id.line_bill)
    View mLineBill;
    @BindView(R.id.tv_chose_approve)
    TextView mTvChoseApprove;
    @BindView(R.id.rv_chose_approve)
    RecyclerView mRvChoseApprove;
    @BindView(R.id.ll_chose_approve)
    LinearLayout mLlChoseApprove;
    @BindView(R.id.ll_chose_parent)
    LinearLayout mLlChoseParent;
    @BindView(R.id.et_approve_opinion)
    EditText mEtApproveOpinion;
    @BindView(R.id.ll_approve_opinion)
    LinearLayout mLlApproveOpinion;
    @BindView(R.id.ll_superior_approve_opinion)
    LinearLayout mLlSuperiorApproveOpinion;
    @BindView(R.id.et_superior_approve_opinion)
    EditText mEtSuperiorApproveOpinion;
    @BindView(R.id.tv_pick_material_project_name)
    TextView mTvPickMaterialProjectName;
    @BindView(R.id.ll_bill)
    LinearLayout mLlBill;
    @BindView(R.id.aligntv_pick_material_start_mileage)
    AlignTextView mAligntvPickMaterialStartMileage;
    @BindView(R.id.tv_pick_material_start_mileage)
    TextView mTvPickMaterialStartMileage;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.et_approve_remark)
    EditText mEtApproveRemark;
    @BindView(R.id.aligntv_pick_material_end_mileage)
    AlignTextView mAligntvPickMaterialEndMileage;
    @BindView(R.id.tv_pick_material_end_mileage)
    TextView mTvPickMaterialEndMileage;
    @BindView(R.id.line_start_mileage)
    View mLineStartMileage;
    @BindView(R.id.line_end_mileage)
    View mLineEndMileage;
    @BindView(R.id.ll_start_mileage)
    LinearLayout mLlStartMileage;
    @BindView(R.id.ll_end_mileage)
    LinearLayout mLlEndMileage;
    @BindView(R.id.tv_pick_material_transport_car)
    TextView mTvPickMaterialTransportCar;
    @BindView(R.id.ll_look_help)
    LinearLayout mLlLookHelp;
    @BindView(R.id.tv_pick_material_allocate_project_name)
    TextView mTvPickMaterialAllocateProjectName;
    @BindView(R.id.tv_pick_material_allocate_bill_name)
    TextView mTvPickMaterialAllocateBillName;
    @BindView(R.id.tv_pick_material_allocate_start_mileage)
    TextView mTvPickMaterialAllocateStartMileage;
    @BindView(R.id.tv_pick_material_allocate_end_mileage)
    TextView mTvPickMaterialAllocateEndMileage;
    @BindView(R.id.tv_pick_material_pick_person_name)
    TextView mTvPickMaterialPickPersonName;
    @BindView(R.id.tv_pick_material_sign_in_adress)
    TextView mTvPickMaterialSignInAdress;
    @BindView(R.id.tv_pick_material_sign_in_time)
    TextView mTvPickMaterialSignInTime;
    @BindView(R.id.ll_allocate)
    LinearLayout mLlAllocate;
    @BindView(R.id.tv_project_name)
    AlignTextView mTvProjectName;
    @BindView(R.id.line_db1)
    TextView lineDb1;
    @BindView(R.id.tv_db_list_name)
    AlignTextView tvDbListName;
    @BindView(R.id.tv_db_pre_number)
    AlignTextView tvDbPreNumber;
    @BindView(R.id.line_db4)
    View lineDb4;
    private ApprovePickMaterialDetailsPresenter presenter;
    private String itemId;
    /**
     * Comma-joined ids of the chosen next approvers sent with the commit; cleared to empty for
     * disagreement or when no selection is needed.
     */
    private String arrayString;
    /**
     * Hidden dialog holding a grid of candidate approvers; built once in initChooseDialog and
     * shown only when several candidates exist and the user is agreeing.
     */
    private Dialog mCheckedDialog;
    /**
     * Result of the last approval check; the step, node and list getters read its first body
     * entry.
     */
    private CheckFeeApproveBean checkFeeBean;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * "0" for agree or submit and "1" for disagree; set in click before any presenter call that
     * reads it through getAgreeOrNot or getAcceptNot.
     */
    private String agreeOrNot;
    /**
     * True only when the flow was loaded as a custom flow (isOA 3) at its max step while the
     * agree/disagree buttons are visible; it routes agree clicks through presenter.approvalCustom.
     */
    private boolean approvalCustom = false;
    /**
     * Nodes of the custom flow in order; the last entry is the editable one, holding the "添加"
     * (add) placeholder, a chosen person or "结束" (end).
     */
    private List<ContactPassPersonIdevent> approveData;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Index of the logged-in user in the custom flow; stays 0 when the user is not found among the
     * nodes.
     */
    private int myPosition;
    private NewChoseDialog newChoseDialog1;
    private ApprovePickMaterialsDetailsBean.BodyBean bean;
    private String status;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    private int buildDepartId;
    /**
     * Grid inside mCheckedDialog; assigned in initChooseDialog, which init runs before any check
     * result can arrive and set its adapter.
     */
    private RecyclerView rv;
    /**
     * Record id copied from the loaded record; used to look up its approval flow.
     */
    private int belongId;
    /**
     * Id of the flow definition, first from the flow lookup and then replaced by the id returned
     * after saving a custom flow.
     */
    private int definedId;
    /**
     * Raw storage type of the record; drives both the type label and the code returned by
     * getStoreType.
     */
    private int storagetype;
    private ApproveHelpDialog approveHelpDialog;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApprovePickMaterialDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mLlLookHelp.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_details_pick_material;
    }

    @Override
    protected void init() {
        // Title "审批" (approval) and right-hand action "审批记录" (approval record), which opens the
        // step history.
        mTvTitle.setText("审批");
        mTvRight.setText("审批记录");
        // Registers for ContactPassPersonIdevent posts from the member picker; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // The arguments must carry "id" and "status"; status picks which buttons and opinion
        // fields are shown once the record loads.
        itemId = getArguments().getString("id");
        status = getArguments().getString("status");
        // Both dialogs are built before the first request so their views exist when results come
        // back.
        initChooseDialog();
        initNodeDialog();
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        // The two error dialogs are prepared up front and only shown by onFailed for the matching
        // failure codes.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        // Starts the load chain; the response arrives in setApprovePickMaterialsDetailsData.
        presenter.getApprovePickMaterialsDetailsData();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to the same fragment pop as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(mTvTitle);
                break;
            case R.id.tv_right:
                {
                    // Opens the approval step history for this record; itemId must be numeric for
                    // Integer.valueOf.
                    Intent intent=new Intent(getContext(), ApproveStepActivity.class);
                    intent.putExtra("signId", Integer.valueOf(itemId));
                    intent.putExtra("type","goods_gain");
                    startActivity(intent);
                    break;
                }

            case R.id.btn_submit:
            case R.id.btn_agree:
                // Submit and agree share one path. In custom mode the last node must not still be
                // the add placeholder, so the approver has to pick a next person or end the flow
                // before the flow is saved.
                agreeOrNot = "0";
                if (approvalCustom) {
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }
                } else {
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.btn_disagree:
                // Disagreeing needs a written opinion and never sends next approvers, so
                // arrayString is cleared before the check.
                agreeOrNot = "1";
                arrayString = "";
                if (TextUtils.isEmpty(mEtApproveOpinion.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请填写审批意见");
                } else {
                    presenter.checkFeeApprove();
                }
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    private void initChooseDialog() {
        // The inflated layout supplies the confirm button and the candidate grid used after a
        // check returns several approvers.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The AlertDialog installs its own layout when first shown, so it is shown once, given the
        // custom content view and dismissed, leaving a hidden dialog ready for later show calls.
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
                // Reads the selection from the adapter built in setCheckApprove, then commits with
                // those ids.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.commit();
            }
        });
    }

    private void initNodeDialog() {
        List<String> data1 = new ArrayList<>();
        // Options of the node dialog, opened by tapping the last node of a custom flow: pick a
        // node approver or end the flow.
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    // Passes the current flow to the picker; the chosen person comes back through
                    // onEventMainThread.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, ApprovePickMaterialDetailsFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Ending the flow overwrites the last node with id 0 and the name "结束", which
                    // getData skips and which clears the add-placeholder check in click.
                    ContactPassPersonIdevent _approve = approveData.get(approveData.size() - 1);
                    _approve.setIds(0);
                    _approve.setName("结束");
                    _approve.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent _event) {
        // Writes the picked person into the last node, replacing the add placeholder or an earlier
        // choice, and redraws the grid.
        ContactPassPersonIdevent _approve = approveData.get(approveData.size() - 1);
        _approve.setIds(_event.getIds());
        _approve.setName(_event.getName());
        _approve.setUrl(_event.getUrl());
        approveAdapter.setDates(approveData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onFailed(String str) {
        // Only two failure codes show a dialog: "10006" for a flow that is not configured and
        // "10005" for a flow with bad configuration; any other value is ignored.
        if ("10006".equals(str)) {
            errorDialog.show();
        } else if ("10005".equals(str)) {
            checkErrorDialog.show();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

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
    public String getItemId() {
        return itemId;
    }

    @Override
    public String getProjectId() {
        // Read from the arguments on every call rather than cached.
        return getArguments().getString("projectId");
    }

    @Override
    public String getCommitContent() {
        // Raw opinion text; only the disagree path checks that it is non-blank.
        return mEtApproveOpinion.getText().toString();
    }

    @Override
    public String getPeopleIds() {
        return arrayString;
    }

    @Override
    public String getAgreeOrNot() {
        return agreeOrNot;
    }

    @Override
    public int getAcceptNot() {
        // Parses agreeOrNot, so it relies on a button click having set it first.
        return Integer.parseInt(agreeOrNot);
    }

    @Override
    public int getStep() {
        // Reads from the first body entry of the last check; gives -1 when that check has no body.
        // The next getters follow the same pattern.
        return checkFeeBean != null & checkFeeBean.getBody() != null ? checkFeeBean.getBody().get(0).getStep() : -1;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null & checkFeeBean.getBody() != null ? checkFeeBean.getBody().get(0).getMaxStep() : -1;
    }

    @Override
    public int getListId() {
        return checkFeeBean != null & checkFeeBean.getBody() != null ? checkFeeBean.getBody().get(0).getListId() : -1;
    }

    @Override
    public int getBackId() {
        // Unlike its neighbours, the back id is read from the check result itself, not from its
        // first body entry.
        return checkFeeBean != null & checkFeeBean.getBody() != null ? checkFeeBean.getBackId() : -1;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null & checkFeeBean.getBody() != null ? checkFeeBean.getBody().get(0).getNodeId() : -1;
    }

    @Override
    public int getType() {
        return checkFeeBean != null & checkFeeBean.getBody() != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : -1;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public int getApprovalNumber() {
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getApproveRemark() {
        // The remark passes through CheckNullUtil before it is sent.
        return CheckNullUtil.checkStringNull(mEtApproveRemark.getText().toString());
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    // Builds the custom approval flow as a JSON array, skipping the "add" and "end" placeholder nodes
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // Tenant id is taken from the first user stored in the local user table; submitter id is
        // the cached USER_ID, -1 if absent.
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        // belongId here is the storage-type code from getStoreType, not the record id returned by
        // getBelongId.
        addCustomDataBean.setBelongId(Integer.parseInt(getStoreType()));
        List<AddCustomDataBean.AddProductBean> addProduct = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean bean = new AddCustomDataBean.AddProductBean();
                // proId grows by 10 per list index, and skipped placeholder slots still use up
                // their index; with nodes [submitter, person, 添加] only two entries are written,
                // with proIds 10 and 20.
                bean.setProId((x + 1) * 10);
                List<String> list = new ArrayList<>();
                list.add("" + approveData.get(x).getIds());
                bean.setPerson(list);
                // Index 0 is written as the submitter node with an empty type; every later node
                // gets type "1" and the same node name "节点1".
                if (x == 0) {
                    bean.setType("");
                    bean.setNodeName("提交人");
                } else {
                    bean.setType("1");
                    bean.setNodeName("节点1");
                }
                addProduct.add(bean);
            }
        }
        addCustomDataBean.setAddProduct(addProduct);
        Gson gson = new Gson();
        String strings = gson.toJson(addCustomDataBean);
        // Gson gives a single object, which is wrapped in brackets so the result is a one-element
        // JSON array.
        strings = "[" + strings + "]";
        return strings;
    }

    @Override
    public String getStoreType() {
        // Maps the storage type to the code sent as the flow's belong id: 0→"9", 1→"10", 2→"13", 3
        // or 4→"11", 5→"12", 6 or 7→"41"; any other value leaves null.
        String type = null;
        switch (storagetype) {
            case 0://入库
                type = "9";
                break;
            case 1://出库
                type = "10";
                break;
            case 2://退库
                type = "13";
                break;
            case 3:
            case 4:
                type = "11";
                break;
            case 5://现场消耗
                type = "12";
                break;
            case 6://库调出
            case 7:
                type = "41";
                break;
        }
        return type;
    }

    @Override
    public int getApprovalUserId() {
        // Bundle.getInt gives 0 when the argument is absent.
        return getArguments().getInt("approvalUserId");
    }


    @Override
    public int getBuildDepartId() {
        return buildDepartId;
    }

    @Override
    public void setApprovePickMaterialsDetailsData(ApprovePickMaterialsDetailsBean body) {

        bean = body.getBody();

        // Pricing code "1" selects the bill-list labels; any other value selects the quota labels,
        // for both the main and the transfer rows.
        if ("1".equals(bean.getPricingCode())){
            mAlignTvPickMaterialBillName.setText("清单名称：");
            tvDbListName.setText("调拨清单名称：");
        }else {
            mAlignTvPickMaterialBillName.setText("定额名称：");
            tvDbListName.setText("调拨定额名称：");
        }

        // Industry codes 1, 4, 5 and 6 show a single construction-part field and hide the end
        // rows; others show start and end chainage. The storage-type switch below runs later and
        // can hide these rows again.
        if ("1".equals(bean.getIndustryTypeCode())| "4".equals(bean.getIndustryTypeCode())| "5".equals(bean.getIndustryTypeCode())| "6".equals(bean.getIndustryTypeCode())) {
            mAligntvPickMaterialStartMileage.setText("施工部位：");
            tvDbPreNumber.setText("调拨施工部位：");
            mLlEndMileage.setVisibility(View.GONE);
            mLineStartMileage.setVisibility(View.GONE);

            dbAftNumberLL.setVisibility(View.GONE);
            lineDb4.setVisibility(View.GONE);
        } else {
            mAligntvPickMaterialStartMileage.setText("起始桩号：");
            tvDbPreNumber.setText("调拨起始桩号：");
            mLlEndMileage.setVisibility(View.VISIBLE);
            mLineStartMileage.setVisibility(View.VISIBLE);

            dbAftNumberLL.setVisibility(View.VISIBLE);
            lineDb4.setVisibility(View.VISIBLE);
        }
        // Status "C" shows only the submit button, "Y" shows a read-only view with the read mark,
        // and "D" shows either a read-only view or the agree/disagree buttons depending on
        // isShowApproval. Any other status shows the unpassed mark.
        if ("C".equals(status)) {
            //只显示申请按钮，其他不展示
            mBtnSubmit.setVisibility(View.VISIBLE);
            mLlBtn.setVisibility(View.GONE);
            mLlSuperiorApproveOpinion.setVisibility(View.GONE);
        } else if ("Y".equals(status)) {
            //隐藏,审批意见不可编辑
            mBtnSubmit.setVisibility(View.GONE);
            mLlBtn.setVisibility(View.GONE);
            mIvHaveRead.setVisibility(View.VISIBLE);
            upper.setText("审批意见：");
            mLlApproveOpinion.setVisibility(View.GONE);
            mEtApproveOpinion.setEnabled(false);//不可编辑
        } else {
            if ("D".equals(status)) {
                if (1 == bean.getIsShowApproval()) {
                    mBtnSubmit.setVisibility(View.GONE);
                    upper.setText("审批意见：");
                    mLlBtn.setVisibility(View.GONE);
                    mIvHaveRead.setVisibility(View.GONE);
                    mLlApproveOpinion.setVisibility(View.GONE);
                } else {
                    mLlSuperiorApproveOpinion.setVisibility(View.VISIBLE);
                    mLlBtn.setVisibility(View.VISIBLE);
                    mBtnSubmit.setVisibility(View.GONE);
                    mIvHaveRead.setVisibility(View.GONE);
                    mLlApproveOpinion.setVisibility(View.VISIBLE);
                    upper.setText("上级审批意见：");
                }
            } else {
                mBtnSubmit.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.GONE);
                mIvHaveRead.setVisibility(View.VISIBLE);
                mIvHaveRead.setImageResource(R.mipmap.bg_unpass);
                upper.setText("审批意见：");
            }
        }
        belongId = bean.getId();
        // mLlBtn visibility is already set above before this request, so setApprovalUserByBelongId
        // can rely on it to decide whether custom approval applies.
        presenter.getApprovalUserByBelongId();
        // A non-empty disAgree value hides the disagree button, leaving only agree.
        if (!TextUtils.isEmpty(body.getDisAgree())) {
            mBtnDisagree.setVisibility(View.GONE);
        }
        buildDepartId = bean.getBuildDepartId();

        mTvPickMaterialNumber.setText(bean.getNumber());
        mTvPickMaterialCode.setText(bean.getCode());
        mTvPickMaterialName.setText(bean.getName());
        mTvPickMaterialUnit.setText(bean.getUnit());
        mTvPickMaterialUnitPrice.setText(bean.getUnitprice() + "");
        mTvPickMaterialQuantity.setText(bean.getTotal() + "");
        mTvPickMaterialAggregateAmount.setText(bean.getActualtotal() + "");
        mTvPickMaterialSupplier.setText(bean.getSupplier());
        // Stored before the switch because getStoreType reads the same field later when building
        // custom flow data.
        storagetype = bean.getStoragetype();
        // Types 0 and 6 hide the bill and both mileage rows, whatever the industry branch set;
        // type 3 shows the transfer block; types 4 and 7 have no branch and leave the type text as
        // it was.
        switch (storagetype) {
            case 0://入库
                mTvPickMaterialPickType.setText("入库");
                mLlBill.setVisibility(View.GONE);
                mLineBill.setVisibility(View.GONE);
                mLlStartMileage.setVisibility(View.GONE);
                mLineStartMileage.setVisibility(View.GONE);
                mLlEndMileage.setVisibility(View.GONE);
                mLineEndMileage.setVisibility(View.GONE);
                break;
            case 1://出库
                mTvPickMaterialPickType.setText("出库");
                break;
            case 2://退库
                mTvPickMaterialPickType.setText("退库");
                break;
            case 3:
                mTvPickMaterialPickType.setText("调出");
                mLlAllocate.setVisibility(View.VISIBLE);
                break;
            case 5://现场消耗
                mTvPickMaterialPickType.setText("现场消耗");
                break;
            case 6://库调出
                mTvPickMaterialPickType.setText("库调出");
                mLlBill.setVisibility(View.GONE);
                mLineBill.setVisibility(View.GONE);
                mLlStartMileage.setVisibility(View.GONE);
                mLineStartMileage.setVisibility(View.GONE);
                mLlEndMileage.setVisibility(View.GONE);
                mLineEndMileage.setVisibility(View.GONE);

                // For type 6 the project row is relabelled as the transfer-out project and the
                // target project name is shown in the transfer row.
                mTvProjectName.setText("调出项目名称：");
                dbProjectNameLL.setVisibility(View.VISIBLE);
                lineDb1.setVisibility(View.VISIBLE);
                dbProjectNameTv.setText(bean.gettProjectName());
                break;
        }

        mTvPickMaterialProjectName.setText(bean.getProjectName());
        mTvPickMaterialBillName.setText(bean.getBillname());
        mTvPickMaterialStartMileage.setText(bean.getStartpilenum());
        mTvPickMaterialEndMileage.setText(bean.getEndpilenum());
        mTvPickMaterialTransportCar.setText(bean.getRemark());
        // The transfer fields are filled for every type, but the transfer block is only made
        // visible for type 3.
        mTvPickMaterialAllocateProjectName.setText(bean.gettProjectName());
        mTvPickMaterialAllocateBillName.setText(bean.gettBillName());
        mTvPickMaterialAllocateStartMileage.setText(bean.gettStartpilenum());
        mTvPickMaterialAllocateEndMileage.setText(bean.gettEndpilenum());
        mTvPickMaterialPickPersonName.setText(bean.getCreatename());
        mTvPickMaterialSignInAdress.setText(bean.getSignedaddress());
        mTvPickMaterialSignInTime.setText(bean.getSigneddate());
        mEtSuperiorApproveOpinion.setText(bean.getNextRemark());
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean body) {
        if (body.getBody() != null) {
            // The flow's list id is kept as definedId even when custom mode is not switched on.
            definedId = body.getBody().getListId();
            if ((body.getBody().getIsOA() == 3) && mLlBtn.getVisibility() == LinearLayout.VISIBLE && body.getBody().getIsMaxStep() == 1) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProductList = body.getBody().getAddProduct();
                mLlChoseParent.setVisibility(LinearLayout.VISIBLE);
                approveData = new ArrayList<>();
                for (int x = 0; x < addProductList.size(); x++) {
                    // Each node's person is parsed from the first entry of its person list; the
                    // only difference between the branches is that the current user's index is
                    // recorded in myPosition.
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProductList.get(x).getPerson().get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProductList.get(x).getPerson().get(0)), addProductList.get(x).getUserName(), addProductList.get(x).getUrl()));
                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProductList.get(x).getPerson().get(0)), addProductList.get(x).getUserName(), addProductList.get(x).getUrl()));
                    }
                }
                // Example: three nodes with the current user at index 2 gives myPosition 2 ==
                // size-1, so "添加" is appended as a fourth node; if the user sits earlier, no
                // placeholder is added.
                if (myPosition == approveData.size() - 1) {//当登录的是最后一个人时，添加一个添加下级的图标
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }
                mRvChoseApprove.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                mRvChoseApprove.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last node reacts to taps, so the approver can only set or
                        // change the next step.
                        if (postion == approveData.size() - 1) {//添加状态
                            newChoseDialog1.showPop(mTvTitle);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean body) {
        // Stored so the step, node and list getters used by the commit read this result.
        checkFeeBean = body;

        // approvalNumber picks the path: 0 clears the ids and does not commit, -1 commits with no
        // ids, 1 commits with the single candidate's user id, and any other value lists the
        // candidates.
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.commit();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            presenter.commit();
        } else {
            // Several candidates: the grid gets a fresh adapter, and tapping an item marks it
            // selected and redraws the grid.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // Only an agreeing approver picks from the dialog; a disagreeing one commits at once
            // with no ids.
            if ("0".equals(agreeOrNot)) {
                mCheckedDialog.show();
            } else {
                arrayString = "";
                presenter.commit();
            }
        }
    }

    @Override
    public void customBeanData(ApprovalCustomBean approvalCustomBean) {
        // The saved custom flow returns its definition id, which replaces the earlier one before
        // the normal approval check runs.
        definedId = approvalCustomBean.getDefinedId();
        presenter.checkFeeApprove();
    }

    @Override
    public void commitDraftSucceed() {
        ToastUtil.showToast(getContext(), "提交成功");
        // Posts WorkUpdateBean("approve") so subscribers can refresh, then leaves this screen.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();

    }
}
