/*
 * Links a presenter that loads or deletes one customer visit with the view that supplies its id
 * through getItemId and receives the detail in dataArrived or the delete status in
 * dataDeleteArrived.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionDetailBean;

public interface CallCustomerDetailContract {
    abstract class Presenter extends BasePresenter {
        public abstract void getDetail();
        public abstract void getDelete();
    }

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        int getItemId();

        void dataArrived(CustomerVisitActionDetailBean data);

        void dataDeleteArrived(RequestStatusBean data);
    }
}
