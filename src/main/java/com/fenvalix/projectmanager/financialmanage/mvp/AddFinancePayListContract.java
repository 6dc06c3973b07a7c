/*
 * Declares the view and presenter roles for a payment-list screen. The presenter loads either a
 * general list or a supplier list. The view supplies the project, belong type and pay type,
 * receives results, and shows or hides loading around each request.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;

public interface AddFinancePayListContract {
    interface View extends BaseView<Presenter> {

        String getProId();

        String getBelongType();

        String getPayType();

        void setList(FinanceSupplierBean list);

        void setSupplierList(FinanceSupplierBean list);

        void setSuccess(AddBuilderDiaryActionBean list);

        void showLoading();

        void hideLoading();


    }

    abstract class Presenter extends BasePresenter {

        public abstract void getList();

        public abstract void getSupplierList();


    }
}
