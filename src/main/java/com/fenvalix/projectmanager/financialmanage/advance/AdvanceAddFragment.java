/*
 * Drives the add-advance form. init reads the arguments, prepares the approver dialog and asks for
 * the current user's details, whose name fills the 经办人 line. The amount is typed into a dialog
 * that also fills the capital-letter amount. Submit runs the presenter's approval check, and
 * setCheckApprove either picks the approver ids itself or shows the dialog; each path ends in
 * presenter.addAdvance. addAdvanceSuccess then either finishes or stores the new id and commits.
 * The getters hand the state of these steps back through the contract, reading the stored check
 * result where there is one.
 */
package com.fenvalix.projectmanager.financialmanage.advance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.mvp.advance.AdvanceAddContract;
import com.fenvalix.projectmanager.financialmanage.mvp.advance.AdvanceAddPresenter;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewFinancePayMentAddPic;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预支款: a new advance payment to the supplier chosen before ("proId", "payType", "belongType",
 * "supplierId", "supplierName"). Submitting checks the approval flow first, then adds the advance
 * and commits its first approval step.
 */
public class AdvanceAddFragment extends BaseFragment implements AdvanceAddContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_iconSet)
    ImageView mIvIconSet;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.tv_advance_supplier)
    TextView mTvAdvanceSupplier;
    @BindView(R.id.tv_advance_supplier_show)
    TextView mTvAdvanceSupplierShow;
    @BindView(R.id.tv_advance_charger)
    TextView mTvAdvanceCharger;
    @BindView(R.id.tv_advance_charger_show)
    TextView mTvAdvanceChargerShow;
    @BindView(R.id.tv_advance_charger_department)
    TextView mTvAdvanceChargerDepartment;
    @BindView(R.id.tv_advance_charger_department_show)
    TextView mTvAdvanceChargerDepartmentShow;
    @BindView(R.id.tv_advance_money)
    TextView mTvAdvanceMoney;
    @BindView(R.id.tv_advance_money_show)
    TextView mTvAdvanceMoneyShow;
    @BindView(R.id.tv_advance_money_capital)
    TextView mTvAdvanceMoneyCapital;
    @BindView(R.id.tv_advance_money_capital_show)
    TextView mTvAdvanceMoneyCapitalShow;
    @BindView(R.id.ll_look_help)
    LinearLayout mLlLookHelp;
    @BindView(R.id.tv_chose_approve)
    TextView mTvChoseApprove;
    @BindView(R.id.iv_chose_arrow)
    ImageView mIvChoseArrow;
    @BindView(R.id.ll_chose_approve)
    LinearLayout mLlChoseApprove;
    @BindView(R.id.rv_chose_approve)
    RecyclerView mRvChoseApprove;
    @BindView(R.id.ll_chose_rv)
    LinearLayout mLlChoseRv;
    @BindView(R.id.ll_chose_parent)
    LinearLayout mLlChoseParent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.recyclerview_detail)
    RecyclerView mRecyclerviewDetail;
    @BindView(R.id.recyclerview_attachment)
    RecyclerView mRecyclerviewAttachment;

    /**
     * This state is shared across the steps: money holds the last typed amount, arrayString the
     * chosen approver ids, checkFeeBean the last check result, reimburseId the new record id once
     * it is added, and definedId the value from customBeanData.
     */
    private AdvanceAddPresenter presenter;
    private String proId;
    private String payType;
    private String belongType;
    private String supplierId;
    private String supplierName;
    private String money = "";
    private String reimburseId;
    private int definedId;
    private String arrayString = "";
    private CheckFeeApproveBean checkFeeBean;
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_advance_add;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AdvanceAddPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mTvAdvanceMoneyShow.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // Arguments are required, so getArguments must not be null. A missing key leaves its field
        // null.
        proId = bundle.getString("proId");
        payType = bundle.getString("payType");
        belongType = bundle.getString("belongType");
        supplierId = bundle.getString("supplierId");
        supplierName = bundle.getString("supplierName");
        // The dialog is built before any check result exists; its list is filled only in
        // setCheckApprove.
        initChooseDialog();
        mTvTitle.setText("预支款");
        mTvRight.setVisibility(View.GONE);
        mIvIconSet.setVisibility(View.GONE);
        mLlLookHelp.setVisibility(View.GONE);
        mLlChoseParent.setVisibility(View.GONE);
        mTvChoseApprove.setText("默认审批");
        mTvAdvanceSupplier.setText("供应商");
        mTvAdvanceCharger.setText("经办人");
        mTvAdvanceChargerDepartment.setText("部门");
        mTvAdvanceMoney.setText("预支金额");
        mTvAdvanceMoneyCapital.setText("大写金额");
        mTvAdvanceSupplierShow.setText(supplierName);
        mTvAdvanceMoneyShow.setHint("请输入");
        presenter.getPersonalMsg();
    }

    private void initChooseDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.dialog_choose_people_rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button dismisses the dialog, takes the picked ids from the adapter,
                // then adds the advance. The adapter exists by this point because the dialog is
                // shown only after setCheckApprove has created it.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.addAdvance();
            }
        });
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        // Taps outside do not close the dialog, but the back key still can, which leaves the
        // advance unadded.
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown once before setContentView so that its own layout is already
        // installed and then replaced by dialogView. The dismiss right after keeps it hidden until
        // it is needed.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(dialogView);
        mCheckedDialog.dismiss();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_advance_money_show:
                final EditText input = new EditText(getContext());
                // The keyboard accepts numbers with a decimal point. The field starts with the
                // current amount, so editing keeps it.
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                input.setText(money);
                new AlertDialog.Builder(getContext()).setTitle("预支金额").setView(input)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing the field sets money to an empty string, which submit
                                // then refuses.
                                money = input.getText().toString().trim();
                                mTvAdvanceMoneyShow.setText(money);
                                try {
                                    // Text that is not a number, such as ".", fails to parse and
                                    // clears the capital amount instead of crashing. Cancelling
                                    // leaves money and both texts unchanged.
                                    mTvAdvanceMoneyCapitalShow.setText(MoneyCapitalUtil.upper(Double.parseDouble(money)));
                                } catch (NumberFormatException e) {
                                    mTvAdvanceMoneyCapitalShow.setText("");
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.btn_submit:
                // Only an empty amount is refused here; text that is not a number still goes on to
                // the approval check.
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showToast(getContext(), "请填写预支金额");
                } else {
                    presenter.checkApprove();
                }
                break;
        }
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

    private void moveBack() {
        // Both the back icon and the hardware back key leave through here, as do both success
        // paths.
        FragmentFactory.backFragment(AdvanceAddFragment.this);
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean bean) {
        mTvAdvanceChargerShow.setText(bean.getBody().getPersonalInfo().getName());
    }

    @Override
    public int getApprovalNumber() {
        // This returns 0 before any check, the same value as a check that found no approval step.
        return checkFeeBean != null ? checkFeeBean.getApprovalNumber() : 0;
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        // approvalNumber 0 has no approval step: the record stays saved. -1 and 1 commit at once
        // (with no approver or the only one); more candidates are picked in the dialog.
        checkFeeBean = bean;
        if (bean.getApprovalNumber() == 0) {
            arrayString = "";
            presenter.addAdvance();
        } else if (bean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.addAdvance();
        } else if (bean.getApprovalNumber() == 1) {
            // The single candidate's userId becomes the id string, so 42 gives "42".
            arrayString = bean.getBody().get(0).getUserId() + "";
            presenter.addAdvance();
        } else {
            // A new adapter is built for each check. Each tap selects that position and redraws
            // the whole list, and the confirm button then reads the picks through getArrays.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(bean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            mCheckedDialog.show();
        }
    }

    @Override
    public void customBeanData(ApprovalCustomBean bean) {
        // The stored id is returned by getDefinedId, and the approval check then runs again.
        definedId = bean.getDefinedId();
        presenter.checkApprove();
    }

    /**
     * This is empty when there is no approver to pick; otherwise it holds the ids chosen in
     * setCheckApprove or in the dialog.
     */
    @Override
    public String approveIds() {
        return arrayString;
    }

    /**
     * This getter and getAcceptNot always return fixed values on this screen.
     */
    @Override
    public String getData() {
        return "";
    }

    @Override
    public int getAcceptNot() {
        return 0;
    }

    /**
     * The back id follows the same rule and is 0 before any check.
     */
    @Override
    public int getBackId() {
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public String getBelongType() {
        return belongType;
    }

    /**
     * This stays null until addAdvanceSuccess stores the new record's id, so commit sees it only
     * after the add.
     */
    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    /**
     * Once a check result exists, these getters read its first body entry, so commit needs a
     * non-empty body. Before the check they return 0.
     */
    @Override
    public int getListId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The step type arrives as text and is parsed; non-numeric text throws
        // NumberFormatException.
        return checkFeeBean != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
    }

    @Override
    public int getStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getStep() : 0;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getMaxStep() : 0;
    }

    @Override
    public void commitSucceed(RequestStatusBean bean) {
        ToastUtil.showToast(getContext(), "提交成功");
        // Posts the "approve" update on the default EventBus before leaving, the same event the
        // save-only path posts.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public String getInfo() {
        // Builds the record JSON. Android's JSONObject drops a key whose value is null, so a
        // missing argument is left out rather than sent as null. money stays a string such as
        // "12.5", and comment is always empty.
        JSONObject jb = new JSONObject();
        try {
            jb.put("belongType", belongType);
            jb.put("money", money);
            jb.put("supplierName", supplierName);
            jb.put("supplierId", supplierId);
            jb.put("payType", payType);
            jb.put("projectId", proId);
            jb.put("comment", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    @Override
    public String getPayLists() {
        // An empty JSON array, because this form carries no payment lines.
        return "[]";
    }

    @Override
    public String getMoney() {
        return money;
    }

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public void addAdvanceSuccess(AddSuccessBean bean) {
        // -1 means no record was made; any other value is the new record's id, which the commit
        // of the first approval step carries when there is one.
        if (bean.getData() == -1) {
            ToastUtil.showToast(getActivity(), "提交失败");
        } else if (getApprovalNumber() == 0) {
            ToastUtil.showToast(getContext(), "保存成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        } else {
            // For example, data 57 becomes reimburseId "57" before commit reads it.
            reimburseId = bean.getData() + "";
            presenter.commit();
        }
    }

    @Override
    public String getProjectId() {
        return proId;
    }

    /**
     * This form has no pictures: the image string is empty, each call returns a fresh empty list,
     * and nothing happens on upload success.
     */
    @Override
    public String getImages() {
        return "";
    }

    @Override
    public List<String> getImageLists() {
        return new ArrayList<>();
    }

    @Override
    public void postImageListsSuccess(NewFinancePayMentAddPic backData) {

    }

    @Override
    public String getSupplierId() {
        return supplierId;
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading use BaseFragment's dialog, which is separate from the
        // approver dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * Both message hooks are empty; results are reported by the toasts in the callbacks above and
     * by onFailed.
     */
    @Override
    public void showErrorMsg() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }
}
