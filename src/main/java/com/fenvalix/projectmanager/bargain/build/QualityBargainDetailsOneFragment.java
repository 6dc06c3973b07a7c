/*
 * Shows the full record of one labor contract fetched by QualityDetailsOnePresenter, and
 * broadcasts that record to other components. init asks the presenter for details, and the
 * presenter reads the contract id back through getItemId. setDetailsData posts the result on the
 * default EventBus, then fills each bound text view from the contract's fields. Tapping the "more"
 * row reveals the ll section and hides the row itself. The fragment must have been given arguments
 * before the fetch starts.
 */
package com.fenvalix.projectmanager.bargain.build;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.bargain.build.presenter.QualityDetailsOnePresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityDetailsOneContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.EventBugBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * ---------- Description ----------
 * 合同详情--详情
 */

public class QualityBargainDetailsOneFragment extends BaseFragment implements QualityDetailsOneContract.View {
    @BindView(R.id.bargain_number)
    TextView bargainNumber;
    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.gathering_condition)
    TextView gatheringCondition;
    @BindView(R.id.signed_date)
    TextView signedDate;
    @BindView(R.id.signed_place)
    TextView signedPlace;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.total_days)
    TextView totalDays;
    @BindView(R.id.epc_name)
    TextView epcName;
    @BindView(R.id.construction_site)
    TextView constructionSite;
    @BindView(R.id.subcontract_scope)
    TextView subcontractScope;
    @BindView(R.id.subcontracted_services)
    TextView subcontractedServices;
    @BindView(R.id.achieve_quality_rating)
    TextView achieveQualityRating;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.clearing_amount)
    TextView clearingAmount;
    @BindView(R.id.partya_compliance_officer)
    TextView partyaComplianceOfficer;
    @BindView(R.id.partya_signatory)
    TextView partyaSignatory;
    @BindView(R.id.partya_address)
    TextView partyaAddress;
    @BindView(R.id.partya_postal_code)
    TextView partyaPostalCode;
    @BindView(R.id.partya_phone)
    TextView partyaPhone;
    @BindView(R.id.partya_bank)
    TextView partyaBank;
    @BindView(R.id.partya_account)
    TextView partyaAccount;
    @BindView(R.id.partyb_compliance_officer)
    TextView partybComplianceOfficer;
    @BindView(R.id.partyb_signatory)
    TextView partybSignatory;
    @BindView(R.id.partyb_address)
    TextView partybAddress;
    @BindView(R.id.partyb_postal_code)
    TextView partybPostalCode;
    @BindView(R.id.partyb_phone)
    TextView partybPhone;
    @BindView(R.id.partyb_bank)
    TextView partybBank;
    @BindView(R.id.partyb_account)
    TextView partybAccount;
    @BindView(R.id.partyb_professional_grade)
    TextView partybProfessionalGrade;
    @BindView(R.id.partyb_number)
    TextView partybNumber;
    @BindView(R.id.partyb_authority)
    TextView partybAuthority;
    @BindView(R.id.partyb_reviewtime_validity_period)
    TextView partybReviewtimeValidityPeriod;
    @BindView(R.id.create_name)
    TextView createName;
    @BindView(R.id.create_at)
    TextView createAt;
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.update_at)
    TextView updateAt;
    @BindView(R.id.payment_method)
    TextView paymentMethod;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.partya)
    TextView partya;
    @BindView(R.id.partyb)
    TextView partyb;

    /**
     * Kept as the concrete presenter type so init can call getDetails; createPresenter hands the
     * same object to the base class.
     */
    private QualityDetailsOnePresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityDetailsOnePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Only rlMore gets this fragment as its click listener, so onClick handles just that id.
        rlMore.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_detail_one;
    }


    @Override
    protected void init() {
        // Starts the only fetch this fragment makes; nothing in this class fetches again when the
        // fragment is shown again.
        presenter.getDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Expanding is one-way: the section is shown and the row that opened it is removed, so
            // nothing here collapses it again.
            case R.id.rl_more:
                ll.setVisibility(View.VISIBLE);
                rlMore.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void setCodeBack() {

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
        // Reads "id" from the arguments on each call. getArguments() is dereferenced directly, so
        // the arguments must be set; a Bundle without the key yields 0, sent as "0".
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setDetailsData(QualityDetailsOneBean list) {
        // The post happens before the null check, so subscribers receive an EventBugBean even when
        // list is null.
        EventBus.getDefault().post(new EventBugBean(list));
        if (list != null) {
            // Every field comes from body.laborContract. Only the contract amount passes through
            // CheckNullUtil; the other values go to setText exactly as returned.
            QualityDetailsOneBean.BodyBean.LaborContractBean labor = list.getBody().getLaborContract();
            bargainNumber.setText(labor.getCode());
            bargainPlan.setText(labor.getPlanName());
            projectName.setText(labor.getProjectName());
            gatheringCondition.setText(labor.getPaymentterms());
            partya.setText(labor.getPartya());
            partyb.setText(labor.getPartyb());
            signedDate.setText(labor.getSigndate());
            signedPlace.setText(labor.getSignsite());
            startTime.setText(labor.getStartdate());
            endTime.setText(labor.getEnddate());
            totalDays.setText(labor.getTotaldays());
            epcName.setText(labor.getEpcname());
            constructionSite.setText(labor.getConstructionsite());
            subcontractScope.setText(labor.getSubcontractscope());
            subcontractedServices.setText(labor.getSubcontractedservices());
            achieveQualityRating.setText(labor.getAchievequalityrating());
            contractAmount.setText(CheckNullUtil.checkStringNull(labor.getContractamount()));
            paymentMethod.setText(labor.getPaymentmethod());
            // clearingAmount is filled from getClearingmethod.
            clearingAmount.setText(labor.getClearingmethod());
            partyaComplianceOfficer.setText(labor.getPartyacomplianceofficer());
            partyaSignatory.setText(labor.getPartyASignatory());
            partyaAddress.setText(labor.getPartyaaddress());
            partyaPostalCode.setText(labor.getPartyapostalcode());
            partyaPhone.setText(labor.getPartyaphone());
            partyaBank.setText(labor.getPartyabank());
            partyaAccount.setText(labor.getPartyaaccount());
            partybComplianceOfficer.setText(labor.getPartybcomplianceofficer());
            partybSignatory.setText(labor.getPartyBSignatory());
            partybAddress.setText(labor.getPartybaddress());
            partybPostalCode.setText(labor.getPartybpostalcode());
            partybPhone.setText(labor.getPartybphone());
            partybBank.setText(labor.getPartybbank());
            partybAccount.setText(labor.getPartybaccount());
            partybProfessionalGrade.setText(labor.getPartybprofessionalandgrade());
            partybNumber.setText(labor.getPartybnumber());
            partybAuthority.setText(labor.getPartybauthority());
            partybReviewtimeValidityPeriod.setText(labor.getPartybreviewtimeandvalidityperiod());
            createName.setText(labor.getCreateName());
            createAt.setText(labor.getCreateat());
            updateName.setText(labor.getUpdateName());
            updateAt.setText(labor.getUpdateat());
        }

    }

    @BindView(R.id.contract_amount)
    TextView contractAmount;
}
