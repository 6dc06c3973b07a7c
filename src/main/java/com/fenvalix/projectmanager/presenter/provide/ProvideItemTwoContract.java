/*
 * Declares the contract for the second list page. The view gives the search text and the start
 * offset and takes each FinanceSupplierBean result. The presenter's one method, getProvides, loads
 * it.
 */
package com.fenvalix.projectmanager.presenter.provide;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;

/**
 * 供应商2
 */
public interface ProvideItemTwoContract {

    interface View extends BaseView<Presenter> {

        String getSearchName();

        /**
         * The offset stays a String and goes to the server unchanged.
         */
        String getStartLimit();

        void showLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void hideLoading();

        void provideArrived(FinanceSupplierBean message);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getProvides();

    }

}
