/*
 * Shows one oil pick or stock-movement record for approval and drives the approve or reject
 * submission. init reads the record id and status, builds the dialogs and asks the presenter for
 * details. setApprovePickOilDetailsData fills the views, picks the buttons for the status, then
 * requests the flow configuration; its reply in setApprovalUserByBelongId may turn on an editable
 * approver chain. Agree and disagree clicks go to presenter.checkFeeApprove or
 * presenter.approvalCustom, and their replies (setCheckApprove, customBeanData) pick approver ids
 * and call presenter.commit. The presenter reads its request parameters back through the getters,
 * so fields such as agreeOrNot, arrayString, checkFeeBean, belongId and definedId must be set
 * before the matching presenter call.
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickOilDetailsBean;
import com.fenvalix.projectmanager.approvepick.presenter.ApprovePickOilDetailsPresenter;
import com.fenvalix.projectmanager.approvepick.presenter.contract.ApprovePickOilDetailsContract;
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

/**
 * Acts as the contract view in both directions: the presenter pushes results into the set and show
 * methods and pulls request parameters from the get methods. setListeners passes this fragment as
 * the click listener, and click(View) handles the ids it registers.
 */
public class ApprovePickOilDetailsFragment extends BaseFragment implements ApprovePickOilDetailsContract.View {
    /**
     * Stamp image shown for finished records; status Y keeps its layout image, while the fallback
     * branch swaps in bg_unpass.
     */
    @BindView(R.id.iv_have_read)
    ImageView mIvHaveRead;
    @BindView(R.id.ll_look_help)
    LinearLayout mLlLookHelp;
    @BindView(R.id.ll_superior_approve_opinion)
    LinearLayout mLlSuperiorApproveOpinion;
    @BindView(R.id.et_superior_approve_opinion)
    EditText mEtSuperiorApproveOpinion;
    @BindView(R.id.et_approve_opinion)
    EditText mEtApproveOpinion;
    @BindView(R.id.ll_approve_opinion)
    LinearLayout mLlApproveOpinion;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.et_approve_remark)
    EditText mEtApproveRemark;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_pick_oil_allocate_start_mileage)
    TextView mTvPickOilAllocateStartMileage;
    @BindView(R.id.tv_pick_oil_allocate_bill_name)
    TextView mTvPickOilAllocateBillName;
    @BindView(R.id.tv_pick_oil_allocate_project_name)
    TextView mTvPickOilAllocateProjectName;
    @BindView(R.id.ll_allocate)
    LinearLayout mLlAllocate;
    @BindView(R.id.tv_pick_oil_number)
    TextView mTvPickOilNumber;
    @BindView(R.id.tv_pick_oil_code)
    TextView mTvPickOilCode;
    @BindView(R.id.tv_pick_oil_name)
    TextView mTvPickOilName;
    @BindView(R.id.tv_pick_oil_unit)
    TextView mTvPickOilUnit;
    @BindView(R.id.tv_pick_oil_unit_price)
    TextView mTvPickOilUnitPrice;
    @BindView(R.id.tv_pick_oil_quantity)
    TextView mTvPickOilQuantity;
    @BindView(R.id.tv_pick_oil_aggregate_amount)
    TextView mTvPickOilAggregateAmount;
    @BindView(R.id.tv_pick_oil_supplier)
    TextView mTvPickOilSupplier;
    @BindView(R.id.tv_pick_oil_pick_type)
    TextView mTvPickOilPickType;
    @BindView(R.id.tv_pick_oil_project_name)
    TextView mTvPickOilProjectName;
    @BindView(R.id.aligntv_pick_oil_bill_name)
    AlignTextView mAlignTvPickOilBillName;
    @BindView(R.id.tv_pick_oil_bill_name)
    TextView mTvPickOilBillName;
    @BindView(R.id.tv_db_list_name)
    AlignTextView tvDbListName;
    @BindView(R.id.ll_bill)
    LinearLayout mLlBill;
    @BindView(R.id.line_bill)
    View mLineBill;
    @BindView(R.id.tv_start_mileage)
    AlignTextView mTvStartMileage;
    @BindView(R.id.tv_pick_oil_start_mileage)
    TextView mTvPickOilStartMileage;
    @BindView(R.id.ll_start_mileage)
    LinearLayout mLlStartMileage;
    @BindView(R.id.line_start_mileage)
    View mLineStartMileage;
    @BindView(R.id.tv_pick_oil_fuel_charging_equipment)
    TextView mTvPickOilFuelChargingEquipment;
    @BindView(R.id.ll_fuel_charging_equipment)
    LinearLayout mLlFuelChargingEquipment;
    @BindView(R.id.line_fuel_charging_equipment)
    View mLineFuelChargingEquipment;
    @BindView(R.id.tv_pick_oil_pick_person_name)
    TextView mTvPickOilPickPersonName;
    @BindView(R.id.tv_pick_oil_sign_in_adress)
    TextView mTvPickOilSignInAdress;
    @BindView(R.id.tv_pick_oil_sign_in_time)
    TextView mTvPickOilSignInTime;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.rl_title)
    RelativeLayout mLlTitle;
    /**
     * The approver-chain row is made visible only in setApprovalUserByBelongId, for a custom flow
     * at its last step.
     */
    @BindView(R.id.tv_chose_approve)
    TextView mTvChoseApprove;
    @BindView(R.id.rv_chose_approve)
    RecyclerView mRvChoseApprove;
    @BindView(R.id.ll_chose_approve)
    LinearLayout mLlChoseApprove;
    @BindView(R.id.ll_chose_parent)
    LinearLayout mLlChoseParent;
    /**
     * Label above the opinion box; its text switches between "审批意见：" and "上级审批意见：" depending on
     * status.
     */
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.tv_db_pre_number)
    AlignTextView tvDbPreNumber;
    Unbinder unbinder;
    /**
     * Two-option popup opened when the last cell of the custom approver chain is tapped.
     */
    private NewChoseDialog newChoseDialog1;
    private ApproveHelpDialog approveHelpDialog;
    private ApprovePickOilDetailsPresenter presenter;
    //审批状态
    private String status;
    /**
     * Copied from the details reply and handed to the presenter through getBuildDepartId.
     */
    private int buildDepartId;
    /**
     * Both error dialogs are built once in init and shown only by onFailed for specific codes.
     */
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * Grid inside mCheckedDialog; it gets an adapter only when the check reply asks the user to
     * pick among several approvers.
     */
    private RecyclerView rv;
    /**
     * Created in setCheckApprove; the dialog's confirm button reads getArrays from it, so that
     * button only works after that branch has run.
     */
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Null until the first checkFeeApprove reply; most step getters return -1 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private Dialog mCheckedDialog;
    private String itemId;//详情接口id
    private String agreeOrNot;//同意或不同意
    /**
     * Comma-free or id-list string of next approvers passed as both getPeopleIds and approveIds;
     * reset to "" for a rejection.
     */
    private String arrayString;//步骤人员id集合
    /**
     * Set from the details reply; drives the pick-type label and the code returned by
     * getStoreType.
     */
    private int storagetype;
    private ApprovePickOilDetailsBean.BodyBean bean;//详情

    private ChoseApproveAdapter approveAdapter;
    /**
     * Ordered approver chain for the custom flow. Its last entry may be the placeholder "添加",
     * which is later replaced in place by a chosen person or by "结束".
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Index of the current user in the chain; it stays 0 when the user is not found.
     */
    private int myPosition;
    /**
     * First set from the config listId, then overwritten by the definedId returned in
     * customBeanData.
     */
    private int definedId;
    /**
     * Id of the shown record; the presenter reads it to request the flow configuration.
     */
    private int belongId;
    /**
     * True only when the config is a custom flow (isOA 3), the agree row is visible and isMaxStep
     * is 1; it switches the agree path in click.
     */
    private boolean approvalCustom = false;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApprovePickOilDetailsPresenter();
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
        return R.layout.fragment_approve_details_pick_oil;
    }

    @Override
    protected void init() {
        mTvTitle.setText("审批");
        mTvRight.setText("审批记录");
        EventBus.getDefault().register(this);
        itemId = getArguments().getString("id");
        status = getArguments().getString("status");

        initChooseDialog();
        initNodeDialog();
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        // Starts the chain: the details reply triggers the config request, and that reply sets up
        // the approver row.
        presenter.getApprovePickOilDetailsData();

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


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_look_help:
                approveHelpDialog.showPop(mTvTitle);
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_submit:
            // Submit and agree share one path with agreeOrNot "0". A normal flow checks the
            // approval configuration, whose reply arrives in setCheckApprove. A custom flow first
            // refuses while the last chain cell is still the "添加" placeholder; otherwise it sends
            // the chain, and that reply arrives in customBeanData.
            case R.id.btn_agree:
                agreeOrNot = "0";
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
                // Rejection clears the chosen approvers and needs a non-blank opinion. It always
                // goes through checkFeeApprove, even in a custom flow.
                agreeOrNot = "1";
                arrayString = "";
                if (TextUtils.isEmpty(mEtApproveOpinion.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请填写审批意见");
                } else {
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.tv_right:
                // Opens the step history for this record; Integer.valueOf throws
                // NumberFormatException if itemId is not numeric.
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                procedure.putExtra("signId", Integer.valueOf(itemId));
                procedure.putExtra("type", "goods_gain");
                startActivity(procedure);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    /**
     * 提交人及审批人dialog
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
     * Confirming dismisses the dialog, stores the picked ids from the adapter in arrayString and
     * commits, so the presenter reads them through getPeopleIds.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv_choose_people);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.commit();
            }
        });
    }

    /**
     * The first option opens ChooseMemberFragment with the current chain. The second option ends
     * the chain by turning the last cell into "结束" with id 0 and an empty url.
     */
    private void initNodeDialog() {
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
                    // The Bundle needs a Serializable; approveData is always created as an
                    // ArrayList, which is one.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, ApprovePickOilDetailsFragment.this);
                } else if (name.equals("审批流结束")) {
                    // The last entry is changed in place, not appended, so the chain length stays
                    // the same and getData later skips this cell.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接口返回失败信息
     *
     * @param msg
     */
    @Override
    public void onFailed(String msg) {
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

    /****************************************获取接口需要的数据**********************************************************/
    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public String getProjectId() {
        return getArguments().getString("projectId");
    }

    @Override
    public String getCommitContent() {
        // Returns the untrimmed text, while the rejection check trims before testing for
        // emptiness.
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
        // "0" means agree and "1" means reject. It is valid only after a click has set agreeOrNot;
        // a null value makes parseInt throw.
        return Integer.parseInt(agreeOrNot);
    }

    @Override
    public int getStep() {
        // This and the other step getters read the first body entry, so they assume the list is
        // not empty; they return -1 before any check reply or when the body is null.
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ? checkFeeBean.getBody().get(0).getStep() : -1;
    }

    @Override
    public int getMaxStep() {
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ? checkFeeBean.getBody().get(0).getMaxStep() : -1;
    }

    @Override
    public int getListId() {
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ? checkFeeBean.getBody().get(0).getListId() : -1;
    }

    @Override
    public int getBackId() {
        // Reads backId from the top-level reply rather than from a body entry.
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ? checkFeeBean.getBackId() : -1;
    }

    @Override
    public int getNodeId() {
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ? checkFeeBean.getBody().get(0).getNodeId() : -1;
    }

    @Override
    public int getType() {
        // The type arrives as a string and is parsed here, so a non-numeric value throws.
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : -1;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public int getApprovalNumber() {
        // Has no null guard, so it is only valid after setCheckApprove has stored a reply.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getApproveRemark() {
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

    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        //租户id
        addCustomDataBean.setTenantId((HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)).getTenantId());
        //提交人id
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        //是否走自定义流程传3
        addCustomDataBean.setIsOA(3);
        //类型id
        addCustomDataBean.setBelongId(Integer.parseInt(getStoreType()));

        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // Skips the "添加" and "结束" cells. proId keeps the original index spaced by ten: for a chain
        // [me, A, 添加], me gets 10 as the "提交人" node with an empty type, A gets 20 with type "1",
        // and the placeholder is dropped.
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add("" + approveData.get(x).getIds());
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
        // Gson serialises the single bean, and the brackets wrap it into an array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public String getStoreType() {
        String type = null;
        switch (storagetype) {
            case 0:
                type = "14";
                break;
            case 1:
                type = "15";
                break;
            case 2:
                type = "16";
                break;
            case 3:
                type = "16";
                break;
            case 4:
                type = "17";
                break;
        }
        return type;
    }

    @Override
    public int getApprovalUserId() {
        // Bundle.getInt returns 0 when "approvalUserId" was not passed.
        return getArguments().getInt("approvalUserId");
    }

    @Override
    public int getBuildDepartId() {
        return buildDepartId;
    }

    /**
     * 获取请求详情数据成功
     *
     * @param detailsBean
     */
    @Override
    public void setApprovePickOilDetailsData(ApprovePickOilDetailsBean detailsBean) {
        bean = detailsBean.getBody();
        // Status C shows only the submit button and hides the superior opinion.
        if ("C".equals(status)) {
            mBtnSubmit.setVisibility(View.VISIBLE);
            mLlBtn.setVisibility(View.GONE);
            mLlSuperiorApproveOpinion.setVisibility(View.GONE);
        } else if ("Y".equals(status)) {
            //通过
            mBtnSubmit.setVisibility(View.GONE);
            mLlBtn.setVisibility(View.GONE);
            mIvHaveRead.setVisibility(View.VISIBLE);
            upper.setText("审批意见：");
            mLlApproveOpinion.setVisibility(View.GONE);
            mEtApproveOpinion.setEnabled(false);
        } else if ("D".equals(status)) {
            if (1 == bean.getIsShowApproval()) {
                mBtnSubmit.setVisibility(View.GONE);
                upper.setText("审批意见：");
                mLlBtn.setVisibility(View.GONE);
                mIvHaveRead.setVisibility(View.GONE);
                mLlApproveOpinion.setVisibility(View.GONE);
            } else {
                //上级已审批
                mLlSuperiorApproveOpinion.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.VISIBLE);

                mBtnSubmit.setVisibility(View.GONE);
                mIvHaveRead.setVisibility(View.GONE);
                mLlApproveOpinion.setVisibility(View.VISIBLE);
                upper.setText("上级审批意见：");
            }

        } else {
            //不通过
            mBtnSubmit.setVisibility(View.GONE);
            mLlBtn.setVisibility(View.GONE);
            mIvHaveRead.setVisibility(View.VISIBLE);
            mIvHaveRead.setImageResource(R.mipmap.bg_unpass);
            upper.setText("审批意见：");
        }

        // belongId is set before the config request because the presenter reads it through
        // getBelongId.
        belongId = bean.getId();
        //获取自定义流程配置
        presenter.getApprovalUserByBelongId();

        // A non-empty disAgree value in the reply hides the reject button.
        if (!TextUtils.isEmpty(detailsBean.getDisAgree())) {
            mBtnDisagree.setVisibility(View.GONE);//不可弃审
        }
        buildDepartId = bean.getBuildDepartId();
        mTvPickOilNumber.setText(bean.getNumber());
        mTvPickOilCode.setText(bean.getCode());
        mTvPickOilName.setText(bean.getName());
        mTvPickOilUnit.setText(bean.getUnit());
        mTvPickOilUnitPrice.setText(String.valueOf(bean.getUnitprice()));


        mTvPickOilQuantity.setText(String.valueOf(bean.getTotal()));
        mTvPickOilAggregateAmount.setText(bean.getTotalprice() + "");
        mTvPickOilSupplier.setText(bean.getSupplier());
        // A pricingCode of "1" labels the bill rows as 清单; any other value labels them as 定额.
        if ("1".equals(bean.getPricingCode())) {
            mAlignTvPickOilBillName.setText("清单名称：");
            tvDbListName.setText("调拨清单名称：");
        } else {
            mAlignTvPickOilBillName.setText("定额名称：");
            tvDbListName.setText("调拨定额名称：");
        }
        // The non-short-circuit | still gives the same result as ||; all four comparisons are
        // simply evaluated.
        if ("1".equals(bean.getIndustryTypeCode()) | "4".equals(bean.getIndustryTypeCode()) | "5".equals(bean.getIndustryTypeCode()) | "6".equals(bean.getIndustryTypeCode())) {
            mTvStartMileage.setText("施工部位：");
            tvDbPreNumber.setText("调拨施工部位：");
        } else {
            mTvStartMileage.setText("起始桩号：");
            tvDbPreNumber.setText("调拨起始桩号：");
        }
        storagetype = bean.getStoragetype();
        // Type 0 hides the bill, mileage and equipment rows with their lines. Type 2 hides the
        // equipment row, though not its line, and reveals the allocate section. Types 1 and 4 only
        // set the label, and other values, including 3, leave the label as laid out.
        switch (storagetype) {
            default:
                break;
            case 0:
                //入库
                mTvPickOilPickType.setText("入库");
                mLlBill.setVisibility(View.GONE);
                mLineBill.setVisibility(View.GONE);
                mLlStartMileage.setVisibility(View.GONE);
                mLineStartMileage.setVisibility(View.GONE);
                mLlFuelChargingEquipment.setVisibility(View.GONE);
                mLineFuelChargingEquipment.setVisibility(View.GONE);
                break;
            case 1:
                //出库
                mTvPickOilPickType.setText("出库");
                break;

            case 2:
                //调出
                mTvPickOilPickType.setText("调出");
                mLlFuelChargingEquipment.setVisibility(View.GONE);
                mLlAllocate.setVisibility(View.VISIBLE);
                break;
            case 4:
                //现场消耗
                mTvPickOilPickType.setText("现场消耗");
                break;
        }
        mTvPickOilProjectName.setText(bean.getProjectName());
        mTvPickOilBillName.setText(bean.getBillName());
        mTvPickOilStartMileage.setText(bean.getStartpilenum());
        //有油机信息或者无油机信息的情况
        if (!TextUtils.isEmpty(bean.getOilVehicleId())) {
            //油车信息不为空
            mTvPickOilFuelChargingEquipment.setText(bean.getOilVehicleName());
        } else {
            mTvPickOilFuelChargingEquipment.setText(bean.getOilMachineId());
        }
        // Allocation target fields are always filled, but the section is made visible only for
        // type 2 above.
        mTvPickOilAllocateProjectName.setText(bean.gettProjectName());
        mTvPickOilAllocateBillName.setText(bean.gettBillName());
        mTvPickOilAllocateStartMileage.setText(bean.gettStartpilenum());


        mTvPickOilPickPersonName.setText(bean.getCreatename());

        mTvPickOilSignInAdress.setText(bean.getSignedaddress());
        mTvPickOilSignInTime.setText(bean.getSigneddate());
        mEtApproveRemark.setText(CheckNullUtil.checkStringNull(bean.getRemark()));
        mEtSuperiorApproveOpinion.setText(bean.getNextRemark());
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            if (data.getBody().getIsOA() == 3 && mLlBtn.getVisibility() == View.VISIBLE) {
                //判断是否最后一步,还有是否是自定义流程
                if (data.getBody().getIsMaxStep() == 1) {
                    approvalCustom = true;
                    List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                    mLlChoseParent.setVisibility(View.VISIBLE);
                    approveData = new ArrayList<ContactPassPersonIdevent>();
                    for (int x = 0; x < addProduct.size(); x++) {
                        // Both branches add the same entry, built from the first id in each node's
                        // person list; the else branch also records the current user's index.
                        if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        } else {
                            myPosition = x;
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        }
                    }
                    // A placeholder is added only when the current user is the last node. For
                    // example, [A, me] gives myPosition 1, which equals size-1, so the chain
                    // becomes [A, me, 添加]. If the user is not found, myPosition stays 0.
                    if (myPosition == (approveData.size() - 1)) {
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));

                    }
                    mRvChoseApprove.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                    mRvChoseApprove.setAdapter(approveAdapter);
                    approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // Only the last cell opens the node dialog, so earlier approvers
                            // cannot be changed here.
                            if (postion == approveData.size() - 1) {
                                newChoseDialog1.showPop(mTvTitle);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * 检查费用审批配置成功
     *
     * @param checkFeeApproveBean
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean) {
        checkFeeBean = checkFeeApproveBean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.commit();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            presenter.commit();
        } else {
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Marks the tapped person in the adapter and redraws the grid.
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if ("0".equals(agreeOrNot)) {
                mCheckedDialog.show();
            } else {
                arrayString = "";
                presenter.commit();
            }

        }
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    /**
     * 审核驳回或者通过成功
     */
    @Override
    public void commitDraftSucceed() {
        // Posts WorkUpdateBean "approve" so that bus subscribers can refresh before this page
        // closes.
        ToastUtil.showToast(getContext(), "提交成功");
        org.greenrobot.eventbus.EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }


}
