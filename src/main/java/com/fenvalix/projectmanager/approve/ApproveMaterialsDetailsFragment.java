/*
 * Shows one material sign-off record so the current approver can agree or reject it, and sends
 * that decision through ApproveMaterialsDetailsPresenter. init reads the record id from the
 * arguments and asks the presenter for details, which come back in setApproveMaterialsDetailsData
 * to fill the views and show or hide rows by storage type. Agree first fetches the next-approver
 * list; setApproveMaterialsPeopleList then sends at once for zero or one approver, or opens a
 * chooser dialog whose confirm button sends. The fields agreeOrNot, arrayString and
 * approveWorkerPeopleListBean carry that state and are exposed through the contract getters, and a
 * success reply posts BackToHomeEvent and navigates back.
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
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.ApproveMaterialsDetailsPresenter;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveMaterialsDetailsContract;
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

public class ApproveMaterialsDetailsFragment extends BaseFragment implements ApproveMaterialsDetailsContract.View {
    /**
     * Fields annotated with BindView are filled by ButterKnife in onCreateView and released in
     * onDestroyView, so they can be used only between those two calls; the other views are looked
     * up by hand in initViews.
     */
    @BindView(R.id.tv_db_list_name)
    AlignTextView tvDbListName;
    @BindView(R.id.tv_db_pre_number)
    AlignTextView tvDbPreNumber;
    @BindView(R.id.tv_pre_number)
    AlignTextView tvPreNumber;
    @BindView(R.id.tv_line_start_zhuanghao)
    TextView tvLineStartZhuanghao;
    @BindView(R.id.tv_line_bill_name)
    TextView tvLineBillName;
    @BindView(R.id.tv_list_name)
    AlignTextView tvListName;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_start_zhuanghao)
    LinearLayout llStartZhuanghao;
    @BindView(R.id.tv_explain_show)
    TextView tvExplainShow;
    private TextView title;
    private ImageView back;
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private ApproveChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Holds the record from the last details reply; showDbContent reads it, so it must be assigned
     * before that method runs.
     */
    private ApproveMaterialsDetailsBean.BodyBean.MaterialSignedBean bean;
    /**
     * agreeOrNot is "1" for agree and "0" for reject; arrayString holds the chosen approver ids,
     * or the submitter id on reject, or null when no next approver exists.
     */
    private String itemId, submitId, agreeOrNot, arrayString;
    /**
     * Stays null until the agree button's list request returns, which is why the step getters fall
     * back to "-1".
     */
    private ApproveWorkerPeopleListBean approveWorkerPeopleListBean;
    private ApproveMaterialsDetailsPresenter presenter;
    Unbinder unbinder;
    private TextView materialsNumberTv, materialsCodeTv, materialsNameTv, unitTv,
            price, materialsCountTv, totalPrice, workPerson, projectNameTv, materialsSupportTv,
            collectTypeTv, signPlaceTv, preNumberTv, aftNumberTv, billNameTv,
            createPersonTv, carNum, signDateTv, lastSuggestionTv, dbProjectNameTv, dbQingdanNameTv,
            dbPreNumberTv, dbAftNumberTv, lineDb1, lineDb2, lineDb3, lineDb4, lineAftNumber;
    private LinearLayout ll_qingdan, dbPreNumberLL, dbProjectNameLL, dbQingdanNameLL, dbAftNumberLL, aftNumberLL;
    private Button agreeBtn, disagreeBtn;
    private EditText mCommitContentEt;
    private Dialog errorDialog;
    private String industryTypeCodeState;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApproveMaterialsDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // back, agreeBtn and disagreeBtn are assigned in initViews, so this relies on initViews
        // having run first; every click lands in this fragment's onClick.
        back.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        disagreeBtn.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Looks each view up in rootView from the base class; an id missing from
        // fragment_approve_materials_detail would leave its field null and fail on first use.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(R.id.iv_back);
        materialsNumberTv = (TextView) rootView.findViewById(R.id.tv_material_number_show);
        materialsCodeTv = (TextView) rootView.findViewById(R.id.tv_material_code_show);
        materialsNameTv = (TextView) rootView.findViewById(R.id.tv_material_name_show);
        unitTv = (TextView) rootView.findViewById(R.id.tv_material_unit_show);
        price = (TextView) rootView.findViewById(R.id.tv_unit_price_show);
        materialsCountTv = (TextView) rootView.findViewById(R.id.tv_material_count_show);
        collectTypeTv = (TextView) rootView.findViewById(R.id.tv_collect_type_show);
        totalPrice = (TextView) rootView.findViewById(R.id.et_total_price_show);
        workPerson = (TextView) rootView.findViewById(R.id.tv_person_show);
        projectNameTv = (TextView) rootView.findViewById(R.id.tv_select_project_show);
        materialsSupportTv = (TextView) rootView.findViewById(R.id.tv_support_show);
        signPlaceTv = (TextView) rootView.findViewById(R.id.tv_pre_sign_place_show);
        preNumberTv = (TextView) rootView.findViewById(R.id.tv_pre_number_show);
        aftNumberTv = (TextView) rootView.findViewById(R.id.tv_aft_number_show);
        billNameTv = (TextView) rootView.findViewById(R.id.tv_pre_qingdan_show);
        dbProjectNameTv = (TextView) rootView.findViewById(R.id.tv_db_project_name_show);
        dbQingdanNameTv = (TextView) rootView.findViewById(R.id.tv_db_qingdan_show);
        dbPreNumberTv = (TextView) rootView.findViewById(R.id.tv_db_pre_number_show);
        dbAftNumberTv = (TextView) rootView.findViewById(R.id.tv_db_aft_number_show);
        dbProjectNameLL = (LinearLayout) rootView.findViewById(R.id.ll_db_project_name);
        dbQingdanNameLL = (LinearLayout) rootView.findViewById(R.id.ll_db_qingdan_name);
        dbPreNumberLL = (LinearLayout) rootView.findViewById(R.id.ll_db_pre_number);
        dbAftNumberLL = (LinearLayout) rootView.findViewById(R.id.ll_db_aft_number);
        aftNumberLL = (LinearLayout) rootView.findViewById(R.id.ll_aft_number);
        createPersonTv = (TextView) rootView.findViewById(R.id.tv_create_people_show);
        carNum = (TextView) rootView.findViewById(R.id.tv_db_car_number_show);
        signDateTv = (TextView) rootView.findViewById(R.id.tv_create_date_show);
        lastSuggestionTv = (TextView) rootView.findViewById(R.id.tv_last_suggestion);
        lineDb1 = (TextView) rootView.findViewById(R.id.line_db1);
        lineDb2 = (TextView) rootView.findViewById(R.id.line_db2);
        lineDb3 = (TextView) rootView.findViewById(R.id.line_db3);
        lineDb4 = (TextView) rootView.findViewById(R.id.line_db4);
        lineAftNumber = (TextView) rootView.findViewById(R.id.line_aft_number);
        agreeBtn = (Button) rootView.findViewById(R.id.btn_agree);
        disagreeBtn = (Button) rootView.findViewById(R.id.btn_disagree);
        mCommitContentEt = (EditText) rootView.findViewById(R.id.et_suggestion);
        ll_qingdan = (LinearLayout) rootView.findViewById(R.id.ll_qingdan);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_materials_detail;
    }

    @Override
    protected void init() {
        title.setText("审批详情");
        tv_right.setText("审批进度");
        // The "id" argument is later passed to Integer.valueOf when the progress link is tapped,
        // so a missing or non-numeric id throws NumberFormatException there.
        itemId = getArguments().getString("id");
        submitId = getArguments().getString("submitId");
        // The details arrive asynchronously in setApproveMaterialsDetailsData; nothing else on the
        // screen is filled until then.
        presenter.getApproveMaterialsDetailsData();
        // The chooser dialog must exist before an agree reply with two or more approvers, because
        // setApproveMaterialsPeopleList shows it and sets the adapter on rv.
        initDialog();
        //默认为隐藏
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to the same moveBack path as the title-bar back icon.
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
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_agree:
                // Agree does not send the decision yet; it first asks for the next approvers, and
                // sending happens in setApproveMaterialsPeopleList or the chooser dialog.
                presenter.getApproveMaterialsPeopleList();
                break;
            case R.id.btn_disagree:
                // A rejection needs an opinion text; when it is empty a toast is shown and no
                // request is made.
                if (TextUtils.isEmpty(mCommitContentEt.getText())) {
                    ToastUtil.showToast(getContext(), "请输入审批意见");
                    return;
                }
                // On reject the submitter id is sent as the people ids, and no approver list is
                // fetched, so getStep, getMaxStep and getListId return "-1" unless an earlier
                // agree attempt loaded one.
                agreeOrNot = "0";
                arrayString = submitId;
                presenter.sendApproveMaterialsAgreeRequest();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(getContext(), ApproveStepActivity.class);
                // The progress screen gets the record id as an int together with the approval type
                // "material".
                intent.putExtra("signId", Integer.valueOf(itemId));
                intent.putExtra("ApproveType", "material");
                startActivity(intent);
                break;
        }
    }

    private void moveBack() {
        // A missing "from" argument gives -1, which returns to the fragment tagged
        // APPROVE_FRAGMENT and removes this one; any other value opens MessageFragment instead.
        int tag = getArguments().getInt("from", -1);
        if (tag != -1) {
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

    /**
     * Both loading calls use the dialog supplied by the base class.
     */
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
    public String getStoreType() {
        // Maps the belongid argument to a store type code, e.g. belongid 3 or 4 both give "11" and
        // 6 or 7 give "41"; a missing key reads as 0 and gives "9", and any value outside 0 to 7
        // returns null.
        String type = null;
        int belongid = getArguments().getInt("belongid");
        switch (belongid) {
            case 0:
                type = "9";
                break;
            case 1:
                type = "10";
                break;
            case 2:
                type = "13";
                break;
            case 3:
                type = "11";
                break;
            case 4:
                type = "11";
                break;
            case 5:
                type = "12";
                break;
            case 6:
            case 7:
                type = "41";
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public String getProjectId() {
        return getArguments().getString("projectId");
    }

    @Override
    public String getStep() {
        // "-1" is returned whenever no approver list has been received yet, as on the reject path.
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
    public void setApproveMaterialsDetailsData(ApproveMaterialsDetailsBean list) {
        // A non-empty disAgree value in the reply hides the reject button, leaving only agree.
        bean = list.getBody().getMaterialSigned();
        if (!TextUtils.isEmpty(list.getDisAgree())) {
            disagreeBtn.setVisibility(View.GONE);
        }
        materialsNumberTv.setText(bean.getNumber());
        materialsCodeTv.setText(bean.getCode());
        materialsNameTv.setText(bean.getName());
        unitTv.setText(bean.getUnit());
        // Concatenating with an empty string turns the value into a String, so setText shows it as
        // text.
        price.setText(bean.getUnitprice() + "");
        materialsCountTv.setText(bean.getTotal() + "");
        // Storage type 0 hides the bill, start-pile and end-pile rows; 1, 2 and 5 relabel rows
        // through showDbJudge; 3 also shows the transfer rows through showDbContent; 6 shows only
        // the target project row; any other value, such as 4, leaves the type text and row
        // visibility as the layout set them.
        switch (bean.getStoragetype()) {
            case 0:
                collectTypeTv.setText("入库");
                ll_qingdan.setVisibility(View.GONE);
                tvLineBillName.setVisibility(View.GONE);
                llStartZhuanghao.setVisibility(View.GONE);
                tvLineStartZhuanghao.setVisibility(View.GONE);
                lineAftNumber.setVisibility(View.GONE);
                aftNumberLL.setVisibility(View.GONE);
                break;
            case 1:
                collectTypeTv.setText("出库");
                showDbJudge();
                break;
            case 2:
                collectTypeTv.setText("退库");
                showDbJudge();
                break;
            case 3:
                collectTypeTv.setText("调出");
                showDbContent();
                break;
            case 5:
                collectTypeTv.setText("现场消耗");
                showDbJudge();
                break;
            case 6:
                collectTypeTv.setText("库调出");
                ll_qingdan.setVisibility(View.GONE);
                tvLineBillName.setVisibility(View.GONE);
                llStartZhuanghao.setVisibility(View.GONE);
                tvLineStartZhuanghao.setVisibility(View.GONE);
                lineAftNumber.setVisibility(View.GONE);
                aftNumberLL.setVisibility(View.GONE);
                dbProjectNameLL.setVisibility(View.VISIBLE);
                lineDb1.setVisibility(View.VISIBLE);
                dbProjectNameTv.setText(bean.getTProjectName());
                break;
        }
        totalPrice.setText(bean.getActualtotal() + "");
        workPerson.setText(bean.getCreatename());
        projectNameTv.setText(bean.getProjectName());
        materialsSupportTv.setText(bean.getSupplier());
        signPlaceTv.setText(bean.getSignedaddress());
        preNumberTv.setText(bean.getStartpilenum());
        aftNumberTv.setText(bean.getEndpilenum());
        billNameTv.setText(bean.getBillname());
        createPersonTv.setText(bean.getCreatename());
        carNum.setText(bean.getAddinfo());
        signDateTv.setText(bean.getSigneddate());
        // The previous suggestion comes from the "remark" argument, not from the details reply.
        lastSuggestionTv.setText(getArguments().getString("remark"));
    }

    private void showDbJudge() {
        // Only pricingCodeState "1" selects the bill-list label; any other value, including a
        // missing one, selects the quota label.
        if ("1".equals(getArguments().getString("pricingCodeState"))) {
            tvListName.setAlingText("清单名称");
        } else {
            tvListName.setAlingText("定额名称");
        }
        industryTypeCodeState = getArguments().getString("industryTypeCodeState");
        // The non-short-circuit | evaluates all four comparisons but gives the same result as ||;
        // states 1, 4, 5 and 6 use a single construction-site label and hide the end-pile row, all
        // others label the start pile and show the end-pile row.
        if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
            tvPreNumber.setAlingText("施工部位");
            aftNumberLL.setVisibility(View.GONE);
            lineAftNumber.setVisibility(View.GONE);
        } else {
            tvPreNumber.setAlingText("起始桩号");
            aftNumberLL.setVisibility(View.VISIBLE);
            lineAftNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads bean, so it may be called only after setApproveMaterialsDetailsData has assigned it;
     * it makes the transfer project, bill and start rows visible and then decides the two end-pile
     * rows by industry state.
     */
    private void showDbContent() {
        dbPreNumberLL.setVisibility(View.VISIBLE);
        dbQingdanNameLL.setVisibility(View.VISIBLE);
        dbProjectNameLL.setVisibility(View.VISIBLE);
        lineDb1.setVisibility(View.VISIBLE);
        lineDb2.setVisibility(View.VISIBLE);
        lineDb3.setVisibility(View.VISIBLE);
        dbProjectNameTv.setText(bean.getTProjectName());
        dbQingdanNameTv.setText(bean.getTBillName());
        dbPreNumberTv.setText(bean.getTStartpilenum());
        dbAftNumberTv.setText(bean.getTEndpilenum());
        // Labels the local and transfer list rows as a pair so both use the same bill-list or
        // quota wording.
        if ("1".equals(getArguments().getString("pricingCodeState"))) {
            tvListName.setAlingText("清单名称");
            tvDbListName.setAlingText("调拨清单名称");
        } else {
            tvListName.setAlingText("定额名称");
            tvDbListName.setAlingText("调拨定额名称");
        }
        industryTypeCodeState = getArguments().getString("industryTypeCodeState");
        // Hides or shows both end-pile rows and their divider lines together, mirroring
        // showDbJudge for the transfer side.
        if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
            tvPreNumber.setAlingText("施工部位");
            tvDbPreNumber.setAlingText("调拨施工部位");
            aftNumberLL.setVisibility(View.GONE);
            lineAftNumber.setVisibility(View.GONE);
            dbAftNumberLL.setVisibility(View.GONE);
            lineDb4.setVisibility(View.GONE);
        } else {
            tvPreNumber.setAlingText("起始桩号");
            tvDbPreNumber.setAlingText("调拨起始桩号");
            aftNumberLL.setVisibility(View.VISIBLE);
            lineAftNumber.setVisibility(View.VISIBLE);
            dbAftNumberLL.setVisibility(View.VISIBLE);
            lineDb4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setApproveMaterialsPeopleList(ApproveWorkerPeopleListBean list) {
        approveWorkerPeopleListBean = list;
        // This exact reply message means the approval flow is not configured; the error dialog
        // built in init is shown and nothing is sent.
        if ("审批流异常，请检查相关配置".equals(approveWorkerPeopleListBean.getMsg())) {
            errorDialog.show();
        } else {
            // With zero next approvers the request goes out with null ids; with one, the id of the
            // first body entry is sent, which needs the body to hold at least one item; with more,
            // the user picks in the dialog.
            agreeOrNot = "1";
            if (list.getApprovalNumber() == 0) {
                arrayString = null;
                presenter.sendApproveMaterialsAgreeRequest();
            } else if (list.getApprovalNumber() == 1) {
                arrayString = list.getBody().get(0).getId() + "";
                presenter.sendApproveMaterialsAgreeRequest();
            } else {
                // A new adapter is made for each reply; tapping an item records the selection and
                // redraws the grid.
                approveChoosePeopleAdapter = new ApproveChoosePeopleAdapter(list, getContext());
                rv.setAdapter(approveChoosePeopleAdapter);
                approveChoosePeopleAdapter.setOnItemClickListener(new ApproveChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        approveChoosePeopleAdapter.setSeclection(postion);
                        approveChoosePeopleAdapter.notifyDataSetChanged();
                    }
                });
                // The decision is sent only when the dialog's confirm button is pressed, from the
                // listener set in assignDialogView.
                mCheckedDialog.show();
            }
        }
    }

    @Override
    public void sendApproveMaterialsAgreeBtn(RequestStatusBean bean) {
        // Status "1" is success: a toast, a BackToHomeEvent with true on the EventBus, then the
        // same navigation as back; any other status only shows a failure toast and keeps the
        // screen open so the user can retry.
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
        // Touching outside cannot close the dialog, so it leaves only through the confirm button
        // or the back key.
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // show once so the dialog window exists before its content view is set
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        // Dismissed straight away so the dialog appears only when setApproveMaterialsPeopleList
        // calls show.
        mCheckedDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        // The approver choices are laid out in two columns.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // The adapter exists by now because the dialog is shown only after it has been
                // created; getArrays supplies the selected ids that getPeopleIds then returns.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.sendApproveMaterialsAgreeRequest();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout; binding here fills the BindView fields before
        // initViews and init use tv_right and the other bound rows.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the references to the bound views so they
        // are not used past this point.
        unbinder.unbind();
    }
}
