/*
 * Shows the details of one material contract as read-only text. init asks the presenter to load
 * the record. setDetailsData then posts the received bean on the default EventBus and copies the
 * contract's fields into the bound text views. getItemId supplies the record id, read from the
 * fragment arguments. onCreateView binds the annotated fields through ButterKnife, and a tap on
 * the "more" row reveals the extra section once.
 */
package com.fenvalix.projectmanager.bargain.material;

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
import com.fenvalix.projectmanager.bargain.material.presenter.MaterialBargainDetailsOnePresenter;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainDetailsOneContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.EventBugBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;

import org.greenrobot.eventbus.EventBus;

public class MaterialBargainDetailsOneFragment extends BaseFragment implements MaterialBargainDetailsOneContract.View {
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

    @BindView(R.id.gathering_unit)
    TextView gatheringUnit;
    @BindView(R.id.gathering_type)
    TextView gatheringType;
    @BindView(R.id.gathering_condition)
    TextView gatheringCondition;
    @BindView(R.id.paymenta_method)
    TextView paymentaMethod;

    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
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
    @BindView(R.id.paymentb_method)
    TextView paymentbMethod;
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
    @BindView(R.id.create_name)
    TextView createName;
    @BindView(R.id.create_at)
    TextView createAt;
    /**
     * Extra block of fields that onClick makes visible; it is never hidden again from this class.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Tap target that reveals ll; it hides itself on the first tap, so the reveal happens only
     * once per view.
     */
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.update_at)
    TextView updateAt;

    /**
     * Typed reference to the same presenter handed to the base class, kept so init can call
     * getDetails without a cast.
     */
    private MaterialBargainDetailsOnePresenter presenter;


    @Override
    protected BasePresenter createPresenter() {
        // The assignment and the return happen in one step, so the field and the base class's
        // presenter are the same object.
        return presenter = new MaterialBargainDetailsOnePresenter();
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
        return R.layout.fragment_material_bargain_details_one;
    }

    @Override
    protected void init() {
        // Starts the load whose result comes back through setDetailsData; the bound views must
        // already exist by then, because that method writes to them.
        presenter.getDetails();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_more:
                // The section is shown and its trigger removed in the same step, so the row cannot
                // be tapped again.
                ll.setVisibility(View.VISIBLE);
                rlMore.setVisibility(View.GONE);
                break;
        }
    }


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
        // Needs an arguments Bundle; Bundle.getInt returns 0 for a missing "id", so a fragment
        // created without one asks for "0".
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setDetailsData(MaterialBargainDetailsOneBean list) {
        // The bean is posted before the null check, so subscribers receive every result, including
        // a null one.
        EventBus.getDefault().post(new EventBugBean(list));
        if (list != null) {
            // All views below are filled from this one contract object; the outer bean only wraps
            // it.
            MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean bean = list.getBody().getMaterialContract();
            // Each view shows the value of the getter on its own line, so to change what a view
            // displays, change the paired getter.
            bargainNumber.setText(bean.getCode());
            bargainPlan.setText(bean.getPlanName());
            projectName.setText(bean.getProjectName());
            partya.setText(bean.getPartya());
            partyb.setText(bean.getPartyb());
            signedDate.setText(bean.getSigndate());
            signedPlace.setText(bean.getSignsite());
            startTime.setText(bean.getSubjectname());
            endTime.setText(bean.getModels());
            // Concatenating with "" turns the value into text; for a boxed null this prints
            // "null", which only the contract amount below guards against.
            totalDays.setText(bean.getAmount() + "");
            epcName.setText(bean.getWeight() + "");
            constructionSite.setText(bean.getUnitprice() + "");
            // For a null amount, "" + null would show the text "null", so the view is cleared
            // instead; for example, 1200.50 shows as "1200.50".
            if (bean.getContractamount() == null) {
                subcontractScope.setText("");
            } else {
                subcontractScope.setText(bean.getContractamount() + "");
            }
            subcontractedServices.setText(bean.getQualitystandard());
            achieveQualityRating.setText(bean.getDeliveryplace());
            contractAmount.setText(bean.getDeliverydate());
            gatheringUnit.setText(bean.getReceivingunit());
            gatheringType.setText(bean.getPaymentmethod());
            gatheringCondition.setText(bean.getPaymentterms());
            paymentaMethod.setText(bean.getPartyacomplianceofficer());
            partyaSignatory.setText(bean.getPartyasignatory());
            partyaAddress.setText(bean.getPartyaaddress());
            partyaPostalCode.setText(bean.getPartyapostalcode());
            partyaPhone.setText(bean.getPartyaphone());
            partyaBank.setText(bean.getPartyabank());
            partyaAccount.setText(bean.getPartyaaccount());
            paymentbMethod.setText(bean.getPartybcomplianceofficer());
            partybSignatory.setText(bean.getPartybsignatory());
            partybAddress.setText(bean.getPartybaddress());
            partybPostalCode.setText(bean.getPartybpostalcode());
            partybPhone.setText(bean.getPartybphone());
            partybBank.setText(bean.getPartybbank());
            partybAccount.setText(bean.getPartybaccount());
            createName.setText(bean.getCreateName());
            createAt.setText(bean.getCreateat());
            updateName.setText(bean.getUpdateName());
            updateAt.setText(bean.getUpdateat());
        }

    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding happens after that, because the lookups
        // search the returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @BindView field from the inflated view; the Unbinder it returns is not kept
        // here.
        ButterKnife.bind(this, view);
        return view;
    }


}
