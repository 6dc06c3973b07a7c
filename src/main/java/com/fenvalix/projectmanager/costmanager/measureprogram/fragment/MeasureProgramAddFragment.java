/*
 * Form for creating or editing one measure item, in edit mode when the arguments carry a
 * serialized "bean" and in add mode otherwise, where projectId and parentId come from the
 * arguments. Text watchers keep each total field equal to its price times quantity, and the unit
 * and category spinners write the chosen names into unit and type. Confirm checks the required
 * fields and asks the presenter to add or edit; the presenter reads the form through getBean and
 * the id getters. getAddRequestStatus then hands off to moveBack, which picks the screen to return
 * to from the "fastrun" argument and the fragment tags FragmentFactory knows.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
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
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.MeasureProgramAddPresenter;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramAddContract;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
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

/**
 * 新建修改 措施项目
 */


public class MeasureProgramAddFragment extends BaseFragment implements MeasureProgramAddContract.View {
    /**
     * Clear button for the start date; visible only while a start date is shown, and clicking it
     * empties the date and hides the button again.
     */
    @BindView(R.id.iv_delect_start_date)
    ImageView ivDelectStartDate;
    @BindView(R.id.iv_delect_end_date)
    ImageView ivDelectEndDate;
    /**
     * Plan unit price; together with the plan quantity it drives the plan total through the two
     * plan watchers.
     */
    @BindView(R.id.et_ex_plan_price)
    SecondEditText etExPlanPrice;
    @BindView(R.id.et_ex_plan_quantity)
    SecondEditText etExPlanQuantity;
    @BindView(R.id.et_ex_plan_total_price)
    SecondEditText etExPlanTotalPrice;
    /**
     * Cancel button; it leaves through moveBack without saving, so no refresh event is posted.
     */
    private TextView mCancel;
    private TextView mSure;
    /**
     * Shared date-range picker: both date fields open it, and its callback sets the start and end
     * dates together.
     */
    private NewTimeDialog newTimeDialog;
    private EditText mCodeEt;
    private EditText mNameEt;
    /**
     * Work-content field; expand_iv toggles its expandable state, and a touch listener tracks
     * one-finger and two-finger gestures on it.
     */
    private ExpandableEditText mFeatureEt;
    private EditText mExUnitPriceEt;
    /**
     * Estimated total, rewritten by the amount and unit-price watchers whenever either of them
     * changes.
     */
    private EditText mExTotalPriceEt;
    private EditText mAmountEt;
    private EditText mRadicesEt;
    private EditText mRateEt;
    private EditText mExWorkerFeeEt;
    private EditText mExMaterialFeeEt;
    private EditText mExEquipmentEt;
    private TextView mExStartTimeEt;
    private TextView mExEndTimeEt;
    private Spinner mUnitSpinner;
    private Spinner mCategorySpinner;
    private TextView mTitle;
    /**
     * Name of the selected unit; stays null until setUnitList gets at least one unit, and a null
     * or empty value blocks submitting.
     */
    private String unit;
    /**
     * Category label, one of the three entries from initTypeSpinner; starts at the first entry.
     */
    private String type;
    private MeasureProgramAddPresenter presenter;
    private EditText mRadiceRemarkEt;
    /**
     * Project and parent ids come from the bill in edit mode and from the arguments in add mode;
     * the presenter reads them through the getters below.
     */
    private int mProjectId;
    private int mParentId;
    /**
     * Id of the edited bill; stays 0 in add mode.
     */
    private int mItemId;
    /**
     * Non-null means edit mode: it picks the title, the edit request instead of add, the spinner
     * preselection and the return target in moveBack.
     */
    private BranchWorkDetailsBean.BodyBean.ItemBillBean billBean;
    /**
     * Set true only after the server reports success; moveBack then posts a refresh event so the
     * list screen reloads.
     */
    private boolean backToHome;
    private ImageView expandIv;
    Unbinder unbinder;
    /**
     * Keeps the presenter in a field so init and onClick can call its request methods directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new MeasureProgramAddPresenter();
        return presenter;
    }

    /**
     * Needs every view from initViews and the bound plan fields to exist before it runs; the click
     * handler is this fragment's onClick.
     */
    @Override
    protected void setListeners() {
        ivDelectStartDate.setOnClickListener(this);
        ivDelectEndDate.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        expandIv.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mExStartTimeEt.setOnClickListener(this);
        mExEndTimeEt.setOnClickListener(this);
        // Records the gesture mode: DRAG on the first finger, ZOOM only when a second finger lands
        // more than 10 px from the first.
        mFeatureEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // 主点按下
                    case MotionEvent.ACTION_DOWN:
                        Log.e("Tag", "onTouch: ");
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;
                    // 副点按下
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // ACTION_POINTER_DOWN means at least two pointers are down, so distance
                        // can read indices 0 and 1.
                        oriDis = distance(event);
                        if (oriDis > 10f) {
                            mode = ZOOM;
                        }
                        break;
                    // 移动事件
                    case MotionEvent.ACTION_MOVE:
                        // 移动中
                        if (mode == DRAG) {
                        } else if (mode == ZOOM) {
                            // 移动中缩放
                            float newDist = distance(event);
                        }
                        break;
                    // 主点松开
                    case MotionEvent.ACTION_UP:
                        // 副点松开
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        break;
                }
                // Returning false leaves the event unconsumed, so the text field still handles the
                // touch for its cursor and scrolling.
                return false;
            }
        });
        // onTextChanged runs after the edit is applied, so both getText calls see the new value.
        mAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mExUnitPriceEt.getText()) && !TextUtils.isEmpty(mAmountEt.getText())) {
                    try {
                        // Total is unit price times amount as a double string; for example 12.5
                        // and 4 give "50.0", and 0.1 and 3 give "0.30000000000000004".
                        mExTotalPriceEt.setText(String.valueOf(Double.parseDouble(mExUnitPriceEt.getText().toString()) * Double.parseDouble(mAmountEt.getText().toString())));
                    } catch (NumberFormatException e) {
                        // Text that does not parse, such as a lone ".", makes the total 0.
                        mExTotalPriceEt.setText(String.valueOf(0));
                    }
                } else if (TextUtils.isEmpty(mExUnitPriceEt.getText()) | TextUtils.isEmpty(mAmountEt.getText())) {
                    mExTotalPriceEt.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same calculation as the amount watcher, so editing either the unit price or the amount
        // recomputes the total.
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
                        mExTotalPriceEt.setText(String.valueOf(0));
                    }
                } else if (TextUtils.isEmpty(mExUnitPriceEt.getText()) | TextUtils.isEmpty(mAmountEt.getText())) {
                    mExTotalPriceEt.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Plan total equals plan price times plan quantity, computed the same way as the estimated
        // total, including 0 for empty or unparseable input.
        etExPlanPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etExPlanPrice.getText()) && !TextUtils.isEmpty(etExPlanQuantity.getText())) {
                    try {
                        etExPlanTotalPrice.setText(String.valueOf(Double.parseDouble(etExPlanPrice.getText().toString()) * Double.parseDouble(etExPlanQuantity.getText().toString())));
                    } catch (NumberFormatException e) {
                        etExPlanTotalPrice.setText(String.valueOf(0));
                    }
                } else if (TextUtils.isEmpty(etExPlanPrice.getText()) | TextUtils.isEmpty(etExPlanQuantity.getText())) {
                    etExPlanTotalPrice.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Quantity side of the plan calculation; for example a quantity of 3 and a price of 2.5
        // give a plan total of "7.5".
        etExPlanQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etExPlanPrice.getText()) && !TextUtils.isEmpty(etExPlanQuantity.getText())) {
                    try {
                        etExPlanTotalPrice.setText(String.valueOf(Double.parseDouble(etExPlanPrice.getText().toString()) * Double.parseDouble(etExPlanQuantity.getText().toString())));
                    } catch (NumberFormatException e) {
                        etExPlanTotalPrice.setText(String.valueOf(0));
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

    // 事件状态类
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    /**
     * Current gesture state: NONE after any finger lifts, DRAG after the first finger lands, ZOOM
     * after a far enough second finger.
     */
    private int mode = NONE;
    //     两个手指开始距离
    private float oriDis = 1f;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();

    /**
     * 计算移动距离
     *
     * @param event
     * @return
     */
    private float distance(MotionEvent event) {
        // Euclidean distance between the first two pointers; for example fingers at (0,0) and
        // (3,4) give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    protected void initViews() {

        // Plain lookups for the views that are not bound by annotation; everything else in this
        // class expects them to be non-null.
        mTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mCancel = (TextView) rootView.findViewById(R.id.tv_cancle);
        mSure = (TextView) rootView.findViewById(R.id.tv_sure);
        expandIv = rootView.findViewById(R.id.expand_iv);
        mCodeEt = (EditText) rootView.findViewById(R.id.et_code_number);
        mNameEt = (EditText) rootView.findViewById(R.id.et_name);
        mFeatureEt = rootView.findViewById(R.id.et_feature);
        mExUnitPriceEt = (EditText) rootView.findViewById(R.id.et_ex_unit_price);
        mExTotalPriceEt = (EditText) rootView.findViewById(R.id.et_ex_total_price);
        mAmountEt = (EditText) rootView.findViewById(R.id.et_ex_amount);
        mRadicesEt = (EditText) rootView.findViewById(R.id.tv_radices);
        mRateEt = (EditText) rootView.findViewById(R.id.tv_rate);
        mExWorkerFeeEt = (EditText) rootView.findViewById(R.id.et_ex_worker_fee);
        mExMaterialFeeEt = (EditText) rootView.findViewById(R.id.et_ex_material_fee);
        mExEquipmentEt = (EditText) rootView.findViewById(R.id.et_ex_equipment_fee);
        mExStartTimeEt = (TextView) rootView.findViewById(R.id.et_ex_start_time);
        mExEndTimeEt = (TextView) rootView.findViewById(R.id.et_ex_end_time);
        mUnitSpinner = (Spinner) rootView.findViewById(R.id.sp_unit);
        mCategorySpinner = (Spinner) rootView.findViewById(R.id.sp_category);
        mRadiceRemarkEt = (EditText) rootView.findViewById(R.id.tv_radices_remark);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_measure_program_add;
    }

    @Override
    protected void init() {
        // Expects arguments to be set; "bean" chooses between edit and add mode.
        Bundle bundle = getArguments();
        billBean = (BranchWorkDetailsBean.BodyBean.ItemBillBean) bundle.getSerializable("bean");
        mTitle.setText("新建措施项目");
        if (billBean != null) {
            // Fills the form before initTypeSpinner runs, so the spinner can preselect the bill's
            // category.
            initEditData();
            mTitle.setText("编辑措施项目");
        } else {
            mProjectId = bundle.getInt("projectId");
            mParentId = bundle.getInt("parentId");
            mTitle.setText("新建措施项目");
        }

        initTypeSpinner();
        // The callback rejects a range when compare_date returns 1, which the toast treats as
        // start after end; otherwise it sets both dates and shows both clear buttons.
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

        // The unit spinner stays empty, and unit stays null, until setUnitList receives the unit
        // list.
        presenter.getUnitList();
    }

    private void initEditData() {
        // Ids are stored as strings on the bill; text that is not a number makes parseInt throw.
        mProjectId = Integer.parseInt(billBean.getProjectId());
        mParentId = Integer.parseInt(billBean.getParentId());
        mItemId = billBean.getId();
        mCodeEt.setText(billBean.getCode());
        mNameEt.setText(billBean.getName());
        mFeatureEt.setText(billBean.getWorkcontent());
        mRadicesEt.setText(CheckNullUtil.checkStringNull(billBean.getRadices()));
        mRadiceRemarkEt.setText(billBean.getRadicesremark());
        mRateEt.setText(String.valueOf(billBean.getRate()));
        // Unit price is set before the total and the amount; once the watchers are attached,
        // setting the amount recomputes the total from price times amount, so that product can
        // replace the stored total.
        mExUnitPriceEt.setText(String.valueOf(billBean.getPredictprice()));
        mExTotalPriceEt.setText(String.valueOf(billBean.getPredicttotal()));
        mAmountEt.setText(String.valueOf(billBean.getPredictquantities()));
        mExWorkerFeeEt.setText(String.valueOf(billBean.getPredictlaborfee()));
        mExMaterialFeeEt.setText(String.valueOf(billBean.getPredictmaterialfee()));
        mExEquipmentEt.setText(String.valueOf(billBean.getPredictmachinefee()));
        // Each clear button is shown only when the bill has that date.
        if (!TextUtils.isEmpty(billBean.getPredictbegindate())) {
            ivDelectStartDate.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(billBean.getPredictenddate())) {
            ivDelectEndDate.setVisibility(View.VISIBLE);
        }

        mExStartTimeEt.setText(CheckNullUtil.checkStringNull(billBean.getPredictbegindate()));
        mExEndTimeEt.setText(CheckNullUtil.checkStringNull(billBean.getPredictenddate()));
        // Empty plan values show as "0". The plan total is written last, so the stored total
        // replaces whatever the plan watchers computed from quantity and price.
        etExPlanQuantity.setText(TextUtils.isEmpty(billBean.getPlanQuantity()) ? "0" : billBean.getPlanQuantity());
        etExPlanPrice.setText(TextUtils.isEmpty(billBean.getPlanPrice()) ? "0" : billBean.getPlanPrice());
        etExPlanTotalPrice.setText(String.valueOf(String.valueOf(billBean.getPlanTotalPrice())));
    }

    @Override
    protected void setCodeBack() {
        // The back key follows the same path as the cancel button.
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
            case R.id.expand_iv:
                mFeatureEt.setExpandable(!mFeatureEt.getExpandablestatus());
                break;
            case R.id.et_ex_start_time:
                // Both date fields open the same range picker, anchored to the title view.
                newTimeDialog.showPop(mTitle);
                break;
            case R.id.iv_delect_start_date:
                // Clearing a date leaves an empty string, and getBean sends it as is.
                mExStartTimeEt.setText("");
                ivDelectStartDate.setVisibility(View.GONE);
                break;
            case R.id.iv_delect_end_date:
                mExEndTimeEt.setText("");
                ivDelectEndDate.setVisibility(View.GONE);
                break;
            case R.id.et_ex_end_time:
                newTimeDialog.showPop(mTitle);
                break;
            case R.id.tv_cancle:
                moveBack();
                break;
            case R.id.tv_sure:
                // Only code, name, unit and category are required; getBean fills the other fields
                // with defaults.
                if (TextUtils.isEmpty(mCodeEt.getText()) || TextUtils.isEmpty(mNameEt.getText()) || TextUtils.isEmpty(unit) || TextUtils.isEmpty(type)) {
                    ToastUtil.showToast(getContext(), "请完整填写必填项");
                    return;
                }
                if (billBean != null) {
                    // The presenter builds the request from getBean and the id getters; the result
                    // comes back through getAddRequestStatus.
                    presenter.sendEditRequest();
                } else {
                    presenter.sendAddRequest();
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
        // Shows the base fragment's progress dialog; hideLoading cancels the same dialog.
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


    @Override
    public CustomBean getBean() {

        // Builds a new bean from the current form: empty numeric fields become "0", empty text
        // fields "", and the dates are sent exactly as displayed.
        CustomBean billModelBean = new CustomBean();
        billModelBean.setCode(mCodeEt.getText().toString());
        billModelBean.setName(mNameEt.getText().toString());
        billModelBean.setUnit(unit);
        billModelBean.setType(type);
        billModelBean.setRadices(TextUtils.isEmpty(mRadicesEt.getText()) ? "" : mRadicesEt.getText().toString());
        billModelBean.setRate(TextUtils.isEmpty(mRateEt.getText()) ? "" : mRateEt.getText().toString());
        billModelBean.setWorkcontent(TextUtils.isEmpty(mFeatureEt.getText()) ? "" : mFeatureEt.getText().toString());
        billModelBean.setPredictprice(TextUtils.isEmpty(mExUnitPriceEt.getText()) ? "0" : mExUnitPriceEt.getText().toString());
        billModelBean.setPredicttotal(TextUtils.isEmpty(mExTotalPriceEt.getText()) ? "0" : mExTotalPriceEt.getText().toString());
        billModelBean.setPredictquantities(TextUtils.isEmpty(mAmountEt.getText()) ? "0" : mAmountEt.getText().toString());

        billModelBean.setPredictlaborfee(TextUtils.isEmpty(mExWorkerFeeEt.getText()) ? "0" : mExWorkerFeeEt.getText().toString());
        billModelBean.setPredictmaterialfee(TextUtils.isEmpty(mExMaterialFeeEt.getText()) ? "0" : mExMaterialFeeEt.getText().toString());
        billModelBean.setPredictmachinefee(TextUtils.isEmpty(mExEquipmentEt.getText()) ? "0" : mExEquipmentEt.getText().toString());

        billModelBean.setRadicesremark(TextUtils.isEmpty(mRadiceRemarkEt.getText()) ? "" : mRadiceRemarkEt.getText().toString());
        billModelBean.setPredictbegindate(mExStartTimeEt.getText().toString());
        billModelBean.setPredictenddate(mExEndTimeEt.getText().toString());
        // Plan values go through CheckNullUtil rather than the "0" default used for the estimated
        // fields.
        billModelBean.setPlanquantity(CheckNullUtil.checkStringNull(etExPlanQuantity.getText().toString()));
        billModelBean.setPlanprice(CheckNullUtil.checkStringNull(etExPlanPrice.getText().toString()));
        billModelBean.setPlantotalprice(CheckNullUtil.checkStringNull(etExPlanTotalPrice.getText().toString()));

        return billModelBean;
    }

    @Override
    public void setUnitList(DanweiData list) {
        // An empty unit list shows an error toast and leaves unit null, so submitting stays
        // blocked.
        if (list.getBody().getUnitSetVos().size() != 0) {
            String[] mItems1 = new String[list.getBody().getUnitSetVos().size()];
            for (int i = 0; i < list.getBody().getUnitSetVos().size(); i++) {
                mItems1[i] = list.getBody().getUnitSetVos().get(i).getName();
            }
            // Defaults to the first unit so that a valid unit exists even before the user picks
            // one.
            unit = mItems1[0];
            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mItems1);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mUnitSpinner.setAdapter(adapter1);
            if (billBean != null) {
                // In edit mode it preselects the bill's unit by matching its name against the
                // adapter entries.
                mUnitSpinner.setSelection(adapter1.getPosition(billBean.getUnit()));
            }
            mUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the name by position from the same list the adapter was built from, so
                    // position and name always match.
                    unit = list.getBody().getUnitSetVos().get(position).getName();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            ToastUtil.showToast(getContext(), "网络错误");
        }

    }


    private void initTypeSpinner() {
        // The three category labels are fixed; their order must match the positions in the switch
        // below and the labels stored on bills, which getPosition matches to preselect in edit
        // mode.
        String[] mItems = {"清单", "定额", "费用"};
        type = mItems[0];
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCategorySpinner.setAdapter(adapter);
        if (billBean != null) {
            mCategorySpinner.setSelection(adapter.getPosition(billBean.getType()));
        }
        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps each spinner position to the same label as the array; other positions leave
                // type unchanged.
                switch (position) {
                    case 0:
                        type = "清单";
                        break;
                    case 1:
                        type = "定额";
                        break;
                    case 2:
                        type = "费用";
                        break;
                    default:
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
        // Only status code "1" counts as success; any other code shows a failure toast and the
        // form stays open.
        if ("1".equals(list.getStatusCode())) {
            ToastUtil.showToast(getContext(), "操作成功");
            // Must be set before moveBack so that it posts the refresh event and returns to the
            // list.
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "操作失败");
        }
    }

    private void moveBack() {
        // Three routes: a "fastrun" launch opens a new MessageFragment; without a
        // "MEASURE_PROGRAM" fragment it returns to the previous screen; otherwise it shows a
        // tagged fragment and removes this one.
        if (getArguments() != null && getArguments().getBoolean("fastrun", false)) {
            FragmentFactory.findFragmentByTag("MessageFragment");
            FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
            FragmentFactory.delFragment(this);
        } else if (FragmentFactory.findFragmentByTag("MEASURE_PROGRAM") == null) {
            // Opened from the cost summary's 措施项目 list: back to it, reloaded after a save.
            if (backToHome) {
                EventBus.getDefault().post(new WorkUpdateBean("update"));
            }
            FragmentFactory.backFragment(this);
        } else {
            if (backToHome) {
                // After a save it shows the list tagged "MEASURE_PROGRAM" and posts
                // BackToHomeEvent(true) so listeners can refresh it.
                MeasureProgramFragment fragment = (MeasureProgramFragment) FragmentFactory.findFragmentByTag("MEASURE_PROGRAM");
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showFragment(fragment);
                FragmentFactory.delFragment(this);
            } else {
                // backToHome is always false here, so editing without saving returns to
                // "MEASURE_PROGRAM_TOTAL" and adding without saving returns to "MEASURE_PROGRAM".
                if (billBean != null && !backToHome) {
                    FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MEASURE_PROGRAM_TOTAL"));
                    FragmentFactory.delFragment(this);
                } else {
                    FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MEASURE_PROGRAM"));
                    FragmentFactory.delFragment(this);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Registers this fragment's back handler with MainActivity again each time it becomes
        // visible, so the back key reaches moveBack.
        if (!hidden) {
            setCodeBack();//刷新返回事件
        }
    }
}
