/*
 * Shows the details of one equipment rental contract as read-only text. init asks the presenter
 * for the details, and the results come back through setDetailsData and onFailed, the View methods
 * of MachineRentDetailsOneContract. setDetailsData first posts the whole response on EventBus
 * wrapped in an EventBugBean, then copies each field of the nested equipment-contract object into
 * the bound TextViews. A lower section stays collapsed until the user taps rlMore. getItemId gives
 * the contract id from the fragment arguments, and showLoading and hideLoading drive the base
 * class dialog.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.MachineRentDetailsOnePresenter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentDetailsOneContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.EventBugBean;
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;

import org.greenrobot.eventbus.EventBus;

public class MachineRentDetailsOneFragment extends BaseFragment implements MachineRentDetailsOneContract.View {


    /**
     * The generated _ViewBinding class fills these fields when the layout is bound. Several names
     * differ from what setDetailsData writes into them: startTime gets the equipment name, endTime
     * the specification and model, and totalDays the quantity.
     */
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
    @BindView(R.id.bargain_money)
    TextView bargainMoney;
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
    @BindView(R.id.view3)
    View view3;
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
     * ll is the collapsible section that onClick reveals, and rlMore is the row the user taps to
     * reveal it.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.manufacturer)
    TextView manufacturer;
    @BindView(R.id.out_number)
    TextView outNumber;

    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.update_at)
    TextView updateAt;
    /**
     * Held as the concrete type so init can call getDetails on it; createPresenter hands the same
     * instance to the base class.
     */
    private MachineRentDetailsOnePresenter presenter;

    public MachineRentDetailsOneFragment() {
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MachineRentDetailsOnePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The fragment itself is the listener, so a tap on rlMore arrives in onClick below; rlMore
        // has to be bound by the time this runs.
        rlMore.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_machine_rent_details_one;
    }

    @Override
    protected void init() {
        // Starts the details request on the presenter that createPresenter built; without this
        // call setDetailsData is never reached.
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // getDialog comes from BaseFragment; the same dialog is shown here and cancelled in
        // hideLoading.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dialog.cancel dismisses the dialog and also fires any OnCancelListener set on it.
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void onClick(View v) {
        // The section can only be expanded once: after the tap rlMore is GONE and can't be tapped
        // again, and nothing here collapses ll.
        switch (v.getId()) {
            case R.id.rl_more:
                ll.setVisibility(View.VISIBLE);
                rlMore.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public String getItemId() {
        // The id is stored as an int argument and returned as text, so 42 becomes "42". A missing
        // key gives 0 and so "0"; a fragment created without any arguments throws a
        // NullPointerException here.
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setDetailsData(MachineRentDetailsOneBean list) {
        // The post comes before the null check, so subscribers get an event even when list is
        // null.
        EventBus.getDefault().post(new EventBugBean(list));
        if (list != null) {
            // Needs a non-null body and equipment contract; if either is null this line throws.
            MachineRentDetailsOneBean.BodyBean.EquipmentContractBean bean  = list.getBody().getEquipmentContract();

            bargainNumber.setText(bean.getCode());
            bargainPlan.setText(bean.getPlanName());
            projectName.setText(bean.getProjectName());
            partya.setText(bean.getPartyA());
            partyb.setText(bean.getPartyB());
            signedDate.setText(bean.getSignDate());
            signedPlace.setText(bean.getSignSite());
            startTime.setText(bean.getEquipmentName());
            endTime.setText(bean.getSpecificationsAndModels());
            manufacturer.setText(bean.getManufacturer());
            // Concatenating with "" passes a String to setText, so a numeric value can't be taken
            // for a resource id; a null object would show as "null".
            totalDays.setText(bean.getQuantity() + "");
            epcName.setText(bean.getDeliveryTime());
            constructionSite.setText(bean.getOwnership());
            subcontractScope.setText(bean.getEquipmentNumber());
            subcontractedServices.setText(bean.getEntryDate());
            achieveQualityRating.setText(bean.getLeasePeriod());
            contractAmount.setText(bean.getLeasePrice() + "");
            gatheringUnit.setText(bean.getReceivingUnit());
            gatheringType.setText(bean.getPaymentMethod());
            // A null contract amount shows an empty field instead of the text "null" that
            // concatenation would give; 1500 shows as "1500".
            if(bean.getContractAmount() == null ){
                bargainMoney.setText("");
            }else{
                bargainMoney.setText(bean.getContractAmount() + "");
            }

            outNumber.setText(bean.getDeliveryCode());
            gatheringCondition.setText(bean.getPaymentTerms());
            paymentaMethod.setText(bean.getPartyAComplianceOfficer());
            partyaSignatory.setText(bean.getPartyASignatory());
            partyaAddress.setText(bean.getPartyAAddress());
            partyaPostalCode.setText(bean.getPartyAPostalCode());
            partyaPhone.setText(bean.getPartyAPhone());
            partyaBank.setText(bean.getPartyABank());
            partyaAccount.setText(bean.getPartyAAccount());

            paymentbMethod.setText(bean.getPartyBComplianceOfficer());
            partybSignatory.setText(bean.getPartyBSignatory());
            partybAddress.setText(bean.getPartyBAddress());
            partybPostalCode.setText(bean.getPartyBPostalCode());
            partybPhone.setText(bean.getPartyBPhone());
            partybBank.setText(bean.getPartyBBank());
            partybAccount.setText(bean.getPartyBAccount());

            // The audit fields for creation and the last update fill the bottom of the form.
            createName.setText(bean.getCreateName());
            createAt.setText(bean.getCreateAt());
            updateName.setText(bean.getUpdateName());
            updateAt.setText(bean.getUpdateAt());
        }
    }

    @Override
    public void onFailed(String msg) {
        // toastException is a base class helper that shows the failure message.
        toastException(msg);
    }
}
