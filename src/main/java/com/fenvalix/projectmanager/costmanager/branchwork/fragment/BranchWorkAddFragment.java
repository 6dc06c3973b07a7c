/*
 * Builds a form for creating or editing one branch work item and hands the entered values to
 * BranchWorkAddPresenter for saving. init reads a serializable "bean" argument: when it is present
 * the form opens in edit mode, prefilled from it, and otherwise in create mode with the projectId
 * and parentId arguments. The presenter pulls form state through getBean and the id getters, then
 * reports back through setUnitList, getAddRequestStatus and the loading callbacks. Text watchers
 * keep the predicted total and the plan total equal to price times quantity. After a save or a
 * cancel, moveBack picks which fragment to show and removes this one.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.BranchWorkAddPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkAddContract;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.model.bean.CustomBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.ExpandableEditText;
import com.fenvalix.projectmanager.widget.SecondEditText;

import org.greenrobot.eventbus.EventBus;

public class BranchWorkAddFragment extends BaseFragment implements BranchWorkAddContract.View {
    private TextView mTitle;
    private TextView mCancel;
    private TextView mSure;
    private ImageView expandIv;
    private EditText mCodeEt;
    private EditText mNameEt;
    private ExpandableEditText mFeatureEt;
    private EditText mExUnitPriceEt;
    private EditText mExTotalPriceEt;
    private EditText mAmountEt;
    private EditText mExWorkerFeeEt;
    private EditText mExMaterialFeeEt;
    private EditText mExEquipmentEt;
    private TextView mExStartTimeEt;
    private TextView mExEndTimeEt;
    private Spinner mUnitSpinner;
    private Spinner mCategorySpinner;
    /**
     * Names of the chosen unit and category. onClick requires both to be non-empty before it
     * submits, and getBean sends them. unit stays null until setUnitList has loaded a non-empty
     * list.
     */
    private String unit;
    private String type;
    private BranchWorkAddPresenter presenter;
    /**
     * A non-null value means edit mode. This choice sets the title, picks an edit or add request
     * in onClick, and picks the back target in moveBack.
     */
    private BranchWorkDetailsBean.BodyBean.ItemBillBean billBean;
    private int mProjectId;
    private int mParentId;
    /**
     * Set only in edit mode, so it stays 0 when creating.
     */
    private int mItemId;
    /**
     * One range dialog serves both the start and the end date fields.
     */
    private NewTimeDialog newTimeDialog;
    Unbinder unbinder;
    /**
     * Becomes true only after the server confirms a save. This sends moveBack to the branch that
     * posts BackToHomeEvent.
     */
    private boolean backToHome;
    @BindView(R.id.iv_delect_start_date)
    ImageView ivDelectStartDate;
    @BindView(R.id.iv_delect_end_date)
    ImageView ivDelectEndDate;

    @BindView(R.id.et_ex_plan_quantity)
    SecondEditText etExPlanQuantity;
    @BindView(R.id.et_ex_plan_price)
    SecondEditText etExPlanPrice;
    @BindView(R.id.et_ex_plan_total_price)
    SecondEditText etExPlanTotalPrice;


    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field so that init and onClick can call it directly, and the
        // same instance is returned to the base class.
        presenter = new BranchWorkAddPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every click is routed to onClick below, which tells the sources apart by view id.
        mCancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
        expandIv.setOnClickListener(this);
        mExStartTimeEt.setOnClickListener(this);
        mExEndTimeEt.setOnClickListener(this);
        ivDelectStartDate.setOnClickListener(this);
        ivDelectEndDate.setOnClickListener(this);

        // Recomputes the predicted total as unit price × amount, using double arithmetic. For
        // example, 12.5 and 4 give "50.0", and 0.1 and 3 give "0.30000000000000004".
        mAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the edited field, so both inputs must be non-empty before the product is
                // computed.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mExUnitPriceEt.getText()) && !TextUtils.isEmpty(mAmountEt.getText())) {
                    try {
                        mExTotalPriceEt.setText(String.valueOf(Double.parseDouble(mExUnitPriceEt.getText().toString()) * Double.parseDouble(mAmountEt.getText().toString())));
                    } catch (NumberFormatException e) {
                        // A partial number such as "." or "-" leaves the total as it is.
                    }
                } else if (TextUtils.isEmpty(mExUnitPriceEt.getText()) | TextUtils.isEmpty(mAmountEt.getText())) {
                    // When either input is cleared, the total shows "0".
                    mExTotalPriceEt.setText(String.valueOf(0));
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the amount watcher, so editing either factor refreshes the predicted total.
        mExUnitPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mExUnitPriceEt.getText()) && !TextUtils.isEmpty(mAmountEt.getText())) {
                    try {
                        mExTotalPriceEt.setText(String.valueOf(Double.parseDouble(mExUnitPriceEt.getText().toString()) * Double.parseDouble(mAmountEt.getText().toString())));
                    } catch (NumberFormatException e) {
                        // A partial number such as "." or "-" leaves the total as it is.
                    }
                } else if (TextUtils.isEmpty(mExUnitPriceEt.getText()) | TextUtils.isEmpty(mAmountEt.getText())) {
                    mExTotalPriceEt.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Computes the plan total with BigDecimal, so decimal input multiplies exactly. For
        // example, "0.1" × "3" gives "0.3", and "2.5" × "4" gives "10.0" through toPlainString.
        etExPlanPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etExPlanPrice.getText()) && !TextUtils.isEmpty(etExPlanQuantity.getText())) {
                    try {
                        etExPlanTotalPrice.setText(new java.math.BigDecimal(etExPlanPrice.getText().toString()).multiply(new java.math.BigDecimal(etExPlanQuantity.getText().toString())).toPlainString());
                    } catch (NumberFormatException e) {
                        // A partial number such as "." or "-" leaves the plan total as it is.
                    }
                } else if (TextUtils.isEmpty(etExPlanPrice.getText()) | TextUtils.isEmpty(etExPlanQuantity.getText())) {
                    // Clearing either plan factor resets the plan total to "0".
                    etExPlanTotalPrice.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the plan price watcher, so a change to either plan factor updates the plan
        // total.
        etExPlanQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etExPlanPrice.getText()) && !TextUtils.isEmpty(etExPlanQuantity.getText())) {
                    try {
                        etExPlanTotalPrice.setText(new java.math.BigDecimal(etExPlanPrice.getText().toString()).multiply(new java.math.BigDecimal(etExPlanQuantity.getText().toString())).toPlainString());
                    } catch (NumberFormatException e) {
                        // A partial number such as "." or "-" leaves the plan total as it is.
                    }
                } else if (TextUtils.isEmpty(etExPlanPrice.getText()) | TextUtils.isEmpty(etExPlanQuantity.getText())) {
                    etExPlanTotalPrice.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected void initViews() {
        // The fields assigned here are dereferenced by setListeners and init, so those methods
        // need initViews to have run first.
        mTitle = rootView.findViewById(R.id.tv_title);
        mCancel = rootView.findViewById(R.id.tv_cancle);
        mSure = rootView.findViewById(R.id.tv_sure);
        expandIv = rootView.findViewById(R.id.expand_iv);
        mCodeEt = rootView.findViewById(R.id.et_code_number);
        mNameEt = rootView.findViewById(R.id.et_name);
        mFeatureEt = rootView.findViewById(R.id.et_feature);
        mExUnitPriceEt = rootView.findViewById(R.id.et_ex_unit_price);
        mExTotalPriceEt = rootView.findViewById(R.id.et_ex_total_price);
        mAmountEt = rootView.findViewById(R.id.et_ex_amount);
        mExWorkerFeeEt = rootView.findViewById(R.id.et_ex_worker_fee);
        mExMaterialFeeEt = rootView.findViewById(R.id.et_ex_material_fee);
        mExEquipmentEt = rootView.findViewById(R.id.et_ex_equipment_fee);
        mExStartTimeEt = rootView.findViewById(R.id.et_ex_start_time);
        mExEndTimeEt = rootView.findViewById(R.id.et_ex_end_time);
        mUnitSpinner = rootView.findViewById(R.id.sp_unit);
        mCategorySpinner = rootView.findViewById(R.id.sp_category);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_branch_work_add;
    }

    @Override
    protected void init() {
        // Assumes the arguments Bundle is set. Called on a null Bundle, getSerializable throws a
        // NullPointerException.
        billBean = (BranchWorkDetailsBean.BodyBean.ItemBillBean) getArguments().getSerializable("bean");
        if (billBean != null) {
            initEditData();
            mTitle.setText("编辑分部分项");
        } else {
            mProjectId = getArguments().getInt("projectId");
            // Missing ids fall back to 0, which is the default of getInt.
            mParentId = getArguments().getInt("parentId", 0);
            mTitle.setText("新建分部分项");
        }
        // Runs after billBean is read, so in edit mode the stored category can be preselected.
        initTypeSpinner();
        // The dialog returns the start and end dates together. compare_date returning 1 rejects
        // the pair with a toast and leaves both fields unchanged. Any other result fills both
        // fields and shows their clear icons.
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {

            @Override
            public void click(String time1, String time2) {
                String mOtherDate = time1;
                String mNowDate = time2;
                if (TimeUtil.compare_date(mOtherDate, mNowDate) == 1) {
                    ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");

                } else {
                    mExStartTimeEt.setText(mOtherDate);
                    mExEndTimeEt.setText(mNowDate);
                    ivDelectStartDate.setVisibility(View.VISIBLE);
                    ivDelectEndDate.setVisibility(View.VISIBLE);
                }
            }
        }, 0);
        // The unit names arrive through setUnitList, and until then unit stays null and submitting
        // is blocked.
        presenter.getUnitList();
    }

    private void initEditData() {
        // The stored ids are strings. parseInt throws a NumberFormatException on a null or
        // non-numeric value.
        mProjectId = Integer.parseInt(billBean.getProjectId());
        mParentId = Integer.parseInt(billBean.getParentId());
        mItemId = billBean.getId();
        mCodeEt.setText(billBean.getCode());
        mNameEt.setText(billBean.getName());
        mFeatureEt.setText(billBean.getWorkcontent());
        // setText triggers the watchers. Once the amount below is set while a unit price is
        // present, the predicted total is recomputed from them, and the stored total set just
        // above is replaced.
        mExUnitPriceEt.setText(String.valueOf(billBean.getPredictprice()));
        mExTotalPriceEt.setText(String.valueOf(billBean.getPredicttotal()));
        mAmountEt.setText(String.valueOf(billBean.getPredictquantities()));
        mExWorkerFeeEt.setText(String.valueOf(billBean.getPredictlaborfee()));
        mExMaterialFeeEt.setText(String.valueOf(billBean.getPredictmaterialfee()));
        mExEquipmentEt.setText(String.valueOf(billBean.getPredictmachinefee()));
        // Shows the clear icons only for dates that are present, matching what the date dialog and
        // the clear clicks do.
        if (!TextUtils.isEmpty(billBean.getPredictbegindate())) {
            ivDelectStartDate.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(billBean.getPredictenddate())) {
            ivDelectEndDate.setVisibility(View.VISIBLE);
        }
        mExStartTimeEt.setText(TextUtils.isEmpty(billBean.getPredictbegindate()) ? "" : billBean.getPredictbegindate());
        mExEndTimeEt.setText(TextUtils.isEmpty(billBean.getPredictenddate()) ? "" : billBean.getPredictenddate());

        etExPlanQuantity.setText(CheckNullUtil.checkStringNull(billBean.getPlanQuantity()));
        etExPlanPrice.setText(CheckNullUtil.checkStringNull(billBean.getPlanPrice()));
        etExPlanTotalPrice.setText(CheckNullUtil.checkStringNull(String.valueOf(billBean.getPlanTotalPrice())));
    }

    @Override
    protected void setCodeBack() {
        //重写back 返回上一个fragment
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
            // Both date fields open the same range dialog, anchored at the title view.
            case R.id.et_ex_end_time:
                newTimeDialog.showPop(mTitle);
                break;
            case R.id.et_ex_start_time:
                newTimeDialog.showPop(mTitle);
                break;
            case R.id.expand_iv:
                // Toggles the feature text between expanded and collapsed based on its current
                // state.
                mFeatureEt.setExpandable(!mFeatureEt.getExpandablestatus());
                break;
            case R.id.iv_delect_end_date:
                // Clearing a date also hides its clear icon. getBean then sends "" for that date.
                mExEndTimeEt.setText("");
                ivDelectEndDate.setVisibility(View.GONE);
                break;
            case R.id.iv_delect_start_date:
                mExStartTimeEt.setText("");
                ivDelectStartDate.setVisibility(View.GONE);
                break;
            case R.id.tv_cancle:
                moveBack();
                break;
            case R.id.tv_sure:
                // Required fields are code, name, unit and category. Because unit is null before
                // the unit list loads, an early tap only shows the toast.
                if (!TextUtils.isEmpty(mCodeEt.getText()) && !TextUtils.isEmpty(mNameEt.getText()) && !TextUtils.isEmpty(unit) && !TextUtils.isEmpty(type)) {
                    if (billBean != null) {//编辑提交数据
                        presenter.sendEditRequest();
                    } else {
                        presenter.sendAddRequest();
                    }
                } else {
                    ToastUtil.showToast(getContext(), "请完整填写必填项");
                }
                break;
        }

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
        // Both loading callbacks work on the dialog supplied by the base class.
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
    public int getParentId() {
        return mParentId;
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public int getItemId() {
        return mItemId;
    }

    /**
     * Copies the current form into a new request object. Blank numeric fields become "0" and blank
     * text fields become "". For example, an empty labor fee is sent as "0" and an empty start
     * date as "".
     */
    @Override
    public CustomBean getBean() {
        CustomBean billModelBean = new CustomBean();
        billModelBean.setCode(mCodeEt.getText().toString());
        billModelBean.setName(mNameEt.getText().toString());
        billModelBean.setUnit(unit);
        billModelBean.setType(type);
        billModelBean.setWorkcontent(TextUtils.isEmpty(mFeatureEt.getText()) ? "" : mFeatureEt.getText().toString());
        billModelBean.setPredictprice(TextUtils.isEmpty(mExUnitPriceEt.getText()) ? "0" : mExUnitPriceEt.getText().toString());
        billModelBean.setPredicttotal(TextUtils.isEmpty(mExTotalPriceEt.getText()) ? "0" : mExTotalPriceEt.getText().toString());
        billModelBean.setPredictquantities(TextUtils.isEmpty(mAmountEt.getText()) ? "0" : mAmountEt.getText().toString());
        billModelBean.setPredictlaborfee(TextUtils.isEmpty(mExWorkerFeeEt.getText()) ? "0" : mExWorkerFeeEt.getText().toString());
        billModelBean.setPredictmaterialfee(TextUtils.isEmpty(mExMaterialFeeEt.getText()) ? "0" : mExMaterialFeeEt.getText().toString());
        billModelBean.setPredictmachinefee(TextUtils.isEmpty(mExEquipmentEt.getText()) ? "0" : mExEquipmentEt.getText().toString());
        billModelBean.setPredictbegindate(TextUtils.isEmpty(mExStartTimeEt.getText()) ? "" : mExStartTimeEt.getText().toString());
        billModelBean.setPredictenddate(TextUtils.isEmpty(mExEndTimeEt.getText()) ? "" : mExEndTimeEt.getText().toString());
        billModelBean.setPlanquantity(TextUtils.isEmpty(etExPlanQuantity.getText().toString()) ? "0" : etExPlanQuantity.getText().toString());
        billModelBean.setPlanprice(TextUtils.isEmpty(etExPlanPrice.getText().toString()) ? "0" : etExPlanPrice.getText().toString());
        billModelBean.setPlantotalprice(TextUtils.isEmpty(etExPlanTotalPrice.getText().toString()) ? "0" : etExPlanTotalPrice.getText().toString());
        return billModelBean;
    }

    /**
     * Fills the unit spinner from the server's list in server order, so a spinner position indexes
     * the same element of getUnitSetVos.
     */
    @Override
    public void setUnitList(final DanweiData list) {
        if (list.getBody().getUnitSetVos().size() != 0) {
            String mItems1[] = new String[list.getBody().getUnitSetVos().size()];
            for (int i = 0; i < list.getBody().getUnitSetVos().size(); i++) {
                mItems1[i] = list.getBody().getUnitSetVos().get(i).getName();
            }
            // Defaults to the first unit, so unit has a value even before any selection callback
            // fires.
            unit = mItems1[0];
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mItems1);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mUnitSpinner.setAdapter(adapter1);
            // In edit mode, preselects the saved unit by matching its name in the adapter.
            if (billBean != null) {
                mUnitSpinner.setSelection(adapter1.getPosition(billBean.getUnit()));
            }
            mUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the name back from the list by position, which works because mItems1
                    // was built in the same order.
                    unit = list.getBody().getUnitSetVos().get(position).getName();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            // With an empty list, unit stays null, so a later submit only shows the required-field
            // toast.
            ToastUtil.showToast(getContext(), "网络错误");
        }

    }

    private void initTypeSpinner() {
        // A fixed list of two categories. Position 0 and position 1 map to these same strings in
        // onItemSelected.
        String mItems[] = {"清单", "定额"};
        type = mItems[0];
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCategorySpinner.setAdapter(adapter);
        if (billBean != null) {
            // Selects the saved category in edit mode by matching its string against the two
            // items.
            mCategorySpinner.setSelection(adapter.getPosition(billBean.getType()));
        }
        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        type = "清单";
                        break;
                    case 1:
                        type = "定额";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void getAddRequestStatus(RequestStatusBean list) {
        // A status code of "1" counts as success. backToHome must be set before moveBack so that
        // moveBack takes the branch that refreshes the list.
        if ("1".equals(list.getStatusCode())) {
            ToastUtil.showToast(getContext(), "操作成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "操作失败");
        }

    }

    /**
     * Branches are checked in order: a "fastrun" argument opens MessageFragment; a completed save
     * returns to "BRANCH" and posts BackToHomeEvent(true); cancelling an edit returns to
     * "BRANCH_TOTAL"; and cancelling a create returns to "BRANCH". Every branch removes this
     * fragment.
     */
    private void moveBack() {
        if (getArguments() != null && getArguments().getBoolean("fastrun", false)) {
            FragmentFactory.findFragmentByTag("MessageFragment");
            FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
            FragmentFactory.delFragment(this);
        } else if (backToHome) {
            // The "BRANCH" fragment is cast to BranchWorkFragment, and the event is posted before
            // that fragment is shown.
            BranchWorkFragment branchWorkFragment = (BranchWorkFragment) FragmentFactory.findFragmentByTag("BRANCH");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(branchWorkFragment);
            FragmentFactory.delFragment(this);
        } else if (billBean != null && !backToHome) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("BRANCH_TOTAL"));
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("BRANCH"));
            FragmentFactory.delFragment(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The back handler is registered again each time this fragment becomes visible.
        if (!hidden) {
            setCodeBack();
        }
    }
}
