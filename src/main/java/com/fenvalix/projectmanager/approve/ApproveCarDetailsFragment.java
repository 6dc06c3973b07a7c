/*
 * Shows one vehicle sign-in approval record and lets the user approve or reject it. init reads the
 * record id and other arguments from the fragment's arguments, asks the presenter for the details,
 * and setApproveCarDetailsData fills the views. For type 0 records the real capacity can be edited
 * with a digit-wheel dialog, and its result triggers a fee request; if that request fails, the fee
 * is computed locally as capacity times price. Approving first fetches the next approvers: with
 * zero or one the request is sent at once, and with more a selection dialog opens; rejecting
 * requires a comment. The presenter reads request values back through the getters, so agreeOrNot
 * and arrayString must be set before each send call.
 */
package com.fenvalix.projectmanager.approve;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.adapter.ApproveChoosePeopleAdapter;
import com.fenvalix.projectmanager.approve.bean.ApproveCarDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.ApproveCarDetailsPresenter;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveCarDetailsContract;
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
import com.fenvalix.projectmanager.widget.wheel.MachineDialog;
import com.fenvalix.projectmanager.widget.wheel.RealCapacityDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class ApproveCarDetailsFragment extends BaseFragment implements RealCapacityDialog.OnBirthListener, ApproveCarDetailsContract.View {
    private static final String TAG = "TAG";
    private Dialog errorDialog;
    private MachineDialog mTimeDialog;
    private boolean isSave = false;

    @Override
    protected BasePresenter createPresenter() {

        // Keeps the presenter in this class's own typed field so later calls can reach the
        // car-specific presenter methods directly.
        presenter = new ApproveCarDetailsPresenter();

        return presenter;
    }

    private TextView carNumberTv;
    private TextView carCodeTv;
    private TextView carNameTv;
    private TextView listCodeTv;
    private TextView carRateLoadTv;
    private TextView carMaterialTv;
    private TextView carRealityLoadTv;
    private TextView totalDistance;
    private TextView workPerson;
    private TextView projectNameTv;
    private TextView unitPrice;
    private TextView signPlaceTv;
    private TextView preNumberTv;
    private TextView carFeeTv;
    private TextView billNameTv;
    private TextView signDateTv;
    private TextView lastSuggestionTv;
    private Button agreeBtn;
    private Button disagreeBtn;
    private ApproveCarDetailsPresenter presenter;
    private EditText mCommitContentEt;
    private AlignTextView mAcLoadTv;
    /**
     * "1" for approve and "0" for reject; the presenter reads it through getAgreeOrNot when it
     * sends the decision.
     */
    private String agreeOrNot;
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private ApproveChoosePeopleAdapter approveChoosePeopleAdapter;
    private String itemId;
    /**
     * Approver ids sent with the decision: null when there is no next approver, submitId on
     * rejection, one id, or the adapter's selection.
     */
    private String arrayString;
    private String submitId;

    /**
     * Stays null until the user presses approve, so getStep, getMaxStep and getListId return "-1"
     * on the rejection path.
     */
    private ApproveWorkerPeopleListBean approveWorkerPeopleListBean;
    private ImageView back;
    private TextView title;
    private RelativeLayout llRealAmount;
    /**
     * Haul price; it is set only for type 0 records and otherwise stays 0.
     */
    private double price;
    private ImageView ivCapacity;
    private RealCapacityDialog capacityDilog;
    /**
     * Real capacity with one decimal place; edited through the wheel dialog and stays 0.0 for
     * records that are not type 0.
     */
    private double capacity;

    @BindView(R.id.tv_motorcade_name_show)
    TextView tvMotorcadeNameShow;
    @BindView(R.id.tv_dum_name_show)
    TextView tvDumNameShow;
    @BindView(R.id.tv_explain_show)
    TextView tvExplainShow;
    @BindView(R.id.tv_end_show)
    TextView tvEndShow;
    @BindView(R.id.tv_aft_number)
    AlignTextView tvAftNumber;
    @BindView(R.id.tv_pre_number)
    AlignTextView tvPreNumber;
    @BindView(R.id.ll_end_zhuanghao)
    LinearLayout llEndZhuanghao;
    @BindView(R.id.tv_line_end_zhuanghao)
    TextView tvLineEndZhuanghao;
    @BindView(R.id.tv_right)
    TextView tv_right;
    Unbinder unbinder;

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

        back = rootView.findViewById(R.id.iv_top_back);
        carNumberTv = rootView.findViewById(R.id.tv_car_number_show);
        carCodeTv = rootView.findViewById(R.id.tv_car_code_show);
        carNameTv = rootView.findViewById(R.id.tv_car_name_show);
        listCodeTv = rootView.findViewById(R.id.tv_list_number_show);
        carRateLoadTv = rootView.findViewById(R.id.tv_rate_load_show);
        carMaterialTv = rootView.findViewById(R.id.tv_car_material_show);
        carRealityLoadTv = rootView.findViewById(R.id.tv_reality_load_show);
        totalDistance = rootView.findViewById(R.id.tv_car_distance_show);
        workPerson = rootView.findViewById(R.id.tv_person_show);
        projectNameTv = rootView.findViewById(R.id.tt_project_name);
        unitPrice = rootView.findViewById(R.id.tv_unit_price_show);
        signPlaceTv = rootView.findViewById(R.id.tv_car_place_show);
        preNumberTv = rootView.findViewById(R.id.tv_pre_number_show);
        carFeeTv = rootView.findViewById(R.id.tv_car_fee_show);
        billNameTv = rootView.findViewById(R.id.tv_bill_name_show);
        signDateTv = rootView.findViewById(R.id.tv_car_date_show);
        lastSuggestionTv = rootView.findViewById(R.id.tv_last_suggestion);
        agreeBtn = rootView.findViewById(R.id.btn_agree);
        mAcLoadTv = rootView.findViewById(R.id.tv_reality_load);
        disagreeBtn = rootView.findViewById(R.id.btn_disagree);
        mCommitContentEt = rootView.findViewById(R.id.et_suggestion);
        llRealAmount = rootView.findViewById(R.id.ll_real_amount);
        ivCapacity = rootView.findViewById(R.id.iv_capacity);

        // The remark is set here and again in setApproveCarDetailsData once the details arrive.
        lastSuggestionTv.setText(getArguments().getString("remark"));
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_car_detail;
    }

    @Override
    protected void init() {
        title.setText("审批详情");
        tv_right.setText("审批进度");
        itemId = getArguments().getString("id");
        submitId = getArguments().getString("submitId");
        // Only the exact string "1" selects the first label; any other value, including a missing
        // argument, selects the second.
        if("1".equals(getArguments().getString("pricingCodeState"))){
            tvAftNumber.setAlingText("清单名称");
        } else {
            tvAftNumber.setAlingText("定额名称");
        }

        // Asynchronous request; the result arrives in setApproveCarDetailsData.
        presenter.getApproveCarDetailsData();
        // Must run before any approver list can arrive, because setApproveCarPeopleList uses rv
        // and mCheckedDialog, which are created here.
        initDialog();
        // Prepared in advance and shown only when the approver lookup reports a misconfigured
        // approval flow.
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
            case R.id.btn_agree:
                // Approving does not send at once; the approver list is fetched first, and
                // setApproveCarPeopleList decides whether to send or ask the user to choose.
                presenter.getApproveCarPeopleList();
                break;

            case R.id.btn_disagree:
                // A rejection requires a non-empty comment; without one, nothing is sent.
                if (TextUtils.isEmpty(mCommitContentEt.getText())) {
                    ToastUtil.showToast(getContext(), "请输入审批意见");
                } else {
                    agreeOrNot = "0";
                    // On rejection the submitter's id is passed in place of approver ids.
                    arrayString = submitId;
                    presenter.sendApproveCarAgreeRequest();
                }
                break;
            case R.id.iv_top_back:
                moveBack();
                break;

            // This click listener is attached only for type 0 records in setApproveCarDetailsData.
            case R.id.ll_real_amount:

                Log.d(TAG, "ll_real_amount");

                capacityDilog = new RealCapacityDialog(getContext());
                // split the current capacity into the wheel digits
                double tmp = this.capacity;
                // Splits the capacity into wheel digits: for 1234.5 this gives qian 1, bai 2, shi
                // 3, ge 4. qian is not capped, so 10000 or more gives a value above 9.
                int qian = (int) (tmp / 1000);
                int bai = (int) (tmp % 1000 / 100);
                int shi = (int) (tmp % 100 / 10);
                int ge = (int) (tmp % 10 / 1);
                // The tenths digit goes through BigDecimal.valueOf, which uses the double's
                // shortest decimal form, so 1234.5 becomes 12345 and then remainder 5. This avoids
                // float error, where a value such as 0.3 could yield 2.
                int small = BigDecimal.valueOf(tmp).movePointRight(1).setScale(0, BigDecimal.ROUND_DOWN).remainder(BigDecimal.TEN).intValue();
                capacityDilog.setData(qian, bai, shi, ge, small);
                capacityDilog.setBirthdayListener(this);
                capacityDilog.show();

                break;

            case R.id.tv_right:
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                // itemId must be a numeric string; otherwise Integer.valueOf throws
                // NumberFormatException.
                procedure.putExtra("signId",Integer.valueOf(itemId));
                procedure.putExtra("ApproveType","car");
                startActivity(procedure);
                break;
        }

    }


    private String getSystemTime() {
        long nowTime = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String currentTime = dateFormat.format(nowTime);
        return currentTime;
    }


    /**
     * When a "from" argument was passed, the user returns to the message screen. Otherwise the
     * fragment tagged APPROVE_FRAGMENT is shown again and this one is removed.
     */
    private void moveBack() {
        if(getArguments().getInt("from",-1)!=-1){
            FragmentFactory.startFragment(MessageFragment.class);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("APPROVE_FRAGMENT"));
            FragmentFactory.delFragment(this);
        }
    }

    @Override
    public void onFailed(String e) {
        toastException(e);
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
    public String getProjectId() {
        return getArguments().getString("projectId");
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
    public String getCapacity() {
        // Sent as the double's string form, for example 12.5 becomes "12.5" and an unset capacity
        // becomes "0.0".
        return String.valueOf(capacity);
    }

    @Override
    public String getTotalFee() {
        // Reads the displayed text, so the value is whatever the server or the local fallback last
        // wrote.
        return carFeeTv.getText().toString();
    }

    @Override
    public String getPrice() {
        return String.valueOf(price);
    }

    @Override
    public String getStep() {
        // "-1" marks that no approver list has been fetched.
        if (approveWorkerPeopleListBean != null) {
            return approveWorkerPeopleListBean.getStep();
        } else {
            return "-1";
        }
    }

    @Override
    public String getMaxStep() {
        if (approveWorkerPeopleListBean != null) {
            return approveWorkerPeopleListBean.getMaxStep();
        } else {
            return "-1";
        }
    }

    @Override
    public String getListId() {
        if (approveWorkerPeopleListBean != null) {
            return approveWorkerPeopleListBean.getListId();
        } else {
            return "-1";
        }
    }


    @Override
    public void setApproveCarDetailsData(ApproveCarDetailsBean list) {
        ApproveCarDetailsBean.BodyBean.VehicleSignedBean bean = list.getBody().getVehicleSigned();
        // Any non-empty disAgree value hides the reject button.
        if (!TextUtils.isEmpty(list.getDisAgree())) {
            disagreeBtn.setVisibility(View.GONE);
        }
        carNumberTv.setText(bean.getVehiclenumber());
        carCodeTv.setText(bean.getVehiclecode());
        carNameTv.setText(bean.getVehiclename());
        listCodeTv.setText(bean.getReceiptnumber());
        tvMotorcadeNameShow.setText(bean.getFleetName());
        tvDumNameShow.setText(bean.getDumName());
        carMaterialTv.setText(bean.getAddinfo());
        carRateLoadTv.setText(bean.getRatedload());
        // parseInt throws if type is not numeric. Type 0 means capacity-based and editable; any
        // other value shows weight and attaches no edit listener.
        int i = Integer.parseInt(bean.getType());
        if (i == 0) {
            mAcLoadTv.setAlingText("实际载容");
            unitPrice.setText("载容");
            llRealAmount.setOnClickListener(this);
            ivCapacity.setVisibility(View.VISIBLE);
            carRealityLoadTv.setText(String.valueOf(bean.getRealitycapacity()));

            capacity = bean.getRealitycapacity();
            // The price is taken only here, so fee calculation is meaningful only for type 0
            // records.
            price = bean.getHaulprice();
        } else {
            mAcLoadTv.setAlingText("实际载重");
            unitPrice.setText("载重");
            carRealityLoadTv.setText(String.valueOf(bean.getWeight()));
        }

        totalDistance.setText(String.valueOf(bean.getHauldistance()));
        workPerson.setText(bean.getUserName());
        projectNameTv.setText(bean.getProjectName());
        signPlaceTv.setText(bean.getSignedaddress());
        preNumberTv.setText(bean.getStartpilenum());
        tvEndShow.setText(bean.getEndpilenum());
        carFeeTv.setText(String.valueOf(bean.getTransportprice()));

        billNameTv.setText(bean.getItemName());
        signDateTv.setText(bean.getSigneddate());
        tvExplainShow.setText(CheckNullUtil.checkStringNull(bean.getExplain()));
        lastSuggestionTv.setText(getArguments().getString("remark"));
    }


    @Override
    public void setApproveCarPeopleList(ApproveWorkerPeopleListBean list) {
        approveWorkerPeopleListBean = list;

        // This exact server message means no approval flow is configured; the error dialog is
        // shown and no decision is sent.
        if ("审批流异常，请检查相关配置".equals(approveWorkerPeopleListBean.getMsg())){
            errorDialog.show();
        } else {

            agreeOrNot = "1";
            // With 0 approvers, arrayString is null; with 1, it is that candidate's id; with 2 or
            // more, the user picks in the dialog.
            if (list.getApprovalNumber() == 0) {
                arrayString = null;
                presenter.sendApproveCarAgreeRequest();
            } else if (list.getApprovalNumber() == 1) {
                arrayString = list.getBody().get(0).getId() + "";
                presenter.sendApproveCarAgreeRequest();
            } else {
                // A new adapter is built for each list; the dialog's confirm button later reads
                // the chosen ids from it.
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
    public void sendApproveCarAgreeBtn(RequestStatusBean bean) {
        // Only status "1" counts as success. The event is posted before the fragment leaves, so
        // listeners see it even though this screen closes.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "审批完成");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "请求失败");
        }
    }



    @Override
    public void onCarFeeArrived(String msg) {
        carFeeTv.setText(msg);
    }

    @Override
    public void onFeeFailed() {
        double fee = capacity * Double.valueOf(getPrice());
        // Multiplies in BigDecimal and rounds half up to 3 decimals. For example, capacity 12.5
        // and price 3.3 give 41.25, which is displayed as "41.25" because the value is converted
        // back to a double.
        fee = BigDecimal.valueOf(capacity).multiply(BigDecimal.valueOf(Double.valueOf(getPrice()))).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        carFeeTv.setText(String.valueOf(fee));
    }

    /**
     * Builds the approver selection dialog once and keeps it hidden for reuse.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its content is replaced because AlertDialog installs its own
        // layout when first shown, which would overwrite a view set earlier. It is then dismissed
        // at once.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv_address);
        // Candidates are laid out in two columns.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // agreeOrNot is already "1" at this point, set in setApproveCarPeopleList, so this
                // sends an approval with the selected ids.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.sendApproveCarAgreeRequest();

            }
        });


    }

    @Override
    public void onClick(int qian, int bai, int shi, int ge, int small) {
        // Rebuilds the capacity from the wheel digits as tenths and then divides by 10. For
        // example, digits 1,2,3,4,5 give 12345 / 10.0 = 1234.5.
        capacity = (qian*10000 + bai*1000 + shi*100 + ge*10 + small) / 10d;

        carRealityLoadTv.setText(String.valueOf(capacity));
        // The fee result comes back in onCarFeeArrived; on failure it comes back in onFeeFailed,
        // which computes the fee locally.
        presenter.getTotalFee();

        Log.d(TAG, "onClick() called with: qian = [" + qian + "], bai = [" + bai + "], shi = [" + shi + "], ge = [" + ge + "], small = [" + small + "]");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated fields from the root view that the base class created, so binding
        // must follow super.onCreateView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
