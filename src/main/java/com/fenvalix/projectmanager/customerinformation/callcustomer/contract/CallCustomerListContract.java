/*
 * Links a presenter that fetches one page of customer visits with the view that supplies the
 * customer id and page start and receives the page through setList.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionAllBean;

public interface CallCustomerListContract {
    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void setList(CustomerVisitActionAllBean data) ;
        int getCustomerId() ;
        int getPageNum() ;
        String getSearchName() ;
    }
}
