/*
 * Pairs the customer contact list screen with a presenter. The presenter fetches one page of
 * contacts for the customer from getCustomerId, at the page from getPageNum, and returns it
 * through setContactsList.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ContactBean;

public interface CustomerInformationContactContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        String getPageNum();

        String getCustomerId();

        void setContactsList(ContactBean contactsList);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getContactList();

    }
}
