/*
 * Shows the details of one work-amount record. init reads the record id and display flags from the
 * fragment arguments, sets the field labels to match, then asks the presenter to load the record.
 * The presenter answers through dataArrived, which keeps the record and fills the detail TextViews
 * and the approval block. Most views are looked up by id in initViews, while the relabelled rows
 * and the back button are bound by ButterKnife in onCreateView. click later reads the kept record
 * to open the approval-steps screen, so that tap relies on dataArrived having run first.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter.WorkAmountRecordDetailsPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter.contract.WorkAmountRecordDetailsContract;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordDetailBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class WorkAmountRecordDetailsFragment extends BaseFragment implements
        WorkAmountRecordDetailsContract.View {
    private TextView title;
    private TextView listCodeTv;
    private TextView listNameTv;
    private TextView unitTv;
    private TextView workPlanTv;
    private TextView approveCheckStatusTv;
    private TextView workCompleteTv;
    private TextView listNumberTv;
    private TextView preSignTv, aftSignTv, price, totalPrice, workPerson;//泾渭尺（前）,泾渭尺（后）,单价,小计金额,记录人
    private TextView projectNameTv, preSignPlaceTv, aftSignPlaceTv;//所属建设项目，泾渭尺（前）标志区间，泾渭尺（后）标志区间
    private TextView preNumberTv, aftNumberTv;//泾渭尺起始标志桩号 终止桩号
    @BindView(R.id.tv_code)
    AlignTextView tvCode;
    @BindView(R.id.tv_name)
    AlignTextView tvName;
    @BindView(R.id.tv_pre_number)
    AlignTextView tvPreNumber;
    @BindView(R.id.ll_end_zhuanghao)
    LinearLayout llEndZhuanghao;
    @BindView(R.id.ll_start_zhuanghao)
    LinearLayout ll_start_zhuanghao;
    private TextView approveStatusTv;//审批状态
    private TextView remarkTv;//备注

    /**
     * Record last delivered by dataArrived. It is null until then, and click reads its approval
     * status when the approval link is tapped.
     */
    private WorkAmountRecordDetailBean.BodyBean.EngineerSignedBean data;
    @BindView(R.id.ll_back)
    LinearLayout llBack;


    private LinearLayout approvell;
    private TextView lineApprove;

    /**
     * mProjectId holds the "id" argument. getProjectId returns it, and the approval screen
     * receives it as "signId".
     */
    private int mProjectId, mQingDanId;//项目ID，清单ID
    private String mStartZhuanghao, mEndZhuanghao, mNowDate, mOtherDate, mSearchName, industryTypeCodeState;
    private int tag;

    @Override
    protected BasePresenter createPresenter() {//创建presenter
        return new WorkAmountRecordDetailsPresenter();
    }

    @Override
    protected void setListeners() {//设置监听
        // Both listeners point at this fragment, and click tells the two taps apart by view id.
        llBack.setOnClickListener(this);
        approveCheckStatusTv.setOnClickListener(this);
    }

    @Override
    protected void initViews() {//初始化view
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        listCodeTv = rootView.findViewById(R.id.tv_code_show);
        listNameTv = rootView.findViewById(R.id.tv_name_show);
        unitTv = rootView.findViewById(R.id.tv_unit_show);
        workPlanTv = rootView.findViewById(R.id.tv_plan_show);
        approveCheckStatusTv = rootView.findViewById(R.id.tv_approve_check_show);
        workCompleteTv = rootView.findViewById(R.id.tv_complete_show);
        listNumberTv = rootView.findViewById(R.id.tv_number_show);
        preSignTv = rootView.findViewById(R.id.tv_pre_sign_show);
        aftSignTv = rootView.findViewById(R.id.tv_aft_sign_show);
        price = rootView.findViewById(R.id.tv_price_show);
        totalPrice = rootView.findViewById(R.id.tv_day_total_price_show);
        workPerson = rootView.findViewById(R.id.tv_day_person_show);
        projectNameTv = rootView.findViewById(R.id.tv_project_name_show);
        preSignPlaceTv = rootView.findViewById(R.id.tv_pre_sign_place_show);
        aftSignPlaceTv = rootView.findViewById(R.id.tv_aft_sign_place_show);
        preNumberTv = rootView.findViewById(R.id.tv_pre_number_show);
        aftNumberTv = rootView.findViewById(R.id.tv_aft_number_show);
        // The approval row and the view beside it. dataArrived shows or hides them, usually
        // together.
        approvell = rootView.findViewById(R.id.ll_approve);
        lineApprove = rootView.findViewById(R.id.line_approve);
        approveStatusTv = rootView.findViewById(R.id.tv_approve_status_show);
        remarkTv = rootView.findViewById(R.id.tv_remark_show);
    }

    @Override
    protected int getFragmentLayoutId() {//获取顶层布局id
        return R.layout.fragment_work_amount_record_details;
    }

    @Override
    protected void init() {
        title.setText("工程量记录详情");

        //接收id
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing "id" becomes project 0
        // rather than an error. The arguments bundle itself must be set.
        mProjectId = arguments.getInt("id");
        tag = arguments.getInt("tag");

        // Only the exact string "1" picks the bill-of-quantities labels (清单). Any other value,
        // including a missing key (null), falls to the quota labels, so null gives "定额名称：".
        if ("1".equals(getArguments().getString("pricingCodeState"))) {
            tvName.setAlingText("清单名称：");
            tvCode.setAlingText("清单编码：");
        } else {
            tvName.setAlingText("定额名称：");
            tvCode.setAlingText("定额编码：");
        }
        industryTypeCodeState = getArguments().getString("industryTypeCodeState");
        // Codes 1, 4, 5 and 6 show the start row relabelled as construction location (施工部位). Every
        // other code, or null, hides that row and keeps the start-chainage label. The end-chainage
        // row is hidden in both branches.
        if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) |
                "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
            ll_start_zhuanghao.setVisibility(View.VISIBLE);
            llEndZhuanghao.setVisibility(View.GONE);
            tvPreNumber.setAlingText("施工部位：");
        } else {
            ll_start_zhuanghao.setVisibility(View.GONE);
            llEndZhuanghao.setVisibility(View.GONE);
            tvPreNumber.setAlingText("起始桩号：");
        }


        ((WorkAmountRecordDetailsPresenter) mPresenter).getWordAmountRecordDetails();
    }

    @Override
    protected void setCodeBack() {
        // Registers a back handler with the main activity, so the system back key pops this
        // fragment the same way the on-screen back button does.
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
            case R.id.ll_back://返回键监听
                moveBack();
                break;
            case R.id.tv_approve_check_show://审批查看
                Intent intent = new Intent(getContext(), ApproveStepActivity.class);
                // Only status "Y" adds pass=true. Any other status leaves the extra absent, and
                // the approval screen receives no pass flag.
                if ("Y".equals(data.getApprovestatus())) {
                    intent.putExtra("pass", true);
                }
                // The approval screen is keyed by the same id this fragment received in its
                // arguments.
                intent.putExtra("signId", mProjectId);
                intent.putExtra("ApproveType", "pro");
                startActivity(intent);
                break;
        }
    }


    private void moveBack() {
        // Leaves this screen by delegating to FragmentFactory. Both the on-screen back button and
        // the registered back handler come here.
        FragmentFactory.backFragment(this);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading share the one dialog from getDialog, so each show should be
        // paired with a cancel.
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
    public void dataArrived(WorkAmountRecordDetailBean.BodyBean.EngineerSignedBean projectMemberSignedBean) {
        data = projectMemberSignedBean;

        // The approval block appears only when getIsApproves is the exact string "true"; anything
        // else, null included, hides both the row and the view beside it.
        if ("true".equals(projectMemberSignedBean.getIsApproves())) {
            approvell.setVisibility(View.VISIBLE);
            lineApprove.setVisibility(View.VISIBLE);

            String approvalStatus = projectMemberSignedBean.getApprovestatus();
            // With an empty or null status, the row is hidden but the view beside it stays
            // visible, unlike the "not approving" branch, which hides both.
            if (TextUtils.isEmpty(approvalStatus)) {
                approvell.setVisibility(View.GONE);
                lineApprove.setVisibility(View.VISIBLE);
            } else {
                // Each status sets its own label. "N" (签到异常) also hides the approval-check link.
                // "Y" reads 审批通过 and "D" reads 审批中/待审批. Any other value leaves the label as the
                // layout set it.
                switch (approvalStatus) {
                    case "N":
                        approveStatusTv.setText("签到异常");
                        approveCheckStatusTv.setVisibility(View.GONE);
                        break;
                    case "Y":
                        approveStatusTv.setText("审批通过");
                        break;
                    case "D":
                        approveStatusTv.setText("审批中/待审批");
                        break;
                }
            }
        } else {
            approvell.setVisibility(View.GONE);
            lineApprove.setVisibility(View.GONE);
        }


        // Fields are copied one to one from the record. Getters that return null give an empty
        // TextView, since setText accepts null text.
        listCodeTv.setText(projectMemberSignedBean.getCode());
        listNameTv.setText(projectMemberSignedBean.getName());
        listNumberTv.setText(projectMemberSignedBean.getNumber());
        unitTv.setText(projectMemberSignedBean.getUnit());
        workPlanTv.setText(projectMemberSignedBean.getPlanquanty());
        workCompleteTv.setText(projectMemberSignedBean.getCompletquanty());
        // String concatenation turns the returned value into text. A null reference, if returned,
        // would show as the word "null" rather than blank.
        price.setText(projectMemberSignedBean.getUnitprice() + "");
        totalPrice.setText(projectMemberSignedBean.getTotalprice() + "");
        workPerson.setText(projectMemberSignedBean.getCreatename() + "");
        projectNameTv.setText(projectMemberSignedBean.getProjectName());
        preSignTv.setText(projectMemberSignedBean.getSigneddate());
        aftSignTv.setText(projectMemberSignedBean.getSignedoutdate());
        preSignPlaceTv.setText(projectMemberSignedBean.getSignedaddress());
        aftSignPlaceTv.setText(projectMemberSignedBean.getSignedoutaddress());
        // The start and end chainage are filled even when init hid their rows, so toggling
        // visibility later needs no reload.
        preNumberTv.setText(projectMemberSignedBean.getStartpilenum());
        aftNumberTv.setText(projectMemberSignedBean.getEndpilenum());
        remarkTv.setText(projectMemberSignedBean.getAddInfo());

    }

    @Override
    public int getProjectId() {
        // The project id is taken from the arguments in init, so this getter returns 0 if called
        // before init.
        return mProjectId;
    }

    @Override
    public int getBuildDepartId() {
        return mQingDanId;
    }

    @Override
    public String getStartZhuanghao() {
        return mStartZhuanghao;
    }

    @Override
    public String getEndZhuanghao() {
        return mEndZhuanghao;
    }

    @Override
    public String getStartTime() {
        return mNowDate;
    }

    @Override
    public String getOtherTime() {
        return mOtherDate;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    @Override
    public void onFailed(String msg) {
        // Server or network failures reach the user only as a toast with the given message.
        toastException(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view first, and ButterKnife then fills the @BindView
        // fields from that view. The binding object it returns is not kept here.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
