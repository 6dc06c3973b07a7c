/*
 * Shows one quota item loaded by BranchWorkQuotaDetailsPresenter for the id in the fragment's
 * arguments. It uses two view sources: the @BindView fields filled by the generated binding class,
 * and plain fields looked up by hand in initViews from rootView. init sets the title and asks the
 * presenter for data. The presenter answers through setData, which copies the item's predicted,
 * actual and plan values into the fields and works out three absolute price gaps with absGap.
 * Clicks toggle the feature text, reveal the extra section, or go back through FragmentFactory.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.BranchWorkQuotaDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkQuotaDetailsContract;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ExpandableTextView;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class BranchQuotaDetailFragment extends BaseFragment implements BranchWorkQuotaDetailsContract.View {
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.update_person)
    TextView updatePerson;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.create_person)
    TextView createPerson;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    /**
     * These fields stay null until initViews runs; setListeners and setData dereference them, so
     * both depend on initViews having been called first.
     */
    private ImageView mAdd;
    private ImageView mBack;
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
    private EditText mUnitEt;
    private EditText mCategoryEt;
    private EditText mAcUnitPriceEt;
    private EditText mAcTotalPriceEt;
    private EditText mAcAmountEt;
    private EditText mAcWorkerFeeEt;
    private EditText mAcMaterialFeeEt;
    private EditText mAcEquipmentFeeEt;
    private EditText mAcStartTimeEt;
    private EditText mAcEndTimeEt;
    private BranchWorkQuotaDetailsPresenter presenter;
    private BranchWorkDetailsBean.BodyBean.ItemBillBean billModelBean;
    @BindView(R.id.et_ex_plan_quantity)
    SecondEditText etExPlanQuantity;
    @BindView(R.id.et_ex_plan_price)
    SecondEditText etExPlanPrice;
    @BindView(R.id.et_ex_plan_total_price)
    SecondEditText etExPlanTotalPrice;
    @BindView(R.id.et_predice_plan_price)
    SecondEditText etPredicePlanPrice;
    @BindView(R.id.et_predice_fact_price)
    SecondEditText etPrediceFactPrice;
    @BindView(R.id.et_fact_plan_price)
    SecondEditText etFactPlanPrice;
    @BindView(R.id.et_pre_use_time)
    EditText etPreUseTime;
    @BindView(R.id.et_ac_use_time)
    EditText etFactUseTime;
    /**
     * Only a scratch copy of the expand state; the ExpandableTextView itself holds the real state,
     * which is read back on each click.
     */
    private boolean isExpan;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BranchWorkQuotaDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The click listener is this fragment itself, so every registered view lands in onClick
        // below.
        mAdd.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mFeatureEt.setOnClickListener(this);
        rlMore.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The title view id comes from a different R class than the other views, so it must stay
        // qualified that way.
        mAdd = (ImageView) rootView.findViewById(R.id.iv_icon_set);
        mBack = (ImageView) rootView.findViewById(R.id.iv_back);
        mTitle = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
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
        return R.layout.fragment_branch_work_quota_details;
    }

    @Override
    protected void init() {
        mTitle.setText("定额详情");
        // The response comes back through setData, which also needs the views from initViews, so
        // init must run after initViews.
        presenter.getDetailsData();
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The same dialog from the base class is shown here and cancelled in hideLoading.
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
    protected void setCodeBack() {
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
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.et_feature:
                // The new state is taken from the view's current status and then inverted, so each
                // tap flips the feature text between expanded and collapsed.
                isExpan = mFeatureEt.getExpandablestatus();
                isExpan = !isExpan;
                mFeatureEt.setExpandable(isExpan);
                break;
            case R.id.rl_more:
                // One-way: the extra section is shown and the "more" row hides itself, and no
                // click path hides the section again.
                ll.setVisibility(View.VISIBLE);
                rlMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Returns the absolute difference of two numeric strings as text, or "" when either is null or
     * not a number. Nothing is rounded, so "100" and "80" give "20.0".
     */
    private String absGap(String first, String second) {
        if (first == null || second == null) {
            return "";
        }
        // Double.parseDouble throws NumberFormatException for "" and for non-numeric text; that
        // case maps to "" rather than failing setData.
        try {
            return String.valueOf(Math.abs(Double.parseDouble(first) - Double.parseDouble(second)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @Override
    public String getProjectId() {
        return null;
    }

    @Override
    public int getItemId() {
        // Bundle.getInt yields 0 when "id" is absent, and getArguments must not be null here.
        return getArguments().getInt("id");
    }

    /**
     * 加载数据
     */
    @Override
    public void setData(BranchWorkDetailsBean bean) {
        // The item bill is kept in a field; every later line reads from it, and any field of the
        // response that is null is passed straight to setText.
        billModelBean = bean.getBody().getItemBill();
        mCodeEt.setText(billModelBean.getCode());//编码
        mNameEt.setText(billModelBean.getName());
        mFeatureEt.setText(billModelBean.getWorkcontent());//特征
        mExUnitPriceEt.setText(billModelBean.getPredictprice());
        mExTotalPriceEt.setText(billModelBean.getPredicttotal());
        mExAmountEt.setText(billModelBean.getPredictquantities());//工程量
        mExWorkerFeeEt.setText(billModelBean.getPredictlaborfee());//人工费
        mExMaterialFeeEt.setText(billModelBean.getPredictmaterialfee());//材料费
        mExEquipmentFeeEt.setText(billModelBean.getPredictmachinefee());//机械费
        mExStartTimeEt.setText(billModelBean.getPredictbegindate());//开始时间
        mExEndTimeEt.setText(billModelBean.getPredictenddate());//结束时间
        mAcUnitPriceEt.setText(billModelBean.getPrice());//实际单价
        mAcTotalPriceEt.setText(billModelBean.getTotal());//合价
        mAcAmountEt.setText(billModelBean.getQuantities());//工程量
        mAcWorkerFeeEt.setText(billModelBean.getLaborfee());//人工费
        mAcMaterialFeeEt.setText(billModelBean.getMaterialfee());//材料费
        mAcEquipmentFeeEt.setText(billModelBean.getMachinefee());//机械费
        mAcStartTimeEt.setText(billModelBean.getBegindate());//开始时间
        mAcEndTimeEt.setText(billModelBean.getEnddate());//结束时间
        mUnitEt.setText(billModelBean.getUnit());//单位
        mCategoryEt.setText(billModelBean.getType());//分类
        createPerson.setText(billModelBean.getCreateName());//创建人
        createTime.setText(billModelBean.getCreateat());//创建时间
        updatePerson.setText(billModelBean.getUpdateName());//修改人
        updateTime.setText(billModelBean.getUpdateat());//更新时间

        // The three plan fields share the SecondEditText widget type with the three gap fields
        // filled at the end of this method.
        etExPlanPrice.setText(billModelBean.getPlanPrice());//计划单价
        etExPlanQuantity.setText(billModelBean.getPlanQuantity());//计划工程量
        etExPlanTotalPrice.setText(billModelBean.getPlanTotalPrice());//计划合价

        // A use time of 0 is shown as an empty field rather than "0"; any other value, such as 3,
        // is shown as "3".
        if (billModelBean.getPredictusetime() == 0){
            etPreUseTime.setText("");//预计使用时间
        }else {
            etPreUseTime.setText(String.valueOf(billModelBean.getPredictusetime()));
        }
        // Same rule for the actual use time: 0 leaves the field blank.
        if (billModelBean.getUsetime() == 0){
            etFactUseTime.setText("");//实际使用时间
        }else {
            etFactUseTime.setText(String.valueOf(billModelBean.getUsetime()));
        }
        // Actual total minus plan total, as an absolute value, so the direction is lost. For
        // example 120.5 and 100 give "20.5", and so do 79.5 and 100. If either total is null,
        // empty or not numeric, the gap field is left empty.
        etFactPlanPrice.setText(absGap(billModelBean.getTotal(), billModelBean.getPlanTotalPrice()));//实际计划偏差
        // Predicted total against actual total, same absolute rule and empty-field rule.
        etPrediceFactPrice.setText(absGap(billModelBean.getPredicttotal(), billModelBean.getTotal()));//预算实际偏差
        // Predicted total against plan total, same absolute rule and empty-field rule.
        etPredicePlanPrice.setText(absGap(billModelBean.getPredicttotal(), billModelBean.getPlanTotalPrice()));//预算计划偏差

    }
}
