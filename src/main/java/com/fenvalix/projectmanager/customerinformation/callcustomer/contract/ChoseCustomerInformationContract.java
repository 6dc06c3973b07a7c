/*
 * Links a presenter that fetches one page of a customer's contacts with the view that supplies the
 * customer id and page number as strings and receives the result in onCustomerListArrived.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.customerinformation.presenter.AddCustomerInformationContract;
import com.fenvalix.projectmanager.model.bean.ContactBean;

public interface ChoseCustomerInformationContract {
    abstract class Presenter extends BasePresenter {
        public abstract void customerInfoList();
    }

    interface View extends BaseView<AddCustomerInformationContract.Presenter> {
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        String getPageNum() ;
        String getCustomerId();
        void onCustomerListArrived(ContactBean data);
    }
}
