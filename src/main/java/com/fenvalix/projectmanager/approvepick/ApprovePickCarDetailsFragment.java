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
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickCarDetailsBean;
import com.fenvalix.projectmanager.approvepick.presenter.ApprovePickCarDetailsPresenter;
import com.fenvalix.projectmanager.approvepick.presenter.contract.ApprovePickCarDetailsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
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
import com.fenvalix.projectmanager.widget.wheel.RealCapacityDialog;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Approval screen for one pick-car record. It shows the record, lets the approver change the
 * actual capacity, and sends agree or disagree through the presenter. It also receives the digit
 * picks from RealCapacityDialog through onClick.
 */
public class ApprovePickCarDetailsFragment extends BaseFragment implements ApprovePickCarDetailsContract.View, RealCapacityDialog.OnBirthListener {
    @BindView(R.id.ll_look_help)
    LinearLayout mLlLookHelp;
    @BindView(R.id.tv_pick_car_sign_in_time)
    TextView mTvPickCarSignInTime;
    @BindView(R.id.tv_pick_car_sign_in_adress)
    TextView mTvPickCarSignInAdress;
    @BindView(R.id.tv_pick_car_pick_person_name)
    TextView mTvPickCarPickPersonName;
    @BindView(R.id.tv_pick_car_bill_name)
    TextView mTvPickCarBillName;
    @BindView(R.id.tv_pick_car_project_name)
    TextView mTvPickCarProjectName;
    @BindView(R.id.tv_pick_car_sign_in_mileage)
    TextView mTvPickCarSignInMileage;
    @BindView(R.id.tv_pick_car_haul_distance)
    TextView mTvPickCarHaulDistance;
    @BindView(R.id.ll_stockground)
    LinearLayout mLlStockground;
    @BindView(R.id.tv_pick_car_end_mileage)
    TextView mTvPickCarEndMileage;
    @BindView(R.id.tv_pick_car_start_mileage)
    TextView mTvPickCarStartMileage;
    @BindView(R.id.ll_end_mileage)
    LinearLayout mLlEndMileage;
    @BindView(R.id.ll_start_mileage)
    LinearLayout mLlStartMileage;
    @BindView(R.id.ll_sign_in_mileage)
    LinearLayout mLlSignInMileage;
    @BindView(R.id.tv_pick_car_stockground)
    TextView mTvPickCarStockground;
    @BindView(R.id.tv_pick_car_type_of_transportation)
    TextView mTvPickCarTypeOfTransportation;

