/*
 * Defines the contract for the payment-type detail list: the presenter exposes one list request,
 * while the view supplies the filter values as strings, toggles loading and receives the list
 * bean.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;

public interface NewFinancePayTypeDetailContract {
    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }

    interface View extends BaseView<Presenter> {

        void setList(NewFinanceListBean bean);

        void showLoading();

        void hideLoading();

        String getOwnerType();

        String getPayType();

        String getSearchName();

        String getLimitStart();

        String getProId();
    }
}
