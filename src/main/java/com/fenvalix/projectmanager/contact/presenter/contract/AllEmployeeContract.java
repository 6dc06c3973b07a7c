/*
 * Contract for an employee list screen. The View supplies search text through getSearchName and
 * takes the results through getListDataRequest, while the Presenter exposes only requestListData.
 */
package com.fenvalix.projectmanager.contact.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AllEmployeeBean;

public interface AllEmployeeContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void getListDataRequest(AllEmployeeBean allEmployeeBean);

        void hideLoading();

        String getSearchName();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestListData();
    }
}
