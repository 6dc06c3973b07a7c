/*
 * Shows one equipment approval record and lets the user approve or reject it. init reads the
 * arguments (id, submitId, projectId, remark and two state codes), sets up the labels, requests
 * the details and prepares the picker and error dialogs. The details reply fills the screen and
 * stores bean, which both buttons need. Reject sends at once. Approve first fetches the next
 * approvers, then either sends directly or opens the picker, whose confirm button sends. The
 * presenter-facing getters supply the decision, the approver ids, the opinion and the edited
 * quantity, and a successful reply posts a refresh event and leaves the screen.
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
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.ApproveEquipmentDetailsPresenter;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveEquipmentDetailsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import org.greenrobot.eventbus.EventBus;

public class ApproveEquipmentDetailsFragment extends BaseFragment
        implements ApproveEquipmentDetailsContract.View {
    @BindView(R.id.tv_explain_show)
    TextView tvExplainShow;
    Unbinder unbinder;
    @BindView(R.id.tv_pre_number)
    AlignTextView tvPreNumber;
    @BindView(R.id.tv_line_end_zhuanghao)
    TextView tvLineEndZhuanghao;
    @BindView(R.id.ll_end_zhuanghao)
    LinearLayout llEndZhuanghao;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_list_name)
    AlignTextView tvListName;
    private TextView title;
    private ImageView back;
    private TextView equipmentCodeTv;
    private TextView equipmentNameTv;
    private TextView equipmentTypeTv;
    private TextView equipmentOilTv;
    private EditText equipmentNumberTv;
    private TextView price;
    private TextView totalPrice;
    private TextView workPerson;
    private TextView projectNameTv;
    private TextView listNumberTv;
    private TextView preSignTv;
    private TextView aftSignTv;
    private TextView preSignPlaceTv;
    private TextView aftSignPlaceTv;
    private TextView preNumberTv;
    private TextView aftNumberTv;
    private TextView billNameTv;
    private TextView lastSuggestionTv;
    private Button agreeBtn;
    private Button disagreeBtn;
    private ApproveEquipmentDetailsPresenter presenter;
    private String itemId;
    private String submitId;
    /**
     * Null until the approvers reply arrives; until then getStep, getMaxStep and getListId return
     * "-1".
     */
    private ApproveWorkerPeopleListBean approveWorkerPeopleListBean;
    /**
     * "1" for approve and "0" for reject, set just before each send request.
     */
    private String agreeOrNot;
    /**
     * The approver ids sent with the decision: null when no approver is needed, a single id, the
     * picker's selection, or submitId on reject.
     */
    private String arrayString;
    private String projectId;
    /**
     * Null until the details arrive; both the agree and disagree clicks refuse to proceed while it
     * is null.
     */
    private ApproveEquipmentDetailsBean.BodyBean.MechanicSignedBean bean;
    private String industryTypeCodeState;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApproveEquipmentDetailsPresenter();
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
    public String getProjectId() {
        return getArguments().getString("projectId");
    }

    @Override
    public String getStep() {
        return approveWorkerPeopleListBean != null
                ? approveWorkerPeopleListBean.getStep() : "-1";
    }

    @Override
    public String getMaxStep() {
        return approveWorkerPeopleListBean != null
                ? approveWorkerPeopleListBean.getMaxStep() : "-1";
    }

    @Override
    public String getListId() {
        return approveWorkerPeopleListBean != null
                ? approveWorkerPeopleListBean.getListId() : "-1";
    }

    @Override
    public int getBuildDepartId() {
        return buildDepartId;
    }

    /**
     * Copied from the details bean, and 0 before the details arrive.
     */
    private int buildDepartId;

    @Override
    protected void initViews() {

        title = rootView.findViewById(R.id.tv_title);
        back = rootView.findViewById(R.id.ivBackArrow);
        equipmentCodeTv = rootView.findViewById(R.id.tv_number_show);
        equipmentNameTv = rootView.findViewById(R.id.tv_name_show);
        equipmentTypeTv = rootView.findViewById(R.id.tv_model_show);
        equipmentOilTv = rootView.findViewById(R.id.tv_oil_show);
        equipmentNumberTv = rootView.findViewById(R.id.et_equipment_number_show);
        price = rootView.findViewById(R.id.tv_price_show);
        totalPrice = rootView.findViewById(R.id.et_total_price_show);
        workPerson = rootView.findViewById(R.id.tv_day_person_show);
        projectNameTv = rootView.findViewById(R.id.tv_project_name);
        listNumberTv = rootView.findViewById(R.id.tv_list_number_show);
        preSignTv = rootView.findViewById(R.id.tv_pre_sign_show);
        aftSignTv = rootView.findViewById(R.id.tv_aft_sign_show);
        preSignPlaceTv = rootView.findViewById(R.id.tv_pre_sign_place_show);
        aftSignPlaceTv = rootView.findViewById(R.id.tv_aft_sign_place_show);
        preNumberTv = rootView.findViewById(R.id.tv_pre_number_show);
        aftNumberTv = rootView.findViewById(R.id.tv_aft_number_show);
        billNameTv = rootView.findViewById(R.id.tv_day_list_name_show);
        lastSuggestionTv = rootView.findViewById(R.id.tv_last_suggestion);
        agreeBtn = rootView.findViewById(R.id.btn_agree);
        disagreeBtn = rootView.findViewById(R.id.btn_disagree);
        // The approval opinion box. Only reject requires it to be filled in.
        mCommitContentEt = rootView.findViewById(R.id.et_suggestion);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_equipment_detail;
    }

    @Override
    protected void init() {
        title.setText("审批详情");
        tv_right.setText("审批进度");
        // Every argument read here is a string; itemId must parse as an int when the progress
        // screen is opened.
        itemId = getArguments().getString("id");
        submitId = getArguments().getString("submitId");
        presenter.getApproveEquipmentDetailsData();
        projectId = getArguments().getString("projectId");
        // Chooses between two labels for the list-name row; a null or any other value takes the
        // second label.
        if ("1".equals(getArguments().getString("pricingCodeState"))) {
            tvListName.setAlingText("清单名称");
        } else {
            tvListName.setAlingText("定额名称");
        }
        // A null or unmatched state falls to the else branch, which shows the start and end pile
        // number rows.
        industryTypeCodeState = getArguments().getString("industryTypeCodeState");
        // these industry types use a construction location instead of start/end pile numbers
        if ("1".equals(industryTypeCodeState)|"4".equals(industryTypeCodeState)|"5".equals(industryTypeCodeState)|"6".equals(industryTypeCodeState)) {
            tvPreNumber.setAlingText("施工部位");
            llEndZhuanghao.setVisibility(View.GONE);
            tvLineEndZhuanghao.setVisibility(View.GONE);
        } else {
            tvPreNumber.setAlingText("起始桩号");
            llEndZhuanghao.setVisibility(View.VISIBLE);
            tvLineEndZhuanghao.setVisibility(View.VISIBLE);
        }
        // Both dialogs must exist before the approvers reply, which may show either one.
        initDialog();
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack, so it leaves the same way as the back
        // arrow.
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
            case R.id.tv_right:
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                // Integer.valueOf throws NumberFormatException if the id argument is not a whole
                // number.
                procedure.putExtra("signId", Integer.valueOf(itemId));
                procedure.putExtra("ApproveType", "machine");
                startActivity(procedure);
                break;
            case R.id.ivBackArrow:
                moveBack();
                break;
            case R.id.btn_agree:
                if (bean == null) {
                    ToastUtil.showToast(getContext(), "请求失败");
                    return;
                }
                // Approve sends nothing yet; the decision is sent from
                // setApproveEquipmentPeopleList once the approvers are known.
                presenter.getApproveEquipmentPeopleList();
                break;
            case R.id.btn_disagree:
                if (bean == null) {
                    ToastUtil.showToast(getContext(), "请求失败");
                    return;
                }
                if (TextUtils.isEmpty(mCommitContentEt.getText())) {
                    ToastUtil.showToast(getContext(), "请输入审批意见");
                } else {
                    agreeOrNot = "0";
                    // A reject sends submitId as the people ids instead of a chosen approver.
                    arrayString = submitId;
                    presenter.sendApproveEquipmentAgreeRequest();
                }
                break;
        }
    }

    private void moveBack() {
        // With a "from" argument, it goes to MessageFragment. Otherwise it shows the approval
        // container again, which the list hid, and removes this fragment.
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
    public void setApproveEquipmentDetailsData(ApproveEquipmentDetailsBean detailsBean) {
        // Stored first, so the buttons work even if a later field fails to fill.
        bean = detailsBean.getBody().getMechanicSigned();
        // A non-empty disAgree value hides the reject button for this record.
        if (!TextUtils.isEmpty(detailsBean.getDisAgree())){
            disagreeBtn.setVisibility(View.GONE);
        }
        buildDepartId = bean.getBuildDepartId();
        equipmentCodeTv.setText(bean.getCode());
        equipmentNameTv.setText(bean.getName());
        equipmentTypeTv.setText(bean.getMaterialmodel());
        equipmentOilTv.setText(bean.getOilwear());
        equipmentNumberTv.setText("" + bean.getComplete());
        price.setText(bean.getUnitprice() + "");
        totalPrice.setText("" + bean.getTotalprice());
        workPerson.setText(bean.getCreateName());
        listNumberTv.setText(bean.getNumber());
        projectNameTv.setText(bean.getProjectName());
        // With no sign-in date, the sign-out fields are filled and the quantity cannot be edited.
        // With a sign-in date, the sign-in fields are filled and the quantity stays editable. The
        // start pile number is shown in both cases.
        if (TextUtils.isEmpty(bean.getSigneddate())) {
            aftSignTv.setText(bean.getSignedoutdate());
            aftSignPlaceTv.setText(bean.getSignedoutaddress());
            aftNumberTv.setText(bean.getEndpilenum());
            equipmentNumberTv.setEnabled(false);
            preNumberTv.setText(bean.getStartpilenum());
        } else {
            equipmentNumberTv.setEnabled(true);
            preSignTv.setText(bean.getSigneddate());
            preSignPlaceTv.setText(bean.getSignedaddress());
            preNumberTv.setText(bean.getStartpilenum());
        }
        tvExplainShow.setText(bean.getExplain());
        billNameTv.setText(bean.getBillname());
        // The last opinion comes from the arguments, not from the details reply.
        lastSuggestionTv.setText(getArguments().getString("remark"));
    }

    @Override
    public void setApproveEquipmentPeopleList(ApproveWorkerPeopleListBean list) {
        approveWorkerPeopleListBean = list;
        // Either of these two messages shows the error dialog and sends nothing.
        if ("审批流异常，请检查相关配置".equals(approveWorkerPeopleListBean.getMsg())) {
            errorDialog.show();
        } else if ("尚未配置审批流".equals(approveWorkerPeopleListBean.getMsg())) {
            errorDialog.show();
        } else {
            agreeOrNot = "1";
            // An approvalNumber of 0 sends with null ids, and 1 sends with the first body id. Any
            // other value opens the picker.
            if (list.getApprovalNumber() == 0) {
                arrayString = null;
                presenter.sendApproveEquipmentAgreeRequest();
            } else if (list.getApprovalNumber() == 1) {
                arrayString = list.getBody().get(0).getId() + "";
                presenter.sendApproveEquipmentAgreeRequest();
            } else {
                // A new adapter is built for each reply. Tapping a person updates its selection,
                // and the dialog's confirm button reads it through getArrays.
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
    public void sendApproveEquipmentAgreeBtn(RequestStatusBean bean) {
        // Only statusCode "1" counts as success. The posted event makes subscribers such as the
        // list fragments reload, and then the screen closes.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "审批完成");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "请求失败");
        }
    }

    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private Dialog errorDialog;
    private ApproveChoosePeopleAdapter approveChoosePeopleAdapter;
    private EditText mCommitContentEt;

    private void initDialog() {
        // Inflated with a null parent because the view goes into the dialog's window, not into
        // this fragment's layout.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // Shown once so the AlertDialog window is set up, its content replaced with the picker
        // layout, then dismissed. Later calls to show() reuse that content.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rvList);
        // Shows the people in a two-column grid.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // agreeOrNot is already "1" from the approvers reply, so this sends an approval
                // with the picked ids.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.sendApproveEquipmentAgreeRequest();
            }
        });
    }

    @Override
    public String getActualNumber() {
        // Returns an empty string when the quantity box is blank.
        return !TextUtils.isEmpty(equipmentNumberTv.getText()) ?
                equipmentNumberTv.getText().toString() : "";
    }

    @Override
    public String getActualTotal() {
        // Quantity times unit price, so 2.5 × 120.0 gives "300.0". Empty text, or text that is not
        // a number, gives "0".
        try {
            return !TextUtils.isEmpty(equipmentNumberTv.getText()) ?
                    (Double.parseDouble(equipmentNumberTv.getText().toString()) * bean.getUnitprice() + "") : "0";
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view first; the @BindView fields stay null until this bind
        // call runs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
