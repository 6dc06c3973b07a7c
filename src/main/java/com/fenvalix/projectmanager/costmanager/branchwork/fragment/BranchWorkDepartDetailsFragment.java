/*
 * Shows the details of one branch-work bill item. init requests the details, and setData fills
 * every field, posts the whole bean on EventBus, then starts the permission checks. setData calls
 * presenter.checkUpdate, and checkUpdateLimit calls presenter.checkDelete, so the delete check is
 * only requested once an update result has arrived. ButterKnife fills the annotated fields through
 * the matching _ViewBinding class, while initViews finds the rest by id on rootView. The contract
 * getters read projectId, status and id from the fragment arguments, which must be set before any
 * of them is called.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.BranchWorkDepartDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkDetailsContract;
import com.fenvalix.projectmanager.model.bean.BranchDialogEvent;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.ExpandableTextView;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.widget.SecondEditText;

import org.greenrobot.eventbus.EventBus;

public class BranchWorkDepartDetailsFragment extends BaseFragment implements BranchWorkDetailsContract.View {

    @BindView(R.id.create_person)
    TextView createPerson;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.update_person)
    TextView updatePerson;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.et_ex_plan_quantity)//工程量
            SecondEditText etExPlanQuantity;
    @BindView(R.id.et_ex_plan_price)//计划单价
            SecondEditText etExPlanPrice;
    @BindView(R.id.et_ex_plan_total_price)//计划总价
            SecondEditText etExPlanTotalPrice;
    @BindView(R.id.et_predice_plan_price)//预计超支
            SecondEditText etPredicePlanPrice;
    @BindView(R.id.et_predice_fact_price)//预计盈亏
            SecondEditText etPrediceFactPrice;
    @BindView(R.id.et_fact_plan_price)//实际超支
            SecondEditText etFactPlanPrice;
    @BindView(R.id.et_pre_use_time)
    EditText etPreUseTime;
    @BindView(R.id.et_ac_use_time)
    EditText etFactUseTime;
    @BindView(R.id.et_fenbao)
    EditText et_fenbao;
    @BindView(R.id.et_guanli)
    EditText et_guanli;
    @BindView(R.id.et_cuoshi)
    EditText et_cuoshi;
    /**
     * 详情通用
     */
    private ImageView mBack;
    /**
     * These fields are filled by initViews from rootView, not by ButterKnife; they must be found
     * before setListeners or setData use them, or those calls hit null.
     */
    private TextView mTitle;
    private EditText mCodeEt;
    private EditText mNameEt;
    private ExpandableTextView mFeatureEt;
    private EditText mExUnitPriceEt;
    private EditText mExTotalPriceEt;
    private EditText mExAmountEt;
    private EditText mExWorkerFeeEt;
    private EditText mExMaterialFeeEt;
    private EditText mExEquipmentFeeEt;
    private EditText mExStartTimeEt;
    private EditText mExEndTimeEt;
    private EditText mAcUnitPriceEt;
    private EditText mAcTotalPriceEt;
    private EditText mAcAmountEt;
    private EditText mAcWorkerFeeEt;
    private EditText mAcMaterialFeeEt;
    private EditText mAcEquipmentFeeEt;
    private EditText mAcStartTimeEt;
    private EditText mAcEndTimeEt;
    private EditText mCategoryEt;
    private EditText mUnitEt;
    private ImageView mAdd;

    /**
     * Same object that createPresenter hands to the base class, kept here with its concrete type
     * so this fragment can call getDetailsData, checkUpdate and checkDelete.
     */
    private BranchWorkDepartDetailsPresenter presenter;
    /**
     * Gate the popup's update and delete flags: a success message alone enables neither unless the
     * matching flag is true.
     */
    private boolean hasEdit, hasDelete;
    private DeleteOrCanclePopupWindow utils;
    /**
     * Receives the update and delete flags; both limit callbacks leave it alone while it is null.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    Unbinder unbinder;
    private boolean isExpan;
    private boolean backToHome;
    /**
     * Item bill from the last setData call; every text field on the page is filled from it.
     */
    private BranchWorkDetailsBean.BodyBean.ItemBillBean billModelBean;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BranchWorkDepartDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The feature text, the more row and the back button all route to onClick below.
        mBack.setOnClickListener(this);
        mFeatureEt.setOnClickListener(this);
        rlMore.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        mAdd = (ImageView) rootView.findViewById(R.id.tv_add_branch_work);
        mBack = (ImageView) rootView.findViewById(R.id.bt_back);
        mTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mCodeEt = (EditText) rootView.findViewById(R.id.et_code_number);
        mNameEt = (EditText) rootView.findViewById(R.id.et_name);
        mFeatureEt = (ExpandableTextView) rootView.findViewById(R.id.et_feature);
        mExUnitPriceEt = (EditText) rootView.findViewById(R.id.et_ex_unit_price);
        mExTotalPriceEt = (EditText) rootView.findViewById(R.id.et_ex_total_price);
        mExAmountEt = (EditText) rootView.findViewById(R.id.et_ex_amount);
        mExWorkerFeeEt = (EditText) rootView.findViewById(R.id.et_ex_worker_fee);
        mExMaterialFeeEt = (EditText) rootView.findViewById(R.id.et_ex_material_fee);
        mExEquipmentFeeEt = (EditText) rootView.findViewById(R.id.et_ex_equipment_fee);
        mExStartTimeEt = (EditText) rootView.findViewById(R.id.et_ex_start_time);
        mExEndTimeEt = (EditText) rootView.findViewById(R.id.et_ex_end_time);
        mUnitEt = (EditText) rootView.findViewById(R.id.et_unit);
        mCategoryEt = (EditText) rootView.findViewById(R.id.et_category);

        mAcUnitPriceEt = (EditText) rootView.findViewById(R.id.et_ac_unit_price);
        mAcTotalPriceEt = (EditText) rootView.findViewById(R.id.et_ac_total_price);
        mAcAmountEt = (EditText) rootView.findViewById(R.id.et_ac_amount);
        mAcWorkerFeeEt = (EditText) rootView.findViewById(R.id.et_ac_worker_fee);
        mAcMaterialFeeEt = (EditText) rootView.findViewById(R.id.et_ac_material_fee);
        mAcEquipmentFeeEt = (EditText) rootView.findViewById(R.id.et_ac_equipment_fee);
        mAcStartTimeEt = (EditText) rootView.findViewById(R.id.et_ac_start_time);
        mAcEndTimeEt = (EditText) rootView.findViewById(R.id.et_ac_end_time);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_branch_work_depart_details;
    }

    @Override
    protected void init() {
        // Sets the page title, then requests the details that setData displays.
        mTitle.setText("详情信息");
        presenter.getDetailsData();
    }

    @Override
    protected void setCodeBack() {
        // Points the hardware back key at moveBack, so it leaves this page the same way the
        // on-screen back button does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_feature://特征
                // Reads the current expanded state and applies its opposite, so each tap flips
                // between collapsed and expanded.
                isExpan = mFeatureEt.getExpandablestatus();
                isExpan = !isExpan;
                mFeatureEt.setExpandable(isExpan);
                break;
            case R.id.rl_more:
                // Reveals the extra section and hides the more row itself, so the section stays
                // open; nothing here collapses it again.
                ll.setVisibility(View.VISIBLE);
                rlMore.setVisibility(View.GONE);
                break;
            case R.id.bt_back:
                // Marks a plain back, as opposed to the true value set after a successful delete.
                backToHome = false;
                moveBack();
                break;
        }
    }

    private void moveBack() {
        // Pops this fragment through FragmentFactory; the back button, the back key and a
        // successful delete all leave through here.
        FragmentFactory.backFragment(this);
    }


    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {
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
    public String getProjectId() {
        // Concatenation turns the int argument into text, e.g. 12 gives "12"; a missing key reads
        // as 0 and so gives "0".
        return getArguments().getInt("projectId") + "";
    }

    @Override
    public String getStatus() {
        return getArguments().getString("status");
    }

    @Override
    public int getItemId() {
        // Item id from the arguments; as with projectId, a missing key reads as 0.
        return getArguments().getInt("id");
    }

    @Override
    public void setData(BranchWorkDetailsBean bean) {
        // Shares the whole bean on EventBus before any field is filled, then starts the
        // update-permission check.
        EventBus.getDefault().post(new BranchDialogEvent(bean));
        presenter.checkUpdate();
        // The bean must carry a body with an item bill; every field below reads from it.
        billModelBean = bean.getBody().getItemBill();
        mCodeEt.setText(billModelBean.getCode());
        mNameEt.setText(billModelBean.getName());
        mFeatureEt.setText(billModelBean.getWorkcontent());
        mExUnitPriceEt.setText(billModelBean.getPredictprice());
        mExTotalPriceEt.setText(billModelBean.getPredicttotal());
        mExAmountEt.setText(billModelBean.getPredictquantities());
        mExWorkerFeeEt.setText(billModelBean.getPredictlaborfee());
        mExMaterialFeeEt.setText(billModelBean.getPredictmaterialfee());
        mExEquipmentFeeEt.setText(billModelBean.getPredictmachinefee());
        mExStartTimeEt.setText(billModelBean.getPredictbegindate());
        mExEndTimeEt.setText(billModelBean.getPredictenddate());
        mAcUnitPriceEt.setText(billModelBean.getPrice());
        mAcTotalPriceEt.setText(billModelBean.getTotal());
        mAcAmountEt.setText(billModelBean.getQuantities());
        mAcWorkerFeeEt.setText(billModelBean.getLaborfee());
        mAcMaterialFeeEt.setText(billModelBean.getMaterialfee());
        mAcEquipmentFeeEt.setText(billModelBean.getMachinefee());
        mAcStartTimeEt.setText(billModelBean.getBegindate());
        mAcEndTimeEt.setText(billModelBean.getEnddate());
        mUnitEt.setText(billModelBean.getUnit());
        mCategoryEt.setText(billModelBean.getType());

        createPerson.setText(billModelBean.getCreateName());
        createTime.setText(billModelBean.getCreateat());
        updatePerson.setText(billModelBean.getUpdateName());
        updateTime.setText(billModelBean.getUpdateat());

        etExPlanPrice.setText(billModelBean.getPlanPrice());
        etExPlanQuantity.setText(billModelBean.getPlanQuantity());
        etExPlanTotalPrice.setText(billModelBean.getPlanTotalPrice());
        et_fenbao.setText(billModelBean.getProAndLaborFee());
        et_guanli.setText(billModelBean.getManageFee());
        et_cuoshi.setText(billModelBean.getMeasureFee());
        // A use time of 0 is shown as an empty field rather than "0"; any other value, e.g. 5,
        // shows as "5".
        if (billModelBean.getPredictusetime() == 0)
            etPreUseTime.setText("");
        else
            etPreUseTime.setText(String.valueOf(billModelBean.getPredictusetime()));
        if (billModelBean.getUsetime() == 0)
            etFactUseTime.setText("");
        else
            etFactUseTime.setText(String.valueOf(billModelBean.getUsetime()));
        // Each of these three differences stays empty when either total is null or empty. This one
        // is plan total minus actual total. For example, "100" and "80" give "20.0", since
        // String.valueOf of a double always keeps the decimal part.
        etFactPlanPrice.setText(diffText(billModelBean.getPlanTotalPrice(), billModelBean.getTotal()));
        // Predicted total minus actual total, e.g. "120" and "100" give "20.0".
        etPrediceFactPrice.setText(diffText(billModelBean.getPredicttotal(), billModelBean.getTotal()));
        // Predicted total minus plan total; a negative result keeps its sign, e.g. "90" and "100"
        // give "-10.0".
        etPredicePlanPrice.setText(diffText(billModelBean.getPredicttotal(), billModelBean.getPlanTotalPrice()));
    }

    /**
     * Parses both sides as doubles and subtracts b from a. Text that is not a number makes
     * parseDouble throw NumberFormatException, which setData does not catch.
     */
    private String diffText(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return "";
        }
        return String.valueOf(Double.parseDouble(a) - Double.parseDouble(b));
    }

    @Override
    public void checkedDeleteResponse(RequestStatusBean bean) {
        // Only status code "1" counts as a deleted item: it toasts, sets backToHome and leaves the
        // page. Any other code, including null, only toasts a failure and stays.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }

    }

    @Override
    public void checkUpdateLimit(RequestStatusBean bean) {
        // Update is enabled only when the message is "成功" and hasEdit is true; anything else,
        // including a null message, disables it.
        if (updateOrDeletePopupWindow != null) {
            if ("成功".equals(bean.getMsg()) && hasEdit) {
                updateOrDeletePopupWindow.setUpdate(true);
            } else {
                updateOrDeletePopupWindow.setUpdate(false);
            }
        }

        // Runs whether or not the popup exists, so the delete check always follows an update
        // result.
        presenter.checkDelete();
    }

    @Override
    public void checkDeleteLimit(RequestStatusBean bean) {
        // Unlike the update callback, this one stops at once when there is no popup.
        if (updateOrDeletePopupWindow == null) {
            return;
        }
        // Same rule as for update, here gated by hasDelete.
        if ("成功".equals(bean.getMsg()) && hasDelete) {
            updateOrDeletePopupWindow.setDelete(true);
        } else {
            updateOrDeletePopupWindow.setDelete(false);
        }
        if (updateOrDeletePopupWindow.getDelete() || updateOrDeletePopupWindow.getUpdate()) {
        }


    }


}
