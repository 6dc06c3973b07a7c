/*
 * Shows one oil sign-off record for approval and lets the user approve or reject it. init reads
 * the record and submitter ids from the fragment arguments and asks the presenter for details.
 * setApproveOilDetailsData then fills the form, choosing rows and labels by storage type and by
 * two flags in the arguments. Agreeing first fetches the approver list: with zero or one approver
 * the request is sent at once, otherwise a chooser dialog collects the ids. Rejecting needs a
 * non-empty comment. agreeOrNot and arrayString are set before every send, and a success result
 * posts a BackToHomeEvent and navigates back.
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
import com.fenvalix.projectmanager.approve.bean.ApproveOilDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.ApproveOilDetailsPresenter;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveOilDetailsContract;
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

public class ApproveOilDetailsFragment extends BaseFragment implements ApproveOilDetailsContract.View {
    private TextView title;
    private ImageView back;
    private TextView materialsNumberTv;
    private TextView materialsCodeTv;
    private TextView materialsNameTv;
    private TextView unitTv;
    private TextView price;
    private TextView materialsCountTv;
    private TextView collectTypeTv;
    private TextView totalPrice;
    private TextView workPerson;
    private TextView dbProjectNameTv;
    private TextView dbQingdanNameTv;
    private TextView dbPreNumberTv;
    private TextView dbAftNumberTv;
    private LinearLayout dbProjectNameLL;
    private LinearLayout dbQingdanNameLL;
    private LinearLayout dbPreNumberLL;
    private LinearLayout dbAftNumberLL;
    private LinearLayout jyEquipmentLL;
    private TextView projectNameTv;
    private TextView materialsSupportTv;
    private TextView signPlaceTv;
    private TextView preNumberTv;
    private TextView aftNumberTv;
    private TextView billNameTv;
    private TextView createPersonTv;
    private TextView signDateTv;
    private TextView lastSuggestionTv;
    private Button agreeBtn;
    private Button disagreeBtn;
    private EditText mCommitContentEt;
    private ApproveOilDetailsPresenter presenter;
    /**
     * Detail record from the last details response; showDbContent reads its transfer fields, so it
     * is assigned before the storage-type switch runs.
     */
    private ApproveOilDetailsBean.BodyBean.OilSignedBean bean;
    private TextView lineDb1;
    private TextView lineDb2;
    private TextView lineDb3;
    private TextView lineDb4;
    private LinearLayout aftNumberLL;
    private TextView lineAftNumber;
    private TextView jyEquipmentTv;
    private TextView lineJyEquipment;
    private LinearLayout ll_qingdan;

    /**
     * Approver chooser, built once in initDialog and reused; it is shown only when more than one
     * approver comes back.
     */
    private Dialog mCheckedDialog;
    /**
     * Shown instead of sending when the approver list response carries the fixed misconfiguration
     * message.
     */
    private Dialog errorDialog;
    /**
     * Record id from the "id" argument; it must parse as an integer when the progress screen is
     * opened.
     */
    private String itemId;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private RecyclerView rv;
    /**
     * Approver ids for the next send: null with no approver, the single approver's id, the
     * chooser's selection, or submitId on rejection.
     */
    private String arrayString;
    private String submitId;
    private ApproveChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Last approver list response; it stays null until the agree button has been answered, which
     * makes the step getters fall back to "-1".
     */
    private ApproveWorkerPeopleListBean approveWorkerPeopleListBean;
    /**
     * "1" for agree, "0" for reject, set just before each send.
     */
    private String agreeOrNot;
    /**
     * Industry flag from the arguments; "1", "4", "5" and "6" switch the start label to the
     * construction-part wording.
     */
    private String industryTypeCodeState;
    @BindView(R.id.tv_explain_show)
    TextView tvExplainShow;
    @BindView(R.id.ll_start_zhuanghao)
    LinearLayout llStartZhuanghao;
    Unbinder unbinder;
    @BindView(R.id.tv_list_name)
    AlignTextView tvListName;
    @BindView(R.id.tv_pre_number)
    AlignTextView tvPreNumber;
    @BindView(R.id.tv_db_list_name)
    AlignTextView tvDbListName;
    @BindView(R.id.tv_db_pre_number)
    AlignTextView tvDbPreNumber;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApproveOilDetailsPresenter();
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
        title = rootView.findViewById(R.id.tv_title);
        back = rootView.findViewById(R.id.iv_back);
        materialsNumberTv = rootView.findViewById(R.id.tv_material_number_show);
        materialsCodeTv = rootView.findViewById(R.id.tv_material_code_show);
        materialsNameTv = rootView.findViewById(R.id.tv_material_name_show);
        unitTv = rootView.findViewById(R.id.tv_material_unit_show);
        price = rootView.findViewById(R.id.tv_unit_price_show);
        materialsCountTv = rootView.findViewById(R.id.tv_material_count_show);
        collectTypeTv = rootView.findViewById(R.id.tv_collect_type_show);
        totalPrice = rootView.findViewById(R.id.et_total_price_show);
        workPerson = rootView.findViewById(R.id.tv_person_show);
        dbProjectNameTv = rootView.findViewById(R.id.tv_db_project_name_show);
        dbQingdanNameTv = rootView.findViewById(R.id.tv_db_qingdan_show);
        dbPreNumberTv = rootView.findViewById(R.id.tv_db_pre_number_show);
        dbAftNumberTv = rootView.findViewById(R.id.tv_db_aft_number_show);
        dbProjectNameLL = rootView.findViewById(R.id.ll_db_project_name);
        dbQingdanNameLL = rootView.findViewById(R.id.ll_db_qingdan_name);
        dbPreNumberLL = rootView.findViewById(R.id.ll_db_pre_number);
        dbAftNumberLL = rootView.findViewById(R.id.ll_db_aft_number);
        aftNumberLL = rootView.findViewById(R.id.ll_aft_number);
        projectNameTv = rootView.findViewById(R.id.tv_project_name_show);
        materialsSupportTv = rootView.findViewById(R.id.tv_support_show);
        signPlaceTv = rootView.findViewById(R.id.tv_pre_sign_place_show);
        preNumberTv = rootView.findViewById(R.id.tv_pre_number_show);
        aftNumberTv = rootView.findViewById(R.id.tv_aft_number_show);
        billNameTv = rootView.findViewById(R.id.tv_list_name_show);
        createPersonTv = rootView.findViewById(R.id.tv_create_people_show);
        signDateTv = rootView.findViewById(R.id.tv_create_date_show);
        lastSuggestionTv = rootView.findViewById(R.id.tv_last_suggestion);
        agreeBtn = rootView.findViewById(R.id.btn_agree);
        disagreeBtn = rootView.findViewById(R.id.btn_disagree);
        mCommitContentEt = rootView.findViewById(R.id.et_suggestion);
        lineDb1 = rootView.findViewById(R.id.line_db1);
        lineDb2 = rootView.findViewById(R.id.line_db2);
        lineDb3 = rootView.findViewById(R.id.line_db3);
        lineDb4 = rootView.findViewById(R.id.line_db4);
        lineAftNumber = rootView.findViewById(R.id.line_aft_number);
        jyEquipmentLL = rootView.findViewById(R.id.ll_db_jy_equipment);
        jyEquipmentTv = rootView.findViewById(R.id.tv_jy_equipment_show);
        lineJyEquipment = rootView.findViewById(R.id.line_jy_equipment);
        ll_qingdan = rootView.findViewById(R.id.ll_qingdan);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_oil_detail;
    }

    @Override
    protected void init() {
        title.setText("审批详情");
        tv_right.setText("审批进度");
        itemId = getArguments().getString("id");
        submitId = getArguments().getString("submitId");
        presenter.getApproveOilDetailsData();//获取详情的数据
        initDialog();
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
    }

    @Override
    protected void setCodeBack() {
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
            case R.id.iv_back: {
                moveBack();
            }
            break;
            // Approval does not send directly: it requests the approver list, and
            // setApproveOilPeopleList decides whether to send at once or ask.
            case R.id.btn_agree://获取审批人数据
                presenter.getApproveOilPeopleList();
                break;
            case R.id.tv_right://获取审批流程
                // Integer.valueOf throws NumberFormatException if itemId is null or not numeric.
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                procedure.putExtra("signId", Integer.valueOf(itemId));
                procedure.putExtra("ApproveType", "oil");
                startActivity(procedure);
                break;
            case R.id.btn_disagree://不同意发送审批数据
                // Rejection requires a comment; with an empty box only a toast is shown and
                // nothing is sent.
                if (TextUtils.isEmpty(mCommitContentEt.getText())) {
                    ToastUtil.showToast(getContext(), "请输入审批意见");
                } else {
                    agreeOrNot = "0";
                    // On rejection the submitter id is sent in place of approver ids.
                    arrayString = submitId;
                    presenter.sendApproveOilAgreeRequest();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A "from" argument other than the -1 default means the screen was opened from messages, so
     * MessageFragment is started. Otherwise the fragment tagged APPROVE_FRAGMENT is shown again
     * and this one is removed.
     */
    private void moveBack() {
        if ((getArguments().getInt("from", -1) != -1)) {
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
     * These getters return the values the click handlers set just before each send; getPeopleIds
     * and getAgreeOrNot are null until a send path has run.
     */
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
    public void setApproveOilDetailsData(ApproveOilDetailsBean list) {
        bean = list.getBody().getOilSigned();
        if (!TextUtils.isEmpty(list.getDisAgree())) {
            disagreeBtn.setVisibility(View.GONE);
        }
        materialsNumberTv.setText(bean.getNumber());
        jyEquipmentTv.setText(bean.getOilmachine());
        materialsCodeTv.setText(bean.getCode());
        materialsNameTv.setText(bean.getName());
        unitTv.setText(bean.getUnit());
        price.setText(String.valueOf(bean.getUnitprice()));
        materialsCountTv.setText(String.valueOf(bean.getTotal()));
        switch (bean.getStoragetype()) {
            // Inbound: hides the bill row, the end-number row and the start-number row, then picks
            // labels the same way showDbJudge does.
            case 0:
                collectTypeTv.setText("入库");
                ll_qingdan.setVisibility(View.GONE);
                lineAftNumber.setVisibility(View.GONE);
                llStartZhuanghao.setVisibility(View.GONE);
                aftNumberLL.setVisibility(View.GONE);
                // Example: pricingCodeState "1" gives the bill-name label, while any other value,
                // including null, gives the quota-name label; comparing from the literal keeps a
                // null argument safe.
                if (("1").equals(getArguments().getString("pricingCodeState"))) {
                    tvListName.setAlingText("清单名称");
                } else {
                    tvListName.setAlingText("定额名称");
                }
                industryTypeCodeState = getArguments().getString("industryTypeCodeState");
                if (("1").equals(industryTypeCodeState) | ("4").equals(industryTypeCodeState) | ("5").equals(industryTypeCodeState) | ("6").equals(industryTypeCodeState)) {
                    tvPreNumber.setAlingText("施工部位");
                } else {
                    tvPreNumber.setAlingText("起始桩号");
                }
                break;
            // Outbound and on-site consumption both show the equipment row and take their labels
            // from showDbJudge.
            case 1:
                collectTypeTv.setText("出库");
                jyEquipmentLL.setVisibility(View.VISIBLE);
                lineJyEquipment.setVisibility(View.VISIBLE);
                showDbJudge();
                break;
            // Transfer-out shows the target rows through showDbContent, which needs bean to be set
            // already.
            case 2:
                collectTypeTv.setText("调出");
                showDbContent();
                break;
            case 4:
                collectTypeTv.setText("现场消耗");
                jyEquipmentLL.setVisibility(View.VISIBLE);
                lineJyEquipment.setVisibility(View.VISIBLE);
                showDbJudge();
                break;
        }
        totalPrice.setText("" + bean.getTotalprice());
        workPerson.setText(bean.getCreatename());
        projectNameTv.setText(bean.getProjectName());
        materialsSupportTv.setText(bean.getSupplier());
        signPlaceTv.setText(bean.getSignedaddress());
        preNumberTv.setText(bean.getStartpilenum());
        aftNumberTv.setText(bean.getEndpilenum());
        billNameTv.setText(bean.getBillName());
        createPersonTv.setText(bean.getCreatename());
        signDateTv.setText(bean.getSigneddate());
        tvExplainShow.setText(bean.getExplain());
        lastSuggestionTv.setText(bean.getRemark());
        lastSuggestionTv.setText(getArguments().getString("remark"));

    }

    /**
     * Hides the end-number row and divider, then picks labels from the arguments. For example,
     * industryTypeCodeState "4" yields the construction-part label, while "2" or null yields the
     * start-pile label.
     */
    private void showDbJudge() {
        aftNumberLL.setVisibility(View.GONE);
        lineAftNumber.setVisibility(View.GONE);
        if (("1").equals(getArguments().getString("pricingCodeState"))) {
            tvListName.setAlingText("清单名称");
        } else {
            tvListName.setAlingText("定额名称");
        }
        industryTypeCodeState = getArguments().getString("industryTypeCodeState");
        if (("1").equals(industryTypeCodeState) | ("4").equals(industryTypeCodeState) | ("5").equals(industryTypeCodeState) | ("6").equals(industryTypeCodeState)) {
            tvPreNumber.setAlingText("施工部位");
        } else {
            tvPreNumber.setAlingText("起始桩号");
        }
    }

    @Override
    public void setApproveOilPeopleList(ApproveWorkerPeopleListBean list) {
        approveWorkerPeopleListBean = list;
        if (("审批流异常，请检查相关配置").equals(approveWorkerPeopleListBean.getMsg())) {
            errorDialog.show();
        } else {
            agreeOrNot = "1";
            if (list.getApprovalNumber() == 0) {
                arrayString = null;
                presenter.sendApproveOilAgreeRequest();
            } else if (list.getApprovalNumber() == 1) {
                arrayString = list.getBody().get(0).getId() + "";
                presenter.sendApproveOilAgreeRequest();
            } else {
                approveChoosePeopleAdapter = new ApproveChoosePeopleAdapter(list, getContext());
                rv.setAdapter(approveChoosePeopleAdapter);
                // Each tap moves the adapter's selection and redraws the grid; the ids are read
                // only when confirm is pressed.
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
    public String getStoreType() {
        String type = null;
        int belongid = getArguments().getInt("belongid");
        switch (belongid) {
            case 0:
                type = "14";
                break;
            case 1:
                type = "15";
                break;
            case 2:
                type = "16";
                break;
            case 3:
                type = "16";
                break;
            case 4:
                type = "17";
                break;
            default:
        }
        return type;
    }

    @Override
    public String getProjectId() {
        return getArguments().getString("projectId");
    }

    @Override
    public String getStep() {
        // Before any approver list arrives, the step, max step and list id all fall back to "-1".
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

    /**
     * Shows the target project, bill and start rows with their dividers, hides the fourth divider
     * and the end-number row, and copies the T-prefixed fields from bean. Labels follow the same
     * two argument flags as showDbJudge, with matching transfer labels for the target rows.
     */
    private void showDbContent() {
        dbPreNumberLL.setVisibility(View.VISIBLE);
        dbQingdanNameLL.setVisibility(View.VISIBLE);
        dbProjectNameLL.setVisibility(View.VISIBLE);
        lineDb1.setVisibility(View.VISIBLE);
        lineDb2.setVisibility(View.VISIBLE);
        lineDb3.setVisibility(View.VISIBLE);
        lineDb4.setVisibility(View.GONE);
        aftNumberLL.setVisibility(View.GONE);
        lineAftNumber.setVisibility(View.GONE);
        dbProjectNameTv.setText(bean.getTProjectName());
        dbQingdanNameTv.setText(bean.getTBillName());
        dbPreNumberTv.setText(bean.getTStartpilenum());
        dbAftNumberTv.setText(bean.getTEndpilenum());
        if (("1").equals(getArguments().getString("pricingCodeState"))) {
            tvListName.setAlingText("清单名称");
            tvDbListName.setAlingText("调拨清单名称");
        } else {
            tvListName.setAlingText("定额名称");
            tvDbListName.setAlingText("调拨定额名称");
        }
        industryTypeCodeState = getArguments().getString("industryTypeCodeState");
        if (("1").equals(industryTypeCodeState) | ("4").equals(industryTypeCodeState) | ("5").equals(industryTypeCodeState) | ("6").equals(industryTypeCodeState)) {
            tvPreNumber.setAlingText("施工部位");
            tvDbPreNumber.setAlingText("调拨施工部位");
        } else {
            tvPreNumber.setAlingText("起始桩号");
            tvDbPreNumber.setAlingText("调拨起始桩号");
        }
    }

    @Override
    public void sendApproveOilAgreeBtn(RequestStatusBean bean) {
        // Only status code "1" counts as success: it posts BackToHomeEvent(true) on the default
        // EventBus and leaves the screen. Any other code shows a failure toast and keeps the
        // screen open.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "审批完成");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "请求失败");
        }
    }

    private void initDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        // Touches outside do not close the chooser, so the user must confirm or press back.
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // Showing once makes the dialog create its window, so the setContentView that follows
        // replaces its content with the chooser layout. The dismiss then hides it until
        // setApproveOilPeopleList shows it.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv_choose_people);
        // Approvers appear in a two-column grid.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // approveChoosePeopleAdapter is created in setApproveOilPeopleList before the
                // dialog is shown, so it is set by the time confirm can be pressed.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.sendApproveOilAgreeRequest();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields onto the view the base class returns. The unbind in
        // onDestroyView nulls them, so they must not be used after the view is destroyed.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
