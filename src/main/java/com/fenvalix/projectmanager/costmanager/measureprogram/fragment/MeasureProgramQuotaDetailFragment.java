/*
 * Shows the details of one quota item, read only, with its predicted, actual and planned figures.
 * Views come from two sources: manual findViewById calls in initViews and annotated fields filled
 * by the companion binding class. setListeners needs both sets in place. init sets the title and
 * asks the presenter to load data. setData then copies the item bill into the views and works out
 * three absolute differences between totals. Back, from the button or through MainActivity's back
 * hook, returns to the MEASURE_PROGRAM_TOTAL fragment and removes this one.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.fragment;

import android.text.TextUtils;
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
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.MeasureProgramQuotaDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramQuotaDetailsContract;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ExpandableTextView;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.SecondEditText;

/**
 * 定额详情界面
 */
public class MeasureProgramQuotaDetailFragment extends BaseFragment implements MeasureProgramQuotaDetailsContract.View {

    /**
     * These views are looked up by hand in initViews. They stay null until it runs, and nothing in
     * this class resets them.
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
    /**
     * Holds the expand state last written to mFeatureEt; onClick reads the widget's own state
     * first, so this field only carries the toggled value.
     */
    private boolean isExpan;
    private EditText mAcUnitPriceEt;
    private EditText mAcTotalPriceEt;
    private EditText mAcAmountEt;
    private EditText mAcWorkerFeeEt;
    private EditText mAcMaterialFeeEt;
    private EditText mAcEquipmentFeeEt;
    private EditText mAcStartTimeEt;
    private EditText mAcEndTimeEt;
    private MeasureProgramQuotaDetailsPresenter presenter;
    /**
     * These fields are filled by the binding class and reset to null when it unbinds.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.update_person)
    TextView updatePerson;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.create_person)
    TextView createPerson;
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
     * Holds the item bill from the last setData call; it is null until the first one.
     */
    private BranchWorkDetailsBean.BodyBean.ItemBillBean billModelBean;
    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field as well as returned, so init can call getDetailsData on
        // it directly.
        presenter = new MeasureProgramQuotaDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every listener is this fragment, so onClick tells the views apart by id. mBack and
        // mFeatureEt come from initViews and rlMore from the binding, so this must run after both.
        mBack.setOnClickListener(this);
        mFeatureEt.setOnClickListener(this);
        rlMore.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        mAdd = (ImageView) rootView.findViewById(R.id.add_land);
        mBack = (ImageView) rootView.findViewById(R.id.back);
        // The title view is looked up with an id from io.rong.imkit.R rather than the app's own R
        // class.
        mTitle = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        mCodeEt = rootView.findViewById(R.id.et_code_number);
        mNameEt = rootView.findViewById(R.id.et_name);
        mFeatureEt = rootView.findViewById(R.id.et_feature);
        mExUnitPriceEt = rootView.findViewById(R.id.et_ex_unit_price);
        mExTotalPriceEt = rootView.findViewById(R.id.et_ex_total_price);
        mExAmountEt = rootView.findViewById(R.id.et_ex_amount);
        mExWorkerFeeEt = rootView.findViewById(R.id.et_ex_worker_fee);
        mExMaterialFeeEt = rootView.findViewById(R.id.et_ex_material_fee);
        mExEquipmentFeeEt = rootView.findViewById(R.id.et_ex_equipment_fee);
        mExStartTimeEt = rootView.findViewById(R.id.et_ex_start_time);
        mExEndTimeEt = rootView.findViewById(R.id.et_ex_end_time);
        mUnitEt = rootView.findViewById(R.id.et_unit);
        mCategoryEt = rootView.findViewById(R.id.et_category);
        mAcUnitPriceEt = rootView.findViewById(R.id.et_ac_unit_price);
        mAcTotalPriceEt = rootView.findViewById(R.id.et_ac_total_price);
        mAcAmountEt = rootView.findViewById(R.id.et_ac_amount);
        mAcWorkerFeeEt = rootView.findViewById(R.id.et_ac_worker_fee);
        mAcMaterialFeeEt = rootView.findViewById(R.id.et_ac_material_fee);
        mAcEquipmentFeeEt = rootView.findViewById(R.id.et_ac_equipment_fee);
        mAcStartTimeEt = rootView.findViewById(R.id.et_ac_start_time);
        mAcEndTimeEt = rootView.findViewById(R.id.et_ac_end_time);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_branch_work_quota_details;
    }

    @Override
    protected void init() {
        // mTitle must already be set by initViews. The title is written before the load starts, so
        // it shows even if no data ever arrives.
        mTitle.setText("定额详情");
        presenter.getDetailsData();
    }


    @Override
    protected void setCodeBack() {
        // Sends the back key through MainActivity to the same moveBack path as the back button, so
        // both leave the screen the same way.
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
            case R.id.back:
                moveBack();
                break;
            case R.id.et_feature:
                // The new state comes from the widget's current state and not from isExpan, so the
                // two cannot drift apart. Each tap flips the state.
                isExpan = mFeatureEt.getExpandablestatus();
                isExpan = !isExpan;
                mFeatureEt.setExpandable(isExpan);
                break;
            case R.id.rl_more:
                // This change goes one way only: ll appears and the "more" row disappears, and
                // nothing in this class hides ll again.
                ll.setVisibility(View.VISIBLE);
                rlMore.setVisibility(View.GONE);
                break;

            default:
                break;

        }
    }

    private void moveBack() {
        // Reuses an existing MEASURE_PROGRAM_TOTAL fragment if one is found. Otherwise it adds a
        // new MeasureProgramTotalDetailFragment under that tag. The target is shown or added
        // before this fragment is deleted.
        BaseFragment fragment = FragmentFactory.findFragmentByTag("MEASURE_PROGRAM_TOTAL");
        if (fragment != null) {
            FragmentFactory.showFragment(fragment);
        } else {
            FragmentFactory.addFragmentByTag(new MeasureProgramTotalDetailFragment(), "MEASURE_PROGRAM_TOTAL");
        }
        FragmentFactory.delFragment(this);
    }

    /**
     * Failure, success and error callbacks do nothing here, so a failed load leaves the fields
     * empty with no message.
     */
    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading both act on getDialog(), so they open and cancel the same
        // dialog.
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
        // Always returns null; this screen identifies its data only by getItemId.
        return null;
    }

    @Override
    public int getItemId() {
        // Reads "id" from the arguments. Bundle.getInt returns 0 when the key is absent, and a
        // fragment created without arguments throws here.
        return getArguments().getInt("id");
    }

    @Override
    public void setData(BranchWorkDetailsBean bean) {
        // bean, its body and its item bill must all be non-null, or this throws before any field
        // is filled. The three differences at the end parse getTotal, getPlanTotalPrice and
        // getPredicttotal as doubles and stay empty when either value is null or empty; other
        // non-numeric text throws after the plain fields are already set. Math.abs drops the
        // sign: totals of 120.5 and 100 show "20.5" in either order.
        billModelBean = bean.getBody().getItemBill();
        mCodeEt.setText(billModelBean.getCode());
        mNameEt.setText(billModelBean.getName());
        mFeatureEt.setText(billModelBean.getWorkcontent());
        // The mEx fields take the predict-prefixed getters and the mAc fields below take the
        // unprefixed ones. Mixing them up would show predicted values as actual ones.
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
        // A use time of zero is shown as an empty field rather than "0". Any other value is shown
        // through String.valueOf.
        if (billModelBean.getPredictusetime() == 0) {
            etPreUseTime.setText("");
        } else {
            etPreUseTime.setText(String.valueOf(billModelBean.getPredictusetime()));
        }
        if (billModelBean.getUsetime() == 0) {
            etFactUseTime.setText("");
        } else {
            etFactUseTime.setText(String.valueOf(billModelBean.getUsetime()));
        }
        //计划金额与实际支出的差额
        etFactPlanPrice.setText(diffText(billModelBean.getTotal(), billModelBean.getPlanTotalPrice()));
        //实际支出与预计支出差额
        etPrediceFactPrice.setText(diffText(billModelBean.getPredicttotal(), billModelBean.getTotal()));
        //计划金额与预计支出的差额
        etPredicePlanPrice.setText(diffText(billModelBean.getPredicttotal(), billModelBean.getPlanTotalPrice()));
    }

    /**
     * Returns the absolute difference formatted by String.valueOf(double), so whole numbers keep a
     * ".0": "100" and "80" give "20.0". Binary rounding can show up as well: "0.3" and "0.1" give
     * "0.19999999999999998".
     */
    private String diffText(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return "";
        }
        return String.valueOf(Math.abs(Double.parseDouble(a) - Double.parseDouble(b)));
    }

}
