/*
 * Links a contact-picking screen to its presenter: the View supplies a search name and receives a
 * ContactListBean through getListDataRequest, while the Presenter declares requestListData.
 */
package com.fenvalix.projectmanager.mask.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ContactListBean;

public interface ChooseContactContract {
    interface View extends BaseView<ChooseContactContract.Presenter> {
        void getListDataRequest(ContactListBean contactListBean);
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        /**
         * This is the only input the View exposes for the list request.
         */
        String getSearchName();
    }
    abstract class Presenter extends BasePresenter {

        //网络请求方法
        public abstract void requestListData();
    }
}
