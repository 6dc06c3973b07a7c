/*
 * Pairs the view and presenter of a contact list screen. The view exposes a search name and a
 * user-id string and takes results through getListDataRequest, while the presenter declares only
 * requestListData.
 */
package com.fenvalix.projectmanager.work.workreport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ContactListBean;

public interface CopyContactContract {
    interface View extends BaseView<CopyContactContract.Presenter> {

        void showLoading();

        void hideLoading();

        void getListDataRequest(ContactListBean contactListBean);

        void showErrorMsg();

        void showSuccessMsg();

        String getSearchName();

        String getUserIds();

    }


    abstract class Presenter extends BasePresenter {
        public abstract void requestListData();

    }
}
