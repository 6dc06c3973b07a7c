/*
 * Declares the view and presenter roles for the left-hand payment selection screen. Unlike the
 * general contract, the view exposes only the belong type as a query input. Results come back
 * through setList or setSupplierList.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;

public interface AddFinancePayListLeftContract {
    interface View extends BaseView<Presenter> {



        String getBelongType();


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
