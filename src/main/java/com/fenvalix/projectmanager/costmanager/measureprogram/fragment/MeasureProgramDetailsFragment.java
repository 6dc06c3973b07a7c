/*
 * Shows one measure-program bill item with read-only fields for predicted, actual and plan
 * figures, the differences between them, and who created and last updated it. Some views come from
 * ButterKnife and the rest from findViewById in initViews. init starts a presenter request, and
 * setData fills every field. setData then triggers a chain of permission checks: checkUpdate leads
 * to checkUpdateLimit, which calls checkDelete, which leads to checkDeleteLimit. The two results
 * are stored in the update/delete popup. That popup and the delete confirmation feed
 * onUpdateClick, onDeleteClick and the delete request, whose reply arrives in
 * checkedDeleteResponse.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.MeasureProgramDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramDetailsContract;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BranchDialogEvent;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.ExpandableTextView;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.widget.SecondEditText;

import org.greenrobot.eventbus.EventBus;

public class MeasureProgramDetailsFragment extends BaseFragment implements MeasureProgramDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {

    private EditText mCodeEt;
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
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.create_person)
    TextView createPerson;
    @BindView(R.id.update_person)
    TextView updatePerson;
    private ExpandableTextView mFeatureEt;
    @BindView(R.id.title)
    RelativeLayout titleLayout;
    private EditText mNameEt;
    private EditText mUnitEt;
    private EditText mRadicesEt;
    private EditText mRateEt;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    private EditText mCategoryEt;
    @BindView(R.id.tv_radices_remark)
    EditText tvRadicesRemark;
    @BindView(R.id.et_pre_use_time)
    EditText etPreUseTime;
    @BindView(R.id.et_ac_use_time)
    EditText etAcUseTime;
    @BindView(R.id.et_ex_plan_quantity)
    SecondEditText etExPlanQuantity;
    @BindView(R.id.et_ex_plan_price)
    SecondEditText etExPlanPrice;
    @BindView(R.id.et_ex_plan_total_price)
    SecondEditText etExPlanTotalPrice;
    @BindView(R.id.et_fact_plan_price)
    SecondEditText etFactPlanPrice;
    @BindView(R.id.et_predice_fact_price)
    SecondEditText etPrediceFactPrice;
    @BindView(R.id.et_predice_plan_price)
    SecondEditText etPredicePlanPrice;

    /**
     * The header icon that checkDeleteLimit hides when neither update nor delete is allowed.
     */
    private ImageView mAdd;
    private TextView mTitle;
    private ImageView mBack;
    private MeasureProgramDetailsPresenter presenter;
    /**
     * The item from the last setData. onUpdateClick needs it, so it must not be used before data
     * arrives.
     */
    private BranchWorkDetailsBean.BodyBean.ItemBillBean billModelBean;
    /**
     * Recreated by each onDeleteClick; onCancleClick dismisses the window of the latest one.
     */
    private DeleteOrCanclePopupWindow utils;
    /**
     * Holds the toggled expand state of the feature text after each tap.
     */
    private boolean isExpan;
    /**
     * Local gate for editing; the server check in checkUpdateLimit allows updates only when this
     * is also true.
     */
    private boolean hasEdit;
    /**
     * Local gate for deleting, combined with the server check in checkDeleteLimit.
     */
    private boolean hasDelete;
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    /**
     * Set before each moveBack call: false for the back button, true after a successful delete.
     */
    private boolean backToHome;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MeasureProgramDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mBack.setOnClickListener(this);
        mFeatureEt.setOnClickListener(this);
        rlMore.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // These views are looked up from rootView, so initViews must run after the layout is
        // inflated and before setListeners and init use them.
        mAdd = rootView.findViewById(R.id.iv_back_home);
        mBack = rootView.findViewById(R.id.iv_back_to_main_with_anim);
        mTitle = rootView.findViewById(R.id.tv_title);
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
        mRadicesEt = rootView.findViewById(R.id.tv_radices);
        mRateEt = rootView.findViewById(R.id.tv_rate);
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
        return R.layout.fragment_measure_program_details;
    }

    @Override
    protected void init() {
        titleLayout.setVisibility(View.GONE);
        mTitle.setText("详情");
        // The popup is built with the hasEdit and hasDelete values current at this point. Its
        // update and delete flags are set later by the permission callbacks.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), hasEdit, hasDelete);
        // Starts the detail request; the chain of permission checks begins only once setData runs.
        presenter.getDetailsData();

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_to_main_with_anim:
                backToHome = false;
                moveBack();
                break;
            case R.id.et_feature:
                // Reads the current state and flips it, so each tap switches between expanded and
                // collapsed.
                boolean exp = mFeatureEt.getExpandablestatus();
                exp = !exp;
                isExpan = exp;
                mFeatureEt.setExpandable(isExpan);
                break;
            case R.id.rl_more:
                // Shows the extra section and hides the "more" row, so the section can be opened
                // once but not closed again here.
                ll.setVisibility(View.VISIBLE);
                rlMore.setVisibility(View.GONE);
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
        // Loading uses the base dialog; hideLoading cancels that same dialog.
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
    public void setData(BranchWorkDetailsBean bean) {
        // Posts the whole bean on the default EventBus before any field is filled. Any subscriber
        // receives it even if filling the fields below throws.
        EventBus.getDefault().post(new BranchDialogEvent(bean));
        // The update check starts here; checkUpdateLimit then starts the delete check, so both
        // checks run once per setData.
        presenter.checkUpdate();
        billModelBean = bean.getBody().getItemBill();
        mCodeEt.setText(billModelBean.getCode());
        mNameEt.setText(billModelBean.getName());
        mFeatureEt.setText(billModelBean.getWorkcontent());
        mRadicesEt.setText(billModelBean.getRadices());
        mRateEt.setText(billModelBean.getRate());

        mExUnitPriceEt.setText(billModelBean.getPredictprice());
        mExTotalPriceEt.setText(billModelBean.getPredicttotal());
        mExAmountEt.setText(billModelBean.getPredictquantities());
        mExWorkerFeeEt.setText(billModelBean.getPredictlaborfee());
        mExMaterialFeeEt.setText(billModelBean.getPredictmaterialfee());
        mExEquipmentFeeEt.setText(billModelBean.getPredictmachinefee());
        tvRadicesRemark.setText(billModelBean.getRadicesremark());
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

        // String.valueOf turns the use-time values into text, unlike the fields above, which are
        // set from the bean directly.
        etPreUseTime.setText(String.valueOf(billModelBean.getPredictusetime()));
        etAcUseTime.setText(String.valueOf(billModelBean.getUsetime()));

        // Each difference is absolute, so which figure is larger is lost. For example, total
        // "120.5" and plan "100" give 20.5, and so would the reverse. A difference stays empty
        // when either total is null or empty.
        etFactPlanPrice.setText(diffText(billModelBean.getTotal(), billModelBean.getPlanTotalPrice()));
        etPrediceFactPrice.setText(diffText(billModelBean.getPredicttotal(), billModelBean.getTotal()));
        etPredicePlanPrice.setText(diffText(billModelBean.getPredicttotal(), billModelBean.getPlanTotalPrice()));
    }

    /**
     * Double.parseDouble throws NumberFormatException on non-numeric text such as "abc", but
     * ignores leading and trailing spaces. Equal values such as "100" and "100" give "0.0", and
     * very large differences come out in exponent form, such as "1.0E7".
     */
    private String diffText(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return "";
        }
        return String.valueOf(Math.abs(Double.parseDouble(a) - Double.parseDouble(b)));
    }

    private void moveBack() {
    }

    @Override
    public void checkedDeleteResponse(RequestStatusBean bean) {
        // Only a status code of "1" counts as success; any other code, including null, takes the
        // failure branch.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getProjectId() {
        // An absent "projectId" argument gives "0".
        return "" + getArguments().getInt("projectId");
    }

    @Override
    public int getItemId() {
        // Returns 0 when "id" is absent, since getInt defaults to 0.
        return getArguments().getInt("id");
    }

    @Override
    public void onUpdateClick() {
        MeasureProgramAddFragment branchWorkAddFragment = new MeasureProgramAddFragment();
        Bundle bundle = new Bundle();
        // Before the bean is passed on, it gets the project and parent ids taken from this
        // fragment's own arguments. The parent comes from "parentId", and an absent key gives "0".
        billModelBean.setProjectId("" + getArguments().getInt("projectId"));
        billModelBean.setParentId("" + getArguments().getInt("parentId"));
        bundle.putSerializable("bean", billModelBean);
        branchWorkAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(branchWorkAddFragment);
        // This fragment is hidden, not removed, after the edit fragment is added.
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // Each delete tap makes a fresh confirmation window with this fragment as its listener.
        // Its delete choice calls onDeleteItemClick, and its cancel choice calls onCancleClick.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onCancleClick() {
        // Assumes onDeleteClick ran first; otherwise utils is still null.
        utils.getpWindow().dismiss();
    }

    @Override
    public void onDeleteItemClick() {
        // The presenter's reply comes back through checkedDeleteResponse.
        presenter.deleteItem();
    }

    @Override
    public void checkUpdateLimit(RequestStatusBean bean) {
        // Update is enabled only when the message equals the literal checked here and hasEdit is
        // true; any other message, including null, disables it.
        if ("成功".equals(bean.getMsg()) && hasEdit) {
            updateOrDeletePopupWindow.setUpdate(true);
        } else {
            updateOrDeletePopupWindow.setUpdate(false);
        }
        // The delete check starts only after the update flag is set, so both flags are known when
        // checkDeleteLimit runs.
        presenter.checkDelete();
    }

    @Override
    public void checkDeleteLimit(RequestStatusBean bean) {
        if ("成功".equals(bean.getMsg()) && hasDelete) {
            updateOrDeletePopupWindow.setDelete(true);
        } else {
            updateOrDeletePopupWindow.setDelete(false);
        }
        // Hides the header icon only when both actions are disallowed. INVISIBLE keeps its layout
        // space, and nothing here shows it again.
        if (!updateOrDeletePopupWindow.getDelete() && !updateOrDeletePopupWindow.getUpdate()) {
            mAdd.setVisibility(View.INVISIBLE);
        }
    }
}
