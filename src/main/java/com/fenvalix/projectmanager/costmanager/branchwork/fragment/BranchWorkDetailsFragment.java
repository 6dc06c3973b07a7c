/*
 * Shows one sub-item cost record read-only and offers edit and delete on it. init builds the
 * edit/delete popup and asks the presenter for the record. The presenter answers through setData,
 * which fills the views and starts a permission chain: checkUpdate leads to checkUpdateLimit,
 * which calls checkDelete, which leads to checkDeleteLimit, and each of these replies sets one
 * flag on the popup. Editing hands the loaded bean to BranchWorkAddFragment, while deleting goes
 * through a confirm popup, then presenter.deleteItem, then checkedDeleteResponse. The record id,
 * project, parent and status come from the arguments bundle.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.os.Bundle;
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
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.BranchWorkDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkDetailsContract;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.ExpandableTextView;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.text.DecimalFormat;

/**
 * 分部分项—详情
 */

public class BranchWorkDetailsFragment extends BaseFragment implements BranchWorkDetailsContract.View,UpdateOrDeleteListener,DeleteOrCancleListener {

    /**
     * 标题栏
     */
    private ImageView mAdd;
    private ImageView mBack;
    private TextView mTitle;
    /**
     * 信息栏
     */
    private EditText mCodeEt;
    private EditText mNameEt;
    private ExpandableTextView mFeatureEt;
    /**
     * 概算
     */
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
     * 实际
     */
    private EditText mAcUnitPriceEt;
    private EditText mAcTotalPriceEt;
    private EditText mAcAmountEt;
    private EditText mAcWorkerFeeEt;
    private EditText mAcMaterialFeeEt;
    private EditText mAcEquipmentFeeEt;
    private EditText mAcStartTimeEt;
    private EditText mAcEndTimeEt;
    /**
     * Presenter
     */
    private BranchWorkDetailsPresenter presenter;
    /**
     * Tracks the feature text's expanded state; onClick rereads it from the view before each
     * toggle, so the field never drives the view on its own.
     */
    private boolean isExpan;
    /**
     * Passed to the popup when it is built and checked again when each permission reply arrives;
     * edit or delete is enabled only when both the flag and the server allow it.
     */
    private boolean hasEdit;
    private boolean hasDelete;
    /**
     * The record from the last setData call; onUpdateClick modifies it and passes it on, so it
     * must already be loaded when edit is chosen.
     */
    private BranchWorkDetailsBean.BodyBean.ItemBillBean billModelBean;
    /**
     * Recreated on each delete tap; onCancleClick dismisses its window through this reference.
     */
    private DeleteOrCanclePopupWindow utils;
    //  当前页面是否要返回上一级
    private boolean backToHome;
    private String status;
    /**
     * Built in init before loading starts, so the permission replies that setData triggers have a
     * popup to set flags on.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    /**
     * Fields annotated from here on are not private because BranchWorkDetailsFragment_ViewBinding
     * assigns them directly from the same package; the other views are looked up in initViews.
     */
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
    @BindView(R.id.et_fenbao)
    EditText et_fenbao;
    @BindView(R.id.et_guanli)
    EditText et_guanli;
    @BindView(R.id.et_cuoshi)
    EditText et_cuoshi;
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        // Kept with its concrete type so the fragment can call getDetailsData, checkUpdate,
        // checkDelete and deleteItem without a cast, while the base class receives the same
        // object.
        presenter = new BranchWorkDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        //标题栏
        mBack.setOnClickListener(this);
        mFeatureEt.setOnClickListener(this);
        rlMore.setOnClickListener(this);

    }

    @Override
    protected void setCodeBack() {

    }

    /**
     * Fills the fields that are not annotated from rootView; they stay null until this runs, and
     * setListeners, init and setData all dereference them.
     */
    @Override
    protected void initViews() {
        //标题栏
        mAdd = rootView.findViewById(R.id.iv_add);
        mBack = rootView.findViewById(R.id.iv_back);
        mTitle = rootView.findViewById(R.id.tv_title);
        //信息栏
        mCodeEt = rootView.findViewById(R.id.et_code_number);
        mNameEt = rootView.findViewById(R.id.et_name);
        mFeatureEt = rootView.findViewById(R.id.et_feature);
        //概算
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

        //实际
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
        return R.layout.fragment_branch_work_details;
    }

    @Override
    protected void init() {
        mTitle.setText("详情");
        // Created before getDetailsData so the checkUpdateLimit and checkDeleteLimit replies,
        // which follow the loaded data, find the popup already built.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), hasEdit, hasDelete);
        presenter.getDetailsData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Marks a plain back navigation, as opposed to the return after a successful
                // delete.
                backToHome = false;
                moveBack();
                break;
            case R.id.et_feature:
                // The current state is read from the view rather than from the field and then
                // inverted, so each tap switches between expanded and collapsed.
                isExpan = mFeatureEt.getExpandablestatus();
                isExpan = !isExpan;
                mFeatureEt.setExpandable(isExpan);
                break;
            case R.id.rl_more:
                // Shows the extra block and hides the row that revealed it; nothing shown here
                // hides the block again.
                ll.setVisibility(View.VISIBLE);
                rlMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void moveBack() {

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
    public void setData(BranchWorkDetailsBean bean) {
        // Starts the permission chain before the record is stored; the replies only touch the
        // popup, so they do not depend on billModelBean.
        presenter.checkUpdate();
        //保存数据对象
        billModelBean = bean.getBody().getItemBill();
        //显示数据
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


        // A use time of zero is shown as an empty box, so zero and unset look the same; a value of
        // 3 shows as "3".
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


        // A box stays empty when either of its totals is null or empty. The three boxes show plan
        // minus actual, predicted minus actual, and predicted minus plan. For example, plan
        // "1200.5" minus total "1000" shows "200.50".
        etFactPlanPrice.setText(diffText(billModelBean.getPlanTotalPrice(), billModelBean.getTotal()));
        etPrediceFactPrice.setText(diffText(billModelBean.getPredicttotal(), billModelBean.getTotal()));
        etPredicePlanPrice.setText(diffText(billModelBean.getPredicttotal(), billModelBean.getPlanTotalPrice()));
    }

    /**
     * Returns a minus b as two-decimal text. Text that is not a number makes Double.parseDouble
     * throw NumberFormatException out of setData, while surrounding whitespace is accepted.
     * Example: a "500" and b "800" give -300.0, which shows as "-300.00".
     */
    private String diffText(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return "";
        }
        return formatFloatNumber(Double.parseDouble(a) - Double.parseDouble(b));
    }

    /**
     * Formats to two decimals with no grouping separators, using DecimalFormat's default HALF_EVEN
     * rounding. Zero, including -0.0, returns "0.00" directly. The pattern keeps one required
     * integer digit, so 0.5 gives "0.50", while -200.5 gives "-200.50".
     */
    public static String formatFloatNumber(double value) {
        String result = "0.00";
        if (value != 0.00) {
            // A new formatter is made on each call, so no formatter state is shared between
            // callers. It uses the default locale's symbols, so in a locale with a decimal comma
            // 200.5 prints as "200,50". The pattern has no comma, so no grouping is applied:
            // 1234567.891 gives "1234567.89".
            DecimalFormat df = new DecimalFormat("###########0.00");
            result = df.format(value);
        }
        return result;
    }

    @Override
    public void checkedDeleteResponse(RequestStatusBean bean) {
        // The literal is on the left, so a null status code counts as failure and shows the
        // failure toast.
        if (("1").equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(),"删除成功");
            // Set before moveBack so the return is known to follow a delete.
            backToHome = true;
            moveBack();
        }else {
            ToastUtil.showToast(getContext(),"删除失败");
        }
    }

    @Override
    public void checkUpdateLimit(RequestStatusBean bean) {
         // Edit is allowed only when the server message is exactly "成功" and hasEdit is set; a null
         // message counts as denied.
         if(("成功").equals(bean.getMsg())&&hasEdit)
             updateOrDeletePopupWindow.setUpdate(true);
         else
             updateOrDeletePopupWindow.setUpdate(false);
        // The delete check is requested only after the update reply, so the two replies arrive in
        // a fixed order and checkDeleteLimit ends the chain.
        presenter.checkDelete();
    }

    @Override
    public void checkDeleteLimit(RequestStatusBean bean) {
        // Applies the same rule as for edit, using hasDelete.
        if(("成功").equals(bean.getMsg())&&hasDelete)
            updateOrDeletePopupWindow.setDelete(true);
        else
            updateOrDeletePopupWindow.setDelete(false);
        if(updateOrDeletePopupWindow.getDelete()||updateOrDeletePopupWindow.getUpdate()){
        }
    }

    @Override
    public String getProjectId() {
        // Bundle.getInt returns 0 for a missing key, so an absent projectId yields "0"; the id is
        // sent as text.
        return getArguments().getInt("projectId")+"";
    }

    @Override
    public String getStatus(){
        // Returns null when the bundle has no "status" string.
        return getArguments().getString("status");
    }

    @Override
    public int getItemId() {
        // Returns 0 when the bundle has no "id" entry.
        return getArguments().getInt("id");
    }

    @Override
    public void onUpdateClick() {
        BranchWorkAddFragment branchWorkAddFragment = new BranchWorkAddFragment();
        Bundle bundle=new Bundle();
        // Writes the project and parent ids from the arguments into the held bean before passing
        // it, so the edit screen receives them with the record; the bean held here changes as
        // well.
        billModelBean.setProjectId(getArguments().getInt("projectId")+"");
        billModelBean.setParentId(getArguments().getInt("parentId")+"");
        bundle.putSerializable("bean",billModelBean);
        branchWorkAddFragment.setArguments(bundle);
        // The new screen is added and this one is only hidden, so this fragment keeps its loaded
        // data for the way back.
        FragmentFactory.addFragment(branchWorkAddFragment);
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // A fresh popup is made on each tap, with this fragment as listener, so onCancleClick and
        // onDeleteItemClick come back here.
        utils=new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onCancleClick() {
        // Relies on onDeleteClick having created utils first.
        utils.getpWindow().dismiss();
    }

    @Override
    public void onDeleteItemClick() {
        // The server's answer comes back through checkedDeleteResponse.
        presenter.deleteItem();
    }

}
