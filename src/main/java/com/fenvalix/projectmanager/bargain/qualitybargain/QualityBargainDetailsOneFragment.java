/*
 * Displays one quality contract's details: createPresenter builds the presenter, init asks it for
 * the record, and the presenter answers through the contract's View methods: setDetailsData,
 * onFailed and the loading pair. The record is chosen by the "id" argument that getItemId hands
 * the presenter as a string. setDetailsData first posts the whole response on the default
 * EventBus, wrapped in an EventBugBean, for other screens to pick up. It then copies the
 * LaborContract section into the bound text views. A secondary block of fields, ll, is revealed by
 * tapping rlMore, which then disappears.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.QualityDetailsOnePresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityDetailsOneContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.EventBugBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：合同交底-质量合同交底信息-Fragment
 */
public class QualityBargainDetailsOneFragment extends BaseFragment implements QualityDetailsOneContract.View {

    @BindView(R.id.bargain_number)
    TextView bargainNumber;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.partya)
    TextView partya;
    @BindView(R.id.partyb)
    TextView partyb;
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
    @BindView(R.id.contract_amount)
    TextView contractAmount;
    @BindView(R.id.payment_method)
    TextView paymentMethod;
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
    /**
     * Container revealed by the rl_more tap in onClick.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    @BindView(R.id.gathering_condition)
    TextView gatheringCondition;
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.update_at)
    TextView updateAt;
    /**
     * The presenter is kept with its concrete type so init can call getDetails. The base class
     * only receives it as a BasePresenter.
     */
    private QualityDetailsOnePresenter presenter;

    /**
     * Stores and returns the same instance, so the base class and this fragment share one
     * presenter. init dereferences the field, so this must have run before init.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityDetailsOnePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {

        // The fragment itself is the listener, so taps arrive in onClick below.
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

        // Starts the load. The result comes back later through setDetailsData, or through onFailed
        // on error.
        presenter.getDetails();
    }

    @Override
    public void onClick(View v) {
        // Only rl_more is handled, and other ids fall through. The expansion is one-way: once
        // rlMore is GONE it can't be tapped again, and nothing here hides ll.
        switch (v.getId()) {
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
        // Errors are reported as a toast through the base class; no view is cleared or reset.
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading share the base class's dialog, so each show is expected to
        // be matched by a hide.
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
        // Reads the int "id" argument and turns it into text, for example 42 becomes "42". If the
        // key is absent, Bundle.getInt yields 0, so "0" is returned.
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setDetailsData(QualityDetailsOneBean list) {
        // The post happens before the null check, so subscribers get the event even when list is
        // null, and then no view is touched.
        EventBus.getDefault().post(new EventBugBean(list));
        if (list != null) {
            // Every field below comes from this one LaborContract object. getBody() is
            // dereferenced without a check.
            QualityDetailsOneBean.BodyBean.LaborContractBean bean = list.getBody().getLaborContract();
            bargainNumber.setText(bean.getCode());
            bargainPlan.setText(bean.getPlanName());
            projectName.setText(bean.getProjectName());
            gatheringCondition.setText(bean.getPaymentterms());
            partya.setText(bean.getPartya());
            partyb.setText(bean.getPartyb());
            signedDate.setText(bean.getSigndate());
            signedPlace.setText(bean.getSignsite());
            startTime.setText(bean.getStartdate());
            endTime.setText(bean.getEnddate());
            totalDays.setText(bean.getTotaldays());
            epcName.setText(bean.getEpcname());
            constructionSite.setText(bean.getConstructionsite());
            subcontractScope.setText(bean.getSubcontractscope());
            subcontractedServices.setText(bean.getSubcontractedservices());
            achieveQualityRating.setText(bean.getAchievequalityrating());
            // Only the contract amount goes through CheckNullUtil.checkStringNull. All the other
            // values are passed to setText as returned.
            contractAmount.setText(CheckNullUtil.checkStringNull(bean.getContractamount()));
            paymentMethod.setText(bean.getPaymentmethod());
            clearingAmount.setText(bean.getClearingmethod());
            partyaComplianceOfficer.setText(bean.getPartyacomplianceofficer());
            partyaSignatory.setText(bean.getPartyASignatory());
            partyaAddress.setText(bean.getPartyaaddress());
            partyaPostalCode.setText(bean.getPartyapostalcode());
            partyaPhone.setText(bean.getPartyaphone());
            partyaBank.setText(bean.getPartyabank());
            partyaAccount.setText(bean.getPartyaaccount());
            partybComplianceOfficer.setText(bean.getPartybcomplianceofficer());
            partybSignatory.setText(bean.getPartyBSignatory());
            partybAddress.setText(bean.getPartybaddress());
            partybPostalCode.setText(bean.getPartybpostalcode());
            partybPhone.setText(bean.getPartybphone());
            partybBank.setText(bean.getPartybbank());
            partybAccount.setText(bean.getPartybaccount());
            partybProfessionalGrade.setText(bean.getPartybprofessionalandgrade());
            partybNumber.setText(bean.getPartybnumber());
            partybAuthority.setText(bean.getPartybauthority());
            partybReviewtimeValidityPeriod.setText(bean.getPartybreviewtimeandvalidityperiod());
            createName.setText(bean.getCreateName());
            createAt.setText(bean.getCreateat());
            updateName.setText(bean.getUpdateName());
            updateAt.setText(bean.getUpdateat());
        }

    }


}
