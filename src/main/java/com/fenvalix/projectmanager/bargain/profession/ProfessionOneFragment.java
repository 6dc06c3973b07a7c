/*
 * Shows the header data of one professional subcontract contract as a read-only form. init takes
 * the id from the arguments and asks ProfessionDetailPresenter for the detail. setDetailsData
 * first broadcasts the whole reply on EventBus, wrapped in EventBugBean, and then copies the
 * contract fields into the text views. The views come from two places: a few are bound by
 * ButterKnife in onCreateView, and initViews looks up the rest from the inherited rootView.
 * Tapping the more row makes ll visible and hides the row.
 */
package com.fenvalix.projectmanager.bargain.profession;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionDetailPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionDetailContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.EventBugBean;
import com.fenvalix.projectmanager.model.bean.ProfessionDetailBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements only the presenter's view contract; this screen offers no edit or delete action.
 */
public class ProfessionOneFragment extends BaseFragment implements ProfessionDetailContract.View {
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Tapping this row is the only trigger here that makes ll visible; see onClick.
     */
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;

    /**
     * Contract id. It is -1 when the arguments lack "id" and 0 when there are no arguments at all;
     * getItemId passes either value on.
     */
    private int id;
    private TextView bargainNumberShow;
    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    private TextView projectNameShow;
    private TextView partyaShow;
    private TextView partybShow;
    private TextView signedCashShow;
    private TextView signedPayWayShow;
    private TextView balanceWayShow;
    private TextView packageNameShow;
    private TextView packageWayShow;
    private TextView packageTypeShow;
    private TextView cashTakerShow;
    private TextView constructionNameShow;
    private TextView contractRangeShow;
    private TextView paymentConditionShow;
    private TextView partyaComplianceOfficerShow;
    private TextView partyaSignatoryShow;
    private TextView partyaAddressShow;
    private TextView partyaPostalCodeShow;
    private TextView partyaPhoneShow;
    private TextView partyaBankShow;
    private TextView partybAccountShow;
    private TextView partybComplianceOfficerShow;
    private TextView partybSignatoryShow;
    private TextView partybAddressShow;
    private TextView partybPostalCodeShow;
    private TextView partybPhoneShow;
    private TextView partybBankShow;
    private TextView partyaAccountShow;
    private TextView createNameShow;
    private TextView createAtShow;
    @BindView(R.id.signed_date)
    TextView signedDate;
    @BindView(R.id.signed_place)
    TextView signedPlace;
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.update_at)
    TextView updateAt;
    private ProfessionDetailPresenter mPresenter;


    @Override
    protected BasePresenter createPresenter() {
        return mPresenter = new ProfessionDetailPresenter();
    }

    @Override
    protected void setListeners() {
        rlMore.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // These lookups use the inherited rootView, so initViews relies on the base class having
        // set it. A missing id yields null, and a later setText on that view would throw.
        bargainNumberShow = (TextView) rootView.findViewById(R.id.bargain_number_show);
        projectNameShow = (TextView) rootView.findViewById(R.id.project_name_show);
        partyaShow = (TextView) rootView.findViewById(R.id.partya_show);
        partybShow = (TextView) rootView.findViewById(R.id.partyb_show);
        signedCashShow = (TextView) rootView.findViewById(R.id.signed_cash_show);
        signedPayWayShow = (TextView) rootView.findViewById(R.id.signed_pay_way_show);
        balanceWayShow = (TextView) rootView.findViewById(R.id.balance_way_show);
        packageNameShow = (TextView) rootView.findViewById(R.id.package_name_show);
        packageWayShow = (TextView) rootView.findViewById(R.id.package_way_show);
        packageTypeShow = (TextView) rootView.findViewById(R.id.package_type_show);
        cashTakerShow = (TextView) rootView.findViewById(R.id.cash_taker_show);
        constructionNameShow = (TextView) rootView.findViewById(R.id.construction_name_show);
        contractRangeShow = (TextView) rootView.findViewById(R.id.contract_range_show);
        paymentConditionShow = (TextView) rootView.findViewById(R.id.payment_condition_show);
        partyaComplianceOfficerShow = (TextView) rootView.findViewById(R.id.partya_compliance_officer_show);
        partyaSignatoryShow = (TextView) rootView.findViewById(R.id.partya_signatory_show);
        partyaAddressShow = (TextView) rootView.findViewById(R.id.partya_address_show);
        partyaPostalCodeShow = (TextView) rootView.findViewById(R.id.partya_postal_code_show);
        partyaPhoneShow = (TextView) rootView.findViewById(R.id.partya_phone_show);
        partyaBankShow = (TextView) rootView.findViewById(R.id.partya_bank_show);
        partyaAccountShow = (TextView) rootView.findViewById(R.id.partya_account_show);
        partybComplianceOfficerShow = (TextView) rootView.findViewById(R.id.partyb_compliance_officer_show);
        partybSignatoryShow = (TextView) rootView.findViewById(R.id.partyb_signatory_show);
        partybAddressShow = (TextView) rootView.findViewById(R.id.partyb_address_show);
        partybPostalCodeShow = (TextView) rootView.findViewById(R.id.partyb_postal_code_show);
        partybPhoneShow = (TextView) rootView.findViewById(R.id.partyb_phone_show);
        partybBankShow = (TextView) rootView.findViewById(R.id.partyb_bank_show);
        partybAccountShow = (TextView) rootView.findViewById(R.id.partyb_account_show);
        createNameShow = (TextView) rootView.findViewById(R.id.create_name_show);
        createAtShow = (TextView) rootView.findViewById(R.id.create_at_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_profession_one_detail;
    }

    @Override
    protected void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getInt("id", -1);
        }
        // The request runs even when no id was supplied; getItemId then returns "-1" or "0".
        mPresenter.getDetail();
    }

    /**
     * Left empty, so this fragment registers no device back handler of its own.
     */
    @Override
    protected void setCodeBack() {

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
        // The contract expects text, so the int id is converted; 42 becomes "42".
        return String.valueOf(id);
    }

    @Override
    public void setDetailsData(ProfessionDetailBean data) {
        // Posted before the null checks, so subscribers receive every reply, including one that is
        // null or has no contract body.
        EventBus.getDefault().post(new EventBugBean(data));
        // If any level is missing, every view keeps its current text; nothing is cleared.
        if (data != null && data.getBody() != null && data.getBody().getProfessionalContract() != null) {
            ProfessionDetailBean.BodyBean.ProfessionalContractBean professionalContract = data.getBody().getProfessionalContract();
            bargainNumberShow.setText(professionalContract.getCode());
            bargainPlan.setText(professionalContract.getPlanName());
            projectNameShow.setText(professionalContract.getProjectName());
            partyaShow.setText(professionalContract.getPartya());
            partybShow.setText(professionalContract.getPartyb());
            // Only the contract amount goes through CheckNullUtil.checkStringNull before display;
            // the other fields are set exactly as returned.
            signedCashShow.setText(CheckNullUtil.checkStringNull(professionalContract.getContractamount()));
            signedPayWayShow.setText(professionalContract.getPaymentmethod());
            balanceWayShow.setText(professionalContract.getClearingmethod());
            packageNameShow.setText(professionalContract.getSubcontractorsname());
            packageWayShow.setText(professionalContract.getSubcontractorsmethod());
            packageTypeShow.setText(professionalContract.getSubcontracttype());
            // Date, place and the two update fields use the ButterKnife-bound views; the others
            // use the views found in initViews.
            signedDate.setText(professionalContract.getSigndate());
            signedPlace.setText(professionalContract.getSignsite());
            cashTakerShow.setText(professionalContract.getReceivingunit());
            constructionNameShow.setText(professionalContract.getCrews());
            contractRangeShow.setText(professionalContract.getContractscope());
            paymentConditionShow.setText(professionalContract.getPaymentterms());
            partyaComplianceOfficerShow.setText(professionalContract.getPartyacomplianceofficer());
            partyaSignatoryShow.setText(professionalContract.getPartyasignatory());
            partyaAddressShow.setText(professionalContract.getPartyaaddress());
            partyaPostalCodeShow.setText(professionalContract.getPartyapostalcode());
            partyaPhoneShow.setText(professionalContract.getPartyaphone());
            partyaBankShow.setText(professionalContract.getPartyabank());
            partyaAccountShow.setText(professionalContract.getPartyaaccount());
            partybComplianceOfficerShow.setText(professionalContract.getPartybcomplianceofficer());
            partybSignatoryShow.setText(professionalContract.getPartybsignatory());
            partybAddressShow.setText(professionalContract.getPartybaddress());
            partybPostalCodeShow.setText(professionalContract.getPartybpostalcode());
            partybPhoneShow.setText(professionalContract.getPartybphone());
            partybBankShow.setText(professionalContract.getPartybbank());
            partybAccountShow.setText(professionalContract.getPartybaccount());
            createNameShow.setText(professionalContract.getCreateName());
            createAtShow.setText(professionalContract.getCreateat());
            updateName.setText(professionalContract.getUpdateName());
            updateAt.setText(professionalContract.getUpdateat());
        }

    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields once the base class has created the view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_more:
                // Expands once: the row hides itself, and no code here collapses ll again.
                ll.setVisibility(View.VISIBLE);
                rlMore.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }
}
