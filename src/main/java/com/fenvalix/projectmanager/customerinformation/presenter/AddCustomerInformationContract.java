/*
 * Defines the contract between the add/edit customer screen and its presenter. The View supplies
 * form values and ids through its getters and receives loading, result and detail callbacks. Each
 * Presenter request builds its parameters from those getters and answers through one matching View
 * callback.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.CompanyDetailBean;

public interface AddCustomerInformationContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        String getCustomerId();

        String getCompanyName();

        String getIndustryType();

        String getAddress();

        String getRemark();

        String getContracts();//联系人

        String getSaleProduct();//主营产品

        String getDepartmentId();//所属部门

        String getType();

        String getLevel();

        String getStatus();

        /**
         * Receives the reply to the add request; editCustomerInformation and delContactMessage
         * below receive the replies to the edit and contact-delete requests.
         */
        void setAddCustomerInformation(BackResultBean addCustomerInformation);

        void editCustomerInformation(BackResultBean addCustomerInformation);

        void delContactMessage(BackResultBean delContactMessage);

        String getContactId();

        String getContactName();

        /**
         * Receives the customer detail fetched by customerDetail.
         */
        void onCompanyInfoArrived(CompanyDetailBean companyBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getAddCustomerInformation();
        public abstract void getEditCustomerInformation();
        public abstract void getDelContact();
        public abstract void customerDetail();
    }
}
