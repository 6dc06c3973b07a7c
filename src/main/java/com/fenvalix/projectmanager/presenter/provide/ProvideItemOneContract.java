/*
 * Declares the contract for the first list page. The view supplies the search text and the start
 * offset and receives each FinanceSupplierBean result. The presenter's single getProvides fetches
 * it.
 */
package com.fenvalix.projectmanager.presenter.provide;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;

/**
 * 采购1
 */
public interface ProvideItemOneContract {

    interface View extends BaseView<Presenter> {
        String getSearchName();

        /**
         * The offset is a String and is sent as given.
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
