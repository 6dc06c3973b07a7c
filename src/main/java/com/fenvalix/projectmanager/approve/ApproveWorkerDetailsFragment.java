/*
 * Shows one worker sign-in record that is waiting for approval and lets the user approve or reject
 * it, working with ApproveWorkerDetailsPresenter through the contract's getters and callbacks.
 * init reads the fragment arguments, relabels rows by the pricing and industry codes, and asks the
 * presenter for the details. setApproveWorkerDetailsData then keeps the record in bean and fills
 * the form. Agree first fetches the approver list, then either sends at once or opens a chooser
 * dialog whose confirm button sends. Reject sends at once, so agreeOrNot and arrayString are
 * always set just before each send call.
 */
package com.fenvalix.projectmanager.approve;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.adapter.ApproveChoosePeopleAdapter;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.ApproveWorkerDetailsPresenter;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveWorkerDetailsContract;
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

public class ApproveWorkerDetailsFragment extends BaseFragment implements ApproveWorkerDetailsContract.View {
    @BindView(R.id.tv_explain_show)
    TextView tvExplainShow;
    @BindView(R.id.tv_list_name)
    AlignTextView tvListName;
    @BindView(R.id.tv_pre_number)
    AlignTextView tvPreNumber;
    Unbinder unbinder;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private ImageView back;

    private TextView title;
    /**
     * The same instance that createPresenter hands to the base class, kept with its concrete type
     * so the fragment can call its request methods.
     */
    private ApproveWorkerDetailsPresenter presenter;
    private TextView workerNumberTv, workerNameTv, workerTypeTv, signTypeTv, projectNameTv,
            price, workPerson, preSignTv, aftSignTv, preSignPlaceTv, aftSignPlaceTv,
            preNumberTv, aftNumberTv, billNameTv, listNumberTv, lastSuggestionTv, lineCount, lineList, linePreNumber, lineAftNumber, linePrice;
    private EditText signNumberEt, totalPriceEt, mCommitContentEt;
    private Button agreeBtn, disagreeBtn;
    /**
     * Record id from the "id" argument, returned by getItemId and parsed as an int when opening
     * the approval-progress screen.
     */
    private String itemId;
    /**
     * Id from the "submitId" argument, sent as the people id when rejecting.
     */
    private String submitId;
    /**
     * Last approver-list response; it stays null until Agree has been pressed once, and until then
     * getStep, getMaxStep and getListId return "-1".
     */
    private ApproveWorkerPeopleListBean approveWorkerPeopleListBean;
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    /**
     * "1" for approve and "0" for reject, assigned right before each send request.
     */
    private String agreeOrNot;
    /**
     * People ids sent with the decision: submitId on reject, null when no approver is needed, a
     * single id when there is one, or the adapter's getArrays result after the chooser dialog.
     */
    private String arrayString;
    private TextView lineTotalPrice;
    private LinearLayout priceLL, countLL, preNumberLL, aftNumberLL, totalPriceLL, listLL;
    /**
     * Signed record from the latest details response; null until it arrives, which is why both
     * decision buttons check it first.
     */
    private ApproveWorkerDetailsBean.BodyBean.ProjectMemberSignedBean bean;
    private String industryTypeCodeState;
    private int buildDepartId;

    private String actualnumber;
    private String actualtotal;
    private ApproveChoosePeopleAdapter approveChoosePeopleAdapter;
    private Dialog errorDialog;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApproveWorkerDetailsPresenter();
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
        // Views without @BindView are looked up here from rootView; the four annotated fields are
        // filled in onCreateView instead.
        title = rootView.findViewById(R.id.tv_title);
        back = rootView.findViewById(R.id.iv_back);

        workerNumberTv = rootView.findViewById(R.id.tv_number_show);//编号
        workerNameTv = rootView.findViewById(R.id.tv_worker_name_show);//工人姓名
        workerTypeTv = rootView.findViewById(R.id.tv_worker_type_show);//类型
        signTypeTv = rootView.findViewById(R.id.tv_sign_type_show);//计算方式
        signNumberEt = rootView.findViewById(R.id.et_equipment_number_show);//机械台数/进场天数

