/*
 * Shows one submitted quantity record for approval and sends the approver's agree or disagree
 * decision through ApproveAmountDetailsPresenter. init reads the fragment arguments to pick labels
 * and row visibility, then asks the presenter for details, which come back to
 * setApproveAmountDetailsData and fill the bean field. Agreeing first fetches the next approvers:
 * setApproveAmountPeopleList either sends at once (zero or one approver) or opens a pick-people
 * dialog whose confirm button sends. agreeOrNot and arrayString are set before each send and are
 * returned by getAgreeOrNot and getPeopleIds. A status of "1" posts a BackToHomeEvent and leaves
 * through moveBack.
 */
package com.fenvalix.projectmanager.approve;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.adapter.ApproveChoosePeopleAdapter;
import com.fenvalix.projectmanager.approve.bean.ApproveAmountDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.ApproveAmountDetailsPresenter;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveAmountDetailsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import org.greenrobot.eventbus.EventBus;

public class ApproveAmountDetailsFragment extends BaseFragment implements ApproveAmountDetailsContract.View {

    /**
     * These annotated fields are filled by ButterKnife.bind in onCreateView; the plain fields
     * below are looked up in initViews instead.
     */
    @BindView(R.id.tv_explain_show)
    TextView tvExplainShow;
    @BindView(R.id.tv_code)
    AlignTextView tvCode;
    @BindView(R.id.tv_name)
    AlignTextView tvName;
    @BindView(R.id.tv_pre_number)
    AlignTextView tvPreNumber;
    @BindView(R.id.tv_line_end_zhuanghao)
    TextView tvLineEndZhuanghao;
    @BindView(R.id.ll_end_zhuanghao)
    LinearLayout llEndZhuanghao;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private TextView title;
    private ImageView back;
    private TextView listCodeTv;
    private TextView listNameTv;
    private TextView unitTv;
    private TextView workPlanTv;
    private EditText workCompleteTv;
    private TextView listNumberTv;
    private TextView preSignTv;
    private TextView price;
    private TextView totalPrice;
    private TextView workPerson;
    private TextView projectNameTv;
    private TextView preSignPlaceTv;
    private TextView preNumberTv;
    private TextView aftSignTv;
    private TextView aftSignPlaceTv;
    private TextView aftNumberTv;
    private TextView lastSuggestionTv;
    private Button agreeBtn;
    private Button disagreeBtn;
    private EditText mCommitContentEt;
    /**
     * Taken from the "id" argument; init also parses it to an int when opening the progress
     * screen.
     */
    private String itemId;
    private String industryTypeCodeState;
    /**
     * "1" for agree and "0" for disagree; null until a button path sets it.
     */
    private String agreeOrNot;
    /**
     * Ids passed on through getPeopleIds: submitId on disagree, one approver id or the adapter's
     * selection on agree, or null when no next approver exists.
     */
    private String arrayString;
    private String submitId;
    /**
     * Kept as the concrete type so the request methods can be called on it directly, while
     * createPresenter hands the same object to the base class.
     */
    private ApproveAmountDetailsPresenter presenter;
    /**
     * Built once in initDialog and reused for every multi-approver agree.
     */
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private ApproveChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Last approver-list response; getStep, getMaxStep and getListId read it and fall back to "-1"
     * while it is null.
     */
    private ApproveWorkerPeopleListBean approveWorkerPeopleListBean;
    private Dialog errorDialog;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApproveAmountDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        disagreeBtn.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The title id comes from the io.rong.imkit resource class rather than the app's own R.
        title = rootView.findViewById(io.rong.imkit.R.id.tv_title);
        back = rootView.findViewById(R.id.iv_back);
        listCodeTv = rootView.findViewById(R.id.tv_code_show);
        listNameTv = rootView.findViewById(R.id.tv_name_show);
        unitTv = rootView.findViewById(R.id.tv_unit_show);
        workPlanTv = rootView.findViewById(R.id.tv_plan_show);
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
        lastSuggestionTv = rootView.findViewById(R.id.tv_last_suggestion);
        agreeBtn = rootView.findViewById(R.id.btn_agree);
        disagreeBtn = rootView.findViewById(R.id.btn_disagree);
        mCommitContentEt = rootView.findViewById(R.id.et_suggestion);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_amount_details;
    }

    @Override
    protected void init() {
        title.setText("审批详情");
        tv_right.setText("审批进度");
        itemId = getArguments().getString("id");
        submitId = getArguments().getString("submitId");
        // Only the value "1" selects the first label pair; any other value, or a missing argument,
        // selects the second.
        if ("1".equals(getArguments().getString("pricingCodeState"))) {
            tvName.setAlingText("清单名称");
            tvCode.setAlingText("清单编码");
        } else {
            tvName.setAlingText("定额名称");
            tvCode.setAlingText("定额编码");
        }
        industryTypeCodeState = getArguments().getString("industryTypeCodeState");

        // Values 1, 4, 5 and 6 relabel the start row and hide the end row; any other value,
        // including null, shows the end row.
        if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
            tvPreNumber.setAlingText("施工部位");
            llEndZhuanghao.setVisibility(View.GONE);
            tvLineEndZhuanghao.setVisibility(View.GONE);
        } else {
            tvPreNumber.setAlingText("起始桩号");
            llEndZhuanghao.setVisibility(View.VISIBLE);
            tvLineEndZhuanghao.setVisibility(View.VISIBLE);
        }
        // bean stays null until the details response reaches setApproveAmountDetailsData, which is
        // why both buttons check it first.
        presenter.getApproveAmountDetailsData();
        // Must run here so rv exists before setApproveAmountPeopleList assigns an adapter to it.
        initDialog();
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
    }

    @Override
    protected void setCodeBack() {
        // Sends the device back key through moveBack, so it behaves like the toolbar back icon.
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
            case R.id.btn_agree:
                if (bean == null) {
                    ToastUtil.showToast(getContext(), "请求失败");
                    return;
                }
                // Agree does not send yet; the approver list decides whether to send at once or
                // ask the user to pick.
                presenter.getApproveAmountPeopleList();
                break;
            case R.id.btn_disagree:
                if (bean == null) {
                    ToastUtil.showToast(getContext(), "请求失败");
                    return;
                }
                // Disagree needs non-empty remark text; it then sends with agreeOrNot "0" and
                // submitId as the people ids.
                if (TextUtils.isEmpty(mCommitContentEt.getText())) {
                    ToastUtil.showToast(getContext(), "请输入审批意见");
                    return;
                } else {
                    agreeOrNot = "0";
                    arrayString = submitId;
                    presenter.sendApproveAmountAgreeRequest();
                }
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                //审批进度
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                // itemId must hold a decimal integer here, since Integer.valueOf throws
                // NumberFormatException otherwise.
                procedure.putExtra("signId", Integer.valueOf(itemId));
                procedure.putExtra("ApproveType", "pro");
                startActivity(procedure);
                break;
        }
    }

    /**
     * 通过getArguments()判断是哪个fragment跳转过来的，点击返回时执行对应的操作
     */
    private void moveBack() {
        // Any stored "from" value, even 0, returns to MessageFragment; only a missing key, read as
        // -1, goes back to the fragment tagged APPROVE_FRAGMENT and removes this one.
        if (getArguments().getInt("from", -1) != -1) {
            FragmentFactory.startFragment(MessageFragment.class);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("APPROVE_FRAGMENT"));
            FragmentFactory.delFragment(this);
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
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Returns the "id" argument captured in init.
     */
    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public String getCommitContent() {
        // Reads the remark box at call time, so edits made after a button press are included.
        return mCommitContentEt.getText().toString();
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
    public void setApproveAmountDetailsData(ApproveAmountDetailsBean detailsBean) {
        bean = detailsBean.getBody().getEngineerSigned();
        // A non-empty disAgree value hides the disagree button, leaving only agree.
        if (!TextUtils.isEmpty(detailsBean.getDisAgree())) {
            disagreeBtn.setVisibility(View.GONE);
        }
        listCodeTv.setText(bean.getCode());
        listNameTv.setText(bean.getName());
        listNumberTv.setText(bean.getNumber());
        unitTv.setText(bean.getUnit());
        workPlanTv.setText(bean.getPlanquanty());
        workCompleteTv.setText(bean.getCompletquanty());
        price.setText(String.valueOf(bean.getUnitprice()));
        totalPrice.setText(String.valueOf(bean.getTotalprice()));
        workPerson.setText(String.valueOf(bean.getCreatename()));
        projectNameTv.setText(bean.getProjectName());
        tvExplainShow.setText(CheckNullUtil.checkStringNull(bean.getExplain()));
        // Only one group is filled per load: sign-out fields when signeddate is empty, sign-in
        // fields otherwise.
        if (TextUtils.isEmpty(bean.getSigneddate())) {
            //没有签到日期时，显示签出信息
            aftSignTv.setText(bean.getSignedoutdate());
            aftSignPlaceTv.setText(bean.getSignedoutaddress());
            aftNumberTv.setText(bean.getEndpilenum());
        } else {
            //否则显示签到信息
            preSignTv.setText(bean.getSigneddate());
            preSignPlaceTv.setText(bean.getSignedaddress());
            preNumberTv.setText(bean.getStartpilenum());
        }
        // The previous remark comes from the fragment arguments, not from the details response.
        lastSuggestionTv.setText(getArguments().getString("remark"));
    }

    @Override
    public void setApproveAmountPeopleList(ApproveWorkerPeopleListBean list) {
        approveWorkerPeopleListBean = list;
        // Only an exact match of this message opens the error dialog; agreeOrNot and arrayString
        // keep their old values then.
        if ("审批流异常，请检查相关配置".equals(approveWorkerPeopleListBean.getMsg())) {
            errorDialog.show();
        } else {
            agreeOrNot = "1";
            // Approver count picks the path: 0 sends with null ids, 1 sends the first entry's id
            // (id 42 gives "42"), and 2 or more shows the selection dialog.
            if (list.getApprovalNumber() == 0) {
                arrayString = null;
                presenter.sendApproveAmountAgreeRequest();
            } else if (list.getApprovalNumber() == 1) {
                arrayString = list.getBody().get(0).getId() + "";
                presenter.sendApproveAmountAgreeRequest();
            } else {
                // A new adapter is made for each response; tapping an item marks that position and
                // redraws the whole list.
                approveChoosePeopleAdapter = new ApproveChoosePeopleAdapter(list, getContext());
                rv.setAdapter(approveChoosePeopleAdapter);
                approveChoosePeopleAdapter.setOnItemClickListener(new ApproveChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        approveChoosePeopleAdapter.setSeclection(postion);
                        approveChoosePeopleAdapter.notifyDataSetChanged();
                    }
                });
                mCheckedDialog.show();
            }
        }
    }

    @Override
    public void sendApproveAmountAgreeBtn(RequestStatusBean bean) {
        // Only status "1" counts as success; any other code just shows a toast and stays on this
        // screen.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "审批完成");
            // The event is posted before moveBack so listeners hear of the finished approval while
            // this fragment is leaving.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "请求失败");
        }
    }

    private void initDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mCheckedDialog = new android.support.v7.app.AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // show() runs before setContentView on the dialog's window, and dismiss() then hides it
        // until a multi-approver response calls show() again.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv_approve_choose_people);
        // Lists approvers in two columns.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                //获得选择好的审批人员ID
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.sendApproveAmountAgreeRequest();
            }
        });
    }

    @Override
    public String getActualNumber() {
        // Returns the typed completed quantity, such as "12.5", only when there is no sign-out
        // date and the box is not empty; otherwise "".
        return TextUtils.isEmpty(bean.getSignedoutdate()) && !TextUtils.isEmpty(workCompleteTv.getText()) ? workCompleteTv.getText().toString() : "";
    }

    @Override
    public String getActualTotal() {
        // Total = completed quantity × unit price, e.g. "12.5" × 8.0 gives "100.0". It is "0" when
        // signed out, when the field is empty or when it is not a number.
        try {
            return TextUtils.isEmpty(bean.getSignedoutdate()) ? (!TextUtils.isEmpty(workCompleteTv.getText()) ? Double.parseDouble((workCompleteTv.getText().toString())) * bean.getUnitprice() + "" : "0") : "0";
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    @Override
    public String getProjectId() {
        return getArguments().getString("projectId");
    }

    @Override
    public String getStep() {
        // "-1" stands in while no approver list has arrived yet.
        return approveWorkerPeopleListBean != null ? approveWorkerPeopleListBean.getStep() : "-1";
    }

    @Override
    public String getMaxStep() {
        return approveWorkerPeopleListBean != null ? approveWorkerPeopleListBean.getMaxStep() : "-1";
    }

    @Override
    public String getListId() {
        return approveWorkerPeopleListBean != null ? approveWorkerPeopleListBean.getListId() : "-1";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view that the base class returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Set only by setApproveAmountDetailsData; getActualNumber and getActualTotal read it
     * directly.
     */
    private ApproveAmountDetailsBean.BodyBean.EngineerSignedBean bean;
}
