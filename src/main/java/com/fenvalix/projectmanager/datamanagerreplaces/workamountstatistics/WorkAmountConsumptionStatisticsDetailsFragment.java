/*
 * Shows the totals for one list item. init reads the handed-over filters into fields, writes the
 * time and pile range headers, and then asks the presenter for the details. The getters below
 * return those fields through the contract, and dataArrived fills the name, code, unit, planned
 * and completed text views. The back icon and the hardware back key both leave through
 * FragmentFactory.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter.WorkAmountConsumptionStatisticsDetailsPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter.contract.WorkAmountConsumptionStatisticsDetailsContract;
import com.fenvalix.projectmanager.model.bean.WorkAmountDetailBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

/**
 * 工程量统计详情: one list item's planned and completed quantities in the project over the range
 * and pile numbers that the statistics screen hands over ("projectId", "searchStartTime",
 * "searchEndTime", "buildDepartId", "startpilenum", "endpilenum").
 */
public class WorkAmountConsumptionStatisticsDetailsFragment extends BaseFragment implements WorkAmountConsumptionStatisticsDetailsContract.View {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvPile;
    private TextView tvBillName;
    private TextView tvBillCode;
    private TextView tvUnit;
    private TextView tvPlanNumber;
    private TextView tvCompleteNumber;

    private WorkAmountConsumptionStatisticsDetailsPresenter presenter;
    /**
     * These fields hold the filter values from the arguments. The strings start empty, so the
     * header code and the getters never see null, and projectId stays 0 when no arguments come.
     */
    private int projectId;
    private String startTime = "";
    private String endTime = "";
    private String buildDepartId = "";
    private String startPile = "";
    private String endPile = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new WorkAmountConsumptionStatisticsDetailsPresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_amount_statistics_details;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        tvPile = (TextView) rootView.findViewById(R.id.tv_pile);
        tvBillName = (TextView) rootView.findViewById(R.id.tv_bill_name);
        tvBillCode = (TextView) rootView.findViewById(R.id.tv_bill_code);
        tvUnit = (TextView) rootView.findViewById(R.id.tv_unit);
        tvPlanNumber = (TextView) rootView.findViewById(R.id.tv_plan_number);
        tvCompleteNumber = (TextView) rootView.findViewById(R.id.tv_complete_number);
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("工程量统计详情");
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getInt("projectId");
            // The two-argument getString also returns the default when the key maps to null, so
            // each string field stays non-null.
            startTime = bundle.getString("searchStartTime", "");
            endTime = bundle.getString("searchEndTime", "");
            buildDepartId = bundle.getString("buildDepartId", "");
            startPile = bundle.getString("startpilenum", "");
            endPile = bundle.getString("endpilenum", "");
        }
        // When both ends match, one time is shown alone; otherwise the line reads start~end. Two
        // empty times count as a match and leave the line blank, while only an empty end gives the
        // start followed by a bare tilde.
        tvTime.setText(startTime.equals(endTime) ? startTime : startTime + "~" + endTime);
        // The pile line is blank only when both ends are empty. If just one end is empty the tilde
        // still shows, so start "K1" with an empty end shows "K1~".
        tvPile.setText(TextUtils.isEmpty(startPile) && TextUtils.isEmpty(endPile) ? "" : startPile + "~" + endPile);
        // The request comes last, after every filter field has been assigned, because the getters
        // below just return these fields.
        presenter.getWordAmountStatisticsDetails();
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.iv_back) {
            moveBack();
        }
    }

    /**
     * Points the activity's back-key hook at this fragment, so the hardware back key leaves the
     * same way as the back icon.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(WorkAmountConsumptionStatisticsDetailsFragment.this);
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
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(WorkAmountDetailBean.BodyBean.EngineerSignedBean bean) {
        // A null result leaves the detail views as they were.
        if (bean == null) {
            return;
        }
        tvBillName.setText(bean.getName());
        tvBillCode.setText(bean.getCode());
        tvUnit.setText(bean.getUnit());
        tvPlanNumber.setText(bean.getSumPlanTotal());
        tvCompleteNumber.setText(bean.getSumTotal());
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    /**
     * This screen has no name filter, so the search name is always empty.
     */
    @Override
    public String getSearchName() {
        return "";
    }

    @Override
    public String getBuildDepartId() {
        return buildDepartId;
    }

    /**
     * Here the contract's other time is the end of the range.
     */
    @Override
    public String getOtherTime() {
        return endTime;
    }

    @Override
    public String getStartZhuanghao() {
        return startPile;
    }

    @Override
    public String getEndZhuanghao() {
        return endPile;
    }

    /**
     * Request failures reach the user as a toast.
     */
    @Override
    public void onFailed(String error) {
        toastException(error);
    }
}
