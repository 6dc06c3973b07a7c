/*
 * Defines the contract for a read-only contract detail form. View supplies the detail id and
 * receives loading state and the detail bean, which the Presenter's single getDetails request
 * fetches.
 */
package com.fenvalix.projectmanager.income.revenuecontract.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractDetailBean;

public interface RecenueContractDetailFormContract {
    interface View extends BaseView<Presenter> {
        void getDetailSuccess(RecenueContractDetailBean bean);
        void showSuccessMsg();
        void showErrorMsg();
        void showLoading();
        void hideLoading();
        String getDetailId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
    }
}
