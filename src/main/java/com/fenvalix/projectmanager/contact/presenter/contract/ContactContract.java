/*
 * Contract for a contact list screen, shaped like the employee list contract but carrying a
 * ContactListBean. The View gives search text and receives the list, and the Presenter offers
 * requestListData.
 */
package com.fenvalix.projectmanager.contact.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ContactListBean;

public interface ContactContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void getListDataRequest(ContactListBean contactListBean);

        void hideLoading();

        String getSearchName();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestListData();
    }
}
