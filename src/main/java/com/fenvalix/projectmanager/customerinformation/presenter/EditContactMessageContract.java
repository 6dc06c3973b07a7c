/*
 * Declares the contract for saving a company's contacts. The view supplies the company id and a
 * contacts value and receives the server result through setAddContract, and the presenter exposes
 * the one save call.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackResultBean;

public interface EditContactMessageContract {
    abstract class Presenter extends BasePresenter {
        public abstract void getAddContract();
    }

    interface View extends BaseView<Presenter> {
        String getCompanyId();

        String getContracts();

        void showLoading();

        void showSuccessMsg();

        void hideLoading();

        void setAddContract(BackResultBean departmentDataBean);
    }
}
