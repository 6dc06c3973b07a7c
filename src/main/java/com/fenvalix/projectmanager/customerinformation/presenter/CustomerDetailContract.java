/*
 * Pairs a customer detail screen with a presenter that loads one customer by the id from
 * getCustomerId and returns it through onCompanyInfoArrived.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CompanyDetailBean;

public interface CustomerDetailContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        String getCustomerId();

        void onCompanyInfoArrived(CompanyDetailBean companyBean);

    }

    /**
     * CustomerDetailPresenter and CustomerDetailsPresenter both extend this Presenter, each
     * casting to a different fragment.
     */
    abstract class Presenter extends BasePresenter {
         public abstract void customerDetail();
    }
}
