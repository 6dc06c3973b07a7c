/*
 * Shows the details of one transport contract as a read-only form. init() takes the contract id
 * from the fragment arguments and asks TransportDetailPresenter for the detail. The result comes
 * back through setDetailsData, which first rebroadcasts the whole bean on the default EventBus and
 * then copies the contract fields into text views. Most views are looked up in initViews(), while
 * updateName and updateAt are bound by ButterKnife in onCreateView, so both steps must have run
 * before data arrives. A "more" row expands the hidden part of the form once.
 */
package com.fenvalix.projectmanager.bargain.transport;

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
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportDetailPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportDetailContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.EventBugBean;
import com.fenvalix.projectmanager.model.bean.TransportDetailBean;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class TransportOneFragment extends BaseFragment implements TransportDetailContract.View {


    /**
     * Contract id from the "id" argument: -1 when the bundle lacks the key, and 0 when there are
     * no arguments at all; getItemId() returns it as a string, for example "-1".
     */
    private int id;

    /**
     * Found by id in initViews(). Which contract field each view shows is fixed only by the
     * pairings in setDetailsData, not by the view's name: signedCashShow, for example, receives
     * the sign date.
     */
    private TextView bargainNumberShow, contractPlan, projectNameShow, partyaShow, partybShow, signedCashShow, signedPayWayShow,
            balanceWayShow, createNameShow, createAtShow, packageNameShow, packageWayShow, packageTypeShow, ownerNameShow,
            workerNameShow, cashTakerShow, whoInChargeShow, partyaComplianceOfficerShow, partyaSignatoryShow, partyaAddressShow,
            partyaPostalCodeShow, partyaBankShow, partyaAccountShow, partybSignatoryShow, partybAddressShow, partybPostalCodeShow,
            partybPhoneShow, partybBankShow, partybAccountShow;
    /**
     * Collapsed section that onClick reveals when rl_more is tapped.
     */
    private LinearLayout ll;
    private RelativeLayout rlMore;
    /**
     * The same object returned from createPresenter(), kept with its concrete type so init() can
     * call getDetail().
     */
    private TransportDetailPresenter mPresenter;
    /**
     * Assigned directly by TransportOneFragment_ViewBinding rather than in initViews, so these two
     * fields must stay non-private.
     */
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.update_at)
    TextView updateAt;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new TransportDetailPresenter();
        return mPresenter;
    }

    @Override
    protected void setListeners() {
        // rlMore is non-null only after initViews() has run, so this depends on initViews() being
        // called first.
        rlMore.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        bargainNumberShow = (TextView) rootView.findViewById(R.id.bargain_number_show);
        projectNameShow = (TextView) rootView.findViewById(R.id.project_name_show);
        contractPlan = (TextView) rootView.findViewById(R.id.bargain_plan);
        partyaShow = (TextView) rootView.findViewById(R.id.partya_show);
        partybShow = (TextView) rootView.findViewById(R.id.partyb_show);
        signedCashShow = (TextView) rootView.findViewById(R.id.signed_cash_show);
        signedPayWayShow = (TextView) rootView.findViewById(R.id.signed_pay_way_show);
        balanceWayShow = (TextView) rootView.findViewById(R.id.balance_way_show);


        packageNameShow = (TextView) rootView.findViewById(R.id.package_name_show);
        packageWayShow = (TextView) rootView.findViewById(R.id.package_way_show);
        packageTypeShow = (TextView) rootView.findViewById(R.id.package_type_show);
        ownerNameShow = (TextView) rootView.findViewById(R.id.owner_name_show);
        workerNameShow = (TextView) rootView.findViewById(R.id.worker_name_show);
        cashTakerShow = (TextView) rootView.findViewById(R.id.cash_taker_show);
        ll = (LinearLayout) rootView.findViewById(R.id.ll);
        partyaComplianceOfficerShow = (TextView) rootView.findViewById(R.id.partya_compliance_officer_show);
        partyaSignatoryShow = (TextView) rootView.findViewById(R.id.partya_signatory_show);
        partyaAddressShow = (TextView) rootView.findViewById(R.id.partya_address_show);
        partyaPostalCodeShow = (TextView) rootView.findViewById(R.id.partya_postal_code_show);
        partyaBankShow = (TextView) rootView.findViewById(R.id.partya_bank_show);
        partyaAccountShow = (TextView) rootView.findViewById(R.id.partya_account_show);
        partybSignatoryShow = (TextView) rootView.findViewById(R.id.partyb_signatory_show);
        partybAddressShow = (TextView) rootView.findViewById(R.id.partyb_address_show);
        partybPostalCodeShow = (TextView) rootView.findViewById(R.id.partyb_postal_code_show);
        partybPhoneShow = (TextView) rootView.findViewById(R.id.partyb_phone_show);
        partybBankShow = (TextView) rootView.findViewById(R.id.partyb_bank_show);
        partybAccountShow = (TextView) rootView.findViewById(R.id.partyb_account_show);
        createNameShow = (TextView) rootView.findViewById(R.id.create_name_show);
        createAtShow = (TextView) rootView.findViewById(R.id.create_at_show);
        rlMore = (RelativeLayout) rootView.findViewById(R.id.rl_more);
        whoInChargeShow = (TextView) rootView.findViewById(R.id.who_in_charge_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_transport_one_detail;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Read before getDetail() is called, so getItemId() already reflects the argument when
            // the request is made.
            id = bundle.getInt("id", -1);
        }
        // Depends on createPresenter() having run first, since mPresenter is only assigned there.
        mPresenter.getDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_more:
                // One-way expand: ll is shown and the rl_more trigger is hidden, and nothing in
                // this class collapses it again.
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
        // cancel() dismisses the dialog and also fires any cancel listener set on it.
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getItemId() {
        return String.valueOf(id);
    }

    @Override
    public void setDetailsData(TransportDetailBean data) {
        // Posted before the null checks, so EventBugBean subscribers receive every result,
        // including a null or empty one, even when no view below is updated.
        EventBus.getDefault().post(new EventBugBean(data));
        // Without a transfer contract in the body, the form keeps whatever it showed before.
        if (data != null && data.getBody() != null && data.getBody().getTransferContract() != null) {
            TransportDetailBean.BodyBean.TransferContractBean transportContract = data.getBody().getTransferContract();
            contractPlan.setText(transportContract.getPlanName());
            bargainNumberShow.setText(transportContract.getCode());
            projectNameShow.setText(transportContract.getProjectName());
            partyaShow.setText(transportContract.getPartyA());
            partybShow.setText(transportContract.getPartyB());
            signedCashShow.setText(transportContract.getSignDate());
            signedPayWayShow.setText(transportContract.getSignSite());
            balanceWayShow.setText(transportContract.getStartSite());
            packageNameShow.setText(transportContract.getEndSite());
            // toPlainString avoids exponent notation, so a BigDecimal of 1E+3 displays as "1000".
            // A null amount leaves the view's previous text in place.
            BigDecimal contractAmount = transportContract.getContractAmount();
            if (contractAmount != null) {
                packageWayShow.setText(contractAmount.toPlainString());
            }
            BigDecimal margin = transportContract.getMargin();
            if (margin != null) {
                packageTypeShow.setText(margin.toPlainString());
            }
            ownerNameShow.setText(transportContract.getPaymentMethod());
            workerNameShow.setText(transportContract.getClearingMethod());
            cashTakerShow.setText(transportContract.getPartyAComplianceOfficer());
            whoInChargeShow.setText(transportContract.getPartyBComplianceOfficer());

            // From here the party A views receive the getter next to their name:
            // partyaSignatoryShow gets the address and partyaPostalCodeShow the phone. The partyb
            // views match their getters.
            partyaComplianceOfficerShow.setText(transportContract.getPartyASignatory());
            partyaSignatoryShow.setText(transportContract.getPartyAAddress());
            partyaAddressShow.setText(transportContract.getPartyAPostalCode());
            partyaPostalCodeShow.setText(transportContract.getPartyAPhone());
            partyaBankShow.setText(transportContract.getPartyABank());
            partyaAccountShow.setText(transportContract.getPartyAAccount());

            partybSignatoryShow.setText(transportContract.getPartyBSignatory());
            partybAddressShow.setText(transportContract.getPartyBAddress());
            partybPostalCodeShow.setText(transportContract.getPartyBPostalCode());
            partybPhoneShow.setText(transportContract.getPartyBPhone());
            partybBankShow.setText(transportContract.getPartyBBank());
            partybAccountShow.setText(transportContract.getPartyBAccount());
            createNameShow.setText(transportContract.getCreateName());
            createAtShow.setText(transportContract.getCreateAt());
            // These two views come from ButterKnife, so they are null if the bind step in
            // onCreateView has not run.
            updateName.setText(transportContract.getUpdateName());
            updateAt.setText(transportContract.getUpdateAt());
        }
    }


    @Override
    public void onFailed(String msg) {
        // Only a toast is shown; the form keeps its current contents.
        toastException(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds updateName and updateAt against the view produced by super.onCreateView, which
        // must already contain update_name and update_at.
        ButterKnife.bind(this, view);
        return view;
    }


}