        price = rootView.findViewById(R.id.tv_price_show);//人工单价
        totalPriceEt = rootView.findViewById(R.id.et_total_price_show);//合计金额
        workPerson = rootView.findViewById(R.id.tv_day_person_show);//申请人
        projectNameTv = rootView.findViewById(R.id.tv_project_name_show);//所属工程
        preSignTv = rootView.findViewById(R.id.tv_pre_sign_show);//进场日期
        aftSignTv = rootView.findViewById(R.id.tv_aft_sign_show);//退场日期
        preSignPlaceTv = rootView.findViewById(R.id.tv_pre_sign_place_show);//进场位置
        aftSignPlaceTv = rootView.findViewById(R.id.tv_aft_sign_place_show);//退场位置
        preNumberTv = rootView.findViewById(R.id.tv_pre_number_show);//起始桩号
        aftNumberTv = rootView.findViewById(R.id.tv_aft_number_show);//截止桩号
        billNameTv = rootView.findViewById(R.id.tv_day_list_name_show);//定额名称
        listNumberTv = rootView.findViewById(R.id.tv_list_number_show);//清单编号
        lastSuggestionTv = rootView.findViewById(R.id.tv_last_suggestion);//上次意见
        agreeBtn = rootView.findViewById(R.id.btn_agree);
        disagreeBtn = rootView.findViewById(R.id.btn_disagree);
        mCommitContentEt = rootView.findViewById(R.id.et_suggestion);
        priceLL = rootView.findViewById(R.id.ll_price);
        countLL = rootView.findViewById(R.id.ll_count);
        linePrice = rootView.findViewById(R.id.line_price);
        lineCount = rootView.findViewById(R.id.line_count);
        listLL = rootView.findViewById(R.id.ll_list_name);
        lineList = rootView.findViewById(R.id.line_list);
        preNumberLL = rootView.findViewById(R.id.ll_pre_number);
        aftNumberLL = rootView.findViewById(R.id.ll_aft_number);
        linePreNumber = rootView.findViewById(R.id.line_pre_number);
        lineAftNumber = rootView.findViewById(R.id.line_aft_number);
        totalPriceLL = rootView.findViewById(R.id.ll_total_price);
        lineTotalPrice = rootView.findViewById(R.id.line_total_price);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_worker_detail;
    }

    @Override
    protected void init() {
        title.setText("审批详情");
        tv_right.setText("审批进度");
        // getArguments() is dereferenced directly, so the fragment must always be opened with an
        // arguments bundle.
        itemId = getArguments().getString("id");
        submitId = getArguments().getString("submitId");
        // Pricing code "1" labels the row as a list name; any other value, including a missing
        // one, labels it as a quota name.
        if ("1".equals(getArguments().getString("pricingCodeState"))) {
            tvListName.setAlingText("清单名称");
        } else {
            tvListName.setAlingText("定额名称");
        }
        industryTypeCodeState = getArguments().getString("industryTypeCodeState");
        // Industry codes 1, 4, 5 and 6 use a single construction-part row and hide the end pile
        // number; all other codes show start and end pile numbers.
        if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
            tvPreNumber.setAlingText("施工部位");
            aftNumberLL.setVisibility(View.GONE);
            lineAftNumber.setVisibility(View.GONE);
        } else {
            tvPreNumber.setAlingText("起始桩号");
            aftNumberLL.setVisibility(View.VISIBLE);
            lineAftNumber.setVisibility(View.VISIBLE);
        }
        // Details are requested before the dialogs are built; the form is filled later in
        // setApproveWorkerDetailsData.
        presenter.getApproveWorkerDetailsData();
        initDialog();

        // Built once here and only shown when the approver-list response reports a missing or
        // broken approval flow.
        errorDialog=ConfirmDialog.createErrorLoading(getContext(),
                "失败","尚未配置审批流程","确定","确定",
                 this
        );
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to the same navigation as the back icon.
        MainActivity.getMainActivity().setCodeBack(() -> {
            moveBack();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_agree:
                // A null bean means the details have not loaded, so no decision can be sent.
                if (bean == null) {
                    ToastUtil.showToast(getContext(), "请求失败");
                    return;
                }
                // Approving does not send yet; the flow continues in setApproveWorkerPeopleList
                // once the approver list returns.
                presenter.getApproveWorkerPeopleList();
                break;
            case R.id.btn_disagree:
                if (bean == null) {
                    ToastUtil.showToast(getContext(), "请求失败");
                    return;
                }
                // A rejection requires a typed comment; an empty field stops before anything is
                // sent.
                if (TextUtils.isEmpty(mCommitContentEt.getText())) {
                    ToastUtil.showToast(getContext(), "请输入审批意见");
                    return;
                }
                agreeOrNot = "0";
                arrayString = submitId;
                presenter.sendApproveWorkerAgreeRequest();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(getContext(), ApproveStepActivity.class);
                // itemId must hold an integer here, since Integer.valueOf throws
                // NumberFormatException otherwise.
                intent.putExtra("signId", Integer.valueOf(itemId));
                intent.putExtra("ApproveType", "worker");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        // Any "from" value other than the -1 default means the screen came from messages, so it
        // returns to MessageFragment; otherwise the approval list tagged APPROVE_FRAGMENT is shown
        // again and this fragment is removed.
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

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public String getCommitContent() {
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
    public String getActualNumber() {
        // Only day-based records (type 0) report the typed count, and an empty field gives "";
        // every other type gives "". bean must already be loaded.
        if (bean.getSignedtype() == 0) {//计日
            if (!TextUtils.isEmpty(signNumberEt.getText())) {
                return signNumberEt.getText().toString();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Day-based (type 0): the total is count times day rate. For example, "2.5" days at 200.0
     * gives "500.0". Other types return the typed total. Both paths return "0" when the field is
     * empty, and the day-based one when it is not a number.
     */
    @Override
    public String getActualTotal() {

        if (bean.getSignedtype() == 0) {//计日,合计价等于自动
            if (!TextUtils.isEmpty(signNumberEt.getText())) {
                try {
                    return (Double.parseDouble(signNumberEt.getText().toString()) * bean.getDayMoney()) + "";
                } catch (NumberFormatException e) {
                    return "0";
                }
            } else {
                return "0";
            }
        } else {
            // Piece and sporadic totals are returned as typed, without checking that they are
            // numbers.
            if (!TextUtils.isEmpty(totalPriceEt.getText())) {
                return totalPriceEt.getText().toString();
            } else {
                return "0";
            }
        }
    }

    @Override
    public String getProjectId() {
        return getArguments().getString("projectId");
    }

    @Override
    public String getStep() {
        // "-1" stands for no approver list fetched yet; getMaxStep and getListId below use the
        // same fallback.
        if (approveWorkerPeopleListBean!=null){
            return approveWorkerPeopleListBean.getStep();
        }
        return "-1";
    }

    @Override
    public String getMaxStep() {
        if (approveWorkerPeopleListBean!=null){
            return approveWorkerPeopleListBean.getMaxStep();
        }
        return "-1";
    }

    @Override
    public String getListId() {
        if (approveWorkerPeopleListBean!=null){
            return approveWorkerPeopleListBean.getListId();
        }
        return "-1";
    }

    @Override
    public int getBuildDepartId() {
        return buildDepartId;
    }

    @Override
    public void setApproveWorkerDetailsData(ApproveWorkerDetailsBean detailsBean) {
        // Each details response replaces bean and buildDepartId; the body and its signed record
        // are assumed present.
        bean = detailsBean.getBody().getProjectMemberSigned();
        buildDepartId = bean.getBuildDepartId();
        // A non-empty disAgree value hides the reject button, leaving only approve.
        if (!TextUtils.isEmpty(detailsBean.getDisAgree())) {
            disagreeBtn.setVisibility(View.GONE);
        }
        workerNumberTv.setText(bean.getCardId());
        workerNameTv.setText(bean.getName());
        workerTypeTv.setText(bean.getWorktype());
        // Once a sign-out date exists, the count and total fields become read-only, though they
        // are still filled below.
        if (!TextUtils.isEmpty(bean.getSignedoutdate())) {
            totalPriceEt.setEnabled(false);
            signNumberEt.setEnabled(false);
        }
        // Type 0 hides the total row because getActualTotal computes it. Type 1 hides the rate and
        // count rows. Type 2 also hides the list-name and both pile-number rows. Any other type
        // leaves every row visible.
        switch (bean.getSignedtype()) {
            case 0:
                signTypeTv.setText("按天计算");
                totalPriceLL.setVisibility(View.GONE);
                lineTotalPrice.setVisibility(View.GONE);
                break;
            case 1:
                signTypeTv.setText("按件计算");
                priceLL.setVisibility(View.GONE);
                linePrice.setVisibility(View.GONE);
                countLL.setVisibility(View.GONE);
                lineCount.setVisibility(View.GONE);
                break;
            case 2:
                signTypeTv.setText("零星");
                priceLL.setVisibility(View.GONE);
                linePrice.setVisibility(View.GONE);
                countLL.setVisibility(View.GONE);
                lineCount.setVisibility(View.GONE);
                listLL.setVisibility(View.GONE);
                lineList.setVisibility(View.GONE);
                preNumberLL.setVisibility(View.GONE);
                // For sporadic records this hides the end pile row even when init had shown it for
                // the industry code.
                aftNumberLL.setVisibility(View.GONE);
                linePreNumber.setVisibility(View.GONE);
                lineAftNumber.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        listNumberTv.setText(bean.getNumber());
        // Numeric fields are shown with String.valueOf, so a count of 2.5 appears as "2.5" and can
        // be edited before approving.
        signNumberEt.setText(String.valueOf(bean.getActualnumber()));
        price.setText(String.valueOf(bean.getDayMoney()));
        totalPriceEt.setText(String.valueOf(bean.getActualtotal()));
        workPerson.setText(bean.getCreatename());
        projectNameTv.setText(bean.getProjectName());
        preSignTv.setText(bean.getSigneddate());
        aftSignTv.setText(bean.getSignedoutdate());
        preSignPlaceTv.setText(bean.getSignedaddress());
        aftSignPlaceTv.setText(bean.getSignedoutaddress());
        preNumberTv.setText(bean.getStartpilenum());
        aftNumberTv.setText(bean.getEndpilenum());
        billNameTv.setText(bean.getBillname());
        tvExplainShow.setText(CheckNullUtil.checkStringNull(bean.getAddInfo()));
        // The previous round's comment comes from the "remark" argument, not from the details
        // response.
        lastSuggestionTv.setText(getArguments().getString("remark"));
    }

    @Override
    public void setApproveWorkerPeopleList(ApproveWorkerPeopleListBean list) {
        approveWorkerPeopleListBean = list;
        // Either of these two flow-configuration messages shows errorDialog and sends nothing.
        if ("审批流异常，请检查相关配置".equals(approveWorkerPeopleListBean.getMsg())){
            errorDialog.show();
        }else if ("尚未配置审批流".equals(approveWorkerPeopleListBean.getMsg())){
            errorDialog.show();
        } else {
            agreeOrNot = "1";
            // The approver count picks the path: 0 sends with null ids, 1 sends the first body
            // entry's id, and anything else, e.g. 3, opens the two-column chooser dialog and waits
            // for its confirm button.
            if (list.getApprovalNumber() == 0) {
                arrayString = null;
                presenter.sendApproveWorkerAgreeRequest();
            } else if (list.getApprovalNumber() == 1) {
                arrayString = list.getBody().get(0).getId() + "";
                presenter.sendApproveWorkerAgreeRequest();
            } else {
                // A new adapter is created for each response, so earlier selections are not
                // carried over.
                approveChoosePeopleAdapter = new ApproveChoosePeopleAdapter(list, getContext());
                rv.setAdapter(approveChoosePeopleAdapter);
                approveChoosePeopleAdapter.setOnItemClickListener(new ApproveChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // A tap moves the selection to that position and redraws the whole grid.
                        approveChoosePeopleAdapter.setSeclection(postion);
                        approveChoosePeopleAdapter.notifyDataSetChanged();
                    }
                });
                mCheckedDialog.show();
            }

        }
    }

    @Override
    public void sendApproveWorkerAgreeBtn(RequestStatusBean bean) {
        // Only status code "1" counts as success: it shows a toast, posts BackToHomeEvent(true)
        // and then leaves the screen; any other code just shows a failure toast.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "审批完成");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "请求失败");
        }
    }

    private void initDialog() {
        // The layout is inflated without a parent because it becomes the dialog window's content.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // AlertDialog installs its own content when first shown, so the window is shown once
        // before setContentView replaces that content, then hidden until an approver choice is
        // needed.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv_people_choose);
        // Approvers are laid out two per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // The adapter is always assigned before this dialog is shown, so the confirm
                // button reads ids from the current approver list.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.sendApproveWorkerAgreeRequest();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding afterwards fills the @BindView fields that
        // init and setApproveWorkerDetailsData rely on.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