    @BindView(R.id.aligntv_pick_car_bill_name)
    AlignTextView mAlignTvPickCarBillName;
    @BindView(R.id.aligntv_pick_car_actual_capacity)
    AlignTextView mAlignTvPickCarActualCapacity;
    @BindView(R.id.ll_real_amount)
    LinearLayout mLlRealAmount;
    @BindView(R.id.et_approve_opinion)
    EditText mEtApproveOpinion;
    @BindView(R.id.et_superior_approve_opinion)
    EditText mEtSuperiorApproveOpinion;
    @BindView(R.id.ll_superior_approve_opinion)
    LinearLayout mLlSuperiorApproveOpinion;
    @BindView(R.id.ll_approve_opinion)
    LinearLayout mLlApproveOpinion;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.iv_have_read)
    ImageView mIvHaveRead;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;

    @BindView(R.id.tv_pick_car_name)
    TextView mTvPickCarName;
    @BindView(R.id.tv_pick_car_number)
    TextView mTvPickCarNumber;
    @BindView(R.id.tv_pick_car_plate_number)
    TextView mTvPickCarPlateNumber;
    @BindView(R.id.tv_pick_car_rated_load_capacity)
    TextView mTvPickCarRatedLoadCapacity;
    @BindView(R.id.aligntv_pick_car_rated_load_capacity)
    AlignTextView mAlignTvPickCarRatedLoadCapacity;
    @BindView(R.id.tv_pick_car_actual_capacity)
    TextView mTvPickCarActualCapacity;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.iv_capacity)
    ImageView mIvCapacity;
    @BindView(R.id.ll_transportation)
    LinearLayout mLlTransportation;
    @BindView(R.id.tv_pick_car_transportation_cost)
    TextView mTvPickCarTransportationCost;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.et_approve_remark)
    EditText mEtApproveRemark;
    @BindView(R.id.ll_chose_parent)
    LinearLayout mLlChoseParent;
    @BindView(R.id.tv_chose_approve)
    TextView mTvChoseApprove;
    @BindView(R.id.ll_chose_approve)
    LinearLayout mLlChoseApprove;
    @BindView(R.id.rv_chose_approve)
    RecyclerView mRvChoseApprove;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_pick_car_code)
    TextView mTvPickCarCode;
    @BindView(R.id.tv_pick_car_fleet)
    TextView mTvPickCarFleet;
    /**
     * Set to true only by setApprovalUserByBelongId, when the record uses the custom flow (isOA
     * 3), the approve buttons are visible and isMaxStep is 1. While true, agreeing goes through
     * presenter.approvalCustom instead of the count check.
     */
    private boolean approvalCustom = false;
    private int belongId;
    private RealCapacityDialog capacityDilog;
    private String status;
    private double haulprice;
    private int buildDepartId;


    private NewChoseDialog newChoseDialog1;
    private Dialog mCheckedDialog;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;//审批人
    private ApprovePickCarDetailsPresenter presenter;
    /**
     * "0" means agree and "1" means disagree. It stays null until a button is pressed, so
     * getAcceptNot must not be reached before that.
     */
    private String agreeOrNot;
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Ids of the chosen next approvers, returned by both getPeopleIds and approveIds. It is
     * emptied on disagree and on the single-path cases of setCheckApprove.
     */
    private String arrayString;//审批人
    private RecyclerView rv;
    private String itemId;
    private int definedId;
    /**
     * Index of the current user in the custom approver list. It stays 0 if the user is not in that
     * list.
     */
    private int myPosition;
    private List<ContactPassPersonIdevent> approveData;
    private ChoseApproveAdapter approveAdapter;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    private double capacity;
    private double price;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * 0 means the record is counted by capacity (载容), which can be edited and has a freight cost.
     * Any other value means weight (载重), which is read-only and has no freight.
     */
    private int SignedType;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApprovePickCarDetailsPresenter();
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
        return R.layout.fragment_approve_details_pick_car;
    }

    @Override
    protected void init() {
        mTvTitle.setText("审批");
        mTvRight.setText("审批记录");
        // Registered here and unregistered in onDestroy. Every ContactPassPersonIdevent posted
        // while the fragment lives reaches onEventMainThread.
        EventBus.getDefault().register(this);
        // Both arguments are required. itemId is later parsed with Integer.valueOf, so it must be
        // numeric.
        itemId = getArguments().getString("id");
        status = getArguments().getString("status");
        // Both dialogs must exist before the presenter answers. setCheckApprove uses rv from this
        // dialog, and the custom list uses newChoseDialog1.
        initChooseDialog();//审批人
        initNodeDialog();
        capacityDilog = new RealCapacityDialog(getContext());
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        // Loading the details leads to getApprovalUserByBelongId, which leads to
        // setApprovalUserByBelongId.
        presenter.getApprovePickCarDetailsData();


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
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(mTvTitle);
                break;
            case R.id.btn_submit:
            case R.id.btn_agree:
                //同意
                agreeOrNot = "0";
                if (!approvalCustom) {
                    //校验该条信息的审批人数量
                    presenter.checkFeeApprove();
                } else {
                    // approveData is built whenever approvalCustom is true. A trailing "添加" tile
                    // means the current user is last and has not yet picked a next approver or
                    // ended the flow.
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }
                }

                break;
            case R.id.btn_disagree:
                //不同意
                agreeOrNot = "1";
                // Disagreeing never forwards to further approvers.
                arrayString = "";
                if (TextUtils.isEmpty(mEtApproveOpinion.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请填写审批意见");
                } else {
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.ll_real_amount:
                // Splits the value into digits for the wheel. For example, 1234.5 gives 1, 2, 3, 4
                // and 5. Only one decimal place is carried over, and values of 10000 or more put
                // everything above the hundreds into qian.
                double capacity1 = this.capacity;
                //将当前值按位拆分后传给选择框显示
                int qian = (int) (capacity1 / 1000);
                int bai = (int) ((capacity1 % 1000) / 100);
                int shi = (int) ((capacity1 % 100) / 10);
                int ge = (int) (capacity1 % 10);
                int small = BigDecimal.valueOf(capacity1).movePointRight(1).setScale(0, BigDecimal.ROUND_DOWN).remainder(BigDecimal.TEN).intValue();
                capacityDilog.setData(qian, bai, shi, ge, small);
                capacityDilog.setBirthdayListener(this);
                capacityDilog.show();


                break;
            case R.id.tv_right:
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                // Throws NumberFormatException if the "id" argument was not numeric.
                procedure.putExtra("signId", Integer.valueOf(itemId));
                procedure.putExtra("type", "goods_gain");
                startActivity(procedure);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);

    }

    private void initChooseDialog() {
        // show() runs first so the AlertDialog builds its own content, which the custom view then
        // replaces. dismiss() hides the dialog until setCheckApprove needs a choice.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv_choose_approve);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // Read after the user confirms. getPeopleIds and approveIds send this selection.
                arrayString = approveChoosePeopleAdapter.getArrays();
                //载容且已填写实际载容时先修改数据再提交
                if (SignedType == 0 && !mTvPickCarActualCapacity.getText().toString().equals("")) {
                    presenter.editData();
                } else {
                    presenter.commit();
                }


            }
        });
    }


    //提交审批节点
    private void initNodeDialog() {
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");

        // The two options act on the last tile of the custom list. "选择节点审批人" opens the member
        // picker, whose result returns through onEventMainThread. "审批流结束" turns that tile into an
        // id-0 "结束" entry.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {

                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, ApprovePickCarDetailsFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Overwrites the last entry in place. The item click opens this dialog only
                    // for the last position, where the "添加" placeholder sits.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);

                }
            }
        }, data1);
    }

    /**
     * 界面跳转到选择负责人页面替换其中一个人调用
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Replaces the last tile with the picked member. approveData must already be built, or
        // this call fails.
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

    @Override
    public void onFailed(String msg) {
        // Only these two codes show a dialog: "10006" means no approval process is configured, and
        // "10005" means the flow is misconfigured. Other failures show nothing.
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


    @Override
    public String getCapacity() {
        // Sent in Java double form, for example 12.0 or 1234.5.
        return String.valueOf(capacity);
    }

    @Override
    public String getTotalFee() {
        return mTvPickCarTransportationCost.getText().toString();
    }

    @Override
    public String getPrice() {
        return String.valueOf(price);
    }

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
        return Integer.parseInt(agreeOrNot);
    }

    @Override
    public int getStep() {
        // Step data comes from the first body entry of the last check result. The body must hold
        // at least one entry.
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
        return checkFeeBean != null & checkFeeBean.getBody() != null ? checkFeeBean.getBackId() : -1;

    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null & checkFeeBean.getBody() != null ? checkFeeBean.getBody().get(0).getNodeId() : -1;

    }

    @Override
    public int getType() {
        // The server sends type as a string, and it must parse as an int.
        return checkFeeBean != null & checkFeeBean.getBody() != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : -1;

    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public int getApprovalNumber() {
        // Valid only after setCheckApprove has stored a result.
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
        //数据处理
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // Needs at least one stored user row. The tenant comes from the first one.
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(20);
        // Each real approver becomes one node, and the "添加" and "结束" tiles are skipped. proId uses
        // the original index, so entries at 0, 1 and 2 get 10, 20 and 30. Index 0 is the submitter
        // node with an empty type.
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束")) {
                continue;
            }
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
                addProduct.setNodeName("节点1");
            }
            list.add(addProduct);
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        // The server takes a JSON array holding this single object.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public int getApprovalUserId() {
        return getArguments().getInt("approvalUserId");
    }

    @Override
    public int getBuildDepartId() {
        return buildDepartId;
    }

    @Override
    public void setApprovePickCarDetailsData(ApprovePickCarDetailsBean detailsBean) {
        ApprovePickCarDetailsBean.BodyBean bean = detailsBean.getBody();
        SignedType = bean.getType();
        //清单名称或定额名称
        if ("1".equals(bean.getPricingCode())) {
            mAlignTvPickCarBillName.setText("清单名称：");
        } else {
            mAlignTvPickCarBillName.setText("定额名称：");

        }

        // Editability depends on the record type first. The status branches below can then lock it
        // again.
        if (SignedType == 0) {
            //载容量 可编辑
            mTvPickCarActualCapacity.setEnabled(true);
            mIvCapacity.setVisibility(View.VISIBLE);
            mLlRealAmount.setEnabled(true);
        } else {
            //载重量设置不可编辑
            mTvPickCarActualCapacity.setEnabled(false);
            mIvCapacity.setVisibility(View.GONE);
            mLlRealAmount.setEnabled(false);

        }
        // Status codes follow the branch comments: "C" is waiting to be submitted, "Y" is agreed,
        // "D" is waiting for approval, and anything else is rejected.
        if ("C".equals(status)) {
            //待提交
            mBtnSubmit.setVisibility(View.VISIBLE);
            mLlBtn.setVisibility(View.GONE);

            //修改详情 第一步 没有上级审批意见
            mLlSuperiorApproveOpinion.setVisibility(View.GONE);

        } else if ("Y".equals(status)) {
            //已同意
            mBtnSubmit.setVisibility(View.GONE);
            mLlBtn.setVisibility(View.GONE);
            mIvHaveRead.setVisibility(View.VISIBLE);
            upper.setText("审批意见：");

            //若状态为“已同意” “已拒绝” 下级审批人不需要查看此信息
            mLlApproveOpinion.setVisibility(View.GONE);
            //已同意时不可再修改
            mEtApproveOpinion.setEnabled(false);
            mTvPickCarActualCapacity.setEnabled(false);
            mIvCapacity.setVisibility(View.GONE);
            mLlRealAmount.setEnabled(false);

        } else if ("D".equals(status)) {
            if (1 == bean.getIsShowApproval()) {
                //判断是否审批过
                mBtnSubmit.setVisibility(View.GONE);
                upper.setText("审批意见：");
                mLlBtn.setVisibility(View.GONE);
                mIvHaveRead.setVisibility(View.GONE);
                mLlApproveOpinion.setVisibility(View.GONE);
                //已审批过时不可再修改
                mTvPickCarActualCapacity.setEnabled(false);
                mIvCapacity.setVisibility(View.GONE);
                mLlRealAmount.setEnabled(false);
            } else {
                //上级审批意见
                mLlSuperiorApproveOpinion.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.GONE);
                mIvHaveRead.setVisibility(View.GONE);
                mLlApproveOpinion.setVisibility(View.VISIBLE);
                upper.setText("上级审批意见：");

            }

        } else {
            //已拒绝
            mBtnSubmit.setVisibility(View.GONE);
            mLlBtn.setVisibility(View.GONE);
            mIvHaveRead.setVisibility(View.VISIBLE);
            mIvHaveRead.setImageResource(R.mipmap.bg_unpass);
            upper.setText("审批意见：");


        }
        // belongId is read by getBelongId during the next request. Button visibility is already
        // set at this point, and setApprovalUserByBelongId checks mLlBtn to decide on the custom
        // flow.
        belongId = bean.getId();
        presenter.getApprovalUserByBelongId();
        // Any non-empty disAgree value removes the option to reject.
        if (!TextUtils.isEmpty(detailsBean.getDisAgree())) {
            //判断能不能拒绝
            mBtnDisagree.setVisibility(View.GONE);
        }
        buildDepartId = bean.getBuildDepartId();
        haulprice = bean.getHaulprice();
        //单号
        mTvPickCarNumber.setText(bean.getReceiptnumber());
        //车队
        mTvPickCarFleet.setText(bean.getFleetName());
        //车辆编号
        mTvPickCarCode.setText(bean.getVehiclecode());
        //车辆名称
        mTvPickCarName.setText(bean.getVehiclename());
        //车牌号
        mTvPickCarPlateNumber.setText(bean.getVehiclenumber());
        //额定载重量
        mTvPickCarRatedLoadCapacity.setText(bean.getRatedload());
        if (SignedType == 0) {
            //载容
            mTvPickCarTypeOfTransportation.setText("载容");
            mAlignTvPickCarActualCapacity.setText("实际载容");
            // Only capacity records get this listener, so the ll_real_amount case in click is
            // reached only for them.
            mLlRealAmount.setOnClickListener(this);
            mTvPickCarActualCapacity.setText(String.valueOf(bean.getRealitycapacity()));
            // capacity and price are filled only for capacity records. For weight records they
            // stay 0.
            capacity = bean.getRealitycapacity();
            price = bean.getHaulprice();

            //运费页面显示
            mLlTransportation.setVisibility(View.VISIBLE);
            mTvPickCarTransportationCost.setText(String.valueOf(bean.getTransportprice()));

        } else {
            //载重
            mTvPickCarTypeOfTransportation.setText("载重");
            mAlignTvPickCarActualCapacity.setText("实际载重");
            //运费隐藏
            mLlTransportation.setVisibility(View.GONE);
            mTvPickCarActualCapacity.setText(String.valueOf(bean.getWeight()));

        }
        //运距
        mTvPickCarHaulDistance.setText(String.valueOf(bean.getHauldistance()));
        // A roll of 1 shows the start and end pile numbers. Otherwise the sign-in pile field shows
        // endpilenum together with the dump site.
        if (1 == bean.getRoll()) {
            mLlSignInMileage.setVisibility(View.GONE);
            mLlStartMileage.setVisibility(View.VISIBLE);
            mLlEndMileage.setVisibility(View.VISIBLE);
            mLlStockground.setVisibility(View.GONE);
            //起点桩号
            mTvPickCarStartMileage.setText(bean.getStartpilenum());
            //终点桩号
            mTvPickCarEndMileage.setText(bean.getEndpilenum());
        } else {
            mLlSignInMileage.setVisibility(View.VISIBLE);
            mLlStartMileage.setVisibility(View.GONE);
            mLlEndMileage.setVisibility(View.GONE);
            mLlStockground.setVisibility(View.VISIBLE);
            mTvPickCarStockground.setText(bean.getDumpName());
            //签到桩号

            mTvPickCarSignInMileage.setText(bean.getEndpilenum());
        }
        //项目名称
        mTvPickCarProjectName.setText(bean.getProjectName());
        //清单名称
        mTvPickCarBillName.setText(bean.getBillName());
        //取车人姓名
        mTvPickCarPickPersonName.setText(bean.getUserName());
        //签到地址
        mTvPickCarSignInAdress.setText(bean.getSignedaddress());
    mTvPickCarSignInTime.setText(bean.getSigneddate());
        //备注
        mEtApproveRemark.setText(CheckNullUtil.checkStringNull(bean.getAddinfo()));

        //上级审批意见
        mEtSuperiorApproveOpinion.setText(bean.getNextRemark());

    }

    @Override
    public void onCarFeeArrived(String fee) {

        mTvPickCarTransportationCost.setText(fee);

    }

    @Override
    public void onFeeFailed() {
        // Local fallback when the server fee is unavailable: capacity times unit price, rounded
        // half-up to 3 decimals. For example, 12.5 × 8.2 gives 102.5.
        double fee = capacity * Double.valueOf(getPrice());
        fee = BigDecimal.valueOf(capacity).multiply(BigDecimal.valueOf(Double.valueOf(getPrice()))).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

        mTvPickCarTransportationCost.setText(String.valueOf(fee));
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            // The custom approver list appears only for a record that can still be acted on and
            // that the server marks as at its last step.
            if (data.getBody().getIsOA() == 3 && mLlBtn.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                mLlChoseParent.setVisibility(View.VISIBLE);
                approveData = new ArrayList<>();
                for (int x = 0; x < addProduct.size(); x++) {
                    // The first person entry must be a numeric user id. Both branches add the same
                    // entry, and the else branch also records the current user's index.
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));

                    }
                }
                // The "添加" tile is added only when the current user is last, so they can extend
                // the flow.
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }
                mRvChoseApprove.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                mRvChoseApprove.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last tile opens the node dialog.
                        if (postion == approveData.size() - 1) {
                            newChoseDialog1.showPop(mTvTitle);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean) {
        checkFeeBean = checkFeeApproveBean;
        // 0 means the first node: it only clears the approvers and sends nothing. -1 means
        // abnormal data and commits with no approvers. 1 sends to that single user. Larger counts
        // ask the agreeing user to choose, while disagreeing commits with none.
        if (checkFeeBean.getApprovalNumber() == 0) {
            //0代表首节点
            arrayString = "";

        } else if (checkFeeBean.getApprovalNumber() == -1) {
            //-1代表异常数据
            arrayString = "";
            if (SignedType == 0 && !mTvPickCarActualCapacity.getText().toString().equals("")) {
                presenter.editData();
            } else {
                presenter.commit();
            }
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            //数量为1 直接提交User审批
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            if (SignedType == 0 && !mTvPickCarActualCapacity.getText().toString().equals("")) {
                presenter.editData();
            } else {
                presenter.commit();
            }
        } else {
            //设置人员
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if ("0".equals(agreeOrNot)) {
                //同意情况下选择人员
                mCheckedDialog.show();
            } else {
                arrayString = "";
                //不同意
                if (SignedType == 0 && !mTvPickCarActualCapacity.getText().toString().equals("")) {
                    presenter.editData();
                } else {
                    presenter.commit();
                }
            }
        }
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // After the custom flow is saved, its definedId is kept and the normal approver check
        // continues.
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();

    }

    @Override
    public void commitDraftSucceed() {
        ToastUtil.showToast(getContext(), "提交成功");
        // The update event is posted before leaving the screen.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }


    @Override
    public void onClick(int qian, int bai, int shi, int ge, int small) {
        // Rebuilds the value from the wheel digits. For example, 1, 2, 3, 4 and 5 give 1000 + 200
        // + 30 + 4 + 0.5 = 1234.5.
        capacity = (qian * 10000 + bai * 1000 + shi * 100 + ge * 10 + small) / 10d;
        mTvPickCarActualCapacity.setText(String.valueOf(capacity));
        // The fee comes back through onCarFeeArrived, or through the local calculation in
        // onFeeFailed.
        presenter.getTotalFee();//需要把费用也要变过来
    }

    @Override
    public String getRealitycapacity() {
        String s = mTvPickCarActualCapacity.getText().toString();
        // Completes a bare decimal point, so ".5" becomes "0.5" and "12." becomes "12.00".
        if (s.startsWith(".")) {
            s = "0" + s;
        } else if (s.endsWith(".")) {
            s = s + "00";
        }
        return s;
    }

    @Override
    public double getHaulprice() {
        return haulprice;
    }

    @Override
    public void editSuccess(BackData data) {
        // Second step after editData: the saved capacity is committed.
        presenter.commit();
    }
}
