/*
 * Declares the contract for the customer search screen. The presenter offers a list operation and
 * a delete operation. The view supplies the search name, filters, paging values and record id, and
 * receives each result through its own callback.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;
import com.fenvalix.projectmanager.model.bean.JianBackData;

public interface CustomerSearchContract {
    abstract class Presenter extends BasePresenter {
        public abstract void customerInfoList();
        public abstract void delCustomerInfo();
    }

    interface View extends BaseView<AddCustomerInformationContract.Presenter> {


        /**
         * Gives the id of the record that delCustomerInfo removes.
         */
        String clientInfoId();

        String getSearchName();

        void showLoading();

        void showSuccessMsg();

        void hideLoading();

        String level();

        String type();

        String status();

        int pageNum();

        int pageSize();

        void onCustomerListArrived(CustomerInfoList.DataBeanX dataBean);
        void onDelArrived(JianBackData dataBean);
    }
}
